/*
 * Posts five stored form fields (no_ktp, nama, tgl_lahir, nop, tahun) URL-encoded on a background
 * thread and turns the JSON reply into an oCekTagihanAll for a cCekTagihan callback. onPreExecute
 * shows a blocking wait dialog. doInBackground connects through ConnectionGet, writes the packData
 * body, closes it and only then asks for the response code. onPostExecute dismisses the dialog and
 * either shows a toast or calls back. parseData produces two shapes: status "0" gives a summary
 * carrying status and msg with a null history list, and any other status reads the sppt block and
 * the payment history array.
 */
package com.evneto.pbbpadang.Downloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.evneto.pbbpadang.Callback.cCekTagihan;
import com.evneto.pbbpadang.Connection.ConnectionGet;
import com.evneto.pbbpadang.Connection.Error;
import com.evneto.pbbpadang.Object.oCekTagihan;
import com.evneto.pbbpadang.Object.oCekTagihanAll;
import com.evneto.pbbpadang.Object.oListHistory;
import com.evneto.pbbpadang.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dCekTagihan extends AsyncTask<Void,Void,String> {
    private Context c;
    private String urlAddress;
    /**
     * Form values that packData sends under the keys no_ktp, nama, tgl_lahir, nop and tahun.
     */
    private String noKtp,nama,tglLahir,nop,tahun;
    private cCekTagihan cCekTagihan;
    private Activity activity;
    private AlertDialog alertDialog;


    /**
     * Only stores its arguments; no network work happens until execute runs doInBackground.
     */
    public dCekTagihan(Context c, String urlAddress, String noKtp, String nama, String tglLahir, String nop, String tahun, cCekTagihan cCekTagihan, Activity activity) {
        this.c = c;
        this.urlAddress = urlAddress;
        this.noKtp = noKtp;
        this.nama = nama;
        this.tglLahir = tglLahir;
        this.nop = nop;
        this.tahun = tahun;
        this.cCekTagihan = cCekTagihan;
        this.activity = activity;
    }

    /**
     * The wait dialog is built on the activity and cannot be cancelled; onPostExecute dismisses it
     * on every path.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
        View mView = activity.getLayoutInflater().inflate(R.layout.model_dialog,null);
        mBuilder.setCancelable(false);
        TextView tvJudulDialog = mView.findViewById(R.id.tvJudulDialog);
        tvJudulDialog.setText("please wait");
        mBuilder.setView(mView);
        alertDialog = mBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

    }

    /**
     * Receives doInBackground's result on the UI thread. A string starting with "Error" is shown
     * as-is in a toast, and any other text goes to parseData.
     */
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if(s == null){
            alertDialog.dismiss();
            Toast.makeText(this.c, "Data Kosong", Toast.LENGTH_SHORT).show();
        }else if (s.startsWith("Error")){
            alertDialog.dismiss();
            Toast.makeText(this.c, s, Toast.LENGTH_SHORT).show();
        }else {
            alertDialog.dismiss();
            // Null here means the JSON could not be read. A status "0" reply is not null, so it
            // still reaches the callback.
            oCekTagihanAll oCekTagihanAll = parseData(s);
            if(oCekTagihanAll == null){
                Toast.makeText(this.c, "data tidak di temukan all", Toast.LENGTH_SHORT).show();
            }else {
                cCekTagihan.onResponse(oCekTagihanAll);
            }
        }
    }

    /**
     * Returns the connection's error text unchanged when it starts with "Error"; otherwise the
     * connection is cast to HttpURLConnection and disconnected in finally once the try is entered.
     */
    @Override
    public String doInBackground(Void... params) {
        Object connection = ConnectionGet.connect(urlAddress);
        if (connection.toString().startsWith("Error")){
            return connection.toString();
        }

        try {
            HttpURLConnection con = (HttpURLConnection) connection;
            OutputStream os = new BufferedOutputStream(con.getOutputStream());
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(os));
            String data = packData();
            if (data.startsWith("Error")){
                return data;
            }else{
                // The body must be written, flushed and closed before getResponseCode, because
                // reading the response code sends the request and ends the writing phase.
                bw.write(data);
                bw.flush();
                bw.close();
                os.close();

                int responseCode = con.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK){
                    return Error.RESPONSE_ERROR + responseCode;
                }else {
                    InputStream is = new BufferedInputStream(con.getInputStream());
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    // Lines are rejoined with "\n" because readLine drops the terminators.
                    StringBuffer response = new StringBuffer();
                    String line = null;
                    while ((line = br.readLine()) != null){
                        response.append(line+"\n");
                    }
                    br.close();
                    is.close();
                    return response.toString();
                }
            }
        } catch (IOException e) {
            // Any IOException while writing or reading becomes the generic IO_ERROR text.
            e.printStackTrace();
            return Error.IO_ERROR;
        } finally {
            ((HttpURLConnection) connection).disconnect();
        }
    }

    /**
     * Builds a form body by putting the fields into a JSONObject and walking its keys. Each key
     * and value is URL-encoded as UTF-8, joined by "=", and pairs are joined by "&". For example,
     * a value "a b&c" is sent as "a+b%26c".
     */
    public String packData(){
        JSONObject jo = new JSONObject();
        StringBuffer packdata = new StringBuffer();
        try {
            jo.put("no_ktp", this.noKtp);
            jo.put("nama", this.nama);
            jo.put("tgl_lahir", this.tglLahir);
            jo.put("nop", this.nop);
            jo.put("tahun", this.tahun);

            // The flag puts "&" before every pair except the first, so three pairs become
            // k1=v1&k2=v2&k3=v3.
            Boolean firstvalue = true;
            Iterator it = jo.keys();
            do {
                String key = it.next().toString();
                String value = jo.get(key).toString();
                if (firstvalue){
                    firstvalue = false;
                }else {
                    packdata.append("&");
                }
                packdata.append(URLEncoder.encode(key,"UTF-8"));
                packdata.append("=");
                packdata.append(URLEncoder.encode(value,"UTF-8"));
            }while (it.hasNext());
            return packdata.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "eror";
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
            return "eror";
        }
    }

    /**
     * Reads status first. For status "0", the nop, pokok and payment fields are empty strings, and
     * msg is passed in the third constructor slot, which receives TAHUN in the other branch.
     */
    private oCekTagihanAll parseData(String jsonData){

        ArrayList<oListHistory> listHistories = new ArrayList<>();
        try {
            JSONObject jsonResult = new JSONObject(jsonData);
            String status = jsonResult.getString("status");
            if(status.equalsIgnoreCase("0")){
                String msg = jsonResult.getString("msg");
                String nopResult = "";
                String pokok = "";
                String denda_berjalan = "";
                String denda_terbayar = "";
                String total_terbayar = "";
                String total_belum_bayar = "";
                oCekTagihan oCekTagihanData = new oCekTagihan(status,nopResult,msg,pokok,denda_berjalan,denda_terbayar,total_terbayar,total_belum_bayar);
                // A status "0" result therefore carries null rather than an empty history list.
                listHistories = null;
                return new oCekTagihanAll(oCekTagihanData,listHistories);
            }else {
                // Any other status expects data.sppt with NOP, TAHUN, POKOK, DENDA,
                // DENDA_TERBAYAR, TOTAL_TERBAYAR and TOTAL_BELUM_BAYAR. A missing key throws, and
                // the whole result becomes null.
                JSONObject jsonsppt = jsonResult.getJSONObject("data");
                JSONObject jsonTagihan = jsonsppt.getJSONObject("sppt");
                String nopResult = jsonTagihan.getString("NOP");
                String tahunResult = jsonTagihan.getString("TAHUN");
                String pokok = jsonTagihan.getString("POKOK");
                String denda_berjalan = jsonTagihan.getString("DENDA");
                String denda_terbayar = jsonTagihan.getString("DENDA_TERBAYAR");
                String total_terbayar = jsonTagihan.getString("TOTAL_TERBAYAR");
                String total_belum_bayar = jsonTagihan.getString("TOTAL_BELUM_BAYAR");

                oCekTagihan ocektagihan = new oCekTagihan(status,nopResult,tahunResult,pokok,denda_berjalan,denda_terbayar,total_terbayar,total_belum_bayar);

                // Each history_pembayaran entry needs TGL_PEMBAYARAN, CICILAN_KE and TOTAL_BAYAR.
                // An empty array leaves an empty, non-null list.
                JSONArray arrayData = jsonsppt.getJSONArray("history_pembayaran");

                for(int i = 0;i< arrayData.length();i++){
                    JSONObject resultObject = arrayData.getJSONObject(i);
                    String tgl_pembayaran = resultObject.getString("TGL_PEMBAYARAN");
                    String cicilan_ke = resultObject.getString("CICILAN_KE");
                    String total_bayar = resultObject.getString("TOTAL_BAYAR");

                    listHistories.add(new oListHistory(tgl_pembayaran,cicilan_ke,total_bayar));
                }
                return new oCekTagihanAll(ocektagihan,listHistories);
            }
        } catch (JSONException e) {
            // Any JSON problem yields null, which onPostExecute reports with a toast.
            e.printStackTrace();
            return null;
        }
    }
}
