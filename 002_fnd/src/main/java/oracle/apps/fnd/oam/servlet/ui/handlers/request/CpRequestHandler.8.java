package oracle.apps.fnd.oam.servlet.ui.handlers.request;
import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import oracle.apps.fnd.oam.bobj.requests.diagnostics.ReqGenDiag;
import oracle.apps.fnd.oam.bobj.requests.views.RequestListWrapper;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.servlet.ui.handlers.chart.OAMChartsHandler;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

/** This handler is responsible for generating the data content for request queries
 *
 */
public class CpRequestHandler extends OAMHandler{

    /** Session keys for the hold/cancel/restart operations on requests
     */
    static String REQUEST_OPERATION_FLAG_KEY = packageName + "requestOperation";
    static String REQUEST_OPERATION_MESSAGE_KEY = packageName + "requestOperationMessage";
    static String REQUEST_OPERATION_ID_KEY = packageName + "requestOperationId";
    static String REQUEST_OPERATION_SHORT_NAME_KEY = packageName + "requestOperationShortName";
    static String REQUEST_OPERATION_TYPE_KEY = packageName + "requestOperationType";

    static String _hold_operation = "1";
    static String _cancel_operation="2";
    static String _remove_hold_operation= "3";
    static String _no_operation="0";
    static String _error_operation="4";
    static String _restart_operation="5";



    static class InvalidNumberException extends Exception{
        InvalidNumberException(String msg){
            super(msg);
        }
    }


