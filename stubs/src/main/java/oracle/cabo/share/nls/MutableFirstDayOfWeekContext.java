// Stand-in for the outside class oracle.cabo.share.nls.MutableFirstDayOfWeekContext: only the members this project uses; plain bodies.
package oracle.cabo.share.nls;

public class MutableFirstDayOfWeekContext {
    public MutableFirstDayOfWeekContext() {
    }

    public void setEnabled(boolean flag) {
    }

    public void setFirstDayOfWeek(int weekStartDay) {
    }
}
