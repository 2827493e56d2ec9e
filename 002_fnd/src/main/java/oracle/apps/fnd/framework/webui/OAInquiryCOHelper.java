/*
 * Builds web beans from a stored region definition at a numbered version, adjusting that region's
 * metadata before handing it to the bean factory. createWebBeanUsingHelper loads the metadata and
 * defaults the id and style from it. It then maps FORM to DEFAULT_SINGLE_COLUMN and can rename
 * children to applicationId~attributeCode form. For TABLE style it also marks the region
 * user-customizable and turns poplist and LOV children into text inputs. The other public methods
 * read child names, labels and displayed flags from the same metadata. The label and displayed
 * lookups go through the renaming step, so they expect child names in the renamed form. Version
 * strings must parse as integers.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/*
 *  Provides defaulting and methods to help querying up repository components.
 */
public class OAInquiryCOHelper implements OAWebBeanConstants
{

  public static final String RCS_ID =
    "$Header: OAInquiryCOHelper.java 120.4 2009/08/12 11:14:46 relmgr ship $";

  public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  
  
  /**
    * Creates an instance of OAWebBean from a specific metadata version
    * based on the regionName
    */
   public static OAWebBean createWebBeanUsingHelper(OAPageContext 
                                                          oapagecontext,
                                                          String regionName,
                                                          String regionVersion)
   {
       // The short form passes null style and id and both flags false, so id and style come from
       // the metadata and no children are renamed.
       return createWebBeanUsingHelper(oapagecontext, regionName,
                                        regionVersion, null, null,
                                        false, false);
   }
  
  public static OAWebBean createWebBeanUsingHelper(OAPageContext oapagecontext,
                                                          String regionName, String regionVersion,
                                                          String style,
                                                          String id,
                                                          boolean allIndexed,
                                                          boolean flatChildren)
   {
       OAWebBeanMetaData metaData = 
          getWebBeanMetaData(oapagecontext, regionName,
                                                   regionVersion );

       // A null or empty id falls back to the region's own node name.
       if ( id == null || "".equals(id))
       {
         id = metaData.getUINodeName(oapagecontext);
       }

       // Only a null style is defaulted from the metadata; an empty string is passed on unchanged.
       if ( style == null )
       {
         style = metaData.getStyle(oapagecontext);         
       }
       if ("FORM".equals(style))
         style = "DEFAULT_SINGLE_COLUMN";
       
      if (allIndexed)
        metaData.setAddIndexedChildrenEnabled(oapagecontext, true);
        
      // Renaming happens before the TABLE step, so the customizable flag and poplist/LOV changes
      // below apply to the renamed metadata.
      if (flatChildren)
         metaData = changeChildrenItemNames(oapagecontext,
                                                     regionName,
                                                     regionVersion);

       if ("TABLE".equals(style))
       {
         // JRAD metadata takes the customizable flag through its MDS element; other metadata takes
         // it through its own setter.
         if (metaData.isJRADMetaData(oapagecontext))
         {
           metaData.getJRADMElement(oapagecontext).setAttributeValue(oapagecontext.getMDSContext(),
                                               USER_CUSTOMIZABLE,
                                               Boolean.TRUE);
         }
         else
         {
           metaData.setUserCustomizable(oapagecontext, true);    
         }
         metaData = setPoplistOrLovProperties(oapagecontext, metaData);
       }


     OAWebBeanFactoryImpl beanFactory =  (OAWebBeanFactoryImpl)oapagecontext.getWebBeanFactory();
     // The factory builds the bean from the final style, the possibly adjusted metadata and the
     // resolved id.
     return beanFactory.createWebBeanUsingHelper(oapagecontext, style, metaData, id);
   }

  
  
  
  /*
   *  Returns the oamd for a particular region.
   *  */
  private static OAWebBeanMetaData getWebBeanMetaData(OAPageContext pageContext,
                                     String region, String version)
  {
    // The version goes through Integer.parseInt, so a null or non-numeric version throws
    // NumberFormatException before any lookup.
    return ((OAWebBeanFactoryImpl)pageContext.getWebBeanFactory()).getWebBeanMetaData(pageContext, 
                                                                                      region, 
                                                                                      Integer.parseInt(version));                                
  }

  /*
    Changes the child item names in OAMD to
        applicationId~attributeCode and defaults the
        display height and value length of the children.
  */
  private static OAWebBeanMetaData changeChildrenItemNames(OAPageContext pageContext,
                                        String regionName, String regionVersion)
  {

    OAWebBeanMetaData metaData = getWebBeanMetaData(
                                         pageContext,
                                         regionName,
                                         regionVersion);

    OAWebBeanMetaData[] childAttrs =
              metaData.getWebBeanChildrenMetaData(pageContext);

    String delimiter = "~";
     
    for (OAWebBeanMetaData childMetaData: childAttrs)
    {
        // Example: a child with application id 0 and attribute code NAME is renamed "0~NAME".
        childMetaData.setUINodeName(pageContext,
          childMetaData.getAttributeApplicationId(pageContext) + delimiter +
                    childMetaData.getAttributeCode(pageContext));

        // Only zero values are defaulted: a display height of 0 becomes 1 and a value length of 0
        // becomes 240. Nonzero values are kept.
        if (childMetaData.getDisplayHeight(pageContext) == 0)
            childMetaData.setDisplayHeight(pageContext, 1);    //to make the field single line

        if (childMetaData.getAttributeValueLength(pageContext) == 0)
            childMetaData.setAttributeValueLength(pageContext, 240);    //default the length
    }

    return metaData;
  }

