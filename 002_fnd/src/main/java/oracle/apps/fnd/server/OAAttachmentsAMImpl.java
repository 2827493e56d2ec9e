/*
 * An application module for attachments. It builds and runs the queries behind attached documents,
 * document catalogs and categories, removes and copies document rows, publishes documents to the
 * catalog, and creates or updates file attachments in bulk. Most methods find their view objects
 * by a caller-given prefix joined to a fixed name, so calls that work on the same rows must use
 * the same prefix. Several methods create a view object on first use and find it again later. The
 * query methods build where-clause text whose placeholders must be bound in exactly the order the
 * text lists them. Values that cross calls, such as cached category ids, security settings and
 * view object names, are read from and removed from the transaction's keyed values.
 */
package oracle.apps.fnd.server;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.attachments.server.FndAttachUploadPVOImpl;
import oracle.apps.fnd.framework.attachments.server.FndAttachmentRenderVOImpl;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAAttachmentServerUtils;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAAttachmentUtils;
import oracle.apps.fnd.gfm.GenericFileManager;
import oracle.jbo.Key;
import oracle.jbo.NameValuePairs;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.server.RowQualifier;
import oracle.svc.DataObject;

// ---------------------------------------------------------------------------------------------------
// ---    File: oracle.apps.fnd.server.OAAttachmentsAMImpl
// ---    Description: An Generic Application Module for Attachments.
// ---------------------------------------------------------------------------------------------------
public class OAAttachmentsAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: OAAttachmentsAMImpl.java 120.19.12020000.13 2020/04/02 11:23:19 buildbot ship $";
  /**
   * Registers the header string with the version registry once, when the class loads; the boolean
   * result is kept only so that the call runs as a static initializer.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.server");

  /**
   * The datatype codes are held as strings. The value 1 matches the datatype id that
   * publishToDocumentCatalog treats as short text.
   */
  public final static String SHORT_TEXT      = "1";
  public final static String LONG_TEXT       = "2";
  public final static String URL             = "5";
  public final static String FILE            = "6";
  public final static String DOCUMENT_REFERENCE    = "7";

  /**
   * These fields cache view object references for the lazy getters below. Each stays null until
   * its getter first finds the view object, and after that the getter returns the cached reference
   * without looking it up again.
   */
  protected FndDocumentsLongTextVOImpl FndDocumentsLongTextVO;
  protected FndLobsVOImpl FndLobsVO;
  protected FndDocumentsVlVOImpl FndDocumentsVlVO;
  protected FndAttachedDocumentsVOImpl FndAttachedDocumentsVO;
  protected FndDocumentEntitiesVlVOImpl FndDocumentEntitiesVlVO;
  protected OAViewObjectImpl AkCategoryNameVO;
  protected FndDocumentsShortTextVOImpl FndDocumentsShortTextVO;

  /**
   * This is the default constructor (do not remove)
   */
  public OAAttachmentsAMImpl()
  {
  }

  /**
   * initAttachmentsQuery(entityName, pk1Value .. pk5Value, forceRequery, prefix, regionAppId, regionCode,
   * appModuleId, attributeAppId, attributeCode, showAllFlag)
   * Initialises the prefixed FndAttachedDocumentsVO with the Entity Name and Pk values
   * and the prefixed FndDocumentsVlVO with the matching DocumentIds.
   */
  public void initAttachmentsQuery(String entityName, String pk1Value, String pk2Value, String pk3Value, 
  				String pk4Value, String pk5Value, String forceRequery, String prefix, String regionAppId, String regionCode, String appModuleId, 
  				String attributeAppId, String attributeCode, String showAllFlag)
  {
    // Each prefix gets its own attached-documents and documents view object pair, so several
    // attachment regions on one page can query independently. When this lookup finds nothing, a
    // fresh instance is created, and because it has not yet run, the requery test below is true
    // and forceRequery is never read.
    FndAttachedDocumentsVOImpl attachVO = (FndAttachedDocumentsVOImpl) findViewObject(prefix+"_FndAttachedDocumentsVO");

    // A VO left by an earlier call is queried again only while not yet executed or when force
    // requery is Y.
    if (attachVO == null)
      attachVO = (FndAttachedDocumentsVOImpl) createViewObject(prefix+"_FndAttachedDocumentsVO",
                                                               "oracle.apps.fnd.server.FndAttachedDocumentsVO");
    else if (forceRequery == null) // existing VO: no forced requery unless asked
      forceRequery = "N";

    // The shared long text view object is created once under a fixed name, with no prefix, and is
    // made association consistent so that text rows added through associated entities also appear
    // in it.
    FndDocumentsLongTextVOImpl longTextVO = (FndDocumentsLongTextVOImpl) findViewObject("FndDocumentsLongTextVO");
    if (longTextVO == null)
    {
        longTextVO = (FndDocumentsLongTextVOImpl) createViewObject("FndDocumentsLongTextVO",
                                                                   "oracle.apps.fnd.server.FndDocumentsLongTextVO");
    }
    longTextVO.setAssociationConsistent(true);

    // When an existing view object has already run and forceRequery is anything other than Y, the
    // method returns without touching either view object, so earlier results and any pending row
    // changes stay in place.
    if (!(attachVO.isExecuted()) || forceRequery.equals("Y"))
    {

      // Clearing the old binds first matters because the branches below bind between two and six
      // parameters. A leftover higher-index bind from an earlier, longer clause would not match
      // the new placeholders.
      attachVO.setWhereClauseParams(null);

      // Build where clause depending on pk values
      if (pk2Value != null && pk3Value != null && pk4Value != null && pk5Value != null)
      {
        // The pk branches test the values from the top down, so pk1 is always bound even when it
        // is null. If pk3 is null while pk4 is set, no branch listed before the final else
        // matches, and only the entity name and pk1 are used.
        attachVO.setWhereClause("entity_name = :1 and pk1_value = :2  "+
        								"and pk2_value = :3 and pk3_value = :4  "+
        								"and pk4_value = :5 and pk5_value = :6");
        attachVO.setWhereClauseParam(0, entityName);
        attachVO.setWhereClauseParam(1, pk1Value);
        attachVO.setWhereClauseParam(2, pk2Value);
        attachVO.setWhereClauseParam(3, pk3Value);
        attachVO.setWhereClauseParam(4, pk4Value);
        attachVO.setWhereClauseParam(5, pk5Value);
      }
      else if (pk2Value != null && pk3Value != null && pk4Value != null && pk5Value == null)
      {
        attachVO.setWhereClause("entity_name = :1 and pk1_value = :2  "+
        								"and pk2_value = :3 and pk3_value = :4  "+
        								"and pk4_value = :5");
        attachVO.setWhereClauseParam(0, entityName);
        attachVO.setWhereClauseParam(1, pk1Value);
        attachVO.setWhereClauseParam(2, pk2Value);
        attachVO.setWhereClauseParam(3, pk3Value);
        attachVO.setWhereClauseParam(4, pk4Value);
      }
      else if (pk2Value != null && pk3Value != null && pk4Value == null && pk5Value == null)
      {
        attachVO.setWhereClause("entity_name = :1 and pk1_value = :2  "+
        								"and pk2_value = :3 and pk3_value = :4 ");
        attachVO.setWhereClauseParam(0, entityName);
        attachVO.setWhereClauseParam(1, pk1Value);
        attachVO.setWhereClauseParam(2, pk2Value);
        attachVO.setWhereClauseParam(3, pk3Value);
      }
      else if (pk2Value != null && pk3Value == null && pk4Value == null && pk5Value == null)
      {
        attachVO.setWhereClause("entity_name = :1 and pk1_value = :2  "+
        								"and pk2_value = :3");
        attachVO.setWhereClauseParam(0, entityName);
        attachVO.setWhereClauseParam(1, pk1Value);
        attachVO.setWhereClauseParam(2, pk2Value);
      }
      else
      {
        attachVO.setWhereClause("entity_name = :1 "+
          		            "and pk1_value = :2 ");
        attachVO.setWhereClauseParam(0, entityName);
        attachVO.setWhereClauseParam(1, pk1Value);
      }

      // After executeQuery the row iterator sits before the first row, so the hasNext/next loop
      // below walks every fetched attachment once.
      attachVO.executeQuery();

      // Collect the DocumentIds.
      // Note the same document can be attached more than once to the same entity
	  Vector docVector = new Vector();
	  // Duplicates are kept on purpose. A document attached twice yields two document_id
	  // placeholders bound to the same value, which changes nothing in the result but keeps the
	  // bind count equal to the attachment count.
	  while (attachVO.hasNext())
	  {
		Row row = attachVO.next();
		oracle.jbo.domain.Number docNumber = ((FndAttachedDocumentsVORowImpl)row).getDocumentId();
		docVector.addElement(docNumber);
	  }

      // Now build where clause for FndDocumentsVl.
      // Get Categories for the region item.
      String where = "";
      Vector catVector = new Vector();

      // A throwaway query finds the categories allowed for this region item. Integer parsing of
      // attributeAppId and regionAppId throws NumberFormatException on null or non-numeric input,
      // before anything is bound.
      ViewObject catNameVO = getOADBTransaction().createViewObjectFromQueryStmt("select acu.category_id, acu.show_all, acu.name from ak_category_usages_v acu, ak_region_items ari where acu.region_application_id = ari.region_application_id and acu.region_code = ari.region_code and acu.attribute_application_id = ari.attribute_application_id and acu.attribute_code = ari.attribute_code and ari.attribute_application_id = :1 and ari.attribute_code = :2 and ari.region_application_id = :3 and ari.region_code = :4");
      catNameVO.setWhereClauseParam(0, new Integer(attributeAppId));
      catNameVO.setWhereClauseParam(1, attributeCode);
      catNameVO.setWhereClauseParam(2, new Integer(regionAppId));
      catNameVO.setWhereClauseParam(3, regionCode);

      boolean showNoCat = true;
      int i = 0; 
      String categoryName = "";
      String showAll = "";
      while (catNameVO.hasNext())
      {
      	i = i + 1;
   	Row row = catNameVO.next();
        catVector.addElement(row.getAttribute(0));
        // When that first row is the MISC category with show_all Y, showNoCat becomes false, and
        // the documents query then gets no category condition at all, only the document id list.
        if(i == 1) // only the first row is checked for MISC
        {
           categoryName = (String)row.getAttribute(2);
           if("MISC".equals(categoryName))
           {
        	     showAll = (String)row.getAttribute(1); 
             if(showAll != null && showAll.equals("Y"))
              showNoCat = false;
             else
              showNoCat = true;
           }
        }
      }
	  // The temporary view object is removed once its rows have been read, so repeated calls do
	  // not pile up unnamed view objects in the module.
	  catNameVO.remove();

      // Find available docs for entity
      FndDocumentsVlVOImpl docsVO = (FndDocumentsVlVOImpl) findViewObject(prefix+"_FndDocumentsVlVO");
      // The documents view object for this prefix is created here on first use. Unlike the
      // attached-documents one, it is always requeried whenever the attachment query above was
      // rerun.
      if (docsVO == null)
       docsVO = (FndDocumentsVlVOImpl) createViewObject(prefix+"_FndDocumentsVlVO",
                                                        "oracle.apps.fnd.server.FndDocumentsVlVO");

      int q = 0;
      docsVO.setWhereClauseParams(null);

      // With no attachments found, the branch further down sets the clause to 1 = 0, so the
      // documents view object runs and returns no rows instead of keeping stale documents.
      if (docVector.size() > 0)
      {
        for (int j=0; j<docVector.size(); j++)
        {
          if (j==0)
            where = "(document_id = :"+  (j+1);
          else
            where = where + " or document_id = :"+ (j+1);
          q = j+1;
        }

        where = where + ")";
        if(showNoCat)
        {
           where = where + " and (category_id in (";
           // The literal 1 is put in the list when showAllFlag is Y, or when there are no
           // categories. For example, with two documents and categories of ids A and B, and
           // showAllFlag Y, the text becomes (document_id = :1 or document_id = :2) and
           // (category_id in (1, :3, :4)). With showAllFlag N, the list is (:3, :4).
           if(("Y").equals(showAllFlag) || (catVector.size()==0 && !("Y").equals(showAllFlag)))
             where = where + "1";

           // Categories are split into in-lists of at most 400 bind variables each.
           for (int iter=0; iter<catVector.size(); iter++)
           {
             // The first bind has a leading comma only when the literal 1 is already in the list.
             // A bind that comes right after a split has no comma, because the test (iter-1) % 400
             // is zero for it.
             if(iter == 0)
             {
                if(( "Y").equals(showAllFlag))
                   where = where + ", :" + (q+iter +1);
                else
                   where = where + ":" + (q+iter +1);
             }
             else if( (iter == 1) || ((iter-1) %400 != 0))
                where = where + ", :" + (q+iter +1);
             else
                where = where + ":" + (q+iter +1);

             // Start a new in-list every 400 categories.
             if ((iter != 0) && ((iter+1) != catVector.size()) && (iter%400 == 0))
             {
                where = where + ")";
                // A list is closed after iter 400, 800 and so on, unless that element is the last
                // one. The next element then opens a new list, so the category condition becomes
                // several in-lists joined by or.
                if((iter+1)<catVector.size())
                  where = where + " or category_id in(";
             }

             // Closing bracket for the last catVector element.
             if((iter+1) == catVector.size())
               where = where + ")";
           }

           // Closing bracket for an in-list holding only the literal 1.
           if (catVector.size() == 0)
             where = where + ")";

           where = where + ")";
        }

        // Bind indexes are zero-based while the placeholders start at :1. Documents take indexes 0
        // to n-1, and categories continue from n, matching the :q+iter+1 numbering used in the
        // text.
        docsVO.setWhereClause(where);

        int index = 0;
        for (int k=0; k<docVector.size(); k++)
        {
          docsVO.setWhereClauseParam(k,(oracle.jbo.domain.Number) docVector.elementAt(k));
   	 index = k;
        }

        // Categories are bound only when the text holds their placeholders. When showNoCat is
        // false, no category placeholders were written, and binding them would leave unmatched
        // parameters.
        if(showNoCat)

        {
          for (int k=0; k<catVector.size(); k++)
          {
           index = index + 1;
           docsVO.setWhereClauseParam(index,(oracle.jbo.domain.Number) catVector.elementAt(k));
          }
        }
      }
      else
         docsVO.setWhereClause("1 = 0");

      // The query runs on both paths, the document id clause or the 1 = 0 clause, so the documents
      // view object always shows what matches the attachment rows that were just fetched.
      docsVO.executeQuery();
    }
  }

  /**
   * deleteAttachmentFromVOs(attachmentID)
   * deletes the attachment for with the given attachmentId from the FndAttachedDocumentSVO.
   */
  public void deleteAttachmentFromVOs(String documentId, String attachDocId,  String datatypeId,
                                      String entityId, String seqNum, String prefix,
                                      String useAMDomExtension, String updateMode)
  {
    int i;
    ViewObject docsVLVO;

    try
    {
      oracle.jbo.domain.Number atNumber = null;
      oracle.jbo.domain.Number dcNumber = new oracle.jbo.domain.Number(documentId);

      // Document rows are removed only in DELETE mode. In other modes only the attachment link row
      // further down is removed, and the document row stays.
      if ("DELETE".equals(updateMode))
      {
        if ("Y".equals(useAMDomExtension))
        {
          docsVLVO = findViewObject(prefix+"FndDocumentsDomExtensionVO");
        }
        else
        {
          docsVLVO = findViewObject(prefix+"_FndDocumentsVlVO");
        }

        // Only rows already fetched are scanned. Widening the range to that count from position 0
        // makes each fetched row reachable by range index, and the old range size and start are
        // put back afterwards.
        int rowCnt = docsVLVO.getFetchedRowCount();
        int rangeSize = docsVLVO.getRangeSize();
        int rangeStart = docsVLVO.getRangeStart();

        docsVLVO.setRangeStart(0);
        docsVLVO.setRangeSize(rowCnt);

        i = 0;
        Row docRw = docsVLVO.getRowAtRangeIndex(0);

        while ((i < rowCnt) && (docRw != null))
        {
          if (((oracle.jbo.domain.Number)docRw.getAttribute("DocumentId")).equals(dcNumber))
          {

            String usageType = (String)docRw.getAttribute("UsageType");

            // Documents with usage type S or T are left in place. Any other usage type, for
            // example O, has its row removed from the documents view object.
            if (!("S".equals(usageType)) && !("T".equals(usageType)))
            {
              docRw.remove();
            }

          }

          i = i+1;

          // The index is checked against rowCnt before the next fetch by range index, since asking
          // for a position past the range would fail. When i reaches rowCnt, the while condition
          // ends the loop.
          if (i<rowCnt) // avoid indexOutOfBounds
          {
            docRw = docsVLVO.getRowAtRangeIndex(i);
          }
        }

        docsVLVO.setRangeSize(rangeSize);
        docsVLVO.setRangeStart(rangeStart);

      }

      ViewObject attachDocVO;

      // In the domain extension mode the link row is matched by its own attached document id.
      // Otherwise it is matched by document id together with entity name. In both modes only the
      // first matching row is removed.
      if ("Y".equals(useAMDomExtension))
      {
        attachDocVO = findViewObject(prefix+"FndAttachedDocumentsDomExtensionVO");
        atNumber = new oracle.jbo.domain.Number(attachDocId);
      }
      else
      {
        attachDocVO = (FndAttachedDocumentsVOImpl) findViewObject(prefix+"_FndAttachedDocumentsVO");
      }

      // reset puts the iterator back before the first row, so the search starts at the top
      // whatever position an earlier scan left.
      attachDocVO.reset();
      Row row = null;

      while (attachDocVO.hasNext())
      {
          row = (Row) attachDocVO.next();

          if ("Y".equals(useAMDomExtension))
          {
            if (((oracle.jbo.domain.Number)row.getAttribute("AttachedDocumentId")).equals(atNumber))
            {
              row.remove();
              break;
            }
          }
          else
          {
            if (((oracle.jbo.domain.Number)row.getAttribute("DocumentId")).equals(dcNumber) &&
               ((String)row.getAttribute("EntityName")).equals(entityId))
            {
              row.remove();
              break;
            }
          }
      }

    }
    catch (Exception e)
    {
      // Any failure in the steps above, including a documentId or attachDocId that cannot be
      // converted to a Number, is turned into the FND_ATTACHMENT_NOT_DELETED message with the
      // original exception text as its ERR token.
      MessageToken tokens[] = {new MessageToken("ERR", e.toString())};
      throw new OAException("FND", "FND_ATTACHMENT_NOT_DELETED", tokens);
    }
  }

  /**
   * getFndDocumentsLongTextVO()
   * returns the FndDocumentsLongTextVO to avoid duplication
   */
  public FndDocumentsLongTextVOImpl getFndDocumentsLongTextVO()
  {
    // The lookup runs only while the cached field is null. If the view object is missing, null is
    // returned and the lookup is tried again on the next call.
    if(FndDocumentsLongTextVO == null)
     FndDocumentsLongTextVO = (FndDocumentsLongTextVOImpl)findViewObject("FndDocumentsLongTextVO");
    return FndDocumentsLongTextVO;
  }

  /**
   * getFndLobsVO()
   * returns the FndLobsVO to avoid duplication
   */
  public FndLobsVOImpl getFndLobsVO()
  {
    if(FndLobsVO == null)
     FndLobsVO = (FndLobsVOImpl)findViewObject("FndLobsVO");
    return FndLobsVO;
  }

  /**
   * getFndDocumentsVlVO()
   * returns the FndDocumentsVlVO to avoid duplication
   */
  public FndDocumentsVlVOImpl getFndDocumentsVlVO()
  {
    if(FndDocumentsVlVO == null)
     FndDocumentsVlVO = (FndDocumentsVlVOImpl)findViewObject("FndDocumentsVlVO");
    return FndDocumentsVlVO;
  }

  /**
   * getFndAttachedDocumentsVO()
   * returns the FndAttachedDocumentsVO to avoid duplication
   */
  public FndAttachedDocumentsVOImpl  getFndAttachedDocumentsVO()
  {
    if(FndAttachedDocumentsVO == null)
     FndAttachedDocumentsVO = (FndAttachedDocumentsVOImpl)findViewObject("FndAttachedDocumentsVO");
    return FndAttachedDocumentsVO;
  }

  /**
   * getFndDocumentEntitiesVlVO()
   * returns the  FndDocumentEntitiesVlVO to avoid duplication
   */
  public FndDocumentEntitiesVlVOImpl getFndDocumentEntitiesVlVO()
  {
    if(FndDocumentEntitiesVlVO == null)
     FndDocumentEntitiesVlVO = (FndDocumentEntitiesVlVOImpl)findViewObject("FndDocumentEntitiesVlVO");
    return FndDocumentEntitiesVlVO;
  }

  /**
   * getAkCategoryNameVO()
   * returns the   AkCategoryNameVO to avoid duplication
   */
  public OAViewObjectImpl getAkCategoryNameVO()
  {
    if(AkCategoryNameVO == null)
     AkCategoryNameVO = (OAViewObjectImpl)findViewObject("AkCategoryNameVO");
    return AkCategoryNameVO;
  }

  public static void main(String[] args)
  {
    // Starts the framework's test client for this application module, using the named local
    // configuration.
    launchTester("oracle.apps.fnd.server", "OAAttachmentsAMLocal");
  }

  /**
   * getFndDocumentsShortTextVO()
   * returns the FndDocumentsShortTextVO to avoid duplication
   */
  public FndDocumentsShortTextVOImpl getFndDocumentsShortTextVO()
  {
    if(FndDocumentsShortTextVO == null)
     FndDocumentsShortTextVO = (FndDocumentsShortTextVOImpl)findViewObject("FndDocumentsShortTextVO");
    return FndDocumentsShortTextVO;
  }

  public void sampleOAAttachmentsAMImplExportable()
    {
    }

  public void sampleOAAttachmentsAMImplExportable2(String p1)
    {
    }


  public OAViewObjectImpl getFndCategoryNameVO()
  {
    // These getters look the view object up on every call and cache nothing, unlike the
    // field-backed getters above.
    return (OAViewObjectImpl)findViewObject("FndCategoryNameVO");
  }

  public OAViewObjectImpl getFndDocumentsDomExtensionVO()
  {
    return (OAViewObjectImpl)findViewObject("FndDocumentsDomExtensionVO");
  }

  public FndAttachedDocumentsDomExtensionVOImpl getFndAttachedDocumentsDomExtensionVO()
  {
    return (FndAttachedDocumentsDomExtensionVOImpl)findViewObject("FndAttachedDocumentsDomExtensionVO");
  }

  public void populateData(String currFolder, String reposShortName, String reposUrl, String userName, String userPwd)
  {
    //initialize and execute the view object.
    OAViewObjectImpl vo = (OAViewObjectImpl)findViewObject("WorkspaceBrowseVO");
    // When no WorkspaceBrowseVO exists the call does nothing. A Hashtable rejects null values, so
    // any null argument makes put throw NullPointerException before the query starts.
    if( vo != null )
    {
      Hashtable queryParams = new Hashtable();
      queryParams.put("currFolder", currFolder);
      queryParams.put("reposShortName", reposShortName);
      queryParams.put("reposUrl", reposUrl);
      queryParams.put("userName", userName);
      queryParams.put("userPwd", userPwd);
      vo.initQuery(queryParams);
    }
  }

  public void copyRowsFromCache(String sourceVO, String destVO, Hashtable[] entityData)
  {
    // Rows are copied out of cached view objects, whose names were stored in the transaction under
    // keys built from a category id. Attachment rows go to sourceVO, their documents to destVO,
    // and file rows to the temporary lobs view object.
    OAViewObjectImpl refVO = (OAViewObjectImpl)findViewObject(sourceVO);
    OAViewObjectImpl vo = (OAViewObjectImpl)findViewObject(destVO);
    OAViewObjectImpl tempLobVO = (OAViewObjectImpl) findViewObject("tempFndLobsVO");
    if (tempLobVO == null)
    {
      tempLobVO = (OAViewObjectImpl) createViewObject("tempFndLobsVO", "oracle.apps.fnd.server.FndLobsVO");
      // A max fetch size of 0 makes the temporary lobs view object fetch nothing from the
      // database, so it only holds rows inserted into it.
      tempLobVO.setMaxFetchSize(0);
    }

    // Nothing is copied unless both target view objects are prepared for execution. In that case
    // the method returns before any cache is read or any transaction value is removed.
    if (!refVO.isPreparedForExecution() || !vo.isPreparedForExecution())
      return;
    OADBTransaction txn = getOADBTransaction();

    for (int i=0; i<entityData.length; i++)
    {
      String keyValue = (String)entityData[i].get("entityId");
      String[] pkValues = (String[])entityData[i].get("pkValues");
      // The transaction key is the entity id followed by each non-null pk value, each preceded by
      // an underscore. For example, entity E with pk values 10, null and 3 gives E_10_3. The value
      // stored under that key is the category id that names the cached view objects.
      StringBuffer key = new StringBuffer(keyValue);
      for (int j=0; j<pkValues.length; j++)
      {
        if (pkValues[j] != null)
        {
          key.append("_").append(pkValues[j]);
        }
      }

      String attachmentVUname = null;
      String documentVUname = null;
      String lobsVUname = null;
      Integer catId = (Integer)txn.getValue(key.toString());
      StringBuffer attVUKey = new StringBuffer();
      StringBuffer docVUKey = new StringBuffer();
      StringBuffer lobVUKey = new StringBuffer();

      if (catId != null)
      {
        attVUKey.append(catId.toString()).append("_COPY_ATTACHED_DOCUMENTS_VU");
        docVUKey.append(catId.toString()).append("_COPY_DOCUMENTS_VU");
        lobVUKey.append(catId.toString()).append("_COPY_LOBS_VU");
        attachmentVUname = (String)txn.getValue(attVUKey.toString());
        documentVUname = (String)txn.getValue(docVUKey.toString());
        lobsVUname = (String)txn.getValue(lobVUKey.toString());
      }
      // An entity is skipped when either the attachment or the document cache name is missing. The
      // lobs cache is optional, and without it no file rows are copied.
      if (attachmentVUname == null || documentVUname == null)
      {
        continue;
      }
      ViewObject cacheAttachedVO = (ViewObject)findViewObject(attachmentVUname);
      ViewObject cacheDocVO = (ViewObject)findViewObject(documentVUname);
      OAViewObjectImpl cacheLobsVO = null;
      if (lobsVUname != null)
      {
        cacheLobsVO = (OAViewObjectImpl)findViewObject(lobsVUname);
      }

      cacheAttachedVO.reset();
      while (cacheAttachedVO.hasNext())
      {
        FndAttachedDocumentsDomExtensionVORowImpl curRow = (FndAttachedDocumentsDomExtensionVORowImpl)cacheAttachedVO.next();
        // Each cached attachment row is tested against every entity, not only the current one. One
        // pass over a cache therefore copies rows for all matching entities.
        for (int k=0; k<entityData.length; k++)
        {
          if ( curRow.isMatchingRowByEntity((String)entityData[k].get("entityId"),
                                            (String[])entityData[k].get("pkValues")) )
          {
            refVO.insertRow(curRow);
            Object[] kk = new Object[1];
            kk[0] = curRow.getAttribute("DocumentId");

            // The document cache must hold the row for every matched attachment. An empty
            // findByKey result would make the [0] access throw.
            Row refDoc = cacheDocVO.findByKey(new Key(kk), 1)[0];

            oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)refDoc.getAttribute("MediaId");
            vo.insertRow(refDoc);
            // copy lobs
            if (cacheLobsVO != null && mediaId != null)
            {
              NameValuePairs nvp = new NameValuePairs(1);
              nvp.setAttribute("FileId", mediaId);
              Key refKey = cacheLobsVO.createKey(nvp);
              Row[] lobs = cacheLobsVO.findByKey(refKey, 1);
              if (lobs.length > 0)
              {
                tempLobVO.insertRow(lobs[0]);
              }
            }
          }
        }
      }

      // Once a cache has been used, its keys are removed and its rows cleared. A later entity that
      // resolves to the same category id then finds no names and is skipped by the check above, so
      // its rows are not copied twice.
      txn.removeValue(attVUKey.toString());
      txn.removeValue(docVUKey.toString());
      txn.removeValue(lobVUKey.toString());
      cacheAttachedVO.clearCache();
      cacheDocVO.clearCache();
      if (cacheLobsVO != null)
      {
        cacheLobsVO.clearCache();
      }
    }
  }

  public void performSearchAttachments(String searchVOName, String searchName, String whereClause,
        String description, String categoryDescription, String user, String date, String fileName,
        String attachType, String datatypeCode, String useSearchFileNameOnly)
  {
    boolean doSearch = false;

    // trim the where clause params back to the stored count
    Integer cnt = (Integer) getOADBTransaction().getValue(searchVOName+"QUERY_PARAMS_COUNT");
    Object[] params = null;

    OAViewObjectImpl vo = (OAViewObjectImpl)findViewObject(searchVOName);
    params = vo.getWhereClauseParams();

    // The stored count is the number of base binds. When the view object holds more, left over
    // from an earlier search, only that many are kept. For example, with a stored count of 2 and 9
    // current params, the first 2 are copied to a new array and the rest dropped.
    if (cnt != null && params != null && cnt.intValue() != params.length)
     {
      int array_count = cnt.intValue();
      Object[] new_params = new Object[array_count];

      for(int x = 0; x < cnt.intValue(); x++)
        new_params[x] = params[x];

      vo.setWhereClauseParams(null);
      vo.setWhereClauseParams(new_params);
      params = new_params;
     }

    int vosize = 0;

    if(params != null)
     vosize = params.length;

    // Placeholder numbers start one past the kept binds, while the zero-based bind index i below
    // starts at vosize. With 2 base binds, the description is :3 in the text and is set at index
    // 2.
    int k = vosize + 1;

    // Without a description filter, the clause also accepts rows whose DESCRIPTION is null,
    // because LIKE '%' on its own would leave those rows out.
    String descBinder = "DESCRIPTION is null or upper(DESCRIPTION) LIKE :";
    if(description != null && description.trim().length() > 0)
     descBinder = "upper(DESCRIPTION) LIKE :";

    StringBuffer swc = new StringBuffer(" AND (").append(descBinder).append(k++).append(")").append(" AND CATEGORY_ID like :").append(k++)
                   .append(" AND upper(LAST_UPDATED_BY_NAME) LIKE :").append(k++);

    // With a date, two placeholders bound to the same timestamp select one day: on or after that
    // moment and before the moment plus one. Without a date, a single LIKE placeholder is bound to
    // %.
    if(date != null && date.trim().length() > 0)
     swc.append(" AND LAST_UPDATE_DATE >= :").append(k++)
                   .append(" AND LAST_UPDATE_DATE < (:").append(k++).append(" +1)");
    else
     swc.append(" AND LAST_UPDATE_DATE like :").append(k++);
    swc.append(" AND upper(FILE_NAME_SORT) like :").append(k++)
                   .append(" AND upper(USAGE_TYPE) like :").append(k++)
                   .append(" AND DATATYPE_ID like :").append(k++);

    String searchWhereClause =  swc.toString();

    OANLSServices lsnServ = getOADBTransaction().getOANLSServices();

    String descValue = "%";
    if(description != null && description.trim().length() > 0)
    {
      description = description.trim();
      descValue = new StringBuffer(description.toUpperCase()).append("%").toString();
      doSearch = true;
    }

    // The category value is bound as it comes, with no upper-casing or trailing %, against
    // CATEGORY_ID like. An empty value becomes % and matches every category.
    String categoryIdValue = "%";
    if(categoryDescription != null && categoryDescription.trim().length() > 0)
     doSearch = true;
    else
     categoryDescription = categoryIdValue;

    String userValue = "%";
    if(user != null && user.trim().length() > 0)
    {
     doSearch = true;
     user = user.trim();
     userValue = new StringBuffer(user.toUpperCase()).append("%").toString();
    }

    String dateValue = null;
    Timestamp dateTS = null;

    // The user's date string is parsed in the session's format, then passed through getServerDate,
    // and copied into a Timestamp with zero nanoseconds for binding.
    if(date != null && date.trim().length() > 0)
    {
     dateValue = date.trim();
     Date d = lsnServ.stringToDate(dateValue);
     d = lsnServ.getServerDate(d);
     dateTS = new Timestamp(d.getYear(), d.getMonth(), d.getDate(),
                            d.getHours(), d.getMinutes(), d.getSeconds(), 0);
     doSearch = true;
    }
    else
    {
     date = "%";
     dateValue = "%";
    }

    String shortFileName = "%";
    // The file name filter applies only when useSearchFileNameOnly is Y. Otherwise the file name
    // placeholder is bound to %, even when a file name was given.
    if("Y".equals(useSearchFileNameOnly)
      && fileName != null && fileName.trim().length() > 0)
    {
      shortFileName = new StringBuffer(fileName.toUpperCase()).append("%").toString();
      doSearch = true;
    }

    if(attachType != null && attachType.trim().length() > 0)
     doSearch = true;
    else
     attachType = "%";

    if(datatypeCode != null && datatypeCode.trim().length() > 0)
     doSearch = true;
    else
     datatypeCode = "%";

    // doSearch is set only when at least one filter was given. Only then are the extra clause and
    // its seven or eight binds added, in the same order as the placeholders built above.
    if (doSearch)
    {
     int i = vosize;
     vo.setWhereClause(whereClause + searchWhereClause);
     vo.setWhereClauseParam(i++, descValue);
     vo.setWhereClauseParam(i++, categoryDescription);
     vo.setWhereClauseParam(i++, userValue);

     if( "%".equals(date) )
      vo.setWhereClauseParam(i++, date);
     else
     {
      vo.setWhereClauseParam(i++, dateTS);
      vo.setWhereClauseParam(i++, dateTS);
     }

     vo.setWhereClauseParam(i++, shortFileName);
     vo.setWhereClauseParam(i++, attachType);
     vo.setWhereClauseParam(i++, datatypeCode);

     vo.executeQuery();
    }
    else 
    {
     // With no filters, the base where clause is put back and the query rerun. When the view
     // object already has exactly that clause, it is neither changed nor rerun.
     if((vo.getWhereClause()).equals(whereClause))
        return;
     vo.setWhereClause(whereClause);
     vo.executeQuery();
    }
  }

  public void initializeCategoryVO(Hashtable[] profileData, String appName, String prefix)
  {
    // The default MISC flag is read from a transaction value keyed by the application name. When
    // it is Y, the literal 1 opens the first in-list.
    String defaultMiscEnabled = (String)getOADBTransaction().getValue(appName+"_DEFAULT_MISC_CATEGORY_ENABLED");
    OAViewObjectImpl categoryNameVO = (OAViewObjectImpl)findViewObject(prefix+"FndCategoryNameVO");
    if (categoryNameVO == null)
    {
      categoryNameVO = (OAViewObjectImpl)createViewObject(prefix+"FndCategoryNameVO",
                                                           "oracle.apps.fnd.server.FndCategoryNameVO");
    }

    String catIdField = "category_id";

    // The placeholders here are numbered from :0, and each number q equals the zero-based bind
    // index x used when binding further below.
    String initWhereClause = "( "+catIdField+" in (";
    StringBuffer where = new StringBuffer("");
    int q = 0;
    if ("Y".equals(defaultMiscEnabled))
    {
      where.append("1");
    }

    boolean isAllCategoriesQueryWhereClause = false;
    Vector catIds = new Vector();


    for (int i=0; i<profileData.length; i++)
    {
      boolean showAll = ((Boolean)profileData[i].get("showAll")).booleanValue();
      if (showAll)
        isAllCategoriesQueryWhereClause = true;

      Integer[] catIdArray = (Integer[])profileData[i].get("categories");

      if(i != 0) // the first in-list is opened by initWhereClause
      where.append(" or "+ catIdField +" in (");

      if (catIdArray != null)
      {
      for (int j=0; j < catIdArray.length; j++)
      {
        // A comma is added only when the text does not already end in an open bracket. For
        // example, with the MISC flag Y and one profile with categories 5 and 7, the result is (
        // category_id in (1, :0, :1)).
        if ( (where.length()>0) && (where.charAt(where.length()-1)!= '('))
          where.append(", ");
      	    where.append(":").append(q);
      	    catIds.addElement(catIdArray[j]);

      	  // Within one profile's array, a list is closed after position 400, 800 and so on, unless
      	  // that element is the last one. A new category_id in( list then begins, so long arrays
      	  // are spread over several in-lists joined by or.
      	  if(j != 0 && (j+1)!=catIdArray.length && j%400 == 0)
     	  {
     	    where.append(")");
   	    if((j+1)<catIdArray.length)
   	       where.append(" or "+ catIdField +" in(");
                 }

      	  if(j + 1 == catIdArray.length)
    	     where.append(")");
          q = q +1;
      }
     // An empty array, like a null one in the branch below, still closes its list. The literal 1
     // is written when the list would otherwise be empty, so the text never ends up holding an
     // empty in ().
     if(catIdArray.length == 0) {
       if (!("Y".equals(defaultMiscEnabled)) && (where.length() == 0) || (where.length()>0)&&(where.charAt(where.length()-1)== '(')) {
       where.append("1");}
     where.append(")");
  
   }
  }

    else	//Unclassified;
    {
     if (!("Y".equals(defaultMiscEnabled)) && (where.length() == 0) || (where.length()>0)&&(where.charAt(where.length()-1)== '(')) {
       where.append("1"); }
     where.append(")");
    }
  } //for close
 initWhereClause=initWhereClause + where + ")";
  // If any profile has showAll set, the built clause is thrown away and the view object keeps
  // whatever clause and binds it already had. That previous state is what gets executed below.
  if (!isAllCategoriesQueryWhereClause)
  {
    categoryNameVO.setWhereClauseParams(null);
    categoryNameVO.setWhereClause(initWhereClause);
  }

  if (q > 0 && !isAllCategoriesQueryWhereClause)
  {
    for (int x=0; x < q; x++)
    {
      Integer catIdFill = (Integer)catIds.elementAt(x);

      categoryNameVO.setWhereClauseParam(x, catIdFill);
    }
  }

    // A max fetch size of -1 lifts any fetch limit left on the view object, such as 0, so the
    // query returns every matching category.
    categoryNameVO.setMaxFetchSize(-1);
    categoryNameVO.executeQuery();


  }

  public String selectDocsAndAttach(String prefix, Hashtable[] attachAttributes, String appName, String asFileName)
  {
    OAViewObjectImpl vo = (OAViewObjectImpl)findViewObject(prefix+"FndDocumentCatalogVO");

    // An unexecuted catalog view object is treated as no selection and raises the same warning as
    // an empty selection.
    if (!vo.isExecuted())
      throw new OAException("FND", "FND_NO_DOCUMENT_SELECTED", null, OAException.WARNING, null);

    // Only rows whose SelectFlag is Y are processed, and each flag is set back to N as it is
    // handled, so the same selection is not attached twice.
    Row[] rows = vo.getFilteredRows("SelectFlag", "Y");
    StringBuffer fileName = new StringBuffer("");
    if (rows != null && rows.length > 0)
    {
      for (int i=0; i<rows.length; i++)
      {
        if (rows[i] != null)
        {
          rows[i].setAttribute("SelectFlag", "N");
          String usageType = (String)rows[i].getAttribute("UsageType");
          String fileNameSort = (String)rows[i].getAttribute("FileNameSort");
          if (fileNameSort != null)
          {
            // Names are joined with " ," before each one but the first. If the first row has no
            // sort file name, the result still starts with that separator.
            if (i == 0)
            {
              fileName.append(fileNameSort);
            }
            else
            {
              fileName.append(" ," + fileNameSort);
            }
          }
          // Usage types O and T get a copy of the document; S gets only a new link to the same
          // document. Rows of any other usage type still add their name to the result but are not
          // attached.
          if ("O".equals(usageType) || "T".equals(usageType))
          {
            copyAndAttachDocument(prefix, rows[i], attachAttributes, appName, asFileName);
          }
          else if ("S".equals(usageType))
          {
            addAttachedReferenceToDoc(prefix, rows[i], attachAttributes, appName, usageType, asFileName);
          }
        }
      }
      return fileName.toString();
    }
    else
    {
      throw new OAException("FND", "FND_NO_DOCUMENT_SELECTED", null, OAException.WARNING, null);
    }
  }

  public String selectDocsInCatalogAndAttach(String prefix, Hashtable[] attachAttributes, String appName, String asFileName, String allDocs)
  {
    OAViewObjectImpl vo = (OAViewObjectImpl)findViewObject(prefix+"FndDocumentCatalogVO");
    Row row = null;
    StringBuffer fileName = new StringBuffer("");
    if (allDocs.length() > 0)
    {
        // allDocs is a comma-separated list of document ids. Empty pieces are skipped, each other
        // piece is parsed as an int, and ids with no matching catalog row are skipped. Each found
        // sort file name is followed by a comma, so the result ends with one.
        String[] docs = allDocs.split(",");
        for (int count=0; count<docs.length; count++)
        {
          if (docs[count] == null || docs[count].trim().length() <= 0)
            continue;
          int docId = Integer.parseInt(docs[count]);
          row =  vo.getFirstFilteredRow("DocumentId", new oracle.jbo.domain.Number(docId));

          if (row != null)
          {
            String usageType = (String)row.getAttribute("UsageType");
            String fileNameSort = (String)row.getAttribute("FileNameSort");
            if (fileNameSort != null)
            {
              fileName.append(fileNameSort).append(",");
            }
            if ("O".equals(usageType) || "T".equals(usageType))
            {
              copyAndAttachDocument(prefix, row, attachAttributes, appName, asFileName);
            }
            else if ("S".equals(usageType))
            {
              addAttachedReferenceToDoc(prefix, row, attachAttributes, appName, usageType, asFileName);
            }
          }
        }
      return fileName.toString();
    }
    else
    {
      throw new OAException("FND", "FND_NO_DOCUMENT_SELECTED", null, OAException.WARNING, null);
    }
  }

  public Boolean deleteInBulk(DataObject dataObject)
  {
    // Each entry's attachment is deleted by id, and the entry is replaced in the same list with a
    // new object carrying a status message. The caller therefore reads the results back through
    // the DataObject it passed in.
    List<DataObject> deleteBulkUploadList = (List<DataObject>) dataObject.get("FndAttachBulkUploadVO");

    for (int count = 0; count < deleteBulkUploadList.size(); count++)
    {
      try
      {
          DataObject bulkUploadDO = (DataObject) deleteBulkUploadList.get(count);
          oracle.jbo.domain.Number attacheDocumentId = ((FndAttachBulkUpload) bulkUploadDO).getAttachmentDocumentId();
          OAAttachmentServerUtils.deleteAttachment(this, attacheDocumentId.longValue());
          FndAttachBulkUpload deletedBulkUpload = (FndAttachBulkUpload)((OADBTransactionImpl) getOADBTransaction()).getDataObjectFactory().createDataObject("/oracle/apps/fnd/server/FndAttachBulkUpload");

          // The status depends on the transaction's transient value isAttachementFound. When it is
          // the string false, the id is reported as not existing; any other value reports success.
          if ("false".equals(getOADBTransaction().getTransientValue("isAttachementFound")))
          {
              deletedBulkUpload.setstatus("Attachment with Id:"+attacheDocumentId+" does not exist.");
          }
          else
          {
              deletedBulkUpload.setstatus("Attachment with Id:"+attacheDocumentId+" deleted successfully.");
          }
          deleteBulkUploadList.set(count, deletedBulkUpload);
      }
      catch (Throwable exe)
      {
        Diagnostic.println("Exception occurred while processing method deleteInBulk !" + exe.getMessage());
      }
    }
    return Boolean.TRUE;
  }

  public Boolean updateInBulk()
  {
    FndAttachBulkUploadVOImpl vo = getFndAttachBulkUploadVO();
    vo.reset();

    // Returns FALSE only when the bulk upload view object has no rows. Each row's outcome is
    // written to its own status attribute instead of stopping the run.
    if(vo!=null && vo.hasNext())
    {
      // Start processing for each row in VO
      vo.reset();
      while (vo.hasNext())
      {
        FndAttachBulkUploadVORowImpl row = (FndAttachBulkUploadVORowImpl) vo.next();
        if(row!=null)
        {
          String fileName = row.getfileName();
          String contentType = row.getcontentType();
          BlobDomain fileContent = row.getfileContent();

          String[] pkValues = new String[5];
          pkValues[0] = row.getpk1_Value();
          pkValues[1] = row.getpk2_Value();
          pkValues[2] = row.getpk3_Value();
          pkValues[3] = row.getpk4_Value();
          pkValues[4] = row.getpk5_Value();

          // Validate file size within the limit
          if(fileContent != null && (!validateFileContentSize(fileContent, this)))
          {
            row.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+pkValues[2]+","+pkValues[3]+","+pkValues[4]+" and fileName: "+fileName+" is rejected as the size of the file is more than profile option value");
            continue;
          }

          //Validate category
          String categoryName = row.getcategoryName();
          // The category is looked up for every row, but only the create path rejects a null
          // result. An update passes categoryName through unchanged.
          oracle.jbo.domain.Number categoryId = OAAttachmentServerUtils.validateCategory(categoryName,this);

          if(contentType == null)
          {
            contentType = "text/html";
          }
          String entityId = row.getentityId();
          String description = row.getdescription();
          oracle.jbo.domain.Number attachDocId = row.getAttachmentDocumentId();

          long fileId = 0L;
          // A row that carries an attachment document id is an update. An OAException from the
          // update is reported as a missing id, and the row is skipped.
          if(attachDocId != null)//Update existing record
          {
            try
            {
              fileId = OAAttachmentServerUtils.updateFileAttachment(fileName, contentType, fileContent,
                  pkValues, categoryName, entityId,
                  description, this, null,
                  fileName, attachDocId);
            }
            catch(OAException oaException)
            {
              row.setstatus("The record with attachDocumentId "+attachDocId+" doesn't exist");
              continue;
            }
          }
          else //Create new Record
          {
            //Validate primary keys are not null
            if(pkValues[0] == null && pkValues[1] == null && pkValues[2] == null && pkValues[3] == null && pkValues[4] == null)
            {
              if(fileName == null)
              {
                row.setstatus("One record with null pkValues and null fileName is rejected");
              }
              else
              {
                row.setstatus("The record with fileName "+fileName+" is rejected as the input pkValues are null");
              }
              continue;
            }
            
            //Validate fileName is not null
            if(fileName == null)
            {
              row.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+pkValues[2]+","+pkValues[3]+","+pkValues[4]+" is rejected as the input fileName is null");
              continue;
            }
            
            //Validate fileContent is not null
            if(fileContent == null || fileContent.toString().length() == 0 || fileContent.getLength() == 0)
            {
              row.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+pkValues[2]+","+pkValues[3]+","+pkValues[4]+" and fileName: "+fileName+" is rejected as the input fileContent is null");
              continue;
            }
            
            //Validate category
            if(categoryId == null)
            {
              row.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+pkValues[2]+","+pkValues[3]+","+pkValues[4]+" and fileName: "+fileName+" is rejected as the input category: "+categoryName+" is invalid");
              continue;
            }
            
            //Validate entityId
            if(entityId == null)
            {
              row.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+pkValues[2]+","+pkValues[3]+","+pkValues[4]+" and fileName: "+fileName+" is rejected as the input entityId is null");
              continue;
            }

            fileId = OAAttachmentServerUtils.createFileAttachment(fileName, contentType, fileContent, pkValues,
                                                                    categoryName, entityId, description, this, null, fileName);
          }
          // Both paths end with this status, which reports the id returned by the update or create
          // call.
          row.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+pkValues[2]+","+pkValues[3]+","+pkValues[4]+" and fileName: "+fileName+" Merged with id: "+fileId);
        }
      }
    }
    else
    {
      return Boolean.FALSE;
    }
    return Boolean.TRUE;
  }

  public Boolean attachInBulk()
  {
    FndAttachBulkUploadVOImpl vo = getFndAttachBulkUploadVO();
    vo.reset();

    // Check VO is not empty
    if (vo != null && vo.hasNext())
    {
      // Start processing for each row in VO
      vo.reset();

      while (vo.hasNext())
      {
        FndAttachBulkUploadVORowImpl row = (FndAttachBulkUploadVORowImpl) vo.next();
        if (row != null)
        {
          String fileName = row.getfileName();
          String contentType = row.getcontentType();
          BlobDomain fileContent = row.getfileContent();

          String[] pkValues = new String[5];
          pkValues[0] = row.getpk1_Value();
          pkValues[1] = row.getpk2_Value();
          pkValues[2] = row.getpk3_Value();
          pkValues[3] = row.getpk4_Value();
          pkValues[4] = row.getpk5_Value();

          //Validate fileExtension
          WebAppsContext applicationInstance = (WebAppsContext) ((OADBTransactionImpl) getOADBTransaction()).getAppsContext();
          // The file type check comes first, so a restricted type is reported even when other
          // fields are also invalid. Any result other than N lets the row continue to the null
          // checks.
          GenericFileManager OAGenericFileManager = new GenericFileManager(applicationInstance);
          String fileExtValid = "";
          fileExtValid = OAGenericFileManager.verifyFileType(fileName);
          if ("N".equalsIgnoreCase(fileExtValid))
          {
            row.setstatus("The record with filename:"+fileName +"and pkValues: "+pkValues[0]+","+pkValues[1]+","+pkValues[2]+","+pkValues[3]+","+pkValues[4]+ " is rejected as the file type is restricted from upload.");
            continue;
          }
          //Validate primary keys are not null
          if(pkValues[0] == null && pkValues[1] == null && pkValues[2] == null && pkValues[3] == null && pkValues[4] == null)
          {
            if(fileName == null)
            {
              row.setstatus("One record with null pkValues and null fileName is rejected");
            }
            else
            {
              row.setstatus("The record with fileName "+fileName+" is rejected as the input pkValues are null");
            }
            continue;
          }
          
          //Validate fileName is not null
          if(fileName == null)
          {
            row.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+pkValues[2]+","+pkValues[3]+","+pkValues[4]+" is rejected as the input fileName is null");
            continue;
          }
          
          //Validate fileContent is not null
          if(fileContent == null || fileContent.toString().length() == 0 || fileContent.getLength() == 0)
          {
            row.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+pkValues[2]+","+pkValues[3]+","+pkValues[4]+" and fileName: "+fileName+" is rejected as the input fileContent is null");
            continue;
          }
          // Validate file size within the limit
          if(!validateFileContentSize(fileContent, this))
          {
            row.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+pkValues[2]+","+pkValues[3]+","+pkValues[4]+" and fileName: "+fileName+" is rejected as the size of the file is more than profile option value");
            continue;
          }
  
          //Validate category
          String categoryName = row.getcategoryName();
          oracle.jbo.domain.Number categoryId = OAAttachmentServerUtils.validateCategory(categoryName,this);
          if(categoryId == null)
          {
            row.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+pkValues[2]+","+pkValues[3]+","+pkValues[4]+" and fileName: "+fileName+" is rejected as the input category: "+categoryName+" is invalid");
            continue;
          }
  
          if (contentType == null)
          {
            contentType = "text/html";
          }
  
          String entityId = row.getentityId();
  
          //Validate entityId
          if(entityId == null)
          {
            row.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+pkValues[2]+","+pkValues[3]+","+pkValues[4]+" and fileName: "+fileName+" is rejected as the input entityId is null");
            continue;
          }
  
          String description = row.getdescription();
          long fileId = OAAttachmentServerUtils.createFileAttachment(fileName, contentType, fileContent, pkValues, categoryName,
                                                                     entityId, description, this, null, fileName);
  
          oracle.jbo.domain.Number fileIdNumber = new oracle.jbo.domain.Number(fileId);
          // The new id is written back to the row. A later update run with the same rows then
          // takes the update path in updateInBulk.
          row.setAttachmentDocumentId(fileIdNumber);
  
          row.setstatus("The record with pkValues: "+pkValues[0]+","+pkValues[1]+","+pkValues[2]+","+pkValues[3]+","+pkValues[4]+" and fileName: "+fileName+" attached with id: "+fileId);
        }
      }
    }
    else
    {
      return Boolean.FALSE;
    }
    return Boolean.TRUE;
  }
  
  private Boolean validateFileContentSize(BlobDomain fileContent, OAApplicationModule am)
  {
    long fileContentSize = 0;
    // The limit comes from the UPLOAD_FILE_SIZE_LIMIT profile. A trailing K or k is dropped, and
    // the number is multiplied by 1000 in both cases. For example, 500K gives a limit of 500000
    // bytes, so a 600000-byte file returns false. A missing or unparsable profile means no limit.
    fileContentSize = fileContent.getLength();

    String profileName = "UPLOAD_FILE_SIZE_LIMIT";
    String uploadFileSizeLimitTmp = (String) am.getOADBTransaction().getProfile(profileName);

    Double fileSizeLimitValue = null;
    
    if (uploadFileSizeLimitTmp != null)
    {
        String lastChar = uploadFileSizeLimitTmp.substring(uploadFileSizeLimitTmp.length() - 1).toUpperCase();
        String profileValue;
        if ("K".equals(lastChar))
        {
          profileValue = uploadFileSizeLimitTmp.substring(0, uploadFileSizeLimitTmp.length() - 1);
        }
        else
        {
          profileValue = uploadFileSizeLimitTmp;
        }

        try
        {
          fileSizeLimitValue = Double.valueOf(profileValue);
          fileSizeLimitValue = new Double(fileSizeLimitValue.doubleValue() * 1000);
        }
        catch (NumberFormatException numberFormatException)
        {
          // an unparsable profile value leaves no limit
        }
    }
    if (fileSizeLimitValue != null && fileContentSize > fileSizeLimitValue.longValue())
    {
      return false;
    }
    return true;
  }
  
  private oracle.jbo.domain.Number addAttachedReferenceToDoc(String prefix, Row curDoc, Hashtable[] entityAttributes, String appName, String usageType, String asFileName)
  {
    // Create Attached Entry
    String viewObjectName = prefix+"FndAttachedDocumentsDomExtensionVO";
    // The entity row is chosen by matching the document's category against the caller's entity
    // attributes. Its entity id and pk values become the new link's target.
    int index = OAAttachmentUtils.getMatchingEntityFromCategory(entityAttributes,
              ((oracle.jbo.domain.Number)curDoc.getAttribute("CategoryId")).intValue(), asFileName, "CREATE");

    String entityId = (String)entityAttributes[index].get("entityId");
    String[] pkValues = (String[])entityAttributes[index].get("pkValues");
    
    // Arrays shorter than five are padded with nulls, so the pkValues[4] read below stays in
    // bounds. For example, two values become value1, value2, null, null, null.
    if(pkValues != null && pkValues.length < 5)
    {
      String[] newPkValues = new String[5];
      for(int i=0; i<pkValues.length; i++)
      {
        newPkValues[i] = pkValues[i];
      }
      pkValues = newPkValues;
    }

    String userName = getOADBTransaction().getUserName();
    OAViewObjectImpl vo = (OAViewObjectImpl)findViewObject(viewObjectName);
    oracle.jbo.domain.Number attachedDocId =
        createAttachedDocumentRow(viewObjectName,
                             (oracle.jbo.domain.Number) curDoc.getAttribute("DocumentId"),
                             (oracle.jbo.domain.Number) curDoc.getAttribute("CategoryId"),
                             (String)curDoc.getAttribute("CategoryDescription"),
                             entityId, pkValues[0], pkValues[1], pkValues[2], pkValues[3], pkValues[4],
                             appName, userName, usageType);
    Object [] keys = new Object[1];
    keys[0] = attachedDocId;
    Row[] rows = vo.findByKey(new Key(keys), 1);
    // When the document has no FileName, the new link row is given the document's sort file name,
    // so the catalog name still shows for text or URL documents.
    if (rows != null && rows.length > 0 && curDoc.getAttribute("FileName") == null)
    {
      rows[0].setAttribute("FileNameSort", curDoc.getAttribute("FileNameSort"));
    }
    return attachedDocId;
  }

  public oracle.jbo.domain.Number createAttachedDocumentRow(String viewObjectName, oracle.jbo.domain.Number documentId,
                                                   oracle.jbo.domain.Number categoryId, String categoryDescription,
                                                   String entityId, String pk1Value, String pk2Value, String pk3Value,
                                                   String pk4Value, String pk5Value, String location, String userName,
                                                   String usageType)
  {

    OAViewObjectImpl vo = (OAViewObjectImpl)findViewObject(viewObjectName);
    // The new row is inserted right after it is created and before its attributes are set. Pk2 to
    // pk5 are set only when non-empty, so empty strings leave those attributes unset.
    vo.reset();
    FndAttachedDocumentsDomExtensionVORowImpl row = (FndAttachedDocumentsDomExtensionVORowImpl) vo.createRow();

    vo.insertRow(row);
    if(documentId != null)
    {
      row.setDocumentId(documentId);
    }
    row.setAttachmentCategoryId(categoryId);
    row.setCategoryIdQuery(categoryId);
    row.setAttachmentCategoryName(categoryDescription);
    row.setEntityName(entityId);
    row.setPk1Value(pk1Value);

    if (!(pk2Value == null || "".equals(pk2Value)))
      row.setPk2Value(pk2Value);

    if (!(pk3Value == null || "".equals(pk3Value)))
      row.setPk3Value(pk3Value);

    if (!(pk4Value == null || "".equals(pk4Value)))
      row.setPk4Value(pk4Value);

    if (!(pk5Value == null || "".equals(pk5Value)))
      row.setPk5Value(pk5Value);

    row.setLocation(location);
    row.setLastUpdatedByName(userName);
    row.setUsageType(usageType);
    
    row.getSeqNum();
    // The returned attached document id is the key that addAttachedReferenceToDoc and
    // copyAndAttachDocument pass to findByKey to find this new row again.
    return row.getAttachedDocumentId();
  }

  private void copyAndAttachDocument(String prefix, Row curDoc, Hashtable[] entityAttributes, String appName, String asFileName)
  {
    String attachedVO = prefix+"FndAttachedDocumentsDomExtensionVO";
    String docVO = prefix+"FndDocumentsDomExtensionVO";
    OAViewObjectImpl vo2 = (OAViewObjectImpl)findViewObject(attachedVO);
    OAViewObjectImpl vo1 = (OAViewObjectImpl)findViewObject(docVO);

    // The token names the attached-documents view object when it is missing, even if both are
    // missing; otherwise it names the documents view object.
    if (vo1 == null || vo2 == null)
    {
      MessageToken tokens[] = { new MessageToken("VONAME", (vo2==null)?attachedVO:docVO),
                                new MessageToken("APPLICATION_MODULE", getFullName())};
      throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", tokens);
    }

    Row newDoc = vo1.createRow();
    vo1.insertRow(newDoc);

    // set DmNode to 0
    newDoc.setAttribute("DmNode",new oracle.jbo.domain.Number(0));

    String[] attrNames = (String[])curDoc.getAttributeNames();
    for (int i=0; i<attrNames.length; i++)
    {
      // Skipped attributes are ids, audit columns, display-only values and child view object
      // accessors. The new row keeps its own values for these, and its MediaId is set further down
      // from the copied content row.
      if ("DocumentId".equals(attrNames[i]) || "MediaId".equals(attrNames[i]) || "LastUpdatedBy".equals(attrNames[i])
        || "LastUpdateDate".equals(attrNames[i]) || "LastUpdateLogin".equals(attrNames[i])
        || "CreatedBy".equals(attrNames[i]) || "CreationDate".equals(attrNames[i]) || "LastUpdatedByName".equals(attrNames[i])
        || "UpdatedByUserId".equals(attrNames[i]) || "CreatedByUserName".equals(attrNames[i]) || "CreatedByUserId".equals(attrNames[i])
        || "UsageTypeDescr".equals(attrNames[i]) || "SelectFlag".equals(attrNames[i]) || "FndLobsVO".equals(attrNames[i])
        || "FndDocumentsLongTextVO".equals(attrNames[i]) || "FndDocumentsShortTextVO".equals(attrNames[i])
        || "FileNameSort".equals(attrNames[i]) || "UserLastUpdateDate".equals(attrNames[i])
       )
      {
        // these attributes are not copied; ids such as DocumentId and MediaId stay those of the new row
      }
      else
      {
          if (curDoc.getAttribute(attrNames[i]) != null)
          {
            newDoc.setAttribute(attrNames[i], curDoc.getAttribute(attrNames[i]));
          }
      }

      // the copy always gets usage type O
      newDoc.setAttribute("UsageType", "O");
    }

    // A copied document without a file name gets the FND_UNDEFINED message text as its name.
    if (newDoc.getAttribute("FileName") == null)
    {
      newDoc.setAttribute("FileName", OAExceptionUtils.getMessageFromDB((OADBTransactionImpl)getOADBTransaction(),
                                                                    "FND", "FND_UNDEFINED", null));
    }

    //vo1 is the documents VO, vo2 the attached documents VO; acd is the attached row found in vo2
    oracle.jbo.domain.Number id = addAttachedReferenceToDoc(prefix, newDoc, entityAttributes, appName, "O", asFileName);
    Row acd = null;
    Object [] keys = new Object[1];
    keys[0] = id;
    Row[] rows = vo2.findByKey(new Key(keys), 1);

    if (rows != null && rows.length > 0)
    {
      acd = rows[0];
    }

    if (acd != null)
    {
      acd.setAttribute("DocumentId", (oracle.jbo.domain.Number)newDoc.getAttribute("DocumentId"));
    }

    oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)curDoc.getAttribute("MediaId");

    keys = new Object[1];
    keys[0] = mediaId;
    Key primKey = new Key(keys);

    oracle.jbo.domain.Number dataType = (oracle.jbo.domain.Number)curDoc.getAttribute("DatatypeId");
    Row lobs = null;
    // Only the content that matches the datatype is duplicated, under the source MediaId. File
    // content is copied into a new lobs row whose FileId becomes the new document's MediaId; the
    // new row is also put in the temporary lobs view object.
    if (dataType.equals(FndDocumentsVlEOImpl.FILE_TYPE))
    {
      OAViewObjectImpl lobsTempVO = (OAViewObjectImpl) findViewObject("tempFndLobsVO");
      if (lobsTempVO == null)
      {
        lobsTempVO = (OAViewObjectImpl) createViewObject("tempFndLobsVO", "oracle.apps.fnd.server.FndLobsVO");
        lobsTempVO.setMaxFetchSize(0);
      }
      OAViewObjectImpl lobsVO = (OAViewObjectImpl) findViewObject("FndLobsVO");
      rows = lobsVO.findByKey(primKey, 1);
      if (rows != null && rows.length > 0)
      {
        lobs = rows[0];
      }
      if(lobs != null)
      {
        // A max fetch size of 0 is set only while the view object is not prepared for execution,
        // so inserting a row does not start a query that fetches every existing row.
        if (!lobsVO.isPreparedForExecution())
        {
          lobsVO.setMaxFetchSize(0);
        }
        Row newLobs = lobsVO.createRow();
        newDoc.setAttribute("MediaId", newLobs.getAttribute("FileId"));
        lobsVO.insertRow(newLobs);
        lobsTempVO.insertRow(newLobs);

        String[] attrs = (String[]) newLobs.getAttributeNames();
        for (int i=0; i<attrs.length; i++)
        {
          if (!"FileId".equals(attrs[i]))
          {
            if (lobs.getAttribute(attrs[i]) != null)
            {
              newLobs.setAttribute(attrs[i], lobs.getAttribute(attrs[i]));
            }
          }
        }
      }
    }
    else if (dataType.equals(FndDocumentsVlEOImpl.LONG_TEXT_TYPE))
    {
      OAViewObjectImpl longTextVO = (OAViewObjectImpl) findViewObject("FndDocumentsLongTextVO");
      // Text content is read through the entity cache by primary key, not by querying the view
      // object, and every attribute except MediaId is copied into the new text row.
      FndDocumentsLongTextEOImpl longTextEO = (FndDocumentsLongTextEOImpl) ((OADBTransactionImpl) getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsLongTextEO", primKey);
      if (longTextEO != null)
      {
        Row newLongText = longTextVO.createRow();
        longTextVO.insertRow(newLongText);

        newDoc.setAttribute("MediaId", newLongText.getAttribute("MediaId"));
        String[] attrs = (String[])longTextEO.getAttributeNames();
        for (int i=0; i<attrs.length; i++)
        {
          if (!"MediaId".equals(attrs[i]))
          {
            newLongText.setAttribute(attrs[i], longTextEO.getAttribute(attrs[i]));
          }
        }
      }
    }
    else if (dataType.equals(FndDocumentsVlEOImpl.SHORT_TEXT_TYPE))
    {
      OAViewObjectImpl shortTextVO = (OAViewObjectImpl) findViewObject("FndDocumentsShortTextVO");
      FndDocumentsShortTextEOImpl shortTextEO = (FndDocumentsShortTextEOImpl) ((OADBTransactionImpl) getOADBTransaction()).findByPrimaryKey("oracle.apps.fnd.server.FndDocumentsShortTextEO", primKey);
      if(shortTextEO != null)
      {
        if (!shortTextVO.isPreparedForExecution())
        {
          shortTextVO.setMaxFetchSize(0);
        }
        Row newShortText = shortTextVO.createRow();
        shortTextVO.insertRow(newShortText);

        newDoc.setAttribute("MediaId", newShortText.getAttribute("MediaId"));
        String[] attrs = (String[])shortTextEO.getAttributeNames();
        for (int i=0; i<attrs.length; i++)
        {
          if (!"MediaId".equals(attrs[i]))
          {
            newShortText.setAttribute(attrs[i], shortTextEO.getAttribute(attrs[i]));
          }
        }
      }
    }
  }

