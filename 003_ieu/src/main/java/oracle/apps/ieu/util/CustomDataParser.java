/*
 * Parses a string in which single-character markers delimit keys, values, lists, tables and list
 * elements into nested Hashtables and Vectors. The constructor scans each character and hands
 * every marker to a handler. The handlers share a stack of open containers and pending keys, the
 * start index of unconsumed text, and a flag that TYPE_ID sets and VALUE, LIST_BEGIN and
 * TABLE_BEGIN require. Text between markers becomes a key or value when the next marker arrives.
 * getParsedObject returns the root table.
 */
package oracle.apps.ieu.util;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.util.collections.Stack;

public class CustomDataParser
{
   public static final String RCS_ID = "$Header: CustomDataParser.java 120.0 2005/06/02 15:45:37 appldev noship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.util");
   
   /**
    * Beginning of Table
    */
   public final static char TABLE_BEGIN = (char)26;
   /**
    * Robust terminator
    */
   public final static char VALUE = (char)27;
   /**
    * Type Identifier
    */
   public final static char TYPE_ID = (char)20;
   /**
    * List beginning at that point
    */
   public final static char LIST_BEGIN = (char)28;
   /**
    * End Of Data
    */
   public final static char TERMINATOR = (char)30;
   /**
    * New Object
    */
   public final static char ELEMENT_ID = (char)31;
    
   /**
    * Open containers and pending key Strings are interleaved here, with the root m_dataTable at
    * the bottom.
    */
   Stack  m_collectionStack = new Stack();
   /**
    * Each handled marker moves this past itself, so a key or value is the text between the
    * previous marker and the current one.
    */
   int  m_startIndex = 0;
   /**
    * This is the index of the last marker seen by the type, terminator, list or table handler, and
    * error messages show the stream up to it.
    */
   int  m_endIndex = 0;
   String m_stream = null;
   Hashtable m_dataTable = new Hashtable();
   /**
    * This is set by TYPE_ID and cleared by VALUE, LIST_BEGIN or TABLE_BEGIN, each of which throws
    * if it is not set.
    */
   boolean m_typeEncountered = false;
    
   public CustomDataParser(String stream)
   {
       this.m_stream = stream;
       if (this.m_stream == null)
       {
            throw new IllegalArgumentException( "CustomDataObject<ctor> datastream cannot be null" );
       }
        
       // Parsing happens here, so a malformed stream makes the constructor throw.
       processDataStream();
   }
    
   protected void processDataStream()
   {
      // Markers are matched against characters of the stream, so text containing any of these
      // codes is read as structure.
      m_collectionStack.push(m_dataTable);

      try
      {
         // Ordinary characters are skipped here and taken by substring when the next marker
         // arrives.
         for(int i = 0; i < m_stream.length(); i++)
         {
             switch(m_stream.charAt(i)) 
             {
                   case ELEMENT_ID:
                     processElementToken(i);
                     break;
                   case TABLE_BEGIN:
                     processTableToken(i);
                     break;
                   case VALUE:
                     processValueToken(i);
                     break;
                   case LIST_BEGIN:
                     processListToken(i);
                     break;
                   case TYPE_ID:
                     processTypeToken(i);
                     break;
                   case TERMINATOR:
                     processTerminatorToken(i);
                     break;
                   default:
                     break;
             }
         }
      }
      catch (Exception e)
      {
          if (e instanceof CustomDataParseException)
          {
             throw (CustomDataParseException)e;
          } 
          
          // Other failures, such as a ClassCastException when the stack top is not what a handler
          // expects, are rewrapped with the stream up to m_endIndex.
          throw new CustomDataParseException( "Parse Error at " + m_stream.substring(0, m_endIndex) );
      }
      
      // Stream ended properly: Stack must be empty.
      m_collectionStack.pop();
      // Only the root should remain before that pop. A list opened but never closed leaves its
      // Vector on top; the pop removes that, the root stays, and this throws.
      if (!m_collectionStack.isEmpty())
      {
           throw new CustomDataParseException( "Stream not terminated properly" );
      }
   }
    
   /**
    * This returns the root table itself, declared as Object, so callers cast it to Hashtable.
    */
   public Object getParsedObject()
   {
      return m_dataTable;
   }
    
   // If Token is a TYPE,
   // the whole subsequent block represents that type.
   //
   void processTypeToken(int index)
   {
      m_typeEncountered = true;
      this.m_endIndex = index;
      // The key is the text since the last consumed marker. For example, name TYPE_ID VALUE joe
      // TERMINATOR stores {name=joe} in the current table.
      String type = m_stream.substring(m_startIndex, m_endIndex);
      Object collection = m_collectionStack.top();
     
      if ( (type == null) || (type.length() == 0) )
      {
         // Part 1
         if (!(collection instanceof Vector))
         {  
            // An empty type is allowed only for a list item, where the open Vector is on top and
            // nothing is pushed.
            throw new CustomDataParseException( "Error while Stream parsing at ==" + m_stream.substring(0, m_endIndex) + "== Vector not created" );
         }
      }    
      else
      {
        // Part 2
        m_collectionStack.push(type);
      }
    
      // skip token
      if (index > 0)
      {
         // At index 0 the type is empty and the root table is on top, so the check above has
         // already thrown.
         m_startIndex = index + 1;
      }
   }
    
   // If you encounter a VALUE Token, all we ask for 
   // is a TYPE_ID preceding it (correctly off course)
   //
   void processValueToken(int index)
   {
      if (!m_typeEncountered)
      {   
         throw new CustomDataParseException( "Error while Stream parsing at ==" + m_stream.substring(0, m_endIndex) + "== No type token provided" );
      }
      m_typeEncountered = false;
      // Jumping past VALUE drops any text between TYPE_ID and VALUE.
      m_startIndex = index + 1;
   }
    
   // VALUE ends here.
   void processTerminatorToken(int index)
   {     
      this.m_endIndex = index;
      // Two markers in a row give an empty value, which closes a collection rather than storing an
      // empty string.
      String value = m_stream.substring(m_startIndex, m_endIndex);
      
      // Part 1: Up to VALUE
      if ( (value != null) && (value.length() != 0) )
      {
         Object j = m_collectionStack.top();
         if (j == null)
         {
            throw new CustomDataParseException( "Error while Stream parsing at ==" + m_stream.substring(0, m_endIndex) + "== Terminator has no association" );
         }
         if (j instanceof String)
         {
            m_collectionStack.pop();
            Hashtable dataTable = getTable();
            // The key is popped first so getTable sees the enclosing table, and a repeated key
            // replaces the earlier value.
            dataTable.put((String)j,  value);
         }
         else if (j instanceof Vector)
         {
            Vector v = (Vector)j;
            v.addElement(value);
         }
         
         // When the top is neither key nor Vector, such as a table with no pending key, the value
         // is not stored.
         m_startIndex = index + 1;
        
         return;
      }
      // Part 2: An empty value closes the current collection;
      // if that was an element table, its owner is popped off as well.
      //
      else if (m_collectionStack.topAndPop() instanceof CustomTable)
      {
         m_collectionStack.topAndPop();
      }
      
      m_startIndex = index + 1;
   }
    
   void processListToken(int index)
   {
      // LIST_BEGIN needs the TYPE_ID that pushed its key; without one this throws.
      doTypeValidation(index);
            
      this.m_endIndex = index;
      // If the top is a container rather than a key, as after an empty type inside a list, the
      // cast fails and processDataStream rewraps it.
      String key = (String)m_collectionStack.topAndPop();
      if (key == null || key.length() == 0)
      {   
         throw new CustomDataParseException( "Error while Stream parsing at " + m_stream.substring(0, m_endIndex) + " Vector has no key " );         
      }
      else
      {
         // For items TYPE_ID LIST_BEGIN TYPE_ID VALUE a TERMINATOR TERMINATOR, the key is popped,
         // the root receives {items=[a]}, and the second terminator closes the Vector.
         Hashtable dataTable = getTable();
         Vector dataVector = new Vector();
         dataTable.put(key, dataVector);
         m_collectionStack.push(dataVector);
         m_startIndex = index + 1;
      }         
   }
    
   // Starts a nested table stored under the preceding type key.
   void processTableToken(int index)
   {
      doTypeValidation(index);
      this.m_endIndex = index;
      String key = (String)m_collectionStack.topAndPop();
      if (key == null || key.length() == 0)
      {
         throw new CustomDataParseException( "Error while Stream parsing at " + m_stream.substring(0, m_endIndex) + " Table has no key " );         
      }
      else
      {
         Hashtable dataTable = getTable();
         Hashtable hashTable = new Hashtable();
         dataTable.put(key, hashTable);
         // A plain Hashtable is pushed, not a CustomTable, so one empty terminator closes just
         // this table.
         m_collectionStack.push(hashTable);
         m_startIndex = index + 1;
      }
   }
   
   // Starts a new element table inside the current vector.
   void processElementToken(int index)
   {     
      // In Elements, there is no Type Tag preceding a section. Verify this
      if (m_collectionStack.top() instanceof Hashtable)
      {
         // Popping a previous element's table exposes the list's Vector, so the next element joins
         // the same list.
         m_collectionStack.topAndPop();  
      }

      // CustomTable marks element tables so that an empty terminator pops both the element and its
      // Vector. For a first element, as in rows TYPE_ID ELEMENT_ID, getVector pops "rows" and
      // stores a new Vector under it.
      CustomTable hashTable = new CustomTable();
      Vector dataVector = getVector();
      dataVector.addElement(hashTable);
      m_collectionStack.push(hashTable);
      m_startIndex = index + 1;
   }
   
   // Return Collection (should be Hashtable)
   protected Hashtable getTable()
   {
      Object collection = m_collectionStack.top();
      // The top is returned if it is a table; otherwise a fresh table is pushed that no parent
      // holds.
      if (collection == null || !(collection instanceof Hashtable)) 
      {
         collection = new Hashtable();
         m_collectionStack.push(collection);
      }
      return (Hashtable)collection;
   }
   
   // return Collection(should Vector)
   protected Vector getVector()
   {
      Object collection = m_collectionStack.top();
      // The list is created on first use. The top must then be a key pushed by TYPE_ID, and the
      // table beneath it receives the key mapped to the new Vector.
      if (collection == null || !(collection instanceof Vector)) 
      {
         collection = new Vector();
         Object o = m_collectionStack.topAndPop();
         if (o == null || !(o instanceof String))
         {     
            throw new CustomDataParseException( "Error while Stream parsing at " + m_stream.substring(0, m_endIndex) + " Vector has no key " );
         }
        
         String key = (String)o;
         if ((key == null) || (key.length() == 0))
         {
            throw new CustomDataParseException( "Error while Stream parsing at " + m_stream.substring(0, m_endIndex) + " Vector has no key " );
         }
        
         Hashtable dataTable = (Hashtable)m_collectionStack.top();
        
         dataTable.put(key, collection);
         m_collectionStack.push(collection);         
      }
      return (Vector)collection;
   }
   
   protected void doTypeValidation(int index) 
   {
      // Each TYPE_ID allows one LIST_BEGIN or TABLE_BEGIN, since clearing the flag makes a second
      // one throw.
      if (!m_typeEncountered)
      {   
         throw new CustomDataParseException( "Error while Stream parsing at ==" + m_stream.substring(0, index) + "== No type token provided" );
      }
      m_typeEncountered = false;
   }
   
   // internal class which is different from a Hashtable only by name.
   class CustomTable extends Hashtable
   {
   }
}
