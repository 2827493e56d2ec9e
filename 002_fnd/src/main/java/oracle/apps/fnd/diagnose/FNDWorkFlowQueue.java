/*
 * Holds only a version-control header string and declares no behaviour.
 */
package oracle.apps.fnd.diagnose;

  public class FNDWorkFlowQueue
  {
    public static final String RCS_ID = "$Header: FNDWorkFlowQueue.java 120.0 2005/05/07 12:01:27 appldev noship $";
  } // class FNDWorkFlowQueue
