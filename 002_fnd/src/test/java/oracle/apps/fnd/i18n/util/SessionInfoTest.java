/*
 * When an NLS_LANG value lacks parts, SessionInfo must fill in defaults: AMERICA for a missing
 * territory and AMERICAN for a missing language, while a language that is given is kept.
 */
package oracle.apps.fnd.i18n.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import oracle.apps.fnd.common.AppsContext;

public class SessionInfoTest {

    @Test
    public void readsAnNlsLangWithoutTerritory() {
        AppsContext language = new AppsContext(null, null, null, "NLS_LANG=FRENCH.WE8ISO8859P1");
        assertEquals("FRENCH", SessionInfo.getLanguage(language));
        // The territory would sit between an underscore and the dot. With no underscore, the
        // default is returned.
        assertEquals("AMERICA", SessionInfo.getTerritory(language));

        AppsContext charset = new AppsContext(null, null, null, "NLS_LANG=.AL32UTF8");
        assertEquals("AMERICAN", SessionInfo.getLanguage(charset));
        assertEquals("AMERICA", SessionInfo.getTerritory(charset));
    }
}
