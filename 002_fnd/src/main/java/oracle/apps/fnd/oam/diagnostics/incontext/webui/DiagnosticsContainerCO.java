/*
 * Runs one diagnostic test from a launcher page as a three-step flow: an input form, a status page
 * while the run is in progress, and a results page with a report download. All state lives in one
 * Hashtable kept as a transaction transient value under CONTROLLER_NAME. getPageData creates it on
 * first use, and processFormRequest, executeTest and refreshStatus update it. processRequest
 * renders the content chosen by the pageMode request parameter. processFormRequest handles the
 * execute, refresh and download events, stores the next mode, and forwards to the same page with
 * that mode as the only parameter. A render with no mode clears the state, rebuilds it and may run
 * the test at once with programmed inputs.
 */
package oracle.apps.fnd.oam.diagnostics.incontext.webui;

import com.sun.java.util.collections.HashMap;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADateValidater;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDownloadBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;
import oracle.apps.fnd.oam.diagnostics.bo.Application;
import oracle.apps.fnd.oam.diagnostics.bo.Log;
import oracle.apps.fnd.oam.diagnostics.bo.Request;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionManager;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestRequest;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestSetRequest;
import oracle.apps.fnd.oam.diagnostics.exec.SingleThreadRunRequest;
import oracle.apps.fnd.oam.diagnostics.security.SecurityManager;
import oracle.apps.fnd.oam.diagnostics.to.ExecutionInfo;
import oracle.apps.fnd.oam.diagnostics.to.InputsValidationInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.ui.DynamicInput;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.ReportFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.QALovInterface;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.cabo.ui.beans.message.MessageBean;

/*
 * Diagnostics Launcher Controller
 */

