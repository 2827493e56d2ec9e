package oracle.apps.fnd.oam.bobj.adconfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.sql.CLOB;

/** A <code>Hashtable</code> containing instances of
  * <A HREF="AppsCtxtFileInfo.html">AppsCtxtFileInfo</A>.
  * These AppsCtxtFileInfo instances contain Applications Context Template files
  * (type is <code>TEMPLATE</code>).
  *
  */
public class AppsCtxtTemplateFiles
{
public static final String RCS_ID="$Header: AppsCtxtTemplateFiles.java 120.3 2008/01/10 15:05:06 devuser ship $";

Hashtable templateFiles = new Hashtable();

/** Reads one applications context template file from the database for UPDATE.
  * @param nodeName The node name of the context file managed by OAM
  * @param path The path to the context file on the nodes
  * @return An instance of <A HREF="AppsCtxtFileInfo.html">AppsCtxtFileInfo</A>,
  * or <code>null</code> if the context file is not found in the database.
  */
private static AppsCtxtFileInfo readAppsCtxtTemplateFileForUpdate(
   Connection conn,
   String nodeName,
   String path) throws Exception
{
    PreparedStatement select = null;
    ResultSet result = null;
    AppsCtxtFileInfo appsCtxtFile = null;

    try
    {
       select = conn.prepareStatement(
	  readOneAppsCtxtTemplateFileString());
       select.setString(1,nodeName);
       select.setString(2,path);
       result = select.executeQuery();

       if (result != null)
       {
	 if (result.next())
         {
	  appsCtxtFile = AppsCtxtFiles.getAppsCtxtFileInfoFromResultSet(result);
	  AppsCtxtFiles.setUserInfo(appsCtxtFile,conn);
         }
       }
    }
    catch (SQLException e)
    {
       Logger.println(e, 0);

       // FOR UPDATE NOWAIT fails at once with this code when another session holds the row lock.
       // It is turned into RowLockedException so callers can tell lock contention from other
       // database errors.
       if (e.getErrorCode() == 54) // Resource busy.
	 throw new RowLockedException();
       else
	  throw e;
    }
    finally
    {
       if (select != null) select.close();
       if (result != null) result.close();
    }
    return appsCtxtFile;
}

/**
  * Delete one Applications Context Template File from the repository.
  *
  * @param conn A <code>Connection</code> to the repository database.
  * @param nodeName node_name of the Applications Context Template File
  * @param fileName path of the Applications Context Template File
  * @exception java.lang.Exception
  */
private static void deleteAppsCtxtTemplateFile(Connection conn,String nodeName,String fileName)
throws Exception
{
   PreparedStatement statement = null;

   try
   {
     statement = conn.prepareStatement(deleteOneAppsCtxtTemplateFileString());
     statement.setString(1,nodeName);
     statement.setString(2,fileName);
     statement.execute();
   }
   catch (Exception e)
   {
     throw e;
   }
   finally
   {
     // Close Statement/ResultSet objects.
     if (statement != null) statement.close();
   }
}

/**
  * Reads all AppsCtxtFileInfo TEMPLATE records from the database, together with all
  * appropriate record detail, and store them into a Hashtable.
  *
  * @param conn connection to DB that contains AppsCtxtFileInfo records
  * @exception java.lang.Exception when fails to query the database or fails getting information
  */
public void init(Connection conn) throws Exception
{
  PreparedStatement        quest  = null;
  ResultSet                answers = null;
  AppsCtxtFileInfo         context = null;

  try
  {
     quest  = conn.prepareStatement(getReadAllAppsCtxtTemplateFilesString());

     answers = quest.executeQuery();

     while (answers != null && answers.next())
     {
       context = AppsCtxtFiles.getAppsCtxtFileInfoFromResultSet(answers);
       AppsCtxtFiles.setUserInfo(context,conn);
       // The key holds only node name and type, so a node with several TEMPLATE rows keeps just
       // the last row read. Calling init again adds to the table and never removes entries whose
       // rows are gone.
       templateFiles.put(getKey(context.getNodeName(),context.getType()),context);
     }
  }
  catch (Exception e)
  {
     throw e;
  }
  finally
  {
     // Close Statement/ResultSet objects.
     if (quest != null) quest.close();
     if (answers != null) answers.close();
  }
}

/**
 *@param nodeName The node name of the context file
 *@param type The context file type
 *@return A key to uniquely identify one context file (template type) in the table
 */
static public String getKey(String nodeName,String type)
{
  // For example, node "n1" and type "TEMPLATE" give "n1::TEMPLATE".
  return nodeName+"::"+type;
}

/**
  * Checks if all Applications Context Template files are of the same version.
  * @param type Must be <code>TEMPLATE</code>.
  * @return <code>true</code> if all the context files are of the same version.
  */
public boolean isSameVersion(String type)
{
   Enumeration keys = null;
   String key = null;
   AppsCtxtFileInfo afile;

   boolean isSame = true;
   String firstVersion =null;

   for (keys=templateFiles.keys(); (keys != null && keys.hasMoreElements());)
   {
       key = (String)keys.nextElement();

       // Keys where "::"+type is absent, or where it starts at position 0 (empty node name), are
       // skipped. The match is case-sensitive. With no matching keys the method returns true.
       if (key.indexOf("::"+type)<=0) continue;

       afile = (AppsCtxtFileInfo) templateFiles.get(key);

       if (firstVersion==null)
       {
	 firstVersion = afile.getVersion();
       }
       else
       {
	 if (!firstVersion.equals(afile.getVersion()))
	 {
	    isSame = false;
	    break;
         }
       }
   }

   return isSame;
}

/**
  * @return A <code>Hashtable</code> containing all instances of
  * <A HREF="AppsCtxtFileInfo.html">AppsCtxtFileInfo</A> with context file
  * type set as <code>TEMPLATE</code>.
  */
public Hashtable getAllAppsCtxtTemplateFiles()
{
  // This is the internal table itself, so changes made by the caller change this object.
  return templateFiles;
}

/**
  * Returns the <A HREF="AppsCtxtFileInfo.html">AppsCtxtFileInfo</A> object in the
  * internal hash table for "TEMPLATE" context file type.
  * @param key The way to uniquely identify an applications context template file.
  * It must be a string returned by the <code>getKey(String nodeName,String type)</code>
  * method.
  * @return <A HREF="AppsCtxtFileInfo.html">AppsCtxtFileInfo</A> context
  * template file, or null if lookup failed.
  */
public AppsCtxtFileInfo getAppsCtxtTemplateFileByKey(String key)
{
   return (AppsCtxtFileInfo) templateFiles.get(key);
}

/**
  * Returns the first <A HREF="AppsCtxtFileInfo.html">AppsCtxtFileInfo</A> object
  * found in the internal hash table that matches with given context file type.
  * @param type The applications context template file type.
  * @return a <code>Hashtable</code> holding the matching <code>AppsCtxtFileInfo</code>
  * context template file, or empty if none matches.
  */
public Hashtable getAppsCtxtTemplateFileByType(String type)
{
   Hashtable ret = new Hashtable();
   String key = null;
   AppsCtxtFileInfo afile = null;
   Enumeration keys = null;

   for (keys=templateFiles.keys(); (keys != null && keys.hasMoreElements());)
   {
       key = (String)keys.nextElement();
       afile = (AppsCtxtFileInfo) templateFiles.get(key);

       // The type match ignores case. At most one entry is returned, and which one depends on the
       // Hashtable enumeration order.
       if (!afile.getType().equalsIgnoreCase(type)) continue;

       ret.put(getKey(afile.getNodeName(),afile.getType()),afile);
       break;
   }
   return ret;
}

/**
  * Returns the <A HREF="AppsCtxtFileInfo.html">AppsCtxtFileInfo</A> object in the
  * internal hash table for any context file type that matches with given
  * node and path.
  * @param nodeName A node where the context file exists.
  * @param path The path of the context file.
  * @return <A HREF="AppsCtxtFileInfo.html">AppsCtxtFileInfo</A> context file whose
  * node name and path matches with given.
  */
public AppsCtxtFileInfo getAppsCtxtTemplateFileByNodeAndPath(
   String nodeName,
   String path)
{
   AppsCtxtFileInfo res = null;
   String key = null;
   AppsCtxtFileInfo afile = null;

   for (Enumeration keys=templateFiles.keys(); (keys != null && keys.hasMoreElements());)
   {
       key = (String)keys.nextElement();
       afile = (AppsCtxtFileInfo) templateFiles.get(key);

       // Node and path are compared ignoring case. The first match in enumeration order is
       // returned, or null when none matches.
       if (!afile.getNodeName().equalsIgnoreCase(nodeName)) continue;

       if (!afile.getPath().equalsIgnoreCase(path)) continue;

       res = afile;
       break;
   }

   return res;
}


/**
  * Get the query string for instance of an Applications Context Template File
  * with given node name and file name.
  * @return a string that describes the query.
  */
private static String readOneAppsCtxtTemplateFileString()
{
   String template_column_list = AppsCtxtFiles.getSelectSQLString();
   return ( template_column_list 
             + " where name='TEMPLATE' "
             + "and node_name=:1 "
             + "and path=:2 "
             + "FOR UPDATE NOWAIT" );
}

/**
  * Get the delete string for instance of an Applications Context Template File
  * with given node name and file name.
  * @return a string that describes the delete.
  */
private static String deleteOneAppsCtxtTemplateFileString()
{
   // Oracle accepts DELETE without FROM. The delete is limited to TEMPLATE rows of one node and
   // path.
   return ("delete " + AppsCtxtFiles.getTableName() + " where name='TEMPLATE' "
           + "and node_name=:1 "
           + "and path=:2 ");
}

/**
  * Gets query string for template files.
  * @return a string that describes the query.
  */
private static String getReadAllAppsCtxtTemplateFilesString()
{
   String template_column_list = AppsCtxtFiles.getSelectSQLString();
   return ( template_column_list 
             + " where name='TEMPLATE' ");
}




/*===========================================================================
||           P  U  B  L  I  C     M  E  T  H  O  D  S                  ||
+===========================================================================*/

