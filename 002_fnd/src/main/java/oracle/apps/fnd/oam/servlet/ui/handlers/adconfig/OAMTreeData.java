/*
 * Builds, caches in the session and discards trees of nodes parsed from a context file's XML text.
 * getNodeInfos reads the "row" page property and looks up the session object stored under
 * APPS_CTXT_TREE_KEY plus that row key; on a miss it calls setNodeInfos, which takes the matching
 * file row from the session, builds the tree and stores it under the same key. _createTreeData
 * writes the file's text, and the metadata text for the same file type when there is one, to
 * temporary files, seeds template attributes from custom variables, then hands both paths to
 * XMLTreeParser.parseAppsContext. createNodeForHistory and createNodeForSecondCopy build a second
 * tree from the reference text and attach it to an existing tree as its base copy.
 * restoreNodeInfos removes the cached tree and the history from the session.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFileInfo;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtHistory;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCustomVariables;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

public class OAMTreeData
{
  public static final String RCS_ID = 
    "$Header: OAMTreeData.java 120.0 2005/05/07 09:52:57 appldev noship $";

  private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.OAMTreeData";

  public DataObject[] getAllTreeNodes(RenderingContext context,
                                      String           rowKey)
  {
    return null;
  }
  public static AppsCtxtNodesInfo getNodeInfos(BajaContext context, Page page) 
    throws Exception
  {
    // Both the cache lookup and the rebuild use this row key, so each row keeps its own tree; with
    // a null key the lookup uses the key suffix "null" and no rebuild is tried.
    String rowKey = PageUtil.getDecodedPageProperty(context, page, "row");
    AppsCtxtNodesInfo ret = (AppsCtxtNodesInfo)
      OAMHandler.getSessionObject(context,APPS_CTXT_TREE_KEY+rowKey);
    // The tree is rebuilt only on a miss, and setNodeInfos stores it under the same key, so the
    // second lookup reads it back. If building failed and nothing was stored, null is returned.
    if (ret == null && rowKey != null)
    {
      setNodeInfos(context,page,rowKey);
      ret = (AppsCtxtNodesInfo)
        OAMHandler.getSessionObject(context,APPS_CTXT_TREE_KEY+rowKey);
    }
    return ret;
  }
  public static void restoreNodeInfos(BajaContext context, Page page, 
    String rowKey) 
  {
    AppsCtxtNodesInfo ret = (AppsCtxtNodesInfo)
      OAMHandler.getSessionObject(context,APPS_CTXT_TREE_KEY+rowKey);
    if (ret!=null)
      OAMHandler.removeSessionObject(context,APPS_CTXT_TREE_KEY+rowKey);
    
    AppsCtxtHistory history = null;
    // A failure while reading the history is ignored so that it cannot stop the cached tree from
    // being cleared; the history is removed only when one was found.
    try
    {
      history = AppsCtxtHistoryHandler.getAppsCtxtHistoryFromSession(context, page);
    }
    catch(Exception ex){}
    
    if(history != null)
    {
    	AppsCtxtHistoryHandler.removeAppsCtxtHistoryFromSession(context, page);
    }
    
  }
  
  // create treeNodes for a given context group
  public static void setNodeInfos(BajaContext context,
                                 Page        page,
                                 String      rowKey)
    throws Exception
  {
    AppsCtxtNodesInfo info = null;
    info = (AppsCtxtNodesInfo)
      OAMHandler.getSessionObject(context,APPS_CTXT_TREE_KEY+rowKey);
    
    // A cached tree is kept as it is and only its base-copy root is cleared, so any earlier
    // comparison copy is dropped without parsing the file again.
    if (info!=null)
      info.setAppsContextBaseCopyRootNode(null);

    if (info == null)
    {
      try
      {
        AppsCtxtFileInfo fileInfo = 
            AppsCtxtFilesHandler.getAppsCtxtFilesFromSession(context, page).
              getRow(rowKey);
        if(fileInfo == null)
          {
          throw 
            new Exception("Could not find context file.");
	  }
        info = createTreeData(context,page,fileInfo);
        // _createTreeData returns null when parsing fails; nothing is cached then, so the next
        // getNodeInfos call tries to build the tree again.
        if (info==null)
        {
          Logger.println("in setNodeInfos(), ret from createTreeData is null",0);
        }
        else
          OAMHandler.setSessionObject(context,APPS_CTXT_TREE_KEY+rowKey,info);
      }
      catch (Exception e)
      {
        // The error is logged and then rethrown, so callers of getNodeInfos see the failure.
        Logger.println(e,0);
        throw (e);
      }
    }
  }
  public static AppsCtxtNodesInfo createTreeData(AppsCustomVariables vars, 
                                                 Connection          connection,
                                                 File                dir, 
                                                 AppsCtxtFileInfo    fileInfo
                                                )
  {
    // Parses the file's main text (isRefText false) without a preset base-copy root.
    return _createTreeData(vars,connection,dir,fileInfo,false,null);
  }
  public static AppsCtxtNodesInfo createTreeData(BajaContext        context,
                                                 Page               page,
                                                 AppsCtxtFileInfo   fileInfo
                                                )
    throws Exception
  {
    return _createTreeData(context,page,fileInfo,false,null);
  }
  public static void createNodeForHistory(BajaContext        context,
                                          Page               page,
                                          AppsCtxtNodesInfo  nodeInfo,
                                          String             showHistory
                                                )
    throws Exception
  {
    AppsCtxtFileInfo fileInfo = nodeInfo.getFileInfo();
    AppsCtxtFileInfo newFileInfo = null;
    // This changes the file info object shared with nodeInfo, and the parse after it uses the
    // reference text (isRefText true). The resulting tree is attached as the base copy; the main
    // tree is left as it is.
    fileInfo.setShowHistory(showHistory);
    AppsCtxtNodesInfo tmpInfoBase =
      _createTreeData(context,page,fileInfo,true,null);
    AppsCtxtNode base_copy_root_node =
      tmpInfoBase.getRootNode();
    nodeInfo.setBaseCopyNodesInfo(tmpInfoBase);
    nodeInfo.setAppsContextBaseCopyRootNode(base_copy_root_node);
  }

  public static void createNodeForSecondCopy(BajaContext        context,
                                          Page               page,
                                          String copyETime,  
                                          AppsCtxtNodesInfo  nodeInfo,
                                          String             secondCopy,
                                          Connection         connection 
                                                )
    throws Exception
  {
    AppsCtxtFileInfo fileInfo = nodeInfo.getFileInfo();
    AppsCtxtFileInfo newFileInfo = null;
    // The shared file info is updated with the copy time, copy and connection, and then its
    // reference text is parsed into the base-copy tree, as createNodeForHistory does.
    fileInfo.setSecondCopy(context, copyETime, secondCopy,connection);
    AppsCtxtNodesInfo tmpInfoBase =
      _createTreeData(context,page,fileInfo,true,null);
    AppsCtxtNode base_copy_root_node =
      tmpInfoBase.getRootNode();
    nodeInfo.setBaseCopyNodesInfo(tmpInfoBase);
    Logger.println("base_copy_root_node="+base_copy_root_node,0);
    nodeInfo.setAppsContextBaseCopyRootNode(base_copy_root_node);
  }

  /**
   * File.createTempFile rejects prefixes shorter than three characters, so names of up to two
   * characters get "tmp" appended, e.g. "ab" becomes "abtmp".
   */
  private static String getFileName(AppsCtxtFileInfo fileInfo)
  {
    String fileName = fileInfo.getName();
    if (fileName.length()<=2)
      fileName += "tmp";
    return fileName;
  }
  private static AppsCtxtNodesInfo _createTreeData(AppsCustomVariables vars, 
                                                   Connection          connection,
                                                   File                dir, 
                                                   AppsCtxtFileInfo    fileInfo,
                                                   boolean             isRefText,
                                                   AppsCtxtNode        base_copy_root_node
                                                  )
  {
    XMLTreeParser p = new XMLTreeParser();
    try
    {
      AppsCtxtNodesInfo nodesInfo = new AppsCtxtNodesInfo();
      if (base_copy_root_node!=null)
        nodesInfo.setAppsContextBaseCopyRootNode(base_copy_root_node);

      // mkdir creates only the last level of the path, so the parent of dir must already exist.
      if (!dir.exists())
        dir.mkdir();

      // before creating the treeNodes, create a tempFile for the xmlfilePath. 
      File xmlfile = File.createTempFile(getFileName(fileInfo),".xml",dir);
      Logger.println("This configFile is created:"+xmlfile.toString(),
                     0);
      PrintStream ostream = new PrintStream(new FileOutputStream(xmlfile));
      // isRefText chooses which text is written out: the file's current text or its reference
      // text.
      if (!isRefText)
        ostream.print(fileInfo.getText());
      else
        ostream.print(fileInfo.getRefText());
      // The stream is flushed and closed before parsing because the parser reopens the file by
      // path.
      ostream.flush();
      ostream.close();
      String tmpXmlTemplateFilePath = null;
      // The metadata file is looked up by the file's type; when there is none, the template path
      // stays null and the parser skips the template pass.
      AppsCtxtFileInfo fileInfo2 = 
        AppsCtxtFilesHandler.getAppsCtxtFilesFromSession(connection).
          getMetaDataFileInfo(fileInfo.getType());
      if (fileInfo2!=null)
      {
        File xmlTemplateFile = File.createTempFile(getFileName(fileInfo2), 
                                                   ".xml",dir);
        Logger.println("This configFile is created again is:"+
                       xmlTemplateFile.toString(), 0);
        PrintStream ostream2 = 
          new PrintStream(new FileOutputStream(xmlTemplateFile));
        ostream2.print(fileInfo2.getText());
        ostream2.flush();
        ostream2.close();
        tmpXmlTemplateFilePath = xmlTemplateFile.getAbsolutePath();
      }
      String filePath = xmlfile.getAbsolutePath();
      
      // The temporary path is recorded on the caller's file info object as its original file name.
      fileInfo.setOriginalFileName(filePath);
      if (vars!=null)
      {
        Hashtable attrs = null;
        Vector attrVector = null;
        Logger.println(" vars.getAttibutes(fileInfo.getType());"+
          fileInfo.getType(),0);
        attrVector = vars.getAttibutes(fileInfo.getType());
        Logger.println(" vars.getAttibutes(fileInfo.getType());"+
          fileInfo.getType(),0);
        // Each attribute table from the custom variables for this type goes to setTemplateAttr
        // before parsing, so these entries are in place before the template file's attributes are
        // added and before node attributes are set.
        for (int i=0; i < attrVector.size(); i++)
        {
          attrs = (Hashtable) attrVector.elementAt(i);
          nodesInfo.setTemplateAttr(attrs);
        }
      }
      nodesInfo.setAppsContextRootNode(
        p.parseAppsContext(nodesInfo,tmpXmlTemplateFilePath,filePath)
      );
      nodesInfo.setFileInfo(fileInfo);
      return nodesInfo;
    }
    catch (Exception e)
    {
      Logger.println(e,0);
      return null;
    }
  }  
  public static AppsCtxtNodesInfo _createTreeData(BajaContext        context,
                                                  Page               page,
                                                  AppsCtxtFileInfo   fileInfo,
                                                  boolean            isRefText,
                                                  AppsCtxtNode       base_copy_root_node
                                                  )
    throws Exception
  {
    // Collects the temporary directory, the database connection and the session's custom
    // variables, then passes them to the overload that does the work.
    File dir = OAMSupportUtil.getTmpDir(context, page);
    Connection c = OAMHandler.getAppsDatabaseConnection(context);
    AppsCustomVariables vars = 
        AppsCtxtFilesHandler.getAppsCstmdVarsFromSession(context, page);
    Logger.println("vars-----------"+vars,0);
    return _createTreeData(vars, c, dir, fileInfo,isRefText,base_copy_root_node);
  }
  public static DataObject getTreeDataTab(BajaContext context,
                                          Page        page)
    throws Exception 
  {
    DataObject ret = null;
    AppsCtxtNodesInfo nodesInfo = getNodeInfos(context, page);
    // With no tree the result is null. Errors from getTreeDataTab are logged and also give null,
    // but errors from getNodeInfos still propagate.
    if (nodesInfo!=null)
    {
      try
      {
        ret = nodesInfo.getTreeDataTab(context,page);
      }
      catch (Exception e)
      {
        Logger.println(e,0);
      }
    }
    return ret;
  }
  /**
   * Session key prefix; the class-name prefix keeps these keys apart from other session objects,
   * and the row key is appended per row.
   */
  private static final String APPS_CTXT_TREE_KEY= 
    clNm+"APPS_CTXT_TREE_KEY";
  private static final String APPS_BASE_COPY_CTXT_TREE_KEY = 
    clNm+"APPS_BASE_COPY_CTXT_TREE_KEY";
}
