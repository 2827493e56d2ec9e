/*
 * Gives the text for a query bean's show-filters link. It returns the advanced search message when
 * quick or keyword search is enabled and a new search starts in keyword mode, and the show-filters
 * message otherwise.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.cabo.ui.RenderingContext;

/**
 *
 *  Rendering the show filters link text only.
 *
 */
public class OADataBoundValueShowFilterLinkTextValue extends OAAbstractBoundValue
{
  public final static String RCS_ID =  "$Header: OADataBoundValueShowFilterLinkTextValue.java 120.0.12020000.2 2018/08/13 09:10:31 userb noship $"; 
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Only checked for null in getValue; the messages come from the page context taken from the
   * rendering context.
   */
  OAPageContext pageContext=null;

  OADataBoundValueShowFilterLinkTextValue(OAQueryBean wBean,OAPageContext oaPageCtx)
  {
    super(wBean);
    pageContext=oaPageCtx; 
  }

  public Object getValue(RenderingContext context) 
  {
    // No text is produced unless both contexts are present.
    if (context == null || pageContext==null)
    {
      return null;
    }
    OAQueryBean oaquerybean = (OAQueryBean) mOAWebBean;
    OAPageContext oapagecontext = OARenderingContext.getOAPageContext(context);
      
    // Both messages are fetched on each call, before the mode decides which one is returned.
    String showFiltersLinkTxtKey =oapagecontext.getMessage("FND","FND_QUERY_SHOW_FILTERS_TXT",null);
    String showFiltersLinkTxtRegionTitle =oapagecontext.getMessage("FND","FND_QBLSR_NEW_ADV_SRCH_TXT",null);
    // Use the new advanced search text when a new search is in keyword mode
    boolean isNewSearchKwdMode = (OAQueryUtils.isQuickSearchEnabled(oapagecontext, oaquerybean) || OAQueryUtils.isKeywordSearchEnabled(oapagecontext, oaquerybean)) && OAQueryUtils.isNewSearchInKeywordMode(oapagecontext, oaquerybean);
    return (isNewSearchKwdMode? showFiltersLinkTxtRegionTitle :showFiltersLinkTxtKey);
  }
}
