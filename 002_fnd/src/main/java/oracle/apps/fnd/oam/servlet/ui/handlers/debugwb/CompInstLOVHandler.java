/*
 * Handles the validate and select events for three list-of-values fields on a debug workbench page
 * (component instance, responsibility and user) and builds the render data for each field. Every
 * method shares the Hashtable returned by getContainer(bc). The get*LovData methods create and
 * cache a data key for each field, build the LOV URL from that key and read back any stored
 * selection. The two event methods write typed or picked rows into the same container under the
 * SELECTED_* keys, so the next render shows them. handleLovUpdateEvent reads the data key that the
 * render methods stored earlier, so for a given field the render has to run before the update.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.debugwb;

import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.FndRespLovHandler;
import oracle.apps.fnd.oam.sdk.util.lov.handlers.FndUserLovHandler;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class CompInstLOVHandler extends OAMHandler {

    public static final String RCS_ID =
            "$Header: CompInstLOVHandler.java 120.1 2005/10/11 00:36:36 devuser noship $";
		/**
		 * The event's "source" parameter is matched against these three values to choose which LOV
		 * handler validates the input or reads the selection.
		 */
		public static final String INPUT_COMP_TYPE = "CompLov-target";
    public static final String INPUT_SINGLE_RESP = "RespLov-target";
    public static final String INPUT_SINGLE_USER = "UserLov-target";

    // key under which the last validated selection is stored in the
    // container.
    public static final String SELECTED_APP = "SELECTED_APP";
    /**
     * Each SINGLE_*_DATA_KEY entry holds the data key for one LOV. It is created on first render
     * by the matching get*LovData method and read back by handleLovUpdateEvent. Each SELECTED_*
     * entry holds the chosen row as an ArrayMap.
     */
    public static final String SINGLE_COMP_DATA_KEY = "SINGLE_COMP_DATA_KEY";
    public static final String SELECTED_COMP = "SELECTED_COMP";
    public static final String SINGLE_RESP_DATA_KEY = "SINGLE_RESP_DATA_KEY";
    public static final String SELECTED_RESP = "SELECTED_RESP";
    public static final String SINGLE_USER_DATA_KEY = "SINGLE_USER_DATA_KEY";
    public static final String SELECTED_USER = "SELECTED_USER";

    /**
     * These strings equal the keys that getCompInstLovData puts into its data object.
     */
    public static final String COMP_ID = "compId";
    public static final String COMP_SHORT_NAME = "compShortName";
    public static final String COMP_NAME = "compName";

    /**
     * Validates the text the user typed into one of the LOV fields.
     *
     * @param bc The user's current BajaContext.
     * @param p The page on which the event occured.
     * @param pe The page event.
     * @return The event result.
     */
    public static EventResult handleLovValidateEvent(BajaContext bc, Page p,
                                                     PageEvent pe) {

        // Mark the page inaccessible.
        p.setProperty("inaccessible", "true");
        // A null or empty searchText skips validation entirely, so arrayOfRows stays null and the
        // finally block asks for the LOV window.
        String searchText = pe.getParameter("searchText");
        EventResult er = new EventResult(p);

        String source = pe.getParameter("source");
        // The decoded "target" page property is passed unchanged to whichever validateSingleInput
        // runs.
        String decodedPageTarget = PageUtil.getDecodedPageProperty(bc, p,
                                                                   "target");

        ArrayMap arrayOfRows = null;

        try {
            if (!JavaUtil.isNullOrEmpty(searchText)) {
                Hashtable container = getContainer(bc);

                // Only one branch can match because source holds a single value. A component match
                // therefore falls through the next if/else-if without effect.
                if (JavaUtil.areEqual(source, INPUT_COMP_TYPE)) {
                    arrayOfRows =
                            SupportedDebugCompsLOVHandler.validateSingleInput(bc,
                                                                              decodedPageTarget,
                                                                              searchText);
                    // A null result means the text did not resolve to a row, and the selection
                    // already in the container is left as it was.
                    if (arrayOfRows != null) {
                        container.put(SELECTED_COMP, arrayOfRows);
                    }
                }
                if (JavaUtil.areEqual(source, INPUT_SINGLE_RESP)) {
                    arrayOfRows =
                            FndRespLovHandler.validateSingleInput(bc, decodedPageTarget,
                                                                  searchText);
                    if (arrayOfRows != null) {
                        container.put(SELECTED_RESP, arrayOfRows);
                    }
                } else if (JavaUtil.areEqual(source, INPUT_SINGLE_USER)) {
                    arrayOfRows =
                            FndUserLovHandler.validateSingleInput(bc, decodedPageTarget,
                                                                  searchText);
                    if (arrayOfRows != null) {
                        container.put(SELECTED_USER, arrayOfRows);
                    }
                }
            }
        } catch (Exception e) {
            // The exception is logged at level 0 and not rethrown. arrayOfRows keeps its last
            // value, normally null, so the window is still requested.
            Logger.println(e, 0);
        } finally {

            // no match opens the LOV window, a match is kept as the selection
            if (arrayOfRows == null) {
                // The property name is built from the source. For example, source "UserLov-target"
                // sets "UserLov-targetShowWindow" to TRUE on the result.
                er.setProperty(source + "ShowWindow", Boolean.TRUE);
            } else {
                // The matched rows are also stored under SELECTED_APP, whichever of the three
                // fields was validated.
                getContainer(bc).put(SELECTED_APP, arrayOfRows);
            }
        }

        return er;
    }

    /**
     * After the user selects a row from one of the LOVs, it is passed to here.
     *
     * @param bc The user's BajaContext object.
     * @param p The page on which the event occured.
     * @param pe The page event.
     * @return The event result.
     */
    public static EventResult handleLovUpdateEvent(BajaContext bc, Page p,
                                                   PageEvent pe) {

        EventResult er = null;

        try {
            String source = pe.getParameter("source");

            Hashtable container = getContainer(bc);

            if (JavaUtil.areEqual(source, INPUT_COMP_TYPE)) {
                // This key is the one getCompInstLovData stored at render time. If that method
                // never ran for this container, the key is null and is passed on as is.
                String componentDataKey = (String)container.get(SINGLE_COMP_DATA_KEY);
                ArrayMap allData = SupportedDebugCompsLOVHandler.getSingleSelectedData(bc, p, componentDataKey);
                if (allData != null) {
                    container.put(SELECTED_COMP, allData);
                }
            } else if (JavaUtil.areEqual(source, INPUT_SINGLE_USER)) {
                String singleDataKey = (String)container.get(SINGLE_USER_DATA_KEY);

                ArrayMap allData = FndUserLovHandler.getSingleSelectedData(bc,
                                                                           p,
                                                                           singleDataKey);
                if (allData != null) {
                    container.put(SELECTED_USER, allData);
                }
            } else if (JavaUtil.areEqual(source, INPUT_SINGLE_RESP)) {
                String singleDataKey = (String)container.get(SINGLE_RESP_DATA_KEY);

                ArrayMap allData = FndRespLovHandler.getSingleSelectedData(bc,
                                                                           p,
                                                                           singleDataKey);
                if (allData != null) {
                    container.put(SELECTED_RESP, allData);
                }
            }

            // The plain result is built only after the branches finish. Any exception replaces it
            // with an error page carrying the exception message, and an unmatched source still
            // yields a plain result.
            er = new EventResult(p);
        } catch (Exception e) {
            // Update failures are logged at level 3 with a stack trace, unlike validate failures,
            // which are logged at level 0 without one.
            Logger.println(e, 3);
            Logger.print_stack_trace(e);
            er =
                    createErrorPage(bc, e.getMessage());
        }
        return er;
    }

    /**
     * Returns the LOV URL and the selected user, if any, for the user field.
     *
     * @param rc The rendering context.
     * @param elemName Name of the element.
     * @param type The type of the element.
     * @return The data object for the user field, or null on error.
     */
    public static DataObject getUserLovData(RenderingContext rc,
                                            String elemName, String type) {
        try {
            // The log context names the OAMHandler class, not this class.
            Logger.println(oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",
                                      "getUserLovData", rc), "In", 0);

            BajaContext bc = BajaRenderingContext.getBajaContext(rc);
            Page p = BajaRenderingContext.getPage(rc);
            Hashtable container = getContainer(bc);
            // The key is created only when none is stored yet, so later renders and
            // handleLovUpdateEvent all use the same key for the user LOV.
            String singleDataKey = (String)container.get(SINGLE_USER_DATA_KEY);
            if (JavaUtil.isNullOrEmpty(singleDataKey)) {
                singleDataKey = FndUserLovHandler.getDataKey(bc, p);
                container.put(SINGLE_USER_DATA_KEY, singleDataKey);
            }
            String nameLovLink =
                FndUserLovHandler.getLovURL(bc, p, singleDataKey, false);
            
            ArrayMap data = new ArrayMap();
            data.put("url", nameLovLink);
            // add the selected user, if any
            //
            ArrayMap executor =
                (ArrayMap)container.get(SELECTED_USER);
            if (executor != null) {
                // The selected row is read by position keys: "0" gives the user id and "1" gives
                // the user name. If no user has been selected, the data object carries only the
                // URL.
                data.put("userid", executor.get("0"));
                data.put("username", executor.get("1"));
            }

            DictionaryData dictData = new DictionaryData(data);

            return dictData;
        } catch (Throwable t) {
            // The message value is discarded. Only the stack trace is logged, and the method falls
            // through to return null.
            t.getMessage();
            Logger.print_stack_trace(t);
        }

        return null;

    }

    /**
     * Returns the LOV URL and the selected responsibility, if any, for the
     * responsibility field.
     *
     * @param rc The rendering context.
     * @param elemName Name of the element.
     * @param type The type of the element.
     * @return The data object for the responsibility field, or null on error.
     */
    public static DataObject getRespLovData(RenderingContext rc, String elemName,
                                            String type) {
        try {
            Logger.println(oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",
                                      "getRespLovData", rc), "In", 0);

            BajaContext bc = BajaRenderingContext.getBajaContext(rc);
            Page p = BajaRenderingContext.getPage(rc);
            Hashtable container = getContainer(bc);
            String singleDataKey = (String)container.get(SINGLE_RESP_DATA_KEY);
            // This follows the same lazy rule as the user field, with its own key, so the two LOVs
            // never share a data key.
            if (JavaUtil.isNullOrEmpty(singleDataKey)) {
                singleDataKey = FndRespLovHandler.getDataKey(bc, p);
                container.put(SINGLE_RESP_DATA_KEY, singleDataKey);
            }
            String nameLovLink = FndRespLovHandler.getLovURL(bc, p, singleDataKey, false);

            ArrayMap data = new ArrayMap();
            data.put("url", nameLovLink);
            // add the selected responsibility, if any
            //
            ArrayMap executor = (ArrayMap)container.get(SELECTED_RESP);
            if (executor != null) {
                // The responsibility row is read by position: "1" is the id, "3" is the name and
                // "0" is the application id. Position "2" is not used here.
                data.put("respid", executor.get("1"));
                data.put("respname", executor.get("3"));
                data.put("respappid", executor.get("0"));
            }

            DictionaryData dictData = new DictionaryData(data);

            return dictData;
        } catch (Throwable t) {
            t.getMessage();
            Logger.print_stack_trace(t);
        }

        return null;

    }

    public static DataObject getCompInstLovData(RenderingContext rc,
                                                String elemName,
                                                String type) {
        try {
            Logger.println(oamLogCntx("oracle.apps.fnd.oam.sdk.common.OAMHandler",
                                      "getCompInstLovData", rc), "In", 0);

            BajaContext bc = BajaRenderingContext.getBajaContext(rc);

            Page p = BajaRenderingContext.getPage(rc);

            // The original component type id of the current debug rule is passed into the LOV URL
            // below. If that rule cannot be obtained, the Throwable handler makes the method
            // return null.
            String compType = DebugWBHandler.getCurrentDbgRuleBObj(bc, p).getOrigCompTypeId();
            Logger.println("DEBUGWB: Getting Component Instance LOV data for: "+compType, 0);

            Hashtable container = getContainer(bc);
            String singleDataKey = (String)container.get(SINGLE_COMP_DATA_KEY);
            if (JavaUtil.isNullOrEmpty(singleDataKey)) {
                // As with the other fields, the component LOV key is created once and cached, and
                // handleLovUpdateEvent later reads it to fetch the picked row.
                singleDataKey = SupportedDebugCompsLOVHandler.getDataKey(bc, p);
                container.put(SINGLE_COMP_DATA_KEY, singleDataKey);
            }
            String compLovLink =
                SupportedDebugCompsLOVHandler.getLovURL(bc, p, singleDataKey, false, compType);
            Logger.println("DEBUGWB: LOV URL: "+compLovLink, 0);

            ArrayMap data = new ArrayMap();
            data.put("url", compLovLink);

            ArrayMap component =
                (ArrayMap)container.get(SELECTED_COMP);

            if (component != null) {
                // The component row is read by position: "2" is the name, "1" is the short name
                // and "0" is the id. They are stored under the same strings as COMP_NAME,
                // COMP_SHORT_NAME and COMP_ID.
                data.put("compName", component.get("2"));
                data.put("compShortName", component.get("1"));
                data.put("compId", component.get("0"));
            }
            DictionaryData dictData = new DictionaryData(data);
            
            // save the data object with the page under this method's key.
            //
            OAMSupportUtil.savePage(rc, "oracle.apps.fnd.oam.servlet.ui.handlers.debugwb.CompInstLOVHandler.getCompInstLovData", 
                                    dictData);
            return dictData;
        } catch (Throwable t) {
            t.getMessage();
            Logger.print_stack_trace(t);
        }

        // Reached only when a Throwable was caught above, so callers receive null instead of a
        // data object.
        return null;
    }
}
