package de.galrivio.sopas.zero.apiimpl;

import de.galrivio.sopas.zero.api.IZABean;
import de.galrivio.sopas.zero.api.IZABeanConfiguration;
import de.galrivio.sopas.zero.api.IZAResourceDriver;
import de.galrivio.sopas.zero.api.ZAException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Implements the functionality of the {@link IZAResourceDriver} and provides a context for resource lookup and other non-GUI specific
 * services. It contains an internal implementation of {@link ResourceBundle} which inherits from the JAVA resource bundle class. Moreover
 * it provides functionality to create and get beans.
 *
 */
@SuppressWarnings("restriction")
public class ZAResourceDriver implements IZAResourceDriver {
    /**
     * The logger: {@link Logger}, used to put log messages.
     */
    private final static Logger LOG = Logger.getLogger(ZAResourceDriver.class.getName());
    /**
     * The bean manager: {@link BeanManager}, used for creating and managing beans and their behavior.
     *
     */
    private BeanManager m_bm;
    /**
     * The class loader used for resource handling.
     */
    private final ClassLoader m_loader;
    /**
     * The resources used to store text resource bundles
     */
    private final FallbackResourceBundle m_textResources;
    /**
     * The resources used to store image resource bundles
     */
    private final FallbackResourceBundle m_imageResources;
    /**
     * The resources used to store bean resource bundles
     */
    private final FallbackResourceBundle m_beanResources;
    /**
     * the resources used to store bean alias resource bundles
     */
    private final FallbackResourceBundle m_aliasResources;
    /**
     * the resources used to store file resource bundles
     */
    private final FallbackResourceBundle m_fileResources;

    /**
     * Constructs a new {@link ZAResourceDriver} using the given classloader to locate and load different resource types.
     *
     * @param loader loader to be used for resource lookup.
     */
    public ZAResourceDriver(ClassLoader loader) {
        m_loader = loader;
        // All bundles start empty, and every lookup throws MissingResourceException until a
        // matching bundle has been appended.
        m_textResources = new FallbackResourceBundle();
        m_imageResources = new FallbackResourceBundle();
        m_beanResources = new FallbackResourceBundle();
        m_aliasResources = new FallbackResourceBundle();
        m_fileResources = new FallbackResourceBundle();
    }

    /**
     * Adds a new {@link ResourceBundle} of type text to the text resource bundles.
     *
     * @param strPackage {@link String} package name.
     * @param strBundle {@link String} resource bundle name.
     */
    void addTextBundle(String strPackage, String strBundle) {
        String l_strPackage;
        if (strPackage.length() == 0) {
            l_strPackage = "";
        } else {
            l_strPackage = strPackage + ".";
        }
        // Only the package part is converted to slashes; the bundle name is used as given. Package
        // "de.galrivio.res" with bundle "Texts" gives "de/galrivio/res/Texts". An empty package yields no
        // leading "/".
        String l_strPath = l_strPackage.replace('.', '/');
        String l_strBundlePath = l_strPath + strBundle;
        try {
            // The bundle is bound to the default locale at the time it is added. Later bundles
            // only answer keys that earlier ones lack.
            m_textResources.append(ResourceBundle.getBundle(l_strBundlePath, Locale.getDefault(), m_loader));
            LOG.log(Level.FINEST,
                    "Added a text resource bundle for the bundle path: " + l_strBundlePath + " and locale " + Locale.getDefault());
        } catch (MissingResourceException e) {
            // A missing bundle is not an error: it is skipped and only logged.
            LOG.log(Level.FINEST,
                    "Failed to add a text resource bundle for the bundle path: " + l_strBundlePath + " and locale " + Locale.getDefault());
        }

    }

