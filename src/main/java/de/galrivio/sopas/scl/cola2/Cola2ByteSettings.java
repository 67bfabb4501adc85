/*
 * Cola 2 settings variant that adds a byte connection to the inherited settings. Instances come
 * only from the nested Builder, which takes the connection up front. verify then requires the
 * connection to be non-null after the base checks, and equality, hashing and toString all fold it
 * in on top of the base class results.
 */
package de.galrivio.sopas.scl.cola2;

import de.galrivio.sopas.scl.ByteConnection;

/**
 * Cola 2 settings element
 * <p>
 * Byte settings for Cola 2 communication.
 * </p>
 */
public final class Cola2ByteSettings extends Cola2Settings
{

  // Fields
  private ByteConnection m_byteConnection;

  
  private Cola2ByteSettings ()
  {
    // Intentionally empty
  }


  
  public ByteConnection getByteConnection ()
  {
    return this.m_byteConnection;
  }

  
  
  @Override
  public boolean isCola2ByteVariant()
  {
    return true;
  }

  
  
  @Override
  public Cola2ByteSettings toCola2ByteVariant ()
  {
    return this;
  }

  
  
  @Override
  public void verify ()
  {
    super.verify ();

    if (m_byteConnection == null)
    {
      throw new IllegalArgumentException ("Byte Connection not specified.");
    }
  }

  
  
  /**
   * Scales the base hash by 13 before adding the connection's hash.
   */
  @Override
  public int hashCode()
  {
    int l_ret = super.hashCode ();
    
    l_ret *= 13;
    
    
    l_ret += m_byteConnection.hashCode ();
    
    return l_ret;
  }

  
  
  @Override
  public boolean equals( final Object obj )
  {
    boolean result = true;
    
    if ( obj != this )
    {
      if (   obj == null
          || !(obj instanceof Cola2ByteSettings)
         )
      {
        result = false;
      }
      else
      {
        // Unequal hashes rule out equality early; equal hashes still need the full base and
        // connection comparison.
        if ( this.hashCode () == obj.hashCode () )
        {
          result =    super.equals (obj)
                   && this.m_byteConnection.equals (((Cola2ByteSettings) obj ).m_byteConnection);
        }
        else
        {
          result = false;
        }
      }
    }
    
    return result;
  }

  
  
  @Override
  public String toString ()
  {
    return "Cola2ByteConnection=" + m_byteConnection + "; " + super.toString ();
  }

  
  /**
   * Builder
   */
  public final static class Builder extends Cola2Settings.Builder<Builder, Cola2ByteSettings>
  {
    
    public Builder( ByteConnection p_byteConnection )
    {
      // The private constructor is reachable here because Builder is nested; the connection is
      // written directly into the product that the base Builder holds.
      super( new Cola2ByteSettings() );
      
      getProduct ().m_byteConnection = p_byteConnection;
    }
    
    
  }

}
