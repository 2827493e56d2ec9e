package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.form.OADefaultListBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.ListDataObjectList;

/**
 * This class returns the list of options of a list bean, leaving out the
 * options of an optional exclude list bean.
 *
 */
class OADataBoundValueOptionsList extends OADataBoundValue
{
  public final static String   RCS_ID = "$Header: OADataBoundValueOptionsList.java 120.3 2008/01/29 07:17:15 atgops1 ship $";
  public final static boolean  RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  protected OADefaultListBean mExcludeListBean;

  /**
   * Create an instance of this class in the context of a specified web bean.
   **/
  public OADataBoundValueOptionsList(OADefaultListBean bean)
  {
    super(bean);
  }

  public OADataBoundValueOptionsList(OADefaultListBean bean, OADefaultListBean excludeListBean)
  {
    super(bean);
    mExcludeListBean = excludeListBean;
  }

  /**
   * Overridable method that returns the datat bound value.
   **/
  public Object getValue(RenderingContext context)
  {
    if (context == null)
      return null;

    OAPageContext pageContext = getOAPageContext(context);

    //
    // Reuse the option list cached in the transaction unless list caching
    // is disabled for the bean.
    //
    OADefaultListBean bnBean = (OADefaultListBean)mOAWebBean;

    Object optionData;

    // The cache key is built from the bean's UI node name, so each list bean keeps its own option
    // list in the transaction.
    String key = "listOptions_" + bnBean.getUINodeName();

    optionData = (DataObjectList)pageContext.getTransactionTransientValue(key);

    // Options are rebuilt when nothing is cached or list caching is off, and the rebuilt list is
    // stored under the key in both cases.
    if((optionData == null) ||
       (!bnBean.isListCacheEnabled()))
    {
      optionData = bnBean.getOptionData(pageContext);

      if (mExcludeListBean != null && optionData != null)
      {
        DataObjectList excludeOpts = mExcludeListBean.getOptionData(pageContext);
        if (excludeOpts != null)
        {
          // Excluded options are removed from this list in place.
          ListDataObjectList resultList = (ListDataObjectList)optionData;

          for (int i=0; excludeOpts != null && i<excludeOpts.getLength(); i++)
          {
            DataObject excludeOpt = excludeOpts.getItem(i);
            for (int j=0; j<resultList.getLength(); j++)
            {
              Object o1 = resultList.getItem(j).selectValue(context, bnBean.getListValueAttribute());
              Object o2 = excludeOpt.selectValue(context, mExcludeListBean.getListValueAttribute());
              // An option with a null value never matches an exclude entry.
              if (o1 != null && o1.equals(o2))
              {
                resultList.removeItem(j);
                // Each exclude entry removes at most the first option with an equal value, so a
                // duplicated value needs one exclude entry per copy.
                break;
              }
            }
          }
        }
      }

      pageContext.putTransactionTransientValue(key, optionData);
    }

    return optionData;
  }
}
