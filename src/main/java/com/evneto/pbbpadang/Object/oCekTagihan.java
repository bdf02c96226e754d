/*
 * Mutable record of eight strings describing one billing result, filled in one call by the
 * constructor and then read or overwritten through paired getters and setters. Amounts are kept as
 * text, so nothing here parses, sums or checks them.
 */
package com.evneto.pbbpadang.Object;

public class oCekTagihan {
    private String status;
    private String nop;
    private String tahun;
    private String pokok;
    private String denda_berjalan;
    private String denda_terbayar;
    private String total_terbayar;
    private String total_belum_bayar;

    /**
     * Arguments are assigned in declaration order; because all eight are Strings, swapping two at
     * a call site still compiles, so callers must keep this exact order.
     */
    public oCekTagihan(String status, String nop, String tahun, String pokok, String denda_berjalan, String denda_terbayar, String total_terbayar, String total_belum_bayar) {
        this.status = status;
        this.nop = nop;
        this.tahun = tahun;
        this.pokok = pokok;
        this.denda_berjalan = denda_berjalan;
        this.denda_terbayar = denda_terbayar;
        this.total_terbayar = total_terbayar;
        this.total_belum_bayar = total_belum_bayar;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNop() {
        return nop;
    }

    public void setNop(String nop) {
        this.nop = nop;
    }

    public String getTahun() {
        return tahun;
    }

    public void setTahun(String tahun) {
        this.tahun = tahun;
    }

    public String getPokok() {
        return pokok;
    }

    public void setPokok(String pokok) {
        this.pokok = pokok;
    }

    public String getDenda_berjalan() {
        return denda_berjalan;
    }

    public void setDenda_berjalan(String denda_berjalan) {
        this.denda_berjalan = denda_berjalan;
    }

    public String getDenda_terbayar() {
        return denda_terbayar;
    }

    public void setDenda_terbayar(String denda_terbayar) {
        this.denda_terbayar = denda_terbayar;
    }

    public String getTotal_terbayar() {
        return total_terbayar;
    }

    public void setTotal_terbayar(String total_terbayar) {
        this.total_terbayar = total_terbayar;
    }

    /**
     * Stored as passed and not derived from the other amount fields, so it stays unchanged when
     * pokok or a denda value is later set.
     */
    public String getTotal_belum_bayar() {
        return total_belum_bayar;
    }

    public void setTotal_belum_bayar(String total_belum_bayar) {
        this.total_belum_bayar = total_belum_bayar;
    }

}
