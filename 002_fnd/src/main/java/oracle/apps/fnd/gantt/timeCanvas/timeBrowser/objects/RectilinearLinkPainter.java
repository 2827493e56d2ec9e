package oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkLayout;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkPainter;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkRoot;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkableRegion;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.ewt.painter.PaintContext;

/**
 *  This class is responsible for drawing <CODE>TimeBrowserLinkObject</CODE>s
 *  with rectilinear layout. That is, it draws a link as a series of right
 *  angles.
 *
 * <P>This class is not final, so it can be extended. An extension might
 * override <CODE>drawPolyline()</CODE>.
 *
 * @see RectilinearLinkProperties
 */

public class RectilinearLinkPainter implements TimeBrowserLinkPainter {
  //
  // RCS id and debugging
  //
  public static final String      RCS_ID                  = "$Header: RectilinearLinkPainter.java 120.0 2005/05/07 09:35:31 appldev noship $";
  public static final boolean     RCS_ID_RECORDED         =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects");


  /********************************************************************************************/
  /*                                                                                          */
  /*  Since painters are here asked to paint many successive links, we have a cache          */
  /*  of reusable Point2D Vectors and reusable int arrays.  These must be cleared             */
  /*  before the next successive use.  resetVectors() must be called after each paint step.   */
  /*                                                                                          */
  /********************************************************************************************/


  private final int[] xpoints = new int[6];
  /**
   * xpoints and ypoints hold the scaled vertices of one route at a time. Six entries suffice
   * because the longest route, from getStraightAndBehind, has six points.
   */
  private final int[] ypoints = new int[6];
  /**
   * No paint takes more than two cached vectors: getStraightAndBack and getRightAndAway each take
   * one for the inner route and one for its reordered copy.
   */
  private final static int vectorCapacity = 6;
  private Vector[] vectorCache = new Vector[vectorCapacity];
  /**
   * Index of the next free cached vector; newVector advances it and resetVectors sets it back to
   * 0.
   */
  private int vectorCount;
  

  //
  // Constructor, singleton
  //

  private static TimeBrowserLinkPainter _instance = null;

  /**
   * Protected so subclasses can be created; getInstance itself only ever builds this class.
   */
  protected RectilinearLinkPainter() {
    for (int i = 0; i < vectorCapacity; i++) {
      vectorCache[i] = new Vector();
    }
    vectorCount = 0;
  }


  /**
   * Returns the singleton <CODE>RectilinearLinkPainter</CODE> instance.
   *
   * @return the singleton <CODE>RectilinearLinkPainter</CODE> instance.
   */
  public static TimeBrowserLinkPainter getInstance() {
    // The one instance owns the point arrays and the vector cache, so calls to paint on it must
    // not overlap.
    if (_instance == null) {
      _instance = new RectilinearLinkPainter();
    }

    return _instance;
  }


  /**
   * Creates an instance of <CODE>DefaultLinkLayout</CODE>.
   *
   * @param object  the parent <CODE>TimeBrowserLinkObject</CODE>.
   * @param root    the root of the timeline.
   * @param sReg    the source <CODE>TimeBrowserLinkableRegion</CODE>, which may be <CODE>null</CODE>.
   * @param dReg    the destination <CODE>TimeBrowserLinkableRegion</CODE>, which may be <CODE>null</CODE>.
   * @param minX    the minimum X coordinate.
   * @param minXm   the minimum X coordinate move mode.
   * @param minY    the minimum Y coordinate.
   * @param minYm   the minimum Y coordinate move mode.
   * @param maxX    the maximum X coordinate.
   * @param maxXm   the maximum X coordinate move mode.
   * @param maxY    the maximum Y coordinate.
   * @param maxYm   the maximum Y coordinate move mode.
   */
  public TimeBrowserLinkLayout layout(
    TimeBrowserLinkObject       object,
    TimeBrowserLinkRoot         root,
    TimeBrowserLinkableRegion   sReg,
    TimeBrowserLinkableRegion   dReg,
    double                      minX,
    int                         minXm,
    double                      minY,
    int                         minYm,
    double                      maxX,
    int                         maxXm,
    double                      maxY,
    int                         maxYm
  )
    throws ReferenceException {
    // Without properties the break is 0 here, so each margin passed below is 1.
    RectilinearLinkProperties   properties  = (RectilinearLinkProperties) object.getLinkProperties();
    double                      brkDist     = (properties == null) ?
                                                                     0.0 :
                                                                     properties.getBreak();

    // The same margin, break distance plus one, is passed for all four sides.
    return new DefaultLinkLayout(
                                  object, sReg, dReg, root,
                                  minX, minXm, minY, minYm, maxX, maxXm, maxY, maxYm,
                                  brkDist + 1.0, brkDist + 1.0, brkDist + 1.0, brkDist + 1.0
                                );
  }


