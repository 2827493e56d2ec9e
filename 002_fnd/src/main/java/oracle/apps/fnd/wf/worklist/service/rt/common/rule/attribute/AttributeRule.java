/*
 * Decides rendering by an equality test: when the rule type names equality, the value is compared
 * to the rule name ignoring case, and every other rule type yields false.
 */
package oracle.apps.fnd.wf.worklist.service.rt.common.rule.attribute;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.wf.worklist.service.rt.common.rule.IRule;

public class AttributeRule implements IRule
{
   public static final String RCS_ID = "$Header: AttributeRule.java 120.0.12020000.1 2013/04/23 06:41:21 jdoe noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   OAApplicationModule _am = null;

   public AttributeRule(OAApplicationModule am)
   {
      _am = am;
   }

   public boolean isRendered(String value, String ruleType, String ruleName)
   {
      boolean isRendered = false;

      // Type matching ignores case and a null ruleType matches nothing; ruleName must be non-null
      // once the type matches, e.g. type "equals", name "Open", value "OPEN" gives true.
      if ("IS".equalsIgnoreCase(ruleType) || "EQUAL".equalsIgnoreCase(ruleType)
         || "EQUALS".equalsIgnoreCase(ruleType))
      {
         isRendered = ruleName.equalsIgnoreCase(value);
      }

      return isRendered;
   }
}
