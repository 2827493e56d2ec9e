/*
 * Runs one diagnostic test from a UIX page: it builds a form control for each declared test input,
 * generates the JavaScript that LOV inputs call when they open, copies submitted values back into
 * those controls, validates them and hands the run to ExecutionManager. All methods share two
 * session Hashtables: hidden data holds the Test, user info, LOV descriptors and alias names, and
 * display data holds the UI beans and page flags. getDisplayData rebuilds both whenever display
 * data is missing or the cached test name no longer matches the selected test. Each event handler
 * calls retainFormValues before doing its work, and reset clears both tables once a run is
 * dispatched or the user goes back to test selection.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.dao.HelperDAO;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.exception.ExecutionException;
import oracle.apps.fnd.oam.diagnostics.exec.ExecutionManager;
import oracle.apps.fnd.oam.diagnostics.exec.LegacyRunTestRequest;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestRequest;
import oracle.apps.fnd.oam.diagnostics.exec.RunTestSetRequest;
import oracle.apps.fnd.oam.diagnostics.exec.SingleThreadRunRequest;
import oracle.apps.fnd.oam.diagnostics.keys.CommonKeys;
import oracle.apps.fnd.oam.diagnostics.to.InputsValidationInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.to.UserInfo;
import oracle.apps.fnd.oam.diagnostics.ui.DynamicInput;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.diagnostics.util.ProfileManager;
import oracle.apps.fnd.oam.diagnostics.util.ReportFormat;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.DateInput;
import oracle.apps.jtf.regress.qatool.NumberInput;
import oracle.apps.jtf.regress.qatool.QATestInput;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.MessageComponentLayoutBean;
import oracle.cabo.ui.beans.message.MessageBean;
import oracle.cabo.ui.beans.message.MessageDateFieldBean;
import oracle.cabo.ui.beans.message.MessageLovInputBean;
import oracle.cabo.ui.beans.message.MessageTextInputBean;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.validate.DateValidater;
import oracle.cabo.ui.validate.DecimalValidater;

public class ExecuteTestHandler extends OAMHandler {
  public final static String RCS_ID = "$Header: ExecuteTestHandler.java 120.42 2011/05/13 19:30:47 devuser ship $";

  private static String CLASS_NAME = "oam.diagnostics.handlers.executeTestHandler";

  /**
   * Session keys for the two shared Hashtables, both built from CLASS_NAME so they stay distinct
   * from the keys other handlers store in the same session.
   */
  private static final String HIDDEN_DATA =
    ExecuteTestHandler.CLASS_NAME + "_hiddenData";
  private static final String DISPLAY_DATA =
    ExecuteTestHandler.CLASS_NAME + "_displayData";
  private static String EXECUTE_DATA_KEY = "ExecuteDataKey";
  public static final String PAGE_KEY = "EXECUTE_TEST";
  /**
   * Must match the "testName" key that initDisplayData stores, because isNewTest reads it back to
   * decide whether the cached display data still belongs to the selected test.
   */
  private static final String TEST_NAME = "testName";
  private static final String UPDATE_EVENT = "goToUpdateInputPage";
  private static final String FORM_NAME = "viewTestInputForm";
  private static final String TEST_TO_RUN = "testToRun";
  private static final String CUSTOM_INPUT = "CUSTOM_INPUT";
  private static final String USER_INFO = "USER_INFO";
  private static final String JAVACUSTOMNODE = "javaCustomNode";
  private static final String TABLE_NAME = "viewTestInputsTable";
  private static final String NO_INPUT_ERR_MSG = "NO_INPUT_ERR_MSG";
  private static final String VIEW_INPUT_DESC = "VIEW_INPUT_DESC";
  private static final String NO_INPUTS_ERROR = "NO_INPUTS_ERROR";
  private static final String CHOICE_REN = "choiceRender";
  private static final String CHECK_SELECTED = "CHECK_SELECTED";
  private static final String CHECK_RENDER = "checkRender";
  private static final String HAS_INPUT = "hasInput";
  private static final String IS_LEGACY_TEST = "isLegacyTest";
  private static final String CHOICE_SELECTION = "choiceSelection";
  private static final String REQ_MSG = "reqMessage";
  private static final String REQ_MSG_TYPE = "reqMsgtype";
  //The Following FIELD should be same as assigned in the at jsp code
  private static final String DOWN_LOAD_RPT_NEEDED = "DownloadReportNeeded";

  public static final String UIX_PAGE_NAME = "oam/diagnostics/executeTest";
  private static final String SCRIPT = "scriptNode";
  private static String SELECTED_DATA_KEY = "SelectedDataKey";
  
  /**
   * Hidden-data key for a Vector of "className:index:source" strings, one per LOV input, written
   * by makeLovInfoInHiddenData and parsed by getScript.
   */
  private static final String LOVINFO="lovInformation";
  
  private static final String ALL_MESSAGES = "allMessages";
  private static final String ERR_LIST = "errorList";
  /**
   * Holds "true" or "false" as a String; when it is "true", getData skips building the input table
   * and script, which happens after test setup fails.
   */
  private static final String HIDE_DETAILS="hideDetails";


  /**
   * Render-time data provider. It returns a snapshot of display data, or null after logging if
   * anything throws.
   */
  public static DataObject getData(RenderingContext rCtx, String element,
                                   String event) throws Throwable {
    DataObject dataObj = null;
    try {
      BajaContext context = BajaRenderingContext.getBajaContext(rCtx);
      Page page = BajaRenderingContext.getPage(rCtx);

      Hashtable displayData = getDisplayData(context);
      String hideDetails=(String)displayData.get(HIDE_DETAILS);
      // An absent flag is treated like "false", so the inputs are rendered by default.
      if(hideDetails==null || hideDetails.equalsIgnoreCase(Boolean.FALSE.toString())){
      // The input table is built only once per display-data lifetime. Building it appends to the
      // LOV descriptor list, so it has to run before getScript reads that list.
      if (displayData.get("customTable") == null) {
        displayData.put("customTable", getCustomInputsNode(rCtx));
      }
      // The script is regenerated on every call, but it only reflects LOV descriptors already
      // recorded by getCustomInputsNode.
      BaseMutableUINode node = getScript(context);
      displayData.put(SCRIPT, node);
        }

      // Hashtable.clone is shallow, so the returned copy shares the same beans while later puts
      // into the session table stay out of this snapshot.
      return new DictionaryData((Hashtable)displayData.clone());
    } catch (Exception e) {
      Logger.println("ETH error getData " + e.getMessage(),3);
    }
    return dataObj;
  }

  /**
   * Emits one JavaScript function initCallBack<i> for each recorded LOV input. The name matches
   * the setOnLovInit value given to that input in getCustomInputsNode, so opening that LOV runs
   * the function.
   */
  public static BaseMutableUINode getScript(BajaContext context) {
    Hashtable displayData = getDisplayData(context);
    StringBuffer jsBuf=new StringBuffer();
    ScriptBean scriptBean=new ScriptBean();
    
    String appShortName=(String)displayData.get("appShortName");
    String groupName=(String)displayData.get("groupName");
    // The group name is URL-encoded and then JS-escaped before being embedded; an encoding failure
    // is only logged, and the unencoded value is used.
    try{
	  groupName=URLEncoder.encode(groupName,"UTF-8");
    }catch(UnsupportedEncodingException e){
      Logger.println(e,3);
	}
	
	String programName=(String)displayData.get("programName");
    // Reads hidden data without initializing it, so on a page with no LOV inputs the Vector is
    // absent and an empty script is returned.
    Hashtable hiddenData=getHiddenData(context);
    Vector lovInfo=(Vector)hiddenData.get(LOVINFO);
    /*
    [0]->classname1:1:source1,[1]->classname2:2:source2..
    */
    if(lovInfo!=null){
    // Each entry is split at its first two colons. For "pkg.SomeLov:2:Org Name", the class is
    // "pkg.SomeLov", the index is 2 and the source is "Org Name"; the source keeps any later
    // colons.
    for(int i=0;i<lovInfo.size();i++){
        String temp=(String)lovInfo.get(i);
        int index1=temp.indexOf(":");
        int index2=temp.indexOf(":",index1+1);
        int index=Integer.parseInt(temp.substring(index1+1,index2));
        String tempSource=temp.substring(index2+1);
        String tempClass=temp.substring(0,index1);
        
        //initCallBackFunc
        jsBuf.append("function initCallBack"+index+"(params){\n");
        // The generated callback copies every text field of executeForm into params as
        // "otherInput_<fieldName>", so the LOV request can see the other values the user has
        // already typed.
        jsBuf.append("\tvar inputs = document.forms.executeForm.elements;\n");
        jsBuf.append("\tfor(var i=0; i<inputs.length; ++i) {\n");
        jsBuf.append("\t\tif(inputs[i].type=='text') {\n");
        jsBuf.append("\t\t\tparams['otherInput_'+inputs[i].name]=inputs[i].value\n");
        jsBuf.append("\t\t}\n");
        jsBuf.append("\t}\n");
        
        // These fixed parameters tell the LOV page that this is its first load and name the LOV
        // region it should use.
        jsBuf.append("\tparams[\"init\"]=\"true\";\n"+
        "\tparams[\"lovName\"]=\"testInputLov\";\n"+
        "\tparams[\"lovInputName\"]=\"testInputLov\";\n");
        
		// Every interpolated value goes through escapeJsString so that quotes or markup characters
		// cannot end the JavaScript string literal early.
		jsBuf.append("\tparams[\"lovClassName\"] = \""+escapeJsString(tempClass)+"\";\n");
		jsBuf.append("\tparams[\"source\"]=\""+escapeJsString(tempSource)+"\";\n");
		jsBuf.append("\tparams[\"appShortName\"]=\""+escapeJsString(appShortName)+"\";\n");
		jsBuf.append("\tparams[\"groupName\"]=\""+escapeJsString(groupName)+"\";\n");
		jsBuf.append("\tparams[\"programName\"]=\""+escapeJsString(programName)+"\";\n");
		jsBuf.append("\treturn true;}\n");
        
    }
    }
    
    
    // The ScriptBean is placed in display data under SCRIPT by getData so the page renders it
    // alongside the inputs.
    scriptBean.setText(jsBuf.toString());
    return scriptBean;
  }

  private static Hashtable getHiddenData(BajaContext context) {
    return (Hashtable)getSessionObject(context, HIDDEN_DATA);
  }

  /**
   * Escapes a value for use inside a double- or single-quoted JavaScript literal. A null value
   * becomes the four characters null, which still sit between the quotes written by getScript.
   */
  private static String escapeJsString(String value) {
    if (value == null) {
      return "null";
    }
    StringBuffer buf = new StringBuffer(value.length() + 16);
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (c == '\\') {
        buf.append("\\\\");
      } else if (c == '"') {
        buf.append("\\\"");
      } else if (c == '\'') {
        buf.append("\\'");
      } else if (c == '\n') {
        buf.append("\\n");
      } else if (c == '\r') {
        buf.append("\\r");
      } else if (c < 0x20 || c == '<' || c == '>' || c == '&'
                 || c == '\u2028' || c == '\u2029') {
        String hex = Integer.toHexString(c);
        buf.append("\\u");
        for (int j = hex.length(); j < 4; j++) {
          buf.append('0');
        }
        buf.append(hex);
      } else {
        buf.append(c);
      }
    }
    return buf.toString();
  }
  
  //called from getCustomInputsNode to create LOV urls;
  private static String createLovUrl(BajaContext context,Page page){
      
      // All LOV inputs on the page share one selection data key. The first LOV created makes the
      // key and caches it in display data, and updateLov later reads it under the same name.
      Hashtable displayData=getDisplayData(context);
      String dataKey=(String)displayData.get(SELECTED_DATA_KEY);
      
      if(dataKey==null){
          //create new data key and put in displayData under SELECTED_DATA_KEY
          dataKey=TestInputLovHandler.getDataKey(context,page);
          displayData.put(SELECTED_DATA_KEY,dataKey);
      }
      
      return TestInputLovHandler.getLovURL(context, page, dataKey,false);
  }
  
  /**
   * Appends a descriptor for one LOV input. The index is the input's position in the test's full
   * input list, not its position among LOVs, so it stays aligned with the initCallBack name.
   */
  private static void makeLovInfoInHiddenData(Hashtable hiddenData,String className,int index1,String source){
        Vector lovInfo=(Vector)hiddenData.get(LOVINFO);
        if(lovInfo==null)
            lovInfo=new Vector();
        lovInfo.addElement(className+":"+String.valueOf(index1)+":"+source);
        hiddenData.put(LOVINFO,lovInfo);
  }

  /**
   * Copies the submitted form state back into the session beans so that values survive the
   * redirect back to this page. It needs a Test already stored in hidden data.
   */
  private static void retainFormValues(PageEvent event, BajaContext context) {
    Hashtable displayData = getDisplayData(context);
    Hashtable hiddenData = getHiddenData(context);

    /* Get report format from request, if user has opted to download the report.
     * If no report format is given, default to HTML.
     */
    if (!JavaUtil.isNullOrEmpty(event.getParameter(DOWN_LOAD_RPT_NEEDED))) {
      // A blank report format falls back to HTML.
      String reportFormat = event.getParameter("reportFormat");
      reportFormat = JavaUtil.isNullOrEmpty(reportFormat) ? ReportFormat.HTML : reportFormat;
      displayData.put(CHOICE_REN, Boolean.TRUE.toString());
      displayData.put(CHECK_SELECTED, Boolean.TRUE.toString());
      displayData.put(CHOICE_SELECTION, reportFormat);
    } else {
      displayData.put(CHOICE_REN, Boolean.FALSE.toString());
      displayData.put(CHECK_SELECTED, Boolean.FALSE.toString());
    }

    // Every input name is assumed to map to a bean stored in display data by getCustomInputsNode;
    // a parameter missing from the request sets that bean's text to null.
    Test test = (Test)hiddenData.get(TEST_TO_RUN);
    if (test.hasInputs()) {
      ArrayList inputs = test.getInputs();
      QATestInput input = null;
      String value = "";
      for (int i = 0; i < inputs.size(); i++) {
        input = (QATestInput)inputs.get(i);
        value = event.getParameter(input.getName());
        TextInputBean tbean = (TextInputBean)displayData.get(input.getName());
        tbean.setText(value);
      }
    }
    // An absent request name is stored as an empty string, so the page field shows blank instead
    // of keeping a generated name.
    String requestName = event.getParameter("requestName");
    displayData.put("requestName", JavaUtil.isNullOrEmpty(requestName) ? "" : requestName);
  }

  /**
   * Renders the user inputs for the execute test page.
   * @param rCtx
   **/

  public static DataObject getCustomInputsNode(RenderingContext rCtx) {
    // Builds a two-column layout with one control per test input and also stores each bean in
    // display data under the input's name. That name is how retainFormValues, execute and the LOV
    // handlers find the beans again.
    BajaContext context = BajaRenderingContext.getBajaContext(rCtx);
    Page page = BajaRenderingContext.getPage(rCtx);
    Hashtable data = getDisplayData(context);
    MessageComponentLayoutBean layoutBean = new MessageComponentLayoutBean();
    layoutBean.setColumns(2);
    layoutBean.setRows(2);    
   
    Hashtable hiddenData = getHiddenData(context);
    try {
      Test test = (Test)hiddenData.get(TEST_TO_RUN);
      ArrayList inputs = test.getInputs();
      QATestInput input = null;
      TestInfo testInfo = test.getTestInfo();
      // The input names are stored in both tables under "columnHeader"; updateLov iterates the
      // display-data copy to refill every other input.
      String[] columns = test.getInputNames();
      // The user's date format drives both the client-side date validator and the default tip text
      // on date fields.
      String dateFormat =
          HelperUtils.getJavaDateFormat(context, getAppsUserID(context, getAppsName(context)));      
          
      hiddenData.put("columnHeader", columns);
      data.put("columnHeader", columns);
      for (int i = 0; i < inputs.size(); i++) {
        input = (QATestInput)inputs.get(i);
        /**
         Setting the internal name as the label for inputs
         */
        String prompt = input.getName();
        String tip = input.getTip();
        String defaultValue = input.getDefaultValue();
        String dataType = input.getDataType();
        boolean isMandatory = input.isMandatory();
        boolean isConfidential = input.isConfidential();
        // DynamicInput is built for every input, but its LOV check only matters when the type is
        // neither date nor number, since those branches are tested first.
        DynamicInput dInput =
          new DynamicInput(testInfo.getAppShortName(), testInfo.getGroupName(),
                           testInfo.getExecutableName(), prompt);
        // The type decides the control: date gets a date field, number gets a decimal-validated
        // text field, an input with an LOV gets an LOV field, and anything else gets a plain text
        // field.
        if (dataType.toLowerCase().equals("date")) {
          MessageDateFieldBean bean = new MessageDateFieldBean();           
          Date defaultDate = ((DateInput)inputs.get(i)).getDefaultDateValue();         
          bean.setOnSubmitValidater(new DateValidater(dateFormat));
          bean.setPrompt(prompt);
          bean.setName(prompt);
          bean.setNoAutoComplete(true);          
         
          // With no tip of its own, a date field shows the expected date format as its tip.
          if (JavaUtil.isNullOrEmpty(tip)) {
            bean.setTip(dateFormat);
          } else {
            bean.setTip(tip);
          }
          
          if (defaultDate != null) {
            String defValue =
              HelperUtils.convertDateToString(context, defaultDate);
            bean.setAttributeValue(UIConstants.VALUE_ATTR,
                                   defValue);
          }
          // "uiOnly" makes the field required only in the browser; on the server, execute enforces
          // input rules through Test.validateInputs.
          if (isMandatory) {
            bean.setRequired("uiOnly");
          }
          data.put(prompt, bean);
          layoutBean.addIndexedChild(bean);
        } else if (dataType.equalsIgnoreCase("number")) {

          // The cast assumes that an input declaring type "number" is a NumberInput, just as date
          // inputs are cast to DateInput.
          Number defaultNumber =
            ((NumberInput)inputs.get(i)).getDefaultNumberValue(); 

          MessageTextInputBean messageText = new MessageTextInputBean();
          messageText.setOnSubmitValidater(new DecimalValidater());
          messageText.setPrompt(prompt);
          messageText.setName(prompt);
          messageText.setTip(tip);
          if (defaultNumber != null) {
            messageText.setText(HelperUtils.convertNumberToString(context,
                                                                 defaultNumber));
          }
          if (isMandatory) {
            messageText.setRequired("uiOnly");
          }
          data.put(prompt, messageText);
          layoutBean.addIndexedChild(messageText);
        } else if (dInput.hasLov()) {
          // The bean ID cannot hold spaces, so a name with a space after its first character gets
          // an alias. For example, "Org Name" becomes "___Org_Name___", and hidden data maps the
          // alias back so updateLov and validateLov can recover the real name.
          String hiddenID = prompt;
          if (prompt.indexOf(" ") > 0) {
            String tmp = prompt.replaceAll(" ", "_");
            hiddenID = "___" + tmp + "___";
            hiddenData.put(hiddenID, prompt);
          }
          MessageLovInputBean messageLov = new MessageLovInputBean();
          messageLov.setName(prompt);
          messageLov.setPrompt(prompt);
          messageLov.setTip(tip);
          messageLov.setSearchDesc(prompt);
          messageLov.setID(hiddenID);
          messageLov.setShowWindow(false);
          // Every LOV input gets a URL carrying the same shared data key.
          String destURL=createLovUrl(context,page);
		      messageLov.setDestination(destURL);
		      // Uses the input's overall index i, the same index passed to
		      // makeLovInfoInHiddenData, so this name matches the function getScript generates.
		      messageLov.setOnLovInit("initCallBack"+i);
          messageLov.setSecret(dInput.isConfidential());
          messageLov.setValidateBlanks(true);
          messageLov.setText(defaultValue);
          data.put(prompt, messageLov);
          String className=dInput.getLovClassName();
          
          // The LOV descriptor records the real prompt, not the alias, as the source for the
          // generated callback.
          makeLovInfoInHiddenData(hiddenData,className,i,prompt);
         
          layoutBean.addIndexedChild(messageLov);
        } else {          
          // The fallback text field hides its contents when the input is marked confidential; the
          // LOV branch takes that setting from DynamicInput instead.
          MessageTextInputBean tbean = new MessageTextInputBean();
          tbean.setPrompt(prompt);
          tbean.setName(prompt);
          tbean.setStyleClass("OraDataText");
          tbean.setText(defaultValue);
          tbean.setTip(tip);
          tbean.setSecret(isConfidential);
          if(isMandatory) {
            tbean.setRequired("uiOnly");
          }
          data.put(prompt, tbean);
          layoutBean.addIndexedChild(tbean);
        }

      }

    } catch (Exception e) {
      // On any failure, an error text node is returned under the same JAVACUSTOMNODE key in place
      // of the layout, so the page still renders.
      StyledTextBean errorText = new StyledTextBean("OraErrorText");
      errorText.setText(HelperUtils.getValueFromResourceBundle(context,
                                                               NO_INPUT_ERR_MSG));
      return new DictionaryData(JAVACUSTOMNODE, errorText);
    }
    return new DictionaryData(JAVACUSTOMNODE, layoutBean);
  }

  /**
   * Returns a string of length asterisks, for example 3 gives "***"; zero or a negative length
   * gives an empty string.
   */
  private static final String formHiddenString(int length) {
    String returnString = new String();
    for (int i = 0; i < length; i++) {
      returnString = returnString + "*";
    }
    return returnString;
  }

 
  /**
   * Rebuilds the page state for the currently selected test. It replaces hidden data with a new
   * empty table first, then fills display data with defaults, links, user info and input flags.
   */
  private static Hashtable initDisplayData(BajaContext context) {
    ListDataObjectList listDataObjectList = new ListDataObjectList();
    DictionaryData dataObject = new DictionaryData();

    // Hidden data must exist before anything below stores the user info and the Test in it.
    initHiddenData(context);
    Hashtable hiddenData = getHiddenData(context);


    Hashtable displayData = new Hashtable();
    displayData.put("hasMessage", Boolean.FALSE);
    displayData.put("type", "");
    displayData.put("message", "");
    String testName = getTestNameFromHGrid(context);
    displayData.put("testName", testName);
    displayData.put("pageTitle",getPageTitle(context));
    String selectLink =
      PageUtil.generatePageURL(context, "oam/diagnostics/selectTest", null);
    String viewLink =
      PageUtil.generatePageURL(context, "oam/diagnostics/viewReports",
                               null);
    displayData.put("selectLink", selectLink);
    displayData.put("viewLink", viewLink);
    // Element 0 of the returned array is used as the user name; the numeric user ID is set
    // separately, and if that lookup fails the UserInfo keeps -1.
    String[] userInfo = getAppsUserInfo(context, getAppsName(context));
    String userName = userInfo[0];
    UserInfo userInfoObj = new UserInfo(userName, -1);
    try {
      userInfoObj = new UserInfo(userName, -1);
      int userId = getAppsUserID(context, getAppsName(context));
      userInfoObj.setUserId(userId);
    } catch (Exception e) {
      Logger.println("Error ETH1 = " + e.getMessage(),3);
    }
    hiddenData.put(USER_INFO, userInfoObj);
    // Expects the KEY_SINGLE_TEST map to have been cached before this page loads. Only its first
    // entry is read, to get the application, group and test identifiers.
    ArrayMap testInfo =
      (ArrayMap)OAMHandler.getCachedObject(context, "KEY_SINGLE_TEST");
    Enumeration e = testInfo.elements();
    String appShortName = null;
    String groupName = null;
    String programName = null;
    if (e.hasMoreElements()) {
      ArrayMap test = (ArrayMap)e.nextElement();
      appShortName = (String)test.get("app");
      groupName = (String)test.get("group");
      programName = (String)test.get("test");
    }
    displayData.put("appShortName", appShortName);
    displayData.put("groupName", groupName);
    displayData.put("programName", programName);
    displayData.put("configurationLink",
                    PageUtil.generatePageURL(context, "oam/diagnostics/viewRegisteredApps",
                                             null));
    displayData.put("viewTestSetLink",
                    PageUtil.generatePageURL(context, "oam/diagnostics/viewTestSets",
                                             null));
    // The suggested request name comes from ExecutionManager and is shown in the form. execute
    // requires a non-empty name, so the user may keep it or change it.
    try {
      displayData.put("requestName",
                      ExecutionManager.generateRequestName(userInfoObj,
                                                           testName,
                                                           new AppsContext(getAppsDatabaseConnection(context))));
      // Creating the Test and putting it in hidden data is what every later step relies on; if
      // this throws, the catches below hide the input details.
      Test test = new Test(appShortName, groupName, programName,true);
      hiddenData.put(TEST_TO_RUN, test);
      boolean hasInput = test.hasInputs();

      displayData.put(CUSTOM_INPUT, hasInput);
      // Only non-legacy tests show the download checkbox and the format choice, and both start out
      // selected; legacy tests always produce a downloadable report in execute.
      boolean hasCheckBox = !test.isLegacyTest();
      displayData.put(HAS_INPUT, Boolean.toString(hasInput));
      displayData.put(CHECK_RENDER, Boolean.toString(hasCheckBox));
      displayData.put(CHOICE_REN, Boolean.toString(hasCheckBox));
      displayData.put(CHECK_SELECTED, Boolean.toString(hasCheckBox));
      displayData.put(CHOICE_SELECTION, ProfileManager.getDefaultReportFormat());
      displayData.put(IS_LEGACY_TEST,
                      Boolean.toString(test.isLegacyTest()));
      displayData.put(HIDE_DETAILS,Boolean.FALSE.toString());

      // Display data is stored in the session on every path, including the catches.
      setSessionObject(context, DISPLAY_DATA, displayData);
    } catch (DiagnosticsException ute) {
      // Stored before setMessage runs, because setMessage calls getDisplayData; without the
      // session entry, that call would rebuild display data again instead of using this table.
      setSessionObject(context, DISPLAY_DATA, displayData);
      // The same table is already in the session, so setting the flag here still reaches getData
      // and hides the inputs.
      displayData.put(HIDE_DETAILS,Boolean.TRUE.toString());
      String message = "";
      // Log level 0 shows the full stack trace on the page; any other level shows only the
      // localized message.
      if (Logger.getPolicy().getCurrentLogLevel() == 0) {
        message = HelperUtils.getStackTraceAsString(ute);
      } else {
        message = ute.getLocalizedMessage(context);
      }
      dataObject.put("message", message);
      listDataObjectList.addItem(dataObject);
      setMessage(context, listDataObjectList, "error");
      Logger.println(message,3);
    } catch (Exception ex) {
      // Unexpected exceptions follow the same pattern but use the raw exception message.
      setSessionObject(context, DISPLAY_DATA, displayData);
      String message = "";
      if (Logger.getPolicy().getCurrentLogLevel() == 0) {
        message = HelperUtils.getStackTraceAsString(ex);
      } else {
        message = ex.getMessage();
      }
      dataObject.put("message", message);
      listDataObjectList.addItem(dataObject);
      displayData.put(HIDE_DETAILS,Boolean.TRUE.toString());
      setMessage(context, listDataObjectList, "error");
    }

    return displayData;
  }
  
  
  /**
   * Builds a title of the form "<bundle text for EXECUTE_TEST>: <test name>"; a missing test name
   * appears as "null".
   */
  private static String getPageTitle(BajaContext context){
    ResourceBundle resourceBundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DiagnosticsResourceBundle");
    String title=resourceBundle.getString(PAGE_KEY);
    return title + ": "+getTestNameFromHGrid(context);
    
  }
  
  /**
   * Reads "testName" from the first entry of the cached KEY_SINGLE_TEST map and returns null when
   * the map is missing or empty.
   */
  private static String getTestNameFromHGrid(BajaContext context) {
    ArrayMap testInfo =
          (ArrayMap)OAMHandler.getCachedObject(context, "KEY_SINGLE_TEST");
      Enumeration e = null;
      if (testInfo != null) {
        e = testInfo.elements();
      }
      String testName = null;
      // Only the first entry counts; any further entries in the cached map are ignored.
      if (e != null && e.hasMoreElements()) {
        testName = (String)((ArrayMap)e.nextElement()).get("testName");
      }
      return testName;
  }

  private static void initHiddenData(BajaContext context) {
    Hashtable hiddenData = new Hashtable();
    setSessionObject(context, HIDDEN_DATA, hiddenData);
  }

  /**
   * The usual way into display data. It lazily builds the table and rebuilds it whenever the
   * selected test has changed since it was cached.
   */
  private static Hashtable getDisplayData(BajaContext context) {
    Hashtable displayData =
      (Hashtable)getSessionObject(context, DISPLAY_DATA);
    // isNewTest is only reached when display data exists, because of short-circuit evaluation.
    if (displayData == null || isNewTest(context))
      displayData = initDisplayData(context);
    return displayData;
  }


  private static boolean isNewTest(BajaContext context) {
    Hashtable data = (Hashtable)getSessionObject(context, DISPLAY_DATA);
    String dname = (String)data.get(TEST_NAME);
    String testName = getTestNameFromHGrid(context);
    // Compares the name stored at init time with the current selection; a different name means the
    // user picked another test, so stale beans are thrown away.
    return !dname.equals(testName);
  }

  /**
   * Submit handler that validates the form and starts the run, then redirects to the results page,
   * or back to this page or to the error page.
   */
  public static EventResult execute(BajaContext context, Page page,
                                    PageEvent event) throws Throwable {
    // Runs first so that the redirect back after a validation error shows exactly what the user
    // submitted.
    retainFormValues(event, context);
    Hashtable hiddenData = getHiddenData(context);
    Hashtable displayData = getDisplayData(context);
    Test test = (Test)hiddenData.get(TEST_TO_RUN);
    boolean validFlag = true;
    // A missing request name does not stop input validation; all errors are gathered before the
    // single redirect at the validFlag check.
    String requestName = event.getParameter("requestName");
    // Validate the Request Name and report an error
    if (JavaUtil.isNullOrEmpty(requestName)) {
        validFlag = false;
        String message = "Request Name is mandatory. Please provide a valid request name";
        displayData.put(REQ_MSG,message);
        displayData.put(REQ_MSG_TYPE,"error");
    } else {
        displayData.remove(REQ_MSG);
        displayData.remove(REQ_MSG_TYPE);
    }
    
    HttpSession session = context.getServletRequest().getSession();

    HttpServletRequest request = context.getServletRequest();
    String clientSessionId = session.getId();
    boolean needDownloadableReport = false;
    String reportFormat = "";
    // Stays UTF-8 unless the test has inputs, because only then is the user's encoding looked up.
    String dbCharacterSet = "UTF-8";
    try {
      TestInfo testInfo = test.getTestInfo();
      //Is single threaded test
      RunTestRequest runTestRequest;
      // Single-threaded takes precedence over legacy when choosing the request type. Only the
      // plain RunTestRequest gets the servlet request and response through setters; the other two
      // take them in their constructors.
      if (testInfo.isSingleThreaded()) {
          runTestRequest = new SingleThreadRunRequest(testInfo,clientSessionId,request,context.getServletResponse());
      } else if (testInfo.isLegacyTest()) {
        runTestRequest = new LegacyRunTestRequest(testInfo,clientSessionId,request,context.getServletResponse());
      } else {
        runTestRequest = new RunTestRequest(testInfo,clientSessionId);
        runTestRequest.setRequest(request);
        runTestRequest.setResponse(context.getServletResponse());
      }           
      runTestRequest.setReportFormat(event.getParameter(("reportFormat")));
      UserInfo userInfo = (UserInfo)hiddenData.get(USER_INFO);
      runTestRequest.setUserInfo(userInfo);
      ArrayList executionInputs = new ArrayList();
      boolean useOracleIds = true;
      // For non-legacy tests, Boolean.parseBoolean gives true only for the text "true" in any
      // case; a missing parameter counts as "false".
      String downloadNeeded = event.getParameter(DOWN_LOAD_RPT_NEEDED);
      int userId = -1;

      // Set this parameter to true for legacy tests always.
      if (testInfo.isLegacyTest()) 
          needDownloadableReport = true;
      else
          needDownloadableReport = Boolean.parseBoolean(JavaUtil.isNullOrEmpty(downloadNeeded) ? "false":downloadNeeded);
      // Tests without inputs skip conversion and validation and run with no runtime inputs set.
      if (testInfo.hasInputs()) {
        ArrayList inputs = null;
        QATestInput input = null;
        inputs = test.getInputs();
        Hashtable thisExecution = new Hashtable();
        userId = getAppsUserID(context,
                                            getAppsName(context));
        // The character set is read for the current user and later passed to ExecutionManager with
        // the run.
        HelperDAO helperDao=new HelperDAO(getAppsDatabaseConnection(context));
        dbCharacterSet=helperDao.getEncoding(userId);
       

        for (int i = 0; i < inputs.size(); i++) {
          input = (QATestInput)inputs.get(i);
          String prompt = input.getName();
          boolean isMandatory = input.isMandatory();
          String dataType = input.getDataType();
          String value = event.getParameter(prompt);
          // Non-empty date and number values are converted with the user's locale settings;
          // everything else, including empty values and other types, is passed on as the raw
          // string or null.
          if(dataType.equalsIgnoreCase("date") && !JavaUtil.isNullOrEmpty(value)){
            thisExecution.put(prompt, HelperUtils.convertStringToDate(context,value));
          } else if(dataType.equalsIgnoreCase("number") && !JavaUtil.isNullOrEmpty(value)) {
            thisExecution.put(prompt, HelperUtils.convertStringToNumber(context, value));  
          } else { 
          thisExecution.put(prompt, value);
          }
        }
        /**
         Validating inputs
         */
        InputsValidationInfo inputsInfo = test.validateInputs(thisExecution,useOracleIds,userInfo);
        // Collects the names that failed validation so the loop below can clear messages only on
        // the inputs that passed.
        ArrayList invalidInputs = new ArrayList();     
        // When validation fails, the runtime inputs are never attached to the request, and
        // validFlag blocks the run further down.
        if (!inputsInfo.isValidInputs()) {
          Enumeration invalidInputsName = inputsInfo.getInvalidInputsName();
          validFlag = false;
          String message = "";
          while (invalidInputsName.hasMoreElements()) {
            String name = (String)invalidInputsName.nextElement();
            invalidInputs.add(name);
            message = inputsInfo.getMessage(name);
            setMessageToInput(name, message, "error", context);
         }
       }
        else {
          // Runtime inputs are a list with one Hashtable, meaning a single execution of the test.
          ArrayList testInputs = new ArrayList();
          testInputs.add(thisExecution);
          runTestRequest.setRunTimeInputs(testInputs);
        }
       

        //Clear the messages of the inputs that passed validation
        inputs = test.getInputs();
        // Clears messages left on inputs by an earlier failed submit, setting their type to
        // ERROR_TYPE_NONE.
        for (int i = 0; i < inputs.size(); i++) {
          input = (QATestInput)inputs.get(i);
          String prompt = input.getName();
          if (!invalidInputs.contains(prompt)) {
            setMessageToInput(prompt, "",CommonKeys.ERROR_TYPE_NONE , context);
          }
        }
      }
      // Redirects back to this page; session state is kept, so the retained values and error
      // messages are shown again.
      if(!validFlag) {
        page =
            PageUtil.generateRedirectPage(context, UIX_PAGE_NAME, page.getProperties());
        return new EventResult(page);
      }

      // Single-threaded tests run directly. All others are wrapped in a one-element
      // RunTestSetRequest carrying the request name, the download flag and the page locale.
      if(testInfo.isSingleThreaded()){
          SingleThreadRunRequest singleThreadedRequest = (SingleThreadRunRequest)runTestRequest;
          singleThreadedRequest.setRequestName(requestName);
          singleThreadedRequest.setNeedDownloadableReport(needDownloadableReport);
          singleThreadedRequest.setLocale(context.getLocaleContext().getLocale());
          ExecutionManager.executeTestInSingleThread(singleThreadedRequest,dbCharacterSet); 
      } else {       
          executionInputs.add(runTestRequest);
          RunTestSetRequest setRequest =
            new RunTestSetRequest(requestName,executionInputs,needDownloadableReport);
          setRequest.setLocale(context.getLocaleContext().getLocale());
          ExecutionManager.executeTestSet(setRequest,false,dbCharacterSet);
      }
    } catch(ExecutionException e) {
      // Execution and diagnostics failures both go to the error page with a message chosen by log
      // level, the same way as in initDisplayData.
      String message = "";
      if(Logger.getPolicy().getCurrentLogLevel() == 0) {
        message = HelperUtils.getStackTraceAsString(e);
      } else {
        message = e.getLocalizedMessage(context);
      }
      ErrorPageHandler.setData(context,message,"0");
      page = PageUtil.generateRedirectPage(context, "oam/diagnostics/errorPage", page.getProperties());
      return new EventResult(page);  
    } catch (DiagnosticsException dexp) {
      String message = ""; 
      if(Logger.getPolicy().getCurrentLogLevel() == 0){
        message = HelperUtils.getStackTraceAsString(dexp);
      } else {
        message = dexp.getLocalizedMessage(context);
      }
      ErrorPageHandler.setData(context,message,"0");
      page = PageUtil.generateRedirectPage(context, "oam/diagnostics/errorPage", page.getProperties());
      return new EventResult(page);
    }
    // These page properties tell the results page which request to show and that it comes from the
    // current execution.
    page.setProperty("requestName",requestName);    
    page.setProperty("currentExecution", "true");
    // Clears the results page's own cached state so it loads this run instead of an earlier one.
    ViewTestResultsHandler.reset(context);
    page =
        PageUtil.generateRedirectPage(context, "oam/diagnostics/viewTestResults", page.getProperties());
    EventResult object = new EventResult(page);
    // Session state is cleared only after the redirect page has been built, so the next visit to
    // this page starts fresh.
    reset(context);
    return object;
  }

  private static void setMessageToInput(String name, String message,
                                        String type,
                                        BajaContext context) throws Exception {
    // The bean is assumed to implement MessageBean; each input bean created in getCustomInputsNode
    // is a message-style bean. An empty message with ERROR_TYPE_NONE clears it.
    Hashtable ddata = getDisplayData(context);
    MessageBean bean = (MessageBean)ddata.get(name);
    bean.setMessage(message); 
    bean.setMessageType(type);
    
  }


  /**
   * Handles the return from the LOV window. It writes the chosen value into the source input and
   * refills every other input from the request, since the LOV round trip rebuilds the page from
   * session beans.
   */
  public static EventResult updateLov(BajaContext context, Page page,
                                      PageEvent event) {
    EventResult eObj = null;
    try {     
      // Must run before the lookups below so that the download choice and the plain text inputs
      // reflect the submitted form.
      retainFormValues(event, context);
      String source = event.getParameter("source");
      Hashtable displayData = getDisplayData(context);
      Hashtable hiddenData = getHiddenData(context);      
      //Added For Dynamic LOV
      if(source.startsWith("___") && source.endsWith("___")) {
       // Turns an alias such as "___Org_Name___" back into "Org Name"; if hidden data has no
       // mapping, the alias itself is used as the key.
       String sourceOrig=(String)hiddenData.get(source);
       if(!JavaUtil.isNullOrEmpty(sourceOrig))
          source=sourceOrig;
      }
      
      MessageLovInputBean messageLov = 
        (MessageLovInputBean)displayData.get(source);      
      // Reads the same shared data key that createLovUrl stored, which identifies the selection
      // made in the LOV window.
      String dataKey= (String)displayData.get(SELECTED_DATA_KEY);
      Logger.println(dataKey,3);   
      ArrayMap selectedData = TestInputLovHandler.getSingleSelectedData(context,page,dataKey);
      
      // The selection names which column holds the value. For example, selectedIndex 1 picks the
      // value stored under "Column1".
      String selectedIndex = selectedData.get("selectedIndex").toString();
      messageLov.setText((String)selectedData.get("Column"+selectedIndex));
      messageLov.setShowWindow(false);
      
      //Update all other LOV with new values entered previously
      String[] columnHeader=(String[])displayData.get("columnHeader");
      // Skips the source input so the value just picked from the LOV is not overwritten by the
      // stale request parameter.
      for(int i=0;i<columnHeader.length;i++) {
        if(!columnHeader[i].equals(source)) { //Dont update current
          String currentValue=event.getParameter(columnHeader[i]);
          TextInputBean bean=(TextInputBean)displayData.get(columnHeader[i]);
          bean.setText(JavaUtil.isNullOrEmpty(currentValue)?"":currentValue);
        }

      }
   
    
      eObj = new EventResult(page);
    } catch (Exception e) {
      // Any failure, such as a missing bean or selection, sends the user to the error page with a
      // message chosen by log level.
      Logger.println(e, 3);
      Logger.print_stack_trace(e);
      String message = "";
      if (Logger.getPolicy().getCurrentLogLevel() == 0) {
        message = HelperUtils.getStackTraceAsString(e);
      } else {
        message = e.getMessage();
      }
      ErrorPageHandler.setData(context, message, "0");
      page =
          PageUtil.generateRedirectPage(context, "oam/diagnostics/errorPage",
                                        page.getProperties());
      eObj = new EventResult(page);
    }
    return (eObj);
  }

