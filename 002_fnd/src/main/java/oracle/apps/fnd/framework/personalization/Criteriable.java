/*
 * Describes a queryable element inside a table or advanced table of an MDS document, together with
 * its data type and maximum length. A single private instance acts as the ElementFinder. Its find
 * walks either the table's contents or the children of the advanced table's columns, and it
 * creates one Criteriable for each child that has a local ref and is marked both
 * admin-customizable and queryable. copy duplicates a reference along with its hint and mark flag.
 */
package oracle.apps.fnd.framework.personalization;

import com.sun.java.util.collections.ArrayList;

import oracle.adf.mds.Constants;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.cabo.ui.AttributeKey;

public class Criteriable extends ElementReference implements ElementFinder
{
  public static final String RCS_ID = "$Header: Criteriable.java 120.10 2006/07/03 09:08:14 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private String dataType;
  private Integer maxLength;
  
  /**
   * A placeholder whose local reference only has to pass the non-null check in ElementReference;
   * it holds no element data and exists so that getFinder can return an ElementFinder.
   */
  private static ElementFinder finderInstance = new Criteriable("CRITERIABLE_FINDER", null, null);

  /**
   * The hint always starts as null, and a null localReference makes the superclass constructor
   * throw.
   */
  private Criteriable(String localReference, String dataType, Integer maxLength)
  {
    super(localReference, null);
    this.dataType = dataType;
    this.maxLength = maxLength;
  }


  public String getDataType()
  {
    return dataType;
  }
  
  public Integer getDataMaximumLength()
  {
    return maxLength;
  }
  
  static ElementFinder getFinder()
  {
    return finderInstance;
  }

  /**
   * Reads the queryable attribute for this reference from the customization document. Any non-null
   * value except exactly "false" counts as admissible, so "FALSE" passes because equals is
   * case-sensitive. A null reference, possible after setLocalReference, gives false.
   */
  boolean isAdmissible(CustomizationDoc doc)
  {
    String value = null;

    if (localReference != null)
    {
      value = doc.getAttribute(localReference, OAWebBeanConstants.QUERYABLE.getAttributeName());
    }

    return ((value != null) && !("false".equals(value)));
  }

  /**
   * The argument must be a Criteriable or the cast throws. The cached MElement is not carried
   * over, so the copy's getMElement returns null.
   */
  public ElementReference copy(ElementReference element)
  {
    Criteriable mine = (Criteriable)element;
    
    Criteriable result = new Criteriable(mine.localReference, 
                                         mine.dataType,
                                         mine.maxLength);
                                         
    result.hint = mine.hint; 
    result.isMarked = mine.isMarked;

    return result;
  }
  
  public ElementReference[] find(MDSContext context, MElement root, AttributeKey key, boolean findAdmin)
  {
    return findCriteriables(context, root, key, findAdmin);
  }
  
  /**
   * Returns null rather than an empty array when the key is not CONTENTS, when the root is neither
   * "table" nor "advancedTable", or when no child qualifies.
   */
  private static Criteriable[] findCriteriables(MDSContext context, MElement root, 
                                                AttributeKey tagOfInterest, boolean findAdmin)
  {
    if (!Constants.CONTENTS.equals(tagOfInterest))
      return null;
      
    String rootName = root.getLocalName(context);
    
    // For a plain table, only the direct content children are candidates.
    if ("table".equals(rootName))
    {
      MElementList criteriableList = root.getChildren(context, tagOfInterest);
      int criteriableLength = -1;
      if ((criteriableList == null) || ((criteriableLength = criteriableList.length()) <= 0))
        return null;

      ArrayList criteriables = new ArrayList(criteriableLength);

      for(int position = 0; position < criteriableLength; position++)
        checkCriteriable(context, criteriableList.element(position), criteriables, findAdmin);

      if (criteriables.size() == 0)
        return null;

      return (Criteriable[])criteriables.toArray(new Criteriable[criteriables.size()]);
    }
    else if ("advancedTable".equals(rootName))
    {
      // need to look within columns for vgs
      ArrayList columns = findColumns(new ArrayList(10), context, root, tagOfInterest);
      ArrayList criteriables = new ArrayList(columns.size());
      int columnCount = columns.size();

      for(int columnPosition = 0; columnPosition < columnCount; columnPosition++)
      {
        // dig into each table column looking for a vg
        MElement columnElement = (MElement)columns.get(columnPosition);
        MElementList vgList = columnElement.getChildren(context, Constants.CONTENTS);
        int vgListLength;
        if (vgList != null)
        {
          vgListLength = vgList.length();

          for(int vgPosition = 0; vgPosition < vgListLength; vgPosition ++)
            checkCriteriable(context, vgList.element(vgPosition), criteriables, findAdmin);
        }
      }
      
      if (criteriables.size() == 0)
        return null;

      return (Criteriable[])criteriables.toArray(new Criteriable[criteriables.size()]);
    }
    
    return null;
  }
  
  /**
   * Adds a new entry only when the candidate has a local ref and both of its flags are true; a
   * missing flag counts the same as false.
   */
  private static void checkCriteriable(MDSContext context, MElement candidate, 
                                       ArrayList criteriables, boolean findAdmin)
  {
    String localRef = candidate.getLocalRef(context);
    if (localRef == null)
      return;

    Criteriable criteriable = null;
    boolean selected = false;
    boolean adminCriteriable = true;
    Boolean isElementAdminCustomizable = PersonalizationHelper.getBooleanValue(candidate.getAttributeValue(context, 
                                                                               OAWebBeanConstants.ADMIN_CUSTOMIZABLE));
    // A null from getBooleanValue, meaning the attribute could not be read as a Boolean, excludes
    // the element.
    if (isElementAdminCustomizable == null || Boolean.FALSE.equals(isElementAdminCustomizable))
      adminCriteriable = false;

    // the queryable flag is only consulted for admin-customizable elements
    if (adminCriteriable)
    {
      Boolean isElementQueryable = PersonalizationHelper.getBooleanValue(candidate.getAttributeValue(context, 
                                                                                 OAWebBeanConstants.QUERYABLE));    
      if (isElementQueryable == null || Boolean.FALSE.equals(isElementQueryable))
        adminCriteriable = false;    
    }

    if (adminCriteriable == true)
    {
      String dataType = (String)candidate.getAttributeValue(context, OAWebBeanConstants.DATA_TYPE);
      // The attribute must hold an Integer or null, or this cast throws.
      Integer maxLength = (Integer)candidate.getAttributeValue(context, OAWebBeanConstants.MAXIMUM_LENGTH_ATTR);
      criteriable = new Criteriable(localRef, dataType, maxLength);
      // New entries start unmarked because selected is never set to true in this method.
      criteriable.setMarked(selected);
      criteriables.add(criteriable);
    }
  }


 
  /**
   * These four overrides only call through to ElementReference.
   */
  void setMElement(MElement element)
  {
    super.setMElement(element);
  }
  
  public MElement getMElement()
  {
    return super.getMElement();
  }
  
  void setHint(String hint)
  {
    super.setHint(hint);
  }
  
  public String getHint()
  {
    return super.getHint();
  }
 
}
