package oracle.apps.fnd.framework.webui.beans.message;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMessageFileUploadHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanMessageHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFileUpload;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanMessage;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;

/**
 * Message-styled file upload bean.
 * Provides convenience setLongTip methods.
 */
public class OAMessageFileUploadBean extends OAInlineMessageBean implements OAWebBeanFileUpload,
                                                                            OAWebBeanConstants
{
  public static final String RCS_ID="$Header: OAMessageFileUploadBean.java 120.7 2012/01/09 09:32:21 jdoe ship $";
  /**
   * The version is recorded once, when the class is loaded, as a side effect of this static
   * initializer. The flag only keeps the result of that call.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                            "oracle.apps.fnd.framework.webui.beans.form");

  /**
   * One helper instance is shared by every bean of this class. Each call below passes the bean
   * itself, so the helper knows which bean to act on.
   */
  static private OAMessageFileUploadHelper mWebBeanHelper = new OAMessageFileUploadHelper();

    private transient boolean mDeveloperMode = false;
   private  HashMap mBeanMap;



  /**
   * Creates an OAMessageFileUploadBean and initializes it as a
   * MESSAGE_FILE_UPLOAD_BEAN.
   */
  public OAMessageFileUploadBean()
  {
    // Initialization runs after the superclass constructor returns. getWebBeanInstanceHelper is
    // overridable, so a subclass override is called here before that subclass's own fields are
    // initialized.
    super(true);  
    getWebBeanInstanceHelper().initialize(this, "MESSAGE_FILE_UPLOAD_BEAN");    
  }

  /**
   * Creates an OAMessageFileUploadBean without initializing it.
   */
  protected OAMessageFileUploadBean(boolean isInlineComponent)
  {
    //do nothing
  }

  
  /**
   * This is the same object that getWebBeanInstanceHelper returns, reachable without an instance.
   */
  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }  

  /**
   * Gets the WebBean Instance Helper
   */
  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    // Subclasses may override this. The constructor, getValue and setValue go through this method,
    // while getColumns and setColumns use the static field directly.
    return mWebBeanHelper;
  }



  /**
   * Returns the number of character columns, i.e. the displayed width
   * of the field measured in characters.
   */
  public final int getColumns()
  {
    return mWebBeanHelper.getColumns(this);
  }
  
  /**
   * Sets the number of character columns, i.e. the displayed width
   * of the field measured in characters.
   */  
  public final void setColumns(int columns)
  {
    mWebBeanHelper.setColumns(this, columns);
  }
  
  /**
   * Checks whether we are allowed to customize a particular webbean.
   */
  public final boolean isUserCustomizable()
  {
    // The attribute is expected to hold a Boolean, and any other stored type throws
    // ClassCastException here.
    return resolveBoolean((Boolean)getAttributeValue(USER_CUSTOMIZABLE));
  }
  
  /**
   * Sets whether we are allowed to customize a particular webbean.
   */
  public final void setUserCustomizable(boolean userCustomizable)
  {
    // The value is stored as a Boolean object so that the cast in isUserCustomizable succeeds.
    setAttributeValue(USER_CUSTOMIZABLE, BooleanUtils.getBoolean(userCustomizable));
  }
  
  
  /**
   * To retrieve the customization Code last used to customize the webBean
   */
  public final String getCustomizationCode()
  {  
    return (String)getAttributeValue(CUSTOMIZATION_CODE);
  }
  
  /**
   * To retrieve the customization Application Id last used to customize the webBean
   */
  public final String getCustomizationApplicationId()
  {
    return (String)getAttributeValue(CUSTOMIZATION_APPLICATION_ID);
  }
  
  /**
   * To set the customization code/customization application id used to customize the webBean
   */
  public final void setCustomization(String customizationCode, String customizationApplicationId)
  {
    // Both values are written on every call, so changing one means restating the other.
    setAttributeValue(CUSTOMIZATION_CODE,           customizationCode);
    setAttributeValue(CUSTOMIZATION_APPLICATION_ID, customizationApplicationId);
  }
  
  /**
   * Returns the currency code to use if the function being performed is
   * a CurrencyConvertFunction.
   * @see OAWebBeanConstants#TABULAR_FUNCTION_CURRENCY_CODE
   * @return the currency code to use if the function being performed is
   *         a CurrencyConvertFunction.
   */
  public final String getTabularFunctionCurrencyCode()
  {
    return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
  }

  /**
   * Sets the characterCode of the actual currency to use if the function
   * being performed is a CurrencyConvertFunction.
   * @param currencyCode The currency code to use
   * @see OAWebBeanConstants#TABULAR_FUNCTION_CURRENCY_CODE
   */
  public final void setTabularFunctionCurrencyCode(String currencyCode)
  {
    setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, currencyCode);
  }

  /**
   * Returns the currency code to use if the function being performed is
   * a CurrencyConvertColumnFunction.
   * @see OAWebBeanConstants#CURRENCY_CODE
   * @return the currency code to use if the function being performed is
   *         a CurrencyConvertColumnFunction.
   */
  public final String getCurrencyCode()
  {
    return (String)getAttributeValue(CURRENCY_CODE);
  }

  /**
   * Sets the characterCode of the actual currency to use if the function
   * being performed is a CurrencyConvertColumnFunction.
   * @param currencyCode The currency code to use
   * @see OAWebBeanConstants#CURRENCY_CODE
   */
  public final void setCurrencyCode(String currencyCode)
  {
    setAttributeValue(CURRENCY_CODE, currencyCode);
  }


  /**
  * Returns the name of the attribute which is used in ORDER BY clause.
  * @see OAWebBeanConstants#SORTBY_ATTRIBUTE_NAME
  */
  public final String getSortByAttributeName()
  {
    return (String)getAttributeValue(SORTBY_ATTRIBUTE_NAME);
  }

  /**
   * Sets the name of ORDER BY attribute name which is used for sorting.
   * @param attributeName The name of the attribute used for sorting
   * @see OAWebBeanConstants#SORTBY_ATTRIBUTE_NAME
   */
  public final void setSortByAttributeName(String attributeName)
  {
    setAttributeValue(SORTBY_ATTRIBUTE_NAME, attributeName);
  }   



  /**
   * Retrieves the data type for the data object contained within the webBean.
   * Example: java.lang.String, java.lang.Number values.
   */
  public final String getDataType()
  {
    return (String)getAttributeValue(DATA_TYPE);
  }


  /**
   * Retrieves the value of the attribute through the data attribute helper.
   *
   * @param pageContext OAPageContext object needed to access the Data Model.
   */
  public Object getValue(OAPageContext pageContext)
  {
    // The cast requires the helper to implement OAWebBeanDataAttributeHelper. An overriding helper
    // that does not implement it fails here with ClassCastException.
    OAWebBeanDataAttributeHelper dataAttrHelper = (OAWebBeanDataAttributeHelper) getWebBeanInstanceHelper();
    return dataAttrHelper.getValue(pageContext,this);
  }


  /**
   * Sets the value of the attribute through the data attribute helper.
   */
  public void setValue(OAPageContext pageContext, Object pValue)
  {
    // This has the same cast requirement as getValue.
    OAWebBeanDataAttributeHelper dataAttrHelper = (OAWebBeanDataAttributeHelper) getWebBeanInstanceHelper();
    dataAttrHelper.setValue(pageContext,this,pValue);
  }

  public final void setDataType(String dataType)
  {
    setAttributeValue(DATA_TYPE, dataType);
  }


  /**
   * Gets the sortability state of the webbean.
   * @see OAWebBeanConstants#SORTABLE_STATE
   */
  public String getSortableState()
  {
    return (String)getAttributeValue(SORTABLE_STATE);
  }

  /**
   * Sets the state of the webbean
   * @see oracle.apps.fnd.framework.webui.OAWebBeanConstants#SORTABLE_STATE
   * @param state The state of the webbean to set.
   */
  public void setSortableState(String state)
  {
    setAttributeValue(SORTABLE_STATE, state);
  }


  /**
   * Returns the sort sequence of the associated column, or -1 if not set.
   * @see OAWebBeanConstants#SORT_SEQUENCE
   */
  public int getSortSequence()
  {
    Integer sequence = (Integer)getAttributeValue(SORT_SEQUENCE);
    // -1 is the "not set" value, so a stored -1 reads the same as no value. For example, nothing
    // stored gives -1, and after setSortSequence(2) this returns 2.
    return (sequence == null) ? -1 : sequence.intValue();
  }

  /**
   * Sets the sort sequence of the associated column.
   * @param sequence The sequence of this column (Integer)
   * @see OAWebBeanConstants#SORT_SEQUENCE
   */
  public void setSortSequence(int sequence)
  {
    setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(sequence));
  }




  /**
   * Returns the timezoneId for date values, or -1 if not set.
   * @see OAWebBeanConstants#TIMEZONE_ID
   */
  public int getTimezoneId()
  {
    Integer timezoneId = (Integer)getAttributeValue(TIMEZONE_ID);
    // -1 means unset, and an explicitly stored -1 cannot be told apart from unset.
    return (timezoneId == null) ? -1 : timezoneId.intValue();
  }

  /**
   * Sets the timezoneId for date values.
   * @param timezoneId timezoneId to be used to convert and display date values.
   * @see OAWebBeanConstants#TIMEZONE_ID
   */
  public void setTimezoneId(int timezoneId)
  {
    setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
  }

  /**
   * Returns the timezone code to be used for displaying date values.
   * @see OAWebBeanConstants#TIMEZONE_CODE
   */
  public final String getTimezoneCode()
  {
    return (String)getAttributeValue(TIMEZONE_CODE);
  }

  /**
   * Sets the timezone code used to display date values in a particular timezone.
   * @param timezoneCode timezoneCode to be used to convert and display date values
   * @see OAWebBeanConstants#TIMEZONE_CODE
   *
   */
  public final void setTimezoneCode(String timezoneCode)
  {
    setAttributeValue(TIMEZONE_CODE,timezoneCode);
  }

 
  /**
   * A convenience method -- sets the long tip information
   * @param pageContext represents the OAPageContext object for the particular request.
   * @param messageBean the message bean the tip is set on.
   * @param longTipInfo represents the longTipInfo.
   */
  public final void setLongTip(OAPageContext pageContext, OAWebBeanMessage messageBean, String longTipInfo)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext,messageBean,longTipInfo);
  }

  /**
   * A convenience method -- sets the long tip information
   * @param pageContext represents the OAPageContext object for the particular request.
   * @param messageBean the message bean the tip is set on.
   * @param shortTipInfo represents the tip information.
   * @param longTipInfo represents the long tip information.
   */
  public final void setLongTip(OAPageContext pageContext, OAWebBeanMessage messageBean, String shortTipInfo, String longTipInfo)
  {
    OAWebBeanMessageHelper.setLongTip(pageContext,messageBean,shortTipInfo, longTipInfo);
  }


  /**
   * Retrieves the name of the corresponding attribute for the webBean.
   */
  public final String getName()
  {
    return (String)getAttributeValue(NAME_ATTR);
  }

  /**
   * Sets the name of the corresponding attribute for the webBean.
   */
  public final void setName(String newName)
  {
    setAttributeValue(NAME_ATTR, newName);
  }

  /**
   * Returns the Javascript which gets triggered whenever
   * a blur occurrs for the field.
   */
  public final String getOnBlur()
  {
    return (String)getAttributeValue(ON_BLUR_ATTR);
  }

  /**
   * Returns the Javascript which gets triggered whenever
   * a focus occurrs for the field.
   */
  public final String getOnFocus()
  {
    return (String)getAttributeValue(ON_FOCUS_ATTR);
  }


  /**
   * For setting a Javascript method which gets triggered whenever
   * a blur occurrs for the field.
   */
  public final void setOnBlur(String onBlur)
  {
    setAttributeValue(ON_BLUR_ATTR, onBlur);
  }

  /**
   * For setting a Javascript method which gets triggered whenever
   * a focus occurrs for the field.
   */
  public final void setOnFocus(String onFocus)
  {
    setAttributeValue(ON_FOCUS_ATTR, onFocus);
  }
  //***********OAWebBEanMessageFile Upload related methods*****************//


  /**
   * Returns the name that the client should use to save the file.
   */
  public final String getDisplayName()
  {
      // The display name is kept under the DOWNLOAD_FILE_NAME key.
      return (String)getAttributeValue(DOWNLOAD_FILE_NAME);
  }
  
  /**
   * For setting the file name that the client should use to save the file.
   */
  public final void setDisplayName(String displayName)
  {
     setAttributeValue(DOWNLOAD_FILE_NAME,displayName);
  }
  
  /**
   * Returns the MIME type of the file, for example "text/plain", "image/gif" and "text/html".
   */
  public final String getFileContentType()
  {
    return (String)getAttributeValue(FILE_CONTENT_TYPE);
  }
  
  /**
   * Sets the content type for attachments.
   */  
  public final void setFileContentType(String contentType)
  {
    setAttributeValue(FILE_CONTENT_TYPE,contentType);
  }

  /**
   * Returns the File Virus Scanning preference for the Web Bean
   */  
  public final boolean isVirusScanEnabled()
  {
      Boolean value = (Boolean)getAttributeValue(ATTACH_VIRUS_SCAN);
      // Scanning is off unless true was stored explicitly, and an unset attribute reads as false.
      return (value != null)?value.booleanValue():false;
  }
  
  /**
   * Sets the File Virus Scan preference for the Web Bean
   */
  public final void setVirusScanEnabled(boolean scanEnabled)
  {
     // The value is stored as a Boolean so the cast in isVirusScanEnabled succeeds.
     setAttributeValue(ATTACH_VIRUS_SCAN,BooleanUtils.getBoolean(scanEnabled));
  }  
}
