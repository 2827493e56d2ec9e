package oracle.apps.fnd.wf;

import oracle.apps.fnd.common.VersionInfo;

/***********************************************************************
 * Description: Holds the display name and command used by the
 *              WF Forms Applet
 ***********************************************************************/
class WFForms
{
  public static final String RCS_ID =
   "$Header: WFForms.java 120.0 2005/05/07 11:32:12 builduser ship $";
   public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  /* Data Bindings */
  private   String        displayName = null;
  private   String        command     = null;

  /* Construction */
  WFForms() {
    // Both properties start as null. A null command makes the applet skip sending anything.
    setDisplayName(null);
    setCommand(null);
  }

  /* Setting and retrieving the bean properties */
  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  /**
   * The command may end in ":param". The applet splits at the last colon and sends the tail as the
   * other parameter.
   */
  public void setCommand(String command) {
    this.command = command;
  }

  public  String	getDisplayName() {
    return displayName;
  }

  public  String	getCommand() {
    return command;
  }

}
