/*
 * Runs the description-text query for one view: initQuery checks appId, clears earlier bindings,
 * binds appId and viewName by position, then executes.
 */
package oracle.apps.fnd.etrm.details.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ViewObjectDescTextVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID = "$Header: ViewObjectDescTextVOImpl.java 120.0.12020000.4 2021/12/07 11:45:56 cbrown noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.etrm.details.server");


  /**This is the default constructor (do not remove)
   */
  public ViewObjectDescTextVOImpl() {
  }

  public void sampleViewObjectDescTextVOImplExportable() {
    
  }

  public void sampleViewObjectDescTextVOImplExportable2(String appId) {
    
  }

    public void initQuery(String appId, String viewName){

        // A null or empty appId leaves applId at -1. Because the parse comes before the reset, a
        // parse failure leaves the previous bindings in place.
        int applId=-1;
        if(appId !=null  && !appId.isEmpty())
             applId=Integer.parseInt(appId); // fails on a non-numeric appId

        setWhereClauseParams(null); // always reset query before executing
        // The original appId string is bound here, not the parsed applId.
        setWhereClauseParam(0, appId);
        setWhereClauseParam(1, viewName);
        executeQuery();
    }
}
