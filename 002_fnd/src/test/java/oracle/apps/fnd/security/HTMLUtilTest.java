package oracle.apps.fnd.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class HTMLUtilTest
{
  /** Markup characters become entities; '#', '!' and control characters numeric entities. */
  @Test
  public void htmlEncodeEscapesMarkup()
  {
    assertEquals("&lt;a href=&quot;x&quot;&gt;&#39;&amp;&#39;&lt;/a&gt;",
                 HTMLUtil.HTMLEncode("<a href=\"x\">'&'</a>"));
    assertEquals("&#35;&#33;&#1;\t\n\u00e9", HTMLUtil.HTMLEncode("#!\u0001\t\n\u00e9"));
  }

  /** DEL (127), just past the lookup table, is copied as it is. */
  @Test
  public void htmlEncodeKeepsDel()
  {
    assertEquals("a\u007f&lt;", HTMLUtil.HTMLEncode("a\u007f<"));
  }

  /** Input longer than the 4096-character buffer is encoded in parts with nothing lost. */
  @Test
  public void htmlEncodeLongInput()
  {
    char[] in = new char[5000];
    Arrays.fill(in, '<');
    String out = HTMLUtil.HTMLEncode(new String(in));
    assertEquals(5000 * 4, out.length());
    assertEquals(-1, out.replace("&lt;", "").indexOf('&'));
  }

  @Test
  public void jsEncodeAndFilterIllegalEscapeScriptCharacters()
  {
    assertEquals("a\\x27b\\x3c\\x0a\\u20ac_.,", HTMLUtil.jsEncode("a'b<\n\u20ac_.,"));
    assertEquals("a_b\\x27c\\u0100", HTMLUtil.filterIllegal("a\nb'c\u0100", new char[] { '\'', '\u0100' }));
  }

  /** Schema names from request parameters: plain identifiers or quoted ones, at most 30 long. */
  @Test
  public void oracleSchemaNameRules()
  {
    assertTrue(HTMLUtil.isOracleSchemaName("APPS_1$#"));
    assertTrue(HTMLUtil.isOracleSchemaName("\"My Schema\""));
    assertFalse(HTMLUtil.isOracleSchemaName("1APPS"));
    assertFalse(HTMLUtil.isOracleSchemaName("APPS;DROP"));
    assertFalse(HTMLUtil.isOracleSchemaName("\"\""));
    assertFalse(HTMLUtil.isOracleSchemaName("\"a\"b\""));
    assertFalse(HTMLUtil.isOracleSchemaName("A234567890123456789012345678901"));
    assertEquals("APPS#DROP", HTMLUtil.filterOracleSchemanName("APPS;DROP"));
  }
}
