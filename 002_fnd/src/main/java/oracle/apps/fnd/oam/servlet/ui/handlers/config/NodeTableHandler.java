/*
 * Builds the UIX data objects for a node table and for a concurrent-processing node table. Each
 * public getter first picks a session key from the page's "target" and nodeName properties. It
 * then reuses the NodeList cached in the session under that key, or creates and caches a new one.
 * Rows are loaded over an apps database connection that a finally block always returns, and each
 * Node is mapped to a DictionaryData row. getTableDataMap wraps the rows with a header or with the
 * caught exception, so failures come back as an "errNode" result instead of being thrown.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

import oracle.apps.fnd.oam.bobj.config.Node;
import oracle.apps.fnd.oam.bobj.config.NodeList;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class NodeTableHandler extends OAMHandler
{
 public static final String  RCS_ID="$Header: NodeTableHandler.java 120.0 2005/05/07 09:57:46 appldev noship $";
 private static boolean DEBUG=true;
 private static final String clNm="oracle.apps.fnd.oam.servlet.ui.handlers.config.NodeTableHandler";
 /**
  * Session entry holding the key of the last list shown, so a request without a target reopens the
  * same NodeList; the CP-node getter uses its own pair of keys so the two tables never overwrite
  * each other.
  */
 private static final String CURRENT_BOBJ = "oracle.apps.fnd.oam.servlet.ui.handlers.config.NodeTableHandler.CURRENT_BOBJ";
 private static final String P_BOBJ = "oracle.apps.fnd.oam.servlet.ui.handlers.config.NodeTableHandler.BOBJ";
 private static final String  CPNODE_CURRENT_BOBJ = "oracle.apps.fnd.oam.servlet.ui.handlers.config.NodeTableHandler.CPNODE_CURRENT_BOBJ";
 private static final String CPNODE_P_BOBJ = "oracle.apps.fnd.oam.servlet.ui.handlers.config.NodeTableHandler.CPNODE_BOBJ";
 public static final String  PPN_NODE_NAME = "nodeName";
 public static final String  PPN_NODE_MODE = "nodeMode";

 /**
  * Resolves the cached NodeList, loads it filtered by the page's nodeName, and returns every node
  * in one block with a "List of Databases" header.
  */
 public static DataObject getDataTable(RenderingContext rContext,
                                       String pageDefKey,
                                       String pageDefValue)
 {
  String methodName="getDataTable";

  if(DEBUG) Logger.println("In:"+clNm+"."+methodName,0);
  Exception excep=null;
  Connection oConn=null;
  BajaContext bContext =BajaRenderingContext.getBajaContext(rContext);
  Page cPage =BajaRenderingContext.getPage(rContext);
  String headerValue=null;
  String updateTimeValue =null;
  TableData tRows=null;

  try
   {
    String nodeType=cPage.getProperty("target");

    String objName=null;

    // With no target the stored key is used; if none was ever stored, objName is null here.
    if(nodeType==null)
     {
      objName=(String)getSessionObject(rContext,CURRENT_BOBJ);
     }
    else
     {
      // With target TEST and nodeName N1 the key becomes P_BOBJ.TEST.N1, so each node filter gets
      // its own cached list.
      objName=P_BOBJ+"."+nodeType; //ex. P_BOBJ.TEST
      String nodeName=cPage.getProperty(PPN_NODE_NAME);

      if(!JavaUtil.isNullOrEmpty(nodeName))
       {
        objName=objName+"."+nodeName;
       }

      // Remembering the key lets later renders that lack a target come back to this list.
      setSessionObject(rContext,CURRENT_BOBJ,objName);
     }

    NodeList nl=(NodeList)getSessionObject(rContext,objName);

    if(nl==null)
     {
      // Drops the prefix and the dot after it, so P_BOBJ.TEST gives "TEST". A trailing node name
      // is dropped as well, so P_BOBJ.TEST.N1 also gives "TEST".
      String appsName = objName.substring(P_BOBJ.length()+1);
      String keyNodeName = cPage.getProperty(PPN_NODE_NAME);
      // The suffix is cut only when this request still carries the same nodeName: for key
      // P_BOBJ.TEST.N1 with nodeName N1, appsName goes from "TEST.N1" to "TEST"; without a
      // nodeName the suffix stays.
      if (!JavaUtil.isNullOrEmpty(keyNodeName) && appsName.endsWith("." + keyNodeName))
       appsName = appsName.substring(0, appsName.length() - keyNodeName.length() - 1);
      if (DEBUG) Logger.println("appsName:" + appsName, 0);

      // Caching the new list under the full key means later renders reuse it instead of building
      // another.
      nl=new NodeList(appsName);
      setSessionObject(rContext,objName,nl);
     }

    int startIndex=1;

    DataObject[] tblRows = getTableRows(cPage.getProperty(PPN_NODE_NAME), nl,rContext);

    // Starting at 1 with a block size equal to the list size puts every node on a single page, so
    // this table never pages.
    tRows=new TableData(tblRows,startIndex,nl.nodeListSize());
    tRows.setBlockSize(nl.nodeListSize());

    headerValue=getTableHeader(nl.getAppsName(),bContext);


  }
  catch(Exception e)
   {
    Logger.println(e,1);
    excep=e;
   }

  if(DEBUG) Logger.println("Out:"+clNm+"."+methodName,0);
  // Runs even after an exception; the null header and rows are then ignored because the error
  // branch stores only the message.
  DictionaryData dTable= getTableDataMap(excep,headerValue,tRows);
  OAMSupportUtil.savePage(rContext,clNm+".getDataTable",dTable);
  return dTable;
 }

 /**
  * Same flow as getDataTable, but with separate session keys, no nodeName filter on retrieval, an
  * empty header, and the size taken from the mapped row array.
  */
 public static DataObject getCPNodeDataTable(RenderingContext rContext,
                                       String pageDefKey,
                                       String pageDefValue)
 {
  String methodName="getCpNodeDataTable";

  if(DEBUG) Logger.println("In:"+clNm+"."+methodName,0);
  Exception excep=null;
  Connection oConn=null;
  BajaContext bContext =BajaRenderingContext.getBajaContext(rContext);
  Page cPage =BajaRenderingContext.getPage(rContext);
  String headerValue="";
  String updateTimeValue =null;
  TableData tRows=null;

  try
   {

    String nodeType=cPage.getProperty("target");
    String objName=null;
    if(nodeType==null)
     {
      objName=(String)getSessionObject(rContext,CPNODE_CURRENT_BOBJ);
     }
    else
     {
      objName=CPNODE_P_BOBJ+"."+nodeType; //ex. CPNODE_P_BOBJ.TEST
      String nodeName=cPage.getProperty(PPN_NODE_NAME);

      if(!JavaUtil.isNullOrEmpty(nodeName))
       {
        objName=objName+"."+nodeName;
       }

      setSessionObject(rContext,CPNODE_CURRENT_BOBJ,objName);
     }

    NodeList nl=(NodeList)getSessionObject(rContext,objName);

    if(nl==null)
     {
      String appsName = objName.substring(CPNODE_P_BOBJ.length()+1);
      String keyNodeName = cPage.getProperty(PPN_NODE_NAME);
      if (!JavaUtil.isNullOrEmpty(keyNodeName) && appsName.endsWith("." + keyNodeName))
       appsName = appsName.substring(0, appsName.length() - keyNodeName.length() - 1);
      if (DEBUG) Logger.println("appsName:" + appsName, 0);

      nl=new NodeList(appsName);
      setSessionObject(rContext,objName,nl);
     }

    int startIndex=1;

    DataObject[] tblRows=getCPNodeTableRows(nl,rContext);
    tRows=new TableData(tblRows,startIndex,tblRows.length);
    tRows.setBlockSize(tblRows.length);

  }
  catch(Exception e)
   {
    Logger.println(e,1);
    excep=e;
   }

  if(DEBUG) Logger.println("Out:"+clNm+"."+methodName,0);
  DictionaryData dTable= getTableDataMap(excep,headerValue,tRows);
  OAMSupportUtil.savePage(rContext,clNm+".getCPNodeDataTable",dTable);
  return dTable;
 }

 /**
  * Returns a map whose "node" entry selects the view: "errNode" with errMsg from the exception, or
  * "okNode" with the header and table.
  */
 public static DictionaryData getTableDataMap(Exception excep,
                                  String tblTitleValue,
                                  DataObject currTblValue)
   throws NullPointerException
 {
  DictionaryData dTable=null;
  ArrayMap amTable=new ArrayMap(4,4);

  if(excep!=null)
   {
    amTable.put("node","errNode");
    amTable.put("errMsg",excep.toString());
   }
  else
   {
    amTable.put("node","okNode");
    amTable.put("header",tblTitleValue);
    amTable.put("currentTable",currTblValue);
   }

  dTable=new DictionaryData(amTable);

  return dTable;
 }

 /*
  * Get Table Rows
  */
 private static DataObject[] getTableRows(String nodeName, NodeList nl, RenderingContext oC) throws Exception
 {
  DataObject[] tableRows = new DataObject[0];
  Connection oConn=null;

  // The connection is obtained before the try, so a failure here leaves nothing to return; once
  // obtained, the finally hands it back even if retrieval throws.
  oConn=getAppsDatabaseConnection(oC,nl.getAppsName());
  try
   {
    nl.retrieveNodeList(oConn, nodeName);
   }
  finally
   {
    if (oConn != null) returnAppsDatabaseConnection(oC,oConn);
   }

  // The list is read after the connection is returned, so the rows must already be held in the
  // NodeList.
  List nodeList=nl.getNodeList();
  tableRows=getMappedList(nodeList,oC);
  return tableRows;
 }

 /*
  * Get CPNode Table Rows
  */
 private static DataObject[] getCPNodeTableRows(NodeList nl, RenderingContext oC) throws Exception
 {

  DataObject[] tableRows = new DataObject[0];

  Connection oConn=null;
  oConn=getAppsDatabaseConnection(oC,nl.getAppsName());
  try
   {
    nl.retrieveCPNodeList(oConn);
   }
  finally
   {
    if (oConn != null) returnAppsDatabaseConnection(oC,oConn);
   }
  List nodeList=nl.getCPNodeList();
  tableRows=getMappedList(nodeList,oC);

  return tableRows;

 }

 /**
  * MessageFormat appends appsName to the fixed text: "TEST" gives "List of Databases: TEST".
  */
 private static String getTableHeader(String appsName,BajaContext bc)
 {
  Locale l=bc.getLocaleContext().getLocale();

  String formatStr="List of Databases: ";

  Object args[] = { appsName };
  MessageFormat mf=new MessageFormat(formatStr+"{0}");
  String headerText=mf.format(args);

  return headerText;
 }

 /**
  * Makes one row map per Node: nodeName always, platform only when non-null, and each service
  * column only when its flag equals "Y" in any case; otherwise the key is left out.
  */
 private static DataObject[] getMappedList(List nodeList,RenderingContext oC)
 {

  int nodeListSize=nodeList.size();

  DataObject[] dTable = new DataObject[nodeListSize];

  for(int i=0; i<nodeListSize; i++)
   {
    Node tempNode=(Node)nodeList.get(i);
    ArrayMap amNode= new ArrayMap(5);
    amNode.put("nodeName",tempNode.getNodeName());

    if(tempNode.getPlatform() != null)
     amNode.put("platform",tempNode.getPlatform());

    // Supported services are marked with a status image
    if(tempNode.getSupportAdmin() != null && tempNode.getSupportAdmin().equalsIgnoreCase("Y"))
     amNode.put("admin",getStatusImageNoClick(oC,2));

    if(tempNode.getSupportDatabase() != null && tempNode.getSupportDatabase().equalsIgnoreCase("Y"))
     amNode.put("database",getStatusImageNoClick(oC,2));

    if(tempNode.getSupportCp() != null && tempNode.getSupportCp().equalsIgnoreCase("Y"))
     amNode.put("cp",getStatusImageNoClick(oC,2));

    if(tempNode.getSupportForms() != null && tempNode.getSupportForms().equalsIgnoreCase("Y"))
     amNode.put("forms",getStatusImageNoClick(oC,2));

    if(tempNode.getSupportWeb() != null && tempNode.getSupportWeb().equalsIgnoreCase("Y"))
     amNode.put("web",getStatusImageNoClick(oC,2));

    // Rows keep the list's order, so index i in the table matches index i in the NodeList.
    dTable[i]=new DictionaryData(amNode);
   }

  return dTable;
 }

}
