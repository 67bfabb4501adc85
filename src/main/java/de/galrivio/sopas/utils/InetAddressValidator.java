package de.galrivio.sopas.utils;

import java.util.StringTokenizer;

/**
 * Utility to test if a String contains a valid IP-address.
 *
 */
public final class InetAddressValidator
{
    private static final String DOT = ".";
    private static final int NUMBER_OF_TUPELS = 4;

    /**
     * Private.
     */
    private InetAddressValidator()
    {
    }

    /**
     * Validate if an IPv4 address is valid.
     *
     * @param address is an ip address
     *
     * @return <code>true</code> if the address is valid, otherwise <code>false</code>
     */
    public static boolean validate(String address)
    {
        boolean l_ret = false;

        if (address != null && address.length() != 0)
        {
            Character l_lastDigit = address.charAt(address.length() - 1);
            // StringTokenizer skips empty tokens, so "1.2.3.4." would count four parts. Requiring
            // a final digit rejects that trailing dot.
            if (Character.isDigit(l_lastDigit) && !address.startsWith(DOT) && !address.contains(DOT + DOT))
            {
                StringTokenizer l_tok = new StringTokenizer(address, DOT);

                if (l_tok.countTokens() == NUMBER_OF_TUPELS)
                {
                    for (int i = 0; i < NUMBER_OF_TUPELS; i++)
                    {
                        try
                        {
                            int l_tupel = Integer.parseInt(l_tok.nextToken());

                            // Each part must lie in 0..255. Any non-numeric part leads to the
                            // catch and returns false.
                            if ((l_tupel < 0) || (l_tupel > 255))
                            {
                                return l_ret;
                            }
                        }
                        catch (NumberFormatException e)
                        {
                            return l_ret;
                        }
                    }

                    l_ret = true;
                }
            }
        }
        return l_ret;
    }

}
