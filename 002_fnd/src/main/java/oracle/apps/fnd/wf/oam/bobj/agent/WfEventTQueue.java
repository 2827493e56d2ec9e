/*
 * Builds and runs the list query for one event queue table and turns each row into a
 * WfEventTQueueComponent. createSQL picks one of two SELECT forms from the queue type. The
 * WF_EVENT_T form reads the event fields straight from user_data. The text-message form first
 * converts user_data through wf_oam_util.getWfEventT into an event_t column. Filtering needs a set
 * order: setCheckDate stores the enqueue or dequeue cutoff date, then createWfEventTCriteria or
 * createAqMsgCriteria turns the raw inputs into Criteria and passes them to setCustomMultiFilter,
 * whose result getFilterCondition later puts into the WHERE clause. SQL sorting and the in-memory
 * comparator share the attribute numbering 1 to 10.
 */
package oracle.apps.fnd.wf.oam.bobj.agent;

import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;

public class WfEventTQueue extends OAMBObjListGen
{
  public static final String RCS_ID =
                "$Header: WfEventTQueue.java 120.2 2005/11/17 04:35:24 devuser noship $";

  /**
   * mQTable is concatenated into the FROM clause of every query built here, including the XML
   * lookups. mQType decides which query form createSQL returns.
   */
  protected String mQTable;
  protected String mQType;
  /**
   * Cutoff dates set by setCheckDate and used as the values of the ENQ_TIME and DEQ_TIME criteria.
   * They stay null until setCheckDate has run for that side.
   */
  protected java.sql.Date mEnqChkDate;
  protected java.sql.Date mDeqChkDate;
  /**
   * Holds the last raw filter input array, returned unchanged by getCustomUIInput.
   */
  protected String[] m_CustomUIInput;

  /**
   * The only two qType values createSQL recognises.
   */
  public static final String Q_WF_EVENT_T        = "WF_EVENT_T";
  public static final String Q_TEXT_MSG          = "AQ$_JMS_TEXT_MESSAGE";
  private static final String clNm = "oracle.apps.fnd.wf.oam.bobj.agent.WfEventTQueue";
  private static final boolean DEBUG=false;

  /**
   * qType must not be null, because createSQL calls equals on it. Any value other than the two
   * constants makes createSQL return a single space.
   */
  public WfEventTQueue(String name, String qTable, String qType)
  {
    super(name);
    mQTable = qTable;
    mQType  = qType;
  }



  protected String createSQL()
  {
    String mSortOrder   = oracle.apps.fnd.oam.sdk.util.JavaUtil.sortOrderForSQL(getSortOrder());
    // A sort index below 1 leaves mSortFldNum null, so the SQL builders fall back to the default
    // ENQTIME ordering.
    int    mSortFldIdx  = getSortAttrib();
    String mSortFldNum   = null;

    if (mSortFldIdx >= 1) 
    {
      mSortFldNum = String.valueOf(getSortAttrib());
    }
    String sql = " ";
    if   (mQType.equals(Q_WF_EVENT_T))
    {   
        sql = getWfEventTSql(mSortFldNum, mSortOrder); 
    }
    else if (mQType.equals(Q_TEXT_MSG))
    {
        sql = getAqMsgSql(mSortFldNum, mSortOrder);
    }
    return sql;
  }

