package oracle.apps.fnd.framework.webui;

import java.util.Iterator;
import com.sun.java.util.collections.Map;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.adf.mds.MDSContext;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OAResetButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageListBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.SwitcherBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.RadioButtonBean;
import oracle.cabo.ui.collection.EventDefinition;
import oracle.cabo.ui.collection.GestureMap;
import oracle.cabo.ui.collection.Parameter;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewObjectImpl;

public class OAWebBeanUtils implements OAWebBeanConstants
{
  public static final    String RCS_ID="$Header: OAWebBeanUtils.java 120.11.12020000.13 2022/03/07 05:48:27 devuser ship $";
  /**
   * Runs once when the class loads and records RCS_ID for this package.
   */
  public static final boolean RCS_ID_RECORDED = 
                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  /**
   * Insantly redirect to the Login page.  This method should only be called
   * when you detect that the user's session has expired, or when you don't have 
   * enough priviledge to proceed with the current action.
   **/
  public static void redirectImmediatelyToLoginPage(OAPageContext aPageContext)
  {
    // The redirect URL is set before the throw because this method never returns normally. The
    // page context must be an OAPageContextImpl.
    aPageContext.setRedirectURL(OAPageBean.getOALoginURL(
             ((OAPageContextImpl)aPageContext).getRequest(),
             "FND",
             "FND_INSUFF_PRIVILEGES_LOGIN"));
    
    throw new OARedirectException();
  }
  
  /**
   * Given a node, search recursively among its children and grand children
   * and return all beans whose style is the same as the passed in style.
   *
   * @param node  The node from which the search will start.  The search
   *              progresses following the properties of this node.
   * @param style The style of interest.
   *
   * @return      An array of beans whose style is the same as the passed in
   *              style.
   */
  public static UINode[] findAllBeansOfStyle(UINode node, String style)
  {
    if (node == null)
      return null;

    Vector vector = new Vector();

    findAllBeansOfStyle(node, style, vector, false);

    int size = vector.size();
    // No match returns null, never an empty array, so callers must null-check.
    if (size == 0)
      return null;

    UINode[] array = new UINode[size];
    vector.copyInto(array);
    return array;
  }

  /**
   * Given a node, search recursively among its children and grand children,
   * and return all rendered beans whose style is the same as the passed in
   * style.
   * Important Note: this method will skip beans with a 'rendered' property
   * which had been set to "false" by the application developer.
   *
   * @param node  The node from which the search will start.  The search
   *              progresses following the properties of this node.
   * @param style The style of interest.
   *
   * @return      An array of beans whose style is the same as the passed in
   *              style.
   */
  public static UINode[] findAllRenderedBeansOfStyle(UINode node, String style)
  {
    if (node == null)
      return null;

    Vector vector = new Vector();

    findAllBeansOfStyle(node, style, vector, true);

    int size = vector.size();
    if (size == 0)
      return null;

    UINode[] array = new UINode[size];
    vector.copyInto(array);
    return array;
  }

  private static void findAllBeansOfStyle(UINode node, String style, Vector vector, boolean checkRendered )
  {
    if (node == null)
      return;

    // First, use child names to find children
    Enumeration eNames = node.getChildNames(null);
    UINode childNode = null;

    while (eNames != null && eNames.hasMoreElements())
    {
      childNode = node.getNamedChild(null,(String)(eNames.nextElement()));

      if (checkRendered)
      {
          // Only an explicit FALSE skips a child, and the skip also drops that child's whole
          // subtree from the search.
          if (Boolean.FALSE.equals(childNode.getAttributeValue(null, RENDERED_ATTR)))
          {
              continue;
          }
      }
      // style must not be null. The comparison is made on style, so a null style throws as soon as
      // any child is visited.
      if ( style.equals( childNode.getAttributeValue(null, STYLE) ) )
      {
        // Switcher children may be reached more than once; add them only once.
        if( !(node instanceof OASwitcherBean) || ( !(vector.contains(childNode)) ) )
        {
          vector.addElement( childNode );
        }
      }
      findAllBeansOfStyle(childNode, style, vector, checkRendered);
    }

    // Now, check indexed children
    int len = node.getIndexedChildCount(null);
    for (int i = 0; i < len; i++)
    {
      childNode = node.getIndexedChild(null,i);
      if (checkRendered)
      {
          if (Boolean.FALSE.equals(childNode.getAttributeValue(null, RENDERED_ATTR)))
          {
              continue;
          }
      }

      if ( style.equals( childNode.getAttributeValue(null, STYLE) ) )
        vector.addElement(childNode);

      findAllBeansOfStyle(childNode, style, vector, checkRendered);
    }
  }

