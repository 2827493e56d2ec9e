package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.wf.builder.webui.Attribute;

/**
 * Builds the response controls for the notifications whose ids are held in the session list, and
 * on the "respond" event writes the posted values and responds to each notification.
 */
public class NtfResponseControlsCO extends OAControllerImpl
{
  //Controller code
  public static final String RCS_ID=
            "$Header: NtfResponseControlsCO.java 120.4.12020000.2 2019/03/29 10:19:41 wfdev ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public static final String WL_NTF_RESPONSE_LIST="WFNotificationResponseList";

  /**
   * Non-result fields are posted as "NRR" plus the row index j in ResponseAttrVO_NoResult, so
   * field names depend on that VO's row order.
   */
  private static final String NON_RESULT_RESPONSE="NRR";

  /**
   * Result buttons are named and fire wklEvent as "RR" plus the lookup row index.
   * processFormRequest compares against the literal "RR"+j, so this value must stay "RR".
   */
  private static final String RESULT_RESPONSE="RR";
  /**
   * The poplist's node name is also the request parameter that processFormRequest reads the chosen
   * code from.
   */
  private static final String RESULT_RESPONSE_POPLIST="RRp";

  /**
   * Up to 4 lookup codes get one button each, and 5 or more get a poplist with a Go button.
   * processFormRequest decodes the event with the same test, so both sides must use this constant.
   */
  private static final int mResultButtonThreshold= 4;

  public NtfResponseControlsCO()
  {
  }

/**
 * Layout and page setup logic for a region.
 * @param pageContext the current OA page context
 * @param webBean the web bean corresponding to the region
 */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    //nav link
    OALinkBean linkbean=
            (OALinkBean)createWebBean(pageContext,
                                      "LINK_BEAN");
    linkbean.setText(pageContext.getMessage("FND",
                                            "WF_RETURN_TO_WORKLIST",
                                            null));


    String worklistUrl=NtfUtil.getWorklistURL(pageContext);
      // Prefix is added only when "/OA_HTML/" appears nowhere in the URL.
      if (worklistUrl.indexOf("/OA_HTML/")==-1)
          worklistUrl= "/OA_HTML/" + worklistUrl;

    linkbean.setDestination(worklistUrl);
    pageContext.getPageLayoutBean().setReturnNavigation(linkbean);

    //*************Response Area
    //-registered response controls logic
    OAApplicationModule am=pageContext.getApplicationModule(webBean);
    OADBTransaction txn= am.getOADBTransaction();


