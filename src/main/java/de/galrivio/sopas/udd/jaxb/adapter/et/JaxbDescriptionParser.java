/*
 * Reads a device description either from a CID XML file, optionally encrypted, or from an SDD jar
 * archive, and turns it into IDeviceDescription objects. Every description shares one parsed
 * Device; there is one per device ident (the main device plus each variant) that the filter
 * accepts. For an SDD the device comes from the processed CID entry named in package.xml when its
 * package version is 3.1 or later, otherwise from the sUdd.xml entry. Conditions come from the
 * ConditionsSpec.xml entry, and the SDD itself becomes the classpath of the class loader. Each jar
 * lookup opens its own stream on the URL and scans entries in order.
 */
package de.galrivio.sopas.udd.jaxb.adapter.et;

import de.galrivio.sopas.scl.DescriptionParser;
import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.DeviceDescriptionFilter;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceIdent;
import de.galrivio.sopas.scl.internal.DeviceIdent;
import de.galrivio.sopas.udd.jaxb.cid.Device;
import de.galrivio.sopas.udd.conditions.jaxb.Conditions;
import de.galrivio.sopas.utils.Safely;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Parser for SDD & CID based on jaxb.
 */
public final class JaxbDescriptionParser extends DescriptionParser
{
	private static final String DOT_REGEX = "\\.";
	private static final String CONTRACT_CID = "ContractCID";
	private static final String IDENT_ATTRIBUTE = "Ident";
	private static final String VALUE_ATTRIBUTE = "Value";
	private static final String PROP_ELEMENT = "Prop";
	private static final String SUDD_SUFFIX = "sUdd.xml";
	private static final String PACKAGE_XML_NAME = "package.xml";
	private static final String CONDITIONS_SPEC = "ConditionsSpec.xml";
	private static final String JAR_DESCRIPTION_ELEMENT = "JarDescription";
	private static final String VERSION_ATTRIBUTE = "Version";
	/**
	 * Together with the major version, package.xml must be at least version 3.1 before its
	 * ContractCID property is used.
	 */
	private static final int MIN_MINOR_VERSION = 1;
	private static final int MIN_MAJOR_VERSION = 3;
	private static final Logger LOG = Logger.getLogger(JaxbDescriptionParser.class.getName());

	@SuppressWarnings({ "resource", "null" })
	@Override
	public final List<IDeviceDescription> parseFromCID(final URL cid, boolean encrypted)
			throws IOException
	{
		// No conditions and no class loader, and every device ident is accepted.
		return createFromCID(cid, encrypted, null, null, new AcceptAllFilter());
	}

	@Override
	public List<IDeviceDescription> parseFromCID(URL cid, boolean encrypted, URL conditionXml,
			ClassLoader conditionsClassLoader, DeviceDescriptionFilter deviceDescriptionFilter)
					throws IOException
	{
		return createFromCID(cid, encrypted, conditionXml, conditionsClassLoader,
				deviceDescriptionFilter);
	}

	@Override
	public final List<IDeviceDescription> parseFromSDD(final URL sdd) throws IOException
	{
		return parseFromSDD(sdd, new AcceptAllFilter());
	}

	@Override
	public List<IDeviceDescription> parseFromSDD(URL sdd, DeviceDescriptionFilter descriptionFilter)
			throws IOException
	{
		// The device and the conditions are read in two separate passes over the archive; an SDD
		// without a ConditionsSpec.xml entry fails with IOException.
		final Device l_device = getDeviceFromSdd(sdd);
		final Conditions l_conditionModel = getConditionsFromSdd(sdd);
		// The SDD archive becomes the classpath of this loader, with the loader of
		// DescriptionProvider as parent, and every created description receives it.
		final ClassLoader l_classLoader = new URLClassLoader(new URL[]
			{
					sdd
			}, DescriptionProvider.class.getClassLoader());
		return createDeviceDescriptions(l_device, l_conditionModel, l_classLoader, descriptionFilter);
	}