  /**
   * Maps the sort index to an output column alias of the SELECT below. For example, index "7" with
   * order "desc" gives " order by SENDATE desc". Both arguments must be non-null for any
   * index-based ordering to apply.
   */
  public String getWfEventTSql(String mSortFldNum, String mSortOrder)
  {
    String msortQuery     = null;

    if(mSortFldNum != null && mSortOrder != null)
    {  
         if (mSortFldNum.equals("1"))
         {
            msortQuery = " order by EVENTNAME " + mSortOrder;
         }
         else if (mSortFldNum.equals("2"))
         {
            msortQuery = " order by EVENTKEY " + mSortOrder;
         }
         else if (mSortFldNum.equals("3"))
         {
           msortQuery = " order by CORRID " + mSortOrder;
         }
         else if (mSortFldNum.equals("4"))
         {
           msortQuery = " order by PARAMS " + mSortOrder;
         }
         else if (mSortFldNum.equals("5"))
         {
           msortQuery = " order by FROMSYSTEM " + mSortOrder;
         }
         else if (mSortFldNum.equals("6"))
         {
           msortQuery = " order by TOSYSTEM " + mSortOrder;
         }
         else if (mSortFldNum.equals("7"))
         {
           msortQuery = " order by SENDATE " + mSortOrder;
         }
         else if (mSortFldNum.equals("8"))
         {
           msortQuery = " order by ERRMSG " + mSortOrder;
         }
         else if (mSortFldNum.equals("9"))
         {
           msortQuery = " order by ERRSTACK " + mSortOrder;
         }
         else if (mSortFldNum.equals("10"))
         {
           msortQuery = " order by STATE " + mSortOrder;
         }
       }
       else
       {
          // With no sort set, the newest enqueued messages come first.
          msortQuery = " order by ENQTIME desc";
       }

      String sFilterQuery = null;
      // Comes from the superclass and reflects the list last passed to setCustomMultiFilter. A
      // null value means no WHERE clause.
      String filterCond=getFilterCondition();
      if (filterCond != null)
      {
          sFilterQuery      = "where "+filterCond;
      }
      else
      {
          sFilterQuery = "";
      }
      // This select order fixes the column indexes that setColumnTypes and extractData rely on.
      // FROMSYSTEM becomes "name@system" unless name and system are both empty, in which case
      // decode yields an empty value. XML_EXISTS is the event_data length, with nvl turning a null
      // LOB into 0.
      return "Select Q.user_data.event_name EVENTNAME, Q.user_data.event_key EVENTKEY, Q.user_data.correlation_id CORRID, wf_oam_util.getWfEventTParameters(Q.user_data.parameter_list) PARAMS, decode(Q.user_data.from_agent.name||Q.user_data.from_agent.system,'','',Q.user_data.from_agent.name||'@'||Q.user_data.from_agent.system) FROMSYSTEM, decode(Q.user_data.to_agent.name||Q.user_data.to_agent.system,'','',Q.user_data.to_agent.name||'@'||Q.user_data.to_agent.system) TOSYSTEM, Q.user_data.send_date SENDATE, Q.user_data.error_message ERRMSG, Q.user_data.error_stack ERRSTACK, Q.msg_state STATE, Q.msg_id MSGID, nvl(dbms_lob.getlength(Q.user_data.event_data),0) XML_EXISTS, Q.enq_time ENQTIME, Q.deq_time DEQTIME from " + mQTable + " Q " + sFilterQuery + msortQuery;
  }

  /**
   * Returns the same aliases and sort mapping as getWfEventTSql. Here the inner select adds an
   * event_t column per row by converting user_data with wf_oam_util.getWfEventT, and the outer
   * query reads the fields from Q.event_t. Filter columns must therefore use the Q.EVENT_T paths
   * that createAqMsgCriteria produces.
   */
  public String getAqMsgSql(String mSortFldNum, String mSortOrder)
  {
    String msortQuery     = null;

    if(mSortFldNum != null && mSortOrder != null)
    {  
         if (mSortFldNum.equals("1"))
         {
            msortQuery = " order by EVENTNAME " + mSortOrder;
         }
         else if (mSortFldNum.equals("2"))
         {
            msortQuery = " order by EVENTKEY " + mSortOrder;
         }
         else if (mSortFldNum.equals("3"))
         {
           msortQuery = " order by CORRID " + mSortOrder;
         }
         else if (mSortFldNum.equals("4"))
         {
           msortQuery = " order by PARAMS " + mSortOrder;
         }
         else if (mSortFldNum.equals("5"))
         {
           msortQuery = " order by FROMSYSTEM " + mSortOrder;
         }
         else if (mSortFldNum.equals("6"))
         {
           msortQuery = " order by TOSYSTEM " + mSortOrder;
         }
         else if (mSortFldNum.equals("7"))
         {
           msortQuery = " order by SENDATE " + mSortOrder;
         }
         else if (mSortFldNum.equals("8"))
         {
           msortQuery = " order by ERRMSG " + mSortOrder;
         }
         else if (mSortFldNum.equals("9"))
         {
           msortQuery = " order by ERRSTACK " + mSortOrder;
         }
         else if (mSortFldNum.equals("10"))
         {
           msortQuery = " order by STATE " + mSortOrder;
         }
       }
       else
       {
          msortQuery = " order by ENQTIME desc";
       }

      String sFilterQuery = null;
      String filterCond=getFilterCondition();
      if (filterCond != null)
      {
          sFilterQuery      = "where "+filterCond;
      }
      else
      {
          sFilterQuery = "";
      }
                                          
      return "Select Q.event_t.event_name EVENTNAME, Q.event_t.event_key EVENTKEY, Q.event_t.correlation_id CORRID, wf_oam_util.getWfEventTParameters(Q.event_t.parameter_list) PARAMS, decode(Q.event_t.from_agent.name||Q.event_t.from_agent.system,'','',Q.event_t.from_agent.name||'@'||Q.event_t.from_agent.system) FROMSYSTEM, decode(Q.event_t.to_agent.name||Q.event_t.to_agent.system,'','',Q.event_t.to_agent.name||'@'||Q.event_t.to_agent.system) TOSYSTEM, Q.event_t.send_date SENDATE, Q.event_t.error_message ERRMSG, Q.event_t.error_stack ERRSTACK, Q.msg_state STATE, Q.msg_id MSGID, nvl(dbms_lob.getlength(Q.event_t.event_data), 0) XML_EXISTS, Q.enq_time ENQTIME, Q.deq_time DEQTIME from (select tab.*, wf_oam_util.getWfEventT(tab.user_data) event_t from " + mQTable + " tab) Q " + sFilterQuery + msortQuery;             
 
  }

