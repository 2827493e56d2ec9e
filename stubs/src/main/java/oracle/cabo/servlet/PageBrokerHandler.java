// Stand-in for the outside class oracle.cabo.servlet.PageBrokerHandler: only the members this project uses.
package oracle.cabo.servlet;

import java.io.IOException;
import javax.servlet.ServletException;

/** Runs one request through the broker of its context: the page flow, then the page's renderer. */
public class PageBrokerHandler {
    private static final PageBrokerHandler sInstance = new PageBrokerHandler();

    public PageBrokerHandler() {
    }

    public void handleRequest(BajaContext context) throws IOException, ServletException {
        PageBroker broker = ((BaseBajaContext) context).getPageBroker();
        broker.requestStarted(context);
        Page page = broker.handleRequest(context);
        if (page != null) {
            broker.getPageRenderer(context, page).renderPage(context, page);
        }
    }

    public static PageBrokerHandler sharedInstance() {
        return sInstance;
    }
}
