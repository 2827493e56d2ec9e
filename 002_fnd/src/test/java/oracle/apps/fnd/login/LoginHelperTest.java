/*
 * The private validOrigin is called through reflection. It must accept only an origin whose
 * scheme, host and port match the APPS_SERVLET_AGENT entry in the shared cachedProfile map.
 */
package oracle.apps.fnd.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

public class LoginHelperTest {

    private static boolean validOrigin(String origin) throws Exception {
        Method m = LoginHelper.class.getDeclaredMethod("validOrigin", String.class);
        m.setAccessible(true);
        return ((Boolean) m.invoke(null, origin)).booleanValue();
    }

    @Test
    public void acceptsOnlyOriginsOfTheAgentSchemePortAndDomain() throws Exception {
        // put returns the previous value. The finally block restores that value, or removes the
        // key if there was none, so other tests see the map as it was.
        String saved = LoginHelper.cachedProfile.put("APPS_SERVLET_AGENT", "https://example.com/OA_HTML");
        try {
            assertTrue(validOrigin("https://example.com"));
            assertFalse(validOrigin("https://other.example.org"));
            assertFalse(validOrigin("http://example.com"));
            // An explicit port differs from the default port that the agent address implies.
            assertFalse(validOrigin("https://example.com:8443"));
        } finally {
            if (saved == null)
                LoginHelper.cachedProfile.remove("APPS_SERVLET_AGENT");
            else
                LoginHelper.cachedProfile.put("APPS_SERVLET_AGENT", saved);
        }
    }
}
