/*
 * Serves the page that lists configuration context files and their templates, and adds, changes or
 * deletes one custom variable in every context file of one type. Lists, per-type tables, template
 * trees, custom variables and a result summary are cached in the user's session under keys
 * prefixed with clNm. Each is loaded on first use, and removeAppsCtxtFilesFromSession drops them
 * together; forceRefresh and the edit and history events call it so the next read comes from the
 * database. getDataTable renders the table through getTableRows and getMappedList, while doGo,
 * doSort and doFilter only store paging, sort or filter state that the next render reads.
 * editCtxtFiles locks the table, checks files and templates with testTouched, rewrites each file's
 * tree and its template through editTemplateFile, records a message per file and commits once at
 * the end.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.adconfig.AdConfigDependencyModel;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFileInfo;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFiles;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtTemplateFiles;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCustomVariable;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCustomVariables;
import oracle.apps.fnd.oam.bobj.adconfig.CstmdResultSummary;
import oracle.apps.fnd.oam.bobj.adconfig.TouchedException;
import oracle.apps.fnd.oam.bobj.adconfig.WriteBackFailureException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.AppsUtil;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtSearchUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.storage.StorageUtil;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
*   class to handle adConfigFileTable
**/

public class AppsCtxtFilesHandler extends OAMHandler

{
  /**
   * Header string; getRenderMap passes it to AppsUtil.isVersion115 to decide whether the
   * configuration wizard renders.
   */
  public static final String RCS_ID = "$Header: AppsCtxtFilesHandler.java 120.5.12020000.9 2020/11/19 23:33:47 devuser ship $";

  /**
   * Prefix of every session key this handler sets, which keeps its cached objects apart from other
   * entries in the same session.
   */
  static String clNm = "oracle.apps.fnd.oam.handlers.context.AppsCtxtFilesHandler";

  /**
   * Loads a fresh unfiltered list on the given connection at each call. Unlike the BajaContext
   * overload, it neither reads nor fills the session cache, and the caller keeps the connection.
   */
  public static AppsCtxtFiles getAppsCtxtFilesFromSession(Connection c) throws Exception {
    AppsCtxtFiles list = null;

    list = new AppsCtxtFiles();

    list.retrieveList(c, null, null);

    return(list);
 }

 /**
  * Applies one custom variable to every context file of fileType and to each file's template: it
  * adds or modifies the variable, or removes it when isDelete is set. Each file is edited inside
  * its own try, so a failing file does not stop the others, and its outcome goes through
  * setErrorMsg. Example: with three files where the second throws, the first and third are updated
  * and the second gets the failure text.
  */
 static void editCtxtFiles(BajaContext acontext, Page apage,
                           Connection dbc, String fileType,
                           AppsCustomVariable var, boolean isDelete)
                           throws Exception {

  String M = "editCtxtFiles";
  Logger.println("In:" + clNm + ":" + M, 0);

  String target = PageUtil.getDecodedPageProperty(acontext, apage, "target");
  File tmpDir   = OAMSupportUtil.getTmpDir(acontext, apage);
  String dbc_message = "";
  AppsCtxtFiles list = new AppsCtxtFiles();
  // Called for its side effect, so that the result summary is built and cached in session before
  // any file is edited in this run.
  getResultSummary(acontext, apage);

  AppsCtxtFiles.lockTableForUpdate(dbc, fileType);

  // Collects every file of this type, each followed by its template file when one exists, so that
  // testTouched sees both kinds.
  Vector vectApps = new Vector();

  // Session-cached table of this type's files, keyed by id; the file objects taken from it are the
  // ones setErrorMsg later marks.
  Hashtable dbhT = getAppsCtxtFilesFromSessionByType(acontext, apage, fileType);
  Enumeration esBytID = dbhT.keys();
  while(esBytID != null && esBytID.hasMoreElements()) {
    AppsCtxtFileInfo ins = (AppsCtxtFileInfo)dbhT.get((String)esBytID.nextElement());
    vectApps.addElement(ins);
    String idTemp = AppsCtxtTemplateFiles.getKey(ins.getNodeName(), fileType);
    AppsCtxtFileInfo tins = getAppsCtxtTmplateFilesFromSession(acontext, apage).getAppsCtxtTemplateFileByKey(idTemp);

    if(tins != null) {
      vectApps.addElement(tins);
    }
  }
  // Runs before any tree is changed; an exception here is not caught in this method, so nothing is
  // edited or committed.
  AppsCtxtFiles.testTouched(dbc, fileType, vectApps);

  // Second pass over the same session-cached table, this time doing the edits.
  esBytID = dbhT.keys();
  while(esBytID != null && esBytID.hasMoreElements()) {

    AppsCtxtFileInfo ins = (AppsCtxtFileInfo)dbhT.get((String)esBytID.nextElement());

    // Stays "SUCCESS" unless an exception is caught, and is what the finally block passes to
    // setErrorMsg.
    String errorMsg = "SUCCESS";
    Logger.println("file.name=" + ins.getPath(), 0);

   // Files already marked success, in any letter case, are skipped, so repeating the action only
   // retries files that failed or were not yet processed.
   if(ins.getWriteErrorMsg()!=null && ins.getWriteErrorMsg().equalsIgnoreCase("success")) {

     continue;

    } else {

      try {

        AppsCtxtNodesInfo nodeInfos = null;

        // Builds the editable tree for this file from the cached custom variables, using tmpDir
        // for working files.
        nodeInfos = OAMTreeData.createTreeData(getAppsCstmdVarsFromSession(acontext, apage),
                                       dbc, tmpDir, ins);

        // Node describing the variable as the template should hold it: it carries the default
        // value and an original value in "%OA_VAR%" form. It is handed to editTemplateFile, and in
        // delete mode its UID picks the node to remove from the file tree.
        AppsCtxtNode result = new AppsCtxtNode();

        result.setDesc(var.getDescription());
        result.setAttr(nodeInfos, "oa_var", var.getOA_VAR());
        result.setAttr(nodeInfos, "scope", "CUSTOM");

        // Product-top variables get their type and are written disabled; for any other variable
        // the type is set only when it is non-blank, so a blank type leaves the attribute unset.
        if (var.isProdTopType()) {
          result.setAttr(nodeInfos, "oa_type", var.getOA_TYPE());
          result.setAttr(nodeInfos, "oa_enabled", "FALSE");
        } else if(var.isProdTopType()) {
          result.setAttr(nodeInfos, "oa_type", var.getOA_TYPE());
        } else {
          if(var.getOA_TYPE()!=null && var.getOA_TYPE().trim().length()>0)
            result.setAttr(nodeInfos, "oa_type", var.getOA_TYPE());
        }

        result.setAttr(nodeInfos, "default", var.getDefaultValue());
        result.setNodeName(var.getName());
        result.setOrigValue("%" + var.getOA_VAR() + "%");

        AppsCtxtNodesInfo tmplateNodeInfos = null;

        // Only checks whether this node has a template tree; editTemplateFile looks the tree up
        // again from the same session cache.
        tmplateNodeInfos = getAppsCtxtTemplateFileByNodeAndType(acontext, apage,
                                                               ins.getNodeName(), fileType);

        // editTemplateFile catches and records its own failures on the template file, so a
        // template error does not stop this context file from being updated.
        if (tmplateNodeInfos != null) {
          tmplateNodeInfos =  editTemplateFile(acontext, apage, dbc,
                                               ins,
                                               result, isDelete);
        }

        if (isDelete){
          dbc_message = "Delete variable " + var.getOA_VAR();
          nodeInfos.deleteInTreePermanent(acontext, result.getUIDForNode());
        } else {
          // Node for the context file itself. It has the same attributes as result except the
          // default, and its value is AdConfigDependencyModel.getInstantiatedValue applied to this
          // file's tree and the default, not the raw default.
          AppsCtxtNode hsApp = new AppsCtxtNode();

          hsApp.setDesc(var.getDescription());
          hsApp.setAttr(nodeInfos, "oa_var", var.getOA_VAR());

          hsApp.setAttr(nodeInfos, "scope", "CUSTOM");
          if (var.isProdTopType()) {
            hsApp.setAttr(nodeInfos, "oa_type", var.getOA_TYPE());
            hsApp.setAttr(nodeInfos, "oa_enabled", "FALSE");
          } else if(var.isProdTopType()) {
            hsApp.setAttr(nodeInfos, "oa_type", var.getOA_TYPE());
          } else {
            if(var.getOA_TYPE()!=null && var.getOA_TYPE().trim().length()>0)
              hsApp.setAttr(nodeInfos, "oa_type", var.getOA_TYPE());
          }

          hsApp.setNodeName(var.getName());
          nodeInfos.getFileInfo();
          String insValue = AdConfigDependencyModel.getInstantiatedValue(nodeInfos, var.getDefaultValue());
          hsApp.setValue(insValue);

          boolean isModify = false;
          // A node with the same UID is removed first and then reinserted, so a modify is done as
          // a delete plus an insert under oa_customized.
          if (nodeInfos.searchInTree(acontext, hsApp.getUIDForNode()) != null) {
//Existing variable is found, so we need to delete it and insert new node
            nodeInfos.deleteInTreePermanent(acontext, hsApp.getUIDForNode());
            isModify = true;

         }
         Logger.println("before insert.....", 0);
         nodeInfos.insertInTree(acontext, "oa_customized", hsApp);
         Logger.println("after insert.....", 0);

         if (isModify) {
           dbc_message = "Modify variable " + var.getOA_VAR();
           Logger.println("isModify....", 0);
           // Sets the original value to the new value plus a suffix, so the two differ before
           // initDependentChanges runs on this tree with the flag true.
           hsApp.setOrigValue(hsApp.getValue() + "xyz");
           nodeInfos.initDependentChanges(acontext, apage,
                                            nodeInfos, true);
         } else {
           dbc_message = "Add variable " + var.getOA_VAR();
         }
        }

        Logger.println("before update file....", 0);
        // The tree is flagged as changed and stamped with the add, modify or delete message before
        // updateAppsCtxtFile writes it back for the target page property.
        nodeInfos.setChanged();
        nodeInfos.getFileInfo().setComments(dbc_message);
        list.updateAppsCtxtFile(acontext, apage, target, nodeInfos, dbc, false);
        Logger.println("after update file....", 0);

        } catch (WriteBackFailureException  e) {
          Logger.println(e, 0);
          errorMsg = e.getMessage();
        } catch (TouchedException  e) {
          Logger.println(e, 0);
          errorMsg = e.getMessage();
        } catch (Exception  e) {
          Logger.println(e, 0);
          errorMsg = e.getMessage();
        } finally {
          Logger.println("errorMsg-" + errorMsg, 0);
          setErrorMsg(acontext, ins, errorMsg);
        }
      }
    }


    // Commits once on dbc after every file has been tried.
    dbc.commit();

    Logger.println("Out:" + clNm + ":" + M, 0);
 }

