/*
 * Builds the HTML table that heads the report of a legacy test execution. When required, a
 * confidentiality warning comes first. One labelled row follows for each execution detail, and any
 * detail that is null or empty is left out. Labels are fixed text and values are escaped, so the
 * output can be placed straight into the report page.
 */
package oracle.apps.fnd.oam.diagnostics.util;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.diagnostics.to.ExecutionInfo;

/**
 * Builds the HTML header that heads the downloadable report of a legacy
 * test execution.
 */
public class LegacyReportUtil
{
  public static final String RCS_ID = "$Header: LegacyReportUtil.java noship $";

  /**
   * No instances are made; the class offers only a static method.
   */
  private LegacyReportUtil()
  {
  }

  /**
   * The header: the test and its application and group, who ran it and
   * when, on which database, with which versions, how long it took and its
   * result. A report of confidential processing says so first.
   */
  public static String getLegacyReportHeader(ExecutionInfo execInfo,
                                             boolean confidentialProcessingRequired,
                                             AppsContext appsContext)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("<table border=\"0\" cellpadding=\"2\">");
    // The warning spans both columns and always comes before the data rows.
    if (confidentialProcessingRequired)
      sb.append("<tr><td colspan=\"2\"><b>")
        .append("This report may contain confidential information. Handle it accordingly.")
        .append("</b></td></tr>");
    row(sb, "Test", execInfo.getTestExecutableName());
    row(sb, "Application", execInfo.getAppShortName());
    row(sb, "Group", execInfo.getGroupName());
    row(sb, "Request", execInfo.getRequestName());
    row(sb, "Executed By", execInfo.getExecutedBy());
    // A null date is turned into a null value, so its row is dropped instead of causing a
    // NullPointerException.
    row(sb, "Execution Date",
        execInfo.getCreationDate() == null ? null : execInfo.getCreationDate().toString());
    // A missing context just omits the Database row.
    row(sb, "Database", appsContext == null ? null : appsContext.getDatabaseId());
    row(sb, "Install Version", execInfo.getInstallVersion());
    row(sb, "Tool Version", execInfo.getToolVersion());
    row(sb, "Test Class Version", execInfo.getTestClassVersion());
    row(sb, "Time Consumed", execInfo.getTimeConsumed());
    row(sb, "Status", execInfo.getStatus());
    row(sb, "Result", execInfo.getResult());
    sb.append("</table>");
    return sb.toString();
  }

  private static void row(StringBuffer sb, String label, String value)
  {
    // For example, a null or "" result gives no Result row, and a status of "Completed" gives
    // <tr><td><b>Status</b></td><td>Completed</td></tr>.
    if (value == null || value.length() == 0)
      return;
    sb.append("<tr><td><b>").append(label).append("</b></td><td>")
      .append(HelperUtils.replaceUnsafeXmlChar(value)).append("</td></tr>");
  }
}
