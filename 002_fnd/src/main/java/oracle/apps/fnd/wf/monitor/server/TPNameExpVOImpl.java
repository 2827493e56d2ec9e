package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File        : TPNameExpVOImpl.java
// ---    Description : View object impl class for trading partner names
// ---------------------------------------------------------------------
public class TPNameExpVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID = 
    "$Header: TPNameExpVOImpl.java 120.1 2005/07/08 07:50:05 devuser2 ship $";
  /**
   * This registers under "oracle.apps.fnd.wf.monitor" rather than the class's own package name.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor");

  public void sampleTPNameExpVOImplExportable() {
  }

  public void sampleTPNameExpVOImplExportable2(String origSystem) {
  }

  /**
   * This is the default constructor (do not remove).
   */
  public TPNameExpVOImpl() {
  }

  // Call this method to set the proper where clause and bind vars
  // in the VO
  public void initQuery(String origSystem) {
    // null out the bind vars
    this.setWhereClauseParams(null);
      
    // dynamically build the where clause
    this.setWhereClause("ORIG_SYSTEM = :1");

    // dynamically set the bind vars
    if ((origSystem == null) || ("".equals(origSystem.trim()))) 
         this.setWhereClauseParam(0, "****");
    else if (origSystem.equals("C") || origSystem.equals("E") || origSystem.equals("CARRIER"))
         this.setWhereClauseParam(0, "HZ_PARTIES");
    else if (origSystem.equals("S"))
         this.setWhereClauseParam(0, "PO_VENDORS");
    else if (origSystem.equals("I"))
         this.setWhereClauseParam(0, "HR_LOCATIONS");
    else if (origSystem.equals("B"))
         this.setWhereClauseParam(0, "CE_BANK_BRANCHES_V");
  }
}
