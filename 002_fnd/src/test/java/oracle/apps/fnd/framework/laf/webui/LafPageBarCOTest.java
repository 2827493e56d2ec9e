/*
 * Drives LafPageBarCO.processFormRequest through a Finish press in the look-and-feel update flow,
 * using a map-backed page context proxy, a temporary folder as the page path and a backup file
 * under cabo/lafs. Forwarding and redirecting throw, so the call ends where the page is left, and
 * the test then checks the session map and the file system for the clean-up done before that
 * point.
 */
package oracle.apps.fnd.framework.laf.webui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.framework.webui.OAPageContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LafPageBarCOTest
{
  /**
   * Gives each test a fresh folder that is deleted afterwards.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Presses Finish in the update flow, the page context throwing where the page is left, and checks
   * that the flow flag, the backup files and the user style sheet are gone.
   */
  private void finishUpdate(boolean fromPerz) throws Exception
  {
    final String path = tmp.newFolder().getAbsolutePath();
    // The backup goes under cabo/lafs of the path getPath returns, named custom.xml.bak to go with
    // the LafId value custom.
    File lafs = new File(path, "cabo" + File.separator + "lafs");
    lafs.mkdirs();
    final File backup = new File(lafs, "custom.xml.bak");
    backup.createNewFile();
    final Map<String, Object> session = new HashMap<String, Object>();
    session.put("LafId", "custom");
    session.put("CLAF_UPDATE_FLOW", "Y");
    session.put("lafUserStyleSheet", "custom.xss");
    // FromPerz selects the way out; the test runs once with it and once without.
    if (fromPerz)
      session.put("FromPerz", "Y");
    OAPageContext pc = (OAPageContext)Proxy.newProxyInstance(
      OAPageContext.class.getClassLoader(), new Class[] { OAPageContext.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          String n = m.getName();
          if (n.equals("getParameter"))
            return "Finish".equals(a[0]) || "update".equals(a[0]) ? "Y" : null;
          if (n.equals("getSessionValue"))
            return session.get(a[0]);
          // Removals act on the same map, so the assertions below see what the controller took
          // out.
          if (n.equals("removeSessionValue") || n.equals("removeSessionValueRaw"))
            return session.remove(a[0]);
          if (n.equals("getPath"))
            return path;
          // Leaving the page throws, so processFormRequest never returns normally; if it did, fail
          // below would end the test.
          if (n.equals("forwardImmediately") || n.equals("redirectToDialogPage"))
            throw new IllegalStateException("left the page");
          return null;
        }
      });
    try
    {
      new LafPageBarCO().processFormRequest(pc, null);
      fail("the page was not left");
    }
    catch (IllegalStateException e)
    {
    }
    assertFalse(session.containsKey("CLAF_UPDATE_FLOW"));
    assertFalse(session.containsKey("lafUserStyleSheet"));
    assertFalse(backup.exists());
  }

  /** Finish clears the update flow, its backups and the user style sheet on both ways out. */
  @Test
  public void finishCleansUpBeforeLeaving() throws Exception
  {
    // Each call gets its own new folder from the same TemporaryFolder rule.
    finishUpdate(true);
    finishUpdate(false);
  }
}
