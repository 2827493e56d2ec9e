/*
 * Builds and handles the page that turns a saved search into a scheduled email alert.
 * processRequest reads the alert metadata held in the session and fills the form: the trigger type
 * list, a prefilled saved-search name, multi-select lists for email columns and bar-chart
 * dimensions, the user's email address, and client scripts for validation and title copying. It
 * hides the save button (item9) when no outbound mail server or user email address is found.
 * processFormRequest handles partial-page events for trigger type, repeat unit and specific-event
 * choice. On save it validates the schedule, writes the query and then the concurrent request ID
 * into the user's customization view, and redirects back. buildConditionRegion adds a five-row
 * condition grid, and the bean IDs it and the scripts use must match those the handlers read.
 */
package oracle.apps.fnd.framework.alerts.webui;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.alerts.server.SavedSearchAlertAMImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAAbstractBoundValue;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAPartialPageRenderUtils;
import oracle.apps.fnd.framework.webui.OAQueryUtils;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.RenderingContext;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Page controller; processRequest runs when the page renders and processFormRequest on each submit
 * or partial-page event, and both locate form beans by the same fixed IDs.
 */
public class SavedSearchAlertCreateCO extends OAControllerImpl {
  public static final String RCS_ID =
    "$Header: SavedSearchAlertCreateCO.java 120.0.12020000.16 2020/09/02 07:54:48 lmodugul noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.alerts.webui");
  /**
   * Upper bound of 8 used twice: it caps how many columns are preselected in processRequest and is
   * passed as the maximum option count of the columns-to-include list.
   */
  public static int MAX_ALLOWED_SELECTION_NO_OF_COLS_IN_EMAIL =
    Integer.valueOf(8);

  /**
   * Bound value used as the inline style of each condition-grid cell, so each cell's visibility is
   * worked out from its row and column position when it renders.
   */
  private class OADataBoundValueSavedSearchAlertColumnDisplay extends OAAbstractBoundValue {
    CSSStyle styleForHideCols = null;
    CSSStyle styleForShowCols = null;
    /**
     * Row index 0 to 4 and cell index 0 to 3 as passed by buildConditionRegion; the -1 defaults
     * are always replaced by the constructor.
     */
    int rowNumber = -1;
    int colNumber = -1;

    private OADataBoundValueSavedSearchAlertColumnDisplay(CSSStyle styleForHideCols, CSSStyle styleForShowCols,
                                                          int rowNumber, int colNumber) {
      super(null);
      this.styleForHideCols = styleForHideCols;
      this.styleForShowCols = styleForShowCols;
      this.rowNumber = rowNumber;
      this.colNumber = colNumber;
    }

    public Object getValue(RenderingContext rc) {

      // Only the first row's column, condition and value cells are shown. For example, row 0 cell
      // 2 gets the show style, while row 0 cell 3 (the date field) and every cell of rows 1 to 4
      // get display:none.
      if ((rowNumber == 0) && (colNumber < 3)) {
        return styleForShowCols;
      }
      return styleForHideCols;
    }
  }

  public SavedSearchAlertCreateCO() {
  }

  /**
   * Builds the alert form on each render; it relies on the session metadata being present, since
   * its methods are called before the null check further down.
   */
  public void processRequest( OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);
    OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
    pageLayoutBean.prepareForRendering(pageContext);
    // The window title read here is later passed to copyTitle, which writes it into the parent
    // window's popup header.
    String windowTitle = pageLayoutBean.getWindowTitle();
    SavedSearchAlertInputMetaData searchAlertInputMetaData =
      SavedSearchAlertUtils.getSavedSearchAlertMetaDataFromSession(pageContext);
    SavedSearchAlertAMImpl searchAlertAMImpl =
      (SavedSearchAlertAMImpl)pageContext.getApplicationModule(webBean);
    OAMessageChoiceBean triggerAlertTypeBean =
      (OAMessageChoiceBean)webBean.findChildRecursive("item1");
    // An unset, empty or REPORT trigger type is forced to REPORT, and the threshold field is
    // hidden because it applies only to the THRESHOLD type, which processFormRequest turns back
    // on.
    String triggerTypeValue = triggerAlertTypeBean.getDefaultValue();
    if(triggerTypeValue==null||"REPORT".equals(triggerTypeValue)||"".equals(triggerTypeValue)){
      triggerAlertTypeBean.setValue(pageContext,"REPORT");
      OAWebBean thresholdValueBean=webBean.findChildRecursive("Threshold");
      thresholdValueBean.setRendered(false);
    }
    boolean canEnableCreationAlertType =
      searchAlertInputMetaData.isCreationDateColumnPresent();
    // List caching is turned off so the choices come from whichever view usage is set next, not
    // from a list cached earlier.
    triggerAlertTypeBean.setPickListCacheEnabled(false);
    // Without a creation-date column the trigger list switches to a filtered lookup view. The
    // explanatory message is only shown when MDS content inspection is enabled.
    if (!canEnableCreationAlertType) {
      if(OAQueryUtils.isInspectMDSContentsEnabled(pageContext)){
        OAException text=new OAException("CREATION_DATE column is not present in the table view object. Hence new records inserted event is not supported.", OAException.INFORMATION);
        pageContext.putDialogMessage(text);
      }
      triggerAlertTypeBean.setPickListViewUsageName("SavedSearchAlertSpecificEventLookupFilteredVO1");
    }
    // The query bean name comes from the request first and from the session metadata otherwise; it
    // forms part of the parent popup's title element ID used in copyTitle.
    String queryBeanName =
      pageContext.getParameter("queryBeanName");
    if (queryBeanName == null) {
      queryBeanName = searchAlertInputMetaData.getQueryBeanIdentifier();
    }
    SavedSearchAlertUtils.addCustomizationRelatedFormValuesInPG(pageContext,
                                                                webBean);
    // Script that clicks the item10 element after REQUEST_CONFIRMATION_TIMER milliseconds, since
    // setTimeout takes its delay in milliseconds.
    String clickCancelScript =
      "    function clickCancelButton()\n    {\n      setTimeout(function(){ document.getElementById('item10').click() }, " +
      SavedSearchAlertUtils.REQUEST_CONFIRMATION_TIMER +
      ");\n" + "    }";
    pageContext.putJavaScriptFunction("functionToClickCancelButton", clickCancelScript);
    // The query bean name is escaped before it is placed inside the single-quoted element ID, so
    // quotes or angle brackets in it cannot end the script string.
    pageContext.putJavaScriptFunction("functionToChangeTitle",
                                      " function copyTitle(newTitle) { window.parent.document.getElementById('manageSavedSearchPopup_" +
                                      escapeJavaScriptString(queryBeanName) +
                                      "Title').innerHTML = newTitle; } ");
    String repeatIntervalInvalid =
      pageContext.getMessage("FND", "FND_REPEAT_INTERVAL_LOW", null);
    // Client check run by the save button. An empty interval submits at once with event item9.
    // When the unit text contains MINUTES and the parsed interval is below 15, it alerts the
    // localized message and does not submit. For example, MINUTES with 10 is blocked and MINUTES
    // with 15 is submitted. Every other case submits with event item9.
    String repeatIntervalValidateScript ="function validateRepeatInterval(){\n" + "var repeatIntervalElem = document.getElementById('RepeatInterval');\n" +
       "var repeatIntervalValue = repeatIntervalElem.value;\n"+
        "if(repeatIntervalValue == '') "+
       " {  console.log('Value is empty.skipping validate repeat internal'); "+
        "submitForm('DefaultFormName',0,{'event':'item9'}); return true; }\n"+           
      "var repeatTypeChoice = document.getElementById('RepeatUnit');\n" + 
      "var repeatTypeChoiceValue = repeatTypeChoice.value;\n" + 
      "console.log('Repeat choice value => ' + repeatTypeChoiceValue);\n" + 
      "console.log('Repeat Interval value  Elem => ' + repeatIntervalElem);" + 
      "console.log('Repeat Interval value  Raw => ' + repeatIntervalValue);" + 
      "console.log('Repeat Interval value => ' + parseInt(repeatIntervalValue));\n" + 
      "if(repeatTypeChoiceValue.indexOf('MINUTES') >= 0 && parseInt(repeatIntervalValue) < 15) {  alert(\"" + repeatIntervalInvalid + "\"); console.log('Alerting and preventing submit'); return false;}" + "\n" + 
      "else {  console.log('No alert!. Proceeding submit');  submitForm('DefaultFormName',1,{'event':'item9'});  return true; }" + 
      "}";
    pageContext.putJavaScriptFunction("functionToValidate",repeatIntervalValidateScript);
    OAWebBean saveButton = webBean.findChildRecursive("item9");
    // Save goes through validateRepeatInterval rather than submitting directly, which is why
    // processFormRequest accepts either an item9 event or an item9 parameter as a save.
    saveButton.setOnClick("validateRepeatInterval()");
    // In simplified mode copyTitle is added to the body's onload. An existing handler is kept and
    // separated with a semicolon, so for an existing "a()" the result is "a();copyTitle('...');".
    if ("Y".equals(pageContext.getParameter("Simplified"))) {
      String currentOnLoad = ((OABodyBean)pageContext.getRootWebBean()).getOnLoad();
      if(currentOnLoad!=null && !"".equals(currentOnLoad)){
        currentOnLoad+=";";
        ((OABodyBean)pageContext.getRootWebBean()).setOnLoad(currentOnLoad + "copyTitle('" + escapeJavaScriptString(windowTitle) + "');");    
      }else{
        ((OABodyBean)pageContext.getRootWebBean()).setOnLoad( "copyTitle('" + escapeJavaScriptString(windowTitle) + "');");  
      }
    }
    if (searchAlertInputMetaData != null) {
      String queryName = searchAlertInputMetaData.getSelectedViewName();
      // The saved-search name field is prefilled with the selected view's name.
      OAMessageTextInputBean savedSearchName =
        (OAMessageTextInputBean)webBean.findChildRecursive("SavedSearchName");
      savedSearchName.setValue(pageContext, queryName);
    }
    OAMessageStyledTextBean promptColNamesBean =
      (OAMessageStyledTextBean)webBean.findChildRecursive("ColumnsToIncludePrompt");
    // Column metadata reduced to SQL-based columns feeds the multi-select of columns to include in
    // the email. It is inserted at child index 4 of region7.
    Vector sqlbasedColumnsMetaData =
      SavedSearchAlertUtils.getAllSQLBasedColumnsInTableMetaData(pageContext,
                                                                 searchAlertInputMetaData);
    OAMessageChoiceBean columnNameChoiceBean =
      OAQueryUtils.buildDynamicOAMessageChoiceBean(sqlbasedColumnsMetaData, "result_colsToInclude",
                                                   pageContext, webBean,
                                                   promptColNamesBean.getPrompt(), true, webBean);
    columnNameChoiceBean.setMultipleSelectionEnabled(true);
    OAWebBean region7Bean =
      webBean.findChildRecursive("region7");
    region7Bean.addIndexedChild(4, columnNameChoiceBean);
    // At most MAX_ALLOWED_SELECTION_NO_OF_COLS_IN_EMAIL columns can be selected
    columnNameChoiceBean.setMaximumNumberOfOptions(Integer.toString(MAX_ALLOWED_SELECTION_NO_OF_COLS_IN_EMAIL));
    // Preselects the first columns, up to the cap, by joining their SQL-based names (element 1)
    // with semicolons. Three columns A, B, C give "A;B;C", and ten columns give only the first
    // eight. With no metadata the string stays empty and no value is set.
    Vector colMetadata = searchAlertInputMetaData.getTableColumnsMetaData();
    String selectedCols = "";
    if ((colMetadata != null) && (colMetadata.size() > 0)) {
      for (int i = 0;
           i < colMetadata.size() && i < MAX_ALLOWED_SELECTION_NO_OF_COLS_IN_EMAIL;
           i++) {
        if (i != 0) {
          selectedCols += ";";
        }
        String[] colMetadataStrings = (String[])colMetadata.get(i);
        String colSQLBasedNA = colMetadataStrings[1];
        selectedCols += colSQLBasedNA;
      }
    }
    if (!("".equals(selectedCols))) {
      columnNameChoiceBean.setValue(pageContext, selectedCols);
    }
    OAMessageStyledTextBean promptChartDimensionBean =
      (OAMessageStyledTextBean)webBean.findChildRecursive("BarChartDimensionPrompt");
    // Bar-chart dimension list built the same way, limited to two selections and placed at child
    // index 5, right after the columns list.
    Vector dimensionMetaData =
      SavedSearchAlertUtils.getAllSQLBasedColumnsInTableMetaData(pageContext,
                                                                 searchAlertInputMetaData);
    OAMessageChoiceBean barChartDimensionBean =
      OAQueryUtils.buildDynamicOAMessageChoiceBean(dimensionMetaData, "barChartDimension",
                                                   pageContext, webBean,
                                                   promptChartDimensionBean.getPrompt(), true, webBean);
    barChartDimensionBean.setMultipleSelectionEnabled(true);
    barChartDimensionBean.setMaximumNumberOfOptions("2");
    region7Bean.addIndexedChild(5, barChartDimensionBean);
    // An absent map or an empty or missing OUTBOUND_SERVER entry means mail cannot be sent. An
    // error is shown, with a different message key when MDS inspection is on, and the save button
    // is hidden.
    HashMap smtpConfigureMap =
      getMailerConfigurationDetails(pageContext.getRootApplicationModule().getOADBTransaction());
    if ((smtpConfigureMap == null) ||
        (smtpConfigureMap.get("OUTBOUND_SERVER") == null) ||
        ("".equals(smtpConfigureMap.get("OUTBOUND_SERVER")))) {
        if(OAQueryUtils.isInspectMDSContentsEnabled(pageContext)){
            OAException text =
              new OAException("FND", "FND_OA_ALERT_NO_SMTP_CONFIG_DB", null,
                              OAException.ERROR,
                              null);
            pageContext.putDialogMessage(text);
        }else{
            OAException text =
              new OAException("FND", "FND_OA_ALERT_NO_SMTP_CONFIG", null,
                              OAException.ERROR,
                              null);
            pageContext.putDialogMessage(text);
        }
      OAWebBean submitButton =
        webBean.findChildRecursive("item9");
      submitButton.setRendered(false);

    }
    // Element 1 of the returned array is used as the current user's email address. If it is
    // missing or empty, an error is shown and saving is blocked by hiding item9.
    String[] userDetailsFromReceiver =
      OASavedSearchAlertEmailNotification.getUserDetailsFromWFRoles(null,
                                                                    pageContext,
                                                                    null,
                                                                    null);
    if ((userDetailsFromReceiver == null) ||
        (userDetailsFromReceiver[1] == null) ||
        ("".equals(userDetailsFromReceiver[1])))
    {
      OAException text =
        new OAException("FND", "FND_OA_ALERT_NO_EMAIL_CONFIG", null,
                        OAException.ERROR,
                        null);
      pageContext.putDialogMessage(text);
      OAWebBean submitButton =
        webBean.findChildRecursive("item9");
      submitButton.setRendered(false);
    }
    OAMessageTextInputBean toAddressBean =
      (OAMessageTextInputBean)webBean.findChildRecursive("EmailID");
    toAddressBean.setValue(pageContext, userDetailsFromReceiver[1]);
    OAMessageTextInputBean thresholdValueBean =
      (OAMessageTextInputBean)pageContext.getRootWebBean().findChildRecursive("Threshold");
    OAMessageChoiceBean repeatTypeBean=(OAMessageChoiceBean)webBean.findChildRecursive("RepeatUnit");    
    OAMessageTextInputBean repeatIntervalBean=(OAMessageTextInputBean)webBean.findChildRecursive("RepeatInterval"); 
    OAMessageDateFieldBean startDateBean=(OAMessageDateFieldBean)webBean.findChildRecursive("StartDate");    
    OAMessageDateFieldBean endDateBean=(OAMessageDateFieldBean)webBean.findChildRecursive("EndDate"); 
    // Threshold and schedule fields are cleared on every render so no earlier values are shown
    // when the form opens.
    thresholdValueBean.setValue(pageContext,"");      
    repeatTypeBean.setValue(pageContext,"");            
    repeatIntervalBean.setValue(pageContext,"");            
    startDateBean.setValue(pageContext,"");            
    endDateBean.setValue(pageContext,"");            
  }
  public static String escapeJavaScriptString(String value) {
    if (value == null) {
      return null;
    }
    // The 16 extra characters leave room for a few escapes before the builder has to grow; each
    // escape adds five characters.
    StringBuilder sb = new StringBuilder(value.length() + 16);
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' ||
          c == '&' || c < 0x20 || c == 0x7f || c == '\u2028' || c == '\u2029') {
        sb.append(String.format("\\u%04X", (int)c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Reads every parameter of the mail component as a name-to-value map. The query joins component,
   * parameter definition and parameter value rows for components of type WF_MAILER. If a parameter
   * name repeats, the later row overwrites the earlier one. Any failure is rethrown as an
   * OAException carrying the original exception's text.
   */
  private HashMap getMailerConfigurationDetails(OADBTransaction oadbTransaction) {
    HashMap<String, String> smtpConfigureMap = new HashMap<String, String>();
    String smtpFetchQuery =
      "select p.parameter_name,v.parameter_value value\n" + "from fnd_svc_comp_param_vals_v v,\n" +
      "fnd_svc_comp_params_b p,\n" + "fnd_svc_components c\n" + "where c.component_type = 'WF_MAILER'\n" +
      "and v.component_id = c.component_id\n" + "and v.parameter_id = p.parameter_id";
    // The connection belongs to the transaction and is not closed here; only the statement and
    // result set are.
    Connection cn = oadbTransaction.getJdbcConnection();

    OraclePreparedStatement querySmtp = null;
    ResultSet queryResultSet = null;
    try {
      querySmtp =
          (OraclePreparedStatement)cn.prepareStatement(smtpFetchQuery, ResultSet.TYPE_SCROLL_INSENSITIVE,
                                                       ResultSet.CONCUR_READ_ONLY);
      queryResultSet = querySmtp.executeQuery();
      while (queryResultSet.next()) {
        smtpConfigureMap.put(queryResultSet.getString(1),
                             queryResultSet.getString(2));
      }
    } catch (Exception ex) {
      OAException excep = new OAException(ex.toString());
      throw excep;
    } finally {
      // Close failures are ignored so that a failed close cannot hide the result or the exception
      // already thrown.
      try {
        if (queryResultSet != null) {
          queryResultSet.close();
        }
      } catch (Exception e) {
      }
      try {
        if (querySmtp != null) {
          querySmtp.close();
        }
      } catch (Exception e) {
      }
    }

    return smtpConfigureMap;
  }

  /**
   * Builds the condition grid from the session column metadata. It adds a script defining
   * colDataTypeMap and a table with a header row and five condition rows at the start of
   * condBuilder. With no metadata it returns before adding anything.
   */
  public void buildConditionRegion(OAPageContext pageContext,
                                   OAWebBean webbean) {
    Vector colMetadata =
      SavedSearchAlertUtils.getSavedSearchAlertMetaDataFromSession(pageContext).getTableColumnsMetaData();
    Vector colValue = new Vector();
    Vector colPrompt = new Vector();
    OAScriptBean colTypeBean = new oracle.apps.fnd.framework.webui.beans.OAScriptBean();
    if ((colMetadata != null) && (colMetadata.size() > 0)) {
      colTypeBean.setID("ColSQLType");
      String colDataTypescriptText = "";
      colDataTypescriptText += "var colDataTypeMap = new Object();";
      for (int i = 0; i < colMetadata.size(); i++) {
        String[] colMetadataStrings = (String[])colMetadata.get(i);
        String colSQLBasedNA = colMetadataStrings[1];
        // Element 2 must be a numeric string, because parseInt throws NumberFormatException
        // otherwise. Element 0 is the view attribute name shown in the list, and element 1 is the
        // SQL name used as the value and as the script key.
        int colSQLType = Integer.parseInt(colMetadataStrings[2]);
        String colViewBasedNA = colMetadataStrings[0];
        // Each column adds an entry such as colDataTypeMap['NAME']=N; where N is its parsed type
        // number, so client code can look up a column's type by the value chosen in colsList_i.
        colDataTypescriptText += "colDataTypeMap['" + colSQLBasedNA + "']=" + colSQLType + ";";
        colValue.add(new String[] { colViewBasedNA, colSQLBasedNA });
      }
      colTypeBean.setText(colDataTypescriptText);
    } else {
      return;
    }
    webbean.addIndexedChild(colTypeBean);
    OAFlowLayoutBean condBuilder =
      (OAFlowLayoutBean)webbean.findChildRecursive("condBuilder");
    // The header row labels only three cells (Column, Condition, Value); the fourth cell, the date
    // operand, has no header.
    OATableLayoutBean tableBean = new OATableLayoutBean();
    OARowLayoutBean rowBean = new OARowLayoutBean();
    Vector prompt = new Vector();
    prompt.add("Column");
    prompt.add("Condition");
    prompt.add("Value");
    for (int i = 0; i < 3; i++) {
      OACellFormatBean cellFormatBean = new OACellFormatBean();
      OAMessageStyledTextBean text = new OAMessageStyledTextBean();
      text.setCSSClass("OraPromptText");
      cellFormatBean.addIndexedChild(text);
      String nln = (String)prompt.get(i);
      text.setText(nln);
      rowBean.addIndexedChild(cellFormatBean);
    }
    tableBean.addIndexedChild(rowBean);
    Hashtable<String, String> hideStyleMap = new Hashtable<String, String>();
    // An empty display value lets the browser use the cell's default display, while none hides it.
    hideStyleMap.put("display", "none");
    CSSStyle styleForHideCols = new CSSStyle(hideStyleMap);

    Hashtable<String, String> showStyleMap = new Hashtable<String, String>();
    showStyleMap.put("display", "");
    CSSStyle styleForShowCols = new CSSStyle(showStyleMap);
    String promptvalue = "";
    // Each of the five rows holds four cells with IDs colsList_i_CF, allConds_i_CF, operand1_i_CF
    // and operand3_i_CF. Their positions 0 to 3 are passed to the bound value that decides
    // visibility, so only row 0's first three cells start visible.
    for (int i = 0; i < 5; i++) {
      OARowLayoutBean rowLayoutBean = new OARowLayoutBean();
      tableBean.addIndexedChild(rowLayoutBean);
      OAMessageChoiceBean colChoice =
        OAQueryUtils.buildDynamicOAMessageChoiceBean(colValue, "colsList_" + i, pageContext, webbean,
                                                     promptvalue, true, webbean);
      // Changing the column calls the client handleColumnChange with this list's node name, so the
      // handler can tell which of the five rows changed.
      colChoice.setOnChange("handleColumnChange('" + colChoice.getUINodeName() + "');");
      colChoice.setValue(pageContext, "");
      OACellFormatBean cellFormatBeanForSearchPRL =
        new OACellFormatBean();
      rowLayoutBean.addIndexedChild(cellFormatBeanForSearchPRL);
      cellFormatBeanForSearchPRL.addIndexedChild(colChoice);
      cellFormatBeanForSearchPRL.setID("colsList_" + i + "_CF");
      cellFormatBeanForSearchPRL.setAttributeValue(INLINE_STYLE_ATTR,
                                                   new OADataBoundValueSavedSearchAlertColumnDisplay(styleForHideCols,
                                                                                                     styleForShowCols,
                                                                                                     i,
                                                                                                     0));

      // Condition list fed by the AllIcxConditionsVO1 view; it shows Meaning, submits LookupCode,
      // and allows a blank choice.
      OAMessageChoiceBean commandButtonBean = new OAMessageChoiceBean();
      commandButtonBean.setUINodeName("allConds_" + i);
      commandButtonBean.setID("allConds_" + i);
      commandButtonBean.setValue(pageContext,
                                 "");
      //configure a list of values view object
      commandButtonBean.setPickListViewUsageName("AllIcxConditionsVO1");
      commandButtonBean.setAllowBlankValue(true);
      //Setting the display and value attribute
      commandButtonBean.setListDisplayAttribute("Meaning");
      commandButtonBean.setListValueAttribute("LookupCode");
      OACellFormatBean cntSearchPRL = new OACellFormatBean();
      cntSearchPRL.setID("allConds_" + i + "_CF");
      rowLayoutBean.addIndexedChild(cntSearchPRL);
      cntSearchPRL.setAttributeValue(INLINE_STYLE_ATTR,
                                     new OADataBoundValueSavedSearchAlertColumnDisplay(styleForHideCols,
                                                                                       styleForShowCols,
                                                                                       i,
                                                                                       1));

      cntSearchPRL.addIndexedChild(commandButtonBean);
      // Text operand allowing several values separated by commas, as the placeholder says.
      OAMessageTextInputBean textOperandVal1 =
        new OAMessageTextInputBean();
      textOperandVal1.setUINodeName("operand1_" + i);
      textOperandVal1.setValue(pageContext, "");
      textOperandVal1.setID("operand1_" + i);
      textOperandVal1.setColumns(40);
      textOperandVal1.setPlaceholder("Seperate values by , for multiple values.");
      OACellFormatBean cfAttrValue1 = new OACellFormatBean();
      rowLayoutBean.addIndexedChild(cfAttrValue1);
      cfAttrValue1.setID("operand1_" + i + "_CF");
      cfAttrValue1.setAttributeValue(INLINE_STYLE_ATTR,
                                     new OADataBoundValueSavedSearchAlertColumnDisplay(styleForHideCols,
                                                                                       styleForShowCols,
                                                                                       i,
                                                                                       2));

      cfAttrValue1.addIndexedChild(textOperandVal1);
      // Date operand in cell position 3, so it always starts hidden, even in row 0.
      OAMessageDateFieldBean dateFieldValue =
        new oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean();
      dateFieldValue.setUINodeName("operand3_" + i);
      dateFieldValue.setValue(pageContext, "");
      dateFieldValue.setID("operand3_" + i);

      dateFieldValue.setDataType("DATE");
      OACellFormatBean cellFormatBeanForSearchPRL2 =
        new OACellFormatBean();
      rowLayoutBean.addIndexedChild(cellFormatBeanForSearchPRL2);
      cellFormatBeanForSearchPRL2.addIndexedChild(dateFieldValue);
      cellFormatBeanForSearchPRL2.setID("operand3_" + i + "_CF");
      cellFormatBeanForSearchPRL2.setAttributeValue(INLINE_STYLE_ATTR,
                                                    new OADataBoundValueSavedSearchAlertColumnDisplay(styleForHideCols,
                                                                                                      styleForShowCols,
                                                                                                      i,
                                                                                                      3));
    }
    // Index 0 puts the grid ahead of any existing children of condBuilder.
    condBuilder.addIndexedChild(0, tableBean);
  }

  /**
   * Handles partial-page events and the final save. The event parameter picks the branch, and only
   * the save branch writes to MDS or raises a request.
   */
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webbean) {
    super.processFormRequest(pageContext, webbean);
    SavedSearchAlertAMImpl searchAlertAMImpl =
      (SavedSearchAlertAMImpl)pageContext.getApplicationModule(webbean);
    SavedSearchAlertInputMetaData searchAlertInputMetaData =
      SavedSearchAlertUtils.getSavedSearchAlertMetaDataFromSession(pageContext);
    String eventObject = pageContext.getParameter("event");
    OAMessageChoiceBean barChartDimensionBean =
      (OAMessageChoiceBean)pageContext.getRootWebBean().findChildRecursive("barChartDimension");
    OAMessageTextInputBean thresholdValueBean =
      (OAMessageTextInputBean)pageContext.getRootWebBean().findChildRecursive("Threshold");    
    OAMessageChoiceBean repeatTypeBean=(OAMessageChoiceBean)webbean.findChildRecursive("RepeatUnit");
    OAMessageTextInputBean repeatIntervalBean=(OAMessageTextInputBean)webbean.findChildRecursive("RepeatInterval");
    String triggerTypeSelectedValue = pageContext.getParameter("item1");
    OAMessageDateFieldBean startDateBean=(OAMessageDateFieldBean)webbean.findChildRecursive("StartDate");
    OAMessageDateFieldBean endDateBean=(OAMessageDateFieldBean)webbean.findChildRecursive("EndDate");
    String endDateValue = pageContext.getParameter("EndDate");
    String repeatIntervalValue=pageContext.getParameter("RepeatInterval");
    String repeatTypeValue= pageContext.getParameter("RepeatUnit");
    String startDateValue = pageContext.getParameter("StartDate");
    String thresholdValue=pageContext.getParameter("Threshold");
    // The date order is checked on every submit when both dates are given. Identical text, or a
    // start after the end, queues a message, but processing goes on. The save branch repeats the
    // test and stops there.
    if((startDateValue!=null && !"".equals(startDateValue)) && (endDateValue!=null && !"".equals(endDateValue))){
    Timestamp startDate = (Timestamp) pageContext.getOANLSServices().stringToDateTime(startDateValue);
    Timestamp endDate = (Timestamp) pageContext.getOANLSServices().stringToDateTime(endDateValue);
    // This test compares the submitted text, not the parsed timestamps.
    if(startDateValue.equals(endDateValue)){
      OAException text =
      new OAException("FND", "FWK_TBX_T_END_DATE_START_DATE");
      pageContext.putDialogMessage(text);
    }
    if(startDate.after(endDate)){
      OAException text =
      new OAException("FND", "FWK_TBX_T_END_DATE_START_DATE");
      pageContext.putDialogMessage(text);
    }      
    }
    // Choosing MINUTES shows a ">=15" hint matching the client-side minimum, and any other unit
    // clears it. Only the interval field is re-rendered.
    if ("repeatUnitChange".equals(eventObject) && repeatTypeValue!=null) {
    if("MINUTES".equals(repeatTypeValue)){
        repeatIntervalBean.setPlaceholder(">=15");
    }else{
        repeatIntervalBean.setPlaceholder("");
    }  
    OAPartialPageRenderUtils.addPartialTargets(pageContext,new String[] { "RepeatInterval" });
    }            
    // REPORT shows the bar-chart dimension, THRESHOLD shows the threshold field, and any other
    // type hides both. Every branch clears the schedule fields, and regions region7 and region700
    // are re-rendered.
    if ("triggerAlertTypeChangeEvent".equals(eventObject)) {
      if ("REPORT".equals(triggerTypeSelectedValue)) {
        barChartDimensionBean.setRendered(true);
        thresholdValueBean.setRendered(false);
        repeatTypeBean.setValue(pageContext,"");            
        repeatIntervalBean.setValue(pageContext,"");            
        startDateBean.setValue(pageContext,"");            
        endDateBean.setValue(pageContext,"");              
      } else if ("THRESHOLD".equals(triggerTypeSelectedValue)) {
        barChartDimensionBean.setRendered(false);
        thresholdValueBean.setRendered(true);
        repeatTypeBean.setValue(pageContext,"");            
        repeatIntervalBean.setValue(pageContext,"");            
        startDateBean.setValue(pageContext,"");            
        endDateBean.setValue(pageContext,"");            
      } else {
        barChartDimensionBean.setRendered(false);
        thresholdValueBean.setRendered(false);
        repeatTypeBean.setValue(pageContext,"");            
        repeatIntervalBean.setValue(pageContext,"");            
        startDateBean.setValue(pageContext,"");            
        endDateBean.setValue(pageContext,"");            
      }
      OAPartialPageRenderUtils.addPartialTargets(pageContext,
                                                 new String[] { "region7", "region700" });
    }

    if ("specificEvent".equals(eventObject)) {
      // The item10 radio group decides whether the condition builder is shown: only the
      // TRIGGER_CONDITION value shows it.
      OAMessageRadioGroupBean submitButton = (OAMessageRadioGroupBean)webbean.findChildRecursive("item10");
      String submitButtonValue = submitButton.getSelectionValue(pageContext);
      OAFlowLayoutBean condBuilder = (OAFlowLayoutBean)webbean.findChildRecursive("condBuilder");
      if ("TRIGGER_CONDITION".equals(submitButtonValue)) {
        condBuilder.setRendered(true);
      }
      else {
        condBuilder.setRendered(false);
      }
      OAPartialPageRenderUtils.addPartialTargets(pageContext,new String[] { "SpecificEventsRegion" });
    }
    // Returns to the saved-search management page without saving.
    if ("returnNavigation".equals(pageContext.getParameter("event"))) {
      //returnNavigation
      pageContext.setRedirectURL(SavedSearchAlertUtils.getManagedSavedSearchPGReturnNavigationLink(pageContext,pageContext.getParameter("jradRef"),pageContext.getParameter("custRegionApplId")));    
    }else if ("item9".equals(pageContext.getParameter("event")) || pageContext.getParameter("item9") != null) {
        // Start date, end date, repeat interval and repeat unit are all required. If any one is
        // blank, a message is queued and the method returns before anything is saved.
        if((startDateValue==null || "".equals(startDateValue)) || (repeatIntervalValue==null || "".equals(repeatIntervalValue)) || (repeatTypeValue==null || "".equals(repeatTypeValue)) || (endDateValue==null || "".equals(endDateValue))){
            OAException text =
              new OAException("FND","FND_MISSING_REQUIRED_VALUE");
              pageContext.putDialogMessage(text);            
            return;
        }
        if((startDateValue!=null && !"".equals(startDateValue)) && (endDateValue!=null && !"".equals(endDateValue))){
        Timestamp startDate = (Timestamp) pageContext.getOANLSServices().stringToDateTime(startDateValue);
        Timestamp endDate = (Timestamp) pageContext.getOANLSServices().stringToDateTime(endDateValue);
        // These returns add no message because the same failure already queued one earlier in this
        // request.
        if(startDateValue.equals(endDateValue)){
          return;
        }
        if(startDate.after(endDate)){
          return;
        }      
        }
        // A threshold value is required only when the trigger type is THRESHOLD.
        if("THRESHOLD".equals(triggerTypeSelectedValue))
        {
          if(thresholdValue==null || "".equals(thresholdValue))
          {
            OAException text =
              new OAException("FND","FND_MISSING_REQUIRED_VALUE");
              pageContext.putDialogMessage(text);            
            return;
          }
        }
        String fullJRADReference = pageContext.getParameter("jradRef");
        CustomizationDoc custDoc = null;
        // If the user's customization document cannot be loaded, the failure is only logged at
        // statement level and custDoc stays null for the calls below.
        try {
          custDoc =
              OAQueryUtils.getCustomizationDocumentForUser(pageContext, pageContext.getUserId(),fullJRADReference, false);
        } catch (MetadataDefException ex) {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            pageContext.writeDiagnostics("FND","Cannot find customization document for user by calling Query Utils getCustomizationDocumentForUser.", OAFwkConstants.STATEMENT);
          }
        }
        CustomizationView viewForAlert =
          OAQueryUtils.getCustomizationViewById(custDoc,searchAlertInputMetaData.getSelectedViewID());
        String localReference = null;
        try {
          // The local reference of the search element is needed to find where the query
          // information goes within the view. A lookup failure is logged and leaves it null.
          localReference =
              MElement.findElement(pageContext.getMDSContext(), fullJRADReference).getLocalRef(pageContext.getMDSContext());
        } catch (MetadataDefException ex) {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            pageContext.writeDiagnostics("FND","Unable to find the local reference for the element with full customization reference "+ fullJRADReference +" Exception from MDS :: " + ex.toString(),OAFwkConstants.STATEMENT);
          }
        }
        // The query information is written into the selected view and saved before the concurrent
        // request is raised. The request ID is then written into the same view and saved a second
        // time, so the view ends up holding the ID that was returned.
        OAQueryUtils.updateViewWithQueryInformation(searchAlertInputMetaData,
                                                    pageContext,
                                                    viewForAlert,
                                                    localReference);
        OAQueryUtils.saveDocument(custDoc, pageContext.getMDSContext(),pageContext.getUserId(), pageContext, null);
        int requestID =
          SavedSearchAlertUtils.raiseConcurrentRequest(SavedSearchAlertUtils.prepareSavedSearchAlertCPRequestParams(pageContext,
                                                                                                                      searchAlertInputMetaData,
                                                                                                                      webbean),
                                                       pageContext);
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
          pageContext.writeDiagnostics("FND","Updating View with CP ID :" + requestID +" and saving it in the customization document.", OAFwkConstants.STATEMENT);
        }
        OAQueryUtils.updateViewWithRequestIDInforamtion(viewForAlert,localReference, requestID);
        OAQueryUtils.saveDocument(custDoc, pageContext.getMDSContext(),pageContext.getUserId(), pageContext, null);
        String returnJRADReferenceParam = pageContext.getParameter("jradRef");
        OAException text =
          new OAException("FND", "FND_OA_ALERT_SUCCESS_SUBMIT",new MessageToken[] {
                            new MessageToken("REQUESTID",
                                             Integer.toString(requestID))
                          }, OAException.INFORMATION, null);
        // The confirmation with the request ID is stored in the session rather than queued as a
        // dialog message, because the page redirects right after.
        pageContext.putSessionValueDirect("CREATE_ALERT_PG_CONFIRM_MSG",text);
        pageContext.setRedirectURL(SavedSearchAlertUtils.getManagedSavedSearchPGReturnNavigationLink(pageContext,returnJRADReferenceParam,pageContext.getParameter("custRegionApplId")));    
    } 
  }
}
