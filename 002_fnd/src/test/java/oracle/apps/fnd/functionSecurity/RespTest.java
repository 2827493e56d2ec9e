/*
 * Expects Resp.getExclusionRules to throw when every call on its connection fails with
 * SQLException. Returning normally would mean the failure was read as an empty rule set.
 */
package oracle.apps.fnd.functionSecurity;

import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;

import org.junit.Test;

public class RespTest
{
  /** A responsibility whose exclusion rules cannot be read is not cached as one without rules. */
  @Test
  public void exclusionRulesThatCannotBeReadAreNotTakenAsNone()
  {
    Connection conn = (Connection)Proxy.newProxyInstance(Connection.class.getClassLoader(),
      new Class[] { Connection.class }, new InvocationHandler()
      {
        // Every Connection method throws, prepareStatement included, so no query can run at all.
        public Object invoke(Object proxy, Method method, Object[] args) throws SQLException
        {
          throw new SQLException("ORA-03113: end-of-file on communication channel");
        }
      });
    try
    {
      Resp.getExclusionRules(20420, 1, conn);
      fail("the rules were read as none");
    }
    catch (Exception expected)
    {
    }
  }
}
