/*
 * Application module that exposes the SmartLovVO instance and forwards initQuery's arguments
 * unchanged to SmartLovVOImpl.initQuery, which decides whether to rebuild the query bindings.
 */
package oracle.apps.fnd.umx.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class SmartLOVAMImpl extends OAApplicationModuleImpl{

    private final String gClassName = "fnd.umx.SmartLOVAMImpl";

    public static final String RCS_ID = "$Header: SmartLOVAMImpl.java 120.4 2009/05/07 15:32:07 relbuild ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public SmartLOVAMImpl() {
    }

    public SmartLovVOImpl getSmartLovVO(){
        return (SmartLovVOImpl)findViewObject("SmartLovVO");
       
    }

    /**
     * When procedure logging is on, every argument except nid and forceRequery is logged first,
     * with null printed as the text null; pGroupAccess appears under the label userId.
     */
    public void initQuery(String nid, String pGroupAccess, String whereClause, String roleType, String searchText, String forceRequery)

    {

      String methodName=null;
      if(isLoggingEnabled(OAFwkConstants.PROCEDURE)){
         methodName = "fnd.umx.SmartLOVAMImpl.initQuery";
       writeDiagnostics(methodName+".begin","Entering Method "+methodName,OAFwkConstants.PROCEDURE);
       writeDiagnostics(methodName,"userId="+((pGroupAccess==null) ? "null":pGroupAccess.toString()),OAFwkConstants.PROCEDURE);
       writeDiagnostics(methodName,"whereClause="+((whereClause==null) ? "null":whereClause.toString()),OAFwkConstants.PROCEDURE);
       writeDiagnostics(methodName,"sRoleType="+((roleType==null) ? "null":roleType.toString()),OAFwkConstants.PROCEDURE);
       writeDiagnostics(methodName,"sSearchText="+((searchText==null) ? "null":searchText.toString()),OAFwkConstants.PROCEDURE);
      }

      // getSmartLovVO casts the SmartLovVO instance, so it must be backed by SmartLovVOImpl.
      SmartLovVOImpl lSmartLovVO = getSmartLovVO();

       //set the query
      lSmartLovVO.initQuery(nid, pGroupAccess, whereClause, roleType, searchText,  forceRequery);
      if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics(  methodName+".end",
                               "Exiting Method "+methodName,
                               OAFwkConstants.PROCEDURE);
        }
     } //end initQuery

    public static void main(String [] args) {
        // Runs the module in the framework tester with the SmartLOVAMLocal configuration.
        launchTester("oracle.apps.fnd.umx.lov.server", "SmartLOVAMLocal");
    }

}
