/*
 * Holds one knowledge item from a search result as plain string fields, plus a Date parsed from
 * the last-updated string. The six-argument constructor and setLastUpdatedDate(String) both keep
 * the raw string and parse it with the dd-MMM-yyyy pattern. setLastUpdatedDate(Date) replaces only
 * the Date, so afterwards the string and the Date can disagree. toString reports the stored
 * strings, including the raw date string rather than the parsed Date.
 */
package oracle.apps.fnd.oam.sdk.srvc.knowledgesearch;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;

////////////////////////////////////////////////////////////////////////////
/**
 * An instance of this class stores an entry of knowledge item documents
 * returned by the search.
 *
 */
public class KnowledgeItem {

    public static final String RCS_ID =
           "$Header: KnowledgeItem.java 120.2 2008/01/10 16:18:37 devuser1 ship $";

    public static final boolean RCS_ID_RECORDED =
           VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.sdk.srvc.knowledgesearch");

    /**
     * Two-digit day, abbreviated month name and four-digit year, e.g. 10-Jan-2008. No locale is
     * passed to SimpleDateFormat, so the month name is matched against the default locale's
     * abbreviations.
     */
    private static final String DATE_FORMAT = "dd-MMM-yyyy";

    private String mId;
    private String mType;
    private String mAbstract;
    /**
     * Kept as the text received; KnowledgeItemComparator parses it with Double.parseDouble when
     * sorting by score.
     */
    private String mScore;
    private String mLastUpdatedDateString;
    /**
     * Null until set, and null when the string did not parse.
     */
    private Date mLastUpdatedDate;
    private String mURL;

    ////////////////////////////////////////////////////////////////////////////
    public KnowledgeItem(String id,
                         String type,
                         String abstractStr,
                         String score,
                         String lastUpdatedDate,
                         String url) {
        mId                     = id;
        mType                   = type;
        mAbstract               = abstractStr;
        mScore                  = score;
        mLastUpdatedDateString  = lastUpdatedDate;

        SimpleDateFormat simpDate = new SimpleDateFormat(DATE_FORMAT);
        // The ParsePosition form of parse returns null instead of throwing when the text does not
        // match. It stops after the year, so trailing text such as a time is ignored; e.g.
        // 10-Jan-2008 gives 10 January 2008 at midnight in the default time zone.
        mLastUpdatedDate        = simpDate.parse(lastUpdatedDate, new ParsePosition(0));
        mURL                    = url;

    } // Constructor

    ////////////////////////////////////////////////////////////////////////////
    public KnowledgeItem() {
    } // Constructor

    ////////////////////////////////////////////////////////////////////////////
    public String getId() {
        return mId;
    }

    ////////////////////////////////////////////////////////////////////////////
    public String getType() {
        return mType;
    }

    ////////////////////////////////////////////////////////////////////////////
    public String getAbstract() {
        return mAbstract;
    }

    ////////////////////////////////////////////////////////////////////////////
    public String getScore() {
        return mScore;
    }

    ////////////////////////////////////////////////////////////////////////////
    public String getLastUpdatedDateString() {
        return mLastUpdatedDateString;
    }

    ////////////////////////////////////////////////////////////////////////////
    public Date getLastUpdatedDate() {
        return mLastUpdatedDate;
    }

    ////////////////////////////////////////////////////////////////////////////
    public String getURL() {
        return mURL;
    }

    ////////////////////////////////////////////////////////////////////////////
    public void setId(String id) {
        mId = id;
    }

    ////////////////////////////////////////////////////////////////////////////
    public void setType(String type) {
        mType = type;
    }

    ////////////////////////////////////////////////////////////////////////////
    public void setAbstract(String abstractStr) {
        mAbstract = abstractStr;
    }

    ////////////////////////////////////////////////////////////////////////////
    public void setScore(String score) {
        mScore = score;
    }

    ////////////////////////////////////////////////////////////////////////////
    public void setLastUpdatedDate(String strDate) {
        // The string is stored before parsing, so it is kept even when the parse yields a null
        // Date.
        mLastUpdatedDateString = strDate;

        SimpleDateFormat simpDate = new SimpleDateFormat(DATE_FORMAT);
        mLastUpdatedDate        = simpDate.parse(strDate, new ParsePosition(0));
    }

    ////////////////////////////////////////////////////////////////////////////
    public void setLastUpdatedDate(Date date) {
        // Only the Date changes; getLastUpdatedDateString and toString still report the previous
        // string.
        mLastUpdatedDate = date;
    }

    ////////////////////////////////////////////////////////////////////////////
    public void setURL(String URL) {
        mURL = URL;
    }


    ////////////////////////////////////////////////////////////////////////////
    public String toString() {
        // Null fields print as null, since StringBuffer.append writes the text null for a null
        // String.
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("\nId                = ").append(mId);
        strBuffer.append("\nType              = ").append(mType);
        strBuffer.append("\nAbstract          = ").append(mAbstract);
        strBuffer.append("\nScore             = ").append(mScore);
        strBuffer.append("\nLast Updated Date = ").append(mLastUpdatedDateString);
        strBuffer.append("\nURL               = ").append(mURL);
        return strBuffer.toString();
    }

} // End class KnowledgeItem
