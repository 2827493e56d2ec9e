/*
 * Loads system log entries from the database and turns each row into a SystemLog object for a list
 * business object. createSQL builds the query from one of two sources: a select clause supplied by
 * the caller, or a default outer join of log messages with their transaction context, user,
 * component, responsibility, security group, instance and attachment tables. It then appends the
 * bind filter criteria, the accumulated where conditions and the order-by clause. setColumnTypes
 * declares the column types and extractData reads the current row, and both pick a six-column or a
 * forty-two-column layout depending on whether a select clause was set. The three methods must
 * therefore agree on column order. The clause setters must run before createSQL, which reads the
 * fields when it is called.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.syslog;

import java.io.IOException;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Locale;

import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.jdbc.OracleResultSet;

/**
 * Holds only the three clause fields that shape the query; the filter list, result set, comparator
 * and sort attribute are inherited from OAMBObjListGen.
 */
public class SystemLogOAMBObjList extends OAMBObjListGen
{
  public final static String RCS_ID="$Header: SystemLogOAMBObjList.java 120.3 2008/01/10 14:46:46 jdoe ship $";

  /**
   * Appended verbatim after all conditions, so it must carry its own ORDER BY keywords.
   */
  private String m_orderByClause = null;
  /**
   * When non-null, replaces the whole default query and switches both column typing and row
   * extraction to the six-column layout.
   */
  private String m_selectClause = null;
  /**
   * Accumulated conditions joined with AND; stays null until the first non-empty condition is
   * added.
   */
  private String m_whereClause = null;

  public SystemLogOAMBObjList( String moduleName )
  {
    super( moduleName );
  }

  public SystemLogOAMBObjList( String moduleName, boolean autoCommit )
  {
    super( moduleName, -100 );
  }

  /**
   * Declares each selected column's type by position before the query runs; the indexes must line
   * up with the columns produced by createSQL and read in extractData.
   */
  protected void setColumnTypes() throws SQLException
  {
    // A custom select clause must return exactly these six columns in this order: sequence,
    // module, session id, user name, timestamp and message text.
    if ( m_selectClause != null )
    {
      defineColumnType(1, Types.INTEGER);                   // log sequence
      defineColumnType(2, Types.LONGVARCHAR, 255);          // module
      defineColumnType(3, Types.INTEGER);                   // session id
      defineColumnType(4, Types.LONGVARCHAR, 100);          // user name
      defineColumnType(5, Types.DATE);                      // timestamp 
      defineColumnType(6, Types.LONGVARCHAR, 4000);         // message text
    }
    else
    {
      // Layout of the built-in query's forty-two columns; columns 34 and 35 are CLOBs and
      // extractData reads them through the Oracle CLOB accessor.
      defineColumnType(1, Types.INTEGER);                   // log sequence
      defineColumnType(2, Types.LONGVARCHAR, 255);          // module
      defineColumnType(3, Types.INTEGER);                   // session id
      defineColumnType(4, Types.INTEGER);                   // user id
      defineColumnType(5, Types.LONGVARCHAR, 100);          // user name
      defineColumnType(6, Types.DATE);                      // timestamp
      defineColumnType(7, Types.INTEGER);                   // transaction context id
      defineColumnType(8, Types.LONGVARCHAR, 30);           // transaction type
      defineColumnType(9, Types.INTEGER);                   // transaction id
      defineColumnType(10, Types.INTEGER);                  // responsibility app id
      defineColumnType(11, Types.LONGVARCHAR, 50);          // responsibility app shortname
      defineColumnType(12, Types.INTEGER);                  // responsibility id
      defineColumnType(13, Types.LONGVARCHAR, 30);          // responsibility key
      defineColumnType(14, Types.INTEGER);                  // security group id
      defineColumnType(15, Types.LONGVARCHAR, 30);          // security group key
      defineColumnType(16, Types.LONGVARCHAR, 30);          // component type
      defineColumnType(17, Types.INTEGER);                  // component app id
      defineColumnType(18, Types.LONGVARCHAR, 50);          // component app shortname
      defineColumnType(19, Types.INTEGER);                  // component id
      defineColumnType(20, Types.LONGVARCHAR, 30);          // component name
      defineColumnType(21, Types.LONGVARCHAR, 240);         // component short name (display_name)
      defineColumnType(22, Types.LONGVARCHAR, 240);         // component description
      defineColumnType(23, Types.INTEGER);                  // audsid
      defineColumnType(24, Types.INTEGER);                  // db instance
      defineColumnType(25, Types.LONGVARCHAR, 60);          // node
      defineColumnType(26, Types.LONGVARCHAR, 120);         // process id
      defineColumnType(27, Types.LONGVARCHAR, 120);         // thread id
      defineColumnType(28, Types.LONGVARCHAR, 120);         // jvm id
      defineColumnType(29, Types.LONGVARCHAR, 30);          // node ip address
      defineColumnType(30, Types.LONGVARCHAR, 4000);        // message text
      defineColumnType(31, Types.INTEGER);                  // log level
      defineColumnType(32, Types.LONGVARCHAR, 64);          // ecid id
      defineColumnType(33, Types.INTEGER);                  // ecid sequence
      defineColumnType(34, Types.CLOB);                     // callstack
      defineColumnType(35, Types.CLOB);                     // errorstack
      defineColumnType(36, Types.LONGVARCHAR, 240);         // component app name
      defineColumnType(37, Types.LONGVARCHAR, 100);         // responsibility name
      defineColumnType(38, Types.LONGVARCHAR, 240);         // responsibility app name
      defineColumnType(39, Types.LONGVARCHAR, 80);          // security group name
      defineColumnType(40, Types.LONGVARCHAR, 16);          // instance name
      defineColumnType(41, Types.INTEGER);                  // attachment sequence
      defineColumnType(42, Types.LONGVARCHAR, 4000);        // full message text
    }
  }

