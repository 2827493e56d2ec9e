/*
 * Serves a UIX page that lists the service components of one target: its data providers feed the
 * table, filter and header bindings, and its event handlers act on table rows. Rendering goes
 * through getDataTable, which gets the component list from getBObj, asks it for one block of
 * BLOCK_SIZE rows from the stored start index, and turns each component into a row dictionary in
 * getMappedList. doFilter stores a filter choice and text under FILTER_KEY plus the target.
 * getBObj and getFilterCondition read those values back, so a filter takes effect on the next
 * render. Each event handler first calls doDisableEvent with its custom function and returns that
 * result when it is not null. It then navigates using the key of the selected TBL row, which
 * getMappedList builds from getLinkPageProp.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.gsc;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.cp.gsc.server.SvcComponentEO;
import oracle.apps.fnd.oam.bobj.gsc.SvcCompList;
import oracle.apps.fnd.oam.bobj.gsc.SvcCompStatus;
import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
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

/**
 *
 * <p>Description: Search Page Handler</p>
 */
public class SvcCompHandler extends SvcCompBaseHandler {
    public static final String RCS_ID = "$Header: SvcCompHandler.java 120.2 2005/10/13 08:50:47 devuser noship $";

    /**
     * When false, the In/Out trace lines in doFilter, getPageHeader, getLinkPageProp and
     * getMappedList are skipped.
     */
    private static boolean DEBUG = false;

    public static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompHandler";

    private static String START_INDEX = clNm + ".START_INDEX";

    public static final String CURRENT_BOBJ_KEY = clNm +".CURRENT_BOBJ_KEY";

    private static final String P_BOBJ = clNm + ".BOBJ";

    /**
     * Id of the UIX table; the same id keys row selection, start index and sort state in both the
     * handlers and the data providers.
     */
    private static final String UIX_TABLE = "TBL";

    private static final String KEY_SVC_INFO = clNm + "KEY_SVC_INFO";

    private static final String KEY_MGR_TYPE_LU = clNm + "KEY_MGR_TYPE_LU";

    /**
     * Appended to the per-session key taken from the container to form the cache key under which
     * getBObj keeps the component list.
     */
    private static final String BOBJ_KEY = clNm + "BOBJ_KEY";

    //  Default parameters
    private static int BLOCK_SIZE = 25;
    /**
     * Equals the six D_ column indexes; used as the sort-state count in getDataTable and as the
     * initial capacity of each row map.
     */
    private static int MAP_COUNT = 6;

    /**
     * Display column indexes; getSortColumn and getSortAttrib translate between these and the
     * list's sort attribute, and both schemes use the same values 0 to 5.
     */
    public static final int D_COMP_NAME             = 0 ;
    public static final int D_COMP_STATUS           = 1 ;
    public static final int D_COMP_TYPE             = 2 ;
    public static final int D_COMP_STARTUP_MODE     = 3 ;
    public static final int D_COMP_CONTAINER_TYPE   = 4 ;
    public static final int D_COMP_CONTAINER        = 5 ;

    /**
     * Used by getBObj when no sort column has been stored for the table; it is passed to
     * getSORT_COLUMN as a string.
     */
    private static final int DEFAULT_SORT_COLUMN = D_COMP_NAME;

    private static final boolean DEFAULT_SORT_ORDER = true;

    /** TABLE COLUMN MAPPINGS **/
    public static final String C_COMP_NAME         = "compname";
    /**
     * Together with C_COMP_NAME, these are the keys of the row dictionaries built in
     * getMappedList; the _DEST keys hold drill-down URLs and are set only when the matching
     * function flag allows it.
     */
    public static final String C_COMP_NAME_DEST    = "compnamedest";
    public static final String C_COMP_STATUS_IMG   = "compstatusimg";
    public static final String C_COMP_STATUS_SHORTDESC    = "compstatussd";
    public static final String C_COMP_TYPE         = "comptype";
    public static final String C_STARTUP_MODE      = "sumode";
    public static final String C_CONTAINER_TYPE    = "contype";
    public static final String C_CONTAINER         = "cont";
    public static final String C_CONTAINER_DEST    = "contdest";


    /** FILTER **/
    private static final String FILTER_KEY = clNm+"FILTER_KEY";
    /**
     * Values of the choice request parameter; mapFilterChoice turns them into the list's filter
     * codes, e.g. "2" (by type) becomes 103.
     */
    public static final String FILTER_BY_NAME = "0";
    public static final String FILTER_BY_STATUS = "1";
    public static final String FILTER_BY_TYPE = "2";
    public static final String FILTER_BY_TYPE_INTERNAL = "3";

