package de.galrivio.sopas.utils;

import java.util.List;

/**
 * Immutable address of a node in a hub cascade.
 * <p>
 * Cascaded hubs are addressed via a hub-counter and a sequence of sub-addresses.
 * An empty list resolves to the root node.
 * </p>
 */
public final class HubAddress implements Comparable<HubAddress>
{
    /** Code for a blank character: 20h/32dec. */
    public static final byte BLANK = (byte) 0x20;
    /** Code for a open brace character: 7Bh/123dec. */
    public static final byte OPENBRACE = (byte) '{';
    /** Code for a close brace character: 7Dh/125dec. */
    public static final byte CLOSEBRACE = (byte) '}';

    /** The address of the root node. */
    public static final HubAddress ROOT_ADDRESS = new HubAddress(0, new int[] {});

    /** is the hub-counter. */
    private final int m_hubCounter;
    /** represents the sub addresses. */
    private final int[] m_subAddresses;

    /**
     * Create a new hub address.
     *
     * @param hubCounter
     *            is a valid hub counter.
     * @param subAddresses
     *            is a list of valid sub addresses.
     */
    private HubAddress(int hubCounter, int[] subAddresses)
    {
        Assert.evalAssertion(hubCounter >= 0);
        Assert.evalAssertion(subAddresses != null);
        Assert.evalAssertion(subAddresses.length >= 0);
        // The hub counter can never exceed the number of sub-addresses. With no sub-addresses the
        // counter is therefore 0, which is the root.
        Assert.evalAssertion(hubCounter <= subAddresses.length);

        m_hubCounter = hubCounter;
        // A private copy is kept, so later changes to the caller's array do not alter this
        // immutable address.
        m_subAddresses = new int[subAddresses.length];
        System.arraycopy(subAddresses, 0, m_subAddresses, 0, subAddresses.length);
    }

    /**
     * Creates a new HubAddress. The created address is a clone
     * of the parameter.
     *
     * @param hubCounter is a valid hub counter
     * @param subAddresses is a list of sub addresses
     * @return the new instance.
     */
    public static HubAddress create(int hubCounter, int[] subAddresses)
    {
        // Root requests share one instance. Other calls always build a new address.
        return (hubCounter == 0 && subAddresses.length == 0)
                ? ROOT_ADDRESS
                : new HubAddress(hubCounter, subAddresses);
    }

    /**
     * Creates a new HubAddress with a hub counter of <code>0</code>.
     *
     * @param subAddresses is a list of sub addresses
     * @return the new instance, {@link #ROOT_ADDRESS} for a <code>null</code> or empty list.
     *
     * @assertion each element in <code>subAddresses</code> is non-<code>null</code> instance
     *          of the {@link Integer}.
     */
    public static HubAddress create(List<Integer> subAddresses)
    {
        // Both null and empty lists map to the root. Null elements fail when they are unboxed.
        if (subAddresses == null || subAddresses.isEmpty())
        {
            return ROOT_ADDRESS;
        }

        int[] l_subAddresses = new int[subAddresses.size()];
        for (int i = 0; i < subAddresses.size(); i++)
        {
            l_subAddresses[i] = subAddresses.get(i);
        }

        return create(0, l_subAddresses);
    }

    /**
     * Extends this addresses' sub addresses by the parameter.
     *
     * @param newSubAddress
     *            is appended to the extended list of sub adresses.
     * @return a new HubAddress with this address' hub counter and sub addresses and
     *         <code>newSubAddress</code> appended.
     */
    public HubAddress extend(int newSubAddress)
    {
        int[] l_newSubAddresses = new int[m_subAddresses.length + 1];
        System.arraycopy(m_subAddresses, 0, l_newSubAddresses, 0, m_subAddresses.length);
        l_newSubAddresses[l_newSubAddresses.length - 1] = newSubAddress;

        // The hub counter is kept. Only the sub-address list grows by one.
        return create(m_hubCounter, l_newSubAddresses);
    }

    @Override
    public boolean equals(Object o)
    {
        boolean l_ret = false;

        if (this == o)
        {
            l_ret = true;
        }
        else if (o instanceof HubAddress)
        {
            if (m_hubCounter == ((HubAddress) o).m_hubCounter && m_subAddresses.length == ((HubAddress) o).m_subAddresses.length)
            {
                l_ret = true;

                for (int i = m_subAddresses.length - 1; i >= 0; i--)
                {
                    if (m_subAddresses[i] != ((HubAddress) o).m_subAddresses[i])
                    {
                        l_ret = false;
                        break;
                    }
                }
            }
        }

        return l_ret;
    }

    @Override
    public int hashCode()
    {
        int l_ret = 0;

        for (int i = m_subAddresses.length - 1; i >= 0; i--)
        {
            // For sub-addresses {1, 2} with counter 0: i=1 gives (0+2)*17 = 34, i=0 gives
            // (34+1)*17 = 595, and adding the counter gives 595. Equal addresses hash equally
            // because equals compares the same fields.
            l_ret = (l_ret + m_subAddresses[i]) * 17;
        }

        l_ret += m_hubCounter;

        return l_ret;
    }

    @Override
    public String toString()
    {
        return serialize();
    }


