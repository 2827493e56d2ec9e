package oracle.apps.fnd.calendar.setup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for CalendarEraVOImpl. The constants below are attribute indexes used by the typed accessors
 * and the index switches.
 */
public class CalendarEraVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: CalendarEraVORowImpl.java 120.0.12020000.1 2017/02/09 01:23:47 hmoreau noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * These indexes must match the attribute order of the view definition, because
   * getAttributeInternal and both switches rely on them.
   */
  public static final int ERAFULLNAME = 0;
  public static final int ERAABBRNAME = 1;
  public static final int RULERFULLNAME = 2;
  public static final int RULERABBRNAME = 3;
  public static final int STARTDATE = 4;
  public static final int ENDDATE = 5;
  /**
   * CalendarEraVOImpl.deserialize sets Selected to "N" on every row it builds.
   */
  public static final int SELECTED = 6;
  /**
   * Status holds a case name set by CalendarEraVOImpl: caseValidCalendarEra or
   * caseInvalidCalendarEra.
   */
  public static final int STATUS = 7;
  /**
   * StatusText is set only for eras that fail validation. It holds the message for that failure.
   */
  public static final int STATUSTEXT = 8;

  /**
   * This is the default constructor (do not remove)
   */
  public CalendarEraVORowImpl()
  {
  }

  /**
   * Gets the attribute value for EraFullName, using the alias name EraFullName
   */
  public String getEraFullName()
  {
    return (String) getAttributeInternal(ERAFULLNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for EraFullName using the alias name EraFullName
   */
  public void setEraFullName(String value)
  {
    setAttributeInternal(ERAFULLNAME, value);
  }

  /**
   * Gets the attribute value for EraAbbrName, using the alias name EraAbbrName
   */
  public String getEraAbbrName()
  {
    return (String) getAttributeInternal(ERAABBRNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for EraAbbrName using the alias name EraAbbrName
   */
  public void setEraAbbrName(String value)
  {
    setAttributeInternal(ERAABBRNAME, value);
  }

  /**
   * Gets the attribute value for RulerFullName, using the alias name RulerFullName
   */
  public String getRulerFullName()
  {
    return (String) getAttributeInternal(RULERFULLNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for RulerFullName using the alias name RulerFullName
   */
  public void setRulerFullName(String value)
  {
    setAttributeInternal(RULERFULLNAME, value);
  }

  /**
   * Gets the attribute value for RulerAbbrName, using the alias name RulerAbbrName
   */
  public String getRulerAbbrName()
  {
    return (String) getAttributeInternal(RULERABBRNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for RulerAbbrName using the alias name RulerAbbrName
   */
  public void setRulerAbbrName(String value)
  {
    setAttributeInternal(RULERABBRNAME, value);
  }

  /**
   * Gets the attribute value for StartDate, using the alias name StartDate
   */
  public Date getStartDate()
  {
    // StartDate and EndDate are oracle.jbo.domain.Date values. CalendarEraVOImpl converts them to
    // and from java.util.Date.
    return (Date) getAttributeInternal(STARTDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for StartDate using the alias name StartDate
   */
  public void setStartDate(Date value)
  {
    setAttributeInternal(STARTDATE, value);
  }

  /**
   * Gets the attribute value for EndDate, using the alias name EndDate
   */
  public Date getEndDate()
  {
    return (Date) getAttributeInternal(ENDDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for EndDate using the alias name EndDate
   */
  public void setEndDate(Date value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**
   * Gets the attribute value for Selected, using the alias name Selected
   */
  public String getSelected()
  {
    return (String) getAttributeInternal(SELECTED);
  }

  /**
   * Sets <code>value</code> as attribute value for Selected using the alias name Selected
   */
  public void setSelected(String value)
  {
    setAttributeInternal(SELECTED, value);
  }

  /**
   * getAttrInvokeAccessor: generated method to access the attribute using the appropriate getter method.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Reads an attribute by index. Indexes not listed here go to the superclass.
    switch (index)
    {
      case ERAFULLNAME:
        return getEraFullName();
      case ERAABBRNAME:
        return getEraAbbrName();
      case RULERFULLNAME:
        return getRulerFullName();
      case RULERABBRNAME:
        return getRulerAbbrName();
      case STARTDATE:
        return getStartDate();
      case ENDDATE:
        return getEndDate();
      case SELECTED:
        return getSelected();
	  case STATUS:
	    return getStatus();
	  case STATUSTEXT:
	    return getStatusText();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method to access the attribute using the appropriate setter method.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Casts the value to the attribute's type, so a value of the wrong type throws
    // ClassCastException.
    switch (index)
    {
      case ERAFULLNAME:
        setEraFullName((String) value);
        return;
      case ERAABBRNAME:
        setEraAbbrName((String) value);
        return;
      case RULERFULLNAME:
        setRulerFullName((String) value);
        return;
      case RULERABBRNAME:
        setRulerAbbrName((String) value);
        return;
      case STARTDATE:
        setStartDate((Date) value);
        return;
      case ENDDATE:
        setEndDate((Date) value);
        return;
      case SELECTED:
        setSelected((String) value);
        return;
	  case STATUS:
	    setStatus((String) value);
	    return;
	  case STATUSTEXT:
	    setStatusText((String) value);
	    return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }


  public void sampleCalendarEraVORowImplExportable(){
    
  }
  
  public  void sampleCalendarEraVORowImplExportable2(String inputString){
    
  }



  /**
   * Gets the attribute value for Status, using the alias name Status
   */
  public String getStatus()
  {
    return (String) getAttributeInternal(STATUS);
  }

  /**
   * Sets <code>value</code> as attribute value for Status using the alias name Status
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for StatusText, using the alias name StatusText
   */
  public String getStatusText()
  {
    return (String) getAttributeInternal(STATUSTEXT);
  }

  /**
   * Sets <code>value</code> as attribute value for StatusText using the alias name StatusText
   */
  public void setStatusText(String value)
  {
    setAttributeInternal(STATUSTEXT, value);
  }
}
