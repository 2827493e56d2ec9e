package oracle.apps.fnd.framework.webui;

import java.util.HashMap;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Contains a Map of flex maps.
 *
 */
public class OAFlexMaps
{
  public static final String RCS_ID =
    "$Header: OAFlexMaps.java 120.1 2010/01/25 11:15:14 acctfour noship $";

  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, 
                   "oracle.apps.fnd.framework.webui");

  public OAFlexMaps()
  {
  }

  /**
   * Add a flex map, keyed by its id.
   *
   */
  public void add( OAFlexMap flexMap )
  {
    // The map is created on first add. Until then size() is 0 and get() returns null.
    if( mFlexMaps == null )
        mFlexMaps = new HashMap(INITIAL_CAPACAITY);
    // A map with an id already present replaces the earlier one.
    mFlexMaps.put( flexMap.getId(), flexMap);
  }

  /**
   * Remove a flex map.
   *
   */
  public void remove(String id )
  {
    if(id != null && mFlexMaps != null)
    {
      mFlexMaps.remove( id );
    }
  }

  /**
   * Get a flex map.
   *
   */
  public OAFlexMap get(String id )
  {
    if(id != null && mFlexMaps != null)
      return (OAFlexMap)mFlexMaps.get(id);
    
    return null;
  }

  /**
   * No. of flex maps present
   *
   */
  public int size()
  {
    return (mFlexMaps == null)
            ? 0:mFlexMaps.size();
  }

  /**
   * If flex map is empty
   *
   */
  public boolean isEmpty()
  {
    return (this.size() == 0);
  }

  /**
   * Returns the internal map itself, or null before any add, so changes to it affect this object.
   */
  public HashMap getFlexMaps()
  {
    return mFlexMaps;
  }

  private HashMap mFlexMaps;

  private final int INITIAL_CAPACAITY=4;
}
