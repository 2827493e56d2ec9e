package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.KeyedDataObject;

/**
 * Key/value data object used while rendering. A value recorded as errored for the current page
 * takes precedence over the value stored here.
 */
class OADictionaryData implements KeyedDataObject, OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OADictionaryData.java 120.1.12020000.3 2017/06/13 13:52:49 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // Property used for storing ViewObject used to create current dataset
  static final String VIEW_OBJECT_SELECTOR  = "###VIEWOBJECTSELECTOR@@@";

  // Registered as the errored value when the attribute value is null
  private static final String NULL_VALUE = "FWKNULLVALUE";

  protected ArrayMap  mData = null;

  public OADictionaryData()
  {
  }

  public OADictionaryData(ArrayMap pData)
  {
    mData = pData;
  }

  /**
   * A null value removes the key, so stored entries are never null. The map is created on the
   * first put.
   */
  public void put(Object pKey, Object pValue)
  {
    if (mData==null)
    {
      mData=new ArrayMap();
    }

    if (pValue != null)
      mData.put(pKey, pValue);
    else
      mData.remove(pKey);
  }

  public Enumeration        keys( RenderingContext pContext)
  {
    return keys();
  }

  public Enumeration        keys()
  {
    // Returns null rather than an empty enumeration when nothing was ever put.
    return (mData == null) ? null : mData.keys();
  }

  @Override
  public Object             selectValue(RenderingContext pContext, Object pKey)
  {
    // If an errored value exists for the key, it is returned instead of the stored one. The
    // NULL_VALUE marker turns back into null, so an errored null still hides the stored value.
    Object lBadValue = selectBadValue(pContext, pKey);

    Object lValue = lBadValue;

    if (lBadValue == null)
    {
      lValue = selectGoodValue(pContext, pKey);
    }
    else if (isNullBadValue(lBadValue))
    {
      // NULL_VALUE registered when attribute value is null
      lValue = null;
    }

    return lValue;
  }

  protected Object selectGoodValue(RenderingContext pContext, Object pKey)
  {
    Object lGoodValue = null;

    if (mData != null)
    {
      lGoodValue = mData.get(pKey);
    }

    return convertValue(lGoodValue);
  }

  /**
   * Identity hook. Subclasses override it, and it applies to both stored and errored values.
   */
  protected Object convertValue(Object pValue)
  {
    return pValue;
  }

  protected Object selectBadValue(RenderingContext pContext, Object pKey)
  {
    // The row identifier is never looked up among the errored attributes
    if( "DataObjectRowIdentifier".equals(pKey) )
      return null;

    OAPageContextImpl lPageContext =
      (OAPageContextImpl)OARenderingContext.getOAPageContext(pContext);

    if(lPageContext == null)
        return null;

    // If the current node carries the FWK_PK_HIDDEN attribute, the invalid
    // value must not show up here
    if(pContext != null)
    {
      // Only the nearest ancestor node is checked for FWK_PK_HIDDEN.
      UINode uiNode = pContext.getAncestorNode(0);
      if(uiNode !=null && uiNode.getAttributeValue(pContext, FWK_PK_HIDDEN)!= null)
          return null;
    }

    OAPageErrorHandler lErrorHandler = lPageContext.getPageErrorHandler();

    Hashtable lErrorList = lErrorHandler.getPageAttributeErrors();

    if (lErrorList != null && lErrorList.size() > 0)
    {

      // need to find out attribute name to check in the error hashtable
      String lAttributeName    = null;

      // The error table key is this object's row identifier followed by the key (e.g. identifier
      // "X" and key "Name" give "XName"), or the key alone when no identifier is set.
      lAttributeName = OADictionaryDataRow.getErrorItemIdentifier(pContext, this, pKey);

      OAErroredAttributes lAttributes =
        (OAErroredAttributes) lErrorList.get(lAttributeName);

      if (lAttributes != null)
      {
        Object lValue = lAttributes.getAttributeValue();

        // NULL_VALUE registered when attribute value is null
        if (lValue == null)
          lValue = NULL_VALUE;

        // The marker also goes through convertValue. A String maps to itself there, so
        // isNullBadValue still matches it afterwards.
        return convertValue(lValue);
      }

    }

    return null;
  }

  // Tells whether the errored value stands for a null attribute value
  protected boolean isNullBadValue(Object pBadValue)
  {
    return NULL_VALUE.equals(pBadValue);
  }

}