    /**
     * Adds a new {@link ResourceBundle} of type bean to the bean resource bundles.
     *
     * @param strPackage {@link String} package name.
     * @param strBundle {@link String} resource bundle name.
     */
    void addBeanResourcesBundle(String strPackage, String strBundle) {
        String l_strPackage;
        if (strPackage.length() == 0) {
            l_strPackage = "";
        } else {
            l_strPackage = strPackage + ".";
        }
        String l_strPath = l_strPackage.replace('.', '/');
        String l_strBundlePath = l_strPath + strBundle;

        try {
            m_beanResources.append(ResourceBundle.getBundle(l_strBundlePath, Locale.getDefault(), m_loader));
            LOG.log(Level.FINEST,
                    "Added a bean resource bundle for the bundle path: " + l_strBundlePath + " and locale " + Locale.getDefault());
        } catch (MissingResourceException e) {
            LOG.log(Level.FINEST,
                    "Failed to add a bean resource bundle for the bundle path: " + l_strBundlePath + " and locale " + Locale.getDefault());
        }

    }

    /**
     * Adds a new {@link ResourceBundle} of type bean alias to the bean alias resource bundles.
     *
     * @param strPackage {@link String} package name.
     * @param strBundle {@link String} resource bundle name.
     */
    void addBeanAliasBundle(String strPackage, String strBundle) {
        String l_strPackage;
        if (strPackage.length() == 0) {
            l_strPackage = "";
        } else {
            l_strPackage = strPackage + ".";
        }
        String l_strPath = l_strPackage.replace('.', '/');
        String l_strBundlePath = l_strPath + strBundle;

        try {
            m_aliasResources.append(ResourceBundle.getBundle(l_strBundlePath, Locale.getDefault(), m_loader));
            LOG.log(Level.FINEST,
                    "Added a bean alias resource bundle for the bundle path: " + l_strBundlePath + " and locale " + Locale.getDefault());
        } catch (MissingResourceException e) {
            LOG.log(Level.FINEST,
                    "Failed to add a bean alias resource bundle for the bundle path: " + l_strBundlePath + " and locale " + Locale
                            .getDefault());
        }

    }

    /**
     * Adds a new {@link ResourceBundle} of type image resource to the image resource bundles.
     *
     * @param strPackage {@link String} package name.
     * @param strBundle {@link String} resource bundle name.
     * @param strImgPath {@link String} path of the image.
     */
    void addImageBundle(String strPackage, String strBundle, String strImgPath) {
        String l_strPackage;
        if (strPackage.length() == 0) {
            l_strPackage = "";
        } else {
            l_strPackage = strPackage + ".";
        }
        String l_strPath = l_strPackage.replace('.', '/');
        String l_strBundlePath = l_strPath + strBundle;

        try {
            ResourceBundle l_org = ResourceBundle.getBundle(l_strBundlePath, Locale.getDefault(), m_loader);
            // l_strPath ends with "/" when a package is given, so strImgPath is joined directly:
            // package "de.x" and image path "img" give the prefix "de/x/img". An empty package
            // gives just "img".
            m_imageResources.append(new FileAccessResourceBundle(l_org, l_strPath + strImgPath));
            LOG.log(Level.FINEST,
                    "Added an image resource bundle for the bundle path: " + l_strBundlePath + " and locale " + Locale.getDefault());
        } catch (MissingResourceException e) {
            LOG.log(Level.FINEST,
                    "Failed to add an image resource bundle for the bundle path: " + l_strBundlePath + " and locale " + Locale
                            .getDefault());
        }

    }

    /**
     * Initializes the bean manager.
     *
     * @param bm {@link BeanManager}, used for dealing with beans.
     * @param xmlBeanArgs the {@link InputStream} containing the xml file which describes all beans and their parameters.
     * @throws ZAException is thrown by the bean manager if the initialization fails.
     */
    void initBeanManager(BeanManager bm, InputStream xmlBeanArgs) throws ZAException, JAXBException {
        // getBean and getBeanConfiguration return null until this has been called. The manager is
        // stored before its argument list is read, so it stays set even if reading throws.
        m_bm = bm;
        m_bm.initializeArgumentList(xmlBeanArgs);
    }

    /**
     * Looks up the bean resource bundles for a given key and finds a matching bean name.
     *
     * @param beanKey {@link String}, which has to match the according bean.
     * @return {@link String}, the name of the matched bean.
     */
    String getBeanClassName(String beanKey) {
        if (m_beanResources == null) {
            LOG.log(Level.FINE, "No bean resources found for key " + beanKey);
            throw new MissingResourceException("No bean resources found.", "", beanKey);
        }
        return m_beanResources.getString(beanKey);
    }

