package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    Description: View Object to get the status of trace for a service.
// ---------------------------------------------------------------------
public class LogConfigurationStatusVOImpl extends OAViewObjectImpl
{
  /**
   * Revision header string, read at class initialisation by the registration on the next line.
   */
  public static final String RCS_ID="$Header: LogConfigurationStatusVOImpl.java 120.0.12020000.1 2020/03/20 10:13:38 devuser2 noship $";
  /**
   * The registration runs once, when the class is initialised, as this field's initialiser. The
   * package argument is passed exactly as written.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

  /**This is the default constructor.
   */
  public LogConfigurationStatusVOImpl()
  {
  }

}
