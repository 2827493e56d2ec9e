/*
 * Builds the SQL that lists logged exceptions with their user, responsibility, application,
 * security group, database instance and calling component, and turns each result row into a
 * BflowException. The no-argument createSQL reads the fltc.component_type criterion from the
 * shared m_filter list to pick one of six query shapes. createSQL(String) then joins three parts:
 * the core SELECT from createSQLCore, the WHERE text from getFilterCondition, and an ORDER BY
 * clause. Before the WHERE text is built, mapCompTypeFilters rewrites the generic component
 * criteria inside m_filter to the columns of the chosen shape. The ORDER BY comes from
 * setOrderByClause or from the sort attribute given to setSort, whichever was called last, and
 * extractData reads the 50 selected columns by position.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.excep;

import java.io.IOException;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.bizexcep.bobj.general.TransactionContextConstants;
import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.sql.SQLUtil;
import oracle.jdbc.OracleResultSet;

/**
 * List business object for exception rows; it assigns m_filter and m_comparator, which it inherits
 * rather than declares, and supplies the query text, the row mapping and the comparator.
 */
public class ExceptionOAMBObjList extends OAMBObjListGen implements TransactionContextConstants 
{
  public static final String RCS_ID="$Header: ExceptionOAMBObjList.java 120.6 2011/04/26 10:51:25 devuser ship $";
  /**
   * Evaluated once when the class is initialized, which registers RCS_ID with VersionInfo under
   * this package name.
   */
  public static final boolean RCS_ID_RECORDED = 
                                   VersionInfo.recordClassVersion(RCS_ID, 
                                                                  "oracle.apps.fnd.oam.bizexcep.bobj.excep");

  /**
   * Clause given through setOrderByClause; getOrderByClause also returns it for sort attributes
   * without a case of their own, and it is null until setOrderByClause is called.
   */
  private String m_orderByClause;
  /**
   * True after setOrderByClause and false after setSort, so whichever of the two ran last decides
   * which ORDER BY createSQL(String) uses.
   */
  private boolean mOrderByStringSet = false; 

  private static final String SC_CONCURRENT_PROGRAM_NAME      = "fac.concurrent_program_name";
  private static final String SC_USER_CONCURRENT_PROGRAM_NAME = "fact.user_concurrent_program_name";
  private static final String SC_FORM_NAME                    = "fac.form_name";
  private static final String SC_USER_FORM_NAME               = "fact.user_form_name";
  private static final String SC_FUNCTION_NAME                = "fac.function_name";
  private static final String SC_USER_FUNCTION_NAME           = "fact.user_function_name";
  private static final String SC_CONCURRENT_QUEUE_NAME        = "fac.concurrent_queue_name";
  private static final String SC_USER_CONCURRENT_QUEUE_NAME   = "fact.user_concurrent_queue_name";
  private static final String SC_DESCRIPTION                  = "fact.description";

  /**
   * Passes the argument straight to the OAMBObjListGen constructor; no filter or order-by state is
   * set up here.
   */
  public ExceptionOAMBObjList(String sdo)
  {
    super(sdo);
  }

  /**
   * Declares nothing; extractData instead reads each column by its position with a typed getter.
   */
  protected void setColumnTypes()
    throws SQLException
  {
  }

  /**
   * Picks the query shape from the value of the fltc.component_type criterion and returns the full
   * SQL text. Only CONCURRENT_PROGRAM, FORM, FUNCTION, SERVICE_INSTANCE and OTHER select a
   * specific shape. A null or empty filter, a missing criterion, a blank value or any other value
   * falls back to ALL. For example a value of SERVICE gives the ALL query, while SERVICE_INSTANCE
   * gives the concurrent-queue query.
   */
  protected String createSQL() 
  {
    String query = null;
    boolean selectionQuery = false;

    // Same list object as m_filter, so the criteria renaming done later in createSQL(String) shows
    // up in the list whoever set the filter still holds.
    ArrayList filter = m_filter;

    if (!JavaUtil.isNullOrEmpty(filter))
    {
      // The existence check guards the getCriteria lookup below; that lookup's value is cast to
      // String, so a criterion holding any other value type would throw ClassCastException.
      if (SQLUtil.doesCriteriaExist(filter, 
                                    "fltc.component_type"))
      {
        String  compType = ((String)SQLUtil.getCriteria(filter, "fltc.component_type").getValue());

        // A blank value skips the comparisons, leaving selectionQuery false so the ALL query is
        // built below.
        if (!JavaUtil.isNullOrEmpty(compType))
        {
          if (compType.equals("CONCURRENT_PROGRAM") 
              || compType.equals("FORM")
              || compType.equals("FUNCTION")
              || compType.equals("SERVICE_INSTANCE")
              || compType.equals("OTHER")
      )
          {
            // Records that a specific shape was built, so the ALL fallback below is skipped.
            selectionQuery = true;
            query = createSQL(compType);
          }
        }
      }
    }

    // The ALL shape puts no limit on component type itself; a component_type criterion that is
    // still in the filter is added to the WHERE text by getFilterCondition.
    if (!selectionQuery)
    {
      query = createSQL("ALL");
    }

    // Logs the complete statement, ORDER BY included, before returning it.
    Logger.println("DEBUG: ExceptionOAMBObjList.createSQL returning SQL: " + query, 
                   0);

    return query;
  }

