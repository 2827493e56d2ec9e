/*
 * Builds a work action panel at run time from metadata rows, then sends the entered values to a
 * PL/SQL action procedure. processRequest loads the action parameter sets for the selected enum
 * and picks one, either from the request or from the first row. populateItemDetails turns that
 * set's property rows into one UWQWorkActionItem per parameter. Each visible item is rendered as a
 * text, LOV, date, poplist, checkbox or read-only bean whose ID is UWQActionPanelItem plus its
 * display sequence, and the input builders record their item in itemMap under that ID.
 * processFormRequest walks IDs 1 to countOfItems, reads the posted values and joins them with the
 * work item fields into a pipe-delimited string for callDBProc. The resource id, the item count
 * and the last LOV item live in static fields, so processRequest must run before a WorkPanelUpdate
 * submit can build its arguments.
 */
package oracle.apps.ieu.oa.webui;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.ieu.oa.beans.UWQWorkActionItem;
import oracle.apps.ieu.oa.server.UWQWorkActionParamsItemsVOImpl;
import oracle.apps.ieu.oa.server.UWQWorkActionParamsItemsVORowImpl;
import oracle.apps.ieu.oa.server.UWQWorkActionParamsVOImpl;
import oracle.apps.ieu.oa.server.UWQWorkActionParamsVORowImpl;
import oracle.jdbc.OracleCallableStatement;

