package oracle.apps.fnd.framework.webui;

import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.form.OADateFieldBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.collection.Parameter;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.validate.DateValidater;
import oracle.cabo.ui.validate.Formatter;
import oracle.jbo.AttributeDef;
import oracle.jbo.ViewObject;

/* This class supports only pure
   attribute based bindings. */

public class OADataBoundValue extends OAAbstractBoundValue
{
  public static final String RCS_ID="$Header: OADataBoundValue.java 120.11.12020000.3 2016/11/30 10:03:02 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * These fixed patterns are used only by formatObject, to parse strings before NLS reformatting.
   */
  private static DateValidater defaultDateValidater = new DateValidater("MM/dd/yy");
  private static DateValidater defaultDateTimeValidater = new DateValidater("MM/dd/yy HH:mm:ss");

  public OADataBoundValue(OAWebBeanData webBean)
  {
    this((OAWebBean)webBean);
  }

  public OADataBoundValue(OAWebBean webBean)
  {
    super(webBean);
  }

  public Object getValue(RenderingContext context)
  {
    // A null context returns null before the page context is read.
    if (context == null)
    {
      return null;
    }

    Object result = null;
    DataObject dataRecord = getSource(context);
    OAPageContext pageContext = getOAPageContext(context);

    boolean isLovEncode = false;

    // "source" names the submitting bean and is the key for the LOV results in the session.
    String target = pageContext.getParameter("source");
    if (target == null || "".equals(target))
      result = null;

    String event = pageContext.getParameter("event");
    boolean isLOVevent = ((OAPageContextImpl)pageContext).isLovEvent(event);

    if (isLOVevent)
    {
      OAPageContextImpl pcxtImpl = ((OAPageContextImpl)pageContext);

      // In this compatibility mode with both MAC checks off, the LOV results in the session decide
      // for every bean, and the style checks below are not used.
      if("11.5.9".equals(pcxtImpl.getCompatibilityMode())&&
        !pcxtImpl.isMACEnabled() && !pcxtImpl.isMACLiteEnabled())
      {
        isLovEncode = isBeanFromLovResults(pageContext, target);  
      }
      else if(this instanceof OADataBoundValueViewObject)
      {
        // view object bound values are never encoded
      }
      else
      {
        // in case of txinput bean when readonly or disabled, we cannot get the data directly from lovEvents 
        // as we need to read the value directly from the vo.
        if (mOAWebBean instanceof TextInputBean &&
              (Boolean.TRUE.equals(mOAWebBean.getAttributeValue(context, READ_ONLY_ATTR)) ||
               Boolean.TRUE.equals(mOAWebBean.getAttributeValue(context, DISABLED_ATTR)))
              && (null!= ((OAWebBeanDataAttribute)mOAWebBean).getViewAttributeName()))
        {
          // This branch must stay ahead of the style checks below, which also match read-only and
          // disabled beans. A read-only or disabled text input with a view attribute always reads
          // from its data object, never from the LOV results.
          isLovEncode = false;
        }
        else if ("MESSAGE_TEXT".equals(mOAWebBean.getStyle()) ||
          (Boolean.TRUE.equals(mOAWebBean.getAttributeValue(context, READ_ONLY_ATTR))) ||
          Boolean.TRUE.equals(mOAWebBean.getAttributeValue(context, DISABLED_ATTR)) ||
          // we should be encoding in case of pda
          MobileUtils.getMobileUtils().isAgentPDA(pageContext) ||
          // encode in case of only a partial value is entered
          ("LOV_TEXT".equals(mOAWebBean.getStyle()) &&
           LovUtils.getLovUtils().isPartialValue(pageContext)))
        {
          isLovEncode = isBeanFromLovResults(pageContext, target);        
        }
      }
    }

    // if the encoding is not done then check if the data was changed by the
    // input file change event. if so, pick the data from 'value' parameter
    // from pageContext.
    // else get the dataobject.

    if (!isLovEncode)
    {
      // validate to see if the data changed is date and use value from
      // event obj in such cases
      if (mOAWebBean instanceof OAMessageDateFieldBean
        && "date".equals(event)
        && mOAWebBean.getUINodeName().equals(target))
      {
        String sTime = pageContext.getParameter("value");

        if (sTime != null && !"".equals(sTime.trim()))
        {
          // "value" holds milliseconds since the epoch. A non-numeric value throws
          // NumberFormatException out of getValue.
          Date dateValue = new Date(Long.parseLong(sTime));
          result = adjustForTimeZone(context, dateValue, mOAWebBean);
        }
        else
        {
          result = getResultValueFromDataOjbect(context, dataRecord);
        }

      }
      else
      {
        result = getResultValueFromDataOjbect(context, dataRecord);
      }
    }
    else
    {
      // logic for table flow layout. In case of tables, just crosscheck if
      // the visual index is the same as the one stored is session. If so, do
      // as usual If not then get back result values.
      //
      // only OADictionaryDataRow, OADictionaryDataString and OAHGridData are handled.
      if (("lovUpdate".equals(event)
          || "lovValidate".equals(event) || "lovPrepare".equals(event)) &&
          (dataRecord instanceof OADictionaryDataRow || dataRecord instanceof OADictionaryDataString ||
           dataRecord instanceof OAHGridData))
      {
        // get the visual rowIndex for the row
        if (dataRecord instanceof OADictionaryDataRow || dataRecord instanceof OAHGridData)
        {
          String index = (String)dataRecord.selectValue(context, "###VISUALROWINDEX@@@");
          String sIndex = (String)pageContext.getSessionValue(target + ":" + "_lovTableRow") ;
          // The session remembers which visual row launched the LOV, under the key
          // "<target>:_lovTableRow", so a target "EmpLov" uses "EmpLov:_lovTableRow". Only that
          // row takes the session values; every other row of the same table keeps its own data.
          if (sIndex != null && index != null && sIndex.equals(index))
          {
            result = getResultValueForWebBean(pageContext, target);
          } else {
            // if the value of index does not equal a value in SESSION or one of them was null then we get values
            // directly from the data objects.
            result = getResultValueFromDataOjbect(context, dataRecord);
          }
        } else {
          // for dictionary data string we get the value from the lov results in session.
          result = getResultValueForWebBean(pageContext, target);
        }
      }
    }

    // This runs on every path, including a null result, because convertValue also clears the
    // client action marker.
    result = convertValue(context, result);

    return result;
  }

