// Stand-in for the outside class oracle.cabo.servlet.event.TrivialPageFlowEngine: only the members this project uses.
package oracle.cabo.servlet.event;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpSession;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;

/**
 * The page flow: the event handler of the page runs, and its result names the next page. With a
 * login page and logged-in key set, a session without that key gets the login page instead (and
 * events run only on the login page).
 */
public class TrivialPageFlowEngine {
    private Page mLoginPage;
    private String mLoggedInKey;

    public TrivialPageFlowEngine() {
    }

    /** Called by the page broker when its servlet starts. */
    public void init(Servlet servlet, ServletConfig config) {
    }

    protected Page getPage(BajaContext bajaContext, Page page, PageEvent event, EventResult eventResult) throws PageEventException {
        if (!isLoggedIn(bajaContext) && !isLoginPage(page)) {
            return mLoginPage;
        }
        Object next = (eventResult == null) ? null : eventResult.getResult();
        return (next instanceof Page) ? (Page) next : page;
    }

    /** Runs the event handler (if there is an event) and returns the page to show. */
    public Page handleRequest(BajaContext bbajaContext, Page ppage, PageEvent eevent, EventHandler idGenerator) throws PageEventException {
        EventResult result = null;
        if (eevent != null && idGenerator != null && (isLoggedIn(bbajaContext) || isLoginPage(ppage))) {
            result = idGenerator.handleEvent(bbajaContext, ppage, eevent);
            EventResult.setEventResult(bbajaContext, result);
        }
        return getPage(bbajaContext, ppage, eevent, result);
    }

    public void setLoggedInKey(String loggedInKey) {
        mLoggedInKey = loggedInKey;
    }

    public void setLoginPage(Page page) {
        mLoginPage = page;
    }

    private boolean isLoggedIn(BajaContext context) {
        if (mLoggedInKey == null || mLoginPage == null) {
            return true;
        }
        HttpSession session = context.getServletRequest().getSession(false);
        return session != null && session.getAttribute(mLoggedInKey) != null;
    }

    private boolean isLoginPage(Page page) {
        return page != null && page.getName() != null && page.getName().equals(mLoginPage.getName());
    }
}
