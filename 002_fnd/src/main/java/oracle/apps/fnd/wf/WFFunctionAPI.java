package oracle.apps.fnd.wf;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Hashtable;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.engine.WFEngineAPI;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;
import oracle.sql.CLOB;

/**
 * The WFFunctionAPI class provides an abstract class for building function
 * activity handler classes. This class provides attribute access
 * and retrieval, an abstract execution method, and the
 * results for a function activity.<p>
 * @see WFTwoDArray
 */
public abstract class WFFunctionAPI
{
  public final static String RCS_ID =
   "$Header: WFFunctionAPI.java 120.2 2007/12/21 11:02:47 devuser3 ship $";
   public final static boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  protected String itemType;
  protected String itemKey;
  protected BigDecimal actID;
  protected String funcMode;
  protected String resultOut;
  /**
   * Null until loadActivityAttributes runs. Both getActivityAttr methods need it loaded first.
   */
  protected Hashtable activityAttributes;  // table of activity attributes
  /**
   * Null until loadItemAttributes runs. getItemAttr and setItemAttrValue need it loaded first.
   */
  protected Hashtable itemAttributes;  // table of item attributes
  /**
   * Lets getActivityAttr(WFContext, String) load item attributes on demand, once.
   */
  protected boolean itemAttrsLoaded =false; // whether the item attributes are loaded


/**
 * <b>Constructor</b><p>
 * Initializes the API<p>
 */
 public WFFunctionAPI()
 {
   // Non-null defaults let getResult and the accessors run before any setter.
   itemType = new String();
   itemKey = new String();
   actID = new BigDecimal(0);
   funcMode = new String();
   resultOut = new String();
 }

/**
 * Sets the item type.<p>
 * @param iItemType the item type
 */
 public void itemType(String iItemType)
 {
   itemType = iItemType;
 }

/**
 * Sets the item key.<p>
 * @param iItemKey the item key
 */
 public void itemKey(String iItemKey)
 {
   itemKey = iItemKey;
 }

/**
 * Sets the activity ID.<p>
 * @param iActID the activity ID
 */
 public void actID(BigDecimal iActID)
 {
   actID = iActID;
 }

/**
 * Sets the run mode.<p>
 * @param func_mode the run mode
 */
 public void funcMode(String func_mode)
 {
   funcMode = func_mode;
 }

/**
 * Returns the result string.<p>
 * @return the result string
 */

public String getResultOut()
{
  return resultOut;
}

/**
 * Loads the attributes for this item in preparation for an access call.<p>
 * @param wCtx the Workflow context
 * @exception SQLException
 */


