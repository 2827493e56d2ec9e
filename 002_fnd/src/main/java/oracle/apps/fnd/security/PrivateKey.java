package oracle.apps.fnd.security;

import java.io.UnsupportedEncodingException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * A {@link SessionKey} implementation holding the key bytes in memory.
 * 
 * Unless constructed as <i>raw</i>, the bytes are lightly obfuscated with a
 * random XOR mask to deter simple searches; this is not a secure key storage.
 * 
 * The hashcode is that of the String from which the key was constructed, or of
 * the String decoded from the byte array provided.
 * 
 * @see CryptoKey
 */
public class PrivateKey implements SessionKey, DatabaseClass
{

  /**
   * This header string is also passed to VersionInfo.recordClassVersion when the class loads.
   */
  public static final String RCS_ID="$Header: PrivateKey.java 120.3 2011/01/24 09:27:27 kdev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  transient private byte[] m_key;
  private boolean m_raw = false;
  // hashCode
  transient private int m_hash;

  // XOR mask applied to the key bytes
  transient private byte xor = (byte)Math.round( (Math.random() * 127) + 0.5 );
  
  /**
   * Contructs a key based upon the <b>String</b> provided by converting it to
   * bytes using the <b>UTF8</b> character set.
   * 
   * @param p_key
   */
  public PrivateKey (String p_key)
  {
    this(p_key,"UTF8");
  }

  /**
   * Contructs a key based upon the <b>String</b> provided by converting it to
   * bytes using the character set provided.
   * 
   * @param p_key
   * @param p_encoding
   */
  public PrivateKey (String p_key, String p_encoding)
  {
    super();
    if(null == p_key)
    {
      throw new IllegalArgumentException("p_key must not be null"); 
    }
    if(null == p_encoding)
    {
      // A null encoding means UTF8 for the bytes.
      p_encoding = "UTF8";
    }

    // The hash comes from the String, not from the encoded bytes, so the encoding does not affect
    // it.
    m_hash=p_key.hashCode();
    try
    {
      setBytes(p_key.getBytes(p_encoding));
    }
    catch(UnsupportedEncodingException uee)
    {
      // An unknown encoding name falls back to the platform default charset instead of failing.
      setBytes(p_key.getBytes());
    }
  }
  
  /**
   * Contructs a key based upon the byte array provided by converting it to
   * a String using the <b>US-ASCII</b> character set.
   * 
   * @param p_key
   */
    public PrivateKey (byte[] p_key)
  {
    this(p_key,"US-ASCII");
  }

  /**
   * A raw key keeps the caller's array itself, unmasked. Later changes to that array show through
   * getBytes and equals, but not through the hash, which is computed once here as US-ASCII text.
   */
  public PrivateKey (byte[] p_key, boolean p_raw)
  {
    super();

    m_raw = p_raw;
    setHash(p_key);
    m_key = p_raw ? p_key : xorBytes(p_key);
  }
      
  /**
   * Contructs a key based upon the byte array provided by converting it to
   * a String using the provided character set.
   * 
   * @param p_key
   */
  public PrivateKey (byte[] p_key, String p_encoding)
  {
    super();
    
    // setHash runs first, so a null array is rejected before setBytes. setBytes also rejects an
    // empty array.
    setHash(p_key,p_encoding);
    setBytes(p_key);
  }

  private int setHash(byte[] p_key)
  {
    return setHash(p_key,"US-ASCII");
  }

  private int setHash(byte[] p_key, String p_encoding)
  {
    if(null == p_key)
    {
      throw new IllegalArgumentException("p_key must not be null"); 
    }
    if(null == p_encoding)
    {
      // A null encoding means US-ASCII for the hash text.
      p_encoding = "US-ASCII";
    }
    
    String str;
    try
    {
      str = new String(p_key,p_encoding);
    }
    catch(UnsupportedEncodingException uee)
    {
      str = new String(p_key);
    }
    return m_hash = str.hashCode();
  }

  private int setHash()
  {
    return setHash(m_key);
  }

  private void setBytes(byte[] p_key)
  {
    if(null == p_key || 0 == p_key.length)
    {
      throw new IllegalArgumentException("p_key must not be null or empty"); 
    }
    // Only the masked copy is kept. The mask is drawn once per instance from 1 to 127, because
    // round of a value in [0.5, 127.5) is never 0, so stored bytes always differ from the plain
    // ones.
    m_key = xorBytes(p_key);     
  }

  public byte[] getBytes()
  {
    if (m_raw)
    {
      return m_key;
    }
    // A masked key returns a fresh unmasked copy, and changing it leaves the key intact. A raw key
    // returns its stored array.
    return xorBytes(m_key);
  }

  /**
   * XOR is its own inverse, so the same routine masks and unmasks. For example, 0x41 ^ 0x2A =
   * 0x6B, and 0x6B ^ 0x2A = 0x41 again.
   */
  private byte[] xorBytes(byte[] p_key)
  {
    byte[] nub = new byte[p_key.length];

    for(int i=0;i<p_key.length;i++)
    {
      nub[i] = (byte)(xor ^ p_key[i]);
    }

    return nub; 
  }

  /**
   * @return the hashcode computed when the key was constructed
   */
  public int hashCode() {return m_hash;}

  /**
   * Determines equality based upon the two objects byte array's equality. This
   * is <i>deep</i> or <i>logical</i> equivalence. If <tt>p_o</tt> is not a 
   * {@link CryptoKey} object, <i>false</i> is returned.
   *
   * @param p_o - another <tt>Object</tt>
   */
  public boolean equals(Object p_o) 
  {
    if(p_o == this)
    {
      return true;
    }
    else if(! (p_o instanceof CryptoKey) )
    {
      return false;
    }

    // Compares unmasked bytes, so two keys with different masks are equal when their plain bytes
    // match.
    byte[] o_k = ((CryptoKey)p_o).getBytes();
    byte[] i_k = this.getBytes();
    
    if(o_k.length != i_k.length)
    {
      return false;
    }

    for(int i=0;i<o_k.length;i++)
    {
      if(o_k[i]!=i_k[i])
      {
        return false;
      }
    }
    
    return true;
  }
}
