// Stand-in for the outside class oracle.cabo.servlet.event.TrivialPageFlowEngine: only the members this project uses; plain bodies.
package oracle.cabo.servlet.event;

import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

public class TrivialPageFlowEngine {
    public TrivialPageFlowEngine() {
    }

    protected Page getPage(BajaContext bajaContext, Page page, PageEvent event, EventResult eventResult) throws PageEventException {
        return null;
    }

    public Page handleRequest(BajaContext bbajaContext, Page ppage, PageEvent eevent, EventHandler idGenerator) throws PageEventException {
        return null;
    }

    public void setLoggedInKey(String string) {
    }

    public void setLoginPage(Page page) {
    }
}
