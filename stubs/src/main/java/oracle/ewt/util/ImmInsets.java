// Stand-in for the outside class oracle.ewt.util.ImmInsets: only the members this project uses; plain bodies.
package oracle.ewt.util;

public class ImmInsets {
    public int bottom;
    public int left;
    public int right;
    public int top;

    public ImmInsets() {
    }

    public ImmInsets(int index, int index2, int index3, int index4) {
    }
}
