package oracle.apps.fnd.functionSecurity;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.URLTools;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.security.AolSecurity;
import oracle.apps.fnd.util.URLEncoder;

/**
 * The <code>RunFunctionUtil</code> class is used to relieve some chores
 * when using HTML Applications to redirect to an Apps Function to occur.
 * This class performs the following:
 *
 * <BR> <BR>Helper method <code>createRFContextParam</code>, which creates
 *          an encrypted string containing Function, Resp, SecurityGroup parameters
 *          which can then be used for navigation to a new Apps Function.
 *
 * <BR> <BR>Another helper method <code>processRequestURL</code>, which parses
 *          a URL String to find if it is a redirection URL (i.e. pointing to RF.jsp)
 *          and changes the URL pointing to the jServlet agent specified by the Resp
 *          parameter within the URL, to just the HTML agent instead.
 *
 * <BR> <BR>Classes that use these static utilities do not have to sub-class this
 *          class upon using it.
 *
 * <BR> <BR>In other chores this class also provides another utility method <code>getRFContext</code>
 *          to verify an RF.jsp call within the HTML Application and return the redirection
 *          Function, Resp, SecurityGroup values.
 */
public class RunFunctionUtil
{
    /**
     * CVS ID string.  This is used by ident and other utilities to define and version.
     */  
    public static final String  RCS_ID = "$Header: RunFunctionUtil.java 120.3.12020000.3 2020/08/14 05:56:00 dvance ship $";
    
    /**
     * RCS ID recorded
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
                                                      (RCS_ID, "oracle.apps.fnd.functionSecurity");

    // RF_CONTEXT name.
    // * Within HTML based applications, this parameter name may be used to parse out
    // * the requested Function to be executed as a String constant that contains
    // * VALUES for below constants:

    // (1) Function ID,
    // (2) Responsibility Application ID,
    // (3) Responsibility ID, and
    // (4) Security Group ID.
    static String RF_CONTEXT= "rfctx";
    
    /**
     * createRFContextParam joins the four IDs with this delimiter and getRFContext splits on it,
     * so both sides must keep the same delimiter and the same field order.
     */
    private static String RF_CONTEXT_DELIMITER = "*";

    /**
     * Returns the agent to the context specific Servlet Agent.
     * @param profiles profiles
     * @param userId The User ID to give proper context for selecting actual
     * Servlet Agent to use.
     * @param respApplId The Responsibility Application ID used for context.
     * @param respId The Responsibility ID used for context.
     * @return null if APPS_SERVLET_AGENT profile not set.
     */
    public static String getServletAgent( ProfileStore profiles
                                        , String userId
                                        , String respApplId
                                        , String respId
                                        )
    {
      String servletAgent = profiles.getSpecificProfile("APPS_SERVLET_AGENT"
                                                       , userId, respApplId, respId);
      
      // Ensure the APPS_SERVLET_AGENT is not null and ends with a "/",
      // otherwise return the servletAgent as-is.
      if (servletAgent != null && !servletAgent.endsWith("/"))
      {
          servletAgent += "/";
      }
      return servletAgent;
    }

    /**
     * Returns the agent to the context specific JSP Agent, which is found from the Servlet Agent.
     * @param profiles AolProfileStore
     * @param userId The User ID to give proper context for selecting actual
     * Servlet Agent to use.
     * @param respApplId The Responsibility Application ID used for context.
     * @param respId The Responsibility ID used for context.
     * @return null if APPS_SERVLET_AGENT profile not set.
     */
    public static String getJSPAgent( ProfileStore profiles
                                    , String userId
                                    , String respApplId
                                    , String respId
                                    )
    {
      String servletAgent = getServletAgent( profiles
                                           , userId
                                           , respApplId
                                           , respId
                                           );

      String jspAgent;
      if (servletAgent == null)
      {
        jspAgent = null;
      }
      else
      {
        int offset = servletAgent.indexOf("//");
        int slash = servletAgent.indexOf("/", offset + 2);
        jspAgent = servletAgent.substring(0, slash) + "/OA_HTML/";
      }

      return jspAgent;
    }

