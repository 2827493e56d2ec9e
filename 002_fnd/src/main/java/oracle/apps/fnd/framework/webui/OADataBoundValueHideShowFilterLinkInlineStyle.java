package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

//
// This is a DataBoundValue class that provides inline styles for
// the ShowFilterLink and HideFilterLink depending on the isCollapsed
// attribute of the panelSplitter to which the query is attached
// and on whether the query is in keyword search mode.
//
public class OADataBoundValueHideShowFilterLinkInlineStyle extends OAAbstractBoundValue
{
  static public final String RCS_ID="$Header: OADataBoundValueHideShowFilterLinkInlineStyle.java 120.0.12020000.1 2017/09/14 07:29:04 devuser noship $";
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  CSSStyle styleAttr = new CSSStyle();
  int linkType = 1;

  OADataBoundValueHideShowFilterLinkInlineStyle(OAQueryBean qbean, CSSStyle csst, int linkTypeParam)
  {
    super(qbean);
    styleAttr = csst;
    linkType = linkTypeParam;
  }

  @Override
  public Object getValue(RenderingContext context)
  {
    // Only the first panel splitter found under the query bean decides the collapsed state.
    UINode rootBean = OAWebBeanUtils.findAllBeansOfStyle(this.mOAWebBean, "PANEL_SPLITTER")[0];
    Boolean isCollapsed = (Boolean)rootBean.getAttributeValue(context, COLLAPSED_ATTR);

    OAQueryBean qbean = (OAQueryBean)mOAWebBean;
    OAPageContext pageContextImpl = OARenderingContext.getOAPageContext(context);
    // linkType 1 gets the style only while collapsed. linkType 2 gets it while expanded, or in
    // keyword search mode.
    if(linkType == 1 && isCollapsed)
    {
      return styleAttr;
    }
    else if(linkType == 2 && !isCollapsed)
    {
      if(OAQueryUtils.isNewSearchInKeywordMode(pageContextImpl, qbean))
        styleAttr.setProperty("text-decoration", "underline");
      return styleAttr;
    }
    else if(linkType == 2 && OAQueryUtils.isNewSearchInKeywordMode(pageContextImpl, qbean))
    {
      // When collapsed in keyword mode, a new style holding only the underline is returned;
      // styleAttr stays for later calls.
      CSSStyle underlineStyle = new CSSStyle();
      underlineStyle.setProperty("text-decoration", "underline");
      return underlineStyle;
    }
    else
      return null;
  }
}
