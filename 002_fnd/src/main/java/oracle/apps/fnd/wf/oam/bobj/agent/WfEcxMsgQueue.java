/*
 * Lists the messages of one queue table whose user_data carries message, transaction, party and
 * protocol fields. It overrides its base class's hooks: createSQL turns the sort settings into the
 * text built by getSql, setColumnTypes declares the 19 selected columns, and extractData turns the
 * current row into a WfEcxMsgQueueComponent. setComparator supplies a WfEcxMsgQueueComparator for
 * ordering those components. Filtering needs a set order of calls: setCheckDate fetches the
 * enqueue or dequeue cutoff date from the database first, then createCriteria turns the seven UI
 * filter slots into Criteria and hands them to setCustomMultiFilter. getXMLSql gives a separate
 * query that reads one message's payload by msg_id.
 */
package oracle.apps.fnd.wf.oam.bobj.agent;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * List fetcher for Workflow ECX Inbound and Outbound Monitors
 * Extends OAMBObjListGen
 *
 */
public class WfEcxMsgQueue extends OAMBObjListGen {



  public static final String RCS_ID="$Header: WfEcxMsgQueue.java 120.1 2005/10/23 21:14:52 jdoe noship $";

  /**
   * The Queue Table
   */
  private String mQTable;

  /**
   * Checked on Enqueue Date
   */
  protected Date mEnqChkDate;

  /**
   * Checked on Dequeue Date
   */
  protected Date mDeqChkDate;

  /**
   * Holds the filter array last passed to createCriteria, which getCustomUIInput returns; it stays
   * null until createCriteria runs.
   */
  private String[] m_CustomUIInput;

  private static final String clNm="oracle.apps.fnd.wf.oam.bobj.agent.WfEcxMsgQueue";
  private static final boolean DEBUG = false;

  /**
   * Constructor to initialize members
   */
  public WfEcxMsgQueue(String name, String qtable){
      // qtable is pasted as-is into the FROM clause of getSql, so it must name a queue table whose
      // user_data has every selected field.
      super(name);
      mQTable = qtable;
  }


  /**
   * create the list query SQL string
   *
   * @return the SQL string
   *
   */
  @Override
  protected String createSQL()
  {
      // The base class's sort order is turned into SQL text by JavaUtil and then appended
      // unchanged after the order by column.
      String sortOrder = JavaUtil.sortOrderForSQL( getSortOrder());
      int sortAtt = getSortAttrib();
      String sorting = null;
      // A sort attribute below 1 leaves sorting null, and getSql then falls back to newest enqueue
      // time first; an attribute of 5 becomes "5", which selects DOCUMENT_NUMBER.
      if( sortAtt >=1 ) {
        sorting = String.valueOf( getSortAttrib());
      }
      return getSql(sorting, sortOrder);
  }

  /**
   * create the list query SQL string
   *
   * @return the SQL string
   */

