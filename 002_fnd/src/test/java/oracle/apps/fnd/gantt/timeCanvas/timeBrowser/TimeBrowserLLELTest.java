/*
 * Runs TimeBrowserLLEL._preliminarilyProcessLinks on a chain of interface proxies. The sentry
 * moves to the link, the link moves to an invisible source, and everything else answers null or
 * false. An empty link root afterwards shows that the link was not registered.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

public class TimeBrowserLLELTest {

    /**
     * An inward link whose source object is invisible is not registered, so the link layout does
     * not meet an invisible source later.
     */
    @Test
    public void inwardLinkFromInvisibleSourceIsSkipped() throws Exception {
        TimeBrowserObject source = (TimeBrowserObject) stub(TimeBrowserObject.class, "isVisible", Boolean.FALSE);
        TimeBrowserLinkObject link = (TimeBrowserLinkObject) stub(TimeBrowserLinkObject.class, "moveToSource", source);
        TimeBrowserLinkSentry sentry = (TimeBrowserLinkSentry) stub(TimeBrowserLinkSentry.class, "moveToLink", link);
        // The cast selects the TimeBrowser constructor for the null argument, so the root has no
        // browser.
        TimeBrowserLinkRoot root = new TimeBrowserLinkRoot((TimeBrowser) null);

        new TimeBrowserLLEL(null, true)._preliminarilyProcessLinks(sentry, root, true);

        assertTrue(root.getLinkObjects().isEmpty());
    }

    /**
     * A stand-in of the given interface whose copy is itself, whose method <code>name</code>
     * answers <code>answer</code>, and whose other methods answer null or false.
     */
    private static Object stub(Class type, final String name, final Object answer) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
            public Object invoke(Object self, Method m, Object[] args) {
                if (m.getName().equals(name))
                    return answer;
                // copy returns the same proxy, so every copy the code under test makes keeps these
                // answers.
                if (m.getName().equals("copy"))
                    return self;
                // Identity-based hashCode and equals let the proxies work in hash-based
                // collections. Left to the null default, hashCode would fail, because an int
                // return cannot take null.
                if (m.getName().equals("hashCode"))
                    return new Integer(System.identityHashCode(self));
                if (m.getName().equals("equals"))
                    return Boolean.valueOf(self == args[0]);
                if (m.getReturnType() == boolean.class)
                    return Boolean.FALSE;
                return null;
            }
        });
    }
}