	private final List<IDeviceDescription> createFromCID(URL cid, boolean encrypted, URL conditions,
			ClassLoader classLoader, DeviceDescriptionFilter deviceDescriptionFilter)
					throws IOException
	{
		Device l_device;
		l_device = getDeviceFromXml(cid, encrypted);
		Conditions l_conditionModel = null;
		// Conditions are loaded only when both a URL and a class loader are given; otherwise the
		// model stays null.
		if (conditions != null && classLoader != null)
		{
			l_conditionModel = getConditionsFromXML(conditions);
		}
		return createDeviceDescriptions(l_device, l_conditionModel, classLoader,
				deviceDescriptionFilter);
	}

	private static List<IDeviceDescription> createDeviceDescriptions(Device device,
			Conditions conditionModel, ClassLoader classLoader,
			DeviceDescriptionFilter descriptionFilter)
	{
		// Index 0 is always the main device; variants follow at indices 1 onward in document
		// order.
		final ArrayList<DeviceIdent> l_deviceIdents = new ArrayList<>();
		l_deviceIdents.add(new DeviceIdent(device.getStandardsInfo().getDeviceInfo().getName(),
				device.getStandardsInfo().getDeviceInfo().getVersion()));
		if (device.getStandardsInfo().getVariants() != null)
		{
			for (final Device.StandardsInfo.Variants.Variant l_variant : device.getStandardsInfo()
					.getVariants().getVariant())
			{
				l_deviceIdents.add(new DeviceIdent(l_variant.getDeviceIdent().getName(), l_variant
						.getDeviceIdent().getVersion()));
			}
		}
		final ArrayList<IDeviceDescription> l_ret = new ArrayList<>();
		// With variants, each accepted ident gets a VariantFilter holding its list position i, 0
		// for the main device. Without variants no variant filter is set. If the filter rejects
		// every ident, the result is empty.
		if (l_deviceIdents.size() > 1)
		{
			for (int i = 0; i < l_deviceIdents.size(); i++)
			{
				if (descriptionFilter.accept(l_deviceIdents.get(i)))
				{
					l_ret.add(new JaxbDeviceDescription(device, l_deviceIdents.get(i),
							conditionModel, classLoader, new JaxbDeviceDescription.VariantFilter(i)));
				}
			}
		}
		else if (descriptionFilter.accept(l_deviceIdents.get(0)))
		{
			l_ret.add(new JaxbDeviceDescription(device, l_deviceIdents.get(0), conditionModel,
					classLoader));
		}
		return l_ret;
	}

	private static Device getDeviceFromXml(final URL sddFile, boolean encrypted) throws IOException
	{
		// The stream is closed in finally even when parsing throws.
		InputStream l_is = sddFile.openStream();
		try
		{
			return Util.createDeviceFromStream(l_is, encrypted);
		}
		finally
		{
			Safely.close(l_is);
		}
	}