  public  String getViewName(OAPageContext pageContext)
  {
    return ((OAWebBeanData)mOAWebBean).getDataObjectName();
  }

  public  String getViewAttributeName(OAPageContext pageContext)
  {
    if (mOAWebBean instanceof OAWebBeanDataAttribute)
    {
      String dataAttributeName =
                ((OAWebBeanDataAttribute)mOAWebBean).getDataAttributeName();
      return dataAttributeName;
    }
    return null;
  }

  // selects the bean's value from the given data object, if there is one
  protected Object getResultValueFromDataOjbect(RenderingContext context,
                                                DataObject source)
  {
    Object result = null;
    result = (source != null ? selectValue(context, source) : null);
    return result;
  }

  // gets the data object associated with this bean and renderingcontext from which'
  // attribute values can be selected .
  public DataObject getSource(RenderingContext context)
  {
    // The current data object, such as a table row being rendered, takes priority over the one
    // looked up by name.
    DataObject source = context.getCurrentDataObject();
    if (source == null)
    {
      String objectName =
                ((OAWebBeanData)mOAWebBean).getDataObjectName();
      if (objectName != null)
      {
        source = context.getDataObject("oracle.apps.fnd.framework",
                                       objectName);
      }
    }

    return source;
  }

  // does the attribute selection and gets the value from datarcord
  protected Object selectValue(RenderingContext context, DataObject source)
  {
    String dataAttrName = ((OAWebBeanDataAttribute)mOAWebBean).getDataAttributeName();

    Object result = null;

    // A null or empty attribute name yields null without touching the data object.
    if ((dataAttrName != null) && (!dataAttrName.equals("")))
    {
      result = source.selectValue(context, dataAttrName);
    }

    return result;
  }

