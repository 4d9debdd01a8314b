package com.pelnora.dealer.app.npwpmodel;

/**
 * One NPWP document slot: its title (the attachment key, such as "attachment_npwp"), the uploaded
 * image URL or path, and the file id the upload returned. A null or empty URL means nothing is
 * uploaded yet.
 */
public class UploadNPWPModel {

    private final String mTitle;
    private final String mImageURL;
    private final String imageFileId;

    /**
     * The file id defaults to "", not null.
     */
    public UploadNPWPModel(String title, String imageURL) {
        this(title, imageURL, "");
    }

    public UploadNPWPModel(String title, String imageURL, String imageFileId) {
        this.mTitle = title;
        this.mImageURL = imageURL;
        this.imageFileId = imageFileId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmImageURL() {
        return mImageURL;
    }

    public String getImageFileId() {
        return imageFileId;
    }
}