    // If navigating from home page, set NavFromHomePage to true.
    String strNav = (String)pageContext.getSessionValue("WFEBizWorklistNav");
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics(this,
                                   "ISEBIZNAV session variable "+ strNav,
                                   OAFwkConstants.STATEMENT);
    }

    // Any value other than exactly "Y", including null, counts as not coming from the home page.
    if (strNav == null || !"Y".equals(strNav))
      WorklistActionUtil.setNavFromHomePage(txn,false);
    else
      WorklistActionUtil.setNavFromHomePage(txn,true);

    NtfUtil nu=new NtfUtil(am,txn);

    OAViewObject ntfVo= (OAViewObject)am.findViewObject("ResponseNotificationVO");
    ntfVo.reset();
    String notifIdList=(String)pageContext.getSessionValue(NtfResponseControlsCO.WL_NTF_RESPONSE_LIST);

  String notifIdListOld=notifIdList;   // This is created only to keep the original notification list

    if ((notifIdList!=null)&&(!notifIdList.equals("")))
    {
      // Example: "101: 102:103" gives params {"101","102","103"} and binds ":1,:2,:3". Tokens are
      // trimmed, and consecutive colons yield no empty token.
      StringTokenizer idTokens = new StringTokenizer(notifIdList, ":");
      int idCount = idTokens.countTokens();
      Object[] idParams = new Object[idCount];
      StringBuffer idBinds = new StringBuffer();
      for (int k = 0; k < idCount; k++)
      {
        idParams[k] = idTokens.nextToken().trim();
        if (k > 0)
          idBinds.append(',');
        idBinds.append(':').append(k + 1);
      }

      // Ids are passed as positional binds, one per token, never spliced into the SQL text.
      ntfVo.setWhereClause("NOTIFICATION_ID IN ( "+idBinds.toString()+")");
      ntfVo.setWhereClauseParams(idParams);
      ntfVo.executeQuery();
    }
    // Only 10 rows per range here; processFormRequest widens the range to reach every fetched row.
    ntfVo.setRangeSize(10);

   //extract the first element:
    StringTokenizer firstIdTok = (notifIdListOld == null) ? null : new StringTokenizer( notifIdListOld, ":");
    notifIdList = (firstIdTok != null && firstIdTok.hasMoreTokens()) ? firstIdTok.nextToken() : "";
  // Assuming the format will be as notificationId1 : notificationId2 : ...


    Serializable[] parameters = {notifIdList,"RESULT",""};
    OARowLayoutBean rowLayout =(OARowLayoutBean) webBean.findIndexedChildRecursive("rowLayout");

    // Only the first notification's attributes decide which controls are built, and the same
    // controls serve every listed notification.
    OAViewObject attrVO=nu.getSignedVO(am,false,"ResponseAttrVO_Result",parameters);
    if(attrVO.getRowCount()>0)//a result response is expected
    { //add the result response
      //more lookup codes than the threshold get a poplist, otherwise a button each
      OARow attrRow1=(OARow)attrVO.first();

      OAViewObject lookupvo = nu.getSignedVO(am, false, "LookupCodesVO",
                                                      new Serializable[]{(String)attrRow1.getAttribute("Format")});
      int  lookupRowCount= lookupvo.getRowCount();
      // Example: 5 lookup codes give a poplist plus Go; 4 give four buttons.
      if(lookupRowCount>mResultButtonThreshold)//put in a choice list and a 'go' button
      {
             OAMessageChoiceBean resultList=(OAMessageChoiceBean) createWebBean(pageContext,
                                                                                "MESSAGE_POPLIST");
             resultList.setUINodeName(RESULT_RESPONSE_POPLIST);

                  resultList.setListDisplayAttribute("Meaning");
                  resultList.setListValueAttribute("LookupCode");

                   resultList.setListViewObject(pageContext,lookupvo);
                     resultList.setPickListCacheEnabled(false);

                  resultList.setVAlign("middle");
                  // The preselected value is the attribute's TextValue, falling back to the first
                  // lookup code when that is null.
                  String format=(String)attrRow1.getAttribute("TextValue");
                  if(format==null)
                  {  OARow lookupopt1=(OARow)lookupvo.first();
                     format=(String)lookupopt1.getAttribute("LookupCode");
                     // Puts the row position back before the first code after first() moved it.
                     lookupvo.reset();
                  }
                  resultList.setSelectionValue(pageContext,format);
                  resultList.setRequired("yes");
                  resultList.setRequiredIcon("no");

                  resultList.setPrompt((String)attrRow1.getAttribute("DisplayName"));
                  resultList.setShortDesc((String)attrRow1.getAttribute("Description"));
             rowLayout.addIndexedChild((OAWebBean)resultList);

             OAButtonBean btGo=null;
             btGo=(OAButtonBean) createWebBean(pageContext,
                                                    "BUTTON");
             btGo.setText(pageContext.getMessage("FND",
                                                        "CUSTOM_GO_BUTTON",
                                                        null));


             Hashtable btGoParams = new Hashtable(1);
             // processFormRequest reads the poplist value only when wklEvent is
             // "ResultResponseSubmit".
             btGoParams.put("wklEvent","ResultResponseSubmit");
             btGo.setFireActionForSubmit("respond",
                                              btGoParams,
                                              null,
                                              false,
                                              false
                                              );
             OAWebBean buttonSpacer2=null;
             buttonSpacer2=createWebBean(pageContext,"BUTTON_SPACER");
             rowLayout.addIndexedChild(buttonSpacer2);
             rowLayout.addIndexedChild((OAWebBean)btGo);

      }
      else //add a button for each of the possible lookups
      {
              int j;
              // Button j carries the meaning of the j-th lookup row. processFormRequest maps
              // "RR"+j back by walking the lookup VO in the same order, so that order must match
              // between requests.
              for(j=0;j<lookupRowCount;j++)
              {
         //for each row-  get the meaning and put in the button label
                    OARow lookupopt=(OARow)lookupvo.next();
                         //add a button for submitting the result
                     OAButtonBean buttonB = (OAButtonBean) createWebBean(pageContext,
                                                                                 "BUTTON");
                     buttonB.setUINodeName(RESULT_RESPONSE+j);
                      buttonB.setText((String)lookupopt.getAttribute("Meaning"));
                      buttonB.setShortDesc((String)lookupopt.getAttribute("Meaning"));
                   Hashtable parameters1stButton = new Hashtable(1);
                                     parameters1stButton.put("wklEvent",RESULT_RESPONSE+j);
                  buttonB.setFireActionForSubmit("respond",
                                                 parameters1stButton,
                                                 null,
                                                 false,
                                                 false
                                                 );

                 OAWebBean buttonSpacer=null;
                 buttonSpacer=createWebBean(pageContext,"BUTTON_SPACER");
                 rowLayout.addIndexedChild(buttonSpacer);
                 rowLayout.addIndexedChild((OAWebBean)buttonB);
              }//for each possible reult [lookup code]
      } //add each button

    }
    else
    {
      //check if have some flexattributes that user has to add
      parameters= new Serializable[3];
      parameters[0] = notifIdList;
      parameters[1] = "NORESULT";
      parameters[2] = "";
      // Without a result attribute, a single Submit button is added, and only if non-result
      // attributes exist.
      attrVO=nu.getSignedVO(am,false,"ResponseAttrVO_NoResult",parameters);
      if(attrVO.getRowCount()>0)//have some non-result responses
      {
        //Add submit button
      OAButtonBean bt100= (OAButtonBean)createWebBean(pageContext,
                                    "BUTTON");
        // The label is a literal, not a message lookup.
        bt100.setText("Submit");

      Hashtable parameters2 = new Hashtable(1);
      parameters2.put("wklEvent","NonResultRespSubmit");
      bt100.setFireActionForSubmit("respond",
                                     parameters2,
                                     null,
                                     false,
                                     false
                                     );

        OAWebBean buttonSpacer=null;
        buttonSpacer=createWebBean(pageContext,"BUTTON_SPACER");
        rowLayout.addIndexedChild(buttonSpacer);

        rowLayout.addIndexedChild((OAWebBean)bt100);
      }
    }


  }

  /**
   * Handles only the "respond" event. For each notification it stores the chosen result, then the
   * non-result values, then responds. It redirects to the details page if anything was written.
   */
  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean webBean)
  {

    super.processFormRequest(pageContext, webBean);

    // LOV Prepare and return from code
    if (pageContext.isLovEvent() || "lovPrepare".equals(
            pageContext.getParameter("event")))
    {
    }
    else if ("respond".equalsIgnoreCase(pageContext.getParameter("event")))
    {
      OAApplicationModule am =
              pageContext. getApplicationModule( webBean);
      OADBTransaction txn= am.getOADBTransaction();

      NtfUtil nu=new NtfUtil(am,txn);
      OARow ntfRow;
      boolean isAnyResponseUpdated=false; // set this to true if any of the response changed
      boolean isAnyBtnClicked= false;     //set this to true if any response button clicked

      OAViewObject ntfVo= (OAViewObject)am.findViewObject("ResponseNotificationVO");
      ntfVo.reset();                    //resets the position of a row within a range -
      // -1 puts every fetched row in the range, so getRowAtRangeIndex reaches rows beyond the 10
      // set in processRequest.
      ntfVo.setRangeSize(-1);
      int i;
      for(i=0;i<ntfVo.getFetchedRowCount();i++)
      {
        //called so that current row is the one from which we get the notif id
        ntfRow=(OARow)ntfVo.getRowAtRangeIndex(i);

        // The id goes through its string form, so a non-numeric value throws
        // NumberFormatException.
        Integer notifId= new Integer(ntfRow.getAttribute("NotificationId").toString());
        int notifIdInt= notifId.intValue();

        OAViewObject attrVOResult =(OAViewObject)am.findViewObject("ResponseAttrVO_Result");
        // An already executed VO is reused as is, so its rows come from its last query and not
        // necessarily from notifId.
        if(!attrVOResult .isExecuted())
        {
          attrVOResult =nu.getSignedVO(am,false,"ResponseAttrVO_Result",new Serializable[]{notifId.toString(),"RESULT",""});
        }

       // Non-result attributes are re-queried for every notification.
       OAViewObject attrVONoResult =nu.getSignedVO(am,false,"ResponseAttrVO_NoResult",new Serializable[]{notifId.toString(),"NORESULT",""});
      //no rows in attrVOResult => result response wasn't asked for
           OARow attrRow= (OARow)attrVOResult.first();
           int numRows= attrVONoResult .getRowCount();

           String value="";                //value of the attr

           // Declared per notification, so ROLE numbering restarts at 1 for each one.
           int userCount=0;
           OARow attribute1 = (OARow)attrVOResult.first();

           if(attrVOResult.getRowCount()>0)//result response is to be made
           {
             OAViewObject lookupvo = (OAViewObject)am.findViewObject("LookupCodesVO");
             // Same reuse rule as the result VO: it is queried only if it has not been executed
             // yet.
             if(!lookupvo .isExecuted())
             { lookupvo = nu.getSignedVO(am, false, "LookupCodesVO",
                                            new Serializable[] {(String)attrRow.getAttribute("Format")});

             }

             lookupvo.reset();           //so that get the first row
              int  lookupRowCount= lookupvo. getRowCount();//lookup value was selected as result
              //if possible choices < threshold - have a button for each value - get the parameter
               if(lookupRowCount<=mResultButtonThreshold)//find out which button was clicked
               {
                 for(int j=0;j<lookupRowCount ;j++)
                 {
                      OARow lookupopt=(OARow)lookupvo.next();

                      // j is the row index, so the lookup row order must match the one used when
                      // the buttons were built.
                      if(("RR"+j).equals(pageContext.getParameter("wklEvent")))
                      {
                         value=(String)lookupopt.getAttribute("LookupCode");
                         nu.setAttribute(notifIdInt,"RESULT","LOOKUP",(String)attribute1.getAttribute("Format"),value);
                         isAnyBtnClicked= true;
                         isAnyResponseUpdated=true;
                         break;
                       }
                 }
               }
               else
               {   //if possible options for combo box are greater than the threshold- have combo for lookup
                   if("ResultResponseSubmit".equals(pageContext.getParameter("wklEvent")))// check for go button event
                   {
                     value=pageContext.getParameter(RESULT_RESPONSE_POPLIST);
                     nu.setAttribute(notifIdInt,"RESULT","LOOKUP",(String)attribute1.getAttribute("Format"),value);
                     isAnyBtnClicked= true;
                     isAnyResponseUpdated=true;
                   }
               }
               //get the noresult response
               if(isAnyBtnClicked)
               {
                 // Throws before any non-result attribute is set if any value fails. It also
                 // resets the VO, so the next() loop below starts at the first row.
                 validateNonResultResponses(pageContext, attrVONoResult);

               for(int j=0;j<numRows;j++)
               {
               OARow attrRow2=(OARow)attrVONoResult.next();
               String attrType= (String)attrRow2.getAttribute("Type");
               String valueotherAttr="";
               String dateDisplayValue = "";
               // DOCUMENT rows keep the empty string, which is still passed to setAttribute.
               if("LOOKUP".equalsIgnoreCase(attrType))//get the button value
               {
                 valueotherAttr= pageContext.getParameter((NON_RESULT_RESPONSE+j));
               }
               else if("DOCUMENT".equalsIgnoreCase(attrType))//do nothing for this
               {

               }
               else if("ROLE".equalsIgnoreCase(attrType))//get the value of this
               {
                 // The n-th ROLE attribute pairs with the field "wfUserName" + n, counting from 1.
                 userCount++;//index of the matching wfUserName field

                 valueotherAttr= pageContext.getParameter((NON_RESULT_RESPONSE+j));

                 //check to see if display name has been entered
                 String displayNameTemp= pageContext.
                         getParameter("wfUserName"+userCount);


                 // A typed display name that resolved to no value stops processing with
                 // WF_INVALID_DISPLAY_NAME.
                 if((displayNameTemp!=null)&&(!displayNameTemp.equals("")))
                 {                  //display name entered but value is null
                     if((valueotherAttr==null)||(valueotherAttr.equals("")))
                     {
                       MessageToken[] tokens = { new MessageToken("DISPLAY_NAME",
                                                                  displayNameTemp) };
                       throw new OAException("FND", "WF_INVALID_DISPLAY_NAME",
                                             tokens);
                     }

                 }


               }
               else if("DATE".equalsIgnoreCase(attrType))
               {

                 dateDisplayValue = pageContext.getParameter(NON_RESULT_RESPONSE+j);
                 String format = (String)attrRow2.getAttribute("Format");
                 boolean isTimePresent = nu.isTimePresentInFormat(format);

                 if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                   pageContext.writeDiagnostics(this,"[original DATE value: "+dateDisplayValue+"]",OAFwkConstants.STATEMENT);
                 // The posted text is parsed with the attribute's format, and a time part is
                 // considered only when the format contains one.
                 valueotherAttr = Attribute.getDateValueFromParam(attrType, format, isTimePresent, pageContext, dateDisplayValue);

                 if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                 {
                   pageContext.writeDiagnostics(this,"[Server TZ converted DATE value: "+valueotherAttr+"]",OAFwkConstants.STATEMENT);
                   dateDisplayValue = valueotherAttr;
                   pageContext.writeDiagnostics(this,"[displayValue: "+dateDisplayValue+"]",OAFwkConstants.STATEMENT);
                 }


               }
               else// assume default handling is present
               {
                 valueotherAttr= pageContext.getParameter((NON_RESULT_RESPONSE+j));
               }

               nu.setAttribute(notifIdInt,(String)attrRow2.getAttribute("Name"),attrType,(String)attrRow2.getAttribute("Format"),valueotherAttr);
               isAnyResponseUpdated=true;
               }//for each noresultattrvo //for each noresultrespns set the value
               }//if button clicked



           }
           else//attrVOResult.getRowCount()==0
           {
           //no result response- handle the non-result responses only

             if("NonResultRespSubmit".equals(pageContext.getParameter("wklEvent")))// check for submit button event
             {
              // Validation runs first and throws before any attribute of this notification is
              // written.
              validateNonResultResponses(pageContext, attrVONoResult);
               for(int j=0;j<numRows;j++)
               {

               OARow attrRow2=(OARow)attrVONoResult.next();
               String attrType= (String)attrRow2.getAttribute("Type");
               String valueotherAttr="";
               if("LOOKUP".equalsIgnoreCase(attrType))//get the button value
               {
                 valueotherAttr= pageContext.getParameter((NON_RESULT_RESPONSE+j));
               }
               else if("DOCUMENT".equalsIgnoreCase(attrType))//do nothing for this
               {
               }
               else if("ROLE".equalsIgnoreCase(attrType))//get the value of this
               {
                 // Same pairing as above: the n-th ROLE row uses "wfUserName" + n.
                 userCount++;//index of the matching wfUserName field
                 valueotherAttr= pageContext.getParameter((NON_RESULT_RESPONSE+j));

                 //check to see if display name has been entered
                 String displayNameTemp= pageContext.
                         getParameter("wfUserName"+userCount);


                 if((displayNameTemp!=null)&&(!displayNameTemp.equals("")))
                 {                  //display name entered but value is null
                     if((valueotherAttr==null)||(valueotherAttr.equals("")))
                     {
                       MessageToken[] tokens = { new MessageToken("DISPLAY_NAME",
                                                                  displayNameTemp) };
                       throw new OAException("FND", "WF_INVALID_DISPLAY_NAME",
                                             tokens);
                     }
                 }

               }
               else// assume default handling is present
               {
                 valueotherAttr= pageContext.getParameter((NON_RESULT_RESPONSE+j));
               }

               nu.setAttribute(notifIdInt,(String)attrRow2.getAttribute("Name"),attrType,(String)attrRow2.getAttribute("Format"),valueotherAttr);
               isAnyResponseUpdated=true;
               }//for each noresultattrvo //for each noresultrespns set the value
             }//if button/submit clicked


           }//not a result registered

        // The flag is not reset per notification, so once any notification was written, respond
        // also runs for every later one in the loop.
        if(isAnyResponseUpdated)
          nu.respond(notifIdInt,pageContext);

      }//for each  notification;

      //redirect to the details page
      if (isAnyResponseUpdated)
        NtfDetailsControlsCO.redirectOnAction(pageContext,webBean,"action");

    }

  }


  /**
   * Checks all non-result values before any is stored and throws the first error, with later ones
   * attached through setNextException, so one submit reports them all. The VO is reset before and
   * after, so callers iterate from the first row.
   */
  private void validateNonResultResponses(OAPageContext pageContext,
                                          OAViewObject attrVONoResult)
  {
    int j;
    attrVONoResult.reset();
    int numRows=attrVONoResult.getRowCount();

    String attrType;

    OAException who = null;
    OAException tail = null;

    for(j=0;j<numRows;j++)
    {
      who = null;
      OARow attrRow2=(OARow)attrVONoResult.next();
      attrType= (String)attrRow2.getAttribute("Type");
      String nTValue = pageContext.getParameter(NON_RESULT_RESPONSE+j);

      if ("VARCHAR2".equalsIgnoreCase(attrType))
      {
        String format = (String)attrRow2.getAttribute("Format");
        // Format holds the maximum length, or 4000 when null. A non-numeric Format throws
        // NumberFormatException.
        int maxLength = (format == null) ? (4000) : Integer.valueOf(format) ;//maximum support size of VARCHAR2 in oracle
        // Length is measured after trim. Example: Format "240" and 250 trimmed characters raise an
        // error with LIMIT_SIZE 240 and ACTUAL_SIZE 250.
        int attrLength = (nTValue == null) ? (0) : (nTValue.trim().length());
        if(attrLength > maxLength)//text is greater than allowed limit
        {
          //error message to be raised
          MessageToken[] tokens = { new MessageToken("FIELD_NAME",(String)attrRow2.getAttribute("DisplayName")),
            new MessageToken("LIMIT_SIZE",maxLength+""),
            new MessageToken("ACTUAL_SIZE",attrLength+"")
          };

          who = new OAException("FND", "WF_RESPONSE_LEN_LIMIT_EXCEEDED",tokens);
        }

      }
      else if ("LOOKUP".equalsIgnoreCase(attrType))
      {
        // A missing or blank lookup value is an error.
        if ( (nTValue == null) || ((nTValue != null) && (nTValue.trim().length() == 0)))
        {
          //error message to be raised
          MessageToken[] tokens = { new MessageToken("FIELD",(String)attrRow2.getAttribute("DisplayName")) };

          who = new OAException("FND", "WF_RESPONSE_NULL_ERROR",tokens);
        }
      }


      if (who != null)
      {
         if (tail == null)
              tail = who;
        else
          tail.setNextException(who);
      }

    }

    attrVONoResult.reset();
    if (tail != null)
      throw(tail);
  }


}
