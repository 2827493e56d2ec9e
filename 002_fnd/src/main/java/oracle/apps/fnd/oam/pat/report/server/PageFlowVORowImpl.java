/*
 * Exposes one row of the page-flow view object as typed getters and setters over numbered
 * attribute slots. Each accessor reads or writes the slot given by the index constants at the
 * bottom, through getAttributeInternal and setAttributeInternal. Several getters return a reworked
 * value instead of the stored one: page name, description, start, execution and think times, and
 * the application, responsibility and language names pass through PatDataDisplay helpers on every
 * read. So a value read back can differ from the one just set. Because every accessor addresses
 * attributes by position, the index constants must stay in the order of the view object's
 * attribute definitions.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.oam.pat.util.PatDataDisplay;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;

/**
 * This class is the row impl class for PageFlow view object.
 */

public class PageFlowVORowImpl extends OAViewRowImpl 
{


  public static final String RCS_ID="$Header: PageFlowVORowImpl.java 120.3 2005/07/25 15:45:06 jdoe noship $";
  /**
   * Runs VersionInfo.recordClassVersion with RCS_ID and this package name as a static initializer,
   * so the call happens once, when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");


  public PageFlowVORowImpl() {
  }

  /**
   *                   
   * Gets the attribute value for Seqid1, using the alias name Seqid1.
   */
  public Number getSeqid1()
  {
    // Reads slot SEQID1 (index 0) and casts it to Number; a stored value of any other type fails
    // here with ClassCastException.
    return (Number)getAttributeInternal(SEQID1);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Seqid1.
   */
  public void setSeqid1(Number value)
  {
    setAttributeInternal(SEQID1, value);
  }

  /*
   *
   * Gets the attribute value for Details, using the alias name Details.
   */
  public String getDetails()
  {
    return (String)getAttributeInternal(DETAILS);
  }

  /*
   *
   * Sets <code>value</code> as attribute value for Details.
   */
  public void setDetails(String value)
  {
    setAttributeInternal(DETAILS, value);
  }

  /**
   *
   * Gets the attribute value for Sessionid, using the alias name Sessionid.
   */
  public Number getSessionid()
  {
    return (Number)getAttributeInternal(SESSIONID);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Sessionid.
   */
  public void setSessionid(Number value)
  {
    setAttributeInternal(SESSIONID, value);
  }

  /**
   *
   * Gets the attribute value for Seqid, using the alias name Seqid.
   */
  public Number getSeqid()
  {
    return (Number)getAttributeInternal(SEQID);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Seqid.
   */
  public void setSeqid(Number value)
  {
    setAttributeInternal(SEQID, value);
  }

  /**
   *
   * Gets the attribute value for Pagename, using the alias name Pagename.
   */
  public String getPagename()
  {
    // Builds the display name from the stored page name in up to four steps and keeps the first
    // non-empty result. The steps are patStringManipulationFirst of the raw value, then
    // patStringManipulationLast of it, then the raw value itself, then patNullToNA.
    String tempName = PatDataDisplay.patStringManipulationFirst((String)getAttributeInternal(PAGENAME));
    
  // Null and the empty string both count as no result, so each fallback runs when the step before
  // it gave either one.
  if((null == tempName || "".equals(tempName)))
    tempName = PatDataDisplay.patStringManipulationLast((String)getAttributeInternal(PAGENAME));

  if((null == tempName || "".equals(tempName)))
    tempName = (String)getAttributeInternal(PAGENAME);
  
  // Reached only when the raw page name is itself null or empty, since the step before copied the
  // raw value; patNullToNA then decides what is shown.
  if((null == tempName || "".equals(tempName)))
    tempName = PatDataDisplay.patNullToNA((String)getAttributeInternal(PAGENAME));


    return tempName;    
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Pagename.
   */
  public void setPagename(String value)
  {
    // Stores the raw name; getPagename derives its result from this value again on every read and
    // caches nothing.
    setAttributeInternal(PAGENAME, value);
  }

  /**
   *
   * Gets the attribute value for TechStack, using the alias name TechStack.
   */
  public String getTechStack()
  {
    return (String)getAttributeInternal(TECHSTACK);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for TechStack.
   */
  public void setTechStack(String value)
  {
    setAttributeInternal(TECHSTACK, value);
  }

  /**
   *
   * Gets the attribute value for Description, using the alias name Description.
   */
  public String getDescription()
  {
    // A non-empty stored description is returned unchanged; only a null or empty one is replaced.
    String desc = (String)getAttributeInternal(DESCRIPTION);
    if(desc == null || "".equals(desc)){
      // The fallback is derived from the PAGENAME slot, not DESCRIPTION, through
      // patStringManipulationLastDesc and then patNullToNA, so a row with no description shows
      // text based on its page name.
      desc = PatDataDisplay.patStringManipulationLastDesc((String)getAttributeInternal(PAGENAME));
      return PatDataDisplay.patNullToNA(desc);
    }else
    return desc;
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Description.
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   *
   * Gets the attribute value for Startt, using the alias name Startt.
   */
  public String getStartt()
  {
    // Converts the stored start value with patNumberConvertToHHMMSS, then applies patNullToNA to
    // the converted result; setStartt stores the unconverted string, so reading after a set does
    // not echo the argument.
    return PatDataDisplay.patNullToNA(PatDataDisplay.patNumberConvertToHHMMSS((String)getAttributeInternal(STARTT)));

  }

  /**
   *
   * Sets <code>value</code> as attribute value for Startt.
   */
  public void setStartt(String value)
  {
    setAttributeInternal(STARTT, value);
  }

  /**
   *
   * Gets the attribute value for Exect, using the alias name Exect.
   */
  public String getExect()
  {
   // Uses patNumberConvertToHrsMinSec, a different converter from the one in getStartt, followed
   // by the same patNullToNA step.
   return PatDataDisplay.patNullToNA(PatDataDisplay.patNumberConvertToHrsMinSec((String)getAttributeInternal(EXECT)));

  }

  /**
   *
   * Sets <code>value</code> as attribute value for Exect.
   */
  public void setExect(String value)
  {
    setAttributeInternal(EXECT, value);
  }

  /**
   *
   * Gets the attribute value for Thinkt, using the alias name Thinkt.
   */
  public String getThinkt()
  {
   // Same conversion chain as getExect, applied to the THINKT slot.
   return PatDataDisplay.patNullToNA(PatDataDisplay.patNumberConvertToHrsMinSec((String)getAttributeInternal(THINKT)));

  }

  /**
   *
   * Sets <code>value</code> as attribute value for Thinkt.
   */
  public void setThinkt(String value)
  {
    setAttributeInternal(THINKT, value);
  }

  /**
   *
   * Gets the attribute value for Statuscode, using the alias name Statuscode.
   */
  public String getStatuscode()
  {
    return (String)getAttributeInternal(STATUSCODE);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Statuscode.
   */
  public void setStatuscode(String value)
  {
    setAttributeInternal(STATUSCODE, value);
  }

  /**
   *
   * Gets the attribute value for DayDefault, using the alias name DayDefault.
   */
  public Date getDayDefault()
  {
    // Day is held as an oracle.jbo.domain.Date, while DayDisplay holds a separate string in its
    // own slot; nothing in this class derives one from the other.
    return (Date)getAttributeInternal(DAYDEFAULT);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for DayDefault.
   */
  public void setDayDefault(Date value)
  {
    setAttributeInternal(DAYDEFAULT, value);
  }

  /**
   *
   * Gets the attribute value for DayDisplay, using the alias name DayDisplay.
   */
  public String getDayDisplay()
  {
    return (String)getAttributeInternal(DAYDISPLAY);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for DayDisplay.
   */
  public void setDayDisplay(String value)
  {
    setAttributeInternal(DAYDISPLAY, value);
  }

  /**
   *
   * Gets the attribute value for Appsname, using the alias name Appsname.
   */
  public String getAppsname()
  {
   String temp = (String)getAttributeInternal(APPSNAME);

   // patNullToAnonymous runs on every read; the APPSNAME slot itself keeps whatever was last set.
   temp = PatDataDisplay.patNullToAnonymous(temp);

  return temp;    
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Appsname.
   */
  public void setAppsname(String value)
  {
    setAttributeInternal(APPSNAME, value);
  }

  /**
   *
   * Gets the attribute value for Respname, using the alias name Respname.
   */
  public String getRespname()
  {
   String temp = (String)getAttributeInternal(RESPNAME);

   // Same patNullToAnonymous treatment as getAppsname, applied to the RESPNAME slot.
   temp = PatDataDisplay.patNullToAnonymous(temp);
  return temp;
  
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Respname.
   */
  public void setRespname(String value)
  {
    setAttributeInternal(RESPNAME, value);
  }

  /**
   *
   * Gets the attribute value for Langname, using the alias name Langname.
   */
  public String getLangname()
  {
   String temp  = (String)getAttributeInternal(LANGNAME);

   // Same patNullToAnonymous treatment, applied to the LANGNAME slot.
   temp = PatDataDisplay.patNullToAnonymous(temp);
  return temp;
  
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Langname.
   */
  public void setLangname(String value)
  {
    setAttributeInternal(LANGNAME, value);
  }

  /**
   *
   * Gets the attribute value for Username, using the alias name Username.
   */
  public String getUsername()
  {
    // The user name is returned as stored, without the patNullToAnonymous step that the
    // application, responsibility and language names get.
    return (String)getAttributeInternal(USERNAME);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for Username.
   */
  public void setUsername(String value)
  {
    setAttributeInternal(USERNAME, value);
  }

      // View Attribute Indices
      public static final int SEQID1             = 0;       
      /**
       * Each index is the one before plus one: SEQID1 is 0, PAGENAME is 4, STARTT is 7 and
       * USERNAME is 16. Inserting a constant shifts every later index, and the order must match
       * the view object's attribute order.
       */
      public static final int DETAILS            = SEQID1 + 1;
      public static final int SESSIONID          = DETAILS + 1;
      public static final int SEQID              = SESSIONID + 1;
      public static final int PAGENAME           = SEQID + 1;
      public static final int TECHSTACK          = PAGENAME + 1;
      public static final int DESCRIPTION        = TECHSTACK + 1;
      public static final int STARTT             = DESCRIPTION + 1;
      public static final int EXECT              = STARTT + 1;
      public static final int THINKT             = EXECT + 1;
      public static final int STATUSCODE         = THINKT + 1;
      public static final int DAYDEFAULT         = STATUSCODE + 1;
      public static final int DAYDISPLAY         = DAYDEFAULT + 1;
      public static final int APPSNAME           = DAYDISPLAY + 1;
      public static final int RESPNAME           = APPSNAME + 1;
      public static final int LANGNAME           = RESPNAME + 1;
      public static final int USERNAME           = LANGNAME + 1;

}
