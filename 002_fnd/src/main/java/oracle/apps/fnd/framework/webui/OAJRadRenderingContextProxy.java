/*
 * Wraps a rendering context and, as each web bean is pushed for rendering, sets the bean's ID to
 * its metadata node name joined with its short class name. When the pushed bean has no cached
 * metadata, the code searches its parent's descendants depth-first, indexed children before named
 * ones. It looks for a bean whose metadata label equals the pushed bean's text and, on a match,
 * uses that bean's node name. If neither path finds metadata, the bean's ID is left unchanged. The
 * wrapped context handles all other rendering work and is also used for the attribute reads done
 * here.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.RenderingContextProxy;
import oracle.cabo.ui.UINode;

public class OAJRadRenderingContextProxy extends RenderingContextProxy implements OAWebBeanConstants
{

  public static final String RCS_ID =
    "$Header: OAJRadRenderingContextProxy.java 120.1 2005/06/03 04:38:10 relmgr noship $";

  public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

private RenderingContext m_context = null;
    private OAPageContext    m_pageContext = null;

    public OAJRadRenderingContextProxy(RenderingContext context, OAPageContext pageContext)
    {
        m_context = context;
        m_pageContext = pageContext;
    }

    public Object clone()
    {
        return (OAJRadRenderingContextProxy) cloneHelper();
    }

    /**
     * The base proxy delegates its rendering calls to the context returned here, which is the one
     * given to the constructor.
     */
    protected RenderingContext getRenderingContext()
    {
        return m_context;
    }

    /**
     * Example: node name "ItemA" on a bean of class a.b.OAMessageTextInputBean gives
     * "ItemA.OAMessageTextInputBean". The class name always comes from the bean argument, even
     * when the metadata belongs to another bean. The method returns null only when no metadata is
     * passed and none is cached on the bean.
     */
    private String buildJRadCode(OAWebBeanMetaData oawbMetaData, OAWebBean oawbBean)
    {
        if (oawbMetaData == null)
        {
          oawbMetaData = (OAWebBeanMetaData)oawbBean.getAttributeValue(m_context, META_DATA_CACHE_ATTR);
        }
        if (oawbMetaData != null)
        {
            String uiname = oawbMetaData.getUINodeName(m_pageContext);
            String classNameOfOAWebBean = oawbBean.getClass().getName();
            // For a class with no package, lastIndexOf returns -1 and the whole name is kept.
            classNameOfOAWebBean = classNameOfOAWebBean.substring(classNameOfOAWebBean.lastIndexOf('.') + 1);
            return uiname + '.' + classNameOfOAWebBean;
        }
        else
        {
            return null;
        }
    }

    private boolean searchAndUpdateNodeId(OAWebBean parentMetaBean, OAWebBean oAWebBean)
    {
        int indexedSize = parentMetaBean.getIndexedChildCount(m_context);
        // Search the parent's descendants for a bean whose metadata label
        // matches this bean's text.
        String oawbLabel = (String)oAWebBean.getAttributeValue(m_context, TEXT_ATTR);
        // A bean with no text cannot be matched, so the search returns false at once.
        if (oawbLabel != null && parentMetaBean != null)
        {
            for (int i=0; i<indexedSize; i++)
            {
                UINode currentBean = parentMetaBean.getIndexedChild(null, i);

                if (currentBean != null && currentBean instanceof OAWebBean)
                {
                    OAWebBeanMetaData cbWbMetaData = (OAWebBeanMetaData)((OAWebBean)currentBean).getAttributeValue(m_context, META_DATA_CACHE_ATTR);
                    if (cbWbMetaData != null)
                    {
                        String cbWbLabel = cbWbMetaData.getLabel(m_pageContext);
                        // The first match in depth-first order wins, and the search stops there.
                        if (oawbLabel.equals(cbWbLabel))
                        {
                            String nodeValue = buildJRadCode(cbWbMetaData, oAWebBean);
                            if (nodeValue != null)
                            {
                                oAWebBean.setAttributeValue(ID_ATTR, nodeValue);
                            }
                            return true;
                        }
                        else
                        {
                            // Only children with cached metadata whose label differs are descended
                            // into; subtrees under children without metadata are not searched.
                            boolean childAdded = searchAndUpdateNodeId((OAWebBean)currentBean, oAWebBean);
                            if (childAdded)
                            {
                                return true;
                            }
                        }
                    }
                }
            }

            // Named children are searched only after every indexed child and its subtree has
            // failed to match.
            Enumeration namedChildEnum = parentMetaBean.getChildNames(null);
            while (namedChildEnum != null && namedChildEnum.hasMoreElements())
            {
                String key = (String)namedChildEnum.nextElement();
                if (key != null)
                {
                    UINode namedBean = (UINode)parentMetaBean.getNamedChild(null, key);
                    if (namedBean != null && namedBean instanceof OAWebBean)
                    {
                        OAWebBeanMetaData cbWbMetaData = (OAWebBeanMetaData)((OAWebBean)namedBean).getAttributeValue(m_context, META_DATA_CACHE_ATTR);
                        if (cbWbMetaData != null)
                        {
                            String cbWbLabel = cbWbMetaData.getLabel(m_pageContext);
                            if (oawbLabel.equals(cbWbLabel))
                            {
                                String nodeValue = buildJRadCode(cbWbMetaData, oAWebBean);
                                if (nodeValue != null)
                                {
                                    oAWebBean.setAttributeValue(ID_ATTR, nodeValue);
                                }
                                return true;
                            }
                            else
                            {
                                boolean childAdded = searchAndUpdateNodeId((OAWebBean)namedBean, oAWebBean);
                                if (childAdded)
                                {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    public void pushRenderedChild(RenderingContext context, UINode uinode)
    {
        if (uinode instanceof OAWebBean)
        {
            OAWebBean oawb = (OAWebBean)uinode;
            // Passing null makes buildJRadCode use the metadata cached on this bean.
            String nodeValue = buildJRadCode(null, oawb);
            if (nodeValue != null)
            {
                oawb.setAttributeValue(ID_ATTR, nodeValue);
            }
            else
            {
                // Check parent for label holder.
                UINode parent = (UINode)uinode.getAttributeValue(context, PARENT);
                // The parent comes from the bean's PARENT attribute; without an OAWebBean parent,
                // the ID is left as it was.
                if (parent != null && parent instanceof OAWebBean)
                {
                    searchAndUpdateNodeId((OAWebBean)parent, oawb);
                }
            }
        }
        // The ID is set before the base push, so the bean already carries its new ID when the
        // wrapped context records it.
        super.pushRenderedChild(context, uinode);
    }

    public void popRenderedChild(RenderingContext context)
    {
        // Popping only delegates; IDs set during the push are not reset.
        super.popRenderedChild(context);
    }
}
