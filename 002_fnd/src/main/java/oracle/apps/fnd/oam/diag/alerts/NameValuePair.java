/*
 * An immutable pair of a parameter name and its value, printed as name=value.
 */
package oracle.apps.fnd.oam.diag.alerts;

/**
 * A parameter of a problem context: a name and its value.
 */
public class NameValuePair
{
  public final String name;
  public final String value;

  public NameValuePair(String name, String value)
  {
    this.name = name;
    this.value = value;
  }

  public String toString()
  {
    // For example, ("timeout", "30") prints as timeout=30, and a null value prints as
    // timeout=null.
    return name + "=" + value;
  }
}
