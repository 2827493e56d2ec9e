package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of six Boolean flags at indices 0 to 5. It has no entity accessor, so the flags exist only
 * on the view row.
 */
public class ViewVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: ViewVORowImpl.java 120.1 2005/10/31 01:00 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");


  /**
   * These indices must follow the attribute order of the view definition; both accessor switches
   * and every getter and setter use them.
   */
  protected static final int READ_ONLY = 0;
  protected static final int VIEW_PG = 1;
  protected static final int VIEW_VALUE_LOV = 2;
  protected static final int VIEW_VALUE = 3;
  protected static final int LEVEL_VAL_VIEW = 4;
  protected static final int LEVEL_VAL_UPD = 5;

  /**
   * This is the default constructor
   */
  public ViewVORowImpl() 
  {
  }


  //  -----------------------------------------------------
  //  ---  View Object attributes
  //  -----------------------------------------------------


  /**
   * Get the attribute value for READ_ONLY, using the alias name READ_ONLY.
   */
  public Boolean getREAD_ONLY()
  {
    return (Boolean)getAttributeInternal(READ_ONLY);
  }

  /**
   * Set <code>value</code> as attribute value for READ_ONLY.
   */
  public void setREAD_ONLY(Boolean value)
  {
    setAttributeInternal(READ_ONLY, value);
  }

   /**
     * Return the attribute with the specified index (in the default
     * attribute set) from the current row.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Only indices 0 to 5 are handled here; any other index is passed to the superclass.
        switch (index) {
            case READ_ONLY: return getREAD_ONLY();
            case VIEW_PG: return getVIEW_PG();
            case VIEW_VALUE_LOV: return getVIEW_VALUE_LOV();
            case VIEW_VALUE: return getVIEW_VALUE();
            case LEVEL_VAL_VIEW: return getLEVEL_VAL_VIEW();
            case LEVEL_VAL_UPD: return getLEVEL_VAL_UPD();
            default: return super.getAttrInvokeAccessor(index, attrDef);
        }
    }


    /**
     * Set <code>value</code>
     * into the attribute at the specified index in the default attribute set
     * on the current row.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // Every value is cast to Boolean, so a value of another type, such as the String "true",
        // fails with ClassCastException instead of being parsed.
        switch (index) {
            case READ_ONLY: setREAD_ONLY((Boolean)value); return;
            case VIEW_PG: setVIEW_PG((Boolean)value); return;
            case VIEW_VALUE_LOV: setVIEW_VALUE_LOV((Boolean)value); return;
            case VIEW_VALUE: setVIEW_VALUE((Boolean)value); return;
            case LEVEL_VAL_VIEW: setLEVEL_VAL_VIEW((Boolean)value); return;
            case LEVEL_VAL_UPD: setLEVEL_VAL_UPD((Boolean)value); return;
            default: super.setAttrInvokeAccessor(index, value, attrDef); return;
        }
    }

  /**
   * Get the attribute value for VIEW_PG, using the alias name VIEW_PG.
   */
  public Boolean getVIEW_PG()
  {
    return (Boolean)getAttributeInternal(VIEW_PG);
  }

  /** 
   * Set <code>value</code> as attribute value for VIEW_PG.
   */
  public void setVIEW_PG(Boolean value)
  {
    setAttributeInternal(VIEW_PG, value);
  }

  /**
   * Get the attribute value for VIEW_VALUE_LOV, using the alias name VIEW_VALUE_LOV.
   */
  public Boolean getVIEW_VALUE_LOV()
  {
    return (Boolean)getAttributeInternal(VIEW_VALUE_LOV);
  }

  /** 
   * Set <code>value</code> as attribute value for VIEW_VALUE_LOV.
   */
  public void setVIEW_VALUE_LOV(Boolean value)
  {
    setAttributeInternal(VIEW_VALUE_LOV, value);
  }

  /**
   * Get the attribute value for VIEW_VALUE, using the alias name VIEW_VALUE.
   */
  public Boolean getVIEW_VALUE()
  {
    return (Boolean)getAttributeInternal(VIEW_VALUE);
  }

  /** 
   * Set <code>value</code> as attribute value for VIEW_VALUE.
   */
  public void setVIEW_VALUE(Boolean value)
  {
    setAttributeInternal(VIEW_VALUE, value);
  }

  /**
   * Get the attribute value for LEVEL_VAL_VIEW, using the alias name LEVEL_VAL_VIEW.
   */
  public Boolean getLEVEL_VAL_VIEW()
  {
    return (Boolean)getAttributeInternal(LEVEL_VAL_VIEW);
  }

  /** 
   * Set <code>value</code> as attribute value for LEVEL_VAL_VIEW.
   */
  public void setLEVEL_VAL_VIEW(Boolean value)
  {
    setAttributeInternal(LEVEL_VAL_VIEW, value);
  }

  /**
   * Get the attribute value for LEVEL_VAL_UPD, using the alias name LEVEL_VAL_UPD.
   */
  public Boolean getLEVEL_VAL_UPD()
  {
    return (Boolean)getAttributeInternal(LEVEL_VAL_UPD);
  }

  /** 
   * Set <code>value</code> as attribute value for LEVEL_VAL_UPD.
   */
  public void setLEVEL_VAL_UPD(Boolean value)
  {
    setAttributeInternal(LEVEL_VAL_UPD, value);
  }


}