  /**
   * Assembles one query shape: the core SELECT with its joins, then " AND " plus the filter
   * condition, then the ORDER BY. mapCompTypeFilters must run before getFilterCondition turns
   * m_filter into WHERE text. Otherwise that text would still name fac.component_name,
   * fac.display_name or fac.description, which none of the four specific shapes select. An unknown
   * compType makes createSQLCore return an empty string; createSQL() passes only the six values
   * createSQLCore knows.
   */
  protected String createSQL(String compType)
  {
    String query;
    String sqlWhereClause;
    String sqlOrderByClause;

    ArrayList filter = m_filter;

    // An explicit clause from setOrderByClause takes precedence over the sort attribute until
    // setSort is called again.
    if (mOrderByStringSet) {
      sqlOrderByClause = m_orderByClause;
    }
    else {
      // Derived from m_sortAttrib and m_sortOrder; for attributes without a case this returns
      // m_orderByClause, which may be null, and then no ORDER BY is appended below.
      sqlOrderByClause = getOrderByClause();
    }

    // Every core query ends inside its WHERE list with a join condition, so further conditions can
    // follow after " AND ".
    query = createSQLCore(compType);

    // Edits the criteria inside m_filter itself, so renamed or replaced criteria stay in that list
    // after this call returns.
    mapCompTypeFilters(filter, compType);

    // Read only after the mapping above, so the text reflects the renamed or replaced criteria.
    sqlWhereClause   = getFilterCondition();


    // Conditions are appended only when the filter has entries; a null or empty filter leaves the
    // core query with just its join conditions.
    if (!JavaUtil.isNullOrEmpty(filter))
    {
      query += " AND ";
      Logger.println("WHERE WITH BIND: " + sqlWhereClause, 0);
      query += sqlWhereClause;
    }

    if (!JavaUtil.isNullOrEmpty(sqlOrderByClause))
    {
      // Padded on both sides so the clause stays apart from the last condition text.
      query += (" " + sqlOrderByClause + " ");    
    }

    return query;
  }

  // Rewrites the generic component criteria (fac.component_name, fac.display_name,
  // fac.description) to the columns of the given component type,
  // e.g. fac.component_name becomes fac.concurrent_program_name.
  // For OTHER these criteria are dropped instead.
  private static void mapCompTypeFilters(ArrayList filter, 
                                         String    compType)
  {
    // A null filter is left alone, and an empty filter passes through both loops without change.
    if (filter != null)
    {
      // For the four types with component tables of their own, each matching criterion is renamed
      // in place; only its name changes.
      if (compType.equals("CONCURRENT_PROGRAM") 
          || compType.equals("FORM")
          || compType.equals("FUNCTION")
          || compType.equals("SERVICE_INSTANCE"))
      {
        // An index loop over the live list works here because this branch renames entries and
        // never changes the list size.
        for (int ii=0; ii<filter.size(); ii++)
        {
          Criteria myCrit = (Criteria)filter.get(ii);

          // Catches both the plain and the SQLUtil.toUpper spelling of the three generic names.
          // The new name comes in two lookups: SC_COMP_TYPE_IDX_HASH gives the old name's
          // position, 0 to 2 for plain and 3 to 5 for toUpper forms, and SC_COMP_TYPE_HASH gives
          // the column array for compType. Example: fac.display_name under FORM gives index 1, so
          // the criterion becomes fact.user_form_name. The toUpper form of fac.description under
          // FUNCTION gives index 5, the toUpper form of fact.description.
          if ("fac.component_name"      .equals(myCrit.getName())
              || "fac.display_name"   .equals(myCrit.getName())
              || "fac.description"    .equals(myCrit.getName())
                                                             ||
              SQLUtil.toUpper("fac.component_name")      .equals(myCrit.getName())
              || SQLUtil.toUpper("fac.display_name")   .equals(myCrit.getName())
              || SQLUtil.toUpper("fac.description")   .equals(myCrit.getName())
          )

            myCrit.setName(((String[])SC_COMP_TYPE_HASH.get(compType))
                           [((Integer)SC_COMP_TYPE_IDX_HASH.get 
                             (myCrit.getName())).intValue()]);
        }
      }

      else if (filter != null && compType.equals("OTHER"))
      {
        // routine:
        // (0) collect the criteria pertaining to any of the three component search fields
        // (1) remove them and append a replacement criteria in their place.
        ArrayList removeEntries = new ArrayList();

        // This first pass only collects, so no removal shifts the indexes while the loop is still
        // walking the list.
        for (int ii=0; ii<filter.size(); ii++)
        {
          Criteria myCrit = (Criteria)filter.get(ii);

          // Same six names as in the branch above; the OTHER query selects nulls for the component
          // name, display name and description, so there is no column to filter on.
          if ("fac.component_name"      .equals(myCrit.getName())
              || "fac.display_name"   .equals(myCrit.getName())
              || "fac.description"    .equals(myCrit.getName())
                                                              ||
              SQLUtil.toUpper("fac.component_name")      .equals(myCrit.getName())
              || SQLUtil.toUpper("fac.display_name")   .equals(myCrit.getName())
              || SQLUtil.toUpper("fac.description")   .equals(myCrit.getName())
          )

          {
            // remove the existing criteria from the filter list.
            removeEntries.add (myCrit);
          }
        }

        // remove 'em all.
        for (int jj=0; jj<removeEntries.size(); jj++) 
        {
          // remove(Object) drops the first list element equal to each collected criterion.
          filter.remove (removeEntries.get (jj));
        }

        // append the new one only if a component name, display name or description criteria was in the filter list.
        if (removeEntries.size()>0) 
        {
          // One entry is appended however many were removed; for example three removed criteria
          // leave a single new criterion at the end of the list.
          filter.add(new Criteria(-1, "1", Types.INTEGER, "1", "<>"));
        }

      }     
    }
  }

