/*
 * Supplies values for the reset control of an advanced search filter, chosen by the property index
 * given at construction. Index 0 yields JavaScript that re-fires the enclosing query bean's
 * personalization poplist event. Index 1 yields FALSE while a saved search is being edited. Any
 * other index yields FALSE when the new-search option has quick search disabled. Without a
 * context, a page context or an enclosing query bean it returns null.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.cabo.ui.RenderingContext;

public class OABoundValueQueryBeanFilterResetButtonOnClick extends OAAbstractBoundValue
{
  public static final String RCS_ID = "$Header: OABoundValueQueryBeanFilterResetButtonOnClick.java 120.0.12020000.6 2019/04/30 08:00:59 lmodugul noship $";
  public static final boolean RCS_ID_RECORDED = 
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  /**
   * Selects which value getValue returns: 0 for the poplist script, 1 for the saved-search test,
   * and anything else for the new-search test.
   */
  int mPropIndex = 0; 

  OABoundValueQueryBeanFilterResetButtonOnClick(OAAdvancedSearchBean oaAdvancedSearchBean, int propIndex)
  {
    super(oaAdvancedSearchBean);
    mPropIndex = propIndex; 
  }

  public Object getValue(RenderingContext context)
  {
    if (context == null)
    {
      return null;
    }

    // Find the parent OAQueryBean
    OAQueryBean oaQueryBean = (OAQueryBean)OAWebBeanUtils.findParentByType(mOAWebBean, "QUERY_BEAN", OAQueryBean.class);

    OAPageContext oaPageContext = OARenderingContext.getOAPageContext(context);
    if (oaPageContext == null)
    {
      return null;
    }

    if (oaQueryBean != null)
    {
      if (mPropIndex == 0)
      {          
        String poplistId = oaQueryBean.getPersonalizationsPoplistName();
        String jsgoQueryCustom = "";
            
        if (oaPageContext.getHttpAgent().getAgentApplication() == 2)
      {
              // agent application 2 gets the choice-changed flag and a click event instead of a change event
              jsgoQueryCustom = "_pprChoiceChanged=true;document.getElementById('" + poplistId + "').onclick();";
      }
      else
      {
              jsgoQueryCustom = "document.getElementById('" + poplistId + "').onchange();";
      }
        return jsgoQueryCustom; 
      }
      else
      {
        if (mPropIndex == 1) {
          String currSavedSearch = OAQueryUtils.getCurrentlyEditingSavedSearch(OARenderingContext.getOAPageContext(context), (OAAdvancedSearchBean)mOAWebBean);
          // A null or empty saved-search name both count as not editing, giving TRUE.
          if ( ((currSavedSearch != null) && !("".equals(currSavedSearch))) )
          {
              return Boolean.FALSE;
          }
          else
        return Boolean.TRUE; 
        }

        if(OAQueryUtils.isNewSearchOptionWithQuickSearchDisabled(oaPageContext, oaQueryBean))
        {
            return Boolean.FALSE;
        }
        else
        {
            return Boolean.TRUE;
        }    
      }
    }
    else
    {
      return null;
    }
  }
}
