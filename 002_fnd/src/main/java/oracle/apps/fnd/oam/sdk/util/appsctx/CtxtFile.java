package oracle.apps.fnd.oam.sdk.util.appsctx;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * Apps Context File.
 *
 * @version $Header: CtxtFile.java 120.0 2005/05/07 10:35:52 appldev noship $
 */
public class CtxtFile extends CtxtFileBase
{
    public static final String RCS_ID=
      "$Header: CtxtFile.java 120.0 2005/05/07 10:35:52 appldev noship $";

    public CtxtFile()
    {
    }

    /**
     * @param iName context file name
     * @param iPath context file absolute path
     * @param iLastSynchronized time at which the context file was last synchronized
     * @param iNodeName
     * @param iStatus
     * @param iCtxSerialNumber
     * @param iCtxVersion
     * @param iLastUpdateDate
     * @param iLastUpdatedBy
     * @param iCreationDate
     * @param iCreatedBy
     * @param iLastUpdateLogin
     * @param iText the text of the orig context file
     */
    public  CtxtFile(String iName,
                    String iPath,
                    Date iLastSynchronized,
                    String iNodeName,
                    String iStatus,
                    int iCtxSerialNumber,
                    String iCtxVersion,
                    Date iLastUpdateDate,
                    int iLastUpdatedBy,
                    Date iCreationDate,
                    int iCreatedBy,
                    int iLastUpdateLogin,
                    StringBuffer iText)
    {
        super(iName, iPath, iLastSynchronized, iNodeName, iStatus, iCtxSerialNumber, iCtxVersion,
            iLastUpdateDate, iLastUpdatedBy, iCreationDate, iCreatedBy, iLastUpdateLogin, iText);
    }

    /**
     * store references to a collection of context file attributes
     *
     * @param iOaVar context file oa var
     * @param iCtxtNode collection of context file attributes
     */
    public void setCtxtNodeForOaVar( String iOaVar, CtxtNode iCtxtNode)
    {
        // A null oa var or node is ignored. Storing the same oa var again replaces the earlier
        // node.
        if(iOaVar != null && iCtxtNode != null)
        {
            debug("setCtxtNodeForOaVar: " + iOaVar);
            mOaVarNodes.put(iOaVar, iCtxtNode);
        }
    }

    /**
     * <p>get a reference to a collection of context file attributes
     *
     * @param iOaVar context file oa var
     *
     * @return a CtxtNode collection of context file attributes
     */
    public CtxtNode getCtxtNodeForOaVar( String iOaVar)
    {
        CtxtNode l_node = null;
        // The null check avoids the NullPointerException that Hashtable.get throws for a null key.
        // A null oa var therefore gives null.
        if( iOaVar != null )
            l_node =  (CtxtNode)mOaVarNodes.get(iOaVar)          ;
        return l_node;
    }


    /**
     * Returns the nodes whose attribute iAttrName exists and has the value iAttrVal.
     * @param iAttrName
     * @param iAttrVal
     * @return <code>CtxtNodeList</code>
     */
    public CtxtNodeList getCtxtNodesForAttr(String iAttrName, String iAttrVal)
    {
        CtxtNodeList lNl = new CtxtNodeList();

        // A null attribute name gives an empty list.
        if( iAttrName != null)
        {
            for(Enumeration mEn = getKeys(); mEn.hasMoreElements();)
            {
                String lOaVar = (String)mEn.nextElement();
                // Never null here: every key comes from mOaVarNodes, and neither this class nor
                // Hashtable stores null nodes.
                CtxtNode lCn = getCtxtNodeForOaVar(lOaVar);
                // Only nodes that have the attribute are compared with iAttrVal.
                if( lCn.checkExists(iAttrName))
                {
                    if ( JavaUtil.areEqual(lCn.getAttributeVal(iAttrName), iAttrVal))
                    {
                        lNl.addToList( lCn );
                    }
                }
            }
        }

        return lNl;
    }

