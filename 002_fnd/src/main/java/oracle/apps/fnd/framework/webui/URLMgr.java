package oracle.apps.fnd.framework.webui;

import java.net.MalformedURLException;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAUtility;
import oracle.apps.fnd.security.HMAC;

/**
 * Uses the HMAC utility to add a MAC (the oas parameter) to outgoing URLs
 * and to verify it on incoming URLs.
 *
 */
public class URLMgr
{
    public static final String RCS_ID = "$Header: URLMgr.java 120.12 2010/04/20 11:43:35 builder2 ship $";
    public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * Hashes "<page>?<query without oas>" in decoded form and appends "&oas=<digest>" as the last
     * parameter, dropping any oas param already present. A null hmac, a null or empty url, or a
     * url with no '?' comes back unchanged.
     */
    static String processOutgoingURL(String url, 
                                     HMAC hmac, 
                                     OAPageContextImpl ctx)
    {
      if (hmac == null || url == null || url.equals(""))
      {
          return url;
      }
      
      int qIdx = url.indexOf("?");
      
      // Return if no query string present 
      if (qIdx == -1)
      {
        return url;
      }
      
      // The search starts at the '?', so "oas=" in the path is not matched.
      int OASDigestIndex = url.indexOf("oas=", qIdx);
      int OASDigestEndIndex = -1;
      
      if (OASDigestIndex != -1)
      {
          OASDigestEndIndex = url.indexOf("&",OASDigestIndex);
      }
      else
      {
        // With no oas param, length+1 makes substring(qIdx+1, OASDigestIndex-1) run to the end of
        // the url. E.g. "a/p.jsp?x=1" (length 11, '?' at 7) gives index 12 and copies "x=1".
        OASDigestIndex = url.length()+1;
      }

      // With no '/' before the '?', this is -1+1 = 0, so the page name starts at the beginning of
      // the url.
      int pageFileNPidx = url.lastIndexOf('/', qIdx) + 1; //Point to the start of the page file name
      int sclnIndex = url.indexOf(';', pageFileNPidx);
      int pageIndex = qIdx;
      
      // Text after a ';' in the last path segment is left out of the page name that is hashed.
      if ((sclnIndex != -1) && (sclnIndex < qIdx))
      {
        pageIndex = sclnIndex;
      }
      
      String pageName = url.substring(pageFileNPidx, pageIndex);

      // For a frame redirect, use the page named in the redirect parameter
      if ("frameRedirect.jsp".equals(pageName))
      {
        // For frameRedirect.jsp, the page name is the last path segment of the redirect value, up
        // to the next '&' or the end of the url.
        int redirectUrlIndex = url.indexOf("redirect=", pageIndex);
        int redirectUrlEndIndex = url.indexOf("&", redirectUrlIndex);
        if (redirectUrlEndIndex == -1)
          redirectUrlEndIndex = url.length();
        int pageNameStart = url.lastIndexOf('/', redirectUrlEndIndex);

        if(pageNameStart == -1)
        {
          // Adding 9 skips the "redirect=" text itself.
          pageNameStart = redirectUrlIndex + 9;
        }
        else
        {
          pageNameStart++;
        }

        pageName = url.substring(pageNameStart, redirectUrlEndIndex);
      }
      
      //Copy the original string up to the start of the query string
      String retUrl = url.substring(0, qIdx + 1);  // includes '?'

      //Query string without the oas query param
      StringBuffer buf = null;
     
      
      /*
       * Create the string that will be hashed as follows:
       * 
       * <pagename>?<query string> 
       * 
       * The query string part does not include the oas query param and value.
       */
      if (OASDigestEndIndex == -1)
      {
          buf = new StringBuffer(url.length()+35);              
          buf.append(url.substring(qIdx+1, OASDigestIndex - 1));
      }
      else
      {
          // copy url
          buf = new StringBuffer(url.substring(qIdx+1, OASDigestIndex - 1));
          
          // append remaining url after oas
          buf.append(url.substring(OASDigestEndIndex));
      }

      String macDigset = null; 
      String encoding = null;
      
      // Without a page context the charset comes from getCharSet, the same one the incoming check
      // decodes with.
      if (ctx==null)
        encoding = getCharSet();
      else
        encoding = OAUrl.getEncoding(ctx);

      // create the decoded string that will be hashed.
      String decodedStringToBeHashed = new StringBuffer(pageName.length() + 
                                                        1 + buf.length())
                                        .append(pageName).append('?')
                                        .append(buf.toString()).toString();
      
      // The decoded string is hashed, so both sides must decode with the same charset and pass the
      // same second argument to getHMAC.
      macDigset = hmac.getHMAC(OAUrl.decode(ctx, decodedStringToBeHashed, encoding),
                               2);
      
      //Now append the oas parameter along with digest.
      buf.append('&').append("oas").append('=').append(macDigset);

      // oas always ends up last, which processIncomingURL relies on when it searches for "&oas=".
      buf.insert(0, retUrl); // prepend the url up to and including the '?'

      return buf.toString();
    }

