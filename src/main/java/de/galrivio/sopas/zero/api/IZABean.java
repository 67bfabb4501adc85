package de.galrivio.sopas.zero.api;

import java.util.Map;

/**
 * A bean of a device archive: its instance together with the arguments configured for it.
 */
public interface IZABean {

    String getName();

    Object getBeanInstance();

    Map<String, Object> getArguments();

}
