/*
 * Checks that CacheManager and AppsCache find the loader of a cache component through its database
 * definition when no code has registered the component. A JDBC driver, registered once for the
 * class, answers URL with proxy objects. Statements collect their string binds, and executeQuery
 * records them in BINDS and returns one row only when DEFINITIONS holds the two binds joined by a
 * dot; that row gives the loader class name. context writes a dbc file pointing at URL, so
 * AppsContext connects through this driver. DEFINITIONS and BINDS are static and shared by every
 * test here.
 */
package oracle.apps.jtf.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import oracle.apps.fnd.cache.AppsCache;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.appsimpl.AppsCacheContext;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Cache components that the database defines: their loader is an instance of the loader class
 * their definition names. The definitions come from a JDBC driver of this test that answers the
 * definition query from a table of its own.
 */
public class CacheManagerTest
{
  /**
   * The driver accepts this URL only, so it answers no other JDBC URL in the JVM.
   */
  private static final String URL = "jdbc:cachemanagertest:defs";

  /** "APP.COMPONENT" -> loader class name: the definitions the driver answers with. */
  private static final Map DEFINITIONS = new HashMap();
  /** The bind values of every query the driver ran. */
  private static final List BINDS = new ArrayList();

  /**
   * Each test gets a fresh folder, so every context call writes its own dbc file.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /** A loader of the kind definitions name: the value of a key is the key marked as loaded. */
  public static class EchoLoader extends CacheLoader
  {
    /**
     * Key "k" loads as "k loaded", the value the tests compare against.
     */
    public Object load(Object key)
    {
      return key + " loaded";
    }
  }

  /** Answers every query with the loader class of the definition its two bind values name. */
  public static class DefinitionDriver implements Driver
  {
    public Connection connect(String url, Properties info)
    {
      // Any other URL gives null, which DriverManager takes to mean this driver does not handle
      // it. Each connection starts with an empty bind list.
      return url.equals(URL) ? (Connection) answer(Connection.class, new ArrayList()) : null;
    }

