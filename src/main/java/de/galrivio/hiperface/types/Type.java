/*
 * Decodes a product type string into supply voltage, mechanical interface, connector plug and
 * single/multi-turn values by reading characters at fixed positions. The constructor stores the
 * string and derives an encoder family from it once, through EncoderType.fromTypeString. The three
 * decoding getters branch on that family first, because the same character can mean different
 * things in different families. Nothing is validated up front: each getter slices the string on
 * demand, maps codes missing from its table to an UNKNOWN constant, and throws
 * StringIndexOutOfBoundsException when the string is too short for the position it reads.
 */
package de.galrivio.hiperface.types;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Both fields are final and set only in the constructor, so getters may be called in any order and
 * repeatedly with the same result; equals is not overridden, so two instances built from the same
 * string are unequal unless getTypeString() results are compared.
 */
public class Type {
    /**
     * Used only by getMechanicalInterface, at FINE level, so its messages appear only when this
     * logger or a parent is configured for FINE or lower.
     */
    private static final Logger LOG = Logger.getLogger(Type.class.getName());

    /**
     * All positional reads (zero-based indexes 7 through 11) and the prefix test in isMultiTurn
     * work on this value.
     */
    private final String m_type;
    /**
     * Decides which lookup table each decoding getter uses and, for getConnectorPlug, which
     * character position is read.
     */
    private final EncoderType m_encoder;

    /**
     * No length or null check happens here beyond whatever EncoderType.fromTypeString does; a
     * string too short for a later getter fails only when that getter runs.
     */
    public Type(String typeString) {
        // Stored as given, with no trimming or case change, so a leading space would shift every
        // fixed position and every decoder would read the wrong characters.
        m_type = typeString;
        // Deriving the family once here keeps all three decoders agreeing on the same family for
        // the lifetime of the object.
        m_encoder = EncoderType.fromTypeString(typeString);
    }

    /**
     * Reads the single character at zero-based index 9 and maps it through a family-specific
     * table; the string needs at least 10 characters or charAt throws
     * StringIndexOutOfBoundsException.
     */
    public SupplyVoltage getSupplyVoltage() {
        char l_supplyVoltage = m_type.charAt(9);

        SupplyVoltage voltage;
        // AHX36 has its own small table; every other family uses the larger one below, and results
        // can differ: 'A' gives VOLTAGE_4_5_TO_32 here but VOLTAGE_4_5_TO_5_5 in the other table.
        if (EncoderType.AHX36 == m_encoder) {
            // Matching is case-sensitive, so a lowercase 'a' at index 9 falls to the default and
            // yields UNKNOWN.
            switch (l_supplyVoltage) {
                case 'A':
                    voltage = SupplyVoltage.VOLTAGE_4_5_TO_32;
                    break;
                case 'P':
                    voltage = SupplyVoltage.VOLTAGE_4_5_TO_32;
                    break;
                // Any other code for this family, such as 'C', which is valid in the other table,
                // yields UNKNOWN rather than an exception.
                default:
                    voltage = SupplyVoltage.UNKNOWN;
            }
        } else {
            // This table is many-to-one: 'C', 'E', 'V' and 'W' all give VOLTAGE_10_TO_32, and 'A'
            // and 'U' both give VOLTAGE_4_5_TO_5_5, so a result cannot be turned back into a
            // unique code.
            switch (l_supplyVoltage) {
                case 'A':
                    voltage = SupplyVoltage.VOLTAGE_4_5_TO_5_5;
                    break;
                case 'C':
                    voltage = SupplyVoltage.VOLTAGE_10_TO_32;
                    break;
                case 'E':
                    voltage = SupplyVoltage.VOLTAGE_10_TO_32;
                    break;
                case 'K':
                    voltage = SupplyVoltage.VOLTAGE_4_5_TO_32;
                    break;
                case 'L':
                    voltage = SupplyVoltage.VOLTAGE_4_5_TO_32;
                    break;
                case 'M':
                    voltage = SupplyVoltage.VOLTAGE_4_5_TO_32;
                    break;
                case 'P':
                    voltage = SupplyVoltage.VOLTAGE_4_5_TO_32;
                    break;
                case 'R':
                    voltage = SupplyVoltage.VOLTAGE_4_5_TO_32;
                    break;
                case 'S':
                    voltage = SupplyVoltage.VOLTAGE_4_5_TO_32;
                    break;
                case 'T':
                    voltage = SupplyVoltage.VOLTAGE_4_5_TO_32;
                    break;
                case 'U':
                    voltage = SupplyVoltage.VOLTAGE_4_5_TO_5_5;
                    break;
                case 'V':
                    voltage = SupplyVoltage.VOLTAGE_10_TO_32;
                    break;
                case 'W':
                    voltage = SupplyVoltage.VOLTAGE_10_TO_32;
                    break;
                case 'Z':
                    voltage = SupplyVoltage.VOLTAGE_4_5_TO_32;
                    break;
                // Unlisted letters, digits and punctuation all land here, so callers must handle
                // UNKNOWN rather than expect an exception for a bad code.
                default:
                    voltage = SupplyVoltage.UNKNOWN;
            }
        }

        return voltage;
    }

