package oracle.apps.fnd.calendar.setup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for CalendarVOImpl. The index constants select attributes for the typed accessors and the
 * index switches.
 */
public class CalendarVORowImpl extends OAViewRowImpl
{
  /**
   * The indexes run from 0 to 6 and must match the attribute order of the view definition.
   */
  public static final int CALENDARNAME = 0;
  public static final String RCS_ID="$Header: CalendarVORowImpl.java 120.0.12020000.2 2017/03/20 23:53:47 hmoreau noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * CalendarEra and Deviation hold case names set by CalendarVOImpl, such as caseEnableCalendarEra
   * or caseDisableDeviation, not the era or deviation data.
   */
  public static final int CALENDARERA = 1;
  public static final int DEVIATION = 2;
  public static final int SELECTED = 3;
  /**
   * Status is caseValidCalendar, caseInvalidCalendar or caseUnsupportedCalendar. StatusText is set
   * only for unsupported calendars.
   */
  public static final int STATUS = 4;
  public static final int STATUSTEXT = 5;
  /**
   * TranslatedCalendarName is shown to the user, but serialize looks calendars up by CalendarName
   * alone.
   */
  public static final int TRANSLATEDCALENDARNAME = 6;

  /**
   * This is the default constructor (do not remove)
   */
  public CalendarVORowImpl()
  {
  }

  /**
   * Gets the attribute value for CalendarEra, using the alias name CalendarEra
   */
  public String getCalendarEra()
  {
    return (String) getAttributeInternal(CALENDARERA);
  }

  /**
   * Sets <code>value</code> as attribute value for CalendarEra using the alias name CalendarEra
   */
  public void setCalendarEra(String value)
  {
    setAttributeInternal(CALENDARERA, value);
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
      case CALENDARNAME:
        return getCalendarName();
      case CALENDARERA:
        return getCalendarEra();
      case DEVIATION:
        return getDeviation();
      case SELECTED:
        return getSelected();
      case STATUS:
        return getStatus();
      case STATUSTEXT:
        return getStatusText();
      case TRANSLATEDCALENDARNAME:
        return getTranslatedCalendarName();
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
      case CALENDARNAME:
        setCalendarName((String) value);
        return;
      case CALENDARERA:
        setCalendarEra((String) value);
        return;
      case DEVIATION:
        setDeviation((String) value);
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
      case TRANSLATEDCALENDARNAME:
        setTranslatedCalendarName((String) value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }


  public void sampleCalendarVORowImplExportable(){
    
  }
  
  public  void sampleCalendarVORowImplExportable2(String inputString){
    
  }



  /**
   * Gets the attribute value for Deviation, using the alias name Deviation
   */
  public String getDeviation()
  {
    return (String) getAttributeInternal(DEVIATION);
  }

  /**
   * Sets <code>value</code> as attribute value for Deviation using the alias name Deviation
   */
  public void setDeviation(String value)
  {
    setAttributeInternal(DEVIATION, value);
  }

  /**
   * Gets the attribute value for CalendarName, using the alias name CalendarName
   */
  public String getCalendarName()
  {
    return (String) getAttributeInternal(CALENDARNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for CalendarName using the alias name CalendarName
   */
  public void setCalendarName(String value)
  {
    setAttributeInternal(CALENDARNAME, value);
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

  /**
   * Gets the attribute value for TranslatedCalendarName, using the alias name TranslatedCalendarName
   */
  public String getTranslatedCalendarName()
  {
    return (String) getAttributeInternal(TRANSLATEDCALENDARNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for TranslatedCalendarName using the alias name TranslatedCalendarName
   */
  public void setTranslatedCalendarName(String value)
  {
    setAttributeInternal(TRANSLATEDCALENDARNAME, value);
  }
}
