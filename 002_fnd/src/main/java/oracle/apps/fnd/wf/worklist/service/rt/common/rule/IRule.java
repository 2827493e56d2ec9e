/*
 * Declares one check that decides whether an item is rendered, given a value, a rule type and a
 * rule name; each implementation chooses how the three are compared.
 */
package oracle.apps.fnd.wf.worklist.service.rt.common.rule;

import oracle.apps.fnd.common.VersionInfo;

public interface IRule
{
   public static final String RCS_ID = "$Header: IRule.java 120.0.12020000.1 2013/04/23 07:13:14 jdoe noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   boolean isRendered(String value, String ruleType, String ruleName);
}
