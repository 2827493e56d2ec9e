/*
 * Reads and writes debug rule data in the FND debug tables through plain JDBC. It covers component
 * types and their options, debug rules with their option rows, rule executions, and a purge
 * request. Each method takes the caller's Connection, prepares its own statements and maps result
 * rows into value objects such as DebugOptVal, DebugRule, AllDebugRuleExec and DebugRuleExecSrch.
 * Rule inserts and deletes commit or roll back on that connection, and two read methods also roll
 * it back when they finish, so the connection's open transaction is shared state across calls.
 * Read methods catch SQLException (one catches every exception) and return null, zero or what was
 * gathered instead of throwing.
 */
package oracle.apps.fnd.oam.bobj.debugwb;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.DATE;

/**
 * Holds no instance state, so one instance can serve any number of calls, and the static methods
 * need no instance at all.
 */
public class DebugWBBobj {
  public static final String RCS_ID ="$Header: DebugWBBobj.java 120.6 2008/01/11 12:56:30 devuser ship $";
  /**
   * Component type code that getDebugRules treats specially: its rules are listed together with
   * rules whose type has no row in the FND_DEBUG_COMPONENTS lookup.
   */
  public static final String COMP_TYPE_CONCURRENT_PROGRAM = "CONCURRENT_PROGRAM";
  /**
   * Component type code for forms, matched literally in the SQL below and in the execution search
   * filter.
   */
  public static final String COMP_TYPE_FORM = "FORM";
    
  /**
   *    Returns all the types of debug components
   *    
   * @return ArrayList    Arraylist containing DebugCompTypeVal instances
   */
  public ArrayList getComponentTypes(Connection conn)
  {
    // Stays empty when the lookup has no rows; null is returned only when a SQLException occurs.
    ArrayList compTypes = new ArrayList();
    ResultSet rset = null;
    PreparedStatement pstmt=null;
    String sql = "select lookup_code, description from "+
                 "fnd_lookup_values_vl where lookup_type= "+
                 "'FND_DEBUG_COMPONENTS'";
                 
    try{
      pstmt = conn.prepareStatement(sql);
      rset = pstmt.executeQuery();
      while(rset.next())
       {
        DebugCompTypeVal compType = new DebugCompTypeVal();
        // The lookup code is stored as the component value and its description as the component
        // type, so callers show the description and submit the code.
        compType.setComponentValue(rset.getString(1));
        compType.setComponentType(rset.getString(2));
        compTypes.add(compType);
       }
       
      // rset is never null here, because executeQuery either returns a result set or throws into
      // the catch block.
      if(rset!=null)
        rset.close();
        
      pstmt.close();  
    }catch(SQLException e)
     {
      Logger.println(e, 0);
      return null;
     }
    return compTypes;
  }
  
