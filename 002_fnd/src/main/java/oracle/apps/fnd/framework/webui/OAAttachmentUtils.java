package oracle.apps.fnd.framework.webui;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.attachments.util.DomAttachmentsUtils;
import oracle.apps.fnd.framework.attachments.util.SymantecVirus;
import oracle.apps.fnd.framework.attachments.util.VirusScanner;
import oracle.apps.fnd.framework.server.OAAttachmentServerUtils;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OAAttachmentImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.apps.fnd.framework.webui.beans.layout.OAAttachmentTableBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageAttachmentLinkBean;
import oracle.apps.fnd.security.CSS;
import oracle.apps.fnd.security.HTMLProcessor;
import oracle.apps.fnd.security.HTMLUtil;
import oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVORowImpl;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.IntegerUtils;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.domain.BlobDomain;

import org.owasp.validator.html.AntiSamy;
import org.owasp.validator.html.CleanResults;
import org.owasp.validator.html.Policy;

public final class OAAttachmentUtils implements OAWebBeanConstants
{
  public static final String RCS_ID = "$Header: OAAttachmentUtils.java 120.25.12020000.34.1221000.2 2021/06/16 10:43:51 devuser ship $";
  /**
   * Registers the header string with VersionInfo when the class is loaded; the boolean holds only
   * that call's result and is not read in this class.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui"); 


  /**
   * Document security type codes; buildWhereClauseForAttachmentVO writes the literal 4 (the
   * NONE_TYPE value) as the SECURITY_TYPE whose documents pass its security condition without
   * matching a security id.
   */
  public static final int ORGANIZATION_TYPE     = 1;
  public static final int SETS_OF_BOOKS_TYPE    = 2;
  public static final int BUSINESS_UNIT_TYPE    = 3;
  public static final int NONE_TYPE             = 4;

  /**
   * These suffixes are appended to a region code to form transaction keys, so two attachment
   * regions on one page keep separate values; e.g. region ATTACH_R1 stores its page stamp under
   * "ATTACH_R1_PAGE_STAMP".
   */
  public static final String CACHE_DEFAULT_MISC_CATEGORY_ENABLED =
    "_DEFAULT_MISC_CATEGORY_ENABLED";

  public static final String CACHE_PAGE_STAMP =
    "_PAGE_STAMP";

  public static final String CACHE_ADD_ATTACHMENT_PAGE_TITLE =
    "_ADD_ATTACHMENT_PAGE_TITLE";

  public static final String CACHE_EDIT_ATTACHMENT_PAGE_TITLE =
    "_EDIT_ATTACHMENT_PAGE_TITLE";

  public static final String CACHE_DELETE_ATTACHMENT_MESSAGE_APP_NAME =
    "_DELETE_ATTACHMENT_MESSAGE_APP_NAME";

  public static final String CACHE_DELETE_ATTACHMENT_MESSAGE_NAME =
    "_DELETE_ATTACHMENT_MESSAGE_NAME";

  public static final String CACHE_ATTACHMENT_CONTEXTUAL_INFO =
    "_ATTACHMENT_CONTEXTUAL_INFO";

  public static final String CACHE_SECURITY_TYPE =
    "_SECURITY_TYPE";

  public static final String CACHE_SECURITY_ID =
    "_SECURITY_ID";
  
  public static final String CACHE_DOCUMENT_CATALOG_ENABLED = 
    "_DOCUMENT_CATALOG_ENABLED";
  
  /**
   * The keys from here to CACHE_BASE_APPL_NAME are used as they stand, with no region prefix, so
   * when several regions are cached on one page the last one written wins.
   */
  public static final String CACHE_PREVIOUS_PAGE_TITLE =
    "oaAttachPreviousPageTitle";
  
  public static final String CACHE_AUTO_COMMIT_MODE =
    "oaAutoCommitEnabled";

  public static final String CACHE_BASE_APPL_NAME =
    "oaBaseApplicationName";  

  public static final String TABLE_CONTROL_LEVEL = "AttachmentTableControlLevel";
  
  public static final String PAGE_LEVEL = "AttachmentPageLevel";

  public static final String CUSTOM_FIELDS_VIEW_USAGE = "CustomFieldsViewUsage";

  public static final String CUSTOM_FIELDS_VIEW_ATTRS = "CustomFieldsViewAttrs";

  public static final String CUSTOM_FIELDS_COLUMN_HEADINGS = "CustomFieldsColumnHeadings"; 

  public static final String OA_BASE_PAGE = "OA_BASE_PAGE";

  /**
   * cacheAttachmentProperties stores these with the region code in front, and getConfirmedMessage
   * reads the same concatenated names back to choose a custom confirmation message.
   */
  public static final String CACHE_ADD_ATTACHMENT_CONFIRM_MSG_APPLSHORTNAME =
    "oaAddAttachmentConfirmMsgApplShortName";

  public static final String CACHE_ADD_ATTACHMENT_CONFIRM_MSG_NAME =
    "oaAddAttachmentConfirmMsgName";

  public static final String CACHE_UPDATE_ATTACHMENT_CONFIRM_MSG_APPLSHORTNAME =
    "oaUpdateAttachmentConfirmMsgApplShortName";

  public static final String CACHE_UPDATE_ATTACHMENT_CONFIRM_MSG_NAME =
    "oaUpdateAttachmentConfirmMsgName";
  
  public static final String CACHE_VIEW_TEXT_ATTACHMENT_SOFT_WRAP =
    "oaViewTextAttachmentSoftWrap";
  
  public static final String PASSIVATE_TRANSACTION_FLAG = 
    "oaPassivateTransactionFlag";

  // Anti Virus Server Error
  public static final int ANTI_VIRUS_SERVER_ERROR = 4;
  
  /**
   * Values of the FND_ATTACHMENT_URL_VALIDATION profile, compared ignoring case in
   * GetSecureURLClickString; a profile value matching none of them produces no dialog script.
   */
  public static String NONE = "None";
  public static String WARN = "Warn";  
  public static String BLOCK = "Block";   
  public static final String FND_ATTACH_PROGRAM_NAME = "FNDATTCH";   
  private static final String _DELIMITER = "\0";

  /**
   * Returns an array of Dictionary objects describing the entity mappings of an
   * attachment bean, read from its JRAD metadata.
   *
   * Each 'entitymaps' element carries the entity id and the show all, query, update,
   * insert and delete flags, and has children for 'primarykeys' and 'categorymaps'.
   * Primary keys missing from the metadata are looked up from EntityPkColumnsVO;
   * categories are validated by id or by name.
   * Returns null unless the application is flagged as migrated.
   */
  public static final Dictionary[] getEntityMappings(OAPageContext pageContext, OAWebBean webBean)
  {
    // The MDS context is passed only when the bean's cached metadata is JRAD metadata; otherwise
    // the metadata calls below get a null context.
    MDSContext mdsContext = null; // we don't normally run in hierarchical mode
    if((pageContext.getMDSContext() != null) && 
       (webBean.getAttributeValue(META_DATA_CACHE_ATTR) instanceof JRADWebBeanMetaData))
      mdsContext = pageContext.getMDSContext();

    Dictionary[] entityMappings = null;

    // read the isAppMigrated flag from the transaction
    String isAppMigrated = (String) pageContext.getTransactionValue("isAppMigrated");    

    // Only the exact string "Y" enables the read; a missing value, "N" or lower-case "y" all leave
    // the result null.
    if ("Y".equals(isAppMigrated))
    {

      // get the JRAD ItemLevel MElement for WebBean
      MElement jradmElement = ((JRADWebBeanMetaData)webBean.getAttributeValue(META_DATA_CACHE_ATTR)).getJRADMElement(mdsContext);

      // message tokens for the developer errors
      MessageToken[] tokens = null;

      // lookup the metadata 'name' for the (a)nchor (ref) or (r)egionCode element
      String containerReference = jradmElement.getLocalRef(mdsContext);

      // get reference to the AppMod
      OAApplicationModule am = pageContext.getRootApplicationModule();

      // initialize the VO
      OAViewObject attachEntityVO = null;

      // get the entitymaps elements
      MElementList entityMaps = jradmElement.getChildren(mdsContext, ENTITY_MAPPINGS_ATTR);
      // raise a developer exception if entity mappings returns null
      if (entityMaps == null)
      {
        tokens = new MessageToken[1];
        tokens[0] = new MessageToken("ITEM", containerReference);
        throw new OAException("FND", "FND_NO_ENTITYMAPS", tokens);
      }

      // initialize array based on # of entity mappings retrieved
      entityMappings = new Dictionary[entityMaps.length()];

      // iterate over all entityMaps elements/entityIds and cache the metadata refs
      for (int i = 0; i < entityMaps.length(); i++)
      {
        //create instance of Dictionary object == the return value
        Dictionary properties = new ArrayMap(7);

        // get the key entity attributes
        String entityId = (String)entityMaps.element(i).getAttributeValue(mdsContext, ENTITY_ID);

        // Each flag arrives as a Boolean object and is stored unchanged; showAll is unboxed in the
        // category check below, and the Hashtable helpers unbox the other flags, so the metadata
        // has to supply them.
        Boolean showAll = (Boolean)entityMaps.element(i).getAttributeValue(mdsContext, SHOW_ALL_ATTR);
        Boolean queryAllowed = (Boolean)entityMaps.element(i).getAttributeValue(mdsContext, QUERY_ALLOWED_ATTR);
        Boolean updateAllowed = (Boolean)entityMaps.element(i).getAttributeValue(mdsContext, UPDATE_ALLOWED_ATTR);
        Boolean insertAllowed = (Boolean)entityMaps.element(i).getAttributeValue(mdsContext, INSERT_ALLOWED_ATTR);
        Boolean deleteAllowed = (Boolean)entityMaps.element(i).getAttributeValue(mdsContext, DELETE_ALLOWED_ATTR);

        // cache the attributes in the temp dictionary
        properties.put("entityId", entityId);
        // These key names are the ones read back by the other helpers (getDestinationUrl, the
        // is*Allowed checks, the where-clause builder), so renaming one here means renaming it
        // everywhere in the class.
        properties.put("showAll", showAll);
        properties.put("updateAllowed", updateAllowed);
        properties.put("queryAllowed", queryAllowed);
        properties.put("insertAllowed", insertAllowed);
        properties.put("deleteAllowed", deleteAllowed);

        // local variable for primary keys
        String[] pkColumns = null;

        // lookup the primary key elements
        if (entityMaps.element(i).hasChildren(mdsContext))
        {
          // Only the primarykeys children are read here, in metadata order; their
          // VIEW_ATTRIBUTE_NAME values name the request parameters and key positions used later.
          MElementList primaryKeys = entityMaps.element(i).getChildren(mdsContext, PRIMARY_KEYS_ATTR);
          // if primary key exists for entity
          if (primaryKeys != null)
          {
            // Five slots are reserved and unused ones stay null; every consumer skips null
            // columns, so key position j is always reported as Pk(j+1), e.g. columns {A, null, C}
            // give Pk1 and Pk3.
            pkColumns = new String[5];
            //iterate over all the primary keys
            for (int j = 0; j < primaryKeys.length(); j++)
            {
              pkColumns[j] = (String)primaryKeys.element(j).getAttributeValue(mdsContext, VIEW_ATTRIBUTE_NAME);
            } //end for j
          } //end if
        } //end skip children

        // lookup the primary key names from EntityPkColumnsVO in AM
        if (pkColumns == null)
        {
          // EntityPkColumnsVO is found by name on the root application module and created there
          // only on first use, so later entities and later calls reuse the same instance.
          attachEntityVO = (OAViewObject)am.findViewObject("EntityPkColumnsVO");
          if (attachEntityVO == null)
          {
            attachEntityVO = (OAViewObject)am.createViewObject("EntityPkColumnsVO",
                                                               "oracle.apps.fnd.server.FndDocumentEntitiesVlVO");
          }
          // look up the pk columns by entity id
          pkColumns = (String[])attachEntityVO.invokeMethod("getPkColumns",new Serializable[]{entityId});
          // A null answer from getPkColumns means no key columns were found for the entity id, and
          // this is raised as a metadata error naming both the entity and the item.
          if (pkColumns == null) // raise developer error
          {
            tokens = new MessageToken[2];
            tokens[0] = new MessageToken("ENTITY", entityId);
            tokens[1] = new MessageToken("ITEM", containerReference);
            throw new OAException("FND", "FND_INVALID_ENTITYMAP", tokens);
          }
        } //end if pkColumns

        // put the pkColumns in dictionary & continue
        properties.put("pkColumns", pkColumns);

        // nest another level for categorymaps element only if showAll is false
        int noCategory = 1;

        // Categories are read only when showAll is false; with showAll true the dictionary has no
        // category arrays, and the where clause later drops its category condition for that
        // entity.
        if (!(showAll))
        {
          if (entityMaps.element(i).hasChildren(mdsContext))
         {
          // lookup the children
          MElementList categoryMaps = entityMaps.element(i).getChildren(mdsContext, CATEGORY_MAPPINGS_ATTR);

          // The seven arrays run in parallel by the categorymaps position j; categories[j],
          // categoryNames[j] and each flag array at j must refer to the same category for every
          // consumer below.
          if (categoryMaps != null)
          {
            // now declare arrays for each secured category id, category name
            // secured, viewAllowed, addAllowed, updateAllowed and  deleteAllowed values
            Integer[] categories = new Integer[categoryMaps.length()];
            String[] categoryNames = new String[categoryMaps.length()];
            Boolean[] categoriesSecured = new Boolean[categoryMaps.length()];
            Boolean[] categoriesViewAllowed = new Boolean[categoryMaps.length()];
            Boolean[] categoriesAddAllowed = new Boolean[categoryMaps.length()];
            Boolean[] categoriesUpdateAllowed = new Boolean[categoryMaps.length()];
            Boolean[] categoriesDeleteAllowed = new Boolean[categoryMaps.length()];

            //iterate over all the categories
            for (int j = 0; j < categoryMaps.length(); j++)
            {
              // noCategory drops to 0 as soon as a categorymaps element is seen, which switches
              // off the FND_NO_CATEGORYMAPS check below even if that element gives neither an id
              // nor a name.
              noCategory=0;
              Integer categoryId =
                (Integer)categoryMaps.element(j).getAttributeValue(mdsContext, CATEGORY_ID_ATTR);
            // lookup secured attribute value from MetaData
              Boolean secured = 
                (Boolean)categoryMaps.element(j).getAttributeValue(mdsContext, SECURED);
              
              // A missing secured attribute defaults to FALSE, so the unboxing of
              // categoriesSecured[j] further down never meets null.
              categoriesSecured[j] = (secured != null) ? secured : Boolean.FALSE;
// If categoryId is not null then categoryName can be null so checking only for categoryId              
              if (categoryId != null)  
              { 
                // validate the id using validateCategoryId
                // raise developer error since id is missing from VO
                if (validateCategoryId(am, categoryId) == null)
                {
                  tokens = new MessageToken[3];
                  tokens[0] = new MessageToken("CATEGORYID", categoryId.toString());
                  tokens[1] = new MessageToken("ITEM", containerReference);
                  tokens[2] = new MessageToken("ENTITY", entityId);

                  throw new OAException("FND", "FND_INVALID_CATEGORYMAP", tokens);
                }                  
                // A category given by id fills only categories[j]; its name and the four
                // permission slots stay null, and the readers (the where-clause builder,
                // isCategoryActionAllowed) treat a null permission as allowed.
                categories[j] = categoryId;
              }       
              else
              {               
                // secondly lookup category name
                String categoryName =
                  (String)categoryMaps.element(j).getAttributeValue(mdsContext, CATEGORY_NAME_ATTR);
                // if categoryName != null then lookup categoryID from VO validateCategoryName
                if (categoryName != null)
                {
                  // validate the id & store the values using validateCategoryName
                  categories[j] =
                    validateCategoryName(categoryName, am);
                  // throw invalid category name exception if id == null
                  if (categories[j] == null)
                  {
                    tokens = new MessageToken[3];
                    tokens[0] = new MessageToken("CATEGORYNAME", categoryName);
                    tokens[1] = new MessageToken("ITEM", containerReference);
                    tokens[2] = new MessageToken("ENTITY", entityId);

                    throw new OAException("FND", "FND_CATEGORYNAME_INVALID", tokens);
                  }
                  
                  // cache category names
                  categoryNames[j] = categoryName;                
                  // For a secured category the security data context is set once to the category
                  // name, and the four function tests then run against that context, so each
                  // result applies to this category only.
                  if (categoriesSecured[j]) 
                  {
                    // secured will need to called checkXXX from each setSecurityDataContext
                    setCategorySecurityDataContext(pageContext, categoryName);
                    categoriesViewAllowed[j] = (isCategoryViewAllowed(pageContext))? Boolean.TRUE : Boolean.FALSE; 
                    categoriesAddAllowed[j] =  (isCategoryAddAllowed(pageContext))? Boolean.TRUE : Boolean.FALSE; 
                    categoriesUpdateAllowed[j] = (isCategoryUpdateAllowed(pageContext)) ? Boolean.TRUE : Boolean.FALSE; 
                    categoriesDeleteAllowed[j] = (isCategoryDeleteAllowed(pageContext)) ? Boolean.TRUE : Boolean.FALSE; 
                  }
                  else
                  {
                  // An unsecured category named in metadata allows view, add, update and delete.
                  categoriesViewAllowed[j] = Boolean.TRUE;
                  categoriesAddAllowed[j] = Boolean.TRUE ;
                  categoriesUpdateAllowed[j] = Boolean.TRUE;  
                  categoriesDeleteAllowed[j] = Boolean.TRUE ;                               
                  }
                } //end if categoryName != null              
              } //end categoryId == null                

            }                 // end for j - next category map element

            // The arrays are stored even when some slots stayed null, which happens for an element
            // giving neither a category id nor a name.
            properties.put("categories", categories);
            properties.put("categoryNames", categoryNames);
            properties.put("categoriesSecured", categoriesSecured);
            properties.put("categoriesViewAllowed", categoriesViewAllowed);
            properties.put("categoriesAddAllowed", categoriesAddAllowed);
            properties.put("categoriesUpdateAllowed", categoriesUpdateAllowed);
            properties.put("categoriesDeleteAllowed", categoriesDeleteAllowed);            
          }
          
          // noCategory is still 1 only when no categorymaps element was found for this entity,
          // whether the list was absent or empty.
          if (noCategory != 0)
          {
            // without category maps, fail only when the default misc category is explicitly disabled
            Boolean defaultMiscCategoryEnabled = (Boolean) webBean.getAttributeValue(DEFAULT_MISC_CATEGORY_ENABLED);                
            if (defaultMiscCategoryEnabled != null && !defaultMiscCategoryEnabled)
            {
              tokens = new MessageToken[2];
              tokens[0] = new MessageToken("ITEM", containerReference);
              tokens[1] = new MessageToken("ENTITY", entityId);
              
              throw new OAException("FND", "FND_NO_CATEGORYMAPS", tokens);
              
            }
          }
        
        }                       // if hasChildren
        
        } //if (!(showAll))
        // put properties dictionary into responsedictionary array for each entityId
        entityMappings[i] = properties;

      }                         // end for i, the next entry map element

    }

    // Slot order follows the entitymaps order in metadata; getMatchingEntityFromCategory and the
    // Hashtable copies use the same positions.
    return entityMappings;
  }

