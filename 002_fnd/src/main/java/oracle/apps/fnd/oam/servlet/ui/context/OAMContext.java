package oracle.apps.fnd.oam.servlet.ui.context;

import oracle.apps.fnd.oam.sdk.common.cache.ObjCache;
import oracle.apps.fnd.oam.sdk.common.cache.ObjDataPair;

/**
 * This is the Web Session Context of the Application. It stores Application
 * data against unique keys in a static object cache.
 */
public class OAMContext
{
   public static final String RCS_ID =
      "$Header: OAMContext.java 120.0 2005/05/07 09:49:38 builduser noship $";

   /**
    * Static, so one cache is shared by every session and thread that loads this class; keys must
    * be unique across all of them.
    */
   private static ObjCache mObjects = new ObjCache(true);
   /**
    *  Return an Object from this Context that was stored against "key"...
    *  @param key  - The Token that was Unique for this Object.
    *  @return Object corresponding to the "key".
    */
   public static Object getObject(String key)
   {
      ObjDataPair odp = mObjects.getObj(key);
      // A key with no stored pair yields null rather than an exception.
      if(odp == null) return null;
      return odp.obj;      
   }

   /**
    *  Set an Object into this Context that will be verifiable by using "key".
    *  @param key  - The Token that will be Unique for this Object.
    *  @param obj  - The Object to be stored against the "key".
    */
   public synchronized static void setObject(String key, Object obj)
   {
      // putObj takes the object first and the key second.
      mObjects.putObj(obj, key);
   }

   /**
    *  Destroy the naming context for this Object.
    *  @param key  - The Token that will be Unique for this Object.
    */
   public synchronized static void destroyObj(String key)
   {
      mObjects.destroyObjs(key);
   }
}
