/*
 * constructTopicPath must pass an absolute http or https address through unchanged, while a
 * relative file name is resolved through the provider's getTopicURL.
 */
package oracle.apps.fnd.ihelp;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

public class IHelpBookTest {

    @Test
    public void leavesAbsoluteWebUrlsAsTheyAre() {
        // The proxy answers only getTopicURL, by prefixing its first argument. Every other method
        // returns null. So the third assertion shows the provider was consulted for the relative
        // name only.
        IHelpProvider provider = (IHelpProvider) Proxy.newProxyInstance(
            IHelpProvider.class.getClassLoader(), new Class[] { IHelpProvider.class },
            new InvocationHandler() {
                public Object invoke(Object proxy, Method m, Object[] args) {
                    return "getTopicURL".equals(m.getName()) ? "/OA_HTML/help/" + args[0] : null;
                }
            });
        assertEquals("http://docs.example.com/a.htm",
                     IHelpBook.constructTopicPath(provider, "http://docs.example.com/a.htm", "US", "FND", "1"));
        assertEquals("https://docs.example.com/a.htm",
                     IHelpBook.constructTopicPath(provider, "https://docs.example.com/a.htm", "US", "FND", "1"));
        assertEquals("/OA_HTML/help/a.htm",
                     IHelpBook.constructTopicPath(provider, "a.htm", "US", "FND", "1"));
    }
}
