/*
 * Backs the page that adds a test input set or updates an existing one. getData copies page
 * properties into session state, builds one input field per test input name plus the JavaScript
 * that feeds the LOV popups, and renders a clone of that state. Two session Hashtables hold the
 * state: display data for what the page shows, and hidden data for the row index, fetched row, LOV
 * registry and built table. getDisplayData creates both when the display entry is missing, and
 * reset removes both. apply saves the posted values through QAManagerFacade, while updateLov and
 * validateLov change the text of the field beans that getNode left in display data.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.diagnostics.ui.DynamicInput;
import oracle.apps.fnd.oam.diagnostics.util.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.AdminResult;
import oracle.apps.jtf.regress.qatool.QAManagerFacade;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.ScriptBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.LovInputBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Controller for the page that adds or updates a test input set.
 */
public class EditTestInputHandler extends OAMHandler
{
    public static final String RCS_ID="$Header: EditTestInputHandler.java 120.13 2008/02/01 12:41:26 devuser1 ship $";
    private static final String CLASS_NAME = "oam.diagnostics.handlers.EditTestInputHandler";
    /**
     * Session keys built from CLASS_NAME, so this handler's display and hidden Hashtables sit
     * under their own names in the session.
     */
    private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";
    private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";

    private static final String UIX_PAGE_NAME = "oam/diagnostics/editTestInput";
    private static final String JAVANODE = "javaNode";
    private static final String SCRIPT = "scriptNode";
    public static final String PAGE_KEY = "UPDATE_INPUT";
    /**
     * Hidden-data key for the ArrayMap of the row being edited, which getNode reads to prefill the
     * fields.
     */
    private static final String ROW_INFO = "rowInfo";
    private static String SELECTED_DATA_KEY = "SelectedDataKey";
    /**
     * Hidden-data key for the LOV registry Vector that makeLovInfoInHiddenData appends to and
     * getScript reads.
     */
    private static final String LOVINFO = "lovInformation";
    private static final String TESTINPUT_UPDATE_MESSAGE = "TESTINPUT_UPDATE_MESSAGE";
    /**
     * Resource bundle key for the message apply raises when any input is left empty.
     */
    private static String INPUT_VAL_NULL_ERROR = "INPUT_VAL_NULL_ERROR";

    /**
     * Runs on each render: setData refreshes session state from the page properties, the script is
     * rebuilt, and the clone is taken before cleanup so a message set by setMessage appears in
     * exactly this render.
     */
    public static DataObject getData(RenderingContext p_rc, String p1, String p2) throws Throwable
    {
        BajaContext context = BajaRenderingContext.getBajaContext(p_rc);

        setData(context, BajaRenderingContext.getPage(p_rc));
        Hashtable establishedData = getDisplayData(context);
        // getNode runs only while currentTable is absent, so text later set on the existing beans
        // is kept across renders until reset removes the session state after a save or cancel.
        if (null == (DataObject) establishedData.get("currentTable"))
            establishedData.put("currentTable", getNode(p_rc, p1, p2));
        BaseMutableUINode script = getScript(context);
        establishedData.put("scriptNode", script);

        DictionaryData dictData = new DictionaryData((Hashtable) establishedData.clone());

        // Clearing after the clone means the message is in the returned data but gone from session
        // state for the next render.
        cleanup(context);
        
        return dictData;
    }

