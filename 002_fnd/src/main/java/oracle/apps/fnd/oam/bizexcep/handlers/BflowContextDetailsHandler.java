/*
 * Builds and serves the detail page for one business-flow record, which is an exception, a system
 * log entry or a metric, chosen by the page name and located by the page properties "i" (sequence)
 * and "target". getContextBObj loads that single record from the apps database. It also loads its
 * attachment and its parent context. getExceptionDetailData flattens the record into a dictionary
 * of display values and navigation links, and getFuncName with getRenderedBooleanFlag gates each
 * link through the sFuncMap table. The event handlers reload the same record. They build
 * log-viewer redirects, copy the page, its attachment and related logs into the support cart, or
 * stream the attachment for download. Every database step borrows an apps connection and hands it
 * back before the next step.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.rmi.server.UID;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bizexcep.bobj.excep.BflowException;
import oracle.apps.fnd.oam.bizexcep.bobj.excep.BflowExceptionList;
import oracle.apps.fnd.oam.bizexcep.bobj.general.TransactionContext;
import oracle.apps.fnd.oam.bizexcep.bobj.metric.BflowMetric;
import oracle.apps.fnd.oam.bizexcep.bobj.metric.BflowMetricList;
import oracle.apps.fnd.oam.bizexcep.bobj.syslog.SystemLog;
import oracle.apps.fnd.oam.bizexcep.bobj.syslog.SystemLogList;
import oracle.apps.fnd.oam.bobj.services.GenericService;
import oracle.apps.fnd.oam.bobj.services.GenericServiceList;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.CpDbQueryException;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.export.ExportUtil;
import oracle.apps.fnd.oam.sdk.util.files.FileUtil;
import oracle.apps.fnd.oam.sdk.util.log.LogHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.ConcProgURLProvider;
import oracle.apps.fnd.oam.sdk.util.storage.StorageUtil;
import oracle.apps.fnd.oam.sdk.util.support.CartFile;
import oracle.apps.fnd.oam.sdk.util.support.CustomFile;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.support.XMLCartFile;
import oracle.apps.fnd.oam.servlet.ui.handlers.services.ServicesHandler;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * This is the class that handles all the operations and 
 * processes on the business event exception/metric/log details UI.
 */
public class BflowContextDetailsHandler extends OAMHandler implements BflowUIConstants, HConstants {

    public static final String RCS_ID = "$Header: BflowContextDetailsHandler.java 120.6.12020000.3 2012/10/04 13:02:02 devuser ship $";
    
    /**
     * Character set used to turn the text of a USER-category XML attachment into bytes for its
     * temporary file; the same name is passed to XMLCartFile so the cart reads the file back with
     * it.
     */
    private static final String ATTACHMENT_ENCODING = "UTF-8";
    /**
     * Non-final and set to true; in the code shown it only switches on the entry trace printed by
     * getPageHeader.
     */
    private static boolean DEBUG = true;
    /**
     * Used as the class part of the log context built by oamLogCntx, and as the prefix of the keys
     * under which OAMSupportUtil.savePage stores rendered data objects.
     */
    public static final String clNm = "oracle.apps.fnd.oam.bizexcep.handlers.BflowContextDetailsHandler";
    
    /**
     * The page that the request-log, output-log and manager-log links point at; those links carry
     * a view event and "transid", which doViewLog handles by redirecting to the real log URL.
     */
    public static final String DUMMY_PAGE = "oam/kbf/kbfRedirectPage";
    
    /**
     * Event name attached to the system log search links built in putRelatedSystemLogsLinks,
     * together with the field parameters, so the search page opens with the query already applied.
     */
    private static final String EVENT_DO_SEARCH_LOG = "doSearchLog";
    /**
     * Keys in the detail dictionary written by putRelatedSystemLogsLinks: the *_render entries
     * always hold a Boolean, and the *_dest entries hold a URL only when the system log function
     * flag is TRUE.
     */
    private static final String P_REL_SESSION_LOG_DEST = "rel_sess_log_dest";
    private static final String P_REL_TRANS_LOG_DEST = "rel_trans_log_dest";
    private static final String P_REL_TRANS_LOG_LABEL = "rel_trans_log_label";
    private static final String P_REL_SESSION_LOG_RENDER = "rel_sess_log_render";
    private static final String P_REL_TRANS_LOG_RENDER = "rel_trans_log_render";
    private static final String COMP_LINK = "comp_link";
    
    /**
     * Keys written by putParentContext; P_PARENT_CONTEXT_RENDER is always set, while the remaining
     * keys are set only when a parent transaction context was loaded.
     */
    private static final String P_PARENT_CONTEXT_RENDER = "parent_context_render";
    private static final String P_PARENT_COMP_DISP = "parent_comp_disp";
    private static final String P_PARENT_COMP_APP_DISP = "parent_comp_app_disp";
    private static final String P_PARENT_COMP_TYPE = "parent_comp_type";
    private static final String P_PARENT_TRANSID_LABEL = "parent_transid_label";
    private static final String P_PARENT_TRANSID = "parent_transid";
    private static final String P_PARENT_TRANSID_DEST = "parent_transid_dest";
    private static final String P_PARENT_TRANSID_RENDER = "parent_transid_render";

    
    private static final String LF_REQ = "LF_REQ";
    private static final String LF_OUT = "LF_OUT";
    private static final String LF_MGR = "LF_MGR";
    
    /* The following variables are the custom function codes that will be retrieved 
     * from the common function customization hook.
     * The same function codes should be kept with the format of 
     * BF_EXCEP_DETAILS.XXXX or BF_METRIC_DETAILS.XXXX */
    
    private static final String CF_EXCEP_USER = "BF_EXCEP_DETAILS.USER";
    private static final String CF_EXCEP_DBSES = "BF_EXCEP_DETAILS.DBSES";
    private static final String CF_EXCEP_REQDET = "BF_EXCEP_DETAILS.REQDET";
    private static final String CF_EXCEP_REQLOG = "BF_EXCEP_DETAILS.REQLOG";
    private static final String CF_EXCEP_REQOUT = "BF_EXCEP_DETAILS.REQOUT";
    private static final String CF_EXCEP_SYSLOG = "BF_EXCEP_DETAILS.SYSLOG";
    private static final String CF_EXCEP_SVCI = "BF_EXCEP_DETAILS.SVCI";
    private static final String CF_EXCEP_MGRLOG = "BF_EXCEP_DETAILS.MGRLOG";
    
    /**
     * Metric pages have no system log function, so there is no BF_METRIC_DETAILS.SYSLOG code, and
     * the metric column of sFuncMap holds "" in the CF_SYSLOG row.
     */
    private static final String CF_MET_USER = "BF_METRIC_DETAILS.USER";
    private static final String CF_MET_DBSES = "BF_METRIC_DETAILS.DBSES";
    private static final String CF_MET_REQDET = "BF_METRIC_DETAILS.REQDET";
    private static final String CF_MET_REQLOG = "BF_METRIC_DETAILS.REQLOG";
    private static final String CF_MET_REQOUT = "BF_METRIC_DETAILS.REQOUT";
    private static final String CF_MET_SVCI = "BF_METRIC_DETAILS.SVCI";
    private static final String CF_MET_MGRLOG = "BF_METRIC_DETAILS.MGRLOG";
    
    /**
     * Short codes matched against column 0 of sFuncMap by getFuncName and getRenderedBooleanFlag.
     * CF_CALL_STACK and CF_ERROR_STACK have no row there, so for them getFuncName returns "" and
     * getRenderedBooleanFlag returns TRUE, and their links are built on every page.
     */
    private static final String CF_USER = "CF_USER";
    private static final String CF_CALL_STACK = "CF_CALL_STACK";
    private static final String CF_ERROR_STACK = "CF_ERROR_STACK";
    private static final String CF_DBSES = "CF_DBSES";
    private static final String CF_REQDET = "CF_REQDET";
    private static final String CF_REQLOG = "CF_REQLOG";
    private static final String CF_REQOUT = "CF_REQOUT";
    private static final String CF_SYSLOG = "CF_SYSLOG";
    private static final String CF_SVCI = "CF_SVCI";
    private static final String CF_MGRLOG = "CF_MGRLOG";
    
    /* Array used by getRenderedBooleanFlag */
    private static final String[][] sFuncMap = 
    {
      {CF_USER, CF_EXCEP_USER, CF_MET_USER, ""},
      {CF_DBSES, CF_EXCEP_DBSES, CF_MET_DBSES, ""},
      {CF_REQDET, CF_EXCEP_REQDET, CF_MET_REQDET, ""},
      {CF_REQLOG, CF_EXCEP_REQLOG, CF_MET_REQLOG, ""},
      {CF_REQOUT, CF_EXCEP_REQOUT, CF_MET_REQOUT, ""},
      {CF_SYSLOG, CF_EXCEP_SYSLOG, "", ""},
      {CF_SVCI, CF_EXCEP_SVCI, CF_MET_SVCI, ""},
      {CF_MGRLOG, CF_EXCEP_MGRLOG, CF_MET_MGRLOG, ""},
    };
        
    /**
     * Exception-page code list handed to the four-argument getFunctionsCustomization; its eight
     * entries line up with the eight flags in sCustomFunctionTExcep.
     */
    private static final String[] sCustomFunctionExcep =
      {
        CF_EXCEP_USER, 
        CF_EXCEP_DBSES,
        CF_EXCEP_REQDET,
        CF_EXCEP_REQLOG,
        CF_EXCEP_REQOUT,
        CF_EXCEP_SYSLOG, 
        CF_EXCEP_SVCI,
        CF_EXCEP_MGRLOG
      };
    
    /**
     * Metric-page code list with seven entries; it omits the SYSLOG code and lines up with the
     * seven flags in sCustomFunctionTMet.
     */
    private static final String[] sCustomFunctionMet =
      {
        CF_MET_USER, 
        CF_MET_DBSES,
        CF_MET_REQDET,
        CF_MET_REQLOG,
        CF_MET_REQOUT,
        CF_MET_SVCI,
        CF_MET_MGRLOG
      };
    
    /* A boolean find whether FunctionSecurity, or CustomFunctionSecurity should be */
    /* checked to retrieve the render property. */
    /* Note that this is always a 1:1 ratio of the above arrays. */
    private static final boolean[] sCustomFunctionTExcep = 
    {
      true ,
      true ,
      true ,
      true ,
      true ,
      true ,
      true ,
      true ,
    };
    
    private static final boolean[] sCustomFunctionTMet = 
    {
      true ,
      true ,
      true ,
      true ,
      true ,
      true ,
      true ,
    };
    
    /**
     * Constructor
     */
    public BflowContextDetailsHandler()
    {
      super();
    }
    
    /**
     * This function is called to retrieve the functions customization from the 
     * Common function customization hook.
     * @param aContext
     * @param aParam1
     * @param aParam2
     * @return
     */
    public static DataObject getFunctionsCustomization(RenderingContext aContext, String aParam1, String aParam2)
    {
      // Stays null for system log and attachment pages, because only exception and metric pages
      // have a code list; getRenderedBooleanFlag then falls back to TRUE for every code.
      DataObject lDataObj = null;
                  
      Page lPage = BajaRenderingContext.getPage(aContext) ;
      // Get page type to use the correct map.
      
      if (isExceptionPage(lPage)) {
        // The overload with the code list as its fourth argument does the real lookup; this
        // wrapper only picks the list that matches the page type.
        lDataObj = getFunctionsCustomization(aContext, aParam1, aParam2, sCustomFunctionExcep);
      } else if(isMetricPage(lPage)){
        lDataObj = getFunctionsCustomization(aContext, aParam1, aParam2, sCustomFunctionMet);
      }
      
      return lDataObj;
    }    
    