 /**
  * Applies newTempNode to the template tree of AppsFile's node and type, then writes the tree back
  * under a new serial number. A template already marked success is left alone. Failures are caught
  * here and recorded on the template file. The tree is returned either way, and it is null when
  * the node has no template.
  */
 static AppsCtxtNodesInfo editTemplateFile(BajaContext acontext, Page apage,
                                     Connection con, AppsCtxtFileInfo AppsFile,
                                     AppsCtxtNode newTempNode, boolean isDelete)
                                     throws Exception {

  String M = "editTemplateFile";

  Logger.println("In:" + clNm + ":" + M, 0);

  String type = AppsFile.getType();
  String nodeName = AppsFile.getNodeName();

 String errorMsg = "SUCCESS";

  AppsCtxtFileInfo tmplateFile = null;

  AppsCtxtNodesInfo tmplateNodeInfos  = null;

  String dbc_message = "";
  try {
     String creator = PageUtil.getDecodedPageProperty(acontext, apage, "target");
     File tmpDir    = OAMSupportUtil.getTmpDir(acontext, apage);
           
     tmplateNodeInfos = getAppsCtxtTemplateFileByNodeAndType(acontext, apage,
                                                              nodeName, type);

     if (tmplateNodeInfos != null) {
        tmplateFile = tmplateNodeInfos.getFileInfo();
        Logger.println("tmplateFile=" + tmplateFile.getPath(), 0);

        // Same retry rule as for context files: only templates without a success message are
        // rewritten.
        if(tmplateFile.getWriteErrorMsg()==null || !tmplateFile.getWriteErrorMsg().equalsIgnoreCase("success")) {

        AppsCtxtFiles appFile= new AppsCtxtFiles();

        if (isDelete){
   
          dbc_message = "Delete variable " + newTempNode.getVarName();
          tmplateNodeInfos.deleteInTreePermanent(acontext, newTempNode.getUIDForNode());
        
        } else {
     
          // An existing node is deleted before the insert, so add and modify both end with a
          // single node under oa_customized.
          if (tmplateNodeInfos.searchInTree(acontext, newTempNode.getUIDForNode()) != null) {
             dbc_message = "Modify variable " + newTempNode.getVarName();

             Logger.println("found:tmplateNodesInfo:" + tmplateFile.getPath(), 0);

             tmplateNodeInfos.deleteInTreePermanent(acontext, newTempNode.getUIDForNode());
          } else {
            dbc_message = "Add variable " + newTempNode.getVarName();
          }
          Logger.println("before inserting " + tmplateFile.getPath(), 0);
          tmplateNodeInfos.insertInTree(acontext, "oa_customized", newTempNode);
          Logger.println("after inserting " + tmplateFile.getPath(), 0);
        }
        
        Logger.println("before updating " + tmplateFile.getPath(), 0);
        // The new serial comes from getNextSerialNumber on con; the file's current serial is kept
        // as its old serial before the update.
        int newSerialNumber = appFile.getNextSerialNumber(con);
        // The rewritten tree goes to a new temporary XML file in tmpDir, with -1 as the last
        // argument to writeToXMLFile; the file info then points to that path.
        File updatedXML = File.createTempFile("TEMPLATE_NEW", ".xml", tmpDir);

        tmplateNodeInfos.writeToXMLFile(acontext, apage, updatedXML.getAbsolutePath(), -1);

        tmplateFile.setNewXMLFile(updatedXML.getAbsolutePath());

        int oldSerialNumber = tmplateFile.getSerialNumber();

        tmplateFile.setSerialNumber(newSerialNumber);
        tmplateFile.setOldSerialNumber(oldSerialNumber);

        tmplateFile.setComments(dbc_message);
        AppsCtxtTemplateFiles.updateAppsCtxtTemplateFile(acontext, apage, creator, con, tmplateFile,
                                                         true, false);

        Logger.println("after updating " + tmplateFile.getPath(), 0);

        Logger.println("wake up! " + tmplateFile.getPath(), 0);
        }
    }
  } catch (WriteBackFailureException e) {
   Logger.println(e, 0);
   errorMsg = e.getMessage();
  } catch (Exception e) {
   Logger.println(e, 0);
   errorMsg = e.getMessage();
  } finally {
    setErrorMsg(acontext, tmplateFile, errorMsg);
    Logger.println("errorMsg-" + errorMsg, 0);
  }

  Logger.println("Out:" + clNm + ":" + M, 0);
  return tmplateNodeInfos;

 }

 /**
  * Turns errorMsg into the text shown for a file. When the file's DB status is true, a non-success
  * message becomes argument {0} of the translated write-back failure text, while success or null
  * gives the plain saved-to-database text. Otherwise the raw message is stored as it is. A null
  * file info is ignored, which covers a template that was never found.
  */
 private static void setErrorMsg(BajaContext context, AppsCtxtFileInfo ins, String errorMsg) {

   if(ins!=null) {

     if(ins.getDBStatus()) {
       if(errorMsg!=null && !errorMsg.equalsIgnoreCase("success")) {

        ins.setWriteErrorMsg(MessageFormat.format(
                getTranslatedLabel(context,"AdConfigResourceBundle",
                                   "SAVED_TO_DB_MESSAGE_WRITE_BACK_FAILURE"),
                                   errorMsg));
       } else {

        ins.setWriteErrorMsg(getTranslatedLabel(context,"AdConfigResourceBundle","SAVED_TO_DB_MESSAGE"));

       }
     } else {
         ins.setWriteErrorMsg(errorMsg);
      }
   }
 }

/**
 * Returns the session-cached list, loading it unfiltered on the first call. On that load it stores
 * the list, returns the connection, also caches the template files and restores each row's tree
 * data by key through OAMTreeData.restoreNodeInfos. An empty list skips the restore loop.
 */
public static AppsCtxtFiles getAppsCtxtFilesFromSession(BajaContext context, Page apage) throws Exception {
  Connection c = null;
  AppsCtxtFiles list = null;

  list = (AppsCtxtFiles)getSessionObject(context, clNm + "appsCtxtFiles");
  if(list == null) {

   c = getAppsDatabaseConnection(context, PageUtil.getDecodedPageProperty(context,
                                                              apage, "target"));
   list = new AppsCtxtFiles();

   list.retrieveList(c, null, null);

   setSessionObject(context, clNm + "appsCtxtFiles", list);

   returnAppsDatabaseConnection(context, c);

   getAppsCtxtTmplateFilesFromSession(context, apage);

   if(list.getSize()>0) {

    List lstIns = list.getList();

    for(int i=0;i<list.getSize();i++) {

     AppsCtxtFileInfo ins = (AppsCtxtFileInfo)lstIns.get(i);

     String keyId = ins.getKey();

     OAMTreeData.restoreNodeInfos(context, apage, keyId);
    }
   }

 }

 return(list);
}

