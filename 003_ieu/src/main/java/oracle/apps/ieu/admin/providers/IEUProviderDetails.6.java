package oracle.apps.ieu.admin.providers;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleConnection;

/**
 * Reads work queue node definitions from IEU_UWQ_SEL_ENUMERATORS one page at a time. Labels and
 * profile option names are resolved for one language.
 */
public class IEUProviderDetails
{

	//** workNode class implementation starts here... **//
	public class workNode
	{
		/**
		 * One row of the node query. After a fetch, workView and regnType are never null. The two
		 * user-facing profile names come from a second lookup and may stay null.
		 */
		public int id;
		public String labelLuType;
		public String labelLuCode;
		public String labelVal;
		public int applicationId;
		public String application;
		public String enumUuid;
		public String enableProfOption;
		public String enableUserProfOption;
		public String orderProfOption;
		public String orderUserProfOption;
		public int orderSysDefault;
		public String enumProc;
		public String refreshProc;
		public String workView;
		public String extraWhere;
		public boolean active;
		public String actnproc;
		public String actnobjcode;
		public String actnproctypecode;
		public int mediatypeid;
		public int rescatid;
		public String regnType;
		public Vector regnTypeVec = new Vector();

		public int updatedBy;
		public int updateLogin;
		public Date updateDate;
		public int createdBy;
		public Date createDate;
	}
    

	/**
	 * Collects the node SQL and node names from getNodes. It is appended to on every call and
	 * never cleared here, so it grows with the life of the instance.
	 */
	public String printOut= "";
	/**
	 * Used whenever the caller passes a null or empty language.
	 */
	private static String DFLT_LANGUAGE = "US";
	/**
	 * Number of nodes kept on the page last fetched. Each call overwrites it.
	 */
	private int m_count = 0;


	//** use this method to query for workq nodes based on some given conditions in a paginated fashion ***//

