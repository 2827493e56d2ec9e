/*
 * Serves a POST REST call that reports the session user's roles and responsibilities and the
 * functions they grant, reading workflow role views and function security tables over the JDBC
 * connection from RestContext. service picks a path from the payload: a blank mode with a userId
 * goes to serviceADFmf, mode function sends each listed responsibility through doQuery2, and any
 * other mode goes to doQuery1. Each path builds SQL text plus a Vector of string values, which
 * executeQuery binds by position and turns into one Json per row, keyed by lower-case column
 * label. Responsibilities other than id 0 are dropped unless FunctionSecurity.checkRespTrustLevel
 * accepts them, and doQuery2 also requires RunFunction.validate to accept the responsibility,
 * application and security group ids.
 */
package oracle.apps.fnd.services.rest.impl.security;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.RunFunction;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.services.rest.Data;
import oracle.apps.fnd.services.rest.IgnoreTemplate;
import oracle.apps.fnd.services.rest.Json;
import oracle.apps.fnd.services.rest.POST;
import oracle.apps.fnd.services.rest.Response;
import oracle.apps.fnd.services.rest.RestContext;
import oracle.apps.fnd.services.rest.RestServiceException;
import oracle.apps.fnd.services.rest.Utils;
import oracle.jdbc.OracleCallableStatement;

/**
 * Holds no instance fields; each call takes its user and connection from RestContext and its
 * parameters from the payload.
 */
public class ACSServices
{
	
	public static final String RCS_ID="$Header: ACSServices.java 120.0.12020000.22 2016/09/13 07:22:14 devuser noship $";
	/**
	 * Registers RCS_ID with VersionInfo when the class is initialized; the boolean only keeps the
	 * call's result.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.rest.impl.security");

	/**
	 * FUNCTION_FILTER and FUNCTION_FILTER_COL_NAME are parallel arrays: the payload filter key at
	 * index i is matched with LIKE against the fnd_form_functions_vl column at the same index,
	 * e.g. webCall against web_html_call.
	 */
	static final String FUNCTION_FILTER [] = {"functionName", "userFunctionName", "webCall"};
	static final String FUNCTION_FILTER_COL_NAME [] = {"function_name", "user_function_name", "web_html_call"};
	
	// Start : Query for variation 'mode -> others'
	private static final String mode_other_select_qry = 
			"SELECT UNIQUE\n" +
                     "                    wura.role_name NAME,\n" +
                     "                    war.display_name DISPLAY_NAME,\n" +
                     "                    war.orig_system_id RESPONSIBILITY_ID,\n" +
                     "                    (SELECT application_id FROM fnd_application WHERE application_short_name =war.owner_tag) RESPONSIBILITY_APPLICATION_ID,\n" +
                     "                   war.owner_tag APPL_SHRT_NAME,\n" +
                     "                  decode(INSTR(WURA.ROLE_NAME, '|', 1, 3),\n" +
                     "                                         0, 'NONE',\n" +
                     "                                         replace(substr(WURA.ROLE_NAME,INSTR(WURA.ROLE_NAME, '|', 1, 3)+1),'%col', ':')) SECURITY_GROUP_KEY\n" +
                     "   FROM WF_USER_ROLE_ASSIGNMENTS_V wura,wf_all_roles_vl war\n";
	// End : Query for variation 'mode -> others'
	
	private static final String mode_parent_select_qry  = 
			"SELECT UNIQUE\n" +
			"      name,\n" +				
			"     display_name,\n" +
			 "     orig_system_id responsibility_id,\n" +
			 "    (SELECT application_id FROM fnd_application WHERE application_short_name =owner_tag) RESPONSIBILITY_APPLICATION_ID,\n" +
			 "    decode(INSTR(NAME, '|', 1, 3),\n" +
             "                                         0, 'NONE',\n" +
             "                                         replace(substr(NAME,INSTR(NAME, '|', 1, 3)+1),'%col', ':')) SECURITY_GROUP_KEY\n" +
			 "    from wf_all_roles_vl\n";
	
	/**
	 * Appended after mode_other_select_qry, with :1 as the user name; callers add further AND
	 * conditions straight after its last line.
	 */
	private static final String mode_other_where_cls = "   WHERE \n"
			+ "        wura.user_name=:1\n" 
			+ "        AND wura.partition_id in (2,13)\n"
			+ "        AND wura.role_name = war.name";
	
