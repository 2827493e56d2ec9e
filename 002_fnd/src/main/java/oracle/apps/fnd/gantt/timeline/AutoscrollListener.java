/*
 * Callback for objects that scroll automatically; autoscrolled receives the source and the
 * distance moved along each axis as doubles.
 */
package oracle.apps.fnd.gantt.timeline;

import oracle.apps.fnd.common.VersionInfo;

public interface AutoscrollListener {

   public static final String RCS_ID = "$Header: AutoscrollListener.java 120.0 2005/05/07 09:35:56 appldev ship $";
   public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.gantt.timeline");

   public void autoscrolled(Object source, double dx, double dy);

}