  /**
   * Assembles the statement in a fixed order: base query, filter condition, where conditions,
   * order-by. Each condition is prefixed with AND, so a custom select clause must already end
   * inside a WHERE clause.
   */
  public String createSQL()
  {
    String orderByClause = getOrderByClause();
    String filterCondition = getFilterCondition();
    String whereClause = getWhereClause();

    String sql = "";

    // The caller's select clause is used verbatim; none of the default joins or the full-text
    // column are added.
    if (m_selectClause != null)
    {
      sql = m_selectClause;
    }
    else
    {
      // The decode reads the text through fnd_log.get_text when the row's encoded flag is Y and
      // otherwise takes message_text directly; either way the result lands in column 30.
      sql =
      ( " SELECT \tflm.log_sequence, flm.module, flm.session_id, "+
        " fltc.user_id, fu.user_name, "+
        " flm.timestamp, fltc.transaction_context_id, fltc.transaction_type, "+
        " fltc.transaction_id, fltc.resp_appl_id, fra.application_short_name, "+
        " fltc.responsibility_id, fr.responsibility_key, fltc.security_group_id, "+
        " fsg.security_group_key, fltc.component_type, fltc.component_appl_id, "+
        " fa.application_short_name, fltc.component_id, fac.component_name, "+
        " fac.display_name, fac.description, flm.audsid, flm.db_instance, flm.node, "+
        " flm.process_id, flm.thread_id, flm.jvm_id, flm.node_ip_address, "+
        " decode(flm.encoded, 'Y', fnd_log.get_text(flm.log_sequence), flm.message_text), flm.log_level, "+ /* Message text */
        " flm.ecid_id, flm.ecid_seq, flm.callstack, flm.errorstack, "+
        " fat.application_name, frt.responsibility_name, frat.application_name, "+
        " fsgt.security_group_name, gvi.instance_name, flattach.log_sequence flattachment, "
      );

      // select full message text
      if(!JavaUtil.isNullOrEmpty(m_filter) && SQLUtil.doesCriteriaExist(m_filter, "flm.log_sequence"))
      {
        // The full text is computed only when the filter targets specific log sequences. Otherwise
        // a null placeholder keeps the column count at forty-two, so column 42 is still present in
        // extractData.
        sql += " fnd_log.get_text(flm.log_sequence) ";
      }
      else
      {
        sql += " null ";
      }

      // Every join is a (+) outer join, so a log message is returned even without a transaction
      // context, user, component, attachment or matching instance. The language predicates put (+)
      // on the translated table, so a missing translation in the session language yields null
      // names rather than dropping the row.
      sql += (  
        " FROM "+
        "\tfnd_log_transaction_context fltc, "+
        " fnd_log_messages flm, "+
        " fnd_log_attachments flattach, "+
        " fnd_user fu, "+
        " fnd_app_components_vl fac, "+
        " fnd_application fa, "+
        " fnd_application_tl fat, "+
        " fnd_responsibility fr, "+
        " fnd_responsibility_tl frt, "+
        " fnd_application fra, "+
        " fnd_application_tl frat, "+
        " fnd_security_groups fsg, "+
        " fnd_security_groups_tl fsgt, "+
        " gv$instance gvi "+
        " WHERE "+
        " flm.transaction_context_id = fltc.transaction_context_id (+)"+
        " and\tflm.user_id = fu.user_id(+) "+
        " and \tfltc.component_type = fac.component_type (+) "+
        " and \tfltc.component_appl_id = fac.application_id (+) "+
        " and \tfltc.component_id = fac.component_id (+) "+
        " and \tfltc.component_appl_id = fa.application_id (+) "+
        " and\tfltc.responsibility_id = fr.responsibility_id (+) "+
        " and\tfltc.resp_appl_id = fra.application_id (+) "+
        " and \tfltc.security_group_id = fsg.security_group_id (+) "+
        " and flm.db_instance = gvi.instance_number (+) "+
        " and flm.log_sequence = flattach.log_sequence (+) "+
        " and fa.application_id = fat.application_id (+) "+
        " and fat.language (+) = userenv('LANG') "+
        " and fr.responsibility_id = frt.responsibility_id (+) "+
        " and frt.language (+) = userenv('LANG') "+
        " and fra.application_id = frat.application_id (+) "+
        " and frat.language (+) = userenv('LANG') "+
        " and fsg.security_group_id = fsgt.security_group_id (+) "+
        " and fsgt.language (+) = userenv('LANG') " ); 
    }

    // Appended only when the filter list is non-empty; the condition text comes from
    // getFilterCondition with bind placeholders rather than literal values.
    if( !JavaUtil.isNullOrEmpty(m_filter) )
    {
      sql += " AND ";
      Logger.println("WHERE WITH BIND: " + filterCondition, 0);
      sql += filterCondition;
    }


    // Conditions from addWhereClause and addInClause follow the filter condition and are joined to
    // it with AND.
    if ( !JavaUtil.isNullOrEmpty( whereClause ))
    {
      sql += " AND ";
      sql += whereClause;
    }  
         
    // Padded with spaces on both sides so it cannot fuse with the preceding condition text.
    if( !JavaUtil.isNullOrEmpty( orderByClause ))
    {
      sql += " ";
      sql += orderByClause;
      sql += " ";
    } 

    // bind values are substituted only into the copy written to the log
    String finalSQL = new String(sql);

    // The placeholder :n is replaced by the value of the criterion at index n-1; with two
    // criteria, for example, ':1' takes the first value and ':2' the second. The loop reads
    // m_filter.size() directly, so the filter list must be non-null here.
    for( int i = 0; i < m_filter.size(); i++ )
    {
      Criteria fc = (Criteria)m_filter.get( i );
      finalSQL = JavaUtil.replace( 
                   finalSQL,
                   ":"+(i+1), fc.getValue().toString() );
    }
    Logger.println("LOGLIST: SystemLogOAMBObjList.createSQL(): " +finalSQL ,  0);
 
    return sql;

  }

