/*
 * Describes the two structs of an IP configuration exchange. getParamDescription builds the
 * request: an interface number, the IP address, subnet mask and default gateway, and a DHCP flag.
 * getAnswerDescription builds the reply: an error code, a duration and a user text. Each call
 * builds new, unnamed type objects. The public constants are the member names, so callers can set
 * or read members by those strings.
 */
package de.galrivio.sopasair.scl.devicescan.colascan.typedescriptions;

import de.galrivio.sopas.typesystem.definition.IBasicTypeType;
import de.galrivio.sopas.typesystem.definition.IStructType;
import de.galrivio.sopas.typesystem.staticimpl.BasicTypeType;
import de.galrivio.sopas.typesystem.staticimpl.BooleanType;
import de.galrivio.sopas.typesystem.staticimpl.StringType;
import de.galrivio.sopas.typesystem.staticimpl.StructType;
import de.galrivio.sopas.typesystem.staticimpl.UDIntType;
import de.galrivio.sopas.typesystem.staticimpl.UIntType;

public final class IpConfigDescription
{
  /**
   * Member names of the request struct built by getParamDescription.
   */
  public static final String INTERFACE_NUMBER = "InterfaceNumber";
  public static final String IP_ADDRESS = "IPAddress";
  public static final String SUBNET_MASK = "SubnetMask";
  public static final String DEFAULT_GATEWAY = "DefaultGateway";
  public static final String DHCP_ENABLED = "DHCPEnabled";

  /**
   * Member names of the answer struct built by getAnswerDescription.
   */
  public static final String ERROR_CODE = "ErrorCode";
  public static final String USER_TEXT = "UserText";
  public static final String IP_CONFIG_DURATION = "IPConfigDuration";

  public static IStructType getParamDescription()
  {

    // The interface number is an unsigned 16-bit value with a default of 0.
    IBasicTypeType l_interfaceNumber = new BasicTypeType.Builder((new UIntType.Builder().defaultValue(0).build())).name(
        INTERFACE_NUMBER).build();

    // The address, mask and gateway are each held as an unsigned 32-bit number defaulting to 0,
    // not as dotted text.
    IBasicTypeType l_ipAddress = new BasicTypeType.Builder((new UDIntType.Builder().defaultValue(0L).build())).name(
        IP_ADDRESS).build();

    IBasicTypeType l_subnetMask = new BasicTypeType.Builder((new UDIntType.Builder().defaultValue(0L).build())).name(
        SUBNET_MASK).build();

    IBasicTypeType l_defaultGateway = new BasicTypeType.Builder((new UDIntType.Builder().defaultValue(0L).build()))
        .name(DEFAULT_GATEWAY).build();

    // DHCP defaults to false, so a request that sets only the addresses describes a static
    // configuration.
    IBasicTypeType l_dhcpEnabled = new BasicTypeType.Builder((new BooleanType.Builder().defaultValue(false).build()))
        .name(DHCP_ENABLED).build();

    // Member order is interface number, IP address, subnet mask, default gateway, DHCP flag. The
    // struct gets no name.
    return new StructType.Builder().element(l_interfaceNumber).element(l_ipAddress).element(
        l_subnetMask).element(l_defaultGateway).element(l_dhcpEnabled).build();
  }

  public static IStructType getAnswerDescription()
  {

    // The error code and the IP configuration duration are unsigned 16-bit values with a default
    // of 0.
    IBasicTypeType l_errorCode = new BasicTypeType.Builder((new UIntType.Builder().defaultValue(0).build())).name(
        ERROR_CODE).build();

    IBasicTypeType l_ipConfigDuration = new BasicTypeType.Builder((new UIntType.Builder().defaultValue(0).build()))
        .name(IP_CONFIG_DURATION).build();

    // The user text is variable length, with at most 64 characters.
    IBasicTypeType l_usertext = new BasicTypeType.Builder(new StringType.Builder(64).fixedLength(false).build()).name(
        USER_TEXT).build();

    // Member order is error code, duration, then user text. The struct is unnamed like the
    // request.
    return new StructType.Builder().element(l_errorCode).element(l_ipConfigDuration).element(
        l_usertext).build();
  }
}
