/*
 * Application module behind the look-and-feel editor. Nearly every public method finds a view
 * object by instance name and delegates to it. The typed getters near the end do the lookups. When
 * the editor moves from one renderer or component to another, each update method pushes the old
 * renderer's rows back before requerying for the new one. Lookup codes are registered or deleted
 * through Lookups and committed at once. The base and updatable lookup lists are rebuilt in memory
 * from LafLookupsVO by substring filters. Deletions of properties and styles only set flags on
 * rows.
 */
package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.server.ViewLinkImpl;

/** **
   This class implements the AM for the LAF Editor. It loads up the required
   VOs and updates them.
 */
public class LafAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: LafAMImpl.java 120.29.12020000.4 2015/03/10 11:32:02 devuser ship $";
  /**
   * Evaluated when the class is initialized, so the version is recorded as a side effect of
   * loading the class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.laf.server");

  /**
   * Main. For testing.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.framework.laf.server", "LafAMLocal");
  }

  public void initLafsVO()
  {
  }

  public void initLafOptionsVO()
  {
    getLafOptionsVO().initQuery();
  }

  public void handleLafOptionChange(String option)
  {
    getLafPropertiesVO().handleLafOptionChange(option);

    // The properties view object reacts to the option first; the raw option string is then kept on
    // the module under the key flowType.
    this.putValue("flowType", option);
  }

  public void initLafPropertiesVO()
  {
    getLafPropertiesVO().initQuery();
  }

  public void initComponentsVO(String pubUIName)
  {
    getComponentsVO().initQuery(pubUIName);
  }

  public void initSelectorsVO(String rendererName)
  {
    // The accessor is registered before initQuery runs. Selectors use the PropertiesVO1 instance,
    // while named styles use PropertiesVO.
    getSelectorsVO().registerViewLinkAccessor("PropertiesVO1");
    getSelectorsVO().initQuery(rendererName);
  }

  public void updateSelectorsVO(String oldRenderer, String newRenderer)
  {
    // The old renderer's rows must be pushed before initQuery rebuilds the view object, since
    // pushing afterwards would read the new renderer's rows instead.
    getSelectorsVO().pushSelectors(oldRenderer);
    getSelectorsVO().initQuery(newRenderer);
  }

  public void initNamedStylesVO(String rendererName)
  {
    getNamedStylesVO().registerViewLinkAccessor("PropertiesVO");
    getNamedStylesVO().initQuery(rendererName);
  }

  public void updateNamedStylesVO(String oldRenderer, String newRenderer)
  {
    getNamedStylesVO().pushNamedStyles(oldRenderer);
    getNamedStylesVO().initQuery(newRenderer);
  }

  public void updateLafIconsVO(String oldRenderer, String newRenderer)
  {
    // Same order as for selectors: LafIconsVOImpl.initQuery calls clearCache, so any icon edits
    // not pushed first are dropped.
    getLafIconsVO().pushIcons(oldRenderer);
    getLafIconsVO().initQuery(newRenderer);
  }

  public void initIconsVO(String rendererName)
  {
    getLafIconsVO().initQuery(rendererName);
  }

  public void initPropertyTypesVO()
  {
    createPropertyTypes();
  }

  private void createPropertyTypes()
  {
    PropertyTypesVOImpl vo = getPropertyTypesVO();
    // The query runs only the first time; once the view object counts as prepared, later calls
    // keep its current rows.
    if (!vo.isPreparedForExecution())
    {
      vo.executeQuery();
    }
  }

  public void registerLookupCode(String lookupType, String lookupCode,
                                 String meaning, String description)
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
    AppsContext appsContext = txn.getAppsContext();
    Lookups lookups = new Lookups(appsContext);
    lookups.registerLookupCode(lookupType, lookupCode, meaning, description);
    // Commits the whole database transaction, including any other pending changes in it, not only
    // the new lookup code.
    txn.commit();
  }

  public void deleteLookupTypeCode(String lookupType, String lookupCode)
  {
    // A null type or code makes this a no-op, with no delete and no commit.
    if (lookupType != null && lookupCode != null)
    {
      OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
      AppsContext appsContext = txn.getAppsContext();
      Lookups lookups = new Lookups(appsContext);

      lookups.deleteLookupTypeCode(lookupType, lookupCode);
      txn.commit();
    }
  }

  public Boolean lafExists(String fileName, String lafName)
  {
    OAViewObjectImpl lookupsVO = (OAViewObjectImpl)findViewObject("LafLookupsVO");

    // An empty LafLookupsVO yields FALSE. Otherwise reset moves the iterator before the first row,
    // so next() visits every row, the first included. The match is exact and case-sensitive, and
    // lafName must be non-null when rows exist.
    if (lookupsVO.first() != null)
    {
      lookupsVO.reset();
      while (lookupsVO.hasNext())
      {
        LafLookupsVORowImpl lookupRow = (LafLookupsVORowImpl)lookupsVO.next();
        if (lookupRow != null && lafName.equals(lookupRow.getLookupCode()))
          return Boolean.TRUE;
      }
    }

    return Boolean.FALSE;
  }

  public void updateLafVOs(String oldComp, String componentName)
  {
    // The properties view object switches component first. Named styles, selectors and icons then
    // each push oldComp's rows and load componentName's rows.
    getLafPropertiesVO().handleComponentChange(componentName);
    updateNamedStylesVO(oldComp, componentName);
    updateSelectorsVO(oldComp, componentName);
    updateLafIconsVO(oldComp, componentName);
  }

  public void getLafLookups()
  {
    getLafLookupsVO().executeQuery();
  }

  public void showPreviewPage(String previewUri)
  {
    getLafPropertiesVO().showPreviewPage(previewUri);
  }

  public void resetPreviewPage()
  {
    getLafPropertiesVO().resetPreviewPage();
  }

  public void handlePropTypeChange(String rowRef, String selectedType)
  {
    PropertiesVORowImpl propertyRow = (PropertiesVORowImpl)findRowByRef(rowRef);

    if (propertyRow != null)
    {
      // The row's Type together with the chosen style kind selects a pair of switcher region
      // names. For example, INCLUDE_STYLE with "Selector" gives IncStyleRN1 and IncStyleNewRN1.
      // Any other Type leaves the row unchanged, and a matching Type needs a non-null
      // selectedType.
      String propType = propertyRow.getType();

      if("PROPERTY".equals(propType))
      {
        if (selectedType.equals("NamedStyle"))
        {
          propertyRow.setPropSwitcher("PropRN");
          propertyRow.setPropNewSwitcher("PropNewRN");
        }
        else
        {
          propertyRow.setPropSwitcher("PropRN1");
          propertyRow.setPropNewSwitcher("PropNewRN1");
        }
      }
      else if("INCLUDE_STYLE".equals(propType))
      {
        if (selectedType.equals("NamedStyle"))
        {
          propertyRow.setPropSwitcher("IncStyleRN");
          propertyRow.setPropNewSwitcher("IncStyleNewRN");
        }
        else
        {
          propertyRow.setPropSwitcher("IncStyleRN1");
          propertyRow.setPropNewSwitcher("IncStyleNewRN1");
        }
      }
      else if("includeProperty".equals(propType))
      {
        if (selectedType.equals("NamedStyle"))
        {
          propertyRow.setPropSwitcher("IncPropRN");
          propertyRow.setPropNewSwitcher("IncPropNewRN");
        }
        else
        {
          propertyRow.setPropSwitcher("IncPropRN1");
          propertyRow.setPropNewSwitcher("IncPropNewRN1");
        }
      }
    }
  }

  /** **
   * sets up the VO which has the names of the base styles that can be
   * derived from/included in a new style
   */
  public void getBaseLookups()
  {
    OAViewObjectImpl lookupsVO = getLafLookupsVO();

    // if there are no LAF lookups, then return
    if (lookupsVO.first() == null)
      return;

    OAViewObjectImpl baseVO  = (OAViewObjectImpl)findViewObject("LafBaseLookupsVO");

    // If the base view object has never fetched, a zero fetch size keeps it from reading rows from
    // the database, so its rows come only from the inserts below. Otherwise its earlier rows are
    // removed so the list is rebuilt rather than appended to. If LafLookupsVO is empty, the early
    // return above leaves the previous rows in place.
    if (baseVO.getFetchedRowCount() == 0)
    {
      baseVO.setMaxFetchSize(0);
    }
    else
    {
      baseVO.reset();

      while (baseVO.hasNext())
      {
        baseVO.next().remove();
      }
    }

    // first() above moved the current row, so reset is needed for the loop to start before the
    // first lookup.
    lookupsVO.reset();
    while (lookupsVO.hasNext())
    {
      LafLookupsVORowImpl lookupRow = (LafLookupsVORowImpl)lookupsVO.next();
      if (lookupRow != null)
      {
        // Only the lookup code is copied; each accepted lookup yields one inserted row, in
        // LafLookupsVO order.
        if (isBaseLookup(lookupRow.getLookupCode()))
        {
          LafBaseLookupsVORowImpl baseRow = (LafBaseLookupsVORowImpl)
                         baseVO.createRow();

          baseRow.setLookupCode(lookupRow.getLookupCode());

          baseVO.insertRow(baseRow);
        }
      }
    }

    // Marks the view object as already prepared for execution, so it is not run again over the
    // rows inserted in memory.
    baseVO.setPreparedForExecution(true);
  }

  /** **
   * sets up the VO which has the names of the LAFs that can be updated
   */
  public void getUpdatableLookups()
  {
    OAViewObjectImpl lookupsVO = (OAViewObjectImpl)findViewObject("LafLookupsVO");

    // if there are no LAF lookups, then return
    if (lookupsVO.first() == null)
      return;

    OAViewObjectImpl updatableVO = (OAViewObjectImpl)findViewObject("LafUpdatableLookupsVO");

    // Same rebuild pattern as getBaseLookups, with isUpdatableLookup as the filter.
    if (updatableVO.getFetchedRowCount() == 0)
    {
      updatableVO.setMaxFetchSize(0);
    }
    else
    {
      updatableVO.reset();

      while (updatableVO.hasNext())
      {
        updatableVO.next().remove();
      }
    }

    lookupsVO.reset();
    while (lookupsVO.hasNext())
    {
      LafLookupsVORowImpl lookupRow = (LafLookupsVORowImpl)lookupsVO.next();
      if (lookupRow != null)
      {
        if (isUpdatableLookup(lookupRow.getLookupCode()))
        {
          LafUpdatableLookupsVORowImpl updatableRow = (LafUpdatableLookupsVORowImpl)
             updatableVO.createRow();

          updatableRow.setLookupCode(lookupRow.getLookupCode());

          updatableVO.insertRow(updatableRow);
        }
      }
    }

    // Marks the updatable list as already prepared for execution, as with the base list.
    updatableVO.setPreparedForExecution(true);
  }

  /** **
   * Checks if the named Laf may be offered as a base Laf; the minimal, blaf,
   * oaText, skyros, swan and alta Lafs are excluded.
   **/
  private boolean isBaseLookup(String lafName)
  {
    // A case-sensitive substring test against the lowercased literals; null gives false. For
    // example, "corp.alta.desktop" is rejected because it contains alta, while "custom.desktop" is
    // accepted. Among skyros names, only those containing skyros.desktop are excluded.
    if (    lafName != null
        && (lafName.indexOf("minimal".toLowerCase()) == -1)
        && (lafName.indexOf("blaf".toLowerCase()) == -1)
        && (lafName.indexOf("oaText".toLowerCase()) == -1)
        && (lafName.indexOf("skyros.desktop".toLowerCase()) == -1)
        && (lafName.indexOf("swan".toLowerCase()) == -1)
        && (lafName.indexOf("alta".toLowerCase()) == -1))
      return true;

    return false;
  }

  /** **
   * Checks if the named Laf may be updated; the same Lafs as for base Lafs
   * are excluded, plus base.desktop and simple.desktop.
   **/
  private boolean isUpdatableLookup(String lafName)
  {
    // Same tests as isBaseLookup plus base.desktop and simple.desktop, so "simple.desktop" can
    // serve as a base but is not offered for update.
    if (    lafName != null
        && (lafName.indexOf("minimal".toLowerCase()) == -1)
        && (lafName.indexOf("blaf".toLowerCase()) == -1)
        && (lafName.indexOf("base.desktop") == -1)
        && (lafName.indexOf("simple.desktop") == -1)
        && (lafName.indexOf("oaText".toLowerCase()) == -1)
        && (lafName.indexOf("skyros.desktop".toLowerCase()) == -1)
        && (lafName.indexOf("swan".toLowerCase()) == -1)
        && (lafName.indexOf("alta".toLowerCase()) == -1))
      return true;

    return false;
  }

  public void getLafRenderers()
  {
    getLafRenderersVO().initQuery();
  }

  public void getFacets()
  {
    getFacetsVO().initQuery();
  }

  public void handleClearStyleProperties(String rowRef)
  {
    // A row reference that resolves to no row makes this a no-op.
    NamedStylesVORowImpl namedStyleRow = (NamedStylesVORowImpl)findRowByRef(rowRef);

    if (namedStyleRow != null)
    {
      getNamedStylesVO().clearProperties(namedStyleRow);
    }
  }

  public void handleClearSelectorProperties(String rowRef)
  {
    SelectorsVORowImpl selectorsRow = (SelectorsVORowImpl)findRowByRef(rowRef);

    if (selectorsRow != null)
      getSelectorsVO().clearProperties(selectorsRow);
  }


  /**
   * Each getter finds the instance by name and casts it to its class. The name must match an
   * instance defined on this module.
   */
  public ComponentsVOImpl getComponentsVO()
  {
    return (ComponentsVOImpl)findViewObject("ComponentsVO");
  }

  public LafPropertiesVOImpl getLafPropertiesVO()
  {
    return (LafPropertiesVOImpl)findViewObject("LafPropertiesVO");
  }

  public PropertyTypesVOImpl getPropertyTypesVO()
  {
    return (PropertyTypesVOImpl)findViewObject("PropertyTypesVO");
  }

  public SelectorsVOImpl getSelectorsVO()
  {
    return (SelectorsVOImpl)findViewObject("SelectorsVO");
  }

  public NamedStylesVOImpl getNamedStylesVO()
  {
    return (NamedStylesVOImpl)findViewObject("NamedStylesVO");
  }

  public PropertiesVOImpl getPropertiesVO()
  {
    return (PropertiesVOImpl)findViewObject("PropertiesVO");
  }

  public PropertiesVOImpl getPropertiesVO1()
  {
    return (PropertiesVOImpl)findViewObject("PropertiesVO1");
  }

  /**
   * The two view links pair named styles and selectors with their property rows, matching the two
   * accessors registered in initNamedStylesVO and initSelectorsVO.
   */
  public ViewLinkImpl getNamedStylesPropertiesVL1()
  {
    return (ViewLinkImpl)findViewLink("NamedStylesPropertiesVL1");
  }

  public ViewLinkImpl getSelectorsPropertiesVL1()
  {
    return (ViewLinkImpl)findViewLink("SelectorsPropertiesVL1");
  }

  public LafOptionsVOImpl getLafOptionsVO()
  {
    return (LafOptionsVOImpl)findViewObject("LafOptionsVO");
  }

  public LafRenderersVOImpl getLafRenderersVO()
  {
    return (LafRenderersVOImpl)findViewObject("LafRenderersVO");
  }

  public LafIconsVOImpl getLafIconsVO()
  {
    return (LafIconsVOImpl)findViewObject("LafIconsVO");
  }

  public FacetsVOImpl getFacetsVO()
  {
    return (FacetsVOImpl)findViewObject("FacetsVO");
  }

  public OAViewObjectImpl getLafLookupsVO()
  {
    return (OAViewObjectImpl)findViewObject("LafLookupsVO");
  }

  public OAViewObjectImpl getLafBaseLookupsVO()
  {
    return (OAViewObjectImpl)findViewObject("LafBaseLookupsVO");
  }

  public OAViewObjectImpl getLafUpdatableLookupsVO()
  {
    return (OAViewObjectImpl)findViewObject("LafUpdatableLookupsVO");
  }

  public void deleteProperty(String propRowRef)
  {
    // The reference must resolve to a row, since there is no null check. The row is only flagged,
    // not removed. ModifiedFlag "Y" is the same change marker that pushIcons tests on icon rows.
    PropertiesVORowImpl propertyRowImpl = (PropertiesVORowImpl)findRowByRef(propRowRef);
    propertyRowImpl.setDelete(Boolean.TRUE);
    propertyRowImpl.setModifiedFlag("Y");
  }

  public void deleteStyle(String rowRef, String styleType)
  {
    // Only "NamedStyle" and "Selector" are acted on; other values do nothing. Unlike
    // deleteProperty, only the Delete flag is set here.
    if (styleType.equals("NamedStyle"))
    {
      NamedStylesVORowImpl rowImpl = (NamedStylesVORowImpl)findRowByRef(rowRef);
      rowImpl.setDelete(Boolean.TRUE);
    }
    else if (styleType.equals("Selector"))
    {
      SelectorsVORowImpl rowImpl = (SelectorsVORowImpl)findRowByRef(rowRef);
      rowImpl.setDelete(Boolean.TRUE);
    }
  }
}
