/*
 * Runs the role search. initQuery turns the search fields into a where clause with numbered bind
 * placeholders, binds the values in the same order, clears cached rows and executes. Each instance
 * keeps the where clause and binds last set on it, plus a boolean flag read and written through
 * its accessors. WfOtherRolesSearchVOImpl and WfRoleRespSearchVOImpl extend it without changes.
 */
package oracle.apps.fnd.umx.accessRoles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class WfRolesVOImpl extends OAViewObjectImpl
{
  private final String gClassName = "fnd.umx.WfRolesVOImpl";
  public static final String RCS_ID="$Header: WfRolesVOImpl.java 120.3 2011/04/12 09:49:25 devuser3 ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Instance state set and read only through the accessors below; initQuery builds its clause
   * without it.
   */
  private boolean orderByAddedFlag = false;

  /**This is the default constructor (do not remove)
   */
  public WfRolesVOImpl()
  {
  }

   /*
    * Set the order-by-added flag.
    */
   public void setOrderByAddedFlag(boolean value)
   {
        // _mn stays null when procedure logging is off; it is only built and read inside logging
        // checks.
        String _mn = null;
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
          _mn = gClassName + ".setOrderByAddedFlag";
          writeDiagnostics(_mn + ".begin", "Entering Method " + _mn, OAFwkConstants.PROCEDURE);
          writeDiagnostics(_mn, "value=" + value, OAFwkConstants.PROCEDURE);
        }

       orderByAddedFlag = value;

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) writeDiagnostics(_mn + ".end",
        "Exiting Method " + _mn,
        OAFwkConstants.PROCEDURE);

   }

   /*
    * Get the order-by-added flag.
    */
   public boolean getOrderByAddedFlag()
   {
        String _mn = null;
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
          _mn = gClassName + ".getOrderByAddedFlag";
          writeDiagnostics(_mn + ".begin", "Entering Method " + _mn, OAFwkConstants.PROCEDURE);
        }
         if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) writeDiagnostics(_mn + ".end",
        "Exiting Method " + _mn,
        OAFwkConstants.PROCEDURE);
         return orderByAddedFlag;
   }

   /**
    * Returns nvlV only when value is null, like SQL NVL; an empty string passes through unchanged,
    * so blank input is trimmed and tested separately by the caller.
    */
   private String nvl( String value, String nvlV)
   {
        return ( value == null) ? nvlV : value;
   }

