package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAAttachmentImageBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanAttachment;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAAttachmentTableBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageAttachmentLinkBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;

/**
 * Builds the client-side addText(...) call for the current row's inline add-attachment action. The
 * returned value is script text, not row data.
 */
public class OADataBoundValueAddAttachment
  extends OADataBoundValue
{
  public static final String RCS_ID=
    "$Header: OADataBoundValueAddAttachment.java 120.16.12020000.8 2017/10/30 09:52:29 builduser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

	public OADataBoundValueAddAttachment(OAWebBeanData webBeanData)
	{
		super(webBeanData);
	}
  
	/**
	 * Returns null when there is no rendering context or no current row. The StringBuffer itself
	 * is returned, holding addText(this,"<root AM def>","<fields joined by '::'>"); return false;
	 */
	public Object getValue(RenderingContext arg)
	{
      if (arg == null) 
        return null;

      DataObject currentObject = getSource(arg);
      if (currentObject == null)
        return null;

      OAPageContext pageContext = OARenderingContext.getOAPageContext(arg);

      //initialize the originating node ID here to null;
      UINode originatingID = null;
      StringBuffer transientAttachmentId=null;
      OAWebBeanAttachment attachmentBean = null;

	  // The bound bean is either the attachment bean or sits inside one. In the second case the
	  // nearest enclosing OAWebBeanAttachment is used.
	  if (mOAWebBean instanceof OAWebBeanAttachment)
         attachmentBean = (OAWebBeanAttachment) mOAWebBean;
      else
         attachmentBean =  (OAWebBeanAttachment)OAWebBeanUtils.findParentByType(mOAWebBean,null, OAWebBeanAttachment.class);

      String contentType= "MESSAGE_INLINE_ATTACHMENT";

      // Chooses the originating node whose ID is sent: the enclosing table for an image, the
      // nearest enclosing container with an ID for a link, and the bean itself for a table.
      if (attachmentBean instanceof OAAttachmentImageBean) {
              contentType = "ATTACHMENT_IMAGE";
              originatingID =  OAWebBeanUtils.findParentByType(attachmentBean,null, OAWebBeanTable.class);
          } else  if (attachmentBean instanceof OAMessageAttachmentLinkBean) {
              contentType = "ATTACHMENT_LINK";
				
		  	  // walk up the containers until one with an ID is found
		  	  UINode theParent = attachmentBean;
              // Each pass starts from the container found last, so the loop stops at the first
              // ancestor container whose ID is non-null.
              while(true) {
                 originatingID = OAWebBeanUtils.findParentByType(theParent, null, OAWebBeanContainer.class);
                 theParent = originatingID;
                 if(originatingID.getID() != null) {
                    break;
                  }
              } // end while

			  
          } else if (attachmentBean instanceof OAAttachmentTableBean)
          {
              contentType = "ATTACHMENT_TABLE";
              originatingID =  attachmentBean;
          }

      transientAttachmentId = new StringBuffer();
      String sAttachRegKey = null;
      OAWebBeanMetaData mdc = (OAWebBeanMetaData) attachmentBean.getAttributeValue(META_DATA_CACHE_ATTR);

      Dictionary[] entityMapping = attachmentBean.getEntityMappings() ;

      sAttachRegKey = OAAttachmentUtils.getAttachRegKey(pageContext, attachmentBean, mdc);

      //prepare the AddTextEvent() here to transmit all the data points to the PPR event handler
      StringBuffer textEvent = new StringBuffer("addText(this,");

     OAWebBeanAttachment attWebBean = null;

     if (mOAWebBean instanceof OAWebBeanAttachment)
         attWebBean = (OAWebBeanAttachment) mOAWebBean;
     else        
         attWebBean = (OAWebBeanAttachment)OAWebBeanUtils.findParentByType(mOAWebBean,null, OAWebBeanAttachment.class);

      entityMapping = attWebBean.getEntityMappings();

      // Table beans send their mappings as configured. Every other bean first gets the current
      // row's key values written into its own mapping dictionaries.
      if(!(attWebBean instanceof OAAttachmentTableBean))
           entityMapping = updatePrimaryKeyValues(arg,currentObject, entityMapping);

      Hashtable[] entitymapping = OAAttachmentUtils.convertEntityDictionaryToHashtable(entityMapping);

      // We need to get the unique key for the page
      String uniqueId = OAAttachmentUtils.getUniqueKey(pageContext, entitymapping, sAttachRegKey);
      
      //now appened the rootAMDefinitionName() to the string buffer
      String rootAmDefName = pageContext.getRootApplicationModule().getDefFullName();
      // The fields follow in this fixed order, separated by '::': node name, unique key,
      // registration key, user name, key values, '_', originating ID, content type, catalog flag,
      // default type, four display flags, image ID (images only), and REST URL.
      textEvent.append("\"" + rootAmDefName +"\",\"");

      textEvent.append(attWebBean.getUINodeName() + "::");  //Partial Page Nodename
      textEvent.append(uniqueId + "::");  //UniqueKey gets appended here
      textEvent.append(sAttachRegKey + "::");  //registration Key
	  textEvent.append(pageContext.getUserName() + "::");   // Author
      //Now append the entity mappings info here with one exception. Donot append the
      //:: to the entity string. This string can contain all the primary key values,
      //only the first one is appended without a ":" separator.

      int f_cnt=0 ;
      // Key values from all mappings form one ':'-joined list. For example, pkValues {"101","A"}
      // and {"7"} give "101:A:7". Only columns with a name are counted, and a named column whose
      // value is null is written as "null".
      if (entityMapping != null) {
         for(int ii=0;ii<entityMapping.length;ii++) {
         String[] pkCols =  (String[])((Dictionary)entityMapping[ii]).get("pkColumns") ;
         String pkColumns[] = new String[5];
         for (int jj=0; ((jj<pkCols.length)  && (pkCols!=null)); jj++)
         {
         if (pkCols[jj] != null) {

            String[] pkValsPass =  (String[])((Dictionary)entityMapping[ii]).get("pkValues") ;
            String pkValsTobeAdded = pkValsPass[jj];
            if(pkValsTobeAdded!=null)
            pkColumns[jj] = ((String)pkValsTobeAdded).toString();

                if (f_cnt==0) {
                   f_cnt ++;
                   textEvent.append(pkColumns[jj]);
                 } else {
                   textEvent.append(":" +pkColumns[jj]);
                 }
              } // if pkcols
            } //for (int jj=0
         } // for (int ii
      } // 
      
	  textEvent.append("::");
	  
      // Each of these transaction values is stored under the registration key plus a suffix.
      // Together they shape the where clause for the attachment view object.
      String fileName = (String) pageContext.getTransactionValue(sAttachRegKey + "fileTypedDisplayed");
	  String shortText = (String) pageContext.getTransactionValue(sAttachRegKey + "shortTextTypedDisplayed");
	  String longText = (String) pageContext.getTransactionValue(sAttachRegKey + "longTextTypedDisplayed");
	  String urlLink = (String) pageContext.getTransactionValue(sAttachRegKey + "urlTypedDisplayed");
      
			Integer SecurityType = (Integer) pageContext.getTransactionValue(sAttachRegKey + "_SECURITY_TYPE");
			Integer SecurityId = (Integer) pageContext.getTransactionValue(sAttachRegKey + "_SECURITY_ID");
			String enableConfidential = (String)pageContext.getTransactionValue(sAttachRegKey + "_DEFAULT_MISC_CATEGORY_ENABLED");
			String swhereclause = OAAttachmentUtils.buildWhereClauseForAttachmentVO(
					entitymapping, 
					enableConfidential, 
					fileName, 
					shortText, 
					longText, 
					urlLink, 
					SecurityType, 
					SecurityId);
	      // The where clause is stored only when it is non-empty. Its key is INIT_WHERE_CLAUSE_
	      // plus the component ID for an image, or the UI node name otherwise; both identifiers
	      // also appear in the event string.
	      if(swhereclause!=null && !"".equals(swhereclause)){
	    	  String sInitWhereClause = null;
	    	  if(contentType.equals("ATTACHMENT_IMAGE"))
	          {
	    		  sInitWhereClause = "INIT_WHERE_CLAUSE_" + this.mOAWebBean.getAttributeValue(pageContext.getRenderingContext(), ID_ATTR);
	          }
	          else
	          {
	        	  sInitWhereClause =  "INIT_WHERE_CLAUSE_" +attWebBean.getUINodeName() ; 
	          }
	          pageContext.putTransactionValue(sInitWhereClause,swhereclause);
			 
	      }

      textEvent.append("_" + "::"+originatingID.getAttributeValue(arg,ID_ATTR));  //Originating node ID
      textEvent.append("::"  + contentType);  //Content Type

      boolean enableDC = attWebBean.isDocumentCatalogEnabled();  //Document Catalog
      textEvent.append("::" + enableDC);  //Document Catalog

      //Now append the URL for the attachment Rest Url
      String restUrl = OARESTUtil.prepareRFUrl(pageContext,"ATTACHREST");
      String restUrlforFrm = restUrl +"&isReadOnlyCustomPopup=Y";

      textEvent.append("::" + attWebBean.getDefaultInlineAttachmentType());  //Default type displayed
      textEvent.append("::" + attWebBean.isShortTextTypeDisplayed());   // Is displayed?
      textEvent.append("::" + attWebBean.isLongTextTypeDisplayed());   // Is displayed?
      textEvent.append("::" + attWebBean.isFileTypeDisplayed());   // Is displayed?
      textEvent.append("::" + attWebBean.isUrlTypeDisplayed());   // Is displayed?

      // In order to identify the Attachment Image, Pass the ID of the component
      // to the server.
      if(contentType.equals("ATTACHMENT_IMAGE")) {
        // Image events carry this one extra field, placed just before the REST URL. It is the same
        // ID that names the stored where clause.
        textEvent.append("::" +  this.mOAWebBean.getAttributeValue(pageContext.getRenderingContext(), ID_ATTR));
      }

      textEvent.append("::" + restUrlforFrm +"\");"+" return false;");

      return textEvent;

   }


   /**
    * This method brings in the modified Primary key values from the data object and updated the dictionary with the same values
    */
    public static Dictionary[] updatePrimaryKeyValues(RenderingContext arg, DataObject data, Dictionary mapping[]) {


       // Get the primary key value at runtime on a per row basis and update the primary key value on the dictionary
      for(int ii=0;ii<mapping.length;ii++) {

      //get the primary key info here from the dictionary
      String[] pkCols =  (String[])((Dictionary)mapping[ii]).get("pkColumns") ;
      // A fresh array the size of pkColumns replaces pkValues in each mapping, in place. Slots for
      // unnamed columns, null values, or the string "null" stay null. For example, pkColumns
      // {"HEADER_ID", null} and a row with HEADER_ID 42 give {"42", null}.
      String pkColumns[] = new String[pkCols.length];
      for (int jj=0; jj<pkCols.length; jj++)
      {
        if (pkCols[jj] != null) {
          String pkVals = null;
          OAPageContext pageContext = OARenderingContext.getOAPageContext(arg);
              // Flag the request while fetching the primary key value so the
              // attachment image case is handled.
              pageContext.putParameter("INLINE_ATTACHMENT_IMAGE","true");
              // The INLINE_ATTACHMENT_IMAGE flag set just above is removed right after this
              // lookup, so it applies to this call only.
              Object oValue = data.selectValue(arg, pkCols[jj]);
              pageContext.removeParameter("INLINE_ATTACHMENT_IMAGE");
              if (oValue != null && !oValue.equals("null")) {
                 pkVals = oValue.toString();
              }
          if(pkVals!=null) {
            pkColumns[jj] = ((String)pkVals).toString();
          } //
	  }
      } //for
        ((Dictionary)mapping[ii]).put("pkValues",pkColumns);
      } //for

      // Returns the same array it was given, with its dictionaries updated.
      return mapping;
    }

}
