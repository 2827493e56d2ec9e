package oracle.apps.ieu.admin.workpanel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.util.GeneralPreference;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

/**
 * Data access for work panel actions and quick filters. Every method gets its own connection from
 * TransactionScope. Writes return a three-element array of status, count and message taken from
 * out parameters 1 to 3 of the PL/SQL call. Reads return Vectors.
 */
public class IEUWorkPanelMgr {

    /**
     * Plain code/value pair. It is a non-static inner class, so an instance can only be built
     * through an enclosing IEUWorkPanelMgr.
     */
    public class LookupCodeValue {
        public String code;
        public String value;
        public LookupCodeValue () {}
        public LookupCodeValue ( String code, String value )
        {
            this.code = code;
            this.value = value;
        }
    }

    /**
     * Fallback language used only by getQFColumnNames when its caller passes null or an empty
     * string. The other methods fall back to GeneralPreference's default language instead.
     */
    private static String DFLT_LANGUAGE = "US";


    /************************************************************************
      update the Action Sequence
      1. update action_map_sequence with new actionSequences.
      2. call re-ordering if delete;
     ************************************************************************/
    public String[] updateActnSeq(Hashtable actionSequences,
				  Vector deletedActions,
				  String objectKey,
				  int paramSetId,
				  int lbndApplsId)
        throws Exception {

	// Each key of actionSequences must parse as an int action id, and each value as an int
	// sequence. A value that does not parse ends up in the generic catch and comes back as status
	// "E" rather than being thrown.
	OracleConnection conn   = null;
        String[] res = new String[3];
	// 1 leaves the transaction to commit. Only 0 marks it for rollback below.
	int status = 1;

        try{
	    // Get a Connection.
	    TransactionScope.begin(this);
	    conn = (OracleConnection)TransactionScope.getConnection();

	    // begin update of the action map sequences
	    if(actionSequences != null && actionSequences.size() > 0){
		Enumeration keys = actionSequences.keys();
		Object key;
		String value;
		while(keys.hasMoreElements()){
		    key = keys.nextElement();
		    int action_id = Integer.parseInt(key.toString());
		    value = actionSequences.get(key).toString();

		    // A new statement is prepared for each entry. Hashtable enumeration order is
		    // unspecified, so the sequence updates run in no fixed order.
		    OracleCallableStatement ostmt = (OracleCallableStatement)conn.
			prepareCall("{ call IEU_WP_ACTION_PVT.UPDATE_action_map_sequence(:1, :2, :3, :4, " +
				":5, :6, :7, :8, :9) }");

		    ostmt.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
		    ostmt.registerOutParameter(2, java.sql.Types.INTEGER);
		    ostmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);
		    ostmt.setInt(4, action_id);
		    ostmt.setString(5, objectKey);
		    ostmt.setInt(6, lbndApplsId);
		    ostmt.setInt(7, paramSetId);
		    ostmt.setInt(8, Integer.parseInt(value)); // sequence
		    ostmt.setString(9, null); // param_set_key
                    ostmt.executeUpdate();

                    String pStatus = ostmt.getString(1);
                    int pCount  = ostmt.getInt(2);
                    String pMessage = ostmt.getString(3);

                    // A null status from the procedure counts as success, the same as "S". The
                    // first other status stops the loop, and the remaining entries are not sent.
                    if(pStatus == null || pStatus.equals("S")){
                        ostmt.close();
                        ostmt = null;
			status = 1;
                    } else {
			status = 0;
                        res[0] = pStatus;
                        res[1] = new Integer(pCount).toString();
                        res[2] = pMessage;

                        ostmt.close();
                        ostmt = null;
                        break;
                    }
		}
                res[0] = "S";
	    }
	    // end update of the action map sequences
	    // delete actions
	    String[] deleteRes;
	    // Deletion and reordering run only when res[0] is "S". If actionSequences is null or
	    // empty, res[0] stays null and deletedActions are not processed at all.
	    if(res[0] != null && res[0].equals("S")){
		if(deletedActions != null && deletedActions.size() > 0){
		    // The delete receives this transaction's connection, so it commits or rolls back
		    // together with the sequence updates.
		    deleteRes = deleteActionsNew(paramSetId, deletedActions, conn);
		    if(deleteRes[0] == null || !deleteRes[0].equals("S")){
			res[0] = "E";
			res[1] = "1";
			res[2] = "Action deletion failed.";
			return res;
		    } else {
			// perform re-ordering.
			StringBuffer sb = new StringBuffer();
			// Reordering runs only after the deletions succeeded. It uses the same param set,
			// application and object key as the updates.
			sb.append("{ call IEU_WP_ACTION_PVT.ReOrdering  (:1, :2, :3,:4,:5,:6) }");

			OracleCallableStatement ocs = (OracleCallableStatement)conn.prepareCall(sb.toString());

			ocs.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
			ocs.registerOutParameter(2, java.sql.Types.INTEGER);
			ocs.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);

			ocs.setInt(4, paramSetId);
			ocs.setInt(5, lbndApplsId);
			ocs.setString(6, objectKey );
			ocs.execute();

                        String pStatus = ocs.getString(1);
			int pCount  = ocs.getInt(2);
			String pMessage = ocs.getString(3);

			ocs.close();
			ocs = null;

                        // A null status from ReOrdering leaves res as it was.
                        if(pStatus != null && !pStatus.equals("S")){
                            res[0] = pStatus;
                            res[1] = new Integer(pCount).toString();
                            res[2] = pMessage;
                        }

			status = 1;

		    }
		} else status = 1;
	    }

