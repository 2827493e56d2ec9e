/*
 * Reads and processes attachments that belong to rows of other view objects. Attachment metadata
 * (entities, key attribute names and allowed categories) is parsed from properties on the parent's
 * attachment attribute. Key names missing from those properties are read from a document-entities
 * query, and the result is cached on that attribute. getAttachmentList turns that metadata, the
 * parent row's key values and its security settings into a temporary where clause on the
 * AttachedDocuments view object, runs the service query and then restores the old clause.
 * processAttachmentList stores the parent row, metadata and security values as transaction
 * transient values before delegating, and appendJoinWhereClause builds SQL that filters a parent
 * view object by its attachments, either as tuple subqueries or as one exists subquery.
 */
package oracle.apps.fnd.framework.svc.server;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttachedDocumentMeta;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.server.FndDocumentEntitiesVlVOImpl;
import oracle.apps.fnd.server.FndDocumentEntitiesVlVORowImpl;
import oracle.apps.fnd.server.FndDocumentsLongTextVOImpl;
import oracle.apps.fnd.server.FndDocumentsShortTextVOImpl;
import oracle.apps.fnd.server.FndDocumentsVlVOImpl;
import oracle.apps.fnd.server.FndLobsVOImpl;
import oracle.jbo.AttributeDef;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewObjectImpl;
import oracle.apps.fnd.framework.service.server.ViewObjectServiceImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.svc.DataCriteria;
import oracle.svc.DataObject;
import oracle.svc.ProcessControl;
import oracle.svc.QueryControl;
import oracle.svc.Service;

/**
 * Server-side service application module that queries and processes
 * the attachments of service data objects.
 *
 */
public class OAAttachmentSAMImpl extends OAApplicationModuleImpl implements Service
{
  /**
   * Ensure VersionInfo captures the version of the following source file.
   */
  public final static String RCS_ID =
      "$Header: OAAttachmentSAMImpl.java 120.7 2006/05/24 21:37:02 devuser noship $";

  /**
   * Recording happens once, during class initialisation, because this is a static final
   * initialiser.
   */
  public final static boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.server");

  /**
   * Property read from the AttachedDocuments view definition by getViewDefForAttachmentSDO.
   */
  private final static String SVC_COMPONENT_CLASS          = "SVC_COMPONENT_CLASS";

  // Property prefixes on the attachment attribute, followed by the entity id.
  //   SVC_ATTACHMENT.<entity> holds the comma separated key attribute names,
  //   SVC_ATTACHMENT_CATEGORY.<entity> holds the show-all flag followed by
  //   the comma separated category codes.
  protected final static String SVC_ATTACHMENT_ENTITY   = "SVC_ATTACHMENT.";
  protected final static String SVC_ATTACHMENT_CATEGORY = "SVC_ATTACHMENT_CATEGORY.";

  // Property holding the security type and an optional security id
  // attribute name, separated by a dot.
  private final static String SVC_ATTACHMENT_SECURITY   = "SVC_ATTACHMENT_SECURITY";

  // Storage for cached meta data
  private final static String SVC_ATTACHMENT_CACHE      = "SVC_ATTACHMENT_CACHE";

  public static void main(
    String[] argv)
  {
    // Hands the package and configuration name to the inherited launchTester; this runs only when
    // the class is started as a program.
    launchTester("oracle.apps.fnd.framework.server", "OAAttachmentSAMLocal");
  }

  // Service

  /**
   * Find AttachedDocuments by the attachment parent VO row and criteria.
   */
  @Override
  public List getAttachmentList(
    ViewRowImpl attributeHolder,
    AttributeDefImpl attachmentAttribute,
    DataCriteria criteria,
    QueryControl controlParameters)
  {
    // txn supplies the data object factory used below when no criteria are passed.
    OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();
    OAAttachmentsSVOImpl soidv = getAttachedDocuments();

    // Record the original where clause and bind variable values
    String originalWhere = soidv.getWhereClause();
    // Saved because applyHiddenCriteriaOnAttachmentRowSet replaces both the clause and the binds
    // on the shared view object. Restoring them after the query keeps later users of
    // AttachedDocuments from seeing this parent's filter.
    Object[] originalBinds = soidv.getWhereClauseParams();

    // Narrows the view object to this parent row's entities, key values, categories and security
    // before the service query runs; with no metadata the view object is left unchanged.
    applyHiddenCriteriaOnAttachmentRowSet(soidv, attributeHolder, attachmentAttribute);
    if (criteria == null)
    {
      // A null criteria is replaced by a new DataCriteria object, so queryDataSource always
      // receives one.
      criteria = (DataCriteria)txn.getDataObjectFactory().createDataObject("/oracle/svc/DataCriteria");
    }

    DataObject ds = queryDataSource("AttachedDocuments", criteria, controlParameters);
    // The list is read under the same "AttachedDocuments" name from the returned data object; a
    // null data source gives a null list rather than an empty one.
    List attachments = (ds == null) ? null : (List)ds.get("AttachedDocuments");

    // Reset VO
    soidv.setWhereClause(originalWhere);
    // Restored only after the query has run, so the hidden criteria apply to it.
    soidv.setWhereClauseParams(originalBinds);

    return attachments;
  }