  public String getSql(String sortAtt, String sortOrder)
  {

      String orderby = null; // Order By Clause
      String wcond = ""; // Where clause


      // Add "order by" clause
      if( sortAtt != null && sortOrder != null) {
          // Codes "1" to "16" follow the sort index constants in WfEcxMsgQueueComponent; e.g.
          // sortAtt "3" with sortOrder "asc" gives " order by Q.USER_DATA.TRANSACTION_TYPE asc".
          // Both arguments must be non-null, otherwise the list is ordered by enqueue time
          // descending.
          if ( sortAtt.equals("1") )
              orderby = " order by Q.USER_DATA.MESSAGE_TYPE " + sortOrder;
          else if ( sortAtt.equals("2") )
              orderby = " order by Q.USER_DATA.MESSAGE_STANDARD " + sortOrder;
          else if ( sortAtt.equals("3") )
             orderby = " order by Q.USER_DATA.TRANSACTION_TYPE " + sortOrder;
          else if ( sortAtt.equals("4") )
             orderby = " order by Q.USER_DATA.TRANSACTION_SUBTYPE " + sortOrder;
          else if ( sortAtt.equals("5") )
             orderby = " order by Q.USER_DATA.DOCUMENT_NUMBER " + sortOrder;
          else if ( sortAtt.equals("6") )
             orderby = " order by Q.USER_DATA.PARTYID " + sortOrder;
          else if ( sortAtt.equals("7") )
             orderby = " order by Q.USER_DATA.PARTY_SITE_ID " + sortOrder;
          else if ( sortAtt.equals("8") )
             orderby = " order by Q.USER_DATA.PARTY_TYPE " + sortOrder;
          else if ( sortAtt.equals("9") )
             orderby = " order by Q.USER_DATA.PROTOCOL_TYPE " + sortOrder;
          else if ( sortAtt.equals("10") )
             orderby = " order by Q.USER_DATA.PROTOCOL_ADDRESS " + sortOrder;
          else if ( sortAtt.equals("11") )
             orderby = " order by Q.USER_DATA.ATTRIBUTE1 " + sortOrder;
          else if ( sortAtt.equals("12") )
             orderby = " order by Q.USER_DATA.ATTRIBUTE2 " + sortOrder;
          else if ( sortAtt.equals("13") )
             orderby = " order by Q.USER_DATA.ATTRIBUTE3 " + sortOrder;
          else if ( sortAtt.equals("14") )
             orderby = " order by Q.USER_DATA.ATTRIBUTE4 " + sortOrder;
          else if ( sortAtt.equals("15") )
             orderby = " order by Q.USER_DATA.ATTRIBUTE5 " + sortOrder;
          else if ( sortAtt.equals("16") )
             orderby = " order by Q.MSG_STATE " + sortOrder;
          }
      else
          orderby = " order by Q.ENQ_TIME desc";


     // Add "where" clause
     String filterStatement = getFilterCondition();
     // A null filter condition leaves wcond empty, so the query has no where clause and lists
     // every row of the table.
     if( filterStatement != null )
         wcond = "where " + filterStatement;

     // The %n markers count from zero, so %0 is JDBC column 1 in setColumnTypes and extractData.
     // The payload is selected only as its length, with nvl turning a null payload into 0; the
     // CLOB itself is fetched by the getXMLSql query.
     String lst_sql = "Select Q.user_data.message_type, " + // %0
                      "Q.user_data.message_standard,"  + // %1
                      "Q.user_data.transaction_type, " + // %2
                      "Q.user_data.transaction_subtype,"  + // %3
                      "Q.user_data.document_number, " + // %4
                      "Q.user_data.partyid, " + // %5
                      "Q.user_data.party_site_id, " + // %6
                      "Q.user_data.party_type, " + //%7
                      "Q.user_data.protocol_type, " + // %8
                      "Q.user_data.protocol_address, " + // %9
                      "Q.user_data.attribute1, "   + // %10
                      "Q.user_data.attribute2, "   + // %11
                      "Q.user_data.attribute3, "   + // %12
                      "Q.user_data.attribute4, "   + // %13
                      "Q.user_data.attribute5, "   + // %14
                      "Q.msg_state, " + // %15
                      "Q.msg_id, " + // %16
                      "nvl(dbms_lob.getlength(Q.user_data.payload),0), "+ // %17
                      "Q.enq_time "   + // %18
                      " From " + mQTable + " Q " + wcond + orderby;


  return lst_sql;
}


