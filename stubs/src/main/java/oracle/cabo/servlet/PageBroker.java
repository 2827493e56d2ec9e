// Stand-in for the outside class oracle.cabo.servlet.PageBroker: the broker a page-flow servlet hands
// each request to. Only the members this project uses.
package oracle.cabo.servlet;

import java.io.IOException;
import java.io.PrintWriter;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;
import oracle.cabo.servlet.util.RedirectUtils;

/**
 * Picks the page that answers a request and the renderer that writes it (PageBrokerHandler calls
 * both). This broker shows the requested page; subclasses run the page flow.
 */
public class PageBroker {
    /**
     * The renderer of pages that have no renderer of their own. The web UI renderer is not here:
     * a redirect page sends the browser on; any other page is written as its name.
     */
    private static final PageRenderer PLAIN_RENDERER = new PageRenderer() {
        public void renderPage(BajaContext context, Page page) throws IOException {
            HttpServletResponse response = context.getServletResponse();
            String url = RedirectUtils.getRedirectURL(page);
            if (url != null) {
                response.sendRedirect(url);
                return;
            }
            if (response.getContentType() == null) {
                response.setContentType("text/html; charset=UTF-8");
            }
            PrintWriter out = response.getWriter();
            out.print("<html><head><title>" + escape(page.getName()) + "</title></head><body><h1>"
                    + escape(page.getName()) + "</h1></body></html>");
            out.flush();
        }
    };

    public PageBroker() {
    }

    public void init(Servlet servlet, ServletConfig config) throws ServletException {
    }

    public void destroy() {
    }

    /** Called first for each request. */
    public void requestStarted(BajaContext context) throws ServletException {
    }

    /** The page that answers the request. */
    protected Page handleRequest(BajaContext context) throws ServletException {
        return context.getPageDecoder().decodeRequestedPage();
    }

    protected PageRenderer getPageRenderer(BajaContext context, Page page) {
        return PLAIN_RENDERER;
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
