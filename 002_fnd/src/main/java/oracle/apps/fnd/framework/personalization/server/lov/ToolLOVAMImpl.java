/*
 * Application module behind the personalization list-of-values lookups. It maps a level type
 * string ("function", "verticalization", "localization", "org", "responsibility", "site") to one
 * of five view objects and turns a level ID into a display text by querying that view object. Each
 * lookup clears the view object's bind values, sets a single-predicate where clause bound at
 * position 1, executes the query and reads the first row. The public one-argument lookups throw
 * OAPersonalizationException when no row matches, while the private variants can return null
 * instead. addEmptyRow and emptyCurrentRow use the same type dispatch against the same view
 * objects, so a lookup leaves its filter and rows behind for them.
 */
package oracle.apps.fnd.framework.personalization.server.lov;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

public class ToolLOVAMImpl extends OAApplicationModuleImpl
{

    /**
     * Container's getter for FunctionVO1
     */
    public OAViewObjectImpl getFunctionVO1()
    {
        // FunctionVO1 is filtered by getUserFunctionName and also used by the "function" branches
        // of addEmptyRow and emptyCurrentRow, so they all share one where clause and current row.
        return (OAViewObjectImpl)findViewObject("FunctionVO1");
    }

    /**
     * Container's getter for LocalizationVO1
     */
    public OAViewObjectImpl getLocalizationVO1()
    {
        return (OAViewObjectImpl)findViewObject("LocalizationVO1");
    }

    /**
     * Container's getter for OrganizationVO1
     */
    public OAViewObjectImpl getOrganizationVO1()
    {
        return (OAViewObjectImpl)findViewObject("OrganizationVO1");
    }

    /**
     * Container's getter for ResponsibilityVO1
     */
    public OAViewObjectImpl getResponsibilityVO1()
    {
        return (OAViewObjectImpl)findViewObject("ResponsibilityVO1");
    }
    /**
     * RCS_ID_RECORDED is a static final initialized by calling VersionInfo.recordClassVersion, so
     * the header string is registered when the class is initialized.
     */
    public static final String RCS_ID =
        "$Header: ToolLOVAMImpl.java 120.8 2010/10/14 10:56:10 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(ToolLOVAMImpl.RCS_ID, "%packagename%");


    /**
     * Picks a lookup by levelType and returns its text. "site" yields the literal "Site", and any
     * other or null type returns levelID unchanged (for example, ("foo", "42") gives "42"). Only
     * the responsibility branch uses language. For numeric-ID types, a non-numeric levelID gives
     * null rather than an exception, because the Number parse failure is caught.
     */
    public String getLevelDescription( String levelType, String levelID, int language)
    {
      String desc = null;
      if ("function".equals( levelType))
        desc = getUserFunctionName( levelID);
      else if ("verticalization".equals( levelType))
        desc = getIndustryName( levelID);
      else if ("localization".equals( levelType))
        desc = getLocationDescription( levelID);
      else if ("org".equals( levelType))
        desc = getOrganizationName( levelID);
      else if ("responsibility".equals( levelType))
        desc = getResponsibilityName( levelID, true, language);
      else if ("site".equals( levelType))
        desc = "Site";
      else
        desc = levelID;
      return desc;
    }


    /**
     * Inserts a blank row into the view object for levelType. "site" and unknown types do nothing.
     * With setDefault, a non-throwing lookup runs first with a placeholder ID. Its result is
     * discarded: the call re-queries the view object with that placeholder bound, replacing
     * whatever filter and rows an earlier lookup left, before the new row is created and inserted.
     */
    public void addEmptyRow( String levelType, boolean setDefault)
    {
      OAViewObjectImpl vo = null;
      Row row = null;
      if ("function".equals( levelType))
      {
        vo = getFunctionVO1();
        // Binds FUNCTION_NAME to the four-letter text "null", not a SQL null, since the string is
        // not blank.
        if (setDefault)
          getUserFunctionName( "null", false);
        row = vo.createRow();
        vo.insertRow(row);
      }
      else if ("verticalization".equals( levelType))
      {
        vo = getIndustryVO1();
        if (setDefault)
          getIndustryName( "-1", false);
        row = vo.createRow();
        vo.insertRow(row);
      }
      else if ("localization".equals( levelType))
      {
        vo = getLocalizationVO1();
        if (setDefault)
          getLocationDescription( "null", false);
        row = vo.createRow();
        vo.insertRow(row);
      }
      else if ("org".equals( levelType))
      {
        vo = getOrganizationVO1();
        if (setDefault)
          getOrganizationName( "-1", false);
        row = vo.createRow();
        vo.insertRow(row);
      }
      else if ("responsibility".equals( levelType))
      {
        vo = getResponsibilityVO1();
        // Passing -1 as language skips the ApplicationId matching loop in getResponsibilityName.
        if (setDefault)
          getResponsibilityName( "-1", false, -1);
        row = vo.createRow();
        vo.insertRow(row);
      }
      else if ("site".equals( levelType))
      { }
    }


