/*
 * Renders OABoundValueInlineAttachmentChildNodeList for a stack layout whose parent is an inline
 * attachment bean mapped to entity ORDER, keyed by OrderId 42. Proxies link the rendering context
 * to the page context, the root module to the attachment module, and that module to an attachment
 * view object whose where clause equals the one built for this row. The test checks that getValue
 * returns a value and that this same object was registered on the page context under the bean's
 * data object name.
 */
package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageInlineAttachmentBean;
import oracle.cabo.ui.RenderingContext;
import oracle.jbo.Row;
import oracle.jbo.server.ViewObjectImpl;

import org.junit.Test;

public class OABoundValueInlineAttachmentChildNodeListTest
{
  /**
   * Wraps one handler in a proxy of one interface; the handler's answers are all the proxy does.
   */
  private static Object proxy(Class type, InvocationHandler handler)
  {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
  }

  /** A row's attachment rows are registered under the row's detail name, the same ones the list returns. */
  @Test
  public void currentRowRegistersItsAttachmentRows()
  {
    Hashtable entity = new Hashtable();
    entity.put("entityId", "ORDER");
    entity.put("pkColumns", new String[] { "OrderId" });
    // pkValues has five slots with only the first set; 42 matches the row's OrderId below.
    entity.put("pkValues", new String[] { "42", null, null, null, null });
    entity.put("showAll", Boolean.TRUE);
    OAMessageInlineAttachmentBean attachBean = new OAMessageInlineAttachmentBean();
    // The entity map is reached through the attachment bean, which the stack layout gets as its
    // PARENT.
    attachBean.setAttributeValue(OAWebBeanConstants.ATTACHMENT_ENTITY_MAPS, new Dictionary[] { entity });
    OAStackLayoutBean bean = new OAStackLayoutBean();
    bean.setAttributeValue(OAWebBeanConstants.PARENT, attachBean);

    // The attachment view objects of an earlier render, already run with this row's query.
    final String where = OAAttachmentUtils.buildWhereClauseForAttachmentVO(new Hashtable[] { entity },
                                                   null, null, null, null, null, null, null);
    // getWhereClause answers the clause built above from the same entity map.
    final OAViewObject attachVO = (OAViewObject)proxy(OAViewObject.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a)
      {
        if (m.getName().equals("getWhereClause"))
          return where;
        // Booleans answer true and ints 0; any other method gives null.
        return m.getReturnType() == boolean.class ? (Object)Boolean.TRUE
          : m.getReturnType() == int.class ? (Object)Integer.valueOf(0) : null;
      }
    });
    final OAApplicationModule attachAM = (OAApplicationModule)proxy(OAApplicationModule.class,
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          return m.getName().equals("findViewObject") ? attachVO : null;
        }
      });
    final OAApplicationModule rootAM = (OAApplicationModule)proxy(OAApplicationModule.class,
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          // Only findApplicationModule is answered, with the attachment module, whose
          // findViewObject always gives attachVO.
          return m.getName().equals("findApplicationModule") ? attachAM : null;
        }
      });
    // Records putNamedDataObject calls so the assertion can look up what was registered.
    final Map named = new HashMap();
    final OAPageContext pc = (OAPageContext)proxy(OAPageContext.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a)
      {
        if (m.getName().equals("getRootApplicationModule"))
          return rootAM;
        if (m.getName().equals("putNamedDataObject"))
          named.put(a[0], a[1]);
        return null;
      }
    });
    // A real row of a view object named OrdersVO, given OrderId 42.
    final Row row = new ViewObjectImpl("OrdersVO", null).createRow();
    row.setAttribute("OrderId", "42");
    RenderingContext context = (RenderingContext)proxy(RenderingContext.class, new InvocationHandler() {
      public Object invoke(Object p, Method m, Object[] a)
      {
        if (m.getName().equals("getCurrentDataObject"))
          return new OADictionaryDataRow(row);
        // getProperty answers the page context only when its second argument is OAPAGECONTEXT.
        return m.getName().equals("getProperty") && "OAPAGECONTEXT".equals(a[1]) ? pc : null;
      }
    });

    Object value = new OABoundValueInlineAttachmentChildNodeList(bean).getValue(context);

    assertNotNull(value);
    // The registered object must be the very one returned, checked by identity.
    assertSame(value, named.get(bean.getDataObjectName()));
  }
}
