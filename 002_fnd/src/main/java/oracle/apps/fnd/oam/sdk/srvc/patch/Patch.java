/*
 * Holds one patch's attributes, where -1 or null means "not set", plus an ordered list of relative
 * download URLs. download turns each stored URL into a full URL by joining it to a base URL and
 * putting the caller's email in place of an unknown-email marker. It then picks a local file path,
 * in this order: the given name, the patch_file query value, or a name built from bug, id and the
 * clock. Each file is fetched with URLFetchUtil. Patches whose status is obsoleted are logged and
 * skipped without error.
 */
package oracle.apps.fnd.oam.sdk.srvc.patch;

import java.io.File;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.url.URLContentsSaveException;
import oracle.apps.fnd.oam.sdk.util.url.URLFetchException;
import oracle.apps.fnd.oam.sdk.util.url.URLFetchUtil;

//
// Patch
// This class encapsulates a Patch and provides basic tools for
// manipulating it.
//
// Notes:
// - Some fields in the object might be null. This might be true
//   for optional attributes
//
public class Patch implements PatchConstants {

    public static final String RCS_ID =
        "$Header: Patch.java 120.1 2006/07/24 19:28:52 asmith noship $";

    /**
     * Registers RCS_ID with VersionInfo when the class is initialised.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.oam.sdk.srvc.patch");

    // Instance data members - one for each patch attribute, with default values:
    private String mStatus = null;
    /**
     * Numeric attributes default to -1, which toString prints as is, so "-1" in output means the
     * value was never set.
     */
    private int mId = -1;
    private String mType = null;
    private int mBug = -1;
    private int mProductId = -1;
    private int mPlatformId = -1;
    private int mLanguageId = -1;
    private String mReleaseId = null;
    private String mAbstract = null;
    private String mLastUpdateDate = null;
    private String mBasedOn = null;
    private String mTrackableEntity = null;
    private String mLevel = null;
    private String mReadmeUrl = null;
    /**
     * Starts empty and grows by one for each setPatchUrl call; element 0 is what getPatchUrl and
     * getDefaultPatchfileName use.
     */
    private Vector mPatchUrls = new Vector();
    private long mSize = -1L;
    private String mComments = null;

    /**
     * Marker text that prepareDownloadUrl searches for in the joined URL and replaces with the
     * caller's email.
     */
    private static final String EMAIL_UNKNOWN = "email=unknown";
    /**
     * Query key whose value extractPatchFile takes as the local file name.
     */
    private static final String PATCH_FILE = "patch_file=";

    // Default constructor:
    public Patch() {
    } // Patch

    // Constructor with details:
    public Patch(String pStatus, int pId, String pType, int pBug,
                 int pProductId, int pPlatformId, int pLanguageId,
                 String pRelease, String pAbstract, String pLastUpdateDate,
                 String pReadmeUrl, String pPatchUrl, long pSize,
                 String pComments) {

        // Every value goes through its setter. setPatchUrl appends, so pPatchUrl becomes the
        // single list element, even when it is null.
        setStatus(pStatus);
        setId(pId);
        setType(pType);
        setBug(pBug);
        setProductId(pProductId);
        setPlatformId(pPlatformId);
        setLanguageId(pLanguageId);
        setRelease(pRelease);
        setAbstract(pAbstract);
        setLastUpdateDate(pLastUpdateDate);
        setReadmeUrl(pReadmeUrl);
        setPatchUrl(pPatchUrl);
        setSize(pSize);
        setComments(pComments);

    } // Patch

    // Accessors:
    public String getStatus() {
        return mStatus;
    }
    public int getId() {
        return mId;
    }
    public String getType() {
        return mType;
    }
    public int getBug() {
        return mBug;
    }
    public int getProductId() {
        return mProductId;
    }
    public int getPlatformId() {
        return mPlatformId;
    }
    public int getLanguageId() {
        return mLanguageId;
    }
    public String getRelease() {
        return mReleaseId;
    }
    public String getAbstract() {
        return mAbstract;
    }
    public String getLastUpdateDate() {
        return mLastUpdateDate;
    }
    public String getBasedOn() {
        return mBasedOn;
    }
    public String getTrackableEntity() {
        return mTrackableEntity;
    }
    public String getLevel() {
        return mLevel;
    }
    public String getReadmeUrl() {
        return mReadmeUrl;
    }

