/*
 * Supplies the value of a search filter's selected option. A value bound through the parent class
 * wins. Only when that value is null does the fixed view value apply, and for range-based criteria
 * four comparison codes are replaced by "BETWEEN". The view value and range flag are fixed at
 * construction and read on each getValue call.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.cabo.ui.RenderingContext;

public class OASearchFilterSelectedOptionDataBoundValue extends OADataBoundValue
{
  public static final String RCS_ID=
    "$Header: OASearchFilterSelectedOptionDataBoundValue.java 120.0.12020000.3 2018/03/06 12:32:35 lmodugul noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
   
  // Package scoped constructor only.
  OASearchFilterSelectedOptionDataBoundValue (OAWebBeanFormElement webBean,
                                              String viewValue, boolean isRangeBased) 
  {
      // The parent binds to the form element; its getValue is what yields the database value
      // checked first.
      super(webBean);
      mViewValue = viewValue;
      mIsCriteriaRangeBased = isRangeBased;
  }
  
  /**
   * Returns dbValue if defined
   * Returns viewValue if dbValue not defined; range based criteria with a
   * greater/after/less/before view value return "BETWEEN" instead.
   */
  public Object getValue(RenderingContext context)
  {
    Object dbValue = super.getValue(context);
    // Trace with a null bound value: range-based with "HAFTER" returns "BETWEEN", and the same
    // code without the range flag returns "HAFTER". Matching is exact and case-sensitive, and any
    // other code, or a null view value, is returned unchanged.
    if (dbValue == null)
    {
        if (mIsCriteriaRangeBased && ("FGREATER".equals(mViewValue) || 
                                      "HAFTER".equals(mViewValue) ||
                                      "GLESS".equals(mViewValue) ||
                                      "IBEFORE".equals(mViewValue)))
        {
            return "BETWEEN";
        }
        else
        {
            return mViewValue;
        }
    }
    else
        return dbValue;
  }
  
  /**
   * Both fields are assigned only in the constructor.
   */
  private String mViewValue = null;
  private boolean mIsCriteriaRangeBased = false;
  
}
