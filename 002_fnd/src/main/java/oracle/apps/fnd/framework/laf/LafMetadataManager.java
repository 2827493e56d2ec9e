/*
 * Loads look-and-feel metadata for the current look and feel and each base it extends, then serves
 * per-component lists of styles, descriptions, selectors and icons drawn from the whole chain. The
 * constructor fills mBaseLafMetadataList with the current look and feel at index 0 and each base
 * after it. getMetadata merges one key for one component across that chain and turns each entry
 * into a LafStyle or LafIcon. It caches the result in mLafMetadataHash under component name and
 * key. The set* methods write into the same cache, so a stored list replaces what getMetadata
 * would build.
 */
package oracle.apps.fnd.framework.laf;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.List;
import com.sun.java.util.collections.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAConfigurationFactory;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.laf.LafConstants;
import oracle.cabo.tools.LafApiConverter;
import oracle.cabo.tools.lafMetadata.LookAndFeelMetadata;
import oracle.cabo.tools.lafMetadata.xml.LookAndFeelMetadataUtils;
import oracle.cabo.ui.TextNode;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.apps.fnd.framework.OAFwkConstants;

public class LafMetadataManager implements LafConstants
{
  /**
   * Metadata files are found from the page path, the look-and-feel id and a family: the first uses
   * the manager's family, each base the family of its registered look and feel. The walk stops at
   * metadata with no base id.
   */
  public LafMetadataManager(OARenderingContext pRenderingContext, LafStyleSheetManager pLafStyleSheetManager)
  {
    try
    {
      LookAndFeelMetadata sLookAndFeelMetadata = LookAndFeelMetadataUtils.createLookAndFeelMetadata(
                                                                                                   LafIOUtils.getMetadataFile(OARenderingContext.getOAPageContext(pRenderingContext).getPath(),
                                                                                                                              pLafStyleSheetManager.getLafId(),
                                                                                                                              pLafStyleSheetManager.getFamily()));
      mBaseLafMetadataList.add(sLookAndFeelMetadata);
      while (sLookAndFeelMetadata != null && sLookAndFeelMetadata.getBaseId() != null)
      {
        sLookAndFeelMetadata = LookAndFeelMetadataUtils.createLookAndFeelMetadata(
                                                                                  LafIOUtils.getMetadataFile(OARenderingContext.getOAPageContext(pRenderingContext).getPath(),
                                                                                                             sLookAndFeelMetadata.getBaseId(),
                                                                                                             OAConfigurationFactory.getLookAndFeel(sLookAndFeelMetadata.getBaseId()).getFamily()));
        mBaseLafMetadataList.add(sLookAndFeelMetadata);
      }
    }
    catch (Exception e)
    {
      // Any failure ends the walk; the list keeps the entries loaded before it and the manager is
      // still constructed, so later lookups see a shorter chain.
      e.getMessage();
      if (OARenderingContext.getOAPageContext(pRenderingContext).isLoggingEnabled(OAFwkConstants.EXCEPTION))
      {

      }

    }
  }

  public ArrayList getStyleClasses(String pName)
  {
    return getMetadata(pName, "styleClasses");
  }

  public ArrayList getStylesDescription(String pName)
  {
    return getMetadata(pName, "stylesDescription");
  }

  public ArrayList getDescription(String pName)
  {
    return getMetadata(pName, "description");
  }

  public ArrayList getNamedStyles(String pName)
  {
    return getMetadata(pName, "namedStyles");
  }

  public ArrayList getSelectors(String pName)
  {
    return getMetadata(pName, "selectors");
  }

  public ArrayList getIcons(String pName)
  {
    return getMetadata(pName, "icons");
  }

  public ArrayList getIconsDescription(String pName)
  {
    return getMetadata(pName, "iconsDescription");
  }

  public void setStyleClasses(String pName, ArrayList pList)
  {
    setMetadata(pName, "styleClasses", pList);
  }

  public void setStylesDescription(String pName, ArrayList pList)
  {
    setMetadata(pName, "stylesDescription", pList);
  }

  public void setDescription(String pName, ArrayList pList)
  {
    setMetadata(pName, "description", pList);
  }


  public void setNamedStyles(String pName, ArrayList pList)
  {
    setMetadata(pName, "namedStyles", pList);
  }

  public void setSelectors(String pName, ArrayList pList)
  {
    setMetadata(pName, "selectors", pList);
  }

  public void setIcons(String pName, ArrayList pList)
  {
    setMetadata(pName, "icons", pList);
  }

  public void setIconsDescription(String pName, ArrayList pList)
  {
    setMetadata(pName, "iconsDescription", pList);
  }

