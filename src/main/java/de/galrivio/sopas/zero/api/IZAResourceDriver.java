package de.galrivio.sopas.zero.api;

import java.net.URL;

import org.w3c.dom.Document;

/**
 * Access to the resources of a device archive: texts, images, files, XML documents and beans.
 * Lookups of missing resources throw java.util.MissingResourceException.
 */
public interface IZAResourceDriver {

    String getString(String strKey);

    /** Formats the text resource of the key with the given parameters. */
    String getMessage(String strKey, Object... params);

    /** Formats the text resource of the key; an Object[] is taken as the parameter list. */
    String getMessage(String strKey, Object params);

    char getChar(String strKey);

    URL getImage(String strKey);

    URL getURL(String strKey);

    Document getDocument(String strKey);

    /** Returns null when no bean manager has been set up. */
    IZABean getBean(String beanName);

    IZABeanConfiguration getBeanConfiguration(String beanName);

}
