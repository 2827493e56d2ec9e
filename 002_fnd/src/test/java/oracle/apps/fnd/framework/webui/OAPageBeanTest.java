package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import javax.el.ELContext;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.ExpressionEvaluator;
import javax.servlet.jsp.el.VariableResolver;

import oracle.apps.fnd.test.ServletObjects;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A page request through the page entry (OA.jsp hands it to OAPageBean.preparePage): without a
 * database it ends at the driver's refusal to connect to the database of the settings file.
 */
public class OAPageBeanTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void aPageRequestEndsAtTheDatabaseOfTheSettingsFile() throws Exception
  {
    // The same port goes into the settings file and into the expected message, so both rest on
    // this one value.
    int port = ServletObjects.freePort();
    File dbc = ServletObjects.writeDbc(tmp.getRoot(), port);
    // setProperty returns the earlier value, or null if there was none, which the finally block
    // uses to restore or clear the property.
    String oldDbc = System.setProperty("JTFDBCFILE", dbc.getAbsolutePath());
    try
    {
      Map<String, String> params = new HashMap<String, String>();
      params.put("page", "/oracle/apps/fnd/framework/navigate/webui/HomePG");
      // Only the page parameter is set; the other maps passed here start empty.
      HttpServletRequest request = ServletObjects.request("GET", "/OA.jsp", null, params,
                                                          new HashMap<String, String>(), null,
                                                          new HashMap<String, Object>());
      HttpServletResponse response = ServletObjects.response(new StringWriter(), new HashMap<String, Object>());
      // The servlet context is rooted at the temporary folder, the same folder that holds the
      // settings file.
      new OAPageBean().preparePage(new Page(request, response, ServletObjects.context(tmp.getRoot().getPath())));
      // fail throws an AssertionError, which is an Error and not a RuntimeException, so the catch
      // below does not swallow it.
      fail("the page was prepared without a database");
    }
    catch (RuntimeException e)
    {
      // The exception's toString is the failure message, so a different exception shows its class
      // and text. A null message would throw a NullPointerException here instead.
      assertTrue(e.toString(), e.getMessage().contains("Cannot connect to the database at host 127.0.0.1 port " + port));
    }
    finally
    {
      if (oldDbc == null)
        System.clearProperty("JTFDBCFILE");
      else
        System.setProperty("JTFDBCFILE", oldDbc);
    }
  }

  /** The JSP page context of OA.jsp: its request, response, session and output. */
  private static class Page extends PageContext
  {
    /**
     * Request, response and context are set once in the constructor. initialize does nothing, so
     * they never change.
     */
    private final HttpServletRequest mRequest;
    private final HttpServletResponse mResponse;
    private final ServletContext mContext;
    /**
     * One map serves every scope. Each attribute method ignores its scope argument, and
     * getAttributesScope always answers PAGE_SCOPE.
     */
    private final Map<String, Object> mAttributes = new HashMap<String, Object>();

    Page(HttpServletRequest request, HttpServletResponse response, ServletContext context)
    {
      mRequest = request;
      mResponse = response;
      mContext = context;
    }

    public void initialize(Servlet s, ServletRequest q, ServletResponse r, String e, boolean n, int b, boolean a) {}
    public void release() {}
    /**
     * Passing true creates a session when the request has none.
     */
    public HttpSession getSession() { return mRequest.getSession(true); }
    public Object getPage() { return null; }
    public ServletRequest getRequest() { return mRequest; }
    public ServletResponse getResponse() { return mResponse; }
    public Exception getException() { return null; }
    /**
     * Builds a new config named "jsp" with no init parameters on every call, always over the same
     * context.
     */
    public ServletConfig getServletConfig() { return ServletObjects.config("jsp", new HashMap<String, String>(), mContext); }
    public ServletContext getServletContext() { return mContext; }
    /**
     * Forward, include and page-exception handling do nothing, so errors reach the test only by
     * being thrown.
     */
    public void forward(String url) {}
    public void include(String url) {}
    public void include(String url, boolean flush) {}
    public void handlePageException(Exception e) {}
    public void handlePageException(Throwable t) {}
    public void setAttribute(String name, Object value) { mAttributes.put(name, value); }
    public void setAttribute(String name, Object value, int scope) { mAttributes.put(name, value); }
    public Object getAttribute(String name) { return mAttributes.get(name); }
    public Object getAttribute(String name, int scope) { return mAttributes.get(name); }
    public Object findAttribute(String name) { return mAttributes.get(name); }
    public void removeAttribute(String name) { mAttributes.remove(name); }
    public void removeAttribute(String name, int scope) { mAttributes.remove(name); }
    public int getAttributesScope(String name) { return PAGE_SCOPE; }
    public Enumeration getAttributeNamesInScope(int scope) { return java.util.Collections.enumeration(mAttributes.keySet()); }
    /**
     * No expression evaluation is offered; callers of these three methods get null.
     */
    public ExpressionEvaluator getExpressionEvaluator() { return null; }
    public VariableResolver getVariableResolver() { return null; }
    public ELContext getELContext() { return null; }

    /**
     * Returns a new writer on every call, with buffer size 0 and autoflush off, that discards all
     * output.
     */
    public JspWriter getOut()
    {
      return new JspWriter(0, false)
        {
          public void newLine() {}
          public void print(boolean b) {}
          public void print(char c) {}
          public void print(int i) {}
          public void print(long l) {}
          public void print(float f) {}
          public void print(double d) {}
          public void print(char[] s) {}
          public void print(String s) {}
          public void print(Object o) {}
          public void println() {}
          public void println(boolean b) {}
          public void println(char c) {}
          public void println(int i) {}
          public void println(long l) {}
          public void println(float f) {}
          public void println(double d) {}
          public void println(char[] s) {}
          public void println(String s) {}
          public void println(Object o) {}
          public void clear() {}
          public void clearBuffer() {}
          public void flush() {}
          public void close() {}
          public int getRemaining() { return 0; }
          // Writer's other write methods funnel into this one, so ignoring it discards their
          // output as well.
          public void write(char[] b, int off, int len) {}
        };
    }
  }
}
