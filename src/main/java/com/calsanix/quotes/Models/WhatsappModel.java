package com.calsanix.quotes.Models;

/** A WhatsApp status or saved file: its path and whether it is already saved. */
public class WhatsappModel {
    private String path;
    private boolean saved;

    public WhatsappModel(String path, boolean saved) {
        this.path = path;
        this.saved = saved;
    }

    public String getPath() {
        return path;
    }

    public boolean isSaved() {
        return saved;
    }

    /**
     * saved is the only mutable field. The path is fixed for the object's life.
     */
    public void setSaved(boolean saved) {
        this.saved = saved;
    }
}
