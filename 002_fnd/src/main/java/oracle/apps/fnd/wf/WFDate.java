package oracle.apps.fnd.wf;

import java.util.Date;

/**
 * This class is a wrapper for java.util.Date class. The main purpose of implementing this
 * class is to get a general toString() output.
 *
 * For generating toString() output in a particular format derived from ANSI standard
 * Date specifications, an instance of this class can be used.
 */

public class WFDate extends Date
{
   private String m_formattedDate;
   private Date m_date;
   public static final String RCS_ID="$Header: WFDate.java 120.0 2005/05/07 11:32:04 dev_d ship $";
   /**
    * Public constructor for the class WFDate.
    * @param date - Java Date Object.
    * @param formattedDate - Date in the format as specified by ANSIFormatter.
    */
   public WFDate(Date date, String formattedDate)
   {
      // The inherited Date holds the wrapped date's time, or the construction time when date is
      // null. Methods not overridden here, such as getTime and compareTo, therefore use that time.
      super(date != null ? date.getTime() : System.currentTimeMillis());
      this.m_date = date;
      this.m_formattedDate = formattedDate;
   }

   /**
    * This method returns the Date in the format as specified by ANSIFormatter.
    */
   @Override
   public String toString()
   {
      // This returns the string given to the constructor, which may be null. It is never derived
      // from m_date.
      return this.m_formattedDate;
   }

   /** Compares this object against the specified object.
    * If the wrapped date is null, the result is true only if the argument is null;
    * otherwise the wrapped date is compared with the argument.
    * @param obj - The object to compare this Date against.
    * @return boolean - Whether the two objects are same or not.
    */
    @Override
    public boolean equals (Object obj)
    {
        if (this.m_date == null)
            if (obj == null)
                return true;
            else
                return false;
        // A WFDate argument is unwrapped here, as in before and after, so Date.equals sees
        // that argument's wrapped date.
        return this.m_date.equals(obj instanceof WFDate ? ((WFDate)obj).getDateObject() : obj);
    }

    /** Tests if this date is before the specified date.
    * The result is true if and only if the instant represented by this Date object is strictly
    * earlier than the instant represented by the specified date.
    * Returns false if either date is null.
    * @param date - The Date to be compared.
    * @return boolean - On the basis of the comparison, returns true or false.
    */
    @Override
    public boolean before(Date date)
    {
        if (this.m_date == null || date == null)
            return false;
        // The argument is unwrapped so the comparison uses its wrapped date rather than its
        // inherited time.
        if (date instanceof WFDate)
        {
            Date realDate = ((WFDate)date).getDateObject();
            if (realDate == null)
                return false;
            return this.m_date.before(realDate);
        }
        else
            return this.m_date.before(date);
    }

   /** Tests if this date is after the specified date.
   * The result is true if and only if the instant represented by this Date object
   * is strictly later than the instant represented by the specified date.
   * Returns false if either date is null.
   * @param date - The Date to be compared.
   * @return boolean - On the basis of the comparison, returns true or false.
   */
    @Override
    public boolean after(Date date)
    {
        if (this.m_date == null || date == null)
            return false;
        if (date instanceof WFDate)
        {
            Date realDate = ((WFDate)date).getDateObject();
            if (realDate == null)
                return false;
            return this.m_date.after(realDate);
        }
        else
            return this.m_date.after(date);
    }

    public Date getDateObject()
    {
        return this.m_date;
    }
}
