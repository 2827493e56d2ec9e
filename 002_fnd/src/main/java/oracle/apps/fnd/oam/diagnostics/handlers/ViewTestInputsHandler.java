package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.diagnostics.bo.Test;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.ui.DynamicInput;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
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
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.LovInputBean;
import oracle.cabo.ui.beans.form.SubmitButtonBean;
import oracle.cabo.ui.beans.message.MessageDateFieldBean;
import oracle.cabo.ui.beans.message.MessageLovInputBean;
import oracle.cabo.ui.beans.message.MessageTextInputBean;
import oracle.cabo.ui.beans.table.AddTableRowBean;
import oracle.cabo.ui.beans.table.SingleSelectionBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DataTextNode;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.validate.DateValidater;
import oracle.cabo.ui.validate.DecimalValidater;

/**
 * This Handler controls everything that can be done on the "Test Details" page,
 * where the configured inputs of a test are viewed and edited.
 *
 */
public class ViewTestInputsHandler extends OAMHandler
{

  public static final String RCS_ID = "$Header: ViewTestInputsHandler.java 120.23.12020000.5 2019/06/20 15:48:14 builduser ship $";

  //    --------------------------------------------------------------
  //    -----------                  CONSTANTS               ---------
  //    --------------------------------------------------------------

  private static final String CLASS_NAME =  "oam.diagnostics.handlers.ViewTestInputsHandler";

  //Hidden data, kept on the server only
  private static final String HIDDEN_DATA =  "oam.diagnostics.handlers.ViewTestInputsHandler_hiddenData";

  //Plain java data meant to be displayed on the client
  private static final String DISPLAY_DATA =  "oam.diagnostics.handlers.ViewTestInputsHandler_displayData";

  //Page specific constants

  private static final String TABLE_NAME = "viewTestInputsTable";
  //The name of this uix page
  public static final String UIX_PAGE_NAME = "oam/diagnostics/viewTestInputs";

  //The name of the java node we use for this page
  private static final String JAVANODE = "javaNode";

  //the name of this page
  public static final String PAGE_KEY = "VIEW_INPUTS";

  //Error message
  private static final String NO_INPUT_ERR_MSG = "NO_INPUT_ERR_MSG" ;

  //Alternate description for when the table is empty.
  private static final String VIEW_INPUT_DESC = "VIEW_INPUT_DESC" ;

  //Selection column header
  private static final String VIEW_INPUT_SELEC = "VIEW_INPUT_SELEC" ;

  //Button Labels
  private static final String UPDATE = "UPDATE";
  private static final String REMOVE = "REMOVE";
  private static final String ADD_ROW = "ADD_ROW";

  //The Name of the form used on this page
  private static final String FORM_NAME = "viewTestInputForm" ;

  //The Event Constants
  private static final String UPDATE_EVENT = "goToUpdateInputPage";
  private static final String DELETE_EVENT = "deleteSelectedRow";

  //Display data key of the lov data key
  private static String SELECTED_DATA_KEY  = "SelectedDataKey" ;

  //the hiddenData members where I store information for lovs for table
  private static final String LOVINFO = "lovInformation";

  //The Script Tag Name
  private static final String SCRIPT = "scriptNode" ;

  private static String INPUT_VAL_ERROR  = "INPUT_VAL_ERROR" ;
  private static final String TEST_TO_RUN = "testToRun";

  //For Success Messages
  private static final String UPDATE_TEST_INPUTS_SUCCESS = "UPDATE_TEST_INPUTS_SUCCESS" ;

  //Hidden data key for the names of the date inputs
  private static final String DATE_INPUTS  = "dateInputs" ;

  //Hidden data key for the names of the number inputs
  private static final String NUMBER_INPUTS  = "numberInputs" ;

  private static final String DELETED_ROWS  = "DELETED_ROWS" ;
    //    --------------------------------------------------------------
  //    ---------                   PUBLIC CALLS                 -----
  //    --------------------------------------------------------------
  /**
   * Uix callback for getting the main Hash Table to pass to uix
   */
  public static DataObject getData(RenderingContext rc, String extra, String data) throws Throwable
  {
    final BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page page = BajaRenderingContext.getPage(rc);
    Hashtable ht = getDisplayData(bc);

    //First thing we do is set data so our session still contains all the properties
    setData(bc,page);
    //Then store the table node in display data
    loadData(rc);

    //Store the script node with the lov callbacks
    ht.put(SCRIPT,getScript(bc));

    //Copy the display data into the returned object
    DictionaryData dd = new DictionaryData((Hashtable) ht.clone());

    //Need to create the number Column
    Object node = ((DictionaryData) dd.selectValue(rc, "currentTable")).selectValue(rc, JAVANODE);
    TableBean jn = (node instanceof TableBean) ? (TableBean) node : null;
    DataObjectList nodeOfTable = jn == null ? null : jn.getTableData();

    //Label each row with its row number
    for(int i=0; nodeOfTable != null && i < nodeOfTable.getLength(); i++)
    {
      DictionaryData temp = (DictionaryData) nodeOfTable.getItem(i);
      // Row i is labelled with i+1, so the first row gets "1".
      temp.put("fila", OAMHandler.getTableRowNumberLabel(bc,"TEST_INPUT_DETAIS@oracle.apps.fnd.oam.resources.DiagnosticsResourceBundle",("" + (i+1))));
    }


    if (jn != null)
    {
    SingleSelectionBean sb = (SingleSelectionBean) jn.getTableSelection();
    //set the short desc for accessibility
    final BoundValue rowNumberValue = new BoundValue(){

                    // Reads the label of the row being rendered, so each selection control gets
                    // its own row number as short description.
                    public Object getValue(RenderingContext rc)
                    {
                        return rc.getCurrentDataObject().selectValue(rc,"fila");
                    }
                };

    sb.setAttributeValue(UIConstants.SHORT_DESC_ATTR, rowNumberValue);

    jn.setTableSelection(sb);
    }

    //Cleanup at end of each getData
    cleanup(bc);


    return dd;
  }

