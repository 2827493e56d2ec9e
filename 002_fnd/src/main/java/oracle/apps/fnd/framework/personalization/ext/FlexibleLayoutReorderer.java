package oracle.apps.fnd.framework.personalization.ext;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

import oracle.adf.mds.Constants;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.FlexibleContentConstants;
import oracle.apps.fnd.framework.configpage.FlexibleLayoutConstants;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.ui.AttributeKey;

/**
 * Reorders elements of a flexible layout, or of the flexible content
 * under a pageLayout.
 * 
 */
public class FlexibleLayoutReorderer implements Reorderer
{
  /**
   * Get ordering of elements within a particular attribute grouping of an element
   * that allows reorder.
   *
   * @param mdsctx         The MDS context in which to find the element and CDR state.
   * @param pCustDoc       The attached customization document, if any, whose layer is used while reading.
   * @param pElemRef       The reference of the page containing the flexible layout.
   * @param pChildLocalRef The local reference of the flexible layout.
   * @param pOrderKey      The attribute key, controlling the grouping, that is being reordered.
   */
  public String[] getOrder(
    MDSContext mdsctx,
    CustomizationDoc pCustDoc,
    String pElemRef,
    String pChildLocalRef,
    AttributeKey pOrderKey)
  {
    // The error log may be null, so each use checks it first.
    ErrorLog errorLog = mdsctx.getErrorLog();
    // Called before the try so the finally block always has the previous context to restore.
    final CustomizationContext old_context =
      setCustomizationContext(mdsctx, pCustDoc);
    try
    {
      // Example: page reference "P" and local reference "L1" give "P.L1".
      String fullRef = pElemRef + '.' + pChildLocalRef;
      MElement me = null;
      try
      {
        me = MElement.findElement(mdsctx, fullRef);
      }
      catch(final MetadataDefException metadataException)
      {
        // A layout that cannot be found is logged and yields no order, where a missing page below
        // is thrown.
        if (errorLog != null)
          {
              errorLog.log("FlexibleLayoutReorderer.getOrder Error finding the " + fullRef, metadataException, 0);
          }
          return null;
      }

      //A layout of a single cell (rows*columns == 1) is a flexible content whose
      //items are ordered under the first flexibleContents entry of the page layout.

      Object rows = me.getAttributeValue(mdsctx,FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR);
      // A missing value or "*" counts as one. Anything else must parse as an integer. Example:
      // rows "*" and columns "3" give 1*3 = 3, which is a layout. Both missing give 1, which is a
      // cell.
      int record_rows = (rows == null) ? 1:
                        rows.toString().equals("*")? 1:
                                                     new Integer(rows.toString()).intValue();

        Object cols = me.getAttributeValue(mdsctx, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR);
        int record_cols = (cols==null) ? 1:
                          cols.toString().equals("*") ? 1:
                                                        new Integer(cols.toString()).intValue();

      String itemName = "flexibleLayout";
      // A product of exactly one selects the flexibleContent path. Zero or several cells select
      // the layout path.
      if(record_rows*record_cols==1) //cell
      {
        itemName = "flexibleContent";
      }
        List createList = new ArrayList(10);
        if("flexibleContent".equals(itemName))
        {
          //fetch the element with REF = pElemRef(pgRef)
          MElement pg = null;
          try
          {
            pg = MElement.findElement(mdsctx, pElemRef);
          }
          catch(final MetadataDefException metadataException)
          {
              throw new OAPersonalizationException("FlexibleLayoutReorderer.getOrder Error finding the " + pElemRef, metadataException);
          }
          // Accepts either a page or a pageLayout element.
          pg = getPageLayoutElement(mdsctx, pg);
          MElementList flexContents = pg.getChildren(mdsctx, OAWebBeanConstants.FLEXIBLE_CONTENTS_KEY);
          if((flexContents ==null) || (flexContents.length() ==0))
          {
            if (errorLog != null)
            {
              errorLog.logMessage("FlexibleLayoutReorderer.getOrder no flexContentList");
            }
            return null;
          }
          // Only the first flexibleContents entry is read; it holds the items of every flexible
          // layout on the page.
          MElement  flexContent = flexContents.element(0);
          MElementList flexItemList = flexContent.getChildren(mdsctx, pOrderKey);
          if((flexItemList==null) || (flexItemList.length()==0))
          {
            return null;
          }
          //collect the items that refer to the flexible layout pChildLocalRef
          MElement child;
          String label;
          int length = flexItemList.length();
          for(int i=0; i<length; i++)
          {
             child = flexItemList.element(i);
             label = child.getLocalRef(mdsctx);
             if(label==null)
             {
               // Every ordered child must have a local reference, since the order is expressed as
               // those references.
               throw (new OAPersonalizationException("A child at index " + i + " of grouping '" + pOrderKey.getAttributeName() + "' of " + child.getDocumentReference(mdsctx) + " has no ID."));
             }
              // Keeps only the items whose flexible layout reference names this layout, so one
              // layout's order leaves out the others.
              if(pChildLocalRef.equals(
                      child.getAttributeValue(mdsctx, FlexibleContentConstants.FLEXIBLE_LAYOUT_REF_ATTR)))
                createList.add(label.toString());
         }
       }//end for cell
        else //layout
        {
            MElementList createListElement = me.getChildren(mdsctx, pOrderKey);
            if((createListElement==null) || (createListElement.length()==0)) return null;
            MElement child;
            String label;
            int length = createListElement.length();
            for(int i=0; i<length; i++)
            {
               child = createListElement.element(i);
               label = child.getLocalRef(mdsctx);
               if(label==null)
               {
                 throw (new OAPersonalizationException("A child at index " + i + " of grouping '" + pOrderKey.getAttributeName() + "' of " + child.getDocumentReference(mdsctx) + " has no ID."));
               }
               createList.add(label.toString());
           }

        }//end "if" cell or layout
        // Nothing collected gives null rather than an empty array.
        if(createList.size()>0)
                  {
                    return (String[])createList.toArray(new String[0]);
                  }
          return null;
      }
      finally
      {
        // Runs on every exit, thrown exceptions included. The previous context is put back only
        // when one was set.
        if (old_context != null)
        {
          mdsctx.setCustomizationContext(old_context);
        }
      }
  }