    /* Builds the confirmation message for an operation (hold, cancel, restart, remove hold)
     *  performed on a request and keeps it in the session
     */
    public static DataObject getOperationConfirmation(RenderingContext rc, String startBasis, String endBasis){

        DictionaryData row = new DictionaryData();
        //get session objects
        BajaContext bc= BajaRenderingContext.getBajaContext(rc);
        Page p = BajaRenderingContext.getPage(rc);

        //parse any page properties
        parsePageProperty(bc,p);

        //get the short name for the APPS database
        String target = getCurrentAppsName(bc,p);


        String operations = null;

        if(operations == null){
            operations = getDecodedPageProperty(bc,p,"operation");
        }

        if(operations!=null){

            String requestIdStr = getRequestId(bc, p);

            String shortName = getRequestShortName(bc, p);
            int type = getRequestType(bc, p);
            setSessionObject(rc, target + ":" + REQUEST_OPERATION_TYPE_KEY, String.valueOf(type));
            setSessionObject(rc, target + ":" + REQUEST_OPERATION_ID_KEY, String.valueOf(requestIdStr));
            setSessionObject(rc, target + ":" + REQUEST_OPERATION_SHORT_NAME_KEY, String.valueOf(shortName));
            setSessionObject(rc, target + ":" + REQUEST_OPERATION_FLAG_KEY, operations);
            if(operations.equals(_hold_operation)){
                String fmt_str = getTranslatedLabel(rc, "MSG_HOLD_REQUEST");
                String strTemp = MessageFormat.format(fmt_str, String.valueOf(requestIdStr), shortName);
                setSessionObject(rc, target + ":" + REQUEST_OPERATION_MESSAGE_KEY, strTemp);
            }
            if(operations.equals(_restart_operation)){
                String fmt_str = getTranslatedLabel(rc, "MSG_RESTART_REQUEST");
                String strTemp = MessageFormat.format(fmt_str, String.valueOf(requestIdStr), shortName);
                setSessionObject(rc, target + ":" + REQUEST_OPERATION_MESSAGE_KEY, strTemp);
            }

            if(operations.equals(_remove_hold_operation)){
                String fmt_str = getTranslatedLabel(rc, "MSG_REMOVE_HOLD_REQUEST");
                String strTemp = MessageFormat.format(fmt_str, String.valueOf(requestIdStr), shortName);
                setSessionObject(rc, target + ":" + REQUEST_OPERATION_MESSAGE_KEY, strTemp);
            }
            if(operations.equals(_cancel_operation)){
                String fmt_str = getTranslatedLabel(rc, "MSG_CANCEL_REQUEST");
                String strTemp = MessageFormat.format(fmt_str, String.valueOf(requestIdStr), shortName);

                // Add ACTUAL_RUNTIME and AVE_RUNTIME
                ReqGenDiag rgd = new ReqGenDiag(Integer.parseInt(requestIdStr));
                try { // Use try{} so if something is wrong we stll go ahead with CANCEL.
                    Connection conn = getAppsDatabaseConnection(rc, target);
                    if (conn != null) {
                        rgd.retrieveDiagnostics(conn);
                        String phase = rgd.getDiagPhase();
                        if (phase != null && phase.equalsIgnoreCase("Running")) {
                            rgd.setActualRuntime(Integer.parseInt(requestIdStr), conn);
                            fmt_str = getTranslatedLabel(rc, "ACTUAL_RUNTIME_MSG");
                            String tempStr2=(String.valueOf(rgd.getAct_runtime()));
                            String actual_runtime = MessageFormat.format(fmt_str, tempStr2);
                            strTemp += " " + actual_runtime;
                            rgd.setRuntimes(Integer.parseInt(requestIdStr), conn);
                            fmt_str = getTranslatedLabel(rc, "AVE_RUNTIME_MSG");
                            tempStr2=(String.valueOf(rgd.getAve_runtime()));
                            String ave_runtime = MessageFormat.format(fmt_str, tempStr2);
                            strTemp += " " + ave_runtime;
                        }
                        returnAppsDatabaseConnection(rc, conn);
                    } // conn == null case. No DB connection available.
                }
                catch(Exception e){
                    Logger.println(e, 3);
                }
                // End: Add ACTUAL_RUNTIME and AVE_RUNTIME

                setSessionObject(rc, target + ":" + REQUEST_OPERATION_MESSAGE_KEY, strTemp);
            }
        }else{
            operations = (String)getSessionObject(rc, target + ":" + REQUEST_OPERATION_FLAG_KEY);
        }
        if(operations == null){
            row.put("confirmation","hideMessage");
        }else{

            String messages = null;
            String requestId = null;

            row.put("msg", (String)getSessionObject(rc, target + ":" + REQUEST_OPERATION_MESSAGE_KEY));
            if(!operations.equals(_no_operation)){
               if(operations.equals(_error_operation)){
                    row.put("msgType", "error");
                    row.put("confirmation","confirmationMessage");
                }else{
                    row.put("msgType", "confirmation");
                    row.put("confirmation","warningMessage");
                }
            }else{
                row.put("msgType", "info");
                row.put("confirmation","confirmationMessage");
            }
        }

        OAMSupportUtil.savePage(rc,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getOperationConfirmation",row);
        return row;
    }


    //Refreshes the request list of the current rendering context
    private static void refreshRequestList(RenderingContext rc, RequestListWrapper req, boolean init)throws Exception{
        refreshRequestList(BajaRenderingContext.getBajaContext(rc),
                       BajaRenderingContext.getPage(rc),
                       req,
                       init
                       );
    }


    /*
     *  If the request list is not marked for refresh, only the mark is set. Otherwise the
     *  additional conditions and the result set are cleared (and the show list too when
     *  init is set) and the list gets a fresh database connection.
     */
    private static void refreshRequestList(BajaContext bc, Page p,
                                      RequestListWrapper req, boolean init)throws Exception{

        String target = getCurrentAppsName(bc,p);

        if(req!=null){
            if(!req.getRefresh()){
                req.setRefresh(true);
            }else{
                req.clearAdditionalConditions();
                req.clearResultSet();

                //Remove the show list if the user wants
                if(init)
                    req.clearShowList();

                Connection conn = req.getConnection();
                if(conn!=null)
                    returnAppsDatabaseConnection(bc, conn);
                req.setConn(getAppsDatabaseConnection(bc, target));

            }
        }
    }

    /** This returns the header values of the current request page
     *
     *  @param rc rendering context
     *  @param startBasis start par of the link description
     *  @param endBasis end par of the link description
     */
    public static DataObject getHeader(RenderingContext rc, String startBasis, String endBasis){

        DictionaryData row = new DictionaryData();

        Hashtable props = getHeader(BajaRenderingContext.getBajaContext(rc), BajaRenderingContext.getPage(rc));
        Enumeration en = props.keys();
        if(en!=null){
            while(en.hasMoreElements()){
                String key = (String)en.nextElement();
                row.put(key, (String)props.get(key));
            }
        }
        OAMSupportUtil.savePage(rc,"oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getHeader",row);
        return row;
    }

    private static String getRequestChart(RenderingContext rc, int state){

        RequestListWrapper req = null;
        try{
            if(!parsePageProperty(rc))
                return null;

            req =  getRequestList(BajaRenderingContext.getBajaContext(rc),
                                 BajaRenderingContext.getPage(rc),
                                 state);

            return req.getRealQueryString();
        }
        catch(Exception e){
            Logger.println(e, 3);
            return null;
        }
    }

    /** Create a pending request status chart
     *
     *  @param rc rendering context
     *  @param startBasis start par of the link description
     *  @param endBasis end par of the link description
     *
     *  @see CpRequestHandler#getRequestList
     */
    public static DataObject getPendingRequestChart(RenderingContext rc, String startBasis, String endBasis){

        DictionaryData data = (DictionaryData) OAMChartsHandler.createRequestChart(rc, startBasis, endBasis,
                              1,
                              getRequestChart(rc, 1));
        OAMSupportUtil.savePage(rc, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getPendingRequestChart", data);
        return data;
    }

    /** Create a running request status chart
     *
     *  @param rc rendering context
     *  @param startBasis start par of the link description
     *  @param endBasis end par of the link description
     *
     *  @see CpRequestHandler#getRequestList
     */
    public static DataObject getRunningRequestChart(RenderingContext rc, String startBasis, String endBasis){
        DictionaryData data = (DictionaryData) OAMChartsHandler.createRequestChart(rc, startBasis, endBasis,
                              2,
                              getRequestChart(rc, 2));
        OAMSupportUtil.savePage(rc, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getRunningRequestChart", data);
        return data;
    }

    /** Create a completed request status chart
     *
     *  @param rc rendering context
     *  @param startBasis start par of the link description
     *  @param endBasis end par of the link description
     *
     *  @see CpRequestHandler#getRequestList
     */
    public static DataObject getCompletedRequestChart(RenderingContext rc, String startBasis, String endBasis){

        DictionaryData data = (DictionaryData) OAMChartsHandler.createRequestChart(rc, startBasis, endBasis,
                              5,
                              getRequestChart(rc, 3));
        OAMSupportUtil.savePage(rc, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.getCompletedRequestChart", data);
        return data;
    }

    /**
     * Given the actual phase and status code lookup type code, return that particular string
     */
    private static String getStatusConditionFromLookup(String phase, String status){

        String phaseCode = null;
        if(!isValidString(phase) && !isValidString(status))
            return null;

        StringBuffer sb = new StringBuffer("(");

        boolean convertStatus = false;
        if(isValidString(status)){
            if(status.equalsIgnoreCase("H") ||
               status.equalsIgnoreCase("U") ||
               status.equalsIgnoreCase("M")){
                phaseCode = "I";
                convertStatus = true;
            }else if(status.equalsIgnoreCase("A") ||
                     status.equalsIgnoreCase("P")){
                phaseCode = "P";
                convertStatus = true;
            }
            if(convertStatus){
                sb.append("R.status IN ");
                sb.append("( Select trim(meaning) from Fnd_lookups l ");
                sb.append("where l.lookup_code = '"+status.replace("'", "''")+"' ");
                sb.append("and l.lookup_type = 'CP_STATUS_CODE' ) ");
            }
            else
                sb.append("R.status_code = '"+status.replace("'", "''")+"' ");

            if(isValidString(phase) || (phaseCode!=null))
                sb.append(" and ");
        }

        if(phaseCode==null)
            phaseCode = phase;

        if(isValidString(phaseCode)){
            if(phaseCode.equalsIgnoreCase("P") || phaseCode.equalsIgnoreCase("I")){
                sb.append("R.phase IN ");
                sb.append("( Select trim(meaning) from Fnd_lookups l ");
                sb.append("where l.lookup_code IN ('"+phaseCode+"') ");
                sb.append("and l.lookup_type = 'CP_PHASE_CODE' ) ");
                sb.append(" and ");
                phaseCode="P";
            }
            sb.append("R.phase_code = '"+phaseCode.replace("'", "''")+"'");
        }
        sb.append(")");
        return sb.toString();
    }

    private static String getStatusMeaningCondition(String phase, String status){

        StringBuffer sb = new StringBuffer();
        if(!isValidString(phase) && !isValidString(status))
            return null;

        if(isValidString(phase)){
            sb.append("phase_meaning = '"+phase.replace("'", "''")+"'");
            if(isValidString(status))
               sb.append(" and ");
        }

        if(isValidString(status))
           sb.append("status_meaning = '"+status.replace("'", "''")+"'");

        return sb.toString();
    }

    private static boolean isValidString(String input){
        if(input == null || input == "" || input.length()==0) return false;
        else return true;
    }


    public static String getCurrentAppsName(BajaContext bc, Page p){
       return getDecodedPageProperty(bc, p, "target");
    }

    public static String getDecodedPageProperty(BajaContext bc, Page p, String key){
       return PageUtil.getDecodedPageProperty(bc,p, key);
    }

    /*
     *  Check to see if a browser is Internet Explorer
     */
    private static boolean browserIsIE(BajaContext bc){
        boolean isIE = false;

        HttpServletRequest request = bc.getServletRequest();
        if (request!=null){
            Enumeration eValues = request.getHeaderNames();
            while(eValues.hasMoreElements()){
                String tag = (String)eValues.nextElement();
                String value = request.getHeader(tag);

                if(tag!=null && tag.toUpperCase().indexOf("USER-AGENT")>=0){
                    if(value!=null && value.toUpperCase().indexOf("MSIE")>=0)
                        isIE=true;
                }
            }
        }
        return isIE;
    }

    /* This clear out the old search condition and reset it back to the default values
     *
     */
    private static Page clearAdvCondition(BajaContext bc, Page page){
        Dictionary props = page.getProperties();
        String name = page.getName();

        Enumeration e = props.keys();
        Page newPage = new Page(name);

        while(e.hasMoreElements()){
            String key = (String)e.nextElement();
            if(key.equalsIgnoreCase("target") ||
               key.equalsIgnoreCase("route") ||
               key.equalsIgnoreCase("showpage" )
            ){
                String value = getDecodedPageProperty(bc, page, key);
                newPage.setProperty(key, value);
            }
        }
        clearSearchParameters(bc);
        return newPage;
    }

    /**
     *  This clear out all the saves from the previous search parameters
     */
    private static void clearSearchParameters(BajaContext bc){
        removeSessionObject(bc, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.fullNameKey");
        removeSessionObject(bc, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.applicationKey");
        removeSessionObject(bc, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.requestorKey");
        removeSessionObject(bc, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.responsibilityKey");
        removeSessionObject(bc, "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.managerKey");
    }


    private static int parseSearchParametersFromEvent(BajaContext bc,
                                                      Page page,
                                                      PageEvent pe,
                                                      Hashtable table)throws Exception{

       String reqPage = getDecodedPageProperty(bc,page,"showpage");
       if (reqPage!=null){
         table.put("showpage", reqPage);
       }

       boolean clearSearchObjects = true;
       //This is the parameters for searching the required datbase
       int status = 5;

       //this is 1)request ID
       String requestId = pe.getParameter("requestId");
       if(requestId!=null && requestId.length() > 0){
           table.put("a", requestId);
           clearSearchObjects = false;
       }
       //this is 2)user name (full name of the user)
       String fullName = pe.getParameter("fullName");
       if(fullName!=null && fullName.length() > 0){
           table.put("bb", fullName);
           clearSearchObjects = false;
       }
       //this is 3)requestor information
       String requestor = pe.getParameter("requestor");
       if(requestor!=null && requestor.length() > 0){
           table.put("c", requestor);
           clearSearchObjects = false;
       }
       //this is 4)responsibility selected by the user
       String responsibility= pe.getParameter("responsibility");
       if(responsibility!=null && responsibility.length() > 0){
           table.put("d", responsibility);
           clearSearchObjects = false;
       }
       //this is 5)application selected by the user
       String application= pe.getParameter("application");
       if(application!=null && application.length() > 0){
           table.put("ee", application);
           clearSearchObjects = false;
       }
       //this is 6) description given in the search by the user
       String description= pe.getParameter("description");
       if(description!=null && description.length() > 0){
           table.put("f", description);
           clearSearchObjects = false;
       }

       //this is 7) phase selection for the advanced search window
       String phase = pe.getParameter("phaseChoice");
       if(phase==null || phase.length()<=0)
           phase = "0";
       table.put("g", phase);

       if(phase.equals("0"))
           status = 5;
       else {
           status = Integer.parseInt(phase)-1;
           clearSearchObjects = false;
       }


       //this is 8) the manager information for a particular user
       String managerName = pe.getParameter("mname");
       String managerId = null;

       if(managerName!=null && managerName.length() > 0){
           managerId = pe.getParameter("mid");
           if(managerId!=null && managerId.length()>0){
               table.put("MGR_ID", managerId);
               clearSearchObjects = false;
           }
           status = 5;
       }

       //this is 9) status selection for the advanced search parameters
       String statusCode = pe.getParameter("statusChoice");
       if(statusCode==null || statusCode.length()<=0)
           statusCode = "0";

       if(!statusCode.equalsIgnoreCase("0"))
           clearSearchObjects = false;

       table.put("h", statusCode);

       //this is the from date to be sorted by
       String fromDate1 = pe.getParameter("date1");
       if(fromDate1!=null && fromDate1.length() > 0){
           table.put("i", getLongFromDate(bc, page, fromDate1));
           clearSearchObjects = false;
       }

       //this is the to date to be sorted by
       String toDate1 = pe.getParameter("date2");
       if(toDate1!=null && toDate1.length() > 0){
           table.put("j", getLongFromDate(bc, page, toDate1));
           clearSearchObjects = false;
       }

       //this is the from date to be sorted by
       String fromDate2 = pe.getParameter("date3");
       if(fromDate2!=null && fromDate2.length() > 0){
           table.put("k", getLongFromDate(bc, page, fromDate2));
           clearSearchObjects = false;
       }

       //this is the to date to be sorted by
       String toDate2 = pe.getParameter("date4");
       if(toDate2!=null && toDate2.length() > 0){
           table.put("l", getLongFromDate(bc, page, toDate2));
           clearSearchObjects = false;
       }


       //this is the radio button selection from the advance search windows
       String duration = null;
       String selectButton = pe.getParameter("selectButton");
       if(selectButton!=null && selectButton.length() > 0){
           table.put("w", selectButton);
           if(!selectButton.equalsIgnoreCase("0")){
               status = 5;
               duration = selectButton;
           }
       }

       //this is the entered waiting time
       String wtime = pe.getParameter("w_max_w");
       if(wtime!=null && wtime.length() > 0){
           table.put("m", wtime);
           if(duration != null && duration.equalsIgnoreCase("1"))
               clearSearchObjects = false;
       }

        //this is the waiting time condition
       String wtimeCondition = pe.getParameter("w_max_w_c");
       if(wtimeCondition!=null && wtimeCondition.length() > 0){
           table.put("n", wtimeCondition);
       }

        //this is the entered waiting time
       String wtime_min = pe.getParameter("w_min_w");
       if(wtime_min!=null && wtime_min.length() > 0){
           table.put("o", wtime_min);
           if(duration != null && duration.equalsIgnoreCase("1"))
               clearSearchObjects = false;
       }


        //this is the waiting time condition
       String wtimeCondition_min = pe.getParameter("w_min_w_c");
       if(wtimeCondition_min!=null && wtimeCondition_min.length() > 0){
           table.put("p", wtimeCondition_min);
       }

       //durationMin is the running time for one request
       String durationMin = pe.getParameter("l_min_d");
       if(durationMin!=null && durationMin.length() > 0){
           table.put("q", durationMin);
           if(duration != null && duration.equalsIgnoreCase("2"))
               clearSearchObjects = false;
       }

        //this is the duration condition
       String durationMCondition = pe.getParameter("l_min_d_c");
       if(durationMCondition!=null && durationMCondition.length() > 0){
           table.put("r", durationMCondition);
       }

       //durationMax is the running time for one request
       String durationMax = pe.getParameter("s_max_d");
       if(durationMax!=null && durationMax.length() > 0){
           table.put("u", durationMax);
           if(duration != null && duration.equalsIgnoreCase("3"))
               clearSearchObjects = false;
       }

        //this is the duration condition
       String durationCondition = pe.getParameter("s_max_d_c");
       if(durationCondition!=null && durationCondition.length() > 0){
           table.put("v", durationCondition);
       }

       //time_u is the running time for one request
       String time_u = pe.getParameter("s_min_w");
       if(time_u!=null && time_u.length() > 0){
           table.put("s", time_u);
           if(duration != null && duration.equalsIgnoreCase("3"))
               clearSearchObjects = false;
       }
       //this is the time_u condition
       String time_u_c = pe.getParameter("s_min_w_c");
       if(time_u_c!=null && time_u_c.length() > 0){
           table.put("t", time_u_c);
       }



       /*
        *  This is used to jump to the specific request page desired
        */
       String parentID = pe.getParameter("pid");
       if(parentID!=null && parentID.length() > 0){
           table.put("pid", parentID);
           status = 5;
           clearSearchObjects = false;
       }

       return 5;
    }

    /*
     *  Input a integer page code and this will return the corresponding string jsp name
     */
    private static String getPageKey(int page){
         String pageKey=null;
        switch(page){
            case 5:
                pageKey = "ADV_REQUEST_SEARCH"; break;
            case 0:
                pageKey = "INACTIVE_REQUEST"; break;
            case 3:
                pageKey = "COMPLETED_REQUEST"; break;
            case 2:
                pageKey = "RUNNING_REQUEST"; break;
            case 1:
                pageKey = "PENDING_REQUEST"; break;
            case 6:
                pageKey = "TOP_RUNNING_REQUEST"; break;
            default:
                break;
        }
       return pageKey;
    }



    /*
     *  Get the string in usable format for the SQL Statement
     */
    private static String getDurationString(boolean minimum, String duration){
        if(minimum)
            return " Decode(R.actual_start_date, NULL, -1, Decode(R.actual_completion_date, NULL, sysdate-R.actual_start_date, R.actual_completion_date-R.actual_start_date) ) >="+duration;
        else
            return " Decode(R.actual_start_date, NULL, -1, Decode(R.actual_completion_date, NULL, sysdate-R.actual_start_date, R.actual_completion_date-R.actual_start_date) ) <="+duration;
    }

    /*
     *  Get the string in usable format for the SQL Statement
     */
    private static String getWaitingString(boolean minimum, String duration){
        if(minimum)
            return " Decode(R.actual_start_date, NULL, sysdate-R.Requested_Start_Date, R.actual_start_date-R.Requested_Start_Date ) >="+duration;
        else
            return " Decode(R.actual_start_date, NULL, sysdate-R.Requested_Start_Date, R.actual_start_date-R.Requested_Start_Date ) <="+duration;
    }



    /*
     *  This return the time value in days given the number and its unit
     */
    private static double getTime(String number, String unit) throws InvalidNumberException{
        try{
            double n = -1;
            if(number!=null && number.length()>0)
                n = Double.parseDouble(number);

            if(n < 0)
                throw new InvalidNumberException(number);
            return n * getUnitTime(unit);

        }catch(Exception e){
            throw new InvalidNumberException(number);
        }
    }

    /*
     *  This return the length of the time unit in days (minutes when the unit is unknown)
     */
    private static double getUnitTime(String unit){
        if(unit.equalsIgnoreCase("0")){
            return 1d / 24 / 60 ;//minutes
        }else if(unit.equalsIgnoreCase("1")){
            return 1d/24; //hour
        }else if(unit.equalsIgnoreCase("2")){
            return 1d; //day
        }else if(unit.equalsIgnoreCase("3")){
            return 7d; // week
        }

        return 1d / 24 / 60;
    }


}