    /**
     * This function is used to add the current page to the support cart and also
     * to add all the related system log entries to the support cart.
     * @param aContext
     * @param aPage
     * @param aEvent
     * @return
     * @throws Throwable
     */
    public static EventResult doAddDetailsToSupportCart(BajaContext aContext, Page aPage, PageEvent aEvent) throws Throwable
    {
        // Result of adding the page to the cart; it is returned unless a failure later in the
        // method replaces it with an error page.
        TransactionContext lBObj = null;
        EventResult lERes = null;
        
        /* Let us first add the current page to the support cart */
        /* This will be the parent/root node in the support cart */
        
        String lSequence = aPage.getProperty("i");
                
        // A missing or empty "i" property, or the literal text "null", is shown as the localized
        // BF_NA text, so the title never reads "null".
        if (lSequence == null || "".equals(lSequence) || "null".equals(lSequence)){
          lSequence = BajaUtil.getResourceBundleString("BF_NA", "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", 
                                                       aContext);
        }
        // The sequence is formatted into the BF_LOGSEQ pattern, so sequence 1234 gives that
        // pattern with 1234 in place. The result is both title and description of the root cart
        // entry, and it prefixes the title of every child entry added below.
        String lPageTitle = BajaUtil.getResourceBundleString("BF_LOGSEQ", "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", new Object[]{String.valueOf(lSequence)}, aContext);
        // The current page goes into the cart first so that it becomes the parent node for the
        // attachment and log entries added after it.
        lERes = OAMSupportUtil.addToSupportCart2(aContext, aPage, aEvent, lPageTitle, lPageTitle);       
        Logger.println("SYSALDET: Added Context Details Page to the support cart", 0);
        
        // The target name is stored with each cart file and used as the second argument of the log
        // header patterns.
        String lTargetName = aPage.getProperty("target");
        
        // Everything after the page itself is inside this try; any failure is logged and the
        // result becomes an error page.
        try {
          
          /* Now retrieve the current system log record to determine what data needs
           * to be added to the support cart. */
          lBObj = getContextBObj(aContext, aPage);
          
          /* Checking if attachment exists, and if so, add it to the support cart. */ 
          if (lBObj instanceof SystemLog) {
            // An attachment is added only when the record's attachment flag is set and its content
            // was loaded, which getContextBObj does through retrieveAttachment.
            SystemLog lSyslog = (SystemLog) lBObj;
            if (lSyslog.getAttachment() && lSyslog.getAttachmentContent() != null) {
              
              String lAttachmentTitle = lPageTitle;
              String lAttachmentDesc = lPageTitle;
              
              String lPageTitlePattern = aPage.getProperty("target");              
              ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", aContext.getLocaleContext().getLocale());
              // The attachment title extends the page title with the attachment's own log
              // sequence, and the description extends it with the BF_ATTACHMENT_DESC text.
              lAttachmentTitle = lPageTitle + " - " + BajaUtil.getResourceBundleString("BF_ATTACHMENT_LOGSEQ", "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", new Object[]{String.valueOf(lSyslog.getAttachmentLogSeq())}, aContext);
              lAttachmentDesc = lAttachmentDesc + " - " + BajaUtil.getResourceBundleString("BF_ATTACHMENT_DESC", "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", aContext);
              
              String lEncoding = lSyslog.getAttachmentCharset();
              String lFilePath ;
              // Temporary files for the attachment are created in the support tool's temporary
              // directory for this context and page.
              File lTmpDir = OAMSupportUtil.getTmpDir(aContext, aPage);
              // The category is read only for exception records, so a plain system log attachment
              // always takes the raw-bytes branch.
              String lCategory = "";
              if (lBObj instanceof BflowException) {
                lCategory = ((BflowException) lBObj).getCategory();
              }                 
              
              
              // USER-category attachments are stored as an XML file plus the user-alert XSL, so
              // the cart can render them as a formatted document.
              if ("USER".equals(lCategory)){
                String lAttachmentContent = getTextAttachment(lSyslog);
                // Generate XML file.
                if (lAttachmentContent != null){
                  // A declaration is prepended when "<?xml" occurs nowhere in the text; for
                  // example "<alert>...</alert>" becomes "<?xml version =
                  // '1.0'?><alert>...</alert>".
                  if (lAttachmentContent.indexOf("<?xml") < 0){
                    lAttachmentContent = "<?xml version = '1.0'?>" + lAttachmentContent ;
                  }
                  File lFile = File.createTempFile(lSyslog.getAttachmentLogSeq()+"", 
                                                                      ".xml",lTmpDir);
                  lFilePath = lFile.getAbsolutePath();
                  FileOutputStream lOutputStream = new FileOutputStream(lFile);
                  
                  // The text is written as UTF-8 whatever the attachment's own charset was,
                  // matching the encoding handed to XMLCartFile below.
                  lOutputStream.write(lAttachmentContent.getBytes(ATTACHMENT_ENCODING));
                  lOutputStream.close();
                  
                  // Generate XSL file.
                  File lXSLFile = File.createTempFile(lSyslog.getAttachmentLogSeq()+"", 
                                                                        ".xsl",lTmpDir);
                  String lFilePathXSL = lXSLFile.getAbsolutePath();
                  FileOutputStream lOutputStreamXSL = new FileOutputStream(lXSLFile);
                  
                  // String.getBytes() with no argument encodes the XSL in the platform's default
                  // charset.
                  lOutputStreamXSL.write(GenerateUserAlertXSL.getUserAlertXSL().getBytes());
                  lOutputStreamXSL.close();
                  
                  // The cart entry pairs the XML path with the XSL path so the two files are kept
                  // together.
                  OAMSupportUtil.addInfoFileToSupportFile(aContext, aPage, new XMLCartFile(
                    lAttachmentTitle, lAttachmentDesc, 
                    lTargetName, lFilePath, lFilePathXSL,
                    null, ATTACHMENT_ENCODING));
                }
              } else {
                // Other attachments are copied byte for byte, keeping their original file
                // extension.
                byte[] lFileData = lSyslog.getAttachmentContent();
                File lAttachmentFile = File.createTempFile(lSyslog.getAttachmentLogSeq()+"", 
                                                                      "."+lSyslog.getAttachmentFileExtn(),lTmpDir);
                lFilePath = lAttachmentFile.getAbsolutePath();
                
                FileOutputStream lFOS = new FileOutputStream(lFilePath);
                BufferedOutputStream lBOS = new BufferedOutputStream(lFOS);
                ByteArrayInputStream lBAIS =  new ByteArrayInputStream(lFileData);
                
                // The copy uses 1000-byte chunks; a 2500-byte attachment is read as 1000, 1000 and
                // 500 bytes, and the next read returns -1.
                byte[] lBA = new byte[1000];
                int lOffset = 0;
                while((lOffset = lBAIS.read(lBA, 0, lBA.length)) != -1){
                  lBOS.write(lBA, 0, lOffset);
                }
                lBAIS.close();
                // The buffered stream is closed before the file stream it wraps so its buffered
                // bytes are flushed into the file first.
                lBOS.close();
                lFOS.close();
                                
                // The plain cart entry records the extension and the attachment's encoding so the
                // cart can present the file correctly.
                OAMSupportUtil.addInfoFileToSupportFile(aContext, aPage, new CartFile(
                  lAttachmentTitle, lAttachmentDesc,
                  lTargetName, lSyslog.getAttachmentFileExtn(), lFilePath, lSyslog.getAttachmentEncoding()));
                  
              }
            }
          }
          
          // A negative transaction ID becomes a null string, so titles and log IDs carry no
          // negative number.
          int lTransID = lBObj.getTransID();
          String lTransType = lBObj.getTransType();
          String lTransIDStr = lTransID < 0 ? null : String.valueOf(lTransID);
          Logger.println("SYSALDET: Adding To Support Cart For Transaction ID: " + lTransID + " and Transaction Type: " + lTransType , 0);
          
          ResourceBundle lRB = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", aContext.getLocaleContext().getLocale());      
          Object lArgs[];
          String lLogPageTitlePattern;
          MessageFormat lLogMessagePattern;
          
          // Request logs are added only for REQUEST transactions whose ID has a row in
          // fnd_concurrent_requests; existsRequestInfo opens its own connection for that check.
          if (!JavaUtil.isNullOrEmpty(lTransType) && lTransType.equals("REQUEST") && existsRequestInfo(aContext, aPage, lTransID)) {
            lArgs = new Object[]{lTransIDStr, lTargetName};
                        
            lLogPageTitlePattern = lRB.getString ("BF_REQ_LOG_HEADER");
            lLogMessagePattern = new MessageFormat(lLogPageTitlePattern);
            String lPageTitleRequest = lPageTitle + " - " + lLogMessagePattern.format (lArgs);
                        
            Logger.println("SYSALDET: Adding Request Log file to support cart", 0);
            // The transaction ID is passed as the log ID, and the header pattern receives {0} as
            // that ID and {1} as the target.
            LogHandler.saveLogFileToSupportCart(aContext, aPage, "fnd_webfile.request_log", null, null, lTransIDStr /* Using transID as log_id */, lPageTitleRequest);
            
            Logger.println("SYSALDET: Added Request Log file to support cart", 0);
          }
          
          // SERVICE transactions always get the manager process log added, with no existence check
          // first.
          if (!JavaUtil.isNullOrEmpty(lTransType) && 
              lTransType.equals("SERVICE")){
            lArgs = new Object[]{lTransIDStr, lTargetName};
                        
            lLogPageTitlePattern = lRB.getString ("BF_MGR_LOG_HEADER");
            lLogMessagePattern = new MessageFormat(lLogPageTitlePattern);
                        
            LogHandler.saveLogFileToSupportCart(aContext, aPage, "fnd_webfile.process_log", null, null, lTransIDStr /* Using transID as log_id */, lPageTitle + " - " + lLogMessagePattern.format(lArgs));
            
            Logger.println("SYSALDET: Added Manager Process Log to support cart.", 0);
          }
          
          // An empty type is normalized to "NA" so the equals calls below work on a non-null
          // string.
          if (JavaUtil.isNullOrEmpty(lTransType)) {
            lTransType = "NA";
          }
          
          // FORM and ICX contexts with a positive session ID get one export of every system log
          // for that session.
          if (lTransType.equals("FORM") || lTransType.equals("ICX")) {
            int lSessionID = lBObj.getSessionID();
            if (lSessionID > 0) {
              ArrayList lWhereConditionObjs = new ArrayList(2);
                          
              lWhereConditionObjs.add(new Criteria(1, "fltc.session_id", 4, new Integer(lSessionID), "="));
              
              addRelatedLogsToSupportCart(aContext, aPage, lWhereConditionObjs,
                                          lPageTitle + " - " + BajaUtil.getResourceBundleString("BF_LOGS_FOR_SESSION", "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", 
                                          new Object[]{String.valueOf(lSessionID)}, aContext),
                                          lPageTitle + " - " + BajaUtil.getResourceBundleString("BF_RELATED_LOGS_FOR_SESSION_DESC", "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", aContext));
            }           
          }
          
          // A positive transaction ID adds a second export, filtered by transaction ID and by
          // component type when present; a FORM or ICX record can therefore produce both exports.
          if (lTransID > 0) {
            ArrayList lWhereConditionObjs = new ArrayList(2);
            lWhereConditionObjs.add(new Criteria(1, "fltc.transaction_id", 4, new Integer(lTransID), "="));
            String lCompType = lBObj.getCompType();
            if (!JavaUtil.isNullOrEmpty(lCompType)) {
              lWhereConditionObjs.add(new Criteria(1, "fltc.component_type", 12, lCompType, "="));
            }
            // The localized name of the ID kind for this transaction type fills the first
            // placeholder of BF_LOGS_FOR_TRANS.
            String lTransIDTypeStr = HConstants.getTransactionIdTypeStr(aContext, aPage, lTransType);
            addRelatedLogsToSupportCart(aContext, aPage, lWhereConditionObjs,
                                        lPageTitle + " - " + BajaUtil.getResourceBundleString("BF_LOGS_FOR_TRANS", "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle",
                                        new Object[]{lTransIDTypeStr, lTransIDStr}, aContext),
                                        lPageTitle + " - " + BajaUtil.getResourceBundleString("BF_RELATED_LOGS_DESC", "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", aContext));
                            
                        
          }
        }catch(Exception e) {
          // Exceptions are logged and the result becomes an error page carrying the exception
          // message.
          Logger.println(e, 3);
          lERes = createErrorPage(aContext, e.getMessage());
        }catch(Throwable e){
          // Errors that are not Exceptions also end here, wrapped in an OAMException for the log.
          Logger.println(new OAMException("SYSALDET: Error while adding to support cart: " + e.getMessage(), e), 3);
          
          //Return back to the same page with an error message
          lERes = createErrorPage(aContext, e.getMessage());
        }
        
        return lERes;
    }
    
