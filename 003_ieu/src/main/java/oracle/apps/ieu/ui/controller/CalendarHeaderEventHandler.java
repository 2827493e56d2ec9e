/*
 * Keeps calendar grid column widths in step with the header: when a header item finishes resizing,
 * its new size is copied to the grid column with the same index. Intermediate resizing events are
 * ignored, and any failure, such as the event source not being a Header, is printed and leaves the
 * grid width unchanged.
 */
package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderEvent;
import oracle.ewt.header.HeaderResizeListener;

public class CalendarHeaderEventHandler
  implements HeaderResizeListener
{
  public static final String RCS_ID = "$Header: CalendarHeaderEventHandler.java 120.0 2005/06/02 15:47:25 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: CalendarHeaderEventHandler.java 120.0 2005/06/02 15:47:25 appldev noship $", "oracle.apps.ieu.ui.controller");
  private CalendarApp m_caller = null;

  public CalendarHeaderEventHandler(CalendarApp caller)
  {
    this.m_caller = caller;
  }
  public void itemResizing(HeaderEvent he) {
  }

  public void itemResized(HeaderEvent he) {
    int col = he.getHeaderItem();
    try {
      int width = ((Header)he.getSource()).getItemSize(col);
      this.m_caller.getGrid().setColumnWidth(col, width);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
