/*
 * Checks that KnowledgeSearchWrapper.constructSearchURL form-encodes a search value containing &
 * and =, so it stays a single query parameter. One proxy acts as both the callable statement and
 * its result set. It returns a base URL from getString, false or zero for primitive results, and
 * itself wherever a result set is asked for. The connection proxy hands that statement out for
 * every call or prepare.
 */
package oracle.apps.fnd.oam.sdk.srvc.knowledgesearch;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import oracle.jdbc.OracleCallableStatement;

import org.junit.Test;

public class KnowledgeSearchWrapperTest {

    @Test
    public void searchTextStaysOneParameter() throws Exception {
        final Object st = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {OracleCallableStatement.class, ResultSet.class},
            (p, m, a) -> {
                if ("getString".equals(m.getName()))
                    return "http://kb.example/search";
                // A proxy cannot return null for a primitive result, so boolean and int results
                // get explicit defaults.
                Class<?> r = m.getReturnType();
                if (r == boolean.class) return Boolean.FALSE;
                if (r == int.class) return 0;
                // Returning p for a ResultSet result lets code that gets a result set from the
                // statement keep working on the same proxy.
                return r == ResultSet.class ? p : null;
            });
        Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {Connection.class}, (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE
                : (m.getReturnType() == CallableStatement.class || m.getReturnType() == PreparedStatement.class) ? st
                : null);

        KnowledgeSearchWrapper wrapper = new KnowledgeSearchWrapper("PSMITH", 1, conn);
        wrapper.setParameter("search_input", "cost & margin=low");
        // getDeclaredMethod plus setAccessible lets the test call the method even if it is not
        // public.
        Method m = KnowledgeSearchWrapper.class.getDeclaredMethod("constructSearchURL");
        m.setAccessible(true);
        String url = (String) m.invoke(wrapper);

        // Worked example: spaces become +, & becomes %26 and = becomes %3D, so "cost & margin=low"
        // turns into cost+%26+margin%3Dlow. Passing url as the message shows the whole URL on
        // failure.
        assertTrue(url, url.contains("search_input=cost+%26+margin%3Dlow"));
    }
}