  /*
   * Returns the list of child names from the region
   * definition.
   * @param pageContext
   * @param regionName
   * @param regionVersion
   */
  public static String[] getChildrenNames(OAPageContext pageContext,
                                          String regionName,
                                          String regionVersion)
  {
    OAWebBeanMetaData[] childAttrs =
        getWebBeanMetaData( pageContext,regionName,regionVersion).
                    getWebBeanChildrenMetaData(pageContext);

    // Names come back in metadata order as stored, without the renaming that findChildLabel and
    // isChildRendered apply.
    int statusCount = childAttrs.length;
    String [] childrenNames =  new String[statusCount];
    for( int i=0 ; i<statusCount; i++ )
    {
            childrenNames[i] = childAttrs[i].getUINodeName(pageContext);
    }
    return childrenNames;
  }




  /*
      Returns the label for the child.
   *@param pageContext
   *@param regionName
   *@param regionVersion
   *@param childName
   */

    public static String findChildLabel(OAPageContext pageContext,
                                        String regionName,
                                        String regionVersion,
                                        String childName)
   {
     // childName must be in applicationId~attributeCode form, because findChildMetaData searches
     // the renamed children.
     return findChildMetaData(
                            pageContext,
                            regionName,
                            regionVersion,childName).getLabel(pageContext);
   }


  /*
      Returns if the child is rendered or not.
   *@param pageContext
   *@param regionName
   *@param regionVersion
   *@param childName
   */
     public static boolean isChildRendered(OAPageContext pageContext,
                                          String regionName,
                                          String regionVersion,
                                          String childName)
    {
      return findChildMetaData(
                              pageContext,
                              regionName,
                              regionVersion,
                              childName).isDisplayed(pageContext);
    }



   private static OAWebBeanMetaData findChildMetaData(OAPageContext pageContext,
                                                   String regionName,
                                                   String regionVersion,
                                                   String childName)
   {
       OAWebBeanMetaData regionMD =
                                    changeChildrenItemNames(pageContext,
                                                              regionName,
                                                              regionVersion);

        OAWebBeanMetaData md = regionMD.findChildWebBeanMetaData(pageContext,childName);
        // A name that matches no child raises CHILD_NOT_FOUND instead of returning null, so
        // callers of the label and rendered lookups never get null metadata from here.
        if ( md == null )
          throw new OAException("FND","CHILD_NOT_FOUND");

        return md;
    }





  /**
   * Only MESSAGE_POPLIST and MESSAGE_LOV_TEXT children change. Each one is copied, JRAD metadata
   * by cloneWebBeanMetaData and other metadata by clone, and only the copy is set to
   * MESSAGE_TEXT_INPUT. The new array replaces the children only if at least one changed. Example:
   * [TEXT, POPLIST, LOV] becomes [TEXT, input copy, input copy].
   */
  private static OAWebBeanMetaData setPoplistOrLovProperties(OAPageContext pageContext,
                                                             OAWebBeanMetaData regionMD)
  {
    boolean locationAltered = false;
    OAWebBeanMetaData[] childAttrs =
              regionMD.getWebBeanChildrenMetaData(pageContext);

    OAWebBeanMetaData[] alteredChildAttrs =
             new OAWebBeanMetaData[ childAttrs.length];

     for (int i=0; i < childAttrs.length; i++)
     {
          OAWebBeanMetaData child = childAttrs[i];
          String desiredStyle = child.getStyle(pageContext);
          child.getDataType(pageContext);

                if ( "MESSAGE_POPLIST".equals(desiredStyle) ||
                            "MESSAGE_LOV_TEXT".equals(desiredStyle) 
                       )
                {
                  OAWebBeanMetaData newChild = null;
                  if (child.isJRADMetaData(pageContext))
                  {
                    newChild = OAWebBeanHelper.cloneWebBeanMetaData(pageContext, child);
                  }
                  else
                  {
                    newChild = (OAWebBeanMetaData)child.clone();
                  }
                  newChild.setStyle(pageContext, "MESSAGE_TEXT_INPUT");
                  child = newChild;
                  locationAltered = true;
                }

          alteredChildAttrs[i] = child;
         }

         if (locationAltered)
          regionMD.setWebBeanChildrenMetaData(pageContext, alteredChildAttrs);

        return regionMD;

      }

   /**
    * Returns the page context's next UI node name through
    * OAPageContextImpl.
    */
   public static String nextUINodeName(OAPageContext p)
   {
     // The cast works only when the page context is an OAPageContextImpl; any other implementation
     // throws ClassCastException.
     return ((OAPageContextImpl)p).nextUINodeName();
   }
}
