/*
 * Exposes one row of a per-user summary through the view framework's indexed attribute slots,
 * fourteen in all from the day through the user id. Getters read a slot with getAttributeInternal.
 * The user name and tech stack pass through PatDataDisplay so absent values get a display
 * replacement, and the average time and both appearance values are converted from their stored
 * strings before the NA mapping. Setters write with populateAttribute rather than
 * setAttributeInternal, so values enter the row by the framework's populate path instead of its
 * ordinary set path, and formatting happens only on reads.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.oam.pat.util.PatDataDisplay;
import oracle.jbo.domain.Date;

// ---------------------------------------------------------------------

// ------------------------   Class Definition   -----------------------

// ---------------------------------------------------------------------

/**
 * Row Access object.
 * ***NOTE***
 * DO NOT modify the bind / variable fields or the Getter/Setter methods.
 * For customizing the row:
 * 1. Create a Java class which extends this Impl class.
 * 2. Override the methods of interest.
 *
 */

public class UserSummaryVORowImpl extends OAViewRowImpl 
{
  // Internal Object Version Info. DO NOT REMOVE OR MODIFY!
  public static final String RCS_ID="$Header: UserSummaryVORowImpl.java 120.2 2005/07/25 15:03:31 devuser noship $";
  /**
   * Registered with VersionInfo once, when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");


// ---------------------------------------------------------------------
// ---------------------------   Constructor   -------------------------
// ---------------------------------------------------------------------

/**This is the default constructor (do not remove)
 */

public UserSummaryVORowImpl() 
{
}

// ---------------------------------------------------------------------
// ---------------------------   Attributes   --------------------------
// ---------------------------------------------------------------------

//---------------------------------------------------------------------

//-------------------------   Attribute Indicies   --------------------

//---------------------------------------------------------------------
  public static final int DAY = 0;
  /**
   * Fourteen slot positions, DAY at 0 to USERID at 13; each getter casts its slot to the type the
   * owning view object declares, so renumbering one misreads its neighbours.
   */
  public static final int DETAILS = 1;
  public static final int USERNAME = 2;
  public static final int SESSIONS = 3;
  public static final int TECHSTACKS = 4;
  public static final int PAGESALL = 5;
  public static final int AVGEXECT = 6;
  public static final int DISTINCTPAGES = 7;
  public static final int DISTINCTAPPS = 8;
  public static final int DISTINCTRESPS = 9;
  public static final int DISTINCTLANGS = 10;
  public static final int FIRSTAPPEARANCE = 11;
  public static final int LASTAPPEARANCE = 12;
  public static final int USERID = 13;
//---------------------------------------------------------------------

// ------------------------   Access methods -  ------------------------

//---------------------------------------------------------------------

/**Gets attribute value for DAY using the alias name Day
 */
public Date getDay() 
{
  return (Date)getAttributeInternal(DAY);
}

/**Sets <code>value</code> as attribute value for DAY using the alias name Day
 */
public void setDay(Date value) 
{
  // Every setter in this class uses populateAttribute, where the other row classes use
  // setAttributeInternal; a new attribute added here should follow the same path as the others.
  populateAttribute(DAY, value);
}

/**Gets attribute value for DETAILS using the alias name Details
 */
public java.lang.String getDetails() 
{
  // Returned with no display mapping, so a missing value comes back as null.
  return (String)getAttributeInternal(DETAILS);
}

/**Sets <code>value</code> as attribute value for DETAILS using the alias name Details
 */
public void setDetails(java.lang.String value) 
{
  populateAttribute(DETAILS, value);
}

/**Gets attribute value for USERNAME using the alias name UserName
 */
public java.lang.String getUserName() 
{
  // An absent user name is replaced through patNullToAnonymous before it reaches the caller.
  String tempUserName = (String)getAttributeInternal(USERNAME);
  return PatDataDisplay.patNullToAnonymous(tempUserName);
}

/**Sets <code>value</code> as attribute value for USERNAME using the alias name UserName
 */
public void setUserName(java.lang.String value) 
{
  populateAttribute(USERNAME, value);
}

/**Gets attribute value for SESSIONS using the alias name Sessions
 */
public oracle.jbo.domain.Number getSessions() 
{
  return (oracle.jbo.domain.Number)getAttributeInternal(SESSIONS);
}

/**Sets <code>value</code> as attribute value for SESSIONS using the alias name Sessions
 */
public void setSessions(oracle.jbo.domain.Number value) 
{
  populateAttribute(SESSIONS, value);
}

/**Gets attribute value for TECHSTACKS using the alias name TechStacks
 */
public java.lang.String getTechStacks() 
{
   // Absent tech-stack text is shown through patNullToNA.
   String iframe = (String)getAttributeInternal(TECHSTACKS);
   return PatDataDisplay.patNullToNA(iframe);
}

/**Sets <code>value</code> as attribute value for TECHSTACKS using the alias name TechStacks
 */
public void setTechStacks(java.lang.String value) 
{
  populateAttribute(TECHSTACKS, value);
}

/**Gets attribute value for PAGESALL using the alias name PagesAll
 */
public oracle.jbo.domain.Number getPagesAll() 
{
  return (oracle.jbo.domain.Number)getAttributeInternal(PAGESALL);
}

/**Sets <code>value</code> as attribute value for PAGESALL using the alias name PagesAll
 */
public void setPagesAll(oracle.jbo.domain.Number value) 
{
  populateAttribute(PAGESALL, value);
}

/**Gets attribute value for AVGEXECT using the alias name AvgExect
 */
public java.lang.String getAvgExect() 
{
  // The stored string is converted by patNumberConvertToSec and only then mapped, so if the
  // conversion returns null the NA value is shown.
  String avgExect = PatDataDisplay.patNumberConvertToSec((String)getAttributeInternal(AVGEXECT));
  return PatDataDisplay.patNullToNA(avgExect);
}

/**Sets <code>value</code> as attribute value for AVGEXECT using the alias name AvgExect
 */
public void setAvgExect(java.lang.String value) 
{
  populateAttribute(AVGEXECT, value);
}

/**Gets attribute value for DISTINCTPAGES using the alias name DistinctPages
 */
public oracle.jbo.domain.Number getDistinctPages() 
{
  // The distinct counts are returned as stored, with no NA mapping, so a null stays null.
  return (oracle.jbo.domain.Number)getAttributeInternal(DISTINCTPAGES);
}

/**Sets <code>value</code> as attribute value for DISTINCTPAGES using the alias name DistinctPages
 */
public void setDistinctPages(oracle.jbo.domain.Number value) 
{
  populateAttribute(DISTINCTPAGES, value);
}

/**Gets attribute value for DISTINCTAPPS using the alias name DistinctApps
 */
public oracle.jbo.domain.Number getDistinctApps() 
{
  return (oracle.jbo.domain.Number)getAttributeInternal(DISTINCTAPPS);
}

/**Sets <code>value</code> as attribute value for DISTINCTAPPS using the alias name DistinctApps
 */
public void setDistinctApps(oracle.jbo.domain.Number value) 
{
  populateAttribute(DISTINCTAPPS, value);
}

/**Gets attribute value for DISTINCTRESPS using the alias name DistinctResps
 */
public oracle.jbo.domain.Number getDistinctResps() 
{
  return (oracle.jbo.domain.Number)getAttributeInternal(DISTINCTRESPS);
}

/**Sets <code>value</code> as attribute value for DISTINCTRESPS using the alias name DistinctResps
 */
public void setDistinctResps(oracle.jbo.domain.Number value) 
{
  populateAttribute(DISTINCTRESPS, value);
}

/**Gets attribute value for DISTINCTLANGS using the alias name DistinctLangs
 */
public oracle.jbo.domain.Number getDistinctLangs() 
{
  return (oracle.jbo.domain.Number)getAttributeInternal(DISTINCTLANGS);
}

/**Sets <code>value</code> as attribute value for DISTINCTLANGS using the alias name DistinctLangs
 */
public void setDistinctLangs(oracle.jbo.domain.Number value) 
{
  populateAttribute(DISTINCTLANGS, value);
}

/**Gets attribute value for FIRSTAPPEARANCE using the alias name FirstAppearance
 */
public java.lang.String getFirstAppearance() 
{
  // Converted to date text by patNumberConvertToDate, then mapped to NA when absent.
  String fApearance = PatDataDisplay.patNumberConvertToDate((String)getAttributeInternal(FIRSTAPPEARANCE));
  return PatDataDisplay.patNullToNA(fApearance);
}

/**Sets <code>value</code> as attribute value for FIRSTAPPEARANCE using the alias name FirstAppearance
 */
public void setFirstAppearance(java.lang.String value) 
{
  populateAttribute(FIRSTAPPEARANCE, value);
}

/**Gets attribute value for LASTAPPEARANCE using the alias name LastAppearance
 */
public java.lang.String getLastAppearance() 
{
  // The session row reports a duration from first to last appearance, but this row converts only
  // its own slot to a date, so it shows the last appearance as a point in time.
  String lApearance = PatDataDisplay.patNumberConvertToDate((String)getAttributeInternal(LASTAPPEARANCE));
  return PatDataDisplay.patNullToNA(lApearance);
}

/**Sets <code>value</code> as attribute value for LASTAPPEARANCE using the alias name LastAppearance
 */
public void setLastAppearance(java.lang.String value) 
{
  // Writes the raw string; the conversion happens on each read.
  populateAttribute(LASTAPPEARANCE, value);
}

/**Gets attribute value for USERID using the alias name Userid
 */
public oracle.jbo.domain.Number getUserid() 
{
  // The user id is returned unchanged, the only identifier here without display mapping.
  return (oracle.jbo.domain.Number)getAttributeInternal(USERID);
}

/**Sets <code>value</code> as attribute value for USERID using the alias name Userid
 */
public void setUserid(oracle.jbo.domain.Number value) 
{
  populateAttribute(USERID, value);
}


}