    /**
     * Looks up the bean alias resource bundles for a given key and finds a matching bean alias name.
     *
     * @param aliasKey {@link String}, which has to match the according bean alias.
     * @return {@link String}, the name of the matched bean alias.
     */
    String getBeanAlias(String aliasKey) {
        if (m_aliasResources == null) {
            LOG.log(Level.FINE, "No bean alias resources found for key " + aliasKey);
            throw new MissingResourceException("No bean alias resources found.", "", aliasKey);
        }
        return m_aliasResources.getString(aliasKey);
    }

    /**
     * @see de.galrivio.sopas.zero.api.IZAResourceDriver#getString(java.lang.String)
     */
    @Override
    public String getString(String strKey) {
        if (m_textResources == null) {
            LOG.log(Level.FINE, "No text resources found for key " + strKey);
            throw new MissingResourceException("No text resources found.", "", strKey);
        }
        return m_textResources.getString(strKey);
    }

    /**
     * @see de.galrivio.sopas.zero.api.IZAResourceDriver#getBean(java.lang.String)
     */
    @Override
    public IZABean getBean(String beanName) {
        return m_bm == null ? null : m_bm.createBean(beanName);
    }

    /**
     * @see de.galrivio.sopas.zero.api.IZAResourceDriver#getBeanConfiguration(java.lang.String)
     */
    @Override
    public IZABeanConfiguration getBeanConfiguration(String beanName) {
        return m_bm == null ? null : m_bm.createBeanConfiguration(beanName);
    }

    /**
     * @see de.galrivio.sopas.zero.api.IZAResourceDriver#getMessage(java.lang.String, java.lang.Object[])
     */
    @Override
    public String getMessage(String strKey, Object... params) {
        String l_strFormat = getString(strKey);
        if (l_strFormat == null) {
            LOG.log(Level.FINE, "No text resources found for key " + strKey);
            throw new MissingResourceException("Missing message string resource.", "", strKey);
        }
        return MessageFormat.format(l_strFormat, params);
    }

    /**
     * @see de.galrivio.sopas.zero.api.IZAResourceDriver#getMessage(java.lang.String, java.lang.Object)
     */
    @Override
    public String getMessage(String strKey, Object params) {
        Object[] l_params;
        if (params instanceof Object[]) {
            // An Object[] argument is spread as the full argument list rather than passed as one
            // argument. For example, {"a", 2} fills {0} and {1}. Any array of a reference type,
            // such as String[], is spread too. A null argument becomes a single null element.
            l_params = (Object[]) params;
        } else {
            l_params = new Object[] {
                    params
            };
        }

        String l_strFormat = getString(strKey);
        if (l_strFormat == null) {
            LOG.log(Level.FINE, "No text resources found for key " + strKey);
            throw new MissingResourceException("Missing message string resource.", "", strKey);
        }
        return MessageFormat.format(l_strFormat, l_params);
    }

    /**
     * @see de.galrivio.sopas.zero.api.IZAResourceDriver#getChar(java.lang.String)
     */
    @Override
    public char getChar(String strKey) {
        String l_strChar = getString(strKey);
        if ((l_strChar == null) || (l_strChar.length() == 0)) {
            LOG.log(Level.FINE, "No text resources found for key " + strKey);
            throw new MissingResourceException("Empty or missing character resource.", "", strKey);
        }
        // Only the first character is used, so "abc" yields 'a'. An empty value throws instead.
        return l_strChar.charAt(0);
    }