    /** CUSTOM FUNCTIONS **/
    protected static final String CF_CREATE = "GSC_COMPONENTS.CREATE";
    /**
     * Custom function names that each handler checks through doDisableEvent; they are also listed
     * in sCustomFunction, and getMappedList looks up their flags with an "_R" suffix.
     */
    protected static final String CF_EDIT = "GSC_COMPONENTS.EDIT";
    protected static final String CF_ACTION = "GSC_COMPONENTS.ACT";
    protected static final String CF_VERIFY_ALL = "GSC_COMPONENTS.VERIFYALL";
    protected static final String CF_DELETE = "GSC_COMPONENTS.DEL";
    protected static final String CF_VIEWLOG = "GSC_COMPONENTS.VIEWLOG";
    protected static final String CF_VIEWDET = "GSC_COMPONENTS.VIEWDET";
    protected static final String CF_EVTHIST = "GSC_COMPONENTS.EVTHIST";
    protected static final String CF_CONTDET = "GSC_COMPONENTS.CONTDET";

    /**
     * Request parameter carrying the row index of the action chosen in the table; a non-empty
     * value makes doNullEvent dispatch to doAction.
     */
    private static final String EP_DO_ACTION = "doAction";

    
    /**
     * Handed to getFunctionsCustomization, so the customization object covers the nine functions
     * of this page.
     */
    private static final String[] sCustomFunction = {
                                                                CF_CREATE,
                                                                CF_EDIT,
                                                                CF_ACTION,
                                                                CF_VERIFY_ALL,
                                                                CF_DELETE,
                                                                CF_VIEWLOG,
                                                                CF_VIEWDET,
                                                                CF_EVTHIST,
                                                                CF_CONTDET
                                                                };

