package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.layout.OAAttachmentTableBean;
import oracle.apps.fnd.server.FndAttachedDocumentsDomExtensionVORowImpl;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

// This class is used to encapsulate the logic to control the behavior of attachment operation enablers.
public class OADataBoundValueAttachmentOperation extends OADataBoundValue
{
    public static final String RCS_ID = "$Header: OADataBoundValueAttachmentOperation.java 120.2.12020000.2 2016/07/13 10:28:13 spunam ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    // operation code checked by this enabler
    private int m_op = 1;
    private AttachmentOperationObject m_co = null;
    /**
     * Read from the transaction once and then kept for the life of this object. Later changes to
     * isAppMigrated are not seen.
     */
    private Boolean m_isAppMigrated = null;

  public OADataBoundValueAttachmentOperation(
    OAWebBeanData webBean
    )
  {
    super(webBean);
  }

    public OADataBoundValueAttachmentOperation(
            OAWebBeanData webBean,
            int op, AttachmentOperationObject co)
    {
        super(webBean);
        m_op = op;
        m_co = co;
    }

  public Object
  getValue(
    RenderingContext renderingContext)
  {
    if (renderingContext == null)
      return null;

    DataObject selectedRow = getSource(renderingContext);

    if(selectedRow == null)
      return null;

      OAPageContext oaPageContext = OARenderingContext.getOAPageContext(renderingContext);

      // check whether this page is migrated
      if (m_isAppMigrated == null)
      {
          m_isAppMigrated =
                  "Y".equals((String) oaPageContext.getTransactionValue("isAppMigrated")) ?
                  Boolean.TRUE : Boolean.FALSE ;
      }

      // Identity comparison works because only Boolean.TRUE or Boolean.FALSE is ever assigned.
      // Non-migrated pages get null instead of "Y" or "N".
      if (m_isAppMigrated == Boolean.FALSE)
      {
          return null;
      }

      // fall back to the default operation object
      if (m_co == null)
      {
          // Built on first use and then reused.
          m_co = constructDefaultOperationCO(renderingContext);
      }
      
      // check category permissions and whether the DatatypeId is print enabled
      oracle.jbo.domain.Number categoryIdQuery = (oracle.jbo.domain.Number)selectedRow.selectValue(renderingContext, "CategoryIdQuery");
      oracle.jbo.domain.Number datatypeId = (oracle.jbo.domain.Number)selectedRow.selectValue(renderingContext, "DatatypeId");
      boolean datatypeIdcheck = true;
      // The category and print checks run only for rows with a CategoryIdQuery. Otherwise the
      // operation object alone decides.
      if (categoryIdQuery != null)
      {
          Integer categoryId = new Integer(categoryIdQuery.intValue());
          String entityName = (String)selectedRow.selectValue(renderingContext, "EntityName");
    
          Hashtable[] eMap = getCurrentEntityMaps(renderingContext);
    
          if (OAAttachmentUtils.isCategorySecured(eMap, entityName, categoryId))
          {
              // Operation 1 is checked against categoriesUpdateAllowed and operation 2 against
              // categoriesDeleteAllowed. Other operations skip the category check.
              if (m_op == 1)
              {
                  datatypeIdcheck = OAAttachmentUtils.isCategoryActionAllowed(eMap, "categoriesUpdateAllowed", 
                              entityName, categoryId);
              }
              else if (m_op == 2)
              {
                            datatypeIdcheck = OAAttachmentUtils.isCategoryActionAllowed(eMap, "categoriesDeleteAllowed", 
                              entityName, categoryId);
              }
          }
            
          // For operation 5 on a FndAttachedDocumentsDomExtensionVORowImpl row, the entity state
          // check replaces the category result. In every case, printEnabled must also pass.
          if (m_op == 5)
          {
              // print is only enabled when the attachment's entity state is 1
              OADictionaryDataRow lRow = (OADictionaryDataRow)selectedRow;
              if(lRow!=null && lRow.mRow!=null && lRow.mRow instanceof FndAttachedDocumentsDomExtensionVORowImpl)
              {
                  FndAttachedDocumentsDomExtensionVORowImpl fndRow = (FndAttachedDocumentsDomExtensionVORowImpl)lRow.mRow;
                  datatypeIdcheck = (fndRow.getd().getEntityState() == 1)?true:false;
              }
              datatypeIdcheck = datatypeIdcheck && printEnabled(datatypeId);
          }
      }

      
    // Returns "Y" only when both the operation object and the checks above allow it.
    boolean insertMode = m_co.enableOperation(m_op, renderingContext, selectedRow);
    return (insertMode && datatypeIdcheck) ? "Y" : "N";
  }

    /**
     * Function to check whether a datatypeid is enabled for printing
     */
     private boolean printEnabled(oracle.jbo.domain.Number datatypeid)
     {
         // Only data type id 6 is print enabled.
         if (6 == datatypeid.intValue())
         {
             return true;
         }
         return false;
     }

    /**
     * Builds the default AttachmentOperationObject (DefaultAttachmentOperationObjectImpl)
     * from the current entity maps.
     */
    private AttachmentOperationObject constructDefaultOperationCO(RenderingContext renderingContext)
    {
        Hashtable[] currentEntityMaps = getCurrentEntityMaps(renderingContext);
        return new DefaultAttachmentOperationObjectImpl(currentEntityMaps);
    }

    private Hashtable[] getCurrentEntityMaps (RenderingContext renderingContext)
    {
        OAPageContext oaPageContext = OARenderingContext.getOAPageContext(renderingContext);

        // When this parameter is missing or empty, the session result is replaced below if an
        // attachment table ancestor exists. With no such ancestor, the first lookup's result is
        // returned.
        String attachRegKey = oaPageContext.getParameter("AttachRegKey");

        //retrieve entity maps infomation
        Hashtable[] entityMaps = (Hashtable[])oaPageContext.getSessionValueRaw(
                attachRegKey  + "_entityRelations");

        // under certain circumstances, the AttachRegKey is missing. If that's the case, we have to
        // tap into the attachment table to get the entity map list and then the attachRegKey
        //  - Note that this is now a fall-back.
        if (attachRegKey == null || "".equals(attachRegKey))
        {
            OAAttachmentTableBean attachTable = null;
            attachTable = (OAAttachmentTableBean) OAWebBeanUtils.findParentByType(mOAWebBean,
                              "ATTACHMENT_TABLE", null);

            // Under an inner attachment table, the maps come from the table's cached attribute.
            // Otherwise the key is recomputed from the table's metadata and the session is read
            // again.
            if (attachTable != null && "Y".equals((String)attachTable.getAttributeValue(UNDER_ATTACH_INNER_TABLE)))
            {
                // under the inner table condition, the entity maps list is always
                // located in the attachment table's cached dictionary
                Dictionary[] dictMaps = (Dictionary[])
                        attachTable.getAttributeValue(renderingContext,
                                ATTACHMENT_ENTITY_MAPS);

                // Generate the Hashtable entity map and play nice
                entityMaps = OAAttachmentUtils.convertEntityDictionaryToHashtable(dictMaps);
            }
            else if (attachTable != null)
            {
                // now calculate the attachRegKey value
                OAWebBeanMetaData oawbmd = (OAWebBeanMetaData) attachTable.getAttributeValue(META_DATA_CACHE_ATTR);
                attachRegKey = OAAttachmentUtils.getAttachRegKey(oaPageContext, attachTable, oawbmd);

                //retrieve entity maps infomation
                entityMaps = (Hashtable[])oaPageContext.getSessionValueRaw(
                        attachRegKey  + "_entityRelations");
            }
        }

        return entityMaps;
    }
}
