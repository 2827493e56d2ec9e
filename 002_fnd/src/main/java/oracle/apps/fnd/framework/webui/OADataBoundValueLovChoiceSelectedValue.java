package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovChoiceBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * Supplies the selected value for an LOV choice bean. After an LOV update or validate for this
 * bean, the LOV result replaces the bound value.
 */
class OADataBoundValueLovChoiceSelectedValue extends OADataBoundValue
{
  public static final String RCS_ID = "$Header: OADataBoundValueLovChoiceSelectedValue.java 120.1 2005/06/02 18:11:18 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OADataBoundValueLovChoiceSelectedValue(OAMessageLovChoiceBean webBean)
  {
    super(webBean);
  }

  public Object getValue(RenderingContext ctx)
  {
    if (ctx == null)
      return null;

    OAPageContext pageContext = getOAPageContext(ctx);
    OAMessageLovChoiceBean webBean = (OAMessageLovChoiceBean)mOAWebBean;

    Object selectedValue = null;

    DataObject source = super.getSource(ctx);
    if (source != null)
    {
      selectedValue =
         source.selectValue(ctx, webBean.getDataAttributeName());
    }

    // Order of precedence: the bound data value, then the bean default, then the LOV result below
    // when it applies.
    if (selectedValue == null)
    {
      selectedValue = webBean.getDefaultValue();
    }

    //
    // Check to see if the update event is the result of a LOV returning a
    // value for this webBean.  If the source bean matches the bean that
    // we are currently querying the data for, then we need to grab the
    // selectedValue from a different source.
    //

    String event = pageContext.getParameter("event");
    String source_bean =
      pageContext.getParameter("source");

    // Applies only when the request event is lovUpdate or lovValidate and the "source" parameter
    // names this bean.
    if (("lovUpdate".equals(event) ||
         "lovValidate".equals(event)) &&
        (isBeanFromLovResults(pageContext,
                              source_bean)))
    {
      //
      // A string source takes the LOV result directly; a row-based source
      // takes it only when its visual row is the row the LOV was
      // returned for.
      //

      if ( ((source instanceof OADictionaryDataRow) ||
            (source instanceof OADictionaryDataString)) ||
           ((source instanceof OAHGridData) ||
            (source instanceof OAGanttData)) )
      {
        boolean isMultiRow =
          ((source instanceof OAHGridData) ||
           (source instanceof OAGanttData));

        // Only OADictionaryDataString reaches this branch. It has no row, so it takes the result
        // directly.
        if ( !(source instanceof OADictionaryDataRow) &&
             (!isMultiRow) )
        {
          selectedValue = getResultValueForWebBean(pageContext,
                                                   source_bean);
        }
        else
        {
          // Both values are row indexes as strings. The session value is stored under
          // "<source>:_lovTableRow". If either is null or they differ, this row keeps its value.
          String currentRowNbr = (String)source.selectValue(ctx,
                                                            "###VISUALROWINDEX@@@");
          String sourceRowNbr = (String)pageContext.getSessionValue(source_bean + ":" +
                                                                    "_lovTableRow");

          if ( (sourceRowNbr != null) &&
               (currentRowNbr != null) &&
               sourceRowNbr.equals(currentRowNbr) )
          {
            selectedValue = getResultValueForWebBean(pageContext,
                                                     source_bean);
          }
        }
     }
    }

    return selectedValue;
  }
}
