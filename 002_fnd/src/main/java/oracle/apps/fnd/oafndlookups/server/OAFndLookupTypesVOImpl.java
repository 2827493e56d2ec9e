package oracle.apps.fnd.oafndlookups.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class OAFndLookupTypesVOImpl extends OAViewObjectImpl
{

  public static final String RCS_ID="$Header: OAFndLookupTypesVOImpl.java 120.0 2005/05/07 09:46:34 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.server");


  /**This is the default constructor (do not remove)
   */
  public OAFndLookupTypesVOImpl()
  {
  }

  /**
   * Append your exception handling code to this method which needs to remove the row.
   * Another alternate would be to handle the exception in the
   * EO code
   * @param lType LookupType
   * @param appId applicationid
   */

  public void removeRow(String lType, String appId)
  {
   // Scans from the first row and removes only the first row whose type and application id match
   // exactly, with the id compared as text. A match at level E or S throws before the closing
   // reset, leaving the iterator on that row.
   reset();
   while ( hasNext() )
   {
     OAFndLookupTypesVORowImpl row = (OAFndLookupTypesVORowImpl)next();
     if ((row.getLookupType().equals(lType ))&& (row.getApplicationId().toString().equals(appId))) {
          // extensible and system level types cannot be deleted
          if ((row.getCustomizationLevel().equals("E") )||
              (row.getCustomizationLevel().equals("S"))){

                OAException o = new OAException("FND", "FND_LOOKUP_NODELTYPE");
                throw o;
          } else {
     removeCurrentRow();
    break;
     }

   }//row
  }//while
  reset();
 }



  //Initializes the query; the description filter is only applied when it is not "%"
  public void initQuery(String lookupType , String applicationId , String meaning , String description)
  {
     // A null description throws here. Leaving the filter out for "%" also keeps rows whose
     // DESCRIPTION is null, which like '%' would not match.
     if(!description.equals("%"))
    {
         // Every condition uses like, so % and _ in the arguments act as wildcards.
         setWhereClause("LOOKUP_TYPE like :1 AND APPLICATION_ID like :2 AND MEANING like :3 AND DESCRIPTION like :4");
         setWhereClauseParam(0, lookupType);
         setWhereClauseParam(1, applicationId);
         setWhereClauseParam(2, meaning);
         setWhereClauseParam(3, description);
    }
     else
     {
      setWhereClause("LOOKUP_TYPE like :1 AND APPLICATION_ID like :2 AND MEANING like :3");
         setWhereClauseParam(0, lookupType);
         setWhereClauseParam(1, applicationId);
         setWhereClauseParam(2, meaning);
     }
         executeQuery();
  }

  /**
   * Returns true if the application already has type lookupType under any meaning, or any type
   * with the given meaning. Both queries replace this view object's rows.
   */
  public boolean typeExists(String lookupType, String applicationId, String meaning)
  {
        String yn = "N";

        reset();
        initQuery(lookupType, applicationId, "%","%");

        Row r = first();
        if (r!=null)
        {
       yn = "Y";
    }


    reset();
    initQuery("%", applicationId, meaning,"%");

        r = first();
        if (r!=null)
        {
          yn = "Y";
        }

    reset();
    if (yn.equals("Y"))
    {
      return true;
    }
    else
    {
         return false;
     }
   }


  /**
   * Method is call when adding a row at the header level
   */
   public void addRow( String type, String secGroupId, String appId, String custLev, String meaning, String desc, String upId ) {

               // A failed number conversion of upId, appId or secGroupId is swallowed. It leaves
               // that id and the later ids in this block unset.
               if(!typeExists(type, appId, meaning)) {
                /* Only create the row when neither the type nor the meaning exists yet */
                        OAFndLookupTypesVORowImpl row = (OAFndLookupTypesVORowImpl) createRow();
                        try
                        {
                        // One user id fills created-by, last-updated-by and login.
                        oracle.jbo.domain.Number userId = new oracle.jbo.domain.Number(upId);
                        row.setCreatedBy(userId);
                        row.setLastUpdatedBy(userId);
                        row.setLastUpdateLogin(userId);
                        oracle.jbo.domain.Number ai =
                        new oracle.jbo.domain.Number(appId);
                        row.setApplicationId(ai);
                        row.setViewApplicationId(ai);
                        row.setSecurityGroupId(new oracle.jbo.domain.Number(secGroupId));
                        } catch (Exception e){
                        }
                      try {

                       row.setLookupType(type);
                       row.setCustomizationLevel(custLev);
                       row.setMeaning(meaning);
                       row.setDescription(desc);
                       row.setAppinfo(appId);
                       insertRow(row);
                       // Runs again with the where clause typeExists set last, which is the
                       // meaning filter.
                       executeQuery();
                         } catch (Exception e) {

                        OAException o = new OAException("FND", "FND_LOOKUP_DUP_MEANING_TYPE", null, OAException.ERROR, null);
                         throw OAException.wrapperException(o);

                       }

                }
                else
                {
                       OAException o = new OAException("FND", "FND_LOOKUP_DUP_MEANING_TYPE", null, OAException.ERROR, null);
                       throw OAException.wrapperException(o);

                }

            }
        }
