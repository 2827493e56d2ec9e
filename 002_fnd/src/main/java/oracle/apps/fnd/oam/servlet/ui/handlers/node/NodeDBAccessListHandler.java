/*
 * Builds the data objects for a paged table of hosts with database access, and decides whether the
 * SQL*Net access information is rendered. getDataTable gets a NodeListGen through getBObj, which
 * caches one per container and reapplies the container's sort settings on each call. It then
 * reloads the list from the apps database and slices one block of BLOCK_SIZE rows at the
 * container's start index. getMappedList turns each Node of that block into a row dictionary, and
 * the rows are wrapped in a TableData together with the header text that getTableHeader chooses.
 * Each entry point gets its BajaContext and Page from the RenderingContext it is given.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.node;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.oam.bobj.node.Node;
import oracle.apps.fnd.oam.bobj.node.NodeListGen;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/********************************************************************
* Prepares the list of hosts with database access for the node pages.
********************************************************************/
public class NodeDBAccessListHandler extends OAMHandler
{
    public final static String RCS_ID="$Header: NodeDBAccessListHandler.java 120.0 2005/05/07 10:06:04 builder noship $";

    private final static boolean DEBUG=false;
    public static final String clNm="oracle.apps.fnd.oam.servlet.ui.handlers.node.NodeDBAccessListHandler";

    /**
     * Rows per table page; the same value sizes the getList slice and the TableData block, so the
     * two stay in step.
     */
    private static int  BLOCK_SIZE =25;
    /**
     * Initial capacity of each row map; getMappedList puts five entries in it.
     */
    private static int MAP_COUNT=7;

    // dictionary names
    private final static String  D_NAME = "node_name";
    private final static String  D_DOMAIN = "domain";
    private final static String  D_APPS_NODE = "apps_node";
    private final static String  D_DESC = "desc";
    private final static String  D_PLATEFORM = "platform";
    private final static String  D_HOST = "host";
    private final static String  D_STATE = "state";
    private final static String  D_STATUS = "status";

    /**
     * Table id under which the container keeps this table's start index and sort settings.
     */
    private final static String UIX_TABLE_ALL_HOSTS = "APPL_TBL";
    /**
     * Base of the cache key for the host list; getBObj appends the container's "key" to it.
     */
    private static final String ALL_ENABLED_NODE_BOBJ_KEY = "oracle.apps.fnd.oam.servlet.ui.handlers.node.NodeDBAccessListHandler" ;

    public static final String NODE_RB ="oracle.apps.fnd.oam.resources.NodeResourceBundle";


    public NodeDBAccessListHandler()
    {
    }
    /**
     * Opens an apps connection for the page's target and asks NodeDBAccessHandler whether the
     * SQL*Net access feature is disabled. Any exception is logged and the flag stays false, so
     * "renderSNAInfo" then holds "false".
     */
    public static DataObject getDORenderMap(RenderingContext rc,String id,String action)
    {
	final String clNm=oracle.apps.fnd.oam.servlet.ui.handlers.node.NodeDBAccessListHandler.clNm;

	Logger.println(oamLogCntx(clNm,"getDataTable",rc),"In",0);

	BajaContext bc = BajaRenderingContext.getBajaContext(rc);
	Page page = BajaRenderingContext.getPage(rc);
	DictionaryData dd = new DictionaryData();
	boolean snaDisabled = false;
	try 
	{
	    Connection appsConnection = getAppsDatabaseConnection(
		rc, page.getProperty("target"));
	    try
	    {
	    snaDisabled = 
	      NodeDBAccessHandler.isSQLNetAccessFeatureDisabled(
		bc, page, appsConnection);
	    }
	    finally
	    {
		// The finally block returns the connection even when the check throws; the null test skips
		// the return when no connection was handed out.
		if (appsConnection != null)
		    returnAppsDatabaseConnection(rc, appsConnection);
	    }
	}
	catch (Exception e)
	{
	    Logger.println(e, 3);
	}
	
	// The flag is stored as the string "true" or "false", not as a Boolean.
	dd.put("renderSNAInfo", String.valueOf(snaDisabled));  
	return dd;
    }

