package oracle.apps.fnd.wf.DigitalSignature.loader;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Reads one record per line. Each record is made of delimiter-separated key=value tokens, checked
 * against the mandatory keys, optional keys and allowed values.
 */
public class DataFileParser
{
    public static final String RCS_ID = "$Header: DataFileParser.java 120.1 2005/06/09 22:52:36 asmith noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.DigitalSignature.loader.DataFileParser");

    private BufferedReader br;
    /**
     * StringTokenizer treats each character as a delimiter and skips runs of them, so "a=1; b=2"
     * gives two tokens.
     */
    private String tokenDelimiter=" ;";
    private Hashtable keysAndAllowedValues = new Hashtable();
    private Vector   optionalKeys = null;
    private String keyValueSeparator="=";
    private boolean caseSensitive = false;
    private String commentIdentifier = "#";
    /**
    * @throws FileNotFoundException if the file cannot be opened
    */
    public DataFileParser(String tokenDelimiter,String[] keys,String fileName, boolean caseSensitive)throws FileNotFoundException
    {
        // The file is opened here, so a missing file throws before any field is set.
        this (tokenDelimiter, keys, new FileReader(fileName), caseSensitive);
    }
    public DataFileParser(String tokenDelimiter, String[] keys, String[] optionalKeys, Reader reader, boolean caseSensitive)throws FileNotFoundException
    {
        this(tokenDelimiter, keys, reader, caseSensitive);

        // Optional keys are stored as given. Line keys are lowercased first, so with
        // case-insensitive parsing an optional key only matches when written in lower case.
        if (optionalKeys != null) {
            this.optionalKeys = new Vector();
            for (int i = 0; i < optionalKeys.length; i++) {
                this.optionalKeys.add(optionalKeys[i]);
            }
        }
    }

    /**
    * @throws FileNotFoundException if the file cannot be opened
    */
    public DataFileParser(String tokenDelimiter, String[] keys, String[] optionalKeys, String fileName, boolean caseSensitive)throws FileNotFoundException
    {
        this (tokenDelimiter, keys, new FileReader(fileName), caseSensitive);

        if (optionalKeys != null) {
            this.optionalKeys = new Vector();
            for (int i = 0; i < optionalKeys.length; i++) {
                this.optionalKeys.add(optionalKeys[i]);
            }
        }
    }
    /**
     * Every key passed here is mandatory on each line, and repeated keys collapse into one entry.
     * A null delimiter keeps the default " ;".
     */
    public DataFileParser(String tokenDelimiter, String[] keys, Reader reader, boolean caseSensitive)
    {
        this.caseSensitive = caseSensitive;
        for (int i=0; i<keys.length;i++)
          if (!caseSensitive)
             keysAndAllowedValues.put(keys[i].toLowerCase(), new Vector());
          else
             keysAndAllowedValues.put(keys[i], new Vector());
        if (tokenDelimiter!=null) this.tokenDelimiter=tokenDelimiter;
        br =  new BufferedReader(reader);
    }
    public DataFileParser(String[] keys,String fileName)throws FileNotFoundException
    {
        // Uses space and semicolon as delimiters, case-insensitive keys and no optional keys.
        this(null,keys,fileName, false);
    }
    /**
     * A null keeps "#". The identifier must start the line itself, so an indented "#" line is
     * parsed as data.
     */
    public void setCommentIdentifier(String commentIdentifier)
    {
        if (commentIdentifier!=null)
           this.commentIdentifier =commentIdentifier;
    }
    /**
    * ensures that all keys are given and nothing more than allowed. extracts the entries out of the file
    *@returns vector of property object containing one entry of key value per property ..
    */
    public Vector extractTokens()throws InvalidFormatException
    {
        // Reads the reader to its end. An empty input is an error, but input with only blank or
        // comment lines returns an empty vector.
        try
        {
            Vector indvdnlEntries = new Vector();
            int lineNo = 0;
            String dataToBeProcessed = br.readLine();
            if (dataToBeProcessed == null) throw new InvalidFormatException("No Data found in file");
            while(dataToBeProcessed!=null)
            {

                // Counts every line, blank and comment lines included, so messages give the
                // physical line.
                lineNo ++;
                if (!dataToBeProcessed.trim().equals("") && !dataToBeProcessed.startsWith(commentIdentifier)) // process non-empty characters, ignoring the comments
                {
                    java.util.StringTokenizer tokenizer = new java.util.StringTokenizer(dataToBeProcessed,  tokenDelimiter);
                    // each name=value pair is separated by the token delimiter
                    // it doesn't allow spaces around the = sign at the moment
                    Properties row = new Properties();
                    String keyName = null;
                    String keyValue = null;
                    while (tokenizer.hasMoreTokens())
                    {
                        String nextToken = tokenizer.nextToken();
                        // Only the first "=" splits: "url=a=b" gives key "url" and value "a=b",
                        // and "k=" gives an empty value.
                        int separatorAt = nextToken.indexOf(keyValueSeparator);
                        if ( separatorAt == -1)
                            throw new InvalidFormatException("data file not in proper format: separator character'" + keyValueSeparator + "' not found for token " + nextToken + "in line " + lineNo);
                        else
                        {
                            keyName = nextToken.substring(0,separatorAt);
                            // Only the key is lowercased. Values keep their case, and allowed
                            // values are matched exactly.
                            if ( ! this.caseSensitive) keyName = keyName.toLowerCase();
                            if ( keysAndAllowedValues.containsKey(keyName) || (this.optionalKeys != null ? this.optionalKeys.contains(keyName): false)  )
                            {
                                // Duplicates are found after lowercasing, so "K=1 k=2" on one line
                                // is rejected when case-insensitive.
                                if (row.containsKey(keyName))
                                    throw new InvalidFormatException("data file not in proper format: attribute<" + keyName +
                                    "> already defined in line " + lineNo);
                                keyValue = nextToken.substring(nextToken.indexOf(keyValueSeparator)+1,nextToken.length());
                                // check the allowed values for the key
                                Object allowedValuesObject = keysAndAllowedValues.get(keyName);
                                // Optional keys have no entry here, so any value is accepted for
                                // them.
                                if (allowedValuesObject != null)
                                {
                                   Vector allowedValues = (Vector)allowedValuesObject;
                                   // An empty allowed list means any value is accepted.
                                   if ( allowedValues.size() !=0 && !allowedValues.contains(keyValue))
                                     throw new InvalidFormatException("data file not in proper format: value<" + keyValue +
                                                "> not allowed for key <" + keyName + "> in line " + lineNo + ". Permissible values are" + allowedValues);
                                }
                                row.put(keyName,keyValue);
                            }else
{
                                throw new InvalidFormatException("data file not in proper format: attribute<" + keyName + "> unrecognized in line " + lineNo);}
                        }

                    }
                    // validate all mandatory keys are given i.e. all keys are mandatory at the moment
                    Enumeration enumer = keysAndAllowedValues.keys();
                    // Each constructor key must appear on every data line, while optional keys may
                    // be left out.
                    String tempKeyName = null;
                    while (enumer.hasMoreElements())
                    {
                      tempKeyName = (String)enumer.nextElement();
                      if (row.getProperty(tempKeyName) == null) throw new InvalidFormatException("data file not in proper format: attribute<" + tempKeyName + "> not found in line " + lineNo);
                    }
                    indvdnlEntries.addElement(row);
                    dataToBeProcessed = br.readLine();
                }else
                    dataToBeProcessed = br.readLine();
            }// ends while
            return indvdnlEntries;
        }catch(Exception e)
        {
            // All failures, including the format errors raised above and read errors, are logged
            // and rethrown as a new InvalidFormatException carrying only the message.
            Logger.logStackTrace(e);
            throw new InvalidFormatException(e.getMessage());
        }
    } //ends extractTokens

    /**
    * this key value pair is the one used in the content file. it is a part of transmit_list element
    * @param allowedKeyValuePairs, key=country name, value = china , japan etc.
    * this allows only string keys
     */
    public void setAllowedValuesForKey(String key, String[] allowedKeyValuePairs)throws InvalidFormatException
    {
        // the key must be one of the keys given to the constructor of this class.
        // if no allowed values are set for a key, any value supplied for it is accepted
        if (key == null || allowedKeyValuePairs == null) throw new InvalidFormatException("null values are not allowed");
        // The key is matched exactly. With case-insensitive parsing the stored keys are lowercase,
        // so it must be passed in lower case. Each call adds to the values already set.
        if (keysAndAllowedValues.containsKey(key))
        {
            Vector allowedValues = (Vector)keysAndAllowedValues.get(key);
            for(int i=0;i<allowedKeyValuePairs.length;i++)
            {
                allowedValues.addElement(allowedKeyValuePairs[i]);
            }
        }
        else throw new InvalidFormatException("key " + key + " not found in the given key list");
    }



}
