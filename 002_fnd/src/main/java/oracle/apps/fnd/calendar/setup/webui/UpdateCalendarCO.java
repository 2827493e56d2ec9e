/*
 * Controller for the page that edits one calendar's era and deviation rows. On display, it looks
 * up the requested calendar in the calendar list held in the session, loads its era and deviation
 * lists into two view objects, and commits. It then sets the icons, tables and headers according
 * to the calendar's support flags and whether it already has rows. On submit, Apply writes the
 * view-object rows back into the session calendar, validates it, and either forwards to the
 * configuration page or shows an error dialog. Cancel forwards without writing back, and the
 * delete buttons remove rows from the matching view object.
 */
package oracle.apps.fnd.calendar.setup.webui;

import com.sun.java.util.collections.HashMap;

import java.util.ArrayList;

import oracle.apps.fnd.calendar.setup.server.ConfigAMImpl;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OATipBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class UpdateCalendarCO extends BaseControllerCO
{
  public static final String RCS_ID = 
      "$Header: UpdateCalendarCO.java 120.0.12020000.3 2017/05/16 01:47:05 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public UpdateCalendarCO()
  {
    super();
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Determine which calendar we are working with
    ArrayList lCalendars = (ArrayList)pageContext.getSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars");

    // Built from the request parameter only to find the matching entry, via searchCalendar, in the
    // session list read above.
    Calendar lTargetCalendar = Calendar.getInstance(pageContext.getParameter("targetCal"));
    
    ConfigAMImpl lAM = (ConfigAMImpl)pageContext.getApplicationModule(webBean);

    OAPageLayoutBean lPageLayoutBean = pageContext.getPageLayoutBean();

    Calendar lCalendar = searchCalendar(lCalendars, lTargetCalendar);

    // Loads the calendar's era and deviation lists into the view objects that back the two tables.
    // This happens before the commit and before any bean is configured.
    lAM.getCalendarEraVO().deserialize(lCalendar);
    lAM.getDeviationVO().deserialize(lCalendar);

    lAM.getTransaction().commit();

    // One token array is reused for every message on this page, replacing CALENDAR with the
    // translated calendar name.
    MessageToken[] lTokens = { new MessageToken("CALENDAR", getTranslatedCalendarName(pageContext, lCalendar)) };
    String lTitle = pageContext.getMessage("FND", "FND_DE_EDIT_A_CALENDAR", lTokens);

    lPageLayoutBean.setTitle(lTitle);
    lPageLayoutBean.setWindowTitle(lTitle);

    OAImageBean calendarValidationIcon = (OAImageBean)webBean.findChildRecursive("CalendarValidationIcon");

    // The top-level icon shows a checkmark or an error image depending only on isSupportedByEBS.
    if (lCalendar.getCalendar().isSupportedByEBS())
    {
      calendarValidationIcon.setSource("/OA_MEDIA/checkmark_ena.png");
      calendarValidationIcon.setShortDesc(pageContext.getMessage("FND", "FND_DE_CALENDAR_SUPPORTED", lTokens));
    }
    else
    {
      // Calendar is not one of the ones recognized and supported by EBS
      calendarValidationIcon.setSource("/OA_MEDIA/error_ena.png");
      calendarValidationIcon.setShortDesc(pageContext.getMessage("FND", "FND_DE_CALENDAR_NOT_SUPPORTED", lTokens));
    }

    // Update banner for Calendar Era handling
    OATableBean calendarEraTable = (OATableBean)webBean.findChildRecursive("CalendarEra");
    OAImageBean calendarEraValidationIcon = (OAImageBean)webBean.findChildRecursive("CalendarEraValidationIcon");
    OAHeaderBean calendarEraHeader = (OAHeaderBean)webBean.findChildRecursive("CalendarEraHeader");

    // Rules for the era section: supported and isSupportedByEBS makes the table insertable.
    // Supported without isSupportedByEBS, but with rows, makes it read-only except for delete. Not
    // supported, with rows, makes it read-only and shows an error icon. Any case with no rows
    // hides the section. For example, a supported calendar that fails isSupportedByEBS and has an
    // empty era list ends with calendarEraHeader not rendered.
    if (lCalendar.getCalendar().isCalendarEraSupported())
    {
      calendarEraValidationIcon.setSource("/OA_MEDIA/checkmark_ena.png");
      calendarEraValidationIcon.setShortDesc(pageContext.getMessage("FND", "FND_DE_CAL_ERA_SUPPORTED", lTokens));

      if (lCalendar.getCalendar().isSupportedByEBS())
      {
        // THIS PAGE IS ENABLED FOR USE
        calendarEraTable.setInsertable(true);
      }
      else // Not an EBS supported calendar. Only allow delete/view
      {
        ArrayList lCalendarEra = lCalendar.getCalendarEra();
        // True exactly when the list is non-null and non-empty. Existing rows stay visible so they
        // can be deleted.
        if ( ((lCalendarEra != null) && ( (lCalendarEra == null) || (!lCalendarEra.isEmpty()) ) ))
        {
          // Table will be in read-only mode (except for delete)
          calendarEraTable.setInsertable(false);
          useTableAsReadOnly(pageContext, calendarEraTable);
          // The header's current text becomes the HEADER token, so the new title is built from the
          // old one.
          calendarEraHeader.setText(pageContext, pageContext.getMessage("FND", "FND_DE_VIEW_AND_DELETE_ONLY", new MessageToken[] { new MessageToken("HEADER", calendarEraHeader.getText()) }));
        }
        else
        {
          // Turn off display of Calendar Era entirely 
          calendarEraHeader.setRendered(false);
        }
      }
    }
    else // Not supported (regardless if calendar is an EBS-supported calendar)
    {
      ArrayList lCalendarEra = lCalendar.getCalendarEra();
      if (((lCalendarEra != null) && ( (lCalendarEra == null) || (!lCalendarEra.isEmpty()) )))
      {
        calendarEraTable.setInsertable(false);
        useTableAsReadOnly(pageContext, calendarEraTable);
        calendarEraValidationIcon.setSource("/OA_MEDIA/error_ena.png");
        calendarEraValidationIcon.setShortDesc(pageContext.getMessage("FND", "FND_DE_CAL_ERA_NOT_SUPPORTED", lTokens));
        calendarEraHeader.setText(pageContext, pageContext.getMessage("FND", "FND_DE_VIEW_AND_DELETE_ONLY", new MessageToken[] { new MessageToken("HEADER", calendarEraHeader.getText()) }));
      }
      else 
      {
        // Turn off display of Calendar Era entirely
        calendarEraHeader.setRendered(false);
      }
    }

    // Read after the era branches have set the header's rendered flag. It is combined with the
    // deviation header below to decide whether anything is editable.
    boolean lCalendarEraDisplayed = calendarEraHeader.isRendered();

    // Update banner for Deviation data handling
    OATableBean deviationTable = (OATableBean)webBean.findChildRecursive("Deviation");
    OAImageBean deviationValidationIcon = (OAImageBean)webBean.findChildRecursive("DeviationValidationIcon");
    OAHeaderBean deviationHeader = (OAHeaderBean)webBean.findChildRecursive("DeviationHeader");
    OATipBean hijrahTips = (OATipBean)webBean.findChildRecursive("HijrahTips");

    // Same rules as the era section, applied to deviation data. In addition, hijrahTips appears
    // only when the table is insertable and isDeviationTipRequired returns true.
    if (lCalendar.getCalendar().isDeviationSupported())
    {
      deviationValidationIcon.setSource("/OA_MEDIA/checkmark_ena.png");
      deviationValidationIcon.setShortDesc(pageContext.getMessage("FND", "FND_DE_DEVIATION_SUPPORTED", lTokens));

      if (lCalendar.getCalendar().isSupportedByEBS())
      {
        // THIS PAGE IS ENABLED FOR USE
        deviationTable.setInsertable(true);
        hijrahTips.setRendered(isDeviationTipRequired(pageContext));
      }
      else
      {
        ArrayList lDeviation = lCalendar.getDeviation();
        if ( ( (lDeviation != null) && ( (lDeviation == null) || (!lDeviation.isEmpty()) ) ) )
        {
          // Table will be in read-only mode (except for delete)
          deviationTable.setInsertable(false);
          useTableAsReadOnly(pageContext, deviationTable);
          deviationHeader.setText(pageContext, pageContext.getMessage("FND", "FND_DE_VIEW_AND_DELETE_ONLY", new MessageToken[] { new MessageToken("HEADER", deviationHeader.getText()) }));
          // Tips are hidden in read-only mode because rows cannot be added.
          hijrahTips.setRendered(false);
        }
        else
        {
          // Turn off display of Deviation data entirely 
          deviationHeader.setRendered(false);
        }
      }
    }
    else
    {
      ArrayList lDeviation = lCalendar.getDeviation();
      if ( ( (lDeviation != null) && ( (lDeviation == null) || (!lDeviation.isEmpty()) )))
      {
        deviationTable.setInsertable(false);
        useTableAsReadOnly(pageContext, deviationTable);
        deviationValidationIcon.setSource("/OA_MEDIA/error_ena.png");
        deviationValidationIcon.setShortDesc(pageContext.getMessage("FND", "FND_DE_DEVIATION_NOT_SUPPORTED", lTokens));
        deviationHeader.setText(pageContext, pageContext.getMessage("FND", "FND_DE_VIEW_AND_DELETE_ONLY", new MessageToken[] { new MessageToken("HEADER", deviationHeader.getText()) }));
        hijrahTips.setRendered(false);
      }
      else
      {
        deviationHeader.setRendered(false);
      }
    }

    // True only when both headers are hidden. For example, era not supported with no rows, plus
    // deviation not supported with no rows, leaves nothing to submit, so Apply is hidden and the
    // status text is shown instead.
    if (!(lCalendarEraDisplayed | deviationHeader.isRendered()))
    {
      // No editable elements on this page (only stub calendar). Disable apply
      ((OASubmitButtonBean)webBean.findChildRecursive("Apply")).setRendered(false);
      
      OAStaticStyledTextBean lStatus = (OAStaticStyledTextBean)webBean.findChildRecursive("NoEditableElement");
      lStatus.setText(pageContext.getMessage("FND", "FND_DE_NO_EDITABLE_ELEMENTS", null));
      lStatus.setRendered(true);
    }

    // Update banner for Calendar Era and Deviation data handling
    // When referencing CalendarEra VO
    OAImageBean lCaseInvalidCalendarEraBean = (OAImageBean)webBean.findChildRecursive("caseInvalidCalendarEra");
    // Binds the row icon's short description to each row's StatusText attribute, so every row
    // shows its own status as a tooltip.
    OADataBoundValueViewObject lCaseInvalidCalendarEraValue = new OADataBoundValueViewObject(lCaseInvalidCalendarEraBean,"StatusText");
    lCaseInvalidCalendarEraBean.setAttributeValue(SHORT_DESC_ATTR,lCaseInvalidCalendarEraValue);


    // When referencing Deviation VO
    OAImageBean lCaseInvalidDeviationBean = (OAImageBean)webBean.findChildRecursive("caseInvalidDeviation");
    // Same per-row binding for the deviation table's icon.
    OADataBoundValueViewObject lCaseInvalidDeviationValue = new OADataBoundValueViewObject(lCaseInvalidDeviationBean,"StatusText");
    lCaseInvalidDeviationBean.setAttributeValue(SHORT_DESC_ATTR,lCaseInvalidDeviationValue);


  }

  // Form Data Submitted
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Determine which button is pressed
    String lSubmitButton = pageContext.getParameter("_FORM_SUBMIT_BUTTON");

    ConfigAMImpl lAM = (ConfigAMImpl)pageContext.getApplicationModule(webBean);

    if ("Apply".equals(lSubmitButton))
    {
      // Same lookup as in processRequest, driven by the targetCal parameter that is still present
      // on the submit.
      Calendar lTargetCalendar = Calendar.getInstance(pageContext.getParameter("targetCal"));

      ArrayList lCalendars    = (ArrayList)pageContext.getSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars");
      Calendar  lCalendar     = searchCalendar(lCalendars, lTargetCalendar);
 
      // Copies the edited rows from both view objects into the calendar object before validation,
      // so the checks see the user's changes.
      lCalendar.setCalendarEra(lAM.getCalendarEraVO().serialize());
      lCalendar.setDeviation(lAM.getDeviationVO().serialize());

      boolean lSuccess = true;

      // Validate whether Calendar structure is valid
      try
      {
        // Run in this order, the first ValidationException skips the remaining checks.
        lCalendar.validateCalendarEra();
        lCalendar.validateDeviation();
        lCalendar.validate();
      }
      catch (ValidationException exception)
      {
        // CALENDAR_NOT_SUPPORTED alone still counts as success, so an unsupported calendar can be
        // saved. Any other error code sends the user to the error dialog. For example, if
        // validateCalendarEra throws CALENDAR_NOT_SUPPORTED, lSuccess stays true and the later two
        // checks are not run.
        if (exception.getErrorCode() != ValidationException.ErrorCode.CALENDAR_NOT_SUPPORTED)
        {
          lSuccess = false;
        }
      }
      
      // Stored back whether or not validation passed, so the list in the session is the one both
      // the configuration page and a reload of this page see.
      pageContext.putSessionValueDirect("oracle.apps.fnd.calendar.setup.currentCalendars", lCalendars);      

      // If validation is successful return to Edit Calendar screen
      if (lSuccess)
      {
        HashMap lParameters = new HashMap();
        lParameters.put("new", "N");

        // Passes new=N and does not retain the application module.
        pageContext.forwardImmediately("FND_EDIT_CALENDAR_CONFIGURATION",
                                       OAWebBeanConstants.KEEP_MENU_CONTEXT,                                           //KeepMenuContext
                                       null,                                              //Menu Name
                                       lParameters,                        
                                       false,                                             //Retain AM
                                       "N");                                              //addBreadcrumb  
      }
      else
      {
        OADialogPage lDialogPage = new OADialogPage();

        lDialogPage.setDescriptionMessage(new oracle.apps.fnd.framework.OAException(pageContext.getMessage("FND", "FND_DE_INVALID_CAL_DEF", null)));
        lDialogPage.setInstructionMessage(new oracle.apps.fnd.framework.OAException(pageContext.getMessage("FND", "FND_DE_INVALID_CAL_DEF_INST", null)));
        lDialogPage.setMessageType(OAException.ERROR);
        // The OK button reloads this page with retainAM=N for the same calendar, URL-encoded.
        // processRequest then rebuilds both view objects from the session list saved above.
        lDialogPage.setOkButtonUrl("/OA_HTML/OA.jsp?page=/oracle/apps/fnd/calendar/setup/UpdateCalendarPG&retainAM=N&targetCal=" + oracle.apps.fnd.framework.webui.OAUrl.encode(pageContext, lTargetCalendar.getCalendar().getCalendarName()));

        pageContext.redirectToDialogPage(lDialogPage);
      }
    }
    else if ("Cancel".equals(lSubmitButton))
    {
      // Cancel forwards without copying view-object rows into the calendar, so edits made on this
      // page do not reach the session list.
      HashMap lParameters = new HashMap();
      lParameters.put("new", "N");

      pageContext.forwardImmediately("FND_EDIT_CALENDAR_CONFIGURATION",
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT,    
                                     null,                                              
                                     lParameters,                        
                                     false,                                             
                                     "N");                                              
    }
    else if ("DeleteCalendarEra".equals(lSubmitButton))
    {
      // Delete has been pressed on the table
      lAM.deleteRows(lAM.getCalendarEraVO());
    }
    else if ("DeleteDeviation".equals(lSubmitButton))
    {
      // Delete has been pressed on the table
      lAM.deleteRows(lAM.getDeviationVO());
    }
  }
}
