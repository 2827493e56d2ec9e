package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.DescriptiveFlexfield;
import oracle.apps.fnd.flexj.FlexException;
import oracle.apps.fnd.flexj.LOV;
import oracle.apps.fnd.flexj.Segment;
import oracle.apps.fnd.flexj.ValueSet;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

public class OADataBoundValueFlex extends OADataBoundValue
{
  /**************************** Constructors *************************/
  public OADataBoundValueFlex(OAWebBeanData wb)  
  {
    this(wb, 0);
  }

  public OADataBoundValueFlex(OAWebBeanData wb, int bindType)
  {
    super((OAWebBean)wb);
    mBindType = bindType;
  }

  /**************************** methods ***************************/  
  /**
   * Dispatch on the bind type; bind types 1 and 2 return error information,
   * 3 the disabled flag, 4 the segment and 5 the required flag.
   */
  public Object getValue(RenderingContext arg)
  {
    if (mBindType == 1 || mBindType == 2)
    {
      return getError(arg);
    }
    if (mBindType == 3)
    {
      return getEnabled(arg);
    }
    if (mBindType == SEGMENT_BIND_TYPE)
    {
      return getSegment(arg);
    }

    if (mBindType == REQUIRED_BIND_TYPE)
    {
      return getRequired(arg);
    }
    return super.getValue(arg);
  }

  // retrieve the flex segment object from oa page
  public Object getSegment(RenderingContext arg)
  {
   // Without a rendering context the segment is resolved through the context-free helper instead
   // of returning null.
   if (arg == null)
    {
      return OADataBoundValueFlexHelper.getSegmentWOContext(mOAWebBean);
    }
    else
    {
      return OADataBoundValueFlexHelper.getSegment(arg, mOAWebBean);
    }    
  }
  
  // determine if the segment field should be disabled
  public Object getEnabled(RenderingContext arg)
  {
    if (arg == null)
      return null;
    
    OAPageContext pageContext = getOAPageContext(arg);    
    
    arg.transformName(
      (String)mOAWebBean.getAttributeValue(NAME_ATTR));
 
    DataObject dataObject = getSource(arg);
    
    String enable = OADataBoundValueFlexHelper.getValueforKey(pageContext, 
                                                 mOAWebBean,
                                                 "_ENABLE",
                                                 dataObject); 

    // If submission, then use the enabled/disabled updated/modified at 
    // runtime
    if (pageContext.isFormSubmission() && enable != null)
    {
      // The result is a disabled flag, so a submitted "1" yields FALSE and "0" yields TRUE. Any
      // other value falls through to the segment's own state.
      if ("1".equals(enable))
      {
        return Boolean.FALSE;
      }
      else if ("0".equals(enable))
      {
        return Boolean.TRUE;
      }
    }

    Segment s = OADataBoundValueFlexHelper.getSegment(arg, mOAWebBean);

    // A missing segment counts as enabled.
    if (s != null && !s.isEnabled())
    {
      return Boolean.TRUE;       
    }
    else
    {
      return Boolean.FALSE;
    }
  }

  public Object getRequired(RenderingContext arg)
  {
    if (arg == null)
      return null;

    Segment s = OADataBoundValueFlexHelper.getSegment(arg, mOAWebBean);

    // Returns the strings "yes" or "no" rather than a Boolean; a missing segment reads as "no".
    return (s != null)? 
      (s.isRequired()? "yes":"no"):"no";
  }

  
  // obtain error info from the flex segment.
  public Object getError(RenderingContext arg)
  {
    if (arg == null)
      return null;
    
    OAPageContext pageContext = getOAPageContext(arg);
 
    // the error stack should be blocked if
    // 1) LOV open or close button got clicked,
    // 2) or skip value call.  
    boolean skipErrorStack = false;
    // Only the presence of these parameters matters; any value, even empty, suppresses error
    // reporting.
    String lovInput = pageContext.getParameter("_FLEX_LOV");
    if (pageContext.getParameter("FLEX_DISABLE_VALIDATION") != null || lovInput != null)
    {
      skipErrorStack = true;
    }
    
    // Check if validation has been disabled temporarily.
    if (((OAPageContextImpl)pageContext).isValidationDisabled()) 
     skipErrorStack = true;
     
    Segment s = OADataBoundValueFlexHelper.getSegment(arg, mOAWebBean);
        
    if (s != null)
    {
      int s_count = s.getErrorStack().getMessageCount();
      
      // When errors exist but reporting is skipped, this falls to the else branch and returns the
      // value's description as if the segment had no error.
      if (s_count > 0 && !skipErrorStack)
      {
        if (mBindType == 2)
        {
          // A single message is read with peekNextMessage; with several, the whole stack is joined
          // into one string.
          String msg = null;
          if (s_count == 1)
          {
            // retrieve the error message first if there is only one message in the stack
            msg = s.getErrorStack().peekNextMessage();
          }
          else
          {
            ErrorStack es = s.getErrorStack();
      
            Message[] msgArr = es.getAllMessageObjects();

            for (int i = msgArr.length - 1; i >= 0; --i)
            {
              es.addMessage(msgArr[i]);
            }

            msg = es.getAllMessages();

            for (int i = msgArr.length - 1; i >= 0; --i)
            {
              es.addMessage(msgArr[i]);
            }
          }
            
          return msg; 
        }
        else if (mBindType == 1)
        {
          return "error";
        }
      }
      else 
      {
        // no error
        return s.getValue().getDescription();
      } 
    }
    
    return null; 
  }

