package oracle.apps.fnd.wf.worklist.service.rt.server;

import java.util.ArrayList;
import java.util.Arrays;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewAttrsMD;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Attribute metadata row for one view. It also turns the values from a set of data rows into
 * Attribute objects using this row's name, prompt and type.
 */
public class ServiceViewAttrsMDVORowImpl extends OAViewRowImpl implements IServiceViewAttrsMD
{
  /**
   * Indexes 0 to 7 must follow the attribute order of the view object definition, because the
   * switches read by position.
   */
  public static final int VIEWID = 0;

  public static final String RCS_ID = "$Header: ServiceViewAttrsMDVORowImpl.java 120.0.12020000.3 2015/03/04 04:43:51 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public static final int ATTRNAME = 1;
  public static final int ATTRTYPE = 2;
  public static final int RENDER = 3;
  public static final int SEQ = 4;
  public static final int PROMPT = 5;
  public static final int DESCRIPTION = 6;
  public static final int PARAMNAME = 7;

  /**This is the default constructor
   */
  public ServiceViewAttrsMDVORowImpl() {
  }


  /**Gets the attribute value for ATTR_NAME using the alias name Attrname
   */
  public String getAttrname() {
    return (String)getAttributeInternal(ATTRNAME);
  }

  /**Sets <code>value</code> as the attribute value for ATTR_NAME using the alias name Attrname
   */
  public void setAttrname(String value) {
    setAttributeInternal(ATTRNAME, value);
  }


  /**Gets the attribute value for ATTR_TYPE using the alias name Attrtype
   */
  public String getAttrtype() {
    return (String)getAttributeInternal(ATTRTYPE);
  }

  /**Sets <code>value</code> as the attribute value for ATTR_TYPE using the alias name Attrtype
   */
  public void setAttrtype(String value) {
    setAttributeInternal(ATTRTYPE, value);
  }


  /**Gets the attribute value for RENDER using the alias name Render
   */
  public String getRender() {
    return (String)getAttributeInternal(RENDER);
  }

  /**Sets <code>value</code> as the attribute value for RENDER using the alias name Render
   */
  public void setRender(String value) {
    setAttributeInternal(RENDER, value);
  }


  /**Gets the attribute value for SEQ_NO using the alias name Seq
   */
  public oracle.jbo.domain.Number getSeq() {
    return (oracle.jbo.domain.Number)getAttributeInternal(SEQ);
  }

  /**Sets <code>value</code> as the attribute value for SEQ_NO using the alias name Seq
   */
  public void setSeq(oracle.jbo.domain.Number value) {
    setAttributeInternal(SEQ, value);
  }


  /**Gets the attribute value for PROMPT using the alias name Prompt
   */
  public String getPrompt() {
    return (String)getAttributeInternal(PROMPT);
  }

  /**Sets <code>value</code> as the attribute value for PROMPT using the alias name Prompt
   */
  public void setPrompt(String value) {
    setAttributeInternal(PROMPT, value);
  }


  /**Gets the attribute value for DESCRIPTION using the alias name Description
   */
  public String getDescription() {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as the attribute value for DESCRIPTION using the alias name Description
   */
  public void setDescription(String value) {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception 
  {
    // Maps each known index to its typed getter. Any other index is passed to the superclass.
    switch (index) 
    {
      case VIEWID:
        return getViewId();
      case ATTRNAME:
        return getAttrname();
      case ATTRTYPE:
        return getAttrtype();
      case RENDER:
        return getRender();
      case SEQ:
        return getSeq();
      case PROMPT:
        return getPrompt();
      case DESCRIPTION:
        return getDescription();
      case PARAMNAME:
        return getParamName();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception 
  {
    // VIEWID and SEQ expect oracle.jbo.domain.Number and the others expect String. A wrong type
    // throws ClassCastException.
    switch (index) 
    {
      case VIEWID:
        setViewId((oracle.jbo.domain.Number)value);
        return;
      case ATTRNAME:
        setAttrname((String)value);
        return;
      case ATTRTYPE:
        setAttrtype((String)value);
        return;
      case RENDER:
        setRender((String)value);
        return;
      case SEQ:
        setSeq((oracle.jbo.domain.Number)value);
        return;
      case PROMPT:
        setPrompt((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case PARAMNAME:
        setParamName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

 
  /**
   * Function to get the attribute details.
   * @param values
   * @return
   */
  public Attribute[] toAttribute( Object[] values )
  {
    Attribute[] lAttValues = null;

    // Null or empty input returns null, not an empty array.
    if( values == null || values.length == 0)
    {
    return null;
    }

    OARow[] lValues = null;
    // Only the first element's class is checked. If a later element is not an OARow, the copy into
    // OARow[] throws ArrayStoreException.
    if(OARow.class.isAssignableFrom( values[0].getClass() ) )
    {
    lValues = (Arrays.asList( values ).toArray( new OARow[values.length] ) );
    }

    ArrayList lAttValuesList = new ArrayList();
    // Reads the attribute named by this row's Attrname from each data row. Rows where it is null
    // are skipped, so three rows with one null value give two Attributes.
    for( int i = 0; i < lValues.length; i++ )
    {
      //Get Attribute value
      if(lValues[i].getAttribute( getAttrname() ) != null)
      {
        // Id is the attribute name, name is the prompt, value is the string form of the data, and
        // type is this row's Attrtype.
        Attribute ltempAtt = new Attribute();
        ltempAtt.setId(getAttrname().toString() );
          ltempAtt.setName(getPrompt() );
          ltempAtt.setValue( lValues[i].getAttribute( getAttrname() ).toString() );
          ltempAtt.setType( getAttrtype() );
        lAttValuesList.add( ltempAtt );   
      }
    }

    // When no data row carries the attribute, the result is an empty array, not null.
    lAttValues = ( lAttValuesList == null ) ? null : (Attribute[])(lAttValuesList.toArray( new Attribute[0] ));
    return lAttValues;
  }

  /**Gets the attribute value for VIEW_ID using the alias name Viewid
   */
  public oracle.jbo.domain.Number getViewId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(VIEWID);
  }

  /**Sets <code>value</code> as the attribute value for VIEW_ID using the alias name Viewid
   */
  public void setViewId(oracle.jbo.domain.Number value) {
    setAttributeInternal(VIEWID, value);
  }

  /**
   * Returns "Y" for any non-null PARAM_NAME, including an empty string, and "N" only when it is
   * null.
   */
  public String getParam()
  {
  if( getParamName() != null )
    return "Y";

  return "N";
  }

  /**Gets the attribute value for PARAM_NAME using the alias name ParamName
   */
  public String getParamName() {
    return (String)getAttributeInternal(PARAMNAME);
  }

  /**Sets <code>value</code> as the attribute value for PARAM_NAME using the alias name ParamName
   */
  public void setParamName(String value) {
    setAttributeInternal(PARAMNAME, value);
  }
}