public class UWQWorkPanelCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: UWQWorkPanelCO.java 120.3.12020000.10 2016/02/22 10:42:30 jdoe noship $";
  /**
   * Registers RCS_ID with the framework's class version tracking when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  private static String currentViewName;
  /**
   * Holds the last item passed to buildLov and is exposed through getCurrentItem. Because it is
   * static, one value is shared by every instance of this controller in the JVM, and each LOV that
   * is built overwrites it.
   */
  private static UWQWorkActionItem currentItem;
  /**
   * Maps each submitted field ID (UWQActionPanelItem plus display sequence) to its item. The build
   * methods fill it during rendering, and processFormRequest reads it to find the parameter name,
   * data type and LOV type for each posted value.
   */
  private Map<String,UWQWorkActionItem> itemMap = new HashMap<String, UWQWorkActionItem>();
  /**
   * Holds the number of items from the last processRequest. processFormRequest uses it as the
   * upper bound of field indexes 1..N, which assumes display sequences run from 1 without gaps.
   */
  static int countOfItems=0;
  /**
   * Holds the resource id from the RESOURCE_ID_AS_PARAM request parameter, stored by
   * processRequest and passed as the first argument to CALL_WORK_ACTIONS. It is static, so all
   * instances share it.
   */
  private static String ResourceId; 


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OADBTransaction transaction = am.getOADBTransaction();
   
    // processFormRequest does not read this parameter again; callDBProc uses the value stored
    // here.
    ResourceId = pageContext.getParameter("RESOURCE_ID_AS_PARAM");
   
    String enumId        = pageContext.getParameter("selEnumId");
    // Runs the action parameter set query for the selEnumId request parameter. processFormRequest
    // searches the same view object again to find the procedure of the selected set.
    am.invokeMethod("execVOForActionParams",new Serializable[]{enumId});    
    UWQWorkActionParamsVOImpl actionParamSetVo = (UWQWorkActionParamsVOImpl)am.findViewObject("UWQWorkActionParamsVO1");
    actionParamSetVo.reset();    
    String actionParamSetId = null;
    
    OAMessageChoiceBean actionParamDropDown = (OAMessageChoiceBean)webBean.findChildRecursive("ActionDropDown");
    // An explicit set id arrives when changeActionParam has forwarded back to this page; otherwise
    // the first row of the query is used as the default.
    if(pageContext.getParameter("actionParamSetId") != null){
        
        actionParamSetId = pageContext.getParameter("actionParamSetId");
     
    }
      UWQWorkActionParamsVORowImpl row =null;
     
      if(actionParamSetId == null){                
          // With no request parameter and a first row whose id is 42, actionParamSetId becomes
          // "42". With no rows it stays null, and the items query below is run with null.
          actionParamSetVo.first();
          row = (UWQWorkActionParamsVORowImpl)actionParamSetVo.getCurrentRow();
          if(row != null){
              if(row.getActionParamSetId() != null)
              actionParamSetId = String.valueOf(row.getActionParamSetId().intValue());
              }
          }
      // Loads the property rows of the chosen set, one row per property of each parameter.
      am.invokeMethod("execVOForActionParamsItems",new Serializable[]{actionParamSetId});
      UWQWorkActionParamsItemsVOImpl actionParamSetItemsVo = (UWQWorkActionParamsItemsVOImpl)am.findViewObject("UWQWorkActionParamsItemsVO1");
      actionParamSetItemsVo.reset();
      // The count and itemMap are both reset before rebuilding, so fields from a previously shown
      // set are not sent with the next submit.
      countOfItems = 0;
      itemMap.clear();
      Map itemsMap = populateItemDetails(actionParamSetItemsVo);
      // Counts only items that received a DISPLAY_SEQUENCE row, since populateItemDetails adds an
      // item to the map only then.
      countOfItems = itemsMap.size();
      populateWorkActionItems(itemsMap,pageContext,webBean,am);
      // Selects the set actually shown, so a later submit reads the same id back from
      // ActionDropDown.
      actionParamDropDown.setSelectedValue(actionParamSetId);
}    
  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
   String taskID =null;
     
      taskID = pageContext.getParameter("NODE_ID");
      String firstLoad = pageContext.getParameter("FIRST_LOAD");
     
      String event = pageContext.getParameter("event");
     
      
    // Reload the current page with the newly selected action parameter set
    if (event != null && event.equals("changeActionParam"))
    {          
        // The dropdown's submitted value becomes actionParamSetId on the forwarded request, and
        // processRequest uses it in preference to the first row.
        String selectedParamSetId = (String)((OAMessageChoiceBean)webBean.findChildRecursive("ActionDropDown")).getValue(pageContext);
        // The forward call takes its parameters as this framework HashMap type rather than a
        // java.util map.
        com.sun.java.util.collections.HashMap forwardParams = new com.sun.java.util.collections.HashMap(2);
        forwardParams.put("actionParamSetId", selectedParamSetId);
        pageContext.setForwardURLToCurrentPage(forwardParams, false, "N", (byte)99);
    }
    
    // Built only for WorkPanelUpdate as a flat list of five-field records, each field followed by
    // "|": a literal 1, a category, a name, a value and a data type.
    StringBuffer argsVariable = new StringBuffer();
    if (event != null && event.equals("WorkPanelUpdate"))
    {      
       // Four fixed WORK_ITEM_DATA records come first. With TASK_ID=123 the first record is
       // "1|WORK_ITEM_DATA|TASK_ID|123|LONG|". A missing request parameter is appended by
       // StringBuffer as the text null.
       argsVariable.append("1").append("|");
       argsVariable.append("WORK_ITEM_DATA").append("|");
       argsVariable.append("TASK_ID").append("|"); 
       argsVariable.append(pageContext.getParameter("TASK_ID")).append("|"); 
       argsVariable.append("LONG").append("|");
       argsVariable.append("1").append("|");
       argsVariable.append("WORK_ITEM_DATA").append("|");
       argsVariable.append("SOURCE_OBJECT_ID").append("|"); 
       argsVariable.append(pageContext.getParameter("SOURCE_OBJECT_ID")).append("|"); 
       argsVariable.append("LONG").append("|");
       argsVariable.append("1").append("|");
       argsVariable.append("WORK_ITEM_DATA").append("|");
       argsVariable.append("IEU_ACTION_OBJECT_CODE").append("|"); 
       argsVariable.append(pageContext.getParameter("IEU_ACTION_OBJECT_CODE")).append("|"); 
       argsVariable.append("CHAR").append("|");
       argsVariable.append("1").append("|");
       argsVariable.append("WORK_ITEM_DATA").append("|");
       argsVariable.append("OBJECT_VERSION_NUMBER").append("|"); 
       argsVariable.append(pageContext.getParameter("OBJECT_VERSION_NUMBER")).append("|"); 
       argsVariable.append("LONG").append("|");
       
       // Indexes follow the field IDs the builders used, 1 to countOfItems. An index with no
       // itemMap entry adds nothing; this covers invisible items, DISP items and poplists that
       // could not be built.
       for (int i=1; i<=countOfItems;i++){
       String fieldValue = pageContext.getParameter("UWQActionPanelItem"+ i);
       
           UWQWorkActionItem changedItem = itemMap.get("UWQActionPanelItem"+ i);           
           if(changedItem != null){                 
               // For an LOV the posted text is only the display value. The value sent comes from
               // the hidden UWQActionPanelItemFV field, which the RESULT relation fills from
               // LOV_RET_VALUE_COL, and it is appended whenever that parameter exists, even if it
               // is empty.
               if(changedItem.getLOV_TYPE() != null ){
                   String changedValue = pageContext.getParameter("UWQActionPanelItemFV" + i);                                         
                   if(changedValue != null){
                       // For PARAM_NAME P_REASON, hidden value 7 and DATA_TYPE NUMBER, the record
                       // is "1|ACTION_PARAM_DATA|P_REASON|7|NUMBER|".
                       argsVariable.append("1").append("|");
                       argsVariable.append("ACTION_PARAM_DATA").append("|");
                       argsVariable.append(changedItem.getPARAM_NAME()).append("|");                   
                       argsVariable.append(changedValue).append("|");
                       argsVariable.append(changedItem.getDATA_TYPE()).append("|");
                   }                  
               }
               else{                       
                   // Other inputs are sent only with a non-empty posted value, so a field whose
                   // parameter is absent or empty is left out rather than sent as an empty value.
                   if(changedItem != null && fieldValue != null && !"".equals(fieldValue))
                   {                    
                       argsVariable.append("1").append("|");
                       argsVariable.append("ACTION_PARAM_DATA").append("|");
                       argsVariable.append(changedItem.getPARAM_NAME()).append("|");                   
                       argsVariable.append(fieldValue).append("|");
                       argsVariable.append(changedItem.getDATA_TYPE()).append("|");
                   }
               }
           }        

       }  
      // Finds the procedure and action definition key of the set currently selected in the
      // dropdown, comparing each row's id as an integer string.
      String currSelActionParamSetId = (String)((OAMessageChoiceBean)webBean.findChildRecursive("ActionDropDown")).getValue(pageContext);
      String proc ="";
      String actionPanelDef ="";
    
      // Fetched again from the application module so the set rows loaded in processRequest can be
      // searched.
      UWQWorkActionParamsVOImpl actionParamSetVo = (UWQWorkActionParamsVOImpl)pageContext.getApplicationModule(webBean).findViewObject("UWQWorkActionParamsVO1");
      // The row count is taken before reset. The loop advances with next() and stops at the first
      // match; when nothing matches, proc and actionPanelDef stay empty.
      int noOfRows = actionParamSetVo.getRowCount();               
      actionParamSetVo.reset();
      actionParamSetVo.first();
      for(int i=0;i< noOfRows;i++)
      {
          UWQWorkActionParamsVORowImpl row = (UWQWorkActionParamsVORowImpl)actionParamSetVo.getCurrentRow();
          if( row != null && row.getActionParamSetId() != null && String.valueOf(row.getActionParamSetId().intValue()).equals(currSelActionParamSetId) )
          {
              proc  = row.getActionProc();
              actionPanelDef = row.getMactionDefKey();
              break;
          }
          actionParamSetVo.next();
      }    
      // The procedure is called only when the matching set supplied both values. Otherwise nothing
      // is sent, but the session flag below is still set.
      if(!"".equals(actionPanelDef) && !"".equals(proc)){
          callDBProc(actionPanelDef,proc,argsVariable,am);
      }
       // This flag is set after every WorkPanelUpdate, whether or not the call ran or succeeded,
       // because callDBProc handles its own errors.
       pageContext.putSessionValue("inUWQWpAction","inUWQWpAction");
       
    }
  }
    /**
     * Calls IEU_UWQ_OA.CALL_WORK_ACTIONS in an anonymous PL/SQL block on the page's transaction.
     * It passes the stored resource id, two fixed "US" values, the action definition key, the
     * procedure name and the serialized arguments, and registers three OUT binds.
     */
    private void callDBProc(String actionPanelDef, String proc, StringBuffer argsVariable, OAApplicationModule am){
   
    OracleCallableStatement proccallableStatement = null;
    OADBTransaction transaction =  am.getOADBTransaction();
    
    try 
    {
            proccallableStatement= (OracleCallableStatement)transaction.createCallableStatement("BEGIN "+"IEU_UWQ_OA.CALL_WORK_ACTIONS(:1,:2,:3,:4,:5,:6, :7,:8,:9);end;", -1);
            // Binds are positional and iOffSet advances after each use, so inserting a bind shifts
            // every later one; the OUT binds must stay at positions 7 to 9.
            int iOffSet  = 1;
            proccallableStatement.setString(iOffSet++,ResourceId);            
            proccallableStatement.setString(iOffSet++,"US" );
            proccallableStatement.setString(iOffSet++, "US");          
            proccallableStatement.setString(iOffSet++,actionPanelDef);            
            proccallableStatement.setString(iOffSet++,proc);            
            proccallableStatement.setString(iOffSet++,argsVariable.toString());            

            proccallableStatement.registerOutParameter(iOffSet++,Types.NUMERIC);//OUT PARAM
            proccallableStatement.registerOutParameter(iOffSet++,Types.VARCHAR);//OUT PARAM
            proccallableStatement.registerOutParameter(iOffSet++,Types.VARCHAR);//OUT PARAM           


            proccallableStatement.execute();
         

    } 
    catch (Exception e)
    {
        // Failures are written to diagnostics at STATEMENT level and printed but not rethrown, so
        // the caller carries on the same way whether or not the procedure ran.
        if (transaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {              
            transaction.writeDiagnostics(this,("Work Action Panel Call DBProcedure is faild." +" Exeception: :"+e.getMessage()), OAFwkConstants.STATEMENT);
        }        
        
        e.printStackTrace();
        
    }
    finally
    {
        // The statement is closed in finally whether or not execute succeeded; a failure to close
        // is only logged.
        if (proccallableStatement != null)
        {
            try
            {
                proccallableStatement.close();
                
            }catch(SQLException sqlexception)
            {
                if (transaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
                {              
                    transaction.writeDiagnostics(this,("Work Action Panel DBProcedure is faild." +" Exeception: "+sqlexception.getErrorCode()+":"+sqlexception.getMessage()), OAFwkConstants.STATEMENT);
                }
            }
            
        }
    }
    
  }
    
    /**
     * Renders items in display-sequence order by looking up keys "1" to the map size; with three
     * items keyed "1", "2" and "4", only the first two are visited. Invisible items are skipped,
     * so they get no bean and no itemMap entry. Any exception stops the loop, leaves the beans
     * already added in place and is only logged.
     */
    public void populateWorkActionItems(Map<String,UWQWorkActionItem> itemsMap,OAPageContext pageContext,OAWebBean webBean,OAApplicationModule am)
    {        
        try{
            for(int i = 1;i<=itemsMap.size();i++){
                UWQWorkActionItem item = itemsMap.get(String.valueOf(i));
                if(item != null){
                    if(item.getVISIBLE()){
                    renderUIComponents(item,pageContext,webBean,am);
                    }
                }
            }
        }catch(Exception exception)
        {
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {              
                pageContext.writeDiagnostics(this,( " Method populateWorkActionItems "+exception.getMessage()), OAFwkConstants.STATEMENT);
            }            
        }
        
        return ;
    }

    /**
     * Fetches the component category for the item and dispatches on it, appending the bean to the
     * ActionItems region. A category other than TEXT, DISP, LIST or CHECKBOX, or one that could
     * not be fetched, renders nothing.
     */
    private void renderUIComponents(UWQWorkActionItem item, OAPageContext pageContext, OAWebBean webBean,OAApplicationModule am)
    {
        OAMessageComponentLayoutBean actionItemsBean = (OAMessageComponentLayoutBean)webBean.findChildRecursive("ActionItems");
        fetchComponentDetails(item,am);
        if("TEXT".equals(item.getUI_COMP_CATG_CODE()))
        {
            buildTextInput(item,actionItemsBean,pageContext,webBean,am); 
           
        }            
        else if("DISP".equals(item.getUI_COMP_CATG_CODE())){            
            buildMessageStyledText(item,actionItemsBean,pageContext,am);
            
        }
        else if("LIST".equals(item.getUI_COMP_CATG_CODE()))
        {
            buildPopList(item,actionItemsBean,pageContext,webBean,am);
        }    
        else if ("CHECKBOX".equals(item.getUI_COMP_CATG_CODE())){
            buildCheckBox(item,pageContext,actionItemsBean,am);
        }
    }
    /**
     * Builds a poplist from the jtf_objects_b definition named by ELEMENTS_IN_LIST. When that
     * yields no view usage name, the item is skipped and is not registered in itemMap.
     */
    public void buildPopList(UWQWorkActionItem item, OAMessageComponentLayoutBean layoutContainer, OAPageContext pageContext, OAWebBean webBean,OAApplicationModule am)
    {  
       String popListViewName= fecthPopListDetails(item.getELEMENTS_IN_LIST(),pageContext,webBean,am);
       if(popListViewName != null && !"".equals(popListViewName)){
           OAMessageChoiceBean popList =
                             (OAMessageChoiceBean)createWebBean(pageContext,
                                                                    "MESSAGE_POPLIST",
                                                                    null,
                                                                    "UWQActionPanelItem" + item.getDISPLAY_SEQUENCE());
           
           itemMap.put("UWQActionPanelItem" + item.getDISPLAY_SEQUENCE(), item);
           // Clears any value already held for this ID before the label, flags and selection are
           // applied.
           if (popList.getValue(pageContext) != null)
           {
               popList.setValue(pageContext,null);
           }                
           popList.setLabel(item.getPROMPT_TEXT());
           String copyVal = item.getCOPY_VALUE_FROM_ITEM();
           
           popList.setID("UWQActionPanelItem" + item.getDISPLAY_SEQUENCE());
          
           if(item.getREQUIRED())
               popList.setRequired("yes");
           else
               popList.setRequired("no");
           if(item.getVISIBLE())
               popList.setRendered(true);
           else
               popList.setRendered(false);
           
            // The poplist shows attribute COL1 and submits COL2 of the view built from
            // fecthPopListDetails' query, whose select list puts SELECT_NAME first and SELECT_ID
            // second.
            popList.setPickListViewUsageName(popListViewName);

            popList.setListDisplayAttribute("COL1");
            popList.setListValueAttribute("COL2");
            // COPY_VALUE_FROM_ITEM names a request parameter; its value, when present, preselects
            // the matching entry.
            if(copyVal != null){                
                if(pageContext.getParameter(copyVal) != null)
                    popList.setSelectedValue(pageContext.getParameter(copyVal));
            }
            
            // No blank entry is offered, so the list always submits one of its entries.
            popList.setAllowBlankValue(false);
            layoutContainer.addIndexedChild(popList);
       }
           
        
    }

    /**
     * Builds a read-only display item; a TEXT_ITEM_DATE component is built as a date field
     * instead. The text bean takes its value from setValuesForActionItems and, unlike the input
     * builders, is never put into itemMap, so its value is not sent on submit.
     */
    private void buildMessageStyledText(UWQWorkActionItem item,OAMessageComponentLayoutBean layoutContainer, OAPageContext pageContext,OAApplicationModule am)
    {       
        if("TEXT_ITEM_DATE".equals(item.getFORM_COMP_CODE())){
            buildDateField(item,pageContext,layoutContainer,am);
        }
        else{
        OAMessageStyledTextBean messageText =
                          (OAMessageStyledTextBean)createWebBean(pageContext,
                                                          "MESSAGE_TEXT",
                                                          null,
                                                          "UWQActionPanelItem" + item.getDISPLAY_SEQUENCE());
        if(messageText.getValue(pageContext) != null){
            messageText.setValue(pageContext,null);           
        }        
        
        String hintTxt = item.getPROMPT_TEXT();
        messageText.setLabel(hintTxt);
        String copyVal = item.getCOPY_VALUE_FROM_ITEM() ;
        messageText.setValue(pageContext,setValuesForActionItems(item, pageContext,am));
        messageText.setID("UWQActionPanelItem" + item.getDISPLAY_SEQUENCE());
        if(item.getREQUIRED())
            messageText.setRequired("yes");
            else
            messageText.setRequired("no");
        if(item.getVISIBLE())
            messageText.setRendered(true);
        else
            messageText.setRendered(false);
        messageText.setStyleClass("OraDataText");
        if("TEXT_ITEM_DATE".equals(item.getFORM_COMP_CODE())){
            messageText.setDataType("DATE");
        }
        
        layoutContainer.addIndexedChild(messageText);
        }
    }
    
    //Builds simple messageTextInput/TextArea and Messagelov input field
    private void buildTextInput(UWQWorkActionItem item, OAMessageComponentLayoutBean layoutContainer, OAPageContext pageContext, OAWebBean webBean, OAApplicationModule am)
    {
        // Date form components and items with an LOV_TYPE get their own builders; everything else
        // becomes a plain text input.
        if("TEXT_ITEM_DATE".equals(item.getFORM_COMP_CODE())){
           
            buildDateField(item,pageContext,layoutContainer,am);
        }
        else if (item.getLOV_TYPE() != null){
            buildLov(pageContext, webBean, item,layoutContainer,am);            
        }
        else {
        OAMessageTextInputBean textItem = (OAMessageTextInputBean)createWebBean(pageContext,
                                                        "MESSAGE_TEXT_INPUT",
                                                        null,
                                                        "UWQActionPanelItem" + item.getDISPLAY_SEQUENCE());
        // Registered so processFormRequest can send the posted value under this item's PARAM_NAME
        // and DATA_TYPE.
        itemMap.put("UWQActionPanelItem" + item.getDISPLAY_SEQUENCE(), item);
            if (textItem.getValue(pageContext) != null)
            {
                textItem.setValue(pageContext,null);
            }                
        
            String hintTxt = item.getPROMPT_TEXT();
            textItem.setLabel(hintTxt);
          
        String copyVal = item.getCOPY_VALUE_FROM_ITEM();
        // The initial value is copied from the request parameter named by COPY_VALUE_FROM_ITEM;
        // DEFAULT_VALUE is not applied to plain text inputs.
        if(copyVal != null){                      
            if(pageContext.getParameter(copyVal) != null)
                textItem.setValue(pageContext,pageContext.getParameter(copyVal));
        }
        
        textItem.setID("UWQActionPanelItem" + item.getDISPLAY_SEQUENCE());
        if(item.getREQUIRED())
            textItem.setRequired("yes");
        else
            textItem.setRequired("no");
        if(item.getVISIBLE())
            textItem.setRendered(true);
        else
            textItem.setRendered(false);
        
        // Both multi-line form codes get a two-row text area.
        if("MULTI_LINE_ITEM".equals(item.getFORM_COMP_CODE()) || "MULTI_LINE_LONG".equals(item.getFORM_COMP_CODE())){           
            textItem.setRows(2);
        } 
        
        layoutContainer.addIndexedChild(textItem);
        }
        return;                                                                      
    }
    /**
     * Folds the property rows, one name/value pair per row, into one item per parameter. A new
     * item starts whenever ParamId differs from the previous row, so a parameter's rows must be
     * adjacent. An item enters the result map only on its DISPLAY_SEQUENCE row, keyed by that
     * value, and later rows still change the same object. Example: rows (10, DISPLAY_SEQUENCE, 1),
     * (10, PROMPT_TEXT, Reason), (11, DISPLAY_SEQUENCE, 2) give {1: item 10 with prompt Reason, 2:
     * item 11}. A repeated sequence value replaces the earlier item.
     */
    private Map<String,UWQWorkActionItem> populateItemDetails(UWQWorkActionParamsItemsVOImpl VOImpl){     
    String paramIdStr = null;
    UWQWorkActionItem item = null;
    Map<String,UWQWorkActionItem> itemsMap = new HashMap<String,UWQWorkActionItem>();
    if(VOImpl != null){
        UWQWorkActionParamsItemsVORowImpl ccRow = null;
        VOImpl.reset();                
        VOImpl.first();            
        // getRowCount is read on every pass, and the loop moves forward with next() at the end of
        // each pass, including rows whose property name matches none of the branches.
        for(int i=0;i<VOImpl.getRowCount();i++)
        {
            ccRow = (UWQWorkActionParamsItemsVORowImpl)VOImpl.getCurrentRow();                 
            if(ccRow != null)
            {
                if(!String.valueOf(ccRow.getParamId().intValue()).equals(paramIdStr))
                {                    
                    paramIdStr = String.valueOf(ccRow.getParamId().intValue());
                    item = new UWQWorkActionItem();
                    item.setPARAM_ID(paramIdStr);
                    item.setDATA_TYPE(ccRow.getDataType());
                    item.setPARAM_USER_LABEL(ccRow.getParamUserLabel()); 
                    item.setPARAM_NAME(ccRow.getParamName());
                }
            }
            if("DISPLAY_SEQUENCE".equals(ccRow.getPropertyName())){
                item.setDISPLAY_SEQUENCE(ccRow.getPropertyValue());
                itemsMap.put(item.getDISPLAY_SEQUENCE(),item);
            }
            else if("COMPONENT_ID".equals(ccRow.getPropertyName())){
                item.setCOMPONENT_ID(ccRow.getPropertyValue()); 
            }
            else if("REQUIRED".equals(ccRow.getPropertyName())){
                // Only the exact values PROPERTY_TRUE and PROPERTY_FALSE change the flag; any
                // other value leaves the item's existing setting.
                if("PROPERTY_TRUE".equals(ccRow.getPropertyValue()))
                    item.setREQUIRED(true);
                else if("PROPERTY_FALSE".equals(ccRow.getPropertyValue()))
                    item.setREQUIRED(false);
            }
            else if("VISIBLE".equals(ccRow.getPropertyName())){
                if ("PROPERTY_TRUE".equals(ccRow.getPropertyValue()))
                    item.setVISIBLE(true);
                else if("PROPERTY_FALSE".equals(ccRow.getPropertyValue()))
                    item.setVISIBLE(false);
            }
            else if("PROMPT_TEXT".equals(ccRow.getPropertyName())){
                item.setPROMPT_TEXT(ccRow.getPropertyValue());
            }                    
            else if("COPY_VALUE_FROM_ITEM".equals(ccRow.getPropertyName())){
                item.setCOPY_VALUE_FROM_ITEM(ccRow.getPropertyValue());
            }

            else if("COPY_VALUE_FROM_GLOBALS".equals(ccRow.getPropertyName())){
                item.setCOPY_VALUE_FROM_GLOBALS(ccRow.getPropertyValue());
            }
            else if("COPY_VALUE_FROM_QUERY".equals(ccRow.getPropertyName())){
                item.setCOPY_VALUE_FROM_QUERY(ccRow.getPropertyValue());
            }
            else if("DEFAULT_VALUE".equals(ccRow.getPropertyName())){
                item.setDEFAULT_VALUE(ccRow.getPropertyValue());
            }
            else if("NO_DEFAULT_VALUE".equals(ccRow.getPropertyName())){
                // The row's value is ignored. Setting the field makes it non-null, which is all
                // that buildLov and setValuesForActionItems test before suppressing every default.
                item.setNO_DEFAULT_VALUE("");
            }
            else if("ELEMENTS_IN_LIST".equals(ccRow.getPropertyName())){
                item.setELEMENTS_IN_LIST(ccRow.getPropertyValue());
            }
            else if("LOV_TYPE".equals(ccRow.getPropertyName())){
                item.setLOV_TYPE(ccRow.getPropertyValue());
            }
            else if("LOV_TITLE".equals(ccRow.getPropertyName())){
                item.setLOV_TITLE(ccRow.getPropertyValue());
            }
            else if("LOV_RG_QUERY".equals(ccRow.getPropertyName())){
                item.setLOV_RG_QUERY(ccRow.getPropertyValue());
            }
            else if("LOV_COL1_LABEL".equals(ccRow.getPropertyName())){
                item.setLOV_COL1_LABEL(ccRow.getPropertyValue());
            }
            else if("LOV_COL2_LABEL".equals(ccRow.getPropertyName())){
                item.setLOV_COL2_LABEL(ccRow.getPropertyValue());
            }
            else if("LOV_COL3_LABEL".equals(ccRow.getPropertyName())){
                item.setLOV_COL3_LABEL(ccRow.getPropertyValue());
            }
            else if("LOV_COL4_LABEL".equals(ccRow.getPropertyName())){
                item.setLOV_COL4_LABEL(ccRow.getPropertyValue());
            }
            else if("LOV_COL1_WIDTH".equals(ccRow.getPropertyName())){
                item.setLOV_COL1_WIDTH(ccRow.getPropertyValue());
            }
            else if("LOV_COL2_WIDTH".equals(ccRow.getPropertyName())){
                item.setLOV_COL2_WIDTH(ccRow.getPropertyValue());
            }
            else if("LOV_COL3_WIDTH".equals(ccRow.getPropertyName())){
                item.setLOV_COL3_WIDTH(ccRow.getPropertyValue());
            }
            else if("LOV_COL4_WIDTH".equals(ccRow.getPropertyName())){
                item.setLOV_COL4_WIDTH(ccRow.getPropertyValue());
            }
            else if("LOV_DISP_VALUE_COL".equals(ccRow.getPropertyName())){
                item.setLOV_DISP_VALUE_COL(ccRow.getPropertyValue());
            }
            else if("LOV_RET_VALUE_COL".equals(ccRow.getPropertyName())){
                item.setLOV_RET_VALUE_COL(ccRow.getPropertyValue());
            }
            else if("LOV_RET_VAL_FROM".equals(ccRow.getPropertyName())){
                item.setLOV_RET_VAL_FROM(ccRow.getPropertyValue());
            }
            VOImpl.next();
      }                
    }
       return itemsMap;
  }

    /**
     * Reads the UI component category and form component code for COMPONENT_ID. If there is no
     * row, reading the columns throws, the error is logged, and both codes stay unset, so
     * renderUIComponents matches no category.
     */
    private void fetchComponentDetails(UWQWorkActionItem item, OAApplicationModule am){
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        OADBTransaction transaction = am.getOADBTransaction();
        String compQuery = " select UI_COMP_CATG_CODE, FORM_COMP_CODE from ieu_wp_ui_components_vl where ui_comp_id = :1";
        statement = transaction.createPreparedStatement(compQuery,-1);
        try
        {
            statement.setString(1, item.getCOMPONENT_ID());
            resultSet = statement.executeQuery();
        }catch(SQLException sqlexception)
        {
            if (transaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {              
                transaction.writeDiagnostics(this,("Work Action Panel fetchComponentDetails is faild." +"SQL Exeception: "+sqlexception.getErrorCode()+":"+sqlexception.getMessage()), OAFwkConstants.STATEMENT);
            }
        }
        if(resultSet != null)
        {
            try{            
                resultSet.next();
                item.setUI_COMP_CATG_CODE(resultSet.getString(1));
                item.setFORM_COMP_CODE(resultSet.getString(2));
            }catch(Exception exception)
            {
                if (transaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
                {              
                    transaction.writeDiagnostics(this,("Work Action Panel fetchComponentDetails is faild2." +"SQL Exeception: :"+exception.getMessage()), OAFwkConstants.STATEMENT);
                }
            }
            finally
            {
                if (resultSet != null)
                {
                    try
                    {
                        resultSet.close();
                        if (statement != null)
                        {
                            statement.close();
                        }
                    }catch(SQLException sqlexception)
                    {
                        if (transaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        {              
                            transaction.writeDiagnostics(this,("Work Action Panel fetchComponentDetails is faild." +"SQL Exeception2: "+sqlexception.getErrorCode()+":"+sqlexception.getMessage()), OAFwkConstants.STATEMENT);
                        }
                    }
                    
                }
            }
        }
    }

    /**
     * Turns a jtf_objects_b object definition into a SELECT and has the application module's
     * buildVOForPopList create a view for it, returning that method's result as the view usage
     * name. A null code or any error returns an empty string, which makes buildPopList skip the
     * item.
     */
    private String fecthPopListDetails(String objectId,OAPageContext pageContext,OAWebBean webBean,OAApplicationModule am)
    {
        if(objectId == null)
            return "";
        OADBTransaction dbtransaction = am.getOADBTransaction();
        PreparedStatement statement = null;
        ResultSet rs = null;
        String viewName ="";
        String query = "SELECT SELECT_ID , SELECT_NAME , SELECT_DETAILS, FROM_TABLE , WHERE_CLAUSE, ORDER_BY_CLAUSE FROM jtf_objects_b WHERE object_code =  :1";    
        try
        {
            statement = dbtransaction.createPreparedStatement(query,-1);
            statement.setString(1, objectId);
            rs = statement.executeQuery();
            if (rs != null)
            {
                rs.next();
                // Missing name, id or details columns are replaced by the literals 1, 2 and 3, so
                // the select list always has three columns in the order name, id, details. For
                // SELECT_NAME name_col, SELECT_ID id_col, no details, FROM_TABLE t, WHERE_CLAUSE x
                // = 1 and no order by, the text is " Select name_col , id_col ,  3  FROM t where x
                // = 1".
                StringBuffer queryBuf = new StringBuffer(" Select ");
                if (rs.getString(2) != null){
                    queryBuf.append(rs.getString(2));
                }
                else{
                    queryBuf.append(" 1 ");
                }
                if (rs.getString(1) != null){
                    queryBuf.append(" , ").append((rs).getString(1));
                }else{
                    queryBuf.append(" , ").append(" 2 ");
                }
                if(rs.getString(3) != null){
                    queryBuf.append(" , ").append(rs.getString(3));
                }else{
                    queryBuf.append(" , ").append(" 3 ");
                }
                queryBuf.append(" FROM ").append(rs.getString(4));
                
                if( null != rs.getString(5) )
                {
                    queryBuf.append(" where ").append(rs.getString(5) );
                }
                
                if( null != rs.getString(6) )
                {
                    queryBuf.append(" order by ").append(rs.getString(6) );
                }
                
                viewName = (String)am.invokeMethod("buildVOForPopList",new Serializable[]{queryBuf.toString()});
                
            }
        }
        catch(Exception sqlexception) 
        {
            if (am.getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
            {     
                am.getOADBTransaction().writeDiagnostics(this, ("fecthPopListDetails Exception is  "+sqlexception.getMessage() + "  "), OAFwkConstants.STATEMENT);
            }
        }
        finally 
        {
            try 
            {
                if (rs != null)
                {
                    rs.close();
                }
                if (statement != null)
                {
                    statement.close();
                }
            }
            catch(SQLException sqlexception) 
            {
                if (am.getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
                {     
                    am.getOADBTransaction().writeDiagnostics(this, ("fecthPopListDetails is SQL Exception  "+sqlexception.getErrorCode() + " "+sqlexception.getMessage() + "  "), OAFwkConstants.STATEMENT);
                }
            }
        }
        return viewName;
    } 
    /**
     * Builds a date input. Its value comes from the request parameter named by
     * COPY_VALUE_FROM_ITEM, converted through the transaction's NLS services with stringToDate and
     * then getUserDate; with no such value the field is cleared. The item is registered in itemMap
     * so the posted date is sent on submit.
     */
    private void buildDateField(UWQWorkActionItem item,OAPageContext pageContext,OAMessageComponentLayoutBean layoutContainer,OAApplicationModule am)
    {   
        OADBTransaction transaction = am.getOADBTransaction();
        OAMessageDateFieldBean dateFldBean = (OAMessageDateFieldBean)createWebBean(pageContext,
                                                                 "MESSAGE_DATE_FIELD",
                                                                  "DATE",
                                                                  "UWQActionPanelItem" + item.getDISPLAY_SEQUENCE());
        
        itemMap.put("UWQActionPanelItem" + item.getDISPLAY_SEQUENCE(), item);
        dateFldBean.setLabel(item.getPROMPT_TEXT());      
        String paramCopy = item.getCOPY_VALUE_FROM_ITEM();
        String text = pageContext.getParameter(paramCopy);
        if(text !=null && !"".equals(text))
        {
            OANLSServices nls = transaction.getOANLSServices();
            dateFldBean.setValue(nls.getUserDate(nls.stringToDate(text)));
            dateFldBean.setID("UWQActionPanelItem" + item.getDISPLAY_SEQUENCE());
        }
        else
        {     
            dateFldBean.setValue(pageContext,null);
        }        
              
       if(item.getREQUIRED())
            dateFldBean.setRequired("yes");
        else
            dateFldBean.setRequired("no");
        if(item.getVISIBLE())
            dateFldBean.setRendered(true);
       else
        dateFldBean.setRendered(false);
         layoutContainer.addIndexedChild(dateFldBean); 
    }
    
    /**
     * Builds a checkbox labelled with PARAM_USER_LABEL rather than PROMPT_TEXT. It is always
     * rendered and never marked required, and its name equals the field ID that processFormRequest
     * reads.
     */
    private void buildCheckBox(UWQWorkActionItem item,OAPageContext pageContext,OAMessageComponentLayoutBean layoutContainer,OAApplicationModule am)
    {
        OAMessageCheckBoxBean checkBox = (OAMessageCheckBoxBean)createWebBean(pageContext,"MESSAGE_CHECKBOX",null,"UWQActionPanelItem" + item.getDISPLAY_SEQUENCE());
        if(checkBox.getValue(pageContext)!=null)
        {
            checkBox.setValue(pageContext,null);
        }
        itemMap.put("UWQActionPanelItem" + item.getDISPLAY_SEQUENCE(), item);       
        checkBox.setRendered(true);        
        checkBox.setName("UWQActionPanelItem" + item.getDISPLAY_SEQUENCE());
        checkBox.setLabel(item.getPARAM_USER_LABEL());
        layoutContainer.addIndexedChild(checkBox);
    }
    
    /**
     * Builds an LOV for the item. It runs the LOV query from LOV_RG_QUERY through
     * execVOForActionPanelLOVVO and records the item in currentItem. It then adds a hidden
     * UWQActionPanelItemFV field in a message layout next to the LOV text input.
     */
    private void buildLov(OAPageContext pageContext,OAWebBean webBean,UWQWorkActionItem item, OAMessageComponentLayoutBean layoutContainer,OAApplicationModule am)
    {
        am.invokeMethod("execVOForActionPanelLOVVO",new Serializable[]{item.getLOV_RG_QUERY()});
              
        // Overwritten by each LOV built, so after rendering it refers to the last LOV item on the
        // page.
        currentItem = item;
        OAMessageLayoutBean messageLayout =
            (OAMessageLayoutBean)createWebBean(pageContext,
                                               "MESSAGE_LAYOUT_BEAN",
                                               null,
                                               "UWQActionPanelItemML" + item.getDISPLAY_SEQUENCE());
        layoutContainer.addIndexedChild(messageLayout);
        
        OAFormValueBean formValueBean =
            (OAFormValueBean)createWebBean(pageContext,
                                           "HIDDEN",
                                           null,
                                           "UWQActionPanelItemFV" + item.getDISPLAY_SEQUENCE());
        messageLayout.addIndexedChild(formValueBean);
        if (formValueBean.getValue(pageContext) != null) {
            formValueBean.setValue(pageContext, null);
        }
        
        OAMessageLovInputBean lovInputBean =
            (OAMessageLovInputBean)createWebBean(pageContext,
                                                 "LOV_TEXT",
                                                 null,
                                                 "UWQActionPanelItem" + item.getDISPLAY_SEQUENCE());
        layoutContainer.addIndexedChild(lovInputBean);
        if (lovInputBean.getValue(pageContext) != null) {
            lovInputBean.setValue(pageContext, null);
        }

        itemMap.put("UWQActionPanelItem" + item.getDISPLAY_SEQUENCE(), item);
        
        lovInputBean.setID("UWQActionPanelItem" + item.getDISPLAY_SEQUENCE());
        lovInputBean.setAttributeValue(REGION_APPLICATION_ID, new Integer(696));    
        lovInputBean.setLovRegion("/oracle/apps/ieu/oa/webui/UWQActionPanelLOV",0);
        // The LOV text bean serves as both its own criteria item and its own results item.
        lovInputBean.setAttributeValue(CRITERIA_ITEM, lovInputBean);
        lovInputBean.setAttributeValue(RESULTS_ITEM, lovInputBean);
        lovInputBean.setUnvalidated(false);
               
        // LOV_DISP_VALUE_COL feeds the text field as both result and search criteria, and
        // LOV_RET_VALUE_COL goes into the hidden field, which is what processFormRequest submits.
        lovInputBean.addLovRelations(pageContext,("UWQActionPanelItem" + item.getDISPLAY_SEQUENCE()),
                                     item.getLOV_DISP_VALUE_COL(),"RESULT","N");

        lovInputBean.addLovRelations(pageContext,("UWQActionPanelItem" + item.getDISPLAY_SEQUENCE()),
                                     item.getLOV_DISP_VALUE_COL(),"CRITERIA","N");
        lovInputBean.addLovRelations(pageContext,("UWQActionPanelItemFV" + item.getDISPLAY_SEQUENCE()),
                                     item.getLOV_RET_VALUE_COL(),"RESULT","N");
        lovInputBean.setLookAheadEnabled(true);
        lovInputBean.setPrompt(item.getPROMPT_TEXT());

        // Defaults are tried in order. NO_DEFAULT_VALUE clears the field. DEFAULT_VALUE fills the
        // text and puts LOV_RET_VAL_FROM itself into the hidden field. Otherwise
        // COPY_VALUE_FROM_ITEM and LOV_RET_VAL_FROM are used as request parameter names for the
        // text and hidden values: with COPY_VALUE_FROM_ITEM = X and X=Open on the request, the
        // text shows Open.
        if(item.getNO_DEFAULT_VALUE() != null )
            lovInputBean.setValue(pageContext,null);
        else if(item.getDEFAULT_VALUE() != null)
        {               
            lovInputBean.setValue(pageContext,item.getDEFAULT_VALUE());
            formValueBean.setValue(pageContext,item.getLOV_RET_VAL_FROM());
        }
        else if(item.getCOPY_VALUE_FROM_ITEM() != null){
           String copyValueFrom = item.getCOPY_VALUE_FROM_ITEM();     
           if(!"".equals(copyValueFrom)){
               if(pageContext.getParameter(copyValueFrom) != null){
                   lovInputBean.setValue(pageContext,pageContext.getParameter(copyValueFrom));
               }
               else{
                   lovInputBean.setValue(pageContext,null);
               }
               // The hidden value is copied only when a text value was set, keeping the display
               // text and the return value together.
               if(lovInputBean.getValue(pageContext) != null){
                   String retVal = item.getLOV_RET_VAL_FROM();
                   if(!"".equals(retVal))
                       formValueBean.setValue(pageContext,pageContext.getParameter(retVal));
               }
           }
        }
        if(item.getREQUIRED())
            lovInputBean.setRequired("yes");
        else
            lovInputBean.setRequired("no");
        if(item.getVISIBLE())
            lovInputBean.setRendered(true);
        else
            lovInputBean.setRendered(false);
         
    }

    public static String getCurrentViewName()
    {
        return currentViewName;
    }

    /**
     * Gives other classes the last LOV item built by buildLov.
     */
    public static UWQWorkActionItem getCurrentItem()
    {
        return currentItem;
    }

    /**
     * Computes the display value for a read-only item, and the first non-null source wins. The
     * order is NO_DEFAULT_VALUE (an empty result), DEFAULT_VALUE, COPY_VALUE_FROM_GLOBALS returned
     * as its stored text, the request parameter named by COPY_VALUE_FROM_ITEM, and finally the
     * first column of the first row of COPY_VALUE_FROM_QUERY. With only COPY_VALUE_FROM_ITEM =
     * TASK_ID set and TASK_ID=123 on the request, the result is 123. If the chosen source gives
     * nothing, the result is an empty string.
     */
    private String setValuesForActionItems(UWQWorkActionItem item, OAPageContext pageContext,OAApplicationModule am)
    {
        OADBTransaction transaction = am.getOADBTransaction();
        if (item.getNO_DEFAULT_VALUE() != null)
            return "";
        else if (item.getDEFAULT_VALUE() != null)
        {            
            return item.getDEFAULT_VALUE();
        }
        else if (item.getCOPY_VALUE_FROM_GLOBALS() != null)
        {              
            return item.getCOPY_VALUE_FROM_GLOBALS();
        }
        else if(item.getCOPY_VALUE_FROM_ITEM() != null)
        {
            String copyValueFrom = item.getCOPY_VALUE_FROM_ITEM();
            // An empty COPY_VALUE_FROM_ITEM ends the chain with an empty result, without trying
            // the query.
            if (!"".equals(copyValueFrom)){                 
                if(pageContext.getParameter(copyValueFrom) != null){                    
                    return pageContext.getParameter(copyValueFrom);                        
                }
                else
                    return "";
            }
         }
         else if(item.getCOPY_VALUE_FROM_QUERY() != null){            
              PreparedStatement statement = null;
              ResultSet resultSet = null;           
              String copyValueFromQry = item.getCOPY_VALUE_FROM_QUERY();
              try
              {                  
                  // COPY_VALUE_FROM_QUERY is run as stored, with no bind values, on the page's
                  // transaction.
                  statement = transaction.createPreparedStatement(copyValueFromQry,-1);
                  resultSet = statement.executeQuery();
                  if (resultSet != null)
                  {                            
                      // If the query returns no row, reading the column throws, the error is
                      // logged, and the method returns an empty string after finally closes the
                      // result set and statement.
                      resultSet.next();
                      if (resultSet.getString(1) != null)
                      {                        
                          return resultSet.getString(1);
                      }                      
                  }
              }catch(Exception exception)
              {
                  if (transaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
                  {              
                      transaction.writeDiagnostics(this,("Work Action Panel setValuesForActionItems is faild." +" Exeception: :"+exception.getMessage()), OAFwkConstants.STATEMENT);
                  }                
              }
              
              finally
              {
                  try
                  {
                      if (resultSet != null)
                      {
                          resultSet.close();
                      }
                      if (statement != null)
                      {
                          statement.close();
                      }
                  }catch(SQLException sqlexception)
                  {
                      if (transaction.isLoggingEnabled(OAFwkConstants.STATEMENT))
                      {              
                          transaction.writeDiagnostics(this,("Work Action Panel setValuesForActionItems is faild." +" Exeception: "+sqlexception.getErrorCode()+":"+sqlexception.getMessage()), OAFwkConstants.STATEMENT);
                      }
                  }
              }
          }        
          return ""; 
        
    }
}
