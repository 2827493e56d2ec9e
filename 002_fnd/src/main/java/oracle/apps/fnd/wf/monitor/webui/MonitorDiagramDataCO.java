/*
 * Serves the workflow monitor diagram's process data as raw text. processRequest reads the item
 * and process parameters and calls getData, which runs the PL/SQL function wf_monitor.GetProcess
 * and reads its CLOB result through getClobData. The resulting text goes into the
 * MonitorDiagramData raw-text bean. When a processName parameter is posted, processFormRequest
 * forwards to the WF_MONITOR_DIAGRAM_DATA function with the process name and type copied into
 * xprocessName and xprocessType and xparam set to Y, so the processRequest that follows takes the
 * process from those x-prefixed parameters.
 */
package oracle.apps.fnd.wf.monitor.webui;

import com.sun.java.util.collections.HashMap;

import java.io.IOException;
import java.io.Reader;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.ParametersList;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.CLOB;

public class MonitorDiagramDataCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MonitorDiagramDataCO.java 120.5 2006/06/14 12:22:55 dev01 noship $";
  /**
   * Evaluated once when the class loads, registering RCS_ID with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    OADBTransaction transaction = 
            pageContext.getRootApplicationModule().getOADBTransaction();

    // Item type, item key, access key and admin mode reach getData unchanged, so any of them may
    // be null.
    String itemType      = pageContext.getParameter("itemType");
    String itemKey       = pageContext.getParameter("itemKey");
    String accessKey     = pageContext.getParameter("accessKey");
    String adminMode     = pageContext.getParameter("adminMode");
    String processName   = null;
    String processType   = null;

    // Only the forward built in processFormRequest sets xparam; when it equals Y the process comes
    // from xprocessName and xprocessType, otherwise from the plain parameters. For example,
    // xparam=Y with xprocessName=P yields P even if a processName parameter is also present.
    if (("Y").equals(pageContext.getParameter("xparam")))
    {
        processName = pageContext.getParameter("xprocessName");
        processType = pageContext.getParameter("xprocessType");
    }
    else
    {
        processName   = pageContext.getParameter("processName");
        processType   = pageContext.getParameter("processType");
    }
    // A missing process name or type becomes an empty string, so getData always binds non-null
    // values at positions 6 and 7.
    if (processName == null)
    {
      processName = "";
    }
    if (processType == null)
    {
      processType = "";
    }

    StringBuffer data = getData(transaction, itemType, itemKey, adminMode,
                                accessKey, processName, processType);

    // The cast assumes the page holds a raw-text bean with id MonitorDiagramData; setText puts the
    // fetched text, including any error text from getData, into that bean as is.
    OARawTextBean text = (OARawTextBean)
            pageContext.getRootWebBean().findIndexedChildRecursive("MonitorDiagramData");

    text.setText(data.toString());
  }

  /**
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Only a post that carries processName triggers the forward; any other submission gets no
    // handling here beyond the framework default.
    if (pageContext.getParameter("processName") != null)
    {

        String itemType     = pageContext.getParameter("itemType");
        String itemKey      = pageContext.getParameter("itemKey");
        String accessKey    = pageContext.getParameter("accessKey");
        String adminMode    = pageContext.getParameter("adminMode");
        String processName  = pageContext.getParameter("processName");
        String processType  = pageContext.getParameter("processType");

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
            pageContext.writeDiagnostics(this,
                    "*****Enter ProcessFormRequest of Diagram Data Page",
                    OAFwkConstants.STATEMENT);
            pageContext.writeDiagnostics(this,
                    "*****parameters are itemType:" + itemType +
                    " itemKey:" + itemKey + " accessKey:" +accessKey+
                    " adminMode:" + adminMode + " processName:" + processName +
                    " processType:" + processType,
                    OAFwkConstants.STATEMENT);
        }

      // The map becomes the forward's parameters. The process values are renamed with the x prefix
      // and xparam is set to Y so that processRequest on the target takes the branch that reads
      // them.
      HashMap hm = new HashMap(5);
      hm.clear();
      hm.put("itemType", itemType);
      hm.put("itemKey", itemKey);
      hm.put("accessKey", accessKey);
      hm.put("adminMode", adminMode);
      hm.put("xprocessName", processName);
      hm.put("xprocessType", processType);
      hm.put("xparam","Y");
      String URL = "WF_MONITOR_DIAGRAM_DATA";
      // Keeps the current menu context, retains the application module (true), adds no breadcrumb
      // (N) and forwards regardless of pending messages.
      pageContext.setForwardURL(URL,
                    OAWebBeanConstants.KEEP_MENU_CONTEXT,
                    null,
                    hm,
                    true,
                    "N", OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }

    /**
     * Returns the names processName and processType whatever parameters are passed in.
     */
    public String[] validateFormParameters(OAPageContext pageContext, ParametersList parameters) {
      String[] range = new String[2];
      range[0] = "processName";
      range[1] = "processType";
      return range;
    }

    private StringBuffer getData(OADBTransaction transaction, String itemType,
                               String itemKey, String adminMode,
                               String accessKey, String processName,
                               String processType)
    {
        OracleCallableStatement stmt = null;
        // Returned unchanged when transaction is null or when an exception other than SQLException
        // occurs, and used as the prefix for SQL error text.
        StringBuffer data = new StringBuffer("NO DATA FOUND!");
        CLOB myclob = null;
        try
        {
            if (transaction != null)
            {
                // Bind 1 receives the function result. Binds 2 to 7 are item type, item key, admin
                // mode, access key, process name and process type in that order, so admin mode
                // precedes access key, unlike this method's parameter order.
                String sqlstmt =
                        "begin :1 := wf_monitor.GetProcess(:2,:3,:4," +
                        ":5,:6,:7); end; ";
                stmt = (OracleCallableStatement)
                        transaction.createCallableStatement(sqlstmt, OADBTransaction.DEFAULT);
                try
                {
                    stmt.registerOutParameter(1, OracleTypes.CLOB);
                    stmt.setString(2, itemType);
                    stmt.setString(3, itemKey);
                    stmt.setString(4, adminMode);
                    stmt.setString(5, accessKey);
                    stmt.setString(6, processName);
                    stmt.setString(7, processType);
                    stmt.execute();
                    // The CLOB is read fully into a StringBuffer here, before the finally block
                    // frees it, so the text survives freeTemporary.
                    myclob = stmt.getCLOB(1);
                    data = getClobData(myclob);

                } catch (SQLException e)
                {
                    // On a SQL failure the result is the default text directly followed by the
                    // driver message, for example NO DATA FOUND! and then the message.
                    data = data.append(e.getMessage());
                } finally
                {
                    try
                    {
                        // The statement is closed before the temporary CLOB is freed; an
                        // SQLException from either step is discarded so the data already built is
                        // still returned.
                        stmt.close();
                        if(myclob != null)
                        {
                            myclob.freeTemporary();
                        }
                    } catch (SQLException innerE)
                    {
                    }
                }
            }
        } catch(Exception outerE)
        {
        }

        return data;
    }

    /**
     * Copies the whole CLOB into a new StringBuffer and returns an empty buffer for a null CLOB.
     */
    public StringBuffer getClobData(CLOB myclob)
            throws SQLException, IOException
    {
        StringBuffer data = new StringBuffer("");
        int bufferSize = 0;
        Reader in = null;
        char[] buffer = null;
        int charsRead = 0;

        if(myclob != null)
        {
            in = myclob.getCharacterStream();
            // Each chunk is sized to the CLOB's own buffer size. The loop appends only charsRead
            // characters of each read, so a short final read adds no leftover characters from the
            // previous chunk.
            bufferSize = myclob.getBufferSize();
            buffer = new char[bufferSize];

            while ((charsRead = in.read(buffer)) != -1)
            {
                data.append(buffer, 0, charsRead);
            }

            in.close();
        }
        return data;
    }
}
