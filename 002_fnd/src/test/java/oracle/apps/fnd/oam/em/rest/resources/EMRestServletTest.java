/*
 * Drives EMRestServlet through the request and response objects from ServletObjects and checks two
 * paths. /ping answers with status 200 and the body SUCCESS. An unknown service name answers with
 * 500 and a fixed message. The servlet's setup comes from two system properties: JTFDBCFILE points
 * at a generated DBC file and COMMON_TOP at target/common. The test puts both back afterwards, so
 * later tests in the same JVM see the properties as they were.
 */
package oracle.apps.fnd.oam.em.rest.resources;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.test.ServletObjects;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The EM REST services at /OA_HTML/emrest/<service>: the service configuration file that the build
 * puts under COMMON_TOP/java/classes names the handler (the java top is not read from the
 * database, which is not here).
 */
public class EMRestServletTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  @Test
  public void pingAnswersSuccessAndAnUnknownServiceIsInvalid() throws Exception
  {
    // The DBC file goes into the temporary folder and names the port that ServletObjects.freePort
    // picks.
    File dbc = ServletObjects.writeDbc(tmp.getRoot(), ServletObjects.freePort());
    // setProperty returns the previous value, or null when there was none; restore needs that
    // value to put things back.
    String oldDbc = System.setProperty("JTFDBCFILE", dbc.getAbsolutePath());
    String oldTop = System.setProperty("COMMON_TOP", new File("target/common").getAbsolutePath());
    try
    {
      StringWriter body = new StringWriter();
      Map<String, Object> sent = new HashMap<String, Object>();
      // The servlet path is /emrest and the path info /ping names the service. The two header and
      // parameter maps are empty and the last two arguments are null.
      new EMRestServlet().service(ServletObjects.request("GET", "/emrest", "/ping", new HashMap<String, String>(),
                                                         new HashMap<String, String>(), null, null),
                                  ServletObjects.response(body, sent));
      // sent is where the response records what was set, so this reads back the status stored
      // under setStatus.
      assertEquals(200, sent.get("setStatus"));
      assertEquals("SUCCESS", body.toString());

      // A fresh body writer but the same sent map, so the second call must replace the recorded
      // 200 with 500.
      body = new StringWriter();
      new EMRestServlet().service(ServletObjects.request("GET", "/emrest", "/nosuch", new HashMap<String, String>(),
                                                         new HashMap<String, String>(), null, null),
                                  ServletObjects.response(body, sent));
      assertEquals(500, sent.get("setStatus"));
      assertEquals("Service name provided in the request is invalid", body.toString());
    }
    finally
    {
      restore("JTFDBCFILE", oldDbc);
      restore("COMMON_TOP", oldTop);
    }
  }

  /**
   * Puts a system property back to its earlier value, or clears it when there was none, since
   * setProperty does not accept a null value.
   */
  private static void restore(String name, String value)
  {
    if (value == null)
      System.clearProperty(name);
    else
      System.setProperty(name, value);
  }
}
