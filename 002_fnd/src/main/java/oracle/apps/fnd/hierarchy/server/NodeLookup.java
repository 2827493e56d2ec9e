/*
 * Maps a node's KeyInfo to its Integer index in a node array, wrapping a Hashtable so callers get
 * Integer results without casting. Lookups depend on KeyInfo's equals and hashCode; get and remove
 * return null for an absent key, and put returns the index previously stored for that key, or
 * null.
 */
package oracle.apps.fnd.hierarchy.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;

/** A class representing the lookup table from key to integer in the array of
  * TreeNodes.
  */
public class NodeLookup {

  public static final String RCS_ID =
    "$Header: NodeLookup.java 120.0 2005/05/07 09:44:13 buildacct ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.hierarchy.server");

  protected static final int DFLT_HASH_SIZE = 1000;
  protected Hashtable m_hash;

  public NodeLookup ()
  {
    initHash(DFLT_HASH_SIZE);
  }

  public NodeLookup (int hashSize)
  {
    initHash(hashSize);
  }

  protected void initHash(int hashSize)
  {
    m_hash = new Hashtable(hashSize);
  }

  public Integer get(KeyInfo klm) {
    return (Integer) m_hash.get(klm);
  }

  public Integer put(KeyInfo klm, Integer value) {
    return (Integer) m_hash.put(klm, value);
  }

  public Integer remove(KeyInfo klm) {
    return (Integer) m_hash.remove(klm);
  }
}
