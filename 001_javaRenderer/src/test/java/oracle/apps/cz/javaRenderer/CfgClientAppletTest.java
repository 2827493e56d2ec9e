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
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import oracle.ewt.lwAWT.LWButton;
import org.junit.After;
import org.junit.Test;

public class CfgClientAppletTest
{
  private final BlockingQueue<String> took = new LinkedBlockingQueue<String>();
  private HttpServer server;
  private CfgClientApplet applet;

  /**
   * The applet asks the server for its UI type, draws the UI command lines the server sends for
   * its initialize message, and posts a click on the drawn button as a client event of its session.
   */
  @Test
  public void drawsTheServersCommandsAndPostsAClick() throws Exception
  {
    start("construct(\"ok\";bar;\"button\";\"\")\nsetProperty(ok;\"caption\";\"OK\")\ncreate(ok)\n");
    LWButton ok = (LWButton)find(applet.getMainWindow().getFrame(), LWButton.class);
    assertNotNull("no button drawn", ok);
    ok.simulatePush();
    assertEquals("ui type asked", took.poll(5, TimeUnit.SECONDS).substring(0, 13));
    assertEquals("initialize, session 1", took.poll(5, TimeUnit.SECONDS).substring(0, 21));
    assertEquals("client event: <client-event session-id=\"1\"><click rtid='ok'></click></client-event>",
                 took.poll(5, TimeUnit.SECONDS));
  }

  /** Text typed into a text box and sent with Enter reaches the server as escaped XML text. */
  @Test
  public void inputValueIsSentEscaped() throws Exception
  {
    start("construct(\"name\";bar;\"textBox\";\"\")\nsetProperty(name;\"left\";\"10\")\n"
      + "setProperty(name;\"top\";\"10\")\nsetProperty(name;\"width\";\"100\")\n"
      + "setProperty(name;\"height\";\"24\")\ncreate(name)\n");
    TextField field = (TextField)find(applet.getMainWindow().getFrame(), TextField.class);
    assertNotNull("no text box drawn", field);
    field.setText("R&D <new>");
    field.dispatchEvent(new ActionEvent(field, ActionEvent.ACTION_PERFORMED, field.getText()));
    took.poll(5, TimeUnit.SECONDS);
    took.poll(5, TimeUnit.SECONDS);
    assertEquals("client event: <client-event session-id=\"1\"><input rtid='name'>R&amp;D &lt;new&gt;</input></client-event>",
                 took.poll(5, TimeUnit.SECONDS));
  }

  /** Starts the applet against a configurator server that draws a panel bar holding the given lines. */
  private void start(String lines) throws Exception
  {
    assumeFalse("the applet needs a display", GraphicsEnvironment.isHeadless());
    File ui = File.createTempFile("cz-ui", ".txt");
    ui.deleteOnExit();
    Files.write(ui.toPath(), ("construct(\"top\";mainWindow;\"panel\";\"\")\ncreate(top)\n"
      + "construct(\"bar\";top;\"panel\";\"\")\ncreate(bar)\n" + lines).getBytes("UTF-8"));
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", new ConfiguratorServer(ui) {
      protected void log(String s)
      {
        took.add(s);
      }
    });
    server.start();
    applet = new CfgClientApplet();
    Map<String, String> params = new HashMap<String, String>();
    params.put("managerURL", "http://127.0.0.1:" + server.getAddress().getPort() + "/OA_HTML/CZCfgServlet");
    params.put("xmlAction", "<initialize><param name=\"ui_type\">APPLET</param></initialize>");
    applet.setStub(new AppletHost(applet, params));
    applet.init();
  }

  @After
  public void stop()
  {
    if (applet != null)
      applet.destroy();
    if (server != null)
      server.stop(0);
  }

  private static Component find(Container c, Class type)
  {
    Component[] kids = c.getComponents();
    for (int i = 0; i < kids.length; i++)
    {
      if (type.isInstance(kids[i]))
        return kids[i];
      if (kids[i] instanceof Container && find((Container)kids[i], type) != null)
        return find((Container)kids[i], type);
    }
    return null;
  }
}
