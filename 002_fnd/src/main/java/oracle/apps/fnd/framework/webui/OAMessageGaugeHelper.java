/*
 * Builds message gauge beans and keeps one hidden form field, shared by every gauge on the page,
 * that holds a gauge ID followed by "|". initialize binds the minimum, maximum and value
 * attributes to data-bound objects. At render, a value that is not data-bound is replaced by its
 * percentage of the min-max range, and the raw value is kept under GAUGE_VALUE. Both request
 * phases try to add the hidden field to the default form, and partial page requests refill it with
 * the current gauge's ID.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageGaugeBean;

/**
 * Helper for message gauge beans. The ID of the gauge is kept in a hidden
 * form parameter shared by all gauges on the page.
 **/
public class OAMessageGaugeHelper extends OAWebBeanDataAttributeHelper
{

  public static final String RCS_ID =
    "$Header: OAMessageGaugeHelper.java 120.0.12020000.1 2014/09/08 13:35:10 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  //To keep track of the Last Selected Gauge bean for all gauges on a page.
  protected static String HIDDEN_GAUGE_ID = "HiddenGaugeID";
  private static String HIDDEN_GAUGE_NAME = "HiddenGaugeName";

  public OAMessageGaugeHelper()
  {
    super();
  }

  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String name)
  {
    OAMessageGaugeBean webBean = new OAMessageGaugeBean();

    // Either branch gives the bean a UI node name, which the ID assignment below depends on.
    if (metaData != null)
      setMetaDataProperties(pageContext, webBean, metaData, name);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, name);

    // The gauge's ID equals its UI node name, and that ID is what gets written into the shared
    // hidden field.
    webBean.setID(webBean.getUINodeName());
    return webBean;
  }

  /**
   * A new hidden bean is created on every call, but it is added to the DefaultFormName form only
   * when that form has no child named HIDDEN_GAUGE_ID yet, so calls from several gauges leave a
   * single field. When there is no such form, nothing is added.
   */
  protected void initializeHiddenParameter(OAPageContext pageContext,
                                           OAWebBean bean)
  {
    OAFormValueBean hiddenParam =
      (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                     "HIDDEN");
    hiddenParam.setUINodeName(HIDDEN_GAUGE_ID);
    hiddenParam.setID(HIDDEN_GAUGE_ID);
    hiddenParam.setName("gauge");
    OAFormBean formBean = (OAFormBean)pageContext.findFormBean("DefaultFormName");
    if (formBean != null)
    {
      if (formBean.findIndexedChild(HIDDEN_GAUGE_ID) == null)
        formBean.addIndexedChild(hiddenParam);

    }
    // The bean must carry its parent bean under PARENT_BEAN, since the cast and getStyle are
    // applied without a null check.
    String style = ((OAWebBean)bean.getAttributeValue(PARENT_BEAN)).getStyle();
    // The field is filled only for a gauge inside a TABLE. The existing field is found from the
    // root and set to this gauge's ID plus "|", for example "gauge1|", and each such gauge
    // overwrites the previous value.
    if (formBean != null && style != null && "TABLE".equals(style))
    {
      OAFormValueBean parent =
                      (OAFormValueBean)pageContext.getRootWebBean().findChildRecursive(HIDDEN_GAUGE_ID);
      parent.setValue(pageContext, bean.getID() + "|");
      formBean.addIndexedChild(parent);
    }
  }

  public void processRequestAfterController(OAPageContext pageContext,
                                            OAWebBean webBean)
  {
    super.processRequestAfterController(pageContext, webBean);
    initializeHiddenParameter(pageContext, webBean);
    // Min and max are used only when the value is not data-bound and has to be scaled below.
    Object lValue = webBean.getAttributeValue(MIN_VALUE_ATTR);
    Object uValue = webBean.getAttributeValue(MAX_VALUE_ATTR);

    Object value = webBean.getAttributeValue(VALUE_ATTR);
    webBean.setAttributeValue(GAUGE_VALUE, value);
    // A data-bound value is left as it is, and any other value is turned into a percentage here.
    if (!(value instanceof OADataBoundValue))
    {
      // GAUGE_VALUE keeps the raw value, VALUE_ATTR gets the percentage
      Object scaled = scaledValue(lValue, uValue, value);
      webBean.setAttributeValue(GAUGE_VALUE, value);
      webBean.setAttributeValue(VALUE_ATTR, scaled);
    }
    webBean.getAttributeValue(THRESHOLD_ATTR);
  }


  public void processFormRequestAfterController(OAPageContext pageContext,
                                                OAWebBean bean)
  {
    super.processFormRequestAfterController(pageContext, bean);
    // The hidden field is set up again during form submission, not only at first render.
    initializeHiddenParameter(pageContext, bean);
  }

  public void processFormData(OAPageContext pageContext, OAWebBean bean)
  {
    super.processFormData(pageContext, bean);
    // Only partial page requests touch the field: it is added to the partial targets so it is
    // re-rendered, and, when found in the page tree, it is set to this gauge's ID plus "|".
    if (pageContext.isPPRRequest())
    {
      PPRHelper.addPartialTargetsToList(pageContext,
                                        new String[] { HIDDEN_GAUGE_ID });
      OAFormValueBean hiddenBean =
        (OAFormValueBean)pageContext.getRootWebBean().findChildRecursive(HIDDEN_GAUGE_ID);
      if (hiddenBean != null)
        hiddenBean.setValue(pageContext, bean.getID() + "|");
    }

  }

  /**
   * Returns, as a Double, where value lies between lValue and uValue in percent. For example, min
   * 10, max 60 and value 35 give (35-10)/(60-10)*100 = 50.0. Each argument is parsed from its
   * toString, so a null throws NullPointerException and non-numeric text throws
   * NumberFormatException. A value outside the range gives a result below 0 or above 100, and
   * equal bounds give infinity or NaN from the division.
   */
  public Object scaledValue(Object lValue, Object uValue, Object value)
  {
    double fvalue = 0.0f;
    double flValue = Double.valueOf(lValue.toString()).doubleValue();
    double fuValue = Double.valueOf(uValue.toString()).doubleValue();
    fvalue = Double.valueOf(value.toString()).doubleValue() - flValue;
    fvalue = (fvalue / (fuValue - flValue)) * 100.0;
    return fvalue;
  }

  /**
   * From here on, the min, max and value attributes hold data-bound objects rather than literal
   * values, and the value uses the gauge-specific OADataBoundValueGauge.
   */
  public void initialize(OAWebBean webBean, String name)
  {
    super.initialize(webBean, name);
    OAMessageGaugeBean gaugeBean = (OAMessageGaugeBean)webBean;
    OADataBoundValue gMin = new OADataBoundValue((OAWebBean)gaugeBean);
    gaugeBean.setAttributeValue(MIN_VALUE_ATTR, gMin);
    OADataBoundValue gMax = new OADataBoundValue((OAWebBean)gaugeBean);
    gaugeBean.setAttributeValue(MAX_VALUE_ATTR, gMax);
    OADataBoundValueGauge gaugeValue = new OADataBoundValueGauge(gaugeBean);
    gaugeBean.setAttributeValue(VALUE_ATTR, gaugeValue);
  }
}