  private void setMetadata(String pName, String pKey, Object pArrayList)
  {
    HashMap sHm = (HashMap)mLafMetadataHash.get(pName);
    if (sHm == null)
    {
      sHm = new HashMap();
      mLafMetadataHash.put(pName, sHm);
    }
    sHm.put(pKey, pArrayList);
  }

  private ArrayList getMetadata(String pName, String pKey)
  {
    // A null name gives null rather than a list. A cached list is returned as the same instance,
    // so changes made by a caller stay in the cache.
    if (pName == null) return null;
    LookAndFeelMetadata sLookAndFeelMetadata = null;
    HashMap sHm = (HashMap)mLafMetadataHash.get(pName);
    if (sHm == null)
    {
      sHm = new HashMap();
      mLafMetadataHash.put(pName, sHm);
    }

    if (sHm.get(pKey) != null)
    {
      return (ArrayList)sHm.get(pKey);
    }

    ArrayList sArrayList = new ArrayList();
// walk from the root base look and feel down to this one
    for (int i = mBaseLafMetadataList.size() - 1; i >= 0; i --)
    {
      // Because the loop runs from the root at the last index down to index 0, inherited entries
      // come first and this look and feel's own entries last; e.g. with [myLaf, base, root],
      // root's are added at i = 2, base's at 1, myLaf's at 0.
      sLookAndFeelMetadata = (LookAndFeelMetadata)mBaseLafMetadataList.get(i);
      if (!"global".equals(pName))
      {
// build a map which contains all component metadata
        List sComponentsList = LafApiConverter.getComponentMetadata(sLookAndFeelMetadata);
        if (sComponentsList != null)
        {
          for (int j = 0, size = sComponentsList.size(); j < size; j++)
          {
// get the component
            HashMap sComponentHashMap = LafApiConverter.convertMap(sComponentsList.get(j));
            if (sComponentHashMap != null && pName.equals(sComponentHashMap.get("name")))
            {
              createComponentLafObjects(sComponentHashMap, pKey, i, sArrayList);
              // For "selectors", the component's style classes are appended after its selectors
              // and created with key "styleClasses"; the global branch below creates them with key
              // "selectors".
              if ("selectors".equals(pKey))
              {
                createComponentLafObjects(sComponentHashMap, "styleClasses", i, sArrayList);
              }
// break the loop there is only one element.
              break;
            }
          }
        }
      }
      else
      {
// get the global metadata
        Map sGlobalMetadata = LafApiConverter.getGlobalMetadata(sLookAndFeelMetadata);
        if (sGlobalMetadata != null)
        {
          // When the converted list for a level is null, createGlobalLafObjects returns and that
          // level adds nothing.
          createGlobalLafObjects(LafApiConverter.convertList(sGlobalMetadata.get(pKey)), pKey, i, sArrayList);
          if ("selectors".equals(pKey))
          {
            createGlobalLafObjects(LafApiConverter.convertList(sGlobalMetadata.get("styleClasses")), pKey, i, sArrayList);
          }
        }
      }
    }

    // An empty result is cached too, so a name with no metadata is not searched again.
    sHm.put(pKey, sArrayList);

    return sArrayList;
  }

  /**
   * The entry is either a list of id and description maps, giving one object per map, or a single
   * HTMLWebBean, giving one LafStyle per text child.
   */
  private void createComponentLafObjects(HashMap pComponentHashMap, String pKey, int pCount, ArrayList pArrayList)
  {
// get the entry for the requested key
    Object pObject = LafApiConverter.convertObject(pComponentHashMap.get(pKey));
    if (pObject == null) return;
    if (pObject instanceof ArrayList)
    {
      ArrayList sStlList = (ArrayList)pObject;
// for each description tag create an element
      for (int j = 0; j < sStlList.size(); j++)
      {
// it contains an id and a description
        HashMap sStlHashMap = LafApiConverter.convertMap(sStlList.get(j));
        String sId = (String)sStlHashMap.get("id");
        HTMLWebBean sDescriptionList = (HTMLWebBean)sStlHashMap.get("description");
        String sDesc = "";
        // Only TextNode children count; e.g. text children "Bold" and " heading " become "Bold\n
        // heading" after the final trim. A newline follows every text child except the last child,
        // so a non-text last child leaves a trailing newline that trim removes.
        int sNumChildren = sDescriptionList.getIndexedChildCount(null);
        StringBuffer sDescStrBuff = new StringBuffer();
        for (int p = 0; p < sNumChildren; p++)
        {
          if (sDescriptionList.getIndexedChild(null, p) instanceof TextNode)
          {
            sDescStrBuff.append(((TextNode)sDescriptionList.getIndexedChild(null, p)).getText(null));
// separate the text nodes with new lines
            if (p < sNumChildren - 1)
            {
              sDescStrBuff.append("\n");
            }
          }
        }
        sDesc = sDescStrBuff.toString().trim();
        pArrayList.add(createLafObject(pKey, sId, sDesc, pCount));
      }
    }
    else if (pObject instanceof HTMLWebBean)
    {
      HTMLWebBean sDescriptionList = (HTMLWebBean)pObject;
      int sNumChildren = sDescriptionList.getIndexedChildCount(null);
      for (int p = 0; p < sNumChildren; p++)
      {
        if (sDescriptionList.getIndexedChild(null, p) instanceof TextNode)
        {
          TextNode sChild = (TextNode)sDescriptionList.getIndexedChild(null, p);
          String sDesc = new String(sChild.getText(null));
          // Each text child becomes its own LafStyle with the component name, "#" and the key as
          // id, e.g. "table#description", so several children give several styles sharing one id.
          // Only level 0 sets inherited to false; other levels keep whatever the constructor set.
          LafStyle sLafStyle = new LafStyle(pComponentHashMap.get("name") + "#" + pKey, sDesc, pKey);
          if (pCount == 0) sLafStyle.setInherited(false);
          pArrayList.add(sLafStyle);
        }
      }
    }
  }

