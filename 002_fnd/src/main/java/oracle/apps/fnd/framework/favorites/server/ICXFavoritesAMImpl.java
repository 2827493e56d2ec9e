/*
 * Builds and maintains a user's home-page favorites. Saved entries are read through
 * ICXCustomMenuEntriesVO, checked against the session user's responsibilities and function
 * security, and copied into transient FavoriteEntriesVO rows. The edit pages add, move and delete
 * those rows, and applyChanges writes them back in their current order. The module also derives
 * "popular" favorites from how many other users saved a function under a responsibility, keeps a
 * seeded list stored under user -1 and path "HOMEPAGE:-1", and builds run-function URLs for a
 * toolbox UI. All state lives in the named view object instances of this module, so an init method
 * must run before the methods that read their rows.
 */
package oracle.apps.fnd.framework.favorites.server;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.navigate.webui.OANavigateUtil;
import oracle.apps.fnd.framework.provider.customize.server.OAPortletCustomizationsVOImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAPortletApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.util.provider.OAFrameworkProviderUtil;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.functionSecurity.Node;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.functionSecurity.SecurityGroup;
import oracle.apps.fnd.functionSecurity.User;
import oracle.jbo.Row;
import oracle.jdbc.OraclePreparedStatement;

/**
 * Application module whose public methods are called by the favorites pages. The view object
 * instances it holds keep rows between requests, so the order in which the pages call these
 * methods decides what each method sees.
 */
public class ICXFavoritesAMImpl extends OAPortletApplicationModuleImpl
{


  public static final String RCS_ID="$Header: ICXFavoritesAMImpl.java 120.22.12020000.24 2020/01/13 06:50:34 buildop ship $";
  /**
   * Evaluated when the class is initialized, so the header string is registered under this package
   * as soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");

  /**
   * The session user id from the transaction. It is used both as the user_id bind value and to
   * build the "HOMEPAGE:<id>" reference path of the personal list.
   */
  private int getUserId()
  {
    return getOADBTransaction().getUserId();
  }

  /**
   * Initial capacity of the StringBuffer that holds the named URL parameters. A StringBuffer grows
   * past its initial capacity, so this value does not cap the URL length.
   */
  private static final int _URL_MAX_LEN = 1000;
  

  /**
   * 
   * Container's getter for ICXFavoritesVO
   */
  public ICXFavoritesVOImpl getICXFavoritesVO()
  {
    // findViewObject returns null when the module has no instance of that name; callers such as
    // initFavoritesFuncSearchResultVO test for that case.
    return (ICXFavoritesVOImpl)findViewObject("ICXFavoritesVO");
  }




  /**Container's getter for ICXCustomMenuEntriesVO
   */
  public OAViewObjectImpl getICXCustomMenuEntriesVO()
  {
    return (OAViewObjectImpl)findViewObject("ICXCustomMenuEntriesVO");
  }








  
  /**
   * Runs launchTester for this package with the configuration name ICXFavoritesAMLocal.
   */
  public static void main(String[] args) 
  {
    launchTester("oracle.apps.fnd.framework.favorites.server", 
                 "ICXFavoritesAMLocal");
  }

  public void sampleICXFavoritesAMImplExportable()
  {
    return;
  }

  public void sampleICXFavoritesAMImplExportable2(String s)
  {
    return;
  }

  public OAPortletCustomizationsVOImpl getOAPortletCustomizationsVO(){
    return (OAPortletCustomizationsVOImpl)findViewObject("OAPortletCustomizationsVO");
  } 

  /**
   * Makes the portlet customization row for refPath and the session user the current row. An
   * existing row is reused and a new one is created only when the query finds none, so each user
   * has at most one row per reference path from this method.
   */
  public void initPortletSettingsVO(String refPath, String plugId, String title)
  {


    OAViewObjectImpl _vo = getOAPortletCustomizationsVO();

    // Clears the bind values of any earlier query before the new two-bind where clause is set, so
    // values from a previous clause are not carried over.
    _vo.setWhereClauseParams(null);
    _vo.setWhereClause("reference_path = :1 and user_id = :2");
    _vo.setWhereClauseParam(0, refPath);
    // The user comes from the transaction, never from the caller, so one user can't reach another
    // user's customization through this method.
    _vo.setWhereClauseParam(1, new oracle.jbo.domain.Number(getUserId()));
    _vo.executeQuery();

    if (_vo.hasNext()) 
    {
      Row _row = _vo.next();
      // A null or empty title leaves the stored title as it is, so callers can reuse the row
      // without wiping it.
      if (title != null && !"".equals(title)) 
      {
        _row.setAttribute("Title", title);
      }
      _vo.setCurrentRow(_row);
    }
    else
    {
      try
      {
        Row _row = _vo.createRow();
        _row.setAttribute("ReferencePath", refPath);
        // new Number(String) parses plugId and throws SQLException when the text is not numeric.
        _row.setAttribute("PlugId", new oracle.jbo.domain.Number(plugId));
        _row.setAttribute("UserId", new oracle.jbo.domain.Number(getUserId()));

        if (title != null && !"".equals(title)) 
        {
          _row.setAttribute("Title", title);
        }
        _vo.insertRow(_row);
        _vo.setCurrentRow(_row);
      } 
      catch (SQLException e) 
      {
      }
         
    }


  }

  /**
   * Passing a null title means an existing row keeps its title and a new row is created without
   * one.
   */
  public void initPortletSettingsVO(String refPath, String plugId)
  {
    initPortletSettingsVO(refPath, plugId, null);

    
  }

  /**
   * Loads the saved entries for referencePath and userId in display_sequence order, which is the
   * order the pages show. userId must be a decimal integer, or Integer.valueOf throws
   * NumberFormatException. Callers then read the rows with hasNext/next from the start.
   */
  public void initFavoritesSelectionVO(String referencePath, String userId) throws SQLException
  {
    OAViewObjectImpl _favoritesVO = getICXCustomMenuEntriesVO();
    _favoritesVO.setWhereClauseParams(null);
    _favoritesVO.setWhereClause("reference_path = :1 and user_id = :2");
    _favoritesVO.setWhereClauseParam(0, referencePath); 
    _favoritesVO.setWhereClauseParam(1, new oracle.jbo.domain.Number(Integer.valueOf(userId)));
    // Sorting by display_sequence makes the append-at-end loops in the init methods keep the order
    // the user saved.
    _favoritesVO.setOrderByClause("display_sequence asc");
    _favoritesVO.executeQuery();   
  }

  /**
   * Removes from entriesVO every entry whose function, responsibility and responsibility
   * application match an entry already in the session user's "HOMEPAGE:<id>" list. This is how the
   * seeded list is reduced to suggestions the user doesn't have yet. The user list is read through
   * a separate instance, userFavoritesVO, built on the same definition, so the query here does not
   * disturb the rows and cursor of entriesVO. entriesVO is walked from its current position, which
   * is the start when it has just been queried.
   */
  public OAViewObjectImpl removeUserFavorites(OAViewObjectImpl entriesVO)
  {
    // The instance is created only on the first call and found by name on later calls, so it is
    // created once per module.
    OAViewObjectImpl _defVO = (OAViewObjectImpl)findViewObject("userFavoritesVO");
    if (null == _defVO)
    {
      _defVO = (OAViewObjectImpl)createViewObject("userFavoritesVO", "oracle.apps.fnd.framework.favorites.server.ICXCustomMenuEntriesVO");
    }
    // Clearing the cache before the requery drops rows left over from a previous call.
    _defVO.clearCache();
    _defVO.setWhereClauseParams(null);
    _defVO.setWhereClause("reference_path = :1 and user_id = :2");
    _defVO.setWhereClauseParam(0, "HOMEPAGE:"+getUserId());
    _defVO.setWhereClauseParam(1, new oracle.jbo.domain.Number(getUserId()));
    _defVO.setOrderByClause("display_sequence asc");
    _defVO.executeQuery();

    while (entriesVO.hasNext())
    {
      ICXCustomMenuEntriesVORowImpl _entryRow = (ICXCustomMenuEntriesVORowImpl)entriesVO.next();

      // make sure that nested loop starts from the first row every time outer loop goes to next row      
      _defVO.first();
      // first() followed by previous() leaves the cursor before row 0, so the inner hasNext/next
      // walk covers every user entry again for each outer entry.
      _defVO.previous();
      while (_defVO.hasNext())
      {
        ICXCustomMenuEntriesVORowImpl _defRow = (ICXCustomMenuEntriesVORowImpl)_defVO.next();
        if (_defRow.getFunctionId() != null && 
            ((_defRow.getFunctionId().longValue() == _entryRow.getFunctionId().longValue()) && 
            (_defRow.getResponsibilityId().longValue() == _entryRow.getResponsibilityId().longValue() ) && 
            (_defRow.getResponsibilityApplicationId().longValue() == _entryRow.getResponsibilityApplicationId().longValue() )))
        {             
           // One match is enough to drop the entry. The break returns control to the outer loop,
           // which moves to the next entry.
           _entryRow.remove();
           break;
        }
      }
    } 
    return entriesVO;
  }