	/**
	 * Lists the assigning roles of the user's assignments for :1, using the same partition and
	 * name join as mode_other_where_cls.
	 */
	private static final String mode_parent_where_cls = 
			"select wura.assigning_role \n"
			+ "from WF_USER_ROLE_ASSIGNMENTS_V wura,wf_all_roles_vl war\n"
			+ "where wura.user_name=:1 \n"
			+ "and wura.partition_id in (2,13) and wura.role_name = war.name \n";
			
	
	/**
	 * Rejects a null payload, then dispatches on mode. Without mode, a userId sends the call to
	 * serviceADFmf, which reports errors inside its JSON reply instead of throwing; with neither,
	 * a 400 is thrown. Mode is compared case-insensitively, so FUNCTION takes the function branch.
	 * Any other value goes to doQuery1, which rejects unknown modes itself.
	 */
	@POST
	@IgnoreTemplate
	public Data service(Data d) throws Exception
	{
		if( d == null )
			throw new RuntimeException("No data");
		
		
		String mode = (String)d.getValue("mode");
		if( mode == null || mode.trim().length() == 0)
		{
			if (d.getValue("userId") != null)
			{
				return serviceADFmf(d);	
			}
			else
			{
				throw Utils.newException(400, "Missed 'mode : [ role|resp|roleresp|parent|function]  parameter",
						null, null);	
			}
			
		}
				
			
		String query = mode.toLowerCase();
		if( !"function".equals(query) )
		{
			return doQuery1(d);	
		}
		else if ("function".equals(query))
		{			
			// The function branch needs resp to be an array whose entries each hold resp_id,
			// appl_id and secgrp_id as ids or keys; an absent or single value gets a 400.
			Data respParam = d.get("resp");
			if ((respParam != null) && (respParam instanceof Data.Array))
			{
				Data.Array arrRespParams  = (Data.Array) respParam;
				Data.Array arrRet = new Data.Array();
				for (Data dRespParam : arrRespParams)
				{					
					// A top-level filter acts as a default: each FUNCTION_FILTER key is copied
					// into the entry's own filter only when the entry lacks it. So a top-level
					// functionName 'A%' with an entry functionName 'B%' keeps B% for that entry.
					// The entry is modified in place before doQuery2 reads it.
					if (d.get("filter") != null)
					{
						Json filter = (Json)d.get("filter");
						Json respFilter = (Json)dRespParam.get("filter");
						// Entries without a filter get an empty Json attached, so the copy loop
						// has a target.
						if (respFilter == null)
							((Json)dRespParam).add("filter", respFilter = new Json());
							
						for (String filt : FUNCTION_FILTER)
						{
							if (filter.get(filt) != null)
								if(respFilter.get(filt) == null)
								{
									respFilter.add(filt, filter.get(filt));								
								}
						}
						
					}				
					
					// doQuery2 runs with removeDupes set, so its first element holds only
					// responsibility_name and the rest are function rows without that column.
					Data.Array func = (Data.Array) doQuery2(dRespParam);					
					
					// The reply echoes the entry's ids as they were sent, key or number, not the
					// resolved ids.
					Json ret = new Json();
					Data.Array arrFunc = new Data.Array();					
					ret.add("resp_id", dRespParam.get("resp_id"));
					ret.add("appl_id", dRespParam.get("appl_id"));
					ret.add("secgrp_id", dRespParam.get("secgrp_id"));
					// The counter separates the leading name record from the function rows. When
					// the query returns no row, func is empty, so the entry gets no
					// responsibility_name and an empty funcDetails.
					int i=0;
					for (Data func_rel  : func)
					{
						Json functions = (Json)func_rel;
						if(++i == 1)									
						{
							ret.add("responsibility_name", functions.get("responsibility_name"));
						}
						else
						{
							arrFunc.add(functions);
						}
					}				
					ret.add("funcDetails", arrFunc);				
					arrRet.add(ret);
				}									
				// All entries are answered together; an exception from doQuery2 for one entry ends
				// the whole call.
				return new Response(null, arrRet);
			}
			else
			{
				throw Utils.newException(400,"Invalid responsibility list",
						null, null);
			}
			
		}
		
		else
		{
			throw Utils.newException(400, "Unknown query " + query,
					null, null);
		}			
	}

	
	/**
	 * Lists the current user's role assignments (ROLE, RESP, ROLERESP) or the parent roles of
	 * roleCode (PARENT), then drops responsibilities that fail the trust check. Filters go into
	 * the SQL text and their values into binds. Each placeholder number is the bind count right
	 * after its value is added, so the first filter gets :2 after the user name at :1.
	 */
	private Data doQuery1(Data d) throws Exception
	{
		WebAppsContext  ctx = RestContext.getWebAppsContext();
		String userID = ctx.getUserName();
		String mode = (String)d.getValue("mode");		
		
		// Defaults to ROLERESP when mode is absent; upper-casing makes the mode match
		// case-insensitive.
		if(mode == null)
            mode = "ROLERESP";
        mode = mode.toUpperCase();
		
		Utils.log(ctx, this, Log.STATEMENT, "doQuery1() -- mode =>" + mode);
		
		StringBuffer  sql = new StringBuffer();
		Vector  binds = new Vector();
		binds.add(userID);
		
		// QUERY  VARIABLE : key column//
		String keyColumn = "war.";
		//-----------------------------//
		
		
		if (d.getValue("roleCode") != null)
		{
			// roleCode, displayName and appName are LIKE patterns, so callers may pass %
			// wildcards; roleCode alone yields 'and wura.role_name like :2'.
			binds.add((String)d.getValue("roleCode"));
			sql.append(" and wura.role_name like :")
			.append(binds.size())
			.append(" \n");			
		}			
		if (d.getValue("displayName") != null)
		{
			binds.add((String)d.getValue("displayName"));
			sql.append(" and ")
			.append(keyColumn)
			.append("display_name like :")
			.append(binds.size())
			.append(" \n");
		}		
		if (d.getValue("appName") != null)
		{
			binds.add((String)d.getValue("appName"));
			sql.append(" and ")
			.append(keyColumn)
			.append("owner_tag  like :")
			.append(binds.size())
			.append(" \n");
		}
		
		// OWNER/ORIG_SYSTEM CONDITION DEFINED ONLY FOR MODE OTHER//
		if (!"PARENT".equals(mode))		
		{
			// ROLE keeps UMX roles and RESP keeps FND_RESP responsibilities, while ROLERESP keeps
			// both. Any other mode except PARENT is rejected with a 400 before a query runs.
			if("ROLE".equals(mode))
			{
				sql.append(" and ").append(keyColumn).append("ORIG_SYSTEM='UMX'\n");
			}
			else if ("RESP".equals(mode))
			{
				sql.append(" and ").append(keyColumn).append("ORIG_SYSTEM='FND_RESP'\n");
			}
			else if("ROLERESP".equals(mode))
			{
				// DO NOTHING //
			}
			else
			{
				throw Utils.newException(400, "Invalid mode " + mode,
						null, null);
			}
		}
		//------------------------------------------------------//
		
		// Query to Execute - finalSql //
		StringBuffer  finalSql = new StringBuffer();
		
		String strRoles [] = null;
		String strWhereClause = "";
		Data result;
		
		/* If mode is "PARENT", then form the query accordingly */
		if("PARENT".equals(mode))		
		{				
			// PARENT ignores the filter text built above and uses only roleCode, whose immediate
			// assignees become the names in the IN list.
			String roleCode= (String)d.getValue("roleCode");
			Utils.log(ctx, this, Log.STATEMENT, "doQuery1() -- roleCode =>" + roleCode);
			
			if (roleCode != null)
				strRoles = this.getRoleAssignees(ctx.getJDBCConnection(), roleCode);
			
			Vector  parentBinds = new Vector();
			if (strRoles != null)
			{
				// For three assignees this builds ':1,:2,:3', each number matching the value's
				// position in parentBinds.
				for (int i = 0; i < strRoles.length; i++)
				{
					parentBinds.add(strRoles[i]);
					strWhereClause = strWhereClause + ":" + parentBinds.size();
					if (i+1 == strRoles.length){/* Do Nothing */}
					else
						strWhereClause = strWhereClause + ",";
				}
				
			}
			Utils.log(ctx, this, Log.STATEMENT, "doQuery1() -- strRoles =>" + Arrays.toString(strRoles));
			
			// Without a roleCode or assignees the list is the null reference, which StringBuffer
			// appends as the text null, so the query reads 'name in ( null)' and returns no rows.
			if (roleCode == null)
				strWhereClause = null;
            else if (strRoles == null)
                strWhereClause = null;
							
			finalSql.append(mode_parent_select_qry);
			finalSql.append("where name in ( \n");
			finalSql.append(strWhereClause);
			finalSql.append(")");
							
			// Replacing binds drops the user name, since the parent query has no user placeholder.
			binds = parentBinds;
			Utils.log(ctx, this, Log.STATEMENT, "doQuery1() -- Query to execute - finalq =>" + finalSql);
			result = executeQuery(ctx.getJDBCConnection(), finalSql.toString(), binds, false);
		}		
		else
		{
			finalSql.append(mode_other_select_qry)
			.append(mode_other_where_cls)
			.append(sql);		
			result = executeQuery(ctx.getJDBCConnection(), finalSql.toString(), binds, false);
		}		
		
		// keep only responsibilities passing the trust level check (id 0 is always kept)
		FunctionSecurity fs = new FunctionSecurity(ctx);
		Data.Array trusted = new Data.Array();
		for (Data role : (Data.Array)result)
		{
			Utils.log(RestContext.getWebAppsContext(), this, Log.STATEMENT, " ##Inside roles loop for validation ###" + role);
			// executeQuery returns column values as strings, so both ids are parsed to Long here;
			// for id 0 the application id is left null and never read.
			Long respId = Long.parseLong(role.getValue("responsibility_id").toString());
			Long applId = respId.equals(0L) ? null : Long.parseLong(role.getValue("responsibility_application_id").toString());
			if (!respId.equals(0L) && !fs.checkRespTrustLevel(respId, applId))
				continue;
			trusted.add(role);
		}
		return new Response(null, trusted);	
		
	}
	
