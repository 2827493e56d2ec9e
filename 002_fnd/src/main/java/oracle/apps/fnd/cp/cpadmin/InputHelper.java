/*
 * Static prompt loops over a CommandLineUI: each one asks, checks the answer and repeats with a
 * hint until the answer is valid. A null answer ends the loop at once with a fixed fallback, min
 * for numbers and N for yes/no. pickFromList builds on getNumericInput.
 */
package oracle.apps.fnd.cp.cpadmin;

import java.util.List;

import oracle.apps.fnd.cp.cpadmin.ui.CommandLineUI;

/**
 * Prompts that repeat until the user gives a valid answer.
 */
public class InputHelper
{
    private InputHelper()
    {
    }

    /**
     * Asks for a whole number between min and max; when max is not above min
     * any number not below min is taken.
     */
    public static int getNumericInput(CommandLineUI ui, int min, int max, String prompt)
    {
        while (true)
        {
            String s = ui.getUserInput(prompt);
            if (s == null)
                return min;
            try
            {
                int n = Integer.parseInt(s.trim());
                // max <= min turns off the upper bound. With min 1 and max 1, 5 is accepted; with
                // min 1 and max 3, 5 is rejected and the range hint is shown.
                if (n >= min && (max <= min || n <= max))
                    return n;
            }
            catch (NumberFormatException e)
            {
            }
            if (max > min)
                ui.displayResult("Please enter a number between %d and %d.\n", min, max);
            else
                ui.displayResult("Please enter a number of at least %d.\n", min);
        }
    }

    /**
     * Asks a yes/no question (the prompt is a format for args).
     *
     * @return "Y" or "N"
     */
    public static String getYesNoInput(CommandLineUI ui, String prompt, Object... args)
    {
        // The prompt is formatted only when arguments are given, so a plain prompt containing % is
        // not treated as a format.
        String text = args.length == 0 ? prompt : String.format(prompt, args);
        while (true)
        {
            String s = ui.getUserInput(text);
            if (s == null)
                return "N";
            s = s.trim();
            if ("Y".equalsIgnoreCase(s) || "YES".equalsIgnoreCase(s))
                return "Y";
            if ("N".equalsIgnoreCase(s) || "NO".equalsIgnoreCase(s))
                return "N";
            ui.displayResult("Please enter Y or N.\n");
        }
    }

    /**
     * Shows the numbered entries of the list and asks for one.
     *
     * @return the 1-based position chosen
     */
    public static int pickFromList(CommandLineUI ui, List items, String prompt)
    {
        for (int i = 0; i < items.size(); i++)
            ui.displayResult("%3d %s\n", i + 1, items.get(i));
        while (true)
        {
            int n = getNumericInput(ui, 1, items.size() > 1 ? items.size() : 1, prompt);
            // With one item, max equals min and getNumericInput has no upper bound, so numbers
            // above the list size are rejected here instead. With an empty list, any number of at
            // least 1 is returned.
            if (n <= items.size() || items.isEmpty())
                return n;
            ui.displayResult("Please enter a number between %d and %d.\n", 1, items.size());
        }
    }
}
