package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.objects.SimpleLinkProperties;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.rehosted.balijle.geom.Dimension2D;
import oracle.apps.fnd.rehosted.balijle.geom.Point2D;
import oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D;
import oracle.apps.fnd.util.Duplicable;
import oracle.apps.fnd.util.graphics.GraphicUtils;

/** <b>A basic container for time browsers.</b>
 * The is the pure base class for all time based containers like
 * Time Frames, Time Cards, ect. It is an object that contains
 * all the user level stuff for the container. It does not
 * contain any window based widgets, nor does it necessarily
 * need to even be attached to the browser.<p>
 */

public class TimeBrowserContainer
	implements TimeBrowserArea, Duplicable
{
  public static final String RCS_ID = "$Header: TimeBrowserContainer.java 120.4 2005/10/31 14:21:08 sjchen ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  // Constants:
  private static final String CLASS_STRING = "oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer";


  // Data:
  protected TimeBrowser                  browser;
    private TimeBrowserObject            object;

  // The spatial storage of all components I contain:
  protected BrowserSpatialAccessMethod        storage;

  // The owning object:
    private TimeBrowserContainer            parent;

  // The components that render me:
    private TimeBrowserHeader                  header;
    private TimeBrowserFooter                  footer;
    private TimeBrowserBody                      body;


  // Layout parameters:
    private double                            x, y;
    /**
     * Layout values are in base units, and the complete extent adds the overhangs: x 50, width 100
     * and overhangs 5 and 10 give complete x 45 and complete width 115.
     */
    private double                          width, height;
    private double                        leftOverhang, rightOverhang;


  // linkLines for this TimeBrowserContainer
  /** <b>The links layout description.</b><p>
   *     Stored links layout descriptions instanceof DependencyLink
   * are stored in this vector.
   */
  Vector links = new Vector();

////////////////////////////////////////////////////////////////////////////
  // Constructors: //
  // ------------- //

  /** <b>Constructor.</b><p>
   * 	The time-browser container is constructed with 0's and can
   * then be sized that way and positioned, inserted, ect.
   */

  public TimeBrowserContainer(TimeBrowserObject object, BrowserSpatialAccessMethod initStorage, TimeBrowser initBrowser)
  {
    // Layout starts at zero, and there is no parent until another container adds this one.
    this.object = object;
    this.browser = initBrowser;

    this.storage = initStorage;
  }

  /** <b>Construct a duplicate.</b><p>
   *     It is suggested to call the constructor indirectly by calling
   * <i>clone()</i> instead. The layout is copied as is, including the
   * body an optional header or footer. The storage is cloned
   * and its content gets this container as parent.
   */

  public TimeBrowserContainer(TimeBrowserContainer oldC)
  {
    // object and browser must be set before the body is created below, because its constructor
    // reads getObject() from this container.
    object = oldC.object;
    browser = oldC.browser;

    // Clone the content stuff:
    if(oldC.storage != null)
    {
      storage = (BrowserSpatialAccessMethod)oldC.storage.clone();
      // Now store the new parent in my new content:
      Enumeration E = storage.getObjects();
      while(E.hasMoreElements())
      ((TimeBrowserContainer)E.nextElement()).parent = this;
    }


    // Create new header, footer and body; they register themselves
    // with this container on construction:
    if(oldC.header != null)
    {
      new TimeBrowserHeader(this, browser, oldC.header.getHeight());
    }
    if(oldC.footer != null)
    {
      new TimeBrowserFooter(this, browser, oldC.footer.getHeight());
    }
    if(oldC.body != null)
    {
      new TimeBrowserBody(this, browser);
    }

    // layout stuff:
    x = oldC.x;
    y = oldC.y;
    width = oldC.width;
    height = oldC.height;
    leftOverhang = oldC.leftOverhang;
    rightOverhang = oldC.rightOverhang;

    // No parent
    parent = null;
  }


  public void clear()
 {
  TimeBrowserBody  body=getBody();
  // free the attaches's components first before free region itself
  if (body!=null)
  {
   body.destroy();
   body=null;
  }
   TimeBrowserHeader header=getHeader();
  // free the attaches's components first before free region itself
  if (header!=null)
  {
   header.destroy();
   header=null;
  }

  }


////////////////////////////////////////////////////////////////////////////
  // Retrieval: //
  // ---------- //

  public TimeBrowser getBrowser()
  {
    return browser;
  }
  public BrowserSpatialAccessMethod getStorage()
  {
    return storage;
  }
  public TimeBrowserObjectProperties getObject()
  {
    return object;
  }
  public TimeBrowserContainer getParent()
  {
    return parent;
  }


  // You must have a glue to do the actual drawing:
  public void setHeader(TimeBrowserHeader initCHeader)
  {
    header = initCHeader;
  }
  public TimeBrowserHeader getHeader()
  {
    return header;
  }

  public void setFooter(TimeBrowserFooter initCFooter)
  {
    footer = initCFooter;
  }
  public TimeBrowserFooter getFooter()
  {
    return footer;
  }

  public void setBody(TimeBrowserBody initCBody)
  {
    body = initCBody;
  }
  public TimeBrowserBody getBody()
  {
    return body;
  }


  // Upperleft corner.
  public Rectangle2D getBounds()

  // Can be reimplemented with proper region practice.
  {
    return new Rectangle2D.Double(x, y, width, height);
  }

  /** <b>Get the complete bounds.</b><p>
   * 	This is the overal bounding of the object incl. the overhangs.
   */


  public Rectangle2D getCompleteBounds()

  // Can be reimplemented with proper region practice.
  {
    // Complete bounds widen only horizontally; y and height are the plain ones.
    return new Rectangle2D.Double(x-leftOverhang, y,
                                  width+leftOverhang+rightOverhang, height);
  }

  public Point2D getPosition()
  {
    return new Point2D.Double(x, y);
  }


  public Point2D getCompletePosition()
  // Can be reimplemented with proper region practice.
  {
    return new Point2D.Double(getCompleteX(), y);
  }

  public Dimension2D getSize()
  {
    return new Dimension2D.Double(width, height);
  }

  public Dimension2D getCompleteSize()
  // Can be reimplemented with proper region practice.
  {
    return new Dimension2D.Double(getCompleteWidth(), height);
  }

  public double getX()
  {
    return x;
  }
  public double getCompleteX()
  {
    return x-leftOverhang;
  }
  public double getY()
  {
    return y;
  }
  public double getWidth()
  {
    return width;
  }
  public double getCompleteWidth()
  {
    return width+leftOverhang+rightOverhang;
  }
  public double getHeight()
  {
    return height;
  }
  public double getLeftOverhang()
  {
    return leftOverhang;
  }
  public double getRightOverhang()
  {
    return rightOverhang;
  }


////////////////////////////////////////////////////////////////////////////
  // Modifiers: //
  // ---------- //

  public void setBounds(double x, double y, double width, double height)
  {
    setCompleteBounds(x, y, width, height, leftOverhang, rightOverhang);
  }

  /**
   * All layout setters funnel through here, so the storage position and the links stay in step
   * with the fields.
   */
  public void setCompleteBounds(double x, double y,double width, double height, double leftOverhang, double rightOverhang)
  {
    this.x = x;
        this.y = y;
    this.width = width;
    this.height = height;
        this.leftOverhang = leftOverhang;
    this.rightOverhang = rightOverhang;
    // The parent's storage is keyed by the complete bounds, matching the rectangle queries the
    // body uses when painting, so overhangs count as hits.
    TimeBrowserContainer p = getParent();
    // Root Container will have no parent.
    if(p != null)
      p.getStorage().move(this, x-leftOverhang, y, width+leftOverhang+rightOverhang, height);
    // Both outward and inward links of header and footer are laid out again after every move or
    // resize. Body links are not touched.
    if(header != null)
    {
      _refreshLinks(header.getOutwardLinks());
      _refreshLinks(header.getInwardLinks());
    }
    if(footer != null)
    {
      _refreshLinks(footer.getOutwardLinks());
      _refreshLinks(footer.getInwardLinks());
    }
  }
  protected void _refreshLinks(Vector l)
   {
     // A null vector is skipped. Every element must be a TimeBrowserLinkLayout.
     if(l == null) return;
     for(int i = 0; i < l.size(); i++)
       ((TimeBrowserLinkLayout)l.elementAt(i)).relayout();
   }

  public void setPosition(double x, double y)
  {

    setCompleteBounds(x, y, width, height, leftOverhang, rightOverhang);
  }



  public void translateAll(double dx, double dy)
  {
    // Child positions are in the same base space, not relative to this container, so moving it
    // must move each child by the same delta.
    setPosition(x+dx, y+dy);
    if(body != null) body.translateChildren(dx, dy);
  }

  /** <b>Scale the entire container positioning.</b><p>
   *     This will scale the entire container recursive. The container
   * is moved accordingly also and the factors multiplied with the positions.
   * If the factors are 1.0 nothing is done.
   * scaleAll will also recalculate the links associated with <container>.
   * <ratio>
   * newCoord = oldCoord * ratio 
   */


   public void   scaleAll(double dx, double dy)
  {
    if((dx == 1.0) && (dy == 1.0)) return;
    // Positions scale too, not just sizes: x 20 with ratio 2 becomes 40. Overhangs are kept as
    // they are.
    setBounds(x*dx, y*dy, width*dx, height*dy);	// Scale the container's position and size
    if(body != null) body.scaleChildren(dx, dy);// Scale the children
    // recalculate links associated with container
    if(links != null && links.size() > 0)
    {
      TimeBrowserObject object = (TimeBrowserObject)getObject();
      try
      {
        object.calculateLinks(this);
      }
      catch(Exception e)
      {
        // Failures are logged, not rethrown, so the new bounds stay in place.
        AppletLog.getAnonymousLog().write(CLASS_STRING, e, AppletLog.EXCEPTION);
      }
    }
  }

  /* scale the links relative to this container
   * The new x, y  will be container local coordinate
   *<ratio>
   * newCoord = oldCoord * ratio  
  */
  protected void scaleLinks(double dx, double dy)
  {
    //TODO: need to check if this works for Container who has scropllbar
    for(int i = 0; i < links.size(); i++)
    {
      // Endpoints are multiplied in place, so each call applies the ratio again on top of the
      // last.
      DependencyLink dp =(DependencyLink)links.elementAt(i);
      dp.setSourceX(dp.getSourceX()*dx);
      dp.setSourceY(dp.getSourceY()*dy);
      dp.setDestinationX(dp.getDestinationX()*dx);
      dp.setDestinationY(dp.getDestinationY()*dy);
    }
  }


  public void stretchAll(double dx, double dy)
  {
    if((dx == 1.0) && (dy == 1.0)) return;
    // The offsets use x and y from before setBounds changes them: x 10 with ratio 2 gives 10.
    double stretchX = x*dx - x;
    double stretchY = y*dy - y;
    setBounds(x*dx, y*dy, width*dx, height*dy);
    if(body != null) body.scaleChildren(dx, dy);
    // The translation moves the already scaled children by the same offsets.
    translateAll(stretchX, stretchY);
  }

  public void setSize(double width, double height)
  {
    setCompleteBounds(x, y, width, height, leftOverhang, rightOverhang);
  }
  public void setOverhangs(double leftOverhang, double rightOverhang)
  {
    setCompleteBounds(x, y, width, height, leftOverhang, rightOverhang);
  }


////////////////////////////////////////////////////////////////////////////
  // Content Management: //
  // ------------------ //

  // Can be overriden if needed to do the transactions.
  public void add(TimeBrowserContainer theComposite)
  {
    // Root containers may not be added to other containers.
    if(theComposite instanceof TimeBrowserRootContainer)
      throw new IllegalArgumentException("Root containers may not be added to other containers");


    // Retrieve the bounds of the object to add:
    Rectangle2D myB = theComposite.getCompleteBounds();


    // Also set its parent:
    theComposite.parent = this;


    // Go for the insertion:
    storage.insert(theComposite, myB.getX(), myB.getY(),
                  myB.getWidth(), myB.getHeight());


    // Insertion is done!
  }


  public void add(DependencyLink dp)
  {
    // There is no duplicate check, so a link added twice is painted twice.
    links.addElement(dp);
  }
  public void clearLinks()
  {
    links.removeAllElements();
  }
  public boolean hasDependencyLink()
  {
     if(links.size() > 0) return false;
     else return true;
  }


  public void remove(TimeBrowserContainer theComposite)
  {
    storage.delete(theComposite);
    theComposite.parent = null;
  }
  public void removeAll()

  // Clears all references to the parent.
  {
    Enumeration E = storage.getObjects();
    while(E.hasMoreElements())
      ((TimeBrowserContainer)E.nextElement()).parent = null;

    // The storage is replaced, not emptied. A storage obtained earlier through getStorage still
    // holds the old children.
    storage = storage.createNewSpatialAccessMethod(storage.getName());
  }


////////////////////////////////////////////////////////////////////////////
  // Functionality: //
  // -------------- //

  public void paint(Graphics g, TimeBrowserEventDispatcher teD)
    throws ReferenceException
  {
    // Calculate the visible Rectangle in base coordinates:
    Rectangle tclipBounds = g.getClipBounds();
    // The pixel clip is converted to base units to compare with the layout bounds.
    double bClipX = tclipBounds.x / browser.getHorizontalScale();
    double bClipY = tclipBounds.y / browser.getVerticalScale();
    double bClipW = tclipBounds.width / browser.getHorizontalScale();
    double bClipH = tclipBounds.height / browser.getVerticalScale();
    Rectangle2D clipBounds = new Rectangle2D.Double(bClipX, bClipY, bClipW, bClipH);

    // I must paint in this order: 1. header, 2. footer, 3. body

    if ( (header != null) && clipBounds.intersects(header.getCompleteX(), header.getY(),
                                                   header.getCompleteWidth(),
                                                   header.getHeight()) )
      header.paint(g, teD);
    if ( (footer != null) && clipBounds.intersects(footer.getCompleteX(), footer.getY(),
                                                   footer.getCompleteWidth(),
                                                   footer.getHeight()) )
      footer.paint(g, teD);
    if ( (body != null) && clipBounds.intersects(body.getCompleteX(), body.getY(),
                                                 body.getCompleteWidth(),
                                                 body.getHeight())   )
      body.paint(g, teD);


    // show the linkLines needed for the current container
    if(links != null && links.size() > 0)
    {
      // Links are painted last, over the parts, and are not tested against the clip.
      for(int i = 0; i < links.size(); i++)
      {
      	_paintLink(g, (DependencyLink)links.elementAt(i));
      }
    }
  }


  /** Paint a link with the scaling factor.
  */
  private void _paintLink(Graphics gr, DependencyLink dp)
  {
    // get local start and end points on this container
    int x, y, dx, dy;
    // Link endpoints are stored in base units and scaled to pixels here.
    x = (int)(dp.getSourceX() * browser.getHorizontalScale());
    y = (int)(dp.getSourceY() * browser.getVerticalScale());
    dx = (int)(dp.getDestinationX() * browser.getHorizontalScale());
    dy =(int)(dp.getDestinationY() * browser.getVerticalScale());


    /** begin: when the container has moved since the link was laid out,
       * start & end points are shifted by the same offset.
     */
     if((Math.abs(dp.getContainerX() - this.getX())) > 0.05 )  	// It may move by x -1 after translated, thus we need to give error buffer.
     {
      // A drift of 0.05 or less is ignored. The shift is truncated toward zero, so 2.7 gives 2 and
      // -2.7 gives -2.
      int dx_shift = (int)((this.getX() - dp.getContainerX()) * browser.getHorizontalScale());
      x = x + dx_shift;
      dx = dx + dx_shift;
     }

     if((Math.abs(dp.getContainerY() - this.getY())) > 0.05)  // It may move by y -1 after translated, thus we need to give error buffer.
     {
      int dy_shift = (int)((this.getY() - dp.getContainerY()) * browser.getVerticalScale());
      y = y + dy_shift;
      dy = dy + dy_shift;
     }
	/** end: shift by the container movement */
    gr.setColor(Color.black);
    drawLink(gr, x, y, dx, dy);

  }

  /**
   * drawLink in 3 segments, the line connects(x, y) to (dx, dy)
   */
  protected void drawLink(Graphics gr, int x, int y, int dx, int dy)
  {
    // draw the 3-segment line
    int []px = new int[4];
    // The points run from the source along its y to the middle x, then up or down to the
    // destination y, then across. (0,0) to (10,6) gives (0,0), (5,0), (5,6), (10,6). The middle x
    // uses integer division.
    px[0] = x;
    px[3] = dx;
    px[1] = (x + dx)/2;
    px[2] = (x + dx)/2;
    //TODO: need to get it from StyleSheet later?
    int []py = new int[4];
    py[0] = y;
    py[1] = y;
    py[2] = dy;
    py[3] = dy;
    gr.drawPolyline(px, py,  4);

    //draw arrow head
    Polygon p = SimpleLinkProperties.DEFAULT_ARROWHEAD;
    if(p != null)
    {
      Polygon thePoly =new Polygon();
      double theta ;
      // The last segment is always horizontal. Theta is 0 when the destination lies right of the
      // middle or on it, and pi when it lies left.
      theta = Math.atan2((double)(py[3]-py[2]), (double)(px[3]-px[2]));
      for(int i = 0; i < p.npoints; ++i)
      {
        double x1,y1;
         // Each arrowhead point is rotated by theta about the origin and truncated to int.
         x1  = ( p.xpoints[i]*Math.cos(theta) - p.ypoints[i]*Math.sin(theta) );
         y1  = ( p.xpoints[i]*Math.sin(theta) + p.ypoints[i]*Math.cos(theta) );
         thePoly.addPoint((int)x1,(int)y1);
      }
      // The polygon's origin is moved onto the destination point, so the arrowhead is drawn at the
      // tip.
      thePoly.translate(px[3],py[3]);
      gr.fillPolygon(thePoly);
    }

  }



  public boolean handleMouseEvent(TimeBrowserMouseEvent we)
    throws ReferenceException
  // Don't handle I have an event dispatcher...
  {
    // false means the event is not consumed at container level.
    return false;
  }

  public boolean handleMouseMotionEvent(TimeBrowserMouseEvent we)
    throws ReferenceException
  // Don't handle I have an event dispatcher...
  {
    return false;
  }



  // Returns the directly hit component.
  public TimeBrowserRegion findHit(TimeBrowserMouseEvent we)
    throws ReferenceException
  {
    // Parts are tested in the order header, footer, body. The first whose complete rectangle
    // contains the point wins, and null means none does.
    if((header != null) && GraphicUtils.contains(header.getCompleteX(),
                                                 header.getY(),
                                                 header.getCompleteWidth(),
                                                 header.getHeight(),
                                                 we.getX(), we.getY()))
      return header;
    if((footer != null) && GraphicUtils.contains(footer.getCompleteX(),
                                                 footer.getY(),
                                                 footer.getCompleteWidth(),
                                                 footer.getHeight(),
                                                 we.getX(), we.getY()))
      return footer;
    if((body != null) && GraphicUtils.contains(body.getCompleteX(),
                                               body.getY(),
                                               body.getCompleteWidth(),
                                               body.getHeight(),
                                               we.getX(), we.getY()))
      return body;

    return null;
  }

////////////////////////////////////////////////////////////////////////////
  // Output: //
  // ------- //

  public String toString()
  {
    return "TimeBrowserContainer [" + String.valueOf(object) + "]";
  }

  public Object clone()
  {
    // The duplicate has no parent and is not inserted into any storage.
    return new TimeBrowserContainer(this);
  }

  public void printInfo()
  {
    Enumeration E = storage.getObjects();
    while(E.hasMoreElements())
      ((TimeBrowserContainer)E.nextElement()).printInfo();
  }
}
