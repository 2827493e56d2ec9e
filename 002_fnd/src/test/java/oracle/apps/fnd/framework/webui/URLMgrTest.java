/*
 * Sets URLMgr's static character set to UTF-8 and restores it in finally, so other tests keep
 * their value. It checks that processOutgoingURL appends an "oas" parameter to a frame-redirect
 * URL whose redirect parameter comes last.
 */
package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertTrue;

import oracle.apps.fnd.security.HMAC;

import org.junit.Test;

public class URLMgrTest
{
  @Test
  public void aFrameRedirectWhoseRedirectIsTheLastParameterGetsItsMac()
  {
    String oldCharSet = URLMgr.mCharSet;
    URLMgr.mCharSet = "UTF-8";
    try
    {
      // Only the MAC's position after the unchanged URL is checked, not its value.
      HMAC hmac = new HMAC(HMAC.HMAC_MD5_64);
      hmac.setKey("0123456789abcdef".getBytes());
      String url = "/OA_HTML/cabo/jsps/frameRedirect.jsp?redirect=/OA_HTML/OA.jsp";
      String out = URLMgr.processOutgoingURL(url, hmac);
      assertTrue(out, out.startsWith(url + "&oas="));
    }
    finally
    {
      URLMgr.mCharSet = oldCharSet;
    }
  }
}
