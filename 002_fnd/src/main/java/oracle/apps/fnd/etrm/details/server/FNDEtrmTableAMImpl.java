/*
 * Loads the detail sections for one table: object record, indexes, table row, comments,
 * constraints, product data, columns and foreign keys. initTableDetails drives all of them from a
 * name, type, owner and an optional numeric table ID. Whether that ID is present decides how
 * columns and foreign keys are loaded. getSelectQuery and isObjectInDatabase read back from the
 * same view object instances.
 */
package oracle.apps.fnd.etrm.details.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

// ---------------------------------------------------------------------
// ---    File: FNDEtrmTableAMImpl
// ---------------------------------------------------------------------
public class FNDEtrmTableAMImpl extends OAApplicationModuleImpl {
  public static final String RCS_ID =
      "$Header: FNDEtrmTableAMImpl.java 120.0.12020000.4 2021/12/29 09:47:25 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove).
     */
  public FNDEtrmTableAMImpl() {
  }

  /** Container's getter for ConstraintsVO1
     */
  public ConstraintsVOImpl getConstraintsVO1() {
    return (ConstraintsVOImpl) findViewObject("ConstraintsVO1");
  }


  /** Container's getter for DBACommentsVO1
     */
  public DBACommentsVOImpl getDBACommentsVO1() {
    return (DBACommentsVOImpl) findViewObject("DBACommentsVO1");
  }

  /** Container's getter for DBAForeignKeyVO1
     */
  public DBAForeignKeyVOImpl getDBAForeignKeyVO1() {
    return (DBAForeignKeyVOImpl) findViewObject("DBAForeignKeyVO1");
  }

  /** Container's getter for DBAObjProductVO1
     */
  public DBAObjProductVOImpl getDBAObjProductVO1() {
    return (DBAObjProductVOImpl) findViewObject("DBAObjProductVO1");
  }

  /** Container's getter for DBATabColumnsVO1
     */
  public DBATabColumnsVOImpl getDBATabColumnsVO1() {
    return (DBATabColumnsVOImpl) findViewObject("DBATabColumnsVO1");
  }

  /** Container's getter for DBATabIndexColumnsVO1
     */
  public DBATabIndexColumnsVOImpl getDBATabIndexColumnsVO1() {
    return (DBATabIndexColumnsVOImpl) findViewObject("DBATabIndexColumnsVO1");
  }

  /** Container's getter for FNDForeignKeyVO1
     */
  public FNDForeignKeyVOImpl getFNDForeignKeyVO1() {
    return (FNDForeignKeyVOImpl) findViewObject("FNDForeignKeyVO1");
  }


  /** Exported placeholder method; intentionally empty. */
  public void sampleFNDEtrmTableAMImplExportable() {

  }
  
  /** Exported placeholder method; intentionally empty. */
    public void sampleFNDEtrmTableAMImplExportable2(String searchString) {
  
    }

