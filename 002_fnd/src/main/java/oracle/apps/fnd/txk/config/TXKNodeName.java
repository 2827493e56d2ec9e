/*
 * Wraps a node name as a value object: equality, hash code and text all come from the name, with
 * null stored as an empty string so none of them can fail.
 */
package oracle.apps.fnd.txk.config;

/**
 * The name of a topology node.
 */
public class TXKNodeName
{
  public static final String RCS_ID = "$Header: TXKNodeName.java noship $";

  private final String name;

  public TXKNodeName(String name)
  {
    this.name = name == null ? "" : name;
  }

  public String getName()
  {
    return name;
  }

  public boolean equals(Object o)
  {
    return (o instanceof TXKNodeName) && ((TXKNodeName) o).name.equals(name);
  }

  public int hashCode()
  {
    return name.hashCode();
  }

  public String toString()
  {
    return name;
  }
}
