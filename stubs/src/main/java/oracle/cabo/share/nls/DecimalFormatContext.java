// Stand-in for the outside class oracle.cabo.share.nls.DecimalFormatContext: only the members this project uses.
package oracle.cabo.share.nls;

/** The decimal and grouping separators of numbers. */
public class DecimalFormatContext {
    protected char mDecimalSeparator = '.';
    protected char mGroupingSeparator = ',';

    public DecimalFormatContext() {
    }

    public char getDecimalSeparator() {
        return mDecimalSeparator;
    }

    public char getGroupingSeparator() {
        return mGroupingSeparator;
    }
}
