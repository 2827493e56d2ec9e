/*
 * Fills an incident report from an OA Framework page and writes it as an XML attachment to the
 * applications log. setContext supplies the session id and all three required JVMInfo fields; the
 * caller must still set the user, tech stack, page info and user comments, because raiseUserAlert
 * validates the whole report first and throws IncompleteIncidentException with INCOMPLETE_REPORT
 * if anything is missing.
 */
package oracle.apps.fnd.oam.diag.alerts;

import java.io.IOException;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.logging.AttachmentWriter;
import oracle.apps.fnd.framework.webui.OAPageContext;

/**
 * The OAIncidentReport class represents the state of an
 * incident that has occured while attepting to process
 * a page in the Oracle Applications Framework.
 * 
 * This container is used to input and output 
 * data to/from the Incident Report.
 * 
 *
 */

public final class OAIncidentReport 
  extends IncidentReport
{

  public final static String RCS_ID="$Header: OAIncidentReport.java 120.1.12020000.2 2012/07/18 19:52:54 rlandows ship $";
  
  /**
   * Must be called before raiseUserAlert for a non-FORMS report, or JVMInfo.checkComplete fails on
   * threadName.
   */
  public void setContext(OAPageContext pageContext)
  {
    values.problemContext.icxSessionId = pageContext.getSessionId();
    values.jvmInfo.threadName = Thread.currentThread().toString();
    values.jvmInfo.apachePort = getServerPort(pageContext);
    values.jvmInfo.jservName =  getJservPort();
  }

  private String getServerPort(OAPageContext pageContext)
  {
    // The request comes from the page's _SessionParameters data object; its port is turned into a
    // decimal string, so port 8000 becomes "8000".
    HttpServletRequest request = (HttpServletRequest)
      pageContext.getNamedDataObject("_SessionParameters").selectValue(null,"HttpServletRequest");
    return new Integer(request.getServerPort()).toString();
  }

  private String getJservPort() {
    // An empty string is non-null, so jservName counts as set for the completeness checks.
    return "";
  }
  
    @Override
    public void raiseUserAlert(AppsContext context, String techStack)
      throws IncompleteIncidentException
    {
      // Validation runs before anything touches the log, so an incomplete report writes nothing.
      values.checkReportReady(techStack);
      AppsLog l = (AppsLog)
	context.getLog();
      
      // Alerts are written only when the UNEXPECTED level is enabled; otherwise the caller gets
      // the ALERT_DISABLED code.
      if (!l.isEnabled(AppsLog.UNEXPECTED)) {
	throw new IncompleteIncidentException("Log level does not support alerts", IncompleteIncidentException.ALERT_DISABLED);
      }


      // The message name is the alert code from the user comments, and its PAGE_ID token is the
      // page url kept in pageID.
      Message m = new Message("FND", values.userComments.getAlertCode());
      m.setToken("PAGE_ID", values.problemContext.pageID, false);

      AttachmentWriter attachmentWriter = null;
      try {
	try {
	attachmentWriter =
	  l.getAttachmentWriter("fnd.security.LoginManager.authenticate",
                                m,
                                6,
                                "UTF-8",
                                "text/xml",
                                context.getProfileStore().getProfile("ICX_CLIENT_IANA_ENCODING"),
                                context.getNLSLanguage(),
                                "xml",
                                "Document containing data about a user initiated alert",
                               null);
        
        // A missing writer is reported with the LOGGING_FAILED code; the finally block skips close
        // because the writer is null.
        if(attachmentWriter == null) {
          throw new IncompleteIncidentException("Could not obtain xml attachment outputstream from Logger",IncompleteIncidentException.LOGGING_FAILED); 
        
        }
        
        // The XML is built by dump at this moment, so it reflects the field values at the time of
        // the call.
        attachmentWriter.println(getXMLString());
        }
        finally
        {
          // Closing in finally releases the writer even when println fails.
          if (attachmentWriter != null) attachmentWriter.close();
        }
        
      } catch (IOException e) {
	// IO and SQL failures reach the caller wrapped with the UNHANDLED_EXCEPTION code.
	throw new IncompleteIncidentException(e);
      }
      catch (SQLException se)
      {
        throw new IncompleteIncidentException(se);    
      }

    }



  
 
}
