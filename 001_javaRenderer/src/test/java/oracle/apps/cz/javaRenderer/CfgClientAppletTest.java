package oracle.apps.cz.javaRenderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeFalse;

import applethost.AppletHost;
import applethost.ConfiguratorServer;
import com.sun.net.httpserver.HttpServer;
import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import oracle.ewt.lwAWT.LWButton;
import org.junit.Test;

public class CfgClientAppletTest
{
  /**
   * The applet asks the server for its UI type, draws the UI command lines the server sends for
   * its initialize message, and posts a click on the drawn button as a client event of its session.
   */
  @Test
  public void drawsTheServersCommandsAndPostsAClick() throws Exception
  {
    assumeFalse("the applet needs a display", GraphicsEnvironment.isHeadless());
    File ui = File.createTempFile("cz-ui", ".txt");
    ui.deleteOnExit();
    Files.write(ui.toPath(), ("construct(\"top\";mainWindow;\"panel\";\"\")\ncreate(top)\n"
      + "construct(\"bar\";top;\"panel\";\"\")\ncreate(bar)\n"
      + "construct(\"ok\";bar;\"button\";\"\")\nsetProperty(ok;\"caption\";\"OK\")\ncreate(ok)\n").getBytes("UTF-8"));
    final BlockingQueue<String> took = new LinkedBlockingQueue<String>();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", new ConfiguratorServer(ui) {
      protected void log(String s)
      {
        took.add(s);
      }
    });
    server.start();
    CfgClientApplet applet = new CfgClientApplet();
    try
    {
      Map<String, String> params = new HashMap<String, String>();
      params.put("managerURL", "http://127.0.0.1:" + server.getAddress().getPort() + "/OA_HTML/CZCfgServlet");
      params.put("xmlAction", "<initialize><param name=\"ui_type\">APPLET</param></initialize>");
      applet.setStub(new AppletHost(applet, params));
      applet.init();
      LWButton ok = findButton(applet.getMainWindow().getFrame());
      assertNotNull("no button drawn", ok);
      ok.simulatePush();
      assertEquals("ui type asked", took.poll(5, TimeUnit.SECONDS).substring(0, 13));
      assertEquals("initialize, session 1", took.poll(5, TimeUnit.SECONDS).substring(0, 21));
      assertEquals("client event: <client-event session-id=\"1\"><click rtid='ok'></click></client-event>",
                   took.poll(5, TimeUnit.SECONDS));
    }
    finally
    {
      applet.destroy();
      server.stop(0);
    }
  }

  private static LWButton findButton(Container c)
  {
    Component[] kids = c.getComponents();
    for (int i = 0; i < kids.length; i++)
    {
      if (kids[i] instanceof LWButton)
        return (LWButton)kids[i];
      if (kids[i] instanceof Container && findButton((Container)kids[i]) != null)
        return findButton((Container)kids[i]);
    }
    return null;
  }
}
