package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;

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
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.i18n.util.AppsDateFormatMaskConverter;
import oracle.apps.fnd.wf.builder.webui.Attribute;
import oracle.bali.share.util.IntegerUtils;
import oracle.jbo.domain.Date;

// ---------------------------------------------------------------------------
// ---    Class: NtfBulkResponseCO
// ---------------------------------------------------------------------------

public class NtfBulkResponseCO extends OAControllerImpl
{
  public static final String RCS_ID   = "$Header: NtfBulkResponseCO.java 120.7.12020000.3 2019/04/09 08:40:36 builder ship $";
  public static final boolean RCS_ID_RECORDED =                               VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

  // prefix of the UI node names of the no-result response fields
  private static final String NON_RESULT_RESPONSE     = "NRR";
  private static final Integer WFNTF_REGION_APPL_ID   = oracle.bali.share.util.IntegerUtils.getInteger(0);


  // ---------------------------------------------------------------------------
  // ---    Method:processRequest
  // ---------------------------------------------------------------------------
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Builds the bulk-response region for one notification. It includes the hidden counts, then
    // form links, URL links, and finally either read-only values or input fields for the no-result
    // attributes. The region is hidden when none of these produced anything.
    super.processRequest(pageContext, webBean);

    // This becomes true once any form, URL or no-result row is processed. It decides at the end
    // whether the whole region renders.
    boolean rendered = false;
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    OADBTransaction tx = am.getOADBTransaction();

    NtfUtil ntfUtil = new NtfUtil(am, tx);

    // container for everything generated below
    OAStackLayoutBean stl = (OAStackLayoutBean)createWebBean(pageContext, "STACK_LAYOUT");
    webBean.addIndexedChild(stl);

    // pick up the count params passed in
    String notifcount = pageContext.getParameter("NtfCount");
    String currentcount = pageContext.getParameter("CurrentCount");
    String inNtfId;

    // the count values were passed in as hidden fields - so send them back again - since we have to return them as well for furure transactions
    if (notifcount != null)
    {
      // These hidden copies keep NtfCount and CurrentCount on the page under the same names.
      // CurrentCount is copied as is, even when it is null.
      OAMessageStyledTextBean ms = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT");
      ms.setUINodeName("NtfCount");
      ms.setText(pageContext, notifcount);
      ms.setRendered(false);
      stl.addIndexedChild(ms);

      ms = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT");
      ms.setUINodeName("CurrentCount");
      ms.setText(pageContext, currentcount);
      ms.setRendered(false);
      stl.addIndexedChild(ms);
    }

    // get the notification ID from the params
    OARow row = null;
    Integer inId;
    // this should not have been null - but just in case - check for it.
    inNtfId = pageContext.getParameter("NtfId");
    try
    {
      // Integer.parseInt throws NumberFormatException for both a missing (null) and a non-numeric
      // NtfId, so both end in WF_INVALID_NID.
      inId = oracle.bali.share.util.IntegerUtils.getInteger(Integer.parseInt(inNtfId));
    }
    catch (NumberFormatException nfe)
    {
      throw new OAException("FND", "WF_INVALID_NID");
    }
    boolean signed = false;

    OAViewObject vo = (OAViewObject) am.findViewObject("NtfAttrVO");
    // The notification row comes from the current contents of NtfAttrVO. No row means the id is
    // unknown, and the error message repeats the raw NtfId parameter.
    row = (OARow)vo.first();
    if(row == null)
    {
      MessageToken[] messageTokens = {new MessageToken("NID", pageContext.getParameter("NtfId")) };
      throw new OAException("FND", "WF_NTF_NOT_EXIST", messageTokens);
    }

    // if there are forms, show them
    // if there are URLs show them
    // show any No Result types
    int formCount = 0;

    // get hold of the status so that we know if its open or closed
    String status = (String)row.getAttribute("Status");

