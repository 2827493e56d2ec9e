/*
 * Loads, translates and caches menus, each holding its id, name, type, web icon and its entries
 * ordered by sequence. On a miss, the menu info cache loads a menu by id through getLoadSql,
 * setLoadBinds and load. load also runs a second query for the entries on the same connection. A
 * lookup by name first maps the name to an id through the menu id cache and then reads the menu
 * info cache. The translated user name and description come through getTranslationSql and
 * setTranslationBinds, and menu events invalidate entries by id through stringToKey.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.cache.AolCaches;
import oracle.apps.fnd.cache.AppsCache;
import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OraclePreparedStatement;

public class Menu extends CacheLanguageHelper
{
   public static final String RCS_ID="$Header: Menu.java 120.5.12020000.3 2015/01/09 08:52:25 builder ship $";
   public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");

   private long           m_menuID;
   private String         m_menuName;
   private String         m_type;
   private String         m_webIcon;
   /**
    * Entries in entry_sequence order; clone passes this same array to the copy, so a menu and its
    * clones share it.
    */
   private MenuEntry[]    m_menuEntryArray;

   /* Maps a menu invalidation event to the cache key of the affected menu */
   public Object[] stringToKey(String pKey, FWKCacheEvent pEvent)
   {
      Context lContext = getContext(pEvent);
      AppsLog logObj = (AppsLog)lContext.getLog();

      // Only menu events are mapped, and the menu id is taken from the FND_MENU_ID attribute.
      if(pEvent.getEventName().startsWith("oracle.apps.fnd.menu.")) {
         try {
         long lMenuID = Long.parseLong((String)pEvent.getAttribute("FND_MENU_ID"));
         if (logObj!=null && logObj.isEnabled(AppsLog.STATEMENT)) {
            logObj.write(lContext, getClassName() + "Method:stringToKey Keys MenuID:" + lMenuID ,AppsLog.STATEMENT);
         }
          // A language count of 0 is enough here because CacheKey equality and hashing use only
          // the menu id.
          Object[] lKeys = new Object[] {new CacheKey(lMenuID, 0)};
         if (logObj!=null && logObj.isEnabled(AppsLog.STATEMENT)) {
            checkInvalidationKeyInCache(pEvent, lKeys);
         }
         return lKeys;
         }
         catch (NumberFormatException NumberEx) {
            // A missing or non-numeric id only causes a log line, and the method falls through to
            // DONOTCARE.
            if(logObj!=null && logObj.isEnabled(AppsLog.STATEMENT)) {
               logObj.write(lContext,getClassName() + " Method : stringToKey Error : NumberFormatException ", AppsLog.EXCEPTION);
            }
         }

       }
      return DONOTCARE;
   }

   /** Constructor */
   public Menu()
   {}

   Menu(long        pMenuID,
        String      pMenuName,
        String      pType,
        MenuEntry[] pMenuEntryArray,
        TL          pTL)
   {
      // Without a web icon, this delegates to the full constructor with null for the icon.
      this(pMenuID, pMenuName, pType, null, pMenuEntryArray, pTL);
   }

   Menu(long        pMenuID,
        String      pMenuName,
        String      pType,
        String      pWebIcon,
        MenuEntry[] pMenuEntryArray,
        TL          pTL)
   {
      // The TL holds the translations: getUserMenuName reads slot TL1 and getDescription reads TL2
      // at the current language index.
      super(pTL);
      m_menuID         = pMenuID;
      m_menuName       = pMenuName;
      m_type           = pType;
      m_webIcon        = pWebIcon;
      m_menuEntryArray = pMenuEntryArray;
   }

   public long   getMenuID()   { return m_menuID; }
   public String getMenuName() { return m_menuName; }
   public String getType() { return m_type; }
   public String getWebIcon() {return m_webIcon;}
   public String getUserMenuName() { return getTL().getTL1(getLanguageIndex()); }
   public String getDescription() { return getTL().getTL2(getLanguageIndex()); }

   MenuEntry[] getMenuEntryArray()
   {
      return m_menuEntryArray;
   } // getMenuEntryArray

   /**
    * Builds a copy with the same fields, entry array and TL, then sets the copy's language using
    * pConn.
    */
   Menu clone(String pLanguage, int pLanguageIndex, Connection pConn)
   {
      Menu lMenu = new Menu(m_menuID,
                            m_menuName,
                            m_type,
                            m_webIcon,
                            m_menuEntryArray,
                            getTL());
      lMenu.setLanguage(pLanguage, pLanguageIndex, pConn);
      return lMenu;
   } // clone

   //
   // Protected methods for getting the specific static SQL and binds
   //
   protected String getTranslationSql(String pLanguage, int pLanguageIndex)
   {
      // Uses the same query for every language; the language reaches it through bind :2.
      return MENU_TRANSLATE_SQL;
   }

   protected void setTranslationBinds(String pLanguage,
                                      int pLanguageIndex,
                                      OraclePreparedStatement pStmt)
      throws SQLException
   {
      // Result columns are user_menu_name and description, declared at 80 and 240 characters.
      pStmt.defineColumnType(1, java.sql.Types.VARCHAR, 80);
      pStmt.defineColumnType(2, java.sql.Types.VARCHAR, 240);

      pStmt.setLong(1, m_menuID);
      pStmt.setString(2, pLanguage);
   }


    public static class CacheKey implements Serializable
   {
      public CacheKey(long pMenuID, int pLanguageCount)
      {
         m_languageCount = pLanguageCount;
         m_menuID = pMenuID;
      }

      public boolean equals(Object pObj)
      {
         if(this == pObj)
            return true;

         if(pObj instanceof CacheKey)
         {
            CacheKey lObj = (CacheKey)pObj;
            // Only the menu id counts. Keys with different language counts are equal, so a menu is
            // cached once per id whatever count was requested.
            return (m_menuID == lObj.m_menuID);
         }
         else
            return false;
      }

      public int hashCode()
      {
         int hash = this.hash;
         if (hash == 0)
         {
            // Folds the 64-bit id into an int: id 1000 gives 1000, and id 2^32+5 gives 5 ^ 1 = 4.
            // A result of 0 is recomputed on each call.
            hash = (int)(m_menuID ^ (m_menuID >>> 32));
            this.hash = hash;
         }
         return hash;
      }

      private int  hash;
      private long m_menuID;
      /**
       * Passed into load to size each TL; it takes no part in equality or hashing.
       */
      private int  m_languageCount;

      public String toString() {
         String lClassName = CacheKey.class.getName();
         String lSuperToString = super.toString();
         String lMenuID = String.valueOf(m_menuID);
         String lLanguageCount = String.valueOf(m_languageCount);

         return new StringBuffer(
                                 150 + lClassName.length() + lSuperToString.length() +
                                 lMenuID.length() + lLanguageCount.length()).append("[").append(lClassName).append("@")
           .append(Integer.toHexString(hashCode())).append(" $Revision: ")
           .append("120.5.12020000.3 $ extends ")
           .append(lSuperToString).append(" {")
           .append(lMenuID).append(",")
           .append(lLanguageCount).append("}]")
          .toString();
      }
   }

   protected String getLoadSql(Object pKey)
         throws FrameworkException
   {
      // The same query serves every key; setLoadBinds supplies the id.
      return MENU_INFO_SQL;
   }

   public void setLoadBinds(Object pKey, OraclePreparedStatement pStmt)
      throws SQLException, FrameworkException
   {
      // Rejects keys of any other class before the cast below.
      if (! (pKey instanceof CacheKey) ) throw new FrameworkException("Bad key: " + pKey);
      CacheKey lKey = (CacheKey)pKey;
      pStmt.defineColumnType(1, java.sql.Types.VARCHAR, 30);
      pStmt.defineColumnType(2, java.sql.Types.VARCHAR, 30);
      pStmt.setLong(1, lKey.m_menuID);

   }

   /**
    * Loads a menu object, with its entries, for the given key from the
    * current row of the result set.
    *
    * @return the loaded menu object
    */
   protected Object load(Object pKey, ResultSet pRS) throws SQLException, FrameworkException
   {
      // Reads name, type and icon from the current row, then runs the entries query on the
      // connection behind pRS. The menu and each of its entries get a fresh TL sized by the key's
      // language count.
      CacheKey lKey = (CacheKey) pKey;
      return new Menu(lKey.m_menuID,
                      pRS.getString(1),
                      pRS.getString(2),
                      pRS.getString(3),
                      getMenuEntryArray(lKey.m_menuID,
                                        lKey.m_languageCount,
                                        pRS.getStatement().getConnection()
                                       ),
                      new TL(lKey.m_languageCount) );
   }

   static Menu getMenu(long       pMenuID,
                       int pLanguageCount,
                       Connection pConn, // unused
                       AppsContext pAppsContext)
   {
      // A cache miss loads through this class; pConn is ignored.
      return (Menu)s_menuInfoCache.get(new CacheKey(pMenuID,
                                                    pLanguageCount),
                                         pAppsContext);
   } // getMenu



   private static MenuEntry[] getMenuEntryArray(long       pMenuID,
                                                int        pLanguageCount,
                                                Connection pConn
                                               )
      throws SQLException
   {
      OraclePreparedStatement lStmt    = null;
      ResultSet               lRS      = null;
      Vector                  lEntries = new Vector();

      try
      {
         // Entries come back ordered by entry_sequence. A missing sub-menu or function id comes
         // back as -1, which MenuEntry.isMenu and isFunction treat as absent.
         lStmt = (OraclePreparedStatement)    pConn.prepareStatement(MENU_ENTRIES_SQL);
         lStmt.defineColumnType(1, java.sql.Types.NUMERIC);
         lStmt.defineColumnType(2, java.sql.Types.NUMERIC);
         lStmt.defineColumnType(3, java.sql.Types.NUMERIC);
         // The grant flag column is declared as a single character.
         lStmt.defineColumnType(4, java.sql.Types.VARCHAR, 1);

         lStmt.setLong(1, pMenuID);
         lRS = lStmt.executeQuery();

         // When there are no rows the result is an empty array, never null.
         while (lRS.next())
         {
            long   lSubMenuID = lRS.getLong(1);
            long   lFunctionID = lRS.getLong(2);
            double lEntrySequence = lRS.getDouble(3);
            String lGrantFlag = lRS.getString(4);

            lEntries.addElement(
               new MenuEntry(pMenuID,
                             lSubMenuID,
                             lFunctionID,
                             lEntrySequence,
                             lGrantFlag,
                             new TL(pLanguageCount)
                            )
                               );

        }
      }
      finally
      {
         // Closes the statement and result set even when a read fails; the SQLException then
         // propagates to load.
         JDBC.close(lStmt, lRS);
      }
      MenuEntry[] lMenuEntryArray = new MenuEntry[lEntries.size()];
      lEntries.copyInto(lMenuEntryArray);

      return lMenuEntryArray;
   } // getMenuEntryArray



   static Menu getMenu(String     pMenuName,
                       int pLanguageCount,
                       Connection pConn,
                       AppsContext pAppsContext)
   {
      Menu lMenu = null;
      // A null id means the name cache returned none, and the method then returns null without
      // touching the menu info cache.
      Long lMenuID = getMenuIdFromMenuName(pMenuName, pConn, pAppsContext);
      if (lMenuID != null) { // found
         lMenu = getMenu(lMenuID.longValue(),
                         pLanguageCount,
                          pConn,
                          pAppsContext);
      }
      return lMenu;
   } // getMenu

   private static Long getMenuIdFromMenuName(String pMenuName,
                                    Connection pConn,
                                    AppsContext pAppsContext)
   {
          return (Long)s_menuIdCache.get(pMenuName,
                                       pAppsContext);
         } // getMenuIdFromMenuName

         public static final String getClassName() {
            String lClassName = Menu.class.getName();
            return lClassName;
         }

   public String toString() {
      String lClassName = Menu.class.getName();
      String lSuperToString = super.toString();
      String lMenuID = String.valueOf(m_menuID);
      String lMenuName = String.valueOf(m_menuName);
      String lType = String.valueOf(m_type);
      String lWebIcon = String.valueOf(m_webIcon);

      // Output has the form [class@hash $Revision: ... extends super {id,name,type,icon}], with
      // capacity sized from the lengths of the parts.
      return new StringBuffer(
                              150 + lClassName.length() + lSuperToString.length() +
                              lMenuID.length() + lMenuName.length() + lWebIcon.length() + lType.length()).append("[").append(lClassName).append("@")
        .append(Integer.toHexString(hashCode())).append(" $Revision: ")
        .append("120.5.12020000.3 $ extends ")
        .append(lSuperToString).append(" {")
        .append(lMenuID).append(",")
        .append(lMenuName).append(",")
        .append(lType).append(",")
        .append(lWebIcon).append("}]")
                            .toString();
   }

   //
   // Cache for retrieving menu information
   //
   private static AppsCache s_menuInfoCache = AolCaches.MENU_INFO_CACHE.getCache();
   /**
    * Cache keyed by menu name whose value is the menu id as a Long, read by getMenuIdFromMenuName.
    */
   private static AppsCache s_menuIdCache = AolCaches.MENU_ID_CACHE.getCache();

   /**
    * Returns three columns, read by load in this order: name, type, web icon.
    */
   private static final String MENU_INFO_SQL =
      "select menu_name, type, web_icon  from fnd_menus where menu_id = :1";

   private static final String MENU_ENTRIES_SQL =
      "select nvl(sub_menu_id,-1), nvl(function_id,-1), "+
      "      entry_sequence, grant_flag  from fnd_menu_entries"+
      " where menu_id = :1 order by entry_sequence";

   private static final String MENU_TRANSLATE_SQL =
      "select user_menu_name, description "+
      " from fnd_menus_tl where menu_id = :1 "+
      " and language = :2";
} // Menu
