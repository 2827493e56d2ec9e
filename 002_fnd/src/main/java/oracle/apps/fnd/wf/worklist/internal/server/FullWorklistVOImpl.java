/*
 * Narrows the worklist view object's notification rows using a list of search criteria, then runs
 * the query. initNotificationsQuery calls generateGenericWhereClause. That method turns each
 * criterion map (itemName, condition, value, joinCondition) into an SQL fragment over the QRSLT
 * alias. Alongside the text it fills a parallel list of bind values, and isKnownJoin and
 * isKnownOperator screen each criterion first. initNotificationsQuery removes the leading join
 * word, adds the clause, binds the current role as :1 and the collected values after it, then
 * passes any proxy clause on with the number of binds already set. Each numbered placeholder must
 * line up with its value's position in the list.
 */
package oracle.apps.fnd.wf.worklist.internal.server;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.wf.worklist.server.WorklistAMImpl;

/**
 * Controls behavior of FullWorklistVO object instances.
 */
public class FullWorklistVOImpl extends OAViewObjectImpl
{
  /**
   * Source-control header string that identifies this class version.
   */
  public static final String RCS_ID="$Header: FullWorklistVOImpl.java 120.7.12020000.2 2013/12/26 19:38:01 builder ship $";
  /**
   * Registers the header with VersionInfo under the package name when the class is initialized.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.server");

  /**
   * Opening text of a subquery that matches notifications whose attribute text contains the bind
   * value. The caller closes each instr call by appending a placeholder and ") > 0".
   */
  private static final String mMessageAttribute1 = "QRSLT.notification_id in ( " +
    "select na.notification_id " +
    "from wf_notification_attributes na " +
    "where QRSLT.notification_id = na.notification_id " +
    "  and (instr(upper(na.text_value), ";
  /**
   * Continues the OR chain on the number value and then the date value, each converted to text and
   * upper-cased like the text value. The last fragment is closed with ") > 0)) " to end the chain
   * and the subquery.
   */
  private static final String mMessageAttribute2 = "  or instr(upper(to_char(na.number_value)), ";
  private static final String mMessageAttribute3 = "  or instr(upper(to_char(na.date_value)), ";
  /**
   * Both prefixes leave a "select 1" open and must be followed by mResponseCommon, which supplies
   * the FROM and WHERE and the closing parenthesis.
   */
  private static final String mResponseExist = "exists (select 1 ";
  /**
   * The "no response" form also requires an empty more-info role, so rows awaiting more
   * information are excluded.
   */
  private static final String mResponseNotExist =
    "QRSLT.more_info_role is null " +
    "and not exists (select 1 ";
  /**
   * Joins each notification attribute to its message attribute definition for the row's message
   * type and name. Only definitions of subtype RESPOND count.
   */
  private static final String mResponseCommon =
    "  from wf_notification_attributes NA, " +
    "       wf_message_attributes MA " +
    " where NA.notification_id = QRSLT.notification_id " +
    "   and MA.message_name = QRSLT.message_name " +
    "   and MA.message_type = QRSLT.message_type " +
    "   and MA.name = NA.name " +
    "   and MA.subtype = 'RESPOND') ";
  /**
   * Literal status test for OPEN with the equals condition, so that case needs no bind value.
   */
  private static final String mStatusOpen = "QRSLT.status = 'OPEN' ";
  /**
   * Priority is compared negated. For example, an npriority of -50 is tested as 50.
   */
  private static final String mPriority = "(QRSLT.npriority * -1) ";
  /**
   * The operators are padded with spaces so they can be spliced between a column and a
   * placeholder. The branches compare the incoming condition against these padded forms exactly.
   */
  private static final String mEqual = " = ";
  private static final String mNotEqual = " <> ";
  private static final String mGreaterThan = " > ";
  private static final String mLessThan = " < ";
  private static final String mContain = " like ";

  /**This is the default constructor
   */
  public FullWorklistVOImpl()
  {
  }

  /**
   * Placeholder method; does nothing.
   */
  public void sampleFullWorklistVOImplExportable()
  {
  }

  /**
   * Placeholder method; does nothing.
   * @param msg
   */
  public void sampleFullWorklistVOImplExportable2(String msg)
  {
  }

