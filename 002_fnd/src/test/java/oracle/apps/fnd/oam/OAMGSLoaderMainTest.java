/*
 * Reaches two private static methods of OAMGSLoaderMain through reflection. getParamList is fed a
 * semicolon-separated string with a space after each separator. DoesSupportForms is fed a
 * connection whose single-row result set answers null for every column.
 */
package oracle.apps.fnd.oam;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;

import org.junit.Test;

public class OAMGSLoaderMainTest {

    @Test
    public void readsParametersWrittenWithASpaceAfterTheSeparator() throws Exception {
        // The method is private, so setAccessible is needed; invoke takes a null receiver because
        // the method is static.
        Method m = OAMGSLoaderMain.class.getDeclaredMethod("getParamList", String.class);
        m.setAccessible(true);

        Hashtable params = (Hashtable) m.invoke(null, "NODE=apphost; LOADINTERVAL=3000; RTI_KEEP_DAYS=5");

        // Keys come back renamed: NODE becomes node, LOADINTERVAL becomes load and RTI_KEEP_DAYS
        // becomes rti_days. Values keep their text with the leading space gone.
        assertEquals("apphost", params.get("node"));
        assertEquals("3000", params.get("load"));
        assertEquals("5", params.get("rti_days"));
    }

    /** A node row whose SUPPORT_FORMS column is null does not support Forms. */
    @Test
    public void nodeWithoutSupportFormsValueDoesNotSupportForms() throws Exception {
        final int[] row = {0};
        // next is true on the first call only; every getter answers null, as for a SQL NULL in
        // SUPPORT_FORMS.
        final ResultSet rs = (ResultSet) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {ResultSet.class}, (p, mt, a) -> "next".equals(mt.getName()) ? (Object) (row[0]++ == 0) : null);
        final PreparedStatement stmt = (PreparedStatement) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {PreparedStatement.class}, (p, mt, a) -> "executeQuery".equals(mt.getName()) ? rs : null);
        Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {Connection.class}, (p, mt, a) -> "prepareStatement".equals(mt.getName()) ? stmt : null);
        Method m = OAMGSLoaderMain.class.getDeclaredMethod("DoesSupportForms", Connection.class, String.class);
        m.setAccessible(true);

        // Reflection boxes the boolean result, so Boolean.FALSE is compared.
        assertEquals(Boolean.FALSE, m.invoke(null, conn, "apphost"));
    }
}
