/*
 * Backs a personalization page that edits per-level property values of a region item.
 * handleGetComponentPropertiesEvent walks the rows of RegionItemPropertiesVO1. For each property
 * it copies the chosen level's value into the current row of RichPersonalizationPVO1 or into a
 * returned map, and flags the property for rendering. handleSaveComponentPropertiesEvent reads
 * that same current row back and writes changed values into the property rows, so get must run
 * before save. Level columns are named by joining a level prefix with a display type, for example
 * "siteText". The lookup helpers, addEmptyRow and emptyCurrentRow share the function, industry,
 * localization, organization and responsibility view objects, and each lookup replaces that view
 * object's where clause and rows.
 */
package oracle.apps.fnd.framework.personalization.server;

import java.util.HashMap;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.personalization.server.lov.FunctionVORowImpl;
import oracle.apps.fnd.framework.personalization.server.lov.IndustryVORowImpl;
import oracle.apps.fnd.framework.personalization.server.lov.LocalizationVORowImpl;
import oracle.apps.fnd.framework.personalization.server.lov.OrganizationVORowImpl;
import oracle.apps.fnd.framework.personalization.server.lov.ResponsibilityVORowImpl;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Key;
import oracle.jbo.Row;

public class RichPersonalizationAMImpl extends OAApplicationModuleImpl
{
   public static final String RCS_ID = "$Header: RichPersonalizationAMImpl.java 120.0.12020000.4 2017/03/16 06:11:37 pkguser noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
   private static final String ATTR_COMPONENT_STYLE = "ComponentStyle";
   private static final String ATTR_PROMPT = "Prompt";
   private static final String ATTR_PROPERTY_NAME = "propertyName";
   private static final String ATTR_PROPERTY = "property";
   private static final String ATTR_SITE_TEXT = "siteText";
   private static final String ATTR_SITE_POPLIST = "sitePop";
   private static final String ATTR_RESULT_VALUE = "ResultValue";
   private static final String ATTR_PROPERTY_VALUE = "PropertyValue";
   /**
    * Property names are split on this single space and the pieces rejoined, so a propertyName of
    * "Read Only" addresses the attribute "ReadOnly" in the personalization row and
    * "RenderReadOnly" for its render flag.
    */
   private static final String SEPARATOR_PROPERTY_NAME_ATTR = " ";
   private static final String SEPARATOR_RESULT_VALUE_ATTR = " / ";
   /**
    * A level column holding this value is shown as the default from
    * getDefaultValueOfComponentProperty, and on save an empty page value against it counts as
    * unchanged.
    */
   private static final String INHERIT = "Inherit";
   private static final String DEFAULT = "Default";
   private static final String EMPTY_STRING = "";
   private static final String RENDER = "Render";
   private static final String RENDERED = "Rendered";
   private static final String PERZ_LEVEL_FUNCTION = "function";
   private static final String PERZ_LEVEL_VERTICALIZATION = "verticalization";
   private static final String PERZ_LEVEL_LOCALIZATION = "localization";
   private static final String PERZ_LEVEL_SITE = "site";
   private static final String PERZ_LEVEL_ORGANIZATION = "org";
   private static final String PERZ_LEVEL_RESPONSIBILITY = "responsibility";
   private static final String PROP_DISP_TYPE_TEXT = "Text";
   private static final String PROP_DISP_TYPE_POPLIST = "Pop";
   private static final String PROP_DISP_TYPE_DEV = "Dev";
   private static final String PROP_DISP_TYPE_LOV = "Lov";


   public RichPersonalizationAMImpl()
   {
   }

   public void sampleRichPersonalizationAMImplExportable()
   {

   }

   public void sampleRichPersonalizationAMImplExportable2(String param1)
   {

   }

   /**
    * Sample main for debugging Business Components code using the tester.
    */
   public static void main(String[] args)
   {
      launchTester("oracle.apps.fnd.framework.personalization.server",
                   "RichPersonalizationAMLocal");
   }

   /**
    * Returns null when no instance of that name exists in this module, a case init checks for
    * before using it.
    */
   public RichPersonalizationPVOImpl getRichPersonalizationPVO1()
   {
      return (RichPersonalizationPVOImpl)findViewObject("RichPersonalizationPVO1");
   }

   public OAViewObjectImpl getRegionItemPropertiesVO1()
   {
      return (OAViewObjectImpl)findViewObject("RegionItemPropertiesVO1");
   }

   public OAViewObjectImpl getPropertyPopListVO1()
   {
      return (OAViewObjectImpl)findViewObject("PropertyPopListVO1");
   }

