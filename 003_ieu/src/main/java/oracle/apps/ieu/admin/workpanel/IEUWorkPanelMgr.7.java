package oracle.apps.ieu.admin.workpanel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.util.GeneralPreference;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

public class IEUWorkPanelMgr {
	
	/**
	 * Row holder filled by getActions. Being a non-static inner class, it can only be created
	 * through an IEUWorkPanelMgr instance.
	 */
	public class WorkAction
	{
		public int mactdefId;
		public String actProc;
		public int applId;
		public String actDesc;
		public String actSeq;
		public int enumId;
		public String actUsrLabel;
		public int actParamSetId;
		public String datasource_label;

		WorkAction() {}
	}

   /**
     * Updates the data type of a parameter and creates its property values
     * for every parameter set of the action.
     */
	@SuppressWarnings("unchecked")
	public  String [] updateParamDataTypeOLD (Hashtable userParams, Hashtable valuesToBeUpdated)
	throws Exception {
		StringBuffer strSQL = new StringBuffer();

		OracleConnection conn = null;
		OracleCallableStatement stmt = null;
		PreparedStatement userStmt = null;
	    ResultSet set = null;
		String[] msg = new String[3];
		String status = "";
		String error_msg = "";
		int positionInUI = 1;
		ResultSet resultSet = null;
		StringBuffer userLabel = new StringBuffer ();
		int wpActionDefId = 0;
		int paramDefId = 0;
		Integer propIdObj = null;
		Integer paramIdObj = null;
		int paramId = 0;
		Integer actionParamSetIdObj = null;
		
		try {

			// The early return, the catch and the finally all end this scope with the same object.
			TransactionScope.begin(this);
			conn = (OracleConnection) TransactionScope.getConnection();
			
			if (userParams.containsKey("ACTION_ID")) {
				// A missing ACTION_ID or PARAM_ID leaves 0 to be bound. A value that is not an
				// Integer throws ClassCastException, which is returned as an "E" result.
				wpActionDefId = ((Integer) userParams.get("ACTION_ID")).intValue();
			} 
			
			if (userParams.containsKey("PARAM_ID")) {
				paramIdObj = ((Integer) userParams
						.get("PARAM_ID"));
			} 
			if (paramIdObj != null){
				paramId = paramIdObj.intValue();
			} 

			if (userParams.containsKey("PARAM_SET_ID")) {
				actionParamSetIdObj = ((Integer) userParams
						.get("PARAM_SET_ID"));
			} 
			if (actionParamSetIdObj != null){
				// the parameter set id is read but not used
				actionParamSetIdObj.intValue();
			} 


			stmt = (OracleCallableStatement) conn
					.prepareCall("{ call IEU_WorkPanel_PVT.Update_Data_Type(:1,:2,:3,:4,:5) }");
			// Out parameters 1 to 3 are the return status, message count and message text, with
			// the two strings capped at 4000 characters.
			stmt.registerOutParameter(1, Types.VARCHAR, 0, 4000);
			stmt.registerOutParameter(2, Types.INTEGER);
			stmt.registerOutParameter(3, Types.VARCHAR, 0, 4000);
			stmt.setInt(4, wpActionDefId);
			stmt.setInt(5, paramId);
			
			// execute and retrieve the result
			stmt.executeUpdate();
			status = stmt.getString(1);
			int msgCount = stmt.getInt(2);
			error_msg = stmt.getString(3);

			stmt.close();
			
			// On success msg carries the status from Update_Data_Type; the property calls below
			// overwrite it only when one of them fails.
			msg[0] = status;
			msg[1] = (new Integer(msgCount)).toString();
			msg[2] = error_msg;
			
 			// A null status passes as success; only a non-null value other than "S" rolls back.
 			// The scope is ended and the connection released here, so the finally block finds no
 			// active scope and does not release it again.
 			if (status != null && (!status.equals("S"))) {
				TransactionScope.setRollbackOnly();
				TransactionScope.end(this);
				if (conn != null) {
					TransactionScope.releaseConnection(conn);
				}
				return msg;
			}
			
			// now insert the value
			StringBuffer selStrSQL = new StringBuffer();
			selStrSQL.append("select action_param_set_id ");
			selStrSQL.append("from ieu_wp_act_param_sets_b ");
			selStrSQL.append("where wp_action_def_id = :1 ");			
			userStmt = conn.prepareStatement(selStrSQL.toString());
			userStmt.setInt(1, wpActionDefId);
			
			set = userStmt.executeQuery();
			int actionParamSetId = 0;
			if (set != null) {
				// Each property is applied once per parameter set of the action: three sets and
				// two properties make six procedure calls. Hashtable order is unspecified, so the
				// property calls follow no fixed order.
				while (set.next()) {
					actionParamSetId = set.getInt(1);
				
					if (valuesToBeUpdated != null && valuesToBeUpdated.size() > 0) {
						String value = "";
						Enumeration keys = valuesToBeUpdated.keys();
						while (keys.hasMoreElements()) {
							Object key = keys.nextElement();
						   // Keys must be numeric property ids. A non-numeric key throws
						   // NumberFormatException, which the catch below reports as "E" after
						   // marking rollback.
						   int propId = Integer.parseInt(key.toString());
						   
						   value = (valuesToBeUpdated.get(key)).toString();
						   	stmt = (OracleCallableStatement) conn
						   				.prepareCall("{ call IEU_WorkPanel_PVT.Create_Param_Props(:1,:2,:3,:4,:5,:6,:7) }");
									stmt.registerOutParameter(1, Types.VARCHAR, 0, 4000);
									stmt.registerOutParameter(2, Types.INTEGER);
									stmt.registerOutParameter(3, Types.VARCHAR, 0, 4000);
									stmt.setInt(4, paramId);
									stmt.setInt(5, propId);
									stmt.setString(6, value);
									stmt.setInt(7, actionParamSetId);
									// execute and retrieve the result
									stmt.executeUpdate();
									status = stmt.getString(1);
									msgCount = stmt.getInt(2);
									error_msg = stmt.getString(3);
									// A failing call marks the whole transaction for rollback, but
									// the loops keep going. msg reports the last failure, and
									// later successes do not clear it.
									if (status != null && (!status.equals("S"))) {
										msg[0] = status;
										msg[1] = (new Integer(msgCount)).toString();
										msg[2] = error_msg;
										TransactionScope.setRollbackOnly();
									}

									stmt.close();
									stmt = null;
						}
					}
			
				}
				set.close();
				set = null;
			}
			if (userStmt != null) {
					userStmt.close();  
			}

		} catch (Exception e) {
			// Ends the scope and releases the connection here so the finally block skips them. If
			// this cleanup itself fails, finally still ends the scope while it remains active.
			try {
			    msg[0] = "E";
		 	    msg[1] = (new Integer(1)).toString();
		 	    msg[2] = e.getMessage();
		 	    e.printStackTrace();
		    	TransactionScope.setRollbackOnly();
		    	TransactionScope.end(this);
		    	if (conn != null) {
		    		TransactionScope.releaseConnection(conn);
		    	}
			} catch (Exception ex) {
				// cleanup failed; report the original error
			    msg[0] = "E";
		 	    msg[1] = (new Integer(1)).toString();
		 	    msg[2] = e.getMessage();
		 	    e.printStackTrace();
			}
		} finally {
			// Cleanup runs only while the scope is active, which keeps the early return and the
			// catch block from ending it twice.
			if (TransactionScope.isTransactionActive()) {
				TransactionScope.end(this);
				if (conn != null) {
					TransactionScope.releaseConnection(conn);
				}
			}
		} // finally 

		return msg;
	}

