/*
 * Represents one era with full and abbreviated names, full and abbreviated ruler names, and a
 * start and end date. One factory takes Date values as given. The other parses date strings with a
 * fixed mask in the US locale and turns a null parse result into a ParseException. The same mask
 * formats the dates back out through getStartDateString and getEndDateString, so those strings can
 * be fed to the string factory again. equals, compareTo and validate each read all or part of the
 * six fields.
 */
package oracle.apps.fnd.calendar.setup.webui;

import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.i18n.text.AppsDateFormatter;

public class CalendarEra implements Comparable<CalendarEra> {

  public static final String RCS_ID =
    "$Header: CalendarEra.java 120.0.12020000.1 2017/02/09 01:30:09 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * The third and fourth arguments fill the ruler name fields, not further era names. Both
   * factories pass their arguments through in this same order.
   */
  private CalendarEra(String fullname, String abbrname, String eraFullname, String eraAbbrname,
          Date startDate, Date endDate) {
    this.mEraFullName = fullname;
    this.mEraAbbrName = abbrname;
    this.mRulerFullName = eraFullname;
    this.mRulerAbbrName = eraAbbrname;
    this.mStartDate = startDate;
    this.mEndDate = endDate;
  }

  private String mEraFullName = null;
  private String mEraAbbrName = null;
  private String mRulerFullName = null;
  private String mRulerAbbrName = null;
  private Date mStartDate = null;
  private Date mEndDate = null;

  /**
   * Shared by parsing and formatting so that dates written out can be read back unchanged.
   */
  private static final String mDateFormatMask = "mon-dd-yyyy ad";

  /**
   * Only the case where all six arguments are null is rejected; any other mix of nulls passes this
   * check. Each date string goes through the parser, and a null result raises a ParseException
   * that quotes the input and has error offset 0.
   */
  public static CalendarEra getInstance(String fullname, String abbrname, String eraFullname,
                                        String eraAbbrname, String startDate,
                                        String endDate) throws ParseException,
                                                               IllegalArgumentException {
    if (fullname == null && abbrname == null && eraFullname == null && eraAbbrname == null &&
        startDate == null && endDate == null) {
      throw new IllegalArgumentException("All parameters are null");
    }
    Date sDate =
      AppsDateFormatter.parse(startDate, 10, mDateFormatMask,
                              9, Locale.US);
    if (sDate == null) {
      throw new ParseException("Cannot parse the start_date of calendar_era: " + startDate, 0);
    }
    Date eDate =
      AppsDateFormatter.parse(endDate, 10, mDateFormatMask,
                              9, Locale.US);
    if (eDate == null) {
      throw new ParseException("Cannot parse the end_date of calendar_era: " + endDate, 0);
    }
    return new CalendarEra(fullname, abbrname, eraFullname, eraAbbrname, sDate, eDate);
  }

  /**
   * Applies the same all-null check as the string factory but stores the dates as given, without
   * parsing or further checks.
   */
  public static CalendarEra getInstance(String fullname, String abbrname, String eraFullname,
                                        String eraAbbrname, Date startDate,
                                        Date endDate) throws IllegalArgumentException {
    if (fullname == null && abbrname == null && eraFullname == null && eraAbbrname == null &&
        startDate == null && endDate == null) {
      throw new IllegalArgumentException("All parameters are null");
    }
    return new CalendarEra(fullname, abbrname, eraFullname, eraAbbrname, startDate, endDate);
  }

  public String getEraFullName() {
    return mEraFullName;
  }

  public void setEraFullName(String fullname) {
    this.mEraFullName = fullname;
  }

  public String getEraAbbrName() {
    return mEraAbbrName;
  }

  public void setEraAbbrName(String abbrname) {
    this.mEraAbbrName = abbrname;
  }

  public String getRulerFullName() {
    return mRulerFullName;
  }

  public void setRulerFullName(String eraFullName) {
    this.mRulerFullName = eraFullName;
  }

  public String getRulerAbbrName() {
    return mRulerAbbrName;
  }

  public void setRulerAbbrName(String eraAbbrName) {
    this.mRulerAbbrName = eraAbbrName;
  }

  public Date getStartDate() {
    return mStartDate;
  }

