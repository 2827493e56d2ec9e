package oracle.apps.fnd.framework.webui.laf.text;

import com.sun.java.util.collections.ArrayList;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.BaseRenderer;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Lays out children as right-aligned prompts, each followed by ": " and then its value. Each child
 * is captured into a list, and postrender writes the whole list at once so it can pad every prompt
 * to the longest one.
 */
public class LabeledFieldLayoutRenderer extends BaseRenderer
{
  /**
   * RCS file version
   */
  public static final String RCS_ID = 
    "$Header: LabeledFieldLayoutRenderer.java 120.1 2005/06/03 10:44:22 relbuild noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
    "oracle.apps.fnd.framework.webui.laf.text");


  protected void renderChild(
    RenderingContext  context, 
    UINode            child
    ) throws IOException
  {
    // render the prompt and child (the control) into an ArrayList
    // the array list will contain alternating prompts and text
    // the postrender will add the padding to make them appear aligned
    CaptureTextRenderingContext helper = 
      new CaptureTextRenderingContext(context);

    // The child renders into the capture context, so its text can be split into prompt and value
    // instead of going straight to the output.
    super.renderChild(helper, child);
    
    String text = helper.getText();
    // The list is held in a context property, so it carries over from child to child until
    // postrender clears it.
    ArrayList ar = _getPromptsAndText(context);
    
    // The prompt is the contents of the child before the ':'
    // the stored list can consist of an even or odd number of values.
    if (_isPrompt(ar) && _containsPromptAndText(text))
    {
      // Only the first ": " splits the text. For example, "Name: Smith" adds "Name" and "Smith",
      // and "A: b: c" adds "A" and "b: c".
      _addPromptAndText(ar, text);
    }
    else
    { 
      // either the text we are trying to add looks like text (it does not
      // contain the ':' or the input field previously came without something
      // that looks like a prompt
      ar.add(text);
    }
  }



  protected void postrender(RenderingContext context, UINode node) 
    throws IOException
  {
    OutputMethod out = context.getOutputMethod();

    // The list is fetched and cleared in one step, so a later layout in the same context starts
    // with an empty list.
    ArrayList ar = _resetPromptsAndText(context);
  
    int length = ar.size();
    
    // normally there should be a multiple of two objects in the array
    // alternating prompt, text, prompt, text ...
    // the prompt can be "" meaning that there is only text

    int promptLength = _getMaxPromptLength(ar);
    
    // The loop steps by two. With an odd size, the last entry is a prompt with no text.
    for (int i = 0; i < length; i = i+2) 
    {
      String prompt = _getPromptOrText(ar, i);
      String text = null;
      
      if (i < length -1)
      {
        text = _getPromptOrText(ar, i+1);
      }
      
      if (prompt != null)
      {
        boolean isSectionHeader =
          _isSectionHeader(context, prompt, text);
        
        // For example, if the longest prompt is "Address" (7) and this prompt is "Name" (4), then
        // 3 spaces are written first, so the colons line up.
        int inset = promptLength - prompt.length();

        // we add one more space in the inset to account for the missing ":"
        if (isSectionHeader)
          inset++;

        // align the prompt to the right
        TextUtils.fill(context, " ", inset);

        // The inset from the step above keeps this prompt right-aligned.
        out.writeText(prompt);
        
        // write ":" unless the prompt is a section header ending in "--"
        if (!isSectionHeader)
        out.writeText(_PROMPT_DELIMITER);
      }
      else
      {
        // align the text to the left
        TextUtils.fill(context, " ", promptLength + _PROMPT_DELIMITER.length());
      }
      
      // A missing or empty value still ends with the newline below, so each pair takes exactly one
      // line.
      if (text != null)
      {
        out.writeText(text);
      }
      
      TextUtils.newLine(context);
    }
  }



  private static ArrayList _getPromptsAndText(RenderingContext arg)
  {
    ArrayList ar = 
      (ArrayList)arg.getProperty("http://xmlns.oracle.com/uix/ui", _PROMPTS_AND_TEXT_KEY);


    if (ar == null)
    {
      ar = new ArrayList();
      arg.setProperty("http://xmlns.oracle.com/uix/ui", _PROMPTS_AND_TEXT_KEY, ar);
    }
    
    return ar;
  }


  // the fetch operation resets the list
  private static ArrayList _resetPromptsAndText(RenderingContext arg)
  {
    ArrayList ar = _getPromptsAndText(arg);
    // Clearing the property lets the next use of this layout start with a fresh list.
    arg.setProperty("http://xmlns.oracle.com/uix/ui", _PROMPTS_AND_TEXT_KEY, null);
    return ar;
  }
  


  private static boolean _isPrompt(ArrayList ar)
  {
    // when the size is even the next renderered text goes into a prompt slot
    return (ar.size() % 2) == 0;
  }


  private static boolean _containsPromptAndText(String text)
  {
    // it looks like we have a prompt of the form prompt : text
    return text != null && text.indexOf(_PROMPT_DELIMITER) > -1;
  }

  // break up the text into prompt and text
  private static void _addPromptAndText(ArrayList ar, String text)
  {
    int index = text.indexOf(_PROMPT_DELIMITER);
    ar.add(text.substring(0, index));
    ar.add(text.substring(index + _PROMPT_DELIMITER.length()));
  }


  private static String _getPromptOrText(ArrayList ar, int i)
  {
    String promptOrText = (String)ar.get(i);

    // Empty strings count as absent. A child that renders nothing therefore leaves a blank prompt
    // or value slot.
    if ("".equals(promptOrText))
      promptOrText = null;
    return promptOrText;
  }

  
  // the list contains alternating prompt and text so start at 0 and increment
  // by 2
  private static int _getMaxPromptLength(ArrayList ar)
  {
    int length = 0;
    
    for (int i = 0; i < ar.size(); i = i+2) 
    {
      String prompt = _getPromptOrText(ar, i);
      if (prompt != null)
        length = Math.max(length, prompt.length());
    }

    return length;
  }

  private static boolean _isSectionHeader(RenderingContext context,
                                          String prompt, 
                                          String text)
  {
    // A section header is a prompt ending in "--" with no value after it. It is written without
    // the ": ".
    return (text == null && prompt != null &&
            prompt.endsWith(_SECTION_HEADER_SUFFIX));
  }
  
  /**
   * A private Object key means no other code can name this property by accident.
   */
  private static final Object      _PROMPTS_AND_TEXT_KEY = new Object();
  private static final String  _PROMPT_DELIMITER     = ": ";
  private static final String  _SECTION_HEADER_SUFFIX     = "--";
}
