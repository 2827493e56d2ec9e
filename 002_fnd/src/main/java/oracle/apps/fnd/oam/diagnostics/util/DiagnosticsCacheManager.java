package oracle.apps.fnd.oam.diagnostics.util;

import oracle.apps.fnd.oam.diagnostics.keys.TestCacheKey;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheManager;

/**
 * Looks up diagnostic test names in the OAM_DIAG_TEST_CACHE cache.
 */
public class DiagnosticsCacheManager {
    public static final String RCS_ID = "$Header: DiagnosticsCacheManager.java 120.0 2008/11/13 09:35:45 devtwo noship $";

    private static String CACHENAME = "OAM_DIAG_TEST_CACHE";
    private static String APPSHORTNAME = "OAM";

    /**
     * API to get the diagnostic test name from the cache memory.
     *
     * @param cacheKey the instance of cache key class <code>TestCacheKey </code>
     *
     * @return String The diagnostic test name
     *
     **/
    public static String getName(TestCacheKey cacheKey) {


        try {

            // A null cache result is returned as is; only a FrameworkException leads to the
            // executable-name fallback.
            String testName = (String) CacheManager.get(CACHENAME, APPSHORTNAME, cacheKey);

            return testName;

        } catch (FrameworkException e) {
            Logger.print_stack_trace(e);
        }

        // Reached only when the cache lookup threw.
        return cacheKey.getExecutableName();

    }


}
