// Stand-in for the outside class oracle.cabo.share.nls.DateFormatContext: only the members this project uses; plain bodies.
package oracle.cabo.share.nls;

public class DateFormatContext {
    public DateFormatContext() {
    }

    public int getTwoDigitYearStart() {
        return 0;
    }

    public boolean isLenient() {
        return false;
    }
}
