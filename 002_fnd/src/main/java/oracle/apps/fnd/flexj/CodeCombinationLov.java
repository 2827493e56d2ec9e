/*
 * Holds the parts of a code combination list-of-values query and builds the full SQL from them,
 * adding one where-clause condition for each segment that currently has a partial value. Callers
 * set or clear partial values by segment index with setPartialQueryValue, then read getQuery and
 * bind its parameters through getBindCount and getBindValue. The fixed bind values come first,
 * followed by one bind per active partial value, in the same slot order that getWhereClause uses
 * when it appends the like clauses, so the query text and the bind list line up. Column describes
 * one selected column by alias, heading, width and whether it is shown.
 */
package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class represents a code combination lov definition.
 *
 **/
public class CodeCombinationLov
{
  public static final String RCS_ID="$Header: CodeCombinationLov.java 120.0.12020000.2 2015/03/02 10:58:50 bcoder ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");
  
  private String   selectClause;
  private String   fromClause;
  private String   whereClause;
  /**
   * Indexed by segment number: likeClauses[s] is the condition appended when segment s has a
   * partial value.
   */
  private String[] likeClauses;
  private String   orderByClause;
  private ArrayList bindValues;
  private int      likeClauseCount;
  /**
   * likeClauseIndices and likeClauseBinds are parallel arrays whose first likeClauseCount slots
   * are live; slot i pairs a segment index with its partial value.
   */
  private int[]    likeClauseIndices;
  private String[] likeClauseBinds;
  private Column   ccidColumn;
  private Column[] segmentColumns;
  private Column   concatenatedDisplayColumn;

   CodeCombinationLov(String   selectClause,
                      String   fromClause,
                      String   whereClause,
                      String[] likeClauses,
                      String   orderByClause,
                      ArrayList bindValues,
                      Column   ccidColumn,
                      Column[] segmentColumns,
                      Column   concatenatedDisplayColumn)
   {
      this.selectClause             = selectClause;
      this.fromClause               = fromClause;
      this.whereClause              = whereClause;
      this.likeClauses              = likeClauses;
      this.orderByClause            = orderByClause;
      this.bindValues               = bindValues;
      this.ccidColumn               = ccidColumn;
      this.segmentColumns           = segmentColumns;
      this.concatenatedDisplayColumn = concatenatedDisplayColumn;
      this.likeClauseCount          = 0;
      // Sized to one slot per like clause, so at most likeClauses.length partial values can be
      // active, and segment indices must be valid positions in likeClauses.
      this.likeClauseIndices        = new int[likeClauses.length];
      this.likeClauseBinds          = new String[likeClauses.length];
   }

   /**
    * Returns the SQL query for the code combination lov, including a like
    * clause for each segment for which a partial value is specified.
    * The bind values are available through <code>getBindCount</code> and
    * <code>getBindValue</code>.
    *
    * @see getBindCount
    */
   public String getQuery()
   {
      // The clauses are joined with no separators of their own, so each clause string must end in
      // whitespace; for example, select "a " and from "t " give "select a from t where ...".
      String query = "select " + getSelectClause() +
                     "from " + getFromClause() +
                     "where " + getWhereClause();

   	  String orderBy = getOrderByClause();
   	  // The order by clause is appended only when it is non-null and not blank.
   	  if (orderBy != null && !orderBy.trim().equals(""))
         query += "order by " + orderBy;

      return query;
   }

   public int getBindCount()
   {
      // Fixed values count first, then live partial values; for example, 2 fixed values and 1
      // partial value give 3 binds.
      return bindValues.size() + likeClauseCount;
   }

   public String getBindValue(int bindNum)
   {
      String value = null;

      // bindNum is zero-based; with 2 fixed values, bindNum 2 returns likeClauseBinds[0], the
      // first partial value.
      if (bindNum < bindValues.size())
         value = (String)bindValues.get(bindNum);
      else
         value = likeClauseBinds[bindNum - bindValues.size()];

      return value;
   }

   public void setPartialQueryValue(int segIndex, String bindValue)
   {
      // A linear search over the live slots; -1 means the segment has no partial value yet.
      int bindIndex = -1;

      // Look for a bind variable for this segment
      for (int i=0; i<likeClauseCount; i++)
      {
         if (likeClauseIndices[i] == segIndex)
         {
            bindIndex = i;
            break;
         }
      }

      // If we had no value for the passed segment
      if (bindIndex == -1)
      {
         // Add it if it's not null
         if (bindValue != null)
         {
            // A new value takes the next free slot; a null for a segment without a value changes
            // nothing.
            likeClauseIndices[likeClauseCount] = segIndex;
            likeClauseBinds[likeClauseCount] = bindValue;
            likeClauseCount++;
         }
      }

      // If we have a null value
      else if (bindValue == null)
      {
         // Remove the old value
         likeClauseIndices[bindIndex] = likeClauseIndices[likeClauseCount-1];
         // Removal moves the last live slot into the freed one, so slot order and the matching
         // clause and bind order can change; for example, slots for segments [0,2,5] become [5,2]
         // after segment 0 is cleared.
         likeClauseBinds[bindIndex] = likeClauseBinds[likeClauseCount-1];
         likeClauseCount--;
      }

      // Otherwise we need to update the bind value
      else
      {
         // An existing slot keeps its position and only its value changes.
         likeClauseBinds[bindIndex] = bindValue;
      }
   }

   public Column getCCIDColumn()
   {
      return ccidColumn;
   }

   public int getSegmentColumnCount()
   {
      return segmentColumns.length;
   }

   public Column getSegmentColumn(int segIndex)
   {
      // segIndex must lie between 0 and getSegmentColumnCount() minus 1.
      return segmentColumns[segIndex];
   }

   public Column getConcatenatedDisplayColumn()
   {
      return concatenatedDisplayColumn;
   }

   public String getSelectClause()
   {
      return selectClause;
   }

   public String getFromClause()
   {
      return fromClause;
   }

   private String getBaseWhereClause()
   {
      return whereClause;
   }

   public String getWhereClause()
   {
      // Each live slot appends "and " plus that segment's like clause and a newline, in slot
      // order, which matches the bind order of getBindValue; the base clause must therefore end in
      // whitespace.
      String whereClause = getBaseWhereClause();

      for (int i=0; i<likeClauseCount; i++)
      {
         int segIndex = likeClauseIndices[i];
         whereClause += "and " + likeClauses[segIndex] + '\n';
      }

      return whereClause;
   }

   public String getOrderByClause()
   {
      return orderByClause;
   }

   /**
    * Instances are created only through the package-private constructor and have no setters.
    */
   public final static class Column
   {
      private String  alias;
      private String  heading;
      private int     width;
      private boolean displayed;

      Column(String alias, String heading, int width, boolean displayed)
      {
         this.alias        = alias;
         this.heading      = heading;
         this.width        = width;
         this.displayed    = displayed;
      }

      public String getAlias()
      {
         return alias;
      }

      public String getHeading()
      {
         return heading;
      }

      public int getWidth()
      {
         return width;
      }

      public boolean isDisplayed()
      {
         return displayed;
      }

   }

}
