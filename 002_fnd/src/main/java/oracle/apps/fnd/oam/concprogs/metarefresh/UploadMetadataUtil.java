/*
 * Replaces the INITORA row of FND_OAM_DOC_METADATA with the text of an XML file, and offers the
 * active-instance lookup and mismatch alert used by the upload program. updateMetaDataFile works
 * in one transaction: delete the old row, insert a row with an empty CLOB, lock it, write the file
 * text into the CLOB, then commit. The connection, file path and user id given to the constructor
 * are shared by every instance method.
 */
package oracle.apps.fnd.oam.concprogs.metarefresh;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.bobj.database.InitParamsList;
import oracle.apps.fnd.oam.bobj.database.ParamNodeInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

public class UploadMetadataUtil
{
  public static final String RCS_ID = "$Header: UploadMetadataUtil.java 120.3.12020000.2 2015/10/26 17:50:09 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
		                      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.concprogs.metarefresh"); 
  
  /**
   * Also the file name UploadMetadataPrg expects inside the patch archive, and the value stored in
   * the fourth insert column.
   */
  public static final String METADATA_XML = "dbInitParams.xml";
  public static final String METADATA_TYPE = "INITORA";
  
  public static final String METADATA_DOC_ID = "396009.1";
  /**
   * The attachment id is the document id followed by ":10"; both go into the second and third
   * insert columns.
   */
  public static final String METADATA_ATTACH_ID = "396009.1:10";

  private String mFilePath;
  private Connection mConn;
  private int userId;
  
  private static final String DELETE_METADATA_SQL  = "delete from FND_OAM_DOC_METADATA WHERE METADATA_TYPE=:1";
  /**
   * No column list is given, so the ten values, with sysdate in the seventh and ninth positions,
   * must match the table's column order.
   */
  private static final String INSERT_METADATA_SQL  = "insert into FND_OAM_DOC_METADATA values (:1,:2,:3,:4,:5,:6,sysdate,:7,sysdate,:8)";
  /**
   * FOR UPDATE locks the new row until the commit in updateMetaDataFile, so its CLOB can be
   * written through the locator.
   */
  private static final String LOCK_METADATA_SQL  = "select METADATA_CONTENT from FND_OAM_DOC_METADATA WHERE METADATA_TYPE=:1 FOR UPDATE";
  private static final String UPDATE_METADATA_SQL = "UPDATE FND_OAM_DOC_METADATA SET METADATA_CONTENT = :1 WHERE METADATA_TYPE=:2 ";

  
  public UploadMetadataUtil(Connection conn, String filepath, int id) 
  {
     mConn = conn;
     mFilePath = filepath;
   	 userId = id;
  }
  
  /**
   * Writes the FND_OAM_INIT_PARAMS_MISMATCH message with the instance name as token INST, only
   * when the log has UNEXPECTED enabled; otherwise nothing happens.
   */
  public void raiseAlert(AppsLog mAlogger, String instanceName)
  {
      if ( mAlogger.isEnabled(AppsLog.UNEXPECTED))
      {
  		Message msg = new Message("FND","FND_OAM_INIT_PARAMS_MISMATCH");
  		msg.setToken("INST",instanceName, true);

        mAlogger.write("oracle.apps.fnd.oam.concprogs.metarefresh.UploadMetadataPrg", 
        		   msg, AppsLog.UNEXPECTED);
  	  } 
  }
  
  /**
   * Joins the names of entries whose status equals "error", ignoring case, with semicolons and
   * drops the trailing one: names A and B give "A;B". With no such entry the buffer is empty and
   * deleteCharAt(-1) throws StringIndexOutOfBoundsException.
   */
  private String getWarnParamsStr(ArrayList paramsList)
  {
	  StringBuffer sb = new StringBuffer();
	 
	  for (int i=0; i < paramsList.size(); i++)
	  {
		 if (((ParamNodeInfo)paramsList.get(i)).getStatus().equalsIgnoreCase("error"))
	     {
            sb.append(((ParamNodeInfo)paramsList.get(i)).getName() + ";");
		 }
	  }
	  
	  sb.deleteCharAt(sb.length()-1);
	  
	  return sb.toString();	
	   	  
  }

