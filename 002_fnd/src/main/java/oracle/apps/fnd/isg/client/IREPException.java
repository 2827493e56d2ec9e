/*
 * Wraps management-layer failures from the repository client in a checked exception and collects
 * static helpers for repository UI code. The helpers are log writers that go to the anonymous
 * AppsLog and swallow any Exception, a stack-trace formatter capped at 500 characters, and
 * handleException, which turns any Throwable into an OAException for the page. handleException
 * logs the capped trace as a diagnostic, then raises an error only when a known action button was
 * submitted and a warning otherwise.
 */
package oracle.apps.fnd.isg.client;

import java.io.PrintWriter;
import java.io.StringWriter;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.isg.mgmt.common.error.ISGManagementException;
import oracle.apps.fnd.rep.util.IrepUtil;

/**
 * This class is the base exception class for all the IREP related exceptions.
 *
 */
public class IREPException
       extends ISGManagementException
{

    public static final String RCS_ID = "$Header: IREPException.java 120.0.12020000.2 2014/12/11 14:58:20 jdoe noship $";
    public static final String CLASS_NAME = "oracle.apps.fnd.isg.client.IREPException.";


    /**
     * The wrapped failure becomes the superclass cause, which handleException reads for the
     * message shown to the user.
     */
    public IREPException(Throwable rootEx)
    {

        super(rootEx);
    }

    private Exception rootEx = null;

    /**
     * Get the root exception instance.
     *
     * @return the root exception, or this instance when none is set.
     */
    public Exception getRootEx()
    {
        // Resolves nested IREPException roots recursively, so the result is the innermost root
        // that is not an IREPException.
        if (this.rootEx == null)
          return this;
         if (this.rootEx instanceof IREPException)
      {
          return ((IREPException)this.rootEx).getRootEx();
      }
        return this.rootEx;
    }


    /**
     * printStackTrace may be invoked on an instance of a subclass in
     * circumstances where the instance was not constructed with a cause; in
     * this case it just delegates the call to the base class.
     */
    public void printStackTrace()
    {
        super.printStackTrace();
        // The root's trace is printed after this one only when a root is set.
        if (this.rootEx == null)
            return;
        this.getRootEx().printStackTrace();
    }

    /**
     * Writes at STATEMENT level only when that level is enabled; a failure while logging is
     * swallowed so it never interrupts the caller's own flow.
     */
    public static void logStmt(Object obj,String msg)
    {
        AppsLog log =null;
        try
        {
              log = AppsLog.getAnonymousLog() ;

                if (log.isEnabled(AppsLog.STATEMENT))
                {
                    log.write(obj, msg, AppsLog.STATEMENT);
                }

        }
        catch (Exception e1)
        {
        }

    }
    public static void logMsg(Object obj,String msg,int logType)
    {
        AppsLog log =null;
        try
        {
              log = AppsLog.getAnonymousLog() ;

                if (log.isEnabled(logType))
                {
                    log.write(obj, msg, logType);
                }

        }
        catch (Exception e1)
        {
        }

    }
    /**
     * Uses IrepUtil.class as the logged module instead of a caller-supplied object.
     */
    public static void logIrepMsg(String msg)
    {
        AppsLog log =null;
        try
        {
              log = AppsLog.getAnonymousLog() ;

                if (log.isEnabled(AppsLog.STATEMENT))
                {
                    log.write(IrepUtil.class, msg, AppsLog.STATEMENT);
                }

        }
        catch (Exception e1)
        {
        }

    }

    public static String getStackTrace(Throwable aThrowable)
          {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        aThrowable.printStackTrace(printWriter);
            String str = result.getBuffer().toString();
            // Always appends "...", even when nothing was cut: a 120-character trace returns 123
            // characters, and a 900-character one returns 503.
            if (str.length() > 500)
                str = str.substring(0, 500);
            return (str+"...");
        }

    public static void handleException(OAPageContext pageContext,String action,Throwable e)
    {
            // Only a request that submitted one of the twelve named buttons counts as a user
            // action; any other request ends in the generic warning below.
            boolean anyActionsPermitted=false;

            //Change to check if any of the button has been pressed
            if ( pageContext.getParameter("Generate")!=null ||
                 pageContext.getParameter("Regenerate")!=null ||
                pageContext.getParameter("Deploy")!=null ||
                pageContext.getParameter("Redeploy")!=null ||
                pageContext.getParameter("Undeploy")!=null ||
                pageContext.getParameter("RESTDeploy")!=null ||
                pageContext.getParameter("RESTUnDeploy")!=null ||
                pageContext.getParameter("Publish")!=null ||
                pageContext.getParameter("downloadFile")!=null ||
                pageContext.getParameter("Activate")!=null ||
                pageContext.getParameter("Retire")!=null ||
                pageContext.getParameter("Reset")!=null)
            {
                anyActionsPermitted = true;
            }

            if (anyActionsPermitted)
            {
                String exStackTrace = getStackTrace(e);
                if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                {
                    pageContext.writeDiagnostics(CLASS_NAME + "." + "handleException", "Exception Stack Trace " + exStackTrace, OAFwkConstants.EXCEPTION);
                }
                String msg = null;
                // For an IREPException the wrapped cause carries the useful text; other throwables
                // use toString, which also names the exception class.
                if ( e instanceof IREPException)
                  msg = e.getCause().getMessage();
                  else
                  msg = e.toString();

                MessageToken tokens[] = { new MessageToken("EXC_MSG", msg),new MessageToken("ACTION",action)};


                  // A non-empty message is shown as-is; an empty or null one falls back to the FND
                  // message IREP_SOA_PROV_ACC_EXCEP with EXC_MSG and ACTION tokens.
                  if (msg != null && !"".equals(msg))
                    throw new  OAException(msg);
                  else
                    throw new OAException("FND", "IREP_SOA_PROV_ACC_EXCEP",tokens);

            }
            else
            {
                // WARNING severity makes the page show this as a warning rather than an error.
                throw new OAException("FND", "IREP_SOA_UI_WARNING",null, OAException.WARNING, null);
            }
    }
}