  /**
   * Check if a bean (specified by its style) exist as a child (recursively)
   * of the given node.
   *
   * @param node The node that is being checked for possible children whose
   *             style is the same as the passed in style.
   * @param style The style of interest.
   *
   * @return      <code>true</code> if a node whose style is the same as the 
   *              passed in style was found.
   *              <code>false</code> otherwise.
   */
  public static boolean existBeanofStyle(UINode node, String style)
  {
    // Indexed children are searched before named ones, depth first. The first match returns true,
    // and node itself is never compared.
    if (node == null)
      return false;
    
    // First use integer index to check children
    int nChildren = node.getIndexedChildCount(null);
    
    for (int indx = 0; indx < nChildren; indx++)
    {
      UINode tmpnode = node.getIndexedChild(null,indx);

      if (style.equals((String)(tmpnode.getAttributeValue(null, STYLE))))
        return true;         

      if (existBeanofStyle(tmpnode, style) == true)
        return true;
    }

    // Now, check named children
    Enumeration eNames = node.getChildNames(null);
    UINode childNode = null;

    while (eNames != null && eNames.hasMoreElements())
    {
      childNode = node.getNamedChild(null,(String)(eNames.nextElement()));

      if (style.equals((String)(childNode.getAttributeValue(null, STYLE))))
        return true;
         
      if (existBeanofStyle(childNode, style) == true)
        return true;
    }
    
    return false;
  }

  /**
   * Find  a parent node of the passed in node, based on either style or Class.
   * If both are passed in (style and class), then the first parent that satisfies
   * one of the two conditions will be returned.
   *
   * @param node
   *          The node to be checked. This can be either a OAWebBean, or an AUI
   *          UINode.
   * @param style
   *          The style to look for.
   * @param classT
   *          The Class to look for.
   *
   * @return the parent node based on the search criteria.
   */
  public static UINode findParentByType(UINode node, String style, Class classT)
  {
    if (style == null && classT == null)
      return null;

    UINode parent = null;

    // The search starts at the parent and never tests node itself. It climbs until the PARENT
    // attribute is null.
    parent = (UINode)node.getAttributeValue(null, PARENT);
    if (parent == null)
      return null;

    // A style match is possible only for OAWebBean parents. Plain UINode parents can be matched
    // only by classT.
    if (parent instanceof OAWebBean  && style!=null) // Style checking may fail for some case if we don't provide Class
    {
      if (style.equals(((OAWebBean)parent).getStyle()))
        return parent;
    }

    if (classT != null && classT.isInstance(parent))
      return parent;

    return findParentByType(parent, style, classT);
  }
  
  // Modified version with depth.
  static UINode findParentByType(UINode node, String style, Class classT, int depth)
  {
    // depth counts levels above node. A depth of 1 tests only the direct parent, 2 also tests the
    // grandparent, and less than 1 returns null immediately.
    if (((style == null && classT==null) || depth < 1))
    {
      return null;
    }
    UINode parent = null;

    parent = (UINode)node.getAttributeValue(null, PARENT);
    if (parent == null)
    {
      return null;
    }
    if (parent instanceof OAWebBean  && style!=null) // Style checking may fail for some case if we don't provide Class
    {
      if (style.equals(((OAWebBean)parent).getStyle()))
      {
        return parent;
      }
    }
    if (classT != null && classT.isInstance(parent))
    {
      return parent;
    }
    depth--;
    parent = findParentByType(parent, style, classT, depth);
    return parent;
  }
  
  /**
   * Returns true if the specified application is migrated to JRAD
   */ 
  public static boolean isApplicationMigratedToMDS(OAApplicationModule am, int caller)
  {                                                         
    return OAWebBeanFactoryImpl.isApplicationMigratedtoJRad(am,caller);
  }

  /**
   * Returns the application ShortName
   */ 
  public static String getAppShortName(OAApplicationModule am, int caller)
  {                                                         
    return OAWebBeanFactoryImpl.getAppShortName(am,caller);
  } 

  /**
   * Collects the names of message beans whose "warn about changes" is
   * explicitly off and sets them as navigation exclude names on the body bean.
   */
  protected static void excludeWarnAboutChangesNames(
                                OAPageContext pageContext, 
                                UINode node) 
  {
    Vector namesVector = new Vector();
    excludeWarnAboutChangesNames(pageContext, node, namesVector);

    int size = namesVector.size();
    String[] array = null;
    if (size != 0)
    {
      array = new String[size];
      namesVector.copyInto(array);
    }

    // Results are always applied to the first BODY bean, the node itself if it is one. A null
    // array is passed when no names were found, which clears any earlier exclude names.
    UINode[] bodyNode = new UINode[1];
    bodyNode[0] = node;

    if (!(bodyNode[0] instanceof OABodyBean))
      bodyNode = findAllBeansOfStyle(pageContext.getRootWebBean(), "BODY");

    if (bodyNode != null)
      ((OABodyBean)bodyNode[0]).setNavigationExcludeNames(array);
  }