  // will do all the work of considering the datatype and converting
  // the values appropriately.
  protected Object convertValue(RenderingContext context, Object result)
  {
    // determine the datatype of the bean.
    String type = getDataType(getOAPageContext(context));

    // mark the page context if this value is a parameter of the bean's
    // primary client action.
    isClientActionBoundValue(context, mOAWebBean);

    return convertValue(context, result, this.mOAWebBean, type);
  }

  // will do all the work of considering the datatype and converting
  // the values appropriately.
  protected static Object convertValue(RenderingContext context, Object result, OAWebBean bean)
  {
    // This variant never sets the client action marker itself, so a value converted through it
    // gets that treatment only if the parameter is already on the page context.
    String type = OAWebBeanDataAttributeHelper.getDataType(getOAPageContext(context), bean);
    return convertValue(context, result, bean, type);
  }

  // will do all the work of considering the datatype and converting
  // the values appropriately.
  protected static Object convertValue(RenderingContext context, Object result, OAWebBean bean, String type)
  {
    // start:: do additonal processing on the retrieved value
    if (result != null)
    {

      // get the data type of the bean. Need not always be the same as that of
      // type.
      String beanDataType = (String)bean.getAttributeValue(DATA_TYPE);

      // if the data is from a read only multi line text area, replace
      // \r\n with \n.
      if (bean instanceof OAMessageTextInputBean)
      {
        result = adjustNewLineForReadOnlyTextArea(context,
                                                  (OAMessageTextInputBean)bean,
                                                  result) ;
      }

      // check if value is boolean in which case form output bean needs to get a string
      if (bean instanceof OAFormValueBean && result instanceof Boolean &&
        "BOOLEAN".equals(type) )
      {
        // Form value beans receive "true" or "false" as a string for the BOOLEAN type.
        result = result.toString();
      }

      if (result instanceof Date && "DATETIME".equals(type))
      {
        result = adjustForTimeZone(context, (Date)result, bean);
      }

      // check the datatype.
      // make necessary conversions between string date and date objects.

      // handle date ,date time.
      // format and numeric data types. Using formatters.
      Object formatter = null;

      String clientActionBoundValue = getOAPageContext(context).getParameter("_isClientActionBoundValue");
      // When set, the bean's on-submit validater is skipped, so dates and numbers fall through to
      // the user's NLS formatters below.
      boolean convertDatesUsingFormatters = "true".equals(clientActionBoundValue) ? true :false;

      // The on-submit validater is used only when the bean's declared DATA_TYPE equals the
      // resolved type.
      if ((!convertDatesUsingFormatters) && (beanDataType != null) && (beanDataType.equals(type)))
      {
        formatter = bean.getAttributeValue(context, ON_SUBMIT_VALIDATER_ATTR);
      }

      // java dates are checked only if formatter is null; jbo dates always get
      // the user date formatters.
      if (formatter == null && result instanceof Date || result instanceof oracle.jbo.domain.Date)
      {
        if (result instanceof oracle.jbo.domain.Date)
        {
          result =
              ((oracle.jbo.domain.Date)result).dateValue(); // convert to
                                                            // date object
        }

        OANLSServices oaNLS = getOAPageContext(context).getOANLSServices();
        if ("DATETIME".equals(type))
        {
          // get the date time formatter.
          formatter = oaNLS.getUserDateTimeFormatter();
        }
        else
        {
          // get the date formatter.
          formatter = oaNLS.getUserDateFormatter();
        }
      }
      // check for numbers and currencies.. do something similar.
      else if (formatter == null && (result instanceof Number || result instanceof oracle.jbo.domain.Number))
      {
        // BIGDECIMAL keeps the jbo Number so that digits beyond double precision survive. Other
        // types go through double, which turns 12345678901234567890 into 1.2345678901234567E19.
        if (result instanceof oracle.jbo.domain.Number && (!"BIGDECIMAL".equals(type)))
        {
          result =
              new Double(((oracle.jbo.domain.Number)result).doubleValue()); // convert
                                                                            // to
                                                                            // number
        }

        OANLSServices oaNLS = getOAPageContext(context).getOANLSServices();
                    
        // add an additional check to not set currency codes in case of client action bound value.
        if (bean instanceof OAWebBeanDataAttribute && 
            !"true".equals(getOAPageContext(context).getParameter("_isClientActionBoundValue")))
        { 
          // check for attribute currencyCode and get a currency formatter based on this
          // else get user ones.
          String currencyCode = (String)
                ((OAWebBeanDataAttribute)bean).getAttributeValue(context, CURRENCY_CODE);
          if (currencyCode != null)
            formatter = oaNLS.getUserCurrencyFormatter(currencyCode);
          else
            formatter = oaNLS.getUserNumberFormatter();
        }
        else
        {
          formatter = oaNLS.getUserNumberFormatter();
        }
      }

      // Booleans skip formatting here, and formatObject leaves them unchanged too. A Boolean
      // therefore stays a Boolean unless the form value branch above turned it into a string.
      if (formatter != null && formatter instanceof Formatter &&
          !(result instanceof Boolean))
      {
        if ("BIGDECIMAL".equals(type))
        {
          ((OADecimalValidater)formatter).setParseBigDecimal(true);

          try
          {
            result =
                ((Formatter)formatter).formatObject(result, context.getLocaleContext());
          }
          catch (Exception ex)
          {
            // If the formatter fails, formatObject is the fallback, and for non-date types it
            // returns toString().
            result = formatObject(context, type, result);
          }

          ((OADecimalValidater)formatter).setParseBigDecimal(false);
        }
        else
        {
          try
          {
            result =
                ((Formatter)formatter).formatObject(result, context.getLocaleContext());
          }
          catch (Exception ex)
          {
            result = formatObject(context, type, result);
          }
        }

      }
      else
      {
        result = formatObject(context, type, result);
      }
    }
    //_isClientActionBoundValue check is put here to remove the
    //parameter from page context, so that later bindings are
    //treated as regular bound value bindings.
    if (getOAPageContext(context).getParameter("_isClientActionBoundValue") != null)
    {
        getOAPageContext(context).removeParameter("_isClientActionBoundValue");
    }
    return result;
  }


