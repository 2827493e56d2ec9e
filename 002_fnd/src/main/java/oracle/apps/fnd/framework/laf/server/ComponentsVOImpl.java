package oracle.apps.fnd.framework.laf.server;

import com.sun.java.util.collections.ArrayList;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.laf.LafComponentManager;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------
// ---    File: ComponentsVOImpl
// ---------------------------------------------------------------------
public class ComponentsVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID = 
    "$Header: ComponentsVOImpl.java 120.6 2006/08/01 19:22:14 builder noship $";

  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.laf.server");

  /**
   * 
   * This is the default constructor (do not remove)
   */
  public ComponentsVOImpl()
  {
  }

  /**
   *
   * init query Repeats the rows with all the components 
   * in the list
   */
  public void initQuery(String component)
  {

    // Only an empty view object is filled, so a later call with another component leaves the
    // existing rows unchanged.
    if (getFetchedRowCount() == 0)
    {
      setMaxFetchSize(0);

      //If component is not specified, load rows for each of the components
      if (component == null)
      {
        LafComponentManager mgr = new LafComponentManager();
        ArrayList components = mgr.getCustomizableComponents();
        
        // The list is walked from the last index down to zero. An empty list inserts no rows.
        for(int i = components.size()-1; i >=0; i--)
        {
          ComponentsVORowImpl componentRow =
                (ComponentsVORowImpl)createRow();
              // The cast assumes the list holds only Strings.
              componentRow.setComponent((String)components.get(i));
          insertRow(componentRow);
        }
      }
      //Load two rows, for Global as well as the component provided.
      else 
      {
        ComponentsVORowImpl componentRow =
          (ComponentsVORowImpl)createRow();
        // With a component given, exactly two rows are inserted, "global" first. Passing "global"
        // itself gives two rows with the same value.
        componentRow.setComponent("global");
        insertRow(componentRow);

        //Creating row for the given component
        componentRow =
          (ComponentsVORowImpl)createRow();
        componentRow.setComponent(component);
        insertRow(componentRow);
      }
    }  
  }
}
