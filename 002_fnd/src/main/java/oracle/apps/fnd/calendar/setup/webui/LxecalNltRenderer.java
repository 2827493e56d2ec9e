package oracle.apps.fnd.calendar.setup.webui;

import java.util.ArrayList;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>The renderer to create NLT calendar files.</p>
 */
public class LxecalNltRenderer 
  extends Renderer 
{

  /**
   * <p>A constant that contains the file name and version.</p>
   */
  public static final String RCS_ID = 
    "$Header: LxecalNltRenderer.java 120.0.12020000.2 2017/03/21 02:31:59 "
    + "devuser noship $";

  /**
   * <p>A constant that specifies to VersionInfo instance whether this version
   * has already been recorded.</p>
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * <p>Creates the file contents from the given Calendar instance.</p>
   *
   * @param cal The Calendar instance to be rendered.
   *
   * @return The file contents to be written into the file.
   */
  public String render(Calendar cal) 
  {
    /**
     * The returned value.
     */
    StringBuilder result = new StringBuilder();

    // An empty calendar renders as an empty string.
    if (!cal.isEmpty()) 
    {
      // The Hijrah group is written as two calendar blocks, Arabic first and then English. Both
      // carry the same eras and deviations.
      if (cal.getCalendar() == Calendar.Types.HIJRAH_CALENDARS) 
      {
        Calendar subCalendar = null;

        // Arabic Hijrah calendar
        subCalendar = Calendar.getInstance(Calendar.Types.ARABIC_HIJRAH);  
        subCalendar.setCalendarEra(cal.getCalendarEra());
        subCalendar.setDeviation(cal.getDeviation());
        result.append(renderCalendar(subCalendar));

        // English Hijrah calendar
        subCalendar = Calendar.getInstance(Calendar.Types.ENGLISH_HIJRAH);  
        subCalendar.setCalendarEra(cal.getCalendarEra());
        subCalendar.setDeviation(cal.getDeviation());
        result.append(renderCalendar(subCalendar));
      } 
      else 
      {
        result.append(renderCalendar(cal));
      }
    }

    return result.toString();

  }


  /**
   * <p>Creates the file contents from the given Calendar instance.</p>
   *
   * @param cal The Calendar instance to be rendered.
   *
   * @return The file contents to be written into the file.
   */
  private String renderCalendar(Calendar cal) 
  {
    /**
     * The return value.
     */
    StringBuilder result = new StringBuilder();

    // Each header is followed by a blank line. The indent and unIndent calls in this method are
    // paired, so the level is back where it started before the next calendar is rendered.
    result.append(renderLine("DEFINE calendar")).append(renderLine());
    indent();
    result.append(renderLine("calendar_name = " + 
            quote(cal.getCalendar().getCalendarName())))
      .append(renderLine());

    /**
     * Holds the Calendar.calendarEra array.
     */
    ArrayList calendarEra = cal.getCalendarEra();

    if (calendarEra != null) 
    {
      /**
       * Holds the CalendarEra array.
       */
      Object[] cals = calendarEra.toArray();

      for (int i = 0; i < cals.length; i++) 
      {

        /**
         * Holds the CalendarEra instance.
         */
        CalendarEra calendarEraElement = (CalendarEra)cals[i];

        /**
         * Holds the CalendarEra string information.
         */
        String eraFullName = calendarEraElement.getEraFullName();

        /**
         * Holds the CalendarEra string information.
         */
        String eraAbbrName = calendarEraElement.getEraAbbrName ();

        /**
         * Holds the CalendarEra string information.
         */
        String rulerFullName = calendarEraElement.getRulerFullName();

        /**
         * Holds the CalendarEra string information.
         */
        String rulerAbbrName = calendarEraElement.getRulerAbbrName();

        /**
         * Holds the CalendarEra string information.
         */
        String startDateString = calendarEraElement.getStartDateString();

        /**
         * Holds the CalendarEra string information.
         */
        String endDateString = calendarEraElement.getEndDateString();

        // An era with all six fields empty is not written at all, and empty fields are left out of
        // its block. The parser then reads those fields as null.
        if (!isEmpty(eraFullName) || !isEmpty(eraAbbrName) || 
          !isEmpty(rulerFullName) || !isEmpty(rulerAbbrName)  || 
          !isEmpty(startDateString) || !isEmpty(endDateString)) 
        { 

          result.append(renderLine("DEFINE calendar_era"));
          indent();
          result.append(
            (isEmpty(eraFullName) ? 
              "" : renderLine("era_full_name = " + quote(eraFullName))))
            .append((isEmpty(eraAbbrName) ? 
                "" : renderLine("era_abbr_name = " + quote(eraAbbrName))))
            .append((isEmpty(rulerFullName) ? 
                "" : renderLine("ruler_full_name = " + quote(rulerFullName))))
            .append((isEmpty(rulerAbbrName) ? 
                "" : renderLine("ruler_abbr_name = " + quote(rulerAbbrName))))
            .append((isEmpty(startDateString) ? 
                "" : renderLine("start_date = " + quote(startDateString))))
            .append((isEmpty(endDateString) ? 
                "" : renderLine("end_date = " + quote(endDateString))));
          unIndent();
          result.append(renderLine("ENDDEFINE calendar_era")).
            append(renderLine());
        } 
      }

    }

    ArrayList deviationObject = cal.getDeviation();

    // A non-null deviation list is written even when empty, which gives an empty brace pair. The
    // parser accepts that and leaves deviation unset.
    if (deviationObject != null) 
    {

      result.append(renderLine("DEFINE calendar_deviation"));
      indent();
      result.append(renderLine("deviation_data = {"));
      indent();

      Object[] deviation = deviationObject.toArray();
      for (int i = 0; i < deviation.length; i++) 
      {

        // Each entry goes on its own line inside the braces, in list order.
        result.append(
          renderLine(renderDeviationData((DeviationData)deviation[i])));

      }

      unIndent();
      result.append(renderLine("}"));
      unIndent();
      result.append(renderLine("ENDDEFINE calendar_deviation"));
    }

    unIndent();
    result.append(renderLine("ENDDEFINE calendar")).append(renderLine());

    return result.toString();
  }


  /**
   * <p>Adds double quotation guards around the given string when the 
   * trimmed string contains spaces or tabs, or starts with a digit.</p>
   *
   * @param str The string to be filtered.
   *
   * @return The quoted string.
   */
  private String quote (final String str) 
  {

    /**
     * The trimmed string input.
     */
    String result = str.trim();

    // For example, "ab c" and "1989" are quoted, while "abc" is left bare.
    if (result.indexOf(' ') > 0 ||
      result.indexOf('\t') > 0 ||
      Character.isDigit(result.charAt(0))) 
    {
      result = "\"" + str + "\""; 
    }

    return result;

  }

}
