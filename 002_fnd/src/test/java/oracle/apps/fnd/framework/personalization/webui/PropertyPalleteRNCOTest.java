/*
 * Fills a property palette with one PropertyPalleteRNCO, then asks a second, fresh instance
 * whether a posted value has changed, so the test passes only if the second instance can read what
 * the first one stored. Every page context, bean, module and transaction is a proxy from one
 * handler backed by the same session and parameter maps, while the palette's named children are
 * real beans.
 */
package oracle.apps.fnd.framework.personalization.webui;

import static org.junit.Assert.assertTrue;

import com.sun.java.util.collections.HashMap;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.personalization.OABeanPropertyMap;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAccordionBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALayerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALayeredLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

import org.junit.Test;

public class PropertyPalleteRNCOTest
{
  /**
   * Answers for one user's page, with the given session and request parameters. Beans, the root
   * module and its transaction are answered the same way; text answers are the component id.
   */
  private static Object stub(final Class type, final java.util.Map session,
                             final java.util.Map params)
  {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          String n = m.getName();
          // Session reads and direct writes share one map, so a value stored with
          // putSessionValueDirect is returned by later session reads.
          if (n.equals("getSessionValue") || n.equals("getSessionValueDirect"))
            return session.get(a[0]);
          // No return here: after the put the call falls through to the return-type checks below.
          if (n.equals("putSessionValueDirect"))
            session.put(a[0], a[1]);
          if (n.equals("getParameter"))
            return params.get(a[0]);
          // LayeredLayoutRN gets a layered layout whose every child search answers a new layer
          // bean; any other search gets another proxy bean.
          if (n.equals("findChildRecursive") && "LayeredLayoutRN".equals(a[0]))
            return new OALayeredLayoutBean() {
              public OAWebBean findChildRecursive(String id) { return new OALayerBean(); }
            };
          if (n.equals("findChildRecursive") || n.equals("getRootWebBean"))
            return stub(OAWebBean.class, session, params);
          if (n.equals("getRootApplicationModule"))
            return stub(OAApplicationModule.class, session, params);
          if (n.equals("getTransaction"))
            return stub(OADBTransaction.class, session, params);
          // Text answers are Comp, the component id passed to refreshPallete and the last part of
          // PERSONALIZED_PAGE_WORKBENCH.
          if (m.getReturnType() == String.class)
            return "Comp";
          // Ints answer 0 and everything else null, so the code under test must call no other
          // primitive-returning method on these proxies.
          return m.getReturnType() == int.class ? Integer.valueOf(0) : null;
        }
      });
  }

  /**
   * A value posted to a palette that another instance of the controller filled counts as a
   * change, so it is saved.
   */
  @Test
  public void aChangeIsSeenByAnotherControllerInstance()
  {
    java.util.Map session = new java.util.HashMap();
    // The palette starts in the NonCategorized view for the workbench component
    // /oracle/apps/fnd/HomePG.Comp.
    session.put("propertyPaletteView", "NonCategorized");
    session.put("PERSONALIZED_PAGE_WORKBENCH", "/oracle/apps/fnd/HomePG.Comp");
    java.util.Map params = new java.util.HashMap();
    OAPageContext pc = (OAPageContext)stub(OAPageContext.class, session, params);

    // The palette looks up its named children in this map; any other id gives null.
    final java.util.Map beans = new java.util.HashMap();
    beans.put("PaletteSwitcher", new OASwitcherBean());
    beans.put("compstyle", new OAMessageStyledTextBean());
    beans.put("toggleViewLink", new OALinkBean());
    beans.put("PalleteLabel", new OAStaticStyledTextBean());
    beans.put("saveProperties", new OAButtonBean());
    OAAccordionBean palette = new OAAccordionBean() {
      public OAWebBean findChildRecursive(String id) { return (OAWebBean)beans.get(id); }
    };
    // Uses the HashMap from com.sun.java.util.collections as the method signatures require,
    // holding one empty Property entry.
    HashMap values = new HashMap();
    values.put("Property", new HashMap());
    // This instance only fills the palette and is then dropped; the check below runs on a new
    // instance.
    new PropertyPalleteRNCO().refreshPallete(pc, palette, values, "Comp", null, new HashMap());

    // prompt points to the request parameter TextInput1, which is then posted with value Name; the
    // assertion expects this to count as a change.
    OABeanPropertyMap posted = new OABeanPropertyMap("Comp");
    posted.put("prompt", "TextInput1");
    params.put("TextInput1", "Name");
    assertTrue(new PropertyPalleteRNCO().propertyValueChanged(posted, pc));
  }
}