  private static Object formatObject(RenderingContext context,
                                     String type, Object result)
  {
    // Strings are parsed with the fixed "MM/dd/yy" pattern and then rewritten in the user's date
    // format. For "03/04/21" the month is 03 and the day is 04.
    if ("DATE".equals(type) &&
        result instanceof String)
    {
      Date date = null;
      try
      {
        DateValidater dv = defaultDateValidater;
        date =
            (Date)dv.parseString((String)result, context.getLocaleContext());
      }
      catch (Exception ex)
      {
        // A string that does not fit the pattern is returned exactly as typed.
        return result; // just return the result as typed in.
      }

      result = dateToString(context, date);
    }
    else if ("DATETIME".equals(type) &&
             result instanceof String)
    {
      Date date = null;
      try
      {
        DateValidater dtv = defaultDateTimeValidater;
        date =
            (Date)dtv.parseString((String)result, context.getLocaleContext());
      }
      catch (Exception ex)
      {
        return result; // just return the result as typed in.
      }

      result = dateTimeToString(context, date);
    } // otherwise just try using toString() on the values.
    else if (! (result instanceof Boolean))
    {
      // Every non-Boolean value ends up as a String. Callers only reach here with a non-null
      // result.
      result = result.toString();
    }

    return result;
  }

  // formats the date time value according to NLS specs.
  protected static String dateTimeToString(RenderingContext context, Date date)
  {
    OANLSServices oaNLS = getOAPageContext(context).getOANLSServices();
    return oaNLS.dateTimeToString(date);
  }

  protected static String dateToString(RenderingContext context, Date date)
  {
    OANLSServices oaNLS = getOAPageContext(context).getOANLSServices();
    return oaNLS.dateToString(date);
  }

  protected Date stringToDate(RenderingContext context,
                              String value)
  {
    OANLSServices oaNLS = getOAPageContext(context).getOANLSServices();
    return oaNLS.stringToDate(value);
  }

  // this routine can adjust timezone of date
  protected Object adjustForTimeZone(RenderingContext context, Date date)
  {
    return adjustForTimeZone(context, date, mOAWebBean);
  }
  
