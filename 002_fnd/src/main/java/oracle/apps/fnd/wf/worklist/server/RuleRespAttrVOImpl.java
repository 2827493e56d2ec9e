package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Adds nothing to OAViewObjectImpl except recording its version at class load and two empty public
 * methods.
 */
public class RuleRespAttrVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: RuleRespAttrVOImpl.java 120.0 2005/05/07 11:55:10 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor.
   */
  public RuleRespAttrVOImpl()
  {
  }


  /**
   * Empty exportable method.
   */
  public void sampleRuleRespAttrVOImplExportable(){
  }

  
  /**
   * Empty exportable method taking a String argument.
   */
  public void sampleRuleRespAttrVOImplExportable2(String s){
  }

}
