// Stand-in for the outside class oracle.cabo.servlet.xml.UIXPageBroker: only the members this project uses; plain bodies.
package oracle.cabo.servlet.xml;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.PageRenderer;
import oracle.cabo.servlet.event.EventHandler;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.event.TrivialPageFlowEngine;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.share.xml.ParserManager;

public class UIXPageBroker {
    public UIXPageBroker() {
    }

    protected ConfigurationImpl createDefaultConfiguration() {
        return null;
    }

    public void destroy() {
    }

    public ParserManager getDefaultParserManager() {
        return null;
    }

    protected EventHandler getEventHandler(BajaContext pageContext, Page page, PageEvent event) {
        return null;
    }

    protected PageDescriptionCache getPageDescriptionCache(BajaContext pageContext, Page page) {
        return null;
    }

    protected PageRenderer getPageRenderer(BajaContext pageContext, Page page) {
        return null;
    }

    public String getUIXPath() {
        return null;
    }

    public void init(Servlet servlet, ServletConfig parameters) throws ServletException {
    }

    public void registerGlobalEventHandler(String string, EventHandler eventHandler) {
    }

    public void registerUIExtension(Object jtfUIExtension) {
    }

    public void requestStarted(BajaContext context) throws ServletException {
    }

    public void setPageFlowEngine(TrivialPageFlowEngine trivialPageFlowEngine) {
    }
}
