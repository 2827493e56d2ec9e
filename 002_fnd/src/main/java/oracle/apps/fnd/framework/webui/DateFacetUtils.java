package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.List;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.bali.share.collection.ArrayMap;

//FIXME: Add docs for methods and class along with implementation details

/**
 * This class has the utility methods for supporting the date based search.
 * It can construct the date facet option information from saved mds or UI view
 * and also can construct the saved mds string from a date facet option.
 *
 * We use the String representation for storing the date facet option information
 * in MDS. Format of the String is like :
 * rel:<S|E>:<StartPeriod or EndPeriod>:<PeriodFormat>
 *   or
 * rel:B:<StartPeriod>:<EndPeriod>:PeriodFormat.
 *
 * For example if the startPeriod value is 30 then the String rep is "rel:S:30:D"
 */
public class DateFacetUtils
{
  public DateFacetUtils()
  {
  }

  public static final String  RCS_ID="$Header: DateFacetUtils.java 120.0.12020000.4 2019/02/18 16:00:55 lmodugul noship $";
  public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Integer.MIN_VALUE as start and Integer.MAX_VALUE as end mean "no bound", and an option with
   * neither bound throws. Example: start 30, end 60, format D gives "rel:B:30:60:D"; start 30
   * alone gives "rel:S:30:D".
   */
  public static String getStringRepresentationOfDateFacetOptionForMDS(OADateFacetOption dateFacetOption)
  {
    final String prefix = "rel:";
    int startPeriod = dateFacetOption.getStartPeriod();
    int endPeriod = dateFacetOption.getEndPeriod();
    String periodFormat = dateFacetOption.getPeriodFormat();
    String dfoAsString = "";
    if(startPeriod != Integer.MIN_VALUE && endPeriod != Integer.MAX_VALUE)
    {
      dfoAsString = prefix+"B:"+startPeriod+":"+endPeriod+":"+periodFormat;
    }
    else if(startPeriod != Integer.MIN_VALUE && endPeriod == Integer.MAX_VALUE)
    {
      dfoAsString = prefix+"S:"+startPeriod+":"+periodFormat;
    }
    else if(startPeriod == Integer.MIN_VALUE && endPeriod != Integer.MAX_VALUE)
    {
      dfoAsString = prefix+"E:"+endPeriod+":"+periodFormat;
    }
    else
    {
      throw new OAException("Invalid Date Facet Option Passed on for conversion");
    }
    return dfoAsString;
  }

  /**
   * Inverse of getStringRepresentationOfDateFacetOptionForMDS. A string without the "rel:" prefix
   * throws, and a prefixed string that splits into neither 4 nor 5 parts returns null. Non-numeric
   * periods throw NumberFormatException from parseInt.
   */
  public static OADateFacetOption getDateFacetOptionFromSavedMDSViewString(String viewStringRep)
  {
    if(!viewStringRep.startsWith("rel:"))
    {
      throw new OAException("Invalid MDS Content to create a date facet option");
    }

    OADateFacetOption retFacetOption = null;
    String[] dfoElementData = viewStringRep.split(":");

    if(dfoElementData.length == 4)
    {
      // The dfoElementData[1]== S|E
      //and we will treat the value[2] as startPeriod or endPeriod according to
      //what flag I have in the dfoElementData[1]
      String rangeType = dfoElementData[1];
      String daysData = dfoElementData[2];
      String periodFormat = dfoElementData[3];
      retFacetOption = new OADateFacetOption();
      // Any flag other than S, not only E, is read as an end period. Example: "rel:E:7:D" sets end
      // period 7.
      if("S".equals(rangeType))
      {
        retFacetOption.setStartPeriod(Integer.parseInt(daysData));
      }
      else
      {
        retFacetOption.setEndPeriod(Integer.parseInt(daysData));
      }
      retFacetOption.setPeriodFormat(periodFormat);
    }
    else if(dfoElementData.length == 5)
    {
      // The flag at index 1 is not checked; five parts are always read as start, end, format.
      String startPeriodData = dfoElementData[2];
      String endPeriodData = dfoElementData[3];
      String periodFormat = dfoElementData[4];
      retFacetOption = new OADateFacetOption();
      retFacetOption.setStartPeriod(Integer.parseInt(startPeriodData));
      retFacetOption.setEndPeriod(Integer.parseInt(endPeriodData));
      retFacetOption.setPeriodFormat(periodFormat);
    }
    return retFacetOption;
  }


