/*
 * Points a Function at Echo.echo by reflection, posts an XML payload with one binary element to
 * AOLJRestServlet, and reads the JSON answer that the stubbed response collected. The request
 * carries, as attributes, the function and an applications context built on a settings file for a
 * free port.
 */
package oracle.apps.fnd.services.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.test.ServletObjects;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A REST call with an XML payload: binary elements (dt:dt="binary.base64") reach the service
 * decoded (sun.misc.BASE64Decoder, the stand-in patched into jdk.unsupported).
 */
public class AOLJRestServletTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** The REST service of the test: answers with the payload it was given. */
  public static class Echo
  {
    @POST
    @IgnoreTemplate
    public XML echo(XML payload)
    {
      return payload;
    }
  }

  @Test
  public void binaryElementsOfAnXmlPayloadAreDecoded() throws Exception
  {
    Function function = new Function();
    // getDeclaredField with setAccessible sets the field without needing a setter.
    Field call = Function.class.getDeclaredField("m_webHTMLCall");
    call.setAccessible(true);
    // The call target is written as the class name, then "#", then the method name.
    call.set(function, Echo.class.getName() + "#echo");

    // The Base64 text holds a line break, which the decoding must skip.
    byte[] payload = "<doc xmlns:dt=\"urn:schemas-microsoft-com:datatypes\"><file dt:dt=\"binary.base64\">aGVs\nbG8=</file></doc>"
                     .getBytes("UTF-8");
    Map<String, String> headers = new HashMap<String, String>();
    headers.put("Content-Type", "application/xml");
    // Asking for JSON is why the check below looks for \x escapes rather than for XML text.
    headers.put("Accept", "application/json");
    HttpServletRequest request = ServletObjects.request("POST", "/rest", null, new HashMap<String, String>(),
                                                        headers, payload, new HashMap<String, Object>());
    request.setAttribute(Const.REST_APPS_CTX,
                         new WebAppsContext(ServletObjects.writeDbc(tmp.getRoot(), ServletObjects.freePort()).getAbsolutePath()));
    request.setAttribute("_fnd_function", function);
    StringWriter body = new StringWriter();
    // The stub response records each call under its method name, which is how setStatus is read
    // back below.
    Map<String, Object> sent = new HashMap<String, Object>();

    new AOLJRestServlet().service(request, ServletObjects.response(body, sent));

    assertEquals(200, sent.get("setStatus"));
    // the payload as JSON: the binary element's bytes, h e l l o
    assertTrue(body.toString(), body.toString().contains("\\x68\\x65\\x6c\\x6c\\x6f"));
  }
}
