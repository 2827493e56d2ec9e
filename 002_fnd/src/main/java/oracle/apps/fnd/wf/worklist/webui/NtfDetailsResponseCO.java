/*
 * Builds the response part of a workflow notification details page from the request parameters
 * NtfId, NtfCount, CurrentCount and wfMoreinfo. It first calls the PL/SQL procedure
 * wf_notification.GetSignatureRequired to learn whether a signature is required, and then loads
 * the notification row through NtfAttrVO. It then takes one of three paths: it nests the NtfAnswer
 * region for an open more-information request, it shows nothing when wfMoreinfo is "Y", or it
 * builds form links, URL links and response fields. The form, URL and response-field data comes
 * through NtfUtil.getSignedVO. Each response field is named "NRR" plus its row index. The region
 * renders only when it received at least one item.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADateValidater;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanFactory;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.i18n.util.AppsDateFormatMaskConverter;
import oracle.apps.fnd.wf.builder.webui.Attribute;
import oracle.bali.share.util.IntegerUtils;
import oracle.jbo.domain.Date;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

public class NtfDetailsResponseCO extends OAControllerImpl
{

  public static final String RCS_ID = "$Header: NtfDetailsResponseCO.java 120.13.12020000.7 2019/04/09 08:41:45 auser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");
  /**
   * Prefix for the names of response fields, so the field for the third row of the no-result query
   * is named NRR2.
   */
  private static final String NON_RESULT_RESPONSE = "NRR";
  private static final Integer WFNTF_REGION_APPL_ID = IntegerUtils.getInteger(0);
  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
 
    // Set to true each time an answer region, form link, URL link or response field is added; the
    // final rendered flag depends on it.
    boolean hasResponseItems = false;
 
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransaction txn = am.getOADBTransaction();
 
    // Get the Notification Content Utily module
    NtfUtil util = new NtfUtil(am, txn);
 
    // stackLayout to hold the various bean contained in this region.
    OAStackLayoutBean stackLayout = (OAStackLayoutBean) createWebBean(pageContext, "STACK_LAYOUT");
    // Holds the hidden count and signature beans, the forms table, the URL links and the prompt
    // layout, in the order they are added below.
    webBean.addIndexedChild(stackLayout);
 
    String con = pageContext.getParameter("NtfCount");
    String cc = pageContext.getParameter("CurrentCount");
    String notifId = null;
    Integer nid = null;
      
 
    // The hidden count beans are added only when NtfCount is present; CurrentCount is copied as it
    // arrives, even if it is absent.
    if (con != null)
    {
        // Create the hidden count beans and add them to the webBean tree.
        OAMessageStyledTextBean ntfCountBean = (OAMessageStyledTextBean) createWebBean(pageContext,
            "MESSAGE_TEXT");
        ntfCountBean.setUINodeName("NtfCount");
        ntfCountBean.setText(pageContext, con);
        ntfCountBean.setRendered(false);
        stackLayout.addIndexedChild(ntfCountBean);
 
        OAMessageStyledTextBean cCountBean = (OAMessageStyledTextBean) createWebBean(pageContext,
            "MESSAGE_TEXT");
        cCountBean.setUINodeName("CurrentCount");
        cCountBean.setText(pageContext, cc);
        cCountBean.setRendered(false);
        stackLayout.addIndexedChild(cCountBean);
     }
   
    notifId = pageContext.getParameter("NtfId");
    String policyName = null;
      
    // Validate that the notification id provided is an integer
    try
    {
        // Integer.parseInt throws NumberFormatException for a missing or non-numeric NtfId such as
        // "12a", which becomes the WF_INVALID_NID error before any query runs.
        nid = IntegerUtils.getInteger(Integer.parseInt(notifId));
      policyName = null;
    }
    catch (NumberFormatException nfe)
    {
      throw new OAException("FND", "WF_INVALID_NID");
    }
  
    try
    {
      // Any failure while reading the policy attribute is ignored, so policyName stays null and
      // the procedure below receives null for it.
      policyName = util.getAttrText(nid, "#WF_SIG_POLICY");            
    }
    catch (Exception e)
    {}
    boolean signatureRequired = false;
    // Uses the JDBC connection of the root application module's transaction, not the connection of
    // the nested module from which am was taken.
    Connection con1=pageContext.getRootApplicationModule().getOADBTransaction().getJdbcConnection();           
    OracleCallableStatement stmt=null;
          
   try
    {
        // Binds the policy name and notification id as inputs and registers parameters 3 to 6 as
        // VARCHAR outputs; only parameter 3 is read, and only a case-insensitive "Y" turns
        // signatureRequired on.
        stmt = (OracleCallableStatement) con1.prepareCall("BEGIN wf_notification.GetSignatureRequired(:1,:2,:3,:4,:5,:6); END;");
        stmt.setString(1,policyName);
        stmt.setInt(2,nid.intValue());
        stmt.registerOutParameter(3,OracleTypes.VARCHAR);
        stmt.registerOutParameter(4,OracleTypes.VARCHAR);
        stmt.registerOutParameter(5,OracleTypes.VARCHAR);
        stmt.registerOutParameter(6,OracleTypes.VARCHAR);
        stmt.executeUpdate();
        String requires_signature = stmt.getString(3);
         signatureRequired = "Y".equalsIgnoreCase(requires_signature);

    }
       catch(SQLException e)
       {
          // SQL errors from preparing or running the call reach the user as a wrapped OAException.
          throw OAException.wrapperException(e);
       }
       finally
       {
        try{
          // Runs whether the call succeeded or failed; an error while closing is also wrapped and
          // thrown.
          stmt.close();
          }
          catch(Exception e){
              throw OAException.wrapperException(e);
         
         }
       }
 
    if (signatureRequired)
    {
      // Create a hidden bean to hold the signature required flag.
      OAMessageStyledTextBean esigFlagBean = (OAMessageStyledTextBean) createWebBean(pageContext,
          "MESSAGE_TEXT");
        // A hidden eSignatureFlag bean holding "Y" is added only when a signature is required; it
        // is never added with any other value.
        esigFlagBean.setUINodeName("eSignatureFlag");
        esigFlagBean.setText(pageContext, "Y");
        esigFlagBean.setRendered(false);
        stackLayout.addIndexedChild(esigFlagBean);
      
      // Also find out if it is online mode
      // get the text value of #WF_CURRENT_MODE attribute
      String curMode = null;
          
      try
      {
        // A failure while reading the mode leaves curMode null, so the page keeps its normal
        // layout.
        curMode = util.getAttrText(nid, "#WF_CURRENT_MODE");
      }
      catch (Exception e)
      {}
      if ("ONLINE".equals(curMode))
      // we need to override the layout to not show the
      // applications menu
      {
        OAPageLayoutBean page = pageContext.getPageLayoutBean();
        if (page != null)
        {
          // The layout is prepared for rendering first, and then its menus, navigation, header,
          // footer and branding are cleared. The global buttons are replaced by an empty button
          // bar, so an ONLINE signing page shows only its content.
          page.prepareForRendering(pageContext);
          OAGlobalButtonBarBean gbb = new OAGlobalButtonBarBean();
          page.setApplicationMenu(null);
          page.setPageMenu(null);
          page.setGlobalButtons(gbb);
          page.setSideNav(null);
          page.setContentFooter(null);
          page.setPageHeader(null);
          page.setCobrandingImage(null);
          page.setProductBranding(null);
        }
      }
    }
  
    // NtfAttrVO is re-queried with the raw NtfId only when a signature is required; otherwise it
    // is read with whatever query it already holds.
    OAViewObject vo = (OAViewObject)am.findViewObject("NtfAttrVO");
 
    // now do the parameterized query
    if (signatureRequired)
    {
      Serializable[] params = { notifId };
      vo.invokeMethod("initQuery", params);
    }
    OARow row = (OARow)vo.first();
    if (row == null)
    { // no matching notification was found so throw exeception
      // The error message carries the NtfId parameter exactly as it was received.
      MessageToken[] errTokens = { new MessageToken("NID", pageContext.getParameter("NtfId")) };
      throw new OAException("FND", "WF_NTF_NOT_EXIST", errTokens);
    }
    String moreInfoRole = (String)row.getAttribute("MoreInfoRole");
    String toRole = (String)row.getAttribute("FromRole");
   
    // The more-information check uses the current worklist user and the role stored in
    // MoreInfoRole on the notification row.
    boolean canMoreInfo = util.isMoreInfoAllowed(util.getWorklistUser(pageContext), moreInfoRole,
        pageContext);
    String status = (String)row.getAttribute("Status");
    //Read the parameter wfMoreinfo from the URL.
    //and ensure the following code dosent get executed.
    boolean appLevelMI = false;
    String wfMoreinfo=pageContext.getParameter("wfMoreinfo");
       
            
    // show more info button ...
    if (canMoreInfo && "OPEN".equals(status))
    {
      hasResponseItems = true;
      // add RN item to home this
      OAWebBean mi = createWebBean(pageContext, webBean, "NtfAnswer");
      webBean.addIndexedChild(mi);
    }
    // To hide the other response objects.
    else if ("Y".equals(wfMoreinfo)){
      // With wfMoreinfo "Y", no response items are built, and appLevelMI later forces the region
      // to be hidden even if a count or signature bean was added.
      appLevelMI = true;
    
    }else {
      // Form creation
      OAViewObject formsVO = null;
      OAViewObject urlVO = null;
  
      int curFormRegionNo = 0;
  
      // Form attributes are fetched even when forms are hidden, because their row count is checked
      // again before the other response fields are built.
      formsVO = util.getSignedVO(am, signatureRequired, "ResponseAttrFormsVO",
          new Serializable[] { nid.toString() });
  
      if (util.isShowForms())
      {
        OATableLayoutBean formsLayout = null;
          
        // Each form attribute gets one table row with two cells: an image bean centered in the
        // first and a link bean aligned to the start in the second. Both beans are built from the
        // same TextValue and DisplayName.
        formsLayout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
        formsLayout.setCellSpacing(5);
        stackLayout.addIndexedChild(formsLayout);          

        
        for (int i = 0; i < formsVO.getRowCount(); i++)
        {
            hasResponseItems = true;
          curFormRegionNo++;
          OARowLayoutBean rowLayout = null;
            
          // The loop runs getRowCount times and advances with next(), so it relies on the view
          // object's cursor starting before the first row.
          row = (OARow)formsVO.next();
  
          rowLayout = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
          formsLayout.addRowLayout(rowLayout);
  
          OACellFormatBean cellFormatBean1 = (OACellFormatBean)createWebBean(pageContext,
              "CELL_FORMAT");
          cellFormatBean1.setHAlign("center");
          rowLayout.addIndexedChild(cellFormatBean1);
  
          OACellFormatBean cellFormatBean = null;
          cellFormatBean = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
          cellFormatBean.setHAlign("start");
          rowLayout.addIndexedChild(cellFormatBean);
  
          OAWebBean childBean = null;
          childBean = util.createFormBean(pageContext, nid.intValue(),
              (String)row.getAttribute("TextValue"), (String)row.getAttribute("DisplayName"),
              "WF_IMAGE_BEAN");
          cellFormatBean1.addIndexedChild(childBean);
              
          childBean = util.createFormBean(pageContext, nid.intValue(),
              (String)row.getAttribute("TextValue"), (String)row.getAttribute("DisplayName"),
              "WF_LINK_BEAN");
          cellFormatBean.addIndexedChild(childBean);
        }
      }
  
      // URL attributes are queried with the binds "NORESULT" and "URL".
      urlVO = util.getSignedVO(am, signatureRequired, "ResponseAttrVO_URL", new Serializable[] {
          nid.toString(), "NORESULT", "URL" });
  
      int urlItems = urlVO.getRowCount();
      for (int i = 0; i < urlItems; i++)
      {          
          hasResponseItems = true;
      
        row = (OARow)urlVO.next();
        String destLink = (String)row.getAttribute("TextValue");
        // The stored TextValue is passed through getURLText with the notification id, and the
        // result becomes the link target. DisplayName is the link text and Description the short
        // description.
        destLink = util.getURLText(destLink, nid);
  
        OAMessageStyledTextBean msgStyledText = null;
  
          
        msgStyledText = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT");
        msgStyledText.setText(pageContext, (String)row.getAttribute("DisplayName"));
        msgStyledText.setDestination(destLink);
        msgStyledText.setShortDesc((String)row.getAttribute("Description"));
  
        stackLayout.addIndexedChild(msgStyledText);
      
      }
  
      OAMessageComponentLayoutBean mcl = null;
      mcl = (OAMessageComponentLayoutBean)createWebBean(pageContext,
          "MESSAGE_COMPONENT_LAYOUT_BEAN");
      // Prompts in this layout take 10% of its width; all fields and read-only values below are
      // added here.
      mcl.setPromptWidth("10%");
      stackLayout.addIndexedChild(mcl);
   
      // now do the non-DOCUMENT, non-Form, non-URL attrs
      if (formsVO.getRowCount() <= 0 && urlVO.getRowCount() <= 0)
      {
        OAViewObject msgsVO = null;
  
        // This query uses the binds "NORESULT" and an empty type filter.
        msgsVO = util.getSignedVO(am, signatureRequired, "ResponseAttrVO_NoResult", new Serializable[] {
            nid.toString(), "NORESULT", "" });
 
      // The loop index i names each field (NRR0, NRR1, ...) and each lookup view object
      // (LookupCodesVO0, ...). Field names and VO names therefore follow this query's row order.
      for (int i = 0; i < msgsVO.getRowCount(); i++)
          
      {
        hasResponseItems = true;
            
        row = (OARow)msgsVO.next();
  
        String type = (String)row.getAttribute("Type");
        String format = (String)row.getAttribute("Format");
        String name = (String)row.getAttribute("Name");
        String prompt = (String)row.getAttribute("DisplayName");
        String desc = (String)row.getAttribute("Description");
  
        // The display value is formatted by getDisplayValue from whichever of TextValue,
        // NumberValue and DateValue fits the attribute type.
        String val = util.getDisplayValue(type, format, (String)row.getAttribute("TextValue"),
            (oracle.jbo.domain.Number)row.getAttribute("NumberValue"), (Date)row.getAttribute("DateValue"));
  
        // A notification that is not OPEN, compared case-insensitively, gets read-only values; an
        // OPEN one gets editable fields.
        if (!("OPEN".equalsIgnoreCase(status)))
        {
          // diplay the results values and treat DOCUMENTS differently
          if ("DOCUMENT".equalsIgnoreCase(type) && val != null)
          {
            String link = "";
            String docType = "";
            int lpos = val.indexOf(':');
            // The document type is the text before the first colon, and only when that colon is
            // among the first 30 characters. For "PLSQL:pkg.proc/123" lpos is 5 and docType is
            // "PLSQL". A DOCUMENT value of any other type adds nothing to the layout.
            if ((lpos != -1) && (lpos < 30))
            {
              docType = val.substring(0, lpos).toUpperCase();
            }
  
            if ("DM".equalsIgnoreCase(docType))
            {
              // DM documents become a link built by getLaunchDocURL from the full value, with
              // DisplayName as the text. PLSQL documents show the raw value styled as link text,
              // without a destination.
              link = util.getLaunchDocURL(val);
              OAMessageStyledTextBean msgStyledText = (OAMessageStyledTextBean)createWebBean(
                  pageContext, "MESSAGE_TEXT");
              msgStyledText.setText(pageContext, (String)row.getAttribute("DisplayName"));
              msgStyledText.setDestination(link);
              msgStyledText.setPrompt(prompt);
              msgStyledText.setShortDesc(desc);
              mcl.addIndexedChild(msgStyledText);
            }
            else if ("PLSQL".equalsIgnoreCase(docType))
            {
              OAMessageStyledTextBean msgStyledText = (OAMessageStyledTextBean)createWebBean(
                  pageContext, "MESSAGE_TEXT");
              msgStyledText.setText(pageContext, val);
              msgStyledText.setDestination(null);
              msgStyledText.setStyleClass("OraLinkText");
              msgStyledText.setPrompt(prompt);
              msgStyledText.setShortDesc(desc);
              mcl.addIndexedChild(msgStyledText);
            }
          }// end of "DOCUMENT".equalsIgnoreCase(type) && val != null
          else
          {
            OAMessageStyledTextBean msgStyledText = (OAMessageStyledTextBean)createWebBean(
                pageContext, "MESSAGE_TEXT");
            // If role display name is null, look for role info from TextValue
            if ((val == null) && ("ROLE".equalsIgnoreCase(type)))
            {
              // For a ROLE whose display value is null, getRoleInfo2 derives the text from the
              // role name in TextValue.
              val = util.getRoleInfo2((String)row.getAttribute("TextValue"));
            }
            if ("DATE".equalsIgnoreCase(type))
            {
              Date d = null;
              String formatType = null;
              formatType = AppsDateFormatMaskConverter.getJavaDateFormat(format);
              String tz = null;
              String timezone = null;
              d = (Date)row.getAttribute("DateValue");
              tz = pageContext.getOANLSServices().getUserCalendar();
              timezone = pageContext.getOANLSServices().getUserTimeZoneCode();
  
              // Show dates in client timezone
              if(txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
                txn.writeDiagnostics(this, "Date attribute: " + name +" for a closed notification: " + d + 
                  " format: " + format + " format type: " + formatType + " timezone: " + timezone, OAFwkConstants.STATEMENT);
   
              // The date is shown in the user's calendar and time zone code; tz holds the
              // calendar, not a time zone. Whether time is included depends on
              // isTimePresentInFormat(format).
              val = Attribute.getClientTZDateDisplayValue(d, format, tz, timezone, util.isTimePresentInFormat(format), txn);
                                                  
            }
            msgStyledText.setText(pageContext, val);
            msgStyledText.setDestination(null);
            msgStyledText.setStyleClass("OraDataText");
            msgStyledText.setPrompt(prompt);
            msgStyledText.setShortDesc(desc);
            mcl.addIndexedChild(msgStyledText);
          }
        }// !"OPEN".equalsIgnoreCase(status)))
        else
        {
          // show the response fields for users to fill in
            
          curFormRegionNo++;
          
          // In OPEN mode a LOOKUP becomes a poplist of LookupCodesVO rows, and the attribute's
          // Format is used as the query parameter.
          if ("LOOKUP".equalsIgnoreCase(type))
          {
            OAViewObject lcVO = (OAViewObject)am.findViewObject("LookupCodesVO" + i);
            if (lcVO == null)
            {
              // A view object named by row index is reused when it already exists in the module,
              // otherwise it is created, so each lookup field keeps its own list.
              lcVO = (OAViewObject)am.createViewObject("LookupCodesVO" + i,
                  "oracle.apps.fnd.wf.worklist.server.LookupCodesVO");
            }
            Serializable[] params = { format };
            if (signatureRequired)
            {
              // A signature-required notification uses the initQueryDigSig query instead of
              // initQuery.
              lcVO.invokeMethod("initQueryDigSig", params);
            }
            else
            {
              lcVO.invokeMethod("initQuery", params);
            }
            
            // The view object is reset after querying so the poplist reads its rows from the
            // start.
            lcVO.reset();
             
            OAMessageChoiceBean poplist = (OAMessageChoiceBean)createWebBean(pageContext,
                "MESSAGE_POPLIST");
            poplist.setUINodeName(NON_RESULT_RESPONSE + (i));
            poplist.setListDisplayAttribute("Meaning");
            poplist.setListValueAttribute("LookupCode");
            poplist.setListViewObject(pageContext, lcVO);
            // The picklist cache is off because the list depends on this notification's lookup
            // query. The current TextValue is preselected.
            poplist.setPickListCacheEnabled(false);
            poplist.setSelectionValue(pageContext, (String)row.getAttribute("TextValue"));
            poplist.setVAlign("middle");
            poplist.setPrompt(prompt);
            poplist.setShortDesc(desc);
            mcl.addIndexedChild(poplist);

          }
          else
          {
            // The default is 62. A VARCHAR2 takes its Format as the maximum length, or 2000 if
            // Format is null; a non-numeric Format makes Integer.valueOf throw
            // NumberFormatException. The value only chooses the input size below: Format "240"
            // gives a three-row box, Format "30" a single line.
            int maxLength = 62;
  
            if ("VARCHAR2".equalsIgnoreCase(type))
            {
              if (format == null)
                maxLength = 2000;
              else
                maxLength = Integer.valueOf(format).intValue();
            }
            // In OPEN mode a DOCUMENT attribute adds no field.
            if (!"DOCUMENT".equalsIgnoreCase(type))
            {
              if ("ROLE".equalsIgnoreCase(type))
      
              {
                // create a hidden FormValueBean to include in the LOV component layout
                OAWebBeanFactory beanFactory = pageContext.getWebBeanFactory();
                // A ROLE field pairs a hidden value bean named NRR plus the index, which holds the
                // role name, with a user LOV for the same field name.
                OAMessageLayoutBean lb1 = (OAMessageLayoutBean)beanFactory.createWebBean(
                    pageContext, "MESSAGE_LAYOUT_BEAN");
                OAFormValueBean formValBean = (OAFormValueBean)beanFactory.createWebBean(
                    pageContext, "HIDDEN");
                formValBean.setUINodeName(NON_RESULT_RESPONSE + (i));
                OAFormValueBean.setID(formValBean, NON_RESULT_RESPONSE + (i));
                String val1 = (String)row.getAttribute("TextValue");
                formValBean.setValue(pageContext, val1);
                //Set a transaction value that can be checked later
                //before passing role name to LOV
                if (val1 == null)
                {
                  // A ClearUserLOV transaction value of "Yes" is set only when no role name is
                  // stored yet.
                  pageContext.putTransactionValue("ClearUserLOV", "Yes");
                }
                lb1.addIndexedChild(formValBean);
                lb1.addIndexedChild(util.getUserLOV(pageContext, NON_RESULT_RESPONSE + (i), val1,
                  "/oracle/apps/fnd/wf/worklist/webui/NotifDetailsRG", "0"));
                lb1.setPrompt(prompt);                  
                mcl.addIndexedChild(lb1);
              }
              else if ("DATE".equalsIgnoreCase(type))
              {
                // Show this with a date picker so the users has flexible
                // date entry
                // Create a date bean ensuring its is submittable
                Date d = null;
                String formatType = "";
                formatType = AppsDateFormatMaskConverter.getJavaDateFormat(format);
  
                d = (Date)row.getAttribute("DateValue");
                // Find out the user's calendar and timezone
                String tz = pageContext.getOANLSServices().getUserCalendar();
                String timezone = pageContext.getOANLSServices().getUserTimeZoneCode();
  
                if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
                txn.writeDiagnostics(this, "Date attribute: " + name +" for notification: " + d + 
                  " format: " + format + " format type: " + formatType + " timezone: " + timezone, OAFwkConstants.STATEMENT);
   
                String dispDate = null;

                OAMessageDateFieldBean datebean = null;
                OADateValidater dateValidator = null;
                        
                // Show dates in client timezone
                if ((format != null) && (formatType != null) )
                {                    
                    boolean time=util.isTimePresentInFormat(format);
                    dispDate = Attribute.getClientTZDateDisplayValue(d, format, tz, timezone, time, txn);
                    String dateType = time?"DATETIME":"DATE";

                    // Create the date validator for the java format too.
                    dateValidator = new OADateValidater(formatType,
                                                        formatType,
                                                        pageContext.getOANLSServices().getCalendarType(tz));                     
                         
                    datebean = (OAMessageDateFieldBean)createWebBean(pageContext,
                                                                     "MESSAGE_DATE_FIELD",
                                                                     dateType,
                                                                     NON_RESULT_RESPONSE + (i));
                    // ON_SUBMIT_VALIDATER_ATTR is inherited through OAControllerImpl.
                    datebean.setAttributeValue(ON_SUBMIT_VALIDATER_ATTR, dateValidator);
                      
                    datebean.setMaximumLength(60);
                    datebean.setColumns(30);
                                            
                    if(time)  {              
                        datebean.setTimePickerEnabled(true);
                    }
                }
                else
                {
                    dispDate = pageContext.getOANLSServices().dateToString(d);
                    datebean = (OAMessageDateFieldBean)createWebBean(pageContext,
                                                                      "MESSAGE_DATE_FIELD",
                                                                      "DATE",
                                                                      NON_RESULT_RESPONSE + (i));                    
                }
                    
                // The node name is set again to the same NRR name that was given at creation;
                // response handling reads each field by this name.
                datebean.setUINodeName(NON_RESULT_RESPONSE + (i));
                datebean.setPrompt(prompt);
                datebean.setShortDesc(desc);
                datebean.setValue(pageContext, dispDate);

                mcl.addIndexedChild(datebean);
                      
              }// end of "DATE".equalsIgnoreCase(type)
              else
              // type is NUMBER or VARCHAR2
              {
                OAMessageTextInputBean msgTxtInp = (OAMessageTextInputBean)createWebBean(
                    pageContext, "MESSAGE_TEXT_INPUT");
                  
                msgTxtInp.setUINodeName(NON_RESULT_RESPONSE + (i));
                msgTxtInp.setPrompt(prompt);
                msgTxtInp.setShortDesc(desc);
                                  
                // Only lengths above 62 get a 120-column, three-row text area with hard wrapping.
                if (maxLength > 62)
                {
                  msgTxtInp.setColumns(120);
                  msgTxtInp.setRows(3);
                  msgTxtInp.setWrap("hard");
                }
                msgTxtInp.setText(pageContext, val);
                mcl.addIndexedChild(msgTxtInp);
              }                 
            }   
          }               
        }
      }
    }
    }
      
    // Do not show region if there is no content rendered. In other words, hide the region if the layout
    // consists of a blank stackLayout bean (having no child).
    if (hasResponseItems && (!appLevelMI)){

        webBean.setRendered(true);
    }
    else
        webBean.setRendered(false);

  }
}
