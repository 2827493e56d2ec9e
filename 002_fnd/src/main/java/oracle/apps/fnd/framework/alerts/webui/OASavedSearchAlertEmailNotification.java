/*
 * Sends the email for a saved-search alert run by a concurrent request. It turns the alert query
 * result set into an HTML report made of a labelled summary header, a data table and closing tags,
 * and when aggregate result sets are given it writes one or two bar charts into a per-request HTML
 * file that goes out as an attachment. sendEmailToRecipient drives the flow: it builds the
 * translated subject and from-text, the report, the optional chart file and an
 * EmailNotificationDelivery, then deletes the file. The header prints a static row count that
 * getHTMLBody sets, so the body must be built first. Helper queries against wf_roles,
 * fnd_concurrent_requests and FND_LOOKUPS supply the requestor name, dates and event name; they
 * log and swallow their own errors and return defaults.
 */
package oracle.apps.fnd.framework.alerts.webui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import javax.mail.MessagingException;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.jdbc.OraclePreparedStatement;

public class OASavedSearchAlertEmailNotification{

    public static final String RCS_ID="$Header: OASavedSearchAlertEmailNotification.java 120.0.12020000.13 2020/08/03 11:11:58 devuser noship $";
    /**
     * Initializing this constant calls VersionInfo.recordClassVersion once when the class loads,
     * recording RCS_ID under this package name.
     */
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.webui");
   

  /**
   * Anonymous PL/SQL block calling fnd_delivery.get_smtp_credentials with three positional bind
   * placeholders, :A, :B and :C; a statement built from it needs all three bound or registered
   * before it runs.
   */
  public static final String         getSMTPCredentialsSQL   = "begin fnd_delivery.get_smtp_credentials(:A, :B, :C); end;";
  /**
   * Prefix of the chart attachment file name. The full name is this prefix, the request id and
   * .html, and the writer, reader and delete methods each rebuild it the same way so they reach
   * the same file. Example: request 4711 gives OA_SAVEDSEARCH_BAR_GRAPH_4711.html.
   */
  private static String _SAVED_SRCH_ALERT_HTML_ATTACHMENT_FILE_PREFIX = 
    "OA_SAVEDSEARCH_BAR_GRAPH_";
  /**
   * Row count of the table built by the most recent getHTMLBody call, kept static so getHTMLHeader
   * can print it; the value is shared by every caller in the JVM.
   */
  private static int noOfRecordsInResultSet = 0;
  /**
   * Sends the email notification with the Email HTML report in the mail body and
   * optionally Bar Chart as an attachment.
   * @param rset the main result set fetched on executing the alert query.
   * @param rset1 - the result set if bar chart is applicable for the first attribute chosen on the saved search criteria. Null if no bar chart.
   * @param rset2 - the result set if bar chart is applicable for the second attribute chosen on the saved search criteria. Null if no bar chart.
   * @param context - the context to construct mail headers 
   * @param cp - the internal concurrent program running in the concurrent manager
   * @param processor - the java concurrent program processor that the cp invokes
   * @param cid - the display names of the charted attributes, used in the chart headers
   */
  public static void sendEmailToRecipient(ResultSet rset, 
                                          ResultSet rset1, 
                                          ResultSet rset2, 
                                          CpContext context, 
                                          OASavedSearchAlertConcurrentProgram cp, 
                                          OASavedSearchAlertConcurrentProgramProcessor processor, 
                                          Vector     cid,
                                          Connection connection

                                         ) throws MessagingException, 
                                                  FileNotFoundException,SQLException {
    // Every message lookup in this method uses this code, so the subject, from-text and attachment
    // name all come out in the user's ICX language.
    String langCode = getIcxLanguageInLangCode(context);
    
    String mailSubject = null;
    String mailFromText = null;
    String savedSearchName = (String)processor.inputParamsMap.get(SavedSearchAlertUtils.OATABLE_SAVED_SEARCH_NAME_USED_FOR_SEARCH_ALERT);
    Message subjectTxtMesg = new Message("FND", "FND_OA_ALERT_EMAIL_SUBJECT");
    String subjectTxt = subjectTxtMesg.
                getMessageText(context.getAppsCacheContext().getAppsContext().getResourceStore(), 
                               langCode);
    // The subject is the translated text, a spaced dash and the saved search name; for example,
    // text T and name Orders give "T - Orders".
    mailSubject = subjectTxt+" - "+savedSearchName;
    Message mailFromTxtMesg = new Message("FND", "FND_OA_ALERT_EMAIL_FROM_ADDR");
    mailFromText= mailFromTxtMesg.
                getMessageText(context.getAppsCacheContext().getAppsContext().getResourceStore(), 
                               langCode);
    
    
  
    cp.log("Mail Subject :: " + mailSubject, 1);  

    

    cp.log("Mail From :: " + mailFromText, 1);  
    // The report is built before branching, so the same HTML body is sent with or without a chart.
    String emailHTMLContent = getHTMLTableFromResultSet(rset, cp, 
                                                        processor,context,connection);  
    // A null first aggregate result set means no chart: the mail goes out with a null attachment
    // list, and no file is written or deleted.
    if (rset1 == null) {
      cp.log("Handling message alone. No Graph", 1);  
      EmailNotificationDelivery emailDelivery = 
        new EmailNotificationDelivery(emailHTMLContent, null, cp, context,connection, mailSubject,mailFromText);  
      emailDelivery.deliver();  
    } else {
       String fileName = null;  
       // The translated message text becomes the attachment's display name, while fileLoc below is
       // the physical file name on the server.
       Message fileNameTxtMesg = new Message("FND", "FND_ALRT_EMAIL_ATTH_FILE_NAME"); 
       fileName= fileNameTxtMesg.
                   getMessageText(context.getAppsCacheContext().getAppsContext().getResourceStore(), 
                                  langCode);
       // This name must match the one getAttachmentWriterHandle creates for the same request id,
       // or delivery would point at a different or absent file.
       String fileLoc = _SAVED_SRCH_ALERT_HTML_ATTACHMENT_FILE_PREFIX + 
        context.getReqDetails().getRequestId() + ".html";
      // The chart file is written before the attachment list is handed to delivery; errors opening
      // it are only logged inside, so delivery still runs afterwards.
      populateHTMLBarChartAttachmentFromResultSet(rset1, rset2,  context.getReqDetails().getRequestId(), cp, context, cid);      
      cp.log("Handling message + Graph", 1);  
      // Each attachment entry is a two-element String array: the display name, then the file
      // location.
      Vector attachmentFiles = new Vector();  
      attachmentFiles.add(new String[] { fileName, 
           fileLoc });  
       


      EmailNotificationDelivery emailDelivery = 
          new EmailNotificationDelivery(emailHTMLContent, attachmentFiles, cp, context,connection, mailSubject,mailFromText);  
      emailDelivery.deliver();  
    
    }
    
    
    // Cleanup runs only in the chart case, because only that branch created the file, and only
    // after deliver returns normally.
    if (rset1 != null) { // aggregate rsets are present. delete the file 
      deleteHTMLBarChartHTMLFile(context.getReqDetails().getRequestId(), 
                                 cp);
    }

  }

