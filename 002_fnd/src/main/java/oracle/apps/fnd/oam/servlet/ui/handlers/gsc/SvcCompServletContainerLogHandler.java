package oracle.apps.fnd.oam.servlet.ui.handlers.gsc;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.BajaUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/**
 * Shows the servlet container's WF.log file and the header for that page.
 */
public class SvcCompServletContainerLogHandler extends SvcCompBaseHandler
{

  public static final String RCS_ID =
   "$Header: SvcCompServletContainerLogHandler.java 120.0 2005/05/07 09:59:48 appldev noship $";

  private static boolean DEBUG = true;

  private static final String clNm =
   "oracle.apps.fnd.oam.servlet.ui.handlers.gsc.SvcCompServletContainerLogHandler";


  /**
   * Returns the Service Component Log Handler for UI Data.
   * This method is used when data is to be refreshed
   * @param rc The rendering context to access objects like - BajaContext
   * @param bn The binding of the data object for this handler
   * @param tag The Id attribute value specified on DataBinding tag
   * @return
   */
  public static DataObject getServletContainerLogData(RenderingContext rc,
                                                  String bn, String tag)
  {
    BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rc);

    ArrayMap oneMap = new ArrayMap(5, 5);

    Exception ex = null;
    String errString = null;

    // Get the Page
    Page pg = BajaRenderingContext.getPage(rc);

    String logFileName = null;

    // Pick Target from the page; Target is linked to database -- that is
    // the database on which the service container is running
    String dTarget = pg.getProperty("target");


    try
    {

        // This will be a nicely formatted string for returing through HTML
        StringBuffer retTxt = new StringBuffer("<pre>");

        // A null name, from a missing Oracle Home, a missing container name or the embedded case,
        // throws "Null Log file name", and that message is shown to the user.
        logFileName = getServletContainerLogFileName(bajaCtx, pg);

        if (JavaUtil.isNullOrEmpty(logFileName))
        {
          throw new Exception("Null Log file name");
        }

        BufferedReader input =
          new BufferedReader(new FileReader(logFileName));


        Hashtable inputs = new Hashtable();
        String line = null; //not declared within while loop

        // The whole file is read into memory. Each line is rejoined with "\n" inside <pre> so its
        // breaks survive in HTML.
        while ((line = input.readLine()) != null)
        {
          retTxt.append(HTMLUtil.HTMLEncode(line)).append("\n");
        }

        retTxt.append("</pre>");

        input.close();

        oneMap.put("log_data", retTxt.toString());
        // updateTime is set only on success.
        oneMap.put("updateTime", OAM_DATE_FORMAT.format(Calendar.getInstance().getTime()));

    }
    catch (FileNotFoundException fe)
    {
      Logger.println(fe, 3);
      ex = fe;
      // Caught before the general Exception because it is a subclass of it. An unknown container
      // type leaves only the Oracle Home directory as the name, and FileReader rejects a directory
      // with this same exception.
      errString = "Log file not found. Servlet container may not be up.";
    }
    catch(Exception e)
    {
      Logger.println(e, 3);
      ex = e;
      errString = e.getMessage();
    }

    // "node" selects which page node renders; errMsg is set only for errNode.
    if (ex != null)
    {
      oneMap.put("node", "errNode");
      oneMap.put("errMsg", errString);
    }
    else
      oneMap.put("node", "okNode");

    return new DictionaryData(oneMap);

  }

    /**
   * Returns the header text for the servlet container log page, built from
   * the servlet container name and the target.
   * @param rc The rendering context to access objects like - BajaContext
   * @param bn The binding of the data object for this handler
   * @param tag The Id attribute value specified on DataBinding tag
   * @return
   */
  public static DataObject getHeaderData(RenderingContext rc,
                                                  String bn, String tag)
  {

    String methodName = "getHeaderData";
    if (DEBUG)
      Logger.systemOutPrintln("In:" + clNm + "." + methodName);
    BajaContext bajaCtx = BajaRenderingContext.getBajaContext(rc);
    Page pg = BajaRenderingContext.getPage(rc);

    // Pick Target & servlet container name from the page
    // Target is linked to database -- that is
    // the database on which the service container is running
    String dTarget = pg.getProperty("target");

    String servCont = pg.getProperty("servcontname");


    String hdrMsg = BajaUtil.getResourceBundleString("SC_SERV_CONTAINER_LOG_HEADER",
                                            "oracle.apps.fnd.oam.resources.SvcCompResourceBundle",
                                            bajaCtx);
    Object[] repMsg = new Object[2];
    repMsg[0] = servCont;
    repMsg[1] = dTarget;

    // {0} is servcontname and {1} is the target. MessageFormat prints a missing property as
    // "null".
    MessageFormat formatter = new MessageFormat(hdrMsg);
    hdrMsg = formatter.format(repMsg);


    ArrayMap oneMap = new ArrayMap(1);
    oneMap.put("header", hdrMsg);

    return new DictionaryData(oneMap);

  }

  /**
   * Returns null when Oracle Home or the container name is empty, or when embedded. For a type
   * other than IAS or DB, it returns only the Oracle Home path with a trailing separator.
   */
  private static final String getServletContainerLogFileName(BajaContext bajaCtx, Page pg)
  {
    // Log file for servlet container is WF.log, located
    // relative to Oracle Home depending on the standalone type
    String fileName = null;
    String servCont = pg.getProperty("servcontname");
    String oracleHome = getOracleHome(bajaCtx);

    if (JavaUtil.isNullOrEmpty(oracleHome))
      Logger.println("Null ORACLE_HOME while attempting to " +
               "getServletContainerLogFileName", 1);

    if (JavaUtil.isNullOrEmpty(servCont))
      Logger.println("Null Servlet Name while attempting to " +
      "getServletContainerLogFileName", 1);

    if (!JavaUtil.isNullOrEmpty(oracleHome) &&
         !JavaUtil.isNullOrEmpty(servCont))
    {

      // Trimmed and ended with exactly one separator. For example, "/oh" with type IAS gives
      // /oh/j2ee/Service_Component_Container/log/WF.log.
      fileName = oracleHome.trim();

      if (!fileName.endsWith(File.separator))
        fileName += File.separator;

          if (!isWFEmbedded(bajaCtx))
          {
            // We are not in APPS case --> some sort of standalone instance
            String containerType = getWFSAType(bajaCtx);

            // The container type match is case-sensitive.
            if (!JavaUtil.isNullOrEmpty(containerType) &&
                 containerType.equals("IAS"))
            {
              // IAS case
              fileName += "j2ee" + File.separator +
                                      "Service_Component_Container" +
                                      File.separator +
                                      "log" + File.separator +
                                      "WF.log";
            }

            else if (!JavaUtil.isNullOrEmpty(containerType) &&
                      containerType.equals("DB"))
            {
              // DB case
              fileName += "oc4j" +
                                      File.separator +
                                      "j2ee" +
                                      File.separator +
                                      "OC4J_Workflow_Component_Container" +
                                      File.separator +
                                      "log" +
                                      File.separator +
                                      "WF.log";

            }

          }
          else
          {
            Logger.println("Encountereed servlet container in APPS case", 0);
          }

    }

    return fileName;

  }

}
