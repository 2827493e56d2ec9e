/*
 * Maps a typed key to its Integer position by keeping one Hashtable per type. get, put and remove
 * each cast the key to TypedKeyInfo, use its type to pick m_tables[type] and its ID as the hash
 * key, so equal IDs of different types never collide.
 */
package oracle.apps.fnd.hierarchy.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.TypedKeyInfo;

/**
 * Classes which replace KeyInfo's of the old hierarchy
 * with a KeyInfo having a type attached will require a
 * more sophisticated scheme for mapping KeyInfo to its
 * position in the NodeList.
 */

public class TypedNodeLookup extends NodeLookup
{
  public TypedNodeLookup(int number)
  {
    // Each of the number tables starts with a capacity of 1000.
    this(number,1000);
  }

  public TypedNodeLookup(int number, int startsize)
  {
    m_numTypes = number;
    m_tables = new Hashtable[m_numTypes];
    // Types must lie in 0..number-1; any other type throws ArrayIndexOutOfBoundsException, and a
    // key that is not a TypedKeyInfo throws ClassCastException.
    for (int i=0 ; i<m_numTypes ; i++)
    {
      m_tables[i] = new Hashtable(startsize);
    }
  }

  protected void initHash(int size)
  {
  }

  public Integer get(KeyInfo keyInfo)
  {
    Integer id = ((TypedKeyInfo)keyInfo).getID();
    int type = ((TypedKeyInfo)keyInfo).getType();    
    return((Integer)m_tables[type].get(id));
  }

  public Integer put(KeyInfo keyInfo, Integer value)
  {
    Integer id = ((TypedKeyInfo)keyInfo).getID();
    int type = ((TypedKeyInfo)keyInfo).getType();    
    return((Integer)m_tables[type].put(id,value));
  }

  public Integer remove(KeyInfo keyInfo)
  {
    Integer id = ((TypedKeyInfo)keyInfo).getID();
    int type = ((TypedKeyInfo)keyInfo).getType();    
    return((Integer)m_tables[type].remove(id));
  }

  public static final String RCS_ID = "$Header: TypedNodeLookup.java 120.0 2005/05/07 09:44:19 buildacct ship $";

  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.server");

  protected Hashtable[] m_tables;
  protected int m_numTypes;
}
