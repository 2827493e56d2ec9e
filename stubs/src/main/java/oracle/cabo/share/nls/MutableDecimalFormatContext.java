// Stand-in for the outside class oracle.cabo.share.nls.MutableDecimalFormatContext: only the members this project uses.
package oracle.cabo.share.nls;

public class MutableDecimalFormatContext extends DecimalFormatContext {
    public MutableDecimalFormatContext() {
    }

    /** A copy of the given context (or the defaults when it is null). */
    public MutableDecimalFormatContext(DecimalFormatContext context) {
        if (context != null) {
            mDecimalSeparator = context.getDecimalSeparator();
            mGroupingSeparator = context.getGroupingSeparator();
        }
    }

    public void setDecimalSeparator(char separator) {
        mDecimalSeparator = separator;
    }

    public void setGroupingSeparator(char separator) {
        mGroupingSeparator = separator;
    }
}
