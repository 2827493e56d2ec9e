/*
 * Treats an array of objects as one key: two keys are equal when they have the same length and
 * equal elements in the same positions, with null equal only to null. The hash mixes the non-null
 * element hashes and is cached after the first call. The constructor keeps the given array itself,
 * so its contents must stay unchanged once the key is in use.
 */
package oracle.apps.fnd.framework;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
  * This represents an immutable object which simulates the multi-key
  * Map function where each of the elements is used for the
  * hashcode, and where the order of the elements is relevant
  * for equality.
  */
public final class OACompositeKey implements Serializable
{
  //---------------------------------------------------------------------
  // 1.) RCS Id and Version info.
  //---------------------------------------------------------------------
  public static final String RCS_ID =
    "$Header: OACompositeKey.java 120.1 2005/06/05 14:23:19 builduser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

  //---------------------------------------------------------------------
  // 2.) Member Variables -- Private
  //---------------------------------------------------------------------
  private Object       mKeys[];
  /**
   * -1 means the hash has not been computed yet; a computed hash of exactly -1 is simply
   * recomputed on each call.
   */
  private int         mHashCode = -1;

  //---------------------------------------------------------------------
  // 3.) Constructor
  //---------------------------------------------------------------------
   public OACompositeKey(Object keys[])
  {
    if (keys==null)
      throw new IllegalArgumentException("keys cannot be null.");
    
    mKeys = keys;
  }

  //---------------------------------------------------------------------
  // 4.) Object overrides
  //---------------------------------------------------------------------
  public boolean equals(Object o)
  {
    if (o==null || !(o instanceof OACompositeKey))
      return false;
    
    if (this == o)
      return true;
    
    Object otherKeys[] = ((OACompositeKey)o).mKeys;
    if (mKeys.length != otherKeys.length)
      return false;
    for (int i=0; i<mKeys.length; i++)
    {
      // Nulls match only nulls: {a, null} equals {a, null} but not {a, b}.
      if (mKeys[i] != null && !mKeys[i].equals(otherKeys[i]))
        return false;
      else if (mKeys[i] == null && otherKeys[i] != null)
        return false;
    }
    
    return true;
  }

  public int hashCode()
  {
    if (mHashCode == -1)
    {
      int xorByte = 0;
      int hashCode = 0x23;
      for (int i=0; i<mKeys.length; i++)
      {
        if (mKeys[i] != null)
        {
          // Non-null hashes are shifted by 0, 1, 2, 3 bits in turn, and null elements do not
          // advance the shift, so order matters: hashes 1 then 2 give 0x23^1^(2<<1) = 0x26, while
          // 2 then 1 give 0x23.
          hashCode ^= (mKeys[i].hashCode()) << xorByte;
          if (++xorByte==4)
            xorByte = 0;
        }
      }
      mHashCode = hashCode;
    }
    
    return mHashCode;
  }
  
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    
    for (int i=0; i<mKeys.length; i++)
    {
      if (i>0)
        sb.append("_");
      
      // Elements are joined with underscores, so {"A", null, 5} prints as A_null_5.
      sb.append(mKeys[i]==null?"null":mKeys[i].toString());
    }
    
    return sb.toString();
  }

}
