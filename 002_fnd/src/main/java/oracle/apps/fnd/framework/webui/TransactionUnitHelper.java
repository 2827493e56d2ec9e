package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class implements some APIs to manage transaction units.
 * A transaction unit is identified by a name (the transaction unit name). While a
 * transaction unit is in progress, a marker holding the request page instance id
 * at its start is kept as a transaction value.

 * <p> In order for a group of controllers all associated with the same transaction unit
 * to be able to communicate with each other, a key (transaction unit name) is used
 * and a flag is set when a transaction unit is in progress.  Each controller can
 * then use the APIs in this class to understand whether a transaction unit
 * is in progress or not.
 */

public class TransactionUnitHelper
{

    /**
     * This method starts a transaction unit by storing the current request page
     * instance id under a key built from the transaction unit name and the
     * transaction id. If the transaction unit is already in progress, nothing changes.
     * @param pageContext the page context
     * @param transactionUnitName unique name for the transaction unit
     */

    public static void startTransactionUnit(OAPageContext pageContext, String transactionUnitName)
    {

        // A null page context or unit name makes the call do nothing.
        if ((pageContext == null) || (transactionUnitName == null))
            return;

        // The marker is written only when absent, so a repeated start keeps the first page
        // instance id, which the in-progress check compares against.
        String txnInProgressKey = getTxnInProgressKey(pageContext, transactionUnitName);

        // if there is no transaction in progress at this level for this transaction unit, add one in now

        if (pageContext.getTransactionValue(txnInProgressKey) == null)
            pageContext.putTransactionValue(txnInProgressKey, String.valueOf(pageContext.getRequestPageInstanceId()));
    }

    /**
     * This method ends a transaction unit by removing its in-progress marker
     * from the transaction values.
     * @param pageContext the page context
     * @param transactionUnitName unique name for the transaction unit
     */

    public static void endTransactionUnit(OAPageContext pageContext, String transactionUnitName)
    {

        if ((pageContext == null) || (transactionUnitName == null))
            return;

        // Only the marker under the current transaction id is removed, because the key includes
        // that id.
        pageContext.removeTransactionValue(getTxnInProgressKey(pageContext, transactionUnitName));
    }

    /**
     * This API determines if a transaction unit is currently in progress.
     * @param pageContext the page context
     * @param transactionUnitName unique name for the transaction unit
     * @param onlyCurrentPageInstanceTxn if true, the transaction unit only counts as in progress when
     * the current request page instance id is not lower than the one saved at its start.
     */

    public static boolean isTransactionUnitInProgress(OAPageContext pageContext, String transactionUnitName, boolean onlyCurrentPageInstanceTxn)
    {

        if ((pageContext == null) || (transactionUnitName == null))
            return false;

        if (onlyCurrentPageInstanceTxn)
        {
            // With the page instance filter on, the stored marker must exist and be no newer than
            // the current request.
            String pageInstanceTxnInProgress = (String)pageContext.getTransactionValue(getTxnInProgressKey(pageContext, transactionUnitName));

            // Markers written by startTransactionUnit are String.valueOf of an int, so the parse
            // below succeeds for them.
            if (pageInstanceTxnInProgress == null)
                return false;

            // a request from an earlier page instance than the one that started
            // the transaction unit is reported as having no transaction in progress.

            int savedPageID = Integer.parseInt(pageInstanceTxnInProgress);
            int currentPageID = pageContext.getRequestPageInstanceId();

            // Equal ids still count as in progress. E.g. saved 5: current 4 gives false, current 5
            // or 7 gives true.
            if (currentPageID < savedPageID)
                return false;

            return true;
        }

        // Without the filter, any marker under this name and transaction id means the unit is in
        // progress.
        return (pageContext.getTransactionValue(getTxnInProgressKey(pageContext, transactionUnitName)) != null);

    }


    /**
     * Key is the unit name, then "_pi", then the transaction id. E.g. unit "Emp" with transaction
     * id "12" gives "Emp_pi12". The same unit name under another transaction id gets its own
     * marker.
     */
    private static String getTxnInProgressKey(OAPageContext pageContext, String transactionUnitName)
    {

        String txnId = pageContext.getTransactionId();

        // A null transaction id leaves the key as the unit name plus the suffix.
        if (txnId == null)
            txnId = "";

        String suffix = "_pi";

        StringBuffer txnTag = new StringBuffer(transactionUnitName.length() + suffix.length() + txnId.length());

        txnTag.append(transactionUnitName);
        txnTag.append(suffix);
        txnTag.append(txnId);

        return txnTag.toString();

    }

    public static final String RCS_ID = "$Header: TransactionUnitHelper.java 120.2 2005/06/03 10:30:43 builder1 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

}
