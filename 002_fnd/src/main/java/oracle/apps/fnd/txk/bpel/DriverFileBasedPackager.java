package oracle.apps.fnd.txk.bpel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

/**
 *  Deletes the files under a base directory that are not listed in a patch driver file
 *  or in the patch's unzip directory
 */
public class DriverFileBasedPackager {
    public static final String RCS_ID = 
        "$Header: DriverFileBasedPackager.java 120.1 2010/07/27 15:45:01 kwhite noship $";
    File driverFile;
    File baseDir;
    File patchDir;
    List<String> totalFilelist;

    private static Logger logger = Logger.getLogger("oracle.apps.fnd.txk.bpel");

    /**
     * 
     * @param args base directory, patch directory and driver file
     */
    public static void main (String[] args){

       DriverFileBasedPackager packager  = new DriverFileBasedPackager();      
        // Arguments are base dir, patch dir, driver file. Each setter throws on an invalid path
        // before anything is deleted.
        if(args.length != 3){
            logger.info("Usage:\n DriverFileBasedPackger <base_dir> <patch_dir> <driver_file> ");
            System.exit(1);
        }
        packager.setBaseDir(args[0]);
        packager.setPatchDir(args[1]);
        packager.setDriverFile(args[2]);
        packager.execute();
    }
    
    /**
     * Executes the files derivation and the deletion of the old files
     */
    private void execute(){
        // Must be assigned first, because getFilesFromJzip appends to this list.
        totalFilelist = getFileListFromDriver();
        if(checkJavaUnzipDirectory(patchDir)){
            getFilesFromJzip(new File(patchDir +File.separator+"unzipDirectory"));
        }
        logger.info("Derived File list : \n================================\n");

        Iterator tfi = totalFilelist.iterator();
        while(tfi.hasNext()){
            logger.info(tfi.next().toString());
        }

        deleteOldFiles(baseDir, totalFilelist);
    }

    /**
     * Returns a list of the files from the Driver File
     * @return the absolute paths of the files copied by the driver file
     */
    private List<String> getFileListFromDriver(){
        logger.info("\n Getting the files list from the driver file : "+
                                           driverFile+"\n================================\n");
        List<String> filelist = new ArrayList<String>();
        try {
            BufferedReader in = new BufferedReader (new FileReader(driverFile));
            String line = null;
            while((line = in.readLine()) != null){
                line= line.trim();
                // Only "copy" lines with exactly five whitespace-separated tokens count. Token 1
                // is the product folder and token 3 the file name.
                if(line.startsWith("copy ")){
                    String[] linetokens = line.split("\\s+");
                    if(linetokens.length == 5){
                        // Lowercased for the path. Example: "copy PSP a Bar.class b" gives
                        // base/psp/Bar.class, while "copy fnd a Foo.class b" gives base/Foo.class.
                        String folder = linetokens[1].toLowerCase();
                        String file = linetokens[3];
                        String dirtopath = null;
                        //FND directory contains files directly
                        if(folder.equalsIgnoreCase("FND")){
                            dirtopath = baseDir.getAbsolutePath() + File.separator +file;
                        }
                        //Other Directories have a new sub directory(For eg: PSP)
                        else{
                            dirtopath = baseDir.getAbsolutePath()+File.separator+folder +File.separator +file;
                        }
                        filelist.add(dirtopath);
                    }
                }
            }
            in.close();
        } catch (Exception e) {
            // Any read error is logged and rethrown, so no deletion proceeds on a partial list.
            logger.severe(getExceptionInfo(e));
            throw new RuntimeException(e);
        }
        return filelist;        
    }

