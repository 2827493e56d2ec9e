package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheLoader;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.apps.jtf.cache.appsimpl.AppsCacheContext;
import oracle.apps.jtf.cache.generic.CacheContext;

/** Generic cache loader for flexj
 */
public class FlexGenericCacheLoader extends CacheLoader
{
    public static final String RCS_ID =
        "$Header: FlexGenericCacheLoader.java 120.0.12020000.5 2015/03/02 11:12:23 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

    static final String FLEX_EXCEPTION = "FLEX_EXCEPTION";

    public FlexGenericCacheLoader(){
        super();
    }

    /**
     * Loading without a cache context always yields null.
     */
    public Object load(Object key) 
    {
        return null;
    }

   /**
    * Loading an object
    * @param key is the cache key
    * @param cacheContext cache loader context for this loader
    */ 

    public Object load(Object key, CacheContext cacheContext) 
    throws FrameworkException
    {
        CCIDValue value = null;
        try
        {
            ((AppsCacheContext)cacheContext).getAppsContext().getJDBCConnection();
            // Only CCIDKey keys are loaded, from the KeyFlexfield stored under "KeyFlexObj". Any
            // other key returns null.
            if (key instanceof KeyFlexfield.CCIDKey)
            {
                value = ((KeyFlexfield)cacheContext.getCacheLoaderContext("KeyFlexObj")).getCCIDFromDB(); 
            }
        }
        catch (FlexException e)
        {
            // The FlexException is stored in the cache context before FrameworkException is
            // thrown. This keeps its error stack reachable, since FrameworkException is built
            // without it.
            cacheContext.setCacheLoaderContext(FLEX_EXCEPTION, e);
            throw new FrameworkException(); 
        }
        return value;
    }
   /**
    * Convert a cache string to a cache key
    * @param key is the cache string
    * @param event contains the fully qualified event name that triggers
    * refresh of this cache entry
    * @return cache key of type Object that is used for retrieving the cache entry
    */

    public Object[] stringToKey(String key, FWKCacheEvent event)
    {  
        // The cache key string is not used; the key is built from the event attributes.
        Object[] key2 = null;

        // Only the oracle.apps.fnd.flex.kff.ccid event yields a key; every other event returns
        // null.
        if ("oracle.apps.fnd.flex.kff.ccid".equals(event.getEventName())) 
        {
            
            String applicationShortName = (String)event.getAttribute("APPLICATION_SHORT_NAME");
            String code = (String)event.getAttribute("ID_FLEX_CODE");
            String strid = (String)event.getAttribute("ID_FLEX_STRUCTURE_CODE");
            String segments = (String)event.getAttribute("CONCATENATED_VALUES");
            // The four event attributes are passed in as read, including any that are absent and
            // so null.
            key2 = new Object[]{new KeyFlexfield.CCIDKey(applicationShortName, code, strid, segments)};
            
        }
        return key2; 
    }
}
