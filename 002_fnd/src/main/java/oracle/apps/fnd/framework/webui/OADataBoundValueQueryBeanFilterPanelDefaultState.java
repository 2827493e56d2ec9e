package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.cabo.ui.RenderingContext;

/**
 * Calculates the default state of the filters area based on the QuickSearch setting.
 * This bound value keeps the splitterState value as well as the render setting
 *  in sync.
 *   <p>
 *
 **/

public class OADataBoundValueQueryBeanFilterPanelDefaultState extends OAAbstractBoundValue
{
  public static final String RCS_ID="$Header: OADataBoundValueQueryBeanFilterPanelDefaultState.java 120.0.12020000.1 2017/09/14 07:27:53 lmodugul noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  //internal pagecontext reference
  OAPageContext pageContext = null;

  // Constructor
  OADataBoundValueQueryBeanFilterPanelDefaultState(OAQueryBean bean, OAPageContext pageContext)
  {
    // This pageContext is kept for every later getValue call. If it is null, getValue always
    // returns null.
    super(bean);

    // set pagecontext reference
    this.pageContext = pageContext;
  }



  /**
   * This method will determine which display state the filters area should be in
   *  based on the quick search settings.
   **/
  public Object getValue(RenderingContext context)
  {
    // If either container or oapagecontext values are null
    if(context == null || pageContext == null)
      return null;

    // bean instance
    OAQueryBean theBean = (OAQueryBean)mOAWebBean;

    // Grab keywordEntered value.
    Boolean keywordEnteredValue = (Boolean)theBean.getAttributeValue("keywordEntered");

    //
    // If keywordEntered value is set to "TRUE" then this overrides
    //  all other settings.
    //
    String splitterStateKey = "queryPanel_"+theBean.getID() + ":splitterState";

    // A TRUE keywordEntered takes precedence over the quick and keyword mode checks below. Each
    // TRUE return is paired with session state "true" and each FALSE return with "false", so the
    // splitter state and the render flag stay in agreement.
    if((keywordEnteredValue != null) && (Boolean.TRUE.equals(keywordEnteredValue)))
    {
      // Should return "splitterState" value as hidden so that it gets synced
      //  with the rendering flag.
      OAQueryUtils.syncSessionStateOfQueryFilterPanel(pageContext, splitterStateKey, "true");

      // TRUE collapses the filter panel.
      return Boolean.TRUE;
    }

    // If any of the following conditions are true, we need to know which global search mode
    //  we are in, either quick or advanced.
    if( OAQueryUtils.isQuickSearchEnabled(pageContext, theBean) ||
        OAQueryUtils.isKeywordSearchEnabled(pageContext, theBean))
    {
      //
      // If in keyword mode AND initiating a new search ONLY
      //
      if(OAQueryUtils.isNewSearchInKeywordMode(pageContext, theBean))
      {
        // Should return "splitterState" value as hidden so that it gets synced
        //  with the rendering flag.
        OAQueryUtils.syncSessionStateOfQueryFilterPanel(pageContext, splitterStateKey, "true");

        // In this case, we need to collapse the filters panel
        return Boolean.TRUE;
      }

      //
      // If in advanced mode AND initiating a new search ONLY
      //
      if(OAQueryUtils.isNewSearchInAdvancedMode(pageContext, theBean))
      {
        // Should return "splitterState" value as hidden so that it gets synced
        //  with the rendering flag.
        OAQueryUtils.syncSessionStateOfQueryFilterPanel(pageContext, splitterStateKey, "false");

        // In this case, we need to expand the filters panel
        return Boolean.FALSE;
      }

    }
    else // Quick search and keyword search are both disabled
    {
      // With both search modes disabled, only a new search changes the state. When no new search
      // is detected in any branch, null is returned and the panel state is left unchanged.
      if(OAQueryUtils.isNewSearchOptionWithQuickSearchDisabled(pageContext, theBean))
      {
        // Should return "splitterState" value as hidden so that it gets synced
        //  with the rendering flag.
        OAQueryUtils.syncSessionStateOfQueryFilterPanel(pageContext, splitterStateKey, "false");

        // In this case, we need to expand the filters panel
        return Boolean.FALSE;
      }
    } // end quick search enabled/disabled check

    // NO OP
    return null;
  }

}
