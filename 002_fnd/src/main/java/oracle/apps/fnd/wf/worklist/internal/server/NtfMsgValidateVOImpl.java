/*
 * Runs the validation query for a single notification. initQuery drops any dynamic where clause,
 * binds the id to the first bind parameter and executes at once, so callers must call it for each
 * new id.
 */
package oracle.apps.fnd.wf.worklist.internal.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
/**
 *  NtfMsgValidateVOImpl view object.
 */
public class NtfMsgValidateVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID="$Header: NtfMsgValidateVOImpl.java 120.1 2007/11/28 10:24:34 sudchakr noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.server");


    /**
     * This is the default constructor (do not remove).
     */
    public NtfMsgValidateVOImpl()
    {
    }

    /**
     * Runs the query for the given notification id.
     */
    public void initQuery(String ntfId)
    {
        setWhereClause(null);
        // Integer.valueOf throws NumberFormatException for a null or non-numeric id before the
        // query runs; the bind value is an Integer, not the raw string.
        setWhereClauseParam(0, Integer.valueOf(ntfId));
        executeQuery();
    }

    public void sampleNtfMsgValidateVOImplExportable()
    {
    }

    public void sampleNtfMsgValidateVOImplExportable2(String v)
    {
    }
}
