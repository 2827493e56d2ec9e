/*
 * Checks two conversions in TextConversionUtil. A doccd link is built from a base URL read from a
 * profile. An inline metalink annotation is left untouched when no page context is given. The page
 * context proxy answers every getProfile with the same base and anything else with null.
 */
package oracle.apps.fnd.rep.util;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import oracle.apps.fnd.framework.webui.OAPageContext;

import org.junit.Test;

public class TextConversionUtilTest
{
  @Test
  public void doccdLinkWithoutADotNamesThePageAfterTheToken()
  {
    OAPageContext pageContext = (OAPageContext)Proxy.newProxyInstance(OAPageContext.class.getClassLoader(),
      new Class[] { OAPageContext.class }, new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] args) {
          return "getProfile".equals(m.getName()) ? "http://docs/" : null;
        }
      });

    // The first token, "guide", has no dot, so ".htm" is appended and joined to the profile base.
    // The words after it play no part in the URL.
    assertEquals("http://docs/guide.htm", TextConversionUtil.convertDoccd("guide User Guide", pageContext).getURL());
  }

  /** A metalink annotation in a description converted without a page context is kept as written. */
  @Test
  public void metalinkAnnotationWithoutPageContextIsKept()
  {
    // With a null page context and the other two arguments null, the text comes back unchanged,
    // annotation included.
    assertEquals("See {@rep:metalink 123.1 the note}.",
                 TextConversionUtil.replaceInlineLinks("See {@rep:metalink 123.1 the note}.", null, null, null));
  }
}