    /**
     * Clears the key and display attributes of the view object's current row so an LOV field shows
     * nothing. If there is no current row it is a no-op, and "site" or unknown types change
     * nothing.
     */
    public void emptyCurrentRow( String levelType)
    {
      if ("function".equals( levelType))
      {
        // The cast requires the view object's rows to be FunctionVORowImpl; any other row class
        // throws ClassCastException here.
        oracle.apps.fnd.framework.personalization.server.lov.FunctionVORowImpl row = (oracle.apps.fnd.framework.personalization.server.lov.FunctionVORowImpl)getFunctionVO1().getCurrentRow();
        if (row != null)
        {
          row.setFunctionId( null);
          row.setFunctionName( null);
          row.setUserFunctionName( null);
        }
      }
      else if ("verticalization".equals( levelType))
      {
        oracle.apps.fnd.framework.personalization.server.lov.IndustryVORowImpl row = (oracle.apps.fnd.framework.personalization.server.lov.IndustryVORowImpl)getIndustryVO1().getCurrentRow();
        if (row != null)
        {
          row.setIndustryId( null);
          row.setIndustryName( null);
        }
      }
      else if ("localization".equals( levelType))
      {
        oracle.apps.fnd.framework.personalization.server.lov.LocalizationVORowImpl row = (oracle.apps.fnd.framework.personalization.server.lov.LocalizationVORowImpl)getLocalizationVO1().getCurrentRow();
        if (row != null)
        {
          // Clears all three territory attributes, matching the three the localization lookup can
          // read.
          row.setTerritoryCode( null);
          row.setTerritoryShortName( null);
          row.setDescription( null);
        }
      }
      else if ("org".equals( levelType))
      {
        oracle.apps.fnd.framework.personalization.server.lov.OrganizationVORowImpl row = (oracle.apps.fnd.framework.personalization.server.lov.OrganizationVORowImpl)getOrganizationVO1().getCurrentRow();
        if (row != null)
        {
          row.setOrganizationId( null);
          row.setOrganizationName( null);
        }
      }
      else if ("responsibility".equals( levelType))
      {
        oracle.apps.fnd.framework.personalization.server.lov.ResponsibilityVORowImpl row = (oracle.apps.fnd.framework.personalization.server.lov.ResponsibilityVORowImpl)getResponsibilityVO1().getCurrentRow();
        if (row != null)
        {
          row.setResponsibilityId( null);
          row.setResponsibilityKey( null);
          row.setResponsibilityName( null);
        }
      }
      else if ("site".equals( levelType))
      { }
    }


    public String getIndustryName( String industryId)
    {
      // Public form: an ID that parses but matches no industry raises OAPersonalizationException.
      return getIndustryName( industryId, true);
    }

    /**
     * Null or blank IDs return null before any query. A non-numeric ID such as "12a" also returns
     * null, even when throwExcepionIfNotFound is true.
     */
    private String getIndustryName( String industryId, boolean throwExcepionIfNotFound)
    {
      if (industryId != null && (industryId.trim().length() != 0))
      {
        Row row = null;
        Number id = null;
        try
        {
          // The ID is bound as a numeric domain value, matching a numeric INDUSTRY_ID column.
          id = new Number( industryId);
        }
        catch (Exception e)
        {
          return null;
        }
        OAViewObjectImpl querySetVO = getIndustryVO1();
        StringBuffer sb = new StringBuffer(100);
        Vector values = new Vector(1);
        int prevPredicate = 0;
        int nextInvalue = 0;
        // Bind values are cleared before the where clause is replaced, so the previous lookup's
        // parameters are never applied to the new clause.
        querySetVO.setWhereClauseParams(null);
        sb.append(" INDUSTRY_ID = :");
        ++nextInvalue;
        // nextInvalue goes from 0 to 1, so the clause reads " INDUSTRY_ID = :1" and the single
        // value is bound positionally at index 1.
        sb.append(nextInvalue);
        values.addElement(id);
        ++prevPredicate;
        querySetVO.setWhereClause(sb.toString());
        // Always true here, since exactly one predicate was added. The Vector is copied into a
        // one-element array for setWhereClauseParams.
        if (nextInvalue > 0)
        {
          Object[] tempObjectVar = new Object[nextInvalue];
          values.copyInto((Object[])tempObjectVar);
          querySetVO.setWhereClauseParams((Object[])tempObjectVar);
        }
        querySetVO.executeQuery();
        // Only the first matching row is used; further rows with the same ID are ignored.
        row = querySetVO.first();
        if (row == null)
        {
          if (throwExcepionIfNotFound)
            throw new OAPersonalizationException("The industry ID "+industryId+" is unrecognized.");
          else
            return null;
        }
        return (String)row.getAttribute( "IndustryName");
      }
      else
        return null;
    }


