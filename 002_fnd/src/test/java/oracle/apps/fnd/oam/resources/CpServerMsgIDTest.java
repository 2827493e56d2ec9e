/*
 * Checks that two message ids in CpServerMsgID resolve to distinct texts in the US-locale
 * CpServerMsg bundle, so neither key points at the other's message.
 */
package oracle.apps.fnd.oam.resources;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class CpServerMsgIDTest {

    @Test
    public void internalSecurityAndSchemaCredentialKeepTheirOwnTexts() {
        ResourceBundle bundle =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.CpServerMsg", Locale.US);
        assertEquals("Internal security exception occurred.",
                     bundle.getString(CpServerMsgID.INTERN_SECURITY_EX));
        // getString returns the bundle pattern unformatted, so the {0} placeholder is still
        // present in the expected text.
        assertEquals("ORA-0{0}: Invalid Schema Username/Password; Logon Denied.",
                     bundle.getString(CpServerMsgID.CONN_INVALID_SCHEMA_CRED));
    }
}