  @Override
  public List processAttachmentList(
    ViewRowImpl attributeHolder,
    AttributeDefImpl attachmentAttribute,
    String listName,
    ProcessControl processControl,
    List attachmentInput)
  {
    OADBTransactionImpl txn = (OADBTransactionImpl)getOADBTransaction();

    //
    // Context info needed by OA document
    //
    txn.putTransientValue(OAAttachmentsSVORowImpl.PARENT_ROW, attributeHolder);
    // Metadata comes from the cache on the attribute, or is parsed once and cached there.
    txn.putTransientValue(OAAttachmentsSVORowImpl.ATTACHMENT_META,
                          getAttachmentMetadata(attachmentAttribute));
    // Yields {type, id}; a parent without a security property gives {4, -1}, and those defaults
    // are what get stored.
    int[] securityTypeId = getSecurityTypeId(attributeHolder);
    txn.putTransientValue(OAAttachmentsSVOImpl.SECURITY_TYPE,
                          new oracle.jbo.domain.Number(securityTypeId[0]));
    txn.putTransientValue(OAAttachmentsSVOImpl.SECURITY_ID,
                          new oracle.jbo.domain.Number(securityTypeId[1]));

    // The transient values must be set before this call, because rows handled during processing
    // read the parent row, metadata and security from the transaction.
    return getAttachedDocuments().processDataList(getAttachedDocuments(), listName,
                                                  processControl, attachmentInput);
  }

  /**
   * Deletes the attachment with the given id.
   */
  @Override
  public void deleteAttachment(
    oracle.jbo.domain.Number serviceContentAssocId)
  {
    // Delegates directly to the view object; no metadata or parent context is set here.
    getAttachedDocuments().deleteAttachment(serviceContentAssocId);
  }

  /**
   * Returns the view definition of the AttachedDocuments VO if its component
   * class matches the passed in name, otherwise null.
   */
  protected ViewDefImpl getViewDefForAttachmentSDO(
    String sdoName)
  {
    ViewDefImpl pted = getAttachedDocuments().getViewDefinition();
    // Matches only on the exact component class string stored on the view definition.
    if (pted.getProperty(SVC_COMPONENT_CLASS).equals(sdoName))
    {
      return pted;
    }
    return null;
  }