  /**
   * Replaces the categories of each entity mapping with the category ids read from
   * the view usage set in ATTACHMENT_CATEGORY_VIEW_USAGE ("viewUsage:attribute"),
   * and stores the entity mappings back on the bean.
   * @param pageContext
   * @param webBean
   */
  public static final void syncEntityMappings(OAPageContext pageContext,
                                              OAWebBean webBean)
  {
    // declare the temporary reference to the viewUsage entity attributes
    Dictionary   viewUsage =
      (Dictionary)webBean.getAttributeValue(ATTACHMENT_CATEGORY_VIEW_USAGE);

    // bail out if the view usage does not exist above
      if (viewUsage == null)
      {
      // Without ATTACHMENT_CATEGORY_VIEW_USAGE the bean's stored mappings are left as they are.
      return;
    }

    MDSContext mdsContext = null; // we don't normally run in hierarchical mode
    if((pageContext.getMDSContext() != null) && 
       (webBean.getAttributeValue(META_DATA_CACHE_ATTR) instanceof JRADWebBeanMetaData))
      mdsContext = pageContext.getMDSContext();

    // initialize local empty array for entityMappings
    Dictionary[] entityMappings = null;
    
    // Mappings already stored on the bean are reused; they are rebuilt from metadata only when the
    // bean has none yet.
    if (mdsContext != null)
    {
      // get the array of existing Dictionaries
      entityMappings = (Dictionary[])webBean.getAttributeValue(ATTACHMENT_ENTITY_MAPS);
      
      // restore to array, if null
      if (entityMappings == null)
        // getEntityMappings method will return with entityMaps
        entityMappings = getEntityMappings(pageContext, webBean);

      // declare temp variable for entity id
      String entityId = null;

      // iterate entityMappings
      for (int i = 0; i < entityMappings.length; i++)
      {
        // get the entity id
        entityId = (String)entityMappings[i].get("entityId");
        // set viewUsageName if none
        String viewUsageName = (String)viewUsage.get(entityId);
        // The view usage dictionary maps an entity id to "ViewUsage:Attribute"; entities without
        // an entry keep their metadata categories and flags.
        if (viewUsageName != null)
        {
          // "CatVO" with no colon fails here and "A:B:C" fails the token count below;
          // StringTokenizer skips empty tokens, so "A::B" still counts as two tokens.
          if (viewUsageName.indexOf(":") == -1)
            throw new OAException("Developer Error: Invalid view usage name " +
                                  "& attribute set for this entity " + entityId);
          else
          {
            // tokenize the entity refs
            StringTokenizer tokens = new StringTokenizer(viewUsageName, ":");
            if (tokens.countTokens() != 2)
              throw new OAException("Developer Error: Invalid view usage name " +
                                    "& attribute set for this entity " + entityId +
                                    ", view usage name or attribute name should " +
                                    "not contain colon.");
            else
            {
              // get the view usage & attribute names from tokens
              String targetView = tokens.nextToken();
              // The named view is found in the bean's own application module and executed only if
              // it has not run yet; each row's attribute is turned into an int through its string
              // form, so a non-numeric value raises NumberFormatException, and all security flags
              // are set to FALSE because the view carries no security data.
              String targetAttr = tokens.nextToken();
              // find the view usage in Application Module
              ViewObject targetVO =
                pageContext.getApplicationModule(webBean).findViewObject(targetView);
              // if view usage no good throw error
              if (targetVO == null)
                throw new OAException("Developer Error: Invalid view usage name " +
                                      "set for this entity " + entityId);
  
              // view usage attributes are good; execute it if needed
              if (!(targetVO.isExecuted()))
                targetVO.executeQuery();
              // declare local variable for target securable ids
              Integer[] securableIds = new Integer[targetVO.getRowCount()];
              // declare local variable for target securities, always false
              Boolean[] securities = new Boolean[securableIds.length];
              // initialize local temp counter
              int j = 0;
              // iterate through view rows
              while (targetVO.hasNext())
              {
                // reference each targetRow, cast attr values
                Row targetRow = (Row)targetVO.next();
                // get catid directly, reduce data validation
                Integer catId = IntegerUtils.getInteger(Integer.parseInt(targetRow.getAttribute(targetAttr).toString()));
                // assume catId obtained from the view usage is always valid
                securableIds[j++] = catId;
                // set security flag, always false since we dont know at this time
                securities[j - 1] = Boolean.FALSE;
              } //end while
              // insert the securableis
              entityMappings[i].put("categories", securableIds);
              // insert the securable security flags
              entityMappings[i].put("categoriesSecured", securities);
            } //end else
          } //end else
        } //end if viewUsageName
      } //end for i
    }
    // The result replaces ATTACHMENT_ENTITY_MAPS, so later readers of the bean see the view-driven
    // category lists instead of the metadata ones.
    webBean.setAttributeValue(ATTACHMENT_ENTITY_MAPS, entityMappings);
  }

  /**
   * Builds the query-string fragment for the first entity whose insertAllowed is true, or returns
   * null when none allows insert. For example, entity ORDER with one key column ORDER_ID and
   * request parameter ORDER_ID=42 gives "&EntityId=ORDER&Pk1Column=ORDER_ID&Pk1Value=42". Each
   * value is URL-encoded through OAUrl.
   */
  public static String getDestinationUrl(OAPageContext pageContext, Hashtable[] entityMappings)
  {
    // if hashtable is null, we return null
    if (entityMappings == null)
      return null;

    // build the url parameters
    StringBuffer params = new StringBuffer();
    // iterate the entities until the first one that allows insert
    for(int i = 0; i < entityMappings.length; i++)
    {
      // only evaluate if insert allowed is true
      if ((Boolean)entityMappings[i].get("insertAllowed"))
      {
        // append the entity, its pk columns & pk values
        params.append("&EntityId=").append((String)entityMappings[i].get("entityId"));
        // process the columns
        String [] pkColumns = (String[])entityMappings[i].get("pkColumns");
        // pkValues cached in the dictionary (getUniqueKey fills them) take precedence; without
        // them each value is read from the request parameter named after its key column.
        String [] pkValues = (String[])entityMappings[i].get("pkValues");
        String pkValue = null;
        // loop thru each column now
        for(int j = 0; j < pkColumns.length; j++)
        {
          if (pkColumns[j] != null)
          {
            if (pkValues != null)
              pkValue = pkValues[j];
            else
              pkValue = pageContext.getParameter(pkColumns[j]);

            // A missing value is sent as an empty PkNValue instead of being dropped, so the column
            // and value parameters stay paired by position.
            if (pkValue == null)
              pkValue = "";

            params.append("&Pk").append(j + 1).append("Column=").append((pkColumns[j] == null) ? "" : pkColumns[j]);
            params.append("&Pk").append(j + 1).append("Value=").append(OAUrl.encode(pageContext, pkValue));
          }
        }

        // resolve only the first entity
        break;
      }
    } //end for

    // no parameters means no destination url
    if ("".equals(params.toString()))
      return null;
    else
      return params.toString();
  }


  /**
   * Concatenates every entity id and its key values and maps the result through getAttachCode to a
   * short code, returning "Attach_<code>_". For example, entities ORDER (key 42) and LINE (keys 42
   * and 7) in region R give the string "ORDER_42_LINE_42_7_R". The same entities, keys and region
   * therefore get the same code for the life of the transaction.
   */
  public static String getUniqueKey(OAPageContext pageContext,
                                             Hashtable[] entityMappings,
                                             String regionCode)
  {
    // if hashtable is null, we return null
    if (entityMappings == null)
      return null;

    // build a unique hash elements
    String uniqueKey = "";
    // Declared outside the loop, so after it this holds the last entity's cached values, and that
    // decides whether the session write below happens.
    String[] pkValues = null;
    // iterate ALL element in his array, building a unique hash key on the fly
    for(int i = 0; i < entityMappings.length; i++)
    {
      // append each entity
      uniqueKey += (String)entityMappings[i].get("entityId") + "_";
      String [] pkColumns = (String[])entityMappings[i].get("pkColumns");
      pkValues = (String[])entityMappings[i].get("pkValues");
      // Gathers values read from the request at their key positions so they can be stored as this
      // entity's pkValues after the column loop.
      String[] cachedValues = new String[5];
      String pkValue = null;
      // loop thru each column now
      for(int j = 0; j < pkColumns.length; j++)
      {
        if (pkColumns[j] != null)
        {
          if (pkValues != null)
            pkValue = pkValues[j];
          else {
            pkValue = pageContext.getParameter(pkColumns[j]);
            cachedValues[j] = pkValue;
          }
          
          // A missing value adds an empty segment, so keys 42 and null give "42__".
          if (pkValue == null)
            pkValue = "";

          uniqueKey += pkValue +"_";
        }
      }

      // keep the pk values read from the request
      if (pkValues == null)
        entityMappings[i].put("pkValues", cachedValues);
    }// end for i

    // cache the entity mappings with the resolved pk values in the session
    if (pkValues == null) {
      // The mappings, now carrying the request key values, are stored raw in the HTTP session
      // under "<region>_entityRelations" so they outlive this request.
      String keyDictionaryName = regionCode + "_entityRelations";
      OAPageContextImpl.putSessionValueRaw(
          ((OAPageContextImpl)pageContext).getSession(), keyDictionaryName, entityMappings);
    }

    // return the key
    String attachCode = getAttachCode(pageContext, uniqueKey+regionCode);
    // The trailing underscore is part of the key; e.g. code 3 gives "Attach_3_".
    return new StringBuffer("Attach_").append(attachCode).append("_").toString();
  }

  /**
   * Hands out sequential codes within a transaction. A key not seen before gets the number after
   * AttachCodeCount, starting at "0", and both the key and the counter are updated. A key seen
   * before returns its stored code. For example, keys K1, K2, K1 give "0", "1", "0".
   */
  public static String getAttachCode(OAPageContext pageContext, String uniqueKey)
  {
      String attachCode = (String)pageContext.getTransactionValue(uniqueKey);
      if (attachCode == null)
      {
        String attachCodeCount = (String)pageContext.getTransactionValue("AttachCodeCount");
        if (attachCodeCount != null)
        {
          int code = Integer.parseInt(attachCodeCount);
          code++;
          attachCode = Integer.toString(code);
        }
        else
        {
          attachCode = "0";
        }
        
        pageContext.putTransactionValue(uniqueKey, attachCode);
        pageContext.putTransactionValue("AttachCodeCount", attachCode);
      }
    return attachCode;
  }

  /**
   * True as soon as any entity allows insert, and false for an empty array; the flag is unboxed,
   * so each mapping needs an insertAllowed entry.
   */
  public static boolean isAddButtonEnabled(Hashtable[] entityMappings)
  {
     boolean enabled = false;

     for(int i = 0; i <entityMappings.length; i++)
     {
        if ((Boolean)entityMappings[i].get("insertAllowed"))
        {
           enabled = true;
           break;
        }
     }
     
     return enabled;
  }

  /**
   * Same scan as isAddButtonEnabled over the updateAllowed flags.
   */
  public static boolean isUpdateAttachmentAllowed(Hashtable[] entityMappings)
  {
     boolean updateAllowed = false;

     for(int i = 0; i <entityMappings.length; i++)
     {
        if ((Boolean)entityMappings[i].get("updateAllowed"))
        {
           updateAllowed = true;
           break;
        }
     }
     
     return updateAllowed;
  }

  /**
   * Same scan as isAddButtonEnabled over the deleteAllowed flags.
   */
  public static boolean isDeleteAttachmentAllowed(Hashtable[] entityMappings)
  {
     boolean deleteAllowed = false;

     for(int i = 0; i <entityMappings.length; i++)
     {
        if ((Boolean)entityMappings[i].get("deleteAllowed"))
        {
           deleteAllowed = true;
           break;
        }
     }
     
     return deleteAllowed;
  }

  /**
   * Returns the index of the mapping an add or edit should use for a category. With category 1 and
   * singleEntity "Y" it takes the first entity allowing the mode's action, and a missing flag
   * counts as allowed. Otherwise it takes the first entity whose categories contain the id. When
   * nothing matches, or the mode is neither CREATE nor EDIT, it returns 0.
   */
  public static int getMatchingEntityFromCategory(Hashtable[] entityMappings,
                                                  int categoryId, String singleEntity,
                                                  String mode)
  {    
    int matchingEntity = 0;
    int matchFound = 0;

    // Category 1 is the id the where-clause builder adds for the default misc category, so in
    // single-entity mode it is matched by entity permission rather than by category list.
    if (categoryId == 1 && "Y".equals(singleEntity))
    {

      for(int i = 0; i <entityMappings.length; i++)
      { 
        if ("CREATE".equals(mode))
        {
          if (entityMappings[i].get("insertAllowed") != null)
         {
           if (((Boolean)entityMappings[i].get("insertAllowed")).booleanValue())
           {
             matchingEntity = i;
             matchFound = 1;
             break;
           }
         }
         else
         {
           matchingEntity = i;
           matchFound = 1;
           break;
         }
        }
        else if ("EDIT".equals(mode))
        {
          if (entityMappings[i].get("updateAllowed") != null)
         {
           if (((Boolean)entityMappings[i].get("updateAllowed")).booleanValue())
           {
             matchingEntity = i;
              matchFound = 1;
             break;
           }
         }
         else 
          {
            matchingEntity = i;
            matchFound = 1;
            break;
          }          
        }
      }
      return matchingEntity;
    }
    else
    {
    // The first match wins: matchFound stops later entities from overwriting the index, even
    // though the outer loop keeps running; e.g. category 5 listed by entities 1 and 2 returns 1.
    for(int i = 0; i <entityMappings.length; i++)
    {
        Integer[] categories = (Integer[])entityMappings[i].get("categories");

        // Mappings without a categories array (showAll, or no category maps) can never match in
        // this branch.
        if (categories != null)
        {
        for(int j = 0;j < categories.length; j++)
        {
             if (categories[j].intValue() == categoryId && matchFound == 0)
            {
                matchingEntity = i;
                matchFound = 1;
                break;
            } //end if
          }//end for j
        }
        
       }//end for i

    return matchingEntity;      
    }
  }

  
  /**
   * Packs the AK region and item identifiers into a six-entry Hashtable; Hashtable rejects null
   * values, so every argument must be non-null.
   */
  static Hashtable buildAkAttachWebBeanCachedData(String regionCode,
                                                         String applId,
                                                         String itemArg,
                                                         String itemStyle,
                                                         String applId2,
                                                         String akArgs)
  {
    Hashtable properties = new Hashtable(6);

    properties.put("_REGION_CODE", regionCode);
    properties.put("_REGION_APPLICATION_ID", applId);
    properties.put("_ITEM_NAME", itemArg);
    properties.put("ItemStyle", itemStyle);
    properties.put("_ATTRIBUTE_APPLICATION_ID", applId2);
    properties.put("_ATTRIBUTE_CODE", akArgs);
 
    return properties;
  }

  /**
   * Single-entry variant that keeps just the item style.
   */
  static Hashtable buildMdsAttachWebBeanCachedData(String itemStyle)
  {
    Hashtable properties = new Hashtable(1);
    
    properties.put("ItemStyle", itemStyle);

    return properties;
  }
  
   
   // copies each entity mapping dictionary into a Hashtable
   public static Hashtable[] convertEntityDictionaryToHashtable(Dictionary[] entityDictionary)
   {
           // The copy is shallow: the arrays stored as values are shared, so changing an element
           // of, say, categoriesViewAllowed in a copy also changes the original dictionary.
           int size = entityDictionary.length;
  	   Hashtable[] entityHashtable = new Hashtable[size];
           for (int i = 0; i < size; i++)
           {
               Dictionary dictInstance = entityDictionary[i];
               int keySize = dictInstance.size();
               Hashtable hashInstance = new Hashtable(keySize);
               Enumeration keys = dictInstance.keys(); 
               while (keys.hasMoreElements())
   	       {
                   String entry = (String) keys.nextElement();
                   hashInstance.put(entry,dictInstance.get(entry));
               }
               entityHashtable[i] = hashInstance;
           }
           return entityHashtable;
   }

   // inserts into the target VO each source row that matches one of the mapped entities
   public static void copyRows(ViewObject sourceVO, ViewObject targetVO, Hashtable[] entityMappings)
   {
     // reset puts the source back before its first row, so every row is examined wherever an
     // earlier iteration stopped.
     sourceVO.reset();
     while (sourceVO.hasNext())
     {
       FndAttachedDocumentsDomExtensionVORowImpl row =
         (FndAttachedDocumentsDomExtensionVORowImpl)sourceVO.next();
       // Each mapping is tested against the row's entity and the mapping's cached pkValues; the
       // source must produce FndAttachedDocumentsDomExtensionVORowImpl rows, or the cast above
       // fails.
       for (int i = 0; i < entityMappings.length; i++)
       {
         if (row.isMatchingRowByEntity((String)entityMappings[i].get("entityId"),
                                       (String[])entityMappings[i].get("pkValues")))
         {
           targetVO.insertRow(row);
         }
       }
     }
   }
   