   /**
    * Deletes the per-request chart file by its relative name, which resolves against the process
    * working directory. It only logs whether File.delete succeeded; a missing file is reported as
    * a failure, not thrown.
    */
   public static void deleteHTMLBarChartHTMLFile(int requestId, 
                                                 OASavedSearchAlertConcurrentProgram cp) {

    String htmlAttachmentFileName = _SAVED_SRCH_ALERT_HTML_ATTACHMENT_FILE_PREFIX+requestId+".html" ;
     File htmlBarChartFileHandle = new File(htmlAttachmentFileName);
        if (htmlBarChartFileHandle.delete()){
            cp.log("File deleted successfully",1);   
        } else{
            cp.log("Failed to delete the file",1); 
            
        }
    
  }
  /**
   * Copies the chart file into the program log one line at a time; it throws if the file cannot be
   * opened or read.
   */
  private static void logAttachmentFileContent(int requestId, 
                                               OASavedSearchAlertConcurrentProgram cp) throws FileNotFoundException, 
                                                                                         IOException {
    String htmlAttachmentFileName = _SAVED_SRCH_ALERT_HTML_ATTACHMENT_FILE_PREFIX+requestId+".html" ;
                                                     
    BufferedReader br = 
      new BufferedReader(new FileReader(htmlAttachmentFileName));
    String line = br.readLine();
    while (line != null) {
      cp.log(line, 1);
      line = br.readLine();

    }
  } // end of method

  /**
   * Creates the chart file if needed and returns a writer over it. The caller owns the writer and
   * must flush and close it, as populateHTMLBarChartAttachmentFromResultSet does in its finally
   * block.
   */
  public static PrintWriter getAttachmentWriterHandle(int requestId, 
                                                      OASavedSearchAlertConcurrentProgram cp) throws FileNotFoundException, 
                                                                                                  IOException {
    String htmlAttachmentFileName = _SAVED_SRCH_ALERT_HTML_ATTACHMENT_FILE_PREFIX+requestId+".html" ;
    File htmlFileBarGraph = new File(htmlAttachmentFileName);
    cp.log("Attachment File Physical Location in the server :  " + 
           htmlFileBarGraph.getAbsolutePath(), 
           1);
    // createNewFile returns false when the file already exists. Either way the PrintWriter below
    // truncates it, so a rerun for the same request id overwrites earlier content.
    if (htmlFileBarGraph.createNewFile()) {
      cp.log("New File Created successfully", 
             1);
    } else {
      cp.log("File already present", 1);
    }
    return new PrintWriter(htmlFileBarGraph);
  }
  
  /**
   * Instance counterpart of deleteHTMLBarChartHTMLFile for the same file name, with no logging and
   * no report of whether the delete worked.
   */
  public  void deleteAttachmentFile(int requestId) {
    String htmlAttachmentFileName = _SAVED_SRCH_ALERT_HTML_ATTACHMENT_FILE_PREFIX+requestId+".html" ;
     File htmlBarChartFileHandle = new File(htmlAttachmentFileName);
        if (htmlBarChartFileHandle.delete()){
           
        }
  }