  /**
   * Returns the SELECT ... FROM ... WHERE text for one shape, without the filter or ORDER BY. All
   * six shapes list the same 50 columns in the same order, so extractData can read any of them.
   * Column 21 is aliased Display_name in each, which lets ORDER BY Display_name work for every
   * shape. The shapes differ only in which tables back columns 20 to 22 and how those tables are
   * joined.
   */
  private String createSQLCore(String componentType)
  {
    // Stays empty when componentType matches none of the six branches.
    String query = "";
    ArrayList filter = m_filter;

    // Columns 20 to 22 come from fnd_concurrent_programs and its _tl table. These are inner-joined
    // on application and program id, with the translation limited to userenv('LANG'). Rows whose
    // component has no matching program or no translation in the session language are left out.
    if (componentType.equals ("CONCURRENT_PROGRAM"))
    {
      query = (" SELECT "
               +  "\tflm.log_sequence, flm.module, fltc.session_id, "
               +  " fltc.user_id, fu.user_name, "
               +  " flm.timestamp, fltc.transaction_context_id, fltc.transaction_type, "
               +  " fltc.transaction_id, fltc.resp_appl_id, fra.application_short_name, "
               +  " fltc.responsibility_id, fr.responsibility_key, fltc.security_group_id, "
               +  " fsg.security_group_key, fltc.component_type, fltc.component_appl_id, "
               +  " fa.application_short_name, fltc.component_id, fac.concurrent_program_name, "
               +  " fact.user_concurrent_program_name Display_name, fact.description, flm.audsid, "
               +  "flm.db_instance, flm.node, " 
               +  " flm.process_id, flm.thread_id, flm.jvm_id, "
               +  "flm.node_ip_address, " 
               +  " fle.session_module, " 
               +  " fle.session_action, flue.severity, flue.category, " 
               +  " flm.message_text, flue.status, " 
               +  " flm.ecid_id, flm.ecid_seq, flm.callstack, flm.errorstack, "
               +  " fat.application_name, frt.responsibility_name, frat.application_name, "
               +  " fsgt.security_group_name, flue.english_message, "
               +  " gvi.instance_name, " 
               +  " flue.unique_exception_id, flue.encoded_message, flattach.log_sequence flattachment, "
               +  " fltc.parent_context_id, ");  


      // Column 50 calls fnd_log.get_text only when the filter holds an flm.log_sequence criterion;
      // otherwise a null placeholder keeps the column count at 50. The same test is repeated in
      // every shape.
      if ( (!JavaUtil.isNullOrEmpty(filter) && 
            SQLUtil.doesCriteriaExist(filter, 
                                      "flm.log_sequence")))
      {
        query += " fnd_log.get_text(flm.log_sequence) ";  
      }

      else // no log text column.
      {
        query += " null ";
      }

      // The (+) outer joins keep an exception row even when it has no user, responsibility,
      // security group, instance or attachment row, and the matching columns then read as null.
      // Column 48 is null exactly when no fnd_log_attachments row shares the log sequence.
      query += (" FROM \tfnd_log_transaction_context fltc, "
                +	" fnd_log_messages flm, "
                +	" fnd_log_attachments flattach, "
                +	" fnd_log_exceptions fle, "
                +	" fnd_log_unique_exceptions flue, "
                +	" fnd_user fu, "
                +	" fnd_concurrent_programs fac, fnd_concurrent_programs_tl fact, "
                +	" fnd_application fa, "
                +	" fnd_application_tl fat, "
                +	" fnd_responsibility fr, "
                +	" fnd_responsibility_tl frt, "
                +	" fnd_application fra, "
                +	" fnd_application_tl frat, "
                +	" fnd_security_groups fsg, "
                +	" fnd_security_groups_tl fsgt, "
                +	" gv$instance gvi "
                +	" WHERE "
                +	" fltc.transaction_context_id = flm.transaction_context_id "
                +	" and\tflm.log_sequence = fle.log_sequence "
                +	" and fle.unique_exception_id = flue.unique_exception_id "
                +	" and\tflm.user_id = fu.user_id (+) "
                +	" and \tfltc.component_appl_id = fa.application_id "
                // joins to the component tables
                +	" AND  fltc.component_appl_id = fac.application_id "
                +	" AND  fltc.component_id = fac.concurrent_program_id "
                +	" AND  fact.application_id = fac.application_id "
                +	" AND  fact.concurrent_program_id = fac.concurrent_program_id "
                +	" AND  fact.language = userenv ( 'LANG' ) "
                +	" and\tfltc.responsibility_id = fr.responsibility_id (+) "
                +	" and\tfltc.resp_appl_id = fra.application_id (+) "
                +	" and \tfltc.security_group_id = fsg.security_group_id (+) "
                +	" and flm.db_instance = gvi.instance_number (+) "
                +	" and flm.log_sequence = flattach.log_sequence (+) "
                
                +	" and fa.application_id = fat.application_id (+) "
                +	" and fat.language (+) = userenv('LANG') "
                +	" and fr.responsibility_id = frt.responsibility_id (+) "
                +	" and frt.language (+) = userenv('LANG') "
                +	" and fra.application_id = frat.application_id (+) "
                +	" and frat.language (+) = userenv('LANG') "
                +	" and fsg.security_group_id = fsgt.security_group_id (+) "
                +	" and fsgt.language (+) = userenv('LANG') ");
      
    }  // end if   {cp}

    else if (componentType.equals("FORM")) 
    {
      // FORM shape: identical to the concurrent program one except that columns 20 to 22 come from
      // fnd_form and fnd_form_tl, inner-joined on application and form id in the session language.
      query = (" SELECT "
               +  "\tflm.log_sequence, flm.module, fltc.session_id, "
               +  " fltc.user_id, fu.user_name, "
               +  " flm.timestamp, fltc.transaction_context_id, fltc.transaction_type, "
               +  " fltc.transaction_id, fltc.resp_appl_id, fra.application_short_name, "
               +  " fltc.responsibility_id, fr.responsibility_key, fltc.security_group_id, "
               +  " fsg.security_group_key, fltc.component_type, fltc.component_appl_id, "
               +  " fa.application_short_name, fltc.component_id, fac.form_name, "
               +  " fact.user_form_name Display_name, fact.description, flm.audsid, "
               +  "flm.db_instance, flm.node, " 
               +  " flm.process_id, flm.thread_id, flm.jvm_id, "
               +  "flm.node_ip_address, " 
               +  " fle.session_module, " 
               +  " fle.session_action, flue.severity, flue.category, " 
               +  " flm.message_text, flue.status, " 
               +  " flm.ecid_id, flm.ecid_seq, flm.callstack, flm.errorstack, "
               +  " fat.application_name, frt.responsibility_name, frat.application_name, "
               +  " fsgt.security_group_name, flue.english_message, "
               +  " gvi.instance_name, " 
               +  " flue.unique_exception_id, flue.encoded_message, flattach.log_sequence flattachment, "
               +  " fltc.parent_context_id, ");  

      if ( (!JavaUtil.isNullOrEmpty(filter) && 
            SQLUtil.doesCriteriaExist(filter, 
                                      "flm.log_sequence")))
      {
        query += " fnd_log.get_text(flm.log_sequence) ";  
      }
      else // no log text column.
      {
        query += " null ";
      }

      query += (" FROM \tfnd_log_transaction_context fltc, "
                +	" fnd_log_messages flm, "
                +	" fnd_log_attachments flattach, "

                +	" fnd_log_exceptions fle, "
                +	" fnd_log_unique_exceptions flue, "
                +	" fnd_user fu, "
                +	" fnd_form fac, fnd_form_tl fact, "
                +	" fnd_application fa, "
                +	" fnd_application_tl fat, "
                +	" fnd_responsibility fr, "
                +	" fnd_responsibility_tl frt, "
                +	" fnd_application fra, "
                +	" fnd_application_tl frat, "
                +	" fnd_security_groups fsg, "
                +	" fnd_security_groups_tl fsgt, "
                +	" gv$instance gvi "
                +	" WHERE "
                +	" fltc.transaction_context_id = flm.transaction_context_id "
                +	" and\tflm.log_sequence = fle.log_sequence "
                +	" and fle.unique_exception_id = flue.unique_exception_id "
                +	" and\tflm.user_id = fu.user_id (+) "
                +	" and \tfltc.component_appl_id = fa.application_id "
                // joins to the component tables
                +	" AND  fltc.component_appl_id = fac.application_id "
                +	" AND  fltc.component_id = fac.form_id "
                +	" AND  fact.application_id = fac.application_id "
                +	" AND  fact.form_id = fac.form_id "
                +	" AND  fact.language = userenv ( 'LANG' ) "
                +	" and\tfltc.responsibility_id = fr.responsibility_id (+) "
                +	" and\tfltc.resp_appl_id = fra.application_id (+) "
                +	" and \tfltc.security_group_id = fsg.security_group_id (+) "
                +	" and flm.db_instance = gvi.instance_number (+) "
                +	" and flm.log_sequence = flattach.log_sequence (+) "
                +	" and fa.application_id = fat.application_id (+) "
                +	" and fat.language (+) = userenv('LANG') "
                +	" and fr.responsibility_id = frt.responsibility_id (+) "
                +	" and frt.language (+) = userenv('LANG') "
                +	" and fra.application_id = frat.application_id (+) "
                +	" and frat.language (+) = userenv('LANG') "
                +	" and fsg.security_group_id = fsgt.security_group_id (+) "
                +	" and fsgt.language (+) = userenv('LANG') ");
      
    }  // end if   {form}

    else if (componentType.equals("FUNCTION")) 
    {
      // FUNCTION shape: columns 20 to 22 come from fnd_form_functions and its _tl table, matched
      // on function id alone, without the application id.
      query = (" SELECT "
               +  "\tflm.log_sequence, flm.module, fltc.session_id, "
               +  " fltc.user_id, fu.user_name, "
               +  " flm.timestamp, fltc.transaction_context_id, fltc.transaction_type, "
               +  " fltc.transaction_id, fltc.resp_appl_id, fra.application_short_name, "
               +  " fltc.responsibility_id, fr.responsibility_key, fltc.security_group_id, "
               +  " fsg.security_group_key, fltc.component_type, fltc.component_appl_id, "
               +  " fa.application_short_name, fltc.component_id, fac.function_name, "
               +  " fact.user_function_name Display_name, fact.description, flm.audsid, "
               +  "flm.db_instance, flm.node, " 
               +  " flm.process_id, flm.thread_id, flm.jvm_id, "
               +  "flm.node_ip_address, " 
               +  " fle.session_module, " 
               +  " fle.session_action, flue.severity, flue.category, " 
               +  " flm.message_text, flue.status, " 
               +  " flm.ecid_id, flm.ecid_seq, flm.callstack, flm.errorstack, "
               +  " fat.application_name, frt.responsibility_name, frat.application_name, "
               +  " fsgt.security_group_name, flue.english_message, "
               +  " gvi.instance_name, " 
               +  " flue.unique_exception_id, flue.encoded_message, flattach.log_sequence flattachment, "
               +  " fltc.parent_context_id, ");
      
      if ( (!JavaUtil.isNullOrEmpty(filter) && 
            SQLUtil.doesCriteriaExist(filter, 
                                      "flm.log_sequence")))
      {
        query += " fnd_log.get_text(flm.log_sequence) ";  
      }
      
      else // no log text column.
      {
        query += " null ";
      }

      // Unlike the other specific shapes, the component tables and fa are outer-joined, so rows
      // are kept when no function matches component_id. The fac.type test accepts the four listed
      // types or null, and an unmatched outer-joined row has a null type.
      query += (" FROM \tfnd_log_transaction_context fltc, "
                +	" fnd_log_messages flm, "
                +	" fnd_log_attachments flattach, "

                +	" fnd_log_exceptions fle, "
                +	" fnd_log_unique_exceptions flue, "
                +	" fnd_user fu, "
                +	" fnd_form_functions fac, fnd_form_functions_tl fact, "
                +	" fnd_application fa, "
                +	" fnd_application_tl fat, "
                +	" fnd_responsibility fr, "
                +	" fnd_responsibility_tl frt, "
                +	" fnd_application fra, "
                +	" fnd_application_tl frat, "
                +	" fnd_security_groups fsg, "
                +	" fnd_security_groups_tl fsgt, "
                +	" gv$instance gvi "
                +	" WHERE "
                +	" fltc.transaction_context_id = flm.transaction_context_id "
                +	" and\tflm.log_sequence = fle.log_sequence "
                +	" and fle.unique_exception_id = flue.unique_exception_id "

                +	" and\tflm.user_id = fu.user_id (+) "
                +	" and \tfltc.component_appl_id = fa.application_id (+) "
                // joins to the component tables
                +	" AND  fltc.component_id = fac.function_id (+) "
                +	" AND  fact.function_id (+) = fac.function_id "
                +	" AND  fact.language (+) = userenv ( 'LANG' ) "
                +	" AND  ( fac.type in ( 'WWW' , 'WWK' , 'JSP' , 'SERVLET' ) or fac.type is null ) "
                +	" and\tfltc.responsibility_id = fr.responsibility_id (+) "
                +	" and\tfltc.resp_appl_id = fra.application_id (+) "
                +	" and \tfltc.security_group_id = fsg.security_group_id (+) "
                +	" and flm.db_instance = gvi.instance_number (+) "
                +	" and flm.log_sequence = flattach.log_sequence (+) "

                +	" and fa.application_id = fat.application_id (+) "
                +	" and fat.language (+) = userenv('LANG') "
                +	" and fr.responsibility_id = frt.responsibility_id (+) "
                +	" and frt.language (+) = userenv('LANG') "
                +	" and fra.application_id = frat.application_id (+) "
                +	" and frat.language (+) = userenv('LANG') "
                +	" and fsg.security_group_id = fsgt.security_group_id (+) "
                +	" and fsgt.language (+) = userenv('LANG') ");
      
    }  // end if   {function}

    else if (componentType.equals("SERVICE_INSTANCE")) 
    {
      // SERVICE_INSTANCE shape: columns 20 to 22 come from the concurrent queue tables.
      query = (" SELECT "
               +  "\tflm.log_sequence, flm.module, fltc.session_id, "
               +  " fltc.user_id, fu.user_name, "
               +  " flm.timestamp, fltc.transaction_context_id, fltc.transaction_type, "
               +  " fltc.transaction_id, fltc.resp_appl_id, fra.application_short_name, "
               +  " fltc.responsibility_id, fr.responsibility_key, fltc.security_group_id, "
               +  " fsg.security_group_key, fltc.component_type, fltc.component_appl_id, "
               +  " fa.application_short_name, fltc.component_id, fac.concurrent_queue_name, "
               +  " fact.user_concurrent_queue_name Display_name, fact.description, flm.audsid, "
               +  "flm.db_instance, flm.node, " 
               +  " flm.process_id, flm.thread_id, flm.jvm_id, "
               +  "flm.node_ip_address, " 
               +  " fle.session_module, " 
               +  " fle.session_action, flue.severity, flue.category, " 
               +  " flm.message_text, flue.status, " 
               +  " flm.ecid_id, flm.ecid_seq, flm.callstack, flm.errorstack, "
               +  " fat.application_name, frt.responsibility_name, frat.application_name, "
               +  " fsgt.security_group_name, flue.english_message, "
               +  " gvi.instance_name, " 
               +  " flue.unique_exception_id, flue.encoded_message, flattach.log_sequence flattachment, "
               +  " fltc.parent_context_id, ");  

      if ( (!JavaUtil.isNullOrEmpty(filter) && 
            SQLUtil.doesCriteriaExist(filter, 
                                      "flm.log_sequence")))
      {
        query += " fnd_log.get_text(flm.log_sequence) ";  
      }
      else // no log text column.
      {
        query += " null ";
      }

      // fnd_concurrent_queues and fnd_concurrent_queues_tl are inner-joined on application and
      // queue id in the session language, so unmatched rows are left out.
      query += (" FROM \tfnd_log_transaction_context fltc, "
                +	" fnd_log_messages flm, "
                +	" fnd_log_attachments flattach, "

                +	" fnd_log_exceptions fle, "
                +	" fnd_log_unique_exceptions flue, "
                +	" fnd_user fu, "
                +	" fnd_concurrent_queues fac, fnd_concurrent_queues_tl fact, "
                +	" fnd_application fa, "
                +	" fnd_application_tl fat, "
                +	" fnd_responsibility fr, "
                +	" fnd_responsibility_tl frt, "
                +	" fnd_application fra, "
                +	" fnd_application_tl frat, "
                +	" fnd_security_groups fsg, "
                +	" fnd_security_groups_tl fsgt, "
                +	" gv$instance gvi "
                +	" WHERE "
                +	" fltc.transaction_context_id = flm.transaction_context_id "
                +	" and\tflm.log_sequence = fle.log_sequence "
                +	" and fle.unique_exception_id = flue.unique_exception_id "

                +	" and\tflm.user_id = fu.user_id (+) "
                +	" and \tfltc.component_appl_id = fa.application_id "
                // joins to the component tables
                +	" AND  fltc.component_appl_id = fac.application_id "
                +	" AND  fltc.component_id = fac.concurrent_queue_id "
                +	" AND  fact.application_id = fac.application_id "
                +	" AND  fact.concurrent_queue_id = fac.concurrent_queue_id "
                +	" AND  fact.language = userenv ( 'LANG' ) "
                +	" and\tfltc.responsibility_id = fr.responsibility_id (+) "
                +	" and\tfltc.resp_appl_id = fra.application_id (+) "
                +	" and \tfltc.security_group_id = fsg.security_group_id (+) "
                +	" and flm.db_instance = gvi.instance_number (+) "
                +	" and flm.log_sequence = flattach.log_sequence (+) "

                +	" and fa.application_id = fat.application_id (+) "
                +	" and fat.language (+) = userenv('LANG') "
                +	" and fr.responsibility_id = frt.responsibility_id (+) "
                +	" and frt.language (+) = userenv('LANG') "
                +	" and fra.application_id = frat.application_id (+) "
                +	" and frat.language (+) = userenv('LANG') "
                +	" and fsg.security_group_id = fsgt.security_group_id (+) "
                +	" and fsgt.language (+) = userenv('LANG') ");

    }  // end if   {service instance}

    else if (componentType.equals("OTHER"))
    {
      // OTHER shape: columns 20 to 22 are literal nulls that keep the column positions extractData
      // expects, and Display_name remains as an alias for ORDER BY.
      query = (" SELECT "
               +  "\tflm.log_sequence, flm.module, fltc.session_id, "
               +  " fltc.user_id, fu.user_name, "
               +  " flm.timestamp, fltc.transaction_context_id, fltc.transaction_type, "
               +  " fltc.transaction_id, fltc.resp_appl_id, fra.application_short_name, "
               +  " fltc.responsibility_id, fr.responsibility_key, fltc.security_group_id, "
               +  " fsg.security_group_key, fltc.component_type, fltc.component_appl_id, "
               +  " fa.application_short_name, fltc.component_id, null, "
               +  " null Display_name, null, flm.audsid, "
               +  "flm.db_instance, flm.node, " 
               +  " flm.process_id, flm.thread_id, flm.jvm_id, "
               +  "flm.node_ip_address, " 
               +  " fle.session_module, " 
               +  " fle.session_action, flue.severity, flue.category, " 
               +  " flm.message_text, flue.status, " 
               +  " flm.ecid_id, flm.ecid_seq, flm.callstack, flm.errorstack, "
               +  " fat.application_name, frt.responsibility_name, frat.application_name, "
               +  " fsgt.security_group_name, flue.english_message, "
               +  " gvi.instance_name, " 
               +  " flue.unique_exception_id, flue.encoded_message, flattach.log_sequence flattachment, "
               +  " fltc.parent_context_id, ");  


      if ( (!JavaUtil.isNullOrEmpty(filter) && 
            SQLUtil.doesCriteriaExist(filter, 
                                      "flm.log_sequence")))
      {
        query += " fnd_log.get_text(flm.log_sequence) ";  
      }

      else // no log text column.
      {
        query += " null ";
      }

      // No component tables are joined. Rows whose fltc.component_type is one of the four literals
      // in the not in list are dropped, and under SQL rules a null component_type also fails that
      // test.
      query += (" FROM \tfnd_log_transaction_context fltc, "
                +	" fnd_log_messages flm, "
                +	" fnd_log_attachments flattach, "

                +	" fnd_log_exceptions fle, "
                +	" fnd_log_unique_exceptions flue, "
                +	" fnd_user fu, "
                +	" fnd_application fa, "
                +	" fnd_application_tl fat, "
                +	" fnd_responsibility fr, "
                +	" fnd_responsibility_tl frt, "
                +	" fnd_application fra, "
                +	" fnd_application_tl frat, "
                +	" fnd_security_groups fsg, "
                +	" fnd_security_groups_tl fsgt, "
                +	" gv$instance gvi "
                +	" WHERE "
                +	" fltc.transaction_context_id = flm.transaction_context_id "
                +	" and\tflm.log_sequence = fle.log_sequence "
                +	" and fle.unique_exception_id = flue.unique_exception_id "

                +	" and\tflm.user_id = fu.user_id (+) "
                +	" and \tfltc.component_appl_id = fa.application_id (+) "
                // excludes the known component types
                +	" AND fltc.component_type not in ('CONCURRENT_PROGRAM','FORM','SERVICE','FUNCTION') "
                +	" and\tfltc.responsibility_id = fr.responsibility_id (+) "
                +	" and\tfltc.resp_appl_id = fra.application_id (+) "
                +	" and \tfltc.security_group_id = fsg.security_group_id (+) "
                +	" and flm.db_instance = gvi.instance_number (+) "
                +	" and flm.log_sequence = flattach.log_sequence (+) "

                +	" and fa.application_id = fat.application_id (+) "
                +	" and fat.language (+) = userenv('LANG') "
                +	" and fr.responsibility_id = frt.responsibility_id (+) "
                +	" and frt.language (+) = userenv('LANG') "
                +	" and fra.application_id = frat.application_id (+) "
                +	" and frat.language (+) = userenv('LANG') "
                +	" and fsg.security_group_id = fsgt.security_group_id (+) "
                +	" and fsgt.language (+) = userenv('LANG') ");


    }  // end if   {other}

    else if (componentType.equals("ALL"))
    {          
      // ALL shape: columns 20 to 22 come from fnd_app_components_vl, which covers every component
      // type through a single view.
      query = (" SELECT "
               +  "\tflm.log_sequence, flm.module, fltc.session_id, "
               +  " fltc.user_id, fu.user_name, "
               +  " flm.timestamp, fltc.transaction_context_id, fltc.transaction_type, "
               +  " fltc.transaction_id, fltc.resp_appl_id, fra.application_short_name, "
               +  " fltc.responsibility_id, fr.responsibility_key, fltc.security_group_id, "
               +  " fsg.security_group_key, fltc.component_type, fltc.component_appl_id, "
               +  " fa.application_short_name, fltc.component_id, fac.component_name, "
               +  " fac.display_name Display_name, fac.description, flm.audsid, "
               +  "flm.db_instance, flm.node, " 
               +  " flm.process_id, flm.thread_id, flm.jvm_id, "
               +  "flm.node_ip_address, " 
               +  " fle.session_module, " 
               +  " fle.session_action, flue.severity, flue.category, " 
               +  " flm.message_text, flue.status, " 
               +  " flm.ecid_id, flm.ecid_seq, flm.callstack, flm.errorstack, "
               +  " fat.application_name, frt.responsibility_name, frat.application_name, "
               +  " fsgt.security_group_name, flue.english_message, "
               +  " gvi.instance_name, " 
               +  " flue.unique_exception_id, flue.encoded_message, flattach.log_sequence flattachment, "
               +  " fltc.parent_context_id, ");  

      if ( (!JavaUtil.isNullOrEmpty(filter) && 
            SQLUtil.doesCriteriaExist(filter, 
                                      "flm.log_sequence")))
      {
        query += " fnd_log.get_text(flm.log_sequence) ";  
      }

      else // no log text column.
      {
        query += " null ";
      }

      // The view is outer-joined on component type, application and id, so every exception row is
      // kept and columns 20 to 22 are null when no component matches.
      query += (" FROM \tfnd_log_transaction_context fltc, "
                + " fnd_log_messages flm, "
                + " fnd_log_attachments flattach, "
                + " fnd_log_exceptions fle, "
                + " fnd_log_unique_exceptions flue, "
                + " fnd_user fu, "
                + " fnd_app_components_vl fac, "
                + " fnd_application fa, "
                + " fnd_application_tl fat, "
                + " fnd_responsibility fr, "
                + " fnd_responsibility_tl frt, "
                + " fnd_application fra, "
                + " fnd_application_tl frat, "
                + " fnd_security_groups fsg, "
                + " fnd_security_groups_tl fsgt, "
                + " gv$instance gvi "
                + " WHERE "
                + " fltc.transaction_context_id = flm.transaction_context_id "
                + " and\tflm.log_sequence = fle.log_sequence "
                + " and fle.unique_exception_id = flue.unique_exception_id "
                + " and\tflm.user_id = fu.user_id (+) "
                + " and \tfltc.component_type = fac.component_type (+) "
                + " and \tfltc.component_appl_id = fac.application_id (+) "
                + " and \tfltc.component_id = fac.component_id (+) "
                + " and \tfltc.component_appl_id = fa.application_id (+) "
                + " and\tfltc.responsibility_id = fr.responsibility_id (+) "
                + " and\tfltc.resp_appl_id = fra.application_id (+) "
                + " and \tfltc.security_group_id = fsg.security_group_id (+) "
                + " and flm.db_instance = gvi.instance_number (+) "
                + " and flm.log_sequence = flattach.log_sequence (+) "
                + " and fa.application_id = fat.application_id (+) "
                + " and fat.language (+) = userenv('LANG') "
                + " and fr.responsibility_id = frt.responsibility_id (+) "
                + " and frt.language (+) = userenv('LANG') "
                + " and fra.application_id = frat.application_id (+) "
                + " and frat.language (+) = userenv('LANG') "
                + " and fsg.security_group_id = fsgt.security_group_id (+) "
                + " and fsgt.language (+) = userenv('LANG') ");

    }  // end else all    

    return query;
  }
  

