/*
 * Answers one of two questions for an advanced search filter, chosen by the request type given at
 * construction: whether the filter operator is rendered, or which default operator applies. Both
 * answers depend on isConditionAllowed, which looks up the enclosing query bean and checks whether
 * its current customization is one of the non-view-based identifiers.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.cabo.ui.RenderingContext;

public class OABoundValueSearchFilterOperatorRendered extends OAAbstractBoundValue
{
  OABoundValueSearchFilterOperatorRendered(OAAdvancedSearchBean searchBean, int requestType,
    OAWebBean dataWebBean)
  {
    super(searchBean);
    mRequestType = requestType;
    mDataWebBean = dataWebBean;
  }
  /**
   * For request type 1 returns whether the filter operator is rendered,
   * otherwise the default operator to use when conditions are not allowed.
   * @param context the rendering context
   * @return a Boolean, an operator name or null
   */
  public Object getValue(RenderingContext context)
  {
    // Request type 1 returns isConditionAllowed as a Boolean; any other type returns null while
    // conditions are allowed.
    if(mRequestType == 1)
    {
      if (isConditionAllowed())
      {
        return Boolean.TRUE;
      }
      return Boolean.FALSE;
    }
    else
    {
      Object value = null;
      if (!isConditionAllowed())
      {
        // When conditions are not allowed, the data bean's filter condition picks the default:
        // 'AIS' gives equals, and anything else, null included, gives contains.
        String filterCondition = OAQueryUtils.getFilterCondition(mDataWebBean,
                                                                 false,
                                                                 OARenderingContext.getOAPageContext(context), null);
        if ("AIS".equals(filterCondition))
        {
          value = "equals";
        }
        else
        {
          value = "contains";
        }
      }
      return value;

    }
  }

  private boolean isConditionAllowed()
  {
    // With no bean held, or no query bean within ten levels up, conditions count as allowed.
    if (mOAWebBean != null)
    {
      // lookout for the query bean at the biggest distance of ten
      OAQueryBean oAQueryBean = 
        (OAQueryBean)OAWebBeanUtils.findParentByType(mOAWebBean,
                                                     "QUERY_BEAN",
                                                     OAQueryBean.class,
                                                     10);
                                                      
      if (oAQueryBean != null)
      {
        String currentCustomization = oAQueryBean.getCurrentCustomization();
        if (OAQueryUtils.getNonViewBasedCustomizationIdentifiers().contains(currentCustomization))
          return false;
      }
    }
    return true;
  }

  /**
   * The default of 1 is replaced by the constructor's argument.
   */
  int                   mRequestType = 1;
  OAWebBean             mDataWebBean =  null;
  public static final String RCS_ID = "$Header: OABoundValueSearchFilterOperatorRendered.java 120.0.12020000.1 2016/08/22 08:09:10 appdev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
