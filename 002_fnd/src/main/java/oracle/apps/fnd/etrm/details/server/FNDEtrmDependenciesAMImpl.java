/*
 * Holds the two view object instances DBAobjReferencedByVO1 and DBAobjReferencesVO1 and fills both
 * from one call. initDependencies finds each instance by name and runs its init method with the
 * same name, owner and type, so both result sets describe the same object.
 */
package oracle.apps.fnd.etrm.details.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

// ---------------------------------------------------------------------
// ---    File: FNDEtrmDependenciesAMImpl
// ---------------------------------------------------------------------
public class FNDEtrmDependenciesAMImpl extends OAApplicationModuleImpl {
  public static final String RCS_ID =
      "$Header: FNDEtrmDependenciesAMImpl.java 120.0.12020000.4 2021/12/07 11:16:35 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.etrm.details.server");

  /**
   * This is the default constructor (do not remove)
   */
  public FNDEtrmDependenciesAMImpl() {
  }

  public DBAobjReferencedByVOImpl getDBAobjReferencedByVO1() {
    return (DBAobjReferencedByVOImpl) findViewObject("DBAobjReferencedByVO1");
  }

  public DBAobjReferencesVOImpl getDBAobjReferencesVO1() {
    return (DBAobjReferencesVOImpl) findViewObject("DBAobjReferencesVO1");
  }

  /** Exported placeholder method; intentionally empty. */
  public void sampleFNDEtrmDependenciesAMImplExportable() {

  }
  
  /** Exported placeholder method; intentionally empty. */
    public void sampleFNDEtrmDependenciesAMImplExportable2(String searchString) {

    }

  /**
   * Launches the Application Module tester.
   */
  public static void main(String[] args) {
    // Starts the framework tester for this module's local configuration.
    launchTester("oracle.apps.fnd.etrm.details.server", "FNDEtrmDependenciesAMLocal");
  }

  public void initDependencies(String objName, String objType, String objOwner) {
    DBAobjReferencedByVOImpl depObjReferencecBy = (DBAobjReferencedByVOImpl) findViewObject("DBAobjReferencedByVO1");
    // This method receives type before owner, but both init methods take owner before type, so the
    // arguments are reordered here. Passing them in this method's own order would bind the owner
    // as the type.
    depObjReferencecBy.initDepObjReferencedBy(objName, objOwner, objType);
    DBAobjReferencesVOImpl depObjReferences = (DBAobjReferencesVOImpl) findViewObject("DBAobjReferencesVO1");
    depObjReferences.initDepObjReferences(objName, objOwner, objType);
  }
}
