// Stand-in for the outside class oracle.ewt.header.NullInputHandler: a header item input handler that does nothing.
package oracle.ewt.header;

import java.awt.event.MouseEvent;

public class NullInputHandler implements HeaderItemInputHandler {
    private static final NullInputHandler INSTANCE = new NullInputHandler();

    public NullInputHandler() {
    }

    public static HeaderItemInputHandler getHeaderItemInputHandler() {
        return INSTANCE;
    }

    public void mousePressed(MouseEvent e, Header header, int item) {
    }

    public void mouseReleased(MouseEvent e, Header header, int item) {
    }

    public void mouseClicked(MouseEvent e, Header header, int item) {
    }

    public void mouseDragged(MouseEvent e, Header header, int item) {
    }

    public void mouseMoved(MouseEvent e, Header header, int item) {
    }

    public void mouseEntered(MouseEvent e, Header header, int item) {
    }

    public void mouseExited(MouseEvent e, Header header, int item) {
    }
}
