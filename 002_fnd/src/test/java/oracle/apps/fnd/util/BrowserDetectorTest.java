/*
 * Checks how BrowserDetector sorts a request into browser, major version and operating-system
 * constants from its User-Agent header, and how it reads Accept-Language into a list of languages.
 * detect builds the request as a dynamic proxy of HttpServletRequest that answers only getHeader
 * for those two headers. check feeds one User-Agent through it and compares the three getters.
 * Each assertion message is the User-Agent itself, so a failure shows which string was misread.
 */
package oracle.apps.fnd.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class BrowserDetectorTest
{
  /**
   * The proxied request returns null from every method except getHeader, and getHeader also
   * returns null for any other header name. Passing null for either argument therefore makes that
   * header look absent.
   */
  private static BrowserDetector detect(final String userAgent, final String acceptLang)
  {
    HttpServletRequest req = (HttpServletRequest)Proxy.newProxyInstance(
      HttpServletRequest.class.getClassLoader(), new Class[] { HttpServletRequest.class },
      new InvocationHandler() {
        public Object invoke(Object p, Method m, Object[] a)
        {
          if (m.getName().equals("getHeader"))
            return "User-Agent".equals(a[0]) ? userAgent : "Accept-Language".equals(a[0]) ? acceptLang : null;
          return null;
        }
      });
    return new BrowserDetector(req);
  }

  private static void check(String ua, int browser, int major, int os)
  {
    BrowserDetector d = detect(ua, null);
    assertEquals(ua, browser, d.getBrowser());
    assertEquals(ua, major, d.getMajorVersion());
    assertEquals(ua, os, d.getOS());
  }

  /** The page is rendered for the browser and system named by the request's User-Agent. */
  @Test
  public void classifiesUserAgents()
  {
    check("Mozilla/4.0 (compatible; MSIE 5.5; Windows 98)", BrowserDetector.BROWSER_IE, 5, BrowserDetector.OS_WINDOWS);
    check("Mozilla/5.0 (Windows NT 10.0; WOW64; Trident/7.0; rv:11.0) like Gecko",
          BrowserDetector.BROWSER_IE, 11, BrowserDetector.OS_WINDOWS);
    check("Mozilla/5.0 (X11; Linux x86_64; rv:109.0) Gecko/20100101 Firefox/115.0",
          BrowserDetector.BROWSER_FIREFOX, 115, BrowserDetector.OS_LINUX);
    // This string carries both a Chrome token and an Edg token and is expected as Edge, so the Edg
    // token must win. A CrOS system maps to OS_UNKNOWN.
    check("Mozilla/5.0 (X11; CrOS x86_64 13904.99.0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0.4430.110 Edg/90.0.818.62",
          BrowserDetector.BROWSER_EDGE, 90, BrowserDetector.OS_UNKNOWN);
    check("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36",
          BrowserDetector.BROWSER_CHROME, 120, BrowserDetector.OS_MAC);
    // The expected major version is 604, which matches the Safari/604.1 token, not Version/11.0.
    check("Mozilla/5.0 (iPhone; CPU iPhone OS 11_0 like Mac OS X) AppleWebKit/604.1.38 (KHTML, like Gecko) Version/11.0 Mobile/15A372 Safari/604.1",
          BrowserDetector.BROWSER_SAFARI, 604, BrowserDetector.OS_IOS);
    // There is no Firefox token here, only rv and Gecko, so the string falls to BROWSER_MOZZILA
    // with version 68.
    check("Mozilla/5.0 (Android 13; Mobile; rv:68.0) Gecko/68.0", BrowserDetector.BROWSER_MOZZILA,
          68, BrowserDetector.OS_ANDROID);
    // A string with no known token gives all three unknown constants.
    check("curl/8.0", BrowserDetector.BROWSER_UNKNOWN, BrowserDetector.MAJOR_VERSION_UNKNOWN, BrowserDetector.OS_UNKNOWN);
  }

  @Test
  public void acceptLanguageKeepsHeaderOrder()
  {
    // The space after a comma is dropped, tags are lower-cased and q values are stripped. The
    // result is {"en-us", "fr", "de"}, in the header's order.
    BrowserDetector d = detect(null, "en-US, fr;q=0.9,de;q=0.8");
    assertArrayEquals(new String[] { "en-us", "fr", "de" }, d.getLanguages());
    assertEquals("en-us", d.getLanguage());
    // Without an Accept-Language header, getLanguages returns null rather than an empty array.
    assertNull(detect(null, null).getLanguages());
  }
}
