/*
 * Holds one style property as a name and a value. diff compares values only, while equals and
 * hashCode use both name and value, so properties can serve as set members and map keys.
 */
package oracle.apps.fnd.framework.laf.theme.diff;

/**
 * One style property: a name and its value, written as "name:value".
 */
public class Property
{
  private String name;
  private String value;

  public Property(String name, String value)
  {
    this.name = name;
    this.value = value;
  }

  public String getName()
  {
    return name;
  }

  public String getValue()
  {
    return value;
  }

  /**
   * Compares this property with the input property of the same name. Returns the input property
   * when its value differs, or null when both values are the same.
   */
  public Property diff(Property input)
  {
    if (input == null)
      return null;
    // Null-safe comparison: two null values count as equal, so diff returns null. Values "red" and
    // "blue" differ, so the input is returned.
    if (value == null ? input.value == null : value.equals(input.value))
      return null;
    return input;
  }

  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Property property = (Property)o;

    if (name != null ? !name.equals(property.name) : property.name != null) return false;
    if (value != null ? !value.equals(property.value) : property.value != null) return false;

    return true;
  }

  public int hashCode()
  {
    int result = (name != null ? name.hashCode() : 0);
    result = 31 * result + (value != null ? value.hashCode() : 0);
    return result;
  }

  public String toString()
  {
    // A null value prints as "name:null".
    return name + ":" + value;
  }
}
