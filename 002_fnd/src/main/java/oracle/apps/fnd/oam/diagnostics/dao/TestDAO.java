/*
 * Reads and maintains diagnostic test definitions held in the jtf_diagnostic_test table, including
 * the XML in its TEST_METADATA and valid_applications columns. Queries use the connection given at
 * construction. That connection's schema name is read once so that dictionary lookups can choose
 * between user-scoped and all-schema views. Inserts and most updates call PL/SQL procedures on a
 * TransactionScope connection that each method releases in its finally block. Valid-application
 * and metadata writes need a connection set through setDedicatedConnection first. Search methods
 * append SQL for each non-empty filter and bind values in that same order, and declarative tests
 * are rebuilt with one extra XML query per subTest.
 */
package oracle.apps.fnd.oam.diagnostics.dao;

import java.io.PrintWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.diagnostics.declarative.Column;
import oracle.apps.fnd.oam.diagnostics.declarative.Count;
import oracle.apps.fnd.oam.diagnostics.declarative.DeclarativeTest;
import oracle.apps.fnd.oam.diagnostics.declarative.JavaSystemParam;
import oracle.apps.fnd.oam.diagnostics.declarative.Record;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.to.ColumnInfo;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.diagnostics.util.DeclarativeTestType;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.AdminResult;
import oracle.apps.jtf.regress.qatool.QAManagerFacade;
import oracle.apps.jtf.regress.qatool.provider.LastUpdatedByProvider;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.CLOB;

/**
 * Each instance holds its own read connection and schema name. The package owner looked up by
 * getOwner is shared by every instance.
 */
public class TestDAO {
    public static final String RCS_ID ="$Header: TestDAO.java 120.22.12020000.3 2020/06/16 18:08:22 devuser ship $";
   
    /**
     * Used for every SELECT and dictionary lookup in this class. It is never closed here, so its
     * lifetime belongs to whoever supplied it.
     */
    private  Connection readOnlyConn = null;
    /**
     * Schema name of readOnlyConn's session. It is compared with getOwner's result to decide
     * whether dictionary queries must use the all_ views with an owner filter.
     */
    private  String  connectionOwner = null;
    /**
     * Read only by updateValidApps and updateTestMetaData, and null until setDedicatedConnection
     * is called.
     */
    private  Connection dedicatedConn =null;
    
    /**
     * Takes its connection from ConnectionFactory and then runs the same setup as the Connection
     * constructor.
     */
    public TestDAO() {
        this(ConnectionFactory.getConnection());
    }
    
    /**
     * Uses the JDBC connection held by the given context, so the context must not be null.
     */
    public TestDAO(AppsContext context) {
        this(context.getJDBCConnection(context));
    }

    /**
     * Stores the connection and asks the session for its current user name through executeSQL,
     * which returns the first column of the first row, or null when no row comes back.
     */
    public TestDAO(Connection conn) {
        try {
            readOnlyConn = conn;
            connectionOwner = executeSQL(readOnlyConn, "SELECT USER FROM DUAL");            
        } catch (Exception e) {
            Logger.println(e.getMessage(), 3);
            if(connectionOwner == null) {
                connectionOwner = "APPS";
            }
        }       
    }

    /**
     * Call this before updateValidApps or updateTestMetaData, since both dereference the dedicated
     * connection without checking it.
     */
    public void setDedicatedConnection(Connection conn) {
         dedicatedConn = conn;
    }
        
    /**
     * Tests whether a test is valid or not
     *
     */
    public boolean isValidTest(TestInfo test) throws DiagnosticsException, SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;

        // A null argument is rejected with a DiagnosticsException before any statement is
        // prepared, so nothing needs closing on this path.
        if(test == null) {
            throw new DiagnosticsException("NULL_TESTINFO_ERR", "TestInfo can not be null");
        }       

        String appName = test.getAppShortName();
        String groupName = test.getGroupName();
        String testClassName = test.getExecutableName();        
        
