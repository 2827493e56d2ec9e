/*
 * Builds the response part of a rule page from request parameters. If either the item type or the
 * notification type is the wildcard "*", it adds only an empty table layout. Otherwise it adds a
 * radio button that submits "2" and one input field per attribute row of a view object. With a
 * ruleId and action RESPOND, the attributes and their saved values come from RuleAttrVO and
 * RuleAttrValueVO; in every other case, defaults come from RuleRespAttrVO. Each field is named
 * RuleResponse plus its row index, and the attribute Type chooses among a poplist, a hidden field
 * with an LOV, a date field and a text input.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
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
import oracle.apps.fnd.framework.webui.beans.form.OARadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.i18n.util.AppsDateFormatMaskConverter;
import oracle.apps.fnd.wf.builder.webui.Attribute;
import oracle.jbo.domain.Date;

public class NRRRespondRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NRRRespondRNCO.java 120.8.12020000.3 2019/04/09 08:39:05 hhjain ship $";
  /**
   * Evaluated once when the class initializes, so the header string is recorded with VersionInfo
   * as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  // Implements page layout for view.
  // @param pageContext  the current page request information
  // @param webBean  the web bean corresponding to the region
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Get parameters passed in request
    String ruleId = pageContext.getParameter("ruleId");
    // Any ruleId, even an empty one, turns off the default-value path and lets the saved rule be
    // shown instead.
    boolean doPreQuery = true;
    if (ruleId != null)
    {
      doPreQuery = false;
    }

    
    OAApplicationModule am = pageContext.getApplicationModule(webBean);    
    OADBTransaction transaction = am.getOADBTransaction();
    
    // Create utility class instance
    NtfUtil util = new NtfUtil(am, transaction);

    // Every NRR parameter read here may be null; the "*" tests and the later VO bindings receive
    // them as they are.
    String action = pageContext.getParameter("NRRAction");
    String itemType = pageContext.getParameter("NRRItemType");
    String notificationType = pageContext.getParameter("NRRNtfType");
    String itemTypeDisp = pageContext.getParameter("NRRItemTypeDisp");
    String notificationTypeDisp = pageContext.getParameter("NRRNtfTypeDisp");

    // Added before the wildcard test, so the region always gets this layout, even when it stays
    // empty.
    OATableLayoutBean layout = (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
    webBean.addIndexedChild(layout);

    int numAttrs = 0;

    String attributeName = null;
    String attributeDisplayName = null;
    String attributeType = null;
    String attributeFormat = null;

    // Both checks use equals on the literal, so a null item type or notification type does not
    // count as a wildcard and falls through to the else branch.
    if ("*".equals(itemType) || "*".equals(notificationType))
    {
      // ************************************************* //
      // Nothing is displayed for wildcard types           //
      // ************************************************* //
    }    
    else
    {
      // ************************************************* //
      // Information in response to be supplied by the user//
      // ************************************************* //
      // **************************** //
      // *** Create Empty Row ******* //
      // **************************** //
      
      OARowLayoutBean row = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
      // The row holds three cells in order: an empty spacer cell, the radio button cell and the
      // cell with the attribute fields.
      layout.addIndexedChild(row);

      // create cell for row
      OACellFormatBean cell = (OACellFormatBean)
        createWebBean(pageContext, "CELL_FORMAT");
      row.addIndexedChild(cell);

      boolean checked = false;
      // checked is true only when a ruleId is present and NRRAction equals RESPOND, ignoring case;
      // it later selects the saved-rule queries.
      if (!doPreQuery)
      {
        if ("RESPOND".equalsIgnoreCase(action))
        {
          checked = true;
        }
      }

      // **************************** //
      // *** Add Response Choice **** //
      // **************************** //
      
      // Create a cell for the response choice
      cell = (OACellFormatBean)
                  createWebBean(pageContext, "CELL_FORMAT");
      cell.setVAlign("top");
      row.addIndexedChild(cell);
                        
      OARadioButtonBean button = 
        (OARadioButtonBean)createWebBean(pageContext, "RADIO_BUTTON");
      button.setShortDesc("Option for respond action");
      button.setUINodeName("ActionType");
      String actionType = pageContext.getParameter("ACTIONTYPE");      
      // When checked, the button is selected; otherwise its state comes from ACTIONTYPE, so a
      // repost with ACTIONTYPE=2 keeps it selected and ACTIONTYPE=1 or null clears it.
      if (checked)
      {
        if ("RESPOND".equalsIgnoreCase(action))
        {  
          button.setAttributeValue(SELECTED_ATTR, Boolean.TRUE);
        }  
      }
      else
      {
        if ("2".equals(actionType))
        {
          button.setAttributeValue(SELECTED_ATTR, Boolean.TRUE);
        }
        else
        {
          button.setAttributeValue(SELECTED_ATTR, Boolean.FALSE);
        }      
      }
      // "2" is the value the ActionType radio group submits when this option is chosen, and it
      // matches the ACTIONTYPE test above.
      button.setAttributeValue(VALUE_ATTR, "2");      
      cell.addIndexedChild(button);
    
    
      // *********************************** //
      // *** Add Attributes if Respond Choice //
      // *********************************** //
      
      OAViewObject vo = null;
      // Where clause parameters are bound by position: RuleAttrVO takes the ruleId at index 0,
      // while RuleRespAttrVO takes the item type at 0 and the notification type at 1.
      if (checked)
      {
        vo = (OAViewObject)am.findViewObject("RuleAttrVO");
        vo.setWhereClauseParam(0, ruleId);
      }
      else
      {
        vo = (OAViewObject)am.findViewObject("RuleRespAttrVO");
        vo.setWhereClauseParam(0, itemType);
        vo.setWhereClauseParam(1, notificationType);
      }
      // The query must run before getRowCount and before the next() calls in the loop below.
      vo.executeQuery();
      
      int VORowCount = vo.getRowCount();

      // Create a table layout to group components in Response group
      cell = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
      cell.setVAlign("top");
      cell.setHAlign("start");
      row.addIndexedChild(cell);

      OATableLayoutBean columnTableLayout = 
        (OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");
      cell.addIndexedChild(columnTableLayout);

      OARowLayoutBean columnRow = 
        (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");
      columnTableLayout.addRowLayout(columnRow);

      // Create cell
      OACellFormatBean columnCell = 
        (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");
      columnRow.addIndexedChild(columnCell);
      // Lets the Close or Respond item span three columns above the attribute fields.
      columnCell.setColumnSpan(3);

      // With no attribute rows, only the NRRERClose item is shown and no input fields are created.
      if (VORowCount == 0)
      {
        // Add the close item
        columnCell.addIndexedChild(
                   createWebBean(pageContext, webBean, "NRRERClose"));
        numAttrs = 1;
      }
      else
      {
        // Add the respond item
        columnCell.addIndexedChild(
                   createWebBean(pageContext, webBean, "NRRERRespond"));
          
        // Each pass calls vo.next() once, so rows are read in query order, and cnt becomes the
        // field-name suffix: RuleResponse0, RuleResponse1 and so on.
        for (int cnt = 0; cnt < VORowCount; cnt++)
        {
          OARow vorow = (OARow)vo.next();
          String stringValue = null;
          oracle.jbo.domain.Number numberValue = null;
          oracle.jbo.domain.Date dateValue = null;
          
          attributeName = (String)vorow.getAttribute("Name");
          attributeDisplayName = (String)vorow.getAttribute("DisplayName");
          attributeType = (String)vorow.getAttribute("Type");
          attributeFormat = (String)vorow.getAttribute("Format");

          // Value of the attribute
          String value = null;
          // For a saved rule, RuleAttrValueVO is queried again for each attribute, using the
          // ruleId and the attribute name, and only its first row is read.
          if (checked)
          {
            // Get attribute value for Rule from VO
            OAViewObject avo = 
              (OAViewObject)am.findViewObject("RuleAttrValueVO");
            avo.setWhereClauseParam(0, ruleId);
            avo.setWhereClauseParam(1, attributeName);
            
            avo.executeQuery();
            OARow avorow = (OARow)avo.first();
            stringValue = (String)avorow.getAttribute("TextValue");
            numberValue = (oracle.jbo.domain.Number)
                                avorow.getAttribute("NumberValue");
            dateValue = (oracle.jbo.domain.Date)
                                avorow.getAttribute("DateValue");
          }
          else
          {
            // Get Attribute value to be default on form
            stringValue = (String)vorow.getAttribute("TextValue");
            numberValue = (oracle.jbo.domain.Number)
                                vorow.getAttribute("NumberValue");
            dateValue = (oracle.jbo.domain.Date)
                                vorow.getAttribute("DateValue");
          }

          // Display stringValue, numberValue or dateValue based on type
          value = util.getDisplayValue(attributeType, attributeFormat,
                                       stringValue, numberValue, dateValue);
  
          // Lookup attributes get one view object per row index, LookupCodesVO plus cnt, so two
          // lookup fields never share a list.
          if ("LOOKUP".equalsIgnoreCase(attributeType))
          {
            // Attribute is of type Lookup Code
            OAViewObject lookupVO =
              (OAViewObject)am.findViewObject("LookupCodesVO" + cnt);
            // The VO is created on first use and found again in the application module on later
            // requests.
            if (lookupVO == null)
            {
              lookupVO = (OAViewObject)am.createViewObject("LookupCodesVO" + cnt, 
                            "oracle.apps.fnd.wf.worklist.server.LookupCodesVO");
            }
            // The attribute's Format is passed to initQuery, and reset then rewinds the VO before
            // the poplist reads it.
            lookupVO.invokeMethod("initQuery", new Serializable[]{attributeFormat});
            lookupVO.reset();
            
            OAMessageChoiceBean choice = 
              (OAMessageChoiceBean)createWebBean(pageContext, "MESSAGE_POPLIST");
            choice.setUINodeName("RuleResponse" + cnt);
            choice.setListDisplayAttribute("Meaning");
            choice.setListValueAttribute("LookupCode");
            choice.setListViewObject(pageContext, lookupVO);
            choice.setSelectionValue(pageContext, stringValue);
            // Blank values are not allowed, so the poplist always submits one of the lookup codes.
            choice.setAllowBlankValue(false);
            choice.setPrompt(attributeDisplayName);
            columnTableLayout.addIndexedChild(choice);
          }
          else
          {
            // Default field length is 62. VARCHAR2 with no Format allows 2000; otherwise Format is
            // parsed, so "240" gives 240, and a non-numeric Format throws NumberFormatException.
            int max = 62;          
            if ("VARCHAR2".equalsIgnoreCase(attributeType))
            {
              if (attributeFormat == null)
              { 
                max = 2000;
              }  
              else
              {
                max = Integer.valueOf(attributeFormat).intValue();
              }
            }
          
           // Role attributes submit through a hidden field named RuleResponse plus cnt. The styled
           // text only displays the LOV, which is built with the same name so that a pick fills
           // the hidden field.
           if ("ROLE".equalsIgnoreCase(attributeType))  
            {  
              OAWebBeanFactory factory=pageContext.getWebBeanFactory();
              
              // Hidden field for LOV
              OAFormValueBean hiddenField = (OAFormValueBean)
              factory.createWebBean(pageContext, "HIDDEN"); 
              hiddenField.setUINodeName("RuleResponse" + cnt);
              OAFormValueBean.setID(hiddenField, "RuleResponse" + cnt);
              // The hidden field is set only when a stored value exists, so a null value leaves it
              // unset.
              if (stringValue != null)
              {  
                hiddenField.setValue(pageContext, stringValue);
              }  
              columnTableLayout.addIndexedChild(hiddenField);
              
              // Display text box
              OAMessageStyledTextBean mStyledText = (OAMessageStyledTextBean)
                factory.createWebBean(pageContext, "MESSAGE_TEXT");
              columnTableLayout.addIndexedChild(mStyledText);  
              
              // Add user LOV under styled text
              mStyledText.addIndexedChild(util.getUserLOV(pageContext,
                    "RuleResponse" + cnt, stringValue,
                    "/oracle/apps/fnd/wf/worklist/webui/RouteRuleRespPG", "0"));
              mStyledText.setPrompt(attributeDisplayName);
            }
            else if ("DATE".equalsIgnoreCase(attributeType))
            {
              boolean withTime = false;
              String dateFmt = "";
              // Convert from Oracle's date format to Java's date format
              String javaFormat = AppsDateFormatMaskConverter.
                              getJavaDateFormat(attributeFormat);
              // The prompt and value come from dateValue alone; any text or number value is
              // ignored for DATE attributes.
              Date ntfDate = dateValue;
              // Get current user's calendar
              String calendarType = pageContext.getOANLSServices().getUserCalendar();
            
              // The diagnostic line is built only when statement-level logging is on.
              if (transaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
              {
                transaction.writeDiagnostics(this, "Date attribute: " + 
                attributeName + " for notification: " + ntfDate + " format: " 
                + attributeFormat,  
                OAFwkConstants.STATEMENT);
              }
            
              // ===========================================
              // Null Date format
              // ===========================================
              if (attributeFormat == null || javaFormat == null)
              {
                // Create an OAMessageDateFieldBean with no validation
                OAMessageDateFieldBean mDateField = (OAMessageDateFieldBean)
                  createWebBean(pageContext, "MESSAGE_DATE_FIELD",
                       "DATE","RuleResponse" + cnt);
            
                String formattedDate = pageContext.getOANLSServices().dateToString(ntfDate);
            
                mDateField.setUINodeName("RuleResponse" + cnt);
                mDateField.setPrompt(attributeDisplayName);
                mDateField.setValue(pageContext, formattedDate);
           
                columnTableLayout.addIndexedChild(mDateField);
                continue;
              }

              // The Format decides whether a time part is shown: DATETIME with a time picker, or
              // DATE.
              withTime = util.isTimePresentInFormat(attributeFormat);
              
              // The stored date is formatted with the attribute Format in the user's calendar and
              // time zone.
              String formattedDate = Attribute.getClientTZDateDisplayValue(ntfDate,
                      attributeFormat,
                      calendarType,
                      pageContext.getOANLSServices().getUserTimeZoneCode(),
                      withTime,
                      transaction);
	      
                    
              String subType = null;
              if (withTime)
              {
                subType = "DATETIME";
              }
              else
              {
                subType = "DATE";
              }
              
              // Validate the entered date against the attribute format
              OADateValidater dateValidater = new OADateValidater(javaFormat,
                                                                  javaFormat,
                                 pageContext.getOANLSServices().
                                             getCalendarType(calendarType));
            
              // Create an OAMessageDateFieldBean with validation
              OAMessageDateFieldBean mDateField = (OAMessageDateFieldBean)
                createWebBean(pageContext, "MESSAGE_DATE_FIELD",
                              subType,"RuleResponse" + cnt);
              // The validator runs on submit, and the field is limited to 60 characters in 30
              // columns.
              mDateField.setAttributeValue(ON_SUBMIT_VALIDATER_ATTR,
                                                              dateValidater);
              mDateField.setMaximumLength(60);
              mDateField.setColumns(30);

              if (withTime)
              {
                mDateField.setTimePickerEnabled(true);
              }
              
              mDateField.setUINodeName("RuleResponse" + cnt);
              mDateField.setPrompt(attributeDisplayName); 
              mDateField.setValue(pageContext, formattedDate);
                  
              // Add indexed child
              columnTableLayout.addIndexedChild(mDateField);
          }
        
            else
            {
              // Any other attribute type gets a text input
              OAMessageTextInputBean textInput = 
              (OAMessageTextInputBean)createWebBean(pageContext, "MESSAGE_TEXT_INPUT");
              textInput.setUINodeName("RuleResponse" + cnt);
              columnTableLayout.addIndexedChild(textInput);
              textInput.setMaximumLength(max);
              // Fields longer than 62 become a three-row, 62-column area; for example, VARCHAR2
              // with no Format (2000) becomes multi-row, while the default of 62 stays a single
              // line.
              if (max > 62)
              {
                textInput.setColumns(62); 
                textInput.setRows(3);
              }  
              textInput.setPrompt(attributeDisplayName);
              textInput.setText(pageContext, value);
            }            
          }
        } // for cnt
      } // if (VORowCount == 0)
    }
  }
}