	/**
	 * Anonymous PL/SQL block: :1 takes the role name and :2 returns the
	 * WF_ROLE_HIERARCHY.role_type table of immediate assignees, read back as a PL/SQL index table.
	 */
	private static String mode_parent_wf_getRoleAssignees = 
		"declare l_parent_roles WF_ROLE_HIERARCHY.role_type; "+
 		" begin   WF_ROLE_HIERARCHY.getImmediateRoleAssignees(:1, l_parent_roles);"+
 		" :2 := l_parent_roles; end;"; 
	
	/**
	 * Returns the immediate assignees of strRole, or null when there are none or when the call
	 * raises a SQLException, which is logged and not rethrown. doQuery1 treats both cases the same
	 * way.
	 */
	private static String [] getRoleAssignees(Connection conn, String strRole)
	{
		Utils.log(RestContext.getWebAppsContext(), 
                ACSServices.class.getName(), 
                1, 
                " getRoleAssignees() Begin#");				
		
		OracleCallableStatement 	cs = null; 
		String [] strRoles = null;
		try
		{
			cs = (OracleCallableStatement)conn.prepareCall(mode_parent_wf_getRoleAssignees);
			cs.setString(1, strRole);
			// The out table is declared to the Oracle driver with at most 100 elements of at most
			// 320 characters each.
			cs.registerIndexTableOutParameter(2, 100, Types.VARCHAR, 320);
			cs.execute();
			strRoles = (String [])cs.getPlsqlIndexTable(2);
			// no assignees are reported as null
			if (strRoles.length == 0)
				return null;
		}
		catch(SQLException sqle)
		{
			Utils.log(RestContext.getWebAppsContext(), 
	                ACSServices.class.getName(), 
	                1, 
	                " getRoleAssignees()- SQLException - " + sqle.toString());	
			sqle.printStackTrace();
		}
		finally
		{
            if(cs != null)
            {
                try
                {
                	cs.close();
                }
                catch(Exception e) { }
            }
		}
		return strRoles;
	}
	

	/**
	 * Returns the functions granted through one responsibility. It takes the functions of the
	 * responsibility's compiled menu that have grant_flag Y, minus those excluded in
	 * fnd_resp_functions (AJ expands a menu exclusion into its functions), and only if the user
	 * holds the responsibility. It unions these with functions on the menus of active global
	 * grants to GLOBAL, the user or the user's HZ_PARTY role, scoped by security group key,
	 * responsibility and application. Every row carries the responsibility name. Binds in order:
	 * resp, appl, resp, appl, user id, user name, user name, security group key, resp, appl, resp,
	 * appl.
	 */
	static final String function_query =
		
