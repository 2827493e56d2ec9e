/*
 * Listener interface, marked with EventListener, for receiving InnerScrollEvent objects; each
 * carries a type code and a double value.
 */
package oracle.apps.fnd.gantt.scroll;

import java.util.EventListener;

import oracle.apps.fnd.common.VersionInfo;

public interface InnerScrollListener
  extends EventListener
{
  static public final String RCS_ID=
    "$Header: InnerScrollListener.java 120.0 2005/05/07 09:33:33 appldev noship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.scroll");

  public void adjustmentValueChanged(InnerScrollEvent event);
}
