package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of a named style, with its switchers, flags and the accessor
 * to its properties.
 */
public class NamedStylesVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: NamedStylesVORowImpl.java 120.9 2006/08/01 19:32:24 relmgr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");
  
  /**
   * Attribute indexes. They must follow the attribute order of the view definition, and
   * PROPERTIESVO, last, is the view link accessor.
   */
  protected static final int WEBBEAN = 0;  
  protected static final int STYLE = 1;
  protected static final int DESCRIPTION = 2;
  protected static final int DETAILFLAG = 3;
  protected static final int RESETFLAG = 4;

  protected static final int STYLESWITCHER = 5;
  protected static final int DESCSWITCHER = 6; // Description switcher

protected static final int DELETESWITCHER = 7; // Delete switcher
  protected static final int RESETSWITCHER = 8;
  protected static final int DELETE = 9;

  protected static final int PROPERTIESVO = 10;


  
  /**
   * Getter for the transient attribute Style
   * @return the Style attribute
   */
  public String getStyle()
  {
    return (String)getAttributeInternal(STYLE);
  }

  /**
   * Setter for the transient attribute Style
   * @param newValue The new Style attribute value
   */
  public void setStyle(String newValue)
  {
    setAttributeInternal(STYLE, newValue);
  }

  /**
   * Getter for the transient attribute Description
   * @return the Description attribute
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Setter for the transient attribute Description
   * @param newValue The new Description attribute value
   */
  public void setDescription(String newValue)
  {
    setAttributeInternal(DESCRIPTION, newValue);
  }
  
  /**
   * Returns the value of the attribute at the given index.
   * @param index attribute index
   * @param attrDef attribute definition
   * @return return value of attribute
   * @throws Exception 
   */
  protected Object  getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Sends index-based reads to the typed getters. PROPERTIESVO returns the detail properties row
    // set.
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
      case RESETFLAG:
        return getResetFlag();
      case STYLESWITCHER:
        return getStyleSwitcher();
      case DESCSWITCHER:
        return getDescSwitcher();
      case DELETESWITCHER:
        return getDeleteSwitcher();
      case RESETSWITCHER:
        return getResetSwitcher();
      case DELETE:
        return getDelete();        
      case PROPERTIESVO:
        return getPropertiesVO();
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
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // PROPERTIESVO has no case, so writes to it go to the superclass. DELETE expects a Boolean and
    // the others a String, and any other type throws ClassCastException.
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
      case RESETFLAG:
        setResetFlag((String)value);
        return;
      case STYLESWITCHER:
        setStyleSwitcher((String)value);
        return;
      case DESCSWITCHER:
        setDescSwitcher((String)value);
        return;
      case DELETESWITCHER:
        setDeleteSwitcher((String)value);
        return;
      case RESETSWITCHER:
        setResetSwitcher((String)value);
        return;
      case DELETE:
        setDelete((Boolean)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * This is the default constructor (do not remove)
   */
  public NamedStylesVORowImpl()
  {
  }

  /**
   * Getter for the attribute DetailFlag
   * @return String
   */
  public String getDetailFlag()
  {
    // "N" by default, both from createRow and from initQuery.
    return (String)getAttributeInternal(DETAILFLAG);
  }

  /**
   * Setter for the attribute DetailFlag
   * @param detailFlag 
   */
  public void setDetailFlag(String detailFlag)
  {
    setAttributeInternal(DETAILFLAG,detailFlag);
  }

  /**
   * Getter for the attribute WebBean
   * @return String 
   */
  public String getWebBean()
  {
    return (String)getAttributeInternal(WEBBEAN);
  }

  /**
   * Setter for the attribute WebBean
   * @param webbean 
   */
  public void setWebBean(String webbean)
  {
    setAttributeInternal(WEBBEAN,webbean);  
  }

  /**
   * Getter for the attribute StyleSwitcher
   * @return String 
   */
  public String getStyleSwitcher()
  {
    // NamedStylesVOImpl sets "Style" for inherited, read-only styles and "StyleU" for updatable
    // ones.
    return (String)getAttributeInternal(STYLESWITCHER);
  }

  /**
   * Setter for the attribute StyleSwitcher
   * @param styleswitcher 
   */
  public void setStyleSwitcher(String styleswitcher)
  {
    setAttributeInternal(STYLESWITCHER,styleswitcher);
  }

  /**
   * Getter for the attribute DescSwitcher
   * @return String 
   */
  public String getDescSwitcher()
  {
    // NamedStylesVOImpl sets "Description" for inherited styles and "DescriptionU" for updatable
    // ones.
    return (String)getAttributeInternal(DESCSWITCHER);
  }

  /**
   * Setter for the attribute DescSwitcher
   * @param descswitcher 
   */
  public void setDescSwitcher(String descswitcher)
  {
    setAttributeInternal(DESCSWITCHER,descswitcher);
  }


  /**
   * Returns the associated View Link Accessor 
   * @return RowIterator 
   */
  public RowIterator getPropertiesVO()
  {
    // Detail property rows of this style. NamedStylesVOImpl casts the result to RowSet.
    return (RowIterator)getAttributeInternal(PROPERTIESVO);
  }

  /**
   * Getter for the attribute ResetFlag
   * @return String 
   */
  public String getResetFlag()
  {
    // Holds "Y" or "N". pushNamedStyles and clearProperties act only on "Y".
    return (String)getAttributeInternal(RESETFLAG);
  }

  /**
   * Setter for the attribute ResetFlag
   * @param resetflag 
   */
  public void setResetFlag(String resetflag)
  {
    setAttributeInternal(RESETFLAG,resetflag);
  }

  /**
   * Getter for the attribute DeleteSwitcher
   * @return String 
   */
  public String getDeleteSwitcher()
  {
    // NamedStylesVOImpl sets "DeleteDisabled" for inherited styles and "DeleteEnabled" otherwise.
    return (String)getAttributeInternal(DELETESWITCHER);
  }

  /**
   * Setter for the attribute DeleteSwitcher
   * @param deleteswitcher 
   */
  public void setDeleteSwitcher(String deleteswitcher)
  {
    setAttributeInternal(DELETESWITCHER,deleteswitcher);
  }

  /**
   * Getter for the attribute ResetSwitcher
   * @return String 
   */
  public String getResetSwitcher()
  {
    // NamedStylesVOImpl sets "ResetEnabled" for inherited styles and "ResetDisabled" otherwise.
    return (String)getAttributeInternal(RESETSWITCHER);
  }

  /**
   * Setter for the attribute ResetSwitcher
   * @param resetswitcher 
   */
  public void setResetSwitcher(String resetswitcher)
  {
    setAttributeInternal(RESETSWITCHER,resetswitcher);
  }

  /**
   * Getter for the attribute Delete
   * @return Boolean 
   */
  public Boolean getDelete()
  {
    // Null is treated as not deleted. Only Boolean.TRUE makes pushNamedStyles remove the style.
    return (Boolean)getAttributeInternal(DELETE);
  }

  /**
   * Setter for the attribute Delete
   * @param delete 
   */
  public void setDelete(Boolean delete)
  {
    setAttributeInternal(DELETE,delete);
  }
}
