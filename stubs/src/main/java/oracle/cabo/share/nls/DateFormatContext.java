// Stand-in for the outside class oracle.cabo.share.nls.DateFormatContext: only the members this project uses.
package oracle.cabo.share.nls;

/** How dates are parsed: leniency and the first year of the two-digit-year century. */
public class DateFormatContext implements Cloneable {
    protected int mTwoDigitYearStart = 1950;
    protected boolean mLenient;

    public DateFormatContext() {
    }

    public int getTwoDigitYearStart() {
        return mTwoDigitYearStart;
    }

    public boolean isLenient() {
        return mLenient;
    }
}