  /**
   * Returns true when at least one seeded entry is left after the user's own entries are removed,
   * or when getPopularFavorites built at least one popular row. It fills FavoriteEntriesVO and
   * popularFavVO as side effects. Because initFavoriteEntriesVO returns 0 when FavoriteEntriesVO
   * already has rows, the first count depends on whether that VO was filled earlier in the
   * session.
   */
  public boolean isSuggestedFavoritePresent() throws SQLException
  {
    int rowCount = 0;
    int rowCount1= 0;
    // Path "HOMEPAGE:-1" with user "-1" selects the seeded list. "true" removes the entries the
    // user already saved.
    rowCount = initFavoriteEntriesVO("HOMEPAGE:-1", "-1", "true");  
    rowCount1 = getPopularFavorites();
    OAViewObjectImpl favVO = getFavoriteEntriesVO();
    OAViewObjectImpl popFavoritesVO = (OAViewObjectImpl)findViewObject("popularFavVO");
    
    if (rowCount > 0 || rowCount1 > 0)
      return true;
    return false;
    
  }
  
/**
 * Rebuilds FavoriteEntriesVO from the saved entries at referencePath for userId and returns the
 * number of rows inserted. When fetchUserFavorites is "true", entries the user already saved on
 * the home page are removed first. When ignoreFunctionRestriction is "false" (case-insensitive),
 * entries the user can't reach through a current responsibility and function grant are left out of
 * the list instead of being flagged. fetchUserFavorites must not be null, since equals is called
 * on it.
 */
public int initFavoriteEntriesVO(String referencePath, String userId, String fetchUserFavorites, String ignoreFunctionRestriction) throws SQLException
  {
    initFavoritesSelectionVO(referencePath, userId);
    OAViewObjectImpl entriesVO = (OAViewObjectImpl)getICXCustomMenuEntriesVO();
    if (fetchUserFavorites.equals("true"))
    {
      entriesVO = removeUserFavorites(entriesVO);
    }

    OAViewObjectImpl favoritesVO = getFavoriteEntriesVO();
    favoritesVO.clearCache();
    // A maximum fetch size of 0 means the VO fetches nothing from the database, so its rows come
    // only from the inserts below.
    favoritesVO.setMaxFetchSize(0);

    
    
    int count = 0;
    // If a row still exists after the cache is cleared, the VO is treated as already built and 0
    // is returned with nothing rebuilt. Callers can't tell this case from an empty source list.
    if (favoritesVO.first() != null) 
    {
      return count; // data is already populated.
    }

    WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    FunctionSecurity fs = new FunctionSecurity(ctx);
    // The session user's responsibilities are read once and reused for every entry in the loop.
    Resp[] responsibilities = fs.getUserResps(fs.getUser());



    entriesVO.first();
    entriesVO.previous();
    while (entriesVO.hasNext())
    {
      ICXCustomMenuEntriesVORowImpl entryRow = 
        (ICXCustomMenuEntriesVORowImpl)entriesVO.next();
    
      FavoriteEntriesVORowImpl _favoriteRow = (FavoriteEntriesVORowImpl)favoritesVO.createRow();      
      _favoriteRow.setFavoriteName(entryRow.getPrompt());
      String functionType = entryRow.getFunctionType();
      _favoriteRow.setFunctionType(functionType);
      // Only a non-empty type other than "XXX" and "HIDERESP" counts as navigable. "HIDERESP" is
      // compared case-insensitively and "XXX" is not, so "hideresp" is non-navigable while "xxx"
      // is navigable. A navigable entry without a function id is skipped before its new row is
      // inserted, so that row is dropped and not counted.
      if (functionType != null && !"".equals(functionType) && !"XXX".equals(functionType) && !"HIDERESP".equalsIgnoreCase(functionType))
      {
         // This is an navigable function entry. Set the function ID, function name and description.
        if (entryRow.getFunctionId() == null)
          continue;
        final Function func = fs.getFunction(entryRow.getFunctionId().longValue());
        // When the function id no longer resolves, the row is still listed, just without a
        // function name or description.
        if (func != null)
        {
          _favoriteRow.setFunctionId(entryRow.getFunctionId());
          _favoriteRow.setFunctionName(func.getUserFunctionName());
          _favoriteRow.setFuncDescription(func.getDescription());
        }
      }     

      boolean isValidResp = false;

      // The responsibility is checked only when both ids are present. An entry lacking either
      // skips this whole block and is always listed.
      if (entryRow.getResponsibilityId() != null && entryRow.getResponsibilityApplicationId() != null)
      {
        final long respId = entryRow.getResponsibilityId().longValue();
        final long respApplId = entryRow.getResponsibilityApplicationId().longValue();
        final long secGrpId = entryRow.getSecurityGroupId().longValue();

        


        if (responsibilities != null)
        {
          for (int j = 0; j < responsibilities.length; j++) 
          {
            // An entry matches a responsibility only when responsibility id, application id and
            // security group all agree. A responsibility with no security group counts as group 0,
            // so an entry saved with group 0 matches it.
            if (responsibilities[j].getRespID() == respId &&
              responsibilities[j].getRespApplID() == respApplId &&
              ((responsibilities[j].getSecurityGroup() != null) ?
                responsibilities[j].getSecurityGroup().getSecurityGroupID() : 0) == secGrpId )
            {
            isValidResp = true;
            break;              
            }
          }
        }
        else if ("XXX".equals(functionType))
          _favoriteRow.setNewWindow(entryRow.getNewWindow());

        



        // Access is enforced only for the text "false" in any case. Null or any other value lists
        // every entry.
        if ("false".equalsIgnoreCase(ignoreFunctionRestriction))
        {
          boolean isFuncAppl = false;

          // testFunction runs only for navigable types. An entry of type "XXX", "HIDERESP" or
          // empty that carries responsibility ids keeps isFuncAppl false and is therefore dropped
          // in enforcing mode.
          if (isValidResp && (functionType != null && !"".equals(functionType) && !"XXX".equals(functionType) && !"HIDERESP".equalsIgnoreCase(functionType)))
           {
              // check function access only for a validated resp and a navigable function
              isFuncAppl = fs.testFunction(fs.getFunction(entryRow.getFunctionId().longValue()), fs.getUser(), fs.getResp(respId, respApplId), fs.getSecurityGroup(secGrpId));
           }

          // The row is removed before it is ever inserted and the loop continues, so an
          // inaccessible favorite is neither listed nor counted.
          if ((!isValidResp) || !(isFuncAppl)) 
          {
            _favoriteRow.setEnableFavName(Boolean.TRUE);
            _favoriteRow.remove(); // inaccessible favorites are not listed
            continue;
          }
          else
          {
            // Accessible entries get a non-editable name, an active link and open in the same
            // window.
            _favoriteRow.setEnableFavName(Boolean.FALSE);
            _favoriteRow.setEnableURL(Boolean.TRUE);
            _favoriteRow.setNewWindow("N");
          }
        }

         // The responsibility name is filled only if the ids still resolve. An unresolved
         // responsibility leaves those attributes empty but keeps the row.
         Resp _resp = fs.getResp(respId, respApplId);            
         if (_resp != null)
         {
           _favoriteRow.setResponsibilityId(entryRow.getResponsibilityId());
           _favoriteRow.setResponsibilityApplicationId(entryRow.getResponsibilityApplicationId());
           _favoriteRow.setRespName(_resp.getRespName());
         } 
      }

      if ("XXX".equals(functionType))
        _favoriteRow.setNewWindow(entryRow.getNewWindow());


      _favoriteRow.setSecurityGroupId(entryRow.getSecurityGroupId());
      _favoriteRow.setFavoriteType(entryRow.getFavoriteType());          
      _favoriteRow.setUrl(entryRow.getUrl());
      _favoriteRow.setReferencePath(entryRow.getReferencePath());
      _favoriteRow.setUserId(entryRow.getUserId());     

      // Moving past the last row makes insertRow append, so the rows keep the display_sequence
      // order of the query.
      favoritesVO.last();
      favoritesVO.next();
      favoritesVO.insertRow(_favoriteRow);

      count++;
    }


    
    // position again on first row
    favoritesVO.first();
    // Leaves the cursor before the first row, so later hasNext/next loops, such as those in
    // getPopularFavorites and filterInaccessibleFunctions, start from the top.
    favoritesVO.previous(); 
    return count;
  }
/**
 * Builds FavoriteEntriesVO the same way as the four-argument version, except that inaccessible
 * entries are always kept. They are marked through EnableFavName instead of being dropped, which
 * lets an edit page show them.
 */
public int initFavoriteEntriesVO(String referencePath, String userId, String fetchUserFavorites) throws SQLException
  {
    initFavoritesSelectionVO(referencePath, userId);
    OAViewObjectImpl entriesVO = (OAViewObjectImpl)getICXCustomMenuEntriesVO();
    if (fetchUserFavorites.equals("true"))
    {
      entriesVO = removeUserFavorites(entriesVO);
    }

    OAViewObjectImpl favoritesVO = getFavoriteEntriesVO();
    favoritesVO.clearCache();
    favoritesVO.setMaxFetchSize(0);

    
    
    int count = 0;
    if (favoritesVO.first() != null) 
    {
      return count; // data is already populated.
    }

    WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    FunctionSecurity fs = new FunctionSecurity(ctx);
    Resp[] responsibilities = fs.getUserResps(fs.getUser());



    entriesVO.first();
    entriesVO.previous();
    
    while (entriesVO.hasNext())
    {
      ICXCustomMenuEntriesVORowImpl entryRow = 
        (ICXCustomMenuEntriesVORowImpl)entriesVO.next();
    
      FavoriteEntriesVORowImpl _favoriteRow = (FavoriteEntriesVORowImpl)favoritesVO.createRow();      
      _favoriteRow.setFavoriteName(entryRow.getPrompt());
      String functionType = entryRow.getFunctionType();
      _favoriteRow.setFunctionType(functionType);
      if (functionType != null && !"".equals(functionType) && !"XXX".equals(functionType) && !"HIDERESP".equalsIgnoreCase(functionType))
      {
         // This is an navigable function entry. Set the function ID, function name and description.
        if (entryRow.getFunctionId() == null)
          continue;
        final Function func = fs.getFunction(entryRow.getFunctionId().longValue());
        if (func != null)
        {
          _favoriteRow.setFunctionId(entryRow.getFunctionId());
          _favoriteRow.setFunctionName(func.getUserFunctionName());
          _favoriteRow.setFuncDescription(func.getDescription());
        }
      }     

      boolean isValidResp = false;

      if (entryRow.getResponsibilityId() != null && entryRow.getResponsibilityApplicationId() != null)
      {
        final long respId = entryRow.getResponsibilityId().longValue();
        final long respApplId = entryRow.getResponsibilityApplicationId().longValue();
        final long secGrpId = entryRow.getSecurityGroupId().longValue();

        


        if (responsibilities != null)
        {
          for (int j = 0; j < responsibilities.length; j++) 
          {
            if (responsibilities[j].getRespID() == respId &&
              responsibilities[j].getRespApplID() == respApplId &&
              ((responsibilities[j].getSecurityGroup() != null) ?
                responsibilities[j].getSecurityGroup().getSecurityGroupID() : 0) == secGrpId )
            {
            isValidResp = true;
            break;              
            }
          }
        }
        else if ("XXX".equals(functionType))
          _favoriteRow.setNewWindow(entryRow.getNewWindow());

        boolean isFuncAppl = false;

        if (isValidResp && (functionType != null && !"".equals(functionType) && !"XXX".equals(functionType) && !"HIDERESP".equalsIgnoreCase(functionType)))
         {
            // check function access only for a validated resp and a navigable function
            isFuncAppl = fs.testFunction(fs.getFunction(entryRow.getFunctionId().longValue()), fs.getUser(), fs.getResp(respId, respApplId), fs.getSecurityGroup(secGrpId));
         }
       




        // No row is removed here. A resp-bearing entry is accessible only when the responsibility
        // matches and, for a navigable type, testFunction passes. Non-navigable resp-bearing
        // entries therefore always take the first branch.
        if (!isValidResp || !isFuncAppl) 
        {
          _favoriteRow.setEnableFavName(Boolean.TRUE);
        }
        else
        {
          // Only entries that passed both checks get an active URL. Flagged entries keep the
          // default values of those attributes.
          _favoriteRow.setEnableFavName(Boolean.FALSE);
          _favoriteRow.setEnableURL(Boolean.TRUE);
          _favoriteRow.setNewWindow("N");
        }
      
        Resp _resp = fs.getResp(respId, respApplId);            
        if (_resp != null)
        {
          _favoriteRow.setResponsibilityId(entryRow.getResponsibilityId());
          _favoriteRow.setResponsibilityApplicationId(entryRow.getResponsibilityApplicationId());
          _favoriteRow.setRespName(_resp.getRespName());
        } 
      }

      if ("XXX".equals(functionType))
        _favoriteRow.setNewWindow(entryRow.getNewWindow());
      
      _favoriteRow.setSecurityGroupId(entryRow.getSecurityGroupId());
      _favoriteRow.setFavoriteType(entryRow.getFavoriteType());          
      _favoriteRow.setUrl(entryRow.getUrl());
      _favoriteRow.setReferencePath(entryRow.getReferencePath());
      _favoriteRow.setUserId(entryRow.getUserId());     

      favoritesVO.last();
      favoritesVO.next();
      favoritesVO.insertRow(_favoriteRow);

      count++;
    }


    
    // position again on first row
    favoritesVO.first();
    favoritesVO.previous(); 
    return count;
  }



  
  /**
   * Suggests functions that other users saved under the same responsibility. Only the direct
   * function children of each responsibility's top menu are considered. Each candidate gets a
   * count of distinct users who saved it, and the 48 highest counts are kept. Candidates the user
   * already saved, or that are now in FavoriteEntriesVO, are then removed, and the rest become
   * rows of popularFavVO. Returns the number of rows built.
   */
  public int getPopularFavorites() throws SQLException
  {
    
    // Keys have the form "functionId:respId:respApplId". For example, function 10 under
    // responsibility 20 of application 30 gives "10:20:30". Values are the user counts.
    HashMap topFavHash = new HashMap();
    
    WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    FunctionSecurity fs = new FunctionSecurity(ctx);
    
    Resp[] responsibilities = fs.getUserResps(fs.getUser());

    
    // With no responsibilities the map stays empty and the method returns 0 after clearing
    // popularFavVO.
    if (responsibilities != null)
    {
      for (int i = 0; i < responsibilities.length; i++) 
      {        
        long _secGroupId = (responsibilities[i].getSecurityGroup() != null) ?
                           responsibilities[i].getSecurityGroup().getSecurityGroupID() : 0;          
        // Only the children of the returned node are scanned, so functions inside nested submenus
        // are never suggested.
        Node node = OANavigateUtil.getMenuTreeforSelectedNode(fs,
                                responsibilities[i].getRespID(),
                                responsibilities[i].getRespApplID(), _secGroupId,-1L,1);        
        if (node != null)
        {
          int count = node.getChildCount();
         
          for (int k = 0; k < count; ++k) 
          {
            Node childnode = (Node)node.getChildAt(k);
            String nodePrompt = ((Node)childnode).getPrompt();
           
            // Nodes with no prompt and nodes that are submenus rather than functions are skipped.
            if ("".equals(nodePrompt) || nodePrompt == null || !(childnode.isFunction()))
              continue;
                    
            // The count matches on function id and responsibility id only, so saved entries with
            // the same responsibility id under another application are counted as well.
            int noOfUsingFav = getFunctionCount(ctx, childnode.getFunctionID(), responsibilities[i].getRespID());
            
            
            if (noOfUsingFav != 0)
            {
            // A function reached twice through the same responsibility overwrites the same key
            // with the same count.
            topFavHash.put(childnode.getFunctionID()+":"+responsibilities[i].getRespID()+":"+responsibilities[i].getRespApplID(),noOfUsingFav);            
            }
              
          }
        }
        
        
      }
    }
    
    
    // Keeps at most 48 entries, sorted by count from highest to lowest.
    topFavHash = getTopAddedFavorites(topFavHash);
    
    OAViewObjectImpl customEntries = getICXCustomMenuEntriesVO();
    customEntries.clearCache();
    // Requeries ICXCustomMenuEntriesVO with the user's own home-page list. The keys below are
    // built in the same format, so saved favorites drop out of the suggestions.
    initFavoritesSelectionVO("HOMEPAGE:"+getUserId(), getUserId()+"");
    
    while (customEntries.hasNext())
    {
      ICXCustomMenuEntriesVORowImpl entryRow = 
        (ICXCustomMenuEntriesVORowImpl)customEntries.next();      
      // An entry with no function id builds a key starting with "null" that matches nothing.
      topFavHash.remove(entryRow.getFunctionId() + ":"+ entryRow.getResponsibilityId()+":"+entryRow.getResponsibilityApplicationId());              
    }
    
    
    OAViewObjectImpl favVo = getFavoriteEntriesVO();
  
    // FavoriteEntriesVO is read from its current position, which is the top when an init method
    // has just run. This also excludes rows added in the edit session but not saved yet.
    while (favVo.hasNext())
    {
      FavoriteEntriesVORowImpl favRow = (FavoriteEntriesVORowImpl)favVo.next();
      topFavHash.remove(favRow.getFunctionId() + ":"+ favRow.getResponsibilityId()+":"+favRow.getResponsibilityApplicationId());              
    }
    
    OAViewObjectImpl popularfavVO = (OAViewObjectImpl)findViewObject("popularFavVO");
    
    // Created from the FavoriteEntriesVO definition, so its rows can be cast to
    // FavoriteEntriesVORowImpl and read by addFavoritesToUsersList.
    if (null == popularfavVO)
    {
      popularfavVO = (OAViewObjectImpl)createViewObject("popularFavVO", "oracle.apps.fnd.framework.favorites.server.FavoriteEntriesVO");
    }
    
    popularfavVO.clearCache();
    // Nothing is fetched from the database, so the VO holds only the rows inserted below.
    popularfavVO.setMaxFetchSize(0);    
    
    int popFavCount = 0;

    
    // The map iterates in the order set by getTopAddedFavorites, so rows are inserted from the
    // most to the least used.
    for (Iterator topFav = topFavHash.entrySet().iterator(); topFav.hasNext();) 
    {
    Map.Entry topFavEntry = (Map.Entry)topFav.next();
    String key = (String)topFavEntry.getKey();
    // The key is split back into its three ids. For "10:20:30", the function is 10, the
    // responsibility 20 and the application 30.
    String functionId = key.split(":")[0];
    String respId = key.split(":")[1];
    String respApplId = key.split(":")[2];
    Function func = fs.getFunction(Long.parseLong(functionId));
    FavoriteEntriesVORowImpl popFavRow = (FavoriteEntriesVORowImpl)popularfavVO.createRow(); 
    popFavRow.setUserId(new oracle.jbo.domain.Number(getUserId()));
    popFavRow.setReferencePath("HOMEPAGE:"+getUserId());
    Resp resp = fs.getResp(Long.parseLong(respId), Long.parseLong(respApplId));
    popFavRow.setRespName(resp.getRespName());
    popFavRow.setResponsibilityId(new oracle.jbo.domain.Number(resp.getRespID()));
    popFavRow.setResponsibilityApplicationId(new oracle.jbo.domain.Number(resp.getRespApplID()));
    
    // A responsibility without a security group stores group 0, the same convention used for
    // matching in the init methods.
    oracle.jbo.domain.Number secGroupId = new oracle.jbo.domain.Number(0);
    if (resp.getSecurityGroup() != null) 
    {
      secGroupId = new oracle.jbo.domain.Number(resp.getSecurityGroup().getSecurityGroupID());
    } 
    
    popFavRow.setSecurityGroupId(secGroupId);
    popFavRow.setFunctionId(new oracle.jbo.domain.Number(func.getFunctionID()));
    popFavRow.setFuncDescription(func.getDescription());
    popFavRow.setFunctionType(func.getType());    
    popFavRow.setNewWindow("N"); 
    popFavRow.setEnableURL(Boolean.TRUE);   
        
    String _favoriteName = getPrompt(fs, resp, func, resp.getSecurityGroup());    
    popFavRow.setFunctionName(func.getFunctionName());
    // The display name is the menu prompt followed by the responsibility name in parentheses. For
    // example, prompt "Home" under responsibility "Admin" gives "Home (Admin)".
    popFavRow.setFavoriteName(new StringBuffer(255).append(_favoriteName).append(" (").append(resp.getRespName()).append(")").toString());   
    popularfavVO.insertRow(popFavRow);
    popFavCount++;
    }
    
    
    // Cursor is put before the first row so the page and addFavoritesToUsersList read the rows
    // from the start.
    popularfavVO.first();
    popularfavVO.previous();
    
    return popFavCount;
    
  }
  