  /**
   * Recursively collects the names of message beans whose "warn about changes"
   * is explicitly off.
   */
  private static void excludeWarnAboutChangesNames(
                                 OAPageContext pageContext, 
                                 UINode node, 
                                 Vector vector)
  {
    int nChildren = node.getIndexedChildCount(null);
    
    for (int indx = 0; indx < nChildren; indx++)
    {
      UINode tmpnode = node.getIndexedChild(null,indx);
      
      if ((tmpnode instanceof OAMessageCheckBoxBean)  ||
          (tmpnode instanceof OAMessageChoiceBean)    ||
          (tmpnode instanceof OAMessageDateFieldBean) ||
          (tmpnode instanceof OAMessageListBean)      ||
          (tmpnode instanceof OAMessageLovChoiceBean) ||
          (tmpnode instanceof OAMessageLovInputBean)  ||
          (tmpnode instanceof OAMessageRadioButtonBean) ||
          (tmpnode instanceof OAMessageRadioGroupBean) ||
          (tmpnode instanceof OAMessageTextInputBean)
          )
      {
        // Only care about a tagged bean if its "warn About Changes" has been
        // explicitly set to "false"
        Boolean warnAboutChanges = (Boolean)tmpnode.getAttributeValue(null, WARN_ABOUT_CHANGES);

        // A null attribute means the flag was never set, and such beans are not excluded.
        if ((warnAboutChanges != null) && (!warnAboutChanges.booleanValue()))
          vector.addElement(tmpnode.getAttributeValue(null, NAME_ATTR));
      }

      excludeWarnAboutChangesNames(pageContext, tmpnode, vector);
    }

    // Now, check named children
    Enumeration eNames = node.getChildNames(null);
    UINode childNode = null;
    String childName = null;

    while (eNames != null && eNames.hasMoreElements())
    {
      childName = (String)(eNames.nextElement());
      if (childName != null)
      {
        childNode = node.getNamedChild(null,childName);

        if (childNode != null)
          excludeWarnAboutChangesNames(pageContext, childNode, vector);
      }
    }
  }


  
  /**
   * Raise a developer exception if the page has more than one rendered
   * HTMLFORM element.
   **/
  static void checkMultipleFormInstances(OAPageContext pContext)
  {
    if ( pContext== null || !pContext.isDeveloperMode() )
        return;

    OAWebBean rootwebBean = (OAWebBean) pContext.getRootWebBean();
    if (rootwebBean == null)
        return;
    UINode[] formNodes = findAllBeansOfStyle(rootwebBean, "HTMLFORM");
    
    OARenderingContext renderingContext = pContext.getRenderingContext();
    
    int trueVisibleCount = 0;
    
    if ( formNodes != null && formNodes.length > 1 )
    {
      for(int i=0; i<formNodes.length ; i++)
      {
          boolean visible = true;
          UINode tempNode = formNodes[i];
          // The form's own rendered flag is read before moving to its parent. A form therefore
          // counts as visible only if neither it nor any ancestor has rendered explicitly set to
          // FALSE. An unset flag counts as rendered.
          while (tempNode != null)
          {
              Boolean renderedAtr = (Boolean)tempNode.getAttributeValue(renderingContext, RENDERED_ATTR);
              tempNode = (UINode)tempNode.getAttributeValue(renderingContext, PARENT);
              if (renderedAtr != null && renderedAtr.equals(Boolean.FALSE))
              {
                 visible = false;
                 break;
              }
          }
          if(visible)
          {
              trueVisibleCount++;
          }
      }
      
      // More than one HTMLFORM may exist, as long as at most one of them is visible.
      if( trueVisibleCount > 1)
      {
            // Developer Exception.
            OAException e = new OAException("FND", "FND_MULTIPLE_FORMS",null, OAException.WARNING, null);
            ((OAPageContextImpl) pContext).raiseDeveloperException(e);
        }
    }
  }

  /**
   * This method will verify that all UINodes in this server cycle have a unique name.
   **/
  static void checkDuplicateUINodeNames(OAPageContext pContext)
  {
    if ( pContext== null || !pContext.isDeveloperMode() )
        return;

    OAWebBean rootwebBean = (OAWebBean) pContext.getRootWebBean();
    if (rootwebBean == null)
        return;
    UINode[] formNodes = findAllBeansOfStyle(rootwebBean, "HTMLFORM");
    if (formNodes== null || formNodes.length==0)
    {
        return;
    }
    OARenderingContext renderingContext = pContext.getRenderingContext();
    for(int i=0; i<formNodes.length ; i++)
    {
        if ( formNodes[i] != null) 
        {
            // check if this form is visible in this rendering context.
            // Don't check this object of its rendered property is off.
            boolean visible = true;
            UINode tempNode = formNodes[i];
            while (tempNode != null)
            {
                Boolean renderedAtr = (Boolean)tempNode.getAttributeValue(renderingContext, RENDERED_ATTR);
                tempNode = (UINode)tempNode.getAttributeValue(renderingContext, PARENT);
                if (renderedAtr != null && renderedAtr.equals(Boolean.FALSE))
                {
                   visible = false;
                   break;
                }
            }
            if(visible)
            {
                // A new name table is made for each visible form, so the same name in two
                // different forms is never reported. Only duplicates within one form raise the
                // developer exception.
                Hashtable nameTable = new Hashtable();
                checkDuplicateUINodeNames(pContext, formNodes[i], nameTable);
            }
        }
    }
  } 