  /**
   * Maps the current row into a BflowException. The indexes match the SELECT list of
   * createSQLCore, so adding or moving a column there means changing the indexes here too. Numeric
   * columns read with getInt give 0 for a database null, except column 49, which is checked with
   * wasNull.
   */
  public Object extractData() throws SQLException
  {
    int  logSequence            = m_resultSet.getInt    (1);
    String module						       	= m_resultSet.getString (2);
    int sessionId               = m_resultSet.getInt    (3);
    int userId                  = m_resultSet.getInt    (4);
    String userName             = m_resultSet.getString (5);

    // Column 6 is read twice, once for its date part and once for its time part.
    Date   timestampDate = m_resultSet.getDate(6);
    Time   timestampTime = m_resultSet.getTime(6);
    java.util.Date timestamp     = null;

    // The two parts are combined only when both are present; otherwise the timestamp stays null.
    if ( timestampDate    != null && timestampTime    != null )
    {
      timestamp = DateFormatUtil.formatDate(timestampDate, 
                                            timestampTime);
    }

    int    transactionContextId = m_resultSet.getInt    (7);
    String transactionType      = m_resultSet.getString (8);
    int    transactionId        = m_resultSet.getInt    (9);

    int    respApplId           = m_resultSet.getInt    (10);
    String respApplShortName    = m_resultSet.getString (11);
    int    responsibilityId     = m_resultSet.getInt    (12);
    String responsibilityKey    = m_resultSet.getString (13);
    int    securityGroupId      = m_resultSet.getInt    (14);
    String securityGroupKey     = m_resultSet.getString (15);
    String componentType        = m_resultSet.getString (16);
    int    componentApplId      = m_resultSet.getInt    (17);
    String applShortName        = m_resultSet.getString (18);
    int    componentId          = m_resultSet.getInt    (19);
    String componentName        = m_resultSet.getString (20);
    String displayName          = m_resultSet.getString (21);
    String description          = m_resultSet.getString (22);
    int    audsid               = m_resultSet.getInt    (23);
    int    dbInstance           = m_resultSet.getInt    (24);
    String node                 = m_resultSet.getString (25);
    String processId            = m_resultSet.getString (26);

    String threadId             = m_resultSet.getString (27);
    String jvmId                = m_resultSet.getString (28);
    String nodeIpAddress        = m_resultSet.getString (29);
    String sessionModule        = m_resultSet.getString (30);
    String sessionAction        = m_resultSet.getString (31);
    String severity             = m_resultSet.getString (32);
    String category             = m_resultSet.getString (33);
    String messageText          = m_resultSet.getString (34);
    String status               = m_resultSet.getString (35);
    String ecidId               = m_resultSet.getString (36);
    int    ecidSeq              = m_resultSet.getInt    (37);

    String callstack;
    try
    {
      // Callstack and errorstack are CLOBs read through OracleResultSet, so m_resultSet must be of
      // that type or the cast throws ClassCastException. An IOException while reading is rethrown
      // as a SQLException carrying only its message.
      callstack = SQLUtil.toString(((OracleResultSet)m_resultSet).getCLOB(38));
    }
    catch (IOException e)
    {
      throw new SQLException(e.getMessage());
    }

    String errorstack;
    try
    {
      errorstack = SQLUtil.toString(((OracleResultSet)m_resultSet).getCLOB(39));
    }
    catch (IOException e)
    {
      throw new SQLException(e.getMessage());
    }

    String appName              = m_resultSet.getString (40);
    String responsibilityName   = m_resultSet.getString (41);
    String respApplName         = m_resultSet.getString (42);
    String securityGroupName    = m_resultSet.getString (43);
    String englishMessage       = m_resultSet.getString (44);
    String instanceName         = m_resultSet.getString (45);
    int    uniqueExcepId        = m_resultSet.getInt    (46);
    String encodedMessage       = m_resultSet.getString (47);

    // Column 48 is the outer-joined attachment log sequence. With no attachment row it is null,
    // which getInt reads as 0, so the attachment flag below stays unset.
    int numAttachments          = m_resultSet.getInt    (48);

    int    parentContextId      = m_resultSet.getInt    (49);
    // Must follow getInt(49) directly; Integer.MIN_VALUE marks a missing parent context, which
    // getInt alone would report as 0.
    if (m_resultSet.wasNull())
      parentContextId = Integer.MIN_VALUE;

    // Either the fnd_log.get_text result or the null placeholder, depending on whether the filter
    // had an flm.log_sequence criterion when the SQL was built.
    String logText              = m_resultSet.getString (50);

    // Argument order differs from column order. respApplName (column 42) follows respApplShortName
    // (11), appName (40) follows applShortName (18), and logText (50) sits between messageText and
    // status. The locale comes from getLocale.
    BflowException brf = new BflowException(logSequence, module, 
                                   sessionId, userId, 
                                   userName, timestamp,
                                   transactionContextId,
                                   transactionType,
                                   transactionId, 
                                   respApplId, respApplShortName,
                                   respApplName,
                                   responsibilityId, responsibilityKey,
                                   responsibilityName,
                                   securityGroupId, securityGroupKey,
                                   securityGroupName, componentType,
                                   componentApplId, applShortName, 
                                   appName,
                                   componentId, componentName,
                                   displayName, description, audsid,
                                   dbInstance, node, processId, 
                                   threadId, jvmId,nodeIpAddress, 
                                   sessionModule, sessionAction, severity, 
                                   category, messageText, 
                                   logText,                     
                                   status, 
                                   ecidId, ecidSeq, callstack, 
                                   errorstack, getLocale()); 

    // The remaining columns are set through setters rather than the constructor.
    brf.setEnglishMessage(englishMessage);
    brf.setDBInstanceName(instanceName);
    brf.setUniqueExcepId(uniqueExcepId);
    brf.setEncodedMessage(encodedMessage);

    brf.setParentContextId(parentContextId);
    // setAttachment takes no argument, so only the presence of an attachment is recorded.
    if (numAttachments > 0)
    {
      brf.setAttachment ();
    }
    return brf;
  }