    public String getPatchUrl() {

        // Returns null for an empty list; a list whose first element is null also gives null.
        String lPatchUrl = null;
        if (mPatchUrls.size() > 0) {
            lPatchUrl = (String)mPatchUrls.get(0);
        }
        return lPatchUrl;

    } // getPatchUrl

    public Vector getPatchUrlList() {
        // Returns the live list, so adding to or removing from it changes which files download
        // fetches.
        return mPatchUrls;
    }

    public long getSize() {
        return mSize;
    }

    public String getComments() {
        return mComments;
    }

    // Mutators:
    public void setStatus(String pStatus) {
        mStatus = pStatus;
    }
    public void setId(int pId) {
        mId = pId;
    }
    public void setType(String pType) {
        mType = pType;
    }
    public void setBug(int pBug) {
        mBug = pBug;
    }
    public void setProductId(int pProductId) {
        mProductId = pProductId;
    }
    public void setPlatformId(int pPlatformId) {
        mPlatformId = pPlatformId;
    }
    public void setLanguageId(int pLanguageId) {
        mLanguageId = pLanguageId;
    }
    public void setRelease(String pReleaseId) {
        mReleaseId = pReleaseId;
    }
    public void setAbstract(String pAbstract) {
        mAbstract = pAbstract;
    }
    public void setLastUpdateDate(String pLastUpdateDate) {
        mLastUpdateDate = pLastUpdateDate;
    }
    public void setBasedOn(String pBasedOn) {
        mBasedOn = pBasedOn;
    }
    public void setTrackableEntity(String pTrackableEntity) {
        mTrackableEntity = pTrackableEntity;
    }
    public void setLevel(String pLevel) {
        mLevel = pLevel;
    }
    public void setReadmeUrl(String pReadmeUrl) {
        mReadmeUrl = pReadmeUrl;
    }
    public void setPatchUrl(String pPatchUrl) {
        // Appends rather than replaces: two calls leave two URLs, and download then fetches both.
        mPatchUrls.add(pPatchUrl);
    }
    public void setPatchUrlList(Vector pPatchUrlList) {
        // Stores the caller's Vector itself. It must not be null, since getPatchUrl, toString and
        // download all call size() on it.
        mPatchUrls = pPatchUrlList;
    }
    public void setSize(long pSize) {
        mSize = pSize;
    }
    public void setComments(String pComments) {
        mComments = pComments;
    }

    // Overridden methods:
    @Override
    public String toString() {

        // Builds one labelled line per attribute and one "Patch URL" line per list element; unset
        // strings appear as "null".
        StringBuffer lBuf = new StringBuffer();

        lBuf.append('\n');
        lBuf.append("-------------").append('\n');

        lBuf.append(" Status: ").append(getStatus()).append('\n');
        lBuf.append(" ID: ").append(getId()).append('\n');
        lBuf.append(" Type: ").append(getType()).append('\n');
        lBuf.append(" Bug: ").append(getBug()).append('\n');
        lBuf.append(" Product: ").append(getProductId()).append('\n');
        lBuf.append(" Platform: ").append(getPlatformId()).append('\n');

        lBuf.append(" Language: ").append(getLanguageId()).append('\n');
        lBuf.append(" Release: ").append(getRelease()).append('\n');
        lBuf.append(" Abstract: ").append(getAbstract()).append('\n');
        lBuf.append(" Last Update Date: ").append(getLastUpdateDate()).append('\n');
        lBuf.append(" Based On: ").append(getBasedOn()).append('\n');

        lBuf.append(" Trackable Entity: ").append(getTrackableEntity()).append('\n');
        lBuf.append(" Level: ").append(getLevel()).append('\n');
        lBuf.append(" Readme URL: ").append(getReadmeUrl()).append('\n');
        for (int i=0; i<mPatchUrls.size(); i++) {
          lBuf.append(" Patch URL: ").append((String)getPatchUrlList().get(i)).append('\n');
        } // for

        lBuf.append(" Patch Size: ").append(getSize()).append('\n');
        lBuf.append(" Comments: ").append(getComments()).append('\n');

        return lBuf.toString();

    } // toString

