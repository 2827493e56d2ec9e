package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.List;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class represents a bind variable which is part of a validation rule.
 *
 * @see Rule.getAssemblySQL 
 * @see PropertyName
 * @see HelpEntry
 * @see Segment
 *
 */
public abstract class BindVariable
{
   public static final String RCS_ID = "$Header: BindVariable.java 120.1.12020000.5 2015/03/02 10:54:54 bcoder ship $";
   public static final boolean RCS_ID_RECORDED =
         VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");
 

   /**
    * A bind name ending in this suffix is optional. create strips the suffix and sets required to
    * false.
    */
   static final String ALLOW_NULL_SUFFIX = ":NULL";

   private final String name;
   private boolean      required;
   private String       value;
   /**
    * Cached result of getString. equals and hashCode rely on it, so it is computed once and not
    * refreshed afterwards.
    */
   private String       string;

   BindVariable(String name, boolean required)
   {
      this.name     = name;
      this.required = required;
   }

   public String getName()
   {
      return name;
   }

   public boolean isRequired()
   {
      return required;
   }

   /**
    * Returns the value to which this bind variable is currently bound.
    *
    * @see Rule.getAssemblySQL
    * @see HelpEntry.getContent
    * @see PropertyName.getValue
    * @see Segment.getValue
    *
    * @see setValue
    */
   public String getValue()
   {
      return value;
   }

   /**
    * Sets the value to which this bind variable is currently bound. 
    *
    * @see Rule.getAssemblySQL
    * @see HelpEntry.getContent
    * @see PropertyName.getValue
    * @see Segment.getValue
    *
    * @see getValue
    */
   public void setValue(String value)
   {
    this.value = value;
   }

   /**
    * The base implementation refers to no segment and returns null.
    */
   Segment getBindSegment(Segment segment) throws FlexException
   {
      return null;
   }

   /**
    * Returns true if the given object is of the same type and has the same
    * parameters as this object.
    *
    * @see Object.equals
    */
   public boolean equals(Object other)
   {
      boolean equal = false;

      // Two BindVariable objects are considered the same if all of their
      // parameters are the same.  The fastest way to compare them is to
      // compare the string returned by the <code>toString()</code> method
      // since it is a representation of the parameters.
      if ((other != null)  &&
          (getClass() == other.getClass()) &&
          (toString().equals(other.toString())))
         equal = true;

      return equal;
  }

   /**
    * Returns the hash code for this object.
    *
    * @see Object.hashCode
    * @see equals
    */
   public int hashCode()
   {
      return toString().hashCode();
   }

   /**
    * Returns a string representation of this object.
    *
    * @see Object.toString
    */
   public String toString()
   {
      if (string == null)
         string = getString();
      return string;
   }

   abstract String getString();

   abstract void resolve(Segment segment) throws FlexException;

 /**
  * Prefix tests run from most to least specific. ":$FLEX$.$" must precede ":$FLEX$.", and ":!"
  * must precede ":", because the shorter prefix also matches the longer form. For example,
  * ":$FLEX$.VS_A.MEANING:NULL" yields name "VS_A", required false, format 3. A name not starting
  * with ':' throws.
  */
 public static BindVariable create(String name) throws BindVariableFormatException 
 {
    String originalName = name;
    boolean required = true;
    
    if (name.endsWith(ALLOW_NULL_SUFFIX))
      {
        required = false;
        name = name.substring(0, name.length() - ALLOW_NULL_SUFFIX.length());
      }
    
    if (name.startsWith(":$FLEX$.$"))
      {
       // Drops the prefix and the final character, so ":$FLEX$.$ABC$" gives "ABC".
       name = name.substring(":$FLEX$.$".length(), name.length() - 1);
       return new FlexInternalBindVariable(name, required);
      }
    	
    // Segment based, possibly internal
    else if (name.startsWith(":$FLEX$."))
      {
        name = name.substring(":$FLEX$.".length());
 
        // Format codes: 1 = ID, 2 = VALUE, 3 = MEANING
        int format = 1;
        if (name.endsWith(".ID"))
         {
           format = 1;
           name = name.substring(0, name.length() - ".ID".length());
         }
        else if  (name.endsWith(".VALUE"))
         {
           format = 2;
           name = name.substring(0, name.length() - ".VALUE".length());
         }
        else if (name.endsWith(".MEANING"))
          {
            format = 3;
            name = name.substring(0, name.length() - ".MEANING".length());
          }
       
        //
        // If the name starts and ends in double quotes, strip them off
        //
        boolean     has_quotes = false;

        // Each end is stripped separately, so "\"A B\"" gives "A B" and a quote at only one end is
        // also removed.
        int         tmp_start = 0;
        if (name.startsWith("\""))
        {
         has_quotes = true;
         tmp_start++;
        }
 
        int         tmp_end = name.length();
        if (name.endsWith("\""))
        {
         has_quotes = true;
         tmp_end--;
        }
	
        if (has_quotes)
	 name = name.substring(tmp_start, tmp_end);
        
        return new FlexBindVariable(name, required, format);
      }

    // Profile option value
    else if (name.startsWith(":$PROFILES$."))
       {
        name = name.substring(":$PROFILES$.".length());
        return new ProfileBindVariable(name, required);
       }

    // Field value from layout/descflex
    else if (name.startsWith(":!"))
       {
        name = name.substring(":!".length());
        return new FakeFieldBindVariable(name, required);
       }

    // Field value from block/form
    else if (name.startsWith(":"))
       {
        name = name.substring(":".length());
        return new FieldBindVariable(name, required);
      }
    else
       throw new BindVariableFormatException(originalName);
   } 

