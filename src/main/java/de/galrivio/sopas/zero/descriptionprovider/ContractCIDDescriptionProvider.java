package de.galrivio.sopas.zero.descriptionprovider;

import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.zero.api.IZASddAccess;
import de.galrivio.sopas.zero.api.ZAException;

import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Description provider via reading device ident from access API and contract CID file inside sUDD file
 *
 * @see #KEY_CID
 */
public class ContractCIDDescriptionProvider extends BasicContractCIDDescriptionProvider {
	// Key name for finding condition CID file from sUDD.xml file
    private static final String KEY_CONDITION_SPEC_SUFFIX = ".conditions";
    /**
     * This hides the base class logger. The variant filter still logs through the base class
     * ms_log.
     */
    protected static Logger ms_log = Logger.getLogger(ContractCIDDescriptionProvider.class.getName());
    // Key name for finding contract CID file from sUDD.xml file
	public static final String KEY_CID = "ContractCID";
	/**
	 * Null when no property key ends with ".conditions". The null is passed on to createFromCID()
	 * unchanged.
	 */
	private URL m_conditionXml;
	private ClassLoader m_deviceClassLoader;
    
    /**
     * 
     * @param sddAccess is the SDD access from the API. Shall NOT be NULL.
     * @throws ZAException
     */
    public ContractCIDDescriptionProvider(IZASddAccess sddAccess) throws ZAException {
    	// Constructor from base class, CIDs(contract and condition..) are encrypted in this case.
        super(sddAccess.getURL(sddAccess.getProperties().get(KEY_CID)), sddAccess.getVariant(), true);
        
        // Find condition spec additionally
        m_conditionXml = findConditionSpec(sddAccess);
        // SDD access offers this responsibility, use it instead of creating it manually
        m_deviceClassLoader = sddAccess.getClassLoader();
    }

    /**
     * Finds the first condition CID file among the SDD properties.
     * @param sddAccess
     * @return URL of condition CID file, or null if there is none
     * @throws ZAException
     */
    private URL findConditionSpec(IZASddAccess sddAccess) throws ZAException {
        final Map<String, String> l_properties = sddAccess.getProperties();
        // When several keys end with ".conditions", which one wins depends on the map's iteration
        // order. Keys whose file cannot be resolved to a URL are skipped.
        for (String l_key : l_properties.keySet()) {
            if (l_key.endsWith(KEY_CONDITION_SPEC_SUFFIX)) {
                URL l_conditionSpecURL = sddAccess.getURL(l_properties.get(l_key));
                if (l_conditionSpecURL == null) {
                        continue;
                } else {
                    return (l_conditionSpecURL);
                }
            }
        }
        // No condition spec is not an error here. SuddDescriptionProvider throws in the same case.
        return null;
    }
    
    /**
     * Override getDeviceDescription of base class, but here use the condition CID file and ClassLoader members
     * @see de.galrivio.sopas.zero.descriptionprovider.BasicContractCIDDescriptionProvider#getDeviceDescription()
     */
    @Override
    protected IDeviceDescription getDeviceDescription() throws IOException
    {
    	// The CID is always read as encrypted, matching the true passed to the superclass
    	// constructor. An empty result throws IndexOutOfBoundsException.
    	return createFromCID(m_cid, true, m_conditionXml,  m_deviceClassLoader , m_descriptionFilter).get(0);
    }
}