  //this method is to update the metadata file
  public void updateMetaDataFile() throws SQLException, IOException
  {
      // The file is read before the transaction starts, so a read failure leaves the table
      // untouched.
      String mMetaDataFileContent = getFileContent();
	 	
      Date date = new Date(System.currentTimeMillis());	
      // Auto-commit is turned off so delete, insert and update commit together, and the saved mode
      // is restored only after the commit; if a statement throws, auto-commit stays off and
      // rollback is left to the caller.
      boolean bAutoCommit = mConn.getAutoCommit();
      mConn.setAutoCommit(false);
      PreparedStatement pstmtDelete = null;
      PreparedStatement pstmtInsert = null;
      PreparedStatement pstmtLock = null;
      OracleResultSet rsetLock = null;
      PreparedStatement pstmtUpdate = null;

      try 
      {
    	 pstmtDelete = mConn.prepareStatement(DELETE_METADATA_SQL);
    	 pstmtDelete.setString(1, METADATA_TYPE);
    	 // Removes every INITORA row, so the insert below leaves a single one.
    	 pstmtDelete.executeUpdate();
      }
  	  finally
	  {
        try 
        {
             if (pstmtDelete != null)
                 pstmtDelete.close();
        }
        catch (Exception e){};
	  }

      try 
      {
   	    pstmtInsert = mConn.prepareStatement(INSERT_METADATA_SQL);
      	pstmtInsert.setString(1, UploadMetadataUtil.METADATA_TYPE);
      	pstmtInsert.setString(2, UploadMetadataUtil.METADATA_DOC_ID);
      	pstmtInsert.setString(3, UploadMetadataUtil.METADATA_ATTACH_ID);
      	pstmtInsert.setString(4, UploadMetadataUtil.METADATA_XML);
      	// An empty LOB is inserted first; the content is written afterwards through the locator
      	// selected under lock.
      	pstmtInsert.setClob(5,CLOB.empty_lob());
      	pstmtInsert.setInt(6,  userId);
      	pstmtInsert.setInt(7, userId);
      	pstmtInsert.setInt(8, 0);
      	pstmtInsert.executeUpdate();
      }
  	  finally
	  {
        try 
        {
           if (pstmtInsert != null)
               pstmtInsert.close();
        }
        catch (Exception e){};
	  }
   	
      try
      {
      	pstmtLock = mConn.prepareStatement(LOCK_METADATA_SQL);
      	pstmtLock.setString(1, UploadMetadataUtil.METADATA_TYPE);
      	rsetLock = (OracleResultSet)pstmtLock.executeQuery();

        // If no row comes back, the text is not written but the empty row is still committed.
        if (rsetLock.next())
        {
      	    CLOB clobXML = rsetLock.getCLOB(1);
     		// LOB offsets start at 1, so the text is written from the start of the empty CLOB.
     		clobXML.putString(1,mMetaDataFileContent);

    	    pstmtUpdate = mConn.prepareStatement(UPDATE_METADATA_SQL);
    	    pstmtUpdate.setClob(1, clobXML);
    	    pstmtUpdate.setString(2, METADATA_TYPE);
    	    pstmtUpdate.executeUpdate();
    	    clobXML = null;
         }
      }
	  finally
	  {
        try 
        {
           if (pstmtUpdate != null)
        	   pstmtUpdate.close();
        }
        catch (Exception e){};
        try 
        {
           if (rsetLock != null)
        	   rsetLock.close();
        }
        catch (Exception e){};
        try 
        {
           if (pstmtLock != null)
        	   pstmtLock.close();
        }
        catch (Exception e){};
	  }
      
   	  pstmtDelete = null;
   	  pstmtInsert = null;
   	  pstmtLock = null;
   	  pstmtUpdate = null;
   	  rsetLock = null;
      mConn.commit();
      mConn.setAutoCommit(bAutoCommit);
   }

   /**
    * Reads at most the file length measured at the start, in chunks of up to 1024 bytes: a
    * 2500-byte file is read as 1024, 1024 and 452. The loop also stops at end of stream, an empty
    * file yields an empty string, and bf.toString decodes with the platform default charset.
    */
   private String getFileContent() throws IOException
   {
  	 File f = new File(mFilePath);	
 	 FileInputStream is = new FileInputStream(f);
     InputStream inp = new BufferedInputStream(is);
     int fileSize = (int) f.length();
     ByteArrayOutputStream bf = new ByteArrayOutputStream(fileSize);
     byte buf[] = new byte[1024];
     int dataSize = 0;

     while ((fileSize > 0) && (dataSize = inp.read(buf, 0, Math.min(1024, fileSize))) != -1)
     {
            bf.write(buf, 0, dataSize);
            fileSize -= dataSize;
     }

     inp.close();

     String ret = bf.toString();
     
     return ret;
   }

   //this method is to retrieve the system info of all active instances
   public ArrayList retrieveUpInstSysInfoList() throws SQLException
   {
	  // Delegates to InitParamsList using this object's connection.
	  return InitParamsList.retrieveUpInstSysInfoList(mConn);     
   } 

   //for Testing
   public static void main(String[] args)
   {
   	try
   	{
   	   String filepath = "H:\\oam2.3\\dbInitParams.xml";
       Connection conn = appsConnection();
       // User id 0 is written into the sixth and seventh insert columns.
       UploadMetadataUtil obj = new UploadMetadataUtil(conn,filepath,0);  
   	   obj.updateMetaDataFile();
   	}
   	catch (Exception e)
   	{
   		Logger.print_stack_trace(e);
   	}	
   }

   /**
    * Same fixed direct connection as UploadMetadataPrg.appsConnection; returns null after printing
    * the trace if anything fails.
    */
   public static Connection appsConnection()
   {
       Connection conn = null;
       try
       {
	     String connectionUrl = "jdbc:oracle:thin:@dbhost.example:1521:oamdev";
	     Class.forName ("oracle.jdbc.OracleDriver");
         DriverManager.registerDriver(new  oracle.jdbc.OracleDriver());
	     conn = DriverManager.getConnection(connectionUrl,"apps","<apps_password>");
       }
       catch (Exception e)
       {
         Logger.print_stack_trace(e);
       }
       return conn;
   }
}