  /**
   * Update an applications context file through page by baja context and
   * connection to the OAM reposity database.                            
   *                                                                     
   * @param pagecontext The BajaContext
   * @param page An AO page
   * @param nodeName The node name of OAM-managed nodes
   * @param statementCon A connection to the OAM repository database
   * @param appsCtxtFile An instance of AppsCtxtFileInfo that is to be update
   * @param force If to force update
   * @param writeBack If to write back to the file system
   * @exception Exception if database access fails or anything goes wrong
   */
static public void updateAppsCtxtTemplateFile(BajaContext pagecontext,
        Page page,
        String nodeName,
        Connection statementCon,
        AppsCtxtFileInfo appsCtxtFile,
        boolean force,
        boolean writeBack)
throws Exception
{
   String dbHost = AppsCtxtFiles.getLocalHost(pagecontext,statementCon);
   String dbSid = OAMHandler.getCpConnectInfo(pagecontext, nodeName).getTwoTask();
   String [] gateWayInfo = OAMHandler.getGateWayInfo(pagecontext, nodeName);
   // The first two elements are joined with "/", for example "a" and "b" give "a/b".
   String tmp = gateWayInfo[0]+"/"+gateWayInfo[1];
   updateAppsCtxtTemplateFile(nodeName,
                              tmp,
		              dbSid,
		              dbHost,
              		      statementCon,
         		      appsCtxtFile,
			      AppsCtxtFiles.getUserId(pagecontext,nodeName,statementCon),
			      force,
			      writeBack);
}


/**
  * Update an applications context file through page by baja context and
  * connection to the OAM reposity database.
  *
  * By default this method will write back to
  * file system.
  *
  *
  * @param pagecontext The BajaContext
  * @param page An AO page
  * @param nodeName The node name of OAM-managed nodes
  * @param statementCon A connection to the OAM repository database
  * @param appsCtxtFile An instance of AppsCtxtFileInfo that is to be update
  * @param force If to force update
  * @exception Exception if database access fails or anything goes wrong
  */
static public void updateAppsCtxtTemplateFile(BajaContext pagecontext,
        Page page,
        String nodeName,
        Connection statementCon,
        AppsCtxtFileInfo appsCtxtFile,
        boolean force)
throws Exception
{
   updateAppsCtxtTemplateFile(pagecontext,
                              page,
                              nodeName,
                              statementCon,
                              appsCtxtFile,
                              force,
                              true);
}

/**
  * Updates an applications context file by user iD and DBC file location.
  *
  * @param nodeName The node name of OAM-managed nodes
  * @param gateWay The gateway information
  * @param dbSid The Sid of the database that uses this context file
  * @param dbHost the host name of the database that uses this context file
  * @param statementCon connection to a DB where applications context files are
  * stored
  * @param afile instance of AppsCtxtFileInfo represents the new context
  * file
  * @param userId iD of user who wants to update.
  * @param force When true, users can save over later versions of same
  * context file.
  * @param writeBack if to write back to file system
  * @exception java.lang.Exception when DB or IO op fails
  */
static public void updateAppsCtxtTemplateFile(
         String nodeName,
	 String gateWay,
	 String dbSid,
	 String dbHost,
	 Connection statementCon,
	 AppsCtxtFileInfo afile,
	 long userId,
         boolean force,
         boolean writeBack)
throws Exception
{
    int res =1;

    /*------------------------------------
      Make sure LAST_UPDATE_DATE is not
      changed since file was last pulled in.
      ------------------------------------*/
    afile.getSerialNumber();

    AppsCtxtFileInfo last_anchor = null;

     try {
	 // The locked read does two things. It keeps other sessions off the row until commit or
	 // rollback, and it supplies the stored last update date for the check below.
	 last_anchor=readAppsCtxtTemplateFileForUpdate(statementCon, afile.getNodeName(), afile.getPath());

         // When no TEMPLATE row exists for this node and path, nothing is inserted. The method
         // returns quietly without touching the DB status of afile.
         if (last_anchor == null)
         {
	  statementCon.rollback(); //Release the lock.
          return;
         }
	 else if (!force && last_anchor.getLastUpdateDate().after(afile.getLastUpdateDate()))
         {
	  // The copy being saved is older than the stored row. Saving over it is refused unless force
	  // is true.
	  throw(new TouchedException());
         }
	} catch (Exception e) {
          Logger.println(e, 0);

          // This releases the NOWAIT lock whether the read failed or the date check failed.
          statementCon.rollback(); //Release the lock.

          afile.setDBStatus(false);
             throw e;
	}

    String status="F";//status
    boolean dbSuccess = true;
    String msg=null;

    try {
      // The row is replaced by a delete followed by an insert in the same transaction. If anything
      // below fails, the rollback in the catch block restores the old row.
      deleteAppsCtxtTemplateFile(statementCon,afile.getNodeName(),afile.getPath());

      AppsCtxtFiles.insertAppsCtxtFile(statementCon,afile);

	 // The new row is read again under the row lock to get its CLOB locator. The file content is
	 // then streamed into that locator. The lock taken at the first read is still held, because
	 // this method never commits.
	 last_anchor = readAppsCtxtTemplateFileForUpdate(
                                   statementCon, 
                                   afile.getNodeName(),
                                   afile.getPath());

        CLOB theClob = last_anchor.getClob();

	  String newXMLFile = afile.getNewXMLFile();
          File newFile = new File(newXMLFile);
	  // The buffer is the size of the whole file, so the loop usually ends after one read. An
	  // empty file gives a zero-length buffer, read returns 0, and nothing is written.
	  int file_size = (int) newFile.length();
          BufferedInputStream newFileStream = new BufferedInputStream(
            new FileInputStream(newFile));
          OutputStream db_fstream = theClob.getAsciiOutputStream();
          int offset = 0;
	  int curTotal = file_size;
	  byte[] inputBuffer = new byte[curTotal];

	  // The loop stops at end of stream (-1), or when a read returns 0.
	  while ((offset = newFileStream.read(inputBuffer)) > 0){
                  db_fstream.write(inputBuffer, 0, offset);
	  }

          newFileStream.close();
	  db_fstream.close();

    // The last_synchronized clause is appended only on success. It ends with a comma so that the
    // status clause can follow.
    String updateString="update "+AppsCtxtFiles.getTableName()+" set ";

    // DB tier context files are not written back here; their status is
    // only set to synchronized.
    if (!afile.isDBTier())
    {
      // When writeBack is false, msg stays null. The row is then marked "S" and last_synchronized
      // is set, even though no file was written.
      if (writeBack)
          try {
           String tmp = AppsCtxtFiles.writeFileBack(
                   null, 
                   null, 
                   nodeName, gateWay, dbSid, dbHost,
		   statementCon,
                   afile);

         // A non-null return is failure text. It becomes the message of the
         // WriteBackFailureException thrown in the finally block.
         if (tmp != null) // failure command
         {
          msg=tmp;
         }
       } catch (Exception e) {
          Logger.println(e, 0);
          msg=e.getMessage();
          // This fallback is used when the exception carries no message, so that status still
          // becomes "F".
          if (msg == null) msg="Error! Please check log file...";
        }

      if (msg!=null) status = "F";
      else 
      {
       status = "S";
       updateString+="    last_synchronized=sysdate,";
      }

      PreparedStatement ps0 = statementCon.prepareStatement(updateString
                  +"    status =:1 "
		  +"    where path=:2 "
		  +"    and   node_name=:3 ");
      ps0.setString(1, status);
      ps0.setString(2, afile.getPath());
      ps0.setString(3, afile.getNodeName());

      res = ps0.executeUpdate();
      ps0.close();
    }
    else
    {
      // DB tier rows are marked synchronized without a write-back. Rows with status 'H' are left
      // unchanged.
      PreparedStatement ps0 = statementCon.prepareStatement("update "+AppsCtxtFiles.getTableName()+" set "
		  +"    status ='S' "
		  +"    where path=:1 "
		  +"    and   node_name=:2 "
		  +"    and   (status!='H' or status is null)");
      ps0.setString(1, afile.getPath());
      ps0.setString(2, afile.getNodeName());

      res = ps0.executeUpdate();
      ps0.close();
    }

      // Re-read last synchronized date, last update date and status
      PreparedStatement ps1 = statementCon.prepareStatement(AppsCtxtFiles.getSelectSQLString()
	      +"    where path=:1 "
	      +"    and   node_name=:2 "
              +"    and   (status!='H' or status is null)");
      // Rows with status 'H' are excluded here. For such a row afile keeps its old dates and
      // status.
      ps1.setString(1, afile.getPath());
      ps1.setString(2, afile.getNodeName());
      ResultSet rs = ps1.executeQuery();

      if (rs != null & rs.next())
      {
       AppsCtxtFileInfo tmp = AppsCtxtFiles.getAppsCtxtFileInfoFromResultSet(rs); 

       afile.setLastSynchronized(tmp.getLastSynchronized());
       afile.setLastUpdateDate(tmp.getLastUpdateDate());
       afile.setStatus(tmp.getStatus());
      }
      ps1.close();
      rs.close();

    } catch (Exception e) {
        Logger.println(e, 0);
        // No commit is made anywhere in this method. On success, the caller must commit to keep
        // the changes and release the row lock.
        statementCon.rollback();

        dbSuccess = false;
        afile.setDBStatus(dbSuccess);

        throw e;
    } finally {
      // A write-back failure is reported only after the database changes have been made, and they
      // are not rolled back. When msg is set, this exception replaces any exception thrown from
      // the catch block.
      afile.setDBStatus(dbSuccess);

      if (msg!=null)
	 throw new WriteBackFailureException(msg);
    }
}

/**
  * Update an applications context file by user id and DBC file location.
  * By default will write back to file system
  *
  * @param nodeName The node name of OAM-managed nodes
  * @param gateWay the gateway information
  * @param dbSid the Sid of the database that uses this context file
  * @param dbHost the host name of the database that uses this context file
  * @param statementCon connection to a DB where applications context files are
  * stored
  * @param afile instance of AppsCtxtFileInfo represents the new context
  * file
  * @param userId id of user who wants to update.
  * @param force When true, users can save over later versions of same
  * context file.
  * @exception java.lang.Exception when DB or IO op fails
  */
static public void updateAppsCtxtTemplateFile(
          String nodeName,
	  String gateWay,
	  String dbSid,
	  String dbHost,
	  Connection statementCon,
	  AppsCtxtFileInfo afile,
	  long userId,
          boolean force)
throws Exception
{
   updateAppsCtxtTemplateFile(nodeName,
                              gateWay,
                              dbSid,
                              dbHost,
                              statementCon,
                              afile,
                              userId,
                              force,
                              true);
}


}