  /**
   * setting column types
   *
   * @exception SQLException if a db exception happens
   */
  @Override
  protected void setColumnTypes()
       throws SQLException
  {
    // Custom UI Filters
    defineColumnType(1,  Types.VARCHAR, 2000);
    // Positions must stay in step with the select list in getSql; columns 1 to 15 are the
    // user_data text fields.
    defineColumnType(2,  Types.VARCHAR, 2000);
    defineColumnType(3,  Types.VARCHAR, 2000);
    defineColumnType(4,  Types.VARCHAR, 2000);
    defineColumnType(5,  Types.VARCHAR, 2000);
    defineColumnType(6,  Types.VARCHAR, 2000);
    defineColumnType(7,  Types.VARCHAR, 2000);
    defineColumnType(8,  Types.VARCHAR, 2000);
    defineColumnType(9,  Types.VARCHAR, 2000);
    defineColumnType(10, Types.VARCHAR, 2000);
    defineColumnType(11, Types.VARCHAR, 2000);
    defineColumnType(12, Types.VARCHAR, 2000);
    defineColumnType(13, Types.VARCHAR, 2000);
    defineColumnType(14, Types.VARCHAR, 2000);
    defineColumnType(15, Types.VARCHAR, 2000);
    // Column 16 is msg_state and 17 is msg_id. Column 18 is the payload length, declared INTEGER
    // to match the getInt in extractData. Column 19 is enq_time.
    defineColumnType(16, Types.VARCHAR, 9);
    defineColumnType(17, Types.VARCHAR, 240);
    defineColumnType(18, Types.INTEGER);
    defineColumnType(19, Types.DATE);
  }



  /**
   * This method fetches each row of data and reads in each column value,
   * creates an object to hold all related column values,
   * and returns that object that should be put into ResultList
   * with proper object type or list type.
   *
   * @exception SQLException if a db error happens
   */

  @Override
  public Object extractData()
       throws java.sql.SQLException
  {
    // Fields are read by position from the current row of m_resultSet, so reordering the select
    // list in getSql changes which field gets which value.
    WfEcxMsgQueueComponent val = new WfEcxMsgQueueComponent();

    // Fetch Row
    val.sMessageType = m_resultSet.getString(1);
    val.sMessageStandard = m_resultSet.getString(2);
    val.sTransactionType = m_resultSet.getString(3);
    val.sTransactionSubType = m_resultSet.getString(4);
    val.sDocumentNumber = m_resultSet.getString(5);
    val.sPartyId = m_resultSet.getString(6);
    val.sPartySiteId = m_resultSet.getString(7);
    val.sPartyType = m_resultSet.getString(8);
    val.sProtocolType = m_resultSet.getString(9);
    val.sProtocolAddress = m_resultSet.getString(10);
    val.sAttribute1 = m_resultSet.getString(11);
    val.sAttribute2 = m_resultSet.getString(12);
    val.sAttribute3 = m_resultSet.getString(13);
    val.sAttribute4 = m_resultSet.getString(14);
    val.sAttribute5 = m_resultSet.getString(15);
    val.sMessageState = m_resultSet.getString(16);
    val.sMessageId = m_resultSet.getString(17);

    // Column 18 already maps a null payload to 0, so sXMLExists is "true" only when the payload is
    // non-empty.
    if (m_resultSet.getInt(18) <= 0)
        val.sXMLExists = "false";
    else
        val.sXMLExists = "true";
    return val;

  }

  /**
   * Sets a new comparator if it's not set. Otherwise, calls the setComparator method
   * on the comparator this class holds to set the sort attrib
   */

  @Override
  protected void setComparator() {
      // The comparator is created once and then reused, with only its sort attribute refreshed
      // from m_sortAttrib; an attribute outside 1 to 16 is ignored by
      // WfEcxMsgQueueComparator.setComparator.
      if( m_comparator == null )
      {
          m_comparator = new WfEcxMsgQueueComparator( m_sortAttrib );
      }
      else
      {
          ( ( WfEcxMsgQueueComparator )m_comparator).setComparator( m_sortAttrib);
      }
  }


   /**
    * Converts the String[] filter into Criteria objects,
    * which later are used to filter the search result.
    *
    * @param filter custom UI filter input
    */