  private List getAttachmentMetadata(
    AttributeDefImpl attrDef)
  {
    // Parsed metadata is stored back on this attribute definition at the end, so later calls for
    // the attribute return it without reading properties or the database again.
    List result = (List)attrDef.getProperty(SVC_ATTACHMENT_CACHE);
    if (result != null)
    {
      return result;
    }

    // Both property families are read in one pass, and entries for the same entity id merge into
    // one meta object whichever comes first.
    HashMap defs = attrDef.getPropertiesMap();

    if (defs != null)
    {
      Iterator it = defs.keySet().iterator();

      if (it != null)
      {
        while (it.hasNext())
        {
          String key = (String)it.next();

          // The categories
          if (key.indexOf(SVC_ATTACHMENT_CATEGORY) == 0)
          {
            // A category
            String entityId = key.substring(SVC_ATTACHMENT_CATEGORY.length());

            if (entityId != null)
            {
              // Got entity id now get cats
              String cats = (String)defs.get(key);
              StringTokenizer st = new StringTokenizer(cats, ",");
              int tokens = st.countTokens();

              if (tokens > 0)
              {
                boolean isShowAll = true;
                // The first token is the show-all flag. For example, "false,A,B" gives isShowAll
                // false with categories {A, B}, while "true" alone gives isShowAll true with null
                // categories.
                String token = st.nextToken();

                // Any first token other than "true" (case ignored) means categories are
                // restricted.
                if ("true".equalsIgnoreCase(token))
                  isShowAll = true;
                else
                  isShowAll = false;

                String[] categories = null;

                if (tokens > 1)
                {
                  categories = new String[tokens - 1];

                  for (int i = 0; i < tokens - 1; i ++)
                    categories[i] = st.nextToken();
                }

                // result may still be null here; the helper treats null as an empty list.
                OAAttachedDocumentMeta meta = findOAAttachedDocumentMetaFromList(entityId, result);

                // A meta created from a category entry has no key names yet; they come from an
                // entity property or from the database in the pass below.
                if (meta == null)
                  result = addOAAttachedDocumentMetaToList(new OAAttachedDocumentMeta(entityId,
                                                                                      isShowAll,
                                                                                      categories),
                                                           result);
                else
                {
                  // Entity already known, update it
                  meta.setIsShowAll(isShowAll);
                  meta.setCategories(categories);
                }
              }
            }
          }
          else if (key.indexOf(SVC_ATTACHMENT_ENTITY) == 0)
          {
            // An entity
            String entityId = key.substring(SVC_ATTACHMENT_ENTITY.length());

            if (entityId != null)
            {
              String keys = (String)defs.get(key);
              // For example, "HEADER_ID,LINE_ID" gives {"HEADER_ID", "LINE_ID"}, matched by
              // position to PK1_VALUE and PK2_VALUE in the queries built later. An empty value
              // gives a zero-length array, which is not null and so skips the database lookup.
              StringTokenizer st = new StringTokenizer(keys, ",");
              int tokens = st.countTokens();
              String[] keyAttrNames = new String[tokens];

              for (int i = 0; i < tokens; i ++)
                keyAttrNames[i] = st.nextToken();

              OAAttachedDocumentMeta meta = findOAAttachedDocumentMetaFromList(entityId, result);

              if (meta == null)
                result = addOAAttachedDocumentMetaToList(new OAAttachedDocumentMeta(entityId,
                                                                                     keyAttrNames),
                                                          result);
              else
              {
                // Entity already known, update it
                meta.setKeyAttrNames(keyAttrNames);
              }
            }
          }
        }
      }
    }

    // Did we get any meta?
    if (result != null)
    {
      // Got meta, but do we all known key columns?
      for (int i = 0; i < result.size(); i++)
      {
        // Every entity must end up with key names; entities defined only through a category
        // property reach this loop with none.
        OAAttachedDocumentMeta meta = (OAAttachedDocumentMeta)result.get(i);

        if (meta.getKeyAttrNames() == null)
        {
          // Not set, so try db
          String[] keyAttrNames = getEntityKeyAttrNames(meta.getEntityId());

          // Throwing here happens before the cache is written, so the next call parses again and
          // fails the same way.
          if (keyAttrNames == null)
          {
            // Not in db either
            throw new OAException("You need to define the primary key of your [" + meta.getEntityId() + "] entity either in the database, or in the view object as " + SVC_ATTACHMENT_ENTITY + meta.getEntityId() + " property of the " + attrDef.getName() + " attribute.");
          }
          else
          {
            // Now we know, set it
            meta.setKeyAttrNames(keyAttrNames);
          }
        }
      }
    }
    else
    {
      // No metadata, save time with empty list
      result = new ArrayList(0);
    }

    // Cache it
    attrDef.setProperty(SVC_ATTACHMENT_CACHE, result);

    // An attribute with no attachment properties caches and returns an empty list, so callers see
    // size 0 and add no filter.
    return result;
  }

  private static OAAttachedDocumentMeta findOAAttachedDocumentMetaFromList(
    String entityId,
    List l)
  {
    // A null list counts as empty, so the first lookup on a fresh result finds nothing.
    int size = (l == null) ? 0 : l.size();

    for (int i = 0; i < size; i ++)
    {
      OAAttachedDocumentMeta meta = (OAAttachedDocumentMeta)l.get(i);

      // entityId comes from a substring and so is never null when equals is called on it.
      if (entityId.equals(meta.getEntityId()))
        return meta;
    }

    return null;
  }

  private static List addOAAttachedDocumentMetaToList(
    OAAttachedDocumentMeta meta,
    List l)
  {
    // The list is created lazily, so callers must keep the returned reference; passing null yields
    // a new list.
    if (l == null)
      l = new ArrayList(1);

    l.add(meta);

    return l;
  }

  private String[] getEntityKeyAttrNames(
    String entityId)
  {
    // The entities view object is shared, so its clause and binds are cleared and reset on each
    // lookup.
    FndDocumentEntitiesVlVOImpl vo = getFndDocumentEntitiesVlVO();

    // Clear the VO
    vo.setWhereClause(null);
    vo.setWhereClauseParams(null);

    // Set criteria
    vo.setWhereClause("DATA_OBJECT_CODE=:1");
    // Binds the entity id to :1, matching it against DATA_OBJECT_CODE.
    vo.setWhereClauseParam(0, entityId);
    // Now trigger query and collect the results
    vo.executeQuery();

    // Only the first matching row is used.
    FndDocumentEntitiesVlVORowImpl row = (FndDocumentEntitiesVlVORowImpl)vo.first();

    if (row == null)
    {
      return null;
    }

    // Always five slots, one per PKn column. Slots the row leaves null are skipped by the later
    // loops, so position i still lines up with PK(i+1)_VALUE.
    String[] pk = new String[5];
    pk[0] = row.getPk1Column();
    pk[1] = row.getPk2Column();
    pk[2] = row.getPk3Column();
    pk[3] = row.getPk4Column();
    pk[4] = row.getPk5Column();

    return pk;
  }