   // returns a whereClause String with bind variables for the given entity mappings
   public static String buildWhereClauseForAttachmentVO(Hashtable[] entityMappings,
                                                        String defaultMiscCategory,
                                                        String fileCheckbox,
                                                        String shortTextCheckbox,
                                                        String longTextCheckbox,
                                                        String urlCheckbox,
                                                        Integer securityType,
                                                        Integer securityId)
   {     
        // Each entity becomes " (entity_name = :a and pkN_value = :b ... and category_id_query in
        // (...) and status in (...) ) " and the entities are joined by OR. For one entity with key
        // 42, categories {10, 20}, default misc "Y" and no statuses, the result is " (entity_name
        // = :1 and pk1_value = :2 and category_id_query in (1, :3, :4) ) " followed by the
        // datatype and security conditions. Binds run entity by entity in the order name, keys,
        // categories, statuses, then the security type and id.
        String tCatIds = "";
        String queryWhere = "";
		StringBuffer securedCondition = new StringBuffer("");
        int index = 1; // start the cursor with 1 & count the bind variables
        boolean[] isAppended = new boolean[entityMappings.length];
        // keeps the last pk value read, also across entities
        String entityString = null;
        for ( int i = 0; i < entityMappings.length; i++)
        {
          isAppended[i] = false;
          int startingIndex = index;
          
   	String[] pkColumns = (String[])entityMappings[i].get("pkColumns");
   	String[] pkValues = (String[])entityMappings[i].get("pkValues");
   	
           // The previous entity's condition is folded into tCatIds at the top of the next pass,
           // joined with OR; the last entity's condition is folded in after the loop.
           if ("".equals(tCatIds))
           {
             tCatIds = securedCondition.toString();
           }
           else if (!"".equals(securedCondition.toString()))
           {
              tCatIds = tCatIds + " OR " + securedCondition.toString();
           }

           String tSecuredCondition = "";
           // Every entity's condition opens with its own entity name bind, so the caller binds the
           // entity id first for each entity.
           tSecuredCondition= tSecuredCondition + "" +
              " (entity_name = :" + index++;
   // parse the entity first
            for(int j = 0; j < pkColumns.length; j++)
            {
              if (pkColumns[j] != null)
              {
                if (pkValues != null && !"".equals(pkValues))
                {
                    entityString = pkValues[j];
                }
                
                if (entityString == null || "".equals(entityString))
                {
                  isAppended[i] = true;
                  // Rewinds the bind counter to where this entity started; an entity with a
                  // missing key value contributes no condition.
                  index = startingIndex;
                }   
                else
                {
                  // Key position j becomes column pk<j+1>_value, e.g. the second key binds
                  // pk2_value.
                  tSecuredCondition = tSecuredCondition + " " +                 
                      "and pk" + (j + 1) + "_value" + " = :" + index++;
                }
              }              
            }
            
             if (!isAppended[i])
             {
                    String tCategoryCondition = " and category_id_query in (";
   
                    boolean showAll = (Boolean)entityMappings[i].get("showAll");
         
                    // With the default misc category enabled, the literal 1 leads the list so
                    // category 1 documents are always included; the first bind then needs a
                    // leading comma, handled just below.
                    if ("Y".equals(defaultMiscCategory))
                    {
                        tCategoryCondition = tCategoryCondition + "1";
                    }
                    
                    Integer[] categories = (Integer[])entityMappings[i].get("categories");
                    Boolean[] categoriesViewAllowed = (Boolean[])entityMappings[i].get("categoriesViewAllowed");
                  if (!(showAll) && categories != null)
                    {
                     
              for ( int j = 0;j < categories.length; j++)
              {
                // An explicit FALSE view permission leaves the category out of the list; TRUE or
                // null keeps it, so categories given by id without permission data stay visible.
                if (((categoriesViewAllowed != null) && !Boolean.FALSE.equals(categoriesViewAllowed[j])) 
                  || (categoriesViewAllowed == null))  
                {
                        // Decides whether a bind opens a list (no comma) or follows another.
                        // Position 0 opens the list unless the literal 1 is already in it, and
                        // positions 401, 801 and so on open the list started after a chunk break.
                        if ((j == 0) || ((j != 1) && ((j-1)%400 == 0)))
                        {
                          if ((j == 0) && "Y".equals(defaultMiscCategory))
                          {
                            tCategoryCondition = tCategoryCondition + ", " + ":" + index++;
                          }
                          else
                          {
                            tCategoryCondition = tCategoryCondition + ":" + index++;
                          }                        
                        }
                        // the category list is split into chunks of 400 bind variables,
                        // each chunk in its own 'in' list joined by 'or'
                      else if ((j == 1) || ((j-1)%400 != 0))  
                      {
                        tCategoryCondition = tCategoryCondition + ", " + ":" + index++;
                      }

                        if ((j != 0) && (j+1 != categories.length) && (j%400 == 0))
                        {
                          tCategoryCondition = tCategoryCondition + ")";
                          if (i + 1 <categories.length)
                          {
                            tCategoryCondition = tCategoryCondition + " or category_id_query in(";
                          }
                        }
                }
              } 
               
                // An empty categories array without the default category would leave "in ()", so
                // the literal 1 fills it.
                if ( categories.length == 0 && !"Y".equals(defaultMiscCategory))
                {
                    tCategoryCondition = tCategoryCondition + "1";
                }
          }
          else // showAll or categories == null
          {
                // For showAll or missing categories only category 1 is listed; with "Y" it was
                // already added above.
                if (!"Y".equals(defaultMiscCategory))
                {
                  tCategoryCondition = tCategoryCondition + "1";
                }
          }
                   tCategoryCondition = tCategoryCondition + ")";
                            
                   // showAll clears the category clause so every category of the entity matches.
                   if (showAll) tCategoryCondition = "";

                // status query by separate condition
                String[] statuses = (String[])entityMappings[i].get("statuses");
                String tSecuredStatus = "";
                // Each status gets its own bind and the trailing comma is cut, so two statuses
                // give " and status in ( :5, :6)"; statuses come from the bean's status filter via
                // mergeExistingEntityMapWithRuntimeValue.
                if (statuses != null)
                {
                  tSecuredStatus = " and status in (";

                  for (int x = 0; x < statuses.length; x++)
                  {
                    tSecuredStatus += " :" + index++ + ",";
                  }
                  
                  tSecuredStatus = 
                    tSecuredStatus.substring(0, tSecuredStatus.length() - 1);

                  tSecuredStatus += ")";                 
                }
                

            if (tSecuredCondition != null && !"".equals(tSecuredCondition))
            {
              if (showAll) 
              {
                securedCondition = new StringBuffer(tSecuredCondition);
              }
              else
              {
                securedCondition = new StringBuffer(tSecuredCondition + tCategoryCondition);
              }
              
              // Closes the parenthesis opened by " (entity_name".
              securedCondition.append(tSecuredStatus).append(" ) ");
             }
             }
             else
             {
             securedCondition = new StringBuffer("");
          }

    }
    
    // Joins the last entity's condition to the earlier ones; if it was skipped, only the earlier
    // ones remain.
    if ("".equals(tCatIds))
    {
      queryWhere = securedCondition.toString();
    }
    else if (!"".equals(securedCondition.toString()))
    {
      queryWhere = tCatIds + " OR " + securedCondition.toString();
    }    
    else
    {
      queryWhere = tCatIds;
    }
   
   if (queryWhere != null && !"".equals(queryWhere))
   {
     // With several entities the OR chain is wrapped in parentheses, so the datatype and security
     // conditions appended next apply to all of them.
     if (entityMappings.length > 1)
     {
      queryWhere = new StringBuffer("(").
                         append(queryWhere).append(")").toString();    
     }

     // append datatype query values
     if (("Y".equals(fileCheckbox) && "Y".equals(shortTextCheckbox) &&
        "Y".equals(longTextCheckbox) && "Y".equals(urlCheckbox)) ||
        ((fileCheckbox == null) && (shortTextCheckbox == null) && 
        (longTextCheckbox == null) && (urlCheckbox == null)))
     {
        // Both all-checked and all-null mean every type, so ids 6, 2, 1 and 5 are listed, the same
        // ids the file, long text, short text and URL boxes select below.
        queryWhere = new StringBuffer(queryWhere).append(" and datatype_id in (")
                               .append(6).append(",")
                               .append(2).append(",")
                               .append(1).append(",")
                               .append(5).append(")").toString();
     }
     else
     {
     // Only the checked types are listed, in file, short text, long text, URL order; e.g. file and
     // URL give " AND datatype_id in (6 , 5)". When the boxes are all "N", no datatype condition
     // is added at all.
     StringBuffer dataTypeString = new StringBuffer("");
     int[] dataTypeValues = new int[4];
     int numOfTypesSpecified = 0;
      
     if ("Y".equals(fileCheckbox)) dataTypeValues[numOfTypesSpecified++] = 6;
     if ("Y".equals(shortTextCheckbox)) dataTypeValues[numOfTypesSpecified++] = 1;
     if ("Y".equals(longTextCheckbox)) dataTypeValues[numOfTypesSpecified++] = 2;
     if ("Y".equals(urlCheckbox)) dataTypeValues[numOfTypesSpecified++] = 5;
     
      if (numOfTypesSpecified > 0)
      {
        dataTypeString.append(" AND datatype_id in (");
        for ( int i = 0; i < numOfTypesSpecified; i++) 
        {
         dataTypeString.append(dataTypeValues[i]);
         if (i != numOfTypesSpecified -1) {dataTypeString.append(" , ");}
        }
      dataTypeString.append(")");
       } 
    
    queryWhere = new StringBuffer(queryWhere).append(dataTypeString.toString()).toString();
     }

     // add to Where clause to query document security and publish flag
     if ( securityType != null && securityId != null)
     {
       // A document passes when its type is 4, when it is published, or when it matches the given
       // type and id; those two binds take the next numbers, e.g. :5 and :6 after four earlier
       // binds.
       StringBuffer securityWhere = new StringBuffer(queryWhere);
       securityWhere.append(" AND (SECURITY_TYPE=").append(4)
                    .append(" OR PUBLISH_FLAG='Y' OR (SECURITY_TYPE= :").append(index++)
                    .append(" AND SECURITY_ID= :").append(index++).append(") )");
       queryWhere = securityWhere.toString();
     } 
     else if (securityType != null && 4 == securityType.intValue()
              && securityId == null)                           
     {
       // Type 4 with no id limits the query to type 4 documents, and published documents are not
       // added here.
       StringBuffer securityWhere = new StringBuffer(queryWhere);
       securityWhere.append(" AND SECURITY_TYPE=").append(4).append(" ");
       queryWhere = securityWhere.toString();
     }
     else if (securityType == null && securityId == null)
     {
       // With no security settings, type 4 or published documents are shown; any other mix, such
       // as a type other than 4 with no id, adds no security condition.
       StringBuffer securityWhere = new StringBuffer(queryWhere);
       securityWhere.append(" AND (SECURITY_TYPE=").append(4).append(" OR PUBLISH_FLAG='Y')");
       queryWhere = securityWhere.toString();
     }
   }
      
      // Returns an empty string when no entity produced a condition, and then no datatype or
      // security clause is added either.
      return queryWhere;
   }
    
