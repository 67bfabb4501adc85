package de.galrivio.sopas.scl;

import ae.javax.xml.bind.annotation.XmlSeeAlso;

import de.galrivio.sopas.scl.cola2.Cola2Settings;
import de.galrivio.sopas.scl.hiperface.HiperfaceSettings;
import de.galrivio.sopas.scl.internal.VirtualSettings;
import de.galrivio.sopas.scl.iolink.IOLinkSettings;
import de.galrivio.sopas.scl.odseries.ODSeriesSettings;
import de.galrivio.sopas.scl.seriallink.SerialLinkSettings;

/**
 * This class is the base class of all payloads describing the settings 
 * for a specific type of connection. It is subtyped with classes for the
 * different connection types like {@link ColaSerialSettings}. 
 */
@XmlSeeAlso({ Cola2Settings.class, ColaSettings.class, HiperfaceSettings.class, IOLinkSettings.class, ODSeriesSettings.class, 
	VirtualSettings.class})
public abstract class Settings implements IBuilderProduct {

	public static abstract class Builder<B extends Builder<B, P>, P extends Settings> extends AbstractBuilder<Builder<B,P>, P> {
		
		protected Builder(P product) {
			super(product);
		}
		
		// Final, so every subclass builder returns its own settings type P.
		@Override
		public final P build() {
			return super.build();
		}
	}

	/**
	 * Constructor
	 */
	protected Settings() {
		super();
	}

	@SuppressWarnings ("PMD.UselessOverridingMethod")
	@Override
	public boolean equals(Object obj) {
		// Two Settings are equal when both are Settings with the same hashCode, so a subclass
		// controls equality only through hashCode.
		return (obj == this) || ((null != obj) && (obj instanceof Settings) && (hashCode() == obj.hashCode()));
	}

    // The base class has nothing to check; subclasses override this to validate their own fields.
    @Override
	public void verify(){
        //noop
    }

	@Override
	public int hashCode() {
		// Fixed value, so with equals above, instances that keep this hashCode all compare equal
		// to each other.
		return 1337;
	}

	/**
	 * Indicates if the given payload describes a cola variant.
	 *
	 * @return <code>true</code> if the given payload describes a cola variant, <code>false</code>
	 *         otherwise
	 *
	 * @see #toColaVariant()
	 */
	public boolean isColaVariant() {
		// Each isXVariant method here returns false and its toXVariant partner returns null. A
		// subclass overrides the matching pair, so callers must test isXVariant before converting.
		return false;
	}

	/**
	 * Returns this setting as {@link ColaSettings}.
	 *
	 * @return setting as {@link ColaSettings}
	 *
	 * @see #isColaVariant()
	 */
	public ColaSettings toColaVariant() {
		return null;
	}

	/**
	 * Indicates if the given payload describes a cola2 variant.
	 *
	 * @return <code>true</code> if the given payload describes a cola2 variant, <code>false</code>
	 *         otherwise
	 *
	 * @see #toCola2Variant()
	 */
	public boolean isCola2Variant() {
		return false;
	}

	/**
	 * Returns this setting as {@link Cola2Settings}.
	 *
	 * @return setting as {@link Cola2Settings}
	 *
	 * @see #isCola2Variant()
	 */
	public Cola2Settings toCola2Variant() {
		return null;
	}

	/**
	 * Indicates if the given payload describes a IOLink variant.
	 *
	 * @return <code>true</code> if the given payload describes a IOLink variant, <code>false</code>
	 *         otherwise
	 *
	 * @see #toIOLinkVariant()
	 */
	public boolean isIOLinkVariant() {
		return false;
	}

	/**
	 * Returns this setting as {@link IOLinkSettings}.
	 *
	 * @return setting as {@link IOLinkSettings}
	 *
	 * @see #isIOLinkVariant()
	 */
	public IOLinkSettings toIOLinkVariant() {
		return null;
	}

	/**
	 * Indicates if the given payload describes a Hiperface variant.
	 *
	 * @return <code>true</code> if the given payload describes a Hiperface variant,
	 *         <code>false</code> otherwise
	 *
	 * @see #toHiperfaceVariant()
	 */
	public boolean isHiperfaceVariant() {
		return false;
	}

	/**
	 * Returns this setting as {@link HiperfaceSettings}.
	 *
	 * @return setting as {@link HiperfaceSettings}
	 *
	 * @see #isHiperfaceVariant()
	 */
	public HiperfaceSettings toHiperfaceVariant() {
		return null;
	}

	/**
	 * Indicates if the given payload describes a OD-Series variant.
	 *
	 * @return <code>true</code> if the given payload describes a OD-Series variant, <code>false</code>
	 *         otherwise
	 *
	 * @see #toODSeriesVariant()
	 */
	public boolean isODSeriesVariant() {
		return false;
	}

	/**
	 * Returns this setting as {@link ODSeriesSettings}.
	 *
	 * @return setting as {@link ODSeriesSettings}
	 *
	 * @see #isODSeriesVariant()
	 */
	public ODSeriesSettings toODSeriesVariant() {
		return null;
	}
	
	/**
	 * Indicates if the given payload describes a SerialLink variant.
	 *
	 * @return <code>true</code> if the given payload describes a SerialLink variant, <code>false</code>
	 *         otherwise
	 *
	 * @see #toSerialLinkVariant()
	 */
	public boolean isSerialLinkVariant() {
		return false;
	}

	/**
	 * Returns this setting as {@link SerialLinkSettings}.
	 *
	 * @return setting as {@link SerialLinkSettings}
	 *
	 * @see #isSerialLinkVariant()
	 */
	public SerialLinkSettings toSerialLinkVariant() {
		return null;
	}
}
