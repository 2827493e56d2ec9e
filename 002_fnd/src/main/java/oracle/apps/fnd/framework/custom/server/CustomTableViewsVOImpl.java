/*
 * View object subclass whose initQuery binds four string parameters by position (customization
 * application id, customization code, level id and level key) and then runs the query. The order
 * of the arguments fixes which bind position each value fills.
 */
package oracle.apps.fnd.framework.custom.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class CustomTableViewsVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID="$Header: CustomTableViewsVOImpl.java 120.1 2005/06/02 12:23:59 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.custom.server");

    /**This is the default constructor
     */
    public CustomTableViewsVOImpl()
    {
    }

    public void initQuery( String customizationApplicationId,
                           String customizationCode,
                           String customizationLevelId,
                           String levelKey )
    {
      // Positions 0 to 3 follow the argument order, for example levelKey always goes to position
      // 3, so callers must pass the values in exactly this order.
      setWhereClauseParam( 0, customizationApplicationId );
      setWhereClauseParam( 1, customizationCode );
      setWhereClauseParam( 2, customizationLevelId );
      setWhereClauseParam( 3, levelKey );
      executeQuery();
    }

    
    public void sampleCustomTableViewsVOImplExportable()
    {

    }
    

    public void sampleCustomTableViewsVOImplExportable2(String param1)
    {

    }
}
