/*
 * Runs the rule query for a single rule id given as text, converting it to a numeric domain value
 * before binding.
 */
package oracle.apps.fnd.wf.worklist.service.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

public class WFRuleVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID =
        "$Header: WFRuleVOImpl.java 120.0.12020000.1 2013/03/22 12:19:54 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public static final String WC_RULE_ID = "RULE_ID = :1";
    public static final String WC_MULTIPLE_RULE_IDS ="RULE_ID IN (";

    /**This is the default constructor (do not remove)
     */
    public WFRuleVOImpl() {
    }

    public void initQuery(String pRuleID) {
      Number ruleID = null;
      // Text that does not parse as a number, such as "abc", makes the constructor throw. The
      // exception is rewrapped as an OAException with the same message, so the query never runs.
      try {
          ruleID = new Number (pRuleID);
      } catch (Exception e) {
          throw new OAException(e.getMessage());
      }
      
      this.setWhereClause(null);
      this.setWhereClauseParams(null);

      this.setWhereClauseParam(0, ruleID);

      this.executeQuery();
    }
}