  /**
   * Tests for a hit on the specified link.
   *
   * @param layout  the <CODE>TimeBrowserLinkLayout</CODE> created for this link.
   * @param x       the X coordinate to test, presented to the painter as if the link were situated at the origin.
   * @param y       the Y coordinate to test, presented to the painter as if the link were situated at the origin.
   *
   * @return <CODE>true</CODE> if the specified link is hit, <CODE>false</CODE> otherwise.
   */
  public boolean hitTest(TimeBrowserLinkLayout layout, double x, double y) {
    return false;
  }


  /**
   * Draws this link object in canvas space.
   *
   * @param paintContext  the <CODE>PaintContext</CODE>.
   * @param graphics      the <CODE>Graphics</CODE>.
   * @param layout        the <CODE>TimeBrowserLinkLayout</CODE> for this link.
   * @param scaleX        the timebase scaling factor.
   * @param scaleY        the display scaling factor.
   */
  public void paint(
    PaintContext                paintContext,
    Graphics                    graphics,
    TimeBrowserLinkLayout       layout,
    double                      scaleX,
    double                      scaleY
  ) {


    Color                       oldFGColor          = graphics.getColor();
    DefaultLinkLayout           linkLayout          = (DefaultLinkLayout) layout;
    Color                       foregroundColor     = paintContext.getPaintForeground();

    if (foregroundColor == null) {
      foregroundColor = oldFGColor;
    }

    int                         paintState          = paintContext.getPaintState();
    // Without painter properties the link leaves the source RIGHT and enters the destination LEFT,
    // with a break of 8 and the default arrowhead.
    RectilinearLinkProperties   properties          = (RectilinearLinkProperties) paintContext.getPaintData("Painter Properties");
    boolean                     hintable            = (properties == null) ? false               : properties.isHintable();
    Polygon                     arrowhead           = (properties == null) ? (RectilinearLinkProperties.DEFAULT_ARROWHEAD) : (properties.getArrowhead());
    int                         sourceDir           = (properties == null) ? RectilinearLinkProperties.RIGHT : properties.getSourceLinkDirection();
    int                         destDir             = (properties == null) ? RectilinearLinkProperties.LEFT  : properties.getDestinationLinkDirection();
    double                      brkDist             = (properties == null) ? 8.0                 : properties.getBreak();



    Point2D layoutMin = linkLayout.getLayoutSource();
    Point2D layoutMax = linkLayout.getLayoutDestination();



    // A missing source draws red and a missing destination yellow; with both missing the link
    // still draws red.
    if (linkLayout.getSource() == null) {
      graphics.setColor(Color.red);
    } else if (linkLayout.getDestination() == null) {
      graphics.setColor(Color.yellow);
    } else {
      graphics.setColor(paintContext.getPaintForeground());
    }


    double sx  = layoutMin.getX(), sy  = layoutMin.getY();
    double dx  = layoutMax.getX(), dy  = layoutMax.getY();
    double brkDist2 = brkDist;
    int sourceDir2 = sourceDir;
    int destDir2   = destDir;
    boolean transform = false;


    // VERTICAL is the bit of value 2, which is set only in UP (2) and DOWN (3).
    if ((sourceDir & RectilinearLinkProperties.VERTICAL) != 0) {

      //
      // Vertical source: swap x and y so the routing below only handles horizontal sources
      //

      if (sourceDir2 == RectilinearLinkProperties.UP) {
          sourceDir2 = RectilinearLinkProperties.LEFT;
      } else if (sourceDir2 == RectilinearLinkProperties.DOWN) {
        sourceDir2 = RectilinearLinkProperties.RIGHT;
      }

      //
      // Map the dest direction into its quadrant sibling
      //

      if (destDir2 == RectilinearLinkProperties.UP) {
          destDir2 = RectilinearLinkProperties.LEFT;
      } else if (destDir2 == RectilinearLinkProperties.DOWN) {
        destDir2 = RectilinearLinkProperties.RIGHT;
      } else if (destDir2 == RectilinearLinkProperties.LEFT) {
          destDir2 = RectilinearLinkProperties.UP;
      } else if (destDir2 == RectilinearLinkProperties.RIGHT) {
        destDir2 = RectilinearLinkProperties.DOWN;
      }

      // Swapping x and y mirrors the route across the diagonal, matching the direction remapping
      // above. flipPoints swaps the points back after routing.
      double temp = sx;
      sx = sy;
      sy = temp;

      temp = dx;
      dx = dy;
      dy = temp;

      transform = true;


    }



    Vector points = null;

    // Masking with DIRECTION keeps the axis bits: 4 for LEFT and RIGHT, 2 for UP and DOWN.
    // sourceDir2 is horizontal by now, so this tests whether the destination is horizontal too.
    if ((sourceDir2 & RectilinearLinkProperties.DIRECTION) == (destDir2 & RectilinearLinkProperties.DIRECTION)) {               // both ends are horizontal

      if (sourceDir2 == destDir2) {

        //
        // Case 1: same direction at both ends, loop back to the destination
        //


        points = getStraightAndBack(sx, sy, dx, dy, sourceDir2 == RectilinearLinkProperties.RIGHT, brkDist2);


      } else if (
                  (
                    (sourceDir2 == RectilinearLinkProperties.RIGHT) &&
                    (dx > sx)
                  ) ||
                  (
                    (sourceDir2 == RectilinearLinkProperties.LEFT) &&
                    (sx > dx)
                  )
                ) {

        //
        // Case 2: destination lies ahead, step halfway across
        //

        points = getStraightAhead(sx, sy, dx, dy);

      } else {

        //
        // Case 3: destination lies behind, go out and around
        //


        points = getStraightAndBehind(sx, sy, dx, dy, sourceDir2 == RectilinearLinkProperties.RIGHT, brkDist2);

      }
    } else if (
                (
                  (sourceDir2 == RectilinearLinkProperties.RIGHT) &&
                  (dx < sx)
                ) ||
                (
                  (sourceDir2 == RectilinearLinkProperties.LEFT) &&
                  (dx > sx)
                )
              ) {

      // && binds tighter than ||, so each direction keeps its own comparison. With sy 0 and a
      // break of 8, an UP destination takes case 4 only when dy exceeds 16, and a DOWN destination
      // only when dy is below 16.
      if (
           (destDir2 == RectilinearLinkProperties.UP) && ((dy - (2.0 * brkDist2)) > sy) ||
           (destDir2 == RectilinearLinkProperties.DOWN) && ((dy - (2.0 * brkDist2)) < sy)
          ) {

        //
        // Case 4: destination behind the source, turn at the midpoint
        //

        points = getRightAndBehind(sx, sy, dx, dy, sourceDir2 == RectilinearLinkProperties.RIGHT, brkDist2);

      } else {
        //
        // Case 5: destination behind the source, go around the destination end
        //


        points = getRightAndAround(sx, sy, dx, dy, sourceDir2 == RectilinearLinkProperties.RIGHT, destDir2 == RectilinearLinkProperties.DOWN, brkDist2);

      }
    } else {
      // With sy 0 and a break of 8, an UP destination takes case 6 when dy is below 8, and a DOWN
      // destination when dy is above 8.
      if (
           (destDir2 == RectilinearLinkProperties.UP) && ((dy - brkDist2) < sy) ||
           (destDir2 == RectilinearLinkProperties.DOWN) && ((dy - brkDist2) > sy)
         ) {

        //
        // Case 6: destination ahead but approached from the far side
        //

        points = getRightAndAway(sx, sy, dx, dy, destDir2 == RectilinearLinkProperties.UP, brkDist2);

      } else {

        //
        // Case 7: simple right turn
        //

        points = getRightTurn(sx, sy, dx, dy);
      }

    }

    // Undo the swap made for a vertical source, so the points are back in canvas coordinates
    // before scaling.
    if (transform) {
      flipPoints(points);
    }

    // Routes have three to six points. Each coordinate is scaled and then truncated toward zero,
    // so 12.9 at scale 1 draws at 12.
    for (int i=0;  i<points.size();  i++) {
        Point2D point = (Point2D) points.elementAt(i);
        xpoints[i] = (int) (point.getX() * scaleX);
        ypoints[i] = (int) (point.getY() * scaleY);
    }
    // Only the first points.size() entries are current; later entries keep values from earlier
    // links.
    drawPolyline(graphics, properties, xpoints, ypoints, points.size());



    //
    // Paint the arrowhead
    //

    if (arrowhead != null) {
      Polygon tempPoly      = new Polygon();
      double  angle         = 0.0;

      // The rotation uses the original destDir, not destDir2, because the points are already back
      // in unswapped coordinates.
      if (destDir == RectilinearLinkProperties.LEFT) {
          angle = 0.0;
      } else if (destDir == RectilinearLinkProperties.UP) {
        // For UP the default base corners (-6,-3) and (-6,3) rotate to about (-3,6) and (3,6),
        // while the tip stays at (0,0).
        angle = -Math.PI / 2.0;
      } else if (destDir == RectilinearLinkProperties.RIGHT) {
        angle = -Math.PI;
      } else {
        angle = -3.0 * Math.PI / 2.0;
      }

      for (int i = 0;  i < arrowhead.npoints;  i++) {
        tempPoly.addPoint(
                           (int) ((arrowhead.xpoints[i] * Math.cos(angle)) - (arrowhead.ypoints[i] * Math.sin(angle))),
                           (int) ((arrowhead.xpoints[i] * Math.sin(angle)) + (arrowhead.ypoints[i] * Math.cos(angle)))
                         );
      }

      // This moves the tip at (0,0) onto the scaled destination point.
      tempPoly.translate((int) (layoutMax.getX() * scaleX), (int) (layoutMax.getY() * scaleY));

      graphics.fillPolygon(tempPoly);
    }

    // This must run after every paint. The cache holds six vectors and newVector throws once all
    // are taken, so skipping it fails within at most six paints.
    resetVectors();

  }

