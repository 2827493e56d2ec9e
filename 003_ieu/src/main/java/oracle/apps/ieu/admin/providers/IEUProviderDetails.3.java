package oracle.apps.ieu.admin.providers;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import oracle.apps.jtf.aom.query.QueryObject;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleDriver;

/**
 * Reads and updates work nodes stored in IEU_UWQ_SEL_ENUMERATORS, together with their data source
 * rows in IEU_UWQ_NODE_DS.
 */
public class IEUProviderDetails {   

	/**
	 * Snapshot of a stored node. updateWorkNode compares incoming values against it, so only
	 * columns that differ are set on the entity.
	 */
	public class workNode {
		public int 		id;
		public String 	labelLuType;
		public String 	labelLuCode;
		public String 	labelVal;
		public int 		applicationId;
		public String 	application;
		public String	enumUuid;
		public String	enableProfOption;
		public String	enableUserProfOption;
		public String	orderProfOption;	
		public String	orderUserProfOption;
		public int		orderSysDefault;
		public String 	enumProc;
		public String 	refreshProc;
		public String 	workView;
		public String 	extraWhere;
		public boolean 	active;
		public String	actnobjcode;
		public String 	actnproc;
		public String 	actnproctypecode;
		public int 		mediatypeid;
		public int 		rescatid;
		public String 	regnType;
		public Vector regnTypeVec = new Vector();
	
		public int		updatedBy;
		public int		updateLogin;
		public java.util.Date updateDate;
		public int		createdBy;
		public java.util.Date createDate;
	}

	public String l_message="";

	private static String COLUMN_MAP = "ColumnMap";
	private static String MW_COLS_TL = "MwColsTl";
	private static String MW_COLS_B = "MwColsB";
	private static String PROF_OPTIONS = "ProfOptions";

	private String error = null;
	
	/**
	 * Only type 6 is handled, and it needs "AppId" to be present. Any other type returns an empty
	 * table. A missing "LookupType" is passed on as null.
	 */
	public Hashtable getLookupHt(int type, Hashtable argValues)
	  throws Exception{
		Hashtable data = new Hashtable();
		Integer applicationId = null;
		String language = null;
		String lookupType = null;
		
		switch(type){
		
			case 6:
				applicationId = (Integer)argValues.get("AppId");
				language = (String)argValues.get("Language");
				if(argValues.containsKey("LookupType")){
					lookupType = (String)argValues.get("LookupType");
				}
				return getLookupCodes(applicationId.intValue(),lookupType,language);
		}
		return data;
	}

	/**
	 * "NodeId", "UpdatedBy" and "Language" are all required, and each missing key sets the same
	 * error code. The page 2 check runs only when the page 1 check passes.
	 */
	private boolean checkUpdParams(Hashtable argValues) throws Exception{
        String tag = "checkUpdParams(): ";
		
		if( argValues.containsKey("NodeId")){
			if( argValues.containsKey("UpdatedBy")){
				if(argValues.containsKey("Language")){
					;
				} else {
					error = "IEU_PROV_INSUFF_PARAMS"; // language not specified
					return false;
				}
			} else {
				error = "IEU_PROV_INSUFF_PARAMS"; // updated by not specified
				return false;
			}
		} else {
			error = "IEU_PROV_INSUFF_PARAMS"; // no provider id specified
			return false;
		}

		if( (verifyPage1UpdParameters(argValues)) && ( verifyPage2Parameters(argValues)) ){
			return true;
		} else {
			return false;
		}
	}

	public String getMessage() {
		return l_message;
	}


