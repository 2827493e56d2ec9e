package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.laf.LafIOUtils;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.ComponentObject;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of a properties view object with 23 attributes at indexes 0 to 22. Only the four *New
 * setters, create and setModifiedFlag itself set ModifiedFlag; every other setter stores its value
 * alone.
 */
public class PropertiesVORowImpl extends OAViewRowImpl
{
  /**
   * These indexes are passed straight to getAttributeInternal and setAttributeInternal, so they
   * must keep the order of the attributes in the view object definition. Moving one makes every
   * accessor after it read and write the wrong slot.
   */
  protected static final int ROWKEY = 0;
  protected static final int STYLE = 1;
  protected static final int TYPE = 2;
  protected static final int PROPNAME = 3;
  protected static final int PROPVALUE = 4;
  protected static final int PROPVALUENEW = 5;
  protected static final int INCSTYLETYPE = 6;
  protected static final int INCSTYLENAME = 7;
  protected static final int INCSTYLENAMENEW = 8;
  protected static final int INCPROPSTYLETYPE = 9;
  protected static final int INCPROPSTYLENAME = 10;
  protected static final int INCPROPNAME = 11;
  protected static final int INCPROPNAMENEW = 12;
  protected static final int INCPROPLOCALPROPNAME = 13;
  protected static final int INCPROPLOCALPROPNAMENEW = 14;
  protected static final int PROPERTYTYPESWITCHER = 15;
  protected static final int PROPSWITCHER = 16;
  protected static final int PROPNEWSWITCHER = 17;
  protected static final int MODIFIEDFLAG = 18;
  protected static final int DELETESWITCHER = 19;
  protected static final int DELETE = 20;
  protected static final int PROPVALUESWITCHER = 21;
  protected static final int DISPLAY = 22;

