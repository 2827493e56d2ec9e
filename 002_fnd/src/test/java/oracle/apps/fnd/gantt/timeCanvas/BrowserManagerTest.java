/*
 * Registers a recalculate listener whose calculateImmediately sleeps for ten seconds, then expects
 * BrowserManager.calculateImmediatelyWithTimeout(200) to give up and return false. The manager is
 * an anonymous subclass with empty clear and _scroll methods.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import static org.junit.Assert.assertFalse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

public class BrowserManagerTest {

    /**
     * A calculation that takes longer than the caller's timeout returns false once that timeout
     * has passed, instead of holding the caller until the calculation ends.
     */
    @Test(timeout = 5000)
    public void shortTimeoutIsHonoured() {
        BrowserManager manager = new BrowserManager() {
            public void clear() {
            }

            public boolean isCleared() {
                return false;
            }

            protected void _scroll(double delta) {
            }
        };
        manager.addBrowserRecalculateListener((BrowserRecalculateListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] { BrowserRecalculateListener.class },
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        if (m.getName().equals("calculateImmediately"))
                            Thread.sleep(10000);
                        return null;
                    }
                }));

        assertFalse(manager.calculateImmediatelyWithTimeout(200));
    }
}
