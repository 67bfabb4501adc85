package de.galrivio.sopas.zero.apiimpl.spc.meta;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * Three-part format version (major.minor.revision) mapped as XML attributes, with ZERO_3_0_0 as
 * the only predefined constant and VERSIONS listing the known versions. Instances compare by
 * value: equals and hashCode use all three fields and treat two null parts as equal. As a result,
 * a version unmarshalled with attributes 3, 0, 0 matches ZERO_3_0_0 and can be looked up in
 * VERSIONS.
 */
public class ZeroVersion {
	
	private static final String 		 DELIMITER = ".";
	
	public static final ZeroVersion 	 ZERO_3_0_0 = new ZeroVersion(3,0,0);
	/**
	 * Filled by the static block below; static initializers run in textual order, so ZERO_3_0_0
	 * already exists when it is added.
	 */
	public static final List<ZeroVersion> VERSIONS   = new ArrayList<ZeroVersion>();
	
	static{
		VERSIONS.add(ZERO_3_0_0);
	}
	

	@XmlAttribute(name = "major", required = true)
	private Integer m_majorVersion;

	@XmlAttribute(name = "minor", required = true)
	private Integer m_minorVersion;
	
	@XmlAttribute(name = "revision", required = true)
	private Integer m_revisionVersion;
	
	
	/**
	 * Needed by JAXB; the parts stay null until the attributes are read.
	 */
	public ZeroVersion(){
		
	}
	
	/**
	 * Private, so code outside this class only obtains versions from the constants or from XML.
	 */
	private ZeroVersion(int majorVersion, int minorVersion, int revisionVersion){
		this.m_majorVersion 	= majorVersion;
		this.m_minorVersion 	= minorVersion;
		this.m_revisionVersion 	= revisionVersion;
	}
	
	public Integer getMajorVersion() {
		return m_majorVersion;
	}
	
	public Integer getMinorVersion() {
		return m_minorVersion;
	}
	
	public Integer getRevisionVersion() {
		return m_revisionVersion;
	}	
	
	@Override
	public String toString() {		
		// Gives e.g. "3.0.0"; a null part prints as "null".
		return m_majorVersion + DELIMITER + m_minorVersion + DELIMITER + m_revisionVersion;
	}
	

	@Override
	public int hashCode() {
		final int PRIME = 31;
		int l_result = 1;
		// Null parts contribute 0, which keeps the hash consistent with equals treating two nulls
		// as equal.
		l_result = PRIME * l_result + ((m_majorVersion == null) ? 0 : m_majorVersion.hashCode());
		l_result = PRIME * l_result + ((m_minorVersion == null) ? 0 : m_minorVersion.hashCode());
		l_result = PRIME * l_result + ((m_revisionVersion == null) ? 0 : m_revisionVersion.hashCode());
		return l_result;
	}

	
	@Override
	public boolean equals(final Object OBJ) {
		// Starts true, so the identity case needs no body and falls straight through to the
		// return.
		boolean l_result = true;
		if (this == OBJ) {
		}
		else if (OBJ == null) {
			l_result = false;
		}
		else if (getClass() != OBJ.getClass()) {
			l_result = false;
		}
		else {
			ZeroVersion l_otherVersion = (ZeroVersion) OBJ;
			if (this.majorVersionIsNotEqualTo(l_otherVersion)) {
				l_result = false;
			}
			else if (this.minorVersionIsNotEqualTo(l_otherVersion)) {
				l_result = false;
			}
			else if (this.revisionVersionIsNotEqualTo(l_otherVersion)) {
				l_result = false;
			}
		}
		return l_result;
	}

    /**
     * Returns false when both parts are null or both are equal; e.g. major 3 against a null major
     * gives true.
     */
    private boolean majorVersionIsNotEqualTo(final ZeroVersion OTHER_VERSION) {
        boolean l_result = true;
        if (m_majorVersion == null) {
            if (OTHER_VERSION.getMajorVersion() == null) {
                l_result = false;
            }
        }
        else if (m_majorVersion.equals(OTHER_VERSION.m_majorVersion)) {
        	l_result = false;
        }
        return l_result;
    }

    private boolean minorVersionIsNotEqualTo(final ZeroVersion OTHER_VERSION) {
        boolean l_result = true;
        if (m_minorVersion == null) {
            if (OTHER_VERSION.getMinorVersion() == null) {
                l_result = false;
            }
        }
        else if (m_minorVersion.equals(OTHER_VERSION.m_minorVersion)) {
        	l_result = false;
        }
        return l_result;
    }

    private boolean revisionVersionIsNotEqualTo(final ZeroVersion OTHER_VERSION) {
        boolean l_result = true;
        if (m_revisionVersion == null) {
            if (OTHER_VERSION.getRevisionVersion() == null) {
                l_result = false;
            }
        }
        else if (m_revisionVersion.equals(OTHER_VERSION.m_revisionVersion)) {
        	l_result = false;
        }
        return l_result;
    }
}
