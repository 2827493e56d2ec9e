/*
 * Exposes one row of the page summary view object through typed accessors keyed by the index
 * constants at the top, DAY at 0 through PAGETEMP at 12. Setters write through populateAttribute,
 * except setPagetemp, which uses setAttributeInternal. The page name, average execution time and
 * appearance getters reformat the stored value through PatDataDisplay. getAttrInvokeAccessor and
 * setAttrInvokeAccessor map each index to these accessors, so access by index gets the same
 * formatting. Indices not listed fall through to the superclass.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.oam.pat.util.PatDataDisplay;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * This class is the view row impl class for PageSummary view object.
 */

public class PageSummaryVORowImpl extends OAViewRowImpl 
{

  public static final String RCS_ID="$Header: PageSummaryVORowImpl.java 120.2 2005/07/25 15:30:04 jdoe noship $";
    /**
     * Calls VersionInfo.recordClassVersion once, as a static initializer, when the class is
     * initialized.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");

  // View Attribute Indices

  protected static final int DAY               = 0;
  /**
   * Chained indices: DETAILS is 1, PAGEHITS 5, AVGEXECT 9 and PAGETEMP 12. The order must match
   * the view object's attributes, and a new attribute needs a constant here plus a case in both
   * switches below.
   */
  protected static final int DETAILS           = DAY + 1;
  protected static final int PAGENAME          = DETAILS + 1;
  protected static final int SESSIONS          = PAGENAME + 1;
  protected static final int TECHSTACK         = SESSIONS + 1;
  protected static final int PAGEHITS          = TECHSTACK + 1;
  protected static final int PAGEFAILS         = PAGEHITS + 1;
  protected static final int PAGEFORWARD       = PAGEFAILS + 1;
  protected static final int ANONHITS          = PAGEFORWARD + 1;
  protected static final int AVGEXECT          = ANONHITS + 1;
  protected static final int FIRSTAPPEARANCE   = AVGEXECT + 1;
  protected static final int LASTAPPEARANCE    = FIRSTAPPEARANCE + 1;
  protected static final int PAGETEMP          = LASTAPPEARANCE +1;

  public PageSummaryVORowImpl()
  {
  }

