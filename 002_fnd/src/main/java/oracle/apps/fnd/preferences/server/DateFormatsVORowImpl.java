package oracle.apps.fnd.preferences.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for date formats. LookupCode holds an Oracle date format, and SampleDate is rebuilt from it
 * on every read.
 */
public class DateFormatsVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID = "$Header: DateFormatsVORowImpl.java 120.5.12020000.2 2015/03/10 08:28:06 devdelta ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
      "oracle.apps.fnd.preferences.server");

  /**
   * 
   * This is the default constructor (do not remove).
   */
  public DateFormatsVORowImpl()
  {
  }

    
  protected static final int LOOKUPCODE = 0;
  protected static final int MEANING = 1;
  /**
   * SampleDate is the third attribute; its index must match its position in the view definition.
   */
  protected static final int SAMPLEDATE = 2;
  
  /**
   * Put around the natural-language sample after the Java pattern, giving "pattern (sample)".
   */
  private static final String _L = " (";
  private static final String _R = ")";
  
  /**
   * 
   * Gets the LookupCode attribute.
   * @return String
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }
    
  /**
   * 
   * Sets the <code>value</code> as the attribute value for the LookupCode.
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * 
   * Gets the Meaning attribute. 
   * @return String
   */
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }
    
  /**
   * 
   * Sets the <code>value</code> as the attribute value for the Meaning.
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**
   * 
   * Gets the SampleDate attribute. 
   * @return String
   */
  public String getSampleDate()
  {
    // Result is "<Java pattern> (<current DB date in natural format>)", for example "MM/dd/yy
    // (7-MAY-05)" in English. It is an empty string, never null, when LookupCode is null.
    String dateLookupCode = getLookupCode();
    StringBuffer dateSB = new StringBuffer();
    //for initialization, we shouldn't assume that
    //dateLookupCode isn't null yet.  So only
    //do work if it is not.
    if (dateLookupCode != null)
    {
      //Note:: comment through out refers to English locale, eventhough 
      //code works in any locale. This is exactly why we work with oracle
      //DATE format initially and generate java date format as per locale
      
      //We get the Current DB time and not the system time to generate sample date
      OADBTransactionImpl txn = (OADBTransactionImpl)
                                          getApplicationModule().getTransaction();
      // Language settings come from the transaction, so the sample follows that transaction's date
      // language.
      OANLSServices anls  = txn.getOANLSServices();
      
      //For English, natural lang date format = Numeric Format
      //but for, say Mexico, Numeric format out of the data base 
      //is Chinese numbers unsupported by SimpleDateFormat so set to false
      //so that the use char from our en/US table
      String javadate = OACommonUtils.oracleToJavaDateFormat(dateLookupCode, 
                                                             false);
      // Only this pattern follows the numeric-date-language flag. The Java pattern above always
      // passes false, so it keeps plain characters in every locale.
      String naturaldate = OACommonUtils.oracleToJavaDateFormat(dateLookupCode, 
                                                      anls.isNumericDateLanguage());
      
      //Note:: for English, javaFormat = "MM/dd/yy" and natural date is 7-MAY-05
      
      //get date in corresponding date format
      String naturalDateStr = anls.dateToString(new java.util.Date(txn.getCurrentDBDate().timestampValue().getTime()), naturaldate);
      
      // Builds, for example, "MM/dd/yy" + " (" + "7-MAY-05" + ")".
      dateSB.append(javadate).append(_L).append(naturalDateStr).append(_R);
    }
    return (dateSB.toString());
  }
  
  /**
   * 
   * Sets the <code>value</code> as the attribute value for the SampleDate.
   */
  public void setSampleDate(java.lang.String value)
  {
    // getSampleDate rebuilds its result from LookupCode, so a value stored here does not change
    // what it returns.
    setAttributeInternal(SAMPLEDATE, value);
  }
  
  /**
   * Gets attribute value for the attribute at the passed in <code>index</code>.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
    throws Exception
  {
    switch(index)
    {
      case LOOKUPCODE:
      return getLookupCode();

      case MEANING:
      return getMeaning();

      // Routed through getSampleDate, so reads by index also get the rebuilt sample.
      case SAMPLEDATE:
      return getSampleDate();

      default:
      return super.getAttrInvokeAccessor(index,attrDef);
    }
  }

  /**
   * Sets the Attribute <code>value</code> for the attribute at the passed in <code>index</code>.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef)
    throws Exception
  {
    switch(index)
    {
      case LOOKUPCODE:
      setLookupCode((String)value);
      break;

      case MEANING:
      setMeaning((String)value);
      break;

      case SAMPLEDATE:
      setSampleDate((java.lang.String)value);
      break;

      default:
      super.setAttrInvokeAccessor(index,value,attrDef);
    }
  }
}
