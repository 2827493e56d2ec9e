package oracle.apps.ieu.admin.providers;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.util.GeneralPreference;
import oracle.jdbc.OracleConnection;

/**
 * Database lookups for the provider admin screens. Each method takes its own connection from
 * TransactionScope and releases it in finally, so no connection, statement or result set outlives
 * a call.
 */
public class IEUProviderDetails
{

  // inner classes
  public class workNode
  {
    /**
     * Fields of one work node. This is a non-static inner class, so an instance can only be
     * created through an enclosing IEUProviderDetails.
     */
    public int       id;
    public String  labelLuType;
    public String  labelLuCode;
    public String  labelVal;
    public int     applicationId;
    public String  application;

    public String  enumUuid;
    public String  enableProfOption;
    public String  enableUserProfOption;
    public String  orderProfOption;
    public String  orderUserProfOption;
    public int     orderSysDefault;

    public String  enumProc;
    public String  refreshProc;
    public String  workView;
    public String  extraWhere;

    public boolean active;
    public String  actnobjcode;
    public String  actnproc;
    public String  actnproctypecode;
    public int     mediatypeid;
    public int     rescatid;
    public String  regnType;
    public Vector<String> regnTypeVec = new Vector<String>(); // list of strings representing Registration Types.

    public int     updatedBy;
    public int     updateLogin;
    public Date    updateDate;
    public int     createdBy;
    public Date    createDate;
  }

    /**
     * A code paired with its display value. getNodeDatasource sets code to the data source name
     * and value to its title. Like workNode, it needs an enclosing instance.
     */
    public class LookupCodeValue {
        public String code;
        public String value;
        public LookupCodeValue() {
            
        }
        public LookupCodeValue(String cd, String val) {
            code = cd;
            value =val;
        }
    }

  /**
   * Returns APPLICATION_SHORT_NAME, not the translated APPLICATION_NAME, for the application in
   * the given language. Returns null when no row matches. Only the first row is read.
   */
  public String getAppName(int appId, String language) throws Exception
  {
    String val1 = null;
    String valappName = null;
    String appName = null;

   String query = "select T.APPLICATION_NAME, B.APPLICATION_SHORT_NAME "
      + " from FND_APPLICATION_TL T, FND_APPLICATION B where " 
      + "B.APPLICATION_ID = T.APPLICATION_ID and B.APPLICATION_ID = :1 and T.LANGUAGE = :2 ";
                         
   OracleConnection connection = null;
   PreparedStatement targetStatement = null;
   ResultSet         targetResultSet = null;

    try  {
          connection = (OracleConnection) TransactionScope.getNewConnection();
          targetStatement = connection.prepareStatement(query.toString());
          targetStatement.setInt(1, appId);
          targetStatement.setString(2, language);
          targetResultSet = targetStatement.executeQuery();
          if (targetResultSet.next()) {
            val1 = targetResultSet.getString(1);
            valappName = targetResultSet.getString(2);
          }
	  appName = valappName;
         } finally {
 		  try 
 		  {
 			  if (targetResultSet!= null)
 			  {
 				  targetResultSet.close();
 			  }  
 			  if (targetStatement != null) { 	targetStatement.close();  }
 			  if (connection != null) { TransactionScope.releaseConnection(connection); }
 		  }
 		  catch (Exception ignore) {}

         }
    return appName;
  }


