/*
 * Cache filter that accepts a cached entry only when its session ID matches exactly and its
 * service name matches ignoring case; the key argument plays no part.
 */
package oracle.apps.fnd.oam.sdk.connection;

import oracle.apps.fnd.oam.sdk.common.cache.CachedObjFilter;

public class SessionIDAndDatabaseFilter implements CachedObjFilter
{
  public static final String RCS_ID="$Header: SessionIDAndDatabaseFilter.java 120.0 2005/05/07 10:30:42 builder noship $";
  
  private String m_id;
  private String m_db;

  public SessionIDAndDatabaseFilter(String id, String db)
  {
    m_id = id;
    m_db = db;
  }
  
  public boolean acceptCachedObj(Object key, Object obj)
  {
    // Every value the filter sees must be a ConnData with non-null info and sessionID, or this
    // throws.
    ConnData connData = (ConnData) obj;
    
    boolean accept = connData.info.sessionID.equals(m_id)
      && connData.info.service.equalsIgnoreCase(m_db);
    
    return accept;
  }
}
