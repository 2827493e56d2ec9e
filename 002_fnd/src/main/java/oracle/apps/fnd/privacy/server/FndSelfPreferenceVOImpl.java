/*
 * A PL/SQL-based view object whose three init methods bind the party at index 0, may replace the
 * where clause with a filter, and then re-execute. Each method does nothing when a required
 * argument is null or blank.
 */
package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;

public class FndSelfPreferenceVOImpl extends OAPlsqlViewObjectImpl
{
  /**This is the default constructor (do not remove)
   */
  public FndSelfPreferenceVOImpl()
  {
  }

  public void initQuery(String bid)
  {
       if((bid!=null)&&(!"".equals(bid.trim())))
       {
        setWhereClauseParams(null);
        setWhereClauseParam(0,bid);
        executeQuery();
       }
  }


  public void initQueryBP(String user_choice, String pParty)
  {
       if((pParty!=null)&&(!"".equals(pParty.trim()))&&(user_choice!=null)&&(!"".equals(user_choice.trim())))
       {
         if("O".equals(user_choice))
         {
          setWhereClause(null);
          setWhereClause(" PURPOSE_DEFAULT_CODE in (:1,:2) ");
          // Clearing the parameters first stops a longer binding list from an earlier call, such
          // as the two filter values, from lingering.
          setWhereClauseParams(null);
          setWhereClauseParam(0,pParty);
          setWhereClauseParam(1,"I");
          setWhereClauseParam(2,"O");
         
         }
         else if("M".equals(user_choice))
         {
          setWhereClause(null);
          setWhereClause(" PURPOSE_DEFAULT_CODE = :1 ");
          setWhereClauseParams(null);
          setWhereClauseParam(0,pParty);
          setWhereClauseParam(1,"N");

         }
         else if("A".equals(user_choice))
         {
          setWhereClause(null);
          setWhereClauseParams(null);
          setWhereClauseParam(0,pParty);

         }
         executeQuery();
       }
  }

  public void initQueryAttribute(String attr, String pParty)
  {
       if((pParty!=null)&&(!"".equals(pParty.trim()))&&(attr!=null)&&(!"".equals(attr.trim())))
       {
           // ALL drops any filter; any other value limits rows to purposes linked to that
           // attribute code in fnd_purpose_attributes, with the code bound at index 1.
           if("ALL".equals(attr))
           {
             setWhereClause(null);
              setWhereClauseParams(null);
              setWhereClauseParam(0,pParty);
           }
           else
           {
           setWhereClause(null);
           
           setWhereClause(  " purpose_code in "+
" ( "+
"select attr.purpose_code "+
"from fnd_purpose_attributes attr "+
" where attr.privacy_attribute_code = :1 "+
")  ");
           
           setWhereClauseParams(null);
           setWhereClauseParam(0,pParty);
           setWhereClauseParam(1,attr);

           }
         executeQuery();
       }
  }



  public static final String RCS_ID = "$Header: FndSelfPreferenceVOImpl.java 120.0 2005/05/07 08:57:12 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
