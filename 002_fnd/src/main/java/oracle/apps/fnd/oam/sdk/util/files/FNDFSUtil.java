/*
 * Copies a file from one host to the nodes of a chosen tier by asking the fnd_webfile PL/SQL
 * package for a transfer URL and then fetching that URL. writeFileToTier looks up the tier's node
 * names in fnd_nodes, resolves full source and destination paths per host through CtxtSearchUtil
 * context variables, and calls writeFile for each node. writeFile checks its arguments, gets the
 * URL through getURL, reads the response with getContentsForURL and treats a body starting with
 * SUCCESS as done. A null URL is explained with the pending FND_MESSAGE text. All calls share the
 * caller's open JDBC connection, and no state is kept between calls.
 */
package oracle.apps.fnd.oam.sdk.util.files;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.appsctx.CtxtSearchUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

 /**
 * Copies files between nodes using URLs obtained from fnd_webfile.
 */
 public class FNDFSUtil
 {
  public static final String RCS_ID="$Header: FNDFSUtil.java 120.2 2008/01/11 06:15:10 devuser ship $";

   /**
    * These hold names of PL/SQL constants, not literal file types; getURL writes the chosen name
    * directly into the text of the fnd_webfile.get_url call.
    */
   public static final String FTYPE_GENERIC_TEXT =  "fnd_webfile.generic_text";
   public static final String FTYPE_GENERIC_BINARY =  "fnd_webfile.generic_binary";

   /**
    * Tier codes accepted by writeFileToTier; getNodesForTier compares them case-sensitively, so
    * lowercase codes select no nodes.
    */
   public static final String TIER_WEB = "W";
   public static final String TIER_FORMS = "F";
   public static final String TIER_CP = "C";
   public static final String TIER_ADMIN = "A";

   /**
    * Each query returns the node names whose matching support flag is 'Y'; getNodesForTier picks
    * one by tier code.
    */
   private static final String SQL_NODES_WEB   =  "select node_name from fnd_nodes where support_web = 'Y'";
   private static final String SQL_NODES_ADMIN =  "select node_name from fnd_nodes where support_admin = 'Y'";
   private static final String SQL_NODES_CP    =  "select node_name from fnd_nodes where support_cp = 'Y'";
   private static final String SQL_NODES_FORMS =  "select node_name from fnd_nodes where support_forms = 'Y'";


  /** Writes a file to every node of a particular tier.
   * @param pConnection A previously open JDBC connection.
   * @param pAppsUser FNDNAM username
   * @param pAppsPasswd FNDNAM Password
   * @param pTwoTask Two Task required to connect to the gateway host.
   * @param pFileType Either fnd_webfile.generic_text or fnd_webfile.generic_binary.
   * @param pSourceHost Host that has the valid file.
   * @param pSourceHostVarName Variable Name that has the path in which the file exists. This is used to determine the Host's File System Component
   * @param pSourcePath  File portion of the full location of the file.
   * @param pDestinationTier One of TIER_WEB,TIER_ADMIN,TIER_CP,TIER_FORMS. The file will be written on to every host of the tier.
   * @param pDestHostVarName Variable Name that has the path in which the file exists. This is used to determine the Host's File System Component
   * @param pDestPath File portion of the full location of the file. Will be a String Array consisting of the portion of the path and file matching the ORACLE_HOME structure.
   *
   */
   public static void writeFileToTier ( Connection Connection,
                                         String      pAppsUser,
                                         String      pAppsPasswd,
                                         String      pTwoTask,
                                         String      pFileType,
                                         String      pSourceHost,
                                         String      pSourceHostVarName,
                                         String[]     pSourcePath,
                                         String      pDestinationTier,
                                         String      pDestHostVarName,
                                         String[]    pDestPath
 	                                   )
      throws  FNDFSUtilException
  {

    // A null or empty tier is rejected here before any database work, but an unknown non-empty
    // tier yields an empty node list, so the method returns without writing and without failing.
    if(JavaUtil.isNullOrEmpty(pDestinationTier))
    {
      throw new FNDFSUtilException("Null Destination Tier");
    }

    try
    {
    Logger.println("FNDFSUTIL: Collecting node names for tier "+ pDestinationTier ,0);

      ArrayList lNodeNames = getNodesForTier( Connection ,
                                              pDestinationTier
                                              );

      // One CtxtSearchUtil is initialized here and reused for the source path and for every
      // destination path.
      CtxtSearchUtil lCSUtil = new CtxtSearchUtil();
      lCSUtil.initialize(Connection);

      // The source path is resolved once against the source host's context, while each destination
      // path is resolved against its own target host inside the loop.
      String lSrcFilePath = getFullPath(lCSUtil,
                                        pSourceHost,
                                        pSourceHostVarName,
                                        pSourcePath
                                        );
      Logger.println("FNDFSUTIL: Writing From Host "+pSourceHost," File="+lSrcFilePath ,0);

      // Per-node failures are collected instead of thrown, so one failing node does not stop
      // writes to the remaining nodes.
      String lFailureStr="";
      String lFailureStrMsgPart=null;
      for(int i=0; i<lNodeNames.size(); i++)
      {
        try
        {
          String lTgtHostName = (String)lNodeNames.get(i);

          String lDestFilePath = getFullPath(lCSUtil,
                                             lTgtHostName,
                                             pDestHostVarName,
                                             pDestPath
                                             );

          // Kept in a variable outside the log call so the catch below can name the host and file
          // that failed.
          lFailureStrMsgPart = " Writing to Host "+lTgtHostName+" File="+lDestFilePath;

          Logger.println("FNDFSUTIL: Writing to Host "+lTgtHostName ," File="+lDestFilePath ,0);


          // When the target is the source host and the resolved paths are equal, writeFile returns
          // early, so that node counts as written.
          writeFile(  Connection,
                      pAppsUser,
                      pAppsPasswd,
                      pTwoTask,
                      pFileType,
                      pSourceHost,
                      lSrcFilePath,
                      lTgtHostName,
                      lDestFilePath
                    );
          Logger.println("FNDFSUTIL: Wrote to Host "+lTgtHostName,0);

        }
        catch(Exception ex)
        {
          // Each failure adds one line, for example " Writing to Host web2
          // File=/u01/html/oam/a.html Reason:..." followed by a newline.
          lFailureStr += lFailureStrMsgPart +" Reason:"+ex.getMessage() +"\n";
        }

      }

      // Thrown only after the loop, so every node has been attempted; the outer catch wraps this
      // exception again, keeping its message and adding it as the cause.
      if(!JavaUtil.isNullOrEmpty(lFailureStr))
      {
        lFailureStr = "Failed - \n"+lFailureStr;
        throw new FNDFSUtilException(lFailureStr);
      }
    }
    catch(Exception ex)
    {
      Logger.println(ex, 3);
      // Any failure leaves as FNDFSUtilException, whether it came from SQL, the path lookup or the
      // collected node failures.
      throw new FNDFSUtilException(ex.getMessage(), ex);
    }
  }


  /**
   * Builds a host's full path from a context variable value plus the path segments, joined with
   * the separator that host's context reports. Example: value /u01/html, separator /, segments
   * {oam, a.html} give /u01/html/oam/a.html; a value of /u01/html/ gives the same result without a
   * doubled separator. Needs at least one segment and a non-null variable value.
   */
  private static String getFullPath(CtxtSearchUtil pCSUtil,String pHostName,
                                    String pOaVarName,
                                    String[] pSourcePath)
  {
    String lSearchContextName = "A";

    String lVarVal = pCSUtil.getOaVarValue(pOaVarName,
                                           lSearchContextName,
                                           pHostName);

    String lSeparator  = pCSUtil.getOaVarValue("/",
                                               lSearchContextName,
                                               pHostName);

    String lVarVal_used = lVarVal;

    String ret = "null";

    // No extra separator after the variable value if it already ends with one
    String lFirstSeparator = lVarVal.endsWith(lSeparator) ? "" : lSeparator;

    int pathCnt = pSourcePath.length;

    // The first segment uses the possibly empty first separator; each later segment always gets
    // the full separator.
    ret = lVarVal_used+lFirstSeparator+pSourcePath[0];

    for(int i=1; i<pathCnt; i++)
    {
      ret += lSeparator+pSourcePath[i];
    }

    return ret;
  }

  public static void writeFile( Connection Connection,
                                     String      pAppsUser,
                                     String      pAppsPasswd,
                                     String      pTwoTask,
                                     String      pFileType,
                                     String      pSourceHost,
                                     String      pSourceFile,
                                     String      pDestinationHost,
                                     String      pDestFile
                           	)
    throws  FNDFSUtilException
  {
    // Every string used in the URL request must be non-null and non-empty; the connection itself
    // is not checked here.
    if(JavaUtil.isNullOrEmpty(pAppsUser))
      throw new FNDFSUtilException("Null Gateway User Id");
    if(JavaUtil.isNullOrEmpty(pAppsPasswd))
      throw new FNDFSUtilException("Null Gateway User Password");
    if(JavaUtil.isNullOrEmpty(pTwoTask))
      throw new FNDFSUtilException("Null Two Task");
    if(JavaUtil.isNullOrEmpty(pFileType))
      throw new FNDFSUtilException("Null File Type");
    if(JavaUtil.isNullOrEmpty(pSourceHost))
      throw new FNDFSUtilException("Null Source Host");
    if(JavaUtil.isNullOrEmpty(pSourceFile))
      throw new FNDFSUtilException("Null Source File");
    if(JavaUtil.isNullOrEmpty(pDestinationHost))
      throw new FNDFSUtilException("Null Destination Host");
    if(JavaUtil.isNullOrEmpty(pDestFile))
      throw new FNDFSUtilException("Null Destination File");

    // If equals return early.
    if(pSourceHost.equalsIgnoreCase(pDestinationHost) && pSourceFile.equals(pDestFile))
    {
      // Host names are compared ignoring case but file paths exactly, so a path that differs only
      // in letter case is still copied.
      Logger.println("FNDFSUTIL: Source same as dest returning",0);
      return;
    }

    boolean lSuccess = false;

    try
    {
      String lURL = getURL( Connection,
                                    pAppsUser,
                                    pAppsPasswd,
                                    pTwoTask,
                                    pFileType,
                                    pSourceHost,
                                    pSourceFile,
                                    pDestinationHost,
                                    pDestFile
                                  );
      Logger.println("FNDFSUTIL: URL: "+lURL,3);
      // Fetching the URL is what carries out the transfer; the response body reports the outcome.
      String lContent = getContentsForURL(lURL);
      Logger.println("FNDFSUTIL: URL contents:"+lContent,3);
      if(lContent != null)
      {
        // Leading whitespace and letter case are ignored, so a body such as " success ..." also
        // counts.
        if(lContent.trim().toUpperCase().startsWith("SUCCESS"))
        {
          lSuccess = true;
        }
      }
      if(!lSuccess)
      {
        // The response body becomes the error message; it may be the "No File Found." text or
        // null.
        throw new FNDFSUtilException(lContent);
      }
    }
    catch(Exception ex)
    {
      Logger.println(ex, 3);
      throw new FNDFSUtilException(ex.getMessage(), ex);
    }
  }

  /**
   * Returns an empty list without querying when the tier code matches none of the four tier
   * constants.
   */
  private static ArrayList getNodesForTier(Connection Connection, String pTierName)
                                            throws SQLException
  {
    String lQuery = null;

    if(pTierName.equals(TIER_WEB))
    {
      lQuery = SQL_NODES_WEB;
    }
    else if(pTierName.equals(TIER_CP))
    {
      lQuery = SQL_NODES_CP;
    }
    else if(pTierName.equals(TIER_FORMS))
    {
      lQuery = SQL_NODES_FORMS;
    }
    else if(pTierName.equals(TIER_ADMIN))
    {
      lQuery = SQL_NODES_ADMIN;
    }

    ArrayList lNodeNames = new ArrayList();

    Statement lStmt = null;

    try
    {
      if(!JavaUtil.isNullOrEmpty(lQuery))
      {
        lStmt = Connection.createStatement();

        ResultSet lRS = lStmt.executeQuery(lQuery);

        // All matching rows are kept in query order; duplicate names are not removed.
        while(lRS.next())
        {
          lNodeNames.add(lRS.getString(1));
        }
        lRS.close();
      }
    }
    catch(SQLException sqle)
    {
      throw sqle;
    }
    finally
    {
      try
      {
        if(lStmt != null)
        {
          lStmt.close();
        }
      }
      catch(Exception ignore)
      {}
    }
    return lNodeNames;

  }

  /**
   * Reads the message left on the session's FND_MESSAGE stack to explain why get_url returned
   * null; returns null when no message is pending.
   */
  private static String getErrorMsg(Connection connection)
                                     throws SQLException
  {
    String ret=null;
    Logger.println("Null URL retrieved." ,1 );

    CallableStatement cstmt = null;

    Object     error = null;

    try
    {
      cstmt = connection.prepareCall("begin "+
                                         ":1 := FND_MESSAGE.get; "+
                                         "end;");

      ((OracleCallableStatement)cstmt).registerOutParameter(1, Types.VARCHAR, 0, 4000);

      cstmt.execute();

      ret = cstmt.getString(1);

      cstmt.close();

      if(ret != null)
      {
        Logger.println("Error Message: "+ ret ,1 );
      }
    }
    catch(SQLException sqle)
    {
      throw sqle;
    }
    finally
    {
      try
      {
        if(cstmt != null)
        {
          cstmt.close();
        }
      }
      catch(Exception ig)
      {
      }
    }
    return ret;
  }

  private static String getURL( Connection Connection,
                                String      pAppsUser,
                                String      pAppsPasswd,
                                String      pTwoTask,
                                String      pFileType,
                                String      pSrcHost,
                                String      pSrcFileName,
                                String      pDestHost,
                                String      pDestFileName
                              )
                               throws  FNDFSUtilException,
                                       SQLException
  {
    CallableStatement cstmt = null;

    Object     error = null;

    String val = null;

    // The file type is placed into the PL/SQL text, so only allow an identifier
    if(!pFileType.matches("[A-Za-z0-9_.$#]+"))
    {
      // Only letters, digits and the characters _ . $ # pass, so names like the FTYPE constants
      // are accepted and any other text is refused before it becomes part of the PL/SQL block.
      throw new FNDFSUtilException("Invalid File Type");
    }

    try
    {
      // The file type is part of the statement text because it names a package constant; the other
      // eight inputs are bound as parameters.
      cstmt = Connection.prepareCall("begin "
               +":1 := fnd_webfile.get_url("+pFileType+",:2,:3,:4,:5,:6,:7,:8,:9); "
               +"end;");

      ((OracleCallableStatement)cstmt).registerOutParameter(1,
                                      Types.VARCHAR, 0, 1024);

      cstmt.setLong(2,0);
      // User name and password are passed together as one user/password string.
      cstmt.setString(3, pAppsUser+"/"+pAppsPasswd);
      cstmt.setString(4, pTwoTask);
      cstmt.setInt(5,10);
      cstmt.setString(6, pSrcFileName);
      cstmt.setString(7, pSrcHost);
      cstmt.setString(8, pDestFileName);
      cstmt.setString(9, pDestHost);

      cstmt.executeQuery();

      // The URL is read into a buffer of at most 1024 characters; the statement is closed in
      // finally before the message lookup below runs on the same connection.
      val = cstmt.getString(1);
    }
    catch(SQLException sqle)
    {
      throw sqle;
    }
    finally
    {
      try
      {
        if(cstmt != null)
        {
          cstmt.close();
        }
      }
      catch(Exception ig)
      {
      }
    }

    if(val == null)
    {
      String errorMessage = getErrorMsg(Connection);

      if(JavaUtil.isNullOrEmpty(errorMessage))
      {
        // Fallback so the exception always carries a message.
        errorMessage = "Null URL. Null Error Message";
      }
      throw new FNDFSUtilException(errorMessage);
    }

    Logger.println("url="+val, 0);
    return val;
  }

  private static String getContentsForURL(String pURL)
                                          throws Exception
  {
    InputStream dis = null;

    // A null URL becomes a text that writeFile does not read as success.
    if(pURL == null)
    {
      return "No File Found.";
    }

    try
    {
      URL lUrl = new URL(pURL);
      dis = lUrl.openStream();

      ByteArrayOutputStream bo = new ByteArrayOutputStream();
      int b;


      // Reads one byte at a time until end of stream and decodes the whole body as UTF-8 once, so
      // multibyte characters are not split.
      while((b = dis.read()) >= 0)
      {
        bo.write(b);
      }
      dis.close();
      String ret = bo.toString("UTF-8");
      bo.close();

      return ret;
    }
    catch(Exception e)
    {
      throw e;
    }
  }

  /**
   * Demonstration run that copies a page under s_oahtml on the source host into a sibling folder
   * on every web-tier node.
   */
  public static void main(String argv[])
  {
    try
    {
      String url = "jdbc:oracle:thin:@apphost.example:1521:oamdev";

      try
      {
        Class.forName("oracle.jdbc.OracleDriver");
      }
      catch (ClassNotFoundException e)
      {
         Logger.print_stack_trace (e);
      }

      Connection con = DriverManager.getConnection(url, "apps", "APPS_PASSWORD");

      String pFSourceHostName = "apphost.example";
      String pTwoTask = "oamdev";

      String pGateWayAppsUser = "APPLSYSPUB";
      String pGateWayAppsPasswd = "GATEWAY_PASSWORD";

      String lSourceFileHomeRelPath = "/slot01/appmgr/oamdevcomn/temp/test_html.html";
      String lDestFilePath = "/slot01/appmgr/oamdevappl/admin/test_html.html";

      Logger.systemOutPrintln("Writing file");

      writeFileToTier( con,
                 pGateWayAppsUser,
                 pGateWayAppsPasswd,
                 pTwoTask,
                 FTYPE_GENERIC_TEXT,
                 pFSourceHostName,
                 "s_oahtml",
                 new String[]{"oam","nonUix","launchMode","restricted","downtime.html"},
                 TIER_WEB,
                 "s_oahtml",
                 new String[]{"oam","nonUix","launchMode","restricted","temp1","downtimeCopy.html"}
                );

      Logger.systemOutPrintln("Wrote file");

      Logger.systemOutPrintln("Writing file with AutoConfig Var");
      String autoConfigVar = "oam";

      Logger.systemOutPrintln("Wrote file");

      con.close();
    }
    catch (Exception anyException)
    {
      Logger.print_stack_trace (anyException);
    }
  }
}