    /**
     * Returns the exact string given to the constructor, which need not be a decodable type
     * string.
     */
    public String getTypeString() {
        return m_type;
    }

    /**
     * Delegating to getTypeString makes the printed or logged form of a Type identical to its
     * input string.
     */
    @Override
    public String toString() {
        return this.getTypeString();
    }

    /**
     * The same value the decoding getters branch on, fixed at construction.
     */
    public EncoderType getEncoder() {
        return m_encoder;
    }

    /**
     * Takes the two characters at zero-based indexes 7 and 8 and compares them, case-sensitively,
     * against the current family's codes, returning the first exact match. The string needs at
     * least 9 characters or substring throws StringIndexOutOfBoundsException.
     */
    public MechanicalInterface getMechanicalInterface() {
        // Worked example: if characters 7 and 8 are 'B' and '1', this gives "B1", which the first
        // branch maps to BLIND_HOLLOW_SHAFT_PLASTIC_6MM but the last branch maps to
        // SERVO_MOUNT_1_4_INCH_SOLID_W_FLAT, so the family test must come before any code
        // comparison.
        String l_mechanicalInterface = m_type.substring(7, 9);

        // Both messages are logged on every call, before any branch, so FINE output shows the
        // family and raw code even when the result turns out UNKNOWN.
        LOG.log(Level.FINE, "Encoder Type: " + m_encoder);
        LOG.log(Level.FINE, "Mechanical Interface Type: " + l_mechanicalInterface);
        // The same three-family test appears in getConnectorPlug; a family added to this group
        // must be added there too, or the two decoders will use different tables for one string.
        if ((EncoderType.DFS2X == m_encoder) || (EncoderType.DFS60I == m_encoder) || (EncoderType.DFS60R == m_encoder)) {
            // Here 'B' codes map to blind hollow shafts and 'T' codes to through hollow shafts;
            // digits 1 to 9 select plastic and letters A to H then J select metal, in the same
            // size order, so "B1" and "BA" are both 6MM.
            if (l_mechanicalInterface.equals("22")) {
                return MechanicalInterface.MI_2_WHEELS_O_RING_NBR70;
            } else if (l_mechanicalInterface.equals("B1")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_PLASTIC_6MM;
            } else if (l_mechanicalInterface.equals("B2")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_PLASTIC_8MM;
            } else if (l_mechanicalInterface.equals("B3")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_PLASTIC_3_8TH_INCH;
            } else if (l_mechanicalInterface.equals("B4")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_PLASTIC_10MM;
            } else if (l_mechanicalInterface.equals("B5")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_PLASTIC_12MM;
            } else if (l_mechanicalInterface.equals("B6")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_PLASTIC_1_2F_INCH;
            } else if (l_mechanicalInterface.equals("B7")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_PLASTIC_14MM;
            } else if (l_mechanicalInterface.equals("B8")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_PLASTIC_15MM;
            } else if (l_mechanicalInterface.equals("B9")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_PLASTIC_5_8TH_INCH;
            } else if (l_mechanicalInterface.equals("BA")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_METAL_6MM;
            } else if (l_mechanicalInterface.equals("BB")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_METAL_8MM;
            } else if (l_mechanicalInterface.equals("BC")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_METAL_3_8TH_INCH;
            } else if (l_mechanicalInterface.equals("BD")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_METAL_10MM;
            } else if (l_mechanicalInterface.equals("BE")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_METAL_12MM;
            } else if (l_mechanicalInterface.equals("BF")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_METAL_1_2F_INCH;
            } else if (l_mechanicalInterface.equals("BG")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_METAL_14MM;
            } else if (l_mechanicalInterface.equals("BH")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_METAL_15MM;
            } else if (l_mechanicalInterface.equals("BJ")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_METAL_5_8TH_INCH;
            } else if (l_mechanicalInterface.equals("S1")) {
                return MechanicalInterface.SERVO_FLANGE_6_X_10MM;
            } else if (l_mechanicalInterface.equals("S4")) {
                return MechanicalInterface.FACE_MOUNT_FLANGE_10_X_19MM;
            } else if (l_mechanicalInterface.equals("T1")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_PLASTIC_6MM;
            } else if (l_mechanicalInterface.equals("T2")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_PLASTIC_8MM;
            } else if (l_mechanicalInterface.equals("T3")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_PLASTIC_3_8TH_INCH;
            } else if (l_mechanicalInterface.equals("T4")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_PLASTIC_10MM;
            } else if (l_mechanicalInterface.equals("T5")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_PLASTIC_12MM;
            } else if (l_mechanicalInterface.equals("T6")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_PLASTIC_1_2F_INCH;
            } else if (l_mechanicalInterface.equals("T7")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_PLASTIC_14MM;
            } else if (l_mechanicalInterface.equals("T8")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_PLASTIC_15MM;
            } else if (l_mechanicalInterface.equals("T9")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_PLASTIC_5_8TH_INCH;
            } else if (l_mechanicalInterface.equals("TA")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_METAL_6MM;
            } else if (l_mechanicalInterface.equals("TB")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_METAL_8MM;
            } else if (l_mechanicalInterface.equals("TC")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_METAL_3_8TH_INCH;
            } else if (l_mechanicalInterface.equals("TD")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_METAL_10MM;
            } else if (l_mechanicalInterface.equals("TE")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_METAL_12MM;
            } else if (l_mechanicalInterface.equals("TF")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_METAL_1_2F_INCH;
            } else if (l_mechanicalInterface.equals("TG")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_METAL_14MM;
            } else if (l_mechanicalInterface.equals("TH")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_METAL_15MM;
            } else if (l_mechanicalInterface.equals("TJ")) {
                return MechanicalInterface.THROUGH_HOLLOW_SHAFT_METAL_5_8TH_INCH;
            }
        } else if (EncoderType.AHX36 == m_encoder) {
            // Every test is an exact string match on distinct codes, so the unsorted order of
            // these tests does not change the result; "BA" to "BD" return the same metal
            // blind-shaft constants as the first family, while "BK" exists only here.
            if (l_mechanicalInterface.equals("SC")) {
                return MechanicalInterface.FACE_MOUNT_FLANGE_10MM_TO_60MM_ADAPT;
            } else if (l_mechanicalInterface.equals("S1")) {
                return MechanicalInterface.SERVO_FLANGE_6_X_12MM;
            } else if (l_mechanicalInterface.equals("SD")) {
                return MechanicalInterface.SERVO_FLANGE_6MM_TO_1_25M_WIRE_ADAPT;
            } else if (l_mechanicalInterface.equals("S9")) {
                return MechanicalInterface.SERVO_FLANGE_8_X_10MM;
            } else if (l_mechanicalInterface.equals("S2")) {
                return MechanicalInterface.SERVO_FLANGE_10_X_10MM;
            } else if (l_mechanicalInterface.equals("SA")) {
                return MechanicalInterface.SERVO_FLANGE_1_4_INCH;
            } else if (l_mechanicalInterface.equals("SB")) {
                return MechanicalInterface.SERVO_FLANGE_3_8_INCH;
            } else if (l_mechanicalInterface.equals("S3")) {
                return MechanicalInterface.FACE_MOUNT_FLANGE_6_X_19MM;
            } else if (l_mechanicalInterface.equals("S5")) {
                return MechanicalInterface.FACE_MOUNT_FLANGE_8_X_19MM;
            } else if (l_mechanicalInterface.equals("S4")) {
                return MechanicalInterface.FACE_MOUNT_FLANGE_10_X_12MM;
            } else if (l_mechanicalInterface.equals("S8")) {
                return MechanicalInterface.FACE_MOUNT_FLANGE_1_4_INCH;
            } else if (l_mechanicalInterface.equals("S7")) {
                return MechanicalInterface.FACE_MOUNT_FLANGE_3_8_INCH;
            } else if (l_mechanicalInterface.equals("BA")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_METAL_6MM;
            } else if (l_mechanicalInterface.equals("BB")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_METAL_8MM;
            } else if (l_mechanicalInterface.equals("BC")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_METAL_3_8TH_INCH;
            } else if (l_mechanicalInterface.equals("BD")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_METAL_10MM;
            } else if (l_mechanicalInterface.equals("BK")) {
                return MechanicalInterface.BLIND_HOLLOW_SHAFT_METAL_1_4TH_INCH;
            }
        } else {
            // Codes form a grid: the first character picks a mounting group (A, B, C, D, E, F, G,
            // H or Z) and the second picks the shaft, with 0 the plain mount, 1 to 9 the same
            // shaft variants in every group, and Z a special shaft. For example "C3" and "D3" are
            // the 6MM_SOLID_W_FLAT variants of the 42MM_BC and 48MM_BC servo mounts.
            if (l_mechanicalInterface.equals("A0")) {
                return MechanicalInterface.SQUARE_FLANGE;
            } else if (l_mechanicalInterface.equals("A1")) {
                return MechanicalInterface.SQUARE_FLANGE_1_4_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("A2")) {
                return MechanicalInterface.SQUARE_FLANGE_3_8_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("A3")) {
                return MechanicalInterface.SQUARE_FLANGE_6MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("A4")) {
                return MechanicalInterface.SQUARE_FLANGE_10MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("A5")) {
                return MechanicalInterface.SQUARE_FLANGE_1_4_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("A6")) {
                return MechanicalInterface.SQUARE_FLANGE_3_8_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("A7")) {
                return MechanicalInterface.SQUARE_FLANGE_6MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("A8")) {
                return MechanicalInterface.SQUARE_FLANGE_10MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("A9")) {
                return MechanicalInterface.SQUARE_FLANGE_3_8_INCH_SOLID_W_DOUBLE_FLAT;
            } else if (l_mechanicalInterface.equals("AZ")) {
                return MechanicalInterface.SQUARE_FLANGE_SPECIAL_MECHANICAL_SHAFT;
            } else if (l_mechanicalInterface.equals("B0")) {
                return MechanicalInterface.SERVO_MOUNT;
            } else if (l_mechanicalInterface.equals("B1")) {
                return MechanicalInterface.SERVO_MOUNT_1_4_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("B2")) {
                return MechanicalInterface.SERVO_MOUNT_3_8_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("B3")) {
                return MechanicalInterface.SERVO_MOUNT_6MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("B4")) {
                return MechanicalInterface.SERVO_MOUNT_10MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("B5")) {
                return MechanicalInterface.SERVO_MOUNT_1_4_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("B6")) {
                return MechanicalInterface.SERVO_MOUNT_3_8_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("B7")) {
                return MechanicalInterface.SERVO_MOUNT_6MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("B8")) {
                return MechanicalInterface.SERVO_MOUNT_10MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("B9")) {
                return MechanicalInterface.SERVO_MOUNT_3_8_INCH_SOLID_W_DOUBLE_FLAT;
            } else if (l_mechanicalInterface.equals("BZ")) {
                return MechanicalInterface.SERVO_MOUNT_SPECIAL_MECHANICAL_SHAFT;
            } else if (l_mechanicalInterface.equals("C0")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_42MM_BC;
            } else if (l_mechanicalInterface.equals("C1")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_42MM_BC_1_4_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("C2")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_42MM_BC_3_8_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("C3")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_42MM_BC_6MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("C4")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_42MM_BC_10MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("C5")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_42MM_BC_1_4_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("C6")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_42MM_BC_3_8_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("C7")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_42MM_BC_6MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("C8")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_42MM_BC_10MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("C9")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_42MM_BC_3_8_INCH_SOLID_W_DOUBLE_FLAT;
            } else if (l_mechanicalInterface.equals("CZ")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_42MM_BC_SPECIAL_MECHANICAL_SHAFT;
            } else if (l_mechanicalInterface.equals("D0")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_48MM_BC;
            } else if (l_mechanicalInterface.equals("D1")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_48MM_BC_1_4_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("D2")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_48MM_BC_3_8_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("D3")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_48MM_BC_6MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("D4")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_48MM_BC_10MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("D5")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_48MM_BC_1_4_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("D6")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_48MM_BC_3_8_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("D7")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_48MM_BC_6MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("D8")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_48MM_BC_10MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("D9")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_48MM_BC_3_8_INCH_SOLID_W_DOUBLE_FLAT;
            } else if (l_mechanicalInterface.equals("DZ")) {
                return MechanicalInterface.SERVO_MOUNT_METRIC_48MM_BC_SPECIAL_MECHANICAL_SHAFT;
            } else if (l_mechanicalInterface.equals("E0")) {
                return MechanicalInterface.SERVO_FLANGE_70MM_DIAMETER_FLANGE;
            } else if (l_mechanicalInterface.equals("E1")) {
                return MechanicalInterface.SERVO_FLANGE_70MM_DIAMETER_FLANGE_1_4_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("E2")) {
                return MechanicalInterface.SERVO_FLANGE_70MM_DIAMETER_FLANGE_3_8_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("E3")) {
                return MechanicalInterface.SERVO_FLANGE_70MM_DIAMETER_FLANGE_6MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("E4")) {
                return MechanicalInterface.SERVO_FLANGE_70MM_DIAMETER_FLANGE_10MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("E5")) {
                return MechanicalInterface.SERVO_FLANGE_70MM_DIAMETER_FLANGE_1_4_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("E6")) {
                return MechanicalInterface.SERVO_FLANGE_70MM_DIAMETER_FLANGE_3_8_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("E7")) {
                return MechanicalInterface.SERVO_FLANGE_70MM_DIAMETER_FLANGE_6MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("E8")) {
                return MechanicalInterface.SERVO_FLANGE_70MM_DIAMETER_FLANGE_10MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("E9")) {
                return MechanicalInterface.SERVO_FLANGE_70MM_DIAMETER_FLANGE_3_8_INCH_SOLID_W_DOUBLE_FLAT;
            } else if (l_mechanicalInterface.equals("EZ")) {
                return MechanicalInterface.SERVO_FLANGE_70MM_DIAMETER_FLANGE_SPECIAL_MECHANICAL_SHAFT;
            } else if (l_mechanicalInterface.equals("F0")) {
                return MechanicalInterface.SERVO_MOUNT_90MM_FLANGE;
            } else if (l_mechanicalInterface.equals("F1")) {
                return MechanicalInterface.SERVO_MOUNT_90MM_FLANGE_1_4_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("F2")) {
                return MechanicalInterface.SERVO_MOUNT_90MM_FLANGE_3_8_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("F3")) {
                return MechanicalInterface.SERVO_MOUNT_90MM_FLANGE_6MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("F4")) {
                return MechanicalInterface.SERVO_MOUNT_90MM_FLANGE_10MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("F5")) {
                return MechanicalInterface.SERVO_MOUNT_90MM_FLANGE_1_4_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("F6")) {
                return MechanicalInterface.SERVO_MOUNT_90MM_FLANGE_3_8_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("F7")) {
                return MechanicalInterface.SERVO_MOUNT_90MM_FLANGE_6MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("F8")) {
                return MechanicalInterface.SERVO_MOUNT_90MM_FLANGE_10MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("F9")) {
                return MechanicalInterface.SERVO_MOUNT_90MM_FLANGE_3_8_INCH_SOLID_W_DOUBLE_FLAT;
            } else if (l_mechanicalInterface.equals("FZ")) {
                return MechanicalInterface.SERVO_MOUNT_90MM_FLANGE_SPECIAL_MECHANICAL_SHAFT;
            } else if (l_mechanicalInterface.equals("G0")) {
                return MechanicalInterface.SERVO_MOUNT_WITHOUT_FACE_HOLES;
            } else if (l_mechanicalInterface.equals("G1")) {
                return MechanicalInterface.SERVO_MOUNT_WITHOUT_FACE_HOLES_1_4_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("G2")) {
                return MechanicalInterface.SERVO_MOUNT_WITHOUT_FACE_HOLES_3_8_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("G3")) {
                return MechanicalInterface.SERVO_MOUNT_WITHOUT_FACE_HOLES_6MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("G4")) {
                return MechanicalInterface.SERVO_MOUNT_WITHOUT_FACE_HOLES_10MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("G5")) {
                return MechanicalInterface.SERVO_MOUNT_WITHOUT_FACE_HOLES_1_4_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("G6")) {
                return MechanicalInterface.SERVO_MOUNT_WITHOUT_FACE_HOLES_3_8_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("G7")) {
                return MechanicalInterface.SERVO_MOUNT_WITHOUT_FACE_HOLES_6MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("G8")) {
                return MechanicalInterface.SERVO_MOUNT_WITHOUT_FACE_HOLES_10MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("G9")) {
                return MechanicalInterface.SERVO_MOUNT_WITHOUT_FACE_HOLES_3_8_INCH_SOLID_W_DOUBLE_FLAT;
            } else if (l_mechanicalInterface.equals("GZ")) {
                return MechanicalInterface.SERVO_MOUNT_WITHOUT_FACE_HOLES_SPECIAL_MECHANICAL_SHAFT;
            } else if (l_mechanicalInterface.equals("H0")) {
                return MechanicalInterface.PY_TACHOMETER_MOUNT;
            } else if (l_mechanicalInterface.equals("H1")) {
                return MechanicalInterface.PY_TACHOMETER_MOUNT_1_4_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("H2")) {
                return MechanicalInterface.PY_TACHOMETER_MOUNT_3_8_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("H3")) {
                return MechanicalInterface.PY_TACHOMETER_MOUNT_6MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("H4")) {
                return MechanicalInterface.PY_TACHOMETER_MOUNT_10MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("H5")) {
                return MechanicalInterface.PY_TACHOMETER_MOUNT_1_4_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("H6")) {
                return MechanicalInterface.PY_TACHOMETER_MOUNT_3_8_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("H7")) {
                return MechanicalInterface.PY_TACHOMETER_MOUNT_6MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("H8")) {
                return MechanicalInterface.PY_TACHOMETER_MOUNT_10MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("H9")) {
                return MechanicalInterface.PY_TACHOMETER_MOUNT_3_8_INCH_SOLID_W_DOUBLE_FLAT;
            } else if (l_mechanicalInterface.equals("HZ")) {
                return MechanicalInterface.PY_TACHOMETER_MOUNT_SPECIAL_MECHANICAL_SHAFT;
            } else if (l_mechanicalInterface.equals("Z0")) {
                return MechanicalInterface.SPECIAL_MECHANICAL_MOUNTING;
            } else if (l_mechanicalInterface.equals("Z1")) {
                return MechanicalInterface.SPECIAL_MECHANICAL_MOUNTING_1_4_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("Z2")) {
                return MechanicalInterface.SPECIAL_MECHANICAL_MOUNTING_3_8_INCH_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("Z3")) {
                return MechanicalInterface.SPECIAL_MECHANICAL_MOUNTING_6MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("Z4")) {
                return MechanicalInterface.SPECIAL_MECHANICAL_MOUNTING_10MM_SOLID_W_FLAT;
            } else if (l_mechanicalInterface.equals("Z5")) {
                return MechanicalInterface.SPECIAL_MECHANICAL_MOUNTING_1_4_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("Z6")) {
                return MechanicalInterface.SPECIAL_MECHANICAL_MOUNTING_3_8_INCH_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("Z7")) {
                return MechanicalInterface.SPECIAL_MECHANICAL_MOUNTING_6MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("Z8")) {
                return MechanicalInterface.SPECIAL_MECHANICAL_MOUNTING_10MM_SOLID_NO_FLAT;
            } else if (l_mechanicalInterface.equals("Z9")) {
                return MechanicalInterface.SPECIAL_MECHANICAL_MOUNTING_3_8_INCH_SOLID_W_DOUBLE_FLAT;
            } else if (l_mechanicalInterface.equals("ZZ")) {
                return MechanicalInterface.SPECIAL_MECHANICAL_MOUNTING_SPECIAL_MECHANICAL_SHAFT;
            }
        }

        // Reached when the code is not in the current family's list, for example "T1" for AHX36 or
        // "22" for the last table; no exception is thrown for an unknown code.
        return MechanicalInterface.UNKNOWN;
    }

