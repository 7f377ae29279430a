/*
 * Plain holder for one status file shown by Status_adp. It carries display strings for the name,
 * date and size, the source filePath, and the destPath that the save button copies to.
 */
package com.calsanix.quotes.photoediting.bean;

/**
 * One file of the WhatsApp status folder, with the path it is saved to.
 */
public class WAStatus {
    public String fileName;
    public String date;
    public String statusType;
    public String filePath;
    /**
     * Display text, shown as is; it is not parsed as a number.
     */
    public String fileSize;
    /**
     * A full file path, not a folder; Status_adp's copy creates its parent folders before writing.
     */
    public String destPath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setStatusType(String statusType) {
        this.statusType = statusType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getDestPath() {
        return destPath;
    }

    public void setDestPath(String destPath) {
        this.destPath = destPath;
    }
}
