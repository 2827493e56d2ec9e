/*
 * Base reference to a document element by its local reference, with a display hint, a mark flag
 * and a cached MElement. By default loadProperties does nothing and isAdmissible returns false,
 * and Criteriable overrides isAdmissible. The static findColumns helper searches groupings
 * recursively to collect "column" elements.
 */
package oracle.apps.fnd.framework.personalization;

import com.sun.java.util.collections.ArrayList;

import java.util.Enumeration;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.AttributeKey;

class ElementReference
{
  public static final String RCS_ID = "$Header: ElementReference.java 120.1 2005/06/02 08:40:07 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  protected String localReference;
  protected String hint;
  protected boolean isMarked;
  // cached MElement
  protected MElement elem;
  
  /**
   * The local reference must be non-null at construction. setLocalReference does not check for
   * null, so a null reference can still appear later.
   */
  public ElementReference(String localReference, String hint)
  {
    if (localReference == null)
      throw new IllegalArgumentException("Invalid local reference: null.");

    this.localReference = localReference;
    this.hint = hint;
  }

  public String getLocalReference()
  {
    return localReference;
  }

  public String getHint()
  {
    return hint;
  }
  
  void setLocalReference(String localRef)
  {
    localReference = localRef;
  }
  
  boolean isMarked()
  {
    return isMarked;
  }

  void setMarked(boolean markValue)
  {
    isMarked = markValue;
  }

  void setHint(String hint)
  {
    this.hint = hint;
  }

  void loadProperties(CustomizationDoc doc)
  {
  }
  
  boolean isAdmissible(CustomizationDoc doc)
  {
    return false;
  }
  
  /**
   * Appends to the list passed in and returns that same list. A "column" child is collected but
   * not searched further. Any other child has each of its groupings searched recursively, so
   * columns are gathered depth-first in document order.
   */
  static ArrayList findColumns(ArrayList  result, MDSContext context, MElement root,
                               AttributeKey tagOfInterest)
  {
    MElementList list = root.getChildren(context, tagOfInterest);
    int length = -1;
    
    if ((list != null) && ((length = list.length()) > 0))
    {
      for(int i = 0; i < length; i++)
      {
        MElement candidate = list.element(i);
        
        if ("column".equals(candidate.getLocalName(context)))
          result.add(candidate);
        else
        {
          Enumeration candidatesIter = candidate.getGroupings(context);
          
          if (candidatesIter != null)
          {
            while(candidatesIter.hasMoreElements())
            {
              AttributeKey key = (AttributeKey)candidatesIter.nextElement();
              findColumns(result, context, candidate, key);
            }
          }
        }
      }
    }
    return result;
  }
  
  void setMElement(MElement element)
  {
    this.elem = element;
  }
  
  public MElement getMElement()
  {
    return this.elem;
  }

}
