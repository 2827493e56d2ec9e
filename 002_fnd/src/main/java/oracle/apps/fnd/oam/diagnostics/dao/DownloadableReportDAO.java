/*
 * Stores and reads rows of jtf_diagnostic_download_rpt, one per request name, that track a
 * downloadable report: whether it was requested, its generation status, any error text, and the
 * report bytes themselves. Every insert, update and delete runs on the connection handed to
 * setDedicatedConnection, so that setter must be called before any write method. Every select runs
 * on the connection fetched from ConnectionFactory when the object is built. Report bytes go from
 * a file into the REPORT column through storeZipInDB and come back out to a file through
 * getReportFromDB. No method here commits, rolls back or closes either connection.
 */
package oracle.apps.fnd.oam.diagnostics.dao;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.diagnostics.connection.ConnectionFactory;
import oracle.apps.fnd.oam.diagnostics.to.ExecutionInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class DownloadableReportDAO 
{
    public static final String RCS_ID="$Header: DownloadableReportDAO.java 120.7 2011/02/08 12:40:52 jdoe ship $";

    /**
     * Fetched once in the constructor and shared by every select method on this instance; never
     * closed here.
     */
    private  Connection readOnlyConn;
    
    /**
     * Stays null until setDedicatedConnection is called; insertReportDetails, the update methods,
     * storeZipInDB and deleteEntries all dereference it, so calling them first throws
     * NullPointerException.
     */
    private  Connection dedicatedConn;
    
    public DownloadableReportDAO()
    { 
        readOnlyConn = ConnectionFactory.getConnection();
    }
    
    public void setDedicatedConnection(Connection conn)
    {
        this.dedicatedConn = conn;
    }
    
     /**
      * Adds one row for the request. The boolean is stored as 1 or 0, so true becomes 1 in
      * report_requested, which is the only value isDwonloadRptRequested reads back as true.
      */
     public void insertReportDetails(String requestName , int status , boolean isDownloadableRptRequested) throws SQLException
    {
        int intisDownloadableRptRequested = isDownloadableRptRequested ? 1:0;
        // The :1, :2 and :3 placeholders are positional and are bound by index below, in the same
        // order as the column list.
        String sql =   "insert into jtf_diagnostic_download_rpt"
                        +"(request_name,report_gen_status, "
                        +"report_requested) "
                        +" values(:1,:2, :3)";                  
        PreparedStatement preparedStmt = null;
        try
        {
            preparedStmt = dedicatedConn.prepareStatement(sql);
            preparedStmt.setString(1,requestName);
            preparedStmt.setInt(2, status);
            preparedStmt.setInt(3,intisDownloadableRptRequested);
            preparedStmt.executeUpdate();
        }
        finally
        {
            // A failure to close is only logged at level 3, so it cannot replace an SQLException
            // already thrown by executeUpdate.
            try
            {
                if (preparedStmt != null) preparedStmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
        }
    }
     
       /**
        * Sets the status on every row with this request name; the update count is ignored, so a
        * name with no row changes nothing and raises no error.
        */
       public void updateStatus(String requestName , int status) throws SQLException
    {
        String sql = "update jtf_diagnostic_download_rpt set "
                    +"report_gen_status = :1  where request_name = :2";

        PreparedStatement preparedStmt = null;
        try
        {   
            preparedStmt = dedicatedConn.prepareStatement(sql);
            preparedStmt.setInt(1,status);
            preparedStmt.setString(2,requestName);
            preparedStmt.executeUpdate();
        }
        finally
        {
            try
            {
                if (preparedStmt != null) preparedStmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
        }
    }
    
       /**
        * Overwrites report_gen_error on every matching row; as in updateStatus, matching no row is
        * silent.
        */
       public void updateError(String requestName , String error) throws SQLException
       {
           String sql = "update jtf_diagnostic_download_rpt set "
                    +"report_gen_error = :1  where request_name = :2";

        PreparedStatement preparedStmt = null;
        try
        {   
            preparedStmt = dedicatedConn.prepareStatement(sql);
            preparedStmt.setString(1,error);
            preparedStmt.setString(2,requestName);
            preparedStmt.executeUpdate();
        }
        finally
        {
            try
            {
                if (preparedStmt != null) preparedStmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
        }
       }
       /**
        * Returns an empty string when no row matches, the value from the last row read when
        * several match, and null when the column is SQL NULL.
        */
       public String getError(String requestName) throws SQLException
       {
           String sql = "select report_gen_error from jtf_diagnostic_download_rpt "
                        +"where request_name = :1";
        PreparedStatement preparedStmt = null;
        ResultSet rset = null;
        String errors = "";
        try
        {   
            preparedStmt = readOnlyConn.prepareStatement(sql);
            preparedStmt.setString(1,requestName);
            rset = preparedStmt.executeQuery();
            while(rset.next())
                errors = rset.getString(1);
        }
        finally
        {
            try
            {
                if (preparedStmt != null) preparedStmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
        }
        return errors;
       }
    /**  get blob content from file system & store it in db       
     * 
     */  
    public void storeZipInDB (String requestName,File f)throws SQLException,IOException
    {        
 
        PreparedStatement preparedStmt = null;
        // The file is opened before the try, so a missing file throws FileNotFoundException before
        // any statement is prepared, and there is nothing to close.
        FileInputStream in = new FileInputStream(f);
        try
        {	preparedStmt = dedicatedConn.prepareStatement("UPDATE jtf_diagnostic_download_rpt SET REPORT=:1 "
			+" where request_name = :2");

            // The length comes from in.available(), called before any byte is read, so it is the
            // stream's count of bytes it can supply from the file's start.
            preparedStmt.setBinaryStream(1,in, in.available());
            preparedStmt.setString(2,requestName);
            preparedStmt.executeUpdate();
        }
        finally
        {
            try
            {
                if (preparedStmt != null) preparedStmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
            // The stream is closed in its own try, so a failure closing the statement does not
            // leave the file open.
            try
            {
                in.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
        }	
	}

    /** get blob content from db and stores in the file system
     * 
     */
    public void getReportFromDB(String requestName,File file)throws SQLException,IOException
    {
        PreparedStatement preparedStmt = null;
        ResultSet rset = null;
        // Opening the output stream creates or empties the file before the query runs, so the file
        // is left empty when no row matches or the query fails.
        FileOutputStream fOut = new FileOutputStream(file);
        try
        {
            // Only a row whose REPORT_GEN_STATUS is 2 is read; a row in any other status leaves
            // the file empty.
            preparedStmt = readOnlyConn.prepareStatement("SELECT REPORT FROM " 
                                                       + "JTF_DIAGNOSTIC_DOWNLOAD_RPT " 
                                                       + "WHERE REQUEST_NAME = :1 "
                                                       + "AND REPORT_GEN_STATUS =2");
            preparedStmt.setString(1,requestName);
            rset = preparedStmt.executeQuery();

            // Only the first matching row is written.
            if(rset.next())
            {
                fOut.write(rset.getBytes(1));
            }
        }
        finally
        {
            try
            {
                if(rset != null) rset.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
            try
            {
                if (preparedStmt != null) preparedStmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
            try
            {
                fOut.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
        }
    }
    
    /**
     * Returns 0 when no row matches the request name; otherwise the status of the first row
     * returned.
     */
    public int getDownloadableReportStatus(String requestName) throws SQLException
    {
        PreparedStatement preparedStmt = null;
        ResultSet rset = null;
         int status = 0;
        try
        {
            preparedStmt = readOnlyConn.prepareStatement("SELECT REPORT_GEN_STATUS FROM " 
                                                         +"JTF_DIAGNOSTIC_DOWNLOAD_RPT " 
                                                         +"WHERE REQUEST_NAME = :1");
            preparedStmt.setString(1,requestName);
            rset = preparedStmt.executeQuery();
            if(rset.next())
                status = rset.getInt(1);
        }
        finally
        {
            try
            {
                if(rset != null) rset.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
            try
            {
                if (preparedStmt != null) preparedStmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
        }
        return status;
    }
    
    /**
     * Starts at -1 so that a missing row gives false; a SQL NULL flag reads as 0 through getInt
     * and also gives false. Only a stored 1 gives true.
     */
    public boolean isDwonloadRptRequested(String requestName)throws SQLException
    {
        PreparedStatement preparedStmt = null;
        ResultSet rset = null;
         int result = -1;
        try
        {
            preparedStmt = readOnlyConn.prepareStatement("SELECT report_requested FROM " 
                                                         +"JTF_DIAGNOSTIC_DOWNLOAD_RPT " 
                                                         +"WHERE REQUEST_NAME = :1");
            preparedStmt.setString(1,requestName);
            rset = preparedStmt.executeQuery();
            if(rset.next())
                result = rset.getInt(1);
        }
        finally
        {
            try
            {
                if(rset != null) rset.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
            try
            {
                if (preparedStmt != null) preparedStmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
        }
        return result == 1?true: false;
    }
    
      /**
       * Queues one delete per element and sends them as a single batch. Each element of the raw
       * list must be an ExecutionInfo, or the cast throws ClassCastException before anything is
       * sent.
       */
      public void deleteEntries (ArrayList execInfos) throws SQLException
       {
        StringBuffer oStr = new StringBuffer(   "delete from jtf_diagnostic_download_rpt "
                                               + "where request_name = :1");
        PreparedStatement prepStmt = null;
        ResultSet rset=null;
        ExecutionInfo tempExecInfo = null;
        try
        {
            prepStmt = dedicatedConn.prepareStatement(oStr.toString());
            for(int i=0;i<execInfos.size();i++)
            {
                tempExecInfo = (ExecutionInfo)execInfos.get(i);
                prepStmt.setString(1,  tempExecInfo.getRequestName()); 
                prepStmt.addBatch();
            }
            prepStmt.executeBatch();
        }
        finally
        {
            try
            {
                if(prepStmt!=null)
                    prepStmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
        }
       }
      
      
      
      
       /**
        * Returns the row's rowid as a string, taken from the last matching row, or an empty string
        * when no row matches.
        */
       public String getRowid(String requestName) throws SQLException
       {
           String sql = "select rowid from jtf_diagnostic_download_rpt "
                        +"where request_name = :1";
        PreparedStatement preparedStmt = null;
        ResultSet rset = null;
        String errors = "";
        try
        {   
            preparedStmt = readOnlyConn.prepareStatement(sql);
            preparedStmt.setString(1,requestName);
            rset = preparedStmt.executeQuery();
            while(rset.next())
                errors = rset.getString(1);
        }
        finally
        {
            try
            {
                if (preparedStmt != null) preparedStmt.close();
            }
            catch(Exception e)
            {
                Logger.println(e.getMessage(),3);
            }
        }
        return errors;
       }
    
}
