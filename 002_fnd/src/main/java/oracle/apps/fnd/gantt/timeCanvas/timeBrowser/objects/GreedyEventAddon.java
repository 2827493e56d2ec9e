package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A {@link MouseEventAddon} for "greedy" event objects, which can be
 * flagged as critical.
 *
 * @version $Header: GreedyEventAddon.java 120.0 2005/05/07 09:35:14 appldev ship $
 */
public interface GreedyEventAddon
  extends MouseEventAddon
{
  // for use in revision control
  public final static String RCS_ID =
    "$Header: GreedyEventAddon.java 120.0 2005/05/07 09:35:14 appldev ship $";
  /**
   * As an interface field this is implicitly static and final. The call runs when this interface
   * is initialized, not when an implementing class is.
   */
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");


  /**
   * Has this object been flagged as critical?
   *
   * @return true if this has been flagged as critical
   */
  public boolean isCritical();
}
