/*
 * Lays out a time browser's visible objects as nested containers for one clipped window.
 * _layoutGraph starts from the manager's stored starting point and top. It fills a root container
 * with threads laid downward by _layoutGraphThreadDown and upward by _layoutGraphThreadUp, then
 * rescales and shifts it. Each object goes through _layoutObject, which sizes its header, body and
 * footer and recurses into child threads through _layoutObjectThread. Each of these steps also
 * reports its topmost laid-out object and that object's y at index 1 and 2 of an Object array.
 * When lead is set, _layoutGraph writes that pair back to the shared manager, so the next layout
 * starts there.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.gantt.timeCanvas.BrowserSpatialAccessMethod;
import oracle.apps.fnd.gantt.timeCanvas.LayoutObjectTopology;
import oracle.apps.fnd.gantt.timeCanvas.LinearStorageSpatialAccessMethod;
import oracle.apps.fnd.promise.ReferenceException;

public class TimeBrowserLayoutEngineImpl implements TimeBrowserLayoutEngine {
   public static final String RCS_ID = "$Header: TimeBrowserLayoutEngineImpl.java 120.6 2005/08/09 03:26:23 jsmith ship $";
   public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");

   private BrowserManagerImpl browserManager;
   /**
    * When true, _layoutGraph stores the topmost object it found and its y in browserManager as the
    * next starting point and top.
    */
   private boolean lead;

   public TimeBrowserLayoutEngineImpl(BrowserManagerImpl browserManager, boolean lead) {
      this.browserManager = browserManager;
      this.lead = lead;
   }

   /**
    * After this, _layoutGraph returns null because browserManager is null.
    */
   public void destroy() {
      browserManager = null;
   }

   public TimeBrowserContainer layoutObject(TimeBrowserObject o, TimeBrowser browser, double x, double y, double clipHeight, double height, long clipX, long clipY, Hashtable laidOutObjects) throws ReferenceException {
      // Uses the manager's current starting time and scale and no user data, and keeps only index
      // 0 of the result, which is null when the object is invisible.
      return (TimeBrowserContainer)_layoutObject(o, browser, x, y, clipHeight, height, clipX, clipY, browser.getManager().getStartingTime(), browser.getManager().getScale(), laidOutObjects, null)[0];
   }

   protected Object[] _layoutObject(TimeBrowserObject o, TimeBrowser browser, double x, double y, double clipHeight, double height, long clipX, long clipY, long startingTime, double scale, Hashtable laidOutObjects, Object userData) throws ReferenceException {
      // Index 0 holds the container, index 1 the topmost object found and index 2 its y as a
      // Double; an invisible object returns all three as null.
      Object[] resultObjects = new Object[3];
      if(! o.isVisible()) { return resultObjects; }

      //
      // create the spatial access method (can be null if no children are present)
      //
      BrowserSpatialAccessMethod storage = null;
      // Storage is created only for objects with children and is named after the object's
      // toString().
      if(o.isChildPresent()) { storage = createStorage(o.toString()); }

      //
      // create the containers
      //
      TopologicallyHintedContainer resultContainer = new TopologicallyHintedContainer(o, storage, browser);

      //
      // set the size and location of the container
      //
      double leftOverhang = o.getLeftOverhang();
      double rightOverhang = o.getRightOverhang();

      // Width is the time span times scale; for example, a span of 3600 at scale 0.01 gives 36.
      // subtract clamps the span so that huge time ranges cannot wrap around.
      double width = scale * subtract(o.getEndingTime(), o.getStartingTime());
      double contHeight = 0;

      double laidoutX = x;
      double laidoutY = y;

      //
      // layout the header
      //
      double headerHeight = o.getHeaderHeight();

      // clipHeight acts as the clip top here. If the header crosses that line it is drawn and
      // counted in the height; otherwise laidoutY skips past it and a fading header replaces it
      // further down.
      if(laidoutY + headerHeight > clipHeight) {
         if(headerHeight != 0) {
            TimeBrowserHeader header = new TimeBrowserHeader(resultContainer, browser, headerHeight);
         }
         contHeight += headerHeight;
      } else {
         laidoutY += headerHeight;
      }

      resultContainer.setPosition(laidoutX, laidoutY);
      resultContainer.setSize(width, contHeight);
      resultContainer.setOverhangs(leftOverhang, rightOverhang);

      //
      // layout the body
      //
      boolean narrow = false;
      double maxLaidoutZ = Double.MAX_VALUE;
      double bodyHeight = o.getChildrenHeight();

      // NEGATIVE_INFINITY marks a body whose height comes from its tallest child thread, so it
      // starts at 0. A fixed height gets its body right away.
      if(bodyHeight == Double.NEGATIVE_INFINITY) {
         bodyHeight = 0;
      } else {
         new TimeBrowserBody(resultContainer, browser);
      }

      // The object itself is the default topmost candidate at its own laid-out y; children may
      // replace it.
      resultObjects[1] = o;
      resultObjects[2] = Double.valueOf(laidoutY);

      if(o.isChildPresent()) {
         // An auto-height body is created here because _layoutObjectThread reads the body's
         // position before any child is placed.
         if(resultContainer.getBody() == null) { new TimeBrowserBody(resultContainer, browser); }

         TimeBrowserSentry firstChild;
         // With a fixed body height the walk starts at the first onscreen child for the clip
         // range; with an auto height every child is visited, so that the tallest thread sets the
         // height.
         if(o.getChildrenHeight() != Double.NEGATIVE_INFINITY) {
            TimeBrowserObject clipObject = (TimeBrowserObject)o.copy();
            firstChild = (TimeBrowserSentry)clipObject.moveToFirstOnscreenChild(clipX, clipY);
         } else {
            TimeBrowserObject clipObject = (TimeBrowserObject)o.copy();
            firstChild = (TimeBrowserSentry)clipObject.moveToFirstChild();
         }

         TimeBrowserSentry currentObject = firstChild;
         while(currentObject != null) {
            if(currentObject.isVisible()) {
               if(o.getChildrenHeight() != Double.NEGATIVE_INFINITY) {
                  // For fixed-height bodies, children that start after clipY are past the visible
                  // range, so the walk stops.
                  if(currentObject.getStartingTime() > clipY) { break; }
               }

               Object[] childReturn = _layoutObjectThread(currentObject, resultContainer, browser, clipHeight, height, o.getStartingTime(), o.getEndingTime(), startingTime, scale, laidOutObjects, userData);
               double threadHeight = ((Double)childReturn[0]).doubleValue();

               if(o.getChildrenHeight() == Double.NEGATIVE_INFINITY) { bodyHeight = Math.max(bodyHeight, threadHeight); }

               if(childReturn[2] != null) {
                  // Only a child thread with no earlier sibling thread may replace the topmost
                  // candidate, and only with a smaller y.
                  if(! currentObject.isPreviousChildThreadPresent()) {
                     if((resultObjects[2] == null) || (((Double)childReturn[2]).doubleValue() < ((Double)resultObjects[2]).doubleValue())) {
                        resultObjects[1] = childReturn[1];
                        resultObjects[2] = childReturn[2];
                     }
                  }
               }
               // One thread that ran past the bottom limit is enough to make this container use
               // the fading footer.
               narrow = (narrow || ((Boolean)childReturn[3]).booleanValue());
            }

            if(currentObject.isNextChildThreadPresent()) {
               currentObject = (TimeBrowserSentry)currentObject.moveToNextChildThread();
            } else {
               currentObject = null;
            }
         }

         contHeight += bodyHeight;
      }

      //
      // layout the fading header
      //
      if(! (y + headerHeight > clipHeight)) {
         if(laidoutY + bodyHeight > clipHeight) {
            double displacement = clipHeight - laidoutY;
            laidoutY = clipHeight;
            contHeight -= displacement;
         }

         TimeBrowserFadeAwayHeader fadeHeader = new TimeBrowserFadeAwayHeader(resultContainer, browser);
         double fadingHeaderHeight = fadeHeader.getHeight();
         laidoutY -= fadingHeaderHeight;
         contHeight += fadingHeaderHeight;

         resultContainer.setPosition(laidoutX, laidoutY);
      }

      //
      // layout the footer
      //
      double footerHeight = o.getFooterHeight();
      double clippedHeight;
      // If a child ran out of room or the container reaches the bottom limit height, it is cut at
      // height and ends with a fading footer. Otherwise it keeps its full height plus any real
      // footer.
      if(narrow || (laidoutY + contHeight >= height)) {
         TimeBrowserFadeAwayFooter fadeFooter = new TimeBrowserFadeAwayFooter(resultContainer, browser);

         clippedHeight = height - laidoutY;
         clippedHeight += fadeFooter.getHeight();
      } else {
         if(footerHeight != 0) {
            TimeBrowserFooter footer = new TimeBrowserFooter(resultContainer, browser, footerHeight);
         }
         clippedHeight = contHeight + footerHeight;
      }

      resultContainer.setSize(width, clippedHeight);

      resultObjects[0] = resultContainer;

      // A container that ends above the clip top or starts below the bottom limit cannot supply a
      // visible topmost object, so the candidate is cleared.
      if((laidoutY + clippedHeight < clipHeight) || (laidoutY > height)) {
         resultObjects[1] = null;
         resultObjects[2] = null;
      }

      // Links are calculated only after the container's final position and size are set.
      if(resultContainer != null) { o.calculateLinks(resultContainer); }

      return resultObjects;
   }

   /**
    * Lays out one child thread inside parentContainer's body, top to bottom. It returns the
    * thread's height at index 0, the topmost candidate at index 1 and 2, and at index 3 whether
    * the bottom limit cut the thread short.
    */
   protected Object[] _layoutObjectThread(TimeBrowserSentry sentryObject, TopologicallyHintedContainer parentContainer, TimeBrowser browser, double clipHeight, double height, long clipX, long clipY, long startingTime, double scale, Hashtable laidoutObjects, Object userData) throws ReferenceException {
      Object[] resultObjects = new Object[4];
      resultObjects[3] = Boolean.FALSE;

      double laidoutY = 0;
      long parentStartingTime = parentContainer.getObject().getStartingTime();

      TimeBrowserBody body = parentContainer.getBody();
      double laidoutX = body.getX();
      double laidoutParentY = body.getY();

      // The walk runs on a copy, so the caller's sentry keeps its position.
      TimeBrowserSentry clonedObject = (TimeBrowserSentry)sentryObject.copy();
      TimeBrowserObject currentObject = (TimeBrowserObject)clonedObject.moveToFirstThreadNode();

      //
      // layout each object in the thread
      //
      TopologicallyHintedContainer previousResult = null;
      while(currentObject != null) {
         laidoutY = laidoutY + currentObject.getTopSeparation();
         // x is measured from the parent's starting time and offset by the body's x. For example,
         // a child starting 500 after the parent at scale 0.1 sits 50 right of the body.
         double objectX = scale * subtract(currentObject.getStartingTime(), parentStartingTime) + laidoutX;
         double objectY = laidoutParentY + laidoutY;

         // A node whose top is already at or below the bottom limit ends the thread. The height is
         // then cut to the space left in the body, and the narrow flag is set.
         if(objectY < height) {
            Object[] returnObjects = _layoutObject((TimeBrowserObject)currentObject.copy(), browser, objectX, objectY, clipHeight, height, sentryObject.getStartingTime(), sentryObject.getEndingTime(), startingTime, scale, laidoutObjects, userData);
            TopologicallyHintedContainer resultContainer = (TopologicallyHintedContainer)returnObjects[0];

            if(resultContainer != null) {
               double childHeight = resultContainer.getHeight();
               // Adds the shift that _layoutObject may have applied. For example, with objectY 50
               // and a container moved to y 80 with height 40, laidoutY grows by 70, so the next
               // node follows the container's bottom.
               laidoutY = laidoutY + childHeight + (resultContainer.getY() - objectY);

               if(objectY + childHeight > clipHeight) {
                  // Only containers that reach below the clip top and are not already in
                  // laidoutObjects are added and chained; a null laidoutObjects adds none.
                  if((laidoutObjects != null) && (! laidoutObjects.containsKey(currentObject))) {
                     resultContainer.setPreviousThreadContainer(previousResult);
                     if(previousResult != null) { previousResult.setNextThreadContainer(resultContainer); }
                     previousResult = resultContainer;

                     parentContainer.add(resultContainer);

                     if((resultObjects[1] == null) || (((Double)resultObjects[2]).doubleValue() > ((Double)returnObjects[2]).doubleValue())) {
                        resultObjects[1] = returnObjects[1];
                        resultObjects[2] = returnObjects[2];
                     }
                  }
               }
            }

            if(currentObject.isNextThreadNodePresent()) {
               currentObject = (TimeBrowserObject)currentObject.moveToNextThreadNode();
            } else {
               currentObject = null;
            }
         } else {
            currentObject = null;
            laidoutY = Math.min(laidoutY, height - laidoutParentY);  // Truncate bodyHeight
            resultObjects[3] = Boolean.TRUE;  // Too narrow
         }
      }

      resultObjects[0] = Double.valueOf(laidoutY);
      return resultObjects;
   }

   //
   // Preconditions for _layoutGraphThreadUp and _layoutGraphThreadDown:
   // clipTop and clipBottom expressed in _global_ coordinate system for startingPoint
   // clipLeft and clipRight expressed in value space
   //
   protected Object[] _layoutGraphThreadUp(TimeBrowserObject startingPoint, TimeBrowserContainer container, TimeBrowser browser, double laidoutZ, double clipTop, double clipBottom, long clipLeft, long clipRight, long startingTime, double scale, Hashtable laidoutObjects, Object userData) throws ReferenceException {
      // Walks thread nodes above startingPoint, bottom to top, starting at laidoutZ. startingPoint
      // itself is laid out only by the downward pass. Index 0 is the container nearest the
      // starting point, and index 1 and 2 the object with the smallest y.
      Object[] returnObject = new Object[3];

      //
      // initialize return values
      //
      returnObject[1] = null;
      returnObject[2] = null;

      //
      // layout the starting row
      //
      TimeBrowserObject currentObject = (TimeBrowserObject)startingPoint.copy();

      //
      // layout each thread
      //
      double laidoutY = laidoutZ;
      TopologicallyHintedContainer previousResult = null;

      boolean first = true;
      while(currentObject != null) {
         // The current node's top separation is taken before moving to the previous node, so the
         // gap is measured below that previous node; the walk stops once it rises above clipTop.
         laidoutY = laidoutY - currentObject.getTopSeparation();
         if(laidoutY < clipTop) { break; }

         if(currentObject.isPreviousThreadNodePresent()) {
            currentObject = (TimeBrowserObject)currentObject.moveToPreviousThreadNode();

            double currentX = _getPosition(currentObject.getStartingTime(), startingTime, scale);

            TimeBrowserObject clonedObject = (TimeBrowserObject)currentObject.copy();

            // Laid out with infinite clip limits, so no header or footer is cut. The time clip is
            // narrowed to the overlap of the object's span with clipLeft..clipRight.
            TopologicallyHintedContainer resultContainer = (TopologicallyHintedContainer)_layoutObject(clonedObject, browser, currentX, laidoutY, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, Math.max(currentObject.getStartingTime(), clipLeft), Math.min(currentObject.getEndingTime(), clipRight), startingTime, scale, laidoutObjects, userData)[0];

            if(resultContainer != null) {
               double resultContainerHeight = resultContainer.getHeight();

               if((laidoutObjects != null) && (! laidoutObjects.containsKey(currentObject))) {
                  container.add(resultContainer);
                  // Links run in reverse here: each newly placed container is the previous thread
                  // of the one placed before it.
                  resultContainer.setNextThreadContainer(previousResult);
                  if(previousResult != null) { previousResult.setPreviousThreadContainer(resultContainer); }
                  previousResult = resultContainer;
               }

               laidoutY = laidoutY - resultContainerHeight;
               // _layoutObject placed the container's top at laidoutY. Shifting it up by its own
               // height makes its bottom meet the node below it.
               resultContainer.translateAll(0, -resultContainerHeight);
            }

            //
            // set return value
            //
            if(first) { returnObject[0] = resultContainer; }
            first = false;

            // Each new container lies higher than the last, so this records the node just placed
            // whenever its y is smaller.
            if((returnObject[1] == null) || (((Double)returnObject[2]).doubleValue() > laidoutY)) {
               returnObject[1] = clonedObject;
               returnObject[2] = Double.valueOf(laidoutY);
            }

         } else {
            break;
         }
      }

      return returnObject;
   }

   protected Object[] _layoutGraphThreadDown(TimeBrowserObject startingPoint, TimeBrowserContainer container, TimeBrowser browser, double laidoutZ, double clipTop, double clipBottom, long clipLeft, long clipRight, long startingTime, double scale, Hashtable laidoutObjects, Object userData) throws ReferenceException {
      // Walks thread nodes from startingPoint downward until laidoutY passes clipBottom, placing
      // each node's top at the previous container's bottom plus the node's top separation.
      Object[] returnObject = new Object[3];

      //
      // initialize return values
      //
      returnObject[1] = null;
      returnObject[2] = null;

      //
      // layout the starting row
      //
      double laidoutY = laidoutZ;
      TimeBrowserObject currentObject = (TimeBrowserObject)startingPoint.copy();

      //
      // layout each thread
      //
      TopologicallyHintedContainer previousResult = null;

      boolean first = true;
      while((currentObject != null) && (! (laidoutY > clipBottom))) {
         double currentX = _getPosition(currentObject.getStartingTime(), startingTime, scale);

         TimeBrowserObject clonedObject = (TimeBrowserObject)currentObject.copy();

         TopologicallyHintedContainer resultContainer = (TopologicallyHintedContainer)_layoutObject(clonedObject, browser, currentX, laidoutY, clipTop, clipBottom, Math.max(currentObject.getStartingTime(), clipLeft), Math.min(currentObject.getEndingTime(), clipRight), startingTime, scale, laidoutObjects, userData)[0];

         // Only an object whose container reaches the clip top can become the topmost candidate.
         if((returnObject[1] == null) || (((Double)returnObject[2]).doubleValue() > laidoutY)) { if((resultContainer != null) && (resultContainer.getY() + resultContainer.getHeight() >= clipTop)) {
               returnObject[1] = clonedObject;
               returnObject[2] = Double.valueOf(laidoutY);
            }
         }

         if(resultContainer != null) {
            double resultContainerHeight = resultContainer.getY() + resultContainer.getHeight();

            if((laidoutObjects != null) && (! laidoutObjects.containsKey(currentObject))) {
               container.add(resultContainer);
               resultContainer.setPreviousThreadContainer(previousResult);
               if(previousResult != null) { previousResult.setNextThreadContainer(resultContainer); }
               previousResult = resultContainer;
            }

            // The next y is the container's absolute bottom, not a sum of heights, so any
            // repositioning inside _layoutObject carries over.
            laidoutY = resultContainerHeight;
         }

         //
         // set return value
         //
         if(first) { returnObject[0] = resultContainer; }
         first = false;

         //
         // Continue layout for the next thread
         //
         if(currentObject.isNextThreadNodePresent()) {
            currentObject = (TimeBrowserObject)currentObject.moveToNextThreadNode();
            laidoutY = laidoutY + currentObject.getTopSeparation();
         } else {
            currentObject = null;
         }
      }

      return returnObject;
   }

   public TimeBrowserRootContainer layoutGraph(TimeBrowser browser, double clipTop, double clipBottom, long clipLeft, long clipRight, Hashtable laidoutObjects) throws ReferenceException {
      return _layoutGraph(browser, clipTop, clipBottom, clipLeft, clipRight, laidoutObjects, null);
   }

   protected TimeBrowserRootContainer _layoutGraph(TimeBrowser browser, double clipTop, double clipBottom, long clipLeft, long clipRight, Hashtable laidoutObjects, Object userData) throws ReferenceException {
      // Returns null without layout when the browser, its manager or browserManager (cleared by
      // destroy) is missing.
      if((browser == null) || (browserManager == null) || (browser.getManager() == null)) { return null; }
      TimeBrowserObject startingPoint = (TimeBrowserObject)browserManager.getStartingPoint();
      double laidoutZ = browserManager.getStartingTop();

      Object[] returnObject = new Object[3];

      //
      // initialize the menial variables that all threads need
      //
      long startingTime = browser.getManager().getStartingTime();
      double scale = browser.getManager().getScale();

      //
      // initialize the root container
      //
      double x1 = _getPosition(clipLeft, startingTime, scale);
      double x2 = _getPosition(clipRight, startingTime, scale);
      // The root spans the clip rectangle, with the time bounds converted to x through the same
      // starting time and scale as every child.
      TimeBrowserRootContainer resultContainer = new TimeBrowserRootContainer(browser, x1, clipTop, x2 - x1, clipBottom - clipTop);
      returnObject[0] = resultContainer;

      //
      // do layout of threads
      //
      Object[] threadDownReturn = _layoutGraphThreadDown(startingPoint, resultContainer, browser, laidoutZ, clipTop, clipBottom, clipLeft, clipRight, startingTime, scale, laidoutObjects, userData);
      // The two passes do not depend on each other's results, and only the downward pass lays out
      // startingPoint.
      Object[] threadUpReturn = _layoutGraphThreadUp(startingPoint, resultContainer, browser, laidoutZ, clipTop, clipBottom, clipLeft, clipRight, startingTime, scale, laidoutObjects, userData);

      //
      // read off the return values assembled by _layoutGraphThreadUp and _layoutGraphThreadDown
      //
      if((threadUpReturn[1] != null) && ((threadDownReturn[1] == null) || ((((Double)threadUpReturn[2]).doubleValue() < ((Double)threadDownReturn[2]).doubleValue())))) {
         // The upward candidate wins only if the downward pass found none or its y is strictly
         // smaller; on a tie the downward candidate is kept.
         returnObject[1] = threadUpReturn[1];
         returnObject[2] = threadUpReturn[2];
      } else {
         returnObject[1] = threadDownReturn[1];
         returnObject[2] = threadDownReturn[2];
      }

      //
      // link various threads together
      //
      TopologicallyHintedContainer c1 = (TopologicallyHintedContainer)threadUpReturn[0];
      TopologicallyHintedContainer c2 = (TopologicallyHintedContainer)threadDownReturn[0];

      // Joins the two passes so that the container just above the starting point is followed by
      // the starting point's container.
      if(c1 != null) { c1.setNextThreadContainer(c2); }
      if(c2 != null) { c2.setPreviousThreadContainer(c1); }

      //
      // scale and translate the results containers
      //
      resultContainer.scaleAll(browser.getManager().getScale() / scale, 1);
      // The scale factor is the manager's current scale over the one read earlier, which is 1
      // unless it changed during layout. Then all x values move from positions relative to
      // startingTime into the manager's position space.
      double trueStartTime = browser.getManager().getPosition(startingTime);
      double translate = 0;

      // The vertical shift applies only if the manager still holds the same starting point. It
      // moves everything, and the reported top, by however much the starting top changed
      // meanwhile.
      if(browserManager.getStartingPoint().equals(startingPoint)) {
         translate = browserManager.getStartingTop() - laidoutZ;
         if(returnObject[2] != null) { returnObject[2] = Double.valueOf(((Double)returnObject[2]).doubleValue() + translate); }
      }

      resultContainer.translateAll(trueStartTime, translate);

      //
      // If this flag is set, then this browser manager is the lead browser and it should save its highest object in y
      //
      if(lead) {
         if((returnObject[1] != null) && (browserManager != null)) {
            // Point and top are written together under the manager's lock, so other users of the
            // manager never see one without the other.
            synchronized(browserManager) {
               browserManager.setStartingPoint((LayoutObjectTopology)returnObject[1]);
               browserManager.setStartingTop(((Double)returnObject[2]).doubleValue());
            }
         }
      }

      return resultContainer;
   }

   protected double _getPosition(long time, long startingTime, double scale) {
      // For example, time 1500 with starting time 1000 and scale 0.1 gives 50; the math is in
      // double, so large differences do not overflow.
      return (((double)time) - startingTime) * scale;
   }

   /**
    * Subtracts b from a, clamping the result to the range [-2^62, 2^62 - 1].
    */
   protected long subtract(long a, long b) {
      // The difference is first taken in double to detect overflow. For example, Long.MAX_VALUE -
      // (-1) gives about 9.2e18, above the limit, so the method returns 2^62 - 1 instead of
      // wrapping to a negative value.
      double drift = a - (double)b;
      if(drift > 4.611686018427388E18) { return 4611686018427387903L; }
      if(drift < -4.611686018427388E18) { return -4611686018427387904L; }
      return a - b;
   }

   //
   // Factory Methods
   //
   public BrowserSpatialAccessMethod createStorage() { return createStorage("Unnamed"); }

   /**
    * Every storage is a linear spatial access method; subclasses can override these factories to
    * use another kind.
    */
   public BrowserSpatialAccessMethod createStorage(String name) {
      return new LinearStorageSpatialAccessMethod(name);
   }
}
