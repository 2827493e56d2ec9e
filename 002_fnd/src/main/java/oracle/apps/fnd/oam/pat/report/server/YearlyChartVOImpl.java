/*
 * Loads the yearly chart data. It builds the SQL from a start and end time with
 * PatQueryBuilder.queryYearlyChartBlogic, installs it with setQuery and runs it at once.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.oam.pat.util.PatQueryBuilder;

// ---------------------------------------------------------------------

// ------------------------   Class Definition   -----------------------

// ---------------------------------------------------------------------

/**
 * View Object.
 * ***NOTE***
 * DO NOT modify the attributes or the Getter/Setter methods.
 *
 */

public class YearlyChartVOImpl extends OAViewObjectImpl 
{
  // Internal Object Version Info. DO NOT REMOVE OR MODIFY!
  public static final String RCS_ID="$Header: YearlyChartVOImpl.java 120.2 2005/07/25 15:01:03 devuser noship $";
  /**
   * Registers the version string with VersionInfo at class load.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");


public void InitPrivateQuery(String starTime, String endTime)
{
  String queryStrYear = "";
  try
  {
    queryStrYear =
        PatQueryBuilder.queryYearlyChartBlogic(starTime, endTime);

    setQuery(queryStrYear);
    // No sort is kept or appended; each call replaces the SQL and fetches afresh.
    executeQuery();
  } catch (Exception ex)
  {
    // Builder and execution failures alike surface as the OAException from wrapperException.
    throw OAException.wrapperException(ex);
  }
}

}