  // returns true if an application short name matches in the given language
  public boolean validateAppName(String appName, String language) throws Exception
  {
    String val1 = null;
    int ctr = 0;
    boolean found = false;


    // appName goes through LIKE, so % and _ in it act as wildcards and case is ignored. A null
    // appName matches nothing and the method returns false.
    String query = "select count(*) from FND_APPLICATION_TL T, FND_APPLICATION B "+
                   "where B.APPLICATION_ID = T.APPLICATION_ID "+
                   "and T.LANGUAGE = :1 "+
                   "and lower(B.APPLICATION_SHORT_NAME) like lower( :2 )";

   OracleConnection connection = null;
   PreparedStatement targetStatement = null;
   ResultSet         targetResultSet = null;

    try 
    {
      connection = (OracleConnection) TransactionScope.getNewConnection();
      targetStatement = connection.prepareStatement(query.toString());
      targetStatement.setString(1, language);
      targetStatement.setString(2, appName);
      targetResultSet = targetStatement.executeQuery();
      if (targetResultSet.next())
      {
        ctr = targetResultSet.getInt(1);
      }
         
      if(ctr > 0)
		found = true;
      else
		found = false;
	
    } 
    finally 
    {
 		try 
 		{
 			if (targetResultSet!= null)
 			{
 				targetResultSet.close();
 			}  
 			if (targetStatement != null) { 	targetStatement.close();  }
 			if (connection != null) { TransactionScope.releaseConnection(connection); }
 		}
 		catch (Exception ignore) {}

    }
    return found;
  }


