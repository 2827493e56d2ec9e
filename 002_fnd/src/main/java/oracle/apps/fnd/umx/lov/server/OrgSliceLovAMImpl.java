/*
 * Serves a list of values of organization instance sets through one view object,
 * FndObjectInstanceSetVO. initializeOrgSlices hands that view object's initQuery three values: the
 * UMX_ORGANIZATION_OBJECT object name, the caller's serverPages value, and an extra where clause
 * that filters out instance sets already granted to a group.
 */
package oracle.apps.fnd.umx.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.umx.common.server.FndObjectInstanceSetVOImpl;

// ---------------------------------------------------------------------
// ---    File:        OrgSliceLovAMImpl.java
// ---------------------------------------------------------------------
// ---    Object Relationships
// ---
// ---     FndObjectInstanceSetVO
// ---------------------------------------------------------------------
public class OrgSliceLovAMImpl extends OAApplicationModuleImpl
{
  public static final String  RCS_ID = "$Header: OrgSliceLovAMImpl.java 120.0 2005/05/07 12:11:45 relbuild noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Container's default constructor for oracle.apps.fnd.umx.lov.server.OrgSliceLovAM
   */
  public OrgSliceLovAMImpl()
  {
  }
  /**Container's getter for FndObjectInstanceSetVO
   */
  public FndObjectInstanceSetVOImpl getFndObjectInstanceSetVO()
  {
    // Looks up the view object by its instance name in this module; the cast requires that
    // instance to be a FndObjectInstanceSetVOImpl.
    return (FndObjectInstanceSetVOImpl)findViewObject("FndObjectInstanceSetVO");
  }
  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Opens the Business Components tester on the "OrgSliceLovAMLocal" configuration of this
    // package.
    launchTester("oracle.apps.fnd.umx.lov.server", "OrgSliceLovAMLocal");
  }


    // This is to initialize the LOV VO, excluding instance sets already
    // granted to the group
    public void initializeOrgSlices(String serverPages)
   {
    // A set is left out when a grant exists with grantee type GROUP, grantee key bound to :2, menu
    // UMX_OBJ_VIEW_RLTNSHPS_PERMS, object UMX_ORGANIZATION_OBJECT and instance type SET. The grant
    // must also be current: nvl turns a null END_DATE into SYSDATE + 1, which always passes the
    // test. This method does not set :2, so its value must be bound before the query runs.
    getFndObjectInstanceSetVO().initQuery("UMX_ORGANIZATION_OBJECT",
                                           serverPages,
                                           " instance_set_id not in ( select " +
                               "instance_set_id  "+
                               "from fnd_grants fg, fnd_menus fm, FND_OBJECTS fo "+
                               " where grantee_type = 'GROUP' "+
                               " and grantee_key = :2 "+
                               " AND fg.MENU_ID = fm.MENU_ID "+
                               " AND fm.MENU_NAME = 'UMX_OBJ_VIEW_RLTNSHPS_PERMS' "+
                               " AND fg.OBJECT_ID = fo.OBJECT_ID "+
                               " AND nvl(fg.END_DATE, SYSDATE +1) > SYSDATE "+
                               " AND fo.OBJ_NAME = 'UMX_ORGANIZATION_OBJECT'" +
                                       "\t AND fg.INSTANCE_TYPE = 'SET' " +
                                " ) ");
   }
}
