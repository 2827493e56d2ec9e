// Stand-in for the outside interface oracle.ewt.header.HeaderResizeListener: told while and after a header item is resized.
package oracle.ewt.header;

import java.util.EventListener;

public interface HeaderResizeListener extends EventListener {
    void itemResizing(HeaderEvent e);

    void itemResized(HeaderEvent e);
}
