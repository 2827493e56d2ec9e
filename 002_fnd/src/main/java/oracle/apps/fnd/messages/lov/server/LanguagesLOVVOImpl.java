/*
 * Languages list-of-values view object that reuses the inherited language query and behaviour
 * unchanged.
 */
package oracle.apps.fnd.messages.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.messages.server.FndLanguageVOImpl;

/**
 * View object for the languages LOV.
 */
public class LanguagesLOVVOImpl extends FndLanguageVOImpl 
{
  public static final String RCS_ID = "$Header: LanguagesLOVVOImpl.java 120.0 2005/05/07 09:45:47 builduser noship $";
  /**
   * Records the header under the package name rather than the class name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.messages.lov.server");
  public LanguagesLOVVOImpl()
  {
    super();
  }
}
