/*
 * Backs a search page: it checks which search groups the signed-in user may use, runs searches
 * through SearchServerUtil, and copies the hits into transient view objects that drive the result
 * table, its column headers and a ten-slot page bar. The header, result, navigation, page-bar and
 * table-header view objects exist as instances suffixed 1, 2 and 3. Each search or paging method
 * receives that suffix as its nls argument and looks the instances up by name. getAppsSearchResult
 * stores the searchable object, group flag and search text as session values, builds the header
 * row, fetches pages 1 and 2 and initializes the navigation row. handleNextEvent, handlePrevEvent
 * and OpenPageByNumber then read that navigation row, move the result range and refresh the page
 * bar, and handleNextEvent reuses the stored session values to fetch further pages. Navigation
 * state is kept as strings in the first row of AppsSearchNavVO and is parsed back with
 * Integer.parseInt on every event.
 */
package oracle.apps.fnd.search.server;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAWebBeanUtils;
import oracle.apps.fnd.framework.webui.URLMgr;
import oracle.apps.fnd.search.PersistenceManager;
import oracle.apps.fnd.search.Properties;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.SearchHits;
import oracle.apps.fnd.search.Translatable;
import oracle.apps.fnd.search.TranslatableAttribute;
import oracle.apps.fnd.search.impl.SearchContextImpl;
import oracle.apps.fnd.search.meta.ActionableLinkDef;
import oracle.apps.fnd.search.meta.FieldDefinition;
import oracle.apps.fnd.search.meta.FieldDefinitionImpl;
import oracle.apps.fnd.search.meta.ObjectRelDef;
import oracle.apps.fnd.search.meta.RelationalSearchableObject;
import oracle.apps.fnd.search.meta.SearchableBusinessObject;
import oracle.apps.fnd.search.meta.impl.MetaDataManager;
import oracle.apps.fnd.search.ses.impl.SESIndexedDocument;
import oracle.apps.fnd.search.ses.impl.SESSessionObject;
import oracle.apps.fnd.search.util.EbsUtil;
import oracle.apps.fnd.search.webui.SearchUIUtil;
import oracle.jbo.Row;
import oracle.jbo.server.ViewLinkImpl;
import oracle.jdbc.OracleCallableStatement;

/**
 * Application module for the search pages. Most of its view objects are filled by hand with
 * createRow and insertRow rather than by a query, and setMaxFetchSize(0) is applied first when
 * nothing has been fetched, so the framework does not run a database query for them.
 */
public class AppsSearchAMImpl extends OAApplicationModuleImpl
{
	public static final String RCS_ID="$Header: AppsSearchAMImpl.java 120.53 2011/03/02 09:49:25 devuser ship $";
	/**
	 * Initializing this static field calls VersionInfo.recordClassVersion once, when the class is
	 * loaded, to register the header string above.
	 */
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public AppsSearchObjectVOImpl getAppsSearchObjectVO()
  {
    return (AppsSearchObjectVOImpl)findViewObject("AppsSearchObjectVO");
  }

  public AppsSearchAMImpl()
  {
  }

  public SortVOImpl getSortVO1() {
    return (SortVOImpl)findViewObject("SortVO1");
  }

  public SESResultUIParamsVOImpl getSESResultUIParamsVO1() {
    return (SESResultUIParamsVOImpl)findViewObject("SESResultUIParamsVO1");
  }

  public AppsSearchResultUIChoiceVOImpl getAppsSearchResultUIChoiceVO1() {
    return (AppsSearchResultUIChoiceVOImpl)findViewObject("AppsSearchResultUIChoiceVO1");
  }
  
  public AppsSearchResultRenderVOImpl getAppsSearchResultRenderVO1() {
    return (AppsSearchResultRenderVOImpl)findViewObject("AppsSearchResultRenderVO1");
  }


  /**
   * Runs the search groups query for the current user unless it has already run, and fails when
   * the user can reach no group at all. The user name and the workflow original system values are
   * both bound as query parameters and kept as transient transaction values ParamA, ParamB and
   * ParamC.
   */
  public void initAppsSearchGroupsVO() {
    printToLogfile("Entering initAppsSearchGroupsVO");
    OAViewObjectImpl vo=getAppsSearchGroupsVO1();

    // isExecuted guards the query, so repeated calls within the same module instance reuse the
    // rows already fetched instead of making another database round trip.
    if(!vo.isExecuted()) {
    String username=getOADBTransaction().getUserName();
    // getOrigSysInfo runs a PL/SQL call; element 0 is the original system and element 1 its id as
    // a string.
    String[] origSystemInfo = getOrigSysInfo();
    ((OADBTransactionImpl)getOADBTransaction()).putTransientValue("ParamA",username);
    ((OADBTransactionImpl)getOADBTransaction()).putTransientValue("ParamB",origSystemInfo[0]);
    ((OADBTransactionImpl)getOADBTransaction()).putTransientValue("ParamC",origSystemInfo[1]);
    // Clearing the where clause and the old parameters before binding means no bind values from an
    // earlier execution are left behind.
    vo.setWhereClause(null);
    vo.setWhereClauseParams(null);
    vo.setWhereClauseParam(0, username);
    vo.setWhereClauseParam(1, origSystemInfo[0]);
    vo.setWhereClauseParam(2, origSystemInfo[1]);
    // The user name is bound a second time as parameter 3, so the query uses it at two separate
    // places; the four bind positions must keep this order.
    vo.setWhereClauseParam(3, username);

    vo.executeQuery();
    } else {
      printToLogfile("Skipping exceution of AppsSearchGroupsVO as it is already executed");
    }

    // An empty result, whether freshly queried or cached, means the user has access to no
    // searchable object, and APPSSEARCH_NO_OBJ_ACCESS is raised with this module attached.
    Row r = vo.first();
    if(r==null){
      OAException exception = new OAException("FND","APPSSEARCH_NO_OBJ_ACCESS");
      exception.setApplicationModule(this);
      throw exception;
    }
    printToLogfile("Exiting initAppsSearchGroupsVO");
  }

  /**
   * Looks up the current user's role in the workflow directory and returns a two-element array
   * holding the original system name and its id. The id is read with getInt, so a SQL NULL id
   * comes back as the string "0". The statement is closed in the finally block whether the call
   * succeeds or fails.
   */
  public String[] getOrigSysInfo(){
    printToLogfile("Entering getOrigSysInfo");
    String username=getOADBTransaction().getUserName();

    CallableStatement stmt = null;

    String orig_system=null;
    String orig_system_id=null;

    // Parameter 1 is the role (the user name) and parameters 2 and 3 are out parameters; the
    // VARCHAR out parameter is registered with a maximum length of 300.
    stmt = getOADBTransaction().createCallableStatement
           ("begin wf_directory.GetRoleOrigSysInfo(Role => :1," +
            " Orig_System => :2, Orig_System_Id => :3); end;",OADBTransaction.DEFAULT);

    try {

    ((OracleCallableStatement)stmt).registerOutParameter(2, Types.VARCHAR, 0, 300);
    ((OracleCallableStatement)stmt).registerOutParameter(3, Types.INTEGER);

    ((OracleCallableStatement)stmt).setString(1, username);
    ((OracleCallableStatement)stmt).execute();

    orig_system = ((OracleCallableStatement)stmt).getString(2);
    orig_system_id = Integer.toString(((OracleCallableStatement)stmt).getInt(3));
    // A null or empty original system means the user has no matching workflow role, and
    // WF_USER_NOT_EXIST is raised with the user name as the USER token. This OAException is not a
    // SQLException, so it is not caught by the handler below and reaches the caller unchanged.
    if (orig_system == null
        || "".equals(orig_system)) {
        MessageToken[] tokens = { new MessageToken("USER", username) };
        throw new OAException("FND", "WF_USER_NOT_EXIST", tokens);
    }

    } catch (SQLException e) {
    // Database errors are rethrown as an OAException that carries only the driver's message text,
    // not the original exception.
    throw new OAException (e.getMessage());
    } finally {
    // A failure while closing the statement is wrapped and thrown from the finally block; such a
    // throw replaces any exception that was already on its way out of the try block.
    try
      {
      if (stmt != null)
      {
        stmt.close();
        stmt=null;
      }
      }
              catch (Exception exception)
              {
                throw OAException.wrapperException(exception);
              }
    }
    String[] retinfo=new String[2];
    retinfo[0]=orig_system;
    retinfo[1]=orig_system_id;

    printToLogfile("Exiting getOrigSysInfo");

    return(retinfo);
  }

  /**
   * Returns the UserMenuName of the first permission-set row for the group, or null when there is
   * none. It uses the second permission-set instance, so the query that initGroupTree keeps on the
   * first instance is left as it is.
   */
  public String getGroupDisplayName(String groupName)
  {
    printToLogfile("Entering getGroupDisplayName");
    String menuName=null;
    AppsSearchPermissionSetVOImpl permissionSetVO=getAppsSearchPermissionSetVO2();
    permissionSetVO.initQuery(groupName);
    Row row=permissionSetVO.first();
    if(row!=null){
      menuName=(String)row.getAttribute("UserMenuName");
    }
    printToLogfile("Exiting getGroupDisplayName");
    return(menuName);

  }

  /**
   * Re-queries the first permission-set instance for the given group; the tree region reads its
   * rows from that instance.
   */
  public void initGroupTree(String groupName)
  {
    printToLogfile("Entering initGroupTree");
    AppsSearchPermissionSetVOImpl vo = getAppsSearchPermissionSetVO1();
    vo.initQuery(groupName);

    printToLogfile("Exiting initGroupTree");
  }

  /**
   * Queries the searchable object tree for prevObject and sets ObjectDisplayName on the first row.
   * The caller's display name wins; when it is null, the row's own DisplayName is copied in as a
   * string.
   */
  public void initObjectTree(String prevObject, String prevDisplayName)
  {
    printToLogfile("Entering initObjectTree");

    AppsSearchSearchableObjectVOImpl vo = getAppsSearchSearchableObjectVO1();
    vo.initQuery(prevObject);
    if (vo.first() != null)
    {
      Row r = vo.first();
      if (prevDisplayName == null)
      {
        r.setAttribute("ObjectDisplayName", r.getAttribute("DisplayName").toString());
      }
      else
      {
        r.setAttribute("ObjectDisplayName", prevDisplayName);
      }
    }
    printToLogfile("Exiting initObjectTree");
  }