    /**
     * Returns an empty vector when the uuid has no row. Otherwise it holds exactly two elements,
     * the enable name then the order name, and either may be null. Only the first matching row is
     * used.
     */
    public Vector getEnbOrdProfileName(String enumTypeUuid) throws Exception
    {
        // returns vector of strings containing the enable and order profile option names
	Vector<String> enumProfileNames = new Vector<String>();

        String query = "select WORK_Q_ENABLE_PROFILE_OPTION, " 
                + "WORK_Q_ORDER_PROFILE_OPTION "
                + "from ieu_uwq_sel_enumerators where "
                + "ENUM_TYPE_UUID = :1";
                                                 
        OracleConnection connection = null;
        PreparedStatement targetStatement = null;
        ResultSet         targetResultSet = null;

        try {
            connection = (OracleConnection) TransactionScope.getNewConnection();
            targetStatement = connection.prepareStatement(query);
            targetStatement.setString(1, enumTypeUuid);
            
            targetResultSet = targetStatement.executeQuery();
            if (targetResultSet.next())
            {
                enumProfileNames.addElement(targetResultSet.getString(1));
                enumProfileNames.addElement(targetResultSet.getString(2));
            }
	
        } 
        finally 
        {
            try 
            {
                if (targetResultSet!= null)
                    targetResultSet.close();
                if (targetStatement != null)
                    targetStatement.close();
                if (connection != null) 
                    TransactionScope.releaseConnection(connection);
            } catch (Exception ignore) {}
        }
        return enumProfileNames;
    }

/* Counts the data sources of an application whose title matches the pattern,
    leaving out those associated with the selected enumerator and the
    comma separated names in "checked".
*/    
  public int getDataSourceCount(String strDSName, int appId, int selected,String checked) throws Exception
  {
    int nTotalRows = 0;
    String methodName = "getDataSourceCount()";
    StringBuffer query = new StringBuffer();
    String language = null;
    // A single space means no filter: the pattern becomes %%, which matches every title. strDSName
    // must not be null, or equals throws.
    if(strDSName.equals(" "))
     strDSName = "";
    OracleConnection connection = null;
    PreparedStatement targetStatement = null;
    ResultSet         targetResultSet = null;

    try  {
          // language starts as null, so this branch always runs and the default language is always
          // used.
          if(language == null || (language != null && language.length()==0) )
          {
            language = GeneralPreference.getDefaultLanguage();
          }          
          
          query.append("select count(b.GRID_DATASOURCE_NAME)  ");
          query.append(" from jtf_grid_datasources_b b, jtf_grid_datasources_tl tl ");
          query.append(" where b.GRID_DATASOURCE_NAME = tl.GRID_DATASOURCE_NAME ");
          query.append(" and tl.LANGUAGE = :1 ");
          query.append(" and b.APPLICATION_ID= :2 ");
          query.append(" and lower(tl.TITLE_TEXT) like lower( :3 )");          


          // With selected <= 0 nothing is excluded by enumerator. Otherwise, names already linked
          // through IEU_UWQ_NODE_DS to that enumerator of the same application are left out.
          // Inside the subquery, b names the subquery's own jtf_grid_datasources_b, so the
          // subquery does not refer to the outer row.
          if(selected > 0) 
          {
            query.append(" and b.GRID_DATASOURCE_NAME not in "
            + "(select  ds.DATASOURCE_NAME ");
		query.append(" from IEU_UWQ_NODE_DS ds, ieu_uwq_sel_enumerators e , ");
		query.append(" jtf_grid_datasources_b b ");
		query.append(" where ds.ENUM_TYPE_UUID = e.ENUM_TYPE_UUID ");
		query.append(" and b.APPLICATION_ID = e.APPLICATION_ID ");
		query.append("  and ds.DATASOURCE_NAME = b.GRID_DATASOURCE_NAME ");
		query.append(" and e.SEL_ENUM_ID = :4 ");
		query.append(" and e.APPLICATION_ID = :5 ) ");
          }

          String paramNum = ":4";
          Vector para = new Vector();
          if ((checked != null) && !(checked.equals("")) )
          {
            if(selected > 0) {
              // After the subquery's :4 and :5, the names are labeled from :7; without the
              // subquery they start at :4. Each token adds one placeholder and one entry in para,
              // in the same order, and the binding loop below depends on that pairing. Example:
              // selected 3 and checked "A,B" give "not in (:7, :8)" with para [A, B].
              paramNum = ":7";
            }

              // StringTokenizer drops empty tokens and does not trim. So "A,,B" gives A and B, "
              // B" keeps its leading space, and "," yields no tokens, so no clause is added.
              StringTokenizer st = new StringTokenizer(checked,",");
              boolean first = false;
              String dsName;
              if(st.hasMoreTokens()) {
                  query.append(" and b.GRID_DATASOURCE_NAME not in (");
                  first = true;
                  dsName = st.nextToken();
                  para.addElement(dsName);
                  query.append(paramNum);
                  int i = Integer.parseInt(paramNum.substring(1));
                  paramNum = ":" + ++i;
              }
              while(st.hasMoreTokens()){
                  dsName = st.nextToken();
                  para.addElement(dsName);
                  query.append(", ");
                  query.append(paramNum);
                  int i = Integer.parseInt(paramNum.substring(1));
                  paramNum = ":" + ++i;
              }

              if(first)
                  query.append(") ");
          }

          connection = (OracleConnection) TransactionScope.getNewConnection();
          targetStatement = connection.prepareStatement(query.toString());
          targetStatement.setString(1, language);
          targetStatement.setInt(2, appId);
          // This is a substring match: "tas" becomes %tas%. Any % or _ typed in strDSName acts as
          // a wildcard.
          String strPattern = "%"+strDSName+"%";
          targetStatement.setString(3, strPattern);
          // parameters are bound by position, following the placeholders in order
          int i = 4;
          if(selected > 0) {
            targetStatement.setInt(i++, selected);
            targetStatement.setInt(i++, appId);
          }
          if ((checked != null) && !(checked.equals("")) )
          {
              for(int kk = 0; kk<para.size(); kk++){
                  String temp = (String) para.elementAt(kk);
                  targetStatement.setString(i++, temp);
              }
          }
          targetResultSet = targetStatement.executeQuery();
          while (targetResultSet.next()) nTotalRows = targetResultSet.getInt(1);
    }
    catch(SQLException e) {
       e.printStackTrace();
       // SQL errors are rethrown with the full query text in front of the message. Neither rethrow
       // chains the original exception; only its text is kept.
       throw new Exception( query.toString() + e.toString());
    } catch(Exception e) {
       e.printStackTrace();
       throw new Exception(e.toString());
    }
    finally {
      try {
	    if ( targetResultSet!= null) {
		   targetResultSet.close();
	    }
	    if ( targetStatement != null) {
	       targetStatement.close();
	    }
	    if ( connection != null) {
	      TransactionScope.releaseConnection(connection);
	    }
       }
       catch (Exception ignore) {}
      }

    return nTotalRows;
  }

