/*
 * View object whose rows carry a VuKey, an IsExecuted value and an attached document id. createRow
 * builds, fills, inserts and selects a row in one call, and each commit empties the row cache.
 */
package oracle.apps.fnd.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.server.TransactionEvent;

public class AttachmentStatesVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: AttachmentStatesVOImpl.java 120.0 2005/05/07 11:07:59 builder noship $";

    /**
     * This is the default constructor (do not remove)
     */
    public AttachmentStatesVOImpl()
    {
    }

    /**
     * super runs first, so the framework's commit handling completes before clearCache drops
     * cached rows.
     */
    @Override
    public void afterCommit(TransactionEvent transactionEvent)
    {
      super.afterCommit(transactionEvent);
      clearCache();
    }

    public void createRow(String vuKey, String isExecuted, oracle.jbo.domain.Number attachedDocumentId)
    {
      Row row = createRow();

      row.setAttribute("AttachedDocumentId", attachedDocumentId);
      row.setAttribute("IsExecuted", isExecuted);
      row.setAttribute("VuKey", vuKey);

      // The row is inserted before being made current, so setCurrentRow targets a row already in
      // the row set.
      insertRow(row);
      setCurrentRow(row);
    }

}
