/*
 * Builds and runs a document search: one public method turns optional filter strings into a SQL
 * where clause with numbered bind placeholders, then binds matching values in the same order and
 * executes the query. Which datatypes, security predicates and default category rules apply is
 * read from transaction values stored under a caller-supplied key prefix. The where-clause pass
 * and the binding pass test the same conditions, so any placeholder added in one must be matched
 * by a bind at the same index in the other.
 */
package oracle.apps.fnd.server;

import java.sql.Timestamp;
import java.util.Date;
import java.util.StringTokenizer;

import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndDocumentsVlVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndDocumentsVlVOImpl.java 120.5.12020000.4 2020/01/13 06:55:46 atgops1 ship $";



  /**
   * Sample hook; does nothing.
   */
  public void sampleFndDocumentsVlVOImplExportable()
  {
  }


  /**
   * Sample hook; does nothing.
   */
  public void sampleFndDocumentsVlVOImplExportable2(String data)
  {
  }

  /**
   * performs the search on the document attributes
   * @param description              document description
   * @param categoryId               category
   * @param lastUpdatedByName        updated by
   * @param lastUpdateDate           updated date
   * @param fileName                 file name
   * @param usageType                usage type
   * @param datatypeId               datatype id filter
   * @param keyPrefix                document key prefix
   * @param categoryIdList           comma seperated list of categoryId
   */
  public void performSearchDocuments(
                          String description,
                          String categoryId,
                          String lastUpdatedByName,
                          String lastUpdateDate,
                          String fileName,
                          String usageType,
                          String datatypeId,
                          String keyPrefix,
                          String categoryIdList)
  {
     String  defaultMiscCategoryEnabled;
     String fileTypedDisplayed;
     String shortTextTypedDisplayed;
     String longTextTypedDisplayed;
     String urlTypedDisplayed;

     StringTokenizer st;
     Integer [] categoryIdArr = null;
     // categoryIdList is split on commas into Integers, e.g. "3,7" gives {3, 7}; a token that is
     // not a plain integer, including one with surrounding spaces, makes the Integer constructor
     // throw NumberFormatException before the query is touched.
     if (!"".equals(categoryIdList) && categoryIdList != null)
     {
        st = new StringTokenizer(categoryIdList,",");
        categoryIdArr = new Integer[st.countTokens()];
        int index=0;
        while(st.hasMoreTokens()){
          categoryIdArr[index++] = new Integer(st.nextToken());
        }
     }


     // Settings below are read from this transaction under keyPrefix plus a fixed suffix, so
     // callers with different prefixes get independent settings; a type flag that is null or
     // anything but "Y" counts as off, and the security values must be stored as Integer or the
     // casts throw.
     OADBTransactionImpl oatransaction=(OADBTransactionImpl)this.getApplicationModule().getTransaction();

     //find out what types of documents are being displayed
     fileTypedDisplayed         = (String) oatransaction.getValue(keyPrefix+"fileTypedDisplayed");
     shortTextTypedDisplayed    = (String) oatransaction.getValue(keyPrefix+"shortTextTypedDisplayed");
     longTextTypedDisplayed     = (String) oatransaction.getValue(keyPrefix+"longTextTypedDisplayed");
     urlTypedDisplayed          = (String) oatransaction.getValue(keyPrefix+"urlTypedDisplayed");
     Integer   securityType              =  (Integer)oatransaction.getValue(keyPrefix+"_SECURITY_TYPE");
     Integer   securityId                =  (Integer)oatransaction.getValue(keyPrefix+"_SECURITY_ID");
     defaultMiscCategoryEnabled = (String)oatransaction.getValue(keyPrefix+"_DEFAULT_MISC_CATEGORY_ENABLED");
     // k numbers the placeholders :0, :1, ... in the order they are appended; each needs a
     // setWhereClauseParam call at the same index further down.
     int k = 0;


       // NVL turns a null description into '%', which only matches when the bound pattern is also
       // '%', so undescribed documents appear only without a description filter.
       StringBuffer whereClauseBuf=new StringBuffer(" (")
                //  LIKE predicate in where clause
                .append("upper(NVL(DESCRIPTION,'%')) LIKE :").append(k++).append(")")
                .append(" AND upper(LAST_UPDATED_BY_NAME) LIKE :").append(k++);

       // A non-blank date adds two placeholders bound to the same timestamp, selecting from that
       // moment up to one day later; otherwise a single placeholder is later bound to '%'.
       if ((lastUpdateDate != null) && (lastUpdateDate.trim().length() > 0))
       {

         whereClauseBuf.append(" AND LAST_UPDATE_DATE >= :").append(k++)
                                 .append(" AND LAST_UPDATE_DATE < (")
                                 .append(":").append(k++).append(" +1)");
       }
       else
       {
         whereClauseBuf.append(" AND LAST_UPDATE_DATE like :").append(k++);
       }

        whereClauseBuf.append(" AND upper(FILE_NAME_SORT) like :").append(k++)
                                .append(" AND upper(USAGE_TYPE) like :").append(k++)
                                .append(" AND USAGE_TYPE <> 'O'")
                                .append(" AND datatype_id like :").append(k++)
                                .append(" AND NVL(START_DATE_ACTIVE, SYSDATE-1) <= SYSDATE")
                                .append(" AND NVL(END_DATE_ACTIVE, SYSDATE+1) >= SYSDATE");

        OANLSServices oat = (OANLSServices)oatransaction.getOANLSServices();
        // A blank categoryId still uses a placeholder, bound to '%' so every category passes this
        // test.
        if ((categoryId != null) && (categoryId.trim().length() !=0 ))
        {

          whereClauseBuf.append(" AND CATEGORY_ID").append(" = ")
                     .append(":").append(k++);

        }
        else
        {
          whereClauseBuf.append(" AND CATEGORY_ID").append(" like ")
                     .append(":").append(k++);
          categoryId = "%";

        }

        // All four flags "Y" give a fixed datatype list; otherwise only enabled types are listed,
        // with file 6, short text 1, long text 2 and URL 5 as assigned below. Example: only file
        // and URL enabled gives " AND datatype_id in (6 , 5)". With no flag enabled nothing is
        // appended and datatype is not restricted here.
        if ("Y".equals(fileTypedDisplayed) && "Y".equals(shortTextTypedDisplayed)
                 && "Y".equals(longTextTypedDisplayed) && "Y".equals(urlTypedDisplayed))
        {
           //all document types are displayed
           whereClauseBuf.append(" AND DATATYPE_ID in (1, 2, 5, 6)");

        }
        else
        {
           int [] datatypeArr = new int[4];

           int count=0;
           if ("Y".equals(fileTypedDisplayed))
           {
              datatypeArr[count++] = 6;
           }
           if ("Y".equals(shortTextTypedDisplayed))
           {
              datatypeArr[count++] = 1;
           }
           if ("Y".equals(longTextTypedDisplayed))
           {
              datatypeArr[count++] = 2;
           }

           if ("Y".equals(urlTypedDisplayed))
           {
              datatypeArr[count++] = 5;
           }

           if (count > 0)
           {
              whereClauseBuf.append(" AND datatype_id in (");
              for(int l=0; l<count; l++)
              {
                 whereClauseBuf.append(datatypeArr[l]);
                 if (l != (count-1)) whereClauseBuf.append(" , ");
              }
              whereClauseBuf.append(")");
           }

        }


       // With both security values, rows pass when SECURITY_TYPE is 4, when published, or when
       // they match the bound type and id, adding two placeholders. Type 4 without an id keeps
       // only SECURITY_TYPE 4; with neither value rows need SECURITY_TYPE 4 or PUBLISH_FLAG 'Y'.
       // Any other combination adds no security predicate.
       if(securityType!=null && securityId!=null)
                          {
                            whereClauseBuf.append(" AND ")
                            .append("(SECURITY_TYPE=4")
                            .append(" OR PUBLISH_FLAG='Y'")
                              .append(" OR (SECURITY_TYPE=").append(" " )
                              .append(":").append(k++)
                              .append(" AND SECURITY_ID= ").append(":").append(k++)
                              .append(") )");
                              }
                            else if ( securityType!=null && 4 == securityType.intValue()
                                    && securityId==null)
                                      {
                                        whereClauseBuf.append(" AND SECURITY_TYPE=4 ");
                                        }
                                  else if(securityType == null && securityId == null){
                                          whereClauseBuf.append(" AND (SECURITY_TYPE=4")
                                          .append(" OR PUBLISH_FLAG='Y')");
                                          }

     if ( categoryIdArr != null && categoryIdArr.length > 0 )
     {
       // A list of exactly one -1 adds no clause and no placeholders; a -1 among other ids is
       // bound like any other id.
       if(categoryIdArr.length == 1 && categoryIdArr[0].intValue() == -1)
       {
               //a single -1 means no category filter

       }
       else
       {
       //categoryIdArr is optional
             whereClauseBuf.append(" AND CATEGORY_ID IN (");
             // With the default miscellaneous category enabled, category 1 is written as a literal
             // ahead of the placeholders, e.g. list "3,7" starting at k=8 gives "CATEGORY_ID IN
             // (1, :8, :9)".
             if ("Y".equals(defaultMiscCategoryEnabled))
           {
               whereClauseBuf.append("1, ");
           }
         for(int l=0; l<categoryIdArr.length; l++)
         {
            whereClauseBuf.append(":").append(k++);
            if(l+1<categoryIdArr.length){
            whereClauseBuf.append(", ");
            }
         }
         whereClauseBuf.append(")");
       }


     }
     else
     {
         // Without a list, enabling the default category limits results to category 1, on top of
         // the earlier single-category test.
         if ("Y".equals(defaultMiscCategoryEnabled))
         {
              whereClauseBuf.append(" AND CATEGORY_ID = 1");
         }
      }
         //exclude documents with PUBLISH_FLAG 'R'
         whereClauseBuf.append(" AND PUBLISH_FLAG != 'R' ");


       String whereClause=whereClauseBuf.toString();

     String des;
     // Text filters are upper-cased with '%' appended for prefix matches against the upper()
     // columns, e.g. " smith " becomes "SMITH%"; blank input becomes '%'.
     if ((description != null) && (description.trim().length() > 0))
     {
        // wrap in Upper function to make the case insens. search
        description = description.trim();
        description=new StringBuffer(description.toUpperCase()).append("%").toString();
     }
     else
     {
        description = "%";
     }
     des = description;

     String lub = "";
     if ((lastUpdatedByName != null) && (lastUpdatedByName.trim().length() > 0))
     {
        lastUpdatedByName = lastUpdatedByName.trim();
        lastUpdatedByName=new StringBuffer(lastUpdatedByName.toUpperCase()).append("%").toString();
     }
     else
     {
        lastUpdatedByName = "%";
     }
     lub = (String)lastUpdatedByName;

     Timestamp luTime = null;
     Date luUpdateDate;
     if ((lastUpdateDate != null) && (lastUpdateDate.trim().length() > 0))
     {
        // The date string is parsed with the transaction's NLS services and passed through
        // getServerDate, then copied into a Timestamp with zero nanoseconds.
        luUpdateDate = oat.stringToDate(lastUpdateDate.trim());
        luUpdateDate=oat.getServerDate(luUpdateDate);
        luTime = new Timestamp(luUpdateDate.getYear(), luUpdateDate.getMonth(), luUpdateDate.getDate(), luUpdateDate.getHours(),
                               luUpdateDate.getMinutes(), luUpdateDate.getSeconds(), 0);
     }
     else
     {
        lastUpdateDate = "%";
     }

     String fnStr;
     // File name and usage type are not trimmed, so surrounding spaces stay in the pattern, e.g.
     // "abc " becomes "ABC %".
     if ((fileName != null) && (fileName.trim().length() > 0))
     {
        fileName=new StringBuffer(fileName.toUpperCase()).append("%").toString();
     }
     else
     {
        fileName = "%";
     }
     fnStr = (String)fileName;

     String utStr;
     if ((usageType != null) && (usageType.trim().length() > 0))
     {
       usageType=new StringBuffer(usageType.toUpperCase()).append("%").toString();
     }
     else
     {
        usageType = "%";
     }
     utStr = (String)usageType;

     // datatypeId is neither upper-cased nor given a trailing '%', so a non-blank value matches
     // DATATYPE_ID exactly unless it holds its own wildcards.
     if ((datatypeId == null) || ("".equals(datatypeId.trim())))
     {
        datatypeId = "%";
     }

      int clj = 0;
               int l;
               // Clears bind values left by an earlier search before the new where clause and its
               // values are set by index.
               setWhereClauseParams(null);
               setWhereClause(whereClause);

               // Binds follow the placeholder order exactly; with a date, both security values and
               // list "3,7", indices run :0 description, :1 name, :2 and :3 date, :4 file, :5
               // usage, :6 datatype, :7 category, :8 and :9 security, :10 and :11 list ids.
               setWhereClauseParam(clj++, des);
               setWhereClauseParam(clj++, lub);
               if ("%".equals(lastUpdateDate))
               {
                  setWhereClauseParam(clj++, lastUpdateDate);
               }
               else
               {
                  setWhereClauseParam(clj++, luTime);
                  setWhereClauseParam(clj++, luTime);
               }

               setWhereClauseParam(clj++, fnStr);
               setWhereClauseParam(clj++, (String)utStr);
               setWhereClauseParam(clj++, (String)datatypeId);
               setWhereClauseParam(clj++, (String)categoryId);

               if(securityType!=null && securityId!=null) {
                  setWhereClauseParam(clj++,securityType);
                  setWhereClauseParam(clj++,securityId);
                  }
               if( categoryIdArr != null && categoryIdArr.length > 0 )

                {
                  if(categoryIdArr.length == 1  && categoryIdArr[0].intValue() == -1)
                  {
                      //a single -1 means no category filter
                  }
                  else
                  {

                       for (l=0; l<categoryIdArr.length; l++)
                       {
                        setWhereClauseParam(clj++, (Integer)categoryIdArr[l]);
                       }
                   }
                }
     // Runs the query with the where clause and binds set above.
     executeQuery();
  }

  /**
   * This is the default constructor
   */
  public FndDocumentsVlVOImpl()
  {
  }
}