    /**
     * @see de.galrivio.sopas.zero.api.IZAResourceDriver#getImage(java.lang.String)
     */
    @Override
    public URL getImage(String strKey) {

        if (m_imageResources == null) {
            throw new MissingResourceException("No image resources found.", "", strKey);
        }
        URL l_resource = m_imageResources.getURL(m_loader, strKey);
        if (l_resource == null) {
            // the value may reference another key whose value is the actual file path
            String l_strResource = m_imageResources.getString(strKey);
            // The stored value comes back already prefixed with the image folder, so only its last
            // path segment is kept and looked up again as a key. For example, with folder
            // "de/x/img", key "icon" mapping to "other" and "other" mapping to "logo.png", this
            // yields "de/x/img/logo.png". A missing key at either step throws
            // MissingResourceException before the "Image not found" check.
            l_strResource = m_imageResources.getString(l_strResource.substring(l_strResource.lastIndexOf("/") + 1));
            l_resource = m_loader.getResource(l_strResource);
        }
        if (l_resource == null) {
            LOG.log(Level.FINE, "No image file found for key " + strKey);
            throw new MissingResourceException("Image not found.", "", strKey);
        }

        return l_resource;
    }

    /**
     * @see de.galrivio.sopas.zero.api.IZAResourceDriver#getURL(java.lang.String)
     */
    @Override
    public URL getURL(String strKey) {
        // The key is used directly as a classpath resource path; no bundle is consulted.
        URL l_resource = m_loader.getResource(strKey);
        if (l_resource == null) {
            LOG.log(Level.FINE, "No url found for key " + strKey);
            throw new MissingResourceException("File <" + strKey + "> not found.", "", strKey);
        }
        return l_resource;
    }

    /**
     * @see de.galrivio.sopas.zero.api.IZAResourceDriver#getDocument(java.lang.String)
     */
    @Override
    public Document getDocument(String strKey) {
        // getURL throws first when the path is not on the classpath, so the file-resource mapping
        // is never consulted for missing files. l_strResource is used only in messages.
        URL l_resource = getURL(strKey);
        Document l_document;
        String l_strResource = m_fileResources.containsKey(strKey) ? m_fileResources.getString(strKey) : strKey;

        InputStream l_inputStream;
        try {
            URLConnection l_urlConn = l_resource.openConnection();
            l_urlConn.connect();
            l_inputStream = l_urlConn.getInputStream();
        } catch (IOException e) {
            LOG.log(Level.FINE, "Could not create InputStream for file <" + l_strResource + ">");
            throw new MissingResourceException("Could not create InputStream for file <" + l_strResource + ">.", "", strKey);
        }
        if (l_inputStream == null) {
            LOG.log(Level.FINE, "Could not create InputStream for file <" + l_strResource + ">");
            throw new MissingResourceException("Could not create InputStream for file <" + l_strResource + ">.", "", strKey);
        }

        try {
            DocumentBuilderFactory l_factory = DocumentBuilderFactory.newInstance();
            // do not resolve external entities
            l_factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            l_factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            l_factory.setXIncludeAware(false);
            l_factory.setExpandEntityReferences(false);
            DocumentBuilder l_builder = l_factory.newDocumentBuilder();
            l_document = l_builder.parse(l_inputStream);
        } catch (IOException e) {
            throw new MissingResourceException("Could not read XML file <" + l_strResource + ">.", "", strKey);
        } catch (ParserConfigurationException e) {
            throw new MissingResourceException("Error creating XML parser for document <" + l_strResource + ">.", "", strKey);
        } catch (SAXException e) {
            throw new MissingResourceException("Error while parsing XML document <" + l_strResource + ">.", "", strKey);
        } finally {
            try {
                // The stream is closed on every parse outcome. A failure to close is only logged
                // and does not replace a parse exception.
                l_inputStream.close();
            } catch (IOException e) {
                LOG.log(Level.WARNING, "Could not close input stream");
            }
        }
        if (l_document == null) {
            throw new MissingResourceException("XML document could not be created from <" + l_strResource + ">.", "", strKey);
        }
        return l_document;
    }

    /**
     * Bundle wrapper that allows access to resources relative to the file they are located in
     *
     */
    private static final class FileAccessResourceBundle extends ResourceBundle {

        private final String m_strPath;
        private final ResourceBundle m_bundle;

        /**
         * Creates a FileAccessResourceBundle by wrapping around the given ResourceBundle and prefixing all string results of
         * getObject(key) with the given strPath.
         */
        FileAccessResourceBundle(ResourceBundle bundle, String strPath) {
            m_strPath = strPath;
            m_bundle = bundle;
        }

