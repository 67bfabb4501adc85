package de.galrivio.sopas.zero.descriptionprovider;

import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.DeviceDescriptionFilter;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceIdent;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.ISDDReader;

import java.io.IOException;
import java.net.URL;
import java.util.logging.Logger;

/**
 * Description provider via reading device ident from access API and using given contract CID file
 * 
 */
public class BasicContractCIDDescriptionProvider extends DescriptionProvider {
	 /**
	  * The variant filter built in the constructor logs here, even in subclasses that declare
	  * their own ms_log.
	  */
	 protected static Logger ms_log = Logger.getLogger(BasicContractCIDDescriptionProvider.class.getName());
     private BasicDescriptionCache m_cache;
     protected final IDeviceIdent m_variant;
     protected final URL m_cid;
     private final boolean m_isEncrypted;
     protected DeviceDescriptionFilter m_descriptionFilter; 
     
     /**
      * 
      * @param contractCid CID file for contracts and so forth. Shall be not NULL.
      * @param variant Device variant we pass in from access API. Shall be not NULL.
      * @param isEncrypted whether the CID file is encrypted.
      */
    public BasicContractCIDDescriptionProvider(URL contractCid, IDeviceIdent variant, boolean isEncrypted) {
        m_variant = variant;
        m_cid = contractCid;
        m_isEncrypted = isEncrypted;
        // Accepts an ident only when both name and version equal those of m_variant. m_variant,
        // its name and its version must be non-null, or accept() throws NullPointerException.
        m_descriptionFilter = new DeviceDescriptionFilter()
        {
			@Override
			public boolean accept(IDeviceIdent ident) {
				boolean l_accept;
				if (m_variant.getName().equals(ident.getName()) 
						 && m_variant.getVersion().equals(ident.getVersion()))
					l_accept = true;
				else
					l_accept = false;
				if (l_accept)
                    ms_log.fine("Accept variant: " + ident);
                else
                    ms_log.fine("Decline variant: " + ident);
				return l_accept;
			}
        };
    }

    /**
     * MUST be called before getDescription is invoked on this instance!
     * @param cache the cache to use. created externally
     */
    public void setDescriptionCache(BasicDescriptionCache cache) {
        m_cache = cache;
    }

    @Override
    public IDeviceDescription getDescription(IDeviceInfo deviceInfo, ISDDReader sddReader) throws IOException {
    	// If setDescriptionCache() was never called, m_cache is null and this line throws
    	// NullPointerException. Entries are keyed by variant, so providers that share a cache and
    	// a variant share one description.
    	IDeviceDescription l_ret = m_cache.getDescription(m_variant);
        if (l_ret == null) {
            /* not in the cache (yet or any more), create it and put it into the cache */
            final IDeviceDescription l_deviceDescription = getDeviceDescription();
            // The lookup and the put are not synchronized here. Two callers that miss at the same
            // time each build a description, and the later put replaces the earlier one.
            m_cache.put(m_variant, l_deviceDescription);
            l_ret = l_deviceDescription;
        }
        return l_ret;
    }
    
    /**
     * Helper method for creating device description object, first time or re-create when "Cache miss".
     * @return the device description matching the variant
     * @throws IOException
     */
    protected IDeviceDescription getDeviceDescription() throws IOException {
		// Only the first result is used, with no condition file and no class loader. An empty
		// result throws IndexOutOfBoundsException.
		return createFromCID(m_cid, m_isEncrypted, null,  null, m_descriptionFilter).get(0);
	}
}