  /**
   *
   * Gets the attribute value for DAY, using the alias name Day.
   */
  public Date getDay()
  {
    return (Date)getAttributeInternal(DAY);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for DAY.
   */
  public void setDay(Date value)
  {
    // Writes through populateAttribute, as every setter here does apart from setPagetemp.
    populateAttribute(DAY, value);
  }

  /**
   *
   * Gets the attribute value for DETAILS, using no alias name.
   */
  public String getDetails()
  {
    return (String)getAttributeInternal(DETAILS);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for DETAILS.
   */
  public void setDetails(String value)
  {
    populateAttribute(DETAILS, value);
  }

  /**
   *
   * Gets the attribute value for PAGENAME, using the alias name PageName.
   */
  public String getPageName()
  {
    // Tries patStringManipulationFirst, then patStringManipulationLast, then the raw value, and
    // keeps the first result that is neither null nor empty.
    String pageName = PatDataDisplay.patStringManipulationFirst((String)getAttributeInternal(PAGENAME));

    if(null == pageName || "".equals(pageName))  
    pageName = PatDataDisplay.patStringManipulationLast((String)getAttributeInternal(PAGENAME));
    
    if(pageName == null || "".equals(pageName))
    pageName = (String)getAttributeInternal(PAGENAME);
    
    // patNullToNA is applied to whichever result was chosen. This differs from
    // PageFlowVORowImpl.getPagename, where it runs only when the raw name is null or empty.
    return  PatDataDisplay.patNullToNA(pageName);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for PAGENAME.
   */
  public void setPageName(String value)
  {
    populateAttribute(PAGENAME, value);
  }

  /**
   *
   * Gets the attribute value for SESSIONS, using the alias name Sessions.
   */
  public Number getSessions()
  {
    // Sessions, hits, fails, forwards and anonymous hits are all returned exactly as stored, with
    // no formatting step.
    return (Number)getAttributeInternal(SESSIONS);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for SESSIONS.
   */
  public void setSessions(Number value)
  {
    populateAttribute(SESSIONS, value);
  }

  /**
   *
   * Gets the attribute value for TECHSTACK, using the alias name TechStack.
   */
  public String getTechStack()
  {
    return (String)getAttributeInternal(TECHSTACK);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for TECHSTACK.
   */
  public void setTechStack(String value)
  {
    populateAttribute(TECHSTACK, value);
  }

  /**
   *
   * Gets the attribute value for PAGEHITS, using the alias name PageHits.
   */
  public Number getPageHits()
  {
    return (Number)getAttributeInternal(PAGEHITS);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for PAGEHITS.
   */
  public void setPageHits(Number value)
  {
    populateAttribute(PAGEHITS, value);
  }

  /**
   *
   * Gets the attribute value for PAGEFAILS, using the alias name PageFails.
   */
  public Number getPageFails()
  {
    return (Number)getAttributeInternal(PAGEFAILS);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for PAGEFAILS.
   */
  public void setPageFails(Number value)
  {
    populateAttribute(PAGEFAILS, value);
  }

  /**
   *
   * Gets the attribute value for PAGEFORWARD, using the alias name PageForward.
   */
  public Number getPageForward()
  {
    return (Number)getAttributeInternal(PAGEFORWARD);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for PAGEFORWARD.
   */
  public void setPageForward(Number value)
  {
    populateAttribute(PAGEFORWARD, value);
  }

  /**
   *
   * Gets the attribute value for ANONHITS, using the alias name AnonHits.
   */
  public Number getAnonHits()
  {
    return (Number)getAttributeInternal(ANONHITS);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for ANONHITS.
   */
  public void setAnonHits(Number value)
  {
    populateAttribute(ANONHITS, value);
  }

  /**
   *
   * Gets the attribute value for AVGEXECT, using the alias name AvgExect.
   */
  public String getAvgExect()
  {
   // Converted by patNumberConvertToSec with no patNullToNA step afterwards, unlike the two
   // appearance getters.
   return PatDataDisplay.patNumberConvertToSec((String)getAttributeInternal(AVGEXECT));
  }

  /**
   *
   * Sets <code>value</code> as attribute value for AVGEXECT.
   *
   */
  public void setAvgExect(String value)
  {
    populateAttribute(AVGEXECT, value);
  }

  /**
   *
   * Gets the attribute value for FIRSTAPPEARANCE, using the alias name FirstAppearance.
   */
  public String getFirstAppearance()
  {
    // The stored string is first converted by patNumberConvertToDate, and patNullToNA then sees
    // the converted value rather than the raw one.
    return PatDataDisplay.patNullToNA(PatDataDisplay.patNumberConvertToDate((String)getAttributeInternal(FIRSTAPPEARANCE)));
  }

  /**
   *
   * Sets <code>value</code> as attribute value for FIRSTAPPEARANCE.
   */
  public void setFirstAppearance(String value)
  {
    populateAttribute(FIRSTAPPEARANCE, value);
  }

  /**
   *
   * Gets the attribute value for LASTAPPEARANCE, using the alias name LastAppearance.
   */
  public String getLastAppearance()
  {
    return PatDataDisplay.patNullToNA(PatDataDisplay.patNumberConvertToDate((String)getAttributeInternal(LASTAPPEARANCE)));

  }

  /**
   *
   * Sets <code>value</code> as attribute value for LASTAPPEARANCE.
   */
  public void setLastAppearance(String value)
  {
    populateAttribute(LASTAPPEARANCE, value);
  }

  /**
   *
   * Gets the attribute value for PAGETEMP, using the alias name Pagetemp.
   */
  public String getPagetemp()
  {
    // Returned as stored; no PatDataDisplay step is applied to PAGETEMP.
    return ( String)getAttributeInternal(PAGETEMP);
  }

  /**
   *
   * Sets <code>value</code> as attribute value for PAGETEMP.
   */
  public void setPagetemp( String value)
  {
    // The one setter in this class that uses setAttributeInternal instead of populateAttribute.
    setAttributeInternal(PAGETEMP, value);
  }

    protected Object getAttrInvokeAccessor(int index,

                                         AttributeDefImpl attrDef) throws Exception
  {
    // Sends each listed index to its getter, so a read by index returns the formatted value; for
    // example, index 2 yields getPageName() rather than the raw PAGENAME slot.
    switch (index)
    {
    case DAY:  
        return getDay();
    case DETAILS:  
        return getDetails();
    case PAGENAME:  
        return getPageName();
    case SESSIONS:  
        return getSessions();
    case TECHSTACK:  
        return getTechStack();
    case PAGEHITS:  
        return getPageHits();
    case PAGEFAILS:  
        return getPageFails();  
    case PAGEFORWARD:  
        return getPageForward();
    case ANONHITS:  
        return getAnonHits();
    case AVGEXECT:  
        return getAvgExect();
    case FIRSTAPPEARANCE:  
        return getFirstAppearance();
    case LASTAPPEARANCE:  
        return getLastAppearance();
    case PAGETEMP:  
        return getPagetemp();

    default:
      // Any index not listed, such as one beyond PAGETEMP, is left to the superclass.
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }
    
    protected void setAttrInvokeAccessor(int index,

                                       Object value,

                                       AttributeDefImpl attrDef) throws Exception
  {
    // Casts the incoming Object to the attribute's type before calling the setter, so a value of
    // the wrong type, such as a Number for DAY, fails with ClassCastException.
    switch (index)
    {
    case DAY:  
        setDay((Date)value);
        // Every case returns at once, so no case falls through into the next one or into default.
        return;
    case DETAILS:  
        setDetails((String)value);
        return;
    case PAGENAME:  
        setPageName((String)value);
        return;
    case SESSIONS:  
        setSessions((Number)value);
        return;
    case TECHSTACK:  
        setTechStack((String)value);
        return;
    case PAGEHITS:  
        setPageHits((Number)value);
        return;
    case PAGEFAILS:  
        setPageFails((Number)value);  
        return;
    case PAGEFORWARD:  
        setPageForward((Number)value);
        return;
    case ANONHITS:  
        setAnonHits((Number)value);
        return;
    case AVGEXECT:  
        setAvgExect((String)value);
        return;
    case FIRSTAPPEARANCE:  
        setFirstAppearance((String)value);  
        return;
    case LASTAPPEARANCE:  
        setLastAppearance((String)value);
        return;
    case PAGETEMP:  
        setPagetemp((String)value);
        return;

    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }


}
