package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.logging.client.AppletLog;
import oracle.apps.fnd.gantt.browser.BrowserModel;
import oracle.apps.fnd.gantt.browser.StaleBrowserListener;
import oracle.apps.fnd.gantt.browser.StaleBrowserSupport;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManager;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.BrowserRecalculateListener;
import oracle.apps.fnd.gantt.timeCanvas.IntegerBrowserSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects.DefaultLabelPainter;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.objects.DefaultLabelProperties;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.graphics.CachingGraphics;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.bali.share.collection.StringKey;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.LinePainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterStacker;

public class TreeBrowser extends LWComponent
  implements BrowserRecalculateListener, KeyListener
{
  /**
  * Version stamping
  */
  public static final String RCS_ID =
  "$Header: TreeBrowser.java 120.3 2005/10/31 14:23:10 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser");

  private static final String CLASS_STRING = "oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowser";
  //$NON-NLS-1$

  /*
   * Non-serialized components
   */
  protected transient IntegerBrowserSpatialAccessMethod labels = null;
  protected transient IntegerBrowserSpatialAccessMethod lines = null;
  
  /**
   * The maximum width in pixels required by the objects currently in
   * the browser.
   */
  protected transient int maximumWidth = 200;

  private BrowserManager browserManager;
  private boolean lead = false;
  protected TreeBrowserObject focusedObject;
  protected TreeBrowserObject selectedObject;
  // this is vertical overlap of the rectangles. This is
  // done so that non-wrapped text does not make the highlighted area
  // so small.
  private static final int VERT_OVERLAP = 5;
  protected TreeBrowserObject mouseOverObject;
  protected StaleBrowserSupport staleSupport = new StaleBrowserSupport();
  
  /**
   * A frozen browser shows no data, even if available from lower model layers.
   * This is valuable on user gestures that move the visible area of a browser.
   * When the gesture is complete, it allows time for the other models to recalculate
   * before the browser is unfrozen and repainted.
   * @see #freeze
   * @see #unfreeze
   * @see #isFrozen
   */
  private boolean frozen = false;

  /**
   * A painter that paints some assurance to the user that the browser is not dead or broken.
   * It might paint an animation or a message. If null, then the painter does not paint 
   * anything special if <code>frozen</code> is true. 
   */
  protected Painter frozenPainter;

  private boolean readOnly = false;
  private Recalculator _recalculator = new Recalculator();
  private int startingToScreenTopDistance;
  private int defaultOverCalcMargin;
  private int overCalcMargin;
  private int recalculateMargin;
  private PropertyChangeSupport support;

  /**
   * Name of the stale property.
   */
  public static final String PROPERTY_STALE = "Stale";

  private TreeBrowserLayoutEngine _layoutEngine;

  protected Painter expandedPainter;
  protected int iexpandHeight = 0;
  protected int iexpandWidth = 0;
  protected Painter collapsedPainter;
  protected int icollapseHeight = 0;
  protected int icollapseWidth = 0;
  protected Painter horzLinePainter = null;
  protected Painter vertLinePainter = null;

  private boolean cachingGraphicsAllowed = false;
  
  /**
   * An off screen buffer to minimize flickering in the browser. 
   */
  private transient CachingGraphics buffer;
  private int oldheight = 0;
  private boolean _scrolled = false;
  private int _currentPosition = 0;

  protected TreeBrowserObject oldStartingTop = null;


  public TreeBrowser()
  {
    super();
    // priority of the recalculator thread is set below normal priority
    _recalculator.setPriority(3);

    // starting recalculator thread
    _recalculator.start();

    startingToScreenTopDistance = 0;
    defaultOverCalcMargin = 500;
    overCalcMargin = defaultOverCalcMargin;
    recalculateMargin = 0;

    iexpandHeight = 0;
    iexpandWidth = 0;
    icollapseHeight = 0;
    icollapseWidth = 0;
    horzLinePainter = null;
    vertLinePainter = null;
    cachingGraphicsAllowed = false;
    oldheight = 0;
    _scrolled = false;
    _currentPosition = 0;
    oldStartingTop = null;

    addComponentListener(new ResizeListener());
    addKeyListener(this);
    _setBackground();
    createDefaultPainters();
    // Keeps at most one waiting recalculation.
    setSynchronousCallQueueSize(1);
  }

  public TreeBrowser(BrowserManager browserManager, boolean lead)
  {
    super();

    // priority of the recalculator thread is set below normal priority
    _recalculator.setPriority(3);

    // starting recalculator thread
    _recalculator.start();

    startingToScreenTopDistance = 0;
    defaultOverCalcMargin = 500;
    overCalcMargin = defaultOverCalcMargin;
    recalculateMargin = 0;

    iexpandHeight = 0;
    iexpandWidth = 0;
    icollapseHeight = 0;
    icollapseWidth = 0;
    horzLinePainter = null;
    vertLinePainter = null;
    cachingGraphicsAllowed = false;
    oldheight = 0;
    _scrolled = false;
    _currentPosition = 0;
    oldStartingTop = null;

    this.lead = lead;
    setBrowserManager(browserManager);
    addComponentListener(new ResizeListener());
    addKeyListener(this);
    _setBackground();
    createDefaultPainters();
    setSynchronousCallQueueSize(1);
  }

  protected void _setBackground()
  {
    // Uses the "grid" color, falling back to the TEXT color if the lookup throws.
    UIDefaults uids = getPaintContext().getPaintUIDefaults();
    Color c = null;
    try
    {
      c = uids.getColor(new StringKey("grid"));
    }
    catch (Exception e)
    {
      AppletLog.getAnonymousLog().write(
      "oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowser", //$NON-NLS-1$
      e, AppletLog.EXCEPTION);

      c = uids.getColor(LookAndFeel.TEXT);
    }
    setBackground(c);
  }

  protected IntegerBrowserSpatialAccessMethod getNodeBounds()
  {
    // Returns null while stale, so callers must handle null.
    if (isStale() == true) return null;
    else                  return labels;
  }

  protected IntegerBrowserSpatialAccessMethod getLineSegments()
  {
    if (isStale() == true) return null;
    else                  return lines;
  }

  /**
   * Returns the maximum width in pixels required by the objects currently in
   * the browser.
   *
   * @return The maximum width required
   */
  public int getMaximumWidth()
  {
    return maximumWidth;
  }

  /**
   * Sets the maximum width in pixels required by the objects currently in
   * the browser.
   *
   * @param maximumWidth           The maximum width required
   */
  public void setMaximumWidth(int maximumWidth)
  {
    this.maximumWidth = maximumWidth;
  }

  /**
   * Sets the browser that this tree browser communicates with.
   *
   * @param browserManager        The new browserManager object.
   */
  public void setBrowserManager(BrowserManager browserManager)
  {
    if (this.browserManager != null) this.browserManager.removeBrowserRecalculateListener(this);
    this.browserManager = browserManager;
    // browserManager must not be null.
    this.browserManager.addBrowserRecalculateListener(this);

    // The default engine casts the manager to BrowserManagerImpl, so other manager types fail
    // here.
    _layoutEngine = createLayoutEngine();
  }

  /**
   * Returns the browser used in the controller.
   *
   * @return   The tree browser used in the controller.
   */
  public BrowserManager getBrowserManager()
  {
    return browserManager;
  }

  /**
   * Implements this interface to return the browser models that this component uses
   * @return The browser models that this component uses
   */
  public BrowserModel[] getModels()
  {
    return new BrowserModel[] {browserManager};
  }

  /**
   * Sets whether this is the controlling browser.
   *
   * @param lead      Whether this will be the controlling browser.
   */
  public void setLead(boolean lead)
  {
    this.lead = lead;
  }

  /**
   * Returns the controlling browser.
   *
   * @return   Whether this is controlling controller.
   */
  public boolean isLead()
  {
    return lead;
  }

  /**
   * Gets the focused object - the object that was just clicked
   * The focused object may wander around, but the selected object only
   * changes if the mouse clicks on a TreeBrowserObject
   *
   * @return the focused object
   * @see #setFocusedObject
   * @see #getMouseOverObject
   * @see #getSelectedObject
   */
  public TreeBrowserObject getFocusedObject()
  {
    return focusedObject;
  }

  /**
   * Sets the focused object.
   *
   * @param focusedBrowser   The object that has the focus
   * @see #getFocusedObject
   * @see #getMouseOverObject
   * @see #getSelectedObject
   */
  public void setFocusedObject(TreeBrowserObject focusedBrowser)
  {
    this.focusedObject = focusedBrowser;
  }

  /**
   * Gets the selected object - the object that was selected with a mouse click
   * The focused object may wander around, but the selected object only
   * changes if the mouse clicks on a TreeBrowserObject
   *
   * @return   The selected object
   * @see #getFocusedObject
   * @see #getMouseOverObject
   * @see #setSelectedObject
   */
  public TreeBrowserObject getSelectedObject()
  {
    return this.selectedObject;
  }

  /**
   * Sets the selected object - the object that was selected with a mouse click
   * The focused object may wander around, but the selected object only
   * changes if the mouse clicks on a TreeBrowserObject
   *
   * @param selectedObject  The selected object
   * @param makeVisible     Whether to repaint the affected labels
   * @see #getFocusedObject
   * @see #getMouseOverObject
   * @see #getSelectedObject
   */
  public synchronized void setSelectedObject(TreeBrowserObject selectedObject, boolean makeVisible) throws ReferenceException
  {
    // Clears the highlight on the old selection and repaints its area before the new object is
    // stored.
    if ( this.selectedObject != null)
    {
      PainterProperties pp = this.selectedObject.getLabelProperties();
      // Returning here leaves the previous object selected and the new one not stored.
      if (pp == null) return; // This tree node went away, and we dont care

      ((DefaultLabelProperties)pp).setSelected(false);

      if (makeVisible == true)
      {
        // The repaint area starts iexpandWidth to the right, VERT_OVERLAP higher and
        // VERT_OVERLAP+1 taller. For example, a box of (10, 50, 100, 16) with an expand width of 9
        // repaints (19, 45, 100, 22).
        Rectangle boundingBox = labels.getRectangle(this.selectedObject);

        if (boundingBox != null)
        {
          repaint(boundingBox.x + iexpandWidth, boundingBox.y-VERT_OVERLAP,
            boundingBox.width, boundingBox.height+VERT_OVERLAP+1);
        }
      }
    }

    // The object is stored before its properties are checked. If they are null, it stays selected
    // but is not highlighted.
    this.selectedObject = selectedObject;

    if ( this.selectedObject != null)
    {
      PainterProperties pp = this.selectedObject.getLabelProperties();
      if (pp == null) return; // This tree node went away, and we dont care

      ((DefaultLabelProperties)pp).setSelected(true);

      if (makeVisible == true)
      {
        Rectangle boundingBox = labels.getRectangle(this.selectedObject);
        if (boundingBox == null) return;
        repaint(boundingBox.x + iexpandWidth, boundingBox.y-VERT_OVERLAP,
          boundingBox.width, boundingBox.height+VERT_OVERLAP+1);
      }
    }
  }

  /**
   * Gets the object currently being moused over (if any).
   * The focused object may wander around, but the selected object only
   * changes if the mouse clicks on a TreeBrowserObject
   *
   * @return   the object currently being moused over (if any).
   * @see #getSelectedObject
   * @see #getFocusedObject
   * @see #setMouseOverObject
   */
  public TreeBrowserObject getMouseOverObject()
  {
    return mouseOverObject;
  }

  /**
   * Sets the object that is being moused over.
   * The focused object may wander around, but the selected object only
   * changes if the mouse clicks on a TreeBrowserObject.
   * The mouseOverObject is transient, reflecting the last object the mouse passed over.
   *
   * @param  mouseOverObject   The object that is being moused over.
   * @see #getSelectedObject
   * @see #getFocusedObject
   * @see #getMouseOverObject
   */
  public void setMouseOverObject(TreeBrowserObject mouseOverObject)
  {
    this.mouseOverObject = mouseOverObject;
  }



  public void addStaleBrowserListener(StaleBrowserListener l)
  {
    staleSupport.addStaleBrowserListener(l);
  }

  public void removeStaleBrowserListener(StaleBrowserListener l)
  {
    staleSupport.removeStaleBrowserListener(l);
  }

  public boolean isStale()
  {
    return staleSupport.isStale();
  }

  public ReferenceException getStaleException()
  {
    return staleSupport.getStaleException();
  }

  protected void goStale(ReferenceException e)
  {
    // Storage is cleared before listeners are told, so they see a browser with no layout.
    invalidateBrowser();
    staleSupport.fireStaleEvent(this, true, browserManager, e);
  }

  protected void invalidateBrowser()
  {
    labels = null;
    lines = null;
    // In right-to-left direction, drawing mirrors x around maximumWidth, so the full component
    // width is used there. Freezing makes paint show the frozen painter.
    maximumWidth = 100;
    // right-to-left reading direction
    if (getActualReadingDirection() == 2)
      maximumWidth = getSize().width;
    frozen = true;
  }

  public void clearCalculation()
  {
    lines = null;
    labels = null;
    // Unlike invalidateBrowser, this also unfreezes.
    frozen = false;
    repaint();
  }

  public boolean isCalculated()
  {
    return lines != null
      && labels != null;
  }

  public void calculateImmediately()
  {
    _calculateImmediate(false, 0);
  }

  public void calculateImmediatelyAndUnfreeze()
  {
    _calculateImmediate(true, 0);
  }

  protected void _calculateImmediate(boolean unfreeze, int position)
  {
    // A frozen browser is recalculated only when the caller asks for it to be unfrozen.
    if (frozen == true && !unfreeze)
    {
      return;
    }

    try
    {
      TreeBrowserLayoutEngine layoutEngine = _layoutEngine;
      // A cleared manager leaves the current storage and the frozen flag as they are.
      if(browserManager.isCleared())
        return;

      IntegerBrowserSpatialAccessMethod linesTemp =
        layoutEngine.createStorage("Lines storage");
      IntegerBrowserSpatialAccessMethod labelsTemp =
        layoutEngine.createStorage("Label storage");

      // Lays out from defaultOverCalcMargin above the top down to the same margin below the
      // visible inner height. For example, with margin 500, distance 0, height 300 and insets of 2
      // at top and bottom, the range is -500 to 796.
      layoutEngine.layoutGraph(getPaintContext(), linesTemp, labelsTemp,
        -defaultOverCalcMargin,
        Math.abs(startingToScreenTopDistance) +
        getBounds().height -
        getInsets().bottom - getInsets().top + defaultOverCalcMargin);

      // Moves the new layout by however far the view has scrolled since the request was queued.
      // For example, a request queued at position 100 that runs when _currentPosition is 130 gives
      // yAdjust = -30. This matches the translate(0, -howMany) already applied to the old storage.
      // calculateImmediately passes 0, so that layout shifts by -_currentPosition.
      int yAdjust = position - _currentPosition;

      if (yAdjust != 0)
      {
        linesTemp.translate(0, yAdjust);
        labelsTemp.translate(0, yAdjust);
      }


      // The previous storages are captured before the swap. Their objects are disposed after the
      // new ones are installed, outside the lock.
      final IntegerBrowserSpatialAccessMethod deadLines = lines;
      final IntegerBrowserSpatialAccessMethod deadLabels = labels;

      // lines and labels are swapped together under this monitor. paintInterior, the mouse
      // handlers, keyPressed and scroll are synchronized on it too, so they never see one storage
      // from one layout and the other from another.
      synchronized(this)
      {
        lines = linesTemp;
        labels = labelsTemp;

        // updating startingToScreenTopDistance now that we know that
        // we got a calculation.

        if ( oldStartingTop == null
          || oldStartingTop.equals(((BrowserManagerImpl)browserManager).getStartingPoint()) == false)
        {
          oldStartingTop = (TreeBrowserObject)((BrowserManagerImpl)browserManager).getStartingPoint();
          startingToScreenTopDistance = -(int)((BrowserManagerImpl)browserManager).getStartingTop();
        }
        if (unfreeze)
        {
          frozen = false;
        }
      }

      if (deadLines != null)
      {
        Enumeration e = deadLines.getObjects();
        while (e.hasMoreElements())
        {
          TreeBrowserObject o = (TreeBrowserObject)e.nextElement();
          o.dispose();
        }
      }
      if (deadLabels != null)
      {
        Enumeration e = deadLabels.getObjects();
        while (e.hasMoreElements())
        {
          TreeBrowserObject o = (TreeBrowserObject)e.nextElement();
          o.dispose();
        }
      }

    }
    catch (ReferenceException e)
    {
      // If the exception is raised before the swap, the old storage stays until goStale clears it.
      goStale(e);
    }
  }

  public void freeze()
  {
    frozen = true;
  }

  public void unfreeze()
  {
    frozen = false;
    // A repaint is needed only to replace a frozen painter's output. Recalculation callbacks
    // repaint otherwise.
    if (frozenPainter != null)
    {
      repaint();
    }
  }

  public boolean isFrozen()
  {
    return frozen;
  }

  /**
   * Setting a frozen painter to the tree browser causes a custom
   * painter to appear in place of the usual contents of the browser
   * whenever the browser is frozen. This is a mechanism for announcing
   * to the user that any data in a frozen browser is not current.
   */
  public void setFrozenPainter(Painter p)
  {
    frozenPainter = p;
  }

  /**
   * Setting a frozen painter to the tree browser causes a custom
   * painter to appear in place of the usual contents of the browser
   * whenever the browser is frozen. This is a mechanism for announcing
   * to the user that any data in a frozen browser is not current.
   */
  public Painter getFrozenPainter()
  {
    return frozenPainter;
  }

  public void setReadOnly(boolean readOnly)
  {
    this.readOnly = readOnly;
  }

  public boolean isReadOnly()
  {
    return this.readOnly;
  }
  
  public void recalculate(Runnable r, boolean unfreeze, int position)
  {
    _recalculator.enqueue(r, unfreeze, position);
  }

  /**
   * Holds the recalculator's monitor while it waits. wait releases that monitor, so the thread can
   * still dequeue. Each wait lasts only for the time left. With a timeout of 0 the loop condition
   * is false at once and no wait happens. An interrupt makes the method return without waiting
   * further.
   */
  public void recalculate(Runnable r, long timeout, boolean unfreeze, int position)
  {
    synchronized ( _recalculator )
    {
      _recalculator.enqueue(r, unfreeze, position);

      try
      {
        long now = System.currentTimeMillis();
        //Synchronous call
        while (_recalculator.queueContains(r) &&
          System.currentTimeMillis() - now < timeout)
        {
          _recalculator.wait(timeout -
            (System.currentTimeMillis() - now));
        }
      }
      catch (InterruptedException e)
      {
        return;
      }
    }
  }

  public void recalculate()
  {
     recalculate( new Runnable()
                  {
                    public void run()
                    {
                      repaint();
                    }
                  }, 100, false, _currentPosition);
  }
  
  public void recalculateAndUnfreeze()
  {
    recalculate( new Runnable()
                 {
                   public void run()
                   {
                     repaint();
                   }
                 }, 100, true, _currentPosition);

  }

  public void setSynchronousCallQueueSize(int qs)
  {
    _recalculator.setQueueSize(qs);
  }

  public void setOverCalcMargin(int overCalcMargin)
  {
    // Only the default changes here. The working overCalcMargin takes the new value the next time
    // a scroll resets it.
    defaultOverCalcMargin = overCalcMargin;
  }

  public int getOverCalcMargin()
  {
    return defaultOverCalcMargin;
  }

  public void setRecalculateMargin(int recalculateMargin)
  {
    this.recalculateMargin = recalculateMargin;
  }

  public int getRecalculateMargin()
  {
    return recalculateMargin;
  }

  protected boolean doWeRecalculate()
  {
    // With the default recalculateMargin of 0, a layout is queued once the view has scrolled above
    // the starting point, or more than 500 px past the last layout.
    return ((startingToScreenTopDistance < recalculateMargin)
      || (overCalcMargin < recalculateMargin));
  }

  public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
  {
    if (listener == null) return;
    // Support is created on first add, and null listeners are ignored.
    if (support == null) support = new PropertyChangeSupport(this);
    support.addPropertyChangeListener(listener);
  }

  public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
  {
    if (listener == null) return;
    if (support == null) return;
    support.removePropertyChangeListener(listener);
  }

  protected void firePropertyChange(String name, Object oldValue, Object newValue)
  {
    if (support == null) return;
    support.firePropertyChange(name, oldValue, newValue);
  }

  /**
   * Sets a PropertyChangeSupport instance.  This is a convenience method to use with
   * the parent that manages an <code>PropertyChangeSupport</code> instance.
   * @see java.beans.PropertyChangeSupport
   * @param sup a <code>PropertyChangeSupport</code> instance
   */
  public void setPropertyChangeSupport(PropertyChangeSupport sup)
  {
    // Replaces the current support, so listeners added to the earlier instance are no longer
    // notified here.
    this.support = sup;
  }

  /**
   * Creates a layout engine to lay out the nodes using this tree's browser for its
   * data. The default implementation returns a {@link TreeBrowserLayoutEngineImpl}.
   * @return A layout engine
   */
  protected TreeBrowserLayoutEngine createLayoutEngine()
  {
    return new TreeBrowserLayoutEngineImpl((BrowserManagerImpl)browserManager, false);
  }

  /**
   * Returns the layout engine for this tree that converts a set of node definitions
   * into a set of pixel coordinates for each node at the current time scale. Because
   * it deals in pixels, this object can only be used in the context of this object.
   */
  public TreeBrowserLayoutEngine getLayoutEngine()
  {
    return _layoutEngine;
  }

  protected void updateReadingDirection(int rd)
  {
    super.updateReadingDirection(rd);
    // Painters are rebuilt because the collapsed image depends on reading direction.
    createDefaultPainters();
  }

  public void setExpandedPainter(Painter painter)
  {
    // The image is stacked over a filled rectangle, so the indicator covers the branch lines under
    // it.
    expandedPainter =
      new PainterStacker(
      new FGBGColorChange( FilledRectPainter.getPainter(), false), painter);

    // The size is used to offset label repaints and to place indicators.
    Dimension size = expandedPainter.getSize(getPaintContext(), 0, 0);
    iexpandHeight = size.height;
    iexpandWidth = size.width;

  }

  public void setCollapsedPainter(Painter painter)
  {
    collapsedPainter =
      new PainterStacker(
      new FGBGColorChange( FilledRectPainter.getPainter(), false), painter);

    Dimension size = collapsedPainter.getSize(getPaintContext(), 0, 0);
    icollapseHeight = size.height;
    icollapseWidth = size.width;
  }

  public void setHorizontalLinePainter(Painter flat)
  {
    horzLinePainter = flat;
  }

  public void setVerticalLinePainter(Painter edge)
  {
    vertLinePainter = edge;
  }

  public void createDefaultPainters()
  {
    Image img1 = getLookAndFeel().getDefaults(this).getImage("Tree.closedImage"); //$NON-NLS-1$
    Image img2 = getLookAndFeel().getDefaults(this).getImage("Tree.openImage");   //$NON-NLS-1$

    // right-to-left reading direction
    if (getActualReadingDirection() == 2)
    {
      // The closed image goes to expanded nodes and the open image to collapsed ones. Only the
      // image for collapsed nodes is swapped in right-to-left direction.
      img2 = ImageUtils.getImageResource(getClass(), "rtlExpand.gif"); //$NON-NLS-1$
    }


    setExpandedPainter(new ImageSetPainter(new SynthesizingImageSet(img1,1)));

    setCollapsedPainter(
      new ImageSetPainter(new SynthesizingImageSet(img2,1)));

    setHorizontalLinePainter(new LinePainter(true, true));
    setVerticalLinePainter(new LinePainter(false, true));
  }

  public boolean isCachingGraphicsAllowed()
  {
    return cachingGraphicsAllowed;
  }

  public void setCachingGraphicsAllowed(boolean cachingGraphicsAllowed)
  {
    this.cachingGraphicsAllowed = cachingGraphicsAllowed;
  }

  public synchronized void paintInterior(Graphics g)
  {
    Rectangle bounds = getBounds();

    //Fill with background color
    g.setColor(getBackground());
    g.clipRect(0, 0, bounds.width, bounds.height);


    Graphics screenG = g;
    if (isCachingGraphicsAllowed())
    {
      if (buffer == null)
      {
        // The buffer is created once, from the first graphics state, and is reset on each normal
        // paint.
        buffer = new CachingGraphics(g.getColor(), g.getClipBounds(), g.getFont());
      }
      g = buffer;
      // While stale or frozen, the last cached frame is replayed and the frozen painter is not
      // used.
      if (isStale() || frozen)
      {
        buffer.drawCache(screenG);
        return;
      }
      else
      {
        buffer.resetCache(screenG.getColor(), screenG.getClipBounds(), screenG.getFont());
      }
    }
    g.setClip(screenG.getClip());

    Rectangle rClip = screenG.getClipBounds();
    // The clip is cleared to the background before drawing, because paintFromSpatialAccessMethod
    // paints only objects.
    g.fillRect(rClip.x, rClip.y, rClip.width, rClip.height);

    try
    {
      paintFromSpatialAccessMethod(g, rClip.x, rClip.y, rClip.width, rClip.height);
    }
    catch (final ReferenceException sre)
    {
      goStale(sre);
    }

    if (isCachingGraphicsAllowed())
    {
      buffer.drawCache(screenG);
    }

    // The border is drawn straight to the screen, outside the cache.
    paintBorder(screenG, false, 0, 0, bounds.width, bounds.height);
  }

  /**
   * Returns only the first overlap. The browser must be calculated first.
   */
  public TreeBrowserObject getObjectAt(int x, int y, int width, int height)
  {
    Enumeration e = labels.getRectangleOverlaps(x, y, width, height);
    if(e.hasMoreElements() == true)
    {
      Object obj = e.nextElement();
      return (TreeBrowserObject)obj;
    }
    return null;
  }

  protected void paintFromSpatialAccessMethod(Graphics g, int x, int y,
                                              int width, int height)
    throws ReferenceException
  {
    long start = System.currentTimeMillis();

    if (isStale() || frozen)
    {
      if (frozenPainter != null)
      {
        frozenPainter.paint(getPaintContext(), g, x, y, width, height);
      }
      return;
    }

    // With no layout, only the background fill from paintInterior shows.
    if (labels == null || lines == null) return;

    Vector painters = new Vector();
    Enumeration e = labels.getRectangleOverlaps(x, y, width, height);

    while (e.hasMoreElements())
    {
      Object obj = e.nextElement();
      painters.addElement(obj);
    }
    Enumeration e2 = lines.getRectangleOverlaps(x, y, width, height);

    while (e2.hasMoreElements())
    {
      Object obj = e2.nextElement();
      if (painters.contains(obj) == false)  painters.addElement(obj);
    }

    // All branches are drawn in a first pass, and labels and indicators in a second, so lines
    // never cover a label.
    for(int i = 0; i < painters.size(); i++)
    {
      TreeBrowserObject line = (TreeBrowserObject)painters.elementAt(i);
      drawTreeBranch(line, g, getPaintContext());

    }

    // Label painters may change the font and color, so both are restored afterwards.
    Font font = g.getFont();
    Color color = g.getColor();
    for(int i = 0; i < painters.size(); i++) //paint again labels to make sure
    {                                        //that all are on top
      TreeBrowserObject line = (TreeBrowserObject)painters.elementAt(i);
      drawTreeLabel(line, g);
      drawTreeChildIndicator(line, g, getPaintContext());

    }
    g.setFont(font);
    g.setColor(color);
  }

  protected void paintBorder(Graphics g, boolean lineFormat,int x, int y, int w, int h)
  {
    if (lineFormat) {
      g.setColor(Color.black);
      g.drawRect(x, y, w, h);
      return;
    }
    PaintContext context = getPaintContext();
    Color oldColor = g.getColor();

    UIDefaults defaults = context.getPaintUIDefaults();

    int state = context.getPaintState();

    Color c = defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW);

    boolean isPressed = (state & 1) != 0;
    boolean isRaised  = (state & 4) != 0;
    boolean isFocused = (state & 2) != 0;
    boolean isArmed   = (state & 8) != 0;

    g.setColor(defaults.getColor(LookAndFeel.WINDOW));

    g.fillRect(x, y, 2, 2);
    g.fillRect(x + w - 2, y, 2, 2);
    g.fillRect(x + w - 2, y + h - 2, 2, 2);
    g.fillRect(x, y + h - 2, 2, 2);

    Color color = defaults.getColor(LookAndFeel.CONTROL);
    Color darkShadow =  defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW);
    Color shadow = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
    Color lightHighlight = defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT).brighter();
    Color highlight = defaults.getColor(LookAndFeel.CONTROL_HIGHLIGHT);
    Color background =  defaults.getColor(LookAndFeel.CONTROL);

    Color topLeft;
    Color bottomRight;
    Color topLeftInner;

    if (isRaised)
    {
      topLeft = c;
      topLeftInner = defaults.getColor(LookAndFeel.WINDOW);
      bottomRight = c;
    }
    else
    {
      topLeftInner = shadow;
      topLeft = Color.white;
      bottomRight = darkShadow;
    }
    if (isPressed)
    {
      topLeft = topLeftInner;
      bottomRight = topLeftInner;
    }

    int ww = x + w - 1;
    int hh = y + h - 1;

    g.setColor(topLeft);
    g.drawLine(ww, y + 1, ww, hh - 1);
    g.drawLine(ww - 1, hh - 1, ww - 1, hh - 1);
    g.drawLine(x + 1, hh, ww - 1, hh);

    g.setColor(bottomRight);
    g.drawLine(x, y + 2, x, hh - 1);
    g.drawLine(x + 2, y, ww - 1, y);

    g.setColor(topLeftInner);
    g.drawLine(x + 1, hh, x + 1, hh);
    g.drawLine(ww, y + 1, ww, y + 1);

    g.setColor(bottomRight);
    g.drawLine(x + 1, y + 1, x + 1, y + 1);
  }

  protected void drawTreeLabel(TreeBrowserObject item, Graphics g) throws ReferenceException
  {

    Rectangle rectangle = labels.getRectangle(item);

    if (rectangle == null) return;

    PaintContext context = item.getLabelProperties().getConfiguredPaintContext(
      new PaintContextProxy()
      {
        public int getPaintState()
        {
          return getPaintContext().getPaintState() & ~0x90;
        }

        public PaintContext getPaintContext()
        {
          return TreeBrowser.this.getPaintContext();
        }

      }
    );
    Painter labelPainter = item.getLabelPainter();

    // The label starts 20 px right of its rectangle and extends to the right edge of the clip. In
    // right-to-left direction it is mirrored around maximumWidth.
    int x = rectangle.x + 20;
    int y = rectangle.y;
    int w = g.getClip().getBounds().width - x;
    int h = rectangle.height;


    // right-to-left reading direction
    if (getActualReadingDirection() == 2)
    {
      x = maximumWidth - x - w;
    }

    if (labelPainter != null)
    {
      ((DefaultLabelPainter)labelPainter).paint(context, g, x, y, w, h);
    }
  }

  protected void drawTreeBranch(TreeBrowserObject item, Graphics g, PaintContext paintcontext)
                                   throws ReferenceException
  {
    PaintContext context;

    Rectangle rectangle = lines.getRectangle(item);

    if (rectangle == null) return;

    PainterProperties pp = item.getLabelProperties();
    if (pp != null)
    {
      context = pp.getConfiguredPaintContext(paintcontext);
    }
    else
    {
      context = paintcontext;
    }

    g.setColor(Color.black);

    int x = rectangle.x;
    int y = rectangle.y;
    int w = rectangle.width;
    int h = rectangle.height;

    boolean ltr = getActualReadingDirection() != 2;
    if (!ltr)
    {
      // Right-to-left mirrors x around maximumWidth. The horizontal line then starts w to the
      // left, so it runs leftward from the vertical line.
      x = maximumWidth - x;
    }

    if (vertLinePainter != null)
    {
      vertLinePainter.paint(context, g, x, y, 1, h);
    }
    if (!ltr)
    {
      x = x - w;
    }
    if (horzLinePainter != null)
    {
      // The horizontal line sits on the bottom edge of the branch rectangle.
      horzLinePainter.paint(context, g, x, y+h, w, 1);
    }
  }


  protected void drawTreeChildIndicator(TreeBrowserObject item, Graphics g, PaintContext paintcontext)
                                          throws ReferenceException
  {
    if (!item.isChildIndicatorVisible()) return;

    // The indicator is placed from the branch rectangle, not the label rectangle.
    Rectangle rectangle = lines.getRectangle(item);
    if (rectangle == null) return;

    boolean ltr = getActualReadingDirection() != 2;
    g.setColor(Color.black);
    Rectangle indicatorBounds = getChildIndicatorBounds(rectangle, item.isExpanded());

    if (indicatorBounds != null)
    {
      if (!ltr)
      {
        indicatorBounds.x = maximumWidth - indicatorBounds.x - indicatorBounds.width;
      }

      Painter painter = item.isExpanded()?expandedPainter:collapsedPainter;

      painter.paint(paintcontext, g, indicatorBounds.x, indicatorBounds.y,
                    indicatorBounds.width, indicatorBounds.height);
    }
  }

  protected Rectangle getChildIndicatorBounds(Rectangle rect, boolean expanded)
  {
    Rectangle indicatorRect;
    if (expanded)
    {
      // Centers the indicator on the branch's lower corner. For example, a 9x9 painter on rect
      // (40, 100, 10, 20) gives (36, 116, 9, 9).
      indicatorRect = new Rectangle( rect.x - iexpandWidth/2,
        rect.y + rect.height - iexpandHeight /2,
        iexpandWidth, iexpandHeight);
    }
    else
    {
      indicatorRect = new Rectangle( rect.x - icollapseWidth/2,
        rect.y + rect.height - icollapseHeight/2,
        icollapseWidth, icollapseHeight);
    }
    return indicatorRect;
  }

  protected void processMouseEvent(MouseEvent event)
  {
    if (!frozen && readOnly == false)
    {
      boolean perform = false;
      boolean found = false;

      synchronized(this)
      {
        int mask = 0x1f5;

        // Events without any of these modifier bits are ignored, and so are all events before a
        // layout exists.
        if ((event.getModifiers() & mask) == 0 || labels == null)
          return;

        try
        {
          Enumeration e = labels.getPointOverlaps(event.getX(), event.getY());

          while (e.hasMoreElements())
          {
            TreeBrowserObject item = (TreeBrowserObject)(e.nextElement());

            if (item.isDisplayedInTree() == false) continue;

            // there's only one selected object at a time
            found = true;

            Rectangle r = labels.getRectangle(item);
            item.processLabelMouseEvent(event);

            // Only MOUSE_PRESSED goes on to expand and select. Other events return after the label
            // has handled them, which also skips requestFocus.
            if (event.getID() != MouseEvent.MOUSE_PRESSED) return;

            // The hit area for the indicator is everything left of r.x plus the collapsed
            // painter's width, whichever state the node is in.
            if (((event.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)
                && event.getX() < r.x + icollapseWidth
                && item.isChildIndicatorVisible())
            {
              if (item.isExpanded()) item.collapseChildren();
              else                   item.expandChildren();
              perform = true;
            }

            // When the label is partly out of view, scrolling repaints everything, so selection
            // does not request its own repaint.
            double scroll = getScrollAmount(item);
            if (scroll != 0)
            {
              setSelectedObject(item, false);
              browserManager.scroll(scroll);
            }
            else if (perform)
            {
              // we need to update read-only attributes on node
              // when expanded/collapsed - e.g., # of predecessors and successors
              setSelectedObject(item, false);
            }
            else
            {
              // just for selection
              setSelectedObject(item, true);
            }

          }

          // A press on empty space clears the selection.
          if (!found)
          {
            setSelectedObject(null, true);
          }
        }
        catch (ReferenceException e)
        {
          goStale(e);
        }
      } // synch
      // Focus is requested so that later key presses reach keyPressed.
      requestFocus();
    }
    else
    {
      super.processMouseEvent(event);
    }
  }

  /**
   * Tracks the label under the mouse and sends enter and exit events
   * to the labels the mouse moves onto and off.
   *
   * @param event The mouse motion event.
   */
  protected synchronized void processMouseMotionEvent(MouseEvent event)
  {
    if (!frozen && readOnly == false)
    {
      if (labels == null)
        return;

      try
      {
        TreeBrowserObject old = mouseOverObject;

        Enumeration e = labels.getPointOverlaps(event.getX(), event.getY());
        // found is inverted. It starts true and becomes false once a displayed label lies under
        // the mouse, so true after the loop means the mouse is over nothing.
        boolean found = true;

        while (e.hasMoreElements())
        {
          mouseOverObject = (TreeBrowserObject)(e.nextElement());

          if (mouseOverObject.isDisplayedInTree() == false) continue;
          found = false;

          // The mouse is still over the same label, so no exit or enter events are sent.
          if (mouseOverObject == old) return;

          mouseOverObject.processLabelMouseEvent(new MouseEvent((Component) event.getSource(),
                                                     MouseEvent.MOUSE_ENTERED,
                                                     event.getWhen(),
                                                     event.getModifiers() | 0x1f8,
                                                     event.getX(),
                                                     event.getY(),
                                                     event.getClickCount(),
                                                     event.isPopupTrigger()));

          Rectangle r = labels.getRectangle(mouseOverObject);
          if (r != null)
            repaint(r.x + iexpandWidth, r.y-VERT_OVERLAP, r.width, r.height+VERT_OVERLAP+1);
        }

        if (found)
        {
          mouseOverObject = null;
        }

        // The previous label gets an EXITED event whenever the label under the mouse changed,
        // including a move onto empty space.
        if (old != null)
        {
          old.processLabelMouseEvent(new MouseEvent((Component) event.getSource(),
                                           MouseEvent.MOUSE_EXITED,
                                           event.getWhen(),
                                           event.getModifiers() | 0x1f9,
                                           event.getX(),
                                           event.getY(),
                                           event.getClickCount(),
                                           event.isPopupTrigger()));

          Rectangle r = labels.getRectangle(old);
          if (r != null)
            repaint(r.x + iexpandWidth, r.y-VERT_OVERLAP, r.width, r.height+VERT_OVERLAP+1);
        }

      }
      catch (ReferenceException sre)
      {
        goStale(sre);
      }
    }
    else
    {
      super.processMouseMotionEvent(event);
    }
  }

  /**
   * Called by tree browser when a key is pressed (KeyEvent):
   *   right arrow key, numpad 6 or '+': Expand: RIGHT, NUMPAD6, ADD
   *   left arrow key, numpad 4 or '-':  Collapse, or move to the parent
   *   when there are no children: LEFT, NUMPAD4, SUBTRACT
   *
   */
  public synchronized void keyPressed(KeyEvent e)
  {
    if (!frozen && selectedObject != null && readOnly == false)
    {
      try
      {
        // The label sees the key before expand or collapse.
        selectedObject.processLabelKeyEvent(e);

        TreeBrowserObject goto_node = null;
        switch(e.getKeyCode())
        {
          case KeyEvent.VK_RIGHT:
          case KeyEvent.VK_NUMPAD6:
          case KeyEvent.VK_ADD:
            if (selectedObject.isChildPresent() == true)
            {
              try
              {
                selectedObject.expandChildren();
                browserManager.recalculate();
              }
              catch (InternalError ex)
              {
                //*TBD* log this!
              }
            }
            break;
          case KeyEvent.VK_LEFT:
          case KeyEvent.VK_NUMPAD4:
          case KeyEvent.VK_SUBTRACT:
            if (selectedObject.isChildPresent() == true)
            {
              try
              {
                selectedObject.collapseChildren();
                browserManager.recalculate();
              }
              catch (InternalError ex)
              {
                //*TBD* log this!
              }
            }
            else
            {
              // Left on a node without children moves the selection to its parent.
              goto_node = getParentNode();
            }
            break;
        }

        if (goto_node != null)
        {
          double scroll = getScrollAmount(goto_node);
          if (scroll == 0)
          {
            setSelectedObject(goto_node, true);
          }
          else
          {
            setSelectedObject(goto_node, false);
            browserManager.scroll(scroll);
          }
        }
      }
      catch (ReferenceException sre)
      {
        goStale(sre);
      }
    }
  }

  public void keyReleased(KeyEvent e)
  {
  }

  public void keyTyped(KeyEvent e)
  {
  }

  public static TreeBrowserObject getSuccessor(TreeBrowserObject item)
    throws ReferenceException
  {
    // Navigation moves the cursor in place, so a copy keeps the caller's object unchanged.
    TreeBrowserObject item2 = (TreeBrowserObject)item.copy();

    // Goes to the first child when expanded. Otherwise goes to the next sibling, or to the next
    // sibling of the nearest ancestor that has one.
    if (item2.isExpanded() && item2.isChildPresent())
    {
      TreeBrowserSentry sentry = (TreeBrowserSentry)item2.moveToFirstChild();

      item2 = (TreeBrowserObject)sentry.moveToFirstThreadNode();
    }
    else
    {
      if (item2.isNextThreadNodePresent())
      {
        item2 = (TreeBrowserObject)item2.moveToNextThreadNode();
      }
      else
      {
        TreeBrowserSentry sentry;

        sentry =  (TreeBrowserSentry) item2.moveToTopThreadSentry();
        while(sentry != null)
        {
          TreeBrowserObject parent = (TreeBrowserObject) sentry.moveToParent();
          if (parent.isNextThreadNodePresent())
          {
            return (TreeBrowserObject) parent.moveToNextThreadNode();
          }
          else
          {
            sentry = (TreeBrowserSentry) parent.moveToTopThreadSentry();
            item2 = null;
          }
        }
      }
    }

    return item2;
  }

  public static TreeBrowserObject getPredecessor(TreeBrowserObject item)
    throws ReferenceException
  {
    TreeBrowserObject item2 = (TreeBrowserObject)item.copy();
    TreeBrowserObject retVal = null;

    // move to prev node, possibly an invisible node.
    if (item2.isPreviousThreadNodePresent())
    {
      item2 = (TreeBrowserObject)item2.moveToPreviousThreadNode();
      // if it is invisible node, then move to the top parent.
      if (item2.isDisplayedInTree() == false)
      {
        TreeBrowserSentry sentry =
          (TreeBrowserSentry)item2.moveToTopThreadSentry();
        if (sentry == null) return null;
        TreeBrowserObject parent = (TreeBrowserObject)sentry.moveToParent();
        return parent;
      }
      // this is not invisible node --- move to the last visible node
      // until all visible children are traversed.
      else
      {
        // Descends to the deepest last visible descendant of the previous sibling.
        TreeBrowserObject tmp = item2;
        while ( tmp != null
                && tmp.isExpanded() && tmp.isChildPresent())
        {
          TreeBrowserSentry sentry =
            (TreeBrowserSentry)tmp.moveToFirstChild();
          tmp = (TreeBrowserObject)sentry.moveToLastThreadNode();
        }
        retVal = tmp;
      }
    }
    // if prev node is not available, move to the beginning of the tree
    // and move to the parent and return.
    else
    {
      TreeBrowserSentry sentry =  (TreeBrowserSentry) item2.moveToTopThreadSentry();
      // At top level there is no sentry, so null is returned.
      if (sentry == null) return null;
      retVal = (TreeBrowserObject) sentry.moveToParent();
    }

    return retVal;
  }

  public TreeBrowserObject getParentNode() throws ReferenceException
  {
    // selectedObject must not be null. Working on a copy keeps the selection in place.
    TreeBrowserObject parent = (TreeBrowserObject)selectedObject.copy();
    TreeBrowserSentry sentry = (TreeBrowserSentry)parent.moveToTopThreadSentry();
    if (sentry == null) return null;
    parent = (TreeBrowserObject)sentry.moveToParent();
    return parent;
  }

  /**
   *
   * Scrolls the browser by the given number of pixels. This amounts to simply
   * translating the lines and labels so that the only calculation necessary is
   * a potential <code>recalculate()</code>. If this method is called synchronously with
   * calculation, the scrolling may not be smooth.
   * 
   * @param howMany
   */
  public synchronized void scroll(double howMany)
  {
    if ((lines == null) || (labels == null))
    {
      return;
    }

    // Compound assignment drops the fraction into an int each call. For example, 0 += 2.7 gives 2,
    // then += 2.7 gives 4. The translate below also truncates, so -2.7 moves by -2.
    startingToScreenTopDistance += howMany;
    _currentPosition += howMany;

    // The layout is queued with the new position before this method translates the old storage.
    // _calculateImmediate later reconciles the two using yAdjust.
    if (doWeRecalculate() == true)
    {
      overCalcMargin = defaultOverCalcMargin;

      // The timed recalculate can block for up to 100 ms while this monitor is held. During that
      // time the recalculator cannot install its result, because the swap needs this monitor.
      recalculate();
    }

    labels.translate(0, (int)-howMany);
    lines.translate(0, (int)-howMany);

    // Counts down how much of the calculated margin below the view is left. Once it drops below
    // recalculateMargin, the next scroll queues a layout.
    overCalcMargin -= howMany;

    repaint();
  }


 /**
  *
  * Scrolls the browser by the given number of pixels. This amounts to simply
  * translating the lines and labels so that the only calculation necessary is
  * a potential <code>recalculate()</code>. If this method is called synchronously with
  * calculation, the scrolling may not be smooth.
  * 
  * <p>The parameter 'howMany' is a <CODE>double</CODE> because smooth scrolling happens
  * in sub-pixel amounts.
  * 
  * @param howMany
  */
  public synchronized void scrollWithoutRepaint(double howMany)
  {
    if ((lines == null) || (labels == null))
    {
      return;
    }

    startingToScreenTopDistance += howMany;
    _currentPosition += howMany;

    if (doWeRecalculate() == true)
    {
      overCalcMargin = defaultOverCalcMargin;
      // Queues the layout with no repaint callback and returns without waiting.
      recalculate(null, false, _currentPosition);
    }

    labels.translate(0, (int)-howMany);
    lines.translate(0, (int)-howMany);

    overCalcMargin -= howMany;
  }

  /**
   * If object is visible, returns 0, else returns value to scroll by
   * so that object is fully visible.
   */
  private double getScrollAmount(TreeBrowserObject object) throws ReferenceException
  {
    // Returns a negative amount when the label is above the clip and a positive one when it is
    // below. For example, with a clip at y 0 and height 300 and a label at y 280 and height 30,
    // the result is 10.
    Rectangle cr = getGraphics().getClipBounds();
    Rectangle br = labels.getRectangle(object);

    // Forces the manager to calculate and reports no scroll, so the caller only selects.
    if (br == null)  // Tree is not calculated yet.
    {
      browserManager.calculateImmediately(); // Force recalculate now!
      return 0;
    }

    if (cr == null)
    {
      return 0;
    }

    int y = br.y - cr.y;
    if (y < 0)
    {
      return y;
    }
    y = br.y + br.height - cr.y - cr.height;
    if (y > 0)
    {
      return y;
    }

    return 0;
  }

    /**
     * Background thread that performs queued recalculations of this browser.
     */
    private class Recalculator extends Thread
    {
      /**
       * Each entry is an Object[] of {Runnable callback or null, Boolean unfreeze, Integer
       * position}.
       */
      private Vector queue = new Vector();
      /**
       * The queue has no limit until setQueueSize is called; both constructors set it to 1.
       */
      private int maxsize = Integer.MAX_VALUE;

      public Recalculator()
      {
        super("TreeBrowser recalculator thread.");
      }

      public void setQueueSize(int size)
      {
        this.maxsize = size;
      }

      // synch call
      public synchronized void enqueue(Runnable r, boolean unfreeze, int position)
      {
        // Prevent the queue from growing too large - toss older requests now
        if (queue.size() >= maxsize)
        {
          queue.removeElementAt(0);
        }

        // Requests go in at index 0 and dequeue takes the last element, so the oldest waiting
        // request runs first. When the queue is full, the element removed just above is at index
        // 0, which is the most recently queued request. With the size of 1 set in the
        // constructors, a new request replaces one that is still waiting.
        queue.insertElementAt(new Object[] {r, new Boolean(unfreeze), new Integer(position)}, 0);
        // notify the thread's own monitor
        notifyAll();
      }

      // synch call
      public synchronized boolean queueContains(Runnable r)
      {
        return queue.contains(r);
      }

      // synch call
      private synchronized Object[] dequeue()
      {
        if (queue.size() == 0)
        {
          return null;
        }

        Object [] f = (Object[])queue.lastElement();
        queue.removeElementAt(queue.size()-1);

        // notify the thread's own monitor
        notifyAll();

        return f;
      }

      /*
      * Processes queued recalculation requests.
      * @see java.lang.Runnable#run()
      */
      public void run()
      {
        while (true)
        {
          try
          {
            Object [] o;
            Runnable r;
            boolean unfreeze;
            int position;
            synchronized (this)
            {
              // Waiting in a loop guards against wakeups while the queue is still empty. dequeue
              // is also synchronized on this thread object, and re-entering the monitor is
              // allowed, so it never sees an empty queue here.
              while (queue.size() == 0)
              {
                this.wait();
              }

              o = dequeue();
              r = (Runnable) o[0];
              unfreeze = ((Boolean) o[1]).booleanValue();
              position = ((Integer) o[2]).intValue();
            }
            // The layout runs outside the recalculator's monitor, so enqueue is not blocked while
            // a calculation is in progress. The callback runs on this thread after the new storage
            // is in place.
            _calculateImmediate(unfreeze, position);
            if (r != null) r.run(); // callback after the recalculation
          }
          catch (InterruptedException e)
          {
            // keep serving requests
          }
        }
      }
    }

    private class ResizeListener extends ComponentAdapter
    {
        public void componentResized(ComponentEvent e)
        {
            // Only height changes trigger a layout, because the layout range depends on height and
            // not on width.
            if (getSize().height != oldheight)
            {
                oldheight = getSize().height;
                recalculate();
            }
        }
    }

}
