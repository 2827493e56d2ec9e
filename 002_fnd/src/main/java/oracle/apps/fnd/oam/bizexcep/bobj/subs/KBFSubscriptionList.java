/*
 * Holds subscription entries in an inherited Vector and loads them from the database. getSQL
 * builds one query joining subscriptions with roles, applications and components; retrieveList
 * runs it unfiltered and fetchData turns each row into a KBFSubscription, after which the list is
 * sorted, and setComparator builds a KBFSubscriptionComparator from the inherited sort attribute.
 * The connection-based getObject reuses getSQL with a filter taken from a probe object and keeps
 * the first row, while the index-based getObject checks an already loaded element against a probe.
 * The dummy-list methods fill the list without reading the database.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.subs;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.bobj.OAMBObjList;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;

/**
  Manager Class for List of <I>KBFSubscription</I> objects.

*/

public class KBFSubscriptionList extends OAMBObjList {


/*----------------------------------------------------+
 |    F I E L D     D E C L A R A T I O N S           |
 +----------------------------------------------------*/

  public static final String RCS_ID =
      "$Header: KBFSubscriptionList.java 120.2 2008/01/10 14:43:34 devuser ship $";
  /**
   * Short class name passed to Logger by the getObject methods.
   */
  public static final String clNm = "oaobbs.KBFSubscriptionList";

/*----------------------------------------------------+
 |    C O N S T R U C T O R S                         |
 +----------------------------------------------------*/

  public KBFSubscriptionList  ( String pmNm ) {
    // Replaces any list set by the superclass with an empty Vector and limits sort attributes to
    // 0..7, the selectors the comparator handles.
    super( pmNm );
    m_list = new Vector();
    s_minSortAttribIndex = 0;
    s_maxSortAttribIndex = 7;
  }//end contructor

/*----------------------------------------------------+
 |    U T I L I T Y    M E T H O D S                  |
 +----------------------------------------------------*/

  public static String getSQL( ArrayList pmFtr ){
    // A single space keeps the SQL valid when there is no filter; otherwise the filter text from
    // SQLUtil is joined with AND after the fixed join conditions, so its bind values must later be
    // set from the same list.
    String where = " ";
    if( pmFtr != null && pmFtr.size() > 0 ){
      where = " AND " + SQLUtil.createWherePartWithBindVar(pmFtr) ;
    }
    // Column order here is the contract with fetchData, which reads by position: ten columns, with
    // severity before category. Roles are an inner join, so a subscription whose ROLE_ID has no
    // WF_ROLES name is not returned, while the (+) outer joins keep rows with no matching
    // application or component and give them null names.
    String sql =  " SELECT   fks.ROLE_ID, wr.DISPLAY_NAME "
               +  ", fks.APPLICATION_ID, fav.APPLICATION_NAME"
               +  ", fks.COMPONENT_TYPE, fks.COMPONENT_ID, fac.DISPLAY_NAME "
               +  ", fks.SEVERITY, fks.CATEGORY "
               +  ", fks.REMARK " +// can be null.
                  " FROM   FND_OAM_BIZEX_SUBSCRIP fks, FND_APP_COMPONENTS_VL fac"
               +  ", FND_APPLICATION_VL fav, WF_ROLES wr WHERE   "
               +  "   fks.ROLE_ID = wr.NAME "
               +  " AND fks.APPLICATION_ID = fav.APPLICATION_ID(+) "
               +  " AND fks.COMPONENT_ID = fac.COMPONENT_ID(+) "
               +  where
               +  " ORDER BY wr.DISPLAY_NAME ASC, fav.APPLICATION_NAME "
               +  ", fks.COMPONENT_TYPE, fac.DISPLAY_NAME";

    return sql;
  } //end getSQL

/*----------------------------------------------------+
 |    P U B L I C     M E T H O D S                   |
 +----------------------------------------------------*/

