/*
 * Insertion-ordered map of the values that qualify a grant. The JSON constructor copies each
 * field, preferring the plain value from getValue and falling back to the field's own Data when
 * getValue gives null.
 */
package oracle.apps.fnd.services.rest.security;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.apps.fnd.services.rest.Data;
import oracle.apps.fnd.services.rest.Json;

/**
 * Named values that qualify a grant (for example the entity key a grant was given for), kept in
 * the order they were added. Flat JSON values are held unwrapped, other values as they are.
 */
public class Context
{
  private final Map<String, Object> mValues = new LinkedHashMap<String, Object>();

  public Context()
  {
  }

  /**
   * Builds the context from the fields of a JSON object.
   */
  public Context(Json json)
  {
    if (json == null)
      return;
    for (Data.Field<Data> field : json)
    {
      Object value = json.getValue(field.name);
      mValues.put(field.name, (value != null) ? value : field.value);
    }
  }

  public void put(String name, Object value)
  {
    mValues.put(name, value);
  }

  public Object get(String name)
  {
    return mValues.get(name);
  }

  /**
   * Returns a new array, so changing it does not touch the context. Keys come in insertion order,
   * and putting an existing name again keeps its first position.
   */
  public String[] keySet()
  {
    return mValues.keySet().toArray(new String[mValues.size()]);
  }
}