    /**
     * This method is used to add the view only log contents of all the parent 
     * system log records for a particular transaction.
     * @param aContext
     * @param aPage
     * @param aWhereConditions
     * @param aHeader
     * @param aHeaderDescription
     * @throws Throwable
     */
    private static void addRelatedLogsToSupportCart(BajaContext aContext, Page aPage, ArrayList aWhereConditions, String aHeader, String aHeaderDescription) throws Throwable {
      // Now Add the Related System Log Records into the support cart as well.  
      String lTarget = aPage.getProperty("target");
      // Each call builds a fresh SystemLogList for the page's target and the user's locale.
      Locale lLocale = aContext.getLocaleContext().getLocale();
      SystemLogList lSysLogList = new SystemLogList(lTarget, lLocale);      
      Connection lConn = getAppsDatabaseConnection(aContext, lTarget);
      
      // Ascending log sequence keeps the exported rows in the order they were logged.
      String lSortOrder = " order by flm.log_sequence asc ";
      lSysLogList.retrieveSystemLogs(lConn, aWhereConditions, lSortOrder);
      // The connection goes back to the pool once the query is done, so it is not held while the
      // export file is written.
      returnAppsDatabaseConnection(aContext, lConn);
        
      /* we need to write the view only contents into a text file */
      String[][] lLogContents = lSysLogList.getExportData(aContext);
      ExportUtil lExportUtil = new ExportUtil(aContext, aPage);
      lExportUtil.writeExportData(lLogContents);
            
      Logger.println("SYSALDET: Adding related System Logs to the support cart", 0);
      ExportUtil.addToSupportCart(aContext, aPage, aHeader, aHeaderDescription, lExportUtil);
      Logger.println("SYSALDET: Added related System Logs to the support cart", 0);
    }
    
    /**
     * This method is used to fetch the URL for the common layout request/output
     * or manager process logs.
     * @param aContext
     * @param aPage
     * @param aEvent
     * @return
     * @throws Throwable
     */
    public static EventResult doViewLog(BajaContext aContext, Page aPage, PageEvent aEvent) throws Throwable {
      
      EventResult lERes = null;
      String lURL = null;
      
      try {
        String lEventName = aEvent.getName();
        String lTargetName = aPage.getProperty("target");
        String lTransIDStr = aEvent.getParameter("transid");
        // A missing or non-numeric "transid" makes parseInt throw; the catch below turns that into
        // an error page.
        int lTransID = Integer.parseInt(lTransIDStr);      
                
        String [] lURLInfo = new String[2];
        
        // The gateway host and port come back as the first two elements of a string array.
        String [] lGWInfo = getGateWayInfo(aContext, lTargetName);
        String lGateWayHost   = lGWInfo [0];
        String lGateWayPort   = lGWInfo [1];
        String lMachinePrefix = lGateWayHost + "/" + lGateWayPort;
        
        Connection lConn = getAppsDatabaseConnection(aContext, lTargetName);
        
        // Header arguments: {0} is the transaction ID and {1} is the target name.
        Object lArgs [] = new Object [2];
        
        lArgs[0] = lTransIDStr;
        lArgs[1] = lTargetName;
        ResourceBundle lRB = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", aContext.getLocaleContext().getLocale());
        
        // The same fallback as the support cart uses: a missing, empty or "null" sequence shows
        // BF_NA in the window title.
        String lLogPageTitle = aPage.getProperty("i");
        if (lLogPageTitle == null || "".equals(lLogPageTitle) || "null".equals(lLogPageTitle)){
          lLogPageTitle = BajaUtil.getResourceBundleString("BF_NA", "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", 
                                                       aContext);
        }        
        lLogPageTitle = BajaUtil.getResourceBundleString("BF_LOGSEQ", "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", new Object[]{String.valueOf(lLogPageTitle)}, aContext);
        String lPageTitlePattern;
        MessageFormat lMessagePattern;
        
        // The event name picks the log kind. These names match the events embedded in the
        // DUMMY_PAGE links built by getExceptionDetailData; an unknown event leaves lURL null.
        if ("viewRequestLogKBF".equals(lEventName))
        {
          lPageTitlePattern = lRB.getString ("BF_REQ_LOG_HEADER");
          lMessagePattern = new MessageFormat(lPageTitlePattern);
          lPageTitlePattern = lLogPageTitle + " - " + lMessagePattern.format(lArgs);
          // getLinkForViewId builds the viewer URL for the given log view, using the transaction
          // ID as the log ID and the composed title.
          lURL=  LogHandler.getLinkForViewId(aContext, aPage, lPageTitlePattern, "fnd_webfile.request_log", lTransIDStr, lTargetName);
        }
        else if ("viewOutputLogKBF".equals(lEventName))
        {
          lPageTitlePattern = lRB.getString ("BF_OUT_LOG_HEADER");
          lMessagePattern = new MessageFormat(lPageTitlePattern);
          lPageTitlePattern = lLogPageTitle + " - " + lMessagePattern.format(lArgs);
          lURL=  LogHandler.getLinkForViewId(aContext, aPage, lPageTitlePattern, "fnd_webfile.request_out", lTransIDStr, lTargetName);                    
        }
        else if ("viewManagerLogKBF".equals(lEventName))
        {         
          lPageTitlePattern = lRB.getString ("BF_MGR_LOG_HEADER");
          lMessagePattern = new MessageFormat(lPageTitlePattern);
          lPageTitlePattern = lLogPageTitle + " - " + lMessagePattern.format(lArgs);
          lURL=  LogHandler.getLinkForViewId(aContext, aPage, lPageTitlePattern, "fnd_webfile.process_log", lTransIDStr, lTargetName);
          
        }
        returnAppsDatabaseConnection(aContext, lConn);
        
        // No URL, because of an unknown event or no log found, produces an error page with a fixed
        // message instead of a redirect.
        if (JavaUtil.isNullOrEmpty(lURL))
        {     	 
          Logger.println("No URL Found for event " + lEventName + " with Trans ID: " + String.valueOf (lTransID), 3);
          lERes = createErrorPage(aContext, "Log file URL was not found.");
        } else {
          
          /* Redirects to a dummy page which opens the log URL in a new window. */
          lERes = RedirectToDummyPage(lURL);
        }
                
      } catch(Exception e) {
        // Any failure, including a bad transid, is logged by message only and shown as an error
        // page.
        Logger.println(e.getMessage(), 3);
        lERes = createErrorPage(aContext, e.getMessage());
      }      
                
      return lERes;
    }
    
    /**
     * This method is used to populate the nlsData dictionary object with
     * all the NLS data for displaying in the exception details page.
     * @param oContext
     * @param aDataObj1
     * @param aDataObj2
     * @return
     */
    