  /**
   * Copies an attachment bean's settings into the transaction, and a few objects into the session,
   * mostly under keys that start with the region code, so the attachment pages reached later can
   * rebuild them. It must be called with the same regionCode the readers use; for example,
   * getConfirmedMessage reads regionCode + "oaAddAttachmentConfirmMsgName".
   */
  static void cacheAttachmentProperties(OAPageContext pageContext,
                                               OAWebBean bean,
                                               String regionCode)
  {
    // bean must implement OAWebBeanAttachment, or this cast fails.
    OAWebBeanAttachment attachmentBean = (OAWebBeanAttachment) bean;

    // Image and link beans cache the list page title and personalization function, and table beans
    // cache their entity column settings; other attachment beans get only the common values below.
    if ((attachmentBean instanceof OAMessageAttachmentLinkBean) || 
        (attachmentBean instanceof OAAttachmentImageBean))
    {
      cacheAttachmentImageLinkProperties(pageContext, bean, regionCode);
    }
    else if (attachmentBean instanceof OAAttachmentTableBean)
    {
      cacheAttachmentTableProperties(pageContext, bean, regionCode);
    }

    //Store the "defaultMiscCategoryEnabled" setting
    StringBuffer   defaultMiscCategoryEnabled =
      new StringBuffer(regionCode).append(CACHE_DEFAULT_MISC_CATEGORY_ENABLED);
    
    // Written as Y or N in every case, unlike the optional values below, which are written only
    // when set and otherwise keep any earlier value for this region.
    if (attachmentBean.isDefaultMiscCategoryEnabled())
    {
      pageContext.putTransactionValue(defaultMiscCategoryEnabled.toString(), "Y");
    }
    else
    {
      pageContext.putTransactionValue(defaultMiscCategoryEnabled.toString(), "N");
    }

    // cache off the page stamp
    StringBuffer pageStamp =
      new StringBuffer(regionCode).append(CACHE_PAGE_STAMP);
    String pageStampValue = 
      (String) bean.getAttributeValue(PAGE_STAMP);
    if (pageStampValue != null)
    {
      pageContext.putTransactionValue(pageStamp.toString(), pageStampValue);
    }

    // Store the Add Attachment page Title in Cache.
    StringBuffer addTitleName =
      new StringBuffer(regionCode).append(CACHE_ADD_ATTACHMENT_PAGE_TITLE);
    String addPageTitle = 
      (String) bean.getAttributeValue(ADD_ATTACHMENT_PAGE_TITLE);
    if (addPageTitle != null)
    {
      pageContext.putTransactionValue(addTitleName.toString(), addPageTitle);
    }
    
    // Store the Edit Attachment page Title in Cache.
    StringBuffer editTitleName = 
      new StringBuffer(regionCode).append(CACHE_EDIT_ATTACHMENT_PAGE_TITLE);
    String editPageTitle = 
      (String) bean.getAttributeValue(EDIT_ATTACHMENT_PAGE_TITLE);
    if (editPageTitle != null)
    {
      pageContext.putTransactionValue(editTitleName.toString(), editPageTitle);
    }
    
    // Cache the message name for deleting an attachment
    String deleteMessageAppName = 
      (String) bean.getAttributeValue(DELETE_ATTACHMENT_MESSAGE_APP_NAME);
    String deleteMessageName = 
      (String) bean.getAttributeValue(DELETE_ATTACHMENT_MESSAGE_NAME);

    StringBuffer deleteAppNameAttr = 
      new StringBuffer(regionCode).append(CACHE_DELETE_ATTACHMENT_MESSAGE_APP_NAME);        
    if (deleteMessageAppName != null)
    {
      pageContext.putTransactionValue(deleteAppNameAttr.toString(), deleteMessageAppName);
    }
    StringBuffer deleteMessageNameAttr = 
      new StringBuffer(regionCode).append(CACHE_DELETE_ATTACHMENT_MESSAGE_NAME);
    
    if (deleteMessageName != null)
    {
      pageContext.putTransactionValue(deleteMessageNameAttr.toString(), deleteMessageName);
    }

    // cache displayed data types
    pageContext.putTransactionValue(regionCode + "fileTypedDisplayed", 
                      (attachmentBean.isFileTypeDisplayed() ? "Y" : "N"));
    pageContext.putTransactionValue(regionCode + "shortTextTypedDisplayed",
                      (attachmentBean.isShortTextTypeDisplayed() ? "Y" : "N"));
    pageContext.putTransactionValue(regionCode + "longTextTypedDisplayed", 
                      (attachmentBean.isLongTextTypeDisplayed() ? "Y" : "N"));
    pageContext.putTransactionValue(regionCode + "urlTypedDisplayed", 
                      (attachmentBean.isUrlTypeDisplayed() ? "Y" : "N"));

    // make search available
    pageContext.putTransactionValue
      (regionCode + "attachSearchRegionDisplayed",
       (attachmentBean.isSearchRegionDisplayed() ? "Y" : "N"));

    // allow virus scan at region level
    if (pageContext.getTransactionValue("virusScanEnabled") == null)
    {
      // virusScanEnabled has no region prefix and is set only when empty, so the first region with
      // an ATTACH_VIRUS_SCAN value decides it; a null flag stores nothing.
      Boolean isVirusScanEnabledEntity=(Boolean) bean.getAttributeValue(ATTACH_VIRUS_SCAN);
      if (isVirusScanEnabledEntity !=null && isVirusScanEnabledEntity.booleanValue())
      {
        pageContext.putTransactionValue("virusScanEnabled","Y");
      }
      else if (isVirusScanEnabledEntity !=null && !isVirusScanEnabledEntity.booleanValue())
      {
        pageContext.putTransactionValue("virusScanEnabled","N");
      }     
    }
      
    // cache the auto commit setting, preferring the DomAttachAutoCommit transaction value
    if (pageContext.getTransactionValue("DomAttachAutoCommit") == null)
    {
      // Without the DomAttachAutoCommit override, the bean's flag writes Y or N, and a null flag
      // leaves any earlier oaAutoCommitEnabled value in place.
      Boolean isAutoCommitEnabledEntity = (Boolean) bean.getAttributeValue(ATTACH_AUTO_COMMIT);
      if (isAutoCommitEnabledEntity !=null && isAutoCommitEnabledEntity.booleanValue())
      {
        pageContext.putTransactionValue(CACHE_AUTO_COMMIT_MODE,"Y");
      }
      else if (isAutoCommitEnabledEntity !=null && !isAutoCommitEnabledEntity.booleanValue())
      {
        pageContext.putTransactionValue(CACHE_AUTO_COMMIT_MODE,"N");
      }     
    }
    else
    {
      pageContext.putTransactionValue(CACHE_AUTO_COMMIT_MODE,
                                      (String)pageContext.getTransactionValue("DomAttachAutoCommit"));
    }

    // Store the Attachment Contextual Information
    StringBuffer contextualInfoName = 
      new StringBuffer(regionCode).append(CACHE_ATTACHMENT_CONTEXTUAL_INFO);
    OAWebBean contextualInfo = 
      (OAWebBean) bean.getAttributeValue(ATTACHMENT_CONTEXTUAL_INFO);
    // The contextual info web bean itself is stored raw in the session, not in the transaction
    // like the string values.
    if (contextualInfo != null)
    {
      ((OAPageContextImpl) pageContext).putSessionValueRaw(contextualInfoName.toString(), 
                                                           contextualInfo);
    }
    
    // Store the document security type and id
    StringBuffer securityT = 
      new StringBuffer(regionCode).append(CACHE_SECURITY_TYPE);        

    StringBuffer securityID = 
      new StringBuffer(regionCode).append(CACHE_SECURITY_ID);

    int documentSecurityType = attachmentBean.getSecurityType();
    int documentSecurityID = attachmentBean.getSecurityId();
        
    // -1 marks an unset value; the region's key is removed instead of keeping an earlier one, and
    // the same rule applies to the security id below.
    if (documentSecurityType != -1)
    {
      pageContext.putTransactionValue(securityT.toString(), IntegerUtils.getInteger(documentSecurityType));
    }
    else
    {
      pageContext.removeTransactionValue(securityT.toString() );
    }    

    if (documentSecurityID != -1)
    {
      pageContext.putTransactionValue(securityID.toString() , IntegerUtils.getInteger(documentSecurityID));
    }
    else
    {
      pageContext.removeTransactionValue(securityID.toString() );
    } 
    
    //Store the document catalog setting
    StringBuffer documentCatalogEnabledName =
       new StringBuffer(regionCode).append(CACHE_DOCUMENT_CATALOG_ENABLED);

    String documentCatalogEnabled= 
      (attachmentBean.isDocumentCatalogEnabled())? "Y" : "N";

    pageContext.putTransactionValue(documentCatalogEnabledName.toString(), 
                                  documentCatalogEnabled);
    
    //Store in Session the Attachment Operation Object
    AttachmentOperationObject attachOpObject = 
      attachmentBean.getAttachmentOperationObject();    
      
    // The operation object is kept under one fixed session key, so it is shared by all regions and
    // the last one cached wins.
    if(attachOpObject != null)
    {
      pageContext.putSessionValueRaw("attachmentOPObject", attachOpObject);
    }

    // get the Title from the Page bean, unless in embedded mode or without a page layout bean
    if (!("Y".equals(pageContext.getEmbeddedMode()))
        && pageContext.getPageLayoutBean() != null)
    {    
      // Falls back from title to page title to window title; the first non-null one is cached, and
      // when none is set the previous value is removed.
      String title = pageContext.getPageLayoutBean().getTitle();
      if (title == null)
      {
          title = pageContext.getPageLayoutBean().getPageTitle();
      }
      if (title == null)
      {
          title = pageContext.getPageLayoutBean().getWindowTitle();
      }
      
      if (title != null)
      {
          pageContext.putTransactionValue(CACHE_PREVIOUS_PAGE_TITLE, title);
      }
      else
      {
      pageContext.removeTransactionValue(CACHE_PREVIOUS_PAGE_TITLE);
      }
      }
                             
    // Cache the base application name
    String applicationName = pageContext.getApplicationName();
    // When the bean carries a region application id, that application's name replaces the page's
    // application name.
    Integer applicationId = (Integer)bean.getAttributeValue(REGION_APPLICATION_ID);
    if (applicationId != null)
    {
      applicationName = pageContext.getApplicationName(applicationId.intValue());
    }
    pageContext.putTransactionValue(CACHE_BASE_APPL_NAME, applicationName);
    
    // Cache the add attachment confirm message name
    String confirmMsgApplShortName =
      (String)bean.getAttributeValue(ATTACHMENT_CONFIRM_ADD_MSG_APPL_SHORT_NAME);
    if (confirmMsgApplShortName != null)
    {
      // A custom confirmation message is stored only when its attribute is set;
      // getConfirmedMessage falls back to FND and its own message names when these keys are
      // absent.
      pageContext.putTransactionValue(new StringBuffer(regionCode).append(CACHE_ADD_ATTACHMENT_CONFIRM_MSG_APPLSHORTNAME).toString(), 
                                      confirmMsgApplShortName);
    }

    String confirmMsgName =
      (String)bean.getAttributeValue(ATTACHMENT_CONFIRM_ADD_MSG_NAME);
    if (confirmMsgName != null)
    {
      pageContext.putTransactionValue(new StringBuffer(regionCode).append(CACHE_ADD_ATTACHMENT_CONFIRM_MSG_NAME).toString(), 
                                      confirmMsgName); 
    }

    // Cache the update attachment confirm message name
    confirmMsgApplShortName =
      (String)bean.getAttributeValue(ATTACHMENT_CONFIRM_UPDATE_MSG_APPL_SHORT_NAME);
    if (confirmMsgApplShortName != null)
    {
      pageContext.putTransactionValue(new StringBuffer(regionCode).append(CACHE_UPDATE_ATTACHMENT_CONFIRM_MSG_APPLSHORTNAME).toString(), 
                                      confirmMsgApplShortName);
    }

    confirmMsgName =
      (String)bean.getAttributeValue(ATTACHMENT_CONFIRM_UPDATE_MSG_NAME);
    if (confirmMsgName != null)
    {
      pageContext.putTransactionValue(new StringBuffer(regionCode).append(CACHE_UPDATE_ATTACHMENT_CONFIRM_MSG_NAME).toString(), 
                                      confirmMsgName);
    }
    
    // The wrap flag is always written, as Y or N.
    String wrapMode = ((OAWebBeanAttachment)bean).isViewTextAttachmentWrapEnabled() ? "Y":"N";
    pageContext.putTransactionValue(new StringBuffer(regionCode).append(CACHE_VIEW_TEXT_ATTACHMENT_SOFT_WRAP).toString(), 
                                      wrapMode);
  }

  
  /**
   * Caches settings that only image and link beans carry: the list page title under
   * "<region>_ATTACHMENT_LIST_PAGE_TITLE" and the personalization function under one fixed key.
   */
  private static void cacheAttachmentImageLinkProperties(OAPageContext pageContext,
                                                         OAWebBean bean,
                                                         String regionCode)
  {
    // Store the Attachment List Page Title in Cache.
    String addPageTitle = 
      (String) bean.getAttributeValue(ATTACHMENT_LIST_PAGE_TITLE);
    if (addPageTitle != null)
    {
      pageContext.putTransactionValue(regionCode + "_ATTACHMENT_LIST_PAGE_TITLE", addPageTitle);
    }

    // cache the personalization function name for the attachment page; when not set
    // on the bean, fall back to the OAFunc url parameter, request parameter or session value
    String personalizationFunc =(String) bean.getAttributeValue(ATTACHMENT_PERSONALIZATION_FUNC);
    if (personalizationFunc==null)
    {
      personalizationFunc = OAPageContextImpl.getUrlParameter(pageContext, "OAFunc");
      if (personalizationFunc==null)
          personalizationFunc = pageContext.getParameter("OAFunc");
      if (personalizationFunc==null)
      {
          // The last fallback reads OAFunc from the HTTP session held in the page's
          // _SessionParameters named data object.
          HttpSession session = (HttpSession)pageContext.getNamedDataObject("_SessionParameters").selectValue(null, "HttpSession");
          personalizationFunc = (String)session.getValue("OAFunc");
      }
    }
    
    // When every source is empty nothing is written, so a value stored for an earlier region
    // stays.
    if (personalizationFunc!=null)
      pageContext.putTransactionValue("oaAttachmentPersonalizationFunc",personalizationFunc);
  }      
           
  /**
   * Caches table-only settings: the entity name view usage, its display attribute and the column
   * caption go into the transaction, and the custom function Hashtable goes raw into the session.
   * Each is keyed by the region code followed by the matching attribute constant.
   */
  private static void cacheAttachmentTableProperties(OAPageContext pageContext,
                                                     OAWebBean bean,
                                                     String regionCode)
  {
    OAAttachmentTableBean tableBean = (OAAttachmentTableBean)bean;

    // Store the attachment Entity Name Viewusage.
    String entityNameViewUsage = tableBean.getEntityNameViewUsage();
    if (entityNameViewUsage != null)
    {
      pageContext.putTransactionValue(regionCode + ATTACH_ENTITY_NAME_VIEWUSAGE,        
                                      entityNameViewUsage);
    }

    // Store the attachment Entity Name Display Attribute.
    String entityNameDisplayAttribute = tableBean.getEntityNameDisplayAttribute();
    if (entityNameDisplayAttribute != null)
    {
      pageContext.putTransactionValue(regionCode + ATTACH_ENTITY_NAME_DISPLAY_ATTRIBUTE,         
                                      entityNameDisplayAttribute);
    }   
    
    // Store the attachment Entity Column caption.
    String entityColumnCaption = tableBean.getEntityColumnCaption();
    if (entityColumnCaption != null)
    {
      pageContext.putTransactionValue(regionCode + ATTACH_ENTITY_COLUMN_CAPTION,        
                                      entityColumnCaption);
    } 
    
    // Store the attachment DocumentCustomFunction    
    {
    Hashtable attachmentDocumentCustomFuction =
      (Hashtable)tableBean.getAttributeValue(ATTACH_DOCUMENT_CUSTOM_FUNCTION);
        if (attachmentDocumentCustomFuction !=null)
        {
        ((OAPageContextImpl)pageContext).putSessionValueRaw(
                           regionCode + ATTACH_DOCUMENT_CUSTOM_FUNCTION,
                           attachmentDocumentCustomFuction);
        }
        }
  }
    
   // Returns the key for the Attach Region Code of OA Base Content. 
  public static String getAttachRegKey(OAPageContext pageContext,
                                       OAWebBean bean, OAWebBeanMetaData metaData)
  {
     // The key is "ATTACH_" followed by the first available of the PREVIOUS_ATTACHMENTS_REF
     // attribute, the JRAD nested region code, or the bean's UI node name; e.g. a bean named
     // notesTable with neither gives "ATTACH_notesTable".
     StringBuffer attachKeyString = new StringBuffer("ATTACH_");

     if (bean.getAttributeValue(PREVIOUS_ATTACHMENTS_REF) != null)
     {
        attachKeyString.append((String)bean.getAttributeValue(PREVIOUS_ATTACHMENTS_REF));
     }
     else if (metaData != null)
     {
        attachKeyString.append(metaData.getJRADNestedRegionCode(pageContext));
     }
     else
     {
        attachKeyString.append(bean.getUINodeName());        
     }

     return attachKeyString.toString();
  }

  // convenience method to get the attach key using webBean only
  public static String getAttachRegKey(OAPageContext pageContext,
                                       OAWebBean bean)
  {
    // A missing META_DATA_CACHE_ATTR value is passed as null and falls through to the node name,
    // while a value that is not OAWebBeanMetaData fails the cast.
    return getAttachRegKey(pageContext, bean,
                          ((OAWebBeanMetaData)bean.getAttributeValue(META_DATA_CACHE_ATTR)));
    
  }

  /**
   * Folds runtime settings into the bean's entity mappings. The status filter replaces "statuses",
   * and categories from getDynamicCategories are appended to the metadata ones together with their
   * five flag arrays. The bean's DYNAMIC_CATEGORY attribute must be set, since
   * processDynamicCatsSecurity and mergeCatSecurities loop over it.
   */
  protected static void mergeExistingEntityMapWithRuntimeValue(OAPageContext pageContext,
                                                               OAWebBeanAttachment bean)
  {
    // Get the existing entity mappings from bean
    Dictionary[] existingEntityMappings = bean.getEntityMappings();

    // iterate through each entity map
    for (int i = 0; i < existingEntityMappings.length; i ++)
    {
      // Get the entity id & merge with runtime configuration
      String entityId = (String)existingEntityMappings[i].get("entityId");

      // update the attachment bean with DocumentStatusFilter @ runtime
      existingEntityMappings[i].put("statuses", 
                                    bean.getStatusFilter(entityId));

      // Get the categories from runtime metadata
      Integer[] runTimeCategories = bean.getDynamicCategories(entityId);
      // The original categories are read before any change, so each flag merge below can tell new
      // ids from ones already present.
      Integer[] existingCategories = (Integer[])existingEntityMappings[i].get("categories");

      // Merge Categories from XML and Runtime integer arrays
      Integer[] tCategoriesArray = mergeCatIds(runTimeCategories, existingCategories);
      
      // compute the security flags of the runtime categories
      processDynamicCatsSecurity(pageContext, bean, entityId);
      
      // Get the existing category security flags
      Boolean[] categoriesSecured = 
        (Boolean[])existingEntityMappings[i].get("categoriesSecured");
      Boolean[] categoriesViewAllowed = 
        (Boolean[])existingEntityMappings[i].get("categoriesViewAllowed");
      Boolean[] categoriesAddAllowed = 
        (Boolean[])existingEntityMappings[i].get("categoriesAddAllowed");
      Boolean[] categoriesUpdateAllowed = 
        (Boolean[])existingEntityMappings[i].get("categoriesUpdateAllowed");
      Boolean[] categoriesDeleteAllowed = 
        (Boolean[])existingEntityMappings[i].get("categoriesDeleteAllowed");

      // merge Secured flags from XML and Runtime integer arrays
      Boolean[] tSecuredArray = 
        mergeCatSecurities(bean, entityId, "categoriesSecured",
                           existingCategories, categoriesSecured);
      // processDynamicCatsSecurity has to run before these merges: it stores the four permission
      // arrays in DYNAMIC_CATEGORY, which mergeCatSecurities reads by key name.
      Boolean[] tviewsArray = 
        mergeCatSecurities(bean, entityId, "categoriesViewAllowed",
                           existingCategories, categoriesViewAllowed);
      Boolean[] taddsArray = 
        mergeCatSecurities(bean, entityId, "categoriesAddAllowed",
                           existingCategories, categoriesAddAllowed);
      Boolean[] tupdatesArray = 
        mergeCatSecurities(bean, entityId, "categoriesUpdateAllowed",
                           existingCategories, categoriesUpdateAllowed);
      Boolean[] tdeletesArray = 
        mergeCatSecurities(bean, entityId, "categoriesDeleteAllowed",
                           existingCategories, categoriesDeleteAllowed);

      // Store if the merged values not null
      if (tCategoriesArray != null)
      {
        // When neither source has categories the mapping keeps its earlier arrays; otherwise all
        // six arrays are replaced together.
        existingEntityMappings[i].put("categories", tCategoriesArray);
        existingEntityMappings[i].put("categoriesSecured", tSecuredArray);
        existingEntityMappings[i].put("categoriesViewAllowed", tviewsArray);
        existingEntityMappings[i].put("categoriesAddAllowed", taddsArray);
        existingEntityMappings[i].put("categoriesUpdateAllowed", tupdatesArray);
        existingEntityMappings[i].put("categoriesDeleteAllowed", tdeletesArray);
      }
    } //end for 

    // store entity ref cache back to bean            
    bean.setEntityMappings(existingEntityMappings);    
  }

  // merge integer arrays of cat ids from XML or Runtime merged arrays. 
  private static Integer[] mergeCatIds(Integer[] newArray, Integer[] origArray)
  {
    // replace with orig array if new is not defined
    if (newArray == null)
    {
      // A missing runtime list leaves the original unchanged, and a missing original takes the
      // runtime list as it is, nulls included.
      return origArray;
    }
    // if orig is not defined, return new array
    if (origArray == null)
    {
      return newArray;
    }

    // merge arrays
    Vector integerV = new Vector();
    boolean newElementExists = false;

    // assign tempArray to null.
    Integer[] tempArray = null;
    
    //copy the origArray into the integerV
    for (int j = 0; j < origArray.length; j++)
    {
      integerV.addElement(origArray[j]);
    }

    for (int i = 0; i < newArray.length; i++)
    {
      if (newArray[i] != null)
      {
        newElementExists = false;
        for (int j = 0; j < origArray.length; j++)
        {
          if (origArray[j] != null)
          {
            if (origArray[j].equals(newArray[i]))
            {
              newElementExists = true;
              break;
            }
          }            
        } //end for j 

        if (newElementExists == false)
        {
          integerV.addElement(newArray[i]);
        }
        // The result array is built only after a non-null new id is seen, so a new array that is
        // empty or all null returns null and the caller leaves the mapping unchanged.
        tempArray = new Integer[integerV.size()];
        integerV.copyInto(tempArray);
      }
    } //end for i

    return tempArray;
  }

  // processing dynamic category security
  private static void processDynamicCatsSecurity(OAPageContext pageContext,
                                                 OAWebBeanAttachment bean,
                                                 String entityId)
  {
    // Every DYNAMIC_CATEGORY dictionary for the entity must carry categories and categoriesSecured
    // arrays of the same length; each matching dictionary is processed, not just the first.
    Dictionary[] dynamicCats = 
      (Dictionary[])bean.getAttributeValue("DYNAMIC_CATEGORY");

    for (int i = 0; i < dynamicCats.length; i++)
    {
      if (entityId.equals((String)dynamicCats[i].get("entityId")))
      {
        Integer[] categories = (Integer[])dynamicCats[i].get("categories");
        Boolean[] categorieSecured = (Boolean[])dynamicCats[i].get("categoriesSecured");
        Boolean[] categoriesViewAllowed = new Boolean[categorieSecured.length];
        Boolean[] categoriesAddAllowed = new Boolean[categorieSecured.length];
        Boolean[] categoriesUpdateAllowed = new Boolean[categorieSecured.length];
        Boolean[] categoriesDeleteAllowed = new Boolean[categorieSecured.length];

        for(int j = 0; j < categorieSecured.length; j++)
        {
          // initialize categories as per secured value
          if (categorieSecured[j])
          {
            // A secured category is resolved from id to name, because
            // setCategorySecurityDataContext keys the data context by category name;
            // validateCategoryId returns null for an unknown id.
            String catName = validateCategoryId(pageContext.getApplicationModule(bean),
                                                         categories[j]);
            // set security context appropriate cat name/id & test security
            setCategorySecurityDataContext(pageContext, catName);
            categoriesViewAllowed[j] = (isCategoryViewAllowed(pageContext))? Boolean.TRUE : Boolean.FALSE; 
            categoriesAddAllowed[j] =  (isCategoryAddAllowed(pageContext))? Boolean.TRUE : Boolean.FALSE; 
            categoriesUpdateAllowed[j] = (isCategoryUpdateAllowed(pageContext)) ? Boolean.TRUE : Boolean.FALSE; 
            categoriesDeleteAllowed[j] = (isCategoryDeleteAllowed(pageContext)) ? Boolean.TRUE : Boolean.FALSE;
          }
          else
          {
            // An unsecured runtime category allows all four actions.
            categoriesViewAllowed[j] = Boolean.TRUE;
            categoriesAddAllowed[j] = Boolean.TRUE ;
            categoriesUpdateAllowed[j] = Boolean.TRUE;
            categoriesDeleteAllowed[j] = Boolean.TRUE;
          }
        }
        // cache modified securities
        dynamicCats[i].put("categoriesViewAllowed",categoriesViewAllowed);
        dynamicCats[i].put("categoriesAddAllowed",categoriesAddAllowed);
        dynamicCats[i].put("categoriesUpdateAllowed",categoriesUpdateAllowed); 
        dynamicCats[i].put("categoriesDeleteAllowed",categoriesDeleteAllowed); 
      }                  
    }

    // store the updated references back to bean
    bean.setAttributeValue("DYNAMIC_CATEGORY", dynamicCats);
  }

