/*
 * Extends DataRequest with view options: filter criteria, sort order, a full-document flag,
 * per-document criteria and a partial-request flag. Each is a plain field with a setter and a
 * getter, and nothing here checks or combines them.
 */
package oracle.apps.fnd.framework.service;

import com.sun.java.util.collections.Map;

import oracle.apps.fnd.common.VersionInfo;

/**
 * a concrete concept of view rows
 */
public class ViewRequest extends DataRequest
{
  public static final String RCS_ID = "$Header: ViewRequest.java 120.3 2005/06/13 08:18:54 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service");
      
  private ViewRequestCriteria mViewRequestCriteria;
  private ViewRequestSortAttribute[] mSortAttributes;
  private boolean mFullDocumentRequest;
  private ViewDocumentCriteria[] mViewDocumentCriteria;
  /**
   * Read back through the no-argument setPartialRequest(), which returns this flag and does not
   * change it.
   */
  private boolean mPartialRequest;

  /**
   * The package-private no-argument constructor leaves every field at its default (null
   * references, false flags) and relies on DataRequest's no-argument constructor.
   */
  ViewRequest ()
  {
  }
  
  public ViewRequest(String requestId, byte sourceType, boolean enabled, Map parameters)
  {
    super(requestId, sourceType, enabled, parameters);
  }

  /**
   * Passes a start offset and range size to DataRequest in place of a parameter map.
   */
  public ViewRequest(String requestSourceId, byte requestSourceType, boolean requestSourceActive, int startOffset, int rangeSize)
  {
    super(requestSourceId, requestSourceType, requestSourceActive, startOffset, rangeSize);
  }

  public void setViewRequestCriteria(ViewRequestCriteria viewRequestCriteria)
  {
    mViewRequestCriteria = viewRequestCriteria;
  }
  
  public ViewRequestCriteria getViewRequestCriteria()
  {
    return mViewRequestCriteria;
  }

  /**
   * The array is stored by reference, so the caller's later edits to it show up in getSortOrder.
   */
  public void setSortOrder(ViewRequestSortAttribute[] sortAttributes)
  {
    mSortAttributes = sortAttributes;
  }

  public ViewRequestSortAttribute[] getSortOrder()
  {
    return mSortAttributes;
  }

  public void setFullDocumentRequest(boolean fullDocumentRequest)
  {
    mFullDocumentRequest = fullDocumentRequest;
  }

  public boolean isFullDocumentRequest()
  {
    return mFullDocumentRequest;
  }

  public void setDocumentCriteria(ViewDocumentCriteria[] documentCriteria)
  {
    mViewDocumentCriteria = documentCriteria;
  }

  public ViewDocumentCriteria[] getDocumentCriteria()
  {
    return mViewDocumentCriteria;
  }

  public void setPartialRequest(boolean b)
  {
    mPartialRequest = b;
  }

  public boolean setPartialRequest()
  {
    return mPartialRequest;
  }
}