  /**
   * Declares types and sizes for the first twelve select columns, in select order. Column 7 is the
   * send date as DATE and column 12 is the XML length as INTEGER. ENQTIME and DEQTIME, columns 13
   * and 14, are neither defined here nor read by extractData.
   */
  protected void setColumnTypes() throws java.sql.SQLException
  {
     defineColumnType(1 ,java.sql.Types.VARCHAR, 240);
     defineColumnType(2 ,java.sql.Types.VARCHAR, 240);
     defineColumnType(3 ,java.sql.Types.VARCHAR, 128);
     defineColumnType(4 ,java.sql.Types.VARCHAR, 4000);
     defineColumnType(5 ,java.sql.Types.VARCHAR, 65);
     defineColumnType(6 ,java.sql.Types.VARCHAR, 65);
     defineColumnType(7 ,java.sql.Types.DATE);
     defineColumnType(8 ,java.sql.Types.VARCHAR, 4000);
     defineColumnType(9 ,java.sql.Types.VARCHAR, 4000);
     defineColumnType(10 ,java.sql.Types.VARCHAR, 9);
     defineColumnType(11 ,java.sql.Types.VARCHAR, 240);
     defineColumnType(12 ,java.sql.Types.INTEGER);
  }

  /**
   * Copies the row at the current m_resultSet position into a new component, by column index.
   */
  public Object extractData() throws java.sql.SQLException
  {
     WfEventTQueueComponent component = new WfEventTQueueComponent();
     component.sEventName        = m_resultSet.getString(1);
     component.sEventKey         = m_resultSet.getString(2);
     component.sCorrelationId    = m_resultSet.getString(3);
     component.sParameters       = m_resultSet.getString(4);
     component.sFromSystem       = m_resultSet.getString(5);
     component.sToSystem         = m_resultSet.getString(6);
     java.sql.Date sdt       = m_resultSet.getDate(7);
     // Column 7 is read twice, as a date and as a time, and the two are merged by
     // DateFormatUtil.toJavaDate. If either part is null, sSendDate stays null.
     java.sql.Time stm       = m_resultSet.getTime(7);
     if (sdt != null && stm != null)
     {
        component.sSendDate      = DateFormatUtil.toJavaDate(sdt, stm);
     }
     component.sErrorMsg         = m_resultSet.getString(8);
     component.sErrorStack         = m_resultSet.getString(9);
     component.sMessageState            = m_resultSet.getString(10);
     component.sMessageId            = m_resultSet.getString(11);
     int xml_exists = m_resultSet.getInt(12);
     // Any positive LOB length means event data is present. A length of 0, which also covers a
     // null LOB, gives "false".
     if (xml_exists <= 0) 
       component.sXMLExists = "false";
     else
       component.sXMLExists = "true";
     return component;
  }

  protected void setComparator()
  {
     // An existing comparator is kept and re-pointed at the new attribute instead of being
     // replaced.
     if(m_comparator == null)
       m_comparator = new WfEventTQueueComparator(m_sortAttrib);
     else
       ((WfEventTQueueComparator)m_comparator).setComparator(m_sortAttrib);
  }


