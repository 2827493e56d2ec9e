/*
 * Application module for table customization. Each getter looks up a named view object, or a
 * nested application module, and casts it to the expected class. If the instance registered under
 * a name has a different class, the cast fails with ClassCastException. initQuery prepares the
 * portlet customization view object so that it has a current row for a reference path: it either
 * selects the first existing match or inserts a new row for that path and user.
 */
package oracle.apps.fnd.framework.custom.server;

import java.sql.SQLException;

import oracle.apps.ak.custom.server.AkCriteriaVOImpl;
import oracle.apps.ak.custom.server.AkCustomRegionItemsTlVOImpl;
import oracle.apps.ak.custom.server.AkCustomRegionItemsVOImpl;
import oracle.apps.ak.custom.server.AkCustomRegionsTlVOImpl;
import oracle.apps.ak.custom.server.AkCustomRegionsVOImpl;
import oracle.apps.ak.custom.server.AkCustomizationsTlVOImpl;
import oracle.apps.ak.custom.server.AkCustomizationsVOImpl;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.provider.customize.server.OAPortletCustomizationsVOImpl;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ApplicationModuleImpl;

/**
 * Application module exposing the view objects used by table customization,
 * among them:
 * 1. CustomTableViewsVO
 * 2. IcxConditionsVO
 * 3. NumRowsDisplayedVO
 * <br>
 */
public class CustomTableViewsAMImpl extends OAApplicationModuleImpl
{
    public static final String RCS_ID="$Header: CustomTableViewsAMImpl.java 120.1 2005/06/02 12:21:45 builder noship $";
    /**
     * Evaluated once when the class initializes, passing RCS_ID and this package's group name to
     * VersionInfo.recordClassVersion.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.framework.custom.server");

    public OAPlsqlViewObjectImpl getSortSettingsVO()
    {
        // findViewObject looks up the instance by name in this module, and the cast assumes it was
        // defined with this class.
        return (OAPlsqlViewObjectImpl)findViewObject("SortSettingsVO");
    }

    public OAPlsqlViewObjectImpl getSortOrderVO()
    {
        return (OAPlsqlViewObjectImpl)findViewObject("SortOrderVO");
    }

    public OAViewObjectImpl getIcxConditionsVO()
    {
        return (OAViewObjectImpl)findViewObject("IcxConditionsVO");
    }

    public OAPlsqlViewObjectImpl getNumRowsDisplayedVO()
    {
        return (OAPlsqlViewObjectImpl)findViewObject("NumRowsDisplayedVO");
    }

    public CustomTableViewsVOImpl getCustomTableViewsVO()
    {
        return (CustomTableViewsVOImpl)findViewObject("CustomTableViewsVO");
    }

    public OAPlsqlViewObjectImpl getColumnsVO()
    {
        return (OAPlsqlViewObjectImpl)findViewObject("ColumnsVO");
    }

    public OAViewObjectImpl getLanguagesVO()
    {
        return (OAViewObjectImpl)findViewObject("LanguagesVO");
    }

    public OAPlsqlViewObjectImpl getAdvancedSettingsVO()
    {
        return (OAPlsqlViewObjectImpl)findViewObject("AdvancedSettingsVO");
    }

    public OAPlsqlViewObjectImpl getLevelVO()
    {
        return (OAPlsqlViewObjectImpl)findViewObject("LevelVO");
    }

    public OAPortletCustomizationsVOImpl getOAPortletCustomizationsVO()
    {
        return (OAPortletCustomizationsVOImpl)findViewObject("OAPortletCustomizationsVO");
    }

    /**This is the default constructor
     */
    public CustomTableViewsAMImpl()
    {
    }