  /*
  * Builds the html content of one bar chart.
  * barNumber is 0 for the first chart and 1 for the second one; the second
  * chart is given the first chart's html content and the longest label length.
  * Returns the html content and the longest label length found so far.
  */
  public static String[] getIndividualBarChartContent(ResultSet rset, 
                                                      int barNumber, 
                                                      OASavedSearchAlertConcurrentProgram cp, 
                                                      CpContext context,
                                                      String inMemoryBufferedEmailContent, 
                                                      int rTS,
                                                      String chartAttrDispName) throws SQLException {
    // A fresh report object is built for each chart. Labels and values are kept in two parallel
    // vectors, so index i of each describes the same bar.
    OABarChartEmailReport barChartReport = new OABarChartEmailReport();
    Vector orderedArrayOfBarChartValuesAndLabels = 
      new Vector();
    Vector orderedArrayOfBarChartLabels = 
      new Vector();
    // These are sentinels: with no usable rows, the report receives max -1 and min
    // Integer.MAX_VALUE unchanged.
    int maxValue = -1;
    int minValue = Integer.MAX_VALUE;
    // Starts from the longest label length passed in; the first chart is called with -1, so any
    // nonempty label replaces it.
    int rTSVS =rTS;
    while (rset.next()) {
      // Column 1 is the bar label and column 2 the bar value. Rows with a null or empty label are
      // skipped entirely, so they affect neither the bars nor min and max.
      String key = rset.getString(1);
      if (key != null && !"".equals(key)) {
        // getInt returns 0 for SQL NULL, so a null value becomes a zero bar and can pull the
        // minimum down to 0.
        String barChart = Integer.toString(rset.getInt(2));
        // track the maximum and minimum values
        int valueStr = rset.getInt(2);
        // Example: values 3, 8 and 5 leave maxValue at 8 and minValue at 3.
        if (valueStr > maxValue) {
          maxValue = valueStr;
        }
        if (valueStr < minValue) {
          minValue = valueStr;
        }
        orderedArrayOfBarChartValuesAndLabels.add(barChart);
        orderedArrayOfBarChartLabels.add(key);
        // Only the first chart measures its labels; for the second chart the passed-in length is
        // returned unchanged. Example: first-chart labels East and Northwest give 9.
        if(key!=null && !"".equals(key) && barNumber == 0) {
          if ( key.length() > rTSVS) {
              rTSVS=key.length();
              cp.log("Replaced max len : " ,1);
            }
        
        }
      }
    }
    
  
    barChartReport.setBarLabels(orderedArrayOfBarChartLabels);
    barChartReport.setBarValues(orderedArrayOfBarChartValuesAndLabels);
    barChartReport.setMaxValue(maxValue);
    barChartReport.setMinValue(minValue);
    barChartReport.setChartNumber(barNumber);
    barChartReport.setConcurrentProgramReference(cp);
    Message  chartHeaderMesageObj = new Message("FND", "FND_OA_ALERT_BAR_CHART_HEADER");
    // The charted attribute's display name fills the FIELD token of the translated header message.
    chartHeaderMesageObj.setToken("FIELD",chartAttrDispName,false);
    String chartHeader   =  chartHeaderMesageObj.
                    getMessageText(context.getAppsCacheContext().getAppsContext().getResourceStore(), 
                                   getIcxLanguageInLangCode(context));
    
    cp.log("Header Message Translated :: " + chartHeader, 
           1);
    barChartReport.setChartHeader(chartHeader);
    if (barNumber == 1) { // the second chart also carries the first chart's html content.
    
    // Only chart 1 receives the label length and the earlier chart's HTML; for chart 0 neither
    // setter is called.
    barChartReport.setRelativeTopPosition(rTSVS);
      barChartReport.setInMemoryBufferedEmailContent(inMemoryBufferedEmailContent);
    }

    cp.log("Bar Labels Value : " + orderedArrayOfBarChartLabels, 
           1);
    cp.log("Bar Series Value : " + orderedArrayOfBarChartValuesAndLabels, 
           1);
    cp.log("Min Value : " + minValue, 1);
    cp.log("Max Value : " + maxValue, 1);
    cp.log("Chart Content COde :: " + barChartReport.getChartContentCode(), 
           1);
    cp.log("Relative top style token :: " + barChartReport.getRelativeTopStyleToken(), 
           1);
    cp.log("Relative top style Position :: " + barChartReport.getRelativeTopPosition(), 
           1);
    // The OA_HTML value is read from the concurrent environment store and handed to the report
    // before the HTML is generated.
    barChartReport.setOAHTMLLocation(context.getEnvStore().getEnv("OA_HTML"));
    String barChartHTMLContent = "";
    // Any failure while generating the HTML is logged and leaves the content empty, so a broken
    // chart yields an empty string instead of stopping the mail.
    try {
      barChartHTMLContent = barChartReport.getBarChartContentAsHTML();
    
    } catch (Exception e) {
      cp.log("Exception while generating bar content HTML ::" + e, 
             1);

    }
    cp.log("---------------------------------------------", 
           1);
    cp.log("Bar Chart Content =====> " + barNumber + 
           " ----- " + barChartHTMLContent, 1);
    cp.log("---------------------------------------------", 
           1);
    // Index 0 is the chart HTML and index 1 the label length as a string, which the caller parses
    // back with Integer.parseInt for the second chart.
    return new String[] { barChartHTMLContent, Integer.toString(rTSVS) };
  }


  
  /**
   * Builds chart 0 from the first aggregate set. When a second set exists, it builds chart 1
   * seeded with chart 0's HTML and label length. It then writes the final HTML to the per-request
   * file.
   */
  public static void populateHTMLBarChartAttachmentFromResultSet(ResultSet singleRecordRset1, 
                                                          ResultSet singleRecordRset2,
                                                          int requestId, 
                                                          OASavedSearchAlertConcurrentProgram cp, 
                                                          CpContext context,
                                                          Vector     cid) throws SQLException {
    // take meta data from rset     
    singleRecordRset1.getMetaData();
    cp.log("Result set 1=> " + singleRecordRset1, 
           1);
    cp.log("Result set 2=> " + singleRecordRset2, 
           1);
    PrintWriter pw = null;
    try {
      pw = getAttachmentWriterHandle(requestId, cp);

      // The first call passes no prior content and -1 as the starting label length. cid supplies
      // the display name at index 0, or an empty name when cid is null.
      String[] barChartObjectArray = 
        getIndividualBarChartContent(singleRecordRset1, 0, cp, context, null, -1,cid != null ? (String)cid.get(0):"");

      String barChartHTMLContentAggregate = barChartObjectArray[0];
      if (singleRecordRset2 != null) { // the second chart builds on the first chart's html content.
        cp.log("Working on rset2" ,1);
        // When the second set is present and cid is not null, cid must hold at least two names,
        // since index 1 is read. The second chart's result replaces the aggregate rather than
        // being appended to it.
        barChartObjectArray = 
            getIndividualBarChartContent(singleRecordRset2, 1, cp, context, barChartHTMLContentAggregate, 
                                               Integer.parseInt(barChartObjectArray[1]),cid != null ? (String)cid.get(1):"");
        barChartHTMLContentAggregate =
                barChartObjectArray[0] ;
      }     
      // There is only one println, so the file holds either chart 0's HTML or chart 1's result.
      pw.println(barChartHTMLContentAggregate);

    } 
    catch (FileNotFoundException fne) {
      // Errors opening the file are logged at a different level and not rethrown, so
      // sendEmailToRecipient still builds the attachment entry. An SQLException from reading the
      // result sets does propagate.
      cp.log("Attachment File Not Found error :: " + fne.toString(), 
             5);
    } catch (IOException ioe) {
      cp.log("I/O Error while getting attachment writer handle :: " + 
             ioe.toString(), 5);
    } finally {
      // pw is still null when opening the file failed, which is why the flush and close are
      // guarded.
      if (pw != null) {
        pw.flush();
        pw.close();
      }
    }

  }