  public static final String RCS_ID="$Header: PropertiesVORowImpl.java 120.14 2006/08/01 19:34:50 buildusr noship $";
  /**
   * Initialised when the class loads, so the version is recorded once per class load whether or
   * not any row is made.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");

  /**
   * Called when a new row is created. Assigns the row key from FND_LAF_SEQ and
   * sets the switcher defaults, which differ for the PropertiesVO1 view object.
   * @param attributeList list of attributes
   */
  protected void create(AttributeList attributeList)
  {
    // The base create must run first so the attribute slots exist before any setter below writes
    // to them.
    super.create(attributeList);
    // Each new row takes the next FND_LAF_SEQ value, so two created rows never share a key. This
    // needs the OA transaction of the application module and costs one sequence fetch per row.
    setRowKey(((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction().
                                                  getSequenceValue("FND_LAF_SEQ"));
    // This is a substring test, not an equality test. Any view object whose name contains
    // "PropertiesVO1", such as "PropertiesVO10", gets the "1" switcher names.
    if(((ComponentObject)getViewObject()).getName().indexOf("PropertiesVO1") != -1)
    {
      setPropertyTypeSwitcher("PropertyType1U");
      setPropSwitcher("PropRN1");
      setPropNewSwitcher("PropNewRN1");
      // PropValueSwitcher is the same in both branches; only the other switchers carry the "1"
      // suffix.
      setPropValueSwitcher("PropValue");
      // A newly created row counts as a modification.
      setModifiedFlag("Y");
      setDeleteSwitcher("DeletePropEnabled1");
    }
    else
    {
      setPropertyTypeSwitcher("PropertyTypeU");
      setPropSwitcher("PropRN");
      setPropNewSwitcher("PropNewRN");
      setPropValueSwitcher("PropValue");
      // A newly created row counts as a modification.
      setModifiedFlag("Y");
      setDeleteSwitcher("DeletePropEnabled");
    }
    // Runs after either branch, so every created row starts as type PROPERTY whichever view object
    // owns it.
    setType("PROPERTY");
  }

  /**
   * Returns the value of the attribute at the given index.
   * @param index attribute index
   * @param attrDef attribute definition
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                          AttributeDefImpl attrDef) throws Exception
  {
    // Indexes outside 0 to 22 go to the base class unchanged.
    switch (index)
    {
      case ROWKEY:
        return getRowKey();
     case STYLE:
        return getStyle();
     case TYPE:
        return getType();
     case PROPNAME:
        return getPropName();
     case PROPVALUE:
        return getPropValue();
     case PROPVALUENEW:
        return getPropValueNew();
     case INCSTYLETYPE:
        return getIncStyleType();
     case INCSTYLENAME:
        return getIncStyleName();
     case INCSTYLENAMENEW:
        return getIncStyleNameNew();
     case INCPROPSTYLETYPE:
        return getIncPropStyleType();
     case INCPROPSTYLENAME:
        return getIncPropStyleName();
      case INCPROPNAME:
        return getIncPropName();
      case INCPROPNAMENEW:
        return getIncPropNameNew();
      case INCPROPLOCALPROPNAME:
        return getIncPropLocalPropName();
      case INCPROPLOCALPROPNAMENEW:
        return getIncPropLocalPropNameNew();
      case PROPERTYTYPESWITCHER:
        return getPropertyTypeSwitcher();
      case PROPSWITCHER:
        return getPropSwitcher();
      case PROPNEWSWITCHER:
        return getPropNewSwitcher();
      case MODIFIEDFLAG:
        return getModifiedFlag();
      case DELETESWITCHER:
        return getDeleteSwitcher();
      case DELETE:
        return getDelete();
     case PROPVALUESWITCHER:
        return getPropValueSwitcher();
     case DISPLAY:
        return getDisplay();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
     }
  }

  /**
   * Sets the value of the attribute at the given index.
   * @param index attribute index
   * @param value new value
   * @param attrDef attribute definition
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                          AttributeDefImpl attrDef)
                     throws Exception
  {
    // Each value is cast to its attribute's type before the setter runs. A value of another type
    // throws ClassCastException, and null passes through the cast. ROWKEY takes
    // oracle.jbo.domain.Number and DELETE takes Boolean; all others take String. Writes made here
    // go through the same setters, so the *New attributes still mark the row modified.
    switch (index)
    {
      case ROWKEY:
       setRowKey((oracle.jbo.domain.Number)value);
       return;
     case STYLE:
        setStyle((String) value);
        return;
     case TYPE:
        setType((String) value);
        return;
     case PROPNAME:
        setPropName((String) value);
        return;
     case PROPVALUE:
        setPropValue((String) value);
        return;
     case PROPVALUENEW:
        setPropValueNew((String) value);
        return;
     case INCSTYLETYPE:
        setIncStyleType((String) value);
        return;
     case INCSTYLENAME:
        setIncStyleName((String) value);
        return;
     case INCSTYLENAMENEW:
        setIncStyleNameNew((String) value);
        return;
     case INCPROPSTYLETYPE:
        setIncPropStyleType((String) value);
        return;
     case INCPROPSTYLENAME:
        setIncPropStyleName((String) value);
        return;
      case INCPROPNAME:
        setIncPropName((String) value);
       return;
     case INCPROPNAMENEW:
        setIncPropNameNew((String) value);
        return;
      case INCPROPLOCALPROPNAME:
        setIncPropLocalPropName((String) value);
        return;
      case INCPROPLOCALPROPNAMENEW:
        setIncPropLocalPropNameNew((String) value);
        return;
      case PROPERTYTYPESWITCHER:
        setPropertyTypeSwitcher((String) value);
        return;
      case PROPSWITCHER:
        setPropSwitcher((String) value);
        return;
     case PROPNEWSWITCHER:
        setPropNewSwitcher((String) value);
        return;
      case MODIFIEDFLAG:
        setModifiedFlag((String) value);
        return;
      case DELETESWITCHER:
        setDeleteSwitcher((String) value);
        return;
      case DELETE:
        // Setting Delete does not touch ModifiedFlag.
        setDelete ((Boolean) value);
        return;
     case PROPVALUESWITCHER:
        setPropValueSwitcher((String) value);
        return;
     case DISPLAY:
        setDisplay((String) value);
        return;
      // Indexes outside 0 to 22 go to the base class unchanged.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }


  /**
   * Gets the attribute value for RowKey using the alias name RowKey
   */
  public oracle.jbo.domain.Number getRowKey()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(ROWKEY);
  }



  /**
   * Sets <code>value</code> as the attribute value for RowKey using the alias name RowKey
   */
  public void setRowKey(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ROWKEY, value);
  }


