package oracle.apps.fnd.framework.webui;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.FlattenedDataSet;
import oracle.cabo.ui.data.ServletRequestDataSet;

/**
 * Request data set that, for multipart form or portlet edit requests, reads its length and
 * parameters through OAPageContext instead of the raw servlet request.
 */
public class OAServletRequestDataSet extends ServletRequestDataSet
{
  // Populate the CVS header and version static data
  public static final String RCS_ID=
    "$Header: OAServletRequestDataSet.java 120.3 2006/08/28 01:54:40 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Constructor takes a servlet ServletRequest and gets the DataSet
   * form the request.
   * <p>
   * Stores request and calls super
   * @param request The <code>ServletRequest</code> used to retrieve the
   *      values of the <code>DataSet</code>.
   * @param dsName The base name of the <code>DataSet</code> to find in the
   *      ServletRequest.
   * @see DataSet
   */
  public OAServletRequestDataSet(ServletRequest request, String dsName)
  {
    super(request, dsName);
    // The request and name are kept for getLength(OAPageContext), which needs them to test the
    // request kind and build the length key.
    mRequest = request;
    mDataSetName = dsName;
  }


  /**
   * Constructor takes a servlet ServletRequest and gets the DataSet
   * form the request.
   * <p>
   * Uses the pageContext to read the length and parameters of the
   * dataset for multipart or portlet edit requests.
   * @param request The <code>ServletRequest</code> used to retrieve the
   *      values of the <code>DataSet</code>.
   * @param dsName The base name of the <code>DataSet</code> to find in the
   *      ServletRequest.
   * @param OAPageContext pageContext already created which will be used for
   *                      reading the request parameters.
   * @see DataSet
   */
  public OAServletRequestDataSet(ServletRequest request, String dsName, 
                                 OAPageContext pageContext)
  {
    this(request, dsName);
    // Only this constructor sets mPageContext. Without it, getLength and getParameter behave as in
    // the superclass.
    mPageContext = pageContext;
  }

  /**
   *<p>Description:  This method returns the length of the dataset
   * present in the request if the dataset is flattened. Otherwise
   * it just calls getLength();
   * 
   * @param OAPageContext
   * @return <code>length</code>
   * @see OAServletRequestDataSet
   */
  public int getLength(OAPageContext pageContext)
  {
    // mRequest must be an HttpServletRequest and pageContext an OAPageContextImpl, or the casts
    // below fail.
    int length = 0;

    // Multipart and portlet edit requests read the length
    // from the page context parameters.
    if (OAPageContextImpl.isMultipartFormRequest((HttpServletRequest)mRequest) 
        || ((OAPageContextImpl)pageContext).isPortletRenderModeEdit())
    {
      // The datasetLength variable stores the length of the dataset
      // locally in an HTML Hidden field with name set to the return
      // value of FlattenedDataSet.getLengthKey(mDataSetName).
      String datasetLength = pageContext.getParameter(
                                FlattenedDataSet.getLengthKey(mDataSetName));

      // If datasetLength is not null and is not a zero length string
      // then try to convert the string to an int variable length.
      if (datasetLength != null &&
          datasetLength.length() > 0)
      {
        try
        {
          // A hidden field of "3" gives length 3; a missing, empty or "abc" value gives 0.
          length = Integer.parseInt(datasetLength);
        }
        catch (NumberFormatException e) 
        {
          // A value that is not a number leaves the length at 0.
          length = 0;
        }
      }
    }
    else
      length =  super.getLength();      
    return(length);
  }

  /**
   * Returns the data object in the data set at the given index.
   * <p>
   * This method should not throw <code>IndexOutOfBounds</code> exception
   * instead it should just return null.
   * @param index The index of the data object to be returned.
   * @see DataObject
   */
  public DataObject getItem(int index)
  {
    // DataSet.getItem should return null and not throw an exception.
    if (index < 0 || index >= getLength())
      return null;
    // Bounds are checked against getLength(), so for multipart requests the valid range comes from
    // the hidden length field.
    return super.getItem(index);
  }

  /**
   * Returns the length of the dataset according to the value passed
   * in the "lengthKey" hidden field. If "lengthKey" is not used then
   * returns number of parameters count which match the baseName of the
   * dataset. If pageContext is null, then calls super.getLength().
   */
  public int getLength()
  {
    // If pageContext has been set in constructor call
    // properly specialized getLength method else
    // return the cabo.ui.data.getLength method.
    if (mPageContext == null)
      return(super.getLength());
    else
      return(getLength(mPageContext));
  }

  /**
   * For multipart or portlet edit requests, first checks the parameters
   * of the page context; otherwise calls super.
   * @param key the key to find in the Parameter Map
   * @return matching value
  */
  public String getParameter(String key)
  {
    // The page context value is used only when it is non-null; otherwise the request's own
    // parameter is returned.
    if (mPageContext != null && 
        (OAPageContextImpl.isMultipartFormRequest((HttpServletRequest)mRequest) || 
         ((OAPageContextImpl)mPageContext).isPortletRenderModeEdit()) && 
        mPageContext.getParameter(key) != null)
    {
      return mPageContext.getParameter(key);
    }

    return super.getParameter(key);
  }


  private ServletRequest mRequest;
  private String mDataSetName;
  private OAPageContext mPageContext;

}