 /* Finds all bind variable occurrences in a SQL string, constructs
    a list of bind variable objects and updates the bind variable 
    string accordingly by replacing each bind variable reference
    with a raw bind (:1, :2, etc) */
 public static String parseBindVariables(String sqlString, List bindVariables) 
                                  throws BindVariableFormatException
 {
   // Each bind is replaced by :1, :2 and so on, in order of appearance. Its object is appended to
   // bindVariables, so list entry n-1 matches :n. Numbering restarts at 1 on each call. For
   // example, "b = :X and c = ':Y'" becomes "b = :1 and c = ':Y'" with one variable added.
   int numVars = 0;
   StringBuffer bindNames = new StringBuffer();

   // Loop over all SQL characters, looking for bind variables.

   int i = 0;
   while (i < sqlString.length())
   {
      char sqlChar = sqlString.charAt(i);

      // If we hit a single or double quoted string, skip over it
      if (sqlChar == '\'' || sqlChar == '"')
      {
         // Quoted text is copied unchanged, so colons inside it are never treated as binds. An
         // unclosed quote copies the rest of the string.
         int endString = sqlString.indexOf(sqlChar, i+1);   
         if (endString == -1)
            endString = sqlString.length();
         else
            endString += 1;

         bindNames.append(sqlString.substring(i, endString));
         i = endString;
         continue;
      }

      // If we hit a dashed comment, skip over it
      if (sqlChar == '-' && i+1 < sqlString.length() && sqlString.charAt(i+1) == '-')
      {
         // Comment text is copied unchanged. An unterminated comment runs to the end of the
         // string.
         int endComment = sqlString.indexOf('\n', i+2);   
         if (endComment == -1)
            endComment = sqlString.length();
         else
            endComment += 1;
         bindNames.append(sqlString.substring(i, endComment));
         i = endComment;
         continue;
      }

      // If we hit a slashed comment, skip over it
      if (sqlChar == '/' && i+1 < sqlString.length() && sqlString.charAt(i+1) == '*')
      {
         int endComment = sqlString.indexOf("*/", i+2);   
         if (endComment == -1)
            endComment = sqlString.length();
         else
            endComment += 2;
         bindNames.append(sqlString.substring(i, endComment));
         i = endComment;
         continue;
      }

      if (sqlChar == ':')
      {
		 //
		 // Find the end of the bind variable (if that even includes the
		 // double quotes; might need to adjust)
		 //
		 int end;
		 char endChar;
		 // The bind runs while identifier characters continue. On a '"', it jumps to the matching
		 // closing quote, so quoted names may hold other characters. With no closing quote, it
		 // runs to the end.
		 for (end = i + 1; end < sqlString.length() && isCharValid(endChar = sqlString.charAt(end)); end++)
		 {
			if (endChar == '\"')
			{
			   end = sqlString.indexOf('\"', end + 1);

			   if (end == -1)
                  end = sqlString.length() - 1;
            }
         }

         // Construct a bind variable object and add it to the list.
         BindVariable var = BindVariable.create(
		sqlString.substring(i, end));
         bindVariables.add(var);

         // Add the raw bind sent to the database to the update sql string.
         numVars++;
         bindNames.append(":").append(numVars);

         i = end;
         continue;
      }
  
      // If it's not a bind variable and it's not an interesting character, 
      // add the character into the string and continue.
      bindNames.append(sqlChar);
      i++;
   }
   return bindNames.toString();
 } 

   /**
    * This method returns 'true' if the character is used as an identifier.
    */
   private static final boolean isCharValid(char myChar)
   {
      // ':', '$', '.', '!' and '"' count as identifier characters so that forms like
      // ":$FLEX$.X.ID", ":!X" and quoted names are read whole.
      boolean valid = false;
   
      if (Character.isLetterOrDigit(myChar) || myChar == ':' ||
            myChar == '$' || myChar == '.' || myChar == '_' ||
            myChar == '#' || myChar == '!' || myChar == '"' ||
            myChar == '*')
         valid = true;
    
      return valid;
   }
 
}
