/*
 * Builds the detail data for one application-module instance of a pool. getAMInstanceDetail takes
 * the target from the page, or falls back to the target remembered in the session for a reload. It
 * gets or creates an AMPoolMonitor for that target, which is kept in the session, and asks it for
 * the instance's details by pool name and instance name. The values are copied into a
 * DictionaryData: time fields are converted to the user's time zone unless they are marked "Not
 * Available", and a back link and a formatted header are added. The data is saved through savePage
 * and returned even when an exception stopped the filling partway.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.config;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.config.AMPoolMonitor;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class AMInstanceDetailHandler extends OAMHandler
{
    public static final String RCS_ID = "$Header: AMInstanceDetailHandler.java 120.0 2005/05/07 09:55:17 builduser noship $";
    private static final String clNm = "oracle.apps.fnd.oam.servlet.ui.handler.config.AMInstanceDetailHandler";

    /**
     * CURRENT_BOBJ holds the monitor key of the last target shown. A monitor key is P_BOBJ + "." +
     * target, so for target "abc", substring(P_BOBJ.length() + 1) gives "abc" back.
     */
    private static final String CURRENT_BOBJ = clNm + ".CURRENT_BOBJ";
    private static final String P_BOBJ = clNm + ".BOBJ";

    private static String T_APP_NAME = "appName";

    private static String T_FULL_NAME = "fullname";
    private static String T_AVAIL = "availability";
    private static String T_CREATE_TIME = "createtime";
    private static String T_LOCK_TIME = "locktime";
    private static String T_REL_TIME = "releasetime";
    private static String T_TIMEOUT_TIME = "timeouttime";
    private static String T_TOCREATE_TIME = "timetocreate";
    private static String UPDATE_TIME = "updateTime";
    private static final String lPageKey = "AMINSTANCE_DETAIL";

    private static boolean DEBUG = true;

    public AMInstanceDetailHandler()
    {
        super();
    }

    public static DataObject getAMInstanceDetail(RenderingContext rc,
                                                 String fragment, String id)
    {
        Page page = null;
        String target = "";
        Hashtable result = null;
        String url = "";
        DictionaryData tabledata = new DictionaryData();

        BajaContext context = BajaRenderingContext.getBajaContext(rc);
        page = BajaRenderingContext.getPage(rc);

        // Properties are read from the decoded page.
        page = PageUtil.getDecodedPage(context, page);

        try
        {

            target = page.getProperty("target");
            String poolname =page.getProperty("poolname");
            String instancename = page.getProperty("instancename");

            String bobj_key = null;

            // A non-empty target becomes the remembered key. Otherwise the last key is reused so
            // that a reload shows the same target again.
            if( target!= null && !target.equals("") )
            {
                bobj_key = P_BOBJ + "." + target ;

                setSessionObject(rc, CURRENT_BOBJ, bobj_key );

            }
            else
            { // If an instance of function (with params) is not set but user expects "reload", then fetch the current display
               bobj_key = (String) getSessionObject(rc, CURRENT_BOBJ );
               if( bobj_key != null )
                   target = bobj_key.substring(P_BOBJ.length()+1); // 1 for the additional dot
            }

            // This point is reached only when the page has no target and the session has no
            // remembered key.
            if( bobj_key == null )
            {
                checkAppsName(target,context);
            }

            AMPoolMonitor lBObj = (AMPoolMonitor)getSessionObject( rc, bobj_key);

            // The first request for a target creates its monitor and stores it under the target's
            // key, and later requests reuse it.
            if( lBObj == null )
            {
                // Parse the target name from the BOBJ key.
                target = bobj_key.substring(P_BOBJ.length()+1); // 1 for the additional dot

                lBObj = new AMPoolMonitor( target );

                setSessionObject( rc, bobj_key, lBObj );
            }

            lBObj.setUpdateTime( OAM_DATE_FORMAT.format( Calendar.getInstance().getTime() ) );

            ArrayMap navigationlinks = new ArrayMap(2,2);
            navigationlinks.put("target",target);
            navigationlinks.put("poolname",poolname);
            //Navigure to AMPoolInstance detail page

            url = getNavLinkURL(context, page,"AMPOOL_INSTANCE",navigationlinks);
            if( url != null)
            tabledata.put("back_url",url );


            result=lBObj.getInstanceDetails(poolname,instancename);
            String header = getTableHeader(target, context,instancename);
            String updateTime = OAM_DATE_FORMAT.format(Calendar.getInstance().getTime());
             // Each time value is either the text "Not Available", which is copied as it is, or a
             // Long in epoch milliseconds, which is turned into a Date and then into a string in
             // the user's time zone. Any other type fails its cast, and the outer catch logs the
             // error.
             Object ot = result.get("createtime");
             if (ot.toString().equals("Not Available"))
                 tabledata.put(T_CREATE_TIME, (String)ot);
             else {
                //setting to user timezone for create time
                 String dateTime =  convertServerToUserTimezoneString(context, new java.util.Date(((Long)ot).longValue()));
                 tabledata.put(T_CREATE_TIME, dateTime);

             }
             ot = result.get("locktime");
             if (ot.toString().equals("Not Available"))
                 tabledata.put(T_LOCK_TIME, (String)ot);
             else {
                 String dateTime =  convertServerToUserTimezoneString(context, new java.util.Date(((Long)ot).longValue()));

                 tabledata.put(T_LOCK_TIME, dateTime);
             }
             ot = result.get("releasetime");
             if (ot.toString().equals("Not Available"))
                 tabledata.put(T_REL_TIME, (String)ot);
             else {
                 String dateTime =  convertServerToUserTimezoneString(context, new java.util.Date(((Long)ot).longValue()));

                 tabledata.put(T_REL_TIME, dateTime);
             }
             ot = result.get("timeouttime");
             if (ot.toString().equals("Not Available"))
                 tabledata.put(T_TIMEOUT_TIME, (String)ot);
             else {
                 String dateTime =  convertServerToUserTimezoneString(context, new java.util.Date(((Long)ot).longValue()));

                 tabledata.put(T_TIMEOUT_TIME, dateTime);
             }

             // The time-to-create value is a duration, not a timestamp, so a Long is stored
             // unconverted.
             ot = result.get("timetocreate");
             if(ot.toString().equals("Not Available"))
                 tabledata.put(T_TOCREATE_TIME, ot);
             else
                 tabledata.put(T_TOCREATE_TIME, (Long)ot);
             tabledata.put("header", header);
             tabledata.put(UPDATE_TIME,updateTime);

             // The full name and availability are copied as the monitor returns them.
             tabledata.put(T_FULL_NAME, (String)result.get("fullname"));
             tabledata.put(T_AVAIL, (String)result.get("availability"));

        }
        catch(Exception e)
        {
            // Whatever was filled before the exception is still saved and returned.
            Logger.println("Some error in InstanceTableHandler " + e.getMessage(), 3);
        }

        OAMSupportUtil.savePage(rc,"oracle.apps.fnd.oam.servlet.ui.handlers.config.AMInstanceDetailHandler.getAMInstanceDetail", tabledata );

        return tabledata;

    }





    /**
     * Formats AMINSTANCE_DETAIL_HEADER from the config resource bundle in the user's locale, with
     * the instance name as {0} and the target as {1}.
     */
    private static String getTableHeader(String target, BajaContext context, String instanceName)
    {
        String retValue = "";

        String pv = target;

        ResourceBundle rb = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ConfigResourceBundle",
                                                     context.getLocaleContext().getLocale());


        String msg = rb.getString("AMINSTANCE_DETAIL_HEADER");

        Object[] parms = { instanceName, pv };
        MessageFormat mf = new MessageFormat(msg);

        retValue = mf.format(parms);

        return retValue;

    }

}
