/*
 * Generates an RSA key in a temporary PKCS12 file, exposes it through the WindowsKeyStore
 * provider, and catches the applet's post on a local HTTP server. The applet runs under AppletHost
 * with the server's address and the text to sign, and the handler thread hands the posted body to
 * the test through a queue. The body is then URL- and Base64-decoded and checked with Bouncy
 * Castle as a detached signature over the expected text, against the certificate read back from
 * the same file.
 */
package oracle.apps.fnd.security.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeFalse;

import applethost.AppletHost;
import applethost.WindowsKeyStore;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import oracle.apps.fnd.formsClient.FNDApplet;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.junit.Test;

public class DigitalSignatureTest
{
  /**
   * With a key of the Windows-MY store (a PKCS12 file), the applet posts a detached CMS signature
   * of its text to DigSigPostData.jsp, carrying the certificate, that verifies over that text.
   */
  @Test
  public void postsADetachedSignatureOfTheTextThatVerifies() throws Exception
  {
    // The applet needs a display, so on a headless machine the test is skipped rather than failed.
    assumeFalse("the applet draws windows", GraphicsEnvironment.isHeadless());
    File p12 = File.createTempFile("signer", ".p12");
    // The file is deleted so that keytool creates the store itself, since it rejects an existing
    // empty file as a keystore.
    p12.delete();
    Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
      "-alias", "signer", "-keyalg", "RSA", "-dname", "CN=Test Signer", "-storetype", "PKCS12",
      "-keystore", p12.getPath(), "-storepass", "secret", "-keypass", "secret").inheritIO().start();
    assertEquals(0, keytool.waitFor());
    System.setProperty("windows.my.file", p12.getPath());
    System.setProperty("windows.my.password", "secret");
    Security.addProvider(new WindowsKeyStore());

    final BlockingQueue<String> posted = new LinkedBlockingQueue<String>();
    // Port 0 takes any free port, and the real one is read back for appsServletAgent.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/OA_HTML/jsp/fnd/DigSigPostData.jsp", new HttpHandler() {
      public void handle(HttpExchange x) throws IOException
      {
        // The \A delimiter makes the whole request body a single token.
        posted.add(new Scanner(x.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
        byte[] answer = "<fileId>7</fileId>".getBytes("UTF-8");
        x.sendResponseHeaders(200, answer.length);
        x.getResponseBody().write(answer);
        x.close();
      }
    });
    server.start();
    // as in a form: the applet's exit after signing leaves the JVM running
    FNDApplet.setRunningFromForms();
    try
    {
      DigitalSignature applet = new DigitalSignature();
      Map<String, String> params = new HashMap<String, String>();
      params.put("appsServletAgent", "http://127.0.0.1:" + server.getAddress().getPort() + "/OA_HTML");
      // The signature verifies only over "Pay invoice 42\nnow", so the applet must turn each +
      // into a blank and ~0A into a line feed before it signs.
      params.put("plainText", "Pay+invoice+42~0Anow");
      params.put("isJWS", "true");
      applet.setStub(new AppletHost(applet, params));
      applet.init();
      applet.signUsingCertificate("signer");

      // Waits at most ten seconds, so a missing post fails with a message instead of hanging.
      String body = posted.poll(10, TimeUnit.SECONDS);
      assertNotNull("nothing posted", body);
      assertTrue(body, body.startsWith("signdata="));
      // Skips the 9 characters of "signdata=", URL-decodes the rest, and uses the MIME decoder,
      // which ignores line breaks inside the Base64.
      byte[] der = Base64.getMimeDecoder().decode(URLDecoder.decode(body.substring(9), "UTF-8"));
      CMSSignedData signed = new CMSSignedData(new CMSProcessableByteArray("Pay invoice 42\nnow".getBytes()), der);
      assertTrue("detached", signed.isDetachedSignature());
      SignerInformation signer = signed.getSignerInfos().getSigners().iterator().next();
      assertFalse("certificate carried", signed.getCertificates().getMatches(signer.getSID()).isEmpty());
      KeyStore store = KeyStore.getInstance("PKCS12");
      InputStream in = new FileInputStream(p12);
      store.load(in, "secret".toCharArray());
      in.close();
      // Verifies with the certificate from the key file itself, not with the one carried in the
      // message.
      assertTrue("verifies", signer.verify(new JcaSimpleSignerInfoVerifierBuilder()
        .build((X509Certificate)store.getCertificate("signer"))));
    }
    finally
    {
      server.stop(0);
      p12.delete();
    }
  }
}