   /**
    * Order matters: each level prefix is joined with these entries to form column names such as
    * "orgText", "orgPop", "orgDev" and "orgLov". The get and save loops stop at the first usable
    * column in this order, so a non-null Text column wins over Pop.
    */
   private static final String[] propDispTypes =
                                   {
                                      PROP_DISP_TYPE_TEXT, PROP_DISP_TYPE_POPLIST, PROP_DISP_TYPE_DEV, PROP_DISP_TYPE_LOV
                                   };

   private static final String COMP_PROP_PROMPT = "Prompt";
   private static final String COMP_PROP_TEXT = "Text";

   /**
    * Leaves the personalization view object executed but empty: rows already fetched are dropped,
    * then a query with max fetch size 0 runs, which fetches no rows from the database. Nothing
    * happens if the instance is not found.
    */
   public void init()
   {
      OAViewObject am = getRichPersonalizationPVO1();

      if (am != null)
      {
         am.getAttributeCount();
         int rowCount = am.getFetchedRowCount();

         if (rowCount > 0)
         {
            // reset moves the iterator back and clearCache discards the cached rows before the
            // fetched-row count is checked again below.
            am.reset();
            am.clearCache();
         }
         if (am.getFetchedRowCount() == 0)
         {
            am.setMaxFetchSize(0);
            am.executeQuery();
         }
      }
   }


   /**
    * Returns the empty string for every property, so an Inherit value reaches the page as blank.
    * The save event treats a blank page value over Inherit as no change, so a get followed by an
    * unedited save writes nothing.
    */
   private String getDefaultValueOfComponentProperty(String propertyName)
   {
   return EMPTY_STRING;
  }

   /**
    * Loads one level's values into the personalization row whose key is key. Returns a map from
    * each pop-list property's "property" attribute to its value. A row with that key must exist in
    * RichPersonalizationPVO1, and RegionItemPropertiesVO1 must hold at least one row, since both
    * rows are dereferenced directly.
    */
   public HashMap handleGetComponentPropertiesEvent(String key,
                                                    String perzLevel)
   {
      HashMap siteLevelPopListVal = new HashMap();
      String personalizationLevel = getPersonalizationLevelPrefix(perzLevel);
      String[] viewObjectAttributeNames = new String[propDispTypes.length];
      int countPerzAttrGroup = 0;

      countPerzAttrGroup = viewObjectAttributeNames.length;

      for (int i = 0; i < countPerzAttrGroup; i++)
      {
          // For perzLevel "site" this yields "siteText", "sitePop", "siteDev" and "siteLov". An
          // unrecognized level gives an empty prefix and the bare names "Text", "Pop", "Dev" and
          // "Lov".
          viewObjectAttributeNames[i] = personalizationLevel + propDispTypes[i];
      }

      // Get the current row for View Object which has personalization values
      Object[] keyObject =
      {
         key
      };

      Key newKey = new Key(keyObject);
      OAViewObject richPersonalizationPVO1 = getRichPersonalizationPVO1();
      OARow richPersonalizationPVOCurrentRow =
         (OARow)richPersonalizationPVO1.getRow(newKey);

      // handleSaveComponentPropertiesEvent later reads this row through getCurrentRow, so both
      // events work on the same personalization row.
      richPersonalizationPVO1.setCurrentRow(richPersonalizationPVOCurrentRow);

      // Instantiate view object that has region item properties defined
      OAViewObject regionItemPropertiesVO1 = getRegionItemPropertiesVO1();
      OARow regionItemPropertiesRow =
         (OARow)regionItemPropertiesVO1.first();

      // Visits every property row once, from first() until hasNext() reports no more rows.
      while (true)
      {
         String propName =
            (String)regionItemPropertiesRow.getAttribute(ATTR_PROPERTY_NAME);

         // Example: "Read Only" splits into "Read" and "Only" and joins to "ReadOnly"; a name
         // without spaces passes through unchanged.
         String[] splitName = propName.split(SEPARATOR_PROPERTY_NAME_ATTR);
         StringBuilder strBuiltName = new StringBuilder();

         for (int i = 0; i < splitName.length; i++)
         {
            strBuiltName.append(splitName[i]);
         }

         // Picks the first non-null level column in Text, Pop, Dev, Lov order; if all four are
         // null, nothing is copied for this property.
         for (int i = 0; i < countPerzAttrGroup; i++)
         {
            String viewObjAttr =
               (String)regionItemPropertiesRow.getAttribute(viewObjectAttributeNames[i]);

            if (viewObjAttr != null)
            {
               String valToBePutInView = viewObjAttr;

               if (viewObjAttr.equals(INHERIT))
               {
                  valToBePutInView = getDefaultValueOfComponentProperty(propName);
               }

               // Text values go to the personalization row attribute named by the joined property
               // name. Level prefixes are all lowercase, so this case-sensitive check matches the
               // display-type suffix and not the prefix.
               if (viewObjectAttributeNames[i].contains(PROP_DISP_TYPE_TEXT))
               {
                  richPersonalizationPVOCurrentRow.setAttribute(strBuiltName.toString(),
                              valToBePutInView);

                  break;
               }
               else if (viewObjectAttributeNames[i].contains(PROP_DISP_TYPE_POPLIST))
               {
                  // Pop-list values are keyed by the row's "property" attribute rather than by the
                  // joined propertyName, and a repeated key keeps the later row's value.
                  siteLevelPopListVal.put((String)regionItemPropertiesRow.getAttribute(ATTR_PROPERTY),
                                          valToBePutInView);

                  break;
               }
               else if (viewObjectAttributeNames[i].contains(PROP_DISP_TYPE_DEV) ||
                        viewObjectAttributeNames[i].contains(PROP_DISP_TYPE_LOV))
               {
                  // Dev and Lov columns end the scan without copying a value.
                  break;
               }
            }
         }

         // Set for each property row whether or not a value was copied; for example,
         // "RenderReadOnly" becomes true.
         richPersonalizationPVOCurrentRow.setAttribute(RENDER + strBuiltName.toString(),
                        Boolean.TRUE);

         if (!regionItemPropertiesVO1.hasNext())
            break;

         regionItemPropertiesRow = (OARow)regionItemPropertiesVO1.next();
      }

      return siteLevelPopListVal;
   }


