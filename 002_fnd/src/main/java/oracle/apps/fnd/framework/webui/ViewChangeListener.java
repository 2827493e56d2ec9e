package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.DeleteEvent;
import oracle.jbo.InsertEvent;
import oracle.jbo.NavigationEvent;
import oracle.jbo.RangeRefreshEvent;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetListener;
import oracle.jbo.ScrollEvent;
import oracle.jbo.UpdateEvent;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewObjectImpl;

  /**
   * Row set listener that marks the web beans mapped to a view usage
   * when the data of that view usage changes.
   */
public class ViewChangeListener implements RowSetListener
{
    public static final String RCS_ID = "$Header: ViewChangeListener.java 120.6 2006/06/18 20:52:45 builder1 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * Shared singleton instance
     */
    private static ViewChangeListener mListener = new ViewChangeListener();

    /**
     * Use getInstance() to get the shared instance
     */
    private ViewChangeListener()
    {

    }

    /**
     * One shared instance serves every row set it is registered on, since the listener keeps no
     * per-view state.
     */
    public static ViewChangeListener getInstance()
    {
			return mListener;
    }


    /**
     * Data in the ViewObject has changed just like a new query has been rerun.
     */
    public void rangeRefreshed(RangeRefreshEvent rre)
    {
      Object source = rre.getSource();
 
      ViewObjectImpl vo = getViewObject(source);

      if (vo == null)
        return;

      // The three "Y" flags below suppress marking only for refresh and navigation events. Scroll,
      // insert, delete and update always mark. A root module that is not an OAApplicationModule
      // skips the flag checks and always marks.
      ApplicationModuleImpl voAm = vo.getRootApplicationModule();
      
      if (voAm instanceof OAApplicationModule)
      {
        // Assumes the module's transaction is an OADBTransactionImpl; any other class fails the
        // cast.
        String transientStr = (String)
                ((OADBTransactionImpl)((OAApplicationModule)voAm).getOADBTransaction()).getTransientValue("_inTblProcFormData");
        if ("Y".equals(transientStr))
        {
          // don't mark web beans while table form data is being processed
          return;
        }

        transientStr = (String)
                ((OADBTransactionImpl)((OAApplicationModule)voAm).getOADBTransaction()).getTransientValue("_inCtnProcFormData");
        if ("Y".equals(transientStr))
        {
          // don't mark web beans while container form data is being processed
          return;
        }

        transientStr = (String)
                ((OADBTransactionImpl)((OAApplicationModule)voAm).getOADBTransaction()).getTransientValue("_inRenderPhase");
        if ("Y".equals(transientStr))
        {
          // don't mark web beans in the render phase
          return;
        }
      }


      // The name is built only after the flag checks, so suppressed events skip it.
      String viewName = getViewUsageName(source); 
      
      if (viewName == null)
        return;

      // mark all webbeans 
      OAViewWebBeanMap.markWebBeans(voAm, viewName);
    }
    
    /**
     * The Data in the viewobject has changed just like we scrolled forward or
     * backward a few rows.
     */
    public void rangeScrolled(ScrollEvent se)
    {
      Object source = se.getSource();
 
      // The handlers below return without marking when the source is neither a ViewObjectImpl nor
      // a RowSet backed by one.
      String viewName = getViewUsageName(source); 
      
      if (viewName == null)
        return;
      
      ViewObjectImpl vo = getViewObject(source);

      if (vo == null)
        return;

      ApplicationModuleImpl voAm = vo.getRootApplicationModule();
      // mark all webbeans 
      OAViewWebBeanMap.markWebBeans(voAm, viewName);
    }
    
    /**
     * Data in the ViewObject has changed. A row has been deleted.
     */
    public void rowDeleted(DeleteEvent de)
    {
      Object source = de.getSource();
 
      String viewName = getViewUsageName(source); 
      
      if (viewName == null)
        return;

      ViewObjectImpl vo = getViewObject(source);

      if (vo == null)
        return;

      ApplicationModuleImpl voAm = vo.getRootApplicationModule();
      // mark all webbeans 
      OAViewWebBeanMap.markWebBeans(voAm, viewName);
    }
    