  private void applyHiddenCriteriaOnAttachmentRowSet(
    RowSet rowSet,
    ViewRowImpl attributeHolder,
    AttributeDefImpl attachmentAttribute)
  {
    // The clause goes on the underlying view object, and the binds go on the row set passed in.
    ViewObjectImpl vo = (ViewObjectImpl)rowSet.getViewObject();

    // Generate the additional filter where clause
    List metas = getAttachmentMetadata(attachmentAttribute);
    int size = (metas == null) ? 0 : metas.size();

    if (size > 0)
    {
      StringBuffer hiddenCriteria = new StringBuffer();
      List params = new ArrayList();
      // Bind positions start at 1 and keep counting across all entities, so params.get(n-1) is the
      // value bound to :n.
      int paramCount = 1;
      hiddenCriteria.append("(");

      for (int ii = 0; ii < size; ii ++)
      {
        // Entities are ORed, so an attachment matches if it belongs to any configured entity.
        if (ii > 0)
          hiddenCriteria.append(" OR ");

        hiddenCriteria.append("(");

        OAAttachedDocumentMeta meta = (OAAttachedDocumentMeta)metas.get(ii);
        // For example, entity ORDER with keys {HEADER_ID}, parent HEADER_ID 7 and category {A} not
        // show-all gives "((ENTITY_NAME = :1 AND PK1_VALUE = :2 AND CATEGORY_CODE = :3))" with
        // params [ORDER, 7, A].
        hiddenCriteria.append("ENTITY_NAME = :");
        hiddenCriteria.append(paramCount ++);
        params.add(meta.getEntityId());
        String[] keyAttrNames = meta.getKeyAttrNames();

        for (int i = 0; i < keyAttrNames.length; i ++)
        {
          // Key name position i maps to PK(i+1)_VALUE.
          String[] colNames =
          { "PK1_VALUE", "PK2_VALUE", "PK3_VALUE", "PK4_VALUE", "PK5_VALUE" };

          // Null names, such as unused slots from the database lookup, add no condition.
          if (keyAttrNames[i] != null)
          {
            Object pkVal = attributeHolder.getAttribute(keyAttrNames[i]);
            hiddenCriteria.append(" AND ");
            hiddenCriteria.append(colNames[i]);

            // A null key value is written as IS NULL, because an equality test against a null bind
            // matches no row in SQL.
            if (pkVal == null)
            {
              hiddenCriteria.append(" IS NULL");
            }
            else
            {
              hiddenCriteria.append(" = :");
              hiddenCriteria.append(paramCount ++);
              params.add(pkVal);
            }
          }
        }
        // See if any categories
        if (! meta.isShowAll())
        {
          // Categories filter only when show-all is false; a restricted entity with no categories
          // still gets no category condition.
          String[] categories = meta.getCategories();

          if ((categories != null) && (categories.length > 0))
          {
            // One category uses equality, and more use IN with one bind each; for example {A, B}
            // after two binds gives "IN (:3, :4)".
            if (categories.length == 1)
            {
              hiddenCriteria.append(" AND CATEGORY_CODE = :");
              hiddenCriteria.append(paramCount++);
              params.add(categories[0]);
            }
            else
            {
              hiddenCriteria.append(" AND CATEGORY_CODE IN (");
              for (int i = 0; i < categories.length; i++)
              {
                if (i > 0)
                  hiddenCriteria.append(", ");
                hiddenCriteria.append(":");
                hiddenCriteria.append(paramCount++);
                params.add(categories[i]);
              }
              hiddenCriteria.append(")");
            }
          }
        }

        hiddenCriteria.append(")");
      }

      hiddenCriteria.append(")");

      // Read on each call, because the values come from the current parent row or the session
      // context.
      int[] securityTypeId = getSecurityTypeId(attributeHolder);

      // Only filter by security when a specific type and id are known
      if ((securityTypeId[0] != 4) && (securityTypeId[1] != -1))
      {
        // Type 4 or an unknown id (-1) skips this filter. Otherwise an attachment must match the
        // parent's type and id, or have type 4. Type and id are written as literal numbers rather
        // than binds, so params numbering is unaffected.
        hiddenCriteria.append(" AND ((SECURITY_TYPE=");
        hiddenCriteria.append(securityTypeId[0]);
        hiddenCriteria.append(" AND SECURITY_ID=");
        hiddenCriteria.append(securityTypeId[1]);
        hiddenCriteria.append(") OR SECURITY_TYPE=4)");
      }

      // With no metadata nothing is set, and the view object keeps its current clause.
      vo.setWhereClause(hiddenCriteria.toString());
      rowSet.setWhereClauseParams(params.toArray(new Object[params.size()]));
    }
  }