  /**
   * Recursively checks the children, grand children of this parent node
   * for a non-unique name.
   **/
  private static void checkDuplicateUINodeNames(OAPageContext pContext, 
                                          UINode parentNode, 
                                          Hashtable nameTable)
  {
   BaseMutableUINode mutableNode = null;
   if (parentNode instanceof BaseMutableUINode)
        mutableNode = (BaseMutableUINode) parentNode;
    
    OARenderingContext renderingContext = pContext.getRenderingContext();
    
   // A BaseMutableUINode ends the walk for its whole subtree. Radio buttons and flexfield items
   // below are only exempt from the name check themselves, and their children are still visited.
   if (mutableNode != null )
   {
      // Mutable nodes and their children are not checked.
      return;
   }
   else
    if (parentNode instanceof RadioButtonBean)
     {
         // Radio buttons are not checked.
     }
     else if( parentNode.getAttributeValue(renderingContext, FLEXFIELD_REFERENCE) != null
        || parentNode.getAttributeValue(renderingContext, FLEXFIELD_SEGMENT_REFERENCE) != null
      )
     {
         // Flexfield items are not checked.
      }
      else
      {
            // Verify that this bean have a real name and that this name is
            // is does not conflict with other beans.
            String itemName=(String)parentNode.getAttributeValue(renderingContext,ID_ATTR);
            if ( itemName == null )
                itemName=(String)parentNode.getAttributeValue(renderingContext,NAME);                
            if (itemName != null)
            {
              if (nameTable.containsKey(itemName))
              {
                  // Developer Exception.
                  OAException e = new OAException("FND", "FND_DUPLICATE_ITEM_NAMES",
                       new MessageToken[] {new MessageToken("ITEM_NAME",itemName)});
                  ((OAPageContextImpl)pContext).raiseDeveloperException(e);
              }
              else
              {
                  registerUINode(parentNode, itemName, nameTable);
              }
            }
      }
     // do the same for children that are always there.
      int nChildren = parentNode.getIndexedChildCount(null);
      for (int indx = 0; indx < nChildren; indx++)
      {
        UINode childNode = parentNode.getIndexedChild(null,indx);
        if (childNode != null)
        {
           // Nested form beans are skipped; they are checked when the
           // top level forms are iterated.
           if (!(childNode instanceof FormBean))
              checkDuplicateUINodeNames(pContext,childNode, nameTable);
        }
      }    

    // Now, check named children
    if (!(parentNode instanceof SwitcherBean))
    {
      Enumeration eNames = parentNode.getChildNames(null);
      UINode childNode = null;
      while (eNames != null && eNames.hasMoreElements())
      {
          childNode = parentNode.getNamedChild(null,(String)(eNames.nextElement()));
          if (childNode != null)
            checkDuplicateUINodeNames(pContext, childNode, nameTable);
      }
    }
  }

  /** 
   * Add an ui node to the name table
   **/
  private static void registerUINode(UINode node, String name, Hashtable nameTable)
  {
    // Only key presence is consulted, so the stored value is just the name again.
    nameTable.put(name, name);
  }

  public static UINode findFirstCorrectChild(UINode[] bodyNodeList, Object topMostObject)
  {
    if(topMostObject == null || bodyNodeList ==null || bodyNodeList.length <=0)
    {
        return null;
    }
    
    UINode correctNodeOfBody = null;
    for(int i = 0; i<bodyNodeList.length; i++)
    {
      // The test is on identity: the nearest ancestor of topMostObject's class must be that very
      // object. If no element qualifies, the first element is returned anyway, so a non-empty
      // array never yields null.
      if(OAWebBeanUtils.findParentByType(
          bodyNodeList[i], 
          null, 
          topMostObject.getClass()) == topMostObject)
      {
        correctNodeOfBody = bodyNodeList[i];
        break;
      }     
    }
    if( correctNodeOfBody == null)
    {
      correctNodeOfBody = bodyNodeList[0];
    }
    return correctNodeOfBody;
  }



  /**
   * Return a string that represents the flat of a Vector of strings.  The delimiter
   * used to separate each element of the Vector will either be the one passed in
   * or ";" if none is provided.
   *
   * @param vector The vector of (String) values to be used to construct the flat list.
   * @param delimiter The delimiter used to separate each element in the list.  If this
   *                  is null, then ";" will be used as the delimiter.
   *
   * @return The flatten list as a String.
   *
   * @see #getVectorFromFlatList
   */
  public static String getFlattenedList(Vector vector, String delimiter)
  {
    if (delimiter == null)
      delimiter = ";";

    // Every element, including the last, is followed by the delimiter, so [a, b] gives "a;b;".
    // Elements are appended with String.valueOf, so a null element becomes "null".
    int vectorSize = vector.size();
    StringBuffer stringBuffer = new StringBuffer(vectorSize * 10);

    for (int i=0; i<vectorSize; i++)
    {
      Object element = vector.elementAt(i);
      stringBuffer.append(element).append(delimiter);
    }

    return stringBuffer.toString();
  }

