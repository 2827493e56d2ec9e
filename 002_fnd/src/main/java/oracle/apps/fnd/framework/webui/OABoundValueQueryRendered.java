/*
 * Holds a rendered flag for a bean, starting as TRUE and returned unchanged by getValue. Setting
 * it to FALSE first asks the query helper to prepare the search on the enclosing query bean,
 * provided that bean exists and is rendered, and only then stores the new value.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.cabo.ui.RenderingContext;

class OABoundValueQueryRendered extends OAAbstractBoundValue implements OAMutableBoundValue
{
  public static final String RCS_ID="$Header: OABoundValueQueryRendered.java 120.1 2005/06/02 16:14:33 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OABoundValueQueryRendered(OAWebBean oaWebBean)
  {
    super(oaWebBean);
  }

  public Object getValue(RenderingContext context)
  {
    return mRendered;
  }

  /**
   * Search preparation is done before the flag is stored. Values other than Boolean.FALSE,
   * including null, are stored without it.
   */
  public void setValue(RenderingContext context, Object rendered)
  {
    // prepare for search before rendered is set to false
    if (Boolean.FALSE.equals(rendered))
    {
      // Find the parent OAQueryBean
      OAQueryBean oaQueryBean = (OAQueryBean)OAWebBeanUtils.findParentByType(mOAWebBean, "QUERY_BEAN", null);

      if ( (oaQueryBean != null) && (oaQueryBean.isRendered()))
      {
        OAQueryHelper queryHelper = (OAQueryHelper)OAQueryBean.getHelper();
        queryHelper.prepareSearch(oaQueryBean, mOAWebBean);
      }
    }

    mRendered = rendered;
  }

  /**
   * Per-instance state shared by getValue and setValue. It can hold any object passed to setValue,
   * not only a Boolean.
   */
  private Object mRendered = Boolean.TRUE;
}
