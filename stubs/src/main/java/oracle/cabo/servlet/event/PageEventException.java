// Stand-in for the outside class oracle.cabo.servlet.event.PageEventException: only the members this project uses.
package oracle.cabo.servlet.event;

import oracle.cabo.servlet.Page;

/** A failure while a page handled an event. */
public class PageEventException extends RuntimeException {
    public PageEventException() {
    }

    public PageEventException(String message, Page page, PageEvent event, Exception ex) {
        super(message, ex);
    }
}