    /**
     * Returns the stored input set at the hidden selectedIndex as an ArrayMap, adding a
     * "<name>hidden" entry for each confidential column. selectedIndex is parsed before the try,
     * so a missing or non-numeric index throws NumberFormatException to the caller; a failure
     * inside the try, such as an index past the end of the list, is only logged and an empty
     * ArrayMap is returned.
     */
    private static final ArrayMap makeArrayMap(BajaContext context)
    {
        ArrayMap fetchedRecord = new ArrayMap();
        
        // get data from hashtable
        Hashtable displayData = getDisplayData(context);
        Hashtable hiddenData = getHiddenData(context);
        String appName = (String) displayData.get("appShortName");
        String groupName = (String) displayData.get("groupName");
        String programName = (String) displayData.get("programName");
        String[] columnHeaders = (String[]) displayData.get("columnHeader");
        int selectedIndex = Integer.parseInt((String) hiddenData.get("selectedIndex"));
        /* Fetch the selected row and keep an extra copy of each
         * confidential value under its "hidden" key.
         */

        try
        {
            // Each element of the returned Vector is read as a Hashtable keyed by input name.
            Vector rowsList = QAManagerFacade.getDBInputValues(appName,groupName,programName);            
            Hashtable selectedRow = (Hashtable)rowsList.get(selectedIndex);
            
            for(int i=0;i<columnHeaders.length;i++)
            {
                DynamicInput input = new DynamicInput(appName,groupName,programName,columnHeaders[i]);
                // DynamicInput looks up the metadata of this one input name; only confidential
                // inputs get the extra entry, which getNode reads to fill secret fields.
                if(input.isConfidential())
                {
                    String s = (String)selectedRow.get(columnHeaders[i]);
                    selectedRow.put(columnHeaders[i]+"hidden",s);
                    selectedRow.put(columnHeaders[i],s);
                }
            }
            
            // The row is wrapped after the loop so the added hidden entries are included.
            fetchedRecord = new ArrayMap(selectedRow);
        }
        catch(Exception ex)
        {
            Logger.println(ex.getMessage(),3);
        }
        
        return fetchedRecord;
    }
    
    /*
     *  Method to place the selected row data of the table into memory.
     */
    private static void setData(BajaContext context, Page page)
    {
        Hashtable displayData = getDisplayData(context);
        Hashtable hiddenData = getHiddenData(context);

        displayData.put("appName", page.getProperty("appName"));
        String appShortName = page.getProperty("appShortName");
        displayData.put("appShortName", appShortName);
        String groupName = page.getProperty("groupName");
        displayData.put("groupName", groupName);
        displayData.put("testName", page.getProperty("testName"));
        String programName = page.getProperty("programName");
        displayData.put("programName", programName);        
                
        String[] columnHeaders = null;
        try 
        {        
            // If this lookup fails the error is logged and columnHeader is stored as null; getNode
            // then only logs the resulting exception, while apply sends the request to the error
            // page.
            columnHeaders = QAManagerFacade.getInputNamesForTest(appShortName, groupName, programName);
        }
        catch(Exception e)
        {
            Logger.println(e.getMessage(),3);
        }
        displayData.put("columnHeader", columnHeaders);
        String event = page.getProperty("event");
        displayData.put("event",event);
        hiddenData.put("selectedIndex", page.getProperty("selectedIndex"));

        // event must be non-null here. Only the update event fetches the existing row, and it does
        // so on every render. Title key example: event "addRows" gives "UPDATE_INPUT_ADDROWS", and
        // "goToUpdateInputPage" gives "UPDATE_INPUT_GOTOUPDATEINPUTPAGE".
        if(event.equals("goToUpdateInputPage"))
        {
            hiddenData.put(ROW_INFO, makeArrayMap(context));
            displayData.put("pageTitle",HelperUtils.getValueFromResourceBundle(context,PAGE_KEY+"_"+event.toUpperCase()));
        } 
        else
        {            
            displayData.put("pageTitle",HelperUtils.getValueFromResourceBundle(context,PAGE_KEY+"_"+event.toUpperCase()));
        }
            
    }

