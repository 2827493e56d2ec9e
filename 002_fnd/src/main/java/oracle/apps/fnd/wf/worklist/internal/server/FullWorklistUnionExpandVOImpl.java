package oracle.apps.fnd.wf.worklist.internal.server;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;

/**
 * *@: include RCS header information
 */
// Do not edit this line. This is the RCS Id for ID: Version
public class FullWorklistUnionExpandVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: FullWorklistUnionExpandVOImpl.java 120.3 2010/01/13 08:23:39 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.wf.worklist.internal.server");


    private static final String  mMessageAttribute1 =
        "QRSLT.notification_id in ( select na.notification_id from " +
        "wf_notification_attributes na where " +
        "QRSLT.notification_id = na.notification_id " +"  and (" +
        "instr(upper(na.text_value), ";
    private static final String  mMessageAttribute2 =
        "  or instr(upper(to_char(na.number_value)), ";
    private static final String  mMessageAttribute3 =
        "  or instr(upper(to_char(na.date_value)), ";

    private static final String  mResponseExist =
        "exists (select 1 ";
    private static final String  mResponseNotExist =
        "not exists (select 1 ";
    private static final String  mResponseCommon =
        "  from wf_notification_attributes NA, " +
        "       wf_message_attributes MA " + " where NA.notification_id = QRSLT.notification_id " +
        "   and MA.message_name = QRSLT.message_name " +
        "   and MA.message_type = QRSLT.message_type " + "   and MA.name = NA.name " +
        "   and MA.subtype = 'RESPOND') ";

    private static final String mStatusOpen ="QRSLT.status = 'OPEN' ";
    private static final String  mPriority = "(QRSLT.npriority * -1) ";
    private static final String  mEqual = " = ";
    private static final String  mNotEqual = " <> ";
    private static final String  mGreaterThan = " > ";
    private static final String  mLessThan = " < ";
    private static final String  mContain = " like ";

    /* ******************************************************************************/
    public void initNotificationsQuery(Vector pVector) {
    /* ******************************************************************************/
      StringBuffer mStringBufferClause = new StringBuffer();
      Vector mWhereClauseParamsVector = null;

      OAApplicationModule mAM = (OAApplicationModule) getApplicationModule();
      OADBTransactionImpl mOADBTxn = (OADBTransactionImpl) mAM.getTransaction();
      NtfUtil ntfUtil = new NtfUtil(mAM, mOADBTxn);

      String mUserName = mOADBTxn.getUserName();

      /* Clear the where clause and where clause params*/
      setWhereClause(null);
      setWhereClauseParams(null);

      /* Get the where clause and where clause params from generateGenericeWhereClause*/
      Hashtable mClause = generateGenericWhereClause(pVector, mUserName);
      if (mClause != null) {
        mStringBufferClause = (StringBuffer)mClause.get("clause");
        mWhereClauseParamsVector = (Vector)mClause.get("param");
      }

      /* Get the role list for the given user */
      String mRolesList = ntfUtil.getRoleList(mUserName);
      StringTokenizer st1 = new StringTokenizer(mRolesList, ",");
      int mTotalRoles = st1.countTokens();

      // remove the AND | OR at the beginning of the where Clause
      if(mStringBufferClause != null) {
        String mClauseString = mStringBufferClause.toString();
        int andPos = mClauseString.indexOf("AND");
        int orPos = mClauseString.indexOf("OR");
      if (andPos == 1) {
              mClauseString = mClauseString.substring((andPos + 3), mClauseString.length());
          } else if(orPos == 1) {
              mClauseString = mClauseString.substring((orPos + 2), mClauseString.length());
          }
      addWhereClause(mClauseString);
       }
        /* Setting the bind variable values */
        int  loopCount = 0;
        /* param[0] will be user_name */
        setWhereClauseParam(loopCount, mUserName);
        loopCount++;
        /* param[1] to [9] will be roles */
        StringTokenizer st2 = new StringTokenizer(mRolesList, ",");
        while(st2.hasMoreTokens()) {
            setWhereClauseParam(loopCount++, st2.nextToken());
        }
        /* remaining roles will be made ''. assuming that only ten roles can be
           obtained. Thus remaining roles will be blank values */
        while (loopCount < 10) {
            setWhereClauseParam(loopCount++, "");
        }
        /* param 10 will be user_name again */
        loopCount = 10;
        setWhereClauseParam(loopCount, mUserName);
        loopCount++;
        /* param[11] to [19] will be roles again */
        StringTokenizer st3 = new StringTokenizer(mRolesList, ",");
        while(st3.hasMoreTokens()) {
            setWhereClauseParam(loopCount++, st3.nextToken());
        }
        /* remaining roles will be made ''. assuming that only ten roles can be
           obtained. Thus remaining roles will be blank values */
        while (loopCount < 20) {
            setWhereClauseParam(loopCount++, "");
        }

        /* Add any remaining where clause parameters.*/
        /* These will start with binding param[20] */
        loopCount = 20;
        for (int i = 0; i < mWhereClauseParamsVector.size(); i++) {
          setWhereClauseParam(loopCount + i, (String)mWhereClauseParamsVector.elementAt(i));
        }
        /* The query is now ready to be executed.*/
        executeQuery();
    }

  /* ******************************************************************************/
  public Hashtable generateGenericWhereClause(Vector pVector, String pUserName) {
  /* ******************************************************************************/
        Hashtable mClauseHashTable = new Hashtable();
        StringBuffer mTempStringBuffer = new StringBuffer();
        Vector mTempWhereClauseParamsVector = new Vector();
        int bindPosition = 21;
        String mClauseString;

        OADBTransactionImpl mOADBTxn =
        (OADBTransactionImpl) getApplicationModule().getTransaction();

        if (pVector != null) {
          // Enumerate through pVector
          Enumeration mEnumeration = pVector.elements();
          while (mEnumeration.hasMoreElements()) {
                    Hashtable pHashTable = (Hashtable)(mEnumeration.nextElement());
                    String pItem = (String)(pHashTable.get("itemName"));
                    String pComparator = (String)(pHashTable.get("condition"));
                    Object pUserValue = pHashTable.get("value");
                    String pJoinCondition =
                        toJoinOperator((String)(pHashTable.get("joinCondition")));

                    if (!isKnownComparator(pComparator)) {
                      continue;
                    }

                    if (pItem == null) {
                      // Do nothing
                    } else if (pItem.equals("MessageAttribute") ||
                               pItem.equals("ASMessageAttribute")) {
                      /* Three where clauses are required for
                         notification attribute matching depending on
                         the datatype (text, number, date). */
                      if (pComparator.equals(mEqual)) {
                        mClauseString = pJoinCondition +
                        mMessageAttribute1 + ":" +(bindPosition) + ") > 0 " +
                        mMessageAttribute2 + ":" + (++bindPosition) + ") > 0 " +
                        mMessageAttribute3 + ":" + (++bindPosition) + ") > 0)) ";
                        mTempStringBuffer.append(mClauseString);
                        String userValue = ((String)pUserValue).toUpperCase();
                        mTempWhereClauseParamsVector.addElement(userValue);
                        mTempWhereClauseParamsVector.addElement(userValue);
                        mTempWhereClauseParamsVector.addElement(userValue);
                        bindPosition++;
                      } else if (pComparator.equals(mContain)) {
                        mClauseString = pJoinCondition +
                        mMessageAttribute1 + ":" +(bindPosition) + ") > 0 " +
                        mMessageAttribute2 + ":" + (++bindPosition) + ") > 0 " +
                        mMessageAttribute3 + ":" + (++bindPosition) + ") > 0)) ";
                        mTempStringBuffer.append(mClauseString);
                        int userValueLength = ((String)pUserValue).length();
                        int firstIndex =
                            ((userValueLength > 0 && '%' == ((String)pUserValue).charAt(0)) ? 1 : 0);
                        int lastIndex =
                            ((userValueLength > firstIndex && '%' == ((String)pUserValue).charAt(userValueLength-1)) ? userValueLength-1 : userValueLength);
                        String userValue = ((String)pUserValue).substring(firstIndex, lastIndex);
                        userValue = userValue.toUpperCase();
                        mTempWhereClauseParamsVector.addElement(userValue);
                        mTempWhereClauseParamsVector.addElement(userValue);
                        mTempWhereClauseParamsVector.addElement(userValue);
                        bindPosition++;
                      }
                    } else if (pItem.equals("Responses") ||
                               pItem.equals("ASResponses")) {
                      /* Comparison will be for response notifications */
                      if (pComparator.equals(mEqual)) {
                        if (((String)pUserValue).equalsIgnoreCase(
                            OAExceptionUtils.getMessageFromDB(mOADBTxn, "FND",
                                                     "YES", null))) {
                          mClauseString = pJoinCondition + mResponseExist;
                          mTempStringBuffer.append(mClauseString);
                          mTempStringBuffer.append(mResponseCommon);
                        } else if(((String)pUserValue).equalsIgnoreCase(
                            OAExceptionUtils.getMessageFromDB(mOADBTxn, "FND",
                                                     "NO", null))) {
                          mClauseString = pJoinCondition + mResponseNotExist;
                          mTempStringBuffer.append(mClauseString);
                          mTempStringBuffer.append(mResponseCommon);
                        }
                      } else if (pComparator.equals(mNotEqual)) {
                        if (((String)pUserValue).equalsIgnoreCase(
                            OAExceptionUtils.getMessageFromDB(mOADBTxn, "FND",
                                                     "NO", null))) {
                          mClauseString = pJoinCondition + mResponseExist;
                          mTempStringBuffer.append(mClauseString);
                          mTempStringBuffer.append(mResponseCommon);
                        } else if(((String)pUserValue).equalsIgnoreCase(
                            OAExceptionUtils.getMessageFromDB(mOADBTxn, "FND",
                                                     "YES", null))) {
                          mClauseString = pJoinCondition + mResponseNotExist;
                          mTempStringBuffer.append(mClauseString);
                          mTempStringBuffer.append(mResponseCommon);
                        }
                      }
                    } else if (pItem.equals("FYI") || pItem.equals("ASFYI")) {
                      /* Comparison will be the based on whether fyi notification*/
                      if (pComparator.equals(mEqual)) {
                        if (((String)pUserValue).equalsIgnoreCase(
                            OAExceptionUtils.getMessageFromDB(mOADBTxn, "FND",
                                                     "NO", null))) {
                          mClauseString = pJoinCondition + "(" + mResponseExist;
                          mTempStringBuffer.append(mClauseString);
                          mTempStringBuffer.append(mResponseCommon + ") ");
                        } else if(((String)pUserValue).equalsIgnoreCase(
                            OAExceptionUtils.getMessageFromDB(mOADBTxn, "FND",
                                                     "YES", null))) {
                          mClauseString = pJoinCondition + "(" + mResponseNotExist;
                          mTempStringBuffer.append(mClauseString);
                          mTempStringBuffer.append(mResponseCommon + ") ");
                        }
                      } else if (pComparator.equals(mNotEqual)) {
                        if (((String)pUserValue).equalsIgnoreCase(
                            OAExceptionUtils.getMessageFromDB(mOADBTxn, "FND",
                                                     "YES", null))) {
                          mClauseString = pJoinCondition + "(" + mResponseExist;
                          mTempStringBuffer.append(mClauseString);
                          mTempStringBuffer.append(mResponseCommon + ") ");
                        } else if(((String)pUserValue).equalsIgnoreCase(
                            OAExceptionUtils.getMessageFromDB(mOADBTxn, "FND",
                                                     "NO", null))) {
                          mClauseString = pJoinCondition + "(" + mResponseNotExist;
                          mTempStringBuffer.append(mClauseString);
                          mTempStringBuffer.append(mResponseCommon + ") ");
                        }
                      }
                    } else if (pItem.equals("FromMe") || pItem.equals("ASFromMe")) {
                      /* Comparison will be based on whether the user sent the notification */
                      if (((String)pUserValue).equalsIgnoreCase(
                          OAExceptionUtils.getMessageFromDB(mOADBTxn, "FND",
                                                   "YES", null))) {
                        mClauseString = pJoinCondition + "QRSLT.FROM_ROLE" +
                                        pComparator + " :" + bindPosition + " ";
                        mTempStringBuffer.append(mClauseString);
                        mTempWhereClauseParamsVector.addElement(pUserName);
                        bindPosition++;
                      } else if(((String)pUserValue).equalsIgnoreCase(
                          OAExceptionUtils.getMessageFromDB(mOADBTxn, "FND",
                                                   "NO", null))) {
                        /* Negate the comparator for a "No" value */
                        if (pComparator.equals(mEqual) || pComparator.equals(mContain)) {
                          pComparator = mNotEqual;
                        } else if (pComparator.equals(mNotEqual)) {
                          pComparator = mEqual;
                        }
                        mClauseString = pJoinCondition + "QRSLT.FROM_ROLE" +
                                        pComparator + " :" + bindPosition + " ";
                        mTempStringBuffer.append(mClauseString);
                        mTempWhereClauseParamsVector.addElement(pUserName);
                        bindPosition++;
                      }
                    } else if (pItem.equals("Priority") ||
                               pItem.equals("ASPriority")) {
                      if (((String)pUserValue).equalsIgnoreCase(
                              OAExceptionUtils.getMessageFromDB(mOADBTxn, "FND",
                                                       "WF_PRIORITY_HIGH",
                                                       null))) {
                                if (pComparator.equals(mEqual)) {
                                    mClauseString = pJoinCondition + mPriority +
                                                    "< :" + bindPosition + " ";
                                    mTempStringBuffer.append(mClauseString);
                                } else {
                                    mClauseString = pJoinCondition + mPriority +
                                                    ">= :" + bindPosition + " ";
                                    mTempStringBuffer.append(mClauseString);
                               }
                                mTempWhereClauseParamsVector.addElement("34");
                                bindPosition++;
                          } else if (((String)pUserValue).equalsIgnoreCase(
                              OAExceptionUtils.getMessageFromDB(mOADBTxn, "FND",
                                                       "WF_PRIORITY_MEDIUM",
                                                       null))) {
                                if (pComparator.equals(mEqual)) {
                                    mClauseString = pJoinCondition + "(" + mPriority +
                                                    ">= :" + bindPosition + " AND " +
                                                    mPriority + "<= :" +
                                                    (++bindPosition) + ") ";
                                    mTempStringBuffer.append(mClauseString);
                                } else {
                                    mClauseString = pJoinCondition + "(" + mPriority +
                                              "< :" + bindPosition + " OR " +
                                              mPriority + "> :" +
                                              (++bindPosition) + ") ";
                                    mTempStringBuffer.append(mClauseString);
                                }
                                mTempWhereClauseParamsVector.addElement("34");
                                mTempWhereClauseParamsVector.addElement("67");
                                bindPosition++;
                          } else { //LOW
                                if (pComparator.equals(mEqual)) {
                                    mClauseString = pJoinCondition + mPriority +
                                                    "> :" + bindPosition + " ";
                                    mTempStringBuffer.append(mClauseString);
                                } else {
                                    mClauseString = pJoinCondition + mPriority +
                                                    "<= :" + bindPosition + " ";
                                    mTempStringBuffer.append(mClauseString);
                                }
                                mTempWhereClauseParamsVector.addElement("67");
                                bindPosition++;
                          }
                    } else if (pItem.equals("Status") || pItem.equals("ASStatus")) {
                      if (((String)pUserValue).equalsIgnoreCase(
                              OAExceptionUtils.getMessageFromDB(mOADBTxn, "FND",
                                                       "FND_STATUS_OPEN",
                                                       null))) {
                                 if (pComparator.equals(mEqual)) {
                                     mClauseString = pJoinCondition + mStatusOpen;
                                     mTempStringBuffer.append(mClauseString);
                                 } else {
                                     mClauseString = pJoinCondition + "QRSLT.STATUS" +
                                         pComparator + " :" + bindPosition + " ";
                                     mTempStringBuffer.append(mClauseString);
                                     mTempWhereClauseParamsVector.addElement("OPEN" );
                                     bindPosition++;
                                  }

                          } else if (((String)pUserValue).equalsIgnoreCase(
                              OAExceptionUtils.getMessageFromDB(mOADBTxn, "FND",
                                                       "FND_STATUS_CLOSED",
                                                       null))) {
                              mClauseString = pJoinCondition + "QRSLT.STATUS" +
                                              pComparator + " :" + bindPosition + " ";
                              mTempStringBuffer.append(mClauseString);
                              mTempWhereClauseParamsVector.addElement("CLOSED");
                              bindPosition++;
                          } else if (((String)pUserValue).equalsIgnoreCase(
                              OAExceptionUtils.getMessageFromDB(mOADBTxn, "FND",
                                                       "FND_STATUS_CANCELED",
                                                       null))) {
                              mClauseString = pJoinCondition + "QRSLT.STATUS" +
                                              pComparator + " :" + bindPosition + " ";
                              mTempStringBuffer.append(mClauseString);
                              mTempWhereClauseParamsVector.addElement("CANCELED");
                              bindPosition++;
                          } else {
                              mClauseString = pJoinCondition + "QRSLT.STATUS" +
                                              pComparator + " :" + bindPosition + " ";
                              mTempStringBuffer.append(mClauseString);
                              String userValue = ((String)pUserValue).toUpperCase();
                              mTempWhereClauseParamsVector.addElement(userValue);
                              bindPosition++;
                          }
                    } else if (pItem.equals("NtfID") || pItem.equals("ASNtfID")) {
                          mClauseString = pJoinCondition + "QRSLT.NOTIFICATION_ID" +
                              pComparator + " :" + bindPosition + " ";
                          mTempStringBuffer.append(mClauseString);
                          String userValue = (String)pUserValue;
                          mTempWhereClauseParamsVector.addElement(userValue);
                          bindPosition++;
                    } else if (pItem.equals("Sent") || pItem.equals("ASSent")) {
                          if (pComparator.equals(mEqual)) {
                              /* For each entry for Sent and Due, there are two
                                 pWhereClauseParams[] entries. The reason
                                 is that an expression like
                                 'Sent = May 25, 1999' will be represented in
                                 the Start_Date, Due_Date (DD-MON-YY) notation as
                                 'May-25-99 12:00:00' which is not exactly equal
                                 to the date attribute (or data item) of
                                 'May-25-99 HH24:MI:SS', which will appear at
                                 6:50:11 AM as 'May-25-99 06:50:11'. Hence the
                                 comparison that needs to be done is based on the
                                 need to have the date attribute be between
                                 May-25-99 00:00:00 and May-25-99 23:59:59. The
                                 two bind variables enable us to create a range
                                 of valid date values as opposed to a single point.
                              */
                              mClauseString = pJoinCondition + "(QRSLT.BEGIN_DATE >= :" +
                                               bindPosition++ + " AND " + "QRSLT.BEGIN_DATE - 1 < :" +
                                               bindPosition++ + ") ";
                              mTempStringBuffer.append(mClauseString);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                          } else if (pComparator.equals(mNotEqual)) {
                              mClauseString = pJoinCondition + "(QRSLT.BEGIN_DATE < :" +
                                              bindPosition++ + " OR " +
                                              "QRSLT.BEGIN_DATE - 1 >= :" +
                                              bindPosition++ + ") ";
                              mTempStringBuffer.append(mClauseString);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                          } else if (pComparator.equals(mLessThan)) {
                              mClauseString = pJoinCondition + "QRSLT.BEGIN_DATE < :" +
                                              bindPosition++ + " ";
                              mTempStringBuffer.append(mClauseString);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                          } else if (pComparator.equals(mGreaterThan)) {
                              mClauseString = pJoinCondition + "QRSLT.BEGIN_DATE - 1 >= :" +
                                              bindPosition++ + " ";
                              mTempStringBuffer.append(mClauseString);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                          }
                    } else if (pItem.equals("Due") || pItem.equals("ASDue")) {
                          if (pComparator.equals(mEqual)) {
                              mClauseString = pJoinCondition + "(QRSLT.DUE_DATE >= :" +
                                               bindPosition++ + " AND " + "QRSLT.DUE_DATE - 1 < :" +
                                               bindPosition++ + ") ";
                              mTempStringBuffer.append(mClauseString);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                          } else if (pComparator.equals(mNotEqual)) {
                              mClauseString = pJoinCondition + "(QRSLT.DUE_DATE < :" +
                                              bindPosition++ + " OR " + "QRSLT.DUE_DATE - 1 >= :" +
                                              bindPosition++ + ") ";
                              mTempStringBuffer.append(mClauseString);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                          } else if (pComparator.equals(mLessThan)) {
                              mClauseString = pJoinCondition + "QRSLT.DUE_DATE < :" +
                                              bindPosition++ + " ";
                              mTempStringBuffer.append(mClauseString);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                          } else if (pComparator.equals(mGreaterThan)) {
                              mClauseString = pJoinCondition + "QRSLT.DUE_DATE - 1 >= :" +
                                              bindPosition++ + " ";
                              mTempStringBuffer.append(mClauseString);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                          }
                    } else if (pItem.equals("Closed") || pItem.equals("ASClosed")) {
                          if (pComparator.equals(mEqual)) {
                              mClauseString = pJoinCondition + "(QRSLT.END_DATE >= :" +
                                               bindPosition++ + " AND " +
                                               "QRSLT.END_DATE - 1 < :" +
                                               bindPosition++ + ") ";
                              mTempStringBuffer.append(mClauseString);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                          } else if (pComparator.equals(mNotEqual)) {
                              mClauseString = pJoinCondition + "(QRSLT.END_DATE < :" +
                                              bindPosition++ + " OR " +
                                              "QRSLT.END_DATE - 1 >= :" + bindPosition++ + ") ";
                              mTempStringBuffer.append(mClauseString);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                          } else if (pComparator.equals(mLessThan)) {
                              mClauseString = pJoinCondition + "QRSLT.END_DATE < :" +
                                              bindPosition++ + " ";
                              mTempStringBuffer.append(mClauseString);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                          } else if (pComparator.equals(mGreaterThan)) {
                              mClauseString = pJoinCondition + "QRSLT.END_DATE - 1 >= :" +
                                              bindPosition++ + " ";
                              mTempStringBuffer.append(mClauseString);
                              mTempWhereClauseParamsVector.addElement(pUserValue);
                          }
                    } else if (pItem.equals("From") || pItem.equals("ASFrom")) {
                              mClauseString = pJoinCondition + "UPPER(QRSLT.FROM_USER)" +
                                              pComparator + " :" + bindPosition + " ";
                              mTempStringBuffer.append(mClauseString);
                              String userValue = ((String)pUserValue).toUpperCase();
                              mTempWhereClauseParamsVector.addElement(userValue);
                              bindPosition++;
                    } else if (pItem.equals("Type") || pItem.equals("ASType")) {
                        mClauseString = pJoinCondition + "UPPER(QRSLT.DISPLAY_NAME)" +
                                        pComparator + " :" + bindPosition + " ";
                        mTempStringBuffer.append(mClauseString);
                        String userValue = ((String)pUserValue).toUpperCase();
                        mTempWhereClauseParamsVector.addElement(userValue);
                        bindPosition++;
                    } else if (pItem.equals("MoreInfoRole") ||
                               pItem.equals("ASMoreInfoRole")) {
                        mClauseString = pJoinCondition + "UPPER(QRSLT.MORE_INFO_ROLE)" +
                                        pComparator + " :" + bindPosition + " ";
                        mTempStringBuffer.append(mClauseString);
                        String userValue = ((String)pUserValue).toUpperCase();
                        mTempWhereClauseParamsVector.addElement(userValue);
                        bindPosition++;
                    } else if (pItem.equals("FromRole")) {
                        mClauseString = pJoinCondition + "UPPER(QRSLT.FROM_ROLE)" +
                                        pComparator + " :" + bindPosition + " ";
                        mTempStringBuffer.append(mClauseString);
                        String userValue = ((String)pUserValue).toUpperCase();
                        mTempWhereClauseParamsVector.addElement(userValue);
                        bindPosition++;
                    } else if (pItem.equals("RecipientRole")) {
                        mClauseString = pJoinCondition + "UPPER(QRSLT.RECIPIENT_ROLE)" +
                                        pComparator + " :" + bindPosition + " ";
                        mTempStringBuffer.append(mClauseString);
                        String userValue = ((String)pUserValue).toUpperCase();
                        mTempWhereClauseParamsVector.addElement(userValue);
                        bindPosition++;
                    } else if (pItem.equals("To") || pItem.equals("ASTo")) {
                        mClauseString = pJoinCondition + "UPPER(QRSLT.TO_USER)" +
                                        pComparator + " :" + bindPosition + " ";
                        mTempStringBuffer.append(mClauseString);
                        String userValue = ((String)pUserValue).toUpperCase();
                        mTempWhereClauseParamsVector.addElement(userValue);
                        bindPosition++;
                    } else if (pItem.equals("Subject") || pItem.equals("ASSubject")) {
                        mClauseString = pJoinCondition + "UPPER(QRSLT.SUBJECT)" +
                                        pComparator + " :" + bindPosition + " ";
                        mTempStringBuffer.append(mClauseString);
                        String userValue = ((String)pUserValue).toUpperCase();
                        mTempWhereClauseParamsVector.addElement(userValue);
                        bindPosition++;
                    } else if (pItem.equals("MessageType") ||
                               pItem.equals("ASMessageType")) {
                        mClauseString = pJoinCondition + "UPPER(QRSLT.MESSAGE_TYPE)" +
                                        pComparator + " :" + bindPosition + " ";
                        mTempStringBuffer.append(mClauseString);
                        String userValue = ((String)pUserValue).toUpperCase();
                        mTempWhereClauseParamsVector.addElement(userValue);
                        bindPosition++;
                    } else if (pItem.equals("MessageName") ||
                               pItem.equals("ASMessageName")) {
                        mClauseString = pJoinCondition + "UPPER(QRSLT.MESSAGE_NAME)" +
                                        pComparator + " :" + bindPosition + " ";
                        mTempStringBuffer.append(mClauseString);
                        String userValue = ((String)pUserValue).toUpperCase();
                        mTempWhereClauseParamsVector.addElement(userValue);
                        bindPosition++;
                    }
          }
        }

        if(mTempStringBuffer != null) {
            mClauseHashTable.put("clause", mTempStringBuffer);
            mClauseHashTable.put("param", mTempWhereClauseParamsVector);
        }
        return mClauseHashTable;
    }

    private static String toJoinOperator(String pJoin) {
        if (pJoin != null && "OR".equalsIgnoreCase(pJoin.trim())) {
            return " OR ";
        }
        return " AND ";
    }

    private static boolean isKnownComparator(String pComparator) {
        return mEqual.equals(pComparator) || mNotEqual.equals(pComparator) ||
               mGreaterThan.equals(pComparator) || mLessThan.equals(pComparator) ||
               mContain.equals(pComparator);
    }

}
