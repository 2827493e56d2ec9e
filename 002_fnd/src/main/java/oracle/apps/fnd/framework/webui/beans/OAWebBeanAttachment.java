/*
 * Declares the contract for an attachment web bean, extending OAWebBeanData. Most of its members
 * are getter and setter pairs covering the attached entity and its key columns, category maps and
 * status filters, page titles and messages, displayed data types, security settings and redirect
 * flags. Being an interface, it holds no state. Where values are stored, and any order in which
 * they must be set, is left to implementing classes.
 */
package oracle.apps.fnd.framework.webui.beans;

import java.util.Dictionary;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.AttachmentOperationObject;
import oracle.apps.fnd.framework.webui.OAPageContext;

/*
 *  Interface to be implemented by the OA Attachment Bean
 */

public interface OAWebBeanAttachment extends OAWebBeanData

{
  public static final String RCS_ID = "$Header: OAWebBeanAttachment.java 120.4.12020000.3 2016/02/02 13:18:32 devuser ship $";
  /**
   * This is not a compile-time constant, so the call runs when the interface is initialized and
   * registers the header string under this package name.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans");

  public String   getEntityId();
  public String[] getPkColumns();
  public boolean  isUpdateable();
  public void     setEntityId(String entityId);
  public void     setPkColumns(String [] pkColumns);
  public void     setUpdateable(boolean updateable);

  // Entity Properties
  public void        setEntityMappings(Dictionary [] mappings);
  public Dictionary [] getEntityMappings();

  // ViewUsage Name Mapping
  public void setEntityCategoryViewUsageName(String entityId, String category, String viewUsageName);
  /**
   * Takes no arguments, although the setter is keyed by entity id and category. Entries set per
   * entity and category therefore come back together in one Dictionary.
   */
  public Dictionary getEntityCategoryViewUsageName();

  public void   setAddButtonText(String addButtonText);
  public String getAddButtonText();

  /**
   * The title is supplied as a message name plus token arguments resolved through the page
   * context, not as finished text. The getter returns only the resulting String.
   */
  public void   setAddAttachmentPageTitle(OAPageContext pageContext, String messageName, String entityName, MessageToken[] args);
  public String getAddAttachmentPageTitle();
  public void   setEditAttachmentPageTitle(OAPageContext pageContext, String messageName, String entityName, MessageToken[] args);
  public String getEditAttachmentPageTitle();
  public void   setPageStampContent(String pageID);
  public String getPageStampContent();
  public void setStatusFilter(String entityId, String [] statusList);
  public String [] getStatusFilter(String entityId);
  public void setDeleteAttachmentMessage(String entityId, String messageName);
  /**
   * Unlike its setter, which is keyed by entity id, the getter takes only the page context.
   */
  public String getDeleteAttachmentMessage(OAPageContext pageContext);

  // Dynamic categories
  public void setDynamicCategoriesMap(String contextName, Integer [] contextPath);
  /**
   * Read by entity id, whereas both setDynamicCategoriesMap overloads are keyed by a context name.
   * The three-argument overload adds a Boolean array next to the Integer path.
   */
  public Integer[] getDynamicCategories(String entityId);

  // Dynamic categories
  public void setDynamicCategoriesMap(String contextName, Integer [] contextPath, Boolean [] enableCategories);

  public void setAttachmentOperationObject(AttachmentOperationObject operationObject);
  public AttachmentOperationObject getAttachmentOperationObject();

  public boolean isDefaultMiscCategoryEnabled();
  public void setDefaultMiscCategoryEnabled(boolean enableCategory);
  // Set the attachment data types to be displayed
  public void setDisplayedAttachmentDataTypes(
                boolean displayFileType,
                boolean displayShortTextType,
                boolean displayLongTextType,
                boolean displayUrlType);
  // Get to see if the data type is to be displayed
  public boolean isFileTypeDisplayed();
  /**
   * These flag getters each correspond to one of the four booleans that
   * setDisplayedAttachmentDataTypes takes in a single call. No per-type setter is declared.
   */
  public boolean isShortTextTypeDisplayed();
  public boolean isLongTextTypeDisplayed();
  public boolean isUrlTypeDisplayed();

  public boolean isSearchRegionDisplayed();
  public void setSearchRegionDisplayed(boolean isDisplayed);

  public boolean isAutoCommitEnabled();
  public void setAutoCommitEnabled(boolean autoCommit);

  //VIRUS scanner enable/disable
  public boolean isVirusScanEnabled();
  public void setVirusScanEnabled(boolean isEnabled);

  public void setContextualInformation(OAWebBean contextInfo);
  public OAWebBean getContextualInformation();

  /**
   * Security type and id are plain ints, so an unset value cannot be told apart from one set to
   * zero through this interface.
   */
  public int  getSecurityType();
  public void setSecurityType(int type);
  public int  getSecurityId();
  public void setSecurityId(int id);

  public boolean isDocumentCatalogEnabled();
  public void    setDocumentCatalogEnabled(boolean enableCatalog);

  public String getPreviousAttachmentsReference();
  public void   setPreviousAttachmentsReference(String reference);

  public void   setCategoryMapsForAddAndUpdate(String entityId, String [] addCategories);
  public String[] getCategoriesForAddAndUpdate(String entityId);
  /**
   * Unlike setCategoryMapsForAddAndUpdate, this variant also requires the page context.
   */
  public void   setCategoryMap(String entityId, String[]  addCategories,
                               OAPageContext pageContext);
  public void setCustomizedAddAttachmentCacheConfirmMsg(String category,String  messageName);
  public void setCustomizedUpdateAttachmentCacheConfirmMsg(String category,String  messageName);

  public boolean isViewTextAttachmentWrapEnabled();
  public void setViewTextAttachmentWrapEnabled(boolean viewTextLineWrap);

  /*
   * Unvalidated redirect settings.
   */
  public void setServerUnvalidated(boolean shouldBeUnvalidated);

  /**
   * The server and client redirect flags are separate booleans, each with its own setter.
   */
  public boolean isServerUnvalidated();

  public void setClientUnvalidated(boolean shouldBeUnvalidated);

  public boolean isClientUnvalidated();

  /**
   * The lookup is keyed by both category name and entity name. The setter needs the page context
   * as well.
   */
  public boolean isCategorySecured(String categoryName, String entityName);

  public void setCategorySecured(OAPageContext pageContext,
                                 String        categoryName,
                                 String        entityName,
                                 boolean       shouldBeSecured);

  //
  // Inline Attachment related APIs
  //
  public void setDefaultInlineAttachmentType(String inlineAttachmentType);
  /**
   * The inline attachment type is held as a free-form String, with no constants declared here.
   */
  public String getDefaultInlineAttachmentType();

}
