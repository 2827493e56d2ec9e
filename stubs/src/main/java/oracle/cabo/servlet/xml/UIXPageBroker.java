// Stand-in for the outside class oracle.cabo.servlet.xml.UIXPageBroker: only the members this project uses.
package oracle.cabo.servlet.xml;

import java.util.HashMap;
import java.util.Map;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.PageBroker;
import oracle.cabo.servlet.event.EventHandler;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.event.TrivialPageFlowEngine;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.share.xml.ParserManager;

/**
 * The page broker of page descriptions: the requested page (path after the servlet) and its event
 * (request parameter event, with the other parameters) go to the page-flow engine with the event's
 * handler: a global handler of that name, else the one the page's description names. Page
 * descriptions are read from the init parameter oracle.cabo.servlet.xml.UIXPATH, else from the web
 * application's root.
 */
public class UIXPageBroker extends PageBroker {
    public static final String UIXPATH = "oracle.cabo.servlet.xml.UIXPATH";
    private static final String EVENT = "event";

    private final Map<String, EventHandler> mGlobalHandlers = new HashMap<String, EventHandler>();
    private TrivialPageFlowEngine mPageFlowEngine = new TrivialPageFlowEngine();
    private PageDescriptionCache mDescriptionCache;
    private String mUIXPath;

    public UIXPageBroker() {
    }

    protected ConfigurationImpl createDefaultConfiguration() {
        return null;
    }

    public ParserManager getDefaultParserManager() {
        return null;
    }

    protected EventHandler getEventHandler(BajaContext pageContext, Page page, PageEvent event) {
        EventHandler handler = mGlobalHandlers.get(event.getName());
        if (handler == null) {
            PageDescriptionCache cache = getPageDescriptionCache(pageContext, page);
            handler = (cache == null) ? null : cache.getEventHandler(page.getName(), event.getName());
        }
        return handler;
    }

    protected synchronized PageDescriptionCache getPageDescriptionCache(BajaContext pageContext, Page page) {
        if (mDescriptionCache == null) {
            mDescriptionCache = new DefaultPageDescriptionCache(getDefaultParserManager(), getUIXPath(), null, false);
        }
        return mDescriptionCache;
    }

    public String getUIXPath() {
        return mUIXPath;
    }

    public void init(Servlet servlet, ServletConfig parameters) throws ServletException {
        mUIXPath = parameters.getInitParameter(UIXPATH);
        if (mUIXPath == null) {
            mUIXPath = parameters.getServletContext().getRealPath("/");
        }
        mPageFlowEngine.init(servlet, parameters);
    }

    /** The page flow of the requested page and its event. */
    protected Page handleRequest(BajaContext context) throws ServletException {
        Page page = context.getPageDecoder().decodeRequestedPage();
        HttpServletRequest request = context.getServletRequest();
        String eventName = request.getParameter(EVENT);
        PageEvent event = null;
        EventHandler handler = null;
        if (eventName != null) {
            event = new PageEvent(eventName, new HashMap<String, String[]>(request.getParameterMap()));
            handler = getEventHandler(context, page, event);
        }
        return mPageFlowEngine.handleRequest(context, page, event, handler);
    }

    public void registerGlobalEventHandler(String eventName, EventHandler eventHandler) {
        mGlobalHandlers.put(eventName, eventHandler);
    }

    public void registerUIExtension(Object jtfUIExtension) {
    }

    public void setPageFlowEngine(TrivialPageFlowEngine trivialPageFlowEngine) {
        mPageFlowEngine = trivialPageFlowEngine;
    }
}