  /**
   * Runs a new search and fills every view object for the suffix nls. It stores the search in
   * session values, builds the column headers, then fetches pages 1 and 2 of pageSize hits each.
   * Every fetched page is appended to the result view object, gets its own table-header row, and
   * initializes the navigation row and page bar. handleNextEvent and handlePrevEvent expect this
   * state to exist before they are called.
   */
  public void getAppsSearchResult(SESSessionObject ses_session_obj,String objectSearchText,String searchText,Boolean isGroup,String nls,String  pageSize, Vector xml_doc_objects)
  {
    printToLogfile("Entering getAppsSearchResult");
    HashMap map=new HashMap(4);
    OADBTransactionImpl oadbtransaction = (OADBTransactionImpl)getOADBTransaction();
    WebAppsContext ctx = (WebAppsContext)oadbtransaction.getAppsContext();
    SearchHits hits=null;
    // The page size arrives as a string and must parse as an int, or a NumberFormatException ends
    // the search before anything is stored.
    int pgSize=Integer.parseInt(pageSize);
    // These session values are what handleNextEvent reads later to fetch further pages without the
    // caller passing the search again; SEARCH_TEXT has no suffix, so all three result slots share
    // one search text.
    putValue("SEARCHABLE_OBJECT"+nls,objectSearchText);
    putValue("IS_GROUP"+nls,isGroup.toString());
    putValue("SEARCH_TEXT",searchText);
    SearchContextImpl contextImpl =  new SearchContextImpl(ctx);
    // For a single searchable object, the header columns come from that object's field metadata.
    if (!isGroup){
     populateAppsSearchHeaderVO(contextImpl,objectSearchText,nls);
    }

    // A group search shows per-object columns only in the GROUPS_FILTER result format; then the
    // header is built from the first searchable object that SearchUIUtil returns for the group.
    if( "GROUPS_FILTER".equals(getOADBTransaction().getValue("ResultFormat")) &&  (isGroup)) {
      String[] searchableObjects = SearchUIUtil.getSearchableObjects(getOADBTransaction(), objectSearchText, 1);
      populateAppsSearchHeaderVO(contextImpl,searchableObjects[0],nls);
    }
    // The loop runs for pages i = 1 and i = 2. Together with the early break below,
    // initAppsSearchNavVO runs exactly once per call: either when page 1 ends the search or in one
    // of the page 2 branches.
    for (int i = 1; i<3; i++)
    {

       try
       {
         // The map passed to getData is read afterwards for TotalHits here and for TimeSpent and
         // LAST_CRAWL_TIME in setHeaderInfo.
         hits = SearchServerUtil.getData(ctx,ses_session_obj,map,objectSearchText,searchText,isGroup,xml_doc_objects,i,pgSize );
       }
       catch(Exception e)
       {
         // Any failure from the search call becomes a new OAException that carries only the
         // message text of the original.
         if (e instanceof OAException)
          ((OAException)e).setApplicationModule(this);
         printToLogfile(e,OAFwkConstants.EXCEPTION);
         OAException exception = new OAException(e.getMessage());
        throw exception;
       }
       // Hits are appended after any rows already in the result view object, so after both pages
       // it holds up to 2 × pgSize rows.
       populateAppsSearchResultVO(hits,objectSearchText,isGroup,nls);
       // Page 1 creates the first table-header row and resets the page bar; page 2 appends its own
       // table-header row and sets up navigation, with More enabled only if page 2 returned hits.
       if (i == 1)
       {
         setHeaderInfo(map,nls,1,pgSize);
         initNavigationBarValues(nls);
       }
      else if (i == 2 && hits.getCount() > 0)
        {
          int fetchCount = hits.getCount();
          setHeaderInfo(map,nls,2,pgSize);
          initAppsSearchNavVO(pgSize,fetchCount,nls);
        }
      else if (i == 2 && hits.getCount() == 0)
        {
          initAppsSearchNavVO(pgSize,0,nls);
        }
      // TotalHits is the search server's estimate as a plain number string; when it is missing or
      // empty it stays -1, which never equals a real hit count.
      int numHits = hits.getCount();
      String estHits = (String)map.get("TotalHits");
      int intEstHits = -1;
      if(estHits != null && !"".equals(estHits))
        intEstHits = Integer.parseInt(estHits);
      // A short first page, or one that already holds every estimated hit, ends the search without
      // a second fetch. Example: with pgSize 10, 7 hits stop the loop; 10 hits with TotalHits "10"
      // also stop it; 10 hits with TotalHits "25" go on to fetch page 2.
      if (i ==1 && (numHits < pgSize || numHits == intEstHits ))
      {
         initAppsSearchNavVO(pgSize,0,nls);
         break;
      }
    }
    // When no rows were added, a max fetch size of 0 keeps the empty result view object from
    // querying the database when it is later displayed.
    AppsSearchResultVOImpl voAppsSearchResultVO = (AppsSearchResultVOImpl)findViewObject("AppsSearchResultVO"+nls);
    if (voAppsSearchResultVO.getFetchedRowCount() == 0){
      voAppsSearchResultVO.setMaxFetchSize(0);
     }
    // The visible range goes back to the first row, so the table shows page 1 even though page 2
    // is already loaded.
    voAppsSearchResultVO.setRangeStart(0);
    // Marks slot 0 of the page bar, which holds page 1, as the current page.
    handleSwitcher(nls);
    printToLogfile("Exiting getAppsSearchResult");
  }
  /**
   * Same flow as the overload above, except that the search server also receives sesFilters and a
   * sort direction.
   */
  public void getAppsSearchResult(SESSessionObject ses_session_obj,String objectSearchText,String searchText,Boolean isGroup,String nls,String  pageSize, Vector xml_doc_objects, String [] sesFilters)
  {
    printToLogfile("Entering getAppsSearchResult");
    HashMap map=new HashMap(4);
    OADBTransactionImpl oadbtransaction = (OADBTransactionImpl)getOADBTransaction();
    WebAppsContext ctx = (WebAppsContext)oadbtransaction.getAppsContext();
    SearchHits hits=null;
    int pgSize=Integer.parseInt(pageSize);
    putValue("SEARCHABLE_OBJECT"+nls,objectSearchText);
    putValue("IS_GROUP"+nls,isGroup.toString());
    putValue("SEARCH_TEXT",searchText);
    // The sort direction comes from the session value SortOrder; only the exact string "Desc"
    // selects descending, and null or any other value keeps ascending.
    boolean ascendingOrder =true;
    String pageOrder = (String)getValue("SortOrder");
    if(pageOrder != null && "Desc".equals(pageOrder) )
     ascendingOrder = false;
    
    SearchContextImpl contextImpl =  new SearchContextImpl(ctx);
    
    if (!isGroup){
       populateAppsSearchHeaderVO(contextImpl,objectSearchText,nls);
    }

    if( "GROUPS_FILTER".equals(getOADBTransaction().getValue("ResultFormat")) &&  (isGroup)) {
      String[] searchableObjects = SearchUIUtil.getSearchableObjects(getOADBTransaction(), objectSearchText, 1);
      populateAppsSearchHeaderVO(contextImpl,searchableObjects[0],nls);
    }
    for (int i = 1; i<3; i++)
    {

       try
       {
         // Both fetched pages use the same filters and sort direction, so page 2 continues the
         // ordering of page 1.
         hits = SearchServerUtil.getData(ctx,ses_session_obj,map,objectSearchText,searchText,isGroup,xml_doc_objects,i,pgSize,sesFilters,ascendingOrder);
       }
       catch(Exception e)
       {
         if (e instanceof OAException)
          ((OAException)e).setApplicationModule(this);
         printToLogfile(e,OAFwkConstants.EXCEPTION);
         OAException exception = new OAException(e.getMessage());
        throw exception;
       }
       populateAppsSearchResultVO(hits,objectSearchText,isGroup,nls);
       if (i == 1)
       {
         setHeaderInfo(map,nls,1,pgSize);
         initNavigationBarValues(nls);
       }
      else if (i == 2 && hits.getCount() > 0)
        {
          int fetchCount = hits.getCount();
          setHeaderInfo(map,nls,2,pgSize);
          initAppsSearchNavVO(pgSize,fetchCount,nls);
        }
      else if (i == 2 && hits.getCount() == 0)
        {
          initAppsSearchNavVO(pgSize,0,nls);
        }
      int numHits = hits.getCount();
      String estHits = (String)map.get("TotalHits");
      int intEstHits = -1;
      if(estHits != null && !"".equals(estHits))
        intEstHits = Integer.parseInt(estHits);
      if (i ==1 && (numHits < pgSize || numHits == intEstHits ))
      {
         initAppsSearchNavVO(pgSize,0,nls);
         break;
      }
    }
    AppsSearchResultVOImpl voAppsSearchResultVO = (AppsSearchResultVOImpl)findViewObject("AppsSearchResultVO"+nls);
    if (voAppsSearchResultVO.getFetchedRowCount() == 0){
      voAppsSearchResultVO.setMaxFetchSize(0);
     }
    voAppsSearchResultVO.setRangeStart(0);
    handleSwitcher(nls);
    printToLogfile("Exiting getAppsSearchResult");
  }
  /**
   * Builds the single header row for the suffix nls from the field metadata of searchableObj and
   * records the shown fields in DisplayAttrsVO1. Slot 0 (AppsSearchH0) holds the title field; the
   * other displayed fields fill the following slots in metadata order, up to ten displayed fields
   * in all. For every slot k the label goes into AppsSearchHk and the flag into AppsSearchR1
   * followed by k, which gives names AppsSearchR10 to AppsSearchR19. Unused slots are cleared, and
   * the method fails unless some slot from 1 to 9 is shown.
   */
  public void populateAppsSearchHeaderVO(String searchableObj,String nls)
  {
    printToLogfile("Entering populateAppsSearchHeaderVO");
    AppsSearchHeaderVOImpl vo=(AppsSearchHeaderVOImpl)findViewObject("AppsSearchHeaderVO"+nls);

    DisplayAttrsVOImpl displayAttrVO =(DisplayAttrsVOImpl)findViewObject("DisplayAttrsVO1");

    // DisplayAttrsVO1 has no suffix, so the three result slots share it, and each call appends
    // rows to it instead of replacing them.
    if(displayAttrVO.getFetchedRowCount() == 0){
        displayAttrVO.setMaxFetchSize(0);
   }
    // A Relevance entry comes first, ahead of the real fields.
    Row attrRow = displayAttrVO.createRow();
    displayAttrVO.insertRow(attrRow);
    attrRow.setNewRowState(Row.STATUS_INITIALIZED);
    attrRow.setAttribute("Name","Relevance");
    attrRow.setAttribute("DisplayName","Relevance");

    int displayedCount=0;

    // Metadata order decides the column order; fields not marked displayed take no slot and do not
    // count toward the limit of ten.
    Collection fields = SearchServerUtil.getFieldsMetaData(searchableObj);

    FieldDefinition fd = null;
    // Non-title columns start at slot 1 only when doesTitleExist finds a displayed title, so slot
    // 0 stays free for it. Without a title they start at slot 0.
    boolean IsTitlePresent = doesTitleExist(searchableObj,null);

    Iterator iter=fields.iterator();
    try {
     // When the object has no fields at all, no header row is inserted and the column flags are
     // never set.
     if (iter.hasNext()) {
     int title_column_index=0;
    if(IsTitlePresent)
      title_column_index = 1;
     else
      title_column_index = 0;

     if(vo.getFetchedRowCount() == 0){
       vo.setMaxFetchSize(0);
     }
     Row row = vo.createRow();
     vo.insertRow(row);
     row.setNewRowState(Row.STATUS_INITIALIZED);

     // Example: fields Name (title, displayed), Number (displayed), Notes (hidden), Status
     // (displayed) give H0 = Name, H1 = Number, H2 = Status, with AppsSearchR10, R11 and R12 true
     // and slots 3 to 9 cleared. Without the title, Number lands in H0 and Status in H1.
     while(displayedCount < 10 && iter.hasNext())
     {
       fd = (FieldDefinition)iter.next();
       String columnID = fd.getBinding();
       String displayName = fd.getDisplayName();

       if (fd.isTitle() && fd.isDisplayed())
       {
          row.setAttribute("AppsSearchH0",fd.getDisplayName());
          row.setAttribute("AppsSearchR10",true);
          displayedCount++;
          Row newRow = displayAttrVO.createRow();
          displayAttrVO.insertRow(newRow);
          newRow.setNewRowState(Row.STATUS_INITIALIZED);
          newRow.setAttribute("Name",columnID);
          newRow.setAttribute("DisplayName",displayName);
       }
       else if(fd.isDisplayed())
        {
          // The flag name is built by string concatenation: slot 3 sets AppsSearchR13.
          // setToTabularResultStyle later copies these flags to AppsSearchR0 to AppsSearchR9.
          row.setAttribute("AppsSearchH"+title_column_index, fd.getDisplayName());
          row.setAttribute("AppsSearchR1"+title_column_index,true);
          title_column_index++;
          displayedCount++;
          Row newRow = displayAttrVO.createRow();
          displayAttrVO.insertRow(newRow);
          newRow.setNewRowState(Row.STATUS_INITIALIZED);
          newRow.setAttribute("Name",columnID);
          newRow.setAttribute("DisplayName",displayName);
        }
     }
      // Slots left after the last displayed field get an empty label and a false flag, which hides
      // the columns left over from an earlier object.
      while(title_column_index < 10)
      {
          row.setAttribute("AppsSearchH"+title_column_index,"");
          row.setAttribute("AppsSearchR1"+title_column_index,false);
          title_column_index++;
      }
      vo.setCurrentRow(row);
    }
    }
    catch(Exception e) {
    printToLogfile(e,OAFwkConstants.EXCEPTION);
    MessageToken[] tokens = { new MessageToken("SEARCHOBJ", SearchServerUtil.getSearchableObjDisplayName(searchableObj))};
    OAException exception = new OAException("FND","APPSSEARCH_HEADER_POPU_ERROR", tokens);
      exception.setApplicationModule(this);
    throw exception;
    }
		// checkColoumnVisible looks only at slots 1 to 9. A header whose only visible column is
		// slot 0, such as an object with just a title field, therefore raises
		// APPSSEARCH_NO_COL_RENDER_TRUE.
		if(!checkColoumnVisible(nls)){
			String objectName = getSearchableObjDisplayName(searchableObj,false);
			MessageToken[] tokens = { new MessageToken("SEARCHOBJ",objectName)};
			OAException exception = new OAException("FND","APPSSEARCH_NO_COL_RENDER_TRUE", tokens);
			exception.setApplicationModule(this);
			throw exception;
		}

    printToLogfile("Exiting populateAppsSearchHeaderVO");
  }
    /**
     * Same header build as the overload above, but column labels can be translated. The searchable
     * object's plug-in class is loaded and instantiated, and when it implements Translatable and
     * names a strategy class, that class is loaded as a TranslatableAttribute. Every field label
     * is then asked from the strategy, falling back to the metadata display name.
     */
    public void populateAppsSearchHeaderVO(SearchContext searchcontext,String searchableObj,String nls)
  {

    printToLogfile("Entering populateAppsSearchHeaderVO");
    AppsSearchHeaderVOImpl vo=(AppsSearchHeaderVOImpl)findViewObject("AppsSearchHeaderVO"+nls);

    DisplayAttrsVOImpl displayAttrVO =(DisplayAttrsVOImpl)findViewObject("DisplayAttrsVO1");

    if(displayAttrVO.getFetchedRowCount() == 0){
        displayAttrVO.setMaxFetchSize(0);
    }
    Row attrRow = displayAttrVO.createRow();
    displayAttrVO.insertRow(attrRow);
    attrRow.setNewRowState(Row.STATUS_INITIALIZED);
    attrRow.setAttribute("Name","Relevance");
    attrRow.setAttribute("DisplayName","Relevance");

    int displayedCount=0;

    TranslatableAttribute tlstrategyimpl = null;
    Object[] tlParams = null;

    // The plug-in class name comes from the searchable object's metadata for this search context
    // and is loaded through the current thread's context class loader.
    String pluginName = MetaDataManager.getSearchableObject(searchcontext,searchableObj).getPlugInName();
    try
    {
    // A failure to load or instantiate the plug-in itself stops the header build with
    // APPSSEARCH_HEADER_POPU_ERROR.
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    Class plugInClass = loader.loadClass(pluginName);
    Object plugIn=plugInClass.newInstance();

    // plug-ins may supply a strategy that translates the column headers
    if (plugIn instanceof Translatable){
      // The strategy parameters are kept even when no strategy class is named, and are passed
      // unchanged to every getTranslatedValue call.
      String strategyImpl = ((Translatable)plugIn).getTLStrategy();
       tlParams = ((Translatable)plugIn).getTLParams();
      // A null or empty strategy name means no translation.
      if(!"".equals(strategyImpl) && strategyImpl != null){
       // A strategy class that cannot be loaded, or does not implement TranslatableAttribute, is
       // only logged; the headers are still built, using the untranslated labels.
       try{
       Class c = loader.loadClass(strategyImpl);
      tlstrategyimpl = (TranslatableAttribute)c.newInstance();
     }catch(Exception e){
      printToLogfile("Could not instantiate strategyImpl : " + strategyImpl);
      tlstrategyimpl = null;
     }
    }
   }
    }
    catch(Exception e)
    {
      printToLogfile(e,OAFwkConstants.EXCEPTION);
      MessageToken[] tokens = { new MessageToken("SEARCHOBJ", SearchServerUtil.getSearchableObjDisplayName(searchableObj))};
      OAException exception = new OAException("FND","APPSSEARCH_HEADER_POPU_ERROR", tokens);
        exception.setApplicationModule(this);
      throw exception;
    }


    Collection fields = SearchServerUtil.getFieldsMetaData(searchableObj);

    FieldDefinition fd = null;
    boolean IsTitlePresent = doesTitleExist(searchableObj,null);

    Iterator iter=fields.iterator();
    try {
     if (iter.hasNext()) {
     int title_column_index=0;
     String displayName = null;
     if(IsTitlePresent)
      title_column_index = 1;
     else
      title_column_index = 0;

     if(vo.getFetchedRowCount() == 0){
       vo.setMaxFetchSize(0);
     }
     Row row = vo.createRow();
     vo.insertRow(row);
     row.setNewRowState(Row.STATUS_INITIALIZED);

     while(displayedCount < 10 && iter.hasNext())
     {
       fd = (FieldDefinition)iter.next();
       String columnID = fd.getBinding();

       // The translated label wins when it is non-empty; a null or empty answer from the strategy,
       // or the absence of a strategy, falls back to fd.getDisplayName().
       if(tlstrategyimpl != null)
       {
       displayName = tlstrategyimpl.getTranslatedValue(searchcontext,fd,tlParams);
       }
       else
       displayName = null;

       if(displayName == null || "".equals(displayName))
         displayName = fd.getDisplayName();

       String fieldDisplayName = displayName;

       if (fd.isTitle() && fd.isDisplayed())
       {
          row.setAttribute("AppsSearchH0",displayName);
          row.setAttribute("AppsSearchR10",true);
          displayedCount++;
          Row newRow = displayAttrVO.createRow();
          displayAttrVO.insertRow(newRow);
          newRow.setNewRowState(Row.STATUS_INITIALIZED);
          newRow.setAttribute("Name",columnID);
          newRow.setAttribute("DisplayName",fieldDisplayName);
       }
       else if(fd.isDisplayed())
        {
          row.setAttribute("AppsSearchH"+title_column_index, displayName);
          row.setAttribute("AppsSearchR1"+title_column_index,true);
          title_column_index++;
          displayedCount++;
          Row newRow = displayAttrVO.createRow();
          displayAttrVO.insertRow(newRow);
          newRow.setNewRowState(Row.STATUS_INITIALIZED);
          newRow.setAttribute("Name",columnID);
          newRow.setAttribute("DisplayName",fieldDisplayName);
        }
     }
      while(title_column_index < 10)
      {
          row.setAttribute("AppsSearchH"+title_column_index,"");
          row.setAttribute("AppsSearchR1"+title_column_index,false);
          title_column_index++;
      }
      vo.setCurrentRow(row);
    }
    }
    catch(Exception e) {
    printToLogfile(e,OAFwkConstants.EXCEPTION);
    MessageToken[] tokens = { new MessageToken("SEARCHOBJ", SearchServerUtil.getSearchableObjDisplayName(searchableObj))};
    OAException exception = new OAException("FND","APPSSEARCH_HEADER_POPU_ERROR", tokens);
      exception.setApplicationModule(this);
    throw exception;
    }
		if(!checkColoumnVisible(nls)){
			String objectName = getSearchableObjDisplayName(searchableObj,false);
			MessageToken[] tokens = { new MessageToken("SEARCHOBJ",objectName)};
			OAException exception = new OAException("FND","APPSSEARCH_NO_COL_RENDER_TRUE", tokens);
			exception.setApplicationModule(this);
			throw exception;
		}

    printToLogfile("Exiting populateAppsSearchHeaderVO");
  }
  /**
   * Delegates to SearchServerUtil to look up the name that matches the given searchable object id.
   */
  public String getSearchableObjNameById(String searchableObj)
  {
    return (SearchServerUtil.getSearchableObjNameById(searchableObj));
  }

