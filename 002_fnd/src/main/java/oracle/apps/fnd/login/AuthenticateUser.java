/*
 * Servlet that signs a user in from a posted username and password, handling GET the same way as
 * POST. It obtains the apps context, screens the request through SecureHttpRequest, and asks
 * SSOUtil whether a locked-down flow applies to the credentials. It then creates either an
 * ordinary apps session or a locked session, and each returns the next URL. The invalid-login
 * count and sign-on audit flag are read back from a ThreadContext seeded with defaults. The URL
 * passes through function-security processing, and the browser is either redirected or shown a
 * failed-logins alert before being sent on.
 */
package oracle.apps.fnd.login;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.ThreadContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.apps.fnd.security.UserPwd;
import oracle.apps.fnd.sso.SecureHttpRequest;
import oracle.apps.fnd.sso.SessionMgr;
import oracle.apps.fnd.sso.Utils;

public class AuthenticateUser extends HttpServlet
{
    public static final String RCS_ID =
      "$Header: AuthenticateUser.java 120.12.12020000.4 2017/05/03 20:17:35 asmith ship $";
    /**
     * Records this class's version header with VersionInfo when the class is initialised.
     */
    public final static boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


   public void doGet(HttpServletRequest req, HttpServletResponse res)
         throws ServletException, IOException
   {
         doPost(req,res);
   }



