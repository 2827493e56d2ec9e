package oracle.apps.fnd.util;

import java.util.Enumeration;
import java.util.Vector;

import oracle.bali.share.collection.ImmutableArray;

/**
 * Extension of ImmutableArray to provide hashCode and equals() facilities.  This
 * allows this class to be used as a key in a Map (e.g. HashMap).
 *
 */
public class HashableArray extends ImmutableArray
{
  public static final String RCS_ID = "$Header: HashableArray.java 120.0 2005/05/07 11:19:54 appldev noship $";

  /**
   * Constructs a new, empty instance of HashableArray
   */
  public HashableArray()
  {
    super();
  }

  /**
   * Constructs an instance of HashableArray containing the elements of the specified array
   */
  public HashableArray(Object [] array)
  {
    super(array);
  }

  /**
   * Constructs an instance of HashableArray and fills it using the elements
   * returned by the Enumeration argument. 
   */
  public HashableArray(Enumeration enumeration)
  {
    super(enumeration);
  }

  /**
   * Constructs an instance of HashableArray and fills it using the elements
   * in the Vector argument.
   */
  public HashableArray(Vector vector)
  {
    super(vector);
  }

  /**
  * Is this HashableArray equivalent to the specified array.
  */

  public boolean equals(Object [] array)
  {
    // Wraps the raw array so it is compared element by element, in order.
    return equals(new ImmutableArray(array));
  }

  /**
   * Is this HashableArray equivalent to the specified object.
   */
  @Override
  public boolean equals(Object object)
  {
    // Any ImmutableArray can be equal, not only a HashableArray.
    if (!(object instanceof ImmutableArray))
    {
      return(false);
    }

    return(equals((ImmutableArray)object));
  }

  /**
   * Is this HashableArray equivalent to the specified ImmutableArray.
   * This returns true if and only if both arrays have the same size,
   * and all corresponding pairs of elements in the two arrays are
   * equal. In other words, two arrays are equal if and only if they
   * contain the same elements in the same order.
   */
  public boolean equals(ImmutableArray immutableArray)
  {
    // Sizes are checked first, so get(i) on the other array stays in range.
    if (immutableArray.size() != size())
    {
      return(false);
    }

    for (int i = 0; i < size(); ++i)
    {
      if (get(i) == null ? immutableArray.get(i) != null : !get(i).equals(immutableArray.get(i)))
      {
        return(false);
      }
    }

    return(true);
  }

  /**
   * Returns the hash code for this array.  This value is computed based on the
   * contained elements.
   */
  @Override
  public int hashCode()
  {
    int hashCode = 1;

    for (int i = 0; i < size(); i++)
    {
      Object object = get(i);
      // Same formula as List.hashCode. For example, ["a","b"] gives 31*(31*1+97)+98 = 4066. Arrays
      // equal by equals() therefore hash alike.
      hashCode = 31 * hashCode + (object == null ? 0 : object.hashCode());
    }

    return(hashCode);
  }

  /**
   * Returns a string representation of this object.
   */
  @Override
  public String toString()
  {
    String s = "[HashableArray + \r\n";

    for (int i = 0; i < size(); i++)
    {
      s += "\t " + get(i).toString();
    }

    return (s);
  }
}
