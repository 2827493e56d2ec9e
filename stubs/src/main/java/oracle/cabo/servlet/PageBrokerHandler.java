// Stand-in for the outside class oracle.cabo.servlet.PageBrokerHandler: only the members this project uses; plain bodies.
package oracle.cabo.servlet;

public class PageBrokerHandler {
    public PageBrokerHandler() {
    }

    public void handleRequest(BajaContext lBajaContext) {
    }

    public static PageBrokerHandler sharedInstance() {
        return null;
    }
}
