// Stand-in for the outside class oracle.cabo.share.nls.MutableFirstDayOfWeekContext: only the members this project uses.
package oracle.cabo.share.nls;

import java.util.Calendar;

/** Which day starts the week in calendars, when enabled. */
public class MutableFirstDayOfWeekContext {
    private boolean mEnabled;
    private int mFirstDayOfWeek = Calendar.SUNDAY;

    public MutableFirstDayOfWeekContext() {
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setFirstDayOfWeek(int day) {
        mFirstDayOfWeek = day;
    }
}
