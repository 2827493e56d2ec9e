/*
 * Builds a three-level menu tree of Node objects by reflection and asks FunctionUtil for its
 * single executable function node. The FunctionSecurity stub answers every function id with a
 * function of type JSP, and the context's JDBC connection is a proxy whose queries return no rows,
 * so the result comes only from the tree built here.
 */
package oracle.apps.fnd.framework.navigate.webui;

import static org.junit.Assert.assertSame;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.jdbc.OraclePreparedStatement;

import org.junit.Test;

public class FunctionUtilTest
{
  /** A menu node with the given prompt; a function id above 0 makes it a function entry. */
  private static Node node(String prompt, long functionId) throws Exception
  {
    // The no-argument constructor is opened with setAccessible so it works whatever its access;
    // fields are then written directly.
    Constructor<Node> c = Node.class.getDeclaredConstructor();
    c.setAccessible(true);
    Node n = c.newInstance();
    set(n, "m_prompt", prompt);
    set(n, "m_functionID", Long.valueOf(functionId));
    return n;
  }

  /**
   * Writes a Node field by name, whatever its access; Field.set unboxes the Long for a long field,
   * and an unknown name throws NoSuchFieldException out of the test.
   */
  private static void set(Node n, String field, Object value) throws Exception
  {
    Field f = Node.class.getDeclaredField(field);
    f.setAccessible(true);
    f.set(n, value);
  }

  /** Any query the context's connection runs comes back empty. */
  private static Object empty(final Class<?> type)
  {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          Class<?> r = m.getReturnType();
          // Primitive results get false or zero so unboxing never fails; next on a result set
          // answers false, so every query looks empty.
          if (r == boolean.class)
            return Boolean.FALSE;
          if (r == int.class)
            return Integer.valueOf(0);
          if (r == long.class)
            return Long.valueOf(0);
          // prepareStatement answers an Oracle statement proxy, so callers that cast to
          // OraclePreparedStatement get one.
          if (r == PreparedStatement.class)
            return empty(OraclePreparedStatement.class);
          // Other java.sql interfaces, such as ResultSet, get another proxy of this kind; every
          // other type gets null.
          return r.isInterface() && r.getName().startsWith("java.sql") ? empty(r) : null;
        }
      });
  }

  /** The only executable function, inside a submenu below the root, is the one found. */
  @Test
  public void singleFunctionInASubmenuIsFound() throws Exception
  {
    // The base constructor gets a null connection; only getJDBCConnection is answered.
    AppsContext ctx = new AppsContext((Connection)null) {
      public Connection getJDBCConnection() { return (Connection)empty(Connection.class); }
    };
    FunctionSecurity fs = new FunctionSecurity(ctx) {
      public Function getFunction(long functionId)
      {
        return new Function() {
          public String getType() { return "JSP"; }
        };
      }
    };
    // Root and submenu have id 0, and the function entry has id 1, which node() treats as a
    // function entry.
    Node root = node("Root", 0);
    Node submenu = node("Submenu", 0);
    Node function = node("Function", 1);
    root.insert(submenu);
    submenu.insert(function);

    assertSame(function, new FunctionUtil(fs).getSingleExecFuncNode(root, true));
  }
}