  /**
   * Looks up the id for a searchable object name; the lookup needs the applications context of
   * this transaction.
   */
  public String getSearchableObjIdByName(String searchableObjName)
  {
    WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    return (SearchServerUtil.getSearchableObjIdByName(ctx,searchableObjName));
  }

  /**
   * For a group, the display name comes from the search group object for this context; otherwise
   * from the searchable object metadata. isGroup is unboxed, so a null argument fails.
   */
  public String getSearchableObjDisplayName(String searchableObj, Boolean isGroup)
  {
    printToLogfile("Entering getSearchableObjDisplayName");
    String objName = null;
    WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    if(isGroup)
      objName = SearchServerUtil.getSearchGroupObject(ctx,searchableObj).getDisplayName();
    else
      objName = SearchServerUtil.getSearchableObjDisplayName(searchableObj);

    printToLogfile("Exiting getSearchableObjDisplayName");
    return (objName);
  }
  /**
   * Appends one row to the result view object for each hit, rendering its field values as the HTML
   * shown in the table columns. Slot layout matches populateAppsSearchHeaderVO: title in
   * AppsSearchC0, other displayed fields from C1 when a title exists or from C0 otherwise, up to
   * ten displayed fields. AppsSearchC10 gets the object's display name, and for business objects
   * C11 gets links to related objects and C12 its actionable links. Matching AppsSearchExportAttrC
   * columns receive the plain values for export.
   */
  public void populateAppsSearchResultVO(SearchHits hits,
	  String searchableObjName, Boolean isGroup,String nls)
  {
		printToLogfile("Entering populateAppsSearchResultVO");
		AppsSearchResultVOImpl vo=(AppsSearchResultVOImpl)findViewObject("AppsSearchResultVO"+nls);
		AppsSearchHeaderVOImpl headerVO = (AppsSearchHeaderVOImpl)findViewObject("AppsSearchHeaderVO"+nls);
		// Moving the header view object to its first row sets that row as its current row.
		headerVO.first();

		if(vo.getFetchedRowCount() == 0){
		   vo.setMaxFetchSize(0);
		}

		SESIndexedDocument doc = null;
		RelationalSearchableObject rso;
		SearchableBusinessObject sbo;

		SearchContext sc1 = EbsUtil.getSearchContext();
		WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
		FieldDefinition fd = null;

		if(hits != null){
		int count = 0;
		Row row = null;

		// Caches doesTitleExist per searchable object name for this call, so hits from the same
		// object read the field metadata only once.
		HashMap visibleRenderPerObject = new HashMap();

		for(count=0;count<hits.getCount();count++){
		doc = (SESIndexedDocument)hits.getDocument(count);
		if(doc == null)
			printToLogfile("populateAppsSearchResultVO : doc is null");
		if(doc.getSearchableObject() == null)
			printToLogfile("populateAppsSearchResultVO : doc.getSearchableObject() is null");

			// Hits must come from individual searchable objects; a hit whose object is a group
			// stops the whole fill with an OAException.
			if(doc.getSearchableObject().isGroup()){
				throw new OAException("SourceGroup for this source doesn't exist in the SES.");
			}

			boolean IsTitlePresent = doesTitleExist(doc.getSearchableObject().getName(),visibleRenderPerObject);
			Iterator iter=doc.getSearchableObject().getDocument().getFields().iterator();
			int tempcount=0;
			// A hit whose object defines no fields gets no row at all.
			if(iter.hasNext()) {
			   tempcount = 0;
			   // Positioning past the last row before insertRow makes every new row go to the end,
			   // so rows keep the order of the hits and of the pages fetched before.
			   row = vo.createRow();
			   vo.last();
			   vo.next();
			   vo.insertRow(row);
			   row.setNewRowState(Row.STATUS_INITIALIZED);

			  int fup_column_no = 0;
			  if(IsTitlePresent)
				  fup_column_no = 1;
			  else
				  fup_column_no = 0;
				// keySetInfo gathers the labels of the displayed non-title fields, each followed
				// by "_", and the title label is put in front later.
				StringBuffer keySetInfo = new StringBuffer();
			String titleName = "";
			while(tempcount < 10 && iter.hasNext()){
			fd = (FieldDefinition)iter.next();

			// Example: title Name, then Number and Status give HeaderColumnNames
			// "Name_Number_Status_".
			if(!fd.isTitle() && fd.isDisplayed())
				keySetInfo = keySetInfo.append(fd.getDisplayName()+"_");

			if(fd.isTitle() && fd.isDisplayed())
				titleName = fd.getDisplayName()+"_";
			// Field values are read by their binding name and cast to String; a null value yields
			// null content for that column.
			String columnValue = (String)doc.getFieldValue(fd.getBinding());
			String noTagColumnValue = columnValue;
			// The export copy drops only the lowercase tags "<b>" and "</b>"; replaceAll is case
			// sensitive, so uppercase tags stay in place.
			if(noTagColumnValue != null) {
			noTagColumnValue=noTagColumnValue.replaceAll("<b>","");
			noTagColumnValue=noTagColumnValue.replaceAll("</b>","");
			}
			// Each field may carry its own URL; the title falls back to the document's display URL
			// when it has none.
			String urlvalue = doc.getFieldURL(fd.getBinding());
			if(fd.isTitle() && fd.isDisplayed())
			  {
				// The title text is encoded first, then gets the relevance score in brackets:
				// value "Order 42" with score 87 becomes "Order 42&nbsp;(87%)", which is then
				// highlighted.
				String fullTxt = OAWebBeanUtils.encodeXSSString(columnValue)+"&nbsp;"+"("+String.valueOf(doc.getScore())+"%)";
				if(!"".equals(urlvalue) && urlvalue != null)
			  		row.setAttribute("AppsSearchC0","<a href=\""+urlvalue+"\"  class=\"OraLinkText\">"+getHighlightedText(fullTxt)+"</a>");
				else{
				urlvalue = doc.getDisplayURL();
				if(!"".equals(urlvalue) && urlvalue != null)
					  row.setAttribute("AppsSearchC0","<a href=\""+urlvalue+"\"  class=\"OraLinkText\">"+getHighlightedText(fullTxt)+"</a>");
					  else
					  row.setAttribute("AppsSearchC0", getHighlightedText(fullTxt));
					}
				tempcount++;
				row.setAttribute("AppsSearchExportAttrC0",noTagColumnValue);
			  }
			else if (fd.isDisplayed())
			  {
				// For a non-title field with a URL, a link is written only when the value is
				// non-empty; with a URL but an empty or null value the column attribute is left
				// unset, while the export column and the slot counter still advance.
				if(!"".equals(columnValue) && columnValue != null && !"".equals(urlvalue) && urlvalue != null)
				  	row.setAttribute("AppsSearchC"+fup_column_no,"<a href=\""+urlvalue+"\"  class=\"OraLinkText\">"+getHighlightedText(OAWebBeanUtils.encodeXSSString(columnValue))+"</a>");
				else if("".equals(urlvalue) || urlvalue == null)
				  	  row.setAttribute("AppsSearchC"+fup_column_no,getHighlightedText(OAWebBeanUtils.encodeXSSString(columnValue)));
				row.setAttribute("AppsSearchExportAttrC"+fup_column_no,noTagColumnValue);
				fup_column_no++;
				tempcount++;
			  }
		  }
			  // The title label goes in front of the other labels, so the title is listed first
			  // whatever its position in the metadata.
			  keySetInfo = keySetInfo.insert(0,titleName);
			  row.setAttribute("AppsSearchC10",doc.getSearchableObject().getDisplayName());
			  row.setAttribute("HeaderColumnNames",keySetInfo.toString());
			printToLogfile("SearchableObjectName : " + doc.getSearchableObject().getName());
			printToLogfile("SearchableObjectType : " + doc.getSearchableObject().getObjectType());
			printToLogfile("HeaderColumnNames : " + keySetInfo.toString());
			  // Only objects of type BIZOBJECT get related-object and actionable links; other
			  // types leave C11 and C12 unset.
			  if(doc.getSearchableObject().getObjectType().equals("BIZOBJECT")){
				sbo = new RelationalSearchableObject();
				sbo.setRuntimeContext(sc1);
				sbo.setName(doc.getSearchableObject().getName());
				PersistenceManager pm = sbo.getManager();
				try
				{
				   // The relational metadata is read again for every business-object hit; a read
				   // failure is rethrown as an unchecked RuntimeException, not as an OAException.
				   rso = (RelationalSearchableObject) pm.read(sc1,doc.getSearchableObject().getName(),"",false);
				}
				catch (Exception e)
				{
				   throw new RuntimeException(e);
				}
				// links to the related objects of this result
				ObjectRelDef []rd = rso.getObjectRelations();
				// Links to related objects are joined with " , "; an object without relations gets
				// an empty string in C11.
				StringBuffer relStr = new StringBuffer();
				if(rd != null){
				  for(int c=0;c<rd.length;c++){
					  ObjectRelDef orfi = rd[c];
					   if(!relStr.toString().equals(""))
						  relStr.append(" , ");
					  // The link filters the referenced object by its referenced attribute, using
					  // this hit's value of the referencing attribute as the match value.
					  String current_attr = (String)doc.getFieldValue(orfi.getReferencingAttributeName());

					  String view_attr_id = orfi.getReferencedAttributeName();

					// The URL reopens the default results page for the referenced object with
					// SearchText "*" and retainAM=Y; processOutgoingURL prepares it for the
					// session, and the result is then XSS-encoded before being put in the href.
					String encodedURL = URLMgr.processOutgoingURL("OA.jsp?OAFunc=APPSSEARCH_DEFAULT_RESULTS"
					+"&SES_RELATED_FILTER=Y"
					+"&retainAM=Y"
					+"&OAMC=K"
					+"&SearchableObj="+orfi.getReferencedObjectName()
					+"&SES_MEMBER_NAME="+view_attr_id
					+"&SES_MEMBER_VALUE="+current_attr
					+"&SearchText="+"*",ctx);

				   relStr.append("<a href=\""+OAWebBeanUtils.encodeXSSString(encodedURL)+"\"  class=\"OraLinkText\">"+orfi.getReferencedObjectName().substring(10)+"</a>");
				  }
				}
				row.setAttribute("AppsSearchC11",relStr.toString());

				// actionable links defined for this object
				ActionableLinkDef []ald = rso.getActionableLinks();
				ActionableLinkDef alfi = null;
				relStr = new StringBuffer();
				if(ald != null){
					for(int c=0;c<ald.length;c++){
						alfi = ald[c];
						 // Each actionable link's parameters become key=value pairs joined with
						 // "&"; both parts are read through getSpecific with fixed codes, and the
						 // value part is the hit's field value under the name that getSpecific
						 // returns.
						 Properties [] props = alfi.getParameters();
						 StringBuffer tempStr = new StringBuffer();
						 for(int i=0;i<props.length;i++)
						 {
							if(!tempStr.toString().equals(""))
								 tempStr.append("&");
							tempStr.append(props[i].getSpecific(105)+"="+doc.getFieldValue(props[i].getSpecific(106)));
						 }

						// The query string is appended directly to the link's URL, so that URL
						// must already end where parameters can follow.
						String encodedURL = URLMgr.processOutgoingURL(""+alfi.getURL()+tempStr.toString(),ctx);
					// Actionable links are separated by two non-breaking spaces; an object without
					// any gets an empty C12.
					relStr.append("<a href=\""+OAWebBeanUtils.encodeXSSString(encodedURL)+"\"  class=\"OraLinkText\">"+alfi.getName()+"</a> &nbsp;&nbsp;");
					}
				}
				row.setAttribute("AppsSearchC12",relStr.toString());
			  }
			}
		 }
	   }
		  printToLogfile("Exiting populateAppsSearchResultVO");
  }

