package de.galrivio.hiperface.types;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TypeTest {

    @Test
    public void decodesTheFieldsByTheRulesOfTheEncoderFamily() {
        // DFS60I keeps its connector letter at index 11; its "S4" is a face mount 10 x 19 mm
        Type l_dfs60i = new Type("DFS60I-S4PAC0000");
        assertEquals(EncoderType.DFS60I, l_dfs60i.getEncoder());
        assertEquals(SupplyVoltage.VOLTAGE_4_5_TO_32, l_dfs60i.getSupplyVoltage());
        assertEquals(MechanicalInterface.FACE_MOUNT_FLANGE_10_X_19MM, l_dfs60i.getMechanicalInterface());
        assertEquals(ConnectorPlug.CONNECTOR_M12_8PIN_RADIAL, l_dfs60i.getConnectorPlug());

        // the same code "S4" is another flange for AHX36, and its connector is at index 10
        Type l_ahx36 = new Type("AHS36A-S4PC000000");
        assertEquals(EncoderType.AHX36, l_ahx36.getEncoder());
        assertEquals(MechanicalInterface.FACE_MOUNT_FLANGE_10_X_12MM, l_ahx36.getMechanicalInterface());
        assertEquals(ConnectorPlug.CONNECTOR_M12_8PIN_UNIVERSAL, l_ahx36.getConnectorPlug());

        // other families: 'U' is 4.5 to 5.5 V, "B1" a servo mount, 'Z' the special connector
        Type l_dfs60b = new Type("DFS60B-B1UZ00000");
        assertEquals(EncoderType.DFS60B, l_dfs60b.getEncoder());
        assertEquals(SupplyVoltage.VOLTAGE_4_5_TO_5_5, l_dfs60b.getSupplyVoltage());
        assertEquals(MechanicalInterface.SERVO_MOUNT_1_4_INCH_SOLID_W_FLAT, l_dfs60b.getMechanicalInterface());
        assertEquals(ConnectorPlug.SPECIAL_CONNECTOR, l_dfs60b.getConnectorPlug());
    }

    @Test
    public void unknownCodesDecodeAsUnknown() {
        Type l_type = new Type("DFS60B-QQUX00000");
        assertEquals(SupplyVoltage.VOLTAGE_4_5_TO_5_5, l_type.getSupplyVoltage());
        assertEquals(MechanicalInterface.UNKNOWN, l_type.getMechanicalInterface());
        assertEquals(ConnectorPlug.UNKNOWN, l_type.getConnectorPlug());
        assertEquals(SupplyVoltage.UNKNOWN, new Type("XYZ123-AB?C0000").getSupplyVoltage());
    }
}
