/*
 * Turns device description data into Java values and looks up the elements it declares. Numeric
 * strings are parsed with SOPAS prefixes: "0x"/"0X" means hex and a leading "0" means octal.
 * Access rights are mapped to user level numbers, and JAXB contexts are built lazily to unmarshal
 * device, conditions and jar descriptions from streams. getCIDElements flattens a TCID's block,
 * group and element tree into CIDElement entries with dotted paths. getCIDElement caches that flat
 * list per TCID and searches it, while the list methods rebuild it on every call. Each stream
 * reader calls its init method before touching the matching static context.
 */
package de.galrivio.sopas.udd.jaxb.adapter.et;

import ae.javax.xml.bind.JAXBContext;
import ae.javax.xml.bind.JAXBException;
import ae.javax.xml.bind.Unmarshaller;

import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.scl.IVariantFilter;
import de.galrivio.sopas.udd.jaxb.cid.Device;
import de.galrivio.sopas.udd.jaxb.cid.TBlock;
import de.galrivio.sopas.udd.jaxb.cid.TCID;
import de.galrivio.sopas.udd.jaxb.cid.TEventOut;
import de.galrivio.sopas.udd.jaxb.cid.TFile;
import de.galrivio.sopas.udd.jaxb.cid.TGroup;
import de.galrivio.sopas.udd.jaxb.cid.TMethodIn;
import de.galrivio.sopas.udd.jaxb.cid.TVariable;
import de.galrivio.sopas.udd.jaxb.cid.adapter.StStandardAccessRight;
import de.galrivio.sopas.udd.conditions.jaxb.Conditions;
import de.galrivio.sopas.udd.jaxb.sddpackage.JarDescription;
import de.galrivio.sopas.utils.numberformats.SopasHexFormat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Util {

	/**
	 * Pairs the "block.group.element" path of a description element with the raw JAXB object;
	 * getCIDElement returns an instance with both fields null when nothing matches, so callers
	 * test the fields instead of the reference.
	 */
	static final class CIDElement {

		final String m_fullName;
		final Object m_cidElement;

		private CIDElement(final String path, final Object cidElement) {

			m_fullName = path;
			m_cidElement = cidElement;
			
		}
		
	}
	
	/**
	 * Each context stays null until its synchronized init method creates it, and it is never reset
	 * afterwards.
	 */
	private static JAXBContext	ms_conditionsContext;
	private static JAXBContext	ms_sddpackageContext;
	private static JAXBContext	ms_uddContext;

	/**
	 * Holds the flattened element list per TCID, filled lazily by getCIDElement only; entries are
	 * never removed, so later changes to a cached TCID's blocks are not seen.
	 */
	private static Map<TCID, List<CIDElement>> ms_cidCache = Collections.synchronizedMap(new HashMap<TCID, List<CIDElement>>());

	private Util() {
		//main part of class is static
	}
	
	
	/**
	 * Prefix rules shared by all parse methods: "0x1F" gives 31 (hex), "017" gives 15 (octal), and
	 * "0" or "17" are decimal. Hex is parsed as signed, so "0xFF" exceeds the byte range and
	 * throws NumberFormatException.
	 */
	static byte parseSopasByte(final String s) {
		
		return isHex(s) 
		? Byte.parseByte(s.substring(2), 16)
		: isOctal(s)
		  ? Byte.parseByte(s.substring(1), 8)
		  : Byte.parseByte(s);
		
	}
	
	
	static short parseSopasShort(final String s) {
		
		return isHex(s) 
		? Short.parseShort(s.substring(2), 16)
		: isOctal(s)
		  ? Short.parseShort(s.substring(1), 8)
		  : Short.parseShort(s);
		
	}
	
	
	static int parseSopasInteger(final String s) {
		
		return isHex(s) 
		? Integer.parseInt(s.substring(2), 16)
		: isOctal(s)
		  ? Integer.parseInt(s.substring(1), 8)
		  : Integer.parseInt(s);

	}

	
	/**
	 * A trailing L or l is removed before the prefix check, so "0x10L" becomes "0x10" and yields
	 * 16.
	 */
	static long parseSopasLong(final String s) {
		
		String l_parsableString = s;
		// strip off the last L
		if (s.endsWith("L") || s.endsWith("l")) {
			l_parsableString = s.substring(0, s.length() - 1);
		}
				
		return isHex(l_parsableString) 
		? Long.parseLong(l_parsableString.substring(2), 16)
		: isOctal(l_parsableString)
		  ? Long.parseLong(l_parsableString.substring(1), 8)
		  : Long.parseLong(l_parsableString);
		
	}
	
	
	/**
	 * Same prefix rules with no range limit, so values too large for a long are accepted.
	 */
	static BigInteger parseSopasBigInteger(final String s) {
		
		return isHex(s) 
		? new BigInteger(s.substring(2), 16)
		: isOctal(s)
		  ? new BigInteger(s.substring(1), 8)
		  : new BigInteger(s);		
		
	}

	
	/**
	 * Translates each listed access right into its DAUserLevel number; any constant not listed
	 * gives -1. A null argument throws NullPointerException at the switch.
	 */
	static int valueOf(final StStandardAccessRight accessRight) {
		
		int l_ret;
		
		switch (accessRight) {
		
		case RUN:
			l_ret = DAUserLevel.RUN.intValue();
			break;
		
		case OPERATOR:
			l_ret = DAUserLevel.OPERATOR.intValue();
			break;
			
		case AUTHORIZED_CLIENT:
			l_ret = DAUserLevel.AUTHORIZEDCLIENT.intValue();
			break;
			
		case MAINTENANCE:
			l_ret = DAUserLevel.MAINTENANCE.intValue();
			break;
			
		case SERVICE:
			l_ret = DAUserLevel.SERVICE.intValue();
			break;
		
		case SICK_SERVICE:
			l_ret = DAUserLevel.SICKSERVICE.intValue();
			break;
			
		case PRODUCTION:
			l_ret = DAUserLevel.PRODUCTION.intValue();
			break;
		
		case DEVELOPER:
			l_ret = DAUserLevel.DEVELOPER.intValue();
			break;
			
		default:
			l_ret = -1;
			break;
		
		}
		
		return l_ret;

	}
	
    /**
     * The null check under synchronization builds the context once for all threads.
     * initClassloader runs first so that newInstance, which resolves the package through the
     * thread context class loader, has a loader to use.
     */
    public static synchronized void initUddJaxbContext() throws JAXBException {

        if (null == ms_uddContext) {
            initClassloader();
            ms_uddContext = JAXBContext.newInstance("de.galrivio.sopas.udd.jaxb.cid");
        }

    }

    public static synchronized void initConditionsJaxbContext() throws JAXBException {

        if (null == ms_conditionsContext) {
            initClassloader();
            ms_conditionsContext = JAXBContext.newInstance("de.galrivio.sopas.udd.conditions.jaxb");
        }

    }

    public static synchronized void initSddPackageJaxbContext() throws JAXBException {

        if (null == ms_sddpackageContext) {
            initClassloader();
            ms_sddpackageContext = JAXBContext.newInstance("de.galrivio.sopas.udd.jaxb.sddpackage");
        }

    }
	
    /**
     * When isEncrypted is true the stream is wrapped by Crypt, and security errors surface as
     * IOException. The whole stream is then read into memory before unmarshalling, and JAXB errors
     * are rethrown as IOException carrying the message and cause. The caller keeps ownership of
     * the stream.
     */
    public static Device createDeviceFromStream(final InputStream is,
                                                final boolean isEncrypted)
                                                        throws IOException {

    	InputStream l_is;
    	
    	if (isEncrypted) {
	        try {
	        	l_is = Crypt.createDecryptingInputStream(is);
	
	        } catch (GeneralSecurityException e) {
	            throw new IOException("Can't read encrypted device description", e);
	        }
    	} else {
    		l_is = is;
    	}
        

        try {
            initUddJaxbContext();

            final Unmarshaller l_unmarshaller = ms_uddContext.createUnmarshaller();

            // Copies in chunks of up to 1,024,000 bytes until read returns -1. The output buffer
            // grows past its initial size as needed, so large descriptions are still read fully.
            final ByteArrayOutputStream l_baos = new ByteArrayOutputStream(1024000);
            final byte[] l_buffer = new byte[1024000];

            do {
                final int r = l_is.read(l_buffer);
                if (r == -1) {
                    break;
                }
                l_baos.write(l_buffer, 0, r);
            } while (true);

            return (Device)l_unmarshaller.unmarshal(new ByteArrayInputStream(l_baos.toByteArray()));

        } catch (JAXBException e) {
            throw new IOException("Can't read Device Description("+e.getMessage()+" / Cause: "+e.getCause(), e);
        }

    }

    /**
     * Unmarshals straight from the caller's stream without buffering; the caller must pass a
     * stream positioned at the start of a conditions document.
     */
    public static Conditions createConditionsFromStream(final InputStream is) throws IOException {

        try {
            initConditionsJaxbContext();

            final Unmarshaller l_unmarshaller = ms_conditionsContext.createUnmarshaller();
            return (Conditions)l_unmarshaller.unmarshal(is);

        } catch (JAXBException e) {
            throw new IOException("Can't read Device Description", e);
        }

    }

    /**
     * Same pattern as the conditions reader, using the sddpackage context.
     */
    public static JarDescription createJarDescriptionFromStream(final InputStream is) throws IOException {

        try {
            initSddPackageJaxbContext();

            final Unmarshaller l_unmarshaller = ms_sddpackageContext.createUnmarshaller();
            return (JarDescription)l_unmarshaller.unmarshal(is);

        } catch (JAXBException e) {
            throw new IOException("Can't read Jar Description", e);
        }

    }
    
	/**
	 * Resolves a name in two passes over the cached flat list. The first pass matches element
	 * names, and the second matches communication names, which files do not have. Within a pass,
	 * the first element in document order that the variant filter accepts wins. For example, two
	 * variables named "X" whose variant maps the filter rejects and then accepts resolve to the
	 * second one. A null name throws NullPointerException.
	 */
	static CIDElement getCIDElement(final TCID cid, final String name, final IVariantFilter variantFilter) {

		List<CIDElement> l_eos = ms_cidCache.get(cid);
		
		if (l_eos == null) {
			l_eos = getCIDElements(cid);
			ms_cidCache.put(cid, l_eos);
		}

		for (CIDElement cidElement : l_eos) {
			
			final String l_name;
			final String l_variantsMap;
 			final Object l_eo = cidElement.m_cidElement;
 			
			if (l_eo instanceof TVariable) {
				l_name = ((TVariable)l_eo).getName();
				l_variantsMap = ((TVariable)l_eo).getVariantsMap();
			} else if (l_eo instanceof TMethodIn) {
				l_name = ((TMethodIn)l_eo).getName();
				l_variantsMap = ((TMethodIn)l_eo).getVariantsMap();
			} else if (l_eo instanceof TEventOut) {
				l_name = ((TEventOut)l_eo).getName();
				l_variantsMap = ((TEventOut)l_eo).getVariantsMap();
			} else if (l_eo instanceof TFile) {
				l_name = ((TFile)l_eo).getName();
				l_variantsMap = null;
	        } else {
	        	l_name = null;
	        	l_variantsMap = null;
	        }
			
			// match name and variants
			if (name.equals(l_name) && variantFilter.accept(l_variantsMap)) {
				return cidElement;
			}
		}

		// try comparing the communication name
		for (CIDElement cidElement : l_eos) {
			
			final String l_communicationName;
			final String l_variantsMap;
			final Object l_eo = cidElement.m_cidElement;
			
			if (l_eo instanceof TVariable) {
				l_communicationName = ((TVariable)l_eo).getCommunicationName();
				l_variantsMap = ((TVariable)l_eo).getVariantsMap();
			} else if (l_eo instanceof TMethodIn) {
				l_communicationName = ((TMethodIn)l_eo).getCommunicationName();
				l_variantsMap = ((TMethodIn)l_eo).getVariantsMap();
			} else if (l_eo instanceof TEventOut) {
				l_communicationName = ((TEventOut)l_eo).getCommunicationName();
				l_variantsMap = ((TEventOut)l_eo).getVariantsMap();
			} else if (l_eo instanceof TFile) {
				l_communicationName = null;
				l_variantsMap = null;
	        } else {
	        	l_communicationName = null;
	        	l_variantsMap = null;
	        }

			// match communication name and variants
			if (name.equals(l_communicationName) && variantFilter.accept(l_variantsMap)) {
					return cidElement;
			}
		}
		
		// not found
		return new CIDElement(null, null);
		
	}
	
	/**
	 * Variables the filter accepts are listed by name, and vector variables expand into one
	 * indexed name per element. The flat list is rebuilt here, not taken from the cache. The
	 * result is unmodifiable.
	 */
	public static List<String> listVariables(final TCID cid, final IVariantFilter variantFilter) {
		
		final List<String> l_ret = new ArrayList<String>();
		
	    for (CIDElement l_cido : getCIDElements(cid)) {
	
	      final Object l_eo = l_cido.m_cidElement;
	      
	      if (l_eo instanceof TVariable) {	    	  
    			TVariable l_tVariable = (TVariable)l_eo;
    			
    			final String l_variantsMap = l_tVariable.getVariantsMap();
    			final boolean l_ok = variantFilter.accept(l_variantsMap);
    			
    			if (l_ok) {
    				if (l_tVariable.getVector() != null) { // it's a vector
    					resolveVectorNames(l_tVariable, l_ret);
    				} else { // standard variable
					  final String l_name =  l_tVariable.getName();
					  l_ret.add(l_name);
    				}
    			}
    		}
			
		}
	    
		return Collections.unmodifiableList(l_ret);
			
	}

	/**
	 * Lists the name of every TFile in document order; the result is unmodifiable.
	 */
	public static List<String> listFiles(final TCID cid, final IVariantFilter variantFilter) {
		
		final List<String> l_ret = new ArrayList<String>();

	    for (CIDElement l_cido : getCIDElements(cid)) {
	
	      final Object l_eo = l_cido.m_cidElement;
	      
	      if (l_eo instanceof TFile) {
			  final String l_name =  ((TFile)l_eo).getName();
			  l_ret.add(l_name);
	    	  
	    	}
	      
		}
	    
		return Collections.unmodifiableList(l_ret);
			
	}

	/**
	 * Lists the names of the TMethodIn elements the variant filter accepts, in document order.
	 */
	public static List<String> listMethods(final TCID cid, final IVariantFilter variantFilter) {
		
		final List<String> l_ret = new ArrayList<String>();
		
	    for (CIDElement l_cido : getCIDElements(cid)) {
	
	      final Object l_eo = l_cido.m_cidElement;
	      
	      if (l_eo instanceof TMethodIn) {
			
	    	  final String l_variantsMap = ((TMethodIn)l_eo).getVariantsMap();
	    	  
	    	  if (variantFilter.accept(l_variantsMap)) {
				  final String l_name =  ((TMethodIn)l_eo).getName();
				  l_ret.add(l_name);
	    	  }
	    	}
	      
		}
	    return Collections.unmodifiableList(l_ret);

	}

	/**
	 * Lists the names of the TEventOut elements the variant filter accepts, in document order.
	 */
	public static List<String> listEvents(final TCID cid, final IVariantFilter variantFilter) {

		final List<String> l_ret = new ArrayList<String>();

	    for (CIDElement l_cido : getCIDElements(cid)) {
	
	      final Object l_eo = l_cido.m_cidElement;
	      
	      if (l_eo instanceof TEventOut) {

	    	  final String l_variantsMap = ((TEventOut)l_eo).getVariantsMap();
	    	  
	    	  if (variantFilter.accept(l_variantsMap)) {
				  final String l_name =  ((TEventOut)l_eo).getName();
				  l_ret.add(l_name);
	    	  }
	      }
	      
		}
	    
		return Collections.unmodifiableList(l_ret);
			
	}
	
	static void resolveVectorNames(final TVariable variableType, final List<String> dest) {

		// The vector size is parsed as plain decimal, not with the SOPAS prefix rules; a size of 0
		// or less adds no names.
		final int l_size = Integer.parseInt(variableType.getVector());
		
		for (int i = 0;i < l_size;++i) {
			
			final String l_name = appendVectorIndex(variableType.getName(), i);  
			dest.add(l_name);
		}
	
	}
	
	/**
	 * Builds "name_" followed by the index formatted by SopasHexFormat with the pattern "0000"; a
	 * new formatter is created on each call.
	 */
	static String appendVectorIndex(final String varName, final int index) {
		
		final NumberFormat l_nf = new SopasHexFormat("0000");
	      final StringBuilder l_builder = new StringBuilder(varName);
	      l_builder.append("_");
	      l_builder.append(l_nf.format(index));
	      return l_builder.toString();

	}

	/**
	 * Falls back to the system class loader only when the thread has no context loader, so an
	 * existing loader is never replaced.
	 */
	private static void initClassloader() {

        if (null == Thread.currentThread().getContextClassLoader()) {
            Thread.currentThread().setContextClassLoader(ClassLoader.getSystemClassLoader());
        }
    }

	private static boolean isHex(final String s) {
		return (s.startsWith("0x") || s.startsWith("0X"));
	}
	
	/**
	 * Checked only after isHex, so "0x..." never reaches it, and the length test keeps a lone "0"
	 * decimal.
	 */
	private static boolean isOctal(final String s) {
		return (s.length()>1 && s.startsWith("0"));
	}
	
	/**
	 * Flattens blocks, groups and their elements in document order, building paths such as
	 * "block.group.element". The instanceof checks also skip null entries, and objects of other
	 * kinds are left out.
	 */
	private static List<CIDElement> getCIDElements(final TCID cid) {

		final List<CIDElement> l_ret = new ArrayList<CIDElement>();
		final List<TBlock> l_bos = cid.getBlock();
		
        for (TBlock l_bo : l_bos) {

            if (l_bo instanceof TBlock) {

                final List<TGroup> l_gos = l_bo.getGroup();

                for (TGroup l_go : l_gos) {

                    if (l_go instanceof TGroup) {

                        final List<Object> l_eos = l_go.getVariableOrEventOutOrMethodIn();

                        for (Object l_eo : l_eos) {

                            if (l_eo instanceof TVariable) {
                            	final String l_path = l_bo.getName()+"."+l_go.getName()+"."+((TVariable)l_eo).getName();
                                final CIDElement l_cidElement = new CIDElement(l_path, l_eo);
                                l_ret.add(l_cidElement);
                            }

                            if (l_eo instanceof TMethodIn) {
                            	final String l_path = l_bo.getName()+"."+l_go.getName()+"."+((TMethodIn)l_eo).getName();
                                final CIDElement l_cidElement = new CIDElement(l_path, l_eo);
                                l_ret.add(l_cidElement);
                            }

                            if (l_eo instanceof TEventOut) {
                            	final String l_path = l_bo.getName()+"."+l_go.getName()+"."+((TEventOut)l_eo).getName();
                                final CIDElement l_cidElement = new CIDElement(l_path, l_eo);
                                l_ret.add(l_cidElement);
                            }

                            if (l_eo instanceof TFile) {
                            	final String l_path = l_bo.getName()+"."+l_go.getName()+"."+((TFile)l_eo).getName();
                                final CIDElement l_cidElement = new CIDElement(l_path, l_eo);
                                l_ret.add(l_cidElement);
                            }
                        }
                    }

                }
            }

        }
        
        return l_ret;
        
	}
	
	
}
