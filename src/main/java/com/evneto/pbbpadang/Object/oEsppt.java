package com.evneto.pbbpadang.Object;

/**
 * The e-SPPT answer: status "1" with the document's link, or another status with the server's
 * message; the link stays empty then.
 */
public class oEsppt {
    private String status;
    private String msg;
    private String link;

    public oEsppt(String status, String msg, String link) {
        this.status = status;
        this.msg = msg;
        this.link = link;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getLink() {
        return link;
    }
}
