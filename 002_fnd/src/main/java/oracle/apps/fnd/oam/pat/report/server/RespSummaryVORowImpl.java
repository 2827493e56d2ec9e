/*
 * Exposes one row of a per-responsibility summary through the view framework's indexed attribute
 * slots. Each getter fetches the slot named by an index constant with getAttributeInternal and
 * casts it to the declared type. Each setter writes the slot back with setAttributeInternal. The
 * responsibility name and tech-stack getters pass the stored string through PatDataDisplay before
 * returning it, so a read can differ from what a setter stored, while the numeric and date getters
 * return the stored value unchanged. The owning view object fills the rows, so the index constants
 * must keep matching its attribute order.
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

public class RespSummaryVORowImpl extends OAViewRowImpl 
{
  // Internal Object Version Info. DO NOT REMOVE OR MODIFY!
  public static final String RCS_ID="$Header: RespSummaryVORowImpl.java 120.2 2005/07/25 15:33:57 devuser noship $";
  /**
   * Evaluated once when the class is loaded, so the version string is registered with VersionInfo
   * before any row is built; the boolean only holds the result of that call.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");


// ---------------------------------------------------------------------
// ---------------------------   Constructor   -------------------------
// ---------------------------------------------------------------------

/**This is the default constructor (do not remove)
 */

public RespSummaryVORowImpl() 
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
   * Slot positions passed to getAttributeInternal and setAttributeInternal, DAY at 0 through
   * RESPID at 8, nine slots in all; renumbering one makes a getter read a neighbouring slot and
   * either fail its cast or return the wrong figure.
   */
  public static final int RESPNAME = 1;
  public static final int PAGESALL = 2;
  public static final int TECHSTACKS = 3;
  public static final int SESSIONS= 4;
  public static final int USERS = 5;
  public static final int APPS = 6;
  public static final int LANGS = 7;
  public static final int RESPID = 8;
//---------------------------------------------------------------------

// ------------------------   Access methods -  ------------------------

//---------------------------------------------------------------------

/**Gets attribute value for DAY using the alias name Day
 */
public Date getDay() 
{
  return (Date) getAttributeInternal(DAY);
}

/**Sets <code>value</code> as attribute value for DAY using the alias name Day
 */
public void setDay(Date value) 
{
  setAttributeInternal(DAY, value);
}

/**Gets attribute value for RESPNAME using the alias name Respname
 */
public java.lang.String getRespname() 
{
   // The raw slot value is read first and then handed to patNullToAnonymous, so a missing name
   // gets its display replacement here rather than in the query.
   String respName = (String)getAttributeInternal(RESPNAME);
   return PatDataDisplay.patNullToAnonymous(respName);
}

/**Sets <code>value</code> as attribute value for RESPNAME using the alias name Respname
 */
public void setRespname(java.lang.String value) 
{
  // Stores the value as given; the display mapping is applied only on the way out, in getRespname.
  setAttributeInternal(RESPNAME, value);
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

/**Gets attribute value for TECHSTACKS using the alias name TechStacks
 */
public java.lang.String getTechStacks() 
{
   // Same pattern as the name, but patNullToNA supplies the replacement for an absent tech-stack
   // value.
   String iframe = (String)getAttributeInternal(TECHSTACKS);
   return PatDataDisplay.patNullToNA(iframe);
}

/**Sets <code>value</code> as attribute value for TECHSTACKS using the alias name TechStacks
 */
public void setTechStacks(java.lang.String value) 
{
  setAttributeInternal(TECHSTACKS, value);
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
  setAttributeInternal(SESSIONS, value);
}

/**Gets attribute value for USERS using the alias name Users
 */
public oracle.jbo.domain.Number getUsers() 
{
  return (oracle.jbo.domain.Number)getAttributeInternal(USERS);
}

/**Sets <code>value</code> as attribute value for USERS using the alias name Users
 */
public void setUsers(oracle.jbo.domain.Number value) 
{
  setAttributeInternal(USERS, value);
}

/**Gets attribute value for APPS using the alias name Apps
 */
public oracle.jbo.domain.Number getApps() 
{
  return (oracle.jbo.domain.Number)getAttributeInternal(APPS);
}

/**Sets <code>value</code> as attribute value for APPS using the alias name Apps
 */
public void setApps(oracle.jbo.domain.Number value) 
{
  setAttributeInternal(APPS, value);
}

/**Gets attribute value for LANGS using the alias name Langs
 */
public oracle.jbo.domain.Number getLangs() 
{
  return (oracle.jbo.domain.Number)getAttributeInternal(LANGS);
}

/**Sets <code>value</code> as attribute value for LANGS using the alias name Langs
 */
public void setLangs(oracle.jbo.domain.Number value) 
{
  setAttributeInternal(LANGS, value);
}

/**Gets attribute value for RESPID using the alias name Respid
 */
public oracle.jbo.domain.Number getRespid() 
{
  // Returned without any display mapping, so callers that key on the responsibility get the stored
  // number or null.
  return (oracle.jbo.domain.Number)getAttributeInternal(RESPID);
}

/**Sets <code>value</code> as attribute value for RESPID using the alias name Respid
 */
public void setRespid(oracle.jbo.domain.Number value) 
{
  setAttributeInternal(RESPID, value);
}


}
