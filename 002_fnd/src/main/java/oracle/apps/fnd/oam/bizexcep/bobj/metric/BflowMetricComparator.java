/*
 * Orders BflowMetric objects by one attribute code from BflowMetricConstants, fixed when the
 * comparator is built. compare switches on that code and hands the two getter values to
 * JavaUtil.compare. Whether the order is ascending or descending is not decided here;
 * BflowMetricList passes its order flag to JavaUtil.sortList. BflowMetricList creates a new
 * comparator on every sort.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.metric;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * comparator used for sorting the list of metrics
 */
public class BflowMetricComparator implements Comparator {

  public static final String RCS_ID = "$Header: BflowMetricComparator.java " +
                                      "120.0 2005/05/07 10:10:31 appldev " +
                                      "noship $";

  /**
   * Always a code between D_COMP and D_COMP_TYPE after construction.
   */
  private int  m_compAttrib;

  private static final String clNm = "oracle.apps.fnd.oam.bizexcep" +
                                     ".bobj.metric.BflowMetricComparator";
  private static final boolean DEBUG = false;

  public BflowMetricComparator(int compAttrib)
  {
    // Any code outside 0 to 8 falls back to sorting by time; for example -1 or 9 both store
    // D_TIME.
    if (compAttrib < BflowMetricConstants.D_COMP ||
        compAttrib > BflowMetricConstants.D_COMP_TYPE) {
      m_compAttrib = BflowMetricConstants.D_TIME;
    } else {
      m_compAttrib  = compAttrib;
    }
  }


  /**
   * Both arguments are cast to BflowMetric, so anything else raises ClassCastException; the result
   * sign comes straight from JavaUtil.compare.
   */
  public int compare(Object obj1, Object obj2)
  {
    String methodNm = "compare";

    int result = 0;
    BflowMetric metric1 = (BflowMetric)obj1;
    BflowMetric metric2 = (BflowMetric)obj2;

    switch (m_compAttrib)
    {
      case BflowMetricConstants.D_COMP :
        result = JavaUtil.compare(metric1.getCompDispName(),
                                          metric2.getCompDispName());
        break;

      case BflowMetricConstants.D_APP :
        result = JavaUtil.compare(metric1.getCompAppDisplayName(),
                                          metric2.getCompAppDisplayName());
        break;

      case BflowMetricConstants.D_METRIC_CODE :
        result = JavaUtil.compare(metric1.getMetricCode(),
                                  metric2.getMetricCode());
        break;

      case BflowMetricConstants.D_METRIC_TYPE :
        result = JavaUtil.compare(metric1.getMetricType(),
                                  metric2.getMetricType());
        break;

      case BflowMetricConstants.D_TIME:
        result = JavaUtil.compare(metric1.getTime(), metric2.getTime());
        break;

      case BflowMetricConstants.D_SESSION_ID:
        result = JavaUtil.compare(metric1.getSessionID(),
                                  metric2.getSessionID());
        break;

      // Compares the "Y"/"N" posted flags that BflowMetric derives from the event key.
      case BflowMetricConstants.D_EVENT_POSTED:
        result = JavaUtil.compare(metric1.getEventPosted(),
                                  metric2.getEventPosted());
        break;

      case BflowMetricConstants.D_COMP_TYPE:
        result = JavaUtil.compare(metric1.getCompType(),
                                  metric2.getCompType());
        break;

      // D_METRIC_VALUE is inside the accepted range but has no case, so it lands here and every
      // pair compares as 0.
      default:
        break;
    }

    return result;
  }
}
