/*
 * Shared message strings for network results. Every error constant begins with "Error", which is
 * the prefix the downloaders test with startsWith to tell a failure from a response body. SUCCES
 * does not begin with it.
 */
package com.evneto.pbbpadang.Connection;

public class Error {
    public static final String WRONG_URL = "Error : Wrong URL";
    public static final String CONNECTION_ERROR = "Error : Connection error";
    public static final String RESPONSE_ERROR = "Error : Response code : ";
    public static final String LOGIN_DATA_ERROR = "Error : data error";
    public static final String LOGIN_DATA_ENCODING_ERROR = "Error : encoding error";
    public static final String IO_ERROR = "Error : Periksa Koneksi Anda";

    public static final String SUCCES = "sukses";
}