  /**
   * Return a Vector from a flattened list of values.  The delimiter used to separate 
   * the individual element in the flatten list can be passed in, or if <code>null</code>
   * is provided, a ";".  If an invalid delimiter is provided, then an invalid vector
   * will most likely be returned.  A valid vector is one wherein each element is a 
   * distinct stand alone element.
   *
   * @param flatList The flatten list to parse.
   * @param delimiter The delimiter used to separate each element in the list.  If this
   *                  is null, then ";" will be used as the delimiter.
   *
   * @return A Vector whose elements are valid String based elements from the flattend
   *         string representation.
   *
   * @see #getFlattenedList
   */
  public static Vector getVectorFromFlatList(String flatList, String delimiter)
  {
    if (delimiter == null)
      delimiter = ";";

    // StringTokenizer treats each character of delimiter as a separator and drops empty tokens. So
    // "a;;b;" gives [a, b], and a delimiter of ";," splits on either character. flatList must not
    // be null.
    StringTokenizer stringTokenizer = 
      new StringTokenizer(flatList, delimiter);

    int tokens = stringTokenizer.countTokens();
    Vector vector = new Vector(tokens);

    for (int i=0; i<tokens; i++)
      vector.insertElementAt(stringTokenizer.nextToken(), i);

    return vector;
  }


  /*
   * Create a FireAction that submits the given form with the given parameters.
   */

  public static FireAction getFireActionForSubmit(OAWebBean webBean,
                                                  String formName,
                                                  Hashtable oaparams, 
                                                  Hashtable customParams, boolean unvalidated)
  {
    return getFireActionForSubmit(webBean, formName, oaparams, customParams, unvalidated, false);
  }

  /*
   * Create a FireAction that submits the default form with the given event
   * and parameters.
   */

  public static FireAction getFireActionForSubmit(OAWebBean webBean,
                                                  String formName,
                                                  Hashtable oaparams, 
                                                  Hashtable customParams, boolean unvalidated, boolean serverValidate)
  {
    // This overload passes its formName argument on as the event name and leaves the form name
    // null, so no form name is set on the action.
    return getFireActionForSubmit(webBean, null, formName, oaparams, customParams, unvalidated, serverValidate);
  }

  /**
   * Create a FireAction that submits the given form with the given event
   * and parameters.
   *
   * @param webBean
   * @param formName
   * @param eventName
   * @param oaparams
   * @param customParams
   * @param unvalidated
   * @param serverValidate  Don't defer client validation.
   * @return FireAction
   */
  public static FireAction getFireActionForSubmit(OAWebBean webBean,
                                                  String formName,
                                                  String eventName,
                                                  Hashtable oaparams, 
                                                  Hashtable customParams, boolean unvalidated, boolean serverValidate)
  {
    FireAction action;
    // set the targetParameterName into the Fire action            
    action = new FireAction(eventName, true);
    // An empty form name is treated like null, and no form name is set.
    if(formName != null && !"".equals(formName))
    {
      action.setFormName(formName);
    }

    Vector parameters = new Vector();
    if(oaparams != null && !oaparams.isEmpty())
    {
      for(Enumeration e = oaparams.keys(); e.hasMoreElements(); )
      {
        String key = (String) e.nextElement();
        // Values in oaparams must be Strings, or this cast fails. Every custom parameter must be a
        // BoundValue, or an OAException naming the key is thrown.
        String value = (String) oaparams.get(key);
        Parameter param = new Parameter();
        param.setKey(key);
        param.setValue(value.toString()); 
        parameters.addElement(param);
      }
    }

    // check if we should do server validation (the default is true which means
    // we should defer client validation).
    Parameter param = new Parameter();
    // "0" asks for server validation and "1" defers it, as passed through from serverValidate.
    param.setKey("serverValidate");
    // Value is an integer (0 for not defer thus do server validate, 
    // and 1 for sending the action and let the client do its validation.
    param.setValue((serverValidate) ? "0" : "1");
    parameters.addElement(param);
                              
    // Now for the custom parameters.
    if(customParams != null && !customParams.isEmpty())
    {
      for(Enumeration e = customParams.keys(); e.hasMoreElements(); )
      {
        String key = (String) e.nextElement();
        Object value = customParams.get(key);
        if(value instanceof BoundValue )
        {
            param = new Parameter();
            param.setKey(key);
            BoundValue bvalue = (BoundValue)value;
            param.setValueBinding(bvalue);
            parameters.addElement(param);
        }
        else
        {
            throw new OAException("FND", "INVALID_BOUND_VALUE",
                new MessageToken[] {new MessageToken("PARAM", key)});
        }
      }
    }
 
  
    action.setParameters((Parameter[])OACommonUtils.toArray(new Parameter [] {}, parameters));
    action.setUnvalidated(unvalidated);

    return action;
  }