  /**
   * Set ordering of elements within a particular attribute grouping of an element
   * that allows reorder.
   *
   * @param mdsctx         The MDS context in which to find the element and CDR state.
   * @param pCustDoc       The customization document in which the order is stored.
   * @param pElemRef       The reference of the page containing the flexible layout.
   * @param pChildLocalRef The local reference of the flexible layout.
   * @param pOrderKey      The attribute key, controlling the grouping, that is being reordered.
   * @param pOrderArr      The new order of the children.
   */
  public void setOrder(
    MDSContext mdsctx,
    CustomizationDoc pCustDoc,
    String pElemRef,
    String pChildLocalRef,
    AttributeKey pOrderKey,
    String[] pOrderArr)
  {
    final CustomizationContext old_context =
      setCustomizationContext(mdsctx, pCustDoc);
    try
    {
      String fullRef = pElemRef + '.' + pChildLocalRef;
      MElement me = null;
      ErrorLog errorLog = mdsctx.getErrorLog();
      try
      {
        me = MElement.findElement(mdsctx, fullRef);
      }
      catch(final MetadataDefException metadataException)
      {
        if (errorLog != null)
        {
          errorLog.log("FlexibleLayoutReorderer.setOrder Error finding the " + fullRef, metadataException, 0);
        }
          return;
      }
      // Same cell-or-layout rule as in getOrder, so reading, writing and removing work on the same
      // element.
      Object rows = me.getAttributeValue(mdsctx, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR);
        int record_rows = (rows==null) ? 1:
                            rows.toString().equals("*")? 1:
                                                         new Integer(rows.toString()).intValue();
        Object cols = me.getAttributeValue(mdsctx, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR);
        int record_cols = (cols==null) ? 1:
                          cols.toString().equals("*") ? 1:
                                                        new Integer(cols.toString()).intValue();
        String itemName = "flexibleLayout";
        if(record_rows*record_cols==1)  //cell
           itemName = "flexibleContent";
        if("flexibleContent".equals(itemName))
        {

          //fetch the element with REF = pElemRef(pgRef)
          MElement pg = null;
          try
          {
            pg = MElement.findElement(mdsctx, pElemRef);
          }
          catch(final MetadataDefException metadataException)
          {
              throw new OAPersonalizationException("FlexibleLayoutReorderer.setOrder Error finding the " + pElemRef, metadataException);
          }
          // Accepts either a page or a pageLayout element.
          pg = getPageLayoutElement(mdsctx, pg);
           // the order is stored on the first flexibleContents entry
           MElementList flexContents = pg.getChildren(mdsctx, OAWebBeanConstants.FLEXIBLE_CONTENTS_KEY);
           if((flexContents ==null) || (flexContents.length() ==0))
           {
             if (errorLog != null)
             {
               errorLog.logMessage("FlexibleLayoutReorderer.setOrder no flexContentList");
             }
             return;
           }
           MElement  flexContent = flexContents.element(0);
          // In the cell case the order goes on the first flexibleContents entry, under that
          // entry's local reference. The array is stored as given, with no filtering by layout.
          pCustDoc.changeOrder(flexContent.getLocalRef(mdsctx), pOrderKey, pOrderArr);
       }
       else
       {
         // In the layout case the order goes under the layout's own local reference.
         pCustDoc.changeOrder(pChildLocalRef, pOrderKey, pOrderArr);
       }

    }
    finally
    {
      if (old_context != null)
      {
        // Put back so later work on the shared context does not see this document's layer.
        mdsctx.setCustomizationContext(old_context);
      }
    }
  }

