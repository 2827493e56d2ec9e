/*
 * Serves as the server-side entry point that the audit proxy page calls by name to load its list.
 * Every initDetails variant fetches the OaAuditProxyVO1 instance of this module and passes the
 * criteria to its initQuery. The no-argument form only re-runs the existing query. The other two
 * first check that the view object exists and raise a framework error naming OaAuditProxyVOImpl if
 * it does not.
 */
package oracle.apps.fnd.oam.pat.proxy.server;

import java.util.Date;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class OaAuditProxyAMImpl extends OAApplicationModuleImpl {
  public final static String RCS_ID = "$Header: OaAuditProxyAMImpl.java 120.0 2006/03/16 23:47 jsmith noship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.proxy.server");

  public void initDetails(){
    OaAuditProxyVOImpl vo1 = getOaAuditProxyVO1();
    vo1.initQuery();

  }
  public void initDetails( Date fromAcceptedDate,Date toAcceptedDate,String userName,String respId,String delegatorId){
          OaAuditProxyVOImpl vo1 = getOaAuditProxyVO1();
         if (vo1 == null)
         {
         MessageToken[] tokens =
         { new MessageToken("OBJECT_NAME",
         "OaAuditProxyVOImpl")
         };
        throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
        }    
       vo1.initQuery(fromAcceptedDate,toAcceptedDate,userName,respId,delegatorId);
    }

   public void initDetails(String delegatorId) {
       OaAuditProxyVOImpl vo1 = getOaAuditProxyVO1();
       if (vo1 == null) {
           MessageToken[] tokens =
           { new MessageToken("OBJECT_NAME",
                          "OaAuditProxyVOImpl")
           };
           throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
       }
       // Passing null for both dates, the user name and the responsibility makes initQuery skip
       // those filters, so the list is limited to rows whose DELEGATOR_ID equals the given id.
       vo1.initQuery(null,null,null,null,delegatorId);
     
   }
  /**
   * Container's getter for OaAuditProxyVO1
   */
  public OaAuditProxyVOImpl getOaAuditProxyVO1() {
    // Looks up the instance by the name it has in the module definition; the two checked overloads
    // treat a null result here as a missing instance.
    return (OaAuditProxyVOImpl)findViewObject("OaAuditProxyVO1");
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args) {
    launchTester("oracle.apps.fnd.oam.pat.proxy.server", "OaAuditProxyAMLocal");
  }
}