    public String getOrganizationName( String organizationId)
    {
      return getOrganizationName( organizationId, true);
    }

    /**
     * Same flow as getIndustryName, but filtered on ORGANIZATION_ID with the numeric ID and
     * returning OrganizationName. A non-numeric ID gives null rather than an exception.
     */
    private String getOrganizationName( String organizationId, boolean throwExcepionIfNotFound)
    {
      if (organizationId != null && (organizationId.trim().length() != 0))
      {
        Row row = null;
        Number id = null;
        try
        {
          id = new Number( organizationId);
        }
        catch (Exception e)
        {
          return null;
        }
        OAViewObjectImpl querySetVO = getOrganizationVO1();
        StringBuffer sb = new StringBuffer(100);
        Vector values = new Vector(1);
        int prevPredicate = 0;
        int nextInvalue = 0;
        querySetVO.setWhereClauseParams(null);
        sb.append(" ORGANIZATION_ID = :");
        ++nextInvalue;
        sb.append(nextInvalue);
        values.addElement(id);
        ++prevPredicate;
        querySetVO.setWhereClause(sb.toString());
        if (nextInvalue > 0)
        {
          Object[] tempObjectVar = new Object[nextInvalue];
          values.copyInto((Object[])tempObjectVar);
          querySetVO.setWhereClauseParams((Object[])tempObjectVar);
        }
        querySetVO.executeQuery();
        row = querySetVO.first();
        if (row == null)
        {
          if (throwExcepionIfNotFound)
            throw new OAPersonalizationException("The organization ID "+organizationId+" is unrecognized.");
          else
            return null;
        }
        return (String)row.getAttribute( "OrganizationName");
      }
      else
        return null;
    }


    public String getUserFunctionName( String funcName)
    {
      return getUserFunctionName( funcName, true);
    }

    /**
     * No numeric parse here. Any non-blank funcName is bound as a string to FUNCTION_NAME, so the
     * only null results are a blank name or a miss when throwing is off.
     */
    private String getUserFunctionName( String funcName, boolean throwExcepionIfNotFound)
    {
      if (funcName != null && (funcName.trim().length() != 0))
      {
        Row row = null;
        OAViewObjectImpl querySetVO = getFunctionVO1();
        StringBuffer sb = new StringBuffer(100);
        Vector values = new Vector(1);
        int prevPredicate = 0;
        int nextInvalue = 0;
        querySetVO.setWhereClauseParams(null);
        sb.append(" FUNCTION_NAME = :");
        ++nextInvalue;
        sb.append(nextInvalue);
        values.addElement(funcName);
        ++prevPredicate;
        querySetVO.setWhereClause(sb.toString());
        if (nextInvalue > 0)
        {
          Object[] tempObjectVar = new Object[nextInvalue];
          values.copyInto((Object[])tempObjectVar);
          querySetVO.setWhereClauseParams((Object[])tempObjectVar);
        }
        querySetVO.executeQuery();
        row = querySetVO.first();
        if (row == null)
        {
          if (throwExcepionIfNotFound)
            throw new OAPersonalizationException("The function name "+funcName+" is unrecognized.");
          else
            return null;
        }
        // Returns the user-facing UserFunctionName, not the internal FUNCTION_NAME that was
        // matched.
        return (String)row.getAttribute( "UserFunctionName");
      }
      else
        return null;
    }


    public String getLocationDescription( String locCode)
    {
      return getLocationDescription( locCode, true);
    }

    /**
     * Matches the string locCode against TERRITORY_CODE and returns the Description attribute, not
     * TerritoryShortName.
     */
    private String getLocationDescription( String locCode, boolean throwExcepionIfNotFound)
    {
      if (locCode != null && (locCode.trim().length() != 0))
      {
        Row row = null;
        OAViewObjectImpl querySetVO = getLocalizationVO1();
        StringBuffer sb = new StringBuffer(100);
        Vector values = new Vector(1);
        int prevPredicate = 0;
        int nextInvalue = 0;
        querySetVO.setWhereClauseParams(null);
        sb.append(" TERRITORY_CODE = :");
        ++nextInvalue;
        sb.append(nextInvalue);
        values.addElement(locCode);
        ++prevPredicate;
        querySetVO.setWhereClause(sb.toString());
        if (nextInvalue > 0)
        {
          Object[] tempObjectVar = new Object[nextInvalue];
          values.copyInto((Object[])tempObjectVar);
          querySetVO.setWhereClauseParams((Object[])tempObjectVar);
        }
        querySetVO.executeQuery();
        row = querySetVO.first();
        if (row == null)
        {
          if (throwExcepionIfNotFound)
            throw new OAPersonalizationException("The territory code "+locCode+" is unrecognized.");
          else
            return null;
        }
        return (String)row.getAttribute( "Description");
      }
      else
        return null;
    }


