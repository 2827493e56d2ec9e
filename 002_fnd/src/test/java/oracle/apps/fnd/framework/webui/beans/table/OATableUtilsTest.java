/*
 * Checks two OATableUtils helpers against column beans built in memory. The page context is a
 * dynamic proxy that answers false to every boolean method and null to all other methods. Each
 * test builds its own beans, and the tests share only the page context factory.
 */
package oracle.apps.fnd.framework.webui.beans.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.cabo.ui.AttributeKey;

import org.junit.Test;

public class OATableUtilsTest
{
  /**
   * Every call on the returned context goes to this one handler. A primitive boolean return cannot
   * take null, so boolean methods get FALSE, and every other method gets null.
   */
  private static OAPageContext pageContext()
  {
    return (OAPageContext)Proxy.newProxyInstance(OAPageContext.class.getClassLoader(),
      new Class[] { OAPageContext.class }, new InvocationHandler()
      {
        public Object invoke(Object proxy, Method method, Object[] args)
        {
          return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
        }
      });
  }

  /** A group whose only column has a header without a required value is not required. */
  @Test
  public void groupOfOptionalColumnIsNotRequired()
  {
    OAColumnBean column = new OAColumnBean();
    column.setColumnHeader(new OASortableHeaderBean());
    OAColumnGroupBean group = new OAColumnGroupBean();
    group.setUINodeName("grp");
    group.setAttributeValue(AttributeKey.getAttributeKey("columnHeader"), new OASortableHeaderBean());
    group.addIndexedChild(column);

    HashMap details = OATableUtils.getATColumnGroupDetails(group, pageContext());

    assertEquals(Boolean.FALSE, details.get("req"));
    assertEquals(Boolean.FALSE, details.get("reqSubmit"));
  }

  /** The settings menu asks about a column without children: no hide/show, and no exception. */
  @Test
  public void columnWithoutChildrenFromHelperHasNoHideShow()
  {
    assertFalse(OATableUtils.isHideShowEnabledForColumnAT(pageContext(), new OAAdvancedTableBean(),
                                                          new OAColumnBean(), true));
  }
}
