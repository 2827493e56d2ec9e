package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Constructor;

import org.junit.Test;

public class OAPageContextImplTest
{
  /** A page whose posted shuttle values were recorded as "10;20;" and whose failures are counted. */
  static class ShuttlePage extends OAPageContextImpl
  {
    int failures;
    MACList previous;

    ShuttlePage()
    {
      super(null, null, null, null, null, null, null, null, null, null);
    }

    public String getParameter(String name)
    {
      return "oasmacfv".equals(name) ? "s1~10;20;" : null;
    }

    MACList getPreviousPageMACList()
    {
      return previous;
    }

    void throwSecurityException(String formParamName, String messageName, String plainMessage,
                                boolean urlcheck, boolean throwException)
    {
      failures++;
    }
  }

  /** A posted shuttle value that is only part of a recorded value fails the check. */
  @Test
  public void shuttleValueMustBeWholeRecordedValue() throws Exception
  {
    // The constructor needs a running page; the check needs none of its state.
    Class factory = Class.forName("sun.reflect.ReflectionFactory");
    Constructor c = (Constructor)factory.getMethod("newConstructorForSerialization", Class.class, Constructor.class)
      .invoke(factory.getMethod("getReflectionFactory").invoke(null), ShuttlePage.class, Object.class.getDeclaredConstructor());
    ShuttlePage page = (ShuttlePage)c.newInstance();
    page.previous = new MACList();
    page.previous.addShuttleElement("s1:trailing:items");

    assertNull(page.unMACFormParameter("s1:trailing:items", "1;", false, false));
    assertEquals(1, page.failures);
  }
}
