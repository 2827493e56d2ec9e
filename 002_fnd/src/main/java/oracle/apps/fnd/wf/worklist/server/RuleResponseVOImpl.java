package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Queried by RoutingRulesVORowImpl.getRuleName with the rule id on parameter 0; the first row's
 * ResponseCount is read.
 */
public class RuleResponseVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: RuleResponseVOImpl.java 120.0 2005/05/07 11:55:14 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor.
   */
  public RuleResponseVOImpl()
  {
  }

  /**
   * Empty exportable method.
   */
  public void sampleRuleResponseVOImplExportable(){
  }

  
  /**
   * Empty exportable method taking a String argument.
   */
  public void sampleRuleResponseVOImplExportable2(String s){
  }

}
