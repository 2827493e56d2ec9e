package oracle.apps.fnd.promise;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.cache.ByteSized;

/**
 * Key made of an existing key plus a differentiator, so one original key can name several distinct
 * entries. Both parts must be non-null, because equals and hashCode call methods on them.
 */
public class ObjectCompositingPrimaryKey implements PrimaryKey, Serializable
{

  public final static String RCS_ID = "$Header: ObjectCompositingPrimaryKey.java 120.0 2005/05/07 10:46:48 appldev ship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  private PrimaryKey originalKey;
  private Object differentiator;
  private PrimaryKeyType type;

  public ObjectCompositingPrimaryKey(PrimaryKey originalKey, Object differentiator)
  {
    // The type is an inner instance that reads this key's fields, so two keys' types are equal
    // only when their differentiators are equal too.
    this.type = new ObjectCompositingType();
    this.originalKey = originalKey;
    this.differentiator = differentiator;
  }

  /**
   * get Original primary key data.
   */
  public PrimaryKey getOriginalKey() { return originalKey; }

  /**
   * get differentiator
   */
  public Object getDifferentiator() { return differentiator; }


  /**
   * Get the data type for this primary key.
   */
  public PrimaryKeyType getType()
  {
    return type;
  }


  /**
   * Test equality
   * @return <code>true</code> iff both the original keys and the
   * differentiators are equal.
   */
  public boolean equals(Object o)
  {
    if (o instanceof ObjectCompositingPrimaryKey)
    {
      ObjectCompositingPrimaryKey key = (ObjectCompositingPrimaryKey) o;
      return (key.originalKey.equals(originalKey) && (key.differentiator.equals(differentiator)));
    }

    return false;
  }


  /**
   * Calculate a warrantable hash code.
   * @returns an integer hashCode for this object guaranteed to be the same
   * for any equivalent object.
   */
  public int hashCode()
  {
    // Uses only the two parts that equals compares, so it stays consistent with equals. Example:
    // hashes 5 and 5 give 5 ^ ~5 = -1 rather than 0.
    return originalKey.hashCode() ^ ~differentiator.hashCode();
  }


   /**
   * Returns an estimate of the memory size of this object, in bytes.
   */
  public int bytes()
  {
    int bytes = 0;
    if (differentiator instanceof ByteSized)
      bytes += ((ByteSized)differentiator).bytes();
    bytes += originalKey.bytes();

    // Adds a fixed 16 bytes for the object itself. A differentiator that is not ByteSized counts
    // nothing, so an original key of 40 bytes gives 56.
    bytes += 16; // this is a guesstimate; the overhead for an object is always a bit hard to calculate

    return bytes;
  }


  /**
   * Returns <code>this</code> because the PrimaryKey is immutable on the surface.
   */
  public Object clone()
  {
    // Sharing one instance is sound only while no field can change after construction, and this
    // class has no setters.
    return this;
  }


  /**
   * Non-static, so serializing a type also serializes the enclosing key and both of its parts.
   */
  private class ObjectCompositingType implements PrimaryKeyType, Serializable
  {
    private PrimaryKey getOriginalKey() { return originalKey; }
    private Object getDifferentiator() { return differentiator; }

    /**
     * Tests equality -- true if both the original primary key types and the
     * differentiators are the same.
     */

    public boolean equals(Object o)
    {
      // The cast makes the call bind to equals(PrimaryKeyType) instead of recursing into this
      // method.
      if (o instanceof ObjectCompositingType)
        return equals((ObjectCompositingType) o);
      else return false;
    }

    public boolean equals(PrimaryKeyType type)
    {
      if (type instanceof ObjectCompositingType)
      {
        ObjectCompositingType t = (ObjectCompositingType) type;
        return (t.getOriginalKey().getType().equals(originalKey.getType()) &&
                t.getDifferentiator().equals(differentiator));
      }
      else
        return false;
    }

    public int hashCode()
    {
      return originalKey.getType().hashCode() ^ ~differentiator.hashCode();
    }


    /** Union of the two primary key types; not supported, always null.
     */
    public PrimaryKeyType union(PrimaryKeyType t)
    {
      return null;
    }

    /** Return intersection of the two primary key types: this type if equal,
     * the original key type if only the original key types match, otherwise null.
     */
    public PrimaryKeyType intersection(PrimaryKeyType t)
    {
      if (t instanceof ObjectCompositingType)
      {
        ObjectCompositingType type = (ObjectCompositingType)t;

        // An identical type keeps the differentiator. A match on the original key types alone
        // drops it and yields that shared type.
        if (type.equals(this))
          return this;
        else if (type.getOriginalKey().getType().equals(originalKey.getType()))
          return type.getOriginalKey().getType();
        else
          return null;
      }
      else
        return null;
    }


    /** Difference of the two primary key types; not supported, always null.
    */
    public PrimaryKeyType difference(PrimaryKeyType t)
    {
      return null;
    }
  }


}
