package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.nav.OAHGridHierarchyBean;
import oracle.apps.fnd.framework.webui.beans.table.OAGanttBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * Bound value that supplies the hierarchy data object of an HGrid or
 * Gantt bean.
 */
//////////////////////////////////////////////////////////////////////////
class OADataBoundValueHGrid extends OAAbstractBoundValue
//////////////////////////////////////////////////////////////////////////
{

  static public final String RCS_ID="$Header: OADataBoundValueHGrid.java 120.11 2006/08/27 23:09:34 opsuser noship $";
  static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private static final String HGRID_DATA_OBJECT_NAME = "HGRID_DATA_OBJECT";

  /**
   * Creates a bound value for the given HGrid or Gantt bean.
   */
  public OADataBoundValueHGrid(OAWebBeanHGrid bean)
  {
    super(bean);
  }

  /**
   * Returns the hierarchy data object of the bean. If it is not yet stored
   * as a named data object, it is created from the bean's view object and stored.
   * @return OAHGridData or OAGanttData instance, or null if no data is available.
   */
  @Override
  public Object getValue(RenderingContext context)
  {
    if (context == null)
      return ((DataObject)null);

    // The bean is either an HGrid or a Gantt bean. Each kind has its own helper for the data
    // object name and its own data class.
    OAWebBeanHGrid beanHGrid = (OAWebBeanHGrid)mOAWebBean;
    OAPageContext webBeanHGridCtx = getOAPageContext(context);
    boolean isHGrid = beanHGrid instanceof OAHGridBean;

    // see if we already have a named data object
    String hGridDataObjName = isHGrid ? ((OAHGridHelper) OAHGridBean.getHelper())
        .getHGridDataObjectName(webBeanHGridCtx, beanHGrid) :
        ((OAGanttHelper) OAGanttBean.getHelper()).getHGridDataObjectName(webBeanHGridCtx, beanHGrid);

    // The data object is kept as a named data object in the page context, so later calls reuse it.
    OAHierarchyData dataObject =
      (OAHierarchyData)webBeanHGridCtx.getNamedDataObject(hGridDataObjName);

    // This also holds after an earlier call stored null, so a missing data object is looked up
    // again on every call.
    if (dataObject == null)
    {
      OAHGridHierarchyBean hgridHierBean = (OAHGridHierarchyBean)beanHGrid.getAttributeValue(HGRID_HIERARCHY_BEAN_ATTR);
      OAHGridHierarchyHelper hierarchyHelper = (OAHGridHierarchyHelper) OAHGridHierarchyBean.getHelper();

      // get view usage name
      String databoundViewInstance = hierarchyHelper.getViewUsageName(webBeanHGridCtx, hgridHierBean, 0);

      // look up the view object in the application module
      OAApplicationModule appMod = webBeanHGridCtx.getApplicationModule(beanHGrid);
      OAViewObject vo = null;
      // A null or empty view usage leaves vo null, and no data object is created.
      if(!((databoundViewInstance == null) || ("".equals(databoundViewInstance))))
      {
          vo = (OAViewObject) appMod.findViewObject(databoundViewInstance);
      }

      // Do not create a data object if the view object has no first row.
      if (vo != null && (beanHGrid.isAutoQuery() || vo.isPreparedForExecution())
          && vo.first() != null)
      {
        if(isHGrid)
        {
          dataObject = new OAHGridData(beanHGrid, vo, -1, "", "");

          // The listener is registered with both the application module and the view object. Gantt
          // data gets no listener.
          OAHGridViewChangeListener hgridVCL = new OAHGridViewChangeListener((OAHGridData)dataObject,
                                                                                  vo);
          // register the listener with the application module
          ((OAApplicationModuleImpl) appMod).registerHGridListener(vo, hgridVCL);

          // and with the view object
          vo.addListener(hgridVCL);
        }
        else
        {
          dataObject = new OAGanttData(beanHGrid, vo, -1, "", "");
        }
      }

      // store the data object (possibly null) in the page context
      webBeanHGridCtx.putNamedDataObject(hGridDataObjName, dataObject);
    }
    return dataObject;
  }

} // OADataBoundValueHGrid
