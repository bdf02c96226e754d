/*
 * Mutable holder for three strings, an image reference, a title and a content text, set together
 * by the constructor and read or replaced one at a time.
 */
package com.evneto.pbbpadang.Object;

public class ObFrontNews {
    private String img;
    private String title;
    private String content;

    /**
     * No validation happens here: null or empty values are stored as given.
     */
    public ObFrontNews(String img, String title, String content) {
        this.img = img;
        this.title = title;
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
