/*
 * HelpUtil.getHelpContextPath must derive a context path that ends in a slash from the
 * HELP_WEB_AGENT profile. It cuts a trailing help servlet segment but leaves host names that
 * merely contain "help" intact.
 */
package oracle.apps.fnd.ihelp.util;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.ProfileStore;

public class HelpUtilTest {

    /**
     * contextPath builds an AppsContext whose profile store is a proxy over a one-entry map.
     * getProfile answers from the map, so any name other than HELP_WEB_AGENT gives null, and every
     * other ProfileStore method returns null.
     */
    private static String contextPath(String helpWebAgent) {
        final Map<String, String> profiles = new HashMap<String, String>();
        profiles.put("HELP_WEB_AGENT", helpWebAgent);
        final ProfileStore store = (ProfileStore) Proxy.newProxyInstance(
            ProfileStore.class.getClassLoader(), new Class[] { ProfileStore.class },
            new InvocationHandler() {
                public Object invoke(Object proxy, Method m, Object[] args) {
                    return "getProfile".equals(m.getName()) ? profiles.get(args[0]) : null;
                }
            });
        AppsContext context = new AppsContext(null, null, null, null) {
            public ProfileStore getProfileStore() {
                return store;
            }
        };
        return HelpUtil.getHelpContextPath(context);
    }

    @Test
    public void cutsTheHelpWebAgentBeforeTheServletNameOnly() {
        assertEquals("http://apps.example.com/OA_HTML/", contextPath("http://apps.example.com/OA_HTML/help"));
        // The host also contains "help", yet only the last path segment is removed.
        assertEquals("http://helpdocs.example.com/OA_HTML/", contextPath("http://helpdocs.example.com/OA_HTML/help"));
        // Without a servlet segment, only a slash is added, and an existing trailing slash is not
        // doubled.
        assertEquals("http://apps.example.com/OA_HTML/", contextPath("http://apps.example.com/OA_HTML"));
        assertEquals("http://helpdocs.example.com/OA_HTML/", contextPath("http://helpdocs.example.com/OA_HTML/"));
    }
}
