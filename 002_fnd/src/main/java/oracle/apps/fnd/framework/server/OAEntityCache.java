/*
 * Keeps prepared statements in a table that is created on first use, keyed by the entity
 * definition's full name plus a statement type. Cached statements are handed back with their
 * parameters cleared. All of them are closed and dropped when the inherited statements are closed
 * or the cache is cleared. getCachedOAPreparedStatement returns null until
 * cacheOAPreparedStatement has stored a statement for that key.
 */
package oracle.apps.fnd.framework.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.server.EntityCache;

public class OAEntityCache extends EntityCache 
{
  static public final String RCS_ID = "$Header: OAEntityCache.java 120.2 2005/07/01 05:14:12 relmgr noship $";
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");
  
  // prepared statement types
  static final int UPDATE = 1;
  static final int INSERT = 2;
  static final int DELETE = 3;
  static final int SELECT = 4;
  static final int LOCK = 5;
  
  /**
   * Transient, so a deserialized cache starts with no table and builds a new one on the next
   * caching call.
   */
  private transient Hashtable mPreparedStatements;
   
  
  /**
   * Tries to get a preparedstatement that was cached earlier
   */

  PreparedStatement getCachedOAPreparedStatement(int pType) 
  {
    if(mPreparedStatements == null)     
      return null;

    // Key example: full name "pkg.EmpEO" with type 2 (INSERT) gives "pkg.EmpEO2".
    String lPreparedStatementsKey = getEntityDef().getFullName() + pType;     
    PreparedStatement retval = (PreparedStatement)mPreparedStatements.get(lPreparedStatementsKey);

    if(retval != null)
      try {retval.clearParameters();} catch (SQLException ex){};

    return retval;
  }  
   /**
   * Caches a preparedstatement for future use
   */

  void cacheOAPreparedStatement(int pType, PreparedStatement stmt) 
  {
    if(mPreparedStatements == null)
      mPreparedStatements = new Hashtable(5); 
     
    String lPreparedStatementsKey = getEntityDef().getFullName() + pType;

    // The first statement cached for a key is kept; a later one for the same key is neither stored
    // nor closed here.
    if(!mPreparedStatements.containsKey(lPreparedStatementsKey))
      mPreparedStatements.put(lPreparedStatementsKey,stmt);
  }     
  void closeCachedOAPreparedStatements() 
  {
    if(mPreparedStatements == null) return;

    Enumeration e = mPreparedStatements.keys();      
    while(e != null && e.hasMoreElements())
    {
      Object key = e.nextElement();
      PreparedStatement val = (PreparedStatement)mPreparedStatements.get(key); 
      
      if(val != null)
        try {val.close();} catch (SQLException ex){}; 
    }
    mPreparedStatements = null;     
   } 

  protected void closeStatements() 
  {
    super.closeStatements();
    closeCachedOAPreparedStatements();
  }
  
  protected void clearCache() 
  {
    super.clearCache();
    closeCachedOAPreparedStatements();
  }
     
}
