/*
 * Checks that the private getEndIndex caps an end index stored in the session at the result size.
 * contextWith builds a BajaContext whose request returns a session that answers from a map. It is
 * public so JvmMemorySnapshotHandlerTest can reuse it.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.cabo.servlet.BajaContext;

import org.junit.Test;

public class CSADataCollectionsHandlerTest
{
  /** A BajaContext whose session holds the given attributes. */
  public static BajaContext contextWith(final Map<String, Object> attrs)
  {
    final HttpSession session = (HttpSession)Proxy.newProxyInstance(
        HttpSession.class.getClassLoader(), new Class[] { HttpSession.class },
        (p, m, a) -> m.getName().equals("getValue") || m.getName().equals("getAttribute")
                     ? attrs.get(a[0]) : null);
    final HttpServletRequest request = (HttpServletRequest)Proxy.newProxyInstance(
        HttpServletRequest.class.getClassLoader(), new Class[] { HttpServletRequest.class },
        (p, m, a) -> m.getName().equals("getSession") ? session : null);
    return (BajaContext)Proxy.newProxyInstance(
        BajaContext.class.getClassLoader(), new Class[] { BajaContext.class },
        (p, m, a) -> m.getName().equals("getServletRequest") ? request : null);
  }

  @Test
  public void storedEndIndexIsCappedAtResultSize() throws Exception
  {
    Map<String, Object> attrs = new HashMap<String, Object>();
    // last page of 30 entries after paging with value 26 and size 25
    attrs.put("endIndex", "50");
    Method m = CSADataCollectionsHandler.class.getDeclaredMethod("getEndIndex",
        BajaContext.class, int.class, int.class);
    m.setAccessible(true);
    // With 30 results and page size 25, the stored 50 is cut to 30; the int arguments pass boxed
    // through invoke.
    assertEquals(30, m.invoke(null, contextWith(attrs), 30, 25));
  }
}
