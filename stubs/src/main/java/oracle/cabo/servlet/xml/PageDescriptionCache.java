// Stand-in for the outside class oracle.cabo.servlet.xml.PageDescriptionCache: only the members this project uses.
package oracle.cabo.servlet.xml;

import oracle.cabo.servlet.event.EventHandler;

/** The descriptions of the pages of a page-flow servlet, by page name. */
public class PageDescriptionCache {
    public PageDescriptionCache() {
    }

    /** The handler that the page's description names for the event; null when it names none. */
    public EventHandler getEventHandler(String pageName, String eventName) {
        return null;
    }
}
