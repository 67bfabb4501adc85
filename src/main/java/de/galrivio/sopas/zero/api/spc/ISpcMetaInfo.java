package de.galrivio.sopas.zero.api.spc;

import java.util.List;

/**
 * Lists what an SPC archive holds: its devices and the names of its other contributions.
 */
public interface ISpcMetaInfo {

    List<ISpcDeviceInfo> getDeviceInfos();

    List<String> getFileContributions();

}