  /**
   * This method is a helper for getData just sets the nodes
   */
  private static void setData(BajaContext bc, Page p)
  {
    Hashtable ht = getDisplayData(bc);
    ht.put("appName",p.getProperty("appName"));
    ht.put("appShortName",p.getProperty("appShortName"));
    ht.put("groupName",p.getProperty("groupName"));
    ht.put("programName",p.getProperty("programName"));
    ht.put("testName",p.getProperty("testName"));
  }

  /**
   * Sets Node Information in display data for other methods to access
   */
  private static void loadData(RenderingContext rc)
  {
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Hashtable ht = getDisplayData(bc);
    ht.put("currentTable", getNode(rc));
  }


  //    --------------------------------------------------------------
  //    ----------            ACCESSORS   FOR DATA               -----
  //    ------------------------------------------------------------*/
  /**
   * Creates fresh display data ( and fresh hidden data ) and puts it in the session
   */
  private static Hashtable initDisplayData(BajaContext bc)
  {
    //Remember to init hidden data when you init display data
    initHiddenData(bc);
    Hashtable ht = getHiddenData(bc);
    ////////////////////////////////////////////////////////////////////////////////
    //Now init the room in display data for error messages

    ht = new Hashtable();
    ht.put("hasMessage",Boolean.FALSE);
    ht.put("type","");
    ht.put("message","");
    ////////////////////////////////////////////////////////////////////////////////
    //Now we generated all the URLS for the tabs
    String selectLink = PageUtil.generatePageURL(bc,"oam/diagnostics/selectTest",null);
    String viewLink = PageUtil.generatePageURL(bc,"oam/diagnostics/viewReports",null);
    String configurationLink = PageUtil.generatePageURL(bc,"oam/diagnostics/viewRegisteredApps",null);

    ht.put("selectLink",selectLink);
    ht.put("viewLink",viewLink);
    ht.put("configurationLink",configurationLink);
    ht.put("alternateDesc",HelperUtils.getValueFromResourceBundle(bc,VIEW_INPUT_DESC));

    //Now we have added all the "Text Strings"
    setSessionObject(bc,DISPLAY_DATA,ht);
    return ht;
  }

  /**
   * Creates fresh hidden data and puts it in the session
   */
  private static void initHiddenData(BajaContext bc)
  {
      Hashtable hiddenData = new Hashtable();
      setSessionObject(bc,HIDDEN_DATA,hiddenData);
  }

  private static Hashtable getHiddenData(BajaContext bc)
  {
    // Returns null until display data has been created, so getDisplayData has to run first in a
    // fresh session.
    return (Hashtable) getSessionObject(bc,HIDDEN_DATA);
  }


  /**
   * Gets Display Data from session, creating a fresh one if there is none
   */
  private static Hashtable getDisplayData(BajaContext bc)
  {
    // A missing display data also resets hidden data through initDisplayData, which discards the
    // cached table, the LOV info and the deleted rows together.
    Hashtable hiddenData = (Hashtable) getSessionObject(bc,DISPLAY_DATA);
    if(hiddenData == null)
    {
      hiddenData = initDisplayData(bc);
    }

    return hiddenData;
  }

  //Takes an int returns a string of that length composed of '*' characters
  private static final String formHiddenString(int length)
  {
    // For example, a length of 3 gives "***", and a length of 0 gives an empty string.
    String s = new String();
    for( int i =0; i < length; i++)
    {
      s += "*";
    }

    return s;
  }
  //    --------------------------------------------------------------
  //    ------             OTHER  PAGE SPECIFIC METHODS            ----
  //    --------------------------------------------------------------

