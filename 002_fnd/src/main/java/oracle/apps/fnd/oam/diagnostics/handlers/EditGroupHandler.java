/*
 * Backs the edit-group page, where an application's diagnostic group can be renamed, moved in the
 * group order and given prerequisite groups. getData runs at render time: it fills two session
 * hashtables, display data rendered on the page and hidden data kept on the server (groupList,
 * tableData, prerequisite and choice lists), and builds a ten-row page of the prerequisite table.
 * The event handlers read and change that same session state, so getData must have run before any
 * of them. reset removes both hashtables, and the next getData then rebuilds everything from the
 * database.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.bo.Application;
import oracle.apps.fnd.oam.diagnostics.bo.Group;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.apps.jtf.regress.qatool.AdminResult;
import oracle.apps.jtf.regress.qatool.QAManagerFacade;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

public class EditGroupHandler extends OAMHandler
{
    public static final String RCS_ID   =
        "$Header: EditGroupHandler.java 120.13 2011/02/08 12:42:19 jdoe ship $";
    private static final String CLASS_NAME = "oam.diagnostics.handlers.EditGroupHandler";
    
    /**
     * Session keys for the two hashtables, prefixed with the class name.
     */
    private static final String HIDDEN_DATA = CLASS_NAME + "_hiddenData";
    private static final String DISPLAY_DATA = CLASS_NAME + "_displayData";
    
    
    /**
     * Also the prefix of request parameters such as "editGroupTable:length" and
     * "editGroupTable:groupName:<row>", and part of the START_INDEX container key.
     */
    private static final String TABLE_NAME = "editGroupTable";
    private static final String SELECTED_ROW_KEY = "key";
    public static final String UIX_PAGE_NAME =
        "oam/diagnostics/editGroup";
    
    /**
     * Row and display keys. A row's GROUP_CHOICE_INDEX is a string position in the group choice
     * list, where 0 is the NONE entry and n is groups[n-1].
     */
    private static final String ORDER_DATA = "orderData";
    private static final String TABLE_GROUP_DATA = "tableGroupData";
    private static final String ORDER = "order";
    private static final String GROUP_CHOICE_INDEX = "tableGroupChoice";
    
    /**
     * Resource bundle keys for the page's messages.
     */
    private static final String ADD_PREREQ_ERR = "ADD_PREREQ_ERR";
    private static final String REMOVE_PREREQ_ERR = "REMOVE_PREREQ_ERR";
    private static final String RENAME_GROUP_ERROR = "RENAME_GROUP_ERROR";
    private static final String UPDATE_GROUP_SUCCESS = "UPDATE_GROUP_SUCCESS";
    
    private static final String PREREQ_RENDER = "prereqRender";
    private static final String NO_PRE_REQ_POSSBLE = "NO_PRE_REQ_POSSBLE";
    public static final String PAGE_KEY = "EDIT_GROUP";
    private static final String PREREQ_LIST = "PREREQ_LIST";
    
    /**
     * Render-time data provider. setData and createTableData fill the display hash in session, and
     * any failure becomes an error message. The hash is cloned before cleanup resets the message
     * keys on the session copy, so the returned data still carries this request's message while
     * the next render starts without it.
     */
    public static DataObject getData(RenderingContext rc, String param, String value) throws Throwable
    {
        BajaContext bajaContext = BajaRenderingContext.getBajaContext(rc);
        Page page = BajaRenderingContext.getPage(rc);
        try
        {
            setData(bajaContext, page);
            createTableData(rc);
        } 
        catch(DiagnosticsException de)
        {
            String m = "";
            int level = Logger.getPolicy().getCurrentLogLevel();
            // At log level 0 the whole stack trace is shown as the message. At any other level the
            // user gets the exception's localized text.
            if (level == 0)
            {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                de.printStackTrace(pw);
                m = sw.toString(); 
            }
            else
            {
                m = de.getLocalizedMessage(bajaContext);
            }
            setMessage(bajaContext, m, "error");
        }
        catch (Exception e)
        {
            String m = "";
            int level = Logger.getPolicy().getCurrentLogLevel();
            if (level == 0)
            {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                m = sw.toString();  
            }
            else
            {
                m = HelperUtils.getValueFromResourceBundle(bajaContext, 
                                                "UNEXPECTED_ERROR_MESSAGE");
            }
            setMessage(bajaContext, m, "error");
        }
                
        // Fetched after the try block, so the data is returned even when loading failed.
        Hashtable dataHash = getDisplayData(bajaContext);
        DataObject data = new DictionaryData((Hashtable)dataHash.clone());
        
        cleanup(bajaContext);
        return data;
    }
    
    /**
     * Loads page inputs and the application's ordered group list. Its own failures are only
     * logged, so getData never sees them.
     */
    private static void setData(BajaContext context, Page page) throws DiagnosticsException, SQLException
    {
        try
        {
        	Hashtable dataHash = getDisplayData(context);        
        	Hashtable hiddenHash = getHiddenData(context);
            
        	String appName = page.getProperty("appName");
        	String appShortName = page.getProperty("appShortName");
        	// A name already in display data wins over the page property, so a name typed before
        	// an add-row round trip is kept on the next render.
        	String groupName = (String)dataHash.get("groupName");
            if (groupName == null)
            {
                groupName = page.getProperty("groupName");
            }
            
        	dataHash.put("appName", appName);
        	dataHash.put("appShortName", appShortName);
            dataHash.put("groupName", groupName);  
            
            AppsContext appsContext = new AppsContext(getAppsDatabaseConnection(context));
            Application app = new Application(appsContext, appShortName, true);
            // The list order is the group sequence. Its positions are the 0-based values used by
            // the order choice and by apply.
            ArrayList groups = app.getAllGroups();
            hiddenHash.put("groupList", groups);
            loadData(context);
            
            // One order entry per group. With groups [A,B,C] and groupName B, the choices read
            // 1..3 with values 0..2 and sequence is "1". A name not in the list gives "-1".
            dataHash.put(ORDER_DATA, makeOrderChoice(String.valueOf(groups.size())));
            dataHash.put("sequence", String.valueOf(groups.indexOf(groupName)));
            
        }
        // Errors are only logged here, not rethrown
        catch (Exception e)
        {
            Logger.println(e.getMessage(), 3);
        }
        

    }
    
    /**
     * Reuses tableData from hidden data once it exists, so rows added or removed by events survive
     * later renders. Only the first load queries the stored prerequisites, and a null result
     * becomes an empty list.
     */
    private static void loadData(BajaContext context)
    {    
        Hashtable hiddenHash = getHiddenData(context);
        List dataList = (List) hiddenHash.get("tableData");
        if (dataList == null)
        {
            dataList = getDataList(context);
            if (dataList==null)
                dataList = new ArrayList();
        }
        
        hiddenHash.put("tableData", dataList);

        Hashtable container = getContainer(context);
        // Paging always restarts at the first row on each load.
        container.put(append("START_INDEX", TABLE_NAME), new Integer(0));

    }
    
    /**
     * Creates a fresh hidden hash as well, so both session objects are rebuilt together. The three
     * link URLs point to the sibling diagnostics pages.
     */
    private static Hashtable initDisplayData(BajaContext context)
    {
        initHiddenData(context);
        getHiddenData(context);
        Hashtable dataHash = new Hashtable();
        
        dataHash.put("hasMessage", Boolean.FALSE);
        dataHash.put("type", "");
        dataHash.put("message", "");
        
        String selectTestsLinkUrl = PageUtil.generatePageURL(context, "oam/diagnostics/selectTest", null);
        String viewReportLinkUrl = PageUtil.generatePageURL(context, "oam/diagnostics/viewReports", null);
        String configLinkUrl = PageUtil.generatePageURL(context, "oam/diagnostics/viewRegisteredApps", null);        
        dataHash.put("selectLink", selectTestsLinkUrl);
        dataHash.put("viewLink", viewReportLinkUrl);
        dataHash.put("configurationLink", configLinkUrl);   
        
        setSessionObject(context, DISPLAY_DATA, dataHash);
        return dataHash;
    }
    
    private static void initHiddenData(BajaContext context)
    {
        Hashtable hiddenHash = new Hashtable();
        setSessionObject(context, HIDDEN_DATA, hiddenHash);
    }
    
    /**
     * Returns null until initDisplayData has run. setData and the event handlers fetch display
     * data first, which creates it.
     */
    private static Hashtable getHiddenData(BajaContext context)
    {
        return (Hashtable) getSessionObject(context, HIDDEN_DATA);
    }
    
    /**
     * Lazy creation: the first call in a session, or the first after reset, initializes both
     * hashtables.
     */
    private static Hashtable getDisplayData(BajaContext context)
    {
        Hashtable dataHash = (Hashtable) getSessionObject(context, DISPLAY_DATA);
        if (dataHash == null)
        {
            dataHash = initDisplayData(context);
        }
        return dataHash;
    }
    
    /**
     * Returns a copy one element shorter without groupName: [A,B,C] minus B gives [A,C]. groupName
     * must occur exactly once. If it is absent, the copy runs past the new array and throws
     * ArrayIndexOutOfBoundsException. If it is repeated, trailing slots stay null.
     */
    private static String[] removeGroupFromList(String[] groups, String groupName)
    {
        String[] newList = new String[groups.length-1];
        
        for(int i=0, count = 0; i<groups.length; i++)
        {
            if (!(groups[i].equals(groupName)))
                newList[count++] = groups[i];
        }
        return newList;
    }
   
    /**
     * Builds one table row per stored prerequisite of the group, in the order QAManagerFacade
     * returns them. ORDER is that 1-based position. Errors are logged, and the rows built so far
     * are returned, or null if the failure came before the list was created.
     */
    private static List getDataList(BajaContext context)
    {
        ArrayList dataList = null;

        Hashtable dataHash = getDisplayData(context);
        Hashtable hiddenHash = getHiddenData(context);

        try 
        {
            String appShortName = (String)dataHash.get("appShortName");
            String groupName = (String)dataHash.get("groupName");
            String groups[] = HelperUtils.makeArrayFromArrayList((ArrayList)hiddenHash.get("groupList"));
            
            dataList = new ArrayList();
            String[] preReqs = QAManagerFacade.getGroupPrereqs(appShortName, groupName);
            
            int len = preReqs.length;
            
            DataObjectList groupChoices = makeGroupChoice(groups);

            for (int i=0; i<len; i++)
            {
                ArrayMap table = new ArrayMap();
                // Plus one skips the NONE slot at the head of the choice list.
                table.put(GROUP_CHOICE_INDEX, String.valueOf(HelperUtils.getIndexOfString(groups, preReqs[i])+1));
                table.put(TABLE_GROUP_DATA, groupChoices);
                // Puts the same two keys again with a freshly built choice list, so each loaded
                // row ends up with its own list object.
                makeTableChoices(groups, preReqs[i], table);  
                table.put(ORDER, String.valueOf(i+1));
                // The row key is computed from the row's contents, so it must come after the other
                // keys are set.
                table.put("rowKey", OAMHandler.toStringForRowKey(context, table));
                dataList.add(table);
            }
            // The shared choice list is kept in hidden data for rows appended later by addNewRow.
            hiddenHash.put(PREREQ_LIST, preReqs);
            hiddenHash.put(TABLE_GROUP_DATA, groupChoices);
        }
        // Errors are only logged here, not rethrown
        catch (Exception e)
        {
            Logger.println(e.getMessage(), 3);
        }
        
        return dataList;
    }
    
    /**
     * Choice list of size groups.length + 1: NONE first, then each group with its name as both
     * text and value. Groups [A,B] give NONE, A, B.
     */
    private static DataObjectList makeGroupChoice(String[] groups)
    {        
        int size = groups.length;

        ListDataObjectList dObject = new ListDataObjectList();

        ArrayMap idNodeMap = new ArrayMap();                       
        idNodeMap.put("text", "NONE");
        idNodeMap.put("value", "NONE");          
        dObject.addItem(new DictionaryData(idNodeMap));
        
        for (int i = 0; i < size; i++)
        {
            ArrayMap msgNodeMap = new ArrayMap();                       
            msgNodeMap.put("text", groups[i]);
            msgNodeMap.put("value", groups[i]);          
            dObject.addItem(new DictionaryData(msgNodeMap));
        }

        return dObject;
    }
    
    /**
     * The count arrives as a string and is parsed. "3" gives texts 1, 2, 3 with values 0, 1, 2, so
     * values match 0-based groupList positions.
     */
    private static DataObjectList makeOrderChoice(String endString)
    {
        int size = Integer.parseInt(endString);
        ListDataObjectList dObject = new ListDataObjectList();

        for (int i = 0; i < size; i++)
        {
            ArrayMap msgNodeMap = new ArrayMap();                       
            msgNodeMap.put("text", String.valueOf(i+1));
            msgNodeMap.put("value", String.valueOf(i));          
            dObject.addItem(new DictionaryData(msgNodeMap));
        }

        return dObject;
    }
    
    private static void makeTableChoices(String groups[], String preq, ArrayMap table)
    {
        DataObjectList groupChoices = makeGroupChoice(groups);
        table.put(GROUP_CHOICE_INDEX, String.valueOf(HelperUtils.getIndexOfString(groups, preq)+1));
        table.put(TABLE_GROUP_DATA, groupChoices);
    }
    
    
    /**
     * Wraps at most ten rows of tableData, starting at START_INDEX, in a TableData stored as
     * currentTable. If anything fails, the failure is logged and currentTable becomes null.
     */
    private static void createTableData(RenderingContext context)
    {
        BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);

        Hashtable container = getContainer(bajaContext);
        TableData table = null;
        Hashtable hiddenHash = getHiddenData(bajaContext);
        Hashtable dataHash = getDisplayData(bajaContext);
        List dataList = (List) hiddenHash.get("tableData");
        
        try
        {
            int start = getSTART_INDEX(container, TABLE_NAME);
            int length = -1;
            int PAGE_SIZE = 10;
            // Shrink the last page to the rows that are left
            if ((start) > (dataList.size()-PAGE_SIZE))
            {
                PAGE_SIZE = dataList.size()-start;    
            }
            length = start+PAGE_SIZE;
            
            Iterator iter = dataList.subList(start, start+PAGE_SIZE).iterator();
            ListDataObjectList sList = new ListDataObjectList();
            while(iter.hasNext())
            {
                sList.addItem(new DictionaryData((ArrayMap)iter.next()));        	
            }
            table = new TableData(sList);
            
            table.setStart(start);
            // Block size and total count are both the full row count.
            table.setBlockSize(dataList.size());
            table.setTotalCount(dataList.size());
            
        }
        // Errors are only logged here, not rethrown
        catch (Exception e)
        {
            Logger.print_stack_trace(e);
            Logger.println(e.getMessage(), 3);
        }
        
        dataHash.put("currentTable", table);
    }
    
    /**
     * Clears the message flags so a message is shown on one render only.
     */
    public static void cleanup(BajaContext context)
    {
       Hashtable dataHash = getDisplayData(context);
       dataHash.put("hasMessage", Boolean.FALSE);
       dataHash.put("type", "");
       dataHash.put("message", "");
    }
    
    /**
     * Stores a message and its type (error, information, confirmation) for the next render.
     */
    public static void setMessage(BajaContext context, String msg, String type)
    {
       Hashtable dataHash = getDisplayData(context);
       dataHash.put("hasMessage", Boolean.TRUE);
       dataHash.put("type", type);
       dataHash.put("message", msg);
    }
    
    /**
     * The next getData recreates both hashtables through getDisplayData and reloads from the
     * database.
     */
    public static void reset(BajaContext context)
    {
    	removeSessionObject(context, DISPLAY_DATA);
        removeSessionObject(context, HIDDEN_DATA);
    }
    
    /************************* EVENT HANDLERS ********************************/
    
    public static EventResult addNewRow(BajaContext context, Page page, PageEvent event) throws Throwable
    {   
        // Adds an empty prerequisite row. It first copies each posted row's chosen group into the
        // stored rows by index, so selections made before the click are not lost. A missing length
        // counts as zero rows.
        String length = event.getParameter(TABLE_NAME + ":length");
        if (length==null)
            length="0"; 
        int len = Integer.parseInt(length);
        Hashtable hiddenHash = getHiddenData(context);
        Hashtable dataHash = getDisplayData(context);
        
        String appName = (String)dataHash.get("appName");
        String groups[] = HelperUtils.makeArrayFromArrayList((ArrayList)hiddenHash.get("groupList"));
        ArrayList preReqs = (ArrayList) hiddenHash.get("tableData");
        
        int i=0;
        
        ArrayMap table = new ArrayMap();
        
        // Row i's parameter is written to tableData element i, so the posted length must not
        // exceed the stored row count.
        for (i=0; i<len; i++)
        {
            String grp = event.getParameter(TABLE_NAME + ":groupName:" + i);
            table = (ArrayMap) preReqs.get(i);
            table.put(GROUP_CHOICE_INDEX, String.valueOf(HelperUtils.getIndexOfString(groups, grp)+1));
        }
        
        // At most one prerequisite row per group. With 3 groups and 3 rows, no row is added and
        // ADD_PREREQ_ERR is filled with the app name, 4 and 3.
        if (len < groups.length)
        {
            ArrayMap m = new ArrayMap();
            m.put(TABLE_GROUP_DATA, (DataObjectList)hiddenHash.get(TABLE_GROUP_DATA));
            // A new row starts on NONE and uses the shared choice list saved by getDataList.
            m.put(GROUP_CHOICE_INDEX, "0");
            m.put(ORDER, String.valueOf(len+1));
            m.put("rowKey", OAMHandler.toStringForRowKey(context, m));
            preReqs.add(m);
        }
        else
        {
            String m = 
            	HelperUtils.getValueFromResourceBundle(context,ADD_PREREQ_ERR,
                                            new String[]{appName,
                                                String.valueOf(groups.length+1),
                                                String.valueOf(groups.length)});
            setMessage(context, m, "error");
        }
                
        // Posted header fields go back into display data. setData reads groupName from there on
        // the next render.
        String choice = HelperUtils.getSensitivityForDisplay(event.getParameter("sensitivity"));
        dataHash.put("choice", choice);
        String groupName = event.getParameter("groupName");
        dataHash.put("groupName", groupName);
        String sequence = event.getParameter("sequence");
        dataHash.put("sequence", sequence);
    
        return new EventResult(page);      
    }
    
    /**
     * Drops all session state and returns to the group list with the current page properties.
     */
    public static EventResult cancel(BajaContext context, Page page, PageEvent event) throws Throwable
    {
        reset(context);
        Page returnPage = PageUtil.generateRedirectPage(context, "oam/diagnostics/viewGroups", page.getProperties());
        return new EventResult(returnPage);
    }
  
     
    public static EventResult deleteSelectedRow(BajaContext context, Page page, PageEvent event) throws Throwable
    {   
      
      // Removes the selected prerequisite rows, first storing the posted header fields.
      // Integer.parseInt throws if the length parameter is absent.
      String length = event.getParameter(TABLE_NAME + ":length");
      Hashtable hiddenHash = getHiddenData(context);
      Hashtable dataHash = getDisplayData(context);      
      String appName = (String)dataHash.get("appName");
      String groups[] = HelperUtils.makeArrayFromArrayList((ArrayList)hiddenHash.get("groupList"));
      
      String choice = HelperUtils.getSensitivityForDisplay(event.getParameter("sensitivity"));
      dataHash.put("choice", choice);
      
      String groupName = event.getParameter("groupName");
      dataHash.put("groupName", groupName);
      String sequence = event.getParameter("sequence");
      dataHash.put("sequence", sequence);
      
      int len = Integer.parseInt(length);
        
      //Get the indexes of the selected table rows
      ArrayList selectedRowsIndexs =
          OAMHandler.getSelectedRowsIndexs(context, event, TABLE_NAME);

      // With no selection, only an information message is set and the rows are left unchanged.
      if (selectedRowsIndexs == null || selectedRowsIndexs.size() == 0)
      {
          String m = HelperUtils.getValueFromResourceBundle(context, REMOVE_PREREQ_ERR, null);
          setMessage(context, m, "information");
          return new EventResult(page);
      }
      
      int rowNum = 0;
      int removed = 0;
      // Iterator.remove lets rows be dropped during the walk without a
      // ConcurrentModificationException.
      Iterator iter = ((ArrayList)hiddenHash.get("tableData")).iterator();
      Object o = null;
      
      while(iter.hasNext())
      {
          o = iter.next();
          ArrayMap m = (ArrayMap)o;
          // Selected indexes are compared as strings of the original row numbers, which also index
          // the posted groupName parameters.
          if (selectedRowsIndexs.contains(String.valueOf(rowNum)))
          {
              iter.remove();
              removed++;
          }
          else
          {
              String order = (String)m.get(ORDER);
              int order_value = Integer.parseInt(order);
              // Survivors shift up by the number of rows removed before them. For orders 1..4 with
              // rows 1 and 2 selected, row 0 keeps 1 and row 3 becomes 2.
              m.put(ORDER, String.valueOf(order_value-removed));
              String grp = event.getParameter(TABLE_NAME + ":groupName:" + String.valueOf(rowNum));
              m.put(GROUP_CHOICE_INDEX, String.valueOf(HelperUtils.getIndexOfString(groups, grp)+1));
              
          }
          rowNum++;
      }      
      
      return new EventResult(page); 
      
            
    }
    
    
    public static EventResult goToAdvancedSecPage(BajaContext context, Page page, PageEvent event) throws Throwable
    {
         Hashtable hiddenData = getHiddenData(context);
         Hashtable dataHash = getDisplayData(context);
         
         ArrayMap args = new ArrayMap();   
         
         // Goes to the advanced security view through the VIEW_GROUP_ADV_SECURITY route. Session
         // state is kept for a return to this page.
         Page resultPage = EditGroupHandler.setNavRoute(context, page, "VIEW_GROUP_ADV_SECURITY",null, 
              page.getProperties());
         return new EventResult(resultPage);
         
    }
    
    /**
     * Saves the group's name and position. Validation errors redirect back to this page with the
     * message, unexpected ones go to the error page, and success goes to the group list with a
     * confirmation.
     */
    public static EventResult apply(BajaContext context, Page page,
                                                       PageEvent event) throws Throwable
    {
        Hashtable hiddenHash = null;
        Hashtable dataHash = null;
        ArrayMap args = null;      

        Page resultPage = null;    
        
        try
        {
            hiddenHash = getHiddenData(context);
            dataHash = getDisplayData(context);
          
            //Check that the current user may configure this application
            String appShortName = (String)dataHash.get("appShortName");
            AppsContext appsContext = new AppsContext(getAppsDatabaseConnection(context)); 
            // A user without config rights gets a plain Exception, which leads to the error page,
            // not an inline message.
            if (!oracle.apps.fnd.oam.diagnostics.security.SecurityManager.isConfigAllowed(appsContext, appShortName))
            {
                String m =
                    HelperUtils.getValueFromResourceBundle(context, "UNAUTHORIZED_USER_ERROR");
                throw new Exception(m);
            }
            
            String oldGroupName = (String)dataHash.get("groupName");
            String groupName = event.getParameter("groupName");
            
            // The typed name (empty for null) is stored before validation, so the redisplayed form
            // shows it after an error.
            dataHash.put("groupName", (groupName==null)? "" : groupName);
                       
            String m = null;
            
            if (JavaUtil.isNullOrEmpty(groupName))
            {
                m =
                    HelperUtils.getValueFromResourceBundle(context, RENAME_GROUP_ERROR, new String[]{oldGroupName});
                throw new DiagnosticsException("error", m);
            }
            
            if (!groupName.equals(oldGroupName))
            {
                // The rename is done before the sequence is written. A failure reported by the
                // facade becomes an inline error showing its text.
                AdminResult ar = QAManagerFacade.renameGroup(appShortName, oldGroupName, groupName);
                if (ar.success == false)
                {                    
                    m=ar.errStr;
                    throw new DiagnosticsException("error", m);
                }
            }
            
            ArrayList groupList = (ArrayList)hiddenHash.get("groupList");
            
            String sequence = event.getParameter("sequence");
            String oldSequence = (String)dataHash.get("sequence");
            
            // A rename alone also rewrites the list entry so it carries the new name. groupList
            // [A,B,C] with old sequence "1" and new "2" gives [A,C] after the remove, then
            // [A,C,B].
            if (!sequence.equals(oldSequence) || !groupName.equals(oldGroupName))
            {
                groupList.remove(Integer.parseInt(oldSequence));
                groupList.add(Integer.parseInt(sequence), groupName);
            }
            
            // The whole ordered list is written, not only the moved group.
            Group.updateGroupSequence(appShortName, 
                                      HelperUtils.makeArrayFromArrayList(groupList));
            
            // The confirmation is stored with ViewGroupsHandler so it appears on the group list
            // page.
            ViewGroupsHandler.setMessage(context, HelperUtils.getValueFromResourceBundle(context, UPDATE_GROUP_SUCCESS, new Object[]{groupName}), "confirmation");
            resultPage = PageUtil.generateRedirectPage(context, "oam/diagnostics/viewGroups", page.getProperties());
            // Runs after the redirect is built, so the next visit to this page reloads fresh data.
            reset(context);
            
        }
        catch(DiagnosticsException de)
        {
            String m = "";
            int level = Logger.getPolicy().getCurrentLogLevel();
            if (level == 0)
            {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                de.printStackTrace(pw);
                m = sw.toString(); 
            }
            else
            {               
                m = de.getLocalizedMessage(context);
            }
            setMessage(context, m, "error");
            // Session state is kept so the page redraws with the entered values.
            resultPage = PageUtil.generateRedirectPage(context, page.getName(), page.getProperties());
        }
        catch (Exception e)
        {
            String m = "";
            int level = Logger.getPolicy().getCurrentLogLevel();
            if (level == 0)
            {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                m = sw.toString();  
            }
            else
            {
                m = HelperUtils.getValueFromResourceBundle(context, "UNEXPECTED_ERROR_MESSAGE");
            }
            // Any other failure, including the permission check, goes to the error page with the
            // message handed to ErrorPageHandler.
            ErrorPageHandler.setData(context, m, "0");
            resultPage = PageUtil.generateRedirectPage(context, "oam/diagnostics/errorPage", page.getProperties());
        }
        return new EventResult(resultPage);
    }
    
    /* Sub tab handler events */
    public static EventResult launchGroupsSubTab(BajaContext context, Page currentPage, 
                                                PageEvent event) throws Throwable
    {
            // Sub-tab switch: clears session state and the page properties, blanks PREV_PAGE, and
            // redirects to the group list.
            reset(context);
            currentPage.clearProperties();
            currentPage.setProperty("PREV_PAGE", "");
            Page p = PageUtil.generateRedirectPage(context, "oam/diagnostics/viewGroups", 
                               currentPage.getProperties());
            return new EventResult(p);
    }
  
    
    public static EventResult launchTestsSubTab(BajaContext context, Page currentPage, 
                                                PageEvent event) throws Throwable
    {
            // Same as the groups sub-tab, but redirects to the test list.
            reset(context);
            currentPage.clearProperties();
            currentPage.setProperty("PREV_PAGE", "");
            Page p = PageUtil.generateRedirectPage(context, "oam/diagnostics/viewTests", 
                               currentPage.getProperties());
            return new EventResult(p);
    }    
}