 /**
  * Caches once per session the files the new custom variable affects: every file of
  * getNewVariable's type plus that file's template, leaving out any with a disabled state code.
  * Later calls return the cached summary unchanged until removeAppsCtxtFilesFromSession clears it.
  */
 public static CstmdResultSummary getResultSummary(BajaContext context, Page apage) throws Exception {
  CstmdResultSummary list = null;

  list = (CstmdResultSummary)getSessionObject(context, clNm + "CstmdResultSummary");
  if(list == null) {

   list = new CstmdResultSummary();

   // get list of all Context file
   String type = getAppsCstmdVarsFromSession(context, apage).getNewVariable().getType();
   Hashtable dbhT = getAppsCtxtFilesFromSessionByType(context, apage, type);

   Enumeration esBytID = dbhT.keys();
   while(esBytID != null && esBytID.hasMoreElements()) {
    AppsCtxtFileInfo ins = (AppsCtxtFileInfo)dbhT.get((String)esBytID.nextElement());

  // skip disable nodes
    if(!ins.isStateCodeDisabled())
      list.addElement(ins);

    // The template lookup runs for every file, disabled ones included, but only non-disabled
    // templates are added.
    AppsCtxtNodesInfo  tins = getAppsCtxtTemplateFileByNodeAndType(context, apage,
                                                    ins.getNodeName(),
                                                    type);
    if (tins != null) {
      AppsCtxtFileInfo tinsFile = tins.getFileInfo();

      // skip disable nodes
      if (!tinsFile.isStateCodeDisabled())
      list.addElement(tinsFile);

    }
   }

   setSessionObject(context, clNm + "CstmdResultSummary", list);


 }

 return(list);
}


 /**
  * Loads the custom variables once per session, stamping them with the current time in the user's
  * timezone before init reads them from the database.
  */
 public static AppsCustomVariables getAppsCstmdVarsFromSession(BajaContext context, Page apage) throws Exception {
  Connection c = null;
  AppsCustomVariables list = null;

  list = (AppsCustomVariables)getSessionObject(context, clNm + "appsCstmdVars");
  if(list == null) {

   c = getAppsDatabaseConnection(context, PageUtil.getDecodedPageProperty(context,
                                                              apage, "target"));
   list = new AppsCustomVariables();

   list.setLastUpdateTime(convertServerToUserTimezoneString(context, 
    new java.util.Date()));

   list.init(c);

   setSessionObject(context, clNm + "appsCstmdVars", list);

   returnAppsDatabaseConnection(context, c);
 }

 return(list);
}

/**
 * Drops only the cached custom variables and leaves the other session entries in place.
 */
public static void removeAppsCstmdVarsFromSession(BajaContext context, Page apage)
  throws Exception {

  AppsCustomVariables  list = null;
  list = (AppsCustomVariables)getSessionObject(context, clNm + "appsCstmdVars");
  if(list != null) {
   removeSessionObject(context, clNm + "appsCstmdVars");
  }
}

/**
 * Per-type table of context files, cached under a key that ends in fileType, so each type has its
 * own entry; removeAppsCtxtFilesFromSession clears the entries for "D" and "A".
 */
public static Hashtable getAppsCtxtFilesFromSessionByType(BajaContext context,
           Page apage, String fileType) throws Exception {

  Connection c = null;
  Hashtable list = null;

  list = (Hashtable)getSessionObject(context,
                                         clNm + "appsCtxtFilesForUpdate"+fileType);

  if(list == null) {

     c = getAppsDatabaseConnection(context, PageUtil.getDecodedPageProperty(context, apage, "target"));

     list = AppsCtxtFiles.getAppsCtxtFilesByType(c, fileType);
     setSessionObject(context, clNm + "appsCtxtFilesForUpdate"+fileType, list);
     returnAppsDatabaseConnection(context, c);
 }
  return(list);

}


/**
 * Returns the tree for the template of nodeName and type, or null when there is none. All template
 * trees share one session Hashtable keyed by AppsCtxtTemplateFiles.getKey, and a tree is built at
 * most once per key. A missing template is not stored, so it is looked up again on the next call.
 * A connection is taken and returned on every call, even when the tree is already cached.
 */
public static AppsCtxtNodesInfo getAppsCtxtTemplateFileByNodeAndType(BajaContext context,
           Page apage, String nodeName, String type)
           throws Exception {

  File tmpDir = null;
  Connection c = null;
  AppsCtxtNodesInfo list = null;

  tmpDir = OAMSupportUtil.getTmpDir(context, apage);


  c  = getAppsDatabaseConnection(context, PageUtil.getDecodedPageProperty(context, apage, "target"));

  String idTemp = AppsCtxtTemplateFiles.getKey(nodeName, type);

  Hashtable dbhT = (Hashtable)getSessionObject(context,
                                         clNm + "NodeInfoForAppsCtxtTemplateFiles");

  AppsCustomVariables custVsList = getAppsCstmdVarsFromSession(context, apage);

  // First call in the session: creates the shared table, builds the tree for this key if a
  // template exists, and stores the table even when it stays empty.
  if(dbhT == null) {

   dbhT = new Hashtable();

   AppsCtxtFileInfo tins = getAppsCtxtTmplateFilesFromSession(context, apage).getAppsCtxtTemplateFileByKey(idTemp);

   if(tins != null) {

    list =  OAMTreeData.createTreeData(custVsList, c,  tmpDir, tins);
    dbhT.put(idTemp, list);
   }

   setSessionObject(context, clNm + "NodeInfoForAppsCtxtTemplateFiles", dbhT);

  } else {

   // Later calls reuse the shared table and only build trees it does not hold yet.
   list  = (AppsCtxtNodesInfo)dbhT.get(idTemp);
   if(list == null) {

    AppsCtxtFileInfo tins = getAppsCtxtTmplateFilesFromSession(context, apage).getAppsCtxtTemplateFileByKey(idTemp);
    if(tins != null) {

     list =  OAMTreeData.createTreeData(custVsList, c,  tmpDir, tins);
     dbhT.put(idTemp, list);
    }
   }
  }

  returnAppsDatabaseConnection(context, c);

  return(list);
}

/**
 * Template file list, read once per session through init on a borrowed connection.
 */
public static AppsCtxtTemplateFiles getAppsCtxtTmplateFilesFromSession(BajaContext context, Page apage) throws Exception {
  Connection c = null;
  AppsCtxtTemplateFiles list = null;

  list = (AppsCtxtTemplateFiles)getSessionObject(context, clNm + "appsCtxtTemplateFiles");
  if(list == null) {

   c = getAppsDatabaseConnection(context, PageUtil.getDecodedPageProperty(context,
                                                              apage, "target"));
   list = new AppsCtxtTemplateFiles();

   list.init(c);

   setSessionObject(context, clNm + "appsCtxtTemplateFiles", list);

   returnAppsDatabaseConnection(context, c);
 }

 return(list);
}

  /**
   * Clears every object this handler caches except the compare-error flag, so the next getter call
   * for each reloads it from the database. Of the per-type tables, only those for "D" and "A" are
   * removed.
   */
  public static void removeAppsCtxtFilesFromSession(BajaContext context, Page apage) {
    Object bObj = null;

    bObj = getSessionObject(context, clNm + "appsCtxtFiles");
    if(bObj != null) {
      removeSessionObject(context, clNm + "appsCtxtFiles");
    }

    bObj = getSessionObject(context, clNm + "appsCtxtTemplateFiles");
    if(bObj != null) {
      removeSessionObject(context, clNm + "appsCtxtTemplateFiles");
    }

    bObj = getSessionObject(context, clNm + "NodeInfoForAppsCtxtTemplateFiles");
    if(bObj != null) {
      removeSessionObject(context, clNm + "NodeInfoForAppsCtxtTemplateFiles");
    }

    bObj = getSessionObject(context, clNm + "appsCtxtFilesForUpdateD");
    if(bObj != null) {
      removeSessionObject(context, clNm + "appsCtxtFilesForUpdateD");
    }

    bObj = getSessionObject(context, clNm + "appsCtxtFilesForUpdateA");
    if(bObj != null) {
      removeSessionObject(context, clNm + "appsCtxtFilesForUpdateA");
    }

    bObj = getSessionObject(context, clNm + "appsCstmdVars");
    if(bObj != null) {
      removeSessionObject(context, clNm + "appsCstmdVars");
    }

    bObj = getSessionObject(context, clNm + "CstmdResultSummary");
    if(bObj != null) {
      removeSessionObject(context, clNm + "CstmdResultSummary");
    }

  }

