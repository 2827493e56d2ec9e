package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Constructor;
import java.util.Hashtable;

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

    byte[] getMACKey1()
    {
      return new byte[16];
    }

    boolean getParamSecCheckExceptionStatus()
    {
      return false;
    }

    void throwSecurityException(String formParamName, String messageName, String plainMessage,
                                boolean urlcheck, boolean throwException)
    {
      failures++;
    }
  }

  static ShuttlePage newPage() throws Exception
  {
    // The constructor needs a running page; the checks need none of its state.
    Class factory = Class.forName("sun.reflect.ReflectionFactory");
    Constructor c = (Constructor)factory.getMethod("newConstructorForSerialization", Class.class, Constructor.class)
      .invoke(factory.getMethod("getReflectionFactory").invoke(null), ShuttlePage.class, Object.class.getDeclaredConstructor());
    return (ShuttlePage)c.newInstance();
  }

  /** A posted shuttle value that is only part of a recorded value fails the check. */
  @Test
  public void shuttleValueMustBeWholeRecordedValue() throws Exception
  {
    ShuttlePage page = newPage();
    page.previous = new MACList();
    page.previous.addShuttleElement("s1:trailing:items");

    assertNull(page.unMACFormParameter("s1:trailing:items", "1;", false, false));
    assertEquals(1, page.failures);
  }

  /** A value signed for one field verifies under its own name only, not under a longer name. */
  @Test
  public void signedValueVerifiesOnlyUnderItsOwnName() throws Exception
  {
    ShuttlePage page = newPage();
    page.validatedFormParameters = new Hashtable();
    String signed = page.getMACInLine("bc", "a");

    assertEquals("bc", page.checkMACFormParameterSecurity("a", signed, false, false));
    assertEquals(0, page.failures);
    page.checkMACFormParameterSecurity("ab", signed.substring(1), false, false);
    assertEquals(1, page.failures);
  }
}