   /**
    * Maps the six known level names to themselves and anything else to an empty string. perzLevel
    * must not be null, because equals is called on it.
    */
   private String getPersonalizationLevelPrefix(String perzLevel)
   {
       String personalizationLevel = new String();

       if (perzLevel.equals(PERZ_LEVEL_FUNCTION))
       {
           personalizationLevel = PERZ_LEVEL_FUNCTION;
       }
       else if(perzLevel.equals(PERZ_LEVEL_VERTICALIZATION))
       {
           personalizationLevel = PERZ_LEVEL_VERTICALIZATION;
       }
       else if(perzLevel.equals(PERZ_LEVEL_LOCALIZATION))
       {
           personalizationLevel = PERZ_LEVEL_LOCALIZATION;
       }
       else if(perzLevel.equals(PERZ_LEVEL_SITE))
       {
           personalizationLevel = PERZ_LEVEL_SITE;
       }
       else if(perzLevel.equals(PERZ_LEVEL_ORGANIZATION))
       {
           personalizationLevel = PERZ_LEVEL_ORGANIZATION;
       }
       else if(perzLevel.equals(PERZ_LEVEL_RESPONSIBILITY))
       {
           personalizationLevel = PERZ_LEVEL_RESPONSIBILITY;
       }

       return personalizationLevel;
   }