public class DiagnosticsContainerCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: DiagnosticsContainerCO.java 120.4 2010/03/18 11:59:51 devuser noship $";
  /**
   * Evaluated once when the class loads, so registering the version header with VersionInfo
   * happens as a side effect of initialising this constant.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Also the key of the transaction transient value that holds the page data Hashtable, so every
   * method calling getPageData shares one table until reset removes it.
   */
  public static final String CONTROLLER_NAME = "oracle.apps.fnd.oam.diagnostics.incontext.webui.DiagnosticsContainerCO";
  // Keys of values stored in the OAPageContext's transaction transient hashtable.
  public static final String VALIDATION_INFO = "validationInfo";
  // Modes in which the page can be. In the initialize and validation failure modes, the content
  // for the Execute Test section is loaded. In the other modes, the content for the execution
  // result section is loaded. The mode is passed as a parameter in the request parameters map
  public static final String PAGE_MODE ="pageMode";
  /**
   * Each of these modes is stored under the PAGE_MODE key of the page data and sent back as the
   * pageMode request parameter after a forward; processRequest compares them ignoring case.
   */
  public static final String VALIDATION_FAILURE_MODE="validationFailure";
  public static final String REFRESH_STATUS_MODE="refreshStatusMode";
  public static final String EXECUTION_RESULT_MODE="executionResultMode";
  public static final String DOWNLOAD_REPORT_MODE="downloadReportMode";
  public static final String INITIALIZE_PAGE_MODE="initializePageMode";
  /**
   * Page data key under which executeTest stores the localized reason a request name was rejected;
   * loadExecuteTestContent shows it on the request name field, and an accepted name removes it.
   */
  public static final String REQUEST_NAME_VALIDATION_FAILURE_MSG="reqNameValidationFailureMsg";

  // Events that this controller handles
  public static final String EXECUTE_EVENT="executeTest";
  /**
   * Event names that processFormRequest reads from the event parameter; the Execute and Refresh
   * buttons fire the first two.
   */
  public static final String REFRESH_STATUS_EVENT="refreshStatus";
  public static final String DOWNLOAD_REPORT_EVENT="downloadReport";
  // Key of the exeution status variable stored in the TRT.
  public static final String EXECUTION_STATUS="executionStatus";
  // Possible values which the executionStatus variable can take
  public static final String IN_PROGRESS="In Progress";
  public static final String ABORTED="Aborted";
  public static final String COMPLETED="Completed";
  /**
   * Page data key that a download submit sets to DOWNLOAD_ACTION, so loadExecutionResultContent
   * does not prepare the report again on the render that serves the download.
   */
  public static final String ACTION="ACTION";
  public static final String DOWNLOAD_ACTION="DOWNLOAD_ACTION";

  public static final String TEST_INPUT_LOV_CLASS="TEST_INPUT_LOV_CLASS";
  /**
   * Page data key of the name-to-value table built from request parameters named after the test
   * inputs; processRequest runs the test without showing the form when this table is non-empty.
   */
  public static final String PROGRAMMED_INPUTS="PROGRAMMED_INPUTS";
  /**
   * Page data key of the latest input values, either the programmed ones or those last submitted;
   * they refill the form fields and fill the input details section.
   */
  public static final String TEST_INPUTS="TEST_INPUTS";
  
  /**
   * Serves as both a request parameter name and a page data key, storing the raw string; only a
   * value that Boolean.parseBoolean reads as true (case-insensitive "true") forces the inputs form
   * to be shown.
   */
  public static final String PROMPT_FOR_INPUTS="allowUserEdit";
  /**
   * Constructor
   */
  public DiagnosticsContainerCO()
  {
  }

  /**
   * Chooses the content for this render from the pageMode parameter. With no mode it starts over:
   * it resets the state, rebuilds the page data from the request, and either runs the test or
   * shows the form. It then builds the input form, the status page or the result page for the mode
   * reached. Every failure surfaces as an OAException.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // A missing mode marks a fresh entry to the page; every forward from processFormRequest
    // carries a mode, so those renders keep the stored page data.
    String pageMode = pageContext.getParameter(PAGE_MODE);
        
    try
    {

      OAApplicationModule am = null;
      if(pageMode == null)
      {
        // It is first processRequest(), not a result of form submit.
        //reset the page data so that any data from last run does not show up
        reset(pageContext);
        
        // The table is rebuilt here from the request parameters because reset just removed the old
        // one, so the permission checks in initializePageData run on each fresh entry.
        Hashtable pageData = getPageData(pageContext);
        Test test = (Test)pageData.get("test");
        Hashtable programmedInputs = (Hashtable)pageData.get("PROGRAMMED_INPUTS");

        // Decide whether to prompt the user, or run the test immediately
        // using the programmed inputs, if any     
        String promptUserForInputs = (String)pageData.get(PROMPT_FOR_INPUTS);
       
        // parseBoolean returns false for null, so when the parameter is absent the test runs
        // without prompting whenever the condition below holds.
        if(!Boolean.parseBoolean
          (promptUserForInputs))
        {
          // If the test needs no inputs or inputs were programmed, execute the test. Otherwise, set the test inputs, if any, and show the inputs UI.
          String requestName = (String)pageData.get("requestName");
          // Example: for a test with two inputs, a request carrying one of them still runs,
          // because populateEmptyInputs filled the other with an empty string; if neither input is
          // present the table is empty and the form is shown.
          if(!test.hasInputs() || (programmedInputs != null && programmedInputs.size() > 0) )
          {
            executeTest(pageContext, requestName, programmedInputs);
            // executeTest records the next mode in the page data: refresh status when the run
            // started, or validation failure when the request name or the inputs were rejected.
            pageMode = (String)pageData.get("pageMode");
          }
          else
          {
            // The programmed table is empty in this branch, so getInputBean finds no old inputs
            // and each field falls back to the input's default value.
            pageData.put(TEST_INPUTS, programmedInputs);
            pageMode = INITIALIZE_PAGE_MODE;
          }

        }
        else
        {
          pageMode = INITIALIZE_PAGE_MODE;
        }
      }
      else
      {
          // Called only for its side effect, which creates the page data if the transaction no
          // longer holds it.
          getPageData(pageContext);
      }
      // A mode that matches none of these branches adds no content to the region.
      if(pageMode.equalsIgnoreCase(INITIALIZE_PAGE_MODE)||pageMode.equalsIgnoreCase(VALIDATION_FAILURE_MODE))
      {
          loadExecuteTestContent(pageContext, webBean);
      }
      else if(pageMode.equalsIgnoreCase(REFRESH_STATUS_MODE))
      {
          loadStatusRefreshContent(pageContext, webBean);
      }
      else if(pageMode.equalsIgnoreCase(EXECUTION_RESULT_MODE))
      {
          loadExecutionResultContent(pageContext, webBean);
      }
    }

    catch (DiagnosticsException diagEx)
    {
        // A DiagnosticsException reaches the user as its own message wrapped in an OAException.
        Logger.print_stack_trace(diagEx);         
        String eMsg = diagEx.getMessage();
        throw new OAException(eMsg);

    }
    catch (OAException oae)
    {
        Logger.print_stack_trace(oae);        
        throw oae;
    }
    catch (Exception e)
    {
      // Any other failure is logged and replaced by the localized UNEXPECTED_ERROR text, so the
      // raw exception text is not shown.
      OADBTransactionImpl dbTran = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
      AppsContext appsCtx = dbTran.getAppsContext();
      String m = HelperUtils.getValueFromResourceBundle(appsCtx, "UNEXPECTED_ERROR") ;
      Logger.print_stack_trace(e);  

      throw new OAException(m);
    }
  }
  /**
   * Builds the input form inside a stack layout. The first layout shows the application, group and
   * test names. The second holds the request name field, one field per test input (or a no-input
   * message) and the Execute button. In validation failure mode it puts the saved error messages
   * back onto the request name and the rejected inputs.
   */
  private void loadExecuteTestContent(OAPageContext pageContext, OAWebBean webBean)  throws Exception{
      OADBTransactionImpl dbTran = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
      AppsContext appsCtx = dbTran.getAppsContext();
      
      OAStackLayoutBean stackLayoutBean = (OAStackLayoutBean)createWebBean(pageContext, "STACK_LAYOUT", null, "executeTestLayout");
      webBean.addIndexedChild(stackLayoutBean);
    
      // Put all items other than those in the Execute section iin a separate message component, for horizontal margins    
      OAMessageComponentLayoutBean messageComponentLayoutBean = 
                        (OAMessageComponentLayoutBean)createWebBean(pageContext, "MESSAGE_COMPONENT_LAYOUT_BEAN", null, "testDetailsLayout");
      stackLayoutBean.addIndexedChild(messageComponentLayoutBean);
      // Form item IDs are prefixed with this region's ID; processFormRequest and getInputMap read
      // the submitted values back with the same prefix, so both sides must change together.
      String pageItemPrefix = webBean.getID();
      // Create message component for the Execute Section      
      OAMessageComponentLayoutBean executeLayoutBean = (OAMessageComponentLayoutBean)createWebBean(pageContext, "MESSAGE_COMPONENT_LAYOUT_BEAN", null, "executeLayout");
      stackLayoutBean.addIndexedChild(executeLayoutBean);
      Hashtable pageData = getPageData(pageContext);
      Test test = (Test)pageData.get("test");
      String pageMode = (String)pageData.get("pageMode");

      String appName = (String)pageData.get("appName");
      String groupName = (String)pageData.get("groupName");
      // Display application name, group name and test name
      OAMessageStyledTextBean applicationNameBean = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT", null, "APP_NAME");
      applicationNameBean.setStyleClass("OraDataText");
      applicationNameBean.setPrompt(HelperUtils.getValueFromResourceBundle(appsCtx, "APP_NAME"));
      applicationNameBean.setText(appName);
      messageComponentLayoutBean.addIndexedChild(applicationNameBean);
      
      OAMessageStyledTextBean groupNameBean = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT", null, "GROUP_NAME");
      groupNameBean.setStyleClass("OraDataText");
      groupNameBean.setPrompt(HelperUtils.getValueFromResourceBundle(appsCtx, "GRP_TITLE"));
      groupNameBean.setText(groupName);
      messageComponentLayoutBean.addIndexedChild(groupNameBean);
      
      OAMessageStyledTextBean testNameBean = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT", null, "TEST_NAME");
      testNameBean.setStyleClass("OraDataText");
      testNameBean.setPrompt(HelperUtils.getValueFromResourceBundle(appsCtx, "TEST_NAME"));
      testNameBean.setText(test.getTestName());
      messageComponentLayoutBean.addIndexedChild(testNameBean);

      // Create a spacer
      OAMessageLayoutBean spacerMessageLayoutBean = (OAMessageLayoutBean)createWebBean(pageContext, "MESSAGE_LAYOUT_BEAN",null, "spacerLayout1");
      OASpacerBean spacerBean = (OASpacerBean)createWebBean(pageContext, "SPACER",null, "spacer1");
      spacerBean.setHeight(10);
      spacerMessageLayoutBean.addIndexedChild(spacerBean);
      messageComponentLayoutBean.addIndexedChild(spacerMessageLayoutBean);
      
      // Display the request name text input for the current request
      OAMessageTextInputBean requestNameBean = (OAMessageTextInputBean) createWebBean(pageContext, "MESSAGE_TEXT_INPUT", null, pageItemPrefix+"requestName");
      requestNameBean.setPrompt(HelperUtils.getValueFromResourceBundle(appsCtx, "REQUEST_NAME"));
      requestNameBean.setText((String)pageData.get("requestName"));
            
      // Saved error messages are applied only in validation failure mode; in initialize mode the
      // form shows no messages.
      boolean validationFailure = ((pageMode != null) &&  pageMode.equalsIgnoreCase(VALIDATION_FAILURE_MODE));
      InputsValidationInfo vInfo = (InputsValidationInfo)pageData.get(VALIDATION_INFO);
      // Show the saved message on the request name input, if any
      if(validationFailure && (pageData.get(REQUEST_NAME_VALIDATION_FAILURE_MSG)!= null ))
      {
        setMessageInInput(requestNameBean, pageData.get(REQUEST_NAME_VALIDATION_FAILURE_MSG).toString());
      }
      executeLayoutBean.addIndexedChild(requestNameBean);

      // Add a spacer between the request name input and the other inputs
      spacerMessageLayoutBean = (OAMessageLayoutBean)createWebBean(pageContext, "MESSAGE_LAYOUT_BEAN",null, "spacerLayout2");
      spacerBean = (OASpacerBean)createWebBean(pageContext, "SPACER",null, "spacer2");
      spacerBean.setHeight(20);
      spacerMessageLayoutBean.addIndexedChild(spacerBean);
      executeLayoutBean.addIndexedChild(spacerMessageLayoutBean);
     
      // Fields are added in the order the test returns its inputs, which is also the order used by
      // getInputDetails and getInputMap.
      ArrayList allTestInputs = test.getInputs();
      
      if(allTestInputs != null && allTestInputs.size() > 0)
      {
        QATestInput input = null;
        OAWebBeanMessage inputBean = null;
	DynamicInput dynInput = null;
        for(int i = 0; i < allTestInputs.size(); i++)
        {

          input = (QATestInput)allTestInputs.get(i);
          inputBean = getInputBean(pageContext, input, pageItemPrefix);
        
          // Mandatory inputs get the required indicator through the uiOnly value.
          if (input.isMandatory())
            inputBean.setRequired("uiOnly"); 
          
          //set tip
          if(input.getTip() != null)
          {
            inputBean.setTip(input.getTip());
          }
	  
          
          if(validationFailure)
          {
            // Show all validation error messages, if there is a validation error.
            if((vInfo != null && !vInfo.isValidInputs()))
            {
              // Messages are looked up by input name, so an input with no recorded problem shows
              // no message even when others failed.
              String message = vInfo.getMessage(input.getName());
              if(message != null)
              {
                inputBean.setMessage(message);
                inputBean.setMessageType("error");
              }
            }
          }
          executeLayoutBean.addIndexedChild(inputBean);         
        }
      }
      else
      {
        // The test does not have any inputs. Display an informational message in the content area.
	    OAMessageStyledTextBean messageStyledTextBean  = (OAMessageStyledTextBean) createWebBean(pageContext, "MESSAGE_TEXT", null, "noInputMsg");
        // Shown in place of input fields when the test declares no inputs; the request name field
        // and the Execute button still appear below it.
        messageStyledTextBean.setText(HelperUtils.getValueFromResourceBundle(appsCtx, "NO_INPUT"));
        executeLayoutBean.addIndexedChild(messageStyledTextBean);           
      }
   
      OAMessageLayoutBean executeButtonBean = (OAMessageLayoutBean) createWebBean(pageContext, "MESSAGE_LAYOUT_BEAN", null, "executeButtonLayout");
      
      OAButtonBean button = (OAButtonBean) createWebBean(pageContext, "BUTTON", null, "execute");
      button.setText(HelperUtils.getValueFromResourceBundle(appsCtx, "EXECUTE"));
      // The button submits the form with EXECUTE_EVENT, which processFormRequest reads from the
      // event parameter.
      button.setFireActionForSubmit(EXECUTE_EVENT,null, null, false);
      executeButtonBean.addIndexedChild(button);
      executeLayoutBean.addIndexedChild(executeButtonBean);   
      
  }
  
