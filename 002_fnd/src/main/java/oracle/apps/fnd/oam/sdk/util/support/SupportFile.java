/*
 * Describes one file for a support listing: name, number, size and last-modified time, built
 * either from a bare name or from a java.io.File. The column constants index these four fields
 * from 0 to 3. The static helpers format and parse times through one shared "yyyy-MM-dd HH:mm:ss"
 * SimpleDateFormat, which they lock before each use because that class is not thread-safe.
 */
package oracle.apps.fnd.oam.sdk.util.support;

import java.io.File;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SupportFile
{
  public static final String RCS_ID="$Header: SupportFile.java 120.0 2005/05/07 10:34:42 builder noship $";

  public static final int COL_FILE_NAME=0;
  public static final int COL_FILE_NUMBER=1;
  public static final int COL_FILE_SIZE=2;
  public static final int COL_FILE_LAST_MODIFIED=3;

  /**
   * Inclusive column bounds, so a loop from FIRST_COL to LAST_COL visits all four columns.
   */
  public static final int FIRST_COL=COL_FILE_NAME;
  public static final int LAST_COL=COL_FILE_LAST_MODIFIED;

  String mFileName=null;
  String mFileNumber=null;
  long mFileSize=0;
  long mFileLastModified=0;

  private static SimpleDateFormat s_date_frmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  public SupportFile(String fn)
  {
    setFileName(fn);
  }

  public SupportFile(File f)
  {
    // File.length gives bytes and File.lastModified gives milliseconds since the epoch. Both are 0
    // for a file that does not exist.
    long sz   = f.length();
    long last = f.lastModified();

    setFileSize(sz);
    setFileLastModified(last);
    setFileName(f.getName());
  }

  //
  // setters
  //
  public void setFileName(String name)
  {
    mFileName    = name;

    // Setting a name always resets the number to empty, so setFileNumber must be called after
    // setFileName for the number to stick.
    setFileNumber("");

  }

  public void setFileNumber(String number)
  {
    mFileNumber = number;
  }

  public void setFileSize(long size)
  {
    mFileSize = size;
  }

  public void setFileLastModified(long lastModified)
  {
    mFileLastModified = lastModified;
  }

  //
  // getters
  //
  public String getFileName()
  {
    return mFileName;
  } // getFileName

  public String getFileNumber()
  {
    return mFileNumber;
  } // getFileNumber

  public long getFileSize()
  {
    return mFileSize;
  } // getFileSize


  public long getFileLastModified()
  {
    return mFileLastModified;
  } // getFileLastModified

  // and the pretty one for display
  public String getFileLastModifiedStr(Locale locale)
  {
    // Uses the shared fixed pattern in the JVM's default time zone, whatever locale is passed.
    return toOracleDateFormat(mFileLastModified);
  } // getFileLastModifiedStr

  /**
   * Placeholder for a file number derived from the file name.
   * @return a fixed text at this time.
   */
  public static String getFileNumber(String filename)
  {
    return "to be defined";
  } // getFileNumber


  public static String toOracleDateFormat(long time)
  {
    Date d = new Date(time);
    // Every use of s_date_frmt locks the same object, since SimpleDateFormat keeps internal state
    // between calls.
    synchronized (s_date_frmt)
    {
      return s_date_frmt.format(d);
    }
  }

  /**
   * @return the Date given the date and time.
   */
  public static Date toJavaDate(java.sql.Date date, Time time)
  {
    // A null time becomes midnight and a null date becomes the epoch day. Parsing with a
    // ParsePosition returns null instead of throwing when the text does not match.
    String timeStr = (time == null) ? "00:00:00" : time.toString();
    String dateStr = (date == null) ? "1970-01-01" : date.toString();

    ParsePosition ppos = new ParsePosition(0);

    java.util.Date d;
    synchronized (s_date_frmt)
    {
      d = s_date_frmt.parse(dateStr + " " + timeStr,ppos);
    }

    return d;
  }

  public static String getStrDate(Date date)
  {
    String strDate="";

    if(date!=null)
    {
      // Uses the default locale's date-time style, not the shared pattern. A null date yields an
      // empty string.
      DateFormat sdf = DateFormat.getDateTimeInstance();

      strDate = sdf.format(date);
    }

    return strDate;

  }
}
