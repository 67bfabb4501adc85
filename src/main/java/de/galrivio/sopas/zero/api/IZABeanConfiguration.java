package de.galrivio.sopas.zero.api;

import java.util.Map;

/**
 * The configuration of a bean of a device archive, without an instance: the name asked for, the
 * name its alias resolves to, and its arguments.
 */
public interface IZABeanConfiguration {

    String getName();

    String getResolvedBeanName();

    Map<String, Object> getArguments();

}