	/**
     * Updates the property values of a parameter for every parameter set of the action.
     */
	@SuppressWarnings("unchecked")
	public  String [] updateParamDataType(Hashtable userParams, Hashtable valuesToBeUpdated)
	throws Exception {
		StringBuffer strSQL = new StringBuffer();

		OracleConnection conn = null;
		OracleCallableStatement stmt = null;
		PreparedStatement userStmt = null;
	    ResultSet set = null;
		// msg stays all null when every call succeeds, so callers must treat a null status as
		// success.
		String[] msg = new String[3];
		String status = "";
		String error_msg = "";
		int positionInUI = 1;
		ResultSet resultSet = null;
		StringBuffer userLabel = new StringBuffer ();
		int wpActionDefId = 0;
		int paramDefId = 0;
		Integer propIdObj = null;
		Integer paramIdObj = null;
		int paramId = 0;
		Integer actionParamSetIdObj = null;
		
		try {

			TransactionScope.begin(this);
			conn = (OracleConnection) TransactionScope.getConnection();
			
			if (userParams.containsKey("ACTION_ID")) {
				// Same rules as above: missing keys bind 0, and non-Integer values end in an "E"
				// result.
				wpActionDefId = ((Integer) userParams.get("ACTION_ID")).intValue();
			} 
			
			if (userParams.containsKey("PARAM_ID")) {
				paramIdObj = ((Integer) userParams
						.get("PARAM_ID"));
			} 
			if (paramIdObj != null){
				paramId = paramIdObj.intValue();
			} 

			if (userParams.containsKey("PARAM_SET_ID")) {
				actionParamSetIdObj = ((Integer) userParams
						.get("PARAM_SET_ID"));
			} 
			if (actionParamSetIdObj != null){
				// the parameter set id is read but not used
				actionParamSetIdObj.intValue();
			} 

			// update the values for each parameter set of the action
			StringBuffer selStrSQL = new StringBuffer();
			selStrSQL.append("select action_param_set_id ");
			selStrSQL.append("from ieu_wp_act_param_sets_b ");
			selStrSQL.append("where wp_action_def_id = :1 ");			
			userStmt = conn.prepareStatement(selStrSQL.toString());
			userStmt.setInt(1, wpActionDefId);
			
			set = userStmt.executeQuery();
			int actionParamSetId = 0;
			if (set != null) {
				// As in the method above, every property is applied to every parameter set of the
				// action, in no fixed order.
				while (set.next()) {
					actionParamSetId = set.getInt(1);
				
					if (valuesToBeUpdated != null && valuesToBeUpdated.size() > 0) {
						String value = "";
						Enumeration keys = valuesToBeUpdated.keys();
						while (keys.hasMoreElements()) {
							Object key = keys.nextElement();
						   int propId = Integer.parseInt(key.toString());
						   
						   value = (valuesToBeUpdated.get(key)).toString();
						   	stmt = (OracleCallableStatement) conn
										.prepareCall("{ call IEU_WorkPanel_PVT.Update_Param_Props(:1,:2,:3,:4,:5,:6,:7) }");
									stmt.registerOutParameter(1, Types.VARCHAR, 0, 4000);
									stmt.registerOutParameter(2, Types.INTEGER);
									stmt.registerOutParameter(3, Types.VARCHAR, 0, 4000);
									stmt.setInt(4, paramId);
									stmt.setInt(5, propId);
									stmt.setString(6, value);
									stmt.setInt(7, actionParamSetId);
									// execute and retrieve the result
									stmt.executeUpdate();
									status = stmt.getString(1);
									int msgCount = stmt.getInt(2);
									error_msg = stmt.getString(3);
									if (status != null && (!status.equals("S"))) {
										msg[0] = status;
										msg[1] = (new Integer(msgCount)).toString();
										msg[2] = error_msg;
										TransactionScope.setRollbackOnly();
									}

									stmt.close();
									stmt = null;									
						}
					}
			
				}
				set.close();
				set = null;
			}
			if (userStmt != null) {
					userStmt.close();  
			}

		} catch (Exception e) {
			try {
			    msg[0] = "E";
		 	    msg[1] = (new Integer(1)).toString();
		 	    msg[2] = e.getMessage();
		 	    e.printStackTrace();
		    	TransactionScope.setRollbackOnly();
		    	TransactionScope.end(this);
		    	if (conn != null) {
		    		TransactionScope.releaseConnection(conn);
		    	}
			} catch (Exception ex) {
				// cleanup failed; report the original error
			    msg[0] = "E";
		 	    msg[1] = (new Integer(1)).toString();
		 	    msg[2] = e.getMessage();
		 	    e.printStackTrace();
			}
		} finally {
			if (TransactionScope.isTransactionActive()) {
				TransactionScope.end(this);
				if (conn != null) {
					TransactionScope.releaseConnection(conn);
				}
			}
		} // finally 

		return msg;
	}


