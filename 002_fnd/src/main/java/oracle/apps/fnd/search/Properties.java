package oracle.apps.fnd.search;

import java.util.Hashtable;

import oracle.apps.fnd.search.util.SearchUtil;

/**
 * Stores property values keyed by integer constants.
 */
public class Properties implements Cloneable {

  public static final String RCS_ID =
    "$Header: Properties.java 120.8 2011/03/02 07:15:34 devuser ship $";

  /**
   * Hashtable to hold configuration information related to SPP Object.
   */
  Hashtable _properties = new Hashtable();

  public Properties() {

  }

  /**
   * Get a property value.
   * @param property constant value of command line argument.
   * @return String value for the argument passed.
   */
  public String getSpecific(int property) {
    // A key that was never set returns an empty string, and so does a key set to null, because
    // setProperty stores an empty string for null.
    if (_properties.get(new Integer(property)) != null)
      return SearchUtil.trimCdata(_properties.get(new Integer(property)).toString());
    else
      return "";

  }

  /**
   * Set property values.
   * @param property constant value of the command line argument.
   * @param value value for the command line argument.
   */
  public void setProperty(int property, String value) {
    // The key is boxed to an Integer, so lookups match by numeric value. A later call with the
    // same key replaces the earlier value.
    if (value != null)
      _properties.put(new Integer(property), value);
    else
      _properties.put(new Integer(property), "");

  }

  /**
   * Returns all stored properties.
   * @return Hashtable of all properties.
   */
  public Hashtable getAll() {
    // Returns the live table, so changes made by the caller change this object and every later
    // getSpecific.
    return _properties;
  }

  public Object clone() {
    try {
      Properties prop = new Properties();
      // Hashtable.clone copies the table but not the values, so both copies share the same value
      // objects.
      prop._properties = (Hashtable) this._properties.clone();
      return prop;
    } catch (Exception e) {
      throw new RuntimeException("Exception: " + e.getMessage());
    }

  }

}
