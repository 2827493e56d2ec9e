package oracle.apps.fnd.audit.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Transaction;

public class AuditGroupAMImpl extends OAApplicationModuleImpl {
  public static final String RCS_ID =
                             "$Header: AuditGroupAMImpl.java 120.0.12020000.2 2016/02/11 16:58:19 auditdev noship $";
  public static final boolean RCS_ID_RECORDED =
                              VersionInfo.recordClassVersion(RCS_ID,
                                                             "%packagename%");

  /**
     * This is the default constructor (do not remove).
     */
    public AuditGroupAMImpl() {
    }

    /**
     * Container's getter for AuditStatePopListVO1
     */
    public OAViewObjectImpl getAuditStatePopListVO1() {
        // findViewObject gives null when no instance has this name; the cast throws
        // ClassCastException if the instance has another class.
        return (OAViewObjectImpl)findViewObject("AuditStatePopListVO1");
    }

    /**
     * Sample main for testing.
     */
    public static void main(String[] pArguments) {
        // Starts the framework tester for this package using the named configuration.
        launchTester("oracle.apps.fnd.audit.server", "AuditGroupAMLocal");
    }

    /**
    * Used for query population of Audit Group Details
    *
    * @param pApplicationId
    * @param pAuditGroupId
    */
    public void initDetails(String pApplicationId, String pAuditGroupId) {
        // INITIALIZE THE AUDITGROUPDETAILS VIEW OBJECT USED TO QUERY THE THE DETAILS OF THE SELECTED AUDIT GROUP
        AuditGroupDetailsVOImpl mAuditGroupDetailsVO =
            getAuditGroupDetailsVO1();
        // A missing view instance stops the method with an OAException before its query runs.
        if (mAuditGroupDetailsVO == null) {
            MessageToken[] tokens = { new MessageToken("OBJECT_NAME",
                                                       "AuditGroupDetailsVO1") };
            throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
        }
        // Blank ids leave the details query unchanged; non-numeric ids raise an OAException.
        mAuditGroupDetailsVO.initQuery(pApplicationId, pAuditGroupId);

        // INITIALIZE THE AUDITTABLES VIEW OBJECT USED FOR QUERYING THE TABLES LISTED IN THE SELECTED AUDIT GROUP
        AuditTablesVOImpl mAuditTablesVO = getAuditTablesVO1();
        // The details query has already executed by this point, so a failure here leaves the
        // details rows loaded.
        if (mAuditTablesVO == null) {
            MessageToken[] tokens = { new MessageToken("OBJECT_NAME",
                                                       "AuditGroupDetailsVO1") };
            throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
        }
        // Uses the same ids as the details query.
        mAuditTablesVO.initTables(pApplicationId, pAuditGroupId);
    }

    /**
     * Used for query population of the selected table and its columns
     *
     * @param pTableAppId
     * @param pTableId
     */
    public void initColumns(String pTableAppId, String pTableId) {
        // INITIALIZE THE FNDTABLES VIEW OBJECT USED TO QUERY THE DETAILS OF THE SELECTED DATABASE TABLE
        FndTablesVOImpl lFndTablesVO1 = getFndTablesVO1();
        if (lFndTablesVO1 == null) {
            MessageToken[] tokens = { new MessageToken("OBJECT_NAME",
                                                       "AuditGroupDetailsVO1") };
            throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
        }
        lFndTablesVO1.initSingleTable(pTableAppId, pTableId);

        // INITIALIZE THE AUDIT COLUMN DETAILS VIEW OBJECT USED TO QUERY THE COLUMNS LISTED IN THE DATABASE TABLE
        AuditColumnsVOImpl lAuditColumnsVO1 = getAuditColumnsVO1();
        // The single-table query has already executed by this point if this check fails.
        if (lAuditColumnsVO1 == null) {
            MessageToken[] tokens = { new MessageToken("OBJECT_NAME",
                                                       "AuditGroupDetailsVO1") };
            throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
        }
        // Blank ids skip this query; non-numeric ids raise an OAException from the view object.
        lAuditColumnsVO1.initDetailColumns(pTableAppId, pTableId);
    }

    /**
     * Used for saving change
     */
    public void apply() {
        // SIMPLY PROCESS THE CHANGES
        getTransaction().commit();
    }

    /**
     * Used for rollback.
     */
    public void rollbackAuditGroup() {
        // Rollback runs only when the transaction has pending changes; a clean transaction is left
        // untouched.
        Transaction txn = getTransaction();
        // ONLY ROLLBACK THE CHANGES WHEN THERE ARE PENDING TRANSACTIONS
        if (txn.isDirty()) {
            txn.rollback();
        }
    }

    /**
     * Empty bodies; calling either method has no effect.
     */
    public void sampleAuditGroupAMImplExportable() {
    }

    public void sampleAuditGroupAMImplExportable2(String namex) {
    }

    /**
     * Container's getter for AuditGroupDetailsVO1
     */
    public AuditGroupDetailsVOImpl getAuditGroupDetailsVO1() {
        // Each getter returns null when the module declares no instance with that name; callers
        // check for null before use.
        return (AuditGroupDetailsVOImpl)findViewObject("AuditGroupDetailsVO1");
    }
    
    /**
     * Container's getter for AuditTablesVO1
     */
    public AuditTablesVOImpl getAuditTablesVO1() {
        return (AuditTablesVOImpl)findViewObject("AuditTablesVO1");
    }

    /**
     * Container's getter for AuditColumnsVO1
     */
    public AuditColumnsVOImpl getAuditColumnsVO1() {
        return (AuditColumnsVOImpl)findViewObject("AuditColumnsVO1");
    }
    
    /**
     * Container's getter for FndTablesVO1
     */
    public FndTablesVOImpl getFndTablesVO1() {
        return (FndTablesVOImpl)findViewObject("FndTablesVO1");
    }
    
    /**
     * Container's getter for FndColumnsVO1
     */
    public FndColumnsVOImpl getFndColumnsVO1() {
        return (FndColumnsVOImpl)findViewObject("FndColumnsVO1");
    }

    /**
     * Container's getter for AuditGroupTblOnlyVO1
     */
    public AuditGroupTblOnlyVOImpl getAuditGroupTblOnlyVO1() {
        return (AuditGroupTblOnlyVOImpl)findViewObject("AuditGroupTblOnlyVO1");
    }
}
