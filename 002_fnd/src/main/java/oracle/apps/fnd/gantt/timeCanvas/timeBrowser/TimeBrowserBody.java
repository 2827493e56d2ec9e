/*
 * Acts as the body region of a container: its box is the owner's box minus any header above and
 * footer below. Position and size are read from the owner on every call, so they follow the
 * owner's layout without storing copies. paint() fills the background, then paints the owner's
 * stored children that overlap the clip, sorted by x and clipped to the body box. Mouse events are
 * moved into body-local coordinates and handed to the object properties together with an attache
 * from the browser. The constructor registers the body with its owner through setBody.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Dimension2D;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/** <b>The user-level body of this time browser.</b><p>
 * 	The class is a public visible object the user can manipulate.
 */

public class TimeBrowserBody
	implements TimeBrowserRegion
{
  public static final String RCS_ID = "$Header: TimeBrowserBody.java 120.1 2005/08/09 03:25:52 pseo ship $";
  /**
   * Evaluated when the class initializes, so the header string is registered with VersionInfo
   * under this package as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  // Data:
    private TimeBrowserContainer            owner;
    /**
     * Fetched from the owner once at construction rather than on each call.
     */
    private TimeBrowserObjectProperties     object;
  protected TimeBrowser                     browser;


  // Cache:
  private Vector _translateChildrenStorage = new Vector();


////////////////////////////////////////////////////////////////////////////
// Constructors //

  /** <b>Main Constructor.</b><p>
    */

  public TimeBrowserBody(TimeBrowserContainer owner, TimeBrowser browser)
  {
    this.owner = owner;
    this.object = owner.getObject();
    this.browser = browser;
    // The owner's copy constructor relies on this self-registration; it builds a new body without
    // keeping the returned reference.
    owner.setBody(this);
  }


////////////////////////////////////////////////////////////////////////////
  // Destroyers: //
  // ---------- //

  /** <b>Destroy the object.</b><p>
    *     Content is cleared and the object reset.
    */

  public void destroy()
  {
    browser = null;
    object = null;
    owner = null;
  }


////////////////////////////////////////////////////////////////////////////
  // Retrieval: //
  // ---------- //

  public TimeBrowserObjectProperties getObject()
  {
    return object;
  }

  public TimeBrowserContainer getParent()
  {
    // Returns the owner's parent, so the body reports the same parent as the container it belongs
    // to.
    return owner.getParent();
  }

  public TimeBrowserContainer getOwner()
  {
    return owner;
  }


  public Rectangle2D getBounds()
  {
    return new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight());
  }

  public Point2D      getPosition()
  {
    return new Point2D.Double(getX(), getY());
  }


  // Upper left corner.
  public double getX()
  {
    return owner.getX();
  }
  public double getY()
  {
    TimeBrowserHeader localHeader = owner.getHeader();
    // Example: owner y 100 with a header of height 20 gives body y 120; with no header the body
    // starts at the owner's y.
    return localHeader == null ? owner.getY() : owner.getY()+localHeader.getHeight();
  }

  // Width and Height
  public Dimension2D  getSize()
  {
    return new Dimension2D.Double(getWidth(), getHeight());
  }

  public double getWidth()
  {
    return owner.getWidth();
  }
  public double getHeight()
  {
    TimeBrowserFooter localFooter = owner.getFooter();
    TimeBrowserHeader localHeader = owner.getHeader();
    // Example: owner height 200, header 20, footer 30 leaves a body height of 150.
    return owner.getHeight() -
      (localFooter == null ? 0 : localFooter.getHeight()) -
      (localHeader == null ? 0 : localHeader.getHeight());
  }


  // Complete coordinates.
  public Rectangle2D getCompleteBounds()
  {
    // Uses the owner's overhang-extended x and width but the body's own y and height, which
    // already exclude the header and footer.
    return new Rectangle2D.Double(getCompleteX(), getY(),
                                    getCompleteWidth(), getHeight());
  }
  public Point2D getCompletePosition()
  {
    return new Point2D.Double(getCompleteX(), getY());
  }
  public Dimension2D  getCompleteSize()
  {
    return new Dimension2D.Double(getCompleteWidth(), getHeight());
  }

  public double getCompleteX()
  {
    return owner.getCompleteX();
  }
  public double getCompleteWidth()
  {
    return owner.getCompleteWidth();
  }


  public double getLeftOverhang()
  {
    return owner.getLeftOverhang();
  }
  public double getRightOverhang()
  {
    return owner.getRightOverhang();
  }


  // Translates every child container by dx, dy.
  public synchronized void translateChildren(double dx, double dy)
  {
    // Without storage there are no children to move.
    if(owner.getStorage() == null) return;
    Enumeration E = owner.getStorage().getObjects();
    // The _translateChildrenStorage is a cache object reused between calls.
    Vector retval = _translateChildrenStorage;
    // The shared cache is emptied before filling; the method is synchronized because every call
    // reuses this one vector.
    _translateChildrenStorage.setSize(0);
    while(E.hasMoreElements())
      retval.addElement(E.nextElement());
    // Children are copied out first because translateAll moves each child inside the owner's
    // storage, which would otherwise change during the enumeration.
    for(int i = 0; i < retval.size(); i++)
      ((TimeBrowserContainer)retval.elementAt(i)).translateAll(dx, dy);
  }
  // Same idea of translateChildren above.
  // dx and dy are the scale ratios along each axis.
  public void scaleChildren(double dx, double dy)
  {
    // Ratios of exactly 1.0 on both axes are a no-op; with dx 2 a child at x 10 and width 5
    // becomes x 20 and width 10.
    if(dx == 1.0 && dy == 1.0) return;
    if(owner.getStorage() == null) return;
    Enumeration E = owner.getStorage().getObjects();
    // A fresh vector is used per call, so this method needs no synchronization, unlike
    // translateChildren.
    Vector retval = new Vector();
    while(E.hasMoreElements())
      retval.addElement(E.nextElement());
    for(int i = 0; i < retval.size(); i++)
      ((TimeBrowserContainer)retval.elementAt(i)).scaleAll(dx, dy);
  }


