package oracle.apps.ieu.admin.workpanel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.util.GeneralPreference;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleTypes;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

/**
 * Description:  Class IEU Work Panel Manager  .
 */
public class IEUWorkPanelMgr {

    /**
     * lookup code value data structure
     */
    public class LookupCodeValue {
        public String code;
        public String value;
        public LookupCodeValue() {}
        public LookupCodeValue(String plt_code, String value) {
            this.code = plt_code;
            this.value = value;
        }
    }

    /**
     * Retrieve Jtf Objects type for list by application_id and language
     * @param application_id
     * @return Vector of lookup code values
     * @exception Exception
     */
    public Vector getElementsInList(int application_id)
        throws Exception
    {
        final String METHOD = "getElementsInList():";

        String lang = null;
        StringBuffer sbSql = new StringBuffer();
        PreparedStatement listNameStmt = null;
        Vector listVector = null;
        OracleConnection oraConn=null;

        try {
            // lang is still null here, so the default language is always used.
            if (lang == null || (lang != null && lang.length()==0))
            	lang = GeneralPreference.getDefaultLanguage();
			oraConn = (OracleConnection) TransactionScope.getNewConnection();

			sbSql.append("select  b.OBJECT_CODE, tl.NAME ");
			sbSql.append(" from JTF_OBJECTS_B b, JTF_OBJECTS_TL tl ");
			sbSql.append(" where b.OBJECT_CODE = tl.OBJECT_CODE ");
			sbSql.append(" and tl.language = :1 ");
			sbSql.append(" and b.APPLICATION_ID = :2 ");
			//only get objects that have a select id and a select name
			sbSql.append(" and b.SELECT_ID is not null and  b.SELECT_NAME is not null ");
			sbSql.append(" and (b.end_date_active is null or  b.end_date_active > sysdate) ");
			sbSql.append(" ORDER BY tl.name");
			listNameStmt = oraConn.prepareStatement(sbSql.toString());
            listNameStmt.setString(1,lang);
            listNameStmt.setInt(2,application_id);
            ResultSet rset = listNameStmt.executeQuery();
			// listVector stays null, and null is returned, only if the result set is null.
			if (rset!=null) {
				listVector = new Vector();
				//iterate thru list and add to code value pair list to a vector
                while (rset.next()) {
                	listVector.addElement(new LookupCodeValue(rset.getString(1), rset.getString(2)));
                }
            rset.close();
            rset = null;
			}
			listNameStmt.close();
			TransactionScope.releaseConnection(oraConn);
			return listVector;
        }
        catch (SQLException se)
        {
            se.printStackTrace();
            throw new Exception(se.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new Exception(e.toString());

        }
    }


	public Vector getPopDropDownList(String objectCode) throws Exception
	{

		StringBuffer sbSql = new StringBuffer();
		Vector popLov = new Vector();
		ResultSet listTStmt = null;

		sbSql.append("select SELECT_ID, SELECT_NAME, SELECT_DETAILS, FROM_TABLE ");
		sbSql.append(" , WHERE_CLAUSE, ORDER_BY_CLAUSE ");
		sbSql.append(" from jtf_objects_b ");
		sbSql.append(" where object_code = :1 ");

		Statement stmtt;

		OracleConnection oraConnP = (OracleConnection) TransactionScope.getNewConnection();
		PreparedStatement listbStmtP = oraConnP.prepareStatement(sbSql.toString());
		listbStmtP.setString(1,objectCode);
		ResultSet listbRsetP = listbStmtP.executeQuery();
		String selectID= null, selectName= null, selectDetails=null, fromTable=null;
		String whereClause=null, orderByClause=null;
		StringBuffer sqlPiece = new StringBuffer();
    	sqlPiece.append("select ");
    	Statement stmt = null;
    	ResultSet rs = null;

		// If no jtf_objects_b row matches objectCode, the empty vector is returned.
		if (listbRsetP.next()) {
				selectID = listbRsetP.getString(1);
				selectName = listbRsetP.getString(2);
				selectDetails = listbRsetP.getString(3);
				fromTable = listbRsetP.getString(4);
				whereClause = listbRsetP.getString(5);
				orderByClause = listbRsetP.getString(6);

				//below is used to decide which column is selected first for displaying
				if (selectID.toLowerCase().indexOf("distinct") != -1) {
					sqlPiece.append(selectID);
					sqlPiece.append(",");
					sqlPiece.append(selectName);
				} else  {
					sqlPiece.append(selectName);
					sqlPiece.append(",");
					sqlPiece.append(selectID);
				}
				sqlPiece.append(" from ");
				sqlPiece.append(fromTable);
				// A where clause stored as the text "null" counts as absent, the same as null or
				// empty.
				if (whereClause != null && !whereClause.equals("")
					&& !whereClause.equals("null") )
				{
					sqlPiece.append(" where ");
					sqlPiece.append(whereClause);

				}
				if (orderByClause != null && !orderByClause.equals("")
					&& !orderByClause.equals("null") )
				{
					sqlPiece.append(" order by ");
					sqlPiece.append(orderByClause);
				}
				try {
					stmt = oraConnP.createStatement();
					rs = stmt.executeQuery(sqlPiece.toString());
					while (rs.next()) {
						if (selectID.toLowerCase().indexOf("distinct") != -1) {
							popLov.addElement(new LookupCodeValue(rs.getString(1), rs.getString(2)));
						}
						else {
							popLov.addElement(new LookupCodeValue(rs.getString(2), rs.getString(1)));
						}
					}
				}
				catch (SQLException e)
				{
						// Any SQL failure replaces the whole list with one String element holding
						// the message, so callers may find a String rather than a LookupCodeValue
						// in the result.
						popLov.removeAllElements();
						popLov.addElement(e.getMessage());
				}
				finally {
					if (rs != null) {
						rs.close();
					}
					if (stmt != null)
						stmt.close();
				}

		}
		listbRsetP.close();
        listbStmtP.close();
       	TransactionScope.releaseConnection(oraConnP);
		return popLov;
	}

	public String[] createParameter(Hashtable params, Hashtable props, String objectCode)
	{
		StringBuffer sbSql = new StringBuffer();
		OracleConnection oraConn = null;

		String status = "" ;
		OracleCallableStatement aomCallStmt = null;
		PreparedStatement listTStmt = null;
		ResultSet justRset = null;

		String[] msg = new  String[3];
		String selectClause = "";
		String classCodeSql = "";

		int objId  = 1;
		StringBuffer sqlPiece = new StringBuffer();
		int param_id = 0;
		int action_id = 0, paramset_id = 0;
		Integer paramSetIdValue = null;
		Integer applicationIdValue = null;
		int applicationId=0;
		int re = 0;
		int propIDVal;
		String errorStr = null;

		try {
			TransactionScope.begin(this);

			StringBuffer sqlPiece1 = new StringBuffer();
			oraConn = (OracleConnection) TransactionScope.getNewConnection();
    		sqlPiece1.append("{ call IEU_WorkPanel_PVT.Create_Param_Defs  (:1,:2,:3,:4,:5) }");

			aomCallStmt = (OracleCallableStatement)oraConn.prepareCall(sqlPiece1.toString());

			// Out parameters 1 to 3 carry status, a count and a message of up to 4000 characters.
			// They are read back into msg after each call.
			aomCallStmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
			aomCallStmt.registerOutParameter(2, OracleTypes.INTEGER);
			aomCallStmt.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);

			// The seven entries of values are passed to the STRUCT in order, so they must follow
			// the attribute order of SYSTEM.IEU_WP_ACT_PARAM_OBJ. Keys missing from params leave
			// their slot null.
			StructDescriptor sd =
				StructDescriptor.createDescriptor("SYSTEM.IEU_WP_ACT_PARAM_OBJ", oraConn);
				Object values[] = new Object[7];

				// The id slot is left null when creating; the id of the new parameter is read back
				// from out parameter 5 and used for every property row below.
				values[0] = null;

		        if (params.containsKey("ACTION_ID")) {
					values[1] = (Integer) params.get("ACTION_ID"); // ACTION_ID
		        }
		        if (params.containsKey("ParamName")) {
					values[2] = (String) params.get("ParamName"); // PARAM_NAME
		        }
				if (params.containsKey("DATA_TYPE")) {
					values[3] = (String) params.get("DATA_TYPE"); // TYPE
				}
				else {
					values[3] = null;
				}
				if (params.containsKey("ParamLabel")) {
					values[4] = (String) params.get("ParamLabel"); // LABEL
				}
				if (params.containsKey("PARAM_DESC")) {
					values[5] = (String) params.get("PARAM_DESC"); //description
				}
				if (params.containsKey("APPLICATION_ID")) {
					values[6] = (Integer) params.get("APPLICATION_ID"); //application_id
				}
				STRUCT struct = new STRUCT (sd, oraConn, values);
				aomCallStmt.setOracleObject(4, struct);
				aomCallStmt.registerOutParameter(5, OracleTypes.INTEGER);

				aomCallStmt.execute();

			status = aomCallStmt.getString(1);
			re = aomCallStmt.getInt(2);
			errorStr = aomCallStmt.getString(3);
			param_id = aomCallStmt.getInt(5);

			aomCallStmt.close();

			msg[0] = status;
			msg[1] = new Integer(re).toString();
			msg[2] = errorStr;

			// Only a non-null status other than "S" stops here. A null status carries on as
			// success.
			if (status != null && !(status.equals("S"))) {
				TransactionScope.setRollbackOnly();
				TransactionScope.end(this);
				if (oraConn != null)
				   TransactionScope.releaseConnection(oraConn);
				return msg;
			}

			Integer Interact_ID = (Integer) params.get("ACTION_ID");
			if (Interact_ID != null)
			    action_id = Interact_ID.intValue();

			if (params.containsKey("PARAM_SET_ID")) {
				paramSetIdValue = (Integer) params.get("PARAM_SET_ID");
			}
			if (paramSetIdValue != null)
			    paramset_id = paramSetIdValue.intValue();

			if (props != null && props.size() > 0) {

				// Counts the existing property 10000 rows for this parameter set and adds one. For
				// example, 2 rows give the value "3". If the result set is null the value stays 0.
				PreparedStatement listbStmtP = oraConn.prepareStatement("select count(*) from ieu_wp_param_props_b "
					+ "   where property_id = " + 10000 + " and action_param_set_id = :1 ");
				listbStmtP.setInt(1,paramset_id);
				ResultSet listbRsetP = listbStmtP.executeQuery();
				int pCount = 0;
				if (listbRsetP != null) {
					if (listbRsetP.next()) {
						pCount = listbRsetP.getInt(1);
					}
					pCount ++;
					listbRsetP.close();
				}
				listbStmtP.close();

				// This changes the caller's props table, so property 10000 is created in the same
				// loop as the other properties.
				props.put(new Integer(10000), Integer.toString(pCount));
				Enumeration Ekeys = props.keys();
				while (Ekeys.hasMoreElements()) {
					// set the property ID value
					Object objKey = Ekeys.nextElement();
					// Keys may be Integer or numeric String, because they are parsed from
					// toString(). A non-numeric key throws NumberFormatException, and the outer
					// catch reports it as "E".
					Integer intID = new Integer(objKey.toString());
					propIDVal = intID.intValue();

					String keyValue = props.get(objKey).toString();
					OracleCallableStatement aomCallStmt2 = (OracleCallableStatement) oraConn.prepareCall("{ call IEU_WorkPanel_PVT.Create_Param_Props(:1,:2,:3,:4,:5,:6,:7) }");
					aomCallStmt2.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
					aomCallStmt2.registerOutParameter(2, OracleTypes.INTEGER);
					aomCallStmt2.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);
					aomCallStmt2.setInt(4,param_id);
					aomCallStmt2.setInt(5,propIDVal );
					aomCallStmt2.setString(6,keyValue);
					aomCallStmt2.setInt(7, paramset_id);
					aomCallStmt2.executeUpdate();
					status = aomCallStmt2.getString(1);
					re = aomCallStmt2.getInt(2);
					errorStr = aomCallStmt2.getString(3);
					// A failed property does not stop the loop. The remaining properties are still
					// sent, msg keeps the last failure and the whole transaction is marked for
					// rollback.
					if (status != null && !(status.equals("S"))) {
						msg[0] = status;
						msg[1] = new Integer(re).toString();
						msg[2] = errorStr;
						TransactionScope.setRollbackOnly();
					}
					aomCallStmt2.close();
				}
			}
			//get application_id for call of UpdateParamProps
			if (params.containsKey("APPLICATION_ID")) {
				applicationIdValue = (Integer) params.get("APPLICATION_ID");
			}
			if (applicationIdValue != null)
			    applicationId = applicationIdValue.intValue();
			OracleCallableStatement aomCallStmt3 = (OracleCallableStatement) oraConn.prepareCall("{ call IEU_WP_ACTION_PVT.UpdateParamProps(:1,:2,:3,:4) }");
			aomCallStmt3.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
			aomCallStmt3.registerOutParameter(2, OracleTypes.INTEGER);
			aomCallStmt3.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);
			aomCallStmt3.setInt(4,applicationId);
			aomCallStmt3.executeUpdate();
			status = aomCallStmt3.getString(1);
			re = aomCallStmt3.getInt(2);
			errorStr = aomCallStmt3.getString(3);
			// For UpdateParamProps, an empty status or the text "null" also counts as success.
			if (status != null && !(status.equals("") || status.equals("null") || status.equals("S"))) {
				msg[0] = status;
				msg[1] = new Integer(re).toString();
				msg[2] = errorStr;
				TransactionScope.setRollbackOnly();
			}
			aomCallStmt3.close();
			TransactionScope.end(this);
		}
		catch (Exception se)
		{
			try {
				msg[0]="E";
				msg[1]="1";
				msg[2]=se.getMessage();
				se.printStackTrace();
				TransactionScope.setRollbackOnly();
				TransactionScope.end(this);
				if (oraConn != null)
				TransactionScope.releaseConnection(oraConn);
				return msg;
			}
			catch (Exception e)
			{
				msg[0]="E";
				msg[1]="1";
				msg[2]=se.getMessage();
				se.printStackTrace();
				return msg;

			}
		}
		// On success msg still holds the Create_Param_Defs result unless a later call overwrote it
		// with a failure.
		return msg;
	}




	public String[] updateParameter(Hashtable params, Hashtable props)
	{
		StringBuffer sbSql = new StringBuffer();
		OracleConnection oraConn = null;
		String status = "" ;
		OracleCallableStatement aomCallStmt = null;
		PreparedStatement listTStmt = null;
		ResultSet justRset = null;
		String newParamNameXML = "";

		String[] msg = new  String[3];
		String selectClause = "";
		String classCodeSql = "";
		int objId  = 1;
		PreparedStatement listbStmtP = null;
    	StringBuffer sqlPiece = new StringBuffer();
		int param_id = 0, form_id=0;
		int action_id = 0, paramset_id = 0;
		Integer paramIdValue = null;
		Integer paramSetIdValue = null;
		int re = 0;
		int propIDVal;
		String errorStr = null;

		try {
			TransactionScope.begin(this);
			StringBuffer sqlPiece1 = new StringBuffer();
			oraConn = (OracleConnection) TransactionScope.getNewConnection();
			sqlPiece1.append("{ call IEU_WorkPanel_PVT.Update_Param_Defs  (:1,:2,:3,:4) }");

			aomCallStmt = (OracleCallableStatement)oraConn.prepareCall(sqlPiece1.toString());

			aomCallStmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
			aomCallStmt.registerOutParameter(2, OracleTypes.INTEGER);
			aomCallStmt.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);

			StructDescriptor sd =
				StructDescriptor.createDescriptor("SYSTEM.IEU_WP_ACT_PARAM_OBJ", oraConn);

			Object values[] = new Object[7];

		        // For update, the id slot is taken from PARAM_ID, so the procedure receives the id
		        // of the existing parameter.
		        if (params.containsKey("PARAM_ID")) {
					values[0] = (Integer) params.get("PARAM_ID"); //param_id

		        }
		        if (params.containsKey("ACTION_ID")) {
					values[1] = (Integer) params.get("ACTION_ID"); //action_id

		        }
		        if (params.containsKey("ParamName")) {
					values[2] = (String) params.get("ParamName"); // PARAM_NAME
		        }
				else {
					values[2] = null;
				}
		        if (params.containsKey("DATA_TYPE")) {
					values[3] = (String) params.get("DATA_TYPE"); // TYPE
		        }
				else {
					values[3] = null;
				}
				if (params.containsKey("ParamLabel")) {
					values[4] = (String) params.get("ParamLabel"); // LABEL
				}
				if (params.containsKey("PARAM_DESC")) {
					values[5] = (String) params.get("PARAM_DESC"); // description
				}
				if (params.containsKey("APPLICATION_ID")) {
					values[6] = (Integer) params.get("APPLICATION_ID"); //application_id
				}
				STRUCT struct = new STRUCT (sd, oraConn, values);
				aomCallStmt.setOracleObject(4, struct);

			aomCallStmt.execute();

			status = aomCallStmt.getString(1);
			re = aomCallStmt.getInt(2);
			errorStr = aomCallStmt.getString(3);

			aomCallStmt.close();

			msg[0] = status;
			msg[1] = new Integer(re).toString();
			// msg[2] builds up a trace of the steps, and later failures and exceptions are
			// appended to it rather than replacing it.
			msg[2] = errorStr + ", status is " + status + ", finish Update_Param_Defs";
			if (status != null && !(status.equals("S"))) {
				TransactionScope.setRollbackOnly();
				TransactionScope.end(this);
				if (oraConn != null)
					   TransactionScope.releaseConnection(oraConn);
				return msg;
			}

			Integer Interact_ID = (Integer) params.get("ACTION_ID");
			if (Interact_ID != null)
			    action_id = Interact_ID.intValue();

			//get the latest param_id
			if (params.containsKey("PARAM_ID")) {
				paramIdValue = (Integer) params.get("PARAM_ID");
			}
			if (paramIdValue != null)
			    param_id = paramIdValue.intValue();

			if (params.containsKey("PARAM_SET_ID")) {
				paramSetIdValue = (Integer) params.get("PARAM_SET_ID");
			}

			if (paramSetIdValue != null)
			   paramset_id = paramSetIdValue.intValue();
			msg[2] = msg[2] + ", props size is " + props.size();
			if (props != null && props.size() > 0) {
				Enumeration Ekeys = props.keys();
				String keyValue = "";
				msg[2] = msg[2]+ ", before keys.hasMoreElements while loop,";
				while (Ekeys.hasMoreElements()) {
					//get the property ID
					Object objKey = Ekeys.nextElement();
					// Keys are parsed from toString() as in createParameter, and a non-numeric key
					// ends in the catch block.
					Integer intID = new Integer(objKey.toString());
					propIDVal = intID.intValue();
					// get the value for that ID
					keyValue = props.get(objKey).toString();

					msg[2] = msg[2] + ",aparam_id is " + param_id + ", set id is " + paramset_id + ", key=" + propIDVal + ",value=" + keyValue + ", call update param props ==>";
					OracleCallableStatement aomCallStmt2 = (OracleCallableStatement) oraConn.prepareCall("{ call IEU_WorkPanel_PVT.Update_Param_Props(:1,:2,:3,:4,:5,:6,:7) }");
					aomCallStmt2.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
					aomCallStmt2.registerOutParameter(2, OracleTypes.INTEGER);
					aomCallStmt2.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);
					aomCallStmt2.setInt(4,param_id);
					aomCallStmt2.setInt(5,propIDVal);
					aomCallStmt2.setString(6,keyValue);
					aomCallStmt2.setInt(7, paramset_id);
					aomCallStmt2.executeUpdate();
					status = aomCallStmt2.getString(1);
					re = aomCallStmt2.getInt(2);
					errorStr = aomCallStmt2.getString(3);
					if (status != null && !(status.equals("S"))) {
						msg[0]=status;
						msg[1]=new Integer(re).toString();
						msg[2]=msg[2]+ errorStr;
						TransactionScope.setRollbackOnly();
					} // end if

					aomCallStmt2.close();
				}// end while
			}
			TransactionScope.end(this);
		}
		catch (Exception se)
		{
			try {
				msg[0]="E";
				msg[1]="1";
				msg[2]=msg[2] + se.getMessage();
				se.printStackTrace();
				TransactionScope.setRollbackOnly();
				TransactionScope.end(this);
				if (oraConn != null)
				TransactionScope.releaseConnection(oraConn);
				return msg;
			}
			catch (Exception e)
			{
				msg[0]="E";
				msg[1]="1";
				msg[2]=msg[2] + se.getMessage();
				se.printStackTrace();
				return msg;

			}
		}
		return msg;
	}

	public String[] updateActdtlsParams(Hashtable params, Hashtable props, Vector deletedBPVector)
	        throws Exception
	{
		StringBuffer sbSql = new StringBuffer();
		OracleConnection oraConn = null;

		String[] errorMsg = new String[3];
		String status = "" ;
		String[] msg = new  String[3];
		String selectClause = "";
		boolean returnVal = true;
		int param_id = 0;
		int action_id = 0, prop_id = 0;
		Integer paramIdValue = null;
		Integer paramSetIdValue = null;
		int re = 0;
		String errorStr = null;

		try {
			TransactionScope.begin(this);
			// This uses the transaction's connection, not a new one, so updateWorkAction, the
			// property updates and deleteParams all take part in the same transaction.
			oraConn = (OracleConnection) TransactionScope.getConnection();

			String[] actionMsg = updateWorkAction(params, oraConn);
			if (actionMsg[0] != null && actionMsg[0].equals("S")) {
				Integer Interact_ID = (Integer) params.get("ACTION_ID");
				if (Interact_ID != null)
					action_id = Interact_ID.intValue();

				if (params.containsKey("PARAM_ID")) {
					paramIdValue = (Integer) params.get("PARAM_ID");
				}
				if (paramIdValue != null)
					param_id = paramIdValue.intValue();

				if (params.containsKey("PARAM_SET_ID")) {
					paramSetIdValue = (Integer) params.get("PARAM_SET_ID");
				}

				if (paramSetIdValue != null)
					prop_id = paramSetIdValue.intValue();

				if (props != null && props.size() > 0) {
					Enumeration Ekeys = props.keys();
					while (Ekeys.hasMoreElements()) {
						//get the property ID
						Object objKey = Ekeys.nextElement();
						Integer intID = new Integer(objKey.toString());
						int propIDVal = intID.intValue();
						// get the value for that ID
						String keyValue = props.get(objKey).toString();

						OracleCallableStatement aomCallStmt2 = (OracleCallableStatement) oraConn.prepareCall("{ call IEU_WorkPanel_PVT.Update_Param_Props(:1,:2,:3,:4,:5,:6,:7) }");
						aomCallStmt2.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
						aomCallStmt2.registerOutParameter(2, OracleTypes.INTEGER);
						aomCallStmt2.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);
						// Here each props key goes into position 4, the slot updateParameter fills
						// with param_id, and every row is written under property id 10000.
						aomCallStmt2.setInt(4, propIDVal);
						aomCallStmt2.setInt(5,10000);
						aomCallStmt2.setString(6, keyValue);
						aomCallStmt2.setInt(7, prop_id);
						aomCallStmt2.executeUpdate();
						status = aomCallStmt2.getString(1);
						re = aomCallStmt2.getInt(2);
						errorStr = aomCallStmt2.getString(3);

						// A null status counts as success here. The first real failure stores its
						// status in msg and breaks out of the loop.
						if (status == null || status.equals("S")) {
							aomCallStmt2.close();
							returnVal = true;
							continue;
						}
						returnVal = false;
						msg[0] = status;
						msg[1] = new Integer(re).toString();
						msg[2] = errorStr;
						aomCallStmt2.close();
						break;
					}
					// After the loop msg[0] is "S" even when the loop broke. A break leaves status
					// other than "S", so the deletes below are skipped and returnVal false marks
					// the rollback.
					msg[0] = "S";
				}
				// With no props, status stays "" and the deletes do not run.
				if (status != null && status.equals("S")) {
					boolean deletedBool = true;
					if (deletedBPVector != null && deletedBPVector.size()>0) {
						deletedBool  = deleteParams(deletedBPVector, oraConn, prop_id);
					}
					// The delete outcome is recorded in actionMsg, which is only returned when
					// updateWorkAction did not report "S".
					if (deletedBool) {
						actionMsg[0] = "S";
					}
					else {
						actionMsg[0] = "E";
					}
					returnVal = true;
			}
		}
		else {
			returnVal = false;
			msg = actionMsg;
		}
		if (!returnVal) {
			TransactionScope.setRollbackOnly();
		}
		} catch (SQLException se) {
			TransactionScope.setRollbackOnly();
			se.printStackTrace();
			throw se;
		} catch (Exception se) {
			try {
				errorMsg[0] = "E";
				errorMsg[1] = "1";
				errorMsg[2] = se.getMessage();
				se.printStackTrace();
				TransactionScope.setRollbackOnly();
				return errorMsg;
			} catch (Exception e) {
				errorMsg[0] = "E";
				errorMsg[1] = "1";
				errorMsg[2] = se.getMessage();
				se.printStackTrace();
				return errorMsg;
			}
		} finally {
			TransactionScope.end(this);
			if (oraConn != null)
				TransactionScope.releaseConnection(oraConn);
		}

		return msg;

	} //updateActdtlsParams







	public boolean deleteParam(String paramID)
			throws Exception
	{


	   // A non-numeric paramID throws NumberFormatException before any connection is taken. Only
	   // the parsed int is written into the call text.
	   int deleteParamID = (Integer.valueOf(paramID)).intValue();

		// This runs on a new connection without TransactionScope.begin, and Delete_Parameter is
		// called here with the parameter id alone.
		OracleConnection oraConnP = (OracleConnection) TransactionScope.getNewConnection();

		OracleCallableStatement aomCallStmt2 = (OracleCallableStatement) oraConnP.prepareCall("{ call IEU_WorkPanel_Pvt.Delete_Parameter(" + deleteParamID + ") }");
		aomCallStmt2.execute();
		aomCallStmt2.close();
	    // The result is always true; a failure shows only as an exception.
	    return true;

	}

	/**
	 * Runs on the caller's connection, so the deletes commit or roll back with the caller's
	 * transaction.
	 */
	public boolean deleteParams(Vector deletedPVector, OracleConnection oraConnP,  int paramSetID )
			throws Exception
	{
		if (deletedPVector != null && deletedPVector.size() > 0) {
			for (int i=0; i<deletedPVector.size(); i++) {
				// Every element must be an Integer; any other type throws ClassCastException
				// partway through, after earlier deletes have run.
				Integer pID  = (Integer) deletedPVector.elementAt(i);
				int deleteID = pID.intValue();
				// Each call passes the parameter id and the set id, both inlined as int values.
				OracleCallableStatement aomCallStmt2 = (OracleCallableStatement) oraConnP.prepareCall("{ call IEU_WorkPanel_Pvt.Delete_Parameter("
				 + deleteID + ", " + paramSetID + ") }");
				aomCallStmt2.execute();
				aomCallStmt2.close();
			}
		}

	    // Always true; any failure shows as an exception.
	    return true;

	}


}