 	/**
 	 * Returns WorkAction objects for node-type parameter sets of actionDefType mapped to
 	 * enumeratorCode, skipping any whose label is also mapped to workQEnumId, sorted by label.
 	 * Each result gets workQEnumId as its enumId; applId and datasource_label stay unset.
 	 */
 	public Vector getActions(int workQEnumId, String actionDefType, int enumeratorCode)
	throws Exception
	{
		String logM = "getActions(): ";
		Vector toList = new Vector();
		String thelang = null;
		OracleConnection conn = null;
		StringBuffer strSQL = new StringBuffer();

		ResultSet set = null;
		PreparedStatement usersql = null;
		String wkqlblval = null;
		int wpActionDefId = 0;
		try{
				// thelang starts null, so the default language from GeneralPreference is always
				// used.
				if (thelang == null || (thelang != null && thelang.length() == 0)) 
					thelang = GeneralPreference.getDefaultLanguage();

				// parameter sets mapped to enumeratorCode whose labels are not yet mapped to workQEnumId
				strSQL.append(" SELECT  b.MACTION_DEF_ID, stl.ACTION_PARAM_SET_LABEL, b.ACTION_PROC,  ");
				strSQL.append("  stl.ACTION_PARAM_SET_DESC, m.ACTION_MAP_SEQUENCE, stl.ACTION_PARAM_SET_ID "); 		
				strSQL.append("  FROM IEU_UWQ_MACTION_DEFS_B b, IEU_UWQ_MACTION_DEFS_TL tl,");
				strSQL.append(" IEU_WP_ACTION_MAPS m, IEU_WP_ACT_PARAM_SETS_B s, IEU_UWQ_SEL_ENUMERATORS e, ");
				strSQL.append(" IEU_WP_ACT_PARAM_SETS_TL stl ");
				strSQL.append(" WHERE  e. SEL_ENUM_ID = :1 ");
				strSQL.append("  AND e.ENUM_TYPE_UUID = m.ACTION_MAP_CODE ");
				strSQL.append("  AND b.MACTION_DEF_ID = tl.MACTION_DEF_ID  ");
				strSQL.append("  AND s.WP_ACTION_DEF_ID = b.MACTION_DEF_ID ");
				strSQL.append("  AND s.ACTION_PARAM_SET_ID = m.ACTION_PARAM_SET_ID ");
				strSQL.append("  AND m.ACTION_MAP_TYPE_CODE = :2 ");
				strSQL.append("  AND b.MACTION_DEF_TYPE_FLAG = :3");
				strSQL.append("  AND tl.LANGUAGE = :4 ");
				strSQL.append("  AND s.ACTION_PARAM_SET_ID = stl.ACTION_PARAM_SET_ID ");
				strSQL.append("  AND stl.LANGUAGE = :5 ");
				strSQL.append("  AND m.RESPONSIBILITY_ID = -1 ");
				strSQL.append("  and stl.ACTION_PARAM_SET_LABEL not in( SELECT tstl.ACTION_PARAM_SET_LABEL ");
				strSQL.append("  FROM IEU_UWQ_MACTION_DEFS_B tb, IEU_UWQ_MACTION_DEFS_TL ttl, ");
				strSQL.append("  IEU_WP_ACTION_MAPS tm, IEU_WP_ACT_PARAM_SETS_B ts, ");
				strSQL.append("  IEU_UWQ_SEL_ENUMERATORS te, IEU_WP_ACT_PARAM_SETS_TL tstl  ");
				strSQL.append("  WHERE  te. SEL_ENUM_ID = :5 ");
				strSQL.append("  AND te.ENUM_TYPE_UUID = tm.ACTION_MAP_CODE ");
				strSQL.append("  AND tb.MACTION_DEF_ID = ttl.MACTION_DEF_ID ");
				strSQL.append("  AND ts.WP_ACTION_DEF_ID = tb.MACTION_DEF_ID ");
				strSQL.append("  AND ts.ACTION_PARAM_SET_ID = tm.ACTION_PARAM_SET_ID ");
				strSQL.append("  AND tm.ACTION_MAP_TYPE_CODE = :6 ");
				strSQL.append("  AND tb.MACTION_DEF_TYPE_FLAG = :7 ");
				strSQL.append(" AND ttl.LANGUAGE = :8 ");
				strSQL.append(" AND ts.ACTION_PARAM_SET_ID = tstl.ACTION_PARAM_SET_ID  ");
				strSQL.append(" AND tstl.LANGUAGE = :9 ");
 				strSQL.append(" AND tm.RESPONSIBILITY_ID = -1)");
				strSQL.append(" order by  stl.ACTION_PARAM_SET_LABEL");

				// Uses a fresh connection without TransactionScope.begin, so this read is not part
				// of any scope.
				conn = (OracleConnection) TransactionScope.getNewConnection();

				usersql = conn.prepareStatement(strSQL.toString());
				// Oracle binds these placeholders by position, not by label, so the repeated :5
				// counts twice. Indexes 1 to 5 fill the outer query and 6 to 10 fill the subquery,
				// with index 6 matching te.SEL_ENUM_ID to workQEnumId.
				usersql.setInt(1, enumeratorCode);
				usersql.setString(2, "NODE");
				usersql.setString(3, actionDefType);
				usersql.setString(4, thelang);	
				usersql.setString(5, thelang);	
				usersql.setInt(6, workQEnumId);
				usersql.setString(7, "NODE");	
				usersql.setString(8, actionDefType);
				usersql.setString(9, thelang);	
				usersql.setString(10, thelang);	

				set = usersql.executeQuery();
				while(set.next()) {
					WorkAction action = new WorkAction();
					action.enumId = workQEnumId;
					action.mactdefId = set.getInt(1);
					action.actUsrLabel = set.getString(2);
					action.actProc = set.getString(3);
					action.actDesc = set.getString(4);
					// getInt returns 0 for a NULL sequence, so a missing sequence becomes "0".
					action.actSeq = (String.valueOf(set.getInt(5)));
					action.actParamSetId = set.getInt(6);
					toList.addElement(action);
				}
				set.close();
				set = null;
				usersql.close();
				TransactionScope.releaseConnection(conn);
				return toList;

    	}
		catch(SQLException ex) {
			ex.printStackTrace();
			throw new Exception(ex.toString());		
		}
		catch(Exception fex) {
			fex.printStackTrace();
			throw new Exception(fex.toString());
		}
	}
    