	/**
	 * actionNameWorkNames is a comma-separated list of data source names to unlink, and must not
	 * be null. Returns true only when every statement ran and the entity was saved. l_message is
	 * reset here and collects the names that were kept.
	 */
	public boolean updateWorkNode(Hashtable argValues, String actionNameWorkNames) throws Exception{
	    String tag = "updateWorkNode(): ";
		boolean commit = false;
		boolean status = false;
		int count=0;
		int numActions;
		l_message="";
		String rowid = null;

		workNode record = null;
		if(!checkUpdParams(argValues))
			return false;

		Hashtable recordHt = new Hashtable();

		String language = (String)argValues.get("Language");

		recordHt.put("NodeId",argValues.get("NodeId"));
		IEU_UWQ_SEL_ENUMERATORS seo = null;
		//if no WorkNode record matches argument list
	
		Vector records = getNodes(recordHt,null,false,0,-1,language);
		
		// Only the first matching node is used as the comparison baseline.
		if( (records != null)  && ( records.size() > 0) ){			
			record = (workNode)records.elementAt(0);
		} else {
			error = "IEU_PROV_UPD_NODE_NOT_FOUND";
			return false;
		}	

		// now do SEO inserts and updates
		OracleConnection conn = null;

        // get a connection
        try {

            
			// initialise transaction scope
			TransactionScope.begin(this);		
			// The SQL below uses the transaction's own connection, so the inserts and deletes
			// commit or roll back together with seo.save().
			conn = (OracleConnection)TransactionScope.getConnection();

			QueryObject enumQ = new QueryObject(IEU_UWQ_SEL_ENUMERATORS.class);
			enumQ.setFilterCondition("SEL_ENUM_ID", argValues.get("NodeId"));
			Vector results  = enumQ.execute();
			seo = (IEU_UWQ_SEL_ENUMERATORS)(results.elementAt(0));

			Boolean activeFlag = null;

			String work_Q_ENABLE_PROFILE_OPTION = "";
			String work_Q_ORDER_PROFILE_OPTION = "";
			String profOptions[] = {work_Q_ENABLE_PROFILE_OPTION, work_Q_ORDER_PROFILE_OPTION};		

//===========================================================
			if( argValues.containsKey("EnumProc") ){
				String txt = (String)argValues.get("EnumProc");
				// The comparison ignores case, so a change in letter case alone is not written. A
				// null stored value is always overwritten.
				if( record.enumProc == null || !record.enumProc.equalsIgnoreCase(txt)){
					seo.setENUM_PROC(txt);
				}
			} 

			if( argValues.containsKey("RefreshProc")){
				String txt = ((String)argValues.get("RefreshProc"));
				if( record.refreshProc == null || !record.refreshProc.equalsIgnoreCase(txt)){
					seo.setREFRESH_PROC(txt);
				}
			}

			if( argValues.containsKey("WorkView")){
				String txt = ((String)argValues.get("WorkView") );
				if( record.workView == null || !record.workView.equalsIgnoreCase(txt)){
					seo.setWORK_Q_VIEW_FOR_PRIMARY_NODE(((String)argValues.get("WorkView") ));
				}
			} 


			if(  argValues.containsKey("ExtraWhere") ){
				String txt = ((String)argValues.get("ExtraWhere") );
				if( record.extraWhere == null || !record.extraWhere.equalsIgnoreCase(txt)) {
					seo.setWORK_Q_VIEW_EXTRA_WHERE(txt);
				}
			}

			if( argValues.containsKey("RegisterType")){
				String txt = ((String)argValues.get("RegisterType"));
				if( record.regnType == null || !record.regnType.equalsIgnoreCase(txt)){
					seo.setWORK_Q_REGISTER_TYPE(txt);
				}
			}

			if( argValues.containsKey("MediaType")){

				Integer numTypeId = (Integer)argValues.get("MediaType") ;
				if( record.mediatypeid != numTypeId.intValue()){
					seo.setMEDIA_TYPE_ID(numTypeId);
				}
			}
			if( argValues.containsKey("ActionName")){
				String txt = ((String)argValues.get("ActionName"));
				if( record.actnproc == null || !record.actnproc.equalsIgnoreCase(txt)){
					seo.setACTION_PROC(txt);
				}
			}
			if( argValues.containsKey("ActionType")){
				String txt = ((String)argValues.get("ActionType"));
				if( record.actnproctypecode == null || !record.actnproctypecode.equalsIgnoreCase(txt)){
					seo.setACTION_PROC_TYPE_CODE(txt);
				}
			}
			if( argValues.containsKey("ActionProCode")){
				String txt = ((String)argValues.get("ActionProCode"));
				if( record.actnobjcode == null || !record.actnobjcode.equalsIgnoreCase(txt)){
					seo.setACTION_OBJECT_CODE(txt);
				}
			}
			if( argValues.containsKey("RecCatId")){
				Integer numTypeId = (Integer)argValues.get("RecCatId");
				if( record.rescatid != numTypeId.intValue() ){
					seo.setDEFAULT_RES_CAT_ID(numTypeId);
				}
			}
	
			// activating an inactive node creates its profile options below,
			// deactivating an active node removes them

			if( argValues.containsKey("Active")){
				activeFlag = (Boolean)argValues.get("Active");
				// NOT_VALID_FLAG is touched only when the state actually flips: null marks the
				// node valid and "Y" marks it invalid.
				if( record.active != activeFlag.booleanValue()){
					if(activeFlag.equals(Boolean.TRUE)){
						seo.setNOT_VALID_FLAG(null);
					} else {
						seo.setNOT_VALID_FLAG("Y");
					}
				}
			}

			// The profile option names are read after the edits above, which replaces the array of
			// empty strings built earlier.
			work_Q_ENABLE_PROFILE_OPTION = seo.getWORK_Q_ENABLE_PROFILE_OPTION();
			work_Q_ORDER_PROFILE_OPTION = seo.getWORK_Q_ORDER_PROFILE_OPTION();
			profOptions = new String[] {work_Q_ENABLE_PROFILE_OPTION, work_Q_ORDER_PROFILE_OPTION};

//====================== Generic Attributes ============================
		Integer usrid = (Integer)argValues.get("UpdatedBy");
		// "UpdatedBy" is always present here because checkUpdParams requires it.
		if( record.updatedBy != usrid.intValue())
			seo.setLAST_UPDATED_BY(usrid);
		java.util.Date d = new java.util.Date();

		Date dd = (Date)argValues.get("UpdateDate");
		if( !record.updateDate.equals(dd)) 
			seo.setLAST_UPDATE_DATE(dd);

		if( argValues.containsKey("UpdateLogin")){
			usrid = (Integer)argValues.get("UpdateLogin");
			if( record.updateLogin != usrid.intValue())
				seo.setLAST_UPDATE_LOGIN(usrid);
		}
	
	
			String nodeName = getNodeName((String)argValues.get("Language"),seo.getWORK_Q_LABEL_LU_TYPE(),seo.getWORK_Q_LABEL_LU_CODE());

			// createProfileNames reads the node's application id from argValues, so it is stored
			// there first.
			argValues.put("AppId",seo.getAPPLICATION_ID());

			// Profile options change only on a state flip: they are created when an inactive node
			// becomes active and deleted when an active node becomes inactive.
			if( activeFlag.equals(Boolean.TRUE) && !record.active )
				createProfileNames(conn,nodeName,work_Q_ENABLE_PROFILE_OPTION,work_Q_ORDER_PROFILE_OPTION,argValues);
			else if(activeFlag.equals(Boolean.FALSE) && record.active )
				deleteProfileNames(conn,profOptions);
			
			int almId = 0;
			
			String uuid = new String();
			int prid = ((Integer)argValues.get("NodeId")).intValue();
			
			// This runs on the transaction connection. If no row is found, uuid stays an empty
			// string, and with several rows the last one wins.
			StringBuffer q = new StringBuffer();
			q.append("select ENUM_TYPE_UUID from ");
			q.append(" ieu_uwq_sel_enumerators where SEL_ENUM_ID = :1 ");
			
			java.sql.PreparedStatement stmt = null;
			java.sql.ResultSet rset = null;
			try {
			    stmt = conn.prepareStatement(q.toString());
				stmt.setInt(1,prid);
				rset = stmt.executeQuery();
				if (rset != null) {
	                while (rset.next()) {
	                   	uuid = rset.getString(1);
	                }
	            }
			} finally {
        	    try {
        	        if( stmt != null) stmt.close();
        	        if( rset != null) rset.close();
        	    } catch(Exception ignore) {            }
        	}

			int itemId=0;
			String datasourceName="";
			
			if( argValues.containsKey("DataSource_Names") ) {
				
				datasourceName=(String)argValues.get("DataSource_Names");
				
				// The literal text "null" is treated the same as an empty value.
				if ( (datasourceName != null) && !datasourceName.equals("") && !datasourceName.equals("null") ) {
				
		            StringTokenizer st = new StringTokenizer(datasourceName, ",");
		            while(st.hasMoreTokens()) {
						// Each comma-separated name becomes its own row with its own sequence
						// value. For example, "A,B" inserts two rows.
						itemId = getSeq("UWQ_NODE_DS");
		             
						StringBuffer sb = new StringBuffer();
						sb.append( "insert into ");
						sb.append( "IEU_UWQ_NODE_DS");
						sb.append( "( NODE_DS_ID");
						sb.append( ", OBJECT_VERSION_NUMBER");
						sb.append( ", CREATED_BY");
						sb.append( ", CREATION_DATE");
						sb.append( ", LAST_UPDATED_BY");
						sb.append( ", LAST_UPDATE_DATE");
						sb.append( ", LAST_UPDATE_LOGIN");
						sb.append( ", ENUM_TYPE_UUID");
						sb.append( ", DATASOURCE_NAME");
						sb.append( " ) values ( :1 ");
						sb.append(", ");
						sb.append("1,");
						
						Object created_by = (Object)argValues.get("CreatedBy");
						Object updated_by = (Object)argValues.get("UpdatedBy");
						Object update_login = (Object)argValues.get("UpdateLogin");
						
						// Missing audit ids fall back to "1", which is bound via setObject.
						if(created_by==null) created_by = "1";
						if(updated_by==null) updated_by = "1";
						if(update_login==null) update_login = "1";
						
						sb.append(" :2 ");
						sb.append(", sysdate, ");
						
						sb.append(":3 ");
						sb.append(", sysdate, ");
						
						sb.append(":4 ");
						sb.append(", :5 ");
						sb.append(", :6 )");		
		 				
						java.sql.PreparedStatement stmt1 = null;	
						try {
			        	    stmt1 = conn.prepareStatement(sb.toString());
							stmt1.setInt(1,itemId);
							stmt1.setObject(2,created_by);
							stmt1.setObject(3,updated_by);
							stmt1.setObject(4,update_login);
							stmt1.setString(5,uuid);
							stmt1.setString(6,st.nextToken());
							stmt1.executeUpdate();
						} finally {
				    	    try {
				    	        if( stmt1 != null) stmt1.close();
				    	    } catch (Exception ignore) {	}
				    	}
			 		}
				}
			
            
            	// Each name is checked for action mappings before it is deleted. The count covers
            	// mappings of type NODE_DS with flag "F" and responsibility -1 that point at this
            	// node's data source row, in the given language.
            	if (!actionNameWorkNames.equals("")) {
					StringTokenizer st = new StringTokenizer(actionNameWorkNames, ",");
					String actionNo="";
					StringBuffer sql = new StringBuffer();
					while(st.hasMoreTokens()) {
			      		actionNo=st.nextToken();
			      		count = 0;

						sql = new StringBuffer();
						sql.append("select count(*) from ( ");
						sql.append("SELECT  b.MACTION_DEF_ID, stl.ACTION_PARAM_SET_LABEL, b.ACTION_PROC,  " );
						sql.append("  stl.ACTION_PARAM_SET_DESC, m.ACTION_MAP_SEQUENCE, stl.ACTION_PARAM_SET_ID , jtl.TITLE_TEXT " );
						sql.append("  FROM IEU_UWQ_MACTION_DEFS_B b, IEU_UWQ_MACTION_DEFS_TL tl,");
						sql.append(" IEU_WP_ACTION_MAPS m, IEU_WP_ACT_PARAM_SETS_B s, IEU_UWQ_SEL_ENUMERATORS e, " );
						sql.append(" IEU_WP_ACT_PARAM_SETS_TL stl, ieu_uwq_node_ds ds, jtf_grid_datasources_tl jtl  " );
						sql.append(" WHERE  e. enum_type_uuid = :1  ");
						sql.append("  AND e.ENUM_TYPE_UUID = ds.ENUM_TYPE_UUID ");
						sql.append("  AND b.MACTION_DEF_ID = tl.MACTION_DEF_ID  ");
						sql.append("  AND s.WP_ACTION_DEF_ID = b.MACTION_DEF_ID" );
						sql.append("  AND s.ACTION_PARAM_SET_ID = m.ACTION_PARAM_SET_ID" );
						sql.append("  AND m.ACTION_MAP_TYPE_CODE = :2 " );
						sql.append("  AND b.MACTION_DEF_TYPE_FLAG = :3 " );
						sql.append("  AND tl.LANGUAGE = :4 " );
						sql.append("  AND s.ACTION_PARAM_SET_ID = stl.ACTION_PARAM_SET_ID ");
						sql.append("  AND stl.LANGUAGE = :5 ") ;
						sql.append("  AND m.RESPONSIBILITY_ID = -1 " );
						// ACTION_MAP_CODE holds the node data source id as text, hence the
						// to_char.
						sql.append("  AND to_char(ds.NODE_DS_ID) = m.ACTION_MAP_CODE ");
						sql.append(" and jtl.GRID_DATASOURCE_NAME = ds.DATASOURCE_NAME  ");
						sql.append(" and jtl.LANGUAGE = :6 ");
						sql.append( "  AND ds.DATASOURCE_NAME =:7  "  );
						sql.append( " )" );

			             PreparedStatement stmt5 =  null;
			             ResultSet rset5 = null;

						try {

							stmt5 = conn.prepareStatement(sql.toString());

							stmt5.setString(1,uuid);
							stmt5.setString(2,"NODE_DS");
							stmt5.setString(3,"F");
							stmt5.setString(4,language);
							stmt5.setString(5,language);
							stmt5.setString(6,language);
							stmt5.setString(7,actionNo);

							rset5 = stmt5.executeQuery();
							if (rset5.next()) {
								count = rset5.getInt(1);
							}
						} finally {						
							try {
								if (rset5 != null)
									rset5.close();
								if (stmt5 != null) {
									stmt5.close();
								}
							} catch (Exception ignore) {}

						}

						// data sources still used by actions are reported, not deleted
						if(count>0) {
							l_message=l_message+ actionNo+",";
							continue;
						}

						StringBuffer sb = new StringBuffer();
                  		sb.append("delete from IEU_UWQ_NODE_DS ");
						sb.append("where ENUM_TYPE_UUID = :1 ");
						sb.append("and DATASOURCE_NAME = :2 ");

						java.sql.PreparedStatement stmt1 = null;
						
						try {

			        	    stmt1 = conn.prepareStatement(sb.toString());
							stmt1.setString(1,uuid);
							stmt1.setString(2,actionNo);
							stmt1.executeUpdate();
                        } finally {
							try {
				        		if (stmt1 != null )
					    			stmt1.close();
							} catch (Exception ignore) {}
                        }
                   	}
				}
			}

			// commit is set only after every statement succeeded. The finally block saves the
			// entity only in that case.
			commit = true;
		} catch (FrameworkException e){

			// Marking the scope rollback-only before rethrowing makes TransactionScope.end discard
			// the SQL work.
			TransactionScope.setRollbackOnly();

			e.printStackTrace();
			throw e;   // rethrow exception

		} catch (Exception e){

			TransactionScope.setRollbackOnly();

			e.printStackTrace();
			throw e;   // rethrow exception


		} finally {

			// Exceptions from save, end and release are ignored here. If save throws, status stays
			// false and false is returned.
			try {
				if (commit){
					// save custom entities
					seo.save(); 
					status = true;
				}

				TransactionScope.end(this);

				if(conn != null){
					TransactionScope.releaseConnection(conn);
				}

			}catch (Exception ignore) {}

		}

		return status;

	}


