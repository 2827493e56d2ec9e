/*
 * Stores, changes, deletes and reads the saved input sets that a diagnostic test runs with, keyed
 * by the test's application short name, group name and executable name. The three static writers
 * each open a named TransactionScope, take its connection, and call a JTF_DIAGNOSTIC database
 * procedure. Any failure marks the scope rollback-only before the exception is passed on. The
 * instance reader instead uses the connection obtained when the object is built. It groups the
 * stored rows back into one Hashtable per row number.
 */
package oracle.apps.fnd.oam.diagnostics.dao;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.security.SecurityUtil;
import oracle.apps.fnd.oam.diagnostics.to.TestInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.jtf.regress.qatool.provider.LastUpdatedByProvider;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

public class TestArgumentDAO {

    public static final String RCS_ID = "$Header: TestArgumentDAO.java 120.3 2011/02/09 08:16:40 jdoe ship $";


    /**
     * Taken once per instance from ConnectionFactory and used only by getConfiguredInputs; the
     * static writers never touch it and take their connection from TransactionScope instead.
     */
    private Connection readOnlyConn = ConnectionFactory.getConnection();
    /**
     * Prefix for the transaction ids built by the static writers, so each id names this class and
     * the calling method.
     */
    private static final String CLASS_NAME = "oam.diagnostics.handlers.TestArgumentDAO";

    public TestArgumentDAO()
    {

    }
    
    /**
     * Inserts one new input set for the test described by info; the four arrays carry argument
     * names, text values, date values and number values, and all of them go to
     * JTF_DIAGNOSTIC.INSERT_ARGVALUE_ROW in a single call.
     */
    public static void addConfiguredInputs(TestInfo info,String[] arg_name,String[] arg_value,Date[] arg_date_value,Number[] arg_number_value) throws Exception{
         
        String app_id = info.getAppShortName();
        String groupName = info.getGroupName();
        String testclassname = info.getExecutableName();    
        OracleConnection conn = null;
        OracleCallableStatement pstmt = null;
        // The id joins the class name, the method name and the current date's text, and the same
        // string must be passed to begin and end.
        String transactionId = CLASS_NAME + "addConfiguredInputs"  + new java.util.Date();
        try { 
            // The text returned here is pasted into the call string as its eighth argument rather
            // than bound, so it becomes part of the PL/SQL block itself.
            String lastUpdatedBy = LastUpdatedByProvider.getLUBFunction();
            TransactionScope.begin(transactionId);
            // The connection belongs to the transaction scope, so it is not closed here; only the
            // statement is.
            conn = (OracleConnection)TransactionScope.getConnection();
            pstmt = (OracleCallableStatement)conn.prepareCall("begin JTF_DIAGNOSTIC.INSERT_ARGVALUE_ROW(:1,:2,:3,:4,:5,:6,:7,"+lastUpdatedBy+"); END;");
        
            // Each Java array becomes a database collection of the named type, so a whole input
            // set travels in one call instead of one call per argument.
            ArrayDescriptor arg_name_arr_desc = ArrayDescriptor.createDescriptor("JTF_VARCHAR2_TABLE_4000",conn);
            ARRAY arg_name_arr = new ARRAY(arg_name_arr_desc,conn,arg_name);
           
            ArrayDescriptor arg_value_arr_desc = ArrayDescriptor.createDescriptor("JTF_VARCHAR2_TABLE_4000",conn);
            ARRAY arg_value_arr = new ARRAY(arg_value_arr_desc,conn,arg_value);
           
            ArrayDescriptor arg_date_value_arr_desc = ArrayDescriptor.createDescriptor("JTF_DATE_TABLE",conn);
            ARRAY arg_date_value_arr = new ARRAY(arg_date_value_arr_desc,conn,arg_date_value);
                        
            ArrayDescriptor arg_number_value_arr_desc = ArrayDescriptor.createDescriptor("JTF_NUMBER_TABLE",conn);
            ARRAY arg_number_value_arr = new ARRAY(arg_number_value_arr_desc,conn,arg_number_value);
                   
            // Bind order for this procedure is application short name, group name, then executable
            // name.
            pstmt.setString(1,app_id);
            pstmt.setString(2,groupName);
            pstmt.setString(3,testclassname);
         
            if(arg_name_arr == null){
                pstmt.setNull(4,java.sql.Types.ARRAY,"JTF_VARCHAR2_TABLE_4000");
            }
            else{
                pstmt.setARRAY(4,arg_name_arr);
            }
          
            if(arg_value_arr == null)
            {
                pstmt.setNull(5,java.sql.Types.ARRAY,"JTF_VARCHAR2_TABLE_4000");
            } 
            else{
                pstmt.setARRAY(5,arg_value_arr);
            }
         
            if(arg_date_value_arr == null)
            {
                pstmt.setNull(6,java.sql.Types.ARRAY,"JTF_DATE_TABLE");
            }
            
            else{
                pstmt.setARRAY(6,arg_date_value_arr);
            
            }
            if(arg_number_value_arr == null)
            {
                pstmt.setNull(7,java.sql.Types.ARRAY,"JTF_NUMBER_TABLE");
            } 
            else{
                pstmt.setARRAY(7,arg_number_value_arr);
            
            }
    
            // Nothing is committed here; whether the insert is kept is left to the transaction
            // scope.
            pstmt.execute();  
        }
        catch (Exception e) {
            // Marking the scope rollback-only before rethrowing makes sure end() in the finally
            // block does not keep a partial write.
            TransactionScope.setRollbackOnly();
            throw e;
        }
        finally {
            // A failure to close the statement is only logged, so it cannot hide the original
            // exception or stop the scope from ending.
            try {
                if(pstmt != null)
                    pstmt.close();
            }     
            catch(Exception e) {
                Logger.println(e.getMessage(),3);
            }
            TransactionScope.end(transactionId); 
        }
    
    }
    
