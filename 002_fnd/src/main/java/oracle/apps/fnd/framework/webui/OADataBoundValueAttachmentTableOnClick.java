/*
 * Builds the client action behind an attachment table's edit, delete, view or copy link for one
 * row. getValue reads the row's data object and packs the entity name, primary keys and encrypted
 * document, datatype and media ids into one _FORMEVENT string. For EDIT and COPY it also packs
 * them into separate parameters, then wraps everything in a submit FireAction named after the
 * operation. The operation, registry key, inline flag and inner-table flag are fixed by the
 * constructor. The registry key and validation flags come from the nearest enclosing attachment
 * bean when there is one; otherwise the constructor key is used and both unvalidated flags stay
 * true.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.layout.OAAttachmentTableBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.data.DataObject;

/**
 * This class binds the following data-bound properties:
 * <pre>
 *  On-Click
 * </pre>
 * @see oracle.apps.fnd.framework.webui.beans.layout.OAAttachmentTableBean
 *********************************************************************************************
 *********************************************************************************************
 */
public class OADataBoundValueAttachmentTableOnClick extends OADataBoundValue
{
  public static final String  RCS_ID="$Header: OADataBoundValueAttachmentTableOnClick.java 120.0.12020000.4 2016/09/12 10:01:59 spunam noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


  /**
   * Operation name compared against EDIT, DELETE, VIEW and COPY; it stays null with the
   * one-argument constructor.
   */
  private String mOperation;
  /**
   * Registry key used only when no enclosing attachment bean is found; only the five-argument
   * constructor sets it.
   */
  private String mAttachRegKey;
  // Set when a VIEW operation comes from an inline attachment.
  private boolean mInlineAttach = Boolean.FALSE;
  /**
   * When true, the AttachRegKeyNext parameter gets the table's unique key appended after a tilde.
   */
  private boolean mInnerTable = Boolean.FALSE;

  /**
   * Leaves the operation null, so getValue fires the oaCopyAttachment event.
   */
  public OADataBoundValueAttachmentTableOnClick(OAWebBeanData data)
  {
    super(data);
  }

  public OADataBoundValueAttachmentTableOnClick(OAWebBeanData data,
                                             String mOperation,boolean mInnerTable)
  {
    super(data);
    this.mOperation=mOperation;
    this.mInnerTable=mInnerTable;
  }

  public OADataBoundValueAttachmentTableOnClick(OAWebBeanData data,
                      String mAttachRegKey,boolean mInlineAttach,
                      String mOperation,boolean mInnerTable)
  {
    super(data);
    this.mOperation=mOperation;
    this.mAttachRegKey=mAttachRegKey;
    this.mInlineAttach=mInlineAttach;
    this.mInnerTable = mInnerTable;
  }


