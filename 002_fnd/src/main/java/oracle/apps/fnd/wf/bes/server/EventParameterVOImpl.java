/*
 * View object whose deleteRows method scans every row, removes those marked in IsSelected, then
 * commits the application module's transaction.
 */
package oracle.apps.fnd.wf.bes.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class EventParameterVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = 
    "$Header: EventParameterVOImpl.java 120.0 2005/05/07 11:35:09 bldacct ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");

  /**
   * This is the default constructor (do not remove)
   */
  public EventParameterVOImpl() {}

  public void sampleEventParameterVOImplExportable() {
  }

  public void sampleEventParameterVOImplExportable2(String stringAttr) {
  }

  /**
   * Removes the rows flagged IsSelected = Y and commits when any were removed.
   */
  public void deleteRows() {
    Row row = null;
    int count = 0;
    Object attr = null;
    ViewObject vo = this;
    // reset moves before the first row, so the scan covers every row whatever row was current
    // before.
    vo.reset();
    while (vo.hasNext()) {
      row = vo.next();
      attr = row.getAttribute("IsSelected");
      // The attribute is compared through its text form, so any value whose text is Y counts and a
      // null value is skipped.
      if (attr != null && "Y".equals(attr.toString())) {
        vo.removeCurrentRow();
        count++;
      }
    }
    // The commit applies to the whole module transaction, not only to these removals.
    if (count > 0)
      getApplicationModule().getTransaction().commit();
  }
}
