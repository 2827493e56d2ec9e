/*
 * Picks what the client uses to format or check a bean's value on submit, based on the bean's data
 * type. NUMBER and BIGDECIMAL get a number or currency formatter, DATE and DATETIME get the
 * matching date formatters, and VARCHAR2 text inputs can get a byte-length validator. All
 * formatters come from the page context's OANLSServices; every other case returns null.
 */
package oracle.apps.fnd.framework.webui;

import java.io.UnsupportedEncodingException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.validate.ByteLengthValidater;

/**
 * <p><strong>OABoundValueOnSubmitValidater</strong> is a BoundValue instance for
 * oracle.cabo.ui.beans.form.TextInputBean which represents the onSubmit
 * validation.
 *
 */
class OABoundValueOnSubmitValidater extends OAAbstractBoundValue
{
  

  public static final String RCS_ID = "$Header: OABoundValueOnSubmitValidater.java 120.9.12020000.2 2016/11/30 07:39:19 asmith ship $";

  
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Constructor
   * @param bean the data attribute bean to validate
   */
  public OABoundValueOnSubmitValidater(OAWebBeanDataAttribute bean)
  {
    super(bean);

  }

  /**
   * Returns the formatter or validator used on submit for the supplied RenderingContext
   */
  public Object getValue(RenderingContext context)
  {
    String dataType = OAWebBeanDataAttributeHelper.getDataType(getOAPageContext(context), mOAWebBean);
    Object format = null;
    OANLSServices nlsSvc = ((OAPageContext)getOAPageContext(context)).getOANLSServices();
    if ("NUMBER".equals(dataType) || "BIGDECIMAL".equals(dataType))
    {
      if(mOAWebBean instanceof OAWebBeanDataAttribute){
          OAWebBeanDataAttribute dataAttribute = (OAWebBeanDataAttribute)mOAWebBean;


          // For message text and LOV inputs, an explicit data alignment format decides first.
          // textFormat returns null, so no numeric formatting applies, and numberFormat returns
          // the plain number formatter. Any other value falls through to the currency check.
          if(((mOAWebBean instanceof OAMessageTextInputBean) ||(mOAWebBean instanceof OAMessageLovInputBean)) && (mOAWebBean.getAttributeValue(DATA_ALIGN_FORMAT) != null)){
            Object dataAlignFormat = mOAWebBean.getAttributeValue(DATA_ALIGN_FORMAT);
            if(dataAlignFormat.equals("textFormat"))
                return format;
            else if(dataAlignFormat.equals("numberFormat"))
                    return nlsSvc.getUserNumberFormatter();
          }
          // If a currency code is set, the formatter for that currency is used; otherwise the
          // user's number formatter is used.
          String currencyCode = (String)dataAttribute.getAttributeValue(context,CURRENCY_CODE);
          if(currencyCode != null ){
              format = nlsSvc.getUserCurrencyFormatter(currencyCode);
          }else{
              format = nlsSvc.getUserNumberFormatter();
          }

        }else
            // get the current user formatter from NLS services
            format = nlsSvc.getUserNumberFormatter();

    }
    else if ("DATE".equals(dataType))
    {
        format= nlsSvc.getUserDateFormatter();
    }
    else if ("DATETIME".equals(dataType))
    {
        format= nlsSvc.getUserDateTimeFormatter();

    }
    else if("VARCHAR2".equals(dataType) && (mOAWebBean instanceof TextInputBean))
    {
        TextInputBean inputBean = (TextInputBean) mOAWebBean;

        // Without an explicit maximum length attribute, no length check is produced.
        if(mOAWebBean.getAttributeValue(MAXIMUM_LENGTH_ATTR) == null)	
          return null;		
        
        int max = inputBean.getMaximumLength();

        String charset = getOAPageContext(context).getClientIANAEncoding();
        if(charset != null)
        {
          charset = charset.toLowerCase();
          // byte length validation is only needed for multi-byte encodings
          if(!ByteLengthValidater.isSingleByteEncoding(charset))
          {
            try
            {
              // Example: a maximum of 10 with a multi-byte charset checks the value's byte count
              // in that charset against 10, not its character count.
              format = new ByteLengthValidater(max, charset);
            }
            catch(UnsupportedEncodingException e)
            {
              // If the JVM does not support the charset, no validator is returned and no error is
              // raised.
              format = null;
            }
          }
        }
    }
    // This is null for any other data type, for a VARCHAR2 bean that is not a TextInputBean, and
    // for single-byte or unknown client encodings.
    return format;
  }
}
