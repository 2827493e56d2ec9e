/*
 * An unchanging holder for one named parameter with an optional type; ParameterList stores one for
 * each pair it parses or is given.
 */
package oracle.apps.fnd.util;

/**
 * One parameter: a name, its value and an optional type.
 */
public class NameValueType
{
  private String mName;
  private String mValue;
  private String mType;

  public NameValueType(String name, String value)
  {
    this(name, value, null);
  }

  public NameValueType(String name, String value, String type)
  {
    mName = name;
    mValue = value;
    mType = type;
  }

  public String getName()
  {
    return mName;
  }

  public String getValue()
  {
    return mValue;
  }

  public String getType()
  {
    return mType;
  }

  public String toString()
  {
    // A null value prints as "null" here, while ParameterList.getString writes nothing after the
    // '='.
    return mName + "=" + mValue;
  }
}
