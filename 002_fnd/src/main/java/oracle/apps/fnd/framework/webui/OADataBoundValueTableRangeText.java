package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.cabo.ui.RenderingContext;
import oracle.jbo.ApplicationModule;
import oracle.jbo.ViewObject;

/**
 * Bound value giving the 1-based range of rows shown from a view object
 */
public class OADataBoundValueTableRangeText extends OAAbstractBoundValue 
{
  public final static String RCS_ID =
    "$Header: OADataBoundValueTableRangeText.java 120.0.12020000.4 2015/01/12 09:29:24 usere noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  
  protected ApplicationModule mApplicationModule;
  protected OAViewObject mViewObject;
  protected String mViewUsageName;
  
  /**
   * Constructor
   */
  
  public OADataBoundValueTableRangeText(
    ApplicationModule appModule,
    ViewObject viewObject,
    String viewObjUsageName)    
  {
    // No web bean is used; the range comes only from the view object.
    super(null);
    
    mApplicationModule = appModule;
    mViewUsageName = viewObjUsageName;
    // This must run after both fields are set, because the exception it may throw reads the usage
    // name and the application module.
    setViewObject(viewObject);    
  }


  public Object getValue(RenderingContext context)
  { 
    // Stays [-1, -1] when there is no view object.
    int[] rangeArray = {-1, -1};
    if (mViewObject != null)
    {
      int rstart   = mViewObject.getRangeStart();
      int rsize    = mViewObject.getRangeSize();
      int currRows = mViewObject.getFetchedRowCount();

      //we add 1 here because the range start is zero based.
      rangeArray[0] = rstart+1;
      // Example: range start 20, range size 10 and 25 fetched rows give [21, 25]. With 100 fetched
      // rows the result is [21, 30].
      rangeArray[1] = rstart +rsize;
      
      //if we fetched less number of rows, the range ends at the last fetched row
      if( currRows < (rstart+rsize) ) 
          rangeArray[1] = currRows;
      
    }
    
    return rangeArray;
  }

  
  /**
   * A null view object throws at once. A view object that is not an OAViewObject fails the cast
   * and is reported as not found.
   */
  protected void setViewObject(ViewObject viewObj)
  {
    if(viewObj == null)
    {
      throw badViewObjectException( null);
    }
    try
    {
      // a view object that is not an OAViewObject is reported as not found
      mViewObject = (OAViewObject) viewObj;
    }
    catch(Exception viewNotFound)
    {
      throw 
       badViewObjectException(viewObj.getDefName());
    }
  }


  /**
   * The message tokens use the usage name and the application module's full name, so
   * mApplicationModule must be non-null.
   */
  protected OAException badViewObjectException(String voName)
  {
    return new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", 
       new MessageToken[] 
          { 
         new MessageToken("VONAME",   mViewUsageName),
             new MessageToken("APPLICATION_MODULE",  mApplicationModule.getDefFullName())
          });
  }
}