  /**
   * Returns the prompt of the first direct function child of the responsibility's top menu whose
   * function id equals func's id, or null when none matches. The prompt shown for a popular
   * favorite is therefore the label the menu uses, not the function's own name.
   */
  private String getPrompt(FunctionSecurity fs, Resp resp, Function func, SecurityGroup secGrp)
  {
    String promptName = null;
    long _secGrpId = 0;    
    if (secGrp != null)
    _secGrpId = secGrp.getSecurityGroupID();
    
    // A null secGrp is passed on as security group 0.
    Node node= OANavigateUtil.getMenuTreeforSelectedNode(fs,
                                resp.getRespID(),
                                resp.getRespApplID(), _secGrpId,-1L,1);

    int count1 = node.getChildCount();
        for (int k = 0; k < count1; ++k) 
        {
          Node childnode = (Node)node.getChildAt(k);
          String nodePrompt = ((Node)childnode).getPrompt();
          if ("".equals(nodePrompt) || nodePrompt == null || !(childnode.isFunction()))
            continue;
        
          if (func.getFunctionID() == childnode.getFunctionID())
          {   
            promptName = childnode.getPrompt();
            break;
          }
        }   
    return promptName; 
  }
  
  
   /**
    * Sorts the entries by their Integer count from highest to lowest and copies the first 48 into
    * a LinkedHashMap so that order is kept. The map is returned typed as HashMap, which
    * LinkedHashMap extends. For counts {a=5, b=9, c=1}, the result iterates b, a, c. Every value
    * must be an Integer or the comparator throws ClassCastException.
    */
   public HashMap getTopAddedFavorites(HashMap favoriteMap)
        {
         // Convert HashMap into a List
         Set set = favoriteMap.entrySet();
         // Entries with equal counts keep their relative order from this list, because
         // Collections.sort is stable. That order comes from HashMap iteration and is not defined.
         List list = new ArrayList(set);
 
         //Sort the list using an anonymous inner class implementing Comparator for the compare method
         
         Collections.sort(list, new Comparator()        
         {
             public int compare(Object o1, Object o2) 
             {
                 int int1 = ((Integer) ((Map.Entry) (o1)).getValue()).intValue(); 
                 int int2 = ((Integer) ((Map.Entry) (o2)).getValue()).intValue();
               // Comparing the second count to the first reverses the natural order, which gives
               // the descending sort.
               return (Integer.valueOf(int2)).compareTo(int1); //Swapping order gives dec
         }
                 });      
         
         // 45 is only the initial capacity; the map grows as needed to hold up to 48 entries.
         Map popFavMap = new LinkedHashMap(45);
         int i =0;
         for (Iterator it=list.iterator(); it.hasNext();) 
         {            
            // The limit is checked before next(), so exactly the first 48 sorted entries are kept.
            // A shorter list is copied whole.
            if (i >=48) // Consider max 48 rows
                 break;             
            Map.Entry entry = (Map.Entry)it.next();    
            popFavMap.put(entry.getKey(), entry.getValue());
            i++;
         }   
      
         return (HashMap)popFavMap;  
     }     
     
     
  
  /**
   * Returns how many distinct users saved funId under respId. The condition user_id > 0 leaves out
   * the seeded rows stored under user -1. Returns 0 when the query yields no row.
   */
  public int getFunctionCount(WebAppsContext ctx, long funId, long respId) 
  {    
    java.sql.Connection con = null;
    OraclePreparedStatement orapstmt = null;
    java.sql.ResultSet rset = null;
    int count = 0;  
    
        
    try 
    {
      con= ctx.getJDBCConnection();
      // Binds are positional. :1 receives funId and :2 receives respId, both as NUMBER values.
      orapstmt = (OraclePreparedStatement) con.prepareStatement("select count( distinct user_id) from ICX_CUSTOM_MENU_ENTRIES where function_id = :1 and responsibility_id = :2 and user_id > 0");     
      
      
      orapstmt.defineColumnType(1, Types.NUMERIC);
      orapstmt.defineColumnType(2, Types.NUMERIC);
      
        
      orapstmt.setNUMBER(1, new oracle.jbo.domain.Number(funId));
      orapstmt.setNUMBER(2, new oracle.jbo.domain.Number(respId));
      rset = orapstmt.executeQuery();
      
      // The count query returns one row, so the loop reads that single value.
      while (rset != null && rset.next())
      {
        count = rset.getInt(1);
      }
    } 
    catch (SQLException ee) 
    {
      // A database error reaches the caller as an unchecked OAException.
      throw OAException.wrapperException(ee);
    }
    finally
    {
      // The result set and statement are closed on every path; errors raised while closing are
      // ignored.
      try
      {
        if (rset != null)
          rset.close();
        if (orapstmt != null)
          orapstmt.close();
      }
      catch (Exception ee) 
      {
      }
    }    
    return count;
  }
  
  
  
  
  // * Prepares the list of functions the user can add as favorites.  
   
  public void initFavoritesFuncSearchResultVO(String refPath, String user, 
  String username)
  {
    // Fills the list of functions the user can still add as favorites, then removes those already
    // present in FavoriteEntriesVO. Throws FND_VIEW_USAGE_NOT_FOUND when the module lacks the
    // FavoritesFuncSearchResultVO instance.
    FavoritesFuncSearchResultVOImpl _funcSearchVO = getFavoritesFuncSearchResultVO();
    if (_funcSearchVO == null)
    {
           MessageToken[] errTokens = { new MessageToken("VIEWUSAGE", 
                                              "FavoritesFuncSearchResultVO"), new MessageToken("AMNAME", 
                                                                  "ICXFavoritesAM") };
    throw new OAException("FND", "FND_VIEW_USAGE_NOT_FOUND", errTokens);
    }

    WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();

    // The fetch size is set to 0 only while nothing has been fetched, so the rows come from
    // initFuncSearchResultVO rather than a database query.
    if (_funcSearchVO.getFetchedRowCount() == 0) 
    {    
      _funcSearchVO.setMaxFetchSize(0);
    } 

    _funcSearchVO.initFuncSearchResultVO(ctx, refPath, user, username);
    // Runs after the VO is filled, so any function, responsibility and application triple already
    // in the favorites list can't be offered twice.
    removeAddedFavorites(_funcSearchVO);    
  }

 

  /**
   * Removes each search row whose function, responsibility and application ids equal those of a
   * FavoriteEntriesVO row. For example, a search row (10, 20, 30) is removed if the favorites
   * contain (10, 20, 30), but not if they contain (10, 20, 31). Favorite rows without a function
   * id never match.
   */
  private FavoritesFuncSearchResultVOImpl removeAddedFavorites(FavoritesFuncSearchResultVOImpl funcSearchVO)
  {
    OAViewObjectImpl customEntries = getFavoriteEntriesVO();
    
    // The search rows are walked from the top and, for each of them, the favorites are walked from
    // the top again.
    funcSearchVO.first();
    funcSearchVO.previous();
    while (funcSearchVO.hasNext()) 
    {
      FavoritesFuncSearchResultVORowImpl searchRow =
        (FavoritesFuncSearchResultVORowImpl)funcSearchVO.next();
      
      customEntries.first();
      customEntries.previous();
      while (customEntries.hasNext()) 
      {
        FavoriteEntriesVORowImpl entriesRow =
          (FavoriteEntriesVORowImpl)customEntries.next();
        
        if (entriesRow.getFunctionId() != null && 
          ((entriesRow.getFunctionId().longValue() ==
            searchRow.getFuncId().longValue()) &&
           (entriesRow.getResponsibilityId().longValue() ==
            searchRow.getRespId().longValue()) &&
           (entriesRow.getResponsibilityApplicationId().longValue() ==
            searchRow.getRespAppId().longValue())))
        {
          // remove the entry that is already added to the favorites choice list
          searchRow.remove();
          break;
        }
      }
    }
    // Puts the search VO back before its first row, so the page shows it from the top.
    funcSearchVO.reset();
    
    return funcSearchVO;
  }



