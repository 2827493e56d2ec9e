/*
 * Builds the SQL explain-plan region of an activity page and sets up navigation to it. doSQLPlan
 * passes the selected statement's hash and target to the SQL_PLAN route. getAllData reads those
 * page properties, opens an apps connection for the target and asks OAMSQLExplain for the
 * statement text and then its plan. OAMSQLExplain writes into two in-memory writers, whose text
 * becomes the "result0" and "result" entries of the returned dictionary. Any failure, including a
 * missing resource key, is caught and turned into an "errNode" dictionary, and the connection is
 * always handed back in the finally block.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.activity;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.util.sql.OAMSQLExplain;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class SQLExplainHandler extends OAMHandler
{
  public static final String RCS_ID =
    "$Header: SQLExplainHandler.java 120.0 2005/05/07 09:50:54 appldev noship $";

  static String clNm =
  "oracle.apps.fnd.oam.handlers.activity.SQLExplainHandler";


  //variables to store table headers
  static String query1 = "SELECT product_version FROM fnd_product_installations WHERE application_id = 0";
  /**
   * Resource keys for the plan table's column labels; prepareTranslatedLabels turns them into
   * labels in the same order.
   */
  static String [] _colhdr = {"COST", "CARD", "OPERATION"};
  static String [] _colhdr1 = {"TABLE", "ROWS", "ANALYZED", "SAMPLE_SIZE"};
  static String [] _colhdr2 = {"TABLE", "INDEX", "ROWS", "DISTINCT_KEYS", "ANALYZED", "SAMPLE_SIZE"};

  static String _HEADER1 = "EXECUTION_PLAN";
  static String _HEADER2 = "OBJECT_ANALYSIS_INFORMATION";

  private static final boolean DEBUG = true;

  // invalid column error code from oracle database.
  private static final int INVALID_COLUMN_ERROR_CODE = 904;

  //insufficient privilege error code from oracle database.
  private static final int INSUFFICIENT_PRIVILEGE_CODE = 1039;

  // table not found error code from oracle database.
  private static final int TABLE_NOT_FOUND_ERROR_CODE = 942;

  /**
   * This methods sets up a navigation route to the SQL Plan page which runs
   * the explain plan on the SQL statement.
   */
  public static EventResult doSQLPlan(BajaContext context,
    Page currentPage, PageEvent pe) throws Throwable
  {
    String target = PageUtil.getDecodedPageProperty(context,
                      currentPage, "target");
    String sqlHash = PageUtil.getDecodedPageProperty(context,
                      currentPage, "sql_hash");
    // The hash is stored as "sql_hash_value", the property name getAllData reads, not the
    // "sql_hash" it was read from.
    String navRouteId = "SQL_PLAN";
    Hashtable propertyMap = new Hashtable();
    propertyMap.put("sql_hash_value", sqlHash);
    propertyMap.put("target", target);
    Page np = setNavRoute(context,currentPage, navRouteId, propertyMap);
    return new EventResult(np);
  }

  /**
   * Returns an array with the same length and order as labels, each entry looked up in
   * ActivityResourceBundle; a key the bundle lacks throws MissingResourceException, which
   * getAllData reports as an error node.
   */
  private static String[] prepareTranslatedLabels(BajaContext context,
    String[] labels)
  {
    String[] translatedlabels = new String[labels.length];
    for (int i = 0; i<labels.length; i++)
    {
      translatedlabels[i] =
      getTranslatedLabel(context, "ActivityResourceBundle",labels[i]);
    }

    return translatedlabels;
  }

  /**
   * Every exception is held in ex rather than thrown, so the caller always gets a dictionary:
   * "errNode" with the message, or "okNode" with both plan texts and the statement.
   */
  public static DataObject getAllData (RenderingContext context,
          String partID,
          String rowKey
          )
  {
    String mthNm = "getAllData";

    Logger.println("In:"+clNm + "."+mthNm,0);

    Exception ex = null;
    BajaContext bajaContext = BajaRenderingContext.getBajaContext(context);

    Page page = BajaRenderingContext.getPage(context);
    String target = PageUtil.getDecodedPageProperty(bajaContext,
        page, "target");

    ByteArrayOutputStream outputByteStream = null;
    PrintWriter writer = null;
    ByteArrayOutputStream plan_outputByteStream = null;
    PrintWriter plan_writer = null;
    String time = "";
    byte[] byteArray = null;
    String explain_plan = null;
    String plan = null;
    String stmt = null;

    Connection conn = null;

    try
    {
      String []colhdr = prepareTranslatedLabels(bajaContext, _colhdr);
      String []colhdr1 = prepareTranslatedLabels(bajaContext, _colhdr1);
      String []colhdr2 = prepareTranslatedLabels(bajaContext, _colhdr2);
      String header =
        getTranslatedLabel(bajaContext, "ActivityResourceBundle", _HEADER1);
      String header1 =
        getTranslatedLabel(bajaContext, "ActivityResourceBundle", _HEADER2);
      String sqlStmt =
        PageUtil.getDecodedPageProperty(bajaContext, page, "sqlstatement");
      String sql_hash =
        PageUtil.getDecodedPageProperty(bajaContext, page, "sql_hash_value");
      String sql_address =
        PageUtil.getDecodedPageProperty(bajaContext, page, "sql_address");

      // Two separate buffers are needed because OAMSQLExplain takes plan_writer and writer as
      // distinct outputs; their contents go to "result0" and "result" respectively.
      plan_outputByteStream = new ByteArrayOutputStream();
      plan_writer = new PrintWriter(plan_outputByteStream);
      outputByteStream = new ByteArrayOutputStream();
      writer = new PrintWriter(outputByteStream);
      conn = getAppsDatabaseConnection(bajaContext, target);

      OAMSQLExplain sqlexplain = new OAMSQLExplain(conn, colhdr, colhdr1, colhdr2, header,
                     header1, plan_writer, writer, sqlStmt, sql_hash, sql_address);


      stmt = sqlexplain.printstmt();

      Logger.println("stmt="+stmt, 3);

         // A null or empty result from printstmt is reported with the translated
         // SQL_STMT_NOT_FOUND text instead of running printplan.
         if(stmt == null || stmt.length() <= 0){

           String msg =
                   getTranslatedLabel(bajaContext,
                             "RequestResourceBundle",
                             "SQL_STMT_NOT_FOUND");

            throw new Exception(msg);

         }

         // Only text that begins with BEGIN after trimming is rejected; for example " begin null;
         // end;" becomes "BEGIN NULL; END;" and is refused, while a block starting with DECLARE
         // still goes on to printplan.
         if(stmt.toUpperCase().trim().startsWith("BEGIN")){

           String msg =
             getTranslatedLabel(bajaContext,
                           "RequestResourceBundle",
                           "PL_SQL_NOT_SUPPORTED");

            throw new Exception(msg);

          }

      try
        {
          sqlexplain.printplan();
        }
      catch (SQLException sqlEx)
      {

          // The three known database error codes get translated messages; any other SQLException
          // keeps its own message. Each is rethrown as a plain Exception so the outer catch
          // records it.
          if(sqlEx.getErrorCode() == INVALID_COLUMN_ERROR_CODE) {
         String msg =
           getTranslatedLabel(bajaContext,
                        "RequestResourceBundle",
                        "INVALID_COLUMN_ERROR_CODE");

            throw new Exception(msg);
          } else if (sqlEx.getErrorCode() == TABLE_NOT_FOUND_ERROR_CODE) {

            String msg =
              getTranslatedLabel(bajaContext,
                        "RequestResourceBundle",
                        "TABLE_NOT_FOUND_ERROR_CODE");

            throw new Exception(msg);


          } else if (sqlEx.getErrorCode() == INSUFFICIENT_PRIVILEGE_CODE) {

            String msg =
              getTranslatedLabel(bajaContext,
                        "RequestResourceBundle",
                        "INSUFFICIENT_PRIVILEGE_CODE");

            throw new Exception(msg);


          } else {
           String msg = sqlEx.getMessage();

            throw new Exception(msg);

          }
      }


      // The PrintWriter buffers its output, so it must be flushed before the bytes are read, or
      // part of the text could be missing. Its default-charset encoding matches the
      // default-charset decoding in new String.
      plan_writer.flush();
      byteArray = plan_outputByteStream.toByteArray();
      explain_plan = new String(byteArray);

      writer.flush();

      byteArray = outputByteStream.toByteArray();
      plan = new String(byteArray);
    }
    catch(Exception e)
    {
      Logger.println(e,3);
      ex = e;
    }
    finally
    {
      try
      {
        // conn is still null if getting it, or any earlier step, failed, so only a connection that
        // was actually obtained is returned.
        if (conn != null) {
          returnAppsDatabaseConnection(bajaContext, conn);
        }
      }
      catch(Exception e)
      {
        Logger.println(e,3);
      }
    }

    DictionaryData dict = new DictionaryData();
    dict.put("updateTime", time);

    if(ex != null)
    {
      dict.put("node","errNode");
      // ex.toString() puts the exception class name before the translated message.
      dict.put("errMsg", ex.toString());
    }
    else
    {
      dict.put("node","okNode");
      dict.put("header","headers");
      dict.put("result",plan);
      dict.put("result0",explain_plan);
      // stmt is added only when printstmt ran; when an exception came later it is still set but
      // goes unused, because the error branch is taken.
      if(stmt != null)
        dict.put("stmt",stmt);
    }

    OAMSupportUtil.savePage(context,
      "oracle.apps.fnd.oam.servlet.ui.handlers.activity.SQLExplainHandler.getAllData", dict);

    Logger.println("Out:"+clNm + "."+mthNm,0);

    return dict;
  }
  public static String getTableHeader(String target,
     BajaContext context)
  {
    // The result depends only on the context's locale: the APPS_CONTEXT_FILES entry of
    // AdConfigResourceBundle.
    ResourceBundle Prb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.AdConfigResourceBundle",
                    context.getLocaleContext().getLocale());
    String result = "";
    result = Prb.getString("APPS_CONTEXT_FILES");
    return result;
  }

  /**
   * Gets the label for the given key from the given resource bundle
   * @param context BajaContext
   * @param resourceBundleName Resource Bundle Name
   * @param key Key to retrieve the translated label
   * @return String  Translated label
   */
  private static String getTranslatedLabel(BajaContext context,
    String resourceBundleName, String key)
  {
    Locale locale = context.getLocaleContext().getLocale();

    // The short bundle name is resolved under the oracle.apps.fnd.oam.resources package, and
    // getString throws MissingResourceException for an absent key.
    ResourceBundle bundle =
    ResourceBundle.getBundle("oracle.apps.fnd.oam.resources." + resourceBundleName,
      locale);

    return bundle.getString(key);
  }
}
