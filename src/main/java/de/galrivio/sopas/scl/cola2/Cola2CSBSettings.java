package de.galrivio.sopas.scl.cola2;

import ae.javax.xml.bind.JAXBContext;
import ae.javax.xml.bind.JAXBException;
import ae.javax.xml.bind.SchemaOutputResolver;
import ae.javax.xml.bind.Unmarshaller;
import ae.javax.xml.bind.annotation.XmlAttribute;
import ae.javax.xml.bind.annotation.XmlRootElement;

import de.galrivio.sopas.scl.Baudrate;
import de.galrivio.sopas.scl.Databits;
import de.galrivio.sopas.scl.Parity;
import de.galrivio.sopas.scl.Stopbits;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

/**
 * Cola 2 settings element
 * <p>
 * Serial settings for Cola 2 communication.
 * </p>
 */
@XmlRootElement( name = "Cola2SerialSettings" )
public final class Cola2CSBSettings extends Cola2Settings
{

  // Default values for some of the settings
  private static final int     DEFAULT_CONNECT_TIMEOUT         = 500;
  /**
   * These defaults fill the optional XML attributes. Unmarshalling goes through the no-argument
   * constructor, so absent attributes keep these initializer values.
   */
  private static final int     DEFAULT_POLL_INTERVALL          = 500;
  private static final int     DEFAULT_INTER_BYTE_TIMEOUT      = 50;
  private static final int     DEFAULT_MTU                     = 64;
  private static final boolean DEFAULT_SILINK_WAKEUP_ENABLED   = false;

  // Lazily created JAXB context
  private static JAXBContext   ms_context                      = null;
  
  // Fields
  @XmlAttribute (name = "portName",       required = true)
  private String  m_portName;
  @XmlAttribute( name = "baudrate",       required = true )
  private Baudrate m_baudrate;
  @XmlAttribute( name = "databits",       required = true )
  private Databits m_databits;
  @XmlAttribute( name = "parity",         required = true )
  private Parity m_parity;
  @XmlAttribute( name = "stopbits",       required = true )
  private Stopbits m_stopbits;
  @XmlAttribute( name = "serialSettings", required = true )
  private String m_serialSettings;
  @XmlAttribute( name = "busAddress",     required = true )
  private byte m_busAddress;
  @XmlAttribute( name = "connectTimeout", required = false)
  private int m_connectTimeout = DEFAULT_CONNECT_TIMEOUT;
  @XmlAttribute( name = "pollIntervall",  required = false)
  private int m_pollIntervall = DEFAULT_POLL_INTERVALL;
  @XmlAttribute( name = "interByteTimeout", required = false)
  private int m_interByteTimeout = DEFAULT_INTER_BYTE_TIMEOUT;
  @XmlAttribute( name = "mtu",            required = false)
  private int m_payloadSize = DEFAULT_MTU;
  @XmlAttribute( name = "siLinkWakeupEnabled", required = false)
  private boolean m_siLinkWakeupEnabled = DEFAULT_SILINK_WAKEUP_ENABLED;

  
  
  /**
   * Default constructor
   */
  private Cola2CSBSettings()
  {
    // Empty
  }
  
  
  
  /**
   * @return the portName
   */
  public String getPortName()
  {
    return m_portName;
  }

  
  /**
   * @return the baudrate
   */
  public Baudrate getBaudrate()
  {
    return m_baudrate;
  }

  
  /**
   * @return the databits
   */
  public Databits getDatabits()
  {
    return m_databits;
  }

  
  /**
   * @return the parity
   */
  public Parity getParity()
  {
    return m_parity;
  }

  
  /**
   * @return the stopbits
   */
  public Stopbits getStopbits()
  {
    return m_stopbits;
  }

  
  /**
   * @return the connectTimeout
   */
  public int getConnectTimeout()
  {
    return m_connectTimeout;
  }

  
  /**
   * @return the siLinkWakeupEnabled
   */
  public boolean isSILinkWakeupEnabled()
  {
    return m_siLinkWakeupEnabled;
  }

  
  /**
   * @return the pollIntervall
   */
  public int getPollIntervall()
  {
    return m_pollIntervall;
  }

  
  /**
   * @return the interByteTimeout
   */
  public int getInterByteTimeout()
  {
    return m_interByteTimeout;
  }

  
  /**
   * @return the busAddress
   */
  public byte getBusAddress()
  {
    return m_busAddress;
  }

  
  /**
   * @return the MTU
   */
  public int getMTU()
  {
    return m_payloadSize;
  }

  
  