  /*
   * Two segments: across to the destination's x, then up or down to it.
   */
  private Vector getRightTurn(double sx, double sy, double dx, double dy) {
    Vector points = newVector();

    points.addElement(new Point2D.Double(sx, sy));
    points.addElement(new Point2D.Double(dx, sy));
    points.addElement(new Point2D.Double(dx, dy));

    return points;
  }

  /*
   * Three segments, with the vertical step halfway between source and destination.
   */
  private Vector getStraightAhead(double sx, double sy, double dx, double dy) {
    Vector points = newVector();

    points.addElement(new Point2D.Double(sx, sy));
    // With sx 0 and dx 40 the vertical step is at x 20.
    points.addElement(new Point2D.Double((dx + sx) / 2.0, sy));
    points.addElement(new Point2D.Double((dx + sx) / 2.0, dy));
    points.addElement(new Point2D.Double(dx, dy));

    return points;
  }


  /*
   * U-shaped route for links leaving and entering in the same direction.
   * The rhd flag tells whether the U opens to the right.
   */
  private Vector getStraightAndBack(double sx, double sy, double dx, double dy, boolean rhd, double brkDist) {
    Vector points;

    // With sx 0, dx 20, a break of 8 and rhd, the inner call routes
    // (20,dy),(28,dy),(28,sy),(0,sy), and reversing puts the source first. The inner call never
    // recurses again, because its swapped ends fail this test.
    if (
         ((dx > sx) && rhd) ||
         ((sx > dx) && !rhd)
      ) {
      /*
          The loop must go past the destination, so route from the destination
          back to the source and reverse the points, taking advantage of the symmetry.
      */
      points = reversePoints(getStraightAndBack(dx, dy, sx, sy, rhd, brkDist));

    } else {
      points = newVector();
      double x = sx;
      double y = sy;

      points.addElement(new Point2D.Double(x, y));
      // The loop turns one break distance beyond the source, in the source's own direction.
      x += (rhd) ? brkDist : -brkDist;
      points.addElement(new Point2D.Double(x, y));
      y = dy;
      points.addElement(new Point2D.Double(x, y));
      x = dx;
      points.addElement(new Point2D.Double(x, y));

    }

    return points;
  }