   public void createCriteria ( String[] filter ) throws Exception {

       String TransactionType = null;

       String DocumentNumber = null;
       String PartySiteId = null;
       String MessageId = null;

       String EnqueueTimeOper = null;
       String DequeueTimeOper = null;
       String MessageStatus = null;

       m_CustomUIInput = new String[7];
       // The caller's array itself is kept, so getCustomUIInput returns that same array.
       m_CustomUIInput = filter;

       ArrayList customMultiFilterArrayList = new ArrayList();
       // Each added Criteria takes the next sequence number, so the numbers run 1, 2, 3 with no
       // gaps for skipped slots; e.g. if only slots 1 and 6 are filled, DOCUMENT_NUMBER gets 1 and
       // MSG_STATE gets 2.
       int customMultiFilterSqlSrchSeq = 0;



       // A null or empty array adds no Criteria, and the empty list is still passed to
       // setCustomMultiFilter. A non-empty array is read at indexes 0 to 6, so it needs at least
       // seven slots or an ArrayIndexOutOfBoundsException is thrown.
       if ((filter != null) && (filter.length > 0)) {

          // Slots 0 to 3 and 6 are text filters compared with LIKE, so they accept patterns such
          // as "PO%"; null and "" both mean no filter.
          if ((filter[0] != null) && (!("".equals(filter[0])))) {
              TransactionType = filter[0];

              customMultiFilterSqlSrchSeq += 1;

              customMultiFilterArrayList.add(new Criteria(customMultiFilterSqlSrchSeq,
                                                          "Q.USER_DATA.TRANSACTION_TYPE",
                                                          java.sql.Types.VARCHAR,
                                                          TransactionType,
                                                          "LIKE"));

          }

          if ((filter[1] != null) && (!("".equals(filter[1])))) {
              DocumentNumber = filter[1];

              customMultiFilterSqlSrchSeq += 1;

              customMultiFilterArrayList.add(new Criteria(customMultiFilterSqlSrchSeq,
                                                          "Q.USER_DATA.DOCUMENT_NUMBER",
                                                          java.sql.Types.VARCHAR,
                                                          DocumentNumber,
                                                          "LIKE"));

          }

          if ((filter[2] != null) && (!("".equals(filter[2])))) {
              PartySiteId = filter[2];


              customMultiFilterSqlSrchSeq += 1;

              customMultiFilterArrayList.add(new Criteria(customMultiFilterSqlSrchSeq,
                                                          "Q.USER_DATA.PARTY_SITE_ID",
                                                          java.sql.Types.VARCHAR,
                                                          PartySiteId,
                                                          "LIKE"));

          }

          if ((filter[3] != null) && (!("".equals(filter[3])))) {
              MessageId = filter[3];

              customMultiFilterSqlSrchSeq += 1;

              // Slot 3 filters on Q.CORR_ID, not on the msg_id column shown in the list.
              customMultiFilterArrayList.add(new Criteria(customMultiFilterSqlSrchSeq,
                                                          "Q.CORR_ID",
                                                          java.sql.Types.VARCHAR,
                                                          MessageId,
                                                          "LIKE"));

          }

          // Slot 4 holds a date range code, and "0" adds no filter. Any other code compares
          // ENQ_TIME with mEnqChkDate, so setCheckDate(code, true) must be called before this
          // method.
          if ((filter[4] != null) && (!("".equals(filter[4])))) {
              EnqueueTimeOper = filter[4];

              if (!(EnqueueTimeOper.equals("0") )) {

                  customMultiFilterSqlSrchSeq += 1;

                  customMultiFilterArrayList.add(new Criteria(customMultiFilterSqlSrchSeq,
                                                              "Q.ENQ_TIME",
                                                              Types.DATE,
                                                              mEnqChkDate,
                                                              getParamDateOperator(EnqueueTimeOper)
                                                              ));

              }

          }

          // Works like the enqueue slot but compares DEQ_TIME with mDeqChkDate, which
          // setCheckDate(code, false) sets.
          if ((filter[5] != null) && (!("".equals(filter[5])))) {
              DequeueTimeOper = filter[5];

              if (!(DequeueTimeOper.equals("0") )) {


                  customMultiFilterSqlSrchSeq += 1;

                  customMultiFilterArrayList.add(new Criteria(customMultiFilterSqlSrchSeq,
                                                              "Q.DEQ_TIME",
                                                              Types.DATE,
                                                              mDeqChkDate,
                                                              getParamDateOperator(DequeueTimeOper) ));

              }

          }

          if ((filter[6] != null) && (!("".equals(filter[6])))) {
              MessageStatus  = filter[6];

              customMultiFilterSqlSrchSeq += 1;

              customMultiFilterArrayList.add(new Criteria(customMultiFilterSqlSrchSeq,
                                                          "Q.MSG_STATE",
                                                          java.sql.Types.VARCHAR,
                                                          MessageStatus,
                                                          "LIKE"));

          }


   }


      // The list goes to the base class even when it is empty.
      setCustomMultiFilter ( customMultiFilterArrayList );

  }

