package oracle.apps.ieu.admin.workpanel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleTypes;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

/*
 * Provides generic operations to a work action
 */

public class IEUWorkPanelMgr {
	
    public class ActionParam
    { 
         public int mactdefId;
         public  int paramId;
         public  String paramName;
         public  int applId;
         public  String paramDesc;
         public  String data_type;
         public  String paramUsrLabel;
         public  int visibleId;
         public  String visibleValue;
         public  int requiredId;
         public  String requiredValue;
         public  int uiCompId;
         public  String uiCompValue;
         public  int dispSequenceId;
         public  String dispSequenceValue;
         public  int lovTypeid;
         public  String lovTypeValue;

        ActionParam(){}
    }
      	
    public class ActionParamDtls extends ActionParam {
		public Vector yesnoVec = new Vector();
		public Vector datasourceVec = new Vector();
		public Vector datasourceColVec = new Vector();
		public Vector componentVec = new Vector();
		public Vector elmtListVec = new Vector();
        public Vector listOtherVec = new Vector();
        public Vector lovVec = new Vector(); // to show all LOV names given a lov type
		public Hashtable paramProps = new Hashtable();
        public int actParamSetId;

        ActionParamDtls(){}
    }

    public class LookupCodeValue
    { 
        public String code;
        public String value;

    public LookupCodeValue(){}

        public LookupCodeValue(String code, String value)
        {
            this.code = code;
            this.value = value;
        }
    }

    private static String DFLT_LANGUAGE = "US";
    public String printOut = "";
    
