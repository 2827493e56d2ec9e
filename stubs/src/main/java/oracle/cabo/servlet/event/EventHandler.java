// Stand-in for the outside class oracle.cabo.servlet.event.EventHandler: only the members this project uses.
package oracle.cabo.servlet.event;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

/** Handles an event sent to a page; its result names the page to show next (null: the same page). */
public abstract class EventHandler {
    public EventHandler() {
    }

    public abstract EventResult handleEvent(BajaContext context, Page page, PageEvent event);
}