  // merge boolean arrays of secured flag from XML or Runtime Arrays.
  private static Boolean[] mergeCatSecurities
    (OAWebBeanAttachment bean,
     String entityId,
     String securityType,
     Integer[] existingCategories,
     Boolean[] categoriesSecured)
  {
    // Builds the flag array named by securityType in the same order as mergeCatIds: existing flags
    // first, then the new flag for each non-null new id not already in existingCategories. For
    // example, existing {10, 20} with {T, F} and new {20, 30} with {F, T} give {T, F, T}. It
    // returns null when no DYNAMIC_CATEGORY dictionary is for the entity.
    Boolean[] tempArray = null;

    Dictionary[] dynamicCats =
      (Dictionary[])bean.getAttributeValue("DYNAMIC_CATEGORY");

    // get newcategories values for that entity
    for (int i = 0; i < dynamicCats.length; i++)
    {
      if (entityId.equals((String)dynamicCats[i].get("entityId")))
      {
        Integer[] newCategories = (Integer[])dynamicCats[i].get("categories");
        Boolean[] categoriesNewSecured =
             (Boolean[])dynamicCats[i].get(securityType);
        Vector booleanV = new Vector();
        boolean newElementExists = false;
        //copy the existing array
        if (categoriesSecured != null)
        {
          for (int j = 0; j < categoriesSecured.length; j++)
          {
            booleanV.addElement(categoriesSecured[j]);
          }
        }

        // iterate on new categories
        for (int j = 0; j < newCategories.length; j++)
        {
          // validate
          if (newCategories[j] != null)
          {
            newElementExists = false;
            // loop through previous category ids to check if category already exists.
            if (existingCategories != null)
            {
              for (int k = 0; k < existingCategories.length; k++)
              {
                if (existingCategories[k] != null)
                {
                  if (existingCategories[k].equals(newCategories[j]))
                  {
                    newElementExists = true;
                    break;
                  }
                }
              }     // end inner for loop on existing categories
            }
            // add the flag if the category is not in ExistingCategories
            if (newElementExists == false)
            {
              // default null entries to true
              if (categoriesNewSecured[j] == null)
                categoriesNewSecured[j] = Boolean.TRUE;
              // The TRUE default is written into the DYNAMIC_CATEGORY array itself, so later reads
              // of that array see it as well.
              booleanV.addElement(categoriesNewSecured[j]);
            }
          } //end if null  
        }         // end outer for loop on new categories

        // With several matching dictionaries, only the last one's merged array is returned.
        tempArray = new Boolean[booleanV.size()];
        booleanV.copyInto(tempArray);
      }           // end if entityId
    }             // end outer for loop on dyamic cat to get securities

    return tempArray;
  }

  // validate that the add/update category names exist and belong to the entity's
  // categories - otherwise, throw exception
  protected static void processCategoriesForAddAndUpdate(OAPageContext pageContext,
                                                         OAWebBeanAttachment bean)
  {
    // get the existing entity mappings from bean
    Dictionary[] existingEntityMappings = bean.getEntityMappings();

    // iterate through each entity map
    for (int i = 0; i < existingEntityMappings.length; i ++)
    {
      // get the entity id
      String entityId = (String)existingEntityMappings[i].get("entityId");

      // determine if insert is allowed at runtime
      if (Boolean.TRUE.equals((Boolean)existingEntityMappings[i].get("insertAllowed")))
      {
        // get the dynamic categories for that entity
        String[] categoryNamesForUpdate =
          bean.getCategoriesForAddAndUpdate(entityId);

        // A null answer means the bean restricts nothing for this entity, and its mapping gets no
        // categoriesForAdd entry.
        if (categoryNamesForUpdate != null)
        {
          Integer[] categoryIds = new Integer[categoryNamesForUpdate.length];
          // For an entity that names add or update categories, its categories array must be
          // present, since each name has to resolve to one of these ids.
          Integer[] existingCategoryIds = (Integer[])existingEntityMappings[i].get("categories");
          // check if the updated categories is in existing categories
          for (int j = 0; j < categoryNamesForUpdate.length; j++)
          {
            // calling validate category
            // compare with category ids from XML
            OAApplicationModule am = pageContext.getRootApplicationModule();
            // The validation view is looked up on every pass and created on the root module only
            // the first time, under the same name validateCategoryName uses.
            OAViewObject validateAttachCategoryVO = 
              (OAViewObject)am.findViewObject("ValidateAttachCategoryVO2");
            if (validateAttachCategoryVO == null)
            {
              validateAttachCategoryVO = 
                (OAViewObject)am.createViewObject("ValidateAttachCategoryVO2",
                                                  "oracle.apps.fnd.server.FndDocumentCategoriesVO");
            }
            categoryIds[j] =  (Integer)validateAttachCategoryVO.invokeMethod("validateCategoryName",
                                                                              new Serializable[]{categoryNamesForUpdate[j]});

            // A name with no category id is rejected before the subset test, naming the item and
            // the entity.
            if (categoryIds[j] == null) {
              MessageToken[] tokens = new MessageToken[3];
              tokens[0] = new MessageToken("CATEGORYNAME", categoryNamesForUpdate[j]);
              tokens[1] = new MessageToken("ITEM", bean.getUINodeName());
              tokens[2] = new MessageToken("ENTITY", entityId);
    
              throw new OAException("FND", "FND_CATEGORYNAME_INVALID", tokens);
            }
            else {
              // check if categoryIds[j] in existingCategoryIds[]
              boolean validCategory = false;
              for (int k = 0; k < existingCategoryIds.length; k++)
              {
                if (categoryIds[j].equals(existingCategoryIds[k]))
                {
                  validCategory = true;
                }
              }

              // throw exception if the passed categories are not the subset
              // from XML
              if (!validCategory)
              {
                MessageToken[] tokens = new MessageToken[2];
                tokens[0] = new MessageToken("CATEGORYNANE", categoryNamesForUpdate[j]);
                tokens[1] = new MessageToken("ENTITY", entityId);

                throw new OAException("FND", "FND_CATEGORYNAME_NOT_SUBSET", tokens);
              } //end if
            }   // end else
          }     // end for j - next update category name
          // cache the validated categories for add/update page for that entity
          existingEntityMappings[i].put("categoriesForAdd", categoryIds);
        }       //end if update category != null
      }         //end if insert allowed
    }           // end for i, the next entry map element

    // restore entity mappings
    bean.setEntityMappings(existingEntityMappings);
  }
 

 /**
   * Returns the first row of the view object whose DocumentId matches the given value,
   * or the last row when none matches.
   */
  public static Row getMatchingDocumentRow(ViewObject vo,
                                           oracle.jbo.domain.Number matchingAttrValue)
 {
    Row currentRow = null;
    boolean rowFound = false;
    // reset starts the scan at the first row; the loop ends on the first match, so the result is
    // that row, the last row when none matches, or null for a view with no rows.
    vo.reset();
    while (vo.hasNext() && !rowFound)
    {
      currentRow = vo.next();

      oracle.jbo.domain.Number num =
        (oracle.jbo.domain.Number)currentRow.getAttribute("DocumentId");
      // Rows with a null DocumentId are passed over.
      if (num != null)
      {
        if (num.equals(matchingAttrValue))
          rowFound = true;
      }
    }
    return currentRow;
  }

  //helper method that traverses all the fetched rows in the current VO & finds the attribute
  //that matches the value
  public static Row getMatchingRow(ViewObject vo,
                                   String matchingAttrName,
                                   Object matchingAttrValue)
  {

    // The range is widened to all fetched rows so getRowAtRangeIndex can reach each one, and the
    // original range size and start are restored before returning.
    boolean rowFound = false;

    int rangeCount = vo.getFetchedRowCount();
    int rangeSize = vo.getRangeSize();
    int rangeStart = vo.getRangeStart();
    int counter = 0;
    Row currentRow = null;

    vo.setRangeStart(0);
    vo.setRangeSize(rangeCount);

    // Walks the rows by range index and returns the matching row, or the last one examined when
    // none matches; matchingAttrName has to name a Number attribute for the cast below.
    currentRow = vo.getRowAtRangeIndex(0);
    counter = 0;

    while ((counter < rangeCount) && (currentRow != null) && !rowFound)
    {
      oracle.jbo.domain.Number num
               = (oracle.jbo.domain.Number)currentRow.getAttribute(matchingAttrName);
      if (num.equals(matchingAttrValue))
        rowFound = true;
      else
      {
        counter++;
        // if not found, skip to the next row
        if (counter < rangeCount){
            currentRow = vo.getRowAtRangeIndex(counter);
        } //end if
      } //end else
    }       //end while

    vo.setRangeSize(rangeSize);
    vo.setRangeStart(rangeStart);

    return currentRow;
  }

  // method return the category Id integer based on categoryName.
  public static Integer validateCategoryName(String categoryName, OAApplicationModule am) 
  {
    Integer id = null;
    
    // Uses ValidateAttachCategoryVO2, a view created on first use from FndDocumentCategoriesVO;
    // validateCategoryId uses a different view, ValidateAttachCategoryVO.
    OAViewObject validateAttachCategoryVO = 
      (OAViewObject)am.findViewObject("ValidateAttachCategoryVO2"); 
    if (validateAttachCategoryVO == null)
    {
      validateAttachCategoryVO = 
        (OAViewObject)am.createViewObject("ValidateAttachCategoryVO2",
                                          "oracle.apps.fnd.server.FndDocumentCategoriesVO");
    }

    // Null means the name matched no category; both callers in this class turn that into
    // FND_CATEGORYNAME_INVALID.
    id = 
       (Integer)validateAttachCategoryVO.invokeMethod("validateCategoryName",
                                                      new Serializable[]{categoryName});

    return id;

  }

  public static void cacheBasePageUrl(OAPageContext pageContext)
  {
    // the ATTACHMENT_START_URL is kept in the session unless it is missing or the
    // current url is not an attachment page url; it is stored with retainAM=Y

    String startURL = (String) pageContext.getSessionValue("ATTACHMENT_START_URL");
    String currentURL = pageContext.getCurrentUrl();

    // The test looks for "&Mode=" and "&EntityId=" with the leading ampersand, so those names as
    // the first query parameter after "?" do not count as an attachment page.
    if ((startURL == null) || ("".equals(startURL)) ||
        ((currentURL.indexOf("&Mode=") == -1) &&
         (currentURL.indexOf("&EntityId=") == -1) )
        )
    {
      // E.g. "/OA.jsp?page=X&retainAM=N" is stored as "/OA.jsp?page=X&retainAM=Y", and
      // "/OA.jsp?page=X" gets "&retainAM=Y" appended below.
      startURL = OACommonUtils.replace(currentURL, "retainAM=N", "retainAM=Y");
      // if the retain AM param is not found & replaced, safely append it
      if (startURL.indexOf("retainAM=") == -1)
        startURL = new StringBuffer(startURL).append("&retainAM=Y").toString();

      pageContext.putSessionValue("ATTACHMENT_START_URL", startURL);
    }
  }

  
  /**
   * Turns the attachment action recorded in the transaction (PREVIOUS_ATTACH_ACTION and
   * PREVIOUS_ATTACH_OBJECT) into a confirmation dialog message on the current page.
   */
  public static void registerConfirmationMessage(OAPageContext pageContext,
                                                 String regionCode)
  {
    
    String   isAppMigrated = 
      (String) pageContext.getTransactionValue("isAppMigrated");

    if (isAppMigrated == null)
    {
      // a missing flag is treated as migrated
      isAppMigrated = "Y";
    }
    
    if ("Y".equals(isAppMigrated))
    {
      //Check to determine if a Dialog message should be created on this page
      String   previousAttachAction = 
        (String) pageContext.getTransactionValue("PREVIOUS_ATTACH_ACTION");
      String   previousAttachObject = 
        (String) pageContext.getTransactionValue("PREVIOUS_ATTACH_OBJECT");
      
      // Both values are removed before the message is built, so the confirmation shows once even
      // if the page is rendered again.
      pageContext.removeTransactionValue("PREVIOUS_ATTACH_ACTION");
      pageContext.removeTransactionValue("PREVIOUS_ATTACH_OBJECT");
      
      OAException attachConfirmationMessage =
        getConfirmedMessage(pageContext, previousAttachAction, 
                            previousAttachObject, regionCode);
      
      if (attachConfirmationMessage != null)
      {
        pageContext.putDialogMessage(attachConfirmationMessage);
      }
    }
  }
  
  /**
   * Chooses the confirmation text from the action (CREATE or EDIT), the region's scan status, the
   * auto-commit mode and whether a search ran in the region. A null action or object, or any other
   * action, gives null. The attachment's name is the NAME token, and the scan status key is
   * removed once read.
   */
  private static OAException getConfirmedMessage(OAPageContext pageContext,                                           
                                                 String        previousAction,
                                                 String        previousObject,
                                                 String        regionCode)
  {
    OAException displayMessage = null;


    if ((previousAction != null) && (previousObject != null))
    {
 
      String searchPerformed = 
           (String)pageContext.getTransactionValue(regionCode+"_searchPerformed");
      
      MessageToken[] tokens = { new MessageToken("NAME", previousObject) };
    
      // get virus scanning status
      Integer scanStatus = null;  
      // The status may be stored as an Integer (scanForVirus does so) or as a String, and both
      // forms are read; removing the key ties the status to this one message.
      if (pageContext.getTransactionValue(regionCode+"_ScanStatus") != null)
      {
        Object scanStatusValue = pageContext.getTransactionValue(regionCode+"_ScanStatus");
        if (scanStatusValue instanceof String)
        {
          scanStatus = new Integer((String)scanStatusValue);
        }
        else if (scanStatusValue instanceof Integer)
        {
          scanStatus = (Integer)scanStatusValue;
        }
        pageContext.removeTransactionValue(regionCode+"_ScanStatus");
      }

      if ("CREATE".equals(previousAction))
      {
        
        // With a scan result and auto-commit, status 1 gives the plain add confirmation and any
        // other status gives the repaired-file message.
        if (scanStatus != null)
        {
          if (DomAttachmentsUtils.isAutoCommitEnabled(pageContext))
          {
            if (scanStatus.intValue() == 1)
              
              displayMessage
                = new OAException("FND",
                                  "FND_CONFIRM_ADD_ATTACHMENT",
                                    tokens, 
                                    OAException.CONFIRMATION,
                                    null);
              else
                displayMessage
                = new OAException("FND",
                                  "FND_CONFIRM_ADD_VIRUSREPAIRED",
                                    tokens, 
                                    OAException.CONFIRMATION,
                                    null);
            
            
          }
          else
          {
            // When a search was performed in the region, the _REQ message is used and any custom
            // message is ignored.
            if (searchPerformed != null && "Y".equals(searchPerformed))
            {
              displayMessage
                = new OAException("FND",
                "FND_CONFIRM_ADD_ATTACH_REQ",
                  tokens, 
                  OAException.CONFIRMATION,
                  null);
            }
            else
            {
            String confirmMessageName = 
            (String)pageContext.getTransactionValue(regionCode+"oaAddAttachmentConfirmMsgApplShortName");
            if (confirmMessageName == null)
            {
              confirmMessageName = "FND";
            }
            String confirmMessageString;
            if ((String)pageContext.getTransactionValue(regionCode+"oaAddAttachmentConfirmMsgName") == null
                && scanStatus.intValue() == 1)
              confirmMessageString = "FND_CONFIRM_ADD_ATTACHMENT2";
            else
              confirmMessageString = "FND_CONFIRM_ADD_VIRUSREPAIRED2";                
            
                displayMessage
                  = new OAException(confirmMessageName,
                                    confirmMessageString,
                                      tokens, 
                                      OAException.CONFIRMATION,
                                      null);  
            }          
          }
        }
        else
        {
          // Without a scan result, auto-commit gives the plain add confirmation; otherwise a
          // custom message cached for the region wins over FND_CONFIRM_ADD_ATTACHMENT2, and its
          // application short name defaults to FND.
          if (DomAttachmentsUtils.isAutoCommitEnabled(pageContext))        
          {
            displayMessage
              = new OAException("FND",
              "FND_CONFIRM_ADD_ATTACHMENT",
                tokens, 
                OAException.CONFIRMATION,
                null);          
          }
          else
          {
            if (searchPerformed != null && "Y".equals(searchPerformed))
            {
              displayMessage
                = new OAException("FND",
                "FND_CONFIRM_ADD_ATTACH_REQ",
                  tokens, 
                  OAException.CONFIRMATION,
                  null);
            }
            else
            {
            String confirmMessageName = 
            (String)pageContext.getTransactionValue(regionCode+"oaAddAttachmentConfirmMsgApplShortName");
            if (confirmMessageName == null)
            {
              confirmMessageName = "FND";
            }
            String confirmMessageString = 
            (String)pageContext.getTransactionValue(regionCode+"oaAddAttachmentConfirmMsgName");
            if (confirmMessageString == null)
            {
              confirmMessageString = 
                "FND_CONFIRM_ADD_ATTACHMENT2";
            }
            
                displayMessage
                  = new OAException(confirmMessageName,
                                    confirmMessageString,
                                      tokens, 
                                      OAException.CONFIRMATION,
                                      null);  
            }
          }
        }
      }
      else if ("EDIT".equals(previousAction))
      {
        // The edit branch follows the create branch with the EDIT message names.
        if (scanStatus != null)
        {
          if (DomAttachmentsUtils.isAutoCommitEnabled(pageContext))
          {
            if (scanStatus.intValue() == 1)       
              displayMessage
                = new OAException("FND",
                                  "FND_CONFIRM_EDIT_ATTACHMENT",
                                    tokens, 
                                    OAException.CONFIRMATION,
                                    null);
              else
                displayMessage
                = new OAException("FND",
                                  "FND_CONFIRM_EDIT_VIRUSREPAIRED",
                                    tokens, 
                                    OAException.CONFIRMATION,
                                    null);
          }
          else
          {
            if (searchPerformed != null && "Y".equals(searchPerformed))
            {
              displayMessage
                = new OAException("FND",
                "FND_CONFIRM_EDIT_ATTACH_REQ",
                tokens, 
                OAException.CONFIRMATION,
                null);
            }
            else
            {
            String confirmMessageName = 
            (String)pageContext.getTransactionValue(regionCode+"oaAddAttachmentConfirmMsgApplShortName");
            if (confirmMessageName == null)
            {
              confirmMessageName = "FND";
            }
            String confirmMessageString;
            if ((String)pageContext.getTransactionValue(regionCode+"oaAddAttachmentConfirmMsgName") == null
                && scanStatus.intValue() == 1)
              confirmMessageString = "FND_CONFIRM_EDIT_ATTACHMENT2";
            else
              confirmMessageString = "FND_CONFIRM_EDIT_VIRUSREPAIR2";                
            
                displayMessage
                  = new OAException(confirmMessageName,
                                    confirmMessageString,
                                      tokens, 
                                      OAException.CONFIRMATION,
                                      null);   
            }            
          }
        }
        else
        {
          // Without a scan result, auto-commit gives the plain edit confirmation; otherwise the
          // region's update message settings are used, defaulting to FND and
          // FND_CONFIRM_EDIT_ATTACHMENT2.
          if (DomAttachmentsUtils.isAutoCommitEnabled(pageContext))     
          {
            displayMessage
            = new OAException("FND",
            "FND_CONFIRM_EDIT_ATTACHMENT",
              tokens, 
              OAException.CONFIRMATION,
              null);
          }
          else
          {
            if (searchPerformed != null && "Y".equals(searchPerformed))
            {
              displayMessage
                = new OAException("FND",
                "FND_CONFIRM_EDIT_ATTACH_REQ",
                tokens, 
                OAException.CONFIRMATION,
                null);
            }
            else
            {
            // Check for confirmation message set at xml file level
              String confirmMessageName = 
            (String)pageContext.getTransactionValue(regionCode+"oaUpdateAttachmentConfirmMsgApplShortName");
            if (confirmMessageName == null)
            {
              confirmMessageName = "FND";
            }
            String confirmMessageString = 
            (String)pageContext.getTransactionValue(regionCode+"oaUpdateAttachmentConfirmMsgName");
            if (confirmMessageString == null)
            {
              confirmMessageString = 
                "FND_CONFIRM_EDIT_ATTACHMENT2";
            }
            
                displayMessage
                  = new OAException(confirmMessageName,
                                    confirmMessageString,
                                      tokens, 
                                      OAException.CONFIRMATION,
                                      null);             
            }
          }
        }
      }    
    }    
    
    return displayMessage;
    
  }
    