    /**
     * Starts fresh session state: hidden data is replaced first, then display data gets a cleared
     * message and the URLs of the select-test, view-reports and registered-applications pages.
     */
    private static Hashtable initDisplayData(BajaContext context)
    {
        initHiddenData(context);
        getHiddenData(context);
        Hashtable establishedData = new Hashtable();

        establishedData.put("hasMessage", Boolean.FALSE);
        establishedData.put("type", "");
        establishedData.put("message", "");

        String selectLink = PageUtil.generatePageURL(context,
                                                     "oam/diagnostics/selectTest",
                                                     null);
        String viewLink = PageUtil.generatePageURL(context,
                                                   "oam/diagnostics/viewReports",
                                                   null);
        String configurationLink = PageUtil.generatePageURL(context,
                                                            "oam/diagnostics/viewRegisteredApps",
                                                            null);
        establishedData.put("selectLink", selectLink);
        establishedData.put("viewLink", viewLink);
        establishedData.put("configurationLink", configurationLink);

        // Stored before returning, so later getDisplayData calls in the same session return this
        // Hashtable instead of building another.
        setSessionObject(context, DISPLAY_DATA, establishedData);

        return establishedData;
    }

    private static void initHiddenData(BajaContext context)
    {
        setSessionObject(context, HIDDEN_DATA, new Hashtable());
    }

    private static Hashtable getHiddenData(BajaContext context)
    {
        return (Hashtable) getSessionObject(context, HIDDEN_DATA);
    }

    /**
     * Callers fetch display data before hidden data, and rely on this: the first call after reset
     * or in a new session also creates hidden data through initDisplayData.
     */
    private static Hashtable getDisplayData(BajaContext context)
    {
        Hashtable establishedData = (Hashtable) getSessionObject(context,
                                                                 DISPLAY_DATA);
        if (establishedData == null)
            establishedData = initDisplayData(context);

        return establishedData;
    }

    /**
     * Builds a two-cell spacer row of height 10 that getNode places after each field row, matching
     * the label cell and input cell of those rows.
     */
    private static RowLayoutBean makeSpace()
    {
        RowLayoutBean row = new RowLayoutBean();
        CellFormatBean cft = new CellFormatBean();
        SpacerBean spcBean = new SpacerBean();
        spcBean.setHeight(10);
        cft.addIndexedChild(spcBean);
        row.addIndexedChild(cft);
        cft = new CellFormatBean();
        row.addIndexedChild(cft);
        return row;
    }

    /*
     * Create the Lov Url
     */

    private static String createLovUrl(BajaContext context, Page page)
    {
        String url = null;
        Hashtable establishedData = getDisplayData(context);
        String targetKey = (String)establishedData.get(SELECTED_DATA_KEY); 
        if(targetKey == null)
        {
            targetKey = TestInputLovHandler.getDataKey(context,page);
            establishedData.put(SELECTED_DATA_KEY,targetKey);
        }    
        url = TestInputLovHandler.getLovURL(context, page, targetKey, false);
        return url;
    }

    // Stores entries of the form "lovClassName:index:columnName".
    private static void makeLovInfoInHiddenData(Hashtable hiddenData,
                                                String lovClassName, int i,
                                                String columnName)
    {
        // Entries are appended in field order; the index ties each entry to the initCallBack<i>
        // name set on that field's LovInputBean, so getScript can emit a function with the
        // matching name.
        Vector lovInfo = (Vector) hiddenData.get(LOVINFO);
        if (lovInfo == null)
        {
            lovInfo = new Vector();
        }
        lovInfo.addElement(lovClassName + ":" + String.valueOf(i) + ":" +
                           columnName);
        // Putting the Vector back matters the first time, when it was created here and was not yet
        // in hidden data.
        hiddenData.put(LOVINFO, lovInfo);
    }

