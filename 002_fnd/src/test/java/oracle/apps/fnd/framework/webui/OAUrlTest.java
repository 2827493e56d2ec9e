/*
 * Checks two OAUrl helpers. encodeURIInJavascript returns a script URL with one path segment
 * unchanged, and compareUrls answers 0 when the first URL has an empty query and no framework
 * parameters.
 */
package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OAUrlTest
{
  @Test
  public void aScriptUrlWithOnePathSegmentKeepsIt()
  {
    assertEquals("window.open('http://host/page.htm?a=1')",
                 OAUrl.encodeURIInJavascript(null, "window.open('http://host/page.htm?a=1')"));
  }

  @Test
  public void comparingWithAnEmptyQueryWithoutFrameworkParamsFindsNoMatch()
  {
    assertEquals(0, OAUrl.compareUrls("OA.jsp?", "/OA_HTML/OA.jsp?page=/a/XPG", true));
  }
}
