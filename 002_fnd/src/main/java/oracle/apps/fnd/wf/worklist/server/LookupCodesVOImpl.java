package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class LookupCodesVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID = "$Header: LookupCodesVOImpl.java 120.0 2005/05/07 11:51:45 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

    /**
     * This is the default constructor (do not remove)
     */
    public LookupCodesVOImpl() {
    }

    /**
     * Exported sample method; it does nothing.
     */
    public void sampleLookupCodesVOImplExportable() {
    }

    /**
     * @param lookupType the lookup type bound to the first where-clause parameter
     */
    public void initQuery(String lookupType) {
        // Clearing the where clause and its parameters first drops the #NODISP filter that
        // initQueryDigSig may have left on this view object. Without it, a plain query would still
        // hide those codes.
        setWhereClause(null);
        setWhereClauseParams(null);
        setWhereClauseParam(0, lookupType);
        executeQuery();
    }

    /**
     * Excludes codes whose text begins with #NODISP. In SQL LIKE, the percent sign matches any
     * trailing characters and the hash is literal.
     */
    private static final String mNODISP = "LookupsEO.LOOKUP_CODE not like '#NODISP%'";

    /**
     * This is a special method used to handle the digital signatures. The lookup_code's beginning with
     * #NODISP need to be filtered out from the LookupCodesVO.
     * @param lookupType the lookup type bound to the first where-clause parameter
     */
    public void initQueryDigSig(String lookupType) {
        setWhereClause(null);
        setWhereClauseParams(null);
        // Added after the reset, so each call applies the filter once instead of stacking copies.
        addWhereClause(mNODISP);
        setWhereClauseParam(0, lookupType);
        executeQuery();
    }

    /**
     * Exported sample method; it does nothing.
     */
    public void sampleLookupCodesVOImplExportable2(String lookupType) {
    }
}