  /**
   * Returns a boolean indicating whether we should retain the LOV input.
   */
  public static boolean retainLovInput(OAPageContext page, String fieldName, Segment segment,
                          OAWebBeanData flexBean)
  {
    String suffix = null;
    // The suffix is the text after the last colon, e.g. "N5:3" gives "3". A colon at position 0
    // yields no suffix.
    int index = fieldName.lastIndexOf(":");
    if (index > 0)     
      suffix = fieldName.substring(index+1, fieldName.length());


    // if not a form submission, then don't retain LOV input
    // For MESSAGE_TEXT beans, do not retain the LOV input, even though this is a form submission
    /*
      * Throw away the LOV input if the segment's value set is marked as changed,
      * or if the value set is dependent and its parent value set has been updated.
     */
    boolean retain = true;
    if (!page.isFormSubmission() ||
        page.getParameter("_FLEX_LOV") == null ||
        "MESSAGE_TEXT".equals(flexBean.getStyle()))
    {
      return false;
    }
    else   
    {
      String objectName = null;                          // parent value set name
      String lovIndex = page.getParameter("_FLEX_LOV_INDEX");
      String aInstanceBase = 
            (String)flexBean.getAttributeValue(AttributeKey.getAttributeKey("FlexID"));

      if (fieldName != null)
      { 
        ValueSet vs = segment.getValueSet();
        objectName = vs.getParentValueSetName();
                 
        String updSegName = 
           (String)(page.getSessionValue("FLEX_UPDATED_SEGMENTchanged"));    
        // Matches one pipe-delimited entry in the session list, e.g. FlexID "F1" and value set
        // "VS" give "|F1VS|".
        String searchName = "|" + aInstanceBase + vs.getName() + "|";

        if (updSegName != null && updSegName.indexOf(searchName) != -1) 
        {
          retain = false;
        }

        if ( segment.isDependent())
        {
          boolean hasIndex = false;
          // The LOV row index must equal the field suffix, or both must be absent, for this field
          // to count as the one whose parent changed.
          if ((lovIndex == null && suffix == null) ||
              (lovIndex != null && lovIndex.equals(suffix)))
          {
            hasIndex = true;
          }
          String segName = (String)(page.
                                 getSessionValue("FLEX_UPDATED_SEGMENT"));
          String segPN = (String)(page.
                                 getSessionValue("FLEX_UPDATED_SEGMENT_parent"));

          // Input is discarded only when this segment's parent value set is the updated one and
          // the update came from the same flex instance.
          if (hasIndex && segName != null && objectName != null && objectName.equals(segName) 
             && segPN != null && aInstanceBase != null && aInstanceBase.equals(segPN))
          {
            retain = false;      
          } 
        }
      }
    } 
    return retain;   
  }