  /**
   * Data provider for the files table. It reads the cached list, works out paging, filter, sort,
   * disclosure and timestamp state, calls ad_zd_adop.is_abortable and passes everything to
   * getTableDataMap. Any exception is kept in ee, which turns the result into the error node, and
   * the result is also saved with OAMSupportUtil.savePage.
   */
  public static DataObject getDataTable(RenderingContext context, String namespace, String name)
  {
    String M = "getDataTable";
    Logger.println("In:" + clNm + "." + M, 0);

    Exception ee = null;
    BajaContext c = BajaRenderingContext.getBajaContext(context);
    Page apage = BajaRenderingContext.getPage(context);
    String HEADER_KEY = null;
    String dtString = "";
    String TABLE_DEST_KEY = null;
    DataObject SORT_STATE = null;
    TableData CURRENT_TABLE = null;
    Boolean[] lDisclosed = null;
    int selectedIndex = 0;
    String customizeURL = null;
    String advancedConfigURL = null;
    String displayCompareErrorMsg = "false";
    String adv_config_enabled = "true";

   try
   {

       AppsCtxtFiles  list = null;

       list = getAppsCtxtFilesFromSession(c, apage);

       String table_page = "oam/adconfig/adConfigTable";
       Hashtable hshTemp = new Hashtable();

       String l_bobj = PageUtil.getDecodedPageProperty(c, apage, "target");

       Connection dbc = getAppsDatabaseConnection(context);



       if(l_bobj != null) {
           hshTemp.put("target", l_bobj);
       }


       TABLE_DEST_KEY = PageUtil.generatePageURL(true, c, table_page, hshTemp,
                      null, null);

       // Start index read from session under START_INDEX, which doGo and doSort set.
       int lStartIndex = getSTART_INDEX(START_INDEX, c);
       Logger.println("lStartIndex=" + lStartIndex, 0);

       // check if entering the page from filter
       int filter = 0;
       // The flag that doFilter sets is consumed here and removed at once, so only the first
       // render after a filter queries the list again.
       String lFilter = (String )getSessionObject(context, FILTER_NAME);
       Logger.println("lFilter=" + lFilter, 0);

       if(lFilter != null) {
             if(lFilter.equals("TRUE")) {
               removeSessionObject(context,FILTER_NAME);
               filter = 1;

             }
       }

       String filterKey  = FILTER_KEY;

       // Without an event property the filter condition is cleared. doFilter sets that property,
       // so the condition it stores survives the render that follows.
       if(apage.getProperty("event") == null) {
        setFILTER_CONDITION(context, filterKey, "", "");
       }

       // getTableRows may reload the list and reset the start index to 0 in session, which is why
       // the index is read again next.
       DataObject table[] = getTableRows(list, lStartIndex, filter == 1, context);

       lStartIndex = getSTART_INDEX(START_INDEX, c);

       // TableData gets all mapped rows, the current start index and BLOCK_SIZE rows per block.
       TableData td = new TableData(table, lStartIndex, table.length);

       td.setBlockSize(BLOCK_SIZE);
       Logger.println("lStartIndex=" + lStartIndex, 0);
       Logger.println("list.getSize()=" + list.getSize(), 0);
       Logger.println("td.getLength()=" + td.getLength(), 0);
       Logger.println("td.getBlockSize()=" + td.getBlockSize(), 0);

       // The compare-error flag is shown once: it is read and then removed from session.
       displayCompareErrorMsg = getDisplayCompareErrorMsg(c);
       if(displayCompareErrorMsg!=null)
          removeDisplayCompareErrorMsg(c);

       CURRENT_TABLE = td;
       HEADER_KEY = getTableHeader(l_bobj, c);
       // When getDateFromStr yields null, the current time is used and stored on the list, so
       // later renders show the same timestamp.
       java.util.Date reftime = getDateFromStr(c, apage, list.getUpdateTime());

       if(reftime == null) {
          dtString = convertServerToUserTimezoneString(c, new java.util.Date());
          list.setUpdateTime(dtString);
       } else {
          dtString = convertServerToUserTimezoneString(c, reftime);
       }

       SORT_STATE = getSortStates(list.getSortAttrib(),
                              JavaUtil.sortOrder(list.getSortOrder()), MAP_COUNT);

       lDisclosed = list.getShowList();

       selectedIndex = list.getSelectedIndex();

       customizeURL = getNavLinkURL(c, apage, "AD_CUSTOMIZE",
                                    "AD_CUSTOMIZE", apage.getProperties());

       advancedConfigURL = getNavLinkURL(c, apage, "AD_AD_CONFIG",
                                         "AD_AD_CONFIG", apage.getProperties());

       // The block turns the boolean from ad_zd_adop.is_abortable into 'Y' or 'N' in its single
       // out parameter, so the result can be read as VARCHAR.
       CallableStatement stmt = dbc.prepareCall("declare "+
                  "x boolean; "+
                  "y varchar2(1); "+
                  "begin "+
                  "x := ad_zd_adop.is_abortable(); "+
                  "if x then y:='Y'; "+
                  "else y:='N'; "+
                  "end if; "+
                  "? := y; "+
                  "end;");

        stmt.registerOutParameter(1, Types.VARCHAR);
        stmt.execute();

        // 'Y' disables the advanced configuration link. A null result throws here and sends the
        // page to the error node.
        if (stmt.getString(1).equals("Y")) {
           adv_config_enabled = "false";
        }
        if (stmt != null) {
            stmt.close();
        }

        } catch (Exception e) {
      Logger.println(e, 3);
      ee = e;
    }

    // With ee set, getTableDataMap ignores the table values and returns only the error node and
    // the timestamp.
    DictionaryData result = getTableDataMap(ee,HEADER_KEY, dtString, selectedIndex,
                                            TABLE_DEST_KEY,
                                            null, CURRENT_TABLE, SORT_STATE,
                                            lDisclosed, customizeURL, advancedConfigURL,adv_config_enabled);

    result.put("displayCompareErrorMsg", displayCompareErrorMsg);

    OAMSupportUtil.savePage(context,
        "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.AppsCtxtFilesHandler.getDataTable", result);
    Logger.println("Out:" + clNm + "." + M, 0);
    return result;
  }
  
  static String getDisplayCompareErrorMsg(BajaContext acontext) {
    return(String)getSessionObject(acontext, clNm + ".DisplayCompareErrorMsg");
  }
  static void setDisplayCompareErrorMsg(BajaContext acontext, String Msg) {
     setSessionObject(acontext, clNm + ".DisplayCompareErrorMsg", Msg);
  }
  static void removeDisplayCompareErrorMsg(BajaContext acontext) {
     if(getDisplayCompareErrorMsg(acontext) != null)
       removeSessionObject(acontext, clNm + ".DisplayCompareErrorMsg");
  }

    /**
     * Reloads the list when a filter was just applied or the cached list is empty, using the
     * session filter condition or no filter, and restarts paging at 0 both locally and in session.
     * Returns the rows mapped from the start index to the end of the list.
     */
    private static DataObject[] getTableRows(AppsCtxtFiles list,
                                           int lStartIndex, boolean filter,
                                           RenderingContext context)
        throws Exception

    {
      BajaContext c = BajaRenderingContext.getBajaContext(context);
      Page apage = BajaRenderingContext.getPage(context);

      Logger.println("filter=" + filter, 0);
      Logger.println("list.isEmpty()=" + list.isEmpty(), 0);
      Logger.println("isPageReloaded(context)=" + isPageReloaded(context), 0);
      if(filter || list.isEmpty()) {

          // Update time is the current server time formatted with OAM_DATE_FORMAT.
          list.setUpdateTime(OAM_DATE_FORMAT.format(Calendar.getInstance().getTime()));
          // read in the new list
          Connection dbc = getAppsDatabaseConnection(c, PageUtil.getDecodedPageProperty(c, apage, "target"));

          if(filter) {
              String[] fc = getFILTER_CONDITION(context, FILTER_KEY);
              list.retrieveList(dbc, fc[0], fc[1]);
          } else
              list.retrieveList(dbc, null, null);

          returnAppsDatabaseConnection(c, dbc);

          lStartIndex = 0;
          setSessionObject(context, START_INDEX, String.valueOf(lStartIndex));

      }

      Logger.println("pStartIndex=" + lStartIndex, 0);

      return getMappedList(list.getList(lStartIndex, list.getSize()),
                    context, lStartIndex);

    }

    /**
     * Drops all cached lists and trees so the next read goes to the database, and returns null as
     * the event result.
     */
    public static EventResult forceRefresh(BajaContext c, Page apage,
            PageEvent event) {
               removeAppsCtxtFilesFromSession(c, apage);
               return null;
    }

    /**
     * Counter incremented by the demo insert methods.
     */
    private static int _number = 0;