  /**
   * This populates the FullWorklistVO with open/closed notification for current user
   */
  public void initNotificationsQuery( Vector aSearchCriteria,
                                      String aCurrentRole,
                                      String aProxyClause ) {
    // Starts as an empty buffer so the length test below holds even when no result map comes back.
    StringBuffer lWhereClause = new StringBuffer();
    Vector lParamArray = null;

    // The flag tells the proxy helper whether a clause was already added. The counter records how
    // many where-clause params were set before it.
    boolean lWhereClauseExists = false;
    int addParamIndex = 0;

    // Initialize
    setWhereClause(null);
    // Clears the clause and binds from any earlier call so that repeated searches do not stack
    // filters or keep stale values.
    setWhereClauseParams(null);

    // get the where clause and the where clause param
    Hashtable lResult = generateGenericWhereClause( aSearchCriteria,
                                                    aCurrentRole );

    // Reads the two entries stored under "clause" and "param" by generateGenericWhereClause.
    if ( lResult != null ) {
      lWhereClause = (StringBuffer) lResult.get("clause");
      lParamArray = (Vector) lResult.get("param");
    }
    // An empty clause adds nothing and binds no values, not even the current role.
    if ( lResult != null && lWhereClause != null && lWhereClause.length() > 0 ) {

      String sWhereClause, modWhereClause;

      sWhereClause = lWhereClause.toString();
      // Each fragment begins with its join word padded by one space, so a leading AND or OR sits
      // at index 1. For example, " AND UPPER(QRSLT.SUBJECT) like :2 " becomes "
      // UPPER(QRSLT.SUBJECT) like :2 ". An empty first join leaves two leading spaces, so nothing
      // is stripped.
      int andValue = sWhereClause.indexOf("AND");
      int orValue = sWhereClause.indexOf("OR");

      // should trim off the first characters and append the rest of the
      // the where clause to the existing where clause in the view object
      if (andValue == 1) {
        modWhereClause = sWhereClause.substring(andValue + "AND".length(),
                                                sWhereClause.length());
      } else if (orValue == 1) {
        modWhereClause = sWhereClause.substring(orValue + "OR".length(),
                                                sWhereClause.length());
      } else {
        modWhereClause = sWhereClause;
      }

      // Appends to the where clause already defined on the view object.
      addWhereClause(modWhereClause);
      lWhereClauseExists = true;

      // Index 0 fills :1 with the current role, which is why generateGenericWhereClause numbers
      // its own placeholders from :2.
      int paramIndexToBind = 0;

      // add where clause params into the view
      // the first param is for aCurrentRole

      setWhereClauseParam( paramIndexToBind++, aCurrentRole);
      addParamIndex = addParamIndex + 1;
      // List element i is bound at index i+1, which fills placeholder :i+2, in the same order the
      // fragments were generated.
      for ( int i=0; i<lParamArray.size(); i++ ) {
        setWhereClauseParam( paramIndexToBind++, lParamArray.elementAt(i) );
        addParamIndex = addParamIndex + 1;
      }
    }

    // Append any where clause from the overriding framework, after the
    // clauses and params added above
    if ( aProxyClause != null && !"".equals(aProxyClause) ) {
      // Receives the count of params already bound so it can number its own binds after them, plus
      // the flag showing whether a clause exists.
      WorklistAMImpl.setProxyWhereClause( this,
                                          aProxyClause,
                                          addParamIndex,
                                          lWhereClauseExists,
                                          "FULL_WORKLIST" );
    }

    // Runs the query with the combined clause and binds, even when no criteria applied.
    executeQuery();
  }

