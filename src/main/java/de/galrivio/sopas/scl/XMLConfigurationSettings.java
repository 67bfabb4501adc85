/*
 * Mutable holder that bundles connection settings, a timeout provider and a description provider,
 * each set and read through plain accessors, and any of which may be null. Equality and hashing
 * cover exactly these three fields, so two holders compare equal when their fields are pairwise
 * equal or both null.
 */
package de.galrivio.sopas.scl;

public class XMLConfigurationSettings
{

  private Settings             m_connectionSettings;
  private TimeoutProvider      m_timeoutProvider;
  private DescriptionProvider  m_descriptionProvider;



  public Settings getConnectionSettings ()
  {
    return m_connectionSettings;
  }



  public void setConnectionSettings (Settings p_connectionSettings)
  {
    m_connectionSettings = p_connectionSettings;
  }



  public TimeoutProvider getTimeoutProvider ()
  {
    return m_timeoutProvider;
  }



  public void setTimeoutProvider (TimeoutProvider p_timeoutProvider)
  {
    m_timeoutProvider = p_timeoutProvider;
  }



  public DescriptionProvider getDescriptionProvider ()
  {
    return m_descriptionProvider;
  }



  public void setDescriptionProvider (DescriptionProvider p_descriptionProvider)
  {
    m_descriptionProvider = p_descriptionProvider;
  }



  /**
   * Combines the three field hashes with the prime-31 scheme in the order connection, description,
   * timeout, counting a null field as 0; with all three null the result is 31*(31*(31*1+0)+0)+0 =
   * 29791.
   */
  @Override
  public int hashCode ()
  {
    final int l_prime = 31;
    int l_result = 1;
    l_result = l_prime * l_result + ((m_connectionSettings == null) ? 0 :
      m_connectionSettings.hashCode ());
    l_result = l_prime * l_result + ((m_descriptionProvider == null) ? 0 :
      m_descriptionProvider.hashCode ());
    l_result = l_prime * l_result + ((m_timeoutProvider == null) ? 0 :
      m_timeoutProvider.hashCode ());
    return l_result;
  }



  /**
   * Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
   * XMLConfigurationSettings; a mismatch in the first two fields returns at once, while one in the
   * last field clears l_ret.
   */
  @Override
  public boolean equals (Object p_obj)
  {
    boolean l_ret = true;

    if (this == p_obj)
    {
      // Reference identity case
      l_ret = true;
    }
    else if (p_obj == null)
    {
      // null
      l_ret = false;
    }
    else if (getClass () != p_obj.getClass ())
    {
      // without idea, how to compare
      l_ret = false;
    }
    else
    {
      XMLConfigurationSettings l_other = (XMLConfigurationSettings) p_obj;

      // Compare settings
      if (m_connectionSettings == null)
      {
        if (l_other.m_connectionSettings != null)
        {
          return false;
        }
      }
      else if (!m_connectionSettings.equals (l_other.m_connectionSettings))
      {
        return false;
      }

      // Compare description providers
      if (m_descriptionProvider == null)
      {
        if (l_other.m_descriptionProvider != null)
        {
          return false;
        }
      }
      else if (!m_descriptionProvider.equals (l_other.m_descriptionProvider))
      {
        return false;
      }

      // Compare timeout provider
      if (m_timeoutProvider == null)
      {
        if (l_other.m_timeoutProvider != null)
        {
          l_ret = false;
        }
      }
      else if (!m_timeoutProvider.equals (l_other.m_timeoutProvider))
      {
        l_ret = false;
      }
    }

    return l_ret;
  }

}
