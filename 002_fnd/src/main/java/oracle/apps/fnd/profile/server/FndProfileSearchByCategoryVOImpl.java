/*
 * Builds a dynamic WHERE clause and its positional bind values for a profile-option search from a
 * criteria map, then runs the query only if asked. Each attribute criterion that is present adds a
 * condition joined with AND. Level criteria go into a separate buffer and are joined with OR, and
 * that group is then ANDed onto the attribute conditions. One counter numbers the :n placeholders
 * in the same order that values are added to the vector, so each array position matches its
 * placeholder. A key that is missing from the map adds no condition.
 */
package oracle.apps.fnd.profile.server;

import com.sun.java.util.collections.HashMap;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/**
 * Controls the behavior of FndProfileSearchByCategoryVO business components.
 */

public class FndProfileSearchByCategoryVOImpl extends OAViewObjectImpl {
	/**
	 * Header string recorded with VersionInfo when the class loads.
	 */
	public static final String RCS_ID="$Header: FndProfileSearchByCategoryVOImpl.java 120.5 2006/09/01 06:58:56 asmith noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server" );

  /**
   * 
   * This is the default constructor (do not remove).
   */
  public FndProfileSearchByCategoryVOImpl()
  {
  }

  /**
   * 
   * method for initializing criteria
   */    
  public void initQuery(HashMap criteria, Boolean execute)
  {

      // SQL parts - clause and bind params
      StringBuffer sbWhereClause  = new StringBuffer(300);
      // Level conditions are kept apart from sbWhereClause so they can be OR-ed among themselves
      // before being ANDed in at the end.
      StringBuffer sbLevelClause  = new StringBuffer(200);
      Vector    vWhereClauseParams  = new Vector(3);

      int                     iClauseCount      =0; // NUMBER OF CLAUSES
      int                     iParamCount       =0; // CURRENT BIND PARAM COUNT
      int                     iLevelClauses     =0; // NUMBER OF PROFILE LEVEL VALUES

      // Reset the WhereClause Params to null
      this.setWhereClauseParams(null);

      int     iNumCriteria = criteria.size();

      //setting the value for the ProfileName

      String profName = (String) criteria.get("profileName");

      if(  profName != null )
      {
         // A trailing % together with UPPER on both sides makes this a case-insensitive prefix
         // match, so "pri" matches "Print Style".
         profName = profName + "%";
         if ( iClauseCount > 0 )
            sbWhereClause.append(" AND ");

         sbWhereClause.append(" UPPER(USER_PROFILE_OPTION_NAME) like UPPER(:");
         sbWhereClause.append(++iParamCount);
         sbWhereClause.append(")");
         vWhereClauseParams.addElement(profName);

         iClauseCount++;
      }

      //setting the value for the ProfileCode
      String profCode = (String) criteria.get("profileCode");

      // Uses the same case-insensitive prefix match as the profile name.
      if(  profCode != null )
      {
         profCode = profCode + "%";
         if ( iClauseCount > 0 )
            sbWhereClause.append(" AND ");

         sbWhereClause.append(" UPPER(PROFILE_OPTION_NAME) like UPPER(:");
         sbWhereClause.append(++iParamCount);
         sbWhereClause.append(")");
         vWhereClauseParams.addElement(profCode);

         iClauseCount++;
      }

      //Setting the Application Id
      String profAppName = (String) criteria.get("profileAppName");

      // The condition is triggered by profileAppName, but the value bound is profileAppId.
      if( profAppName != null )
      {
         if ( iClauseCount > 0 )
            sbWhereClause.append(" AND ");

         String appId=(String)criteria.get("profileAppId");
         Number ApplicationId=null;

         try{
             ApplicationId= new Number(appId);
         } catch (Exception e) {
             ApplicationId=null;
         }

         sbWhereClause.append(" APPLICATION_ID = :");
         sbWhereClause.append(++iParamCount);
         vWhereClauseParams.addElement((String)appId);

         iClauseCount++;

      }

      //setting the value for the Profile Category Name
      String profCatName = (String) criteria.get("profileCatName");

      // No % is appended here, so the match is exact unless the caller puts wildcards in the
      // value.
      if(  profCatName != null )
      {

         if ( iClauseCount > 0 )
            sbWhereClause.append(" AND ");

         sbWhereClause.append(" UPPER(CATEGORY_NAME) like UPPER(:");
         sbWhereClause.append(++iParamCount);
         sbWhereClause.append(")");
         vWhereClauseParams.addElement(profCatName);

         iClauseCount++;
      }

      //setting the value for the Profile Category Application Id

      String profCatAppId = (String) criteria.get("profileCategoryAppId");
      // A value that Number cannot parse is bound as null.
      if (profCatAppId != null)
      {

         Number CategoryAppId=null;

         try {
             CategoryAppId= new Number(profCatAppId);
         } catch (Exception e) {
             CategoryAppId=null;
         }

         if ( iClauseCount > 0 )
           sbWhereClause.append(" AND ");
         sbWhereClause.append(" CATG_APPLICATION_ID = :");
         sbWhereClause.append(++iParamCount);
         vWhereClauseParams.addElement(CategoryAppId);

         iClauseCount++;

       }

      //setting the value for the HierchyType

      String profHierchyType = (String) criteria.get("profileHrchyType");

      // This value is also read again by the RESP and NODE level blocks below to choose LEVEL_ID
      // values.
      if(  profHierchyType != null )
      {
         if ( iClauseCount > 0 )
            sbWhereClause.append(" AND ");

         sbWhereClause.append(" UPPER(HIERARCHY_TYPE) like UPPER(:");
         sbWhereClause.append(++iParamCount);
         sbWhereClause.append(")");
         vWhereClauseParams.addElement(profHierchyType);

         iClauseCount++;
      }


    //-------------------------------------
    //   Partitioned Profile Query
    //-------------------------------------

    // The following code queries based on the profile
    // hierarchy; the level conditions are OR-ed together.


    //LEVEL 1 : SITE

    String applySiteLevel = (String) criteria.get("LevelSiteId");

    // Only the exact string "Y" turns this level on; the site level needs no bind value.
    if(applySiteLevel != null && "Y".equals(applySiteLevel))
    {

        if(iLevelClauses > 0  )
           sbLevelClause.append(" OR ");

        sbLevelClause.append(" ( LEVEL_ID = 10001 ");
        sbLevelClause.append(")");

        iLevelClauses++;
    }

    //LEVEL 2 : APP

    String applyAppLevel= (String) criteria.get("LevelAppId");

    // From here on, each level block turns its id string into a Number, and an unparseable string
    // is bound as null.
    if(applyAppLevel != null  )
    {
       if(iLevelClauses > 0  )
           sbLevelClause.append(" OR ");

        Number LevelValue=null;

        try {
            LevelValue=   new Number(applyAppLevel);
        } catch (Exception e) {
            LevelValue=null;
        }

        sbLevelClause.append(" ( LEVEL_ID = 10002 AND LEVEL_VALUE = :");
        sbLevelClause.append(++iParamCount);
        sbLevelClause.append(")");

        vWhereClauseParams.addElement(LevelValue);

        iLevelClauses++;

     }


    // LEVEL 4 : USER

    String applyUserLevel= (String) criteria.get("LevelUserId");

    if(applyUserLevel!= null  )
    {

      if( iLevelClauses > 0  )
            sbLevelClause.append(" OR ");

      Number LevelValue=null;

      try {
          LevelValue=   new Number(applyUserLevel);
      } catch (Exception e) {
          LevelValue=null;
      }

      sbLevelClause.append(" ( LEVEL_ID = 10004 AND LEVEL_VALUE = :");
      sbLevelClause.append(++iParamCount);
      sbLevelClause.append(")");


      vWhereClauseParams.addElement(LevelValue);

      iLevelClauses++;
    }


    // LEVEL 6 : ORG (Organization Hierarchy)

    String applyOrgLevel= (String) criteria.get("LevelOrgId");

    if(applyOrgLevel!= null  )
    {
      if(  iLevelClauses > 0  )
            sbLevelClause.append(" OR ");

        Number LevelValue=null;

        try {
            LevelValue=   new Number(applyOrgLevel);
        } catch (Exception e) {
            LevelValue=null;
        }



      sbLevelClause.append(" ( LEVEL_ID = 10006 AND LEVEL_VALUE = :");
      sbLevelClause.append(++iParamCount);
      sbLevelClause.append(")");


      vWhereClauseParams.addElement(LevelValue);

      iLevelClauses++;
    }


    // LEVEL 3 : RESP

    String applyRespLevel= (String) criteria.get("LevelRespId");

    String applyRespLevel2= (String) criteria.get("LevelRespAppId");



    // Hierarchy type is compared after upper-casing, so "security" selects 10003 alone and
    // "servresp" selects 10007 alone. Any other type, or none, matches both.
    if(applyRespLevel != null  )
    {
        if ( iLevelClauses > 0  )
            sbLevelClause.append(" OR ");

        Number LevelValue=null;

        try {
            LevelValue=   new Number(applyRespLevel);
        } catch (Exception e) {
            LevelValue=null;
        }

      if(profHierchyType!=null )
      {
             if("SECURITY".equals(profHierchyType.toUpperCase()))
               sbLevelClause.append(" ( LEVEL_ID = 10003 ");
             else if("SERVRESP".equals(profHierchyType.toUpperCase()))
               sbLevelClause.append(" ( LEVEL_ID = 10007 ");
             else
               sbLevelClause.append(" ( LEVEL_ID IN ( 10003, 10007) ");
      }
      else
        sbLevelClause.append(" ( LEVEL_ID IN ( 10003, 10007) ");


        sbLevelClause.append(" AND LEVEL_VALUE = :");
        sbLevelClause.append(++iParamCount);
        vWhereClauseParams.addElement(LevelValue);

        // The responsibility application id only narrows the RESP group and is ignored when
        // LevelRespId is absent.
        if(applyRespLevel2 != null  ){
              Number LevelValue2=null;

              try {
                 LevelValue2=   new Number(applyRespLevel2);
             } catch (Exception e) {
                 LevelValue2=null;
             }

             sbLevelClause.append(" AND RESP_APPLICATION_ID = :");
             sbLevelClause.append(++iParamCount);
             vWhereClauseParams.addElement(LevelValue2);

         }

        // This closes the parenthesis that was opened by whichever LEVEL_ID branch was taken
        // above.
        sbLevelClause.append(")");


        iLevelClauses++;
    }

    // LEVEL 5 : NODE (Server Hierarchy)

    String applyNodeLevel= (String) criteria.get("LevelNodeId");


      if(applyNodeLevel!= null  )
    {
        if(  iLevelClauses > 0 )
            sbLevelClause.append(" OR ");

        Number LevelValue=null;

        try {
            LevelValue=   new Number(applyNodeLevel);
        } catch (Exception e) {
            LevelValue=null;
        }

      // With SERVER the node id is matched against LEVEL_VALUE at 10005. With SERVRESP it is
      // matched against LEVEL_VALUE2 at 10007.
      if(profHierchyType!=null && ("SERVER".equals(profHierchyType.toUpperCase()) || "SERVRESP".equals(profHierchyType.toUpperCase())))
      {
             if("SERVER".equals(profHierchyType.toUpperCase()))
               sbLevelClause.append(" ( LEVEL_ID = 10005 AND LEVEL_VALUE = :");
             else if("SERVRESP".equals(profHierchyType.toUpperCase()))
               sbLevelClause.append(" ( LEVEL_ID = 10007 AND LEVEL_VALUE2 = :");
             sbLevelClause.append(++iParamCount);
             sbLevelClause.append(")");


    vWhereClauseParams.addElement(LevelValue);
    iLevelClauses++;

      }
      else{
    // no hierarchy type: match both the server and the server-responsibility level
            sbLevelClause.append(" ( LEVEL_ID = 10005 AND LEVEL_VALUE = :");
            sbLevelClause.append(++iParamCount);


    vWhereClauseParams.addElement(LevelValue);
    iLevelClauses++;

    // The same node value is bound a second time for the 10007 alternative. The counter is bumped
    // twice, so even when this level is alone, the two OR-ed alternatives are wrapped in
    // parentheses at 1180.
    sbLevelClause.append(") OR (LEVEL_ID = 10007 AND LEVEL_VALUE2 = :");
    sbLevelClause.append(++iParamCount);
    sbLevelClause.append(")");


    vWhereClauseParams.addElement(LevelValue);
    iLevelClauses++;
      }

    }

     String applyProfNoValsId = (String) criteria.get("LevelProfNoValsId");

     // Matches profiles that have no level row, with the same exact "Y" test used for the site
     // level.
     if(applyProfNoValsId != null && "Y".equals(applyProfNoValsId))
     {

        if(iLevelClauses > 0  )
           sbLevelClause.append(" OR ");

        sbLevelClause.append(" ( LEVEL_ID IS NULL ) ");

        iLevelClauses++;
     }

     if(iLevelClauses>0)
     {

         if ( iClauseCount > 0 )
            sbWhereClause.append(" AND ");

         // Parentheses are needed when there is more than one level condition, so that an OR does
         // not bind looser than the preceding AND. Example: a profileName with LevelSiteId "Y" and
         // LevelUserId "5" gives " UPPER(USER_PROFILE_OPTION_NAME) like UPPER(:1) AND ( ( LEVEL_ID
         // = 10001 ) OR  ( LEVEL_ID = 10004 AND LEVEL_VALUE = :2) )".
         if ( iLevelClauses>1)
         {
             sbWhereClause.append("(");
             sbWhereClause.append(sbLevelClause);
             sbWhereClause.append(")");
         }
         else
             sbWhereClause.append(sbLevelClause);
     }

    // Dynamically change the WhereClause
    this.setWhereClause(sbWhereClause.toString());

    // With no binds, the parameters stay null from the reset at the start, so binds from an
    // earlier call do not carry over. Every ++iParamCount is paired with exactly one addElement,
    // so the array length equals the vector size and copyInto fills it in placeholder order.
    if (iParamCount > 0 )
    {
        // Initialize array of parameters from vector retrieved
        Object[] params = new Object[iParamCount];
        vWhereClauseParams.copyInto(params);

        // Set the query parameters in this VO
        this.setWhereClauseParams(params);
    }

    // A null or FALSE value only installs the clause and parameters; the query then runs on a
    // later executeQuery call.
    if(execute!=null && execute)
      this.executeQuery();


  }

}
