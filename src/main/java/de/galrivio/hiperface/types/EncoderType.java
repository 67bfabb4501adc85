/*
 * Classifies an encoder type designation string by matching it against one regular expression per
 * family, compiled once when the enum is initialized.
 */
package de.galrivio.hiperface.types;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum EncoderType {
    AFX60A("AF[MS]60[AIR]-.{2}[MPZ].{7}|AFM60[AIR]-.{2}[KS].{7}"),
    AFX60B("AF[MS]60B-.{2}[MPZ].{7}|AFM60B-.{2}[KS].{7}"),
    AFM60A_SSI_INC("AFM60[AIR]-.{2}[LRT].{7}"),
    AFM60B_SSI_INC("AFM60B-.{2}[LRT].{7}"),
    AHX36("AH[MS]36A-.{2}P.{7}"),
    DFS60A("DFS[56][05]A-.{2}[PMZUVW].{6}"),
    DFS60B("DFS[56][05]B-.{2}[PMZUVW].{6}"),
    DFS60I("DFS[56][05]I-.{2}[PMZUVW].{6}"),
    DFS60R("DFS[56][05]R-.{2}[PMZUVW].{6}"),
    DFS2X("DFS2.A-.{2}P.{8}"),
    DFV("DFV60[AIR]-.{2}[PMZUVW].{6}"),
    VFS60A("VFS60A-.{2}P.{6}"),
    UNKNOWN(".*");

    private Pattern m_pattern;

    private EncoderType(String i_regExp) {
        m_pattern = Pattern.compile(i_regExp);
    }

    private Pattern getPattern() {
        return m_pattern;
    }

    public static EncoderType fromTypeString(String i_typeString) {
        // Patterns are tried in declaration order and the first full match wins, for example
        // AFM60A-12K1234567 matches the second alternative of AFX60A; UNKNOWN comes last so its
        // catch-all only applies when nothing specific matches.
        for (EncoderType l_type : EncoderType.values()) {
            Matcher l_matcher = l_type.getPattern().matcher(i_typeString);
            if (l_matcher.matches()) {
                return l_type;
            }
        }
        // Reached only when even UNKNOWN fails, as for input containing a line break, since .
        // excludes line terminators by default.
        assert false;
        return UNKNOWN;
    }
}
