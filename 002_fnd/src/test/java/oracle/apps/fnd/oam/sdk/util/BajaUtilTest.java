/*
 * Checks that getRelativeRequestURL returns a path without scheme, host or port when the context
 * path is empty. proxy answers each interface call by looking up the method's name in a map, so
 * the request and BajaContext fakes return only the values the test puts in.
 */
package oracle.apps.fnd.oam.sdk.util;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;

import oracle.cabo.servlet.BajaContext;

import org.junit.Test;

public class BajaUtilTest {

    private static Object proxy(Class type, final Map<String, Object> answers) {
        return Proxy.newProxyInstance(BajaUtilTest.class.getClassLoader(), new Class[] { type },
            new InvocationHandler() {
                public Object invoke(Object p, Method m, Object[] a) {
                    // Unmapped methods get null, and overloads that share a name get the same
                    // answer; unmapped primitive-returning methods would throw.
                    return answers.get(m.getName());
                }
            });
    }

    @Test
    public void relativeUrlUnderRootContextLeavesOutHost() {
        Map<String, Object> req = new HashMap<String, Object>();
        req.put("getScheme", "http");
        req.put("getServerName", "host.example");
        // Stored as an Integer, which unboxes to the int that getServerPort returns.
        req.put("getServerPort", 8000);
        req.put("getRequestURI", "/oam/page");
        req.put("getContextPath", "");
        Map<String, Object> ctx = new HashMap<String, Object>();
        ctx.put("getServletRequest", proxy(HttpServletRequest.class, req));

        assertEquals("/oam/page", BajaUtil.getRelativeRequestURL((BajaContext) proxy(BajaContext.class, ctx)));
    }
}
