/*
 * Reads and maintains diagnostic test sets held in the jtf_diagnostic_testset table, each with a
 * name, a description, audit ids and an XML body. Reads go through a connection taken from
 * ConnectionFactory when the object is built. Inserts, updates and deletes use a separate
 * connection that the caller must supply through setDedicatedConnection beforehand. getTestSets
 * and getTestSetsCount apply the same optional name filter, so the count describes the rows the
 * paged reads can return. No method here commits or closes either connection.
 */
package oracle.apps.fnd.oam.diagnostics.dao;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.diagnostics.to.TestSetInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.sql.CLOB;

public class TestSetDAO {
    public static final String RCS_ID="$Header: TestSetDAO.java 120.5 2008/04/28 12:17:45 asmith noship $";
    /**
     * Stays null until setDedicatedConnection is called, so insertTestSet, updateTestSet or
     * deleteTestSet called before that throws NullPointerException.
     */
    private Connection dedicatedConn = null;
    private Connection readOnlyConn = ConnectionFactory.getConnection();

    public TestSetDAO()
    {
      
    }
    /**
     * Sets the connection used for inserting, updating and deleting test sets.
     * @param dedicatedConn
     */
    public void setDedicatedConnection(Connection dedicatedConn)
    {
      // Only the reference is kept; the caller still owns this connection and decides when its
      // changes are committed.
      this.dedicatedConn = dedicatedConn;
    }
    /**
     * Returns one page of at most 200 test sets ordered by name, starting at position fromIndex
     * counted from 1, optionally limited by a case-insensitive LIKE filter.
     */
    public ArrayList getTestSets(String nameFilter, int fromIndex) throws SQLException{
        PreparedStatement pstmt=null;
        ResultSet         rs = null;
        ArrayList testSetInfoColl = new ArrayList();
        int            bindIndex=0;
        String sql;
        int fetchSize = 200;
        int startRow = fromIndex;
        // For example, fromIndex 1 gives rows 1 to 200 and fromIndex 201 gives rows 201 to 400,
        // both ends included.
        int endRow = startRow + (fetchSize - 1);
        
        try {
            
            StringBuffer txt = new StringBuffer();
            
            // query  to get all test sets from JTF_DIAGNOSTIC_TESTSET table
            txt.append("select name,description,last_updated_by,created_by from (select rownum r, name,description,last_updated_by,created_by from ("+
                      " select name,description,last_updated_by,created_by from jtf_diagnostic_testset " );
            // if name filter is present query for the same
            
            if(!JavaUtil.isNullOrEmpty(nameFilter))
               txt.append("where upper(name) like upper(:"+bindIndex++ +") ");
            txt.append("order by name)) tbl ");
            txt.append("where tbl.r between :"+bindIndex++ +" and :"+bindIndex++);
            sql = txt.toString(); 
            // The numbers written into the placeholders only keep them distinct; values are bound
            // by position, so counting restarts at 1 and must follow the same filter test as the
            // text.
            bindIndex=1;
             
            
            pstmt = this.readOnlyConn.prepareStatement(sql);
             
             if(!JavaUtil.isNullOrEmpty(nameFilter))
                  
                 pstmt.setString(bindIndex++,nameFilter);
                
              pstmt.setInt(bindIndex++,startRow);
              pstmt.setInt(bindIndex++,endRow);
            rs = pstmt.executeQuery();
            TestSetInfo tSinfo = null ;
            while(rs.next())
            {
               tSinfo = new TestSetInfo();
                
               tSinfo.setName(rs.getString(1));
               tSinfo.setDescription(rs.getString(2));
               // The audit columns are read as int ids.
               tSinfo.setLastUpdatedBy(rs.getInt(3));
               tSinfo.setCreatedBy(rs.getInt(4));
               testSetInfoColl.add(tSinfo);
            }
            
        }
        finally
        {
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
        return testSetInfoColl;
    }
    
    /**
     * Returns the count of test sets matching the name filter.
     * @param nameFilter
     * @return int
     * @throws SQLException
     */
    public int getTestSetsCount(String nameFilter) throws SQLException{
        // Counts rows under the same filter as getTestSets, letting a caller work out how many
        // 200-row pages exist.
        PreparedStatement pstmt=null;
        ResultSet         rs = null;
        String sql;
        int count = 0;
        try {
            
            StringBuffer txt = new StringBuffer();
            
            txt.append("select count(name) from jtf_diagnostic_testset ");
            if(!JavaUtil.isNullOrEmpty(nameFilter))
               txt.append("where upper(name) like upper(:1) ");
            
            sql = txt.toString();           
            pstmt = this.readOnlyConn.prepareStatement(sql);
             
             if(!JavaUtil.isNullOrEmpty(nameFilter))
                  
                 pstmt.setString(1,nameFilter);
                   
            rs = pstmt.executeQuery();
            // A count query yields one row, so count stays 0 only if that row is absent.
            if(rs.next())
            {
              count = rs.getInt(1);
            }
            
        }
        finally
        {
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
        return count;
    }
    
    /**
     * Gets the XML for the testset
     * @param testSetName
     * @return String
     * @throws SQLException
     * @throws IOException
     */
    public String getXML(String testSetName) throws SQLException,IOException{
        // Returns the XML of the first test set whose name matches testSetName regardless of case,
        // read from its CLOB into a String.
        PreparedStatement pstmt=null;
        ResultSet         rs = null;
        Reader r = null;
        StringWriter b = null;
        try {
            StringBuffer txt = new StringBuffer();
            // getClobVal() turns the xml column into a CLOB so it can be read through getClob
            // below.
            txt.append("select ts.xml.getClobVal() from jtf_diagnostic_testset ts ");
            txt.append("where upper(name) = upper(:1)");
            String sql = txt.toString(); 
            pstmt = this.readOnlyConn.prepareStatement(sql); 
            pstmt.setString(1,testSetName);
            rs = pstmt.executeQuery();
             // The writer exists before the row check, so an unknown name yields an empty string
             // rather than null.
             b = new StringWriter();
            if(rs.next())
            { 
              r = rs.getClob(1).getCharacterStream();
              int unicode;
              // Characters are copied one at a time until the reader reports -1 at the end of the
              // stream.
              while ((unicode = r.read()) != -1)
                  {  
                      b.write(unicode);
                  }
              
            }
               return b.toString();
        }
        finally
        {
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
    }
    /**
     * Checks to see if the given name is really unique.
     * @param name
     * @return boolean
     * @throws SQLException
     */
    public boolean isTestSetNameUnique(String name)throws SQLException{
        // Compares in upper case, so names differing only in letter case count as the same name.
        String sql = "select Name from jtf_diagnostic_testset where upper(Name) = upper(:1)";
        PreparedStatement pstmt=null;
        ResultSet         rs = null;
        try {
            pstmt = this.readOnlyConn.prepareStatement(sql); 
            pstmt.setString(1,name);
            rs = pstmt.executeQuery();
            // Unique means no row came back.
            return !rs.next();
        }
        finally
        {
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
    }
    /**
     * Inserts a new testset into the JTF_DIAGNOSTIC_TESTSET table
     * @param testSetInfo
     * @throws SQLException
     */
    public void insertTestSet(TestSetInfo testSetInfo)throws SQLException{
       // Creates a test set through JTF_DIAGNOSTIC.INSERT_TESTSET, passing name, description and
       // the XML body as a CLOB.
       CLOB clob = null;  
       PrintWriter pw = null ;
       CallableStatement pstmt = null;
       try{            
            pstmt = this.dedicatedConn.prepareCall("begin JTF_DIAGNOSTIC.INSERT_TESTSET(:1,:2,:3); END;");
             
             pstmt.setString(1,testSetInfo.getName());
             pstmt.setString(2,testSetInfo.getDescription());
             // The temporary CLOB lives for the dedicated connection's session; it is written
             // before being bound as the third argument.
             clob = CLOB.createTemporary(this.dedicatedConn, false, CLOB.DURATION_SESSION);
                pw = new PrintWriter(clob.getCharacterOutputStream());
                pw.write(testSetInfo.getXml());
                // Closing the writer flushes the XML into the CLOB, and this must happen before
                // setClob and execute or the procedure could get incomplete content.
                pw.close();
             pstmt.setClob(3,clob);
           
              // Nothing is committed here; the change stays in the caller's transaction on the
              // dedicated connection.
              pstmt.execute();
        }
        finally
        {
       
                try
                {
                    if(pstmt !=null)
                    pstmt.close();
                }
                catch(Exception e) {
                    Logger.println(e.getMessage(),3);
                }
       
        }
    }
    /**
     * Update an existing testset.
     * @param testSetInfo
     * @throws SQLException
     */
    public void updateTestSet(TestSetInfo testSetInfo)throws SQLException{
        // Rewrites the description and XML of the test set named in testSetInfo through
        // JTF_DIAGNOSTIC.UPDATE_TESTSET, building the CLOB the same way as insertTestSet.
        CallableStatement pstmt = null; 
        CLOB clob = null;  
        PrintWriter pw = null;
       try{
        String description = testSetInfo.getDescription();
        // A missing description is sent as an empty string; insertTestSet passes it on unchanged.
        if (description == null)
          description = "";
          pstmt = this.dedicatedConn.prepareCall("begin JTF_DIAGNOSTIC.UPDATE_TESTSET(:1,:2,:3); END;");
            
             pstmt.setString(1,testSetInfo.getName());
             pstmt.setString(2,description);
             clob = CLOB.createTemporary(this.dedicatedConn, false, CLOB.DURATION_SESSION);
                pw = new PrintWriter(clob.getCharacterOutputStream());
                 
               pw.write(testSetInfo.getXml());
                pw.close();
             pstmt.setClob(3,clob);
             pstmt.execute();
        }
        finally
        {
            try
            {
                if(pstmt !=null)
                pstmt.close();
            }
            catch(Exception e) {
                Logger.println(e.getMessage(),3);
            }
        }
        
    }
    
	/**
	 * Deletes the test set whose name equals testSetName exactly, including letter case, unlike
	 * the case-insensitive lookups above; returns true only when at least one row was deleted.
	 */
	public boolean deleteTestSet(String testSetName) throws SQLException
	{
		PreparedStatement pstmt = null;
                
		String sql = "DELETE FROM JTF_DIAGNOSTIC_TESTSET WHERE NAME = :1";
		try 
		{
			pstmt = this.dedicatedConn.prepareStatement(sql);
                       
			pstmt.setString(1, testSetName);
			
			if(pstmt.executeUpdate() > 0)
                            return true;
			
		} finally 
		{
			 try {
                if(pstmt != null)
                    pstmt.close();
				}
           
                catch(Exception e) {
                Logger.println(e.getMessage(),3);
			}
		}
		// Reached when no row matched, so the result is false.
		return false;

	}
    
}
