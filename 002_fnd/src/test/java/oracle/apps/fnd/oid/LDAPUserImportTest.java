/*
 * Builds a Connection proxy that answers every call with null, then imports from an LDIF file that
 * does not exist and expects an IOException.
 */
package oracle.apps.fnd.oid;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;

import org.junit.Test;

public class LDAPUserImportTest
{
  @Test(expected = IOException.class)
  public void missingLdifFileIsReported() throws IOException
  {
    Connection conn = (Connection)Proxy.newProxyInstance(Connection.class.getClassLoader(),
      new Class[] { Connection.class }, new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] args) {
          // A null return for a method with a primitive result would throw, so the file error has
          // to come first.
          return null;
        }
      });
    new LDAPUserImport(conn, "no-such-file.ldif", null, "uid").importUser(2, "F", false, "Y", "Y");
  }
}
