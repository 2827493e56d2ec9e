/*
 * Keeps objects in one static ObjCache, keyed by a caller id string and shared by all users in the
 * class loader. Storing and destroying are synchronized; lookup is not, and it returns null when
 * the cache has no pair for the id.
 */
package oracle.apps.fnd.oam.sdk.chart;

import oracle.apps.fnd.oam.sdk.common.cache.ObjCache;
import oracle.apps.fnd.oam.sdk.common.cache.ObjDataPair;

class OAMMonitorContext
{
  public static final String RCS_ID="$Header: OAMMonitorContext.java 120.0 2005/05/07 10:29:17 builder noship $";
                               
  private static ObjCache mObjects = new ObjCache(true);
  
  static Object getObject(String callerID)
  {
    ObjDataPair objPair = null;
    if ((objPair = mObjects.getObj(callerID)) == null)
    {
      return null;
    }
    
    return objPair.obj;
  }
  
  static synchronized void setObject(String callerID, Object obj)
  {
    mObjects.putObj(obj, callerID);
  }
  
  static synchronized void destroyObj(String callerID)
  {
    mObjects.destroyObjs(callerID);
  }
}
