package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheLoader;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.apps.jtf.cache.generic.CacheContext;

/*===========================================================================
 DESCRIPTION :
  Base loader for OAPickListBean. Receives event metaKeys and converts them
  to the corresponding cacheKeys that need to be invalidated.
=============================================================================*/
public class OAPickListCacheLoader extends CacheLoader
{
  // Read this file source system identifier and revision number
  public static final String RCS_ID= 
    "$Header: OAPickListCacheLoader.java 120.2 2008/04/01 09:48:27 devuser2 ship $";

  // Track this file in a file version table
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // This Loader only returns keys that are metaKeys.

  public Object load(Object pMetaKey) throws FrameworkException
  {
    // A non-metadata key loads null. A null argument throws NullPointerException.
    String pKey = pMetaKey.toString();  // metakeys
    if (OAWebBeanPickListHelper.isMetaKey(pKey))
      return pKey;

    return null;
  }

  public Object load(Object key, CacheContext context)
    throws FrameworkException
  {
    String keyVal = key.toString();
    if (OAWebBeanPickListHelper.isMetaKey(keyVal))
      return keyVal;

    return null;
  }

  //
  // key conversion method required by FWKLoader
  //
  public Object[] stringToKey(String key, FWKCacheEvent fwkcacheevent)
  {
    // The string argument is ignored; the cache key is always built from the event itself.
    return (new Object[]{OAWebBeanPickListHelper.getCacheKey(getEventKey(fwkcacheevent))});
  }

  //---------------------------------------------------------------------------
  // Private fields and methods
  //---------------------------------------------------------------------------
  // Lookup key and metakey separator
  private static String LOOKUPKEYSEP = ":";

  protected static String getEventKey(FWKCacheEvent event) 
  {

    String eventName = event.getEventName();
    String eventKeyAsString = event.getEventKeyAsString();
    // first we check if it is a lookup event, and obtain the partial key
    if (isLookupEvent(eventName)) {
      // Lookup events carry "lookup_type:lookup_code"; only the type part is used as the key.
      eventKeyAsString = getLookupKey(eventKeyAsString);
    }
    return eventKeyAsString;
  }

  //
  // look up key value pair is in lookup_type:lookup_code format
  //
  private static String getLookupKey(String keyVal)
  {
    String lKey = keyVal;
    int indx = keyVal.indexOf(LOOKUPKEYSEP);
    // preclude special cases when can't find the separator
    if (indx > 0)
    {
     lKey = keyVal.substring(0,indx);
    }
    return lKey;
  }

  //
  // check if current event is picklist lookup, insert, delete, update
  //
  private static boolean isLookupEvent(String evName)
  {
    // Only insert, update and delete events on lookup types and codes qualify.
    boolean isLookup =  (("oracle.apps.fnd.lookup.type.insert".equals(evName)) ||
                        ("oracle.apps.fnd.lookup.type.update".equals(evName)) ||
                        ("oracle.apps.fnd.lookup.type.delete".equals(evName)) ||
                        ("oracle.apps.fnd.lookup.code.insert".equals(evName)) ||
                        ("oracle.apps.fnd.lookup.code.update".equals(evName)) ||
                        ("oracle.apps.fnd.lookup.code.delete".equals(evName)));

    return isLookup;
  }

}
