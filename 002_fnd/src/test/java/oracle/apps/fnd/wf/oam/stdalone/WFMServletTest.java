/*
 * Starts WFMServlet with the web application's pages from src/main/webapp and posts a login whose
 * connect string points at a local port that ServletObjects.freePort reports as free. The login
 * must fail with a connect error naming that host, port and service, stored in the session under
 * the handler's error key. The servlet must then render the wfmLogin page again. ServletObjects
 * supplies the config, context, request and response, and the request's session is the map passed
 * in, so the error can be read from it.
 */
package oracle.apps.fnd.wf.oam.stdalone;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.test.ServletObjects;

import org.junit.Test;

/**
 * The stand-alone workflow manager console (servlet wfmoam) with the web application's page
 * descriptions: the page broker hands the login to the handler that the login page names.
 */
public class WFMServletTest
{
  @Test
  public void theLoginPageHandsTheLoginToItsHandlerWhichEndsAtTheConnectStringGiven() throws Exception
  {
    int port = ServletObjects.freePort();
    Map<String, String> init = new HashMap<String, String>();
    // This init parameter chooses the page broker, so wfmUIXPageBroker decides which handler
    // receives the login event.
    init.put("oracle.cabo.servlet.pageBroker", "oracle.apps.fnd.wf.oam.stdalone.wfmUIXPageBroker");
    init.put("oracle.apps.oam.servletName", "wfmoam");
    WFMServlet servlet = new WFMServlet();
    servlet.init(ServletObjects.config("WFMServlet", init,
                                       ServletObjects.context(new File("src/main/webapp").getAbsolutePath())));

    // the login goes to wfmLogin.doLogin, which connects to the database at dbconnstring
    Map<String, String> login = new HashMap<String, String>();
    login.put("event", "login");
    login.put("dbusername", "APPS");
    login.put("dbpassword", "APPS");
    // The connect string takes the form host:port:service, and the asserted error must repeat each
    // of the three parts.
    login.put("dbconnstring", "127.0.0.1:" + port + ":WFTEST");
    Map<String, Object> session = new HashMap<String, Object>();
    StringWriter body = new StringWriter();
    servlet.service(ServletObjects.request("POST", "/wfmoam", "/oam/wfm/wfmLogin", login, new HashMap<String, String>(), null, session),
                    ServletObjects.response(body, new HashMap<String, Object>()));
    // String.valueOf turns a missing error into "null", so the assertion fails and shows that text
    // instead of throwing a NullPointerException.
    String error = String.valueOf(session.get("oracle.apps.fnd.wf.oam.handlers.wfmError"));
    assertTrue(error, error.contains("Cannot connect to the database at host 127.0.0.1 port " + port + " (WFTEST)"));
    // The response must show the login page again, whose title is its page name.
    assertTrue(body.toString(), body.toString().contains("<title>oam/wfm/wfmLogin</title>"));
    servlet.destroy();
  }
}
