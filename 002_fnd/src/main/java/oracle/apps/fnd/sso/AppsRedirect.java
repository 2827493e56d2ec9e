/*
 * Servlet that redirects the browser to a forgot-password or self-registration page chosen by the
 * action parameter. After getting the apps context and passing the request through
 * SecureHttpRequest.check, it builds the URL by reflectively calling
 * PasswordUtil.generateForgotPwdUrl or RegURLGenerator.generateDefaultURL, both given the SSO
 * login URL. If no URL results, the FND-9930 message is printed and the method returns. Otherwise
 * the redirect is sent after the finally block has released any context this call created.
 */
package oracle.apps.fnd.sso;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.ResourceStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 * Redirects to the forgot password or registration URL chosen by the action parameter
 */
public class AppsRedirect extends HttpServlet
{ public static final String RCS_ID =
  "$Header: AppsRedirect.java 120.5 2010/01/19 20:22:42 dev_b ship $";

public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion("$Header: AppsRedirect.java 120.5 2010/01/19 20:22:42 dev_b ship $",
        "oracle.apps.fnd.sso");
/**
 * Accepted values of the parameter named by ACTION; matching uses equals, so it is exact and
 * case-sensitive.
 */
public static final String FORGOT_PASSWORD = "FORGOT_PASSWORD";
public static final String REGISTER = "REGISTER";
public static final String ACTION = "action";

  public void doPost (HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    doGet(request, response);
  }

  public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {
    response.setHeader("Cache-Control", "no-cache");
    response.setHeader("Pragma", "no-cache");
    response.setDateHeader("Expires", 0 );


    String METHOD = "oracle.apps.fnd.sso.AppsRedirect";

    String url = null;
    // Captured before getAppsContext so that only a context created by this call is released in
    // finally.
    boolean isContextAvail = Utils.isAppsContextAvailable(); //release context at the end of unlimited session context
    boolean isProcedure = false;
    boolean isEvent = false;
    boolean isUnexpected = false;
    AppsLog appsLog = null;

    try
    {
      WebAppsContext context = Utils.getAppsContext();

      appsLog = Utils.getLog(context);

          isEvent = appsLog.isEnabled(METHOD, AppsLog.STATEMENT);
          isProcedure = appsLog.isEnabled(METHOD, AppsLog.PROCEDURE);
          isUnexpected = appsLog.isEnabled(METHOD, AppsLog.EXCEPTION);


        if (isProcedure)
          {
              appsLog.write(METHOD, "BEGIN", AppsLog.STATEMENT);
            }
            if (isEvent)
            {
              appsLog.write(METHOD, "Validaring security", AppsLog.STATEMENT);
            }
        // check returns a different object when it had to strip parameters, and that replacement
        // is used from here on.
        HttpServletRequest fixedRequest = SecureHttpRequest.check(request, context); //Check security check
        if (fixedRequest != request) {
           if (isEvent)
                {
                  appsLog.write(METHOD, " Request wasn't secure. Removing unwanted risky parameters ", AppsLog.STATEMENT);
                }

              request = fixedRequest;
           } else {

            if (fixedRequest == request  &&  isEvent) {
                 appsLog.write(METHOD, " The request is secure  ", AppsLog.STATEMENT);
          }
       }

      String action = request.getParameter(ACTION);
      if (isEvent)
      {
        String msg = "action=" + action;
        appsLog.write(METHOD,  msg, AppsLog.STATEMENT);
      }

      if (FORGOT_PASSWORD.equals(action))
      {
        ResourceStore resourceStore = context.getResourceStore();
        // The localized FND_SSO_LOGIN text is passed as the last argument to the forgot-password
        // generator.
        String fndSSOLogin = new Message("FND", "FND_SSO_LOGIN").getMessageText(resourceStore);
        if (isEvent)
        {
          appsLog.write(METHOD, "fndSSOLogin => "+fndSSOLogin, AppsLog.STATEMENT);
        }

        // The class is looked up by name, so a missing UMX class throws ClassNotFoundException,
        // which the outer catch only logs.
        Object returnObject = Utils.callMethod(
                                    Class.forName("oracle.apps.fnd.umx.password.PasswordUtil"),
                                    "generateForgotPwdUrl", new Object[] { context,
                                                                           SSOManager.getLoginUrl(),
                                                                           SSOManager.getLoginUrl(),
                                                                           fndSSOLogin });
        // A null result from the generator is kept as null so the check below reports it.
        url = (returnObject == null) ? null : (String)returnObject;
        if (isEvent)
        {
          appsLog.write(METHOD, "Forgot Password URL => "+url, AppsLog.STATEMENT);
        }
      }

      else if (REGISTER.equals(action))
      {
        Object returnObject = Utils.callMethod(
                                    Class.forName("oracle.apps.fnd.umx.util.regURL.RegURLGenerator"),
                                    "generateDefaultURL", new Object[] { context,
                                                                         SSOManager.getLoginUrl() });
        url = (returnObject == null) ? null : (String)returnObject;

        if (isEvent)
         {
          appsLog.write(METHOD, "Registeration URL => "+url, AppsLog.STATEMENT);
        }
      }

      // Any other action, or none at all, leaves url null and ends here with the FND-9930 text as
      // the page body.
      if (url == null || url == "") {
         String msg = new Message("FND","FND-9930").getMessageText(context.getResourceStore());
           response.getWriter().println(msg);

           if (isEvent)
         {
           String errormsg = "error:" + msg;
           appsLog.write(METHOD, errormsg, AppsLog.STATEMENT);
         }
           if (isProcedure)
         {
           appsLog.write(METHOD, "END with error", AppsLog.STATEMENT);
         }
         return;
        }
    }
    catch (Exception exception)
    {
      // The exception is logged but not rethrown, and execution continues after the finally block.
      if (isUnexpected)
      {
        appsLog.write(METHOD, exception, AppsLog.EXCEPTION);
      }
    } finally {
      if (!isContextAvail) {
      Utils.releaseAppsContext();
      }
    }

    // the redirect happens after the context has been released
    if (isEvent) appsLog.write(METHOD, "url="+url, AppsLog.STATEMENT);

    if (isProcedure)
    {
      appsLog.write(METHOD, "END", AppsLog.PROCEDURE);
    }

    // Reached only when url was non-empty or an exception was caught, since the empty-URL case
    // returns earlier.
    response.sendRedirect(url);
  }

}