 // Returns the full page reference of the page containing the given table.
 public static String getFullPageRef(OAPageContext pageContext , OAWebBeanTable table)
 {
  if (pageContext == null)
    return "";
        
    Object pageRef     = null;
    MDSContext context = pageContext.getMDSContext();
    OARenderingContext rc = pageContext.getRenderingContext();
    // table must not be null.
    OAWebBeanMetaData metaData = (OAWebBeanMetaData)table.getAttributeValue(rc, META_DATA_CACHE_ATTR);
   
  if (metaData != null)
  {
    if (metaData.isJRADMetaData(pageContext))
    {				
      pageRef = metaData.getJRADMElement(context).getDocumentReference(context);
    }
    else
    {

      String pageName  =  pageContext.getRootRegionCode();      
      String parameter =  pageContext.getRootRegionApplicationId();
        
      if (pageName != null && parameter != null)
      {
        // The extra 2 in the capacity is for the "__" separator. Region code "EmpPG" and
        // application id "178" give "EmpPG__178".
        StringBuffer buf = new StringBuffer(pageName.length() + parameter.length() + 2);
        buf.append(pageName).append("__").append(parameter);    
        pageRef = buf.toString();
      }
    }
  }

  // The result is never null. An empty string stands for no page reference, including a null page
  // context or missing metadata.
  if (pageRef == null)
    return "";
  else
    return (String)pageRef;
 }

  /**
   * Create a FirePartialAction whose source is the given bean and whose
   * parameters are the passed in ones plus the OA event source parameters.
   * 
   * @param webBean
   * @param formName
   * @param eventName
   * @param parameters
   * @param unvalidated
   * @return the partial action
   */
  public static FireAction getFirePartialActionForSubmit(OAWebBean webBean,
                                                         String formName, 
                                                         String eventName, 
                                                         Hashtable parameters, 
                                                         Boolean unvalidated)
  {
    FirePartialAction action;

    action = new FirePartialAction(eventName, true);
    // A null unvalidated means validated (false).
    if(unvalidated != null)
    {
      action.setUnvalidated(unvalidated.booleanValue());
    }
    else
    {
      action.setUnvalidated(false);
    }
    action.setSource(webBean.getUINodeName());

    if(parameters == null)
    {
      parameters = new Hashtable();
    }

    addOAFireActionParameters(webBean, action, parameters);

    Parameter[] oaparams = getParameters(parameters, webBean);
    // The three OA keys are removed only after getParameters has copied them. The caller's
    // Hashtable ends without them, even if the caller had put its own values under those names,
    // because addOAFireActionParameters overwrites those values first.
    removeOAFireActionParameters(parameters);

    action.setParameters(oaparams);
   
    return action;
  }

  private static final void removeOAFireActionParameters(Hashtable param)
  {
    // Removes the well known parameters added by addOAFireActionParameters
    // from the passed in Hashtable.
    param.remove("evtSrcRowIdx");
    param.remove("evtSrcRowId");
    param.remove("_FORM_SUBMIT_BUTTON");
  }

  final static void addOAFireActionParameters(OAWebBean webBean, FireAction action, Hashtable parameter)
  {
   if (!(webBean instanceof OAResetButtonBean))
   {
    // add row index
    parameter.put("evtSrcRowIdx", 
                               new OADataBoundValue(webBean)
                               {
                                public Object getValue( RenderingContext context )
                                {
                                 DataObject data = getSource(context);
                                 if ( data != null )
                                 {
                                   return data.selectValue(context, "###VISUALROWINDEX@@@");
                                 }
                                 return null;
                                }
                                }
                                );

    // add row id
    parameter.put("evtSrcRowId",
                               new OADataBoundValue(webBean)
                               {
                                public Object getValue( RenderingContext context )
                                {
                                 DataObject data = getSource(context);
                                 if ( data != null )
                                 {
                                   return data.selectValue(context, "DataObjectRowIdentifier");
                                 }
                                 return null;
                                }
                                }
                                );
   }
   // if it is partial submit, add the markup tag button name
   if(action instanceof FirePartialAction)
   {
     parameter.put("_FORM_SUBMIT_BUTTON", OAPageContextImpl.getSubmitButtonNameForAction(action,webBean));  
   }
  }

  static final Parameter[] getParameters(Hashtable parameter, OAWebBean webBean)
  {
    // A null table returns null rather than an empty array.
    if(parameter == null)
    {
      return null;
    }

    // The array is sized from the table. Hashtable holds no null values, so toString below always
    // has a value to call.
    Parameter[] oaparams = new Parameter[parameter.size()];
    Object key;
    Object value;

    Enumeration e = parameter.keys();
    for(int type=0; e != null && e.hasMoreElements();type++)
    {
      key = e.nextElement();
      value = parameter.get(key);
      oaparams[type] = new Parameter();
      oaparams[type].setKey(key.toString());
      if(value instanceof BoundValue)
      {
          oaparams[type].setValueBinding((BoundValue)value);
      }
      else
      {
          oaparams[type].setValue(value.toString());
      }
    }

    return oaparams;
  }