    public static String processOutgoingURL(String url, HMAC hmac)
    {
        return processOutgoingURL(url, hmac, null);
    }

    public static String processOutgoingURL(String url, 
                                            WebAppsContext webAppsCtx)
    {
        // webAppsCtx must not be null. Its session MAC is used as the HMAC.
        return processOutgoingURL(url, webAppsCtx.getSessionMAC(), null);
    }

    /**
     * Check the MAC of an incoming request
     * @param request the incoming request
     * @param hmac the HMAC used to compute the MAC
     * @return true if the MAC check passed
     */
    public static boolean processIncomingURL(javax.servlet.http.HttpServletRequest request, HMAC hmac) 
        throws MalformedURLException
    {
      // The first result is cached on the request. Later passes over the same request return it
      // without hashing again.
      Boolean status = (Boolean)request.getAttribute(URL_MAC_CHECK);

      // If this is not the first pass
      if (status != null)
      {
        // If the earlier check failed and the request was not marked as
        // forwarded, flag the failed MAC check.
        if(Boolean.FALSE.equals(status)) 
        {
          // A missing attribute reads as false, since String.valueOf(null) gives "null".
          boolean forwardedURL = Boolean.valueOf(String.valueOf(request.getAttribute(FWK_FORWARD_URL))).booleanValue();

          if (!forwardedURL)
            OAJSPHelper.setRequestAttribute(request, "RFMacCheckFailed", "Y");
        }
        return status.booleanValue();
      }

      
      // Get complete uri
      String uri = request.getRequestURI();      
      
      // Get query string
      String qstring = request.getQueryString();

      // Construct complete original url
      String cUrl;
      
      if (qstring == null)
      {
        cUrl = uri;
      }
      else
      {
        cUrl = new StringBuffer(uri.length() + 1 + qstring.length())
                    .append(uri).append('?').append(qstring).toString();
      }
      
      // Stick in request
      OAJSPHelper.setRequestAttribute(request, APPS_INCOMING_URL, cUrl);

      // Set on every first pass, before any early return below.
      OAJSPHelper.setRequestAttribute(request, FWK_FORWARD_URL, true);

      // A null HMAC or a missing query string is cached as a failed check, so later passes return
      // false too.
      if (hmac == null)
      {
        OAJSPHelper.setRequestAttribute(request, URL_MAC_CHECK, Boolean.FALSE);
        return false;
      }      
      
      if (qstring == null)
      {
        OAJSPHelper.setRequestAttribute(request, URL_MAC_CHECK, Boolean.FALSE);
        return false;
      }


      // Extract just the page name without any path info
      String pn = uri;
      
     
      // Only the last path segment is hashed, matching the page name used on the outgoing side.
      // With no '/' the whole URI is used.
      int idx = uri.lastIndexOf("/");
        
      // if a slash is present i.e.(idx != -1), then we need to extract
      // the page name (which follows the '/').
      
      if (idx != -1) 
        pn = uri.substring(idx+1);

      // Do the mac check
      return processIncomingURL(request, qstring, pn, hmac, getCharSet());
    }
    