  private void createGlobalLafObjects(ArrayList pStlList, String pKey, int pCount, ArrayList pArrayList)
  {
    if (pStlList == null) return;
// for each description tag create an element
    for (int j = 0; j < pStlList.size(); j++)
    {
      HTMLWebBean sDescriptionList;
      String sDesc;
// it contains an id and a description
      HashMap sStlHashMap = LafApiConverter.convertMap(pStlList.get(j));
      String sId = (String)sStlHashMap.get("id");
      sDescriptionList = (HTMLWebBean)sStlHashMap.get("description");
      sDesc = "";
      // Each child is cast to TextNode and only the last child's trimmed text is kept; e.g.
      // children "a" and "b" give "b", and no children leave the description empty.
      int sNumChildren = sDescriptionList.getIndexedChildCount(null);
      for (int p = 0; p < sNumChildren; p++)
      {
        TextNode sChild = (TextNode)sDescriptionList.getIndexedChild(null, p);
        sDesc = new String(sChild.getText(null)).trim();
      }
      pArrayList.add(createLafObject(pKey, sId, sDesc, pCount));
    }
  }

  /**
   * The key "icons" gives a LafIcon, any other key a LafStyle typed by that key; objects from any
   * level other than 0 are marked inherited.
   */
  private Object createLafObject(String pKey, String pId, String pDesc, int pCount)
  {
    Object sObj;
    if ("icons".equals(pKey))
    {
      sObj = new LafIcon(pId, pDesc);
      if (pCount != 0) ((LafIcon)sObj).setInherited(true);
    }
    else
    {
      sObj = new LafStyle(pId, pDesc, pKey);
      if (pCount != 0) ((LafStyle)sObj).setInherited(true);
    }
    return sObj;
  }

  /**
   * Walks from this look and feel at index 0 to the root, skips index 0 of each component list,
   * and keeps names repeated across levels; e.g. levels [x, table, button] and [y, table] give
   * ["global", "table", "button", "table"].
   */
  public ArrayList getComponentNames()
  {
    ArrayList sComponentNames = new ArrayList();

    for (int i = 0; i < mBaseLafMetadataList.size(); i++)
    {
// get the component metadata
      ArrayList sComponentList = LafApiConverter.getComponentMetadata((LookAndFeelMetadata)mBaseLafMetadataList.get(i));
      if (sComponentList != null)
      {
// add the components to the list, skipping the first entry
        for (int j = 1, size = sComponentList.size(); j < size; j++)
        {
          HashMap sComponentHashMap = LafApiConverter.convertMap(sComponentList.get(j));
          if (sComponentHashMap != null)
          {
            sComponentNames.add(sComponentHashMap.get("name"));
          }
        }
      }
    }
    sComponentNames.add(0, "global");
    return sComponentNames;
  }


  /**
   * Both getters return the live list and cache, so a caller's changes affect later lookups.
   */
  public ArrayList getBaseLafMetadataList()
  {
    return mBaseLafMetadataList;
  }

  public HashMap getLafMetadataHash()
  {
    return mLafMetadataHash;
  }

  private ArrayList mBaseLafMetadataList = new ArrayList();
  private HashMap mLafMetadataHash = new HashMap();
  private String mLafId;
  private String mLafName;
  private String mLafExtends;
  private String mLafFamilyName;

  public static final String RCS_ID =
    "$Header: LafMetadataManager.java 120.6 2006/05/24 14:34:33 relbuild noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf");
}