    /**
     * Builds a table with one two-cell row per input name: a right-aligned label cell with an
     * asterisk and the name, and an input cell holding a LovInputBean when DynamicInput reports an
     * LOV or a TextInputBean otherwise, either one secret for confidential inputs. Each bean is
     * also stored in display data under its input name. If anything throws, the rows built so far
     * are kept and returned.
     */
    private static DataObject getNode(RenderingContext p_rc, String p1, String p2)
    {
        // collect data to build subordinate pages when told to
        BajaContext context = BajaRenderingContext.getBajaContext(p_rc);
        Page page = BajaRenderingContext.getPage(p_rc);
        Hashtable displayData = getDisplayData(context);
        Hashtable hiddenData = getHiddenData(context);
        ArrayMap rowInfo = (ArrayMap) hiddenData.get(ROW_INFO);
        String event = (String)displayData.get("event");
        String[] columnHeaders = (String[])displayData.get("columnHeader");
        String appShortName = (String)displayData.get("appShortName");
        String groupName = (String)displayData.get("groupName");
        String programName = (String)displayData.get("programName");
        RowLayoutBean aRow = null;
        TableLayoutBean table = new TableLayoutBean();
        CellFormatBean cell = null;
        DynamicInput input = null;
        LovInputBean lovBean = null;
        TextInputBean textBean = null;
        StyledTextBean stb = null;
        SpacerBean spcBean = null;
        try
        {
            for (int i = 0; i < columnHeaders.length; i++)
            {
                aRow = new RowLayoutBean();
                cell = new CellFormatBean();
                spcBean = new SpacerBean();
                cell.setHAlign("right");
                cell.setVAlign("top");
                spcBean.setWidth(20);
                cell.addIndexedChild(spcBean);

                stb = new StyledTextBean();
                stb.setStyleClass("OraTipText");
                stb.setText("*");
                cell.addIndexedChild(stb);

                spcBean = new SpacerBean();
                spcBean.setWidth("5");
                cell.addIndexedChild(spcBean);

                stb = new StyledTextBean();
                stb.setStyleClass("OraInstructionText");
                stb.setText(columnHeaders[i]);
                cell.addIndexedChild(stb);
                aRow.addIndexedChild(cell);

                cell = new CellFormatBean();
                cell.setHAlign("left");
                cell.setVAlign("bottom");
                spcBean.setWidth(10);
                cell.addIndexedChild(spcBean);

                input = new DynamicInput(appShortName, groupName, programName,
                                         columnHeaders[i]);

                if (input.hasLov())
                {
                    lovBean = new LovInputBean();
                    lovBean.setName(columnHeaders[i]);
                    lovBean.setShowWindow(false);

                    lovBean.setDestination(createLovUrl(context, page));
                    lovBean.setOnLovInit("initCallBack" + i);
                    lovBean.setSecret(input.isConfidential());
                    lovBean.setValidateBlanks(true);
                    // In add mode every field starts empty and rowInfo, which setData fills only
                    // for the update event, is not read; otherwise confidential fields take the
                    // "<name>hidden" copy made by makeArrayMap.
                    if(event.equals("addRows"))
                      lovBean.setText("");
                    else
                      lovBean.setText(input.isConfidential()?(String)rowInfo.get(columnHeaders[i]+"hidden"):(String)rowInfo.get(columnHeaders[i]));
                    // Stored so updateLov and validateLov can find this bean from the posted
                    // source name.
                    displayData.put(columnHeaders[i], lovBean);
                    makeLovInfoInHiddenData(hiddenData, input.getLovClassName(),
                                            i, columnHeaders[i]);
                    cell.addIndexedChild(lovBean);
                }
                else
                {
                    textBean = new TextInputBean();
                    textBean.setName(columnHeaders[i]);
                    textBean.setSecret(input.isConfidential());
                    if(event.equals("addRows"))
                      textBean.setText("");
                    else
                      textBean.setText(input.isConfidential()?(String)rowInfo.get(columnHeaders[i]+"hidden"):(String)rowInfo.get(columnHeaders[i]));
                    displayData.put(columnHeaders[i], textBean);
                    cell.addIndexedChild(textBean);
                }
                aRow.addIndexedChild(cell);
                table.addIndexedChild(aRow);
                table.addIndexedChild(makeSpace());
                hiddenData.put("tableData",table);
            }
        }
        catch (Exception ex)
        {
            Logger.println(ex.getMessage(),3);
        }
        // Stored again after the loop so hidden data holds the table even when the loop ends early
        // or there are no input names.
        hiddenData.put("tableData",table);
        // The renderer reads the table under the javaNode key.
        return new DictionaryData(JAVANODE, table);
    }

