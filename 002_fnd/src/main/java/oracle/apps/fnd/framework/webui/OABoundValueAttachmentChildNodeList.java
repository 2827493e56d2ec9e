/*
 * Supplies the attachment-specific steps of a table's child node list: preparing the attachment
 * view object queries and filling in primary key values for the attachment entity maps.
 * initAttachmentRowsets reads settings from the transaction under keys that start with the
 * registered entity string. It builds a where clause from them and, when the clause is non-empty,
 * asks the application module to initialize both the detail row set and the second row set with
 * it. updatePrimaryKeyValues takes the bean's ATTACHMENT_ENTITY_MAPS array, writes each map's
 * "pkValues" from the current row, and sets the array back on the bean.
 */
package oracle.apps.fnd.framework.webui;

import java.io.Serializable;
import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageInlineAttachmentBean;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

class OABoundValueAttachmentChildNodeList extends OABoundValueChildNodeList
  implements OAWebBeanConstants
{

   /**
    * Both row sets are cast to OAViewObject to get their full names, so callers must pass view
    * objects; entityRelations is passed through unchanged to both the where-clause builder and the
    * query initialization.
    */
   static protected void initAttachmentRowsets(OAPageContext pageContext,
                                               OAWebBeanAttachment attBean,
                                               OAApplicationModule am,
                                               String registeredEntity,
                                               RowSet detailVO,
                                               RowSet dduRowSet,
                                               Hashtable entityRelations[])
   {
     String fileTypeDisplayed =
       (String)pageContext.getTransactionValue(registeredEntity + "fileTypedDisplayed");
     String shortTextTypeDisplayed =
       (String)pageContext.getTransactionValue(registeredEntity + "shortTextTypedDisplayed");
     String longTextTypeDisplayed =
       (String)pageContext.getTransactionValue(registeredEntity + "longTextTypedDisplayed");
     String urlTypeDisplayed =
       (String)pageContext.getTransactionValue(registeredEntity + "urlTypedDisplayed");
       
    String isCategoryEnabled = (String)pageContext.getTransactionValue(registeredEntity + "_DEFAULT_MISC_CATEGORY_ENABLED");
     
     /* build where clause for attachments based on the displayed document types */
     String whereClause =
       OAAttachmentUtils.buildWhereClauseForAttachmentVO(entityRelations,
                                                         isCategoryEnabled,
                                                         fileTypeDisplayed,
                                                         shortTextTypeDisplayed,
                                                         longTextTypeDisplayed,
                                                         urlTypeDisplayed,
                                                         (Integer)pageContext.getTransactionValue( registeredEntity + "_SECURITY_TYPE"),
                                                         (Integer) pageContext.getTransactionValue( registeredEntity + "_SECURITY_ID"));
     // A null or empty where clause skips both query initializations, leaving the row sets
     // untouched.
     if (whereClause != null && !(("").equals(whereClause))) 
     {
      // Inline attachment beans never store the where clause in the transaction; other attachment
      // beans keep it under the entity's _INIT_WHERE_CLAUSE key.
      if (!(attBean instanceof OAMessageInlineAttachmentBean )) {
        pageContext.putTransactionValue(registeredEntity + "_INIT_WHERE_CLAUSE",
                                      whereClause);
       }
       Serializable[] argValues = {((OAViewObject)detailVO).getFullName(), whereClause, registeredEntity, entityRelations};
       // Both invokeMethod calls share argTypes because both argument arrays have the same shape:
       // view object name, where clause, entity key and relations array.
       Class[] argTypes = {String.class, String.class, String.class, Hashtable[].class};
       //initialize where clause for the attachment vo & second vo
       am.invokeMethod("initMDSModeAttachmentsQuery",
                        argValues, argTypes);
        Serializable[] argValues2 = {((OAViewObject)dduRowSet).getFullName(), 
                       whereClause, registeredEntity, entityRelations};
       am.invokeMethod("initMDSModeAttachmentsQuery",
                       argValues2,argTypes);
     }
   }


   // From the row, get the primary key attribute values.
   // Construct the entity primary key map array based on the attribute
   // values.
   protected Dictionary[] updatePrimaryKeyValues(OAPageContext pageContext, Row row, OAWebBeanAttachment attBean)
   {
      Dictionary[] attachEntityMapArr = (Dictionary[]) attBean.getAttributeValue(pageContext.getRenderingContext(),
                                                                                 ATTACHMENT_ENTITY_MAPS);

      for(int index = 0; index < attachEntityMapArr.length; index++)
      {
         // On purpose, there are 5 pk values.

         String[] pkCols = (String[])attachEntityMapArr[index].get("pkColumns");
         // Five slots are allocated whatever the number of key columns; a null column or a null
         // attribute value leaves its slot null. For example, pkCols {"ID", null} on a row whose
         // ID is 42 gives {"42", null, null, null, null}.
         String[] pkVals = new String[5];

         // Key columns could be null.
         for(int k = 0; k < pkCols.length; k++)
         {
            if(pkCols[k] != null)
            {
               Object attrObj = row.getAttribute(pkCols[k]);
               if (attrObj != null)
                 pkVals[k] = attrObj.toString();
            }
         }
         // Putting "pkValues" replaces any value left by an earlier row, so the maps reflect only
         // the row passed in.
         attachEntityMapArr[index].put("pkValues", pkVals);
      }

      // Put the primary key value back as the attribute
      attBean.setAttributeValue(ATTACHMENT_ENTITY_MAPS, attachEntityMapArr);
      // The returned array is the one just set on the bean, so callers and later renders of the
      // bean see the same key values.
      return attachEntityMapArr;
   }
   static public final String RCS_ID =
     "$Header: OABoundValueAttachmentChildNodeList.java 120.2.12020000.2 2013/01/08 09:12:51 spunam ship $";
   /**
    * Evaluated once, when the class initializes, so the header string is recorded with VersionInfo
    * under this package.
    */
   static public final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

   public OABoundValueAttachmentChildNodeList(OAWebBean webBean)
   {
     super(webBean);
   }
}
