/*
 * Checks that getAvailableWSList follows the page's target. After a list is built for one target,
 * changing the target property makes the next call return a list for the new one. The BajaContext
 * fake returns a servlet whose config leads to a CacheManager registered under this test's name,
 * and a request whose session id is that same string. Both calls use the same context and session.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.services;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.srvc.cache.CacheManager;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

import org.junit.Test;

public class CreateEditMgrHandlerTest
{
  /**
   * Answers one named method with a fixed value and every other call with null.
   */
  private static <T> T fake(Class<T> c, final String method, final Object value)
  {
    return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class[] { c },
        (p, m, a) -> m.getName().equals(method) ? value : null));
  }

  @Test
  public void availableWorkshiftsFollowTheTarget() throws Exception
  {
    ServletConfig sc = fake(ServletConfig.class, "getInitParameter", "CreateEditMgrHandlerTest");
    // Registers the cache service under the name that the fake config returns for any init
    // parameter.
    OAMHandler.setService(sc, "CreateEditMgrHandlerTest", CacheManager.SERVICE_NAME, new CacheManager());
    HttpServletRequest request = fake(HttpServletRequest.class, "getSession",
        fake(HttpSession.class, "getId", "CreateEditMgrHandlerTest"));
    final Servlet servlet = fake(Servlet.class, "getServletConfig", sc);
    BajaContext context = (BajaContext)Proxy.newProxyInstance(BajaContext.class.getClassLoader(),
        new Class[] { BajaContext.class }, (p, m, a) -> m.getName().equals("getService") ? servlet
                                               : m.getName().equals("getServletRequest") ? request : null);
    Page page = new Page("createEditMgr");
    page.setProperty("target", "VIS1");
    CreateEditMgrHandler.getAvailableWSList(context, page);
    // the same user then opens the shuttle for a second system
    page.setProperty("target", "VIS2");
    assertEquals("VIS2", CreateEditMgrHandler.getAvailableWSList(context, page).getAppsName());
  }
}