  /*
   * Breaks out from the source, steps to the vertical midpoint, then runs
   * across to the destination's x and turns into it.
   */
  private Vector getRightAndBehind(double sx, double sy, double dx, double dy, boolean rhd, double brkDist) {
    Vector points = newVector();
    double x, y;

    points.addElement(new Point2D.Double(sx, y = sy));
    // With sx 40, sy 0, dy 30, a break of 8 and rhd, the points are
    // (40,0),(48,0),(48,15),(dx,15),(dx,30).
    points.addElement(new Point2D.Double(x=(sx + (rhd ? brkDist : -brkDist)), y));
    points.addElement(new Point2D.Double(x, y = ((sy+dy)/2.0)));
    points.addElement(new Point2D.Double(x=dx, y));
    points.addElement(new Point2D.Double(x, dy));

    return points;
  }

  /*
   * Breaks out from the source, goes past the destination by the break
   * distance, then runs across and turns back into it.
   */
  private Vector getRightAndAround(double sx, double sy, double dx, double dy, boolean rhd, boolean dRHD, double brkDist) {
    Vector points = newVector();
    double x, y;

    points.addElement(new Point2D.Double(sx, y = sy));
    points.addElement(new Point2D.Double(x=(sx + (rhd ? brkDist : -brkDist)), y));
    // With dy 30 and a break of 8, the run lies at y 38 for a DOWN destination and at y 22 for UP.
    points.addElement(new Point2D.Double(x, y = (dy + (dRHD ? brkDist : -brkDist))));
    points.addElement(new Point2D.Double(x=dx, y));
    points.addElement(new Point2D.Double(x, dy));

    return points;
  }

