/*
 * Application module that hands out the list-of-values view objects, looking each one up by
 * instance name with findViewObject and casting it. The two invokeInterfacesLOVVO overloads are
 * the entry points for the interfaces list. Each passes its flags unchanged to
 * InterfacesLOVVOImpl.initQuery, which binds the visibility values and marks the query ready, so
 * callers work through the module and not the view object.
 */
package oracle.apps.fnd.rep.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class IntegrationRepositoryLOVAMImpl extends OAApplicationModuleImpl {

  public static final String RCS_ID = "$Header: IntegrationRepositoryLOVAMImpl.java 120.2 2012/01/30 11:57:35 devuser ship $";

  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.lov.server");

  public IntegrationRepositoryLOVAMImpl() {
  }

  /**
   * Binds visibility only. Any service-enabled filter added by an earlier call to the
   * four-argument overload stays in place, because the three-argument initQuery does not reset the
   * where clause.
   */
  public void invokeInterfacesLOVVO(String canCreatePublicService,
                                    Boolean showServicePrivate,
                                    Boolean showInternalId
  ) {
    getInterfacesLOVVO().initQuery(canCreatePublicService, showServicePrivate,showInternalId);
  }

  public void invokeInterfacesLOVVO(String canCreatePublicService,
                                    Boolean showServicePrivate,
                                    Boolean showInternalId,
                                      Boolean ServiceEnabledOnly
  ) {
    getInterfacesLOVVO().initQuery(canCreatePublicService, showServicePrivate,
                                    showInternalId,ServiceEnabledOnly);
  }
  
  public OAViewObjectImpl getBusinessEntitiesLOVVO() {
    return (OAViewObjectImpl)
            findViewObject("BusinessEntitiesLOVVO");
  }

    public static void main( String[] args )
    {
        launchTester( "oracle.apps.fnd.rep.lov.server",
                      "IntegrationRepositoryLOVAMLocal");
    }

    /**
     * Container's getter for InterfacesLOVVO.
     */
    public InterfacesLOVVOImpl getInterfacesLOVVO()
    {
        return (InterfacesLOVVOImpl)findViewObject("InterfacesLOVVO");
    }

  public OAViewObjectImpl getStandardSpecsLOVVO() {
    return (OAViewObjectImpl)
            findViewObject("StandardSpecsLOVVO");
  }

  public OAViewObjectImpl getUsersVO() {
    return (OAViewObjectImpl)findViewObject("UsersVO");
  }

  public OAViewObjectImpl getGroupsVO() {
    return (OAViewObjectImpl)findViewObject("GroupsVO");
  }
}
