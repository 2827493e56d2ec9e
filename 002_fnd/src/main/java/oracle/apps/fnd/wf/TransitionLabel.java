/*
 * Holds a transition label's text and its placement, read from the same semicolon-separated
 * geometry string that Transition parses.
 */
package oracle.apps.fnd.wf;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;

class TransitionLabel
{
  public static final String RCS_ID="$Header: TransitionLabel.java 120.0 2005/05/07 11:31:55 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  private static final int TA_LEFT = 0x0000;
  private static final int TA_RIGHT = 0x0002;
  private static final int TA_CENTER = 0x0006;
  private static final int TA_TOP = 0x0000;
  private static final int TA_BOTTOM = 0x0008;

  boolean hideLabel;
  String flags;
  int segmentNum;
  double segmentPercent;
  String name;

  /**
   * Constructor
   */
  TransitionLabel(String name)
  {
    this.name = name;
  }



  void setGeometry(String geometry)
  {
    // A first field of "0" shows the label and any other value hides it. The second field is
    // skipped. The fourth is the zero-based segment index that Transition matches, and the fifth
    // is a decimal position along that segment.
    StringTokenizer st = new StringTokenizer(geometry, ";");
    String temp = st.nextToken();
    if(temp.equals("0")) hideLabel = false;
    else hideLabel = true;
    temp = st.nextToken();
    flags = st.nextToken();
    segmentNum = Integer.parseInt(st.nextToken());
    segmentPercent = Double.valueOf(st.nextToken()).doubleValue();
  }
}
