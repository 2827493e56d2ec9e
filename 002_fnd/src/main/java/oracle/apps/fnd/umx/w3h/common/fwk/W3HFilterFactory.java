package oracle.apps.fnd.umx.w3h.common.fwk;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class contains the filter factory which retrieves
 * IntW3HReportFilter objects.
 */
public class W3HFilterFactory
{
  /**
   * For each report name, this class holds the filter prototypes registered by W3HFilterConfig and
   * hands out copies of them.
   */
  public static final String RCS_ID="$Header: W3HFilterFactory.java 120.0 2008/11/20 11:46:23 devuser noship $";

  /**
   * A report name can map to several filters, since addFilterToReport appends.
   */
  private HashMap<String, ArrayList<IntW3HReportFilter>> reportFilterMap =
      new HashMap<String, ArrayList<IntW3HReportFilter>>();

  private static W3HFilterFactory factory;
  private static boolean initialized = false;
  private static boolean configLoaded = false;

  private static synchronized void initFactory()
  {
    // The single factory instance is created on first use by either public method.
    if (initialized)
    {
      return;
    }
    factory = new W3HFilterFactory();
    initialized = true;
  }

  public static synchronized IntW3HReportFilter[] getFiltersForReport(String reportName)
  {
    initFactory();

    /*--------------------------------------------------------------------------
     |If w3h config is not initialized, then initialize and add to factory
     ---------------------------------------------------------------------------*/
    if (!configLoaded)
    {
      // The config is loaded on the first lookup, not on the first add. configLoaded is set only
      // after init returns.
      W3HFilterConfig.init();
      configLoaded = true;
    }
    ArrayList<IntW3HReportFilter> filterList =
        factory.reportFilterMap.get(reportName);

    if (filterList == null)
    {
      // Callers get null, not an empty array, when no filter is registered for the name.
      return null; //if no filters are available for this report, return null
    }

    /*-------------------------------------------------------------------------------
     | we need to create duplicate objects for filters  so that each report can have
     | it's own individual instances...
     |--------------------------------------------------------------------------------*/
    IntW3HReportFilter[] toReturnFilters = new IntW3HReportFilter[filterList.
                                           size()];

    // Each prototype is cloned, so a report can change its filters without touching the registered
    // ones or another report's copies. The array keeps registration order.
    for (int i = 0; i < toReturnFilters.length; i++)
    {
      toReturnFilters[i] =
          (IntW3HReportFilter) filterList.get(i).clone();
    }
    return toReturnFilters;
  }

  public static void addFilterToReport(IntW3HReportFilter filter,
                                       String reportName)
  {
    initFactory();

    ArrayList<IntW3HReportFilter> filterList =
        factory.reportFilterMap.get(reportName);

    if (filterList == null)
    {
      filterList = new ArrayList<IntW3HReportFilter>();
      factory.reportFilterMap.put(reportName, filterList);
    }
    // Adding under the same report name again appends rather than replaces.
    filterList.add(filter);
  }
}
