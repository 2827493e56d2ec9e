// Stand-in for the outside class oracle.ewt.scrolling.scrollBox.ScrollBox: shows one component with scroll bars, through an AWT ScrollPane inside.
package oracle.ewt.scrolling.scrollBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ScrollPane;
import oracle.ewt.lwAWT.LWContainer;

public class ScrollBox extends LWContainer {
    /** Scroll bar policies. */
    public static final int SCROLLBAR_AS_NEEDED = 0;
    public static final int SCROLLBAR_ALWAYS = 1;
    public static final int SCROLLBAR_NEVER = 2;

    private final ScrollPane pane;
    private Component content;

    public ScrollBox() {
        this(null, SCROLLBAR_AS_NEEDED, SCROLLBAR_AS_NEEDED);
    }

    public ScrollBox(Component content) {
        this(content, SCROLLBAR_AS_NEEDED, SCROLLBAR_AS_NEEDED);
    }

    public ScrollBox(Component content, int hPolicy, int vPolicy) {
        super(new BorderLayout());
        int p = hPolicy == SCROLLBAR_NEVER && vPolicy == SCROLLBAR_NEVER ? ScrollPane.SCROLLBARS_NEVER
            : hPolicy == SCROLLBAR_ALWAYS || vPolicy == SCROLLBAR_ALWAYS ? ScrollPane.SCROLLBARS_ALWAYS
            : ScrollPane.SCROLLBARS_AS_NEEDED;
        pane = new ScrollPane(p);
        add(pane, BorderLayout.CENTER);
        setContent(content);
    }

    public Component getContent() {
        return content;
    }

    public void setContent(Component content) {
        if (this.content != null)
            pane.remove(this.content);
        this.content = content;
        if (content != null)
            pane.add(content);
        validate();
    }

    public void setHLineIncrement(int n) {
        pane.getHAdjustable().setUnitIncrement(n);
    }

    public void setVLineIncrement(int n) {
        pane.getVAdjustable().setUnitIncrement(n);
    }

    public void setHPageIncrement(int n) {
        pane.getHAdjustable().setBlockIncrement(n);
    }

    public void setVPageIncrement(int n) {
        pane.getVAdjustable().setBlockIncrement(n);
    }
}