  /**
   * Return the formatted value to be sent to the client.
   */
  public Object getResultValueFromDataOjbect(
      RenderingContext arg, 
      DataObject      dataObject)
  {
    if (arg == null)
      return null;

    Segment segment = 
      OADataBoundValueFlexHelper.getSegment(arg, mOAWebBean);
    if (segment != null)
    {
      OAPageContext oapagecontext  = getOAPageContext(arg);


      String dataKey = arg.transformName(
                           (String)mOAWebBean.getAttributeValue(NAME_ATTR));

      Object result    = null;
      String badFormat = null;

      if (dataKey != null)
      {
        // No need to reformat here in case of error.
        badFormat = 
          OADataBoundValueFlexHelper.getValueforKey(oapagecontext, 
                                           mOAWebBean,
                                           "___ERR",
                                           dataObject); 

        // A submitted value that failed formatting is returned as-is, ahead of the retained LOV
        // input and the segment value.
        if (badFormat != null && !"".equals(badFormat))
        {
          return badFormat;
        }
        else
        {
          result = oapagecontext.getParameter(dataKey);

          // Retained raw LOV input overrides every segment-derived value below.
          if (retainLovInput(oapagecontext, dataKey, segment, (OAWebBeanData)mOAWebBean) 
             && result != null)
          {
            return result;
          }
        }
      }

      int errorCount = segment.getErrorStack().getMessageCount();
      boolean hasError = (errorCount > 0);

      String displayValue = null;

      // If there is an error, take the error value submitted by the client
      // (descriptive flexfields only), falling back to the segment's input value.
      if (hasError)
      {
        if (segment.getFlexfield() instanceof DescriptiveFlexfield)
        {
          displayValue = 
            oapagecontext.getParameter(dataKey + "_ERROR_VALUE");
        }
        if (displayValue == null)
        {          
          displayValue = segment.getInputValue();          
        }
      }
      else
      {
        displayValue = segment.getValue().getDisplay();
      } 

      String value    = displayValue;
      // Despite its name, valueId holds the display value. The id itself is read only for hidden
      // LOV fields.
      String valueId  = segment.getValue().getDisplay();
      boolean hasId   = segment.getValueSet().hasId();

      String isLovHidden = 
           (String)mOAWebBean.getAttributeValue(OAWebBeanFlexHelper.FLEX_HIDDEN_ATTR);

      if (isLovHidden == null || !OAWebBeanFlexHelper.LOV_HIDDEN.equals(isLovHidden))
      {
        // substitute the NULL value with the segment's display value
        if (displayValue == null || displayValue.equals(""))
        {
          value = valueId;
        }
        else 
        {
          ValueSet valueSet   = segment.getValueSet();
          int     formatType  = valueSet.getFormat();

          /*
           * For date and date-time formats use segment.getValue().getDisplay()
          */
          if (formatType == 5 || formatType == 3)  
          {
            value = valueId;
          }
          /*
           * Reconstruct base input value only for the fields that are enabled and have an LOV
           */
          else if (segment.isEnabled() && segment.getValueSet().hasLOV())
          {
            boolean isFormsubmission = oapagecontext.isFormSubmission();
            boolean isRefreshEvent = ((OAPageContextImpl)oapagecontext).isFlexPageRefreshEvent();
            /*
             * If it's neither a form submission nor a flex refresh event, or the
             * request comes from a dialog page, reconstruct the input value from
             * the segment when the LOV has an id column.
             */
            if ( (isFormsubmission || isRefreshEvent) && 
                  oapagecontext.getParameter("_FROM_DIALOG_PAGE") == null)
            {
              // do nothing
            }
            else
            {
              try 
              {
                LOV lov = segment.getLOV();
                if (lov != null && lov.getIdColumnAlias() != null)
                {
                  value = valueId;
                }
              }       
              catch (FlexException exception)
              {
                // Flex errors are rethrown with all messages of their stack joined.
                throw new OAException(exception.getErrorStack().getAllMessages());
              }   
            }
          }
        }    
      }
      else
      {
        // A hidden LOV field carries the id (or the display value when the
        // value set has no id); it is emptied on error.
        if (!hasError)
        {
          if (hasId)
          {
            value = segment.getValue().getId();
          }
          else
          {
            value = valueId;
          }
        }
        else
        {
          // A hidden LOV field is emptied on error, whether or not the value set has an id.
          value = "";
        }
      }

      // Subclasses may override convertValue; the flex date field parses date-time strings there.
      return convertValue(arg, value);
    }
    else
    {
      // Segment was not found, return null
      return null;
    }
  }


  /**
   * Get the Table View Attribute Name.   Look up the KFF CCID column name
   * first, if can't find it then use the bean's view attribute name.
   */
  public String getViewAttributeName(OAPageContext pageContext)
  {
    String kffCCIDName = 
         (String)mOAWebBean.getAttributeValue(FLEXFIELD_CCID_COLUMN_NAME);

    // A non-null CCID column name wins even when the bean has its own view attribute.
    if (kffCCIDName != null)
      return kffCCIDName;

    if (mOAWebBean instanceof OAWebBeanData)
      return((OAWebBeanData)mOAWebBean).getViewAttributeName();
    else
      return null;
  }


  /**
   * Get the View Name
   */
  public String getViewName(OAPageContext pageContext)
  {
    if (mOAWebBean instanceof OAWebBeanData)
    {
      // The KFFViewName override applies only to data beans. Other beans return null even if the
      // attribute is set.
      String kffViewName = (String)mOAWebBean.getAttributeValue(
                             AttributeKey.getAttributeKey("KFFViewName"));
      if (kffViewName != null)
        return kffViewName;

      return((OAWebBeanData)mOAWebBean).getViewUsageName();
    }
    else
      return null;
  }

  //************************  Member Variables  **************************

  private int    mBindType;

  // constans used by this class to decide what value to send back to 
  // client.
  public static final int SEGMENT_BIND_TYPE         = 4;
  /**
   * Bind types 1 to 3 have no constants and are matched as literals in getValue. The default 0
   * falls through to the superclass.
   */
  public static final int REQUIRED_BIND_TYPE         = 5;
          
  public static final String RCS_ID = "$Header: OADataBoundValueFlex.java 120.18.12020000.3 2018/08/14 07:17:03 devone ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
		RCS_ID, "oracle.apps.fnd.framework.webui");
}
