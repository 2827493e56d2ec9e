/*
 * Lays out objects so that links between them can be drawn, when the browser's objects are
 * hashable; otherwise every entry point falls back to the base engine. A Goo carries the link
 * root, the context and a hidden flag through the base recursive layout. For each visible object
 * that is not hidden, its outward links, and its inward links with visible sources, are registered
 * as keys in the link root's link table, and the object is mapped to its container. layoutGraph
 * then runs _layoutLinks, but only after all containers exist. That pass has each link's painter
 * compute a shape, stores the shape in spatial storage, and attaches it to the header or footer
 * regions at both ends, replacing any earlier shape for the same link.
 */
package oracle.apps.fnd.gantt.timeCanvas.timeBrowser;

import oracle.apps.fnd.gantt.timeCanvas.BrowserManagerImpl;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * Layout engine which extends {@link oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLayoutEngineImpl}
 * with the means to lay out links.  When the browser's objects are not
 * hashable, it behaves exactly like a
 * {@link oracle.apps.fnd.gantt.timeCanvas.timeBrowser.TimeBrowserLayoutEngineImpl}.
 */
public class TimeBrowserLLEL
        extends TimeBrowserLayoutEngineImpl
        implements TimeBrowserLinkableLayoutEngine {
    
    /**
     * Creates a new linkable layout engine.
     *
     * @param manager The manager to which this engine is attached.
     * @param allowsLinking Passed on to the base layout engine.
     */
    public TimeBrowserLLEL(BrowserManagerImpl manager,
            boolean allowsLinking) {
        // The engine adds no state of its own, so construction only forwards to the base engine.
        super(manager, allowsLinking);
    }
    
    
    /**
     * Destroys the associated resources.
     */
    public void destroy() {
        super.destroy();
    }
    
    
    /**
     * Lays out an object and registers its links with <code>linkRoot</code>.
     * Returns null if <code>browser</code> is null, and uses the base layout
     * if the browser's objects are not hashable.
     *
     * @return The layout container for this object.
     */
    public TimeBrowserContainer layoutObject(TimeBrowserObject object,
            TimeBrowser browser,
            double x,
            double y,
            double time,
            double direction,
            long startingTime,
            long endingTime,
            java.util.Hashtable parameters,
            TimeBrowserContext context,
            TimeBrowserLinkRoot linkRoot)
            throws ReferenceException {
        /*
         ** Make sure that the operation is supportable.
         */
        
        if (browser == null) {
            // Returns before browser is dereferenced; no layout or link registration happens.
            return null;
        }
        
        /*
         ** Non-hashable objects use the base layout.
         */
        
        if (!browser.isObjectHashable()) {
            return super.layoutObject(
                    object,
                    browser,
                    x, y,
                    time,
                    direction,
                    startingTime,
                    endingTime,
                    parameters);
        }
        
        /*
         ** The goo carries the link root and context through the recursive
         ** layout.
         */
        
        long defaultPosition =
                browser.getManager().getStartingTime();
        // The manager's starting time and scale are passed to the base recursive layout as
        // defaultPosition and scale.
        double scale =
                browser.getManager().getScale();
        
        
        // A fresh Goo per call; hidden starts false, so the top object is never hidden by a flag
        // left over from an earlier layout.
        Goo goo = new Goo();
        goo.root = linkRoot;
        goo.context = context;
        // Registers links and maps objects to containers, but never calls _layoutLinks. Link
        // shapes are only produced by layoutGraph.
        return (TimeBrowserContainer)this._layoutObject(
                object,
                browser,
                x, y,
                time,
                direction,
                startingTime,
                endingTime,
                defaultPosition,
                scale,
                parameters,
                goo)[0];
    }
    
    
    /**
     * Lays out an object; element 0 of the result is its container.  For
     * visible objects of hashable browsers, the object's links and container
     * are also registered with the link root.
     */
    protected Object[] _layoutObject(TimeBrowserObject object,
            TimeBrowser browser,
            double x,
            double y,
            double time,
            double direction,
            long startingTime,
            long endingTime,
            long defaultPosition,
            double scale,
            java.util.Hashtable parameters,
            Object anything)
            throws ReferenceException {
        
        // Invisible objects go straight to the base layout, so their links are never registered
        // and they are never mapped in the link root.
        if (!browser.isObjectHashable() ||
        !object.isVisible()) {
            return super._layoutObject(object,
                    browser,
                    x, y,
                    time,
                    direction,
                    startingTime,
                    endingTime,
                    defaultPosition,
                    scale,
                    parameters,
                    anything);
        }
        
        // On this path anything must be a Goo; both entry points in this class pass one, and any
        // other object would fail this cast.
        Goo goo = (Goo)anything;
        
        /*
         ** Objects found in the parameters are laid out hidden, together with
         ** their subtrees; their links are not registered.
         */
        
        boolean wasHidden = goo.hidden;
        
        // parameters must be non-null here, since it is queried directly. Once hidden is set it
        // stays set for the whole base call, so objects laid out during that call through this
        // same Goo are treated as hidden too.
        if (parameters.containsKey(object)) {
            goo.hidden = true;
        }
        
        Object[] containers = super._layoutObject(object,
                browser,
                x, y,
                time,
                direction,
                startingTime,
                endingTime,
                defaultPosition,
                scale,
                parameters,
                anything);
        
        // Read before the hidden check, although it is only used on the visible path.
        TimeBrowserLinkRoot linkRoot = goo.root;
        
        // The object is hidden either because it is itself in parameters or because an enclosing
        // call set the flag. Its container is still returned, but its links are not registered and
        // it gets no entry in the object-to-container table.
        if (goo.hidden) {
            goo.hidden = wasHidden;
            return containers;
        }
        
        // The caller's flag is restored on both paths, so the hidden state of one subtree does not
        // carry over into the object laid out after it.
        goo.hidden = wasHidden;
        
        /*
         ** Process any links associated with the current object
         */
        
        this._preliminarilyProcessLinks((TimeBrowserLinkSentry)
                ((TimeBrowserObject)object.copy()).moveToFirstOutwardLink(),
                linkRoot,
                false);
        // Inward links are walked with inward set to true, so links whose source is invisible are
        // left out. Outward links need no such check, because this object is visible here.
        // Navigation starts from copies of object, which is itself used below as the table key.
        this._preliminarilyProcessLinks((TimeBrowserLinkSentry)
                ((TimeBrowserObject)object.copy()).moveToFirstInwardLink(),
                linkRoot,
                true);
        
        /*
         ** Map the object to its container in the link root.
         */
        
        linkRoot.getObjectsToContainers().put(
                object,
                containers[0]);
        
        // Element 0 is the object's container; the remaining elements come from the base layout
        // unchanged.
        return containers;
    }
    
    
    /**
     * Registers the link objects reachable from <code>currentSentry</code> in
     * the link root's table of link objects.
     */
    protected void _preliminarilyProcessLinks(TimeBrowserLinkSentry currentSentry,
            TimeBrowserLinkRoot linkRoot,
            boolean inward)
            throws ReferenceException {
        // The link root's table is written in place; its keys are the links, and its values are
        // only a placeholder.
        java.util.Hashtable objectsToLinks = linkRoot.getLinkObjects();
        
        for (;
        currentSentry != null;
        currentSentry = currentSentry.moveToNextLinkSentry()) {
            // The link is read from a copy of the sentry, so that currentSentry is still the
            // starting point for moveToNextLinkSentry.
            TimeBrowserLinkObject linkObject =
                    (TimeBrowserLinkObject)((TimeBrowserLinkSentry)
            currentSentry.copy()).moveToLink();
            
            // Every sentry must lead to a link object; a sentry with none stops registration with
            // an exception.
            if (linkObject == null) {
                throw new NullPointerException("A link sentry may " +
                        "not have a null link object");
            }
            
            // An inward link from an invisible object is skipped. That keeps the rule _layoutLinks
            // checks, that every registered link has a visible source.
            if (inward && !((TimeBrowserObject)((TimeBrowserLinkObject)
                    linkObject.copy()).moveToSource()).isVisible()) {
                continue;
            }
            
            // A link between two visible objects is reached twice, as an outward link of its
            // source and as an inward link of its destination, but it is registered only once.
            if (!objectsToLinks.containsKey(linkObject)) {
                objectsToLinks.put(linkObject, TimeBrowserLinkRoot.DUMMY);
            }
        }
    }
    
    
    /**
     * Lays out link objects.
     */
    protected void _layoutLinks(TimeBrowser browser,
            TimeBrowserLinkRoot linkRoot,
            TimeBrowserContext context,
            double x,
            double y,
            double startingTime,
            double endingTime)
            throws ReferenceException {
        // Enumerates the keys registered by _preliminarilyProcessLinks; their order is whatever
        // the Hashtable gives.
        java.util.Enumeration links = linkRoot.getLinkObjects().keys();
        
        /*
         ** Iterate over the registered link objects and lay out each one that
         ** has a painter.
         */
        
        while (links.hasMoreElements()) {
            TimeBrowserLinkObject currentLink =
                    (TimeBrowserLinkObject)links.nextElement();
            
            // Links without a painter cannot produce a shape, so they are skipped and no old
            // layout of theirs is removed.
            if (currentLink.getLinkPainter() == null ) {
                continue;
            }
            
            int sourceRegion = currentLink.getSourceRegion();
            int destinationRegion = currentLink.getDestinationRegion();
            
            TimeBrowserObject currentSource = (TimeBrowserObject)
                    ((TimeBrowserLinkObject)currentLink.copy()).moveToSource();
            TimeBrowserObject currentDestination = (TimeBrowserObject)
                    ((TimeBrowserLinkObject)currentLink.copy()).moveToDestination();
            
            // Only a visible source can have put a link in the table through this class, so an
            // invisible source here breaks that rule and the pass is stopped.
            if (!currentSource.isVisible()) {
                throw new IllegalStateException("Assertion failure: " +
                        "invisible sources were ignored for links earlier.");
            }
            
            // A link to an invisible destination is registered but not laid out.
            if (!currentDestination.isVisible()) {
                continue;
            }
            
            
            TimeBrowserContainer sourceContainer =
                    (TimeBrowserContainer)context.getContainer(currentSource);
            TimeBrowserContainer destinationContainer =
                    (TimeBrowserContainer)context.getContainer(currentDestination);
            
            // Region code 1 selects the container's header, and any other value selects its
            // footer. An object with no container in context gives a null region.
            TimeBrowserLinkableRegion sourceRegionObject =
                    sourceContainer == null ? null :
                        sourceRegion == 1 ?
                            (TimeBrowserLinkableRegion)sourceContainer.getHeader() :
                                (TimeBrowserLinkableRegion)sourceContainer.getFooter();
            TimeBrowserLinkableRegion destinationRegionObject =
                    destinationContainer == null ? null :
                        destinationRegion == 1 ?
                            (TimeBrowserLinkableRegion)destinationContainer.
                                getHeader() :
                                (TimeBrowserLinkableRegion)destinationContainer.
                                    getFooter();
            
            /*
             ** Get the positions of the source and target
             */
            
            double xSource = 0;
            // These defaults apply to an end without a region: its y coordinate stays 0, its x
            // hint stays -1 and its y hint stays 0.
            double ySource = 0;
            double xDestination = 0;
            double yDestination = 0;
            int xSourceHint = -1;
            int ySourceHint = 0;
            int xDestinationHint = -1;
            int yDestinationHint = 0;
            
            if (sourceRegionObject != null) {
                double fullX = sourceRegionObject.getCompleteX();
                double fullY = sourceRegionObject.getY();
                double fullWidth = sourceRegionObject.getCompleteWidth();
                double fullHeight = sourceRegionObject.getHeight();
                
                // The link's source x and y scale the region's complete bounds. Example: complete
                // x 100, complete width 50, source x 0.5 gives 125; y 20, height 10, source y 1
                // gives 30.
                xSource = (fullWidth *
                        currentLink.getSourceX()) + fullX;
                ySource = (fullHeight *
                        currentLink.getSourceY()) + fullY;
                xSourceHint = -1;
                // Both hints become -1 when the end has a real region.
                ySourceHint = -1;
            }
            
            else {
                // With no region, the x position comes from the manager's mapping of the source's
                // starting time, and y is left for the painter to place using the hint.
                xSource = browser.getManager().getPosition(
                        currentSource.getStartingTime());
            }
            
            if (destinationRegionObject != null) {
                double fullX = destinationRegionObject.getCompleteX();
                double fullY = destinationRegionObject.getY();
                double fullWidth = destinationRegionObject.getCompleteWidth();
                double fullHeight = destinationRegionObject.getHeight();
                
                xDestination = (fullWidth *
                        currentLink.getDestinationX()) + fullX;
                yDestination = (fullHeight *
                        currentLink.getDestinationY()) + fullY;
                xDestinationHint = -1;
                yDestinationHint = -1;
            }
            
            else {
                // Same time-based x position for a destination without a region.
                xDestination = browser.getManager().getPosition(
                        currentDestination.getStartingTime());
            }
            
            /*
             ** If only one end has a region, derive a vertical hint for the
             ** other end from the order of the two objects.
             */
            
            if (sourceRegionObject != null && destinationRegionObject == null) {
                // Only when exactly one end has a region is the other end's y hint derived, from
                // compare: -1 gives 1, 1 gives 2, and 2 or any other result gives 0. When both
                // ends lack a region, both y hints stay 0.
                switch (currentSource.compare(currentDestination)) {
                    case -1:
                        yDestinationHint = 1;
                        break;
                    case 1:
                        yDestinationHint = 2;
                    break;
                    case 2:
                        yDestinationHint = 0;
                        break;
                    default:
                    yDestinationHint = 0;
                    break;
                }
            }
            
            else if (sourceRegionObject == null && destinationRegionObject != null) {
                // Mirror of the case above: here the destination is compared with the source, and
                // the result sets the source's y hint.
                switch (currentDestination.compare(currentSource)) {
                    case -1:
                        ySourceHint = 1;
                        break;
                    case 1:
                        ySourceHint = 2;
                    break;
                    case 2:
                        ySourceHint = 0;
                        break;
                    default:
                    ySourceHint = 0;
                    break;
                }
            }
            
            
            /*
             ** Ask the link for its shape.
             */
            
            TimeBrowserLinkLayout layoutObject = (TimeBrowserLinkLayout)
                    currentLink.getLinkPainter().layout(
                    currentLink,
                    linkRoot,
                    sourceRegionObject,
                    destinationRegionObject,
                    xSource,
                    xSourceHint,
                    ySource,
                    ySourceHint,
                    xDestination,
                    xDestinationHint,
                    yDestination,
                    yDestinationHint);
            
            /*
             ** Get rid of connections to old links
             */
            
            TimeBrowserLinkLayout oldOutward = null;
            // The painter's result must be a TimeBrowserLinkLayout, or this cast fails.
            java.util.Vector sourceOutwardLinks = null;
            
            if (sourceRegionObject != null) {
                sourceOutwardLinks = sourceRegionObject.getOutwardLinks();
                
                // Searches for an earlier layout of this same link among the source region's
                // outward links. The else branch clears oldOutward on each miss, so after the loop
                // it is non-null only if a match was found.
                for (int i = 0; i < sourceOutwardLinks.size(); i++) {
                    oldOutward = (TimeBrowserLinkLayout)
                            sourceOutwardLinks.elementAt(i);
                    
                    if (oldOutward.getLinkObject().equals(currentLink)) {
                        break;
                    }
                    
                    else {
                        oldOutward = null;
                    }
                }
            }
            
            TimeBrowserLinkLayout oldInward = null;
            java.util.Vector destinationInwardLinks = null;
            
            if (destinationRegionObject != null) {
                destinationInwardLinks = destinationRegionObject.getInwardLinks();
                
                // The same search among the destination region's inward links.
                for (int i = 0; i < destinationInwardLinks.size(); i++) {
                    oldInward = (TimeBrowserLinkLayout)
                            destinationInwardLinks.elementAt(i);
                    
                    if (oldInward.getLinkObject().equals(currentLink)) {
                        break;
                    }
                    
                    else {
                        oldInward = null;
                    }
                }
            }
            
            TimeBrowserLinkRoot currentRoot = linkRoot;
            
            // The new layout goes into the root that held the old one when that root differs from
            // linkRoot. If both old layouts come from other roots, the outward one's root wins
            // because it is checked last.
            if (oldInward != null && oldInward.getRoot() != linkRoot) {
                currentRoot = oldInward.getRoot();
            }
            
            if (oldOutward != null && oldOutward.getRoot() != linkRoot) {
                currentRoot = oldOutward.getRoot();
            }
            
            if (oldOutward != null) {
                // Each old layout is deleted from the storage of the root it records, which may
                // not be linkRoot.
                oldOutward.getRoot().getRootStorage().delete(oldOutward);
                
                if (sourceOutwardLinks != null) {
                    sourceOutwardLinks.removeElement(oldOutward);
                }
            }
            
            if (oldInward != null) {
                oldInward.getRoot().getRootStorage().delete(oldInward);
                
                if (destinationInwardLinks != null) {
                    destinationInwardLinks.removeElement(oldInward);
                }
            }
            
            /*
             ** Insert the new linkLayout into the TimeBrowserLinkRoot.
             */
            
            oracle.apps.fnd.rehosted.balijle.geom.Rectangle2D bounds =
                    layoutObject.getBounds();
            
            // The root is recorded before insertion, so a later pass can find which storage to
            // delete this layout from.
            layoutObject.setRoot(currentRoot);
            
            (currentRoot.getRootStorage()).insert(
                    layoutObject,
                    bounds.getX(),
                    bounds.getY(),
                    bounds.getWidth(),
                    bounds.getHeight());
            
            /*
             ** Make indirect connections between containers and link objects
             **/
            
            if (sourceRegionObject != null) {
                // getOutwardLinks returns the same vector searched above, so the new layout takes
                // the old one's place among this region's links.
                sourceRegionObject.getOutwardLinks().addElement(layoutObject);
            }
            
            if (destinationRegionObject != null) {
                destinationRegionObject.getInwardLinks().addElement(layoutObject);
            }
        }
    }
    
    
    /**
     * Performs a full layout operation and then lays out the registered links.
     * Uses the base layout if the browser's objects are not hashable.
     *
     * @return The TimeBrowserRootContainer of the laid-out structure.
     */
    public TimeBrowserRootContainer layoutGraph(TimeBrowser browser,
            double x,
            double y,
            long startingTime,
            long endingTime,
            java.util.Hashtable parameters,
            TimeBrowserContext owner,
            TimeBrowserLinkRoot linkRoot)
            throws ReferenceException {
        /*
         ** Non-hashable objects use the base layout.
         */
        
        if (!browser.isObjectHashable()) {
            // Non-hashable browsers get no Goo, no link registration and no link layout.
            return super.layoutGraph(
                    browser,
                    x, y,
                    startingTime,
                    endingTime,
                    parameters);
        }
        
        /*
         ** The goo carries the link root and context through the recursive
         ** layout.
         */
        
        Goo goo = new Goo();
        goo.root = linkRoot;
        goo.context = owner;
        
        // The Goo is passed into the base graph layout, so each object laid out during that call
        // through _layoutObject sees the link root and hidden flag.
        TimeBrowserRootContainer container = super._layoutGraph(
                browser,
                x, y,
                startingTime,
                endingTime,
                parameters,
                goo);
        
        /*
         ** Lay out the links only after laying out the containers.
         */
        
        this._layoutLinks(browser,
                linkRoot,
                owner,
                x, y,
                startingTime,
                endingTime);
        
        // The container tree from the base layout is returned; link shapes are in the root storage
        // and the region vectors, not in this tree.
        return container;
    }
    
    
    /**
     * Mutable state shared by every recursive layout call of one top-level layout.
     */
    protected class Goo {
        public TimeBrowserLinkRoot root;
        public TimeBrowserContext context;
        /**
         * True while objects are being laid out inside an object that is listed in parameters.
         */
        public boolean hidden = false;
    }
    
    
    public static final String RCS_ID = "$Header: TimeBrowserLLEL.java 120.2 2005/07/13 18:06:32 devuser ship $";
    /**
     * Evaluated when the class is initialized, so the version is recorded as a side effect of
     * loading the class.
     */
    public static final boolean RCS_ID_RECORDED =
            oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeCanvas.timeBrowser");
}
