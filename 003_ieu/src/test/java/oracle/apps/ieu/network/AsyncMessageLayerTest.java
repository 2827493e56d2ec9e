package oracle.apps.ieu.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AsyncMessageLayerTest
{
  /** The remote interface of the server's entry point. */
  public interface EchoIF extends UwqRemoteRef
  {
    String echo(String text, int times) throws IOException;

    void refuse() throws IOException;
  }

  /** A detail that an error reply carries; counts the copies read from a stream. */
  public static class Detail implements Serializable
  {
    static int s_read;

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
      in.defaultReadObject();
      s_read++;
    }
  }

  /** The exception of refuse, holding a detail. */
  public static class DetailException extends IOException
  {
    Detail m_detail = new Detail();
  }

  /** The server's entry point. */
  public static class EchoImpl extends UwqRemoteObject implements EchoIF
  {
    public EchoImpl() throws AmlException
    {
    }

    public String echo(String text, int times)
    {
      StringBuffer b = new StringBuffer();
      for (int i = 0; i < times; i++)
        b.append(text);
      return b.toString();
    }

    public void refuse() throws IOException
    {
      throw new DetailException();
    }
  }

  /** The client side of EchoIF, written as the stubs of the work queue are. */
  public static class EchoImpl_stub extends RemoteCallbackStub implements EchoIF
  {
    public String echo(String text, int times) throws IOException
    {
      CallbackMethod rco = new CallbackMethod();
      rco.m_className = EchoIF.class.getName();
      rco.m_name = "echo";
      rco.m_params = new Object[] { text, new Integer(times) };
      return (String) sendSyncCall(rco);
    }

    public void refuse() throws IOException
    {
      CallbackMethod rco = new CallbackMethod();
      rco.m_className = EchoIF.class.getName();
      rco.m_name = "refuse";
      rco.m_params = new Object[0];
      sendCall(rco);
    }
  }

  private static EchoImpl s_server;
  private static int s_port;

  @BeforeClass
  public static void startServer() throws Exception
  {
    s_server = new EchoImpl();
    ConnectionInfo info = new ConnectionInfo("127.0.0.1", 0, "HTTP");
    AsyncMessageLayer.initServer(s_server, info);
    s_port = info.getServerPort();
  }

  @AfterClass
  public static void stopServer()
  {
    AsyncMessageLayer.shutdownAml(5000);
  }

  /** Sends one request line and returns the status code and headers of the answer. */
  private static Map request(String query) throws IOException
  {
    Socket s = new Socket("127.0.0.1", s_port);
    try
    {
      s.setSoTimeout(5000);
      OutputStream out = s.getOutputStream();
      out.write(("GET /" + query + " HTTP/1.0\r\n\r\n").getBytes("ISO-8859-1"));
      out.flush();
      BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
      Map answer = new HashMap();
      answer.put("status", in.readLine().split(" ")[1]);
      for (String line = in.readLine(); line != null && line.length() > 0; line = in.readLine())
        answer.put(line.substring(0, line.indexOf(':')).toLowerCase(), line.substring(line.indexOf(':') + 1).trim());
      return answer;
    }
    finally
    {
      s.close();
    }
  }

  /**
   * A get with session-uid -1 opens a session and names it, the entry point and the part
   * boundary; resuming a session that is not there, or asking without an agent, is refused.
   */
  @Test
  public void listenerAnswersSessionRequests() throws Exception
  {
    Map opened = request("?action=get&agent-id=agent7&session-uid=-1");
    assertEquals("200", opened.get("status"));
    assertTrue(Long.parseLong((String) opened.get("s-id")) > 0);
    assertEquals(Integer.toString(s_server.getOid()), opened.get("ep-object"));
    assertEquals(EchoImpl.class.getName(), opened.get("user-agent"));
    assertTrue(((String) opened.get("content-type")).startsWith("multipart/mixed;boundary="));

    assertEquals("408", request("?action=get&agent-id=agent7&session-uid=12345").get("status"));
    assertEquals("403", request("?action=get&session-uid=-1").get("status"));
    assertEquals("403", request("?action=post&agent-id=agent8&session-uid=12345").get("status"));
  }

  /** A client session finds the server's entry point as a stub whose calls run on the server. */
  @Test
  public void remoteCallThroughClientSession() throws Exception
  {
    SessionId sid = AsyncMessageLayer.createClientSession("agent9", new ConnectionInfo("127.0.0.1", s_port, "HTTP"));
    try
    {
      EchoIF stub = (EchoIF) AsyncMessageLayer.getServerEntryPoint(sid);
      assertTrue(stub instanceof EchoImpl_stub);
      assertEquals("abab", stub.echo("ab", 2));
      assertEquals("xyzxyzxyz", stub.echo("xyz", 3));
      assertTrue(AsyncMessageLayer.checkSessionConnection(sid));
    }
    finally
    {
      AsyncMessageLayer.destroySession(sid);
    }
  }

  /** The client reads an error reply only as far as the classes that an exception holds. */
  @Test
  public void errorReplyReadsOnlyExceptionClasses() throws Exception
  {
    SessionId sid = AsyncMessageLayer.createClientSession("agent11", new ConnectionInfo("127.0.0.1", s_port, "HTTP"));
    try
    {
      EchoIF stub = (EchoIF) AsyncMessageLayer.getServerEntryPoint(sid);
      try
      {
        stub.refuse();
        fail();
      }
      catch (IOException expected)
      {
      }
      assertEquals(0, Detail.s_read);
    }
    finally
    {
      AsyncMessageLayer.destroySession(sid);
    }
  }

  /** A ping is answered although an older reply with another payload waits in the queue. */
  @Test
  public void pingPassesAStaleReply() throws Exception
  {
    ConnectionInfo info = new ConnectionInfo("127.0.0.1", s_port, "HTTP");
    info.m_SyncTimeout = 5000;
    SessionId sid = AsyncMessageLayer.createClientSession("agent10", info);
    try
    {
      CommControl stale = new CommControl((byte) 82);
      stale.setPayload(1);
      SessionTable.get(sid).getResponseQueue().addElement(stale);
      assertTrue(AsyncMessageLayer.checkSessionConnection(sid));
    }
    finally
    {
      AsyncMessageLayer.destroySession(sid);
    }
  }

  /** A list grown past its size takes a larger step that is still below that size. */
  @Test
  public void reconfigBelowTheGrownSize() throws Exception
  {
    int step = AsyncMessageLayer.s_numObjects;
    UwqRemoteObject[] objects = new UwqRemoteObject[2 * step + 2];
    for (int i = 0; i < objects.length; i++)
      objects[i] = new UwqRemoteObject();
    try
    {
      AsyncMessageLayer.s_numObjects = step + 1;
      ObjectList.reconfig();
      UwqRemoteObject last = new UwqRemoteObject();
      assertTrue(ObjectList.get(last.getOid()) == last);
      ObjectList.remove(last);
    }
    finally
    {
      AsyncMessageLayer.s_numObjects = step;
      for (int i = 0; i < objects.length; i++)
        ObjectList.remove(objects[i]);
    }
  }
}