	/**
	 * Jumps to the page the user picked in the page bar. It moves the result range to the start of
	 * that page, stores the new current page, slides the ten-slot window through
	 * getNewFirstVisible, and then refreshes the Previous and More flags, the page bar, the
	 * current table-header row and the highlighted slot.
	 */
	public void OpenPageByNumber(String nls,String FirstVisiblePage,String CurrentPage,String CUR_VPAGE,String SelectedPage)
    {

      printToLogfile("Entering OpenPageByNumber");

    AppsSearchNavVOImpl navvo = (AppsSearchNavVOImpl)findViewObject("AppsSearchNavVO"+nls);
    AppsSearchResultVOImpl vo=(AppsSearchResultVOImpl)findViewObject("AppsSearchResultVO"+nls);


    Row row = navvo.first();

    // All navigation values are stored as strings in the first row of the navigation view object
    // and must parse as ints.
    String navigationlength = (String)row.getAttribute("NavSize");
    String firstpage = (String)row.getAttribute("FirstPage");
    String lastvisible = (String)row.getAttribute("LastVisiblePage");
    String lastpage = (String)row.getAttribute("LastPage");

    int lv = Integer.parseInt(lastvisible);
    Integer.parseInt(CurrentPage);
    int dfirstpage = Integer.parseInt(FirstVisiblePage);

    int tfirstpage = 0;
   // tfirstpage is the smaller of LastVisiblePage and FirstVisiblePage + 9, the last page number
   // the window can show: first visible 3 with last visible 20 gives 12, with last visible 7 gives
   // 7.
   if((dfirstpage + 10) > lv)
      tfirstpage = lv;
    else if((dfirstpage +9) < lv)
      tfirstpage = (dfirstpage + 9);

    int lp = Integer.parseInt(lastpage);

    int navvalue = 0;
    int navlength = Integer.parseInt(navigationlength);
    int fetchCount=vo.getFetchedRowCount();
    int fp = Integer.parseInt(firstpage);

    int cp = Integer.parseInt(SelectedPage);

    // The current last page is passed as the upper limit for sliding the window forward, and
    // FirstPage as the lower limit.
    int pn = getNewFirstVisible(cp, fp, dfirstpage, tfirstpage, lp);

    // NavValue is the offset of the selected page's first row, capped at the rows fetched: page 4
    // of size 10 gives 30, but with 25 rows fetched it becomes 25 and the range starts at 20.
    navvalue = (cp-1)*navlength;
    if(navvalue >= fetchCount)
      navvalue = fetchCount;
    // The range start is rounded down to a whole page, so a capped NavValue still shows the last
    // partial page.
    vo.setRangeStart((navvalue/navlength)*navlength);

    row.setAttribute("NavValue",navvalue+"");


    row.setAttribute("CurrentPage",SelectedPage);
    row.setAttribute("FirstVisiblePage",pn+"");

    // LastVisiblePage is moved with the window only when more than ten pages exist.
    if(lp > 10)
      row.setAttribute("LastVisiblePage",(pn+9)+"");

   // The Previous and More flags must be computed after NavValue has been updated.
   setNavigationAttrs(fetchCount,nls);
    setNavigationBarValues(nls);

    setAppsSearchTableHeaderData(cp,nls);

    handleSwitcher(nls);
   printToLogfile("Exiting OpenPageByNumber");
  }

	/**
	 * Moves one page forward. When the user leaves the page just before LastPage, the next page
	 * from the search server is fetched and appended first, so More stays available. Otherwise the
	 * range just moves within rows already loaded. pcp is the first visible page and CurrentRow is
	 * the current page number.
	 */
	public void handleNextEvent(SESSessionObject ses_session_obj,String nls,String pcp,String pns,String CurrentRow,Vector xml_doc_objects)
	{
	printToLogfile("Entering handleNextEvent");
	AppsSearchNavVOImpl navvo = (AppsSearchNavVOImpl)findViewObject("AppsSearchNavVO"+nls);
	AppsSearchResultVOImpl vo=(AppsSearchResultVOImpl)findViewObject("AppsSearchResultVO"+nls);

	HashMap map = new HashMap(4);

	Row row = navvo.first();
	String lastpage = (String)row.getAttribute("LastPage");
	String navigationlength = (String)row.getAttribute("NavSize");
	String lastvisiblePage=(String)row.getAttribute("LastVisiblePage");

	int tfirstpage = 0;
	int nfirstpage = Integer.parseInt(pcp);
	int nlastpage = Integer.parseInt(lastpage);
	int nlength = Integer.parseInt(navigationlength);
	// rangeEnd is the first row of the next page: with CurrentRow 3 and page size 10 it is 30.
	int rangeEnd = (Integer.parseInt(CurrentRow)-1)* nlength + nlength;

	int lastvisiblePage_New=Integer.parseInt(lastvisiblePage);
	// Same bound as in OpenPageByNumber: tfirstpage is min(LastVisiblePage, first visible + 9).
	if(nfirstpage+10 > lastvisiblePage_New)
	 tfirstpage = lastvisiblePage_New;
	 else if(nfirstpage+9<lastvisiblePage_New)
	 tfirstpage = nfirstpage+9;

	int currentPage = Integer.parseInt(CurrentRow);

	// moving onto the last fetched page: fetch the next page from the search server
	if(currentPage == nlastpage-1)
	{
		WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
		// The search is rebuilt from the session values stored by getAppsSearchResult; an IS_GROUP
		// value other than "true" counts as not a group.
		Boolean isGroup = "true".equals((String)getValue("IS_GROUP"+nls)) ? Boolean.TRUE : Boolean.FALSE;
		String searchableObj = (String)getValue("SEARCHABLE_OBJECT"+nls);
		String searchText = (String)getValue("SEARCH_TEXT");
		SearchHits hits = null;
	  try
	  {
		  // EstimatedHits was stored by formatEstimatedHits with the locale's grouping separator,
		  // so it goes through getEstimatedHitsInt, which removes the separator before parsing.
		  String estHits = (String)((TableHeaderDataVOImpl)findViewObject("TableHeaderDataVO"+nls)).first().getAttribute("EstimatedHits");
		  int intEstHits = -1;
		  if(estHits != null && !"".equals(estHits))
			  intEstHits = getEstimatedHitsInt(estHits);
		  // The page is fetched only when the estimate exceeds the rows covered up to LastPage: an
		  // estimate of 45 with LastPage 4 and size 10 fetches page 5, an estimate of 40 fetches
		  // nothing. An empty or unparseable estimate becomes -1 and never fetches.
		  if(intEstHits > nlastpage*nlength)
			  hits = SearchServerUtil.getData(ctx,ses_session_obj,map,searchableObj,searchText,isGroup,xml_doc_objects,nlastpage+1,nlength);
	  }
	  catch(Exception e)
	  {
				if (e instanceof OAException)
					 ((OAException)e).setApplicationModule(this);
				printToLogfile(e,OAFwkConstants.EXCEPTION);
				OAException exception = new OAException(e.getMessage());
				throw exception;
	  }
		try
		{
			// LastPage moves forward by one whether or not hits came back.
			if(hits != null && hits.getCount() > 0){
				row.setAttribute("LastPage",(nlastpage+1)+"");
				populateAppsSearchResultVO(hits,searchableObj,isGroup,nls);
			}
			else
				row.setAttribute("LastPage",(nlastpage+1)+"");
		}
		catch(Exception e)
		{
			printToLogfile(e,OAFwkConstants.EXCEPTION);
			MessageToken[] tokens = { new MessageToken("SEARCHOBJ", SearchServerUtil.getSearchableObjDisplayName(searchableObj))};
			OAException exception = new OAException("FND","APPSSEARCH_RESULT_POPU_ERROR", tokens);
			exception.setApplicationModule(this);
			throw exception;
		}

		// After the fetch the range is moved with the same cap as in the else branch: with 25 rows
		// fetched and rangeEnd 30 the range starts at 20.
		int fetchCount = vo.getFetchedRowCount();
		// Capping at the fetched count keeps the range inside the rows that exist.
		int navigationValue = rangeEnd < fetchCount ? rangeEnd : fetchCount;
		vo.setRangeStart((navigationValue/nlength)*nlength);
		row.setAttribute("NavValue",navigationValue+"");
		row.setAttribute("LastVisiblePage",nlastpage+"");
		row.setAttribute("CurrentPage",nlastpage+"");
		// The window shifts by one only when tfirstpage is above 9, which means the window already
		// shows ten pages.
		if(tfirstpage>9)
			row.setAttribute("FirstVisiblePage",(nfirstpage+1)+"");

		setNavigationAttrs(fetchCount,nls);

		// A table-header row for page LastPage + 1 is appended in both cases, built from whatever
		// the map holds after the search call.
		setHeaderInfo(map,nls,nlastpage+1,nlength);
	}
    else
	 {
		int fetchCount = vo.getFetchedRowCount();
		int navigationValue = rangeEnd < fetchCount ? rangeEnd : fetchCount;
		vo.setRangeStart((navigationValue/nlength)*nlength);
		row.setAttribute("NavValue",navigationValue+"");

		row.setAttribute("CurrentPage",(currentPage+1)+"");

		// When the current page sits in the tenth slot of the window (9 pages past the first
		// visible one), the window slides right by one: first visible 1 and current 10 give first
		// visible 2 and last visible 11.
		if(currentPage-nfirstpage > 8)
		{
			row.setAttribute("FirstVisiblePage",(nfirstpage+1)+"");
			row.setAttribute("LastVisiblePage",(tfirstpage+1)+"");
		}
		else
		{
			row.setAttribute("FirstVisiblePage",nfirstpage+"");
			row.setAttribute("LastVisiblePage",tfirstpage+"");
		}

		// The table-header row of the page being shown becomes current, so its record range and
		// timing are displayed.
		setAppsSearchTableHeaderData(currentPage+1,nls);

		setNavigationAttrs(fetchCount,nls);
	}
		setNavigationBarValues(nls);

		handleSwitcher(nls);
		printToLogfile("Exiting handleNextEvent");
	}

