/*
 * Initializes ConfigurationFilter with a FilterConfig proxy that supplies only a servlet context
 * from ServletObjects. It then sends a GET for /RF.jsp through the filter to a chain that throws a
 * ServletException. The check is that the very same exception leaves doFilter rather than being
 * turned into a normal response.
 */
package oracle.apps.fnd.mobile.security;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import oracle.apps.fnd.test.ServletObjects;

import org.junit.Test;

public class ConfigurationFilterTest
{
  /** A page that fails behind the filter is not answered as a success. */
  @Test
  public void aFailureBehindTheFilterReachesTheContainer() throws Exception
  {
    final ServletContext context = ServletObjects.context(null);
    ConfigurationFilter filter = new ConfigurationFilter();
    filter.init((FilterConfig)Proxy.newProxyInstance(FilterConfig.class.getClassLoader(),
      new Class[] { FilterConfig.class }, new InvocationHandler()
      {
        public Object invoke(Object proxy, Method method, Object[] args)
        {
          // Only getServletContext is answered; any init parameter the filter asks for comes back
          // null.
          return "getServletContext".equals(method.getName()) ? context : null;
        }
      }));
    final ServletException failure = new ServletException("page failed");
    Map<String, String> none = new HashMap<String, String>();

    try
    {
      // The request carries two empty string maps and a fresh attribute map. The response writes
      // into a StringWriter that is never read.
      filter.doFilter(ServletObjects.request("GET", "/RF.jsp", null, none, none, null, new HashMap<String, Object>()),
        ServletObjects.response(new StringWriter(), new HashMap<String, Object>()), new FilterChain()
        {
          public void doFilter(ServletRequest request, ServletResponse response) throws ServletException
          {
            throw failure;
          }
        });
      // Reached only if doFilter returns normally, that is, if the failure was swallowed.
      fail("the failure was answered as a success");
    }
    catch (ServletException e)
    {
      // assertSame rather than a type check, so a different or wrapping ServletException would
      // also fail the test.
      assertSame(failure, e);
    }
  }
}