/*
    * Build the where clause from the search fields, bind the values and run the query.
    */
   public void initQuery(String searchType,
                         String searchCategory,
                         String searchName,
                         String searchCode,
                         String searchOwnerTag,
                         String searchActiveOnlyFlag)
   {

        String _mn = null;
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
          _mn = gClassName + ".initQuery";
          writeDiagnostics(_mn + ".begin",
            "Entering Method " + _mn,
            OAFwkConstants.PROCEDURE);
          writeDiagnostics(_mn,
            "searchType=" + ((searchType == null) ? "null" : searchType.toString()),
            OAFwkConstants.PROCEDURE);
          writeDiagnostics(_mn,
            "searchCategory=" + ((searchCategory == null) ? "null" : searchCategory.toString()),
            OAFwkConstants.PROCEDURE);
          writeDiagnostics(_mn,
            "searchName=" + ((searchName == null) ? "null" : searchName.toString()),
            OAFwkConstants.PROCEDURE);
         writeDiagnostics(_mn,
            "searchCode=" + ((searchCode == null) ? "null" : searchCode.toString()),
            OAFwkConstants.PROCEDURE);
         writeDiagnostics(_mn,
            "searchOwnerTag=" + ((searchOwnerTag == null) ? "null" : searchOwnerTag.toString()),
            OAFwkConstants.PROCEDURE);
         writeDiagnostics(_mn,
            "searchActiveOnlyFlag=" + ((searchActiveOnlyFlag == null) ? "null" : searchActiveOnlyFlag.toString()),
            OAFwkConstants.PROCEDURE);
        }

       StringBuffer whereClauseBuf = new StringBuffer(100);

       boolean ownerTagIsSet = false;
       boolean categoryIsSet = false;

       // SQL placeholders are numbered from 1: name is :1 and code is :2, and owner tag and
       // category take the next numbers only when present, e.g. category alone gets :3.
       int binNumber = 1;

       // Drops bind values left from an earlier search, so a run that bound four values cannot
       // leave a stale one when this run binds fewer.
       this.setWhereClauseParams(null);

       // Prefix match in upper case: searchName 'adm' gives 'ADM%', and null gives '%', which
       // matches every non-null GridData.
       String nameFilter = (nvl(searchName,"") + "%").toUpperCase();
       String codeFilter = (nvl(searchCode,"") + "%").toUpperCase();

       // Build where clause
       whereClauseBuf.append(" UPPER(GridData) like :" + (binNumber++) + " and UPPER(Code) like :" + (binNumber++) + " ");

        // A blank or whitespace-only owner tag counts as no tag, so it adds neither a clause nor a
        // bind.
        if (searchOwnerTag != null && ("".equals(searchOwnerTag.trim()))) searchOwnerTag = null;
        if (searchOwnerTag != null)
        {
           // owner_tag is compared as stored, while the value bound for it is upper-cased.
           whereClauseBuf.append("  AND owner_tag = :" + binNumber);
           binNumber++;
           ownerTagIsSet = true;
        }

        // Any non-null flag value, including 'N', restricts the search to ACTIVE rows; only null
        // leaves status unfiltered.
        if ( searchActiveOnlyFlag != null)
        {
           whereClauseBuf.append(" AND Status = 'ACTIVE' ");
        }

        String searchTypePar = nvl(searchType, "");

        // A missing or blank type becomes '%', which equals neither type tested below, so no
        // category clause is added for it.
        if ("".equals(searchTypePar.trim())) searchTypePar = "%";

        // The category filter applies only for ACCESS_ROLES or OTHER_ROLES; for any other type a
        // supplied category is ignored.
        if (searchCategory != null && (!("".equals(searchCategory.trim())))  )
        {
              if ("ACCESS_ROLES".equals(searchTypePar))
              {
                 // Roles with no category are treated as MISC; the category is bound through LIKE
                 // without upper-casing, so it must match the stored case and may carry wildcards.
                 whereClauseBuf.append(" AND NVL(CATEGORY_CODE,'MISC') like :" + binNumber);
                 binNumber++;
                 categoryIsSet = true;
              }
              else if ("OTHER_ROLES".equals(searchTypePar))
              {
                 // For other roles the category value filters on the originating system instead.
                 whereClauseBuf.append(" AND Orig_system like :" + binNumber);
                 binNumber++;
                 categoryIsSet = true;
              }

        }


      this.setWhereClause( whereClauseBuf.toString());

      // Now set the bind variables
      binNumber = 0;
      this.setWhereClauseParam(binNumber++, nameFilter);
      this.setWhereClauseParam(binNumber++, codeFilter);

      // These binds follow the order of the clauses appended above, owner tag before category;
      // changing one order without the other puts values on the wrong placeholder.
      if (ownerTagIsSet)
      {
          this.setWhereClauseParam(binNumber++, searchOwnerTag.toUpperCase());
      }

      if (categoryIsSet)
      {
          this.setWhereClauseParam(binNumber++, searchCategory);
      }

       // Discards rows cached from the previous search so that only the new where clause and binds
       // decide the result.
       this.clearCache();
       this.executeQuery();

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) writeDiagnostics(_mn,
            "whereClause=" + ((whereClauseBuf == null) ? "null" : whereClauseBuf.toString()),
            OAFwkConstants.PROCEDURE);

        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) writeDiagnostics(_mn + ".end",
        "Exiting Method " + _mn,
        OAFwkConstants.PROCEDURE);

   }

}
