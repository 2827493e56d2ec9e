package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DataSet;
import oracle.jbo.ApplicationModule;
import oracle.jbo.InvalidOwnerException;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/**
 * This class represents a Dictionary backed by a View Object and it allows dynamic list of
 * properties (instead of having them fixed at generation).
 *
 * <p>
 * If a property is not handled explicitly by this dictionary, it is assumed that
 * this property is backed by the view object, and its value is read from the current row
 * of the view object.
 * </p>
 *
 * <p>
 * The backing view object itself is returned for the special property VIEWOBJECTSELECTOR.
 * </p>
 * <p>
 * The properties implemented by this data object are:
 * <li>VISUALROWINDEX</li>
 * <li>ABSOLUTEROWINDEX</li>
 * </p>
 */

public class OADictionaryDataViewObject
  extends OADictionaryDataString
  implements DataSet, OAWebBeanConstants
{

  /**
   * Builds a dictionary over one view object. The application module and usage name are kept so
   * that validate can find the view object again later. The view object must be non-null and an
   * OAViewObject, or setViewObject throws.
   */
  public OADictionaryDataViewObject(
    ApplicationModule applicationModule,
    ViewObject viewObject,
    String viewUsageName)
  {
    mApplicationModule = applicationModule;
    mViewUsageName     = viewUsageName;

    // Both row index entries start at 0, so a lookup of either key has a value before any item is
    // wrapped.
    put("###VISUALROWINDEX@@@", IntegerUtils.getInteger(0));
    put("###ABSOLUTEROWINDEX@@@", IntegerUtils.getInteger(0));

    setViewObject(viewObject);
    // Runs only after setViewObject has accepted the view object, so a rejected one is never
    // passed to the page error handler.
    OAPageErrorHandler.trackUIDataSource(viewObject);
  }

/* implemented methods from data set interface *************************************************/

  /**
   * Returns number of rows inside the range of its current iterator in its backing view object.
   */
  public int getLength()
  {
    // A missing view object, or one not prepared for execution, reports zero rows instead of
    // throwing, so a query that has not run renders as empty.
    if (mViewObject == null)
    {
      return 0;
    }
    else if (mViewObject.isPreparedForExecution())
    {
      return mViewObject.getRowCountInRange();
    }
    return 0;
  }

  /**
   * Returns wrapper around row at relative index into the current range of fetched rows inside
   * backing view object.
   */
  public DataObject getItem(int index)
  {
    // Runs first so that a view object that is no longer defined is replaced before its range is
    // read.
    validate();

    if (!mViewObject.isPreparedForExecution())
    {
      return null;
    }

    // Let's get the row at whatever index is currently set.
    Row row = mViewObject.getRowAtRangeIndex(index);
    // Range start plus the relative index. With a range start of 20 and an index of 3, the
    // absolute index is 23 and the visual index stays 3.
    int  absoluteIndex = mViewObject.getRangeStart() + index;

    // A null row from the range gives a null item, not an error.
    if (row == null)
    {
      return null;
    }
    else if (row instanceof OARow)
    {
      // We use wrapper around UIX dictionary object that hides some associated information, if the
      // calling code does not want to know about them.
      OADictionaryDataRow dictionaryRow = new OADictionaryDataRow(row);

      // Index from 0 to number of rows fetched.
      dictionaryRow.put("###VISUALROWINDEX@@@", IntegerUtils.getInteger(index));
      dictionaryRow.put("###ABSOLUTEROWINDEX@@@", IntegerUtils.getInteger(absoluteIndex));

      return dictionaryRow;
    }
    else
    {
      // Rows that are not OARow instances are rejected with FND_INVALID_ROW_TYPE. The ROWTYPE
      // token carries the row's own text.
      String rowType = mViewObject.getClass().getName();
      OAException e = new OAException(
                        "FND",
                        "FND_INVALID_ROW_TYPE",
                        new MessageToken[] { new MessageToken("ROWTYPE", row.toString())});
      throw e;
    }
  }

  /**
   * Returns one of the following:
   * <li> backing view object </li>
   * <li> value from the current row fetched in the backing view object for specified property
   */
  public Object selectValue(
    RenderingContext context,
    Object key)
  {
    // Only this selector key returns the view object itself. Every other key goes to the parent
    // lookup.
    if ("###VIEWOBJECTSELECTOR@@@".equals(key))
    {
      // For UI-related information, let's validate first before any use.
      validate();
      return mViewObject;
    }
    else
    {
      return super.selectValue(context, key);
    }
  }

/* implemented methods for parent dictionary class **********************************************/

  protected Object selectGoodValue(
    RenderingContext context,
    Object key)
  {
    // Scan for UI-related information first before any use.
    validate();

    // A value from the parent lookup wins. The view row is read only when that lookup yields null.
    Object value = super.selectGoodValue(context, key);

    if ((value == null) && (mViewObject != null))
    {
      Row row = mViewObject.getCurrentRow();
      // Ensure that a current row is assigned to the iterator displayed.
      // The following lines ensure that there is a current row to display otherwise the iterator
      // will not fetch values for the current row.
      if ((row == null) && (mViewObject.isPreparedForExecution()))
      {
        // Moves the iterator to its first row, so reading a value can change the view object's
        // current row as a side effect.
        mViewObject.first();
        row = mViewObject.getCurrentRow();
      }
      // The row could still be null - i.e. no default rows. If this occurs, return null.
      if (row != null)
      {
        // Store the identifier of the current row in this dictionary so that it always
        // refers to the current row of the view object.
        String dataObjectRowIdentifier = OAPageErrorHandler.getRowIdentifier(row, null);
        // Stored again on every lookup that reaches a row, so the entry follows whichever row is
        // current.
        put("DataObjectRowIdentifier", dataObjectRowIdentifier);

        // We check for two things here:
        // 1. If the requested key is one of our fixed property exposed such as the row identifier
        //    used for CO.
        // 2. If the requested key is an attribute in the view row.
        if ("DataObjectRowIdentifier".equals(key))
        {
          value = dataObjectRowIdentifier;
        }
        else
        {
          // The key is cast to String, so a non-String key that reaches this point throws
          // ClassCastException.
          value = row.getAttribute((String)key);
        }
      }
      else
      {
        value = null;
      }
    }

    // Every result, null included, passes through convertValue.
    return convertValue(value);
  }

  /**
   * Sets the backing view object. Throws an exception if the view object is null or
   * is not an OAViewObject.
   */
  protected void setViewObject(ViewObject viewObject)
  {
    if (viewObject == null)
    {
      // A null view object is reported with the same not-found message, built from the usage name
      // and the application module.
      throw badViewObjectException(null);
    }

    // Here, we try to cast the viewObject. If it fails, we throw a proper exception.
    try
    {
      // A view object that is not an OAViewObject fails this cast and is reported as not found,
      // not as a cast error.
      mViewObject = (OAViewObject)viewObject;
    }
    catch (Exception e)
    {
      throw badViewObjectException(viewObject.getDefName());
    }
  }

  /**
   * Checks if the current view object bound to the view object selector is good. If not, gets
   * a new view object for future usage and fixes references to the new one.
   */
  protected void validate()
  {
    // An undefined view object is looked up again by usage name in the stored application module.
    // If none is found, setViewObject throws.
    if (((OAViewObjectImpl)mViewObject).isDefined() == false)
    {
      ViewObject viewObject = mApplicationModule.findViewObject(mViewUsageName);
      setViewObject(viewObject);
    }
    return;
  }

  /**
   * Returns a bad view object exception with standardized message
   */
  protected OAException badViewObjectException(String viewObjectName)
  {
    // VONAME is the usage name held by this object, and APPLICATION_MODULE is the full definition
    // name of the stored module.
    OAException ae = new OAException(
                       "FND",
                       "FND_VIEWOBJECT_NOT_FOUND",
                       new MessageToken[] {new MessageToken("VONAME", mViewUsageName),
                                           new MessageToken("APPLICATION_MODULE",
                                                            mApplicationModule.getDefFullName())});
    return (ae);
  }

/* query methods *******************************************************************************/

  /**
   * Returns this object as a DataObjectList
   */
  public DataObjectList getDataObjectList()
  {
    // This object is itself the list because it implements DataSet.
    return this;
  }

  /**
   * Returns application module backing the data object
   */
  public ApplicationModule getApplicationModule()
  {
    return mApplicationModule;
  }

  /**
   * Returns true if the backing view object is dangling, i.e. its bound application module is null
   */
  public boolean isViewObjectDangling()
  {
    try
    {
      ApplicationModule am = mViewObject.getApplicationModule();
      return (am == null);
    }
    catch (InvalidOwnerException e)
    {
      return true;
    }
  }

  /**
   * Returns view usage name used for rediscovery purpose if the view object is considered
   * dangling
   */
  public String getViewUsageName()
  {
    return mViewUsageName;
  }

  /**
   * Returns backing view object
   */
  public OAViewObject getViewObject()
  {
  	return mViewObject;
  }

/* static stuff ********************************************************************************/

  // Revision Control ID
  public static final String RCS_ID =
    "$Header: OADictionaryDataViewObject.java 120.1.12020000.2 2016/02/23 00:07:01 spunam ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  protected ApplicationModule mApplicationModule;
  protected String mViewUsageName;
  protected OAViewObject mViewObject;
}
