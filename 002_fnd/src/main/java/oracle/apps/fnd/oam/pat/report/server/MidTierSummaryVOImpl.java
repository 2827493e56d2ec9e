/*
 * Loads mid-tier summary rows for a date range. InitMidTierQuery gets SQL from
 * PatQueryBuilder.queryMidTierBlogic, installs it with setQuery and executes it, so each call
 * replaces the previous query and its rows.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.oam.pat.util.PatQueryBuilder;

// ---------------------------------------------------------------------
// ---    File:
// ---    MidTierSummaryVOImpl.java
// ---
// ---    Description:
// ---      Handles querying the MideTier View
// ---------------------------------------------------------------------
public class MidTierSummaryVOImpl extends OAViewObjectImpl
{

    public static final String RCS_ID=
        "$Header: MidTierSummaryVOImpl.java 120.3 2005/07/25 15:44:09 jdoe noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");

    /**
     * Constructor does nothing. 
     */
    public MidTierSummaryVOImpl()
    {

    }

    /**
     * Initialize Private Query.
     */
    public void InitMidTierQuery (String startDate, String endDate) {

    try {
    // The empty starting value is always overwritten on the next line; only the builder's result
    // is ever used.
    String query = new String("");
    query = PatQueryBuilder.queryMidTierBlogic ( startDate, endDate);
    setQuery(query);
    executeQuery();
    }
     catch (Exception e){
     // Any exception while building or running the query leaves as an unchecked OAException
     // wrapping the original.
     throw OAException.wrapperException(e);
     }
    return;
    }



}