 /**
  * Returns one page of matching data sources as a flat vector, ordered by title. It uses the same
  * filters as getDataSourceCount.
  */
 public Vector getDataSrcNamesLOV(String strDSName,boolean order,int page,
                                   int pageSize, int selected, int appId,String checked) throws Exception
  {


    // Example: page 2 with pageSize 10 gives strt 20 and end 30. The query keeps rows 1 to 30, and
    // the loop below drops the first 20. A negative pageSize on page 0 makes end negative, so no
    // ROWNUM limit is added and every row is returned. Large page or pageSize values overflow int.
    int strt = page * pageSize;
    int end = (page + 1) * pageSize;
    Vector para = new Vector();
    
    Vector rows = new Vector();
    String language = null;

    // first get potential datasource names based on application id and
    // check to see if these datasources are associated with the selected enum;
    // if so, they are left out.


    String methodName = "getDataSrcNamesLOV()";
    StringBuffer query = new StringBuffer();
    if(strDSName.equals(" "))
         strDSName = "";

    
    OracleConnection connection = null;
    PreparedStatement targetStatement = null;
    ResultSet         targetResultSet = null;

    try  {
          if(language == null ||
            (language != null && language.length()==0) )
          {
            language = GeneralPreference.getDefaultLanguage();
          }  
            
         // ROWNUM is read in the outer select so that it numbers rows after the inner ORDER BY. At
         // the same query level, Oracle assigns ROWNUM before sorting, so paging would not follow
         // title order.
         query.append("select ROWNUM, GRID_DATASOURCE_NAME, "
                    + " TITLE_TEXT from ( ");
          query.append(" select b.GRID_DATASOURCE_NAME, tl.TITLE_TEXT");
          query.append(" from jtf_grid_datasources_b b,jtf_grid_datasources_tl tl");
          query.append(" where b.GRID_DATASOURCE_NAME = tl.GRID_DATASOURCE_NAME");
          query.append(" and tl.LANGUAGE = :1  and b.APPLICATION_ID= :2 ");
          query.append(" and lower(tl.TITLE_TEXT) like lower( :3 )");
          
          if(selected > 0)
          {
            query.append(" and b.GRID_DATASOURCE_NAME not in("
            + "select  ds.DATASOURCE_NAME ");
          
                query.append(" from IEU_UWQ_NODE_DS ds, ieu_uwq_sel_enumerators e , ");
                query.append(" jtf_grid_datasources_b bb ");
                query.append(" where ds.ENUM_TYPE_UUID = e.ENUM_TYPE_UUID   ");
                query.append(" and bb.APPLICATION_ID = e.APPLICATION_ID  ");
                query.append(" and ds.DATASOURCE_NAME = bb.GRID_DATASOURCE_NAME ");
                query.append(" and e.SEL_ENUM_ID = :4");
                query.append(" and e.APPLICATION_ID = :5 )");
          }
       
         String paramNum = ":4";
         
         if ((checked != null) && !(checked.equals("")) )
         {
            if(selected > 0) {
                // Same numbering as in getDataSourceCount: para gets one entry per placeholder, in
                // placeholder order.
                paramNum = ":7";
            }

            StringTokenizer st = new StringTokenizer(checked,",");
            boolean first = false;
            String dsName;
            if(st.hasMoreTokens()) {
                query.append(" and b.GRID_DATASOURCE_NAME not in (");
                first = true;
                dsName = st.nextToken();
                query.append(paramNum);
                para.addElement(dsName);
                int i = Integer.parseInt(paramNum.substring(1));
                paramNum = ":" + ++i;
            }
            while(st.hasMoreTokens()){
                dsName = st.nextToken();
                para.addElement(dsName);
                query.append(", ");
                query.append(paramNum);
                int i = Integer.parseInt(paramNum.substring(1));
                paramNum = ":" + ++i;
            }

            if(first)
                query.append(")");
         }         
         
         // The ASC or DESC branch below also closes the inline view opened after "from ( ".
         // Removing it leaves the SQL unbalanced.
         query.append(" order by tl.TITLE_TEXT");
         if(order)
         {
            query.append(" ASC)");
         }
         else
         {
            query.append(" DESC)");
         }
         if(end >= 0)
          {
            // The row limit is appended after every other placeholder, so its value is bound last,
            // after all names from para.
            query.append(" where ROWNUM <= :6 ");
          }

          connection = (OracleConnection) TransactionScope.getNewConnection();
          targetStatement = connection.prepareStatement(query.toString());
          targetStatement.setString(1, language);
          targetStatement.setInt(2,appId);
          String strPattern = "%"+strDSName+"%";

          targetStatement.setString(3, strPattern);
          // parameters are bound by position, following the placeholders in order
          int i = 4;
          if(selected > 0)
          {
            targetStatement.setInt(i++, selected);
            targetStatement.setInt(i++, appId);
          }
         
          if ((checked != null) && !(checked.equals("")) )
          {
              for(int kk = 0; kk<para.size(); kk++){
                  String temp = (String) para.elementAt(kk);          
                  targetStatement.setString(i++, temp);
              }
          }

          if(end >= 0)
          {
            targetStatement.setInt(i++,end);
          }
          targetResultSet = targetStatement.executeQuery();

         while (targetResultSet.next() )
         {
            // skip the rows of the earlier pages
            if(targetResultSet.getInt(1) <= strt)
                continue;
            // Each row adds two entries, name then title, so callers read the vector in pairs. A
            // page of 10 rows yields 20 elements.
            rows.addElement(targetResultSet.getString(2));
            rows.addElement(targetResultSet.getString(3));
         }      
    }
    catch(SQLException e) {
       e.printStackTrace();
       throw new Exception( query.toString() + e.toString());
    } catch(Exception e) {
       e.printStackTrace();
       throw new Exception(query.toString() + e.toString());
    }
    finally {
      try {
	    if ( targetResultSet!= null) {
		   targetResultSet.close();
	    }
	    if ( targetStatement != null) {
	       targetStatement.close();
	    }
	    if ( connection != null) {
	      TransactionScope.releaseConnection(connection);
	    }
       }
       catch (Exception ignore) {}
      }
      return rows;
  }

  
 /**
  * Returns the data sources already linked to enumerator selected of application appId, with code
  * set to the data source name and value to its title. The vector is empty when none are linked.
  */
 public Vector getNodeDatasource(int selected, int appId) throws Exception
  {


    String methodName = "getNodeDatasource():";
    Vector<LookupCodeValue> vec = new Vector<LookupCodeValue>(2);
    String querystr  = null;
    String retVal = null;
	    
    java.sql.ResultSet rs = null;
    String strDSName  = null;
    String strLabel  = null;
    String language = null;
    OracleConnection connection = null;
    PreparedStatement targetStatement = null;
    ResultSet         targetResultSet = null;

    try 
    {
          // language starts as null, so the default language is always used.
          if(language == null ||
            (language != null && language.length()==0) )
          {
            language = GeneralPreference.getDefaultLanguage();
          }  

          querystr = " select  b.GRID_DATASOURCE_NAME , tl.TITLE_TEXT "
            + " from IEU_UWQ_NODE_DS ds, ieu_uwq_sel_enumerators e ,  "
            + "jtf_grid_datasources_b b, jtf_grid_datasources_tl tl "
            + " where ds.ENUM_TYPE_UUID = e.ENUM_TYPE_UUID  "
            + "and b.GRID_DATASOURCE_NAME = tl.GRID_DATASOURCE_NAME "
            + " and tl.LANGUAGE = :1 and b.APPLICATION_ID = e.APPLICATION_ID  "
            + "and ds.DATASOURCE_NAME = b.GRID_DATASOURCE_NAME  "
            + "and e.SEL_ENUM_ID = :2 and e.APPLICATION_ID = :3 ";

          connection = (OracleConnection) TransactionScope.getNewConnection();
          targetStatement = connection.prepareStatement(querystr);
          targetStatement.setString(1, language);
          targetStatement.setInt(2, selected);
          targetStatement.setInt(3, appId);
          targetResultSet = targetStatement.executeQuery();
          
         while (targetResultSet.next() )
         {
           vec.addElement(new LookupCodeValue(targetResultSet.getString(1), 
                                              targetResultSet.getString(2)));
        }
    }
    catch(SQLException e) {
       e.printStackTrace();
       throw new Exception(e.toString());
    }
    catch(Exception e) {
       e.printStackTrace();
       throw new Exception(e.toString());
    }
    finally {
        try
        {
            if ( targetResultSet!= null) 
            {
                targetResultSet.close();
            }
            if ( targetStatement != null) 
            {
                targetStatement.close();
            }
            if ( connection != null) 
            {
                TransactionScope.releaseConnection(connection);
            }
        }
        catch (Exception ignore) {}
    }
    return vec;
  }

