package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig;

/**
 * Holds an attribute name and value.
 **/

public class Attribute
{
  /**
   * The name is fixed at construction. Only the value can be changed later, through setValue.
   */
  String _name;
  String _value;
  public static final String RCS_ID="$Header: Attribute.java 120.0 2005/05/07 09:52:26 buildacct noship $";

  /**
   * Constructs an Attribute object.
   * @param name Attribute name.
   * @param value Attribute value.
   **/

    public Attribute(String name, String value)
  {
    _name = name;
    _value = value;
  }

  /**
   * Gets attribute name.
   * @return Attribute name.
   **/
  public String getName()
  {
    return _name;
  }

  /**
   * Gets attribute value.
   * @return Attribute value.
   **/

    public String getValue()
  {
    return _value;
  }

  /**
   * Sets attribute value.
   * @param value Attribute value.
   **/
  public void setValue(String value)
  {
    // Replaces the value in place, so every holder of this object sees the change.
    _value = value;
  }
}