  private int[] getSecurityTypeId(ViewRowImpl parentRow)
  {
    ViewObject parentVO = parentRow.getViewObject();
    // Defaults {4, -1}: type 4 with no id means no security filter is applied.
    int[] retValue = {4, -1};
    // null when the parent has no SVC_ATTACHMENT_SECURITY property, in which case the defaults are
    // returned.
    String[] attrNames = getSecurityTypeIdMeta(parentVO);

    if (attrNames != null)
    {
      String typeName = attrNames[0];
      String idName = attrNames[1];
      int typeValue = 4;

      try
      {
        // The type part may be a literal number or an attribute name. A name fails parsing and is
        // read from the parent row instead; for example "2" gives 2, while "SEC_TYPE" reads that
        // attribute.
        typeValue = Integer.parseInt(typeName);
      }
      catch (Exception ex)
      {
        // A null attribute value keeps the type at 4.
        Object o = parentRow.getAttribute(typeName);

        if (o != null)
        {
          try
          {
            typeValue = Integer.parseInt(o.toString());
          }
          catch (Exception ex2)
          {
            throw new OAException("Expect 1, 2, 3, or 4 for attribute [" + typeName + "], but get " + o);
          }
        }
      }
      // Literal numbers outside 1 to 4 are rejected here too.
      if (typeValue < 1 || typeValue > 4)
        throw new OAException("Expect 1, 2, 3, or 4 for security type, but get " + typeValue);

      retValue[0] = typeValue;

      if (typeValue != 4)
      {
        // Oracle Apps context security
        int id = -1;

        // When an id attribute is named, its value on the row is used, and a null value leaves -1,
        // which turns the security filter off. Without a named attribute, the id comes from the
        // session context for the type.
        if (idName != null)
        {
          Object o = parentRow.getAttribute(idName);

          // Parses the value's string form; a non-numeric value throws NumberFormatException.
          if (o != null)
            id = Integer.parseInt(o.toString());
        }
        else
          if (typeValue != 4)
            id = getContextSecurityId(typeValue);

        retValue[1] = id;
      }
    }

    return retValue;
  }


  private String[] getSecurityTypeIdMeta(ViewObject parentVO)
  {
    String metaValue = null;

    if (parentVO instanceof OAViewObjectImpl)
    {
      // Framework view objects carry the property on their view definition; other view objects are
      // asked directly.
      metaValue = (String)(((OAViewObjectImpl)parentVO).getViewDefinition()).getProperty(
          SVC_ATTACHMENT_SECURITY);
    }
    else
    {
      metaValue = (String)parentVO.getProperty(SVC_ATTACHMENT_SECURITY);
    }

    if (metaValue != null)
    {
      // Splits on the first dot. "1.ORG_ID" gives type "1" and id attribute "ORG_ID"; "SEC_TYPE"
      // with no dot gives a null id name.
      int dotIndex = metaValue.indexOf(".");
      String typeName;
      String idName;

      if (dotIndex >= 0)
      {
        typeName = metaValue.substring(0, dotIndex);
        idName = metaValue.substring(dotIndex + 1);
      }
      else
      {
        typeName = metaValue;
        idName = null;
      }

      return new String[] {typeName, idName};
    }

    return null;
  }

  private int getContextSecurityId(int securityIdType)
  {
    int securityId = -1;

    switch (securityIdType)
    {
      case 1: // ORG

        // Type 1 uses the transaction's org id.
        securityId = getOADBTransaction().getOrgId();

        break;

      case 2: // SOB
        // Types 2 and 3 parse profile values; a null or non-numeric profile throws
        // NumberFormatException.
        securityId = Integer.parseInt(getOADBTransaction().getProfile("GL_SET_OF_BKS_ID"));

        break;

      case 3: // BG
        securityId = Integer.parseInt(getOADBTransaction().getProfile("PER_BUSINESS_GROUP_ID"));

        break;

      // Any other type, including 4, returns -1.
      default:
        // Do nothing

    }
    return securityId;
  }