  /**
   * The comparator receives m_sortAttrib by value at the time of this call; a later setSort does
   * not change a comparator already built.
   */
  protected void setComparator()
  {
    m_comparator = new BflowExcepComparator(m_sortAttrib);
  }

  /**
   * Returns null unconditionally, so every BflowException built by extractData gets a null locale.
   */
  private Locale getLocale()
  {
    return null;  
  }

  /**
   * The clause is appended as given, so it carries its own ORDER BY keyword; it stays in use until
   * setSort is called.
   */
  public void setOrderByClause(String orderByClause)
  {
    m_orderByClause = orderByClause; 
    mOrderByStringSet = true;
  }

  /**
   * Passes the sort state to the base class and clears the explicit-clause flag, so the next query
   * derives its ORDER BY from the new attribute. For attributes without a case, getOrderByClause
   * still returns the stored clause.
   */
  public void setSort(int     sortAttrib, 
                      boolean sortOrder) 
  {
    super.setSort(sortAttrib, sortOrder);
    mOrderByStringSet = false;
  }

  /**
   * Maps m_sortAttrib to a sort column; m_sortOrder true appends ASC and false appends DESC.
   * Example: attribute 3 with m_sortOrder false gives " ORDER BY  flue.severity  DESC".
   */
  public String getOrderByClause()
  {
    String sqlOrderByClause = "";

    String orderBy = " ORDER BY ";

    switch (m_sortAttrib) 
    {
      case 1: 
        sqlOrderByClause = orderBy + " flue.unique_exception_id ";
        break;
      case 2: 
        // Display_name is the alias of column 21 in every shape, so this sorts on whichever
        // display column the current shape selects.
        sqlOrderByClause = orderBy + " Display_name ";
        break;
      case 3: 
        sqlOrderByClause = orderBy + " flue.severity ";
        break;
      case 4: 
        sqlOrderByClause = orderBy + " flue.english_message ";
        break;
      case 5: 
        // fa is the component's application, joined on fltc.component_appl_id, not the
        // responsibility's application fra.
        sqlOrderByClause = orderBy + " fa.application_short_name ";
        break;
      case 6: 
        sqlOrderByClause = orderBy + " fu.user_name ";
        break;
      case 7: 
        sqlOrderByClause = orderBy + " flm.timestamp ";
        break;
      case 9: 
        sqlOrderByClause = orderBy + " flue.status ";
        break;
      case 10: 
        sqlOrderByClause = orderBy + " flue.category ";
        break;
      // Any attribute without a case, 8 included, lands here.
      default:
        // Returned as is, with no ASC or DESC added; it may be null.
        return m_orderByClause;
    }
    if ( m_sortOrder)
      sqlOrderByClause += " ASC";
    else
      sqlOrderByClause += " DESC";  
    return sqlOrderByClause;
  }


