/*
 * Orders device infos by hub address, element by element: the first position where the addresses
 * differ decides, by the difference of its values, e.g. [1,2] against [1,5] gives -3.
 */
package de.galrivio.sopas.scl.internal.communication;

import de.galrivio.sopas.scl.IDeviceInfo;

import java.util.Comparator;
import java.util.List;

/**
 * Compares device infos by hub address for sorting of devices.
 */
public final class DeviceInfoComparator implements Comparator<IDeviceInfo> {

    @Override
    public int compare(IDeviceInfo o1, IDeviceInfo o2) {
        List<Integer> l_hubAddress1 = o1.getHubAddress();
        List<Integer> l_hubAddress2 = o2.getHubAddress();

        for (int index = 0; index < l_hubAddress1.size() && index < l_hubAddress2.size(); index++) {
            if (l_hubAddress1.get(index).intValue() != l_hubAddress2.get(index).intValue()) {
                return l_hubAddress1.get(index) - l_hubAddress2.get(index);
            }
        }

        // When one address is a prefix of the other, the shorter sorts first, e.g. [1] before
        // [1,0].
        return l_hubAddress1.size() - l_hubAddress2.size();
    }

}