  /*
   * The method that takes in the search criteria and
   * generates the where clause and the bind variables.
   *
   * Function:
   *  argument 1: Vector aSearchCriteria - search criteria
   *  argument 2: String aCurrentRole
   *  result: Hashtable that contains a StringBuffer containing the where clause; and a
   *  a Vector that contains the bind variables.
   */
  public Hashtable generateGenericWhereClause( Vector aSearchCriteria,
                                               String aCurrentRole ) {
    // Always ends up holding both the clause buffer and the value list, possibly empty.
    Hashtable result = new Hashtable();

    StringBuffer lWhereClause = new StringBuffer();
    String lItemName = null;
    String lCondition = null;
    String lJoinClause = null;
    Object lSearchValue = null;
    // Each branch appends ":" plus bindIndex, adds the matching value to lParamArray, and advances
    // bindIndex past every placeholder it used. The list position and the placeholder number
    // therefore stay in step.
    int bindIndex = 2; // the first one will be taken by aCurrentRole

    Vector lParamArray = new Vector();

    OADBTransactionImpl trans = (OADBTransactionImpl)
                                this.getApplicationModule().getTransaction();

    // Localized YES and NO labels are fetched once per call. The branches accept either the
    // English word or the label, ignoring case.
    String lYes = OAExceptionUtils.getMessageFromDB( trans, "FND",
                                           "YES", null );
    String lNo = OAExceptionUtils.getMessageFromDB( trans, "FND",
                                           "NO", null );
    if ( aSearchCriteria != null ) {
      Enumeration searchEnum = aSearchCriteria.elements();
      while (searchEnum.hasMoreElements() == true) {
        Hashtable params = (Hashtable) searchEnum.nextElement();
        lItemName = (String) params.get("itemName");
        lCondition = (String) params.get("condition");
        lSearchValue = params.get("value");
        lJoinClause = (String) params.get("joinCondition");
        // Rejected criteria add no text and no bind, so later numbering is unaffected. The check
        // also guarantees lCondition and lJoinClause are non-null below.
        if ( !isKnownJoin(lJoinClause) || !isKnownOperator(lCondition) ) {
          continue;
        }
        // Padding keeps the join word apart from the previous fragment. It also puts a leading AND
        // or OR at index 1, which initNotificationsQuery depends on.
        lJoinClause = " " + lJoinClause + " ";

        // A null item name is ignored, and a name matching no branch adds nothing.
        if ( lItemName != null ) {

          // message attribute value
          if ( lItemName.equals("MessageAttribute") ||
               lItemName.equals("ASMessageAttribute") ) {
            // Uses three placeholders bound to the same upper-cased value. Starting at bindIndex
            // 2, the text is :2, :3 and :4, and bindIndex ends at 5. A value that is not a String
            // throws ClassCastException.
            if ( lCondition.equals(mEqual) ) {
              lWhereClause.append(lJoinClause + mMessageAttribute1 +
                                  ":" + bindIndex + ") > 0 " +
                                  mMessageAttribute2 +
                                  ":" + (++bindIndex) + ") > 0 " +
                                  mMessageAttribute3 +
                                  ":" + (++bindIndex) + ") > 0)) ");
              String pString = (String) lSearchValue;
              String temString = pString.toUpperCase();
              lParamArray.addElement(temString);
              lParamArray.addElement(temString);
              lParamArray.addElement(temString);

              // The pre-increments inside the string moved bindIndex up by two, and this step
              // moves it past the third placeholder.
              bindIndex = bindIndex + 1;
            }
            else if ( lCondition.equals(mContain) ) {
              lWhereClause.append(lJoinClause + mMessageAttribute1 +
                                  " :" + bindIndex + ") > 0 " +
                                  mMessageAttribute2 +
                                  ":" + (++bindIndex) + ") > 0 " +
                                  mMessageAttribute3 +
                                  ":" + (++bindIndex) + ") > 0)) ");
              String pString = (String) lSearchValue;
              // instr already matches substrings, so drop a leading and trailing wildcard
              int len = pString.length();
              // For example, "%abc%" binds "ABC" and "ab%" binds "AB". An empty value or a lone
              // "%" binds the empty string.
              int start = len > 0 && '%' == pString.charAt(0) ? 1 : 0;
              int end = len > start && '%' == pString.charAt(len - 1) ? len - 1 : len;
              // Upper-cased to match the upper() applied to the attribute values in the subquery.
              String temString = pString.substring(start, end).toUpperCase();
              lParamArray.addElement(temString);
              lParamArray.addElement(temString);
              lParamArray.addElement(temString);

              bindIndex = bindIndex + 1;
            }
          }

          // Response
          else if ( lItemName.equals("Responses") ||
                    lItemName.equals("ASResponses") ) {
            // Only "=" and "<>" yield a Responses clause. "YES" or the localized FND YES label requires a
            // RESPOND attribute. "NO" or the localized NO requires none and also no more-info
            // role, while "<>" swaps the two. Any other value adds nothing.
            if ( lCondition.equals(mEqual) || lCondition.equals(mNotEqual) ) {
              // Equality with YES or NO falls through to the shared mResponseCommon append below.
              // Every other combination is handled in the else branch.
              if ( lCondition.equals(mEqual) &&
                   ( ((String)lSearchValue).equalsIgnoreCase("YES") ||
                     ((String)lSearchValue).equalsIgnoreCase(lYes) ) )
                lWhereClause.append( lJoinClause + mResponseExist );
              else if ( lCondition.equals(mEqual) &&
                        ( ((String)lSearchValue).equalsIgnoreCase("NO") ||
                          ((String)lSearchValue).equalsIgnoreCase(lNo) ) )
                lWhereClause.append( lJoinClause + mResponseNotExist );
              else {
                if ( lCondition.equals(mNotEqual) ) {
                  if ( ((String)lSearchValue).equalsIgnoreCase("NO") ||
                       ((String)lSearchValue).equalsIgnoreCase(lNo) ) {
                    lWhereClause.append( lJoinClause + mResponseExist );
                    lWhereClause.append(mResponseCommon);
                  }
                  else if ( ((String)lSearchValue).equalsIgnoreCase("YES") ||
                            ((String)lSearchValue).equalsIgnoreCase(lYes) ) {
                    lWhereClause.append( lJoinClause + mResponseNotExist );
                    lWhereClause.append(mResponseCommon);
                  }
                }
                // The not-equal forms have already closed their subquery, so skip the common
                // append. Values that match nothing add no text. No bind is used either way.
                continue;
              }
              // Closes the subquery opened by one of the two equality branches above.
              lWhereClause.append(mResponseCommon);
            }
          } // end of response

          // FYI
          else if ( lItemName.equals("FYI") ||
                    lItemName.equals("ASFYI") ) {
            // FYI is the inverse of Responses. NO selects notifications that have a RESPOND
            // attribute, and YES selects those without one. The fragment is wrapped in
            // parentheses, closed when mResponseCommon is appended.
            if ( lCondition.equals(mEqual) ) {
              if ( ((String)lSearchValue).equalsIgnoreCase("NO") ||
                   ((String)lSearchValue).equalsIgnoreCase(lNo) )
                lWhereClause.append( lJoinClause + "(" + mResponseExist );
              else if ( ((String)lSearchValue).equalsIgnoreCase("YES") ||
                        ((String)lSearchValue).equalsIgnoreCase(lYes) )
                lWhereClause.append( lJoinClause + "(" + mResponseNotExist );
              else
                continue;
              lWhereClause.append(mResponseCommon + ") ");
            }
            else if ( lCondition.equals(mNotEqual) ) {
              // For not-equal the mapping flips again: YES needs a RESPOND attribute and NO needs
              // none. Unrecognized values are skipped.
              if ( ((String)lSearchValue).equalsIgnoreCase("YES") ||
                   ((String)lSearchValue).equalsIgnoreCase(lYes) )
                lWhereClause.append( lJoinClause + "(" + mResponseExist );
              else if ( ((String)lSearchValue).equalsIgnoreCase("NO") ||
                        ((String)lSearchValue).equalsIgnoreCase(lNo) )
                lWhereClause.append( lJoinClause + "(" + mResponseNotExist );
              else
                continue;
              lWhereClause.append(mResponseCommon + ") ");
            }
          }

          // From Me - include only if aCurrentRole is involved
          else if ( lItemName.equals("FromMe") ||
                    lItemName.equals("ASFromMe") ) {
            // Only YES with equals and NO with not-equal add a filter. Both produce the same test
            // that the sender role equals the current role, which is bound here as an ordinary
            // param.
            if ( ( ((String)lSearchValue).equalsIgnoreCase("YES") ||
                   ((String)lSearchValue).equalsIgnoreCase(lYes) ) &&
                 lCondition.equals(mEqual) ) {
              lWhereClause.append( lJoinClause + "QRSLT.FROM_ROLE" + lCondition +
                                   " :" + bindIndex + " ");
              lParamArray.addElement(aCurrentRole);
              bindIndex = bindIndex + 1;
            } else if ( ( ((String)lSearchValue).equalsIgnoreCase("NO") ||
                          ((String)lSearchValue).equalsIgnoreCase(lNo) ) &&
                        lCondition.equals(mNotEqual) ) {
              lWhereClause.append(lJoinClause + "QRSLT.FROM_ROLE" + " = " +
                                  " :" + bindIndex + " ");
              lParamArray.addElement(aCurrentRole);
              bindIndex = bindIndex + 1;
            } else {
              // Other value and condition pairs, such as YES with not-equal, add nothing.
              continue;
            }
          }

          // Priority
          else if ( lItemName.equals("Priority") ||
                    lItemName.equals("ASPriority") ) {
            // The localized label is looked up again for each Priority criterion. A null value
            // throws NullPointerException.
            if ( ((String)lSearchValue).equalsIgnoreCase("HIGH") ||
                 ((String)lSearchValue).equalsIgnoreCase(
                      OAExceptionUtils.getMessageFromDB( trans, "FND",
                                               "WF_PRIORITY_HIGH", null)) ) {
              // Values are bound as strings. With equals, HIGH keeps rows whose negated priority
              // is below 34. Any other condition keeps rows at 34 or above. For example, an
              // npriority of -20 gives 20, which matches HIGH with equals.
              lParamArray.addElement("34");
              if ( lCondition.equals(mEqual) ) {
                lWhereClause.append(lJoinClause + mPriority +
                                    "< :" + bindIndex + " ");
              }
              else {
                lWhereClause.append(lJoinClause + mPriority +
                                    ">= :" + bindIndex + " ");
              }
              bindIndex = bindIndex + 1;
            }
            else if ( ((String)lSearchValue).equalsIgnoreCase("MEDIUM") ||
                      ((String)lSearchValue).equalsIgnoreCase(
                       OAExceptionUtils.getMessageFromDB( trans, "FND",
                                                 "WF_PRIORITY_MEDIUM", null)) ) {
              // MEDIUM uses two placeholders. Equals keeps negated priorities from 34 through 67
              // inclusive, and any other condition keeps values outside that range.
              lParamArray.addElement("34");
              lParamArray.addElement("67");
              if ( lCondition.equals(mEqual) ) {
                lWhereClause.append(lJoinClause + "(" + mPriority +
                                    ">= :" + bindIndex + " AND " +
                                    mPriority +
                                    "<= :" + (++bindIndex) + ") ");
              } else {
                lWhereClause.append(lJoinClause + "(" + mPriority +
                                    "< :" + bindIndex + " OR " +
                                    mPriority +
                                    "> :" + (++bindIndex) + ") ");
              }
              bindIndex = bindIndex + 1;
            } else {
              // Any value that is neither HIGH nor MEDIUM takes this range. Equals keeps negated
              // priorities above 67, and other conditions keep 67 or below.
              lParamArray.addElement("67");
              if ( lCondition.equals(mEqual) ) {
                lWhereClause.append(lJoinClause + mPriority +
                                    "> :" + bindIndex + " ");
              } else {
                lWhereClause.append(lJoinClause + mPriority +
                                    "<= :" + bindIndex + " ");
              }
              bindIndex = bindIndex + 1;
            }
          } // end of priority

          // Status
          else if ( lItemName.equals("Status") ||
                    lItemName.equals("ASStatus") ) {

            String compStatus = null;
            if ( ((String)lSearchValue).equalsIgnoreCase("OPEN") ||
                 ((String)lSearchValue).equalsIgnoreCase(
                  OAExceptionUtils.getMessageFromDB( trans, "FND",
                                           "FND_STATUS_OPEN", null)) ) {
              // OPEN with equals uses the literal test and no bind. Any other condition binds the
              // word OPEN and applies the given operator.
              if ( lCondition.equals(mEqual) )
                lWhereClause.append(lJoinClause + mStatusOpen);
              else {
                compStatus = "OPEN";
                lWhereClause.append(lJoinClause + "QRSLT.STATUS" + lCondition +
                                    " :" + bindIndex + " ");
                lParamArray.addElement(compStatus);
                bindIndex = bindIndex + 1;
              }
            } else if ( ((String)lSearchValue).equalsIgnoreCase("CLOSED") ||
                        ((String)lSearchValue).equalsIgnoreCase(
                         OAExceptionUtils.getMessageFromDB( trans, "FND",
                                                  "FND_STATUS_CLOSED", null)) ) {
              // CLOSED and CANCELED accept the English word or the localized label, but always
              // bind the English upper-case word.
              compStatus = "CLOSED";
              lWhereClause.append(lJoinClause + "QRSLT.STATUS" + lCondition +
                                  " :" + bindIndex + " ");
              lParamArray.addElement(compStatus);
              bindIndex = bindIndex + 1;
            } else if ( ((String)lSearchValue).equalsIgnoreCase("CANCELED") ||
                        ((String)lSearchValue).equalsIgnoreCase(
                         OAExceptionUtils.getMessageFromDB( trans, "FND",
                                                  "FND_STATUS_CANCELED", null)) ) {
              compStatus = "CANCELED";
              lWhereClause.append(lJoinClause + "QRSLT.STATUS" + lCondition +
                                  " :" + bindIndex + " ");
              lParamArray.addElement(compStatus);
              bindIndex = bindIndex + 1;
            }
            else {
              // Unrecognized status text is upper-cased and compared as given.
              lWhereClause.append(lJoinClause + "QRSLT.STATUS" + lCondition +
                                  " :" + bindIndex + " ");
              lParamArray.addElement(((String)lSearchValue).toUpperCase());
              bindIndex = bindIndex + 1;
            }
          } // end of status

          // Notification ID
          else if ( lItemName.equals("NtfID") ||
                    lItemName.equals("ASNtfID") ) {
            // The value must be a String or the cast throws. Comparison relies on the database
            // converting the bound text.
            lWhereClause.append( lJoinClause + "QRSLT.NOTIFICATION_ID" +
                                 lCondition + " :" + bindIndex + " ");
            lParamArray.addElement((String)lSearchValue);
            bindIndex = bindIndex + 1;
          } // end of NtfID

          // begin date
          else if ( lItemName.equals("Sent") ||
                    lItemName.equals("ASSent") ) {
            // Equality is a one-day window: the column must be at least v and below v+1, with v
            // bound twice. The value object is bound unconverted.
            if ( lCondition.equals(mEqual) ) {
              lWhereClause.append(lJoinClause + "(QRSLT.BEGIN_DATE >= :" +
                                  bindIndex + " AND QRSLT.BEGIN_DATE - 1 < :" +
                                  (++bindIndex) + ") ");
              lParamArray.addElement(lSearchValue);
              lParamArray.addElement(lSearchValue);
              bindIndex = bindIndex + 1;
            } else if ( lCondition.equals(mNotEqual) ) {
              // Not-equal is the complement of that window: the column is before v or at least one
              // day after it.
              lWhereClause.append(lJoinClause + "(QRSLT.BEGIN_DATE < :" +
                                  bindIndex + " OR QRSLT.BEGIN_DATE - 1 >= :" +
                                  (++bindIndex) + ") ");
              lParamArray.addElement(lSearchValue);
              lParamArray.addElement(lSearchValue);
              bindIndex = bindIndex + 1;
            } else if ( lCondition.equals(mLessThan) ) {
              lWhereClause.append(lJoinClause + "QRSLT.BEGIN_DATE < :" +
                                  bindIndex + " ");
              lParamArray.addElement(lSearchValue);
              bindIndex = bindIndex + 1;
            } else if ( lCondition.equals(mGreaterThan) ) {
              // Greater-than means at least one whole day after v, so a column equal to v plus
              // half a day does not match. The like condition adds nothing for date items.
              lWhereClause.append(lJoinClause + "QRSLT.BEGIN_DATE - 1 >= :" +
                                  bindIndex + " ");
              lParamArray.addElement(lSearchValue);
              bindIndex = bindIndex + 1;
            }
          }

          // due date
          else if ( lItemName.equals("Due") ||
                    lItemName.equals("ASDue") ) {
            // Due date follows the same window rules as the sent date, applied to DUE_DATE.
            if ( lCondition.equals(mEqual) ) {
              lWhereClause.append(lJoinClause + "(QRSLT.DUE_DATE >= :" +
                                  bindIndex + " AND QRSLT.DUE_DATE - 1 < :" +
                                  (++bindIndex) + ") ");
              lParamArray.addElement(lSearchValue);
              lParamArray.addElement(lSearchValue);
              bindIndex = bindIndex + 1;
            } else if ( lCondition.equals(mNotEqual) ) {
              lWhereClause.append(lJoinClause + "(QRSLT.DUE_DATE < :" +
                                  bindIndex + " OR QRSLT.DUE_DATE - 1 >= :" +
                                  (++bindIndex) + ") ");
              lParamArray.addElement(lSearchValue);
              lParamArray.addElement(lSearchValue);
              bindIndex = bindIndex + 1;
            } else if ( lCondition.equals(mLessThan) ) {
              lWhereClause.append(lJoinClause + "QRSLT.DUE_DATE < :" +
                                  bindIndex + " ");
              lParamArray.addElement(lSearchValue);
              bindIndex = bindIndex + 1;
            } else if ( lCondition.equals(mGreaterThan) ) {
              lWhereClause.append(lJoinClause + "QRSLT.DUE_DATE - 1 >= :" +
                                  bindIndex + " ");
              lParamArray.addElement(lSearchValue);
              bindIndex = bindIndex + 1;
            }
          }

          // closed date
          else if ( lItemName.equals("Closed") ||
                    lItemName.equals("ASClosed") ) {
            // Closed date follows the same window rules, applied to END_DATE.
            if ( lCondition.equals(mEqual) ) {
              lWhereClause.append(lJoinClause + "(QRSLT.END_DATE >= :" +
                                  bindIndex + " AND QRSLT.END_DATE - 1 < :" +
                                  (++bindIndex) + ") ");
              lParamArray.addElement(lSearchValue);
              lParamArray.addElement(lSearchValue);
              bindIndex = bindIndex + 1;
            } else if ( lCondition.equals(mNotEqual) ) {
              lWhereClause.append(lJoinClause + "(QRSLT.END_DATE < :" +
                                  bindIndex + " OR QRSLT.END_DATE - 1 >= :" +
                                  (++bindIndex) + ") ");
              lParamArray.addElement(lSearchValue);
              lParamArray.addElement(lSearchValue);
              bindIndex = bindIndex + 1;
            } else if ( lCondition.equals(mLessThan) ) {
              lWhereClause.append(lJoinClause + "QRSLT.END_DATE < :" +
                                  bindIndex + " ");
              lParamArray.addElement(lSearchValue);
              bindIndex = bindIndex + 1;
            } else if ( lCondition.equals(mGreaterThan) ) {
              lWhereClause.append(lJoinClause + "QRSLT.END_DATE - 1 >= :" +
                                  bindIndex + " ");
              lParamArray.addElement(lSearchValue);
              bindIndex = bindIndex + 1;
            }
          }

          // from user
          else if ( lItemName.equals("From") ||
                    lItemName.equals("ASFrom") ) {
            // Both sides are upper-cased, so the match ignores case. With like, any wildcards must
            // come from the value itself.
            lWhereClause.append(lJoinClause + "UPPER(QRSLT.FROM_USER)" +
                                lCondition + " :" + bindIndex + " ");
            lParamArray.addElement(((String)lSearchValue).toUpperCase());
            bindIndex = bindIndex + 1;
          }

          // to user
          else if ( lItemName.equals("To") ||
                    lItemName.equals("ASTo") ) {
            // The recipient user is matched the same way.
            lWhereClause.append(lJoinClause + "UPPER(QRSLT.TO_USER)" +
                                lCondition + " :" + bindIndex + " ");
            lParamArray.addElement(((String)lSearchValue).toUpperCase());
            bindIndex = bindIndex + 1;
          }

          // subject
          else if ( lItemName.equals("Subject") ||
                    lItemName.equals("ASSubject") ) {
            // Subject, message type, message name, display name and more-info role below all use
            // the same upper-cased single-bind pattern.
            lWhereClause.append(lJoinClause + "UPPER(QRSLT.SUBJECT)" +
                                lCondition + " :" + bindIndex + " ");
            lParamArray.addElement(((String)lSearchValue).toUpperCase());
            bindIndex = bindIndex + 1;
          }

          // message type
          else if ( lItemName.equals("MessageType") ||
                    lItemName.equals("ASMessageType") ) {
            lWhereClause.append(lJoinClause + "UPPER(QRSLT.MESSAGE_TYPE)" +
                                lCondition + " :" + bindIndex + " ");
            lParamArray.addElement(((String)lSearchValue).toUpperCase());
            bindIndex = bindIndex + 1;
          }

          // message name
          else if ( lItemName.equals("MessageName") ||
              lItemName.equals("ASMessageName") ) {
            lWhereClause.append(lJoinClause + "UPPER(QRSLT.MESSAGE_NAME)" +
              lCondition + " :" + bindIndex + " ");
            lParamArray.addElement(((String)lSearchValue).toUpperCase());
            bindIndex = bindIndex + 1;
          }

          // type display name
          else if ( lItemName.equals("Type") ||
                    lItemName.equals("ASType") ) {
            lWhereClause.append(lJoinClause + "UPPER(QRSLT.DISPLAY_NAME)" +
                                lCondition + " :" + bindIndex + " ");
            lParamArray.addElement(((String)lSearchValue).toUpperCase());
            bindIndex = bindIndex + 1;
          }

          // if more info needs to be sent to
          else if ( lItemName.equals("MoreInfoRole") ||
                    lItemName.equals("ASMoreInfoRole") ) {
            lWhereClause.append(lJoinClause + "UPPER(QRSLT.MORE_INFO_ROLE)" +
                                lCondition + " :" + bindIndex + " ");
            lParamArray.addElement(((String)lSearchValue).toUpperCase());
            bindIndex = bindIndex + 1;
          }

          // if from role
          else if ( lItemName.equals("FromRole") ) {
            lWhereClause.append(lJoinClause + "UPPER(QRSLT.FROM_ROLE)" +
                                lCondition + " :" + bindIndex + " ");
            lParamArray.addElement(((String)lSearchValue).toUpperCase());
            bindIndex = bindIndex + 1;
          }

          // if recipient role
          else if ( lItemName.equals("RecipientRole") ) {
            lWhereClause.append(lJoinClause + "UPPER(QRSLT.RECIPIENT_ROLE)" +
                                lCondition + " :" + bindIndex + " ");
            lParamArray.addElement(((String)lSearchValue).toUpperCase());
            bindIndex = bindIndex + 1;
          }

        } // if lItemName
      } // end while
    } // end if
    if ( lWhereClause != null ) {
      // initNotificationsQuery reads these keys by exactly these names.
      result.put("clause",lWhereClause);
      result.put("param",lParamArray);
    }
    return result;
  }  // end of generateGenericWhereClause

  /*
   * Returns true if the condition is one of the comparison operators
   * supported by the search.
   */
  private static boolean isKnownOperator( String aCondition ) {
    // A null condition is treated as unknown, which also keeps the branches' lCondition.equals
    // calls from failing.
    if ( aCondition == null ) {
      return false;
    }
    // Surrounding spaces are ignored here, though the branches compare against the padded
    // constants.
    String op = aCondition.trim();
    // Only like is matched ignoring case. The symbolic operators must match exactly after
    // trimming.
    return op.equals(mEqual.trim()) ||
           op.equals(mNotEqual.trim()) ||
           op.equals(mGreaterThan.trim()) ||
           op.equals(mLessThan.trim()) ||
           op.equalsIgnoreCase(mContain.trim());
  }

  /*
   * Returns true if the join condition is AND, OR or empty.
   */
  private static boolean isKnownJoin( String aJoin ) {
    // A missing join is rejected, while an empty or blank one is allowed.
    if ( aJoin == null ) {
      return false;
    }
    String join = aJoin.trim();
    // After trimming, only an empty string, AND or OR, in any case, is accepted.
    return join.length() == 0 ||
           join.equalsIgnoreCase("AND") ||
           join.equalsIgnoreCase("OR");
  }

}