    /**Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args)
    {
        // Starts the Business Components tester for this package using the CustomTableViewsAMLocal
        // configuration.
        launchTester("oracle.apps.fnd.framework.custom.server", "CustomTableViewsAMLocal");
    }

    /**
     * Leaves OAPortletCustomizationsVO with a current row for referencePath, querying first and
     * inserting only when nothing matches. The new row gets sessionNumber as its UserId and is
     * only inserted here, not committed.
     */
    public void initQuery(String referencePath, String sessionNumber)
    {
        ViewObject vo = getOAPortletCustomizationsVO();
        // reset VO where clause params
        vo.setWhereClauseParams(null);
        // setWhereClause replaces any earlier clause rather than adding to it, so repeated calls
        // do not accumulate conditions.
        vo.setWhereClause("reference_path = :1");
        vo.setWhereClauseParam(0,referencePath);
        vo.executeQuery();
        // Resetting moves the iterator back before the first row, so the hasNext and next calls
        // below start from the first match.
        if (vo.isExecuted())
           vo.reset();
        if (vo.hasNext())
           vo.setCurrentRow(vo.next());
        else{
            try{
               Row row = vo.createRow();
               row.setAttribute("ReferencePath",referencePath);
               // sessionNumber must be a numeric string. The String constructor of
               // oracle.jbo.domain.Number declares SQLException, which is why the block catches
               // that exception.
               row.setAttribute("UserId",new oracle.jbo.domain.Number(sessionNumber));
               vo.insertRow(row);
               vo.setCurrentRow(row);
            }catch(SQLException e)
            {}
        }
    }

    /**
     * Container's getter for AkCustomizationsVO
     */
    public AkCustomizationsVOImpl getAkCustomizationsVO()
    {
        return (AkCustomizationsVOImpl)findViewObject("AkCustomizationsVO");
    }

    /**
     * Container's getter for AkCustomizationsTlVO
     */
    public AkCustomizationsTlVOImpl getAkCustomizationsTlVO()
    {
        return (AkCustomizationsTlVOImpl)findViewObject("AkCustomizationsTlVO");
    }

    /**
     * Container's getter for AkCustomRegionsVO
     */
    public AkCustomRegionsVOImpl getAkCustomRegionsVO()
    {
        return (AkCustomRegionsVOImpl)findViewObject("AkCustomRegionsVO");
    }

    /**
     * Container's getter for AkCustomRegionsTlVO
     */
    public AkCustomRegionsTlVOImpl getAkCustomRegionsTlVO()
    {
        return (AkCustomRegionsTlVOImpl)findViewObject("AkCustomRegionsTlVO");
    }

    /**
     * Container's getter for AkCustomRegionItemsVO
     */
    public AkCustomRegionItemsVOImpl getAkCustomRegionItemsVO()
    {
        return (AkCustomRegionItemsVOImpl)findViewObject("AkCustomRegionItemsVO");
    }

    /**
     * Container's getter for AkCustomRegionItemsTlVO
     */
    public AkCustomRegionItemsTlVOImpl getAkCustomRegionItemsTlVO()
    {
        return (AkCustomRegionItemsTlVOImpl)findViewObject("AkCustomRegionItemsTlVO");
    }

    /**
     * Container's getter for AkCriteriaVO
     */
    public AkCriteriaVOImpl getAkCriteriaVO()
    {
        return (AkCriteriaVOImpl)findViewObject("AkCriteriaVO");
    }

    /**
     * Container's getter for FlexSegmentListVO
     */
    public OAPlsqlViewObjectImpl getFlexSegmentListVO()
    {
        return (OAPlsqlViewObjectImpl)findViewObject("FlexSegmentListVO");
    }

    /**
     * Container's getter for PageNameVO
     */
    public oracle.apps.fnd.framework.server.OAViewObjectImpl getPageNameVO()
    {
        return (oracle.apps.fnd.framework.server.OAViewObjectImpl)findViewObject("PageNameVO");
    }

    /**
     * Container's getter for RegionsInPageVO
     */
    public oracle.apps.fnd.framework.server.OAViewObjectImpl getRegionsInPageVO()
    {
        return (oracle.apps.fnd.framework.server.OAViewObjectImpl)findViewObject("RegionsInPageVO");
    }

    
    public void sampleCustomTableViewsAMImplExportable()
    {

    }
    

    public void sampleCustomTableViewsAMImplExportable2(String param1)
    {

    }

    public ApplicationModuleImpl getSysEditLOVAM()
    {
        // Returns the nested application module registered as SysEditLOVAM, cast to the generic
        // ApplicationModuleImpl.
        return (ApplicationModuleImpl)findApplicationModule("SysEditLOVAM");
    }
}
