/*
 * Calls retrieveInfo with a proxied callable statement whose getString(i) returns out[i]. It
 * checks that each out parameter lands in its own field.
 */
package oracle.apps.fnd.oam.bobj.activity;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.sql.Connection;

import oracle.jdbc.OracleCallableStatement;

import org.junit.Test;

public class UserDetailsTest {

    @Test
    public void readsEachOutValueIntoItsField() throws Exception {
        // Indexes 2 to 6 hold the full name, location, phone, email and fax in that order. Index 1
        // answers null and index 0 is never a JDBC parameter index.
        final String[] out = {null, null, "Pat Smith", "Building 4", "555-0100", "pat@example.com", "555-0199"};
        final OracleCallableStatement st = (OracleCallableStatement) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {OracleCallableStatement.class},
            (p, m, a) -> {
                if ("getString".equals(m.getName()))
                    return out[(Integer) a[0]];
                // execute answers false, as for a call that returns no result set; every other
                // statement method answers null.
                return "execute".equals(m.getName()) ? Boolean.FALSE : null;
            });
        Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {Connection.class}, (p, m, a) -> "prepareCall".equals(m.getName()) ? st : null);

        UserDetails details = new UserDetails();
        details.retrieveInfo(conn, "PSMITH");

        assertEquals("Pat Smith", details.getFullname());
        assertEquals("Building 4", details.getLocation());
        assertEquals("555-0100", details.getPhone());
        assertEquals("pat@example.com", details.getEmail());
        assertEquals("555-0199", details.getFax());
    }
}
