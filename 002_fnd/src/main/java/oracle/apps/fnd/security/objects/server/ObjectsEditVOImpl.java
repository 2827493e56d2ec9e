/*
 * View object for editing an object row, queried by object id through initQuery.
 */
package oracle.apps.fnd.security.objects.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ObjectsEditVOImpl extends OAViewObjectImpl
{
    public final static String RCS_ID = "$Header: ObjectsEditVOImpl.java 120.0 2005/05/07 11:05:26 appldev noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.objects.server");


  /**This is the default constructor
   */
  public ObjectsEditVOImpl()
  {
  }

    public void initQuery(String objectId)
    {
        // A null or blank id skips the query; otherwise the id is bound at position 0 of the view
        // object's own where clause, which initQuery leaves unchanged.
        if ((objectId == null) || ("".equals(objectId.trim()))) return;

        setWhereClauseParams(null);
        setWhereClauseParam(0, objectId);
        executeQuery();
    } // end initQuery
}
