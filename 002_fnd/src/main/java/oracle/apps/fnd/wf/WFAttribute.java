package oracle.apps.fnd.wf;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;

//Class to describe a single workflow attribute
public class WFAttribute
{
  public static final String RCS_ID="$Header: WFAttribute.java 120.2 2005/10/14 17:59:52 devuser4 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");
  public static final String TEXT = "TEXT";
  public static final String NUMBER = "NUMBER";
  public static final String DATE = "DATE";
  public static final String LOOKUP = "LOOKUP";
  public static final String FORM = "FORM";
  public static final String URL = "URL";
  public static final String DOCUMENT = "DOCUMENT";
  public static final String ROLE = "ROLE";
  public static final String EVENT = "EVENT";
  public static final String CONSTANT = "CONSTANT";
  public static final String ITEMATTR = "ITEMATTR";


  protected String name;
  protected Object value;
  protected String type;
  protected String subType;
  protected String format;
  protected String valueType;

  /**
   * Every string starts empty and value is a bare Object, so toString prints the Object's default
   * form.
   */
  public WFAttribute() {
    name = new String();
    value = new Object();
    type = new String();
    subType = new String();
    format = new String();
    valueType = new String();
  }


  /*******************************************************************************************
  * @param attrName      - attribute name
  * @param attrType      - attribute type
  * @param attrValue     - attribute value
  * @param attrValueType - attribute value type
  * @rep:scope private
  ********************************************************************************************/


  public WFAttribute(String attrName, String attrType, Object attrValue, String attrValueType) {
    // The three strings are copied, but attrValue is kept by reference.
    name = new String(attrName);
    value = new Object();
    value = attrValue;
    type = new String(attrType);
    subType= new String();
    format = new String();
    valueType = new String(attrValueType);
  }

  /*******************************************************************************************
  * Sets the attribute name
  * @param value - attribute name
  * @rep:scope public
  ********************************************************************************************/
  public void name(String value) {
    name = value;
  }

  /*******************************************************************************************
  * Sets the attribute value
  * @param value - attribute value
  * @rep:scope public
  ********************************************************************************************/
  public void value(Object value) {
    this.value = value;
  }


  /*******************************************************************************************
  * Sets the attribute type
  * @param value - attribute type
  * @rep:scope public
  ********************************************************************************************/
  public void type(String value) {
    type = value;
  }

  /*******************************************************************************************
  * Sets the attribute subtype
  * @param value - attribute subtype
  * @rep:scope public
  ********************************************************************************************/
  public void subType(String value) {
    subType = value;
  }

  /*******************************************************************************************
  * Sets the attribute format
  * @param value - attribute format
  * @rep:scope public
  ********************************************************************************************/
  public void format(String value) {
    format = value;
  }

  /*******************************************************************************************
  * Sets the attribute value type
  * @param value - attribute valueType
  * @rep:scope public
  ********************************************************************************************/
  public void valueType(String value) {
    valueType = value;
  }


  /*******************************************************************************************
  * This API is used to get the name of an attribute.
  * @rep:paraminfo {@rep:required}
  * @rep:scope public
  * @rep:lifecycle active
  * @rep:displayname Get the name of an attribute
  ********************************************************************************************/
  public String getName() {
    return name;
  }



  /*******************************************************************************************
  * Retrieves the object storing the value of the attribute
  * @rep:scope public
  * @rep:lifecycle active
  * @rep:displayname Get the value of an attribute
  ********************************************************************************************/
  public Object getValue() {
    return value;
  }

  /*******************************************************************************************
  * This API is used to get the type of an attribute.
  * @rep:paraminfo {@rep:required}
  * @rep:scope public
  * @rep:lifecycle active
  * @rep:displayname Retrieve the attribute type
  ********************************************************************************************/
  public String getType() {
    return type;
  }

  /*******************************************************************************************
  * This API is used to get the subtype of an attribute.
  * @rep:paraminfo {@rep:required}
  * @rep:scope public
  * @rep:lifecycle active
  * @rep:displayname Retrieve the attribute subtype
  ********************************************************************************************/
  public String getSubType() {
    return subType;
  }

  /*******************************************************************************************
  * This API is used to get the format of an attribute.
  * @rep:paraminfo {@rep:required}
  * @rep:scope public
  * @rep:lifecycle active
  * @rep:displayname Retrieve the attribute format
  ********************************************************************************************/
  public String getFormat() {
    return format;
  }

  /*******************************************************************************************
  * This API is used to get the valueType of an attribute.
  * @rep:paraminfo {@rep:required}
  * @rep:scope public
  * @rep:lifecycle active
  * @rep:displayname Retrieve the attribute valueType
  ********************************************************************************************/
  public String getValueType() {
    return valueType;
  }


  public String toString() {
      return getName() + "=" + getValue().toString();
  }





  /**
   * Compares this attribute's value with the given text and returns negative, zero or positive.
   * The type, matched ignoring case, selects the rule: NUMBER compares numerically, DATE compares
   * calendar dates, and EVENT always gives 0. Any other type compares as plain text. Parse
   * failures surface as a plain Exception carrying the parser's message.
   */
  public int compareTo(String value) throws Exception {

    int returnStatus = 0;

    if(getType().equalsIgnoreCase("NUMBER")) {
       BigDecimal aNumber = new BigDecimal(0);
       BigDecimal bNumber = new BigDecimal(0);
       NumberFormat aFormat = null;

       // Parsing depends on the locale and stops at the first character it cannot use, so "12abc"
       // reads as 12. The argument is parsed before this value, so its errors are reported first.
       try {
              // use the NumberFormat class
              aFormat = NumberFormat.getNumberInstance();
              // get the double value, necessary
              // to create the new BigDecimal val
              bNumber = new BigDecimal(aFormat.parse(value.trim()).
                                       doubleValue());
          } catch (NumberFormatException e) {
            throw new Exception(e.getMessage());
          } catch (java.text.ParseException e) {
            throw new Exception(e.getMessage());
          }
          try {
              aFormat = NumberFormat.getNumberInstance();
              // Going through double makes "0.1" an inexact binary value. Both sides take the same
              // path, so equal texts still compare equal.
              aNumber = new BigDecimal(aFormat.parse(this.getValue().
                                                   toString().trim()).
                                       doubleValue());
        } catch (NumberFormatException e) {
          throw new Exception(e.getMessage());
        } catch (java.text.ParseException e) {
          throw new Exception(e.getMessage());
        }

	    // BigDecimal.compareTo ignores scale, so 2.0 and 2.00 compare equal.
	    returnStatus = aNumber.compareTo(bNumber);
    }
    else if( type.equalsIgnoreCase("DATE")) {
       try {
          DateFormat aFormat;
          DateFormat bFormat;
          Date aDate;
          Date bDate;

          // use default pattern, MEDIUM
          aFormat = DateFormat.getDateInstance();
          bFormat = DateFormat.getDateInstance();
          // Uses the default locale. Like the number parser it ignores trailing text, so any time
          // after the date is dropped.
          aDate = aFormat.parse(this.getValue().toString());
          bDate = bFormat.parse(value);
          // Exactly one of these three tests holds, giving 1, -1 or 0.
          if(aDate.after(bDate)) returnStatus = 1;
          if(aDate.before(bDate)) returnStatus = -1;
          if(aDate.equals(bDate)) returnStatus = 0;
        } catch(java.text.ParseException e) {
          throw new Exception (e.getMessage());
        }
    }
    else if(type.equalsIgnoreCase(EVENT)) {
      // events are not compared
    }
    else {
        // Uses case-sensitive String.compareTo, so the result can go beyond ±1. For example, "c"
        // against "a" gives 2.
        returnStatus = this.getValue().toString().compareTo(value.toString());
    }
    return returnStatus;
  }




}