  /**
   * Unset bounds (MIN_VALUE start, MAX_VALUE end) are left out of the dictionary, so readers must
   * treat a missing key as "no bound". The dateFacetOption flag and the period format are always
   * put.
   */
  public static Dictionary
               getFacetCriteriaDictionaryFromDateFacetOption(OADateFacetOption dateFacetOption)
  {
    int startPeriod = dateFacetOption.getStartPeriod();
    int endPeriod = dateFacetOption.getEndPeriod();
    String periodFormat = dateFacetOption.getPeriodFormat();
    Dictionary facetCriteriaDict = null;
    //We will have 5 attributes in our dictionary at max and thats the
    //starting size.
    facetCriteriaDict = new ArrayMap(5);
    facetCriteriaDict.put("dateFacetOption",Boolean.TRUE);
    if(startPeriod != Integer.MIN_VALUE)
    {
      // The int is autoboxed to Integer, which getDateFacetOptionFromCriteriaDictionary casts
      // back.
      facetCriteriaDict.put("dateFacetStartPeriod",startPeriod);
    }
    if(endPeriod != Integer.MAX_VALUE)
    {
      facetCriteriaDict.put("dateFacetEndPeriod",endPeriod);
    }
    facetCriteriaDict.put("dateFacetPeriodFormat",periodFormat);
    return facetCriteriaDict;
  }

  /**
   * Missing period keys leave the new option's own defaults in place. A period value that is not
   * an Integer throws ClassCastException.
   */
  public static OADateFacetOption getDateFacetOptionFromCriteriaDictionary(Dictionary criteriaDict)
  {
    OADateFacetOption retFacetOption = null;
    Integer startPeriod = (Integer)criteriaDict.get("dateFacetStartPeriod");
    Integer endPeriod = (Integer)criteriaDict.get("dateFacetEndPeriod");
    String periodFormat = (String)criteriaDict.get("dateFacetPeriodFormat");
    retFacetOption = new OADateFacetOption();
    if(startPeriod != null)
    {
      retFacetOption.setStartPeriod(startPeriod);
    }
    if(endPeriod != null)
    {
      retFacetOption.setEndPeriod(endPeriod);
    }
    retFacetOption.setPeriodFormat(periodFormat);
    return retFacetOption;
  }


