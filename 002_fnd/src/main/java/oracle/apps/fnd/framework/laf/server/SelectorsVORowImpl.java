package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of SelectorsVOImpl: one style selector of a web bean, with its property rows reached through
 * PropertiesVO1.
 */
public class SelectorsVORowImpl extends OAViewRowImpl
{
  /**
   * These indices, 0 through 10, must match the attribute order of the view object definition.
   * getAttributeInternal and both accessor switches rely on them.
   */
  protected static final int WEBBEAN = 0;
  protected static final int STYLE = 1;
  protected static final int DESCRIPTION = 2;
  protected static final int DETAILFLAG = 3;
  protected static final int SELECTORSWITCHER = 4;
  protected static final int DESCSWITCHER = 5;
  protected static final int RESETFLAG = 6;
  protected static final int DELETESWITCHER = 7;
  protected static final int RESETSWITCHER = 8;
  protected static final int DELETE = 9;
  protected static final int PROPERTIESVO1 = 10;

  public static final String RCS_ID = "$Header: SelectorsVORowImpl.java 120.9 2006/08/01 19:38:52 builduser noship $";
  /**
   * Evaluated at class load, so this header is registered with VersionInfo when the class is first
   * used.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");

  /**This is the default constructor (do not remove)
   */
  public SelectorsVORowImpl()
  {
  }

  /**Gets the attribute value for WEBBEAN, using the alias name WebBean
   */
  public String getWebBean()
  {
    return (String)getAttributeInternal(WEBBEAN);
  }

  /**Sets <code>value</code> as the attribute value for WEBBEAN
   */
  public void setWebBean(String value)
  {
    setAttributeInternal(WEBBEAN, value);
  }

  /**Gets the attribute value for STYLE, using the alias name Style
   */
  public String getStyle()
  {
    return (String)getAttributeInternal(STYLE);
  }

  /**Sets <code>value</code> as the attribute value for STYLE
   */
  public void setStyle(String value)
  {
    setAttributeInternal(STYLE, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps each index constant to its getter; any index not listed here goes to the superclass.
    switch (index)
    {
      case WEBBEAN:
        return getWebBean();
      case STYLE:
        return getStyle();
      case DESCRIPTION:
        return getDescription();
      case DETAILFLAG:
        return getDetailFlag();
      case SELECTORSWITCHER:
        return getSelectorSwitcher();
      case DESCSWITCHER:
        return getDescSwitcher();
      case RESETFLAG:
        return getResetFlag();
      case DELETESWITCHER:
        return getDeleteSwitcher();
      case RESETSWITCHER:
        return getResetSwitcher();
      case DELETE:
        return getDelete();
      case PROPERTIESVO1:
        return getPropertiesVO1();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // PROPERTIESVO1 has no case here, so setting it by index falls through to the superclass; this
    // class gives the accessor no setter.
    switch (index)
    {
      case WEBBEAN:
        setWebBean((String)value);
        return;
      case STYLE:
        setStyle((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case DETAILFLAG:
        setDetailFlag((String)value);
        return;
      case SELECTORSWITCHER:
        setSelectorSwitcher((String)value);
        return;
      case DESCSWITCHER:
        setDescSwitcher((String)value);
        return;
      case RESETFLAG:
        setResetFlag((String)value);
        return;
      case DELETESWITCHER:
        setDeleteSwitcher((String)value);
        return;
      case RESETSWITCHER:
        setResetSwitcher((String)value);
        return;
      case DELETE:
        // Delete takes a Boolean, so a value of any other type fails this cast.
        setDelete((Boolean)value);
        return;
      default:
        super.setAttrInvokeAccessor(index,value, attrDef);
        return;
    }
  }

  /**Gets the attribute value for the calculated attribute DetailFlag
   */
  public String getDetailFlag()
  {
    // DetailFlag, ResetFlag and the switchers are calculated attributes. SelectorsVOImpl sets them
    // while building rows.
    return (String)getAttributeInternal(DETAILFLAG);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute DetailFlag
   */
  public void setDetailFlag(String value)
  {
    setAttributeInternal(DETAILFLAG, value);
  }

  /**Gets the attribute value for DESCRIPTION, using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for DESCRIPTION
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for the calculated attribute DescSwitcher
   */
  public String getDescSwitcher()
  {
    return (String)getAttributeInternal(DESCSWITCHER);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute DescSwitcher
   */
  public void setDescSwitcher(String value)
  {
    setAttributeInternal(DESCSWITCHER, value);
  }

  /**Gets the view accessor <code>RowIterator</code> PropertiesVO1.
   */
  public RowIterator getPropertiesVO1()
  {
    // The returned iterator holds the child property rows; SelectorsVOImpl casts it to RowSet to
    // create, insert and remove them.
    return (RowIterator)getAttributeInternal(PROPERTIESVO1);
  }

  /**Gets the attribute value for the calculated attribute ResetFlag
   */
  public String getResetFlag()
  {
    return (String)getAttributeInternal(RESETFLAG);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ResetFlag
   */
  public void setResetFlag(String value)
  {
    setAttributeInternal(RESETFLAG, value);
  }

  /**Gets the attribute value for the calculated attribute DeleteSwitcher
   */
  public String getDeleteSwitcher()
  {
    return (String)getAttributeInternal(DELETESWITCHER);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute DeleteSwitcher
   */
  public void setDeleteSwitcher(String value)
  {
    setAttributeInternal(DELETESWITCHER, value);
  }

  /**Gets the attribute value for the calculated attribute ResetSwitcher
   */
  public String getResetSwitcher()
  {
    return (String)getAttributeInternal(RESETSWITCHER);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ResetSwitcher
   */
  public void setResetSwitcher(String value)
  {
    setAttributeInternal(RESETSWITCHER, value);
  }

  /**Gets the attribute value for the calculated attribute SelectorSwitcher
   */
  public String getSelectorSwitcher()
  {
    return (String)getAttributeInternal(SELECTORSWITCHER);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute SelectorSwitcher
   */
  public void setSelectorSwitcher(String value)
  {
    setAttributeInternal(SELECTORSWITCHER, value);
  }

  /**Gets the transient attribute Delete
   */
  public Boolean getDelete()
  {
    return (Boolean)getAttributeInternal(DELETE);
  }

  /**Sets <code>value</code> as the transient attribute Delete
   */
  public void setDelete(Boolean value)
  {
    setAttributeInternal(DELETE, value);
  }
}
