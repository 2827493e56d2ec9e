package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.favorites.schema.server.FndSeededFavoritesVLEOImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

  /**
   * Row for the seeded favorites view. Attributes 0 to 20 map to the columns named in each
   * accessor comment. Each index constant is declared just above its accessors, and the dispatch
   * methods list them in the same order.
   */
  public class FndSeededFavoritesVLVORowImpl extends OAViewRowImpl {

      /**
       * Indexes start at 0 and run without gaps to WEBICON = 20, in the view's attribute order.
       * These values belong to this row class alone; NewWindow, for example, is 19 here but 12 in
       * FavoritesFuncSearchResultVORowImpl.
       */
      public static final int FAVORITEID = 0;
      public static final String RCS_ID =
          "$Header: FndSeededFavoritesVLVORowImpl.java 120.0.12020000.1 2019/03/19 08:52:09 relops noship $";
      public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");

      public FndSeededFavoritesVLVORowImpl() {
      }

      /**Gets FndSeededFavoritesVLEO entity object.*/
      public FndSeededFavoritesVLEOImpl getFndSeededFavoritesVLEO() {
          // Entity usage 0 of this view. The cast assumes that usage is a
          // FndSeededFavoritesVLEOImpl and throws ClassCastException otherwise.
          return (FndSeededFavoritesVLEOImpl) getEntity(0);
      }

      /**Gets the attribute value for FAVORITE_ID using the alias name FavoriteId*/
      public oracle.jbo.domain.Number getFavoriteId() {
          // ID columns are oracle.jbo.domain.Number, named in full because the bare name Number
          // would be confused with java.lang.Number.
          return (oracle.jbo.domain.Number) getAttributeInternal(FAVORITEID);
      }

      /**Sets <code>value</code> as attribute value for FAVORITE_ID using the alias name FavoriteId*/
      public void setFavoriteId(oracle.jbo.domain.Number value) {
          setAttributeInternal(FAVORITEID, value);
      }

      public static final int FAVORITEKEY = 1;

      /**Gets the attribute value for FAVORITE_KEY using the alias name FavoriteKey*/
      public String getFavoriteKey() {
          return (String) getAttributeInternal(FAVORITEKEY);
      }

      /**Sets <code>value</code> as attribute value for FAVORITE_KEY using the alias name FavoriteKey*/
      public void setFavoriteKey(String value) {
          setAttributeInternal(FAVORITEKEY, value);
      }

      public static final int USERID = 2;

      /**Gets the attribute value for USER_ID using the alias name UserId*/
      public oracle.jbo.domain.Number getUserId() {
          return (oracle.jbo.domain.Number) getAttributeInternal(USERID);
      }

      /**Sets <code>value</code> as attribute value for USER_ID using the alias name UserId*/
      public void setUserId(oracle.jbo.domain.Number value) {
          setAttributeInternal(USERID, value);
      }

      public static final int PLUGID = 3;

      /**Gets the attribute value for PLUG_ID using the alias name PlugId*/
      public oracle.jbo.domain.Number getPlugId() {
          return (oracle.jbo.domain.Number) getAttributeInternal(PLUGID);
      }

      /**Sets <code>value</code> as attribute value for PLUG_ID using the alias name PlugId*/
      public void setPlugId(oracle.jbo.domain.Number value) {
          setAttributeInternal(PLUGID, value);
      }

      public static final int DISPLAYSEQUENCE = 4;

      /**Gets the attribute value for DISPLAY_SEQUENCE using the alias name DisplaySequence*/
      public oracle.jbo.domain.Number getDisplaySequence() {
          // DisplaySequence is numeric here, unlike the String MaxDisplaySequence in
          // FndSeededFavoritesMaxVORowImpl.
          return (oracle.jbo.domain.Number) getAttributeInternal(DISPLAYSEQUENCE);
      }

      /**Sets <code>value</code> as attribute value for DISPLAY_SEQUENCE using the alias name DisplaySequence*/
      public void setDisplaySequence(oracle.jbo.domain.Number value) {
          setAttributeInternal(DISPLAYSEQUENCE, value);
      }

      public static final int PROMPT = 5;

      /**Gets the attribute value for PROMPT using the alias name Prompt*/
      public String getPrompt() {
          return (String) getAttributeInternal(PROMPT);
      }

      /**Sets <code>value</code> as attribute value for PROMPT using the alias name Prompt*/
      public void setPrompt(String value) {
          setAttributeInternal(PROMPT, value);
      }

      public static final int RESPONSIBILITYID = 6;

      /**Gets the attribute value for RESPONSIBILITY_ID using the alias name ResponsibilityId*/
      public oracle.jbo.domain.Number getResponsibilityId() {
          return (oracle.jbo.domain.Number) getAttributeInternal(RESPONSIBILITYID);
      }

      /**Sets <code>value</code> as attribute value for RESPONSIBILITY_ID using the alias name ResponsibilityId*/
      public void setResponsibilityId(oracle.jbo.domain.Number value) {
          setAttributeInternal(RESPONSIBILITYID, value);
      }

      public static final int FUNCTIONID = 7;

      /**Gets the attribute value for FUNCTION_ID using the alias name FunctionId*/
      public oracle.jbo.domain.Number getFunctionId() {
          return (oracle.jbo.domain.Number) getAttributeInternal(FUNCTIONID);
      }

      /**Sets <code>value</code> as attribute value for FUNCTION_ID using the alias name FunctionId*/
      public void setFunctionId(oracle.jbo.domain.Number value) {
          setAttributeInternal(FUNCTIONID, value);
      }

      public static final int FUNCTIONTYPE = 8;

      /**Gets the attribute value for FUNCTION_TYPE using the alias name FunctionType*/
      public String getFunctionType() {
          return (String) getAttributeInternal(FUNCTIONTYPE);
      }

      /**Sets <code>value</code> as attribute value for FUNCTION_TYPE using the alias name FunctionType*/
      public void setFunctionType(String value) {
          setAttributeInternal(FUNCTIONTYPE, value);
      }

      public static final int URL = 9;

      /**Gets the attribute value for URL using the alias name Url*/
      public String getUrl() {
          return (String) getAttributeInternal(URL);
      }

      /**Sets <code>value</code> as attribute value for URL using the alias name Url*/
      public void setUrl(String value) {
          setAttributeInternal(URL, value);
      }

      public static final int RESPONSIBILITYAPPLICATIONID = 10;

      /**Gets the attribute value for RESPONSIBILITY_APPLICATION_ID using the alias name ResponsibilityApplicationId*/
      public oracle.jbo.domain.Number getResponsibilityApplicationId() {
          return (oracle.jbo.domain.Number) getAttributeInternal(RESPONSIBILITYAPPLICATIONID);
      }

      /**Sets <code>value</code> as attribute value for RESPONSIBILITY_APPLICATION_ID using the alias name ResponsibilityApplicationId*/
      public void setResponsibilityApplicationId(oracle.jbo.domain.Number value) {
          setAttributeInternal(RESPONSIBILITYAPPLICATIONID, value);
      }

      public static final int SECURITYGROUPID = 11;

      /**Gets the attribute value for SECURITY_GROUP_ID using the alias name SecurityGroupId*/
      public oracle.jbo.domain.Number getSecurityGroupId() {
          return (oracle.jbo.domain.Number) getAttributeInternal(SECURITYGROUPID);
      }

      /**Sets <code>value</code> as attribute value for SECURITY_GROUP_ID using the alias name SecurityGroupId*/
      public void setSecurityGroupId(oracle.jbo.domain.Number value) {
          setAttributeInternal(SECURITYGROUPID, value);
      }

      public static final int REFERENCEPATH = 12;

      /**Gets the attribute value for REFERENCE_PATH using the alias name ReferencePath*/
      public String getReferencePath() {
          return (String) getAttributeInternal(REFERENCEPATH);
      }

      /**Sets <code>value</code> as attribute value for REFERENCE_PATH using the alias name ReferencePath*/
      public void setReferencePath(String value) {
          setAttributeInternal(REFERENCEPATH, value);
      }

      public static final int FAVORITETYPE = 13;

      /**Gets the attribute value for FAVORITE_TYPE using the alias name FavoriteType*/
      public String getFavoriteType() {
          return (String) getAttributeInternal(FAVORITETYPE);
      }

      /**Sets <code>value</code> as attribute value for FAVORITE_TYPE using the alias name FavoriteType*/
      public void setFavoriteType(String value) {
          setAttributeInternal(FAVORITETYPE, value);
      }

      /**
       * Indexes 14 to 18 hold the standard who columns: created by, creation date, last updated
       * by, last update date and last update login.
       */
      public static final int CREATEDBY = 14;

      /**Gets the attribute value for CREATED_BY using the alias name CreatedBy*/
      public oracle.jbo.domain.Number getCreatedBy() {
          return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
      }

      /**Sets <code>value</code> as attribute value for CREATED_BY using the alias name CreatedBy*/
      public void setCreatedBy(oracle.jbo.domain.Number value) {
          setAttributeInternal(CREATEDBY, value);
      }

      public static final int CREATIONDATE = 15;

      /**Gets the attribute value for CREATION_DATE using the alias name CreationDate*/
      public Date getCreationDate() {
          // Date here is the imported oracle.jbo.domain.Date. Passing a java.util.Date to the
          // setter does not compile, and passing one through setAttrInvokeAccessor throws
          // ClassCastException.
          return (Date) getAttributeInternal(CREATIONDATE);
      }

      /**Sets <code>value</code> as attribute value for CREATION_DATE using the alias name CreationDate*/
      public void setCreationDate(Date value) {
          setAttributeInternal(CREATIONDATE, value);
      }

      public static final int LASTUPDATEDBY = 16;

      /**Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy*/
      public oracle.jbo.domain.Number getLastUpdatedBy() {
          return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
      }

      /**Sets <code>value</code> as attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy*/
      public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
          setAttributeInternal(LASTUPDATEDBY, value);
      }

      public static final int LASTUPDATEDATE = 17;

      /**Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate*/
      public Date getLastUpdateDate() {
          return (Date) getAttributeInternal(LASTUPDATEDATE);
      }

      /**Sets <code>value</code> as attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate*/
      public void setLastUpdateDate(Date value) {
          setAttributeInternal(LASTUPDATEDATE, value);
      }

      public static final int LASTUPDATELOGIN = 18;

      /**Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin*/
      public oracle.jbo.domain.Number getLastUpdateLogin() {
          return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
      }

      /**Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin*/
      public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
          setAttributeInternal(LASTUPDATELOGIN, value);
      }

      /**
       * The NEW_WINDOW column is read as a String; this class does not interpret its value.
       */
      public static final int NEWWINDOW = 19;

      /**Gets the attribute value for NEW_WINDOW using the alias name NewWindow*/
      public String getNewWindow() {
          return (String) getAttributeInternal(NEWWINDOW);
      }

      /**Sets <code>value</code> as attribute value for NEW_WINDOW using the alias name NewWindow*/
      public void setNewWindow(String value) {
          setAttributeInternal(NEWWINDOW, value);
      }

      public static final int WEBICON = 20;

      /**Gets the attribute value for WEB_ICON using the alias name WebIcon*/
      public String getWebIcon() {
          return (String) getAttributeInternal(WEBICON);
      }

      /**Sets <code>value</code> as attribute value for WEB_ICON using the alias name WebIcon*/
      public void setWebIcon(String value) {
          setAttributeInternal(WEBICON, value);
      }

      /**getAttrInvokeAccessor: generated method. Do not modify.*/
      protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
          // Every index from 0 to 20 has a case here. These are the unqualified constants of this
          // class, so they cannot be confused with the same-named constants in the other row
          // classes.
          switch (index) {
          case FAVORITEID:
              return getFavoriteId();
          case FAVORITEKEY:
              return getFavoriteKey();
          case USERID:
              return getUserId();
          case PLUGID:
              return getPlugId();
          case DISPLAYSEQUENCE:
              return getDisplaySequence();
          case PROMPT:
              return getPrompt();
          case RESPONSIBILITYID:
              return getResponsibilityId();
          case FUNCTIONID:
              return getFunctionId();
          case FUNCTIONTYPE:
              return getFunctionType();
          case URL:
              return getUrl();
          case RESPONSIBILITYAPPLICATIONID:
              return getResponsibilityApplicationId();
          case SECURITYGROUPID:
              return getSecurityGroupId();
          case REFERENCEPATH:
              return getReferencePath();
          case FAVORITETYPE:
              return getFavoriteType();
          case CREATEDBY:
              return getCreatedBy();
          case CREATIONDATE:
              return getCreationDate();
          case LASTUPDATEDBY:
              return getLastUpdatedBy();
          case LASTUPDATEDATE:
              return getLastUpdateDate();
          case LASTUPDATELOGIN:
              return getLastUpdateLogin();
          case NEWWINDOW:
              return getNewWindow();
          case WEBICON:
              return getWebIcon();
          // Indexes with no case here, above 20 or below 0, are passed to OAViewRowImpl.
          default:
              return super.getAttrInvokeAccessor(index, attrDef);
          }
      }

      /**setAttrInvokeAccessor: generated method. Do not modify.*/
      protected void setAttrInvokeAccessor(int index, Object value,
                                           AttributeDefImpl attrDef) throws Exception {
          // Each case casts the value to the type its getter returns. A mismatched value throws
          // ClassCastException before setAttributeInternal is reached.
          switch (index) {
          case FAVORITEID:
              setFavoriteId((oracle.jbo.domain.Number) value);
              return;
          case FAVORITEKEY:
              setFavoriteKey((String) value);
              return;
          case USERID:
              setUserId((oracle.jbo.domain.Number) value);
              return;
          case PLUGID:
              setPlugId((oracle.jbo.domain.Number) value);
              return;
          case DISPLAYSEQUENCE:
              setDisplaySequence((oracle.jbo.domain.Number) value);
              return;
          case PROMPT:
              setPrompt((String) value);
              return;
          case RESPONSIBILITYID:
              setResponsibilityId((oracle.jbo.domain.Number) value);
              return;
          case FUNCTIONID:
              setFunctionId((oracle.jbo.domain.Number) value);
              return;
          case FUNCTIONTYPE:
              setFunctionType((String) value);
              return;
          case URL:
              setUrl((String) value);
              return;
          case RESPONSIBILITYAPPLICATIONID:
              setResponsibilityApplicationId((oracle.jbo.domain.Number) value);
              return;
          case SECURITYGROUPID:
              setSecurityGroupId((oracle.jbo.domain.Number) value);
              return;
          case REFERENCEPATH:
              setReferencePath((String) value);
              return;
          case FAVORITETYPE:
              setFavoriteType((String) value);
              return;
          case CREATEDBY:
              setCreatedBy((oracle.jbo.domain.Number) value);
              return;
          case CREATIONDATE:
              // The cast is to oracle.jbo.domain.Date, the type imported by this file, not to
              // java.util.Date.
              setCreationDate((Date) value);
              return;
          case LASTUPDATEDBY:
              setLastUpdatedBy((oracle.jbo.domain.Number) value);
              return;
          case LASTUPDATEDATE:
              setLastUpdateDate((Date) value);
              return;
          case LASTUPDATELOGIN:
              setLastUpdateLogin((oracle.jbo.domain.Number) value);
              return;
          case NEWWINDOW:
              setNewWindow((String) value);
              return;
          case WEBICON:
              setWebIcon((String) value);
              return;
          default:
              super.setAttrInvokeAccessor(index, value, attrDef);
              return;
          }
      }
  }
