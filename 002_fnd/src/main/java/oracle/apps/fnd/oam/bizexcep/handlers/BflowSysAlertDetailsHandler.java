/*
 * Serves the system alert details page: event handlers for refresh, notes, occurrence details and
 * state change, plus data providers that renderers call for the table and page header.
 * getDataTable drives the read path. getOccBObj loads the alert's occurrence list and getAlertBObj
 * loads the single alert record; both reuse objects cached for ten minutes under keys built from
 * the container's "key" value, and reload on a page reload. getDataTable sorts the list, fills the
 * alert summary through prepareAlertData and maps one block of rows through getMappedList.
 * doRefresh and a successful doChangeState drop both cache entries, so the next render reads fresh
 * data from the target's apps database.
 */
package oracle.apps.fnd.oam.bizexcep.handlers;

import java.sql.Connection;
import java.sql.Types;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bizexcep.bobj.excep.BflowException;
import oracle.apps.fnd.oam.bizexcep.bobj.excep.BflowExceptionList;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.connection.CpConnectInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.ConcProgURLProvider;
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
 * The Page Handler Class for the System Alert Details Page of the
 * Business Flow Product.
 *
 */
public class BflowSysAlertDetailsHandler extends OAMHandler 
       implements BflowUIConstants {
  
  public static final String RCS_ID =
    "$Header: BflowSysAlertDetailsHandler.java 120.0.12020000.2 2015/01/28 10:48:21 jdoe ship $";

  //////////////////////////////// D O   R E F R E S H ////////////////////
  /**
   * DOREFRESH
   *
   * Refresh the page
   * 
   * @param  bjcs              The bajaContext object
   * @param  page              The Page Object
   * @param  pe                The PageEvent
   *
   * @return          The EventResult
   */
  public static EventResult doRefresh(final BajaContext bjcs, 
                                       final Page page, 
                                       final PageEvent pe) throws Throwable {

    // Dropping both cached objects (the occurrence list and the single alert) forces getOccBObj
    // and getAlertBObj to query the database on the next render instead of reusing entries that
    // can live for ten minutes.
    removeCachedObjects (bjcs, page);
    return new EventResult(page);
  }

  /**
   * LoadNotesPage
   *
   * Method to load the notes page.
   * 
   * @param  bjcs              The bajaContext object
   * @param  page              The Page Object
   * @param  pe                The PageEvent
   *
   * @return          The EventResult
   */
  public static EventResult doLoadNotesPage(BajaContext bjcs, 
                                             Page page, 
                                             final PageEvent pe) throws Throwable {
     // A non-null result from doDisableEvent is returned as is and stops the navigation; only a
     // null result lets the handler route to the notes page.
     EventResult l_er = doDisableEvent(bjcs, page, pe, CF_NOTES);
     if ((l_er == null)) 
     { 
       // The current page's properties are copied into a new ArrayMap and handed to the routed
       // page, so values read elsewhere from them, such as target and ueid, carry over.
       page = 
           setNavRoute(bjcs, page, "BF_EXCEP_NOTES", CF_NOTES, new ArrayMap(page.getProperties()));
       l_er = new EventResult(page);
     }
    return l_er;
  }

  /**
   * LoadDetailsPage
   *
   * Method to load the details page of the selected occurrence.
   * 
   * @param  bjcs              The bajaContext object
   * @param  page              The Page Object
   * @param  pe                The PageEvent
   *
   * @return          The EventResult
   */
  public static EventResult doLoadDetailsPage(final BajaContext bjcs, 
                                               final Page page, 
                                               final PageEvent pe) throws Throwable {
    // Same guard as the notes event, keyed on CF_OC_DET; any non-null result is returned at once
    // and no redirect happens.
    EventResult l_er = 
          doDisableEvent(bjcs, page, pe, CF_OC_DET);
    if (l_er != null) return l_er;

    // loadRedirectPage builds the navigation properties from the key of the row selected in table
    // "TBL", which getMappedList set from getLinkPageProp.
    return loadRedirectPage("BF_EXCEP_DETAILS", CF_OC_DET, bjcs, page, pe);
  }

  ////////////////////////////////////////
  /**
   * LoadChangeStateDialog
   *
   * Method to load the CHANGE STATE dialog
   *
   * @param  bjcs              The bajaContext object
   * @param  page              The Page Object
   * @param  pe                The PageEvent
   *
   * @return          The EventResult
   */
  public static EventResult doChangeState(final BajaContext bjcs, 
                                             final Page page, 
                                             final PageEvent pe) throws Throwable {
    EventResult l_er = 
          doDisableEvent(bjcs, page, pe, CF_CHANGE_STATE);
    if (l_er != null) return l_er;
    
    // Target and exception id are read from the decoded page, because the raw page properties may
    // be encoded.
    final Page l_decPage = PageUtil.getDecodedPage(bjcs, page);
    final String l_apps_name = l_decPage.getProperty("target");
    final String l_ueid = l_decPage.getProperty("ueid");
    pe.getParameterNames();
    Logger.println("SELECTED FOR ACK: " + l_ueid, 0);
    try
    {
        // The connection info supplies the application user name that changeState records with the
        // new state.
        final CpConnectInfo l_connInfo = getCpConnectInfo (bjcs, l_apps_name );
        Logger.println("APPL USER ID: " + l_connInfo.applUid, 1);
        Logger.println("APPL USER NAME: " + l_connInfo.applUsrName, 1);
        
        Connection conn = null;
        Locale loc =
          bjcs.getLocaleContext().getLocale();
        final ResourceBundle l_resBundle = ResourceBundle.getBundle(
            "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", loc);
        boolean result = false;
        String l_message = null;

        // Parameter "p" carries the requested state; it is upper-cased below, so "o" and "c" are
        // treated like "O" and "C".
        final String newState =
            pe.getParameter ("p");
        // Both the exception id and the new state must be non-empty; otherwise no database call is
        // made and the user sees the BF_NO_EXCEP_SELECTED message.
        if( !JavaUtil.isNullOrEmpty(l_ueid) && !JavaUtil.isNullOrEmpty(newState)) {
          final String l_newState = newState.toUpperCase();
          conn = getAppsDatabaseConnection( bjcs, l_apps_name );

          // The connection is handed back right after the update; the message is built only after
          // changeState returns without throwing.
          BflowException.changeState( conn, l_ueid, l_newState, l_connInfo.applUsrName);
          returnAppsDatabaseConnection (bjcs, conn);

          l_message = l_resBundle.getString("BF_STATE_CHANGE_MSG");
          String s = null;

          // Only "O" and "C" pick a state label from the bundle; any other state leaves the label
          // null for the message argument.
          if( l_newState.equals("O") ) {
            s = l_resBundle.getString("BF_OPEN");
          }
          else if( l_newState.equals("C") ) {
            s = l_resBundle.getString("BF_CLOSED");
          }

          Object l_args[] = new Object[] {s};
          // The label is substituted as argument 0 of the BF_STATE_CHANGE_MSG pattern, for example
          // the BF_CLOSED text when the state is "C".
          l_message = (new MessageFormat(l_message)).format(l_args);

          result = true;
          // After a successful change the cached list and alert are dropped so this page reloads,
          // and a session object is stored under the rollup handler's class name plus
          // "FORCE_RELOAD_KEY".
          removeCachedObjects (bjcs, l_decPage);
          setSessionObject(
              bjcs,
              "oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertRollupHandler" + "FORCE_RELOAD_KEY",
              "FORCE_RELOAD_KEY");
        }
        else // new state is null / ueid error
          l_message = l_resBundle.getString("BF_NO_EXCEP_SELECTED");

        final ArrayMap args
          = new ArrayMap (l_decPage.getProperties());
        // The back URL regenerates the current page with its own properties, so the confirmation
        // page returns the user to the same alert.
        String confirmBackURL =
          PageUtil.generatePageURL(true, bjcs, l_decPage.getName(), args, null, null);

        // pass the l_message and confirmBackURL String
        return createMessagePage(bjcs,
                                 l_message,
                                 confirmBackURL);

    }
    catch( Exception e ) {
      // Any exception, including a failed bundle lookup or database error, is logged and turned
      // into an error page showing the exception message.
      Logger.println(e, 3);
      return createErrorPage(bjcs, e.getMessage());
    }
 }

  /**
   * GetDataTable
   *
   * Method to return the Data Table
   *
   * @param context RenderingContext
   * @param  funcName The function name
   * @param  funcType The function type
   *
   * @return          A HashTable
   */
  public static DataObject getDataTable(RenderingContext context
                                         , String funcName
                                         , String funcType) {

    // Renderer callback. It returns a DictionaryData with the table block, sort states, alert
    // summary and load times; on failure it still returns the map, carrying the exception.
    final String logContext =  
          oamLogCntx(clNm, "getDataTable", context);
    Logger.println(logContext, "In", 1);
    
    Exception exception = null;
    String exceptionKey = null;
    TableData l_tData = null;
    DataObject l_cols = null;
    DictionaryData l_dData = null;
    ArrayMap l_dataMap = null;

    final BajaContext bjcs = 
         BajaRenderingContext.getBajaContext(context);
    final Page basePage = 
                          PageUtil.getDecodedPage( bjcs, BajaRenderingContext.getPage(context));
    // The target is read from the decoded base page and picks the apps database used for the alert
    // lookup.
    final String l_target = PageUtil.getDecodedPageProperty(bjcs, basePage, "target");
    Connection conn = null;
    
    try {
      
      // The container holds per-table UI state (sort column, sort order, start index), looked up
      // under table name UIX_TABLE.
      final Hashtable container = getContainer (bjcs);
      final BflowExceptionList l_occBObj = 
                           getOccBObj (bjcs, basePage);

      // The default column is D_TIME (3), passed as a string because the stored sort column is
      // kept as text; it applies when the container has no entry.
      final String l_sort_column = 
              Integer.toString(
                DEFAULT_SORT_COLUMN);


     // The stored column is mapped to a sort attribute by getSortAttrib, e.g. column 3 becomes
     // attribute 7; an unknown column yields -1.
     final int col = 
                Integer.parseInt( getSORT_COLUMN( 
                                    container, 
                                    UIX_TABLE, 
                                    l_sort_column  
                                  )
                                );
       
        final boolean sortOrder =  getSORT_ORDER(
                 container, 
                 UIX_TABLE, 
                 DEFAULT_SORT_ORDER );

        // Sorting is set before any getList call, so both the first-row lookup below and the
        // displayed block follow the chosen order.
        l_occBObj.setSort( 
          getSortAttrib( col ), 
          sortOrder );   
       
        // Loads the alert record by ueid, or reuses the cached one.
        final BflowException l_singleAlertBObj = 
              getAlertBObj(bjcs, basePage);

            conn =
              getAppsDatabaseConnection( 
                        bjcs, 
                        l_target );
            // The first row of the sorted occurrence list supplies the sequence whose translated
            // message is loaded into the alert; with an empty list the alert keeps its current
            // sequence and message.
            final List l_alertArList =
                      l_occBObj.  getList( 0 , 1);
            
            if (!l_alertArList.isEmpty()) {

               l_singleAlertBObj.
               setSequence((((BflowException)l_alertArList.get(0)).
                     getSequence()));
               l_singleAlertBObj.
                  retrieveTranslatedMessage( conn );                     
            }

            returnAppsDatabaseConnection( bjcs, 
                                          conn );
       
            // The alert summary is built after the translated message is fetched, so its TRANS_MSG
            // entry reflects that sequence.
            l_dataMap = prepareAlertData( bjcs, 
                              basePage, 
                              l_singleAlertBObj);   
          
      // One block of up to BLOCK_SIZE (25) rows is taken from the start index; for example, start
      // index 25 yields rows 25 to 49 of the sorted list.
      final int startIndex = getSTART_INDEX(container, UIX_TABLE);
      final List lindxList = l_occBObj.getList(startIndex, BLOCK_SIZE);
      
      final DataObject[] resultSuccess = 
        getMappedList( l_occBObj, lindxList , bjcs, basePage, context, funcName, funcType );

      // A separate connection, chosen by the list's own apps name, is used for the total row count
      // that drives the table's paging.
      conn = getAppsDatabaseConnection(context, 
                                        l_occBObj.getAppsName());
      long count= l_occBObj.retrieveRowCountOfRS (
              conn);
      returnAppsDatabaseConnection( bjcs, 
                                    conn );
      // TableData combines the current block, its offset and the total; the long count is narrowed
      // to int here.
      l_tData = 
        new TableData(resultSuccess, startIndex, (int)count);
      l_tData.setBlockSize(BLOCK_SIZE);
      // The list's sort attribute is mapped back to a column index (e.g. 7 back to 3) so the sort
      // indicator matches the header of one of the MAP_COUNT (4) columns.
      l_cols =
          getSortStates(
              getSortColumn( l_occBObj.getSortAttrib() ),
              JavaUtil.sortOrder( l_occBObj.getSortOrder() ),
              MAP_COUNT);
    }
    catch (Exception e) {
      // The exception is kept rather than rethrown; getTableDataMap receives it with whatever
      // table data and sort states were built before the failure, possibly null.
      Logger.println(e, 3);
      exception = e;
    }
  
     // Map page data
     l_dData = getTableDataMap(exception, exceptionKey, 
               l_tData, 
               l_cols);
     // alert_data wraps l_dataMap, which is still null if the failure came before prepareAlertData
     // ran.
     l_dData.put("alert_data", new DictionaryData( l_dataMap )); 
     // These report when getOccBObj and getAlertBObj last queried the database; the occurrence
     // entry uses the date-time getter, the alert entry the time-only getter.
     l_dData.put("uptime_occ", 
         getLastUpdateDateTime (
                     bjcs, 
                     BOBJ_KEY_OCC
                     ));
     l_dData.put("uptime_alert", 
         getLastUpdateTime (
                     bjcs, 
                     BOBJ_KEY_ALERT
                     ));
     // The returned dictionary is also saved for support under the class name plus
     // ".getDataTable".
     OAMSupportUtil.savePage (context, 
                              clNm+".getDataTable",
                              l_dData);
     Logger.println(logContext, "Out", 1);

    return l_dData; 
  }


  ////////////////////////////////////////////
  /**
   * GetPageHeader
   *
   * Method for Page Header.
   *
   * @param rContext RenderingContext
   * @param  funcName The function name
   * @param  funcType The function type
   *
   * @return          The DataObject
   */
  public static DataObject getPageHeader(RenderingContext rContext,
                                          final String funcName,
                                          final String funcType) {

    String mthdName = "getTableHeader";
    if (DEBUG) Logger.systemOutPrintln("In:" + clNm + "." + mthdName);

    //To Get page title dynamically
    //Header (page title) contains target id
    final BajaContext bjcs = BajaRenderingContext.getBajaContext(rContext);
     final Page page = BajaRenderingContext.getPage(rContext);

    // Unlike the other methods, the target here is read from the raw page, not the decoded one.
    final String target = page.getProperty("target");
    final Locale loc = bjcs.getLocaleContext().getLocale();
    final ResourceBundle l_resBundle = ResourceBundle.getBundle(
        "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", loc);
    String l_header =  l_resBundle.getString("BF_SYS_ALERT_DETAILS_HEADER");
    
    Object l_args[] = new Object[] {target};

    // The target is substituted as argument 0 of the BF_SYS_ALERT_DETAILS_HEADER pattern; the
    // result is the only entry, under "header".
    l_header = (new MessageFormat(l_header)).format(l_args);
    ArrayMap args = null;
    args= new ArrayMap(1);
    args.put("header", l_header);
    DictionaryData dictData = new DictionaryData(args);
    OAMSupportUtil.savePage (rContext, 
                             clNm + ".getPageHeader",
                             dictData);
    return dictData;
  }

  /**
   * getLinkPageProps
   *
   * @param  page              The Page Object
   * @param  bjcs              The bajaContext object
   * @param  bflowROBJ              The Bizexcep Object
   *
   * @return          The arraymap object
   */
  private static ArrayMap getLinkPageProp(final Page page, 
                                            final BajaContext bjcs, 
                                            final BflowException bflowROBJ    ){
    String mthdName = "getLinkPageProp";
    if (DEBUG) Logger.systemOutPrintln("In:" + clNm + "." + mthdName);
   
    // Starts from all properties of the current page and adds "i" set to the occurrence's
    // sequence; getMappedList serializes this map as the row key.
    final ArrayMap props = PageUtil.toArrayMap(bjcs, page);
    props.put(
                "i", 
         String.valueOf(bflowROBJ.getSequence())
       );

    if (DEBUG) Logger.systemOutPrintln("Out:" + clNm + "." + mthdName);     

    return props; 
  }

  /**
     * Returns sortable column for the given sort attribute value
     *
     * @param  sortAttrib the sort attribute value
     *
     * @return          The int value that indicates the table column.
     */
  private static int getSortColumn( final int sortAttrib ) {
    // Inverse of getSortAttrib: attributes 2, 5, 6 and 7 give columns 0 to 3, and any other
    // attribute gives -1.
    int colIndx = -1;
    switch( sortAttrib ) {
      case 2:
        colIndx = 0;
        break;
      case 5:
        colIndx = 1;
        break;
      case 6:
        colIndx = 2;
        break;
      case 7:
        colIndx = 3;
        break;
      default:
        break;
            
    }
    return colIndx;
  }

  /**
     * Returns sort attribute value for the given table column
     *
     * @param  column the table column
     *
     * @return          The int value that indicates the sort attribute.
     */
  private static int getSortAttrib( final int column  ) {
    // Maps table columns D_COMP, D_APP, D_USER and D_TIME (0 to 3) to sort attributes 2, 5, 6 and
    // 7; any other column gives -1.
    int attrib = -1;
    switch( column ) {
      case 0:
        attrib = 2;
        break;
      case 1:
        attrib = 5;
        break;
      case 2:
        attrib = 6;
        break;
      case 3:
        attrib = 7;
        break;
      default:
        break;
            
    }
    return attrib;
  }

  /**
   * Builds the alert summary with up to five entries: severity, state, posting time, category and
   * translated message. A null record yields an empty map. Each coded value is replaced by its
   * display string, falling back to the raw code when the lookup returns empty.
   */
  private static final ArrayMap prepareAlertData( final BajaContext bajaContext,
                                                         final Page page,
                                                         final BflowException vo )
    throws Exception {

    final ArrayMap l_data  = new ArrayMap(5);
    final Locale loc = bajaContext.getLocaleContext().getLocale();
    final String l_target = PageUtil.getDecodedPage(bajaContext, page).getProperty("target");
    
    if( vo != null ) {
      String comp_severity = vo.getSeverity();
      // Severity is added only when non-empty, but state is always added, even when its code is
      // null.
      if( !JavaUtil.isNullOrEmpty(comp_severity) ) {
        String severity_disp =
            CommonHandler.getSeverityDispStr(bajaContext, 
        page,
        comp_severity);
        if( JavaUtil.isNullOrEmpty(severity_disp) )
          severity_disp = comp_severity;
        l_data.put( SEVERITY, severity_disp);
      }

    String comp_state = vo.getProcessed();
    String state_disp =
        CommonHandler.getAlertStateDispStr(bajaContext, 
           page,
            comp_state );
    if( JavaUtil.isNullOrEmpty(state_disp) )
      state_disp = comp_state;
    l_data.put( STATE, state_disp );

        
    // The creation date is shown converted from the server time zone to the user's.
    l_data.put( POSTED_AT, convertServerToUserTimezoneString(bajaContext, vo.getCreationDate())); 
        
    String comp_category = vo.getCategory();
  
        // Category, like severity, is left out of the map when its code is empty.
        if( !JavaUtil.isNullOrEmpty(comp_category) ) {
          String category_disp =
              CommonHandler.getCategoryDispStr ( bajaContext, 
                                   page, 
                                   comp_category ); 
          if( JavaUtil.isNullOrEmpty(category_disp) )
            category_disp = comp_category;
          l_data.put( CATEGORY, category_disp );
        }
        
    // This holds the message fetched by retrieveTranslatedMessage in getDataTable for the first
    // occurrence's sequence.
    l_data.put( TRANS_MSG, vo.getTransMessage() );
        
    }
  
    return l_data;
  }
  
  /**
   * getMappedList
   *
   * Method to prepare an Array of DictionaryData type to be passed to Page Renderer  
   *
   * @param  bflowAList              The BflowExceptionList Object
   * @param  detailsList              The details List containing individual BflowException Objects
   * @param  bjcs              The bajaContext object
   * @param  page              The Page Object
   * @param  reqContext              The RenderingContext Object
   * @param  funcName              The current FunctionName
   * @param  funcType              The current FunctionType
   * @return          The DataObject[]
   */
   private static DataObject[] getMappedList(final BflowExceptionList bflowAList, 
                                               final List detailsList, 
                                               final BajaContext bjcs, 
                                               final Page page, 
                                               final RenderingContext reqContext, 
                                               final String funcName, 
                                               final String funcType) throws Exception {
     // Converts one block of occurrences into DictionaryData rows in list order, each keyed by the
     // string constants above; the array length equals the block size, so an empty block yields an
     // empty array.
     final String mthdName = "getMappedList";
     final Locale loc = bjcs.getLocaleContext().getLocale();
     final ResourceBundle l_resBundle = ResourceBundle.getBundle(
         "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", loc);
     BflowException bflowExcepRO;
     ArrayMap dataMap;
     if (DEBUG) Logger.systemOutPrintln("In:" + clNm + "." + mthdName);
     // Customization data for the invoking function; only the BF_SYSAL_DETAILS.USER_R flag is read
     // from it below.
     final DataObject reqFunctionCustom = 
                         getFunctionsCustomization( reqContext, funcName, funcType );

     final int size = detailsList.size();  
     if (DEBUG) Logger.systemOutPrintln("Input List Size:"+ size );
     final DataObject dataAMArr[] = new DataObject[size];

     final Hashtable container = getContainer(bjcs);
     final String l_target = 
      PageUtil.getDecodedPageProperty
                  (bjcs, page, 
                   "target");
     
     for(int count = 0; count < size; count++) {
       bflowExcepRO = (BflowException)detailsList.get(count);
       // array map
       dataMap = new ArrayMap(MAP_COUNT);
       // getNAForNull substitutes a bundle text when the display name is null, and does the same
       // for app, user and time.
       dataMap.put(COMP, BflowDashboardHandler.getNAForNull(bflowExcepRO.getCompDispName(), l_resBundle));
       //component link
       
       String l_comp_type = 
          bflowExcepRO.getCompType();
       
       // A component link is added only for components of type CONCURRENT_PROGRAM and only when
       // the user may access FND_CP_CREATE_CONC_PROG; otherwise the row has no COMP_LINK entry.
       if( !JavaUtil.isNullOrEmpty(l_comp_type)) {
         if( l_comp_type.equals("CONCURRENT_PROGRAM") && 
        canAccessNonOAMFunction(bjcs, page, "FND_CP_CREATE_CONC_PROG")) {
           dataMap.put(COMP_LINK, 
              ConcProgURLProvider.getCPDetailsURL(bjcs,
                                                  page,
                                                  l_target,
                                                  bflowExcepRO.getCompID(),
                                                  bflowExcepRO.getCompAppID()));
         }
       }

       dataMap.put(APP, BflowDashboardHandler.getNAForNull(bflowExcepRO.getCompAppDisplayName(), l_resBundle));

       final String l_user_name = bflowExcepRO.getUserName();        
       dataMap.put(USER, BflowDashboardHandler.getNAForNull( l_user_name, l_resBundle));
       // Target Object
       if(!JavaUtil.isNullOrEmpty(l_user_name))
       {

         // The target and user name become navigation arguments for the USER_DETAILS link.
         ArrayMap l_args = null;
         l_args= new ArrayMap(2);
         l_args.put("target", l_target);
         l_args.put("user", l_user_name);
         
        final Boolean l_redirect_user = (Boolean)reqFunctionCustom.selectValue(reqContext, "BF_SYSAL_DETAILS.USER_R");
         // The link is built only when the customization flag is non-null and true; the null check
         // comes first because the Boolean is unboxed.
         if( l_redirect_user!=null && l_redirect_user )
         {
           final String l_dest = 
              getNavLinkURL(
                            bjcs,
                            page,
                            "USER_DETAILS",
                            l_args
                           );
           // A null URL from getNavLinkURL leaves the row without a USER_DEST entry.
           if (l_dest != null)
            dataMap.put(USER_DEST,l_dest);
         }
       }
       dataMap.put(TIME, BflowDashboardHandler.getNAForNull( convertServerToUserTimezoneString(
                   bjcs, bflowExcepRO.getTime()), l_resBundle));

       // The row key serializes the page properties plus the sequence "i". The following "select"
       // value is the 1-based absolute row number, start index plus loop count plus one; for
       // example, start index 25 and count 0 give 26.
       dataMap.put("key", toStringForRowKey(bjcs, getLinkPageProp(page, bjcs, bflowExcepRO)));

       // select box implementation to identify & reupdate to the BflowExceptionList Object
       dataMap.put("select", getShortDescRowSelection( bjcs,
                                                      getSTART_INDEX( container,UIX_TABLE ) + count + 1    ));
       dataAMArr[count] = new DictionaryData(dataMap);
     }
     
     
     if (DEBUG) Logger.systemOutPrintln("Out:" + clNm + "." + mthdName);
     return dataAMArr;
   }

  /**
   * Formats with the locale's SHORT date style and LONG time style; a null date returns null.
   */
  protected static String getStrDate(Locale loc, Date dbDate) {
    String strdate = null;
    if(dbDate != null)
    strdate =
        java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT,
                                                 java.text.DateFormat.LONG,
                                                 loc).format(dbDate);
    return  strdate;
  }
  
  /**
   * RemoveCachedObjects
   *
   * Method to remove the cached objects
   * @param  bjcs              The bajaContext object
   * @param  page              The Page Object
   *
   * @return         Void
   */
  private static final void removeCachedObjects(final BajaContext bjcs, 
                                                 final Page page){

    // Keys are built as append(container "key", constant), the same way getOccBObj and
    // getAlertBObj build them, so the removal hits exactly the entries they cached.
    final Hashtable container = getContainer(bjcs);
    String unique      = (String)container.get( "key" );
    final String L_BOBJ_KEY_OCC =
                            append(unique, BOBJ_KEY_OCC);
    final String L_BOBJ_KEY_ALERT =
                            append(unique, BOBJ_KEY_ALERT);

    removeCachedObject(bjcs, L_BOBJ_KEY_OCC);
    removeCachedObject(bjcs, L_BOBJ_KEY_ALERT);
  }
  
  /**
   *  GetOccBObj
   *
   * @param  bjcs              The bajaContext object
   * @param  page              The Page Object
   *
   * @return          The corresponding BflowExceptionList object
   */
  private static BflowExceptionList getOccBObj(final BajaContext bjcs, 
                                                final Page page) 
                                                throws Exception  {

    final String logContext  = oamLogCntx(clNm, "getBObj", bjcs);
    Logger.println(logContext, "In", 1);

    final Locale loc = bjcs.getLocaleContext().getLocale();
    final String l_ueid = 
      page.getProperty("ueid");
    final Hashtable container = getContainer(bjcs);
    final String unique      = (String)container.get( "key" );
    final String L_BOBJ_KEY_OCC =
                            append(unique, BOBJ_KEY_OCC);
    // The cached list is reused unless it is missing or the page was reloaded; on reload the
    // existing list object is refilled rather than recreated.
    BflowExceptionList lBObj = 
      (BflowExceptionList)getCachedObject(bjcs, L_BOBJ_KEY_OCC );

    if (  lBObj == null || isPageReloaded(bjcs) )
    {
      final String l_target = 
                   page.getProperty("target");
       
      if (  lBObj == null )
      {
        Logger.println(logContext, "lBObj == null", 1);
        Logger.println(logContext, "lBOBJkey="+L_BOBJ_KEY_OCC, 1);
        lBObj = 
             new BflowExceptionList(l_target, loc, 2);
      }

      final Connection conn = getAppsDatabaseConnection( 
                            bjcs, 
                            l_target );

      // ueid must be an integer string; Integer.parseInt throws NumberFormatException otherwise,
      // which getDataTable catches and records.
      int alertId = Integer.parseInt(l_ueid);
       
      lBObj.retrieveOccurrancesForAlert( conn
                      , alertId, 1500 );
      // The load time is stamped under BOBJ_KEY_OCC without the unique prefix; getDataTable reads
      // it with the same key for "uptime_occ".
      setLastUpdateDateTime(bjcs, BOBJ_KEY_OCC);
      returnAppsDatabaseConnection( bjcs, 
                                    conn );
      // cached for ten minutes
      setCachedObject(
        bjcs, 
        L_BOBJ_KEY_OCC, 
        lBObj, 
        600000L
        );
       
    }

    final int startIndex = getSTART_INDEX(container, UIX_TABLE);
                                        
    Logger.println(logContext, "Out", 1);
    return lBObj;
  
  }

  /**
   *  GetAlertBObj
   *
   * @param  bjcs              The bajaContext object
   * @param  page              The Page Object
   *
   * @return          The corresponding BflowException object
   */
  private static BflowException getAlertBObj(BajaContext bjcs
                                                        , Page page) 
                                                        throws Exception  {

    final String logContext  = oamLogCntx(clNm, "getBObj", bjcs);
    Logger.println(logContext, "In", 1);

    final Locale loc = bjcs.getLocaleContext().getLocale();
    final String l_ueid = 
      page.getProperty("ueid");
    // ueid is parsed before the cache lookup, so a malformed id throws even when a cached alert
    // exists.
    final int     alertId = Integer.parseInt( l_ueid );
    final Hashtable container = getContainer(bjcs);
    final String unique      = 
                           (String)container.get( "key" );
    final String L_BOBJ_KEY_ALERT = 
                append( unique, BOBJ_KEY_ALERT);
    BflowException singleAlertBObj = (BflowException)getCachedObject(
          bjcs, 
          L_BOBJ_KEY_ALERT
          );
    
    if (  singleAlertBObj == null || isPageReloaded( bjcs ) ) {
    
      final String l_target = 
               page.getProperty("target");
                                                                           
      Connection conn;
      // A fresh list is queried with one criterion, flue.unique_exception_id equal to the alert
      // id, to fetch this single alert.
      final BflowExceptionList singleAlarmVOCollBObj = 
                               new BflowExceptionList( 
                                     l_target,
                                     loc, 
                                     1 );
                                      
      final Criteria col = 
                new Criteria( 1, "flue.unique_exception_id", Types.INTEGER, new Integer(alertId), "=" );

      final ArrayList sp = new ArrayList(1);
      sp.add(col);

      conn = getAppsDatabaseConnection( 
                          bjcs, 
                          l_target );

      singleAlarmVOCollBObj.retrieveAlerts( conn, sp, 1500 );
      final List l_arList = singleAlarmVOCollBObj.getList(0, 1);  
      
      // Only a found row replaces and recaches the alert; if nothing matches, the method returns
      // the previously cached object on reload, or null when there was none.
      if (!l_arList.isEmpty())
      {
      singleAlertBObj = (BflowException)(l_arList.get(0));
     
      setLastUpdateTime(bjcs, BOBJ_KEY_ALERT);
      // cached for ten minutes
      setCachedObject(
        bjcs, 
        L_BOBJ_KEY_ALERT, 
        singleAlertBObj, 
        600000L
        );
      }

       // The connection is returned whether or not a row was found.
       returnAppsDatabaseConnection( bjcs, 
                                    conn );
    }
    Logger.println(logContext, "Out", 1);
    return singleAlertBObj;
  }
   
  /**
   * LoadRedirectPage
   *
   * Method to redirect to the given page for the selected table row
   * @param  redirectPage      The page to redirect to
   * @param  redirectFunction  The function of the redirect
   * @param  bjcs              The bajaContext object
   * @param  page              The Page Object
   * @param  pe                The PageEvent
   *
   * @return          The EventResult object
   */
  private static EventResult loadRedirectPage( final String redirectPage,
                                                final String redirectFunction, 
                                                final BajaContext bjcs,
                                                final Page page,
                                                final PageEvent pe
                                              ) throws Throwable
  {
    // Routes to the given page using the selected row's key as properties; any Exception during
    // routing becomes an error page, and the result is logged and returned from the finally block.
    EventResult er = null;
    final String logContext = 
             oamLogCntx(clNm, "loadRedirectPage:" + redirectPage, bjcs);
    Logger.println(logContext, "In", 1);
       
    try {
      
      final Page newPage 
        = 
     setNavRoute(
       bjcs,page,redirectPage, redirectFunction, getSelectedRowKey (bjcs, pe, UIX_TABLE)  
      );
      er = new EventResult(newPage);
    }
    catch( Exception e ) {
      Logger.println( e, 1 );
      er = createErrorPage(bjcs, e.getMessage());
    }
    finally
    {
      Logger.println(logContext, "Out", 1);
      return er;
    }
    
  }

  /**
   * Method to get translated Label to be displayed on the Tab Page
   *
   * @param bjcs              The BajaContext object
   * @param messageKey              The Message Key
   *
   * @return          The Translated Label
   */
  private static String getTranslatedLabel(BajaContext bjcs
                                                     , String messageKey) {

    // Looks the key up in the bundle for the request's locale; ResourceBundle.getString throws
    // MissingResourceException when the key is absent.
    final Locale loc = bjcs.getLocaleContext().getLocale();
    final ResourceBundle l_resBundle = ResourceBundle.getBundle(
        "oracle.apps.fnd.oam.bizexcep.resources.BflowResourceBundle", loc);

    return l_resBundle.getString(messageKey);



  }

