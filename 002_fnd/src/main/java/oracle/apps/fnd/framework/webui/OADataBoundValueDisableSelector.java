package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.table.OAGanttBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * Supplies the per-row "selector disabled" flag for a table, HGrid or Gantt bean.
 */
class OADataBoundValueDisableSelector extends OAAbstractBoundValue
{
  public OADataBoundValueDisableSelector(OAWebBeanTable webBeanTable) 
  {
    super(webBeanTable);
  }

  // Get the boolean value of the disable selector property
  public Object getValue(RenderingContext rc)
  {
    // Default value is false
    Object value = Boolean.FALSE; 

    // The bean given to the constructor must be an OAWebBeanTable, or this cast fails.
    OAWebBeanTable webBeanTable = (OAWebBeanTable)mOAWebBean;

    // With no rendering context the FALSE default is returned unchanged.
    if (rc != null)
    {
      // First get the current row from the rowset for this
      // ui component
      DataObject row = rc.getCurrentDataObject();
          
      if (row != null)
      {
        // If the HGrid component is being bound to this property
        // get the value from the virtual attribute for selector
        // disabled.
        if ((webBeanTable instanceof OAHGridBean) ||
            (webBeanTable instanceof OAGanttBean))
          value = row.selectValue(rc, "selectorDisabled");
        else
        {
          // Now try and get the value for the Attribute specified in the
          // BC4J meta data
          String attrName = webBeanTable.getSelectionDisabledBindingAttr();
          // A null or empty binding attribute leaves the value FALSE, so the selector stays
          // enabled.
          if (attrName != null && !"".equals(attrName))
            value = row.selectValue(rc, attrName);
        }
      }

      // Turn the value into a boolean for convenience
      if (value instanceof String)
      {
        // Its a String, so it may be true or false
        value = "Y".equalsIgnoreCase((String)value) ? Boolean.TRUE : Boolean.FALSE;
      }
      else if (value instanceof Boolean)
      {
        // It's a Boolean so do nothing
      }
      else
        // Its something else so assume false
        value = Boolean.FALSE;
    }

    // With a rendering context this is always a Boolean. "Y" or "y" gives TRUE, any other string
    // (even "true") gives FALSE, and null or non-Boolean values give FALSE.
    return value;
  }
  // Register the version of this source
  public static final String RCS_ID =
    "$Header: OADataBoundValueDisableSelector.java 120.1 2005/06/02 17:33:22 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui" );
}
