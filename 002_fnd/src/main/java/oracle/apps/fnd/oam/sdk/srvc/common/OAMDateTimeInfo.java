/*
 * Holds nine strings that describe one date and time, all set once in the constructor and only
 * read back through getters, so an instance does not change after it is built. Nothing is parsed,
 * checked or derived here: CommonServiceApps and CommonServiceBase compute every part and pass it
 * in.
 */
package oracle.apps.fnd.oam.sdk.srvc.common;

/**
 * Holds the date and time of a user session as strings together with their formats.
 */
public class OAMDateTimeInfo
{
  public static final  String RCS_ID="$Header: OAMDateTimeInfo.java 120.0 2005/05/07 10:31:36 buildacct noship $" ;
  public static final  String clNm= OAMDateTimeInfo.class.getName();
  public static final String DEAFULT_DATE_FORMAT="hh:mm:ss aa MMM dd yyyy z";

  private String _dateAndTimeString;
  private String _dateAndTimeFormat;
  private String _dateString;
  private String _dateFormat;
  private String _timeString;
  private String _timeFormat;
  /**
   * Hour, minute and second as text. Both services drop one leading zero before passing them, so
   * "09" arrives as "9". They may be null when the full format holds no HH:mm:ss part and the time
   * split is skipped.
   */
  private String _hrAsHH;
  private String _min;
  private String _sec;
  
  public OAMDateTimeInfo(String dateAndTimeString,
                         String dateAndTimeFormat,
                         String dateString,
                         String dateFormat,
                         String timeString,
                         String timeFormat,
                         String hrAsHH,
                         String min,
                         String sec)
  {
      _dateAndTimeString=dateAndTimeString;
      _dateAndTimeFormat=dateAndTimeFormat;
      _dateString=dateString;
      _dateFormat=dateFormat;
      _timeString=timeString;
      _timeFormat=timeFormat;
      _hrAsHH=hrAsHH;
      _min=min;
      _sec=sec;
  }
  public String getDateAndTimeString(){return _dateAndTimeString;}
  public String getDateAndTimeFormat(){return _dateAndTimeFormat;}
  public String getDateString() {return _dateString;}
  public String getDateFormat(){return _dateFormat;}
  public String getTimeString(){return _timeString ;}
  public String getTimeFormat() {return _timeFormat;}
  public String getHrAsHH(){return _hrAsHH;}
  public String getMin() {return _min;}
  public String getSec() {return _sec;}


}
