/*
 * Checks signed URLs for a few JSP entry points before handing rendering to the parent
 * GenericDispatcher. For "fredRC", "fred", or "cd" from a PDA, it builds an HMAC from the key
 * stored in the session under "SESSION_MAC_KEY" plus the ICX cookie. It then checks the incoming
 * URL, or the query string of the "redirect" parameter, with URLMgr. When that check passes, it
 * installs an OAUrlEncoder carrying the HMAC on the rendering context. Every path ends in
 * super.service, so a failed check only skips the encoder.
 */
package oracle.apps.fnd.framework.webui;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.HMAC;
import oracle.apps.fnd.security.PrivateKey;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.jsps.GenericEntry;

public class OAGenericDispatcher extends GenericEntry.GenericDispatcher
{
  public static final String RCS_ID="$Header: OAGenericDispatcher.java 120.8 2006/07/15 13:06:33 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                                               "oracle.apps.fnd.framework.webui");

  public OAGenericDispatcher()
  {
    super();
  }
  public void service(ServletRenderingContext srctx, String jspName) throws ServletException,IOException
  {
    // Without a context or JSP name there is nothing to check, so the parent renders directly.
    if(srctx == null || jspName == null) 
      super.service(srctx, jspName);
    else
    {
      // Only these names are handled here, and "cd" only when MobileUtils reports a PDA agent; any
      // other name falls through to the final super.service.
      if("fredRC".equals(jspName) || "fred".equals(jspName) || ("cd".equals(jspName) && MobileUtils.getMobileUtils().isAgentPDA(srctx)))
      {
        HttpSession session = srctx.getHttpSession();
        HttpServletRequest httpRequest = (HttpServletRequest)srctx.getServletRequest();

        // Without a session or HTTP request no MAC key can be looked up.
        if(session == null || httpRequest == null)
        {
          super.service(srctx, jspName);
          return;
        }
        else
        {
          HMAC sessionDataMac = null;
          // For a PDA "cd" request the whole incoming URL is checked first; if that check fails,
          // control falls through to the redirect handling below instead of returning.
          if("cd".equals(jspName) && MobileUtils.getMobileUtils().isAgentPDA(srctx))
          {
            String icxCookie = OAJSPHelper.getIcxCookie(httpRequest);
            if(icxCookie == null)
            {
              super.service(srctx, jspName);
              return;
            }
            PrivateKey pKey = (PrivateKey) session.getValue("SESSION_MAC_KEY" + icxCookie);
            byte[] pBytes = null;
            if(pKey != null)
              pBytes = pKey.getBytes();
            // sessionDataMac is assigned inside the condition, so it is set only when key bytes
            // exist; a missing key or a null HMAC means plain rendering.
            if( pBytes == null || (sessionDataMac = OAMACUtils.getUrlHMAC((byte[])pBytes)) == null )
            {
              super.service(srctx,jspName);
              return;
            }
            if(URLMgr.processIncomingURL(httpRequest, sessionDataMac))
            {
              HttpServletResponse httpResponse = (HttpServletResponse) srctx.getServletResponse();
              // The encoder gets the same HMAC, so URLs rendered in this response are built with
              // the session's key.
              OAUrlEncoder urlEncoder = new OAUrlEncoder(httpResponse, null);
              urlEncoder.setHMAC(sessionDataMac);
              srctx.setURLEncoder(urlEncoder);
              super.service(srctx,jspName);
              return;
            }
          }
          String redirectUrl = httpRequest.getParameter("redirect");
          if(redirectUrl == null || "".equals(redirectUrl))
          {
            super.service(srctx,jspName);
            return;
          }
          String icxCookie = OAJSPHelper.getIcxCookie(httpRequest);
          if(icxCookie == null)
          {
            super.service(srctx, jspName);
            return;
          }
          PrivateKey pKey = (PrivateKey) session.getValue("SESSION_MAC_KEY" + icxCookie);
          byte[] pBytes = null;
          if(pKey != null)
            pBytes = pKey.getBytes();
          if( pBytes == null || (sessionDataMac = OAMACUtils.getUrlHMAC((byte[])pBytes)) == null )
          {
            super.service(srctx,jspName);
            return;
          }
          int offSet = -1;
          if(redirectUrl == null || "".equals(redirectUrl))
          {
            super.service(srctx,jspName);
            return;
          }
          // Only the text after the first '?' is checked, e.g. "OA.jsp?a=1" gives "a=1"; a
          // redirect without '?' renders without an encoder.
          offSet = redirectUrl.indexOf("?");
          if(offSet == -1)
          {
            super.service(srctx,jspName);
            return;
          }
          // The redirect query is checked as parameters of OA.jsp in URLMgr's charset; on failure
          // no encoder is set, but the page still renders.
          if(URLMgr.processIncomingURL(httpRequest, redirectUrl.substring(offSet + 1), "OA.jsp", sessionDataMac, URLMgr.getCharSet()))
          {
             HttpServletResponse httpResponse = (HttpServletResponse) srctx.getServletResponse();
             OAUrlEncoder urlEncoder = new OAUrlEncoder(httpResponse, null);
             urlEncoder.setHMAC(sessionDataMac);
             srctx.setURLEncoder(urlEncoder);
          }
        }
      }
      super.service(srctx, jspName);
    }
  }
}
