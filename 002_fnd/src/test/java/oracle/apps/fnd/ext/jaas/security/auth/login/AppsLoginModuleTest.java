/*
 * Tests AppsLoginModule.login against a JNDI context built as a dynamic proxy. That context binds
 * APPS_DATASOURCE to a data source for a host that is not reachable, and any other name is
 * unbound. Each test installs the factory through the INITIAL_CONTEXT_FACTORY system property, and
 * an @After method removes it. The login is expected to fail with a LoginException naming the host
 * and port, or naming an unbound data source, and logout after a failed login must still return
 * true.
 */
package oracle.apps.fnd.ext.jaas.security.auth.login;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.spi.InitialContextFactory;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginException;

import oracle.jdbc.pool.OracleDataSource;
import org.junit.After;
import org.junit.Test;

public class AppsLoginModuleTest
{
  /** JNDI for the test: APPS_DATASOURCE names a data source for a database host that is not here. */
  public static class Jndi implements InitialContextFactory
  {
    public Context getInitialContext(Hashtable env)
    {
      // The proxy implements only Context: lookup of APPS_DATASOURCE returns the data source,
      // lookup of any other name throws NameNotFoundException with that name, and every other
      // method returns null.
      return (Context)Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] { Context.class },
        new InvocationHandler() {
          public Object invoke(Object p, Method m, Object[] a) throws Exception
          {
            if (m.getName().equals("lookup") && "APPS_DATASOURCE".equals(a[0]))
            {
              OracleDataSource ds = new OracleDataSource();
              ds.setURL("jdbc:oracle:thin:@dbhost.example.com:1530:PROD");
              return ds;
            }
            if (m.getName().equals("lookup"))
              throw new NameNotFoundException(String.valueOf(a[0]));
            return null;
          }
        });
    }
  }

  @After
  public void clearJndi()
  {
    // Removes the factory so later tests get the default JNDI setup.
    System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
  }

  private static AppsLoginModule module(Map options)
  {
    AppsLoginModule m = new AppsLoginModule();
    // The handler assumes the name callback comes first and the password callback second, and
    // fills both with fixed values.
    m.initialize(new Subject(), new CallbackHandler() {
      public void handle(Callback[] cbs)
      {
        ((NameCallback)cbs[0]).setName("SYSADMIN");
        ((PasswordCallback)cbs[1]).setPassword("welcome".toCharArray());
      }
    }, new HashMap(), options);
    return m;
  }

  /** A login needs the database: it ends at the refused connection, naming host and port. */
  @Test
  public void loginEndsAtTheDatabaseWithHostAndPort()
  {
    // Makes any new InitialContext come from Jndi above.
    System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Jndi.class.getName());
    try
    {
      // With no options, login reaches the APPS_DATASOURCE data source, as the expected host and
      // port in the message show.
      module(new HashMap()).login();
      fail("login without a database");
    }
    catch (LoginException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("dbhost.example.com")
                 && e.getMessage().contains("1530"));
    }
  }

  /** A data source name that is not bound ends the login with a LoginException that names it. */
  @Test
  public void unboundDataSourceIsNamedInTheLoginError()
  {
    System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Jndi.class.getName());
    Map options = new HashMap();
    // connectionReference names a data source that Jndi does not bind.
    options.put("connectionReference", "OTHER_DATASOURCE");
    try
    {
      module(options).login();
      fail("login with an unbound data source");
    }
    catch (LoginException e)
    {
      assertTrue(e.getMessage(), e.getMessage().contains("OTHER_DATASOURCE"));
    }
  }

  /** logout after a login that failed ends normally. */
  @Test
  public void logoutAfterAFailedLogin() throws LoginException
  {
    System.setProperty(Context.INITIAL_CONTEXT_FACTORY, Jndi.class.getName());
    AppsLoginModule m = module(new HashMap());
    try
    {
      m.login();
      fail("login without a database");
    }
    catch (LoginException expected)
    {
    }
    // logout must return true even though login threw.
    assertTrue(m.logout());
  }
}
