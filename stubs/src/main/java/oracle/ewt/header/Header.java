// Stand-in for the outside class oracle.ewt.header.Header: only the members this project uses; plain bodies.
package oracle.ewt.header;

import oracle.ewt.lwAWT.LWComponent;
import java.awt.Component;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.painter.TextPainter;

public class Header extends LWComponent {
    public Header() {
    }

    public Header(OneDDataSource m_headerDSrc, boolean flag) {
    }

    public void addResizeListener(HeaderResizeListener m_calHdrHandler) {
    }

    public Appearance getAppearance() {
        return null;
    }

    public int getItemSize(int itemno) {
        return 0;
    }

    public void removeResizeListener(HeaderResizeListener headerResizeListener) {
    }

    public void setAppearance(Appearance ap) {
    }

    public void setDefaultPainter(TextPainter textPainter) {
    }

    public void setItemInputHandler(Object object) {
    }

    public void setItemSize(int i, int width) {
    }

    public void setItemVisible(int index, boolean flag) {
    }
}