  protected static Object adjustForTimeZone(RenderingContext context,
                                     Date date,
                                     OAWebBean bean)
  {
    OANLSServices oaNLS = getOAPageContext(context).getOANLSServices();
    // get the timezone factor of destination if the time zone code is null.
    String timeCode =
      (String)bean.getAttributeValue(context, TIMEZONE_CODE);

    if (timeCode == null)
    {
      // get from the user specs.
      timeCode = oaNLS.getUserTimeZoneCode();
    }

    // adjust with the server for the date from the date record based on the source time zone
    // and destination time code
    return oaNLS.convertTimezone(date,
                                 oaNLS.getServerTimeZoneCode(),
                                 timeCode);
  }

  // returns the value for this bean from the lov/autofill results stored
  // in the session.
  protected Object getResultValueForWebBean(OAPageContext pageContext, String target)
    {
      Hashtable values = ((OAPageContextImpl)pageContext).getLovResultsFromSession(target);

      if (values != null && !values.isEmpty())
      {
        // The LOV results are keyed by the bean's UI node name.
        Object result = values.get(mOAWebBean.getUINodeName());

        // if the bean is among the lov results, the value from session is
        // returned as is.
        boolean isLovEncode = isBeanFromLovResults(pageContext, target);
        // Beans listed among the LOV result ids get the session value raw. Only the other beans
        // have their value converted by type.
        if (isLovEncode)
        {
          return result;
        }

        // An empty string counts as no value and yields null.
        if (result != null && !"".equals(result))
        {
          // convert the numbers or dates.
          // make necessary conversions.
          result = convertValueReturnedByLov(pageContext, result);
        }
        else
        {
          return null;
        }

        return result;
      }
      else
      {
        return null;
      }
    }   

  private Object convertValueReturnedByLov(OAPageContext pageContext, Object result)
  {
    Object temp = null;

    String type = getDataType(pageContext);
    // date or date time bean.
    
    if (mOAWebBean instanceof OAMessageDateFieldBean ||
        mOAWebBean instanceof OADateFieldBean ||
        "DATE".equals(type) || "DATETIME".equals(type))
    {
      if ("DATETIME".equals(type))
      {
        temp =
            pageContext.getOANLSServices().stringToDateTime(result.toString());
      }
      else
      {
        temp =
            pageContext.getOANLSServices().stringToDate(result.toString());
      }
    }
    else if ("NUMBER".equals(type))
    {
      temp =
          pageContext.getOANLSServices().stringToNumber(result.toString());
    }
    else if ("BIGDECIMAL".equals(type))
    {
      temp =
          pageContext.getOANLSServices().stringToBigDecimal(result.toString());
    }
    
    // The original string is kept when conversion gives null or the type is not a date, number or
    // big decimal.
    if (temp !=  null)
      result = temp;
    
    return result;
  }

  // checks if the webbean from lov query results.
  // gets from lov results in the session and matches the beanid with the lov table.
  // if yes then returns true else false.
  protected boolean isBeanFromLovResults(OAPageContext pageContext, String submissionTarget)
  {
    String beanNodeName = mOAWebBean.getUINodeName();

    String sessName = null;
    // The key is "<nodeName>:lovTableName", or ":lovTableName" when the node name is null. The
    // buffer size is precomputed from those parts.
    StringBuffer sb = new StringBuffer((beanNodeName != null ?
                                        beanNodeName.length() : 0) + 1 +
                                       ("lovTableName").
                                       length());
    if (beanNodeName != null)
      sb.append(beanNodeName);
    sb.append(":").append("lovTableName");
    sessName = sb.toString();
    String lovTableName = (String)pageContext.getSessionValue(sessName);

    // compare the table associated with the non lov bean  with the one in the session to see
    // if both of them are the same. If no then return false.
    if (lovTableName != null)
    {
      String urlObject = (String)mOAWebBean.getAttributeValue(URL_OBJECT);
      // A bean whose URL_OBJECT does not contain the session's LOV table name belongs to another
      // table, so it is never an LOV result. A null or empty URL_OBJECT skips this check.
      if (urlObject != null && !"".equals(urlObject) &&
          urlObject.indexOf(lovTableName) == -1)
        return false;
    }

    String[] ids =
        ((OAPageContextImpl)pageContext).getLovResultIdsFromSession(submissionTarget);
    if (ids != null && ids.length >= 1)
    {
      for (int i = 0; i < ids.length; i++)
      {
        String id = ids[i];
        // Matching is exact on the node name, and a null node name never matches.
        if (id != null && id.equals(beanNodeName))
          return true;
      }
    }
    else
    {
      return false;
    }
    
    return false;
  }

