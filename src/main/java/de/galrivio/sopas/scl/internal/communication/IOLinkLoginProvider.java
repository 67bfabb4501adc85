/*
 * Puts an IO-Link step in front of the standard login and password check. When the NAPI server
 * reports it is configured by file, the password and its MD5-derived long hash first go to
 * tryConfigureCredentials. The inherited check runs only if that call succeeds.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.device.api.DAException;
import de.galrivio.sopas.device.api.DAUserLevel;
import de.galrivio.sopas.scl.internal.Util;
import de.galrivio.sopas.scl.internal.deviceapi.AbstractDeviceImpl;

/**
 * A password protection provider for IOLink devices.
 * The login, i.e. setting the user level, works as usual. If the sensor is configured
 * by file, the credentials are passed to the IOLink NAPI server first.
 */
public class IOLinkLoginProvider extends StandardLoginProvider {

    private IOLinkNapiServer m_napiServer;

    public IOLinkLoginProvider(AbstractDeviceImpl device, IOLinkNapiServer napiServer) {
        super(device);
        m_napiServer = napiServer;
    }

    @Override
    public boolean setAccessMode(DAUserLevel userlevel, String password) throws DAException {
        // OPERATOR is granted here before the configured-by-file test. checkPassword skips
        // OPERATOR only inside the file-configured branch.
        if (userlevel == DAUserLevel.OPERATOR) {
            return true;
        }
        if (m_napiServer.isConfiguredByFile()) {

            long l_passwordHash = Util.calcMD5(password);

            // A false result rejects the login without calling the standard provider.
            if (m_napiServer.tryConfigureCredentials(userlevel, password, l_passwordHash)) {
                return super.setAccessMode(userlevel, password);
            } else {
                return false;
            }

        } else {
            return super.setAccessMode(userlevel, password);
        }
    }

    @Override
    public boolean checkPassword(DAUserLevel userlevel, String password) throws DAException {

        if (m_napiServer.isConfiguredByFile()) {
            if (userlevel == DAUserLevel.OPERATOR) {
                return true;
            }
            long l_passwordHash = Util.calcMD5(password);

            if (m_napiServer.tryConfigureCredentials(userlevel, password, l_passwordHash)) {
                return super.checkPassword(userlevel, password);
            } else {
                return false;
            }

        } else {
            return super.checkPassword(userlevel, password);
        }
    }

}