  /**
   * Input positions: 0 event name, 1 event key, 2 correlation id (all used as LIKE values), 3
   * enqueue period choice, 4 dequeue period choice, 5 message state. Null or empty entries add no
   * criterion, and a null or empty array leaves an empty filter list. A non-null array needs at
   * least six entries. Column paths use Q.USER_DATA to match getWfEventTSql.
   */
  public void createWfEventTCriteria(String[] CustomUIInput) throws Exception 
  {
    m_CustomUIInput = new String[6];
    m_CustomUIInput = CustomUIInput;
    ArrayList filterList = new ArrayList();    
    int criteriaId = 0;

    if (CustomUIInput != null  && CustomUIInput.length > 0)
    {
      if (CustomUIInput[0] != null && !"".equals(CustomUIInput[0]))
      {
        criteriaId++;
        Criteria tmpCrit =
               new Criteria(criteriaId, "Q.USER_DATA.EVENT_NAME", java.sql.Types.VARCHAR,
                            CustomUIInput[0], "LIKE");
	filterList.add(tmpCrit);
      }
      if (CustomUIInput[1] != null && !"".equals(CustomUIInput[1]))
      {
        criteriaId++;
        Criteria tmpCrit =
               new Criteria(criteriaId, "Q.USER_DATA.EVENT_KEY", java.sql.Types.VARCHAR,
                            CustomUIInput[1], "LIKE");
	filterList.add(tmpCrit);
      }
      if (CustomUIInput[2] != null && !"".equals(CustomUIInput[2]))
      {
        criteriaId++;
        Criteria tmpCrit =
               new Criteria(criteriaId, "Q.USER_DATA.CORRELATION_ID", java.sql.Types.VARCHAR,
                            CustomUIInput[2], "LIKE");
	filterList.add(tmpCrit);
      }
      if (CustomUIInput[3] != null && !"".equals(CustomUIInput[3]))
      {
        // The period value only picks the operator, and mEnqChkDate must already hold the cutoff
        // from setCheckDate(..., true). A choice of "0" adds no enqueue filter.
        String tmpCrit = CustomUIInput[3];
        if (!tmpCrit.equals("0"))
        {
          criteriaId++;
          Criteria enqChk = new Criteria(criteriaId, "Q.ENQ_TIME", java.sql.Types.DATE, 
                                         mEnqChkDate, getParamDateOperator(tmpCrit));
          filterList.add(enqChk);
        }
      }
      if (CustomUIInput[4] != null  && !"".equals(CustomUIInput[4]))
      {
        String tmpCrit = CustomUIInput[4];
        if (!tmpCrit.equals("0"))
        {
          criteriaId++;
          Criteria deqChk = new Criteria(criteriaId, "Q.DEQ_TIME", java.sql.Types.DATE, 
                                         mDeqChkDate, getParamDateOperator(tmpCrit));
          filterList.add(deqChk);
        }
      }
      if (CustomUIInput[5] != null  && !"".equals(CustomUIInput[5]))
      {
        // Takes the id one past the last one assigned.
        Criteria tmpCrit =
               new Criteria((criteriaId+1), "Q.MSG_STATE", java.sql.Types.VARCHAR,
                            CustomUIInput[5], "LIKE");
	filterList.add(tmpCrit);
      }
    }
    // Replaces the previous filter, so an empty list clears it.
    setCustomMultiFilter(filterList);
  }