    /**
     * Helper within RunFunctionUtil to encrypt parameters for transfer.
     * @param databaseId The Database Instance ID.
     * @param password The value to be encrypted.
     */
    static String encryptParam(String databaseId, String password) throws Exception
    {
        AolSecurity aolsecurity = new AolSecurity();
        return aolsecurity.URLEncrypt(databaseId, password);
    }

    /**
     * Helper within RunFunctionUtil to decrypt parameters for transfer.
     * @param databaseId The Database Instance ID.
     * @param password The encrypted value to be decrypted.
     */
    static String decryptParam(String databaseId, String password) throws Exception
    {
        AolSecurity aolsecurity = new AolSecurity();
        
        return aolsecurity.URLDecrypt(databaseId, password);
    }

    /**
     * This method is used for the purpose of creating a specific Parameter
     * name for navigation.
     * @param fnd The <code>Function</code> object to be navigated to next.
     * @param resp The <code>Resp</code> object which defines responsibility at navigation.
     * @param sg The <code>SecurityGroup</code> object which defines security group at navigation.
     * @param appsContext The <code>AolApps Context</code> used for a database ID in encryption.
     * @return The HTML String returned creates parameter named <code>RF_CONTEXT</code>, to be
     * used on a URL call to <code>RF.jsp</code>, or null if encryption fails.
     */
    static String createRFContextParam( Function fnd, Resp resp, SecurityGroup sg
                                      , AppsContext appsContext
                                      )
    {
        long functionID = fnd.getFunctionID();
        // -1 means no responsibility and 0 means no security group. getRFContext skips the
        // responsibility lookup only when both resp IDs are -1, but it always looks up the
        // security group, so ID 0 must resolve.
        long respID     = (resp != null)? resp.getRespID()     : -1;
        long respApplID = (resp != null)? resp.getRespApplID() : -1;
        long secGroupID = (sg != null)? sg.getSecurityGroupID() : 0;
        // Plain text before encryption is functionID*respApplID*respID*secGroupID, e.g.
        // "1234*-1*-1*0" for a function with no responsibility. The capacity is only the starting
        // size.
        StringBuffer expandRFContext = new StringBuffer(20);
        expandRFContext.append(functionID).append(RF_CONTEXT_DELIMITER)
                       .append(respApplID).append(RF_CONTEXT_DELIMITER)
                       .append(respID)    .append(RF_CONTEXT_DELIMITER)
                       .append(secGroupID);

        String databaseId = appsContext.getDatabaseId();
        String tempParamValue = "";

        try
        {
          tempParamValue = encryptParam(databaseId, expandRFContext.toString());
        }
        catch (Exception ex)
        {
          AppsLog log = appsContext.getAppsLog();
          if (log != null && log.isEnabled(AppsLog.EXCEPTION))
          {
            log.write(appsContext, ex, AppsLog.EXCEPTION);
          }
          // A null return means the parameter could not be built; the failure is only logged.
          return null;
        }

        // Produces "rfctx=<encrypted value>"; the capacity is only an initial size.
        StringBuffer tempParam = new StringBuffer(RF_CONTEXT.length() + 21);
        tempParam.append(RF_CONTEXT); tempParam.append("="); tempParam.append(tempParamValue);

        return tempParam.toString();
    }