////////////////////////////////////////////////////////////////////////////
  // Functionality //
  // ------------- //


  // This paint method is called from within TimeBrowserContainer.paint().
  public void paint(Graphics g,             // this is graphic area of the entire chart canvas.
    TimeBrowserEventDispatcher teD)
    throws ReferenceException
  {
      // The canvas PaintContext:
    PaintContext cpC = teD.getPaintContext(this);


    // Paint my background:
    Painter               myPainter = object.getBackgroundPainter();
  // When these properties are null the canvas paint context is used unchanged.
  PainterProperties     myProps = object.getBackgroundProperties();


  // Calculate the PaintContext for my background:
  PaintContext pc = (myProps == null) ? cpC :
    myProps.getConfiguredPaintContext(cpC);


    // Calculate the clean layout box in pixels:
    Rectangle2D   myRect = getCompleteBounds();

  // Box
  int x = (int)(myRect.getX() * browser.getHorizontalScale());
  int y = (int)(myRect.getY() * browser.getVerticalScale());
  // Width is the scaled right edge minus the scaled left edge, so rounding does not accumulate; x
  // 10.4, width 5, scale 2 gives x 20, right 30, w 10.
  int w = (int)((myRect.getX() + myRect.getWidth()) * browser.getHorizontalScale())
          - x;
    int h = (int)((myRect.getY() + myRect.getHeight()) * browser.getVerticalScale())
            - y;


    // Paint it:
    if(myPainter != null)
            myPainter.paint(pc, g, x, y, w, h);

    // The background is painted even when there are no children to paint.
    if(owner.getStorage() == null) return;


    // Calculate the visible Rectangle in base coordinates:
    Rectangle tclipBounds = g.getClipBounds();
    // Pixel clip values are divided by the scale to get base units; a clip x of 200 at scale 2
    // becomes 100.
    double clipX = (double)(tclipBounds.x / browser.getHorizontalScale());
    double clipY = (double)(tclipBounds.y / browser.getVerticalScale());
    double clipW = (double)(tclipBounds.width / browser.getHorizontalScale());
    double clipH = (double)(tclipBounds.height / browser.getVerticalScale());

    // Only children overlapping the visible rectangle are painted.
    Enumeration E = owner.getStorage().getRectangleOverlaps(clipX, clipY, clipW, clipH);
    Vector v = new Vector();
    while(E.hasMoreElements())
    {
      // Insert in a sorted-order
      TimeBrowserContainer e = (TimeBrowserContainer)E.nextElement();
      int j = 0;
      while(j < v.size() && !(((TimeBrowserContainer)v.elementAt(j)).getX() > e.getX())) j++;
      if(j < v.size())
        v.insertElementAt(e, j);
      else
        v.addElement(e);

    }
    // The current clip is saved, narrowed to the body box so children cannot draw outside it, and
    // restored after painting.
    Shape shape = g.getClip();
    g.clipRect(x, y, w, h);
    for(int i = 0; i < v.size(); i++)
    {
        ((TimeBrowserContainer)v.elementAt(i)).paint(g, teD);
    }
    g.setClip(shape);
  }



  // Mouse Hooks:
  public boolean isLowestRecipient(TimeBrowserMouseEvent we)
    throws ReferenceException
  {
    // Local coordinates are relative to the complete position, including the left overhang; with
    // complete x 50 an event at x 70 becomes 20.
    Point2D myPos = getCompletePosition();
  double x = myPos.getX();
  double y = myPos.getY();

  // The translation is applied to a new event built from we.
  TimeBrowserMouseEvent lwe = new TimeBrowserMouseEvent(we);
  lwe.translatePoint(-x, -y);


  // Starting at true makes enter and exit events return false.
  boolean fallThrough = true;

  // Enter and exit events are not checked.
  if(lwe.getID() != MouseEvent.MOUSE_ENTERED &&
     lwe.getID() != MouseEvent.MOUSE_EXITED)
  {
    TimeBrowserAttache attache = browser.getAttache(this, lwe);
    // Drag and move events go to the motion check; all other ids go to the plain mouse check.
    if(lwe.getID() != MouseEvent.MOUSE_DRAGGED &&
       lwe.getID() != MouseEvent.MOUSE_MOVED)
    {
      fallThrough =
        object.checkChildMouseEvent(lwe, attache);
    }
    else
    {
      fallThrough =
        object.checkChildMouseMotionEvent(lwe, attache);
    }
  }

  // The check methods return true to let the event fall through, so the result is inverted: true
  // means this body is the lowest recipient.
  return !fallThrough;
  }


  public boolean handleMouseEvent(TimeBrowserMouseEvent we)
  throws ReferenceException
  {
    TimeBrowserMouseEvent lwe = new TimeBrowserMouseEvent(we);
    Point2D myPos = getCompletePosition();
    lwe.translatePoint(-myPos.getX(), -myPos.getY());

    TimeBrowserAttache attache = browser.getAttache(this, lwe);

    // The processing result is passed back to the caller as is.
    return object.processBodyMouseEvent(lwe, attache);
  }

  /** <b>Pass a mouse motion event to the object.</b><p>
   * The event is translated into the body's local coordinates.
   */
  public boolean handleMouseMotionEvent(TimeBrowserMouseEvent we)
  throws ReferenceException
  {
    Point2D myPos = getCompletePosition();
    double x = myPos.getX();
  double y = myPos.getY();

  TimeBrowserMouseEvent lwe = new TimeBrowserMouseEvent(we);
  lwe.translatePoint(-x, -y);

    TimeBrowserAttache attache = browser.getAttache(this, lwe);

    return object.processBodyMouseMotionEvent(lwe, attache);
  }


////////////////////////////////////////////////////////////////////////////
    // Output: //
    // ------- //

  public String toString()
  {
    // String.valueOf prints "null" for the object once destroy has cleared it.
    return "TimeBrowserBody [" + String.valueOf(object) + "]";
  }
}
