/*
 * Base for bound values that remember the web bean they belong to, in mOAWebBean. It gives
 * subclasses two helpers. getOAPageContext reaches the page context from a rendering context.
 * toArrayDataSet turns any DataObjectList into an ArrayDataSet.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;

/**
 * Base class for all <code>OABoundValue</code> implementations.  Maintains
 * an internal reference to the component to which the value is bound.
 *
 */
public abstract class OAAbstractBoundValue implements OABoundValue, OAWebBeanConstants
{
  // Revision Control System ID
  public static final String RCS_ID = "$Header: OAAbstractBoundValue.java 120.5 2006/06/18 11:10:53 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OAAbstractBoundValue(OAWebBean component)
  {
    mOAWebBean = component;
  }
  
  protected static final OAPageContext getOAPageContext(RenderingContext rc)
  {
    return OARenderingContext.getOAPageContext(rc) ;
  }
  
  /**
   * Return an instance of ArrayDataSet. If the non-null DataObjectList cannot be
   * cast to ArrayDataSet then return a new ArrayDataSet copy of the list.
   */
  protected ArrayDataSet toArrayDataSet(DataObjectList list)
  {
    ArrayDataSet result = null;
    if(list != null)
    {
      // An ArrayDataSet comes back as the same instance, so changes to it show in the caller's
      // list. Any other list is copied item by item into a new array. A null list gives null.
      if(list instanceof ArrayDataSet)
        result = (ArrayDataSet)list;
      else
      {
        int length = list.getLength();
        DataObject[] data = new DataObject[length];
        for(int i = 0; i<length; i++)
        {
          data[i] = list.getItem(i);
        }
        result = new ArrayDataSet(data);
      }
    }
    return result;
  }
  
  protected OAWebBean mOAWebBean;
}