  /**
   * Builds one SystemLog from the row the result set is currently on; it never calls next, so the
   * caller must position the cursor. The branch taken must match the layout declared in
   * setColumnTypes.
   */
  public Object extractData() throws SQLException
  {
    SystemLog systemLog = null;

    ResultSet resultSet = m_resultSet;

    int log_seq = -1;
    int session_id = -1;
    String module = null;
    String user_name = null;
    java.util.Date timeStamp =  null;
    String msgText = null;
    Date dt = null;
    Time tm = null;
    String componentType = null;
    int component_id = -1;
    String component_name = null;
    String component_short_name =null;
    String component_desc = null;
    int user_id = -1;
    String responsibility_key = null;
    String security_group_key = null;
    int db_instance = -1;
    int txn_id = -1;
    int txn_context_id = -1;
    int user_session_id = -1; // audsid
    int resp_app_id = -1;
    int resp_id = -1;
    int secgrp_id = -1;
    int component_app_id = -1;

    String component_appl_name = null;
    String component_app_shortname = null;
    String resp_name = null;
    String secgrp_name = null;
    String resp_app_name = null;
    String resp_app_shortname = null;
    String txn_type = null;
    String process_id = null;
    String thread_id = null;
    String jvm_id = null;
    String node = null;
    String node_ip_address = null;
    String full_message_text = null;
    int log_level = -1;
    String ecid_id = null;
    int ecid_seq = -1;
    String callstack = null;
    String errorstack = null;
    String dbInstanceName = null;
    int attachmentSeq = -1;

    if(  m_selectClause != null )
    {
      log_seq = resultSet.getInt( 1 );
      module = resultSet.getString( 2 );
      session_id = (resultSet.getInt( 3 )); /* session id  */
      user_name = resultSet.getString( 4 );
      // Date and time are read from the same column and merged by DateFormatUtil.formatDate; if
      // either part is null the timestamp stays null.
      dt = resultSet.getDate( 5 );
      tm = resultSet.getTime( 5 );
      if( dt != null && tm != null )
      {
        java.util.Date day = DateFormatUtil.formatDate( dt, tm );
        timeStamp = day;
      }
      msgText = resultSet.getString( 6 );

      // Fields missing from the six-column layout are passed as -1 or null, and the single message
      // text column fills both the message and the full message arguments.
      systemLog = new SystemLog( log_seq,
                                 module,
                                 -1,
                                 -1,
                                 user_name,
                                 timeStamp,
                                 -1,
                                 null,
                                 -1,
                                 -1,
                                 null,  // resp app shortname
                                 null,  // resp app name
                                 -1,
                                 null,
                                 null,  // responsibility_name
                                 -1,
                                 null,
                                 null,  // security group name
                                 null,
                                 -1,
                                 null,
                                 null,
                                 -1,
                                 null,
                                 null,
                                 null,
                                 -1, //user_session_id,
                                 -1,
                                 null,
                                 null,
                                 null,
                                 null,
                                 null,
                                 null,
                                 null,
                                 msgText,
                                 msgText,
                                 session_id,
                                 null,
                                 -1,
                                 null,
                                 null,
                                 getLocale() ); 

    }
    else
    {
      // Under JDBC, getInt returns 0 for SQL NULL, so an id whose outer join found no row arrives
      // as 0, not as the -1 initial value.
      log_seq = resultSet.getInt( 1 );
      module = resultSet.getString( 2 );
      session_id = resultSet.getInt( 3 ); // session_id
      user_id = resultSet.getInt( 4 );    // user id
      user_name = resultSet.getString( 5 );
      dt = resultSet.getDate( 6 );
      tm = resultSet.getTime( 6 );
      if( dt != null && tm != null )
      {
        java.util.Date day = DateFormatUtil.formatDate( dt, tm );
        timeStamp = day;
      }
      txn_context_id = resultSet.getInt( 7 ); // transaction_context_id 
      txn_type = resultSet.getString( 8 );
      txn_id = resultSet.getInt( 9); // transaction_id 
      resp_app_id = resultSet.getInt( 10 );
      resp_app_shortname = resultSet.getString( 11 );
      resp_id = resultSet.getInt( 12 ); // responsibility_id
      responsibility_key = resultSet.getString( 13 );
      secgrp_id = resultSet.getInt( 14 ); // security_group_id
      security_group_key = resultSet.getString( 15 );
      componentType = resultSet.getString( 16 );
      component_app_id = resultSet.getInt( 17 ); // component_app_id
      component_app_shortname = resultSet.getString( 18 );
      component_id = resultSet.getInt( 19 );
      component_name = resultSet.getString( 20 );
      component_short_name = resultSet.getString( 21 );
      component_desc = resultSet.getString( 22 );
      user_session_id = resultSet.getInt(23); // audsid 
      db_instance = resultSet.getInt(24); // db_instance
      node = resultSet.getString(25); // node
      process_id = resultSet.getString(26); // process_id
      thread_id = resultSet.getString(27); // thread_id
      jvm_id = resultSet.getString(28); // jvm_id
      node_ip_address = resultSet.getString(29); // node_ip_address
      msgText = resultSet.getString( 30 );
      log_level = resultSet.getInt(31); // log level
      ecid_id = resultSet.getString(32); // ecid_id
      ecid_seq = resultSet.getInt(33); // ecid_seq
      // Both stack columns are read as Oracle CLOBs by casting to OracleResultSet. An IOException
      // while reading the CLOB text is rethrown as a SQLException that keeps only its message.
      try
      {
        callstack = SQLUtil.toString( ((OracleResultSet)resultSet).getCLOB(34) );
      }
      catch( IOException ioe )
      {
        throw new SQLException( ioe.getMessage() );
      }
      try
      {
        errorstack = SQLUtil.toString( ((OracleResultSet)resultSet).getCLOB(35) );
      }
      catch( IOException ioe )
      {
        throw new SQLException( ioe.getMessage() );
      }
      component_appl_name = resultSet.getString(36);
      resp_name = resultSet.getString(37);
      resp_app_name = resultSet.getString(38);
      secgrp_name = resultSet.getString(39);
      dbInstanceName = resultSet.getString(40);
      attachmentSeq = resultSet.getInt(41);
      // Null unless createSQL selected fnd_log.get_text, which happens only when the filter names
      // flm.log_sequence.
      full_message_text = resultSet.getString(42);

        systemLog = new SystemLog( log_seq,
                                 module,
                                 session_id,
                                 user_id,
                                 user_name,
                                 timeStamp,
                                 txn_context_id,
                                 txn_type,
                                 txn_id,
                                 resp_app_id,
                                 resp_app_shortname,  // resp app shortname
                                 resp_app_name,  // resp app name
                                 resp_id,
                                 responsibility_key,
                                 resp_name,  // responsibility_name
                                 secgrp_id,
                                 security_group_key,
                                 secgrp_name,
                                 componentType,
                                 component_app_id,
                                 component_app_shortname,
                                 component_appl_name,
                                 component_id,
                                 component_name,
                                 component_short_name,
                                 component_desc,
                                 user_session_id,
                                 db_instance,
                                 node,
                                 process_id,
                                 thread_id,
                                 jvm_id,
                                 node_ip_address,
                                 null,
                                 null,
                                 msgText,
                                 full_message_text,
                                 log_level,
                                 ecid_id,
                                 ecid_seq,
                                 callstack,
                                 errorstack,
                                 getLocale() ); 
        // The instance name and the attachment flag are set on the object after construction
        // rather than through the constructor.
        systemLog.setDBInstanceName( dbInstanceName );
        // A message without an attachment gets a null sequence from the outer join, which getInt
        // reads as 0, so only a positive sequence marks the entry as having one.
        if( attachmentSeq > 0 )
         systemLog.setAttachment();
    }

    return systemLog;

  }

