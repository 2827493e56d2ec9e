/*
 * Keeps a graph node that both the time browser and the tree browser can lay out. Its name, time
 * span, overhangs, painters, heights, flags and column values sit in plain fields, and the getters
 * return them exactly as the setters stored them. Navigation lives in the node's graph edges:
 * edges 0 to 3 hold the layout links, and edges 4 and 5 hold the first outward and inward link
 * sentries. setEdge is overridden so writes to edges 0 to 3 pass through typed setters that cast
 * the value, while higher edges go straight to the base class. The mouse and key handlers and the
 * expand, collapse and link hooks change no field.
 */
package oracle.apps.fnd.gantt.timeCanvas;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserAttache;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserContainer;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLinkSentry;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserMouseEvent;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserObject;
import oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserObjectTopology;
import oracle.apps.fnd.gantt.timeCanvas.treeBrowser.TreeBrowserObject;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.Graph;
import oracle.apps.fnd.promise.graph.MaterialNode;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.util.graphics.PainterProperties;
import oracle.ewt.painter.Painter;

public class MaterialBrowserObject extends MaterialNode
    implements TimeBrowserObject, TreeBrowserObject
{

  public static final String RCS_ID = "$Header: MaterialBrowserObject.java 120.2 2005/07/13 18:06:25 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas");

  /**
   * Passed to the base constructor. It equals the highest edge index used here,
   * FIRST_INWARD_LINK_EDGE (5), plus one: four layout edges (0 to 3) and two link edges (4 and 5).
   */
  public static final int DEGREE = 6;

  /**
   * Sits just past the four layout edges, so setEdge hands it to the base class through its
   * default branch, with no cast.
   */
  public static final int FIRST_OUTWARD_LINK_EDGE = 4;

  /**
   * The last of the DEGREE edges, index DEGREE - 1.
   */
  public static final int FIRST_INWARD_LINK_EDGE = 5;

  // TimeBrowserObject data
  private String               name                           = null;
  private double               topSeparation                  = 0.0;
  /**
   * The setters store start and end as given, with no check that start is at or before end.
   */
  private long                 start                          = 0L;
  private long                 end                            = 0L;
  /**
   * Overhangs start at 0.0 and are stored with no sign or range check.
   */
  private double               leftOverhang                   = 0.0;
  private double               rightOverhang                  = 0.0;
  private Painter              backgroundPainter;
  private PainterProperties    backgroundProperties;
  // LayoutObject data
  private boolean              visible                        = true;
  /**
   * Heights start at 0.0, and painters and properties stay null until their setters are called.
   */
  private double               headerHeight                   = 0.0;
  private PainterProperties    headerProperties;
  private Painter              headerPainter;
  private double               footerHeight                   = 0.0;
  private Painter              footerPainter;
  private PainterProperties    footerProperties;
  /**
   * Starts at negative infinity, the same value TemplatedLayoutObject reports from
   * getChildrenHeight, and keeps it until setChildrenHeight is called.
   */
  private double               childrenHeight                 = Double.NEGATIVE_INFINITY;
  private double               labelHeight                    = 0.0;
  private Painter              labelPainter;
  private PainterProperties    labelProperties                = null;
  private boolean              promoted                       = false;

  /**
   * Column values indexed by column number. setColumnValue grows the vector on demand, and slots
   * never set hold null.
   */
  private Vector               columns                        = new Vector();

  /**
   * All three tree flags start true, so a new node shows its child indicator, appears in the tree
   * and starts expanded.
   */
  private boolean              childIndicatorVisible          = true;
  private boolean              displayedInTree                = true;
  private boolean              expanded                       = true;

  /**
   * Creates an unnamed node, so toString uses the hash-based form.
   */
  public MaterialBrowserObject(Graph graph, Object tag) {
    this(null, graph, tag);
  }

  public MaterialBrowserObject(String name, Graph graph, Object tag) {
    // The base node receives DEGREE before the name is set.
    super(DEGREE, graph, tag);

    setName(name);
  }

  public void destroy() {
    // The name is cleared before the base class runs its own destroy, so toString afterwards gives
    // the hash-based form.
    setName(null);

    super.destroy();
  }

  // TimeBrowserObject methods

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String toString() {
    // With no name the result is the class name plus the hex of super.hashCode(), such as
    // MaterialBrowserObject@1b6d3586. With the name Pump it is MaterialBrowserObject["Pump"].
    if (getName() == null)
      return "MaterialBrowserObject@" + Integer.toHexString(super.hashCode());

    else
      return "MaterialBrowserObject[" + '"' + getName() + '"' + "]";
  }

  /**
   * Declares ReferenceException but only returns the field; the other plain getters here behave
   * the same way.
   */
  public double getTopSeparation() throws ReferenceException {
    return topSeparation;
  }

  public void setTopSeparation(double separation) {
    this.topSeparation = separation;
  }

  public long getStartingTime() throws ReferenceException {
    return start;
  }

  public void setStartingTime(long start) {
    this.start = start;
  }

  public long getEndingTime() throws ReferenceException {
    return end;
  }

  public void setEndingTime(long end) {
    this.end = end;
  }

  public double getLeftOverhang() throws ReferenceException {
    return leftOverhang;
  }

  public void setLeftOverhang(double leftOverhang) {
    this.leftOverhang = leftOverhang;
  }

  public double getRightOverhang() throws ReferenceException {
    return rightOverhang;
  }

  public void setRightOverhang(double rightOverhang) {
    this.rightOverhang = rightOverhang;
  }

  public Painter getBackgroundPainter() throws ReferenceException {
    return backgroundPainter;
  }

  public void setBackgroundPainter(Painter painter) {
    this.backgroundPainter = painter;
  }

  public PainterProperties getBackgroundProperties() throws ReferenceException {
    return backgroundProperties;
  }

  public void setBackgroundProperties(PainterProperties properties) {
    this.backgroundProperties = properties;
  }

  // LayoutObject methods

  public boolean isVisible() throws ReferenceException {
    return visible;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  // Edges: 0 previous thread node, 1 next thread node, 2 first child, 3 top thread sentry

  public LayoutObject moveToNextThreadNode() throws ReferenceException {
    // Returns null when edge 1 is empty, which is the same null test that isNextThreadNodePresent
    // makes.
    return (LayoutObject) getEdge(1);
  }

  public boolean isNextThreadNodePresent() throws ReferenceException {
    return getEdge(1) != null;
  }

  public void setNextThreadNode(LayoutObject threadNode) {
    // Writes through the base setEdge rather than this class's override, because the override
    // sends edge 1 back to this setter and would recurse.
    super.setEdge(1, threadNode);
  }

  public LayoutObject moveToPreviousThreadNode() throws ReferenceException {
    return (LayoutObject) getEdge(0);
  }

  public boolean isPreviousThreadNodePresent() throws ReferenceException {
    return getEdge(0) != null;
  }

  public void setPreviousThreadNode(LayoutObject threadNode) {
    super.setEdge(0, threadNode);
  }

  public LayoutSentry moveToFirstChild() throws ReferenceException {
    return (LayoutSentry) getEdge(2);
  }

  /**
   * Ignores the visible time window and returns the first child, exactly as moveToFirstChild does.
   */
  public LayoutSentry moveToFirstOnscreenChild(long visibleStart, long visibleEnd) throws ReferenceException {
    return moveToFirstChild();
  }

  public boolean isChildPresent() throws ReferenceException {
    return getEdge(2) != null;
  }

  public void setFirstChild(LayoutSentry child) {
    super.setEdge(2, child);
  }

  public LayoutSentry moveToTopThreadSentry() throws ReferenceException {
    // Returns null when edge 3 is empty; isTopThreadSentryPresent tests for that same null.
    return (LayoutSentry) getEdge(3);
  }

  public boolean isTopThreadSentryPresent() throws ReferenceException {
    return getEdge(3) != null;
  }

  public void setTopThreadSentry(LayoutSentry topThreadSentry) {
    super.setEdge(3, topThreadSentry);
  }

  // NodePromise methods

  /**
   * Routes the layout edges through their typed setters; other edges go to the base class.
   */

  public void setEdge(int edge, NodePromise p) {
    // Values for edges 0 and 1 must be LayoutObject and values for edges 2 and 3 must be
    // LayoutSentry, or the cast throws ClassCastException. For example, setEdge(2, node) fails
    // when node is not a LayoutSentry.
    switch (edge) {
    case 0:
      setPreviousThreadNode((LayoutObject) p);
      break;

    case 1:
      setNextThreadNode((LayoutObject) p);
      break;

    case 2:
      setFirstChild((LayoutSentry) p);
      break;

    case 3:
      setTopThreadSentry((LayoutSentry) p);
      break;

    default:
      // Edges 4 and 5, the link sentries, and any higher index are stored by the base class
      // without a cast.
      super.setEdge(edge, p);
      break;
    }
  }

  /**
   * Returns 0 whatever topology is passed.
   */
  public int compare(TimeBrowserObjectTopology topology) throws ReferenceException {
    return 0;
  }

  public double getHeaderHeight() throws ReferenceException {
    return headerHeight;
  }

  public void setHeaderHeight(double headerHeight) {
    this.headerHeight = headerHeight;
  }

  public Painter getHeaderPainter() throws ReferenceException {
    return headerPainter;
  }

  public PainterProperties getHeaderProperties() throws ReferenceException {
    return headerProperties;
  }

  public void setHeaderProperties(PainterProperties headerProperties) {
    this.headerProperties = headerProperties;
  }

  public void setHeaderPainter(Painter p) {
    this.headerPainter = p;
  }

  /**
   * Returns true without reading the event or attache. The other header, footer, child and body
   * handlers in this class do the same.
   */
  public boolean processHeaderMouseEvent(TimeBrowserMouseEvent e,
                                         TimeBrowserAttache attache) throws ReferenceException {
    return true;
  }

  public boolean processHeaderMouseMotionEvent(TimeBrowserMouseEvent e,
                                               TimeBrowserAttache attache) throws ReferenceException {
    return true;
  }

  public double getFooterHeight() throws ReferenceException {
    return footerHeight;
  }

  public void setFooterHeight(double footerHeight) {
    this.footerHeight = footerHeight;
  }

  public Painter getFooterPainter() throws ReferenceException {
    return footerPainter;
  }

  public void setFooterPainter(Painter painter) {
    this.footerPainter = painter;
  }

  public PainterProperties getFooterProperties() throws ReferenceException {
    return footerProperties;
  }

  public void setFooterProperties(PainterProperties footerProperties) {
    this.footerProperties = footerProperties;
  }

  public boolean processFooterMouseEvent(TimeBrowserMouseEvent e,
                                         TimeBrowserAttache attache) throws ReferenceException {
    return true;
  }

  public boolean processFooterMouseMotionEvent(TimeBrowserMouseEvent e,
                                               TimeBrowserAttache attache) throws ReferenceException {
    if (e.getID() == MouseEvent.MOUSE_DRAGGED)
      ;

    return true;
  }

  public double getChildrenHeight() throws ReferenceException {
    return childrenHeight;
  }

  public void setChildrenHeight(double height) {
    // Any value is stored, including the starting negative infinity.
    this.childrenHeight = height;
  }

  public boolean checkChildMouseEvent(TimeBrowserMouseEvent e,
                                      TimeBrowserAttache attache) throws ReferenceException {
    return true;
  }

  public boolean checkChildMouseMotionEvent(TimeBrowserMouseEvent e,
                                            TimeBrowserAttache attache) {
    return true;
  }

  public boolean processBodyMouseEvent(TimeBrowserMouseEvent e,
                                       TimeBrowserAttache attache) throws ReferenceException {
    return true;
  }

  public boolean processBodyMouseMotionEvent(TimeBrowserMouseEvent e,
                                             TimeBrowserAttache attache) throws ReferenceException {
    return true;
  }

  public double getLabelHeight() throws ReferenceException {
    return labelHeight;
  }

  public void setLabelHeight(double labelHeight) {
    this.labelHeight = labelHeight;
  }

  public Painter getLabelPainter() throws ReferenceException {
    return labelPainter;
  }

  public void setLabelPainter(Painter painter) {
    this.labelPainter = painter;
  }

  public PainterProperties getLabelProperties() throws ReferenceException {
    return labelProperties;
  }

  public void setLabelProperties(PainterProperties labelProperties) {
    this.labelProperties = labelProperties;
  }

  public boolean isPromoted() throws ReferenceException {
    return promoted;
  }

  public void setPromoted(boolean promoted) {
    this.promoted = promoted;
  }

  /**
   * Label mouse, motion and key events are received, but no field changes.
   */
  public void processLabelMouseEvent(MouseEvent mouseEvent) throws ReferenceException {

  }

  public void processLabelMouseMotionEvent(MouseEvent e) throws ReferenceException {

  }

  public void processLabelKeyEvent(KeyEvent keyEvent) throws ReferenceException {

  }

  public Object getColumnValue(int column) throws ReferenceException {
    // An index at or past the end gives null; with three stored values, column 5 returns null. A
    // negative index passes the size test, and elementAt then throws
    // ArrayIndexOutOfBoundsException.
    return column < columns.size() ? columns.elementAt(column) : null;
  }

  public void setColumnValue(int column, Object value) throws ReferenceException {
    // grow the column list so the slot exists
    if (column >= columns.size())
      columns.setSize(column + 1);
    // With two stored values, setting column 5 grows the vector to six, leaves slots 2 to 4 null
    // and stores the value at 5. A negative index is not grown, and setElementAt throws
    // ArrayIndexOutOfBoundsException.
    columns.setElementAt(value, column);

  }

  public boolean isChildIndicatorVisible() throws ReferenceException {
    return childIndicatorVisible;
  }

  public void setChildIndicatorVisible(boolean visible) {
    childIndicatorVisible = visible;
  }

  public boolean isDisplayedInTree() throws ReferenceException {
    return displayedInTree;
  }

  public void setDisplayedInTree(boolean displayInTree) throws ReferenceException {
    this.displayedInTree = displayInTree;
  }

  public boolean isExpanded() throws ReferenceException {
    return expanded;
  }

  public void setExpanded(boolean expand) {
    this.expanded = expand;
  }

  /**
   * Leaves the expanded flag as it is; setExpanded is what changes it.
   */
  public void expandChildren() throws ReferenceException {

  }

  public void collapseChildren() throws ReferenceException {

  }

  // TreeBrowserObject .. TimeBrowserObject

  public TimeBrowserLinkSentry moveToFirstOutwardLink() throws ReferenceException {
    // Edge 4 is cast to TimeBrowserLinkSentry on the way out, and an empty edge yields null.
    return (TimeBrowserLinkSentry) getEdge(FIRST_OUTWARD_LINK_EDGE);
  }

  public void setFirstOutwardLink(TimeBrowserLinkSentry outwardLink) {
    // Goes through this class's setEdge, which passes index 4 to the base class through its
    // default branch.
    setEdge(FIRST_OUTWARD_LINK_EDGE, outwardLink);
  }

  public boolean isOutwardLinkPresent() throws ReferenceException {
    // Presence of a link is checked with the base class's isNodePresentOnEdge, not with the null
    // test that the layout edges use.
    return isNodePresentOnEdge(FIRST_OUTWARD_LINK_EDGE);
  }

  public TimeBrowserLinkSentry moveToFirstInwardLink() throws ReferenceException {
    return (TimeBrowserLinkSentry) getEdge(FIRST_INWARD_LINK_EDGE);
  }

  public void setFirstInwardLink(TimeBrowserLinkSentry inwardLink) {
    setEdge(FIRST_INWARD_LINK_EDGE, inwardLink);
  }

  public boolean isInwardLinkPresent() throws ReferenceException {
    return isNodePresentOnEdge(FIRST_INWARD_LINK_EDGE);
  }

  /**
   * Does not touch edges 4 and 5 or any field; links are set through setFirstOutwardLink and
   * setFirstInwardLink.
   */
  public void calculateLinks(TimeBrowserContainer container) throws ReferenceException {
  }

}
