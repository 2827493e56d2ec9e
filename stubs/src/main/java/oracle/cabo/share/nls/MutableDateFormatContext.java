// Stand-in for the outside class oracle.cabo.share.nls.MutableDateFormatContext: only the members this project uses.
package oracle.cabo.share.nls;

public class MutableDateFormatContext extends DateFormatContext {
    public MutableDateFormatContext() {
    }

    /** A copy of the given context (or the defaults when it is null). */
    public MutableDateFormatContext(DateFormatContext context) {
        if (context != null) {
            mTwoDigitYearStart = context.getTwoDigitYearStart();
            mLenient = context.isLenient();
        }
    }

    public void setLenient(boolean lenient) {
        mLenient = lenient;
    }
}