    public static DataObject getDOTableHeader (RenderingContext rc,String id,String action)
    {
	DataObject table_header;
	 
	BajaContext bc = BajaRenderingContext.getBajaContext(rc);
	Page page = BajaRenderingContext.getPage(rc);
	table_header =  new DictionaryData("header",
					   getTableHeader(bc, page));  
	 
	return table_header;
    }

    /**
     * The header key depends on the page name: a page ending in "oam/node/dbAccess/wizardDBA" gets
     * HOSTS_WILL_ACCESS_DB and any other page gets HOSTS_HAS_ACCESS_DB. The page's target property
     * fills placeholder {0} of the localized pattern.
     */
    private static String getTableHeader(BajaContext bc, Page page )
    {
	String table_header;
	String headerKey;
	String pageName = page.getName();
	String target = page.getProperty("target");
    
	if (pageName != null && 
	    pageName.endsWith("oam/node/dbAccess/wizardDBA"))
	{
	    headerKey = "HOSTS_WILL_ACCESS_DB";
	}
	else
	{
	    headerKey = "HOSTS_HAS_ACCESS_DB";
	}

	table_header = 
	    MessageFormat.format(
		BajaUtil.getResourceBundleString(
		    headerKey, NODE_RB,bc),target);
  
	 return table_header;

    }

    /**
     * Any exception inside the try is logged and passed to getTableDataMap as ex, together with
     * whatever was built before it; td, sd and tableHeader stay null when the failure comes
     * earlier.
     */
    public static DataObject getDataTable(RenderingContext rc, String action,String type)
    {
	final String clNm=oracle.apps.fnd.oam.servlet.ui.handlers.node.NodeDBAccessListHandler.clNm;

	String funcNm="getDataTable";
	String lccx=oamLogCntx(clNm,funcNm,rc);

	Logger.println(lccx,"In",0);

	Exception ex = null;

	TableData td = null;
	DataObject sd= null;
	
	String tableHeader = null;
	
	Hashtable container = null;
	BajaContext bc = BajaRenderingContext.getBajaContext(rc);
	Page page = BajaRenderingContext.getPage(rc);
	
	try      
	{
	    container = getContainer(bc);
	    // the list is always reloaded from the database
	    boolean caching = false;
				    
	    NodeListGen lBObj = getBObj(bc, page);
				
	    // The list object's sort attribute is mapped back to a column name so that the sort
	    // indicator shows the order that is really applied.
	    String attr=NodeHandler.getSortColumn(lBObj.getSortAttrib());
	    sd=getSortStates(attr, JavaUtil.sortOrder(lBObj.getSortOrder()),
			     NodeHandler.D_COLUMNS) ;

	    // Because caching is false, this condition is always true and the list is fetched again on
	    // every render.
	    if( isPageReloaded(bc)  || lBObj.size()==0 || caching==false)
	    {
		// The connection is lent to the list object for retrieveList and then taken back through
		// returnConnection so that it can go back to the pool.
		lBObj.setConnection(getAppsDatabaseConnection(rc, lBObj.getAppsName()));
		lBObj.retrieveList();
		Connection conn = lBObj.returnConnection();
		if (conn != null)
		    returnAppsDatabaseConnection(rc, conn);		
	    }
					
	    // The start index is per table; for example, a start of 25 requests getList(25, 25), the
	    // block that follows the first 25 rows.
	    int start_INDEX = NodeHandler.getSTART_INDEX(container,UIX_TABLE_ALL_HOSTS) ;
	    List lst=lBObj.getList(start_INDEX,BLOCK_SIZE);	
	    DataObject[] dos= getMappedList(start_INDEX, lBObj.getAppsName(), lst,bc, page);
	    // TableData gets the full list size as well as the current block, so the table can show
	    // totals and navigation.
	    td=new TableData(dos, start_INDEX, lBObj.size() ) ;
	    td.setBlockSize(BLOCK_SIZE);
	    tableHeader = getTableHeader(bc, page );
	}
	catch (Exception e)
	{
	    Logger.println(e,3) ;
	    ex = e;
	}
				
	// Prepare Page and return
	Logger.println(lccx,"Out",0);	
	return getTableDataMap(ex,tableHeader,td,sd);	
    }

