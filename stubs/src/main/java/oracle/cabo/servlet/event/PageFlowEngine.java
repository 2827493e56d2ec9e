// Stand-in for the outside class oracle.cabo.servlet.event.PageFlowEngine: only the members this project uses; plain bodies.
package oracle.cabo.servlet.event;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

public class PageFlowEngine {
    public PageFlowEngine() {
    }

    public Page handleRequest(BajaContext bajaContext, Page page, PageEvent event, EventHandler defaultEventHandler) {
        return null;
    }
}