  /**
   * Binds the reference path and the session user to the two positional parameters of the VO's own
   * query, without setting a where clause here. The VO's query must therefore declare exactly
   * these two binds.
   */
  public void initFavoritesMaxSequenceVO(String referencePath)
  {
    OAViewObjectImpl maxCustomMenuEntriesVO = getICXCustomMenuEntriesMaxVO();

    maxCustomMenuEntriesVO.setWhereClauseParams(null);
    maxCustomMenuEntriesVO.setWhereClauseParam(0, referencePath);
    maxCustomMenuEntriesVO.setWhereClauseParam(1, new oracle.jbo.domain.Number(getUserId()));
      
    maxCustomMenuEntriesVO.executeQuery();
  }

  /**
   * 
   * Container's getter for ICXResponsibilityVO
   */
  public OAViewObjectImpl getICXResponsibilityVO()
  {
    return (OAViewObjectImpl)findViewObject("ICXResponsibilityVO");
  }

  /**
   * Fetches the responsibilites associated with the user session
   *
   * @param showAll the value of showAll is true then doesn't filter the resps
   *
   */
  public void initResponsibilityVO(String showAll)
  {
    // Fills ICXResponsibilityVO with one row per responsibility, sorted by name. When showAll
    // parses as true, the two-argument getSSWAResponsibilities call is used; otherwise the
    // one-argument call is used. Returns early if rows are already present after the cache is
    // cleared.
    OAViewObjectImpl responsibilityVO = getICXResponsibilityVO();

    // fetch all data and populate in this view object
    responsibilityVO.setMaxFetchSize(0);
    responsibilityVO.clearCache();
    if (responsibilityVO.first() != null) 
    {
      return; // data is already populated.
    } 

    WebAppsContext ctx = (WebAppsContext)
				((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    FunctionSecurity fs = new FunctionSecurity(ctx);

    Resp[] responsibilities = null;
    // Boolean.parseBoolean treats null and anything other than "true" in any case as false.
    boolean showAllResps = Boolean.parseBoolean(showAll);
    if (showAllResps)
    {
	// get all web-applications responsibilities
	responsibilities = 
		OANavigateUtil.getSSWAResponsibilities(fs, ctx);
    }
    else
    {
	// get compatible web-applications responsibilities
    	responsibilities = 
                OANavigateUtil.getSSWAResponsibilities(fs);
    }
    // The list is sorted before insertion, and the reverse loop below keeps that order in the VO.
    OAFrameworkProviderUtil.sortRespInfoByName(responsibilities);
    
    // Iterate in reverse order because each new row is inserted at index 0
    for (int i = responsibilities.length-1; i >=0; i--)
    {
      // j is declared inside the loop, so every row is inserted at index 0. For a sorted list [A,
      // B, C], inserting C, then B, then A at index 0 gives [A, B, C].
      int j = 0;
      Resp resp = responsibilities[i];
      String secGrpId = "0";
      String respName;
      if (resp.getSecurityGroup() != null)
      {
        // A responsibility with a security group is shown as "Name, GroupName" and carries that
        // group's id. Without one, it is shown by its name and carries group "0".
        respName = resp.getRespName() + ", " + 
			resp.getSecurityGroup().getSecurityGroupName();
        secGrpId = new Long(resp.getSecurityGroup().getSecurityGroupID()).toString();
      }
      else
        respName = resp.getRespName();
      String respId = new Long(resp.getRespID()).toString();
      String respAppId = new Long(resp.getRespApplID()).toString();
      
      
	
      Row respInfoRow = responsibilityVO.createRow();
      respInfoRow.setAttribute("ResponsibilityName", respName);
      // The value packs three ids joined by "_". For example, responsibility 20 in application 30
      // without a group gives "20_30_0".
      respInfoRow.setAttribute("RespIdAppId", respId + '_' + respAppId + '_' + secGrpId); 
      
      responsibilityVO.getDefaultRowSet().insertRowAt(j++, respInfoRow);              
    }
  }


  /**Container's getter for ICXCustomMenuEntriesMaxVO
   */
  public ICXCustomMenuEntriesMaxVOImpl getICXCustomMenuEntriesMaxVO()
  {
    return (ICXCustomMenuEntriesMaxVOImpl)findViewObject("ICXCustomMenuEntriesMaxVO");
  }

  /**
   * 
   * Container's getter for FavoriteEntriesVO
   */
  public FavoriteEntriesVOImpl getFavoriteEntriesVO()
  {
    return (FavoriteEntriesVOImpl)findViewObject("FavoriteEntriesVO");
  }

  /**
   * 
   * Container's getter for FavoritesFuncSearchResultVO
   */
  public FavoritesFuncSearchResultVOImpl getFavoritesFuncSearchResultVO()
  {
    return (FavoritesFuncSearchResultVOImpl)findViewObject("FavoritesFuncSearchResultVO");
  }



  /**
   * Saves one new entry for the session user directly in ICXCustomMenuEntriesVO. Its display
   * sequence is one more than the highest sequence found among the current rows. The ids are
   * parsed from strings, an empty functionType becomes "XXX", and the new window flag is always
   * "N".
   */
  public void addtoFavorites(String respId, String respAppId,
                             String secGrpId, String functionId,
                             String favFuncURL, String plugId, String referencePath,
                             String favoriteType, String newWindow, String promptName, String functionType)
  {
    OAViewObjectImpl customEntries = getICXCustomMenuEntriesVO();
    customEntries.setWhereClauseParams(null);
    customEntries.setWhereClause("reference_path = :1 and user_id = :2");
    customEntries.setWhereClauseParam(0, referencePath);
    customEntries.setWhereClauseParam(1, new oracle.jbo.domain.Number(getUserId()));
    customEntries.setOrderByClause("display_sequence asc");

    int maxSequence = 0;

    int sequenceCounter = 0;
    // Rows with a null sequence reuse the previous row's value, so they never raise the maximum.
    // Sequences 1, 3, 2 give a maximum of 3 and a new sequence of 4. With no rows, the new
    // sequence is 1.
    while (customEntries.hasNext())
    {
      ICXCustomMenuEntriesVORowImpl _row = 
        (ICXCustomMenuEntriesVORowImpl)customEntries.next();
      
      if (_row.getDisplaySequence() != null) 
        sequenceCounter = _row.getDisplaySequence().intValue();     
      
      if (sequenceCounter > maxSequence)
         maxSequence = sequenceCounter;
    }

    ICXCustomMenuEntriesVORowImpl customEntry =
      (ICXCustomMenuEntriesVORowImpl)customEntries.createRow();
    customEntry.setUserId(new oracle.jbo.domain.Number(getUserId()));
    // if referencePath is not passed set it to default home page
    if(referencePath == null || "".equals(referencePath))
       referencePath = "HOMEPAGE:"+getUserId();

    customEntry.setReferencePath(referencePath);
    customEntry.setPrompt(promptName);
    try
    {
      // Each id string must be numeric; new Number(String) throws SQLException otherwise.
      customEntry.setResponsibilityId(new oracle.jbo.domain.Number(respId));
      customEntry.setResponsibilityApplicationId(new oracle.jbo.domain.Number(respAppId));
      customEntry.setSecurityGroupId(new oracle.jbo.domain.Number(secGrpId));
      customEntry.setFunctionId(new oracle.jbo.domain.Number(functionId));
      // The plug id is optional. Null or empty leaves it unset.
      if (plugId != null && !("".equals(plugId))) 
      {
        customEntry.setPlugId(new oracle.jbo.domain.Number(plugId));
      }

      customEntry.setDisplaySequence(new oracle.jbo.domain.Number(maxSequence+1));
    }
    catch (SQLException e)
    {
    }
    customEntry.setFunctionType((functionType != null && !"".equals(functionType)) ? functionType : "XXX");  
    customEntry.setUrl(favFuncURL);
    customEntry.setFavoriteType(favoriteType);
    customEntry.setNewWindow("N");

    customEntries.insertRow(customEntry);
   
    
  }


  /**
   * Moves every search row marked RowSelect "Y" into FavoriteEntriesVO at positions inside the
   * current range and removes it from the search list. maxFavorites must parse as an integer, and
   * caller must not be null. When caller is "addToGlobalList", the rows are seeded entries for
   * user -1, and a duplicate of an existing entry raises a warning.
   */
  public void addFavorites(String referencePath, String maxFavorites, String caller)
  {
    Row[] rows =
      ((OAViewObjectImpl)getFavoritesFuncSearchResultVO()).getFilteredRows("RowSelect", "Y");

    OAViewObjectImpl customEntries = getFavoriteEntriesVO();

    int selectedFuncRows = rows.length;

    // newSize, the lesser of the selection count and maxFav, sets how far into the range the new
    // rows may go.
    int maxFav = Integer.parseInt(maxFavorites);

    // getRangeStart is kept here and restored when the range is grown below.
    int rowsInRange = customEntries.getRangeStart();
    int rangeSize = customEntries.getRangeSize();
    int totalRwsInvo = customEntries.getRowCountInRange();
    // if max rows to display is less then rows selected then modify
    // maxFav to display enough room to insert selected rows


    // should be at least upto selected rows

    int newSize =  (selectedFuncRows > maxFav) ? selectedFuncRows : maxFav; 



    // insertRow offset: after the rows in range if they fit, else newSize - selectedFuncRows

    int offset =  (totalRwsInvo + selectedFuncRows <= newSize) ? totalRwsInvo 
                     : (newSize - selectedFuncRows);
    
    // The offset puts the new rows right after the rows already in range if they all fit within
    // newSize, otherwise they end exactly at newSize. For maxFav 10 with 7 rows in range, 2
    // selected rows go to indexes 7 and 8. With 5 selected, 7 + 5 = 12 exceeds 10, so the offset
    // is 10 - 5 = 5 and the rows go to indexes 5 to 9.
    for (int i = offset; i < offset+selectedFuncRows; i++)
    {
      
      FavoritesFuncSearchResultVORowImpl funRow  =
        (FavoritesFuncSearchResultVORowImpl)rows[i-offset];


      // The duplicate check for the seeded list runs once per selected row against every current
      // favorite. It compares responsibility, function and application ids.
      if (caller.equals("addToGlobalList")) 
      {
        // Seeded Favorite List
        customEntries.reset();
        while (customEntries.hasNext())
        {
          FavoriteEntriesVORowImpl _entryRow = 
            (FavoriteEntriesVORowImpl)customEntries.next();        
          if (_entryRow.getResponsibilityId() != null && _entryRow.getFunctionId() != null &&
              (_entryRow.getResponsibilityId().longValue() == 
                  funRow.getRespId().longValue()) &&
                 (_entryRow.getFunctionId().longValue() == 
                  funRow.getFuncId().longValue()) && 
                 (_entryRow.getResponsibilityApplicationId().longValue() == 
                  funRow.getRespAppId().longValue()))
          {
                  
            // The warning names the favorite as "Prompt (hierarchy)", falling back to the
            // responsibility name when the menu hierarchy is empty. Rows inserted earlier in this
            // call stay in place when the warning is thrown.
            String _favoriteName = funRow.getFunctionNodePrompt() + " (" + ((funRow.getMenuHierarchy() == null || "".equals(funRow.getMenuHierarchy())) ? funRow.getResponsibility() : funRow.getMenuHierarchy()) + ")";
            throw new OAException("FND", "FWK_SEEDED_FAVORITE_NOT_UNIQUE",
              new MessageToken[] { new MessageToken("FAVORITE_NAME", _favoriteName, true) },
              OAException.WARNING, null);
          }
        }
      }



      // Each new row is built from the search row, including its menu tree, with an active URL and
      // the same-window flag.
      FavoriteEntriesVORowImpl customEntry =
        (FavoriteEntriesVORowImpl)customEntries.createRow();

      // seeded favorites get user id -1, otherwise the current user's id
      customEntry.setUserId(caller.equals("addToGlobalList") ? new oracle.jbo.domain.Number(-1) : new oracle.jbo.domain.Number(getUserId()));
      customEntry.setReferencePath(referencePath);
      // instead of function name, set the favorite name to function name

      customEntry.setFavoriteName(new StringBuffer(255).append(funRow.getFunctionNodePrompt()).append(" (").append(((funRow.getMenuHierarchy() == null || "".equals(funRow.getMenuHierarchy())) ? funRow.getResponsibility() : funRow.getMenuHierarchy())).append(")").toString());
      customEntry.setResponsibilityId(funRow.getRespId());
      customEntry.setResponsibilityApplicationId(funRow.getRespAppId());
      customEntry.setRespName(funRow.getResponsibility());

      customEntry.setSecurityGroupId(funRow.getSecGrpId());
      customEntry.setFunctionId(funRow.getFuncId());
      customEntry.setFunctionName(funRow.getFunctionNodePrompt());
      customEntry.setFuncDescription(funRow.getFunctionDescription());
      customEntry.setFunctionType((funRow.getFuncType()));
      customEntry.setFavoriteType(funRow.getFavType());
        
      customEntry.setNewWindow("N");
      customEntry.setEnableURL(Boolean.TRUE);      
      customEntry.setMenuTree(funRow.getMenuTree());

      // grow the range when the insert index is past it
      if (rangeSize < i)
      {
        // When the target index passes the range size, the range is grown by one and the saved
        // range start is restored, so the rows near the end stay inside the range.
        rangeSize++;
        customEntries.setRangeSize(rangeSize);
        customEntries.setRangeStart(rowsInRange);
      }

      // The index is relative to the current range, not the whole row set.
      customEntries.insertRowAtRangeIndex(i, customEntry);


      // remove selected row from the search choice list
      funRow.setRowSelect("N");
      // RowSelect is cleared before the row is removed, so a later getFilteredRows on "Y" won't
      // return it.
      funRow.remove();               
        
    }    
    
  }
  
  
  /**
   * Moves one favorite up or down by one position in FavoriteEntriesVO, crossing into the previous
   * or next range when it sits at a range edge. insertAt is the row's index within the current
   * range and must parse as an integer. caller is "moveUp", or anything else for a move down.
   */
  public void moveFavoriteRow(String referencePath, String caller, String insertAt)
  {
    OAViewObjectImpl _favoritesVO = getFavoriteEntriesVO();

    // rowCountInRange holds the range start, so _curIndx, the row's absolute position, is the
    // range start plus insertAt. For example, range start 10 and insertAt 3 give 13.
    int rowCountInRange = _favoritesVO.getRangeStart();
    int totalRwsInvo = _favoritesVO.getRowCountInRange();
    int _insertAt = Integer.parseInt(insertAt);
    int rangeSize = _favoritesVO.getRangeSize();
    // get the current index
  

    int _curIndx = rowCountInRange + _insertAt;


    // && binds tighter than ||, so the method returns with nothing moved in two cases: moving up
    // the first row of the top range, or moving down the last row of the bottom range.
    if  (("moveUp".equals(caller)) && (rowCountInRange == _insertAt) && 
         (_favoritesVO.isRangeAtTop())
         ||  
         (("moveDown".equals(caller)) && ((_insertAt+1) == totalRwsInvo) && 
          (_favoritesVO.isRangeAtBottom()))
       )
    {    
      //do nothing because at first or at last
      return;
    }


    // find the row in VO which needs to be moved up or down
    FavoriteEntriesVORowImpl currentRow;
    // The row to move is located with findRowByRef using the referencePath argument.
    currentRow = (FavoriteEntriesVORowImpl)findRowByRef(referencePath);   

    // removeAndRetain takes the row out of the row set but keeps the object, so the same row can
    // be inserted again at its new place.
    currentRow.removeAndRetain();
    int prevRSetSize = 0;
    int nextRSetSize = 0;
    boolean lastRangeSet = false;

    prevRSetSize = _favoritesVO.getPreviousRangeSet().length;
    _favoritesVO.getRangeSize();

    // This part is to know if we are in last range set.
    if (prevRSetSize != 0)
      nextRSetSize = _favoritesVO.getNextRangeSet().length;

    

    // lastRangeSet is true whenever the current range is the bottom one. In that case the code
    // moves the cursor from the start instead of inserting by range index.
    if (_favoritesVO.isRangeAtBottom())
      lastRangeSet = true;


    if ("moveUp".equals(caller))
    {
      if (_insertAt == 0) // at the current first range of rows move the row
      {
        if (lastRangeSet == true)  // if we are in last range then insert at last index
        {
          _favoritesVO.reset();     
          // This makes _curIndx calls to next() from before the first row, then inserts at that
          // cursor position. For _curIndx 13 that is 13 calls.
          for (int i = 0; i <= (_curIndx - 1); i++)
          {
            _favoritesVO.next();
          }     
          _favoritesVO.insertRow(currentRow);
        }
        else              // otherwise insert at the last index of the previous range
        {
          _favoritesVO.getPreviousRangeSet();
          // For a row at the top of a range that is not the last one, the row goes into the last
          // slot, rangeSize - 1, after the previous range is requested.
          _favoritesVO.insertRowAtRangeIndex(rangeSize-1, currentRow);
        }
      }
      else   // insert row between two ranges we need insert at [_curIndx-1]
      {
        // Moving up from inside the range uses the same cursor walk in the last range. Otherwise
        // the row is inserted one range slot earlier, at insertAt - 1.
        if (lastRangeSet == true)  // if we are in last range then insert at last index
        {
          _favoritesVO.reset();     
          for (int i = 0; i <= (_curIndx - 1); i++)
          {
            _favoritesVO.next();
          }     
          _favoritesVO.insertRow(currentRow);
        }
        else
          _favoritesVO.insertRowAtRangeIndex((_insertAt-1), currentRow);
      }
    }
    else  // moveDown
    { 
      if ((_insertAt+1) == totalRwsInvo) // insert row at first index in next range and get that range
      {
        // For the last row of a range moving down, the next range is requested and the row is
        // inserted at the cursor there.
        _favoritesVO.getNextRangeSet();
        _favoritesVO.insertRow(currentRow);

      }
      else
      {
        if (lastRangeSet == true)
        {
          // In the last range, the cursor advances one extra step and then _curIndx + 1 more, a
          // total of _curIndx + 2 calls. For _curIndx 13 that is 15 calls before the insert.
          _favoritesVO.reset();
          _favoritesVO.next();
          for (int i = 0; i <= (_curIndx); i++)
          {
            _favoritesVO.next();
          }     
          _favoritesVO.insertRow(currentRow);


        }
        else
          _favoritesVO.insertRowAtRangeIndex(_insertAt+1, currentRow);        
      }
    }
  }  
  
  
  /**
   * Copies the seeded list into the session user's own home-page entries. It loads the seeded
   * entries without removing the user's favorites and with inaccessible entries only flagged. Then
   * it removes entries the user can't access and appends the remaining seeded rows with display
   * sequences starting at 0. If FavoriteEntriesVO already held rows, the init call returns early
   * and those existing rows are what get filtered and copied.
   */
  public void insertAdminFavorites() throws SQLException
  {
    int rowCount = 0;
    rowCount = initFavoriteEntriesVO("HOMEPAGE:-1", "-1", "false");
    OAViewObjectImpl _defVO = getFavoriteEntriesVO();
    _defVO = filterInaccessibleFunctions(_defVO);
    // Filtering on ReferencePath "HOMEPAGE:-1" keeps only seeded rows, even if FavoriteEntriesVO
    // also holds other entries.
    createIcxCustomMenuEntriesVO(_defVO.getFilteredRows("ReferencePath", "HOMEPAGE:-1"), 0);
    
  }


  /**
   * Removes from defVO every row whose responsibility is not one of the session user's, or whose
   * function fails testFunction for that responsibility and security group. Rows are read from
   * defVO's current position, which is the top right after an init method. The VO is reset before
   * it is returned.
   */
  private OAViewObjectImpl filterInaccessibleFunctions(OAViewObjectImpl defVO)
  {
    WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    FunctionSecurity fs = new FunctionSecurity(ctx);
    Resp[] responsibilities = fs.getUserResps(fs.getUser());

    while (defVO.hasNext())
    {
      FavoriteEntriesVORowImpl entryRow = 
        (FavoriteEntriesVORowImpl)defVO.next();

      // The skip test reads FavoriteType, not FunctionType, and ignores case. Rows of favorite
      // type "XXX" are always kept.
      String favoriteType = entryRow.getFavoriteType();          
      boolean isValidResp = false;

      // Don't validate function access for XXX favorites
      if (!("XXX".equalsIgnoreCase(favoriteType)))        
      {
        // Every other row must carry function, responsibility, application and security group ids,
        // because each is unboxed with longValue().
        long funcId = entryRow.getFunctionId().longValue();
        long respId = entryRow.getResponsibilityId().longValue();
        long respAppId = entryRow.getResponsibilityApplicationId().longValue();
        long secGroupId = entryRow.getSecurityGroupId().longValue();

        if (responsibilities != null)
        {
          for (int j = 0; j < responsibilities.length; j++) 
          {
            if (responsibilities[j].getRespID() == respId &&
              responsibilities[j].getRespApplID() == respAppId &&
               ((responsibilities[j].getSecurityGroup() != null) ? responsibilities[j].getSecurityGroup().getSecurityGroupID() : 0) == secGroupId )
            {
            isValidResp = true;
            break;              
            }
          }
        }
    
        boolean isFuncAppl = false;
    
        if (isValidResp)
        {
          // validate if the function is accessible for the responsibility in user's session
          // if user has function excluded for resp, then even if resp is valid, he should not be able to access fn
          isFuncAppl = fs.testFunction(fs.getFunction(funcId),
              fs.getUser(), fs.getResp(respId, respAppId), fs.getSecurityGroup(secGroupId));
              
        }
    
        // removeCurrentRow drops the row just read by next(). The loop then continues with the
        // following row.
        if ((!isValidResp) || !(isFuncAppl)) 
        {
          // if it's not a valid resp OR function is not accessible then remove the entry from VO
          // because the user doesn't have access to this function
          defVO.removeCurrentRow();
        }
      }
    }
   
    // Reset so callers reading the VO start again from its first row.
    defVO.reset();
    return defVO;
  }


  /**
   * Appends chosen favorites to the session user's "HOMEPAGE:<id>" entries, numbering them after
   * the current maximum display sequence. selectedOnly parsing as true takes the rows marked
   * RowSelect "Y". Anything else takes the rows whose RatingSelect equals Integer 1. Popular
   * favorites rated 1 are always appended after them.
   */
  public void addFavoritesToUsersList(String selectedOnly) throws SQLException
  {
    Row rows[] = null;
    OAViewObjectImpl defVO = getFavoriteEntriesVO();    
    OAViewObjectImpl popFavoritesVO = null;
    boolean refresh = Boolean.parseBoolean(selectedOnly);

    if (refresh)
      rows = defVO.getFilteredRows("RowSelect","Y");
    else
      rows = defVO.getFilteredRows("RatingSelect",new Integer(1));
      
    // Requeries ICXCustomMenuEntriesVO with the user's home-page list, so the new rows are created
    // in that same VO.
    initFavoritesSelectionVO("HOMEPAGE:"+getUserId(), getUserId()+"");

    OAViewObjectImpl customEntries = getICXCustomMenuEntriesVO();

    int maxDispSeq = 0;    

    // The VO's own query takes the path and the user id as its two positional binds.
    OAViewObjectImpl _maxCustomMenuEntriesVO = getICXCustomMenuEntriesMaxVO();
    _maxCustomMenuEntriesVO.setWhereClauseParams(null);
    _maxCustomMenuEntriesVO.setWhereClauseParam(0, "HOMEPAGE:"+getUserId());
    _maxCustomMenuEntriesVO.setWhereClauseParam(1, getUserId());    
    _maxCustomMenuEntriesVO.executeQuery();

    if (_maxCustomMenuEntriesVO.hasNext())
    {
      ICXCustomMenuEntriesMaxVORowImpl maxDSRow =
        (ICXCustomMenuEntriesMaxVORowImpl)_maxCustomMenuEntriesVO.next();
      // The maximum arrives as a string. A null or non-numeric value makes parseInt throw
      // NumberFormatException, and numbering then starts at 0.
      String maxDispSeqStr = maxDSRow.getMaxDisplaySequence();
      try
      {
        maxDispSeq = Integer.parseInt(maxDispSeqStr);
      }
      catch (NumberFormatException n) 
      {
        maxDispSeq = 0;
      }
    }

    // The returned value is the next free sequence, so the popular rows continue the numbering
    // where the selected rows stopped.
    maxDispSeq = createIcxCustomMenuEntriesVO(rows, maxDispSeq);
    
    // popularFavVO exists only after getPopularFavorites has run in this module. Before that,
    // findViewObject returns null.
    popFavoritesVO = (OAViewObjectImpl)findViewObject("popularFavVO");
    rows = popFavoritesVO.getFilteredRows("RatingSelect",new Integer(1));
    maxDispSeq = createIcxCustomMenuEntriesVO(rows, maxDispSeq);    
    
    
    
  }


  /**
   * Appends one ICXCustomMenuEntriesVO row per given row, each a FavoriteEntriesVORowImpl, and
   * returns the next unused sequence. The first row gets maxDispSeq and each later row one more,
   * so from 7 with two rows the sequences are 7 and 8 and 9 is returned. Every row is saved under
   * the session user's "HOMEPAGE:<id>" path with no plug id, whatever the source row's path.
   */
  private int createIcxCustomMenuEntriesVO(Row[] rows, int maxDispSeq)
  {
    OAViewObjectImpl customEntries = getICXCustomMenuEntriesVO(); 
    for (int i = 0; i < rows.length; i++)
    {      
      FavoriteEntriesVORowImpl _entryRow =
        (FavoriteEntriesVORowImpl)rows[i];
      ICXCustomMenuEntriesVORowImpl customEntryRow =
        (ICXCustomMenuEntriesVORowImpl)customEntries.createRow();
      customEntryRow.setDisplaySequence(new oracle.jbo.domain.Number(maxDispSeq));
      maxDispSeq++;
      customEntryRow.setUserId(new oracle.jbo.domain.Number(getUserId()));
        
      customEntryRow.setReferencePath("HOMEPAGE:"+getUserId());
      customEntryRow.setPrompt(_entryRow.getFavoriteName());
      customEntryRow.setResponsibilityId(_entryRow.getResponsibilityId());
      customEntryRow.setResponsibilityApplicationId(_entryRow.getResponsibilityApplicationId());
      customEntryRow.setSecurityGroupId(_entryRow.getSecurityGroupId());
      customEntryRow.setFunctionId(_entryRow.getFunctionId());
      String functionType = _entryRow.getFunctionType();
      // A missing function type is stored as "XXX", the type the init methods treat as a
      // non-navigable link.
      customEntryRow.setFunctionType((functionType != null && !"".equals(functionType)) ? functionType : "XXX");  
      customEntryRow.setUrl(_entryRow.getUrl());
      customEntryRow.setFavoriteType(_entryRow.getFavoriteType());
      customEntryRow.setNewWindow(_entryRow.getNewWindow());
      customEntryRow.setPlugId(null);      
      // Moving past the last row makes each insert an append, so the rows keep the order of the
      // input array.
      customEntries.last();
      customEntries.next();
      customEntries.insertRow(customEntryRow);
    }
    
    return maxDispSeq;
  }


// This Method handles deleting of selected favorites 

  public void removeFavEntry(String removeRowsForHeaders, String refPath, String user, String username)
  {
    // Removes every FavoriteEntriesVO row marked RowSelect "Y".
    Row rows[] =
      ((OAViewObjectImpl)getFavoriteEntriesVO()).getFilteredRows("RowSelect", "Y");
    for (int i = 0; i < rows.length; i++)
    {
      
      rows[i].remove();
    }
    
    // Unless removeRowsForHeaders parses as true, the search list is rebuilt. removeAddedFavorites
    // then no longer finds the deleted functions, so they can be chosen again.
    if (!Boolean.parseBoolean(removeRowsForHeaders))
    {
      // Call this method to initialize a new VO with updated list of functions
      initFavoritesFuncSearchResultVO(refPath, user, username);
    }
  }

  /***
   * Applies the changes made by end-user in 'edit favorite page'
   * @param referencePath reference path of the entries; defaults to HOMEPAGE:<userId> when empty
   */
  public void applyChanges(String referencePath, String plugId, String userId)  throws SQLException {
      // Replaces the user's saved entries with the current FavoriteEntriesVO rows. Every row of
      // ICXCustomMenuEntriesVO is removed, then one row is created per favorite with display
      // sequences 0, 1, 2 in list order. Which saved rows get removed depends on the last query
      // run on ICXCustomMenuEntriesVO, so the list for this path and user should be the one
      // loaded. userId must parse as an integer.
      OAViewObjectImpl userVO = getICXCustomMenuEntriesVO();
      userVO.setAssociationConsistent(Boolean.TRUE);

      // The VO is reset so the removal loop starts at the first row. Each pass reads a row and
      // removes it, until none are left.
      userVO.reset();
      while (userVO.hasNext()) {
          userVO.next();
          userVO.removeCurrentRow();
      }

      // FavoriteEntriesVO is reset, so its row order, as left by add and move, becomes the saved
      // order.
      OAViewObjectImpl defVO = getFavoriteEntriesVO();
      defVO.reset();
      int counter = 0;
      while (defVO.hasNext()) {
          FavoriteEntriesVORowImpl favRow = (FavoriteEntriesVORowImpl)defVO.next();
          ICXCustomMenuEntriesVORowImpl _customEntryRow =
              (ICXCustomMenuEntriesVORowImpl)userVO.createRow();
          _customEntryRow.setDisplaySequence(new oracle.jbo.domain.Number(counter));

          _customEntryRow.setUserId(new oracle.jbo.domain.Number(Integer.valueOf(userId)));
          // default to the home page reference path if none is supplied
          if (null == referencePath || "".equals(referencePath)) {
              // The default is assigned to referencePath itself, so it applies to this row and
              // every later row.
              referencePath = "HOMEPAGE:" + userId;
          }
          _customEntryRow.setReferencePath(referencePath);

          _customEntryRow.setPrompt(favRow.getFavoriteName());

          _customEntryRow.setResponsibilityId(favRow.getResponsibilityId());
          _customEntryRow.setResponsibilityApplicationId(favRow.getResponsibilityApplicationId());
          _customEntryRow.setSecurityGroupId(favRow.getSecurityGroupId());
          _customEntryRow.setFunctionId(favRow.getFunctionId());
          String functionType = favRow.getFunctionType();        
          _customEntryRow.setFunctionType((functionType != null && !"".equals(functionType)) ? functionType : "XXX");  

          _customEntryRow.setUrl(favRow.getUrl());
          _customEntryRow.setFavoriteType(favRow.getFavoriteType());
          _customEntryRow.setNewWindow(favRow.getNewWindow());
          try {
              // The plug id is set only when given. A non-numeric value fails new Number with
              // SQLException, which is rethrown wrapped.
              boolean isPlugIdNull = !(null != plugId && !("".equals(plugId)));
              if (!isPlugIdNull)
                  _customEntryRow.setPlugId(new oracle.jbo.domain.Number(plugId));
          } catch(SQLException e) {
            throw OAException.wrapperException(e);
          }
          // Each new row is appended after the previous one, so the sequence order and the row
          // order agree.
          userVO.last();
          userVO.next();
          userVO.insertRow(_customEntryRow);

          counter++;
      }
  }

  //This method is to support the OATBX declarative UI.
  public void getFavorites()
  {
    // Fills the FavoriteUrl attribute of each FavoriteVO1 row for the session user's home page.
    // For a row's function, it searches the direct function children of the responsibility's top
    // menu for a function with the same name, ignoring case. A match of a supported type gets a
    // run URL from that menu node; with no match at all, the URL is built from the function
    // itself. Rows without a FunctionName are skipped.
    WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();

	// Without an apps context no security lookups are possible, so the method fails before
	// touching any view object.
	if (ctx == null) {
           throw new OAException("WebAppsContext is null");
        }
        int userId = ctx.getUserId();
        String referencePath = "HOMEPAGE:" + userId;

	FavoriteVOImpl favoriteVO1 = getFavoriteVO1();
	if ( null == favoriteVO1 ) {
            MessageToken[] errTokens = { new MessageToken("OBJECT_NAME", "FavoriteVO1") };
            throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", errTokens); }
        // -1 lifts the fetch limit, so all rows returned by executeFavQuery are fetched.
        favoriteVO1.setMaxFetchSize(-1);
        favoriteVO1.executeFavQuery(userId, referencePath);

        FunctionSecurity fs = new FunctionSecurity(ctx);
        Row row = favoriteVO1.next();
        long secGroupId = -1;
        while (row != null)
        {
          // String.valueOf on a null attribute returns the text "null", which is why that text
          // marks a missing function name.
          String funcName = String.valueOf(row.getAttribute("FunctionName"));
          if(funcName != null && !"null".equals(funcName))
          {
          Function func = fs.getFunction(funcName);

          String funcType = func.getType();	
          long funcId = func.getFunctionID();
          // The ids are read back through their text form and must be numeric, or Long.valueOf
          // throws NumberFormatException.
          long _respId = Long.valueOf(String.valueOf(row.getAttribute("ResponsibilityId")));
          long respAppId = Long.valueOf(String.valueOf(row.getAttribute("ResponsibilityApplicationId")));
          secGroupId = Long.valueOf(String.valueOf(row.getAttribute("SecurityGroupId")));
	  Resp resp = fs.getResp(_respId, respAppId);
          SecurityGroup secGroup = null;
          // A security group id of -1 is looked up as group 0 for the fallback URL. The menu
          // lookup below receives the raw id.
          if (secGroupId != -1)
            secGroup = fs.getSecurityGroup(secGroupId);
          else
            secGroup = fs.getSecurityGroup(0L);

          Node node = OANavigateUtil.getMenuTreeforSelectedNode(fs, _respId,
                                                               respAppId, secGroupId,-1L, 1);

          
          int count = node.getChildCount();
	  long menuId = 0;

          boolean nodeFnNameEqualsParam = false;
	  for (int k = 0; k < count; ++k) {
            Node childnode = (Node)node.getChildAt(k);
            String nodePrompt = ((Node)childnode).getPrompt();
            if ("".equals(nodePrompt) || nodePrompt == null || !(childnode.isFunction())) continue;
	    // menuId is overwritten for every function node, so at a match it holds the menu id of the
	    // matching node.
	    menuId = childnode.getMenuID();

            long nodeFnId = childnode.getFunctionID();
            Function nodeFn = fs.getFunction(nodeFnId);
            String nodeFnType = nodeFn.getType();

	    if (nodeFn.getFunctionName().equalsIgnoreCase(funcName))
	    {
              // Create a buffer to hold the named parameters.

	      nodeFnNameEqualsParam = true;              
	      StringBuffer namedParams = new StringBuffer(_URL_MAX_LEN);

              // Only these function types get a URL from the menu path. A matching node of any
              // other type marks the row as matched but sets no URL.
              if ("WWW".equals(nodeFnType) || "WWK".equals(nodeFnType) || "JSP".equals(nodeFnType) || 
                 "SERVLET".equals(nodeFnType) || "FORM".equals(nodeFnType) || "INTEROPJSP".equals(nodeFnType) ||
                 "ADFX".equals(nodeFnType))
              {
                // Get the URL either with or without the menuId parameter depending on function type.

	        String url;
                // JSP and INTEROPJSP functions carry the menu id in the OAFMID named parameter,
                // the other types get an empty parameter string.
                if ("JSP".equals(nodeFnType) || "INTEROPJSP".equals(nodeFnType))
                {
			if (namedParams != null && !"".equals(namedParams)) 
                          namedParams.append("&");
			namedParams.append("OAFMID="+menuId+"&OAPB=_OAFMID");
			// These URLs use the session's security group from fs.getSecurityGroup(), not the
			// row's.
			url = fs.getRunFunctionURL(nodeFn, resp, fs.getSecurityGroup(), namedParams.toString()); 
	        }
		else
                { url = fs.getRunFunctionURL(nodeFn, resp, fs.getSecurityGroup(), ""); 
		  // Form functions are wrapped as "javascript:launchForm('<url>')", so the link runs
		  // launchForm instead of loading the URL directly.
		  if ("FORM".equals(nodeFnType)) {
		    url = "javascript:launchForm('" + url + "')";
		  }
		}

		row.setAttribute("FavoriteUrl", url);
	      }
	      // No break: if several nodes have the same function, the URL of the last one found is kept.
	    }
	  }
	  // The fallback uses the row's own security group and the function type read by name. It is
	  // still wrapped for FORM.
	  if (!nodeFnNameEqualsParam) {
          // no matching menu node: build the URL from the function itself

          String url = fs.getRunFunctionURL(func, resp, secGroup, null);

          if ("FORM".equals(funcType)) {
            url = "javascript:launchForm('" + url + "')";
          }
	  row.setAttribute("FavoriteUrl", url);
          }
          row = favoriteVO1.next();
        }
        else
        {
          row = favoriteVO1.next();
        }
       }
  }


  //This method is to support the OATBX declarative UI.
  public void getFunctions()
  {
    // Fills FunctionVO1 with one row per function node of each qualifying responsibility. Each row
    // holds the function name, URL, responsibility name and type. Only the direct function
    // children of each top menu are listed, and only types with a URL rule produce a row.
    WebAppsContext ctx =
	(WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();

    if (ctx == null) {
	throw new OAException("WebAppsContext is null");
    }

    FunctionSecurity fs = new FunctionSecurity(ctx);
    // fs.getUserResps is iterated with an enhanced for loop, so it must return an array, not null.
    Resp[] responsibilities = fs.getUserResps(fs.getUser());
    Vector webSimpleResps = new Vector();

    FunctionVOImpl functionVO1 = getFunctionVO1();
    if ( null == functionVO1 ) {
        MessageToken[] errTokens = { new MessageToken("OBJECT_NAME", "FunctionVO1") };
        throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", errTokens); }
    functionVO1.setMaxFetchSize(0);
    // The range starts at 0 and holds up to 1000 rows, so that many functions are shown in one
    // range.
    functionVO1.setRangeStart(0);
    functionVO1.setRangeSize(1000);


    for (Resp resp: responsibilities) {

      // Only responsibilities of version W, X or 4, in any case, are listed. A null version is
      // skipped.
      String respVersion = resp.getVersion();
      if (respVersion == null ||
        !("W".equalsIgnoreCase(respVersion) ||
          "X".equalsIgnoreCase(respVersion) ||
          "4".equalsIgnoreCase(respVersion)))
        continue;

      webSimpleResps.add(resp);
      long respApplId = resp.getRespApplID();
      long _respId = resp.getRespID();
      long secGroupId = 0;
      if (resp.getSecurityGroup() != null)
      { secGroupId = resp.getSecurityGroup().getSecurityGroupID(); }


          Node node = OANavigateUtil.getMenuTreeforSelectedNode(fs, _respId,
                                                               respApplId, secGroupId, -1L, 1);

          
          int count = node.getChildCount();
	  long menuId = 0;

	  for (int k = 0; k < count; ++k) {
            Node childnode = (Node)node.getChildAt(k);
            String nodePrompt = ((Node)childnode).getPrompt();
            if ("".equals(nodePrompt) || nodePrompt == null || !(childnode.isFunction())) continue;
	    menuId = childnode.getMenuID();
	    Function func = fs.getFunction(childnode.getFunctionID());
	    String funcType = func.getType();

              // Create a buffer to hold the named parameters.

	      StringBuffer namedParams = new StringBuffer(_URL_MAX_LEN);

              // URLs are built as in getFavorites: JSP types carry the menu id, FORM types are
              // wrapped in launchForm, and all use the session security group.
              if ("WWW".equals(funcType) || "WWK".equals(funcType) || "JSP".equals(funcType) ||
                 "SERVLET".equals(funcType) || "FORM".equals(funcType) || "INTEROPJSP".equals(funcType) ||
                 "ADFX".equals(funcType))
              {
                // Get the URL either with or without the menuId parameter depending on function type.

	        String url;
                if ("JSP".equals(funcType) || "INTEROPJSP".equals(funcType))
                {
			if (namedParams != null && !"".equals(namedParams)) 
                          namedParams.append("&");
			namedParams.append("OAFMID="+menuId+"&OAPB=_OAFMID");
			url = fs.getRunFunctionURL(func, resp, fs.getSecurityGroup(), namedParams.toString()); 
	        }
		else
                { url = fs.getRunFunctionURL(func, resp, fs.getSecurityGroup(), ""); 
		  if ("FORM".equals(funcType)) {
		    url = "javascript:launchForm('" + url + "')";
		  }
		}

	      String funcName = func.getFunctionName();
	      String respName = resp.getRespName();

	      // A function reachable through two responsibilities yields two rows, one per
	      // responsibility name.
	      Row functionRow = functionVO1.createRow();
	      functionRow.setAttribute("FunctionName", funcName);
	      functionRow.setAttribute("FunctionUrl", url);
	      functionRow.setAttribute("RespName", respName);
	      functionRow.setAttribute("FunctionType", funcType);
	      functionVO1.insertRow(functionRow);
	  }
      }
    }

    if ( null == functionVO1 ) {
         MessageToken[] errTokens = { new MessageToken("OBJECT_NAME", "Function1") };
         throw new OAException("AK", "FWK_TBX_OBJECT_NOT_FOUND", errTokens); 
     }
  }

  //This method is to support the OATBX declarative UI.
  public String getFunctionUrl(String functionName)
  {
    // Returns the run URL for functionName using the first of the user's responsibilities that
    // passes testFunction, has version W, X or 4, and has a direct function child of its top menu
    // with that name. The name is matched ignoring case, after trimming the node's name. Throws
    // FND_FUNC_NOT_AUTH when no responsibility qualifies.
    WebAppsContext ctx =
	(WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();

    if (ctx == null) {
	throw new OAException("WebAppsContext is null");
    }

    FunctionSecurity fs = new FunctionSecurity(ctx);
    // The function is looked up once by name, and that object is what testFunction checks against
    // each responsibility.
    Function func = fs.getFunction(functionName);
    User   user = fs.getUser();
    Resp[] responsibilities = fs.getUserResps(user);
    String url = null;
    boolean isNavigable = false;
    long menuId = 0;


    // The loop ends at the first responsibility where a matching node is found, so the order
    // returned by getUserResps decides which responsibility's URL is used.
    for (int i = 0; i < responsibilities.length && !isNavigable; i++) {
      Resp resp = responsibilities[i];
      if (resp != null)
      {
        SecurityGroup secGroup = resp.getSecurityGroup();
        // The grant check runs before the version filter, so responsibilities that fail it are
        // never scanned.
        if (fs.testFunction(func, user, resp, secGroup ))
        {
          String respVersion = resp.getVersion();
          if (respVersion == null ||
            !("W".equalsIgnoreCase(respVersion) ||
              "X".equalsIgnoreCase(respVersion) ||
              "4".equalsIgnoreCase(respVersion)))
            continue;

          long respApplId = resp.getRespApplID();
          long _respId = resp.getRespID();
          long secGroupId = 0;
          if (secGroup != null)
          { secGroupId = secGroup.getSecurityGroupID(); }


          Node node = OANavigateUtil.getMenuTreeforSelectedNode(fs, _respId,
                                                               respApplId, secGroupId, -1L, 1);

          
          int count = node.getChildCount();
	  for (int k = 0; k < count; ++k) {
            Node childnode = (Node)node.getChildAt(k);
            String nodePrompt = ((Node)childnode).getPrompt();
            if ("".equals(nodePrompt) || nodePrompt == null || !(childnode.isFunction())) continue;
	    menuId = childnode.getMenuID();
	    Function nodeFunc = fs.getFunction(childnode.getFunctionID());
	    String funcType = nodeFunc.getType();
	    String nodeFuncName = nodeFunc.getFunctionName();

            if ((functionName != null || !"".equalsIgnoreCase(functionName)) && functionName.equalsIgnoreCase(nodeFuncName.trim()))
            {
              // Create a buffer to hold the named parameters.

	      isNavigable = true;              
	      StringBuffer namedParams = new StringBuffer(_URL_MAX_LEN);

              if ("WWW".equals(funcType) || "WWK".equals(funcType) || "JSP".equals(funcType) ||
                 "SERVLET".equals(funcType) || "FORM".equals(funcType) || "INTEROPJSP".equals(funcType) ||
                 "ADFX".equals(funcType))
              {
                // Get the URL either with or without the menuId parameter depending on function type.

	        if ("JSP".equals(funcType) || "INTEROPJSP".equals(funcType))
                {
			if (namedParams != null && !"".equals(namedParams)) 
                          namedParams.append("&");
			namedParams.append("OAFMID="+menuId+"&OAPB=_OAFMID");
			url = fs.getRunFunctionURL(nodeFunc, resp, fs.getSecurityGroup(), namedParams.toString()); 
	        }
		else
                { url = fs.getRunFunctionURL(nodeFunc, resp, fs.getSecurityGroup(), ""); 
		  if ("FORM".equals(funcType)) {
		    url = "javascript:launchForm('" + url + "')";
		  }
		}
              }
              // Only the first matching node of a responsibility is used. A match whose type has
              // no URL rule still ends the search, and the method then returns a null URL.
              break;
            }
	}
       }
      }
    }
    if (isNavigable) {


	return url;
    }
    else {
      throw new OAException("FND", "FND_FUNC_NOT_AUTH", new MessageToken[] { new MessageToken("FUNCNAME", functionName) } );
    }
  }

/**
 * Builds FavoriteEntriesVO from the seeded favorites table instead of saved user entries. The
 * FavoriteId of each row is kept, so edits can be matched back. When fetchUserFavorites is "true",
 * seeded entries whose function, responsibility and application ids equal one of the user's
 * home-page entries are excluded. Rows are not checked for access and get no enable flags. Returns
 * the number of rows built, or 0 when the VO already had rows.
 */
public int initFavoriteEntriesVOBySeededFavorite(String fetchUserFavorites) throws SQLException
  {
    // we always fetch Seeded favorites
    OAViewObjectImpl entriesVO = getFndSeededFavoritesVLVO();
    // Both the bind values and the where clause are cleared, so this first query returns every
    // seeded favorite.
    entriesVO.setWhereClauseParams(null);
    entriesVO.setWhereClause(null);
    entriesVO.executeQuery();

    String ids = null;
    if (fetchUserFavorites.equals("true"))
    {
      // The user list is read through userFavoritesVO, separate from ICXCustomMenuEntriesVO, as in
      // removeUserFavorites.
      OAViewObjectImpl _defVO = (OAViewObjectImpl)findViewObject("userFavoritesVO");
      if (null == _defVO)
      {
        _defVO = (OAViewObjectImpl)createViewObject("userFavoritesVO", "oracle.apps.fnd.framework.favorites.server.ICXCustomMenuEntriesVO");
      }
      _defVO.clearCache();
      _defVO.setWhereClauseParams(null);

      _defVO.setWhereClause("reference_path = :1 and user_id = :2");
      _defVO.setWhereClauseParam(0, "HOMEPAGE:"+getUserId());
      _defVO.setWhereClauseParam(1, new oracle.jbo.domain.Number(getUserId()));
      _defVO.setOrderByClause("display_sequence asc");
      _defVO.executeQuery();


      // find user's favorites that are matching with seeded favorites

      while (entriesVO.hasNext())
      {
        FndSeededFavoritesVLVORowImpl seededRow = 
          (FndSeededFavoritesVLVORowImpl)entriesVO.next();

        // make sure that nested loop starts from the first row every time outer loop goes to next row      
        _defVO.first();
        _defVO.previous();
        while (_defVO.hasNext())
        {
          ICXCustomMenuEntriesVORowImpl _defRow = (ICXCustomMenuEntriesVORowImpl)_defVO.next();
          if (_defRow.getFunctionId() != null && 
              ((_defRow.getFunctionId().longValue() == seededRow.getFunctionId().longValue()) && 
              (_defRow.getResponsibilityId().longValue() == seededRow.getResponsibilityId().longValue() ) && 
              (_defRow.getResponsibilityApplicationId().longValue() == seededRow.getResponsibilityApplicationId().longValue() )))
          {          
            // Matching favorite ids are joined with commas. For ids 5 and 9 the list is "5,9".
            ids = (ids == null) ? (seededRow.getFavoriteId()+"") : (ids+","+seededRow.getFavoriteId());
            break;
          }
        }
      }
      // The where clause becomes "FAVORITE_ID not in (5,9)" for that example. With no matches, the
      // clause set earlier stays null.
      if (ids != null)
      {
        entriesVO.setWhereClauseParams(null);
        entriesVO.setWhereClause("FAVORITE_ID not in ("+ids+")");
      }
      // Requerying puts the cursor before the first row again, after the matching loop walked
      // through every seeded row.
      entriesVO.executeQuery();
    }

    OAViewObjectImpl favoritesVO = getFavoriteEntriesVO();
    favoritesVO.clearCache();
    // Nothing is fetched from the database, so the favorites come only from the seeded rows
    // inserted below.
    favoritesVO.setMaxFetchSize(0);
    
    int count = 0;
    if (favoritesVO.first() != null) 
    {
      return count; // data is already populated.
    }

    WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
    FunctionSecurity fs = new FunctionSecurity(ctx);
    Resp[] responsibilities = fs.getUserResps(fs.getUser());
 
    while (entriesVO.hasNext())
    {
      FndSeededFavoritesVLVORowImpl entryRow = 
        (FndSeededFavoritesVLVORowImpl)entriesVO.next();    
      FavoriteEntriesVORowImpl _favoriteRow = 
        (FavoriteEntriesVORowImpl)favoritesVO.createRow();      
      _favoriteRow.setFavoriteName(entryRow.getPrompt());

      String functionType = entryRow.getFunctionType();
      _favoriteRow.setFunctionType(functionType);
      _favoriteRow.setFavoriteId(entryRow.getFavoriteId());      

      // Non-navigable types keep the row without function fields. A navigable type without a
      // function id is skipped and not counted, as in initFavoriteEntriesVO.
      if (functionType != null && !"".equals(functionType) && !"XXX".equals(functionType) && !"HIDERESP".equalsIgnoreCase(functionType))
      {
         // This is an navigable function entry. Set the function ID, function name and description.
        if (entryRow.getFunctionId() == null)
          continue;
        final Function func = fs.getFunction(entryRow.getFunctionId().longValue());
        if (func != null)
        {
          _favoriteRow.setFunctionId(entryRow.getFunctionId());
          _favoriteRow.setFunctionName(func.getUserFunctionName());
          _favoriteRow.setFuncDescription(func.getDescription());
        }
      }     

      boolean isValidResp = false;

      if (entryRow.getResponsibilityId() != null && entryRow.getResponsibilityApplicationId() != null)
      {
        final long respId = entryRow.getResponsibilityId().longValue();
        final long respApplId = entryRow.getResponsibilityApplicationId().longValue();
        final long secGrpId = entryRow.getSecurityGroupId().longValue();

        
        if (responsibilities != null)
        {
          for (int j = 0; j < responsibilities.length; j++) 
          {
            if (responsibilities[j].getRespID() == respId &&
                responsibilities[j].getRespApplID() == respApplId &&
                ((responsibilities[j].getSecurityGroup() != null) ?
                responsibilities[j].getSecurityGroup().getSecurityGroupID() : 0) == secGrpId )
            {
              isValidResp = true;
              break;              
            }
          }
        }
        else if ("XXX".equals(functionType))
          _favoriteRow.setNewWindow(entryRow.getNewWindow());

        // The responsibility name is filled when the ids resolve, whether or not the session user
        // holds that responsibility.
        Resp _resp = fs.getResp(respId, respApplId);            
        if (_resp != null)
        {
          _favoriteRow.setResponsibilityId(entryRow.getResponsibilityId());
          _favoriteRow.setResponsibilityApplicationId(entryRow.getResponsibilityApplicationId());
          _favoriteRow.setRespName(_resp.getRespName());
        } 
      }
      if ("XXX".equals(functionType))
        _favoriteRow.setNewWindow(entryRow.getNewWindow());


      // These attributes are copied for every listed row, including rows without responsibility
      // ids.
      _favoriteRow.setSecurityGroupId(entryRow.getSecurityGroupId());
      _favoriteRow.setFavoriteType(entryRow.getFavoriteType());          
      _favoriteRow.setUrl(entryRow.getUrl());
      _favoriteRow.setReferencePath(entryRow.getReferencePath());
      _favoriteRow.setUserId(entryRow.getUserId());     

      favoritesVO.last();
      favoritesVO.next();
      favoritesVO.insertRow(_favoriteRow);

      count++;
    }
    // position again on first row
    favoritesVO.first();
    favoritesVO.previous(); 
    return count;
  }





  /**
   * Applies the changes made by end-user in 'edit seeded favorite page'
   */
  public void applySeededFavoriteChanges(String plugId)  throws SQLException 
  {

    // Makes the seeded favorites table match the current FavoriteEntriesVO rows. Both sides are
    // compared by the key from createFavoriteKey. Seeded rows whose key is not in the list are
    // removed. List rows with a new key are inserted for user -1 under "HOMEPAGE:-1" with status
    // "NEW". For rows that already exist, only the favorite name is updated.
    OAViewObjectImpl favoritesVO = getFavoriteEntriesVO();
    FndSeededFavoritesVOImpl seededVO = getFndSeededFavoritesVO();

    // All seeded rows are loaded, so every one of them is compared against the list.
    seededVO.setWhereClauseParams(null);
    seededVO.setWhereClause(null);
    seededVO.executeQuery();

    // we need to delete rows from seededVO not present in current transaction.
    while (seededVO.hasNext())
    {
      FndSeededFavoritesVORowImpl seededRow = (FndSeededFavoritesVORowImpl)seededVO.next();
      String key = seededRow.getFavoriteKey();

      // match each row in the current transaction so that existing rows are not deleted
      boolean deleteRow = true;

      // The favorites are rescanned from the top for each seeded row. A row missing any id gets a
      // null key, which never equals a stored key.
      favoritesVO.reset();
      while (favoritesVO.hasNext())
      {        
        if (key.equals(createFavoriteKey((FavoriteEntriesVORowImpl)favoritesVO.next())))
        {
          // the foreign key is matching hence keep this row
          deleteRow = false;
          break;
        }
      }

      // the foreign key didn't match
      if (deleteRow)
      {
        seededRow.remove();
      }
    }

    int counter = 0;
    // The current maximum display sequence of the seeded list is read; new rows are numbered from
    // it.
    OAViewObjectImpl _maxSeededFavoritesVO = getFndSeededFavoritesMaxVO();
    _maxSeededFavoritesVO.setWhereClauseParams(null);
    _maxSeededFavoritesVO.setWhereClauseParam(0, "HOMEPAGE:-1");
    // Both binds are passed as strings: the seeded path and the seeded user id.
    _maxSeededFavoritesVO.setWhereClauseParam(1, "-1");        
    _maxSeededFavoritesVO.executeQuery();

    if (_maxSeededFavoritesVO.hasNext())
    {
      FndSeededFavoritesMaxVORowImpl maxDSRow =
            (FndSeededFavoritesMaxVORowImpl)_maxSeededFavoritesVO.next(); 
      String maxDispSeqStr = maxDSRow.getMaxDisplaySequence();
      try
      {
          // A null or non-numeric maximum makes parseInt throw NumberFormatException, and
          // numbering then starts at 0. The first new row takes the parsed value and each later
          // one adds 1.
          counter = Integer.parseInt(maxDispSeqStr);
      }
      catch (NumberFormatException n) 
      {
        counter = 0;
      }
    }
 
    oracle.jbo.domain.Number userId = new oracle.jbo.domain.Number(-1);
    favoritesVO.reset();

    // every transaction may contains changes for record(s) already existing and new one(s)
    while (favoritesVO.hasNext())
    {
      FavoriteEntriesVORowImpl favRow = 
        (FavoriteEntriesVORowImpl)favoritesVO.next();
      String foreignKey = createFavoriteKey(favRow); 
      // An existing seeded row is found by its stored FavoriteKey among the rows of seededVO.
      Row[] rows = seededVO.getFilteredRows("FavoriteKey", foreignKey);

      if (rows.length == 0)
      {
        // new record
        FndSeededFavoritesVORowImpl _customEntryRow =
        (FndSeededFavoritesVORowImpl)seededVO.createRow();
        _customEntryRow.setFavoriteKey(foreignKey);
        // New seeded rows are numbered in list order, following the number read above.
        _customEntryRow.setDisplaySequence(new oracle.jbo.domain.Number(counter));
        _customEntryRow.setUserId(userId);
        _customEntryRow.setReferencePath("HOMEPAGE:-1");

        _customEntryRow.setResponsibilityId(favRow.getResponsibilityId());
        _customEntryRow.setResponsibilityApplicationId(favRow.getResponsibilityApplicationId());
        _customEntryRow.setSecurityGroupId(favRow.getSecurityGroupId());
        _customEntryRow.setFunctionId(favRow.getFunctionId());
        String functionType = favRow.getFunctionType();        
        _customEntryRow.setFunctionType((functionType != null && !"".equals(functionType)) ? functionType : "XXX");  

        _customEntryRow.setUrl(favRow.getUrl());
        _customEntryRow.setFavoriteType(favRow.getFavoriteType());
        _customEntryRow.setNewWindow(favRow.getNewWindow());
        _customEntryRow.setMenuTree(favRow.getMenuTree());

        _customEntryRow.setFavoriteName(favRow.getFavoriteName());
        _customEntryRow.setStatus("NEW");
        // The plug id is stored only when non-empty. A non-numeric value fails new Number with
        // SQLException, which is rethrown wrapped.
        boolean isPlugIdNull = !(null != plugId && !("".equals(plugId)));

        try
        {
          if (!isPlugIdNull)
              _customEntryRow.setPlugId(new oracle.jbo.domain.Number(plugId));
        }
        catch(SQLException e)
        {
          throw OAException.wrapperException(e);
        }

        // Moving past the last row makes insertRow append the new seeded row at the end.
        seededVO.last();
        seededVO.next();
        seededVO.insertRow(_customEntryRow);
        counter++;
      }
      else
      {
        // existing record
        FndSeededFavoritesVORowImpl _customEntryRow = (FndSeededFavoritesVORowImpl)rows[0];
        // For an existing favorite, only the name is copied back. Its sequence, URL and other
        // attributes stay as stored.
        _customEntryRow.setFavoriteName(favRow.getFavoriteName());
      }
      
    }
  }

  /**
   * Builds the key that links a favorite to its seeded row, in the form
   * "<respKey>_<functionName>_<respApplId>". For example, responsibility key "R1", function "F1"
   * and application 30 give "R1_F1_30". Returns null when the row is null or lacks a
   * responsibility, application or function id.
   */
  private String createFavoriteKey(FavoriteEntriesVORowImpl favRow)
  {
    String ret = null;

    if(favRow != null)
    {
      oracle.jbo.domain.Number respId = favRow.getResponsibilityId();
      oracle.jbo.domain.Number respAppId = favRow.getResponsibilityApplicationId(); 
      oracle.jbo.domain.Number funcId = favRow.getFunctionId();
      if (respId != null && respAppId != null && funcId != null)
      {
        WebAppsContext ctx = (WebAppsContext)((OADBTransactionImpl)getOADBTransaction()).getAppsContext();
        FunctionSecurity fs = new FunctionSecurity(ctx);

        Resp resp = fs.getResp(respId.longValue(), respAppId.longValue());
        Function func = fs.getFunction(funcId.longValue());
        
        // The key uses the responsibility key and function name, not their numeric ids, together
        // with the application id taken from the row.
        ret = resp.getRespKey() + "_" + func.getFunctionName() + "_" + favRow.getResponsibilityApplicationId();        
      }
    }
    return ret;
  }

  /**
   * @return FavoriteVO1.
   */
  public FavoriteVOImpl getFavoriteVO1() {
    return (FavoriteVOImpl)findViewObject("FavoriteVO1");
  }

  /**
   * @return FunctionVO1.
   */
  public FunctionVOImpl getFunctionVO1() {
    return (FunctionVOImpl)findViewObject("FunctionVO1");
  }

/**
 * @return getFndSeededFavoritesVLVO.
   */
  public FndSeededFavoritesVLVOImpl getFndSeededFavoritesVLVO() {
    return (FndSeededFavoritesVLVOImpl)findViewObject("FndSeededFavoritesVLVO");
  }

  /**
   * @return getFndSeededFavoritesVO.
   */
    public FndSeededFavoritesVOImpl getFndSeededFavoritesVO() {
    return (FndSeededFavoritesVOImpl) findViewObject("FndSeededFavoritesVO");
  }

  /**
   * @return getFndSeededFavoritesMaxVO.
   */
    public FndSeededFavoritesMaxVOImpl getFndSeededFavoritesMaxVO() {
    return (FndSeededFavoritesMaxVOImpl)findViewObject("FndSeededFavoritesMaxVO");
  }

  /**
   * @return ResponsibilityVO1.
   */
    public ResponsibilityVOImpl getResponsibilityVO1() {
    return (ResponsibilityVOImpl)findViewObject("ResponsibilityVO1");
  }
}
