/*
 * Returns, at render time, the row index part of an attachment's unique key, meaning everything
 * after its first seven characters. It reads the entity maps from the bean's
 * ATTACHMENT_ENTITY_MAPS attribute and converts them to hashtables. It then derives the attachment
 * region key from the page context and cached metadata, and passes both to OAAttachmentUtils to
 * get the unique key.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.cabo.ui.RenderingContext;

/**
 *
 * The key from the parent table for a specific attachment upload, download or delete 
 * operation.
 *
 */
public class OABoundValueAttachTableParentRowIndex extends OAAbstractBoundValue
{
    public static final String RCS_ID = 
        "$Header: OABoundValueAttachTableParentRowIndex.java 120.1 2005/06/02 15:44:45 relmgr1 noship $";

    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.framework.webui");

   
    public OABoundValueAttachTableParentRowIndex(OAWebBean oaWebBean)
    {
        super(oaWebBean);
    }

    public Object getValue(RenderingContext context)
    {
        // Without a rendering context neither the bean attribute nor the page context can be
        // resolved.
        if (context == null)
            return null;
    
        Dictionary[] dictEntityRelations = 
            (Dictionary[])mOAWebBean.getAttributeValue(context, ATTACHMENT_ENTITY_MAPS);

        Hashtable[] entityRelations = OAAttachmentUtils.convertEntityDictionaryToHashtable(dictEntityRelations);

        OAPageContext pageContext = getOAPageContext(context);

        OAWebBeanMetaData bmd = 
            (OAWebBeanMetaData)mOAWebBean.getAttributeValue(META_DATA_CACHE_ATTR);

        // The bean must be an OAWebBeanAttachment, or this cast throws ClassCastException.
        String attachRegKey = OAAttachmentUtils.getAttachRegKey(pageContext, 
                                                                (OAWebBeanAttachment)mOAWebBean,
                                                                bmd);
        
        // The key must hold at least seven characters: substring(7) below throws
        // StringIndexOutOfBoundsException on a shorter key and NullPointerException on null, and
        // gives an empty string for exactly seven.
        String matchVal = OAAttachmentUtils.getUniqueKey(pageContext, 
                                                         entityRelations, 
                                                         attachRegKey);

        // Drop the first 7 characters of the unique key; the rest is the row index.
        matchVal = matchVal.substring(7);

        return matchVal;
    }

}