 /**
  * Same flow as the overload above, except that a fetch of the next page also passes sesFilters
  * and the sort direction from the session.
  */
 public void handleNextEvent(SESSessionObject ses_session_obj,String nls,String pcp,String pns,String CurrentRow,Vector xml_doc_objects, String [] sesFilters)
 {
	printToLogfile("Entering handleNextEvent");
	AppsSearchNavVOImpl navvo = (AppsSearchNavVOImpl)findViewObject("AppsSearchNavVO"+nls);
	AppsSearchResultVOImpl vo=(AppsSearchResultVOImpl)findViewObject("AppsSearchResultVO"+nls);

	HashMap map = new HashMap(4);

	Row row = navvo.first();
	String lastpage = (String)row.getAttribute("LastPage");
	String navigationlength = (String)row.getAttribute("NavSize");
	String lastvisiblePage=(String)row.getAttribute("LastVisiblePage");

	int tfirstpage = 0;
	int nfirstpage = Integer.parseInt(pcp);
	int nlastpage = Integer.parseInt(lastpage);
	int nlength = Integer.parseInt(navigationlength);
	int rangeEnd = (Integer.parseInt(CurrentRow)-1)* nlength + nlength;

	int lastvisiblePage_New=Integer.parseInt(lastvisiblePage);
	if(nfirstpage+10 > lastvisiblePage_New)
	 tfirstpage = lastvisiblePage_New;
	 else if(nfirstpage+9<lastvisiblePage_New)
	 tfirstpage = nfirstpage+9;

	int currentPage = Integer.parseInt(CurrentRow);

	// moving onto the last fetched page: fetch the next page from the search server
	if(currentPage == nlastpage-1)
	{
		WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
		Boolean isGroup = "true".equals((String)getValue("IS_GROUP"+nls)) ? Boolean.TRUE : Boolean.FALSE;
		String searchableObj = (String)getValue("SEARCHABLE_OBJECT"+nls);
		String searchText = (String)getValue("SEARCH_TEXT");
		// SortOrder is read again here, so a change of the session value between events changes
		// the order of later pages.
		boolean ascendingOrder = true;
		String pageOrder = (String)getValue("SortOrder");
		if(pageOrder != null && "Desc".equals(pageOrder))
			ascendingOrder = false;
		SearchHits hits = null;
	  try
	  {
		  String estHits = (String)((TableHeaderDataVOImpl)findViewObject("TableHeaderDataVO"+nls)).first().getAttribute("EstimatedHits");
		  int intEstHits = -1;
		  if(estHits != null && !"".equals(estHits))
			  intEstHits = getEstimatedHitsInt(estHits);
		  // The filtered fetch is used so that later pages match the filters and sort order of the
		  // first two.
		  if(intEstHits > nlastpage*nlength)
			  hits = SearchServerUtil.getData(ctx,ses_session_obj,map,searchableObj,searchText,isGroup,xml_doc_objects,nlastpage+1,nlength,sesFilters,ascendingOrder);
	  }
	  catch(Exception e)
	  {
				if (e instanceof OAException)
					 ((OAException)e).setApplicationModule(this);
				printToLogfile(e,OAFwkConstants.EXCEPTION);
				OAException exception = new OAException(e.getMessage());
				throw exception;
	  }
		try
		{
			if(hits != null && hits.getCount() > 0){
				row.setAttribute("LastPage",(nlastpage+1)+"");
				populateAppsSearchResultVO(hits,searchableObj,isGroup,nls);
			}
			else
				row.setAttribute("LastPage",(nlastpage+1)+"");
		}
		catch(Exception e)
		{
			printToLogfile(e,OAFwkConstants.EXCEPTION);
			MessageToken[] tokens = { new MessageToken("SEARCHOBJ", SearchServerUtil.getSearchableObjDisplayName(searchableObj))};
			OAException exception = new OAException("FND","APPSSEARCH_RESULT_POPU_ERROR", tokens);
			exception.setApplicationModule(this);
			throw exception;
		}

		int fetchCount = vo.getFetchedRowCount();
		int navigationValue = rangeEnd < fetchCount ? rangeEnd : fetchCount;
		vo.setRangeStart((navigationValue/nlength)*nlength);
		row.setAttribute("NavValue",navigationValue+"");
		row.setAttribute("LastVisiblePage",nlastpage+"");
		row.setAttribute("CurrentPage",nlastpage+"");
		if(tfirstpage>9)
			row.setAttribute("FirstVisiblePage",(nfirstpage+1)+"");

		setNavigationAttrs(fetchCount,nls);

		setHeaderInfo(map,nls,nlastpage+1,nlength);
	}
    else
	 {
		int fetchCount = vo.getFetchedRowCount();
		int navigationValue = rangeEnd < fetchCount ? rangeEnd : fetchCount;
		vo.setRangeStart((navigationValue/nlength)*nlength);
		row.setAttribute("NavValue",navigationValue+"");

		row.setAttribute("CurrentPage",(currentPage+1)+"");

		if(currentPage-nfirstpage > 8)
		{
			row.setAttribute("FirstVisiblePage",(nfirstpage+1)+"");
			row.setAttribute("LastVisiblePage",(tfirstpage+1)+"");
		}
		else
		{
			row.setAttribute("FirstVisiblePage",nfirstpage+"");
			row.setAttribute("LastVisiblePage",tfirstpage+"");
		}

		setAppsSearchTableHeaderData(currentPage+1,nls);

		setNavigationAttrs(fetchCount,nls);
	}
		setNavigationBarValues(nls);

		handleSwitcher(nls);
		printToLogfile("Exiting handleNextEvent");
 }

	/**
	 * Moves one page back. Earlier pages are always already in the result view object, so no fetch
	 * is made and only the range, the navigation row and the page bar change.
	 */
	public void handlePrevEvent(String nls,String pcp,String pns,String CurrentRow)
	{
	printToLogfile("Entering handlePrevEvent");
	AppsSearchResultVOImpl vo=(AppsSearchResultVOImpl)findViewObject("AppsSearchResultVO"+nls);

	Row row = ((AppsSearchNavVOImpl)findViewObject("AppsSearchNavVO"+nls)).first();

	int fetchCount=vo.getFetchedRowCount();

	String navigationlength = (String)row.getAttribute("NavSize");

	int nlength = 0;
	int rangeEnd = 0;
	String lastvisiblePage=(String)row.getAttribute("LastVisiblePage");
	nlength = Integer.parseInt(navigationlength);
	// rangeEnd is the first row of the current page, and one page size less gives the previous
	// page: CurrentRow 3 with size 10 gives 20 - 10 = 10, so the range starts at row 10.
	rangeEnd = (Integer.parseInt(CurrentRow)-1) * nlength;
	int firstVisiblePage = Integer.parseInt(pcp);
	int currentPage=Integer.parseInt(CurrentRow);
	int lastvisiblePage_New=Integer.parseInt(lastvisiblePage);

	int tfirstpage = 0;

	if(firstVisiblePage+10 > lastvisiblePage_New)
		tfirstpage = lastvisiblePage_New;
	else if(firstVisiblePage+9<lastvisiblePage_New)
		tfirstpage = firstVisiblePage+9;

	// Values at or below zero become 0, which keeps the range from going before the first row.
	int navigationValue = rangeEnd - nlength > 0 ? rangeEnd - nlength : 0;

	vo.setRangeStart((navigationValue/nlength)*nlength);

	row.setAttribute("NavValue",navigationValue+"");

	// When the current page is the first visible one, the window slides left by one page before
	// the current page moves.
	if(firstVisiblePage-currentPage==0)
	{
	   row.setAttribute("LastVisiblePage",tfirstpage-1+"");
	   row.setAttribute("FirstVisiblePage",firstVisiblePage-1+"");
	}

	// Any current page above 1 moves back by one; pcp and CurrentRow must match the stored
	// navigation row for the window and the page to stay in step.
	row.setAttribute("CurrentPage",currentPage-1+"");

    setAppsSearchTableHeaderData(currentPage-1,nls);


	setNavigationAttrs(fetchCount,nls);
	setNavigationBarValues(nls);

    handleSwitcher(nls);
	printToLogfile("Exiting handlePrevEvent");
  }


  // shifts the first visible page of the navigation bar relative to the selected page
  private int getNewFirstVisible(int CurrentPage, int minFetchPage, int FirstVisiblePage, int LastVisiblePage, int MaxFetchPage)
  {

      // Slides the ten-page window so that the selected page is not left at an edge. Near the left
      // edge (less than four pages past the first visible page) the window moves left by up to
      // four pages, never below minFetchPage. Near the right edge (less than four pages before the
      // last visible page) it moves right by up to four pages, limited by how many pages remain
      // before MaxFetchPage - 1. Pages four or five past the first visible page leave the window
      // unchanged.
      int cp = CurrentPage;
      int minPage = minFetchPage;
      int pn = FirstVisiblePage;
      int chckLast=LastVisiblePage;
      int MaxPage = MaxFetchPage;
      // Example on the left: minPage 1 and first visible 5; page 6 gives first visible 1 (four
      // back), page 7 gives 3 (two back).
      if((cp-pn)<4)
      {
         if(cp>(pn+1))
         {
            if((pn-minPage)>=2)
               pn=pn-2;
            else if((pn-minPage)==1)
               pn=pn-1;
         }
         else if((pn-minPage)>=4)
               pn=pn-4;
          else if((pn-minPage)>=2)
               pn=pn-2;
          else if((pn-minPage)==1)
              pn=pn-1;
           else
              pn=minPage;
        }
      else if((cp!=pn+4) && (cp!=pn+5) && (chckLast-cp)<4)
      {
          // Example on the right: first visible 1, last visible 10, MaxFetchPage 20, page 8;
          // remaining is 9 and 10 > 9, so the window moves by two to start at 3.
          int remaining = MaxPage-1-chckLast;
          if(chckLast>(cp+1))
          {
              if(remaining>=2)
                  pn=pn+2;
              else if(remaining==1)
                  pn=pn+1;
          }
          else if(remaining>=4)
              pn=pn+4;
          else if(remaining>=2)
              pn=pn+2;
          else if(remaining==1)
              pn=pn+1;
      }

      return pn;

  }

