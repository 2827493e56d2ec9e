package oracle.apps.fnd.mobile.metrics.server;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.Row;

/**
 * This is the application module class used to show application usage details.
 */
// ---------------------------------------------------------------------
// --- Custom code may be added to this class.
// --- Warning: Do not modify method signatures of generated methods.
// ---------------------------------------------------------------------
public class MobileAppUsageAMImpl extends OAApplicationModuleImpl
{
  
  /**
  * This is the default constructor (do not remove)
  */
  public MobileAppUsageAMImpl() {
  }
  
  /**
   * Each step prepares one view object. An exception in one step stops the steps after it, because
   * nothing here catches the OAException.
   */
  public void initQuery() {
    initMblAppsVO();
    initRangeUnitsVO();
    initGraphRenderVO();
    
  }
  
  /**
   * Fetches all mobile applications.
   */
  private void initMblAppsVO() {
    try {
      final FndMblAppsVOImpl vo = this.getFndMblAppsVO1();
      // -1 removes the fetch limit so every application row is fetched, unlike the 0 used for the
      // option lists.
      vo.setMaxFetchSize(- 1);
      vo.executeQuery();
      
    } catch (Exception e) {
      // Failures in any step are rethrown with their message only, and the cause is dropped.
      throw new OAException(e.getMessage());
    }
  }
  /**
   * Fills the range units view object with the selectable units.
   */
  private void initRangeUnitsVO() {
    try {
      final RangeUnitsPVOImpl vo = this.getRangeUnitsPVO1();
      // A fetch size of 0 returns no database rows, so the list holds exactly the two rows
      // inserted below.
      vo.setMaxFetchSize(0);
      vo.executeQuery();
      
      // no rows are fetched; the options are inserted as new rows
      Row row = vo.createRow();
      // The literal strings "days" and "hours" are the only unit values offered; code comparing
      // the selection must use the same spelling.
      row.setAttribute("rangeUnits", "days");
      vo.insertRow(row);
      
      row = vo.createRow();
      row.setAttribute("rangeUnits", "hours");
      vo.insertRow(row);
      
    } catch (Exception e) {
      throw new OAException(e.getMessage());
    }
  }
  /**
   * Inserts the row holding the graph visibility flags, both graphs hidden.
   */
  private void initGraphRenderVO() {
    try {
      final GraphRenderPVOImpl vo = this.getGraphRenderPVO1();
      vo.setMaxFetchSize(0);
      vo.executeQuery();
      
      // no rows are fetched; the single row is inserted as a new row
      Row row = vo.createRow();
      // Both flags start as Boolean objects set to false, so neither graph is shown until a flag
      // is changed.
      row.setAttribute("showUsageInDaysGraph", Boolean.FALSE);
      row.setAttribute("showUsageInHoursGraph", Boolean.FALSE);
      vo.insertRow(row);
      
    } catch (Exception e) {
      throw new OAException(e.getMessage());
    }
  }
  
  /**
   * Container's getter for GraphRenderPVO1.
   * @return GraphRenderPVOImpl
   */
  public GraphRenderPVOImpl getGraphRenderPVO1()
  {
    return (GraphRenderPVOImpl)findViewObject("GraphRenderPVO1");
  }
  
  /**
  * Sample main for debugging Business Components code using the tester.
  */
  public static void main(String[] args) {
    // The configuration name must exist for this module, or the tester cannot start.
    launchTester("oracle.apps.fnd.mobile.metrics.server", /* package name */
                 "MobileAppUsageAMLocal" /* Configuration Name */
      );
  }
  /**
  * Static variable holding the RCS Id string for this class.
  */
  public static final String RCS_ID =
    "$Header: MobileAppUsageAMImpl.java 120.0.12020000.1 2015/12/04 21:34:18 builduser noship $";
  /**
   * Container's getter for FndMblAppsVO1
   */
  public FndMblAppsVOImpl getFndMblAppsVO1() {
    return (FndMblAppsVOImpl)findViewObject("FndMblAppsVO1");
  }

  /**
  * Container's getter for RangeUnitsPVO1
  */
  public RangeUnitsPVOImpl getRangeUnitsPVO1() {
    return (RangeUnitsPVOImpl)findViewObject("RangeUnitsPVO1");
  }

  /**
  * Container's getter for FndMblAppUsageInHoursVO1
  */
  public FndMblAppUsageInHoursVOImpl getFndMblAppUsageInHoursVO1() {
    return (FndMblAppUsageInHoursVOImpl)findViewObject("FndMblAppUsageInHoursVO1");
  }

  /**
  * Container's getter for FndMblAppUsageInDaysVO1
  */
  public FndMblAppUsageInDaysVOImpl getFndMblAppUsageInDaysVO1() {
    return (FndMblAppUsageInDaysVOImpl)findViewObject("FndMblAppUsageInDaysVO1");
  }

}
