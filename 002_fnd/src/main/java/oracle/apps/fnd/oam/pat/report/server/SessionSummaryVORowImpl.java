/*
 * Exposes one row of a per-session summary through the view framework's indexed attribute slots,
 * with a getter and a setter per slot. The getters for session id, user name and tech stack
 * replace absent values through PatDataDisplay. The timing getters first convert the stored string
 * (to seconds, to a date, or to a duration between first and last appearance) and then map an
 * absent result to the NA value. Setters store raw strings and numbers, so only reads are
 * formatted, and the LASTAPPEARANCE getter depends on the FIRSTAPPEARANCE slot as well as its own.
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

public class SessionSummaryVORowImpl extends OAViewRowImpl 
{
  // Internal Object Version Info. DO NOT REMOVE OR MODIFY!
  public static final String RCS_ID="$Header: SessionSummaryVORowImpl.java 120.2 2005/07/25 15:35:51 devuser noship $";
  /**
   * Runs once at class load to register the version string with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");


// ---------------------------------------------------------------------
// ---------------------------   Constructor   -------------------------
// ---------------------------------------------------------------------

/**This is the default constructor (do not remove)
 */

public SessionSummaryVORowImpl() 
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
   * Eight slot positions, DAY at 0 through LASTAPPEARANCE at 7; they must stay in step with the
   * owning view object's attribute order, or the casts below read the wrong slot.
   */
  public static final int SESSIONID = 1;
  public static final int USERNAME = 2;
  public static final int TECHSTACKS = 3;
  public static final int PAGESALL = 4;
  public static final int AVGEXECT = 5;
  public static final int FIRSTAPPEARANCE = 6;
  public static final int LASTAPPEARANCE = 7;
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
  setAttributeInternal(DAY, value);
}

/**Gets attribute value for SESSIONID using the alias name Sessionid
 */
public java.lang.String getSessionid() 
{
  // A missing session id comes back as the patNullToAnonymous replacement rather than null.
  String newSessionId = (String)getAttributeInternal(SESSIONID);
  return PatDataDisplay.patNullToAnonymous(newSessionId);
}

/**Sets <code>value</code> as attribute value for SESSIONID using the alias name Sessionid
 */
public void setSessionid(java.lang.String value) 
{
  setAttributeInternal(SESSIONID, value);
}

/**Gets attribute value for USERNAME using the alias name UserName
 */
public java.lang.String getUserName() 
{
  // The user name gets the same treatment as the session id.
  String tempUserName = (String)getAttributeInternal(USERNAME);
  return PatDataDisplay.patNullToAnonymous(tempUserName);
}

/**Sets <code>value</code> as attribute value for USERNAME using the alias name UserName
 */
public void setUserName(java.lang.String value) 
{
  setAttributeInternal(USERNAME, value);
}

/**Gets attribute value for TECHSTACKS using the alias name TechStacks
 */
public java.lang.String getTechStacks() 
{
   // An absent tech-stack value is shown through patNullToNA.
   String iframe = (String)getAttributeInternal(TECHSTACKS);
   return PatDataDisplay.patNullToNA(iframe);
}

/**Sets <code>value</code> as attribute value for TECHSTACKS using the alias name TechStacks
 */
public void setTechStacks(java.lang.String value) 
{
  setAttributeInternal(TECHSTACKS, value);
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
  setAttributeInternal(PAGESALL, value);
}

/**Gets attribute value for AVGEXECT using the alias name AvgExect
 */
public java.lang.String getAvgExect() 
{
  // The conversion runs before the null mapping, so if patNumberConvertToSec returns null the
  // caller still gets the NA value rather than null.
  String avgExect = PatDataDisplay.patNumberConvertToSec((String)getAttributeInternal(AVGEXECT));
  return PatDataDisplay.patNullToNA(avgExect);
}

/**Sets <code>value</code> as attribute value for AVGEXECT using the alias name AvgExect
 */
public void setAvgExect(java.lang.String value) 
{
  // Stores the raw string; getAvgExect converts it again on every read.
  setAttributeInternal(AVGEXECT, value);
}

/**Gets attribute value for FIRSTAPPEARANCE using the alias name FirstAppearance
 */
public java.lang.String getFirstAppearance() 
{
// The first appearance is stored as a string, converted to date text on read, and then mapped to
// NA if absent.
String fApearance = PatDataDisplay.patNumberConvertToDate((String)getAttributeInternal(FIRSTAPPEARANCE));
   return PatDataDisplay.patNullToNA(fApearance);
}

/**Sets <code>value</code> as attribute value for FIRSTAPPEARANCE using the alias name FirstAppearance
 */
public void setFirstAppearance(java.lang.String value) 
{
  setAttributeInternal(FIRSTAPPEARANCE, value);
}

/**Gets attribute value for LASTAPPEARANCE using the alias name LastAppearance
 */
public java.lang.String getLastAppearance() 
{
// Reads both appearance slots raw and passes them to patNumberConvertToDuration, so this getter
// reports a span rather than the last-appearance value itself; changing FIRSTAPPEARANCE through
// its setter also changes what this returns.
String lApearance = PatDataDisplay.patNumberConvertToDuration((String)getAttributeInternal(FIRSTAPPEARANCE),
                        (String)getAttributeInternal(LASTAPPEARANCE));
   return PatDataDisplay.patNullToNA(lApearance);
}

/**Sets <code>value</code> as attribute value for LASTAPPEARANCE using the alias name LastAppearance
 */
public void setLastAppearance(java.lang.String value) 
{
  // Only the raw slot is written; the duration is derived on the next call to getLastAppearance.
  setAttributeInternal(LASTAPPEARANCE, value);
}


}
