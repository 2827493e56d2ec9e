/*
 * Builds a name-change invalidation event for the user cache and expects User.stringToKey to turn
 * the key string into the numeric user id. The event carries a WorkflowContext over a Connection
 * proxy that answers null to every call.
 */
package oracle.apps.fnd.functionSecurity;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;

import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.apps.jtf.cache.FWKCacheEvent;

import org.junit.Test;

public class UserTest
{
  /** A user's change of name invalidates the cached user. */
  @Test
  public void aChangeOfNameInvalidatesTheUser() throws Exception
  {
    Connection conn = (Connection)Proxy.newProxyInstance(Connection.class.getClassLoader(),
      new Class[] { Connection.class }, new InvocationHandler()
      {
        public Object invoke(Object proxy, Method method, Object[] args)
        {
          return null;
        }
      });
    FWKCacheEvent event = new FWKCacheEvent(FWKCacheEvent.INVALIDATE_DB_EVENT, null, "FND", "USER_INFO_CACHE",
      "oracle.apps.fnd.wf.ds.user.nameChanged", null, null);
    event.setAttribute("wfcontext", new WorkflowContext(conn));

    // Only the number between the prefix and the bar becomes the key, as a Long. The text after
    // the bar is dropped.
    assertArrayEquals(new Object[] { Long.valueOf(1234L) }, new User().stringToKey("USER:1234|JSMITH", event));
  }
}