  /**
   * Remove ordering of elements within a particular attribute grouping.
   * This is the opposite of setOrder.
   *
   * @param mdsctx         The MDS context in which to find the element and CDR state.
   * @param pCustDoc       The customization document from which the order is removed.
   * @param pElemRef       The reference of the page containing the flexible layout.
   * @param pChildLocalRef The local reference of the flexible layout.
   * @param pOrderKey      The attribute key, controlling the grouping, that is being reordered.
   */
  public void removeOrder(
    MDSContext mdsctx,
    CustomizationDoc pCustDoc,
    String pElemRef,
    String pChildLocalRef,
    AttributeKey pOrderKey)
  {
    final CustomizationContext old_context =
      setCustomizationContext(mdsctx, pCustDoc);
    try
    { 
      String fullRef = pElemRef + '.' + pChildLocalRef;
      MElement me = null;
      ErrorLog errorLog = mdsctx.getErrorLog();
      try
      {
        me = MElement.findElement(mdsctx, fullRef);
      }
      catch(final MetadataDefException metadataException)
      {
        if (errorLog != null)
        {
          errorLog.log("FlexibleLayoutReorderer.removeOrder Error finding the " + fullRef, metadataException, 0);
        }
          return;
      }
      // Same cell-or-layout rule as in getOrder and setOrder.
      Object rows = me.getAttributeValue(mdsctx, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR);
        int record_rows = (rows==null) ? 1:
                            rows.toString().equals("*")? 1:
                                                         new Integer(rows.toString()).intValue();
        Object cols = me.getAttributeValue(mdsctx, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR);
        int record_cols = (cols==null) ? 1:
                          cols.toString().equals("*") ? 1:
                                                        new Integer(cols.toString()).intValue();
        String itemName = "flexibleLayout";
        if(record_rows*record_cols==1)   //cell
           itemName = "flexibleContent";
        if("flexibleContent".equals(itemName))
        {
           //fetch the element with REF = pElemRef(pgRef)
          MElement pg = null;
          try
          {
            pg = MElement.findElement(mdsctx, pElemRef);
          }
          catch(final MetadataDefException metadataException)
          {
              throw new OAPersonalizationException("FlexibleLayoutReorderer.removeOrder Error finding the " + pElemRef, metadataException);
          }
          pg = getPageLayoutElement(mdsctx, pg);
          // the order is stored on the first flexibleContents entry
          MElementList flexContents = pg.getChildren(mdsctx, OAWebBeanConstants.FLEXIBLE_CONTENTS_KEY);
          if((flexContents ==null) || (flexContents.length() ==0))
          {
            if (errorLog != null)
            {
               errorLog.logMessage("FlexibleLayoutReorderer.removeOrder no flexContentList");
             }
            return;
          }
          MElement  flexContent = flexContents.element(0);
          // The stored order belongs to the flexibleContents entry, so removing it covers the
          // items of every layout under that entry.
          pCustDoc.deleteOrder(flexContent.getLocalRef(mdsctx), pOrderKey);
        }
        else
        {
          pCustDoc.deleteOrder(pChildLocalRef, pOrderKey);
        } 

    }
    finally
    {
      if (old_context != null)
      {
        mdsctx.setCustomizationContext(old_context);
      }
    }
  }
   /**
    * Finds the pageLayout for a page or pageLayout element. A page is searched only among its
    * direct children in the content grouping, and the first pageLayout wins. A pageLayout is
    * returned as is. Any other element, or a page with none, gives null.
    */
   private MElement getPageLayoutElement(
           MDSContext mdsctx,
           MElement pEl)
   {
     if("page".equals(pEl.getLocalName(mdsctx)))
     {
           MElementList children = pEl.getChildren(mdsctx, Constants.CONTENT);
           if(children!=null)
           {
              int length = children.length();
              MElement el=null;
              for (int i = 0; i<length; ++i)
              {
                el = children.element(i);
                if("pageLayout".equals(el.getLocalName(mdsctx)))
                {
                  return el;
                }
             }
         }
  	 }
     else if("pageLayout".equals(pEl.getLocalName(mdsctx)))
     {
            return pEl;
     }
  	return null;
   }