    /**
     * One flag per entry of sCustomFunction, in the same order.
     */
    private static final boolean[] sCustomFunctionT = {
                                                                true,
                                                                true,
                                                                true,
                                                                true,
                                                                true,
                                                                true,
                                                                true,
                                                                true,
                                                                true
                                                                    };
/**
 * Navigates to the log page of the selected standalone container.
 *
 * @param bc
 * @param p
 * @param pe
 * @return
 * @throws Throwable
 */
public static EventResult doViewStdAloneContainerLog( BajaContext bc, Page p,
                                                            PageEvent pe ) throws Throwable{
    // The security check runs before the In trace, so a disabled event returns without logging. An
    // exception while building the route becomes an error page carrying its message instead of
    // propagating.
    final String mN = "doViewStdAloneContainerLog";

    EventResult o_result = doDisableEvent(bc,p,pe, SvcCompHandler.CF_VIEWLOG );
    if( o_result != null ) return o_result;

    Logger.println("In:"+clNm+ "." + mN, 0 );
    try{
        Page nextPg = setNavRoute( bc , p, "GSC_SERV_CONTAINER_LOG",
            SvcCompHandler.CF_VIEWLOG, getSelectedRowKey( bc, pe, SvcCompHandler.UIX_TABLE ) );

        o_result = new EventResult( nextPg );
    }catch( Exception e ){
        Logger.println( e, 3 );
        o_result = createErrorPage( bc, e.getMessage() );
    }
    Logger.println("Out:"+clNm+ "." + mN, 0 );
    return o_result;
}
/**
 * Copies the current page properties and adds the request's id parameter. It then builds a
 * redirect page for the current page name from them and "viewGSMContainerLog".
 */
public static EventResult doRedirectToGSMContainerLog( BajaContext bc, Page curPage,
                                                PageEvent event ) throws Throwable {

     ArrayMap prop = new ArrayMap(curPage.getProperties());
     String id = event.getParameter("id");
     prop.put( "id",id );
     Page page = PageUtil.generateRedirectPage( bc, curPage.getName(), prop, "viewGSMContainerLog", null );
     return new EventResult( page );

}


/**
 * Opens the request history page for the selected row under the event-history function; unlike the
 * log handler, exceptions from setNavRoute propagate to the caller.
 */
public static EventResult doViewEventHistory(BajaContext bc, Page curPage,
                                                PageEvent event ) throws Throwable{

    //CHECK AUTHENTICATION AGAINST FUNCTION SECURITY
    EventResult result = doDisableEvent(bc,curPage,event, SvcCompHandler.CF_EVTHIST );
    if( result != null ) return result;

    Page nextPg = setNavRoute( bc , curPage, "GSC_REQUEST_HISTORY",
        SvcCompHandler.CF_EVTHIST, getSelectedRowKey( bc, event, SvcCompHandler.UIX_TABLE ) );

    return new EventResult( nextPg );
}

/**
 * doDeleteComponent
 *
 * @param bc BajaContext
 * @param curPage Page
 * @param event PageEvent
 * @return EventResult
 */
public static EventResult doDeleteComponent( BajaContext bc, Page curPage,
                                                PageEvent event ) throws Throwable{

    // Delegates to the inherited overload that takes an int id. A missing or non-numeric id makes
    // Integer.parseInt throw, and the catch turns that into an error page.
    final String mN = "doDeleteComponent";
    Logger.println("In:"+clNm+ "." + mN, 0 );

    EventResult result = doDisableEvent(bc,curPage,event,SvcCompHandler.CF_DELETE );
    if( result != null ) return result;

    try{
        /** If request parameters do not contain "id" then take the component id
         * from the UIX table
         **/

        String componentID = event.getParameter( "id" );
        // An id in the request takes precedence over the table selection, so the selected row is
        // consulted only when no id was sent.
        if( JavaUtil.isNullOrEmpty( componentID ) ){
            ArrayMap componentDetails = getSelectedRowKey( bc, event, SvcCompHandler.UIX_TABLE );
            componentID = ( String ) componentDetails.get( "id" );
        }
        result = doDeleteComponent(bc, curPage,event, Integer.parseInt( componentID ) );
    }catch( Exception e ){
        Logger.println( e, 1 );
        Logger.print_stack_trace( e );
        result = createErrorPage( bc, e.getMessage() );
    }
    Logger.println("Out:"+clNm+ "." + mN, 0 );
    return result;
}

/**
 * doVerifyAll
 *
 * @param bc BajaContext
 * @param curPage Page
 * @param event PageEvent
 * @return EventResult
 */
public static EventResult doVerifyAll( BajaContext bc, Page curPage, PageEvent event )
                                                                throws Throwable{

    // Verifies all containers through the target's Apps database, then shows a done message whose
    // link leads back to this page with its current properties.
    final String mN = "doVerifyAll";
    EventResult verifyAllResult = null;

    EventResult result = doDisableEvent(bc,curPage,event, SvcCompHandler.CF_VERIFY_ALL );
    if( result != null ) return result;


    Logger.println("In:"+clNm+ "." + mN, 0 );
    Connection db = null;
    try{
        String target = curPage.getProperty("target");

        //Get Database connection to Apps DB
        db = getAppsDatabaseConnection( bc, target );
        SvcCompStatus
        .verfiyAllContainers( db );


        String doneMessage = BajaUtil.getResourceBundleString(
                                                    "SC_VERIFY_ALL_DONE",
                                                    "oracle.apps.fnd.oam.resources.SvcCompResourceBundle",
                                                    bc );
        ArrayMap pageProps = new ArrayMap( curPage.getProperties() );
        String url = PageUtil.generatePageURL( true, bc, curPage.getName(), pageProps, null, null );
        verifyAllResult = createMessagePage( bc, doneMessage , url);

    }catch( Exception  e ){
        Logger.println( e, 3 );
        Logger.print_stack_trace( e );
        verifyAllResult = createErrorPage( bc, e.getMessage() );
    }finally{
        // The connection is returned only when one was obtained, on both success and failure.
        if( db != null ) returnAppsDatabaseConnection( bc, db );
    }
    Logger.println("Out:"+clNm+ "." + mN, 0 );
    return verifyAllResult;
}

/**
* Handle Table Events
*/

public static EventResult doNullEvent( BajaContext bc, Page page, PageEvent event)
                                                            throws Throwable{
        //HANDLE UIX EVENTS AND DE-REFERENCE THEM TO METHOD CALLS
        if (  event != null ){

        //Check if Action is true
            String action = event.getParameter( EP_DO_ACTION );
            // Any non-empty doAction value routes to doAction. Otherwise null is returned; a null
            // event is only logged.
            if( !JavaUtil.isNullOrEmpty( action  ) ){
                return doAction( bc, page , event );
            }

        }else{
            Logger.println( "EVENT OBJECT WAS NULL!", 0 );
        }
        return null;
}

/**
 * doAction
 *
 * @param bc BajaContext
 * @param page Page
 * @param event PageEvent
 * @return EventResult
 */
public static EventResult doAction( BajaContext bc, Page page, PageEvent event)
                                                             throws Throwable{
    // The doAction parameter holds the row index, and the chosen action suffix is read from that
    // row's choice parameter, e.g. key "3" reads "TBL:sc_action:3". The row at that index supplies
    // the component id and type for doActionInternal.
    final String mN = "doAction";
    EventResult actionResult = null;

    // Every action is checked against the single ACT function, whatever suffix was chosen.
    String action = CF_ACTION;

    //CHECK AUTHENTICATION AGAINST FUNCTION SECURITY
    EventResult result = doDisableEvent(bc,page,event, action );
    if( result != null ) return result;

    Logger.println("In:"+clNm+ "." + mN, 0 );
    try{
        final String key = event.getParameter( EP_DO_ACTION );
        final String suffix = event.getParameter( UIX_TABLE + ":sc_action:" + key );

        // Integer.parseInt throws on a non-numeric index; the catch below turns this into an error
        // page.
        ArrayMap actionDetails = SvcCompHandler
                                        .getSelectedRowKey( bc, event, UIX_TABLE, Integer.parseInt( key ) );

        String compType = ( String ) actionDetails.get( "type" );

        actionResult = doActionInternal( bc,page, event, suffix,
                                                   ( String )actionDetails.get( "id" ), compType );
    }catch( Exception e ){
        Logger.println( e, 3 );
        actionResult = createErrorPage( bc, e.getMessage() );
    }

    Logger.println("Out:"+clNm+ "." + mN, 0 );
    return actionResult;
}

/**
 * doCreate
 *
 * @param bc BajaContext
 * @param page Page
 * @param event PageEvent
 * @return EventResult
 */
public static EventResult doCreate(BajaContext bc, Page page, PageEvent event)
                                                           throws Throwable{

    //CHECK AUTHENTICATION AGAINST FUNCTION SECURITY
    EventResult result = doDisableEvent(bc,page,event, SvcCompHandler.CF_CREATE );
    if( result != null ) return result;

    // Carries all current page properties to the component-type picker; creating needs no selected
    // row.
    Page nextPg = setNavRoute( bc, page, "GSC_PICK_CTYPE",
            SvcCompHandler.CF_CREATE , new ArrayMap( page.getProperties() ) );
  return new EventResult( nextPg );
}

/**
 * Adds ACTION=EDIT to the selected row's key map and passes the map, with the component type, to
 * redirectToEdit, which builds the result. Exceptions are not caught here.
 */
public static EventResult doEdit( BajaContext bc, Page page, PageEvent event)
                                                           throws Throwable{

    String componentType = "";
    EventResult result = doDisableEvent(bc,page,event, SvcCompHandler.CF_EDIT );
    if( result != null ) return result;

    ArrayMap actionDetails = getSelectedRowKey( bc, event, UIX_TABLE );
    componentType = ( String ) actionDetails.get( "type" );
    /**
     * Widen the action parameters with EDIT as the action being performed
     */
    actionDetails.put( "ACTION", "EDIT" );
    result =  redirectToEdit( bc, page, event, componentType, actionDetails,
                             SvcCompHandler.CF_EDIT );
return result;
  }

/**
 * Workflow mailer components go to their own details page and every other type goes to
 * GSC_DETAILS. When the selected row has no type, result is still the null from the security
 * check, so no EventResult is returned.
 */
public static EventResult doViewDetails(BajaContext bc, Page p, PageEvent pe)
                                                          throws Throwable{


    EventResult result = doDisableEvent(bc,p,pe, SvcCompHandler.CF_VIEWDET );
    if( result != null ) return result;

    String componentType = null;

    ArrayMap actionDetails = getSelectedRowKey( bc, pe, UIX_TABLE );
    componentType = ( String ) actionDetails.get( "type" );

    String pageName;
    if ( !JavaUtil.isNullOrEmpty( componentType ) ){
        if ( "WF_MAILER".equals( componentType )){
            pageName = "WF_GSC_MLR_DETAILS";
        } else {
            pageName = "GSC_DETAILS";
        }
        result = loadRedirectPage( pageName, bc, p, pe, SvcCompHandler.CF_VIEWDET );
    }
    return result;
}

/**
 * Stores the filter choice and filter text for the current target.
 *
 * @param bc
 * @param p
 * @param pe
 * @return
 * @throws Throwable
 */

public static EventResult doFilter( BajaContext bc, Page p, PageEvent pe )
                                            throws Throwable {

    // Stores the choice and the trimmed text for this target, with null replaced by empty strings,
    // and sets the page property event=doFilter. It returns null, and getBObj and
    // getFilterCondition read the stored values on the next render.
    final String mN = "doFilter";
    if( DEBUG )Logger.println("In:"+clNm+ "." + mN, 0 );

    final String target = p.getProperty( "target" );

    final String source = pe.getParameter( "source" );

    String filterBy = pe.getParameter( "choice" );

    p.setProperty( "event", "doFilter" );


    if( filterBy == null ){
        filterBy = "";
    }

    String filterText = pe.getParameter( "filterInput" );

    if( filterText == null )
        filterText = "";
    else
        filterText = filterText.trim();


    // Keying by target keeps the filters of different targets apart in one session, e.g. target T1
    // gives FILTER_KEY followed by "T1".
    String filter_key = FILTER_KEY + target ;

    //Set Filter Condition
    setFILTER_CONDITION(  bc ,filter_key , filterBy , filterText );

    if( DEBUG )Logger.println("Out:"+clNm+ "." + mN, 0 );

    return null;
}

/**
 * Gives the page a VIEW_CONTAINER_LOG value: a javascript: URL that calls
 * launch_new_window_for_log with the destination of DUMMY_PAGE, built from the current page
 * properties.
 */
public static DataObject getJSFunctions(
RenderingContext rCtx, String bindingExpr, String data){

    //Get BajaContext
    BajaContext bc = BajaRenderingContext.getBajaContext( rCtx );

    //Get Page Object
    Page p = BajaRenderingContext.getPage( rCtx );

    DictionaryData v_result = new DictionaryData();

    ArrayMap prop = new ArrayMap( p.getProperties() );
    final String jsLogFunction = PageUtil.getDestination( bc, DUMMY_PAGE , prop,
            null  ) ;
    v_result.put(
    "VIEW_CONTAINER_LOG",
    "javascript:launch_new_window_for_log(\'" +
    jsLogFunction + "\')" );

    OAMSupportUtil.savePage(rCtx,clNm + ".getJSFunctions",v_result);

    return v_result;
}



/**
 * Fills the filter controls with the stored choice and text. It falls back to by-name and empty
 * text when nothing is stored or either entry is null, whereas getBObj treats a missing choice as
 * no filter at all.
 */
public static DataObject getFilterCondition(RenderingContext rCtx,String bindingExpr, String data ){

    //Get BajaContext
    BajaContext bc = BajaRenderingContext.getBajaContext( rCtx );
    //Get Page Object
    final Page p = PageUtil.getDecodedPage(bc,BajaRenderingContext.getPage( rCtx ));

    final String target = p.getProperty( "target" );

    String filter_key = FILTER_KEY + target ;

    ArrayMap rMap = new ArrayMap( 5 , 5 );
    String[] filterCond = getFILTER_CONDITION( rCtx, filter_key );
    String cond = FILTER_BY_NAME;
    String text = "";

    if( filterCond != null ) {
        if( filterCond[0] != null ) cond = filterCond[0];
        if( filterCond[1] != null ) text = filterCond[1];
    }

    rMap.put( "choice", cond );
    rMap.put( "filterInput", text );

    DictionaryData dData = new DictionaryData( rMap );

    OAMSupportUtil.savePage(rCtx,clNm + ".getFilterCondition",dData);

    return dData;
}

/**
 * Builds the table model for one block. An exception leaves the later values null and is handed to
 * getTableDataMap. The actionMap entry is still added, holding the page-level action list only if
 * it was built before the failure.
 */
public static DataObject getDataTable(RenderingContext rCtx, String key, String data ){

    final String mN = "getDataTable";
    final String oamLogCntx = oamLogCntx( clNm, mN, rCtx );

    Logger.println( oamLogCntx, "In", 1 );

    Exception exception = null;
    SvcCompList bObj = null;
    String mKey = null;
    DataObject sortStates = null;
    TableData tData = null;
    Hashtable container = null;

    DictionaryData rTbl= null;
    ArrayMap aMap = new ArrayMap( 1 );
    //Get BajaContext
    final BajaContext bc = BajaRenderingContext.getBajaContext( rCtx );
    //Get Page Object
    Page page = PageUtil.getDecodedPage( bc, BajaRenderingContext.getPage( rCtx ));
	
    try{

        container = getContainer( bc );
        bObj = getBObj( bc,page );
        final int index = getSTART_INDEX( container, UIX_TABLE );
        // With BLOCK_SIZE 25 and a stored start index of 50, the list is asked for 25 entries from
        // index 50. TableData also records that start and the full list size for paging.
        final List pList = bObj.getList( index, BLOCK_SIZE );

        final DataObject[] dataArray = getMappedList( bObj, pList , bc,page,rCtx,key, data );

        //Now initialize the table data object
        tData = new TableData( dataArray , index, bObj.size() );
        tData.setBlockSize( BLOCK_SIZE );

        sortStates = getSortStates( getSortColumn( bObj.getSortAttrib() ),
                                    JavaUtil.sortOrder( bObj.getSortOrder() ),
                                        MAP_COUNT );

        // Passing null as the component type builds the page-level action list; getMappedList
        // builds a separate list for each row from its own type.
        final oracle.cabo.ui.data.DataObjectList actionEvents = SvcCompUtilHandler.prepareSvcCompEventList( bc, page, null );
        aMap.put( "ACTION", actionEvents );

    }catch( Exception e ){
            Logger.println( e, 3 );
            exception = e;
    }

    rTbl = getTableDataMap( exception, mKey, tData, sortStates );
    rTbl.put( "actionMap", new DictionaryData( aMap ) );

    Logger.println( oamLogCntx, "Out", 1 );
    OAMSupportUtil.savePage(rCtx,clNm + ".getDataTable",rTbl);
    
    return rTbl;
}

/**
 * Formats the SC_HEADER pattern with the target as its only argument, so a {0} in the pattern is
 * replaced by, e.g., T1.
 */
public static DataObject getPageHeader( RenderingContext rCtx, String bindingExpr, String data ){

    final String mN = "getTableHeader";
    if( DEBUG )Logger.systemOutPrintln( "In:"+clNm+"."+mN );

    String header = null;

    //Get BajaContext
    final BajaContext bc = BajaRenderingContext.getBajaContext( rCtx );

    //Get Page Object
    Page page = BajaRenderingContext.getPage( rCtx );
    String target = page.getProperty( "target" );

    final String messagePattern = BajaUtil.getResourceBundleString(
                                                       "SC_HEADER",
                                                       "oracle.apps.fnd.oam.resources.SvcCompResourceBundle",
                                                        bc );

    MessageFormat header_message_format = new MessageFormat( messagePattern );

    Object [] msgArgs = { target };

    header = header_message_format.format( msgArgs );

    ArrayMap map = new ArrayMap( 1 );
    map.put("header", header);

    DictionaryData rTbl = new DictionaryData( map );

    OAMSupportUtil.savePage(rCtx,clNm + ".getPageHeader",rTbl);
    
    return rTbl;
}

/**
 * Starts from the page's properties and adds the component id as a string and its type, plus
 * servcontname for SERV containers. getMappedList uses the map both as the encoded row key and as
 * the properties of drill-down links.
 */
private static ArrayMap getLinkPageProp(
        Page page,
        BajaContext bc,
        SvcComponentEO component ){

    final String mN = "getLinkPageProp";

    if( DEBUG )Logger.systemOutPrintln( "In:"+clNm+"."+mN );
    ArrayMap linkPageProp = PageUtil.toArrayMap( bc, page );
    linkPageProp.put( "id",
                    String.valueOf( component.getComponentId() )
    );
    linkPageProp.put( "type", component.getComponentType() );

    final String ct = component.getContainerType();
    if( !JavaUtil.isNullOrEmpty( ct ) ){
        if ( ct.equals( "SERV" ) ){
            linkPageProp.put( "servcontname",
                            component.getStandaloneContainerName()
            );
        }
    }

    if( DEBUG )Logger.systemOutPrintln( "Out:"+clNm+"."+mN );
return linkPageProp;
}


/**
 * Maps the list's sort attribute to a display column index. Each value 0 to 5 maps to itself, and
 * anything else yields -1.
 */
private static int getSortColumn( int column ){
    int sortColumn = -1;

    switch( column ){
    case 0:
        sortColumn = D_COMP_NAME;
        break;

    case 1:
        sortColumn = D_COMP_STATUS;
        break;

    case 2:
        sortColumn = D_COMP_TYPE;
        break;

    case 3:
        sortColumn = D_COMP_STARTUP_MODE;
        break;

    case 4:
        sortColumn = D_COMP_CONTAINER_TYPE;
        break;

    case 5:
        sortColumn = D_COMP_CONTAINER;
        break;
    }
    return sortColumn;
}

/**
 * Inverse of getSortColumn, turning the stored display column into the list's sort attribute; an
 * unknown column, e.g. 7, becomes -1 and is passed to setSort as such.
 */
private static int getSortAttrib( int column ){
    int attrib = -1;

    switch( column ){
    case D_COMP_NAME:
        attrib = 0;
        break;

    case D_COMP_STATUS:
        attrib = 1;
        break;

    case D_COMP_TYPE:
        attrib = 2;
        break;

    case D_COMP_STARTUP_MODE:
        attrib = 3;
        break;

    case D_COMP_CONTAINER_TYPE:
        attrib = 4;
        break;

    case D_COMP_CONTAINER:
       attrib = 5;
       break;
   }
    return attrib;
}

/**
 * Turns each component of the block into a row dictionary. Each row holds display values, a status
 * image, the container name, drill-down URLs gated by function flags, the row's action list, the
 * encoded row key, and the raw id, container type and type that the handlers read back.
 */
private static DataObject[] getMappedList(
            SvcCompList bObj, final List pList ,
                                        final BajaContext bc , final Page page,
                                        final RenderingContext rCtx, final String nounKey,
                                        final String nounProp )throws Exception{

    final String mN = "getMappedList";

    Boolean viewAllowed;
    bc.getLocaleContext().getLocale();
    if( DEBUG )Logger.systemOutPrintln( "In:"+clNm+"."+mN );

    /**
     * Fetch the Functions Customization Object
     */
    DataObject functionsCustomization = getFunctionsCustomization(
        rCtx, nounKey, nounProp );


    final int pListCount = pList.size();
    if( DEBUG )Logger.systemOutPrintln( "Input List Size:" + pListCount );

    final DataObject[] dataArray = new DataObject[ pListCount ];

    SvcComponentEO component = null;
    final Hashtable  container = getContainer( bc );

    for( int i = 0; i < pListCount; i++ ){
        component = ( SvcComponentEO ) pList.get( i );
        final ArrayMap columnMap = new ArrayMap( MAP_COUNT );

        final ArrayMap linkPageProp = SvcCompHandler.getLinkPageProp(page, bc, component);

        columnMap.put(  C_COMP_NAME,           component.getComponentName() );

        columnMap.put(  C_COMP_STATUS_IMG ,    getStatusImage( bc,
            SvcCompUtilHandler.mapCompStatus( component.getComponentStatus()  ) , false )
        );

        columnMap.put(  C_COMP_STATUS_SHORTDESC, component.getComponentStatusDisplayName() );

        columnMap.put(  C_COMP_TYPE,           component.getComponentTypeDisplayName() );
        columnMap.put(  C_STARTUP_MODE,        component.getStartupModeDisplayName() );
        columnMap.put(  C_CONTAINER_TYPE,      component.getContainerTypeDisplayName() );

        final String ct = component.getContainerType();

        String containerName = null;
        String containerDest = null;
      // The CONTDET_R flag decides whether container names become links; a null or false value
      // leaves C_CONTAINER_DEST unset for this row.
      Boolean gsmAllowed =
        (Boolean) functionsCustomization.selectValue( rCtx,
                                         SvcCompHandler.CF_CONTDET+ "_" +"R" );

        // A GSM container is named only when the workflow is embedded. A failure while building
        // its drill-down is logged, and the row keeps the name without a link.
        if ( "GSM".equals( ct )  && isWFEmbedded( bc ) ){
            containerName = component.getConcurrentQueueDisplayName();

            //Determine Destination
            try{
              if ( gsmAllowed !=null && gsmAllowed != false ){
              final String svcInstDrillDown =
                    prepareSvcInstDrillDown( bc, page,
                                                component.getApplicationId(),
                                                component.getConcurrentQueueId(),
                                                SvcCompHandler.CF_CONTDET);

                columnMap.put(  C_CONTAINER_DEST,   svcInstDrillDown );
              }
            }catch( Exception e ){
                Logger.println( "Error While Creating Svc Inst Drill Down", 3 );
                Logger.println( "COMPONENT: " + component.getComponentName(), 3 );
                Logger.println( "APP ID: " + String.valueOf( component.getApplicationId() ), 3 );
                Logger.println( "CONC QUEUE ID: " + String.valueOf( component.getConcurrentQueueId() ), 3 );
                Logger.println( e, 3 );
            }
        } else if ( "SERV".equals( ct ) ){
            containerName = component.getStandaloneContainerName();

            if ( gsmAllowed !=null && gsmAllowed != false ){
              containerDest = getNavLinkURL( bc, page, "GSC_CONTAINER_DETAILS",
                  SvcCompHandler.CF_CONTDET, linkPageProp );
              columnMap.put(  C_CONTAINER_DEST, containerDest );
            }
        }

        // For other container types, or GSM without embedding, containerName is still null here.
        columnMap.put( C_CONTAINER, containerName );

        final oracle.cabo.ui.data.DataObjectList actionEvents = SvcCompUtilHandler.prepareSvcCompEventList(
            bc, page, component.getComponentType() );

        columnMap.put( "ACTION"  , actionEvents );

        // The encoded link properties form the row key from which the handlers read the selected
        // row's id and type.
        columnMap.put( "key", toStringForRowKey( bc, linkPageProp ) );

        /**
         *
         * Set the Component ID, container type and component type into the row
         */

        columnMap.put( "id",
                       String.valueOf( component.getComponentId() )
        );

        columnMap.put( "contType",component.getContainerType() );

        columnMap.put( "type",component.getComponentType() );

        // index is the position within the current block, not within the whole list.
        columnMap.put( "index",  String.valueOf(i) );

        /**
         * View Details
         */
        final String type = component.getComponentType();



        /**
         * Set the if View Details drill down destination depending on the type
         */

        //Get view details flag from functionsCustomization
         viewAllowed =
                  (Boolean) functionsCustomization.selectValue( rCtx,
                                                 SvcCompHandler.CF_VIEWDET+ "_" +"R" );

        // As in doViewDetails, mailers link to their own details page and every other type links
        // to GSC_DETAILS. Without the VIEWDET_R flag the name gets no link, and an empty type gets
        // none either.
        if ( !JavaUtil.isNullOrEmpty( type ) ){
            if ( type.equals( "WF_MAILER" )){
             if ( viewAllowed !=null && viewAllowed != false ){
                containerDest =  getNavLinkURL( bc, page, "WF_GSC_MLR_DETAILS",
                                                    SvcCompHandler.CF_VIEWDET, linkPageProp );
                columnMap.put(  C_COMP_NAME_DEST, containerDest );
              }
            } else {
                if ( viewAllowed !=null && viewAllowed != false ){
                columnMap.put(  C_COMP_NAME_DEST, getNavLinkURL( bc, page, "GSC_DETAILS",
                                                                SvcCompHandler.CF_VIEWDET, linkPageProp ) );
                  }}
        }
        // With a start index of 25, the first row of the block passes 26, giving a one-based
        // position in the whole list.
        columnMap.put( "select",
                       getShortDescRowSelection( bc, getSTART_INDEX( container, UIX_TABLE) + i +  1 ) );

        dataArray[i] = new DictionaryData( columnMap );

    }
    if( DEBUG )Logger.systemOutPrintln( "Out:"+clNm+"."+mN );
    return dataArray;
}


/**
 * Keeps one SvcCompList per session cache key, creating and caching it on first use. It still
 * re-queries the list with the stored filter on every call, then applies the stored sort.
 */
private static SvcCompList getBObj( BajaContext bc, Page p )throws Exception{

    final String mN = "getBObj";
    final String oamLogCntx = oamLogCntx( clNm, mN, bc );

    Logger.println( oamLogCntx, "In", 1 );

    final Hashtable container = getContainer( bc );

    final String target = p.getProperty( "target" );

    final String filter_key  = FILTER_KEY + target;

    String _filterCond = null;
    String _filterText = null;

    final String[] filterCond = getFILTER_CONDITION( bc, filter_key );

    if( filterCond != null ){
        _filterCond = filterCond[0];
        _filterText = filterCond[1];
        Logger.println("FILTER CHOICE: " + _filterCond, 0 );
        Logger.println("FILTER INPUT: " + _filterText, 0 );
        // A stored choice with null text is searched with empty text; with no stored filter, both
        // values stay null and the choice maps to 100.
        if ( _filterText == null ) {
            _filterText = "";
        }
    }

    // Appending the uniqueCacheKey to the session cache key
    String tempCacheKey = ( String ) container.get( "key" );

    final String cacheKey = append( tempCacheKey , BOBJ_KEY );

    SvcCompList pObj =
                   ( SvcCompList ) getCachedObject( bc, cacheKey );


    if( pObj == null ){
        pObj = new SvcCompList();
        // The new instance is cached before it is filled, so a failed retrieval still leaves it
        // under the cache key.
        setCachedObject( bc, cacheKey , pObj, 600000L );
    }

    // The connection is obtained outside the try; once obtained, it is returned in the finally
    // block even when retrieveList throws.
    final Connection db = getAppsDatabaseConnection( bc, target );

    /* Map the user interface filter condition */
    final int filterCond_ = mapFilterChoice( _filterCond );
    try{
        pObj.retrieveList( db,filterCond_, _filterText );
    }finally{
        returnAppsDatabaseConnection( bc, db );
    }

    // The sort column is stored as a string per table and parsed back, falling back to the name
    // column.
    final String sortAttribStr = getSORT_COLUMN( container, UIX_TABLE, String.valueOf( DEFAULT_SORT_COLUMN ) );

    final int sortColumn = Integer.parseInt( sortAttribStr );

    boolean sortOrder = getSORT_ORDER( container, UIX_TABLE, DEFAULT_SORT_ORDER );

    pObj.setSort( getSortAttrib( sortColumn ), sortOrder );

    int startIndex = getSTART_INDEX( container, UIX_TABLE );

    Logger.println( oamLogCntx, "Out", 1 );

    return pObj;
}

private static int mapFilterChoice( final String filterCond_ ){

    // 100 = no filter, 101 = by name, 102 = by status, 103 = by type, 104 = by internal type
    int filterCond = 100;

    // Null, empty or unrecognized choices keep 100; e.g. "1" (by status) becomes 102.
    if( !JavaUtil.isNullOrEmpty( filterCond_ ) ){
        if( FILTER_BY_NAME.equals( filterCond_ ) ){
            filterCond = 101;
        } else if( FILTER_BY_TYPE.equals( filterCond_ ) ){
            filterCond = 103;
        } else if( FILTER_BY_STATUS.equals( filterCond_ ) ){
            filterCond = 102;
        } else if ( FILTER_BY_TYPE_INTERNAL.equals( filterCond_ ) ){
            filterCond = 104;
        }
    }

    return filterCond;
}


/**
 * @param pName
 * @param bc
 * @param page
 * @param event
 * @param nounKey
 * @return
 */
private static EventResult loadRedirectPage( final String pName , BajaContext bc, Page page,
                                            PageEvent event, final String nounKey )
                                                           throws Throwable{

    // Navigates to pName with the selected row's key under the given function. An exception
    // becomes an error page, and the Out trace runs either way.
    final String mN = "loadRedirectPage";
    EventResult result = null;
    final String oamLogCntx = oamLogCntx( clNm, mN + ":" + pName, bc );
    Logger.println( oamLogCntx, "In", 1 );
    try{
        Page nextPg;
        nextPg = setNavRoute( bc , page, pName, nounKey,
            getSelectedRowKey( bc, event, SvcCompHandler.UIX_TABLE ) );

        result = new EventResult( nextPg );

    }catch( Exception e ){
            Logger.println( e, 1 );
            result = createErrorPage( bc, e.getMessage() );
    }finally{
        Logger.println( oamLogCntx, "Out", 1 );
    }
    return result;
}


/**
 * Builds the SERVICE_INSTANCE drill-down from a fresh map holding only the target and the FNDCPGSC
 * service handle, not from the current page properties.
 */
private static String prepareSvcInstDrillDown( BajaContext bc, Page page,
                                                    int appId, int queueId, String nounKey ){
    String destination = null;
    String target = page.getProperty( "target" );
    ArrayMap destinationProps = new ArrayMap(4);
    destinationProps.put( "target", target );

    destinationProps.put( "service_handle"  , "FNDCPGSC" ) ;

    destination =
        getNavLinkURL( bc, page, "SERVICE_INSTANCE", nounKey, destinationProps );

    return destination;
}



    /*************************************************************
     *   specific functionality section
     *************************************************************/

    public static DataObject getFunctionsCustomization(
    RenderingContext rCtx, String bindingExpr, String data){
    // Supplies this page's nine custom functions; getMappedList calls this overload, so its flags,
    // such as VIEWDET with the "_R" suffix, are selected from the object it returns.
    return getFunctionsCustomization(rCtx,bindingExpr,data, sCustomFunction);
    }




}
