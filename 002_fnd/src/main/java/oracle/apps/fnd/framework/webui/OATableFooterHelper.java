/*
 * Builds table footer beans and moves a declared total row into the footer's total slot. After the
 * superclass metadata setup, processTotal reads the first total child of the footer's JRAD element
 * and maps its reference to a node id. It then finds the footer's indexed child with that id,
 * removes it from the indexed children and sets it as the footer's total, so it is no longer an
 * ordinary child.
 */
package oracle.apps.fnd.framework.webui;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableFooterBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UINode;

public class OATableFooterHelper extends OAWebBeanContainerHelper
{
        public static final String RCS_ID=
           "$Header: OATableFooterHelper.java 120.4 2009/08/12 11:22:51 devuser3 ship $";
        public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * Key used to fetch the total child list from the footer's JRAD element.
     */
    private final static AttributeKey TOTAL_CHILD_ATTR= AttributeKey.getAttributeKey("total");

    protected OAWebBean createWebBean(OAPageContext pageContext, 
                                      OAWebBeanMetaData metaData, 
                                      String nodeName)
   {
        OATableFooterBean _webBean=new OATableFooterBean();
        //need to create table footer bean before insert child
        
    //Set aKMetaData if any
    if(metaData != null)
    {
      setMetaDataProperties(pageContext,_webBean,metaData,nodeName);
    } else {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, _webBean, nodeName);
    }

        return _webBean;
   }

        protected void setMetaDataProperties(OAPageContext pageContext, 
                                             OAWebBean webBean, 
                                             OAWebBeanMetaData metaData, 
                                             String nodeName)
   {
        
        super.setMetaDataProperties(pageContext, webBean, metaData, 
                                    nodeName);
        OATableFooterBean tableFooter=(OATableFooterBean)webBean;
        // The total is resolved only after the superclass setup has run, because it looks up an
        // indexed child that is already on the footer.
        processTotal(pageContext,tableFooter,metaData.getJRADMElement(pageContext));

    }
        
        private void processTotal(OAPageContext pageContext, OATableFooterBean tableFooter, MElement jradMElement)
   {
            MDSContext mdsContext=pageContext.getMDSContext();
            OARenderingContext renderingContext=pageContext.getRenderingContext();
            MElementList totalList=jradMElement.getChildren(mdsContext,TOTAL_CHILD_ATTR);
            if(totalList == null) return;
            // Only the first total element is examined; a null list or a null element leaves the
            // footer unchanged.
            MElement totalElement=totalList.element(0);
            if(totalElement==null) return;
          
            String aknodeName=totalElement.getLocalName(mdsContext);
          

            if(! ("totalRow"==aknodeName))
                          return;

            // The element's local reference is mapped to the node id that is used to find the
            // child among the footer's indexed children.
            String nodeName=JRAD2AKMapper.getInstance().getIDFromRefname(pageContext,
                                                                         totalElement.getLocalRef(mdsContext));

            int totalRowChildIndex=pageContext.findChildIndex(tableFooter,nodeName);


            // The child is fetched before removeIndexedChild drops it, and it then becomes the
            // footer's total.
            UINode totalRow=tableFooter.getIndexedChild(renderingContext, 
                                                        totalRowChildIndex);
            tableFooter.removeIndexedChild(totalRowChildIndex);
            tableFooter.setTotal(totalRow);

        }
}
