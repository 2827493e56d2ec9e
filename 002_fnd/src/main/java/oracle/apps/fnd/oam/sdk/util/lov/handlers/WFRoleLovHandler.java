/*
 * Builds the URL that opens the workflow role list of values. A redirect page for PAGE_NAME
 * carries the target and a fresh uid, and a list of two field maps names the form fields to fill.
 * The URL comes from LovHandler.getLaunchLovURI. Entry, exit and the URL are logged under a
 * context made from clNm.
 */
package oracle.apps.fnd.oam.sdk.util.lov.handlers;

import java.rmi.server.UID;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;

/**
 * Launches the list of values of workflow roles. The picked role fills the fields WF_ROLES.NAME
 * and WF_ROLES.DISPLAY_NAME of the calling form.
 */
public class WFRoleLovHandler extends LovBaseHandler
{
    // Page name for JSP navigation
    public static final String PAGE_NAME = "oam/lov/wfRoleLov";

    // Form fields filled from the picked row, in this order
    public static final String ROLE_NAME = "WF_ROLES.NAME";
    public static final String ROLE_DISPLAY_NAME = "WF_ROLES.DISPLAY_NAME";

    // The number of returned fields
    public static final int MAP_COUNT = 2;

    //Classname for logging
    public static final String clNm = "oaosulh.WFRoleLovHandler";

    /**
     * Builds the launch URL for the role LOV page of the given target. A new UID is added as a
     * page property, so each call yields a distinct uid.
     */
    public static String getLovURL(String target, String formName,
                                   RenderingContext c, String formItem, String returnFormItem1)
    {
        String method_lX = oamLogCntx(clNm, "getLovURL", c);
        Logger.println(method_lX, "In", 0);

        BajaContext bC = BajaRenderingContext.getBajaContext(c);
        ArrayMap pageProperties = new ArrayMap();
        pageProperties.put("target", target);
        // A fresh UID on each call makes the page properties, and so the URL, differ between
        // calls.
        pageProperties.put("uid", new UID().toString());

        Page p = PageUtil.generateRedirectPage(bC, PAGE_NAME, pageProperties);

        // The list order must match the order of the returned values: role name first, display
        // name second.
        ArrayList returnedItemsList = new ArrayList(MAP_COUNT);

        // Each entry pairs a field with the form that holds it, and both entries use the caller's
        // formName.
        ArrayMap nameMap = new ArrayMap(2);
        nameMap.put("LOV_FIELD", ROLE_NAME);
        nameMap.put("LOV_FORM", formName);
        returnedItemsList.add(nameMap);

        ArrayMap displayNameMap = new ArrayMap(2);
        displayNameMap.put("LOV_FIELD", ROLE_DISPLAY_NAME);
        displayNameMap.put("LOV_FORM", formName);
        returnedItemsList.add(displayNameMap);

        String url = LovHandler.getLaunchLovURI(c, p, returnedItemsList);
        Logger.println(method_lX, "URL:" + url, 0);
        Logger.println(method_lX, "Out", 0);
        return url;
    }
}
