/*
 * Runs searches for the search page by rebuilding the view object's where clause and bind values
 * from the caller's criteria, then calling executeQuery. Each of the three query methods first
 * clears the previous bind values and treats a criterion as absent when it is null or only
 * whitespace. It then appends one condition per present criterion, binds its value, sets the where
 * clause and executes. initSimpleQuery numbers its placeholders by count, while the other two bind
 * each value at the next position of a running index. No method returns rows; the results stay in
 * this view object.
 */
package oracle.apps.fnd.wf.cln.ch.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.security.HTMLUtil;

/**
 * <p>
 * This is the ViewObject for Search Page
 * </p>
 * 
 * 
 */
public class ClnCHSearchVOImpl extends OAViewObjectImpl

{

  public static final String RCS_ID = 
  "$Header: ClnCHSearchVOImpl.java 120.1 2011/05/26 11:21:07 builduser ship $";
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  String moduleName     = "oracle.apps.fnd.wf.cln.ch.server.ClnCHSearchVOImpl";


  /**
   * This is the default constructor
   * 
   */

  public ClnCHSearchVOImpl()
  {
  }


  /**
   * @param applicationId
   * @param documentNo
   * @param releaseNo 
   */

  public void initSimpleQuery(String applicationId, String documentNo, 
                              String releaseNo)
  {


    // Holds only the conditions, without the WHERE keyword, because this text is what
    // setWhereClause receives.
    StringBuffer whereClause = new StringBuffer(200);

    // Collects the bind values in the same order their placeholders are appended, so element n of
    // the vector matches placeholder :n+1.
    Vector bindParams = new Vector(3);
    // numParams numbers the placeholders, and numWhereClause decides whether an AND separator is
    // needed; both advance together here because every condition adds exactly one parameter.
    int numParams = 0;

    int numWhereClause = 0;


    // reset query
    setWhereClauseParams(null);

    // A criterion counts only when it is non-null and not blank after trim. The untrimmed value is
    // what gets bound, so surrounding spaces reach the query.
    if (applicationId != null && !"".equals(applicationId.trim()))
    {
      whereClause.append(" appid = :");
      numParams++;
      whereClause.append(numParams);
      bindParams.addElement(applicationId);

      ++numWhereClause;

    }

    if (documentNo != null && !"".equals(documentNo.trim()))
    {

      // The AND goes in only when an earlier condition exists, so the clause never starts with
      // AND.
      if (numWhereClause > 0)
      {


        whereClause.append(" AND ");

      }

      whereClause.append(" docno like :");
      numParams++;
      whereClause.append(numParams);
      // documentNo is matched as a prefix: a trailing % is added and the comparison uses like.
      // Example: documentNo "PO12" binds "PO12%", matching docno values that start with PO12.
      bindParams.addElement((documentNo + '%'));

      ++numWhereClause;
    }

    if (releaseNo != null  && !"".equals(releaseNo.trim()))
    {

      if (numWhereClause > 0)
      {


        whereClause.append(" AND ");

      }

      // Example: applicationId blank, documentNo "AB" and releaseNo "3" give " docno like :1 AND
      // relno = :2" with bind values "AB%" and "3".
      whereClause.append(" relno = :");
      numParams++;
      whereClause.append(numParams);
      bindParams.addElement(releaseNo);

      ++numWhereClause;
    }


    // With all three criteria blank, the where clause is set to an empty string and the bind
    // values stay cleared from the reset above.
    setWhereClause(whereClause.toString());


    // The Vector is copied into an array sized to exactly numParams, because setWhereClauseParams
    // takes an Object array.
    if (numParams > 0)
    {
      Object[] temp = new Object[numParams];

      bindParams.copyInto(temp);

      setWhereClauseParams(temp);
    }

    // execute query
    executeQuery();

  }

  /**
   * @param applicationId
   * @param collaborationStandard
   * @param columnName
   * @param columnValue
   */