    /**
     * Turns each LOV registry entry into a JavaScript function initCallBack<index>(params) that
     * copies the current value of every input into params as otherInput_<name>, adds the LOV
     * class, source field, application, group and program, and returns true. With no LOV fields an
     * empty ScriptBean is returned.
     */
    public static BaseMutableUINode getScript(BajaContext context)
    {
        Hashtable establishedData = getDisplayData(context);
        Hashtable hiddenData = getHiddenData(context);

        String appShortName = (String) establishedData.get("appShortName");
        String groupName = (String) establishedData.get("groupName");
        String programName = (String) establishedData.get("programName");

        Vector lovInfo = (Vector) hiddenData.get(LOVINFO);
        BaseMutableUINode bn = null;

        if (lovInfo == null)
        {
            bn = new ScriptBean();
        }
        else
        {
            StringBuffer scriptText = new StringBuffer();
            for (int i = 0; i < lovInfo.size(); i++)
            {
                String lovInfoStr = (String) lovInfo.get(i);
                // Example: entry "MyLov:2:Region" gives lovClassName "MyLov", index 2 and source
                // "Region", producing function initCallBack2.
                int lovClassColon = lovInfoStr.indexOf(":");
                int index =
                    Integer.parseInt(lovInfoStr.substring(lovClassColon + 1,
                                                          lovInfoStr.indexOf(":",
                                                                             lovClassColon +
                                                                             1)));
                String source =
                    lovInfoStr.substring(lovInfoStr.indexOf(":", lovClassColon + 1) +
                                         1);
                String lovClassName = lovInfoStr.substring(0, lovClassColon);
                String[] allInputHeader =
                    (String[]) establishedData.get("columnHeader");
                scriptText.append("function initCallBack" + index +
                                  "(params){\n");
                scriptText.append("\tinputs=document.getElementsByTagName(\"input\");\n");

                // Input j is taken by position from document.getElementsByTagName("input"), so
                // this relies on the page's input elements coming in the same order as the column
                // headers.
                for (int j = 0; j < allInputHeader.length; j++)
                {
                    scriptText.append("\tparams[\"otherInput_" +
                                      escapeScriptString(allInputHeader[j]) + "\"]=inputs[" + j +
                                      "].value;\n");
                }
                scriptText.append("\tparams[\"init\"]=\"true\";\n\tparams[\"lovName\"]=\"testInputLov\";\n\tparams[\"lovInputName\"]=\"testInputLov\";\n");
                // Every value placed inside a script string literal passes through
                // escapeScriptString, so quotes, backslashes and markup characters in names are
                // emitted as escapes rather than ending the literal or the script element.
                scriptText.append("\tparams[\"lovClassName\"] = \"" +
                                  escapeScriptString(lovClassName) + "\";\n");
                scriptText.append("\tparams[\"source\"]=\"" + escapeScriptString(source) + "\";\n");
                scriptText.append("\tparams[\"appShortName\"]=\"" + escapeScriptString(appShortName) +
                                  "\";\n");
                scriptText.append("\tparams[\"groupName\"]=\"" + escapeScriptString(groupName) +
                                  "\";\n");
                scriptText.append("\tparams[\"programName\"]=\"" + escapeScriptString(programName) +
                                  "\";\n");
                scriptText.append("\treturn true;}");
            }
            bn = new ScriptBean();
            ((ScriptBean) bn).setText(scriptText.toString());
        }

        return bn;
    }