    /**
     * Inserts demo rows: a database-tier file and its metadata row plus an application file and
     * its metadata row, all on one connection followed by one commit. It then adds the two demo
     * template rows, each on its own connection with its own commit. Any exception becomes an
     * error page.
     */
    public static EventResult addDemoDBRow(BajaContext c1, Page apage,
                PageEvent event) throws Throwable {

      // read in appsCtxtFiles
      String l_bobj = PageUtil.getDecodedPageProperty(c1, apage, "target");

      String version = null;
      String host = null;
      String path = "/home/demo/OAM23/files/db_oamtest.xml";
      String tempPath = "/home/demo/OAM23/files/db_oamtest.xml";
      String name = null;

      Connection dbc = null;

      try {
         AppsCtxtFiles list = getAppsCtxtFilesFromSession(c1, apage);

         name = "db_oamtest";
         version = "115.12";
         host = "demohost.example";

         _number ++;

         dbc = getAppsDatabaseConnection(c1, l_bobj);

         list.insertDemoDBTierCtxtFile(dbc, name, version, host,
                                     path, tempPath);

         name = "METADATA";
         version = "115.12";
         host = "demohost";
         path = "/home/demo/OAM23/files/adxdbinf.tmp";
         tempPath = "/home/demo/OAM23/files/adxdbinf.tmp";
         list.insertDemoDBTierCtxtFile(dbc, name, version, host,
                                     path, tempPath);


         _number ++;

         name = "apps_oamtest";
         version = "115.12";
         host = "demohost";
         path = "/home/demo/OAM23/files/apps_oamtest.xml";
         tempPath = "/home/demo/OAM23/files/apps_oamtest.xml";
         list.insertDemoAppsCtxtFile(dbc, name, version, host,
                                     path, tempPath);
        name = "METADATA";
        version = "115.12";
        host = "demohost";
        path = "/home/demo/OAM23/files/adctxinf.tmp";
        tempPath = "/home/demo/OAM23/files/adctxinf.tmp";
        list.insertDemoAppsCtxtFile(dbc, name, version, host,
                                     path, tempPath);

        dbc.commit();

        returnAppsDatabaseConnection(c1, dbc);

        addDemoAPPSTemplateRow(c1, apage, event);
        addDemoDBTemplateRow(c1, apage, event);

       } catch (Exception e) {
         Logger.println(e, 3);
         return createErrorPage(c1, e.getMessage());
       }
       return new EventResult(apage);
    }

    /**
     * Inserts one demo template row through insertDemoAppsCtxtFile and commits it on its own
     * connection.
     */
    public static EventResult addDemoAPPSTemplateRow(BajaContext c1,
                                                  Page apage,
                                                  PageEvent event) throws
        Throwable {

      // read in appsCtxtFiles
      String l_bobj = PageUtil.getDecodedPageProperty(c1, apage, "target");

      Connection dbc = null;

      String type = null;
      String version = null;
      String host = null;
      String path = null;
      String tempPath = null;

      try {
         AppsCtxtFiles list = getAppsCtxtFilesFromSession(c1, apage);
         _number ++;
         type="TEMPLATE";
         version = "115.12";
         host = "demohost";
         path = "/home/demo/OAM23/files/adxmlctx.xml";
         tempPath = "/home/demo/OAM23/files/adxmlctx.tmp";
         dbc = getAppsDatabaseConnection(c1, l_bobj);
         list.insertDemoAppsCtxtFile(dbc, type, version, host,
                                     path, tempPath);
        dbc.commit();
        returnAppsDatabaseConnection(c1, dbc);

       } catch (Exception e) {
         Logger.println(e, 3);
         return createErrorPage(c1, e.getMessage());
       }
       return new EventResult(apage);

    }

    /**
     * Works like addDemoAPPSTemplateRow, but inserts through insertDemoDBTierCtxtFile.
     */
    public static EventResult addDemoDBTemplateRow(BajaContext c1, Page apage,
                PageEvent event) throws Throwable {

      // read in appsCtxtFiles
      String l_bobj = PageUtil.getDecodedPageProperty(c1, apage, "target");

      Connection dbc = null;

      String type = null;
      String version = null;
      String host = null;
      String path = null;
      String tempPath = null;

      try {
         AppsCtxtFiles list = getAppsCtxtFilesFromSession(c1, apage);
         _number ++;
         type="TEMPLATE";
         version = "115.12";
         host = "demohost.example";
         path = "/home/demo/OAM23/files/adxdbctx.xml";
         tempPath = "/home/demo/OAM23/files/adxdbctx.tmp";
         dbc = getAppsDatabaseConnection(c1, l_bobj);
         list.insertDemoDBTierCtxtFile(dbc, type, version, host,
                                     path, tempPath);
        dbc.commit();
        returnAppsDatabaseConnection(c1, dbc);

       } catch (Exception e) {
         Logger.println(e, 3);
         return createErrorPage(c1, e.getMessage());
       }
       return new EventResult(apage);
    }



    /**
     * Builds the confirmation text for saving or restoring a reference copy of the file named by
     * the "row" page property, with the file name as {0}. When operation is neither save nor
     * restore, msgIds stays null and the bundle lookup throws, so the result carries errNode and
     * the message. A row that is not found ends the same way.
     */
    public static DataObject getReferenceCopyMsg(RenderingContext context, String namespace, String name){

      DictionaryData result = new DictionaryData();

      BajaContext c = BajaRenderingContext.getBajaContext(context);
      Page apage = BajaRenderingContext.getPage(context);

      try {

        String operation = PageUtil.getDecodedPageProperty(c, apage, "operation");
        String msgIds = null;
        String ops = "save";
        oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFileInfo ins = null;
        ins =  getAppsCtxtFilesFromSession(c, apage).getRow(PageUtil.getDecodedPageProperty(c, apage, "row"));

        String nams  = ins.getName();

        if (operation != null && operation.equalsIgnoreCase("save")) {
          msgIds = "APPS_CTXT_INFO_SAVE_REF";
          ops = "save";
       }

       if(operation!=null&&operation.equalsIgnoreCase("restore")) {
         msgIds = "APPS_CTXT_INFO_RESTORE_REF";
         ops = "restore";

       }

       result.put("msg",
             MessageFormat.format(
                  getTranslatedLabel(c,"AdConfigResourceBundle",msgIds),
                  nams));
       result.put("operation", ops);
       result.put("node", "okNode");

     } catch(Exception e) {
       result.put("node", "errNode");
       result.put("errMsg", e.getMessage());

     }

     return result;
  }


  /**
   * Finds the selected row from the event parameters. Any parameter whose name contains "selected"
   * gives the index; then the parameter whose name ends in "row:" plus that index gives the key,
   * so a value of "2" picks the parameter ending in "row:2". Both are stored on the cached list.
   * With no selection it returns null and leaves the list untouched, and a non-numeric index
   * throws NumberFormatException.
   */
  private static String getSelectedRowKey(BajaContext context, Page apage, PageEvent pevent) throws Exception {

        AppsCtxtFiles list = getAppsCtxtFilesFromSession(context, apage);

        String selectedRowKey = null;
        int selectedIndex = -1;
        String values = null;

        for (Enumeration e = pevent.getParameterNames(); e.hasMoreElements(); ) {

           String key = (String)e.nextElement();

            if (key.indexOf("selected") >= 0) {
               values = pevent.getParameter(key);
            } //check selected
        } //for loop

        if(values != null) {
           selectedIndex = Integer.parseInt(values);
           list.setSelectedIndex(selectedIndex);

           for (Enumeration e1 = pevent.getParameterNames(); e1.hasMoreElements(); ) {
              String key1 = (String)e1.nextElement();

              if (key1.endsWith("row:"+selectedIndex)) {
                selectedRowKey = pevent.getParameter(key1);
                list.setSelectedKey(selectedRowKey);
                } //check row
              } // for loop

        } //values != null


       return selectedRowKey;
  }


  /**
   * Supplies the customization state for the table's six function keys; the edit, history and view
   * events pass the .EP, .SH and .VF keys to doDisableEvent.
   */
  public static DataObject getFunctionsCustomization(RenderingContext context, String namespace, String name)
  {
    BajaContext c = BajaRenderingContext.getBajaContext(context);
    Page apage = BajaRenderingContext.getPage(context);

    String[] keys = {"AD_CONFIG_FILES_TABLE.SH",
                     "AD_CONFIG_FILES_TABLE.EP",
                     "AD_CONFIG_FILES_TABLE.CMP",
                     "AD_CONFIG_FILES_TABLE.CUS",
                     "AD_CONFIG_FILES_TABLE.AC",
                     "AD_CONFIG_FILES_TABLE.VF"};

    DictionaryData dd = (DictionaryData)getFunctionsCustomization(context, namespace, name, keys);

    OAMSupportUtil.savePage(context, clNm + ".getFunctionsCustomization", dd);
    return dd;

  }

