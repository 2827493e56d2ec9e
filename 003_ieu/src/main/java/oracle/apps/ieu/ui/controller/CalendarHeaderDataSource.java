/*
 * Keeps the header labels of the calendar grid as a one-dimensional data source backed by a
 * Vector, with m_pItems as the reported item count. Listeners can be added and removed, and the
 * listener manager is created on the first add.
 */
package oracle.apps.ieu.ui.controller;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.event.ListenerManager;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceListener;

public class CalendarHeaderDataSource
  implements OneDDataSource
{
  public static final String RCS_ID = "$Header: CalendarHeaderDataSource.java 120.0 2005/06/02 15:52:32 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: CalendarHeaderDataSource.java 120.0 2005/06/02 15:52:32 appldev noship $", "oracle.apps.ieu.ui.controller");
  private int m_pItems;
  private ListenerManager m_plistenerManager;
  private Vector m_headerDVec = null;

  private boolean m_debug = false;

  public CalendarHeaderDataSource()
  {
    this.m_pItems = 0;
    this.m_headerDVec = new Vector();
  }
  public void addDataSourceListener(OneDDataSourceListener l) {
    if (this.m_plistenerManager == null)
    {
      this.m_plistenerManager = new ListenerManager();
    }

    this.m_plistenerManager.addListener(l);
  }

  public void removeDataSourceListener(OneDDataSourceListener l) {
    if (this.m_plistenerManager == null)
    {
      return;
    }

    if (l != null)
    {
      this.m_plistenerManager.removeListener(l);
    }
  }

  public int getItemCount()
  {
    return this.m_pItems;
  }

  public Object getData(int i)
  {
    return this.m_headerDVec.elementAt(i);
  }

  /**
   * Grows by at most one slot per call, so indices must be set in order from 0. On an empty
   * source, setData(0, x) makes the count 1 and appends a placeholder that x then replaces.
   * setData(3, x) would leave size 1, and setElementAt would throw ArrayIndexOutOfBoundsException.
   */
  public void setData(int i, Object d)
  {
    if (i >= this.m_pItems) {
      this.m_pItems += 1;
      if (this.m_headerDVec.size() <= this.m_pItems) {
        this.m_headerDVec.addElement(new Object());
      }
    }
    this.m_headerDVec.setElementAt(d, i);
  }
}