/**
 * Validates text typed directly into an LOV field against the LOV's target table. A single match
 * fills the field; no match, empty text or an error opens the LOV window instead.
 */
public static EventResult validateLov(BajaContext context, Page page,
                                      PageEvent oevent) {
  // Marks the page with the "inaccessible" property before validation starts.
  page.setProperty("inaccessible","true");
  
  String input = oevent.getParameter("searchText");
  Hashtable displayData = getDisplayData(context);
  Hashtable hiddenData = getHiddenData(context);
  String source = oevent.getParameter("source");
  // Alias names are resolved the same way as in updateLov.
  if(source.startsWith("___") && source.endsWith("___")) {
    String sourceOrig=(String)hiddenData.get(source);
    if(!JavaUtil.isNullOrEmpty(sourceOrig))
      source=sourceOrig;
  }
  MessageLovInputBean messageLov =
    (MessageLovInputBean)displayData.get(source);
  EventResult result = null;
  result = new EventResult(page);
  // The table to search comes from the decoded "target" page property.
  String table = PageUtil.getDecodedPageProperty(context, page, "target");
  
  ArrayMap vals=null;
  try{
  // Empty search text skips the lookup, so vals stays null and the window opens.
  if (!JavaUtil.isNullOrEmpty(input)) {
    vals = TestInputLovHandler.validateSingleInput(context, table, input);
  }
  }catch(Exception e){
    Logger.println(e.getMessage(),3);
  }finally{
    // The finally block guarantees the field is updated even when the lookup throws; in that case
    // vals is null and the window is shown.
    if(vals==null) {
      messageLov.setShowWindow(true);
    } else {
      String selectedIndex = vals.get("selectedIndex").toString();
      String text = (String)vals.get("Column"+selectedIndex);
      messageLov.setText(text);
    }
    
  }
    return (result);

  }

  /**
   * Leaves this page for test selection; clearing session state first means the next visit
   * rebuilds everything for the newly chosen test.
   */
  public static EventResult goToSelectTestPage(BajaContext context,
          Page page, PageEvent event) throws Throwable {
     reset(context);      
     page =  PageUtil.generateRedirectPage(context, 
                                           "oam/diagnostics/selectTest",
                                           page.getProperties());  
     return new EventResult(page);
  }

  /* Processor of request from jsp to send back the choice of report format 
   * requested by user and reports availability for download to the user.
   */
  public static EventResult needDownloadableReport(BajaContext context,
                                                   Page page,
                                                   PageEvent event) throws Throwable {
    // Handles the download checkbox toggle. The choice list is shown and the box kept checked only
    // while the checkbox parameter is present.
    retainFormValues(event, context);
    String checkBoxName = event.getParameter("source");
    Hashtable displayData = getDisplayData(context);
    // Ignores events whose source is anything other than the download checkbox.
    if (checkBoxName.equals(DOWN_LOAD_RPT_NEEDED)) {
      if (!JavaUtil.isNullOrEmpty(event.getParameter(checkBoxName))) {
        displayData.put(CHOICE_REN, "true");
        displayData.put(CHECK_SELECTED, "true");
      } else {
        displayData.put(CHOICE_REN, "false");
        displayData.put(CHECK_SELECTED, "false");
      }
    }
    return new EventResult(page);  
  }


  /**
   * Removes both shared tables; the next getDisplayData call rebuilds them from the cached test
   * selection.
   */
  public static void reset(BajaContext context) {
    removeSessionObject(context, DISPLAY_DATA);
    removeSessionObject(context, HIDDEN_DATA);
  }

  /**
   * Flags display data as holding a message of the given type and wraps the message list under
   * "allMessages" inside the ERR_LIST entry the page reads.
   */
  public static void setMessage(BajaContext context,
                                DataObjectList coll, String type) {
    Hashtable displayData = getDisplayData(context);
    displayData.put("hasMessage", Boolean.TRUE);    
    displayData.put("type", type);    
    // Each call replaces any earlier message list rather than adding to it.
    ArrayMap allMessages = new ArrayMap();
    allMessages.put(ALL_MESSAGES, coll);
    displayData.put(ERR_LIST, (new DictionaryData(allMessages)));
  }
}
