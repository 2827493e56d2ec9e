package oracle.apps.fnd.flexj;

import java.sql.Connection;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheLoader;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.apps.jtf.cache.appsimpl.AppsCacheContext;
import oracle.apps.jtf.cache.generic.CacheContext;

/**
 * Class to load various Flexfield definition objects into cache.
*/
public class FlexfieldCacheLoader extends CacheLoader
{
	public static final String RCS_ID =
		"$Header: FlexfieldCacheLoader.java 120.0.12020000.2 2015/03/02 11:16:22 devuser ship $";
        public static final boolean RCS_ID_RECORDED = 
             VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

    
    // Internal to stick in cache loader context.
    static final String DEFINITION_EXCEPTION = "DEFINITION_EXCEPTION";
        
    /**
     * Loading without a cache context is not supported.
     *
     * @param key The key to use to locate the desired object to be
     * loaded into cache.
     *
     * @return Always null.
     */
    public Object load(Object key)
    {
        // Always null; entries can only be built through the overload that takes a cache context.
        return null;
    }
    
    
    /**
     * Overloaded method supports cache context to check among other things
     * whether the given object already exists in the database.
     *
     * @param key Key pointing to object to be loaded into the cache
     * @param cacheContext Context object as passed along by Cache.get()
     *
     * @return Object A new cached object, or null if the key type is not known
     *
     * @exception oracle.apps.jtf.base.resources.FrameworkException Thrown from cache mechanism to indicate
     * any problem that it encounters.
     */
    public Object load(Object key, CacheContext cacheContext)
    	throws FrameworkException
    {
        Object cacheObject = null;
        
        try
        {
            // The context must be an AppsCacheContext, or the cast throws ClassCastException; its
            // connection is used for every definition lookup.
            Connection connection =
                	((AppsCacheContext)cacheContext)
                        .getAppsContext().getJDBCConnection();
            
            if (key instanceof ValueSetDefinitionFactory.Key)
            {
                cacheObject = ValueSetDefinitionFactory.
                    createValueSetDefinition((ValueSetDefinitionFactory.Key)key,
                        connection);
            }
            else if (key instanceof ValueSetDefinitionFactory.NameKey)
            {
                // Name-based lookups cache only the resolved id as an Integer, not the full
                // definition.
                int vsid = ValueSetDefinitionFactory.retrieveValueSetId(
                        (ValueSetDefinitionFactory.NameKey)key, connection);
                        
               	cacheObject = new Integer(vsid);
            }
            else if (key instanceof DescriptiveFlexfieldDefinitionFactory.Key)
            {
                DescriptiveFlexfieldDefinitionFactory.Key dffKey = 
                    (DescriptiveFlexfieldDefinitionFactory.Key)key;
                    
                cacheObject = 
                    new DescriptiveFlexfieldDefinitionFactory.DFFValue(dffKey,
                    connection);
            }
            else if (key instanceof KeyFlexfieldDefinitionFactory.Key)
            {
                cacheObject = KeyFlexfieldDefinitionFactory.createDefinition(
                    (KeyFlexfieldDefinitionFactory.Key)key, connection);
            }
            else if (key instanceof KeyFlexfieldDefinitionFactory.StructureKey)
            {
                KeyFlexfieldDefinitionFactory.StructureKey skey = 
                    (KeyFlexfieldDefinitionFactory.StructureKey) key;
                
                cacheObject = 
                    new KeyFlexfieldDefinitionFactory.StructureValue(skey,
                    connection);
            }
            else if (key instanceof KeyFlexfieldDefinitionFactory.StructureCodeKey)
            {
                // The structure code resolves to a structure number, cached as an Integer.
                int structNum = KeyFlexfieldDefinitionFactory.
                    retrieveStructureNumber(
                        (KeyFlexfieldDefinitionFactory.StructureCodeKey)key, connection);

                cacheObject = new Integer(structNum);
            }
            
            // An unrecognized key type falls through and caches nothing, returning null.
            return cacheObject;
        }
        catch (DefinitionException defEx)
        {
            // Keep the original error available to the caller of the cache.
            cacheContext.setCacheLoaderContext(DEFINITION_EXCEPTION,
                defEx);
                
            // The thrown exception carries no cause. Cache callers recover the DefinitionException
            // from the loader context under DEFINITION_EXCEPTION.
            throw new FrameworkException();
        }
    }
    

    /**
     * Retrieve key to use to find the desired object to bring into the cache.
     *
     * @param theString key string.  Not used.
     * @param cacheEvent The cache event whose name and attributes determine
     * the key.
     *
     * @return Object Usable key object to bring back proper object, or null
     * if the event is not known.
     */
     
     public Object[] stringToKey(String theString, FWKCacheEvent cacheEvent)
     {
        Object [] returnKeys  = null;
        
        // The string argument is ignored; only the event name and its attributes determine the
        // key.
        String eventName = cacheEvent.getEventName(); 
        
        if ("oracle.apps.fnd.flex.vst.updated".equals(eventName))
        {
            // The attribute must be a decimal integer string; parseInt throws
            // NumberFormatException if it is missing or malformed.
            int vsid = Integer.parseInt(
                (String)cacheEvent.getAttribute("FLEX_VALUE_SET_ID"));
                
            returnKeys = new Object[1];
            returnKeys[0] = new ValueSetDefinitionFactory.Key(vsid);
        }
        else if ("oracle.apps.fnd.flex.dff.compiled".equals(eventName))
        {
            String appShortName = (String)cacheEvent.getAttribute("APPLICATION_SHORT_NAME");
            String ffName = (String)cacheEvent.getAttribute("DESCRIPTIVE_FLEXFIELD_NAME");
            
            returnKeys = new Object[1];
            returnKeys[0] = new DescriptiveFlexfieldDefinitionFactory.Key(
                    appShortName, ffName);
        }
        else if ("oracle.apps.fnd.flex.kff.structure.compiled".equals(eventName))
        {
            String appShortName = (String)cacheEvent.getAttribute("APPLICATION_SHORT_NAME");
            String ffCode = (String)cacheEvent.getAttribute("ID_FLEX_CODE");
            // The structure number attribute must also parse as an integer, or the whole event
            // fails.
            int structNum = Integer.parseInt(
                (String)cacheEvent.getAttribute("ID_FLEX_NUM"));
            returnKeys = new Object[1];
            
            returnKeys[0] = new KeyFlexfieldDefinitionFactory.StructureKey(
                appShortName, ffCode, structNum);
        }        

        // An unrecognized event yields null rather than an empty array, and each known event
        // yields exactly one key.
        return returnKeys;    
     }
    
}