         "WITH AJ AS\n"
        +"    (\n"
        +"          select   /*+ materialize */\n"
        +"                decode(EXCL.function_id, -1, fcmf1.function_id, EXCL.function_id) function_id,\n"
        +"                EXCL.responsibility_id\n"
        +"          from (select decode(rule_type, 'M', action_id, -1) MENU_ID,\n"        
        +"                                     decode(rule_type, 'F', action_id, -1) FUNCTION_ID,\n"
        +"                                      responsibility_id\n"
        +"                   from (\n"
        +"                                       select frf.rule_type,frf.action_id,frf.responsibility_id\n"
        +"                                       from fnd_resp_functions frf\n"
        +"                                       where FRF.RESPONSIBILITY_ID = :1\n"
        +"                                       and    frf.application_id =:2)\n"
        +"                  ) EXCL, fnd_compiled_menu_functions fcmf1\n"
        +"           where EXCL.MENU_ID=fcmf1.menu_id(+)\n"
        +"    )\n"
        +"select \n"
          +" frv.responsibility_name,U.function_id,fff.function_name,fff.user_function_name,fff.web_html_call\n"
        +"    from\n"        
        +"    (\n"
        +"      select /*+ index(furg.wura.wura WF_USER_ROLE_ASSIGNMENTS_N2) */ fcmf.function_id\n"        
        +"      from fnd_compiled_menu_functions fcmf, fnd_user_resp_groups furg, fnd_responsibility_vl fr\n"
        +"      where fr.responsibility_id = :3\n"
        +"      and fr.application_id = :4\n"
        +"      and furg.responsibility_id= fr.responsibility_id\n"
        +"      and furg.responsibility_application_id = fr.application_id\n"        
        +"      and furg.user_id=:5\n"
        +"      and fcmf.menu_id=fr.menu_id\n"
        +"      and fcmf.grant_flag='Y'\n"
        +"      and (fcmf.function_id,fr.responsibility_id) not in\n"        
        +"            (select /*+ HASH_AJ */ function_id, responsibility_id\n"
        +"             from AJ\n"
        +"             where function_id IS NOT NULL and responsibility_id IS NOT NULL)\n"
        +"         union\n"
        +"       select  /*+  leading(GRANTS) */ fcmf.function_id\n"        
        +"       from\n"
        +"         ( select /*+ no_merge */ distinct g.menu_id from\n"          
        +"                  ( select /*+ NO_MERGE */ 'GLOBAL' role_name from dual\n"
        +"                     union all\n"
        +"                     select role_name\n"
        +"                     from wf_user_roles wur,\n"
        +"                     (\n"
        +"                           select :6 name from dual  -- user_name\n"
        +"                        union all\n"
        +"                        select incr1.name name\n"
        +"                        from wf_local_roles incr1, fnd_user u1\n"
        +"                        where 'HZ_PARTY'           = incr1.orig_system\n"
        +"                        and u1.user_name         = :7 \n"
        +"                        and u1.person_party_id   = incr1.orig_system_id\n"
        +"                        and incr1.partition_id  = 9 /* HZ_PARTY */\n"
        +"                     ) incr2\n"
        +"                     where wur.user_name = incr2.name\n"
        +"                  ) u2,  fnd_grants g\n"
        +"           where g.grantee_key = u2.role_name\n"
        +"           AND (   g.ctx_secgrp_id    = -1 OR g.ctx_secgrp_id    in (select security_group_id from fnd_security_groups\n"
        +" where security_group_key= :8 ))\n"
        +"           AND (   g.ctx_resp_id      = -1 OR g.ctx_resp_id      =  :9)\n"
        +"           AND (   g.ctx_resp_appl_id = -1 OR g.ctx_resp_appl_id = :10)\n"
        +"           AND (   g.end_date  IS NULL OR g.end_date >= sysdate )\n"
        +"           AND     g.start_date <= sysdate\n"
        +"           AND (   (g.instance_type = 'GLOBAL') AND (g.object_id = -1))\n"
        +"         ) GRANTS, fnd_compiled_menu_functions fcmf\n"        
        +"       where GRANTS.menu_id=fcmf.menu_id\n"        
        +"     )U, fnd_form_functions_vl fff, fnd_responsibility_vl frv\n"
        +"     where U.function_id = fff.function_id\n"        
        +"     and frv.responsibility_id = :11\n"
        +"     and frv.application_id = :12\n";
    
    /**
     * The group key is matched exactly and the user name is upper-cased before
     * matching.
     */
    private static final String lookupSecurityGroup = "Select SECURITY_GROUP_KEY from FND_SECURITY_GROUPS where SECURITY_GROUP_KEY=:1";
    /**
     * Maps a numeric security group id back to its key, which function_query needs at :8.
     */
    private static final String lookupSecurityGroupKey = "Select SECURITY_GROUP_KEY from FND_SECURITY_GROUPS where SECURITY_GROUP_ID=:1";
    /**
     * Resolves the numeric USER_ID that serviceADFmf binds at :5 of function_query.
     */
    private static final String lookupUserid = "Select USER_ID from FND_USER where USER_NAME=upper(:1)";

