/*
 * Static helpers shared by the menu, function, permission, object and instance-set maintenance
 * pages: they adjust page titles, search headers and field behavior, and disable a page's DeleteMe
 * link while the current record is still referenced. The reference checks only ask whether view
 * objects found by name on the given application module (MenuBuildVO, MenuDirectParentsVO,
 * GrantsMapVO, ObjectInstanceSetsEditVO) yield a first row, so those view objects must already be
 * queried for the current record before a deleteButtonIn method is called. Attribute lookups read
 * a request parameter first and fall back to a view object row. addDeleteWarning redirects to a
 * Yes/No dialog that posts back to the calling page.
 */
package oracle.apps.fnd.security.menufunction.webui;

import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.form.FormElementBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

/*------------------------------------------------------------------------------
 * Program Name: Utils
 * Description : contains all utility methods needed for MF
------------------------------------------------------------------------------*/
public class Utils
{
    public final static String RCS_ID =
        "$Header: Utils.java 120.1 2011/11/22 11:34:04 devuser ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.webui");

    public static final String MENU_ID_FOR_BUILD_MENU = "MENU_ID_FOR_BUILD_MENU";
    /**
     * Suffix appended to a list of reference kinds to build the disabled Delete link's tooltip,
     * e.g. "Menus" gives "Menus mappings need to be deleted, before this can be deleted."
     */
    private final static String _DELETE_POST =
        " mappings need to be deleted, before this can be deleted.";

    /**
     * Turns a create-page title into a duplicate-page title by dropping the first six characters
     * of the current title and prefixing "Duplicate", so "Create Menu" becomes "Duplicate Menu";
     * it runs only when pageTitle is non-empty, and webBean must be the page layout bean.
     */
    protected static void replaceCreateTitleToDuplicate(OAPageContext pageContext,
                                                        OAWebBean        webBean,
                                                        String           pageTitle)
    {
        if( pageTitle != null && !"".equals(pageTitle) )
        {
            OAPageLayoutBean poPageLayoutBean = (OAPageLayoutBean)webBean;
            String title = (String)poPageLayoutBean.getAttributeValue(
                                              pageContext.getRenderingContext(),
                                              UIConstants.TITLE_ATTR);
            StringBuffer sb=new StringBuffer(40);
            sb.append("Duplicate").append(title.substring(6));
            poPageLayoutBean.setTitle(sb.toString());
        }
    }

    /**
     * True when MenuDirectParentsVO yields a first row, false when it is empty.
     */
    private static boolean _isFunctionReferenced(OAApplicationModule am)
    {
        ViewObject vo =
            am.findViewObject("MenuDirectParentsVO");

        if (vo.first() != null)
            return true;
        else
            return false;
    }

    /**
     * Disables the DeleteMe link and sets a "Menus ..." tooltip when MenuDirectParentsVO has rows;
     * otherwise the link is left as it was.
     */
    protected static void deleteButtonInFunction(OAWebBean webBean,
                                                 OAApplicationModule am)
    {
        LinkBean deleteMeBean = (LinkBean)webBean.findChildRecursive("DeleteMe");

        // If isReferenced with other fields, disable the Delete button:
        if (_isFunctionReferenced(am))
        {
            deleteMeBean.setShortDesc(
                "Menus" + _DELETE_POST);
            deleteMeBean.setDisabled(true);
        } // end if
    }

    /**
     * Same check as deleteButtonInFunction with different wording: rows in MenuDirectParentsVO
     * disable the link with a "Permission Sets ..." tooltip.
     */
    protected static void deleteButtonInPermission(OAWebBean webBean,
                                                 OAApplicationModule am)
    {
        LinkBean deleteMeBean = (LinkBean)webBean.findChildRecursive("DeleteMe");

        // If isReferenced with other fields, disable the Delete button:
        if (_isFunctionReferenced(am))
        {
            deleteMeBean.setShortDesc(
                "Permission Sets" + _DELETE_POST);
            deleteMeBean.setDisabled(true);
        } // end if
    }

    protected static void deleteButtonInMenu(OAWebBean        webBean,
                                             OAApplicationModule am)
    {
        LinkBean deleteMeBean = (LinkBean)webBean.findChildRecursive("DeleteMe");

        // If isReferenced with other fields, disable the Delete button:
        StringBuffer sb = new StringBuffer(80);
        // An empty string means no referencing rows were found; otherwise it lists them, e.g.
        // "Children, Grants", which becomes "Children, Grants mappings need to be deleted, before
        // this can be deleted."
        String rVal = _isMenuReferenced(am);
        if (!"".equals(rVal))
        {
            sb.append(rVal).append(_DELETE_POST);
            deleteMeBean.setShortDesc(sb.toString());
            deleteMeBean.setDisabled(true);
        }
    }

    public static void deleteButtonInObject(OAWebBean        webBean,
                                            OAApplicationModule am)
    {
        LinkBean deleteMeBean = (LinkBean)webBean.findChildRecursive("DeleteMe");

        // If isReferenced with other fields, disable the Delete button:
        if (deleteMeBean != null)
        {
            // Only looked up when the page actually has a DeleteMe link, so a page without one is
            // left untouched.
            String rVal = _isObjectReferenced(am);
    
            if (!"".equals(rVal))
            {
                StringBuffer sb = new StringBuffer(80);
                sb.append(rVal).append(_DELETE_POST);
                deleteMeBean.setShortDesc(sb.toString());
                deleteMeBean.setDisabled(true);
            }
        }
    }

    public static void deleteButtonInInstanceSet(OAWebBean        webBean,
                                                 OAApplicationModule am)
    {
        LinkBean deleteMeBean = (LinkBean)webBean.findChildRecursive("DeleteMe");

        // If isReferenced with other fields, disable the Delete button:
        if (deleteMeBean != null)
        {
            // Any GrantsMapVO row blocks deletion with a "Grants ..." tooltip.
            if (_isInstanceSetReferenced(am))
            {
                StringBuffer sb = new StringBuffer(80);
                sb.append("Grants").append(_DELETE_POST);
                deleteMeBean.setShortDesc(sb.toString());
                deleteMeBean.setDisabled(true);
            } // end if
        }
    }

    /**
     * Adds a browser-side onBlur handler that upper-cases the field's text when focus leaves it;
     * the bean found by id must be a form element for the cast to hold.
     */
    public static void toUpperCase(OAWebBean webBean, String id)
    {
        FormElementBean feb = (FormElementBean)webBean.findIndexedChildRecursive(id);
        feb.setOnBlur("javascript:this.value=this.value.toUpperCase()");
    }

    /**
     * Prefers the request parameter named attr; a missing or empty parameter falls back to the
     * same-named attribute of voName's current or first row, and null is returned when neither
     * exists.
     */
    public static String getAttrValue(OAPageContext pageContext, OAWebBean webBean,
                                      String attr, String voName)
    {
        String value = pageContext.getParameter(attr);
        if ((value == null) || ("".equals(value)))
        {
            value = getAttrValueOnly( pageContext, webBean, attr, voName);
        } // end if
        return value;
    }

    public static String getAttrValueOnly(OAPageContext       pageContext,
                                          OAWebBean           webBean,
                                          String              attr,
                                          String              voName)
    {
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        ViewObject vo = am.findViewObject(voName);
        if (vo != null)
        {
            Row row = vo.getCurrentRow();
            // With no current row set, the first row is used instead; an empty view object gives
            // null.
            if (row == null) row = vo.first();
            if (row != null)
                return row.getAttribute(attr).toString();
        } // end if
        return null;
    }

    /**
     * Builds a comma-separated list of the reference kinds that have rows, in the fixed order
     * Children (MenuBuildVO), Parents (MenuDirectParentsVO), Grants (GrantsMapVO); isFirst keeps
     * the separator off the first entry, so Parents alone gives "Parents" and all three give
     * "Children, Parents, Grants". Returns an empty string when none has rows.
     */
    private static String _isMenuReferenced(OAApplicationModule am)
    {
        ViewObject vo;
        StringBuffer sb = new StringBuffer(20);

        boolean isFirst = true;
        vo = am.findViewObject("MenuBuildVO");
        if (vo.first() != null)
        {
            sb.append("Children");
            isFirst = false;
        }
        vo = am.findViewObject("MenuDirectParentsVO");
        if (vo.first() != null)
        {
            if (isFirst)
                isFirst = false;
            else
                sb.append(", ");
            sb.append("Parents");
        }
        vo = am.findViewObject("GrantsMapVO");
        if (vo.first() != null)
        {
            if (isFirst)
                isFirst = false;
            else
                sb.append(", ");
            sb.append("Grants");
        }
        return sb.toString();
    }

    private static boolean _isInstanceSetReferenced(OAApplicationModule am)
    {
        ViewObject vo = am.findViewObject("GrantsMapVO");

        if (vo.first() != null)
            return true;
        else                                     
            return false;
    }

    /**
     * Same scheme as _isMenuReferenced over two sources, Instance Sets (ObjectInstanceSetsEditVO)
     * then Grants (GrantsMapVO), giving e.g. "Instance Sets, Grants" when both have rows;
     * ObjectAMImpl's initObjectInstanceSetsEditVO and getGrantsByObjectId query view objects with
     * these names.
     */
    private static String _isObjectReferenced(OAApplicationModule am)
    {
        ViewObject vo;
        StringBuffer sb = new StringBuffer(20);

        boolean isFirst = true;
        vo = am.findViewObject("ObjectInstanceSetsEditVO");
        if (vo.first() != null)
        {
            sb.append("Instance Sets");
            isFirst = false;
        }
        vo = am.findViewObject("GrantsMapVO");
        if (vo.first() != null)
        {
            if (isFirst)
                isFirst = false;
            else
                sb.append(", ");
            sb.append("Grants");
        }
        return sb.toString();
    }

    /**
     * In the advanced search panel, replaces the SearchHeaderRN header text with the
     * FND_NTF_ADVANCED_SEARCH_LABEL message when that resolves; in any other panel, hides the
     * query region's Description item if present.
     */
    public static void setSearchHeader(OAPageContext pageContext, OAWebBean webBean)
    {
        OAQueryBean oaqb = (OAQueryBean)webBean.findIndexedChildRecursive("QueryRN");

        if ("advancedSearch".equals(oaqb.getCurrentSearchPanel()))
        {
            OAHeaderBean tempHB =
                (OAHeaderBean)webBean.findIndexedChildRecursive("SearchHeaderRN");
            String headerText = pageContext.getMessage("FND","FND_NTF_ADVANCED_SEARCH_LABEL",null);
            if (headerText != null) tempHB.setText(headerText);
        }
        else
        {
            OAWebBean tmp = oaqb.findIndexedChildRecursive("Description");
            if (tmp != null) tmp.setRendered(false);
        } // end if if ("advancedSearch")
    }

    /**
     * Appends a space and pageName to the layout bean's current title, e.g. "Objects" with
     * pageName "Update" becomes "Objects Update"; each call appends again.
     */
    public static void setTitle(OAPageContext pageContext,
                                OAWebBean        webBean,
                                String           pageName)
    {
        StringBuffer sb=new StringBuffer(40);
        sb.append((String)((OAPageLayoutBean)webBean).getAttributeValue(
            pageContext.getRenderingContext(), UIConstants.TITLE_ATTR)).append(" ").append(pageName);
        ((OAPageLayoutBean)webBean).setTitle(sb.toString());
    }

    /**
     * Redirects to a warning dialog built from FND_MESSAGE_DELETE_WARNING with message_name as its
     * MESSAGE_NAME token. Both buttons post back to the calling page, Yes submits under the item
     * name DeleteYesButton, and the form parameter Code returns message_name on either answer.
     */
    public static void addDeleteWarning(OAPageContext pageContext,
                                        String message_name)
    {
        MessageToken[] tokens =
            {new MessageToken("MESSAGE_NAME", message_name)};
        OAException warnMessage = 
          new OAException("FND", "FND_MESSAGE_DELETE_WARNING", tokens);
        // message type 1: warning dialog
        OADialogPage dialogPage = 
          new OADialogPage(OAException.WARNING, warnMessage, null,"","");
        // Button labels are looked up as the FND YES and NO messages rather than fixed text.
        String yes = pageContext.getMessage("FND", "YES", null);
        String no = pageContext.getMessage("FND", "NO", null);
        dialogPage.setOkButtonItemName("DeleteYesButton");
        dialogPage.setOkButtonToPost(true);
        dialogPage.setNoButtonToPost(true);
        dialogPage.setPostToCallingPage(true);
        dialogPage.setOkButtonLabel(yes);
        dialogPage.setNoButtonLabel(no); 
        Hashtable formParams = new Hashtable(1); 
        formParams.put("Code", message_name); 
        dialogPage.setFormParameters(formParams);
        pageContext.redirectToDialogPage(dialogPage); 
    } // end of addDeleteWarning(...)
} // End of class Utils
