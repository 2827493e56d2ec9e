/*
 * The charset after the dot of an NLS_LANG value is mapped to a mail charset and to a header
 * encoding, B or Q.
 */
package oracle.apps.fnd.i18n.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NLSMapperTest {

    @Test
    public void mapsTheDatabaseCharsetOfAnNlsLangValueToTheMailCharset() {
        assertEquals("ISO-2022-JP", NLSMapper.getMailCharset("JAPANESE_JAPAN.JA16SJIS"));
        assertEquals("B", NLSMapper.getMailEncoding("JAPANESE_JAPAN.JA16SJIS"));
        assertEquals("Q", NLSMapper.getMailEncoding("AMERICAN_AMERICA.WE8ISO8859P1"));
    }
}