    /**
     * Replaces control characters, both quote marks, backslash, <, >, & and the two Unicode line
     * and paragraph separators with a backslash-u escape of four hex digits, copying other
     * characters unchanged. Example: a double quote is 0x22, Integer.toHexString gives "22", and
     * padding yields digits 0022; '<' gives 003c. A null value becomes the text "null" through
     * String.valueOf.
     */
    private static String escapeScriptString(String value)
    {
        String s = String.valueOf(value);
        StringBuffer out = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' ||
                c == '>' || c == '&' || c == '\u2028' || c == '\u2029')
            {
                String hex = Integer.toHexString(c);
                out.append("\\u");
                // Pads to four digits; every matched character is below 0x10000, so toHexString
                // never returns more than four.
                for (int k = hex.length(); k < 4; k++)
                    out.append('0');
                out.append(hex);
            }
            else
            {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Clears only the message fields; the rest of display data stays for the next render.
     */
    public static void cleanup(BajaContext context)
    {
        Hashtable establishedData = getDisplayData(context);
        establishedData.put("hasMessage", Boolean.FALSE);
        establishedData.put("type", "");
        establishedData.put("message", "");
    }

    /**
     * The next getData shows this message once before cleanup clears it; apply uses type "error".
     */
    public static void setMessage(BajaContext context, String message,
                                  String type)
    {
        Hashtable establishedData = getDisplayData(context);
        establishedData.put("hasMessage", Boolean.TRUE);
        establishedData.put("type", type);
        establishedData.put("message", message);
    }

    /**
     * The next getDisplayData then starts over through initDisplayData, which also drops the
     * cached currentTable, row, LOV registry and shared data key.
     */
    public static void reset(BajaContext context)
    {
        removeSessionObject(context, DISPLAY_DATA);
        removeSessionObject(context, HIDDEN_DATA);
    }

    /**
     * Reads each input name's posted value; the first empty one aborts with the localized
     * INPUT_VAL_NULL_ERROR text. The values go to updateArgSet at the stored selectedIndex when
     * the page was opened with goToUpdateInputPage, and to addArgSet otherwise.
     */
    public static EventResult apply(BajaContext context, Page page,
                                    PageEvent event) throws Throwable
    {
        EventResult result = null;
        Page p = null;
        Hashtable displayData = getDisplayData(context);
        Hashtable hiddenData = getHiddenData(context);
        String appShortName = (String) displayData.get("appShortName");
        String groupName = (String) displayData.get("groupName");
        String programName = (String) displayData.get("programName");
        String[] columnHeaders = (String[]) displayData.get("columnHeader");
        String selectedIndex = (String) hiddenData.get("selectedIndex");
        String event1 = (String)displayData.get("event");
        String parameter = "";
        Hashtable values = new Hashtable();
        AdminResult qaresult = null;
        try
        {
            for (int i = 0; i < columnHeaders.length; i++)
            {
                parameter = event.getParameter(columnHeaders[i]);
                if (!JavaUtil.isNullOrEmpty(parameter))
                    values.put(columnHeaders[i], parameter);
                else
                {
                    parameter = HelperUtils.getValueFromResourceBundle(context,INPUT_VAL_NULL_ERROR);
                    throw new DiagnosticsException(parameter);
                }
            }

            if(event1.equals("goToUpdateInputPage"))
              qaresult = QAManagerFacade.updateArgSet(appShortName, groupName, programName, values, Integer.parseInt(selectedIndex));
            else
              qaresult = QAManagerFacade.addArgSet(appShortName, groupName, programName, values);

            // A failed AdminResult takes the same path as an empty value: its errStr is stored as
            // the message and the browser is redirected to this page with its properties, keeping
            // session state and the field table.
            if (!qaresult.success)
                throw new DiagnosticsException(qaresult.errStr);
            else
            {
                // Session state is dropped only after a successful save, just before redirecting
                // to the test input list.
                reset(context);               
                p = PageUtil.generateRedirectPage(context, "oam/diagnostics/viewTestInputs",page.getProperties());
                result = new EventResult(p);
            }
        }
        catch (DiagnosticsException e)
        {
            setMessage(context, e.getMessage(), "error");
            p = PageUtil.generateRedirectPage(context, page.getName(),page.getProperties());
            result = new EventResult(p);
        }
        catch (Exception e)
        {
            // Any other exception, such as a null columnHeader or a non-numeric selectedIndex,
            // goes to the error page instead of back to this form.
            result = createErrorPage(context, e.getMessage());
        }
        return result;
    }

    /**
     * Discards the session state without saving and redirects to the test input list with the same
     * page properties.
     */
    public static EventResult cancel(BajaContext context, Page page,
                                     PageEvent event) throws Throwable
    {
        reset(context);
        Page p = PageUtil.generateRedirectPage(context, "oam/diagnostics/viewTestInputs",page.getProperties());
        return new EventResult(p);
    }

    /**
     * Handles the return from the LOV window: the source parameter names the LOV field, the shared
     * data key fetches the chosen row, and its selectedIndex picks the column, e.g. selectedIndex
     * 1 reads "Column1" into the field. Every other field is reset to its posted value or to
     * empty, so text typed elsewhere survives the round trip; the same page is returned.
     */
    public static EventResult updateLov(BajaContext context, Page page,
                                        PageEvent event)
    {
        EventResult result = null;
        try
        {
            String source = event.getParameter("source");
            Hashtable establishedData = getDisplayData(context);
            getHiddenData(context);
            LovInputBean lovBean =
                (LovInputBean) establishedData.get(source);
            String targetKey = (String) establishedData.get(SELECTED_DATA_KEY);
            Logger.println(targetKey, 3);
            ArrayMap dataArrayMap =
                TestInputLovHandler.getSingleSelectedData(context, page,
                                                          targetKey);
            String targetIndex = dataArrayMap.get("selectedIndex").toString();
            lovBean.setText((String) dataArrayMap.get("Column" + targetIndex));
            lovBean.setShowWindow(false);
            String[] allInputHeaders =
                (String[]) establishedData.get("columnHeader");
            for (int i = 0; i < allInputHeaders.length; i++)
            {
                String columnName = allInputHeaders[i];
                if (!columnName.equals(source))
                {
                    String tmp =
                        event.getParameter(allInputHeaders[i]);
                    TextInputBean textBean =
                        (TextInputBean) establishedData.get(columnName);
                    if (!JavaUtil.isNullOrEmpty(tmp))
                    {
                        textBean.setText(tmp);
                    }
                    else
                    {
                        textBean.setText("");
                    }
                }
            }
            result = new EventResult(page);
        }
        catch (Exception ex)
        {
            Logger.println(ex, 3);
            Logger.print_stack_trace(ex);
            result = createErrorPage(context, ex.getMessage());
        }
        return result;
    }

    /**
     * Checks text typed straight into an LOV field: the decoded target property gives the data key
     * and a non-empty search text is validated. A match sets the field to the column named by
     * selectedIndex; an empty search, a null result or an exception leaves dataArrayMap null, and
     * the finally block then opens the LOV window instead.
     */
    public static EventResult validateLov(BajaContext context, Page page,
                                          PageEvent event)
    {
        page.setProperty("inaccessible", "true");
        String searchText = event.getParameter("searchText");
        Hashtable establishedData = getDisplayData(context);
        getHiddenData(context);
        LovInputBean lovBean =
            (LovInputBean) establishedData.get(event.getParameter("source"));
        EventResult result = new EventResult(page);
        String targetKey =
            PageUtil.getDecodedPageProperty(context, page, "target");
        ArrayMap dataArrayMap = null;
        try
        {
            if (!JavaUtil.isNullOrEmpty(searchText))
                dataArrayMap =
                    TestInputLovHandler.validateSingleInput(context, targetKey,
                                                            searchText);
        }
        catch (Exception ex)
        {
            Logger.println(ex.getMessage(), 3);
        }
        finally
        {
            if (dataArrayMap == null) // show window
            {
                lovBean.setShowWindow(true);
            }
            else
            {
                String targetIndex =
                    dataArrayMap.get("selectedIndex").toString();
                lovBean.setText((String) dataArrayMap.get("Column" +
                                                          targetIndex));
            }
        }
        return result;
    }
}
