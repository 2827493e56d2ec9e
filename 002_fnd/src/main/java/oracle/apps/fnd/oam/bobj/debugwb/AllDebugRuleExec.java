/*
 * Groups one DebugRule with the DebugRuleExec records gathered for it. The execution list stays
 * null until the first addRuleExecution call creates it, so getRuleExecutions returns null for a
 * rule that has no recorded executions.
 */
package oracle.apps.fnd.oam.bobj.debugwb;

import java.util.ArrayList;

public class AllDebugRuleExec
{

    public static final String RCS_ID = "$Header: AllDebugRuleExec.java 120.0 2005/05/07 10:25:32 appldev noship $";

    public AllDebugRuleExec()
    {
        mDebugRule = null;
        mExecutions = null;
    }

    public DebugRule getDebugRule()
    {
        return mDebugRule;
    }

    public void setDebugRule(DebugRule debugRule)
    {
        mDebugRule = debugRule;
    }

    public void addRuleExecution(DebugRuleExec debugRuleExec)
    {
        if(mExecutions == null)
            mExecutions = new ArrayList(5);
        mExecutions.add(debugRuleExec);
    }

    public ArrayList getRuleExecutions()
    {
        return mExecutions;
    }

    private DebugRule mDebugRule;
    private ArrayList mExecutions;
}
