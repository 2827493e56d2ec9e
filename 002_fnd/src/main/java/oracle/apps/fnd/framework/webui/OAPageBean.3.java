package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;
import java.util.Vector;
import oracle.adf.mds.adapters.FileConstants;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;

public class OAPageBean implements OAWebBeanConstants, FileConstants
{
    private OAPageContextImpl mPageContext;

    /**
     * Decides whether a redirect may go ahead, given the recorded messaging level and which
     * message kinds are flagged "Y". A false result removes the level, so the next call returns
     * true.
     */
    private boolean okayToRedirect()
    {
        String protectFromDoubleSubmission =
            (String)mPageContext.getSessionValue("_messagingLevelForRedirectURL");
        String errorsExist = (String)mPageContext.getSessionValue("_errorsExist");
        String warningsExist = (String)mPageContext.getSessionValue("_warningsExist");
        String confirmationsExist = (String)mPageContext.getSessionValue("_confirmationsExist");
        String informationExist = (String)mPageContext.getSessionValue("_informationExist");
        // no messaging level was recorded, so redirecting is fine.
        if (protectFromDoubleSubmission == null)
        {
            return true;
        }

        // A level that is not a numeric string throws NumberFormatException here.
        byte maxSeverityL = Byte.valueOf(protectFromDoubleSubmission).byteValue();

        // No message flags are set, so the level is consumed and the redirect proceeds.
        if (protectFromDoubleSubmission != null && (errorsExist == null) &&
            (warningsExist == null) && (confirmationsExist == null) &&
            (informationExist == null))
        {
            mPageContext.removeSessionValue("_messagingLevelForRedirectURL");
            return true;
        }

        // At level 0 only errors block the redirect. Any warning, confirmation or information
        // flags stay in the session.
        if (   maxSeverityL == 0
            && "Y".equals(errorsExist)
           )
        {
            mPageContext.removeSessionValue("_errorsExist");
            mPageContext.removeSessionValue(
                            "_messagingLevelForRedirectURL");

            return false;
        }
        else if (   maxSeverityL == 1
                 && ("Y".equals(warningsExist) || "Y".equals(errorsExist))
                )
        {
                // At level 1 warnings or errors block the redirect. The confirmation and
                // information flags are kept.
                mPageContext.removeSessionValue("_errorsExist");
                mPageContext.removeSessionValue("_warningsExist");
                mPageContext.removeSessionValue(
                                "_messagingLevelForRedirectURL");

                return false;
        }
        else if (   (maxSeverityL == 3
                     || maxSeverityL == 2
                    )
                 &&
                 (   "Y".equals(confirmationsExist)
                  || "Y".equals(informationExist)
                  || "Y".equals(warningsExist)
                  || "Y".equals(errorsExist)
                 )
                )
        {

            // At levels 2 and 3 any flagged message kind blocks the redirect, and all four flags
            // are cleared.
            mPageContext.removeSessionValue("_errorsExist");
            mPageContext.removeSessionValue("_warningsExist");
            mPageContext.removeSessionValue("_confirmationsExist");
            mPageContext.removeSessionValue("_informationExist");
            mPageContext.removeSessionValue(
                            "_messagingLevelForRedirectURL");
            return false;
        }
        else
        {
            // Other levels, or a level with no matching flag, keep the level and the flags in the
            // session.
            return true;
        }
    }


    private String createURL(String url)
    {
        return (new OAUrl(url)).createURL(mPageContext);
    }

    private void registerDeveloperExceptions()
    {
        // pull out the developer exceptions from the OADBTransactionImpl and
        // pop them into dialog messages.
        // Return immediately if we are not in dev mode.
        if (!mPageContext.isDeveloperMode())
        {
            return;
        }
        OADBTransactionImpl txn =
            (OADBTransactionImpl)mPageContext.getRootApplicationModule().getOADBTransaction();

        Vector bean2AppExceptions = txn.getDeveloperExceptions();

        // check to see if there are any SESSION Transient exceptions for the developers.
        Vector sessionExceptions =
            (Vector)mPageContext.getTransientSessionValue("_developerExceptions");

        // Session exceptions are posted before transaction exceptions. Each list is removed after
        // posting, so its messages are shown only once.
        if (sessionExceptions != null)
        {
            for(Enumeration exLoop = sessionExceptions.elements();exLoop.hasMoreElements();)
                      {
                // Every element must be an OAException, or the cast throws ClassCastException.
                mPageContext.putDialogMessage((OAException)exLoop.nextElement());
            }
            mPageContext.removeTransientSessionValue("_developerExceptions");
        }


        if (bean2AppExceptions != null)
        {

            for(Enumeration exLoop = bean2AppExceptions.elements();exLoop.hasMoreElements();)
                                 {
                mPageContext.putDialogMessage((OAException)exLoop.nextElement());
            }
            txn.removeDeveloperExceptions();
        }
    }

}