//////////////////////////////  P R I V A T E       M E M B E R S /////
                       
        private static boolean DEBUG = false;

  //////////////////////////////  C O N S T A N T S /////

  public static final String clNm = 
          "oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertDetailsHandler";
  /**
   * Page name used as the prefix for the START_INDEX, CURRENT_BOBJ_KEY and BOBJ keys.
   */
  public static final String pgNm = "oam.kbf.sysaldetails";

  private static String START_INDEX = pgNm 
                                             + "." 
                                             + "START_INDEX";
  public static final String CURRENT_BOBJ_KEY = pgNm 
                                             + "." 
                                             + "CURRENT_BOBJ_KEY";
  private static final String P_BOBJ = pgNm + "." + "BOBJ";
  private static final String UIX_TABLE = "TBL";

  /**
   * Suffixes of the cache keys; each is prefixed with the container's unique "key" to form the
   * actual cache entry name.
   */
  private static final String BOBJ_KEY_OCC = 
               "oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertDetailsHandlerBOBJ_KEY_OCC";
  private static final String BOBJ_KEY_ALERT = 
               "oracle.apps.fnd.oam.bizexcep.handlers.BflowSysAlertDetailsHandlerBOBJ_KEY_ALERT";
  
  /**
   * Rows per table block; getDataTable uses it both for getList and for TableData.
   */
  private static int BLOCK_SIZE = 25;
  /**
   * Number of sortable columns passed to getSortStates, also used as the initial capacity of each
   * row map.
   */
  private static int MAP_COUNT = 4;
  /**
   * Column indices 0 to 3 match the cases in getSortAttrib and getSortColumn.
   */
  private static final int D_COMP = 0;
  private static final int D_APP = 1;
  private static final int D_USER = 2;
  private static final int D_TIME = 3;
  private static final int DEFAULT_SORT_COLUMN = D_TIME;
  private static final boolean DEFAULT_SORT_ORDER = false;
  private static final String COMP = "comp";
  private static final String APP = "app";
  private static final String USER = "user";
  private static final String TIME = "time";
  private static final String USER_DEST = "userDest";
  //Alert Details Holders
  private static final String SEVERITY = "severity";
  private static final String STATE = "state";
  private static final String POSTED_AT = "posted_at";
  private static final String CATEGORY = "category";
  private static final String TRANS_MSG = "transmsg";
  private static final String COMP_LINK = "comp_link";
                            
  /**
   * Custom function names guarded by doDisableEvent in the event handlers and grouped in
   * sCustomFunction.
   */
  protected static final String CF_CHANGE_STATE =  
      "BF_SYSAL_DETAILS.CHG_ST";
  protected static final String CF_NOTES = 
      "BF_SYSAL_DETAILS.NOTES";
  protected static final String CF_OC_DET =
       "BF_SYSAL_DETAILS.OC_DET";
  protected static final String CF_USER =
       "BF_SYSAL_DETAILS.USER";
  private static final String[] sCustomFunction = 
                        {
                         CF_CHANGE_STATE,
                         CF_NOTES,
                         CF_OC_DET,
                         CF_USER
                        };
                        
  private static final boolean[] sCustomFunctionT = {true, true, true, true};
  /*=========================
   * getFunctionsCustomization (RenderingContext, String, String)
   *=========================*/
  /**
   *
   * Returns the customization data of this page's custom functions
   * for the function which invoked the renderer.
   * Called by renderers.
   * @param context -- RenderingContext passed by renderer
   * @param parent -- function which invoked renderer
   * @param parentType -- parent type
   * @see DataObject#selectValue(RenderingContext,Object)
   */

  public static DataObject getFunctionsCustomization(
    RenderingContext context,
    String parent,
    String parentType)
  {
    // Delegates to the inherited overload with this page's four custom function names;
    // getMappedList reads the USER_R flag from the result.
    return
      getFunctionsCustomization(
        context, parent, parentType, 
        sCustomFunction );
  }

}  // CLASS ENDS