    public void doPost(HttpServletRequest req, HttpServletResponse res)
         throws ServletException, IOException
    {
      boolean removeFromTLS = false;
      // The writer is used only on the alert path; the redirect path goes through sendRedirect
      // instead.
      PrintWriter pw = res.getWriter();
      WebAppsContext wctx = null;
      AppsLog lg;
      ResourceStore rs = null;
      Connection cqr = null;
      String profNotifSignonAudit = "N";
      String invalidLogins = "0";
      // Create new ThreadContext. This is needed to store some data received
      // from SessionMgr class.
      ThreadContext tc = new ThreadContext();
      // These defaults make the later reads give "0" and "N" when the session step leaves them
      // unchanged; with no entry, String.valueOf would yield "null" and parseInt would throw.
      tc.put(Const.INVALID_LOGINS, invalidLogins);
      tc.put(Const.SIGNON_AUDIT_NOTIFY_PROFILE, profNotifSignonAudit);

      // Both branches fetch the context the same way; the flag records only whether one was
      // already available on entry, and the finally block consults it.
      if ( Utils.isAppsContextAvailable() )
      {
                  wctx = Utils.getAppsContext();
                  removeFromTLS = true;
      }
      else
      {
        wctx = Utils.getAppsContext();
      }


      lg = (AppsLog)wctx.getLog();

      if (lg.isEnabled(AppsLog.PROCEDURE))
      {
             Utils.writeToLog("oracle.apps.fnd.login.AuthenticateUser", "Begin of doPost ", wctx, 2);
      }

      rs = wctx.getResourceStore();



         Utils.setRequestCharacterEncoding(req);

         String forwardUrl = "";

         // All parameters below are read from the request returned by SecureHttpRequest.check
         // rather than from the raw request.
         HttpServletRequest httpServletRequest = (HttpServletRequest)SecureHttpRequest.check(req, wctx);

         String username = httpServletRequest.getParameter("username");
         // A missing username becomes empty and a present one is trimmed; the password below is
         // only defaulted to empty, never trimmed.
         if (null == username) {
            username = "";
         }
         else {
            username = username.trim();
         }

       String password = httpServletRequest.getParameter("password");
       if (null == password) {
            password = "";
       }

       // langCode may stay null; it is used only to choose the language of the alert text.
       String langCode = httpServletRequest.getParameter("langCode");

       String lockedFlow = null;
       String LOCKED_FLOW_NAME = "NO_LOCKED_FLOW"; //default locked flow name.

       try{
           UserPwd up = new UserPwd(username, password);
           forwardUrl = null;

            lockedFlow = oracle.apps.fnd.sso.SSOUtil.isLockedDownFlow(up);
            if (lg.isEnabled(AppsLog.STATEMENT))
            {
              Utils.writeToLog("oracle.apps.fnd.login.AuthenticateUser", "lockedFlow is: "+lockedFlow, wctx, 1);
            }
            // The NO_LOCKED_FLOW marker means an ordinary login; any other value names the locked
            // flow to create a session for.
            if ( lockedFlow.equals(LOCKED_FLOW_NAME) )
            {
               forwardUrl = SessionMgr.createAppsSession(up, httpServletRequest, res);
            }
            else
            {
              forwardUrl = oracle.apps.fnd.sso.SSOUtil.createLockedSession(username, lockedFlow, httpServletRequest, res);
            }


            if (lg.isEnabled(AppsLog.STATEMENT))
            {
              Utils.writeToLog("oracle.apps.fnd.login.AuthenticateUser", "forwardUrlafter session creation: "+forwardUrl, wctx, 1);
            }

           // extract parameters from the thread context
           java.lang.String invldLgnString =
             String.valueOf(tc.get(Const.INVALID_LOGINS));
           java.lang.String prfNfSgnAddString =
            String.valueOf(tc.get(Const.SIGNON_AUDIT_NOTIFY_PROFILE));

           // Log the parameters received from ThreadContext
           if (lg.isEnabled(AppsLog.STATEMENT))
           {
              Utils.writeToLog("oracle.apps.fnd.login.AuthenticateUser",
                "Signon notif attributes: " +
                invldLgnString + " " + prfNfSgnAddString, wctx, 1);
           }

      // The next URL goes through function-security processing with the context's user ID before
      // it is used in either the script or the redirect.
      forwardUrl = oracle.apps.fnd.functionSecurity.RunFunctionUtil.processRequestURL(forwardUrl, wctx.getUserId(), wctx);

      // Construct the javascript program string to be executed in the client's browser
      int invldLgnCnt = (Integer.parseInt(invldLgnString));
      // All three conditions must hold. For example, a count of 3 with profile "Y" and no
      // nojavascript parameter shows the alert, while a count of 0, profile "N" or a nojavascript
      // parameter goes straight to the redirect.
      if ((invldLgnCnt > 0)
            && ("Y".equals(prfNfSgnAddString))
            && (httpServletRequest.getParameter("nojavascript") == null)) {
           if (lg.isEnabled(AppsLog.STATEMENT)) {
              Utils.writeToLog("oracle.apps.fnd.login.AuthenticateUser",
                 "Raise signon notification alert. Invalid logins: "
                     + invldLgnString, wctx, 1);
           }

           Message msg = new Message("FND", "SECURITY-UNSUCCESSFUL LOGINS");
           msg.setToken("NUMBER", invldLgnString, false);
           String alertMsg = msg.getMessageText(rs, langCode);

           if (lg.isEnabled(AppsLog.STATEMENT))
           {
             Utils.writeToLog("oracle.apps.fnd.login.AuthenticateUser", "Should raise signon notification alert: "+alertMsg, wctx, 1);
           }

           // Both values sit inside single-quoted JavaScript strings, hence jsEncode; after the
           // alert is dismissed the script navigates to forwardUrl.
           pw.println("<script>\n" +
                     "alert('" + HTMLUtil.jsEncode(alertMsg) + "');\n" +
                     "location='" + HTMLUtil.jsEncode(forwardUrl) +"';\n" + "</script>");

           if (lg.isEnabled(AppsLog.STATEMENT))
           {
             Utils.writeToLog("oracle.apps.fnd.login.AuthenticateUser", "After raise signon notification alert. ", wctx, 1);
           }

         }
        else {
          if ( lg.isEnabled(AppsLog.STATEMENT) )
          {
              Utils.writeToLog("oracle.apps.fnd.login.AuthenticateUser", "Not raising alert...simply redirect: " +forwardUrl, wctx, 1 );
          }

           // This path writes nothing to pw.
           res.sendRedirect(forwardUrl);
        }


        if ( lg.isEnabled(AppsLog.STATEMENT) )
        {
           Utils.writeToLog("oracle.apps.fnd.login.AuthenticateUser", "forwardUrl after Runfunction check: "+forwardUrl, wctx, 1 );
        }
      }
      catch( Exception e )
      {
        try {
          cqr.rollback();
        }
        catch ( Exception et ) {
             if (lg.isEnabled(AppsLog.EXCEPTION) ) {
               Utils.writeToLog("oracle.apps.fnd.login.AutheticateUser", "Exception in closing connection:"+et.toString(), wctx, 4 );
             }
        }

        if (lg.isEnabled(AppsLog.EXCEPTION) ) {
               Utils.writeToLog("oracle.apps.fnd.login.AuthenticateUser", "Exception in creating apps session:"+e.toString(), wctx, 4);
         }

            // Every failure in the block, including a non-numeric invalid-login count, reaches the
            // container as a ServletException carrying the formatted stack trace.
            throw new ServletException(Utils.getExceptionStackTrace(e));
       }
      finally
      {
         // Logs the final URL, then releases the apps context only when none was available on
         // entry.
         if (lg.isEnabled(AppsLog.STATEMENT) ) {
          Utils.writeToLog("oracle.apps.fnd.login.AuthenticateUser",
            "end of doPost, forwardUrl is: " + forwardUrl,
            wctx, 1);
         }

        // remove appsContext from thread local storage
            if (!removeFromTLS )
        Utils.releaseAppsContext();


      }
   }
}