   /**
    * Writes page edits from the current personalization row back into the chosen level's columns
    * of RegionItemPropertiesVO1, and returns true if any column was changed. The current row must
    * be the one set by handleGetComponentPropertiesEvent.
    */
   public boolean handleSaveComponentPropertiesEvent(String perzLevel)
   {
      boolean perzDataChangedFlag = false;
      String personalizationLevel = getPersonalizationLevelPrefix(perzLevel);

      String[] viewObjectAttributeNames = new String[propDispTypes.length];

      for (int i = 0; i < propDispTypes.length; i++)
      {
          viewObjectAttributeNames[i] = personalizationLevel + propDispTypes[i];
      }

      // Instantiate view object that has personalized values
      OAViewObjectImpl richPersonalizationPVO1 =
         (OAViewObjectImpl)getRichPersonalizationPVO1();
      OARow richPersonalizationPVOCurrentRow =
         (OARow)richPersonalizationPVO1.getCurrentRow();

      // Instantiate view object that has region item properties defined
      OAViewObject regionItemPropertiesVO1 = getRegionItemPropertiesVO1();
      OARow regionItemPropertiesRow =
         (OARow)regionItemPropertiesVO1.first();

      while (true)
      {
         String propName =
            (String)regionItemPropertiesRow.getAttribute(ATTR_PROPERTY_NAME);

         String[] splitName = propName.split(SEPARATOR_PROPERTY_NAME_ATTR);
         StringBuilder strBuiltName = new StringBuilder();

         for (int i = 0; i < splitName.length; i++)
         {
            strBuiltName.append(splitName[i]);
         }

         // The edited page value; Text and Pop columns are both compared against this one
         // attribute, named by the joined property name.
         String viewObjAttr =
            (String)richPersonalizationPVOCurrentRow.getAttribute(strBuiltName.toString());

         for (int i = 0; i < viewObjectAttributeNames.length; i++)
         {
            String currAttrVal =
               (String)regionItemPropertiesRow.getAttribute(viewObjectAttributeNames[i]);

            // If the page value or the stored column is null, the next display type is tried, so a
            // null on either side writes nothing for that column.
            if ((viewObjAttr == null) || (currAttrVal == null))
               continue;

            if (viewObjectAttributeNames[i].contains(PROP_DISP_TYPE_TEXT))
            {
               // Example: a stored "Inherit" and a page value of "" means the default shown by the
               // get event was left alone, so nothing is written and the flag stays false.
               if (currAttrVal.equals(INHERIT) && viewObjAttr.equals(EMPTY_STRING))
               {
                  break;
               }

               if (currAttrVal.equals(viewObjAttr))
                  break;

               // Overwrites the level column with the page value, for example "siteText" from
               // "Old" to "New", and records that something changed.
               regionItemPropertiesRow.setAttribute(viewObjectAttributeNames[i],
                              viewObjAttr);
               perzDataChangedFlag = true;

               break;
            }
            else if (viewObjectAttributeNames[i].contains(PROP_DISP_TYPE_POPLIST))
            {

               // Same rule as for Text: Inherit shown as blank is not a change.
               if (currAttrVal.equals(INHERIT) && viewObjAttr.equals(EMPTY_STRING))
               {
                  break;
               }

               if (currAttrVal.equals(viewObjAttr))
                  break;

               regionItemPropertiesRow.setAttribute(viewObjectAttributeNames[i],
                              viewObjAttr);
               perzDataChangedFlag = true;
               break;
            }
            else if (viewObjectAttributeNames[i].contains(PROP_DISP_TYPE_DEV))
            {
               // Dev and Lov columns are never written back from the page.
               break;
            }
            else if (viewObjectAttributeNames[i].contains(PROP_DISP_TYPE_LOV))
            {
               break;
            }
         }

         if (!regionItemPropertiesVO1.hasNext())
            break;

         regionItemPropertiesRow = (OARow)regionItemPropertiesVO1.next();
      }

      return perzDataChangedFlag;
   }


   /**
    * Stores text in the chosen level's Text column of the property row whose propertyName is
    * "Text". The scan stops at the first such row where both text and the stored value are
    * non-null, and writes only when they differ. If either value is null, the scan moves on to
    * later rows. Every propertyName must be non-null, since equals is called on it.
    */
   public void handleSaveTextEvent(String text,
                                   String perzLevel)
   {
      OAViewObject regionItemPropertiesVO1 = getRegionItemPropertiesVO1();
      OARow regionItemPropertiesRow =
         (OARow)regionItemPropertiesVO1.first();

      while (true)
      {
         String propName =
            (String)regionItemPropertiesRow.getAttribute(ATTR_PROPERTY_NAME);

         if (propName.equals("Text"))
         {
            String personalizationLevel = getPersonalizationLevelPrefix(perzLevel);
            String viewObjectAttrName = personalizationLevel + "Text";
            String currentValue =
            (String)regionItemPropertiesRow.getAttribute(viewObjectAttrName);

            if (text != null && currentValue != null)
            {
               if (!currentValue.equals(text))
               {
                  regionItemPropertiesRow.setAttribute(viewObjectAttrName,
                                 text);
                  break;
               }
               break;
            }
         }

         if (!regionItemPropertiesVO1.hasNext())
            break;

         regionItemPropertiesRow = (OARow)regionItemPropertiesVO1.next();
      }
   }

   /**
    * Same as handleSaveTextEvent, but for the property row named "Prompt". The value still goes
    * into that row's level-prefixed Text display-type column, for example "siteText".
    */
   public void handleSavePromptEvent(String text,
                                     String perzLevel)
   {
      OAViewObject regionItemPropertiesVO1 = getRegionItemPropertiesVO1();
      OARow regionItemPropertiesRow =
         (OARow)regionItemPropertiesVO1.first();

      while (true)
      {
         String propName =
            (String)regionItemPropertiesRow.getAttribute(ATTR_PROPERTY_NAME);

         if (propName.equals("Prompt"))
         {
            String personalizationLevel = getPersonalizationLevelPrefix(perzLevel);
            String viewObjectAttrName = personalizationLevel + "Text";
            String currentValue =
            (String)regionItemPropertiesRow.getAttribute(viewObjectAttrName);

            if (text != null && currentValue != null)
            {
               if (!currentValue.equals(text))
               {
                  regionItemPropertiesRow.setAttribute(viewObjectAttrName,
                                 text);
                  break;
               }
               break;
            }
         }

         if (!regionItemPropertiesVO1.hasNext())
            break;

         regionItemPropertiesRow = (OARow)regionItemPropertiesVO1.next();
      }
   }


