package oracle.apps.fnd.wf.bes.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.wf.bes.util.StringUtils;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;

/**
 * The main function of this view object is to manage a list of subscriptions.
 */
public class SubscriptionsVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: SubscriptionsVOImpl.java 120.0 2005/05/07 11:36:00 appbuild ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");

    public void sampleSubscriptionsVOImplExportable() {
    }
    /**
     * This is the constructor
     */
    public SubscriptionsVOImpl() {
        super();
    }

    public void sampleSubscriptionsVOImplExportable2(String s) {
    }

    /**
     * Binds the given search criteria and executes the query.
     *
     * @param systemName
     * @param sourceType
     * @param eventName
     * @param status
     */
    public void initQuery(String systemName, String sourceType, String eventName, String status) {
        // Make sure that the vo doesn't have any bind variable defined already
        setWhereClauseParams(null);

        // Only criteria that are present go into the table. SystemName is kept even when empty and
        // is passed through makeGenericSearch; the others are skipped when null or empty.
        Hashtable lParamsTable = new Hashtable();
        //Fill the hashtable
        if(systemName != null) {
            lParamsTable.put("SystemName", StringUtils.makeGenericSearch(systemName));
        }
        if(sourceType != null && !sourceType.equals("")) {
            lParamsTable.put("SourceType", sourceType);
        }
        if(eventName != null && !(eventName.equals(""))) {
            lParamsTable.put("EventName", eventName);
        }
        if(status != null && !(status.equals(""))) {
            lParamsTable.put("Status", status);
        }
        // Finally, call the method that init the vo
        initQuery(lParamsTable);

        // Finally, execute the query
        executeQuery();
    }

    /**
     * This method deletes the record selected by the user
     *
     * @return String The number of records deleted.  This value will be used in the alert message
     */
    public String deleteFlaggedRows() {
        // Make sure you were able to fecth at least one row!
        if(isExecuted() && getFetchedRowCount() >= 1) {
            Row row = null;
            int index = 0;
            Object selectFlag = null;

            RowIterator rowIterator = this.getRowSetIterator();

            // Rewinds to the first row so the scan covers the whole fetched set.
            reset();

            // Let's iterate to see if any of the records is
            // marked as selectedToDelete
            while(rowIterator.hasNext()) {
                row = rowIterator.next();
                selectFlag = row.getAttribute("SelectFlag");

                // Only a flag of "Y" counts as selected, so only such rows are removed.
                if ("Y".equals(selectFlag)) {
                    row.remove();
                    index ++;
                }
            }

            // Commits whenever rows were fetched, even if none were removed.
            getApplicationModule().getTransaction().commit();

            // The count is returned as text for the alert message.
            return Integer.toString(index);
        } else {
            // "0" with no commit when the query has not run or fetched no rows.
            return "0";
        }
    }

    /**
     * This method retrives the number of selected records
     * from the current result set
     *
     * @return String number of selected records
     */
    public String countSelectedRecords(){


        // Make sure you were able to fecth at least one row!
        if(isExecuted() && getFetchedRowCount() >= 1) {
            Row row = null;
            int index = 0;
            Object selectFlag = null;


            RowIterator rowIterator = this.getRowSetIterator();

            reset();

            // Let's iterate to see if any of the records is
            // marked as selected
            while(rowIterator.hasNext()) {
                row = rowIterator.next();
                selectFlag = row.getAttribute("SelectFlag");

                // Uses the same rule as deleteFlaggedRows(), so the count equals the number of
                // rows that method would remove.
                if ("Y".equals(selectFlag)) {
                    index ++;
                }
            }

            return Integer.toString(index);
        } else {
            return "0";
        }

    }
}