  public static Enumeration getAllWebBeanStyles()
  {
    return JRAD2AKMapper.getAllWebBeanStyles();
  }

/**
* Go through the gesturemap on this bean, get only the ones that are meaningful
* to post and add them in the reverseGestureMap.
**/
public static void populateReverseGestureMap(OAWebBean webBean)
{
   GestureMap gm = (GestureMap)webBean.getAttributeValue(GESTURE_MAP_ATTR);
   if (gm == null)
      return;
   Iterator it = gm.getMap().entrySet().iterator();
   BaseWebBean targetNode = null;

   while (it.hasNext())
   {

      // Get the key/value pairs from the gesture map.
      Map.Entry mapEntry = (Map.Entry) it.next();
      EventDefinition targetEvent = (EventDefinition) mapEntry.getValue();

      // Explicit JavaScript entries carry no event and are not registered. For node-ID events, an
      // id that findChildRecursive cannot resolve leaves targetNode null, so nothing is added for
      // that entry.
      if (targetEvent.isExplicitJS())
         // Means it is not an event.
         continue;
      else if (targetEvent.isImplicitJSWithNodeID())
      {

         targetNode = (BaseWebBean)webBean.findChildRecursive((String)targetEvent.getValue());
      }
      else
         // The targetEventValue must be node at this point.
          {
              targetNode = (BaseWebBean)targetEvent.getValue();
          }

      // Register the event's attribute in the target node's reverse gesture map.
      if (targetNode != null)
      {
          targetNode.addToReverseGestureMap(targetEvent.getAttribute());
      }
   }
}

  /**
   * Adds a hidden field to the root bean that lists the parameter ids to be
   * excluded from submission.
   * @param pageContext add current page context. 
   * @param parameters ids of the parameters to exclude.
   */ 
  public static void addParameterIDsToExclusionListForSubmission(OAPageContext pageContext, String[] parameters)
  {
       if(parameters != null && parameters.length > 0)
       {
           // Each id is followed by ";", so {"a","b"} gives "a;b;", the format
           // getVectorFromFlatList reads back. A null or empty array adds no field.
           StringBuffer filterParameterListString = new StringBuffer();
           for(int i=0; i<parameters.length; i++)
           {
               filterParameterListString.append(parameters[i]);    
               filterParameterListString.append(";");                                           
           }

        OAWebBeanFactory factory = pageContext.getWebBeanFactory();
        OAFormValueBean hiddenBeanInsideSubmit = (OAFormValueBean)factory.createWebBean(pageContext,"HIDDEN");
           hiddenBeanInsideSubmit.setName("parametersTobeExcludedFromSubmission");
           // Each call appends another hidden field with the same name and ID "pe".
           hiddenBeanInsideSubmit.setID("pe");
           hiddenBeanInsideSubmit.setValue(filterParameterListString.toString());
           ((OAWebBean)pageContext.getRootWebBean()).addIndexedChild(hiddenBeanInsideSubmit);
       }
  }

public static String getPopupStartUpScript()
{
  // Only the opening of the call is returned. The caller appends the arguments and the closing
  // parenthesis.
  return "showPopup(";
}
   
  /*
   * This is a helper method to convert  Date/Calendar/Number to long 
   * @param value can be Date / Calendar / Number / String.
   */  
  public static long formatValueToTime(Object value)
  {
      // null and unsupported types both return -1.
      if(value == null)
      {
           return -1;
      }
      if(value instanceof Date)
      {
          return ((Date)value).getTime();
      }
      else if( value instanceof Calendar)
      {
          return ((Calendar)value).getTime().getTime();
      }
      else  if ( (value instanceof Number))
      {           
           return ((Number) value).longValue();
      }
      else if (value instanceof String)
      {
          // This uses the Date(String) constructor, which throws IllegalArgumentException for text
          // it cannot parse.
          return (new Date((String)value)).getTime();
      }
      return -1;
  }

  public static String dateToString(OAPageContext pageContext, Object value, String dateDelimiter)
  {
        if( value == null || "".equals(value))
            return "";
            
        // A Number is taken as milliseconds since the epoch. dateDelimiter selects the format,
        // "DATE" or "DATETIME" in any case. Any other value, or any type other than Number or
        // Date, gives "".
        if (value instanceof Number)
        {
           value = new Date(((Number) value).longValue());
        }
      
        if(value instanceof Date)
        {
            if("DATE".equalsIgnoreCase(dateDelimiter))
            {
                return pageContext.getOANLSServices().dateToString((Date)value);
            }
            else if ( "DATETIME".equalsIgnoreCase(dateDelimiter))
            {
                return pageContext.getOANLSServices().dateTimeToString((Date)value);
            }
        }
        
    return "";     
  }
  
  
  /*
   * Resets the where clause of the view object and its bind parameters.
   * A parameter given as an array of more than one element is bound to
   * its second element.
   */
  public static void resetVOWhereClauseAndParam(OAViewObject vo, String whereClause, Object[] whereParam)
  {
      vo.setWhereClause(whereClause);
      // The old bind values are cleared first, so none survive when the new array is shorter or
      // null.
      vo.setWhereClauseParams(null);
      if(whereParam!= null && whereParam.length >0 )
      {
        for(int i=0; i< whereParam.length; i++)
        {
            Object value = whereParam[i];
            // An Object[] with at least two elements binds its second element. For example,
            // {"EMP_ID", 7} binds 7 at position i. An Object[] of one element is bound as the
            // array itself.
            if( value instanceof Object[] && ((Object[])value).length > 1 )
            {
                vo.setWhereClauseParam(i, ((Object[])value)[1]) ; 
            }
            else
            {
                vo.setWhereClauseParam(i, value) ; 
            }
        }
      }
  }

