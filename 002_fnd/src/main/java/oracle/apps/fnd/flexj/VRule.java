package oracle.apps.fnd.flexj;

import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;

/**
  * Objects of this class represent value inclusion or exclusion rules.
  */
public class VRule
{
  public final static String RCS_ID =
    "$Header: VRule.java 120.0.12020000.2 2015/03/02 11:35:32 rroe ship $";
  public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

  private Qualifier      qualifier;
  private boolean         includeRule;
  private String[]        values;
  private Message         errorMessage;

  public VRule(Qualifier qualifier, boolean includeRule, String[] values, Message errorMessage)
  {
    // Every argument and each element of values must be non-null; an empty values array is
    // accepted.
    if (qualifier == null || values == null || errorMessage == null)
    {
      throw new IllegalArgumentException("a null argument is not allowed");
    }

    for (int i = 0; i < values.length; i++)
    {
      if (values[i] == null)
      {
        throw new IllegalArgumentException("a null argument is not allowed");
      }
    }

    this.qualifier = qualifier;
    this.includeRule = includeRule;
    this.errorMessage = errorMessage;

    // Copies the caller's array so later changes to it do not alter the rule.
    this.values = new String[values.length];
    for (int i = 0; i < this.values.length; i++)
    {
      this.values[i] = values[i];
    }
  }

  /**
   * Returns a reference to the 'target' qualifier <b>OBJECT</b> (from 
   * among the qualifiers of the flexfield, the qualifier object used 
   * as a basis for the value inclusion rules' definitions.
   */              
  public Qualifier getQualifier()
  {
    return qualifier;
  }

  /**
    * Indicates whether the rule is a value inclusion ("whitelist")
    * validation rule or an exclusion ("blacklist") rule.  A value of
    * <code>true</code> means it is an value inclusion rule, and
    * <code>false</code> means it's an exclusion rule.
    */
  public boolean isIncludeRule()
  {
    return includeRule;
  }

  public String[] getValues()
  {
    return values;
  }

  public Message getErrorMessage()
  {
    return errorMessage;
  }

   /**
    * determines whether the value specified in 'valueStr' would be allowed
    * @param valueStr
    * @return Boolean value depending upon whether the value specified in 'valueStr' would be allowed
    */
   public boolean isValueValid(String valueStr)
   {
     boolean valueExistInArray = false;
     // walk the values array and test if valueStr exists in values array
     for (int i=0; i < values.length; i++)
     {
       // values never holds null, so a null valueStr just matches nothing.
       if (values[i].equals(valueStr))
       {
         valueExistInArray = true;
         break;
       }
     }    
     // valStr existance has been evaluated; now check to make sure if the record is inclusive or exclusive
     return (valueExistInArray == includeRule);
    }
}
