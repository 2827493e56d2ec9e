// Stand-in for the outside class oracle.ewt.scrolling.scrollBox.ScrollBox: only the members this project uses; plain bodies.
package oracle.ewt.scrolling.scrollBox;

import java.awt.Component;
import java.awt.Rectangle;
import oracle.apps.fnd.wf.WFProcess;
import oracle.ewt.painter.NullPainter;

public class ScrollBox extends Component {
    public ScrollBox() {
    }

    public ScrollBox(Object m_spread) {
    }

    public ScrollBox(Object m_grid, int i, int j) {
    }

    public Object getContent() {
        return null;
    }

    public void invalidate() {
    }

    public void setBorderPainter(NullPainter nullPainter) {
    }

    public void setBounds(Rectangle rectangle) {
    }

    public void setBounds(int left, int top, int width, int height) {
    }

    public void setContent(WFProcess currProc) {
    }

    public void setHLineIncrement(int index) {
    }

    public void setHPageIncrement(int index) {
    }

    public void setLocation(int left, int top) {
    }

    public void setSize(int imageWidth, int imageHeight) {
    }

    public void setVLineIncrement(int index) {
    }

    public void setVPageIncrement(int index) {
    }

    public void setVisible(boolean flag) {
    }

    public void validate() {
    }
}
