/*
 * Mutable holder for one history entry of three strings, set by the constructor and replaceable
 * one at a time; nothing is parsed, so each value keeps whatever format the caller supplied.
 */
package com.evneto.pbbpadang.Object;

public class oListHistory {
    private String tgl_pembayaran;
    private String cicilan_ke;
    private String total_bayar;

    public oListHistory(String tgl_pembayaran, String cicilan_ke, String total_bayar) {
        this.tgl_pembayaran = tgl_pembayaran;
        this.cicilan_ke = cicilan_ke;
        this.total_bayar = total_bayar;
    }

    public String getTgl_pembayaran() {
        return tgl_pembayaran;
    }

    public void setTgl_pembayaran(String tgl_pembayaran) {
        this.tgl_pembayaran = tgl_pembayaran;
    }

    /**
     * Kept as a String, so sorting entries by it compares text, where "10" comes before "2".
     */
    public String getCicilan_ke() {
        return cicilan_ke;
    }

    public void setCicilan_ke(String cicilan_ke) {
        this.cicilan_ke = cicilan_ke;
    }

    public String getTotal_bayar() {
        return total_bayar;
    }

    public void setTotal_bayar(String total_bayar) {
        this.total_bayar = total_bayar;
    }
}