  /**
   * Same input positions and rules as createWfEventTCriteria. Here the name, key and correlation
   * paths use Q.EVENT_T, the alias made by the inner select in getAqMsgSql.
   */
  public void createAqMsgCriteria(String[] CustomUIInput) throws Exception 
  {
    m_CustomUIInput = new String[6];
    m_CustomUIInput = CustomUIInput;
    ArrayList filterList = new ArrayList();    
    int criteriaId = 0;

    if (CustomUIInput != null  && CustomUIInput.length > 0)
    {
      if (CustomUIInput[0] != null && !"".equals(CustomUIInput[0]))
      {
        criteriaId++;
        Criteria tmpCrit =
               new Criteria(criteriaId, "Q.EVENT_T.EVENT_NAME", java.sql.Types.VARCHAR,
                            CustomUIInput[0], "LIKE");
        filterList.add(tmpCrit);
      }
      if (CustomUIInput[1] != null && !"".equals(CustomUIInput[1]))
      {
        criteriaId++;
        Criteria tmpCrit =
               new Criteria(criteriaId, "Q.EVENT_T.EVENT_KEY", java.sql.Types.VARCHAR,
                            CustomUIInput[1], "LIKE");
        filterList.add(tmpCrit);
      }
      if (CustomUIInput[2] != null && !"".equals(CustomUIInput[2]))
      {
        criteriaId++;
        Criteria tmpCrit =
               new Criteria(criteriaId, "Q.EVENT_T.CORRELATION_ID", java.sql.Types.VARCHAR,
                            CustomUIInput[2], "LIKE");
        filterList.add(tmpCrit);
      }
      if (CustomUIInput[3] != null && !"".equals(CustomUIInput[3]))
      {
        String tmpCrit = CustomUIInput[3];
        if (!tmpCrit.equals("0"))
        {
          criteriaId++;
          Criteria enqChk = new Criteria(criteriaId, "Q.ENQ_TIME", java.sql.Types.DATE, 
                                         mEnqChkDate, getParamDateOperator(tmpCrit));
          filterList.add(enqChk);
        }
      }
      if (CustomUIInput[4] != null  && !"".equals(CustomUIInput[4]))
      {
        String tmpCrit = CustomUIInput[4];
        if (!tmpCrit.equals("0"))
        {
          criteriaId++;
          Criteria deqChk = new Criteria(criteriaId, "Q.DEQ_TIME", java.sql.Types.DATE, 
                                         mDeqChkDate, getParamDateOperator(tmpCrit));
          filterList.add(deqChk);
        }
      }
      if (CustomUIInput[5] != null  && !"".equals(CustomUIInput[5]))
      {
        Criteria tmpCrit =
               new Criteria((criteriaId+1), "Q.MSG_STATE", java.sql.Types.VARCHAR,
                            CustomUIInput[5], "LIKE");
        filterList.add(tmpCrit);
      }
    }
    setCustomMultiFilter(filterList);
  }


  /**
   * Choice "5" matches the cutoff exactly with "=". Every other choice means "on or after the
   * cutoff", so choice 2 gives ENQ_TIME >= sysdate-30.
   */
  public String getParamDateOperator (String param)
  {
    if ("5".equals(param))
    {
      return "=";
    }
    else
    {
      return ">=";
    }
  }

  /**
   * Turns the period choice into a day count: 1 gives 14, 2 gives 30, 3 gives 60, 4 gives 7 and 5
   * gives 0. Other numbers pass through as day counts, and a non-numeric param throws
   * NumberFormatException. The query runs on m_connection, and the result goes to the enqueue or
   * dequeue cutoff depending on isEnq. For example, "3" stores sysdate minus 60 days.
   */
  public void setCheckDate (String param, boolean isEnq) throws java.sql.SQLException 
  {
    java.sql.PreparedStatement stmt = null;
    java.sql.ResultSet rset = null;
    
    try
    {
      // Map the period choice to a number of days back from sysdate
      switch (Integer.parseInt(param)) 
      {
      case 1:
        param = "14";
        break;
      case 2:
        param = "30";
        break;
      case 3:
        param = "60";
        break;
      case 4:
        param = "7";
        break;
      case 5:
        param = "0";
        break;
      }
      // The database computes the date so the cutoff follows the database clock rather than the
      // JVM's.
      stmt = m_connection.prepareStatement("select (sysdate- :1) from dual");
      stmt.setString(1, param);
      rset = stmt.executeQuery();
      // The query from dual yields a single row, so the result of next is not checked.
      rset.next();
      java.sql.Date p = rset.getDate(1);
      if (isEnq)
      {
        mEnqChkDate = p;
      }
      else
      {
        mDeqChkDate = p;
      }
    }    
    finally
    {
      // Errors on close are dropped so they cannot replace an exception thrown by the query
      // itself.
      try 
      {
        if (rset != null) rset.close();
        if (stmt != null) stmt.close();
      }
      catch (Exception e) {}
    }
  }  
  
  public String[] getCustomUIInput()
  {
    return m_CustomUIInput;
  }

  /**
   * Fetches one message's event_data by msg_id bound to :1, for WF_EVENT_T queues.
   */
  public static String getXMLSql(String queueName)
  {
    return "Select Q.user_data.event_data from " + queueName + " Q where Q.msg_id = :1";
  }

  /**
   * Text-message variant. The inner select filters on msg_id first, so only the matching row is
   * converted through getWfEventT.
   */
  public static String getXMLSqlforAqmsg(String queueName)
  {
    return "Select Q.event_t.event_data from (select "+
           " wf_oam_util.getWfEventT(user_data) event_t from "+queueName+ " "+
           "where msg_id = :1) Q"; 
  }  
}
