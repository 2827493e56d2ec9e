// Stand-in for the outside class oracle.ewt.dateEditor.DateEditor: only the members this project uses; plain bodies.
package oracle.ewt.dateEditor;

import oracle.ewt.lwAWT.LWComponent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateEditor extends LWComponent {
    public DateEditor() {
    }

    public Calendar getCalendar() {
        return null;
    }

    public Date getDate() {
        return null;
    }

    public String getDateString() {
        return null;
    }

    public void setCalendar(Calendar m_calendar) {
    }

    public void setDate(Date srvrDate) {
    }

    public void setDateFormat(SimpleDateFormat s_date) {
    }

    public void setMinimumDate(Date srvrDate) {
    }
}
