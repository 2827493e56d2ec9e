package oracle.apps.fnd.search.admin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the crawler schedules view. Each index constant is the position passed to
 * getAttributeInternal and to the switch cases below, so it has to match the attribute's position
 * in the view definition.
 */
public class AppsSearchCrawlerSchedulesVORowImpl extends OAViewRowImpl
{
  public static final int SELECTFLAG = 0;
  public static final String RCS_ID = 
    "$Header: AppsSearchCrawlerSchedulesVORowImpl.java 120.4 2011/03/02 09:38:02 devuser ship $";
  /**
   * Runs once when the class loads, so the version string is recorded before any row exists.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final int SCHEDULENAME = 1;
  public static final int STATUS = 2;
  public static final int SOURCES = 3;
  public static final int LASTCRAWLEDDATE = 4;
  public static final int NEXTCRAWLDATE = 5;
  /**
   * IsNextCrawlDateNull is stored as a string attribute of its own; nothing in this class derives
   * it from NextCrawlDate.
   */
  public static final int ISNEXTCRAWLDATENULL = 6;
  public static final int FORMATTEDSCHEDULE = 7;
  public static final int FORMATTEDSOURCES = 8;

  /**This is the default constructor (do not remove)
   */
  public AppsSearchCrawlerSchedulesVORowImpl()
  {
  }

  /**Gets the attribute value for the calculated attribute SelectFlag
   */
  public String getSelectFlag()
  {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute SelectFlag
   */
  public void setSelectFlag(String value)
  {
    setAttributeInternal(SELECTFLAG, value);
  }

  /**Gets the attribute value for the calculated attribute ScheduleName
   */
  public String getScheduleName()
  {
    return (String)getAttributeInternal(SCHEDULENAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ScheduleName
   */
  public void setScheduleName(String value)
  {
    setAttributeInternal(SCHEDULENAME, value);
  }

  /**Gets the attribute value for the calculated attribute Status
   */
  public String getStatus()
  {
    return (String)getAttributeInternal(STATUS);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Status
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**Gets the attribute value for the calculated attribute Sources
   */
  public String getSources()
  {
    return (String)getAttributeInternal(SOURCES);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Sources
   */
  public void setSources(String value)
  {
    setAttributeInternal(SOURCES, value);
  }

  /**Gets the attribute value for the calculated attribute LastCrawledDate
   */
  public Date getLastCrawledDate()
  {
    return (Date)getAttributeInternal(LASTCRAWLEDDATE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute LastCrawledDate
   */
  public void setLastCrawledDate(Date value)
  {
    setAttributeInternal(LASTCRAWLEDDATE, value);
  }

  /**Gets the attribute value for the calculated attribute FormattedSchedule
   */
  public String getFormattedSchedule()
  {
    // Rebuilt from ScheduleName on every call, so the result follows the current ScheduleName
    // rather than anything stored under FORMATTEDSCHEDULE.
    return formatString(getScheduleName());
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute FormattedSchedule
   */
  public void setFormattedSchedule(String value)
  {
    setAttributeInternal(FORMATTEDSCHEDULE, value);
  }

  /**Gets the attribute value for the calculated attribute FormattedSources
   */
  public String getFormattedSources()
  {
    // Rebuilt from Sources on every call, in the same way as FormattedSchedule.
    return formatString(getSources());
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute FormattedSources
   */
  public void setFormattedSources(String value)
  {
    setAttributeInternal(FORMATTEDSOURCES, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    // Reads by index go through the getters, so FormattedSchedule and FormattedSources reach the
    // framework already wrapped. Any index not listed goes to the superclass.
    switch (index)
    {
    case SELECTFLAG:
      return getSelectFlag();
    case SCHEDULENAME:
      return getScheduleName();
    case STATUS:
      return getStatus();
    case SOURCES:
      return getSources();
    case LASTCRAWLEDDATE:
      return getLastCrawledDate();
    case NEXTCRAWLDATE:
      return getNextCrawlDate();
    case ISNEXTCRAWLDATENULL:
      return getIsNextCrawlDateNull();
    case FORMATTEDSCHEDULE:
      return getFormattedSchedule();
    case FORMATTEDSOURCES:
      return getFormattedSources();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
    AttributeDefImpl attrDef) throws Exception
  {
    // Writes by index go through the setters. Any index not listed goes to the superclass.
    switch (index)
    {
    case SELECTFLAG:
      setSelectFlag((String)value);
      return;
    case SCHEDULENAME:
      setScheduleName((String)value);
      return;
    case STATUS:
      setStatus((String)value);
      return;
    case SOURCES:
      setSources((String)value);
      return;
    case LASTCRAWLEDDATE:
      setLastCrawledDate((Date)value);
      return;
    case NEXTCRAWLDATE:
      setNextCrawlDate((Date)value);
      return;
    case ISNEXTCRAWLDATENULL:
      setIsNextCrawlDateNull((String)value);
      return;
    case FORMATTEDSCHEDULE:
      setFormattedSchedule((String)value);
      return;
    case FORMATTEDSOURCES:
      setFormattedSources((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**Splits the input into lines of 40 characters separated by &lt;BR&gt;.
   */
  private String formatString(String sInputStr)
  {
    // Cuts by character count, not at word boundaries. A 90-character input gives 40 + "<BR>" + 40
    // + "<BR>" + 10. An input of exactly 40 or 80 characters has no trailing "<BR>", because the
    // test is strictly greater than. A null input comes back as the text "null", since Java
    // concatenates "" + null that way.
    String sBuffer = "";
    int iLineLength = 40;

    while (sInputStr != null && sInputStr.length() > iLineLength)
    {
      sBuffer = 
          sBuffer + sInputStr.substring(0, iLineLength) + "<BR>";
      sInputStr = sInputStr.substring(iLineLength);
    }

    return sBuffer + sInputStr;
  }

  /**Gets the attribute value for  attribute NextCrawlDate
   */
  public Date getNextCrawlDate()
  {
    return (Date)getAttributeInternal(NEXTCRAWLDATE);
  }

  /**Sets <code>value</code> as the attribute value for  attribute NextCrawlDate
   */
  public void setNextCrawlDate(Date value)
  {
    setAttributeInternal(NEXTCRAWLDATE, value);
  }

  /**
   *Is Next Crawl Date Null?
   */
  public String getIsNextCrawlDateNull()
  {
    return (String)getAttributeInternal(ISNEXTCRAWLDATENULL);
  }

  /**
   * Stores the flag as given. It is not checked against NextCrawlDate.
   */
  public void setIsNextCrawlDateNull(String value)
  {
    setAttributeInternal(ISNEXTCRAWLDATENULL, value);
  }
}