  protected void setComparator()
  {
     // Builds a new comparator from the inherited sort attribute each time this is called, so a
     // changed sort attribute takes effect on the next call.
     m_comparator = new SystemLogComparator( m_sortAttrib );
  }

  // no user locale is resolved; log entries are built with a null locale
  private Locale getLocale()
  {
    Locale locale = null;

    return locale;
  }


  /**
   * Stored as-is and read by createSQL; null or empty means no ordering is appended.
   */
  public void setOrderByClause( String orderByClause)
  {
    this.m_orderByClause = orderByClause;
  }

  public String getOrderByClause()
  {
    return this.m_orderByClause;
  }

  /**
   * Besides supplying the bind conditions, the filter decides whether column 42 carries the full
   * message text, through its flm.log_sequence criterion.
   */
  public void setFilterCriteria( ArrayList filter )
  {
    this.m_filter = filter;
  }
  public ArrayList getFilterCriteria()
  {
    return this.m_filter;
  }

  /**
   * Null or empty input is ignored, so once a custom clause is set this setter cannot clear it,
   * and the six-column layout stays in force.
   */
  public void setSelectClause(String query)
  {
    if( !JavaUtil.isNullOrEmpty( query ))
      this.m_selectClause = query;
  }

  public String getSelectClause()
  {
    return this.m_selectClause;
  }

