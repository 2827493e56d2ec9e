package oracle.apps.fnd.framework.webui;

import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.HMAC;
import oracle.cabo.share.url.ServletURLEncoder;

/**
 * This class will call the default implementation in ServletURLEncoder class
 * to encode all URLs.  But before doing that, it first calls
 * URLMgr.processOutgoingURL() method to let transform the URL to a new
 * URL or create a HMAC signature for the URL based on specific logic.
 */
class OAUrlEncoder extends ServletURLEncoder
{
  public static final String RCS_ID = "$Header: OAUrlEncoder.java 120.1 2005/06/03 09:20:03 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * This stays null until setHMAC is called, and a null value is passed to URLMgr as it is.
   */
  private HMAC  mHMAC = null; // used for doing HMAC signature


  public OAUrlEncoder(HttpServletResponse response, String characterEncoding)
  {
    super(response, characterEncoding);
  }

  void setHMAC(HMAC hmac)
  {
    mHMAC = hmac;
  }

  public String encodeURL(String url)
  {
    // The URL is processed by URLMgr before the servlet encoding, so any signature covers the URL
    // as it was before encoding.
    return super.encodeURL(URLMgr.processOutgoingURL(url, mHMAC));
  }
}