  /**
   * Appends to the given buffer a where clause that filters the parent view
   * object by its attachments. Bind values are added to the given list.
   */
  public void appendJoinWhereClause(
    ViewAttributeDefImpl attrDef,
    ViewObjectServiceImpl vo,
    String joinCondition,
    StringBuffer joinWhereClause,
    List bindVars)
  {
    // Uses the same cached metadata as the attachment query, so the join covers the same entities,
    // keys and categories.
    List allAttContainerMeta = getAttachmentMetadata(attrDef);
    int size = (allAttContainerMeta == null ? 0 : allAttContainerMeta.size());

    if (size > 0)
    {
      //
      // First collect all unqualified key columns of all containers.
      // They decide whether the attachment query can be joined by key
      // columns or whether an exists subquery has to be used.
      //
      com.sun.java.util.collections.ArrayList allUplinkColumns =
          new com.sun.java.util.collections.ArrayList((size * 5));

      // Names containing a dot are skipped, because only unqualified names can collide with the
      // document query's columns.
      for (int metaIndex = 0; metaIndex < size; metaIndex ++)
      {
        OAAttachedDocumentMeta meta = (OAAttachedDocumentMeta)allAttContainerMeta.get(metaIndex);
        String[] uplinkAttrs = meta.getKeyAttrNames();

        if (uplinkAttrs != null)
        {
          for (int uplinkColIndex = 0; uplinkColIndex < uplinkAttrs.length; uplinkColIndex ++)
          {
            String uplinkAttr = uplinkAttrs[uplinkColIndex];

            if (uplinkAttr != null)
            {
              // The attribute's column name as the parent query uses it.
              int uplinkAttrIndex = vo.getAttributeIndexOf(uplinkAttr);
              String columnName = vo.getAttributeDef(uplinkAttrIndex).getColumnNameForQuery();

              // Now add to array
              if ((columnName.indexOf('.') < 0) && (! allUplinkColumns.contains(columnName)))
                allUplinkColumns.add(columnName);
            }
          }
        }
      }

      // Reference to document query VO
      AttributeDef[] attDefs = getAttachedDocuments().getAttributeDefs();
      // True if a key column also appears in the document query
      boolean isSingleRow = false;

      // Only check when there are uplink columns
      if (allUplinkColumns.size() > 0)
      {
        // Now enumerate all columns in doc query
        for (int ii = 0; ii < attDefs.length; ii ++)
        {
          String columnName = attDefs[ii].getColumnNameForQuery();

          // If any parent key column name also appears in the document query, the tuple comparison
          // is used instead. Inside a correlated exists, that unqualified name would resolve to
          // the inner column.
          if (allUplinkColumns.contains(columnName))
          {
            // One column is enough to know that it is single row subquery
            isSingleRow = true;

            break;
          }
        }
      }

      // Now build the query
      if (isSingleRow)
      {
        // Single row so do not use exists and use a nasty "OR" method
        for (int metaIndex = 0; metaIndex < size; metaIndex ++)
        {
          // Each entity gets its own tuple test, and the tests are ORed. For example, keys
          // {HEADER_ID} give "((HEADER_ID)=(select PK1_VALUE from (<doc query>) where <join> AND
          // ENTITY_NAME = :n ...))".
          if (metaIndex > 0)
            joinWhereClause.append(" OR ");

          joinWhereClause.append("(");

          OAAttachedDocumentMeta meta = (OAAttachedDocumentMeta)allAttContainerMeta.get(metaIndex);

          // Uplink
          String[] uplinkAttrs = meta.getKeyAttrNames();
          String[] downlinkAttrs =
          { "PK1_VALUE", "PK2_VALUE", "PK3_VALUE", "PK4_VALUE", "PK5_VALUE" };

          // Add the uplink join condition
          // left
          joinWhereClause.append("(");

          boolean isFirst = true;

          // Parent columns and PK columns are listed in the same key order, skipping nulls, so the
          // two tuples line up position by position.
          for (int uplinkColIndex = 0; uplinkColIndex < uplinkAttrs.length; uplinkColIndex ++)
          {
            String uplinkAttr = uplinkAttrs[uplinkColIndex];

            if (uplinkAttr != null)
            {
              if (isFirst)
              {
                isFirst = false;
              }
              else
              {
                joinWhereClause.append(", ");
              }

              int uplinkAttrIndex = vo.getAttributeIndexOf(uplinkAttr);
              String columnName = vo.getAttributeDef(uplinkAttrIndex).getColumnNameForQuery();
              joinWhereClause.append(columnName);
            }
          }

          joinWhereClause.append(")=");
          // right
          joinWhereClause.append("(");
          joinWhereClause.append("select ");

          // Add the downlink columns matching the used uplink attrs
          isFirst = true;

          for (int downlinkColIndex = 0; downlinkColIndex < uplinkAttrs.length; downlinkColIndex ++)
          {
            if (uplinkAttrs[downlinkColIndex] != null)
            {
              if (isFirst)
              {
                isFirst = false;
              }
              else
              {
                joinWhereClause.append(", ");
              }

              joinWhereClause.append(downlinkAttrs[downlinkColIndex]);
            }
          }

          joinWhereClause.append(" from (");
          // Add the document query
          joinWhereClause.append(getAttachedDocuments().getQuery());
          joinWhereClause.append(") where ");
          // joinCondition is inserted unchanged, exactly as the caller supplies it.
          joinWhereClause.append(joinCondition);
          joinWhereClause.append(" AND ");

          // false keeps the key correlation out of the subquery, since the keys are compared
          // through the tuple instead.
          appendJoinWhereClause(meta, vo, joinWhereClause, bindVars, false);
          // Recomputed for each entity and repeated inside every subquery.
          String securityClause = getSecurityWhereClause(vo);
          if (securityClause != null)
          {
            joinWhereClause.append(" AND ");
            joinWhereClause.append(securityClause);
          }
          joinWhereClause.append("))");
        }
      }
      else
      {
        // Multirow, so use exists and a nicer method
        joinWhereClause.append("exists(select 1 from (");
        // Add the document query
        joinWhereClause.append(getAttachedDocuments().getQuery());
        // A single exists subquery covers all entities, which are ORed inside it.
        joinWhereClause.append(") where ");
        joinWhereClause.append(joinCondition);
        joinWhereClause.append(" AND (");

        for (int metaIndex = 0; metaIndex < size; metaIndex ++)
        {
          if (metaIndex > 0)
            joinWhereClause.append(" OR ");

          joinWhereClause.append("(");

          OAAttachedDocumentMeta meta = (OAAttachedDocumentMeta)allAttContainerMeta.get(metaIndex);
          // true adds PKn_VALUE=<parent column> correlations, tying each attachment to the current
          // parent row.
          appendJoinWhereClause(meta, vo, joinWhereClause, bindVars, true);
          joinWhereClause.append(")");
        }

        // With a security clause the closing parentheses wrap it as well: "exists(... AND
        // (<entities>) AND <security>)".
        if (getSecurityWhereClause(vo) != null)
        {
          joinWhereClause.append(") AND ");
          joinWhereClause.append(getSecurityWhereClause(vo));
          joinWhereClause.append(")");
        }
        else
        {
          joinWhereClause.append("))");
        }
      }
    }
  }

