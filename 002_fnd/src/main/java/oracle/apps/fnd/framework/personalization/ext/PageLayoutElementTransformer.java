package oracle.apps.fnd.framework.personalization.ext;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Map;

import java.util.Enumeration;

import oracle.adf.mds.Constants;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MutableMElement;
import oracle.adf.mds.MutableMElementList;
import oracle.adf.mds.MutableMElementWrapper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.FlexibleContentConstants;
import oracle.apps.fnd.framework.configpage.FlexibleLayoutConstants;
import oracle.apps.fnd.framework.personalization.FlexibleCompEventHelper;
import oracle.apps.fnd.framework.personalization.P13NEventHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.ui.AttributeKey;

/**
 * Builds a mutable copy of a pageLayout tree and moves each flexible-content filler under the
 * flexibleLayout that its layout-ref attribute names. It also sets remove and add event attributes
 * where the admin attributes allow them. The copy uses MutableMElementWrapper objects, so the
 * input element's children are never replaced.
 */
public class PageLayoutElementTransformer
    implements ElementTransformer
{
  /**
   * Returns the input unchanged when no flexibleContents grouping, or no contents under it, is
   * found. Otherwise it returns the wrapped copy of the input.
   */
  @Override
  public MElement transform(MDSContext em,
                            MElement inputMElement)
  {

      //We need to do a deep copy so we wrap all elements in MElementWrapper and then
      //change what we need to in the elements

      MElement rMEl = inputMElement;
      // The wrapper is built before any checks but is only returned once the fillers have been
      // collected.
      MutableMElementWrapper wrappedInputMEl = new MutableMElementWrapper(inputMElement.getNamespace(em),
                                                            inputMElement.getLocalName(em),
                                                            inputMElement.getDocumentReference(em),
                                                            inputMElement);

      ErrorLog errLog = em.getErrorLog();

      // first do the pageLayout, only transform pageLayout right now
      // if the MElement is not a pageLayout, it could be a FlexComp, but we still need to change its parents too
      MElement tempMEl = inputMElement;

      // Registrar also maps flexibleLayout to this class, so the input may be a flexibleLayout.
      // The fillers are still read from the document's pageLayout, but the rebuilt tree starts at
      // the input element.
      if (!inputMElement.getLocalName(em).equals("pageLayout"))
      {
        // look for the parent PageLayout
          MElement pageLayoutEl = FlexibleCompEventHelper.getPageLayoutElement(em,tempMEl.getDocumentReference(em));

          if (pageLayoutEl == null)
          {
            errLog.logMessage("PageLayoutElementTransformer.modifyMElementForFlexComps" +
                              " current EL is not a pageLayout and couldn't find a pageLayout for this doc=" +
                               tempMEl.getDocumentReference(em));
            // tempMEl is still the input element here, so the input comes back unchanged.
            return tempMEl;
          }
          else
          {
              tempMEl = pageLayoutEl;
          }
      }

    //find the flexibleContentsList
    MElementList flexibleContentsList = tempMEl.getChildren(em, OAWebBeanConstants.FLEXIBLE_CONTENTS_KEY);

    if (flexibleContentsList == null || flexibleContentsList.length() == 0)
    {
        if (errLog != null)
          errLog.logMessage("PageLayoutElementTransformer.modifyMElementForFlexComps no flexContentList");

        return inputMElement;
    }

    // Only the first flexibleContents child is used.
    tempMEl = flexibleContentsList.element(0);

    // Read by prepareFlexibleLayoutElement during this same call, so it must be set before the
    // walk at the end of transform. Every call overwrites it.
    _flexibleContentListID  = tempMEl.getLocalRef(em);

    MElementList flexibleContentList = tempMEl.getChildren(em, Constants.CONTENTS);

    if (flexibleContentList == null || flexibleContentList.length() == 0)
    {
        if (errLog != null)
          errLog.logMessage("PageLayoutElementTransformer.modifyMElementForFlexComps no flexibleContentsList");
        return inputMElement;
    }

    // istantiate a HashMap for all the fillers with the same flexibleLayout parent
    // We will iterate over this list later
    Map allContentsChildrenMap = new HashMap(10);

    int numFlexibleContents = flexibleContentList.length();

    // Iterate over them all
    for (int fcc=0; fcc<numFlexibleContents;fcc++)
    {
      MElement contentsFlexFiller = flexibleContentList.element(fcc);

      // get the flexibileLayout parent
      String layoutRef = contentsFlexFiller.getLocalRef(em);

      // Fillers without a layout ref are skipped and never appear in the copied tree.
      Object flexParent =  contentsFlexFiller.getAttributeValue(em,FlexibleContentConstants.FLEXIBLE_LAYOUT_REF_ATTR);

      // we are only interested in FlexComps which have parents
      if (flexParent == null)
      {
          continue;
      }

      MutableMElement wrappedContentsFlexFiller = new MutableMElementWrapper(contentsFlexFiller.getNamespace(em),
                                                              contentsFlexFiller.getLocalName(em),
                                                              contentsFlexFiller.getDocumentReference(em),
                                                              contentsFlexFiller);

      String operationsAttr = null;
      operationsAttr = (String) wrappedContentsFlexFiller.getAttributeValue(em, FlexibleContentConstants.ADMIN_OPERATIONS_ATTR);
      Boolean administrationAttr = (Boolean) wrappedContentsFlexFiller.getAttributeValue(em, FlexibleContentConstants.ADMIN_CUSTOMIZABLE_ATTR);

      boolean customizable = administrationAttr.booleanValue();

      // if the flexComp can be removed then set the attribute for the remove menu-item
      if (customizable && ("remove").equals(operationsAttr))
      {
        wrappedContentsFlexFiller.setAttributeValue(em, P13NEventHelper.CONTENT_EVENT_HELPER, sFlexibleCompEventHelper );
        // The remove event carries the event name and the filler's own local ref.
        wrappedContentsFlexFiller.setAttributeValue(em, P13NEventHelper.REMOVE_CONTENT_EVENT, new String[]{"flexibleContentRemoveEvent", layoutRef});

      }

      // we need to cast because getAttributeValue always returns an object
      String flexParentString = (String)flexParent;

      // see if the flexibleLayout has beed added to the HashMap
      Object existingChildrenList = allContentsChildrenMap.get(flexParentString);
      MutableMElementList childrenList;

      // if not create a new
      if (existingChildrenList == null)
      {
         childrenList  = new MutableMElementList();
      }
      else // re-use the existing one and add to it below
      {
         childrenList = (MutableMElementList)existingChildrenList;
      }

      // ADD the current filler to the list
      childrenList.add(wrappedContentsFlexFiller);

      // put the new list back into the HashMap
      allContentsChildrenMap.put(flexParentString, childrenList);

    }

    // The walk starts at the wrapped input, so a flexibleLayout input rebuilds only its own
    // subtree.
    tempMEl = wrappedInputMEl;
    // A flexibleLayout input is prepared before the walk, as child layouts are.
    if ("flexibleLayout".equals(wrappedInputMEl.getLocalName(em)))
    {
      prepareFlexibleLayoutElement(em, wrappedInputMEl, allContentsChildrenMap);
    }
    iterateOverAllFlexibleLayoutChildren(em,((MutableMElement)tempMEl), allContentsChildrenMap);
    rMEl = tempMEl;

    return rMEl;
  }

  // helper method to iterate over all children including the children's siblings
  // THIS IS RECURSIVE at the end

  private void iterateOverAllFlexibleLayoutChildren(MDSContext em, MutableMElement pageLayoutEl, Map flexLayoutChildrenList)
  {
    // Walks the tree recursively and replaces each visited element's children with wrappers. Every
    // flexibleLayout found on the way is handed to prepareFlexibleLayoutElement.
    ErrorLog errLog = em.getErrorLog();

    // log the name and id of the element to be distributed
    String logMessage = new StringBuffer(512)
                   .append("PageLayoutElementTransformer.")
                   .append("iterateOverAllFlexibleLayoutChildren")
                   .append(" name=")
                   .append(pageLayoutEl.getLocalName(em))
                   .append("=id=")
                   .append(pageLayoutEl.getLocalRef(em))
                   .toString();

    // a component can have multiple children with each child having a different grouping
    Enumeration currentGroupings = pageLayoutEl.getGroupings(em);

    // the enumeration could be null
    if (currentGroupings != null)
    {
        // only change groupings that aren't "contents" and "flexibleContents"
        while (currentGroupings.hasMoreElements())
        {

          AttributeKey curGr = (AttributeKey)currentGroupings.nextElement();

          // Other groupings get one level of wrappers and are not recursed into. The
          // flexibleContents grouping keeps its original elements.
          if (!curGr.equals(Constants.CONTENTS) && !curGr.equals(OAWebBeanConstants.FLEXIBLE_CONTENTS_KEY))
          {

             MElementList childList = pageLayoutEl.getChildren(em, curGr);

             MutableMElementList wrappedChildList = new MutableMElementList();

             int departmentsLength = childList.length();
             for (int i=0; i<departmentsLength; i++)
             {
                 MElement origChild = childList.element(i);
                 MutableMElementWrapper wrappedChild = new MutableMElementWrapper(origChild.getNamespace(em),
                                                                origChild.getLocalName(em),
                                                                origChild.getDocumentReference(em),
                                                                origChild);

                 wrappedChildList.add(i,wrappedChild);

             }

             // Only the wrapper's grouping is replaced; the wrapped element keeps its own
             // children.
             pageLayoutEl.setChildren(curGr, wrappedChildList);
          }
        } // close the while
    } // end if

    MElementList pageLayoutELList = pageLayoutEl.getChildren(em, Constants.CONTENTS);

    int numPageLayoutEl = 0;

    int listSize = (pageLayoutELList != null) ? pageLayoutELList.length():0;

    // make sure there are children
    if (pageLayoutELList == null || (listSize == 0))
    {

        if (errLog != null)
          errLog.logMessage(new StringBuffer(512)
                                        .append(logMessage)
                                        .append(" contents grouping children size = ")
                                        .append(listSize)
                                        .toString());

        // if we are a flexibleLayout then we need to do stuff
        if ("flexibleLayout".equals(pageLayoutEl.getLocalName(em)))
        {
            // A flexibleLayout with no contents still gets prepared, so fillers from the map can
            // be moved into it.
            prepareFlexibleLayoutElement(em, pageLayoutEl, flexLayoutChildrenList);
        }

        return; // these aren't the elements we are looking for
    }

    MutableMElementList wrappedPLList = new MutableMElementList();

    numPageLayoutEl = pageLayoutELList.length();

    for (int pl=0; pl<numPageLayoutEl; pl++)
    {

      MElement origMElement = pageLayoutELList.element(pl);

      MutableMElement wrappedOrigMEl = new MutableMElementWrapper(origMElement.getNamespace(em),
                                                              origMElement.getLocalName(em),
                                                              origMElement.getDocumentReference(em),
                                                              origMElement);

      // Adding at index pl keeps the original child order.
      wrappedPLList.add(pl, wrappedOrigMEl);

     // if the child is a contents and is a flexLayout then we need to do stuff here
      if ("flexibleLayout".equals(wrappedOrigMEl.getLocalName(em)))
      {
         // Preparing runs before the recursion. The recursion therefore walks the layout's new
         // contents, with fillers first, followed by its original children.
         prepareFlexibleLayoutElement(em, wrappedOrigMEl, flexLayoutChildrenList);
      }

      iterateOverAllFlexibleLayoutChildren(em, wrappedOrigMEl, flexLayoutChildrenList);
    }

    // Installed after the loop, once every child has been wrapped and walked.
    pageLayoutEl.setChildren(Constants.CONTENTS, wrappedPLList);

  } // end iterateOverAllFlexibleLayoutChildren


  /**
    * Is needed to add remove and add flexContent menuItems.
    * @param wrappedOrigMEl - the flexible layout element
    * @param allContentsChildrenMap - the flex fillers keyed by their flexible layout ID
   */
  private void prepareFlexibleLayoutElement(MDSContext em, MutableMElement wrappedOrigMEl, Map allContentsChildrenMap)
  {
      // Used as the map key and for the add event, with everything up to the first dot removed.
      // For example, "region.flex1" becomes "flex1".
      String referenceID = wrappedOrigMEl.getLocalRef(em);

      // Marks the layout so it is not transformed again.
      wrappedOrigMEl.setAttributeValue(em,ElementTransformer.DO_NOT_TRANSFORM,Boolean.TRUE);

      Object rowsObject = wrappedOrigMEl.getAttributeValue(em, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_ROWS_ATTR);

      int rowInt, columnInt;
      rowInt = 0;
      columnInt = 0;

      try
      {
        // A missing rows attribute and a non-numeric value both count as 1.
        rowInt = (rowsObject == null)? 1:Integer.parseInt((String) rowsObject );
      }
      catch (NumberFormatException nfe)
      {
        // fall back to a single row
        rowInt = 1;
      }

      Object columnsObject = wrappedOrigMEl.getAttributeValue(em, FlexibleLayoutConstants.FLEXIBLE_LAYOUT_COLUMNS_ATTR);

      try
      {
        columnInt = (columnsObject == null)? 1:Integer.parseInt((String) columnsObject);
      }
      catch (NumberFormatException nfe)
      {
        // fall back to a single column
        columnInt = 1;
      }


      String operationsAttr = null;
      operationsAttr = (String) wrappedOrigMEl.getAttributeValue(em, FlexibleLayoutConstants.ADMIN_OPERATIONS_ATTR);
      Boolean administrationAttr = (Boolean) wrappedOrigMEl.getAttributeValue(em, FlexibleLayoutConstants.ADMIN_CUSTOMIZABLE_ATTR);

      boolean customizable = administrationAttr.booleanValue();

      // only 1x1 layouts are handled
      // this means that we have content
      if ((rowInt*columnInt) == 1)
       {
          // get the current flexible contents
          MElementList flexibleContentList = wrappedOrigMEl.getChildren(em, Constants.CONTENTS);

          // get the children of the contents from the map and add them here
          int keyPos = referenceID.indexOf(".");
          String flexContentRefKey = referenceID.substring(keyPos + 1);

          // A dot at index 0 keeps the whole ID as the key. With no dot, substring(0) is the whole
          // ID as well.
          Object existingChildrenList = allContentsChildrenMap.get(((keyPos > 0)? flexContentRefKey:referenceID));
          MutableMElementList childrenList;

          // if there and children in the list then add them to the current flexibleContent 1x1
          if (existingChildrenList == null)
          {
             childrenList  = new MutableMElementList();
          }
          else
          {
            childrenList = (MutableMElementList)existingChildrenList;
          }

          int numFlexibleContent = (flexibleContentList == null ? 0:flexibleContentList.length());

          String flexFillerId = null;


          for (int k=0; k<numFlexibleContent; k++)
          {
              MElement flexFillerChild = flexibleContentList.element(k);

              MutableMElementWrapper wrappedChild =  new MutableMElementWrapper(flexFillerChild.getNamespace(em), flexFillerChild.getLocalName(em),
                                                 flexFillerChild.getDocumentReference(em),
                                                 flexFillerChild);

              // Appends to the list held in the map, so that list also grows. The fillers stay
              // ahead of the layout's existing contents.
              childrenList.add(wrappedChild);

              // Ends as the ref of the layout's last existing child, and stays null when the
              // layout had no contents.
              flexFillerId = flexFillerChild.getLocalRef(em);
          }

          wrappedOrigMEl.setChildren(Constants.CONTENTS, childrenList);

          // if content can be added then set the attributes for the add menu-item
          if ((customizable) &&  ("add").equals(operationsAttr))
          {
              wrappedOrigMEl.setAttributeValue(em,P13NEventHelper.CONTENT_EVENT_HELPER, sFlexibleCompEventHelper );

              // strip everything up to the first dot from the reference ID
              String justId = referenceID;

              if (referenceID.indexOf(".") > 0)
              {
                 int dotPos = referenceID.indexOf(".");
                 justId = referenceID.substring(dotPos+1);
              }

              // The add event carries the event name, the layout ID, the flexibleContents ref
              // stored by transform, and the last existing child ref.
              wrappedOrigMEl.setAttributeValue(em, P13NEventHelper.ADD_CONTENT_EVENT, new String[]{"addFlexibleContentEvent", justId, _flexibleContentListID, flexFillerId});

           }
       }


  }
  /**
   * One helper instance is shared by every transformer and set as an attribute value on elements.
   */
  private static final FlexibleCompEventHelper sFlexibleCompEventHelper = new FlexibleCompEventHelper();
  
  private String _flexibleContentListID = null;  

  public static final String RCS_ID =
    "$Header: PageLayoutElementTransformer.java 120.3 2010/10/27 09:18:48 devusr ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
