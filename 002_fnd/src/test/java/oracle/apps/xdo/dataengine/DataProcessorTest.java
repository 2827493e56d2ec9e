/*
 * Runs DataProcessor against a JDBC connection made only of dynamic proxies and checks which SQL
 * it prepares and which values it binds. One invocation handler backs every proxy, so the
 * connection, statement, result set and metadata all report into one call list, which is asserted
 * after processData returns.
 */
package oracle.apps.xdo.dataengine;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;

import com.sun.java.util.collections.Hashtable;

import org.junit.Test;

public class DataProcessorTest
{
  /** A ':' inside a string literal of the query is no bind: the literal is sent as written. */
  @Test
  public void colonInLiteralIsNoBind() throws Exception
  {
    // One entry per prepareStatement or setObject call, as the method name and its last argument,
    // in call order.
    final List calls = new ArrayList();
    InvocationHandler h = new InvocationHandler()
    {
      public Object invoke(Object proxy, Method m, Object[] args)
      {
        String n = m.getName();
        if (n.equals("prepareStatement") || n.equals("setObject"))
          calls.add(n + " " + args[args.length - 1]);
        if (n.equals("prepareStatement"))
          return proxy(PreparedStatement.class, this);
        if (n.equals("executeQuery"))
          return proxy(ResultSet.class, this);
        if (n.equals("getMetaData"))
          return proxy(ResultSetMetaData.class, this);
        if (n.equals("getColumnCount"))
          return Integer.valueOf(0);
        if (n.equals("next"))
          return Boolean.FALSE;
        // Any other method gets null, and a proxied method with a primitive result would then
        // throw, so the test holds only while processData needs no such method.
        return null;
      }
    };
    Hashtable params = new Hashtable();
    params.put("lang", "US");
    DataProcessor p = new DataProcessor();
    p.setConnection((Connection) proxy(Connection.class, h));
    p.setSql("select to_char(sysdate, 'HH24:MI') t from dual where :lang = 'US'");
    p.setParameters(params);
    p.setOutput(new ByteArrayOutputStream());
    p.processData();

    // Two entries mean one prepare and exactly one bind, so the ':MI' inside the quotes was not
    // taken as a bind.
    assertEquals(2, calls.size());
    assertEquals("prepareStatement select to_char(sysdate, 'HH24:MI') t from dual where ? = 'US'", calls.get(0));
    assertEquals("setObject US", calls.get(1));
  }

  /**
   * The proxy implements only interface c and sends every call to h.
   */
  private static Object proxy(Class c, InvocationHandler h)
  {
    return Proxy.newProxyInstance(DataProcessorTest.class.getClassLoader(), new Class[] { c }, h);
  }
}
