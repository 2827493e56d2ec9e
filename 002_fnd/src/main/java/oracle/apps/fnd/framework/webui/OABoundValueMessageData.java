package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Key;

/**
 * <p><strong>OABoundValueMessageData</strong> is a BoundValue instance
 * retrieving messageData info
 *
 */
class OABoundValueMessageData extends OADataBoundValue
{
 

  public static final String RCS_ID = "$Header: OABoundValueMessageData.java 120.1 2005/06/02 16:08:00 relmgr noship $";

  
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Create an OABoundValueMessageData instance to
   * retrieve the message data associated with the specified web bean.
   */
  public OABoundValueMessageData(OAWebBean webBean)
  {
    super(webBean);
  }

  /**
   * Returns the messageData requested by the specified context
   */
  public Object getValue(RenderingContext context)
  {
    // A null context or page context yields no message.
    if(context == null)
    {
      return null;
    }

    OAPageContextImpl pageContext = (OAPageContextImpl)getOAPageContext(context);
    if(pageContext == null)
    {
      return null;
    }

    // Message data exists only for attribute-level exceptions, so in every other case nothing is
    // looked up.
    if(!pageContext.getPageErrorHandler().hasAttributeLevelExceptions())
    {
      // no need to render anything
      return null;
    }


    Object retVal = null;
    String attributeName; // attribute name is the id name in the messageData data object

    //if this same fragment is used in a table,
    //the id of the bean has to be made UNIQUE by prefixing the row realtive id
    DataObject dataObject = getSource(context);

    if(dataObject != null)
    {

      String beanId = OAWebBeanHelper.getDataAttributeNameForBean(mOAWebBean);

      // In a table the row-relative id prefixes the bean's data attribute name, so each row gets
      // its own key. For example, row id "r1" and bean id "Amount" give "r1Amount".
      String rowRelativeId = (String)dataObject.selectValue(context, "DataObjectRowIdentifier");
      if (rowRelativeId == null) {
          // the webbean is NOT inside a table
          attributeName = beanId;
      }
      else {
          // the webbean is inside a table
          attributeName = rowRelativeId+beanId;
      }

    }
    else //data object is null
    {
        // Without a source data object, the bean's name attribute serves as the key.
        attributeName = (String)mOAWebBean.getAttributeValue(context, NAME_ATTR);
    }

    DataObject messageDataObject=null;
    // A missing messageData object in the UIX namespace gives null.
    if ( (messageDataObject =
          context.getDataObject("http://xmlns.oracle.com/uix/ui", "messageData") ) != null)
    {
      // get the MessageData data object from the context and select the value for
      // 'attributename'

     retVal = messageDataObject.selectValue(context,attributeName);
    }
    return retVal;
  }

   /**
    * Constructs an Error Message Key from specified components
    * @param prefixKey Prefix ID of the key
    * @param key       Primary Key, usually a JBO Key
    * @param suffixKey Suffix of the ID of the Key
    * @return the unique string key for the error for the Key considered.
    */
   public static String getErrorMessageKey( String prefixKey, Key key, String suffixKey)
   {
     // Returns null only when all three parts are null. Otherwise any null part counts as empty.
     if( prefixKey == null && key == null && suffixKey == null )
     {
        return null;
     }

     if(prefixKey == null)
       prefixKey = "";

     String sourceLookUpKey = key2String( key );

     if(sourceLookUpKey == null)
       sourceLookUpKey = "";

     if(suffixKey == null)
       suffixKey = "";

     // Capacity matches the joined length exactly. For example, prefix "p", key attributes (1,
     // null) and suffix "s" give "p1nulls".
     StringBuffer sbuff = new StringBuffer(prefixKey.length() + sourceLookUpKey.length() +
       suffixKey.length());

     sbuff.append(prefixKey);
     sbuff.append(sourceLookUpKey);
     sbuff.append(suffixKey);

     return( sbuff.toString() );
   }


   /**  Converts the passed-in Key, to a String. <br>
    * This is used from the above getErrorMessageKey() returns String format of Key to be used internally. <br>
    * @param  key, of type oracle.jbo.Key
    */
    private static String key2String (Key key)
    {
        // A null key gives null, which getErrorMessageKey treats as empty.
        if (key == null)
          return null;

        String        keyString;
        Object        attribute = null;
        StringBuffer  strBuffer = new StringBuffer(20);

        int count = key.getAttributeCount();

        // Attributes are joined without a separator: keys (1, 23) and (12, 3) both give "123". A
        // null attribute becomes "null", and a key with no attributes gives "".
        for(int i=0; i < count; i++)
        {
            attribute = key.getAttribute (i);

             if (attribute == null) {
                strBuffer.append("null");
            }
            else {
               strBuffer.append(attribute.toString ());
            }
        }
        keyString = strBuffer.toString ();

        return keyString;
    }

}
