/*
 * Cache filter that accepts a cached ConnData whose session ID equals the given ID
 * case-sensitively, whatever its service or cache key.
 */
package oracle.apps.fnd.oam.sdk.connection;

import oracle.apps.fnd.oam.sdk.common.cache.CachedObjFilter;

public class SessionIDFilter implements CachedObjFilter
{
  public static final String RCS_ID="$Header: SessionIDFilter.java 120.0 2005/05/07 10:30:43 builder noship $";
  
  private String m_id;

  public SessionIDFilter(String id)
  {
    m_id = id;
  }
  
  public boolean acceptCachedObj(Object key, Object obj)
  {
    // A value of any other type throws ClassCastException here.
    ConnData connData = (ConnData) obj;

    return connData.info.sessionID.equals(m_id);
  }

}