  /**
   * Edit event driven by the table selection, returning doDisableEvent's result whenever it gives
   * one. forceRefresh runs before getSelectedRowKey, so the selection is stored on a freshly
   * loaded list. Then the row's tree data is set and the route goes to AD_CONFIG_TREE with target
   * and row. Any exception becomes an error page.
   */
  public static EventResult doEdit(BajaContext c1, Page apage, PageEvent
                                   pevent)
            throws Throwable
  {

      String M = "doEdit";
      Logger.println("In:" + clNm + "." + M, 0);

      try {

        EventResult rs = doDisableEvent(c1, apage, pevent, "AD_CONFIG_FILES_TABLE.EP");

        if(rs != null)
            return rs;

        // force refresh to make the list stale
        forceRefresh(c1, apage, pevent);

        String currRow = getSelectedRowKey(c1, apage, pevent);

        // Prepares the tree data for the chosen row before the route moves to the tree page.
        OAMTreeData.setNodeInfos(c1, apage, currRow);

        String NAV_KEY = "AD_CONFIG_TREE";

        String l_bobj = PageUtil.getDecodedPageProperty(c1, apage, "target");

        Hashtable reqHT = new Hashtable();
        reqHT.put("target", l_bobj);
        reqHT.put("row", currRow);

        apage = setNavRoute(c1, apage, NAV_KEY, reqHT);

       } catch(Exception e) {

          return createErrorPage(c1, e.getMessage());
       }

      return new EventResult(apage);
  }

  /**
   * Same as doEdit, but the row key comes from the "row" page property carried by the per-row edit
   * links that getMappedList builds.
   */
  public static EventResult doEdit2(BajaContext c1, Page apage, PageEvent
                                   pevent)
            throws Throwable
  {

      String M = "doEdit2";
      Logger.println("In:" + clNm + "." + M, 0);

      try {

        EventResult rs = doDisableEvent(c1, apage, pevent, "AD_CONFIG_FILES_TABLE.EP");

        if(rs != null)
            return rs;

    // force refresh to make the list stale
        forceRefresh(c1, apage, pevent);

        String currRow = apage.getProperty("row");

        OAMTreeData.setNodeInfos(c1, apage, currRow);
   
        String NAV_KEY = "AD_CONFIG_TREE";

        String l_bobj = PageUtil.getDecodedPageProperty(c1, apage, "target");

        Hashtable reqHT = new Hashtable();
        reqHT.put("target", l_bobj);
        reqHT.put("row", currRow);

        apage = setNavRoute(c1, apage, NAV_KEY, reqHT);

       } catch(Exception e) {

          return createErrorPage(c1, e.getMessage());
       }

      return new EventResult(apage);
  }
     /**
      * Sets which detail row is disclosed. A "value" parameter gives the index directly. Otherwise
      * "source" must contain ":detail:" and the text after it is the index, so
      * "adConfigFileTable:detail:3" yields 3. A missing source or marker returns null with no
      * change, and a non-numeric index gives an error page.
      */
     public static EventResult setShowHideDetails(BajaContext c, Page apage,
                                               PageEvent event)
    throws Throwable
    {
      String l_bobj = PageUtil.getDecodedPageProperty(c, apage, "target");

      try
      {
          int index              = -1;
          String s               = null;
          String value           = null;
          String strInstIndex    = null;
          String strDetailIndex  = null;

          s = event.getParameter("source");
          if(null == s)
            return null;

          value = event.getParameter("value");
          if(value != null) {
            // detail collapse has changed
             s = value;
          }
          else {

             index = s.indexOf(":detail:");
             if(index < 0)
                 return null;

             // 8 is the length of ":detail:".
             strDetailIndex = s.substring(index + 8);
             if(null == strDetailIndex)
               return null;

             strInstIndex = s.substring(0, index);
             s = strDetailIndex;
           }

           getAppsCtxtFilesFromSession(c, apage).setHideShow(Integer.parseInt(s));


      } catch(Exception e) {
          Logger.println(e, 3);
          return createErrorPage(c, e.getMessage());
      }

      return new EventResult(apage);
    }


  /**
   * Maps list rows to table data. Rows whose s_file_edition_type value is set and is not "run" are
   * dropped, and the kept rows are copied into an array of exactly that count: 5 rows with 2
   * dropped give 3. row_number counts from the input position plus startIndex, so the numbers can
   * skip. The is_abortable state is read once, before the loop.
   */
  private static DataObject[] getMappedList(List inputList, RenderingContext context, int startIndex)
        throws Exception
    {
      String M = "getMappedList";
      BajaContext c = BajaRenderingContext.getBajaContext(context);
      Page apage = BajaRenderingContext.getPage(context);

      Logger.println("In:" + clNm + "." + M, 0);

      int index = 0;
      int count  = 0;

      count = inputList.size();

      DataObject table[] = new DataObject[count];

      String l_bobj = apage.getProperty("target");

      Connection dbc  = getAppsDatabaseConnection(context);

      CtxtSearchUtil util = new CtxtSearchUtil(l_bobj);

      util.initialize(dbc);
      String varValue;
      String prepareToPatch;

      // Same is_abortable check as in getDataTable; here 'Y' disables editing of type "A" rows.
      CallableStatement stmt = dbc.prepareCall("declare "+
                  "x boolean; "+
                  "y varchar2(1); "+
                  "begin "+
                  "x := ad_zd_adop.is_abortable(); "+
                  "if x then y:='Y'; "+
                  "else y:='N'; "+
                  "end if; "+
                  "? := y; "+
                  "end;");

      stmt.registerOutParameter(1, Types.VARCHAR);
      stmt.execute();

      prepareToPatch = stmt.getString(1);
      if (stmt != null) {
        stmt.close();
      }

      for (int i = 0; i < count; i++) {

        AppsCtxtFileInfo ins = (AppsCtxtFileInfo)inputList.get(i);

         // Edition value is looked up per file by type, node and path through CtxtSearchUtil,
         // initialised for the target.
         varValue = util.getOaVarValue("s_file_edition_type", ins.getType(), ins.getNodeName(),
                                        ins.getPath());

        // only files of the run edition are listed
        if(varValue != null && !varValue.equalsIgnoreCase("run"))
           continue;

        ArrayMap map = new ArrayMap(10);
        map.put("name",  ins.getName());
        map.put("version", ins.getVersion());
        map.put("path", ins.getPath());
        map.put("last_synchronized", convertServerToUserTimezoneString(c, 
ins.getLastSynchronized()));
        map.put("last_update_date", convertServerToUserTimezoneString(c, 
ins.getLastUpdateDate()));
        map.put("last_updated_by", ins.getLastUpdatedByName());
        map.put("creation_date", convertServerToUserTimezoneString(c, 
ins.getCreationDate()));
        map.put("created_by", ins.getCreatedByName());
        map.put("last_update_login", ins.getLastUpdateLoginName());
        map.put("type", ins.getType());
        Logger.println("getType = " + ins.getType(), 0);
        Logger.println("getNodeName = " + ins.getNodeName(), 0);
        map.put("file_edition", varValue);
        map.put("last_reference_date", convertServerToUserTimezoneString(c, 
ins.getLastReferenceDate()));
        map.put("row_number", String.valueOf(i + startIndex + 1));

        map.put("node_name", ins.getNodeName());

        if(ins.getComments() != null)
          map.put("comments", ins.getComments());


        String tempImg = BajaUtil.getPathForMedia(c, "updateicon_enabled.gif");
        String tempStatus = "true";

        // Editing is disabled only for type "A" rows while is_abortable returns 'Y'; rows of other
        // types keep the enabled icon.
        if(prepareToPatch.equals("Y") && ins.getType().equals("A")) {
          tempImg = BajaUtil.getPathForMedia(c, "updateicon_disabled.gif");
          tempStatus = "false";
        }


        map.put("edit_img", tempImg);
        map.put("edit_enabled", tempStatus);

        tempImg = BajaUtil.getPathForMedia(c, "revisionhistory_enabled.gif");
        map.put("show_history_img", tempImg);

        tempImg = BajaUtil.getPathForMedia(c, "eyeglasses_transparent.gif");
        map.put("view_img", tempImg);

        String okImg = BajaUtil.getPathForMedia(c, "okind_status.gif");
        String errImg = BajaUtil.getPathForMedia(c, "warningind_status.gif");

        // Online takes precedence over disabled; any other state shows as offline.
        map.put("node_status", getTranslatedLabel(c, "AdConfigResourceBundle",
                ins.isStateCodeOnline() ? "ONLINE" : ins.isStateCodeDisabled() ? "DISABLED" : "OFFLINE"));

        String currImg = okImg;
        String currDesc = getTranslatedLabel(c,"AdConfigResourceBundle","SYNCHRONIZED");

        // A synchronized value of "no", in any letter case, shows the warning icon; every other
        // value counts as synchronized.
        if(ins.getSynchronizedOrNot().equalsIgnoreCase("no")) {
           currImg = errImg;
           currDesc = getTranslatedLabel(c,"AdConfigResourceBundle","NOT_SYNCHRONIZED");
        }

        map.put("synchronized_desc", currDesc);
        map.put("synchronized_img", currImg);

        map.put("serial_number", String.valueOf(ins.getSerialNumber()));

        String currDesc1 = "";
        String currStatus = ins.getStatus();

        // Status codes P, S and F map to in progress, succeeded and failed. F on a type "D" file
        // shows the run-autoconfig text instead, and any other code leaves the status empty.
        if (currStatus != null) {
          if (currStatus.equalsIgnoreCase("P"))
          currDesc1 = getTranslatedLabel(c,"AdConfigResourceBundle",
                                       "WRITE_IN_PROGRESS");

          if (currStatus.equalsIgnoreCase("S"))
          currDesc1 = getTranslatedLabel(c,"AdConfigResourceBundle",
                                       "WRITE_SUCCEEDED");

          if (currStatus.equalsIgnoreCase("F"))
            if(!ins.getType().equals("D"))
              currDesc1 = getTranslatedLabel(c,"AdConfigResourceBundle",
                                         "WRITE_FAILED");
            else
              currDesc1 = getTranslatedLabel(c,"AdConfigResourceBundle",
                                             "RUN_AUTOCONFIG");

        }

        map.put("status", currDesc1);

        String l_bobj1 = PageUtil.getDecodedPageProperty(c, apage, "target");
        Hashtable reqHT = new Hashtable();

        reqHT.put("target", l_bobj1);
        reqHT.put("row", ins.getKey());

        // Per-row links fire doEdit2 and showHistory2 with the row key as the "row" property, so
        // those events need no table selection.
        map.put("edit", PageUtil.generatePageURL(true, c, "oam/adconfig/adAppsCtxtFilesTable",reqHT,
                                    "doEdit2", new Hashtable()));

        reqHT = new Hashtable();

        reqHT.put("target", l_bobj1);
        reqHT.put("row", ins.getKey());

        map.put("show_history", PageUtil.generatePageURL(true, c,
                                               "oam/adconfig/adAppsCtxtFilesTable",
                                               reqHT, "showHistory2", new Hashtable()));

        map.put("row", ins.getKey());

        // getViewFileLink also sets the page's "row" property and stores the file path in session
        // for viewFile.
        map.put("viewURL", getViewFileLink(c, apage, ins));


        table[index++] = new DictionaryData(map);
    }

    DataObject t1[] = new DataObject[index];

    for(int i = 0; i< t1.length; i++)
     t1[i] = table[i];
    Logger.println("Out:" + clNm + "." + M, 0);
    return t1;
  }

