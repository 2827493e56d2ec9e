/*
 * Drives a developer diagnostics page. processRequest rebuilds four one-row view objects,
 * DiagnosticConsoleVO, LogFileVO, OutFileVO and FNDLogFileVO, and binds each to a download bean.
 * It also fills the logging controls from the user's AFLOG profiles, attaches client-side script
 * handlers and shows alert concurrent manager activation details. processFormRequest branches on
 * the request's "source" or "event" parameter. It loads file contents into the current row of the
 * matching view object for download, sends a test email, writes user-level logging profiles, or
 * clears files and the cache. The download branches call getCurrentRow on view objects that only
 * processRequest creates, so processRequest must have run first in the session.
 */
package oracle.apps.fnd.framework.webui;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.PreparedStatement;

import oracle.apps.fnd.common.ProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.alerts.webui.AlertEmailTest;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDownloadBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.CacheManager;
import oracle.jbo.domain.ClobDomain;

public class DeveloperConsoleCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: DeveloperConsoleCO.java 120.0.12020000.9 2020/04/02 12:15:07 jdoe noship $";
  /**
   * Registers the version string with VersionInfo when the class loads.
   * DeveloperConsoleClassFileRNCO reads a public static RCS_ID field like this one by reflection
   * to report a class's file version.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  // Synchronizes the current user's data, refreshes the user's portlet cache and commits
  private void syncUpUserValues(OADBTransaction transaction)
  {
    // Runs two PL/SQL blocks in turn, each bound to the transaction's user name, and then commits.
    // Each statement is closed in its own finally block before the variable is reused for the next
    // call. A failure in either block is rethrown as an OAException whose text starts with the SQL
    // that failed, and the commit is then never reached.
    PreparedStatement callStmt;
    String _SQL_UPDATE_USER =
      "BEGIN fnd_user_pkg.user_synch(:1); END;";
    callStmt = 
        transaction.createPreparedStatement(_SQL_UPDATE_USER, 1);

      // The same user name is bound to both blocks, so the user sync and the portlet cache refresh
      // act on the same account.
      String username = transaction.getUserName();
      try
      {
        callStmt.setString(1, username);
        callStmt.execute();
      }
      catch (Exception sqle)
      {
        throw new OAException(
          _SQL_UPDATE_USER + sqle.getMessage() ); 
      }
      finally
      {
        try
        {
          // Exceptions thrown by close are swallowed, so an error from execute above is the one
          // that reaches the caller.
          if (callStmt != null)
            callStmt.close();
        }
        catch (Exception nsqle)
        {
        }
      } // finally
      

          String _SQL_UPDATE_CACHE = "BEGIN icx_portlet.updCacheByUser(:1); END;";

          // Reassigning callStmt is possible only because the first statement was closed in the
          // finally block above.
          callStmt = transaction.createPreparedStatement(_SQL_UPDATE_CACHE, 1);

          try
          {
            callStmt.setString(1, username);
            callStmt.execute();
          }
          catch (Exception sqle)
          {
            throw new OAException(
              _SQL_UPDATE_CACHE + sqle.getMessage()); 
          }
          finally
          {
            try
            {
              if (callStmt != null)
                callStmt.close();
            }
            catch (Exception nsqle) 
            {
            }
          }// finally
        

    // commit
    try
    {
      // Both callers, the logging toggle and the cache clear, depend on this commit to make their
      // changes persistent. If the commit fails, the transaction is rolled back and only the
      // exception message is passed on.
      transaction.commit();
    }
    catch (Exception e)
    {
      transaction.rollback();
      throw new OAException(e.getMessage());  
    } 
  } //end sync up user

  public void processRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
  {
    super.processRequest(oapagecontext, oawebbean);
    // When the last popup button event in the session was "contentdownload", the HTTP session is
    // flagged with IS_STALE_LOG_FILE set to "true".
    String btnClickEvent = (String)oapagecontext.getSessionValue("popupBtnClickEvent"); 
    if("contentdownload".equals(btnClickEvent))
      ((OAPageContextImpl)oapagecontext).getRequest().getSession().setAttribute("IS_STALE_LOG_FILE", "true");
           
    // An instance left over from an earlier request is removed so that createViewObject below can
    // register the same name again. Each render therefore starts from a fresh one-row view object.
    OAViewObject logRefFileVO =
      (OAViewObject)oapagecontext.getRootApplicationModule().findViewObject("DiagnosticConsoleVO");
    
    if(logRefFileVO != null)
      logRefFileVO.remove();
    
    logRefFileVO =
      (OAViewObject)oapagecontext.getRootApplicationModule().createViewObject("DiagnosticConsoleVO",
                                                                              "oracle.apps.fnd.framework.server.OADynamicPoplistVO");
    // A maximum fetch size of 0 keeps the view object from fetching rows from the database. Its
    // only row is the one built by hand below.
    logRefFileVO.setMaxFetchSize(0);
    // In the hand-built row, LookupCode holds the file name offered for download and Meaning
    // starts empty. processFormRequest fills Meaning with the file contents when the matching
    // download is requested.
    OARow row = (OARow)logRefFileVO.createRow();
    row.setAttribute("Meaning", "");
    row.setAttribute("LookupCode", "OADiagnosticsLog.html");
    ((OAViewObjectImpl)logRefFileVO).getDefaultRowSet().insertRowAt(0, row);
    // Making this row current is what lets processFormRequest reach it through getCurrentRow.
    logRefFileVO.setCurrentRow(row);
    
    OAMessageDownloadBean downloadBean =
      (OAMessageDownloadBean)oawebbean.findChildRecursive("contentdownload");
    // The bean takes the file name from LookupCode and the downloaded content from Meaning, both
    // read from the view usage named next.
    downloadBean.setViewAttributeName("LookupCode");
    downloadBean.setViewUsageName("DiagnosticConsoleVO");
    downloadBean.setContentViewAttributeName("Meaning");
    
    // The same remove, create and bind sequence is repeated for LogFileVO, OutFileVO and
    // FNDLogFileVO. Each uses its own file name and its own download bean: logFileDownload,
    // outFileDownload and item381.
    logRefFileVO =
      (OAViewObject)oapagecontext.getRootApplicationModule().findViewObject("LogFileVO");
    
    if(logRefFileVO != null)
      logRefFileVO.remove();
    
    logRefFileVO =
      (OAViewObject)oapagecontext.getRootApplicationModule().createViewObject("LogFileVO",
                                                                              "oracle.apps.fnd.framework.server.OADynamicPoplistVO");
    logRefFileVO.setMaxFetchSize(0);
    row = (OARow)logRefFileVO.createRow();
    row.setAttribute("Meaning", "");
    row.setAttribute("LookupCode", "LogFile.html");
    ((OAViewObjectImpl)logRefFileVO).getDefaultRowSet().insertRowAt(0, row);
    logRefFileVO.setCurrentRow(row);
    
    downloadBean = (OAMessageDownloadBean)oawebbean.findChildRecursive("logFileDownload");
    downloadBean.setViewAttributeName("LookupCode");
    downloadBean.setViewUsageName("LogFileVO");
    downloadBean.setContentViewAttributeName("Meaning");
    
    
    
    logRefFileVO =
      (OAViewObject)oapagecontext.getRootApplicationModule().findViewObject("OutFileVO");
    
    if(logRefFileVO != null)
      logRefFileVO.remove();
    
    logRefFileVO =
      (OAViewObject)oapagecontext.getRootApplicationModule().createViewObject("OutFileVO",
                                                                              "oracle.apps.fnd.framework.server.OADynamicPoplistVO");
    logRefFileVO.setMaxFetchSize(0);
    row = (OARow)logRefFileVO.createRow();
    row.setAttribute("Meaning", "");
    row.setAttribute("LookupCode", "OutFile.html");
    ((OAViewObjectImpl)logRefFileVO).getDefaultRowSet().insertRowAt(0, row);
    logRefFileVO.setCurrentRow(row);
    
    downloadBean = (OAMessageDownloadBean)oawebbean.findChildRecursive("outFileDownload");
    downloadBean.setViewAttributeName("LookupCode");
    downloadBean.setViewUsageName("OutFileVO");
    downloadBean.setContentViewAttributeName("Meaning");
    
    
    logRefFileVO =
      (OAViewObject)oapagecontext.getRootApplicationModule().findViewObject("FNDLogFileVO");
    
    if(logRefFileVO != null)
      logRefFileVO.remove();
    
    logRefFileVO =
      (OAViewObject)oapagecontext.getRootApplicationModule().createViewObject("FNDLogFileVO",
                                                                              "oracle.apps.fnd.framework.server.OADynamicPoplistVO");
    logRefFileVO.setMaxFetchSize(0);
    row = (OARow)logRefFileVO.createRow();
    row.setAttribute("Meaning", "");
    row.setAttribute("LookupCode", "FND_LogFile.html");
    ((OAViewObjectImpl)logRefFileVO).getDefaultRowSet().insertRowAt(0, row);
    logRefFileVO.setCurrentRow(row);
    
    downloadBean = (OAMessageDownloadBean)oawebbean.findChildRecursive("item381");
    downloadBean.setViewAttributeName("LookupCode");
    downloadBean.setViewUsageName("FNDLogFileVO");
    downloadBean.setContentViewAttributeName("Meaning");
    
    OAMessageTextInputBean moduleField =
      (OAMessageTextInputBean)oawebbean.findChildRecursive("item385");
    // Reads AFLOG_MODULE at user level for the signed-in user's id and shows the value as is in
    // item385, including "%".
    String module =
      oapagecontext.getRootApplicationModule().getOADBTransaction().getSpecificProfile("AFLOG_MODULE",
                                                                                       Integer.toString(oapagecontext.getUserId()),
                                                                                       null, null);
    if("%".equals(module))
      moduleField.setValue(oapagecontext, "%");
    else
      moduleField.setValue(oapagecontext, module);

    OAMessageStyledTextBean styledText =
      (OAMessageStyledTextBean)oawebbean.findChildRecursive("item386");
    String fileName =
      oapagecontext.getRootApplicationModule().getOADBTransaction().getSpecificProfile("AFLOG_FILENAME",
                                                                                       Integer.toString(oapagecontext.getUserId()),
                                                                                       null, null);
    String enabled =
      oapagecontext.getRootApplicationModule().getOADBTransaction().getSpecificProfile("AFLOG_ENABLED",
                                                                                       Integer.toString(oapagecontext.getUserId()),
                                                                                       null, null);
    // The checkbox item380 is ticked and the file location is shown only when AFLOG_ENABLED is
    // exactly "Y" and AFLOG_FILENAME is non-empty. In every other case both controls keep their
    // defaults.
    if("Y".equals(enabled) && (fileName != null && !"".equals(fileName))) {
      OAMessageCheckBoxBean checkBox =
        (OAMessageCheckBoxBean)oawebbean.findChildRecursive("item380");
      checkBox.setChecked(true);
      styledText.setText(oapagecontext,
                         "Log File Location :" + fileName );
    }
    // Registers a script function under the key ScrollToTopOfPageAfterPPR that resets the document
    // scroll position to the top.
    oapagecontext.putJavaScriptFunction("ScrollToTopOfPageAfterPPR","function scrollToTopOfPage() { document.documentElement.scrollTop\t= 0; } ");
        
    // The five text inputs share the client-side handler handleTextAreaDataChange. The buttons and
    // the table search field below likewise call script functions in the browser instead of
    // posting server events.
    OAMessageTextInputBean messageTextInput = (OAMessageTextInputBean)oawebbean.findChildRecursive("item3931");
    messageTextInput.setOnChange("handleTextAreaDataChange(this)");
    messageTextInput = (OAMessageTextInputBean)oawebbean.findChildRecursive("item393");
    messageTextInput.setOnChange("handleTextAreaDataChange(this)");
    messageTextInput = (OAMessageTextInputBean)oawebbean.findChildRecursive("item3934");
    messageTextInput.setOnChange("handleTextAreaDataChange(this)");
    messageTextInput = (OAMessageTextInputBean)oawebbean.findChildRecursive("item3933");
    messageTextInput.setOnChange("handleTextAreaDataChange(this)");
    messageTextInput = (OAMessageTextInputBean)oawebbean.findChildRecursive("item3932");
    messageTextInput.setOnChange("handleTextAreaDataChange(this)");
    
    OAButtonBean getResultsButton = (OAButtonBean)oawebbean.findChildRecursive("item3935");
    getResultsButton.setOnClick("requestResultsFromServer();");
    
    OAButtonBean clearAllButton = (OAButtonBean)oawebbean.findChildRecursive("clearAll");
    clearAllButton.setOnClick("clearAllParams();");
    
    OAMessageTextInputBean tableSearchBean = (OAMessageTextInputBean)oawebbean.findChildRecursive("item3936");
    tableSearchBean.setOnChange("handleDBTableSearchChange(this)");
    
    // The code expects at least three entries in the returned array. It shows index 0 as the
    // activation status, index 1 as the concurrent program identifier and index 2 as the SQL
    // exception text.
    String[] activationDetails = OAQueryUtils.getOAFAlertsConcurrentManagerActivationDetails(oapagecontext);
    OAMessageStyledTextBean activationStatusBean = (OAMessageStyledTextBean)oawebbean.findChildRecursive("ActivationStatus");
    OAMessageStyledTextBean concPgmIdBean = (OAMessageStyledTextBean)oawebbean.findChildRecursive("ConcurrentPgmIdentifier");
    OAMessageStyledTextBean exceptionBean = (OAMessageStyledTextBean)oawebbean.findChildRecursive("SQLExceptionError");
    
    activationStatusBean.setValue(oapagecontext,activationDetails[0]);
    concPgmIdBean.setValue(oapagecontext,activationDetails[1]);
    exceptionBean.setValue(oapagecontext,activationDetails[2]);
      
  }
  
  /**
   * Shows the oacore out and log file sizes in KB under LogFilesRN. If either size cannot be read,
   * its display stays at 0.
   */
  public void handleLogAndOutFileSizeDisplay(OAWebBean oawebbean, OAPageContext oapagecontext)
  {
    OAHeaderBean logFileRNHeader =
      (OAHeaderBean)oawebbean.findChildRecursive("LogFilesRN");
    double logFileSize = 0;
    double outFileSize = 0;
    try {
      // A FileNotFoundException or IOException from any of these three calls stops the remaining
      // reads. The sizes not yet assigned stay 0.
      logFileSize = DiagnosticConsoleUtils.getLogFileContentSize(oapagecontext);
      outFileSize = DiagnosticConsoleUtils.getOutFileContentSize(oapagecontext);
      DiagnosticConsoleUtils.getFNDLogFileSize(oapagecontext);
    } catch(FileNotFoundException fnfe) {
    
    } catch(IOException ioe) {
    
    }
    OAMessageStyledTextBean outStyleBean =
      (OAMessageStyledTextBean)logFileRNHeader.findChildRecursive("item374");
    OAMessageStyledTextBean logStyleBean =
      (OAMessageStyledTextBean)logFileRNHeader.findChildRecursive("item3942");
    
    outStyleBean.setText(oapagecontext,
                       "Size of the oacore out file is : " + outFileSize +
                       " KB");
    logStyleBean.setText(oapagecontext,
                       "Size of the oacore log file is : " + logFileSize +
                       " KB");
    
    // The threshold is MAX_CONTENT_SIZE * 1024. For example, if MAX_CONTENT_SIZE were 10, a
    // logFileSize of 10241 would add the notice and 10240 would not. The two checks are
    // independent, so both notices can appear together.
    if(logFileSize >
       DiagnosticConsoleUtils.MAX_CONTENT_SIZE * 1024){
         String message = "Size of the oacore log file is greater than " + DiagnosticConsoleUtils.MAX_CONTENT_SIZE + " KB, Only portion of it will be downloaded. Action : Clear the contents , reproduce the issue and get the log file or fetch the log file from server.";
         oapagecontext.putDialogMessage(new OAException(message,
                                                        OAException.INFORMATION));
       
    }
    if(outFileSize >
       DiagnosticConsoleUtils.MAX_CONTENT_SIZE * 1024){
         String message = "Size of the oacore out file is greater than " + DiagnosticConsoleUtils.MAX_CONTENT_SIZE + " KB, Only portion of it will be downloaded. Action : Clear the contents, reproduce the issue and get the out file or fetch the out file from server.";
         oapagecontext.putDialogMessage(new OAException(message,
                                                        OAException.INFORMATION));
    }
    
  }
  
  public void processFormRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
  {
    super.processFormRequest(oapagecontext, oawebbean);
    
    // findViewObject returns null when processRequest has not created these view objects. The
    // download branches below call getCurrentRow on them without a check.
    OAViewObject logRefFileVO =
      (OAViewObject)oapagecontext.getRootApplicationModule().findViewObject("DiagnosticConsoleVO");
    OAViewObject logFileVO =
      (OAViewObject)oapagecontext.getRootApplicationModule().findViewObject("LogFileVO");
    OAViewObject outFileVO =
      (OAViewObject)oapagecontext.getRootApplicationModule().findViewObject("OutFileVO");
    OAViewObject fndLogFileVO =
      (OAViewObject)oapagecontext.getRootApplicationModule().findViewObject("FNDLogFileVO");
    
    // item385 and item388 carry the module and level typed on the page. They are used only when
    // logging is switched on.
    String specModule = oapagecontext.getParameter("item385");
    String level = oapagecontext.getParameter("item388");
    
    OADBTransactionImpl txn =
      (OADBTransactionImpl)oapagecontext.getApplicationModule(oawebbean).getOADBTransaction();
    ProfileStore profileStore =
      txn.getAppsContext().getProfileStore();
    String userId = String.valueOf(txn.getUserId());
    // The log path is built from the user name; for a user ABC the path is "/tmp/ABC_fndlog.log".
    // It is saved as AFLOG_FILENAME when logging is enabled.
    String file ="/tmp/"+txn.getUserName()+"_fndlog.log";
    txn.getApplicationShortName();

    
    // A single else-if chain tests "source" and "event" in turn, so only the first matching branch
    // runs for each request.
    if("contentdownload".equals(oapagecontext.getParameter("source"))) {
      
      // The merged diagnostic content goes into Meaning of the current row. The contentdownload
      // bean, bound in processRequest, reads the content from there.
      ClobDomain contentVal =
        DiagnosticConsoleUtils.mergeAllDiagnosticContents(oapagecontext);
      logRefFileVO.getCurrentRow().setAttribute("Meaning", contentVal);
    } else if("testSimpleEmail".equals(oapagecontext.getParameter("event"))) {      
      OAMessageTextInputBean smtpHost = 
          (OAMessageTextInputBean)oawebbean.findChildRecursive("SMTPHost");
      OAMessageTextInputBean securityProtocol = 
          (OAMessageTextInputBean)oawebbean.findChildRecursive("SecurityProtocol");
      OAMessageTextInputBean username = 
          (OAMessageTextInputBean)oawebbean.findChildRecursive("OutBoundUserName");
      OAMessageTextInputBean emailTo = 
          (OAMessageTextInputBean)oawebbean.findChildRecursive("EmailTo");
      // The password is read straight from the request parameter OutboundPwd, while the other
      // fields are read from their beans.
      String pwd = oapagecontext.getParameter("OutboundPwd");
      
              
      AlertEmailTest.constructAndSendEmail((String)securityProtocol.getValue(oapagecontext),((String)smtpHost.getValue(oapagecontext)),((String)username.getValue(oapagecontext)),pwd,oapagecontext,((String)emailTo.getValue(oapagecontext)));
    } else if("loggingToggle".equals(oapagecontext.getParameter("event"))) {
        // The checkbox value is compared with "Y". Any other value, including null, takes the
        // branch that resets logging.
        if("Y".equals(((OAMessageCheckBoxBean)oawebbean.findChildRecursive("item380")).getValue(oapagecontext)))
        {
            //call the profile settings api
          profileStore.saveSpecificProfile("AFLOG_ENABLED",
                                        "Y", "USER",userId, ""); 
          // All four profiles are saved at USER level for this user id. The module keeps "%" as
          // "%" and otherwise uses the typed text.
          profileStore.saveSpecificProfile("AFLOG_LEVEL",
                                        level, "USER",userId, ""); 
          profileStore.saveSpecificProfile("AFLOG_FILENAME",
                                        file, "USER",userId, ""); 
          profileStore.saveSpecificProfile("AFLOG_MODULE",
                                        (specModule.equals("%") ? "%" : specModule), "USER",userId, ""); 
          // syncUpUserValues runs the user sync and the cache refresh, then commits the profile
          // changes made above.
          syncUpUserValues(txn);
          oapagecontext.putDialogMessage(new OAException("FND Logging is enabled.",
                                                         OAException.INFORMATION));
        } else 
        {
            //reset to default values
          profileStore.saveSpecificProfile("AFLOG_ENABLED",
                                        "N", "USER",userId, ""); 
          profileStore.saveSpecificProfile("AFLOG_LEVEL",
                                        "0", "USER",userId, ""); 
          profileStore.saveSpecificProfile("AFLOG_FILENAME",
                                        "", "USER",userId, ""); 
          profileStore.saveSpecificProfile("AFLOG_MODULE",
                                        "", "USER",userId, ""); 
          syncUpUserValues(txn);
          oapagecontext.putDialogMessage(new OAException("FND Logging is disabled.",
                                                         OAException.INFORMATION));
        }
      // AFLOG_FILENAME is read again after the save, and any non-null value updates the label,
      // including the empty string set on disable. Only item386 is re-rendered by partial page
      // rendering.
      String fileName = oapagecontext.getRootApplicationModule().getOADBTransaction().getSpecificProfile("AFLOG_FILENAME",
                                                                                         Integer.toString(oapagecontext.getUserId()),
                                                                                         null, null);
      OAMessageStyledTextBean styledText =
        (OAMessageStyledTextBean)oawebbean.findChildRecursive("item386");
      if(fileName != null) {
      styledText.setText(oapagecontext, "Log File Location :" + fileName);
      }
      OAPartialPageRenderUtils.addPartialTargets(oapagecontext,
                                                 new String[] { "item386" });
      
    } else if("logFileDownload".equals(oapagecontext.getParameter("source"))) {
    
      ClobDomain contentVal = null;
      try {
        contentVal =
            DiagnosticConsoleUtils.getLogFileContents(oapagecontext);
          // On an IOException, the assignment after the catch sets Meaning to null, so the
          // download gets no content.
          logFileVO.getCurrentRow().setAttribute("Meaning", contentVal);
      } catch(IOException ioe) {
        contentVal = null;
      }
      logFileVO.getCurrentRow().setAttribute("Meaning", contentVal);
    
    } else if("item381".equals(oapagecontext.getParameter("source"))) {
        // When no AFLOG_FILENAME is set, the method returns before touching FNDLogFileVO, so
        // Meaning keeps whatever value it already had.
        String fileName = oapagecontext.getRootApplicationModule().getOADBTransaction().getSpecificProfile("AFLOG_FILENAME",
                                                                                           Integer.toString(oapagecontext.getUserId()),
                                                                                           null, null);
        if(fileName == null || "".equals(fileName))
          return;
        ClobDomain contentVal = null;
        try {
          contentVal =
          DiagnosticConsoleUtils.getFNDLogFileContents(oapagecontext);
          fndLogFileVO.getCurrentRow().setAttribute("Meaning", contentVal);
        } catch(IOException ioe) {
          contentVal = null;
        } 
          fndLogFileVO.getCurrentRow().setAttribute("Meaning", contentVal);
        } else if("outFileDownload".equals(oapagecontext.getParameter("source"))) {
    
      ClobDomain contentVal = null;
      try {
        contentVal =
            DiagnosticConsoleUtils.getOutFileContents(oapagecontext);
        // Meaning is set only inside the try block, so an IOException leaves the row's existing
        // value in place.
        outFileVO.getCurrentRow().setAttribute("Meaning", contentVal);
      } catch(IOException ioe) {
        contentVal = null;
      }
      
    } else if("clearFndLogFile".equals(oapagecontext.getParameter("event"))) {
      // Each clear branch deletes the file, posts a confirmation, refreshes the size labels and
      // re-renders the whole DeveloperConsoleRN region.
      DiagnosticConsoleUtils.deleteFndLogFileContents(oapagecontext);
      oapagecontext.putDialogMessage(new OAException("FND Log File Contents are deleted.",
                                                     OAException.INFORMATION));
      handleLogAndOutFileSizeDisplay(oawebbean, oapagecontext);
      OAPartialPageRenderUtils.addPartialTargets( oapagecontext,
                                                 new String[] { "DeveloperConsoleRN" });
    } else if("clearCache".equals(oapagecontext.getParameter("event"))) {
      try {
        // If invalidate throws FrameworkException, the user sync and the confirmation message are
        // skipped and no message is shown.
        CacheManager.invalidate();
        OADBTransaction dbtransaction = oapagecontext.getRootApplicationModule().getOADBTransaction();
        syncUpUserValues(dbtransaction);
        oapagecontext.putDialogMessage(new OAException("Java Cache is cleared.",
                                                       OAException.INFORMATION));
      } catch(FrameworkException e) {
      
      } 
    } else if("clearLog".equals(oapagecontext.getParameter("event"))) {
      DiagnosticConsoleUtils.deleteLogFileContents();
      oapagecontext.putDialogMessage(new OAException("Log File Contents are deleted.",
                                                     OAException.INFORMATION));
      handleLogAndOutFileSizeDisplay(oawebbean, oapagecontext);
      OAPartialPageRenderUtils.addPartialTargets( oapagecontext,
                                                 new String[] { "DeveloperConsoleRN" });
      
    } else if("clearOut".equals(oapagecontext.getParameter("event"))) {
      DiagnosticConsoleUtils.deleteOutFileContents();
      oapagecontext.putDialogMessage(new OAException("Out File Contents are deleted.",
                                                     OAException.INFORMATION));
      handleLogAndOutFileSizeDisplay(oawebbean, oapagecontext);
      OAPartialPageRenderUtils.addPartialTargets( oapagecontext,
                                                 new String[] { "DeveloperConsoleRN" });
    } else if("update".equals(oapagecontext.getParameter("event"))) {
      // The sizes are recomputed only when the request's _OA_SUB_TAB_INDEX is "6". The
      // DeveloperConsoleRN region is re-rendered in either case.
      if ("6".equals(oapagecontext.getParameter("_OA_SUB_TAB_INDEX"))) {
        handleLogAndOutFileSizeDisplay(oawebbean, oapagecontext);
      }
      OAPartialPageRenderUtils.addPartialTargets( oapagecontext,
                                                 new String[] { "DeveloperConsoleRN" });
    }
  }
}