    /**
     * This method is used for the purpose of validating the navigation.
     * This returns VALUES for below constants:
     * <BR> <BR> (1) Function object to be navigated to,
     * <BR> <BR> (2) Responsibility object to be used at navigation,
     * <BR> <BR> (3) SecurityGroup object to be used at navigation.
     * @param pReq The HTML Application Request that has <code>RF_CONTEXT</code> to return function.
     * @param pRes The HTML Application Response that has <code>RF_CONTEXT</code> to return function.
     * @param appsContext The <code>AolApps Context</code> used for a database ID in decryption.
     * @return The <code>Object[]</code> that has following values:
     * <BR> <BR> (1) Function object to be navigated to,
     * <BR> <BR> (2) Responsibility object to be used at navigation,
     * <BR> <BR> (3) SecurityGroup object to be used at navigation.
     */
    public static Object[] getRFContext( HttpServletRequest pReq
                                       , HttpServletResponse pRes
                                       , AppsContext appsContext
                                       )
    {
      try
      {
        // A missing parameter returns null without a redirect, unlike the invalid-ID cases below.
        String encodedParam = pReq.getParameter(RF_CONTEXT);
        if (encodedParam == null)
        {
          return null;
        }

        String databaseId = appsContext.getDatabaseId();
        String expandedRFContext = decryptParam(databaseId,encodedParam);

        StringTokenizer tokens = new StringTokenizer( expandedRFContext
                                                    , RF_CONTEXT_DELIMITER );

        // Token order must match createRFContextParam. Fewer than four tokens or a non-numeric
        // token throws; the catch below only logs it and sends no redirect.
        long functionID = Integer.parseInt(tokens.nextToken());
        long respApplID = Integer.parseInt(tokens.nextToken());
        long respID     = Integer.parseInt(tokens.nextToken());
        long secGroupID = Integer.parseInt(tokens.nextToken());

        appsContext.getUserId();
        FunctionSecurity fndSecurity = new FunctionSecurity(appsContext);
        fndSecurity.getUser(appsContext.getUserId());

        Function fnd = fndSecurity.getFunction(functionID);

        if (fnd == null)
        {
          // bad input Function ID
          Message mesg = new Message("FND", "VALUE_INVALID");
          mesg.setToken("VALUE","FUNCTION_ID" + "=" + functionID, false);
          redirectErrorPage(pRes, appsContext, mesg);
          return null;
        }

        Resp resp = null;
        // Both IDs -1 is the "no responsibility" marker written by createRFContextParam; any other
        // pair must resolve to a Resp.
        if ((respID != -1) || (respApplID != -1))
        {
          resp = fndSecurity.getResp(respID, respApplID);

          if (resp == null)
          {
            // bad input Responsibility ID
            Message mesg = new Message("FND", "VALUE_INVALID");
            mesg.setToken("VALUE"
                         ,"RESP_ID" + "=" + respID + "/" + "RESP_APPL_ID" + "=" + respApplID
                         , false
                         );
            redirectErrorPage(pRes, appsContext, mesg);
            return null;
          }
        }

        // Looked up even for 0, so a null result here rejects the request.
        SecurityGroup sg = fndSecurity.getSecurityGroup(secGroupID);

        if (sg == null)
        {
          // bad input Security Group ID
          Message mesg = new Message("FND", "VALUE_INVALID");
          mesg.setToken("VALUE","SECURITY_GROUP_ID" + "=" + secGroupID, false);
          redirectErrorPage(pRes, appsContext, mesg);
          return null;
        }

        // validateRFContext reads these slots by index, so the order Function, Resp, SecurityGroup
        // is fixed. Only slot 1 may be null.
        Object[] rfContext = new Object[3];
        rfContext[0] = fnd;
        rfContext[1] = resp;
        rfContext[2] = sg;

        return rfContext;
      }
      catch (Exception ex)
      {
        AppsLog log = appsContext.getAppsLog();
        if (log != null && log.isEnabled(AppsLog.EXCEPTION))
        {
          log.write(appsContext, ex, AppsLog.EXCEPTION);
        }
        return null;
      }
    }