  /**
   *    Returns an ArrayList containing all the debug options and debug option values 
   *    for a component
   *    
   * @param conn         Java.sql.Connection object
   * @param compTypeVal  component type value for which debug options and debug option
   *                     values are to be retrieved
   * @return ArrayList    Arraylist containing DebugOptVal instances
   */
  public ArrayList getComponentDebugOptionAndValues(Connection conn,
                                                    String compTypeVal)
  {
    // One DebugOptVal per distinct option name, each holding every value row for that option.
    ArrayList components = new ArrayList();
    ResultSet rs = null;
    PreparedStatement pstmt=null;
    DebugOptVal debugOpt = null;
    String debugOptCompName = null;

    // The order by clause is what makes the grouping loop below work, because all rows of one
    // option name must arrive next to each other.
    String sql =  "select comp.debug_option_name,OPT.description dbg_opt_disp_name, "+
                  " val.debug_option_value,VAL.description dbg_opt_val_disp_name "+
                  "  from fnd_debug_options_vl OPT, fnd_debug_option_values_vl VAL, "+
                  "fnd_component_debug_options COMP "+
                  " where  OPT.DEBUG_OPTION_NAME = VAL.debug_option_name "+
                  " and COMP.debug_option_name = OPT.debug_option_name "+
                  "and comp.component_name = :1  "+
                  "order by debug_option_name, debug_option_value";
                   
    try{
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1, compTypeVal);
      rs = pstmt.executeQuery();
      
      String compName = null;
      String compDisplayName = null;
      String valName = null;
      String valDisplayName = null;
      // Worked example: rows (A,a1), (A,a2), (B,b1) produce two DebugOptVal entries, A holding a1
      // and a2, and B holding b1.
      while(rs.next())
       {
        compName = rs.getString(1);
        compDisplayName = rs.getString(2);
        valName = rs.getString(3);
        valDisplayName = rs.getString(4);
        
        // debugOptCompName starts as null, so the first row always opens a new group; each later
        // change of name opens another one.
        if(!compName.equals(debugOptCompName))
         {
           debugOpt = new DebugOptVal();
           components.add(debugOpt);
           debugOpt.setDebugOptionName(compName, compDisplayName);
           debugOptCompName = compName;
         }
        // Every row adds its value to the group that is currently open, including the row that
        // just opened it.
        debugOpt.addToDebugOptionValue(valName, valDisplayName);
       }
       
      if(rs!=null)
        rs.close();
      if(pstmt!=null)  
        pstmt.close();  
    }catch(SQLException e)
     {
      Logger.println(e, 0);
      return null;
     }
    return components;
  }
  
  
  /**
   *    Returns an ArrayList containing all the debug rules for the component type.
   *    if compType =  'ALL', debug rules of all components are returned.
   *    if the component is a concurrent program then the ArrayList contains the rules
   *    of that type and of component types not listed in FND_DEBUG_COMPONENTS.
   *
   * @param conn      Java.sql.Connection object
   * @param compType  component type for which debug rules is to obtained
   * @param descending  flag to indicate reverse order on debug rule id (ALL only)
   * @return ArrayList    Arraylist containing DebugRule instances
   */
  public ArrayList getDebugRules(Connection conn, String compType, boolean descending)
  {
    // Each rule yields one DebugRule per option row, because the query joins
    // fnd_debug_rule_options; a rule with three options therefore appears three times with the
    // same id.
    ArrayList debugRules = new ArrayList();
    ResultSet rs = null;
    PreparedStatement pstmt=null;
    // No component type filter is applied. Outer joins (+) keep rules that have no user,
    // responsibility or concurrent program, while the DECODE requires the rule's type to equal
    // what get_program_comp derives from a concurrent program component's execution method, or
    // FORM for form components. The nvl on the lookup description falls back to the
    // CONCURRENT_PROGRAM description.
    String sqlAll = 
                   "select DR.debug_rule_id, nvl(DR.component_type, C.component_type), "+
                   "nvl(DR.component_name, C.component_name), "+
                   "R.responsibility_name, U.user_name, "+
                   "DO.description debug_option_name, DOV.description debug_option_value, "+
                   " start_time, end_time, repeation_counter, comments, "+
                   "DR.creation_date, "+
                   " (select count(*) from fnd_debug_rule_executions DRE "+
                   "where rule_id = DR.debug_rule_id "+
                   " and DRE.debug_option_name = DRO.debug_option_name) executions,  "+
                   " C.display_name, nvl(LU.description, "+
                   "(select description from fnd_lookup_values_vl where lookup_type='FND_DEBUG_COMPONENTS' "+
                   "and lookup_code = 'CONCURRENT_PROGRAM')), DRO.debug_option_name DebugOptCode "+
                   " from fnd_debug_rules DR, fnd_user U, "+
                   "fnd_responsibility_vl R, fnd_app_components_vl C, fnd_lookup_values_vl LU, "+ 
                   " fnd_debug_options_vl DO, fnd_debug_option_values_vl DOV, fnd_debug_rule_options DRO, "+
                   " fnd_concurrent_programs CP "+
                   " where DR.USER_ID = U.user_id(+) "+
                   " AND CP.application_id(+) = DR.component_appl_id "+
                   " AND CP.concurrent_program_id(+) = DR.component_id "+
                   " AND "+
                   " DR.component_type = DECODE(C.component_type, "+
                   " 'CONCURRENT_PROGRAM', "+
                   " fnd_debug_rep_util.get_program_comp "+
                   " (CP.execution_method_code), "+
                   " 'FORM','FORM','NOT_SUPPORTED') "+
		           " and (DR.responsibility_ID = R.responsibility_id(+) and DR.resp_appl_id = R.application_id(+))"+
				   " AND ( "+
				   "(DR.component_name = C.component_name) AND ((DR.component_id is null or DR.component_id =  C.component_id) AND "+
				   "(dr.component_appl_id IS  NULL OR DR.component_appl_id = C.application_id)))"+
                   " and DR.component_type = LU.lookup_code(+) and LU.lookup_type(+)='FND_DEBUG_COMPONENTS' "+
				   "and DO.debug_option_name = DRO.debug_option_name and DR.debug_rule_id = DRO.debug_rule_id "+
				   " and (DOV.debug_option_name = DRO.debug_option_name and DOV.debug_option_value = DRO.debug_option_value) "+
				   "order by debug_rule_id";
				   
    // Used only for CONCURRENT_PROGRAM. It returns rules whose type equals the bound value and
    // also rules whose type is not a code in the FND_DEBUG_COMPONENTS lookup, such as types
    // produced by get_program_comp.
    String sql = "select DR.debug_rule_id, nvl(DR.component_type, C.component_type), "+
	              "nvl(DR.component_name, C.component_name), "+ 
				  " R.responsibility_name, U.user_name, "+
				  "DO.description debug_option_name, DOV.description debug_option_value, "+
				  " start_time, end_time, repeation_counter, comments, "+
				  "DR.creation_date, "+
				  " (select count(*) from fnd_debug_rule_executions DRE "+
				  "where rule_id = DR.debug_rule_id "+
				  " and DRE.debug_option_name = DRO.debug_option_name) executions,  "+
				  " C.display_name, nvl(LU.description, "+
				  "(select description from fnd_lookup_values_vl where lookup_type='FND_DEBUG_COMPONENTS' "+
				  " and lookup_code = 'CONCURRENT_PROGRAM')), DRO.debug_option_name DebugOptCode "+
				  " from fnd_debug_rules DR, fnd_user U, "+
				  "fnd_responsibility_vl R, fnd_app_components_vl C, fnd_lookup_values_vl LU, "+ 
				  " fnd_debug_options_vl DO, fnd_debug_option_values_vl DOV, fnd_debug_rule_options DRO, "+
                   " fnd_concurrent_programs CP  "+
				  " where DR.USER_ID = U.user_id(+) "+
                   " AND CP.application_id(+) = DR.component_appl_id "+
                   " AND CP.concurrent_program_id(+) = DR.component_id "+
                   " AND DR.component_type = DECODE(C.component_type, "+
                   " 'CONCURRENT_PROGRAM', "+
                   " fnd_debug_rep_util.get_program_comp "+
                   " (CP.execution_method_code), "+
                   " 'FORM','FORM','NOT_SUPPORTED') "+
				  " and (DR.responsibility_ID = R.responsibility_id(+) and DR.resp_appl_id = R.application_id(+)) "+
				  " AND ( "+
				  "(DR.component_name = C.component_name) AND ((DR.component_id IS NULL OR DR.component_id =  C.component_id) AND "+
				  "(dr.component_appl_id IS  NULL OR DR.component_appl_id = C.application_id))) "+
				  " and ((DR.component_type = :1) OR (DR.component_type not in "+
                  "(select lookup_code from fnd_lookup_values_vl where lookup_type='FND_DEBUG_COMPONENTS'))) "+
				  " and DR.component_type = LU.lookup_code(+) and LU.lookup_type(+)='FND_DEBUG_COMPONENTS' "+
				  "and DO.debug_option_name = DRO.debug_option_name and DR.debug_rule_id = DRO.debug_rule_id "+
				  " and (DOV.debug_option_name = DRO.debug_option_name and DOV.debug_option_value = DRO.debug_option_value) "+
				  "order by debug_rule_id";
				  
	// Used for any type other than ALL and CONCURRENT_PROGRAM, and it returns only rules whose
	// type equals the bound value exactly.
	String sqlCompType = "select DR.debug_rule_id, nvl(DR.component_type, C.component_type), "+
	              "nvl(DR.component_name, C.component_name),  "+ 
				  "R.responsibility_name, U.user_name, "+
				  "DO.description debug_option_name, DOV.description debug_option_value, "+
				  " start_time, end_time, repeation_counter, comments, "+
				  "DR.creation_date, "+
				  " (select count(*) from fnd_debug_rule_executions DRE "+
				  "where rule_id = DR.debug_rule_id and "+
				  " DRE.debug_option_name = DRO.debug_option_name) executions,  "+
				  " C.display_name, nvl(LU.description, "+
				  "(select description from fnd_lookup_values_vl where lookup_type='FND_DEBUG_COMPONENTS' "+
				  " and lookup_code = 'CONCURRENT_PROGRAM')), DRO.debug_option_name DebugOptCode "+
				  " from fnd_debug_rules DR, fnd_user U, "+
				  "fnd_responsibility_vl R, fnd_app_components_vl C, fnd_lookup_values_vl LU, "+ 
				  " fnd_debug_options_vl DO, fnd_debug_option_values_vl DOV, fnd_debug_rule_options DRO, "+
                   " fnd_concurrent_programs CP   "+
				  " where DR.USER_ID = U.user_id(+) "+
                   " AND CP.application_id(+) = DR.component_appl_id "+
                   " AND CP.concurrent_program_id(+) = DR.component_id "+
                   " AND DR.component_type = DECODE(C.component_type, "+
                   " 'CONCURRENT_PROGRAM', "+
                   " fnd_debug_rep_util.get_program_comp "+
                   " (CP.execution_method_code), "+
                   " 'FORM','FORM','NOT_SUPPORTED') "+
				  " and (DR.responsibility_ID = R.responsibility_id(+) and DR.resp_appl_id = R.application_id(+)) "+
				  " AND ( "+
				  "(DR.component_name = C.component_name) AND ((DR.component_id IS NULL OR DR.component_id =  C.component_id) AND "+
				  "(dr.component_appl_id IS  NULL OR DR.component_appl_id = C.application_id))) "+
				  " and (DR.component_type = :1 ) "+
				  " and DR.component_type = LU.lookup_code(+) and LU.lookup_type(+)='FND_DEBUG_COMPONENTS' "+
				  "and DO.debug_option_name = DRO.debug_option_name and DR.debug_rule_id = DRO.debug_rule_id "+
				  " and (DOV.debug_option_name = DRO.debug_option_name and DOV.debug_option_value = DRO.debug_option_value) "+
				  "order by debug_rule_id";
    
    int ruleId;
    String compTypeId = null;
    String compShortName=null;
    String compDisplayName=null,respName,userName;
	String optName,optValue,comments,compInstanceName;
	Date creationDate,startDate,endDate;
	int repeatCount,executions;
    try{
	// The literal is compared on the left, so a null compType falls through to the exact-type
	// query with a null bind.
	if("ALL".equals(compType))
	{
      if(descending)
	  {
		// The query ends with "order by debug_rule_id", so appending " desc" makes it "order by
		// debug_rule_id desc"; descending is ignored for every other type.
		sqlAll = sqlAll+" desc";  
	  }
      pstmt = conn.prepareStatement(sqlAll);
	}
	else if(COMP_TYPE_CONCURRENT_PROGRAM.equals(compType))   // get all rules for concurrent programs
	{
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1, compType);
	}
	else
	{
      pstmt = conn.prepareStatement(sqlCompType);
      pstmt.setString(1, compType);
	}
      rs = pstmt.executeQuery();
	  
	  
      while(rs.next())
       {
        DebugRule rule = new DebugRule();
        ruleId = rs.getInt(1);
		compTypeId = rs.getString(2);
		compShortName = rs.getString(3);
		respName = rs.getString(4);
		userName = rs.getString(5);
		optName = rs.getString(6);
		optValue = rs.getString(7);
		// Start, end and creation times are combined from the date and time parts of each column
		// and become null when the column is null.
		startDate = formatSqlDateToUtilDate(rs, 8);
		endDate = formatSqlDateToUtilDate(rs, 9);
		repeatCount = rs.getInt(10);
		comments = rs.getString(11);
		creationDate = formatSqlDateToUtilDate(rs, 12);
		executions = rs.getInt(13);
		
		// Column 14 is the component's display name, and column 15 is the component type
		// description (or the concurrent program description when no lookup row matches).
		compDisplayName = rs.getString(14);
		compInstanceName = rs.getString(15);
		
		// The three -1 arguments leave the id fields unset, and the null leaves the option value
		// code empty; only display text, the option code and the counts come from the row.
		rule.setRule(ruleId, 
                     compInstanceName, 
                     compDisplayName,
                     -1,
                     -1,
                     -1,
                     respName, 
                     userName, 
                     creationDate, 
                     startDate,
                     endDate,
                     repeatCount,
                     rs.getString(16),           // debug option code
                     optName, 
                     null, 
                     optValue, 
                     comments,
                     executions);
        rule.setCompShortName(compShortName);
        rule.setCompTypeId(compTypeId);             
        debugRules.add(rule);
       }
      
      // On success the result set and statement are closed here and then again in finally, where
      // any exception from the second close is ignored.
      if(rs!=null)
        rs.close();
      if(pstmt!=null)  
        pstmt.close();  
		
    }catch(SQLException e)
     {
      Logger.println(e, 0);
      return null;
     }
	finally
	{
	 	try {
			if(rs!=null) rs.close();
		}
		catch(Exception e) {}
		
		try {
			if(pstmt!=null)pstmt.close();
		}
		catch(Exception e) {}
	}
    return debugRules;
  }
  
  /**
   * Inserts the rule and one row per option, then commits. A rule id of 0 means a new rule whose
   * id is taken from the sequence. Errors are logged and rolled back but not rethrown, and 0 is
   * returned when the inserts fail.
   */
  public int insertDebugRule(Connection conn, DebugRule debugRule, BajaContext bajaContext, String applicationSchema)
  {
	// The Oracle-specific statement type is needed for setDATE on the start and end time binds.
	OraclePreparedStatement pstmtRule = null;
	PreparedStatement pstmtOpts = null;
    // The sysdate literals fill creation_date and last_update_date, so binds :14 to :16 are the
    // creator, updater and login, all set to the same applications user id.
    String sqlInsertRule =   "Insert Into Fnd_Debug_Rules "+
                      "(debug_rule_id, "+
					  "component_type, "+
					  "component_name,  "+ 
					  "component_id, "+
					  "component_appl_id, "+
					  "start_time, "+
					  "end_time, "+
                      "repeation_counter, "+
					  "user_id, "+
					  " responsibility_id, "+
					  "resp_appl_id, "+
				      "comments, "+
					  "request_id, "+
					  "creation_date, "+
					  "created_by, "+
					  "last_update_date, "+
					  "last_updated_by, "+
					  "last_update_login "+
					  ") values "+
                    "( :1, :2, :3, :4, :5 , :6 , :7, :8, :9, :10, :11, :12, :13, sysdate, :14, sysdate, "+
					":15, :16)";
					
    String sqlInsertOpt = "Insert Into Fnd_Debug_Rule_Options (debug_rule_id, debug_option_name, "+
	                      "debug_option_value, creation_date, created_by, last_update_date, last_updated_by, "+
						  "last_update_login) "+
                          " Values (:1,:2,:3 ,sysdate,:4 ,sysdate,:5 ,:6 )";
	
    // A non-zero id is inserted as given, so the rule row's key comes from the caller.
    int ruleId = debugRule.getRuleId(); 
	long startMillis, endMillis;
	try
	{
	 // Runs before any insert; if the lookup throws, the generic catch below rolls back and 0 is
	 // returned.
	 int appsUserId = getAppsUserId(bajaContext,applicationSchema,conn);   
			     
	      pstmtRule = (OraclePreparedStatement)conn.prepareStatement(sqlInsertRule);
		  
		  pstmtOpts = conn.prepareStatement(sqlInsertOpt);
		  if(ruleId == 0)     // new rule being created
		  {
			// The sequence value is bound into both statements below, so every option row shares
			// the new rule's key.
			ruleId = generateRuleId(conn);
		  }
		  
		  
		 
		  pstmtRule.setInt(1, ruleId);
		  pstmtOpts.setInt(1, ruleId);
		  if(debugRule.getCompTypeId()!=null)
		    pstmtRule.setString(2, debugRule.getCompTypeId());
		  else
		    pstmtRule.setNull(2, java.sql.Types.VARCHAR );
		  if(debugRule.getCompShortName() != null)
		    pstmtRule.setString(3, debugRule.getCompShortName());
		  else
		    pstmtRule.setNull(3, java.sql.Types.VARCHAR);
		  
		  // Component id and application id are bound together only when both are known (not -1);
		  // otherwise both columns are null.
		  if(debugRule.getComponentId() != -1 && debugRule.getComponentApplicationId() != -1)
		  {
		    pstmtRule.setInt(4, debugRule.getComponentId());
		    pstmtRule.setInt(5, debugRule.getComponentApplicationId());
		  }
		  else
		  {
		    pstmtRule.setNull(4, java.sql.Types.INTEGER);
		    pstmtRule.setNull(5, java.sql.Types.INTEGER);
		  }
		  // Both times are needed to bind either one; a rule with only a start or only an end time
		  // gets null in both columns.
		  if(debugRule.getStartUtlDate()!= null && debugRule.getEndUtlDate() != null)
		  {
		    startMillis = debugRule.getStartUtlDate().getTime();
			endMillis = debugRule.getEndUtlDate().getTime();
			// oracle.sql.DATE keeps the time down to whole seconds, so any milliseconds in the
			// Date are not stored.
			pstmtRule.setDATE(6, new DATE(new Timestamp(startMillis)));
			pstmtRule.setDATE(7, new DATE(new Timestamp(endMillis)));
		  }
		  else
		  {
			pstmtRule.setNull(6, java.sql.Types.DATE);
			pstmtRule.setNull(7, java.sql.Types.DATE);
		  }
		  // A repeat count of zero or less is stored as null.
		  if(debugRule.getRepeatCount()>0)
		      pstmtRule.setInt(8, debugRule.getRepeatCount());
		  else
		      pstmtRule.setNull(8, java.sql.Types.INTEGER);
		  if(debugRule.getUserId() != -1)
		      pstmtRule.setInt(9, debugRule.getUserId());
		  else
		      pstmtRule.setNull(9, java.sql.Types.INTEGER);
		  if(debugRule.getResponsibilityId() != -1 && debugRule.getResponsibilityApplId() != -1)
		  {
		     pstmtRule.setInt(10, debugRule.getResponsibilityId());
		     pstmtRule.setInt(11, debugRule.getResponsibilityApplId());
		  }
		  else
		  {
		     pstmtRule.setNull(10, java.sql.Types.INTEGER);
		     pstmtRule.setNull(11, java.sql.Types.INTEGER);
		  }
		  if(debugRule.getComments()!=null)
		      pstmtRule.setString(12, debugRule.getComments());
		  else
		      pstmtRule.setNull(12, java.sql.Types.VARCHAR);
	      // Integer.MIN_VALUE marks "no request id" and is stored as null.
	      if(debugRule.getRequestId() != Integer.MIN_VALUE)
		      pstmtRule.setInt(13, debugRule.getRequestId());
	      else
		      pstmtRule.setNull(13, java.sql.Types.INTEGER);
		  
		  pstmtRule.setInt(14, appsUserId);  
		  pstmtRule.setInt(15, appsUserId);  
		  pstmtRule.setInt(16, appsUserId);
		  
		  pstmtOpts.setInt(4, appsUserId); 
		  pstmtOpts.setInt(5, appsUserId);
		  pstmtOpts.setInt(6, appsUserId); 
		  
		  // The rule row is inserted before its options, and nothing is committed until every
		  // option row has been inserted, so a failure part way leaves nothing behind after the
		  // rollback.
		  pstmtRule.executeUpdate();
		  ArrayList debugOptVal = debugRule.getDebugOptionValues();
		  DebugOptVal optVal;
		  String optName, optValue;
		  for(int i=0; i< debugOptVal.size(); i++)
		  {
			optVal = (DebugOptVal)debugOptVal.get(i);
			optName = optVal.getDebugOptionName();
			// Only the first value of each option is stored, so each DebugOptVal must hold at
			// least one value.
			optValue = (String)optVal.getDebugOptionValues().get(0);
			pstmtOpts.setString(2, optName);
			pstmtOpts.setString(3, optValue);
			
			pstmtOpts.executeUpdate();
		  }
		  
          if(pstmtRule!=null) pstmtRule.close();
          if(pstmtOpts!=null) pstmtOpts.close();
          // Commit comes after both statements are closed; an exception before this point skips
          // the commit and the catch blocks roll back.
          conn.commit();
	}catch(SQLException e)
	{
	  Logger.println(e, 0);
	  try { conn.rollback(); } catch(SQLException re) { Logger.println(re, 0); }
	  // Callers use 0 to detect failure, even when the rule already had a non-zero id on entry.
	  ruleId = 0;
	}
	catch(Exception e)
	{
	   Logger.println(e, 0);
	   try { conn.rollback(); } catch(SQLException re) { Logger.println(re, 0); }
	   ruleId = 0;
	}
	return ruleId;
  }
  /**
  * Generate rule Id..
  * Generates rule Id using fnd_debug_rules_s sequence
  */
  private int generateRuleId(Connection conn)
  {
	ResultSet rs = null;
	// The sequence is read in a separate query so the id is known before either insert statement
	// runs.
	String sql = "Select fnd_debug_rules_s.nextval from dual";
	Statement stmt = null;
	// Remains 0 when the query fails or returns no row; the failure is only logged.
	int ruleId = 0;
	
	try
	{
	   stmt = conn.createStatement();
	   rs = stmt.executeQuery(sql);
	   if(rs.next())
	   {
		ruleId = rs.getInt(1);
	   }
		   
       if(rs!=null) rs.close();
  		   
	   if(stmt!=null) stmt.close();
		   
	}catch(SQLException e)
	{
	  Logger.println(e, 0);
	}
	return ruleId;
	
 }
 /**
 *    get applications user id..
 */
  private int getAppsUserId(BajaContext bajaContext,String applicationSchema,Connection conn)throws Exception	 
 {
	// Remains 0 when no fnd_user row has the configured name.
	int userId=0;

    // The user name comes from the concurrent processing connect info for the given schema, not
    // from the database session.
    String applUsrName = OAMHandler.getCpConnectInfo(bajaContext, applicationSchema).applUsrName;
	Connection c = conn;

	// Exceptions are not caught here but propagate to insertDebugRule, which rolls back and
	// returns 0.
	PreparedStatement pstmt = c.prepareStatement("select user_id from fnd_user where user_name=:1 ");

	pstmt.setString(1,applUsrName);

	ResultSet rs = pstmt.executeQuery();

	if (rs.next())
		 userId = rs.getInt(1);

       	if (rs!=null)
	 	  rs.close();
	pstmt.close();		
	return userId;
 }
  
  /**
   *   Returns the component short name for the given concurrent program.
   *   This is used to get the component name from conc pgm.
   *
   * @param conn    Java.sql.Connection object.
   * @param appId   concurrent program application id.
   * @param progId  concurrent pgm id.
   * @return String  Component short name corresponding to the conc. pgm.
   */
  public String getDebugComponentNameForConcProg(Connection conn, int appId,
                                                 int progId)
                                                 
   throws SQLException
  {
    // Step one reads the program's execution method; step two turns that method into a component
    // short name through the PL/SQL function that the rule queries also use.
    String sqlCompName =   " Select execution_method_code"+
                     " from fnd_concurrent_programs "+
                     " where application_id = :1 "+ 
                     " and concurrent_program_id = :2 ";
    
    
    String sqlCompShortName = "begin "+
                              ":1 := fnd_debug_rep_util.get_program_comp( "+
                              " emethod => :2"+ 
                              "); end; ";
                              
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String compShortName= null;
    OracleCallableStatement cstmt = null;
                              
    try{
      stmt = conn.prepareStatement(sqlCompName);
      stmt.setInt(1, appId);
      stmt.setInt(2, progId);
      rs = stmt.executeQuery();
      // Starts as an empty string, so a program id that does not exist still reaches the function
      // call, with an empty method.
      String execMethodCode="";
      if(rs.next())
       {
        execMethodCode = rs.getString(1);
       }
      Logger.println("DEBUGWBBOBJ: Exec Code: "+execMethodCode, 0);
      rs.close();
      stmt.close();
      
      cstmt =
       (OracleCallableStatement)conn.prepareCall(sqlCompShortName);
      
      // The out parameter is registered as VARCHAR with scale 0 and a maximum length of 100.
      cstmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 100);
      cstmt.setString(2, execMethodCode);
      cstmt.execute();
      compShortName = cstmt.getString(1);
      
      if(cstmt!=null) cstmt.close();
      Logger.println("DEBUGWBBOBJ: Comp Name: "+compShortName, 0);
    }catch(Exception e)
     {
      // on failure the name found so far (possibly null) is returned
     }
    finally
     { 
      // Every close is attempted on its own and its exception ignored, so one failure does not
      // stop the others.
      try{
          if(rs!=null) rs.close();
        }catch(Exception e) {}
      
      try{
          if(stmt!=null) stmt.close();
        }catch(Exception e) {}
      
      try{
          if(cstmt!=null) cstmt.close();
        }catch(Exception e) {}  
     }
    return compShortName;
  }
  
  /**
   *     Returns the AllDebugRuleExec instance for a debug rule id and a 
   *     debug option name. This method returns execution details of debug 
   *     rule applied to a specific debug option.
   * 
   * @param conn                  java.sql.Connection Object 
   * @param ruleId                 Debug operation rule id for which the selected execution details
   *                              is returned.
   * @param debugOptionName       Name of selected debug option for which the execution details is 
   *                              To be retrieved.
   */
  public AllDebugRuleExec getDebugRuleExecutions(Connection conn,
                                              int ruleId, String debugOptionName)
  {
    // debugRuleExec stays null when the rule has no row for the given option name, and callers
    // receive null in that case.
    ResultSet rs =null;
    PreparedStatement pstmt = null;
    AllDebugRuleExec debugRuleExec = null;
	
	  // A component row matches when the names are equal, or when the id and application id match
	  // wherever the rule sets them. The DECODE on LU uses the FORM lookup description for form
	  // rules and the CONCURRENT_PROGRAM description for every other type.
	  String sqlDebugRule = 
					  "select LU.description, C.display_name, "+
					  "DO.description debug_option_name, DOV.description debug_option_value, "+
					  " DR.start_time, DR.end_time, DR.repeation_counter, DR.comments "+
					  " from fnd_debug_rules DR, fnd_app_components_vl C, fnd_lookup_values_vl LU, "+ 
					  " fnd_debug_options_vl DO, fnd_debug_option_values_vl DOV, fnd_debug_rule_options DRO, "+
                   " fnd_concurrent_programs CP  "+
					  " where DR.debug_rule_id=:1 "+
                   " AND CP.application_id(+) = DR.component_appl_id "+
                   " AND CP.concurrent_program_id(+) = DR.component_id "+
                   " AND DR.component_type = DECODE(C.component_type, "+
                   " 'CONCURRENT_PROGRAM', "+
                   " fnd_debug_rep_util.get_program_comp "+
                   " (CP.execution_method_code), "+
                   " 'FORM','FORM','NOT_SUPPORTED') "+
					  " and ( (DR.component_name = C.component_name) or ((DR.component_id is null or "+
					  " DR.component_id = C.component_id) AND (dr.component_appl_id IS "+ 
					  " NULL OR  DR.component_appl_id = C.application_id))) "+
                     " and DECODE(DR.component_type, 'FORM', DR.component_type, 'CONCURRENT_PROGRAM') = LU.lookup_code " +
					  " and LU.lookup_type='FND_DEBUG_COMPONENTS' "+
					  " and DO.debug_option_name = DRO.debug_option_name "+
					  " and (DOV.debug_option_name = DRO.debug_option_name and DOV.debug_option_value = DRO.debug_option_value)"+
					  " and DR.debug_rule_id = DRO.debug_rule_id and DRO.debug_option_name = :2 ";
										 
	  // Executions are joined to their transaction context by outer join, so executions without
	  // one are kept, and they are ordered by start time.
	  String sql = "select DR.creation_date, R.responsibility_name, U.user_name, request_id, debug_log_file, "+
                   " DR.transaction_id, log_file_node_name,log_request_id "+
				   " from fnd_debug_rule_executions DR, fnd_user U, fnd_responsibility_vl R, fnd_log_transaction_context TX "+ 
				   " where DR.USER_ID = U.user_id(+) "+
		           " and (DR.responsibility_ID = R.responsibility_id(+) and DR.resp_appl_id = R.application_id(+)) "+
		           " and DR.transaction_id = TX.transaction_context_id(+) and rule_id=:1 "+
			       " and debug_option_name= :2  order by start_time";										 
	
	String compTypeDisplay, compDisplayName, dbgOptName, dbgOptValue;
	Date startDate, endDate;
	int repeatCount;
	String comments;
	Date creationDate; 
	String responsibilityName, userName ;
	long requestId,transId=0, logRequestId;
	String debugLogFileName=null,logFileNodeName = null;
    int count=0;
	try
	{
       pstmt = conn.prepareStatement(sqlDebugRule);
	   pstmt.setInt(1, ruleId);
	   pstmt.setString(2, debugOptionName);
	   rs = pstmt.executeQuery();
	   if(rs.next())
	   {
	       // Created only once the rule and option row is found, so an empty execution list still
	       // returns a non-null object with the rule set.
	       debugRuleExec = new AllDebugRuleExec();
	   
		   compTypeDisplay = rs.getString(1);
		   compDisplayName = rs.getString(2);
		   dbgOptName = rs.getString(3);
		   dbgOptValue = rs.getString(4);
		   startDate = formatSqlDateToUtilDate(rs, 5);
		   endDate = formatSqlDateToUtilDate(rs, 6);
		   repeatCount = rs.getInt(7);
		   comments = rs.getString(8);
		   
		   DebugRule rule = new DebugRule();
		   rule.setRuleId(ruleId);
		   rule.setCompType(compTypeDisplay);
		   rule.setCompName(compDisplayName);
		   // The option is added by display description only, so the code arguments are passed as
		   // null.
		   rule.addDebugOptionWithValue(dbgOptName, null, dbgOptValue, null);
		   rule.setStartUtlDate(startDate);
		   rule.setEndUtlDate(endDate);
		   rule.setRepeatCount(repeatCount);
		   rule.setComments(comments);
		   debugRuleExec.setDebugRule(rule);
		   
		   
		   // The same variable is reused for the execution query, so the rule query's statement is
		   // closed first.
		   if(pstmt!=null)pstmt.close();
		   pstmt = conn.prepareStatement(sql);
		   pstmt.setInt(1, ruleId);
		   pstmt.setString(2, debugOptionName);
		   rs = pstmt.executeQuery();
		   DebugRuleExec ruleExec;
		   
		   while(rs.next())
		   {
		    // Each execution is numbered from 1 in start time order, so three executions are
		    // numbered 1, 2 and 3.
		    count++;
		    ruleExec = new DebugRuleExec();
			creationDate = formatSqlDateToUtilDate(rs, 1);
			responsibilityName = rs.getString(2);
			userName = rs.getString(3);
			requestId = rs.getLong(4);
			debugLogFileName = rs.getString(5);
            transId = rs.getLong(6);
            logFileNodeName = rs.getString(7);
            logRequestId=rs.getLong(8);
			ruleExec.setRuleExecution(count,creationDate, responsibilityName, userName, 
                                   requestId, debugLogFileName, transId, logFileNodeName,logRequestId);
            debugRuleExec.addRuleExecution(ruleExec);
		   
		   }
		   
	   }
       if(rs!=null)rs.close();
       pstmt.close();
    }catch(SQLException e)
    {
      Logger.println(e, 0);
	  return null;
    }
	return debugRuleExec;  
  }
    
    /**
   *     Formats java.sql.Date java.sql.Time objects to create a util.Date Object
   * @param rs java.sql.ResultSet object from which date object has to be obtained
   * @param dateColumnIndex int specifying index of column having date data in the passed Resultset
   * @return java.util.Date object
   */
   
  private static Date formatSqlDateToUtilDate(ResultSet rs, int dateColumnIndex)
