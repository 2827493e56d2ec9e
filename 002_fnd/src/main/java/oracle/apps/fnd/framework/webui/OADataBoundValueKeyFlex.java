/*
 * Supplies the displayed value of a key flexfield bean. getValue hands the work to the base class,
 * and getResultValueFromDataOjbect works out the value for a data object. It first asks
 * OADataBoundValueFlexHelper for a value stored under the key "___ERR" for this bean and returns
 * it when it is non-empty. Otherwise it falls back to the concatenated display of the flexfield
 * that the helper finds for the bean. The view and attribute names come from the constructor.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.KeyFlexfield;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

// Bound value that supplies the display value of a key flexfield.

public class OADataBoundValueKeyFlex extends OADataBoundValue
{
  public static final String RCS_ID = 
    "$Header: OADataBoundValueKeyFlex.java 120.4 2008/12/16 03:59:55 atgops1 ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private int mBindType;
  private String mViewName;
  private String mAttrName;

  public OADataBoundValueKeyFlex(OAWebBeanData webBean, 
                                 String viewName, 
                                 String attrName)
  {
    // The shorter constructor always passes bind type 0.
    this(webBean, 0, viewName, attrName);
  }

  public OADataBoundValueKeyFlex(OAWebBeanData webBean, 
                                 int bindType, 
                                 String viewName, 
                                 String attrName)
  {
    super((OAWebBean)webBean);
    mBindType = bindType;
    mViewName = viewName;
    mAttrName = attrName;
  }
  
  public Object getValue(RenderingContext env)
  {
    Object value = null;
    value = super.getValue(env);    
     
    return value;
  }
  
  public Object getResultValueFromDataOjbect (RenderingContext env, DataObject dataObject)
  {
    Object fieldValue = null;
    // A page context can't be obtained without a rendering context, so null is returned before any
    // lookup.
    if (env == null) return null;
    OAPageContext pageContext =  getOAPageContext(env);
    
    // The "___ERR" lookup runs only when the transformed bean name is non-null. With a null name
    // the code goes straight to the flexfield display.
    String name = env.transformName((String)mOAWebBean.getAttributeValue(NAME_ATTR));
    if (name != null)
    {
      fieldValue = OADataBoundValueFlexHelper.getValueforKey(pageContext,
                                                             mOAWebBean,
                                                             "___ERR",
                                                             dataObject);
    
      // a non-empty value found for the key is used as it is
      if (fieldValue != null && !("".equals(fieldValue))) 
      {
          return fieldValue;
      }
    }
    // otherwise show the concatenated display of the flexfield
    Object[] flexarray =
                OADataBoundValueFlexHelper.getFlexfieldInfo(env, mOAWebBean);
  
    // getFlexfieldInfo is read as a pair: element 0 is the KeyFlexfield and element 1 is an
    // Integer. If either is null, the result is null rather than a display string.
    KeyFlexfield flexfield = (KeyFlexfield)(flexarray[0]);
    Integer exFlexNumber = (Integer)flexarray[1];
    if ( (flexfield != null) && 
         (exFlexNumber != null))
    {
      String fieldValueStr  = flexfield.getConcatenatedDisplay();
      fieldValue = fieldValueStr;
    }
    else
    {
      fieldValue = null;
    }
    
    return fieldValue;
  }
  
  /**
   * The name is not read from the bean; it is the one passed in at construction.
   */
  @Override
  public String getViewAttributeName(OAPageContext pageContext)
  {
    return mAttrName;
  }

  @Override
  public String getViewName(OAPageContext pageContext)
  {
    return mViewName;
  }
}