    public String getResponsibilityName( String responsibilityId)
    {
      // The -1 language skips ApplicationId matching, so this returns the first matching row's
      // name or throws when no row matches.
      return getResponsibilityName( responsibilityId, true, -1);
    }

    /**
     * Follows the other numeric lookups, with one difference: when language is not -1 and rows
     * exist, the result never throws. Rows are walked in query order, and the ResponsibilityName
     * of the first row whose ApplicationId int value equals language is returned. For example,
     * with rows having ApplicationId 0 and 200, language 200 returns the second row's name, while
     * 999 returns the first row's.
     */
    private String getResponsibilityName( String responsibilityId, boolean throwExcepionIfNotFound, int language)
    {
      if (responsibilityId != null && (responsibilityId.trim().length() != 0))
      {
        Row row = null;
        Number id = null;
        try
        {
          id = new Number( responsibilityId);
        }
        catch (Exception e)
        {
          return null;
        }
        OAViewObjectImpl querySetVO = getResponsibilityVO1();
        StringBuffer sb = new StringBuffer(100);
        Vector values = new Vector(1);
        int prevPredicate = 0;
        int nextInvalue = 0;
        querySetVO.setWhereClauseParams(null);
        sb.append(" RESPONSIBILITY_ID = :");
        ++nextInvalue;
        sb.append(nextInvalue);
        values.addElement(id);
        ++prevPredicate;
        querySetVO.setWhereClause(sb.toString());
        if (nextInvalue > 0)
        {
          Object[] tempObjectVar = new Object[nextInvalue];
          values.copyInto((Object[])tempObjectVar);
          querySetVO.setWhereClauseParams((Object[])tempObjectVar);
        }
        querySetVO.executeQuery();
        row = querySetVO.first();
        if (row != null && language != -1)
        {
          // Prefer the row whose application matches; otherwise fall back to the first row
          while (row != null)
          {
            Number l = (Number)row.getAttribute( "ApplicationId");
            if (l != null && l.intValue() == language)
              return (String)row.getAttribute( "ResponsibilityName");
            // Resetting row before hasNext makes the loop stop once the rows run out, instead of
            // re-testing the last row forever.
            row = null;
            if (querySetVO.hasNext())
              row= querySetVO.next();
          }
          // After no row matches, the view object is repositioned to its first row, whose name
          // becomes the fallback result.
          row = querySetVO.first();
        }
        else if (row == null)
        {
          // Reached only when the query returned no rows. The exception depends on the flag alone,
          // whatever language is.
          if (throwExcepionIfNotFound)
            throw new OAPersonalizationException("The responsibility ID "+responsibilityId+" is unrecognized.");
          else
            return null;
        }
        return (String)row.getAttribute( "ResponsibilityName");
      }
      else
        return null;
    }


  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.framework.personalization.server.lov","ToolLOVAMLocal");
  }

  /**
   * Business Component's getter for DocListVO
   */
  public OAViewObjectImpl getDocListVO() {
    return (OAViewObjectImpl)findViewObject("DocListVO");
  }

  /**
   * Business Component's getter for CurrentDocVO
   */
  public OAViewObjectImpl getCurrentDocVO() {
    return (OAViewObjectImpl)findViewObject("CurrentDocVO");
  }

  /**
   * Business Component's getter for CategoriesVO
   */
  public OAViewObjectImpl getCategoriesVO() {
    return (OAViewObjectImpl)findViewObject("CategoriesVO");
  }

  /**
   * Business Component's getter for FndApplicationsVO
   */
  public FndApplicationsVOImpl getFndApplicationsVO() {
    // Unlike the other getters, this one casts to FndApplicationsVOImpl, so callers get that type
    // directly. A differently typed instance registered under this name would throw
    // ClassCastException.
    return (FndApplicationsVOImpl)findViewObject("FndApplicationsVO");
  }

  /**
   * Business Component's getter for IndustryVO1
   */
  public OAViewObjectImpl getIndustryVO1() {
    // IndustryVO1 backs the "verticalization" branches of addEmptyRow, emptyCurrentRow and
    // getIndustryName, which share its where clause and current row.
    return (OAViewObjectImpl)findViewObject("IndustryVO1");
  }
}