/**
 * initMDSModeAttachmentsQuery(documentVOname, where, applicationId, entityData)
 * Sets the where clause of the given VO and binds the entity name, pk values, categories
 * and statuses of each entity, followed by the security type and id when both are set.
 * Also builds the row qualifiers for the domain extension VOs.
 */

public void initMDSModeAttachmentsQuery(String documentVOname, String where, String applicationId, Hashtable[] entityData)
  {
    int i,j;
    // Both the security values are read under the application id. They are bound at the end only
    // when both are present, so the where text must include those two placeholders only in that
    // case.
    OAViewObjectImpl docVO = (OAViewObjectImpl) findViewObject(documentVOname);

    // Security type and id set for the calling application
    Integer securityType = (Integer)getOADBTransaction().getValue(applicationId+"_SECURITY_TYPE");
    Integer securityId = (Integer)getOADBTransaction().getValue(applicationId+"_SECURITY_ID");

    docVO.setWhereClause(where);
    docVO.setWhereClauseParams(null);

    // An entity is marked when any of its defined pk columns has a null or empty value. A marked
    // entity gets no binds at all, so the where text must leave out its placeholders.
    boolean[] entityPkNull = new boolean[entityData.length];

    int index = 0;
    String pkVal = null;
    StringBuffer qualifierBuf = null;
    
    // Only the attached-documents domain extension view object gets the extra qualifier text that
    // is stored on the view object at the end.
    Boolean isAttachedVO = documentVOname.contains("FndAttachedDocumentsDomExtensionVO");
    for (i=0; i<entityData.length; i++)
    {
      String[] pkColumns = (String[])entityData[i].get("pkColumns");
      String[] pkValues = (String[])entityData[i].get("pkValues");
      for (j=0; j<pkColumns.length; j++)
      {
        if (pkColumns[j] != null)
        {
          if (pkValues != null && 
              (pkValues[j] == null || "".equals(pkValues[j])))
          {
            entityPkNull[i] = true;
          }
        }
      }
    }

    RowQualifier curRQ = null;

    if (docVO instanceof FndAttachedDocumentsDomExtensionVOImpl)
    {
      curRQ = ((FndAttachedDocumentsDomExtensionVOImpl)docVO).getRowQualifier();
    }
    else if (docVO instanceof FndDocumentsDomExtensionVOImpl)
    {
      curRQ = ((FndDocumentsDomExtensionVOImpl)docVO).getRowQualifier();
    }

    StringBuffer rowQualifier1 = null;
    for (int i1=0; i1<entityData.length; i1++)
    {
      String[] pkColumns = (String[])entityData[i1].get("pkColumns");
      String[] pkValues = (String[])entityData[i1].get("pkValues");
      String entityId = (String)entityData[i1].get("entityId");

      if (isAttachedVO)
      {
        if (i1 > 0)
        {
          rowQualifier1.append(" OR ");
        }

        if (rowQualifier1 == null)
        {
          rowQualifier1 = new StringBuffer("");
        }
        // For the attached view object, each entity adds a bracketed group joined by OR, for
        // example (EntityName='E' AND Pk1Value='1' AND Pk2Value='2'). A marked entity adds only
        // its EntityName part.
        rowQualifier1.append("(EntityName='" + quoteLiteral(entityId) + "'");        
      }
      
      if (!entityPkNull[i1])
      {
        // For each entity the binds go in this order: entity id, each non-empty pk value, its
        // categories unless showAll is set, then its statuses. The where text passed in must list
        // the placeholders in that order.
        docVO.setWhereClauseParam(index++, entityId);
        if (i1 > 0 && curRQ != null && pkColumns.length > 0 && qualifierBuf != null)
        {
          qualifierBuf.append( " OR " );
        }

        for (j=0; j<pkColumns.length; j++)
        {
          if (pkColumns[j] != null)
          {
            if (pkValues != null)
            {
              if (!"".equals(pkValues))
              {
                pkVal = pkValues[j];
              }
            }
            if (pkVal != null && !"".equals(pkVal))
            {
              docVO.setWhereClauseParam(index++, pkVal);
              if (curRQ != null)
              {
                if (qualifierBuf == null)
                {
                  qualifierBuf = new StringBuffer("");
                  qualifierBuf.append("Pk1Value='").append(quoteLiteral(pkVal)).append("'");
                }
                else
                {
                  if (j != 0)
                  {
                    qualifierBuf.append(" AND ");
                  }
                  qualifierBuf.append(" Pk").append(j+1).append("Value='").append(quoteLiteral(pkVal)).append("'");
                }
              }
              
              if (isAttachedVO)
              {
                rowQualifier1.append(" AND ");
                rowQualifier1.append("Pk").append(j+1).
                  append("Value='").append(quoteLiteral(pkValues[j])).append("'");
              }
            }
          }
        }
        Integer[] catArr = (Integer[])entityData[i1].get("categories");
        Boolean[] catView = (Boolean[])entityData[i1].get("categoriesViewAllowed");

        boolean showAll = ((Boolean)entityData[i1].get("showAll")).booleanValue();

        if (!showAll && catArr != null)
        {
          // When showAll is set, no category is bound for the entity. Otherwise each category not
          // marked false in categoriesViewAllowed is bound, so the where text must carry one
          // placeholder per allowed category.
          for (int i6=0; i6<catArr.length; i6++)
          {
            // If categoriesViewAllowed is present, only categories not marked false are bound. If it is
            // absent, all are bound.
            if((catView != null && !Boolean.FALSE.equals(catView[i6]))  || catView == null)
            docVO.setWhereClauseParam(index++,catArr[i6]);
          }
        }
        String status[] = (String[])entityData[i1].get("statuses");

        if (status != null)
        {
          for (int i8=0; i8<status.length; i8++)
          {
            String curStatus = status[i8];
            docVO.setWhereClauseParam(index++, curStatus);
          }
        }
      }
      if(isAttachedVO)
      {
        rowQualifier1.append(")");
      }
    }

    // The qualifier is applied only when the view object has one and at least one pk value was
    // added. Otherwise the qualifier left by an earlier call stays.
    if (curRQ != null && qualifierBuf != null)
    {
      curRQ.setWhereClause(qualifierBuf.toString());
    }

    if (securityType != null && securityId != null)
    {
      docVO.setWhereClauseParam(index++, securityType);
      docVO.setWhereClauseParam(index++, securityId);
    }
    
    if(isAttachedVO)
    {
      // The joined entity text is stored in the view object's own keyed values under
      // ROW_QUALIFILER_FOR_ATTACHED_VO, where other code can read it after this query.
      docVO.putValue("ROW_QUALIFILER_FOR_ATTACHED_VO", rowQualifier1.toString());
    }
    
    // A max fetch size of -1 lifts any fetch limit, such as 0 set for insert-only use, so the
    // query returns every matching row.
    docVO.setMaxFetchSize(-1);
    docVO.executeQuery();
  }
  
  private static String quoteLiteral(String value)
  {
    // Single quotes are doubled so that a value can sit inside a quoted literal in the qualifier
    // text. For example, O'Hara becomes O''Hara; null stays null.
    return (value == null) ? null : value.replace("'", "''");
  }

  public FndAttachmentRenderVOImpl getFndAttachmentRenderVO()
  {
    return (FndAttachmentRenderVOImpl) findViewObject("FndAttachmentRenderVO");
  }

  public FndAttachUploadPVOImpl getFndAttachUploadPVO()
  {
    return (FndAttachUploadPVOImpl) findViewObject("FndAttachUploadPVO");
  }

  /*
   * Publish to the document catalog: for usage type 'S' the attached row and the document row
   * get usage type 'S'; otherwise the text of the document is copied into a new document
   * with usage type 'T'.
   */
  public void publishToDocumentCatalog(String prefix, String attachDocId, String documentId, String usageType)
  {
    oracle.jbo.domain.Number attNumber = null;
    oracle.jbo.domain.Number docNumber = null;

    try
    {
      // If either id cannot be converted, the exception is swallowed and the number stays null.
      // The key lookups below then find nothing and no row changes.
      attNumber = new oracle.jbo.domain.Number(attachDocId);
      docNumber = new oracle.jbo.domain.Number(documentId);
    }
    catch (SQLException exp)
    {
    }

    StringBuffer voName = new StringBuffer(prefix).append("FndAttachedDocumentsDomExtensionVO");
    OAViewObjectImpl docDomainVO = (OAViewObjectImpl) findViewObject(new StringBuffer(prefix)
            .append("FndDocumentsDomExtensionVO").toString());

    // Usage type S changes both existing rows in place to S. Any other usage type leaves them
    // alone and creates a separate catalog copy with usage type T.
    if ("S".equals(usageType))
    {
      OAViewObjectImpl attachedDomainVO = (OAViewObjectImpl) findViewObject(voName.toString());
      if (attachedDomainVO != null)
      {
        Row attachedRow;
        Object[] keyValue = new Object[1];
        keyValue[0] = attNumber;
        Row[] resultRows = attachedDomainVO.findByKey(new Key(keyValue), 1);
        if (resultRows != null && resultRows.length > 0)
        {
          attachedRow = resultRows[0];
          attachedRow.setAttribute("UsageType", "S");
        }
      }

      if (docDomainVO != null)
      {
        Row curDocRow;
        Object[] keyValue = new Object[1];
        keyValue[0] = docNumber;
        Row[] resultRows = docDomainVO.findByKey(new Key(keyValue), 1);
        if (resultRows != null && resultRows.length > 0)
        {
          curDocRow = resultRows[0];
          curDocRow.setAttribute("UsageType", "S");
        }
      }

    }
    else if (docDomainVO != null)
    {
      Row curDocRow = null;
            Object[] keyValue = null;
      keyValue = new Object[1];
      keyValue[0] = docNumber;
      Row[] resultRows = docDomainVO.findByKey(new Key(keyValue), 1);
      if (resultRows != null && resultRows.length > 0)
      {
        curDocRow = resultRows[0];
      }
      
      if (curDocRow != null)
      {
        oracle.jbo.domain.Number mediaId = (oracle.jbo.domain.Number)curDocRow.getAttribute("MediaId");
        int datatypeId = ((oracle.jbo.domain.Number)curDocRow.getAttribute("DatatypeId")).intValue();

        OAViewObjectImpl textVO = (OAViewObjectImpl) findViewObject("FndDocumentsShortTextVO");
        // Datatype 1 uses the short text view object; every other datatype uses long text. A file
        // document would therefore look for its content in long text.
        if (1 != datatypeId)
        {
          textVO = (OAViewObjectImpl) findViewObject("FndDocumentsLongTextVO");
        }

        if (!textVO.isPreparedForExecution())
        {
          textVO.setMaxFetchSize(0);
        }
        // The new text row is created first so that its MediaId exists. The source row is then
        // found by MediaId, and its attributes are copied over everything except the new MediaId.
        Row lt = textVO.createRow();
        textVO.insertRow(lt);
        oracle.jbo.domain.Number newLtRowMediaId = (oracle.jbo.domain.Number)lt.getAttribute("MediaId");
        NameValuePairs nvp = new NameValuePairs(1);
        nvp.setAttribute("MediaId", mediaId);
        Key refKey = textVO.createKey(nvp);

        Row[] rowRes = textVO.findByKey(refKey, 1);

        if (rowRes != null && rowRes.length > 0)
        {
          Row textRow = rowRes[0];
          String[] attrNames = (String[])textRow.getAttributeNames();
          for (int i=0; i<attrNames.length; i++)
          {
            if (!"MediaId".equals(attrNames[i]))
            {
              lt.setAttribute(attrNames[i], textRow.getAttribute(attrNames[i]));
            }
          }
        }

        Row newDoc = docDomainVO.createRow();
        // MediaId is set before insertRow so that the new document points at the copied text.
        // Description, category, datatype and title are then copied from the source document.
        newDoc.setAttribute("MediaId", newLtRowMediaId);
        docDomainVO.insertRow(newDoc);

        newDoc.setAttribute("Description", curDocRow.getAttribute("Description"));
        newDoc.setAttribute("DmNode", curDocRow.getAttribute("DmNode"));
        newDoc.setAttribute("CategoryId", curDocRow.getAttribute("CategoryId"));
        newDoc.setAttribute("CategoryIdQuery", curDocRow.getAttribute("CategoryId"));
        newDoc.setAttribute("DatatypeId", curDocRow.getAttribute("DatatypeId"));
        newDoc.setAttribute("UsageType", "T");
        newDoc.setAttribute("Title", curDocRow.getAttribute("Title"));
      }
    }
  }

  public boolean findAttachmentToBeDeletedFromVOs(String documentId, String attachDocId,  String datatypeId,
                                      String entityId, String seqNum, String prefix,
                                      String useAMDomExtension, String updateMode)
  {
    int i;
    ViewObject attachVO;
    oracle.jbo.domain.Number atNumber = null;

    try
    {
      // Only the id conversion and the view object lookup are wrapped. Their failures become
      // FND_ATTACHMENT_NOT_RETRIEVED, while errors during the scan below propagate as they are.
      atNumber = new oracle.jbo.domain.Number(attachDocId);

      if ("Y".equals(useAMDomExtension))
      {
          attachVO = findViewObject(prefix+"FndAttachedDocumentsDomExtensionVO");
      }
      else
      {
          attachVO = (FndAttachedDocumentsVOImpl) findViewObject(prefix+"_FndAttachedDocumentsVO");
      }
    }
    catch (Exception e)
    {
      MessageToken tokens[] = {new MessageToken("ERR", e.toString())};
      throw new OAException("FND", "FND_ATTACHMENT_NOT_RETRIEVED", tokens);
    }

    int rowCnt = attachVO.getFetchedRowCount();
    int rangeSize = attachVO.getRangeSize();
    int rangeStart = attachVO.getRangeStart();

    // Setting the range to all fetched rows, starting at 0, makes each fetched row reachable by
    // range index. Both exits, found or not, put back the old range size and start.
    attachVO.setRangeStart(0);
    attachVO.setRangeSize(rowCnt);

    i = 0;
    Row row = attachVO.getRowAtRangeIndex(0);

    while ((i < rowCnt) && (row != null))
    {
      if (((oracle.jbo.domain.Number)row.getAttribute("AttachedDocumentId")).equals(atNumber))
      {
        attachVO.setRangeSize(rangeSize);
        attachVO.setRangeStart(rangeStart);
        return true;
      }

      i = i+1;

      if (i<rowCnt) // avoid indexOutOfBounds
      {
        row = attachVO.getRowAtRangeIndex(i);
      }
    }

    attachVO.setRangeSize(rangeSize);
    attachVO.setRangeStart(rangeStart);

    return false;
  }

  /**
   * getFndAttachBulkUploadVO()
   * returns the FndAttachBulkUploadVO to avoid duplication
   */
  public FndAttachBulkUploadVOImpl getFndAttachBulkUploadVO()
  {
    return (FndAttachBulkUploadVOImpl) findViewObject("FndAttachBulkUploadVO");
  }

  public void setVOPropertiesForPassivation(String voname, Boolean useDomExtension)
  {
    OAViewObjectImpl vo = (OAViewObjectImpl) findViewObject(voname);
    // A null flag counts as false. True makes the view object association consistent and gives it
    // an empty row qualifier; false turns association consistency off and clears the qualifier,
    // for either domain extension view object type.
    if (useDomExtension != null && useDomExtension)
    {
      RowQualifier rq = new RowQualifier("");
      vo.setAssociationConsistent(true);
      if (vo instanceof FndAttachedDocumentsDomExtensionVOImpl)
      {
        ((FndAttachedDocumentsDomExtensionVOImpl)vo).setRowQualifier(rq);
      }
      else if (vo instanceof FndDocumentsDomExtensionVOImpl)
      {
        ((FndDocumentsDomExtensionVOImpl)vo).setRowQualifier(rq);
      }
    }
    else
    {
      vo.setAssociationConsistent(false);

      if (vo instanceof FndAttachedDocumentsDomExtensionVOImpl)
      {
        ((FndAttachedDocumentsDomExtensionVOImpl)vo).setRowQualifier(null);
      }
      else if (vo instanceof FndDocumentsDomExtensionVOImpl)
      {
        ((FndDocumentsDomExtensionVOImpl)vo).setRowQualifier(null);
      }
    }
  }

  public FndAutoVuePrinterVOImpl getFndAutoVueVO()
  {
    return (FndAutoVuePrinterVOImpl) findViewObject("FndAutoVueVO");
  }

}   // ---- ends "OAAttachmentsAMImpl.java"
