package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageGaugeBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * Subclass of OADataBoundValue to handle OAMessageGaugeBean,
 * scale the results according to minValue and maxValue
 *
 */
public class OADataBoundValueGauge extends OADataBoundValue
{
     public static final String RCS_ID =
         "$Header: OADataBoundValueGauge.java 120.0.12020000.1 2014/09/08 14:03:24 jdoe noship $";
     public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.OADataBoundValueGauge");


  public OADataBoundValueGauge(OAWebBeanData webBeanData)
  {
    super(webBeanData);
  }

  @Override
  public Object getValue(RenderingContext context)
  {
    // A null context or null data source yields null instead of a scaled value.
    if (context == null)
    {
      return null;
    }

    Object retValue = null;
    DataObject source = getSource(context);

    if (source == null)
    {
      return null;
    }

    OAMessageGaugeBean gauge = (OAMessageGaugeBean)this.mOAWebBean;

    // get the raw value from data source
    retValue = getResultValueFromDataOjbect(context, source);

    // scale the result based on minValue and maxValue
    return scaledValue(mOAWebBean.getAttributeValue(MIN_VALUE_ATTR),
                       mOAWebBean.getAttributeValue(MAX_VALUE_ATTR),
                       retValue);
  }

  /**
   * Maps value onto a percentage of the min to max range, e.g. min 0, max 200, value 50 gives
   * 25.0. Returns null if any is null; otherwise all three must parse as doubles, and min must
   * differ from max.
   */
  public Object scaledValue(Object minValue, Object maxValue, Object value) {
      if (minValue == null || maxValue == null || value == null) {
          return null;
      }
      double min = Double.valueOf(minValue.toString()).doubleValue();
      double max = Double.valueOf(maxValue.toString()).doubleValue();
      double input = Double.valueOf(value.toString()).doubleValue();

      return (input - min)/(max - min)*100.0;

  }
}
