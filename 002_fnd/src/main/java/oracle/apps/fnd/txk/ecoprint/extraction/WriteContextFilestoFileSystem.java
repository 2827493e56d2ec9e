/*
 * Copies the context files stored as CLOB text in the fnd_oam_context_files table out to a local
 * directory. main builds the instance from three arguments (context file, APPS password, target
 * directory), attaches a console handler to the thread logger and calls getAllContextFilesfromDB.
 * That method connects through DBUtil, selects the newest row for each path, and streams each CLOB
 * into a file named after the last segment of its path. SQL and I/O failures are logged rather
 * than thrown; only SsoOidException is rethrown, and main logs it.
 */
package oracle.apps.fnd.txk.ecoprint.extraction;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.SimpleFormatter;

import oracle.apps.fnd.txk.ias.DBUtil;
import oracle.apps.fnd.txk.ias.SsoOidException;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

// -----------------------------------------------------------------------------
/**
 * This class extracts all the context files given a context type from DB
 * stored in FND_OAM_CONTEXT_FILES and outputs to file system 
 * similar to target location.
 * 
*/
//------------------------------------------------------------------------------
public class WriteContextFilestoFileSystem 
{
  // ---------------------------------------------------------------------------
  // CONSTANTS
  // ---------------------------------------------------------------------------
  public static final String RCS_ID = "$Header: WriteContextFilestoFileSystem.java 120.2 2010/07/27 15:46:28 msmith noship $";
  // ---------------------------------------------------------------------------
  // Instance variables used in the program 
  // ---------------------------------------------------------------------------
  String contextFile;
  /**
   * Passed with contextFile to DBUtil to open the database connection.
   */
  String passwd;
  /**
   * Directory prefix for every output file, joined as targetDir + "/" + base name.
   */
  String targetDir;
  
  /** 
   * Constructor for this class 
   */ 
  public WriteContextFilestoFileSystem(String contextFileArg, String passwd, String targetFile) 
  {
      this.contextFile = contextFileArg;
      this.passwd = passwd;
      this.targetDir = targetFile;
  }

  public static void main(String[] args)
  {
    // All three arguments are required; with fewer, this line throws
    // ArrayIndexOutOfBoundsException before logging is set up.
    WriteContextFilestoFileSystem wcntxtffs = new WriteContextFilestoFileSystem(args[0], args[1], args[2]);
    
    TXKEnv.create(wcntxtffs.getClass().getSimpleName());
    SimpleFormatter sf = new SimpleFormatter();
    ConsoleHandler consoleHandler = new ConsoleHandler();
    TXKEnv.getThreadLogger().addHandler(consoleHandler);
    // getHandlers()[0] assumes the env logger already has at least one handler.
    TXKEnv.getThreadEnv().getLogger().getHandlers()[0].setFormatter(sf);
    TXKEnv.getThreadLogger().info("Context File : "+args[0]);
    TXKEnv.getThreadLogger().info("The target directory where files to be written = "+args[2]);
    try
    {
     wcntxtffs.getAllContextFilesfromDB();
    } 
    catch (Exception e)
    {
     TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
    }
  }

    /**
     * Returns the contextFile.
     * @return String
     */
    public String getContextFile()
    {
        return this.contextFile;
    }
     
  /**
   * Helper method to query the database for all the context file information and store 
   * them in the file system.  
   * @throws Exception
   */
    
