/*
 * Describes SOPAS system data as a device description whose content never depends on a real
 * device. getDescription ignores both of its arguments and returns one description that is stored
 * in a static field, so all instances share it. createDeviceDescription builds that description
 * from two variables: SystemIdent, a struct of name and version, and slotConfig, an array of
 * per-slot structs. The string constants name those variables and their elements, so callers can
 * address them, for example as "ident/name".
 */
package de.galrivio.sopas.zero.descriptionprovider;

import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.DeviceDescription;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.ISDDReader;
import de.galrivio.sopas.scl.internal.DeviceIdent;
import de.galrivio.sopas.typesystem.definition.IVariableType;
import de.galrivio.sopas.typesystem.staticimpl.ArrayType;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.BooleanType;
import de.galrivio.sopas.typesystem.staticimpl.StringType;
import de.galrivio.sopas.typesystem.staticimpl.StructType;
import de.galrivio.sopas.typesystem.staticimpl.VariableType;

import java.io.IOException;

/**
 * System interfaces for getting variables as "measurement context" from SOPAS system.
 * 
 */
public class SystemBlockDescriptionProvider extends DescriptionProvider
{
    /**
     * {@value}
     */
    public static final String SYSTEMIDENT_VARIABLE = "SystemIdent";

    /**
     * {@value}
     */
    public static final String SYSTEMIDENT_NAME_VARIABLE = "Name";

    /**
     * {@value}
     */
    public static final String SYSTEMIDENT_VERSION_VARIABLE = "Version";
    /**
     * {@value}
     */
    public static final String IDENT_VARIABLE = "ident";
    /**
     * {@value}
     */
    public static final String IDENT_NAME_VARIABLE = "name";
    /**
     * {@value}
     */
    public static final String IDENT_NAME_CHILD = IDENT_VARIABLE + "/" + IDENT_NAME_VARIABLE;
    /**
     * {@value}
     */
    public static final String IDENT_VERSION_VARIABLE = "version";
    /**
     * {@value}
     */
    public static final String IDENT_VERSION_CHILD = IDENT_VARIABLE + "/" + IDENT_VERSION_VARIABLE;

    /**
     * {@value}
     */
    public static final String SLOT_CONFIG_VARIABLE = "slotConfig";

    /**
     * {@value}
     */
    public static final String SLOT_ID_VARIALBE = "slotId";

    /**
     * {@value}
     */
    public static final String ASSIGNED_VARIABLE = "assigned";

    /**
     * {@value}
     */
    public static final String SERIALNUMBER_VARIABLE = "serialnumber";

    /**
     * {@value}
     */
    public static final String SETTINGS_XML_VARIABLE = "settingsXml";

    // max length of configuration per slot
    private static final int MAXLENGTH_SLOTCONFIG = 64;

    // max length of settings XML
    private static final int MAXLENGTH_SETTINGSXML = 1024;

    /**
     * Shared by every instance of this provider and stays null until the first getDescription call
     * fills it.
     */
    private static IDeviceDescription ms_sysoDescription;

    /**
     * Neither deviceInfo nor sddReader is read, so every device gets the same description object
     * once the shared field is set.
     */
    @Override
    public IDeviceDescription getDescription(IDeviceInfo deviceInfo, ISDDReader sddReader) throws IOException
    {
        // Lazy initialisation: the first call builds the description, and later calls reuse the
        // stored object instead of rebuilding the type tree.
        if (ms_sysoDescription == null)
            ms_sysoDescription = createDeviceDescription();
        return ms_sysoDescription;
    }

    /**
     * SystemIdent holds Name with up to 14 characters and Version with up to 20. slotConfig is a
     * variable-length array of up to MAXLENGTH_SLOTCONFIG (64) entries, so it may hold anywhere
     * from 0 to 64 slots. Each entry holds slotId, serialnumber, ident/name and ident/version with
     * up to 32 characters each, a boolean assigned that defaults to false, and settingsXml with up
     * to MAXLENGTH_SETTINGSXML (1024) characters. Every string is variable length and defaults to
     * an empty string. The nested struct is named IDENT_VARIABLE, which is what makes the
     * IDENT_NAME_CHILD and IDENT_VERSION_CHILD paths resolve.
     */
    private static IDeviceDescription createDeviceDescription()
    {
        // SystemIdent that specifies DeviceIdent
        IVariableType l_systemIdent = new VariableType.Builder(SYSTEMIDENT_VARIABLE, -1,
            new StructType.Builder()
                .element(new BasicTypeType.Builder(new StringType.Builder(14).defaultValue("").fixedLength(false).build()).name(
                    SYSTEMIDENT_NAME_VARIABLE).build())
                .element(new BasicTypeType.Builder(new StringType.Builder(20).defaultValue("").fixedLength(false).build()).name(
                    SYSTEMIDENT_VERSION_VARIABLE).build()).build()).build();

        // slot config describing the installed components
        IVariableType l_slotConfig = new VariableType.Builder(SLOT_CONFIG_VARIABLE, -1,
            new ArrayType.Builder(
                MAXLENGTH_SLOTCONFIG,
                new StructType.Builder().element(
                    new BasicTypeType.Builder(new StringType.Builder(32).defaultValue("").fixedLength(false).build()).name(
                        SLOT_ID_VARIALBE).build()).element(
                    new BasicTypeType.Builder(new BooleanType.Builder().defaultValue(false).build()).name(ASSIGNED_VARIABLE).build()).element(
                    new BasicTypeType.Builder(new StringType.Builder(32).defaultValue("").fixedLength(false).build()).name(
                        SERIALNUMBER_VARIABLE).build()).element(
                    new StructType.Builder().element(
                        new BasicTypeType.Builder(new StringType.Builder(32).defaultValue("").fixedLength(false).build()).name(
                            IDENT_NAME_VARIABLE).build()).element(
                        new BasicTypeType.Builder(new StringType.Builder(32).defaultValue("").fixedLength(false).build()).name(
                            IDENT_VERSION_VARIABLE).build()).name(IDENT_VARIABLE).build()).element(
                    new BasicTypeType.Builder(new StringType.Builder(MAXLENGTH_SETTINGSXML).defaultValue("").fixedLength(false).build()).name(
                        SETTINGS_XML_VARIABLE).build())
                    .build()).fixedLength(false).build()).defaultValue("").build();

        // The description is identified as SOPASSystemsBlock 1.0 and lists SystemIdent before
        // slotConfig.
        return new de.galrivio.sopas.scl.DeviceDescription.Builder(new DeviceIdent("SOPASSystemsBlock", "1.0")).variable(
            l_systemIdent).variable(l_slotConfig).build();
    }

}
