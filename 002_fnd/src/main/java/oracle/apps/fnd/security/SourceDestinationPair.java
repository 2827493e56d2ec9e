/*
 * Holds a fixed source and destination that can serve as a key in hash-based collections. equals
 * and hashCode both compare the two strings and treat null as equal only to null, so pairs with
 * the same ends match wherever they were built.
 */
package oracle.apps.fnd.security;

/**
 * A forward allowed from a source page to a destination page. Two pairs are equal when both
 * their source and destination are equal.
 */
public class SourceDestinationPair
{
  private final String mSource;
  private final String mDestination;

  public SourceDestinationPair(String source, String destination)
  {
    mSource = source;
    mDestination = destination;
  }

  public String getSource()
  {
    return mSource;
  }

  public String getDestination()
  {
    return mDestination;
  }

  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if (!(o instanceof SourceDestinationPair))
      return false;
    SourceDestinationPair p = (SourceDestinationPair)o;
    return (mSource == null ? p.mSource == null : mSource.equals(p.mSource)) &&
           (mDestination == null ? p.mDestination == null : mDestination.equals(p.mDestination));
  }

  public int hashCode()
  {
    int h = (mSource == null) ? 0 : mSource.hashCode();
    // Multiplying the first hash by 31 generally makes ("a","b") and ("b","a") hash differently.
    return 31 * h + ((mDestination == null) ? 0 : mDestination.hashCode());
  }

  public String toString()
  {
    return mSource + " --> " + mDestination;
  }
}