	/**
	 * Resolves one responsibility entry to ids through parsePayload, checks them, then runs
	 * function_query with optional LIKE filters on function name, user function name and web call.
	 */
	private static Data doQuery2(Data d) throws SQLException
	{
				
		String resp, applId, secGrpId;
		WebAppsContext ctx = RestContext.getWebAppsContext();
		Connection conn = ctx.getJDBCConnection();
		
		FunctionSecurity fs = new FunctionSecurity(ctx);
		RunFunction rs = RestContext.getRunFunction();
		
		try {
			Long[] args = parsePayload(fs, d);
			
			Utils.log(ctx,
	                ACSServices.class.getName() + "#doQuery2()--", 
	                1,
	                "validating data ->" + Arrays.toString(args));
			
			Hashtable ht=new Hashtable();
	        // -2 is the not-found result of getRespIds and getSecGrpId, so any id at or below it
	        // is refused before validate runs.
	        if( args[0] <= -2 || args[1] <=-2 ||args[2] <=-2)
	        { 	
	        	Utils.log(ctx,
		                ACSServices.class.getName() + "#doQuery2()--", 
		                1,
		                " validation has failed for data ->" + d.toString());
	        	
	        	throw Utils.newException(400, "invalid data found " + d.toString(),
	    				null, null);      
	        }
	        else if (!rs.validate(fs, args[0], args[1], args[2], -1, ht)){
	        	
	        	Utils.log(ctx,
		                ACSServices.class.getName() + "#doQuery2()--", 
		                1,
		                " validation has failed for data ->" + d.toString());
	        	
	        	throw Utils.newException(400, "invalid data found " + d.toString(),
	    				null, null);
	        }				
	        resp = args[0].toString();
	        applId = args[1].toString();
	        // validate fills ht, and the security group id is read from it, so the value bound
	        // later is the one validate accepted.
	        secGrpId = ((Long)ht.get(Const.SECURITY_GROUP_ID)).toString();
			
		} catch (IllegalArgumentException e) {			
			throw Utils.newException(400, e.getMessage()
					 ,
					null, null);
		}		
			

		
		StringBuffer query = new StringBuffer();	
		query.append(function_query);

		Vector  binds = new Vector();		

		// The user name (:6, :7) and numeric user id (:5) come from the session, never from the
		// payload.
		String userId = ctx.getUserName();
		String userIdInt = Integer.toString(ctx.getUserId());		
		
		// The order must follow the placeholders in function_query as they appear, because
		// executeQuery binds by index.
		binds.add(resp);
		binds.add(applId);
		binds.add(resp);
		binds.add(applId);
		binds.add(userIdInt);
		binds.add(userId);
		binds.add(userId);
		// The validated security group id is turned back into its key for :8; lookup throws
		// SQLException unless exactly one group matches.
		binds.add(lookup(conn, lookupSecurityGroupKey, secGrpId));
		binds.add(resp);
		binds.add(applId);
		binds.add(resp);
		binds.add(applId);
		
		// Each filter value is a LIKE pattern on the matching fff column. The value is added right
		// after its placeholder, so placement and bind order stay aligned.
		Json filter = (Json)d.get("filter");
		if (filter != null)
		{
			for	(int i=0;i<FUNCTION_FILTER.length;i++)
			{
				if (filter.getValue(FUNCTION_FILTER[i]) != null)
				{
					query.append(" and fff.")
					.append(FUNCTION_FILTER_COL_NAME[i])
					.append(" like :")
					.append(binds.size());
					binds.add((String)
							filter.getValue(FUNCTION_FILTER[i]));
				}
			}
		}
		
		// removeDupes lifts responsibility_name into a single leading record, which service relies
		// on.
		return executeQuery(conn, query.toString(), binds, true);			
		
	}

	
	/**
	 * Binds every value as a string at index i+1, runs the query and returns a Data.Array of Json
	 * rows keyed by lower-cased column label. With removeDupes, RESPONSIBILITY_NAME is taken from
	 * the first row only and stored in its own record, added before that row. For example, three
	 * rows give four elements: the name record, then three rows without that column. No rows give
	 * an empty array.
	 */
	static Data executeQuery(
			Connection conn, String query, Vector<String> binds, boolean removeDupes) throws SQLException{
						
			ResultSet rs = null;
			PreparedStatement  stmt = null;
			
		try
		{
			stmt = conn.prepareStatement(query.toString());
			for (int i = 0; i < binds.size(); i++)
				stmt.setString(i + 1, 
						binds.elementAt(i));
			rs = stmt.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			Data.Array arr = new Data.Array();
			boolean respFound = false;
			while (rs.next())
			{
				Json json = new Json();
				for (int i = 1; i <= md.getColumnCount(); i++)
				{
					if(removeDupes && "RESPONSIBILITY_NAME".equalsIgnoreCase(md.getColumnLabel(i)))					  
					{
						if(!respFound)					
						{
							Json rdata = new Json();
							rdata.add("responsibility_name", rs.getString(i));
							respFound = true;
							arr.add(rdata);					
						}
						else
						{
							// DO NOTHING ///
							// TO MAINTAIN CONSISTENCY TO THE ABOVE FUNCTION RUN
							// GETTING TOO COMPLICATED WHILE MAINTAIN IT IN CODE	
						}
					}
										
					else
					{
						json.add(md.getColumnLabel(i).toLowerCase(), 
										rs.getString(i));
					}
				}
				arr.add(json);
			}
			Utils.log(RestContext.getWebAppsContext(),
                    ACSServices.class.getName(), 
                    1,
                    "executeQuery() returning =>" + arr);
			return arr;																			
		}
		catch(SQLException sqle)
		{
			// On failure the query text and each numbered bind value are logged, then the original
			// exception is rethrown.
			StringBuilder binds1 = new StringBuilder("Q:")
			.append(query.toString()).append("\n");
			for (int i = 0; i < binds.size(); i++)
				binds1.append("\t").append(i + 1).append(":").append(binds.elementAt(i));
			Utils.log(RestContext.getWebAppsContext(),
					"query failure with binds[ " + binds1 + " ]", 
					sqle);	
			throw sqle;
		}
		finally
		{
            // Close failures are swallowed so they cannot replace the result or the query's
            // exception.
            if(rs != null)
            {
                try
                {
                	rs.close();
                }
                catch(Exception e) { }
            }
            if(stmt != null)
            {
                try
                {
                	stmt.close();
                }
                catch(Exception e) { }
            }
		}
						
	}
	