  public void initRsltSearchQuery(String applicationId, 
                                  String collaborationStandard,
                                  String columnName,
                                  String columnValue)
  {

    StringBuffer whereClause = new StringBuffer(600);
    // paramIndex starts at -1 and is incremented before each bind, so the first present criterion
    // is bound at index 0, the next at 1, and so on.
    int paramIndex = -1;

    // reset query
    setWhereClauseParams(null);
    // Both the previous bind values and the previous where clause are cleared before the new ones
    // are built, so nothing from an earlier search carries over.
    setWhereClause(null);

    // 1=1 is always true and lets every later condition start with " and ", whichever criteria are
    // present; with none present, this clause filters nothing.
    whereClause.append(" 1=1 ");

    if (applicationId != null && !"".equals(applicationId.trim()))
    {
      whereClause.append(" and appid = :1 ");
      paramIndex++;
      setWhereClauseParam(paramIndex, applicationId);
    }

    if (collaborationStandard != null && !"".equals(collaborationStandard.trim()))
    {
      whereClause.append(" and COLLABORATION_STANDARD = :2 ");
      paramIndex++;
      setWhereClauseParam(paramIndex, collaborationStandard);
    }

    if (columnName != null && !"".equals(columnName.trim()))
    {
      // Only the column name goes into the SQL text, after passing through
      // HTMLUtil.OracleSchemaName; columnValue is bound. The condition is added whenever
      // columnName is non-blank, even if columnValue is null or blank.
      whereClause.append(" and " + HTMLUtil.OracleSchemaName(columnName) + " = :3 ");
      paramIndex++;
      setWhereClauseParam(paramIndex, columnValue);
    }

    // The clause is set only after all bind values, so executeQuery runs with both in place.
    setWhereClause(whereClause.toString());

    // execute query
    executeQuery();

  }