    //
    // -- download -------------------------------------------------------------------------------------------
    //
    // Downloads every patch url of this patch; obsoleted patches are skipped.
    // The given file name is only used when the patch has a single url.
    //
    public void download(String pBaseURL, String pUserName, String pPassword,
                         String pEmail, String pDestDir, String pFileName,
                         String pContentType) throws MalformedURLException,
                                                       URLFetchException,
                                                       URLContentsSaveException {

        String lStatus = getStatus();
        // The comparison is exact and case-sensitive; a null status counts as downloadable.
        if ((lStatus != null) && (lStatus.equals(PatchConstants.STATUS_OBSOLETED))) {

            // Obsoleted patches may not be downloaded:
            Logger.systemOutPrintln("Patch obsoleted: " + this.toString());
            return;
        } // end if

        // With an empty URL list the loop does nothing and no file is fetched.
        int lFilesCount = mPatchUrls.size();

        // pFileName is honoured only when there is exactly one URL. With several URLs each file
        // takes its name from its own patch_file value or a generated name, so two files never
        // both go to the same given name.
        for (int i = 0; i < lFilesCount; i++) {
            // Prepare download URL:
            String lDownloadURL =
                prepareDownloadUrl(pBaseURL, (String)mPatchUrls.get(i), pEmail);
            // Prepare destination file url:
            String lFileName =
                (lFilesCount > 1) ? null : pFileName;

            String lDestFilePath =
                Patch.prepareDestinationFilePath(lDownloadURL, pDestDir,
                                                 lFileName, this);
            // Use the URL Fetch Utility to download the file from the URL:
            URLFetchUtil lFetchUtil =
                new URLFetchUtil(lDownloadURL, true, pUserName, pPassword);
            // A new fetch utility is built for each file with the given user name and password.
            lFetchUtil.fetch(lDestFilePath);
        } // for

    } // download


    //
    // -- download -------------------------------------------------------------------------------------------
    //
    // Same as above, but uses the given URL Fetch Utility for every patch url.
    //
    protected void download(URLFetchUtil pFetchUtil, String pBaseURL,
                            String pEmail, String pDestDir, String pFileName,
                            String pContentType) throws MalformedURLException,
                                                        URLFetchException,
                                                        URLContentsSaveException {

        // Same flow as the public download, but the caller's fetch utility is reused: only its URL
        // changes for each file, so settings the caller made on it, such as a proxy, apply to
        // every file.
        String lStatus = getStatus();
        if ((lStatus != null) && (lStatus.equals(PatchConstants.STATUS_OBSOLETED))) {

            // Obsoleted patches may not be downloaded:
            Logger.systemOutPrintln("Patch obsoleted: " + this.toString());
            return;
        } // end if

        int lFilesCount = mPatchUrls.size();

        for (int i = 0; i < lFilesCount; i++) {
            // Prepare download URL:
            String lDownloadURL =
                prepareDownloadUrl(pBaseURL, (String)mPatchUrls.get(i), pEmail);
            // Prepare destination file url:
            String lFileName =
                (lFilesCount > 1) ? null : pFileName;

            String lDestFilePath =
                Patch.prepareDestinationFilePath(lDownloadURL, pDestDir,
                                                 lFileName, this);

            // Use the URL Fetch Utility to download the file from the URL:
            pFetchUtil.setUrl(lDownloadURL);
            // Files are fetched one after another; an exception on one file stops the loop and
            // leaves later URLs unfetched.
            pFetchUtil.fetch(lDestFilePath);
        } // for

    } // download


    //
    // -- prepareDestinationFilePath --------------------------------------------------------------
    //
    private static String prepareDestinationFilePath(String pDownloadUrl,
                                                     String pDestDir,
                                                     String pFileName,
                                                     Patch pPatch) {

        // Example: with no name given, no patch_file value, bug 123, id 45 and a clock of 1000 ms,
        // the name becomes "123_45_1000.zip".
        String lDestFilePath = null;

        String lFileName = pFileName;
        String lPathSeparator = File.separator;

        // A null or empty name falls through to extraction from the URL, and then to a generated
        // name if extraction gives nothing.
        if ((lFileName == null) || (lFileName.length() <= 0)) {
            // File name not specified; try to extract from download url:
            lFileName = extractPatchFile(pDownloadUrl);
            if ((lFileName == null) || (lFileName.length() <= 0)) {
                // Build a file name from bug, id and the current time:
                Date lDate = new Date();
                long lMillis = lDate.getTime();
                lFileName =
                        String.valueOf(pPatch.getBug()) + "_" +
                        String.valueOf(pPatch.getId()) + "_" +
                        String.valueOf(lMillis) + ".zip";
            } // end if
        } // end if

        String lDestDir = pDestDir;
        // A missing directory yields just the file name, a path relative to the process working
        // directory.
        if ((lDestDir == null) || (lDestDir.length() <= 0)) {
            lDestDir = "";
        }

        // Adds the platform separator only when missing: "dir" and "a.zip" give "dir/a.zip" on a
        // system whose separator is "/", and "dir/" is not doubled.
        if ((lDestDir.length() > 0) && !(lDestDir.endsWith(lPathSeparator))) {
            lDestDir = lDestDir + lPathSeparator;
        }

        return (lDestDir + lFileName);

    } // prepareDestinationFilePath