    /**
     * Replaces the values of an existing input set, picked by rowNumber, through
     * JTF_DIAGNOSTIC.UPDATE_ARG_VALUES; the arrays are built as in addConfiguredInputs.
     */
    public static void updateConfiguredInputs(TestInfo info,String[] arg_name,String[] arg_value,Date[] arg_date_value,Number[] arg_number_value,int rowNumber) throws Exception{
         
        String app_id = info.getAppShortName();
        String groupName = info.getGroupName();
        String testclassname = info.getExecutableName();    
        OracleConnection conn = null;
        OracleCallableStatement pstmt = null;
        String transactionId = CLASS_NAME + "updateConfiguredInputs"  + new java.util.Date();
        try { 
            String lastUpdatedBy = LastUpdatedByProvider.getLUBFunction();
            TransactionScope.begin(transactionId);
            conn = (OracleConnection)TransactionScope.getConnection();
            pstmt = (OracleCallableStatement)conn.prepareCall("begin JTF_DIAGNOSTIC.UPDATE_ARG_VALUES(:1,:2,:3,:4,:5,:6,:7,:8,"+lastUpdatedBy+"); END;");
        
            ArrayDescriptor arg_name_arr_desc = ArrayDescriptor.createDescriptor("JTF_VARCHAR2_TABLE_4000",conn);
            ARRAY arg_name_arr = new ARRAY(arg_name_arr_desc,conn,arg_name);
           
            ArrayDescriptor arg_value_arr_desc = ArrayDescriptor.createDescriptor("JTF_VARCHAR2_TABLE_4000",conn);
            ARRAY arg_value_arr = new ARRAY(arg_value_arr_desc,conn,arg_value);
           
            ArrayDescriptor arg_date_value_arr_desc = ArrayDescriptor.createDescriptor("JTF_DATE_TABLE",conn);
            ARRAY arg_date_value_arr = new ARRAY(arg_date_value_arr_desc,conn,arg_date_value);
                        
            ArrayDescriptor arg_number_value_arr_desc = ArrayDescriptor.createDescriptor("JTF_NUMBER_TABLE",conn);
            ARRAY arg_number_value_arr = new ARRAY(arg_number_value_arr_desc,conn,arg_number_value);
                   
            // This procedure takes the identifying strings in the reverse order from the insert:
            // executable name, group name, then application short name.
            pstmt.setString(1,testclassname);
            pstmt.setString(2,groupName);
            pstmt.setString(3,app_id);
         
            if(arg_name_arr == null){
                pstmt.setNull(4,java.sql.Types.ARRAY,"JTF_VARCHAR2_TABLE_4000");
            }
            else{
                pstmt.setARRAY(4,arg_name_arr);
            }
          
            if(arg_value_arr == null)
            {
                pstmt.setNull(5,java.sql.Types.ARRAY,"JTF_VARCHAR2_TABLE_4000");
            } 
            else{
                pstmt.setARRAY(5,arg_value_arr);
            }
         
            if(arg_date_value_arr == null)
            {
                pstmt.setNull(6,java.sql.Types.ARRAY,"JTF_DATE_TABLE");
            }
            
            else{
                pstmt.setARRAY(6,arg_date_value_arr);
            
            }
            if(arg_number_value_arr == null)
            {
                pstmt.setNull(7,java.sql.Types.ARRAY,"JTF_NUMBER_TABLE");
            } 
            else{
                pstmt.setARRAY(7,arg_number_value_arr);
            
            }
    
            // The row number is the ninth-position-independent eighth bind and names which saved
            // set of this test is replaced.
            pstmt.setInt(8,rowNumber);
            pstmt.execute();  
        }
        catch (Exception e) {
            TransactionScope.setRollbackOnly();
            throw e;
        }
        finally {
            try {
                if(pstmt != null)
                    pstmt.close();
            }     
            catch(Exception e) {
                Logger.println(e.getMessage(),3);
            }
            TransactionScope.end(transactionId); 
        }
    
    }   
    