/**
 * Creates the field for one test input: a date field with a date validator for the date type,
 * otherwise a text input. Both use the input name as prompt and are marked secret for confidential
 * inputs. The value comes from the stored TEST_INPUTS when that table has entries, otherwise from
 * the input's default value.
 */
private OAWebBeanMessage getInputBean(OAPageContext pageContext, QATestInput input, String pageItemIdPrefix) throws Exception
{
    OAWebBeanMessage inputBean = null;
    Hashtable pageData = getPageData(pageContext);
    String value = null;
    Date defaultDateValue = null;
    String strDateValue = null;
    // The user's Java date pattern, stored by initializePageData, drives both the submit validator
    // and the parsing of stored date strings.
    String dateFormat = (String)pageData.get("dateFormat");
    String applicationShortName = (String)pageData.get("appShortName");
    String groupName = (String)pageData.get("groupName");
    String programName =(String)pageData.get("programName");
    Hashtable oldInputs = (Hashtable)pageData.get(TEST_INPUTS);  
    String inputName = input.getName();
    boolean inputValueRetrieved = false;
    // When any old inputs exist they win over every default, even for an input missing from them,
    // which then stays blank.
    boolean oldInputsExist =  (oldInputs != null) && (oldInputs.size() > 0);
    
    // Create one of the different kinds of text fields that can be rendered for an input.
    DynamicInput dynInput = new DynamicInput(applicationShortName,
                                             groupName,
                                             programName,
                                             inputName);
    Object testInput = input.getValue();
    boolean isLOVInput = testInput instanceof QALovInterface;
    if(input.getDataType().equalsIgnoreCase("date"))
    {
       inputValueRetrieved = true;
       inputBean = (OAMessageDateFieldBean) createWebBean(pageContext, "MESSAGE_DATE_FIELD", null, pageItemIdPrefix+input.getName());
       ((OAMessageDateFieldBean)inputBean).setPrompt(input.getName());
       ((OAMessageDateFieldBean)inputBean).setOnSubmitValidater(new OADateValidater(dateFormat, dateFormat));
       ((OAMessageDateFieldBean)inputBean).setSecret(input.isConfidential());

       defaultDateValue = null;
       ((OAMessageDateFieldBean)inputBean).setValue(defaultDateValue);
       if((oldInputsExist))
       {
                 if(oldInputs.get(inputName) != null)
                 {
                     // The value as the user typed it, in the page's dateFormat, is parsed back
                     // to a Date with that dateFormat.
                     strDateValue = (String)oldInputs.get(inputName);
                     // TEST_INPUTS holds dates already converted by getInputMap to the site
                     // pattern. The text as the user typed it is therefore taken from
                     // enteredDateInputs when present, so parsing with the user's pattern matches
                     // the string.
                     Hashtable enteredDates = (Hashtable)pageData.get("enteredDateInputs");
                     if(enteredDates != null && enteredDates.get(inputName) != null)
                       strDateValue = (String)enteredDates.get(inputName);
                     ((OAMessageDateFieldBean)inputBean).setValue(getDateFromString
                             (pageContext,dateFormat
                         ,  strDateValue));
                 }
       }
       else if(input.getDefaultValue() != null)
       {
        ((OAMessageDateFieldBean)inputBean).setValue(getDateFromString
                           (pageContext, dateFormat,
                           input.getDefaultValue()));
       }
     }
    else
    {
      // Non-date inputs, including those whose value object is a list of values, are rendered as
      // plain text inputs.
      if(!inputValueRetrieved)
      {
        inputBean = (OAMessageTextInputBean) createWebBean(pageContext, "MESSAGE_TEXT_INPUT", null, pageItemIdPrefix+input.getName());
        ((OAMessageTextInputBean) inputBean).setPrompt(input.getName());
        ((OAMessageTextInputBean) inputBean).setSecret(input.isConfidential());
        // Starts blank, so the field is empty when old inputs exist but lack this input.
        value = "";
        ((OAMessageTextInputBean) inputBean).setText(value);
        if(oldInputsExist)
        {
                   if(oldInputs.get(inputName) != null)
                   {
                     value = (String)oldInputs.get(inputName);
                     ((OAMessageTextInputBean) inputBean).setText(value);
                   }
        }        
        else if(input.getDefaultValue() != null)
        {
          ((OAMessageTextInputBean) inputBean).setText(input.getDefaultValue());
        }        
      
      }
    }

    // A date input returns an OAMessageDateFieldBean and any other type an OAMessageTextInputBean,
    // both typed as OAWebBeanMessage for the caller.
    return inputBean;    
}

