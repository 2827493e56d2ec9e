package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutObjectProperties;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.Painter;

/**
 * An interface for all objects going into a TimeBrowser
 */
public interface TimeBrowserObjectProperties
    extends LayoutObjectProperties
{
  // CVS revision version (automagically updated by CVS)
  public static final String RCS_ID =
    "$Header: TimeBrowserObjectProperties.java 120.0 2005/05/07 09:34:54 appldev ship $";
  /**
   * Initializing this interface records RCS_ID under this package.
   */
  public static final boolean RCS_ID_RECORDED      =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

  /**
   * This is -(2^60), exactly one below the negation of TIME_POSITIVE_INFINITY. Their difference,
   * 2^61 - 1 (about 2.3e18), is far below Long.MAX_VALUE (about 9.2e18), so subtracting two times
   * in this range cannot overflow.
   */
  public final static long TIME_NEGATIVE_INFINITY = -1L<<60;
  /**
   * This is 2^60 - 1, which is 1152921504606846975.
   */
  public final static long TIME_POSITIVE_INFINITY = (1L<<60) - 1;
  
  // *************************************************************************
  //                            PROPERTY INTERFACE
  // *************************************************************************
  /**
   * Returns the starting time for this object, programmer can choose if it is
   * internal or gui based
   * @return this objects starting time
   */
  public long getStartingTime()
    throws ReferenceException;

  /**
   * Returns the ending time for this object, programmer can choose if it is
   * internal or gui based
   * @return this objects ending time
   */
  public long getEndingTime()
    throws ReferenceException;

  // Get the left extended X for the object
    public double getLeftOverhang()
        throws ReferenceException;

   // Get the right extended for the object
    public double getRightOverhang()
        throws ReferenceException;

 /**
  * GetBackgroundPainter
  * @return Painter used to draw the background
  */
  public Painter getBackgroundPainter()
    throws ReferenceException;

 /**
  * getBackgroundPainterProperties
  * @return Painter properties used for the background
  */
  public PainterProperties getBackgroundProperties()
    throws ReferenceException;

 /**
  * getHeaderPainter
  * @return Painter used to draw the header
  */
  public Painter getHeaderPainter()
    throws ReferenceException;

  /**
   * Returns the properties for the current header painter
   * @return PainterProperties for the header painter
   */
  public PainterProperties getHeaderProperties()
    throws ReferenceException;

   // Called when a mouse event happened in the event dispatcher region,
   // the drag is allowed, even if the mouse leaves the TB object
   public boolean processHeaderMouseEvent(TimeBrowserMouseEvent  e, TimeBrowserAttache owner)
		throws ReferenceException;

 /**
  * This is the motion counterpart of processHeaderMouseEvent and takes the same owner argument.
  */
 public boolean processHeaderMouseMotionEvent(TimeBrowserMouseEvent  e, TimeBrowserAttache owner)
		throws ReferenceException;
  /**
  * getFooterPainter
  * @return Painter used to draw the footer
  */
  public Painter getFooterPainter()
    throws ReferenceException;
  
  /**
   * Returns the properties for the current footer painter
   * @return PainterProperties for the footer painter
   */
  public PainterProperties getFooterProperties()
    throws ReferenceException;
  
   // Called when a mouse event happened in the event dispatcher region,
   // the footer is allowed, even if the mouse leaves the TB object
   public boolean processFooterMouseEvent(TimeBrowserMouseEvent  e, TimeBrowserAttache owner)
		throws ReferenceException;

	 /**
	  * This is the motion counterpart of processFooterMouseEvent and takes the same owner
	  * argument.
	  */
	 public boolean processFooterMouseMotionEvent(TimeBrowserMouseEvent  e, TimeBrowserAttache owner)
		throws ReferenceException;
   // Called when a mouse event is not in the regions occupied by headers
   // nor footers at all, Will return true, if mouse consumed
   public boolean checkChildMouseEvent(TimeBrowserMouseEvent  e, TimeBrowserAttache owner)
		throws ReferenceException;
  
   /**
    * This is the motion counterpart of checkChildMouseEvent, and true means the motion was
    * consumed.
    */
   public boolean checkChildMouseMotionEvent(TimeBrowserMouseEvent  e, TimeBrowserAttache owner)
	throws ReferenceException;
   
  // Called when a mouse event is not in the regions occupied by headers
  // nor footers at all, Will return true, if mouse consumed
    public boolean processBodyMouseEvent(TimeBrowserMouseEvent  e, TimeBrowserAttache owner)
		throws ReferenceException;
    
    /**
     * This is the motion counterpart of processBodyMouseEvent, and true means the motion was
     * consumed.
     */
    public boolean processBodyMouseMotionEvent(TimeBrowserMouseEvent  e, TimeBrowserAttache owner)
	throws ReferenceException;
}
