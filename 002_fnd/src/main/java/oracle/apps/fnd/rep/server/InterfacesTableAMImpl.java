/*
 * Wraps the two view objects behind the interface search screen. A caller first passes the search
 * form's fields to initInterfacesSearch, which hands them to InterfacesTableVOImpl.initSearch to
 * bind the query. clearInterfaceTableUIVO resets the separate UI view object. Both view objects
 * are looked up by instance name on each call, so no state is kept in this class.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;

/*
 *  Application Module for the IR Interfaces Table
 */

public class InterfacesTableAMImpl extends OAApplicationModuleImpl
{



  /**Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the Business Components tester for this package with the "IRCommonUIAMLocal"
    // configuration; it is only for debugging.
    launchTester("oracle.apps.fnd.rep.server", "IRCommonUIAMLocal");
  }

  /**
     * *
     * @return InterfaceTableUIVOImpl
     */
  public InterfaceTableUIVOImpl getInterfaceTableUIVO()
  {
    // The returned type depends on "InterfaceTableUIVO" being registered as an
    // InterfaceTableUIVOImpl instance.
    return (InterfaceTableUIVOImpl)findViewObject("InterfaceTableUIVO");
  }


  /**
     *
     * Deal the Search Criteria When a Search Performed...
     */
  public void initInterfacesSearch( String pName , String pDesc , String pMethodName , String pProgName ,
                                    String pSourceType , String pInstallCode , String pOwner ,
                                    String pVisibility , String pStatus , String pManPackage ,
                                    String pPathPrefix , String pSubPath , String pSubName ,
                                    String pGroup , String pScope , Boolean pIsPrivate ,
                                    Boolean pIsInternal , Boolean pIsDeprecated, Boolean pIsPlanned, Boolean pIsObsolete, String pCategory ,
                                      String pServiceDoc, String pPattern , String pLastItem, String pObjectType
                                    )
  {


    // All arguments are forwarded unchanged and in the same order. Most of them are Strings, so a
    // swapped argument would still compile but bind to the wrong filter.
    getInterfacesTableVO().initSearch( pName, pDesc, pMethodName, pProgName, pSourceType, pInstallCode,
                                       pOwner, pVisibility, pStatus, pManPackage, pPathPrefix, pSubPath,
                                       pSubName, pGroup , pScope,pIsPrivate, pIsInternal, pIsDeprecated,
                                       pIsPlanned, pIsObsolete,pCategory,pServiceDoc,pPattern,pLastItem,pObjectType );


  }

  /**
     *  Cleans up the cache of the UIVO and marks it as not prepared for execution.
     *
     */
  public void clearInterfaceTableUIVO()
  {
    // The view object is fetched again on each call rather than held in a field.
    InterfaceTableUIVOImpl interfaceTableUIVO = getInterfaceTableUIVO();
    // Clearing the cache drops the rows already fetched before the object is marked unprepared.
    interfaceTableUIVO.clearCache();
    // Marks the object unprepared so it is not run again until something prepares it.
    interfaceTableUIVO.setPreparedForExecution(false);
  }


  /**
     * *
     * @return InterfacesTableVOImpl
     */
  public InterfacesTableVOImpl getInterfacesTableVO()
  {
    // The search binds are always set on this "InterfacesTableVO" instance.
    return (InterfacesTableVOImpl)findViewObject("InterfacesTableVO");
  }

    public static final String RCS_ID = "$Header: InterfacesTableAMImpl.java 120.2.12020000.2 2015/02/26 11:38:04 buser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.rep.server");
}