   /**
    * Container's getter for ResponsibilityVO1
    */
   public OAViewObjectImpl getResponsibilityVO1()
   {
      return (OAViewObjectImpl)findViewObject("ResponsibilityVO1");
   }

   /** Returns the name associated with the passed-in level name and
    * level value pair.
    */
   public String getLevelDescription(String levelName,
                                     String levelValue,
                                     int appId)
   {
      String levelDesc = null;

      if (PERZ_LEVEL_FUNCTION.equals(levelName))
      {
         levelDesc = getUserFunctionName(levelValue);
      }
      else
      if (PERZ_LEVEL_VERTICALIZATION.equals(levelName))
      {
         levelDesc = getIndustryName(levelValue);
      }
      else if (PERZ_LEVEL_LOCALIZATION.equals(levelName))
      {
         levelDesc = getLocationDescription(levelValue);
      }
      else if (PERZ_LEVEL_ORGANIZATION.equals(levelName))
      {
         levelDesc = getOrganizationName(levelValue);
      }
      else if (PERZ_LEVEL_RESPONSIBILITY.equals(levelName))
      {
         levelDesc = getResponsibilityName(levelValue, true, appId);
      }
      else if (PERZ_LEVEL_SITE.equals(levelName))
      {
         levelDesc = "Site";
      }
      else
      {
         levelDesc = levelValue;
      }

      return levelDesc;
   }

   /**
    * Appends a new blank row to the level's lookup view object; site and unknown levels do
    * nothing. With clearCache true, it first reruns the lookup query with raiseError false, so no
    * exception is thrown whatever that query finds. The view object's where clause and rows are
    * replaced before the insert.
    */
   public void addEmptyRow(String levelName,
                           boolean clearCache)
   {
      OAViewObjectImpl voImpl = null;

      if (PERZ_LEVEL_FUNCTION.equals(levelName))
      {
         voImpl = this.getFunctionVO1();
         // "null" here is a literal string, not a null reference, so the blank check in
         // getUserFunctionName passes and the query runs.
         if (clearCache)
            getUserFunctionName("null", false);
         Row newRow = voImpl.createRow();
         voImpl.insertRow(newRow);
      }
      else
      if (PERZ_LEVEL_VERTICALIZATION.equals(levelName))
      {
         voImpl = getIndustryVO1();
         if (clearCache)
            getIndustryName("-1", false);
         Row newRow = voImpl.createRow();
         voImpl.insertRow(newRow);
      }
      else if (PERZ_LEVEL_LOCALIZATION.equals(levelName))
      {
         voImpl = getLocalizationVO1();
         if (clearCache)
            getLocationDescription("null", false);
         Row newRow = voImpl.createRow();
         voImpl.insertRow(newRow);
      }
      else if (PERZ_LEVEL_ORGANIZATION.equals(levelName))
      {
         voImpl = this.getOrganizationVO1();
         if (clearCache)
            getOrganizationName("-1", false);
         Row newRow = voImpl.createRow();
         voImpl.insertRow(newRow);
      }
      else if (PERZ_LEVEL_RESPONSIBILITY.equals(levelName))
      {
         voImpl = this.getResponsibilityVO1();
         if (clearCache)
            getResponsibilityName("-1", false, -1);
         Row newRow = voImpl.createRow();
         voImpl.insertRow(newRow);
      }
      else if (PERZ_LEVEL_SITE.equals(levelName))
      {
         return;
      }
   }