    // check if its a request for more info - if it is, dont render
    if(!"Y".equals(pageContext.getParameter("wfMoreinfo")))
    {
      // the forms attached to this notification
      OAViewObject formsVO = ntfUtil.getSignedVO(am,signed,"ResponseAttrFormsVO",new Serializable[]{inId.toString()});

      if(ntfUtil.isShowForms())
      {
        // Each form row gets two cells, the image on the left and the link title next to it.
        OATableLayoutBean tl = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
        tl.setCellSpacing(5);
        stl.addIndexedChild(tl);

        for(int i = 0; i < formsVO.getRowCount(); i++)
        {
          rendered = true;
          formCount++;
          // The loops read with next() from a freshly queried view, so the first call returns the
          // first row.
          row = (OARow)formsVO.next();
  
          OARowLayoutBean rl = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
          tl.addRowLayout(rl);
  
          // use one format bean per separadte field - might be slow.
          OACellFormatBean cfb = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
          cfb.setHAlign("center");
          rl.addIndexedChild(cfb);
  
          OACellFormatBean cfb3 = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
          cfb3.setHAlign("start");
          rl.addIndexedChild(cfb3);
          //this is the picture
          cfb.addIndexedChild(ntfUtil.createFormBean(pageContext,inId.intValue(),(String)row.getAttribute("TextValue"), (String)row.getAttribute("DisplayName"), "WF_IMAGE_BEAN"));
          // this is the title
          cfb3.addIndexedChild(ntfUtil.createFormBean(pageContext, inId.intValue(),(String)row.getAttribute("TextValue"), (String)row.getAttribute("DisplayName"), "WF_LINK_BEAN"));

        }

       }

       // show the URL's attached to this notification first
       OAViewObject urlVO = ntfUtil.getSignedVO(am,signed,"ResponseAttrVO_URL",new Serializable[]{inId.toString(),"NORESULT","URL"});
       // The row count is read once. It is asked for again below to decide whether no-result
       // fields are shown.
       int rowCount = urlVO.getRowCount();

       for(int i = 0; i < rowCount; i++)
       {
         // get hold of the URL text built with the notification id
         rendered = true;
         row = (OARow)urlVO.next();

         // The URL text is built from the attribute value and the notification id.
         String URLtext = ntfUtil.getURLText((String)row.getAttribute("TextValue"),inId);

         OAMessageStyledTextBean mst = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT");
         mst.setText(pageContext, (String)row.getAttribute("DisplayName"));
         mst.setDestination(URLtext);
         mst.setShortDesc((String)row.getAttribute("Description"));
         stl.addIndexedChild(mst);
       }

       // yet another layout bean for the fields that can be used for the response
       OAMessageComponentLayoutBean ml = (OAMessageComponentLayoutBean)createWebBean(pageContext, "MESSAGE_COMPONENT_LAYOUT_BEAN");
       // Prompts take a tenth of the width, which leaves room for wide text areas.
       ml.setPromptWidth("10%");
       stl.addIndexedChild(ml);

       // without forms or URLs, show the no result attributes
       if(formsVO.getRowCount() <= 0 && urlVO.getRowCount() <= 0)
       {
         // Reached only when both the forms and URL views return no rows. This holds even if forms
         // exist but were not drawn because isShowForms() was false.
         OAViewObject noResultVO = ntfUtil.getSignedVO(am,signed,"ResponseAttrVO_NoResult",new Serializable[]{inId.toString(),"NORESULT",""});
         for(int i = 0; i < noResultVO.getRowCount(); i++)
         {
           rendered = true;
           row = (OARow)noResultVO.next();

           String dataType = (String)row.getAttribute("Type");
           String format = (String)row.getAttribute("Format");
           String fieldName = (String)row.getAttribute("Name");
           String prompt = (String)row.getAttribute("DisplayName");
           String helpText = (String)row.getAttribute("Description");
           String fieldValue = ntfUtil.getDisplayValue(dataType, format,(String)row.getAttribute("TextValue"),(oracle.jbo.domain.Number)row.getAttribute("NumberValue"), (Date)row.getAttribute("DateValue"));


           // Any status other than OPEN, compared case-insensitively and including null, shows
           // read-only values instead of inputs.
           if (!"OPEN".equalsIgnoreCase(status))
           {
             // Show the value and not prompt user for input
             if("DOCUMENT".equalsIgnoreCase(dataType) && fieldValue != null)
             {
               // determine if this dataType is a DM classification or a PLSQL classification
               String classification = "";
               int classIndex = fieldValue.indexOf(':');
               // Only a colon within the first 30 characters marks a classification, so "DM:1234"
               // gives "DM". Without such a colon the classification stays empty, and neither
               // branch below adds anything for that document.
               if(classIndex != -1 && classIndex < 30) // Ensure that the colon appears in the 1st 30 chars
               {
                 classification = fieldValue.substring(0, classIndex).toUpperCase();
               }
               if("DM".equalsIgnoreCase(classification))
               {
                 // DM Classification
                 // Determine the link for the URL retreiving the document from docgateway
                 String docURL = ntfUtil.getLaunchDocURL(fieldValue);
                 OAMessageStyledTextBean mst = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT");
                 mst.setText(pageContext, prompt);
                 mst.setDestination(docURL);
                 mst.setPrompt(prompt);
                 mst.setShortDesc(helpText);
                 // Add it to the layout
                 ml.addIndexedChild(mst);
               }
               else if("PLSQL".equalsIgnoreCase(classification))
               {
                 // PLSQL Classification
                 // Simply rendering the document name without a link.
                 OAMessageStyledTextBean mst=(OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT");
                 mst.setDestination(null); // No URL is known
                 mst.setStyleClass("OraLinkText");
                 mst.setPrompt(prompt);
                 mst.setShortDesc(helpText);
                 // Add it to the layout
                 ml.addIndexedChild(mst);
               }
             }
             else
             {
               OAMessageStyledTextBean mst=(OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT");
               String tempDisplayVal = null;
               // The date is shown in the user's own calendar and time zone. Whether the time is
               // shown depends on whether the format contains one.
               if("DATE".equalsIgnoreCase(dataType)) //Date fields are being stored as clientland. So this needs to displayed in its local timezone. 
               {
                       Date tempDateValue;
                       String tempCalendar;
                       String tempTimeZone;
                       tempDisplayVal = null;
                       String tempFormat = AppsDateFormatMaskConverter.getJavaDateFormat(format);
                       tempCalendar = pageContext.getOANLSServices().getUserCalendar();
                       tempTimeZone = pageContext.getOANLSServices().getUserTimeZoneCode();
                       tempDateValue = (Date) row.getAttribute("DateValue");
                       if (tx.isLoggingEnabled(OAFwkConstants.STATEMENT)) 
                       {
                   	       tx.writeDiagnostics(this, "Date attribute: " +  fieldName + " for a closed notification: " 
                                                   + tempDateValue + " format: " + format + 
                                                   " format type: " + tempFormat + " timezone: " + tempTimeZone, OAFwkConstants.STATEMENT);
                       }
                       tempDisplayVal = Attribute.getClientTZDateDisplayValue(tempDateValue, format, tempCalendar, tempTimeZone, ntfUtil.isTimePresentInFormat(format), tx);
               }
               mst.setText(pageContext, tempDisplayVal != null ? tempDisplayVal : fieldValue);
               mst.setDestination(null);
               mst.setStyleClass("OraDataText");
               mst.setPrompt(prompt);
               mst.setShortDesc(helpText);
               // Add it to the layout
               ml.addIndexedChild(mst);
             }
           }
           else
           {

             // TextValue should not be changed.
             // In the case of Lookup Types the View Object populates correctly the TextValue attribute
             // with the LookupCode value.

             formCount++;
             if("LOOKUP".equalsIgnoreCase(dataType))
             {
               // the view object that will supply all the rows for this list
               OAViewObject lovCode = (OAViewObject) am.findViewObject("LookupCodesVO" + i);
               if(lovCode == null)
               {
                 lovCode = (OAViewObject) am.createViewObject("LookupCodesVO" + i, "oracle.apps.fnd.wf.worklist.server.LookupCodesVO");
               }

               Serializable parameters[]= new Serializable[] {format};

               if(signed)
               {
                 lovCode.invokeMethod("initQueryDigSig", parameters);
               }
               else
               {
                 lovCode.invokeMethod("initQuery", parameters);
               }

               // reset before handing the view object to the poplist
               lovCode.reset();
               // Response fields are named by the row's position in noResultVO, for example NRR0
               // and NRR3. Each row gets a distinct name, so the row order must stay stable for
               // these names to line up with the rows.
               final String lName = NON_RESULT_RESPONSE + i;
               OAMessageChoiceBean lov = (OAMessageChoiceBean)createWebBean(pageContext, "MESSAGE_POPLIST");
               lov.setUINodeName(lName);
               lov.setListDisplayAttribute("Meaning");
               lov.setListValueAttribute("LookupCode");
               lov.setListViewObject(pageContext, lovCode);
               // The list rows come from a re-queried, position-named view object, so the pick
               // list is not taken from cache.
               lov.setPickListCacheEnabled(false);
               lov.setVAlign("middle");
               lov.setPrompt(prompt);
               lov.setShortDesc(helpText);
               // Add it to the layout
               ml.addIndexedChild(lov);
  
             }
             else
             {
               // we should also determine if it can be kept in a normal text box or if its going to be a text area.
               int textLength = 62;
               if("VARCHAR2".equalsIgnoreCase(dataType))
               {
                 if(format == null)
                 {
                   textLength=2000;
                 }
                 else
                 {
                   // For VARCHAR2 the format holds the declared length. "200" gives 200 and a text
                   // area. A non-numeric format throws NumberFormatException here.
                   textLength = Integer.valueOf(format).intValue();
                 }
               }
               if("DOCUMENT".equalsIgnoreCase(dataType))
               {
                 // no input is rendered for document attributes
               }
               else if("ROLE".equalsIgnoreCase(dataType))
               {
                  OAWebBeanFactory factory = pageContext.getWebBeanFactory();
                  OAMessageLayoutBean mlayout = (OAMessageLayoutBean)factory.createWebBean(pageContext, "MESSAGE_LAYOUT_BEAN");
                  // we have two key components to the LOVComponent
                  // a hidden field holding the value
                  // and the user LOV itself
                  final String lName = NON_RESULT_RESPONSE + i;
                  // The hidden field carries the same NRR name as the other input types. The role
                  // LOV gets that name as well, so it fills this field.
                  OAFormValueBean fb = (oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean)factory.createWebBean(pageContext, "HIDDEN");
                  fb.setUINodeName(lName);
                  OAFormValueBean.setID(fb, lName);
                  mlayout.addIndexedChild(fb);
                  // and get hold of the LOVImplBean
                  mlayout.addIndexedChild(ntfUtil.getUserLOV(pageContext, lName, null, "/oracle/apps/fnd/wf/worklist/webui/NotifDetailsRG", "0"));
                  mlayout.setPrompt(prompt);
                  // Add it to the layout
                  ml.addIndexedChild(mlayout);
               }
               else if("DATE".equalsIgnoreCase(dataType))
               {
                  OAMessageDateFieldBean da = null;

                  String tempformat = AppsDateFormatMaskConverter.getJavaDateFormat(format);

                  Date dateAttribute = null;
                  dateAttribute = (Date)row.getAttribute("DateValue");
                  String calType = null;
                  calType = pageContext.getOANLSServices().getUserCalendar();
                  String tzCode = pageContext.getOANLSServices().getUserTimeZoneCode();

                  if (tx.isLoggingEnabled(OAFwkConstants.STATEMENT))
                  {
                      tx.writeDiagnostics(this, "Date attribute: " +  fieldName + " for bulk response having format: " + format, OAFwkConstants.STATEMENT);
                  }

                  // A date picker with a validator is built only when the format exists and
                  // converts to a Java mask. Otherwise a plain DATE field without a validator is
                  // used.
                  if(format != null && tempformat != null)
                  {
                      boolean containsTime = ntfUtil.isTimePresentInFormat(format);
                      Attribute.getClientTZDateDisplayValue(dateAttribute, format, calType, tzCode, containsTime, tx);
                      // A format that contains a time part gets a DATETIME field and, below, a
                      // time picker.
                      String datePart = containsTime ? "DATETIME" : "DATE";
                      // Add here an onSubmitValidator
                      OADateValidater val = new OADateValidater(tempformat, tempformat, pageContext.getOANLSServices().getCalendarType(calType));
                      da = (OAMessageDateFieldBean)createWebBean(pageContext, "MESSAGE_DATE_FIELD", datePart, NON_RESULT_RESPONSE + i);
                      da.setAttributeValue(ON_SUBMIT_VALIDATER_ATTR, val);
                      da.setMaximumLength(60); //some arbitrary length
                      da.setColumns(30);

                      if(containsTime)
                      {
                        da.setTimePickerEnabled(true);
                      }
                  }
                  else
                  {
                      da = (OAMessageDateFieldBean)createWebBean(pageContext, "MESSAGE_DATE_FIELD", "DATE", NON_RESULT_RESPONSE + i);
                  }
                  da.setUINodeName(NON_RESULT_RESPONSE + i);
                  // Add it to the layout
                  da.setPrompt(prompt);
                  da.setShortDesc(helpText);
                  ml.addIndexedChild(da);
               }
               else
               {
                 // new message textbean
                 OAMessageTextInputBean mTextBean = (OAMessageTextInputBean)createWebBean(pageContext, "MESSAGE_TEXT_INPUT");
                 mTextBean.setUINodeName(NON_RESULT_RESPONSE + i);
                 mTextBean.setPrompt(prompt);
                 mTextBean.setShortDesc(helpText);

                 // longer values get a multi-line text area
                 if(textLength > 62) // a little safety factor
                 {
                   mTextBean.setColumns(120);
                   mTextBean.setRows(3);
                   mTextBean.setWrap("hard");
                 }

                 // Indexed child off the main layout thingy.
                 ml.addIndexedChild(mTextBean);
               }
             }
           }
         }
       }
    }

    // Requests for more information, and notifications without forms, URLs or no-result
    // attributes, leave this false and hide the region.
    webBean.setRendered(rendered);

  }


}