	/**
	 * Parses the package.xml of the SDD and tries to find out if the SDD is a CID processed one.
	 * For package versions 3.1 and later the location of the processed CID file is taken from
	 * the ContractCID property.
	 * 
	 * @param sddFile the SDD file to parse from
	 * @return the CID file location as specified in the package.xml or null in case none is specified
	 */
	private static String getCIDProcessedLocation(final URL sddFile)
	{
		// Any failure is logged and leaves null, so the caller falls back to the sUdd.xml entry.
		String result = null;
		JarInputStream jarInputStream = null;
		try
		{
			jarInputStream = new JarInputStream(sddFile.openStream());
			JarEntry entry;
			// find package.xml
			while ((entry = jarInputStream.getNextJarEntry()) != null)
			{
				// Only an entry named exactly package.xml, ignoring case, matches, so one inside a
				// subdirectory is skipped.
				if (entry.getName().equalsIgnoreCase(PACKAGE_XML_NAME))
				{
					final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
							.newInstance();
					try
					{
						// no external entities or DTDs are loaded
						documentBuilderFactory.setFeature(
								"http://xml.org/sax/features/external-general-entities", false);
						documentBuilderFactory.setFeature(
								"http://xml.org/sax/features/external-parameter-entities", false);
						documentBuilderFactory.setFeature(
								"http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
						documentBuilderFactory.setExpandEntityReferences(false);
						DocumentBuilder builder = documentBuilderFactory.newDocumentBuilder();

						// Parses from the jar stream while it is positioned at the package.xml
						// entry.
						Document doc = builder.parse(jarInputStream);
						final NodeList jarDescriptionElement = doc
								.getElementsByTagName(JAR_DESCRIPTION_ELEMENT);
						// Exactly one JarDescription element is required; zero or several are only
						// logged.
						if ((jarDescriptionElement != null) && (jarDescriptionElement.getLength() == 1))
						{
							final Node versionAttribute = jarDescriptionElement.item(0).getAttributes()
									.getNamedItem(VERSION_ATTRIBUTE);
							if (versionAttribute == null)
							{
								LOG.info("No version attribute found");
							}
							else
							{
								final String version = versionAttribute.getNodeValue();
								final String[] versionSplits = version.split(DOT_REGEX);
								if (versionSplits.length < 2)
								{
									LOG.warning("No correct version found (e.g. 3.1.0)");
								}
								else
								{
									boolean valid = false;
									// Example: "3.1.0" gives major 3 equal to the minimum and
									// minor 1 >= 1, so it is valid; "2.9" is not, "4.0" is. A
									// non-numeric part throws NumberFormatException, which the
									// outer catch turns into null.
									if (Integer.parseInt(versionSplits[0]) > MIN_MAJOR_VERSION
											|| ((Integer.parseInt(versionSplits[0]) == MIN_MAJOR_VERSION) && (Integer
													.parseInt(versionSplits[1]) >= MIN_MINOR_VERSION)))
									{
										valid = true;
									}
									if (valid)
									{
										final NodeList properties = doc.getElementsByTagName(PROP_ELEMENT);
										for (int i = 0; i < properties.getLength(); i++)
										{
											final Node item = properties.item(i);
											if ((item.getAttributes() != null)
													&& (item.getAttributes().getNamedItem(IDENT_ATTRIBUTE) != null)
													&& item.getAttributes().getNamedItem(IDENT_ATTRIBUTE)
															.getNodeValue().equals(CONTRACT_CID))
											{
												// The first Prop whose Ident is ContractCID wins; if
												// it has no Value attribute, the resulting exception
												// is caught outside and null is returned.
												result = item.getAttributes().getNamedItem(VALUE_ATTRIBUTE)
														.getNodeValue();
												break;
											}
										}
										// Skips the break below, so the loop goes on reading the
										// remaining jar entries.
										continue;
									}
								}
							}
						}
						else
						{
							LOG.warning("No or multiple JarDescription element(s) found");
						}
					}
					catch (ParserConfigurationException e)
					{
						LOG.warning(e.getMessage());
					}
					catch (SAXException e)
					{
						LOG.warning(e.getMessage());
					} //CS_AUTO c:on
					// After an old version, a missing version attribute or a parse error, scanning
					// stops at the first package.xml.
					break;
				}
			}
		}
		catch (Exception e)
		{
			LOG.warning(e.getMessage());
		}
		finally
		{
			if (jarInputStream != null)
			{
				try
				{
					jarInputStream.close();
				}
				catch (IOException ignore)
				{
					// nothing to do here
				}
			}
		}
		return result;
	}

	/**
	 * Jar entry iteration and extracting of CID file based on SUDD
	 * 
	 * @param jarInputStream the opened SDD file
	 * @return device
	 * @throws IOException
	 */
	private static Device createDeviceBasedOnSUDD(JarInputStream jarInputStream)
			throws IOException
	{
		JarEntry entry;
		// Iterate until sUdd.xml is found
		while ((entry = jarInputStream.getNextJarEntry()) != null)
		{ //$NON-NLS-1$
			// The first entry ending in sUdd.xml is read as an encrypted device description.
			if (entry.getName().endsWith(SUDD_SUFFIX))
			{
				return Util.createDeviceFromStream(jarInputStream, true);
			}
		}
		throw new IOException("SDD File doesn't contain device description");//$NON-NLS-1$
	}

	/**
	 * Jar entry iteration and extracting of CID file based on the location specified in the package.xml
	 * 
	 * @param jarInputStream the opened SDD file
	 * @param cidProcessedLocation the location of the processed CID file
	 * @return device
	 * @throws IOException
	 */
	private static Device createDeviceBasedOnCIDProcessed(JarInputStream jarInputStream,
			String cidProcessedLocation) throws IOException
	{
		JarEntry entry;
		// Iterate until the entry with the appropriate location is found
		while ((entry = jarInputStream.getNextJarEntry()) != null)
		{ //$NON-NLS-1$
			// Matched case-insensitively against the full entry path taken from package.xml.
			if (entry.getName().equalsIgnoreCase(cidProcessedLocation))
			{
				return Util.createDeviceFromStream(jarInputStream, true);
			}
		}
		throw new IOException(
				"SDD File doesn't contain device description at the retrieved location: " + cidProcessedLocation);//$NON-NLS-1$
	}

	/**
	 * Extracts a device from a SDD file.
	 * @param sddFile the SDD file
	 * @return the device
	 * @throws IOException
	 */
	public static Device getDeviceFromSdd(final URL sddFile) throws IOException
	{
		Device result;
		JarInputStream jarInputStream = null;

		try
		{
			// This stream is still at the start of the archive; the location lookup below opens
			// and closes its own separate stream.
			jarInputStream = new JarInputStream(sddFile.openStream());

			String cidProcessedLocation = getCIDProcessedLocation(sddFile);
			if (cidProcessedLocation == null)
			{
				// In case there is no CID processed file use the SUDD
				result = createDeviceBasedOnSUDD(jarInputStream);
			}
			else
			{
				// In case the package.xml names a processed CID file use its location
				result = createDeviceBasedOnCIDProcessed(jarInputStream, cidProcessedLocation);
			}
		}
		finally
		{
			if (jarInputStream != null)
			{
				try
				{
					jarInputStream.close();
				}
				catch (IOException e)
				{
					// A failed close is only printed; the parsed device is still returned.
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	private static Conditions getConditionsFromXML(URL conditionSpec) throws IOException
	{
		InputStream l_is = conditionSpec.openStream();
		try
		{
			return Util.createConditionsFromStream(l_is);
		}
		finally
		{
			Safely.close(l_is);
		}
	}

	private static Conditions getConditionsFromSdd(final URL sddFile) throws IOException
	{
		JarInputStream jarInputStream = null;

		try
		{
			jarInputStream = new JarInputStream(sddFile.openStream());
			JarEntry entry;
			while ((entry = jarInputStream.getNextJarEntry()) != null)
			{ //$NON-NLS-1$
				// The first entry ending in ConditionsSpec.xml is parsed directly from the jar
				// stream.
				if (entry.getName().endsWith(CONDITIONS_SPEC))
				{
					return Util.createConditionsFromStream(jarInputStream);
				}
			}
			throw new IOException("SDD File doesn't contain device description");//$NON-NLS-1$
		}
		finally
		{
			if (jarInputStream != null)
			{
				try
				{
					jarInputStream.close();
				}
				catch (IOException ignore)
				{
					// nothing to do here
				}
			}
		}
	}

	/**
	 * Default filter for the overloads that take none, so every device ident and variant yields a
	 * description.
	 */
	private static class AcceptAllFilter extends DeviceDescriptionFilter
	{
		@Override
		public boolean accept(IDeviceIdent deviceIdent)
		{
			return true;
		}
	}
}
