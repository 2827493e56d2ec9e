/*
 * Holds the header objects of a grid, exposing them as a one-dimensional data source: setData
 * places each at its index in a Vector and getData reads it back. The listener manager is made
 * lazily on the first add.
 */
package oracle.apps.ieu.ui.plugins.status;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.event.ListenerManager;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceListener;

/**
 * Header data source for the Grid.
 **/

public class HeaderDataSource implements OneDDataSource {

   public static final String RCS_ID = "$Header: HeaderDataSource.java 120.0 2005/06/02 15:40:50 appldev noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");

   private int               m_pItems;
   private ListenerManager   m_plistenerManager;
   // datasource for Headers
   private Vector            m_headerDVec = null;
   private boolean            m_debug = false;


   /**
   * Creates the Header data source.
   **/
   public HeaderDataSource() {
      m_pItems   = 0;
      m_headerDVec = new Vector();
   }

   public void addDataSourceListener(OneDDataSourceListener p_listener) {
      if(m_plistenerManager == null)
	m_plistenerManager = new ListenerManager();
      m_plistenerManager.addListener(p_listener);
   }

   public void removeDataSourceListener(OneDDataSourceListener p_listener) {
      // Nothing to remove before a listener was added, or when the listener is null.
      if(m_plistenerManager == null || p_listener == null)
	return ;
      m_plistenerManager.removeListener(p_listener);
   }

   public int getItemCount() {
      return m_pItems;
   }

   public Object getData(int p_index) {
      // An index that was never set makes Vector.elementAt throw ArrayIndexOutOfBoundsException.
      return m_headerDVec.elementAt(p_index);
   }

   /**
    * Each call adds one to the count and appends a placeholder while the Vector is not longer than
    * that count, so indices are expected from zero upward: setData(0,a) leaves count 1 and size 1,
    * and setData(1,b) leaves count 2 and size 2.
    */
   public void setData(int p_index, Object p_source) {
      m_pItems++;
      if (m_headerDVec.size() <= m_pItems)
	   m_headerDVec.addElement(new Object());
      m_headerDVec.setElementAt(p_source,p_index);
   }

} // end HeaderDataSource