  /**
   * Applies the transformer registered under "pageLayout" to the located element. Gives null when
   * there is no pageLayout.
   */
  private MElement getTransformedPageLayoutElement(
      MDSContext mdsctx,
      MElement pEl)
  {
    MElement pl = getPageLayoutElement(mdsctx, pEl);
    if(pl!=null)
    {
      ElementTransformer et = Registrar.getElementTransformer(
                                   "pageLayout");
      return et.transform(mdsctx, pl);
    }
    return null;
  }
  
  /**
   * Searches the contents grouping for a child whose local reference matches the id, ignoring
   * surrounding whitespace on both. All direct children are checked before any descendant, and the
   * first hit at the nearest level wins. Gives null when there is no match or no children.
   */
  private MElement findMElementWithID(
        MDSContext mdsctx,
        MElement  parent,
        String   id)
  {
    MElement retElem = null;
    MElementList children = parent.getChildren(mdsctx, Constants.CONTENTS);
    if(children==null || children.length()<=0)
    {
      return null; 
    }
    else
    {
      lRet:
      {
        int length = children.length();
        MElement child;
        // find on current level
        for (int i = 0; i<length; ++i)
        {
          child = children.element(i);
          String localRef = child.getLocalRef(mdsctx);
          if(localRef!=null && localRef.trim().equals(id.trim()))
          {
            retElem = child;
            // Leaves the labelled block so the matched child is returned below.
            break lRet; 
          }
        }
        // find on children level
        for (int i = 0; i<length; i++)
        {
            child = children.element(i);
            retElem = findMElementWithID(mdsctx, child, id);
            if (retElem !=null)
                return retElem;
        }
      }
    }
    return retElem;
  }
  
     /**
      * Installs a context holding only the document's layer, or no layers when the document is
      * null. Returns the context that was there before so the caller can restore it.
      */
     private static CustomizationContext setCustomizationContext(MDSContext pCtx, CustomizationDoc pCustDoc)
    {
        CustomizationContext old_context = pCtx.getCustomizationContext();
        if (pCustDoc == null)
        {
          pCtx.setCustomizationContext(
            new CustContextImpl(
              new CustomizationLayer[0]));
        }
        else
        {
          pCtx.setCustomizationContext(
            new CustContextImpl(
              new CustomizationLayer[] { pCustDoc.getLayer() }));
        }
       
        return old_context;
    }

  static public final String RCS_ID =
    "$Header: FlexibleLayoutReorderer.java 120.4 2010/10/27 09:17:23 jdoe ship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
