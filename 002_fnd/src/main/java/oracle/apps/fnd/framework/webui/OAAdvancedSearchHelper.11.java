package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.collection.Parameter;

/**
 * Builds the remove-filter icon for an advanced search criterion and supplies an inline style
 * that hides a bound filter when its value is false.
 */
public class OAAdvancedSearchHelper extends OAStackLayoutHelper
{

  /**
   * Creates the remove icon, attaches it as the filter's "end" child and wires it to fire a
   * partial "oaremoveCriteria" event. The returned bean is already attached to filterHGridBean.
   */
  private OAImageBean addRemoveFilterIcon(OAPageContext pageContext,
                                          OAWebBean     filterHGridBean,
                                          OAWebBean     stackLayoutFilterBean,
                                          OAAdvancedSearchBean qbeStackLayoutBean,
                                          String         shortLabelName,
                                          int            currentAddedFilter,
                                          OAWebBean      criteriaItemFilterLabel
                                          )
  {
    OAImageBean removeFilterIcon = (OAImageBean)((OAWebBeanFactoryImpl)pageContext.getWebBeanFactory()).createWebBean(pageContext,
        "IMAGE", null, null);

    removeFilterIcon.setSource("/OA_HTML/cabo/images/alta/remove_filter.png");
    // Name and ID both come from the filter's node name, so each filter gets its own icon. For
    // example, a filter named "Filter3" gives "oaremoveCritImgFilter3".
    removeFilterIcon.setUINodeName("oaremoveCritImg"+filterHGridBean.getUINodeName());
    filterHGridBean.setNamedChild("end",removeFilterIcon);
    removeFilterIcon.setShortDesc(pageContext.getMessage("FND", "FND_QBLSR_REMOVE_ICON_TXT",
                                                         new MessageToken[] {new MessageToken("FILTER_SHORT_DESC", shortLabelName)}));
    removeFilterIcon.setID("oaremoveCritImg"+filterHGridBean.getUINodeName());

    // Only the stack layout filter bean is re-rendered by the partial event.
    String firePartialIds[] = {stackLayoutFilterBean.getID()};

    // The event carries the filter index, the filter and label node names, and the query bean
    // source. The array holds exactly four entries.
    Parameter[] params = new Parameter[4];
    Parameter p1 = new Parameter();
    p1.setKey("oabeanidx");
    p1.setValue(Integer.toString(currentAddedFilter));
    params[0] = p1;

    Parameter p2 = new Parameter();
    p2.setKey("oabeanval");
    p2.setValue(filterHGridBean.getUINodeName());
    params[1] = p2;

    Parameter p3 = new Parameter();
    p3.setKey("oabeancond");
    p3.setValue(criteriaItemFilterLabel.getUINodeName());
    params[2] = p3;

    Parameter sourceParameter = new Parameter();
    sourceParameter.setKey("qb_source");
    // This value is bound, so it is resolved at render time rather than now.
    sourceParameter.setValueBinding(new OABoundValueQueryBeanParentID(qbeStackLayoutBean));
    params[3] = sourceParameter;

    // The action is made unvalidated below so the removal is not subject to validation.
    FirePartialAction action = new FirePartialAction("oaremoveCriteria",true,firePartialIds);

    action.setParameters(params);
    // Setting the action to be unvalidated.
    action.setUnvalidated(true);
    removeFilterIcon.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR, action);
    return removeFilterIcon;
  }


  /* Utility class to make sure the Filters in
  Advanced Search are hidden.
  We bind the InlineStyle property to the filter BoundValue and

  1) Return a style setting display none where ever the bound
  value is false
  2) Return null for true or null values

  */
  private class OABoundValueAdvancedSearchFilterInlineStyle extends OAAbstractBoundValue
  {
    Object      boundValue=null;

    private OABoundValueAdvancedSearchFilterInlineStyle(OAWebBean webBean, Object boundValue)
    {
      super(webBean);
      this.boundValue = boundValue;
    }

    public  Object  getValue(RenderingContext renderingContext)
    {
      Hashtable hashTable = new Hashtable();

      OAPageContext pageContext = oracle.apps.fnd.framework.webui.OARenderingContext.getOAPageContext(renderingContext);
      Object value = null;

      // Only data-bound values can hide a filter. Any other bound value, or a value that is not a
      // Boolean, returns null and the filter stays shown.
      if (boundValue instanceof OADataBoundValue)
      {
        value = ((OADataBoundValue)boundValue).getValue(renderingContext);
        if (pageContext.isLoggingEnabled(1))
        {
          OADataBoundValue dbv = (OADataBoundValue)boundValue;
          String startLoggingMarkUp = "<<<";
          String endLoggingMarkUp = ">>>";
          pageContext.writeDiagnostics("FND",startLoggingMarkUp+endLoggingMarkUp,1);
          pageContext.writeDiagnostics("FND", "View Name=>"+dbv.getViewName(pageContext),1);
          pageContext.writeDiagnostics("FND", "View Attr Name=>"+dbv.getViewAttributeName(pageContext),1);
          // The bound value is read a second time here, only for logging.
          pageContext.writeDiagnostics("FND", "Bound Value =>"+dbv.getValue(renderingContext),1);
        }

        if (value instanceof Boolean)
        {
          Boolean currentBoolValue = ((Boolean)value).booleanValue()?Boolean.TRUE:Boolean.FALSE;

          /*
          Returning null implies totally show this component,
          otherwise return a CSSStyle with display none to hide it.
          */
          if (!currentBoolValue.booleanValue())
          {
            hashTable.put("display", "none");
            return (new CSSStyle(hashTable));
          }
          else
          {
            return null;
          }
        }

      }

      return null;
    }

  }
}
