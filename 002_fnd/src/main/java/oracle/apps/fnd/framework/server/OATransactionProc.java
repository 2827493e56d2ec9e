package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Object Type for OATransaction procedures
 *
 */
public class OATransactionProc
{
    /**
     * RCS_ID and RCS_ID_RECORDED are set when the class is initialised, so the header is recorded
     * with VersionInfo once, on first use of OATransactionProc.
     */
    public final static String RCS_ID = 
                      "$Header: OATransactionProc.java 120.1 2005/06/05 21:36:29 builder noship $";
    public final static boolean RCS_ID_RECORDED = 
                      VersionInfo.recordClassVersion(RCS_ID, 
                                                     "oracle.apps.fnd.framework.server");

    private static OADBTransactionImpl mTransaction = null;

    /**
     * Commit all the changes for this transaction (Post changes just prior to commit).
     */
    public static void commit() throws Exception
    {
        try
        {
            // Commit goes through getOADBTransaction(), while rollback and postChanges use
            // getDBTransaction().
            OARootApplicationModuleProc.getRootAppMod().getOADBTransaction().commit();
        }
        catch (Exception e)
        {
            // The failure is recorded on the root application module first and then rethrown
            // unchanged, so callers still receive the original exception.
            OARootApplicationModuleProc.setException(e);
            throw e;
        }
    }

    /**
     * Rollback any changes made to the current transaction.
     */
    public static void rollback() throws Exception
    {
        try
        {
            OARootApplicationModuleProc.getRootAppMod().getDBTransaction().rollback();
        }
        catch (Exception e)        
        {
            OARootApplicationModuleProc.setException(e);
            throw e;
        }
    }

    /**
     * Post all the changes cached by this transaction to the database.
     */
    public static void postChanges() throws Exception
    {
        try
        {
            OARootApplicationModuleProc.getRootAppMod().getDBTransaction().postChanges();
        }
        catch (Exception e)
        {
            OARootApplicationModuleProc.setException(e);
            throw e;
        }
    }
}