    /**
     * De-serialize a {@link de.galrivio.sopas.utils.HubAddress}.
     *
     * @param s is a String to de-serialize
     * @return a new <code>HubAddress</code> instance.
     *
     * @assertion s != null
     * @assertion s.charAt(0) == '{'
     * @assertion s.charAt(s.length - 1) == '}'
     * @assertion at least the hub counter and the cascading depth are given
     * @assertion cascadingDepth == number of elements in the list <code>s.split(" ")</code> - 2.
     */
    public static HubAddress deserialize(String s)
    {
        Assert.evalAssertion(s.charAt(0) == '{', "Invalid HubAddress: " + s);
        Assert.evalAssertion(s.charAt(s.length() - 1) == '}', "Invalid HubAddress: " + s);

        // The text format is "{counter depth a1 a2 ...}" in hex. Counter 1 with {4, 0x1A} is "{1 2
        // 4 1A}", the same format serialize writes.
        final String[] l_tokens = s.substring(1, s.length() - 1).split(" ");
        final int l_hubCounter = Integer.parseInt(l_tokens[0], 16);
        final int l_cascadingDepth = Integer.parseInt(l_tokens[1], 16);

        Assert.evalAssertion(l_tokens.length > 1, "Invalid HubAddress: " + s);
        Assert.evalAssertion(l_cascadingDepth == l_tokens.length - 2, "Invalid HubAddress: " + s);

        int[] l_hubAddresses = new int[l_cascadingDepth];

        for (int i = 2; i < l_tokens.length; i++)
        {
            // Hex parsing also accepts lowercase digits, so both "1a" and "1A" are read.
            l_hubAddresses[i - 2] = Integer.parseInt(l_tokens[i], 16);
        }

        return HubAddress.create(l_hubCounter, l_hubAddresses);
    }

    /**
     * Serialize a HubAddress.
     *
     * @return Serialized HubAddress
     */
    public String serialize()
    {
        StringBuffer l_ret = new StringBuffer();

        l_ret.append('{');
        l_ret.append(serializeNumber(getHubCounter()));
        l_ret.append(' ');
        l_ret.append(serializeNumber(getSubAddresses().length));

        for (int i = 0; i < getSubAddresses().length; i++)
        {
            l_ret.append(' ');
            l_ret.append(serializeNumber(getSubAddresses()[i]));
        }
        l_ret.append('}');
        return l_ret.toString();
    }

    /**
     * HexString representation.
     * @param n is the number to translate
     * @return a capitalized String
     */
    private String serializeNumber(int n)
    {
        // Uppercase hex keeps the output in one canonical form, e.g. 26 gives "1A".
        return Integer.toHexString(n).toUpperCase();
    }

    /**
     * @return the hub-counter of this address.
     */
    public int getHubCounter()
    {
        return m_hubCounter;
    }

    /**
     * @return a clone of the list of sub-addresses.
     */
    public int[] getSubAddresses()
    {
        // A copy is returned so callers cannot change the internal array.
        int[] l_ret = new int[m_subAddresses.length];
        System.arraycopy(m_subAddresses, 0, l_ret, 0, m_subAddresses.length);

        return l_ret;
    }

    /**
     * Returns the parent, which is this address without the last sub address.
     * For the root address <code>null</code> is returned; for an address with a single
     * sub address <code>ROOT_ADDRESS</code> is returned.
     *
     * @return a HubAddress instance that identifies the parent of this address.
     */
    public HubAddress getParent()
    {
        HubAddress l_ret;

        // An address with no sub-addresses is always the root, because the counter must then be 0.
        if (this.equals(ROOT_ADDRESS))
        {
            l_ret = null;
        }
        else if (m_subAddresses.length == 1)
        {
            // The parent of a one-element address is the shared root, and its hub counter is
            // dropped.
            l_ret = ROOT_ADDRESS;
        }
        else
        {
            int[] l_subAddresses = new int[m_subAddresses.length - 1];
            System.arraycopy(m_subAddresses, 0, l_subAddresses, 0, l_subAddresses.length);
            l_ret = HubAddress.create(Math.min(this.getHubCounter(), l_subAddresses.length), l_subAddresses);
        }

        return l_ret;
    }

    /**
     * Compares this to another <code>HubAddress</code> instance. If an instance is a child
     * or a cousin, it is larger then an instance that is a prent or a grandparent of this.
     * Instances of the same hierarchy level but of different sub-addresses are compared by using
     * their sub address values.
     *
     * <ul>
     * <li><code>&lt;0&gt;</code> &lt; <code>&lt;0x04&gt;</code>, in general: A parent is always smaller then its child.</li>.
     * <li><code>&lt;0x04, 0x01&gt;</code> &lt; <code>&lt;0x04, 0x03&gt;</code>, children of the same parent compare with their sub-addresses.</li>.
     * <li><code>&lt;0x02, 0x01&gt;</code> &lt; <code>&lt;0x03, 0x01&gt;</code>, children of different parents compare with their parent's sub-addresses.</li>.
     * </ul>
     *
     * @param other is another hub address instance.
     */
    @Override
    public int compareTo(HubAddress other)
    {
        int l_ret = 0;

        if (!equals(other))
        {
            int l_minLength = Math.min(this.m_subAddresses.length, other.m_subAddresses.length);

            // the min length of both lists may be 0
            for (int i = 0; i < l_minLength; i++)
            {
                // The first differing sub-address decides. {4, 1} versus {4, 3} gives 1 - 3 = -2.
                if (this.m_subAddresses[i] != other.m_subAddresses[i])
                {
                    l_ret = this.m_subAddresses[i] - other.m_subAddresses[i];
                    break;
                }
            }

            // per definition a parent is smaller then its child
            if (l_ret == 0)
            {
                // If one list is a prefix of the other, the shorter one (the ancestor) is smaller.
                // {} versus {4} gives -1.
                l_ret = m_subAddresses.length - other.m_subAddresses.length;
            }

            // equal sub-addresses are ordered by their hub counter
            if (l_ret == 0)
            {
                l_ret = m_hubCounter - other.m_hubCounter;
            }
        }

        return l_ret;
    }
}