    /**
     * Unlike the other decoders, the position read depends on the family: index 11 for DFS2X,
     * DFS60I and DFS60R, index 10 for all others. The string therefore needs at least 12
     * characters for the first group and 11 for the rest, or charAt throws
     * StringIndexOutOfBoundsException.
     */
    public ConnectorPlug getConnectorPlug() {
        ConnectorPlug plug;
        if ((m_encoder == EncoderType.DFS2X) || (EncoderType.DFS60I == m_encoder) || (EncoderType.DFS60R == m_encoder)) {
            // For these three families no method in this class reads the character at index 10,
            // since the plug code sits one position further on.
            char l_connectorPlug = m_type.charAt(11);
            switch (l_connectorPlug) {
                case 'C':
                    plug = ConnectorPlug.CONNECTOR_M12_8PIN_RADIAL;
                    break;
                case 'E':
                    plug = ConnectorPlug.CONNECTOR_MS_7PIN_RADIAL;
                    break;
                case 'F':
                    plug = ConnectorPlug.CONNECTOR_MS_6PIN_RADIAL;
                    break;
                case 'D':
                    plug = ConnectorPlug.CONNECTOR_MS_10PIN_RADIAL;
                    break;
                // The 'J' to 'P' letters select cable lengths but not in increasing order: 'O'
                // gives CABLE_10M_RADIAL while 'P' gives CABLE_9M_RADIAL.
                case 'J':
                    plug = ConnectorPlug.CABLE_0_5M_RADIAL;
                    break;
                case 'K':
                    plug = ConnectorPlug.CABLE_1_0M_RADIAL;
                    break;
                case 'L':
                    plug = ConnectorPlug.CABLE_1_5M_RADIAL;
                    break;
                case 'M':
                    plug = ConnectorPlug.CABLE_3M_RADIAL;
                    break;
                case 'N':
                    plug = ConnectorPlug.CABLE_5M_RADIAL;
                    break;
                case 'O':
                    plug = ConnectorPlug.CABLE_10M_RADIAL;
                    break;
                case 'P':
                    plug = ConnectorPlug.CABLE_9M_RADIAL;
                    break;
                case 'Z':
                    plug = ConnectorPlug.SPECIAL_CONNECTOR;
                    break;
                default:
                    plug = ConnectorPlug.UNKNOWN;
            }
        } else if (m_encoder == EncoderType.AHX36) {
            char l_connectorPlug = m_type.charAt(10);
            switch (l_connectorPlug) {
                case 'C':
                    plug = ConnectorPlug.CONNECTOR_M12_8PIN_UNIVERSAL;
                    break;
                case 'J':
                    plug = ConnectorPlug.CABLE_8_CORE_UNIVERSAL_0_5M;
                    break;
                case 'K':
                    plug = ConnectorPlug.CABLE_8_CORE_UNIVERSAL_1_5M;
                    break;
                case 'L':
                    plug = ConnectorPlug.CABLE_8_CORE_UNIVERSAL_3M;
                    break;
                case 'M':
                    plug = ConnectorPlug.CABLE_8_CORE_UNIVERSAL_5M;
                    break;
                default:
                    plug = ConnectorPlug.UNKNOWN;
            }
        } else {
            // The remaining families read the same index as AHX36 but accept more codes: 'A' to
            // 'D' give M23 and M12 connectors in radial or axial form, and 'N' gives
            // CABLE_8_CORE_UNIVERSAL_10M, which the AHX36 table lacks.
            char l_connectorPlug = m_type.charAt(10);
            switch (l_connectorPlug) {
                case 'A':
                    plug = ConnectorPlug.CONNECTOR_M23_12PIN_RADIAL;
                    break;
                case 'B':
                    plug = ConnectorPlug.CONNECTOR_M23_12PIN_AXIAL;
                    break;
                case 'C':
                    plug = ConnectorPlug.CONNECTOR_M12_8PIN_RADIAL;
                    break;
                case 'D':
                    plug = ConnectorPlug.CONNECTOR_M12_8PIN_AXIAL;
                    break;
                case 'Z':
                    // 'Z' is the special-connector code, as in the first family.
                    plug = ConnectorPlug.SPECIAL_CONNECTOR;
                    break;
                // 'J' to 'M' return the same four constants as in the AHX36 table, so the two
                // index-10 tables agree on these codes.
                case 'J':
                    plug = ConnectorPlug.CABLE_8_CORE_UNIVERSAL_0_5M;
                    break;
                case 'K':
                    plug = ConnectorPlug.CABLE_8_CORE_UNIVERSAL_1_5M;
                    break;
                case 'L':
                    plug = ConnectorPlug.CABLE_8_CORE_UNIVERSAL_3M;
                    break;
                case 'M':
                    plug = ConnectorPlug.CABLE_8_CORE_UNIVERSAL_5M;
                    break;
                case 'N':
                    plug = ConnectorPlug.CABLE_8_CORE_UNIVERSAL_10M;
                    break;
                // As in the other two tables, an unlisted character such as 'E', which is valid
                // only in the first family, gives UNKNOWN.
                default:
                    plug = ConnectorPlug.UNKNOWN;
            }
        }
        // plug is assigned on every path of every switch, each default included, which is what
        // lets it be declared without an initial value.
        return plug;
    }

    /**
     * Decided only by the first three characters, not by m_encoder: true only when the string
     * starts with "AFM" or "AHM", case-sensitively. Strings shorter than three characters simply
     * give false, so neither turn check throws on length.
     */
    public boolean isMultiTurn() {
        return ((m_type.startsWith("AFM")) || (m_type.startsWith("AHM")));
    }

    public boolean isSingleTurn() {
        // The exact complement of isMultiTurn, so any string not recognised as multi-turn,
        // including a malformed one that the decoders would map to UNKNOWN, is reported as
        // single-turn.
        return !isMultiTurn();
    }
}
