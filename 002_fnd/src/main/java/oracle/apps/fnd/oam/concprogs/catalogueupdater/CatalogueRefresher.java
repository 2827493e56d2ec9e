/*
 * Refreshes the stored catalog data for each registered catalog category type, run either as a
 * concurrent request or, through main, with a null context. runProgram sets up a working
 * directory, a connection and a user, and reads the request parameters. For each category type
 * that CatalogCategoryTypeList returns, it downloads a zip with PatchDownloadUtil, unzips it,
 * deletes the zip and README, and passes the extracted <type>.xml to processCategoryType. When
 * both test system properties are set, the single category they name is processed from
 * TEST_CATALOG.xml in the working directory instead. The method commits once after every category
 * is done; any exception rolls back and sets completion status 2.
 */
package oracle.apps.fnd.oam.concprogs.catalogueupdater;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import oracle.apps.ad.advisor.PatchDownloadUtil;
import oracle.apps.ad.util.FileUnzip;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.request.CpContext;
import oracle.apps.fnd.cp.request.JavaConcurrentProgram;
import oracle.apps.fnd.cp.request.LogFile;
import oracle.apps.fnd.cp.request.ReqCompletion;
import oracle.apps.fnd.oam.bobj.kb.CatalogCategoryType;
import oracle.apps.fnd.oam.bobj.kb.CatalogCategoryTypeList;
import oracle.apps.fnd.oam.bobj.kb.DocURLGenerator;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.util.NameValueType;
import oracle.apps.fnd.util.ParameterList;

