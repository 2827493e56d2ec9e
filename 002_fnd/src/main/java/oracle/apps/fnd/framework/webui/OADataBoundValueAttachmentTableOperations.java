/*
 * Produces the onclick JavaScript for an attachment table row's operation link, returned as a
 * StringBuffer. For VIEWTEXT on a datatype other than 1 and 2 the script is either a dummy call
 * or, for datatype 5, a URL-opening script. Every other case builds a call to
 * attachmentTableOperation. That call carries one '::'-joined string of table, key, user, document
 * and category values, then the application module definition name, the datatype, a read-only REST
 * URL and the operation. The enclosing attachment bean, found by searching up from the bound bean,
 * supplies the table name, keys and auto-commit flag.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * This class binds the following data-bound properties:
 * <pre>
 *  on-click
 * </pre>
 *********************************************************************************************
 *********************************************************************************************
 */
public class OADataBoundValueAttachmentTableOperations extends OADataBoundValue
{
    public static final String RCS_ID = "$Header: OADataBoundValueAttachmentTableOperations.java 120.2.12020000.8 2019/11/04 15:53:37 lmodugul ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * Operation passed into the script as its last argument; only VIEWTEXT changes which script is
     * built.
     */
    private String mOperation;

    /**
     * Leaves the operation null, so the general script is built and the text null is sent as the
     * last argument.
     */
    public OADataBoundValueAttachmentTableOperations(OAWebBeanData data)
    {
        super(data);
    }

    public OADataBoundValueAttachmentTableOperations(OAWebBeanData data,
                                                     String mOperation)
    {
        super(data);
        this.mOperation = mOperation;
    }


    /**
     * Return the client-side javascript
     * associated with the On Click Value
     * @param context Rendering Context
     */
    public Object getValue(RenderingContext context)
    {
        if (context == null)
        {
            return null;
        }
        DataObject source = getSource(context);
        if (source == null)
        {
            return null;
        }
        OAPageContext oaPageContext = OARenderingContext.getOAPageContext(context);


        OAWebBeanAttachment tableBean = (OAWebBeanAttachment)OAWebBeanUtils.
                findParentByType(mOAWebBean, null, OAWebBeanAttachment.class);
        String uiType = "ATTACHMENT_TABLE";

        StringBuffer sB = new StringBuffer();
        // Compared by equals against oracle.jbo.domain.Number values 1, 2 and 5 to choose the
        // script.
        Object datatypeId =
                source.selectValue(context, "DatatypeId");
        oracle.jbo.domain.Number dataTypeNumberOne = new oracle.jbo.domain.Number(1);
        oracle.jbo.domain.Number dataTypeNumberTwo = new oracle.jbo.domain.Number(2);
        oracle.jbo.domain.Number dataTypeNumberFive = new oracle.jbo.domain.Number(5);

        // For VIEWTEXT on datatypes other than 1 and 2, only datatype 5
        // gets a URL click handler.
        if (("VIEWTEXT".equals(this.mOperation)) &&
                !(dataTypeNumberOne.equals(datatypeId)) &&
                !(dataTypeNumberTwo.equals(datatypeId)))
        {
            // Non-5 datatypes get only the Adummy() call.
            if (!(datatypeId.equals(dataTypeNumberFive)))
            {
                sB.append("Adummy()");
            }
            else
            {
                // The row's Url attribute is cast to String and turned into a click script; an
                // empty result falls back to openURL.
                String strClickURL =
                    OAAttachmentUtils.GetSecureURLClickString(oaPageContext, (String)source.selectValue(context, 
                                                                                           "Url"));
                if (!"".equals(strClickURL))
                {
                    sB.append(strClickURL);
                }
                else
                {
                    // Fall back to opening the href.
                    sB.append("openURL(href);");
                    sB.append("return false;");
                }
            }
        }
        else
        {
            // This branch needs the enclosing attachment bean for its metadata, entity mappings
            // and registry key.
            OAWebBeanMetaData webBeanMetaData =
                (OAWebBeanMetaData)tableBean.getAttributeValue(this.META_DATA_CACHE_ATTR);

            Dictionary aDic[] = tableBean.getEntityMappings();

            String AttachRegKey =
                OAAttachmentUtils.getAttachRegKey(oaPageContext, tableBean, webBeanMetaData);

            // The unique key is sent whole here, whereas the inner-table key in the on-click
            // binding drops its first seven characters.
            String uniqueKey =
                OAAttachmentUtils.getUniqueKey(oaPageContext, OAAttachmentUtils.convertEntityDictionaryToHashtable(aDic),
                                               AttachRegKey);

            Object attachedDocumentId = source.selectValue(context, "AttachedDocumentId");

            Object documentId = source.selectValue(context, "DocumentId");

            Object mediaId = source.selectValue(context, "MediaId");

            // A missing media id becomes an empty field, e.g. document 42 and category 7 give
            // 42::::7 in the joined string.
            if (mediaId == null)
                mediaId = "";

            // Category prefers CategoryIdQuery and falls back to AttachmentCategoryId when that is
            // null.
            Object attachmentQueryCategory =
                source.selectValue(context, "CategoryIdQuery");
            if (attachmentQueryCategory == null)
            {
                attachmentQueryCategory =
                        source.selectValue(context,  "AttachmentCategoryId");
            }
            Object documentEntityName = source.selectValue(context, "EntityName");

            // After this, the call's second argument is one quoted string of twelve '::'-separated
            // fields. In order they are table name, unique key, registry key, attached document
            // id, UI type, user id, user name, auto-commit flag, document id, media id, category
            // and entity name.
            sB.append("attachmentTableOperation(this,\"");
            sB.append(tableBean.getUINodeName() + "::");
            sB.append(uniqueKey + "::");
            sB.append(AttachRegKey + "::");

            sB.append(attachedDocumentId.toString() + "::");

            sB.append(uiType + "::");
            sB.append(oaPageContext.getUserId() + "::");
            sB.append(oaPageContext.getUserName() + "::");
            sB.append(tableBean.isAutoCommitEnabled() + "::");
            sB.append(documentId.toString() + "::");
            sB.append(mediaId.toString() + "::");
            sB.append(attachmentQueryCategory.toString() + "::");
            sB.append(documentEntityName.toString() + "\"");
            String amDefName = oaPageContext.getApplicationModule(tableBean).getDefFullName();
            sB.append(",\"" + amDefName + "\"");
            sB.append(",\"" + datatypeId.toString() + "\"");
          
            String sURL = OARESTUtil.prepareRFUrl(oaPageContext, "ATTACHREST");
          
            // The read-only flag is appended to the REST URL as an extra query parameter.
            String sReadOnlyURL = sURL + "&isReadOnlyCustomPopup=Y";
            sB.append(",\"" + sReadOnlyURL + "\"");

            sB.append(",\"" + mOperation + "\"");
            sB.append(");");
            // Returning false from the onclick handler suppresses the link's default navigation.
            sB.append("return false;");
        }

        // The StringBuffer itself is returned, not a String.
        return sB;
    }
}
