package oracle.apps.fnd.framework;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowSetImpl;
import oracle.jbo.server.ViewRowSetIteratorImpl;

/**
 * Provide general Utility methods that can work with the OAJbo framework
 * classes to add or extend functionality in generic ways.
 */
public class OARowSetUtils {
    public static final String RCS_ID =
        "$Header: OARowSetUtils.java 120.1 2005/06/05 14:40:45 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

    // Rowset Passivation Modes that are used with the utility methods below
    public static final byte PASSIVATE_ALWAYS = 0;
    public static final byte PASSIVATE_NEVER = 1;
    public static final byte PASSIVATE_AS_NEEDED = 2;
    /**
     * Same value as PASSIVATE_AS_NEEDED. getRowSetPassivationMode returns it for view objects that
     * are not OAViewObjects.
     */
    public static final byte PASSIVATE_DEFAULT = 2;

    public OARowSetUtils() {
    }


    /**
     * Registers the view link accessor on the passed in view object.
     * @param vo ViewObject to register the ViewLinkAccessor in.  This method simply calls the method
     *           on the passed in ViewObject.
     * @param viewLinkName name of the view link 
     */
    public static void registerViewLinkAccessor(OAViewObject vo, 
                                                String viewLinkName) {
        vo.registerViewLinkAccessor(viewLinkName);
    }


    /**
     * This method lets you check if a view link accessor has been registered
     * previously with the registerViewLinkAccessor() method.
     * This simply delegates to the passed in view object.
     */
    public static boolean isViewLinkAccessorRegistered(OAViewObject oaVO, 
                                                       String viewLinkName) {
        return oaVO.isViewLinkAccessorRegistered(viewLinkName);
    }

    /**
     * Removes a rowset from the rowset cache of its application module,
     * if that module is an OAApplicationModule.
     * */
    public static void removeRowSetFromCache(RowSet rs) {
        // rs must not be null. The call does nothing if there is no application module or it is
        // not an OAApplicationModule.
        ApplicationModule appM = rs.getApplicationModule();
        if (appM != null && appM instanceof OAApplicationModule)
          ((OAApplicationModule)appM).removeRowSetFromCache(rs);
    }

    /**
     * Sets the passivation mode of the rowSet if its view object is an OAViewObject.
     * @param rowSet 
     * @param passivationMode 
     */
    public static void setRowSetPassivationMode(RowSet rowSet, byte passivationMode) 
    {
        // For other view objects the mode is silently dropped, and getRowSetPassivationMode then
        // reports PASSIVATE_DEFAULT.
        ViewObject vo = rowSet.getViewObject();                            
        if (vo instanceof OAViewObject)
        {
            ((OAViewObject)vo).setRowSetPassivationMode(rowSet, passivationMode);
        }
    }

    /**
     * Gets the passivation mode of the rowSet, or PASSIVATE_DEFAULT if its
     * view object is not an OAViewObject.
     * @param rowSet 
     */
    public static byte getRowSetPassivationMode(RowSet rowSet)
    {
        ViewObject vo = rowSet.getViewObject();                            
        if (vo instanceof OAViewObject)
        {
            return ((OAViewObject)vo).getRowSetPassivationMode(rowSet);
        }
        else
        {
            return PASSIVATE_DEFAULT;
        }
    }


    /**
     * Get OARowSetProperties associated with the rowSet
     * @param rowSet 
     */
    public static OARowSetProperties getRowSetProperties(RowSet rowSet)
    {
        // Callers must handle null, which is returned for any view object that is not an
        // OAViewObject.
        ViewObject vo = rowSet.getViewObject();                            
        if (vo instanceof OAViewObject)
        {
            return ((OAViewObject)vo).getRowSetProperties(rowSet);
        }
        return null;
    }

    /**
     * Associate OARowSetProperties with the rowSet
     * @param rowset 
     * @param rowSetProperties 
     */
    public static void setRowSetProperties(RowSet rowset, OARowSetProperties rowSetProperties)
    {
        // Silently does nothing for view objects that are not OAViewObjects.
        ViewObject vo = rowset.getViewObject();                            
        if (vo instanceof OAViewObject)
        {
            ((OAViewObject)vo).setRowSetProperties(rowset, rowSetProperties);
        }

        return;
    }

    /**
     * Remove OARowSetProperties from the OAViewObject
     * @param rowset 
     */
    public static void removeRowSetProperties(RowSet rowset)
    {
        ViewObject vo = rowset.getViewObject();                            
        if (vo instanceof OAViewObject)
        {
            ((OAViewObject)vo).removeRowSetProperties(rowset);
        }
        return;
    }





    /**
     * Utility call to set row validation on this RowIterator
     * @param rowIter 
     */
    public static void setRowValidation(RowIterator rowIter, boolean newValue)
    {
        rowIter.setRowValidation(newValue);
    }

    /**
     * Check if rowValidation in base iterator is true, if not defined assume it is true
     * @param rowIter 
     */
    public static boolean isRowValidation(RowIterator rowIter)
    {
      ViewRowSetIteratorImpl rsIterImpl = null;
      // A view object and a row set are both resolved to their default row set iterator; the flag
      // is read from that iterator.
      if (rowIter instanceof ViewObjectImpl)
      {
        ViewRowSetImpl rsImpl = (ViewRowSetImpl)(((ViewObjectImpl)rowIter).getDefaultRowSet());
        rsIterImpl = (ViewRowSetIteratorImpl)(rsImpl.getDefaultRowSetIterator());
      }
      else if (rowIter instanceof ViewRowSetImpl)
      {
        rsIterImpl = (ViewRowSetIteratorImpl)(((ViewRowSetImpl)rowIter).getDefaultRowSetIterator());
      }
      else if (rowIter instanceof ViewRowSetIteratorImpl)
      {
        rsIterImpl = (ViewRowSetIteratorImpl)rowIter;
      }

      if (rsIterImpl != null)
        return rsIterImpl.isRowValidation();

      // Any other iterator type is assumed to validate, so nextNoValidation restores validation to
      // true on it.
      return true;
    }

     /**
     * Utility call to do rowIterator next without triggering row validation;
     * the previous row validation setting is restored afterwards.
     * @param rowIter 
     */
    public static Row nextNoValidation(RowIterator rowIter)
    {
        Row row = null;
        // Read before disabling so the finally block restores the original setting even when
        // next() throws.
        boolean rowValidation = isRowValidation(rowIter);
        try
        {
            setRowValidation(rowIter, false);

            row = rowIter.next();
        }
        finally
        {
            setRowValidation(rowIter, rowValidation);
        }
        return row;
    }

}