	/**
	 * Marks the current page's slot in the page bar by setting Switch0 to Switch9 to a YDisp or
	 * NDisp value that ends with the suffix and the slot number.
	 */
	public void handleSwitcher(String nls)
	{
	printToLogfile("Entering handleSwitcher");
		NavDisplayVOImpl displayvo = (NavDisplayVOImpl)findViewObject("NavDisplayVO"+nls);
		Row row = ((AppsSearchNavVOImpl)findViewObject("AppsSearchNavVO"+nls)).first();

		Row nimrow = displayvo.first();

		String currentPage = ((String)row.getAttribute("CurrentPage"));
		String firstVisiblePage = ((String)row.getAttribute("FirstVisiblePage"));
		String firstPage = ((String)row.getAttribute("FirstPage"));

		// npn is the 1-based position of the current page within the window: current page 7, first
		// visible page 3 and first page 1 give 7 - 2 = 5, so slot index 4 is switched on.
		int npn = (Integer.parseInt(currentPage)-(Integer.parseInt(firstVisiblePage)-(Integer.parseInt(firstPage))));

		// only the slot of the current page is switched on
		for(int c1=0;c1<10;c1++)
		{
			if(c1==npn-1)
				nimrow.setAttribute("Switch"+c1,"YDisp"+nls+c1);
			else
				nimrow.setAttribute("Switch"+c1,"NDisp"+nls+c1);
		}


	printToLogfile("Exiting handleSwitcher");
	}

  /**
   * Inserts a fresh page-bar row numbered 1 to 10 in which only slot 0 is rendered;
   * setNavigationBarValues later renders the further slots as pages become available.
   */
  public void initNavigationBarValues(String nls)
  {
	printToLogfile("Entering initNavigationBarValues");
    NavDisplayVOImpl displayvo = (NavDisplayVOImpl)findViewObject("NavDisplayVO"+nls);

    if(displayvo.getFetchedRowCount() == 0){
      displayvo.setMaxFetchSize(0);
    }
    Row row = displayvo.createRow();
    row.setNewRowState(Row.STATUS_INITIALIZED);
    displayvo.insertRow(row);
    // Display holds the page number c + 1 as an integer, while setNavigationBarValues later writes
    // strings into the same attributes.
    for(int c=0;c<10;c++)
    {
      if(c ==0)
      {
        row.setAttribute("Display"+c,c+1);
        row.setAttribute("Render"+c,true);
      }
      else
      {
        row.setAttribute("Display"+c,c+1);
        row.setAttribute("Render"+c,false);
      }
    }
    displayvo.setCurrentRow(row);
	printToLogfile("Entering initNavigationBarValues");
  }


  /**
   * Writes the page numbers from FirstVisiblePage to LastVisiblePage into the page bar slots from
   * 0 on and renders them. Example: first visible 3 and last visible 7 fill slots 0 to 4 with 3 to
   * 7. Slots past the last visible page are left with their earlier values and render flags.
   */
  public void setNavigationBarValues(String nls)
  {
	printToLogfile("Entering setNavigationBarValues");
    Row row= ((AppsSearchNavVOImpl)findViewObject("AppsSearchNavVO"+nls)).first();
    Row nimrow = ((NavDisplayVOImpl)findViewObject("NavDisplayVO"+nls)).first();

    String firstVisible = ((String)row.getAttribute("FirstVisiblePage"));
    int last = Integer.parseInt((String)row.getAttribute("LastVisiblePage"));
    int sn3 = Integer.parseInt(firstVisible);

    for(int mc1=0;mc1<10;mc1++)
    {
      if (sn3 <= last)
      {
        nimrow.setAttribute("Display"+mc1,sn3+"");
        nimrow.setAttribute("Render"+mc1,true);
        sn3++;
      }
      else
        break;
    }

	printToLogfile("Exiting setNavigationBarValues");
  }

  /**
   * Sets the Previous and More flags from the row offset NavValue and the number of rows fetched
   * so far.
   */
  public void setNavigationAttrs(int fetchCount,String nls)
  {
	printToLogfile("Entering setNavigationAttrs");
    Row row=((AppsSearchNavVOImpl)findViewObject("AppsSearchNavVO"+nls)).first();
    String navSize=(String)row.getAttribute("NavSize");
    String currentValue=(String)row.getAttribute("NavValue");
     int navsize=Integer.parseInt(navSize);
    int navvalue=Integer.parseInt(currentValue);
    // Previous is shown only when at least one full page lies before the current offset.
    if(navvalue==0 ||(navvalue-navsize)<0)
      row.setAttribute("PrevRender",false);

      else
       row.setAttribute("PrevRender",true);

    // More is shown when fetched rows go past the current page: size 10 and NavValue 20 show More
    // with 25 rows fetched and hide it with 30.
    if(fetchCount>(navvalue+navsize))
      row.setAttribute("MoreRender",true);
    else
      row.setAttribute("MoreRender",false);

	printToLogfile("Exiting setNavigationAttrs");
  }

  /**
   * Adds the table-header row for one page: page number, time taken, formatted estimated hits,
   * record range and last crawl time, the last three read from the map filled by the search call.
   * The first row becomes current; later rows are appended after it, and the current row is kept
   * on the row before the new one.
   */
  public void setHeaderInfo(HashMap map,String nls, int PageNumber,int pgSize)
  {
	printToLogfile("Entering setHeaderInfo");
    AppsSearchResultVOImpl vo = (AppsSearchResultVOImpl)findViewObject("AppsSearchResultVO"+nls);
    String message = null;
	// When the APPSSEARCH_SECONDS message cannot be read, the literal "Secs" is used as the unit.
	try{
	message = getOADBTransaction().getMessage("FND","APPSSEARCH_SECONDS",null);
  }catch(OAException e)
  {printToLogfile(e.getMessage());
  message = "Secs";
    }
	// numRec counts all rows fetched for every page so far, since the result view object keeps
	// accumulating them.
	int numRec = vo.getFetchedRowCount();
    TableHeaderDataVOImpl tbv =(TableHeaderDataVOImpl)findViewObject("TableHeaderDataVO"+nls);

    if(tbv.getFetchedRowCount() == 0)
    tbv.setMaxFetchSize(0);

    Row trow = tbv.createRow();
    trow.setNewRowState(Row.STATUS_INITIALIZED);

    int pageno = PageNumber;
    // Record range for page p of size s runs from (p - 1) × s + 1 to p × s, and the end is
    // replaced by numRec when it exceeds numRec + 1: page 2 of size 10 with 15 rows gives "11-15".
    int startRec = (pageno-1)*pgSize+1;
    int endRec = pageno*pgSize;
    if(endRec > numRec+1)
    endRec = numRec;

  	// For the first row, an empty result changes the start to 0, so the range reads "0-0".
  	if(tbv.first() == null)
  	{
      if(numRec==0)
        startRec=0;
      tbv.insertRow(trow);
      trow.setAttribute("PageNumber",PageNumber+"");
      trow.setAttribute("TimeTaken",(String)map.get("TimeSpent")+" "+message);
      trow.setAttribute("EstimatedHits",formatEstimatedHits((String)map.get("TotalHits")));
      trow.setAttribute("Record",startRec+""+"-"+endRec+"");
      trow.setAttribute("LastCrawlTime", (oracle.jbo.domain.Date)map.get("LAST_CRAWL_TIME"));
      tbv.setCurrentRow(trow);
  	}
  	else
  	{
      // Moving past the last row makes the insert go to the end of the view object, keeping rows
      // in page order.
      tbv.last();
      tbv.next();
      tbv.insertRow(trow);
      trow.setAttribute("PageNumber",PageNumber+"");
      trow.setAttribute("TimeTaken",(String)map.get("TimeSpent")+" "+message);
      trow.setAttribute("EstimatedHits",formatEstimatedHits((String)map.get("TotalHits")));
      trow.setAttribute("Record",startRec+""+"-"+endRec+"");
      trow.setAttribute("LastCrawlTime", (oracle.jbo.domain.Date)map.get("LAST_CRAWL_TIME"));
      // Stepping back leaves the current row on the earlier page's row, so the page being viewed
      // stays selected after a prefetch.
      tbv.previous();
  	}
	printToLogfile("Exiting setHeaderInfo");
  }

  /**
   * Formats the estimated hit count with grouping for the user's locale; input that is null, empty
   * or not an int is returned as given.
   */
  private String formatEstimatedHits(String str)
  {
    char separator = getOADBTransaction().getOANLSServices().getUserLocaleContext()
                       .getDecimalFormatContext().getGroupingSeparator();
    String hPat="###,###,##0";

    String hfStr =str;

    if(str!=null && !"".equals(str)){
      try{
        int val1 = Integer.parseInt(str);
        Integer iNoHits = new Integer(val1);
        // The pattern groups with commas, which are then replaced by the user's grouping
        // separator: "12345" becomes "12,345", and "12.345" when the separator is a dot.
        hfStr = getOADBTransaction().getOANLSServices().NumberToString(iNoHits,hPat);

        if(hfStr.indexOf(",") != -1){
          hfStr = hfStr.replaceAll(",",separator+"");
        }
      }catch(Exception e){
        printToLogfile("formatEstimatedHits(): Exception occured during number formatting of estimated hits:"+str,OAFwkConstants.EXCEPTION);
        printToLogfile(e,OAFwkConstants.EXCEPTION);
        printToLogfile("formatEstimatedHits(): Continuing with the original estimated hits",OAFwkConstants.EXCEPTION);
        hfStr = str;
      }
    }

    return hfStr;
  }
  /**
   * Reverses formatEstimatedHits by removing the user's grouping separator before parsing:
   * "12.345" gives 12345 with a dot separator. It returns -1 for null, empty or unparseable input.
   */
  private int getEstimatedHitsInt(String str){
    char separator = getOADBTransaction().getOANLSServices().getUserLocaleContext()
                       .getDecimalFormatContext().getGroupingSeparator();
    int val1 = -1;

    if(str!=null && !"".equals(str)){
      try{
        val1 = Integer.parseInt(str.replace(String.valueOf(separator),""));
      }catch(Exception e){
        printToLogfile("getEstimatedHitsInt(): Exception occured during number formatting of estimated hits:"+str,OAFwkConstants.EXCEPTION);
        printToLogfile(e,OAFwkConstants.EXCEPTION);
        printToLogfile("getEstimatedHitsInt(): Continuing with the original estimated hits",OAFwkConstants.EXCEPTION);
      }
    }

    return val1;
  }

  /**
   * Inserts a fresh navigation row for a new search and makes it current: page size nav_len,
   * offset 0, pages 1 to 1 visible, current page 1, and LastPage "2". More is on only when
   * fetchedCount is positive, and Previous is off.
   */
  public void initAppsSearchNavVO(int nav_len,int fetchedCount,String nls)
  {
	printToLogfile("Entering initAppsSearchNavVO");
    AppsSearchNavVOImpl navvo = (AppsSearchNavVOImpl)findViewObject("AppsSearchNavVO"+nls);
    if(navvo.getFetchedRowCount() == 0){
      navvo.setMaxFetchSize(0);
    }
    Row row = navvo.createRow();
    row.setNewRowState(Row.STATUS_INITIALIZED);
    navvo.insertRow(row);
    // ROWKEY is set to the number 1, which gives the new row a key.
    row.setAttribute("ROWKEY",new oracle.jbo.domain.Number(1));
    row.setAttribute("NavSize",nav_len+"");
    row.setAttribute("NavValue","0");
    // LastPage starts at 2 because getAppsSearchResult has already tried to load two pages;
    // handleNextEvent compares the current page with LastPage - 1 to decide when to fetch the next
    // one.
    row.setAttribute("LastPage",""+2);
    row.setAttribute("FirstPage",1+"");
    row.setAttribute("FirstVisiblePage","1");
    row.setAttribute("LastVisiblePage","1");
    row.setAttribute("CurrentPage","1");
    if(fetchedCount > 0)
      row.setAttribute("MoreRender",true);
    else
      row.setAttribute("MoreRender",false);

    row.setAttribute("PrevRender",false);
    navvo.setCurrentRow(row);
	printToLogfile("Exiting initAppsSearchNavVO");
  }


