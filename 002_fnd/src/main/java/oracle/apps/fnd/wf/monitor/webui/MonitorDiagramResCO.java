/*
 * Serves a single workflow monitor resource as raw text. processRequest reads resType and resName,
 * and getData calls the PL/SQL function wf_monitor.GetResource with them and returns its string
 * result. That string is placed into the MonitorDiagramRes raw-text bean. processFormRequest adds
 * nothing beyond the framework's default handling.
 */
package oracle.apps.fnd.wf.monitor.webui;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jdbc.OracleTypes;

public class MonitorDiagramResCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: MonitorDiagramResCO.java 120.1 2005/09/26 16:22:02 dev02 noship $";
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

      // Both parameters go to getData as read, so either may be null.
      String resType = pageContext.getParameter("resType");
      String resName  = pageContext.getParameter("resName");

      // The returned string is either the function result, the default text or the default text
      // with error messages appended.
      String data = getData(transaction, resType, resName);

      OARawTextBean text = (OARawTextBean)
            pageContext.getRootWebBean().findIndexedChildRecursive("MonitorDiagramRes");

      text.setText(data);

  }

  /**
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

  private String getData(OADBTransaction transaction, String resType, String resName)
  {
        CallableStatement stmt = null;
        // Kept when transaction is null; otherwise it is replaced by the function result or has
        // error text appended.
        String data = "NO RES DATA FOUND!";

        try
        {
            if (transaction != null)
            {
                String sqlstmt = "begin :1 := wf_monitor.GetResource(:2, :3); end;";
                stmt = transaction.createCallableStatement(sqlstmt, OADBTransaction.DEFAULT);

                try
                {
                    // The result is registered as VARCHAR with a declared maximum of 2048
                    // characters.
                    stmt.registerOutParameter(1, OracleTypes.VARCHAR, 2048);
                    stmt.setString(2, resType);
                    stmt.setString(3, resName);
                    stmt.execute();
                    data = stmt.getString(1);
                }
                catch (SQLException e)
                {
                    // On a SQL failure the result is NO RES DATA FOUND! followed directly by the
                    // driver message.
                    data += e.getMessage();
                }
                finally
                {
                    try
                    {
                        stmt.close();
                    }
                    catch (SQLException innerE)
                    {
                    }
                }
            }
        }
        catch(Exception outerE)
        {
            // Any other exception also appends its message, to whatever data holds at that point.
            data += outerE.getMessage();
        }

        return data;
    }
}