   /**
    * Finds the responsibility name for a numeric ID, returning null for a blank or non-numeric ID.
    * When appId is not -1, the row whose ApplicationId equals appId is preferred; otherwise the
    * first row is used. Example: rows with ApplicationId 0 and 200 give the second name for appId
    * 200, and the first for appId 300 or -1. With no rows it throws if raiseError is set and
    * returns null otherwise.
    */
   private String getResponsibilityName(String responsibilityId,
                                        boolean raiseError,
                                        int appId)
   {
      String responsibilityName = null;

      if ((responsibilityId == null) ||
          (responsibilityId.trim().length() == 0))
         return responsibilityName;

      OAViewObjectImpl viewObj = null;
      StringBuffer whereClause = null;
      Vector params = null;
      int idx = 0;
      int nbrParams = 0;
      oracle.jbo.domain.Number resp_id = null;


      try
      {
         // oracle.jbo.domain.Number throws for text that is not a number; that case returns null
         // instead of querying.
         resp_id = new oracle.jbo.domain.Number(responsibilityId);
      }
      catch (Exception anyError)
      {
         return responsibilityName;
      }

      viewObj = this.getResponsibilityVO1();

      whereClause = new StringBuffer(100);
      params = new Vector(1);
      nbrParams = 0;
      idx = 0;

      // Clears bind values left by an earlier lookup on the same view object before the new where
      // clause is set.
      viewObj.setWhereClauseParams(null);

      // Build the where clause
      whereClause.append(" RESPONSIBILITY_ID = :");

      // Produces the positional bind " RESPONSIBILITY_ID = :1", matched by the single element of
      // params.
      whereClause.append(++idx);
      params.addElement(resp_id);

      nbrParams++;

      viewObj.setWhereClause(whereClause.toString());
      if (nbrParams > 0)
      {
         Object[] args = new Object[nbrParams];
         params.copyInto(args);
         viewObj.setWhereClauseParams(args);
      }
      viewObj.executeQuery();

      Row row = viewObj.first();

      if (row != null && appId != -1)
      {
         // Prefer the responsibility that belongs to the passed appId
         do
         {
            oracle.jbo.domain.Number appIdValue =
               (oracle.jbo.domain.Number)row.getAttribute("ApplicationId");

            if (appIdValue != null &&
                appIdValue.intValue() == appId)
            {
               responsibilityName =
                  (String)row.getAttribute("ResponsibilityName");
               break;
            }
            // Clearing row before the hasNext test ends the loop after the last row with row null,
            // which is how a miss is detected below.
            row = null;
            if (viewObj.hasNext())
            {
               row = viewObj.next();
            }
         }
         while (row != null);

         if (row == null)
         {
            // Did not find a responsibility with the passed appId
            // just use the first responsibility found.
            row = viewObj.first();
         }
      }

      if (row == null)
      {
         if (raiseError)
            throw new OAPersonalizationException("The responsibility ID " +
                                                 responsibilityId +
                                                 " is unrecognized.");
         else
            return responsibilityName;
      }

      // On a match this rereads the same row's name; on the fallback it reads the first row's.
      responsibilityName = (String)row.getAttribute("ResponsibilityName");

      return responsibilityName;
   }

   public String getOrganizationName(String orgId)
   {
      return getOrganizationName(orgId, true);
   }

   /**
    * Looks up the organization name for a numeric ID in OrganizationVO1 with the bind "
    * ORGANIZATION_ID = :1". Blank or non-numeric IDs return null. A query with no rows throws
    * OAPersonalizationException when raiseError is true and returns null otherwise.
    */
   private String getOrganizationName(String orgId,
                                      boolean raiseError)
   {
      String orgName = null;

      if ((orgId == null) ||
          (orgId.trim().length() == 0))
         return orgName;

      OAViewObjectImpl viewObj = null;
      StringBuffer whereClause = null;
      Vector params = null;
      int idx = 0;
      int nbrParams = 0;
      oracle.jbo.domain.Number org_id = null;


      try
      {
         org_id = new oracle.jbo.domain.Number(orgId);
      }
      catch (Exception anyError)
      {
         return orgName;
      }

      viewObj = this.getOrganizationVO1();

      whereClause = new StringBuffer(100);
      params = new Vector(1);
      nbrParams = 0;
      idx = 0;

      viewObj.setWhereClauseParams(null);

      // Build the where clause
      whereClause.append(" ORGANIZATION_ID = :");

      whereClause.append(++idx);
      params.addElement(org_id);

      nbrParams++;

      viewObj.setWhereClause(whereClause.toString());
      if (nbrParams > 0)
      {
         Object[] args = new Object[nbrParams];
         params.copyInto(args);
         viewObj.setWhereClauseParams(args);
      }
      viewObj.executeQuery();

      // Only the first matching row is read if several share the ID.
      Row row = viewObj.first();

      if (row == null)
      {
         if (raiseError)
            throw new OAPersonalizationException("The organization ID " +
                                                 orgId +
                                                 " is unrecognized.");
         else
            return orgName;
      }

      orgName = (String)row.getAttribute("OrganizationName");

      return orgName;
   }