	/**
	 * Switches the result tables of all three suffixes, "1" to "3", between the classic and the
	 * tabular layout; any style other than "CLASSIC" selects tabular.
	 */
	public void renderAppsSearchResultRegion(String style)
	  {
		printToLogfile("Entering renderAppsSearchResultRegion");
		if("CLASSIC".equals(style)){
			for(int z=1;z<4;z++)
				setToClassicResultStyle(z+"");
		}
		else{
			for(int z=1;z<4;z++)
				setToTabularResultStyle(z+"");
		}
		printToLogfile("Entering renderAppsSearchResultRegion");
	  }
  /**
   * Hides all ten tabular columns and turns on the classic region for the suffix, creating an
   * empty header row when none exists; SortOrder is reset to "Asc".
   */
  private void setToClassicResultStyle(String nls)
  {
	printToLogfile("Entering setToClassicResultStyle");
    AppsSearchHeaderVOImpl headerVO = (AppsSearchHeaderVOImpl)findViewObject("AppsSearchHeaderVO"+nls);

    Row headerRow = null;
    if(headerVO.first() != null)
     headerRow = headerVO.first();
    else
    {
      if(headerVO.getFetchedRowCount() == 0){
        headerVO.setMaxFetchSize(0);
      }
      headerRow = headerVO.createRow();
      headerRow.setNewRowState(Row.STATUS_INITIALIZED);
      headerVO.insertRow(headerRow);
    }

    // Only AppsSearchR0 to R9 are cleared; the AppsSearchR10 to R19 flags set by
    // populateAppsSearchHeaderVO stay, so a later switch back to tabular can restore the columns.
    for(int t=0; t<10;t++){
      headerRow.setAttribute("AppsSearchR"+t,false);
    }

    headerRow.setAttribute("ClassicRender",true);
    headerRow.setAttribute("ButtonRender",false);
    headerRow.setAttribute("SortOrder","Asc");
	printToLogfile("Exiting setToClassicResultStyle");
	}
  /**
   * Restores the tabular columns by copying the stored flags AppsSearchR10 to R19 into
   * AppsSearchR0 to R9, and switches the classic region off. Without a header row nothing is
   * changed.
   */
  private void setToTabularResultStyle(String nls)
  {
	printToLogfile("Entering setToTabularResultStyle");
    AppsSearchHeaderVOImpl headerVO = (AppsSearchHeaderVOImpl)findViewObject("AppsSearchHeaderVO"+nls);
    Row headerRow = null;

    if(headerVO.first() != null)
    {
      headerRow = headerVO.first();
      for(int t=0; t<10;t++){
        headerRow.setAttribute("AppsSearchR"+t,headerRow.getAttribute("AppsSearchR1"+t));
      }

      headerRow.setAttribute("ClassicRender",false);
      headerRow.setAttribute("ButtonRender",true);
      headerRow.setAttribute("SortOrder","Asc");

    }
	printToLogfile("Exiting setToTabularResultStyle");
  }
  /**
   * Makes current the table-header row whose PageNumber string equals pn, so the header shows that
   * page's record range and timing.
   */
  public void setAppsSearchTableHeaderData(int pn,String nls)
  {
	printToLogfile("Entering setAppsSearchTableHeaderData");
    TableHeaderDataVOImpl vo = (TableHeaderDataVOImpl)findViewObject("TableHeaderDataVO"+nls);
    Row theRow = vo.getFirstFilteredRow("PageNumber",Integer.toString(pn));
    vo.setCurrentRow(theRow);
	printToLogfile("Exiting setAppsSearchTableHeaderData");
  }
  /**
   * Wraps every case-insensitive occurrence of each space-separated word of the stored search text
   * in <B> and </B>: with search text "order", "Order 42" becomes "<B>Order</B> 42". A null value
   * or a missing search text returns the value unchanged.
   */
  private String getHighlightedText(String val)
  {
	printToLogfile("Entering getHighlightedText");
    String strInsert1 = "<B>";
    String strInsert2 = "</B>";
    int intLenFirst = strInsert1.length();
    int intLenSecond = strInsert2.length();
    String tval = (String)getValue("SEARCH_TEXT");
    if(tval !=null && val !=null){
      StringTokenizer st = new StringTokenizer(tval, " ");
      String tempVal;
      while(st.hasMoreTokens()){
        tempVal = st.nextToken();
        // Matching compares upper-cased copies, so the original case of the text is kept inside
        // the tags.
        int yy = val.toUpperCase().indexOf(tempVal.toUpperCase());
        int len = 0;
        int xx =0;
        while(yy != -1){
          len = yy+tempVal.length();
          // After each insertion the search resumes past the inserted tags, so the tags around one
          // match are not matched again by the same word.
          val = val.substring(0,yy)+strInsert1+val.substring(yy,len)+strInsert2+val.substring(len);
          xx = yy+intLenFirst+intLenSecond+1;
          yy = val.toUpperCase().indexOf(tempVal.toUpperCase(),xx);
        }
      }
    }
	printToLogfile("Entering getHighlightedText");
    return val;
  }

  // result per searchable object is cached in the given map when one is passed
  private boolean doesTitleExist(String searchableObj, HashMap visibleRenderPerObject)
  {
	// Reports whether a displayed title field occurs before the eleventh displayed non-title
	// field, the same cutoff the header and result builders use. Example: displayed fields Number,
	// Status, Name (title) give true; ten displayed non-title fields followed by a title give
	// false.
	printToLogfile("Entering doesTitleExist");
    if(visibleRenderPerObject != null && visibleRenderPerObject.get(searchableObj) != null)
    {
      printToLogfile("Exiting doesTitleExist");
      return ((Boolean)visibleRenderPerObject.get(searchableObj)).booleanValue();
    }
    // Hidden fields are skipped and do not count toward the limit of ten.
    Iterator iter = SearchServerUtil.getFieldsMetaData(searchableObj).iterator();
    boolean titlePresent = false;
    int displayedCount = 0;
    while(iter.hasNext() && displayedCount < 10)
    {
      FieldDefinition fd = (FieldDefinition)iter.next();
      if(!fd.isDisplayed())
        continue;
      if(fd.isTitle())
      {
        titlePresent = true;
        break;
      }
      displayedCount++;
    }
    if(visibleRenderPerObject != null)
      visibleRenderPerObject.put(searchableObj, Boolean.valueOf(titlePresent));
	printToLogfile("Exiting doesTitleExist");
    return titlePresent;
  }

   /**
    * Returns the searchable object stored by the last search for the given suffix, or null if none
    * was stored.
    */
   public String getSearchableObjNameForTable(String language)
   {
    String name = (String)getValue("SEARCHABLE_OBJECT"+language);
    return name;
   }

   /**
    * Returns "N" only when the searchable object stored for suffix 1 and the stored search text
    * both equal the arguments, meaning the same search has already been run; otherwise "Y".
    */
   public String isSearchRequired(String surval,String searchtext){
	printToLogfile("Entering isSearchRequired");
    String returnVal = "Y";
    String str = (String)getValue("SEARCHABLE_OBJECT"+1);
    String str1 = (String)getValue("SEARCH_TEXT");
    if((str != null && str.equals(surval)) && (str1 != null && str1.equals(searchtext)))
    returnVal = "N";
    printToLogfile("Exiting isSearchRequired");
    return returnVal;
   }
  /**
   * Keeps a Vector as a transient value of the module under the given key; getObjectByKey and
   * removeObjectByKey work on the same store.
   */
  public void setObjectByKey(String key,Vector value)
  {
   putTransientValue(key,value);
  }

  public Vector getObjectByKey(String key)
  {
   return (Vector)getTransientValue(key);
  }
  public void removeObjectByKey(String key)
  {
   removeTransientValue(key);
  }

  /**
   * Accessors for the suffixed instances; the search and paging methods look up the same instances
   * by name, such as "NavDisplayVO" + nls, so these names must stay in step with them.
   */
  public NavDisplayVOImpl getNavDisplayVO1() {
    return (NavDisplayVOImpl)findViewObject("NavDisplayVO1");
  }

  public TableHeaderDataVOImpl getTableHeaderDataVO1() {
    return (TableHeaderDataVOImpl)findViewObject("TableHeaderDataVO1");
  }

  public AppsSearchHeaderVOImpl getAppsSearchHeaderVO2() {
    return (AppsSearchHeaderVOImpl)findViewObject("AppsSearchHeaderVO2");
  }


  public AppsSearchNavVOImpl getAppsSearchNavVO2() {
    return (AppsSearchNavVOImpl)findViewObject("AppsSearchNavVO2");
  }

  public AppsSearchResultVOImpl getAppsSearchResultVO2() {
    return (AppsSearchResultVOImpl)findViewObject("AppsSearchResultVO2");
  }

  public TableHeaderDataVOImpl getTableHeaderDataVO2() {
    return (TableHeaderDataVOImpl)findViewObject("TableHeaderDataVO2");
  }

  public NavDisplayVOImpl getNavDisplayVO2() {
    return (NavDisplayVOImpl)findViewObject("NavDisplayVO2");
  }

  public AppsSearchHeaderVOImpl getAppsSearchHeaderVO3() {
    return (AppsSearchHeaderVOImpl)findViewObject("AppsSearchHeaderVO3");
  }


  public AppsSearchNavVOImpl getAppsSearchNavVO3() {
    return (AppsSearchNavVOImpl)findViewObject("AppsSearchNavVO3");
  }

  public AppsSearchResultVOImpl getAppsSearchResultVO3() {
    return (AppsSearchResultVOImpl)findViewObject("AppsSearchResultVO3");
  }

  public TableHeaderDataVOImpl getTableHeaderDataVO3() {
    return (TableHeaderDataVOImpl)findViewObject("TableHeaderDataVO3");
  }

  public NavDisplayVOImpl getNavDisplayVO3() {
    return (NavDisplayVOImpl)findViewObject("NavDisplayVO3");
  }

  public AppsSearchHeaderVOImpl getAppsSearchHeaderVO1() {
    return (AppsSearchHeaderVOImpl)findViewObject("AppsSearchHeaderVO1");
  }


  public AppsSearchNavVOImpl getAppsSearchNavVO1() {
    return (AppsSearchNavVOImpl)findViewObject("AppsSearchNavVO1");
  }

  public AppsSearchResultVOImpl getAppsSearchResultVO1() {
    return (AppsSearchResultVOImpl)findViewObject("AppsSearchResultVO1");
  }

  public ResultFormatVOImpl getResultFormatVO() {
    return (ResultFormatVOImpl)findViewObject("ResultFormatVO");
  }

   public OAViewObjectImpl getAppsSearchAdvItemsVO() {
    return (OAViewObjectImpl)findViewObject("AppsSearchAdvItemsVO");
  }

  public AppsSearchPermissionSetVOImpl getAppsSearchPermissionSetVO1() {
    return (AppsSearchPermissionSetVOImpl)findViewObject("AppsSearchPermissionSetVO1");
  }

  public OAViewObjectImpl getAppsSearchPermissionVO1() {
    return (OAViewObjectImpl)findViewObject("AppsSearchPermissionVO1");
  }

  public AppsSearchSearchableObjectVOImpl getAppsSearchSearchableObjectVO1() {
    return (AppsSearchSearchableObjectVOImpl)findViewObject("AppsSearchSearchableObjectVO1");
  }

  public OAViewObjectImpl getAppsSearchSearchableObjectItemsVO1() {
    return (OAViewObjectImpl)findViewObject("AppsSearchSearchableObjectItemsVO1");
  }

  public ViewLinkImpl getViewLinkAppsSearchPermissionVL1() {
    return (ViewLinkImpl)findViewLink("ViewLinkAppsSearchPermissionVL1");
  }

  public ViewLinkImpl getAppsSearchSearchableObjectVL1() {
    return (ViewLinkImpl)findViewLink("AppsSearchSearchableObjectVL1");
  }

  public OAViewObjectImpl getAppsSearchGroupsVO1() {
    return (OAViewObjectImpl)findViewObject("AppsSearchGroupsVO1");
  }
  public AppsSearchPermissionSetVOImpl getAppsSearchPermissionSetVO2() {
    return (AppsSearchPermissionSetVOImpl)findViewObject("AppsSearchPermissionSetVO2");
  }