  /**
     * Launches the Application Module tester.
     */
    public static void main(String[] args) {
    launchTester("oracle.apps.fnd.etrm.details.server", "FNDEtrmTableAMLocal");
  }


  
  public void initTableDetails(String tabName, String tabType, String tabOwner, String tableId) {

    DBAObjectVOImpl dbaObjectVOImpl1 = (DBAObjectVOImpl) findViewObject("DBAObjectVO1");

    // Only this call uses tabType. Every later view object is keyed by name and owner, by the
    // table ID, or by both.
    dbaObjectVOImpl1.initObjDetails(tabName, tabType, tabOwner);

    /** Initialize Index */
    DBATabIndexColumnsVOImpl dbaTabIndexColumnsVOImpl = (DBATabIndexColumnsVOImpl) findViewObject("DBATabIndexColumnsVO1");
    dbaTabIndexColumnsVOImpl.initTabIndex(tabName, tabOwner);

    /**Initialize Table Details */
    DBATableVOImpl dbaTableVOImpl = (DBATableVOImpl) findViewObject("DBATableVO1");
    dbaTableVOImpl.initTable(tabName, tabOwner);

    /** Initialize Comments */
    DBACommentsVOImpl dbaCommentsVOImpl = (DBACommentsVOImpl) findViewObject("DBACommentsVO1");
    dbaCommentsVOImpl.initComments(tabName, tabOwner);

    /** Initailize Constrainnts */
    Integer tableIdInt = null;
    // A null or empty tableId leaves tableIdInt null, which selects the name-and-owner branch
    // below. A non-numeric value such as "12a" throws NumberFormatException and stops the rest of
    // the initialisation.
    if (tableId != null && !tableId.isEmpty()) {
      tableIdInt = Integer.valueOf(tableId).intValue();
    }
    ConstraintsVOImpl constraintsVOImpl = (ConstraintsVOImpl) findViewObject("ConstraintsVO1");
    constraintsVOImpl.initConstraints(tabName, tabOwner, tableIdInt);

    /** Query the FND table definition */

    FNDTableVOImpl fndTableVOImpl = (FNDTableVOImpl) findViewObject("FNDTableVO1");
    // This must run before the branch below, which reads the first row of this same view object.
    fndTableVOImpl.initFND(tabName, tableIdInt);

    DBAObjProductVOImpl dbaObjProductVOImpl = (DBAObjProductVOImpl) findViewObject("DBAObjProductVO1");
    // Runs even when tableIdInt is null, and then receives null as its argument.
    dbaObjProductVOImpl.initObjProd(tableIdInt);

    DBATabColumnsVOImpl dbaTabColumnsVOImpl = (DBATabColumnsVOImpl) findViewObject("DBATabColumnsVO1");
    // With no ID, columns and foreign keys are queried by name and owner only, and
    // FNDForeignKeyVO1 is not touched.
    if (tableIdInt == null) {
      dbaTabColumnsVOImpl.initTabColumns(tabName, tabOwner);
      /** Initailize Foreign Key */
      DBAForeignKeyVOImpl dbaForeignKeyVOImpl = (DBAForeignKeyVOImpl) findViewObject("DBAForeignKeyVO1");
      dbaForeignKeyVOImpl.initForeignKeys(tabName, tabOwner);
    } else { //(tableId != null) Initialize EBS Table Details
      // If there is no row, or its TableId is null, initTabColumns is not called on this path and
      // the columns view object is not re-queried.
      if (fndTableVOImpl.hasNext()) {
        // Only the first row is read. Its TableId value becomes the fourth argument to
        // initTabColumns.
        oracle.jbo.domain.Number appId = (oracle.jbo.domain.Number) fndTableVOImpl.next().getAttribute("TableId");
        if (appId != null) {
          dbaTabColumnsVOImpl.initTabColumns(tabName, tabOwner, tableIdInt, Integer.valueOf(appId.intValue()));
        }
        // next() moved the iterator past the first row, so reset returns it to the start for later
        // readers of FNDTableVO1.
        fndTableVOImpl.reset();
      }
      FNDForeignKeyVOImpl fndForeignKeyVOImpl = (FNDForeignKeyVOImpl) findViewObject("FNDForeignKeyVO1");
      // The argument order here is name, ID, owner, which differs from the other init calls.
      fndForeignKeyVOImpl.initForeignKeys(tabName, tableIdInt, tabOwner);
    }
  }

  /** Container's getter for DBAObjectVO1 */
  public DBAObjectVOImpl getDBAObjectVO1() {
    return (DBAObjectVOImpl) findViewObject("DBAObjectVO1");
  }

  /** Container's getter for DBATableVO1 */
  public DBATableVOImpl getDBATableVO1() {
    return (DBATableVOImpl) findViewObject("DBATableVO1");
  }

  /** Container's getter for FNDTableVO1 */
  public FNDTableVOImpl getFNDTableVO1() {
    return (FNDTableVOImpl) findViewObject("FNDTableVO1");
  }

  public String getSelectQuery() {
    DBATabColumnsVOImpl tabColumnsImpl = (DBATabColumnsVOImpl) findViewObject("DBATabColumnsVO1");
    return tabColumnsImpl.getQueryText();
  }
  
  /**
   * Maps the view object's boolean to "T" or "F", and starts from "F".
   */
  public String isObjectInDatabase() {
    String isInDatabase = "F";
    DBAObjectVOImpl objectImpl = (DBAObjectVOImpl) findViewObject("DBAObjectVO1");
    
    if ( objectImpl.isObjectInDatabase() ) {
      isInDatabase = "T";
    }
    
    return isInDatabase;
  }
}