  /**
   * Builds the inputs table ( or reuses the one kept in hidden data )
   * and returns it as the java node
   */
  public static DataObject getNode(RenderingContext rc)
  {
    BajaContext bc = BajaRenderingContext.getBajaContext(rc);
    Page p = BajaRenderingContext.getPage(rc);
    Hashtable data = getDisplayData(bc);
    Hashtable hiddenData = getHiddenData(bc);

    // The table is built once and cached in hidden data. Later calls reuse it, with posted edits,
    // until reset clears the session data.
    TableBean tb = (TableBean) hiddenData.get("tableData");

    int iterator =0;
    if(tb == null)
    {
      tb = new TableBean();
      tb.setWidth("100%");
      tb.setID(TABLE_NAME);
      tb.setSummary(HelperUtils.getValueFromResourceBundle(bc,"TEST_INPUT_DETAILS"));

      //Actually build the table here
      String appShortName = (String) data.get("appShortName");
      String groupName = (String) data.get("groupName");
      String programName = (String) data.get("programName");

      Test test = null;
      try
      {
        test = new Test(appShortName,groupName,programName,true);
        hiddenData.put(TEST_TO_RUN,test);

        //converting the date as per the logged in application user's java nls_date_format
        int appsUserId = OAMHandler.getAppsUserID(bc, getAppsName(bc));
        String javaDateFormat = HelperUtils.getJavaDateFormat(bc, appsUserId);

        ArrayList dateInputs = new ArrayList();
        ArrayList numberInputs = new ArrayList();

        //Put the column header in header here
        String[] colHeader = test.getInputNames();
        hiddenData.put("columnHeader",colHeader);
        ArrayList inputs = test.getInputs();
        QATestInput qti = null;
        boolean mandatory = false;

        ListDataObjectList columnHeaderData = new ListDataObjectList();
        for(int i = 0;i < colHeader.length; i++)
        {
          // inputs is indexed by the position of the name in getInputNames, so both lists must
          // have the same order and at least the same length.
          qti = (QATestInput)inputs.get(i);
          mandatory = qti.isMandatory();

          // These names drive the conversion between strings and Date or Number values on load and
          // apply.
          if( (qti.getDataType()).equalsIgnoreCase("date"))
            dateInputs.add(qti.getName());
          if( (qti.getDataType()).equalsIgnoreCase("number"))
            numberInputs.add(qti.getName());

          DictionaryData d = new DictionaryData();
          // Mandatory inputs get a leading "*" in the header, for example "*Region".
          if(mandatory)
            d.put("text", "*"+colHeader[i]);
          else
            d.put("text", colHeader[i]);

          columnHeaderData.addItem(d);
        }

        tb.setColumnHeaderData(columnHeaderData);
        tb.setColumnHeaderStamp(new DataTextNode("text"));

        hiddenData.put(DATE_INPUTS,dateInputs);
        hiddenData.put(NUMBER_INPUTS,numberInputs);

        //Selection column with the remove button
        String title = HelperUtils.getValueFromResourceBundle(bc,VIEW_INPUT_SELEC);
        SingleSelectionBean selection = new SingleSelectionBean(iterator,title);
        selection.setShortDesc(HelperUtils.getValueFromResourceBundle(bc,"SELECT"));

        //SUBMIT BUTTONS
        String value = HelperUtils.getValueFromResourceBundle(bc,REMOVE);
        SubmitButtonBean sbb = new SubmitButtonBean(value);
        sbb.setFormName(FORM_NAME);
        sbb.setName("event");
        sbb.setValue(DELETE_EVENT);

        // The remove button sits in the selection column and submits event=deleteSelectedRow on
        // viewTestInputForm.
        selection.addIndexedChild(sbb);
        tb.setTableSelection(selection);

         MessageDateFieldBean mdfb = null;
         MessageTextInputBean mtfb = null;
         MessageLovInputBean mlib = null;

        //Loop through the inputs and create input fields for each one
        for(int i = 0; i < colHeader.length; i++)
        {
          qti = (QATestInput)inputs.get(i);
          String type = qti.getDataType();
          mandatory = qti.isMandatory();
          DynamicInput di = new DynamicInput(appShortName,groupName,programName,colHeader[i]);
          if((type.equalsIgnoreCase("date")))
          {
            // Create the date input field
            mdfb = new MessageDateFieldBean();
            mdfb.setMessage(javaDateFormat);
            // Default is DateValidater
            mdfb.setOnSubmitValidater(new DateValidater(javaDateFormat));
            // Set the name
            mdfb.setName(colHeader[i]);
            // Set the ID
            mdfb.setID (colHeader[i]);
            // The value to display
            mdfb.setValueBinding(colHeader[i]);
            // Mandatory inputs are required
            if (mandatory)
              mdfb.setRequired("yes");

            mdfb.setShortDesc(colHeader[i]);
            mdfb.setNoAutoComplete(true);
            mdfb.setPrompt(colHeader[i]);
            tb.addIndexedChild(mdfb);
          }
          else if( (type.equalsIgnoreCase("number")))
          {
            // Text input for a number
            mtfb = new MessageTextInputBean();
            // All-numeric means we need a decimal validater
            mtfb.setOnSubmitValidater (new DecimalValidater ());
            // The name to submit with
            mtfb.setName(colHeader[i]);
            mtfb.setColumns(20);
            mtfb.setTextBinding(colHeader[i]);

            // Mandatory inputs are required
            if (mandatory)
              mtfb.setRequired("yes");

            mtfb.setShortDesc(colHeader[i]);

            //Make this a prompt for the prompt
            mtfb.setPrompt(colHeader[i]);
            tb.addIndexedChild(mtfb);

          }
          //check for lov input
          else if(di.hasLov())
          {
            mlib = new MessageLovInputBean();
            mlib.setName(colHeader[i]);
            mlib.setID(colHeader[i]);

            // Mandatory inputs are required
            if (mandatory)
              mlib.setRequired("yes");

            mlib.setPrompt(colHeader[i]);
            mlib.setShowWindow(false);
            // Each row supplies its own "<name>url" value, which is filled when rows are loaded or
            // added.
            DataBoundValue destinationUrl = new DataBoundValue(colHeader[i]+"url");
            mlib.setAttributeValue(UIConstants.DESTINATION_ATTR, destinationUrl);
            // i is the column index. getScript generates initCallBack<i> from the same number
            // stored in makeLovInfoInHiddenData.
            mlib.setOnLovInit("initCallBack"+i);
            mlib.setSecret(di.isConfidential());
            mlib.setValidateBlanks(true);
            mlib.setTextBinding(colHeader[i]);

            // store info in hiddendata for script generation
            makeLovInfoInHiddenData(hiddenData, di.getLovClassName(), i, colHeader[i]);

            mlib.setShortDesc(colHeader[i]);
            tb.addIndexedChild(mlib);
          }
          //This is to handle the confidential Inputs and render them as secrets.
          else if(di.isConfidential())
          {
            mtfb = new MessageTextInputBean();
            mtfb.setName(colHeader[i]);
            mtfb.setSecret(true);
            mtfb.setColumns(20);
            mtfb.setTextBinding(colHeader[i]);
            // Mandatory inputs are required
            if (mandatory)
              mtfb.setRequired("yes");

            mtfb.setShortDesc(colHeader[i]);
            mtfb.setPrompt(colHeader[i]);
            tb.addIndexedChild(mtfb);
          }
          else
          {
            mtfb = new MessageTextInputBean();
            mtfb.setName(colHeader[i]);
            mtfb.setColumns(20);
            mtfb.setTextBinding(colHeader[i]);
            // Mandatory inputs are required
            if (mandatory)
              mtfb.setRequired("yes");

            mtfb.setShortDesc(colHeader[i]);
            mtfb.setPrompt(colHeader[i]);
            tb.addIndexedChild(mtfb);
          }
        }

        FormValueBean booleanBean = new FormValueBean("key");
        // Posts each row's rowKey back with the form under the name "key".
        booleanBean.setValueBinding("rowKey");
        tb.addIndexedChild(booleanBean);

        //Add the add row button in the footer
        String action = HelperUtils.getValueFromResourceBundle(bc,ADD_ROW);
        tb.setColumnFooter(new AddTableRowBean(action));

        // Must set this for form values go back when form posted
        // Valuable for form submission
        tb.setFormSubmitted(true);

        DictionaryData tableFormat = new DictionaryData();
        tableFormat.put("tableBanding"   , "rowBanding");
        tb.setTableFormat(tableFormat);

        ListDataObjectList tableData = new ListDataObjectList();

        //get the already configured data for the table.
        ArrayList configuredInputs =null;
        try
        {
          configuredInputs = (ArrayList)test.getConfiguredInputs();
        }
        //No configured inputs could be read
        catch(DiagnosticsException de)
        {
         configuredInputs = new ArrayList();
        }

        for(int i = 0; i < configuredInputs.size(); i++)
        {
          Hashtable table_row = (Hashtable)configuredInputs.get(i);
          for(int j = 0;j < colHeader.length; j++)
          {
            DynamicInput di = new DynamicInput(appShortName,groupName,programName,colHeader[j]);
            if(di.hasLov())
            {

                // rowNum=i travels with the LOV request, and the chosen value is later written
                // back to row i through the rowNum returned to updateLov.
                String url = createLovUrl(bc, p, i) + "?rowNum=" + String.valueOf(i);
                table_row.put((colHeader[j]+"url"),url);
            }
          }
          //generate row key based on data of a row. pick it from OAMHandler class.
          //And place it in dictionary data( which is of the form hashtable )

          Hashtable<String,Object> table_row1 = HelperUtils.convertDateAndNumberToString(bc, table_row, dateInputs, numberInputs);
          table_row1.put("rowKey", OAMHandler.toStringForRowKey(bc, new ArrayMap(table_row1)));
         //Add the temp row to the list
          tableData.addItem(new DictionaryData(table_row1));
        }
     tb.setTableData(tableData);
     if(tableData.getLength()<=0)
     tb.setAlternateText((String)data.get("alternateDesc"));
     //put this table in the session.
     hiddenData.put("tableData",tb);

      }
        //if this test could not be loaded, an error message is placed in the javanode instead of the table.
      catch(Exception de)
     {
       StyledTextBean text = new StyledTextBean("OraErrorText");
       text.setText(HelperUtils.getValueFromResourceBundle(bc,NO_INPUT_ERR_MSG));
       hiddenData.put("tableData",text);
       return new DictionaryData(JAVANODE, text);
     }
    }
  else if(tb.getTableData().getLength()<=0)
   tb.setAlternateText((String)data.get("alternateDesc"));
    return new DictionaryData(JAVANODE, tb);
  }


