/*
 * A plain value pair of internal name and display name; toString gives the display name, so lists
 * and choices show it directly.
 */
package oracle.apps.fnd.wf;

/**
 * A possible result of an activity: its internal name and display name.
 */
public class ActResult
{
  public static final String RCS_ID = "$Header: ActResult.java noship $";

  public String name;
  public String dispName;

  public ActResult(String name, String dispName)
  {
    this.name = name;
    this.dispName = dispName;
  }

  public String toString()
  {
    return dispName;
  }
}
