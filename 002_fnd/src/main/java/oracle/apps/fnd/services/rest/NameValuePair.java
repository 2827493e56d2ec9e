/*
 * Immutable pair of a name and a value; toString joins them with "=", so name Cache-Control and
 * value no-cache print as Cache-Control=no-cache.
 */
package oracle.apps.fnd.services.rest;

/**
 * A name with a value, such as an HTTP header to add to a response.
 */
public class NameValuePair
{
  private final String mName;
  private final String mValue;

  public NameValuePair(String name, String value)
  {
    mName = name;
    mValue = value;
  }

  public String getName()
  {
    return mName;
  }

  public String getValue()
  {
    return mValue;
  }

  public String toString()
  {
    return mName + "=" + mValue;
  }
}