 public void loadItemAttributes(WFContext wCtx) throws SQLException
 {
   // Replaces any earlier table, so calling this again reloads every item attribute from the
   // database.
   itemAttributes = new Hashtable();
   WFTwoDArray itemAttrs = WFEngineAPI.getItemAttributes(wCtx, itemType,
                                                                 itemKey);

   // getData takes the column first and then the row. Columns are 0 name, 1 type, 2 value.
   for(int i=0; i<itemAttrs.getRowCount(); i++)
   {
     String attrName = (String)itemAttrs.getData(0, i);
     String attrType = (String)itemAttrs.getData(1, i);
     String attrValue = (String)itemAttrs.getData(2, i);
     // A database null is stored as an empty string.
     if (attrValue == null)
       attrValue = new String("");
     // Item attributes have no value type, so an empty one is passed.
     WFAttribute attrInfo = new WFAttribute(attrName, attrType, attrValue, "");
     // If two rows share a name, the later row overwrites the earlier one.
     itemAttributes.put(attrName, attrInfo);
   }
   itemAttrsLoaded = true;
 }


/**
 * Loads the attributes for the activity.<p>
 * @param wCtx the Workflow context
 * @param iItemType item type
 * @param iItemKey item key
 * @param iActID activity id
 * @exception SQLException
 */
 public void loadActivityAttributes(WFContext wCtx, String iItemType,
                                            String iItemKey, BigDecimal iActID)
                                      throws SQLException
 {
   // Uses the arguments, not the fields. initialize() passes the fields after setting them.
   activityAttributes = new Hashtable();
   WFTwoDArray actAttributes;

   actAttributes = WFEngineAPI.getActivityAttributes(wCtx, iItemType,
                                                           iItemKey, iActID);
   for(int i=0; i<actAttributes.getRowCount(); i++)
   {
     String attrName = (String)actAttributes.getData(0,i);
     String attrType = (String)actAttributes.getData(1,i);
     String attrValue = (String)actAttributes.getData(2,i);
     if (attrValue == null)
       attrValue = new String("");
     // Column 3 is the value type. "ITEMATTR" means the value holds the name of an item attribute.
     String attrValueType = (String)actAttributes.getData(3,i);
     WFAttribute attrInfo = new WFAttribute(attrName, attrType,
                                                      attrValue, attrValueType);
     activityAttributes.put(attrName, attrInfo);
   }
 }

/**
 * Retrieves and returns an attribute of the activity.<p>
 * @param attrName the attribute.
 * @return attribute
 */
 public WFAttribute getActivityAttr(String attrName)
 {
   // Returns null for an unknown name.
   WFAttribute attribute = (WFAttribute)activityAttributes.get(attrName);
   return attribute;
 }

/**
 * Retrieve an activity attribute and return the value
 * of the activity attribute. An attribute that refers to an item
 * attribute is resolved to that item attribute.<p>
 * @param wCtx An instance of the Workflow Context
 * @param attrName Name of the attribute to get the value of.
 * @return attribute
 * @exception SQLException
 */
 public WFAttribute getActivityAttr(WFContext wCtx, String attrName)
                                                         throws SQLException
 {
   WFAttribute attribute = new WFAttribute();
   WFAttribute rootAttr = (WFAttribute)activityAttributes.get(attrName);
   // attrName must name a loaded activity attribute, otherwise rootAttr is null and this line
   // throws NullPointerException.
   if (rootAttr.getValueType().equals("ITEMATTR"))
   {
     // Item attributes are loaded only on first need. Later calls reuse that snapshot.
     if (itemAttrsLoaded == false)
       loadItemAttributes(wCtx);
     // The activity attribute's value is used as the item attribute name. The result is null if no
     // item attribute has that name.
     return getItemAttr((String)rootAttr.getValue());
   }
   else
     return rootAttr;
 }


/**
 * Retrieves and returns an attribute of the item.<p>
 * @param attrName the attribute name
 * @return attribute
 */
 public WFAttribute getItemAttr(String attrName)
 {
   WFAttribute attribute = (WFAttribute)itemAttributes.get(attrName);
   return attribute;
 }


/**
 * Sets an item attribute using the Workflow Engine API based on the type.
 * Only sets item attributes.<p>
 * @param wCtx An instance of the Workflow Context class.
 * @param attr Instance of Workflow Attribute to set.
 * @exception NumberFormatException throw if there is a problem setting a number
 * @exception WFException throw if setting a text/document attribute fails.
 */
public void setItemAttrValue(WFContext wCtx, WFAttribute attr)
                                        throws NumberFormatException, WFException
{
  String attrName = attr.getName();
  // set it in the base array also
  if (itemAttributes.containsKey(attrName))
  {
    // The local table is updated before the database call. A failed write still leaves the new
    // value here.
    WFAttribute itemAttr = (WFAttribute)itemAttributes.put(attrName, attr);

    String type = attr.getType();
    if (type.equals("NUMBER"))
    {
      // Uses the default locale and stops at the first character it cannot parse. In an English
      // locale "1,234.5" gives 1234.5 and "12abc" gives 12.
      NumberFormat numberForm = NumberFormat.getNumberInstance();
      try
      {
        Number num = numberForm.parse((String)attr.getValue());
        // Goes through a double, so "0.1" is stored as the exact binary value
        // 0.1000000000000000055511151231257827...
        WFEngineAPI.setItemAttrNumber(wCtx, itemType, itemKey, attrName,
                                                      new BigDecimal(num.doubleValue()));
      }
      catch (ParseException pEx)
      {
        throw new NumberFormatException(pEx.getMessage());
      }
    }
    else if (type.equals("DATE"))
    {
      // A date that cannot be set is reported as NumberFormatException, not WFException.
      if (!WFEngineAPI.setItemAttrDate(wCtx, itemType, itemKey, attrName,
                                                   (String)attr.getValue()))
        throw new NumberFormatException("Unable to convert date format");
    }
    else if (type.equals("DOCUMENT"))
    {
      if (!WFEngineAPI.setItemAttrDocument(wCtx, itemType, itemKey, attrName,
                                                       (String)attr.getValue()))
      {
        WFException wfEx = new WFException(wCtx, "WF_SETDOCATTR_ERR");
        wfEx.addToken("ATTRNAME", attrName);
        throw wfEx;
      }
    }
    else
    {
      // Every type other than NUMBER, DATE and DOCUMENT, including unknown types, is written as
      // text.
      if (!WFEngineAPI.setItemAttrText(wCtx, itemType, itemKey, attrName,
                                                   (String)attr.getValue()))
      {
        WFException wfEx = new WFException(wCtx, "WF_SETTEXTATTR_ERR");
        wfEx.addToken("ATTRNAME", attrName);
        throw wfEx;
      }
    }
  }
}


/**
 * Initializes the WFFunctionAPI subclasses with the data supplied
 * and the data loaded from the database, except for item attributes.<p>
 * @param wCtx the Workflow context
 * @param payLoad the payload being used
 * @exception SQLException
 */
 public void initialize(WFContext wCtx, WFPayLoad payLoad)
                                                    throws SQLException
 {

	 itemType(payLoad.getItemType());
	 itemKey(payLoad.getItemKey());
	 actID(payLoad.getActID());
	 // Function mode is always RUN after initialization. Item attributes are still left unloaded.
	 funcMode("RUN");
	 loadActivityAttributes(wCtx, itemType, itemKey, actID);

 }


/**
 * Executes this function based on the various context values.<p>
 * @param wCtx the Workflow context
 */
  public abstract boolean execute(WFContext wCtx);



/**
 * Retrieves the results from execution.<p>
 * @param payLoad the payload being used
 */