  /**
   * Return the client-side action
   * associated with the On Click Value
   * @param context Rendering Context
   */
  public Object getValue(RenderingContext context)
  {
    // Without a context no action is built, and null is returned before any bean lookup.
    if (context == null)
      return null;

    DataObject source = getSource(context);
    if (source == null)
      return null;

    OAPageContext oaPageContext = OARenderingContext.getOAPageContext(context);

    String AttachRegKey      = null;

    Boolean clientUnvalidated = true;
    Boolean serverUnvalidated = true;

    // Searches upward from the bound bean for an attachment container; whether one is found
    // decides where the registry key and validation flags come from.
    OAWebBeanAttachment tableBean = (OAWebBeanAttachment) OAWebBeanUtils.
                     findParentByType(mOAWebBean, null, OAWebBeanAttachment.class);

    if (tableBean == null)
    {
      // With no container, the constructor key is used and both unvalidated flags keep their true
      // defaults.
      AttachRegKey = mAttachRegKey;
    }
    else
    {
      // from the OAWebbean, find the attachments
      OAWebBeanMetaData webBeanMetaData = (OAWebBeanMetaData)
        tableBean.getAttributeValue(META_DATA_CACHE_ATTR);

      // Compute the AttachRegKey based on the parent table's scope
      AttachRegKey = OAAttachmentUtils.getAttachRegKey(oaPageContext,
                                                  tableBean, webBeanMetaData);

      // The container's own settings decide whether the submit skips client and server validation.
      clientUnvalidated = tableBean.isClientUnvalidated();
      serverUnvalidated = tableBean.isServerUnvalidated();
    }

    Hashtable newHash = new Hashtable();
    // sB accumulates the query-style _FORMEVENT value, while newHash collects every submit
    // parameter.
    StringBuffer sB = new StringBuffer();

    String formEventName = null;

    // Any value other than EDIT, DELETE or VIEW, including null, is treated as COPY.
    if ("EDIT".equals(mOperation))
    {
      sB.append("Mode=EDIT&");
      formEventName = "oaUpdateAttachment";
    }
    else if ("DELETE".equals(mOperation))
    {
      sB.append("Mode=DELETE&");
      formEventName = "oaDeleteAttachment";
    }
    else if ("VIEW".equals(mOperation))
    {
      sB.append("Mode=VIEW&");
      formEventName = "oaViewAttachment";
    }
    else // default is COPY Operation
    {
      sB.append("Mode=COPY&");
      formEventName = "oaCopyAttachment";
    }

    // Modes other than VIEW also carry the entity and all five primary key slots. A slot is
    // written with an empty value when the row value is null, e.g.
    // Pk1Value=10&Pk2Value=&Pk3Value=.
    if (!"VIEW".equals(mOperation))
    {
      sB.append("EntityId=");
      sB.append(source.selectValue(context, "EntityName").toString());
      sB.append("&Pk1Value=");
      if (source.selectValue(context,"Pk1Value") != null)
        sB.append(source.selectValue(context,"Pk1Value").toString());
      sB.append("&Pk2Value=");
      if (source.selectValue(context,"Pk2Value") != null)
        sB.append(source.selectValue(context,"Pk2Value").toString());
      sB.append("&Pk3Value=");
      if (source.selectValue(context,"Pk3Value") != null)
        sB.append(source.selectValue(context,"Pk3Value").toString());
      sB.append("&Pk4Value=");
      if (source.selectValue(context,"Pk4Value") != null)
        sB.append(source.selectValue(context,"Pk4Value").toString());
      sB.append("&Pk5Value=");
      if (source.selectValue(context,"Pk5Value") != null)
        sB.append(source.selectValue(context,"Pk5Value").toString());
    }

    // Read once because it feeds both the encoded string and, for VIEW, the download flag check.
    Object datatypeId = source.selectValue(context,"DatatypeId");

   // Both branches encrypt each id and wrap it as {!!...}; a non-null MediaId adds an encrypted
   // MediaId segment between AttachedDocumentId and DatatypeId.
   if (source.selectValue(context,"MediaId")==null)
   {
      sB.append("&AttachedDocumentId={!!");
      sB.append(oaPageContext.encrypt(source.
                                    selectValue(context, 
                                                "AttachedDocumentId").
                                                toString()));
      sB.append("}&DatatypeId={!!");
      sB.append(oaPageContext.encrypt(datatypeId.toString()));
      sB.append("}&DocumentId={!!");
      sB.append(oaPageContext.encrypt(source.
                                    selectValue(context, 
                                                "DocumentId").
                                                toString()));
      sB.append("}");}
    else{
    sB.append("&AttachedDocumentId={!!");
    sB.append(oaPageContext.encrypt(source.
                                    selectValue(context, 
                                                "AttachedDocumentId").
                                                toString()));
    sB.append("}&MediaId={!!");
    sB.append(oaPageContext.encrypt(source.
                                    selectValue(context, 
                                                "MediaId").
                                                toString()));
    sB.append("}&DatatypeId={!!");
    sB.append(oaPageContext.encrypt(datatypeId.toString()));

      sB.append("}&DocumentId={!!");
      sB.append(oaPageContext.encrypt(source.
                                    selectValue(context, 
                                                "DocumentId").
                                                toString()));
    sB.append("}");}

    // The whole encoded string travels as a single parameter next to the separate ones added
    // below.
    newHash.put("_FORMEVENT",sB.toString());

    // Only a literal EDIT or COPY gets the separate parameters; a null operation fires the copy
    // event but sends only _FORMEVENT.
    if ("EDIT".equals(mOperation)||"COPY".equals(mOperation))
    {
      if ("EDIT".equals(mOperation))
        newHash.put("Mode","EDIT");
      else
        newHash.put("Mode","COPY");

      // Ids use the same encrypted {!!...} form as in _FORMEVENT, while the entity and primary
      // keys stay plain. Null keys are left out here rather than sent empty.
      newHash.put("AttachedDocumentId","{!!" + oaPageContext.encrypt(source.
                                    selectValue(context, 
                                                "AttachedDocumentId").
                                                toString()) + "}");
      newHash.put("EntityId", source.
                                    selectValue(context, 
                                                "EntityName").
                                                toString());

      if (source.selectValue(context,"Pk1Value") != null)
        newHash.put("Pk1Value", source.selectValue(context,"Pk1Value").toString());

      if (source.selectValue(context,"Pk2Value") != null)
        newHash.put("Pk2Value", source.selectValue(context,"Pk2Value").toString());

      if (source.selectValue(context,"Pk3Value") != null)
        newHash.put("Pk3Value", source.selectValue(context,"Pk3Value").toString());

      if (source.selectValue(context,"Pk4Value") != null)
        newHash.put("Pk4Value", source.selectValue(context,"Pk4Value").toString());

      if (source.selectValue(context,"Pk5Value") != null)
        newHash.put("Pk5Value", source.selectValue(context,"Pk5Value").toString());

      if (source.selectValue(context,"MediaId")!=null)
      {
        newHash.put("MediaId","{!!" +oaPageContext.encrypt(source.
                                    selectValue(context, 
                                                "MediaId").
                                                toString()) + "}");
      }
      newHash.put("DatatypeId","{!!" +oaPageContext.encrypt(datatypeId.toString()) + "}");
      newHash.put("DocumentId","{!!" +oaPageContext.encrypt(source.
                                    selectValue(context, 
                                                "DocumentId").
                                                toString()) + "}");
    }

    // For an inner table the next key joins the current key, a tilde and the trimmed unique key.
    // For example, key K with a twelve-character unique key yields K~ followed by that key's last
    // five characters.
    if(mInnerTable)
    {
      // The first seven characters of the unique key are dropped.
      String uniqueKey = OAAttachmentUtils.getUniqueKey(oaPageContext,
        OAAttachmentUtils.convertEntityDictionaryToHashtable(tableBean.getEntityMappings()),
          AttachRegKey).substring(7);

      newHash.put("AttachRegKeyNext", AttachRegKey + "~" +uniqueKey);

    }
    else
    {
      // Otherwise the current registry key passes through unchanged.
      newHash.put("AttachRegKeyNext",AttachRegKey);
    }

    // Flag datatypes other than 1 and 2 so that their view url differs.
    if ("VIEW".equals(mOperation))
    {
      // The datatype is compared in its string form, so a value printing as 1 or 2 sets an empty
      // flag and any other, e.g. 6, sets Y.
      String datatypeIdString = datatypeId.toString();

      if ( !datatypeIdString.equals("1") &&
           !datatypeIdString.equals("2") )
      {
        newHash.put("oaDownloadBeanExists","Y");
      }
      else
      {
        newHash.put("oaDownloadBeanExists","");
      }

      // Append fromInlineAttach=Y flag if VIEW operation is triggered from
      // an inline attachment.
      if(mInlineAttach == Boolean.TRUE)
        newHash.put("fromInlineAttach", "Y");
    }

    // Builds the submit that fires formEventName with newHash as its parameters and the two
    // validation flags chosen above.
    FireAction fA = OAWebBeanUtils.getFireActionForSubmit(this.mOAWebBean,
                              formEventName, newHash, null, clientUnvalidated.booleanValue(),
                              serverUnvalidated.booleanValue());

    // On touch devices, attachment table operations other than COPY
    // submit through addTextiOS().
    if( AgentUtils.isTouchDevice(oaPageContext) && tableBean instanceof OAAttachmentTableBean &&
    !"COPY".equals(mOperation) )
    {
        // The FireAction is rendered to script here and its submitForm( call rewritten to
        // addTextiOS(event,, so this branch returns a String rather than the FireAction.
        return (fA.getScript(context,mOAWebBean,false).replace("submitForm(", "addTextiOS(event,"));
    }
    else
    {
        // Elsewhere the FireAction object itself is returned for the renderer to turn into script.
        return fA;
    }

  }
}