  /**
   * This method will return the date facet option for any given identifier
   * If you are using BETWEEN_RELATIVE_DATE as the identifier then the
   * start and end range information is read from the relative date fields
   * of the search region.
   *
   * For the other identifiers we will get the range value information
   * from the statically defined OADateFacetOptions.
   * @param dateFr
   * @param identifier
   * @param dateFieldBean
   * @param searchRegion
   * @param pageContext
   * @return the matching date facet option, or null if none is found
   */
  public static OADateFacetOption
      getFacetOption(OADateFacet dateFr, String identifier,
                     OAMessageDateFieldBean dateFieldBean,
                     OAAdvancedSearchBean searchRegion, OAPageContext pageContext)
  {
    //FIXME: Change this to use enhanced for
    int optionCnt = dateFr.getNumberOfFacetOptions();
    List facetOptions = dateFr.getFacetOptions();
    // With no options configured this returns null, even for BETWEEN_RELATIVE_DATE.
    if(optionCnt < 1 )
      return null;

    OADateFacetOption returnValue = null;

    if("BETWEEN_RELATIVE_DATE".equals(identifier))
    {
      //If the identifier is BETWEEN_RELATIVE_DATE then we will get the
      //values from the UI (Ours is an anonymous facet option). And the
      //period format will be "D".
      returnValue = new OADateFacetOption();
      //We have already set to the value to be between relative date
      returnValue.setIdentifier(identifier);
      String baseDateNodeName = dateFieldBean.getUINodeName();

      // The relative-day inputs are found by suffixing the date field's node name. Example:
      // "hireDate" gives "hireDate_relSysDateStart" and "hireDate_relSysDateEnd".
      String startDaysNodeName = baseDateNodeName+"_relSysDateStart";
      String endDaysNodeName = baseDateNodeName+"_relSysDateEnd";

      OAMessageTextInputBean startDaysTxtBean = (OAMessageTextInputBean)searchRegion.findChildRecursive(startDaysNodeName);
      OAMessageTextInputBean endDaysTxtBean = (OAMessageTextInputBean)searchRegion.findChildRecursive(endDaysNodeName);
      // If either input is absent from the search region, the result is null rather than a partial
      // option.
      if((startDaysTxtBean != null) && (endDaysTxtBean != null))
      {
        Object startDaysValue = startDaysTxtBean.getValue(pageContext);
        Object endDaysValue = endDaysTxtBean.getValue(pageContext);
        
        // When both inputs are blank, the option is still returned with its identifier and format
        // D but no period set.
        if(!(startDaysValue != null && !"".equals(startDaysValue)
           || endDaysValue != null && !"".equals(endDaysValue)))
        {
           //If the user has not entered either the start days or end days
           //then no period is set on the facet option
        }
        else
        {
          if(startDaysValue != null && !"".equals(startDaysValue))
          {
            // Values are cast to String and parsed, so non-numeric input throws
            // NumberFormatException.
            returnValue.setStartPeriod(Integer.parseInt((String)startDaysValue));
          }
          if(endDaysValue != null && !"".equals(endDaysValue))
          {
            returnValue.setEndPeriod(Integer.parseInt((String)endDaysValue));
          }
        }
        returnValue.setPeriodFormat("D");
        return returnValue;
      }
      return null;
    }
    else
    {
      // The first option whose identifier matches is returned; later duplicates are never reached.
      for(int index=0;index < optionCnt;index++)
      {
        returnValue = (OADateFacetOption)facetOptions.get(index);
        if(returnValue.getIdentifier().equals(identifier))
        {
          return returnValue;
        }
      }
    }
    return null;
  }

  /**
   * Given the facet criteria for a date facet option, this method will get the
   * option from the available options in the date facet of the bean. If match for
   * the period format and start and end period could not be found (some of the can be disabled !)
   * then we will have to return BETWEEN_RELATIVE_DATE
   * @param pageContext
   * @param dateFieldBean
   * @param dateFacetOption
   * @return the identifier of the matching option, or null if the facet has no options
   */
  public static String
     getMatchingDateFacetOptionIdentifierFromWebBean( OAPageContext pageContext,
                                                      OAMessageDateFieldBean dateFieldBean,
                                                      OADateFacetOption dateFacetOption  )
  {
    //FIXME: Change to use enhanced for
    OADateFacet dateFr = dateFieldBean.getFacet();
    int optionCnt = dateFr.getNumberOfFacetOptions();
    List facetOptions = dateFr.getFacetOptions();
    if(optionCnt < 1 )
      return null;

    OADateFacetOption currentFacetOption = null;
    // Format, start and end must all match exactly, so an option with the same days but another
    // format does not match. The first match wins.
    for(int index=0;index < optionCnt;index++)
    {
      currentFacetOption = (OADateFacetOption)facetOptions.get(index);
      String foIdentifier = currentFacetOption.getIdentifier();
      if(currentFacetOption.getPeriodFormat().equals(dateFacetOption.getPeriodFormat()) &&
         currentFacetOption.getStartPeriod() == dateFacetOption.getStartPeriod() &&
         currentFacetOption.getEndPeriod() == dateFacetOption.getEndPeriod())
      {
        return foIdentifier;
      }
    }
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
        pageContext.writeDiagnostics("FND","No matching facet option - Period Format : "+dateFacetOption.getPeriodFormat()
                                 +" Start Period : "+dateFacetOption.getStartPeriod()+" End Period : "
                                 +dateFacetOption.getEndPeriod()+" under the available facet options or some period formats are disabled.",
                                 OAFwkConstants.STATEMENT);
    }
    // Unmatched criteria fall back to the custom relative-range identifier rather than null.
    return "BETWEEN_RELATIVE_DATE";
  }

}