  public void sortList()
  {
    super.sortList();
  }

  public void disablePartialListCase()
  {
    super.disablePartialListCase();
  }

  /**
   * The argument must be a parenthesized list: '(101,102)' becomes 'flm.log_sequence in (101,102)'
   * and is added as one more condition. The flm alias belongs to the default query, so a custom
   * select clause needs the same alias for this to work.
   */
  public void addInClause( String inClause )
  {
    if( !JavaUtil.isNullOrEmpty( inClause ))
    {
      String whereClauseString = " flm.log_sequence in " + inClause; 
      addWhereClause( whereClauseString );
    }
  }

  /**
   * Empty input is ignored. Non-empty conditions are joined with AND, so adding 'a' and then 'b'
   * gives 'a AND b'. Conditions only accumulate; nothing in this class removes one.
   */
  public void addWhereClause( String whereClauseString )
  {
    if( !JavaUtil.isNullOrEmpty( this.m_whereClause ) )
    {
      if( !JavaUtil.isNullOrEmpty( whereClauseString ))
      {
        this.m_whereClause += " AND ";
        this.m_whereClause += whereClauseString;
      }
    }
    else
    {
      if(!JavaUtil.isNullOrEmpty( whereClauseString ))
      {
        this.m_whereClause = whereClauseString;
      }
    }
  }

  public String getWhereClause()
  {
    return this.m_whereClause;
  }
}