  // if the bean is readonly and a multi line text box then we adjust the new line chars
  // from \r\n to \n.
  private static Object adjustNewLineForReadOnlyTextArea(RenderingContext context,
                                                  OAMessageTextInputBean bean,
                                                  Object value)
  {
    if (value != null && value instanceof String )
    {
      int rows = ((OAMessageTextInputBean)bean).getRows();
      Object readOnly = bean.getAttributeValue(context, READ_ONLY_ATTR);

      // check if the multi line (rows > 1 )
      if (rows > 1  && readOnly != null && readOnly.equals(Boolean.TRUE))
      {
        return OACommonUtils.replace( value.toString(), "\r\n", "\n");
      }
    }
    return value;
  }

  // for now handle datatype only for the datamodel objects.
  String getDataType(OAPageContext pageContext)
  {
    String dataType = (String)this.mOAWebBean.getAttributeValue(DATA_TYPE);

    if (dataType == null)
    {
      String viewAttrName = (String) mOAWebBean.getAttributeValue(VIEW_ATTRIBUTE_NAME);
      dataType = getViewAttributeDataType(pageContext,viewAttrName);
    }

    return dataType;
  }

  String getViewAttributeDataType(OAPageContext pageContext, String vattrName)
  {
    // VARCHAR2 is returned when there is no view attribute name, no data object or no view object.
    String dataType = "VARCHAR2";
    if (vattrName != null)
    {
      RenderingContext context = pageContext.getRenderingContext();
      DataObject source = getSource(context);
      if (source != null)
      {
        // This selector returns the view object behind the data object.
        ViewObject vo = (ViewObject)source.selectValue(context,
                                                       "###VIEWOBJECTSELECTOR@@@");

        if (vo != null)
        {
          // for regular VOs.
          AttributeDef attrDef = vo.lookupAttributeDef(vattrName);

          dataType = OAWebBeanDataAttributeHelper.getViewAttributeDataType(attrDef);
        } // end of vo != null.
      } // end of source != null.
    } // vattrName != null.

    return dataType;
  }

  // marks the page context when this bound value is a parameter of the
  // bean's primary client action.
  private void isClientActionBoundValue(RenderingContext context, OAWebBean bean)
  {
    if (context == null)
      return;

    FireAction clientAction  = null;

    OAPageContext pageContext = getOAPageContext(context);

    Object primaryClientActionObj = null;
    if (bean instanceof BaseMutableUINode)
    {
      primaryClientActionObj = ((BaseMutableUINode)bean).getAttributeMap().getAttribute(context, PRIMARY_CLIENT_ACTION_ATTR);
    }

    if (primaryClientActionObj instanceof FireAction)
    {
      clientAction = (FireAction)primaryClientActionObj;
    }
    else if ((primaryClientActionObj instanceof OABoundValueFireAction) && 
      (((BaseMutableUINode) bean).getAttributeMap().getAttribute(context,
              OABoundValueFireAction.PRIMARY_CLIENT_ACTION_RAW) instanceof FireAction) )
    {
      OABoundValueFireAction bvFireAction = (OABoundValueFireAction)(primaryClientActionObj);
      clientAction = (FireAction)bvFireAction.getFireAction(pageContext.getRenderingContext());
    }

    if (clientAction != null)
    {
      // check if the clientAction parameters has the value.
      Parameter[] params = clientAction.getParameters();
      if (params != null)
      {
        for (int i=0 ; i < params.length ; i++)
        {
          Parameter param = params[i];
          Object value = param.getRawValue();
          // This is an identity check: only this exact bound value instance marks the page, not an
          // equal one.
          if (value == this)
          {
            pageContext.putParameter("_isClientActionBoundValue", "true");
            return;
          }
        }
      }
    }
    
    return ;
  }
}
