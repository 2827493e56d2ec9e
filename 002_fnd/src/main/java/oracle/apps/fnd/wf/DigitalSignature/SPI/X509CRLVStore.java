/*
 * Keeps certificate revocation lists in a database table for a signature validator. retreive finds
 * the CRL whose issue window covers a given date for an issuer, and store passes a new CRL to a
 * PL/SQL function that returns its id. Both methods get their JDBC connection from the AppsContext
 * that setDbcFilename or setDBConnection creates, so one of those must be called first or
 * getConnection throws. CLOB contents are moved through CLOBUtils, and failures are logged through
 * the context's log and then rethrown as DigitalSignatureException.
 */
package oracle.apps.fnd.wf.DigitalSignature.SPI;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.Date;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.DigitalSignature.loader.CLOBUtils;
import oracle.jdbc.OracleCallableStatement;
import oracle.security.digsig.DigitalSignatureException;
import oracle.security.digsig.ValidatorStore;
import oracle.sql.CLOB;

public class X509CRLVStore implements ValidatorStore {

    // RCS id information
    public static final String RCS_ID = "$Header: X509CRLVStore.java 120.3 2010/12/15 21:50:55 pbuilder ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.wf.DigitalSignature.SPI.X509CRLVStore");
    
    /**
     * Stays null until a setter runs, and each setter call replaces it; the logMessage overloads
     * check it, so logging before setup writes nothing.
     */
    private AppsContext wfCtx = null;  
    private Connection con=null;  

    /** 
     *         Retrieves CRL from CRL table
     */
    public String retreive(int applID,String scheme,Date issueDate, StringBuffer storeData) 
      throws DigitalSignatureException {
        
        PreparedStatement getCrlStmt = null;
        ResultSet rs = null;
        Connection connection = null;
        OracleCallableStatement cs = null;
        String crlID = null;
        String sql = null;
        CLOBUtils clobUtil = new CLOBUtils();

        try{
            connection =getConnection();
            // The query keeps rows for this issuer whose issue_date to next_issue_date range
            // contains the given date. Sorting by next_issue_date descending means that when two
            // stored CRLs both cover the date, the one with the later next_issue_date is read.
            sql = "select * from  wf_dig_crls where :1 between issue_date and next_issue_date and issuer=:2 order by next_issue_date desc";
            getCrlStmt = connection.prepareStatement(sql);

            // The date is rebuilt from the millisecond value of issueDate for binding as a SQL
            // date.
            getCrlStmt.setDate(1, 
  	           new java.sql.Date(issueDate.getTime()));
            getCrlStmt.setString(2, scheme);

            rs = getCrlStmt.executeQuery();
            String buffer;
            
            CLOB crlData = null;
            // Only the first row is used; with no match, storeData is left untouched and null is
            // returned.
            if (rs.next()) {
              crlData = (CLOB)rs.getObject("CRL_DATA"); 
              buffer = clobUtil.readFromCLOB(crlData);
              // The CRL text is appended after whatever the caller's buffer already holds, not
              // written in place of it.
              storeData.append(buffer);
              crlID=rs.getString("CRL_ID");
            }
        }
        catch (Exception e){            
            logMessage(e);
            throw new DigitalSignatureException(e.getMessage(), e);
        }
        finally {       
            // Only the statement and result set are closed; the connection taken from the context
            // is not closed here.
            closeStatement(getCrlStmt,rs);
        }
        return crlID;
    }

    /**
     *         Stores CRL in CRL table and returns crl_id
     */
    public String store(int applID, String scheme,Date currIssueDate, 
                        Date nextIssueDate,String crlData) throws DigitalSignatureException {
  
        String crlID = null;
        Connection connection = null;
        OracleCallableStatement cs = null;
        String delStmt=null;
        String sql = null;
        CLOB crlDataCLOB = null;
        CLOBUtils clobUtil = new CLOBUtils();
        
        try {
            
            connection =getConnection();
            // The block assigns the function's result to :1, which is registered as a numeric out
            // parameter and read back after execution.
            sql="begin :1 :=WF_Digital_Security_Private.Store_CRL(:2,:3,:4,:5,:6);END;";
            cs = (OracleCallableStatement)connection.prepareCall(sql); 
            cs.registerOutParameter(1,Types.NUMERIC);
            cs.setInt(2, applID);
            cs.setString(3, scheme);
            cs.setDate(4, new java.sql.Date(currIssueDate.getTime()));
            cs.setDate(5, new java.sql.Date(nextIssueDate.getTime()));

            // The CRL text is written into a temporary database CLOB so that it can be bound as
            // parameter 6. The finally block frees it even if a later step fails, and
            // freeTemporaryCLOB does nothing when creation failed and the variable is still null.
            crlDataCLOB = clobUtil.createTemporaryCLOB(connection);
            clobUtil.writeToCLOB(crlDataCLOB, crlData);
            cs.setCLOB(6,crlDataCLOB);

            int count = cs.executeUpdate();
            // The numeric out value becomes the returned id; for example, 42 becomes "42".
            crlID=String.valueOf(cs.getInt(1));
            
        }
        catch (Exception e){
            logMessage(e);            
            throw new DigitalSignatureException("exception occured", e);
        }
        finally {
            clobUtil.freeTemporaryCLOB(crlDataCLOB);
            closeStatement(cs,null);
        }
        return crlID;
    }

    /**
     *  Method::setDbcFilename
     *  Store a file location of WEBAPPS dbc file
     *
     */
    public void setDbcFilename(String dbcfile)
    {
        wfCtx = new AppsContext(dbcfile);
    }

    /**
     *  Method::setDBConnection
     *  Passes a database connection in context so that methods exeucuted 
     *      in the same session and transaction unit as the client program.
     *
     **/
    public void setDBConnection(Connection con) {
        wfCtx = new AppsContext(con);
    }
  
    /**
     *  Method::getConnection
     *  Returns a database connection if one has been established
     *
     **/
    private Connection getConnection() throws Exception {
        // This fails when neither setDbcFilename nor setDBConnection has been called.
        if(wfCtx == null) throw new DigitalSignatureException("context not initialised");
        Connection con = null;
        con = wfCtx.getJDBCConnection();
        if(con == null) throw new DigitalSignatureException("no connection obtained from context");
        return con;
    }
  
    /**
     *  Method::closeStatement
     *
     *  closes the statement and the result set
     * 
     **/
    private void closeStatement(Statement stmt, ResultSet rs) {
        // The result set is closed before its statement. Any close error is logged but not
        // rethrown, so cleanup cannot hide the original exception.
        try {
            if (rs != null)
                rs.close();
            if (stmt != null) 
                stmt.close();                     
        }
        catch (Exception e) {
            logMessage(e);
        }           
    }
  
    /**
     *  Method::logMessage
     *  logs information to log info if enabled
     *
     **/
    private void logMessage(String message, int level){
        if(wfCtx != null) wfCtx.getLog().write(this,message,level);
    }
  
    /**
     *  Method::logMessage
     *  logs information to log info if enabled
     *
     **/
    private void logMessage(Exception e ){
        if(wfCtx != null) wfCtx.getLog().write(this,e.getMessage(),Log.EXCEPTION);
    }

}