    public static DataObject getExceptionDetailData(RenderingContext oContext, String aDataObj1, String aDataObj2)
    {
        final String methodName = "getDataTable";
        // Log context for the entry and exit traces of this method.
        String lMsg = oamLogCntx(clNm,methodName,oContext);
        
        Logger.println(lMsg, "In", 1);

        Exception            lExcep          = null;
        TransactionContext   lBObj        = null;

        BajaContext           lContext        = BajaRenderingContext.getBajaContext (oContext);
        Page                  lPage           = BajaRenderingContext.getPage(oContext) ;
        // The page is decoded before use so properties such as "target" and "i" are read in
        // decoded form.
        lPage = PageUtil.getDecodedPage(lContext, lPage);
        Locale                lLocale         = lContext.getLocaleContext().getLocale();
        String                lTarget         = lPage.getProperty("target");
        ResourceBundle        lRB             = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", lLocale);
        
        ArrayMap              lData           = new ArrayMap();
                
        // The customization object is fetched once and passed to every getRenderedBooleanFlag call
        // below.
        DataObject lFCDataObj = getFunctionsCustomization(oContext, aDataObj1, aDataObj2);
        Boolean lRFlag;
                
        try
        {
            // A missing record throws right away; the catch keeps the exception, and getDataMap
            // combines it with whatever the map holds by then.
            lBObj = getContextBObj(lContext, lPage);
            if(lBObj == null)
                throw new Exception("Invalid ID. Could not find details.");
              
            /* The following call is wrapped in an if condition, since it varies according to the 
             * individual transaction context, depending on whether it is an exception, 
             * a system log record, or a metric value. */
            
            Logger.println("BEFORE putting Context INFO",0);
            
            // Anything that is neither an exception page nor a system log page is treated as a
            // metric, so putMetricContext casts the record to BflowMetric.
            if(isExceptionPage(lPage))
            {
              putExceptionContext(lContext, lPage, lData, lBObj, lRB);
            }
            else if(isSyslogPage(lPage))
            {
              putSyslogContext(lData, lBObj, lRB);
            }
            else
            {
              putMetricContext(lContext, lData, lBObj, lRB, lLocale);
            }
            
            Logger.println("AFTER putting Context INFO",0);
            
            // Keys "i" and "sessid" are never N/A because they are built from numbers with
            // String.valueOf.
            lData.put("i", String.valueOf(lBObj.getSequence()));
            lData.put("sessid", String.valueOf(lBObj.getSessionID()));
            
            // getNAForNull replaces a null display value with the localized N/A text.
            lData.put("a", BflowDashboardHandler.getNAForNull(lBObj.getCompAppDisplayName(), lRB));
                                    
            lData.put("c", BflowDashboardHandler.getNAForNull(lBObj.getCompDispName(), lRB));
            
            /* Do modifications for concurrent program link */
            String lCompType = lBObj.getCompType();                        
            // The component link appears only for concurrent programs, and only when the user can
            // open FND_CP_CREATE_CONC_PROG; otherwise "comp_link" is left unset.
            if (!JavaUtil.isNullOrEmpty(lCompType) && lCompType.equals("CONCURRENT_PROGRAM") &&
                canAccessNonOAMFunction(lContext, lPage, "FND_CP_CREATE_CONC_PROG"))
            {
              String lCPDetailsURL = null;
              lCPDetailsURL = ConcProgURLProvider.getCPDetailsURL(lContext, lPage, lTarget, lBObj.getCompID(), lBObj.getCompAppID());
              lData.put("comp_link", lCPDetailsURL);
            }
            
            // The record time is converted from server time to the user's time zone and stored as
            // a string.
            lData.put("sd", convertServerToUserTimezoneString(lContext, lBObj.getTime()));
            Logger.println("AFTER putting REMAINING Context INFO",0);
            String lUser = lBObj.getUserName();
            lData.put("u", BflowDashboardHandler.getNAForNull(lUser, lRB));
            
            if(!JavaUtil.isNullOrEmpty(lUser))
            {
              ArrayMap lParameters = new ArrayMap(2);
              lParameters.put ("target", lTarget);
              lParameters.put("user", lUser);
              
              
              //Check if user has access to the user details function.
              lRFlag = getRenderedBooleanFlag(oContext, aDataObj1, aDataObj2, CF_USER, lFCDataObj);
              
              // The gating rule used for every link below: an empty function name, as on system
              // log pages, always builds the link, while a non-empty name builds it only when the
              // flag is TRUE.
              String lFunctionName = getFuncName(lPage, CF_USER);
              String lUserDetailsDest = null;
              
              if(!JavaUtil.isNullOrEmpty(lFunctionName))
              {
                // The null check comes first because comparing the Boolean with true unboxes it,
                // which would throw on null.
                if(lRFlag != null && lRFlag == true)
                  lUserDetailsDest = getNavLinkURL(lContext, lPage, "USER_DETAILS", lFunctionName, lParameters);
              }
              else
              {
                lUserDetailsDest = getNavLinkURL(lContext, lPage, "USER_DETAILS", lParameters);
              }                                
              
              if(lUserDetailsDest != null)
              {
                lData.put("userDest", lUserDetailsDest);
              }                              
            }
            
            lData.put("nd", BflowDashboardHandler.getNAForNull(lBObj.getNode(), lRB));
            
            // The audsid is an int turned into text, so it is always a number such as "0" and
            // never N/A.
            String lAUDSID = String.valueOf(lBObj.getAudsid());
            lData.put("aud", BflowDashboardHandler.getNAForNull(lAUDSID, lRB));
            
            /* Attachment handling */
            String lAttachExists = "false";
            // Attachment keys are filled only for system-log-type records with loaded content;
            // otherwise only attachmentCheck is set, to "false".
            if (lBObj instanceof SystemLog){
              SystemLog lSyslog = (SystemLog) lBObj;
              if (lSyslog.getAttachment() && lSyslog.getAttachmentContent() != null){                
                String lEncoding = lSyslog.getAttachmentCharset();                                
                String lAttachmentURL = null;
                String lAttachmentDetailsURL = null;
                String lAttachmentType;
                // Only UTF-8 or ASCII attachments get an inline viewer link on BF_VIEW_ATTACHMENT;
                // other charsets can only be downloaded.
                if ("UTF-8".equalsIgnoreCase(lEncoding) ||
                  "ASCII".equalsIgnoreCase(lEncoding)){
                  lAttachmentType = "text";                                  
                  ArrayMap lParameters = new ArrayMap(3);
                  lParameters.put("target" , lTarget);
                  lParameters.put("i" , String.valueOf(lBObj.getSequence()));
                  // prevPage tells getContextBObj, when it runs on the attachment page, which list
                  // holds the record.
                  lParameters.put("prevPage", lPage.getName());
                  lAttachmentDetailsURL = getNavLinkURL(lContext, lPage , "BF_VIEW_ATTACHMENT", 
                                                             lParameters);
                  
                  // The URL is wrapped in a launch_new_window call so the link opens in a separate
                  // browser window.
                  lAttachmentDetailsURL =  "javascript:launch_new_window('" + lAttachmentDetailsURL + "')";
                  
                } else {                  
                  lAttachmentType = "binary";
                }
                
                ArrayMap lParameters = new ArrayMap(3);
                lParameters.put("target" , lTarget);
                lParameters.put("i" , String.valueOf(lBObj.getSequence()));
                lParameters.put("prevPage", lPage.getName());
                // The download link is always built; it targets oam/kbf/viewAttachment with the
                // downloadAlertAttachment event handled below.
                lAttachmentURL = PageUtil.generatePageURL(true, lContext, 
                                                "oam/kbf/viewAttachment", lParameters, "downloadAlertAttachment", null);  
                lAttachmentURL =  "javascript:launch_new_window('" + lAttachmentURL + "')";                                
                
                lAttachExists = "true";
                lData.put("attachmentUrl", lAttachmentURL);
                // For binary attachments this value stays null because no viewer link was built.
                lData.put("attachmentViewUrl", lAttachmentDetailsURL);
                lData.put("attachmentType" , lAttachmentType);
                // The shown file name is the attachment log sequence plus its extension, for
                // example 5021 and "xml" give "5021.xml".
                lData.put("attachmentFilename" , lSyslog.getAttachmentLogSeq() + "." + lSyslog.getAttachmentFileExtn());
                lData.put("attachmentLanguage" , lSyslog.getAttachmentLanguage());
                lData.put("attachmentCharset" , lSyslog.getAttachmentCharset());
                
                lData.put("attachmentMimeType" , lSyslog.getAttachmentMimeType());
                lData.put("attachmentDescription" , lSyslog.getAttachmentDescription());
                lData.put("attachmentEncoding" , lSyslog.getAttachmentEncoding());
                lData.put("attachmentSize" , lSyslog.getAttachmentSize() + "");
              }
            } else {
              Logger.println("lBObj is not of type SystemLog, lBObj="+lBObj, 0);
            }
            // Stored as the text "true" or "false".
            lData.put("attachmentCheck", lAttachExists);
            
            Logger.println("AFTER putting P_DB_SESS_ID  INFO",0);
            
            boolean lExistsDBSessionInfo = false;
            
            // A failed session lookup is logged and treated as "no session", so the page still
            // renders without the link.
            try {
              Connection lConn = getAppsDatabaseConnection(lContext, lTarget);                
              lExistsDBSessionInfo = existsDBSessionInfo(lConn, lBObj.getAudsid());            
              returnAppsDatabaseConnection(lContext, lConn);                
            } catch (Exception e) {
              Logger.println("Encountered Exception when trying to check if audsid information exists for " + lAUDSID, 1);
              Logger.println(e, 1);                
            }
            
            // The DB session link appears only while a row with this audsid exists in v$session.
            if(!JavaUtil.isNullOrEmpty(lAUDSID) && lExistsDBSessionInfo)
            {
              ArrayMap lParameters = new ArrayMap();
              lParameters.put("target", lTarget);
              lParameters.put("audsid", lAUDSID);
              // The component type and display name are passed as the context name and value for
              // the session page.
              lParameters.put("ctxt_name", lBObj.getCompType());
              lParameters.put("ctxt_value", lBObj.getCompDispName());                            
              
              
              //Check if user has access to the db session function.
              lRFlag = getRenderedBooleanFlag(oContext, aDataObj1, aDataObj2, CF_DBSES, lFCDataObj);
              
              String lFunctionName = getFuncName(lPage, CF_DBSES);
              
              if(!JavaUtil.isNullOrEmpty(lFunctionName))
              {
                if(lRFlag != null && lRFlag == true)
                  lData.put("audsidurl", getNavLinkURL(lContext, lPage, "DB_SESSION", lFunctionName, lParameters));
              }
              else
              {
                lData.put("audsidurl", getNavLinkURL(lContext, lPage, "DB_SESSION", lParameters));
              }  
            } // End of if active session audsid
            
            Logger.println("AFTER putting link to db sess page  INFO",0);

            lData.put("dbins", BflowDashboardHandler.getNAForNull(lBObj.getDBInstanceName(), lRB));
            
            lData.put("r", BflowDashboardHandler.getNAForNull(lBObj.getRespDisplayName(), lRB));
            
            lData.put("sg", BflowDashboardHandler.getNAForNull(lBObj.getSecurityGrpDisplayName(), lRB));
            
            lData.put("ra", BflowDashboardHandler.getNAForNull(lBObj.getRespAppDisplayName(), lRB));
            
            lData.put("sessmod", BflowDashboardHandler.getNAForNull(lBObj.getSessModule(), lRB));
            
            lData.put("pid", BflowDashboardHandler.getNAForNull(lBObj.getProcessID(), lRB));
            
            lData.put("sessact", BflowDashboardHandler.getNAForNull(lBObj.getSessAction(), lRB));
            
            lData.put("tid", BflowDashboardHandler.getNAForNull(lBObj.getThreadID(), lRB));
           
            lData.put("jid", BflowDashboardHandler.getNAForNull(lBObj.getJVMID(), lRB));
            
            lData.put("ndadd", BflowDashboardHandler.getNAForNull(lBObj.getNodeAddress(), lRB));
            
            lData.put("ecid_id", BflowDashboardHandler.getNAForNull(lBObj.getEcidID(), lRB));
                      
            lData.put("ecid_seq", String.valueOf(lBObj.getEcidSeq()));
            
            // A stack longer than 100 characters is cut to its first 100 characters plus " ..."; a
            // 250-character stack shows 100 characters and a link to the full view.
            String lCallStack = BflowDashboardHandler.getNAForNull(lBObj.getCallStack(), lRB);
            
            String lCallStackPreview = lCallStack;
            int lDisplayLength = 100;
            if(lCallStack != "N/A" && lCallStack.length() > lDisplayLength)
            {
              lCallStackPreview = lCallStack.substring(0, lDisplayLength) + " ...";
            }
            lData.put("call_stack", BflowDashboardHandler.getNAForNull(lCallStackPreview, lRB));                      
            
            if(lCallStack.length() > lDisplayLength)
            {
              ArrayMap lParameters = new ArrayMap(2);
              lParameters.put("target", lTarget);
              // The link carries the shortened text along with the sequence "i".
              lParameters.put("callStack", lCallStackPreview);
              lParameters.put("i", String.valueOf(lBObj.getSequence()));

              
              //Check if user has access to the call stack function.
              lRFlag = getRenderedBooleanFlag(oContext, aDataObj1, aDataObj2, CF_CALL_STACK, lFCDataObj);
              
              String lFunctionName = getFuncName(lPage, CF_CALL_STACK);
              String lCallStackDest = null;
              
              if(!JavaUtil.isNullOrEmpty(lFunctionName))
              {
                if(lRFlag != null && lRFlag == true)
                  lCallStackDest = getNavLinkURL(lContext, lPage, "CALL_STACK", lFunctionName, lParameters);
              }
              else
              {
                lCallStackDest = getNavLinkURL(lContext, lPage, "CALL_STACK", lParameters);
              }  
              
              if(lCallStackDest != null)
              {
                lData.put("callStackDest", lCallStackDest);
              }
            } // End of if length > displayLength
            
            // The error stack follows the same 100-character preview and link rule as the call
            // stack.
            String lErrorStack = BflowDashboardHandler.getNAForNull(lBObj.getErrorStack(), lRB);
            
            String lErrorStackPreview = lErrorStack;
            if(lErrorStack != "N/A" && lErrorStack.length() > lDisplayLength)
            {
              lErrorStackPreview = lErrorStack.substring(0, lDisplayLength) + " ...";
            }
            lData.put("error_stack", BflowDashboardHandler.getNAForNull(lErrorStackPreview, lRB));                      
            
            if(lErrorStack.length() > lDisplayLength)
            {
              ArrayMap lParameters = new ArrayMap(2);
              lParameters.put("target", lTarget);
              lParameters.put("errorStack", lErrorStackPreview);
              lParameters.put("i", String.valueOf(lBObj.getSequence()));
              
              
              //Check if user has access to the error stack function.
              lRFlag = getRenderedBooleanFlag(oContext, aDataObj1, aDataObj2, CF_ERROR_STACK, lFCDataObj);
              
              String lFunctionName = getFuncName(lPage, CF_ERROR_STACK);
              String lErrorStackDest = null;
              
              if(!JavaUtil.isNullOrEmpty(lFunctionName))
              {
                if(lRFlag != null && lRFlag == true)
                  lErrorStackDest = getNavLinkURL(lContext, lPage, "ERROR_STACK", lFunctionName, lParameters);
              }
              else
              {
                lErrorStackDest = getNavLinkURL(lContext, lPage, "ERROR_STACK", lParameters);
              }  
              
              if(lErrorStackDest != null)
              {
                lData.put("errorStackDest", lErrorStackDest);
              }
            } // End of if length > displayLength 
            
            Logger.println("AFTER putting NODEADDRESS  INFO",0);
          
            // The type is narrowed to FORM, ICX, REQUEST or SERVICE, and anything else becomes
            // "NA"; the page uses "transtype" to choose which transaction fields to show.
            String lTransType = lBObj.getTransType();
            if(JavaUtil.isNullOrEmpty(lTransType))
              lTransType = "NA";
            else if(!(  lTransType.equals("FORM")
                    ||  lTransType.equals("ICX")
                    ||  lTransType.equals("REQUEST")
                    ||  lTransType.equals("SERVICE")
                    ))
              lTransType = "NA";
                
            Logger.println("TRANS TYPE: " + lTransType,  0);
            
            lData.put("transtype", lTransType);
            
            if(lTransType.equals("ICX"))
            {
              // ICX shows its transaction ID, or N/A when negative.
              lData.put("transid", BflowDashboardHandler.getNAForNull((lBObj.getTransID() < 0) ? null : String.valueOf(lBObj.getTransID()), lRB));              
            }
            else if(lTransType.equals("FORM"))
            {
              //Do nothing with this case. We don't display transaction ID.
            }
            else if(lTransType.equals("REQUEST"))
            {
              // A negative request ID is shown as N/A.
              String lTransIDStr = (lBObj.getTransID() < 0) ? null : String.valueOf(lBObj.getTransID());
              lData.put("transid", BflowDashboardHandler.getNAForNull(lTransIDStr, lRB));
              
              // The lookup runs for any ID, but the links need both a positive ID and an existing
              // request row.
              boolean lExistsRequestInfo = existsRequestInfo(lContext, lPage, lBObj.getTransID());
                              
              if(lBObj.getTransID() > 0 && lExistsRequestInfo)
              {
                /* Put the REQUEST ID LINK */
                String lDetailsURL = getLinkForRequestId(oContext, aDataObj1, aDataObj2, lFCDataObj, lBObj.getTransID());
                              
                if(!JavaUtil.isNullOrEmpty(lDetailsURL))
                  lData.put("reqidurl", lDetailsURL);
                              
                // A fresh UID in each link makes every generated URL unique.
                String lLogUid = new UID().toString();
                /* Put link for view request log */
                Hashtable lResHashTable = new Hashtable();
                lResHashTable.put("target", lTarget);
                Hashtable lEventHashTable = new Hashtable();
                lEventHashTable.put("transid", String.valueOf(lTransIDStr));
                lEventHashTable.put("uid",lLogUid);
                     
                String lLogURI = null;
                String lLogURL = null;
                
                
                // The link goes to DUMMY_PAGE with the viewRequestLogKBF event and "transid";
                // doViewLog turns that into the real request log URL.
                lLogURI = PageUtil.generatePageURL(true, lContext, DUMMY_PAGE, lResHashTable, 
                          "viewRequestLogKBF", lEventHashTable);
                lLogURL =  "javascript:launch_new_window('" + lLogURI + "')";
                
                // The BF_VIEW label is set even when the flag then withholds the link URL.
                lData.put("viewreqlog", lRB.getString("BF_VIEW"));
                              
                //Check if user has access to the req log function.
                lRFlag = getRenderedBooleanFlag(oContext, aDataObj1, aDataObj2, CF_REQLOG, lFCDataObj);
                
                String lFunctionName = getFuncName(lPage, CF_REQLOG);
                                
                if(!JavaUtil.isNullOrEmpty(lFunctionName))
                {
                  if(lRFlag != null && lRFlag == true)
                    lData.put("reqlog", lLogURL);
                }
                else
                {
                  lData.put("reqlog", lLogURL);
                }                                 
            
                  String lLogURI2 = null;
                  String lLogURL2 = null;
                  
                  // The output file link reuses the same parameter tables and UID, with the
                  // viewOutputLogKBF event.
                  lLogURI2 = PageUtil.generatePageURL(true, lContext, DUMMY_PAGE, lResHashTable, 
                            "viewOutputLogKBF", lEventHashTable);                                    
                  lLogURL2 =  "javascript:launch_new_window('" + lLogURI2 + "')";
                                                
                  lData.put("viewoutlog", lRB.getString("BF_VIEW"));
                  
                  //Check if user has access to the out log function.
                  lRFlag = getRenderedBooleanFlag(oContext, aDataObj1, aDataObj2, CF_REQOUT, lFCDataObj);
                  
                  lFunctionName = getFuncName(lPage, CF_REQOUT);
                                  
                  if(!JavaUtil.isNullOrEmpty(lFunctionName))
                  {
                    if(lRFlag != null && lRFlag == true)
                      lData.put("outfile", lLogURL2);
                  }
                  else
                  {
                    lData.put("outfile", lLogURL2);
                  }   
              }
              else
              {
                // Without request data, both labels show N/A and no log links are built.
                lData.put("viewreqlog", BflowDashboardHandler.getNAForNull(null, lRB));
                lData.put("viewoutlog", BflowDashboardHandler.getNAForNull(null, lRB));
              }          
            }
            else if(lTransType.equals("SERVICE"))
            {
              // A negative service transaction ID is shown as N/A.
              String lTransIDStr = (lBObj.getTransID() < 0) ? null : String.valueOf(lBObj.getTransID());
              lData.put("transid", BflowDashboardHandler.getNAForNull(lTransIDStr, lRB));
              
              
              
              Connection lConn = null; 
              
              GenericService lGSObj = null;
              
              try
              {
                // The service handle is looked up from the transaction ID; any failure is logged
                // and lGSObj stays null, so the service link is skipped but the manager log link
                // is still built.
                lConn = getAppsDatabaseConnection(lContext, lTarget);
                String lServiceHandle = retrieveServiceHandle(lConn, lBObj.getTransID());
                returnAppsDatabaseConnection(lContext, lConn);
                
                lGSObj = getServiceInfo(lContext, lPage, lServiceHandle);
              }
              catch(Exception e){ Logger.println(e, 1); }
              
              /* Now put the service instance URL, if it exists */ 
              if(lGSObj != null)
              {
                
                String lServiceHandle = lGSObj.getServiceHandle();
                String lServiceName   = lGSObj.getServiceName();
                
                // The FNDRPM handle is shown under the localized concurrent manager name instead
                // of the stored service name.
                if(!JavaUtil.isNullOrEmpty(lServiceHandle) && lServiceHandle.equals("FNDRPM"))
                {
                  lServiceName = BajaUtil.getResourceBundleString("CONCURRENT_MANAGER", "oracle.apps.fnd.oam.resources.ServiceResourceBundle", lContext);
                }
                
                
                // ServicesHandler supplies the page properties for the service instance link.
                ArrayMap lLinkPageProps = ServicesHandler.getLinkPageProp(lTarget, lGSObj, lServiceName);
                                
                //Check if user has access to the service instance function.
                lRFlag = getRenderedBooleanFlag(oContext, aDataObj1, aDataObj2, CF_SVCI, lFCDataObj);
                
                String lFunctionName = getFuncName(lPage, CF_SVCI);
                                
                if(!JavaUtil.isNullOrEmpty(lFunctionName))
                {
                  if(lRFlag != null && lRFlag == true)
                    lData.put("curl", getNavLinkURL(lContext, lPage,"SERVICE_INSTANCE", lFunctionName, lLinkPageProps));
                }
                else
                {
                  lData.put("curl", getNavLinkURL(lContext, lPage,"SERVICE_INSTANCE", lLinkPageProps));

                }                 
              }
              
              /* Put the Manager Process log */
              String lLogUid = new UID().toString();
                            
              // The manager log link follows the same DUMMY_PAGE pattern with the
              // viewManagerLogKBF event.
              Hashtable lResHashTable = new Hashtable();
              lResHashTable.put("target", lTarget);
              Hashtable lEventHashTable = new Hashtable();
              lEventHashTable.put("transid", lTransIDStr);
              lEventHashTable.put("uid",lLogUid);
             
              
              String lLogURI = null;
              String lLogURL = null;
                                   
              lLogURI = PageUtil.generatePageURL(true, lContext, DUMMY_PAGE, lResHashTable, 
                        "viewManagerLogKBF", lEventHashTable);
              lLogURL =  "javascript:launch_new_window('" + lLogURI + "')";
              
              // The label is set before the permission check, so it shows even when the link is
              // withheld.
              lData.put("viewmgrlog", lRB.getString("BF_MANAGER_LOG"));
              //Check if user has access to the mgr log function.
              lRFlag = getRenderedBooleanFlag(oContext, aDataObj1, aDataObj2, CF_MGRLOG, lFCDataObj);
              
              String lFunctionName = getFuncName(lPage, CF_MGRLOG);
                              
              if(!JavaUtil.isNullOrEmpty(lFunctionName))
              {
                if(lRFlag != null && lRFlag == true)
                  lData.put("mgrlog", lLogURL);
              }
              else
              {
                lData.put("mgrlog", lLogURL);
              }                 
            }
                    
            Logger.println("BCtxtDetails: Putting related system logs info",0);
            
            // The system log permission is computed once and passed in, so both related-log links
            // share the same gate.
            putRelatedSystemLogsLinks(lContext, lPage, lData, lBObj, lRB, getRenderedBooleanFlag(oContext, aDataObj1, aDataObj2, CF_SYSLOG, lFCDataObj));
                        
            Logger.println("BCtxtDetails: After related system logs info",0);
            
            Logger.println("BCtxtDetails: Putting parent context info",0);
            // Parent details come from the parent context loaded earlier by getContextBObj.
            putParentContext(oContext, aDataObj1, aDataObj2, lData, lBObj, lRB, lFCDataObj);
            Logger.println("BCtxtDetails: After parent context info",0);
            Logger.println("AFTER putting COMPONENT SPECIFIC  INFO",0);
                                    
        }
        catch(Exception e)
        {
            Logger.println(e, 3);
            lExcep = e;
        }

        Logger.println(lMsg, "Out", 1);

        // getDataMap combines any caught exception with the dictionary; the result is also saved
        // for the support cart under this method's key.
        DictionaryData lDataObj = getDataMap(lExcep, new DictionaryData(lData));
        OAMSupportUtil.savePage(oContext, clNm.concat(".getExceptionDetailData"), lDataObj);
        return lDataObj;
        

    }
    
