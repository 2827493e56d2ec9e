/*
 * Keeps cached HGrid data in step with a view object's row set. As a RowSetListener, it rebuilds
 * that data on row inserts and deletes, and ignores range refreshes, scrolls, updates and
 * navigation. Each constructor fills only its own fields and leaves the others null. Each handler
 * checks each field for null, so only the object given at construction is reset.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.DeleteEvent;
import oracle.jbo.InsertEvent;
import oracle.jbo.NavigationEvent;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.RowSetListener;
import oracle.jbo.ScrollEvent;
import oracle.jbo.UpdateEvent;
import oracle.jbo.ViewObject;

public class OAHGridViewChangeListener implements RowSetListener 
{
  public static final String RCS_ID = 
    "$Header: OAHGridViewChangeListener.java 120.5 2006/08/27 23:56:25 relbuild noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Form for a single HGrid data node. The view object is kept because every later
   * re-initialization reads from it.
   */
  public OAHGridViewChangeListener(OAHGridData hGridData, ViewObject vo)
  {        
    _hGridData = hGridData; 
    _vo = vo;
  }
  
  /**
   *  Creates a listener that resets the nodes of the given data list
   *  when rows are inserted or deleted.
   *  
   * @param dataList - OAHGridDataList of the OAHGridBean.
   */
  public OAHGridViewChangeListener(OAHGridDataList dataList)
  {
    _hGridDataList = dataList;
  }
  
  
  public void rangeRefreshed(RangeRefreshEvent event) {}
  
  public void rangeScrolled(ScrollEvent event) {}
  
  public void rowInserted(InsertEvent event) {
      if (_hGridData != null){
          // Re-initializes the node from the stored view object, passing -1 and two empty strings
          // as the remaining arguments.
          _hGridData.initialize(_vo, -1, "", "" );
      } 
      if (_hGridDataList != null){
          _hGridDataList.resetNodes();
      } 
  }
  
  /**
   * Uses the same reset as rowInserted, so a removal rebuilds the cached nodes just as an insert
   * does.
   */
  public void rowDeleted(DeleteEvent event) {
      if (_hGridData != null){
          _hGridData.initialize(_vo, -1, "", "" );
      } 
      if (_hGridDataList != null){
          _hGridDataList.resetNodes();
      } 
  }
    
  /**
   * Updates and navigation are not acted on. Cached nodes keep their state until the next insert
   * or delete.
   */
  public void rowUpdated(UpdateEvent event) {
  // Do Nothing
  }
  
  public void navigated(NavigationEvent event) {
  // Do Nothing
  }

    
  private OAHGridData _hGridData = null;
  private OAHGridDataList _hGridDataList = null;
  private ViewObject _vo = null;

}