  public static Vector findRowAndIndex(RowSet rowset, Key key, ViewObject vo)
  {
   
    int rowIndex= -1;
    Row row = null ;
    Vector rowAndIndexV = new Vector(2);
    rowAndIndexV.addElement( new Integer(rowIndex));
    rowAndIndexV.addElement(row);
    
    if (rowset == null || key == null)
    {
        return rowAndIndexV;
    }
    if(!rowset.isExecuted())
    {
        return rowAndIndexV;
    }
    // only set range while generating auto generated prefix.
    
    String rowPrefixAttr = (String) ((ViewObjectImpl)vo).getProperty("ROW_DISPLAY_PREFIX_ATTR_NAME");
    int originalVoRangeSize = -1;
    int originalVoRangeStart = -1;
    boolean rangeChanged = false;
    
    // With a row-prefix attribute set, the range is widened to start at 0 and span every fetched
    // row, so the key is found even outside the visible range. The index is then counted from the
    // first fetched row: with range start 10, size 10 and 25 fetched, a match at fetched position
    // 12 gives index 12. The old range is put back below.
    if(rowPrefixAttr != null)
    {
 
        // Save the current range definition so that it can be restored later!
        int fetchedRows = rowset.getFetchedRowCount();

       if ( fetchedRows > 0 )
       {
           originalVoRangeStart = rowset.getRangeStart();
           originalVoRangeSize = rowset.getRangeSize();

           rowset.setRangeStart(0);
           rowset.setRangeSize(fetchedRows);
           rangeChanged = true;

        }
    }
    
    int rowCount = rowset.getRowCountInRange();
   
    for( int i=0; i< rowCount; i++)
    {
        Row tempRow = rowset.getRowAtRangeIndex(i);
        if( tempRow != null)
        {
          if( key.equals(tempRow.getKey()))
          {
              row = tempRow;
              break;
          }
        }
    }
    if( row!=null)
    {
        rowIndex = rowset.getRangeIndexOf(row);
        if ( rowIndex == -1)
        {
            row = null;
            rowIndex = -1;
        }
        else
        {
            row = rowset.getRowAtRangeIndex(rowIndex);
        }
        
        // The results go in at positions 0 and 1, ahead of the two placeholders added at the
        // start. Callers read element 0 as the Integer index (-1 if not found) and element 1 as
        // the Row (null if not found).
        rowAndIndexV.insertElementAt(new Integer(rowIndex) , 0 );
        rowAndIndexV.insertElementAt(row, 1);
    }
    
    if(rangeChanged)
    {       
        // The size is restored before the start, the reverse of the order used when the range was
        // widened.
        rowset.setRangeSize(originalVoRangeSize);
        rowset.setRangeStart(originalVoRangeStart);
    }    
    
    return rowAndIndexV;
  }
  
  public static String generateRowPrefix(OAPageContext pageContext, RowSet rowset, Key key , ViewObject vo)
  {

     StringBuffer rowPrefix= new StringBuffer("");
     
     Integer rowIndex =  (Integer) findRowAndIndex(rowset, key , vo).get(0);
     // The Integer is unboxed here. A found index 0 yields the message text followed by " 1 ", so
     // numbering starts at 1. A row that is not found gives "".
     if(rowIndex > -1 )
     {      
         rowPrefix.append(pageContext.getMessage("FND", 
                                                  "FND_MBOX_ROW_CONSTANT", null));
                 
         rowPrefix.append(" ").append(rowIndex + 1).append(" ");
     }
    
     return rowPrefix.toString();
  }
 
  /**
   * Method to encode XSS characters into HTML entities (URL Decoded form)
   * when URL Encoded String is passed indicate your requirement.
   * @param untrustedString input string to be safely encoded for HTML Rendering
   * @param isURLEncoding is the string being used as a part of URL as part of Query
   */
  public static String encodeXSSString(String untrustedString, boolean isURLEncoding)
  {
    // A null input returns null in both modes.
    if ( untrustedString == null )
      return null;
    if(isURLEncoding)
    {
      // Only the four characters " ' < > are replaced, by their percent codes, so a"b becomes
      // a%22b. None of them is special in a regular expression, so replaceAll treats each as a
      // literal.
      String htmlEntityEncoded = untrustedString.replaceAll("\"","%22")
                                        .replaceAll("'" , "%27")
                                        .replaceAll("<" , "%3C")
                                        .replaceAll(">" , "%3E").toString();
      return htmlEntityEncoded;
    }else
    {
      // "&" must be replaced first. Otherwise the "&" inside the entities added afterwards would
      // be escaped again. Example: <a&b> becomes &lt;a&amp;b&gt;.
      String htmlEntityEncoded = untrustedString.replaceAll("&" , "&amp;")
                                        .replaceAll("\"","&quot;")
                                        .replaceAll("'" , "&#39;")
                                        .replaceAll("<" , "&lt;")
                                        .replaceAll(">" , "&gt;").toString();
      return htmlEntityEncoded;
    }

  }
  
  /**
   * Method to encode XSS characters into HTML entities
   * @param untrustedString input string to be safely encoded for HTML Rendering
   */
  public static String encodeXSSString(String untrustedString)
  {
    return encodeXSSString(untrustedString, false);
  }
     
}
