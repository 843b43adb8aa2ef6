package com.obbetix.kegel.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A quote from the quotes service ({"_id", "content", "author"}) or from the liked quotes table.
 */
public class Quote implements Serializable {
    @SerializedName("_id")
    private String id;
    private String content;
    private String author;

    public Quote(String id, String content, String author) {
        this.id = id;
        this.content = content;
        this.author = author;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }
}