  private static String createLovUrl(BajaContext bc, Page p, int rowIdx)
  {
    String url = null;

    Hashtable data = getDisplayData(bc);
    String key = (String) data.get(SELECTED_DATA_KEY);
    // The LOV data key is created once per display data and shared by every row's URL; updateLov
    // reads the same key back.
    if (key == null)
    {
      key = TestInputLovHandler.getDataKey(bc, p);
      data.put(SELECTED_DATA_KEY,key );
    }

    url= TestInputLovHandler.getLovURL(bc,p, key,/*useMarker*/false);
    return url;
  }

  private static void makeLovInfoInHiddenData(Hashtable hiddenData, String lovClass, int rowNumber, String lovInput)
  {
    Vector lovInfo = (Vector)hiddenData.get(LOVINFO);
    if (lovInfo == null)
    {
      lovInfo = new Vector();
    }
    // Entry format is "class:index:input", for example "cls:2:Region". getScript splits at the
    // first two colons, so the class name must not contain a colon, while the input name may.
    lovInfo.addElement(lovClass + ":" + String.valueOf(rowNumber) + ":" + lovInput);
    hiddenData.put(LOVINFO, lovInfo);
  }

  //Escapes a value for use inside a quoted javascript string
  private static String escapeJs(String value)
  {
    // A null input returns null, which string concatenation in getScript writes as the text null.
    if (value == null)
      return null;
    StringBuffer out = new StringBuffer();
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      if (c == '\\' || c == '\'' || c == '"')
        out.append('\\').append(c);
      else if (c == '<')
        out.append("\\x3C");
      else if (c == '\n')
        out.append("\\n");
      else if (c == '\r')
        out.append("\\r");
      else
        out.append(c);
    }
    return out.toString();
  }

  /**
   * Generates the script required for the on_init callbacks of the lovs,
   * which pass the values of the table columns as url parameters
   */
  public static BaseMutableUINode getScript(BajaContext bc)
  {
      Hashtable data = getDisplayData(bc);
      Hashtable hiddenData = getHiddenData(bc);
      String appShortName = (String) data.get("appShortName");
      String groupName = (String) data.get("groupName");
      String programName = (String) data.get("programName");

      Vector lovInfo = (Vector)hiddenData.get(LOVINFO);

      ScriptBean sb= null;
      if( lovInfo == null)
        sb = new ScriptBean();
      else
      {


        StringBuffer sbLov = new StringBuffer();
        for(int i = 0; i < lovInfo.size(); i++)
        {
            String info = (String)lovInfo.get(i);
            int firstColonIdx = info.indexOf(":");
            int nextColonIndex = info.indexOf(":", firstColonIdx+1);
            int rowNumberOfLov = Integer.parseInt(info.substring(firstColonIdx+1, nextColonIndex));
            String lovInput = info.substring(nextColonIndex+1);
            String lovClass = info.substring(0, firstColonIdx);
            String[] columnHeaders = (String[])hiddenData.get("columnHeader");


            sbLov.append("function initCallBack"+rowNumberOfLov+"(params,preEncodedParams){\n");
            sbLov.append("\n var rownum = params['rowNum'] ;");
            // The id passed to TableProxy must match TABLE_NAME, which is set as the table ID in
            // getNode.
            sbLov.append("\n var proxy = new TableProxy('viewTestInputsTable');\n");
                                // pass the value of every input of the row to this lov
            for (int ki = 0; ki < columnHeaders.length; ki++)
                {
                                // Subtracting 0 turns the rowNum string parameter into a number in
                                // JavaScript.
                                sbLov.append("\n params['otherInput_" + columnHeaders[ki] + "']=proxy.getFormElement('" +
                                    columnHeaders[ki] + "', rownum-0).value;");
                }
                sbLov.append("\n params['init']='true';\n params['lovName']='testInputLov';\n params['lovInputName']='testInputLov';") ;
                sbLov.append("\n params['lovClassName'] = '" + lovClass + "';");
                sbLov.append("\n params['source']='" + lovInput +"';");
                sbLov.append("\tparams[\"appShortName\"]=\"" + escapeJs(appShortName) +"\";\n");
                sbLov.append("\tparams[\"groupName\"]=\"" + escapeJs(groupName) +"\";\n");
                sbLov.append("\tparams[\"programName\"]=\"" + escapeJs(programName) +"\";\n");
                sbLov.append("\treturn true;}");
        }
        sb = new ScriptBean () ;
        sb.setText (sbLov.toString ()); //for lov
      }
      return sb;
  }

    /**
   * PageEvent Callback that puts the value selected in a lov into its table row.
   */
  public static  EventResult updateLov(BajaContext bc, Page p, PageEvent e)
  {
    EventResult er = null;

    try {
    String source = e.getParameter("source");
    Hashtable data = getDisplayData(bc);
        Hashtable hiddenData = getHiddenData(bc);
        String key = (String) data.get(SELECTED_DATA_KEY);

    Logger.println(key, 3);
        // call TestInputsLovHandler with key as parameter to get the selectedIndex
        // and row num.
        ArrayMap out_vals =
            TestInputLovHandler.getSingleSelectedData (bc, p, key) ;

    String selectedIndex = out_vals.get("selectedIndex").toString();
    int rowNum = Integer.parseInt((String)out_vals.get("rowNum")) ;
    TableBean tb = (TableBean) hiddenData.get("tableData");
    ListDataObjectList tableData = (ListDataObjectList)tb.getTableData();
    // rowNum comes from the LOV result and indexes the cached table, which must still hold the
    // same rows as when the URL was built.
    DictionaryData row = (DictionaryData)tableData.getItem(rowNum);
        // Now update the javanode and store was it was earlier.
        row.put(source, (String)out_vals.get("Column"+selectedIndex));
        SingleSelectionBean selectionBean = (SingleSelectionBean) tb.getTableSelection();
        selectionBean.setSelectedIndex(rowNum);
        String[] columnHeaders = (String[])hiddenData.get("columnHeader");

       //keep the other submitted values of the row
        for (int i = 0; i < columnHeaders.length; i++)
      {
      // The other columns of this row take their posted values so unsaved edits survive. The LOV
      // column is skipped so the chosen value is kept. Other rows are not copied.
      if(!source.equals(columnHeaders[i]) )
      {
             String value = e.getParameter(TABLE_NAME+":"+columnHeaders[i]+":"+rowNum);
            row.put(columnHeaders[i], value);
      }
      }

        er = new EventResult(p);
    } catch(Exception ex)
    {
      Logger.println(ex, 3);
      Logger.print_stack_trace(ex) ;
      er = createErrorPage(bc, ex.getMessage());
    }

    return er ;
  }

  /*
   * Validates the text typed into a lov input, showing the lov window if it does not match
   */

 public static EventResult validateLov(BajaContext bc, Page p, PageEvent e)
 {
    // suspend the page at this point of time
    p.setProperty("inaccessible", "true") ;

    String searchStr = e.getParameter("searchText") ;
    Hashtable data = getDisplayData(bc);
        Hashtable hiddenData = getHiddenData(bc);

        LovInputBean lib = (LovInputBean)data.get(e.getParameter("source"));
        EventResult er = new EventResult(p);
        String destination = PageUtil.getDecodedPageProperty (bc, p, "target") ;
        ArrayMap out_vals = null ;
    try {
    if (!JavaUtil.isNullOrEmpty(searchStr))
          out_vals = TestInputLovHandler.validateSingleInput( bc, destination, searchStr) ;
    }
    catch (Exception ex)
    {
       Logger.println(ex.getMessage(),3);
     }
    finally
    {
      // An empty search text or a failed validation leaves out_vals null, and the LOV window is
      // shown instead.
      if (out_vals == null)
            {
          // if not success, return a lov dialog
          lib.setShowWindow(true);
            }
            else
            {
              //If validation succeeded, then set the success column of the lov, i.e ColumnN in the text box
              String selectedIndex = out_vals.get("selectedIndex").toString();
              lib.setText((String)out_vals.get("Column"+selectedIndex));
            }
    }

    return er ;
  }
  /**
   * This method should be called in each getData() performs some basic cleanup for a getData call
   * to take place.
   */
  public static void cleanup(BajaContext bc)
  {
      Hashtable ht = getDisplayData(bc);

      ht.put("hasMessage",Boolean.FALSE);
      ht.put("type","");
      ht.put("message","");
  }



  /**
   * The message stays in display data until the cleanup at the end of the next getData.
   */
  public static void setMessage(BajaContext bc, String message, String type)
  {
      Hashtable ht = getDisplayData(bc);

      ht.put("hasMessage",Boolean.TRUE);
      ht.put("type",type);
      ht.put("message",message);
  }

  /*
   * Removes the page data from the session so it is built again on the next request
   */
  public static void reset(BajaContext bc)
  {
    // Both maps are removed, so the next getDisplayData rebuilds them and getNode rebuilds the
    // table.
    removeSessionObject(bc,DISPLAY_DATA);
    removeSessionObject(bc,HIDDEN_DATA);
  }

    //    --------------------------------------------------------------
  //  -----                  H A N D L E    P   A   G   E   E   V   E   N   T   S                 -----
  //    --------------------------------------------------------------
   /**
   * PageEvent Callback that handles the add row button.
   */
  public static  EventResult addNewRow(BajaContext bc,Page p, PageEvent e) throws Throwable
  {
    Hashtable hiddenData = getHiddenData(bc);

    TableBean tb = (TableBean) hiddenData.get("tableData");
    ////////////////////////////////////////////////////////////
    // Copy the submitted values into the table data
    ListDataObjectList tableData = (ListDataObjectList)tb.getTableData();
    int newlyAddedRowIndex = tableData.getLength();
    Hashtable newRow = null;
    String[] columnHeaders = (String[])hiddenData.get("columnHeader");
    //Iterate through each row
    for(int j=0; j < tableData.getLength(); j++)
    {
      DictionaryData row = (DictionaryData)tableData.getItem(j);
      // Iterate through each column
      for(int i = 0; i < columnHeaders.length; i++)
      {
          String value = e.getParameter(TABLE_NAME+":"+columnHeaders[i]+":"+j);

          row.put(columnHeaders[i], value);
      }
    }

    //check for LOV inputs
    Test testToRun = (Test)hiddenData.get(TEST_TO_RUN);
    ArrayList values = testToRun.getInputs();
    QATestInput qti  = null;
    TestInfo ti = testToRun.getTestInfo();

    //converting the date as per the logged in application user's java nls_date_format
    int appsUserId = OAMHandler.getAppsUserID(bc, getAppsName(bc));
    String javaDateFormat = HelperUtils.getJavaDateFormat(bc, appsUserId);

    // This is the index the new row will have, which is also used in its LOV URLs.
    int i = newlyAddedRowIndex;

      newRow = new Hashtable();
    for (int j=0; j < columnHeaders.length; j++)
        {
            qti = (QATestInput)values.get(j);
            String newVal = "";
            if( (qti.getDataType()).equalsIgnoreCase("date"))
            {
              // A data type of "date" is taken to mean the input is a DateInput, and "number" to
              // mean a NumberInput.
              DateInput dateInput = (DateInput) values.get(j);
              Date newValDate = dateInput.getDefaultDateValue();
              if (newValDate != null)
            {
               newVal = HelperUtils.convertDateToString(bc, newValDate);
           }
            }
            else if( (qti.getDataType()).equalsIgnoreCase("number"))
        {
              NumberInput numInput = (NumberInput) values.get(j);
              Number newValNum = numInput.getDefaultNumberValue();
              if (newValNum != null){
            newVal = HelperUtils.convertNumberToString(bc, newValNum);
          }
            }
            else
            {
               newVal = qti.getDefaultValue();
           // A missing default becomes an empty string so every column of the new row holds a
           // string.
           newVal = (null == newVal)? "" : newVal;
            }

        //Should put the above in the row.
        newRow.put(columnHeaders[j], newVal);
        //check for lov inputs
        DynamicInput di = new DynamicInput(ti.getAppShortName(),ti.getGroupName(),ti.getExecutableName(),columnHeaders[j]);

        if(di.hasLov())
        {
            String url = createLovUrl(bc, p, i) + "?rowNum=" + String.valueOf(i);
            newRow.put(columnHeaders[j]+"url",url);
        }
      }
      //put this new row in to table data
      newRow.put("rowKey", OAMHandler.toStringForRowKey(bc, new ArrayMap(newRow)));
      tableData.addItem(new DictionaryData(newRow));

      SingleSelectionBean selectionBean = (SingleSelectionBean) tb.getTableSelection();
      // The new row is selected so it is highlighted after the render.
      selectionBean.setSelectedIndex(newlyAddedRowIndex);

    return new EventResult(p) ;
  }

  /**
   * PageEvent callback that handles deleteSelectRow button
   */
   public static EventResult deleteSelectedRow(BajaContext bc,Page p, PageEvent e) throws Throwable
   {
    Hashtable hiddenData = getHiddenData(bc);
    Hashtable data = getDisplayData(bc);

    // Copy the submitted values into the table data
    TableBean tb = (TableBean) hiddenData.get("tableData");
    ListDataObjectList tableData = (ListDataObjectList)tb.getTableData();
    //number of columns.
    String[] columnHeaders = (String[])hiddenData.get("columnHeader");
    //Iterate through each row
    for(int j = 0; j < tableData.getLength(); j++)
    {
     DictionaryData row = (DictionaryData)tableData.getItem(j);

   // Iterate through each column
     for(int i = 0; i < columnHeaders.length; i++)
     {
         String value = e.getParameter(TABLE_NAME+":"+columnHeaders[i]+":"+j);
         row.put(columnHeaders[i], value);
     }
    }

    int rowNum = OAMHandler.getSELECTED_INDEX(bc, e, TABLE_NAME);

    // keep track of the deleted rows, which are deleted from the configured inputs on apply
    ArrayList deleteArray = (ArrayList) hiddenData.get(DELETED_ROWS);

    if(deleteArray == null)
        {
            deleteArray = new ArrayList();
            hiddenData.put(DELETED_ROWS, deleteArray);
        }

    // The index is recorded as it stands in the current table; apply deletes these from the stored
    // inputs.
    deleteArray.add(new Integer(rowNum));
    tableData.removeItem(rowNum); //removes the row which had the remove submit button
    SingleSelectionBean selectionBean = (SingleSelectionBean) tb.getTableSelection();
    // Selection moves to the first row because the removed row was the selected one.
    selectionBean.setSelectedIndex(0);
    tb.setTableData(tableData);

    //store the table back in hidden data
    hiddenData.put("tableData",tb);

      return (new EventResult(p));
   }


   //Adds the event and the selected index as page properties and goes to the update input page
   public static EventResult goToUpdateInputPage(BajaContext bc,Page p, PageEvent e) throws Throwable
   {
    Page nextPage = null;
    Hashtable data = getDisplayData(bc);
    Hashtable hiddenData = getHiddenData(bc);


    // The event name and selected index travel as page properties to the UPDATE_INPUT route.
    int rowNum = getSELECTED_INDEX(bc, e, TABLE_NAME);
    //add the event as a hidden parameter
    p.setProperty("event", e.getName());
        //add the "index" on current page as a hidden parameter as well
    p.setProperty("selectedIndex", String.valueOf(rowNum));
    nextPage = setNavRoute(bc,p,"UPDATE_INPUT",/*key*/null,p.getProperties());
    return (new EventResult(nextPage));

   }

  /**
   * PageEvent call back that returns to the tests page
   */
  public static EventResult goToViewTestsPage(BajaContext bc,Page p, PageEvent e) throws Throwable
  {
    //reset page handler data
    reset(bc);

    Page newPage = PageUtil.generateRedirectPage(bc,"oam/diagnostics/viewTests",p.getProperties());
    return (new EventResult(newPage));
  }

  /**
   * Page event call back for apply
   */
  public static EventResult apply(BajaContext bc,Page p, PageEvent e) throws Throwable
  {

    TableBean tb =null;
    EventResult er = null;
    try
    {
      Hashtable data = getDisplayData(bc);
      Hashtable hiddenData = getHiddenData(bc);

      String appShortName = (String) data.get("appShortName");
      String groupName = (String) data.get("groupName");
      String programName = (String) data.get("programName");

    //Load the configured inputs of the test
    Test testToRun = new Test(appShortName,groupName,programName,true);
    ArrayList prev_inputs = null;
    try
      {
        prev_inputs=(ArrayList)testToRun.getConfiguredInputs();
      }
    //No configured inputs could be read
    catch(DiagnosticsException de)
    {
      prev_inputs = new ArrayList();
    }
    //
    int numExist = prev_inputs.size();
    //first delete the rows that have been removed
    ArrayList deleted = (ArrayList) hiddenData.get(DELETED_ROWS);
    if(!JavaUtil.isNullOrEmpty(deleted))
    {
        Integer num=null;
        //Drop the rows that were added and removed again without being saved
        for(int k=deleted.size() - 1; k >= 0; k--)
        {
            num = (Integer)deleted.get(k);
            // Indices at or past the stored row count belong to rows added and then removed before
            // being saved, so they are dropped. For example, with 3 stored rows, indices 3 and 4
            // are dropped and only 0 to 2 are deleted. The loop runs backward so each removal
            // leaves the entries still to be visited in place.
            if(num.intValue() + 1  > numExist) //remember the indices begin from zero
                deleted.remove(k);
        }
        testToRun.deleteConfiguredInputs(deleted);
    }

    try
      {
       // Reread after the deletions so that row i of the table is compared with row i of what is
       // stored now.
       prev_inputs=(ArrayList)testToRun.getConfiguredInputs();
      }
    //No configured inputs could be read
    catch(DiagnosticsException de)
    {
      prev_inputs = new ArrayList();
    }
    String[] columnHeaders = (String[])hiddenData.get("columnHeader");

    tb = (TableBean) hiddenData.get("tableData");
    ListDataObjectList tableData = (ListDataObjectList)tb.getTableData();

    ArrayList dateInputs = (ArrayList)hiddenData.get(DATE_INPUTS);
    ArrayList numberInputs = (ArrayList)hiddenData.get(NUMBER_INPUTS);

    Hashtable newHash = null;

    //for each row in the table data
    for(int i=0; i < tableData.getLength(); i++)
    {
      newHash = new Hashtable();
      // collect the submitted value of each column
      for(int j=0; j < columnHeaders.length; j++)
      {
        String value = e.getParameter(TABLE_NAME+":"+columnHeaders[j]+":"+i);
        newHash.put(columnHeaders[j], value);
      }

      Hashtable<String, Object> newHashtable = HelperUtils.convertStringToDateOrNumber(bc, newHash, dateInputs, numberInputs);
      // Rows within the stored count are written only when their converted values differ from the
      // stored row. Rows beyond it are added as new configured inputs.
      if(i < prev_inputs.size() && prev_inputs.size() > 0  )
      {
        Hashtable table2 = (Hashtable)prev_inputs.get(i);
        if(!table2.equals(newHashtable))
        {
          //Then this is a row we've changed
          //masked secret values keep their stored value
          for(int j = 0; j < columnHeaders.length; j++)
          {
        // The value "******" posted for a changed row means the field was left masked, so the
        // stored value is kept instead of being overwritten by the asterisks.
        if( (newHashtable.get(columnHeaders[j])).toString().equals("******") )
            (newHashtable).put(columnHeaders[j],((table2.get(columnHeaders[j])).toString()));
          }
          testToRun.updateConfiguredInputs(newHashtable,i);
        }
      }
      else if(i >= prev_inputs.size() )
      {
        testToRun.addConfiguredInputs(newHashtable);
      }
    }

    // The success message is set on ViewTestsHandler because that page renders it after the
    // redirect.
    ViewTestsHandler.setMessage(bc,HelperUtils.getValueFromResourceBundle(bc,UPDATE_TEST_INPUTS_SUCCESS,new Object[] {programName}),"confirmation");
    Page newPage = PageUtil.generateRedirectPage(bc,"oam/diagnostics/viewTests",p.getProperties());
    er = (new EventResult(newPage));
    // Session data is cleared so the next visit rebuilds the table from the stored configuration.
    reset(bc);
  }
  catch (DiagnosticsException ex)
    {
      String msg = "";
      // At log level 0 the full stack trace is shown on the error page; otherwise only the
      // localized message is shown.
      if (Logger.getPolicy ().getCurrentLogLevel () == 0) {
        StringWriter s = new StringWriter ();
        ex.printStackTrace (new PrintWriter (s));
        msg = s.toString ();
      } else {
        msg = ex.getLocalizedMessage (bc);
      }
    ErrorPageHandler.setData (bc, msg, "0");

    Page newPage = PageUtil.generateRedirectPage (bc, "oam/diagnostics/errorPage", p.getProperties ()) ;
    er  = new EventResult(newPage);
  }
  catch(java.lang.Exception ex)
  {
    String msg = "";
    if (Logger.getPolicy ().getCurrentLogLevel () == 0) {
      StringWriter s = new StringWriter ();
      ex.printStackTrace (new PrintWriter (s));
       msg = s.toString ();
    } else {
       // Unexpected failures show a generic message unless the log level is 0.
       msg = HelperUtils.getValueFromResourceBundle(bc,"UNEXPECTED_ERROR");
    }
    ErrorPageHandler.setData (bc, msg, "0");

    Page newPage = PageUtil.generateRedirectPage (bc, "oam/diagnostics/errorPage", p.getProperties ()) ;
    er  = new EventResult(newPage);
  }
  return er;
  }

  private static void setErrorData(RenderingContext rc)
  {

  }

  /**
   * CallBack for groups Tab
   */
  public static EventResult launchGroupsSubTab(BajaContext bc,Page p, PageEvent e) throws Throwable
  {
    reset(bc);
    // Page properties are cleared so the groups page starts without this test's context.
    p.clearProperties();
    //Clear the Previous Page Property
    p.setProperty("PREV_PAGE","");
    Page newPage = PageUtil.generateRedirectPage(bc,"oam/diagnostics/viewGroups",p.getProperties());
    return (new EventResult(newPage));
  }

  /**
   * CallBack for Tests Tab
   */
  public static EventResult launchTestsSubTab(BajaContext bc,Page p, PageEvent e) throws Throwable
  {
    reset(bc);
    p.clearProperties();
    p.setProperty("PREV_PAGE","");
    Page newPage = PageUtil.generateRedirectPage(bc,"oam/diagnostics/viewTests",p.getProperties());
    return (new EventResult(newPage));
  }

  /**
   * CallBack for Apps Tab
   */
  public static EventResult launchAppsSubTab(BajaContext bc,Page p, PageEvent e) throws Throwable
  {
    reset(bc);

    // Unlike the groups and tests tabs, the page properties are passed on unchanged.
    Page newPage = PageUtil.generateRedirectPage(bc,"oam/diagnostics/viewRegisteredApps",p.getProperties());
    return (new EventResult(newPage));
  }
}
