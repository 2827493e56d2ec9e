package oracle.apps.fnd.umx.w3h.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row with nine Boolean calculated attributes, FILTER0 to FILTER8, reached through the index
 * constants at the end of the class.
 */
public class FilterRenderVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: FilterRenderVORowImpl.java 120.5 2008/04/03 15:21:32 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.w3h.server");


  /**
   * 
   * This is the default constructor (do not remove)
   */
  public FilterRenderVORowImpl()
  {
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute FILTER0
   */
  public Boolean getFILTER0()
  {
    // The cast fails if anything other than a Boolean or null is stored under this index.
    return (Boolean) getAttributeInternal(FILTER0);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute FILTER0
   */
  public void setFILTER0(Boolean value)
  {
    setAttributeInternal(FILTER0, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute FILTER1
   */
  public Boolean getFILTER1()
  {
    return (Boolean) getAttributeInternal(FILTER1);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute FILTER1
   */
  public void setFILTER1(Boolean value)
  {
    setAttributeInternal(FILTER1, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute FILTER2
   */
  public Boolean getFILTER2()
  {
    return (Boolean) getAttributeInternal(FILTER2);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute FILTER2
   */
  public void setFILTER2(Boolean value)
  {
    setAttributeInternal(FILTER2, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute FILTER3
   */
  public Boolean getFILTER3()
  {
    return (Boolean) getAttributeInternal(FILTER3);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute FILTER3
   */
  public void setFILTER3(Boolean value)
  {
    setAttributeInternal(FILTER3, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute FILTER4
   */
  public Boolean getFILTER4()
  {
    return (Boolean) getAttributeInternal(FILTER4);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute FILTER4
   */
  public void setFILTER4(Boolean value)
  {
    setAttributeInternal(FILTER4, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Indexes FILTER0 to FILTER8 go to the typed getters. Any other index falls through to the
    // framework's default lookup.
    switch (index)
      {
      case FILTER0: 
        return getFILTER0();
      case FILTER1: 
        return getFILTER1();
      case FILTER2: 
        return getFILTER2();
      case FILTER3: 
        return getFILTER3();
      case FILTER4: 
        return getFILTER4();
      case FILTER5: 
        return getFILTER5();
      case FILTER6: 
        return getFILTER6();
      case FILTER7: 
        return getFILTER7();
      case FILTER8: 
        return getFILTER8();
      default: 
        return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // A non-Boolean value throws ClassCastException here before it reaches the attribute. A null
    // value passes the cast.
    switch (index)
      {
      case FILTER0: 
        setFILTER0((Boolean)value);
        return;
      case FILTER1: 
        setFILTER1((Boolean)value);
        return;
      case FILTER2: 
        setFILTER2((Boolean)value);
        return;
      case FILTER3: 
        setFILTER3((Boolean)value);
        return;
      case FILTER4: 
        setFILTER4((Boolean)value);
        return;
      case FILTER5: 
        setFILTER5((Boolean)value);
        return;
      case FILTER6: 
        setFILTER6((Boolean)value);
        return;
      case FILTER7: 
        setFILTER7((Boolean)value);
        return;
      case FILTER8: 
        setFILTER8((Boolean)value);
        return;
      default: 
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute FILTER5
   */
  public Boolean getFILTER5()
  {
    return (Boolean) getAttributeInternal(FILTER5);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute FILTER5
   */
  public void setFILTER5(Boolean value)
  {
    setAttributeInternal(FILTER5, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute FILTER6
   */
  public Boolean getFILTER6()
  {
    return (Boolean) getAttributeInternal(FILTER6);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute FILTER6
   */
  public void setFILTER6(Boolean value)
  {
    setAttributeInternal(FILTER6, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute FILTER7
   */
  public Boolean getFILTER7()
  {
    return (Boolean) getAttributeInternal(FILTER7);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute FILTER7
   */
  public void setFILTER7(Boolean value)
  {
    setAttributeInternal(FILTER7, value);
  }

  /**
   * 
   * Gets the attribute value for the calculated attribute FILTER8
   */
  public Boolean getFILTER8()
  {
    return (Boolean) getAttributeInternal(FILTER8);
  }

  /**
   * 
   * Sets <code>value</code> as the attribute value for the calculated attribute FILTER8
   */
  public void setFILTER8(Boolean value)
  {
    setAttributeInternal(FILTER8, value);
  }

  //Attribute indexes used by the getters and setters instead of raw index values.
  public static final int FILTER0 = 0;
  /**
   * Indexes run from 0 to 8 with no gaps, one per calculated attribute, and must match the
   * attribute positions in the view definition. Renumbering them changes which attribute every
   * accessor and switch case reaches.
   */
  public static final int FILTER1 = 1;
  public static final int FILTER2 = 2;
  public static final int FILTER3 = 3;
  public static final int FILTER4 = 4;
  public static final int FILTER5 = 5;
  public static final int FILTER6 = 6;
  public static final int FILTER7 = 7;
  public static final int FILTER8 = 8;
}
