/*
 * Fetches a notification's HTML body over HTTP or HTTPS as a diagnostic and logs what came back.
 * httpTest reads its settings from a Properties object and enables SSL through
 * setHttpsProtocolHandler when https is asked for. It takes the URL from the "url" property, or
 * else asks the database for it through getFrameworkUrl, and releases the JDBC connection before
 * the slow network work. It then drives URLMIMEContent to download and parse the page, and logs
 * the character count, the resource count, the elapsed time and a table of resources. Exceptions
 * raised inside its try block are caught and logged together with the stage that was reached.
 */
package oracle.apps.fnd.wf.mailer;

import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.wf.common.HTMLResource;
import oracle.apps.fnd.wf.common.WebSession;
import oracle.apps.fnd.wf.common.WorkflowContext;
import oracle.jdbc.OracleCallableStatement;

public class HTTPUtils {

    public static final String RCS_ID="$Header: HTTPUtils.java 120.0 2010/03/19 15:13:43 jdoe noship $";
    public static final boolean RCS_ID_RECORD =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.mailer");

    /**
     * Prefix for the METHOD_NAME strings that tag each log entry.
     */
    private static final String CLASS_PREFIX = HTTPUtils.class.getName()+".";

    private HTTPUtils()
    {
    }

    static boolean validateWebSession(int applUserId, int respId, int appId)
    {
        return WebSession.validateConnection(applUserId, respId, appId);
    }