throws SQLException
{
  // The date is read twice, once as a java.sql.Date and once as a java.sql.Time, because each type
  // keeps only one part of the database value.
  Date date = null;
  java.sql.Date sqlDate = rs.getDate(dateColumnIndex);
  java.sql.Time sqlTime = rs.getTime(dateColumnIndex);
  // Returns null if either part is null, which happens when the column itself is null.
  if(sqlDate == null || sqlTime== null)
   {
    return date;
   }
  date =  DateFormatUtil.formatDate(sqlDate, sqlTime);
  return date;
}
  
  /**
   * Removes one option from a rule, and removes the rule itself when that was its last option.
   * Unlike the other methods it throws every exception to the caller and does not roll back on an
   * exception.
   */
  public static boolean deleteDebugRule(Connection conn, int ruleId, String debugOptionName)
  throws Exception
  {
    PreparedStatement pstmtRule = null;
	PreparedStatement pstmtRuleOpt = null;
	PreparedStatement pstmtCount = null;
    String sqlRule = "Delete from fnd_debug_rules where debug_rule_id = :1 ";
	String sqlRuleOpt = "Delete from fnd_debug_rule_options where debug_rule_id = :1 "+
	                    " and debug_option_name = :2 ";
						
	// The count is taken before the option row is deleted, so it holds the number of options
	// including the one being removed.
	String sqlCount = "Select count(*) from fnd_debug_rule_options where debug_rule_id = :1  ";
    ResultSet rs=null;	
	int count=0;
	int noOfRows=0;
	  pstmtRule = conn.prepareStatement(sqlRule);
	  pstmtRuleOpt = conn.prepareStatement(sqlRuleOpt);
	  pstmtCount = conn.prepareStatement(sqlCount);
	 
	  pstmtCount.setInt(1, ruleId);
	  rs = pstmtCount.executeQuery();
	  if(rs.next())
	  {
		count = rs.getInt(1);
	  }
      if(rs!=null)rs.close();
	  pstmtCount.close();
	  
	   pstmtRuleOpt.setInt(1,ruleId);
	   pstmtRuleOpt.setString(2,debugOptionName);
	   
	   
		noOfRows =  pstmtRuleOpt.executeUpdate();
		// No option row was deleted because the rule does not have this option, so the transaction
		// is rolled back and false is returned.
		if(noOfRows == 0)
		{
			// nothing deleted
			conn.rollback();
			return false;
		}
		// Example: a rule with options A and B has count 2, so deleting A keeps the rule; deleting
		// B afterwards sees count 1 and also deletes the rule row.
		if(count == 1)    // the rule had only this option: remove the rule as well
		{
	      pstmtRule.setInt(1, ruleId);
		  noOfRows = pstmtRule.executeUpdate();
		  if(noOfRows == 0)
		  {
			// nothing deleted
			conn.rollback();
			return false;

		  }
		}
		// The option delete and the rule delete commit together.
		conn.commit();
		if(pstmtRule!=null) pstmtRule.close();
		if(pstmtRuleOpt!=null) pstmtRuleOpt.close();
   return true;
  }

  /**
  *       Returns an ArrayList containing DebugRuleExecSrch instances
  *       based on the passed filters.
  *
  * @param conn     Connection object.
  * @param filter   Object array containing filter values in the following order.
  *    
  *    filter[0]    - component type. One of the constants
  *    filter[1]    - debug component display name
  *    filter[2]    - execution time - lower limit
  *    filter[3]    - execution time - upper limit
  *    filter[4]    - rule Id
  *    filter[5]    - request Id
  *    filter[6]    - debug option name
  *    filter[7]    - debug option value
  */
  public ArrayList getDebugRuleExecutions(Connection conn, Object[] filter)
  {
    // Rows already added when a SQLException occurs are still returned, since the catch only logs.
    ArrayList summaryRules = new ArrayList();
    // Each row is a single execution of one rule option, with component and option codes turned
    // into display text. LOG and CP are outer joined, so executions without a transaction context
    // or concurrent program are kept.
    String sql = "select RE.rule_id, nvl(LU.description, (select description from fnd_lookup_values_vl "+ 
	      " where lookup_type='FND_DEBUG_COMPONENTS' and lookup_code = 'CONCURRENT_PROGRAM')), C.display_name, "+
          " R.responsibility_name, U.user_name, RE.creation_date, request_id, "+
          " DO.description debug_option_name, DOV.description debug_option_value, RE.log_file_node_name, "+
          " RE.debug_log_file, RE.start_time, RE.end_time, RE.repeation_counter, RE.comments, nvl(RE.log_request_id,0), "+
          " DO.debug_option_name "+
           " from fnd_debug_rule_executions RE, fnd_user U, fnd_responsibility_vl R, fnd_app_components_vl C, "+
           " fnd_debug_options_vl DO, fnd_debug_option_values_vl DOV, fnd_lookup_values_vl LU, "+ 
           " fnd_log_transaction_context LOG, fnd_concurrent_programs CP "+
           " where RE.USER_ID = U.user_id(+)  "+
             " AND CP.application_id(+) = RE.component_appl_id "+
             " AND CP.concurrent_program_id(+) = RE.component_id "+
            " AND RE.component_type = DECODE(C.component_type, "+
                   " 'CONCURRENT_PROGRAM', "+
                   " fnd_debug_rep_util.get_program_comp "+
                   " (CP.execution_method_code), "+
                   " 'FORM','FORM','NOT_SUPPORTED') "+
  
           " and (RE.responsibility_ID = R.responsibility_id(+) "+
           " and RE.resp_appl_id = R.application_id(+)) "+
           " and ( (RE.component_name = C.component_name) or ((RE.component_id is null or "+
           "RE.component_id =  C.component_id) AND (RE.component_appl_id IS  "+
           " NULL OR RE.component_appl_id = C.application_id))) "+
           " and RE.component_type = LU.lookup_code(+) and LU.lookup_type(+)='FND_DEBUG_COMPONENTS' "+
           " and DO.debug_option_name = RE.debug_option_name "+
           " and (DOV.debug_option_name = RE.debug_option_name and DOV.debug_option_value = RE.debug_option_value) "+
           " and LOG.transaction_context_id(+)=RE.transaction_id ";
          
  OraclePreparedStatement pstmt = null;
  ResultSet rs = null;
  // Filter conditions are inserted between the base query and this ordering.
  String orderBy = " order by rule_id";
  String compTypeVal;
  StringBuffer where = new StringBuffer();
  // keep filter pieces in an array to append bind variables
  
  String[] wherePiece = new String[10];
  wherePiece[0] = " and RE.component_type =  ";
  wherePiece[1] = " and C.display_name like ";
  wherePiece[2] = " and RE.creation_date > ";
  wherePiece[3] = " and RE.creation_date < ";
  wherePiece[4] = " and RE.rule_id = ";
  wherePiece[5] = " and request_id = ";
  wherePiece[6] = " and DO.description like ";
  wherePiece[7] = " and DOV.description like ";
  // The first pass writes numbered placeholders in ascending slot order, and the second pass binds
  // values in that same order. For example, FORM plus a name pattern plus rule id "12" gives :1,
  // :2 and :3 for the type, the name and the rule id.
  int bindVarIndex = 1;
  try{
     
      if(filter!=null)    
       {
        for(int i=0; i<10; i++)
        {
         // A null slot means "no filter" and consumes no placeholder number.
         if(filter[i]==null )
          continue;
         if(i==0)                              // component type filter done here
         {
          // ALL is turned into "no type filter" by clearing the slot, so the binding pass skips
          // it; this changes the caller's array.
          if("ALL".equals(filter[0]))
           {
            filter[0] = null;
            continue;
           }
          // any type other than FORM matches all non-form components
          else if(!"FORM".equals(filter[0]))
           {
            where.append(" and RE.component_type <> 'FORM' ");
            // Clearing the slot keeps the binding pass from binding a value for a condition that
            // has no placeholder.
            filter[0] = null;
            continue;
           }  
         
         }
         // Only FORM reaches here for slot 0, giving an equality on RE.component_type bound to
         // FORM.
         if(wherePiece[i]!=null)
           { 
            where.append(wherePiece[i]+" :"+bindVarIndex++ +" ");
           }
        }
       } 
    pstmt = ((OraclePreparedStatement)conn.prepareStatement(new StringBuffer(sql + 
           where.toString()+orderBy).toString()));    
    // Restarts the numbering so the binds line up with the placeholders written above.
    bindVarIndex=1;
    if(filter!=null)
     { 
      if(filter[0] != null)
      pstmt.setString(bindVarIndex++, (String)filter[0]); 
       
      if(filter[1] != null)
      pstmt.setString(bindVarIndex++, (String)filter[1]); 
        
      if(filter[2] != null)
       {
        // The time bounds must be java.util.Date values, and both comparisons are strict, so an
        // execution created exactly at a bound is excluded.
        long longTime = ((Date)filter[2]).getTime();
        pstmt.setDATE(bindVarIndex++,
                      new DATE(new Timestamp(longTime))); 
       }
          
      if(filter[3] != null)
       {
        long longTime = ((Date)filter[3]).getTime();
        pstmt.setDATE(bindVarIndex++,
                      new DATE(new Timestamp(longTime))); 
       }
          
      // Rule id and request id arrive as strings and are parsed here; a non-numeric string throws
      // NumberFormatException, which the SQLException catch does not handle.
      if(filter[4] != null)
      pstmt.setInt(bindVarIndex++, Integer.parseInt((String)filter[4])); 
      if(filter[5] != null)
      pstmt.setInt(bindVarIndex++, Integer.parseInt((String)filter[5]));
        
      // Option name and value are compared with LIKE against the descriptions, so callers can pass
      // % wildcards.
      if(filter[6] != null)
      pstmt.setString(bindVarIndex++, (String)filter[6]); 
      if(filter[7] != null)
      pstmt.setString(bindVarIndex++, (String)filter[7]);  
     }
      rs = pstmt.executeQuery();
    
      DebugRuleExecSrch ruleExec = null;
      int summaryRepeatCount;
      int ruleId;
      String compInstanceDisplay,optName, optValue, resp, user;
      int requestId, logRequestId;
      String debugLogFileName=null;
      String logFileNodeName=null;
      Date startDate,endDate,executionDate;
      String comments;
     while(rs.next())
      {
       ruleExec = new DebugRuleExecSrch();
       // set DebugRule object attributes 
       ruleId = rs.getInt(1);
       compTypeVal = rs.getString(2);
       compInstanceDisplay = rs.getString(3);
       resp = rs.getString(4);
       user = rs.getString(5);
       executionDate = formatSqlDateToUtilDate(rs, 6);
       requestId = rs.getInt(7);
       optName = rs.getString(8);
       optValue = rs.getString(9);
       logFileNodeName = rs.getString(10);
       debugLogFileName =  rs.getString(11);
       startDate = formatSqlDateToUtilDate(rs, 12);
       endDate = formatSqlDateToUtilDate(rs, 13);
       summaryRepeatCount = rs.getInt(14);
       comments = rs.getString(15);
       logRequestId = rs.getInt(16);
       // The rule fields are filled from the execution row itself, with the execution count set to
       // 0, because this query does not count executions.
       ruleExec.setRule(ruleId, compTypeVal, compInstanceDisplay, -1,-1,-1, resp,
             user, null, startDate, endDate, summaryRepeatCount, rs.getString(17), optName, null, optValue, 
             comments, 0);
       ruleExec.setExecutionDate(executionDate);
       ruleExec.setRequestId(requestId);
       ruleExec.setNodeName(logFileNodeName);
       ruleExec.setLogFileName(debugLogFileName);
       ruleExec.setLogRequestId(logRequestId);
       summaryRules.add(ruleExec);  
      }
     
      if(rs!=null)
        rs.close();
      if(pstmt!=null)
        pstmt.close();
     }
   catch(SQLException e)
      {
       Logger.println(e, 0);
      }
      
      return summaryRules;
  }
  /**
   * Submits the FND concurrent program FNDDWPURG with the rule id as its only argument, and
   * returns the request id or -1 when the call throws.
   */
  public int submitPurgeRuleExecRequest(Connection conn, int ruleId)
  {
	int requestId = -1;
    String sql = "declare reqId number; begin reqId := "+
                 "fnd_request.submit_request('FND','FNDDWPURG',"+
				 "'Purging debug rule executions',NULL,FALSE,:1 );"+ 
                 "  :2 := reqId; end; ";
    CallableStatement cstmt = null;
	try{
	   cstmt = conn.prepareCall(sql);
	   cstmt.setInt(1, ruleId);
	   cstmt.registerOutParameter(2, java.sql.Types.INTEGER);
	   cstmt.execute();
	   requestId = cstmt.getInt(2);
	   // The submit function returns 0 when it fails, so only a positive id is committed, which
	   // makes the request visible to the concurrent managers.
	   if(requestId>0)
	     conn.commit();
       else
	     conn.rollback();
	}catch(SQLException e)
	{
	 Logger.println(e, 0);
	}
    finally
    { 
      try{
          if(cstmt!=null)
		    {cstmt.close();
		     // Runs after the commit or rollback above, so it only discards other uncommitted work
		     // left on the connection.
		     conn.rollback(); 
		     }
        }catch(SQLException e) {}
      
     }
	 return requestId;
  }
  
  /**
   * Returns 0 both when there are no rules and when the query fails.
   */
  public int getDebugRuleCount(Connection conn)
  {
   String sql = "Select count(*) from fnd_debug_rules";
   Statement stmt = null;
   ResultSet rs = null;
   int numDebugRule = 0;
   try
   {
     stmt = conn.createStatement();
	 rs = stmt.executeQuery(sql);
	 if(rs.next())
	 {
		numDebugRule = rs.getInt(1);
	 }
      if(rs!=null) rs.close();
	  
   }catch(SQLException e)
   {
     Logger.println(e, 0);
   }
   finally
	{ 
	 try
	 {
       if(stmt!=null)
	   {
		    stmt.close();
		    // Rolls back the whole connection, so any uncommitted changes the caller made before
		    // this call are lost too.
		    conn.rollback(); 
	    }
    }
	catch(SQLException e) {}
	}
    return numDebugRule;
  }
   /**
   *    Returns debug component Instance name corresponding to component id and Application id.
   *
   * @param componentId   component id of the debug instance
   * @param applicationId  application id of the debug component instance
   * @param conn     Java.sql.Connection object
   * @return String   display name of component
   */
  public static String getComponentInstanceName(int componentId, int applicationId, Connection conn)
  {
	// Returns null when no component has this id and application id pair, or when the query fails.
	String sql = "select display_name from fnd_app_components_vl where component_id=:1 "+
				 " and application_id=:2 ";
	PreparedStatement pstmt = null;
	ResultSet rs = null;
	String displayName = null;
	
	try{
       pstmt = conn.prepareStatement(sql);
	   pstmt.setInt(1, componentId);
	   pstmt.setInt(2, applicationId);
	   rs = pstmt.executeQuery();
	   
	    if(rs.next())
	    {
		  displayName = rs.getString(1);
	    }
        if(rs!=null) rs.close();
	  
   }catch(SQLException e)
   {
     Logger.println(e, 0);
   }
   finally
	{ 
	 try
	 {
       if(pstmt!=null)
	   {
		    pstmt.close();
		    // As in getDebugRuleCount, this rollback also discards any pending changes the caller
		    // left on the connection.
		    conn.rollback(); 
	    }
    }
	catch(SQLException e) {}
	}
    return displayName;
  }

}