   /**
    * Clears the key and display attributes of the current row in the level's lookup view object,
    * leaving the row in place. Nothing happens when there is no current row, or for the site or an
    * unknown level. The current row must be of the level's row class, as it is cast to it.
    */
   public void emptyCurrentRow(String levelName)
   {
      OAViewObjectImpl vo;
      Row currentRow = null;

      if (PERZ_LEVEL_FUNCTION.equals(levelName))
      {
         vo = this.getFunctionVO1();
         currentRow = vo.getCurrentRow();

         if (currentRow != null)
         {
            FunctionVORowImpl fnVORow = (FunctionVORowImpl)currentRow;
            fnVORow.setFunctionId(null);
            fnVORow.setFunctionName(null);
            fnVORow.setUserFunctionName(null);
         }
      }
      else
      if (PERZ_LEVEL_VERTICALIZATION.equals(levelName))
      {
         vo = this.getIndustryVO1();
         currentRow = vo.getCurrentRow();

         if (currentRow != null)
         {
            IndustryVORowImpl indVORow = (IndustryVORowImpl)currentRow;
            indVORow.setIndustryId(null);
            indVORow.setIndustryName(null);
         }
      }
      else if (PERZ_LEVEL_LOCALIZATION.equals(levelName))
      {
         vo = this.getLocalizationVO1();
         currentRow = vo.getCurrentRow();

         if (currentRow != null)
         {
            LocalizationVORowImpl locVORow = (LocalizationVORowImpl)currentRow;
            locVORow.setTerritoryCode(null);
            locVORow.setTerritoryShortName(null);
            locVORow.setDescription(null);
         }
      }
      else
      if (PERZ_LEVEL_ORGANIZATION.equals(levelName))
      {
         vo = this.getOrganizationVO1();
         currentRow = vo.getCurrentRow();

         if (currentRow != null)
         {
            OrganizationVORowImpl orgVORow = (OrganizationVORowImpl)currentRow;
            orgVORow.setOrganizationId(null);
            orgVORow.setOrganizationName(null);
         }
     }
      else
      if (PERZ_LEVEL_RESPONSIBILITY.equals(levelName))
      {
         vo = this.getResponsibilityVO1();
         currentRow = vo.getCurrentRow();

         if (currentRow != null)
         {
            ResponsibilityVORowImpl resVORow = (ResponsibilityVORowImpl)currentRow;
            resVORow.setResponsibilityId(null);
            resVORow.setResponsibilityKey(null);
            resVORow.setResponsibilityName(null);
         }
   }
      else if (PERZ_LEVEL_SITE.equals(levelName))
      {
         return;
      }
      return;
   }


   /**
    * Container's getter for FunctionVO1
    */
   public OAViewObjectImpl getFunctionVO1()
   {
      return (OAViewObjectImpl)findViewObject("FunctionVO1");
   }

   /**
    * Container's getter for IndustryVO1
    */
   public OAViewObjectImpl getIndustryVO1()
   {
      return (OAViewObjectImpl)findViewObject("IndustryVO1");
   }

   /**
    * Container's getter for LocalizationVO1
    */
   public OAViewObjectImpl getLocalizationVO1()
   {
      return (OAViewObjectImpl)findViewObject("LocalizationVO1");
   }

   /** Returns the function description associated with the passed-in fn name
    */
   public String getUserFunctionName(String functionName)
   {
      return getUserFunctionName(functionName, true);
   }

   /**
    * Looks up the user-visible function name for a function name string, bound as is to "
    * FUNCTION_NAME = :1" without numeric conversion. Blank names return null, and a miss throws or
    * returns null according to raiseError.
    */
   private String getUserFunctionName(String functionName,
                                      boolean raiseError)
   {
      String fnDesc = null;

      if ((functionName == null) ||
          (functionName.trim().length() == 0))
         return fnDesc;

      OAViewObjectImpl viewObj = null;
      StringBuffer whereClause = null;
      Vector params = null;
      int idx = 0;
      int nbrParams = 0;

      viewObj = this.getFunctionVO1();

      whereClause = new StringBuffer(100);
      params = new Vector(1);
      nbrParams = 0;
      idx = 0;

      viewObj.setWhereClauseParams(null);

      // Build the where clause
      whereClause.append(" FUNCTION_NAME = :");

      whereClause.append(++idx);
      params.addElement(functionName);

      nbrParams++;


      viewObj.setWhereClause(whereClause.toString());
      if (nbrParams > 0)
      {
         Object[] args = new Object[nbrParams];
         params.copyInto(args);
         viewObj.setWhereClauseParams(args);
      }
      viewObj.executeQuery();

      Row fnRow = viewObj.first();
      if (fnRow == null)
      {
         if (raiseError)
            throw new OAPersonalizationException("The function name " +
                                                 functionName +
                                                 " is unrecognized.");
         else
            return fnDesc;
      }

      fnDesc = (String)fnRow.getAttribute("UserFunctionName");
      return fnDesc;
   }


