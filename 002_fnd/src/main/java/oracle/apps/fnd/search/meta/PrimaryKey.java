/*
 * Adds nothing to LinkedHashMap, so it keeps insertion order, accepts any keys and values, and
 * serializes with the fixed version 1.
 */
package oracle.apps.fnd.search.meta;

import java.util.LinkedHashMap;

/**
 * The primary key of an indexed business object: key column names with their values, in the
 * order they were put.
 */
public class PrimaryKey extends LinkedHashMap
{
  private static final long serialVersionUID = 1L;

  public PrimaryKey()
  {
    super();
  }
}