public class CatalogueRefresher implements JavaConcurrentProgram
{
  public static final String RCS_ID = "$Header: CatalogueRefresher.java 120.2.12020000.4 2016/04/29 18:05:05 developer1 ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.oam.concprogs.catalogueupdater");

  public static final String PROFILE_KEY_OAM_KB_CATALOGUE_LOC = "OAM_KB_CATALOGUE_LOC";

  /**
   * Set first thing in runProgram and read by every debugLog call; it stays null without a
   * context, so all logging then goes through Logger instead of the request log.
   */
  private LogFile mLogFile;

  private static final String P_CATEGORY_TYPE      = "category_type";
  private static final String P_TEST_URL           = "test_url";
  
  /**
   * A category_type parameter equal to this in any letter case, such as "ALL", becomes null, which
   * retrieve receives as "no filter", so every registered type is processed.
   */
  private static final String P_VAL_ALL = "all"; 
  
  public static void main(String[] args)
  {
    // With a null context, runProgram uses appsConnection, the user "sysadmin" with id 0, a fixed
    // local working directory, and no completion status.
    CatalogueRefresher program = new CatalogueRefresher();
    program.runProgram(null);
  }

  public void runProgram(CpContext ctx)
  {
    // Must be assigned before createTempDir runs, because that method already logs through
    // mLogFile.
    mLogFile = (ctx == null) ? null : ctx.getLogFile();

    // Get the Temp Dir to store the working files.
    String tempDirName = createTempDir(ctx);

    // Holds only parameters with non-empty values, and stays empty when there is no context, so
    // category_type is then null.
    Hashtable htParams = new Hashtable(10);
    Connection conn;
    String username;
    int     user_id;
    AppsLog appsLog;

    if (ctx == null)
    {
      conn = MetalinkInfoUpdater.appsConnection();
      username = "sysadmin";
      user_id = 0;
      appsLog = new AppsLog();
    }
    else
    {
      appsLog = (AppsLog) ctx.getLog();
      conn = ctx.getJDBCConnection();
      username = ctx.getReqDetails().getUserInfo().getUserName();
      user_id = ctx.getReqDetails().getUserInfo().getUserId();
      collectParameters(ctx, htParams);
    }

    // rc is null without a context, so each setCompletion call below is guarded.
    ReqCompletion rc = (ctx == null) ? null : ctx.getReqCompletion();
    String successMsg = "Successfully updated the Catalog information!";

    int complStatus = 0;

    CatalogueInfoUpdater catUpdate = null;
    try
    {
      String category_type = (String) htParams.get(P_CATEGORY_TYPE);
      if (!JavaUtil.isNullOrEmpty(category_type) && category_type.equalsIgnoreCase(P_VAL_ALL))
        category_type = null; 
      
      // The test branch is taken only when both the test_url and category_type system properties
      // are non-empty; if either is missing, the registered catalogs are processed.
      String debug_url = (String) System.getProperties().get(P_TEST_URL);
      String debug_category_type = (String) System.getProperties()
                                                  .get(P_CATEGORY_TYPE);

      oracle.apps.fnd.oam.sdk.srvc.knowledgesearch.MetalinkResourceFetcher metaFetch =
          new oracle.apps.fnd.oam.sdk.srvc.knowledgesearch.MetalinkResourceFetcher(conn, username);

      new DocURLGenerator(conn);
      debugLog("Initialized DocURLGenerator.", mLogFile, 3);
      catUpdate = new CatalogueInfoUpdater(conn, user_id);

      if (JavaUtil.isNullOrEmpty(debug_url)
          || JavaUtil.isNullOrEmpty(debug_category_type))
      {
        // Fetch the Category types for which catalogs are registered.
        CatalogCategoryTypeList catCategs = new CatalogCategoryTypeList();
        catCategs.retrieve(conn, category_type);
        debugLog("Retrieved Category Type information.", mLogFile,
                 3);

        // If a specific type was requested but is not registered, the request ends with code 2; if
        // nothing was requested and nothing is registered, it ends with code 0. The return runs
        // the finally block, so cleanup still happens, but no commit is made.
        if (catCategs.isEmpty())
        {
          String logInfo = "";
          int completionCode = 0;

          if (!JavaUtil.isNullOrEmpty(category_type))
          {
            completionCode = 2;
            logInfo =  "Unregistered Catalog Category Type: " + category_type;
          }
          else
          {
            logInfo =  "No registered Catalogs found.";
          }
          
          if (rc != null)
            rc.setCompletion(completionCode, logInfo);
          debugLog(logInfo, mLogFile, 3);
          return;
        }

        CatalogCategoryType catCategory;
        for (int i = 0; i < catCategs.size(); i++)
        {
          debugLog("  ", mLogFile, 3);
          catCategory = catCategs.get(i);
          String categ_type = catCategory.getCategoryType();

          debugLog("Processing Category Type: " + categ_type, mLogFile,
                   3);
          
          // Passed unchanged as the request argument of downloadPatches.
          String strDownloadRequestParam = "46";

          // Just fetch the internal catalog xml for the corresponding catalog
          // and store it in the temp directory.
          String doc_id = catCategory.getCatalogDocId();
          
          // processCategoryType opens this path, so the unzip must produce a file named after the
          // category type, such as <temp>/ABC.xml for type ABC. If it doesn't, FileInputStream
          // throws and the whole run fails.
          String catFileName = tempDirName + File.separator + categ_type + ".xml";
          
          // The name is built from the document id; for example, doc id 123 gives
          // <temp>/p123_R12_GENERIC.zip.
          String catZipFileName = tempDirName + File.separator + "p" + doc_id +
              "_R12_GENERIC.zip";

          PatchDownloadUtil pd = new PatchDownloadUtil();

          pd.downloadPatches(conn, doc_id,
                             strDownloadRequestParam,
                             "",
                             username,
                             tempDirName,
                             "",
                             "N",
                             mLogFile, appsLog);

          long maxDownloadFileSize = -1;
          
          FileUnzip fileUnzip = new FileUnzip();
          fileUnzip.setUnzipInfo( tempDirName, catZipFileName, 
                                  0, 0, 
                                  "", maxDownloadFileSize );
          fileUnzip.setNativeZip(true);
          // Overwrite is on because every category unzips into the same directory, so files left
          // by an earlier category or run are replaced.
          fileUnzip.setOverWrite(true);
          
          fileUnzip.unzipAll();
          
          debugLog("-- Unzipped xml patch zip file ", mLogFile, 3);
          // delete zip file and readme file
          File catZipFile = new File(catZipFileName);
          // Results of the delete calls are only logged; a failed delete does not stop the run.
          boolean zip_deleted = catZipFile.delete();

          debugLog("-- Deleted xml patch zip file = " + zip_deleted, mLogFile,
                   3);
          
          File catReadMeFile = new File(tempDirName + File.separator + 
              "README.txt");
          
          boolean readme_deleted = catReadMeFile.delete();
          
          debugLog("-- Deleted patch README.txt file = " + readme_deleted, mLogFile,
              3);
          
          // A null URL and fetcher mean the category is loaded from the downloaded file only.
          processCategoryType(conn, null, catFileName, catCategory, null,
                              catUpdate, user_id);

          debugLog("Done Processing Category Type: " + categ_type, mLogFile,
                   3);
        }
      }
      else
      {
        debugLog(" ", mLogFile, 3);
        debugLog("Detected test system properties.", mLogFile, 3);
        debugLog("Category Type: " + debug_category_type, mLogFile,
                 3);
        debugLog("Catalog URL: " + debug_url, mLogFile, 3);
        debugLog(" ", mLogFile, 3);
        debugLog("Processing Category Type: " + debug_category_type, mLogFile,
                 3);
        String file_name = tempDirName + File.separator + "TEST_CATALOG.xml";
        CatalogCategoryType categ = new CatalogCategoryType();
        categ.setCategoryType(debug_category_type);
        processCategoryType(conn, debug_url, file_name, categ, metaFetch, catUpdate,
                            user_id);
        debugLog("Done Processing Category Type: " + debug_category_type,
                 mLogFile, 3);
      }

      debugLog("  ", mLogFile, 3);
      // This is the only commit in this method, and it comes after all categories; an exception in
      // any category skips it, and the catch rolls back on the same connection.
      if (ctx != null)
        ctx.commit(conn);
      if (rc != null)
        rc.setCompletion(complStatus, successMsg);

    }
    catch (Exception e)
    {
      Logger.print_stack_trace(e);
      // The exception text becomes the completion message with status 2. A failed rollback is
      // swallowed so that the finally block still runs.
      successMsg = e.toString();
      if (rc != null)
        rc.setCompletion(2, successMsg);
      try
      {
        if (ctx != null)
          ctx.rollback(conn);
      }
      catch (SQLException sqlex)
      {
      }
    }
    finally
    {
      // delete the temp dir
      File tempDir = new File(tempDirName);
      // File.delete removes a directory only when it is empty, so this succeeds only if every
      // working file was already deleted; the result is just logged.
      boolean dirDeleted = tempDir.delete();
      debugLog("-- Deleted temp directory = " + dirDeleted, mLogFile, 3);

      // catUpdate is still null if an exception occurred before it was constructed.
      if (catUpdate != null)
        catUpdate.cleanup();

      if (ctx != null)
        ctx.releaseJDBCConnection();
    }
  }

  /**
   * Runs in a fixed order: delete the category's existing associations, parse and load the whole
   * catalog file, delete the file, then stamp the last-refreshed date. An exception at any step
   * propagates to runProgram, which rolls back.
   */
  private void processCategoryType(Connection conn, String debug_url,
                                   String file_name,
                                   CatalogCategoryType catCategory,
                                   oracle.apps.fnd.oam.sdk.srvc.knowledgesearch.MetalinkResourceFetcher metaFetch,
                                   CatalogueInfoUpdater catUpdate, int user_id)
      throws Exception
  {
    // Step 1: Delete the existing associations of this Category Type
    catCategory.deleteAssociations(conn);
    debugLog("-- Deleted assocations.", mLogFile, 3);
    
    // Step 2: Parse internal Catalog
    File tempFile = new File(file_name);

    // A missing file throws FileNotFoundException here, after the associations have already been
    // deleted; runProgram's rollback covers that.
    FileInputStream inStream = new FileInputStream(tempFile);
    catUpdate.parseCatalogueXMLAndUpdate(inStream);
    inStream.close();
    debugLog("-- Parsed and uploaded catalog.", mLogFile, 3);
    // step 3:delete temp catalog file
    boolean fileDeleted = tempFile.delete();
    debugLog("-- Deleted catalog file = " + fileDeleted, mLogFile,
             3);
    // Reached only when the parse has not thrown, so the refresh date is written only after a
    // successful load.
    catCategory.updateLastRefreshedDate(conn, user_id);
  }

  /**
   * Logs every request parameter but copies only those with non-null, non-empty values into
   * htParams by name; a repeated name overwrites the earlier value.
   */
  private void collectParameters(CpContext ctx, Hashtable htParams)
  {
    ParameterList paramList = ctx.getParameterList();
    while (paramList.hasMoreElements())
    {
      NameValueType param = paramList.nextParameter();
      String paramName = param.getName();
      String paramValue = param.getValue();
      debugLog(paramName + ": " + paramValue, mLogFile, 3);
      if (paramValue != null && paramValue.length() > 0)
        htParams.put(paramName, paramValue);
    }
  }

  /**
   * With a context, the directory lies under the APPLRGF environment directory; for example,
   * APPLRGF=/var/tmp gives /var/tmp/CatalogueRefresher. The absolute path is returned either way.
   */
  private String createTempDir(CpContext ctx)
  {
    File temp_dir = null;
    if (ctx == null)
    {
      temp_dir = new File("C:\\CatalogueRefresher");
    }
    else
    {
      /*
       * Get the APPLRGF environment directory, and create the working
       * directory under it.
       */
      String appltmp_dir = ctx.getEnvStore().getEnv("APPLRGF");
      temp_dir = new File(appltmp_dir + File.separator + "CatalogueRefresher");
    }

    if (temp_dir != null)
    {
      debugLog("Got Temp Dir: " + temp_dir.getAbsolutePath(), mLogFile,
               3);
      // mkdir creates only the last path level, and its result is not checked; an existing
      // directory is reused as it is.
      if (!temp_dir.exists())
        temp_dir.mkdir();

      return temp_dir.getAbsolutePath();
    }
    else
      return null;
  }

  /**
   * Writes to the request log at the given level when a log file exists; otherwise it prints to
   * the console through Logger with a fixed prefix.
   */
  private static void debugLog(String msg, LogFile logFile, int level)
  {
    if (logFile != null)
    {
      logFile.writeln(msg, level);
    }
    else
    {
      Logger.systemOutPrintln("BflowXmlLoaderProgram: " + msg);
    }
  }

}