   /** Returns the industry name associated with the passed-in industry id
    */
   public String getIndustryName(String industryId)
   {
      return getIndustryName(industryId, true);
   }

   /**
    * Same lookup pattern against IndustryVO1 on INDUSTRY_ID. The ID is first converted to a
    * number, so non-numeric input returns null.
    */
   private String getIndustryName(String industryId,
                                  boolean raiseError)
   {
      String indName = null;

      if ((industryId == null) ||
          (industryId.trim().length() == 0))
         return indName;

      OAViewObjectImpl viewObj = null;
      StringBuffer whereClause = null;
      Vector params = null;
      int idx = 0;
      int nbrParams = 0;
      oracle.jbo.domain.Number industry_id = null;


      try
      {
         industry_id = new oracle.jbo.domain.Number(industryId);
      }
      catch (Exception anyError)
      {
         return indName;
      }

      viewObj = this.getIndustryVO1();

      whereClause = new StringBuffer(100);
      params = new Vector(1);
      nbrParams = 0;
      idx = 0;

      viewObj.setWhereClauseParams(null);

      //Build the where clause
      whereClause.append(" INDUSTRY_ID = :");

      whereClause.append(++idx);
      params.addElement(industry_id);

      nbrParams++;

      viewObj.setWhereClause(whereClause.toString());
      if (nbrParams > 0)
      {
         Object[] args = new Object[nbrParams];
         params.copyInto(args);
         viewObj.setWhereClauseParams(args);
      }
      viewObj.executeQuery();

      Row indRow = viewObj.first();
      if (indRow == null)
      {
         if (raiseError)
            throw new OAPersonalizationException("The industry ID " +
                                                 industryId +
                                                 " is unrecognized.");
         else
            return indName;
      }

      indName = (String)indRow.getAttribute("IndustryName");

      return indName;
   }

   public String getLocationDescription(String locationName)
   {
      return getLocationDescription(locationName, true);
   }

   /** Returns the location description associated with the passed-in territory code
    */
   private String getLocationDescription(String locationCode,
                                         boolean raiseError)
   {
      String locDesc = null;

      if ((locationCode == null) ||
          (locationCode.trim().length() == 0))
         return locDesc;

      OAViewObjectImpl viewObj = null;
      StringBuffer whereClause = null;
      Vector params = null;
      int idx = 0;
      int nbrParams = 0;

      viewObj = this.getLocalizationVO1();

      whereClause = new StringBuffer(100);
      params = new Vector(1);
      nbrParams = 0;
      idx = 0;

      viewObj.setWhereClauseParams(null);

      //Build the where clause

      whereClause.append(" TERRITORY_CODE = :");

      whereClause.append(++idx);
      params.addElement(locationCode);

      nbrParams++;

      viewObj.setWhereClause(whereClause.toString());
      if (nbrParams > 0)
      {
         Object[] args = new Object[nbrParams];
         params.copyInto(args);
         viewObj.setWhereClauseParams(args);
      }

      viewObj.executeQuery();
      Row locRow = viewObj.first();

      if (locRow == null)
      {
         if (raiseError)
            throw new OAPersonalizationException("The territory code " +
                                                 locationCode +
                                                 " is unrecognized.");
         else
            return locDesc;
      }

      locDesc = (String)locRow.getAttribute("Description");
      return locDesc;
   }

   /**
    * Container's getter for OrganizationVO1
    */
   public OAViewObjectImpl getOrganizationVO1()
   {
      return (OAViewObjectImpl)findViewObject("OrganizationVO1");
   }

   /**
    * Container's getter for CreateItemVO
    */
   public OAViewObjectImpl getCreateItemVO()
   {
      return (OAViewObjectImpl)findViewObject("CreateItemVO");
   }



   /**
    * Container's getter for PropertyPopListVO
    */
   public OAViewObjectImpl getPropertyPopListVO()
   {
      // Looks up the instance named "PropertyPopListVO", a different name from
      // "PropertyPopListVO1", which getPropertyPopListVO1 returns.
      return (OAViewObjectImpl)findViewObject("PropertyPopListVO");
   }

   /**
    * Container's getter for MessageVO
    */
   public OAViewObjectImpl getMessageVO()
   {
      return (OAViewObjectImpl)findViewObject("MessageVO");
   }
}