  // Category Security Methods
  static void setCategorySecurityDataContext(OAPageContext pageContext, String pkKey)
  {
    // test target data context by name
    pageContext.setSecurityDataContext(
      pageContext.getFunctionSecurity().getDataContext(pageContext.getUserName() ,
                                                       "FND_DOCUMENT_CATEGORIES",
                                                       pkKey, null, null, null,
                                                       null));
  }
  
  /**
   * Tests FND_ATTACHMENT_VIEW against the security data context set last, so
   * setCategorySecurityDataContext must be called first for a category-specific answer.
   */
  static boolean isCategoryViewAllowed(OAPageContext pageContext) 
  {
    return pageContext.testFunction("FND_ATTACHMENT_VIEW");
  }
  
  /**
   * Same as isCategoryViewAllowed, for FND_ATTACHMENT_CREATE.
   */
  static boolean isCategoryAddAllowed(OAPageContext pageContext) 
  {
    return pageContext.testFunction("FND_ATTACHMENT_CREATE");
  }
  
  /**
   * Same as isCategoryViewAllowed, for FND_ATTACHMENT_UPDATE.
   */
  static boolean isCategoryUpdateAllowed(OAPageContext pageContext) 
  {
    return pageContext.testFunction("FND_ATTACHMENT_UPDATE");
  }
  
  /**
   * Same as isCategoryViewAllowed, for FND_ATTACHMENT_DELETE.
   */
  static boolean isCategoryDeleteAllowed(OAPageContext pageContext) 
  {
    return pageContext.testFunction("FND_ATTACHMENT_DELETE");
  }
  
  /* BEGIN SECURITY METHODS */
  
  static boolean isCategorySecured(OAWebBeanAttachment bean,
                                          String entityID,
                                          String categoryName)
  {
    // Looks up the secured flag by category name in the bean's mappings; the last match wins, an
    // unknown entity or name gives false, and categories given only by id have no name, so they
    // never match here.
    boolean rc = false;
    Dictionary dicts[] = bean.getEntityMappings();
    
    if (dicts != null)
    {
      for (int i = 0; i < dicts.length; i++)
      {
        if (entityID.equals((String)dicts[i].get("entityId")))
        {
          String[] catNames = (String[])dicts[i].get("categoryNames");        
          if (catNames != null && catNames.length > 0)
          {
            Boolean[] securedFlags = (Boolean[])dicts[i].get("categoriesSecured");
            
            if ( securedFlags == null )
              return false;
            
            for (int j = 0; j < catNames.length; j++)
            {
              if (categoryName.equals(catNames[j]))
              {
                rc = securedFlags[j].booleanValue();
              }
            }
          }
        }
      }
    }
    return rc;    
  }
  
  /**
   * Sets the secured flag of the named category in each mapping for the entity. Turning it on
   * recomputes the four permissions under that category's data context, while turning it off
   * leaves the earlier permissions as they were.
   */
  static void setCategorySecured(OAPageContext pageContext,
                                 OAWebBeanAttachment bean,
                                 String entityID,
                                 String categoryName,boolean secured)
  {
    Dictionary dicts[] = bean.getEntityMappings();
    
    if (dicts != null)
    {
      for (int i = 0; i < dicts.length; i++)
      {
        if (entityID.equals((String)dicts[i].get("entityId")))
        {
          String[] catNames = (String[])dicts[i].get("categoryNames");  
          if (catNames != null && catNames.length > 0)
          {
            Boolean[] securedFlags = (Boolean[])dicts[i].get("categoriesSecured");
            
            Boolean[] viewAllowFlags = (Boolean[])dicts[i].get("categoriesViewAllowed");
            Boolean[] addAllowFlags = (Boolean[])dicts[i].get("categoriesAddAllowed");
            Boolean[] updatesAllowFlags = (Boolean[])dicts[i].get("categoriesUpdateAllowed");            
            Boolean[] deleteAllowFlags = (Boolean[])dicts[i].get("categoriesDeleteAllowed");
            
            for (int j = 0; j < catNames.length; j++)
            {
              if (categoryName.equals(catNames[j]))
              {
                securedFlags[j] = new Boolean(secured);
                
                if (secured)
                {
                  // secured will need to called checkXXX from each setSecurityDataContext
                  setCategorySecurityDataContext(pageContext, categoryName);
                  viewAllowFlags[j] = (isCategoryViewAllowed(pageContext))? Boolean.TRUE : Boolean.FALSE; 
                  addAllowFlags[j] =  (isCategoryAddAllowed(pageContext))? Boolean.TRUE : Boolean.FALSE; 
                  updatesAllowFlags[j] = (isCategoryUpdateAllowed(pageContext)) ? Boolean.TRUE : Boolean.FALSE; 
                  deleteAllowFlags[j] = (isCategoryDeleteAllowed(pageContext)) ? Boolean.TRUE : Boolean.FALSE; 
                  
               }
              }
            }
            // The arrays were changed in place; they are put back and passed to setEntityMappings
            // so the change goes through the bean's setter.
            dicts[i].put("categoriesSecured", securedFlags);
            dicts[i].put("categoriesViewAllowed", viewAllowFlags);
            dicts[i].put("categoriesAddAllowed", addAllowFlags);
            dicts[i].put("categoriesUpdateAllowed", updatesAllowFlags);
            dicts[i].put("categoriesDeleteAllowed", deleteAllowFlags);
          }
        }
      }            
      bean.setEntityMappings(dicts); 
    }    
  }
  
  /**
   * Hashtable form of the name lookup above, for the copies made by
   * convertEntityDictionaryToHashtable; it has the same last-match and false-by-default rules.
   */
  static boolean isCategorySecured(Hashtable[] dicts, String entityID,
                                          String categoryName)
  {
    boolean rc = false;
    
    if (dicts != null)
    {
      for (int i = 0; i < dicts.length; i++)
      {
        if (entityID.equals((String)dicts[i].get("entityId")))
        {
          String[] catNames = (String[])dicts[i].get("categoryNames");        
          if (catNames != null && catNames.length > 0)
          {
            Boolean[] securedFlags = (Boolean[])dicts[i].get("categoriesSecured");
            
            if ( securedFlags == null )
              return false;
            
            for (int j = 0; j < catNames.length; j++)
            {
              if (categoryName.equals(catNames[j]))
              {
                rc = securedFlags[j].booleanValue();
              }
            }
          }
        }
      }
    }
    return rc;    
  }
  
  
  /**
   * Looks up by category id, so it also covers categories given by id in metadata or at runtime;
   * an absent entity or id gives false.
   */
  static boolean isCategorySecured(Hashtable[] dicts, String entityID,
                                          Integer categoryId)
  {
    boolean rc = false;
    
    if (dicts != null)
    {
      for (int i = 0; i < dicts.length; i++)
      {
        if (entityID.equals((String)dicts[i].get("entityId")))
        {
          Integer[] catIds = (Integer[])dicts[i].get("categories");        
          if (catIds != null && catIds.length > 0)
          {
            Boolean[] securedFlags = (Boolean[])dicts[i].get("categoriesSecured");
            
            if ( securedFlags == null )
              return false;
            
            for (int j = 0; j < catIds.length; j++)
            {
              if (categoryId.equals(catIds[j]))
              {
                rc = securedFlags[j].booleanValue();
              }
            }
          }
        }
      }
    }
    return rc;    
  }
  
  // returns the name of the category with the given id, or null if there is none
  static String validateCategoryId(OAApplicationModule appModule,
                                          Integer categoryId)
  {
    String catName = null;


    // ValidateAttachCategoryVO is created once from a plain SQL query with one positional bind and
    // reused on later calls.
    ViewObject validateAttachCategoryVO = 
      appModule.findViewObject("ValidateAttachCategoryVO");
    if (validateAttachCategoryVO == null)
    {
      validateAttachCategoryVO = 
        appModule.createViewObjectFromQueryStmt("ValidateAttachCategoryVO",
                                                "SELECT name FROM fnd_document_categories c WHERE c.CATEGORY_ID = :1 ");
    }    
    // Bind index 0 fills the :1 placeholder, and the query is run again on each call so the view
    // holds only this id's row.
    validateAttachCategoryVO.setWhereClauseParam(0, categoryId);
    validateAttachCategoryVO.executeQuery();

    if (validateAttachCategoryVO.hasNext())
    {
      Row row = validateAttachCategoryVO.next();
      // Attribute 0 is the single selected column, name, and only the first row is read.
      catName = (String)row.getAttribute(0);
    }

    return catName;
  }

  /**
   * Returns whether the flag array named by action (e.g. "categoriesDeleteAllowed") permits the
   * category. Only an explicit FALSE denies, so an unknown entity or category, or a null flag,
   * gives true.
   */
  static boolean isCategoryActionAllowed(Hashtable[] dicts, String action, String entityID,
                                          Integer categoryId)
  {
    boolean rc = true;
    
    if (dicts != null)
    {
      for (int i = 0; i < dicts.length; i++)
      {
        if (entityID.equals((String)dicts[i].get("entityId")))
        {
          Integer[] catIds = (Integer[])dicts[i].get("categories");        
          if (catIds != null && catIds.length > 0)
          {
            Boolean[] teststateFlags = (Boolean[])dicts[i].get(action);
            
            for (int j = 0; j < catIds.length; j++)
            {
              if (categoryId.equals(catIds[j]))
              {
                rc = !Boolean.FALSE.equals(teststateFlags[j]);
              }
            }
          }
        }
      }
    }
    return rc;    
  }
  
  /**
   * Picks the scanner from the FND_ANTIVIRUS_SOFTWARE profile of the bean's application module: a
   * new scanner when the value matches the one name the code recognises (ignoring case), otherwise
   * null.
   */
  public static VirusScanner getVirusScanner(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    
    OADBTransactionImpl txn = (OADBTransactionImpl)am.getOADBTransaction();
    String name = txn.getProfile("FND_ANTIVIRUS_SOFTWARE");
    SymantecVirus virusScanner = null;
    if (name != null && "SYMANTEC".equalsIgnoreCase(name) )
      virusScanner = new SymantecVirus();
    return virusScanner;
  } 

  /**
   * Delegates with a null pageEncoding.
   */
  public static void scanFileForXSS(BlobDomain inblob, BlobDomain outblob, OADBTransactionImpl txn)
  {
     scanFileForXSS(inblob, outblob, txn, null);
  }

