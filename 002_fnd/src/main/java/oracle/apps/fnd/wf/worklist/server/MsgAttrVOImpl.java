/*
 * Runs message attribute queries filtered by one key bound at parameter 0. Each method first
 * clears the where clause so filters from an earlier call do not add up.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class MsgAttrVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: MsgAttrVOImpl.java 120.0.12020000.5 2016/08/29 15:12:58 rroe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**This is the default constructor*/
  public MsgAttrVOImpl()
  {
  }

  public void initQuery(String key){
      this.setWhereClause(null);
      this.setWhereClauseParam(0,key);
      this.executeQuery();
  }

  public void getRenderAttributes(String msgKey){
      this.setWhereClause(null);
      // Returns only the attributes marked for rendering, sorted by SEQUENCE in ascending order.
      this.setWhereClause("MsgAttribsEO.RENDER = 'Y'");
      this.setWhereClauseParam(0,msgKey);
      this.setOrderByClause("MsgAttribsEO.SEQUENCE ASC");
      this.executeQuery();
  }

  public void getControlAttributes(String msgKey){
      this.setWhereClause(null);
      // Limits the result to the four named control attributes.
      this.setWhereClause("MsgAttribsEO.NAME in ('#HIDE_MOREINFO', '#MORE_REASSIGN', '#WF_SIG_POLICY','#HIDE_REASSIGN' )");
      this.setWhereClauseParam(0,msgKey);
      this.executeQuery();
  }
}
