/*
 * Keeps a tree of preference nodes in memory, each holding string entries and named children, and
 * reads and writes the tree as XML with an XmlPull parser and serializer. Static getters lazily
 * create one system root and one user root, and each loads its file at creation if the file
 * exists; child nodes have no file of their own. Typed getters and putters convert values to and
 * from strings through get and put, and put fires the preference listeners. Nothing reaches disk
 * until flush or sync, which write the whole tree from the root into the root's file.
 */
package de.galrivio.sopas.utils.prefs;

import de.galrivio.sopas.utils.Base64;
import de.galrivio.sopas.utils.Safely;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.NodeChangeEvent;
import java.util.prefs.NodeChangeListener;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * XML based preferences.<br>
 * XmlFilePreferences implements the standard Preferences interface for the Java
 * Preferences API.<br>
 * <br>
 * System preferences are stored in <code>system_prefs.xml</code> in the
 * <code>user.dir</code> of the system.<br>
 * User preferences are stored in <code>user_prefs.xml</code> in the user store
 * path, which is <code>user.home</code> unless set otherwise.
 */
public class XmlFilePreferences extends Preferences
{
    private static final Logger LOG = Logger.getLogger(XmlFilePreferences.class.getName());

    public static final String XML_ENCODING = "UTF-8";

    /**
     * Both roots stay null until their getter first runs, and renew resets them to null so the
     * next call rebuilds them from disk.
     */
    private static XmlFilePreferences ms_systemRoot = null;
    private static XmlFilePreferences ms_userRoot = null;
	/**
	 * Read only when the user root is created, so a path set after the first getUserRoot call
	 * takes effect only after renew.
	 */
	private static File ms_userStorePath = new File(System.getProperty("user.home"));

    /**
     * Set only on the two static roots by setStore; children and custom roots keep null, and flush
     * always uses the root's value.
     */
    private File m_store;
    private final XmlFilePreferences m_parent;
    private final String m_strName;
    private final boolean m_bUser;
    /**
     * HashMap order is not kept, so children and entries may be written in a different order from
     * the one they were read in.
     */
    private final Map<String, XmlFilePreferences> m_children = new HashMap<String, XmlFilePreferences>(0);
    private final Map<String, String> m_entries = new HashMap<String, String>(0);
    private final List<NodeChangeListener> m_nodeListener = new ArrayList<NodeChangeListener>(0);
    private final List<PreferenceChangeListener> m_prefListener = new ArrayList<PreferenceChangeListener>(0);

    /**
     * Child constructor: the user flag is inherited from the parent, and the node registers itself
     * at once, firing childAdded; parsePrefs relies on this to attach parsed nodes.
     */
    private XmlFilePreferences(XmlFilePreferences parent, String strName)
    {
        m_parent = parent;
        m_strName = strName;
        m_bUser = m_parent != null && m_parent.m_bUser;
        if(m_parent != null)
            m_parent.addChild(m_strName, this);
    }

    /**
     * Root constructor: the null name is skipped by absolutePath, which makes a root's path "/".
     */
    private XmlFilePreferences(boolean bUser)
    {
        m_parent = null;
        m_strName = null;
        m_bUser = bUser;
    }

    /**
     * A child with the same name is replaced in the map without any childRemoved event. Listeners
     * are copied to an array first, so a listener may register or remove listeners while the loop
     * runs.
     */
    private void addChild(String strName, XmlFilePreferences child)
    {
        m_children.put(strName, child);

        NodeChangeEvent l_nce = new NodeChangeEvent(this, child);
        NodeChangeListener[] l_listeners = getNodeChangeListeners();
        for(int i = 0; i < l_listeners.length; i++)
            l_listeners[i].childAdded(l_nce);
    }

    /**
     * Removal only detaches the subtree from the map; its data disappears from the file at the
     * next flush, because serialization walks m_children.
     */
    private void removeChild(XmlFilePreferences child)
    {
        m_children.remove(child.m_strName); // child.m_parent is not set to null, because it is used in nodeRemoved event that is fired at next

        NodeChangeEvent l_nce = new NodeChangeEvent(this, child);
        NodeChangeListener[] l_listeners = getNodeChangeListeners();
        for(int i = 0; i < l_listeners.length; i++)
            l_listeners[i].childRemoved(l_nce);
    }