	/**
	 * Runs a single-column query with string binds and returns the value from its one row. Zero
	 * rows or more than one row raise SQLException, which serviceADFmf uses to skip a role or keep
	 * a fallback value.
	 */
	private static String lookup(Connection conn, String query, String ...binds) 
	throws SQLException
	{
		String ret = null;
		PreparedStatement cs = null;
		ResultSet rs = null;
		try {		
			cs = conn
			.prepareCall(query);
			for (int i = 0; i < binds.length; i++)
				cs.setString(i + 1, 
						binds[i]);
			rs =
				cs.executeQuery();
			if(!rs.next())
				throw new SQLException(" lookup not found ");						
			ret = rs.getString(1);
			if(rs.next())
				throw new SQLException("Too many values returned from query ");
		} catch (SQLException sqle) { // re-throw SQL exceptions
			throw sqle;
		} finally { // cleanup

            if(rs != null)
            {
                try
                {
                	rs.close();
                }
                catch(Exception e) { }
            }
            if(cs != null)
            {
                try
                {
                	cs.close();
                }
                catch(Exception e) { }
            }
		}
		return ret;
	}
	
	
	/**
	 * Answers the userId variant: the roles of the named user, who must be the session user, and
	 * the function names granted through each role's responsibility that passes the security group
	 * and trust checks. filterMask ('role', 'privilege' or an array of them) switches on
	 * roleFilter and privilegeFilter. Every failure becomes a normal reply whose roles and
	 * privileges each hold one 'ERROR#code#message' string.
	 */
	private Data serviceADFmf(Data d)
	{
		Utils.log(RestContext.getWebAppsContext(),
                 this, 
                 1,
                "serviceADFmf()# -- BEGIN -- with d=>" + d);
		String userId = null;
		try
		{
			String tmpUser = (String)d.getValue("userId");
			if(tmpUser == null || tmpUser.trim().length() == 0)
			{
				Utils.log(RestContext.getWebAppsContext(),
	                 this, 
	                 1,
	                 "Missed 'userId' from the request");
				throw new IllegalArgumentException("Missed 'userId' from the request");				
			}
			
			userId = tmpUser;
			// The comparison ignores case, so a lower-case userId matches an upper-case session
			// name; any other user is refused with 400.
			if(!RestContext.getWebAppsContext().getUserName().equalsIgnoreCase(userId))
			{
				Utils.log(RestContext.getWebAppsContext(),
	                 this, 
	                 1,
	                 "Requested 'userId' is different from the current user under context");
				throw new IllegalArgumentException("Requested 'userId' is different from the current user under context");
			}
			
			Data filterMask = d.get("filterMask");
			
			boolean filterRole = false;
			boolean filterPriv = false;
			// An absent filterMask leaves both filters off, so every role and all its privileges
			// are returned; any value other than role or privilege gives a 400.
			if (filterMask != null)
			{
				if(filterMask instanceof Data.Array)
				{
					Data.Array arrFilterMask = (Data.Array)filterMask;
					for(Data filterMaskEl : arrFilterMask)
					{
						filterMaskEl.getValue();
						if("role".equals(filterMaskEl.getValue()))
						{
							filterRole = true;
						}
						else if ("privilege".equals(filterMaskEl.getValue())) 
						{
							filterPriv = true;
						}
						else
						{
							Utils.log(RestContext.getWebAppsContext(),
						                 this, 
						                 1,
						                 "Invalid value filterMask:" + filterMaskEl.getValue());
							throw new IllegalArgumentException("Invalid value filterMask:" + filterMaskEl.getValue());							
						}
					}
				}
				else
				{
					if("role".equals(filterMask.getValue()))
					{
						filterRole = true;
					}
					else if ("privilege".equals(filterMask.getValue())) 
					{
						filterPriv = true;						
					}
					else
					{
						Utils.log(RestContext.getWebAppsContext(),
				                 this, 
				                 1,
				                 "Invalida valud filterMask:" + filterMask.getValue());
						throw new IllegalArgumentException("Invalid value filterMask:" + filterMask.getValue());
					}	
				}				
			}
			
			// ------FETCH ROLES - START//
			StringBuffer  sql = new StringBuffer();
			StringBuffer  finalSql = new StringBuffer();
			
			sql.append(mode_other_select_qry)
			.append(mode_other_where_cls);
			Vector  binds = new Vector();
			// The request's userId is bound upper-cased at :1 of the role query.
			binds.add(tmpUser.toUpperCase());
			
			Object roles [] = null;
			StringBuffer sb = null;			
			if(filterRole)
			{
				Data rolesData = d.get("roleFilter");
				if(rolesData instanceof Data.Array)		
				{
					roles = ((Data.Array)rolesData).toStringArray();					
				}
				else
				{
					roles = new String[1];
					roles[0] = (String)rolesData.getValue();
				}				
				
				// A % in any entry switches the whole list to OR'ed LIKE tests; otherwise an exact
				// IN list is used. For example, ['A%','B'] gives 'AND ( wura.role_name like :2 OR
				// wura.role_name like :3 )'.
				boolean foundLike = false;
				for(Object r : roles)
				{
					if(((String)r).indexOf("%") >= 0)
					{
						foundLike = true;
					}
				}
				
				if(foundLike)
				{					
					sb = new StringBuffer();
					for(Object p : roles)
					{
						if(sb.length() == 0)
							sb.append(" AND (");
						else
							sb.append(" OR ");						
						binds.add((String)p);
						sb.append("  wura.role_name  like :").append(binds.size());						
					}						
					sql.append(sb).append(" )");					
				}
				else
				{
					sql.append(" AND  wura.role_name in ");
					sb = new StringBuffer();
					for(Object p : roles)
					{
						binds.add((String)p);
						if(sb.length() == 0)
						{
							sb.append(" ( ");
						}
						else
						{
							sb.append(" , ");
						}
						sb.append(":").append(binds.size());						
					}
					sql.append(sb).append(")");
				}					
				
			}
										
			Data.Array rolesResp = 
				(Data.Array)executeQuery(RestContext.getWebAppsContext().getJDBCConnection(),
				sql.toString(), binds, false);	
			
			// ROLE DETAILS FETCHING  - END//
			
			
			
			// ------FETCH PRIVS - START//
			Data.Array privsResp = null;
			
			// The privilege condition is built once and appended to every per-role query. Its
			// values are added after the twelve function_query binds of each role, in the same
			// order as its placeholders.
			StringBuffer filterPrivSql = new StringBuffer();
			Object privs [] = null;
			int i =  1;
			
			if(filterPriv)
			{
				Utils.log(RestContext.getWebAppsContext(),
		                 this, 
		                 1,
		                 "Inside filterPriv if-block - ");
				
				Data rolesData = d.get("privilegeFilter");
				if(rolesData instanceof Data.Array)		
				{
					privs = ((Data.Array)rolesData).toStringArray();					
				}
				else
				{
					privs = new String[1];
					privs[0] = (String)rolesData.getValue();
				}
				
				boolean foundLike = false;
				for(Object r : privs)
				{
					if(((String)r).indexOf("%") >= 0)
					{
						foundLike = true;
					}
				}
				
				if(foundLike)
				{
					filterPrivSql = new StringBuffer();					
					for(Object p : privs)
					{
						if(filterPrivSql.length() == 0)
							filterPrivSql.append(" AND (");
						else
							filterPrivSql.append(" OR ");						
						filterPrivSql.append("  fff.FUNCTION_NAME  like :").append(binds.size() + i++);						
					}
					if(filterPrivSql.length() > 0)
						filterPrivSql.append(" ) ");
				}
				else
				{					
					for(Object p : privs)
					{
						if(filterPrivSql.length() == 0)
						{
							filterPrivSql.append(" AND fff.FUNCTION_NAME in  ( ");
						}
						else
						{
							filterPrivSql.append(" , ");
						}
						filterPrivSql.append(":").append(binds.size() + i++);						
					}					
					if(filterPrivSql.length() > 0)
						filterPrivSql.append(") ");
				}					
				
			}
			
			
			privsResp = new Data.Array();
			WebAppsContext ctx = RestContext.getWebAppsContext();
			FunctionSecurity fs = new FunctionSecurity(ctx);
			Hashtable<String, String> ht=new Hashtable<String, String>();
			RunFunction rs = RestContext.getRunFunction();
			
			// Runs function_query once per returned role. Roles whose security group key is not
			// found, or whose responsibility fails the trust check, get no privilege query but are
			// still listed under roles.
			for (Data role : rolesResp)
			{				
				Utils.log(RestContext.getWebAppsContext(),
		                 this, 
		                 1,
		                 " ############ Inside roles loop for next role ####### "
				+ role);								
				
				StringBuffer  sqlPriv = new StringBuffer();
				sqlPriv.append(function_query);				
				Vector  bindsPriv = new Vector();
				String respId = (String)role.getValue("responsibility_id");
				String applId = (String)role.getValue("responsibility_application_id");
				// security_group_key comes from the role name: the text after its third '|', with
				// each '%col' replaced by ':', or NONE when there are fewer than three '|'. For
				// example, 'A|B|C|X%colY' gives 'X:Y'.
				String secKey = (String)role.getValue("security_group_key");				
				String userName = userId.toUpperCase();
				String secId = null;	
				// For NONE, secId stays null and :8 is bound null. Otherwise lookupSecurityGroup
				// only confirms the key exists and returns it; a missing key skips the role.
				if(!"NONE".equals(secKey))
				{
					try{
						secId= lookup(RestContext.getWebAppsContext().getJDBCConnection(), 
								lookupSecurityGroup, secKey);
					}
					catch(SQLException sqle)
					{
						continue;
					}
				}
				// tmpUser is reused to hold the numeric USER_ID bound at :5; if the lookup fails,
				// it keeps the request's userId text.
				try{
					tmpUser= lookup(RestContext.getWebAppsContext().getJDBCConnection(), 
							lookupUserid, userName);
				}
				catch(SQLException sqle)
				{						
				}												    
				
					// Responsibility 0 bypasses the trust check; any other responsibility must
					// pass it, or the role is skipped.
					if("0".equals(respId) || fs.checkRespTrustLevel(Long.parseLong(respId), 
								Long.parseLong(applId)))
					{						
						
					}
					else{						
						Utils.log(ctx,
				                ACSServices.class.getName() + "#serviceADFm--", 
				                1,
				                " validation has failed for resp id->" + respId);
						
						continue;						
					}						
						// Same twelve-value order as doQuery2, with tmpUser at :5 and the key
						// secId at :8.
						bindsPriv.add(respId);					
						bindsPriv.add(applId);					
					 
															
						bindsPriv.add(respId);					
						bindsPriv.add(applId);										
						bindsPriv.add(tmpUser);											
						bindsPriv.add(userName);
						bindsPriv.add(userName);
						bindsPriv.add(secId);					
						bindsPriv.add(respId);						
						bindsPriv.add(applId);
						bindsPriv.add(respId);
						bindsPriv.add(applId);
					
					
					if(filterPriv)
					{
						if(privs != null)
						{
							sqlPriv.append(filterPrivSql);
							for(Object p : privs)
							{
								bindsPriv.add((String)p);
							}
						}
					}
					Utils.log(RestContext.getWebAppsContext(),
			                this, 
			                1,
			                "Inside roles loop for next role-> "
					+ role);
					Data.Array tmpPrivs = (Data.Array)executeQuery(RestContext.getWebAppsContext().getJDBCConnection(),
							sqlPriv.toString(), bindsPriv, false);
					// Rows from all roles are concatenated here; duplicates are removed when the
					// reply is built.
					privsResp.addAll(tmpPrivs);									
				
			}			
			
			// PRIVS DETAILS DETAILS  - END//
				
			// JSON CREATION //
			Json json = new Json();
			json.add("userId", userId);
			
			// ROLES RESULT //
			Data.Array roles1 = new Data.Array();
			// Keeps the first occurrence of each name in query order; the same set is cleared and
			// reused for function names.
			Set<String> tset = new HashSet<String>();
			for (Data data : rolesResp)
			{
				String roleName = (String)data.get("name").getValue();
				if(!tset.contains(roleName))
				{
					tset.add(roleName);
					roles1.add(data.get("name"));
				}						
			}					
			
			tset.clear();
			
			Data.Array privs1 = new Data.Array();
			for (Data data : privsResp)
			{
				String roleName = (String)data.get("function_name").getValue();
				if(!tset.contains(roleName))
				{
					tset.add(roleName);					
					privs1.add(data.get("function_name"));
				}						
			}

			json.add("roles", roles1);
			json.add("privileges", privs1);
			
			Utils.log(RestContext.getWebAppsContext(),
	                this, 
	                1,
	                "serviceADFmf()# --returning =>"
					+ json);
			return json;
		}
		catch(Exception e)
		{
			// Unexpected exceptions fall back to 500 with a generic message.
			String message = "An internal error has occurred"; 
			int respCode = 500;
			
			if(e instanceof IllegalArgumentException)
			{
				if(!Utils.isNullOrEmpty(e.getMessage()))
					message = e.getMessage();
				respCode = 400;							
			}
			else if(e instanceof RestServiceException)
			{
				// A RestServiceException supplies the code and description from its Response
				// status; without a Response, the 500 default stays.
				Response resp = ((RestServiceException)e).getData();	
				if(resp!= null)
				{
					respCode = resp.getStatus().getCode();
					message = resp.getStatus().getDescription();						
				}
			}
			
			Json json = new Json();
			json.add("userId", userId);
			Data.Array roles = new Data.Array();
			json.add("roles", roles);
			// For example, a mismatched userId yields "ERROR#400#Requested 'userId' is different
			// from the current user under context" in both arrays; userId is null in the reply
			// when it was missing or blank.
			String errMsg = "ERROR#"+respCode+"#"+message;
			roles.addElement(errMsg);
			Data.Array privs = new Data.Array();
			privs.addElement(errMsg);
			json.add("privileges", privs);
			Utils.log(RestContext.getWebAppsContext(),
	                this, 
	                1,
	                "serviceADFmf()# --returning erro =>"
					+ json);
			return json;
		}
		
	}
	
