/*
 * Checks that InboundSenderMain.sendInbound returns an empty string when the server named by the
 * PostURL system property closes its side without replying. A background thread accepts one
 * connection on a loopback port the system picks, shuts its output at once, then reads the request
 * to its end so the sender is never blocked while writing. The timeout makes the test fail instead
 * of hanging if sendInbound keeps waiting.
 */
package oracle.apps.fnd.wf.diagnose.util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class InboundSenderMainTest
{
  /** A server that closes the connection without replying gives an empty response. */
  @Test(timeout = 10000)
  public void serverClosingWithoutReplyEndsTheSend() throws Exception
  {
    final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    Thread t = new Thread() {
      public void run()
      {
        try
        {
          Socket s = server.accept();
          s.shutdownOutput();
          InputStream in = s.getInputStream();
          while (in.read() != -1) { }
          s.close();
        }
        catch (Exception e) { }
      }
    };
    t.start();
    // The earlier PostURL value is kept so the finally block can restore it, or clear it if there
    // was none, leaving the property as other tests expect.
    String old = System.getProperty("PostURL");
    System.setProperty("PostURL", "http://127.0.0.1:" + server.getLocalPort() + "/servlets/test");
    try
    {
      String response = new InboundSenderMain().sendInbound(new ByteArrayInputStream("<doc/>".getBytes()));
      assertEquals("", response);
    }
    finally
    {
      if (old == null)
        System.clearProperty("PostURL");
      else
        System.setProperty("PostURL", old);
      server.close();
    }
  }
}