    /**
     * Expects the parser on the start tag of root or node. The first nextTag moves to map, each
     * entry start tag is read and then stepped past its end tag, and the loop stops on the end of
     * map. Nodes are then read until this node's end tag; each recursive call consumes its child
     * up to the child's own end tag. For example, <node name="a"><map><entry name="k"
     * value="v"/></map></node> yields entry k=v and then returns on the end tag of node.
     */
    private void parsePrefs(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // map
        parser.nextTag();
        while(parser.nextTag() == XmlPullParser.START_TAG) // entry
        {
            // A repeated name overwrites the earlier value; a missing value attribute stores null,
            // which get then treats as absent.
            m_entries.put(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value"));
            parser.nextTag(); // end of entry
        }

        // children
        while(parser.nextTag() == XmlPullParser.START_TAG) // node
        {
                // Constructing the child attaches it to this node and fires childAdded while
                // loading; a second node with the same name replaces the first.
                XmlFilePreferences l_prefs = new XmlFilePreferences(this, parser.getAttributeValue(null, "name"));
                l_prefs.parsePrefs(parser);
        }
    }

    private void load(InputStream is) throws XmlPullParserException, IOException
    {
        XmlPullParser l_parser = XmlPullParserFactory.newInstance().newPullParser();
        l_parser.setInput(is, XML_ENCODING);

        // The type attribute on root is never read, so the user flag always comes from the
        // constructor and not from the file.
        l_parser.nextTag(); // preferences
        l_parser.nextTag(); // root or node

        parsePrefs(l_parser);
    }

    private void serializePrefs(XmlSerializer serializer, boolean bRecursive) throws IOException
    {
        // open root/node tag
        if(m_parent == null)
        {
            serializer.startTag(null, "root");
            // Mirrors the layout that parsePrefs reads: root or node, then map with entries, then
            // child nodes.
            serializer.attribute(null, "type", m_bUser ? "user" : "system");
        }
        else
        {
            serializer.startTag(null, "node");
            serializer.attribute(null, "name", m_strName);
        }

        // write map
        serializer.startTag(null, "map");

        // write entries
        Iterator<Map.Entry<String, String>> it = m_entries.entrySet().iterator();
        while(it.hasNext())
        {
            Map.Entry<String, String> l_entry = it.next();

            serializer.startTag(null, "entry");
            serializer.attribute(null, "name", l_entry.getKey());
            serializer.attribute(null, "value", l_entry.getValue());
            serializer.endTag(null, "entry");
        }

        // close map
        serializer.endTag(null, "map");

        // recurse children if requested
        if(bRecursive)
        {
            Iterator<XmlFilePreferences> it2 = m_children.values().iterator();
            while(it2.hasNext())
            {
                XmlFilePreferences l_child = it2.next();
                l_child.serializePrefs(serializer, bRecursive);
            }
        }

        // close root/node
        if(m_parent == null)
            serializer.endTag(null, "root");
        else
            serializer.endTag(null, "node");
    }

    /**
     * Called on a child, this writes a node element directly under preferences; load accepts that
     * too, since it just steps past the first two tags.
     */
    private void save(OutputStream os, boolean bRecursive) throws XmlPullParserException, IOException
    {
        XmlSerializer l_serializer = XmlPullParserFactory.newInstance().newSerializer();
        l_serializer.setOutput(os, XML_ENCODING);
        l_serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
        l_serializer.startDocument(XML_ENCODING, true);

        l_serializer.startTag(null, "preferences");

        serializePrefs(l_serializer, bRecursive);

        l_serializer.endTag(null, "preferences");

        l_serializer.endDocument();
    }

    /**
     * A load failure is only logged, and whatever was parsed before the failure stays in the tree.
     */
    private void setStore(File store)
    {
        m_store = store;

        if(m_store.exists())
        {
			FileInputStream l_fis = null;
            try
            {
                l_fis = new FileInputStream(m_store);
                load(l_fis);
            }
            catch(Exception e)
            {
                LOG.log(Level.WARNING, "Failed to load preferences from file.", e);
            }
            finally
            {
                Safely.close(l_fis);
			}
        }
    }

    @Override
    public void put(String key, String value)
    {
        // A null value removes the key instead of storing it; listeners still receive the event,
        // carrying the null value.
        if(value != null)
            m_entries.put(key, value);
        else
            m_entries.remove(key);

        // fire PreferenceChangeEvent
        PreferenceChangeEvent l_pce = new PreferenceChangeEvent(this, key, value);
        PreferenceChangeListener[] l_listeners = getPreferencesListeners();
        for(int i = 0; i < l_listeners.length; i++)
            l_listeners[i].preferenceChange(l_pce);
    }

    @Override
    public String get(String key, String def)
    {
        Object l_value = m_entries.get(key);
        return l_value != null ? l_value.toString() : def;
    }

    @Override
    public void remove(String key)
    {
        // The key is looked up both as a child name and as an entry, so a child node with that
        // name is removed too; no preference event is fired here.
        XmlFilePreferences l_child = m_children.get(key);
        if(l_child != null)
            l_child.m_parent.removeChild(l_child);

        m_entries.remove(key);
    }

    @Override
    public void clear() throws BackingStoreException
    {
        // Clears only this node's entries; children stay, and no events are fired.
        m_entries.clear();
    }

    @Override
    public void putInt(String key, int value)
    {
        put(key, String.valueOf(value));
    }

    @Override
    public int getInt(String key, int def)
    {
        String l_strValue = get(key, null);
        // A stored value that is not an integer, such as "abc", throws NumberFormatException
        // instead of returning def; the other numeric getters behave the same way.
        return l_strValue != null ? Integer.parseInt(l_strValue) : def;
    }

    @Override
    public void putLong(String key, long value)
    {
        put(key, String.valueOf(value));
    }

    @Override
    public long getLong(String key, long def)
    {
        String l_strValue = get(key, null);
        return l_strValue != null ? Long.parseLong(l_strValue) : def;
    }

    @Override
    public void putBoolean(String key, boolean value)
    {
        put(key, String.valueOf(value));
    }

    @Override
    public boolean getBoolean(String key, boolean def)
    {
        String l_strValue = get(key, null);
        // parseBoolean returns false for any text other than "true", ignoring case, so a stored
        // "yes" gives false, not def.
        return l_strValue != null ? Boolean.parseBoolean(l_strValue) : def;
    }

    @Override
    public void putFloat(String key, float value)
    {
        put(key, String.valueOf(value));
	}

    @Override
    public float getFloat(String key, float def)
    {
        String l_strValue = get(key, null);
        return l_strValue != null ? Float.parseFloat(l_strValue) : def;
    }

    @Override
    public void putDouble(String key, double value)
    {
        put(key, String.valueOf(value));
    }

    @Override
    public double getDouble(String key, double def)
    {
        String l_strValue = get(key, null);
        return l_strValue != null ? Double.parseDouble(l_strValue) : def;
    }

    @Override
    public void putByteArray(String key, byte[] value)
    {
        // Byte arrays are stored as Base64 text, which getByteArray decodes again.
        put(key, Base64.byteArrayToBase64(value));
    }

    @Override
    public byte[] getByteArray(String key, byte[] def)
    {
        String l_strValue = get(key, null);
        if (l_strValue != null)
        {
            try
            {
                // If decoding throws IllegalArgumentException, def keeps the caller's value.
                def = Base64.base64ToByteArray(l_strValue);
            }
            catch (IllegalArgumentException ex)
            {
                /* failed decoding - use default value */
            }
        }

        return def;
    }

    @Override
    public String[] keys() throws BackingStoreException
    {
        Set<String> l_keys = m_entries.keySet();
        return l_keys.toArray(new String[l_keys.size()]);
    }

    @Override
    public String[] childrenNames() throws BackingStoreException
    {
        Set<String> l_keys = m_children.keySet();
        return l_keys.toArray(new String[l_keys.size()]);
    }

    @Override
    public Preferences parent()
    {
        return m_parent;
    }

    private XmlFilePreferences getRoot()
    {
        XmlFilePreferences l_root = this;
        while(l_root.m_parent != null)
            l_root = l_root.m_parent;
        return l_root;
    }

    /**
     * Resolves one path segment per call, from iStart up to the next slash, and recurses for the
     * rest. For "a/b" from index 0, the slash is at 1, so child "a" is found or created and then
     * resolves "b" from index 2. An empty segment, as in "" or the end of "a/", returns the node
     * reached so far.
     */
    private XmlFilePreferences getNode(String strPathName, int iStart, boolean bCreate)
    {
        XmlFilePreferences l_prefs = this;

        int l_iSlash = strPathName.indexOf("/", iStart);
        String l_strPart;

        if(l_iSlash == -1)
            l_strPart = strPathName.substring(iStart);
        else
            l_strPart = strPathName.substring(iStart, l_iSlash);

        if(!"".equals(l_strPart))
        {
            l_prefs = m_children.get(l_strPart);
            if(l_prefs == null)
            {
                if(bCreate)
                    l_prefs = new XmlFilePreferences(this, l_strPart);
                else
                    return null;
            }

            l_prefs = l_iSlash == -1 ? l_prefs : l_prefs.getNode(strPathName, l_iSlash + 1, bCreate);
        }

        return l_prefs;
    }

    @Override
    public Preferences node(String pathName)
    {
        // A leading slash resolves from the root, starting after the slash, so "/" alone returns
        // the root; other paths resolve from this node.
        return pathName.length() > 0 && pathName.charAt(0) == '/' ? getRoot().getNode(pathName, 1, true) : getNode(pathName, 0, true);
    }

    @Override
    public boolean nodeExists(String pathName) throws BackingStoreException
    {
        // Uses the same lookup as node, but with creation turned off, so checking never adds
        // nodes.
        boolean l_bResult = true;

        if(pathName.length() > 0 && pathName.charAt(0) == '/')
        {
            if(getRoot().getNode(pathName, 1, false) == null)
                l_bResult = false;
        }
        else
        {
            if(getNode(pathName, 0, false) == null)
                l_bResult = false;
        }

        return l_bResult;
    }

    @Override
    public void removeNode() throws BackingStoreException
    {
        // On a root this does nothing; a removed child stays usable through references the caller
        // still holds.
        if(m_parent != null)
            m_parent.removeChild(this);
    }

    @Override
    public String name()
    {
        return m_strName;
    }

    @Override
    public String absolutePath()
    {
        // Walks up to the root and prepends each name; for b under a, the buffer goes "b", then
        // "a/b", the root is skipped, and the leading slash gives "/a/b".
        StringBuffer l_path = new StringBuffer();
        XmlFilePreferences l_current = this;
        while(l_current != null)
        {
            if(l_current.m_strName != null)
            {
                if(l_path.length() > 0)
                    l_path.insert(0, '/');
                l_path.insert(0, l_current.m_strName);
            }

            l_current = l_current.m_parent;
        }

        l_path.insert(0, "/");
        return l_path.toString();
    }

    @Override
    public boolean isUserNode()
    {
        return m_bUser;
    }

    @Override
    public String toString()
    {
        return (m_bUser ? "User" : "System") + "Preferences node: " + absolutePath();
    }

    @Override
    public void flush() throws BackingStoreException
    {
		FileOutputStream l_fos = null;
        try
        {
            // Whichever node this is called on, the entire tree from the root is written,
            // truncating the root's file first; any failure is wrapped in BackingStoreException.
            XmlFilePreferences l_root = getRoot();
            l_fos = new FileOutputStream(l_root.m_store);
            l_root.save(l_fos, true);
        }
        catch(Exception e)
        {
            throw new BackingStoreException(e);
        }
        finally
        {
            Safely.close(l_fos);
        }
    }

    /**
     * Writes the whole tree to the caller's stream, which this method does not close, and passes
     * parser and IO exceptions through unwrapped.
     */
    public void flush(FileOutputStream fos) throws XmlPullParserException, IOException
    {
		getRoot().save(fos, true);
	}

    @Override
    public void sync() throws BackingStoreException
    {
        // Only writes; the file is not read again, so its current contents are replaced by the
        // in-memory tree.
        flush();
    }

    @Override
    public void addPreferenceChangeListener(PreferenceChangeListener pcl)
    {
        m_prefListener.add(pcl);
    }

    @Override
    public void removePreferenceChangeListener(PreferenceChangeListener pcl)
    {
        m_prefListener.remove(pcl);
    }

    private PreferenceChangeListener[] getPreferencesListeners()
    {
        // Returns a copy so dispatch loops iterate an array that listener calls cannot change.
        return m_prefListener.toArray(new PreferenceChangeListener[0]);
    }

    @Override
    public void addNodeChangeListener(NodeChangeListener ncl)
    {
        m_nodeListener.add(ncl);
    }

    @Override
    public void removeNodeChangeListener(NodeChangeListener ncl)
    {
        m_nodeListener.remove(ncl);
    }

    private NodeChangeListener[] getNodeChangeListeners()
    {
        return m_nodeListener.toArray(new NodeChangeListener[0]);
    }

    @Override
    public void exportNode(OutputStream os) throws IOException, BackingStoreException
    {
        try
        {
            // Errors from the serializer factory or stream come back as BackingStoreException.
            save(os, false);
        }
        catch(Exception e)
        {
            throw new BackingStoreException(e);
        }
    }

    @Override
    public void exportSubtree(OutputStream os) throws IOException, BackingStoreException
    {
        try
        {
            save(os, true);
        }
        catch(Exception e)
        {
            throw new BackingStoreException(e);
        }
    }

    private static void initSystemRoot()
    {
		// The system file sits in the working directory, resolved when the root is first
		// requested.
		File l_currFile = new File(System.getProperty("user.dir"), "system_prefs.xml");

        ms_systemRoot = new XmlFilePreferences(false);
        ms_systemRoot.setStore(l_currFile);
    }

    /*package*/ static Preferences getSystemRoot()
    {
		// Created and loaded on the first call only; later calls return the same tree.
		if(ms_systemRoot == null)
            initSystemRoot();
        return ms_systemRoot;
    }

    private static void initUserRoot()
    {
		ms_userRoot = new XmlFilePreferences(true);
		ms_userRoot.setStore(new File(ms_userStorePath, "user_prefs.xml"));
    }

    /*package*/ static Preferences getUserRoot()
    {
        if(ms_userRoot == null)
            initUserRoot();
        return ms_userRoot;
    }

    /**
	 * Create a custom root for your own preferences; loading descriptor from
	 * given stream. Root is created with system access rights.
	 */
    public static XmlFilePreferences getCustomRoot(InputStream is) throws XmlPullParserException, IOException
    {
		return getCustomRoot(is, false);
	}

    /**
	 * Create a custom root for your own preferences; loading descriptor from
	 * given stream and creating access rights.
	 */
    public static XmlFilePreferences getCustomRoot(InputStream is, boolean user) throws XmlPullParserException, IOException
    {
		// A custom root has no store file and is not held in the static fields, so the caller owns
		// it and can write it with flush(FileOutputStream).
		XmlFilePreferences l_prefs = new XmlFilePreferences(user);
        l_prefs.load(is);
        return l_prefs;
    }

    /**
	 * Reloads user/system root from last persistent state.
	 */
    /*package*/ static void renew()
    {
		// Unflushed changes in the old roots are lost to later getter calls, while code holding
		// old nodes keeps working on the detached trees.
		ms_userRoot = null;
        ms_systemRoot = null;
    }

	public static void setUserStorePath(File userStorePath)
	{
		// Affects only a user root created after this call.
		ms_userStorePath = userStorePath;
	}
}
