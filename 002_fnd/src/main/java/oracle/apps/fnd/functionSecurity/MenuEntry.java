/*
 * Holds one row of a menu's entries, that is its menu, sub-menu or function id, sequence and grant
 * flag, plus a TL of per-language prompt and description. Translations load lazily. getPrompt and
 * getDescription call translate the first time a language index is requested. translate marks the
 * index before querying, so a failed or empty lookup is never repeated.
 */
package oracle.apps.fnd.functionSecurity;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OraclePreparedStatement;

class MenuEntry
{
   public static final String RCS_ID="$Header: MenuEntry.java 120.0 2005/05/07 09:32:05 buildacct ship $";
   public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");

   private long   m_menuID;
   private long   m_subMenuID;
   private long   m_functionID;
   private double m_entrySequence;
   private String m_grantFlag;
   /**
    * Translations by language index: TL1 holds the prompt and TL2 the description.
    */
   private TL     m_tl;

   MenuEntry(long   pMenuID,
             long   pSubMenuID,
             long   pFunctionID,
             double pEntrySequence,
             String pGrantFlag,
             TL     pTL)
   {
      m_menuID        = pMenuID;
      m_subMenuID     = pSubMenuID;
      m_functionID    = pFunctionID;
      m_entrySequence = pEntrySequence;
      m_grantFlag     = pGrantFlag;
      m_tl            = pTL;
   }

   long   getMenuID()        { return m_menuID; }
   long   getSubMenuID()     { return m_subMenuID; }
   long   getFunctionID()    { return m_functionID; }
   double getEntrySequence() { return m_entrySequence; }
   String getGrantFlag()     { return m_grantFlag; }

   /**
    * Any id of 0 or below, including the -1 the entries query gives for a missing id, means not a
    * sub-menu; isFunction tests the function id the same way.
    */
   boolean isMenu()          { return (m_subMenuID > 0); }
   boolean isFunction()      { return (m_functionID > 0); }

   String  getPrompt(String pLanguage, int pLanguageIndex, Connection pConn)
   {
      // If there isn't a translation for this language ...
      if(!m_tl.containsLanguage(pLanguageIndex))
         translate(pLanguage, pLanguageIndex, pConn);

      // Both getters share translate, so a single query fills the prompt and the description
      // together.
      return m_tl.getTL1(pLanguageIndex);
   }

   String  getDescription(String pLanguage, int pLanguageIndex, Connection pConn)
   {
      // If there isn't a translation for this language ...
      if(!m_tl.containsLanguage(pLanguageIndex))
         translate(pLanguage, pLanguageIndex, pConn);

      return m_tl.getTL2(pLanguageIndex);
   }

   //
   // Perform the actual message attribute translation
   //
   private void translate(String pLanguage, int pLanguageIndex, Connection pConn)
   {
      // So we don't attempt to translate again if we aren't able to
      // successfully do it the first time
      m_tl.putLanguage(pLanguageIndex);

      // An entry sequence of -1 marks an entry without translation.
      if (m_entrySequence == -1.0)
         return;

      OraclePreparedStatement lStmt = null;
      ResultSet               lRS   = null;

      try
      {
         // Matches the row by menu id, entry sequence and language; only the first row is read.
         lStmt = (OraclePreparedStatement)pConn.prepareStatement(MENU_ENTRY_TRANSLATE_SQL);
         lStmt.defineColumnType(1, java.sql.Types.VARCHAR, 60);
         lStmt.defineColumnType(2, java.sql.Types.VARCHAR, 240);

         lStmt.setLong(1, m_menuID);
         lStmt.setDouble(2, m_entrySequence);
         lStmt.setString(3, pLanguage);

         lRS = lStmt.executeQuery();
         // If no row comes back, the language stays marked as loaded but holds no values.
         if (lRS.next())
         {
            m_tl.putTL1(pLanguageIndex, lRS.getString(1));
            m_tl.putTL2(pLanguageIndex, lRS.getString(2));
         }
      }
      catch (SQLException lSE)
      {
         // doesn't need to be reported
      }
      finally
      {
         // Closes the result set before the statement, and close failures are ignored just like
         // query failures.
         try
         {
            if (lRS != null)
               lRS.close();
            if (lStmt != null)
               lStmt.close();
         }
         catch (SQLException lSE2)
         {
            // doesn't need to be reported
         }
      }
   }

   //
   // SQL for retrieving the translated prompt and description
   //
   private static final String MENU_ENTRY_TRANSLATE_SQL =
      "select prompt, description from fnd_menu_entries_tl"+
      " where menu_id = :1 and entry_sequence = :2 and language = :3";

} // MenuEntry