    /**
     * update the metadata information into this context file from the iCtxFile.
     * <br> For every oa var of this file found in iCtxFile, all attributes of the node in iCtxFile
     * are copied to the node of this file, overwriting whatever value is there.
     * @param iCtxFile
     */
    protected void  updateMetadataInfo( CtxtFileBase iCtxFile)
    {
        // iterate on all the oa vars in this file
        for(Enumeration mEn = getKeys(); mEn.hasMoreElements();)
        {
            String lOaVar = (String)mEn.nextElement();
            CtxtNode lCtxtNode = getCtxtNodeForOaVar(lOaVar);

            // The loop runs over this file's keys, so oa vars found only in iCtxFile are never
            // added.
            CtxtNode lCtxtNodeFromTemplate = iCtxFile.getCtxtNodeForOaVar(lOaVar);
            if( lCtxtNodeFromTemplate != null )
            {
                for(Enumeration mEnA = lCtxtNodeFromTemplate.getAttributeNames(); mEnA.hasMoreElements();)
                {
                    String lAName = (String)mEnA.nextElement();
                    // update
                    lCtxtNode.setAttributeVal(lAName, lCtxtNodeFromTemplate.getAttributeVal( lAName ));
                } // for enum of attrs
            } // if the node for oavar is found in template
        }
    }

    /**
     * update the template information into this context file from the iCtxFile.
     * <br> For every oa var of this file, the template node for the same oa var and osd is looked up
     * and its attributes are added to the node of this file where they do not exist yet.
     * <br> Attribute values containing '%' are resolved by the template before they are set.
     * @param iCtxFile
     */
    protected void  updateTemplateInfo( CtxtFileBase iCtxFile)
    {
        // iterate on all the oa vars in this file
        for(Enumeration mEn = getKeys(); mEn.hasMoreElements();)
        {
            String lOaVar = (String)mEn.nextElement();
            CtxtNode lCtxtNode = getCtxtNodeForOaVar(lOaVar);

            String l_osd = lCtxtNode.getAttributeVal(ATTR_OSD);

            // The cast requires iCtxFile to be a CtxtFileTmpl. Any other subclass throws
            // ClassCastException. The node's osd value picks the template entry.
            CtxtNode lCtxtNodeFromTemplate = ((CtxtFileTmpl)iCtxFile).getCtxtNodeForOaVar( lOaVar, l_osd );
            if( lCtxtNodeFromTemplate != null )
            {
                for(Enumeration mEnA = lCtxtNodeFromTemplate.getAttributeNames(); mEnA.hasMoreElements();)
                {
                    String lAName = (String)mEnA.nextElement();
                    // Create only if not already exists.
                    if (! lCtxtNode.checkExists( lAName ))
                    {
                        // Attributes already on the node keep their values. This differs from
                        // updateMetadataInfo, which overwrites them.
                        String lAVal = lCtxtNodeFromTemplate.getAttributeVal(lAName);

                            // substitute variables contained in the template value
                            if( ! JavaUtil.isNullOrEmpty(lAVal) && lAVal.indexOf("%") >= 0)
                            {
                                // A fresh Hashtable on each call means no state is shared between
                                // attributes or oa vars.
                                lAVal = ((CtxtFileTmpl)iCtxFile).resolveAttrVal(lAName, lAVal, l_osd, new Hashtable());
                            }

                            lCtxtNode.setAttributeVal(lAName, lAVal );
                    } // node does not contain this attribute already
                } // for enum of attrs
            } // if the node for oavar is found in template
        } // for all nodes in this file
    }

    /**
     *  <code>CtxtFile.parse()</code> will call the XML parser and update the attributes of <code>CtxtFile</code>.
     *  It simply calls {@link #parse(CtxtFile)} with null.
     *  @see #parse(CtxtFile)
     */
    public void  parse() throws CtxtFileParseException
    {
        // Equivalent to parse(null, null).
        this.parse( null);
    }

    /**
     * <code>CtxtFile.parse(CtxtFile)</code> will call the XML parser and update the attributes of <code>CtxtFile</code>.
     * It simply calls {@link #parse(CtxtFileBase, CtxtFileBase)} with iCtxFileEff and null.
     *  @see #parse(CtxtFileBase, CtxtFileBase)
     *  @param iCtxFileEff first file passed on to the parser
     */
    public void  parse( CtxtFile iCtxFileEff ) throws CtxtFileParseException
    {
        // The single argument goes in the first position, which the two-argument form names
        // iCtxFileMtr.
        this.parse(iCtxFileEff, null);
    }


    /**
     *
     * @param iCtxFileMtr
     * @param iCtxFileEff
     */

    public void  parse(CtxtFileBase iCtxFileMtr, CtxtFileBase iCtxFileEff) throws CtxtFileParseException
    {
        // A new parser on each call fills this object.
        CtxtFileXmlParser lFp = new CtxtFileXmlParser();
        lFp.parse(this,iCtxFileMtr, iCtxFileEff);
    }
}
