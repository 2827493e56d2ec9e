package oracle.apps.fnd.framework.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/*===========================================================================+
 |                                                                          |
 | DESCRIPTION
 |   when added as a listener  is called before the release is made
 |   provides a call back for OAApplicationModule to verify if the release is valid
 +===========================================================================*/
public interface OAReleaseListener extends Serializable
{
  public static final String  RCS_ID="$Header: OAReleaseListener.java 120.2 2005/07/29 09:49:48 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  /**
   * Called before the release is made; false means the release is not allowed. Implementations are
   * Serializable, so the state they hold must be serializable too.
   */
  boolean isReleaseAllowed(OAPageContext pageContext);
}