   /**
    * Returns a flat Vector of strings, three per row: node meaning, parameter set label and
    * parameter label, ordered by node. Two rows give six elements, so callers must step through it
    * by three.
    */
   public Vector getParamsWithItemVal(int aSelEnumId, 
											    				int aQlabel, 
											    				int aActionDefType, 
											    				int aWpActionDefId)
         throws Exception
  {
    String logM = "getParamsWithItemVal():";
    String thelang = null;
    OracleConnection conn = null;
    StringBuffer strSQL = new StringBuffer();
    
    ResultSet set = null;
    PreparedStatement usersql = null;
    try
    {
      // thelang starts null, so the default language is always used for all three language binds.
      if ((thelang == null) || ((thelang != null) && (thelang.length() == 0))) {
        thelang = GeneralPreference.getDefaultLanguage();
      }
      conn = (OracleConnection)TransactionScope.getNewConnection();
      
      strSQL = new StringBuffer();
			strSQL.append(" select lu.meaning Node, stl.action_param_set_label Action ,");
			strSQL.append(" pdtl.param_user_label Parameter ");
			strSQL.append(" from fnd_lookup_values lu, ieu_wp_act_param_sets_tl stl, ");			
			strSQL.append(" ieu_wp_act_param_sets_b sb, ieu_uwq_sel_enumerators sel, ");
			strSQL.append(" ieu_wp_action_maps e , ieu_wp_action_params p, ");
			strSQL.append(" ieu_wp_param_defs_b pdb, ieu_wp_param_defs_tl pdtl,");
  		strSQL.append(" ieu_wp_param_props_b ppb   where  ");
			strSQL.append(" sb.wp_action_def_id  = :1");
			strSQL.append(" and stl.action_param_set_id = sb.action_param_Set_id ");
			strSQL.append(" and (lu.lookup_code = sel.work_q_label_lu_code and lu.lookup_type = sel.work_q_label_lu_type and lu.language = :2 ) ");
			strSQL.append(" and (sel.enum_type_uuid = e.action_map_code and e.action_map_type_code = :3 ) ");
			strSQL.append(" and (e.action_param_set_id = sb.action_param_set_id and e.responsibility_id = -1) ");
			strSQL.append(" and p.wp_action_def_id = sb.wp_action_def_id ");
			strSQL.append(" and p.param_id = pdb.param_id  and pdb.param_id = pdtl.param_id ");
			strSQL.append(" and pdtl.language = :4 and pdb.param_id = ppb.param_id ");
			strSQL.append(" and ppb.action_param_set_id = sb.action_param_set_id");
  		strSQL.append(" and ppb.property_id = 10010 ");
  		strSQL.append(" and stl.language = :5 order by Node ");
      
      Vector aParameterList = new Vector();
      
      usersql = conn.prepareStatement(strSQL.toString());
      usersql.setInt(1, aWpActionDefId);
      usersql.setString(2, thelang);
      usersql.setString(3, "NODE");
      usersql.setString(4, thelang);
      usersql.setString(5, thelang);

      set = usersql.executeQuery();
      if (set != null)
      {
        while (set.next()) {
          String node = set.getString(1);
          String action = set.getString(2);
          String parameter = set.getString(3);
          aParameterList.addElement(node);
          aParameterList.addElement(action);
          aParameterList.addElement(parameter);
        }
        set.close();
        set = null;
      }
      usersql.close();
      TransactionScope.releaseConnection(conn);
      return aParameterList;
    }
    catch (SQLException ex)
    {
      ex.printStackTrace();
      throw new Exception(ex.toString());
    }
    catch (Exception fex)
    {
      fex.printStackTrace();
      throw new Exception(fex.toString());
    }
  }
}
