/*
 * Serves as the application module that holds the detail queries: each initViewObjectDetails
 * overload runs the details query, then the description-text query, then the column query. Each
 * query instance is looked up by name in this module. The getters only fetch those instances, and
 * getViewQueryText returns the column query's SQL without running it.
 */
package oracle.apps.fnd.etrm.details.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

public class FNDEtrmViewAMImpl extends OAApplicationModuleImpl 
{
    public static final String RCS_ID = "$Header: FNDEtrmViewAMImpl.java 120.0.12020000.7 2022/01/31 05:40:03 jdoe noship $";
    /**
     * Evaluating this initializer registers the header string with VersionInfo when the class
     * loads.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.etrm.details.server");

    /**This is the default constructor (do not remove)
     */
  public FNDEtrmViewAMImpl() {
  }

    /**Container's getter for ViewObjectDescTextVO1
     */
  public ViewObjectDescTextVOImpl getViewObjectDescTextVO1() {
    // The name must match the instance name declared for this module, and the result is cast to
    // the concrete view object class.
    return (ViewObjectDescTextVOImpl)findViewObject("ViewObjectDescTextVO1");
  }

    /**Container's getter for ViewObjectDetailsVO1
     */
  public ViewObjectDetailsVOImpl getViewObjectDetailsVO1() {
    return (ViewObjectDetailsVOImpl)findViewObject("ViewObjectDetailsVO1");
  }

  public void sampleFNDEtrmViewAMImplExportable() {
    
  }

  public void sampleFNDEtrmViewAMImplExportable2(String applID) {
    
  }

  /**
   * 
   * Sample main for debugging Business Components code using the tester.
   */
    public static void main(String[] args) {
          // Starts the Business Components tester for this package with the FNDEtrmViewAMLocal
          // configuration.
          launchTester("oracle.apps.fnd.etrm.details.server", "FNDEtrmViewAMLocal");
    }   

    /**
     * The three queries run one after another, so an exception from an earlier one stops the later
     * ones from running.
     */
    public void initViewObjectDetails(String name, String appId, String tableOwner)
    {
        getViewObjectDetailsVO1().initQuery(name,appId,tableOwner);
        getViewObjectDescTextVO1().initQuery(tableOwner, name);
        ((DBATabColumnsVOImpl)findViewObject("DBATabColumnsVO1")).initTabColumns(name, appId);
   
    }
    /**
     * languageName becomes the details query's third bind value in place of the fixed "VIEW", and
     * that overload also strips HTML tags from Comments.
     */
    public void initViewObjectDetails(String name, String appId, String tableOwner, String languageName)
    {
        getViewObjectDetailsVO1().initQuery(name,appId,tableOwner,languageName);
        getViewObjectDescTextVO1().initQuery(tableOwner, name);
        ((DBATabColumnsVOImpl)findViewObject("DBATabColumnsVO1")).initTabColumns(name, appId);
   
    }

  /**
   * 
   * Container's getter for DBATabColumnsVO1.
   */
    public DBATabColumnsVOImpl getDBATabColumnsVO1() 
    {
        return (DBATabColumnsVOImpl)findViewObject("DBATabColumnsVO1");
    }

   /**
   * 
   * Returns the query text of DBATabColumnsVO1.
   */
    public String getViewQueryText(){
        // The column query is only looked up here, not executed.
        return ((DBATabColumnsVOImpl)findViewObject("DBATabColumnsVO1")).getQueryText();
    }
}