    /**
     * This method is used to redirect navigation based on context, which is either
     * <BR> <BR> (1) Fall through (Function object already processed)
     * <BR> <BR> (2) Function object to be used, so validation is needed,
     * <BR> <BR> (3) Responsibility to be used at navigation,
     * <BR> <BR> (4) SecurityGroup to be used at navigation.
     * @param request The HTML Application Request that has <code>RF_CONTEXT</code> to return function.
     * @param response The HTML Application Response that has <code>RF_CONTEXT</code> to return function.
     * @param appsContext The <code>AolApps Context</code> used for validation.
     * @return true if on a valid path
     * <BR> <BR> Note: In case the current HTTP call with request, response is invalid,
     *          this validation method attempts a redirect before returning false.
     */
    public static boolean validateRFContext( HttpServletRequest request
                                           , HttpServletResponse response
                                           , WebAppsContext appsContext
                                           )
    {
      // A request attribute can only be set by server-side code, never by the query string. A
      // non-null value marks this request as already checked.
      if ((String)request.getAttribute(RF_CONTEXT) != null)
      {
          // fall through case, security already done
          return true;
      }

      // when MAC checking is enabled, the request URL must pass the secure URL check.
      if (RunFunction.isMacEnabled(appsContext) && !URLTools.verifySecureURL(request, appsContext))
      {
        redirectErrorPage( response
                         , appsContext
                         , new Message("FND", "FND_SECURITY_CHECK_FAILED")
                         );
        return false;
      }

      Object[] rfContext = getRFContext(request, response, appsContext);

      // getRFContext has already redirected for unknown IDs, but not for a missing or
      // undecryptable parameter.
      if (rfContext == null)
      {
        return false;
      }

      // Got Function, Resp, SecGroup at this point, so check security and redirect
      // further if necessary
      FunctionSecurity fndSecurity = new FunctionSecurity(appsContext);
      // rfContext[2] is never null here, because getRFContext rejects a missing security group.
      Function fnd = (Function) rfContext[0];
      Resp resp = (Resp) rfContext[1];
      SecurityGroup sg = (SecurityGroup) rfContext[2];

      int userID = appsContext.getUserId();
      User user = fndSecurity.getUser(userID);

      if (!fndSecurity.testFunction(fnd, user, resp, sg))
      {
        Message mesg;

        if (resp != null)
        {
          mesg = new Message("FND", "FND_FUNC_RESP_NOT_AUTH");
          mesg.setToken("FUNCNAME", fnd.getUserFunctionName(), false);
          mesg.setToken("RESPNAME", resp.getRespName(), false);
        }
        else
        {
          mesg = new Message("FND", "FND_FUNC_NOT_AUTH");
          mesg.setToken("FUNCNAME", fnd.getUserFunctionName(), false);
        }

        redirectErrorPage(response, appsContext, mesg);
        return false;
      }

      // We need to set the context.
      Connection connection = appsContext.getJDBCConnection();

      // The long IDs are narrowed to int. A null Resp is passed as -1/-1, the same marker used in
      // the rfctx value.
      appsContext.setSecurityContext( (int)fnd.getFunctionID()
                                    , userID
                                    , ((resp != null) ? (int)resp.getRespID() : -1)
                                    , ((resp != null) ? (int)resp.getRespApplID() : -1)
                                    , (int)sg.getSecurityGroupID()
                                    , -1
                                    , connection
                                    );

      return true;
    }

    /**
     * Private method used to redirect a page to an error page for failure in security.
     */
    private static void redirectErrorPage( HttpServletResponse response
                                         , AppsContext appsContext
                                         , Message mesg
                                         )
    {
        try
        {
          String msgText = mesg.getMessageText(appsContext.getResourceStore());
          // No user or responsibility IDs are given, so the agent is looked up without that
          // context.
          String jspAgent = getJSPAgent(appsContext.getProfileStore(), null, null, null);

          String redirectPage = jspAgent + "jsp/fnd/fnderror.jsp?text=" + URLEncoder.encode(msgText);
          // Any failure here is only logged, so the response may be left without a redirect;
          // callers return false or null either way.
          response.sendRedirect(URLTools.generateSecureErrUrl(redirectPage, null));
        }
        catch (Exception ex)
        {
          
          AppsLog log = appsContext.getAppsLog();
          if (log != null && log.isEnabled(AppsLog.EXCEPTION))
          {
            log.write(appsContext, ex, AppsLog.EXCEPTION);
          }
        }
    }

