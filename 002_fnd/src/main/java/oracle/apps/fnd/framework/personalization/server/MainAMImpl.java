/*
 * Gives pages access to a large set of personalization view objects by instance name. It also
 * offers one lookup, getApplnNamefromShortName, which filters the shared FndApplicationsVO by
 * application short name and reads back the application name. Each getter returns findViewObject's
 * result cast to the declared type, so an instance of another class fails the cast. The lookup
 * rewrites the where clause of FndApplicationsVO in place, so other users of that instance see the
 * last filter it set.
 */
package oracle.apps.fnd.framework.personalization.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.personalization.server.lov.FndApplicationsVOImpl;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class MainAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: MainAMImpl.java 120.3 2006/05/24 17:38:32 relops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.framework.personalization.server", "PersonalizationAMLocal");
  }

  /**
   * Returns null when the FndApplicationsVO instance is not found or no row matches. When several
   * rows match, only the first row's ApplicationName is returned.
   */
  public String getApplnNamefromShortName(String shortName)
  {
    String applnName = null;
    OAViewObjectImpl applnVO =  (OAViewObjectImpl)findViewObject("FndApplicationsVO");
    if (applnVO != null)
    {
      // Earlier bind values are cleared before the new clause is set, so values left from a
      // previous query are not bound to it.
      applnVO.setWhereClauseParams(null);
      // UPPER applies to the bound value, so a short name such as fnd is compared as FND. LIKE
      // also lets % or _ in the argument act as wildcards, which can match several applications.
      String where = "APPLICATION_SHORT_NAME LIKE UPPER(:1)";
      applnVO.setWhereClause(where);
      applnVO.setWhereClauseParam(0,shortName);
      // The query runs immediately, and first() then positions on the top matching row.
      applnVO.executeQuery();
      Row aRow = applnVO.first();
      if (aRow != null)
      {
        applnName =  (String)aRow.getAttribute("ApplicationName");
      }
    }
    return applnName;
  }


  public OAViewObjectImpl getLevelRegionVO()
  {
    return (OAViewObjectImpl)findViewObject("LevelRegionVO");
  }

  public OAViewObjectImpl getCreateItemVO()
  {
    return (OAViewObjectImpl)findViewObject("CreateItemVO");
  }

  public OAViewObjectImpl getItemStylesVO()
  {
    return (OAViewObjectImpl)findViewObject("ItemStylesVO");
  }


  public OAViewObjectImpl getSortSettingsVO()
  {
    return (OAViewObjectImpl)findViewObject("SortSettingsVO");
  }

  public OAViewObjectImpl getSortOrderVO()
  {
    return (OAViewObjectImpl)findViewObject("SortOrderVO");
  }

  public OAViewObjectImpl getSortColumnVO()
  {
    return (OAViewObjectImpl)findViewObject("SortColumnVO");
  }



  public OAViewObjectImpl getFndLanguagesVO()
  {
    return (OAViewObjectImpl)findViewObject("FndLanguagesVO");
  }

  public OAViewObjectImpl getAttachCategoriesVO()
  {
    return (OAViewObjectImpl)findViewObject("AttachCategoriesVO");
  }

  public OAViewObjectImpl getRegionItemPropertiesVO()
  {
    return (OAViewObjectImpl)findViewObject("RegionItemPropertiesVO");
  }

  public OAViewObjectImpl getPropertyPopListVO()
  {
    return (OAViewObjectImpl)findViewObject("PropertyPopListVO");
  }

  public OAViewObjectImpl getReorderCheckVO()
  {
    return (OAViewObjectImpl)findViewObject("ReorderCheckVO");
  }

  public OAViewObjectImpl getPropertyPopListVO_Level()
  {
    return (OAViewObjectImpl)findViewObject("PropertyPopListVO_Level");
  }

  public OAViewObjectImpl getLevelsDisplayed()
  {
    return (OAViewObjectImpl)findViewObject("LevelsDisplayed");
  }

  public OAViewObjectImpl getLevelsSelected()
  {
    return (OAViewObjectImpl)findViewObject("LevelsSelected");
  }



  /**
   * The numbered shuttle getters, First through Sixth, follow the same lookup-and-cast pattern;
   * the Sixth one is declared at the end of the class.
   */
  public OAViewObjectImpl getFirstShuttleVO()
  {
    return (OAViewObjectImpl)findViewObject("FirstShuttleVO");
  }

  public OAViewObjectImpl getSecondShuttleVO()
  {
    return (OAViewObjectImpl)findViewObject("SecondShuttleVO");
  }

  public OAViewObjectImpl getThirdShuttleVO()
  {
    return (OAViewObjectImpl)findViewObject("ThirdShuttleVO");
  }

  public OAViewObjectImpl getFourthShuttleVO()
  {
    return (OAViewObjectImpl)findViewObject("FourthShuttleVO");
  }

  public OAViewObjectImpl getFifthShuttleVO()
  {
    return (OAViewObjectImpl)findViewObject("FifthShuttleVO");
  }

  /**
   * Translation and language getters return their instances unchanged; nothing in this class
   * filters or executes them.
   */
  public OAViewObjectImpl getTranslateVO()
  {
    return (OAViewObjectImpl)findViewObject("TranslateVO");
  }

  public OAViewObjectImpl getLangAvailableVO()
  {
    return (OAViewObjectImpl)findViewObject("LangAvailableVO");
  }

  public OAViewObjectImpl getLangDisplayedVO()
  {
    return (OAViewObjectImpl)findViewObject("LangDisplayedVO");
  }

  public OAViewObjectImpl getCreateLevelListVO()
  {
    return (OAViewObjectImpl)findViewObject("CreateLevelListVO");
  }

  public OAViewObjectImpl getExtractLangAvailable()
  {
    return (OAViewObjectImpl)findViewObject("ExtractLangAvailable");
  }

  public OAViewObjectImpl getUploadTransVO()
  {
    return (OAViewObjectImpl)findViewObject("UploadTransVO");
  }

  /**
   * These two getters cast to specific view object classes rather than OAViewObjectImpl, so the
   * named instances must be of those classes.
   */
  public ApplnCatalogVOImpl getApplnCatalogVO()
  {
    return (ApplnCatalogVOImpl)findViewObject("ApplnCatalogVO");
  }

  public FndApplicationsVOImpl getFndApplicationsVO()
  {
    return (FndApplicationsVOImpl)findViewObject("FndApplicationsVO");
  }

  public OAViewObjectImpl getMessageVO()
  {
    return (OAViewObjectImpl)findViewObject("MessageVO");
  }

public OAViewObjectImpl getSixthShuttleVO()
  {
    return (OAViewObjectImpl)findViewObject("SixthShuttleVO");
  }
}
