/*
 * Runs as a concurrent request inside a request set. It finds the preceding patch-analysis request
 * in the same set, reads the snapshot and patch pairs that request recorded, and for each pair
 * records the menu navigation paths that lead to the forms and JSP pages the patch applies. Form
 * paths come ready-made from a table function query and are stored by insertMenuToDepTable. JSP
 * paths are rebuilt in Java by constructMenuTree from a hierarchical menu query and stored by
 * insertToDepTable. Every helper shares the static connection and context that runProgram sets, so
 * runProgram must run first; each query helper returns an empty result while the connection is
 * null.
 */
package oracle.apps.fnd.patch.impact;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.jdbc.OracleCallableStatement;

/**
 * Implements the concurrent program interface, so runProgram(CpContext) is the entry point and
 * everything else is reached from it.
 */
public class MenuDep
    implements JavaConcurrentProgram
{
  public static final String RCS_ID = "$Header: MenuDep.java 120.4.12020000.7 2018/07/13 20:58:28 devuser ship $";
  /**
   * Taken from the context at the start of runProgram and released in its finally block. Every
   * helper reads it, and a null value makes each helper skip its statement.
   */
  private static Connection m_conn = null;
  
  private static Hashtable leafNodePromptHT = new Hashtable();
  
  /**
   * Context of the running request, kept statically so the static helpers can reach the log file
   * and so runProgram can release the connection through it.
   */
  private static CpContext m_cpContext = null;
  /**
   * Set true by getRequestId only when it reads a matching patch-analysis request. runProgram
   * fails the request while it is false.
   */
  private static boolean m_requestIdValid = false;
  /**
   * Set true by getBugNoSnapshotId on its first row. A false value together with a valid request
   * id means there is nothing to analyze, which runProgram treats as success.
   */
  private static boolean m_bugSnapValid = false;
  /**
   * Pairs read by getBugNoSnapshotId, each an int[2] holding the patch id at index 0 and the
   * snapshot id at index 1.
   */
  private static Vector m_bugSnapVector = new Vector();
  
  /**
   * DEPENDENCY_TYPE and MENU_PATH fill binds 4 and 6 of every inserted relation. FMB and JSP are
   * stored as the file type and choose the directory prefix. JSP is also the object type that
   * insertFileApp updates.
   */
  private static final String DEPENDENCY_TYPE = "MENU_NAVIGATION", 
                              MENU_PATH = "MENU_PATH",
                              FMB = "FMB",
                              JSP = "JSP";
  
  
  /* Log/Error Messages*/
  private static String startMessage = 
    "Concurrent Program to analyze menu navigation tree starts",
    completionMessage = 
      "Concurrent Program to analyze menu navigation tree complete",
    bugSnapMessage =
      "No patch is analyzed for menu navigation tree impact.  " + 
      "Patch Advisor did not recommend any patches or " + 
      "the patches recommended had been analyzed since the " + 
      "last time this system was patched",
    requestMessage =
      "Cannot obtain Request ID from Request Set. " +
      " This Concurrent Program is not run within a Concurrent Request Set with preceding Patch Advisor Concurent Programs",
    errorMessage = "Failed to analyze Menu Tree",
    JSPMenuFailed = "Failed to analyze JSP's Menu Tree.  Possible reason: Menu is cyclic.  Please check stack trace below for details",
    FormMenuFailed = "Failed to analyze Form's Menu Tree.  Possible reason: Menu is cyclic.  Please check stack trace below for details";      
  
  
  /*
   * Call to the PL/SQL API that records one dependency relation
   */
private static final String m_query =    
  " DECLARE  " +
  "BEGIN  FND_IMP_DEPENDENCY_PKG.INSERT_DEP_RELATION" +
  "(     1.0," +
  "     FND_API.G_TRUE, " +
  "     FND_API.G_FALSE," +
  "                                      :1," +
  "                                      :2," +
  "                                      :3," +
  "                                      :4," +
  "                                      :5," +
  "                                      :6," +
  "                                      :7," +
  "                                      :8," +
  "                                      :9," + 
  "                                      :10," + 
  "                                      :11," +
  "                                      :12," +
    "                                      :13," +  
    "                                      :14," +
    "                                      :15," +
    "                                      :16," +
    "                                      :17," +
    "                                      :18," + 
    "                                      :19," +
    "                                      :20," +
    "                                      :21," +
    "                                      :22," +
    "                                      :23," +
    "                                      :24," +
    "                                      :25," +
    "                                      :26," + 
    "                                      :27," +
    "                                      :28," +
    "                                      :29," +
    "                                      :30," + 
    "                                      :31," +
      "                                      :32," +
      "                                      :33," +
      "                                      :34," + 
      "                                      :35," +
      "                                      :36," +
      "                                      :37," +
      "                                      :38," +
      "                                      :39," + 
      "                                      :40," +
      "                                      :41," +
      "                                      :42," + 
      "                                      :43," +
      "                                      :44," +
      "                                      :45," +
      "                                      :46" +
      " );  end;"; 


  /* 
   * Queries to Forms tables to obtain Menu_Id and Prompt texts for Forms
   *
   */   
  private static final String m_leafFormQuery = 
    "    select menu.menu_id, tl.prompt, tr.user_form_name" +
    "       from        fnd_form_functions func, " +
    "        fnd_form form,        fnd_menu_entries menu," +
    "        fnd_menu_entries_tl tl,        fnd_form_tl tr" +
    "      where        form.form_name=:1" +
    "        and form.form_id=func.form_id \t" + 
    " and form.application_id = func.application_id" +
    "        and tr.application_id = func.application_id" +
    "        and func.function_id=menu.function_id" +
    "        and tl.menu_id=menu.menu_id" +
    "        and tl.entry_sequence=menu.entry_sequence" +
    "        and tr.form_id=form.form_id" +
    "        and tl.prompt is not null" +
    "        and tr.language=userenv('LANG')" +
    "        and tl.language=userenv('LANG')";         

  
  /* 
   * Queries to JSP tables to obtain Menu_Id and Prompt texts for JSPs
   *
   */   
  private static final String m_leafJSPQuery = 
    "    select menu.menu_id, tl.prompt," +
    "        (select dpft.physical_page_description" + 
    "         from jtf_dpf_physical_pages_b dpfb," +
    "              jtf_dpf_physical_pages_tl dpft" +
    "         where dpfb.physical_page_name=:1" +
    "               and dpfb.physical_page_id=dpft.physical_page_id and dpft.language=userenv('LANG')) description" +
    "       from        fnd_form_functions func, " +
    "        fnd_menu_entries menu,        fnd_menu_entries_tl tl" +
    "      where        func.web_html_call=:2" +
    "        and func.function_id=menu.function_id" +
    "        and tl.menu_id=menu.menu_id" +
    "        and tl.entry_sequence=menu.entry_sequence" +
    "        and tl.language=userenv('LANG')";     
    
        

  /*
   * Query to JSP menu tree tables to obtain JSP Menu Tree starting from 
   * JSP leaf nodes
   *
   */
  private static final String m_menuJSPQuery = 
    "select v.lev, m.menu_id, m.sub_menu_id, m.entry_sequence, t.prompt " +
    " from fnd_menu_entries_tl t, " +  
    " fnd_menu_entries m, " + 
    " ( select " +
    "    level AS lev, sub_menu_id, menu_id, function_id " + 
    "   from fnd_menu_entries " + 
    "   start with sub_menu_id in " + 
    "    ( select menu.menu_id " + 
    "      from " + 
    "       fnd_form_functions func, " + 
    "        fnd_menu_entries menu " + 
    "     where " +
    "       func.web_html_call=:1" + 
    "        and menu.function_id=func.function_id" + 
    "    )" + 
    "    connect by sub_menu_id = prior menu_id" + 
    "  ) v" +
    " where v.sub_menu_id=m.sub_menu_id (+) " + 
    "      and v.menu_id=m.menu_id " + 
    "       and m.menu_id=t.menu_id" +
    "       and m.entry_sequence=t.entry_sequence" + 
    "       and t.language=userenv('LANG')";  

  
  /*
   * Unified Menu Navigation Query for a form
   */
  private static final String m_menuUnifiedFormQuery =
    " SELECT A.MENU_ID, " +   
    "  A.PROMPT, " + 
    "  A.RESPONSIBILITY_ID, " + 
    "  A.RESPONSIBILITY_NAME " + 
    "  FROM TABLE( fnd_dsql.OAM_FORM_NAV_GET ) A "+ 
    "  WHERE fnd_dsql.OAM_FORM_NAV_SET(:1)  = 'Y' ";
  
  
  
  /*
   * Main entry point of the Java concurrent program
   */
  public void runProgram(CpContext cpc)
  {
    
    // The context is stored before anything else because the static helpers reach the log file and
    // the connection through it.
    m_cpContext = cpc;
    ReqCompletion reqCompletion = m_cpContext.getReqCompletion();
    
    LogFile logFile = m_cpContext.getLogFile();
    String currentTime = formatLogMessage(startMessage);              
    logFile.writeln(currentTime, 1);
    try {

      // Obtained inside the try so that the finally block releases it even when a later query
      // throws.
      m_conn = m_cpContext.getJDBCConnection();
    
      long stime = System.currentTimeMillis();
      // The priority request id of this request, which is logged as the request set id. It is
      // -9999 when no row is found.
      int conPriRequest = getConcPriorityRequest();
  
      // Looks up the patch-analysis request that shares the priority request id. If no row
      // matches, -9999 comes back and m_requestIdValid stays false.
      int requestId = getRequestId(conPriRequest);
  
      // Run dep analyzer only if the preceeding Patch Advisor
      // request actually succeeded
      m_bugSnapVector = getBugNoSnapshotId(requestId);
      // Both flags are set as side effects of the two lookups above, so this test must come after
      // them.
      if (m_bugSnapValid && m_requestIdValid)
      {
        analyzeMenu();
        long etime = System.currentTimeMillis();
        // The elapsed time covers the two lookups as well as the analysis, because stime was taken
        // right after the connection was obtained.
        logFile.writeln(formatLogMessage("Analyzing menu tree navigation took: "+(etime - stime) + "ms"), 1);
        logFile.writeln(formatLogMessage(completionMessage), 1);
        // Status 0 is also used for the no-snapshot branch below. Status 2 is used for both
        // failure paths.
        reqCompletion.setCompletion(0, completionMessage);
      }
      // If this concurrent program is not run within a request set,
      // or if the preceding Patch Advisor concurrent request is not
      // run successfully, this program should fail.
      else if (!m_requestIdValid)
      {
        // Reached when no patch-analysis request was found in the same set. The snapshot lookup
        // has still run, with the -9999 id.
        logFile.writeln(formatLogMessage(requestMessage), 5);
        logFile.writeln(formatLogMessage(errorMessage), 5);
        reqCompletion.setCompletion(2, requestMessage);
      }
      else
      {
        // Reached when the request id is valid but getBugNoSnapshotId read no row.
        logFile.writeln(formatLogMessage(bugSnapMessage), 5);
        // Set this to success, since CP request ID is OK and no snapshot was found,
        // which means preceding CP did not recommend / need to analyze any patches.
        reqCompletion.setCompletion(0,bugSnapMessage);
      }
    }
    catch (SQLException e)
    {
      // SQL error
      logFile.writeln(formatLogMessage("Exception caught: " + getStackTrace(e)),4);
      // Only SQLException is caught. Any other exception leaves through the finally block after
      // the connection has been released.
      logFile.writeln(formatLogMessage(errorMessage), 5);
      reqCompletion.setCompletion(2, "Exception caught: " + getStackTrace(e));
      return;
    }
    finally {
      // Runs on every path, including the early return in the catch block.
      m_cpContext.releaseJDBCConnection();
    }
    
  }
  
  /**
   * Handles each snapshot and patch pair in m_bugSnapVector in turn: forms first, then JSP pages,
   * then the application short-name sync for that snapshot. A SQLException from any insert stops
   * the remaining pairs, but rows committed per file stay in place.
   */
  private static void analyzeMenu() throws SQLException
  {
    Vector formsInPatch, jspsInPatch, affectedJspsInPatch;
    Hashtable leafNodeTable;
    Vector rootNodeTable;
    int patchId, snapshotId;
    LogFile logFile = m_cpContext.getLogFile();
    for (Enumeration vecEnum = m_bugSnapVector.elements();
       vecEnum.hasMoreElements();)
    {
      // Index 0 holds the patch id and index 1 the snapshot id, the order in which
      // getBugNoSnapshotId stores them.
      int[] bugsnapID = (int[])vecEnum.nextElement();
      patchId = bugsnapID[0];
      snapshotId = bugsnapID[1];
      logFile.writeln(formatLogMessage("Analyzing patch: " + patchId), 1);
    
      // Get all the forms related to this patch
      formsInPatch = getFormsInPatch(snapshotId, patchId);
      logFile.writeln(formatLogMessage("# of Forms in patch: " + formsInPatch.size()), 1);
      int formcount = 0;
      // For each form, get its leaf nodes and all the possible menu paths,
      // and insert them into the dependency table
      for (Enumeration formEnum = formsInPatch.elements();
         formEnum.hasMoreElements();)
      {
        formcount++;
        String formname = (String)formEnum.nextElement();      
        logFile.writeln(formatLogMessage("analyzing form: " + formname), 1);
        // Strips the extension, so ABCDEF.fmb becomes ABCDEF, which is the form name both form
        // queries bind. A name without a dot makes substring throw
        // StringIndexOutOfBoundsException.
        int index = formname.indexOf(".");
        String formshortname = formname.substring(0, index);
        
        // Leaf prompts and form descriptions keyed by menu id. insertMenuToDepTable uses this
        // table only to look up the description for each path.
        leafNodeTable = getLeafNodePromptsForForm(formshortname);

        // Complete paths for the form come straight from the table function query, so unlike the
        // JSP branch no tree is rebuilt here.
        Vector menupaths = getMenuPathsForForm(formshortname);
        // The extension is added back in lower case, so the stored file name is the short name
        // plus .fmb.
        insertMenuToDepTable(snapshotId, patchId, formshortname+".fmb", 
                               menupaths, leafNodeTable, FMB); 
	// Committing after each form keeps the rows of finished forms even if a later form raises
	// SQLException.
	m_conn.commit();
      }
    
      // Get all the JSP related to this patch
      jspsInPatch = getJSPsInPatch(snapshotId, patchId);
      // Dependent file names from the affected-files table for this patch, read separately from
      // the pages the patch applies directly.
      affectedJspsInPatch = getAffectedJSPsInPatch(snapshotId, patchId);
      logFile.writeln(formatLogMessage("# of JSPs in patch: " + jspsInPatch.size()), 1);
      logFile.writeln(formatLogMessage("# of affected JSPs in patch: " + affectedJspsInPatch.size()), 1);
    
      // Add the list of JSPs affected by JSPs that get patched
      for (Enumeration affectedEnum = affectedJspsInPatch.elements();
         affectedEnum.hasMoreElements();)
      {
        // Appended to the patched pages so that both sets go through the same leaf, tree and
        // insert steps below.
        jspsInPatch.addElement((String)affectedEnum.nextElement());      
      }
      
      // For each JSP, get its leaf nodes and all the possible paths
      // by querying the recursive JSP menu query
      int jspCount = 0;
      for (Enumeration jspEnum = jspsInPatch.elements();
         jspEnum.hasMoreElements();)
      {
        jspCount++;
    
        String jspname = (String)jspEnum.nextElement();
        logFile.writeln(formatLogMessage("analyzing JSP: " + jspname), 1);
        
        // Leaf prompts keyed by the menu that holds the page's function entry. constructMenuTree
        // matches the sub-menu ids of level-1 rows against these keys.
        leafNodeTable = getLeafNodePromptsForJSP(jspname);
        // On SQLException this logs and returns the rows read so far, possibly none, instead of
        // failing the whole patch.
        rootNodeTable = getFlatMenuTreeForJSP(jspname);

        Vector menuVec = constructMenuTree(rootNodeTable, leafNodeTable);

        // Uses the JSP insert, which skips any path whose text contains null, such as a path built
        // for a level-1 row without a leaf prompt.
        insertToDepTable(snapshotId, patchId, jspname, menuVec, leafNodeTable, JSP);        
	// Per-page commit, matching the per-form commit above.
	m_conn.commit();
      }
      // Sync up application short names in PAD from ad_files
      insertFileApp(snapshotId);

    }
  }


  /**
   * Fills in application short names that are still 'none' for the snapshot. The first update
   * works on JSP dependency objects, taking the name from ad_files by file name and directory. The
   * second copies each object's name onto menu navigation relations whose child is still 'none'.
   * The order matters because the second update copies the values the first one has just set.
   */
  private static void insertFileApp(int snapshotId) throws SQLException
   {
    PreparedStatement ps = null;
    PreparedStatement ps1 = null;

    try
    {
      if (m_conn != null)
      {
        // rownum < 2 limits the scalar subquery to at most one row when ad_files lists the file
        // more than once. When no row matches, the subquery yields NULL and the column is set to
        // NULL.
        ps = m_conn.prepareStatement("update FND_IMP_DEPOBJECTS s " +
                                      "set APP_SHORT_NAME = (select a.APP_SHORT_NAME from " + 
                                      "ad_files a " +
                                      "where a.FILENAME = s.FILENAME and " + 
                                      "a.SUBDIR = s.FILE_DIRECTORY and rownum < 2) where " +
                                      "SNAPSHOT_ID=:1 and OBJECT_TYPE=:2 and APP_SHORT_NAME = 'none'");

        // Each matched relation takes whatever its child object now holds, NULL included.
        ps1 = m_conn.prepareStatement("update FND_IMP_DEPRELATIONS s " +
                                      "set s.CHILD_APP_SHORT_NAME = (select o.APP_SHORT_NAME from " + 
                                      "FND_IMP_DEPOBJECTS o " +
                                      "where o.OBJECT_ID = s.CHILD_OBJECT_ID) where " +
                                      "s.SNAPSHOT_ID=:1 and s.DEPENDENCY_TYPE=:2 " +
                                      "and s.CHILD_APP_SHORT_NAME = 'none'");

      
        if (ps != null)
        {
          ps.setInt(1,snapshotId);
          ps.setString(2, JSP);
          ps.execute();
        }
        if (ps1 != null)
        {
          ps1.setInt(1,snapshotId);
          ps1.setString(2, DEPENDENCY_TYPE);
          ps1.execute();
        }
        // Committed here as well, because analyzeMenu does not commit after calling this method.
        m_conn.commit();     
      }
    }
    catch (SQLException e)
    {
      throw e;       
    }
    finally
    {
      // Close the PreparedStatements so that cursors are not leaked
      try { if (ps != null) ps.close(); } catch (Exception ne) { }
      try { if (ps1 != null) ps1.close(); } catch (Exception ne) { }
    }
   }

  
  /*
   * Builds the menu paths from the flat, level-ordered rows returned
   * by the hierarchical menu query.
   *
   */
  private static Vector constructMenuTree(Vector rootTree, Hashtable leafNodeHT)
  {
    PromptDescObject temp;
    Vector   menuVec = new Vector();
    // Rows are expected with each level-1 row followed by the higher-level rows of its upward
    // walk. Level 1 marks the start of a new walk.
    Enumeration rootVector = rootTree.elements();
    
    // If there are no rows, return an empty vector
    if (rootVector.hasMoreElements())
    {    
      // nullRootNode always holds the previous row. A finished chain is stored by adding its last
      // row, which is the top of that chain.
      MenuObject nullRootNode = (MenuObject)rootVector.nextElement();
      
      // Sub-menu id of the level-1 row of the current walk. It becomes the leaf menu id of the
      // node stored for that walk, which lets insertToDepTable look up the leaf description.
      long immSubMenuId = 
        nullRootNode.getSubMenuId();
        
      int immRootLevel = nullRootNode.getLevel();      
      // A level-1 row's sub_menu_id is the menu that holds the page's entry, so it is looked up
      // among the leaf prompts. A miss puts the text null into the path. With leaf prompt Orders
      // and row prompt Sales, the path is 'Sales => Orders'.
      temp = (PromptDescObject)leafNodeHT.get(new Long(nullRootNode.getSubMenuId()));
      // Start the path with this node's prompt and the leaf prompt
      if (temp == null)
      {
        String path = nullRootNode.getPrompt() + " => null";
        nullRootNode.setPath(path);
      }
      else
      {
        String path;
        path =
            nullRootNode.getPrompt() +
            " => " + temp.getPrompt();
        nullRootNode.setPath(path);        
      }

      // Example with rows (1, menu 10, sub 5, A), (2, menu 20, sub 10, B) and (1, menu 30, sub 6,
      // C), and leaf prompts L for 5 and M for 6. Row A gets 'A => L'. Row B is deeper and its
      // sub-menu 10 equals A's menu, so it gets 'B => A => L'. Row C is level 1, so B is stored
      // with leaf id 5 and C starts 'C => M'. After the loop C is stored with leaf id 6.
      while (rootVector.hasMoreElements())
      {
        MenuObject nextRootNode = (MenuObject)rootVector.nextElement();
        int nextRootLevel = nextRootNode.getLevel();
        
        if (nextRootLevel == 1) // Each leaf record starts with level 1
        {
          // The previous chain is finished, so it is stored with the leaf menu id of its own walk
          // before immSubMenuId moves to the new walk.
          nullRootNode.setLeafMenuId(immSubMenuId); // Menu id corresp. to 1st level
          menuVec.addElement(nullRootNode);
          immSubMenuId = nextRootNode.getSubMenuId();
          temp = (PromptDescObject)leafNodeHT.get(new Long(nextRootNode.getSubMenuId()));
          if (temp == null)
          {
            String path;
            path = nextRootNode.getPrompt() + " => null";          
            nextRootNode.setPath(path);
          }
          else
          {
            String path;
            path =
                nextRootNode.getPrompt() +
                " => " + temp.getPrompt();
            nextRootNode.setPath(path);
          }
          
        }
        // New node is deeper and is the parent of the previous one; 
        // chain the path.
        else if ((nextRootLevel > immRootLevel) && 
                 (nextRootNode.getSubMenuId() == nullRootNode.getMenuId()))
        {
          // The previous row is the direct child. Its path is prefixed with this prompt and the
          // two nodes are linked both ways.
          String path = nextRootNode.getPrompt() + " => " + nullRootNode.getPath();
          nextRootNode.setPath(path);
          
          // Set the parent child relation
          nullRootNode.setParent(nextRootNode);
          nextRootNode.setChild(nullRootNode);
        }
        
        // Otherwise search down the chain for the node this one is the parent of
        else
        {
          // The row neither starts a walk nor sits directly above the previous row. The previous
          // chain is therefore stored first, and a child for this row is then searched for by
          // following getLastChild links from the previous row.
          nullRootNode.setLeafMenuId(immSubMenuId); // Menu id corresp. to 1st level
          menuVec.addElement(nullRootNode);
          boolean queFlag = false;
          MenuObject currentChild = nullRootNode;
          
          while (queFlag == false)
          {
            MenuObject nextChild = currentChild.getLastChild();
            if (nextChild != null)
            {
              // A match needs a node exactly one level below this row whose menu id equals this
              // row's sub-menu id.
              if ((nextChild.getLevel() == nextRootLevel - 1) &&
                   (nextChild.getMenuId() == nextRootNode.getSubMenuId()))
              {
                // This is the child. Construct the Path
                String path = nextRootNode.getPrompt() + " => " + nextChild.getPath();
                nextRootNode.setPath(path);
                
                // Set the parent child relation
                nextChild.setParent(nextRootNode);
                nextRootNode.setChild(nextChild);
                queFlag = true;
              }
              else
              {
                // No match yet. Continue searching...
                currentChild = nextChild;
              }
            }
            else
            {
              // When the links run out, the row gets no path or child here. It still becomes the
              // previous row for the next iteration.
              queFlag = true; // Break out of the loop, search fails
            }
          }
        }

        // The previous row advances in every case, so a chain is always stored through its most
        // recent row, which carries the longest path.
        nullRootNode = nextRootNode;
        immRootLevel = nextRootLevel;
      }
      // The rows have run out, so the chain of the last walk is stored as well
      nullRootNode.setLeafMenuId(immSubMenuId); // Menu id corresp. to 1st level
      // Not reached when there are no rows, so an empty input returns an empty vector.
      menuVec.addElement(nullRootNode);
    }
    
    return menuVec;
  }

 
  /*
   * This methods inserts all the menu paths into the PAD table
   *
   */
  private static void insertMenuToDepTable(final int snapshotId, final int patchId, 
                                           final String filename, Vector menuVec,
                                           Hashtable nodeTable, final String filetype) throws SQLException
  {

    LogFile logFile = m_cpContext.getLogFile();

    UnifiedMenuObject menuUnifiedObj;
    // Each element is a UnifiedMenuObject built by getMenuPathsForForm.
    Enumeration menuUnifiedEnum = menuVec.elements();
    
    CallableStatement cs = null;

    try
    {
       // One prepared call is reused for every path, and each of the 46 placeholders is set or
       // registered again on every pass.
       cs = m_conn.prepareCall(m_query);
         
       ((OracleCallableStatement)cs).setExecuteBatch(100);         
      
      
       String menuId = "", menuPath = "", 
         leafMenuId = "";
       String description;
       PromptDescObject temp2; // Obtain the description
    
       while(menuUnifiedEnum.hasMoreElements())
       {
          menuUnifiedObj = (UnifiedMenuObject)menuUnifiedEnum.nextElement();
            
          // These three values come from columns 1, 2 and 3 of the navigation query, in that
          // order.
          menuId = ((UnifiedMenuObject)menuUnifiedObj).getMenuId();
          menuPath = ((UnifiedMenuObject)menuUnifiedObj).getMenuPath();
          leafMenuId = ((UnifiedMenuObject)menuUnifiedObj).getLeafMenuId();
            
          logFile.writeln(formatLogMessage("menuId = "+menuId),1);
          logFile.writeln(formatLogMessage("path = "+menuPath),1);
          logFile.writeln(formatLogMessage("leafMenuId = "+leafMenuId),1);
            
          // The description key is the third value when it is present, and the menu id otherwise.
          // Both are parsed with new Long, so text that is not a decimal number throws
          // NumberFormatException.
          if (!JavaUtil.isNullOrEmpty(leafMenuId))
          {
              temp2 = (PromptDescObject)nodeTable.get(new Long(((UnifiedMenuObject)menuUnifiedObj).getLeafMenuId()));
              logFile.writeln(formatLogMessage("leafMenuId is not null or empty"),1);
          }
          else
          {
              temp2 = (PromptDescObject)nodeTable.get(new Long(((UnifiedMenuObject)menuUnifiedObj).getMenuId()));
              logFile.writeln(formatLogMessage("leafMenuId else"),1);
          }
          // A missing table entry and a null description both end up as N/A.
          if (temp2 == null)
              description = "N/A";
          else
              description = temp2.getDesc();
          if (description == null)
              description = "N/A";
               
          if (m_conn != null)
          {
                
             // Register Output parameters
             cs.registerOutParameter(1, Types.NUMERIC);
             cs.registerOutParameter(2, Types.NUMERIC);
             // Binds 1, 2 and 43 to 46 are output parameters. The two VARCHAR ones are registered
             // through the Oracle statement with maximum sizes of 512 and 4000.
             cs.registerOutParameter(43, Types.NUMERIC);
             ((OracleCallableStatement)cs).registerOutParameter(44, Types.VARCHAR, 0, 512);
             cs.registerOutParameter(45, Types.NUMERIC);
             ((OracleCallableStatement)cs).registerOutParameter(46, Types.VARCHAR, 0, 4000);
            
             // Set the input parameters ...
             cs.setInt(3, snapshotId);
             cs.setString(4, DEPENDENCY_TYPE);
             // Bind 5 carries the full path text and bind 6 the MENU_PATH object type.
             cs.setString(5, menuPath);
             cs.setString(6, MENU_PATH);
             // This text and bind 26 match the 'none' value that the updates in insertFileApp look
             // for.
             cs.setString(7, "none");
             cs.setString(8, null);
             cs.setString(9, null);
             cs.setString(10, null);
             cs.setString(11, null);
             cs.setInt(12, 0);
             cs.setInt(13, 0);
             cs.setString(14, null);
             cs.setString(15, null);
    
             // Set Parent data as just the menu ID and its description
             cs.setString(16, menuId);
             // Bind 16 is the menu id text exactly as the query returned it, and bind 17 is the
             // description resolved above.
             cs.setString(17, description);
             cs.setString(18, null);
             cs.setString(19, null);
             cs.setString(20, null);
             cs.setString(21, null); 
             cs.setString(22, null);
             cs.setString(23, null);
               
            
             // With FMB, as analyzeMenu passes, bind 24 becomes forms/US/ABCDEF.fmb and bind 27
             // becomes null.
             if (JSP.equals(filetype))
               cs.setString(24, "html/" + filename);
             else
               cs.setString(24, "forms/US/" + filename); 
            
             cs.setString(25, filetype);
             cs.setString(26, "none");
             if (JSP.equals(filetype)) // JSP files live in the html directory
               cs.setString(27, "html");
             else
               cs.setString(27, null); 
            
              // Bind 28 repeats the bare file name and bind 29 the file type, next to the prefixed
              // name in bind 24.
              cs.setString(28, filename);
              cs.setString(29, filetype);
              cs.setString(30, null);
              cs.setInt(31, 0);
              cs.setInt(32, 0);
              cs.setString(33, null);
              cs.setString(34, null);
              cs.setString(35, null);
              cs.setString(36, null);
              cs.setString(37, null);
              cs.setString(38, null);
              cs.setString(39, null);
              cs.setString(40, null);
              cs.setString(41, null);
              cs.setString(42, null);
            
             // Execute statement ...
             cs.execute();
          }// if (m_conn)
       }// while enum
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
      try { if (cs != null) cs.close(); } catch (Exception ne) { }
    }
    
  }

 
  /* 
   * This method inserts the JSP menu paths into the PAD table
   * using a batched call.
   *
   */
  private static void insertToDepTable(final int snapshotId, final int patchId, 
                                       final String filename, Vector menuVec,
                                       Hashtable nodeTable, final String filetype) throws SQLException
  {
    CallableStatement cs = null;

    try
    {
       // Uses the same PL/SQL call and bind layout as insertMenuToDepTable. Only the source of the
       // path, the description key and the filter on paths differ.
       cs = m_conn.prepareCall(m_query);
              
       // Do Statement batching
       ((OracleCallableStatement)cs).setExecuteBatch(100);
      
       PromptDescObject temp2; // Obtain the description
      
       // Cycle through each of the Menu Paths (Menu Objects)
       for (Enumeration menuEnum = menuVec.elements();
            menuEnum.hasMoreElements();)
       {
          

          // Each element is the chain top that constructMenuTree stored, carrying the full path
          // text.
          MenuObject menuObj = 
          (MenuObject)menuEnum.nextElement();
                  
          // Menu id of the topmost node of the chain, sent as text in bind 16.
          long menu = 
             ((MenuObject)menuObj).getMenuId();
             
          String path = 
             ((MenuObject)menuObj).getPath();
                      
          // Get the prompt for the end node of the Menu Path
          temp2 = (PromptDescObject)nodeTable.get(new Long(((MenuObject)menuObj).getLeafMenuId()));
          
          String description; 

            if (temp2 == null)
            {
               description = "N/A";
            }
            else
            {
               description = temp2.getDesc();
               if (description == null)
               {
                  description = "N/A";
               }
            }
            
          // Paths with a missing prompt are not inserted
          if (path != null && path.indexOf("null")<0 && m_conn!=null)
          {   
               // Register Output parameters
               cs.registerOutParameter(1, Types.NUMERIC);
               cs.registerOutParameter(2, Types.NUMERIC);
               cs.registerOutParameter(43, Types.NUMERIC);
               ((OracleCallableStatement)cs).registerOutParameter(44, Types.VARCHAR, 0, 512);
               cs.registerOutParameter(45, Types.NUMERIC);
               ((OracleCallableStatement)cs).registerOutParameter(46, Types.VARCHAR, 0, 4000);
            
               // Set the input parameters ...
               cs.setInt(3, snapshotId);
               cs.setString(4, DEPENDENCY_TYPE);
               // The chain's composed path, such as 'B => A => L', is bound as the path text.
               cs.setString(5, path);
               cs.setString(6, MENU_PATH);
               cs.setString(7, "none");
               cs.setString(8, null);
               cs.setString(9, null);
               cs.setString(10, null);
               cs.setString(11, null);
               cs.setInt(12, 0);
               cs.setInt(13, 0);
               cs.setString(14, null);
               cs.setString(15, null);
    
               // Set Parent data as just the menu ID of the root and its description
               cs.setString(16, Long.toString(menu));
               cs.setString(17, description);
               cs.setString(18, null);
               cs.setString(19, null);
               cs.setString(20, null);
               cs.setString(21, null); 
               cs.setString(22, null);
               cs.setString(23, null);
               
            
               // analyzeMenu passes JSP here, so bind 24 becomes html/ plus the page name and bind
               // 27 becomes html.
               if (JSP.equals(filetype))
                 cs.setString(24, "html/" + filename);
               else
                 cs.setString(24, "forms/US/" + filename); 
            
               cs.setString(25, filetype);
               cs.setString(26, "none");
               if (JSP.equals(filetype)) // JSP files live in the html directory
                 cs.setString(27, "html");
               else
                 cs.setString(27, null); 
            
                cs.setString(28, filename);
                cs.setString(29, filetype);
                cs.setString(30, null);
                cs.setInt(31, 0);
                cs.setInt(32, 0);
                cs.setString(33, null);
                cs.setString(34, null);
                cs.setString(35, null);
                cs.setString(36, null);
                cs.setString(37, null);
                cs.setString(38, null);
                cs.setString(39, null);
                cs.setString(40, null);
                cs.setString(41, null);
                cs.setString(42, null);
            
               // Execute statement ...
               cs.execute();
          
          } // if (path.indexOf("null") <... and m_conn!=null ...
       
       } // for each menu path
       
    }
    catch (SQLException e)
    {
       throw e;
    }
    finally
    {
       // Closing the statement also ends its use for this page; a new call is prepared for each
       // file.
       try { if (cs != null) cs.close(); } catch (Exception e) { }
    }

  }
  


  // ===============Procedures to query connection objects ============

  /*
   * Obtain the form files applied by the given patch
   */
  private static Vector getFormsInPatch(int snapshotId, int patchId) throws SQLException
  {

    // Matches file_type against fmb in any letter case and skips rows whose typeid is 'not
    // applied'. Names come back as stored, with their extension, which analyzeMenu relies on when
    // it splits at the dot.
    String  query = "select filename " +
    " from fnd_imp_psmaster2 " +
    "where lower(file_type) = :1 " +
    "and typeid <> 'not applied' " + 
    "and snapshot_id = :2 "  +
    "and patch_id = :3";
    Vector files = new Vector(); // Vector to hold the filenames
 
    PreparedStatement ps = null;
    try
    {
      if (m_conn != null)
      {
        ps = m_conn.prepareStatement(query);
        ps.setString(1, "fmb");
        ps.setInt(2, snapshotId);
        ps.setInt(3, patchId);
        // The result set is not closed separately; closing the statement in finally closes it, as
        // JDBC defines.
        ResultSet rset = ps.executeQuery();
        while(rset.next())
        {
           files.addElement(rset.getString(1));
        } // while(rset.next())
      }
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
       // Close the PreparedStatement so that cursors are not leaked
       try { if (ps != null) ps.close(); } catch (Exception ne) { }
    }

    // Empty when the connection is null or no row matches.
    return files;   
  }

  /*
   * Obtain the JSP files applied by the given patch
   */
  private static  Vector getJSPsInPatch(int snapshotId, int patchId) throws SQLException
  {
    // Same query as getFormsInPatch, with jsp bound instead of fmb.
    String query = "select filename " +
    " from fnd_imp_psmaster2 " +
    "where lower(file_type) = :1 " +
    "and typeid <> 'not applied' " + 
    "and snapshot_id = :2 "  +
    "and patch_id = :3";
    Vector files = new Vector(); // Vector to hold the filenames
 
    PreparedStatement ps = null;
    try
    {
      if (m_conn != null)
      {
        ps = m_conn.prepareStatement(query);
        ps.setString(1, "jsp");
        ps.setInt(2, snapshotId);
        ps.setInt(3, patchId);
        ResultSet rset = ps.executeQuery();
        while(rset.next())
        {
           files.addElement(rset.getString(1));
        } // while(rset.next())
      }
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
       // Close the PreparedStatement so that cursors are not leaked
       try { if (ps != null) ps.close(); } catch (Exception ne) { }
    }

    return files;
  }

  /*
   * Obtain the files affected by the given patch
   */
  private static Vector getAffectedJSPsInPatch(int snapshotId, int patchId) throws SQLException
  {

    // distinct removes repeated dependent file names within this patch. No file type filter is
    // applied, so every dependent file listed for the patch is returned.
    String query = "select distinct(dep_filename) " +
    " from fnd_imp_affectedfiles " +
    "where  snapshot_id = :1 "  +
    "and patch_id = :2" +
    " and typeid <> 'not applied'";
    Vector files = new Vector(); // Vector to hold the filenames
    
    PreparedStatement ps = null;
    try
    {
      if (m_conn != null)
      {
        ps = m_conn.prepareStatement(query);
        ps.setInt(1, snapshotId);
        ps.setInt(2, patchId);
        ResultSet rset = ps.executeQuery();
        while(rset.next())
        {
           files.addElement(rset.getString(1));
        } // while(rset.next())
      }
    }
    catch (SQLException e)
    {
      throw e;   
    }
    finally
    {
       // Close the PreparedStatement so that cursors are not leaked
       try { if (ps != null) ps.close(); } catch (Exception ne) { }
    }
    
     return files;
   }
 
  /*
  Obtain all the leaf nodes / menu entries for a Forms FMB file
  */
  private static Hashtable getLeafNodePromptsForForm(String name)
  throws SQLException
  {
    // Keyed by menu id. When several entries share a menu id, the last row read replaces the
    // earlier ones, as Hashtable.put does.
    Hashtable promptTable = new Hashtable();
    PromptDescObject leafPrompt;

    PreparedStatement ps = null;
    try
    {
      if (m_conn != null)
      {
        ps = m_conn.prepareStatement(m_leafFormQuery);
        ps.setString(1, name);
        ResultSet rset = ps.executeQuery();
        while(rset.next())
        {
           Long subid = new Long(rset.getLong(1)); 
           
           // The menu entry prompt is kept together with the user form name, which becomes the
           // description.
           leafPrompt = new PromptDescObject(rset.getString(2), rset.getString(3));
           
           if (subid != null)
           {
             promptTable.put(subid, leafPrompt);
           }
        }// while(rset.next())
      }
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
       // Close the PreparedStatement so that cursors are not leaked
       try { if (ps != null) ps.close(); } catch (Exception ne) { }
    }

    return promptTable;
  }

  /**
   * Does the same lookup as for forms, but for pages. The name is bound twice: once for the page
   * description subquery and once to match web_html_call. Only the prompt is kept, and the
   * description is left null.
   */
  private static Hashtable getLeafNodePromptsForJSP(String name)
  throws SQLException 
  {
    Hashtable promptTable = new Hashtable();
    PromptDescObject leafPrompt;

    PreparedStatement ps = null;
    try
    {
      if (m_conn != null)
      {
        ps = m_conn.prepareStatement(m_leafJSPQuery);
        ps.setString(1, name);
        ps.setString(2, name);
       
        ResultSet rset = ps.executeQuery();
        while(rset.next())
        {
           Long subid = new Long(rset.getLong(1)); 
           
           leafPrompt =
             new PromptDescObject(rset.getString(2), null);
           
           if (subid != null)
           {
             promptTable.put(subid, leafPrompt);
           }
        }// while(rset.next())
      }
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
       // Close the PreparedStatement so that cursors are not leaked
       try { if (ps != null) ps.close(); } catch (Exception ne) { }
    }

    return promptTable;
  }
  
  /**
   * Runs the hierarchical menu query for one page and turns each row into a MenuObject, in the
   * order the rows arrive, which is the order constructMenuTree depends on. SQL errors are logged
   * rather than thrown, so the caller continues with the rows read so far.
   */
  private static Vector getFlatMenuTreeForJSP(String name)
  {
    Vector menuvector = new Vector();
    PreparedStatement ps = null;
    try
    {
      if (m_conn != null)
      {
        ps = m_conn.prepareStatement(m_menuJSPQuery);
        ps.setString(1, name);
        
        ResultSet rset = ps.executeQuery();
        while(rset.next())
        {
          // Constructor arguments are the level, menu id, sub-menu id, entry sequence and prompt,
          // in the column order of the query.
          MenuObject menuObj = 
            new MenuObject(rset.getInt(1),
                     rset.getLong(2),
                     rset.getLong(3),
                     rset.getInt(4),
                     rset.getString(5));
          menuvector.addElement(menuObj);
        }// end while (rset.next())
      }
    }
    catch (SQLException e)
    {
      // Log and continue with the rows read so far
      LogFile logFile = m_cpContext.getLogFile();
      logFile.writeln(formatLogMessage(JSPMenuFailed), 5);
      logFile.writeln(formatLogMessage("Exception caught: " + getStackTrace(e)), 5);
    }
    finally
    {
       // Close the PreparedStatement so that cursors are not leaked
       try { if (ps != null) ps.close(); } catch (Exception e) { }
    }
    return menuvector;  
  }
  
  /*
   * Call the Unified Menu Navigation Query
   * 
   */
  private static Vector getMenuPathsForForm(String formName)
    {
        
    Vector    menuPathList = new Vector();
    PreparedStatement ps = null;
    try
    {
        if (m_conn != null)
        {
            ps = m_conn.prepareStatement(m_menuUnifiedFormQuery);
            // Receives the short form name, without extension, as the only bind of the table
            // function query.
            ps.setString(1, formName);
            ResultSet rset = ps.executeQuery();
            while(rset.next())
            {
                // Skip empty or incomplete menu paths
                if (!JavaUtil.isNullOrEmpty(rset.getString(2)) &&
                   !rset.getString(2).endsWith("=> ") && 
                   !rset.getString(2).contains("=>  =>") ) 
                {
                   // The filter above drops an empty prompt column, a trailing empty segment such
                   // as 'Sales => ' and an empty middle segment such as 'Sales =>  => Orders'. A
                   // kept row stores the prompt column as the path and the third column as the
                   // leaf menu id.
                   menuPathList.addElement(new UnifiedMenuObject(rset.getString(1), rset.getString(2), rset.getString(3)));                               
                }

            }
        }       
    }
    catch (SQLException e1)
    {        
      // The error is logged and the paths read so far are returned, so analyzeMenu still calls
      // insertMenuToDepTable for this form and moves on.
      LogFile logFile = m_cpContext.getLogFile();
      logFile.writeln(formatLogMessage(FormMenuFailed), 5);
      logFile.writeln(formatLogMessage("Exception caught: " + getStackTrace(e1)), 5);
      // Do not stop the program on errors such as a cyclic menu
    }
    finally
    {
       // Close the PreparedStatement so that cursors are not leaked
       try { if (ps != null) ps.close(); } catch (Exception e) { }
    }
    return menuPathList;
    }
    
    
  /**
   * Reads every snapshot and patch pair recorded for the request id that meets the size or sync
   * condition of the query. It sets m_bugSnapValid once any row is read. With no row, the flag
   * keeps its current value and an empty vector comes back.
   */
  private static Vector getBugNoSnapshotId(int requestId) throws SQLException
  {
    String query = "select snapshot_id, virtual_patch_id patch_id " + 
                   "from fnd_imp_monitor " +
                   "where request_id = :1 " + 
                   "and (psmaster2_sz=0 or " +
                   "(request_id = r1_requestor and r1_sync_date is not null " +
                   "and set_type in ('M', 'S', 's')))";
    int LOG_LEVEL = 1;
  
    LogFile logFile = m_cpContext.getLogFile();
    Vector snapshot = new Vector();
    int snapshotid, patchid;

    PreparedStatement ps = null;
    try
    {
      if (m_conn != null)
      {
        ps = m_conn.prepareStatement(query);
        ps.setInt(1, requestId);
        ResultSet rset = ps.executeQuery();
        while(rset.next())
        {
          // A fresh array per row, with the patch id at index 0 and the snapshot id at index 1.
          int[] bugSnapId = new int[2];
          patchid = rset.getInt(2);    
          snapshotid = rset.getInt(1);
          bugSnapId[1] = snapshotid;
          bugSnapId[0] = patchid;
          snapshot.addElement(bugSnapId);
          m_bugSnapValid = true;
          logFile.writeln(formatLogMessage("SnapshotId: " + bugSnapId[1] + 
                                           " PatchNo: " + bugSnapId[0]),
                          LOG_LEVEL);
        }
      }
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
       // Close the PreparedStatement so that cursors are not leaked
       try { if (ps != null) ps.close(); } catch (Exception e) { }
    }
       
    return snapshot;
  }
  
  /**
   * Reads priority_request_id of the request identified by fnd_global.conc_request_id in this
   * session. It returns -9999 when no row comes back, and 0 when the column is NULL, since getInt
   * reads SQL NULL as 0.
   */
  private static int getConcPriorityRequest() throws SQLException
  {
    int priorityRequestId = -9999,
    LOG_LEVEL = 1;
    String query = "select priority_request_id from fnd_concurrent_requests where request_id = fnd_global.conc_request_id";

    LogFile logFile = m_cpContext.getLogFile();
    PreparedStatement ps = null;
    try
    {
      if (m_conn != null)
      {
        ps = m_conn.prepareStatement(query);
        ResultSet rset = ps.executeQuery();
        while(rset.next())
        {
          priorityRequestId = rset.getInt(1);
          logFile.writeln(formatLogMessage("Request Set ID: " + priorityRequestId),LOG_LEVEL);
        }
      }
    }
    catch (SQLException e)
    {
      throw e;
    }
    finally
    {
       // Close the PreparedStatement so that cursors are not leaked
       try { if (ps != null) ps.close(); } catch (Exception e) { }
    }
    
    return priorityRequestId;
  }
  
  
  /*
   * Get the Request ID of the Patch Advisor
   */
  private static int getRequestId(int priorityRequestId) throws SQLException
  {
    LogFile logFile = m_cpContext.getLogFile();
    int requestId = -9999, LOG_LEVEL = 1;
    // Only requests of the listed AD programs in the same priority request count. If several
    // match, each one is logged and the loop keeps the last id read.
    String  query = "select fcr.request_id from fnd_application fa, fnd_concurrent_requests fcr, fnd_concurrent_programs fcp " +
    "where fcr.priority_request_id = :1" +
    " and fcr.program_application_id = fcp.application_id and fcp.application_id = fa.application_id and fcr.concurrent_program_id = fcp.concurrent_program_id" +
    " and fa.application_short_name = 'AD'" +
    " and fcp.concurrent_program_name in ('PATCHANALYSIS', 'PAANALYSIS', 'PADOWNLOADPATCHES', 'PAANALYZEPATCHES', 'PARECOMMENDPATCHES')";
    
    PreparedStatement ps = null;
    try
    {
      if (m_conn != null)
      {
        ps = m_conn.prepareStatement(query);
        ps.setInt(1, priorityRequestId);
        ResultSet rset = ps.executeQuery();
        while(rset.next())
        {
          requestId = rset.getInt(1);
          logFile.writeln(formatLogMessage("PATCHANALYSIS/PAANALYSIS/PADOWNLOADPATCHES Request ID: " + requestId),LOG_LEVEL);
          // Set true only inside the loop, so the flag changes only when a row was actually read.
          m_requestIdValid = true;
        }
      }
    }
    catch (SQLException s)
    {
      throw s;
    }
    finally
    {
       // Close the PreparedStatement so that cursors are not leaked
       try { if (ps != null) ps.close(); } catch (Exception e) { }
    }

      return requestId;
  }
  
  /**
   * Prefixes a message with the current time in brackets, as Date.toString renders it, followed by
   * one space.
   */
  private static String formatLogMessage(String Name)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    sb.append(new Date());
    sb.append("]");
    sb.append(" ");
    sb.append(Name);
    return sb.toString();
  }

   /**
    * Convert a stack trace into a string
    * @param e a java exception
    * @return stacktrace String representation
    */
  private static String getStackTrace(Exception e)
  {
    if (e == null)
    {
      // A null exception yields the text null, because string concatenation renders null that way.
      return "" + e;
    }
  
    StringWriter sw = new StringWriter();
    PrintWriter pw = null;
    try
    {
      pw = new PrintWriter(sw);
      e.printStackTrace(pw);
    }
    catch (Exception x)
    {
      // ignore
    }
    finally
    {
      try { pw.close(); } catch (Exception x) { } // ignore
    }
    
    return sw.toString();
  }
  
  /**
   * Holds a menu entry prompt and an optional description. Forms supply the user form name as the
   * description; JSP leaves supply none.
   */
  private static class PromptDescObject
  {
    private String m_Prompt;
    private String m_Desc;
  
    private PromptDescObject(String p, String d)
    {
      m_Prompt = p;
      m_Desc = d;
    }
    
    String getPrompt()
    {
      return m_Prompt;
    }
    
    String getDesc()
    {
      return m_Desc;
    }
    
  }
  /*
   * Menu path row returned by the unified menu navigation query
   */
  private static class UnifiedMenuObject {
      /**
       * All three values are kept as text from the query. insertMenuToDepTable parses the ids with
       * new Long only when it needs a table key.
       */
      private String m_MenuId;
      private String m_MenuPath;
      private String m_LeafMenuId;
      
      private UnifiedMenuObject(String menuId, String menuPath, String leafMenuId) 
      {
          m_MenuId = menuId;
          m_MenuPath = menuPath;
          m_LeafMenuId = leafMenuId;
      }
      
      String getMenuId() 
      {
          return m_MenuId;
      }
      
      String getMenuPath()
      {
          return m_MenuPath;
      }
      
      String getLeafMenuId()
      {
          return m_LeafMenuId;
      }
      
    }
}
