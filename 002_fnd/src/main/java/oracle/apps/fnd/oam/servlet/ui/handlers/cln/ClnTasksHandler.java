/*
 * Serves the cloning task pages: two event handlers start the apps-tier preclone and mark a task
 * done, one rebuilds HGrid expansion state, and the data providers feed page layout flags, GCS
 * warnings, copy-directory trees and per-host command instructions. Tasks are identified by string
 * ids "2" to "7" and tiers by "A" (apps) or "D" (database). Most methods read the interview and
 * activity business objects through base-class getters, and the activity object is cleared after
 * each update so the next read reloads it. doStartPreclone marks task 2 apps-tier nodes
 * IN_PROGRESS, and the data providers later read that status to disable the preclone button and
 * show a status link.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.cln;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.cln.AppNode;
import oracle.apps.fnd.oam.bobj.cln.ClnTaskInterview;
import oracle.apps.fnd.oam.bobj.cln.DbNode;
import oracle.apps.fnd.oam.bobj.cln.DbfMtPtAttr;
import oracle.apps.fnd.oam.bobj.cln.OAMClnActivity;
import oracle.apps.fnd.oam.bobj.cln.SysNode;
import oracle.apps.fnd.oam.bobj.cln.SysNodeList;
import oracle.apps.fnd.oam.gcs.sdk.RemoteGCS;
import oracle.apps.fnd.oam.sdk.clninfra.ClnActivity;
import oracle.apps.fnd.oam.sdk.clninfra.ClnNodeStatus;
import oracle.apps.fnd.oam.sdk.clninfra.ClnStatusDetails;
import oracle.apps.fnd.oam.sdk.clninfra.ClnTask;
import oracle.apps.fnd.oam.sdk.common.OAMException;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.CpDbQuery;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtNode;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtSearchUtil;
import oracle.apps.fnd.oam.sdk.util.files.FileUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.SimpleTreeData;

public class ClnTasksHandler extends ClnBaseHandler
{
   public final static String RCS_ID = "$Header: ClnTasksHandler.java 120.1 2005/10/13 08:33:27 devuser noship $";
  /**
   * Only gates the extra entry log and stack trace in getCopyTaskData.
   */
  private static boolean DEBUG = false;

  public final static String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.cln.ClnTasksHandler";
  /**
   * Suffix appended to the container key in getCtxtSearchUtilBObj, so each container caches its
   * own CtxtSearchUtil.
   */
  private static final String KEY_CTXT_SEARCH_UTIL = clNm + "KEY_CTXT_SEARCH_UTIL";

  public final static String pgNm = "oam.cln.tasks";

  /**
   * Class name sent with each GCS message in doStartPreclone; each active node is asked to run
   * this class with the job arguments.
   */
  public static final String CLNM_OAM_CLONE_GCS = "oracle.apps.ad.clone.oam.OAMCloneGCS";


  /**
   * Bundle used by _getTargetSystemOwnerInstrText; other labels come through getTranslatedLabel.
   */
  public static final String RB_CLN  = "oracle.apps.fnd.oam.resources.CloningResourceBundle";

  /**
   * Keys put on each SimpleTreeData node of the copy-task tree: the display style, the directory
   * type label, and the target host and directory shown next to the source path.
   */
  private static final String KEY_NODE_STYLE = "style";
  private static final String KEY_DIR_TYPE   = "dir_type";
  private static final String KEY_TGT_HOST   = "tgt_host";
  private static final String KEY_TGT_DIR    = "tgt_dir";

  /**
   * Rebuilds the HGrid proxy from the request's state, root and node parameters and returns it on
   * the same page under the "hGridProxy" property. A null event or an empty event name yields a
   * default proxy, and any name other than the three handled below is treated as a focus on the
   * given node.
   */
  public static EventResult doHGridEvent(BajaContext context,
                                         Page       page,
                                         PageEvent  evnt)
  {
    EventResult er = null;
    ClientStateHGridDataProxy sp = null;  
    if(evnt != null)
    {
      String state          = evnt.getParameter("state"); 
      String root           = evnt.getParameter("root"); 
      String focus          = evnt.getParameter("node");
      String evntName       = evnt.getName();

      if (!JavaUtil.isNullOrEmpty(evntName))
      {
        // collapseAll and expandAll pass false and true as the expand flag; focus resets to the
        // root without a focus node.
        if (evntName.equals("collapseAll"))
        {
          sp = new ClientStateHGridDataProxy(state, root, false); 
        }
        else if (evntName.equals("expandAll"))
        {
          sp = new ClientStateHGridDataProxy(state, root, true); 
        }
        else if (evntName.equals("focus"))
        {
          sp = new ClientStateHGridDataProxy(state, root); 
        }
        else
        {
          sp = new ClientStateHGridDataProxy(state, root, focus); 
        }       
      }
      else
      {
        sp = new ClientStateHGridDataProxy(); 
      }
    }
    else
    {
      sp = new ClientStateHGridDataProxy(); 
    }
    er = new EventResult(page);
    er.setProperty("hGridProxy", sp);
    return (er);
  }

  /**
   * Starts the apps-tier preclone: it refuses with an error page if any source apps node has no
   * running GCS, otherwise sends one job message per active GCS node, marks task 2 IN_PROGRESS for
   * that node on tier A, and redirects to the clone init page. Any failure becomes an error page,
   * and the finally block returns the connection unless it was already handed back.
   */
  public static EventResult doStartPreclone(BajaContext context, 
                                            Page        page,
                                            PageEvent   evnt) throws Throwable
  {
    Connection conn = null;
    EventResult er = null;

    try
    {
      String tname = PageUtil.getDecodedPageProperty(context,page, "target");
      conn = getAppsDatabaseConnection(context,tname);

      OAMClnActivity actBObj = getClnActivityBObj(context,page,true);
      String jobId = actBObj.getJobKey();
      actBObj.getCloneName();
      String ctxtName = "";

      // Loaded once from the open connection and reused in the loop below to find each node's
      // context name.
      CtxtSearchUtil ctxtUtil = new CtxtSearchUtil();
      ctxtUtil.initialize(conn);
      RemoteGCS rgcsObj = new RemoteGCS(conn);

      Vector activeNodes = rgcsObj.GetActiveNodes();

      ClnTaskInterview ctiBObj = getClnTaskInterviewBObj(context,page);
      // Lists the source apps nodes that do not appear among the active GCS nodes; see
      // getGCSInactiveNodeList for the matching rule.
      String notActiveNodeList = getGCSInactiveNodeList(ctiBObj.getSrcAppNodes(),
                                                        activeNodes);
      
      if (!JavaUtil.isNullOrEmpty(notActiveNodeList))
      {
          String errMsg = createGCSInactiveErrorMsg(context,page, 
                                                    notActiveNodeList);
          Logger.println("CLNTASKS: Encountered GCS inactive on: "+
                         notActiveNodeList,3);
          // tell user problem
          er = createErrorPage(context, errMsg);
          // The early return still passes through the finally block, which returns the connection.
          return (er);
      }


      
      String args = "jobid=" + jobId;
      Logger.println ("OAM GSC ARGS: "+args,0);
      String node;
      CtxtNode ctxtNode;
      
      // The loop covers every node the GCS reports as active, not only the source nodes checked
      // above.
      for(int i=0; i<activeNodes.size(); i++)
      {
        // Args are rebuilt per node so one node's context name is not carried into the next; e.g.
        // job 42 and context PROD_h1 give "jobid=42:contextname=PROD_h1", and without a context
        // name just "jobid=42".
        args = "jobid=" + jobId;
        node = (String)(activeNodes.elementAt(i));
        Logger.println("Enqueuing Message for Node: " + node,
                       0);

        ctxtNode = ctxtUtil.getCtxtNode("s_contextname",
                                        "A", node);
        if(ctxtNode != null)
        {
           ctxtName = ctxtNode.getValue();
           Logger.println ("GOT CTXT NAME: " + ctxtName,0);
           if(!JavaUtil.isNullOrEmpty(ctxtName))
           {
             args = args + ":contextname=" + ctxtName;
           }
        }
        rgcsObj.EnqueueJExecMsg(node, CLNM_OAM_CLONE_GCS, args);
        Logger.println("Enqueued Message for Node: " + node +
                       " With args: " + args,
                       0);

        // This IN_PROGRESS status on tier A is what isAppsTierPrecloneInProgress looks for, so the
        // task page then shows the status link and disables the preclone button.
        ClnActivity.updateTaskStatus(conn,jobId, "2",
                                     node, "A",
                                     "IN_PROGRESS");
      }
      returnAppsDatabaseConnection(context, conn);
      // Nulling the reference stops the finally block from returning the same connection a second
      // time.
      conn = null;
      // Drops the cached activity object so the redirected page reloads the updated task status.
      clearClnActivityBObj(context,page);
      ArrayMap tgtProps = new ArrayMap(page.getProperties());

      // On a new clone the job key is added as the "id" property so the init page opens this job;
      // in edit mode the page properties already carry it.
      if (!isEdit(context, page))
      {
        tgtProps.put("id", jobId);
      }

      Page newPage = PageUtil.generateRedirectPage(context, "oam/cln/clnCloneInit", tgtProps);

      String tmpstr  = getTranslatedLabel(context, "CLN_MSG_STARTED_PRECLONE");
      setMessage(context, page, "confirmation", tmpstr);

      er = new EventResult(newPage);
    }
    catch (Exception exc)
    {
      Logger.println(exc, 3);
      er = createErrorPage(context, exc.getMessage());
    }
    catch (Throwable throwe)
    {
      Logger.println(new OAMException (throwe.getMessage(), throwe),
                     3);
      er = createErrorPage(context, throwe.getMessage());
    }
    finally
    {
      if (conn != null)
        returnAppsDatabaseConnection(context, conn);
    }

    return er;
  }

  /**
   * Marks the task shown on the current page as COMPLETED and saves the activity in one
   * transaction, then redirects to the clone init page with a confirmation naming the task.
   * Database errors roll back and are rethrown as plain exceptions, which the outer catch turns
   * into an error page.
   */
  public static EventResult doDoneTask(BajaContext context, 
                                       Page        page,
                                       PageEvent   evnt) throws Throwable
  {
    Connection conn = null;
    EventResult er = null;

    try
    {
      String tn = PageUtil.getDecodedPageProperty(context,page, "target");
      conn = getAppsDatabaseConnection(context,tn);
      OAMClnActivity actBObj = getClnActivityBObj(context,page,true);
      String jobId = actBObj.getJobKey();
      actBObj.getCloneName();
      String tmpstr = "";
    
      try
      {
        // Auto-commit is off so the status change and the edit or create below commit or roll back
        // together.
        conn.setAutoCommit(false);
        String user[]=getAppsUserInfo(context,tn);
        // Stays -1 when no apps user info is found for the target, and is passed as is to edit or
        // create.
        int user_id=-1;
        if(user!=null)
        { 
          user_id=CpDbQuery.queryUserID(conn,user[0]);
        }
        // Taken from the page name (clnTask2 to clnTask7); for any other page it is empty, nothing
        // is updated, the commit has no work, and the confirmation is formatted with an empty task
        // label.
        String taskId = getTaskIdForPage(context,page);
        if (!JavaUtil.isNullOrEmpty(taskId))
        { 
          Logger.println("Updating Task " + taskId + " For Clone Job " +
                         jobId,0);
          actBObj.setClnTaskStatus(conn,taskId, "COMPLETED");
          if(isEdit(context, page))
            actBObj.edit(conn,user_id);
          else
            actBObj.create(conn,user_id);

          // Builds the key from the id, e.g. task 3 gives CLN_TASK_3_LABEL, which fills the {0}
          // slot of the completion message below.
          tmpstr  = getTranslatedLabel(context, 
                                       "CLN_TASK_" + taskId + "_LABEL");
        }

        conn.commit();
        Logger.println("Task Update Successful!",1);
      }
      catch(Exception e)
      {
        Logger.println("Error while updating database",3);
        Logger.println(e,3);
        try
        {
          Logger.println("Attempting to roll back",3);
          conn.rollback();
          Logger.println("Rolled back",3);
        }
        catch(SQLException e1)
        {
          Logger.println("Error While attempting Roll back.",3);
          Logger.println(e1,3);
          // A rollback failure is rethrown in place of the original error, so the error page shows
          // the rollback message.
          throw (new Exception(e1.getMessage()));
        }
        throw(new Exception(e.getMessage()));
      }
    
      returnAppsDatabaseConnection(context,conn);
      // Nulled so the finally block does not return the connection twice.
      conn = null;
      clearClnActivityBObj(context,page);
      ArrayMap tgtProps = new ArrayMap(page.getProperties());
      if (!isEdit(context, page))
      {
        tgtProps.put("id", jobId);
      }

      Page newPage = PageUtil.generateRedirectPage(context, "oam/cln/clnCloneInit", tgtProps);
      String msgPattern = getTranslatedLabel(context, "CLN_TASK_COMPLETED_MSG");

      Object objArr[] = {tmpstr};
      String tmpstr2 = new MessageFormat(msgPattern).format(objArr);
      setMessage(context, page, "confirmation", tmpstr2);

      er = new EventResult(newPage);

    }
    catch (Exception exc)
    {
      Logger.println(exc, 3);
      er = createErrorPage(context, exc.getMessage());
    }
    catch (Throwable throwe)
    {
      Logger.println(new OAMException (throwe.getMessage(), throwe),
                     3);
      er = createErrorPage(context, throwe.getMessage());
    }
    finally
    {
      if (conn != null)
        returnAppsDatabaseConnection(context,conn);
    }

    return er;
  }

  /**
   * Supplies the warning region and preclone button state for the task page. A GCS check runs only
   * when the clone includes APPL_TOP or TECH_STACK; the map holds renderMsg, disablePreclone,
   * msgText, msgType and gcsLink, and a caught exception is handed to getDataMap instead.
   */
  public static DataObject getGCSInactiveMessageData(RenderingContext cont, 
                                                   String dataset,
                                                   String query)
  {
    String methName = oamLogCntx (clNm, "getGCSInactiveMessageData", 
                                  cont);
    Logger.println(methName, "In", 1);
    Exception exc = null;
    DictionaryData dd = null;
    ArrayMap data = null;
    BajaContext context = BajaRenderingContext.getBajaContext(cont);
    Page page = BajaRenderingContext.getPage(cont);
    String decTarget = null;
    page = PageUtil.getDecodedPage(context,page);
    decTarget = page.getProperty("target");

    try
    {
      Connection conn = null;
      Boolean renderMsg = Boolean.FALSE;
      Boolean disablePreclone = Boolean.FALSE;
      String errMsg = "";
      String msgType ="";
      String gcsLink = "";

      getContainer(context);
 
      ClnTaskInterview ctiBObj = getClnTaskInterviewBObj(context,page);

      if (ctiBObj.containsComponent("APPL_TOP") ||
          ctiBObj.containsComponent("TECH_STACK"))
      {
        // Need the Remote GCS Obj  Pass Err Msg if GCS Not Running on
        // any node
        conn = getAppsDatabaseConnection(context,decTarget);
        RemoteGCS rgcsObj = new RemoteGCS(conn);

        Vector activeNodes = rgcsObj.GetActiveNodes();
        // The connection is only needed for the active-node query and is returned before the node
        // comparison.
        returnAppsDatabaseConnection(context,conn);

        String notActiveNodeList = getGCSInactiveNodeList(ctiBObj.getSrcAppNodes(),
                                                          activeNodes);
        if (!JavaUtil.isNullOrEmpty(notActiveNodeList))
        {
          errMsg = createGCSInactiveErrorMsg(context,page,
                                             notActiveNodeList);
          Logger.println("CLNTASKS_DATA: Encountered GCS inactive on: "+
                         notActiveNodeList,3);
        }

      }

      // A non-empty message is the only thing that turns on the warning, its type and the link to
      // the GCS service page.
      if (!JavaUtil.isNullOrEmpty(errMsg))
      {
        msgType = "warning";
        renderMsg = Boolean.TRUE;
        disablePreclone = Boolean.TRUE;
        // get link
        gcsLink = prepareGCSDrillDownLink(context,page);
     }

     // Preclone stays disabled while any apps-tier node is in progress or while any database-tier
     // node has not completed, even with every GCS running.
     if (isAppsTierPrecloneInProgress(context, page))
       disablePreclone = Boolean.TRUE;
    
     // This check clears and reloads the cached activity object, so it reads the stored task 2
     // status rather than the copy read just above.
     if (!isDBTierPrecloneCompleted(context, page))
       disablePreclone = Boolean.TRUE;
            
      data = new ArrayMap(10);
      data.put("renderMsg", renderMsg);
      data.put("disablePreclone", disablePreclone);
      data.put("msgText", errMsg);
      data.put("msgType", msgType);
      data.put("gcsLink", gcsLink);

      dd = new DictionaryData(data);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      exc = e;
    }
    dd = getDataMap (exc, dd);
    Logger.println(methName, "Out", 1);
    return (dd);
  }


  /**
   * Supplies the layout flags for the task page: whether the apps-tier and database-tier sections
   * render, which apps-tier instruction text to show, and the GCS and preclone-status links. The
   * returned map holds seven entries; errors go to getDataMap.
   */
  public static DataObject getLayoutData(RenderingContext cont, 
                                                   String dataset,
                                                   String query)
  {
    String methName = oamLogCntx (clNm, "getLayoutData", 
                                  cont);
    Logger.println(methName, "In", 1);
    Exception exc = null;
    DictionaryData dd = null;
    ArrayMap data = null;
    BajaContext context = BajaRenderingContext.getBajaContext(cont);
    Page page = BajaRenderingContext.getPage(cont);
    page = PageUtil.getDecodedPage(context,page);
    page.getProperty("target");

    try
    {
      Boolean renderAppsTier = Boolean.FALSE;
      Boolean renderDbTier = Boolean.FALSE;
      String appsTierInstrText = "";
      String gcsLink = "";
      String preCloneStatusLink = "";
      Boolean renderPreCloneStatusLink = Boolean.FALSE;
      Boolean renderAppsTierInstr = false;

      getContainer(context);
 
      ClnTaskInterview ctiBObj = getClnTaskInterviewBObj(context,page);

      if (ctiBObj.containsComponent("APPL_TOP") ||
          ctiBObj.containsComponent("TECH_STACK"))
      {
        renderAppsTier = Boolean.TRUE;

        // While the apps-tier preclone runs, the second instruction text and a link to the task 2
        // logs replace the first text.
        if (isAppsTierPrecloneInProgress(context, page))
        {
          appsTierInstrText = getTranslatedLabel(context, "CLN_TASK_2_AUTO_TEXT2");
          preCloneStatusLink = prepareTaskDetailsLink(context, page, "2");
          renderPreCloneStatusLink = Boolean.TRUE;
        }
        else
          appsTierInstrText = getTranslatedLabel(context, "CLN_TASK_2_AUTO_TEXT1");

        gcsLink = prepareGCSDrillDownLink(context,page);
      }

      if (ctiBObj.containsComponent("DB") ||
          ctiBObj.containsComponent("RDBMS_HOME"))
      {
        renderDbTier = Boolean.TRUE;
        // renderAppsTierInstr is set only when the clone includes the database and its preclone
        // has not completed on every DB node.
        if (!isDBTierPrecloneCompleted(context, page))
          renderAppsTierInstr = true;
      }
            
      data = new ArrayMap(10);
      data.put("renderAppsTier", renderAppsTier);
      data.put("renderDbTier", renderDbTier);
      data.put("appsTierInstrText", appsTierInstrText);
      data.put("gcsLink", gcsLink);
      data.put("preCloneStatusLink", preCloneStatusLink);
      data.put("renderPreCloneStatusLink", renderPreCloneStatusLink);
      data.put("renderAppsTierInstr", renderAppsTierInstr);
      
      dd = new DictionaryData(data);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      exc = e;
    }
    dd = getDataMap (exc, dd);
    Logger.println(methName, "Out", 1);
    return (dd);
  }



  /**
   * Instructions for running the preclone on each source database node.
   */
  public static DataObject getTask2DbTierInstrData(RenderingContext cont, 
                                                   String dataset,
                                                   String query)
  {
    return(getTaskInstrData(cont, dataset, query,
                            "2",
                            "D"));
  }
  
  /**
   * Instructions for configuring each target database node.
   */
  public static DataObject getTask5DbTierInstrData(RenderingContext cont, 
                                                   String dataset,
                                                   String query)
  {
    return(getTaskInstrData(cont, dataset, query,
                            "5",
                            "D"));
  }

  /**
   * Instructions for configuring each target apps node.
   */
  public static DataObject getTask5AppsTierInstrData(RenderingContext cont, 
                                                   String dataset,
                                                   String query)
  {
    return(getTaskInstrData(cont, dataset, query,
                            "5",
                            "A"));
  }

  /**
   * Wraps prepareTaskInstr for the given task and tier into a map under "cmd_map", one row per
   * node; errors go to getDataMap.
   */
  private static DataObject getTaskInstrData(RenderingContext cont, 
                                             String dataset,
                                             String query, String taskId,
                                             String tierType)
  {
    String methName = oamLogCntx (clNm, "getTask2DbTierInstrData", 
                                  cont);
    Logger.println(methName, "In", 1);
    Exception exc = null;
    DictionaryData dd = null;
    ArrayMap data = null;
    BajaContext context = BajaRenderingContext.getBajaContext(cont);
    Page page = BajaRenderingContext.getPage(cont);
    page = PageUtil.getDecodedPage(context,page);
    page.getProperty("target");

    try
    {
      data = new ArrayMap();
      CtxtSearchUtil ctxtSearchUtilBObj = getCtxtSearchUtilBObj(context,page);

      data.put("cmd_map",
               prepareTaskInstr(context,page, ctxtSearchUtilBObj,taskId,
                                tierType));
      dd = new DictionaryData(data);
    }
    catch (Exception e)
    {
      Logger.println(e, 3);
      exc = e;
    }
    dd = getDataMap (exc, dd);
    Logger.println(methName, "Out", 1);
    return (dd);
  }


  /**
   * Task 4 copies the database tier, task 3 the apps tier.
   */
  public static DataObject getDbCopyTaskData(RenderingContext cont, 
                                             String dataset,
                                             String query)
  {
    return(getCopyTaskData(cont, dataset, query,"4"));
  }

  public static DataObject getAppsCopyTaskData(RenderingContext cont, 
                                               String dataset,
                                               String query)
  {
    return(getCopyTaskData(cont, dataset, query,"3"));
  }

  /**
   * Builds the copy-task page data: the "nodes" directory tree, the optional owner instruction
   * text and the flag that shows the task 5 instructions. Errors are logged and handed to
   * getDataMap with whatever was put so far.
   */
  private static DataObject getCopyTaskData(RenderingContext cont, 
                                            String dataset,
                                            String query, String taskId)
  {

    String methName = "getCopyTaskData";
    if (DEBUG) Logger.println ("In method: " + methName, 0);
    Exception exc = null;
    ClnActivity actBObj = null;
    BajaContext context = null;
    Page page = null;
    DictionaryData data = new DictionaryData();

    try
    {
      context = BajaRenderingContext.getBajaContext(cont);
      page = BajaRenderingContext.getPage(cont);
      page = PageUtil.getDecodedPage(context,page);
      actBObj = getClnActivityBObj(context,page,true);

      // now fill in data map

      data.put("nodes", prepareCopyTaskData(context,page, taskId));
      String ownerInstrText = _getTargetSystemOwnerInstrText(context,page,taskId);
      Boolean renderOwnerInstr = Boolean.FALSE;
      if(!JavaUtil.isNullOrEmpty(ownerInstrText))
      {
        renderOwnerInstr = Boolean.TRUE;
        data.put("target_owner_instr_text", ownerInstrText);
      }

      data.put("render_target_owner_instr_text", renderOwnerInstr);
      
      // Task 5 instructions show by default and are hidden only on the apps copy page (task 3)
      // when the database copy task 4 is required ("Y").
      Boolean renderTask5Instr = Boolean.TRUE;

      // hide the task 5 instructions on the apps tier copy page if the
      // database tier copy task is required
      if (taskId.equals("3"))
      {
        ClnTask clnTaskObj = 
          actBObj.getClnTask("4");
        if (clnTaskObj.getRequiredFlag().equals("Y"))
          renderTask5Instr = Boolean.FALSE;
      }
      
      data.put("render_task5_instr",renderTask5Instr);
    }
    catch(Exception e)
    {
      exc = e;
      Logger.println(e,1);
      if (DEBUG)
        Logger.print_stack_trace (e);
    }
    return (getDataMap(exc, data));
  }

  /**
   * Returns the owner instruction for the copy task, filled from the first target node only, or an
   * empty string when the list is empty or no owner value is found. A DB node uses s_dbuser with
   * the task 4 text; an apps node uses s_appsuser, falling back to s_ntuser, with the task 3 text.
   */
  private static String _getTargetSystemOwnerInstrText(BajaContext context, 
                                                       Page page, 
                                                       String taskId) throws Exception
  {
    String ownerInstrText = "";
    String txtKey = "";
    String owner = "";
    SysNode node = null;
    
    SysNodeList snl = getTargetNodeList(context, page, taskId);
    if (snl.size() > 0)
    {
      node = snl.get(0);
      if (node instanceof DbNode)
      {
        owner = node.getAttributeVal("s_dbuser");
        txtKey = "CLN_TASK_4_TEXT_OWNER";
      }
      else if (node instanceof AppNode)
      {
        owner = node.getAttributeVal("s_appsuser");
        if (JavaUtil.isNullOrEmpty(owner))
          owner = node.getAttributeVal("s_ntuser");

        txtKey = "CLN_TASK_3_TEXT_OWNER";
      } 

      if (!JavaUtil.isNullOrEmpty(owner))
        ownerInstrText = BajaUtil.getResourceBundleString(txtKey, 
                                                          RB_CLN,
                                                          new Object[] {owner},
                                                          context);
    }

    return (ownerInstrText);
  }
    
  /**
   * Builds a three-level tree: a root labelled by tier, one host node per source node under each
   * target, and directory entries under each host. A source feeding two targets therefore appears
   * twice, once per target.
   */
  private static SimpleTreeData prepareCopyTaskData(BajaContext context,
                                                    Page page, 
                                                    String taskId) throws Exception
  {
    SimpleTreeData sp = new SimpleTreeData();
    String labelKey = "";
    SysNodeList snl = null;
    SysNodeList ssnl = null;
    CtxtSearchUtil ctxtSearchUtil = null;
    
    if (taskId.equals("3"))
      labelKey = "CLN_APPS_TIER";
    else if (taskId.equals("4"))
      labelKey = "CLN_DATABASE_TIER";

    // Ids other than 3 and 4 get a fixed untranslated label, and their node lists come back null,
    // so the tree then has only the root.
    if (!JavaUtil.isNullOrEmpty(labelKey))
      sp.setText(getTranslatedLabel(context, labelKey));
    else
      sp.setText("Invalid Task");

    sp.setExpandable("expanded"); 
    sp.put(KEY_NODE_STYLE, "OraInstructionTextStrong");

    snl = getTargetNodeList(context, page, taskId);

    ssnl = getSourceNodeList(context, page, taskId);

    ctxtSearchUtil = getCtxtSearchUtilBObj(context,page);

    if (snl != null)
    {
      for(int i=0;i<snl.size();i++)
      {
        SysNode tn = snl.get(i);
      
        // Picks from the full source list the nodes that feed this target node.
        SysNodeList ssnl1 = SysNodeList.getSrcNodes(tn, ssnl);

        for(int j=0;j<ssnl1.size();j++)
        {
          // only the first source node of a target gets the full listing
          boolean print_dir_labels =false;
          // Only the first source of a target gets the full directory listing; in a merge later
          // sources get only the merge-files entry.
          if(j>0)
            print_dir_labels=false;
          else
            print_dir_labels=true;
          SysNode ssn = ssnl1.get(j);
          SimpleTreeData node = addHostNode(context,page,sp,ssn);
          addCopyDirEntries(context,page, ctxtSearchUtil, node, 
                            ssn, tn, taskId,print_dir_labels);
        }
      }//targetlist
    }
    return(sp);
  }

  /**
   * Adds the directory entries to copy from one source node to one target node, each as source
   * path, directory type label, target host and target path. File separators come from each node's
   * context so paths match the node's platform. The casts to AppNode and DbNode rely on task 3
   * lists holding apps nodes and task 4 lists holding DB nodes.
   */
  private static void addCopyDirEntries(BajaContext context, Page page,
                                         CtxtSearchUtil ctxtSearchUtil,
                                         SimpleTreeData sp, SysNode snode,
                                         SysNode tnode, 
                                         String taskId,
                                         boolean print_dir_labels) throws Exception
  {
    ClnTaskInterview ctiBObj = getClnTaskInterviewBObj(context, page);
    String jobId = page.getProperty("id");
    String target_FS = getFileSeparator(context,page,ctxtSearchUtil,tnode);
    String source_FS = getFileSeparator(context,page,ctxtSearchUtil,snode);
    
    
    if (taskId.equals("3"))
    {
      if (ctiBObj.containsComponent("APPL_TOP"))
      {
        // now retrieve the applications directory info needed for copying files

        // AppsTier machine's COM_TOP
        String source_com = snode.getAttributeVal("s_com");
        String target_com = tnode.getAttributeVal("s_com");
        // Reduces to: merging and not the first source; then only <COMMON_TOP>/clone/<jobId>/appl
        // is listed, e.g. /u01/comn, "/" and job 42 give /u01/comn/clone/42/appl on both sides.
        if (isMerge(context, page) && (!isMerge(context, page) || !print_dir_labels))
        {
          addCopyDirEntry(context,page,sp, source_com + source_FS +
                          "clone" + source_FS + jobId + source_FS + "appl", 
                          getTranslatedLabel(context, "CLN_REQ_FILES_FOR_MERGING"),                         
                          tnode.getName(),              
                          target_com + target_FS + "clone" + target_FS +
                          jobId + target_FS + "appl");          
          
        }
        else
        {
           // Otherwise lists the APPL_TOP mount points, OA_HTML, OA_JAVA and the COMMON_TOP util
           // and clone directories; the target html and java paths are built under the target
           // COMMON_TOP rather than read from the target's context.
           addCopyDirEntry(context,page,sp,                          
                           _getApplTopMtPoints((AppNode)snode), 
                           getTranslatedLabel(context, "CLN_APPL_TOP_MT_PTS"), 
                           tnode.getName(), 
                           _getApplTopMtPoints((AppNode)tnode));


          //HTML
          String source_html = ctxtSearchUtil.getOaVarValue("s_html", 
                                                            "A", 
                                                            snode.getName());
          addCopyDirEntry(context,page,sp,source_html, "OA_HTML",
                          tnode.getName(),target_com + target_FS + "html");

          //JAVA
          String source_javatop = ctxtSearchUtil.getOaVarValue("s_javatop", 
                                                               "A", 
                                                               snode.getName());
          addCopyDirEntry(context,page,sp,source_javatop, "OA_JAVA",
                          tnode.getName(), target_com + target_FS + "java");

          // util
          addCopyDirEntry(context,page,sp, source_com + source_FS + "util", 
                          "COMMON_TOP/util",                     
                          tnode.getName(), 
                          target_com + target_FS + "util");

          // clone
          addCopyDirEntry(context,page,sp, source_com + source_FS + "clone", 
                          "COMMON_TOP/clone",                     
                          tnode.getName(), 
                          target_com + target_FS + "clone");

          // _pages, only when web is supported and the directory exists
          if ((((AppNode)snode).getIsWebSupported()
                                .equalsIgnoreCase(
                                                   "Y"))
               &&
               FileUtil.isDirectoryExists(source_com + source_FS + "_pages")
             )
          {
            addCopyDirEntry(context,page,sp, source_com + source_FS + "_pages",
                            "COMMON_TOP/_pages",                     
                            tnode.getName(), 
                            target_com + target_FS + "_pages");
          }
        }
      }
      if (ctiBObj.containsComponent("TECH_STACK"))
      {
        // Tech stack homes are listed for a non-merge clone, or for the first source of a merge
        // only, so a merged target gets them once.
        if (!isMerge(context, page) || (isMerge(context, page) && print_dir_labels))
        {
          // 8.0.6-Oracle_Home
          String source_806oh = snode.getAttributeVal("s_tools_oh");
          addCopyDirEntry(context,page,sp,source_806oh, 
                          getTranslatedLabel(context, "CLN_806_OH"),
                          tnode.getName(),
                          tnode.getAttributeVal("s_tools_oh"));

          // IAS_Oracle_Home
          String source_weboh = snode.getAttributeVal("s_weboh_oh");
          addCopyDirEntry(context,page,sp,source_weboh, 
                          getTranslatedLabel(context, "CLN_IAS_OH"),
                          tnode.getName(),
                          tnode.getAttributeVal("s_weboh_oh"));
        }
      }

    }
    else if (taskId.equals("4"))
    {
      // Database copy lists the RDBMS home when selected and the datafile mount points when the
      // database itself is copied.
      String source_dboh;

      // now retrieve the database directory info needed for copying files
      if (ctiBObj.containsComponent("RDBMS_HOME"))
      {
        // RDBMS_Home
        source_dboh = snode.getAttributeVal("s_db_oh");
        addCopyDirEntry(context, page, sp, source_dboh, 
                        getTranslatedLabel(context, "CLN_RDBMS_OH"),
                        tnode.getName(),
                        tnode.getAttributeVal("s_db_oh"));
      }

      if (ctiBObj.containsComponent("DB"))
      {
        // now retrieve the database datafile directory info needed for copying
        // files
        addCopyDirEntry(context, page, sp, _getDbfMtPoints((DbNode)snode), 
                        getTranslatedLabel(context, "CLN_DBF_MT_PTS"), 
                        tnode.getName(), 
                        _getDbfMtPoints((DbNode)tnode));

      }
    }
  }

  /**
   * Appends one leaf under the host node; empty values are left out of the map instead of being
   * stored as empty strings.
   */
  private static void addCopyDirEntry(BajaContext context, Page page, 
                                      SimpleTreeData sp, String text, 
                                      String dirType, String tgtHost,
                                      String tgtDir)
  {
     SimpleTreeData node = new SimpleTreeData();
    if (!JavaUtil.isNullOrEmpty(text))
      node.setText(text);
    node.put(KEY_NODE_STYLE, "OraInstructionText");
    if (!JavaUtil.isNullOrEmpty(dirType))
      node.put(KEY_DIR_TYPE, dirType);
    if (!JavaUtil.isNullOrEmpty(tgtHost))
      node.put(KEY_TGT_HOST, tgtHost);
    if (!JavaUtil.isNullOrEmpty(tgtDir))
      node.put(KEY_TGT_DIR, tgtDir);
    
    sp.addChild(node);
  }

  // Utility Methods
  private static String _getDbfMtPoints(DbNode node)
  {
    boolean notFirst = false;
    String str = "";

    Hashtable htbl = node.getAttributes();
    for(Enumeration e=htbl.keys(); e.hasMoreElements(); )
    {
      String tmp = (String)e.nextElement();

      if(htbl.get(tmp) instanceof DbfMtPtAttr)
      {
        if(notFirst)
          str  = str + ", ";
        str = str + node.getAttributeVal(tmp);
        notFirst  =  true;
      }
    }
    return(str);
  }

  /**
   * Joins s_at, s_at2, s_at3 and s_at4 with ", ", skipping empty and repeated values; e.g. "/a",
   * "/a", "/b" and empty give "/a, /b".
   */
  private static String _getApplTopMtPoints(AppNode node)
  {
    String s_at = "";
    String s_at1 = "";
    String retStr = "";
    // Holds the values already added, so a later attribute equal to an earlier one is dropped.
    Hashtable mtPtTbl = new Hashtable(4);
    
    s_at = node.getAttributeVal("s_at");
    if (!JavaUtil.isNullOrEmpty(s_at))
    {
      retStr = retStr + s_at;
      mtPtTbl.put(s_at,s_at);
    }

    s_at1 = node.getAttributeVal("s_at2");
    if (!JavaUtil.isNullOrEmpty(s_at1) &&
        (mtPtTbl.get(s_at1) == null) )
    {
      retStr = retStr + ", " + s_at1;
      mtPtTbl.put(s_at1,s_at1);
    }

    s_at1 = node.getAttributeVal("s_at3");
    if (!JavaUtil.isNullOrEmpty(s_at1) &&
        (mtPtTbl.get(s_at1) == null) )
    {
      retStr = retStr + ", " + s_at1;
      mtPtTbl.put(s_at1,s_at1);
    }

    s_at1 = node.getAttributeVal("s_at4");
    if (!JavaUtil.isNullOrEmpty(s_at1) &&
        (mtPtTbl.get(s_at1) == null) )
    {
      retStr = retStr + ", " + s_at1;
      mtPtTbl.put(s_at1,s_at1);
    }


    return (retStr);
    
  }

  /**
   * Adds an expanded host node named after the source node and returns it so the caller can attach
   * directory entries beneath it.
   */
  private static SimpleTreeData addHostNode(BajaContext context,Page page,  
                                            SimpleTreeData sp,
                                            SysNode ssn) 
  {
    SimpleTreeData hostNode = new SimpleTreeData();
    hostNode.setText(ssn.getName());
    hostNode.setExpandable("expanded"); 
    hostNode.put(KEY_NODE_STYLE, "OraInstructionTextStrong");
    sp.addChild(hostNode);
    return(hostNode);
  }

  /**
   * Task 4 maps to target DB nodes and task 3 to target apps nodes; any other id gives null.
   */
  private static SysNodeList getTargetNodeList(BajaContext context,Page page,
                                               String taskId) throws Exception
  {
    SysNodeList snl = null;
    ClnTaskInterview ctiBObj = getClnTaskInterviewBObj(context,page);
    if (taskId.equals("4"))
      snl = ctiBObj.getTargetDbNodes();
    else if (taskId.equals("3"))
      snl = ctiBObj.getTargetAppNodes();

    return(snl);
  }

  /**
   * Same mapping as getTargetNodeList but for the source nodes.
   */
  private static SysNodeList getSourceNodeList(BajaContext context,Page page,
                                               String taskId) throws Exception
  {
    SysNodeList snl = null;
    ClnTaskInterview ctiBObj = getClnTaskInterviewBObj(context,page);
    if (taskId.equals("4"))
      snl = ctiBObj.getSrcDbNodes();
    else if (taskId.equals("3"))
      snl = ctiBObj.getSrcAppNodes();

    return(snl);
  }

  /**
   * Builds one row per node with the host header, log-on text, cd command and task command. A null
   * node list gives an empty data set.
   */
  private static DataObjectList prepareTaskInstr(BajaContext context,Page page,
                                                 CtxtSearchUtil ctxtSearchUtil,    
                                                 String taskId,
                                                 String tierType) throws Exception
  {
    int size = 0;
    SysNodeList nodeList = getNodeListForInstr(context, page, taskId, tierType);
    if (nodeList != null)
      size = nodeList.size();

    DataObject dobjs[] = new DataObject[size];
    
    for(int index=0; index<size;index++)
    {
      SysNode node  = nodeList.get(index);
      ArrayMap map = new ArrayMap(3);
      map.put("header",getTranslatedHostHeaderText(context, page, node));
      String cmdText[] = getTaskInstrText(context,page,ctxtSearchUtil,taskId,
                                          tierType,node);
      
      map.put("log_on_instr", cmdText[0]);
      map.put("cd_cmd", cmdText[1]);
      map.put("task_cmd", cmdText[2]);
      dobjs[index] = new DictionaryData(map);
    }

    return(new ArrayDataSet(dobjs));
  }

  /**
   * Task 2 on tier D uses the distinct source DB nodes; task 5 uses the target DB or apps nodes by
   * tier; every other combination gives null and hence no rows.
   */
  private static SysNodeList getNodeListForInstr(BajaContext context,Page page,
                                            String taskId,
                                            String tierType) throws Exception
  {
    SysNodeList nodeList = null;
    ClnTaskInterview ctiBObj = getClnTaskInterviewBObj(context,page);

    if (taskId.equals("2") && 
        tierType.equals("D"))
    {
      nodeList = getSrcDbNodesForPreclone(context,page);
    }
    else if (taskId.equals("5"))
    {
      if (tierType.equals("D"))
        nodeList = ctiBObj.getTargetDbNodes();
      else if (tierType.equals("A"))
        nodeList = ctiBObj.getTargetAppNodes();
    }

    return (nodeList);
  }


  /**
   * Returns the log-on text, cd command and task command for one node. E.g. job 42, DB home
   * /u01/db, "/" and context PROD_h1: task 2 D gives "cd /u01/db/appsutil/scripts/PROD_h1" and
   * "perl adpreclone.pl pwd=<apps-pwd> jobid=42"; task 5 D gives "cd
   * /u01/db/appsutil/clone/42/bin" and "perl adcfgclone.pl dbTier
   * /u01/db/appsutil/clone/42/context/db/PROD_h1.xml". Combinations not handled leave the two
   * command slots null.
   */
  private static String[] getTaskInstrText(BajaContext context,Page page,
                                        CtxtSearchUtil ctxtSearchUtil,
                                        String taskId,
                                        String tierType,SysNode node) throws Exception
  {
    String cmdText[] = new String[3];
    String ctxtName = "";
    String oracleHome = "";
    String com = "";
    String ctxtFileName = "";
    String cloneJobDir = "";
    String jobId = "";
    String tmpstr = "";

    OAMClnActivity actBObj = getClnActivityBObj(context,page,true);
    jobId = actBObj.getJobKey();
    String file_sp = getFileSeparator(context,page,ctxtSearchUtil,node);


    cmdText[0] = getTranslatedLogOnInstrText(context, page, node);

    if (taskId.equals("2") && 
        tierType.equals("D"))
    {
      oracleHome   = node.getAttributeVal("s_db_oh");
      cloneJobDir  = "appsutil" + file_sp + "scripts";
      ctxtName = node.getAttributeVal("s_contextname");

      tmpstr =   "cd " + oracleHome + file_sp + cloneJobDir;
      cmdText[1] = tmpstr + file_sp + ctxtName;
      cmdText[2] = ("perl adpreclone.pl pwd=<apps-pwd>" + " " + "jobid" + "=" +
                    jobId);

    }
    else if (taskId.equals("5"))
    {
      if (tierType.equals("D"))
      {
        oracleHome  = node.getAttributeVal("s_db_oh");
        cloneJobDir = "appsutil" + file_sp + "clone" + file_sp + 
                      jobId + file_sp + "bin";
        ctxtName = node.getAttributeVal("s_contextname");
        ctxtFileName = oracleHome + file_sp + "appsutil" + file_sp +
                       "clone" + file_sp + jobId + file_sp + "context" +
                       file_sp + "db" + file_sp + ctxtName + ".xml";

        tmpstr = "cd ";
        cmdText[1] = tmpstr + oracleHome + file_sp + cloneJobDir;
        cmdText[2] = ("perl adcfgclone.pl dbTier" + " " + ctxtFileName);

      }
      else if (tierType.equals("A"))
      {
        // Apps tier works under COMMON_TOP instead of an Oracle home: /u01/comn gives "cd
        // /u01/comn/clone/42/bin" and context file /u01/comn/clone/42/context/apps/<context>.xml.
        com     = node.getAttributeVal("s_com");
        cloneJobDir = "clone" + file_sp + jobId + file_sp + "bin";
        ctxtName = node.getAttributeVal("s_contextname");
        ctxtFileName = com + file_sp + "clone" + file_sp + jobId + file_sp +
                       "context" + file_sp + "apps" + file_sp + ctxtName + 
                       ".xml";
        tmpstr = "cd ";
        cmdText[1] = tmpstr + com + file_sp + cloneJobDir;
        cmdText[2] = ("perl adcfgclone.pl appsTier" + " " + ctxtFileName);
      }
    }

    return(cmdText);
  }

  /**
   * Looks up the node's context entry with the key "/" for its tier ("D" or "A") and host, and
   * falls back to "/" (logged) when nothing is found; a node of neither type searches with an
   * empty tier.
   */
  private static String getFileSeparator(BajaContext context,Page page,
                                         CtxtSearchUtil ctxtSearchUtil,
                                         SysNode node)
  {
    String ret_val = "";
    String nodeType = "";
    if(node instanceof DbNode)
      nodeType = "D";
    else if(node instanceof AppNode)
      nodeType = "A";
   
    CtxtNode ctxtNode = ctxtSearchUtil.getCtxtNode(
                                                   "/",
                                                   nodeType, node.getName());
    if(ctxtNode != null)
    {
      ret_val = ctxtNode.getValue();
    }

    if(JavaUtil.isNullOrEmpty(ret_val))
    {
      Logger.println("CLNTASK: File separator not found for type: " + nodeType +
                     ", host: " + node.getName() + 
                     ". Defaulting to /.",0);

      ret_val = "/";
    }

    return(ret_val);
  }

  /**
   * Fills {0} of the header pattern with the host name.
   */
  private static String getTranslatedHostHeaderText(BajaContext context,Page page,                                   
                                                    SysNode node)
  {
    String tmpstr = getTranslatedLabel(context, "CLN_HOST_HEADER");
    Object objArr[] = {node.getName()};
    return(new MessageFormat(tmpstr).format(objArr));
  }

  /**
   * Picks the pattern with or without a user and fills {0} with the host and {1} with the user,
   * which is empty for the no-user pattern; DB nodes use s_dbuser and apps nodes s_appsuser.
   */
  private static String getTranslatedLogOnInstrText(BajaContext context, 
                                                    Page page,
                                                    SysNode node)
  {
    String tmpstr = ""; 
    String user = "";

    if (node instanceof DbNode)
      user = node.getAttributeVal("s_dbuser");
    else if (node instanceof AppNode)
      user = node.getAttributeVal("s_appsuser");

    if (JavaUtil.isNullOrEmpty(user))
    {
      tmpstr = getTranslatedLabel(context,"CLN_LOG_ON_NO_USER_INSTR");
    }
    else
    {
      tmpstr  = getTranslatedLabel(context,"CLN_LOG_ON_AS_USER_INSTR");
    }

    Object objArr[] = {node.getName(), user};
    return(new MessageFormat(tmpstr).format(objArr));
  }


  /**
   * Collects the source DB nodes that some target was cloned from, matched by the target's
   * cloned-from host, its s_domainname and cloned-from SID. A source shared by several targets is
   * added once, and targets with no matching source add nothing.
   */
  private static SysNodeList getSrcDbNodesForPreclone(BajaContext context,
                                                      Page page) throws Exception
  {
    ClnTaskInterview ctiBObj = getClnTaskInterviewBObj(context,page);

    SysNodeList tsnl = ctiBObj.getTargetDbNodes();
    SysNodeList ssnl = ctiBObj.getSrcDbNodes();

    SysNodeList snl = new SysNodeList();

    for(int j=0;j<tsnl.size();j++)
    {
      DbNode tndb = (DbNode)tsnl.get(j);
      String cfrom = tndb.getClonedFrom();
      String dn = tndb.getAttributeVal("s_domainname");
      String sdb = tndb.getClonedFromSid();

      if(snl.getDbNode(cfrom,dn,sdb) != null)
        continue;

      DbNode sndb = ssnl.getDbNode(cfrom,dn,sdb);

      if(sndb != null)
      {
        snl.addToList(sndb);
        Logger.println("CLNTASK2: Found Source DB Node: " + cfrom + ": " + 
                       sdb,0);
      }
    }
    return(snl);
  }

  /**
   * Returns the CtxtSearchUtil cached for this container, building it from a fresh apps connection
   * only on a cache miss and caching it with a lifetime of 120000 in the units setCachedObject
   * uses.
   */
  private static CtxtSearchUtil getCtxtSearchUtilBObj(BajaContext context,
                                                      Page page)  throws Exception
  {
    Connection conn = null;
    CtxtSearchUtil ctxtSearchUtilBObj = null;
    Hashtable container = getContainer(context,page);
    String tname = page.getProperty("target");
    String ctxtSrchBObjKey = append((String)container.get("key"),
                                    KEY_CTXT_SEARCH_UTIL);
    
    ctxtSearchUtilBObj = 
      (CtxtSearchUtil)getCachedObject(context, ctxtSrchBObjKey);
    
    if(ctxtSearchUtilBObj == null)
    {
      conn = getAppsDatabaseConnection(context,tname);
      ctxtSearchUtilBObj = new CtxtSearchUtil();
      ctxtSearchUtilBObj.initialize(conn);
      returnAppsDatabaseConnection(context,conn);
      setCachedObject(context, ctxtSrchBObjKey, ctxtSearchUtilBObj, 
                      120000L);
    }

    return(ctxtSearchUtilBObj);
 }

  /**
   * Reloads the activity object, then returns false at the first task 2 node on tier D whose
   * status is set and is not COMPLETED. Nodes with an empty status count as done, and no DB-tier
   * entries at all gives true.
   */
  private static boolean isDBTierPrecloneCompleted(BajaContext context,
                                                   Page page) throws Exception
  {
    clearClnActivityBObj(context,page);
    OAMClnActivity actBObj = getClnActivityBObj(context,page, true);
    ClnTask task = actBObj.getClnTask("2");
    task.getStatus();
    ClnStatusDetails csds = task.getStatusDetails();

    for (int i=0; i<csds.size(); i++)
    {
      ClnNodeStatus cnds = csds.get(i);
      String tier = cnds.getTier();

      if (!JavaUtil.isNullOrEmpty(tier) && 
          tier.equals("D"))
      {
        String status = cnds.getStatus();
        if (!JavaUtil.isNullOrEmpty(status) && 
            !status.equals("COMPLETED"))
        {
          Logger.println("CLNTASK: Found DB Tier Preclone not completed for node: " 
                         + cnds.getNodeName(),
                       0);
          return (false);
        }
      }
    }

    return(true);
  }

  /**
   * Returns true at the first task 2 node on tier A whose status is IN_PROGRESS, the status
   * doStartPreclone writes; otherwise false. It reads the cached activity object without clearing
   * it.
   */
  private static boolean isAppsTierPrecloneInProgress(BajaContext context,
                                                      Page page) throws Exception
  {
    boolean inProgress = false;

    OAMClnActivity actBObj = getClnActivityBObj(context,page,true);
    ClnTask task = actBObj.getClnTask("2");
    task.getStatus();
    ClnStatusDetails csds = task.getStatusDetails();

    for (int i=0; i<csds.size(); i++)
    {
      ClnNodeStatus cnds = csds.get(i);
      String tier = cnds.getTier();

      if (!JavaUtil.isNullOrEmpty(tier) &&
          tier.equals("A"))
      {
        String status = cnds.getStatus();
        if (!JavaUtil.isNullOrEmpty(status) &&
            status.equals("IN_PROGRESS"))
        {
          Logger.println("CLNTASK: Found App Tier Preclone Inprogress for node: " 
                         + cnds.getNodeName(),
                       0);
          return (true);
        }
      }
    }

    return(inProgress);
  }

  /**
   * Builds a navigation link to the GCS service instance page for the current target.
   */
  protected static String prepareGCSDrillDownLink(BajaContext context, 
                                                  Page page)
  {
    String tname = page.getProperty("target");
    ArrayMap properties = new ArrayMap();
    properties.put("target",tname);
    properties.put("service_handle", "OAMGCS");
    return(getNavLinkURL(context, 
                         page, 
                         "SERVICE_INSTANCE",
                         properties));
  }

  /**
   * Builds a link to the logs page for the given task of the current clone job.
   */
  private static String prepareTaskDetailsLink(BajaContext context, 
                                               Page page, String taskId)
  {
    String tname = page.getProperty("target");
    ArrayMap properties = new ArrayMap();
    properties.put("target",tname);
    properties.put("id",page.getProperty("id"));
    properties.put("task_id",taskId);
    return(getNavLinkURL(context, page, 
                         "CLN_LOGS",properties));
  }

  /**
   * Fills {0} of the GCS-not-running message with the comma-separated node list.
   */
  private static String createGCSInactiveErrorMsg(BajaContext context,
                                                  Page page,
                                                  String nodeList)
  {
    String tmpstr = getTranslatedLabel(context, "CLN_VE_GCS_NOT_RUNNING");
    Object objArr[] = {nodeList};
    return(new MessageFormat(tmpstr).format(objArr));
  }

  /**
   * Returns the names of the source nodes with no active GCS, joined with ", ", or "" when all
   * match. A source matches an active name equal to it ignoring case, or one that, trimmed and
   * upper-cased, starts with the source name plus "."; e.g. sources host1 and host2 with active
   * ["HOST1.dom"] give "host2". An empty active list lists every source.
   */
  private static String getGCSInactiveNodeList(SysNodeList snl,
                                               Vector activeNodes)
  {
    String nl = "";
    int k = 0;
    boolean found = false;

    for(int i=0; i<snl.size(); i++)
    {
      found = false;
      String an = snl.get(i).getName();

      // a node counts as active if the GCS lists it by its plain or its
      // fully qualified name
      for(int j=0; j<activeNodes.size(); j++)
      {
       String gcsNode = (String)activeNodes.elementAt(j);
       if(!JavaUtil.isNullOrEmpty(gcsNode) && !JavaUtil.isNullOrEmpty(an))
       {
           if(an.equalsIgnoreCase(gcsNode) ||
             ((gcsNode.trim().toUpperCase()).indexOf(
                                    (an.trim().toUpperCase())+".") == 0))
           {
            found = true;
            break;
           }
       } 
      }

      if(!found)
      {
        if(k>0)
          nl = nl + ", ";
        
        nl  = nl + an;
        k++;
      }
    }
     return (nl);
  }


  /**
   * Maps the task page names clnTask2 to clnTask7 to ids "2" to "7"; any other page gives "".
   */
  private final static String getTaskIdForPage(BajaContext context, Page page)
  {
    String taskId = "";
    String pageName = page.getName();

    if(!JavaUtil.isNullOrEmpty(pageName))
    {
      if(pageName.equals("oam/cln/clnTask2"))
        taskId = "2";
      else if(pageName.equals("oam/cln/clnTask3"))
        taskId = "3";
      else if(pageName.equals("oam/cln/clnTask4"))
        taskId = "4";
      else if(pageName.equals("oam/cln/clnTask5"))
        taskId = "5";
      else if(pageName.equals("oam/cln/clnTask6"))
        taskId = "6";
      else if(pageName.equals("oam/cln/clnTask7"))
        taskId = "7";
    }
    return(taskId);
  }

}