  /**
   * Keeps the given list itself, not a copy, so createSQL edits the caller's list when it maps
   * component criteria.
   */
  public void setFilterCriteria(ArrayList filter) 
  {
    m_filter = filter; 
  }
  /**
   * Returns the same list, including any names changed or criteria replaced by the last createSQL
   * call.
   */
  public ArrayList getFilterCriteria() 
  {
    return m_filter; 
  }

  /**
   * Column arrays per component type: positions 0 to 2 hold the name, display name and description
   * columns, and 3 to 5 their SQLUtil.toUpper forms. OTHER and ALL have no entry;
   * mapCompTypeFilters never looks them up.
   */
  private static final Hashtable SC_COMP_TYPE_HASH     = new Hashtable();
  /**
   * Maps each generic criterion name, in plain or toUpper form, to a position in the arrays of
   * SC_COMP_TYPE_HASH.
   */
  private static final Hashtable SC_COMP_TYPE_IDX_HASH = new Hashtable();

  /**
   * Fills both tables when the class is initialized; afterwards mapCompTypeFilters only reads
   * them.
   */
  static
  {

    SC_COMP_TYPE_HASH.put ("CONCURRENT_PROGRAM",
                           new String[] 
                           {"fac.concurrent_program_name",
                            "fact.user_concurrent_program_name",
                            "fact.description",
                            SQLUtil.toUpper("fac.concurrent_program_name"),
                            SQLUtil.toUpper("fact.user_concurrent_program_name"),
                            SQLUtil.toUpper("fact.description")});

    SC_COMP_TYPE_HASH.put ("FORM", 
                           new String[] 
                           {"fac.form_name",
                            "fact.user_form_name",
                            "fact.description",
                            SQLUtil.toUpper("fac.form_name"),
                            SQLUtil.toUpper("fact.user_form_name"),
                            SQLUtil.toUpper("fact.description")});

    SC_COMP_TYPE_HASH.put ("FUNCTION",
                           new String[] 
                           {"fac.function_name",
                            "fact.user_function_name",
                            "fact.description",
                            SQLUtil.toUpper("fac.function_name"),
                            SQLUtil.toUpper("fact.user_function_name"),
                            SQLUtil.toUpper("fact.description")});

    SC_COMP_TYPE_HASH.put ("SERVICE_INSTANCE",
                           new String[]
                           {"fac.concurrent_queue_name",
                            "fact.user_concurrent_queue_name",
                            "fact.description",
                            SQLUtil.toUpper("fac.concurrent_queue_name"),
                            SQLUtil.toUpper("fact.user_concurrent_queue_name"),
                            SQLUtil.toUpper("fact.description")}); 

    // Plain names map to positions 0 to 2 of each column array.
    SC_COMP_TYPE_IDX_HASH.put ("fac.component_name", new Integer(0));
    SC_COMP_TYPE_IDX_HASH.put ("fac.display_name",   new Integer(1));
    SC_COMP_TYPE_IDX_HASH.put ("fac.description",    new Integer(2));

    // toUpper forms map to positions 3 to 5, so an uppercase criterion is renamed to an uppercase
    // column.
    SC_COMP_TYPE_IDX_HASH.put (SQLUtil.toUpper("fac.component_name"), 
                                               new Integer(3));
    SC_COMP_TYPE_IDX_HASH.put (SQLUtil.toUpper("fac.display_name"),   
                                               new Integer(4));
    SC_COMP_TYPE_IDX_HASH.put (SQLUtil.toUpper("fac.description"),    
                                               new Integer(5));

  }

}
