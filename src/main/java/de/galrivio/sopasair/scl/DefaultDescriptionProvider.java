/*
 * Hands out the StandardBlockDescription singleton for every device, whatever device info or SDD
 * reader is passed in.
 */
package de.galrivio.sopasair.scl;

import de.galrivio.sopas.scl.DescriptionProvider;
import de.galrivio.sopas.scl.IDeviceDescription;
import de.galrivio.sopas.scl.IDeviceInfo;
import de.galrivio.sopas.scl.ISDDReader;
import de.galrivio.sopas.scl.internal.devicedescription.StandardBlockDescription;

import java.io.IOException;

public class DefaultDescriptionProvider extends DescriptionProvider {

    @Override
    public IDeviceDescription getDescription(IDeviceInfo deviceInfo, ISDDReader sddReader) throws IOException {
        // Neither argument is read, so no SDD data is parsed and no IOException comes from this
        // method.
        return StandardBlockDescription.getInstance();
    }

}
