// Stand-in for the outside class oracle.ewt.util.ImmInsets: insets that do not change (top, left, bottom, right).
package oracle.ewt.util;

import java.awt.Insets;

public class ImmInsets implements java.io.Serializable {
    public final int top;
    public final int left;
    public final int bottom;
    public final int right;

    public ImmInsets() {
        this(0, 0, 0, 0);
    }

    public ImmInsets(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ImmInsets))
            return false;
        ImmInsets i = (ImmInsets) o;
        return top == i.top && left == i.left && bottom == i.bottom && right == i.right;
    }

    public int hashCode() {
        return ((top * 31 + left) * 31 + bottom) * 31 + right;
    }
}