    /**
     * Looks up the list object under the container-specific key. On a miss it decodes the page
     * properties, builds a NodeListGen for the page's target that filters out disabled nodes, and
     * caches it with 120000L as its lifetime argument. The sort is reapplied on every call from
     * the container's settings; the defaults are column D_NAME and order flag true.
     */
    protected static NodeListGen getBObj(BajaContext bc, Page page)
	throws Exception
    {
	String lccx=oamLogCntx(clNm,"getBObj", bc);// get log context
	Logger.println(lccx,"In",0); 

	Hashtable container = getContainer (bc) ;
	String pKey = (String)container.get("key") ;
		
	String pk = ALL_ENABLED_NODE_BOBJ_KEY;
	pk= append(pKey,pk);
		
	NodeListGen lBObj=((NodeListGen)getCachedObject(bc, pk));
	if (lBObj==null)
	{
	    Logger.println(lccx, "lBObj == null", 0); 
	    // Page properties are decoded before "target" is read, so the new list is built for the
	    // decoded target.
	    PageUtil.decodePageProperties(bc,page);

	    String target  = page.getProperty("target") ;
	    lBObj=new NodeListGen(target);
	    lBObj.setFilterDisallowDisabledNodes();
	    setCachedObject(bc,pk,lBObj, 120000L);
	}

	String sortColumn = getSORT_COLUMN(container,UIX_TABLE_ALL_HOSTS, String.valueOf( D_NAME));		 
	boolean   sortOrder = getSORT_ORDER(container,UIX_TABLE_ALL_HOSTS, true);
	Logger.println(lccx,"lSortColumn:"+sortColumn,0);
	Logger.println(lccx,"lSortOrder:"+sortOrder,0);

	lBObj.setSort(NodeHandler.getSortAttrib(sortColumn),sortOrder);
		
	Logger.println(lccx,"Out",0); 
	return lBObj;		
    }
    
    /**
     * Returns null for a null list. Otherwise it builds one DictionaryData per Node, in list
     * order. An empty or null domain or host becomes "N/A", an empty or null platform becomes "",
     * and the apps-node flag becomes "Yes" or "No".
     */
    private static DataObject[] getMappedList(int start_INDEX,String applsy,List lst,
						BajaContext bc, Page page )
	throws Exception
    {
	String clNm=oracle.apps.fnd.oam.servlet.ui.handlers.node.NodeDBAccessListHandler.clNm;
	String funcNm="getMappedList";
	String lccx=oamLogCntx(clNm,funcNm, bc);

	Logger.println(lccx,"In",0);

	bc.getLocaleContext().getLocale();
	if (lst==null)
	{
	    Logger.println(lccx,"Out NULL LIST ",0);
	    return null;
	}
			
	ArrayMap m=null;		
	int size= lst.size();
	Node rs=null;		
	DataObject[] dos = new DataObject[size];
	Logger.println(lccx,"size:"+size,0);

	for (int i=0; i<size; i++)
	{
	    rs=(Node)lst.get(i);
	    m = new ArrayMap(MAP_COUNT);
	    m.put(D_NAME, rs.getName());	    
	    String sDomain = rs.getDomain();
	    m.put(D_DOMAIN, (JavaUtil.isNullOrEmpty(sDomain))? "N/A": sDomain);
	    String sPlatform = rs.getPlatform();
	    m.put(D_PLATEFORM, (JavaUtil.isNullOrEmpty(sPlatform))? "": sPlatform);
	    m.put(D_APPS_NODE, ((rs.isAppsNode())? "Yes": "No")); 
	    String sHost = rs.getHost();
	    m.put(D_HOST, (JavaUtil.isNullOrEmpty(sHost))? "N/A": sHost);
	    dos[i] = new DictionaryData(m);     
	} 

	Logger.println(lccx,"Out",0);
	return dos;		
    }

    /**
     * Navigation is handled the same way as on the other node pages, through NodeHandler.doNext.
     */
    public static EventResult doNext(BajaContext bc,Page page, PageEvent pe) throws Throwable
    {
	return NodeHandler.doNext(bc, page, pe);
    }
}
