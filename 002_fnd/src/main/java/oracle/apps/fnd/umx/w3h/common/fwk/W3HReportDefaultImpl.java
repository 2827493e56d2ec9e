/*
 * Runs one W3H report on a page, using the meta info passed to the constructor together with the
 * pageContext, webBean and tokenValue fields inherited from W3HReportAbstarctImpl. The title comes
 * from an FND message whose single token is read from a main LOV request parameter and cached in
 * tokenValue. processReportRequest sets the header text, clears the listed advanced tables and
 * hands the report to the application module's W3H_Init. displayReport swaps in a freshly created
 * report region, and generateOfflineReport validates, submits the offline run and shows a status
 * message with a link. W3HReportFactory.getReport calls initReport with the page context and bean
 * before it returns a report.
 */
package oracle.apps.fnd.umx.w3h.common.fwk;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.umx.w3h.common.W3HOfflineReport;

public class W3HReportDefaultImpl extends W3HReportAbstarctImpl
{

  public static final String RCS_ID = "$Header: W3HReportDefaultImpl.java 120.0 2008/11/20 11:51:23 jdoe noship $";

  public W3HReportDefaultImpl()
  {
    super();
  }

  /**
   * W3HReportConfig uses this constructor to build the prototypes kept in the factory map. The
   * meta info reference is stored, not copied, and getReport passes the prototype's meta info on
   * to each clone.
   */
  public W3HReportDefaultImpl(IntW3HReportMetaInfo reportStaticInfo)
  {
    super();
    this.reportStaticInfo = reportStaticInfo;
  }

  public String getTokenValue(String toeknName)
  {
    // A missing or blank cached value triggers a lookup, and the report name chooses the request
    // parameter. The user reports read MainUserNameLov, the role reports MainRoleNameLov, the
    // object reports MainObjectNameLov, and the function-users report MainFunctionNameLov. For an
    // unlisted name nothing is stored, and the cached null or blank value is returned. If the
    // parameter is absent, null is stored, and the next call looks it up again.
    if ((tokenValue.get(toeknName) == null) || (tokenValue.get(toeknName).trim().equals("")))
    {
      if (getReportName().equalsIgnoreCase(W3HReportConfig.W3H_USER_FUNCTIONS))
      {
        tokenValue.put(toeknName, pageContext.getParameter("MainUserNameLov"));
      }
      else if (getReportName().equalsIgnoreCase(W3HReportConfig.W3H_USER_OBJECTS))
      {
        tokenValue.put(toeknName, pageContext.getParameter("MainUserNameLov"));
      }
      else if (getReportName().equalsIgnoreCase(W3HReportConfig.W3H_USER_RESPONSIBILITIES))
      {
        tokenValue.put(toeknName, pageContext.getParameter("MainUserNameLov"));
      }
      else if (getReportName().equalsIgnoreCase(W3HReportConfig.W3H_ROLE_FUNCTIONS))
      {
        tokenValue.put(toeknName, pageContext.getParameter("MainRoleNameLov"));
      }
      else if (getReportName().equalsIgnoreCase(W3HReportConfig.W3H_ROLE_OBJECTS))
      {
        tokenValue.put(toeknName, pageContext.getParameter("MainRoleNameLov"));
      }
      else if (getReportName().equalsIgnoreCase(W3HReportConfig.W3H_ROLE_USERS))
      {
        tokenValue.put(toeknName, pageContext.getParameter("MainRoleNameLov"));
      }
      else if (getReportName().equalsIgnoreCase(W3HReportConfig.W3H_OBJECT_ROLESRESP))
      {
        tokenValue.put(toeknName, pageContext.getParameter("MainObjectNameLov"));
      }
      else if (getReportName().equalsIgnoreCase(W3HReportConfig.W3H_OBJECT_USERS))
      {
        tokenValue.put(toeknName, pageContext.getParameter("MainObjectNameLov"));
      }
      else if (getReportName().equalsIgnoreCase(W3HReportConfig.W3H_FUNCTION_USERS))
      {
        tokenValue.put(toeknName, pageContext.getParameter("MainFunctionNameLov"));
      }
    }
    return tokenValue.get(toeknName);
  }

  public String getReportTitle()
  {
    // For example, for W3H_ROLE_USERS the token ROLE_NAME gets the MainRoleNameLov value and is
    // substituted into the FND message W3H_ROLE_USERS. Only the meta info's first message and
    // token are used.
    MessageToken[] tokens = { new MessageToken(reportStaticInfo.getTokenName(), getTokenValue(reportStaticInfo.getTokenName())) };
    return pageContext.getMessage("FND", reportStaticInfo.getMessageName(), tokens);
  }

  public String getViewObjectName()
  {
    // The table's bean ID is the region name plus Table, e.g. UserFunctionTable, and that bean
    // must exist on the page.
    OAWebBeanData advTable = (OAWebBeanData)webBean.findChildRecursive(reportStaticInfo.getReportRegionName() + "Table");
    return advTable.getViewUsageName();
  }