    public static void httpTest(WorkflowContext pContext, Logger pLogger, Properties pProps)
    {
        final String METHOD_NAME = CLASS_PREFIX + "httpTest(WorkflowContext, Logger, Properties)";

        String sNid = pProps.getProperty("nid");
        String sURL = pProps.getProperty("url");
        // Defaults apply only when a property is absent. A non-numeric value throws
        // NumberFormatException here, before the try block, so the catch below never logs it.
        int applUserId = Integer.parseInt(pProps.getProperty("appuser", "0"));
        int respId = Integer.parseInt(pProps.getProperty("appresp", "20420"));
        int appId = Integer.parseInt(pProps.getProperty("appid", "1"));
        int timeOut = Integer.parseInt(pProps.getProperty("urltimeout", "30"));
        String sProtocol = pProps.getProperty("htp", "http");

        // Names the step in progress so the catch block can report where a failure happened.
        String sStage = null;
        int notifId=0;
        URL oURL=null;

        try
        {
            // Convert the the strings to numbers
            sStage="Setting up properties";

            // With no nid, notifId stays 0, and it is used only if url is also missing.
            if (sNid != null)
                notifId = Integer.parseInt(sNid);

            // set the protocol to be used, default is http.
            if (sProtocol.equals("http"))
              sProtocol = "http://xx";
            else if (sProtocol.equals("https"))
              sProtocol = "https://xx";
            setHttpsProtocolHandler(sProtocol);

            sStage="Getting URL";

            if (sURL == null) {
              // An explicit url property takes precedence over the database lookup.
              sURL = getFrameworkUrl(pContext.getJDBCConnection(), notifId);
            }
            // A missing or empty URL releases the connection and then ends the whole JVM with
            // status 1, so this path suits only a standalone run.
            if ((sURL == null) || (sURL.length() <= 0)) {
               pLogger.write(METHOD_NAME, "Property url is null or blank\n\n" + MailerUtils.usage(), Logger.EXCEPTION);
               pContext.releaseJDBCConnection();
               System.exit(1);
            }
            pLogger.write(METHOD_NAME, "URL {" + sURL + "}", Logger.EXCEPTION);
            oURL = new URL(sURL);

            if (oURL == null)
            {
               pLogger.write(METHOD_NAME, "Property url is null\n\n" + MailerUtils.usage(), Logger.EXCEPTION);
               pContext.releaseJDBCConnection();
               System.exit(1);
            }
            // Clean up resources
            pContext.releaseJDBCConnection();

            sStage = "Setting up the Parser";

            URLMIMEContent oParser = new URLMIMEContent(pLogger, applUserId, respId, appId);

            sStage = "Setting up the parser";
            // Images are gathered as attached resources, while stylesheets are neither attached
            // nor applied.
            oParser.setImagesAttached(true);
            oParser.setStylesheetAttached(false);
            oParser.setStylesheetEnabled(false);

            sStage = "Parsing the HTML stream";
            oParser.reset();

            // The timing covers only the parse call, which includes connecting and downloading.
            long startTime = System.currentTimeMillis();
            oParser.parse("fwk", "AMERICAN", "AMERICA", oURL, timeOut, "Mozilla/4.76");
            long endTime =  System.currentTimeMillis();
            sStage = "Getting the results of the parsing";
            String sErrorResult = null;

            // If either error field is set, the run counts as failed and the failure reason
            // replaces the success summary.
            if ((oParser.getError() != null) || (oParser.getErrorDetail() != null))
                sErrorResult = oParser.getFailureReason().toString();

            int charCnt = oParser.getDocContent().length();

            HashMap oRes = oParser.getResources();
            int totalRes = oRes.size();
            Iterator iter;
            StringBuffer sBuff = new StringBuffer("\n");

            // Elapsed milliseconds become seconds. For example, 2500 ms gives 2.5 and the plural
            // "seconds", while exactly 1000 ms gives 1.0 and the singular "second".
            float totalTimeSeconds = (endTime - startTime)/(float)1000.0;

            String sTimeStr = " second";
            if (totalTimeSeconds != 1.0)
               sTimeStr += "s";

            if (sErrorResult == null)
            {
                sBuff.append("Connection to application server was successful and retrieved \n"
                            + charCnt
                            + " characters"
                            + " plus "
                            + totalRes
                            + " referenced objects.\n"
                            + " Time taken to establish the connection and\n obtain the content was "
                            + totalTimeSeconds
                            + sTimeStr
                            + "\n");

                pLogger.write(METHOD_NAME, sBuff.toString(), Logger.EXCEPTION);
            }
            else
                pLogger.write(METHOD_NAME,
                              "Connection to application server failed and \nreturned the following details\n" + sErrorResult + "\n\n",
                              Logger.EXCEPTION);

            // The resource table is logged whether or not the parse succeeded.
            iter = oRes.values().iterator();
            // Empties the buffer so the summary text is not logged a second time.
            sBuff.delete(0, sBuff.length());
            sBuff.append("\nContent ID\tFile name and Content Type\n");
            sBuff.append("==========\t==========================\n");

            while (iter.hasNext())
            {
                HTMLResource res = (HTMLResource)iter.next();
                sBuff.append(" " + res.getIdName() + "\t" + res.getFilename() + " " + res.getContentType() + "\n");
            }
            pLogger.write(METHOD_NAME, sBuff.toString(), Logger.EXCEPTION);
        }
        catch (Exception ex)
        {
            // Includes the stage, nid and url along with the stack trace, so a failed run can be
            // traced back to its input.
            pLogger.write(METHOD_NAME,
                          "There was a problem encountered during {"
                          + sStage + "} for notification/url {" + sNid
                          + "} {" + sURL + "}. "
                          + "Caused by:\n" + ex.toString()
                          + "\nStack Trace\n" + MailerUtils.getStackTrace(ex),
                          Logger.ERROR);
        }
    }
    /**
     * Runs the PL/SQL function WF_NOTIFICATION.getFwkBodyUrl for the notification with content
     * type text/html and returns its VARCHAR result, registered with a size of 2000. The result
     * may be null. Only the statement is closed; the caller keeps ownership of the connection.
     */
    public static String getFrameworkUrl(Connection pConn, int notifId) throws Exception
    {
       OracleCallableStatement call = null;

       try
       {
            // Create the CallableStatement object.
            call = (OracleCallableStatement)
                   pConn.prepareCall("begin :1 := " +
                                     "WF_NOTIFICATION.getFwkBodyUrl(" +
                                     "nid => :2, " +
                                     "contenttype => :3 " +
                                     "); end;");
            // Specify inputs/outputs
            call.registerOutParameter(1, Types.VARCHAR, 0, 2000);
            // These bind indexes must match the placeholders :2 and :3 in the block text.
            call.setInt(2, notifId);
            call.setString(3, "text/html");

            // Execute the call to obtain the body URL
            call.execute();

            // Return the URL
            String returnStr = call.getString(1);
            return returnStr;
        }
        finally
        {
            // An error on close is swallowed so that it cannot replace the returned value or an
            // exception already propagating.
            try
            {
                if (call != null)
                    call.close();
            }
            catch(SQLException ex)
            {
            }
        }
    }

    static void setHttpsProtocolHandler(String protocol)
    {
        if (protocol == null)
          return;
        if (protocol.startsWith("https://"))
          MailerUtils.enableSSLProtocol(null, null);
    }
}
