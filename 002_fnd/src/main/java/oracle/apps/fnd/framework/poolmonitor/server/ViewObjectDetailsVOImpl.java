/*
 * Lists the attributes of one view object as rows. initQuery picks an application module,
 * optionally a child module by index, then a view object by index. insertVORows then adds one row
 * per attribute with its name, index, column, updateability, Java type, precision and scale. The
 * rows are built in memory, and isFetchComplete returning true stops any database fetch.
 */
package oracle.apps.fnd.framework.poolmonitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.AttributeDef;
import oracle.jbo.server.ViewObjectImpl;

public class ViewObjectDetailsVOImpl extends OAViewObjectImpl
{

  public ViewObjectDetailsVOImpl()
  {
  }
  
  /** This method initializes the view object: we set fetch size to 0, prepare it for execution and
      populate this view object */

  public void initQuery(OAApplicationModule am, int AMIndex, int VOIndex)
  {
    setMaxFetchSize(0);
    setPreparedForExecution(true);
    clearCache();

    int length = 0;

    // Find sub-appmodule if any
    if (AMIndex != -1) 
    {
      String[] paramName = am.getApplicationModuleNames();

      if (paramName != null)
        length = paramName.length;

      if (length > 0)
        am = (OAApplicationModule)am.findApplicationModule(paramName[AMIndex]);
    }

    if (am != null)
    {
      String[] paramList2 = am.getViewObjectNames();
      // VOIndex indexes the view object names of the module chosen above.
      ViewObjectImpl vImpl = (ViewObjectImpl)am.findViewObject(paramList2[VOIndex]);

      insertVORows(vImpl);
    }
  }

  public void insertVORows(ViewObjectImpl vImpl) 
  {
    int j;

      // Go through the VO attributes and add a row describing each one
      AttributeDef attrs[] = vImpl.getAttributeDefs();
      int l = attrs.length;

      for (j = 0; j < l; j++) 
      {
        ViewObjectDetailsVORowImpl row = (ViewObjectDetailsVORowImpl)createRow();
        AttributeDef attr = attrs[j];

        row.setAttributeName(attr.getName());
        row.setAttributeIndex(new oracle.jbo.domain.Number(attr.getIndex()));
        row.setColumnName(attr.getColumnName());
        byte result = attr.getUpdateableFlag();

	// Flags 0, 1 and 2 map to labels; any other value is shown as its number plus a space, so 3
	// gives "3 ".
	if (result == 0)
	  row.setUpdateable("READONLY");
	else if (result == 1)
          row.setUpdateable("UPDATEABLE");
	else if (result == 2)
          row.setUpdateable("UPDATEABLE_WHILE_NEW");
	else 
	{
	  row.setUpdateable(attr.getUpdateableFlag() + " ");
	}

        row.setJavaType(attr.getJavaType().getName());
        row.setPrecision(new oracle.jbo.domain.Number(attr.getPrecision()));
        row.setScale(new oracle.jbo.domain.Number(attr.getScale()));

        getDefaultRowSet().insertRowAt(j, row);
      }
      // Positions the row range at the first attribute row.
      setRangeStart(0);
  }

  public boolean isFetchComplete()
  {
    return true;
  }

  public static final String RCS_ID = 
    "$Header: ViewObjectDetailsVOImpl.java 120.1 2005/06/05 19:49:47 buildusr noship $";
  public static final boolean RCS_ID_RECORDED= 
    VersionInfo.recordClassVersion(RCS_ID, 
				     "oracle.apps.fnd.framework.poolmonitor.server");
}