    public String[] updateWorkAction(Hashtable inArgs, OracleConnection con) throws Exception {
        printOut = printOut + ", in updateWorkAction method.";
	    StringBuffer sql = new StringBuffer();
  		OracleCallableStatement  stmt = null;
        String[] outArgs = new String[3];
   	    StructDescriptor actObj = null;
        Integer paramSetId = null;
        String actType = null;//F:functional; W:workpanel; null: other
 		try {
 		    if (con == null) {
 			    TransactionScope.begin(this);
 			    con=(OracleConnection)TransactionScope.getNewConnection();
 		    } 

	      // The six binds are fixed by position: 1 to 3 are outputs (status, message count,
	      // message text), 4 is the action object, and 5 and 6 are the optional parameter set id
	      // and type flag.
	      String updateWorkActProc =  new String("{ call " + "IEU_WorkPanel_PVT" + ".Update_MAction " + " (:1, :2, :3, :4, :5, :6) }");
	      sql.append(updateWorkActProc);
	      stmt = (OracleCallableStatement) con.prepareCall(sql.toString());

	      stmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
	      stmt.registerOutParameter(2, OracleTypes.INTEGER);
          stmt.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);

          actObj = StructDescriptor.createDescriptor("SYSTEM.IEU_WP_MACT_OBJ", con);
          // Slot order must match the attribute order of SYSTEM.IEU_WP_MACT_OBJ, because STRUCT
          // maps values by position. A key missing from inArgs leaves its slot null.
          Object[] actObjAttributes = new Object[8];
          if(inArgs.containsKey("ACTION_ID"))
              actObjAttributes[0] = (Integer)inArgs.get("ACTION_ID");
          if(inArgs.containsKey("ActionProc"))
              actObjAttributes[1] = (String)inArgs.get("ActionProc");
          if(inArgs.containsKey("APPLICATION_ID"))
              actObjAttributes[2] = (Integer)inArgs.get("APPLICATION_ID");
          if(inArgs.containsKey("MACTION_DEF_KEY"))
              actObjAttributes[3] = (String)inArgs.get("MACTION_DEF_KEY");
          if(inArgs.containsKey("ACTION_USR_LABEL"))
              actObjAttributes[4] = (String)inArgs.get("ACTION_USR_LABEL");
          if(inArgs.containsKey("ActionDesc"))
              actObjAttributes[5] = (String)inArgs.get("ActionDesc");
          if(inArgs.containsKey("SEL_ENUM_ID"))
              actObjAttributes[6] = (Integer)inArgs.get("SEL_ENUM_ID");
          
          if(inArgs.containsKey("ActionSelectFlag"))
              actObjAttributes[7] = (String)inArgs.get("ActionSelectFlag");
          else
              actObjAttributes[7] = null;
          

          STRUCT stuObj = new STRUCT(actObj, con, actObjAttributes);

          stmt.setOracleObject(4, stuObj); 
          if(inArgs.containsKey("PARAM_SET_ID"))
          {
                // Parameter 5 is bound only when PARAM_SET_ID is present and non-null. Otherwise
                // it is never set on the statement.
                paramSetId = (Integer)inArgs.get("PARAM_SET_ID");
              if (paramSetId != null)
                  stmt.setInt(5, paramSetId.intValue());
          }
          printOut = printOut + ", act_id is " + actObjAttributes[0] + ", param set id is " + paramSetId + ", act_proc is " + actObjAttributes[1];
          
          if(inArgs.containsKey("MACTION_DEF_TYPE_FLAG"))
          {
              // The flag decides both parameter 6 and, below, whether this call ends the
              // transaction.
              actType = (String)inArgs.get("MACTION_DEF_TYPE_FLAG");
              if (actType != null)
                  stmt.setString(6, actType); 
          }

	      stmt.execute();
	        
		   //Get values out
		    String outParamErrCode =  stmt.getString(1);
		    int outParamErrMsgCount = stmt.getInt(2);
		    String outParamErrMsg = stmt.getString(3);
        
            // The result is always three strings: status code, message count as text, and message
            // text. The catch block fills the same shape with "E", "1" and the exception message.
            outArgs[0] = outParamErrCode;
            outArgs[1] = (new Integer(outParamErrMsgCount)).toString();
            outArgs[2] = outParamErrMsg;
        
	      stmt.close();
	      
	      // only actions of a type other than workpanel or functional end the transaction here
	      if (actType != null && !actType.equals("W") && !actType.equals("F")) {
    	      TransactionScope.end(this);
              if(con != null){
                TransactionScope.releaseConnection(con);
              }
	      } 
	    }
		catch(Exception ex) {    
            try {
      		  outArgs[0] = "E";
		      outArgs[1] = "1";
		      outArgs[2]= ex.getMessage();
		      ex.printStackTrace();
		  	  //Rollback transaction.
		      TransactionScope.setRollbackOnly();
		      TransactionScope.end(this);
              if(con != null){
                TransactionScope.releaseConnection(con);
              }
            } catch (Exception e1) {
			    outArgs[0] = "E";
			    outArgs[1] = "1";
			    outArgs[2]= ex.getMessage();
			    ex.printStackTrace();
		    }
		}
	      return outArgs;
	}

	/**
	 * Returns one page of ActionParam rows. beginIndex is a zero-based page number, and numResults
	 * is the page size.
	 */
	public Vector getActionParams(int actionDefId, String sort,
                                  boolean isAscending,
                                  int beginIndex, int numResults,
                                  String language, int actionPramSetId) throws Exception
    {
	    String logMsg = "getWorkActions(): ";
	    Vector queryResult = new Vector();
	    String languageUsed = language;
        StringBuffer sql = new StringBuffer();
	    String sortBy = null;
        int upper = 0;
        PreparedStatement stmt = null;
        ResultSet rset = null;

        try {
            // The literal text "null" is treated the same as a missing language.
            if ((languageUsed == null) || (languageUsed.equals(""))
                || languageUsed.equals("null")) {
                languageUsed = DFLT_LANGUAGE;
            }

  	        OracleConnection m_Conn  = (OracleConnection)TransactionScope.getConnection();
                
            StringBuffer psql = new StringBuffer();
            //reorder the params of the action param set
            psql.append("{ call IEU_WorkPanel_PVT.Param_ReOrdering(:1,:2,:3,:4,:5) }");
            
            OracleCallableStatement pstmt = null;
            pstmt = (OracleCallableStatement)m_Conn.prepareCall(psql.toString());

            pstmt.registerOutParameter(1, OracleTypes.VARCHAR, 0, 4000);
            pstmt.registerOutParameter(2, OracleTypes.INTEGER);
            pstmt.registerOutParameter(3, OracleTypes.VARCHAR, 0, 4000);

            pstmt.setInt(4, actionDefId);
            pstmt.setInt(5,actionPramSetId);
            pstmt.execute();
      
            //Get values out
            String outParamErrCode = pstmt.getString(1);
            int outParamErrMsgCount = pstmt.getInt(2);
            String outParamErrMsg = pstmt.getString(3);      

            pstmt.close();

            // ROWNUM is taken in this outer select, after the inner query has applied its ORDER
            // BY. This makes the row numbers follow the chosen sort.
            String selectSql =
		       " SELECT ROWNUM, PARAM_ID, PARAM_USER_LABEL, PARAM_NAME, DATA_TYPE, PARAM_DESCRIPTION ";
		    
		    sql.append(" SELECT  p.PARAM_ID, pdtl.PARAM_USER_LABEL, pdb.PARAM_NAME,  ");
            sql.append(" pdb.DATA_TYPE,     pdtl.PARAM_DESCRIPTION ");
		    sql.append("  FROM ieu_wp_action_params p, ieu_wp_param_defs_b pdb,");
            sql.append(" ieu_wp_param_defs_tl pdtl, ieu_wp_act_param_sets_b sb ");
         
		    sql.append(" WHERE p.WP_ACTION_DEF_ID = :1 ");
		    sql.append(" and p.PARAM_ID = pdb.PARAM_ID ");
            sql.append(" and pdb.PARAM_ID = pdtl.PARAM_ID ");
		    sql.append("  and pdtl.LANGUAGE = :2 ");
         
            sql.append("  and sb.WP_ACTION_DEF_ID = p.WP_ACTION_DEF_ID ");
            sql.append("  and sb.ACTION_PARAM_SET_ID = :3 ");
            if ((sort != null) && (sort.length() > 0)) {
                if (sort.equalsIgnoreCase("ParamLabel")) {
                    sortBy = " order by lower(pdtl.PARAM_USER_LABEL) ";
            } else if (sort.equalsIgnoreCase("ParamName"))    {
                sortBy = " order by lower(pdb.PARAM_NAME) ";
            }

            if (isAscending)   {
                sortBy = sortBy + " ASC ";
            } else    {
                sortBy = sortBy + " DESC ";
            }
            }

            if ((sortBy != null) && (sortBy.length() > 0))    {
                sql.append(sortBy);
            }

            // With beginIndex 2 and numResults 10, lower is 20 and upper is 30. Rows 1 to 30 are
            // fetched, and the loop keeps rows 21 to 30.
            int lower = beginIndex * numResults;
            upper = (beginIndex + 1) * numResults;
            String querySql
              = selectSql + " from ( " + sql.toString() + " ) ";
            // A negative upper, which comes from a negative numResults, drops the ROWNUM limit
            // entirely.
            if (upper >= 0) {
                querySql = querySql + " where ROWNUM <= :4 ";
            }

            stmt = m_Conn.prepareStatement(querySql);
            stmt.setInt(1, actionDefId);
            stmt.setString(2, languageUsed);
            stmt.setInt(3, actionPramSetId);
            
            if (upper >= 0) {
                stmt.setInt(4, upper);
            }
            rset = stmt.executeQuery();
	      
            while (rset.next()) {
                // Rows at or below lower belong to earlier pages and are skipped here instead of
                // in SQL.
                if (rset.getInt(1) > lower) {
                    ActionParam p = new ActionParam();
		    p.mactdefId = actionDefId;
                    p.paramId = rset.getInt(2);
                    rset.getInt(2);
                    p.paramUsrLabel = rset.getString(3);
                    p.paramName = rset.getString(4);
		            p.data_type = rset.getString(5);
                    p.paramDesc = rset.getString(6);
		            
			// The lookup tables are fetched again for every row kept, and they depend only on the
			// language and the row's data type.
			Vector yesNo = getYesNo(language);
			Vector dataTypes = getDataTypes(language);
			Vector compIds = getComponentIds(p.data_type);
			Vector lovTypes = getLOVTypes();
			Hashtable yesNoVec = new Hashtable();
			if (yesNo != null && yesNo.size() > 0) {
				for (int i = 0; i < yesNo.size(); i++) {
					LookupCodeValue lcv = (LookupCodeValue)(yesNo.elementAt(i));
					yesNoVec.put(lcv.code, lcv.value);
				}
			}
			Hashtable dataTypesVec = new Hashtable();
			if (dataTypes != null && dataTypes.size() > 0) {
				for (int i = 0; i < dataTypes.size(); i++) {
					LookupCodeValue lcv = (LookupCodeValue)(dataTypes.elementAt(i));
					dataTypesVec.put(lcv.code, lcv.value);
				}
			}
			Hashtable compIdsVec = new Hashtable();
			if (compIds != null && compIds.size() > 0) {
				// Only the even indexes of the component list are read into the map.
				for (int i = 0; i < compIds.size(); i+=2) {
					LookupCodeValue lcv = (LookupCodeValue)(compIds.elementAt(i));
					compIdsVec.put(lcv.code, lcv.value);
				}
			}
			Hashtable lovTypesVec = new Hashtable();
			if (lovTypes != null && lovTypes.size() > 0) {
				// As above, only the even indexes of the LOV type list are read.
				for (int i = 0; i < lovTypes.size(); i+=2) {
					LookupCodeValue lcv = (LookupCodeValue)(lovTypes.elementAt(i));
					lovTypesVec.put(lcv.code, lcv.value);
				}
			}
			  
			// Only these five property ids are read, each filtered to the current parameter set. A
			// property that has no row leaves its value null.
			PreparedStatement ps = m_Conn.prepareStatement("select property_id, property_value from ieu_wp_param_props_b where param_id = :1 "
			  + " and property_id in (10006, 10005, 10002, 10000, 10023) "
              + " and ACTION_PARAM_SET_ID = :2 ");
			ps.setInt(1, p.paramId);
            ps.setInt(2, actionPramSetId);
			ResultSet rs = ps.executeQuery();
			if (rs != null) {
				while (rs.next()) {
					int id = rs.getInt(1);
					String value = rs.getString(2);
					if (id == 10006) // visible
					{
						// Visible and required are stored as the yes/no meaning, not the raw code.
						// A code missing from the lookup gives null.
						p.visibleValue = (String)(yesNoVec.get(value));
					} else if (id == 10005) // required
					{
						p.requiredValue = (String)(yesNoVec.get(value));
					} else if (id == 10002) // uiComp
					{
						p.uiCompValue = (String)(compIdsVec.get(value));
					} else if (id == 10000) // disp seq
					{
						// Display sequence and LOV type are kept as the raw stored value.
						p.dispSequenceValue = value;
					} else if (id == 10023) // lov type
					{
						p.lovTypeValue = value;
					}
				}
			}
            rs.close();
            ps.close();
			
            // The ids are set on every row so a caller can tie each value back to its property id
            // when saving.
            p.visibleId = 10006;  //Yes-No
		    p.requiredId = 10005; //Yes-No
            p.uiCompId = 10002;   //Component
            p.dispSequenceId = 10000;  //Disp Seq
		    p.lovTypeid = 10023;  //Lov Type
                queryResult.addElement(p);
            }
        } 
        rset.close();
        stmt.close();
        stmt = null;
        rset = null;
        sql = null;
        TransactionScope.releaseConnection(m_Conn);
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw new Exception(ex.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new Exception(ex.toString());
        }
	    return queryResult;
	}

    /**
     * Uses the same joins and filters as getActionParams, so it counts the rows that method pages
     * over. It returns -1 if no row comes back. The language is bound as given, with no default.
     */
    public int getActionParamCount(int actionDefId, String language, int actionPramSetId) throws Exception {
        int count = -1;
      StringBuffer sql = new StringBuffer();
	  String logMsg = "getActionParamCount(): ";
      PreparedStatement stmt = null;
      ResultSet rset = null;

      try
      {
    	    sql.append("select  count(p.PARAM_ID) ");
            sql.append(" from ieu_wp_action_params p, ieu_wp_param_defs_b pdb, ");
         
            sql.append(" ieu_wp_param_defs_tl pdtl, ieu_wp_act_param_sets_b sb ");
    	    sql.append(" where p.WP_ACTION_DEF_ID = :1 ");
    	    sql.append(" and p.PARAM_ID = pdb.PARAM_ID ");
            sql.append(" and pdb.PARAM_ID = pdtl.PARAM_ID ");

    	    sql.append(" and pdtl.LANGUAGE = :2 ");
         
            sql.append("  and sb.WP_ACTION_DEF_ID = p.WP_ACTION_DEF_ID ");
            sql.append("  and sb.ACTION_PARAM_SET_ID = :3 ");
  		
		  // This method takes a fresh connection from the scope, unlike getActionParams, which
		  // uses the current one.
		  OracleConnection m_Conn  = (OracleConnection)TransactionScope.getNewConnection();
		  
	      stmt  =  m_Conn.prepareStatement(sql.toString());
	      stmt.setInt(1, actionDefId);
          stmt.setString(2, language);
          stmt.setInt(3, actionPramSetId);
  	      rset = stmt.executeQuery();
  
  	      if (rset != null)
  	      {
    		  if (rset.next())
    		  {
    		      count = rset.getInt(1);
    		  }
    		  rset.close();
    		  rset = null;
  	      }
  	      stmt.close();
  	      stmt = null;
  	      sql = null;
  	     TransactionScope.releaseConnection(m_Conn);

      }
    catch (SQLException ex) 
    {
      ex.printStackTrace();
      throw  new Exception(ex.toString());

    } catch (Exception ex) {
      ex.printStackTrace();
      throw  new Exception(ex.toString());
    }
    return count;
  }

            
	/**
	 * Fills name, description, label and data type for the given language, then collects every
	 * property of the parameter within the set. The text fields stay null if no row exists in that
	 * language.
	 */
	public ActionParamDtls getActionPAramDtls(int paramId,
		String lang, int actionParamSetId) throws Exception
    {
	  String logMsg = "getActionPAramDtls():";
      String languageUsed = lang;
      StringBuffer sql = new StringBuffer();
      PreparedStatement stmt = null;
      ResultSet rset = null;
      ActionParamDtls queryResult = new ActionParamDtls();
	  queryResult.paramId = paramId;

      Hashtable paramProps = new Hashtable();

      try
      {			
			if ((languageUsed == null) || (languageUsed.length() == 0))
				languageUsed = DFLT_LANGUAGE;
  		  OracleConnection m_Conn  = (OracleConnection)TransactionScope.getNewConnection();

   		  sql.append("select  b.PARAM_NAME, tl.PARAM_DESCRIPTION, ");
   		  sql.append(" tl.PARAM_USER_LABEL ,b.DATA_TYPE ");
   		  sql.append(" from ieu_wp_param_defs_b b, ieu_wp_param_defs_tl tl ");
   		    sql.append(" where b.PARAM_ID = tl.PARAM_ID ");
   		    sql.append(" and b.PARAM_ID = :1 ");
   		    sql.append(" and tl.LANGUAGE = :2");
   		      
   		  stmt  =  m_Conn.prepareStatement(sql.toString());
   		  stmt.setInt(1, paramId);
   		  stmt.setString(2, languageUsed);
   		  rset = stmt.executeQuery();
   		      
   		  if (rset != null)
   			  {
   				  if (rset.next())
   		{
   			  queryResult.paramName = rset.getString(1);
  			  queryResult.paramDesc = rset.getString(2);
  			  queryResult.paramUsrLabel = rset.getString(3);
  			  queryResult.data_type = rset.getString(4);
                }
   		  rset.close();
   		  rset = null;
   		}
   		      
   		   
   		  stmt.close();
   		  stmt = null;
   		  StringBuffer paramSql = new StringBuffer();
  		  paramSql.append(" select property_id, property_value ");
  		  paramSql.append(" from ieu_wp_param_props_b ");
          paramSql.append(" where param_id= :1 ");
          paramSql.append(" and ACTION_PARAM_SET_ID = :2 ");
		  stmt  =  m_Conn.prepareStatement(paramSql.toString());
		  stmt.setInt(1, paramId);
          stmt.setInt(2, actionParamSetId);
		  rset = stmt.executeQuery();
  		      
		  if (rset != null)  {
              while (rset.next()) {
                  // Keys are property ids as Integer. Callers must look them up with Integer keys,
                  // not strings.
                  Integer key = new Integer(rset.getInt(1));
                  String value = rset.getString(2);
                  // Hashtable rejects null values, so a null property value is stored as an empty
                  // string.
                  if (value != null)
                      paramProps.put(key, value);
                  else
                      paramProps.put(key, "");
              }
              rset.close();
  		    rset = null;
  		  }

  		  queryResult.paramProps = paramProps;
  		  
  		  stmt.close();
  		  stmt = null;
  		  TransactionScope.releaseConnection(m_Conn);

      } catch (SQLException ex) {
          ex.printStackTrace();
          throw  new Exception(ex.toString());
      } catch (Exception ex)    {
          ex.printStackTrace();
          throw  new Exception(ex.toString());
      }

      return queryResult;
  }

    /**
     * Returns two parallel vectors: index 0 holds datasource names and index 1 holds display
     * titles. Both follow the same name order. The language is bound as given.
     */
    public Vector getDataSources(int applicationId, String lang) throws Exception {
        Vector datasources = new Vector();
        Vector apiNames = new Vector();
        Vector displayNames = new Vector();
      StringBuffer sql = new StringBuffer();
      sql.append("select b.GRID_DATASOURCE_NAME, tl.TITLE_TEXT ");
      sql.append("  from jtf_grid_datasources_b b, jtf_grid_datasources_tl tl ");
      sql.append(" where b.GRID_DATASOURCE_NAME = tl.GRID_DATASOURCE_NAME ");
      sql.append(" and b.APPLICATION_ID = :1 ");
      sql.append(" and tl.LANGUAGE = :2 ");      
      sql.append(" order by b.GRID_DATASOURCE_NAME ");

      PreparedStatement stmt = null;
      ResultSet rset = null;
      OracleConnection m_Conn =null;
      String temp1;
      String temp2;
      try {
          try {
              m_Conn = (OracleConnection)TransactionScope.getNewConnection();
          }catch(Exception e) {
              throw e;
          }
        stmt = m_Conn.prepareStatement(sql.toString());
        stmt.setInt(1, applicationId);
        stmt.setString(2, lang);
        rset = stmt.executeQuery();
        while (rset.next()) {
            temp1 = rset.getString(1);
            temp2 = rset.getString(2);
            apiNames.addElement(temp1);
            displayNames.addElement(temp2);
        }
	      datasources.addElement(apiNames);
	      datasources.addElement(displayNames);
        rset.close();
        stmt.close();
        stmt = null;
        sql = null;
        TransactionScope.releaseConnection(m_Conn);

      } catch (Exception ex)    {
        throw ex;
      }

      return datasources;
    }

  
	/**
	 * Returns the parameter data type lookups as LookupCodeValue entries, ordered by meaning. An
	 * empty or null language falls back to DFLT_LANGUAGE.
	 */
	public Vector getDataTypes (String lang) throws Exception
	{
	  String logMsg = "getDataTypes ():";
	  String language = lang;
	  StringBuffer sql = new StringBuffer();
      PreparedStatement stmt = null;
      ResultSet rset = null;
      Vector queryResult = null;
      OracleConnection m_Conn =null;

      try
      {
			if ((language == null)|| (language.length() == 0))
				language = DFLT_LANGUAGE;

  		  m_Conn  = (OracleConnection)TransactionScope.getNewConnection();
            StringBuffer getDataTypes = new StringBuffer();
            getDataTypes
               .append("SELECT LOOKUP_CODE, MEANING ");
            getDataTypes.append("FROM FND_LOOKUP_VALUES ");
            getDataTypes.append("WHERE LOOKUP_TYPE = :1 ");
            getDataTypes.append("AND LANGUAGE = :2 ");

            getDataTypes.append("and view_application_id = :3 ");
            getDataTypes.append("ORDER BY MEANING");
  		  stmt  =  m_Conn.prepareStatement(getDataTypes.toString());
          printOut = printOut + ",******************************  get Data Type sql is " +   getDataTypes.toString();
          stmt.setString(1, "IEU_WP_PARAM_DATATYPE");
          stmt.setString(2, language);
          // view_application_id is bound as a string here.
          stmt.setString(3, "696");

  		  rset = stmt.executeQuery();
  		  if (rset != null)
  		  {
  			  queryResult = new Vector();
  			  while (rset.next())
  				{
  					LookupCodeValue lcv =
  							new LookupCodeValue(rset.getString(1), rset.getString(2));
                printOut = printOut + ", get result is " + rset.getString(1) + ", and " + rset.getString(2);
  					queryResult.addElement(lcv);
  				}
  			  rset.close();
  			  rset = null;
  		   }
  		  
  		  stmt.close();
  		  stmt = null;
  		  TransactionScope.releaseConnection(m_Conn);

      } catch (SQLException ex) {
          ex.printStackTrace();
          throw  new Exception(ex.toString());
      } catch (Exception ex)    {
          ex.printStackTrace();
          throw  new Exception(ex.toString());
      }

      return queryResult;
  }
  

    
    /**
     * Same lookup shape as getDataTypes, but for the checkbox prompt lookup type. It has no view
     * application filter, so it matches rows for any view application.
     */
    public Vector getCheckBox (String lang) throws Exception
    {
      String logMsg = "getDataTypes ():";
      String language = lang;
      StringBuffer sql = new StringBuffer();
      PreparedStatement stmt = null;
      ResultSet rset = null;
      Vector queryResult = null;
    
      OracleConnection m_Conn =null;

         try
         {
            if ((language == null) || (language.length() == 0))
                 language = DFLT_LANGUAGE;

             m_Conn = (OracleConnection)TransactionScope.getNewConnection();
            StringBuffer getCheckboxValue = new StringBuffer();
            getCheckboxValue
               .append("SELECT LOOKUP_CODE, MEANING ");
            getCheckboxValue.append("FROM FND_LOOKUP_VALUES ");
            getCheckboxValue.append("WHERE LOOKUP_TYPE = :1 ");
            getCheckboxValue.append("AND LANGUAGE = :2 ");
            getCheckboxValue.append("ORDER BY MEANING");
            stmt = m_Conn.prepareStatement(getCheckboxValue.toString());

            stmt.setString(1, "IEU_WP_CHECKBOX_PARAM_PROMPT");
            stmt.setString(2, language);

            rset = stmt.executeQuery();
            if (rset != null)
             {
                queryResult = new Vector();
               while (rset.next())
                {
                    LookupCodeValue lcv =
                            new LookupCodeValue(rset.getString(1), rset.getString(2));
                    queryResult.addElement(lcv);
                }
               rset.close();
               rset = null;
             }
      
           stmt.close();
           stmt = null;
           TransactionScope.releaseConnection(m_Conn);

         } catch (SQLException ex) {
          ex.printStackTrace();
          throw  new Exception(ex.toString());
       } catch (Exception ex)    {
          ex.printStackTrace();
          throw  new Exception(ex.toString());
       }

      return queryResult;
    }
}
