package oracle.apps.fnd.umx.regservices.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 * Description: View Object used to view an Registration Services
 *              entity.
 *
***************************************************************************/
public class RegServicesEOVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID="$Header: RegServicesEOVOImpl.java 120.0 2005/05/07 12:17:01 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * This is the default constructor (do not remove)
   */
  public RegServicesEOVOImpl()
  {
  }

  /**
   * Method to select a single registration service record
   * from the database.
   */
  public void initQuery(String serviceId)
  {
    // The query runs only if the view object is not already prepared, so repeat calls keep the
    // current rows.
    if (!isPreparedForExecution())
    {
      this.setWhereClauseParams(null);

      // With a null or blank id no where clause is set here, so the query runs with whatever
      // clause the view object already has.
      if(serviceId != null && !"".equals(serviceId.trim()))
      {
        this.setWhereClause("REG_SERVICE_CODE = :1");
        this.setWhereClauseParam(0, serviceId);
      }

      this.executeQuery();
    }
  }

}
