/*
 * Loads a cache entry by turning the key into a profile name and looking up its value through
 * FNDUtility.getProfileValue; a missing value or one that is only whitespace counts as a failure,
 * so such values never enter the cache.
 */
package oracle.apps.fnd.oam.diagnostics.cache;

import oracle.apps.fnd.oam.diagnostics.report.util.FNDUtility;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheLoader;

public class ProfileCacheLoader extends CacheLoader
{

    public static final String RCS_ID="$Header: ProfileCacheLoader.java 120.1 2011/03/17 12:15:40 jdoe noship $";


    public ProfileCacheLoader()
    {
    }

    public Object load(Object key) throws FrameworkException
    {
        try
        {

            String profileName = key.toString();
          
            String value = FNDUtility.getProfileValue(profileName);
            if (value == null || value.trim().length() == 0)
                throw new Exception("Null prifle value retunred");
            else
                return value;
        } catch (Exception exception)
        {
            // Every failure is logged and rethrown as a FrameworkException that carries only the
            // original message, including a null key whose toString throws.
            Logger.print_stack_trace(exception);
            throw new FrameworkException(exception.getMessage());
        }
        
        
    }

    


}