  public void retrieveList( Connection pmConnection   )
                             throws KBFSubscriptionException {
    // The old list is dropped before the query, so if the query fails the list is left empty or
    // partly filled instead of holding the previous entries.
    m_list = new Vector();
    String sql = getSQL( null );
    ResultSet rs;
    try {
      PreparedStatement pStmt    = pmConnection.prepareStatement( sql );
      rs = pStmt.executeQuery();
      int cnt = -1;
      int indx = 0;
      while( rs.next() ){
        KBFSubscription K = fetchData( rs );
        // Indexes are given in query order, starting at 0, before sortList runs.
        K.setIndex( indx++ );
        m_list.add( K );
      }//end while
      rs.close();
      pStmt.close();
      // Sorting happens only after all rows are read and the statement is closed.
      sortList();
    }catch(SQLException e ){
      // Only the formatted message is passed on; the SQLException itself is not chained as the
      // cause.
      String msg = SQLExceptionFormat.formatMessage( e );
      throw new KBFSubscriptionException( msg );
    }// end try
  }//end retrieveList


  public static KBFSubscription fetchData( ResultSet pmRs ) throws SQLException{
    // Reads columns by position with a running counter, so the reads must stay in SELECT order; a
    // column added in getSQL needs a read at the matching place here.
    int stp = 1;

    String     roleId = pmRs.getString(stp++);
    String     roleDisp=pmRs.getString(stp++);
    String     appId = pmRs.getString(stp++);
    // Read as a string so that SQL NULL in this column becomes -1 instead of the 0 that getInt
    // would return; the text "0" still maps to 0. A non-numeric value throws
    // NumberFormatException.
    int        appIdIn=-1;if( appId != null )appIdIn = Integer.parseInt(appId);
    String     appNm = pmRs.getString(stp++);
    String     compTp= pmRs.getString(stp++);
    String     exId  = pmRs.getString(stp++);
    // Same NULL-to-minus-one mapping, applied to the component id.
    int        exIdIn =-1;if( exId != null )exIdIn  = Integer.parseInt(exId);
    String     cmpDisp=pmRs.getString(stp++);
    String     severity=pmRs.getString(stp++);
    String     category=pmRs.getString(stp++);
    String     remark=pmRs.getString(stp++);



    // The eighth and ninth constructor arguments have no query column and are filled with -1 and
    // an empty string.
    KBFSubscription  K = new KBFSubscription( roleId ,roleDisp
                                      ,appIdIn ,appNm
                                      ,compTp ,exIdIn
                                      ,cmpDisp , -1
                                      ,"" ,  severity
                                      , category
                                      , remark
                                      );
    return K ;
  }//end fetchData


  /**
   * Builds a new comparator from the inherited sort attribute m_sortAttrib.
   */
  protected  void setComparator(){
    if( m_sortAttrib >= s_minSortAttribIndex || m_sortAttrib <= s_maxSortAttribIndex )
      m_comparator = new KBFSubscriptionComparator( m_sortAttrib );
  }//end setComparator



  public KBFSubscription getObject ( int pmIndx
                                  ,String   pmUserNm
                                  ,int      pmAppId
                                  ,String   pmAppNm
                                  ,int      pmExId
                                  ,int      pmKey
                                  ,String   pmExTp
                                  ,String   pmSeverity
                                  ){
    final String metNm = "getObject(index..)";
    KBFSubscription K1 = null;
    // With a null list K1 stays null when it reaches the comparison below.
    if( m_list != null )
      K1 = (KBFSubscription) get( pmIndx );
    // Probe built from the caller's key values; the stored element is returned only when
    // JavaUtil.areEqual judges it equal to this probe, otherwise null, so an index that points at
    // a different entry yields null.
    KBFSubscription Kv =  new KBFSubscription( pmUserNm ,pmAppId
                                              ,pmAppNm ,pmExId
                                              ,pmKey , pmSeverity
                                              ,pmExTp  );

    if ( JavaUtil.areEqual( K1 , Kv ) )
    { /*found*/ }
    else { K1 = null; } // not found


    Logger.println(clNm,metNm,"retu = " + K1 ,0);
    return K1;

  }//end getObject


