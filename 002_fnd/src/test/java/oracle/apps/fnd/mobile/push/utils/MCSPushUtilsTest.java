/*
 * Starts a one-shot HTTP backend on a free loopback port. It answers 200 only when a request
 * header line equals the exact Authorization header built by getBasicAuthHeader, and 401
 * otherwise. The test then checks that isMCSConfigValid reports SUCCESS for the matching user and
 * password. A Log proxy stands in for logging.
 */
package oracle.apps.fnd.mobile.push.utils;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import oracle.apps.fnd.common.Log;

import org.junit.Test;

public class MCSPushUtilsTest
{
  /** A backend that answers 401 to a request without its credentials accepts the right ones. */
  @Test
  public void rightCredentialsAreReportedValid() throws Exception
  {
    final String credentials = "Authorization: " + MCSPushUtils.getBasicAuthHeader("mcsuser", "Welcome1");
    final ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
    Thread backend = new Thread()
    {
      public void run()
      {
        try
        {
          // Only one connection is accepted and answered, so the result must come from a single
          // request.
          Socket s = server.accept();
          BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
          boolean signedOn = false;
          // Reads header lines until the blank line that ends them, or end of stream; any request
          // body is left unread.
          for (String line = in.readLine(); line != null && line.length() > 0; line = in.readLine())
            signedOn |= line.equals(credentials);
          OutputStream out = s.getOutputStream();
          // Content-Length 0 and Connection: close let the client finish reading without waiting
          // for a body or reusing the socket.
          out.write(((signedOn ? "HTTP/1.1 200 OK" : "HTTP/1.1 401 Unauthorized")
                     + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
          out.flush();
          s.close();
        }
        catch (IOException e)
        {
        }
      }
    };
    backend.start();
    Log log = (Log)Proxy.newProxyInstance(Log.class.getClassLoader(), new Class[] { Log.class },
      new InvocationHandler()
      {
        public Object invoke(Object proxy, Method method, Object[] args)
        {
          // Methods returning primitive boolean get FALSE because a null would fail on unboxing;
          // all other calls answer null.
          return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }
      });
    try
    {
      assertEquals(MCSPushUtils.MCS_CONFIG_VALIDATION_CODES.SUCCESS,
        MCSPushUtils.isMCSConfigValid("http://127.0.0.1:" + server.getLocalPort(), "mcsuser", "Welcome1", log));
    }
    finally
    {
      // Closing the socket also ends an accept that is still blocked; the backend thread then
      // swallows the IOException.
      server.close();
    }
  }
}