    /**
     * All test switches are false, so a plain run only constructs the object and calls init. Set a
     * switch to true to run its block.
     */
    public static void main(String[] args) 
    {

        boolean t1 = false;
        boolean t2 = false;
        boolean t3 = false;
        boolean t4 = false;
        boolean t5 = false;
        boolean t6 = false;
        boolean t7 = false;
  

        IEUProviderDetails wpd;

        try 
        {
            wpd = new IEUProviderDetails();
            wpd.init("IEU");

            if(t1) 
            {

                Hashtable criteria = new Hashtable(1); 
                criteria.put("NodeId", new Integer(10202));
                wpd.getLookupVec(3, criteria);
            }
            
            if(t2) 
            {
                Hashtable criteria = null;
                criteria = new Hashtable();
                criteria.put("Language", "US");
                Vector tasksVec = wpd.getLookupVec(1, criteria);


                if (tasksVec!=null && tasksVec.size()>0) {
                    Vector stringTasksV = (Vector)tasksVec.elementAt(0);
                    Vector intTasksV   = (Vector)tasksVec.elementAt(1);
                    for (int j=0; j<stringTasksV.size(); j++) {
                    }
                }

                tasksVec = null;
                tasksVec = wpd.getLookupList(2, "US", "IEU");

                if (tasksVec!=null && tasksVec.size()>0) {
                    Vector stringTasksV = (Vector)tasksVec.elementAt(0);
                    Vector intTasksV   = (Vector)tasksVec.elementAt(1);
                    for (int j=0; j<stringTasksV.size(); j++) {
                    }
                }

                // Populate iEU data sources vector
                criteria.put("AppId", new Integer(696));
                tasksVec = wpd.getLookupVec(4, criteria);
                if (tasksVec!=null && tasksVec.size()>0) {
                    for (int j = 0; j < tasksVec.size(); j++) 
                    {
                    }
                }
            }

            if(t3) {

                Vector appsVec = wpd.getAppShortNames();
                Vector stringAppV = (Vector)appsVec.elementAt(0);
                Vector intAppV   = (Vector)appsVec.elementAt(1);
                for (int j=0; j<stringAppV.size(); j++) {
                }


                int appId = 696;
                Vector luTypesVec = wpd.getLookupTypes(appId);
                Vector stringLookupsV = (Vector)luTypesVec.elementAt(0);
                Vector intLookupsV   = (Vector)luTypesVec.elementAt(1);
                for (int j=0; j<stringLookupsV.size(); j++) {
                }

                String lk = null;
                // get all lookups
                Hashtable lookupCodes = wpd.getLookupCodes(appId, null, null);
                Enumeration en = lookupCodes.keys();
                while (en.hasMoreElements()) {
                    lk = (String) en.nextElement();
                    String[][] values = (String[][]) lookupCodes.get(lk);
                    for (int j=0; j<values.length; j++) {
                    }
                }

                // get codes by lookup type
                for (int i=0; i<stringLookupsV.size()/2; i++) {
                    Hashtable otherLookupCodes = 
                    wpd.getLookupCodes(appId, (String)stringLookupsV.elementAt(i), "US");
                    en = otherLookupCodes.keys();
                    while (en.hasMoreElements()) {
                        lk = (String) en.nextElement();
                        String[][] values = (String[][]) otherLookupCodes.get(lk);
                        for (int j=0; j<values.length; j++) {
                        }
                    }
                }

            }

            if (t4) {
                wpd.getProcedureNames("IEU");
                wpd.getProcedureNames("I");
            }
            if (t5) {
                Hashtable criteria = null;

                Date now = new Date();
                Integer zero = new Integer(0);

                criteria = new Hashtable();
                criteria.put("Language", "US");

                criteria.put("CreatedBy", zero);
                criteria.put("CreateDate", now);
                criteria.put("UpdatedBy", zero);
                criteria.put("UpdateDate", now);
	    
	  
                criteria.put("EnumProc", "DUMMY_ENUM_PROC");
                criteria.put("EnumUuid", "DUMMY_ENUM_UUID");
                criteria.put("RefreshProc", "DUMMY_REFRESH_PROC");
                criteria.put("AppId", new Integer(696));
                criteria.put("WorkView", "DUMMY_VIEW");
                criteria.put("ExtraWhere", "");
	    
                criteria.put("LookupType", "IEO_LOG_SEVERITY_LEVEL");
                criteria.put("LookupCode", "1");

                criteria.put("DefaultOrder", new Integer(1));
                criteria.put("Active", new Boolean(true));
                criteria.put("UpdateLogin", new Integer(0));

                criteria.put("DataSource_Names", "IEU_UWQ_TASKS_DS" + "," + "IEU_UWQ_ESC_MYOWN_DS");

                wpd.createWorkNode(criteria, "");
            }
            if (t6) {
                Hashtable criteria = null;

                Date now = new Date();
                Integer zero = new Integer(0);

                criteria = new Hashtable();

                criteria.put("NodeId", new Integer(10054)); 
                criteria.put("Language", "US");

                criteria.put("Active", new Boolean(true));
                criteria.put("CreateDate", now);
                criteria.put("UpdateDate", now);
                criteria.put("UpdateLogin", new Integer(0));

                criteria.put("CreatedBy", zero);
                criteria.put("CreateDate", now);
                criteria.put("UpdatedBy", zero);
                criteria.put("UpdateDate", now);

                criteria.put("AppId", new Integer(696));

                criteria.put("DataSource_Names", "IEU_UWQ_BLENDED_DS"); 

                wpd.updateWorkNode(criteria, "");

            }
            if (t7) {
                Vector nodes;
                workNode node;

                Hashtable appname = new Hashtable();
                appname.put("Application", "IEU");

                Hashtable nodeName = new Hashtable();
                nodeName.put("NodeName", "Tasks");

                Hashtable id = new Hashtable();
                id.put("NodeId", "10043"); 

                Hashtable view = new Hashtable();
                view.put("WorkView", "CS_UWQ_NEW_SR_V"); 

                // Index 0 of both arrays is null, so the first call in each loop passes no
                // criteria.
                Hashtable[] criterias = {null, appname, nodeName, id, view};
                String[] criteriaCore = {null, 
                                         "Application", 
                                         "NodeName", 
                                         "NodeId", 
                                         "WorkView"};

                for (int i=0; i<criterias.length; i++) {
                    nodes = wpd.getNodes(criterias[i], null, true, 0, -1, null);
                    for (int j=0; j<nodes.size(); j++) {
                        node = (workNode) nodes.elementAt(j);
                    }
                }

                for (int i=0; i<criteriaCore.length; i++) {
                    nodes = wpd.getNodes(null, criteriaCore[i], true, 0, -1, null);
                    for (int j=0; j<nodes.size(); j++) {
                        node = (workNode) nodes.elementAt(j);
                    }
                }
            }
        }


        catch (FrameworkException fex)
        {
            fex.printStackTrace();
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
	}
    }
}