  private String getSecurityWhereClause(ViewObjectServiceImpl vo)
  {
    String[] attrNames = getSecurityTypeIdMeta(vo);

    // Type "4" means no security filter, so null is returned.
    if ((attrNames != null) && (! "4".equals(attrNames[0])))
    {
      // Context security
      String columnName = null;
      int id = -1;

      // A named id attribute is compared as a column, so the check runs per parent row in SQL
      // rather than against one fixed value.
      if (attrNames[1] != null)
      {
        int aIndex = vo.getAttributeIndexOf(attrNames[1]);
        AttributeDef ad = vo.getAttributeDef(aIndex);

        // Only attribute kinds 0 and 1 pass; any other kind raises the transient-attribute error,
        // because the clause needs a queried column.
        if ((ad.getAttributeKind() != 0) &&
            (ad.getAttributeKind() != 1))
        {
          throw new OAException("You cannot filter parent by its attachments when the attatchment's security id is bound to a transient attribute.");
        }

        columnName = ad.getColumnNameForQuery();
      }

      String typeName;

      // A literal type from 1 to 3 goes into the SQL as a number; the id then comes from the
      // session context unless an id column was given.
      if ("1".equals(attrNames[0]) || "2".equals(attrNames[0]) || "3".equals(attrNames[0]))
      {
        typeName = attrNames[0];

        if (columnName == null)
        {
          id = getContextSecurityId(Integer.parseInt(typeName));
        }
      }
      else
      {
        // Any other type text is taken as an attribute name, and its query column is compared to
        // SECURITY_TYPE per row.
        int aIndex = vo.getAttributeIndexOf(attrNames[0]);
        AttributeDef ad = vo.getAttributeDef(aIndex);

        if ((ad.getAttributeKind() != 0) &&
            (ad.getAttributeKind() != 1))
        {
          throw new OAException("You cannot filter parent by its attachments when the attatchment's security type is bound to a transient attribute.");
        }

        typeName = ad.getColumnNameForQuery();
      }

      // For example, type "1" with id column ORG_ID gives " ((SECURITY_TYPE=1 AND
      // SECURITY_ID=ORG_ID) OR SECURITY_TYPE=4)".
      StringBuffer buffer = new StringBuffer(100);
      buffer.append(" ((SECURITY_TYPE=");
      buffer.append(typeName);
      buffer.append(" AND SECURITY_ID=");
      if (columnName != null)
      {
        buffer.append(columnName);
      }
      else
      {
        buffer.append(id);
      }
      buffer.append(") OR SECURITY_TYPE=4)");

      return buffer.toString();
    }
    else
      return null;
  }