 public void getResult(WFPayLoad payLoad)
 {
   String result = new String();
   String paramList = new String();
   // Only resultOut is passed on. The payload's parameter list is always overwritten with an empty
   // string.
   payLoad.result(resultOut);
   payLoad.paramList(paramList);
 }


/**
 * Get an event data for this item key.<p>
 * @param aWFContext the Workflow context
 * @param eventName the event name
 * @return eventData event data
 */
 public CLOB getEventData(WFContext aWFContext, String eventName)
                                                       throws WFException
 {
   ErrorStack errorStack = aWFContext.getWFErrorStack();
   CLOB eventData = null;
   // Binds 1 to 3 are inputs (item type, item key, event name). Bind 4 returns the event data as a
   // CLOB.
   String sqlStmt = "Begin Wfj_Queue.getEventData(:1,:2,:3,:4); End;";
   try
   {
     Connection connection = aWFContext.getDB().getConnection();
     if (connection != null)
     {
       OracleCallableStatement stmt = (OracleCallableStatement)
                                connection.prepareCall(sqlStmt);
       stmt.setString(1, itemType);
       stmt.setString(2, itemKey);
       stmt.setString(3, eventName);
       stmt.registerOutParameter(4, OracleTypes.CLOB);
       //execute the statement
       stmt.execute();
       eventData = stmt.getCLOB(4);
       stmt.close();
     }
     else
     {
       // With no connection, the message goes on the error stack and null is returned without an
       // exception.
       errorStack.addMessage("WFERR","WF_NO_JDBC_CONNECTION");
     }
   }
     catch(SQLException se)
     {
        // The SQL error text is carried in the MESSAGE token of the WFException.
        WFException wfEx = new WFException(aWFContext, "WF_SQL_ERR");
        wfEx.addToken("MESSAGE", se.getMessage());
        throw wfEx;
     }
   return eventData;
 }


} // end WFFunctionAPI
