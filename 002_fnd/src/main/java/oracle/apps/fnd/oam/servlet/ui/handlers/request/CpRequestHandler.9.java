package oracle.apps.fnd.oam.servlet.ui.handlers.request;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import oracle.apps.fnd.oam.bobj.requests.views.BindVariable;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;

public class CpRequestHandler extends OAMHandler
{

  // Returns the value unchanged unless it is a number of milliseconds, which is formatted as a date.
  private static String getDate(BajaContext bcontext, Page currpage, String dateInMillis) {
    
    String theDate = dateInMillis;
    long millis;
    try{
      millis = Long.parseLong(dateInMillis);
    }catch (Exception e){
      return theDate;
    }
    Date sDate = new Date(Long.parseLong(dateInMillis));
    return format(sDate, currpage, bcontext);
  }

  static int [] map_condition = new int[29];

  static boolean isInvalidRequestId = false;

  static class InvalidNumberException extends Exception {
    InvalidNumberException(String msg) {
      super(msg);
    }
  }

  // Fills tsText with SQL condition fragments by slot and tsBindVars with their bind values,
  // taken from the request parameters.
  private static void generateSearchConditions(BajaContext bcontext, Page currpage, Hashtable parms, String[] tsText, Vector tsBindVars, boolean before_query_render)throws InvalidNumberException
  {
    String method_name = "oracle.apps.fnd.oam.servlet.ui.handlers.request.CpRequestHandler.generateSearchConditions";
    int tCount=1;
    String ss = (String)parms.get("query");
    if(isValidString(ss)) {
      if(ss.equalsIgnoreCase("c_last_1")){
        tsText[0]= " ((sysdate - R.request_date) * (1440)) <= 60 ";
      }else if(ss.equalsIgnoreCase("c_pending_24")){
        tsText[0]= " (sysdate - R.request_date)  <= 1 ";
        parms.put("g","2");
      }else if(ss.equalsIgnoreCase("c_errored_24")){
        tsText[0]= " (sysdate - R.request_date)  <= 1 ";
        parms.put("h","1");
      }else if(ss.equalsIgnoreCase("c_last_24_60")){
        tsText[0]= " (sysdate - R.actual_completion_date)  <= 1 and ((R.actual_completion_date - R.actual_start_date) * 1440)  >= 60 ";
        parms.put("g","4");
      }
    } // end if isValidString(query)

    ss = (String)parms.get("pid");
    if (isValidString(ss) ) {
      tsText[25] = ss;

    } else {
      ss = (String)parms.get("cid");
      if(isValidString(ss)){
        tsText[26] = ss;
      } else {
        ss = (String)parms.get("a");
        if(isValidString(ss) ) {
          map_condition[tCount-1]=0;
          String tempBind = ":" + String.valueOf(tCount++) + " ";
          tsText[0]="R.request_id = " + tempBind;
          try {
            tsBindVars.addElement(new BindVariable(Integer.parseInt(ss)));
          } catch (Exception e) {
            isInvalidRequestId = true;
          }
        } // end if valid ss
      } // end if cid
    } // end if pid

    ss = (String)parms.get("b");
    if(isValidString(ss)  && (tsText[25] == null) && (tsText[26] == null)){

      map_condition[tCount-1]=1;
      String tempBind = ":" + String.valueOf(tCount++) + " ";
      tsText[1]="CONCURRENT_PROGRAM_NAME like (" + tempBind + ")";
      ss = "%" + ss + "%";
      tsBindVars.addElement(new BindVariable(ss));
    } // end if valid ss

    ss = (String)parms.get("bb");
    if(isValidString(ss)  && (tsText[25] == null) && (tsText[26] == null)){

      map_condition[tCount-1]=28;
      String tempBind = ":" + String.valueOf(tCount++) + " ";
      tsText[28]="USER_CONCURRENT_PROGRAM_NAME like (" + tempBind + ")";
      ss = "%" + ss + "%";
      tsBindVars.addElement(new BindVariable(ss));
    } // end if valid ss

    ss = (String)parms.get("c");
    if (isValidString(ss)){

      map_condition[tCount-1]=2;
      String tempBind = ":" + String.valueOf(tCount++) + " ";
      tsText[2]="user_name like (" + tempBind + ")";
      ss = "%" + ss + "%";
      tsBindVars.addElement(new BindVariable(ss));
    }//end if valid ss

    ss = (String)parms.get("cuser");
    if (isValidString(ss)){

      map_condition[tCount-1]=2;
      String tempBind = ":" + String.valueOf(tCount++) + " ";
      tsText[2]="user_name like (" + tempBind + ")";
      tsBindVars.addElement(new BindVariable(ss));
    }//end if valid ss

    ss = (String)parms.get("d");
    if (isValidString(ss)) {

      map_condition[tCount-1]=3;
      String tempBind = ":" + String.valueOf(tCount++) + " ";
      tsText[3]="responsibility_name like (" + tempBind + ")";
      ss = "%" + ss + "%";
      tsBindVars.addElement(new BindVariable(ss));
    }  // end if valid ss

    ss = (String)parms.get("f");
    if(isValidString(ss) ) {

      map_condition[tCount-1]=5;
      String tempBind = ":" + String.valueOf(tCount++) + " ";
      tsText[5]=" R.description like (" + tempBind + ")";
      ss = "%" + ss + "%";
      tsBindVars.addElement(new BindVariable(ss));
    } // end if valid ss

    String status = null;
    ss = (String)parms.get("g");
    if ( (ss != null) && (ss.length() > 0) ){
      if(ss.equalsIgnoreCase("1")) {
        // Inactive
        status = "I";
      }else if(ss.equalsIgnoreCase("2")) {
        // Standby
        status = "P";
      }else if(ss.equalsIgnoreCase("3")) {
        // Running
        status = "R";
      }else if(ss.equalsIgnoreCase("4")) {
        // Complete
        status = "C";
      }else if(ss.equalsIgnoreCase("5")) {
        // Deactivated
        status = "A";
      }
    }

    ss = (String)parms.get("gg");
    if(isValidString(ss))
    {
      if(ss.equalsIgnoreCase("1")) {
        // Standby or Running requests
        String sTone = getStatusConditionFromLookup("P",null);
        String sTtwo =  getStatusConditionFromLookup("R",null);
        if((sTone != null) && (sTtwo.length()>0)) {
          tsText[24] = "(" + sTone;
          if ((sTtwo != null) && (sTtwo.length()>0)) {
            tsText[24] += " OR " + sTtwo;
          }
          tsText[24] += ")";

        }
      }
    }

    String s_status_id = null;
    ss = (String)parms.get("h");
    if (ss == null || ss.length() <= 0)
      ss = "0";
    int statusid = -1;
    try {
         statusid = Integer.parseInt(ss);
     }catch (Exception e) {
         Logger.println(e, 3);
     }
     tsText[6] = getStatusConditionFromLookup(status, null);

    switch(statusid)
    {
      case 0: // Any
        break;
      case 1: // Error
        s_status_id = "E";
        break;
      case 2: // Completed Successfully
        s_status_id = "S";
        break;
      case 3: // Completed with Warning
        s_status_id = "D";
        break;
      case 4: // Queued
        s_status_id = "Q";
        break;
      case 5: // Suspended
        s_status_id = "X";
        break;
      case 6: // Inactive
        s_status_id = "I";
        break;
      case 7:
        s_status_id = "U";
        break;
      case 8: // Cancelled
        s_status_id = "M";
        break;
      case 9: // Running
        s_status_id = "R";
        break;
      case 10: // On Hold
        s_status_id = "H";
        break;
      case 11: // Deactivated
        s_status_id = "A";
        break;
      case 12:
        s_status_id = "W";
        break;
      case 13:
        s_status_id = "G";
        break;
    }
    boolean useInApplQuery = true;

    ss = (String)parms.get("MGR_ID");

    if(ss == null) {
      ss = (String)parms.get("MGR_*ID");
      Logger.println(method_name,"Finding property with start for MGR_*ID ss=" + ss,3);
    }
    if(isValidString(ss)) {
      useInApplQuery = false;
      map_condition[tCount-1]=7;
      String tempBind = ":" + String.valueOf(tCount++) + " ";
      String allZ =  " CWR.concurrent_queue_id = " + tempBind;

      tsText[7] = allZ + " and "
        + " CWR.concurrent_program_id = R.concurrent_program_id(+) and CWR.program_application_id = R.PROGRAM_APPLICATION_ID (+) and CWR.hold_flag != 'Y' and CWR.requested_start_date <= sysdate "
        + " and CWR.request_id "+" = R.request_id ";
      tsBindVars.addElement(new BindVariable(Integer.parseInt(ss)));

      {
        ss = ((ss = (String)parms.get("APP_ID")) == null) ? ((String)parms.get("APP_*ID")) : ss;

        String app_id = null;
        if(ss != null && ss.length() > 0)
        {
          map_condition[tCount-1]=7;
          tempBind = ":" + String.valueOf(tCount++) + " ";
          allZ  = " CWR.queue_application_id = " + tempBind;
          tsText[7] = allZ + " and " + tsText[7];
          tsBindVars.addElement(new BindVariable(Integer.parseInt(ss)));
        }
      }
      tsText[4] = null;
      tsText[27] = null;
    }
    else {
      tsText[7] = getStatusConditionFromLookup(status, s_status_id);
    }


    ss = (String)parms.get("ee");

    if(useInApplQuery && isValidString(ss)&& (tsText[25] == null) && (tsText[26] == null)){

      if(ss.indexOf(",") < 0)
      {
        map_condition[tCount-1]=27;
        String tempBind = ":" + String.valueOf(tCount++) + " ";
        tsText[27]=" (A.application_name) like (" + tempBind + ")";
        ss = "%" + ss + "%";
        tsBindVars.addElement(new BindVariable(ss));
      }
      else
      {
        tsText[27]="(";
        String at = ss.substring(0, ss.indexOf(","));
        map_condition[tCount-1]=27;
        String tempBind = ":" + String.valueOf(tCount++) + " ";
        tsText[27] += " (A.application_name) like (" + tempBind + ") ";
        at = "%" + at + "%";
        tsBindVars.addElement(new BindVariable(at));

        String da = ss.substring(ss.indexOf(",") +1);
        while(true)
        {
          if(da.indexOf(",") < 0)
            break;
          String tnr = da.substring(0, da.indexOf(","));
          map_condition[tCount-1]=27;
          tempBind = ":" + String.valueOf(tCount++) + " ";
          tsText[27] += " OR (A.application_name)  like (" + tempBind + ")";
          tnr = "%" + tnr + "%";
          tsBindVars.addElement(new BindVariable(tnr));
          da = da.substring(da.indexOf(",") + 1);
        }
        if(da != null)
        {
          map_condition[tCount-1]=27;
          tempBind = ":" + String.valueOf(tCount++) + " ";
          tsText[27] += " OR (A.application_name)  like (" + tempBind + ")";
          da = "%" + da + "%";
          tsBindVars.addElement(new BindVariable(da));
        }
        tsText[27] += " )";
      }
    }

    ss = (String)parms.get("e");

    if(useInApplQuery && isValidString(ss) && (tsText[25] == null) && (tsText[26] == null)){

      if(ss.indexOf(",") < 0)
      {
        map_condition[tCount-1]=4;
        String tempBind = ":" + String.valueOf(tCount++) + " ";
        tsText[4]=" (A.application_short_name) like (" + tempBind + ")";
        ss = "%" + ss + "%";
        tsBindVars.addElement(new BindVariable(ss));
      }
      else
      {
        tsText[4]="(";
        String at = ss.substring(0, ss.indexOf(","));
        map_condition[tCount-1]=4;
        String tempBind = ":" + String.valueOf(tCount++) + " ";
        tsText[4] += " (A.application_short_name) like (" + tempBind + ") ";
        at = "%" + at + "%";
        tsBindVars.addElement(new BindVariable(at));

        String da = ss.substring(ss.indexOf(",") +1);
        while(true)
        {
          if(da.indexOf(",") < 0)
            break;
          String tnr = da.substring(0, da.indexOf(","));
          map_condition[tCount-1]=4;
          tempBind = ":" + String.valueOf(tCount++) + " ";
          tsText[4] += " OR (A.application_short_name)  like (" + tempBind + ")";
          tnr = "%" + tnr + "%";
          tsBindVars.addElement(new BindVariable(tnr));
          da = da.substring(da.indexOf(",") + 1);
        }
        if(da != null)
        {
          map_condition[tCount-1]=4;
          tempBind = ":" + String.valueOf(tCount++) + " ";
          tsText[4] += " OR (A.application_short_name)  like (" + tempBind + ")";
          da = "%" + da + "%";
          tsBindVars.addElement(new BindVariable(da));
        }
        tsText[4] += " )";
      }
    }

    // date conditions
    Date date = null;
    ss = (String)parms.get("i");
    String date_mask;
    date_mask = getDatePattern(bcontext, currpage)
      + " HH24:MI:SS";
    if(date_mask.indexOf("MMM")>=0) {
      date_mask = JavaUtil.replace(date_mask, "MMM", "Mon");
    }else if(date_mask.indexOf("mmm")>=0){
      date_mask = JavaUtil.replace(date_mask, "mmm", "Mon");
    }
    if(isValidString(ss) ) {
      ss = getDate(bcontext, currpage, ss) + " 00:00:00";
      map_condition[tCount-1]=8;
      String tempBind = ":" + String.valueOf(tCount++) + " ";
      tsText[8] = " R.request_date>=to_date(" + tempBind ;
      tsBindVars.addElement(new BindVariable(ss));

      tempBind = ":" + String.valueOf(tCount++) + " ";
      tsText[8] +=  "," + tempBind + ") " ;
      tsBindVars.addElement(new BindVariable(date_mask));
     }// Valid start date String

     ss = (String)parms.get("j");
     if(isValidString(ss)) {
        ss = getDate(bcontext, currpage, ss) + " 23:59:59";
        map_condition[tCount-1]=9;
        String tempBind = ":" + String.valueOf(tCount++) + " ";
        tsText[9] = " R.request_date<=to_date(" + tempBind ;
        tsBindVars.addElement(new BindVariable(ss));

        tempBind = ":" + String.valueOf(tCount++) + " ";
        tsText[9] +=  "," + tempBind + ") " ;
        tsBindVars.addElement(new BindVariable(date_mask));
     }

    ss = (String)parms.get("k");
    if(isValidString(ss)) {
         ss = getDate(bcontext, currpage, ss);
       map_condition[tCount-1]=10;
       String tempBind = ":" + String.valueOf(tCount++) + " ";
       tsText[10] = " R.actual_completion_date>=to_date(" + tempBind ;
       tsBindVars.addElement(new BindVariable(ss));

       tempBind = ":" + String.valueOf(tCount++) + " ";
       tsText[10] +=  "," + tempBind + ") ";
       tsBindVars.addElement(new BindVariable(date_mask));
    }

    ss = (String)parms.get("l");
    if(isValidString(ss)) {
       map_condition[tCount-1]=11;

         ss = getDate(bcontext, currpage, ss);
       String tempBind = ":" + String.valueOf(tCount++) + " ";
       tsText[11] = " R.actual_completion_date<=to_date(" + tempBind ;
       tsBindVars.addElement(new BindVariable(ss));

       tempBind = ":" + String.valueOf(tCount++) + " ";
       tsText[11] +=  "," + tempBind + ") ";
       tsBindVars.addElement(new BindVariable(date_mask));
     }

     // Wait
     ss = (String)parms.get("w");

     if(ss != null  && !ss.equalsIgnoreCase("0")) {
         try {
           if (ss.equalsIgnoreCase("1")) {
           String val = (String)parms.get("m");
            String ss1 = (String)parms.get("n");
            double nums = 0;
            if (val != null && val.length() > 0) {
              nums = getTime(val, ss1);
              if (nums > 0)
              {
                map_condition[tCount-1]=12;
                tsText[12]=getWaitingString(true, ":" + String.valueOf(tCount)+ " ");
                tCount++;
                tsBindVars.addElement(new BindVariable((double)0));
                tsText[12] += " AND " + getWaitingString(false, ":" + String.valueOf(tCount)+ " ");
                tCount++;
                tsBindVars.addElement(new BindVariable((double)nums));
              }
            }

            val = (String)parms.get("o");
            ss1 = (String)parms.get("p");
            if (val == null || val.length() <= 0)
              val = "0";
            nums = getTime(val, ss1);
            if (nums > 0)
            {
               map_condition[tCount-1]=14;
              tsText[14]=getWaitingString(true, ":" + String.valueOf(tCount)+ " ");
              tCount++;
              tsBindVars.addElement(new BindVariable((double) 0));
              tsText[14] += " AND " + getWaitingString(true, ":" + String.valueOf(tCount)+ " ");
              tCount++;
              tsBindVars.addElement(new BindVariable((double) nums));
            }
         }



         if (ss.equalsIgnoreCase("2")) {
           String val = (String)parms.get("q");
           String ss1 = (String)parms.get("r");
           double nums = 0;
           if (val != null && val.length() > 0) {
             nums = getTime(val, ss1);
             if (nums > 0)
             {
                map_condition[tCount-1]=16;
               tsText[16]=getDurationString(true, ":" + String.valueOf(tCount)
                    + " ");
               tCount++;
               tsBindVars.addElement(new BindVariable((double) 0));
               tsText[16] += " AND " + getDurationString(true, ":" + String.valueOf(tCount)+ " ");
               tCount++;
               tsBindVars.addElement(new BindVariable((double)nums));
             }
           }
         }

         if (ss.equalsIgnoreCase("3")) {
           String val = (String)parms.get("s");
           String ss1 = (String)parms.get("t");
           if (val == null || val.length() <= 0)
             val = "0";
           double nums = getTime(val, ss1);
           if (nums > 0)
           {
              map_condition[tCount-1]=18;
             tsText[18]=getWaitingString(true, ":" + String.valueOf(tCount)
                  + " ");
             tCount++;
             tsBindVars.addElement(new BindVariable((double) 0));
             tsText[18] += " AND " + getWaitingString(true, ":" + String.valueOf(tCount)+ " ");
             tCount++;
             tsBindVars.addElement(new BindVariable((double) nums));
           }

           val = (String)parms.get("u");
           ss1 = (String)parms.get("v");
           if (val != null && val.length() > 0) {
             nums = getTime(val, ss1);
             if (nums > 0)
             {
                map_condition[tCount-1]=20;
               tsText[20]=getDurationString(true, ":" + String.valueOf(tCount)+ " ");
               tCount++;
               tsBindVars.addElement(new BindVariable((double) 0));
               tsText[20] += " AND " + getDurationString(false, ":" + String.valueOf(tCount)+ " ");
               tCount++;
               tsBindVars.addElement(new BindVariable((double) nums));
             }
           }
         }

       }
       catch (InvalidNumberException inexe)
       {
         if (before_query_render) {
           throw inexe;
         }
       }
     }
  }

  private static String getLongFromDate(BajaContext bcontext, Page currpage, String dateString)
  throws Exception {
    long millis = 0;
    Date date = getDateFromStr(bcontext, currpage, dateString);
    if (date != null)
    {
      millis = date.getTime();
    }
    return String.valueOf(millis);
  }

  /**
   * Parses the advanced search conditions when only a RenderingContext is available.
   */
  private static boolean parseAdvancedSearchConditions(RenderingContext rc, Page mCurrentPage, Hashtable mParms)
  {
    BajaContext bcontext = BajaRenderingContext.getBajaContext(rc);

    return parseAdvancedSearchConditions(bcontext, mCurrentPage, mParms);
  }

}