	public Vector getNodes(Hashtable sparam, String p_orderKey, boolean p_ascending, int pageNumber, int pageSize, String p_language) throws Exception {
		String p_tag = "getNodes(): ";
		java.util.Vector v = new Vector();
		String language = p_language;


		String sql = "";
		StringBuffer whereClause = new StringBuffer("");
		String whereClauseChunk = null;
		String orderByClause = null;
		workNode node = null;

		OracleConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;


		try {
 
			if (language == null || language.length()==0) language = DFLT_LANGUAGE;

			String coreSelect= "select ROWNUM, SEL_ENUM_ID, APPLICATION_ID, APPLICATION_SHORT_NAME, ENUM_TYPE_UUID, WORK_Q_LABEL_LU_TYPE, WORK_Q_LABEL_LU_CODE, LABEL_NAME, WORK_Q_ENABLE_PROFILE_OPTION, WORK_Q_ORDER_PROFILE_OPTION, WORK_Q_ORDER_SYSTEM_DEFAULT, ENUM_PROC, REFRESH_PROC, WORK_Q_VIEW_FOR_PRIMARY_NODE, WORK_Q_VIEW_EXTRA_WHERE, NOT_VALID_FLAG, MEDIA_TYPE_ID, DEFAULT_RES_CAT_ID, ACTION_PROC, ACTION_PROC_TYPE_CODE, ACTION_OBJECT_CODE, WORK_Q_REGISTER_TYPE, CREATED_BY, CREATION_DATE, LAST_UPDATED_BY, LAST_UPDATE_DATE, LAST_UPDATE_LOGIN ";
			
			// The (+) outer joins keep nodes that have no application or no label in the requested
			// language; those columns come back null. Rows whose label code equals the bound
			// sentinel value are left out.
			String innerQuery =  "select distinct u.SEL_ENUM_ID, u.APPLICATION_ID, a.APPLICATION_SHORT_NAME, u.ENUM_TYPE_UUID, u.WORK_Q_LABEL_LU_TYPE, u.WORK_Q_LABEL_LU_CODE, lu.MEANING as LABEL_NAME, u.WORK_Q_ENABLE_PROFILE_OPTION, u.WORK_Q_ORDER_PROFILE_OPTION, u.WORK_Q_ORDER_SYSTEM_DEFAULT, u.ENUM_PROC, u.REFRESH_PROC, u.WORK_Q_VIEW_FOR_PRIMARY_NODE, u.WORK_Q_VIEW_EXTRA_WHERE, u.NOT_VALID_FLAG, u.MEDIA_TYPE_ID, u.DEFAULT_RES_CAT_ID, u.ACTION_PROC, u.ACTION_PROC_TYPE_CODE, u.ACTION_OBJECT_CODE, u.WORK_Q_REGISTER_TYPE, u.CREATED_BY, u.CREATION_DATE, u.LAST_UPDATED_BY, u.LAST_UPDATE_DATE, u.LAST_UPDATE_LOGIN " 
					+ "from IEU_UWQ_SEL_ENUMERATORS u, FND_APPLICATION a, FND_LOOKUP_VALUES lu "
		  			+ "where u.work_q_label_lu_code != :1 "
		 			+ "and u.APPLICATION_ID = a.APPLICATION_ID(+) "
        	  		+ "and u.WORK_Q_LABEL_LU_TYPE = lu.LOOKUP_TYPE(+) "
        	  		+ "and u.WORK_Q_LABEL_LU_CODE = lu.LOOKUP_CODE(+) "
                  	+ "and lu.LANGUAGE(+) = :2 ";


			String bindVal1 = null;

			//if criteria is passed... define where clause...//
			if (sparam != null && sparam.size() > 0) {
				// Each recognised key overwrites whereClauseChunk, so the query carries at most
				// one filter. Hashtable enumeration order is not defined.
				Enumeration keys = sparam.keys();
				while (keys.hasMoreElements()) {
					Object p = keys.nextElement();
					String field = p.toString();
					bindVal1 = sparam.get(p).toString();
					if (field.equalsIgnoreCase("Application")==true) {
						// The numbers after the colons are only labels. The statement is bound by
						// position below, so the filter value always fills the first slot after
						// the fixed binds.
						whereClauseChunk =  "a.APPLICATION_SHORT_NAME = :3 ";					
					}
					else if (field.equalsIgnoreCase("NodeId")==true) {
						whereClauseChunk =  "u.SEL_ENUM_ID = :4 ";
					}
					else if (field.equalsIgnoreCase("NodeName")==true) {
						whereClauseChunk =  "lu.MEANING = :5 ";					
					}
					else if (field.equalsIgnoreCase("WorkView")==true) {
						whereClauseChunk =  "u.WORK_Q_VIEW_FOR_PRIMARY_NODE = :6 ";					
					}
					else if (field.equalsIgnoreCase("RegisterType")==true) {
						whereClauseChunk =  "u.WORK_Q_REGISTER_TYPE = :7 ";					
					}
				}
			}
			
			//define order by clause...//
			if (p_orderKey != null && p_orderKey.length() > 0) {
				// An unrecognised key adds no ORDER BY at all. Application and RegisterType also
				// add secondary keys to order ties.
				String order = "order by ";
				if (p_orderKey.equalsIgnoreCase("Application")==true) {
					order += "APPLICATION_SHORT_NAME ";
					if (p_ascending)
						orderByClause = order + " ASC , LABEL_NAME, WORK_Q_REGISTER_TYPE ";		
					else
						orderByClause = order + " DESC , LABEL_NAME, WORK_Q_REGISTER_TYPE ";						
				}
				else if (p_orderKey.equalsIgnoreCase("NodeId")==true) {
					order += "SEL_ENUM_ID ";
                    if (p_ascending)
						orderByClause = order + " ASC ";
                    else
                        orderByClause = order + " DESC ";
				}
				else if (p_orderKey.equalsIgnoreCase("NodeName")==true) {
					order += "LABEL_NAME ";
                    if (p_ascending)
                    	orderByClause = order + " ASC ";
                    else
                        orderByClause = order + " DESC ";
				}
				else if (p_orderKey.equalsIgnoreCase("WorkView")==true) {
					order += "WORK_Q_VIEW_FOR_PRIMARY_NODE ";
                    if (p_ascending)
                        orderByClause = order + " ASC ";
                    else
                        orderByClause = order + " DESC "; 
				}
				else if (p_orderKey.equalsIgnoreCase("RegisterType")==true) {
					order += "WORK_Q_REGISTER_TYPE ";
					if (p_ascending)
						orderByClause = order + " ASC, APPLICATION_SHORT_NAME, LABEL_NAME ";    
					else
						orderByClause = order + " DESC, APPLICATION_SHORT_NAME, LABEL_NAME ";													
				}
			}

			//if paginated...//
			int ceil =0;
			int floor =0;
			
			// Pages count from zero. For example, pageNumber 2 and pageSize 10 give ceil 20 and
			// floor 30, so rows 21 to 30 are returned.
			ceil = pageNumber * pageSize;
			floor = (pageNumber + 1) * pageSize;

			whereClause.append(coreSelect).append(" from (").append(innerQuery);

			if (whereClauseChunk != null && whereClauseChunk.length() > 0)
				whereClause.append(" and ").append(whereClauseChunk);
			
			whereClause.append(") ");

			// This holds for any non-negative page and size. The same test guards the bind further
			// down, which keeps the SQL text and the bind positions in step.
			if (floor >= 0)
				whereClause.append(" where ROWNUM <= :7 ");  
			if (orderByClause != null && orderByClause.length() > 0)
				whereClause.append(orderByClause);								

			sql = whereClause.toString();

			printOut+= ", get node sql is " + sql;
		
			conn = (OracleConnection) TransactionScope.getNewConnection();
			stmt = conn.prepareStatement(sql);
			// Binds must follow placeholder order in the text: the sentinel, then the language,
			// then the optional filter value, then the row limit.
			stmt.setString(1, "IEU_9999999999_INVALID_DEFAULT");
			stmt.setString(2, language);

			int indx = 3;
			if (whereClauseChunk != null && whereClauseChunk.length() > 0) {
				stmt.setString(indx, bindVal1);
				indx++;
			}
			if (floor >= 0) {
				stmt.setInt(indx, floor);
				indx++;
			}
	

			rs = stmt.executeQuery();

			workNode tempNode = null; 
			String regnTemp = null;
			String regnType = new String("");
                        
			int i = 0;

			while ( rs.next()) {
		
				// Rows up to ceil belong to earlier pages. They are read and dropped here rather
				// than filtered in SQL.
				if ( rs.getInt(1) <= ceil ) {
					continue;
				}

				tempNode = new workNode();

				tempNode.id = rs.getInt(2);
				tempNode.applicationId = rs.getInt(3);
				tempNode.application = rs.getString(4);
				tempNode.enumUuid = rs.getString(5);
				tempNode.labelLuType = rs.getString(6);
				tempNode.labelLuCode = rs.getString(7);
				tempNode.labelVal = rs.getString(8);
				tempNode.enableProfOption = rs.getString(9);
				tempNode.orderProfOption =  rs.getString(10);
				tempNode.orderSysDefault = rs.getInt(11);
				tempNode.enumProc = rs.getString(12);
				tempNode.refreshProc = rs.getString(13);

				String temp = rs.getString(14);
				printOut += " ===> node name is " + temp;
				// A blank value, or the literal text "null", is stored as an empty string.
				if (temp!=null && temp.equals("") == false && temp.equals("null") == false)
					tempNode.workView = temp;
				else 
					tempNode.workView  = "";

				tempNode.extraWhere = rs.getString(15);	
				
				//** a set "not valid flag" marks the node inactive **// 
				String nvf = rs.getString(16);
				// Only the first character is checked, in either case; a null flag means active.
				if (nvf != null && (nvf.charAt(0)=='Y' || nvf.charAt(0)=='y'))
            	  	tempNode.active = false;
                else
					tempNode.active = true;

				tempNode.mediatypeid = rs.getInt(17);
				tempNode.rescatid = rs.getInt(18);
				tempNode.actnproc = rs.getString(19);
                tempNode.actnproctypecode = rs.getString(20);
                tempNode.actnobjcode = rs.getString(21);
           
				//***Get the register Type for each uwq node***//	
				regnTemp = rs.getString(22);

				// A missing register type becomes a single space, not an empty string.
				if (regnTemp!=null && regnTemp.equals("") == false && regnTemp.equals("null") == false) 
					tempNode.regnType = regnTemp;
				else
					tempNode.regnType = " ";

				tempNode.createdBy = rs.getInt(23);
                tempNode.createDate = rs.getDate(24);
                tempNode.updatedBy = rs.getInt(25);
                tempNode.updateDate = rs.getDate(26);
                tempNode.updateLogin = rs.getInt(27);
			
				v.addElement(tempNode);
				i++;
				
			}
			m_count = i;
			rs.close();
			stmt.close();
			// Profile names are matched case-insensitively. When no row exists for the language,
			// the user-facing name stays null.
			sql = "select USER_PROFILE_OPTION_NAME from FND_PROFILE_OPTIONS_TL where upper(PROFILE_OPTION_NAME)  = upper(:1) and LANGUAGE = :2 ";
			stmt = conn.prepareStatement(sql);

			for ( i=0; i<v.size(); i++) {
				node = (workNode) v.elementAt(i);
				stmt.setString(1, node.enableProfOption);
				stmt.setString(2, language);
				rs = stmt.executeQuery();
				if ( rs.next())
					node.enableUserProfOption = rs.getString(1);

				// Reuses the prepared statement; the language bound at position 2 is still in
				// place.
				stmt.setString(1, node.orderProfOption);
				rs = stmt.executeQuery();
				if ( rs.next())
					node.orderUserProfOption = rs.getString(1);
			}
			
		}
		catch ( SQLException e1) {
			e1.printStackTrace();
			// The failing SQL text is put in front of the message so the statement can be seen
			// with the error.
			throw new Exception(sql + e1.toString());
		}
		catch ( Exception e2) {
			e2.printStackTrace();
			throw new Exception( e2.toString());
		}
		finally {
			// The connection goes back to TransactionScope on every path. Close failures are
			// swallowed so they do not replace an exception already thrown.
			try {
				if (rs != null) 
					rs.close();
				if (stmt != null)
					stmt.close();
				if (conn!= null) 
					TransactionScope.releaseConnection(conn);
			}
			catch (Exception e) {
				// ignore failures while closing
			}
		}

		return v;
	}

