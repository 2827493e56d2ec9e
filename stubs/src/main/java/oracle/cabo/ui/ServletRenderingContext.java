// Stand-in for the outside class oracle.cabo.ui.ServletRenderingContext: only the members this project uses; plain bodies.
package oracle.cabo.ui;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Dictionary;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import oracle.apps.fnd.framework.webui.OAGraphServlet;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.share.url.ServletURLEncoder;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleProvider;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.laf.LookAndFeel;

public class ServletRenderingContext extends RenderingContext implements StyleContext {
    public ServletRenderingContext() {
    }

    public ServletRenderingContext(PageContext jspPageContext) {
    }

    public ServletRenderingContext(HttpServletRequest req, HttpServletResponse res, ServletConfig config) {
    }

    public ServletRenderingContext(OAGraphServlet oaGraphServlet, HttpServletRequest request, HttpServletResponse response, Object object) throws FileNotFoundException, IOException {
    }

    protected StyleProvider createStyleProvider(String xssFileName, String javaScriptPrefix) {
        return null;
    }

    public void finishResponse() {
    }

    public Agent getAgent() {
        return null;
    }

    public String getCachePath() {
        return null;
    }

    public Configuration getConfiguration() {
        return null;
    }

    public HttpSession getHttpSession() {
        return null;
    }

    public PageContext getJspPageContext() {
        return null;
    }

    public static PageContext getJspPageContext(RenderingContext context) {
        return null;
    }

    public LocaleContext getLocaleContext() {
        return null;
    }

    public LookAndFeel getLookAndFeel() {
        return null;
    }

    public static OAPageContext getOAPageContext(OARenderingContext pRenderingContext) {
        return null;
    }

    public OutputMethod getOutputMethod() {
        return null;
    }

    public Object getProperty(String styleNS, String styleContext) {
        return null;
    }

    public ServletContext getServletContext() {
        return null;
    }

    public ServletRequest getServletRequest() {
        return null;
    }

    public Object getServletResponse() {
        return null;
    }

    public StyleContext getStyleContext() {
        return null;
    }

    public void prepareOutput(PrintWriter out, Object object, String contentType, String clientIANAEncoding) {
    }

    public void pushRenderedChild(RenderingContext rc, UINode uinode) {
    }

    public String resolveStyleSheetPath(String filename) {
        return null;
    }

    public void setConfiguration(Object cfg) {
    }

    public void setDataObjectDictionary(String string, Dictionary componentState) {
    }

    public void setFacet(String string) {
    }

    public void setFormEncoder(FormEncoder formEncoder) {
    }

    public void setLocaleContext(LocaleContext lcx) {
    }

    public void setProperty(String string, Object object, Object infocusWebBeanId) {
    }

    public void setURLEncoder(ServletURLEncoder urlEncoder) {
    }
}
