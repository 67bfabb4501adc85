package de.galrivio.sopas.zero.api;

import de.galrivio.sopas.scl.IDeviceIdent;

import java.net.URL;
import java.util.Map;

/**
 * Access to the content of an SDD (a device description archive) for one device variant.
 */
public interface IZASddAccess {

    /** The properties of the archive, e.g. the entry names of its CID and condition files. */
    Map<String, String> getProperties();

    /** Returns the URL of an entry of the archive, or null when there is none. */
    URL getURL(String entryName);

    /** A class loader over the archive, for the classes its conditions name. */
    ClassLoader getClassLoader();

    IDeviceIdent getVariant();

}