	// ------------------------------------
	// might throw an {@link IllegalArgumentException}
	// ------------------------------------
	private static Long[] parsePayload(FunctionSecurity fs, Data d) throws IllegalArgumentException
	{
		// ------------------------------------
		// try parsing using Id based data format
		// ------------------------------------
		Long[] ret = new Long[] {null, null, null};
		// resp_id decides the format of the payload. A numeric resp_id requires a numeric appl_id;
		// a non-numeric one sets parseKey, so both values are treated as keys and resolved
		// together through getRespIds. Every failure becomes an IllegalArgumentException whose
		// message names the field.
		boolean parseKey = false;
		Data resp_id = null, appl_id = null, sec_id = null;
		try
		{
			// A missing or blank resp_id raises inside the try and is rethrown by the generic
			// catch with the same message.
			resp_id = d.get("resp_id");
			if (resp_id != null && resp_id.getValue() != null && resp_id.getValue().toString().trim().length() != 0)
				ret[0] = Long.parseLong(resp_id.getValue().toString().trim());
			else
				throw new IllegalArgumentException("resp_id data field is missing.");
		} catch(NumberFormatException e) {
			parseKey = true;		
		} catch(Exception e) {
			throw new IllegalArgumentException("resp_id data field is missing.");
		}
		
		try
		{
			appl_id = d.get("appl_id");
			if (appl_id != null && appl_id.getValue() != null && appl_id.getValue().toString().trim().length() != 0)
			{
				if (!parseKey)
					ret[1] = Long.parseLong(appl_id.getValue().toString().trim());
				else // key based resp, resolve both ids from the keys
				{
					// Keys resolve as a pair; an unknown pair yields -2 for both ids, which
					// doQuery2 rejects.
					Long[] respInfo = getRespIds(fs, resp_id.getValue().toString().trim(), appl_id.getValue().toString().trim());
					ret[0] = respInfo[0];
					ret[1] = respInfo[1];
				}
			}
			else
				throw new IllegalArgumentException("appl_id data field is missing.");
		} catch(NumberFormatException e) {
			// Reached when resp_id is numeric but appl_id is not.
			throw new IllegalArgumentException("both resp_id & appl_id should be either in id or key attribute, not in mixed combination.");
		} catch(Exception e) {
			throw new IllegalArgumentException("appl_id data field is missing.");
		}
		
		try
		{
			sec_id = d.get("secgrp_id");
			if (sec_id != null && sec_id.getValue() != null && sec_id.getValue().toString().trim().length() != 0)
			{
				// secgrp_id is first tried as an upper-cased key and is parsed as a number only
				// when no group has that key. So '5' means id 5 unless some group's key is '5'. An
				// unknown non-numeric value gives 'secgrp_id data field is invalid.'
				Long sid = getSecGrpId(fs, sec_id.getValue().toString().trim().toUpperCase());
				if (sid.equals(-2l))
					ret[2] =  Long.parseLong(sec_id.getValue().toString().trim());
				else
					ret[2] = sid;
			}
			else
				throw new IllegalArgumentException("secgrp_id data field is missing.");
		} catch(NumberFormatException e) {
			throw new IllegalArgumentException("secgrp_id data field is invalid.");
		} catch(Exception e) {
			throw new IllegalArgumentException("secgrp_id data field is missing.");
		}
		
		return ret;
	}
	
	/**
	 * Looks up a responsibility by its key and application key and returns its two ids, or -2 for
	 * both when it is not found.
	 */
	private static Long[] getRespIds(FunctionSecurity fs, String keyRespId, String keyApplId)
	{
		Resp resp = fs.getResp(keyRespId, keyApplId);
		if (resp != null)
			return new Long[]{resp.getRespID(), resp.getRespApplID()};
		else
			return new Long[]{-2l, -2l};
	}
	
	/**
	 * Looks up a security group by key and returns its id, or -2 when it is not found.
	 */
	private static Long getSecGrpId(FunctionSecurity fs, String keySecGrpId)
	{
		SecurityGroup sg = fs.getSecurityGroup(keySecGrpId);
		if (sg != null)
			return sg.getSecurityGroupID();
		else
			return -2l;
	}
}