    /**
     * This method populates the link on the request ID to point to the 
     * advanced request search page.
     * @param oContext
     * @param aDataObj1
     * @param aDataObj2
     * @param lFCDataObj
     * @param aRequestID
     * @return
     */    
    private static String getLinkForRequestId(RenderingContext oContext, String aDataObj1, String aDataObj2, DataObject lFCDataObj, int aRequestID)
    {
      String lDetailsURL = null;
      Boolean lRFlag;
      
      BajaContext lContext = BajaRenderingContext.getBajaContext (oContext);
      Page        lPage    = BajaRenderingContext.getPage(oContext) ;
      // The target is read in decoded form because the page here comes straight from the rendering
      // context.
      String lTarget = PageUtil.getDecodedPageProperty(lContext, lPage, "target");
      // Parameters for the advanced request search: target, showResult "true" and the request ID
      // as "a".
      ArrayMap lParameters = new ArrayMap();
      lParameters.put("target", lTarget);
      lParameters.put("showResult", "true");
      lParameters.put("a", String.valueOf(aRequestID));
      
      //Check if user has access to the request details function.
      lRFlag = getRenderedBooleanFlag(oContext, aDataObj1, aDataObj2, CF_REQDET, lFCDataObj);
      
      String lFunctionName = getFuncName(lPage, CF_REQDET);
      
      if(!JavaUtil.isNullOrEmpty(lFunctionName))
      {
        if(lRFlag != null && lRFlag == true)
          lDetailsURL = getNavLinkURL(lContext, lPage, "ADV_REQUEST_SEARCH", lFunctionName, lParameters);
      }
      else
      {
        lDetailsURL = getNavLinkURL(lContext, lPage, "ADV_REQUEST_SEARCH", lParameters);
      }  
      
      return lDetailsURL;
      
    }
    