	    if(status == 0){
		TransactionScope.setRollbackOnly();
	    }
        }
        // catches SQL-Exception
        catch (SQLException sqle) {
	    // Roll back.
            TransactionScope.setRollbackOnly();
            sqle.printStackTrace();
            throw sqle;
        }
        // catches all other exceptions.
        catch (Exception e) {
            // The inner try covers setRollbackOnly itself throwing. Either way the caller gets the
            // "E" result.
            try{
	        res[0] = "E";
	        res[1] = "1";
	        res[2] = e.getMessage();
                e.printStackTrace();

                // Roll back.
	        TransactionScope.setRollbackOnly();
	        return res;

            } catch(Exception fe) {
		 res[0] = "E";
		 res[1] = "1";
		 res[2] = e.getMessage();
                 e.printStackTrace();
		 return res;
            }
        } finally {
            // End the transaction.
            TransactionScope.end(this); //End the transaction

	    // Release happens only if a connection was obtained, and only after the scope has ended.
	    if(conn != null)
                TransactionScope.releaseConnection(conn);
        }

	return res;
    }


    /*********************************************************************************
         Trace hook; currently writes nothing.
      *********************************************************************************/
    private void trace(String logMsg) {
	String currentMethod = "IEUWorkPanelMgr : ";
    }

    /*********************************************************************************
        returns vector of object of class LookupCodeValue.
        the 'code' member of this object contain the NODE_DS_ID which was used in the
        page of displaying node -> datasource -> columns.  So here we retrieve the datasource names
	corresponding to a node.

        @param selEnumId  Selection  enumerator id
        @param applicationId Application-Id.

      *******************************************************************************/
    public Vector getDatasourceNames(int selEnumId, int applicationId)
	throws Exception {

	String methodName = "getDatasourceNames():";
	Vector vector_ds = new Vector(2);
	PreparedStatement pStmt = null;
	IEUWorkPanelMgr WPMgr = null;
	ResultSet  rs = null;
	String languageId = null;
	String sqlStmt = null;
	OracleConnection conn = null;
        try {

	    // languageId is never assigned before this check, so the query always uses
	    // GeneralPreference's default language.
	    if((languageId == null) || (languageId != null && languageId.length() == 0)){
		languageId = GeneralPreference.getDefaultLanguage();
	    }

	    WPMgr = new IEUWorkPanelMgr();

	    // code is node_ds_id
	     sqlStmt = " select  ds.NODE_DS_ID " +
		 ", tl.TITLE_TEXT " +
		 " from IEU_UWQ_NODE_DS ds" +
		 ", ieu_uwq_sel_enumerators e " +
		 ", jtf_grid_datasources_b b," +
		 " jtf_grid_datasources_tl tl" +
		 " where ds.ENUM_TYPE_UUID = e.ENUM_TYPE_UUID " +
		 " and b.GRID_DATASOURCE_NAME = tl.GRID_DATASOURCE_NAME" +
		 " and tl.LANGUAGE = :1 " +
		 " and b.APPLICATION_ID = e.APPLICATION_ID " +
		 " and ds.DATASOURCE_NAME = b.GRID_DATASOURCE_NAME " +
		 " and e.SEL_ENUM_ID = :2 " +
		 " and e.APPLICATION_ID = :3 ";


	    // This is a read-only lookup on a fresh connection outside any TransactionScope.begin.
	    conn = (OracleConnection)TransactionScope.getNewConnection();
            pStmt = conn.prepareStatement(sqlStmt);

            pStmt.setString(1,languageId);
            pStmt.setInt(2,selEnumId);
            pStmt.setInt(3,applicationId);


 	    rs = pStmt.executeQuery();

	    while(rs.next()){
		// NODE_DS_ID is read as an int and stored as its decimal string, for example 42 becomes
		// "42". A SQL NULL reads as 0 and becomes "0".
		Integer temp = new Integer(rs.getInt(1));
		String str = new String(temp.toString());
		LookupCodeValue lcv = new LookupCodeValue(str, rs.getString(2));

		vector_ds.addElement(lcv);

	    }


	    rs.close();
            rs = null;
            pStmt.close();
            pStmt = null;
	    TransactionScope.releaseConnection(conn);

	} //end of try block
        catch (SQLException e) {
            e.printStackTrace();
            // Both branches rethrow a plain Exception carrying only toString(), so callers cannot
            // catch SQLException from this method.
            throw new Exception(e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(e.toString());
        }
        return vector_ds;

    } //end of method getDatasourceNames

	  /**
	   * func_name picks the procedure: NEW calls Create_MAction2, COPY calls Create_From_Filter,
	   * and MAP calls Map_Action with seven binds. Any exception, including one from a null ht or
	   * a wrong value type, is returned as status "E" with count "1".
	   */
	  public String[] createQuickFilter(Hashtable ht, String func_name) {

	StringBuffer  sb = new StringBuffer();
	OracleConnection conn = null;
        String[] res = new String[3];

        STRUCT qfStruct = null;
        OracleCallableStatement ocs = null;

        try {
	    // Get a Connection.
	    TransactionScope.begin(this);
	    conn = (OracleConnection)TransactionScope.getNewConnection();

	    // The STRUCT is built only for NEW and COPY. MAP binds scalar values instead.
	    if(func_name != null && (func_name.equals("NEW") || func_name.equals("COPY"))){ // NEW or COPY
                // register quick_filter data.
		StructDescriptor qfData = StructDescriptor.createDescriptor("SYSTEM.IEU_WP_MACT_OBJ",
                                                                            conn);
		// Slot order must match the attribute order of SYSTEM.IEU_WP_MACT_OBJ. An absent key
		// leaves its slot null. ID keys must hold Integer and text keys String, or the cast fails
		// and the call returns "E".
		Object[] qfObj = new Object[8];

		//MACTION_DEF_ID => NUMBER,
		if(ht.containsKey("ACTION_ID")){
		    Integer temp = (java.lang.Integer)ht.get("ACTION_ID");
                    qfObj[0] = temp;
		}else qfObj[0] = null;
		//MACTION_PROC_NAME => VARCHAR(100),
		if(ht.containsKey("ActionProc")){
		    String temp = (String) ht.get("ActionProc");
                    qfObj[1] = temp;
		}
		//ML_APPLS_ID => NUMBER,
		if(ht.containsKey("APPLICATION_ID")){
		    Integer temp = (java.lang.Integer)ht.get("APPLICATION_ID");
                    qfObj[2] = temp;
		}
		//MACTION_LBND_KEY => VARCHAR(50),
		if(ht.containsKey("MACTION_DEF_KEY")){
		    String temp = (String) ht.get("MACTION_DEF_KEY");
                    qfObj[3] = temp;
		}
		//MACTION_USR_LABEL => VARCHAR(50),
		if(ht.containsKey("ACTION_USR_LABEL")){
		    String temp = (String) ht.get("ACTION_USR_LABEL");
                    qfObj[4] = temp;
		}
		//MACTION_DESC => VARCHAR(4000),
		if(ht.containsKey("ActionDesc")){
		    String temp = (String) ht.get("ActionDesc");
                    qfObj[5] = temp;
		}
		//SEL_ENUM_ID => NUMBER,
		if(ht.containsKey("SEL_ENUM_ID")){
		    Integer temp = (java.lang.Integer)ht.get("SEL_ENUM_ID");
                    qfObj[6] = temp;
		}
		//MACTION_SELECT_FLAG => VARCHAR(1)
		if(ht.containsKey("ActionSelectFlag")){
		    String temp = (String) ht.get("ActionSelectFlag");
                    qfObj[7] = temp;
		}else qfObj[7] = null;

                qfStruct = new STRUCT(qfData, conn, qfObj);


	    }

		if(func_name != null && func_name.equals("NEW")){
                    sb.append("{ call IEU_WorkPanel_PVT.Create_MAction2  (:1, :2, :3, :4, :5, :6) }");

		} else if(func_name != null && func_name.equals("COPY")){
                    sb.append("{ call IEU_WorkPanel_PVT.Create_From_Filter  (:1, :2, :3, :4, :5, :6) }");

		} else if(func_name != null && func_name.equals("MAP"))
                   sb.append("{ call IEU_WorkPanel_PVT.Map_Action(:1, :2, :3, :4, :5, :6, :7) }");

                ocs = (OracleCallableStatement)conn.prepareCall(sb.toString());

       	        if(func_name != null && func_name.equals("NEW")) {
		    ocs.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
		    ocs.registerOutParameter(2, java.sql.Types.INTEGER);
		    ocs.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);

                    ocs.setOracleObject(4, qfStruct);

		    // Binds 5 and 6 are set only when their keys are present; bind 5 also needs a non-null
		    // value. Callers of NEW must supply both keys.
		    if(ht.containsKey("MACTION_DEF_TYPE_FLAG")){
			String temp = (String)ht.get("MACTION_DEF_TYPE_FLAG");
                        if(temp != null) ocs.setString(5, temp);
		    }

		    if(ht.containsKey("DATASOURCE")){
			String temp = (String)ht.get("DATASOURCE");
                        if(temp != null) ocs.setString(6, temp);
                        else ocs.setString(6, null);
		    }

		} else if(func_name != null && func_name.equals("COPY")){ // COPY

		    ocs.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
		    ocs.registerOutParameter(2, java.sql.Types.INTEGER);
		    ocs.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);

                    ocs.setOracleObject(4, qfStruct);

                    // PARAM_SET_ID is bound only if present and non-null. The type flag goes to
                    // bind 6 for COPY, not bind 5 as for NEW.
                    if(ht.containsKey("PARAM_SET_ID")){
			Integer temp = (Integer)ht.get("PARAM_SET_ID");
                        if(temp != null){

                            ocs.setInt(5, temp.intValue());
		        }
		    }

                    if(ht.containsKey("MACTION_DEF_TYPE_FLAG")){
                        String temp = (String)ht.get("MACTION_DEF_TYPE_FLAG");
                        if(temp != null) ocs.setString(6, temp);
                    }
		} else if(func_name != null && func_name.equals("MAP")){ // MAP

		    ocs.registerOutParameter(1, java.sql.Types.VARCHAR, 0, 4000);
		    ocs.registerOutParameter(2, java.sql.Types.INTEGER);
		    ocs.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 4000);

		    // MAP binds four scalars at positions 4 to 7. Each is set only when its key is present
		    // and non-null.
		    if(ht.containsKey("SEL_ENUM_ID")){
			Integer temp = (java.lang.Integer)ht.get("SEL_ENUM_ID");
                        if(temp != null){
                            ocs.setInt(4, temp.intValue());
		        }
		    }

		    if(ht.containsKey("APPLICATION_ID")){
			Integer temp = (java.lang.Integer)ht.get("APPLICATION_ID");
                        if(temp != null) ocs.setInt(5, temp.intValue());
		    }
                    if(ht.containsKey("PARAM_SET_ID")){
                        Integer temp = (java.lang.Integer)ht.get("PARAM_SET_ID");
                        if(temp != null) ocs.setInt(6, temp.intValue());
		    }


                    if(ht.containsKey("MACTION_DEF_TYPE_FLAG")){
                        String temp = (String)ht.get("MACTION_DEF_TYPE_FLAG");
                        if(temp != null) ocs.setString(7, temp);
                    }


		}

	        // All three procedures return status, count and message in out parameters 1 to 3. They
	        // are copied unchecked, so res[0] may be null.
	        ocs.execute();

		String pStatus = ocs.getString(1);
		int pCount  = ocs.getInt(2);
		String pMessage = ocs.getString(3);

                res[0] = pStatus;
		res[1] = new Integer(pCount).toString();
		res[2] = pMessage;

		ocs.close();
		ocs = null;

	        // The scope ends here only on success. The catch ends it separately, after marking the
	        // rollback.
	        TransactionScope.end(this); //End a transaction



	} // end of try block
        catch(Exception e){
	    try{
		res[0] = "E";
		res[1] = "1";
		res[2] = e.getMessage();
                e.printStackTrace();

                // Roll back.
	        TransactionScope.setRollbackOnly();
                TransactionScope.end(this); //End the transaction
	        if(conn != null)
		    TransactionScope.releaseConnection(conn);
	    } catch(Exception fe){
		res[0] = "E";
		res[1] = "1";
		res[2] = e.getMessage();
                e.printStackTrace();
            }
	}
	return res;
    } //end of method createQuickFilter

    /*********************************************************************************
       returns vector of object of class LookupCodeValue holding the column alias
       ('code') and label ('value') of the datasource columns that are not yet
       parameters of the given action definition and parameter set.
        @param languageId   Language   Id.
        @param datasourceName Grid datasource name.
        @param actionDefId  Action definition id.
        @param paramSetId  Action parameter set id.

      *******************************************************************************/

    public Vector getQFColumnNames(String languageId,
				   String datasourceName,
				   int actionDefId,
                                   int paramSetId)
	throws Exception {

	String methodName = "getQFColumnNames():";
	String LanguageId = languageId;
	StringBuffer  sb = new StringBuffer();
	PreparedStatement pStmt = null;
	ResultSet  rs = null;
	Vector vector_qf = null;

	try {
	    // Null or empty falls back to DFLT_LANGUAGE, not to GeneralPreference. The same value is
	    // bound to both language placeholders, :1 and :4.
	    if( (LanguageId == null) || (LanguageId.length() == 0) ) {
		LanguageId = DFLT_LANGUAGE;
	    }

	    //---------------------------------------------------------------------
            // Perform database operation.
	    //---------------------------------------------------------------------
	    OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
            sb.append("select a.grid_col_alias, a.label_text ");
            sb.append("from jtf_grid_cols_tl a, jtf_grid_cols_b b ");
            sb.append("where a.grid_datasource_name = b.grid_datasource_name and ");
            sb.append("a.grid_col_alias = b.grid_col_alias and ");

	    sb.append(" a.language=:1 and  ");
            sb.append("a.grid_datasource_name = :2 and  ");
            // The NOT IN subquery drops columns whose alias is already a parameter name of this
            // action definition. The param set only has to belong to that definition.
            sb.append("a.grid_col_alias not in( SELECT pdb.PARAM_NAME ");

            sb.append(" FROM ieu_wp_action_params p, ieu_wp_param_defs_b pdb, ");
	    sb.append(" ieu_wp_param_defs_tl pdtl, ieu_wp_act_param_sets_b sb ");
            sb.append(" WHERE p.WP_ACTION_DEF_ID = :3 ");
	    sb.append(" and p.PARAM_ID = pdb.PARAM_ID ");
            sb.append(" and pdb.PARAM_ID = pdtl.PARAM_ID ");
	    sb.append(" and pdtl.LANGUAGE = :4 ");
            sb.append(" and sb.WP_ACTION_DEF_ID = p.WP_ACTION_DEF_ID ");
	    sb.append(" and sb.ACTION_PARAM_SET_ID = :5 ");

	    sb.append(") order by b.QUERY_SEQ ");

	    pStmt = conn.prepareStatement(sb.toString());
	    pStmt.setString(1,LanguageId);
            pStmt.setString(2,datasourceName);
	    pStmt.setInt(3,actionDefId);
            pStmt.setString(4,LanguageId);
	    pStmt.setInt(5,paramSetId);


	    rs = pStmt.executeQuery();

	    // executeQuery does not return null under JDBC, so a Vector is always created. No matching
	    // columns gives an empty Vector, not null.
	    if(rs != null){
                vector_qf = new Vector();

	        while(rs.next ()) {
		    LookupCodeValue lcv = new LookupCodeValue(rs.getString(1), rs.getString(2));

		    vector_qf.addElement(lcv);
	        }//while

	        rs.close();
                rs = null;
	    }

	    pStmt.close();
	    pStmt = null;

	    TransactionScope.releaseConnection(conn);

	} //end of try block
	catch (SQLException e) {
            e.printStackTrace();
	    throw new Exception (e.toString());
	}
	catch (Exception e) {
            e.printStackTrace();
	    throw new Exception (e.toString());
	}

	return vector_qf;
    } //end of method getQFColumnNames

	//------------------------------------------------------------------------------------
    // Get Node DS
    //------------------------------------------------------------------------------------

    public Vector getNodeDataSources(int applicationId, String language, int nodeId)
        throws Exception {

	// Returns two parallel Vectors. Index 0 holds datasource names and index 1 their titles, and
	// element i of each belongs to the same row. Only datasources of the application not yet
	// attached to the enumerator in nodeId are listed, sorted by name.
	Vector nodedsVector = new Vector();

	Vector idVec = new Vector();
	Vector valVec = new Vector();

        String sql = "select b.GRID_DATASOURCE_NAME, tl.TITLE_TEXT " +
		 "  from jtf_grid_datasources_b b," +
		 " jtf_grid_datasources_tl tl " +
		 " where b.GRID_DATASOURCE_NAME = tl.GRID_DATASOURCE_NAME " +
		 " and b.APPLICATION_ID = :1 " +
		 " and tl.LANGUAGE = :2 " +
		 " and b.GRID_DATASOURCE_NAME not in ( select ds.DATASOURCE_NAME " +
		 " from ieu_uwq_node_ds ds, ieu_uwq_sel_enumerators e" +
		 "  where ds.ENUM_TYPE_UUID = e.ENUM_TYPE_UUID" +
		 " and e.SEL_ENUM_ID = :3 )" +
		 " order by b.GRID_DATASOURCE_NAME ";

        PreparedStatement pStmt = null;
        ResultSet rs = null;
	OracleConnection conn = null;
        try {

	  conn = (OracleConnection)TransactionScope.getNewConnection();

          pStmt = conn.prepareStatement(sql);
	  pStmt.setInt(1, applicationId);
          pStmt.setString(2, language);
          // nodeId is bound to SEL_ENUM_ID.
          pStmt.setInt(3, nodeId);
	  rs = pStmt.executeQuery();

	  while(rs.next()) {
	    String choiceId = rs.getString(1);
	    String choiceValue = rs.getString(2);
	    idVec.addElement(choiceId);
	    valVec.addElement(choiceValue);
          }

          nodedsVector.addElement(idVec);
          nodedsVector.addElement(valVec);

	rs.close();
	rs = null;
	pStmt.close();
	pStmt = null;
        TransactionScope.releaseConnection(conn);

 	} //end of try
        catch (SQLException e) {
            // Exceptions are rethrown unchanged here, unlike the other readers, which wrap them in
            // a plain Exception.
            throw e;
        } //end of catch (SQLException e)
        catch (Exception e) {
            throw e;
        } //end of catch (Exception e)

       return(nodedsVector);

    } //end of getNodeDataSources

  /**************************************************************************************
        gets the visible columns count
   **************************************************************************************/
    public int getVisibleColCount(int paramSetId)
	throws Exception {

	//---------------------------------------------------------------------------
	// Prepare any vital data.
	//---------------------------------------------------------------------------
	String methodName = "getVisibleColCount():";
	String language = null;
        StringBuffer  sb = new StringBuffer();
	PreparedStatement pStmt = null;

	ResultSet  rs = null;
	int colCount = 0;

	try {

	    //---------------------------------------------------------------------
	    // Ensure the language parameter is of a valid value.
	    //---------------------------------------------------------------------
	    if ((language == null) || (language != null && language.length () == 0)) {
		language = GeneralPreference.getDefaultLanguage ();
	    }

	    //---------------------------------------------------------------------
            // Perform database operation.
	    //---------------------------------------------------------------------

	    OracleConnection conn =  (OracleConnection)TransactionScope.getNewConnection();

	    sb = new StringBuffer();
	    // count() always yields exactly one row, so colCount is set once. It is 0 when no
	    // parameter of the set has this property set to PROPERTY_TRUE.
	    sb.append("select  count(a.PARAM_ID) ");
	    sb.append(" FROM ieu_wp_param_props_b a, IEU_WP_PROPERTIES_B b ");
	    sb.append(" WHERE a.PROPERTY_ID = b.PROPERTY_ID ");
	    sb.append(" and a.PROPERTY_ID = 10006 ");
	    sb.append(" and a.ACTION_PARAM_SET_ID = :1 ");
	    sb.append(" and a.PROPERTY_VALUE = :2 ");


	    pStmt = conn.prepareStatement(sb.toString());

	    pStmt.setInt(1,paramSetId);
	    pStmt.setString(2,"PROPERTY_TRUE");

	    rs = pStmt.executeQuery ();

	    if(rs != null){
	        while(rs.next ()) {
			    colCount = rs.getInt(1);
	        }//while
	        rs.close();
                rs = null;
	    }

	    pStmt.close();
	    pStmt = null;

	    TransactionScope.releaseConnection(conn);

	} //end of try block
	catch (SQLException e) {

	    e.printStackTrace();
	    throw new Exception (e.toString());
	}
	catch (Exception e) {
            e.printStackTrace();
	    throw new Exception (e.toString());
	}

	return colCount;
    } //end of method getVisibleColCount

  /**************************************************************************************
       Get the column's label and lbnd data type
   **************************************************************************************/

    public Vector getColLbndtype(String dsName, String colAlias) throws Exception {

	String methodName = "getColLbndtype ():";
	String language = null;
        StringBuffer  sb = new StringBuffer();
	PreparedStatement pStmt = null;
	ResultSet  rs = null;
	Vector vLbndtype = null;
	try {
	    //---------------------------------------------------------------------
	    // Ensure the language parameter is of a valid value.
	    //---------------------------------------------------------------------
	    if ((language == null) || (language != null && language.length () == 0)) {
		// language is never assigned before this check, so the default language is always used.
		language = GeneralPreference.getDefaultLanguage ();
	    }

	    //---------------------------------------------------------------------
            // Perform database operation.
	    //---------------------------------------------------------------------

	    OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();

            // The result is a flat list of pairs: label, type, label, type, and so on. One pair is
            // added per matching row, and no match gives an empty Vector.
            sb.append("select  a.label_text, b.DATA_TYPE_CODE ");

	    sb.append(" from jtf_grid_cols_tl a, jtf_grid_cols_b b where ");

	    sb.append(" a.grid_datasource_name = b.grid_datasource_name and ");
	    sb.append(" a.grid_col_alias = b.grid_col_alias and ");

            sb.append(" a.grid_datasource_name = :1 ");
	    sb.append(" and a.GRID_COL_ALIAS = :2 ");
	    sb.append(" and a.language = :3 ");

	    pStmt = conn.prepareStatement(sb.toString());

	    pStmt.setString(1,dsName);
	    pStmt.setString(2,colAlias);
	    pStmt.setString(3,language);

	    rs = pStmt.executeQuery ();
	    String labelText = null;
	    String sLbndType = null;

	    if(rs != null){
		vLbndtype = new Vector();

		while(rs.next ()) {
			    labelText = rs.getString(1);
        sLbndType = rs.getString(2);
                // The codes N, C, L and D become NUMBER, CHAR, LONG and DATE. Any other code
                // passes through unchanged. A null DATA_TYPE_CODE throws here, and the exception
                // is rethrown as a plain Exception.
                if(sLbndType.equalsIgnoreCase("N")) sLbndType = "NUMBER";
                else if(sLbndType.equalsIgnoreCase("C")) sLbndType = "CHAR";
                else if(sLbndType.equalsIgnoreCase("L")) sLbndType = "LONG";
		else if(sLbndType.equalsIgnoreCase("D")) sLbndType = "DATE";

     vLbndtype.addElement(labelText);
     vLbndtype.addElement(sLbndType);
	        }//while
	        rs.close();
                rs = null;
	    } // end of rs

	    pStmt.close();
	    pStmt = null;

	    TransactionScope.releaseConnection(conn);

	} //end of try block
	catch (SQLException e) {
            e.printStackTrace();
	    throw new Exception (e.toString());
	}
	catch (Exception e) {
            e.printStackTrace();
	    throw new Exception (e.toString());
	}

	return vLbndtype;
    } //end of method getColLbndtype

}