	//** use this method to query for valid workq nodes based on some given conditions in a paginated fashion ***//

	public Vector getActiveNodes(Hashtable sparam, String p_orderKey, boolean p_ascending, int pageNumber, int pageSize, String p_language) throws Exception {
		String p_tag = "getNodes(): ";
		java.util.Vector v = new Vector();
		String language = p_language;


		String sql = "";
		StringBuffer whereClause = new StringBuffer("");
		String whereClauseChunk = null;
		String orderByClause = null;
		workNode node = null;

		OracleConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;


		try {
 
			if (language == null || language.length()==0) language = DFLT_LANGUAGE;

			String coreSelect= "select ROWNUM, SEL_ENUM_ID, APPLICATION_ID, APPLICATION_SHORT_NAME, ENUM_TYPE_UUID, WORK_Q_LABEL_LU_TYPE, WORK_Q_LABEL_LU_CODE, LABEL_NAME, WORK_Q_ENABLE_PROFILE_OPTION, WORK_Q_ORDER_PROFILE_OPTION, WORK_Q_ORDER_SYSTEM_DEFAULT, ENUM_PROC, REFRESH_PROC, WORK_Q_VIEW_FOR_PRIMARY_NODE, WORK_Q_VIEW_EXTRA_WHERE, NOT_VALID_FLAG, MEDIA_TYPE_ID, DEFAULT_RES_CAT_ID, ACTION_PROC, ACTION_PROC_TYPE_CODE, ACTION_OBJECT_CODE, WORK_Q_REGISTER_TYPE, CREATED_BY, CREATION_DATE, LAST_UPDATED_BY, LAST_UPDATE_DATE, LAST_UPDATE_LOGIN ";
			
			// Same query as getNodes, but rows whose flag equals the bound "Y" are dropped. A null
			// flag counts as valid.
			String innerQuery =  "select distinct u.SEL_ENUM_ID, u.APPLICATION_ID, a.APPLICATION_SHORT_NAME, u.ENUM_TYPE_UUID, u.WORK_Q_LABEL_LU_TYPE, u.WORK_Q_LABEL_LU_CODE, lu.MEANING as LABEL_NAME, u.WORK_Q_ENABLE_PROFILE_OPTION, u.WORK_Q_ORDER_PROFILE_OPTION, u.WORK_Q_ORDER_SYSTEM_DEFAULT, u.ENUM_PROC, u.REFRESH_PROC, u.WORK_Q_VIEW_FOR_PRIMARY_NODE, u.WORK_Q_VIEW_EXTRA_WHERE, u.NOT_VALID_FLAG, u.MEDIA_TYPE_ID, u.DEFAULT_RES_CAT_ID, u.ACTION_PROC, u.ACTION_PROC_TYPE_CODE, u.ACTION_OBJECT_CODE, u.WORK_Q_REGISTER_TYPE, u.CREATED_BY, u.CREATION_DATE, u.LAST_UPDATED_BY, u.LAST_UPDATE_DATE, u.LAST_UPDATE_LOGIN " 
					+ "from IEU_UWQ_SEL_ENUMERATORS u, FND_APPLICATION a, FND_LOOKUP_VALUES lu "
		  			+ "where u.work_q_label_lu_code != :1 "
		 			+ "and u.APPLICATION_ID = a.APPLICATION_ID(+) "
        	  		+ "and u.WORK_Q_LABEL_LU_TYPE = lu.LOOKUP_TYPE(+) "
        	  		+ "and u.WORK_Q_LABEL_LU_CODE = lu.LOOKUP_CODE(+) "
                  	+ "and lu.LANGUAGE(+) = :2 "
				+ "and (u.not_valid_flag is null or u.not_valid_flag != :3) ";


			String bindVal1 = null;

			//if criteria is passed... define where clause...//
			if (sparam != null && sparam.size() > 0) {
				Enumeration keys = sparam.keys();
				while (keys.hasMoreElements()) {
					Object p = keys.nextElement();
					String field = p.toString();
					bindVal1 = sparam.get(p).toString();
					if (field.equalsIgnoreCase("Application")==true) {
						// As in getNodes, the colon numbers are labels only. The value is bound at
						// position 4.
						whereClauseChunk =  " a.APPLICATION_SHORT_NAME = :4 ";					
					}
					else if (field.equalsIgnoreCase("NodeId")==true) {
						whereClauseChunk =  " u.SEL_ENUM_ID = :5 ";
					}
					else if (field.equalsIgnoreCase("NodeName")==true) {
						whereClauseChunk =  "lu.MEANING = :6 ";					
					}
					else if (field.equalsIgnoreCase("WorkView")==true) {
						whereClauseChunk =  "u.WORK_Q_VIEW_FOR_PRIMARY_NODE = :7 ";					
					}
					else if (field.equalsIgnoreCase("RegisterType")==true) {
						whereClauseChunk =  "u.WORK_Q_REGISTER_TYPE = :8 ";					
					}
				}
			}
			
			//define order by clause...//
			if (p_orderKey != null && p_orderKey.length() > 0) {
				String order = "order by ";
				if (p_orderKey.equalsIgnoreCase("Application")==true) {
					order += "APPLICATION_SHORT_NAME ";
					if (p_ascending)
						orderByClause = order + " ASC, LABEL_NAME, WORK_Q_REGISTER_TYPE";		
					else
						orderByClause = order + " DESC, LABEL_NAME, WORK_Q_REGISTER_TYPE";						
				}
				else if (p_orderKey.equalsIgnoreCase("NodeId")==true) {
					order += "SEL_ENUM_ID ";
                    if (p_ascending)
						orderByClause = order + " ASC";
                    else
                        orderByClause = order + " DESC";
				}
				else if (p_orderKey.equalsIgnoreCase("NodeName")==true) {
					order += "LABEL_NAME ";
                    if (p_ascending)
                    	orderByClause = order + " ASC";
                    else
                        orderByClause = order + " DESC";
				}
				else if (p_orderKey.equalsIgnoreCase("WorkView")==true) {
					order += "WORK_Q_VIEW_FOR_PRIMARY_NODE ";
                    if (p_ascending)
                        orderByClause = order + " ASC";
                    else
                        orderByClause = order + " DESC"; 
				}
				else if (p_orderKey.equalsIgnoreCase("RegisterType")==true) {
					order += "WORK_Q_REGISTER_TYPE ";
					if (p_ascending)
						orderByClause = order + " ASC, APPLICATION_SHORT_NAME, LABEL_NAME ";    
					else
						orderByClause = order + " DESC, APPLICATION_SHORT_NAME, LABEL_NAME";
				}		
			}

			//if paginated...//
			int ceil =0;
			int floor =0;
			
			ceil = pageNumber * pageSize;
			floor = (pageNumber + 1) * pageSize;

			whereClause.append(coreSelect).append(" from (").append(innerQuery);

			if (whereClauseChunk != null && whereClauseChunk.length() > 0)
				whereClause.append(" and ").append(whereClauseChunk);
			
			whereClause.append(") ");

			if (floor >= 0)
				whereClause.append(" where ROWNUM <= :9 ");  
			if (orderByClause != null && orderByClause.length() > 0)
				whereClause.append(orderByClause);								

			sql = whereClause.toString();
		
			conn = (OracleConnection) TransactionScope.getNewConnection();
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, "IEU_9999999999_INVALID_DEFAULT");
			stmt.setString(2, language);
			stmt.setString(3, "Y");

			// Positions 1 to 3 are taken by the sentinel, the language and the flag value.
			int indx = 4;
			if (whereClauseChunk != null && whereClauseChunk.length() > 0) {
				stmt.setString(indx, bindVal1);
				indx++;
			}
			if (floor >= 0) {
				stmt.setInt(indx, floor);
				indx++;
			}
	

			rs = stmt.executeQuery();

			workNode tempNode = null; 
			String regnTemp = null;
			String regnType = new String("");
                        
			int i = 0;

			while ( rs.next()) {
		
				if ( rs.getInt(1) <= ceil ) {
					continue;
				}

				tempNode = new workNode();

				tempNode.id = rs.getInt(2);
				tempNode.applicationId = rs.getInt(3);
				tempNode.application = rs.getString(4);
				tempNode.enumUuid = rs.getString(5);
				tempNode.labelLuType = rs.getString(6);
				tempNode.labelLuCode = rs.getString(7);
				tempNode.labelVal = rs.getString(8);
				tempNode.enableProfOption = rs.getString(9);
				tempNode.orderProfOption =  rs.getString(10);
				tempNode.orderSysDefault = rs.getInt(11);
				tempNode.enumProc = rs.getString(12);
				tempNode.refreshProc = rs.getString(13);

				String temp = rs.getString(14);

				if (temp!=null && temp.equals("") == false && temp.equals("null") == false)
					tempNode.workView = temp;
				else 
					tempNode.workView  = "";

				tempNode.extraWhere = rs.getString(15);	
				
				//** a set "not valid flag" marks the node inactive **// 
				String nvf = rs.getString(16);
				if (nvf != null && (nvf.charAt(0)=='Y' || nvf.charAt(0)=='y'))
            	  	tempNode.active = false;
                else
					tempNode.active = true;

				tempNode.mediatypeid = rs.getInt(17);
				tempNode.rescatid = rs.getInt(18);
				tempNode.actnproc = rs.getString(19);
                tempNode.actnproctypecode = rs.getString(20);
                tempNode.actnobjcode = rs.getString(21);
           
				//***Get the register Type for each uwq node***//	
				regnTemp = rs.getString(22);

				if (regnTemp!=null && regnTemp.equals("") == false && regnTemp.equals("null") == false) 
					tempNode.regnType = regnTemp;
				else
					tempNode.regnType = " ";

				tempNode.createdBy = rs.getInt(23);
                tempNode.createDate = rs.getDate(24);
                tempNode.updatedBy = rs.getInt(25);
                tempNode.updateDate = rs.getDate(26);
                tempNode.updateLogin = rs.getInt(27);
			
				v.addElement(tempNode);
				i++;
				
			}
			m_count = i;
			rs.close();
			stmt.close();
			sql = "select USER_PROFILE_OPTION_NAME from FND_PROFILE_OPTIONS_TL where upper(PROFILE_OPTION_NAME)  = upper(:1) and LANGUAGE = :2 ";
			stmt = conn.prepareStatement(sql);

			// Only the enable profile option is resolved here, so orderUserProfOption stays null
			// on nodes from this method.
			for ( i=0; i<v.size(); i++) {
				node = (workNode) v.elementAt(i);
				stmt.setString(1, node.enableProfOption);
				stmt.setString(2, language);
				rs = stmt.executeQuery();
				if ( rs.next())
					node.enableUserProfOption = rs.getString(1);
			}
			
		}
		catch ( SQLException e1) {
			e1.printStackTrace();
			throw new Exception(sql + e1.toString());
		}
		catch ( Exception e2) {
			e2.printStackTrace();
			throw new Exception( e2.toString());
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
				if (conn!= null)
					TransactionScope.releaseConnection(conn);
			}
			catch (Exception e) {
				// ignore failures while closing
			}
		}

		return v;
	}
	//** Used for taking the Default Ordering of nodes ***//
	private Integer getDfltOrder() throws Exception{
		String m_tag = "getDfltOrder(): ";		
		OracleConnection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		int i = 0;
		int dfltOrder = 0; 
		try {
			conn = (OracleConnection)TransactionScope.getNewConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery("select max(WORK_Q_ORDER_SYSTEM_DEFAULT) from IEU_UWQ_SEL_ENUMERATORS");
			// An aggregate without GROUP BY always returns exactly one row. MAX is null when the
			// table is empty or the column is all null, and that case becomes 0.
			rs.next();
			i = rs.getInt(1);
			if (rs.wasNull()) {
				i = 0;
			}
		}
		finally {
			try {
				if (rs != null)
					rs.close();
				if (stmt != null)
					stmt.close();
				if (conn!= null) 
					TransactionScope.releaseConnection(conn);
			}
			catch (Exception ex) {
				// ignore failures while closing
			}

		}
		// The new default sits 100 above the highest one in use. For example, a max of 250 gives
		// 350, and an empty table gives 100.
		dfltOrder = i + 100;
		Integer defaultOrder = new Integer(dfltOrder);
		// A result of exactly 10000000 is moved on by another 100, so that value is never
		// returned.
		if ( defaultOrder.intValue() == 10000000) 
           		defaultOrder = new Integer(defaultOrder.intValue() + 100);

		return defaultOrder;
	}
}