  public KBFSubscription getObject( Connection pmConnection
                                   ,String   pmUserNm
                                   ,int      pmAppId
                                   ,String   pmAppNm
                                   ,int      pmExId
                                   ,int      pmKey
                                   ,String   pmExTp
                                   ,String   pmSeverity                                   ) throws KBFSubscriptionException {
    final String metNm = "getObject(index..)";
    // The probe's filter list drives both the WHERE text and the bind values, so the same list
    // must reach getSQL and setBindVariables to keep placeholders and values aligned.
    KBFSubscription furiousOfTheFury = new KBFSubscription( pmUserNm ,pmAppId
                                                           ,pmAppNm ,pmExId
                                                           ,pmKey , pmSeverity
                                                           ,pmExTp  );
    KBFSubscription crusader       = null;
    ArrayList blah = furiousOfTheFury.getFilterUsingTableName("fks");
    String sql = getSQL( blah );
    Logger.println(clNm,metNm,"SQL: " + sql ,0);
    ResultSet rs;
    try {
      PreparedStatement pStmt =
        pmConnection.prepareStatement( sql );
      SQLUtil.setBindVariables( pStmt , blah );
       rs = pStmt.executeQuery();
      int cnt = -1;
      int indx = 0;
      // only the first matching row is used
      boolean cont = true;
      // rs.next() is evaluated before cont, so after the first row the cursor advances once more
      // before the loop ends, but only the first row is converted; with no rows the result stays
      // null.
      while( rs.next() && cont ){
        crusader = fetchData( rs );
        // The single result always gets index 0.
        crusader.setIndex( indx++ );
        cont = false;
      }// end while
      rs.close();
      pStmt.close();
    }catch(SQLException sqex ){
      String msg = SQLExceptionFormat.formatMessage( sqex );
      throw new KBFSubscriptionException( msg );
    }// end catch

    Logger.println(clNm,metNm,"retu= " + crusader ,0);
    return crusader;


  }//end getObject

/*----------------------------------------------------+
 |  public debug                                          |
 +----------------------------------------------------*/

public void printList(){
  // Prints each entry with debugPrint in Vector order, or a single notice when the list is empty.
  Enumeration E = m_list.elements();
  if( m_list.isEmpty() ){
    Logger.systemOutPrintln("Empty List.. Nothing to print");
  }else{
    while( E.hasMoreElements() ){
      KBFSubscription K = (KBFSubscription)E.nextElement();
      K.debugPrint();
    }
  }
} //end printList


public void createDummyList1( Connection pmConnection   ){
  m_list = new Vector();
  int range = 100;
  for( int xx = 0 ; xx < 50 ; xx++ ){
    // Each random id lies in 1..100 because Math.random() is in [0,1): for 0.4237 the product is
    // 42.37, the cast gives 42, plus 1 gives 43 and the user name Usr43.
    int atlId =  (int) ( Math.random() * range ) + 1;
    String atlUserNm = "Usr" + atlId;
    int roleId =  (int) ( Math.random() * range ) + 1;
    String roleNm = "Usr" + roleId;
    int appId =  (int) ( Math.random() * range ) + 1;
    int appDesc =  (int) ( Math.random() * range ) + 1;
    String appNm = "App" + appDesc;
    int compTypeId =  (int) ( Math.random() * range ) + 1;
    String compType = "CompType" + compTypeId;
    int compId =  (int) ( Math.random() * range ) + 1;
    int compNmId =  (int) ( Math.random() * range ) + 1;
    String compNm = "CompName" + compNmId;
    int exCompId =  (int) ( Math.random() * range ) + 1;
    int pDescId =  (int) ( Math.random() * range ) + 1;
    String pDesc = "KBFName" + pDescId;

    int pSeveId =  (int) ( Math.random() * range ) + 1;
    String pSeve = "pSeverity" + pSeveId;
    int pCatId =  (int) ( Math.random() * range ) + 1;
    String pcatL = "pCategory" + pCatId;
    int pRemId=  (int) ( Math.random() * range ) + 1;
    String pRem= "pRemark" + pRemId;


    // Fourteen-argument constructor with the last two left null; because every field is drawn at
    // random, two entries can share the same values.
    KBFSubscription K = new KBFSubscription( atlUserNm
                                ,roleNm
                                ,appId
                                ,appNm
                                ,compType
                                ,compId
                                ,compNm
                                ,exCompId
                                ,pDesc
                                ,pSeve
                                ,pcatL
                                ,pRem
                                , null
                                , null );

    m_list.add(K);
  }//end for
  // The generated entries are sorted the same way retrieveList sorts loaded rows.
  sortList();
}//end createDummyList1


public void createDummyList( Connection pmConnection   ){
  // Builds five fixed entries, two of which share a role id and four of which have an empty
  // seventh argument, then sorts them; nothing is read from the database.
  m_list = new Vector();
   KBFSubscription earl = new KBFSubscription(   "ALICE"
                              ,"Alice"
                              ,0
                              ,"Strategic Enterprise Management"
                              ,"Form"
                              ,0
                              ,"Release Manager"
                              ,-1
                              ,""
                              ,"ERROR"
                              ,"SYSTEM"
                              , ""
                              , null
                              , null );
    m_list.add(earl);

   KBFSubscription earl1 = new KBFSubscription(   "ALICE"
                              ,"Alice"
                              ,1
                              ,"Oracle Exchange"
                              ,"Form"
                              ,0
                              ,""
                              ,-1
                              ,""
                              ,"ERROR"
                              ,"SYSTEM"
                              , ""
                              , null
                              , null );
    m_list.add(earl1);

   KBFSubscription tina = new KBFSubscription(    "CAROL"
                              ,"Carol"
                              ,1
                              ,"Oracle Exchange"
                              ,""
                              ,0
                              ,""
                              ,-1
                              ,""
                              ,"ERROR"
                              ,"PRODUCT"
                              , ""
                              , null
                              , null );

    m_list.add(tina);

   KBFSubscription rodWay = new KBFSubscription(     "DAVE"
                              ,"David"
                              ,1
                              ,"Operations Intelligence"
                              ,"Concurrent Program"
                              ,0
                              ,""
                              ,-1
                              ,""
                              ,"CRITICAL"
                              ,""
                              , ""
                              , null
                              , null );

    m_list.add(rodWay);


   KBFSubscription mathis = new KBFSubscription(   "EVE"
                              ,"Eve Sample"
                              ,1
                              ,"Supply Chain Intelligence"
                              ,"Concurrent Program"
                              ,0
                              ,""
                              ,-1
                              ,""
                              ,"CRITICAL"
                              ,""
                              , ""
                              , null
                              , null );

    m_list.add(mathis);


  sortList();
}//end createDummyList

/*----------------------------------------------------+
 |    T E S T     M E T H O D S                       |
 +----------------------------------------------------*/

  public static void main( String args[] ){

    String url="jdbc:oracle:thin:@dbhost.example:1523:oam1157";

    try {
      // Loads the JDBC driver class before the connection is opened.
      Class.forName("oracle.jdbc.OracleDriver");
    Connection con =  DriverManager.getConnection( url,"<user>","<password>");

    KBFSubscriptionList K = new KBFSubscriptionList( "x" );
    // Loads every subscription, prints them, then looks up one entry by key through the database.
    K.retrieveList( con );
    K.printList();
      Logger.systemOutPrintln("********Print Individual Object ");
     KBFSubscription eomer = K.getObject( con
                                       ,"TESTROLE1"
                                       ,0
                                       ,"CONCURRENT_PROGRAM"
                                       ,44647
                                       ,-1
                                       , "SYSTEM"
                                       ,"CRITICAL"
                                        );
    eomer.debugPrint();
      Logger.systemOutPrintln("Done");

   }catch ( Exception e ){} //end try


  }//end main
}