  /*
   * A null pageEncoding converts with the JVM default charset
  */
  public static void scanFileForXSS(BlobDomain inblob, BlobDomain outblob, OADBTransactionImpl txn, String pageEncoding )
  {
    if (txn.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      txn.writeDiagnostics(OAAttachmentUtils.class, "Entering scanForXSS(BlobDomain inputFile, BlobDomain outputFile)", OAFwkConstants.PROCEDURE);

    // Decodes the input blob, filters the text through scanStringForXSS and writes the result to
    // outblob; an encoding name Java does not support falls back to the default conversion on both
    // the read and the write side.
    String originalString = null;
    String cleanString = null;
   
    try
    {
     //Log that charset is specified
        if(pageEncoding != null)
        {
          originalString = new String(inblob.toByteArray(), pageEncoding);
          if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
          txn.writeDiagnostics(OAAttachmentUtils.class,"Binary to String conversion is done using specified charset. charset=: "+pageEncoding,OAFwkConstants.STATEMENT);
        }
        else{
          originalString = inblob.toString();
          if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
         txn.writeDiagnostics(OAAttachmentUtils.class, "Binary to String conversion is done using JVM Default. Charset=" +pageEncoding, OAFwkConstants.STATEMENT);
        }
    }
    catch(Exception exp)
    {
    //Log that charset is ignored, using JVM default
      originalString = inblob.toString();
      if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
       txn.writeDiagnostics(OAAttachmentUtils.class, "Binary to String conversion is done using JVM Default. Charset=" +pageEncoding, OAFwkConstants.STATEMENT);
    }
    cleanString = scanStringForXSS(originalString, txn);
    if(cleanString == null) cleanString = originalString; //Ignore the scanstrings output if it is null. Copy the original data.
    try
    {
    //Log that charset is specified
        if(pageEncoding != null){
        // The same charset is used for writing back, so the output bytes use the same encoding as
        // the input.
        outblob.setBytes(cleanString.getBytes(pageEncoding));
        if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
       txn.writeDiagnostics(OAAttachmentUtils.class, "String to Binary conversion is done using specified charset. Charset=" +pageEncoding, OAFwkConstants.STATEMENT);
     }
      else
      {
      outblob.setBytes(cleanString.getBytes());
        if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
       txn.writeDiagnostics(OAAttachmentUtils.class, "String to Binary conversion is done using JVM Default. Charset=" +pageEncoding, OAFwkConstants.STATEMENT);
     }      
    }
    catch (Exception exp)
    {
    //Log that charset is ignored
       outblob.setBytes(cleanString.getBytes());
       if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
       txn.writeDiagnostics(OAAttachmentUtils.class, "String to Binary conversion is done using JVM Default. Charset=" +pageEncoding, OAFwkConstants.STATEMENT);
    }

    if (txn.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        txn.writeDiagnostics(OAAttachmentUtils.class, "Leaving scanForXSS(BlobDomain inputFile, BlobDomain outputFile)", OAFwkConstants.PROCEDURE);
  }

  /**
   * Cleans the text with AntiSamy under the fixed policy file fnd-antisamy-irec-1_3.xml and
   * returns the trimmed clean HTML. It returns null on any failure (policy not loaded, scan error,
   * null result), and scanFileForXSS then keeps the original text.
   */
  private static String scanStringForXSS(String originalString, OADBTransactionImpl txn)
  {
    if (txn.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      txn.writeDiagnostics(OAAttachmentUtils.class, "Entering scanForXSS", OAFwkConstants.PROCEDURE);
   
    String cleanString = null;
    String policyFilePath = null;
    Policy policy = null;
    AntiSamy antiSamy = null;
    CleanResults cleanResults = null;
    
    try
    {
      if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
        txn.writeDiagnostics(OAAttachmentUtils.class, "original string: "+ originalString, OAFwkConstants.STATEMENT);

      String fs = java.io.File.separator;
      // The policy directory is COMMON_TOP/java/classes/policies/antisamy, unless the
      // RUN_FROM_JDEV system property is "true" in any case, which switches to
      // oracle.home/jdev/policies/antisamy.
      String comtop = System.getProperty("COMMON_TOP");
      Boolean runFromJDEV = Boolean.valueOf(System.getProperty("RUN_FROM_JDEV"));
      
       if(runFromJDEV == false || runFromJDEV == null)
       {
        policyFilePath = comtop + fs + "java" + fs + "classes" + fs + "policies" + fs + "antisamy" + fs + "fnd-antisamy-irec-1_3.xml"; 
       }
       else
       {
        String oracleHome = System.getProperty("oracle.home");
        policyFilePath = oracleHome + fs + "jdev" + fs + "policies" + fs + "antisamy" + fs + "fnd-antisamy-irec-1_3.xml";            
       }
      
      if(policyFilePath == null)
      {
         if (txn.isLoggingEnabled(OAFwkConstants.EXCEPTION))
          txn.writeDiagnostics(OAAttachmentUtils.class, "PolicyFilePath not found"+ originalString, OAFwkConstants.EXCEPTION);
       return null;
      }
      
      policyFilePath = policyFilePath.trim();   

      if (txn.isLoggingEnabled(OAFwkConstants.EXCEPTION))
          txn.writeDiagnostics(OAAttachmentUtils.class, "policyFilePath : "+ policyFilePath, OAFwkConstants.EXCEPTION);
      File f = new File(policyFilePath);
      if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
          txn.writeDiagnostics(OAAttachmentUtils.class, "File object created", OAFwkConstants.STATEMENT);
      policy = Policy.getInstance(f);
      if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
          txn.writeDiagnostics(OAAttachmentUtils.class, "Policy object created", OAFwkConstants.STATEMENT);            

      antiSamy = new AntiSamy();
      if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
          txn.writeDiagnostics(OAAttachmentUtils.class, "AntiSamy object created", OAFwkConstants.STATEMENT);
      
      cleanResults = antiSamy.scan(originalString, policy);
      if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
          txn.writeDiagnostics(OAAttachmentUtils.class, "CleanResults object created", OAFwkConstants.STATEMENT);

      cleanString = cleanResults.getCleanHTML();
      if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
          txn.writeDiagnostics(OAAttachmentUtils.class, "CleanString : "+ cleanString, OAFwkConstants.STATEMENT);

      if (cleanString == null)
      {
        if (txn.isLoggingEnabled(OAFwkConstants.EXCEPTION))
          txn.writeDiagnostics(OAAttachmentUtils.class, "CleanString returned by AntiSamy is null", OAFwkConstants.EXCEPTION);
        return null;
      }
      else
      {
        // The messages AntiSamy reports about removed content are only logged; they do not change
        // the returned text.
        ArrayList arr = cleanResults.getErrorMessages();
        for(int t = 0;t < arr.size(); t++)
        {
          if(txn.isLoggingEnabled(OAFwkConstants.EXCEPTION))
            txn.writeDiagnostics(OAAttachmentUtils.class, " Error = "+arr.get(t) , OAFwkConstants.EXCEPTION);

        }
      }
    }
    catch (Exception exp)
  {   
      if (txn.isLoggingEnabled(OAFwkConstants.EXCEPTION))
      txn.writeDiagnostics(OAAttachmentUtils.class,"Error message : "+exp.getMessage(), OAFwkConstants.EXCEPTION);                
  
    return null;
  }
    
    
    if (txn.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      txn.writeDiagnostics(OAAttachmentUtils.class, "Leaving scanForXSS", OAFwkConstants.PROCEDURE);
    

      return cleanString.trim();
    }

      /**
       * Same scan as the private form, but the caller names the policy file, which is resolved in
       * the same policy directory; a null return means the scan could not run or produced no text.
       */
      public static final String scanStringForXSS(String originalString, OADBTransactionImpl txn, String scanPolicy)
    {
      if (txn.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        txn.writeDiagnostics(OAAttachmentUtils.class, "Entering scanForXSS", OAFwkConstants.PROCEDURE);
    
      String cleanString = null;
      String policyFilePath = null;
      Policy policy = null;
      AntiSamy antiSamy = null;
      CleanResults cleanResults = null;

      try
      {
        if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
          txn.writeDiagnostics(OAAttachmentUtils.class, "original string: "+ originalString, OAFwkConstants.STATEMENT);

        String fs = java.io.File.separator;

        String comtop = System.getProperty("COMMON_TOP");

        Boolean runFromJDEV = Boolean.valueOf(System.getProperty("RUN_FROM_JDEV"));

         if(runFromJDEV == false || runFromJDEV == null)
         {

          // scanPolicy is appended to the directory as given; e.g. "custom.xml" resolves to the
          // file custom.xml in the antisamy policies directory.
          policyFilePath = comtop + fs + "java" + fs + "classes" + fs + "policies" + fs + "antisamy" + fs + scanPolicy; 
         }
         else
         {

          String oracleHome = System.getProperty("oracle.home");

          policyFilePath = oracleHome + fs + "jdev" + fs + "policies" + fs + "antisamy" + fs + scanPolicy;            
         }

        if(policyFilePath == null)
        {
           if (txn.isLoggingEnabled(OAFwkConstants.EXCEPTION))
            txn.writeDiagnostics(OAAttachmentUtils.class, "PolicyFilePath not found"+ originalString, OAFwkConstants.EXCEPTION);
         return null;
        }

        policyFilePath = policyFilePath.trim();   

        if (txn.isLoggingEnabled(OAFwkConstants.EXCEPTION))
            txn.writeDiagnostics(OAAttachmentUtils.class, "policyFilePath : "+ policyFilePath, OAFwkConstants.EXCEPTION);
        File f = new File(policyFilePath);
        if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
            txn.writeDiagnostics(OAAttachmentUtils.class, "File object created", OAFwkConstants.STATEMENT);
        policy = Policy.getInstance(f);
        if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
            txn.writeDiagnostics(OAAttachmentUtils.class, "Policy object created", OAFwkConstants.STATEMENT);            

        antiSamy = new AntiSamy();
        if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
            txn.writeDiagnostics(OAAttachmentUtils.class, "AntiSamy object created", OAFwkConstants.STATEMENT);

        cleanResults = antiSamy.scan(originalString, policy);
        if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
            txn.writeDiagnostics(OAAttachmentUtils.class, "CleanResults object created", OAFwkConstants.STATEMENT);

        cleanString = cleanResults.getCleanHTML();
        if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
            txn.writeDiagnostics(OAAttachmentUtils.class, "CleanString : "+ cleanString, OAFwkConstants.STATEMENT);

        if (cleanString == null)
        {
          if (txn.isLoggingEnabled(OAFwkConstants.EXCEPTION))
            txn.writeDiagnostics(OAAttachmentUtils.class, "CleanString returned by AntiSamy is null", OAFwkConstants.EXCEPTION);
          return null;
        }
        else
        {
          ArrayList arr = cleanResults.getErrorMessages();
          for(int t = 0;t < arr.size(); t++)
          {
            if(txn.isLoggingEnabled(OAFwkConstants.EXCEPTION))
              txn.writeDiagnostics(OAAttachmentUtils.class, " Error = "+arr.get(t) , OAFwkConstants.EXCEPTION);

          }
        }
      }
      catch (Exception exp)
    {   
        if (txn.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        txn.writeDiagnostics(OAAttachmentUtils.class,"Error message : "+exp.getMessage(), OAFwkConstants.EXCEPTION);                

      return null;
    }
    
    
     if (txn.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        txn.writeDiagnostics(OAAttachmentUtils.class, "Leaving scanForXSS", OAFwkConstants.PROCEDURE);
      
        return cleanString.trim();
      }
    
    /**
     * Scans the uploaded bytes when a scanner is configured and copies the result to outBlob; with
     * no scanner the input is copied unchanged. The status is stored under "<region>_ScanStatus"
     * for the confirmation messages. Status 3 raises FND_FILE_WITH_VIRUS and status 4 raises
     * FND_ANTIVIRUS_CONNECTION_FAIL before outBlob is written.
     */
    public static void scanForVirus(OAApplicationModule appModule,
                                    String    fileName,
                                    BlobDomain inBlob,
                                    BlobDomain outBlob,
                                    OAPageContext ctx, String regionCode)
   {
    OADBTransactionImpl localTxn = (OADBTransactionImpl)appModule.getOADBTransaction();
    if (localTxn.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        localTxn.writeDiagnostics(OAAttachmentServerUtils.class, "Entering", OAFwkConstants.PROCEDURE);

    ArrayList resultSet = null;
    // FND_ANTIVIRUS_SERVER has to be set whenever a scanner is chosen; it is checked only after
    // the scanner is known.
    String antivirusServer = localTxn.getProfile("FND_ANTIVIRUS_SERVER");

    MessageToken[] messageTokens = { new MessageToken("NAME", fileName) };
    VirusScanner virusScanner = getVirusScanner(appModule);
    if (virusScanner != null)
    {
       if (antivirusServer == null || "".equals(antivirusServer))
       {
         // A scanner with no server records status 4, the ANTI_VIRUS_SERVER_ERROR value, so the
         // confirmation builders also report the connection failure.
         ctx.putTransactionValue(regionCode+"_ScanStatus", Integer.valueOf(ANTI_VIRUS_SERVER_ERROR));
         throw new OAException("FND", "FND_ANTIVIRUS_CONNECTION_FAIL", messageTokens, OAException.ERROR, null);
       }
       else
       {
           if (localTxn.isLoggingEnabled(OAFwkConstants.STATEMENT))
               localTxn.writeDiagnostics(OAAttachmentServerUtils.class,
                                     "Virus Checking",
                                     OAFwkConstants.STATEMENT);

           // get the host name of the web agent, without the port
           String appsWebAgent = localTxn.getProfile("APPS_WEB_AGENT");
           String remoteServer = "";
           remoteServer =
             appsWebAgent.substring(appsWebAgent.indexOf("//") + 2,
                                   appsWebAgent.indexOf("/", 9));
           //strip the port if it exists
           if ((remoteServer.indexOf(":")) > 0)
             remoteServer = remoteServer.substring(0, remoteServer.indexOf(":"));

         resultSet = virusScanner.scan(fileName,
                                       inBlob.getBytes(0L, (int)inBlob.getLength()),
                                       antivirusServer,
                                       remoteServer, null);
         // The scanner's result list holds the scanned bytes at index 0 and the Integer status at
         // index 1; the status is stored before it is checked, so the confirmation code sees it
         // even when an exception follows.
         Integer status = (Integer)resultSet.get(1);
         ctx.putTransactionValue(regionCode+"_ScanStatus", status);
         if (localTxn.isLoggingEnabled(OAFwkConstants.EVENT))
           localTxn.writeDiagnostics(OAAttachmentServerUtils.class,
                                     "Virus result="+status.toString(),
                                     OAFwkConstants.EVENT);                        
              

       if (status.intValue() == 4)
               throw new OAException("FND", "FND_ANTIVIRUS_CONNECTION_FAIL", messageTokens, OAException.ERROR, null);
       else if (status.intValue() == 3)
             throw new OAException("FND", "FND_FILE_WITH_VIRUS", messageTokens, OAException.ERROR, null);
         // Only statuses other than 3 and 4 reach this line, and the scanner's returned bytes
         // replace the upload.
         outBlob.setBytes((byte[])resultSet.get(0));
    }
  }
  else
  {
         outBlob.setBytes(inBlob.getBytes(0L, (int)inBlob.getLength()));
  }
}    
  /**
   * returns the virus scanner
   */
  private static VirusScanner getVirusScanner(OAApplicationModule appModule)
  {
     // Same profile test as the public getVirusScanner, taking the application module directly.
     OADBTransactionImpl txn = (OADBTransactionImpl)appModule.getOADBTransaction();
     String name = txn.getProfile("FND_ANTIVIRUS_SOFTWARE");
     SymantecVirus virusScanner = null;
     if (name != null && "SYMANTEC".equalsIgnoreCase(name) )
        virusScanner = new SymantecVirus();
     return virusScanner;
  }
  
  /**
   * get file to be uploaded, scans for virus and return corresponding boolean
   * value
   * @param webBean
   * @param pageContext
   * @param fileToScan
   * @param fileItem
   * @param regionCode
   */
  public static boolean isVirusFound (OAWebBean webBean, 
		  				OAPageContext pageContext, 
		  				String fileToScan,			//file to be scanned
		  				BlobDomain fileItem,		//file to be scanned	
		  				String regionCode)			//ATTACH_xxx 
  {
        Boolean virusFound = false; 
		String transactionValue = null;
		String profileVal = null;
		OAApplicationModule am = null;
		BlobDomain scannedFile = null;
		Boolean isVirusScanEnabledEntity = null;
                // Scanning runs when the transaction's virusScanEnabled is Y or this
                // FND_DISABLE_VIRUS_SCAN profile is N.
                profileVal = pageContext.getProfile("FND_DISABLE_VIRUS_SCAN");
	     
	    // Same first-region-wins caching of ATTACH_VIRUS_SCAN as in cacheAttachmentProperties, for
	    // callers that reach this point first.
	    if (pageContext.getTransactionValue("virusScanEnabled") == null)
	    {
	    	isVirusScanEnabledEntity=(Boolean) webBean.getAttributeValue(OAWebBeanConstants.ATTACH_VIRUS_SCAN);

	        if (isVirusScanEnabledEntity !=null && isVirusScanEnabledEntity.booleanValue())
	        {
	            pageContext.putTransactionValue("virusScanEnabled","Y");
	        }
	        else if (isVirusScanEnabledEntity !=null && !isVirusScanEnabledEntity.booleanValue())
	        {
	            pageContext.putTransactionValue("virusScanEnabled","N");
	        }     
	    }

	            transactionValue
	              = (String)pageContext.getTransactionValue("virusScanEnabled");
	        
	        // E.g. virusScanEnabled null with profile N scans, while virusScanEnabled N with the
	        // profile unset skips the scan, returns false and leaves the fileToScan parameter as
	        // it was.
	        if("Y".equalsIgnoreCase(transactionValue) || "N".equalsIgnoreCase(profileVal))
	    	{
			    am = pageContext.getRootApplicationModule();
			    
			    scannedFile = new BlobDomain();
			    try
			    {
			      scanForVirus(am, fileToScan, fileItem, scannedFile, pageContext, regionCode);                                        
			    }
			    catch(Exception exp)
			    {
			
			                      // Every failure counts as found: a connection failure sets the
			                      // invalidServer parameter, any other failure sets virusFound,
			                      // and both return true.
			                      String exceptionMsg = exp.getMessage();

			                      if (exceptionMsg != null && exceptionMsg.contains("FND_ANTIVIRUS_CONNECTION_FAIL"))
			                      {
			                    	  pageContext.putParameter("invalidServer", "true");
			                    	  virusFound = true;	                    	  
			                      }
			                      else if (exceptionMsg != null && exceptionMsg.contains("FND_FILE_WITH_VIRUS"))
			                      {
			                    	  pageContext.putParameter("virusFound", "true");
			                    	  virusFound = true;
			                      }
			                      else
			                      {
			                    	  pageContext.putParameter("virusFound", "true");
			                    	  virusFound = true;
			                      }
			   
			    }
			    // This also runs after a caught failure, so fileToScan then holds the blob as
			    // created here, with nothing written to it by the scan.
			    pageContext.putParameter(fileToScan, scannedFile);
	    	}
	      
	      return virusFound;
  }
  
  // Parses the raw response and follows the W3C specification 
  // for obtaining the character encoding of an HTML document
  
  public static String findHTMLCharsetFromMetaTag(BlobDomain bd)
  {
    String charset  = null;
    String strBlob  = null;
    
    try 
    {
      // Decoded as US-ASCII and lower-cased with the English locale, so tag and attribute names
      // compare without regard to case; a charset name is plain ASCII in any case.
      strBlob = new String(bd.toByteArray(),"us-ascii").toLowerCase(Locale.ENGLISH);
    } catch (UnsupportedEncodingException e) {/* this should never happen */}
          
    if (strBlob != null)
    {
      try{
        // Only the text between "<head>" and "</head>" is searched; a missing head tag, or one
        // with attributes such as "<head lang=en>", makes substring throw, and the catch turns
        // that into a null charset.
        String sHead = strBlob.substring(
                         strBlob.indexOf("<head>"),strBlob.indexOf("</head>"));
        // hIndex 0 cannot be a meta tag because the slice starts with "<head>", and -1 ends the
        // loop when no further meta tag exists.
        int     hIndex = sHead.indexOf("<meta ");
        String  tString = null;
        
        //process all meta tags
        while(hIndex > 0)
        {
          // The tag is taken to end at the next "/>" or, failing that, at the next ">", and the
          // text after "<meta" up to there is tokenized.
          int j  = sHead.indexOf("/>",hIndex) > 0 ? sHead.indexOf("/>",hIndex) : sHead.indexOf(">",hIndex);
          
          tString = sHead.substring(hIndex + 5, j);
          
          String tags[] = tokenizeTag(tString);
          
          boolean htequivCharset = false;
          String contentVal = null;
          
          // Only the http-equiv content-type form is recognised: tokens http-equiv, content-type,
          // content, "text/html; charset=utf-8" give "utf-8", read after the "=" that follows
          // "charset"; a bare charset attribute is not looked at.
          for(int i = 0; i < tags.length; i++)
          {
            if(tags[i].equals("http-equiv"))
            {
              if( i < tags.length -1 && tags[i+1].equals("content-type"))
              {
                htequivCharset = true;
                i++;
              }
            }
            else if(tags[i].equals("content") && i < tags.length -1)
            {
              contentVal = tags[i+1];
            }
          }
          if(contentVal != null && htequivCharset == true )
          {
            int i = contentVal.indexOf("=",contentVal.indexOf("charset"));
            charset = contentVal.substring(i+1).trim(); //encoding charset name
          }
          // The first meta tag that yields a charset ends the search, and later tags are ignored.
          if(charset != null)
            break;
          
          //get next meta tag
          hIndex = sHead.indexOf("<meta",j);
        }          
      
      }catch(IndexOutOfBoundsException ioe)
      {
        
        charset = null;
      }

    }
    return charset;
  }
  
  /**
   * 
   * Method to tokenize a html meta tag to separate 
   * attributes and their values . Single and double quotes
   * are retained inside the other kind of quotes. 
   * @param strTag
   * @return the tokens
   */
  private static String[] tokenizeTag(String strTag)
  {
    StringBuffer tmp = new StringBuffer();
    if (strTag == null)
      return null;
    char c;
    boolean inDbQuote = false;
    boolean inSnQuote = false;
    for (int i = 0 ; i<strTag.length(); i++)
    {
      c = strTag.charAt(i);
      // A backslash copies the next character as it is; a trailing backslash reads past the end
      // and throws StringIndexOutOfBoundsException, which findHTMLCharsetFromMetaTag catches as
      // IndexOutOfBoundsException.
      if (c=='\\')
      {
        i++; tmp.append(strTag.charAt(i));
      }
      else if (c=='\'')
      {
        if (inDbQuote)
          tmp.append(c);
        else
        {
          // An opening or closing quote becomes a separator, so a quoted value turns into one
          // token with its spaces and punctuation kept.
          tmp.append("\0");
          inSnQuote = ( inSnQuote ? false : true);
        }
      }
      else if (c=='"')
      {
        if (inSnQuote)
          tmp.append(c);
        else
        {
          tmp.append("\0");
          inDbQuote = ( inDbQuote ? false : true);
        }
      }
      else if (inSnQuote||inDbQuote)
        tmp.append(c);
      else if (Character.isLetterOrDigit(c) || c == '-')
        tmp.append(c);
      else
        tmp.append("\0");
    }
    // Runs of separators collapse in the split, but leading ones leave an empty first token; e.g.
    // " a=b" gives "", "a", "b".
    return tmp.toString().split("\0+");
  }
  
  /**
   * Builds the add confirmation text for the message stack, prefixed "SUCCESS:" or "ERROR:", from
   * the region's scan status, the auto-commit flag and an xss flag whose string form "true" marks
   * a cleaned upload. The first token's value goes through CSS.process and is wrapped in a
   * trimming span before use, so messageTokens needs at least one element. The scan status key is
   * removed once read.
   */
  public static String getAttachmentAddConfirmationMessage(OAPageContext pageContext,
                                                         boolean autoCommit,
                                                         MessageToken[] messageTokens,
                                                         Object xss, String regionCode){
	  
	  String msgToken = "";
	    
	  //get virus scanning message
	  Integer scanStatus = null;  
	  
      String cssFilename = CSS.process(messageTokens[0].getTokenValue());    
      MessageToken[] tokens = new MessageToken[1]; 
      tokens[0] = new MessageToken(messageTokens[0].getTokenName(), 
              					   messageTokens[0].getTokenValue() != null ? 
              					   "<span class='OraTextTrimming' style='min-width:0%'>" + cssFilename + "</span>" : null);
    
      if (pageContext.getTransactionValue(regionCode+"_ScanStatus") != null)
      {
        Object scanStatusValue = pageContext.getTransactionValue(regionCode+"_ScanStatus");
        if (scanStatusValue instanceof String)
        {
          scanStatus = new Integer((String)pageContext.getTransactionValue(regionCode+"_ScanStatus"));
        }
        else if (scanStatusValue instanceof Integer)
        {
          scanStatus = (Integer)scanStatusValue;
        }
        pageContext.removeTransactionValue(regionCode+"_ScanStatus");
      }      
      
       //if scanStatus is set to connection error, error has to be displayed
	   if (scanStatus != null && scanStatus.intValue() == 4)
	   {
		   // Statuses 4 and 3 set an error text first; the branches below replace it only for
		   // status 2 or the xss flag, so e.g. status 3 without xss returns "ERROR:" plus
		   // FND_FILE_WITH_VIRUS.
		   msgToken = "ERROR:" +  pageContext.getMessage("FND", "FND_ANTIVIRUS_CONNECTION_FAIL", tokens);
	   }
	   else if (scanStatus != null && scanStatus.intValue() ==3)
	   {
		   msgToken = "ERROR:" + pageContext.getMessage("FND", "FND_FILE_WITH_VIRUS", tokens);
	   }
	   if (autoCommit)
	   { 
			//Message to be added to the stack needs to start with "SUCCESS:"
		   if (scanStatus != null &&  scanStatus.intValue() == 2)
		   {
			   // Status 2 reports a repaired file.
			   msgToken = "SUCCESS:" + pageContext.getMessage("FND", "FND_CONFIRM_ADD_VIRUSREPAIRED", tokens);
		   }   
		   else if( xss != null && "true".equalsIgnoreCase(xss.toString()) ){
			   
			   // A cleaned upload returns the two messages joined by "<br/>", without a SUCCESS:
			   // prefix.
			   String tokenCleanDoc = pageContext.getMessage("FND", "FND_CLEAN_DOCUMENT_UPLOAD", tokens);
			   String tokenAddDoc = pageContext.getMessage("FND", "FND_CONFIRM_ADD_ATTACHMENT", tokens);
			   msgToken = tokenCleanDoc + "<br/>" + tokenAddDoc;
		   }
		   else if (scanStatus != null &&  scanStatus.intValue() == 1 || msgToken.isEmpty())
		   {
			   // Reached for status 1, or when no status or error was set; e.g. an upload that was
			   // never scanned gets the plain FND_CONFIRM_ADD_ATTACHMENT text.
			   msgToken = "SUCCESS:" +  pageContext.getMessage("FND", "FND_CONFIRM_ADD_ATTACHMENT", tokens);
		   }
	   }
	   else
	   {
		   if (scanStatus != null &&  scanStatus.intValue() == 2)
		   {
			   // Without auto-commit the same choices use the message names ending in 2.
			   msgToken = "SUCCESS:" +  pageContext.getMessage("FND", "FND_CONFIRM_ADD_VIRUSREPAIRED2", tokens);
		   }
		   else if( xss != null && "true".equalsIgnoreCase(xss.toString()) ){
			   
			   String tokenCleanDoc = pageContext.getMessage("FND", "FND_CLEAN_DOCUMENT_UPLOAD", tokens);
			   String tokenAddDoc = pageContext.getMessage("FND", "FND_CONFIRM_ADD_ATTACHMENT2", tokens);
			   msgToken = tokenCleanDoc + "<br/>" + tokenAddDoc;
		   }

		   else if (scanStatus != null &&  scanStatus.intValue() == 1 || msgToken.isEmpty())
		   {
			   msgToken = "SUCCESS:" + pageContext.getMessage("FND", "FND_CONFIRM_ADD_ATTACHMENT2", tokens);
		   }
	   }

	  return msgToken;  
  }
  
  /**
   * Edit counterpart of getAttachmentAddConfirmationMessage: it finds the region through the
   * AttachRegKey transaction value, passes the tokens through unchanged, and has no xss branch.
   */
  public static String getAttachmentEditConfirmationMessage(OAPageContext pageContext,
                                                         boolean autoCommit,
                                                         MessageToken [] messageTokens){
	  String msgToken = "";
	  //get virus scanning message
	  Integer scanStatus = null;
	  // When AttachRegKey is not set, the lookup below uses the key "null_ScanStatus".
	  String regionCode = (String)pageContext.getTransactionValue("AttachRegKey");
	  if (pageContext.getTransactionValue(regionCode+ "_ScanStatus") != null)
	  {
	    Object scanStatusValue = pageContext.getTransactionValue(regionCode+"_ScanStatus");
	    if (scanStatusValue instanceof String)
	    {
	      scanStatus = new Integer((String)scanStatusValue);
	    }
	    else if (scanStatusValue instanceof Integer)
	    {
	      scanStatus = (Integer)scanStatusValue;
	    }
	     pageContext.removeTransactionValue(regionCode+"_ScanStatus");
	  }      

	       //if scanStatus is set to connection error, error has to be displayed
		   if (scanStatus != null && scanStatus.intValue() == 4)
		   {
			   // Statuses 4 and 3 set an error text that the success branches below keep, unless
			   // the status is 1 or 2.
			   msgToken = "ERROR:" + pageContext.getMessage("FND", "FND_ANTIVIRUS_CONNECTION_FAIL", messageTokens);
		   }
		   else if (scanStatus != null && scanStatus.intValue()==3)
		   {
			   msgToken = "ERROR:" + pageContext.getMessage("FND", "FND_FILE_WITH_VIRUS", messageTokens);
		   }
		   
		   
		   // With auto-commit, status 2 gives the repaired-file message, and status 1 or an empty
		   // text gives FND_CONFIRM_EDIT_ATTACHMENT.
		   if (autoCommit)
		   { 
				//Message to be added to the stack needs to start with "SUCCESS:"			   
			   
			   if (scanStatus != null &&  scanStatus.intValue() == 2)
			   {
				   msgToken = "SUCCESS:" +  pageContext.getMessage("FND", "FND_CONFIRM_EDIT_VIRUSREPAIRED", messageTokens);
			   }
			   else if (scanStatus != null &&  scanStatus.intValue() ==1 || msgToken.isEmpty())
			   {
				   msgToken = "SUCCESS:" +  pageContext.getMessage("FND", "FND_CONFIRM_EDIT_ATTACHMENT", messageTokens); 
			   }			   
		   }
		   else
		   {
			   if (scanStatus != null &&  scanStatus.intValue() ==2)
			   {
				   msgToken = "SUCCESS:" + pageContext.getMessage("FND", "FND_CONFIRM_EDIT_VIRUSREPAIR2", messageTokens);
			   }
			   else if (scanStatus != null &&  scanStatus.intValue() == 1 || msgToken.isEmpty())
			   {
				   msgToken = "SUCCESS:" + pageContext.getMessage("FND", "FND_CONFIRM_EDIT_ATTACHMENT2", messageTokens); 
			   }			   
		   }

	  return msgToken;  
  }
  

  //Method to check the type mismatch
  public static void CheckDefaultTypeMismatch(OAPageContext pageContext, 
      OAWebBean webBean)
  {
    // Makes the bean's default inline attachment type one of its displayed types. If it is not,
    // that one type is switched on, the bean's four flags are reset, and in developer mode
    // FND_ATTACH_DEFAULT_MISMATCH is raised. For example, default "url" with URL hidden turns URL
    // display on and leaves the other three as they were.
    OAWebBeanAttachment   attachmentBean = (OAWebBeanAttachment) webBean;
    
    boolean   allowFileTypeDataUpload = attachmentBean.isFileTypeDisplayed();
    boolean   allowWebPageTypeDataUpload = attachmentBean.isUrlTypeDisplayed();
    boolean   allowLongTextTypeDataUpload = attachmentBean.isLongTextTypeDisplayed();
    boolean   allowShortTextTypeDataUpload = attachmentBean.isShortTextTypeDisplayed();    
    boolean   raiseException = false;
    
    // The displayed-type keys are rewritten under the names cacheAttachmentProperties uses, keyed
    // by getAttachRegKey, so later readers see the corrected flags.
    String    attachRegKey = getAttachRegKey( pageContext, webBean );
    
    // The default type is a single value, so at most one of these cases applies.
    if("file".equals(attachmentBean.getDefaultInlineAttachmentType()) && 
        !(allowFileTypeDataUpload))
    {
      allowFileTypeDataUpload = true;
      raiseException = true;
    }
    else if("url".equals(attachmentBean.getDefaultInlineAttachmentType()) && 
        !allowWebPageTypeDataUpload)
    {
      allowWebPageTypeDataUpload = true;
      raiseException = true;
    }
    else if("longText".equals(attachmentBean.getDefaultInlineAttachmentType()) && 
        !allowLongTextTypeDataUpload)
    {
      allowLongTextTypeDataUpload = true;
      raiseException = true;
    }
    else if("shortText".equals(attachmentBean.getDefaultInlineAttachmentType()) && 
        !allowShortTextTypeDataUpload)
    {
      allowShortTextTypeDataUpload = true;
      raiseException = true;
    }
    if(raiseException)
    {
      //reset the bean allowed data type flags
      attachmentBean.setDisplayedAttachmentDataTypes(allowFileTypeDataUpload, 
                                         allowShortTextTypeDataUpload, 
                                         allowLongTextTypeDataUpload, 
                                         allowWebPageTypeDataUpload);
      //raise exceptions if in developer mode
      if (pageContext.isDeveloperMode())
      {
        pageContext.raiseDeveloperException(
                      new OAException("FND", 
                                      "FND_ATTACH_DEFAULT_MISMATCH", 
                                      new MessageToken[]{new MessageToken("ATTACH_TYPE", attachmentBean.getDefaultInlineAttachmentType()), 
                                                         new MessageToken("BEAN_NAME", attachmentBean.getUINodeName()) })); 
      }
    }
    
    // Store the displayed data types changes if there any 
    pageContext.putTransactionValue(attachRegKey + "fileTypedDisplayed", 
            (attachmentBean.isFileTypeDisplayed() ? "Y" : "N"));
    pageContext.putTransactionValue(attachRegKey + "shortTextTypedDisplayed", 
            (attachmentBean.isShortTextTypeDisplayed() ? "Y" : "N"));
    pageContext.putTransactionValue(attachRegKey + "longTextTypedDisplayed", 
            (attachmentBean.isLongTextTypeDisplayed() ? "Y" : "N"));
    pageContext.putTransactionValue(attachRegKey + "urlTypedDisplayed", 
            (attachmentBean.isUrlTypeDisplayed() ? "Y" : "N"));  
  }
  
  /**
   * Constructs safe URL openURL string and Redirection on profile value
   * @param pageContext
   * @param url
   * @return the onclick script, or an empty string
   */
  public static String GetSecureURLClickString(OAPageContext pageContext, String url)
  {	  		
	    OAApplicationModule rootAM = pageContext.getRootApplicationModule();
	    OADBTransactionImpl txn = (OADBTransactionImpl)rootAM.getOADBTransaction();   
	  
	    // An unset profile or NONE returns "" and the link opens with no dialog. WARN returns a
	    // confirm script only for URLs that HTMLUtil.isSecureURL rejects. BLOCK returns an error
	    // script for every URL, and any other value returns "".
	    String profileValue = txn.getProfile("FND_ATTACHMENT_URL_VALIDATION");	
	    if (null == profileValue || NONE.equalsIgnoreCase(profileValue))
	    {
	    	return "";
	    }
	    
	    String yesButtonLabel = pageContext.getMessage("FND", "FND_DIALOG_YES_DESC", null);
	    String noButtonLabel = pageContext.getMessage("FND", "FND_DIALOG_NO_DESC", null);
	    String okButtonLabel = pageContext.getMessage("FND", "FND_DIALOG_OK_BTN_TXT", null);
	    String externalURL = url;
	    // If the url doesn't start with http, file: or ftp: then prefix it with http://
		if (externalURL != null && !(externalURL.toLowerCase().startsWith("http")) && !(externalURL.toLowerCase().startsWith("file:")) && !(externalURL.toLowerCase().startsWith("ftp:")))
		{
			externalURL = new StringBuffer("http://").append(externalURL).toString();
		}
		if(WARN.equalsIgnoreCase(profileValue))
		{
			if(!HTMLUtil.isSecureURL(externalURL) ){
			    // The URL is URL-encoded before it becomes a message token, and literal
			    // backslash-n pairs in the message text become "<br/>" breaks.
			    MessageToken[] msg = { new MessageToken("ENCODED_EXTERNAL_URL", OAUrl.encode(pageContext, externalURL)) };
			    String warnMessage    = pageContext.getMessage("FND","ATCHMT-URL-WARN-REDIRECT", msg);			    
			    if(null!=warnMessage)
			    	warnMessage=warnMessage.replaceAll("\\\\n", "<br/>");
			    

				    // The script shows a confirm box, calls openURL(href) only on a yes answer,
				    // and returns false to stop the link's default action; showMessageBox, openURL
				    // and href must exist in the page script where it runs.
				    return ("showMessageBox(this,  " +
				      "(typeof getAttachmentPopupParent == \"function\" ? getAttachmentPopupParent() : null), " +
				      "CONFIRM, \""+
				      pageContext.getMessage("FND", "FND_MESSAGE_TYPE_CONFIRMATION", null) + "\",\"" +
				      warnMessage+ "\", function(response){" +
				      "if (response) openURL(href);},"+
				      " null, null" +
				      ",\"" + yesButtonLabel + "\", \"" + noButtonLabel +
				      "\", \"" + okButtonLabel +"\");" +
				      "return false;");

			}
		}else if (BLOCK.equalsIgnoreCase(profileValue))
		{
			    			    MessageToken[] msg = { new MessageToken("ENCODED_EXTERNAL_URL", OAUrl.encode(pageContext, externalURL)) };
			    			    String blockMessage    = pageContext.getMessage("FND","ATCHMT-URL-BLOCK-REDIRECT", msg);
			    			    if(null!=blockMessage)
			    			    	blockMessage=blockMessage.replaceAll("\\\\n", "<br/>");
					    // The block dialog has no callback, so the link never opens; the button
					    // labels are passed anyway.
					    return ("showMessageBox(this,  " +
					      "(typeof getAttachmentPopupParent == \"function\" ? getAttachmentPopupParent() : null), " +
					      "ERROR, \""+
					      pageContext.getMessage("FND", "FND_MESSAGE_TYPE_ERROR", null) + "\",\"" +
					      blockMessage+ "\", null, "+
					      "null, null" +
					      ",\"" + yesButtonLabel + "\", \"" + noButtonLabel +
					      "\", \"" + okButtonLabel +"\");" +
					      "return false;");
		}
	    return "";
  }  
  
  /**
   * Throws FND_PARAMVAL_SCAN_FAILED when HTMLProcessor.processInput returns anything other than -1
   * for the URL-decoded value; a null input passes with no check.
   */
  public static void checkURLForXSS(String possibleURL)
  {
 	 String decodedURL = "";
         if(possibleURL != null)
         {            	 
 	   try{
        	 // A malformed % escape makes URLDecoder throw IllegalArgumentException, which is not
        	 // caught here and reaches the caller.
        	 decodedURL = URLDecoder.decode(possibleURL,"UTF-8");
           }
           catch(UnsupportedEncodingException uee)
           {
               //do nothing
           }
           int XSSresult = HTMLProcessor.processInput(decodedURL);
           if(XSSresult != -1)
           {
             // The value is echoed in the message with a space after each character; e.g. "<x>"
             // becomes "< x > ".
             char chars[] = decodedURL.toCharArray();

             char val[] = new char[2*chars.length];
             for (int i = 0; i < chars.length; i++)
             {
               val[2*i] = chars[i];
               val[2*i + 1] = ' ';
             }
             MessageToken[] toks = {new MessageToken("VAL", new String(val)) };
             throw new OAException("FND", "FND_PARAMVAL_SCAN_FAILED", toks, OAException.ERROR, null);
           }    
         }

  }  
  
}