    /**
     * Data in the ViewObject has changed. A row has been inserted.
     */
    public void rowInserted(InsertEvent ie)
    {
      Object source = ie.getSource();
      
      String viewName = getViewUsageName(source); 

      if (viewName == null)
        return;

      ViewObjectImpl vo = getViewObject(source);

      if (vo == null)
        return;
      
      ApplicationModuleImpl voAm = vo.getRootApplicationModule();
      // mark all webbeans 
      OAViewWebBeanMap.markWebBeans(voAm, viewName);
    }
    

    /**
     * Data in the ViewObject has changed. A row has been updated.
     */
    public void rowUpdated(UpdateEvent ue)
    {
      Object source = ue.getSource();
      
      String viewName = getViewUsageName(source); 

      if (viewName == null)
        return;

      ViewObjectImpl vo = getViewObject(source);

      if (vo == null)
        return;
      
      ApplicationModuleImpl voAm = vo.getRootApplicationModule();
      
      // Each changed attribute is marked separately with the row index and the key hash as a
      // string. An empty name array marks nothing.
      String[] colsToUpdate = ue.getChangedAttrNames();
      
      int rowIndex = ue.getRowIndex();
      
      // mark the web beans of each changed attribute, identifying the row by its key hash
      for (int colsUpdated=0, noCols=colsToUpdate.length; colsUpdated < noCols; colsUpdated++) 
      {   
        OAViewWebBeanMap.markWebBeans(voAm,
                                      viewName, 
                                      colsToUpdate[colsUpdated], 
                                      rowIndex, 
                                      String.valueOf(ue.getRow().getKey().hashCode()));
                                      
      }
    }
    
    /**
     * This method is called when the ViewObject has been navigated to a new
     * row.
     */
    public void navigated(NavigationEvent ne)
    {
      Object source = ne.getSource();
      
      ViewObjectImpl vo = getViewObject(source);

      if (vo == null)
        return;

      ApplicationModuleImpl voAm = vo.getRootApplicationModule();
      if (voAm instanceof OAApplicationModule)
      {
        String transientStr = (String)
                ((OADBTransactionImpl)((OAApplicationModule)voAm).getOADBTransaction()).getTransientValue("_inTblProcFormData");
        if ("Y".equals(transientStr))
        {
          // don't mark web beans while table form data is being processed
          return;
        }

        transientStr = (String)
                ((OADBTransactionImpl)((OAApplicationModule)voAm).getOADBTransaction()).getTransientValue("_inCtnProcFormData");
        
        if ("Y".equals(transientStr))
        {
          // don't mark web beans while container form data is being processed
          return;
        }

        transientStr = (String)
                ((OADBTransactionImpl)((OAApplicationModule)voAm).getOADBTransaction()).getTransientValue("_inRenderPhase");
        if ("Y".equals(transientStr))
        {
          // don't mark web beans in the render phase
          return;
        }
      }

      String viewName = getViewUsageName(source); 
      
      if (viewName == null)
        return;

      // mark all webbeans 
      OAViewWebBeanMap.markWebBeans(voAm, viewName);
    }

    /**
     * Return the full viewname. For a view object this is its full name;
     * for another row set it is the full name of its view object followed
     * by '.' and the row set name.
     *
     * source may be the viewobject or a RowSet of it.
     *
     */
    
    public static String getViewUsageName(Object source)
    {
       // Either returns the view object's full name, or that name plus "." and the row set name.
       // E.g. "Am.EmpVO" with row set "RS1" gives "Am.EmpVO.RS1".
       ViewObjectImpl vo = getViewObject(source);
       String viewName = null;

       if (vo == null)
         return null;

       // Identity here means getViewObject returned the source itself, as opposed to a row set's
       // backing object.
       if (vo == source) // the source is the view object itself
         return vo.getFullName(); //get the Full View Name.
       
       if (source instanceof RowSet)
       {
         viewName = vo.getFullName(); //get the Full View Name.
         String viewAl = ((RowSet)source).getName();
           
         return new StringBuffer(viewName.length()+1+viewAl.length())
                    .append(viewName).append('.').append(viewAl).toString();
       }

      return viewName;
    }

    public static ViewObjectImpl getViewObject(Object source)
    {
      // Make sure that we get to the core view usage

      if (source instanceof ViewObjectImpl)
        return (ViewObjectImpl) source;

      // A row set whose view object is not a ViewObjectImpl yields null, so every listener method
      // ignores it.
      if ((source instanceof RowSet) && 
          (((RowSet) source).getViewObject() instanceof ViewObjectImpl))
        return (ViewObjectImpl)((RowSet)source).getViewObject();

      return null;
    }
}
