package de.galrivio.sopas.zero.descriptionprovider;

import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.DeviceDescriptionFilter;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceIdent;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.ISDDReader;
import de.galrivio.sopas.zero.api.IZASddAccess;
import de.galrivio.sopas.zero.api.ZAException;
import de.galrivio.sopas.zero.api.ZAUnsupportedDeviceException;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Description provider via reading sUDD.xml file from access API.
 */
public class SuddDescriptionProvider extends DescriptionProvider
{
    private static final String KEY_CONDITION_SPEC_SUFFIX = ".conditions";
    /**
     * Property key whose value names the sUDD file inside the SDD.
     */
    public static final String KEY_SUDD = "sUDD.xml";
    private static final Logger LOG = Logger.getLogger(SuddDescriptionProvider.class.getName());
    private BasicDescriptionCache m_cache;
    private final IDeviceIdent m_variant;
    private final URL m_cid;
    private final URL m_conditionXml;
    /**
     * ClassLoader for device-specific support classes
     */
    private final ClassLoader m_deviceClassLoader;
    /**
     * sUDD file is encrypted by default.
     */
    private boolean m_isEncrypted = true;
    private final DeviceDescriptionFilter m_descriptionFilter;

    /** 
     * @param sddAccess has the method to return URL list about SDD files
     * @param isEncrypted whether the sUDD file is encrypted
     * @throws ZAException
     */
    public SuddDescriptionProvider(IZASddAccess sddAccess, boolean isEncrypted) throws ZAException
    {
    	// The delegated constructor sets everything else and leaves encryption at the default
    	// true. That is why m_isEncrypted cannot be final.
    	this(sddAccess);
    	m_isEncrypted = isEncrypted;
    }
    
    /** Encrypted as default
     * @param sddAccess
     * @throws ZAException
     */
    public SuddDescriptionProvider(IZASddAccess sddAccess) throws ZAException
    {
        final Map<String, String> l_properties = sddAccess.getProperties();
        m_variant = sddAccess.getVariant();
        // If the properties have no KEY_SUDD entry, null is passed to getURL().
        m_cid = sddAccess.getURL(l_properties.get(KEY_SUDD));
        // Throws ZAUnsupportedDeviceException when no condition spec resolves, so construction
        // fails for an SDD without one.
        m_conditionXml = findConditionSpec(sddAccess);
        m_deviceClassLoader = sddAccess.getClassLoader();
        m_descriptionFilter = new DeviceDescriptionFilter()
        {
            @Override
            public boolean accept(IDeviceIdent ident)
            {
                boolean l_accept;
                // m_variant, its name and its version must be non-null, or accept() throws
                // NullPointerException.
                if (m_variant.getName().equals(ident.getName())
                        && m_variant.getVersion().equals(ident.getVersion()))
                    l_accept = true;
                else
                    l_accept = false;
                if (l_accept)
                    LOG.fine("Accept variant: " + ident);
                else
                    LOG.fine("Decline variant: " + ident);
                return l_accept;
            }
        };
    }
    /**
     * MUST be called before getDescription is invoked on this instance!
     * @param cache the cache to use. created externally
     */
    public void setDescriptionCache(BasicDescriptionCache cache)
    {
        m_cache = cache;
    }

    @Override
    public IDeviceDescription getDescription(IDeviceInfo deviceInfo, ISDDReader sddReader) throws IOException
    {
        // Throws NullPointerException if setDescriptionCache() was not called first.
        IDeviceDescription ret = m_cache.getDescription(m_variant);
        // Lookup and put are not synchronized here, so concurrent misses can each parse the sUDD
        // file; the last put wins.
        if (ret == null)
        {
            // An empty result makes get(0) throw IndexOutOfBoundsException.
            final List<IDeviceDescription> l_descriptions = createFromCID(m_cid, m_isEncrypted, m_conditionXml, m_deviceClassLoader, m_descriptionFilter);
            // the variant filter leaves the matching device description first
            ret = l_descriptions.get(0);
            // add the description to the cache
            m_cache.put(m_variant, ret);
        }
        return ret;
    }

    private URL findConditionSpec(IZASddAccess sddAccess) throws ZAException
    {
        final Map<String, String> l_properties = sddAccess.getProperties();
        // With several ".conditions" keys, the first one that resolves in map iteration order is
        // used.
        for (String l_key : l_properties.keySet())
        {
            if (l_key.endsWith(KEY_CONDITION_SPEC_SUFFIX))
            {
                final URL l_conditionSpecURL = sddAccess.getURL(l_properties.get(l_key));
                if (l_conditionSpecURL != null)
                {
                    /* cid file found */
                    return l_conditionSpecURL;
                }
            }
        }
        // Reached when no key ends with ".conditions" or none of them resolves to a URL.
        throw new ZAUnsupportedDeviceException("The SDD file doesn't contain a conditions description.");
    }

}
