package oracle.apps.fnd.calendar.setup.webui;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Represents a set of deviation data.
 */
public class DeviationData
  implements Comparable<DeviationData> {
  public static final String RCS_ID="$Header: DeviationData.java 120.0.12020000.2 2017/03/21 02:19:11 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Represents the low limit time.
   */
  public static final long MIN_DEVIATION_MILLS = -42521846400000L;

  /**
   * Represents the high limit time.
   */
  public static final long MAX_DEVIATION_MILLS = 95256086400000L;

  /**
   * Start date of this deviation data.
   */
  private Date mStartDate = null;

  /**
   * End date of the dviation data.
   */
  private Date mEndDate = null;

  /**
   * Number of days to which this deviation applies.
   */
  private int mDeviationDays = 0;

  /**
   * Constructor.
   */
  private DeviationData(Date pStartDate, Date pEndDate, int pDeviationDays) {
    mStartDate = pStartDate;
    mEndDate = pEndDate;
    mDeviationDays = pDeviationDays;
  }

  /**
   * Instantiate a DeviationData object. Missing dates default to the limit times.
   *
   * @param pStartDate Start date of this deviation data
   * @param pEndDate End date of the dviation data
   * @param pDeviationDays Number of days to which this deviation applies
   *
   * @return DeviationData
   */
  public static DeviationData getInstance(Date pStartDate, Date pEndDate, int pDeviationDays) throws IllegalArgumentException {
    if (null == pStartDate) {
      pStartDate = new Date(MIN_DEVIATION_MILLS);
    }
    if (null == pEndDate) {
      pEndDate = new Date(MAX_DEVIATION_MILLS);
    }

    return new DeviationData(pStartDate, pEndDate, pDeviationDays);
  }

  /**
   * Gets start date.
   *
   * @return Date
   */
  public Date getStartDate() {
    return mStartDate;
  }

  /**
   * Sets start date.
   *
   * @param pStartDate Start date
   */
  public void setStartDate(Date pStartDate) {
    // Null resets the start to the low limit rather than clearing it.
    mStartDate = (pStartDate == null) ? new Date(MIN_DEVIATION_MILLS) : pStartDate;
  }

  /**
   * Gets end date.
   *
   * @return Date
   */
  public Date getEndDate() {
    return mEndDate;
  }

  /**
   * Sets end date.
   *
   * @param pEndDate End date
   */
  public void setEndDate(Date pEndDate) {
    // Null resets the end to the high limit rather than clearing it.
    mEndDate = (pEndDate == null) ? new Date(MAX_DEVIATION_MILLS) : pEndDate;
  }

  /**
   * Gets number of days to which this deviation applies.
   *
   * @return Number of days to which this deviation applies.
   */
  public int getDeviationDays() {
    return mDeviationDays;
  }

  /**
   * Sets number of days to which this deviation applies.
   *
   * @param pDeviationDays Number of days to which this deviation applies.
   */
  public void setDeviationDays(int pDeviationDays) {
    mDeviationDays = pDeviationDays;
  }

  /**
   * Compares this DeviationData and input DeviationData.
   *
   * @param dd DeviationData to be compared.
   *
   * @return true-Both data are same. false-Both data are different.
   */
  public boolean equals(DeviationData dd) {
    return ((dd.getStartDate().compareTo(mStartDate) == 0)
            && (dd.getEndDate().compareTo(mEndDate) == 0)
            && (dd.getDeviationDays() == mDeviationDays));
  }

  /**
   * Compares this DeviationData and input DeviationData.
   *
   * @param pData DeviationData to be compared.
   */
  @Override
  public int compareTo(DeviationData pData) {
    int result = mStartDate.compareTo(pData.getStartDate());
    if (result == 0) {
      result = mEndDate.compareTo(pData.getEndDate());
    }
    if (result == 0) {
      result = Integer.compare(mDeviationDays, pData.getDeviationDays());
    }

    return result;
  }

  /**
   * Gets entity in String format.
   *
   * @return String
   */
  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    result.append(mStartDate.toString())
          .append(",")
          .append(mEndDate.toString())
          .append(",")
          .append(mDeviationDays);
    return result.toString();
  }

  /**
   * Validates this object.
   *
   * @throws ValidationException Validation error occurs.
   */
  public void validate() throws ValidationException {
    if (mStartDate.compareTo(mEndDate) > 0) {
      throw new ValidationException(ValidationException.ErrorCode.INVALID_END_DATE, "End date is ealier than start date.");
    }

    if (mDeviationDays < 0) {
      throw new ValidationException(ValidationException.ErrorCode.NEGATIVE_DAVIATION_DAYS, "Negative number is not allowed to deviation days.");
    }

    // Both limits are inclusive: a date exactly at MIN_DEVIATION_MILLS or MAX_DEVIATION_MILLS is
    // accepted.
    if (mStartDate.getTime() < MIN_DEVIATION_MILLS) {
      throw new ValidationException(ValidationException.ErrorCode.TOO_PAST_DATE, "Specified date is too past.");
    }
    if (mStartDate.getTime() > MAX_DEVIATION_MILLS) {
      throw new ValidationException(ValidationException.ErrorCode.TOO_FUTURE_DATE, "Specified date is too future.");
    }
    if (mEndDate.getTime() < MIN_DEVIATION_MILLS) {
      throw new ValidationException(ValidationException.ErrorCode.TOO_PAST_DATE, "Specified date is too past");
    }
    if (mEndDate.getTime() > MAX_DEVIATION_MILLS) {
      throw new ValidationException(ValidationException.ErrorCode.TOO_FUTURE_DATE, "Specified date is too future.");
    }
  }
}
