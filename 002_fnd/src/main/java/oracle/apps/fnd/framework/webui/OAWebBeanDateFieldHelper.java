package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDateField;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.beans.form.DateFieldBean;

/**
 * Helper for date fields: sizes them from metadata and widens them to fit the user's date format.
 */
public abstract class OAWebBeanDateFieldHelper extends OAWebBeanFormElementHelper
{
  public static final String RCS_ID = "$Header: OAWebBeanDateFieldHelper.java 120.11 2010/07/28 10:15:17 atgops1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  /**
   *
   * @param pageContext
   * @param metaData
   * @param family
   * @return
   */
  @Override
  protected abstract OAWebBean createWebBean(OAPageContext pageContext,
                                             OAWebBeanMetaData metaData,
                                             String family);
  /**
   *
   * @param pageContext
   * @param webBean
   * @param metaData
   * @param family
   */
  @Override
  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean webBean,
                                       OAWebBeanMetaData metaData,
                                       String family)
  {
    // The parent runs first, so ROWS, COLUMNS and MAXIMUM_LENGTH set here override anything it
    // set.
    super.setMetaDataProperties(pageContext, webBean, metaData, family);
    OAWebBeanDateField bean = (OAWebBeanDateField)webBean;
    bean.setAttributeValue(ROWS_ATTR,
                           IntegerUtils.getInteger(metaData.getDisplayHeight(pageContext)));
    bean.setAttributeValue(COLUMNS_ATTR,
                           IntegerUtils.getInteger(metaData.getDisplayLength(pageContext)));

    // The MaximumLength value may be an expression.
    Object maximumLength = metaData.getAttribute(pageContext, VALUE_LENGTH);
    // VALUE_LENGTH may be a literal or an expression. handleExpression resolves it for
    // MAXIMUM_LENGTH_ATTR as a Number.
    Object valueLengthBVSetOnController = 
      OAExpressionUtils.handleExpression(pageContext, bean, maximumLength, MAXIMUM_LENGTH_ATTR, Number.class);
    bean.setAttributeValue(MAXIMUM_LENGTH_ATTR, valueLengthBVSetOnController);
  }

  /**
   *
   * @param webBean
   * @param family
   */
  @Override
  public void initialize(OAWebBean webBean, String family)
  {
    super.initialize(webBean, family);

    OAWebBeanDateField bean = (OAWebBeanDateField)webBean;

    bean.setDateValue(new OADataBoundValueDateField(bean));
    // DATA_TYPE defaults to "DATE", which initDisplayProperties uses to pick the date length over
    // the datetime length.
    bean.setAttributeValue(DATA_TYPE, "DATE");
  }


  /**
   * To initialize the dates with the length of the current user date formats.
   * @param pageContext
   * @param dateField
   */
  protected void initDisplayProperties(OAPageContext pageContext,
                                       OAWebBeanDateField dateField)
  {
    DateFieldBean caboDateBean = (DateFieldBean) dateField;
    int maximumLength = caboDateBean.getMaximumLength();
    int columns = caboDateBean.getColumns();
    String dataType = dateField.getDataType();

    OANLSServices nlsService = pageContext.getOANLSServices();
    String dateFormat = nlsService.getUserOracleDateFormat();
    int dateLen = dateFormat.length();

    //check if user's date format contains the month value;
    //if so, then we need to consider adding space for non-numeric
    //month names of some calendar types.
    if(dateFormat.indexOf("MON") > 0)
    {
      int iCalType = nlsService.getCalendarType(nlsService.getUserCalendar());
      if (iCalType == 4)
      {
        dateLen+=5;
      }
      else if (iCalType == 3)
      {
        dateLen+=12;
      }
    }
    // For "DD-MON-YYYY", dateLen is 11 and the datetime length is 20. Calendar type 4 makes these
    // 16 and 25.
    int dateTimeLength = dateLen + 9; // add dateLength plus time length, including a space.

    // Raise a maximumLength smaller than the date or date time format length
    if ( (maximumLength < dateLen) && "DATE".equals(dataType))
    {
      caboDateBean.setMaximumLength(dateLen);
    }
    else if ((maximumLength < dateTimeLength) && ("DATETIME".equals(dataType) || 
                                               "TIMESTAMP".equals(dataType)))
    {
      caboDateBean.setMaximumLength(dateTimeLength);
    }

    // set the columns if not set for a Date field
    if ( (columns < 1) && "DATE".equals(dataType))
    {
      caboDateBean.setColumns(dateLen);
    }
    else if ((columns < 1) && ("DATETIME".equals(dataType) || 
                              "TIMESTAMP".equals(dataType)))
    {
      caboDateBean.setColumns(dateTimeLength);
    }
  }


  /**
   * Returns the text of the bean.
   * @param pageContext
   * @param bean
   * @return
   */
  @Override
  public String getText(OAPageContext pageContext, OAWebBean bean)
  {
    return super.getText(pageContext, bean);
  }
}