    //
    // -- prepareDownloadUrl --------------------------------------------------------------
    //
    private static String prepareDownloadUrl(String pBaseURL, String pPatchUrl,
                                             String pEmail) {

        String lDownloadURL = null;

        // Sanity checks:
        String lPatchUrl = pPatchUrl;
        String lBaseURL = pBaseURL;

        // A null base or patch URL yields a null download URL. The destination path is then built
        // from the given or generated name, since extraction from null returns null.
        if ((lPatchUrl == null) || (lBaseURL == null)) {
            return lDownloadURL;
        } // end if

        // Work on copies so the "/" trimming does not touch the passed references:
        if (lBaseURL.endsWith("/")) {
            // Only one trailing "/" is removed here and one leading "/" below, so "base/" and
            // "/p?x=1" join as "base/p?x=1".
            lBaseURL = lBaseURL.substring(0, lBaseURL.length() - 1);
        } // end if


        if (lPatchUrl.startsWith("/")) {
            lPatchUrl = lPatchUrl.substring(1, lPatchUrl.length());
        } // end if

        lDownloadURL = lBaseURL + "/" + lPatchUrl;

        // Replace the email:
        int lPos = lDownloadURL.indexOf(EMAIL_UNKNOWN);
        // The joined URL always starts with the base and a "/", so a marker that is present is
        // never at position 0. Only the first occurrence is replaced.
        if (lPos > 0) {
            String lStart = lDownloadURL.substring(0, lPos);
            String lEnd = "";
            // lEnd is the text after the marker, or empty when the marker ends the URL. For
            // example "b/p?email=unknown&x=1" with email "a@b" becomes "b/p?email=a@b&x=1". The
            // email is inserted as given, and a null email becomes "email=null".
            if (lDownloadURL.length() > (lStart.length() +
                                         EMAIL_UNKNOWN.length())) {
                lEnd =
                        lDownloadURL.substring(lStart.length() +
                                               EMAIL_UNKNOWN.length(),
                                               lDownloadURL.length());
            } // end if

            // Replace the whole email parameter with the given email:
            lDownloadURL =
                    lStart + P_EMAIL + "=" + pEmail +
                    lEnd;
        } // end if

        return lDownloadURL;

    } // prepareDownloadUrl


    //
    // -- getDefaultPatchFilename --------------------------------------------------------------
    //
    public String getDefaultPatchfileName() {

        // Reads the first stored URL as it stands, not the joined download URL, and returns null
        // when there is none or it has no usable patch_file value.
        return extractPatchFile(this.getPatchUrl());

    } // getDefaultPatchfileName


    //
    // -- extractPatchFile --------------------------------------------------------------
    //
    private static final String extractPatchFile(String pUrl) {

        String lName = null;
        if (pUrl != null) {
            // Requiring a position above 0 means a URL that begins with "patch_file=" gives null.
            int lStart = pUrl.indexOf(PATCH_FILE);
            if (lStart > 0) {
                lStart += PATCH_FILE.length();
                // The value runs to the next "&", or to the end when there is none. For example
                // "x?patch_file=d/p1.zip&y=2" gives "d/p1.zip" here, trimmed to "p1.zip" below.
                int lEnd = pUrl.indexOf("&", lStart);
                if (lEnd <= 0) {
                    lEnd = pUrl.length();
                }
                lName = pUrl.substring(lStart, lEnd);
                // Keep only the last path component of the file name:
                int lSep = Math.max(lName.lastIndexOf('/'), lName.lastIndexOf('\\'));
                if (lSep >= 0) {
                    lName = lName.substring(lSep + 1);
                } // end if
                // "." and ".." are turned into null so the caller generates a name instead. An
                // empty value returns "", which prepareDestinationFilePath also treats as missing.
                if (lName.equals(".") || lName.equals("..")) {
                    lName = null;
                } // end if
            } // end if
        } // end if

        return lName;

    } // extractPatchFile


    //
    // -- Main Method --------------------------------------------------------------
    //
    public static void main(String[] args) {

    } // main


} // Patch
