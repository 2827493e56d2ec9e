package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.cabo.ui.RenderingContext;

// Bound value for the search field of a keyword search region: depending on
// the type it returns the style class of the text field, the URI of the
// search icon or whether the field is disabled.

public class OADataBoundValueKeywordSearchFieldStyleClassName extends OAAbstractBoundValue
{
  public static final String RCS_ID = 
    "$Header: OADataBoundValueKeywordSearchFieldStyleClassName.java 120.0.12020000.3 2019/01/31 09:01:29 lmodugul noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
   
  OAPageContext mPageContext = null;
  /**
   * 1 selects the style class, 2 the icon URI, and any other value, including the default -1, the
   * disabled flag.
   */
  int mType = -1;

  /**
   * The page context is fixed here, so an instance answers only for the request it was built in.
   */
  OADataBoundValueKeywordSearchFieldStyleClassName(OAPageContext pageContext,
                                                   OAQueryBean bean,
                                                   int type)
  {
    super(bean);
    mPageContext = pageContext;
    mType = type;
  }

  /**
   * Override getValue() in super.
   * 
   * @param env The rendering context (ignored)
   * 
   * @return for type 1 the style class of the text field, for type 2 the
   * URI of the search icon, otherwise whether the field is disabled.
  */
  public Object getValue(RenderingContext env)
  {
    OAQueryBean bean = (OAQueryBean)mOAWebBean;

    if (mType == 1)
    {
      if (OAQueryUtils.isNewSearchInKeywordMode(mPageContext, bean))
      {
        
        return "OraFormFieldText OraSearchFilterFormFieldText OraSearchFilterFormFieldTextBackGround";
      }
      else
      {
        //return disabled formfieldtext for the search
        return "OraFormFieldTextDisabled OraSearchFilterFormFieldText";
      }
    }
    else if (mType == 2)
    {
      if (OAQueryUtils.isNewSearchInKeywordMode(mPageContext, bean))
      {
        //return enabled search icon
        
        return "/OA_HTML/cabo/images/alta/func_search_16_ena.png";
      }
      else
      {
        //return disabled search icon
        
        return "/OA_HTML/cabo/images/alta/func_search_16_dis.png";
      }
    }
    else
    {
      // The field is disabled unless a new search is in keyword mode.
      if (OAQueryUtils.isNewSearchInKeywordMode(mPageContext, bean))
      {
        return Boolean.FALSE;
      }
      else 
      {
        return Boolean.TRUE;
      }
    }
  }
}
