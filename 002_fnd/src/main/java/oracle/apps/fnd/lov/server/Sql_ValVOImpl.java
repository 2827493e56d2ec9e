package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Controls the behavior of an association-consistent view object instance.
 */
public class Sql_ValVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: Sql_ValVOImpl.java 120.0 2005/10/17 07:05 devuser noship $";
  /**
   * The header string is recorded once at class initialization. The view object adds no behavior
   * to OAViewObjectImpl.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");

  /**
   * This is the default constructor (do not remove)
   */
  public Sql_ValVOImpl()
  {
  }
}
