package oracle.apps.fnd.gantt.timeCanvas.treeBrowser;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.LayoutObjectProperties;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.Painter;

/**
 * The elements required to render and manage a tree object in the tree browser.  In addition to the generic Timecanvas
 * Layout Object required functionality, a tree browser object must be able to provide for itself 
 * information about the labels attached to it.  It also need to be able to handle mouse events, expand and collapse 
 * children of the tree, and know if it is participating in layout (displayed).
 */
public interface TreeBrowserObjectProperties
   extends LayoutObjectProperties
{
  public static final String RCS_ID = "$Header: TreeBrowserObjectProperties.java 120.0 2005/05/07 09:35:47 appldev ship $";
    /**
     * Initializing this constant calls recordClassVersion, so the header is recorded as a side
     * effect when this interface is initialized.
     */
    public static final boolean RCS_ID_RECORDED =
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.treeBrowser");

  /**
   * Returns the height of this object's label.
   *
   * @exception ReferenceException if this object's reference is no longer valid
   * @return height in pixels
   */
  public double getLabelHeight() throws ReferenceException;

  /**
   * Returns the <code>Painter</code> to be used to render the object's label.
   * @exception ReferenceException if this object's reference is no longer valid
   * @return label <code>Painter</code>
   */
  public Painter getLabelPainter()
    throws ReferenceException;

  /**
   * Returns the <code>PainterProperties</code> to be used when rendering the object's label. Returns null if
   * the default painter properties are to be used.
   * @exception ReferenceException if this object's reference is no longer valid
   * @return label <code>PainterProperties</code>
   */
  public PainterProperties getLabelProperties()
    throws ReferenceException;

  /**
   * Indicates if the tree indicator (expander icon) for this object is shown when this
   * object is rendered.
   *
   * @exception ReferenceException if this object's reference is no longer valid
   * @return true if indicator is shown
   */
  public boolean isChildIndicatorVisible() 
    throws ReferenceException;

  /**
   * Returns if the object's label is promoted to the left of the object.
   *
   * @exception ReferenceException if this object's reference is no longer valid
   * @return true if label element is promoted.
   */
  public boolean isPromoted () 
    throws ReferenceException;

  /**
   * Processes a mouse event for the object's label.
   *
   * @param e mouse event
   * @exception ReferenceException if this object's reference is no longer valid
   */
  public void processLabelMouseEvent (MouseEvent e) 
    throws ReferenceException;

  /**
   * Processes a mouse motion event for the object's label. 
   *
   * @param e mouse event
   * @exception ReferenceException if this object's reference is no longer valid
   */
  public void processLabelMouseMotionEvent(MouseEvent e)
    throws ReferenceException;

  /**
   * Processes a key event for the object's label. 
   *
   * @param e key event
   * @exception ReferenceException if this object's reference is no longer valid
   */
  public void processLabelKeyEvent(KeyEvent e)
    throws ReferenceException;

  /**
   * Indicates if the children of this object are expanded (displayed) below 
   * the object inside the browser window.
   *
   * @exception ReferenceException if this object's reference is no longer valid
   * @return true if children are expanded
   */
  public boolean isExpanded()
    throws ReferenceException;

  /**
   * Expands (or makes visible) the hidden children of this tree object.
   *
   * @exception ReferenceException if this object's reference is no longer valid
   */
  public void expandChildren()
    throws ReferenceException;

  /**
   * Collapses the children of this tree object.
   *
   * @exception ReferenceException if this object's reference is no longer valid
   */
  public void collapseChildren() 
    throws ReferenceException;

  /**
   * Indicates if an object should be considered for layout consideration. 
   *
   * @exception ReferenceException if this object's reference is no longer valid
   * @return true if we should show this object
   */
  public boolean isDisplayedInTree()
    throws ReferenceException;

}
