package oracle.apps.fnd.wf.DigitalSignature.loader;

import java.util.Properties;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Expects all options first, then positional values. The positional values fill the mandatory
 * names in the order they were added.
 */
public class CmdLineParser
{
    public static final String RCS_ID = "$Header: CmdLineParser.java 120.0 2005/05/07 11:59:31 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.DigitalSignature.loader.CmdLineParser");

    // maps each allowed option to its description
    private Properties allowedOptions = new Properties();
    private Vector suppliedOptions = new Vector(); // vector of options supplied in the main argument list
    private Properties supppliedMandatoryValues = new Properties(); // options supplied for mandatory arguments
    private Vector allowedMandatories = new Vector(); // vector of mandatory arguments
    private String optionIdentifier;
    private String defaultOptionIdentifier = "-";
    private String helpOption;
    public CmdLineParser()
    {
        this.optionIdentifier = defaultOptionIdentifier;
    }

    /**
    * @throws IllegalArgumentException if option already exists
    */
    // add allowed options available for the tool
    public void addOption(String optionName, String description)
    {
        // Name and description must both be non-blank, and both are stored trimmed.
        if (optionName == null || description == null || optionName.trim().equals("") || description.trim().equals("")) throw new IllegalArgumentException("option values cannot be null");
        // Options are keyed by identifier plus name, so "v" is stored as "-v" and a second "v" is
        // rejected.
        if (this.allowedOptions.containsKey(optionIdentifier + optionName.trim())) throw new IllegalArgumentException("duplicate option -" + optionName);
        this.allowedOptions.put(optionIdentifier + optionName.trim(),description.trim());
    }

    public void addOption(String optionName, String description, boolean isHelp)
    {
        // when the help option is supplied, parsing stops there and no mandatory arguments are validated
        if (isHelp) this.helpOption = optionIdentifier + optionName;
        addOption(optionName, description);
    }

    /**
     * suppliedOptions holds descriptions, not flags. After "-v" with description "verbose",
     * isPresent("verbose") is true and isPresent("v") is false.
     */
    public boolean isPresent(String optionName)
    {
      return suppliedOptions.contains(optionName.trim());
    }

    // find the allowed option by name
    private String getOption(String name)
    {
        // The name must include the identifier, e.g. "-v". The result is the description, or null
        // if the option is unknown.
        return this.allowedOptions.getProperty(name);
    }
    /**
    * all option / value pairs should be one after the another. no mandatory command line option
    * shall be specified in between the options. !!
    */
    public void parse(String[] arguments) throws IllegalArgumentException
    {

        // Options are read until the first null or non-option argument, and the rest map to
        // mandatory names in order. Neither list is cleared, so a second call adds to the earlier
        // results.
        if (arguments == null) throw new IllegalArgumentException("parameter value is null");
        // If every argument is an option, the tail starts at the end and the mandatory loop does
        // not run.
        int indexOfTail = arguments.length;
        //extract the options from the argument list..
        // these are the options matching the allowed options
        for(int i=0;i<arguments.length;i++)
        {
            // A null also ends the option part, and the mandatory loop below then rejects it.
            if (arguments[i] == null || !arguments[i].startsWith(this.optionIdentifier))
            {
                indexOfTail = i;
                break;
            }
            String option = this.getOption(arguments[i]);
            if (option == null) throw new IllegalArgumentException("unknown argument " + arguments[i]);
            // an option supplied more than once is simply recorded again
            this.suppliedOptions.addElement(option);
            // Help returns at once, before the remaining options and the mandatory count are
            // checked.
            if(arguments[i].equals(helpOption)) return;
        }

        int indexOfMandatory =0;
        for(int i=indexOfTail;i<arguments.length;i++)
        {
            if (indexOfMandatory >= allowedMandatories.size()) throw new IllegalArgumentException("too many arguments ");
            String mandatoryName = (String)allowedMandatories.elementAt(indexOfMandatory);
            if (arguments[i] == null) throw new IllegalArgumentException("null value not allowed");
            // Once positional values have started, a later option is an error.
            if (arguments[i].startsWith(optionIdentifier)) throw new IllegalArgumentException(arguments[i] + " not allowed here. all option values are to be supplied first");
            supppliedMandatoryValues.put(mandatoryName,arguments[i]);
            indexOfMandatory ++;
        }
        // Mandatory names are unique, so the map size equals the number of values consumed.
        if (supppliedMandatoryValues.size() < allowedMandatories.size())
            throw new IllegalArgumentException("not enough arguments ");
    }

    /**
     * The order of calls sets which positional argument each name receives.
     */
    public void addMandatory(String argumentName) throws IllegalArgumentException
    {
        if (argumentName == null )
            throw new IllegalArgumentException("null value");
        if (allowedMandatories.contains(argumentName))
            throw new IllegalArgumentException("duplicate name -" + argumentName);
        allowedMandatories.addElement(argumentName);
    }

    /**
     * Returns the parser's own map, as filled by parse.
     */
    public Properties getMandatoryArgs()
    {
        return supppliedMandatoryValues;
    }

    public String getOptionIdentifier()
    {
        return optionIdentifier;
    }
    // default option identifier is '-'. however other identifiers can also be used with this parser
    public void setOptionIdentifier(String newOptionIdentifier) throws IllegalArgumentException
    {
        if (newOptionIdentifier == null || newOptionIdentifier.trim().equals("")) throw new IllegalArgumentException("value " + newOptionIdentifier + "not valid");
        this.optionIdentifier = newOptionIdentifier;
    }

    /**
     * Demo: "-y" is not a known option, so parse throws at once. The stack trace is printed
     * because verbose is on.
     */
    public static void main(String[] args)
    {
        try
        {
            Logger.setVerbose(true);
            CmdLineParser parser= new CmdLineParser();
            parser.setOptionIdentifier("-");
            parser.addOption("v", "verbose");
            parser.addOption("h", "help",true);
            parser.addOption("p","force");
            parser.addMandatory("username");
            parser.addMandatory("password");
            parser.addMandatory("tnsname");
            String[] args1 = new String[5];
            args1[0] = "-y";
            args1[1] = "-h";
            args1[2] = "myUname";
            args1[3] = "myPwd";
            args1[4] = "myTNS";
            // one quick check for unknown option
            parser.parse(args1);
            // verbose option present?
            Logger.logMessage(parser.isPresent("verbose"));
            // help option present??
            Logger.logMessage(parser.isPresent("help"));
            // get the values for mandatory options
            Logger.logMessage(parser.getMandatoryArgs());
        }catch(Exception e )
        {
            Logger.logStackTrace(e);
        }
    }

};
