/*
 * Drives the console servlet through two requests that share one session map. A temporary folder
 * holds the dbc file from ServletObjects.writeDbc, which points at a free local port. It also
 * holds oam/oamLogin.uix, whose login event names oamLogin.doLogin. The servlet finds the pages
 * through the UIXPATH init parameter and the dbc file through the JTFDBCFILE system property. A
 * GET for a console page before login answers with the login page. A POST of the login event
 * reaches doLogin, which fails to connect and leaves its message in the session.
 */
package oracle.apps.fnd.oam.servlet.ui;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.test.ServletObjects;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The applications manager console with its own login (servlet weboamLocal): the page broker hands
 * a request to the page flow and to the handler that the page's description names.
 */
public class OAMServletTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void theLoginPageHandsTheLoginToItsHandlerWhichEndsAtTheDatabase() throws Exception
  {
    // Nothing accepts connections on this port, so the login's connect attempt fails and the error
    // names this port.
    int port = ServletObjects.freePort();
    File dbc = ServletObjects.writeDbc(tmp.getRoot(), port);
    File pages = tmp.newFolder("OA_HTML");
    new File(pages, "oam").mkdir();
    FileOutputStream page = new FileOutputStream(new File(pages, "oam/oamLogin.uix"));
    page.write(("<page><handlers><event name=\"login\">"
                + "<method class=\"oracle.apps.fnd.oam.servlet.ui.handlers.oamLogin\" method=\"doLogin\"/>"
                + "</event></handlers></page>").getBytes("UTF-8"));
    page.close();
    // setProperty returns the previous value, which finally restores or clears so other tests see
    // the JVM unchanged.
    String oldDbc = System.setProperty("JTFDBCFILE", dbc.getAbsolutePath());
    try
    {
      Map<String, String> init = new HashMap<String, String>();
      // Set before init is called, since init receives them through the config.
      init.put("oracle.apps.oam.servletName", "weboamLocal");
      init.put("oracle.cabo.servlet.xml.UIXPATH", pages.getAbsolutePath());
      OAMServlet servlet = new OAMServlet();
      servlet.init(ServletObjects.config("OAMServletLocal", init, ServletObjects.context(pages.getAbsolutePath())));

      // a page of the console, not logged in: the login page
      Map<String, Object> session = new HashMap<String, Object>();
      StringWriter body = new StringWriter();
      servlet.doGet(ServletObjects.request("GET", "/weboamLocal", "/oam/functionMap", new HashMap<String, String>(),
                                           new HashMap<String, String>(), null, session),
                    ServletObjects.response(body, new HashMap<String, Object>()));
      assertTrue(body.toString(), body.toString().contains("<title>oam/oamLogin</title>"));

      // the login (restricted mode: the database user) goes to oamLogin.doLogin
      Map<String, String> login = new HashMap<String, String>();
      login.put("event", "login");
      login.put("loginmode", "rm");
      login.put("username", "APPS");
      login.put("password", "APPS");
      body = new StringWriter();
      servlet.doPost(ServletObjects.request("POST", "/weboamLocal", "/oam/oamLogin", login, new HashMap<String, String>(), null, session),
                     ServletObjects.response(body, new HashMap<String, Object>()));
      // String.valueOf turns a missing entry into "null", so the assertion shows that instead of
      // throwing.
      String error = String.valueOf(session.get("oracle.apps.fnd.oam.servlet.ui.handlers.omsError"));
      assertTrue(error, error.contains("Cannot connect to the database at host 127.0.0.1 port " + port));
      assertTrue(body.toString(), body.toString().contains("<title>oam/oamLogin</title>"));
      servlet.destroy();
    }
    finally
    {
      if (oldDbc == null)
        System.clearProperty("JTFDBCFILE");
      else
        System.setProperty("JTFDBCFILE", oldDbc);
    }
  }
}
