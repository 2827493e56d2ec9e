package oracle.apps.fnd.oam.bizexcep.bobj.metric;

/**
 *   BflowMetricException extends the java Exception. This exception is thrown
 *   while retrieving the list of metrics and their contexts from the
 *   database.
 */

public class BflowMetricException extends Exception {

  public static final String RCS_ID = "$Header: BflowMetricException.java " +
                                        "120.0 2005/05/07 10:10:33 appldev " +
                                        "noship $";

  public BflowMetricException() {
     super();
  }

  /**
   * Carries only the message text of the SQLException raised while BflowMetricList queried
   * metrics.
   */
  public BflowMetricException(String s) {
     super(s);
  }
}