  /**
   * Only port name, serial settings string, wakeup flag and connect timeout are mixed in. Equals
   * compares a superset of these, so equal objects still hash alike. A null port name or serial
   * settings string throws NullPointerException.
   */
  @Override
  public int hashCode()
  {
    int l_ret = super.hashCode ();

    l_ret *= 17;
    l_ret += m_portName.hashCode ();
        
    l_ret *= 27;
    l_ret += m_serialSettings.hashCode ();
    
    l_ret *= 19;
    l_ret += ( m_siLinkWakeupEnabled ? 1 : 0 );
    
    l_ret *= 43;
    l_ret += m_connectTimeout;
    
    return l_ret;
  }

  
  
  /**
   * Returns true iff the settings are equal.
   * @param obj object to compare with
   * @return true iff the settings are equal
   */
  @Override
  public boolean equals( final Object obj )
  {
    boolean result = true;
    
    if ( obj != this )
    {
      if (   obj == null
          || !(obj instanceof Cola2CSBSettings)
         )
      {
        result = false;
      }
      else if ( this.hashCode () != obj.hashCode () )
      {
        result = false;
      }
      else
      {
        // Baud rate, data bits, parity and stop bits are not compared one by one; they are covered
        // through m_serialSettings. Poll interval and MTU are not part of equality.
        result =    super.equals (obj)
                 && this.m_portName.equals(((Cola2CSBSettings)obj).m_portName)
                 && this.m_serialSettings.equals(((Cola2CSBSettings)obj).m_serialSettings)
                 && this.m_siLinkWakeupEnabled == ((Cola2CSBSettings)obj).m_siLinkWakeupEnabled
                 && this.m_connectTimeout   == ((Cola2CSBSettings)obj).m_connectTimeout
                 && this.m_busAddress       == ((Cola2CSBSettings)obj).m_busAddress
                 && this.m_interByteTimeout == ((Cola2CSBSettings)obj).m_interByteTimeout;
      }
    }
    
    return result;
  }

  
  
  @Override
  public String toString ()
  {
    return   "Port=" + m_portName
           + "; SerialSettings=" + m_serialSettings
           + "; SILinkWakeupEnabled=" + m_siLinkWakeupEnabled
           + "; ConnectTimeout=" + m_connectTimeout
           + "; InteByteTimeout=" + m_interByteTimeout
           + "; BusAddress=" + m_busAddress
           + "; " + super.toString ();
  }
  
  
  
  @Override
  public boolean isCola2SerialVariant()
  {
    return true;
  }

  
  
  @Override
  public Cola2CSBSettings toCola2CSBVariant ()
  {
    return this;
  }

  
  
  /**
   * Verifies this settings.
   */
  @Override
  public void verify ()
  {
    // Poll interval and bus address take no range check here; every other timeout and the MTU must
    // be positive.
    super.verify ();

    if (m_portName == null)
    {
      throw new IllegalArgumentException ("Invalid port name: " + m_portName);
    }
    if (m_baudrate == null)
    {
      throw new IllegalArgumentException ("Invalid baud rate: " + m_baudrate);
    }
    if (m_databits == null)
    {
      throw new IllegalArgumentException ("Invalid data bits: " + m_databits);
    }
    if (m_parity == null)
    {
      throw new IllegalArgumentException ("Invalid parity: " + m_parity);
    }
    if (m_stopbits == null)
    {
      throw new IllegalArgumentException ("Invalid stop bits: " + m_stopbits);
    }
    if (m_connectTimeout <= 0)
    {
      throw new IllegalArgumentException ("Invalid connect timeout: " + m_connectTimeout);
    }
    if (m_interByteTimeout <= 0)
    {
      throw new IllegalArgumentException ("Invalid inter byte timeout: " + m_interByteTimeout);
    }
    if (m_payloadSize <= 0)
    {
      throw new IllegalArgumentException ("Invalid MTU: " + m_payloadSize);
    }
  }

  

  /**
   * Created on first use and reused for both unmarshalling and schema generation.
   */
  private static JAXBContext getContext () throws JAXBException
  {
    if (ms_context == null)
    {
      ms_context = JAXBContext.newInstance (Cola2CSBSettings.class);
    }
    return ms_context;
  }
  
  
  