    /**
     * This method is used to render the hot links to view the related system log records
     * of the current transaction context.
     * @param aContext
     * @param aPage
     * @param aMap
     * @param aBObj
     * @param aRB
     * @param aRFlag
     */
    private static void putRelatedSystemLogsLinks(BajaContext aContext, Page aPage, ArrayMap aMap, TransactionContext aBObj, ResourceBundle aRB, Boolean aRFlag)
    {
      String lTarget = aPage.getProperty("target");
      
      // A null type becomes the N/A text, which matches neither FORM nor ICX.
      String lTransType = BflowDashboardHandler.getNAForNull(aBObj.getTransType(), aRB);
      
      /* First, check if session log should be shown. */
      Boolean lRenderSessionLogs = Boolean.FALSE;
      if(lTransType.equals("FORM") || lTransType.equals("ICX"))
      {
        int lSessionID = aBObj.getSessionID();
        // Session logs are offered only for a positive session ID.
        if(lSessionID > 0)
        {
          lRenderSessionLogs = Boolean.TRUE;
          ArrayMap lSessionParam = new ArrayMap();
          lSessionParam.put ("target", lTarget);
          lSessionParam.put ("schmod", "adv");
          lSessionParam.put ("srch", "Y");
          ArrayMap lSessionFieldParam = new ArrayMap();
          lSessionFieldParam.put ("sessid", String.valueOf(lSessionID));
          String lCompType = aBObj.getCompType();
          if (!JavaUtil.isNullOrEmpty(lCompType))
          {
            lSessionFieldParam.put("ctype", lCompType);
          }    
          
          // The render flag is set regardless of permission, so the section can appear without a
          // link when the flag is not TRUE.
          if(aRFlag != null && aRFlag == true)          
            aMap.put(P_REL_SESSION_LOG_DEST, getNavLinkURL(aContext, aPage, "BF_SYSLOG_SEARCH", lSessionParam, EVENT_DO_SEARCH_LOG, lSessionFieldParam));
        }        
      } // End of if session log
      aMap.put(P_REL_SESSION_LOG_RENDER, lRenderSessionLogs);
      
      /* Next, check if transaction context logs should be shown. */
      Boolean lRenderTransLogs = Boolean.FALSE;
      int lTransID = aBObj.getTransID();
      int lTransCtxtID = aBObj.getTransCtxtID();
      // Transaction logs are offered only for a positive transaction ID.
      if(lTransID > 0)
      {
        lRenderTransLogs = Boolean.TRUE;
        ArrayMap lParameters = new ArrayMap();
        lParameters.put("target", lTarget);
        lParameters.put ("schmod", "adv");
        lParameters.put ("srch", "Y");
        ArrayMap lParameters2 = new ArrayMap();
        lParameters2.put ("transid", String.valueOf(lTransID));
        String lCompType = aBObj.getCompType();
        String lLinkLabel = "";
        
        if (!JavaUtil.isNullOrEmpty(lCompType))
        {
          lParameters2.put("ctype", lCompType);
          // The link label depends on the component type; FORM also adds a positive audsid as the
          // "aud" search field.
          if (lCompType.equals("CONCURRENT_PROGRAM"))
          {
            lLinkLabel = aRB.getString("BF_SYSLOG_FOR_REQUEST");
          }
          else if (lCompType.equals("FORM"))
          {
            lLinkLabel = aRB.getString("BF_SYSLOG_FOR_FORM");
            
            int lAudsid = aBObj.getAudsid();
            if (lAudsid > 0)
            {
              lParameters2.put ("aud", String.valueOf(lAudsid));
            }
          }
          else if (lCompType.equals("FUNCTION"))
          {
            lLinkLabel = aRB.getString("BF_SYSLOG_FOR_TRANSACTION");                    
          }
          else if (lCompType.equals("SERVICE_INSTANCE"))
          {
            lLinkLabel = aRB.getString("BF_SYSLOG_FOR_SVCPROC");
          }                                      
        }
        
        // An unknown or empty component type falls back to the generic BF_RELATED_LOGS label.
        if (JavaUtil.isNullOrEmpty(lLinkLabel))
        {
          lLinkLabel = aRB.getString("BF_RELATED_LOGS");
        }
        aMap.put(P_REL_TRANS_LOG_LABEL, lLinkLabel);
        
        if(aRFlag != null && aRFlag == true)
          aMap.put(P_REL_TRANS_LOG_DEST, getNavLinkURL(aContext, aPage, "BF_SYSLOG_SEARCH", lParameters, EVENT_DO_SEARCH_LOG, lParameters2));
      }
      
      // Always written, so the page always has a Boolean for this section.
      aMap.put(P_REL_TRANS_LOG_RENDER, lRenderTransLogs);
    }
    
    /**
     * This method is used to render the parent context info.
     * @param aRContext
     * @param aDataObj1
     * @param aDataObj2
     * @param aMap
     * @param aBObj
     * @param aRB
     * @param aDataObj
     * @throws Exception
     */
    private static void putParentContext(RenderingContext aRContext, String aDataObj1, String aDataObj2, 
                                             ArrayMap aMap, TransactionContext aBObj, ResourceBundle aRB,
                                             DataObject aDataObj) throws Exception
    {
      BajaContext lContext = BajaRenderingContext.getBajaContext (aRContext);
      Page        lPage    = BajaRenderingContext.getPage(aRContext) ;
      
      
      boolean lParentContextExists = false;
      TransactionContext lParentTC = null;
      
      // A parent counts as present only when the record has a parent ID and getContextBObj
      // actually loaded the parent record.
      if(aBObj != null)
      {
        if(aBObj.hasParentContextId() == true)
        {
          lParentTC = aBObj.getParentTransactionContext();
          if(lParentTC != null)
          {
            lParentContextExists = true;
          }
        }
      }
      
      Boolean lRenderParentContext = Boolean.FALSE;
      
      if(lParentContextExists == true)
      {
        lRenderParentContext = Boolean.TRUE;
        
        Boolean lRenderParentTransIDLabel = Boolean.FALSE;
        
        aMap.put(P_PARENT_COMP_DISP, BflowDashboardHandler.getNAForNull(lParentTC.getCompDispName(), aRB));
        
        aMap.put(P_PARENT_COMP_APP_DISP, BflowDashboardHandler.getNAForNull(lParentTC.getCompAppDisplayName(), aRB));
        
        aMap.put(P_PARENT_COMP_TYPE, BflowDashboardHandler.getNAForNull(lParentTC.getCompType(), aRB));
        
        // The parent ID is stored as raw text even when negative; the REQUEST branch below
        // replaces it with N/A when no request row exists.
        aMap.put(P_PARENT_TRANSID, String.valueOf(lParentTC.getTransID()));
        
        String lTransType = lParentTC.getTransType();
        if(!JavaUtil.isNullOrEmpty(lTransType))
        {
          // Only ICX, REQUEST and SERVICE parents get an ID label; other types leave the label
          // unrendered.
          if(lTransType.equals("ICX"))
          {
            lRenderParentTransIDLabel = Boolean.TRUE;
            aMap.put(P_PARENT_TRANSID_LABEL, aRB.getString("BF_ICX_TRANS_ID"));
          }
          else if(lTransType.equals("REQUEST"))
          {
            lRenderParentTransIDLabel = Boolean.TRUE;
            aMap.put(P_PARENT_TRANSID_LABEL, aRB.getString("BF_REQUEST_ID"));
            
            // The request check and link follow the same rules as for the main record, using the
            // parent's ID.
            boolean lExistsRequestInfo = existsRequestInfo(lContext, lPage, lParentTC.getTransID());
                                       
            if(lParentTC.getTransID() > 0 && lExistsRequestInfo)
            {
              /* Put the REQUEST ID LINK */
              String lDetailsURL = getLinkForRequestId(aRContext, aDataObj1, aDataObj2, aDataObj, lParentTC.getTransID());
                                            
              if(!JavaUtil.isNullOrEmpty(lDetailsURL))
              {
                aMap.put(P_PARENT_TRANSID_DEST, lDetailsURL);
              }
                            
            }
            else
            {
              aMap.put(P_PARENT_TRANSID, BflowDashboardHandler.getNAForNull(null, aRB));
            }                        
          }
          else if(lTransType.equals("SERVICE"))
          {
            lRenderParentTransIDLabel = Boolean.TRUE;
            aMap.put(P_PARENT_TRANSID_LABEL, aRB.getString("BF_CONC_PROC_ID"));
          }
        }
        
        aMap.put(P_PARENT_TRANSID_RENDER, lRenderParentTransIDLabel);
      }
      
      // Always written, so the page can hide the parent section when no parent was found.
      aMap.put(P_PARENT_CONTEXT_RENDER,lRenderParentContext);
      return ;
            
    }
    
    /**
     * This method populates the metric details of a transaction context.
     * @param aContext
     * @param aMap
     * @param aBObj
     * @param aRB
     * @param aLocale
     */
    private static void putMetricContext(BajaContext aContext, ArrayMap aMap, TransactionContext aBObj, ResourceBundle aRB, Locale aLocale) throws Exception 
    {      
      // The metric code is shown, or N/A when null.
      aMap.put("metc", BflowDashboardHandler.getNAForNull((((BflowMetric)aBObj).getMetricCode()), aRB));      
      
      // The type code picks the value getter: "D" date, "S" string, "N" number; any other code
      // leaves both the value and its type label null.
      String lMetricType = ((BflowMetric)aBObj).getMetricType();
      String lMetricValue = null;
      String lMetricDispType = null;
      if (lMetricType.equals("D"))
      {
        Date lDate = ((BflowMetric)aBObj).getDateValue();
        if (lDate != null)
        {
          // A null date leaves the value null, which is then shown as N/A.
          lMetricValue = convertServerToUserTimezoneString(aContext, lDate);
        }
        
        lMetricDispType = aRB.getString("BF_METRIC_DATE");
      }
      else if (lMetricType.equals("S"))
      {
        lMetricValue = ((BflowMetric)aBObj).getStrValue();
        lMetricDispType = aRB.getString("BF_METRIC_STR");
      }
      else if (lMetricType.equals("N"))
      {
        // The numeric value is shown in its String.valueOf form.
        lMetricValue= String.valueOf(((BflowMetric)aBObj).getNumValue());
        lMetricDispType = aRB.getString("BF_METRIC_NUM");
      }
            
      String lMetricValueDisplay = BflowDashboardHandler.getNAForNull(lMetricValue, aRB);
      
      aMap.put("mett", lMetricDispType);             
      aMap.put("metstrv", lMetricValueDisplay);      
      
    }
    
    /**
     * This method populates the exception details of a transaction context.
     * @param aContext
     * @param aPage
     * @param aMap
     * @param aBObj
     * @param aRB
     */
    private static void putExceptionContext(BajaContext aContext, Page aPage, ArrayMap aMap, TransactionContext aBObj, ResourceBundle aRB) throws Exception
    {
      /* Put Severity */
      String lSeverity = ((BflowException)aBObj).getSeverity();
      
      // An empty severity shows N/A; otherwise the display string from CommonHandler is used,
      // falling back to the raw code when that is empty.
      if (JavaUtil.isNullOrEmpty(lSeverity))
      {
        lSeverity = BflowDashboardHandler.getNAForNull(lSeverity, aRB);
      }
      else
      {
        String lSeverityDisplay = CommonHandler.getSeverityDispStr(aContext, aPage, lSeverity);
        if (!JavaUtil.isNullOrEmpty(lSeverityDisplay))
        {
          lSeverity = lSeverityDisplay;
        }
      }
      aMap.put("s", lSeverity);
      
      /* Put Processed */
      String lProcessed = ((BflowException)aBObj).getProcessed();
        
        // The processed state is mapped to its display string, keeping the raw value when no
        // mapping comes back.
        String lAlertState =  CommonHandler.getAlertStateDispStr(aContext, aPage, lProcessed);
        
        if (JavaUtil.isNullOrEmpty(lAlertState))
        {
          lAlertState = lProcessed;
        }
        aMap.put("p", lAlertState);
        
        /* Put Category */
      
      String lCategory = ((BflowException)aBObj).getCategory();
        
      // Category follows the severity rule: N/A when empty, display string when one exists, raw
      // code otherwise.
      if (JavaUtil.isNullOrEmpty(lCategory))
      {
          lCategory = BflowDashboardHandler.getNAForNull(lCategory, aRB);
       }
      else
      {
           String lUILabelCategory =  CommonHandler.getCategoryDispStr(aContext, aPage, lCategory);
           if (!JavaUtil.isNullOrEmpty(lUILabelCategory))
           {
             lCategory = lUILabelCategory;
           }
      }
        
      aMap.put("cat", lCategory );
     
      // Key "mt" holds the transaction message, or N/A.
      aMap.put("mt", BflowDashboardHandler.getNAForNull(((BflowException)aBObj).getTransMessage(), aRB));      
      /* Put Module */
      aMap.put("m", BflowDashboardHandler.getNAForNull((((BflowException)aBObj).getModule()), aRB));      
        
    }
    /**
     * This method populates the system log details of a transaction context.
     * @param aMap
     * @param aBObj
     * @param aRB
     */   
    private static void putSyslogContext(ArrayMap aMap, TransactionContext aBObj, ResourceBundle aRB){
      /* Put Module */
      aMap.put("m", BflowDashboardHandler.getNAForNull((((SystemLog)aBObj).getModule()), aRB));
            
      /* Put log_level_code */
      aMap.put("ll", aRB.getString("BF_SL_" + ((SystemLog)aBObj).getLogLevelCode()));
      
      /* Put Transaction Desc */
      String lTransMessage = ((SystemLog)aBObj).getTransMessage();
      // When there is no transaction message, the record's own message is shown instead.
      if(JavaUtil.isNullOrEmpty(lTransMessage))
      {
        lTransMessage = ((SystemLog)aBObj).getMessage();
      }
      aMap.put("mt",BflowDashboardHandler.getNAForNull(lTransMessage, aRB));
                  
    }
    
