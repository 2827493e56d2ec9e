package oracle.apps.fnd.search.meta;

import java.util.Locale;

import oracle.apps.fnd.search.SearchContext;

/**<b>ValueTransformUtil</b> is an internal utility interface
  * which converts taxonomy group value to its corresponding meaning
  */
public interface ValueTransformUtil
{
   /**
    * The group is typed Object, so each implementation decides which group types it accepts.
    * getNewVal is the default value, as documented on both methods.
    */
   public static final String RCS_ID = "$Header: ValueTransformUtil.java 120.6 2011/03/02 06:43:28 devuser ship $";
   
/**
   *  Returns the meaning of a taxonomy group.
   * 
   * @param context SearchContext
   * @param locale locale for which the meaning is queried
   * @param group taxonomy group name
   * @param getNewVal default value
   *
   */
   public String getMeaning(SearchContext context, Locale locale, Object group,
					String getNewVal);
   
/**
   *  Returns the description of a taxonomy group.
   * 
   * @param context SearchContext
   * @param locale locale for which the description is queried
   * @param group taxonomy group name
   * @param getNewVal default value
   *
   */
   public String getDescription(SearchContext context, Locale locale, Object group,
					String getNewVal) ;	

}
