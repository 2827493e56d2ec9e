/*
 * Cache loader that maps a TestCacheKey (application short name, group and executable) to a test's
 * name by building a Test business object and reading the name from it.
 */
package oracle.apps.fnd.oam.diagnostics.cache;

import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.keys.TestCacheKey;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheLoader;

public class TestNameCacheLoader extends CacheLoader
{

    public static final String RCS_ID="$Header: TestNameCacheLoader.java 120.0 2008/11/13 09:36:50 jdoe noship $";
    public Object load(Object key) throws FrameworkException
    {
        // Any other key type is refused before any lookup, and so is null, because instanceof is
        // false for null.
        if(!(key instanceof TestCacheKey))
            throw new FrameworkException("Wrong key has been provided.The key should be an object of TestCacheKey ");
        TestCacheKey cacheKey = (TestCacheKey)key;
        String appShortName = cacheKey.getAppShortName();
        String groupName = cacheKey.getGroupName();
        String executableName = cacheKey.getExecutableName();
        try
        {
            //retrieve test name from db
            Test test = new Test(appShortName, groupName, executableName,false);
            return test.getTestName();
        }
        catch(Exception e)
        {
            // Failures while building the Test are logged and rewrapped as FrameworkException,
            // keeping only the original message.
            Logger.print_stack_trace(e);
            throw new FrameworkException(e.getMessage()); 
        }
    }

}