    private void getAllContextFilesfromDB() throws Exception
    {
        //local variables
        Statement stmtStoreBpelInfo = null;
        OracleResultSet resultSet = null;
        
        Connection fndConn = null;
        DBUtil dbutilObject = null;   
      
        try
        {        
            // If DBUtil construction fails, dbutilObject stays null and the finally block has
            // nothing to close.
            dbutilObject = new DBUtil(this.contextFile, this.passwd);
            dbutilObject.isValidDB();
            fndConn  = dbutilObject.getConnection();
            stmtStoreBpelInfo = fndConn.createStatement();
            StringBuffer buff = new StringBuffer(255);
            buff.append("select ");
            buff.append(" path,");
            buff.append(" text ");
            buff.append(" from fnd_oam_context_files ");
            // The subquery groups by path and keeps the largest LAST_SYNCHRONIZED, so only the
            // latest copy of each path is returned. For example, one path synced at times T1 < T2
            // yields only the T2 row.
            buff.append(" where (LAST_SYNCHRONIZED, path ) in  ( ");
            buff.append(" select max(LAST_SYNCHRONIZED), path ");
            buff.append(" from ");
            buff.append("( select path, LAST_SYNCHRONIZED ");
            buff.append("        from fnd_oam_context_files ");
            // TEMPLATE, METADATA and config.txt rows are excluded by name.
            buff.append("         where name not in ('TEMPLATE', 'METADATA', 'config.txt') ");
            // LIKE without a wildcard matches only the exact type 'A'.
            buff.append("        and ctx_type like 'A' ");
            buff.append("        )");
            buff.append("         group by PATH ");
            buff.append(" ) ");
      
            resultSet =(OracleResultSet)stmtStoreBpelInfo.executeQuery(buff.toString());
            while (resultSet.next ())
            {
                String targetFile = null;
                String contextFilepath = resultSet.getString(1);
                // Keeps the text after the last '/'. For example, "/u01/ctx/PROD_host.xml" gives
                // "PROD_host.xml". With no slash, lastIndexOf returns -1, so +1 gives 0 and the
                // whole path is used.
                String contextFile = contextFilepath.substring(contextFilepath.lastIndexOf("/")+1);
                // Rows from different paths with the same base name map to one file, so the later
                // row overwrites the earlier one.
                targetFile = this.targetDir + "/"+ contextFile;
                TXKEnv.getThreadLogger().info("ContextFile with target Path : "+targetFile);
        
                //store the file into the file system               
                CLOB cblob = ((OracleResultSet)resultSet).getCLOB("TEXT");
                // The buffer holds characters, not bytes; each read fills at most 10240 of them.
                int BUFFER_SIZE = 10240;
                char[] charBuffer = new char[BUFFER_SIZE];
                Reader charstream = cblob.getCharacterStream();
        
                FileWriter fileWriter = null;
                try   
                { 
                    int bytesread = 0;
                    // FileWriter truncates any existing file and writes in the platform default
                    // encoding.
                    fileWriter = new FileWriter(targetFile);            
                    //writing the context file to file system
                    while ((bytesread = charstream.read(charBuffer)) != -1)
                    {
                        // Only the count just read is written, so leftover characters from a
                        // previous, longer read are never copied.
                        fileWriter.write(charBuffer,0,bytesread);
                    }                    
                    TXKEnv.getThreadLogger().info("File "+targetFile+" is written successfully... ");
                } 
                catch (IOException e)
                {
                    // A write failure on one file is logged, and the loop moves on to the next
                    // row.
                    TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
                }
                finally
                {
                    if (fileWriter != null)
                    {
                        // If close itself throws, the IOException reaches the outer catch
                        // (Exception), which ends the loop for the remaining rows.
                        fileWriter.close();
                    }                  
                }                
            }
    } 
    catch (SQLException sqlEx)
    {
        TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(sqlEx));
    }
    catch (SsoOidException e)
    {
        // The cause is kept so the caller, main, logs the underlying failure.
        throw new Exception("WriteContextFilestoFileSystem: " + e.getMessage(),e.getCause());
    }
    catch (Exception e)
    {
        TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
    }  
    finally 
    { 
        try
        {
            // Resources are closed in the reverse order of opening: result set, then statement,
            // then connection.
            if (dbutilObject != null )
            { 
                //  Close all JDBC resources wrapped in exception handler.
                dbutilObject.closeResultSet(resultSet);
                dbutilObject.closeStatement(stmtStoreBpelInfo);
                dbutilObject.closeConn(fndConn);
            }
        }
        catch (Exception e)
        {
            TXKEnv.getThreadLogger().log(Level.SEVERE, TXKEnv.getExceptionInfo(e));
        }
    }
  }   
}
