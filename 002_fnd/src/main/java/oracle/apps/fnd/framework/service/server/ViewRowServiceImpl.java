package oracle.apps.fnd.framework.service.server;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.framework.service.DataRequest;
import oracle.apps.fnd.framework.service.DataRow;
import oracle.apps.fnd.framework.service.DataRowImpl;
import oracle.apps.fnd.framework.service.ViewDocumentCriteria;
import oracle.apps.fnd.framework.service.ViewRequest;
import oracle.jbo.AttributeDef;
import oracle.jbo.JboException;
import oracle.jbo.RowSetIterator;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.OAJboViewDefImpl;

public class ViewRowServiceImpl extends OAViewRowImpl
{

  public static final String RCS_ID = "$Header: ViewRowServiceImpl.java 120.5 2005/07/25 09:34:44 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.server");

  // ---------------------------------------------------------------------
  // ---    Public Methods
  // ---------------------------------------------------------------------

  /**
   * @return the key of this row
   */
  public Object getRowKey()
  {
    return this.getKey();
  }

  /**
   * Factory method to create a DataRow object given context about which
   * attributes to match to the View Object Definition.
   * @param request
   * @param currentTreeLocation
   * @return initialized DataRow object
   */
  public DataRow getDataRow(DataRequest request, StringBuffer currentTreeLocation)
  {
    DataRowServerImpl dr = null;
    Class dataRowClass = null;
    try
    {
      HashMap attrs = null;

      ViewObjectServiceImpl vo = (ViewObjectServiceImpl)this.getViewObject();
      dataRowClass = vo.getCustomDataRowClass();
      if (dataRowClass != null)
        dr = (DataRowServerImpl)dataRowClass.newInstance();
      else
        dr = new DataRowImpl();

      attrs = getAttributesHashMap(vo, request, currentTreeLocation);

      // ---    Initialize DataRow
      dr.setOriginalAttributes(attrs);
      dr.setViewRowImpl(this, request);
    }
    catch (ClassCastException e)
    {
      JboException ex = null;
      if (dataRowClass != null)
      {
        ex = new JboException("DataRow must of type oracle.apps.fnd.framework.DataRowImpl. " +
                              "Class: " + dataRowClass.getName());
      }
      else
      {
        ex =
            new JboException("ViewObject must of type oracle.apps.fnd.framework.service.server.ViewObjectServiceImpl. " +
                             "Class: " + this.getViewObject().getClass().getName());
      }
      ex.addToDetails(e);
      throw (ex);
    }
    catch (Exception e)
    {
      throw new JboException(e);
    }
    return dr;
  }

  private HashMap getAttributesHashMap(ViewObjectServiceImpl vo, DataRequest request,
                                       StringBuffer currentTreeLocation)
  {
    // ---    Iterate over each view object attribute
    AttributeDef[] adefs = vo.getAttributeDefs();
    HashMap attrs = new HashMap(1);
    boolean rowDrilldownRequested  = false;
    if (request instanceof ViewRequest)
    {
      if (((ViewRequest)request).isFullDocumentRequest())
      {
        rowDrilldownRequested    = true;
      }
      else
      {
        ViewDocumentCriteria[]  vdcs = ((ViewRequest)request).getDocumentCriteria();
        // Labelled block used as an early exit: empty or absent criteria leave drill-down off.
        current_row_loop:
        {
          if (vdcs == null || vdcs.length <= 0)
            break current_row_loop;

          rowDrilldownRequested    = true;
        }
      }
    }

    // Only row and rowset accessors go into this map, and only when drill-down is on; plain
    // attributes never do.
    for (int i = 0; i < adefs.length; i++)
    {
      // ---    Add rowset/row attribute value(s) only in case of full document
      //        request or drill-down request that involves special row treatment

      byte type = adefs[i].getAttributeKind();
      // 6: rowset accessor, 2: row accessor
      if ((type == 6 ||
           type == 2) &&
          rowDrilldownRequested)
      {
        String attrName  = adefs[i].getName();
        Object attrValue = getAttributeValueOrDataRow(i, request, currentTreeLocation);
        if (attrValue != null)
          attrs.put(attrName, attrValue);
      }
    }
    // Callers get null rather than an empty map when no accessor produced a value.
    if (attrs.isEmpty())
      attrs = null;
    return attrs;
  }


  /**
   * Return AttributeDef name for accessor or non-accessor attribute.
   * @param attributeIndex is the position of the attribute in the attribute list.
   * @return the name of the attribute at that position.
   */
  private String getAttributeNameOf(int attributeIndex)
  {
    return this.getViewObject().getAttributeDefs()[attributeIndex].getName();
  }


  /**
   * Return attribute value by name, wrapping accessor values in DataRow(s)
   * @param attributeName
   * @param request
   * @return attribute value, or [DataRows | DataRow object]
   */
  final Object getAttributeValueOrDataRow(String attributeName, DataRequest request)
  {
    return getAttributeValueOrDataRow(this.getAttributeIndexOf(attributeName), request, null);
  }

  final Object getAttributeValueOrDataRow(int attributeIndex, DataRequest request, StringBuffer currentTreeLocation)
  {
    Object attrValue = null;

    // ---    Without a request, bail out without returning attribute
    if (request == null)
      return null;

    AttributeDef attrDef = getViewObject().getAttributeDef(attributeIndex);
    byte attrType = attrDef.getAttributeKind();
    // 6: rowset accessor, 2: row accessor
    if (attrType == 2 && !isForwardAccessor(attrDef))
    {
      attrValue = null;// ignore
    }
    else if (attrType == 6 ||
             attrType == 2)
    {
      // ---    Access ViewRequest object
      ViewRequest viewRequest = null;
      if (request instanceof ViewRequest)
        viewRequest = (ViewRequest)request;
      else
        viewRequest = null;

      // A request that is not a ViewRequest never yields accessor values.
      if (viewRequest != null)
      {
        // ---    Get attribute value and wrap in DataRow(s)
        String attrAccessorName = getAttributeNameOf(attributeIndex);
        // The location is the location passed in, followed by this accessor's name.
        StringBuffer newTreeLocation =
          new StringBuffer(currentTreeLocation == null ? "" : currentTreeLocation.toString());
        newTreeLocation.append('/').append(attrAccessorName);
        // ---    Only return rowset if drilldown is within document criteria
        if (drillDownAccessor(viewRequest, attrAccessorName, newTreeLocation))
        {
          // ---    Return actual row set/row of objects
          Object o = getAttribute(attributeIndex);
          if (o != null && attrType == 6)
          {
            RowSetIterator rsi = (RowSetIterator)o;
            attrValue =
                ViewObjectServiceImpl.extractDataRows(0, -1, rsi, request, false, newTreeLocation);
          }
          else if (o != null && attrType == 2)
          {
            ViewRowServiceImpl vr = (ViewRowServiceImpl)o;
            attrValue = vr.getDataRow(request, newTreeLocation);
          }
        }
        else
          attrValue = null;
      }
    }
    else
      attrValue = getAttribute(attributeIndex);
    return attrValue;
  }

  void setRowAttributesAndValidate(DataRow dataRow, byte changeIndicator)
  {
    if (dataRow == null)
      return;

    ArrayList exceptionList = null;
    boolean newAttributeChanged = false;

    // ---    Get the attributes of DataRow as a HashMap wrapper based on DataRow's change indicator
    Map attrs = null;
    // 3: update
    if (changeIndicator == 3)
    {
      // ---    ...Merge updated and original attributes together
      attrs =
          mergeAttributes(((DataRowServerImpl)dataRow).getOriginalAttributes(),
                          ((DataRowServerImpl)dataRow).getModifiedAttributes());
    }
    else
      attrs = ((DataRowServerImpl)dataRow).getModifiedAttributes();

    if (attrs != null && !attrs.isEmpty())
    {
      Iterator iter = attrs.keySet().iterator();
      while (iter.hasNext())
      {
        try
        {
          String attrName = (String)iter.next();
          // The value comes from the DataRow, so the map is used only for its key set.
          Object attrValue = ((DataRowServerImpl)dataRow).getAttributeInternal(attrName, false);
          if (DataRowServerImpl.isRemovedValue(attrValue))
            continue;

          // ---    Accessor attributes are not set on the row
          AttributeDef ad =
            getViewObject().getAttributeDef(this.getAttributeIndexOf(attrName));
          byte attrType = ad.getAttributeKind();

          if (attrType == 6 ||
              attrType == 2)
            continue;

          Object currAttrValue = getAttribute(attrName);
          // Only differing values are set, so an unchanged row is not dirtied and validate() runs
          // only after a real change. Null equals null here.
          if ((attrValue != null && !attrValue.equals(currAttrValue)) ||
              (attrValue == null && currAttrValue != null))
          {
            newAttributeChanged   = true;// ---    ...Force a (automatic) call to validate() at
            // the end of this method.
            setAttribute(attrName, attrValue);
          }
        }
        catch (Exception ex)
        {
          // ---    ...Collect the exception
          if (exceptionList == null)
            exceptionList = new ArrayList();
          exceptionList.add(ex);
        }
      }

      // ---    Force validation of changes to ViewRow object
      if (newAttributeChanged)
        try
        {
          this.validate();
        }
        catch (Exception ex)
        {
          if (exceptionList == null)
            exceptionList = new ArrayList();
          exceptionList.add(ex);
        }

      ApplicationModuleServiceImpl.raiseJBOBundledException("27024", exceptionList);
    }
  }

  private boolean drillDownAccessor(ViewRequest viewRequest, String attrName,
                                    StringBuffer newTreeLocation)
  {
    // ---    Check for document criteria
    if (viewRequest == null)
      return false;
    if (viewRequest.isFullDocumentRequest())
      return true;

    ViewDocumentCriteria[] vdcs = viewRequest.getDocumentCriteria();
    if (vdcs == null)
      return false;

    for (int i = 0; i < vdcs.length; i++)
    {
      if (isMatchingRow(newTreeLocation, attrName, vdcs[i].getAccessorPath(),
          vdcs[i].getSelectionAttributes()))
      {
        return true;
      }
    }
    return false;
  }

  private boolean isMatchingRow(StringBuffer newTreeLocation, String attrName,
                                String vdcAccessorPath, Map vdcSelectionAttributes)
  {
    // A criterion with no selection attributes never matches.
    if (vdcSelectionAttributes == null)
      return false;
    if (vdcSelectionAttributes.isEmpty())
      return false;

    if (!isOnPath(attrName, vdcAccessorPath, newTreeLocation))
      return false;

    // Every selection attribute must equal this (parent) row's value for the accessor to be
    // drilled into.
    Iterator selectAttributes = vdcSelectionAttributes.keySet().iterator();
    while (selectAttributes.hasNext())
    {
      String selAttrName = (String)selectAttributes.next();
      Object selAttrValue = vdcSelectionAttributes.get(selAttrName);
      // ---    Check attribute value
      Object thisAttrValue = getAttribute(selAttrName);
      if ((selAttrValue == null && thisAttrValue != null) ||
          (selAttrValue != null && !selAttrValue.equals(thisAttrValue)))
        return false;
    }
    return true;
  }

  /**
   * Decides whether an accessor segment lies on a criterion's path. A path without a leading '/'
   * matches any tree location ending with the prefix up to the segment. A path with a leading '/'
   * must equal it exactly. For path "/Dept/Emp" and segment "Emp", the candidate is "/Dept/Emp".
   */
  static boolean isOnPath(String currentSegmentName, String vdcAccessorPath,
                          StringBuffer newTreeLocation)
  {
    int startSearchWithIndex = 0;
    String currPath = "";
    String newTreeLoc = newTreeLocation.toString();
    boolean pathMatched = false;

    // ---    Make sure we have extra '/' around operand strings
    boolean vdcAccessorPathHasLeadingSlash = (vdcAccessorPath.charAt(0) == '/');
    if (!vdcAccessorPathHasLeadingSlash)
      vdcAccessorPath = "/" + vdcAccessorPath;
    String currPathWithSlashes = "/" + currentSegmentName;

    // ---    Condition for getting in and out iteration is an index of "currentSegmentName"
    //        is found that is greater than 0 inside "vdcAccessorPath"
    while (startSearchWithIndex != -1)
    {
      int currPathWithSlashLength = 0;
      int index;
      // A segment ending the path has no trailing '/', so it is searched for bare; otherwise
      // "/Emp/" keeps "/Employee" from matching.
      if (vdcAccessorPath.endsWith(currPathWithSlashes))
        index = vdcAccessorPath.indexOf(currPathWithSlashes, startSearchWithIndex);
      else
        index = vdcAccessorPath.indexOf(currPathWithSlashes + "/", startSearchWithIndex);

      // ---    If not index is found in "vdcAccessorPath", we're not getting any closer
      if (index == -1)
        break;

      // ---    Form up the "currPath" (potential match) substring
      //        If index found, then now we have to be careful. Looking for a '/' as the first
      //        character in "currPath" to match vdcAccessorPathHasLeadingSlash
      if (index > 0)
        currPath = vdcAccessorPath.substring(0, index);


      // ---    Regardless, we add "currPathWithSlashes" (/Dept) to the "currPath" before comparison
      currPath += currPathWithSlashes;
      currPathWithSlashLength = currPath.length();

      // ---    If vdcAccessorPath cames in as an absolute (starts with '/') path, then use an equals
      if (vdcAccessorPathHasLeadingSlash)
      {
        pathMatched = newTreeLoc.equals(currPath);
        break;
      }
      // ---    Otherwise, use endsWith
      else
      {
        pathMatched = newTreeLoc.endsWith(currPath);
        if (pathMatched)
          break;
      }

      // ---    Iterate until (a) an absolute matches with vdcAccessorPath or (b)...we can't find
      //        "currPathWithSlashes" anymore in "vdcAccessorPath" (index becomes -1 after above
      //        indexOf(). Same for an endsWith() in which case the path is guaranteed not to match.
      // *** REMEMBER startSearchWithIndex updated *LAST*!
      startSearchWithIndex = currPathWithSlashLength;
    }
    return pathMatched;
  }


  private boolean isForwardAccessor(AttributeDef vaDef)
  {
    if (OAJboViewDefImpl.getAccessorDestViewDef(vaDef) == null)
    {
      return false;
    }
    return true;
  }

  /**
   * Combine original and modified attributes HashMaps together.
   * @param origAttrs
   * @param changedAttrs
   * @return combined HashMap
   */
  private static HashMap mergeAttributes(HashMap origAttrs, HashMap changedAttrs)
  {
    // When one side is empty the other map itself is returned, not a copy, and the result is null
    // if both are absent.
    if (origAttrs == null || origAttrs.size() == 0)
      return changedAttrs;
    if (changedAttrs == null || changedAttrs.size() == 0)
      return origAttrs;

    // Changed values overwrite originals of the same name.
    HashMap attrs = new HashMap(origAttrs);
    Iterator it = changedAttrs.keySet().iterator();
    while (it.hasNext())
    {
      String name = (String)it.next();
      attrs.put(name, changedAttrs.get(name));
    }

    return attrs;
  }


  /**
   * Collects view attribute names whose entity attribute is the OAEntityImpl change indicator
   * column. Returns null, not an empty list, when there are none.
   */
  private static ArrayList getChangeIndicatorAttributeNames(AttributeDef[] attrDefs,
                                                            ViewRowServiceImpl vr)
  {
    ArrayList changeIndicatorAttrbuteNames = null;
    for (int i = 0; i < attrDefs.length; i++)
    {
      AttributeDef attrDef = attrDefs[i];
      EntityImpl entityObject = (EntityImpl)vr.getEntityForAttribute(attrDef.getName());
      AttributeDef entityAttrDef = vr.getEntityAttrForAttribute(attrDef.getName());

      if (entityObject == null || entityAttrDef == null)
        continue;

      if (entityObject instanceof OAEntityImpl)
      {
        OAEntityImpl oaEntityObject = (OAEntityImpl)entityObject;
        AttributeDef changeIndAttr = oaEntityObject.getChangeIndicatorColumn();
        if (changeIndAttr != null && changeIndAttr.getName().equals(entityAttrDef.getName()))
        {
          if (changeIndicatorAttrbuteNames == null)
          {
            changeIndicatorAttrbuteNames = new ArrayList();
          }
          changeIndicatorAttrbuteNames.add(attrDef.getName());
        }
      }
    }
    return changeIndicatorAttrbuteNames;
  }

  /**
   * Optimistic locking check: a missing view row means the record was deleted. A change indicator
   * that differs from the DataRow's value means someone else changed it.
   */
  static void checkChangeIndicators(AttributeDef[] attrDefs, ViewRowServiceImpl vr,
                                    DataRowServerImpl dr)
  {

    // A null DataRow or attribute list returns before the deleted-row check, so nothing is thrown
    // then.
    if (dr == null || attrDefs == null)
      return;
    if (vr == null)
    {
      throw new OAException("FND", "FND_RECORD_DELETED_ERROR");
    }

    ArrayList changeIndAttrs = getChangeIndicatorAttributeNames(attrDefs, vr);
    if (changeIndAttrs == null)
      return;
    Iterator it = changeIndAttrs.iterator();
    while (it.hasNext())
    {
      String changeIndAttrName = (String)it.next();
      Object currValue = getAttributePostedValue(vr, changeIndAttrName);
      Object origValue = dr.getAttribute(changeIndAttrName);
      // A null original value skips the check for that attribute.
      if (origValue != null && (!origValue.equals(currValue)))
      {
        throw new OAException("FND", "FND_RECORD_CHANGED_ERROR");
      }
    }
  }

  /**
   * gets the attribute value as posted Attribute Value
   * @param vr
   * @param attributeName
   */
  private static Object getAttributePostedValue(ViewRowServiceImpl vr, String attributeName)
  {
    EntityImpl entityObject = (EntityImpl)vr.getEntityForAttribute(attributeName);
    if (entityObject == null)
      return null;

    AttributeDef entityAttrDef = vr.getEntityAttrForAttribute(attributeName);
    if (entityAttrDef == null)
      return null;

    if (entityObject instanceof OAEntityImpl)
    {
      OAEntityImpl oaEntityObject = (OAEntityImpl)entityObject;
      return oaEntityObject.getPostedAttribute(entityAttrDef.getIndex());
    }
    else
    {
      return null;
    }

  }
}