	/**
	 * Maps a specification, case-insensitively, to a database sequence and returns its next value.
	 * MW_COLS_TL and MW_COLS_B share one sequence. Returns -1 when no row comes back or when any
	 * exception is caught. The value is fetched on a separate connection that is released before
	 * returning.
	 */
	private int getSeq(String specification) throws java.sql.SQLException{

		int seqNum=-1;
		
		OracleConnection conn = null;
		java.sql.PreparedStatement stmt = null;
		java.sql.ResultSet rset = null;

		try {

			OracleDriver ora = new OracleDriver();
			DriverManager.registerDriver(ora);

			conn = (OracleConnection)TransactionScope.getNewConnection();		

			String query = null;
			if(specification.equalsIgnoreCase("NodeId")){
				query = " select IEU_UWQ_SEL_ENUMERATORS_S2.NEXTVAL from dual";
			} else if( specification.equalsIgnoreCase(COLUMN_MAP)){
				query = "select IEU_UWQ_MYWORK_COLUMN_MAPS_S1.NEXTVAL from dual";
			} else if( specification.equalsIgnoreCase(MW_COLS_TL) || specification.equalsIgnoreCase(MW_COLS_B)){
				query = "select IEU_UWQ_MYWORK_COLUMNS_B_S1.NEXTVAL from dual";
			} else if( specification.equalsIgnoreCase(PROF_OPTIONS)){
				query = "select FND_PROFILE_OPTIONS_S.NEXTVAL from dual";
			} else if( specification.equalsIgnoreCase("UWQ_NODE_DS")) {
				query = "select IEU_UWQ_NODE_DS_S1.NEXTVAL from dual";
			}
			String good = "select :1 from dual";
			stmt = conn.prepareStatement(query.toString());
			rset = stmt.executeQuery();
			while(rset.next()){
				seqNum = rset.getInt(1);
			}
		} catch (SQLException e) {
		} catch(Exception e){
		} finally {
			try {
				if( rset != null)		rset.close();
				if( stmt != null)		stmt.close();
				if( conn != null)		TransactionScope.releaseConnection(conn);
			} catch( Exception ignore) { 	}
		}
		return seqNum;

	}

	
/**
 * Checks only when both "LookupType" and "LookupCode" are given, and rejects empty strings. The
 * uniqueness test ignores case and is limited to "AppId" when one is supplied.
 */
public boolean verifyPage1UpdParameters(Hashtable argValues)
  throws Exception
  {
  	String tag = "verifyPage1UpdParameters(): ";
	boolean status = true;

	OracleConnection conn = null;
	java.sql.PreparedStatement stmt = null;
	java.sql.ResultSet rset = null;

	Integer id = (Integer)argValues.get("NodeId");
	int iId = 0;
	String luType = (String)argValues.get("LookupType");

	String luCode = (String)argValues.get("LookupCode");

	if( (luType != null) && (luCode != null )){

		if(luType.length() <= 0){
			error = "IEU_PROV_INVALID_LUTYPE"; // lookup type not specified
			return false;
		} else if( luCode.length() <= 0){
			error = "IEU_PROV_INVALID_LUCODE"; // lookup code not specified
			return false;
		}

		Integer appId = (Integer)argValues.get("AppId");

		StringBuffer q = new StringBuffer();
		q.append( "select SEL_ENUM_ID from " );
		q.append( "IEU_UWQ_SEL_ENUMERATORS" );
		q.append( " where lower(WORK_Q_LABEL_LU_TYPE) = lower( :1 )");
		q.append(" and lower(WORK_Q_LABEL_LU_CODE) = lower( :2 )");

		if( appId != null)
			q.append(" and APPLICATION_ID = :3 ");
      try {

		conn = (OracleConnection)TransactionScope.getNewConnection();
		stmt = conn.prepareStatement(q.toString());

		stmt.setString(1,luType);
		stmt.setString(2,luCode);
		if( appId != null)
			stmt.setInt(3,appId.intValue());

       	rset = stmt.executeQuery();

		// Only the first matching row is examined.
		if (rset.next())
        		iId = rset.getInt(1);

		// An iId of 0 means no match was found. A match on the node's own id is allowed, so a node
		// can keep its own label.
		if( (iId > 0 ) && ( iId != (id.intValue()))){
			error = "IEU_PROV_NODENAME_EXISTS"; // node exists with same lookup type and lookup code
			status = false;
		}
      }finally {
     try {
         if (rset != null) rset.close();
         if (stmt != null) stmt.close();
         if (conn != null) TransactionScope.releaseConnection(conn);
     }catch(Exception ignore) {}
 }
	}

	return status;

  }

   
}