    /**
     * Reads the files which are available in the Java directory of the patch application
     * @param directory
     */
    private void getFilesFromJzip(File directory){
        logger.info("\n Getting the files under: "+directory.getAbsolutePath()+"\n================================");
        File tempfile = null;
        String directoryitems[] = directory.list();
        for(int i=0; i< directoryitems.length; i++){
            tempfile = new File(directory +File.separator +directoryitems[i]);
            if(tempfile.isDirectory()){
                getFilesFromJzip(tempfile);
            }
            else if(tempfile.isFile()){
                // Only files under patch/unzipDirectory/oracle/apps/ are mapped. Example:
                // .../oracle/apps/psp/x/Y.class gives base/psp/Y.class. Subdirectories below the
                // product folder are dropped.
                String context = patchDir +
                                 File.separator + "unzipDirectory" +
                                 File.separator + "oracle"+
                                 File.separator + "apps"+
                                 File.separator;
                String filepath = tempfile.getAbsolutePath();
                int index = filepath.indexOf(context);
                if(index>=0){
                    String subfilepath = filepath.substring(index + context.length());
                    int index2 = subfilepath.indexOf(File.separator);
                    String folder = subfilepath.substring(0, index2);
                    String dirtopath = null;
                    //FND directory contains files directly
                    if(folder.equalsIgnoreCase("FND")){
                        dirtopath = baseDir.getAbsolutePath() + File.separator+tempfile.getName();
                    }
                    //Other Directories have a new sub directory(For eg: PSP)
                    else{
                        dirtopath = baseDir.getAbsolutePath()+File.separator+folder +File.separator +tempfile.getName();
                    }
                    // The same path may be added twice. Only contains is used on the list, so this
                    // is harmless.
                    totalFilelist.add(dirtopath);
                }
            }
        }
    }

    /**
     * This methods checks and confirms if the patch directory has the unzip directory
     * @param directory - path to the patch directory
     * @return true if the unzip directory exists
     */
    private boolean checkJavaUnzipDirectory(File directory){
        File unzipdir = new File(directory+File.separator+"unzipDirectory");
        if (unzipdir.isDirectory()){
            logger.info("Java Unzip Directory exist");
            return true;
        }
        return false;
    }

    /**
     * This methods identifies and deletes the old files from the applications top folder
     * @param directory
     * @param filelist
     */
    private void deleteOldFiles(File directory, List<String> filelist){
        logger.info("\nDeleting old files under: "+directory.getAbsolutePath()+"\n================================\n");
        File tempfile = null;
        String directoryitems[] = directory.list();
        for(int i=0; i< directoryitems.length; i++){
            tempfile = new File(directory + File.separator +directoryitems[i]);
            // Directories named "dpp" are not entered, so nothing under them is deleted.
            if(tempfile.isDirectory() && (!tempfile.getName().equalsIgnoreCase("dpp")))
            {
                deleteOldFiles(tempfile, filelist);
            }
            else if(tempfile.isFile()){
                // Matched by exact absolute path string, so the case must agree.
                if(!filelist.contains(tempfile.getAbsolutePath())){
                    //Skipping files needed for SOA
                    if(!tempfile.getName().equalsIgnoreCase("SoaConfigUtility.class") &&
                       !tempfile.getName().equalsIgnoreCase("StoreBpelInfo.class") &&
                       !tempfile.getAbsoluteFile().getParent().equalsIgnoreCase(baseDir.getAbsolutePath())){
                        // A failed delete is only logged, and the walk continues.
                        if(tempfile.delete()){
                            logger.info("Deleted: "+tempfile.getAbsolutePath());
                        }
                        else{
                            logger.info("Unable to delete: "+tempfile.getAbsolutePath());
                        }
                    }
                }                
            }
        }  
    }

    /**
     * Sets the file path of Driver File
     * @param path
     */
    public void setDriverFile(String path){
        driverFile = new File(path);
        if(!driverFile.isFile()){
            throw new RuntimeException("Invalid driver file specified:"+path);
        }
    }

    /**
     * Sets the base directory from where the file deletions have to be done
     * @param path
     */
    private void setBaseDir(String path){
        baseDir = new File(path);
        if(!baseDir.isDirectory()){
            throw new RuntimeException("Invalid base directory specified: "+path);
        }
    }

    /**
     * Sets path of directory of patch application
     * @param path
     */
    private void setPatchDir(String path){
        patchDir = new File(path);
        if(!patchDir.isDirectory()){
            throw new RuntimeException("Invalid patch directory specified: "+path);
        }
    }

    /**
     * Returns the exception info in String format
     * @param ex
     * @return the exception and its stack trace as text
     */
    public static String getExceptionInfo(Exception ex) {

        StackTraceElement stackTraceElement[] = null;
        StringBuffer buf = new StringBuffer(255);

        // A null exception gives an empty string.
        if (ex != null) {

            stackTraceElement = ex.getStackTrace();
            buf.append(ex.toString()+"\n");
            for(int i=0;i<stackTraceElement.length;i++)
            {
                buf.append("    at "+stackTraceElement[i].toString()+"\n");
            }
        }

        return buf.toString();
    }

}
