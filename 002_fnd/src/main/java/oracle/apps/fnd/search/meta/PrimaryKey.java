package oracle.apps.fnd.search.meta;

import java.io.Serializable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The primary key of an indexed business object: key column names with their values, in the
 * order they were put.
 */
public class PrimaryKey implements Serializable
{
  private final LinkedHashMap values = new LinkedHashMap();

  public PrimaryKey()
  {
  }

  public void put(String name, Object value)
  {
    values.put(name, value);
  }

  public void putAll(Map keyValues)
  {
    if (keyValues != null)
      values.putAll(keyValues);
  }

  public Object get(String name)
  {
    return values.get(name);
  }

  public Set keySet()
  {
    return values.keySet();
  }

  public int size()
  {
    return values.size();
  }

  public boolean isEmpty()
  {
    return values.isEmpty();
  }

  public boolean equals(Object o)
  {
    return (o instanceof PrimaryKey) && values.equals(((PrimaryKey)o).values);
  }

  public int hashCode()
  {
    return values.hashCode();
  }

  public String toString()
  {
    return values.toString();
  }
}
