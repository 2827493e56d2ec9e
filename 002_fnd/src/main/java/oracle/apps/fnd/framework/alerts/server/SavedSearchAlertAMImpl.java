/*
 * Serves the saved-search alert pages as an application module. Typed getters return its view
 * object instances by name, and two methods manage the single row of SavedSearchAlertCreatePGPVO1.
 * That row's three Rendered flags decide whether the report, filter or specific-event region is
 * shown. intializePVOForCreatePG creates the row when the view object is empty and then sets the
 * flags. handleAlertTypeChangeEvent later resets the flags on that same row, so it must be called
 * after the row exists. Both methods map alert types to regions in the same way.
 */
package oracle.apps.fnd.framework.alerts.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.alerts.monitor.server.SavedSearchNotificationsMonitorVOImpl;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.Row;

public class SavedSearchAlertAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID =
      "$Header: SavedSearchAlertAMImpl.java 120.0.12020000.3 2020/02/22 17:10:03 devuser3 noship $";

  /**
   * Set during class initialization, so the version header is recorded as soon as the module class
   * loads.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.server");


  /**
   * This is the default constructor (do not remove)
   */
  public SavedSearchAlertAMImpl()
  {
  }

  public void sampleSavedSearchAlertAMImplExportable()
  {
  }

  public void sampleSavedSearchAlertAMImplExportable2(String s)
  {
  }

  /**
   * Launches the Business Components tester for this application module.
   */
  public static void main(String[] args)
  {
    // The second argument names the configuration the tester connects with; command-line args are
    // ignored.
    launchTester("oracle.apps.fnd.framework.alerts.server", "SavedSearchAlertAMLocal");
  }

  /**
   * Container's getter for SavedSearchAlertTypeLookupVO1
   * @return SavedSearchAlertTypeLookupVO1
   */
  public SavedSearchAlertTypeLookupVOImpl getSavedSearchAlertTypeLookupVO1()
  {
    // Like the other getters, this looks the instance up by name and casts it, so the instance
    // must be of this class or a ClassCastException follows.
    return (SavedSearchAlertTypeLookupVOImpl)findViewObject("SavedSearchAlertTypeLookupVO1");
  }


  /**Initializes the create page PVO row and the rendered regions for the alert type
   */
  public void intializePVOForCreatePG(String alertType)
  {
    OAViewObject pvo = (OAViewObject)findViewObject("SavedSearchAlertCreatePGPVO1");
    Row r;
    // Builds the row only on the first call; later calls reuse the existing row and keep its
    // attribute values.
    if (pvo.getFetchedRowCount() == 0)
    {

      // A max fetch size of 0 makes executeQuery fetch no rows from the database, so the view
      // object starts empty before the new row is inserted.
      pvo.setMaxFetchSize(0);
      pvo.executeQuery();
      // The inserted row becomes the only row, so first() on the next line returns it.
      pvo.insertRow(pvo.createRow());
      r = pvo.first();
      // Gives the single row its key attribute value.
      r.setAttribute("RowKey", 1);
    }
    else
      r = pvo.first();

    if (r !=null){
        
        // Exactly one flag ends up true. "REPORT" shows only the report region and "FILTER" only
        // the filter region. Any other value, including null, falls to the last branch: for null,
        // "REPORT".equals(null) is false, so only the specific-event region is shown.
        if("REPORT".equals(alertType)){
            r.setAttribute("ReportRegionRendered", true);
            r.setAttribute("FilterRegionRendered", false);
            r.setAttribute("SpecificEventRegionRendered", false);
        }
        else if("FILTER".equals(alertType)){
            r.setAttribute("ReportRegionRendered", false);
            r.setAttribute("FilterRegionRendered", true);
            r.setAttribute("SpecificEventRegionRendered", false);
        }
        else{
            r.setAttribute("ReportRegionRendered", false);
            r.setAttribute("FilterRegionRendered", false);
            r.setAttribute("SpecificEventRegionRendered", true);  
        }
        }
  }
    /**
     * Flips the same three flags when the user changes the alert type, using the same mapping as
     * intializePVOForCreatePG.
     */
    public void handleAlertTypeChangeEvent(String alertType)
    {
      OAViewObject pvo = (OAViewObject)findViewObject("SavedSearchAlertCreatePGPVO1");

     // No row is created here, so the row set up by intializePVOForCreatePG must already exist.
     Row r = pvo.first();


      if("REPORT".equals(alertType)){
            r.setAttribute("ReportRegionRendered", true);
            r.setAttribute("FilterRegionRendered", false);
            r.setAttribute("SpecificEventRegionRendered", false);
        }
        else if("FILTER".equals(alertType)){
            r.setAttribute("ReportRegionRendered", false);
            r.setAttribute("FilterRegionRendered", true);
            r.setAttribute("SpecificEventRegionRendered", false);
        }
        else{
            r.setAttribute("ReportRegionRendered", false);
            r.setAttribute("FilterRegionRendered", false);
            r.setAttribute("SpecificEventRegionRendered", true);  
        }
    }

  /**Container's getter for SavedSearchAlertCreatePGPVO1
   */
  public SavedSearchAlertCreatePGPVOImpl getSavedSearchAlertCreatePGPVO1()
  {
    return (SavedSearchAlertCreatePGPVOImpl)findViewObject("SavedSearchAlertCreatePGPVO1");
  }

  /**Container's getter for SavedSearchAlertSpecificEventLookupVO1
   */
  public SavedSearchAlertSpecificEventLookupVOImpl getSavedSearchAlertSpecificEventLookupVO1()
  {
    return (SavedSearchAlertSpecificEventLookupVOImpl)findViewObject("SavedSearchAlertSpecificEventLookupVO1");
  }

  /**Container's getter for SavedSearchAlertRepeatUnitsLookupVO1
   */
  public SavedSearchAlertRepeatUnitsLookupVOImpl getSavedSearchAlertRepeatUnitsLookupVO1()
  {
    return (SavedSearchAlertRepeatUnitsLookupVOImpl)findViewObject("SavedSearchAlertRepeatUnitsLookupVO1");
  }

  /**Container's getter for AllIcxConditionsVO1
   */
  public AllIcxConditionsVOImpl getAllIcxConditionsVO1()
  {
    return (AllIcxConditionsVOImpl)findViewObject("AllIcxConditionsVO1");
  }

  /**Container's getter for SavedSearchAlertSpecificEventLookupFilteredVO1
   */
  public SavedSearchAlertSpecificEventLookupFilteredVOImpl getSavedSearchAlertSpecificEventLookupFilteredVO1()
  {
    return (SavedSearchAlertSpecificEventLookupFilteredVOImpl)findViewObject("SavedSearchAlertSpecificEventLookupFilteredVO1");
  }


  /**Container's getter for SavedSearchNotificationsMonitorVO1
   */
  public SavedSearchNotificationsMonitorVOImpl getSavedSearchNotificationsMonitorVO1()
  {
    // This is the instance name that both monitor page controllers pass to findViewObject on their
    // root module.
    return (SavedSearchNotificationsMonitorVOImpl)findViewObject("SavedSearchNotificationsMonitorVO1");
  }
    
}
