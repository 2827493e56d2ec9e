/*
 * Supplies the data for a page about one view object in an application module pool: a name/value
 * table of its properties, a paged table of its attribute definitions, and its full name and SQL
 * query. getDataTable and getColAttrDataTable find an AMPoolMonitor cached in the session under a
 * key built from P_BOBJ and the target application. They fetch that view object's details by view
 * object name, pool and instance, turn each entry into a DictionaryData row, and wrap the rows in
 * a TableData of BLOCK_SIZE. Both catch any exception and return a map whose node entry is errNode
 * instead of okNode. getVODetails builds its own monitor and lets exceptions propagate, and each
 * public method saves its result with OAMSupportUtil.savePage under its own key.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.AMPoolMonitor;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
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

public class AMVODetailHandler extends OAMHandler 
{
  public static final String RCS_ID="$Header: AMVODetailHandler.java 120.0 2005/05/07 09:56:01 appldev noship $";
  private static final String clNm="oracle.apps.fnd.oam.servlet.ui.handler.config.AMVODetailHandler";
  /**
   * Session key for the first row to show; getVOTableRows and getAttrDefTableRows write 0 under it
   * on a refresh or reload, and the callers pass the same key to getSTART_INDEX.
   */
  private static  String START_INDEX="oracle.apps.fnd.oam.servlet.ui.handler.config.AMVODetailHandler.START_INDEX";
  /**
   * Session key whose value is the key of the current monitor, so a request without a target
   * parameter reuses the application chosen by an earlier request.
   */
  private static final String CURRENT_BOBJ="oracle.apps.fnd.oam.servlet.ui.handler.config.AMVODetailHandler.CURRENT_BOBJ";
  /**
   * Prefix of the per-application session key, with the application name after a dot: target X
   * gives P_BOBJ + ".X", and substring(P_BOBJ.length()+1) gives back X.
   */
  private static final String P_BOBJ="oracle.apps.fnd.oam.servlet.ui.handler.config.AMVODetailHandler.BOBJ";
  private static final String UIX_VO_ATTR_TABLE="VOAttributeTable";
  private static final String UIX_COL_ATTR_TABLE="VOColumnAttributeTable";
  /**
   * Rows per table page, and also the size of the slice getAttrDefTableRows takes from the
   * attribute definition list.
   */
  private static int BLOCK_SIZE=25;
  /**
   * Initial capacities of the row maps: two for a property name/value row, seven for an attribute
   * definition row.
   */
  private static int VO_MAP_COUNT=2;
  private static int COL_MAP_COUNT=7;
  private static boolean DEBUG=true;
  private  static String T_APP_NAME="appName";
  /**
   * T_FULL_NAME and T_SQL_QUERY are the keys under which getVODetails hands the view object's full
   * name and SQL query to the page.
   */
  private  static String T_FULL_NAME="vofullname";
  /**
   * Column keys of a property row built by the Hashtable form of getMappedList.
   */
  private  static String T_KEY="name";
  private  static String T_VAL="value";
  
  private  static String T_SQL_QUERY="sqlquery";
  /**
   * Column keys of an attribute definition row built by the List form of getMappedList; T_DESC
   * holds the column name taken from the details.
   */
  private  static String T_NAME="attrname";
  private  static String T_INDEX="index";
  private  static String T_DESC="description";
  private  static String T_UPDATE_TYPE="updatetype";
  private  static String T_JAVA_TYPE="javatype";
  private  static String T_PRECISION="precision";
  private  static String T_SCALE="scale";
  /**
   * Key of the refresh time in the map built by getTableDataMap.
   */
  private  static String UPDATE_TIME="updateTime";
  /**
   * Page key from which getDataTable builds tableDest, a destination carrying the pool, instance,
   * view object and target parameters.
   */
  private static final String lPageKey="AM_VIEW_DETAILS";
  /**
   * @param context oracle.cabo.ui.RenderingContext
   * @param uiName java.lang.String
   * @param name java.lang.String
   * This method returns the table DataObject for
   * Column (Attribute Definitions) Data in Application Module  View Object Table row selection event
   */
  public static DataObject getColAttrDataTable(RenderingContext context,String uiName,String name)
  {
    Exception exception=null;
    TableData tdata=null;
    
    BajaContext externalcontext=BajaRenderingContext.getBajaContext(context);
    Page page=PageUtil.getDecodedPage(externalcontext,BajaRenderingContext.getPage(context));
    try{
      // All four values come from the decoded page; poolname, instancename and voname pick the
      // view object inside the monitor.
      String targetAppName=page.getProperty("target");
      String poolname=page.getProperty("poolname");
      String instancename=page.getProperty("instancename");
      String vofullname=page.getProperty("voname");
      String _CURRENT_BOBJ="";
      
      // A non-empty target chooses the application and is remembered in the session; otherwise the
      // application remembered by an earlier request is used.
      if(targetAppName!=null&&!targetAppName.equals(""))
      {
        _CURRENT_BOBJ=P_BOBJ+"."+targetAppName;
        setSessionObject(context,CURRENT_BOBJ,_CURRENT_BOBJ); 
      }
      else
      {
        _CURRENT_BOBJ=(String)getSessionObject(context,CURRENT_BOBJ);
      }
            
      // Reached only when this request has no target and none is remembered; checkAppsName gets
      // the empty or null target.
      if(_CURRENT_BOBJ==null)
      {
        checkAppsName(targetAppName,externalcontext);
      }
      AMPoolMonitor amPoolMonitorObj=(AMPoolMonitor)getSessionObject(context,_CURRENT_BOBJ);

      // Creates and caches one monitor per session key, so later requests for the same application
      // reuse it; its app name is the text after the prefix and dot.
      if(amPoolMonitorObj==null)
      {
        String appname=_CURRENT_BOBJ.substring(P_BOBJ.length()+1);
        amPoolMonitorObj=new AMPoolMonitor(appname);
        setSessionObject(context,_CURRENT_BOBJ,amPoolMonitorObj);
      } 
			
      // The start index read before the rows are built slices the attribute list, and the
      // TableData gets the index read again afterwards, with the slice length as its third
      // argument.
      DataObject vArray[]=getAttrDefTableRows(amPoolMonitorObj,getSTART_INDEX(START_INDEX,externalcontext),context,poolname,instancename,vofullname);
      int startIndex=getSTART_INDEX(START_INDEX,externalcontext);
      TableData rd = new TableData(vArray,startIndex,vArray.length);
      rd.setBlockSize(BLOCK_SIZE);
      tdata=rd;
    }catch(Exception e){
      // Any exception above leaves tdata null and is logged at level 3; the page still gets a map,
      // with node set to errNode.
      Logger.println("Error Occured in fetching Column Attribute Details"+e.getMessage(),3);
      exception=e;
    }
    DictionaryData dictdata=getColAttrTableDataMap(exception,tdata);
    OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.config.AMVODetailHandler.getColAttrDataTable",dictdata);
    return dictdata;
  }
  
  /**
   * @param context oracle.cabo.ui.RenderingContext
   * @param uiName java.lang.String
   * @param name java.lang.String
   * This method returns the table DataObject for
   * Column Data in View Object Table row selection event
   */
  public static DataObject getDataTable(RenderingContext context,String uiName,String name)
  {
    Exception exception=null;
    TableData tdata=null;

    String updateTime="";
    String tableDest="";
    String Header="";
    
    BajaContext externalcontext=BajaRenderingContext.getBajaContext(context);
    Page page=PageUtil.getDecodedPage(externalcontext,BajaRenderingContext.getPage(context));
    try{
      String targetAppName=page.getProperty("target");
       String poolname=page.getProperty("poolname");
       String instancename=page.getProperty("instancename");
       String vofullname=page.getProperty("voname");
       
      String _CURRENT_BOBJ="";
      
      if(targetAppName!=null&&!targetAppName.equals(""))
      {
        _CURRENT_BOBJ=P_BOBJ+"."+targetAppName;
        setSessionObject(context,CURRENT_BOBJ,_CURRENT_BOBJ); 
      }
      else
      {
        _CURRENT_BOBJ=(String)getSessionObject(context,CURRENT_BOBJ);
      }
      
      if(_CURRENT_BOBJ==null)
      {
        checkAppsName(targetAppName,externalcontext);
      }
      AMPoolMonitor amPoolMonitorObj=(AMPoolMonitor)getSessionObject(context,_CURRENT_BOBJ);

      if(amPoolMonitorObj==null)
      {
        targetAppName=_CURRENT_BOBJ.substring(P_BOBJ.length()+1);
        amPoolMonitorObj=new AMPoolMonitor(targetAppName);
        setSessionObject(context,_CURRENT_BOBJ,amPoolMonitorObj);
      }
      
      // Stamps the monitor with the current time before the rows are built; getVOTableRows may
      // stamp it again on a refresh.
      amPoolMonitorObj.setUpdateTime(OAM_DATE_FORMAT.format(Calendar.getInstance().getTime()));
			// Parameters of the detail page destination. Target comes from the monitor, so it is
			// set even when this request had no target. Hashtable rejects null values, so a
			// missing poolname, instancename or voname ends in the errNode result.
			Hashtable atble=new Hashtable();
			atble.put("poolname",poolname);
			atble.put("instancename",instancename);
			atble.put("voname",vofullname);
			atble.put("target",amPoolMonitorObj.getAppName());
			tableDest=PageUtil.getDestination(externalcontext,lPageKey,atble,null);
			DataObject vArray[]=getVOTableRows(amPoolMonitorObj,getSTART_INDEX(START_INDEX,externalcontext),context,poolname,instancename,vofullname);
      // The header uses targetAppName: the page's target, or the name taken from the session key
      // when the monitor was created just above.
      Header=getTableHeader(targetAppName,externalcontext,vofullname);
			updateTime=amPoolMonitorObj.getUpdateTime();
      int startIndex=getSTART_INDEX(START_INDEX,externalcontext);
      TableData rd = new TableData(vArray,startIndex,vArray.length);
      rd.setBlockSize(BLOCK_SIZE);
      tdata=rd;
    }catch(Exception e){
      // On failure, header, tableDest and updateTime keep whatever was set before the exception,
      // starting from the initial values above.
      Logger.println("Error Occured in fetching View Object Properties "+e.getMessage(),3);
      exception=e;
    }
    DictionaryData dictdata=getTableDataMap(exception,Header,tableDest,updateTime,tdata);
    OAMSupportUtil.savePage(context,"oracle.apps.oam.servlet.ui.handlers.config.AMVODetailHandler.getDataTable",dictdata);
    return dictdata;
  }
  /**
    * This method creates a Dictionary Data of the Column Data table
    */
  public static DictionaryData getColAttrTableDataMap(Exception e,DataObject currentTable) throws NullPointerException
  {
    // node tells the page which branch to render; currentTable is null when the data could not be
    // built.
    ArrayMap aMap=new ArrayMap(2,2);
    if(e!=null)
      aMap.put("node","errNode");
    else
      aMap.put("node","okNode");
      
    aMap.put("currentTable",currentTable);
    
    return new DictionaryData(aMap);
  }
    
  /**
    * This method creates a Dictionary Data of the View Object table
    */
  public static DictionaryData getTableDataMap(Exception e,String Header,String tableDest,String updateTime,DataObject currentTable) throws NullPointerException
  {
    // Same node rule as getColAttrTableDataMap, plus the header, refresh time and tableDest for
    // the page's title and links.
    ArrayMap aMap=new ArrayMap(4,4);
    aMap.put("header",Header);
    aMap.put(UPDATE_TIME,updateTime);
    if(e!=null)
      aMap.put("node","errNode");
    else
      aMap.put("node","okNode");
    aMap.put("tableDest",tableDest);      
    aMap.put("currentTable",currentTable);
    
    return new DictionaryData(aMap);
  }
  /**
   * @param targetAppName java.lang.String
   * @param aContext oracle.cabo.servlet.BajaContext
	 * @param vofullname java.lang.String
   * This method returns the Header for
   * View Object Table
   */
  private static String getTableHeader(String targetAppName,BajaContext aContext,String vofullname)
  {
		// Looks up the header pattern in ConfigResourceBundle for the request's locale. getString
		// throws MissingResourceException if AM_VIEW_DETAILS_HEADER is absent, and getDataTable
		// turns that into errNode.
		ResourceBundle resbundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",aContext.getLocaleContext().getLocale());
		String Header="";
		String patt = resbundle.getString("AM_VIEW_DETAILS_HEADER");

		// Placeholder {0} takes the view object name and {1} the application name.
		String paramValues[]=new String[2];
			paramValues[0]=vofullname;
			paramValues[1]=targetAppName;
		MessageFormat mf = new MessageFormat(patt);
		Header=mf.format(paramValues);
		
    return Header;
  }
   /**
   * @param amPoolMonitorObj oracle.apps.fnd.oam.bobj.config.AMPoolMonitor
   * @param startIndex int
   * @param context oracle.cabo.ui.RenderingContext
	 * @param poolname String
	 * @param instancename String
	 * @param voname String
   * This method returns the Rows of the View Object Table
	 * by rendering the properties Hashtable from the 
	 * ViewObjectDetails Hashtable
   */
  private static DataObject[] getVOTableRows(AMPoolMonitor amPoolMonitorObj,
                                           int startIndex,
                                           RenderingContext context,String poolname,String instancename,String voname) throws Exception
  {
    ArrayList templist = new ArrayList();
		Hashtable preDefObj=new Hashtable();
		
    // On a refresh or reload the table restarts at the first row: a new time is stamped and 0 is
    // stored under START_INDEX.
    if((refreshPage(context,null))||isPageReloaded(context))
    {
			amPoolMonitorObj.getAppName();
			String updateTime=OAM_DATE_FORMAT.format(Calendar.getInstance().getTime());
      amPoolMonitorObj.setUpdateTime(updateTime);
      startIndex=0;
      setSessionObject(context,START_INDEX,String.valueOf(startIndex));
    }
	
		// Every entry of the properties hashtable becomes a row; unlike the attribute table, these
		// rows are not sliced by startIndex here.
		preDefObj=amPoolMonitorObj.getViewObjectDetails(voname,poolname,instancename);
		Hashtable attrObj=(Hashtable)preDefObj.get("properties");
		
    // A Hashtable argument selects the name/value overload of getMappedList, which returns an
    // ArrayList.
    templist = getMappedList(amPoolMonitorObj,attrObj,context);
      
    // Copies the rows into an array of the list's size, the form TableData is built from.
    DataObject []tDAt=new DataObject[templist.size()];
    for(int i=0;i<tDAt.length;i++)
    {
      tDAt[i]=(DataObject)templist.get(i);
    }
    return(tDAt);
  }
  /**
   * @param amPoolMonitorObj oracle.apps.fnd.oam.bobj.config.AMPoolMonitor
   * @param startIndex int
   * @param context oracle.cabo.ui.RenderingContext
	 * @param poolname String
	 * @param instancename String
	 * @param voname String
   * This method returns the Rows of the Column Data Table in
	 * column Attribute Table by rendering the attribute definition array from the 
	 * ViewObjectDetails Hashtable
   */
  private static DataObject[] getAttrDefTableRows(AMPoolMonitor amPoolMonitorObj,
                                           int startIndex,
                                           RenderingContext context,String poolname,String instancename,String voname) throws Exception
  {
		ArrayList preDefList=new ArrayList();
		Hashtable preDefObj=new Hashtable();
    // Same reset as in getVOTableRows; here the local startIndex of 0 also makes the slice below
    // begin at the first definition.
    if((refreshPage(context,null))||isPageReloaded(context))
    {
			amPoolMonitorObj.getAppName();
			String updateTime=OAM_DATE_FORMAT.format(Calendar.getInstance().getTime());
      amPoolMonitorObj.setUpdateTime(updateTime);
      startIndex=0;
      setSessionObject(context,START_INDEX,String.valueOf(startIndex));
    }
	
		preDefObj=amPoolMonitorObj.getViewObjectDetails(voname,poolname,instancename);
		// The attributedef entry must be an ArrayList of Hashtables, one per attribute, or the
		// casts throw.
		preDefList=(ArrayList)preDefObj.get("attributedef");
      
		// Takes at most BLOCK_SIZE definitions from startIndex: with 60 definitions and startIndex
		// 50 the slice is entries 50 to 59. An ArrayList argument selects the List overload of
		// getMappedList.
		return getMappedList(amPoolMonitorObj,getPartialList(preDefList,startIndex,BLOCK_SIZE),context);
  }
  /**
   * @param list java.util.List
   * @param startIndex int
   * @param range int
   * This method returns the List of the Attribute Data from the 
   * list
   */
  private static ArrayList getPartialList(List list,
                                          int startIndex, 
                                          int range) throws Exception
  {
    ArrayList partialList = new ArrayList();
    int counter = 0;
    // Stops at the end of the list or after range items, whichever comes first. A startIndex at or
    // past the size gives an empty list, a negative one makes list.get throw, and a non-Hashtable
    // element throws ClassCastException.
    for(int i=startIndex;((i<list.size())&&(counter<range));i++,counter++)
    {
      partialList.add((Hashtable)list.get(i));
    }
    return partialList;
  }
   /**
   * @param amPoolMonitor oracle.apps.fnd.oam.bobj.config.AMPoolMonitor
   * @param list java.util.List
   * @param context oracle.cabo.ui.RenderingContext
   * This method returns the List of the Arrays for the 
   * list
   */
  private static DataObject[] getMappedList(AMPoolMonitor amPoolMonitor,
                                            List list,
                                            RenderingContext context) 
  {
    BajaContext externalcontext=BajaRenderingContext.getBajaContext(context);
    Page page=BajaRenderingContext.getPage(context);
    String s;
    int i = list.size();
    
		String poolname=page.getProperty("poolname");
		String instancename=page.getProperty("instancename");
		
    String target=amPoolMonitor.getAppName();
    ArrayMap domainHashtable;
    DataObject atds[] = new DataObject[i];
    for(int j = 0; j < i; j++)
    {
      // One row per definition, built from the attrname, index, columnname, updatetype, javatype,
      // precision and scale entries of its Hashtable.
      domainHashtable = new ArrayMap(COL_MAP_COUNT);
      Hashtable detailObj = (Hashtable)list.get(j);
      s = (String)detailObj.get("attrname");
      domainHashtable.put(T_NAME,s);
      domainHashtable.put(T_INDEX,(Integer)detailObj.get("index"));
      domainHashtable.put(T_DESC,(String)detailObj.get("columnname"));
      domainHashtable.put(T_UPDATE_TYPE,(String)detailObj.get("updatetype"));
      // javatype must be a Class, and its toString gives text such as "class java.lang.String". A
      // missing entry throws NullPointerException.
      domainHashtable.put(T_JAVA_TYPE,((Class)detailObj.get("javatype")).toString());
      domainHashtable.put(T_PRECISION,(Integer)detailObj.get("precision"));
      domainHashtable.put(T_SCALE,(Integer)detailObj.get("scale"));
      
      // The row key encodes only the target, so every row of the table gets the same key.
      ArrayMap aryMap =new ArrayMap(1,1);
      aryMap.put("target",target);
      domainHashtable.put("key", toStringForRowKey(externalcontext,aryMap));
			
      atds[j] = new DictionaryData(domainHashtable);
    }
    return atds;
  }
    /**
   * @param amPoolMonitor oracle.apps.fnd.oam.bobj.config.AMPoolMonitor
   * @param dataobj java.util.Hashtable
   * @param context oracle.cabo.ui.RenderingContext
   * This method returns the List of the name/value rows for the 
   * Hashtable
   */
  private static ArrayList getMappedList(AMPoolMonitor amPoolMonitor,
                                            Hashtable dataobj,
                                            RenderingContext context) 
  {
    BajaContext externalcontext=BajaRenderingContext.getBajaContext(context);
    Page page=BajaRenderingContext.getPage(context);
		
    String target=amPoolMonitor.getAppName();
    ArrayMap viewHashtable;
    ArrayList datalist=new ArrayList();
		// Walks keys and elements side by side and pairs them by position; the loop ends when
		// either runs out.
		Enumeration keys=dataobj.keys();
		Enumeration value=dataobj.elements();
		while(keys.hasMoreElements()&&value.hasMoreElements())
    {   
			viewHashtable=new ArrayMap(VO_MAP_COUNT);
			String k=keys.nextElement().toString();
			// Key and value are both stored as their toString text, whatever their type.
			String v=value.nextElement().toString();
      viewHashtable.put(T_KEY,k);
      viewHashtable.put(T_VAL,v);
      
      ArrayMap aryMap =new ArrayMap(1,1);
      aryMap.put("target",target);
      viewHashtable.put("key", toStringForRowKey(externalcontext,aryMap));
			datalist.add(new DictionaryData(viewHashtable));
    }
		
    return datalist;
  }
    /**
   * @param context oracle.cabo.ui.RenderingContext
   * @param uiname java.lang.String
   * @param pName java.lang.String
   *@return DataObject
   * This method returns VO details in
	 * view object table row selection event
   */
  public static DataObject getVODetails(RenderingContext context,String uiname,String pName) throws Exception
  {

    ArrayMap aryMap =new ArrayMap(4,4);
		AMPoolMonitor amPoolMonitorObj;
		BajaContext externalcontext=BajaRenderingContext.getBajaContext(context);
    Page page=BajaRenderingContext.getPage(context);
		String target=page.getProperty("target");
		String poolname=page.getProperty("poolname");
		String instancename=page.getProperty("instancename");
    String vofullname=page.getProperty("voname");
		// Back link to the AM_VIEW_OBJECT page for the same target, pool and instance.
		ArrayMap aBackLinkMap = new ArrayMap(3,3);
		aBackLinkMap.put("target",target);
		aBackLinkMap.put("poolname",poolname);
		aBackLinkMap.put("instancename",instancename);
		String backLink=getNavLinkURL(externalcontext,page,"AM_VIEW_OBJECT",aBackLinkMap);
    // back_url is set only when getNavLinkURL returns a link; otherwise the map lacks that entry.
    if(backLink!=null)
    {
      aryMap.put("back_url",backLink);
    }
    // Builds a fresh monitor for the page's target instead of using the session copy. There is no
    // try block, so any failure here propagates to the caller.
    amPoolMonitorObj=new AMPoolMonitor(target);
		Hashtable details=amPoolMonitorObj.getViewObjectDetails(vofullname,poolname,instancename);
		
    aryMap.put(T_FULL_NAME,(String)details.get("fullname"));
		aryMap.put(T_SQL_QUERY,(String)details.get("sqlquery"));
    DictionaryData dAt = new DictionaryData(aryMap);
    OAMSupportUtil.savePage(context,"oracle.apps.fnd.oam.servlet.ui.handlers.config.AMVODetailHandler.getVODetails",dAt);
    return dAt;
  }
}