  /*This method does the core processing to generate the html report 
  based on the result set */ 
  public static synchronized String getHTMLTableFromResultSet(ResultSet rset, 
                                                 OASavedSearchAlertConcurrentProgram cp, 
                                                 OASavedSearchAlertConcurrentProgramProcessor processor,
                                                 CpContext context,
                                                 Connection connection                                       
                                                 ) throws SQLException {
    // The body is built first because it resets and fills noOfRecordsInResultSet, which the header
    // prints; swapping the calls would show the previous run's count. The method is synchronized
    // on the class, so two threads calling it cannot interleave these steps on the shared counter.
    String htmlBodyStr = getHTMLBody(rset, cp, processor,context);
                                                     
    return getHTMLHeader(rset, cp, processor,context,connection) + htmlBodyStr + 
      getHTMLFooter(rset, cp, processor);
  }

/**
 * Returns the display name at index 0 and the email address at index 1 from wf_roles for the
 * current user. Both start as empty strings and stay that way when no row matches or the query
 * fails.
 */
public static String[] getUserDetailsFromWFRoles(CpContext context ,OAPageContext pageContext , OAJavaConcurrentProgram currentProgramRef, Connection connection)
  {
    String[] disNameAndEmailId = new String []{"",""};
    OraclePreparedStatement stmt = null;
    ResultSet rset = null;
    String sqlQuery = "select  display_name , email_address from wf_roles where name = :1";      
    Connection jdbcCon = null;
    // A non-null context selects the passed connection. Otherwise the page context's root
    // application module supplies the JDBC connection, so a caller must provide one of the two.
    if(context != null) {
        jdbcCon = connection;
    }
    else {
        jdbcCon = pageContext.getRootApplicationModule().getOADBTransaction().getJdbcConnection();
    }

    try 
    {
      stmt = (OraclePreparedStatement)jdbcCon.prepareStatement(sqlQuery,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
      if(context != null) {
        currentProgramRef.log("STATEMENT(Open) : Statement for getting user details from WF_ROLES.", 1);
      }
      // The bind value follows the same choice: the concurrent user name when there is a context,
      // the page user name when there is not.
      stmt.setString(1, context!=null?context.getUserName():pageContext.getUserName());
      Date startTime = new Date();
      rset = stmt.executeQuery();
      Date endTime = new Date();
      if(pageContext != null) {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          pageContext.writeDiagnostics("FND", "Total Time for Execution => "+(endTime.getTime() - startTime.getTime())+" ms",
                                       OAFwkConstants.STATEMENT);
        }
      }
      if(context != null) {
        currentProgramRef.log("RESULTSET(Open) : Result set for getting user details from WF_ROLES.", 1);
      }
        // If several rows match, the last one wins for the name. The email is replaced only by
        // non-null values, so a later null email keeps an earlier address.
        while(rset.next())
        {
          String displayNm = rset.getString(1);
          String emailId =rset.getString(2);
          if(pageContext != null) {
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
            pageContext.writeDiagnostics("FND", "Display Name from WF_ROLES : "+displayNm+" Email ID from WF_ROLES : "+emailId, 
                                         OAFwkConstants.STATEMENT);
            }
          }
          else {
            currentProgramRef.log("Display Name from WF_ROLES : "+displayNm+" Email ID from WF_ROLES : "+emailId, 1);
          }
          disNameAndEmailId[0] = displayNm;
          if(emailId != null)
            disNameAndEmailId[1]=emailId;
        }
    } catch (Exception exception) {
      // Errors go to page diagnostics when statement logging is on, or else to the program log
      // when a context exists. They are then swallowed, so the defaults are returned.
      if(pageContext != null && pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
          pageContext.writeDiagnostics("FND", "Exception while fetching display name and email id for the user : "+exception,
                                       OAFwkConstants.STATEMENT);
      }
      else {
        if(context != null) {currentProgramRef.log("Exception while fetching display name and email id for the user : "+exception, 1);}
      }
    } finally {
              // Each close sits in its own try, so a failure closing the result set still lets the
              // statement close.
              if (rset != null) {
                try {
                  currentProgramRef.log("RESULTSET(Close) : Result set for getting user details from WF_ROLES.", 1);
                  rset.close();
                } catch (Exception ignored) {
                }
            }
            if (stmt != null) {
                try {
                  currentProgramRef.log("STATEMENT(Close) : Statement for getting user details from WF_ROLES.", 1);
                    stmt.close();
                } catch (Exception ignored) {
                }
            }
    }
    return disNameAndEmailId;

  }

  /**
   * Generates the html header for the email. Includes the saved search name,
   * the requestor name, the number of records, the notification type, the
   * repeat interval and unit, the start and end dates and the request id.
   */
  public static String getHTMLHeader(ResultSet rset, 
                                     OASavedSearchAlertConcurrentProgram cp, 
                                     OASavedSearchAlertConcurrentProgramProcessor processor,
                                     CpContext context,
                                     Connection connection
                                     ) {
    // Builds the opening tags and the labelled summary lines. Each label is fetched as an FND
    // message in the user's language, and each line ends with <br>.
    String html = "<HTML><BODY>";
    String langCode = getIcxLanguageInLangCode(context);
    cp.log("langCode :: "+langCode, 1);
    // Called with no page context, so the passed connection is used; index 0 of the result is the
    // display name.
    String recpName = getUserDetailsFromWFRoles(context ,null , cp, connection)[0];
    String savedSearchName = (String)processor.inputParamsMap.get(SavedSearchAlertUtils.OATABLE_SAVED_SEARCH_NAME_USED_FOR_SEARCH_ALERT);
    Message savedSrchNameLblMsgObj = new Message("FND", "FND_ALRT_SAVEDSRCH_NAME_LABEL");
    String savedSrchNameLabel = savedSrchNameLblMsgObj.
                    getMessageText(context.getAppsCacheContext().getAppsContext().getResourceStore(), 
                                   langCode);
    Message requestorLblMsgObj = new Message("FND", "FND_SAVEDSRCH_REQUESTOR_NAME");
    String requestorLabel = requestorLblMsgObj.
                    getMessageText(context.getAppsCacheContext().getAppsContext().getResourceStore(), 
                                   langCode);
   
    Message recCountMsgObj = new Message("FND", "FND_ALRT_NO_OF_RCRDS_LABEL");
    String recCountLabel = recCountMsgObj.
                    getMessageText(context.getAppsCacheContext().getAppsContext().getResourceStore(), 
                                   langCode);

    Message rqstIdMsgObj = new Message("FND", "FND_ALRT_RQST_ID_LABEL");
    String rqstIdLabel = rqstIdMsgObj.
                    getMessageText(context.getAppsCacheContext().getAppsContext().getResourceStore(), 
                                   langCode);

    // Null when no alert code is set or no lookup row matches; concatenated below, a null value
    // prints as the text null.
    String eventNameForEventType = getEventNameForEventType(processor, cp, context, connection);
    

    Message alertTypeMsgObj = new Message("FND", "FND_ALRT_MSG_NOTIF_TYPE");
    String notificationType = alertTypeMsgObj.
                    getMessageText(context.getAppsCacheContext().getAppsContext().getResourceStore(), 
                                   langCode);

    String repeatInterval = (String)processor.inputParamsMap.get(SavedSearchAlertUtils.REPEAT_INTERVAL);
    Message repeatInterMsgObj = new Message("FND", "FND_ALRT_MSG_REPEAT_INTERVAL");
    String repeatInterLbl = repeatInterMsgObj.
                    getMessageText(context.getAppsCacheContext().getAppsContext().getResourceStore(), 
                                   langCode);

    String repeatUnit = (String)processor.inputParamsMap.get(SavedSearchAlertUtils.REPEAT_UNIT);
    Message repeatUnitMsgObj = new Message("FND", "FND_ALRT_MSG_REPEAT_UNIT");
    String repeatUnitLbl = repeatUnitMsgObj.
                    getMessageText(context.getAppsCacheContext().getAppsContext().getResourceStore(), 
                                   langCode);


    // Both entries are empty strings when the request has no release class row or the query fails,
    // so those lines show the label with nothing after it.
    String[] startDateAndEndDate = getStartDateAndEndDateOfNotification(processor, cp,context, connection);
    String startDateStr = startDateAndEndDate[0];
    Message startDateMsgObj = new Message("FND", "FND_ALRT_MSG_START_DATE");
    String startDateLbl = startDateMsgObj.
                    getMessageText(context.getAppsCacheContext().getAppsContext().getResourceStore(), 
                                   langCode);
    String endDateStr = startDateAndEndDate[1];
    Message endDateMsgObj = new Message("FND", "FND_ALRT_MSG_END_DATE");
    String endDateLbl = endDateMsgObj.
                    getMessageText(context.getAppsCacheContext().getAppsContext().getResourceStore(), 
                                   langCode);
    cp.log("Start Date :: " + startDateAndEndDate[0], 
            1);
    cp.log("End Date :: " + startDateAndEndDate[1], 
            1);
    
    cp.log("Msg for saved search name label :: " + savedSrchNameLabel,                          
           1);
     cp.log("Msg for Total number of records :: " + recCountLabel,                          
           1);
     cp.log("Msg for request Identifier label :: " + rqstIdLabel,                          
           1);
     cp.log("Msg for notification type :: " + notificationType,                          
           1);
     cp.log("Msg for repeat interval :: " + repeatInterLbl,                          
           1);
     cp.log("Msg for repeat Unit :: " + repeatUnitLbl,                          
           1);
     cp.log("Msg for Start date :: " + startDateLbl,                          
           1);
     cp.log("Msg for End date :: " + endDateLbl,                          
           1);
    
    // TWO_TASK comes from the concurrent environment store and is shown only in the diagnostics
    // line below.
    String instanceName = null;
    instanceName = context.getEnvironmentStore().getEnv(Const.TWO_TASK);
    cp.log("Application Identifier :: " + context.getEnvironmentStore().getEnv(Const.TWO_TASK), 1);

    Message instanceNameMsgObj = new Message("FND", "FND_ALRT_MSG_INSTANCE_NAME");
    String instanceNameLbl = instanceNameMsgObj.
                    getMessageText(context.getAppsCacheContext().getAppsContext().getResourceStore(), 
                                   langCode);


    html += savedSrchNameLabel+": "+escapeHtml(savedSearchName);
    html += "<br>";
    html +=  requestorLabel+": "+escapeHtml(recpName)+"";
    html += "<br>";
    // The count printed here is whatever the most recent getHTMLBody call left in the static
    // field.
    html +=  recCountLabel+": "+noOfRecordsInResultSet+"";
    html += "<br>";
    html +=  notificationType +": "+eventNameForEventType+"";
    html += "<br>";
    html +=  repeatInterLbl +": "+repeatInterval+"";
    html += "<br>";
    html +=  repeatUnitLbl +": "+repeatUnit+"";
    html += "<br>";
    html +=  startDateLbl +": "+startDateStr+"";
    html += "<br>";
    html +=  endDateLbl +": "+endDateStr+"";
    html += "<br>";
    // The instance line appears only when the FND_DIAGNOSTICS profile is Y, in either letter case.
    if("Y".equalsIgnoreCase(context.getProfileStore().getProfile("FND_DIAGNOSTICS")))
    {
    html += instanceNameLbl +": "+instanceName ;
    html += "<br>";
    }
    // The request identifier comes from the processor's input map under REQUEST_IDENTIFIER, not
    // from the context's request details. It is followed by a blank line before the table.
    html += rqstIdLabel+": "+processor.inputParamsMap.get("REQUEST_IDENTIFIER") ;
    html += "<br><br>";

    return html;
  }

   /**
    * Looks up the release class dates of the current request and converts each from the server
    * time zone to the user's time zone. Each is then formatted with Date.toLocaleString, which
    * uses the JVM default locale. Returns the start date at index 0 and the end date at index 1.
    */
   public static String[] getStartDateAndEndDateOfNotification( OASavedSearchAlertConcurrentProgramProcessor processor,
                                                         OASavedSearchAlertConcurrentProgram cp, 
                                                          CpContext context,
                                                          Connection           connection) 
   {
   
    OraclePreparedStatement stmt = null;
    ResultSet rset = null;
    // Joins the request to its release class on application id and class id, so a request with no
    // release class returns no row.
    String sqlQuery = "select crc.date1, crc.date2 from fnd_concurrent_requests cr, fnd_conc_release_classes crc where crc.application_id = cr.release_class_app_id and cr.release_class_id = crc.release_class_id and cr.request_id = :1";
    String[] dateArr = new String[]{"",""};
    try 
    {
      stmt = (OraclePreparedStatement)connection.prepareStatement(sqlQuery,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
      if(context != null) {
        cp.log("STATEMENT(Open) : Statement for getting start and end dates.", 1);
      }
      // The numeric request id is bound as a string.
      stmt.setString(1,Integer.toString(context.getReqDetails().getRequestId()));
      rset = stmt.executeQuery();
      if(context != null) {
        cp.log("RESULTSET(Open) : Result set for getting start and end dates.", 1);
      }
        while(rset.next())
        {
          // The NLS services object is built for each row from the apps context, which supplies
          // the server and user time zone codes.
          OANLSServices nlsService =  
              new OANLSServices(context.getAppsCacheContext().getAppsContext());
        
          java.sql.Timestamp date1 = (java.sql.Timestamp)rset.getObject(1);
          cp.log("Start Date Java SQL =>"+date1,1);
          // A null date leaves its slot as an empty string.
          if(date1 != null) { //convert just if not null.
            Date date1Util = new Date(date1.getTime());
            cp.log("Start Date Java Util =>"+date1Util,1);
            cp.log("OANLS Server Time zone =>"+nlsService.getServerTimeZoneCode(),1);
            cp.log("OANLS Client Time Zone =>"+nlsService.getUserTimeZoneCode(),1);
            // Example: with the user zone five hours behind the server zone, 14:00 server time
            // becomes 09:00 before formatting.
            Date date1Client = nlsService.convertTimezone(date1Util, nlsService.getServerTimeZoneCode(), nlsService.getUserTimeZoneCode());
            cp.log("Start Date Client =>"+date1Client,1);
            dateArr[0] = date1Client.toLocaleString();
            cp.log("Start Date Client locale =>"+dateArr[0],1);
          }
          java.sql.Timestamp date2 = (java.sql.Timestamp)rset.getObject(2);
          cp.log("End Date Java SQL =>"+date2,1);
          if(date2 != null) { //convert just if not null.
            Date date2Util = new Date(date2.getTime());
            cp.log("End Date Java Util =>"+date2Util,1);
            cp.log("OANLS Server Time zone =>"+nlsService.getServerTimeZoneCode(),1);
            cp.log("OANLS Client Time Zone =>"+nlsService.getUserTimeZoneCode(),1);
            Date date2Client = nlsService.convertTimezone(date2Util, nlsService.getServerTimeZoneCode(), nlsService.getUserTimeZoneCode());
            cp.log("End Date Client =>"+date2Client,1);
            dateArr[1] =date2Client.toLocaleString();
            cp.log("End Date Client locale"+dateArr[1],1);
          }
          cp.log("Start Date : " +dateArr[0], 1);
          cp.log("End Date :" + dateArr[1],1);
        }
    } catch (Exception exception) {
      // Errors are logged and swallowed; any date already filled before the failure is kept.
      if(context != null) { 
        cp.log("Exception while getting start and end dates : "+exception, 1);
      }
    } finally {
              if (rset != null) {
                try {
                  cp.log("RESULTSET(Close) : Result set for getting start and end dates.", 1);
                    rset.close();
                } catch (Exception ignored) {
                }
            }
            if (stmt != null) {
                try {
                    cp.log("STATEMENT(Close) : Statement for getting start and end dates.", 1);
                    stmt.close();
                } catch (Exception ignored) {
                }
            }
    }
    return dateArr;

   }

   /**
    * Maps the alert code in the input map to its meaning in the OA_SAVEDSRCH_SPECIFIC_EVENTS
    * lookup type. Returns null without querying when no code is set.
    */
   public static String getEventNameForEventType(OASavedSearchAlertConcurrentProgramProcessor processor, 
                                                         OASavedSearchAlertConcurrentProgram cp, 
                                                          CpContext context,
                                                          Connection           connection) 
   {
     String eventCode = (String)processor.inputParamsMap.get(SavedSearchAlertUtils.OA_SEARCH_ALERT_CODE);
     if(eventCode == null) {
        return null;
     }
     OraclePreparedStatement stmt = null;
    ResultSet rset = null;
     String sqlQuery = "select meaning from FND_LOOKUPS where LOOKUP_TYPE = 'OA_SAVEDSRCH_SPECIFIC_EVENTS' and LOOKUP_CODE = :1";
     String mean = null;
    try 
    {
      stmt = (OraclePreparedStatement)connection.prepareStatement(sqlQuery,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
      if(context != null) {
        cp.log("STATEMENT(Open) : Statement for getting lookup name from lookup type.", 1);
      }
      stmt.setString(1,eventCode);
      rset = stmt.executeQuery();
      if(context != null) {
        cp.log("RESULTSET(Open) : Result set for getting lookup name from lookup type.", 1);
      }
        // With more than one row, the last meaning read is returned; with none, the result stays
        // null.
        while(rset.next())
        {
          mean = rset.getString(1);
          cp.log("Lookup Name : " + mean, 1);
        }
    } catch (Exception exception) {
      // A query failure is logged and swallowed, leaving the result as it was, normally null.
      if(context != null) { 
        cp.log("Exception while getting lookup name from lookup type : "+exception, 1);
      }
    } finally {
              if (rset != null) {
                try {
                  cp.log("RESULTSET(Close) : Result set for getting lookup name from lookup type.", 1);
                    rset.close();
                } catch (Exception ignored) {
                }
            }
            if (stmt != null) {
                try {
                    cp.log("STATEMENT(Close) : Statement for getting lookup name from lookup type.", 1);
                    stmt.close();
                } catch (Exception ignored) {
                }
            }
    }
    return mean;

   
  }



  /**
   * Generates the HTML body content for the message 
   * an html table with all the output columns used to render data
   * "<TABLE style='border-collapse:collapse'>"
   * Each cell uses inline style like
   * 'border:1px solid #D6DFE6; padding: 5px',
   */
  public static String getHTMLBody(ResultSet rset, 
                                   OASavedSearchAlertConcurrentProgram cp, 
                                   OASavedSearchAlertConcurrentProgramProcessor processor,
                                   CpContext context
                                   ) throws SQLException {
    cp.log("Preparing HTML Body ::::", 1);
    // The reset comes first so the count reflects only this result set; getHTMLHeader reads it
    // afterwards.
    noOfRecordsInResultSet = 0;
    String html = "<TABLE style='border-collapse:collapse'>";
    cp.log("KeyToValueMap Of CP Program Processer :: "+processor.inputParamsMap,1);
    // Column labels arrive under two map keys. When either is present, both go to
    // processor.combine2Arrays, and the resulting array becomes the header cells in order.
    String outputColLabel1 = (String)processor.inputParamsMap.get(SavedSearchAlertUtils.OUTPUT_COLUMNS_LABELS); 
    String outputColLabel2 = (String)processor.inputParamsMap.get(SavedSearchAlertUtils.OUTPUT_COLUMNS_LABELS1);
    cp.log("Output Col Labels 1 :: "+outputColLabel1,1);
    cp.log("Output Col Labels 2 :: "+outputColLabel2,1);
    String finalOutputColumnLabel = "";

    // take meta data from rset 
      ResultSetMetaData rsetMetData = rset.getMetaData();
      // The cells per row come from this metadata count, not from the label array, so each row has
      // one cell per query column whatever the number of header cells.
      int columnCount = rsetMetData.getColumnCount();




    if( outputColLabel1 != null || outputColLabel2 != null) {
        String[] outputColumnLabelArr = processor.combine2Arrays(outputColLabel1, outputColLabel2, cp);
        if(outputColumnLabelArr != null) {
            for (int i=0; i<outputColumnLabelArr.length ; i++) {
              cp.log("Output Column Label @ "+i+ " is => "+outputColumnLabelArr[i], 1);
            }
            for (int i = 0; i < outputColumnLabelArr.length;  i++ ) {
                 // Header text is escaped. The style value is inserted without added quotes
                 // because getInlineStyeForTableHeaderCells already wraps it in single quotes.
                 finalOutputColumnLabel += "<TH STYLE="+getInlineStyeForTableHeaderCells()+">"+escapeHtml(outputColumnLabelArr[i])+"</TH>";
             }
        }
  
    }


    // Set to 1 on the first row, so it only tells whether any row was read.
    int recordFound = 0; //flag to indicate if a record is found

     cp.log("Trying to update the NLS date format on the apps context locale object." , 1);  
      // A non-empty ICX_DATE_FORMAT_MASK is set as the NLS date format on the apps context locale
      // before the OANLSServices object is created from that same context. A null or empty value
      // leaves the format unchanged.
      String fmtProfile =       
        context.getAppsCacheContext().getAppsContext().getProfileStore().getProfile("ICX_DATE_FORMAT_MASK");
      cp.log("NLS Date Format Mask Profile Vlaue => " + fmtProfile, 1);  
      if (fmtProfile != null && !"".equals(fmtProfile)) {
        context.getAppsCacheContext().getAppsContext().getNLSLocale().setNLSDateFormat(fmtProfile);
        cp.log("Updated the date format mask on the apps context => " + 
               fmtProfile, 1);
      } else {
        cp.log("could not update the date format mask on the apps context => " + 
               fmtProfile, 1);
      }
      OANLSServices nlsService =  
          new OANLSServices(context.getAppsCacheContext().getAppsContext());
      cp.log("Java User Date Time Format of the user =>"+nlsService.getUserDateTimeFormatter(),1);

    // Each row is prefixed with finalOutputColumnLabel, which holds the header cells for the first
    // row and is cleared afterwards, so the header appears once at the top.
    while (rset.next()) {
      noOfRecordsInResultSet +=1;
      html += finalOutputColumnLabel + "<TR>";
     for (int i = 0; i < columnCount; i++) {
        // JDBC columns are numbered from 1, hence i+1.
        int columnType = rsetMetData.getColumnType(i+1);
        Object cellValue = rset.getObject(i+1);
        // TIMESTAMP values are formatted with the user's date-time formatter and DATE values with
        // the date-only formatter. A value whose Java class does not match its column type keeps
        // its raw object.
        if(columnType == java.sql.Types.TIMESTAMP ) {
        
          if(cellValue instanceof java.sql.Timestamp) {
            java.sql.Timestamp valueTimeStmp = (java.sql.Timestamp)cellValue;           
            Date valueUtil = new Date(valueTimeStmp.getTime());
            cp.log("Found a timestamp data type value with java date => "+valueUtil,1);
            cellValue = nlsService.getUserDateTimeFormatter().formatObject(valueUtil, nlsService.getUserLocaleContext());
            cp.log("Data After Conversion => "+cellValue,1);
          }
        
        }
        else if(columnType == java.sql.Types.DATE ) {
        
          if(cellValue instanceof java.sql.Date) {
            java.sql.Date valueTimeStmp = (java.sql.Date)cellValue;           
            Date valueUtil = new Date(valueTimeStmp.getTime());
            cp.log("Found a date datatype value with java date => "+valueUtil,1);
            cellValue = nlsService.getUserDateFormatter().formatObject(valueUtil, nlsService.getUserLocaleContext());
            cp.log("Data After Conversion => "+cellValue,1);
          }
        
        }
        // Each cell is escaped from its toString form, and null becomes an empty cell. Example:
        // two rows over columns A and B give the header cells, then
        // <TR><TD>a1</TD><TD>b1</TD></TR><TR><TD>a2</TD><TD>b2</TD></TR></TABLE>.
        html += "<TD STYLE="+getInlineStyeForTableDataCells()+">" + (cellValue == null ? "": escapeHtml(cellValue.toString())) +
          "</TD>";
      }
      html += "</TR>";
      finalOutputColumnLabel = "";
      recordFound =1;
    }
    // the header cells are still written when there are no rows
    html += finalOutputColumnLabel + "</TABLE>";
    // After any row the label string is empty, so the line above appends only the closing tag.
    // With no rows, the header cells end the table and this branch just logs.
    if(recordFound == 0 ) {
      cp.log("No Records present to send in the email.", 1);
    }
    return html;
  }

  /**
   * Returns the closing tags of the email html.
   * 
   * @return String html content( footer )
   */
  public static String getHTMLFooter(ResultSet rset, 
                                     OASavedSearchAlertConcurrentProgram cp, 
                                     OASavedSearchAlertConcurrentProgramProcessor processor) {
    // Closes the BODY and HTML tags that getHTMLHeader opens.
    return "</BODY></HTML>";
  }


  // provide attributes for the style of the elements in advance 
  public static String getInlineStyeForTableDataCells() {
    // Returned with its own single quotes because callers splice it directly after STYLE= in the
    // cell tag.
    return "'border:1px solid #D6DFE6; padding: 5px'";
  }
  
   public static String getInlineStyeForTableHeaderCells() {
    // Same border and padding as the data cells, plus bold text, quoted the same way.
    return "'border:1px solid #D6DFE6; padding: 5px; font-weight:bold'";
  }
   /**
    * Null is returned as null. Example: "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;".
    */
   private static String escapeHtml(String value) {
     if (value == null) {
       return null;
     }
     // The length is only the starting capacity; each escaped character adds up to five more
     // characters.
     StringBuilder sb = new StringBuilder(value.length());
     for (int i = 0; i < value.length(); i++) {
       char c = value.charAt(i);
       switch (c) {
         case '<': sb.append("&lt;"); break;
         case '>': sb.append("&gt;"); break;
         case '&': sb.append("&amp;"); break;
         case '"': sb.append("&quot;"); break;
         case '\'': sb.append("&#39;"); break;
         default: sb.append(c);
       }
     }
     return sb.toString();
   }

   /**
    * Reads the ICX_LANGUAGE profile and converts it through NLSMapper.getLanguage into the
    * language code that every message lookup in this class passes to getMessageText.
    */
   private static String getIcxLanguageInLangCode(CpContext context){
   return  NLSMapper.getLanguage(10,13,
                           context.getAppsCacheContext().getAppsContext().getProfileStore().getProfile("ICX_LANGUAGE"));
 }
}