    /**
     * This method is used to populate the link title of the input page.
     * @param oContext
     * @param aDataObj1
     * @param aDataObj2
     * @return DataObject
     */
    public static DataObject getPageHeader(RenderingContext oContext, String aDataObj1, String aDataObj2) {
        String methodName = "getPageHeader";
        // Prints the entry trace only while DEBUG is set.
        if(DEBUG){
            Logger.systemOutPrintln("In:"+clNm+"."+methodName);
        }
        
        BajaContext     lContext  = BajaRenderingContext.getBajaContext(oContext);
        Page            lPage     = BajaRenderingContext.getPage(oContext);
        String          lTarget   = lPage.getProperty("target");
        
        ResourceBundle lRB = ResourceBundle.getBundle("oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", lContext.getLocaleContext().getLocale());
      
        String lPageHeaderPattern = null;
        MessageFormat lMessagePattern;
        
        // The header pattern depends on the page type, and anything else counts as a metric page.
        if(isExceptionPage(lPage))
        {
          lPageHeaderPattern = lRB.getString("BF_EXCEP_DETAILS_HEADER");
        }
        else if(isSyslogPage(lPage))
        {
          lPageHeaderPattern = lRB.getString("BF_SYSLOG_DETAILS_HEADER");
        }
        else
        {
          lPageHeaderPattern = lRB.getString("BF_METRIC_DETAILS_HEADER");
        }
        
        // The target is the only placeholder, {0}, in each header pattern.
        Object lArgs [] = new Object[1];
        lArgs[0] = lTarget;
        lMessagePattern = new MessageFormat(lPageHeaderPattern);
        lPageHeaderPattern = lMessagePattern.format(lArgs);                
        
        ArrayMap lData = new ArrayMap(1);
        lData.put("header", lPageHeaderPattern);
        DictionaryData lNlsData = new DictionaryData(lData);
        
        // The header is also saved for the support cart under this method's key.
        OAMSupportUtil.savePage(oContext, clNm.concat(".getPageHeader"), lNlsData);
        
        return lNlsData;
    } 
    
    /**
     * This method retrieves the transaction context object from the back end 
     * and returns the same.
     * @param aContext
     * @param aPage
     * @return
     * @throws Exception
     */
    private static TransactionContext getContextBObj(BajaContext aContext, Page aPage) throws Exception {
        // Log context for the entry and exit traces of this lookup.
        String lMsg = oamLogCntx(clNm,"getNotesBObj",aContext);
        Logger.println(lMsg, "In", 1);
        
        Locale lLocale = aContext.getLocaleContext().getLocale();
        String lTarget = aPage.getProperty("target");

        Connection lConn = null;
        TransactionContext lBObj = null;
        
            lConn = getAppsDatabaseConnection(aContext, lTarget);
            
            String lParentPage = null;
                                    
            // The attachment page has no type of its own, so prevPage decides which list to
            // search; any other prevPage value falls through to the metric branch.
            if(isAttachmentPage(aPage)){
              
              String lPrevPage = aPage.getProperty("prevPage");
                
              if("oam/kbf/excepDetails".equals(lPrevPage)){
                lParentPage = "excep";
              }
              else if("oam/kbf/syslogDetails".equals(lPrevPage)){
                lParentPage = "syslog";
              }
            }
            
            
            if(isExceptionPage(aPage) || "excep".equals(lParentPage))
            {
              // Only the first matching exception is used; getList(0, 1) returns at most one
              // element.
              BflowExceptionList lBEL = new BflowExceptionList(lTarget, lLocale, 0);
              lBEL.retrieveExceptions(lConn, getWhereConditionForExcepDetails(aPage), null);
              List lEl = lBEL.getList(0, 1);
              
              if(lEl.isEmpty() == false)
              {
                lBObj = (BflowException)lEl.get(0);           
                // The cast relies on exception records also being SystemLog objects;
                // retrieveAttachment loads the content that later getAttachmentContent calls
                // return.
                SystemLog lSL = (SystemLog) lBObj;
                if(lSL.getAttachment())
                {
                  lSL.retrieveAttachment(lConn);
                }
              }
            }else if (isSyslogPage(aPage) || "syslog".equals(lParentPage)){              
              SystemLogList lSyslogList = new SystemLogList(lTarget, lLocale);
              lSyslogList.retrieveSystemLogs(lConn, getWhereConditionForSyslogDetails(aPage), null);
              
              if(lSyslogList.isEmpty() == false)
              {
                lBObj = lSyslogList.get(0);           
                SystemLog lSL = (SystemLog) lBObj;
                if(lSL.getAttachment())
                {
                  lSL.retrieveAttachment(lConn);
                }
              }
            }
            else
            {
              BflowMetricList lML = new BflowMetricList(lTarget, lLocale);
              lML.retrieveMetrics(lConn, getWhereConditionForMetricDetails(aPage), null);
              
              if(lML.isEmpty() == false)
              {
                lBObj = lML.get(0);           
              }
            }
            
            /* If this context has a parent context, retrieve it. */
            if(lBObj != null && lBObj.hasParentContextId())
            {
              Logger.println(lMsg, "lTC has parent context id. Populating parent context.", 1);              
              lBObj.populateParentTransactionContext(lConn);
            
            }
                        
            returnAppsDatabaseConnection(aContext, lConn);
        Logger.println(lMsg, "Out", 1);
        return lBObj;
    }

    /**
     * This method creates a condition to search for a particular exception record
     * for a record with a particular sequence, based on the page's input parameter.
     * @param aPage
     * @return
     */
    private static ArrayList getWhereConditionForExcepDetails(Page aPage)
    {
      // "i" must be an integer; a missing or non-numeric value makes parseInt throw.
      String lSeq  = aPage.getProperty("i");
      
      ArrayList lAL = new ArrayList(1);
      lAL.add(new Criteria(1, "flm.log_sequence", 4, new Integer(Integer.parseInt(lSeq)), "="));
      
      return lAL;
    }
    
    /**
     * This method creates a condition to search for a particular metric record
     * for a record with a particular sequence, based on the page's input parameter.
     * @param aPage
     * @return
     */
    private static ArrayList getWhereConditionForMetricDetails(Page aPage)
    {
      String lSeq  = aPage.getProperty("i");
      
      ArrayList lAL = new ArrayList(1);
      // Metrics are matched on metric_sequence, while exceptions and system logs are matched on
      // log_sequence.
      lAL.add(new Criteria(1, "flm.metric_sequence", 4, new Integer(Integer.parseInt(lSeq)), "="));
      
      return lAL;
    }
    
    /**
     * This method creates a condition to search for a particular system log record
     * for a record with a particular sequence, based on the page's input parameter.
     * @param aPage
     * @return
     */
    private static ArrayList getWhereConditionForSyslogDetails(Page aPage)
    {
      String lSeq  = aPage.getProperty("i");
      
      ArrayList lAL = new ArrayList(1);
      lAL.add(new Criteria(1, "flm.log_sequence", 4, new Integer(Integer.parseInt(lSeq)), "="));
      
      return lAL;
    }
    /**
     * This method identifies if a particular page is an exception page.
     * @param aPage
     * @return
     */
    private static boolean isExceptionPage(Page aPage)
    {
      String lPageName = aPage.getName();
      boolean lTF = false;
      // The match is on the exact page name; decoded and raw pages carry the same name.
      if(lPageName.equals("oam/kbf/excepDetails"))
      {
        lTF = true;
      }
      return lTF;
    }
    
    /**
     * This method identifies if a particular page is an attachment page.
     * @param aPage
     * @return
     */
    private static boolean isAttachmentPage(Page aPage)
    {
      String lPageName = aPage.getName();
      boolean lTF = false;
      if(lPageName.equals("oam/kbf/viewAttachment"))
      {
        lTF = true;
      }
      return lTF;
    }
    
    /**
     * This method identifies if a particular page is an system log page.
     * @param aPage
     * @return
     */
    private static boolean isSyslogPage(Page aPage)
    {
      String lPageName = aPage.getName();
      boolean lTF = false;
      if(lPageName.equals("oam/kbf/syslogDetails"))
      {
        lTF = true;
      }
      return lTF;
    }
    
    /**
     * This method identifies if a particular page is a metric page.
     * @param aPage
     * @return
     */
    private static boolean isMetricPage(Page aPage)
    {
      String lPageName = aPage.getName();
      boolean lTF = false;
      if(lPageName.equals("oam/kbf/metricDetails"))
      {
        lTF = true;
      }
      return lTF;
    }
    
    /**
     * This method performs a query on the database to find out if
     * active session information exists for a particular audsid.
     * @param aConn
     * @param aAUDSID
     * @return
     * @throws SQLException
     */
    private static boolean existsDBSessionInfo(Connection aConn, int aAUDSID) throws SQLException
    {
      // Counts v$session rows for the audsid; any count above zero means an active session.
      String lQuery = "Select count(*) from v$session ";
      
      ArrayList lWhereConditionObjs = new ArrayList(1);
      lWhereConditionObjs.add(new Criteria(1, "audsid", 4, new Integer(aAUDSID), "="));
      
      int rowCount = CpDbQuery.getTableCount(aConn, lQuery, lWhereConditionObjs);      
      
      return rowCount > 0 ? true : false;
    }
    
    /**
     * This method performs a query on the database to find out if
     * a request information exists for a particular request ID.
     * @param aContext
     * @param aPage
     * @param aRequestID
     * @return
     */
    private static boolean existsRequestInfo(BajaContext aContext, Page aPage, int aRequestID)
    {
      // Opens and returns its own connection. Any failure is logged and reported as false, which
      // hides the request links and log saves that depend on it.
      String lTarget = PageUtil.getDecodedPageProperty(aContext, aPage, "target");
      boolean lReturn = false;
      
      
      try {
        Connection lConn = getAppsDatabaseConnection(aContext, lTarget);
        String lQuery = "Select count(*) from fnd_concurrent_requests ";
        ArrayList lWhereConditionObjs = new ArrayList(1);
        lWhereConditionObjs.add(new Criteria(1, "request_id", 4, new Integer(aRequestID), "="));      
        int rowCount = CpDbQuery.getTableCount(lConn, lQuery, lWhereConditionObjs);
        lReturn = rowCount > 0 ? true : false;
        returnAppsDatabaseConnection(aContext, lConn);
      } catch (Exception e) {
        Logger.println("Error in existsRequestInfo() while checking for Request ID: " + String.valueOf(aRequestID), 3);
        Logger.println(e, 3);
      }
      
      
      return lReturn;
    }
    