  /**
   * Starts the framework's module tester for this package with the AppsSearchAMLocal
   * configuration.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.search.server", "AppsSearchAMLocal");
  }

  public DisplayAttrsVOImpl getDisplayAttrsVO1() {
    return (DisplayAttrsVOImpl)findViewObject("DisplayAttrsVO1");
  }

public Collection getFieldsMetaData(String type)
{
	return SearchServerUtil.getFieldsMetaData(type);
}
public FieldDefinitionImpl getFieldByName(String type,String name)
{
	return SearchServerUtil.getFieldByName(type,name);
}

	/**
	 * Stores the given id as the session attribute AppsTransactionID in the applications context.
	 */
	public void storeTransactionId(String transId){
    printToLogfile("Entering storeTransactionId");
    
		WebAppsContext  ctx = 
			(WebAppsContext )((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
		ctx.setSessionAttribute("AppsTransactionID",transId); 
    
    printToLogfile("Exiting storeTransactionId");
	}
  
  /**
   * Clears the cache of every view object in the module except SortVO1, AppsSearchResultRenderVO1
   * and SESResultUIParamsVO1, so sort icons, render flags and search UI parameters survive while
   * all results, headers and navigation rows are dropped.
   */
  public void clearSearchResults(){
    printToLogfile("Entering clearSearchResults");
    String[] names = getViewObjectNames();
    for (int i = 0; i < names.length; i++) {
      if (!names[i].equals("SortVO1") && !names[i].equals("AppsSearchResultRenderVO1") && !names[i].equals("SESResultUIParamsVO1")){
        findViewObject(names[i]).clearCache();
      }
    }
    printToLogfile("Exiting clearSearchResults");
  }

    /**
     * Writes at STATEMENT level, and only when that level is enabled for the transaction.
     */
    private void printToLogfile(String message)
    {
      if (getOADBTransaction().isLoggingEnabled(OAFwkConstants.STATEMENT))
        getOADBTransaction().writeDiagnostics(this, message, OAFwkConstants.STATEMENT);
    }

  /**
   * Writes the text at the given level when that level is enabled.
   */
  public void printToLogfile (String prompt, int errType) {
    if (getOADBTransaction().isLoggingEnabled(errType)) {        
      getOADBTransaction().writeDiagnostics(this, prompt, errType);
    }
  }

  /**
   * Writes the exception's full stack trace, captured through a StringWriter, as one diagnostic
   * message.
   */
  public void printToLogfile (Exception e, int errType) {
    if (getOADBTransaction().isLoggingEnabled(errType)) {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw, true);
      e.printStackTrace(pw);
      String stack_trace = sw.toString();
      getOADBTransaction().writeDiagnostics(this, stack_trace, errType);
    }
  }

  public String getSearchableObjDisplayName(String searchableObj){
    return (SearchServerUtil.getSearchableObjDisplayName(searchableObj));
  }
  /**
   * Returns true when any of the header flags AppsSearchR11 to R19 is true. Slot 0 (AppsSearchR10)
   * is not checked, so a header whose only visible column is slot 0 counts as having none.
   */
  public boolean checkColoumnVisible(String nls)
  {
	boolean renderAtLeastOneColumn = false;
	printToLogfile("Entering checkColoumnVisible");
    AppsSearchHeaderVOImpl headerVO = (AppsSearchHeaderVOImpl)findViewObject("AppsSearchHeaderVO"+nls);
	Row headerRow = headerVO.first();

	for(int c=1;c<10;c++){
		if(Boolean.TRUE.equals(headerRow.getAttribute("AppsSearchR1"+c)) ){
			renderAtLeastOneColumn = true;
			break;
		}
	}
	printToLogfile("Exiting checkColoumnVisible");
	return renderAtLeastOneColumn;
   }


/**
 * Positions the result render view object on its first row, first creating a row with the EBS
 * results shown and the SES results hidden when it has none.
 */
public void initAppsSearchResultRenderVO(){

	printToLogfile("Entering initAppsSearchResultRenderVO");
	OAViewObjectImpl appsSearchResultRenderVO= (OAViewObjectImpl)getAppsSearchResultRenderVO1();
	appsSearchResultRenderVO.reset();
	Row appsSearchResultRenderRow = null;
	boolean SESUIRendered = false;
	// After reset, hasNext is false only when the view object holds no row, which is when the
	// default row is created.
	if(!appsSearchResultRenderVO.hasNext()){
		if(appsSearchResultRenderVO.getFetchedRowCount() == 0){
			appsSearchResultRenderVO.setMaxFetchSize(0);
		}
		appsSearchResultRenderRow = appsSearchResultRenderVO.createRow();
                ((AppsSearchResultRenderVORowImpl)appsSearchResultRenderRow).setEBSUIRendered(true);
                ((AppsSearchResultRenderVORowImpl)appsSearchResultRenderRow).setSESUIRendered(SESUIRendered);
                appsSearchResultRenderVO.insertRow(appsSearchResultRenderRow);
	} else
		appsSearchResultRenderVO.first();

	printToLogfile("Exiting initAppsSearchResultRenderVO");
}
  
/**
 * Ensures the search UI parameters view object has a row, creating one with group "All" and an
 * empty search text when it has none.
 */
public void  initSESResultUIParamsVO(){
		printToLogfile("Entering initSESResultUIParamsVO");
		OAViewObjectImpl sesResultUIParamsVO= (OAViewObjectImpl)getSESResultUIParamsVO1();
		sesResultUIParamsVO.reset();
		Row sesResultUIParamsRow = null;
		if(!sesResultUIParamsVO.hasNext()){
			if(sesResultUIParamsVO.getFetchedRowCount() == 0){
				sesResultUIParamsVO.setMaxFetchSize(0);
			}
			sesResultUIParamsRow = sesResultUIParamsVO.createRow();
			((SESResultUIParamsVORowImpl)sesResultUIParamsRow).setSearchGroupName("All");
			((SESResultUIParamsVORowImpl)sesResultUIParamsRow).setSearchText("");
			sesResultUIParamsVO.insertRow(sesResultUIParamsRow);
		} else
			sesResultUIParamsVO.first();

		printToLogfile("Exiting initSESResultUIParamsVO");
}
 /**
  * Ensures the sort view object has a row, creating one with both sort images hidden when it has
  * none; setAscRendered and setDescRendered need such a current row.
  */
 public void initSortVO(){

    OAViewObjectImpl sortVO= (OAViewObjectImpl)getSortVO1();
    sortVO.reset();
    Row sortRow = null;
    if(!sortVO.hasNext()){
        if(sortVO.getFetchedRowCount() == 0){
          sortVO.setMaxFetchSize(0);
        }
        sortRow = sortVO.createRow();
        ((SortVORowImpl)sortRow).setAscImageRendered(false);
        ((SortVORowImpl)sortRow).setDescImageRendered(false);
        sortVO.insertRow(sortRow);
    } else
      sortVO.first();

  }

  /**
   * Shows the ascending image and hides the descending one on the current sort row; without a
   * current row nothing happens.
   */
  public void setAscRendered(){

  OAViewObjectImpl  viewObject = (OAViewObjectImpl)getSortVO1();
  Row row = viewObject.getCurrentRow();
  if(row!=null){
        SortVORowImpl sortRow = (SortVORowImpl)row;
         sortRow.setAscImageRendered(true);
        sortRow.setDescImageRendered(false);
        }
  }
  /**
   * Shows the descending image and hides the ascending one; without a current row nothing happens.
   */
  public void setDescRendered(){

  OAViewObjectImpl  viewObject = (OAViewObjectImpl)getSortVO1();
  Row row = viewObject.getCurrentRow();
  if(row!=null){
        SortVORowImpl sortRow = (SortVORowImpl)row;
         sortRow.setAscImageRendered(false);
        sortRow.setDescImageRendered(true);
        }
  }
 /**
  * Makes exactly one of the two result regions visible: EBSUIRendered is set to the opposite of
  * SESUIRendered. A row is created first when none has been fetched; SESUIRendered must not be
  * null.
  */
 public void setResultRenderVOAttribtues(Boolean SESUIRendered){

    OAViewObjectImpl appsSearchResultRendervo=(OAViewObjectImpl)getAppsSearchResultRenderVO1();
    if(appsSearchResultRendervo  != null){
      // Here the max fetch size is set to -1, the framework value for no limit, not 0 as in the
      // other initializers.
      if(appsSearchResultRendervo.getFetchedRowCount() == 0){
        appsSearchResultRendervo.setMaxFetchSize(-1);
        Row Row_NavInfo1 = appsSearchResultRendervo.createRow();
        Row_NavInfo1.setNewRowState(Row.STATUS_INITIALIZED);
        appsSearchResultRendervo.insertRow(Row_NavInfo1);
      }
      appsSearchResultRendervo.first();
      Row row = appsSearchResultRendervo.getCurrentRow();
      row.setAttribute("EBSUIRendered",Boolean.valueOf(!SESUIRendered.booleanValue()));
      row.setAttribute("SESUIRendered",SESUIRendered);
    }

  }
/**
 * Returns the Boolean attribute of the named view object's first row; it returns false when there
 * is no row and null when the attribute itself is null. The attribute must hold a Boolean or the
 * cast fails.
 */
public Boolean getVOAttributeValue(String viewObjectName,String attribute){
     OAViewObjectImpl viewObject = (OAViewObjectImpl) findViewObject(viewObjectName);
     viewObject.first();
     Row row = viewObject.getCurrentRow();
     Boolean value = new Boolean(false);
      if(row!=null){
      value = (Boolean)row.getAttribute(attribute);
      }
     return value;
    }

/**
 * Same as getVOAttributeValue, fixed to the sort view object.
 */
public Boolean getSortVOAttributeValue(String attribute){
    OAViewObjectImpl viewObject = (OAViewObjectImpl) getSortVO1();
    viewObject.first();
    Row row = viewObject.getCurrentRow();
    Boolean value = new Boolean(false);
     if(row !=null)
     value = (Boolean)row.getAttribute(attribute);
    return value;
  }
/**
 * Sets both sort image flags on the sort row, creating that row when none has been fetched.
 */
public void setSortVOAttributes(Boolean ascRendered,Boolean descRendered){
       OAViewObjectImpl sortvo=(OAViewObjectImpl)getSortVO1();
       if(sortvo != null){
         if(sortvo.getFetchedRowCount() == 0){
           sortvo.setMaxFetchSize(-1);
           Row Row_NavInfo1 = sortvo.createRow();
           Row_NavInfo1.setNewRowState(Row.STATUS_INITIALIZED);
           sortvo.insertRow(Row_NavInfo1);
         }
         sortvo.first();
         Row row = sortvo.getCurrentRow();
         row.setAttribute("AscImageRendered",ascRendered);
         row.setAttribute("DescImageRendered",descRendered);
        }
  }

  /**
   * Stores the group name and search text on the search UI parameters row, creating that row when
   * none has been fetched.
   */
  public void setSESReultUIParamsVOAttributes(String searchGroupName,String searchText){
         OAViewObjectImpl sesResultUIParamsVO=(OAViewObjectImpl)getSESResultUIParamsVO1();
         if(sesResultUIParamsVO != null){
           if(sesResultUIParamsVO.getFetchedRowCount() == 0){
           sesResultUIParamsVO.setMaxFetchSize(-1);
           Row sesResultUIParamsVORow = sesResultUIParamsVO.createRow();
           sesResultUIParamsVORow.setNewRowState(Row.STATUS_INITIALIZED);
           sesResultUIParamsVO.insertRow(sesResultUIParamsVORow);
         }
         sesResultUIParamsVO.first();
         Row row = sesResultUIParamsVO.getCurrentRow();
         row.setAttribute("SearchGroupName",searchGroupName);
         row.setAttribute("SearchText",searchText);
        }
    }

   /**
    * These accessors read and write the module's session value store under any key, the same store
    * that holds SEARCH_TEXT, SEARCHABLE_OBJECT and the SortOrder value read by the search methods,
    * so writing those keys changes later searches and paging.
    */
   public String getStringById(String Id)
   {
       String value = (String)getValue(Id);
       return value;
   }

   public void setStringById(String Id, String Name)
   {
       putValue(Id, Name);
   }

   public void removeStringById(String Id)
   {
       removeValue(Id);
   }


    /**
     * Same session value store as getStringById and setStringById, under another set of method
     * names.
     */
    public void setAppsSearchValue(String sKey, String sValue) {
      putValue(sKey, sValue);
    }

    public String getAppsSearchValue(String sKey) {
      String retVal = null;
      retVal = (String)getValue(sKey);
      return retVal;
    }

    public void removeAppsSearchValue(String sKey) {
      removeValue(sKey);
    }

 public void sampleAppsSearchAMImplExportable()
 {
 }

 public void sampleAppsSearchAMImplExportable2(String value)
 {
 }

  public AppsSearchAllMasterVOImpl getAppsSearchAllMasterVO1() {
    return (AppsSearchAllMasterVOImpl)findViewObject("AppsSearchAllMasterVO1");
  }

  public AppsSearchAllDetailVOImpl getAppsSearchAllDetailVO1() {
    return (AppsSearchAllDetailVOImpl)findViewObject("AppsSearchAllDetailVO1");
  }

  public ViewLinkImpl getAppsSearchAllVL1() {
    return (ViewLinkImpl)findViewLink("AppsSearchAllVL1");
  }

}
