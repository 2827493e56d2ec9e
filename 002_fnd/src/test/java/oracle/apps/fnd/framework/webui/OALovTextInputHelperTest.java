/*
 * Checks that the list-of-values helper adds exactly one image child to an LOV text input that has
 * a region code, an application id and an empty relations array, and that the image's source is
 * the enabled search icon. The page context is a subclass whose overrides answer the helper's
 * calls. A bean factory proxy returns a new OAImageBean for every call, and an application module
 * proxy returns one shared transaction for every call. Messages are a fixed string, and
 * parameters, rendering context and logging give null, false or nothing. The page is created
 * without running its constructor.
 */
package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.Dictionary;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OALovTextInputBean;

import org.junit.Test;

public class OALovTextInputHelperTest
{
  /** A page that hands out image beans and keeps no state. */
  static class LovPage extends OAPageContextImpl
  {
    LovPage()
    {
      // newPage builds instances through a serialization constructor, which skips this body and
      // the superclass constructors, so these nulls are never passed during the test.
      super(null, null, null, null, null, null, null, null, null, null);
    }

    public OAWebBeanFactory getWebBeanFactory()
    {
      // Every method of this proxy returns a fresh OAImageBean, whatever its name or arguments, so
      // any bean obtained from the factory is an image; the cast of the added child in the test
      // relies on this.
      return (OAWebBeanFactory)Proxy.newProxyInstance(OAWebBeanFactory.class.getClassLoader(),
        new Class[] { OAWebBeanFactory.class }, new InvocationHandler() {
          public Object invoke(Object p, Method m, Object[] a) { return new OAImageBean(); }
        });
    }

    public OAApplicationModule getRootApplicationModule()
    {
      // One transaction built with a null connection is captured once and returned for every
      // module call, so repeated calls see the same object.
      final OADBTransactionImpl txn = new OADBTransactionImpl((Connection)null, null);
      return (OAApplicationModule)Proxy.newProxyInstance(OAApplicationModule.class.getClassLoader(),
        new Class[] { OAApplicationModule.class }, new InvocationHandler() {
          public Object invoke(Object p, Method m, Object[] a) { return txn; }
        });
    }

    public String getMessage(String app, String name, oracle.apps.fnd.common.MessageToken[] tokens)
    {
      // The same text is returned for any application, message name and tokens.
      return "Search for";
    }

    public void putTransactionTransientValue(String name, Object value) {}
    public String getParameter(String name) { return null; }
    public OARenderingContext getRenderingContext() { return null; }
    public boolean isPortletRenderModeShow() { return false; }
    public String getCompatibilityMode() { return null; }
    public boolean isLoggingEnabled(int level) { return false; }
  }

  static LovPage newPage() throws Exception
  {
    // The constructor needs a running page; the helper needs none of its state.
    Class factory = Class.forName("sun.reflect.ReflectionFactory");
    // newConstructorForSerialization pairs LovPage with Object's no-argument constructor, so
    // newInstance allocates a LovPage and runs only Object's constructor; fields declared in
    // OAPageContextImpl keep their default values, which the overrides above stand in for.
    Constructor c = (Constructor)factory.getMethod("newConstructorForSerialization", Class.class, Constructor.class)
      .invoke(factory.getMethod("getReflectionFactory").invoke(null), LovPage.class, Object.class.getDeclaredConstructor());
    return (LovPage)c.newInstance();
  }

  /** The search image that opens the list is added to the text input. */
  @Test
  public void searchImageIsAddedToTheInput() throws Exception
  {
    OALovTextInputBean bean = new OALovTextInputBean();
    bean.setAttributeValue(OAWebBeanConstants.REGION_CODE, "EmpRN");
    bean.setAttributeValue(OAWebBeanConstants.REGION_APPLICATION_ID, Integer.valueOf(0));
    bean.setLovRegion(null, 0);
    // An empty Dictionary array is stored under lovRelations, so the attribute is present but
    // holds no entries.
    bean.setAttributeValue("lovRelations", new Dictionary[0]);
    OALovTextInputHelper helper = new OALovTextInputHelper() {
      // Overriding getLovURL with a fixed script string means any call to it needs no page state.
      public String getLovURL(OAPageContext pageContext, OAWebBean webBean) { return "lov();"; }
    };

    helper.processRequest(newPage(), bean);

    // The null argument is the rendering context; exactly one indexed child must exist, so a
    // missing image or a second one both fail.
    assertEquals(1, bean.getIndexedChildCount(null));
    OAImageBean image = (OAImageBean)bean.getIndexedChild(null, 0);
    // The source is compared as a full path string, so a change of media directory or file name
    // fails the test.
    assertEquals("/OA_MEDIA/searchicon_enabled.gif", image.getSource());
  }
}
