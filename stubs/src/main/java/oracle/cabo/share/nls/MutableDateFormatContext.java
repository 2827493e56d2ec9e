// Stand-in for the outside class oracle.cabo.share.nls.MutableDateFormatContext: only the members this project uses; plain bodies.
package oracle.cabo.share.nls;

public class MutableDateFormatContext {
    public MutableDateFormatContext() {
    }

    public MutableDateFormatContext(Object object) {
    }

    public void setLenient(boolean flag) {
    }
}