   /**
    * Header is the translated AD_AUTO_CONFIG label, a colon and the target: label L and target T
    * give "L: T". The target is a format argument, so braces in it are not read as pattern syntax.
    */
   private static String getTableHeader(String l_bobj, BajaContext c)
    {
        ResourceBundle resBndl = 
        ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.AdConfigResourceBundle", 
        c.getLocaleContext().getLocale());
        String auto_config_label = resBndl.getString("AD_AUTO_CONFIG");

        Object args[] = {l_bobj};
        String fmt = auto_config_label + ": " + "{0}";
        MessageFormat format = new MessageFormat(fmt);
        return format.format(args);
    }

    /**
     * SHALL_RENDER_CFGWIZ is TRUE only when AppsUtil.isVersion115 accepts RCS_ID.
     */
    public static DataObject getRenderMap(RenderingContext context,
                                          String namespace, String name) {
      DictionaryData result = new DictionaryData();
        Boolean shallCfgWizRender = Boolean.FALSE;
        if (AppsUtil.isVersion115(RCS_ID))
           shallCfgWizRender = Boolean.TRUE;
        result.put("SHALL_RENDER_CFGWIZ", shallCfgWizRender);
        return result;
    }

    /**
     * Link to the configuration tree page for the current target, with its translated text.
     */
    public static DataObject getLaunchAdConfigURL(RenderingContext c, String namespace, String name) {

      BajaContext context = BajaRenderingContext.getBajaContext(c);
      Page apage = BajaRenderingContext.getPage(c);

      DictionaryData result = new DictionaryData();

      String l_bobj = PageUtil.getDecodedPageProperty(context, apage, "target");

      String TABLE_DEST_KEY = "oam/adconfig/adConfig";
      Hashtable reqHT = new Hashtable();
      reqHT.put("target", l_bobj);

      result.put("destination", getNavLinkURL(context, apage, "AD_CONFIG_TREE", reqHT));
      result.put("text", getTranslatedLabel(context,"AdConfigResourceBundle", "APPS_CONTEXT_CONFIG"));

      return result;

    }

  /**
   * Paging event: stores the table's new start index, sent in "value", for the next render. Other
   * sources are ignored.
   */
  public static EventResult doGo(BajaContext c1, Page apage, PageEvent
                                   pevent)
                                   throws Throwable
  {

      String M = "doGo";

      Logger.println("In:" + clNm + "." + M, 0);


      String source = pevent.getParameter("source");

      if(source.equals("adConfigFileTable")) {
        String pStartIndex = pevent.getParameter("value");

        setSessionObject(c1, START_INDEX, pStartIndex);
      }

      Logger.println("Out:" + clNm + "." + M, 0);

      return new EventResult(apage);
  }

  /**
   * Sort event: sets the column and the order from reverseSortOrderB of the "state" parameter on
   * the cached list, then sends paging back to the first row.
   */
  public static EventResult doSort(BajaContext c1, Page apage, PageEvent
                                   pevent)
                                   throws Throwable
  {

      String M = "doSort";

      Logger.println("In:" + clNm + "." + M, 0);

      String source = null;

      source = pevent.getParameter("source");

      if(source.equals("adConfigFileTable")) {
         int sortColumn;
         boolean sortOrderB;
         sortColumn = Integer.parseInt(pevent.getParameter("value"));
         sortOrderB = reverseSortOrderB(pevent.getParameter("state"));

         Logger.println("sortColumn=" + sortColumn, 0);

         // set the sort column and state
         AppsCtxtFiles list = getAppsCtxtFilesFromSession(c1, apage);
         list.setSort(sortColumn, sortOrderB);

         setSessionObject(c1, START_INDEX, String.valueOf(0));

      }

      Logger.println("Out:" + clNm + "." + M, 0);

      return new EventResult(apage);
  }

  /**
   * Filter event: marks the page with an event so getDataTable keeps the condition, then stores
   * the choice and the trimmed input as that condition. A missing choice or input becomes an empty
   * string. Only a "tableFilter" source sets FILTER_NAME, which makes the next render query again,
   * and uses FILTER_KEY; other sources store under an empty key.
   */
  public static EventResult doFilter(BajaContext c1, Page apage, PageEvent
                                   pevent)
                                   throws Throwable
  {

      String M = "doFilter";

      Logger.println("In:" + clNm + "." + M, 0);

      String source = null;

      source = pevent.getParameter("source");


      String choice = pevent.getParameter("choice");
      apage.setProperty("event", "doFilter");

      if(choice == null)
        choice = "";

      String filterInput = pevent.getParameter("filterInput");

      if(filterInput == null)
        filterInput = "";
      else
        filterInput = filterInput.trim();

      String filterKey  = "";
      if("tableFilter".equals(source)) {

        setSessionObject(c1, FILTER_NAME, "TRUE");

        filterKey  = FILTER_KEY;
      }

      // Choice "2" is stored as "1".
      if(choice.equals("2")) {

          choice = "1";
      }

      setFILTER_CONDITION(c1, filterKey, choice, filterInput);

      Logger.println("Out:" + clNm + "." + M, 0);

      return new EventResult(apage);
  }


  /**
   * Sets the category token to CONFIGURATION on the page and returns that page.
   */
  public static EventResult doForward(BajaContext c1, Page apage, PageEvent
                                   pevent)
                                   throws Throwable
  {

      String M = "doForward";

      Logger.println("In:" + clNm + "." + M, 0);
      Object bObj = null;

      apage.setProperty(CATEGORY_TYPE_TOKEN, CONF_CATEGORY);

      EventResult rs = new EventResult(apage);

      Logger.println("Out:" + clNm + "." + M, 0);

      return rs;

  }

    /**
     * Echoes the stored filter back to the form, defaulting to choice "0" and empty input when
     * nothing is stored.
     */
    public static DataObject getFilterCondition(RenderingContext context,
                                              String namespace, String name) {
      ArrayMap result = new ArrayMap(5, 5);
      Page apage = BajaRenderingContext.getPage(context);

      String[] retVals  = getFILTER_CONDITION(context, FILTER_KEY);

      String choice = "0";
      String filterInput = "";

      if(retVals != null) {
        choice = retVals[0];

        if(retVals[1] != null) {
          filterInput = retVals[1];
        }
      }

      result.put("choice", choice);

      result.put("filterInput", filterInput);

      DictionaryData dr = new DictionaryData(result);

      OAMSupportUtil.savePage(context,
          "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.AppsCtxtFilesHandler.getFilterCondition", dr);

      return dr;
    }


   /**
    * Packs the render data for the table. With an exception, only updateTime, errNode and the
    * exception's toString are set. Otherwise each element of disclosed becomes one disclosure
    * entry, so disclosed must be non-null with no null element, or a NullPointerException is
    * thrown.
    */
   public static DictionaryData getTableDataMap( Exception exception,
                                                 String header,
                                                 String dtString,
                                                 int selectedIndex,
                                                 String table_dest,
                                                 String super_table_dest,
                                                 DataObject table,
                                                 DataObject sort_state,
                                                 Boolean[] disclosed,
                                                 String customizeURL,
                                                 String advancedConfigURL,
                                                 String adv_config_enabled)
                                                 throws NullPointerException {

      String M = "getTableDataMap";
      Logger.println("In:" + clNm + "." + M, 0);
      ArrayMap map = new ArrayMap(4,4);

      map.put("updateTime", dtString);

      if(null != exception) {
          map.put("node", "errNode");
          map.put("errMsg", exception.toString());
      }
      else {
          map.put("node", "okNode");
          map.put("header", header);
          map.put("tableDest", table_dest);
          map.put("currentTable", table);
          map.put("sortState", sort_state);
          Logger.println("disclosure=" + disclosed, 0);
          for(int i=0;i<disclosed.length;i++)
             Logger.println("disclosure["+ i + "]=" + disclosed[i].booleanValue(), 0);
          DictionaryData disclosure[] = new DictionaryData[disclosed.length];
          for(int i = 0; i < disclosure.length; i++) {
              disclosure[i] = new DictionaryData();
              disclosure[i].put("disclosed", disclosed[i]);
          }
          map.put("disclosure", new ArrayDataSet(disclosure));
          map.put("selectedIndex", String.valueOf(selectedIndex));
          map.put("customizeURL", customizeURL);
          map.put("advancedConfigURL", advancedConfigURL);
          map.put("adv_config_enabled", adv_config_enabled);


          Logger.println("NODE_KEY:okNode", 0);
          Logger.println("HEADER:" + header, 0);
          Logger.println("TABLE_DEST_KEY:" + table_dest, 0);
          Logger.println("CURRENT_TABLE:" + table, 0);
          Logger.println("SORT_STATE:" + sort_state, 0);
      }

      Logger.println("Out:" + clNm + "." + M, 0);
      return new DictionaryData(map);
  }

   /**
    * Looks up key in oracle.apps.fnd.oam.resources plus bundle for the user's locale.
    * ResourceBundle throws when the bundle or key is missing, and throws NullPointerException for
    * a null key.
    */
   private static String getTranslatedLabel(BajaContext c, String bundle,
           String key) {
     Locale locale = c.getLocaleContext().getLocale();
     ResourceBundle resBndl = 
     ResourceBundle.getBundle("oracle.apps.fnd.oam.resources."+bundle, locale);

     String result = resBndl.getString(key);

     return(result);

   }

   /**
    * Download event for a file's XML, using the path that getViewFileLink stored in session under
    * "viewFile" plus name and type. Lookup failures are only logged, and the download is then
    * attempted with a null path.
    */
   public static EventResult viewFile(BajaContext c, Page apage, PageEvent pevent) {
     EventResult rs = doDisableEvent(c, apage, pevent, "AD_CONFIG_FILES_TABLE.VF");
     if(rs != null)
       return rs;
     String name = null;
     String type = null;
     Object bObj = null;

     try {
      AppsCtxtFileInfo ins =  getAppsCtxtFilesFromSession(c, apage).getRow(PageUtil.getDecodedPageProperty(c, apage, "row"));
      name = ins.getName();
      type = ins.getType();
      bObj = getSessionObject(c, clNm + "viewFile" + name + type);
     } catch (Exception e) {
       Logger.println(e, 3);
     }

    return StorageUtil.doDownloadFileByMimeType(c, apage, "_xml", (String)bObj, null, "context.xml", null);

   }

   /**
    * Picks the file to view: the rewritten XML file if there is one, else the original file name,
    * else the stored text written to a new temporary file. Stores the path in session under M plus
    * name and type, the key viewFile reads. Then it sets the page's "row" property and returns a
    * link that fires the viewFile event.
    */
   public static String getViewFileLink(BajaContext c, Page apage,
                                        AppsCtxtFileInfo ins) throws Exception {

      String M = "viewFile";
      Object bObj = null;

      File tmpFile = null;
      PrintStream ps = null;
      String path = null;

      if(ins.getNewXMLFile()==null) {

        if(ins.getOrigFileName()==null) {
          tmpFile = File.createTempFile("context", ".xml", 
                                        OAMSupportUtil.getTmpDir(c, apage));
          FileOutputStream fos = new FileOutputStream(tmpFile);

          ps = new PrintStream(fos);
          ps.print(ins.getText());
          ps.flush();
          ps.close();
          path = tmpFile.getAbsolutePath();
        } else
          path = ins.getOrigFileName();

      }  else
         path = ins.getNewXMLFile();

      Hashtable hshTemp = new Hashtable();

      hshTemp.put("event", M);

      setSessionObject(c, clNm + M + ins.getName() + ins.getType(), path);

      apage.setProperty("row", ins.getKey());

      return PageUtil.getDestination(c, apage.getName(), apage.getProperties(), hshTemp);
   }

   /**
    * Per-row history event: clears the caches, redirects to the history table for the "row" page
    * property and target, and sets the AD_HISTORY route.
    */
   public static EventResult showHistory2(BajaContext c1, Page apage, PageEvent
                                   pevent)
                                   throws Throwable
  {

      String M = "showHistory2";
      Logger.println("In:" + clNm + "." + M, 0);

      try {

        EventResult rs = doDisableEvent(c1, apage, pevent, "AD_CONFIG_FILES_TABLE.SH");

        if(rs != null)
          return rs;

        // force refresh to make the list stale
        forceRefresh(c1, apage, pevent);

        String selectedRowKey = apage.getProperty("row");

        String TABLE_DEST_KEY = "oam/adconfig/adAppsCtxtHistoryTable";

        Hashtable reqHT = new Hashtable();

        String l_bobj = PageUtil.getDecodedPageProperty(c1, apage, "target");
        if(l_bobj != null)
          reqHT.put("target", l_bobj);
        reqHT.put("row", selectedRowKey);

        String dest = PageUtil.generatePageURL(true, c1, TABLE_DEST_KEY, reqHT,
                                               null, new Hashtable());

        Page redirectPage = RedirectUtils.getRedirectPage(dest);

        String NAV_KEY = "AD_HISTORY";
        setNavRoute(c1, apage, NAV_KEY, reqHT);

        EventResult eventResult = new EventResult(redirectPage);

        return eventResult;

        } catch(Exception e) {

            return createErrorPage(c1, e.getMessage());
        }

  }
  /**
   * Same as showHistory2, but the row comes from the table selection through getSelectedRowKey.
   */
  public static EventResult showHistory(BajaContext c1, Page apage, PageEvent
                                   pevent)
                                   throws Throwable
  {

      String M = "showHistory";
      Logger.println("In:" + clNm + "." + M, 0);

      try {

        EventResult rs = doDisableEvent(c1, apage, pevent, "AD_CONFIG_FILES_TABLE.SH");

        if(rs != null)
          return rs;

        // force refresh to make the list stale
        forceRefresh(c1, apage, pevent);

        String selectedRowKey = getSelectedRowKey(c1, apage, pevent);

        String TABLE_DEST_KEY = "oam/adconfig/adAppsCtxtHistoryTable";

        Hashtable reqHT = new Hashtable();

        String l_bobj = PageUtil.getDecodedPageProperty(c1, apage, "target");
        if(l_bobj != null)
          reqHT.put("target", l_bobj);
        reqHT.put("row", selectedRowKey);

        String dest = PageUtil.generatePageURL(true, c1, TABLE_DEST_KEY, reqHT,
                                               null, new Hashtable());

        Page redirectPage = RedirectUtils.getRedirectPage(dest);

        String NAV_KEY = "AD_HISTORY";
        setNavRoute(c1, apage, NAV_KEY, reqHT);

        EventResult eventResult = new EventResult(redirectPage);

        return eventResult;

        } catch(Exception e) {

            return createErrorPage(c1, e.getMessage());
        }

  }


  private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
  /**
   * Session key of the table's start index, written by doGo, doSort and getTableRows.
   */
  private static String START_INDEX = clNm + ".START_INDEX";
  /**
   * Session key under which the filter condition is stored and read.
   */
  private static String FILTER_KEY = clNm + ".FILTER_KEY";
  private static String RELOAD_KEY = clNm + ".RELOAD_KEY";
  /**
   * Session flag that doFilter sets to "TRUE" and getDataTable removes on the next render.
   */
  private static String FILTER_NAME = clNm + ".FILTER_NAME";
  private static final String P_BOBJ = clNm + ".BOBJ";
  /**
   * Rows per table block.
   */
  private static final int BLOCK_SIZE = 10;
  /**
   * Passed to getSortStates along with the list's sort column and order.
   */
  private static final int MAP_COUNT  = 7;
  private static final String UIX_TABLE = "adConfigFileTable";
  private static final boolean DEBUG = true;
  /**
   * Page property that doForward sets to CONF_CATEGORY.
   */
  private static final String CATEGORY_TYPE_TOKEN = "p_cat_type";

  private static final String CONF_CATEGORY = "CONFIGURATION";

}
