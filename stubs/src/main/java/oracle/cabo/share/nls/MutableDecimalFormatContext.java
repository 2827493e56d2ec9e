// Stand-in for the outside class oracle.cabo.share.nls.MutableDecimalFormatContext: only the members this project uses; plain bodies.
package oracle.cabo.share.nls;

public class MutableDecimalFormatContext {
    public MutableDecimalFormatContext() {
    }

    public MutableDecimalFormatContext(Object object) {
    }

    public void setDecimalSeparator(char decimalSeparator) {
    }

    public void setGroupingSeparator(char groupingSeparator) {
    }
}