/**
 * Builds the page shown while a run is in progress. It has a right-aligned Refresh button, a
 * spacer, a results header, and the request details with the current status. For tests with inputs
 * it adds the values used.
 */
private void loadStatusRefreshContent(OAPageContext pageContext, OAWebBean webBean) throws Exception{
    OADBTransactionImpl dbTran = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
    AppsContext appsCtx = dbTran.getAppsContext();
    Hashtable pageData = getPageData(pageContext);
    Test test = (Test)pageData.get("test");
    // Create the Refresh button.   
    OARowLayoutBean rowLayoutBean = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT", null, "refreshButtonLayout");
    // Align the button to the right and display it
    rowLayoutBean.setHAlign("right");
    OACellFormatBean cellFormatBean = (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT", null, "cellFormatBean");
    rowLayoutBean.addIndexedChild(cellFormatBean);
    OAButtonBean button = (OAButtonBean) createWebBean(pageContext, "BUTTON", null, "refresh");
    button.setText(HelperUtils.getValueFromResourceBundle(appsCtx, "REFRESH"));
    // Refresh submits REFRESH_STATUS_EVENT; processFormRequest then asks refreshStatus whether the
    // request has completed.
    button.setFireActionForSubmit(REFRESH_STATUS_EVENT, null, null, true);
    cellFormatBean.addIndexedChild(button);
    webBean.addIndexedChild(rowLayoutBean);
    // Separate the refresh button from the rest of the UI with a spacer
    OASpacerBean spacerBean = (OASpacerBean) createWebBean(pageContext, "SPACER", null, "spacer");
    webBean.addIndexedChild(spacerBean);
    OAHeaderBean headerBean = (OAHeaderBean) createWebBean(pageContext, "HEADER",null, "statusRefreshLayout");
    headerBean.setText(HelperUtils.getValueFromResourceBundle(appsCtx, "EXEC_RESULT"));
    webBean.addIndexedChild(headerBean);
    // The status row shows EXECUTION_STATUS, which is the In Progress literal from executeTest
    // until refreshStatus replaces it with a localized text.
    OAMessageComponentLayoutBean requestDetailsLayout = getRequestDetails(pageContext);
    webBean.addIndexedChild(requestDetailsLayout);   
     
      // Input details are added only for tests with inputs and read the values saved in
      // TEST_INPUTS.
      if(test.hasInputs())
      {
      
      webBean.addIndexedChild(getInputDetails(pageContext));
      }    
      
     
    
}

/**
 * Builds the page for a completed run. It shows the request details plus the localized result, the
 * inputs used, and a report section. The report section holds either a zip download link or an
 * error box.
 */
private void loadExecutionResultContent(OAPageContext pageContext, OAWebBean webBean) throws Exception
{    
  OADBTransactionImpl dbTran = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
  AppsContext appsCtx = dbTran.getAppsContext();
  Hashtable pageData = getPageData(pageContext);
  Test test = (Test)pageData.get("test");

  OAHeaderBean headerBean = (OAHeaderBean) createWebBean(pageContext, "HEADER",null, "executionResultLayout");
  headerBean.setText(HelperUtils.getValueFromResourceBundle(appsCtx, "EXEC_RESULT"));
  webBean.addIndexedChild(headerBean);
  OAMessageComponentLayoutBean requestDetailsLayout = getRequestDetails(pageContext);
  webBean.addIndexedChild(requestDetailsLayout); 
  Log qaLog = new Log();
  String requestName = (String)pageData.get("requestName");
  // The first entry of the execution details found for this request name is used; get(0) throws if
  // no execution is recorded under that name.
  ExecutionInfo execInfo = (ExecutionInfo)qaLog.getExecutionDetails(qaLog.getExecutionIDList(requestName)).get(0);
      // Show the execution result with the request details.
  OAMessageStyledTextBean resultBean = (OAMessageStyledTextBean) createWebBean(pageContext, "MESSAGE_TEXT", null, "resultBean");
  resultBean.setPrompt(HelperUtils.getValueFromResourceBundle(appsCtx, "RESULT"));
  // The stored result value is used as a resource bundle key, so the user sees its translated
  // text.
  String result =  HelperUtils.getValueFromResourceBundle(appsCtx, execInfo.getResult());
  resultBean.setText(result);
  resultBean.setStyleClass("OraDataText");
  // This is added to a layout already attached to the page, so the result appears as the last
  // request detail row after the status.
  requestDetailsLayout.addIndexedChild(resultBean);
  if(test.hasInputs())
  {
      
    webBean.addIndexedChild(getInputDetails(pageContext));
  }      
  // Create report section.
  headerBean = (OAHeaderBean)createWebBean(pageContext, "HEADER", null, "reportLayout");
  headerBean.setText(HelperUtils.getValueFromResourceBundle(appsCtx, "LABEL_REPORT"));
  webBean.addIndexedChild(headerBean);

    // If the user has permission to view the report and it was generated, display the download item.
  if(SecurityManager.hasReportViewingPermission(execInfo.getAppShortName(), execInfo.getGroupName(), execInfo.getTestExecutableName(), dbTran.getAppsContext())
     && execInfo.getRptGenerationStatus().equals("STATUS_COMPLETED"))
  {
    OAMessageComponentLayoutBean messageLayoutBean = (OAMessageComponentLayoutBean)createWebBean(pageContext, "MESSAGE_COMPONENT_LAYOUT_BEAN",null, "downloadLayout");
    OAMessageDownloadBean messageDownloadBean = (OAMessageDownloadBean)
    createWebBean(pageContext, "MESSAGE_DOWNLOAD", null, "downloadReportBean");
    OAApplicationModule am = pageContext.getRootApplicationModule();
    String action = (String)pageData.get(ACTION);
    // Prepare the downloadable report, unless this request is the download itself.
    if(action == null || !action.equalsIgnoreCase(DOWNLOAD_ACTION))
    {
        String[] args = {requestName};
        // Invokes getDownloadableReport on the root application module with the request name. The
        // download bean below reads the Report attribute of the DownloadableReportVO1 view usage
        // and serves it as a zip.
        am.invokeMethod("getDownloadableReport", args);
    }
    // Make sure the file name is valid on all platforms and browsers. Remove slashes, colons, etc
    // from the file name.
    String shortFileName = HelperUtils.replaceUnsafeCharacters(requestName) + ".zip";
    messageDownloadBean.setDownloadFileName(shortFileName);
    messageDownloadBean.setViewUsageName("DownloadableReportVO1");
    messageDownloadBean.setContentViewAttributeName("Report");
    messageDownloadBean.setFileContentType("application/zip");
    messageDownloadBean.setText(shortFileName);
    messageDownloadBean.setPrompt(HelperUtils.getValueFromResourceBundle(appsCtx, "DOWNLOAD"));
    messageLayoutBean.addIndexedChild(messageDownloadBean);
    webBean.addIndexedChild(messageLayoutBean);      
  }
  else
  {
      OAMessageBoxBean messageBoxBean = (OAMessageBoxBean)createWebBean(pageContext, "MESSAGE_BOX", null, "downloadReportBean");
      messageBoxBean.setMessageType("error");
      String errorMessage = HelperUtils.getValueFromResourceBundle(appsCtx, "REPORT_ACCESS_DENIED");
      // Aborted report generation gets its own message; every other failing case, including a
      // missing permission, shows the access denied text.
      if(execInfo.getRptGenerationStatus().equals("STATUS_ABORTED"))
      {
        errorMessage = HelperUtils.getValueFromResourceBundle(appsCtx, "DOWNLOAD_REPORT_ABORTED");
      }
      messageBoxBean.setMessage(errorMessage);
      webBean.addIndexedChild(messageBoxBean);
  }   
}
/**
 * Returns a header titled with the localized TEST_INPUT_DETAILS text. Under it is one read-only
 * row per test input, using the values saved in TEST_INPUTS. Confidential values are masked.
 */
private OAHeaderBean getInputDetails(OAPageContext pageContext) throws Exception{
    OADBTransactionImpl dbTran = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
    AppsContext appsCtx = dbTran.getAppsContext();    
    OAHeaderBean inputResultHeaderBean = (OAHeaderBean) createWebBean(pageContext, "HEADER",null, "inputDetails");
    inputResultHeaderBean.setText(HelperUtils.getValueFromResourceBundle(appsCtx, "TEST_INPUT_DETAILS"));
    Hashtable pageData = getPageData(pageContext);
    Test test = (Test)pageData.get("test");
    ArrayList inputs = test.getInputs();
    OAMessageComponentLayoutBean inputsLayoutBean = null;
    OAMessageStyledTextBean inputBean = null;
    QATestInput input = null;
    String name =null;
    String value = null;
    Hashtable testInputs = (Hashtable)pageData.get(TEST_INPUTS);
    inputsLayoutBean = (OAMessageComponentLayoutBean) createWebBean(pageContext, "MESSAGE_COMPONENT_LAYOUT_BEAN", null, "inputsLayoutBean");
    for(int i = 0; i < inputs.size(); i++)
    {
      input = (QATestInput)(inputs.get(i));
      name = input.getName();           
      // The bean ID is the bare input name, without the region prefix that the form fields use.
      inputBean = (OAMessageStyledTextBean) createWebBean(pageContext, "MESSAGE_TEXT", null, name);
      inputBean.setPrompt(name);        
      inputBean.setStyleClass("OraDataText");
      if(input.isConfidential())
      {
        // Confidential inputs always show five asterisks, whatever value was entered.
        inputBean.setText("*****");
      }
      else
      {
        // A name missing from TEST_INPUTS is shown as empty text.
        value = (String)testInputs.get(name);
        if(value == null)
        {
          value = "";
        }
        inputBean.setText(value);

      }
      inputsLayoutBean.addIndexedChild(inputBean); 
    }
    inputResultHeaderBean.addIndexedChild(inputsLayoutBean);
    return inputResultHeaderBean;        
}

/**
 * Builds the shared block of read-only rows used by both the status page and the result page. The
 * rows show the application, group, test, request name and current status, all taken from the page
 * data.
 */
private OAMessageComponentLayoutBean getRequestDetails(OAPageContext pageContext)throws Exception
{
  OADBTransactionImpl dbTran = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
  AppsContext appsCtx = dbTran.getAppsContext();  
  Hashtable pageData = getPageData(pageContext);
  OAMessageComponentLayoutBean requestDetailsLayout = 
                        (OAMessageComponentLayoutBean)createWebBean(pageContext, "MESSAGE_COMPONENT_LAYOUT_BEAN", null, "requestDetails");
  Test test = (Test)pageData.get("test");
  String requestName = (String) pageData.get("requestName");  
  String appName = (String)pageData.get("appName");
  String groupName = (String)pageData.get("groupName");
                                                  
  // Display application name, test name and execution details.     
  OAMessageStyledTextBean applicationNameBean = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT", null, "APP_NAME");
  applicationNameBean.setPrompt(HelperUtils.getValueFromResourceBundle(appsCtx, "APP_NAME"));
  applicationNameBean.setText(appName);
  applicationNameBean.setStyleClass("OraDataText");
  requestDetailsLayout.addIndexedChild(applicationNameBean);  
  
  OAMessageStyledTextBean groupNameBean = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT", null, "GROUP_NAME");
  groupNameBean.setPrompt(HelperUtils.getValueFromResourceBundle(appsCtx, "GRP_TITLE"));
  groupNameBean.setText(groupName);
  groupNameBean.setStyleClass("OraDataText");
  requestDetailsLayout.addIndexedChild(groupNameBean);  
  
  OAMessageStyledTextBean testNameBean = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT", null, "TEST_NAME");
  testNameBean.setPrompt(HelperUtils.getValueFromResourceBundle(appsCtx, "TEST_NAME"));
  testNameBean.setText(test.getTestName());
  testNameBean.setStyleClass("OraDataText");
  requestDetailsLayout.addIndexedChild(testNameBean);
  
  OAMessageStyledTextBean requestNameBean = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT", null, "requestName");
  requestNameBean.setPrompt(HelperUtils.getValueFromResourceBundle(appsCtx, "REQUEST_NAME"));
  requestNameBean.setText(requestName);
  requestNameBean.setStyleClass("OraDataText");
  requestDetailsLayout.addIndexedChild(requestNameBean);
  
  OAMessageStyledTextBean statusBean = (OAMessageStyledTextBean)createWebBean(pageContext, "MESSAGE_TEXT", null, "status");
  statusBean.setPrompt(HelperUtils.getValueFromResourceBundle(appsCtx, "STATUS"));
  // Shows whatever EXECUTION_STATUS holds: the In Progress literal right after a run starts, or
  // the localized text set by refreshStatus.
  statusBean.setText((String)pageData.get(EXECUTION_STATUS));
  statusBean.setStyleClass("OraDataText");
  requestDetailsLayout.addIndexedChild(statusBean);
  return requestDetailsLayout;
}
/**
 * Handles the submit for the current event and then forwards to this page with the mode that the
 * handling left in the page data. The error handling is the same as in processRequest, so each
 * failure reaches the user as an OAException.
 */
public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
      OADBTransactionImpl dbTran = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
      AppsContext appsCtx = dbTran.getAppsContext();
      
    try
    {

      Hashtable pageData = getPageData(pageContext);
      // A missing event parameter makes equalsIgnoreCase throw, which ends in the generic
      // unexpected-error message.
      String eventName = pageContext.getParameter("event");
      if(eventName.equalsIgnoreCase(EXECUTE_EVENT))
      {
    
        String pageItemIdPrefix = webBean.getID();
        String requestName = pageContext.getParameter(pageItemIdPrefix + "requestName");
        // Stored before executeTest, so a rejected name is shown back in the request name field.
        pageData.put("requestName",requestName );
        // Reads each input back by the region-prefixed ID that loadExecuteTestContent gave its
        // field.
        Hashtable testInputs = getInputMap(pageContext, webBean);       
        executeTest(pageContext, requestName, testInputs);
      }
      else if(eventName.equalsIgnoreCase(REFRESH_STATUS_EVENT))
      {
        refreshStatus(pageContext);
      }
      else //DOWNLOAD
      {
        // Any event other than execute or refresh is handled as a report download. The mode stays
        // on the result page, and ACTION is set so loadExecutionResultContent does not prepare the
        // report again.
        pageData.put("pageMode", EXECUTION_RESULT_MODE);
        pageData.put(ACTION, DOWNLOAD_ACTION);
        
      }      
          
      HashMap parameters = new HashMap();         
      parameters.put(PAGE_MODE,pageData.get(PAGE_MODE));   
      // Forwards to this same page with the mode as the only parameter, keeping the application
      // module and adding no breadcrumb. processRequest then sees a non-null mode and reuses the
      // page data instead of resetting it.
      pageContext.setForwardURLToCurrentPage(parameters,true,"N",OAWebBeanConstants.IGNORE_MESSAGES);   
    }
    catch (DiagnosticsException diagEx)
    {
        Logger.print_stack_trace(diagEx);        
        String eMsg = diagEx.getMessage();
        throw new OAException(eMsg);

    }
    catch (OAException oae)
    {
        Logger.print_stack_trace(oae);          
        throw oae;
    }
    catch (Exception e)
    {
        Logger.print_stack_trace(e);  
       String m = HelperUtils.getValueFromResourceBundle(appsCtx, "UNEXPECTED_ERROR") ;
       OAException oae = new OAException(m);
        throw oae;
    }
  }
  /**
   * Asks whether the request saved under requestName has completed, stores a localized status
   * text, and switches to result mode only on completion.
   */
  private void refreshStatus(OAPageContext pageContext) throws SQLException, DiagnosticsException, Exception
  {
    OADBTransactionImpl dbTran = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
      AppsContext appsCtx = dbTran.getAppsContext();
    Hashtable pageData = getPageData(pageContext);
    String requestName = (String)pageData.get("requestName");
    Request req = new Request(requestName, false); 
    boolean isReqCompleted = req.isRequestCompleted();
    // Example: if the request is still running, the status becomes the localized STATUS_INPROGRESS
    // text and the mode stays refresh status, so the next render shows the Refresh button again.
    String execStatus  = isReqCompleted ? HelperUtils.getValueFromResourceBundle(appsCtx, "STATUS_COMPLETED"): HelperUtils.getValueFromResourceBundle(appsCtx, "STATUS_INPROGRESS");
    pageData.put(EXECUTION_STATUS, execStatus);
    if(isReqCompleted)
    {
      pageData.put(PAGE_MODE, EXECUTION_RESULT_MODE);
    }             
  }
  /**
   * Validates the request name and, for tests with inputs, the input values, recording any
   * failures in the page data for the form. When both pass, it starts the run in one of two ways:
   * single-threaded tests directly, others as a one-test set. It then switches the page to
   * refresh-status mode with an In Progress status.
   */
  private void executeTest(OAPageContext pageContext, String requestName, Hashtable testInputs) throws DiagnosticsException, SQLException, Exception
  {
      OADBTransactionImpl dbTran = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
      AppsContext appsCtx = dbTran.getAppsContext();    
      Hashtable pageData = getPageData(pageContext);
      Test test = (Test)pageData.get("test");
      TestInfo testInfo = test.getTestInfo();
      boolean allValidationsOK = true;
      InputsValidationInfo vInfo = null;
      boolean requestNameValid = false;
      UserInfo uInfo = (UserInfo)pageData.get("USER_INFO");
      // A null or empty name is rejected with the NULL_REQ_NAME message.
      if(JavaUtil.isNullOrEmpty(requestName))
      {
         String s = HelperUtils.getValueFromResourceBundle(appsCtx, "NULL_REQ_NAME");      
         pageData.put(REQUEST_NAME_VALIDATION_FAILURE_MSG,s);
      }
      else if(Request.isRequestNameValid(requestName))
      {
          String s = HelperUtils.getValueFromResourceBundle(appsCtx, "DUPLICATE_REQ_NAME");
          pageData.put(REQUEST_NAME_VALIDATION_FAILURE_MSG,s);
      }
      else
      {
        requestNameValid = true;
        pageData.remove(REQUEST_NAME_VALIDATION_FAILURE_MSG);
      }      
      if(!requestNameValid)
      {
        // Validation failure mode is set here even if the inputs later pass, so the form comes
        // back with the name message.
        pageData.put(PAGE_MODE, VALIDATION_FAILURE_MODE);      
      }
     
      if(testInfo.hasInputs())
      {
        // The submitted values are stored before validation, so a failed attempt refills the form
        // with what the user entered.
        pageData.put(TEST_INPUTS, testInputs);
        // Check that the inputs receive valid values.
          vInfo = test.validateInputs(testInputs, true, uInfo);
          if(!vInfo.isValidInputs())
          {
              allValidationsOK = false;   
              // The validation info feeds the per-input error messages that loadExecuteTestContent
              // shows in validation failure mode.
              pageData.put(VALIDATION_INFO, vInfo);
              pageData.put(PAGE_MODE, VALIDATION_FAILURE_MODE);   
          }
          else
          {
            // Cleared on success, so messages from an earlier failed attempt do not reappear.
            pageData.remove(VALIDATION_INFO);
          }
      }      
      // The run starts only when the name was accepted and either the test has no inputs or all of
      // them validated; otherwise the mode set above sends the user back to the form.
      if(requestNameValid && (!test.hasInputs() || (testInfo.hasInputs() && allValidationsOK) ))
      {
        // create and execute the request.
          HttpServletRequest servletRequest = (HttpServletRequest)pageContext.getRenderingContext().getServletRequest();
          HttpServletResponse servletResponse = (HttpServletResponse)pageContext.getRenderingContext().getServletResponse();
          Locale loc = pageContext.getRenderingContext().getLocaleContext().getLocale();
          // The request is built from the test, the current servlet request and response, and the
          // user info stored by initializePageData.
          RunTestRequest rtr = RunTestRequest.getInstance(test, servletRequest, servletResponse, uInfo);
          if(testInfo.hasInputs())
          {
            ArrayList runTimeInputs = new ArrayList();
            // The runtime inputs are passed as a list holding the single name-to-value table of
            // this submit.
            runTimeInputs.add(testInputs);
            rtr.setRunTimeInputs(runTimeInputs);
          }
          // Use HTML format.
          rtr.setReportFormat( ReportFormat.HTML);
    
          if(testInfo.isSingleThreaded())
          {
            // Single-threaded tests are executed directly.
              SingleThreadRunRequest str = (SingleThreadRunRequest)rtr;
              str.setRequestName(requestName);
              str.setNeedDownloadableReport(true);
              str.setLocale(loc);
            ExecutionManager.executeTestInSingleThread(str);
          }
          else
          {    
              ArrayList testSet = new ArrayList();
              testSet.add(rtr);
              // Multi-threaded tests are wrapped in a one-element test set that is named after the
              // request and given the page's locale.
              RunTestSetRequest rt = new RunTestSetRequest(requestName, testSet, true);
              rt.setLocale(loc);
              ExecutionManager.executeTestSet(rt, false);
          }
            
          // The mode, request name and status set here drive the status page; IN_PROGRESS is a
          // fixed English literal, not a resource bundle text.
          pageData.put(PAGE_MODE, REFRESH_STATUS_MODE);
          pageData.put("requestName", requestName);
          pageData.put(EXECUTION_STATUS, IN_PROGRESS);
          
      }
  }
    /**
     * Collects the submitted value of every test input, keyed by input name, by reading each
     * region-prefixed form parameter. Non-empty date values are converted to the site date
     * pattern, and the raw typed text is kept in enteredDateInputs so the form can show it again.
     */
    private Hashtable getInputMap(OAPageContext pageContext, OAWebBean webBean) throws ParseException, Exception{

       Hashtable testInputMap = new Hashtable(); 
       String pageItemIdPrefix = webBean.getID();
       Hashtable pageData = getPageData(pageContext);
       // A new table is created and stored on each submit, so dates typed in an earlier submit do
       // not carry over.
       Hashtable enteredDates = new Hashtable();
       pageData.put("enteredDateInputs", enteredDates);
       Test test = (Test)pageData.get("test");
       ArrayList testInputs = test.getInputs();
       String dateFormat = (String)pageData.get("dateFormat");
       QATestInput input = null;
       String mappedValue = null;
       String name  = null;
       String tmpStr = null;
       
       for(int i = 0; i < testInputs.size(); i++ )
       {
         input = (QATestInput)(testInputs.get(i));
         name = input.getName();
         tmpStr = input.getDataType();
         mappedValue = pageContext.getParameter(pageItemIdPrefix+name);
         
         // Only non-empty date values are converted; an empty date is stored exactly as submitted.
         if((tmpStr.toLowerCase().equals("date"))&&(!JavaUtil.isNullOrEmpty(mappedValue)))
         {
           OADBTransactionImpl dbTran = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
           AppsContext appsCtx = dbTran.getAppsContext(); 
           enteredDates.put(name, mappedValue);
           // Example: a date typed in the user's pattern is kept raw in enteredDates, while the
           // converted string goes into the returned map for validation and execution.
           mappedValue = HelperUtils.convertToSiteDatePattern(dateFormat, mappedValue, appsCtx);
         }
         
         // Hashtable rejects null values, so an input whose parameter is absent from the request
         // throws NullPointerException here.
         testInputMap.put(name, mappedValue);
       }
       return testInputMap;
    }
 
  
  /**
   * Marks the bean with the given text as an error message, as used for the rejected request name.
   */
  private void setMessageInInput(MessageBean bean, String message)
  {
    bean.setMessage(message);
    bean.setMessageType("error");
  }

  /**
   * Clear the page data so next time the page is loaded with a clean state.
   */
  private void reset(OAPageContext pc)
  {
      // Removing the value makes the next getPageData call rebuild the table from the current
      // request parameters.
      pc.removeTransactionTransientValue(CONTROLLER_NAME);
  }
  /**
   * Prepare the data Hashtable and help reuse it between successive form submits.
   */
  private Hashtable getPageData(OAPageContext pc) throws Exception
  {
      // Every method reaches the shared state through this call, so all of them see the same table
      // within a transaction.
      Hashtable pageData = (Hashtable)pc.getTransactionTransientValue(CONTROLLER_NAME);
      if(pageData == null)
      {
          // Only the first call after a reset or a new transaction runs initializePageData,
          // together with its permission checks and test lookup.
          pageData = initializePageData(pc);
          pc.putTransactionTransientValue(CONTROLLER_NAME , pageData);
      }
      return pageData;
  }
  
  /**
   * Builds the page data from the request parameters appShortName, groupName, testClassName,
   * requestName and allowUserEdit. It first checks that the user has the diagnostics
   * responsibility and permission to run this test. It stores the names, user info, the user's
   * date pattern, the test object, any programmed inputs and a request name.
   */
  private Hashtable initializePageData(OAPageContext pageContext) throws Exception
  {
      Hashtable pageData = new Hashtable();
      String applicationShortName = pageContext.getParameter("appShortName");
      String groupName = pageContext.getParameter("groupName");
      String programName = pageContext.getParameter("testClassName");   
      //check for user permission
      OADBTransactionImpl dbTran = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
      AppsContext appsCtx = dbTran.getAppsContext(); 
      // Throws the localized NO_APP_DIAG_RESP message, before any test data is loaded, when the
      // user lacks the diagnostics responsibility.
      if(!SecurityManager.hasAppDiagResponsibility(appsCtx))
      {
          String m = HelperUtils.getValueFromResourceBundle(appsCtx, "NO_APP_DIAG_RESP") ;
          OAException aoe = new OAException(m);
          throw aoe;
      }
      // Execution permission is checked for the specific application, group and test class, and a
      // failure throws the localized NO_EXEC_PRIVILEGE message.
      if(!SecurityManager.hasExecutionPermission(applicationShortName, groupName, programName, dbTran.getAppsContext()))
      {
          String m = HelperUtils.getValueFromResourceBundle(appsCtx, "NO_EXEC_PRIVILEGE") ;
          OAException aoe = new OAException(m);
          throw aoe;          
      }
      String requestName = pageContext.getParameter("requestName");
      String promptForInputs = pageContext.getParameter(PROMPT_FOR_INPUTS);
      
      // The display name comes from an Application lookup by short name, while the short name
      // itself is kept for getInputBean.
      pageData.put("appName", (new Application(applicationShortName, true).getApplicationName()));
      pageData.put("appShortName", applicationShortName);
      pageData.put("groupName", groupName);
      pageData.put("programName", programName);
      int currentUserId = pageContext.getUserId();
      // UserInfo is created with the user name and -1, then given the real user ID.
      UserInfo ui = new UserInfo(pageContext.getUserName(),-1);
      ui.setUserId(currentUserId);
      pageData.put("USER_INFO", ui);
      // The user's Java date pattern, used by the date fields, by parsing stored dates and by
      // converting submitted dates.
      pageData.put("dateFormat",HelperUtils.getJavaDateFormat(currentUserId));
      Test test = new Test(applicationShortName, groupName, programName, false);  
      // Programmed inputs are collected only for tests that have inputs, so PROGRAMMED_INPUTS is
      // absent for tests without them.
      if(test.hasInputs())
      {
        Hashtable programmedInputs = getProgrammedInputs(pageContext, test);
        populateEmptyInputs(programmedInputs, test);
        pageData.put(PROGRAMMED_INPUTS, programmedInputs);   
      }
      // A blank or whitespace-only name is replaced by one that ExecutionManager generates from
      // the user and the test name.
      if(requestName == null || requestName.trim().length() == 0)
      {
        requestName = ExecutionManager.generateRequestName(ui, test.getTestName(), appsCtx);
      }
      pageData.put("requestName", requestName);
      pageData.put("test", test);
      // Keep track of whether the currentUser is allowed to edit the user inputs for this run.
      pageData.put(PROMPT_FOR_INPUTS, promptForInputs);
      return pageData;
  }

  /***
   * Retrieve the values of the test inputs put in the page context.
   * @param pc OAPageContext for this request
   * @param test Instance of the test
   * @return Test inputs, as a name-value Hashtable
   */
  private Hashtable getProgrammedInputs(OAPageContext pc, Test test)
  {
      // The result is never null, and stays empty when the test has no inputs or none of its input
      // names appear as parameters.
      Hashtable inputs = new Hashtable();
      if(test.hasInputs())
      {
          String[] inputNames = test.getInputNames();
          String inputValue = null;
          for (int i = 0; i < inputNames.length; i++) 
          {
              // Parameters are named after the inputs without the region prefix that the form
              // fields use.
              inputValue = pc.getParameter(inputNames[i]);
              if(inputValue != null)
              {
                  //Programmed values are passed as request parameters named after the input.
                  inputs.put(inputNames[i], inputValue);
              }
          }
      }
      return inputs;
  }
  
  /**
   * Fills each input that was not programmed with an empty string, so a partly programmed run
   * passes a value for every input.
   */
  private void populateEmptyInputs(Hashtable programmedInputs, Test test)
  {
      // This runs only when at least one input was programmed; with none, the table stays empty
      // and processRequest shows the form.
      if(programmedInputs != null && programmedInputs.size() > 0)
      {
          String[] inputNames = test.getInputNames();
          for (int i = 0; i < inputNames.length; i++) 
          {
              if(programmedInputs.get(inputNames[i])== null)
              {
                  programmedInputs.put(inputNames[i], "");
              }
          }
      }
  }
  
  /**
   * Parses a date string with the given Java pattern through AppsDateFormatter, using the
   * session's NLS language and territory from the AppsContext.
   */
  private java.util.Date getDateFromString(OAPageContext pageContext, String dateFormat, String dateStr)
  {
    OADBTransactionImpl dbTran = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
    AppsContext appsCtx = dbTran.getAppsContext();
    // The formatter is created on each call with the pattern passed in, so callers must pass the
    // same pattern the string was written in.
    AppsDateFormatter formatter = new AppsDateFormatter(11, dateFormat ,  9, appsCtx.getNLSLocale().getNLSLanguage(), appsCtx.getNLSLocale().getNLSTerritory());
    return formatter.parse(dateStr);
      
  }

  
}
