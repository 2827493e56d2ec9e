/*
 * Checks that UserCountModHandler.doPrint stores a print flag for the page's target in the HTTP
 * session. Three proxies chain together: the context returns the request, and the request returns
 * the session. The session proxy keeps putValue and getValue in a plain map. The test can then
 * read the value stored under the class name plus "PRINT_DATA" plus the target.
 */
package oracle.apps.fnd.oam.lms.handlers;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

import org.junit.Test;

public class UserCountModHandlerTest
{
  @Test
  public void printEventTurnsOnPrintViewOfTheTarget() throws Throwable
  {
    final Map<String, Object> attrs = new HashMap<String, Object>();
    // putValue stores into attrs and returns the previous value, and getValue reads it back. Every
    // other session method returns null.
    final HttpSession session = (HttpSession)Proxy.newProxyInstance(
        HttpSession.class.getClassLoader(), new Class[] { HttpSession.class },
        (p, m, a) -> m.getName().equals("putValue") ? attrs.put((String)a[0], a[1])
                     : m.getName().equals("getValue") ? attrs.get(a[0]) : null);
    // Only getSession is answered, with the session above, whatever its argument.
    final HttpServletRequest request = (HttpServletRequest)Proxy.newProxyInstance(
        HttpServletRequest.class.getClassLoader(), new Class[] { HttpServletRequest.class },
        (p, m, a) -> m.getName().equals("getSession") ? session : null);
    BajaContext context = (BajaContext)Proxy.newProxyInstance(
        BajaContext.class.getClassLoader(), new Class[] { BajaContext.class },
        (p, m, a) -> m.getName().equals("getServletRequest") ? request : null);
    Page page = new Page("oam/lms/UserModRollup");
    // The target property is the suffix of the session key, so "PROD" here must match the suffix
    // in the assertion.
    page.setProperty("target", "PROD");

    UserCountModHandler.doPrint(context, page, null);

    // getDataTable reads the print flag under this key with the target appended
    assertEquals("true", attrs.get(UserCountModHandler.class.getName() + "PRINT_DATA" + "PROD"));
  }
}
