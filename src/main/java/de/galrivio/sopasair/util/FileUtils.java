package de.galrivio.sopasair.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopasair.adapter.DAUserLevelAdapter;
import de.galrivio.sopasair.scl.Application;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common file utilities.
 */
public class FileUtils {

    /**
     * Parse the version of a msdd file.
     *
     * @param name the name of the msdd file.
     * @return the version.
     * @throws Exception in case file can not be parsed or is missing.
     */
    public static String getMSDDVersion(String name) throws Exception {
        // msdd files are looked up by name under the "sopas" folder of the app's private files
        // directory.
        final File l_msddDir = new File(Application.getInstance().getFilesDir().getPath() + "/sopas");
        final ZipFile zip = new ZipFile(new File(l_msddDir, name), ZipFile.OPEN_READ);
        // Every msdd archive must contain identifier.json. If it is missing, the zip is closed
        // before the exception is thrown.
        final ZipEntry entry = zip.getEntry("identifier.json");
        if (entry == null) {
            zip.close();
            throw new IllegalStateException("Identifier is missing or msdd is broken.");
        }
        try {
            final InputStream is = zip.getInputStream(entry);
            final String data = StreamUtils.inputStreamToString(is);
            // getString throws a JSONException if the identifier has no "version" field.
            return new JSONObject(data).getString("version");
        } finally {
            zip.close();
        }
    }