         try {
             // The three binds identify one test: application short name as :1, group as :2 and
             // class name as :3, all compared with equality.
             String sqlQry = "select testclassName from jtf_diagnostic_test "+
                             " where appId = :1 and groupName = :2 and testclassName = :3";
                ps = readOnlyConn.prepareStatement(sqlQry);
                ps.setString(1, appName);
                ps.setString(2, groupName);
                ps.setString(3, testClassName);
                rs = ps.executeQuery();

                // True when at least one matching row exists. The row's content is never read.
                return rs.next();
         } finally {
                // Result set and statement are closed in that order, each in its own try. A
                // failure closing one is only logged, so it neither skips the other close nor
                // replaces an exception from the query.
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (Exception e) {
                    Logger.println(e.getMessage(), 3);
                }
                try {
                    if (ps != null)
                        ps.close();
                } catch (Exception e) {
                    Logger.println(e.getMessage(), 3);
                }
         }    
    }    

    /**
        * retrieves the value of test_Type for a particular test from jtf_diagnostic_test
        *
        */
           public String getTestType(TestInfo test) throws SQLException, DiagnosticsException {
               // The initial empty string is always overwritten by the column value or abandoned
               // by the exception below. A NULL testType column therefore yields null, not an
               // empty string.
               String testType ="";
               
               PreparedStatement ps = null;
               ResultSet rs = null;

               if(test == null) {
                   throw new DiagnosticsException("NULL_TESTINFO_ERR", "TestInfo can not be null");
               }          
                
               String appName = test.getAppShortName();
               String groupName = test.getGroupName();
               String testClassName = test.getExecutableName();                                    
                    
               try {
                    String sqlQry = "select testType from jtf_diagnostic_test where"  +                
                                        " appid = :1 and groupName = :2 and testclassname= :3";                                                  
                                                   
                    ps = readOnlyConn.prepareStatement(sqlQry);
                    ps.setString(1, appName);
                    ps.setString(2, groupName);
                    ps.setString(3, testClassName);
                    rs = ps.executeQuery();
                    
                    // Only the first matching row is read. No row means the key names no
                    // registered test, and that is reported as INVALID_TEST rather than returned
                    // as a value.
                    if (rs.next()) {
                        testType = rs.getString(1);
                    } else {
                        throw new DiagnosticsException("INVALID_TEST","Test is not valid");  
                    }
                    
                    return testType;
               } finally {
                    try {
                        if (rs != null) {
                            rs.close();
                        }
                    } catch (Exception e) {
                        Logger.println(e.getMessage(), 3);
                    }
                    try {
                        if (ps != null)
                            ps.close();
                    } catch (Exception e) {
                        Logger.println(e.getMessage(), 3);
                    }
               }                                                                            
           }

     /**
        * retrieves the value of end_date for a particular test from jtf_diagnostic_test
        *
        */
              public Date getEndDate(TestInfo test) throws SQLException, DiagnosticsException {
                  
                  Date endDate = null;
                  
                  PreparedStatement ps = null;
                  ResultSet rs = null;

                  if(test == null) {
                      throw new DiagnosticsException("NULL_TESTINFO_ERR", "TestInfo can not be null");
                  }          
                   
                  String appName = test.getAppShortName();
                  String groupName = test.getGroupName();
                  String testClassName = test.getExecutableName();                                    
                       
                  try {
                       String sqlQry = "select end_date from jtf_diagnostic_test where"  +                
                                           " appid = :1 and groupName = :2 and testclassname= :3";                                                  
                                                      
                       ps = readOnlyConn.prepareStatement(sqlQry);
                       ps.setString(1, appName);
                       ps.setString(2, groupName);
                       ps.setString(3, testClassName);
                       rs = ps.executeQuery();
                       
                       if (rs.next()) {
                           // getTimestamp keeps the time of day. Because java.sql.Timestamp
                           // extends java.util.Date, it is returned as is. A NULL end_date gives
                           // null, which the active-test queries treat as having no end.
                           endDate = rs.getTimestamp(1);
                       } else {
                           // As in getTestType, an unknown test raises INVALID_TEST, so a null
                           // result only ever means the row exists with no end date.
                           throw new DiagnosticsException("INVALID_TEST","Test is not valid");  
                       }
                       
                       return endDate;
                  } finally {
                       try {
                           if (rs != null) {
                               rs.close();
                           }
                       } catch (Exception e) {
                           Logger.println(e.getMessage(), 3);
                       }
                       try {
                           if (ps != null)
                               ps.close();
                       } catch (Exception e) {
                           Logger.println(e.getMessage(), 3);
                       }
                  }                                                                            
              }
              
              

    /**
     * Shorthand for a query with no bind values.
     */
    private static String executeSQL(Connection conn, String sql) throws SQLException {
        return executeSQL(conn,sql, (String[])null);
    }

    /**
     * Binds each element of args as a string to positions 1..n in array order, and returns only
     * the first column of the first row, or null when the query returns nothing. When args is null
     * the loop is skipped, so the SQL must then contain no placeholders.
     */
    private static String executeSQL(Connection conn, String sql, String[] args) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try{
             ps = conn.prepareStatement(sql);
            for (int i=0; args!=null && i<args.length; i++) {
                ps.setString(i+1,args[i]);
            }
            rs = ps.executeQuery();
            // Example: for the owner lookup with several matching rows, only the value in the
            // first row returned is kept and the rest are ignored.
            return rs.next()?rs.getString(1):null;
        } finally {
            // Any Throwable from closing is discarded, including a NullPointerException when
            // preparing or executing failed before rs was set, so the original exception
            // propagates unchanged.
            try{rs.close();}catch(Throwable t){}
            try{ps.close();}catch(Throwable t){}
        } // try/finally
    }

    /**
     * Static, so one value serves every instance and thread. Whichever instance first calls
     * getOwner decides it through its own readOnlyConn.
     */
    private static String owner = null;
    /**
     * Gets the oracle user whose read_only_flag is 'U', defaulting to APPS.
     * The value is cached for the lifetime of the class.
     *
     */
    private String getOwner() throws SQLException{
        // Double-checked locking. The outer test skips the lock once a value exists, and the inner
        // test stops a thread that waited on the lock from repeating the query.
        if (owner==null) {
            synchronized(TestDAO.class) {
                if (owner==null){
                    owner = executeSQL(readOnlyConn,
                                        "SELECT oracle_username FROM " +
                                        "fnd_oracle_userid WHERE read_only_flag = 'U'");
                    // When no row has read_only_flag 'U', the APPS fallback is stored, so the
                    // query is not retried on later calls.
                    if (owner==null) owner = "APPS";

                }
            }
        }

        return owner;
    } // getOwner

    /**
     * Returns the package's object_id as a string. When the owner equals the session schema,
     * user_objects is enough; otherwise all_objects is searched with the owner bound as :2.
     * Example: session APPS and owner APPS produce SELECT object_id FROM user_objects WHERE
     * object_name=:1 and object_type='PACKAGE' with a single bind.
     */
    private String getPackageObjectId(String owner, String packageToBeCreated) throws SQLException {

        // String.equals is exact, so names that differ only in case count as different owners and
        // send the lookup to all_objects.
        boolean differentOwner = !connectionOwner.equals(owner) ?true:false;

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT object_id ")
            .append("FROM ")
            .append(differentOwner?"all_objects":"user_objects")
            .append( " WHERE object_name=:1 and object_type='PACKAGE'")
            .append( differentOwner?" AND OWNER=:2 ":"");

        // The array must match the placeholders built above: one value for the user_objects form,
        // two for the all_objects form, in the order name then owner.
        String[] params = differentOwner?new String[]{packageToBeCreated,owner}:new String[]{packageToBeCreated};

        String tmpId = executeSQL(readOnlyConn, sql.toString(),params);
        
        // A missing package surfaces as SQLException, which isLegacyPLSQLTest passes straight to
        // its caller.
        if(tmpId==null)
           throw new SQLException("Object " + packageToBeCreated + " not found");  

        return tmpId;
    } // getPackageObjectId

    

     /**
      * Returns false when the named package's RUNTEST procedure has an argument of type
      * JTF_DIAG_EXECUTION_OBJ, and true otherwise. The package is located through getOwner and
      * getPackageObjectId, so an unknown package raises SQLException instead of returning true.
      */
     public boolean isLegacyPLSQLTest(String pkgName) throws SQLException, DiagnosticsException {               
            PreparedStatement ps = null;
            ResultSet rs = null;
            // Null or empty names are rejected before getOwner or any query runs.
            if(JavaUtil.isNullOrEmpty(pkgName)) {
                throw new DiagnosticsException("NULL_EXECUTABLE_ERR", "Executable name of a test can not be null or empty");
            }     
                
            Logger.println("in isLegacyPLSQLTest", 3);
            
            try {
                String owner = getOwner();
                // Computed with the same rule as in getPackageObjectId, so both queries use user_
                // views or all_ views together.
                boolean differentOwner = !connectionOwner.equals(owner) ?true:false;
                String packageId = getPackageObjectId(owner,pkgName);
                
                final StringBuffer sqlQry =  new StringBuffer();
                sqlQry.append(" SELECT TYPE_NAME FROM ")
                    .append(differentOwner?"all_arguments":"user_arguments")
                    .append("  WHERE object_id = :1 ");
                // Only the all_arguments form needs an owner condition, because user_arguments
                // already covers just the session's own schema.
                if(differentOwner) {
                    sqlQry.append(" AND OWNER='").append(owner).append("'");
                }
                sqlQry.append(" AND object_name = 'RUNTEST'")
                    .append(" AND TYPE_NAME = 'JTF_DIAG_EXECUTION_OBJ'");
                                
                String sql = sqlQry.toString();
                
                ps = readOnlyConn.prepareStatement(sql);
                ps.setString(1, packageId);
                rs = ps.executeQuery();
                // Any returned row means RUNTEST takes the execution object type, which gives
                // false; an empty result gives true.
                return rs.next()?false:true;
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (Exception e) {
                    Logger.println(e.getMessage(), 3);
                }
                try {
                    if (ps != null)
                        ps.close();
                } catch (Exception e) {
                    Logger.println(e.getMessage(), 3);
                }
            }
    }    

    /**
     * This method returns all available Test classes for a particular Application,
     * irrespective of the Groups they belong to.
     * @param appName
     */
    public ArrayList getAllTests(String appName) throws SQLException {
        if(appName == null)  {
            appName = "";
        }

        // Returns distinct class names across every group of one application, in alphabetical
        // order. A null application name is replaced by an empty string before binding.
        String sqlQry = "select distinct(testclassname) from jtf_diagnostic_test where"  +                
                            " appid=:1 order by testclassname";
        PreparedStatement ps = null;
        ResultSet rs = null;

        ArrayList testList = new ArrayList();

        try {
            ps = readOnlyConn.prepareStatement(sqlQry);
            ps.setString(1, appName);
            rs = ps.executeQuery();

            while (rs.next()) {
                testList.add(rs.getString(1));
            }

            return testList;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }
            try {
                if (ps != null)
                    ps.close();
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }
        } 
  }

    /**
    * This method returns all available Test classes for a particular Application,
    * filtered by the Group names.
    * @param appName
    * @param groupName
    */
    public ArrayList getAllTests(String appName, String groupName)  throws SQLException {
        if(appName == null)  {
            appName = "";
        }

        if(groupName == null)  {
            groupName = "";
        }

        // Unlike the one-argument overload, rows are not de-duplicated and come back in the
        // group's stored ordernumber order.
        String sqlQry = "select testClassName from jtf_diagnostic_test where"  +                
                            " appid = :1 and groupName= :2 order by ordernumber";                                  
        PreparedStatement ps = null;
        ResultSet rs = null;

        ArrayList testList = new ArrayList();

        try {
            ps = readOnlyConn.prepareStatement(sqlQry);
            ps.setString(1, appName);
            ps.setString(2, groupName);
            rs = ps.executeQuery();

            while (rs.next()) {
                testList.add(rs.getString(1));
            }

            return testList;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }
            try {
                if (ps != null)
                    ps.close();
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }
        }
    }

    /**
    * This method returns all active Test classes for a particular Application,
    * filtered by the Group names.
    * @param appName  
    * @param groupName
    * @return TestInfoList ArrayList   
    * This method also returns the sub-information of the test such as :
    * Test Name , Test Description along with test class and Group name */
    public ArrayList getAllActiveTests(String appName, String groupName)  throws SQLException, DiagnosticsException {                  
        PreparedStatement ps = null;
        ResultSet rs = null;
        ArrayList testList = new ArrayList();
        TestInfo testInfo = null; 
        try {
            // A test counts as active when it has no end date, or its end date falls on today or
            // later, with trunc dropping the time on both sides. Example: an end_date of today at
            // 09:00 checked at 15:00 compares equal after trunc, so the test is still listed. Name
            // and description are read from the metadata XML, and an absent element gives null.
            String testMetaDataExtractionSql =
                "select testClassName," +
                " EXTRACTVALUE(T.TEST_METADATA,'/test/metadata/name')," +
                " EXTRACTVALUE(T.TEST_METADATA,'/test/metadata/description') " +
                " from jtf_diagnostic_test T where appid = :1 and groupName= :2" +
                "  and (end_date is null or trunc(end_date) >= trunc(sysdate)) " +
                " order by ordernumber ";

            // Unlike getAllTests, the application and group are bound exactly as given, with no
            // null replacement.
            ps = readOnlyConn.prepareStatement(testMetaDataExtractionSql);
            ps.setString(1, appName);
            ps.setString(2, groupName);
            rs = ps.executeQuery();
            String executableName = null;

            while (rs.next()) {
                executableName = rs.getString(1);
                // Application and group in each TestInfo come from the arguments, which the query
                // matched exactly; only the class name comes from the row.
                testInfo =
                        new TestInfo(appName, groupName, executableName);
                testInfo.setName(rs.getString(2));
                testInfo.setDescription(rs.getString(3));
                testList.add(testInfo);
            }

            return testList;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }
            try {
                if (ps != null)
                    ps.close();
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }
        }
    }

    /**
    * This method returns all available Test classes for a particular Group.
    * @param groupName
    */
    public ArrayList getAllTestsForGroup(String groupName) throws SQLException {
        // Distinct class names across every application for one group, sorted by name, so a class
        // registered under two applications appears once.
        if(groupName == null)  {
              groupName = "";
        }

        String sqlQry = "select distinct(testclassname) from jtf_diagnostic_test where"  +                
                                " groupname= :1 order by testclassname";

        PreparedStatement ps = null;
        ResultSet rs = null;

        ArrayList testList = new ArrayList();

        try {
            ps = readOnlyConn.prepareStatement(sqlQry);
            ps.setString(1, groupName);
            rs = ps.executeQuery();

            while (rs.next()) {
                testList.add(rs.getString(1));
            }
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }
            try {
                if (ps != null)
                    ps.close();
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }
        }

        // The return follows the finally block here, but an exception from the query still
        // propagates before reaching it, as in the other getters.
        return testList;
    }

    /**
    * This method inserts the information of a new test inside the database
    * @param test
    * @param testType
    * @param contents
    */
    public void createTest(TestInfo test, String testType, String contents) throws DiagnosticsException,Exception {
        // The insert runs on a connection from TransactionScope rather than readOnlyConn. The
        // finally block hands that connection back whether or not the call succeeds.
        Connection con = null;
        CallableStatement cs = null;

        try {
            // The last-updated-by function text is spliced directly into the PL/SQL block as the
            // ninth argument, so only eight placeholders are bound below.
            String lubFunction = LastUpdatedByProvider.getLUBFunction();
            con = TransactionScope.getConnection();

            cs = con.prepareCall("begin JTF_DIAGNOSTIC.INSERT_TESTCASE(:1," +
            ":2,:3,:4,:5,:6,:7,:8,"+lubFunction+"); END;");

            cs.setString(1, test.getExecutableName());
            cs.setString(2, test.getGroupName());
            cs.setString(3, test.getAppShortName());
            cs.setString(4, testType); // test_type
            cs.setInt(5, test.getSensitivity());
            cs.setString(6, contents);
            // setting value for end_date
            if (test.getEndDate() != null) {
                cs.setDate(7, new java.sql.Date(test.getEndDate().getTime()));
            } else {
                   cs.setNull(7, java.sql.Types.DATE);
            }
            // Argument 8 is the small XML document from getMetaDataXml, holding the test's name
            // and description and an empty execution element.
            cs.setString(8, getMetaDataXml(test)); // adding metadata inside jtf_diagnostic_test

            cs.execute();

        } catch (SQLException se) {
            // Only the procedure's duplicate-class error is translated, by matching the start of
            // the message text. Every other SQLException is rethrown unchanged.
            if (se.getMessage().startsWith(
                       "ORA-20000: Testclassname already found")) {    		 
                    throw new DiagnosticsException("TEST_ALREADY_EXISTS","Test could not be added, Test classname already exists in this Group");
            } 
          throw se;
        } finally {
           try {
                if (cs != null) {
                    cs.close();
                }
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }

            TransactionScope.releaseConnection(con);
        }
    }
    
    /**
     * Return the String representing the meta data information of this test in XML format
     * @Return String
     */

     private String getMetaDataXml(TestInfo test){
         // Builds the metadata text by appending strings. Name and description pass through
         // HelperUtils.replaceUnsafeXmlChar and are left out entirely when null. Example: name
         // Disk check with no description gives <?xml version = '1.0' encoding =
         // 'UTF-8'?><test><metadata><name>Disk check</name></metadata><execution/></test>.
         StringBuffer xmlMetaData = new StringBuffer();
         xmlMetaData.append("<?xml version = '1.0' encoding = 'UTF-8'?><test><metadata>");
         
         if(test.getName() != null) {
             xmlMetaData.append("<name>" + HelperUtils.replaceUnsafeXmlChar(test.getName()) + "</name>");
         }
         
         if(test.getDescription() != null) {
             xmlMetaData.append("<description>" + HelperUtils.replaceUnsafeXmlChar(test.getDescription()) + "</description>");
         } 
         
         // The execution element is empty, so getSubTestList finds no subTest elements for a test
         // created here until its metadata is replaced, for instance through updateTestMetaData.
         xmlMetaData.append("</metadata><execution/></test>");
         return xmlMetaData.toString();
     }
    
    /**
    * This method returns a Collection of TestInfo objects for the given appId and groupNme and testclass name.
    * The test information is retrieved from the Database.
    * @param appShortName
    * @param groupName 
    * @param testClass    
    */
    public ArrayList getTestInfos(String appShortName, String groupName, String testClass)  throws DiagnosticsException, SQLException {                 
        PreparedStatement ps = null;
        ResultSet rs = null;
        ArrayList testList = new ArrayList();
        TestInfo testInfo = null;
        
        int argNum = 1;
        // Every filter is optional. With all three null or empty the query has no WHERE clause and
        // returns every row in ordernumber order.
        boolean isFiltSpecified =
            (!JavaUtil.isNullOrEmpty(appShortName) || !JavaUtil.isNullOrEmpty(groupName) || !JavaUtil.isNullOrEmpty(testClass)) ? true :
            false;

        StringBuffer sqlQryAddition = new StringBuffer();
        sqlQryAddition.append("select testclassname,sensitivity,testType, ");
        sqlQryAddition.append("last_updated_by ").append(" from jtf_diagnostic_test ");

        if (isFiltSpecified) {
            sqlQryAddition.append("where ");
            // Each filter is a case-insensitive LIKE, so callers may pass SQL wildcards such as %.
            // Placeholder numbers grow in the order application, group, class, and the binding
            // code below repeats exactly that order.
            if (!JavaUtil.isNullOrEmpty(appShortName)) {
                sqlQryAddition.append("UPPER(appid) like UPPER(" + ":" +
                                      (argNum++) + ") and ");
            }
            if (!JavaUtil.isNullOrEmpty(groupName)) {
                sqlQryAddition.append("UPPER(groupName) like UPPER(" + ":" +
                                      (argNum++) + ") and ");
            }
            if (!JavaUtil.isNullOrEmpty(testClass)) {
                sqlQryAddition.append("UPPER(testclassname) like UPPER(" +
                                      ":" + (argNum++) + ") and ");
            }
            // Removing ending 'AND'
            sqlQryAddition.delete(sqlQryAddition.length() - 4,
                                  sqlQryAddition.length());
        }
        // The delete above removed the four characters of the trailing 'and '. Example: with only
        // groupName given, 'where UPPER(groupName) like UPPER(:1) and ' becomes 'where
        // UPPER(groupName) like UPPER(:1) ' before this order clause is appended.
        sqlQryAddition.append("order by ordernumber");
        String sqlQry = sqlQryAddition.toString();
        
        try {
            int paramNum = 1;
            ps = readOnlyConn.prepareStatement(sqlQry);
            
            // Binding skips the same empty filters that the SQL skipped. Adding a filter in one
            // place but not the other would shift every later value to the wrong placeholder.
            if (isFiltSpecified) {
                if (!JavaUtil.isNullOrEmpty(appShortName)) {
                    ps.setString(paramNum++, appShortName);
                }
                if (!JavaUtil.isNullOrEmpty(groupName)) {
                    ps.setString(paramNum++, groupName);
                }
                if (!JavaUtil.isNullOrEmpty(testClass)) {
                    ps.setString(paramNum++, testClass);
                }
            }         
            
            rs = ps.executeQuery();
            String executableName = null;

            while (rs.next()) {
                executableName = rs.getString(1);
                // Application and group in each TestInfo are the filter strings passed in, which
                // may be patterns or null, not the row's own values; only the class name comes
                // from the row.
                testInfo = new TestInfo(appShortName, groupName, executableName);
                testInfo.setSensitivity(rs.getInt(2));
                testInfo.setTestType(rs.getString(3));
                // last_updated_by is read with getInt, so a NULL column yields 0.
                testInfo.setLastUpdatedBy(rs.getInt(4));
                testList.add(testInfo);
            }

            return testList;
        } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (Exception e) {
                    Logger.println(e.getMessage(), 3);
                }
                try {
                    if (ps != null)
                        ps.close();
                } catch (Exception e) {
                    Logger.println(e.getMessage(), 3);
                }
        } 
    } 

    /**
    * This method update the sensitivity for a particular test
    * @param test
    */
    public void updateTestSensitivity(TestInfo test) throws Exception,DiagnosticsException{
        Connection con = null;
        CallableStatement cs = null;
        
        try {
            String lubFunction = LastUpdatedByProvider.getLUBFunction();
            con = TransactionScope.getConnection();
            
            // The procedure takes application, group, class name and sensitivity at positions 1 to
            // 4, then the spliced last-updated-by function. The setters below run out of textual
            // order, but each fills its matching position.
            cs = con.prepareCall("begin JTF_DIAGNOSTIC.UPDATE_TEST_SENSITIVITY(:1," +
            ":2,:3,:4,"+lubFunction+"); END;");
            
            cs.setString(3, test.getExecutableName());
            cs.setString(2, test.getGroupName());
            cs.setString(1, test.getAppShortName());
            cs.setInt(4, test.getSensitivity());
            cs.executeUpdate();
        } catch (SQLException se) {
              // A message starting with the procedure's not-updated error becomes
              // RECORD_NOT_FOUND; anything else is rethrown as it is.
              if (se.getMessage().startsWith("ORA-20000: Cant Update")) {    		                  
                    throw new DiagnosticsException("RECORD_NOT_FOUND","Cant Update, Record Not Found");                  
              }
             throw se;
        } finally {
            try {
                if (cs != null) {
                    cs.close();
                }
            } catch (Exception e) {
                Logger.println(e.getMessage(), 3);
            }
            TransactionScope.releaseConnection(con);
        }       
    }
    
    /**
      * This method update the end date for a particular test
      * @param test
      */
     public void updateEndDate(TestInfo test) throws Exception,DiagnosticsException{
         Connection con = null;
         CallableStatement cs = null;
         
         try {
             String lubFunction = LastUpdatedByProvider.getLUBFunction();
             con = TransactionScope.getConnection();
             
             cs = con.prepareCall("begin JTF_DIAGNOSTIC.UPDATE_TEST_END_DATE(:1," +
             ":2,:3,:4,"+lubFunction+"); END;");
             
             cs.setString(1, test.getAppShortName());
             cs.setString(2, test.getGroupName());
             cs.setString(3, test.getExecutableName());
             
             // A null end date is passed as SQL NULL, which the active-test queries treat as a
             // test with no end.
             if (test.getEndDate() != null) {
                   cs.setDate(4, new java.sql.Date(test.getEndDate().getTime()));
             } else {
                   cs.setNull(4, java.sql.Types.DATE);
             }
             
             cs.executeUpdate();
         } catch (SQLException se) {
               if (se.getMessage().startsWith("ORA-20000: Cant Update")) {                                       
                     throw new DiagnosticsException("RECORD_NOT_FOUND","Cant Update, Record Not Found");
               }
              throw se;
         } finally {
             try {
                 if (cs != null) {
                     cs.close();
                 }
             } catch (Exception e) {
                 Logger.println(e.getMessage(), 3);
             }
             TransactionScope.releaseConnection(con);
         }       
     }
        
    /**
     * This method updates the input argument of a test within the Diagnostic Configuration plane
     * @param test,argSet,argSetId
     */
     public static void updateConfiguredInputs(TestInfo test, Hashtable argSet, Integer argSetId) throws DiagnosticsException {
        // Uses no instance state and delegates entirely to QAManagerFacade. A null result counts
        // as success; only a returned result with success false raises a DiagnosticsException
        // carrying its errStr.
        AdminResult result = null;                
        result = QAManagerFacade.updateArgSet(test.getAppShortName(),test.getGroupName(),test.getExecutableName(),argSet,argSetId);
            if (result != null) {
                if (!result.success) {
                    throw new DiagnosticsException("error", result.errStr);
                } 
            }            
     }
    
    /**
     * This method adds the input argument of a test within the Diagnostic Configuration plane
     * @param test,argSet
     */
    public static void addConfiguredInputs(TestInfo test, Hashtable argSet) throws DiagnosticsException{
        // Same result handling as updateConfiguredInputs, but it adds an argument set instead of
        // replacing the one identified by an id.
        AdminResult result = null;               
        result = QAManagerFacade.addArgSet(test.getAppShortName(),test.getGroupName(),test.getExecutableName(),argSet);        
        
        if (result != null) {
            if (!result.success) {
                throw new DiagnosticsException("error", result.errStr);
            }
        }        
    }


     /**
      * This method updates the sequence of the given tests within a group.
      * @param appName,groupName,testClassName[]
     */
      public void updateTestSequence(String appName,String groupName,String testClassName[]) throws DiagnosticsException,Exception{            
          Connection con = null;
          CallableStatement cs = null;          
          try {            
                  // The connection is fetched first because the ArrayDescriptor and the ARRAY are
                  // both created against it.
                  con = TransactionScope.getConnection();                  

                  String lubFunction = LastUpdatedByProvider.getLUBFunction();
                  // The class names are wrapped in the database collection type
                  // JTF_VARCHAR2_TABLE_4000, keeping their array order, and passed as the
                  // procedure's third argument.
                  ArrayDescriptor descTable =
                      ArrayDescriptor.createDescriptor("JTF_VARCHAR2_TABLE_4000",
                                                       con);                  
                  ARRAY listTest = new ARRAY(descTable, con, testClassName);                                        
                  cs = con.prepareCall("begin JTF_DIAGNOSTIC.UPDATE_TEST_SEQ(:1," +
                  ":2,:3,"+lubFunction+"); END;");
                  cs.setString(1, appName);
                  cs.setString(2, groupName);                  
                  if (listTest == null) {
                    cs.setNull(3, java.sql.Types.ARRAY, "JTF_VARCHAR2_TABLE_4000");
                  } else {
                    cs.setArray(3, listTest);
                  }
                  cs.execute();                                  
          } catch (java.sql.SQLException se) {                  
                // The procedure's not-updated error maps to NO_KEY here, unlike the single-test
                // updates, which use RECORD_NOT_FOUND.
                if (se.getMessage().startsWith("ORA-20000: Cant Update")) {                                                          
                  throw new DiagnosticsException("NO_KEY","Group could not be updated");                 
                }                
                throw se;
          } finally {
              try {
                  if (cs != null) {
                      cs.close();
                  }
              } catch (Exception e) {
                  Logger.println(e.getMessage(), 3);
              }

              TransactionScope.releaseConnection(con);
          }
      }

    /**
      * This function returns a list containing the class names of the tests
      * specified by the APP NAME, GROUP NAME and EXECUTABLE NAME
      * The optional filter parameters are provided for searching purpose
      */
    public ArrayList getTests(String appName, String groupName,
                              String executableName, int startRow) throws SQLException {
        StringBuffer sqlQryAddition = new StringBuffer();
        String sqlQry = null;
        int argNum = 1;

        int endRow;

        // Each page spans 200 rows inclusive. Example: startRow 1 gives rows 1 to 200, and
        // startRow 201 gives 201 to 400.
        endRow = startRow + (200 - 1);

        boolean isFiltSpecified =
            (!JavaUtil.isNullOrEmpty(appName) || !JavaUtil.isNullOrEmpty(groupName) ||
             !JavaUtil.isNullOrEmpty(executableName)) ? true : false;
        // Three nested selects page the result. The innermost picks distinct class names and sorts
        // them, the middle numbers the sorted rows with rownum, and the outer filters on that
        // number. The filter cannot sit at the rownum level, because rownum is assigned as rows
        // are returned, so a lower bound above 1 would admit no first row.
        sqlQryAddition.append("select Executable_Name from (");
        sqlQryAddition.append("select rownum r, Executable_Name from ");
        sqlQryAddition.append("(select distinct testclassname" +
                              " as Executable_Name from jtf_diagnostic_test ");        
        if (isFiltSpecified) {
            sqlQryAddition.append("where ");
            if (!JavaUtil.isNullOrEmpty(appName)) {
                sqlQryAddition.append("UPPER(appid) LIKE UPPER(" + ":" +
                                      (argNum++) + ") and ");
            }
            if (!JavaUtil.isNullOrEmpty(groupName)) {
                sqlQryAddition.append("UPPER(groupname) LIKE UPPER(" + ":" +
                                      (argNum++) + ") and ");
            }
            if (!JavaUtil.isNullOrEmpty(executableName)) {
                sqlQryAddition.append("UPPER(testclassname) LIKE UPPER(" +
                                      ":" + (argNum++) + ") and ");
            }
            // Removing ending 'AND'
            sqlQryAddition.delete(sqlQryAddition.length() - 4,
                                  sqlQryAddition.length());
        }

        sqlQryAddition.append(" order by testclassname)) tbl ");
        // The two row bounds always take the last two placeholder numbers, after any filters.
        // Example: application and class filters use :1 and :2, so the bounds become :3 and :4.
        sqlQryAddition.append("where tbl.r between :" + (argNum++) + " and :" +
                              (argNum++));
        sqlQry = sqlQryAddition.toString();

        PreparedStatement ps = null;
        ResultSet rs = null;
        
        ArrayList testClassList = new ArrayList();

        try {
            ps = readOnlyConn.prepareStatement(sqlQry);
            int paramNum = 1;
            if (isFiltSpecified) {

                if (!JavaUtil.isNullOrEmpty(appName)) {
                    ps.setString(paramNum++, appName);
                }
                if (!JavaUtil.isNullOrEmpty(groupName)) {
                    ps.setString(paramNum++, groupName);
                }
                if (!JavaUtil.isNullOrEmpty(executableName)) {                    
                    ps.setString(paramNum++, executableName);
                }
            }

            // Bound after the filters, matching the placeholder numbering of the SQL built above.
            ps.setInt(paramNum++, startRow);
            ps.setInt(paramNum++, endRow);
                        
            rs = ps.executeQuery();         
            while(rs.next()) {
                testClassList.add(rs.getString(1));
            }
        } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (Exception e) {
                    Logger.println(e.getMessage(), 3);
                }
                try {
                    if (ps != null)
                        ps.close();
                } catch (Exception e) {
                    Logger.println(e.getMessage(), 3);
                }
            } 
        return testClassList;
    }

    
    /**
     * This function extracts the number of Tests for this particular
     * Application , Group and Executable Name combination
     */
    public int getTestsCount( String appName, String groupName, String executableName) throws SQLException{
        StringBuffer sqlQryAddition = new StringBuffer();
        String  sqlQry =  null;
        int argNum = 1;
        int count = 0;

        //searching for a particular application or a group
        boolean isFiltSpecified = (!JavaUtil.isNullOrEmpty(appName) ||
                                  !JavaUtil.isNullOrEmpty(groupName) ||
                                  !JavaUtil.isNullOrEmpty(executableName)) ?
                                  true : false;        
        // Counts distinct class names with the same three optional filters as getTests, so it
        // gives the total behind that method's pages.
        sqlQryAddition.append("select count(distinct(testclassname)) from jtf_diagnostic_test ");
        if(isFiltSpecified) {
            sqlQryAddition.append("where ");          
            if (!JavaUtil.isNullOrEmpty(appName)) {
                sqlQryAddition.append("UPPER(appid) LIKE UPPER(" + ":" +
                                      (argNum++) + ") and ");
            }
            if (!JavaUtil.isNullOrEmpty(groupName)) {
                sqlQryAddition.append("UPPER(groupname) LIKE UPPER(" + ":" +
                                      (argNum++) + ") and ");
            }
            if (!JavaUtil.isNullOrEmpty(executableName)) {
                sqlQryAddition.append("UPPER(testclassname) LIKE UPPER(" +
                                      ":" + (argNum++) + ") and ");
            }
            // Trims the trailing 'and ' as in getTests. With no filters the statement ends at the
            // table name.
            sqlQryAddition.delete(sqlQryAddition.length() - 4,sqlQryAddition.length());
        }

        sqlQry = sqlQryAddition.toString(); 
        
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = readOnlyConn.prepareStatement(sqlQry);
            int paramNum = 1;
            
            //inserting in arguments
            if(isFiltSpecified) {
                if(!JavaUtil.isNullOrEmpty(appName)) {
                    ps.setString(paramNum++, appName);
                }
                if(!JavaUtil.isNullOrEmpty(groupName)) {
                    ps.setString(paramNum++, groupName);
                }
                if(!JavaUtil.isNullOrEmpty(executableName)) {
                    ps.setString(paramNum++, executableName);
                }
                
            }
            
            rs = ps.executeQuery();
            // An aggregate without GROUP BY returns one row, so the zero default stays only if
            // that row were absent.
            if (rs.next()) {
                count = rs.getInt(1);
            }
            return count;
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                 Logger.println(e.getMessage(), 3);
            }
            try {
                if (ps != null)
                      ps.close();
            } catch (Exception e) {
                    Logger.println(e.getMessage(), 3);
            }
        }
    }

    /**
      * This method returns all available Active  Tests with details for a particular Application,
      * filtered by the Group names.
      * The optional filter parameters are provided for searching purpose
      * @param appName,groupName,startRow
    */
    public ArrayList getActiveTestDetails(String appName, String groupName,int startRow) throws SQLException,DiagnosticsException {
        StringBuffer sqlQryAddition = new StringBuffer();
        String sqlQry = null;
        int argNum = 1;
        
        int endRow;

        endRow = startRow + (200 - 1);
        
        // The outer two levels page the result as in getTests. The innermost query is a UNION of
        // two selects with identical six-column lists.
        sqlQryAddition.append("select APP_NAME,APP_SHORT_NAME,GROUP_NAME,EXECUTABLE_NAME,TEST_NAME,TEST_DESCRIPTION from " );
        sqlQryAddition.append("(select rownum r, APP_NAME,APP_SHORT_NAME,GROUP_NAME,EXECUTABLE_NAME,TEST_NAME,TEST_DESCRIPTION from (");

        // First branch: tests registered under SYSTEM_TESTS, labelled with the fixed application
        // name HTML Platform instead of a joined name.
        sqlQryAddition.append("select 'HTML Platform' as APP_NAME, 'SYSTEM_TESTS' "+"as APP_SHORT_NAME,groupname as GROUP_NAME,testclassname "+
                              "as EXECUTABLE_NAME, ");
        sqlQryAddition.append("EXTRACTVALUE(C.TEST_METADATA,'/test/metadata/name') "+
                              "as TEST_NAME, ");
        sqlQryAddition.append("EXTRACTVALUE(C.TEST_METADATA,'/test/metadata/description') as TEST_DESCRIPTION ");
        sqlQryAddition.append("from jtf_diagnostic_test c ");
        sqlQryAddition.append("where appid = 'SYSTEM_TESTS' and ");
        
        if (!JavaUtil.isNullOrEmpty(appName)) {
                // For these rows the application filter is tested against the upper-cased fixed
                // label. Example: a pattern such as %html% becomes %HTML% and keeps the whole
                // SYSTEM_TESTS branch, while a pattern that misses the label drops it entirely.
                sqlQryAddition.append("'HTML PLATFORM' LIKE UPPER(" + ":" +
                                      (argNum++) + ") and ");
        }
        if (!JavaUtil.isNullOrEmpty(groupName)) {
               sqlQryAddition.append("UPPER(groupname) LIKE UPPER(" + ":" +
                                      (argNum++) + ") and ");
        }
        // Same active rule as getAllActiveTests: no end date, or an end date of today or later.
        sqlQryAddition.append(" (end_date is null or trunc(end_date) >= trunc(sysdate))  ");
        
        // UNION discards rows that are identical in all six columns, both across and within the
        // branches.
        sqlQryAddition.append(" UNION "); 
        
        // Second branch: joins each test to its application by short name, so the row carries the
        // application's display name, which is what the application filter matches here.
        sqlQryAddition.append("select b.application_name as APP_NAME, b.application_short_name  as APP_SHORT_NAME,c.groupname as GROUP_NAME, c.testclassname "+
                              "as EXECUTABLE_NAME, ");
        sqlQryAddition.append("EXTRACTVALUE(C.TEST_METADATA,'/test/metadata/name') "+
                              "as TEST_NAME, ");
        sqlQryAddition.append("EXTRACTVALUE(C.TEST_METADATA,'/test/metadata/description') as TEST_DESCRIPTION ");
        sqlQryAddition.append("from fnd_application_vl b, jtf_diagnostic_test c ");
        sqlQryAddition.append("where b.application_short_name=c.appid and ");
        
        if (!JavaUtil.isNullOrEmpty(appName)) {
                sqlQryAddition.append("UPPER(b.application_name) LIKE UPPER(" + ":" +
                                      (argNum++) + ") and ");
        }
        if (!JavaUtil.isNullOrEmpty(groupName)) {
               sqlQryAddition.append("UPPER(groupname) LIKE UPPER(" + ":" +
                                      (argNum++) + ") and ");
        }
        sqlQryAddition.append(" (end_date is null or trunc(end_date) >= trunc(sysdate))  ");

        // Sorting by application, group and test name happens before rownum is assigned, so page
        // boundaries follow that order.
        sqlQryAddition.append("order by APP_NAME,GROUP_NAME,TEST_NAME)) tbl "); 
        sqlQryAddition.append("where tbl.r between :" + (argNum++) + " and :" +
                              (argNum++));
        sqlQry = sqlQryAddition.toString();
        
        PreparedStatement ps = null;
        ResultSet rs = null;
        ArrayList testDetailList = new ArrayList();
        TestInfo testInfo = null; 

        int paramNum = 1;
        try {            
                ps = readOnlyConn.prepareStatement(sqlQry);
                              
                // Each non-empty filter is bound twice, once per UNION branch. Example: with both
                // filters, application goes to :1, group to :2, application to :3, group to :4,
                // then the bounds to :5 and :6. With only a group filter, group goes to :1 and :2
                // and the bounds to :3 and :4.
                if(!JavaUtil.isNullOrEmpty(appName)) {                      
                    ps.setString(paramNum++, appName);
                }
                if(!JavaUtil.isNullOrEmpty(groupName)) {
                    ps.setString(paramNum++, groupName);
                }                              
                if(!JavaUtil.isNullOrEmpty(appName)) {
                      ps.setString(paramNum++, appName);
                }
                if(!JavaUtil.isNullOrEmpty(groupName)) {
                    ps.setString(paramNum++, groupName);
                }                              
                
                ps.setInt(paramNum++, startRow);
                ps.setInt(paramNum++, endRow);
                
                rs = ps.executeQuery();
                while(rs.next()) {
                    // Unlike getAllActiveTests, each TestInfo takes its application short name,
                    // group and class name from the row itself.
                    testInfo = new TestInfo(rs.getString(2),rs.getString(3),rs.getString(4));
                    testInfo.setName(rs.getString(5));    
                    testInfo.setDescription(rs.getString(6));          
                    testDetailList.add(testInfo);
                }        
        } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (Exception e) {
                    Logger.println(e.getMessage(), 3);
                }
                try {
                    if (ps != null)
                        ps.close();
                } catch (Exception e) {
                    Logger.println(e.getMessage(), 3);
                }
          } 
        return testDetailList;        
    }

   
    /**
    * This method returns count of all available Active  Tests for a particular Application,
    * filtered by the Group names.
    * The optional filter parameters are provided for searching purpose
    * @param appName,groupName
    */
    public int getActiveTestDetailsCount(String appName, String groupName) throws SQLException {
        StringBuffer sqlQryAddition = new StringBuffer();
        String sqlQry = null;
        int argNum = 1;
        int count = 0;


        // Counts rows of a UNION shaped like the getActiveTestDetails inner query but without the
        // name and description columns. UNION drops rows identical in all four columns before
        // counting.
        sqlQryAddition.append("select count(EXECUTABLE_NAME) from (");

        sqlQryAddition.append("select 'HTML Platform' as APP_NAME, 'SYSTEM_TESTS' "+"as APP_SHORT_NAME,groupname as GROUP_NAME,testclassname "+
                             "as EXECUTABLE_NAME ");
        sqlQryAddition.append("from jtf_diagnostic_test c ");
        sqlQryAddition.append("where appid = 'SYSTEM_TESTS' and ");

        // Binding repeats the detail query's order, application and group for the first branch and
        // again for the second, with no row bounds.
        if (!JavaUtil.isNullOrEmpty(appName)) {
               sqlQryAddition.append("'HTML PLATFORM' LIKE UPPER(" + ":" +
                                      (argNum++) + ") and ");
        }
        if (!JavaUtil.isNullOrEmpty(groupName)) {
              sqlQryAddition.append("UPPER(groupname) LIKE UPPER(" + ":" +
                                     (argNum++) + ") and ");
        }
        sqlQryAddition.append(" (end_date is null or trunc(end_date) >= trunc(sysdate)) ");
        
        sqlQryAddition.append(" UNION "); 
        
        sqlQryAddition.append("select b.application_name as APP_NAME, b.application_short_name  as APP_SHORT_NAME,c.groupname as GROUP_NAME, c.testclassname "+
                             "as EXECUTABLE_NAME ");
        sqlQryAddition.append("from fnd_application_vl b, jtf_diagnostic_test c ");
        sqlQryAddition.append("where b.application_short_name=c.appid and ");

        if (!JavaUtil.isNullOrEmpty(appName)) {
               sqlQryAddition.append("UPPER(b.application_name) LIKE UPPER(" + ":" +
                                     (argNum++) + ") and ");
        }
        if (!JavaUtil.isNullOrEmpty(groupName)) {
               sqlQryAddition.append("UPPER(groupname) LIKE UPPER(" + ":" +
                                     (argNum++) + ") and ");
        }
        sqlQryAddition.append(" (end_date is null or trunc(end_date) >= trunc(sysdate)) ");
        
       // only application tests whose metadata has a name are counted
        sqlQryAddition.append("  and EXTRACTVALUE(C.TEST_METADATA,'/test/metadata/name') is not null ");
        sqlQryAddition.append(")"); 
        sqlQry = sqlQryAddition.toString();

        PreparedStatement ps = null;
        ResultSet rs = null;
        
        int paramNum = 1;
        try {
            ps = readOnlyConn.prepareStatement(sqlQry);
                
             if(!JavaUtil.isNullOrEmpty(appName)) {                      
                 ps.setString(paramNum++, appName);
             }
             if(!JavaUtil.isNullOrEmpty(groupName)) {
                 ps.setString(paramNum++, groupName);
             }                              
             if(!JavaUtil.isNullOrEmpty(appName)) {
                   ps.setString(paramNum++, appName);
             }
             if(!JavaUtil.isNullOrEmpty(groupName)) {
                 ps.setString(paramNum++, groupName);
             }                                         
             rs = ps.executeQuery();
             // A missing row leaves the count at 0.
             if (rs.next()) {
                 count = rs.getInt(1);
             }
        } finally {
               try {
                   if (rs != null) {
                       rs.close();
                   }
               } catch (Exception e) {
                   Logger.println(e.getMessage(), 3);
               }
               try {
                   if (ps != null)
                         ps.close();
                } catch (Exception e) {
                    Logger.println(e.getMessage(), 3);
                }
          }
          return count;
    }
    
    /**
       * returns the SubTestList for the particular test that is passed as parameter
       * @param test
       * @return subTestList ArrayList
       * This function gets the value of all sub-tests for the particular test passed as parameter 
       * from the jtf_diagnostic_test using extractValue method. 
       */
        public ArrayList getSubTestList(TestInfo test) throws SQLException,DiagnosticsException {            
            ArrayList subTestList = new ArrayList();
            // xmlsequence and table turn each subTest element under /test/execution into its own
            // row. Each row carries the element's name, type and execution_sequence attributes,
            // plus its description, errorMessage, errorMessage type and fixInfo text.
            StringBuffer sqlQry = new StringBuffer(" Select sequence, ");            
            sqlQry.append(" extractValue(value(tbl), '/subTest/@name') name, ");
            sqlQry.append(" extractValue(value(tbl), '/subTest/@type') type, ");
            sqlQry.append(" extractValue(value(tbl), '/subTest/@execution_sequence') execSequence, ");
            sqlQry.append(" extractValue(value(tbl), '/subTest/description') description, ");
            sqlQry.append(" extractValue(value(tbl), '/subTest/errorMessage') err, ");
            sqlQry.append(" extractValue(value(tbl), '/subTest/errorMessage/@type') errorType, ");
            sqlQry.append(" extractValue(value(tbl), '/subTest/fixInfo') fixInfo ");
            sqlQry.append(" from JTF_DIAGNOSTIC_TEST , table(xmlsequence(extract(test_metadata,'/test/execution/subTest')))" + " tbl");            
            sqlQry.append(" where appId = :1 and groupName = :2 and testclassName = :3 ");

            PreparedStatement ps = null;
            ResultSet rs = null;
                        
            DeclarativeTest declaredTest = null;
            String subTestName = null;
            String subTestType = null;
            String execSequence = null;
            int sequence = 0;            
            
           // adding all the subTest contained in a single test case to the list
           // subTestList.
            
            try {
                ps = readOnlyConn.prepareStatement(sqlQry.toString());
                ps.setString(1, test.getAppShortName());
                ps.setString(2, test.getGroupName());
                ps.setString(3, test.getExecutableName());
                rs = ps.executeQuery();
                
                while(rs.next()) {                    
                    // The counter starts at 1 and is passed to getSubTest as an XPath position, so
                    // it depends on rows arriving in document order. The first row matches
                    // /test/execution/subTest[1].
                    sequence++;                    
                    subTestName = rs.getString("name");
                    // wasNull turns a missing attribute into an empty string. getSubTest calls
                    // equals on the type, so the type must not be null.
                    subTestName = (rs.wasNull())?"":subTestName;
                    
                    subTestType = rs.getString("type");
                    subTestType = (rs.wasNull())?"":subTestType;
                    
                    execSequence = rs.getString("execSequence");
                    execSequence = (rs.wasNull())?"":execSequence;
                    
                    // getSubTest runs one more query per subTest to collect the details specific
                    // to its type.
                    declaredTest = getSubTest(subTestName,subTestType,test,sequence);
                    declaredTest.setDescription(rs.getString("description"));
                    
                    declaredTest.setErrorMessage(rs.getString("err"));

                    String errorType = rs.getString("errorType");
                    // Description, error message and fixInfo may stay null, but the error type is
                    // normalised to an empty string like the attributes above.
                    errorType = (rs.wasNull())?"":errorType;
                    declaredTest.setErrorType(errorType);
                    declaredTest.setFixInfo(rs.getString("fixInfo"));
                    
                    subTestList.add(declaredTest);
                }
            } finally {
                try {
                    if (rs != null) {
                        rs.close();
                    }
                } catch (Exception e) {
                    Logger.println(e.getMessage(), 3);
                }
                try {
                    if (ps != null)
                        ps.close();
                } catch (Exception e) {
                    Logger.println(e.getMessage(), 3);
                }
            }       
        return subTestList;
    }
    
        /**
         * This method instantiates a SubTest object using the information extracted from the database
         * @param subTestName
         * @param subTestType
         * @param test
         * @param sequence
         * @return subTest DeclarativeTest
         * This function looks at the type of subTest and get specific information corresponding to that
         * subTestType from jtf_diagnostic_test using the extractValue method and initialize similar 
         * type of subTest object.
         */
        private DeclarativeTest getSubTest(String subTestName,String subTestType,TestInfo test,int sequence) throws SQLException,DiagnosticsException {
            DeclarativeTest subTest = null;
            PreparedStatement ps = null;
            ResultSet rs = null;
            ArrayList columnList = null;
            
            //if the subTestType is <record> or <no_record> then it needs
            //to store only SQL statement.
            if(subTestType.equals(DeclarativeTestType.RECORD) || subTestType.equals(DeclarativeTestType.NO_RECORD)) {                
                try {                    
                    String sqlQry = getRecordQuery(sequence);               
                    ps = readOnlyConn.prepareStatement(sqlQry.toString());
                    ps.setString(1, test.getAppShortName());
                    ps.setString(2, test.getGroupName());
                    ps.setString(3, test.getExecutableName());
                    rs = ps.executeQuery();
                    // The record kind is kept in the object's type. If several rows came back only
                    // the last survives, and no row leaves subTest null.
                    while(rs.next()) {
                        subTest = new Record(subTestName,subTestType);
                        subTest.setSqlQuery(rs.getString("sql"));
                    }
                } finally {
                    try {
                        if (rs != null) {
                            rs.close();
                        }
                    } catch (Exception e) {
                        Logger.println(e.getMessage(), 3);
                    }
                    try {
                        if (ps != null)
                            ps.close();
                    } catch (Exception e) {
                            Logger.println(e.getMessage(), 3);
                    }
                }
                
            } else if(subTestType.equals(DeclarativeTestType.COUNT)){ 
                try {
                    String sqlQry = getCountQuery(sequence);
                    ps = readOnlyConn.prepareStatement(sqlQry.toString());
                    ps.setString(1, test.getAppShortName());
                    ps.setString(2, test.getGroupName());
                    ps.setString(3, test.getExecutableName());
                    rs = ps.executeQuery();
                    
                    Count count = null;
                    String checkType = null;
                    while(rs.next()) {
                        count = new Count(subTestName);
                        count.setSqlQuery(rs.getString("sql"));
                        checkType = rs.getString("type");
                        // For a comparison check, col1 holds the operator and col2 the valid
                        // value; for a range check, they hold the lower and upper limits. Example:
                        // lowerLimit 1 and upperLimit 10 call setRange(1, 10). Integer.parseInt
                        // throws NumberFormatException on non-integer text, and any other check
                        // type sets only the SQL.
                        if(checkType.equals("comparison")) {
                            count.setLogicalExpression(rs.getString("col1"));
                            count.setValidValue(Integer.parseInt(rs.getString("col2")));
                        } else if(checkType.equals("range check")){
                            count.setRange(Integer.parseInt(rs.getString("col1")),
                                           Integer.parseInt(rs.getString("col2")));                                             
                        } 
                        subTest = count;
                    }                                      
                } finally {
                   try {
                       if (rs != null) {
                           rs.close();
                       }
                   } catch (Exception e) {
                       Logger.println(e.getMessage(), 3);
                   }
                   try {
                       if (ps != null)
                           ps.close();
                   } catch (Exception e) {
                           Logger.println(e.getMessage(), 3);
                   }
                }
            } else if(subTestType.equals(DeclarativeTestType.JAVA_SYSTEM_PARAM)) {
                try {
                    String sqlQry = getJavaSystemParamQuery(sequence);
                    ps = readOnlyConn.prepareStatement(sqlQry.toString());
                    ps.setString(1, test.getAppShortName());
                    ps.setString(2, test.getGroupName());
                    ps.setString(3, test.getExecutableName());
                    rs = ps.executeQuery();
                    while(rs.next()) {
                        // Name and value come from the attributes of the subTest's parameter
                        // element, and a missing element gives nulls.
                        subTest = new JavaSystemParam(subTestName,
                                                   rs.getString("param_name"),
                                                   rs.getString("param_val"));
                    }             
                } finally {
                     try {
                         if (rs != null) {
                             rs.close();
                         }
                     } catch (Exception e) {
                         Logger.println(e.getMessage(), 3);
                    }
                    try {
                        if (ps != null)
                            ps.close();
                    } catch (Exception e) {
                            Logger.println(e.getMessage(), 3);
                     }
                }
            } else if(subTestType.equals(DeclarativeTestType.COLUMN)){
                try {
                    String sqlQry = getColumnQuery(sequence);               
                    ps = readOnlyConn.prepareStatement(sqlQry.toString());
                    ps.setString(1, test.getAppShortName());
                    ps.setString(2, test.getGroupName());
                    ps.setString(3, test.getExecutableName());
                    rs = ps.executeQuery();
                    
                    Column column = null;
                    //to contain the columns to check for
                    columnList = new ArrayList();
                    
                    String sql = null;
                    ColumnInfo info = null;
                    boolean sqlSet = false;
                    String checkType;
                    while(rs.next()) {
                        // Every row repeats the same statement, because each check row is joined
                        // back to the one test row, so the SQL is taken from the first row only.
                        if(!sqlSet) {
                            sql = rs.getString("sql");
                            sqlSet = true;
                        }
                        info = new ColumnInfo(rs.getString("name"));
                        checkType = rs.getString("type");
                        // Column checks keep comparison values as strings but parse range limits
                        // as doubles, unlike the integer limits of count checks. Example:
                        // lowerLimit 0.5 and upperLimit 2 give setRange(0.5, 2.0).
                        if(checkType.equals("comparison")) {
                            info.setLogicalExpression(rs.getString("col1"));
                            info.setComparisonValue(rs.getString("col2"));
                        } else if(checkType.equals("range check")){
                            info.setRange(Double.parseDouble(rs.getString("col1")),
                                           Double.parseDouble(rs.getString("col2")));                                             
                        }
                        columnList.add(info);
                    }  
                    // Built even when no check rows exist, which gives a Column with an empty
                    // check list and null SQL.
                    column = new Column(subTestName,columnList);
                    column.setSqlQuery(sql);
                    subTest = column;
                } finally {
                     try {
                         if (rs != null) {
                             rs.close();
                         }
                     } catch (Exception e) {
                         Logger.println(e.getMessage(), 3);
                     }
                     try {
                         if (ps != null)
                             ps.close();
                     } catch (Exception e) {
                         Logger.println(e.getMessage(), 3);
                     }
                }
            }            
            return subTest;
        } 
           
        /**
         * This method returns the query for the subTest <record> passed as parameter
         * @param sequence
         * @return String 
         * The query in this case returned is a sql string for that particular test
         */
        private String getRecordQuery(int sequence) {            
            StringBuffer qry = new StringBuffer();

            // The sequence is inserted into the XPath as a 1-based position, so sequence 2 reads
            // the sql element of the second subTest.
            qry.append("select extractValue(value(tbl), '/sql/statement') sql ");
            qry.append(" from JTF_DIAGNOSTIC_TEST,table(xmlsequence(extract("+
                                      "test_metadata,'/test/execution/subTest["+sequence+"]"+
                                      "/sql'))) tbl");
            qry.append(" where appId = :1 and groupName = :2 and testclassName = :3");
            
            return qry.toString();            
        }
         
        /**
         * Returns the query that extracts the sql statement and check
         * information of a count sub-test
         * @param sequence
         * @return qry string
         * The query in this case returned is :
         * <br>
         * sql:statement
         * check:type 
         * 
         */
        private String getCountQuery(int sequence) {            
            StringBuffer qry = new StringBuffer();
                       
            // The two CASE expressions fold the different element names of both check kinds into
            // col1 and col2, so getSubTest reads one pair of columns either way. Any other check
            // type gives null in both columns.
            qry.append(" select extractValue( value(tbl) , '/sql/check/@type') type,");
            qry.append(" extractValue(value(tbl), '/sql/statement') sql,");
            qry.append(" case when existsNode( value(tbl) , '/sql/check/@type = \"comparison\"') =1");
            qry.append(" then extractValue( value(tbl) , '/sql/check/operator')");
            qry.append(" when existsNode( value(tbl) , '/sql/check/@type = \"range check\"') =1");
            qry.append(" then extractValue( value(tbl) , '/sql/check/lowerLimit') end \"col1\" ,");
            qry.append(" case when existsNode( value(tbl) , '/sql/check/@type = \"comparison\"') =1");
            qry.append(" then extractValue( value(tbl) , '/sql/check/validValue')");
            qry.append(" when existsNode( value(tbl) , '/sql/check/@type = \"range check\"') =1");
            qry.append(" then extractValue( value(tbl), '/sql/check/upperLimit') end \"col2\"");           
            qry.append(" from JTF_DIAGNOSTIC_TEST ,"+"table(xmlsequence(extract(test_metadata,'/test/execution/subTest["+sequence+"]"+"/sql'))) tbl ");
            qry.append(" where appId = :1 and groupName = :2 and testclassName = :3");            
            return qry.toString();
        }
         
        /**
         * This method returns the query having subTest of type java(immutable)
         * @param sequence
         * @return qry String
         * The query in this case returned is :
         * <br>
         * param:name
         * param:value
         */
        private String getJavaSystemParamQuery(int sequence) {                       
            StringBuffer qry = new StringBuffer();
            
            // Reads the attributes straight from the stored XML without xmlsequence. One row comes
            // back per matching test row, with nulls when the parameter element is absent.
            qry.append("select extractValue(tbl.test_metadata, '/test/execution/subTest["+sequence+"]/parameter/@name')param_name, ");
            qry.append("extractValue(tbl.test_metadata, '/test/execution/subTest[" + sequence+"]/parameter/@value')param_val ");
            qry.append("from JTF_DIAGNOSTIC_TEST tbl where appId = :1 and groupName = :2 and testclassName = :3");
            return qry.toString();            
        }
         
        /**
         * This method returns the query having subTest of type Column
         * @param sequence
         * @return qry String
         * the query here returned contains the following tags
         * --------------------------------------------------- 
         * sql:statement
         * check:type
         * check:name
         * check:operator
         * check:lowerLimit
         * check:upperLimit
         * check:validValue
         */
        private String getColumnQuery(int sequence) {           
            StringBuffer qry = new StringBuffer();
            
            // The statement is read from the whole document, while the checks come from
            // xmlsequence over the check elements. This gives one row per check, with the
            // statement repeated on each row.
            qry.append(" select extractValue(testtbl.test_metadata,"+
                                      "'/test/execution/subTest["+sequence+"]/sql/statement') sql, ");
            qry.append(" extractValue(value(tbl), '/check/@type') type, "); 
            qry.append(" extractValue(value(tbl), '/check/@name') name,");
            qry.append(" case when existsNode(value(tbl), '/check/@type = \"comparison\"') =1 ");
            qry.append(" then extractValue(value(tbl), '/check/operator')");
            qry.append(" when existsNode(value(tbl), '/check/@type = \"range check\"') =1 ");
            qry.append(" then extractValue(value(tbl), '/check/lowerLimit') end \"col1\" , ");
            qry.append(" case when existsNode(value(tbl), '/check/@type = \"comparison\"') =1 ");
            qry.append(" then extractValue(value(tbl), '/check/validValue') ");
            qry.append(" when existsNode(value(tbl), '/check/@type = \"range check\"') =1 ");
            qry.append(" then extractValue(value(tbl), '/check/upperLimit') end \"col2\" ");
            qry.append(" from JTF_DIAGNOSTIC_TEST testtbl, table(xmlsequence(extract(testtbl.test_metadata,'/test/execution"+
                               "/subTest["+sequence+"]/sql/check'))) tbl");                                                    
            
            qry.append(" where appId = :1 and groupName = :2 and testclassName = :3");            
            return qry.toString();
        }
             
        /**
         * This method updates  the valid_applications field within Jtf_Diagnostic_Test
         * @param test
         * @param validApps 
         */        
         public void updateValidApps(TestInfo test,String validApps) throws SQLException {             
             PreparedStatement ps = null;
             // Runs on the dedicated connection, so setDedicatedConnection must have been called
             // first. No commit is issued here; that is left to whoever owns the connection.
             String sql = "begin JTF_DIAGNOSTIC.UPDATE_VALID_APPS(:1,:2,:3,:4); END;";

             try {
                 ps = dedicatedConn.prepareStatement(sql);
                 ps.setString(1, test.getAppShortName());
                 ps.setString(2, test.getGroupName());
                 ps.setString(3, test.getExecutableName());
                 ps.setString(4, validApps);
                                    
                 ps.execute();
             } finally {
                 try {
                     if (ps != null)
                         ps.close();
                 } catch (Exception e) {
                     Logger.println(e.getMessage(), 3);
                 }

             } 
         }
         
         /**
          * Returns the value elements of the test's valid_applications document, upper-cased, in
          * the order the query returns them.
          */
         public List getValidSeededApps(TestInfo test) throws SQLException {
             PreparedStatement ps = null;
             ResultSet rs = null;                          
             StringBuffer sql = new StringBuffer();
             
             sql.append("select extractvalue(value(tbl),'/value') from jtf_diagnostic_test, ");
             sql.append("table(xmlsequence(extract(valid_applications,'/list/value'))) tbl ");
             // Only rows with a valid_applications document contribute, and each /list/value
             // element becomes one entry.
             sql.append("where appid =: 1 and groupname =: 2 and testclassname =: 3 and valid_applications is not null");   
             
             List validApps = new ArrayList();                               
             try {
                 ps = readOnlyConn.prepareStatement(sql.toString());                 
                 ps.setString(1, test.getAppShortName());
                 ps.setString(2, test.getGroupName());
                 ps.setString(3, test.getExecutableName());
                 rs = ps.executeQuery();
                 while(rs.next()) {
                     validApps.add(rs.getString(1).toUpperCase());
                 }
             } finally {
                 try {
                     if (rs != null) {
                         rs.close();
                     }
                 } catch (Exception e) {
                     Logger.println(e.getMessage(), 3);
                 }
                 try {
                     if (ps != null)
                         ps.close();
                 } catch (Exception e) {  
                     Logger.println(e.getMessage(), 3);
                 }
             }
             // An empty list covers three cases: a test with no valid_applications document, one
             // whose document holds no value elements, and a test that does not exist.
             return validApps;
         }
         
         /**
          * This method updates the test_metadata column within JTF_DIAGNOSTIC_TEST
          */
          public void updateTestMetaData(Hashtable table) throws SQLException {
              // The Hashtable maps each TestInfo key to the full metadata XML string that should
              // replace that test's TEST_METADATA.
              PreparedStatement ps = null; 
              TestInfo test = null;
              String metaData = "";
              String sql = "UPDATE jtf_diagnostic_test SET TEST_METADATA = XMLTYPE(:1) " +
                          "WHERE APPID = :2 AND GROUPNAME = :3 AND " + 
                          "TESTCLASSNAME = :4";
              CLOB clob = null;
              try {                  
                  ps = dedicatedConn.prepareStatement(sql);                  
                  for(Enumeration keys = table.keys();keys.hasMoreElements();){
                      test = (TestInfo)keys.nextElement();
                      metaData = (String)table.get(test);                      
                      // Each entry's XML is written into its own temporary CLOB, which lasts for
                      // the session and is bound as the source of XMLTYPE(:1).
                      clob = oracle.sql.CLOB.createTemporary(dedicatedConn,false,oracle.sql.CLOB.DURATION_SESSION);
                      PrintWriter pw = new PrintWriter(clob.getCharacterOutputStream());
                      pw.write(metaData);
                      // Closing the writer flushes the text into the CLOB before it is bound.
                      pw.close();
                      ps.setClob(1, clob);
                      ps.setString(2, test.getAppShortName());
                      ps.setString(3, test.getGroupName());
                      ps.setString(4, test.getExecutableName());
                      // Rows are queued and sent together by executeBatch, so malformed XML fails
                      // only then. Hashtable enumeration order is unspecified, so the updates run
                      // in no particular order.
                      ps.addBatch();
                  }
                  ps.executeBatch();
              } finally {
                  if(ps !=null ) {
                      try {
                         ps.close();
                      } catch(Exception e) {
                          Logger.println(e.getMessage(), 3);
                      }
                  }
              }
                                            
          }           
}