    /**
     * Removes the input set with the given row number for this test through
     * jtf_diagnostic.DELETE_ARG_SET, under the same begin, rollback-on-failure and end pattern as
     * the writers above.
     */
    public static void deleteConfiguredInputs(TestInfo info,int rownumber) throws Exception{
    
        String app_id = info.getAppShortName();
        String groupName = info.getGroupName();
        String testclassname = info.getExecutableName();    
        OracleConnection conn = null;
        OracleCallableStatement pstmt = null;
        
        String transactionId = CLASS_NAME + "deleteConfiguredInputs"  + new java.util.Date();
        try {                 
            TransactionScope.begin(transactionId);    
            conn   = (OracleConnection)TransactionScope.getConnection();
            String str = "begin jtf_diagnostic.DELETE_ARG_SET(:1,:2,:3,:4);end;";
            
            pstmt =(OracleCallableStatement) conn.prepareCall(str);
            pstmt.setString(1,app_id);
            pstmt.setString(2,groupName);
            pstmt.setString(3,testclassname);
            
            pstmt.setInt(4,rownumber);
            pstmt.execute();
        }catch (Exception e) {
               TransactionScope.setRollbackOnly();
               throw e;
        }
        finally
        {
           try {
                if(pstmt != null)
                    pstmt.close();
            }
            catch(Exception e) {
                Logger.println(e.getMessage(),3);
            } 
            TransactionScope.end(transactionId); 
        }    
    }
    /**
     * Returns every saved input set of the test as a list of Hashtables, one per row number in
     * ascending order, each mapping argument name to its value.
     */
    public Collection getConfiguredInputs(TestInfo info) throws SQLException, DiagnosticsException
    {
         
        PreparedStatement pstmt = null;
        ResultSet rs = null;
       
        // Checked first because the three key strings below are read from info.
        if (info == null)
            throw new DiagnosticsException("NULL_TESTINFO_ERR","TestInfo can not be null");
            
        String app_id = info.getAppShortName();
        String groupName = info.getGroupName();
        String testclassname = info.getExecutableName();    
        Collection inputCollec = null;
        
        try{
            // Ordering by rownumber keeps every row of one set next to the others, which the
            // grouping loop below relies on.
            String sql = "select argname, argvalue, arg_date_value, arg_number_value,  rownumber" +
                      " from jtf_diagnostic_arg " +
                      " where appid = :1 and groupname = :2 and testclassname = :3" +
                      " order by rownumber";
       
            pstmt = this.readOnlyConn.prepareStatement(sql);
            pstmt.setString(1, app_id);
            pstmt.setString(2, groupName);
            pstmt.setString(3, testclassname);
            rs = pstmt.executeQuery();
            inputCollec = new ArrayList();
              
            // Counts rows read, not sets; it only serves to detect that nothing is configured.
            int i = 0;
            Hashtable ht = null;
            String argValue = null;
            // Starting from an empty string makes the first row always open a new set.
            String prev = "";
            while(rs.next()){
                // a new row number starts a new set of inputs
                if (!prev.equalsIgnoreCase(rs.getString("rownumber"))){
                  	// The finished previous set is stored before a new table is started; ht is
                  	// still null on the first row, so nothing is added then.
                  	if(ht != null)
            	           inputCollec.add(ht);
                        ht = new Hashtable();    
                }
                        prev =rs.getString("rownumber") ;                            
                        argValue = rs.getString("argvalue");
                      
                        // A null text value becomes an empty string, so the length check below
                        // never sees null.
                        if(rs.wasNull())
                            argValue = "";
                        
                        // long values are stored encrypted
                        if(argValue.length() > 70)
                        {
                        	// Values longer than 70 characters are passed through
                        	// SecurityUtil.decrypt; for example, a 71-character value is decrypted
                        	// while a 70-character one is stored as read.
                        	String decValue = SecurityUtil.decrypt(argValue);    
                            ht.put(rs.getString("argname"), decValue);    
                            
                        }
                        else
                        	ht.put(rs.getString("argname"), argValue);  
                        
                        // A non-null date replaces the text value put under the same argument
                        // name.
                        Date dateValueObj = rs.getDate("arg_date_value");
                        if(!rs.wasNull())
                           ht.put(rs.getString("argname"),dateValueObj);
                        // getDouble returns 0 for SQL null, so wasNull decides whether a number
                        // was really stored; a stored number replaces both the text and the date
                        // for that name.
                        Double numberObj = rs.getDouble("arg_number_value");    
                        if(!rs.wasNull())
                        	ht.put(rs.getString("argname"),numberObj);
                       i++;
            }
            // The last set is never followed by a row-number change, so it is added after the
            // loop.
            if(ht != null)
            	inputCollec.add(ht);
            // With no rows the method throws instead of returning an empty list; for rows (A,1),
            // (B,1), (A,2) it returns two tables, {A,B} and {A}.
            if (i <=0)
                throw new DiagnosticsException("NO_INPUTS_CONFIGURED","Inputs have not been configured for this test");
              
        }
        
        finally
        {
            // Only the result set and statement are closed; readOnlyConn stays open for later
            // calls on this instance.
            try {
             if(rs != null)
                 rs.close();
             }
             catch(Exception e) {
                 Logger.println(e.getMessage(),3);
             }
             try{
                 if(pstmt != null)
                 pstmt.close();
             }
             catch(Exception e) {
                 Logger.println(e.getMessage(),3);
             }
        }
        return inputCollec;
    }
}