  private void appendJoinWhereClause(OAAttachedDocumentMeta meta, ViewObjectServiceImpl parentVO,
                                     StringBuffer buffer, List bindVars, boolean isInExists)
  {
    if ((meta != null) && (bindVars != null))
    {
      // Numbering continues after binds already in the list, so successive entities and the
      // caller's own binds never reuse a position; for example, two existing binds make the entity
      // name :3.
      int bindVarIndex = bindVars.size() + 1;
      buffer.append("ENTITY_NAME = :");
      buffer.append(bindVarIndex ++);
      bindVars.add(meta.getEntityId());

      String[] keyAttrNames = meta.getKeyAttrNames();

      // Only the exists form correlates keys here; the tuple form compares them outside the
      // subquery.
      if (isInExists && (keyAttrNames != null))
      {
        for (int i = 0; i < keyAttrNames.length; i ++)
        {
          String[] colNames =
          { "PK1_VALUE", "PK2_VALUE", "PK3_VALUE", "PK4_VALUE", "PK5_VALUE" };

          if (keyAttrNames[i] != null)
          {
            int aIndex = parentVO.getAttributeIndexOf(keyAttrNames[i]);
            String columnName = parentVO.getAttributeDef(aIndex).getColumnNameForQuery();
            buffer.append(" AND ");
            buffer.append(colNames[i]);
            buffer.append("=");
            // Parent column names are written into the SQL directly; only entity names and
            // categories become binds.
            buffer.append(columnName);
          }
        }
      }

      // See if any categories
      if (! meta.isShowAll())
      {
        String[] categories = meta.getCategories();

        if ((categories != null) && (categories.length > 0))
        {
          if (categories.length == 1)
          {
            // bindVarIndex is already the next free position here, because the entity-name bind
            // advanced it.
            buffer.append(" AND CATEGORY_CODE = :");
            buffer.append(bindVarIndex);
            bindVars.add(categories[0]);
          }
          else
          {
            buffer.append(" AND CATEGORY_CODE IN (");
            for (int i = 0; i < categories.length; i++)
            {
              if (i > 0)
                buffer.append(", ");
              buffer.append(":");
              buffer.append(bindVarIndex++);
              bindVars.add(categories[i]);
            }
            buffer.append(")");
          }
        }
      }
    }
  }

  /**
   * Container's accessor for AttachedDocuments.
   */
  public OAAttachmentsSVOImpl getAttachedDocuments()
  {
    // Every method in this class reaches the attachment view object through this lookup by
    // instance name.
    return (OAAttachmentsSVOImpl)findViewObject("AttachedDocuments");
  }

  /**
   * Container's accessor for FndDocumentEntitiesVlVO.
   */
  public FndDocumentEntitiesVlVOImpl getFndDocumentEntitiesVlVO()
  {
    // Used by getEntityKeyAttrNames to read the key columns of entities that have no key property.
    return (FndDocumentEntitiesVlVOImpl)findViewObject("FndDocumentEntitiesVlVO");
  }

  /**
   * Container's accessor for FndCategoryNameVO.
   */
  public OAViewObjectImpl getFndCategoryNameVO()
  {
    return (OAViewObjectImpl)findViewObject("FndCategoryNameVO");
  }

  /**
   * Container's accessor for FndDocumentsVlVO.
   */
  public FndDocumentsVlVOImpl getFndDocumentsVlVO()
  {
    return (FndDocumentsVlVOImpl)findViewObject("FndDocumentsVlVO");
  }

  /**
   * Container's accessor for FndDocumentsShortTextVO.
   */
  public FndDocumentsShortTextVOImpl getFndDocumentsShortTextVO()
  {
    return (FndDocumentsShortTextVOImpl)findViewObject("FndDocumentsShortTextVO");
  }

  /**
   * Container's accessor for FndDocumentsLongTextVO.
   */
  public FndDocumentsLongTextVOImpl getFndDocumentsLongTextVO()
  {
    return (FndDocumentsLongTextVOImpl)findViewObject("FndDocumentsLongTextVO");
  }

  /**
   * Container's accessor for FndLobsVO.
   */
  public FndLobsVOImpl getFndLobsVO()
  {
    return (FndLobsVOImpl)findViewObject("FndLobsVO");
  }

  /**
   * Container's accessor for FndDocumentsDomExtensionVO.
   */
  public OAViewObjectImpl getFndDocumentsDomExtensionVO()
  {
    return (OAViewObjectImpl)findViewObject("FndDocumentsDomExtensionVO");
  }
}
