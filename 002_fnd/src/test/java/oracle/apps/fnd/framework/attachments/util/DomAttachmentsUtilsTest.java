/*
 * Checks DomAttachmentsUtils.isRepositoryAttachment against proxies of the page context,
 * application module, view object and row, all answered by one handler. The handler supplies a
 * node id cache and a single document row whose location is set per case, so the cases differ only
 * in that stored location.
 */
package oracle.apps.fnd.framework.attachments.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.jbo.Row;

import org.junit.Test;

public class DomAttachmentsUtilsTest
{
  /**
   * Answers for a page whose attached document 42 is stored at the given location, with node 0
   * named FILES and node 1 named ARCHIVE.
   */
  private static Object stub(final Class type, final String location)
  {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          String n = m.getName();
          // The node cache is found by its key FndNodeIdCache; its keys are the Strings "0" and
          // "1", mapped to the names the test locations start with.
          if (n.equals("getTransactionTransientValue") && "FndNodeIdCache".equals(a[0]))
          {
            Hashtable nodes = new Hashtable();
            nodes.put("0", "FILES");
            nodes.put("1", "ARCHIVE");
            return nodes;
          }
          if (n.equals("findViewObject"))
            return stub(OAViewObject.class, location);
          if (n.equals("next"))
            return stub(Row.class, location);
          // DocumentId answers 42, the id in the URL passed below; every other attribute, the
          // location among them, answers the case's location.
          if (n.equals("getAttribute"))
            return "DocumentId".equals(a[0]) ? "42" : location;
          // Int methods answer 0 except getFetchedRowCount, which answers 1 so one document row is
          // found; a null here would fail to unbox.
          if (m.getReturnType() == int.class)
            return n.equals("getFetchedRowCount") ? 1 : 0;
          return null;
        }
      });
  }

  private static boolean isRepositoryAttachment(String location)
  {
    // DocumentId=42 in this URL ties the request to the stubbed row.
    return DomAttachmentsUtils.isRepositoryAttachment(
      (OAPageContext)stub(OAPageContext.class, location),
      (OAApplicationModule)stub(OAApplicationModule.class, location),
      "/OA_HTML/fndDmView?&DocumentId=42&Mode=X");
  }

  /** Only a document located on a node other than node 0 is a repository attachment. */
  @Test
  public void tellsRepositoryAttachmentsByTheNodeOfTheirLocation()
  {
    assertFalse(isRepositoryAttachment("FILES:docs/a"));
    assertTrue(isRepositoryAttachment("ARCHIVE:docs/a"));
    // A null location is not a repository attachment either.
    assertFalse(isRepositoryAttachment(null));
  }
}