  public String getStartDateString() {
    return AppsDateFormatter.format(mStartDate, 10, mDateFormatMask,
                                    9, Locale.US);
  }

  public void setStartDate(Date startDate) {
    this.mStartDate = startDate;
  }

  public Date getEndDate() {
    return mEndDate;
  }

  public String getEndDateString() {
    return AppsDateFormatter.format(mEndDate, 10, mDateFormatMask,
                                    9, Locale.US);
  }

  public void setEndDate(Date endDate) {
    this.mEndDate = endDate;
  }

  /**
   * Overloads rather than overrides Object.equals. Each field pair matches when both are null or
   * both hold equal values. Dates count as equal when compareTo returns 0, that is, when they fall
   * on the same instant.
   */
  public boolean equals(CalendarEra calendarEra) {
    return (mEraFullName != null && mEraFullName.equals(calendarEra.getEraFullName()) ||
            (mEraFullName == null && calendarEra.getEraFullName() == null)) &&
      (mEraAbbrName != null && mEraAbbrName.equals(calendarEra.getEraAbbrName()) ||
       (mEraAbbrName == null && calendarEra.getEraAbbrName() == null)) &&
      (mRulerFullName != null && mRulerFullName.equals(calendarEra.getRulerFullName()) ||
       (mRulerFullName == null && calendarEra.getRulerFullName() == null)) &&
      (mRulerAbbrName != null && mRulerAbbrName.equals(calendarEra.getRulerAbbrName()) ||
       (mRulerAbbrName == null && calendarEra.getRulerAbbrName() == null)) &&
      (mStartDate != null && mStartDate.compareTo(calendarEra.getStartDate()) == 0 ||
       (mStartDate == null && calendarEra.getStartDate() == null)) &&
      (mEndDate != null && mEndDate.compareTo(calendarEra.getEndDate()) == 0 ||
       (mEndDate == null && calendarEra.getEndDate() == null));
  }

  /**
   * Orders by era full name, then start date, then end date, where a missing end date sorts before
   * any present one. Take two entries with the same name and start date where only the other has
   * an end date: the result is -1. The era full name and start date must be non-null on both
   * sides.
   */
  @Override
  public int compareTo(CalendarEra era) {
    int retval = mEraFullName.compareTo(era.getEraFullName());
    if (retval == 0) {
      retval = mStartDate.compareTo(era.getStartDate());
      if (retval == 0) {
        Date dstEndDate = era.getEndDate();
        if (mEndDate == null && dstEndDate != null) {
          retval = -1;
        } else if (mEndDate != null && dstEndDate == null) {
          retval = 1;
        } else if (mEndDate != null) {
          retval = mEndDate.compareTo(dstEndDate);
        }
      }
    }
    return retval;
  }

  /**
   * Checks the start date, end date, era full name and era abbreviated name in that order, then
   * the range, throwing on the first failure. Ruler names are optional. A start date equal to the
   * end date passes, because only a start after the end is rejected.
   */
  public void validate() throws ValidationException {
    if (mStartDate == null) {
      throw new ValidationException(ValidationException.ErrorCode.NO_START_DATE,
                                    "Start date is not specified.");
    }
    if (mEndDate == null) {
      throw new ValidationException(ValidationException.ErrorCode.NO_END_DATE,
                                    "End date is not specified.");
    }
    if (mEraFullName == null) {
      throw new ValidationException(ValidationException.ErrorCode.NO_ERA_FULL_NAME,
                                    "Era full name is not specified.");
    }
    if (mEraAbbrName == null) {
      throw new ValidationException(ValidationException.ErrorCode.NO_ERA_ABBR_NAME,
                                    "Era abbr name is not specified.");
    }
    if (mStartDate.compareTo(mEndDate) > 0) {
      throw new ValidationException(ValidationException.ErrorCode.INVALID_END_DATE,
                                    "End date is ealier than start date.");
    }
  }

  @Override
  public String toString() {
    return mEraFullName != null ? mEraFullName : "," + mEraAbbrName != null ? mEraAbbrName : "," +
      mRulerFullName != null ? mRulerFullName : "," + mRulerAbbrName != null ? mRulerAbbrName : "," +
      mStartDate != null ? mStartDate.toString() : "," + mEndDate != null ? mEndDate.toString() :
      "";
  }
}