    /**
     * This method performs a query to retrieve the concurrent program
     * service handle associated to a particular concurrent request ID.
     * @param aConn
     * @param aRequestIdVal
     * @return
     * @throws CpDbQueryException
     */
    private static String retrieveServiceHandle(Connection aConn, int aRequestIdVal) throws CpDbQueryException {
      // Looks up the service handle linked to the given request ID.
      return CpDbQuery.queryProcessServiceHandle(aConn, aRequestIdVal);
    }
    
    
    /**
     * This method retrieves the service bobj for a particular service handle
     * @param aContext
     * @param aPage
     * @param aServiceHandle
     * @return
     * @throws Exception
     */
    private static GenericService getServiceInfo(BajaContext aContext, Page aPage, String aServiceHandle) throws Exception
    {
      final String methodName = "getServiceInfo";
      String lMsg = oamLogCntx(clNm, methodName ,aContext);
      Logger.println(lMsg, "In", 0);
      
      String lTargetName = aPage.getProperty("target");
      getContainer(aContext);
      
      // An empty handle returns null without touching the database.
      if(JavaUtil.isNullOrEmpty(aServiceHandle))
        return null;
      
      Connection lConn = null;
      
      {
        lConn = getAppsDatabaseConnection(aContext, lTargetName);
        GenericServiceList lGSL = new GenericServiceList(lTargetName);
        lGSL.retrieveListForServiceHandle(lConn, aServiceHandle);
        
        returnAppsDatabaseConnection(aContext, lConn);
        
        lConn = null;
        Logger.println(lMsg, "Out", 0);
        
        // Only the first service found for the handle is used.
        if(lGSL.isEmpty() == false)
        {
          return lGSL.get(0);
        }
      }
      
      return null;
    }
    
    /**
     * This method returns whether or not a particular function is available to any
     * of the responsibilities associated to the page's target.
     * @param lRContext
     * @param aDataObj1
     * @param aDataObj2
     * @param aFCode
     * @return
     */
    private static final Boolean getRenderedBooleanFlag(RenderingContext lRContext, String aDataObj1, String aDataObj2, String aFCode, DataObject aFCDataObj)
    {
      Page lPage = BajaRenderingContext.getPage(lRContext) ;
      Boolean lReturn = Boolean.TRUE;
      Boolean lRFlag = Boolean.TRUE;
            
      // The row is found by column 0; column 1 holds the exception code, column 2 the metric code,
      // and column 3, which is always "", covers other pages.
      for(int i = 0; i < sFuncMap.length; i++)
      {
        if(aFCode.equals(sFuncMap[i][0]))
        {
          String lFCode = "";
          if(isExceptionPage(lPage))
          {
            lFCode = sFuncMap[i][1];
          }
          else if(isMetricPage(lPage))
          {
            lFCode = sFuncMap[i][2];
          }
          else
          {
            lFCode = sFuncMap[i][3];
          }
          
          // The flag is read from the customization object as the code plus "_R"; for example
          // CF_USER on an exception page reads "BF_EXCEP_DETAILS.USER_R". With no code or no
          // object the flag is TRUE.
          if(!JavaUtil.isNullOrEmpty(lFCode) && aFCDataObj != null)
            lRFlag = (Boolean)aFCDataObj.selectValue(lRContext, lFCode + "_R");
          else
            lRFlag = lReturn;
          
          break;
        }
      }           
            
      // May be null when the object has no value for the key, which is why callers test for null
      // before unboxing.
      return lRFlag;      
    }
    
    /**
     * This method is used to return the appropriate function name based on the 
     * input function code and page.
     * @param aPage
     * @param aFCode
     * @return
     */
    private static final String getFuncName(Page aPage, String aFCode)
    {
      // Uses the same column choice as getRenderedBooleanFlag; "" means no gating, either because
      // no row matched or because the page is neither an exception nor a metric page.
      String lReturn = "";
      
      for(int i = 0; i < sFuncMap.length; i++)
      {
        if(aFCode.equals(sFuncMap[i][0]))
        {
          String lFCode = "";
          if(isExceptionPage(aPage))
          {
            lFCode = sFuncMap[i][1];
          }
          else if(isMetricPage(aPage))
          {
            lFCode = sFuncMap[i][2];
          }
          else
          {
            lFCode = sFuncMap[i][3];
          }
          
          lReturn = lFCode;
          
          break;
        }
      }           
            
      return lReturn;      
    }
    
    /**
     * Looks up the same record as the detail page and streams its attachment. When the record has
     * no loaded attachment, null is returned and no download starts.
     */
    public static EventResult downloadAlertAttachment(BajaContext aContext, Page aPage, PageEvent aEvent) throws Throwable {
      
      /* We need to get attachment based of sequence property, create temp file and pass to storage util 
       * to download.
       */
      
      EventResult lERes = null;
      
      String lMessage = "";
      
      // The temporary directory is looked up before the try, so a failure there is not turned into
      // an error page.
      File lTmpDir = OAMSupportUtil.getTmpDir(aContext, aPage);
      
      try {
          
          /* Retrieve BObj */
          TransactionContext lBObj = getContextBObj(aContext, aPage);
          if(lBObj == null)
              throw new Exception("Invalid ID. Could not find details.");
          
          if (lBObj instanceof SystemLog){
            SystemLog lSyslog = (SystemLog) lBObj;
            if (lSyslog.getAttachment() && lSyslog.getAttachmentContent() != null){
              
              byte[] lFileData = lSyslog.getAttachmentContent();
              // The temporary file keeps the attachment's extension so the downloaded file opens
              // with a matching program.
              File lAttachmentFile = File.createTempFile(lSyslog.getAttachmentLogSeq()+"", 
                                                         "."+lSyslog.getAttachmentFileExtn(), lTmpDir);
              
              String lFilePath = lAttachmentFile.getAbsolutePath();
              
              FileOutputStream lFOS = new FileOutputStream(lFilePath);
              BufferedOutputStream lBOS = new BufferedOutputStream(lFOS);
              ByteArrayInputStream lBAIS =  new ByteArrayInputStream(lFileData);
              
              // The same 1000-chunk copy as in the support cart path writes the bytes to the
              // temporary file.
              byte[] lBA = new byte[1000];
              int lOffset = 0;
              while((lOffset = lBAIS.read(lBA, 0, lBA.length)) != -1){
                lBOS.write(lBA, 0, lOffset);
              }
              lBAIS.close();
              lBOS.close();
              lFOS.close();
              
              /* Now we have a temporary file, need to pass it to storage utility to download. 
               */
              int lIndex = lFilePath.lastIndexOf(FileUtil.getFilePathSeperator());
              String lMimeType = lSyslog.getAttachmentMimeType();
              // A non-null charset is appended to the MIME type, giving for example "text/plain;
              // charset=UTF-8".
              if (lSyslog.getAttachmentCharset() != null){
                lMimeType += "; charset=" + lSyslog.getAttachmentCharset();
              }
              lERes = StorageUtil.doDownloadFileByMimeType(aContext, aPage, "_unknown",
                                                           lFilePath, null, lFilePath.substring(lIndex+1), 
                                                           lMimeType, 
                                                           lSyslog.getAttachmentEncoding(), 
                                                           lSyslog.getAttachmentLanguage());
              
            }
          }
          
          
      } catch(Exception e) {
          Logger.println(e, 3);
          // Failures are logged, and an error page is returned with an empty message.
          lERes = createErrorPage(aContext, lMessage);
      }
      
      return lERes;
    }
    
    private static String getTextAttachment(SystemLog aSyslog) throws Exception 
    {
      // Returns "" rather than null when there is no attachment, no content or an empty charset,
      // so callers' null checks always pass.
      String lAttachmentContent = "";
      String lAttachmentContentStr = null;
      if(aSyslog.getAttachment()){
        if (aSyslog.getAttachmentContent() != null){
          StringBuffer lSB = new StringBuffer();
          String lEncoding = aSyslog.getAttachmentCharset();
          
          // ASCII content is decoded as ASCII; UTF-8 and any other non-empty charset are decoded
          // as UTF-8.
          if("ASCII".equalsIgnoreCase(lEncoding)){
            lSB.append(new String(aSyslog.getAttachmentContent(),"ASCII"));
            lAttachmentContentStr = lSB.toString();
          } else if ("UTF-8".equalsIgnoreCase(lEncoding)){
            lSB.append(new String(aSyslog.getAttachmentContent(),"UTF-8"));
            lAttachmentContentStr = lSB.toString();
          } else if (!JavaUtil.isNullOrEmpty(lEncoding)){
            lSB.append(new String(aSyslog.getAttachmentContent(),"UTF-8"));
            lAttachmentContentStr = lSB.toString();
          }                        
        }      
      }
      if (lAttachmentContentStr != null){
        lAttachmentContent = lAttachmentContentStr;
      }
      return lAttachmentContent;
    }
    
    public static DataObject readAlertAttachmentContents(RenderingContext aContext, String aParam1, String aParam2){
      BajaContext lBContext = BajaRenderingContext.getBajaContext(aContext);
      Page lPage = BajaRenderingContext.getPage(aContext) ;
      // The page is decoded so getContextBObj reads "target", "i" and "prevPage" in decoded form.
      lPage = PageUtil.getDecodedPage(lBContext, lPage);
      
      String lAttachmentContent = "";
      DictionaryData lDD = new DictionaryData();
      boolean lOutputIsHTML = false;
      
      try {
          
          File lTmpDir = OAMSupportUtil.getTmpDir(lBContext, lPage);
          
          /* Retrieve BObj */
          TransactionContext lBObj = getContextBObj(lBContext, lPage);
          if(lBObj == null)
              throw new Exception("Invalid ID. Could not find details.");
          
          String lEventCategory = "";
          if (lBObj instanceof BflowException) {
            lEventCategory = ((BflowException) lBObj).getCategory();
          }
          
          String lAttachmentContentStr = null;
          
          if (lBObj instanceof SystemLog){
            SystemLog lSyslog = (SystemLog) lBObj;
            lAttachmentContent = getTextAttachment(lSyslog);                        
            // USER-category attachments are run through the user-alert XSL and returned as HTML;
            // the attachment charset is used, or the page encoding when the charset is empty.
            if ("USER".equals(lEventCategory) && lAttachmentContent != null){
              /* Render the XML attachment with the user alert XSL. */
              String lXSLStr = GenerateUserAlertXSL.getUserAlertXSL();
              
              String lEncoding = lSyslog.getAttachmentCharset();
              
              if(JavaUtil.isNullOrEmpty(lEncoding))
              {
                Logger.println("SYSALDET: syslog.getAttachmentEncoding() isNullOrEmpty", 0);
                lEncoding = OAMSupportUtil.getEncoding(lBContext, lPage);
              }
              Logger.println("SYSALDET: Reading User Alert Attachment using encoding: " + lEncoding, 0);
              CustomFile lCF = new CustomFile(lAttachmentContent, lXSLStr, lTmpDir, true, lEncoding);
              // A null rendering result leaves the raw attachment text in place, but the output is
              // still marked as HTML.
              String lAttachmentContentStr2 = lCF.renderResult();
              lCF.clear();

              lOutputIsHTML = true;              

              if (lAttachmentContentStr2 != null){
                lAttachmentContent = lAttachmentContentStr2;
              }
              
            } else if ("html".equalsIgnoreCase(lSyslog.getAttachmentFileExtn()) ||
              "html".equalsIgnoreCase(lSyslog.getAttachmentFileExtn())){
              lOutputIsHTML = true;                          
            }            
          }          
          
          
              
      } catch(Exception e) {
          // Failures are only logged; whatever content and flag were set before the failure are
          // still returned.
          Logger.println(e, 3);
      }
            
      // "contents" holds the text or rendered HTML, and "isHTML" holds the text "true" or "false"
      // so the page knows how to display it.
      lDD.put("contents", lAttachmentContent);
      lDD.put("isHTML", lOutputIsHTML == true ? "true" : "false");
      
      return lDD;
      
    }
    
}
