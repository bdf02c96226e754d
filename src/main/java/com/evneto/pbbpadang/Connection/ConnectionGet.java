package com.evneto.pbbpadang.Connection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Opens the connection the downloaders read from (and the form tasks write their body to first);
 * on failure it returns one of the Error strings instead.
 */
public class ConnectionGet {

    /**
     * When the system property "pbb.server" is set (e.g. http://127.0.0.1:8088), it takes the place
     * of the scheme, host and port of every address; unset, the address is used as written.
     */
    public static Object connect(String urlAddress) {
        try {
            URL url = new URL(urlAddress);
            String server = System.getProperty("pbb.server");
            if (server != null && !server.isEmpty()) {
                url = new URL(new URL(server), url.getFile());
            }
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(15000);
            con.setReadTimeout(20000);
            con.setDoInput(true);
            con.setDoOutput(true);
            return con;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return Error.WRONG_URL;
        } catch (IOException e) {
            e.printStackTrace();
            return Error.CONNECTION_ERROR;
        }
    }
}
