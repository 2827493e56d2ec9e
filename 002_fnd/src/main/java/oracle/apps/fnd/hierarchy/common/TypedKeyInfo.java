/*
 * A key of an integer id and an int type that also acts as its own parser: toString writes
 * "id,type" and parseKey splits at the last comma.
 */
package oracle.apps.fnd.hierarchy.common;

/**
 * A key made of a numeric id and a type (such as menu or function). Its
 * string form is "id,type".
 */
public class TypedKeyInfo extends KeyInfo implements KeyInfoFactory
{
  public static final String RCS_ID = "$Header: TypedKeyInfo.java noship $";

  private static KeyInfoFactory s_factory;

  private final Integer m_id;
  private final int m_type;

  /**
   * @param id the id as text (null for none)
   * @param type the type of the node
   */
  public TypedKeyInfo(String id, int type)
  {
    // Empty text and the text "null" both mean no id, so a key written with no id ("null,3") reads
    // back with a null id; other non-numeric text makes Integer.valueOf throw
    // NumberFormatException.
    m_id = (id == null || id.length() == 0 || "null".equals(id)) ? null : Integer.valueOf(id);
    m_type = type;
  }

  public Integer getID()
  {
    return m_id;
  }

  public int getType()
  {
    return m_type;
  }

  public String toString()
  {
    return m_id + "," + m_type;
  }

  public int hashCode()
  {
    // For id 12 and type 3 this gives 12*31+3 = 375; equal keys match on both fields, so their
    // hashes agree.
    return (m_id == null ? 0 : m_id.hashCode()) * 31 + m_type;
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof TypedKeyInfo))
      return false;
    TypedKeyInfo k = (TypedKeyInfo) o;
    return m_type == k.m_type && (m_id == null ? k.m_id == null : m_id.equals(k.m_id));
  }

  public KeyInfo parseKey(String key)
  {
    if (key == null || key.length() == 0 || "null".equals(key))
      return null;
    int comma = key.lastIndexOf(',');
    // For "12,3" the id text is "12" and the type is 3.
    return new TypedKeyInfo(key.substring(0, comma), Integer.parseInt(key.substring(comma + 1)));
  }

  public static KeyInfoFactory getFactory()
  {
    // Lazily creates one shared instance, with no id and type 0, used only for parsing.
    if (s_factory == null)
      s_factory = new TypedKeyInfo(null, 0);
    return s_factory;
  }
}