    /**
     * The digest must follow "&oas=", so a query that starts with "oas=" fails. E.g.
     * "x=1&oas=D&lovMainCriteria=a" hashes "p.jsp?x=1" and compares against "D".
     */
    static boolean processIncomingURL(javax.servlet.http.HttpServletRequest request, 
                                      String qstring, 
                                      String pn, 
                                      HMAC hmac,
                                      String charSet) throws MalformedURLException
  {

      int idx = qstring.indexOf("&oas=");
      
      if (idx == -1)
      {
          // No oas param, so the MAC check fails
          OAJSPHelper.setRequestAttribute(request, URL_MAC_CHECK, Boolean.FALSE);
          return false;
      }

      // Get oas digest param
      // 2 for '&' and '='

      String oas_digest = qstring.substring
        (idx + ("oas".length() + 2));
      
      // Extract query string without oas param and value.
      String queryStringToBeHashed =  qstring.substring(0, idx);

      /*
       * Does a simple check that we have a param that is in the following 
       * format:  '&lovMainCriteria=' and that it is at the end of the string
       * or that we don't have this at all.  Does not do further validation.
       */
      int offset = 0;
      String lovMainCriteria = null;
      // Only a single trailing "&lovMainCriteria=" param may follow the digest, and it is not
      // hashed. Any other tail fails the check.
      if((offset = oas_digest.indexOf("&")) != -1)
      {
        //save away the rest of the string.
        lovMainCriteria = oas_digest.substring(offset);
        oas_digest = oas_digest.substring(0, offset);
        
        //trap any necessary validation failures.
        if(!lovMainCriteria.startsWith("&lovMainCriteria=") ||
            lovMainCriteria.lastIndexOf("&") != 0)
        {
          OAJSPHelper.setRequestAttribute(request, URL_MAC_CHECK, Boolean.FALSE);
          return false;
        }
      }
      
      // Extract just the page name without any path info
      String pageName =  pn;
      
      /* create the decoded string that will be hashed. 
         the page name will not be encoded */

      String decodedStringToBeHashed = new StringBuffer(pageName.length() +1 + 
                                                        queryStringToBeHashed.length())
        .append(pageName).append('?')
        .append(queryStringToBeHashed).toString();


      // Decoded with no page context and the given charset, to match the outgoing side when it had
      // no context.
      String decoded = OAUrl.decode(null, decodedStringToBeHashed, charSet);   
      
      String decodedString = decoded;

      /* The digest string should match the hmac created on the decoded string */
      
      // MAC Comparison Check
      if(hmac.getHMAC(decodedString, 2).equals(oas_digest))
      {
        OAJSPHelper.setRequestAttribute(request, URL_MAC_CHECK, Boolean.TRUE);
        return true;
      }
      else
      {
          OAJSPHelper.setRequestAttribute(request, URL_MAC_CHECK, Boolean.FALSE);
          return false;
      }
    }
          
  /*
   * Return the character set to be used for query params in MAC operations.
   * It is read once from the ICX_CLIENT_IANA_ENCODING profile, falling back
   * to the file.encoding system property.
   */
   static String getCharSet()
   {
     // The charset is resolved once and cached. Every later call returns mCharSet without reading
     // the profile.
     if (mCharSet != null)
       return mCharSet;

     synchronized (URLMgr.class)
     {
       if (mCharSet != null)
         return mCharSet;

       WebAppsContext webContext = null;
       String cSet = null;
         
       webContext = OAUtility.getWebAppsContext(OAJSPHelper.getDbcName());

       if (webContext == null)
       {
         // mCharSet stays null on this failure, so the next call tries again.
         throw new OAException("Cannot create WebAppsContext object.");
       }

       cSet = webContext.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING");

       if (cSet == null)
         cSet = System.getProperty("file.encoding");

       mCharSet = cSet;

       // The context is freed only after the profile has been read, and it is not reached when the
       // throw above happens.
       webContext.freeWebAppsContext();

       return mCharSet;
    } 
   }
   /**
    * A null value means the charset has not been resolved yet.
    */
   static String mCharSet = null;

   static final String URL_MAC_CHECK = "URL_MAC_CHECK";
   static final String APPS_INCOMING_URL = "APPS_INCOMING_URL";
   static final String FWK_FORWARD_URL = "FWK_FORWARD_URL";

}
