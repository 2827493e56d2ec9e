/*
 * Builds one drawable workflow transition from a tab-separated line and paints it as an arrowed
 * polyline. The constructor reads the fields and passes the geometry string to a TransitionLabel
 * and to parseGeometry, which fills the point list and widens the caller's bounding box. drawSelf
 * later walks consecutive points through drawSegment. drawSegment pulls the ends in from the node
 * icons, thickens highlighted lines, adds the arrow head on the last segment and draws the label
 * on its chosen segment. ratioCeiling supplies the clamped direction factors used for those
 * shifts.
 */
package oracle.apps.fnd.wf;

import java.awt.Color;
import java.awt.Graphics;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class Transition extends WorkFlowObject
{
  public static final String RCS_ID="$Header: Transition.java 120.1 2006/03/14 12:23:08 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  String fromGeometry;
  int    fromInstanceID;
  String resultCode;
  String activityResult;
  String arrowGeometry;
  String activityStatus;
  String activityResultCode;
  String lookupCode;
  String toGeometry;
  int    toInstanceID;
  TransitionLabel label;
  /**
   * Path vertices as Coordinate objects in drawing order, filled by parseGeometry; it stays null
   * when the constructor returns early, so drawSelf then draws nothing.
   */
  Vector points;
  Color  color;

  /**
   * Pixels by which the first segment's start and the last segment's end are pulled in along the
   * segment direction.
   */
  private static final int ICONOFFSET = 16;



  /**
   * Constructor
   */
  public Transition(String value, Monitor monitor, Coordinate from, Coordinate to)
  {
    super(monitor);

    if(value.equals("")) return;

    // Ten fields are read in a fixed order, and both instance IDs must parse as integers.
    StringTokenizer st = new StringTokenizer(value, "\t");
    try
    {
      fromGeometry   = WFUtil.rtrimNext(st);
      fromInstanceID = Integer.parseInt(WFUtil.rtrimNext(st));
      resultCode     = WFUtil.rtrimNext(st);
      activityResult = WFUtil.rtrimNext(st);
      arrowGeometry  = WFUtil.rtrimNext(st);
      activityStatus = WFUtil.rtrimNext(st);
      activityResultCode = WFUtil.rtrimNext(st);
      lookupCode     = WFUtil.rtrimNext(st);
      toGeometry     = WFUtil.rtrimNext(st);
      toInstanceID   = Integer.parseInt(WFUtil.rtrimNext(st));
    }
    catch(NoSuchElementException noElementException)
    {
      // Fields after the missing one keep their default values. Without the lookup code, as with
      // an empty line, the transition stays unset and draws nothing.
      WFUtil.error("Parsing error, not enough fields in the line: "+value);
      if (lookupCode == null) return;
    }

    label = new TransitionLabel(activityResult);
    // This call also widens from and to, which the caller passes in and gets back as the
    // polyline's bounding box.
    parseGeometry(arrowGeometry, from, to);

    // Highlighted transitions are green; drawSegment repeats this same test to draw them thicker.
    if(lookupCode.equals("T") && !activityResultCode.equals("#FORCE")) color = new Color(0, 220, 0);
    else color = Color.black;
  }


  void drawSelf(Graphics g, int xoffset, int yoffset)
  {
    if (points == null) return;
    Color oldColor = g.getColor();
    g.setColor(color);

    Coordinate from = (Coordinate) points.elementAt(0);
    int size = points.size();
    for(int i=1; i<size; i++)
    {
      Coordinate to   = (Coordinate) points.elementAt(i);

      // Only the final pair is flagged, so the arrow head appears once, at the end of the path.
      if(i == size -1) drawSegment(from, to, i, g, xoffset, yoffset, true);
      else drawSegment(from, to, i, g, xoffset, yoffset, false);

      from = to;
    }

    g.setColor(oldColor);
  }


  private void parseGeometry(String arrowGeometry, Coordinate from, Coordinate to)
  {
    StringTokenizer st = new StringTokenizer(arrowGeometry, ";");

    // The label reads the first five semicolon fields of this same string.
    label.setGeometry(arrowGeometry);

    // The sixth semicolon field holds the points, separated by colons.
    for(int i=0; i<5; i++) st.nextToken();

    String coordinates = new String(st.nextToken());
    st = new StringTokenizer(coordinates, ":");

    points = new Vector(5, 2);

    while(st.hasMoreTokens())
    {
      String currentCoordinate = st.nextToken();
      Coordinate co = new Coordinate(currentCoordinate);

      points.addElement(co);
      // from tracks the smallest and to the largest x and y seen, so both only ever widen.
      if(co.x<from.x) from.x = co.x;
      if(co.y<from.y) from.y = co.y;
      if(co.x>to.x) to.x = co.x;
      if(co.y>to.y) to.y = co.y;
    }
  }


  private void drawSegment(Coordinate from, Coordinate to, int segmentNum, Graphics g, int xoffset, int yoffset, boolean isLast)
  {
    Coordinate p = new Coordinate();
    // Skipping zero-length segments also keeps both arguments of ratioCeiling from being zero at
    // once.
    if((from.x == to.x) && (from.y == to.y)) return;

    int newFromX = from.x + xoffset;
    int newFromY = from.y + yoffset;
    int newToX   = to.x + xoffset;
    int newToY   = to.y + yoffset;

    int xlen = newToX - newFromX;
    int ylen = newToY - newFromY;
    // Example: xlen 30 and ylen 10 give xComponent 1 (3 clamped) and yComponent 0.33, so a first
    // segment starts 16 px right and 5 px down.
    double xComponent = ratioCeiling(xlen, ylen);
    double yComponent = ratioCeiling(ylen, xlen);
    double norm = Math.sqrt(Math.pow(xlen, 2)+Math.pow(ylen, 2));

    /** Shift the beginning of the arrow on the first segment **/
    if(segmentNum == 1)
    {
      newFromX = (int) (newFromX + xComponent * ICONOFFSET);
      newFromY = (int) (newFromY +yComponent * ICONOFFSET);
    }

    /** Shift the end of the arrow and draw the arrow head **/
    if (isLast)
    {
      newToX = (int) (newToX - xComponent * ICONOFFSET);
      newToY = (int) (newToY - yComponent * ICONOFFSET);

      // For a segment heading mostly upward, the arrow head's tip is pulled back a further 15 px
      // along the direction.
      if(yComponent < -.5) drawArrowHead(newFromX, newFromY, newToX-(int)(xComponent*15), newToY-(int)(yComponent*15), g, xoffset, yoffset);
      else drawArrowHead(newFromX, newFromY, newToX, newToY, g, xoffset, yoffset);
    }

    g.drawLine(newFromX, newFromY, newToX, newToY);
    // Four copies, each offset by one pixel, make highlighted lines about three pixels wide.
    if(lookupCode.equals("T") && !activityResultCode.equals("#FORCE"))
    {
      g.drawLine(newFromX, newFromY+1, newToX, newToY+1);
      g.drawLine(newFromX, newFromY-1, newToX, newToY-1);
      g.drawLine(newFromX-1, newFromY, newToX-1, newToY);
      g.drawLine(newFromX+1, newFromY, newToX+1, newToY);
    }

    /*****************************************************************************/
    /** Draw the label for the transition only on the segment it belongs to,    **/
    /** so the label is not drawn two times                                     **/
    /*****************************************************************************/

    /** If the label is not hidden, display it **/
    if(!label.hideLabel && label.segmentNum == segmentNum -1)
    {
      // label.segmentNum counts from zero while segmentNum here starts at 1, hence the minus one;
      // the label is placed between the already shifted endpoints.
      Coordinate labelFrom = new Coordinate(newFromX, newFromY);
      Coordinate labelTo = new Coordinate(newToX, newToY);

      Color origColor = g.getColor();
      g.setColor(Color.black);
      drawLabel(label.name, g, labelFrom, labelTo, label.flags, label.segmentPercent);
      g.setColor(origColor);
    }
  }


  private void drawArrowHead(int from_X, int from_Y, int to_X, int to_Y, Graphics g, int xoffset, int yoffset)
  {
    int xPoly[] = new int[3];
    int yPoly[] = new int[3];

    int len_X = to_X - from_X;
    int len_Y = to_Y - from_Y;

    double norm = Math.sqrt(Math.pow(len_X, 2)+Math.pow(len_Y, 2));

    int arrowLength = 8;
    int wideHead = 4;

    // The base lies 8 px back from the tip along the unit direction, with the wings 4 px to each
    // side on the perpendicular. From (0,0) to (10,0) this yields (10,0), (2,-4) and (2,4).
    int base_X = to_X - (int) Math.round(len_X*arrowLength/norm);
    int base_Y = to_Y - (int) Math.round(len_Y*arrowLength/norm);

    xPoly[0] = to_X;
    yPoly[0] = to_Y;

    xPoly[1] = base_X + (int) Math.round(len_Y*wideHead/norm);
    yPoly[1] = base_Y - (int) Math.round(len_X*wideHead/norm);

    xPoly[2] = base_X - (int) Math.round(len_Y*wideHead/norm);
    yPoly[2] = base_Y + (int) Math.round(len_X*wideHead/norm);

    g.fillPolygon(xPoly, yPoly, 3);
  }


  public double ratioCeiling(int x, int y)
  {
    double result;
    // When y is zero, the integer division x/|x| gives the sign of x, ±1. Otherwise x/|y| is
    // clamped to [-1, 1], so (-5, 2) gives -1.
    if(y==0) return (double)(x/Math.abs(x));

    result = (double) x/Math.abs(y);
    if(result<0) result = Math.max(result, -1);
    else result = Math.min(result, 1);

    return result;
  }
}