    /**
     * This method is used for the purpose of processing a request within content
     * to see if it is an RF.jsp redirection and if so, then change the URL path
     * to use a JSP Agent (instead of Servlet Agent).
     * @param requestURL The String for a URL to be used at SSWA redirection.
     * @param userID Used for finding Servlet Agent based on context.
     * @param appsContext The <code>AolApps Context</code> used for profile values at runtime.
     * @return The String to be used at requesting a URL
     * (in case the parsed requestURL is a redirection for RF.jsp).
     */
    public static String processRequestURL( String requestURL
                                          , long userID
                                          , WebAppsContext appsContext
                                          )
    {
      String new_url = null;
      URL url = null;

      try
      {
        url = new URL(requestURL);
      }
      catch (MalformedURLException ex)
      {
        // Given a URL that can't be re-processed, best to leave as-is.
        return requestURL;
      }

      // getFile returns the path plus the query string but not the "#" fragment, so the fragment
      // is dropped from a rebuilt URL.
      String filename = url.getFile();

      // For RF.jsp requests, rebuild the URL on the JSP agent selected by the
      // user and the resp_appl_id / resp_id found in the query string.

      if (filename.startsWith("/OA_HTML/RF.jsp"))
      {
        // Below are changed based on resp context.
        String userID_str = String.valueOf(userID);
        // The "&" in the prefix means a parameter placed directly after "?" is not found and gives
        // null.
        String respApplID_str = getParameter("&resp_appl_id=", filename);
        String respID_str = getParameter("&resp_id=", filename);
        String jsp_agent = getJSPAgent( appsContext.getProfileStore()
                                      , userID_str
                                      , respApplID_str
                                      , respID_str
                                      );

        // strip the leading "/OA_HTML/"
        String fn = filename.substring(9);

        // Example: ".../OA_HTML/RF.jsp?function_id=1&resp_id=2" becomes jsp_agent +
        // "RF.jsp?function_id=1&resp_id=2".
        new_url = jsp_agent + fn;
      }
      else
      {
        new_url = requestURL;
      }

      return new_url;
    }

    /**
     * Used within RunFunctionUtil to get the value following the given
     * parameter prefix in a query string, or null if it is absent.
     */
    private static String getParameter( String param
                                      , String queryString
                                      )
    {
      int pl = param.length();
      // Example: with param "&resp_id=" and "...&resp_id=20420&x=1", the result is "20420".
      // "&resp_id=" does not match inside "&resp_appl_id=". The value is not URL-decoded, and
      // "&resp_id=&x" gives "".
      int i = queryString.indexOf(param);

      if (i != -1)
      {
        int j = queryString.indexOf("&", i + pl);

        if (j == -1)
        {
          return queryString.substring(i + pl);
        }

        return queryString.substring(i + pl, j);
      }

      return null;
    }

    /**
     * Use this method for the purpose of finding out if a responsibility is applicable for this
     * user based on given Resp and SG parameters.  If it is not, then do NOT use this responsibility.
     * @param appsContext The <code>AolApps Context</code> used for context variables.
     * @param resp The <code>Resp</code> object to be tested for availability for user.
     * @param sg The <code>security group</code> context needed (if needed) otherwise null.
     * @return true - If proxied responsibility (no need to use SG)
     * and if not to be proxied, then the passed SG has authorization for Resp.
     */
    public static boolean isRespAvailable( AppsContext appsContext
                                         , Resp resp
                                         , SecurityGroup sg
                                         )
    {
      // No resp selected, so there is nothing to check.
      if (resp == null)
      {
        return true;
      }

      // Find user's responsibilites, make sure user still has responsibility
      // authority still.
      long respID = resp.getRespID();
      long respApplID = resp.getRespApplID();
      // 0 stands for "no security group" both when sg is null and when its ID is 0.
      long secGpID = 0;

      if (sg != null)
      {
        secGpID = sg.getSecurityGroupID();
      }

      FunctionSecurity fndSecurity = new FunctionSecurity(appsContext);
      User user = fndSecurity.getUser(appsContext.getUserId());
      UserResp[] userResps = user.getUserRespArray();

      // The first active, trusted, proxy-allowed row for this resp that passes the security group
      // test returns true.
      for (int i=0; i<userResps.length; ++i)
      {
        UserResp userResp = userResps[i];

        if ( (userResp.getRespID() == respID)
             && (userResp.getRespApplID() == respApplID)
             && userResp.isActive()
             && fndSecurity.checkRespTrustLevel(respID, respApplID)
             && fndSecurity.isProxyResp(respID, respApplID, secGpID)
           )
        {
           if (secGpID == 0)
           {
             // As the resp in use is proxied and the SG Available, then this
             // work ok.
             return true;
           }
           else
           {
            long respSecGpID = userResp.getSecurityGroupID();

            // A non-zero security group must equal the group on this user's resp row.
            if (respSecGpID == secGpID)
           {
             // Here in case non proxy case, and SG applicable, then go.
             return true;
           }
          }
       }
      }

      // At any case other than true being specified, return false.
      return false;
    }
}
