/*
 * View object over attribute groups. initQuery filters rows to one instance id and runs the query.
 * removeByAttrGpName looks up a row by its EidInstanceGroup value through VoHelper and removes it.
 * It writes procedure-level diagnostics around the removal when that logging level is enabled.
 */
package oracle.apps.fnd.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.umx.util.VoHelper;
import oracle.jbo.Row;

public class FNDAttrGroupVOImpl extends OAViewObjectImpl {
  private final String gClassName = "fnd.FNDAttrGroupVOImpl";
  
  public static final String RCS_ID = 
    "$Header: FNDAttrGroupVOImpl.java 120.0.12020000.1 2013/07/17 11:06:53 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Queries the attribute groups of the given instance unless the VO is already prepared.
   * @param eidInstanceId
   */
  public void initQuery(String eidInstanceId) {
      // The query runs only while the view object is not yet prepared for execution, so a later
      // call with another id keeps the rows already fetched.
      if (!isPreparedForExecution()) {
          // Clears earlier bind values first, so only the single :1 parameter set below is bound.
          setWhereClauseParams(null);
          setWhereClause("EID_INSTANCE_ID = :1");
          setWhereClauseParam(0, eidInstanceId);
          executeQuery();
      }
  }
  
  /**
   * This method will delete the Attribute Group Row from the VO.
   * @param attrGpName
   */
  public void removeByAttrGpName(String attrGpName){
      // methodName is set only when procedure logging is on, and the exit diagnostic checks that
      // same level.
      String methodName = null;
     if (isLoggingEnabled(OAFwkConstants.PROCEDURE)){
           methodName = gClassName + ".removeByattrName";
           writeDiagnostics(methodName + ".begin", "Entering Method " + methodName , OAFwkConstants.PROCEDURE);
           writeDiagnostics(methodName, "reqId=" + (attrGpName == null?"null":attrGpName.toString()), OAFwkConstants.PROCEDURE); 
     }
    Row row = VoHelper.getKeyRow (this,"EidInstanceGroup", attrGpName);
      row.remove();
      if(isLoggingEnabled(OAFwkConstants.PROCEDURE)){
          writeDiagnostics(methodName + ".end", "Exiting Method " + methodName , OAFwkConstants.PROCEDURE);
      }
  }
}
