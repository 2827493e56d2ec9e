/*
 * Serves partial page rendering details for personalization at six levels: function,
 * verticalization, localization, site, org and responsibility. For each level it exposes an
 * event-properties view object and a parameter-properties view object, both looked up by instance
 * name. deleteProperty picks the parameter view object for a given level by matching it against
 * the level constants. It then walks that object's fetched rows with a separate iterator and
 * removes the first row whose SingleSelection attribute is Y.
 */
package oracle.apps.fnd.framework.personalization.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.RowSetIterator;

public class PPRDetailsAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID=
    "$Header: PPRDetailsAMImpl.java 120.0 2011/03/01 10:56:12 devuser2 noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.framework.personalization.server");
    
    /**
     * The level names compared against deleteProperty's currentLevel argument. Five of them are
     * the same strings the copy module maps to levels, and site is added here.
     */
    private static final String FUNCTION_ATTR      = "function";
    private static final String VERTICALIZATION_ATTR  = "verticalization";
    private static final String LOCALIZATION_ATTR     = "localization";
    private static final String SITE_ATTR          = "site";
    private static final String ORG_ATTR           = "org";
    private static final String RESPONSIBILITY_ATTR   = "responsibility";


  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.framework.personalization.server",
                 "PPRDetailsAMLocal");
  }




  /**
  * Container's getter for PPREventPropertiesVO_org
  */
  public OAViewObjectImpl getPPREventPropertiesVO_org()
  {
    // The event-properties getters are not used by deleteProperty, which works only on the
    // parameter-properties view objects.
    return (OAViewObjectImpl)findViewObject("PPREventPropertiesVO_org");
  }

  /**
  * Container's getter for PPREventPropertiesVO_responsibility
  */
  public OAViewObjectImpl getPPREventPropertiesVO_responsibility()
  {
    return (OAViewObjectImpl)findViewObject("PPREventPropertiesVO_responsibility");
  }

  /**
  * Container's getter for PPREventPropertiesVO_localization
  */
  public OAViewObjectImpl getPPREventPropertiesVO_localization()
  {
    return (OAViewObjectImpl)findViewObject("PPREventPropertiesVO_localization");
  }

  /**
  * Container's getter for PPREventPropertiesVO_function
  */
  public OAViewObjectImpl getPPREventPropertiesVO_function()
  {
    return (OAViewObjectImpl)findViewObject("PPREventPropertiesVO_function");
  }

  /**
  * Container's getter for PPREventPropertiesVO_site
  */
  public OAViewObjectImpl getPPREventPropertiesVO_site()
  {
    return (OAViewObjectImpl)findViewObject("PPREventPropertiesVO_site");
  }

    /**
    * Container's getter for PPREventPropertiesVO_verticalization
    */
    public OAViewObjectImpl getPPREventPropertiesVO_verticalization() {
        return (OAViewObjectImpl)findViewObject("PPREventPropertiesVO_verticalization");
    }

    /**
     * currentLevel must equal one of the six level constants. For any other value, including null,
     * parameterVO stays null and the row count call below throws NullPointerException.
     */
    public void deleteProperty(String currentLevel,
                               String parameter) {
        OAViewObject parameterVO = null ;
        RowSetIterator iter = null ;
        if (FUNCTION_ATTR.equals(currentLevel)) {
            parameterVO = getPPRParameterPropertiesVO_function();
        } else if (LOCALIZATION_ATTR.equals(currentLevel)) {
            parameterVO = getPPRParameterPropertiesVO_localization();
        } else if (ORG_ATTR.equals(currentLevel)) {
            parameterVO = getPPRParameterPropertiesVO_org();
        } else if (RESPONSIBILITY_ATTR.equals(currentLevel)) {
            parameterVO = getPPRParameterPropertiesVO_responsibility();
        } else if (SITE_ATTR.equals(currentLevel)) {
            parameterVO = getPPRParameterPropertiesVO_site();
        } else if (VERTICALIZATION_ATTR.equals(currentLevel)) {
            parameterVO = getPPRParameterPropertiesVO_verticalization();
        }
        // remove the first row marked as selected
        int rowCount = parameterVO.getFetchedRowCount();
        // Only rows already fetched are examined. A named secondary iterator does the scan so the
        // view object's default iterator, and its current row, are not moved by it.
        iter = parameterVO.createRowSetIterator("deleteIter");
        if (rowCount > 0) {
            // A range starting at 0 with size rowCount makes range index i map to fetched row i.
            iter.setRangeStart(0);
            iter.setRangeSize(rowCount);
            for(int i = 0; i < rowCount; i++) {
                OARow curRow = (OARow)iter.getRowAtRangeIndex(i);
                // The attribute is compared as a string with Y on the left, so a null value simply
                // does not match.
                if ("Y".equals((String)curRow.getAttribute("SingleSelection"))) {
                    curRow.remove() ;
                    // The loop stops after the first match. For example, with SingleSelection
                    // values N, Y, Y only the second row is removed.
                    break ;
                }
            }
        }
        // Closing releases the iterator created above, and it runs even when rowCount is 0 and no
        // row was examined.
        iter.closeRowSetIterator() ;
    }




    /**
    * Container's getter for PPRParameterPropertiesVO_site
    */
    public OAViewObjectImpl getPPRParameterPropertiesVO_site() {
        // The parameter-properties getters, one per level, return findViewObject's result cast to
        // OAViewObjectImpl. deleteProperty reaches them only through the level constants.
        return (OAViewObjectImpl)findViewObject("PPRParameterPropertiesVO_site");
    }

    /**
    * Container's getter for PPRParameterPropertiesVO_responsibility
    */
    public OAViewObjectImpl getPPRParameterPropertiesVO_responsibility() {
        return (OAViewObjectImpl)findViewObject("PPRParameterPropertiesVO_responsibility");
    }

    /**
    * Container's getter for PPRParameterPropertiesVO_org
    */
    public OAViewObjectImpl getPPRParameterPropertiesVO_org() {
        return (OAViewObjectImpl)findViewObject("PPRParameterPropertiesVO_org");
    }

    /**
    * Container's getter for PPRParameterPropertiesVO_function
    */
    public OAViewObjectImpl getPPRParameterPropertiesVO_function() {
        return (OAViewObjectImpl)findViewObject("PPRParameterPropertiesVO_function");
    }

    /**
    * Container's getter for PPRParameterPropertiesVO_verticalization
    */
    public OAViewObjectImpl getPPRParameterPropertiesVO_verticalization() {
        return (OAViewObjectImpl)findViewObject("PPRParameterPropertiesVO_verticalization");
    }


    /**
    * Container's getter for PPRParameterPropertiesVO_localization
    */
    public OAViewObjectImpl getPPRParameterPropertiesVO_localization() {
        return (OAViewObjectImpl)findViewObject("PPRParameterPropertiesVO_localization");
    }

}
