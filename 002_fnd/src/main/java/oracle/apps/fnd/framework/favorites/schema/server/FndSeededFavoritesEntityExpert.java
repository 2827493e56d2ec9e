/*
 * Builds a map from language code to a translated favorite label for a path of menu entries. The
 * path is split on ",,," into entries, and each entry is split on ":::" into two values passed to
 * the MenuEntryVVO validation view's initQuery. For each returned row, prompts from earlier
 * entries are joined with " : ", and the last entry's prompt is placed before those parents in
 * parentheses.
 */
package oracle.apps.fnd.framework.favorites.schema.server;

import java.sql.SQLException;
import java.util.concurrent.ConcurrentHashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityExpert;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.domain.Number;

public class FndSeededFavoritesEntityExpert extends OAEntityExpert {
  public static final String RCS_ID="$Header: FndSeededFavoritesEntityExpert.java 120.0.12020000.2 2019/03/19 13:51:08 jdevuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.schema.server");

  public ConcurrentHashMap<String,String> getTranslatedPrompts(String favoritePath){
    ConcurrentHashMap<String, String> favoritePromptsMap = new ConcurrentHashMap<String, String>();
    // A null path yields an empty map, not null.
    if (favoritePath!=null){
      //Split the path into its entries
      String[] path = favoritePath.split(",,,");
      for (int i = 0; i < path.length; i++) {
        //Splitting each path entry into its two query parameters
        String[] pathParts = path[i].split(":::");
        try{
          //passing the query parameters from the path entry
          MenuEntryVVOImpl functionPromptsVO = (MenuEntryVVOImpl)findValidationViewObject("MenuEntryVVO");
          // The first value is parsed as an int and the second as a double before each is wrapped
          // as a Number.
          functionPromptsVO.initQuery(new Number(Integer.parseInt(pathParts[0])), new Number(Double.parseDouble(pathParts[1])));
          while(functionPromptsVO.hasNext()){
            MenuEntryVVORowImpl currentRow = (MenuEntryVVORowImpl)functionPromptsVO.next();
            String currentLang = currentRow.getLanguage();
          String prevMenu = (String)favoritePromptsMap.get(currentLang);
          // For entries returning "Admin", "Users", "Edit" in one language, that language's value
          // goes "Admin", then "Admin : Users", then "Edit (Admin : Users)".
          if(i<path.length-1){
            //The following is used to seperate all the paths except the last one using ":"
            if(prevMenu!=null){
              favoritePromptsMap.put(currentLang,prevMenu+" : "+currentRow.getPrompt());
              continue;
            }else{
              favoritePromptsMap.put(currentLang, currentRow.getPrompt());
            }
          }else{
            // The last path will be separated from the parents using brackets ()
            if (prevMenu!=null){
              favoritePromptsMap.put(currentLang,currentRow.getPrompt() + " "+"(" + prevMenu + ")");
            }else {
              favoritePromptsMap.put(currentLang, currentRow.getPrompt());
            }
          }
          }
        }catch(SQLException per){
        if (Diagnostic.isOn()){
            Diagnostic.println("FndSeededFavoritesTLEO: getTranslatedFunctionPrompt, could not find menu name from database");
        }
        }
      }
    }
    return favoritePromptsMap;
  }
  
}
