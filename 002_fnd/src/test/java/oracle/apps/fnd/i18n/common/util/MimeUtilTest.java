/*
 * decodeParameter must keep a literal plus sign in an RFC 2231 value while it still decodes
 * percent escapes.
 */
package oracle.apps.fnd.i18n.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MimeUtilTest {

    @Test
    public void keepsAPlusSignInAnRfc2231Value() throws Exception {
        assertEquals("a+b c.txt", MimeUtil.decodeParameter("UTF-8''a+b%20c.txt"));
    }
}