  /**
   * Gets the attribute value for Style using the alias name Style
   */
  public String getStyle()
  {
    return (String) getAttributeInternal(STYLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for Style using the alias name Style
   */
  public void setStyle(String value)
  {
    setAttributeInternal(STYLE, value);
  }


  /**
   * Gets the attribute value for Type using the alias name Type
   */
  public String getType()
  {
    return (String) getAttributeInternal(TYPE);
  }


  /**
   * Sets <code>value</code> as the attribute value for Type using the alias name Type
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }


  /**
   * Gets the attribute value for PropName using the alias name PropName
   */
  public String getPropName()
  {
    return (String) getAttributeInternal(PROPNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for PropName using the alias name PropName
   */
  public void setPropName(String value)
  {
    setAttributeInternal(PROPNAME, value);
  }


  /**
   * Gets the attribute value for PropValue using the alias name PropValue
   */
  public String getPropValue()
  {
    return (String) getAttributeInternal(PROPVALUE);
  }


  /**
   * Sets <code>value</code> as the attribute value for PropValue using the alias name PropValue
   */
  public void setPropValue(String value)
  {
    setAttributeInternal(PROPVALUE, value);
  }

  /**
   * Gets the attribute value for PropValueNew using the alias name PropValueNew
   */
  public String getPropValueNew()
  {
    return (String) getAttributeInternal(PROPVALUENEW);
  }


  /**
   * Sets <code>value</code> as the attribute value for PropValueNew using the alias name PropValueNew
   */
  public void setPropValueNew(String value)
  {
    // The value is stored before the flag call, so it is kept even in the init phase when the flag
    // is not.
    setAttributeInternal(PROPVALUENEW, value);
    // PropValueNew is the editable value, so a change marks the row as modified.
    // setModifiedFlag ignores this during the init phase.
    setModifiedFlag("Y");
  }

  /**
   * Gets the attribute value for IncStyleType using the alias name IncStyleType
   */
  public String getIncStyleType()
  {
    return (String) getAttributeInternal(INCSTYLETYPE);
  }


  /**
   * Sets <code>value</code> as the attribute value for IncStyleType using the alias name IncStyleType
   */
  public void setIncStyleType(String value)
  {
    setAttributeInternal(INCSTYLETYPE, value);
  }

  /**
   * Gets the attribute value for IncStyleName using the alias name IncStyleName
   */
  public String getIncStyleName()
  {
    return (String) getAttributeInternal(INCSTYLENAME);
  }


  /**
   * Sets <code>value</code> as the attribute value for IncStyleName using the alias name IncStyleName
   */
  public void setIncStyleName(String value)
  {
    setAttributeInternal(INCSTYLENAME, value);
  }


  /**
   * Gets the attribute value for IncPropStyleType using the alias name IncPropStyleType
   */
  public String getIncPropStyleType()
  {
    return (String) getAttributeInternal(INCPROPSTYLETYPE);
  }


  /**
   * Sets <code>value</code> as the attribute value for IncPropStyleType using the alias name IncPropStyleType
   */
  public void setIncPropStyleType(String value)
  {
    setAttributeInternal(INCPROPSTYLETYPE, value);
  }

  /**
   * Gets the attribute value for IncPropStyleName using the alias name IncPropStyleName
   */
  public String getIncPropStyleName()
  {
    return (String) getAttributeInternal(INCPROPSTYLENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for IncPropStyleName using the alias name IncPropStyleName
   */
  public void setIncPropStyleName(String value)
  {
    setAttributeInternal(INCPROPSTYLENAME, value);
  }


  /**
   * Gets the attribute value for IncPropName using the alias name IncPropName
   */
  public String getIncPropName()
  {
    return (String) getAttributeInternal(INCPROPNAME);
  }


  /**
   * Sets <code>value</code> as the attribute value for IncPropName using the alias name IncPropName
   */
  public void setIncPropName(String value)
  {
    setAttributeInternal(INCPROPNAME, value);
  }

  /**
   * Gets the attribute value for IncPropLocalPropName using the alias name IncPropLocalPropName
   */
  public String getIncPropLocalPropName()
  {
    return (String) getAttributeInternal(INCPROPLOCALPROPNAME);
  }


  /**
   * Sets <code>value</code> as the attribute value for IncPropLocalPropName using the alias name IncPropLocalPropName
   */
  public void setIncPropLocalPropName(String value)
  {
    setAttributeInternal(INCPROPLOCALPROPNAME, value);
  }


  /**
   * Gets the attribute value for PropertyTypeSwitcher using the alias name PropertyTypeSwitcher
   */
  public String getPropertyTypeSwitcher()
  {
    return (String) getAttributeInternal(PROPERTYTYPESWITCHER);
  }


  /**
   * Sets <code>value</code> as the attribute value for PropertyTypeSwitcher using the alias name PropertyTypeSwitcher
   */
  public void setPropertyTypeSwitcher(String value)
  {
    setAttributeInternal(PROPERTYTYPESWITCHER, value);
  }

  /**
   * Gets the attribute value for PropSwitcher using the alias name PropSwitcher
   */
  public String getPropSwitcher()
  {
    return (String) getAttributeInternal(PROPSWITCHER);
  }


  /**
   * Sets <code>value</code> as the attribute value for PropSwitcher using the alias name PropSwitcher
   */
  public void setPropSwitcher(String value)
  {
    setAttributeInternal(PROPSWITCHER, value);
  }

  /**
   * Gets the attribute value for IncStyleNameNew using the alias name IncStyleNameNew
   */
  public String getIncStyleNameNew()
  {
    return (String) getAttributeInternal(INCSTYLENAMENEW);
  }

  /**
   * Sets <code>value</code> as the attribute value for IncStyleNameNew using the alias name IncStyleNameNew
   */
  public void setIncStyleNameNew(String value)
  {
    // The value is stored before the flag call, so it is kept even in the init phase when the flag
    // is not.
    setAttributeInternal(INCSTYLENAMENEW, value);
    // IncStyleNameNew is the editable value, so a change marks the row as modified.
    // setModifiedFlag ignores this during the init phase.
    setModifiedFlag("Y");
  }

  /**
   * Gets the attribute value for IncPropNameNew using the alias name IncPropNameNew
   */
  public String getIncPropNameNew()
  {
    return (String) getAttributeInternal(INCPROPNAMENEW);
  }


  /**
   * Sets <code>value</code> as the attribute value for IncPropNameNew using the alias name IncPropNameNew
   */
  public void setIncPropNameNew(String value)
  {
    // The value is stored before the flag call, so it is kept even in the init phase when the flag
    // is not.
    setAttributeInternal(INCPROPNAMENEW, value);
    // IncPropNameNew is the editable value, so a change marks the row as modified.
    // setModifiedFlag ignores this during the init phase.
    setModifiedFlag("Y");
  }

  /**
   * Gets the attribute value for IncPropLocalPropNameNew using the alias name IncPropLocalPropNameNew
   */
  public String getIncPropLocalPropNameNew()
  {
    return (String) getAttributeInternal(INCPROPLOCALPROPNAMENEW);
  }


  /**
   * Sets <code>value</code> as the attribute value for IncPropLocalPropNameNew using the alias name IncPropLocalPropNameNew
   */
  public void setIncPropLocalPropNameNew(String value)
  {
    // The value is stored before the flag call, so it is kept even in the init phase when the flag
    // is not.
    setAttributeInternal(INCPROPLOCALPROPNAMENEW, value);
    // IncPropLocalPropNameNew is the editable value, so a change marks the row as modified.
    // setModifiedFlag ignores this during the init phase.
    setModifiedFlag("Y");
  }

  /**
   * Gets the attribute value for PropNewSwitcher using the alias name PropNewSwitcher
   */
  public String getPropNewSwitcher()
  {
    return (String) getAttributeInternal(PROPNEWSWITCHER);
  }


  /**
   * Sets <code>value</code> as the attribute value for PropNewSwitcher using the alias name PropNewSwitcher
   */
  public void setPropNewSwitcher(String value)
  {
    setAttributeInternal(PROPNEWSWITCHER, value);
  }


  /**
   * Gets the attribute value for ModifiedFlag using the alias name ModifiedFlag
   */
  public String getModifiedFlag()
  {
    return (String) getAttributeInternal(MODIFIEDFLAG);
  }


  /**
   * Sets <code>value</code> as the attribute value for ModifiedFlag using the alias name ModifiedFlag
   */
  public void setModifiedFlag(String value)
  {
    // Nothing is recorded while the transaction is in the laf init phase.
    // Otherwise a "Y" also sets the global laf modified flag.
    if(!"Y".equals(((OAApplicationModule)getApplicationModule()).getOADBTransaction().
                                                       getTransientValue("lafInitPhase"))) 
    {
      // Only "Y" reaches LafIOUtils. Storing "N" or null changes this row's attribute but never
      // clears the global laf modified flag.
      if("Y".equals(value))
        LafIOUtils.setLafModified(Boolean.TRUE);
      // The phase check compares with "Y", so a missing or null lafInitPhase value counts as
      // outside the init phase and the value is stored.
      setAttributeInternal(MODIFIEDFLAG, value);
    }
  }

  /**
   * Gets the attribute value for DeleteSwitcher using the alias name DeleteSwitcher
   */
  public String getDeleteSwitcher()
  {
    return (String) getAttributeInternal(DELETESWITCHER);
  }

  /**
   * Sets <code>value</code> as the attribute value for DeleteSwitcher using the alias name DeleteSwitcher
   */
  public void setDeleteSwitcher(String value)
  {
    setAttributeInternal(DELETESWITCHER, value);
  }

  /**
   * Gets the attribute value for Delete using the alias name Delete
   */
  public Boolean getDelete()
  {
    return (Boolean) getAttributeInternal(DELETE);
  }


  /**
   * Sets <code>value</code> as the attribute value for Delete using the alias name Delete
   */
  public void setDelete(Boolean value)
  {
    // Unlike the *New setters, this does not mark the row as modified.
    setAttributeInternal(DELETE, value);
  }

  /**
   * Gets the attribute value for PropValueSwitcher using the alias name PropValueSwitcher
   */
  public String getPropValueSwitcher()
  {
    return (String) getAttributeInternal(PROPVALUESWITCHER);
  }

  /**
   * Sets <code>value</code> as the attribute value for PropValueSwitcher using the alias name PropValueSwitcher
   */
  public void setPropValueSwitcher(String value)
  {
    setAttributeInternal(PROPVALUESWITCHER, value);
  }

  /**
   * Gets the attribute value for Display using the alias name Display
   */
  public String getDisplay()
  {
    return (String) getAttributeInternal(DISPLAY);
  }


  /**
   * Sets <code>value</code> as the attribute value for Display using the alias name Display
   */
  public void setDisplay(String value)
  {
    setAttributeInternal(DISPLAY, value);
  }
}