  /**
   * Routes from the destination as if it were a horizontal source, with swapped coordinates and
   * !dUp as the side. flipAndReversePoints then swaps each point back and puts the source first.
   * This takes two cached vectors.
   */
  private Vector getRightAndAway(double sx, double sy, double dx, double dy, boolean dUp, double brkDist) {

    /*
        Route from the destination with x and y swapped, then flip and reverse
        the points to get the route from the source.
    */

    return flipAndReversePoints(getRightAndBehind(dy, dx, sy, sx, !dUp, brkDist));
  }

  /*
   * Breaks out from the source, steps to the vertical midpoint, runs back
   * past the destination by the break distance and turns into it.
   */
  private Vector getStraightAndBehind(double sx, double sy, double dx, double dy, boolean dRHD, double brkDist) {
    Vector points = newVector();
    double x, y;

    points.addElement(new Point2D.Double(sx, y = sy));
    // Here dRHD is true when the source points RIGHT. With sx 40, dx 0, sy 0, dy 30 and a break of
    // 8, the points are (40,0),(48,0),(48,15),(-8,15),(-8,30),(0,30).
    points.addElement(new Point2D.Double(x=(sx + (dRHD ? brkDist : -brkDist)), y));
    points.addElement(new Point2D.Double(x, y = ((sy+dy)/2.0)));
    points.addElement(new Point2D.Double(x=dx-(dRHD ? brkDist : -brkDist), y));
    points.addElement(new Point2D.Double(x, y=dy));
    points.addElement(new Point2D.Double(dx, y));

    return points;
  }

  /**
   * Swaps x and y of each point in place; applying it twice restores the points.
   */
  private void flipPoints(Vector points) {
    for (int i=0; i<points.size(); i++) {
        Point2D p = (Point2D) points.elementAt(i);
        p.setLocation(p.getY(),p.getX());
    }
  }

  /**
   * The result holds the same Point2D objects as v, in reverse order, and takes one more cached
   * vector.
   */
  private Vector reversePoints(Vector v) {
    Vector result = newVector();
    for (int i=v.size()-1; i >= 0 ; i--) {
        result.addElement(v.elementAt(i));
    }
    return result;
  }

  /**
   * This also changes the points of v, since each is swapped in place before being added.
   */
  private Vector flipAndReversePoints(Vector v) {
    Vector result = newVector();
    for (int i=v.size()-1; i >= 0 ; i--) {
        Point2D p = (Point2D) v.elementAt(i);
        p.setLocation(p.getY(),p.getX());
        result.addElement(p);
    }
    return result;
  }


  /**
   *  Returns a reusable empty Vector from the cache.
   */
  private Vector newVector() {
    // Six vectors can be taken between resets; a seventh throws InternalError.
    if (vectorCount >= vectorCapacity) {
      throw new InternalError("Vector cache overflow");
    }
    return vectorCache[vectorCount++];
  }


  /**
   *  Clears the Vector cache, ready for next link.
   */
  private void resetVectors() {
    // setSize(0) drops the point references, so each cached vector is empty when newVector hands
    // it out again.
    for (int i=0; i<vectorCapacity; i++) {
      vectorCache[i].setSize(0);
    }
    vectorCount=0;
  }


  /**
   * Draws a polyline, specified by paired runs of absolute x and y vertex pixel coordinates.
   * The first and last points are the 'ends.'  The polyline should be drawn from the first defined point to the
   * last defined point.
   *
   * @param graphics    the graphics.
   * @param properties  the <CODE>RectilinearLinkProperties</CODE>.
   * @param xPoints     the polyline vertex X coordinate.
   * @param yPoints     the polyline vertex Y coordinate.
   * @param numPoints   the number of vertices.
   */
  protected void drawPolyline(Graphics graphics, RectilinearLinkProperties properties, int[] xPoints, int[] yPoints, int numPoints) {
    // Only the first numPoints entries are valid. The arrays are reused across links, so overrides
    // must not read beyond numPoints.
    graphics.drawPolyline(xPoints,yPoints,numPoints);
  }

}