  /**
   * Code "5" pairs with the 0-day offset that setCheckDate gives it and compares with "="; codes 1
   * to 4 use ">=", meaning on or after the cutoff date.
   */
  public String getParamDateOperator(String oper) {
      String paramOper = ">=";
      if ("5".equals(oper))
          paramOper = "=";

      return paramOper;
  }

  /**
   * Evaluates the timestamp for the dropdown filter and converts it to a date
   *
   * @param t-the ui input: 1 - 14, 2- 30, 3 - 60, 4- 7, 5 - 0
   * @param isEn -true if this is for enqueue otherwise false
   */

  public void setCheckDate (String t, boolean isEn) throws SQLException {
      Statement stmt = null;
      String sql = null;
      ResultSet rset = null;
      try {
          // Translates the UI code into a day count; e.g. "2" becomes 30 and gives select
          // (sysdate-30) from dual. A value outside 1 to 5 is used as the day count unchanged. A
          // non-numeric value throws NumberFormatException before any statement is opened.
          switch(Integer.parseInt(t)) {
          case 1:
              t = "14";
              break;
          case 2:
              t = "30";
              break;
          case 3:
              t="60";
              break;
          case 4:
              t="7";
              break;
          case 5:
              t = "0";
              break;
          default: break;
          }

      // The subtraction runs in the database, so the cutoff follows the database clock.
      // m_connection must already be open.
      sql = "select (sysdate-" + t + ") from dual";
      stmt = m_connection.createStatement();
      rset = stmt.executeQuery(sql);
      // A query on dual returns one row, so the first next() is enough to position on it.
      rset.next();
      Date chkDate = rset.getDate(1);

      // isEn chooses which cutoff is filled: the one createCriteria uses for slot 4 (true) or for
      // slot 5 (false).
      if (isEn) // Enqueue
          mEnqChkDate = chkDate;
      else
          mDeqChkDate = chkDate;
    }

    finally {
        // Closing runs whether or not the query failed. Errors while closing are dropped, so they
        // cannot replace an exception thrown by the query.
        try {
            if (rset != null)
                rset.close();
            if (stmt != null)
                stmt.close();
        }
        catch (Exception ex1) {
        // do nothing....
        }
    }

    return;
  }

  /**
   * Returns the CustomUIInput set in the createCriteria method
   * @return the custom UI input
   */
  public String[] getCustomUIInput() {
      return m_CustomUIInput;
  }


   /**
   * Retrieves the payload XML for a message which is of type CLOB
   * @param qTable -queue Table
   * @return String which is the SQl
   */

  public static String getXMLSql(String qTable) {
    // The single bind :1 takes a msg_id, the value extractData stores in sMessageId; qTable is
    // concatenated as-is, as in getSql.
    return ("Select Q.user_data.payload from " + qTable +
            " Q where Q.msg_id = :1");
  }


}
