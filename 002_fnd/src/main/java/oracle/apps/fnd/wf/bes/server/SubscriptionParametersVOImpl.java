package oracle.apps.fnd.wf.bes.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * The main function of this view object is to manage a list of parameters for subscriptions.
 */
public class SubscriptionParametersVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: SubscriptionParametersVOImpl.java 120.0 2005/05/07 11:35:55 appbuild noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");

    /**
     * Constructor for SubscriptionParametersVOImpl
     */
    public SubscriptionParametersVOImpl() { }

    /**
     * This function deletes the rows which have been flagged as selected
     * It commits the transaction at the end of the operation to finalize
     * the changes.
     */
    public void deleteRows() {
      int index          = 0;
      Object selectFlag  = null;


      // First reset the iterator point to the beginning
      // of this row set
      reset();


      // Let's iterate to see if any of the records is
      // marked as selectedToDelete

      while (hasNext()) {
          // Only an IsSelected value whose text is exactly "Y" marks a row. Null and any other
          // value keep the row.
          selectFlag = next().getAttribute("IsSelected");

          if (selectFlag != null && "Y".equals(selectFlag.toString())) {
              // Removes the row just returned by next(), and the scan continues from there.
              removeCurrentRow();
              index ++;
          }
      }

      // One or more records have been selected
      if (index > 0) {
        // Commits only when at least one row was removed; otherwise the transaction is left as it
        // was.
        getApplicationModule().getTransaction().commit();
      }
    }
}
