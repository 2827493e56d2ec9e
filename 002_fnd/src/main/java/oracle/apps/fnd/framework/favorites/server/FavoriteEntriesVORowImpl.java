package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/*
+=============================================================================+
|
| DESCRIPTION
|     Implementation class of the View Object row for favorite entries
|
+=============================================================================+
*/

// ---------------------------------------------------------------------
// ---    Generated methods to access the underlying entity attributes
// ---    Generally, you should not add custom Java code in these methods.
// ---------------------------------------------------------------------
public class FavoriteEntriesVORowImpl extends OAViewRowImpl {

    /**
     * Attribute indexes run 0 to 21 with no gaps. getAttributeInternal, setAttributeInternal and
     * both accessor switches use these positions, so they must stay in the view object's attribute
     * order. Any index not listed here goes to the superclass.
     */
    public static final int ROWSELECT                    = 0;

    public static final String RCS_ID =
        "$Header: FavoriteEntriesVORowImpl.java 120.6.12020000.4 2019/03/19 08:37:39 relbuild ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");

    /**
     * The index sequence resumes at 1 after ROWSELECT. RCS_ID and RCS_ID_RECORDED are class
     * constants, not attributes, and take no index.
     */
    public static final int FAVORITENAME                 = 1;
    public static final int FUNCTIONID                   = 2;
    public static final int FUNCTIONNAME                 = 3;
    public static final int FUNCDESCRIPTION              = 4;
    public static final int FUNCTIONTYPE                 = 5;
    public static final int RESPONSIBILITYID             = 6;
    public static final int RESPONSIBILITYAPPLICATIONID  = 7;
    public static final int RESPNAME                     = 8;
    public static final int SECURITYGROUPID              = 9;
    public static final int FAVORITETYPE                 = 10;
    public static final int URL                          = 11;
    public static final int ENABLEURL                    = 12;
    public static final int REFERENCEPATH                = 13;
    public static final int USERID                       = 14;
    public static final int DISPLAYSEQUENCE              = 15;
    public static final int REQDURL                      = 16;
    public static final int ENABLEFAVNAME                = 17;
    public static final int NEWWINDOW                    = 18;
    public static final int RATINGSELECT                 = 19;
    public static final int MENUTREE                     = 20;
    /**
     * FavoriteId has the highest index. A new attribute would take 22 and needs a matching case in
     * both getAttrInvokeAccessor and setAttrInvokeAccessor.
     */
    public static final int FAVORITEID                   = 21;
        
  @SuppressWarnings("oracle.jdeveloper.java.insufficient-catch-block")
    public ICXCustomMenuEntriesEOImpl getICXCustomMenuEntriesEO() {
    // Entity usage 0 is the first entity behind this row. The cast throws ClassCastException if
    // that usage is backed by another entity class.
    return  (ICXCustomMenuEntriesEOImpl) getEntity(0);
    }

      /**
       * getAttrInvokeAccessor: generated method. Do not modify.
       */
      protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
        // Reads by index go through the typed getters, so the derived values apply here too:
        // REQDURL is computed from the function type, and RATINGSELECT never comes back null.
        switch (index) {
          case ROWSELECT     :
            return getRowSelect();
          case FAVORITENAME         :
            return getFavoriteName();
          case FUNCTIONID         :
            return getFunctionId();
          case FUNCTIONNAME         :
            return getFunctionName();
          case FUNCDESCRIPTION         :
            return getFuncDescription();
          case FUNCTIONTYPE         :
            return getFunctionType();
          case RESPONSIBILITYID         :
            return getResponsibilityId();
          case RESPONSIBILITYAPPLICATIONID         :
            return getResponsibilityApplicationId();
          case RESPNAME         :
            return getRespName();
          case SECURITYGROUPID         :
            return getSecurityGroupId();
          case FAVORITETYPE         :
            return getFavoriteType();
          case URL         :
            return getUrl();
          case ENABLEURL         :
            return getEnableURL();
          case REFERENCEPATH         :
            return getReferencePath();
          case USERID         :
            return getUserId();
          case DISPLAYSEQUENCE         :
            return getDisplaySequence();
          case REQDURL         :
            return getReqdUrl();
          case ENABLEFAVNAME         :
            return getEnableFavName();
           case NEWWINDOW         :
            return getNewWindow();
           case RATINGSELECT         :
            return getRatingSelect();
          case MENUTREE         :
            return getMenuTree();
          case FAVORITEID         :
            return getFavoriteId();
          default:
            // Indexes outside 0 to 21 are left to OAViewRowImpl.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
      }
    
      /**
       * setAttrInvokeAccessor: generated method. Do not modify.
       */
      protected void setAttrInvokeAccessor(int index, Object value, 
                                           AttributeDefImpl attrDef) throws Exception {
        // Each cast must match the attribute's Java type: String for text,
        // oracle.jbo.domain.Number for ids and the sequence, Boolean for ENABLEURL and
        // ENABLEFAVNAME, and Integer for RATINGSELECT. A value of another type throws
        // ClassCastException before anything is stored. Null passes every cast.
        switch (index) {
          case ROWSELECT     :
            setRowSelect((String)value);
            return;
          case FAVORITENAME         :
            setFavoriteName((String)value);
            return;
          case FUNCTIONID         :
            setFunctionId((Number)value);
            return;
          case FUNCTIONNAME         :
            setFunctionName((String)value);
            return;
          case FUNCDESCRIPTION         :
            setFuncDescription((String)value);
            return;
          case FUNCTIONTYPE         :
            setFunctionType((String)value);
            return;
          case RESPONSIBILITYID         :
            setResponsibilityId((Number)value);
            return;
          case RESPONSIBILITYAPPLICATIONID         :
            setResponsibilityApplicationId((Number)value);
            return;
          case RESPNAME         :
            setRespName((String)value);
            return;
          case SECURITYGROUPID         :
            setSecurityGroupId((Number)value);
            return;
          case FAVORITETYPE         :
            setFavoriteType((String)value);
            return;
          case URL         :
            setUrl((String)value);
            return;
          case ENABLEURL         :
            setEnableURL((Boolean)value);
            return;
          case REFERENCEPATH         :
            setReferencePath((String)value);
            return;
          case USERID         :
            setUserId((Number)value);
            return;
          case DISPLAYSEQUENCE         :
            setDisplaySequence((Number)value);
            return;
          case REQDURL         :
              setReqdUrl((String)value);
              return;
          case ENABLEFAVNAME         :
            setEnableFavName((Boolean)value);
            return;
          case NEWWINDOW         :
            setNewWindow((String)value);
            return;
          case RATINGSELECT         :
            // RATINGSELECT takes java.lang.Integer, not the domain Number used by the id
            // attributes, so a Number passed for this index fails the cast.
            setRatingSelect((Integer)value);
            return;
          case MENUTREE         :
            setMenuTree((String)value);
            return;
          case FAVORITEID         :
            setFavoriteId((Number)value);
            return;
          default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
      }

    /**Gets the attribute value for FunctionName using the alias name FunctionName
     */
    public String getFunctionName() {
        // Getters return the stored object cast to the declared type, and a stored null comes back
        // as null. The exceptions are getReqdUrl and getRatingSelect, which compute their results.
        return (String)getAttributeInternal(FUNCTIONNAME);
    }

    /**Sets <code>value</code> as attribute value for FunctionName using the alias name FunctionName
     */
    public void setFunctionName(String value) {
        setAttributeInternal(FUNCTIONNAME, value);
    }

    /**Gets the attribute value for EnableURL using the alias name EnableURL
     */
    public Boolean getEnableURL() {
        // This returns a Boolean object, so a caller that unboxes a null value gets a
        // NullPointerException.
        return (Boolean)getAttributeInternal(ENABLEURL);
    }

    /**Sets <code>value</code> as attribute value for EnableURL using the alias name EnableURL
     */
    public void setEnableURL(Boolean value) {
        setAttributeInternal(ENABLEURL, value);
    }

    /**Gets the attribute value for UserId using the alias name UserId
     */
    public Number getUserId() {
        return (Number)getAttributeInternal(USERID);
    }

    /**Sets <code>value</code> as attribute value for UserId using the alias name UserId
     */
    public void setUserId(Number value) {
        setAttributeInternal(USERID, value);
    }

    /**Gets the attribute value for RowSelect using the alias name RowSelect
     */
    public String getRowSelect() {
        return (String)getAttributeInternal(ROWSELECT);
    }

    /**Sets <code>value</code> as attribute value for RowSelect using the alias name RowSelect
     */
    public void setRowSelect(String value) {
        setAttributeInternal(ROWSELECT, value);
    }

    /**Gets the attribute value for FavoriteName using the alias name FavoriteName
     */
    public String getFavoriteName() {
        return (String)getAttributeInternal(FAVORITENAME);
    }

    /**Sets <code>value</code> as attribute value for FavoriteName using the alias name FavoriteName
     */
    public void setFavoriteName(String value) {
        setAttributeInternal(FAVORITENAME, value);
    }

    /**Gets the attribute value for FunctionId using the alias name FunctionId
     */
    public Number getFunctionId() {
        return (Number)getAttributeInternal(FUNCTIONID);
    }

    /**Sets <code>value</code> as attribute value for FunctionId using the alias name FunctionId
     */
    public void setFunctionId(Number value) {
        setAttributeInternal(FUNCTIONID, value);
    }

    /**Gets the attribute value for FuncDescription using the alias name FuncDescription
     */
    public String getFuncDescription() {
        return (String)getAttributeInternal(FUNCDESCRIPTION);
    }

    /**Sets <code>value</code> as attribute value for FuncDescription using the alias name FuncDescription
     */
    public void setFuncDescription(String value) {
        setAttributeInternal(FUNCDESCRIPTION, value);
    }

    /**Gets the attribute value for FunctionType using the alias name FunctionType
     */
    public String getFunctionType() {
        return (String)getAttributeInternal(FUNCTIONTYPE);
    }

    /**Sets <code>value</code> as attribute value for FunctionType using the alias name FunctionType
     */
    public void setFunctionType(String value) {
        setAttributeInternal(FUNCTIONTYPE, value);
    }

    /**Gets the attribute value for ResponsibilityId using the alias name ResponsibilityId
     */
    public Number getResponsibilityId() {
        return (Number)getAttributeInternal(RESPONSIBILITYID);
    }

    /**Sets <code>value</code> as attribute value for ResponsibilityId using the alias name ResponsibilityId
     */
    public void setResponsibilityId(Number value) {
        setAttributeInternal(RESPONSIBILITYID, value);
    }

    /**Gets the attribute value for ResponsibilityApplicationId using the alias name ResponsibilityApplicationId
     */
    public Number getResponsibilityApplicationId() {
        return (Number)getAttributeInternal(RESPONSIBILITYAPPLICATIONID);
    }

    /**Sets <code>value</code> as attribute value for ResponsibilityApplicationId using the alias name ResponsibilityApplicationId
     */
    public void setResponsibilityApplicationId(Number value) {
        setAttributeInternal(RESPONSIBILITYAPPLICATIONID, value);
    }

    /**Gets the attribute value for RespName using the alias name RespName
     */
    public String getRespName() {
        return (String)getAttributeInternal(RESPNAME);
    }

    /**Sets <code>value</code> as attribute value for RespName using the alias name RespName
     */
    public void setRespName(String value) {
        setAttributeInternal(RESPNAME, value);
    }

    /**Gets the attribute value for SecurityGroupId using the alias name SecurityGroupId
     */
    public Number getSecurityGroupId() {
        return (Number)getAttributeInternal(SECURITYGROUPID);
    }

    /**Sets <code>value</code> as attribute value for SecurityGroupId using the alias name SecurityGroupId
     */
    public void setSecurityGroupId(Number value) {
        setAttributeInternal(SECURITYGROUPID, value);
    }

    /**Gets the attribute value for FavoriteType using the alias name FavoriteType
     */
    public String getFavoriteType() {
        return (String)getAttributeInternal(FAVORITETYPE);
    }

    /**Sets <code>value</code> as attribute value for FavoriteType using the alias name FavoriteType
     */
    public void setFavoriteType(String value) {
        setAttributeInternal(FAVORITETYPE, value);
    }

    /**Gets the attribute value for Url using the alias name Url
     */
    public String getUrl() {
        return (String)getAttributeInternal(URL);
    }

    /**Sets <code>value</code> as attribute value for Url using the alias name Url
     */
    public void setUrl(String value) {
        setAttributeInternal(URL, value);
    }

    /**Gets the attribute value for ReferencePath using the alias name ReferencePath
     */
    public String getReferencePath() {
        return (String)getAttributeInternal(REFERENCEPATH);
    }

    /**Sets <code>value</code> as attribute value for ReferencePath using the alias name ReferencePath
     */
    public void setReferencePath(String value) {
        setAttributeInternal(REFERENCEPATH, value);
    }

    /**Gets the attribute value for DisplaySequence using the alias name DisplaySequence
     */
    public Number getDisplaySequence() {
        return (Number)getAttributeInternal(DISPLAYSEQUENCE);
    }

    /**Sets <code>value</code> as attribute value for DisplaySequence using the alias name DisplaySequence
     */
    public void setDisplaySequence(Number value) {
        setAttributeInternal(DISPLAYSEQUENCE, value);
    }

    /**Returns "yes" when a URL is required, i.e. the function type is "XXX", null or empty; "no" otherwise
     */
    public String getReqdUrl() {
        // The result is derived from FunctionType on every call, and the stored REQDURL value is
        // never read. The test is case-sensitive. Examples: "XXX" gives "yes", "" gives "yes",
        // "xxx" gives "no", and "JSP" gives "no".
        if ("XXX".equals(getFunctionType()) || (getFunctionType() == null) || ("".equals(getFunctionType())))
          return "yes";
        else
          return "no";
    }

    /**Sets <code>value</code> as attribute value for ReqdURL using the alias name ReqdURL
     */
    public void setReqdUrl(String value) {
        // This stores into the REQDURL slot, which getReqdUrl does not consult. Reading the
        // attribute by index also returns the derived value, not the one stored here.
        setAttributeInternal(REQDURL, value);
    }
    
    /**Gets the attribute value for EnableFavName using the alias name EnableFavName
     */
    public Boolean getEnableFavName() {
        return (Boolean)getAttributeInternal(ENABLEFAVNAME);
    }

    /**Sets <code>value</code> as attribute value for EnableFavName using the alias name EnableFavName
     */
    public void setEnableFavName(Boolean value) {
        setAttributeInternal(ENABLEFAVNAME, value);
    }
    
    /**Gets the attribute value for newWindow using the alias name newWindow
     */
    public String getNewWindow() {
        return (String)getAttributeInternal(NEWWINDOW);
    }

    /**Sets <code>value</code> as attribute value for newWindow using the alias name newWindow
     */
    public void setNewWindow(String value) {
        setAttributeInternal(NEWWINDOW, value);
    }
    
    /**Gets the attribute value for ratingSelect using the alias name ratingSelect, or 0 when it is not set
     */
    public Integer getRatingSelect() {
      // getAttributeInternal is called twice, and the first call only tests for null. A null
      // rating is reported as 0, autoboxed to Integer, while the stored value stays null. A caller
      // therefore cannot tell an unset rating from one set to 0.
      if((Integer)getAttributeInternal(RATINGSELECT) != null)
        return (Integer)getAttributeInternal(RATINGSELECT);
      else
        return 0;
    }

    /**Sets <code>value</code> as attribute value for ratingSelect using the alias name ratingSelect
     */
    public void setRatingSelect(Integer value) {
        // Passing null clears the stored rating, and getRatingSelect then reports 0.
        setAttributeInternal(RATINGSELECT, value);
    }

    /**Gets the attribute value for MenuTree using the alias name MenuTree
     */
    public String getMenuTree() {
        return (String)getAttributeInternal(MENUTREE);
    }

    /**Sets <code>value</code> as attribute value for MenuTree using the alias name MenuTree
     */
    public void setMenuTree(String value) {
        setAttributeInternal(MENUTREE, value);
    }   
    
    /**Gets the attribute value for FavoriteId using the alias name FavoriteId
     */
    public Number getFavoriteId() {
        return (Number)getAttributeInternal(FAVORITEID);
    }

    /**Sets <code>value</code> as attribute value for FavoriteId using the alias name FavoriteId
     */
    public void setFavoriteId(Number value) {
        setAttributeInternal(FAVORITEID, value);
    }  


}
