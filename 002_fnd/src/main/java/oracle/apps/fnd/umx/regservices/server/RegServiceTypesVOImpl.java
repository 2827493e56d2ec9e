package oracle.apps.fnd.umx.regservices.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/***************************************************************************
 * Description: View Object used to fill in Search Types Query
 *        entity.
 *
***************************************************************************/
public class RegServiceTypesVOImpl extends OAViewObjectImpl
{

  /**
   * The header string is recorded through VersionInfo once, when the class is initialised.
   */
  public static final String RCS_ID="$Header: RegServiceTypesVOImpl.java 120.0 2005/05/07 12:16:53 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * This is the default constructor (do not remove)
   */
  public RegServiceTypesVOImpl()
  {
  }
}