  public void generateOfflineReport()
  {
    // The title is computed up front because the success message below needs it as REPORT_TITLE.
    final String title = getReportTitle();
    final String name = getReportName();

    try
    {
      // A validation failure propagates as the same OAException, so nothing is submitted.
      W3HOfflineReport.doValidateOfflineParams(pageContext, webBean);
    }
    catch (OAException oae)
    {
      throw oae;
    }

    int statusDisplayCode = -1;

    try
    {
      // generateOffline signals failure with -1. An OAException from it is also mapped to -1, so
      // both cases end in the W3H_ERR_MSG6 warning rather than the original error.
      statusDisplayCode = W3HOfflineReport.generateOffline(this);
    }
    catch (OAException oae)
    {
      statusDisplayCode = -1;
    }
    if (statusDisplayCode == -1)
    {
      throw new OAException("FND", "W3H_ERR_MSG6", null, OAException.WARNING, null);
    }
    else
    {
      OAUrl statusUrl = new OAUrl("OA.jsp?OAFunc=W3H_RPT_STATUS");
      // The link targets the W3H_RPT_STATUS function, rendered as a URL for the current rendering
      // context.
      final String status = statusUrl.createURL(pageContext.getRenderingContext());

      // BR and the AHREF/ENDAHREF pair put HTML into the message around the status link, which is
      // why the message goes into a formatted text bean. OUTPUT echoes the chosen display format.
      MessageToken[] tokens = { new MessageToken("REPORT_TITLE", title),
                                new MessageToken("OUTPUT", pageContext.getParameter("DisplayFormatChoice")),
                                new MessageToken("BR", "<br>"),
                                new MessageToken("AHREF", "<a href=" + status + ">"),
                                new MessageToken("ENDAHREF", "</a>")
                              };
      final String message = pageContext.getMessage("FND", "W3H_RPT_STATUS_MSG", tokens);
      OAFlowLayoutBean parentFlowLayout = (OAFlowLayoutBean)webBean.findChildRecursive("ResultsRN");
      ((OAFormattedTextBean)parentFlowLayout.findChildRecursive("initialStatusMsg")).setText(message);
    }

  }

  public void displayReport(OAControllerImpl oaController)
  {
    // Hides the status message left by an offline run before the report region is shown.
    OAFlowLayoutBean mainFlow = (OAFlowLayoutBean)webBean.findChildRecursive("ResultsRN");
    OAWebBean statusBean = mainFlow.findChildRecursive("initialStatusMsg");
    statusBean.setRendered(false);
    final String AM_GET_RPT_MDS = "getFunctionMDSPath";
    final String RPT_REGION = "ReportRN";
    String functionName = pageContext.getParameter("RptSrchParamChoice");
    // RptSrchParamChoice serves here as the function name, and in W3HReportFactory as the report
    // key. The root application module maps it to the report region's MDS path.
    String reportMDSPath = (String)pageContext.getRootApplicationModule().invokeMethod(AM_GET_RPT_MDS, new Serializable[] { functionName });
    // The path must contain /oracle, and everything before it is dropped; e.g.
    // abc/oracle/x/ReportRN becomes /oracle/x/ReportRN.
    int startIndex = reportMDSPath.indexOf("/oracle");
    reportMDSPath = reportMDSPath.substring(startIndex);
    OAFlowLayoutBean reportRegion = null;
    reportRegion = (OAFlowLayoutBean)mainFlow.findChildRecursive(RPT_REGION);
    // Any ReportRN among mainFlow's direct children is removed by identity before the new one is
    // added, so repeated displays do not stack two regions with the same ID.
    if (reportRegion != null)
    {
      int count = mainFlow.getIndexedChildCount(pageContext.getRenderingContext());
      for (int i = 0; i < count; i++)
      {
        if (mainFlow.getIndexedChild(pageContext.getRenderingContext(), i) == reportRegion)
        {
          mainFlow.removeIndexedChild(i);
          break;
        }
      }
    }
    reportRegion = (OAFlowLayoutBean)oaController.createWebBean(pageContext, reportMDSPath, RPT_REGION, true);
    mainFlow.addIndexedChild(reportRegion);
  }

  public void processReportRequest()
  {
    String rptName = getReportTitle();
    // The header bean ID is the region name plus Header, e.g. RoleUserHeader for W3H_ROLE_USERS.
    OAHeaderBean reportTitleBean = (OAHeaderBean)webBean.findIndexedChildRecursive(reportStaticInfo.getReportRegionName() + "Header");
    reportTitleBean.setText(rptName);

    //----------------------------------------
    // Clear all ADV table
    //----------------------------------------
    String[] tablesToBeCleared = reportStaticInfo.getAdvTablesToBeCleared();
    // A null list means there is nothing to clear, and IDs not found on the page are skipped. The
    // tables are cleared before W3H_Init is invoked.
    if (tablesToBeCleared != null)
    {
      OAAdvancedTableBean tb = null;
      for (int i = 0; i < tablesToBeCleared.length; i++)
      {
        tb = (OAAdvancedTableBean)(webBean.findChildRecursive(tablesToBeCleared[i]));
        if (tb != null)
          tb.clearCache(pageContext);
      }
    }

    // This is the application module attached to the header bean, which need not be the root
    // module used in displayReport.
    OAApplicationModule objAM = pageContext.getApplicationModule(webBean.findChildRecursive(reportStaticInfo.getReportRegionName() + "Header"));
    Serializable[] Params = { this };
    Class[] paraTypes = new Class[1];
    try
    {
      // W3H_Init is invoked with the declared parameter type IntW3HReport rather than this class,
      // so the method is matched by its interface signature.
      paraTypes[0] = Class.forName("oracle.apps.fnd.umx.w3h.common.fwk.IntW3HReport");
    }
    catch (ClassNotFoundException e)
    {
    }
    objAM.invokeMethod("W3H_Init",Params,paraTypes);
  }
}