  /**
   * Creates the Where clause dynamically based on a set of attributes
   */
  public void initAdvanceQuery(String applicationId, String docNoFrom, 
                               String docNoTo, String initDateFrom, 
                               String initDateTo, 
                               String collaborationId, 
                               String collaborationType, 
                               String documentOwner, 
                               String tradingPartner, 
                               String collaborationStatus, 
                               String disposition, 
                               String collaborationStandard, 
                               String orgId, 
                               String releaseNo, 
                               String partnerDocumentNo, 
                               String attribute1, 
                               String attribute2, 
                               String attribute3, 
                               String attribute4, 
                               String attribute5, 
                               String attribute6, 
                               String attribute7, 
                               String attribute8, 
                               String attribute9, 
                               String attribute10, 
                               String attribute11, 
                               String attribute12, 
                               String attribute13, 
                               String attribute14, 
                               String attribute15, 
                               String dattribute1, 
                               String dattribute2, 
                               String dattribute3, 
                               String dattribute4, 
                               String dattribute5)
  {


    StringBuffer whereClause = new StringBuffer(600);
    // Same pattern as initRsltSearchQuery: reset, start from 1=1, add one condition per non-blank
    // argument, bind at the running paramIndex, then execute. Example: if only collaborationType
    // "X" and disposition "Y" are given, "X" is bound at index 0 and "Y" at index 1.
    int paramIndex = -1;

    // reset query
    setWhereClauseParams(null);
    setWhereClause(null);

    whereClause.append(" 1=1 ");

    if (applicationId != null && !"".equals(applicationId.trim()))
    {
      whereClause.append(" and appid = :1 ");
      paramIndex++;
      setWhereClauseParam(paramIndex, applicationId);
    }

    if (collaborationId != null && !"".equals(collaborationId.trim()))
    {
      whereClause.append(" and collid = :2 ");
      paramIndex++;
      setWhereClauseParam(paramIndex, collaborationId);
    }

    if (collaborationType != null && !"".equals(collaborationType.trim()))
    {
      whereClause.append(" and colltype = :3 ");
      paramIndex++;
      setWhereClauseParam(paramIndex, collaborationType);
    }

    if (documentOwner != null && !"".equals(documentOwner.trim()))
    {
      whereClause.append(" and docowner like :4 ");
      // documentOwner and tradingPartner are prefix matches: a trailing % is added and like is
      // used, so "AB" binds "AB%".
      String str = documentOwner + '%';
      paramIndex++;
      setWhereClauseParam(paramIndex, str);
    }

    if (tradingPartner != null && !"".equals(tradingPartner.trim()))
    {
      whereClause.append(" and trpartner like :5 ");
      String str = tradingPartner + '%';
      paramIndex++;
      setWhereClauseParam(paramIndex, str);
    }

    if (collaborationStatus != null && !"".equals(collaborationStatus.trim()))
    {
      whereClause.append(" and collstatus = :6 ");
      paramIndex++;
      setWhereClauseParam(paramIndex, collaborationStatus);
    }

    if (disposition != null && !"".equals(disposition.trim()))
    {
      whereClause.append(" and disp = :7 ");
      paramIndex++;
      setWhereClauseParam(paramIndex, disposition);
    }
    // The initiation date filter has four cases. Both bounds give an inclusive BETWEEN, only the
    // from bound gives >=, only the to bound gives <=, and neither adds no condition. trunc drops
    // the time of day, so a row initiated at any time on the to date still matches.
    if (initDateFrom != null && !"".equals(initDateFrom.trim()))
    {
      if(initDateTo != null && !"".equals(initDateTo.trim())) {
      // Dates arrive as strings and are converted by to_date with the dd-mon-yyyy mask, so callers
      // must pass them in that form for the conversion to parse them.
      whereClause.append(" and  trunc(initdate) BETWEEN to_date(:8,'dd-mon-yyyy') AND to_date(:9,'dd-mon-yyyy') ");
      paramIndex++;
      setWhereClauseParam(paramIndex, initDateFrom);
      paramIndex++;
      setWhereClauseParam(paramIndex, initDateTo);
      }
      else {
      whereClause.append(" and trunc(initdate) >= to_date(:10,'dd-mon-yyyy') ");
      paramIndex++;
      setWhereClauseParam(paramIndex, initDateFrom);
      }
    }
      else {
      if (initDateTo != null && !"".equals(initDateTo.trim())) {
      whereClause.append(" and trunc(initdate) <= to_date(:11,'dd-mon-yyyy') ");
      paramIndex++;
      setWhereClauseParam(paramIndex, initDateTo);
      }
    }
   

    // The document number range uses the same four cases as the date range, but compares docno
    // directly, with no conversion and no wildcard.
    if (docNoFrom != null && !"".equals(docNoFrom.trim()))
    {
      if (docNoTo != null && !"".equals(docNoTo.trim()))
      {
        whereClause.append(" and docno BETWEEN :12 AND :13 ");
        paramIndex++;
        setWhereClauseParam(paramIndex, docNoFrom);
        paramIndex++;
        setWhereClauseParam(paramIndex, docNoTo);
      } else {
        whereClause.append(" and docno >= :14");
        paramIndex++;
        setWhereClauseParam(paramIndex, docNoFrom);
      }
    }
    else
    {
      if (docNoTo != null && !"".equals(docNoTo.trim()))
      {
        whereClause.append(" and docno <= :15 ");
        paramIndex++;
        setWhereClauseParam(paramIndex, docNoTo);
      }
    }

    if (collaborationStandard != null && !"".equals(collaborationStandard.trim()))
    {
      whereClause.append(" and COLLABORATION_STANDARD = :16 ");
      paramIndex++;
      setWhereClauseParam(paramIndex, collaborationStandard);
    }

      if (orgId != null && !"".equals(orgId.trim()))
      {
        whereClause.append(" and org_id = :17 ");
        paramIndex++;
        setWhereClauseParam(paramIndex, orgId);
      }
      if (releaseNo != null && !"".equals(releaseNo.trim()))
      {
        whereClause.append(" and relno = :18 ");
        paramIndex++;
        setWhereClauseParam(paramIndex, releaseNo);
      }

    // attribute1 to attribute15 are exact-match filters, each bound as given with no wildcard.
    if (attribute1 != null && !"".equals(attribute1.trim()))
    {
      whereClause.append(" and attribute1 = :19");
      paramIndex++;
      setWhereClauseParam(paramIndex, attribute1);
    }

    if (attribute2 != null && !"".equals(attribute2.trim()))
    {
      whereClause.append(" and attribute2 = :20");
      paramIndex++;
      setWhereClauseParam(paramIndex, attribute2);
    }

    if (attribute3 != null && !"".equals(attribute3.trim()))
    {
      whereClause.append(" and attribute3 = :21");
      paramIndex++;
      setWhereClauseParam(paramIndex, attribute3);
    }
    if (attribute4 != null && !"".equals(attribute4.trim()))
    {
      whereClause.append(" and attribute4 = :22");
      paramIndex++;
      setWhereClauseParam(paramIndex, attribute4);
    }
    if (attribute5 != null && !"".equals(attribute5.trim()))
    {
      whereClause.append(" and attribute5 = :23");
      paramIndex++;
      setWhereClauseParam(paramIndex, attribute5);
    }
    if (attribute6 != null && !"".equals(attribute6.trim()))
    {
      whereClause.append(" and attribute6 = :24");
      paramIndex++;
      setWhereClauseParam(paramIndex, attribute6);
    }
    if (attribute7 != null && !"".equals(attribute7.trim()))
    {
      whereClause.append(" and attribute7 = :25");
      paramIndex++;
      setWhereClauseParam(paramIndex, attribute7);
    }
    if (attribute8 != null && !"".equals(attribute8.trim()))
    {
      whereClause.append(" and attribute8 = :26");
      paramIndex++;
      setWhereClauseParam(paramIndex, attribute8);
    }
    if (attribute9 != null && !"".equals(attribute9.trim()))
    {
      whereClause.append(" and attribute9 = :27");
      paramIndex++;
      setWhereClauseParam(paramIndex, attribute9);
    }
    if (attribute10 != null && !"".equals(attribute10.trim()))
    {
      whereClause.append(" and attribute10 = :28");
      paramIndex++;
      setWhereClauseParam(paramIndex, attribute10);
    }

      if (attribute11 != null && !"".equals(attribute11.trim()))
      {
        whereClause.append(" and attribute11 = :29");
        paramIndex++;
        setWhereClauseParam(paramIndex, attribute11);
      }
      if (attribute12 != null && !"".equals(attribute12.trim()))
      {
        whereClause.append(" and attribute12 = :30");
        paramIndex++;
        setWhereClauseParam(paramIndex, attribute12);
      }
      if (attribute13 != null && !"".equals(attribute13.trim()))
      {
        whereClause.append(" and attribute13 = :31");
        paramIndex++;
        setWhereClauseParam(paramIndex, attribute13);
      }
      if (attribute14 != null && !"".equals(attribute14.trim()))
      {
        whereClause.append(" and attribute14 = :32");
        paramIndex++;
        setWhereClauseParam(paramIndex, attribute14);
      }
      if (attribute15 != null && !"".equals(attribute15.trim()))
      {
        whereClause.append(" and attribute15 = :33");
        paramIndex++;
        setWhereClauseParam(paramIndex, attribute15);
      }

    // dattribute1 to dattribute5 each match a whole day: the column is truncated to midnight and
    // compared with the string parsed by to_date in dd-mon-yyyy form.
    if (dattribute1 != null && !"".equals(dattribute1.trim()))
    {
      whereClause.append(" and trunc(dattribute1) = to_date(:34,'dd-mon-yyyy')");
      paramIndex++;
      setWhereClauseParam(paramIndex, dattribute1);
    }

    if (dattribute2 != null && !"".equals(dattribute2.trim()))
    {
      whereClause.append(" and trunc(dattribute2) = to_date(:35,'dd-mon-yyyy')");
      paramIndex++;
      setWhereClauseParam(paramIndex, dattribute2);
    }

    if (dattribute3 != null && !"".equals(dattribute3.trim()))
    {
      whereClause.append(" and trunc(dattribute3) = to_date(:36,'dd-mon-yyyy')");
      paramIndex++;
      setWhereClauseParam(paramIndex, dattribute3);
    }

    if (dattribute4 != null && !"".equals(dattribute4.trim()))
    {
      whereClause.append(" and trunc(dattribute4) = to_date(:37,'dd-mon-yyyy')");
      paramIndex++;
      setWhereClauseParam(paramIndex, dattribute4);
    }

    if (dattribute5 != null && !"".equals(dattribute5.trim()))
    {
      whereClause.append(" and trunc(dattribute5) = to_date(:38,'dd-mon-yyyy')");
      paramIndex++;
      setWhereClauseParam(paramIndex, dattribute5);
    }
    
    // The partner document number is checked last and is an exact match, unlike documentOwner and
    // tradingPartner.
    if (partnerDocumentNo != null && !"".equals(partnerDocumentNo.trim()))
    {
      whereClause.append(" and PARTNER_DOCUMENT_NUMBER = :39");
      paramIndex++;
      setWhereClauseParam(paramIndex, partnerDocumentNo);
    }

    // The finished clause always begins with " 1=1 " and is set just before executeQuery, after
    // every bind value has been supplied.
    setWhereClause(whereClause.toString());
    executeQuery();

  }

}
