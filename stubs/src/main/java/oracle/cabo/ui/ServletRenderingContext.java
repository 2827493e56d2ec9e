// Stand-in for the outside class oracle.cabo.ui.ServletRenderingContext: only the members this project uses.
package oracle.cabo.ui;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;
import oracle.cabo.share.url.ServletURLEncoder;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleProvider;
import oracle.cabo.ui.expl.ServletVariableResolver;
import oracle.cabo.ui.expl.UIVariableResolver;

/**
 * A rendering context for one servlet or JSP request.
 */
public class ServletRenderingContext extends RootRenderingContext implements StyleContext {

    private PageContext mJspPageContext;
    private HttpServletRequest mRequest;
    private HttpServletResponse mResponse;
    private ServletContext mServletContext;
    private String mConfigurationName;
    private PrintWriter mOut;
    private String mContentType;
    private String mEncoding;

    public ServletRenderingContext() {
    }

    public ServletRenderingContext(PageContext jspPageContext) {
        mJspPageContext = jspPageContext;
        if (jspPageContext != null) {
            if (jspPageContext.getRequest() instanceof HttpServletRequest) {
                mRequest = (HttpServletRequest) jspPageContext.getRequest();
            }
            if (jspPageContext.getResponse() instanceof HttpServletResponse) {
                mResponse = (HttpServletResponse) jspPageContext.getResponse();
            }
            mServletContext = jspPageContext.getServletContext();
        }
    }

    public ServletRenderingContext(HttpServletRequest request, HttpServletResponse response, ServletConfig config) {
        mRequest = request;
        mResponse = response;
        mServletContext = (config == null) ? null : config.getServletContext();
    }

    public ServletRenderingContext(Servlet servlet, HttpServletRequest request, HttpServletResponse response,
            PageContext jspPageContext) throws FileNotFoundException, IOException {
        this(request, response, (servlet == null) ? null : servlet.getServletConfig());
        mJspPageContext = jspPageContext;
    }

    protected UIVariableResolver createVariableResolver() {
        return new ServletVariableResolver(mJspPageContext);
    }

    protected StyleProvider createStyleProvider(String xssFileName, String javaScriptPrefix) {
        return new StyleProvider();
    }

    /** Flushes what was written for this request. */
    public void finishResponse() {
        if (mOut != null) {
            mOut.flush();
        }
    }

    /** The folder, under the web application, where generated files are cached. */
    public String getCachePath() {
        return "/cabo/images/cache/";
    }

    /** Selects the registered configuration of the given name. */
    public void setConfiguration(String name) {
        // Only records the name here, so `getConfiguration()` still returns whatever was set
        // before; in UIX the registered configuration of that name is looked up and made current.
        mConfigurationName = name;
    }

    public HttpSession getHttpSession() {
        return (mRequest == null) ? null : mRequest.getSession(true);
    }

    public PageContext getJspPageContext() {
        return mJspPageContext;
    }

    public static PageContext getJspPageContext(RenderingContext context) {
        while (context != null && !(context instanceof ServletRenderingContext)) {
            context = context.getParentContext();
        }
        return (context == null) ? null : ((ServletRenderingContext) context).getJspPageContext();
    }

    public ServletContext getServletContext() {
        return mServletContext;
    }

    public ServletRequest getServletRequest() {
        return mRequest;
    }

    public ServletResponse getServletResponse() {
        return mResponse;
    }

    public StyleContext getStyleContext() {
        return this;
    }

    /** Sets where the page is written, and its content type and encoding. */
    public void prepareOutput(PrintWriter out, Object outputMethod, String contentType, String encoding) {
        mOut = out;
        mContentType = contentType;
        mEncoding = encoding;
        if (mResponse != null && contentType != null) {
            mResponse.setContentType((encoding == null) ? contentType : contentType + "; charset=" + encoding);
        }
    }

    /** Resolves a style sheet name against the context path of the request. */
    public String resolveStyleSheetPath(String filename) {
        String base = (mRequest == null) ? "" : mRequest.getContextPath();
        return base + "/cabo/styles/" + filename;
    }

    public void setURLEncoder(ServletURLEncoder urlEncoder) {
        super.setURLEncoder(urlEncoder);
    }
}
