package com.pelnora.dealer.app.model.updatePersonalData;

/**
 * One personal-data document slot (selfie, working letter, KTP, NPWP, BPJS): its title, the file
 * id the upload returned, the file name and the file path or URL. Empty strings mean nothing is
 * uploaded yet.
 */
public class UploadPersonalModel {

    /**
     * No setters: a new upload means putting a new slot in place of the old one.
     */
    private final String title;
    private final String id;
    private final String fileName;
    private final String filepath;

    /**
     * Pass "" rather than null for an empty slot, as the class rule expects.
     */
    public UploadPersonalModel(String title, String id, String fileName, String filepath) {
        this.title = title;
        this.id = id;
        this.fileName = fileName;
        this.filepath = filepath;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilepath() {
        return filepath;
    }
}
