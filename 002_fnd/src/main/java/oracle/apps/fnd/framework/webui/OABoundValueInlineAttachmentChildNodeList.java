/*
 * Produces the child data for an inline attachment display: the attachment row set for the row
 * being rendered or, when there is no current row, for the view object named by the bean. getValue
 * hands off to getChildNodeList, which chooses between the row and the named holder.
 * getInlineAttachmentDataObject then gathers primary key values, fetches the row set through the
 * static getAttachRowset and wraps it in an OADictionaryDataRowSet. getAttachRowset finds or
 * creates an attachments application module and a pair of view objects named from the entity keys.
 * It re-initializes them only when they are new, not yet executed or need a different where
 * clause.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageInlineAttachmentBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

class OABoundValueInlineAttachmentChildNodeList extends OABoundValueAttachmentChildNodeList
{
  public static final String RCS_ID = "$Header: OABoundValueInlineAttachmentChildNodeList.java 120.4.12020000.11 2018/10/16 06:12:49 buildops ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  /**
   * Enclosing inline attachment bean, resolved once in the constructor. It supplies the entity
   * mappings, the range size and the registration key data.
   */
  private OAMessageInlineAttachmentBean mAttachmentBean;
  /**
     * Constructor
     */
    public OABoundValueInlineAttachmentChildNodeList(OAWebBean bean)
    {
        super(bean);

        // Looks up a parent of type OAMessageInlineAttachmentBean from the given bean and casts it
        // so its attachment settings can be read later.
        mAttachmentBean = (OAMessageInlineAttachmentBean)
          OAWebBeanUtils.findParentByType(bean, null, OAMessageInlineAttachmentBean.class);
    }
    


    /**
     * get value
     * @param context rendering context
     */    
     @Override
     public Object getValue(RenderingContext context)
    {
      // A null context yields null, because both the page context and the current data object come
      // from it.
      return (context == null) ? null : getChildNodeList(context);
    }

    private Object getChildNodeList(RenderingContext context)
  {
     OAPageContext pageContext = getOAPageContext(context);
    // The cast requires the current data object, if one is set, to be an OADictionaryDataRow; any
    // other type throws ClassCastException.
    OADictionaryDataRow row = (OADictionaryDataRow)context.getCurrentDataObject();
    OADictionaryDataViewObject parent = null;

    // The named data object, looked up by the bean's data object name, is consulted only when
    // there is no current row.
    if(null == row)
    {
      parent  = (OADictionaryDataViewObject)
        pageContext.getNamedDataObject(mWebBeanDataObjectName);
    }
        
    // Without a current row, the named view object acts as the row holder
    if((row == null) && (parent == null))
      return null;
    else if(row == null && (parent != null) && (!parent.mViewObject.isPreparedForExecution()))
      return null;
      
    // Unwraps the underlying jbo Row. It stays null in the holder case, which sends the callee
    // down the rowHolder path.
    Row actualRow = null;
    if(row!= null)
      actualRow = row.mRow;
    return getInlineAttachmentDataObject(pageContext, actualRow, parent);
    }

 /**
  * Returns null when the key values are missing or all null, or when no row set is found.
  * Otherwise it returns a dictionary row set over the attachments, registered per row when a row
  * is given.
  */
 private Object getInlineAttachmentDataObject(OAPageContext pageContext, Row row, DataObject rowHolder)
 {
    OAMessageInlineAttachmentBean attachBean = mAttachmentBean;
    OADictionaryDataRowSet noAttachFoundDataSet = null;
   //update the rowkeys
   Dictionary[] entityDicArray = null;
  // With a row, the key values come from that row through the inherited updatePrimaryKeyValues.
  // Otherwise they come from the holder through OADataBoundValueAttachment's static variant, fed
  // the bean's entity mappings.
  if(row != null)
   entityDicArray = updatePrimaryKeyValues(pageContext, row, attachBean);
  else
  {
    //this is the rowHolder case
    Dictionary[] tempDicArray = attachBean.getEntityMappings();
    entityDicArray =
     OADataBoundValueAttachment.updatePrimaryKeyValues(pageContext.getRenderingContext(),rowHolder, 
                         tempDicArray);
  }
  boolean pkNull = false;
  // Only the first entity mapping's pkValues entry is checked, and the cast requires it to be a
  // String array.
  String[] pkValues = 
    (String[])entityDicArray[0].get("pkValues");
  
  if (pkValues == null)
    pkNull = true;
  else
  {
    // Only an array of exactly five entries, all of them null, counts as having no key. For
    // example, {"101", null, null, null, null} still goes on to fetch attachments.
    if((pkValues.length == 5) &&
       (pkValues[0] == null) && (pkValues[1] == null) &&
       (pkValues[2] == null) && (pkValues[3] == null) &&
       (pkValues[4] == null))
    {
       pkNull = true;
    }
  }
  //without primary key values there are no attachments to show
  if(pkNull)
    return noAttachFoundDataSet;
  
  RowSet validAttachments =
         getAttachRowset(pageContext, attachBean, entityDicArray);
  if(null != validAttachments)
  {
          // A value of -1 is replaced by 5, so five attachments per range are shown by default.
          // Any other value, 0 included, is passed to setRangeSize unchanged.
          int rangeSize = attachBean.getNumberOfAttachmentsDisplayed();
          rangeSize =
              (rangeSize == -1) ?
              5 : rangeSize;
          validAttachments.setRangeSize(rangeSize);
          // The wrapper is returned in both cases, but it is stored as a named data object only
          // when a row exists. It is stored under the name from getDetailDataObjectName for that
          // row.
          noAttachFoundDataSet = new OADictionaryDataRowSet(validAttachments, mOAWebBean);
          if(row != null)
              pageContext.putNamedDataObject(getDetailDataObjectName(pageContext, 
                                                                           row),
                                                                           noAttachFoundDataSet);
  }    

  return noAttachFoundDataSet;       
 }

    /** This method returns the attachment rowset. If the attachment VO does
     * not exist yet, it is created, and the rowsets are initialized when
     * they need to be (re)executed.
     * @param pageContext
     * @param attachBean
     * @param entityDicArray
     * 
     * @return RowSet
     */
    public static RowSet getAttachRowset(OAPageContext pageContext,
                                          OAMessageInlineAttachmentBean attachBean, 
                                          Dictionary[] entityDicArray)
    {
      // Hashtable copies of the mappings feed both the unique key and the row set initialization
      // below.
      Hashtable[] entityHashArray = 
        OAAttachmentUtils.convertEntityDictionaryToHashtable(entityDicArray);  
      

      // The registration key is derived using the bean's cached metadata and prefixes every
      // transaction value read below.
      String attachRegKey = 
        OAAttachmentUtils.getAttachRegKey(pageContext, attachBean, 
                        (OAWebBeanMetaData)attachBean.getAttributeValue(META_DATA_CACHE_ATTR));
      
        //get the base VO name, which is always dependent on the PK values
        String baseVOName = OAAttachmentUtils.getUniqueKey(pageContext, entityHashArray,
                                                           attachRegKey);

        // The view object name embeds the key-dependent base name, so each distinct set of primary
        // keys gets its own view objects inside the shared module.
        String attVOName = 
          baseVOName + "FndAttachedDocumentsDomExtensionVO";

        OAApplicationModule rootAttAM =
            pageContext.getRootApplicationModule();

        // The attachments application module is found by a fixed instance name under the root
        // module and is created only if absent, so later calls reuse it.
        OAApplicationModule searchAM = 
           (OAApplicationModule)rootAttAM.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");
        if (searchAM == null)
          searchAM = 
           (OAApplicationModule)rootAttAM.createApplicationModule(
                                 "oracle_apps_fnd_server_OAAttachmentsAM", 
                                 "oracle.apps.fnd.server.OAAttachmentsAM");
        RowSet tempRs = searchAM.findViewObject(attVOName);

        // The repository view object name is formed by swapping the suffix, which keeps it paired
        // with the attached-documents view object of the same keys.
        String repositoryVOName =
          OACommonUtils.replace(attVOName, 
                                "FndAttachedDocumentsDomExtensionVO",
                                "FndDocumentsDomExtensionVO");

        RowSet rs1 = searchAM.findViewObject(repositoryVOName);

        // The display flags, security settings and misc-category flag are read from the
        // transaction under the registration key. They shape the where clause, so changing them
        // can force re-initialization; the casts require the stored types to match.
        String shortTextTypedDisplayed = (String)
          pageContext.getTransactionValue(attachRegKey + "shortTextTypedDisplayed");
  
        String longTextTypedDisplayed = (String)
          pageContext.getTransactionValue(attachRegKey + "longTextTypedDisplayed");
      
        String urlTypedDisplayed = (String)
          pageContext.getTransactionValue(attachRegKey + "urlTypedDisplayed");

        String fileTypedDisplayed = (String)
          pageContext.getTransactionValue(attachRegKey + "fileTypedDisplayed");

        Integer securityType = (Integer)
          pageContext.getTransactionValue(attachRegKey + "_SECURITY_TYPE");
  
        Integer securityId = (Integer)
          pageContext.getTransactionValue(attachRegKey + "_SECURITY_ID");
  
        String isMiscCategoryVisible = (String)
            pageContext.getTransactionValue(attachRegKey + "_DEFAULT_MISC_CATEGORY_ENABLED");

        Hashtable[] convertedEntiesAttCondition = 
            OAAttachmentUtils.convertEntityDictionaryToHashtable(entityHashArray);
              
        String whereClauseMaster =
                OAAttachmentUtils.buildWhereClauseForAttachmentVO(convertedEntiesAttCondition,
                                                                  isMiscCategoryVisible, 
                                                                  fileTypedDisplayed, 
                                                                  shortTextTypedDisplayed, longTextTypedDisplayed, 
                                                                  urlTypedDisplayed, securityType, 
                                                                  securityId);

        //if the VO is not constructed, make it
        boolean executeVO = false;

        // No attached-documents view object yet: both view objects are created from fixed class
        // names, and they must be initialized.
        if (tempRs == null)
        {
          executeVO = true;
          tempRs =
          searchAM.createViewObject(attVOName, "oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVO");

          rs1 = searchAM.createViewObject(repositoryVOName, "oracle.apps.fnd.server.FndDocumentsDomExtensionVO");
        }
        else
        {
            // Clauses count as the same when both are blank (null or only whitespace), or when
            // both are non-blank and equal ignoring case and outer whitespace. For example, "pk1 =
            // 1 " matches "PK1 = 1". Initialization reruns if either view object has not executed
            // or the clauses differ.
            boolean nullClause =
                      (whereClauseMaster == null) ||
                      (whereClauseMaster.trim().equals(""));
            boolean previousNullClause =
                      (((OAViewObject)tempRs).getWhereClause() == null) ||
                      (((OAViewObject)tempRs).getWhereClause().trim().equals(""));

            boolean isSimilarStmt = !nullClause && !previousNullClause &&
                                    whereClauseMaster.toLowerCase().trim().
                            equals(((OAViewObject)tempRs).getWhereClause().toLowerCase().trim());

            //if the already existing VO has the same where clause as required for the current flow then same VO can be used.
            //else the rowsets have to be initialized again.
            if (!tempRs.isExecuted() || !rs1.isExecuted()
                || !(isSimilarStmt || (nullClause && previousNullClause)))
                  executeVO = true;
        }

        if(executeVO)
        {
          // Initialization is skipped when the rendering context's IS_WYSIWYG_PAGE property in the
          // UIX namespace is TRUE. In that case the view object is returned without its row sets
          // being initialized here.
          if(!Boolean.TRUE.equals(pageContext.getRenderingContext().getProperty(
                                     "http://xmlns.oracle.com/uix/ui", 
                                     IS_WYSIWYG_PAGE)))
                initAttachmentRowsets(pageContext, attachBean, searchAM, 
                                                  attachRegKey, tempRs, rs1,
                                           entityHashArray);
           
        }
        
        // Only the attached-documents view object is returned; the repository one is used solely
        // as an argument to initialization.
        return tempRs;        
    }    
}
