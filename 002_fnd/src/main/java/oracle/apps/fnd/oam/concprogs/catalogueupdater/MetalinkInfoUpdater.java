/*
 * Loads a zip file into the database. update walks the entries: the one named metadata.xml goes to
 * updateMetaDataFile, and every other non-directory entry goes to a single CatalogueInfoUpdater.
 * updateMetaDataFile replaces FND_OAM_DOC_LINK with one row whose CLOB holds the metadata text,
 * using a delete, an insert of an empty LOB, a locking select and an update with auto-commit off.
 * main runs update on a connection from appsConnection with user id 0, the same connection
 * CatalogueRefresher uses without a context.
 */
package oracle.apps.fnd.oam.concprogs.catalogueupdater;

import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleDriver;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

public class MetalinkInfoUpdater
{
  public static final String RCS_ID = "$Header: MetalinkInfoUpdater.java 120.4 2008/01/10 14:17:15 developer2 ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.oam.concprogs.catalogueupdater");

  private static final String METADATA_XML = "metadata.xml";

  private static final String DELETE_FND_OAM_DOC_LINK =
    "delete from FND_OAM_DOC_LINK";

  /**
   * Positional insert with six values, so it depends on the table's column order.
   */
  private static final String INSERT_FND_OAM_DOC_LINK =
    "insert into FND_OAM_DOC_LINK values (:1,:2,:3,:4,:5,:6)";

  private static final String LOCK_CLOB_FND_OAM_DOC_LINK =
    "select DOC_LINK_INFO from FND_OAM_DOC_LINK FOR UPDATE";

  /**
   * Has no WHERE clause, so it sets every row; after the delete and insert above, that is only the
   * new row.
   */
  private static final String UPDATE_CLOB_FND_OAM_DOC_LINK =
    "UPDATE FND_OAM_DOC_LINK SET DOC_LINK_INFO = :1 ";
  private Connection mConn;
  private String mZipFilePath;
  private int mUserId;

  public MetalinkInfoUpdater(Connection conn, String fileToParse, int user_id)
  {
    mConn = conn;
    mZipFilePath = fileToParse;
    mUserId = user_id;
  }

  public void update() throws InvalidMetalinkInfoException, IOException,
      SQLException
  {
    ZipFile zipFile = null;
    try
    {
      // Only ZipException is turned into InvalidMetalinkInfoException; other IOExceptions
      // propagate unchanged.
      zipFile = new ZipFile(mZipFilePath);
    }
    catch (ZipException ze)
    {
      Logger.systemOutPrintln("exception: " + ze);
      throw new InvalidMetalinkInfoException("Invalid ZIP file format", ze);
    }

    try
    {
      Enumeration zipEntries = zipFile.entries();
      // get an instance of CatalogueUpdater
      CatalogueInfoUpdater catInfoUpdt = new CatalogueInfoUpdater(mConn, mUserId);
      while (zipEntries.hasMoreElements())
      {
        ZipEntry entry = (ZipEntry) zipEntries.nextElement();
        // Directory entries are logged by name and skipped.
        if (entry.isDirectory())
        {
          Logger.systemOutPrintln(entry.getName());
          continue;
        }
        // Matching is on the exact entry name, so an entry such as "docs/metadata.xml" goes to the
        // catalogue parser instead.
        if (METADATA_XML.equals(entry.getName()))
        {
          updateMetaDataFile(CatalogueInfoUpdater.getZipEntryContents(zipFile,
            entry));
        }
        else
        {

          // parse the catalogue entry and update the catalogue information
          catInfoUpdt.parseCatalogueXMLAndUpdate(zipFile, entry);
        }
      }
    }
    finally
    {
      // Closes the zip whether or not processing threw.
      zipFile.close();
    }
  }

  /**
   * @param contents
   * @throws SQLException
   */
  public void updateMetaDataFile(String contents) throws SQLException
  {
    Date currDate = new Date(System.currentTimeMillis());
    // The saved mode is restored on both the success path and the SQLException path.
    boolean saveAutoCommit = mConn.getAutoCommit();
    mConn.setAutoCommit(false);
    try
    {
    PreparedStatement pstmt = null;
    try
    {
      pstmt = mConn.prepareStatement(DELETE_FND_OAM_DOC_LINK);
      pstmt.executeUpdate();
    }
    finally
    {
      try
      {
        if (pstmt != null)
          pstmt.close();
      }
      catch (Exception e)
      {
      }
    }

    try
    {
      pstmt = mConn.prepareStatement(INSERT_FND_OAM_DOC_LINK);
      // The row is inserted with an empty CLOB first, because the text is then written into the
      // locator obtained by the FOR UPDATE select.
      pstmt.setClob(1, CLOB.empty_lob());
      pstmt.setInt(2, mUserId);
      pstmt.setDate(3, currDate);
      pstmt.setDate(4, currDate);
      pstmt.setInt(5, mUserId);
      pstmt.setInt(6, 0);
      pstmt.executeUpdate();
    }
    finally
    {
      try
      {
        if (pstmt != null)
          pstmt.close();
      }
      catch (Exception e)
      {
      }
    }

    Statement stmt = null;

    OracleResultSet rset = null;
    try
    {
      stmt = mConn.createStatement();
      rset = (OracleResultSet) stmt.executeQuery(LOCK_CLOB_FND_OAM_DOC_LINK);
      if (rset.next())
      {
        CLOB clob = rset.getCLOB(1);
        // JDBC LOB positions start at 1, so this writes the contents from the first character.
        clob.putString(1L, contents);
        pstmt = mConn.prepareStatement(UPDATE_CLOB_FND_OAM_DOC_LINK);
        pstmt.setClob(1, clob);
        pstmt.executeUpdate();
      }
    }
    finally
    {
      try
      {
        if (pstmt != null)
          pstmt.close();
      }
      catch (Exception e)
      {
      }
      
      try
      {
        if (rset != null)
          rset.close();
      }
      catch (Exception e)
      {
      }

      try
      {
        if (stmt != null)
          stmt.close();
      }
      catch (Exception e)
      {
      }
    }
    }
    catch (SQLException e)
    {
      try
      {
        mConn.rollback();
        mConn.setAutoCommit(saveAutoCommit);
      }
      catch (SQLException ignore)
      {
      }
      throw e;
    }
    // Under JDBC, changing auto-commit mode in the middle of a transaction commits it, so the work
    // is committed here when the saved mode was true.
    mConn.setAutoCommit(saveAutoCommit);
  }
  
  public static void main(String[] args)
  {
    try
    {
      int argIdx = 0;
      // An optional leading "-contents" is skipped and the next argument is the zip path; with no
      // path left, main prints the usage line and exits with 1.
      if ((args.length >= 1) && args[0].equals("-contents"))
      {
        ++argIdx;
      }
      if (argIdx >= args.length)
      {
        Logger.systemOutPrintln("usage: [-contents] file");
        System.exit(1);
      }
      String fileToParse = args[argIdx];
      Connection conn = appsConnection();
      MetalinkInfoUpdater metalinkInfoUpdater = new MetalinkInfoUpdater(conn,
        fileToParse, 0);
      metalinkInfoUpdater.update();
    }
    catch (Exception e)
    {
      Logger.print_stack_trace(e);
    }
  }

  /**
   * Registers the Oracle JDBC driver and connects with fixed settings; if anything fails, it
   * prints the trace and returns null.
   */
  public static Connection appsConnection()
  {
    Connection apps_conn = null;
    try
    {
      String DB_CONN_STRING =
          "jdbc:oracle:thin:@db-host.example:2222:oam1159";

      Class.forName("oracle.jdbc.OracleDriver");
      DriverManager.registerDriver(new OracleDriver());
      apps_conn =
          DriverManager.getConnection(DB_CONN_STRING, "apps", "<password>");
    }
    catch (Exception ex)
    {
      Logger.print_stack_trace(ex);
    }

    return apps_conn;
  }
}
