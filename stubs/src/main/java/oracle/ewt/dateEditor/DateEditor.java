// Stand-in for the outside class oracle.ewt.dateEditor.DateEditor: a field that shows and takes a date in a given format, not before a minimum.
package oracle.ewt.dateEditor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import oracle.ewt.lwAWT.lwText.LWTextField;

public class DateEditor extends LWTextField {
    private SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
    private Calendar calendar = Calendar.getInstance();
    private Date minimumDate;

    public DateEditor() {
        super("", 12);
        setDate(new Date());
    }

    public void setDateFormat(SimpleDateFormat format) {
        Date d = getDate();
        this.format = format;
        setDate(d);
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
        format.setCalendar(calendar);
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setMinimumDate(Date d) {
        minimumDate = d;
    }

    /** The date typed; the minimum date when it is earlier; null when the text is not a date. */
    public Date getDate() {
        try {
            Date d = format.parse(getText());
            return minimumDate != null && d.before(minimumDate) ? minimumDate : d;
        } catch (ParseException e) {
            return null;
        }
    }

    public void setDate(Date d) {
        if (d != null && minimumDate != null && d.before(minimumDate))
            d = minimumDate;
        setText(d == null ? "" : format.format(d));
        if (d != null)
            calendar.setTime(d);
    }

    public String getDateString() {
        return getText();
    }
}