    /**
     * Parse the CID file from a msdd file.
     * @param name the name of the msdd file.
     * @param probeReduced uses the reduced version if available.
     * @return a file pointer to the extracted CID file.
     * @throws IOException, Exception, FileNotFoundException in case file can not be parsed or is missing.
     */
    public static File getCIDFile(String name, boolean probeReduced) throws IOException, Exception, FileNotFoundException {
        final File l_msddDir = new File(Application.getInstance().getFilesDir().getPath() + "/sopas");
        final ZipFile zip = new ZipFile(new File(l_msddDir, name), ZipFile.OPEN_READ);
        final ZipEntry entry = zip.getEntry("identifier.json");
        if (entry == null) {
            zip.close();
            throw new IllegalStateException("Identifier is missing or msdd is broken.");
        }
        try {
            final InputStream is = zip.getInputStream(entry);

            final String data = StreamUtils.inputStreamToString(is);
            final String cid = new JSONObject(data).getString("cid");

            ZipEntry cidEntry = null;
            // When probeReduced is set, the "<cid>.reduced" entry is preferred. If it is absent, or
            // probeReduced is false, the plain cid entry is used.
            if (probeReduced) {
                cidEntry = zip.getEntry(cid + ".reduced");
            }
            if (cidEntry == null) {
                cidEntry = zip.getEntry(cid);
            }
            final InputStream cidStream = zip.getInputStream(cidEntry);
            // The prefix is the current time in milliseconds and the suffix is the cid, so the file
            // ends in the cid name. The caller owns the temp file; nothing here deletes it.
            final File tempFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), cid);
            final FileOutputStream fos = new FileOutputStream(tempFile);
            try {
                // Copies the entry in 1024-byte chunks until read() returns -1.
                final byte[] bytes = new byte[1024];
                int read;
                while ((read = cidStream.read(bytes)) != -1) {
                    fos.write(bytes, 0, read);
                }
                fos.flush();
            } finally {
                fos.close();
            }
            return tempFile;
        } finally {
            zip.close();
        }
    }

    /**
     * Parse the available user level from a msdd file.
     *
     * @param name the the name of the msdd file.
     * @return an array of available {@link DAUserLevelAdapter}.
     */
    public static DAUserLevelAdapter[] getAvailableUserLevels(final String name) {
        try {
            final File l_msddDir = new File(Application.getInstance().getFilesDir().getPath() + "/sopas");
            final ZipFile zip = new ZipFile(new File(l_msddDir, name), ZipFile.OPEN_READ);
            // The user levels come from settings.json, not identifier.json.
            final ZipEntry entry = zip.getEntry("settings.json");
            if (entry == null) {
                zip.close();
                throw new IllegalStateException("Identifier is missing or msdd is broken.");
            }
            final String data;
            try {
                final InputStream is = zip.getInputStream(entry);
                data = StreamUtils.inputStreamToString(is);
                // The whole entry has been read into data, so the zip can be closed before parsing.
            } finally {
                zip.close();
            }
            final JSONObject object = new JSONObject(data);
            try {
                final JSONArray availableUserLevel = object.getJSONArray("availableUserLevel");
                // A HashSet, so the returned order does not follow the order in the JSON array.
                final Set<DAUserLevelAdapter> userLevels = new HashSet<>();
                for (int i = 0; i < availableUserLevel.length(); i++) {
                    // Names are compared ignoring case, and unknown names are skipped. An array
                    // with no known names returns an empty array, not the fallback.
                    if (availableUserLevel.getString(i).equalsIgnoreCase("RUN")) {
                        userLevels.add(new DAUserLevelAdapter(DAUserLevel.RUN));
                    } else if (availableUserLevel.getString(i).equalsIgnoreCase("AUTHORIZEDCLIENT")) {
                        userLevels.add(new DAUserLevelAdapter(DAUserLevel.AUTHORIZEDCLIENT));
                    } else if (availableUserLevel.getString(i).equalsIgnoreCase("DEVELOPER")) {
                        userLevels.add(new DAUserLevelAdapter(DAUserLevel.DEVELOPER));
                    } else if (availableUserLevel.getString(i).equalsIgnoreCase("MAINTENANCE")) {
                        userLevels.add(new DAUserLevelAdapter(DAUserLevel.MAINTENANCE));
                    } else if (availableUserLevel.getString(i).equalsIgnoreCase("OPERATOR")) {
                        userLevels.add(new DAUserLevelAdapter(DAUserLevel.OPERATOR));
                    } else if (availableUserLevel.getString(i).equalsIgnoreCase("PRODUCTION")) {
                        userLevels.add(new DAUserLevelAdapter(DAUserLevel.PRODUCTION));
                    } else if (availableUserLevel.getString(i).equalsIgnoreCase("SERVICE")) {
                        userLevels.add(new DAUserLevelAdapter(DAUserLevel.SERVICE));
                    } else if (availableUserLevel.getString(i).equalsIgnoreCase("SICKSERVICE")) {
                        userLevels.add(new DAUserLevelAdapter(DAUserLevel.SICKSERVICE));
                    }
                }
                return userLevels.toArray(new DAUserLevelAdapter[userLevels.size()]);
            } catch (JSONException e) {
                // fallback if the array is not available or can not be parsed
            }
        } catch (Exception e) {
            // fallback if the array is not available or can not be parsed
        }
        // This fallback is used for any failure, such as a missing file, a missing settings.json
        // or bad JSON. It never includes DEVELOPER or SICKSERVICE.
        return new DAUserLevelAdapter[]{new DAUserLevelAdapter(DAUserLevel.RUN),
                                        new DAUserLevelAdapter(DAUserLevel.SERVICE),
                                        new DAUserLevelAdapter(DAUserLevel.MAINTENANCE),
                                        new DAUserLevelAdapter(DAUserLevel.AUTHORIZEDCLIENT),
                                        new DAUserLevelAdapter(DAUserLevel.OPERATOR),
                                        new DAUserLevelAdapter(DAUserLevel.PRODUCTION)};
    }

    /**
     * Get the sensor image from the msdd.
     *
     * @param name the name of the msdd file.
     * @return a {@link Bitmap} of the sensor or {@code null} if none was found.
     */
    public static Bitmap getSensorImage(String name) {
        try {
            final File l_msddDir = new File(Application.getInstance().getFilesDir().getPath() + "/sopas");
            final ZipFile zip = new ZipFile(new File(l_msddDir, name), ZipFile.OPEN_READ);
            final ZipEntry entry = zip.getEntry("resources/sensor.png");
            if (entry == null) {
                zip.close();
                throw new IllegalStateException("Image is missing or msdd is broken.");
            }
            try {
                final InputStream inputStream = zip.getInputStream(entry);
                // decodeStream returns null if the image data cannot be decoded.
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                zip.close();
            }
        } catch (IOException | IllegalStateException e) {
            return null;
        }
    }

}
