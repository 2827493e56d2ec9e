/*
 * A view object of event groups that is re-queried by setting its first where-clause bind
 * parameter, either to a group GUID or to a placeholder.
 */
package oracle.apps.fnd.wf.bes.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.bes.util.BesPlsqlViewObjectImpl;

/**
 *  EventGroupsVOImpl
 **/
public class EventGroupsVOImpl extends BesPlsqlViewObjectImpl
{
  public static final String RCS_ID="$Header: EventGroupsVOImpl.java 120.0 2005/05/07 11:34:57 appldev ship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.server");

  /**
   * Default constructor
   **/
  public EventGroupsVOImpl()
  {
  }

  /**
   * Binds the group GUID to where-clause parameter 0 and re-executes the query.
   */
  public void queryEventsByGroupGUID(String guid)
  {
    setWhereClauseParam(0, guid);
    executeQuery();
  }

  /**
   * Binds the literal "-1" to parameter 0 in place of a group GUID and re-executes the query.
   */
  public void emptyDetails()
  {
    setWhereClauseParam(0, "-1");
    executeQuery();
  }

  public void sampleEventGroupsVOImplExportable() {
  }

  public void sampleEventGroupsVOImplExportable2(String param) {
  }

}