        /**
         * @see java.util.ResourceBundle#handleGetObject(java.lang.String)
         */
        @Override
        protected Object handleGetObject(String key) {
            Object l_result = m_bundle.getObject(key);
            if (l_result instanceof String) {
                // A bundle value "logo.png" with path "de/x/img" becomes "de/x/img/logo.png".
                // Non-String values pass through unchanged. A missing key throws from the wrapped
                // bundle.
                l_result = m_strPath + "/" + l_result;
            }
            return l_result;
        }

        /**
         * @see java.util.ResourceBundle#getKeys()
         */
        @Override
        public Enumeration<String> getKeys() {
            return m_bundle.getKeys();
        }

    }

    /**
     * Simple ResourceBundle implementation that combines the resources of several bundles. The resources are searched in the order the
     * bundles have been added.
     *
     *
     */
    private static final class FallbackResourceBundle extends ResourceBundle {

        private final List<ResourceBundle> m_bundles;

        /**
         * Allocates a new FallbackResourceBundle
         */
        FallbackResourceBundle() {
            m_bundles = new ArrayList<ResourceBundle>();
        }

        /**
         * Adds a ResourceBundle to the list. Objects from bundles added previously take precedence over objects from this bundle.
         */
        public void append(ResourceBundle bundle) {
            // Order matters: lookups scan bundles in insertion order, so earlier bundles shadow
            // later ones.
            m_bundles.add(bundle);
        }

        /**
         * Looks up the value of the given key in each bundle, in the order the bundles have been added, and returns the first
         * resource of the given loader's classpath found at that path, or {@code null} if there is none.
         */
        URL getURL(ClassLoader loader, String key) {
            for (ResourceBundle rb : m_bundles) {
                try {
                    // Any failure here moves on to the next bundle: a missing key, a non-String
                    // value, or a path the loader cannot find. Unlike handleGetObject, a bundle
                    // that holds the key but whose path does not resolve does not end the search.
                    URL resource = loader.getResource((String) rb.getObject(key));
                    if (resource != null) {
                        return resource;
                    }
                } catch (Exception e) {
                    continue;
                }
            }
            return null;
        }

        /**
         * @see java.util.ResourceBundle#handleGetObject(java.lang.String)
         */
        @Override
        protected Object handleGetObject(String key) {
            for (ResourceBundle rb : m_bundles) {
                // containsKey is checked first because getObject on a bundle without the key
                // throws, which would stop the search. The first bundle holding the key wins, even
                // if a later bundle also has it.
                if (rb.containsKey(key)) {
                    return rb.getObject(key);
                }
            }
            // Returning null with no parent bundle makes ResourceBundle.getObject and getString
            // throw MissingResourceException. Callers of getString therefore never receive null
            // for an absent key.
            return null;
        }

        /**
         * @see java.util.ResourceBundle#getKeys()
         */
        @Override
        public Enumeration<String> getKeys() {
            final ArrayList<Enumeration<String>> l_enumerations = new ArrayList<Enumeration<String>>();

            // Key enumerations are taken from the bundles present when getKeys is called. Bundles
            // appended afterwards are not included.
            for (ResourceBundle rb : m_bundles) {
                l_enumerations.add(rb.getKeys());
            }

            return new Enumeration<String>() {
                int m_idx;

                @Override
                public boolean hasMoreElements() {

                    // m_idx only moves past exhausted enumerations, so each bundle's keys are
                    // yielded in the order the bundles were added. A key present in several
                    // bundles is yielded once per bundle.
                    for (; m_idx < l_enumerations.size(); m_idx++) {
                        if (l_enumerations.get(m_idx).hasMoreElements()) {
                            return true;
                        }
                    }
                    return false;
                }

                @Override
                public String nextElement() {
                    // This skips exhausted enumerations itself, so it works without a preceding
                    // hasMoreElements call. It returns null once all are exhausted.
                    for (; m_idx < l_enumerations.size(); m_idx++) {
                        if (l_enumerations.get(m_idx).hasMoreElements()) {
                            return l_enumerations.get(m_idx).nextElement();
                        }
                    }
                    return null;
                }

            };
        }
    }

}
