/*
 * Fills the WLAMVOLeadingVO1 view object with new rows built from name lists held in the
 * transaction's transient values, so the names can be listed for reordering. Each populate method
 * reads an ArrayList under its own transient key, clears the view object's cache, sets its maximum
 * fetch size to zero so no rows are queried, then inserts one row per list entry with the entry in
 * the VOName attribute.
 */
package oracle.apps.fnd.wf.worklist.service.config.server;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class WorklistConfigPopupAMImpl extends OAApplicationModuleImpl
{

  public static final String RCS_ID="$Header: WorklistConfigPopupAMImpl.java 120.0.12020000.2 2015/02/03 06:34:00 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor
   */
  public WorklistConfigPopupAMImpl()
  {
  }

public void sampleWorklistConfigPopupAMImplExportable()
{
}

public void sampleWorklistConfigPopupAMImplExportable2(String orgId)
{
}

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.wf.worklist.service.config.server", "WorklistConfigPopupAMLocal");
  }

  /**Container's getter for WLAMVOLeadingVO1
   */
  public OAViewObjectImpl getWLAMVOLeadingVO1()
  {
    return (OAViewObjectImpl)findViewObject("WLAMVOLeadingVO1");
  }

  public void populateAttributesToReorder() {
    // ViewAttrList must already be in the transaction's transient values; if it is absent, the
    // list is null and the size() call below throws.
    ArrayList vosToReorder = (ArrayList)getOADBTransaction().getTransientValue("ViewAttrList");
    OAViewObject reorderVO = (OAViewObject)this.getWLAMVOLeadingVO1();

    reorderVO.clearCache();
    reorderVO.setMaxFetchSize(0);

    // Walks the list from its last index down to zero; an empty list inserts no rows and leaves
    // the view object empty.
    for(int nCtr = vosToReorder.size() - 1; nCtr >= 0; nCtr--) {
      Row newRow = reorderVO.createRow();
      newRow.setAttribute("VOName", vosToReorder.get(nCtr));

      reorderVO.insertRow(newRow);
    }
  }

  public void populateViewsToReorder() {
    ArrayList viewList = (ArrayList)getOADBTransaction().getTransientValue("ViewList");
    OAViewObject reorderVO = (OAViewObject)this.getWLAMVOLeadingVO1();

    reorderVO.clearCache();
    reorderVO.setMaxFetchSize(0);

    for(int nCtr = viewList.size() - 1; nCtr >= 0; nCtr--) {
      Row newRow = reorderVO.createRow();
      newRow.setAttribute("VOName", viewList.get(nCtr));

      reorderVO.insertRow(newRow);
    }
  }
}