  /**
   * Unmarshal settings from p_source.
   * @param p_source p_source
   * @return settings unmarshalled from p_source
   * @throws JAXBException JAXBException
   */
  public static Cola2CSBSettings create( final InputStream p_source ) throws JAXBException
  {
    JAXBContext   l_context = getContext ();
    Unmarshaller  l_unmarchaller = l_context.createUnmarshaller ();
    return (Cola2CSBSettings)l_unmarchaller.unmarshal (p_source);
  }
  
  
  
  /**
   * Writes the XML schema to Cola2CSBSettings.xsd in the working directory.
   * @throws IOException IOException
   * @throws JAXBException JAXBException
   */
  private static void createSchema() throws IOException, JAXBException
  {
    // Ignores the suggested file name and always writes Cola2CSBSettings.xsd in the working
    // directory, replacing any file already there.
    JAXBContext l_context = getContext ();

    l_context.generateSchema( new SchemaOutputResolver()
     {
         @Override
         public Result createOutput(String namespaceUri, String suggestedFileName) throws IOException
         {
             return new StreamResult(new File(".", "Cola2CSBSettings.xsd"));
         }
     });
  }
  
  
  
  /**
   * Schema generator
   * @param p_args p_args
   * @throws IOException IOException
   * @throws JAXBException JAXBException
   */
  public static void main( final String[] p_args ) throws IOException, JAXBException
  {
    createSchema ();
  }

  
  
  /**
   * Builder
   */
  public final static class Builder extends Cola2Settings.Builder<Builder, Cola2CSBSettings>
  {
    
    /**
     * Constructor
     * @param p_portName the portName to set
     * @param p_baudrate the baudrate to set
     * @param p_databits the data bits to set
     * @param p_parity   the parity to set
     * @param p_stopbits the stop bits to set
     * @param p_busAddress the bus address to set
     */
    public Builder( final String  p_portName
                  , final Baudrate p_baudrate
                  , final Databits p_databits
                  , final Parity   p_parity
                  , final Stopbits p_stopbits
                  , final int      p_busAddress )
    {
      // The product starts with every default, so optional values need no setter call.
      super( new Cola2CSBSettings() );
      
      getProduct ().m_portName = p_portName;
      getProduct ().m_baudrate = p_baudrate;
      getProduct ().m_databits = p_databits;
      getProduct ().m_parity = p_parity;
      getProduct ().m_stopbits = p_stopbits;
      // The int is narrowed to a byte, so values above 127 wrap; for example, 200 is stored as
      // -56.
      getProduct ().m_busAddress = ( byte ) p_busAddress;
      
      // A null baud rate, data bits, parity or stop bits throws NullPointerException here, before
      // verify is reached. If toString gives the constant names, _115200, _8, NONE and _1 produce
      // "1152008N1".
      getProduct ().m_serialSettings = p_baudrate.toString ().substring (1) +
                                   p_databits.toString ().charAt (1) +
                                   p_parity.toString ().charAt (0) +
                                   p_stopbits.toString ().charAt (1);
    }
    
    
    
    /**
     * @param p_connectTimeout the connectTimeout to set
     * @return the instance of this Builder
     */
    public Builder connectTimeout (final int p_connectTimeout)
    {
      getProduct ().m_connectTimeout = p_connectTimeout;
      
      return this;
    }

    
    
    /**
     * @param p_pollIntervall the pollIntervall to set
     * @return the instance of this Builder
     */
    public Builder pollIntervall (final int p_pollIntervall)
    {
      getProduct ().m_pollIntervall = p_pollIntervall;
      
      return this;
    }

    
    
    /**
     * @param p_interByteTimeout the interByteTimeout to set
     * @return the instance of this Builder
     */
    public Builder interByteTimeout (final int p_interByteTimeout)
    {
      getProduct ().m_interByteTimeout = p_interByteTimeout;
      return this;
    }

    
    
    /**
     * @param p_payloadSize the payloadSize to set (defaults to 64)
     * @return the instance of this Builder
     */
    public Builder payloadSize (final int p_payloadSize)
    {
      getProduct ().m_payloadSize = p_payloadSize;
      
      return this;
    }

    
    
    /**
     * @param p_siLinkWakeupEnabled the siLinkWakeupEnabled to set (defaults to false)
     * @return the instance of this Builder
     */
    public Builder siLinkWakeupEnabled (final boolean p_siLinkWakeupEnabled)
    {
      getProduct ().m_siLinkWakeupEnabled = p_siLinkWakeupEnabled;
      
      return this;
    }

    
  }

}
