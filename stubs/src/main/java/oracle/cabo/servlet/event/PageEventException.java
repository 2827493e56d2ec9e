// Stand-in for the outside class oracle.cabo.servlet.event.PageEventException: only the members this project uses; plain bodies.
package oracle.cabo.servlet.event;

import oracle.cabo.servlet.Page;

public class PageEventException extends RuntimeException {
    public PageEventException() {
    }

    public PageEventException(String string, Page page, PageEvent event, Exception ex) {
    }
}