    public boolean acceptsURL(String url) { return URL.equals(url); }
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) { return new DriverPropertyInfo[0]; }
    public int getMajorVersion() { return 1; }
    public int getMinorVersion() { return 0; }
    public boolean jdbcCompliant() { return false; }
    /**
     * Required by the Driver interface; this driver has no logger to give.
     */
    public Logger getParentLogger() throws SQLFeatureNotSupportedException { throw new SQLFeatureNotSupportedException(); }
  }

  /** A JDBC object of the type; statements keep their binds, result sets give the definition. */
  private static Object answer(final Class type, final List binds)
  {
    // Each proxy keeps its own read flag. A result set shares its statement's bind list, so next
    // and getString see the binds that were set before executeQuery.
    return Proxy.newProxyInstance(CacheManagerTest.class.getClassLoader(), new Class[] { type },
                                  new InvocationHandler()
    {
      private boolean read;

      public Object invoke(Object proxy, Method m, Object[] args)
      {
        String n = m.getName();
        // setString(index, value) keeps only the value, in call order, so the first bind must be
        // the application and the second the component.
        if (n.equals("setString"))
          binds.add(args[1]);
        else if (n.equals("executeQuery"))
        {
          // A copy is recorded so that binds added later on the same statement do not change what
          // this query logged.
          BINDS.add(new ArrayList(binds));
          return answer(java.sql.ResultSet.class, binds);
        }
        else if (n.equals("next"))
        {
          // Gives at most one row: true on the first call when exactly two binds name a known
          // definition, then false, because read is set on that first call. For example, the binds
          // FND and TEST_DEFINED_CACHE form the key "FND.TEST_DEFINED_CACHE", which gives one row.
          boolean row = !read && binds.size() == 2 && DEFINITIONS.containsKey(binds.get(0) + "." + binds.get(1));
          read = true;
          return Boolean.valueOf(row);
        }
        else if (n.equals("getString"))
          return DEFINITIONS.get(binds.get(0) + "." + binds.get(1));
        // Any other method returning a java.sql interface, such as prepareStatement on the
        // connection, gets a fresh proxy with its own empty bind list, so chained JDBC calls never
        // receive null.
        Class r = m.getReturnType();
        if (r.isInterface() && r.getName().startsWith("java.sql."))
          return answer(r, new ArrayList());
        // Methods with a primitive boolean or int return type need a non-null value, since a proxy
        // returning null for them throws.
        if (r == boolean.class)
          return Boolean.FALSE;
        if (r == int.class)
          return Integer.valueOf(0);
        return null;
      }
    });
  }

  @BeforeClass
  public static void registerDriver() throws Exception
  {
    // Registered once for the whole class, after which DriverManager routes URL to this driver in
    // every test.
    DriverManager.registerDriver(new DefinitionDriver());
  }

  /**
   * Each call writes a new DEFS.dbc in the temporary folder, with APPS_JDBC_URL set to URL and a
   * GWYUID entry, and builds the AppsContext from that file.
   */
  private AppsContext context() throws Exception
  {
    File dbc = tmp.newFile("DEFS.dbc");
    Writer w = new OutputStreamWriter(new FileOutputStream(dbc), "UTF-8");
    try
    {
      w.write("APPS_JDBC_URL=" + URL + "\nGWYUID=APPLSYSPUB/PUB\n");
    }
    finally
    {
      w.close();
    }
    return new AppsContext(dbc.getAbsolutePath());
  }

  @Test
  public void aComponentNoCodeRegisteredGetsTheLoaderItsDefinitionNames() throws Exception
  {
    // The definition names EchoLoader, so the first get of "k" must give "k loaded".
    DEFINITIONS.put("FND.TEST_DEFINED_CACHE", EchoLoader.class.getName());
    AppsCacheContext cc = new AppsCacheContext(context());

    assertEquals("k loaded", CacheManager.get("TEST_DEFINED_CACHE", "FND", "k", cc));
    // the definition is looked up by application short name and component key, and only once
    int queries = BINDS.size();
    // The last recorded query holds the definition lookup's binds: the application first, the
    // component second.
    assertEquals("FND", ((List) BINDS.get(queries - 1)).get(0));
    assertEquals("TEST_DEFINED_CACHE", ((List) BINDS.get(queries - 1)).get(1));
    // A second key on the same component also loads through EchoLoader, and the BINDS count taken
    // before it must not grow.
    assertEquals("m loaded", CacheManager.get("TEST_DEFINED_CACHE", "FND", "m", cc));
    assertEquals(queries, BINDS.size());
  }

  @Test
  public void aComponentThatIsNowhereDefinedIsNotRegistered() throws Exception
  {
    try
    {
      // This component has no entry in DEFINITIONS, so next returns false and no definition is
      // found. get must then throw FrameworkException rather than return a value.
      CacheManager.get("TEST_UNDEFINED_CACHE", "FND", "k", new AppsCacheContext(context()));
      fail("a component without definition was used");
    }
    catch (FrameworkException e)
    {
      // Only the end of the message is fixed: the application and component joined by a dot,
      // followed by the not-registered text.
      assertTrue(e.getMessage(), e.getMessage().endsWith("FND.TEST_UNDEFINED_CACHE is not registered"));
    }
  }

  @Test
  public void anAppsCacheLoadsThroughTheLoaderOfItsDefinitionElseLoadsNothing() throws Exception
  {
    // AppsCache takes the application and the component in that order, and finds EchoLoader
    // through the same definition query.
    DEFINITIONS.put("FND.TEST_AOL_CACHE", EchoLoader.class.getName());
    AppsContext ctx = context();

    assertEquals("k loaded", new AppsCache("FND", "TEST_AOL_CACHE").get("k", ctx));
    // a cache of this JVM alone keeps the generic loader, which loads nothing
    assertNull(new AppsCache("FND", "TEST_JVM_ONLY_CACHE").get("k", ctx));
  }
}
