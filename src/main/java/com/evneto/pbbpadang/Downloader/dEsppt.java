/*
 * Posts four form fields (no_ktp, nama, tgl_lahir, nop) URL-encoded on a background thread and
 * turns the JSON reply into an oEsppt for a cEsppt callback. onPreExecute shows a blocking wait
 * dialog. doInBackground connects through ConnectionGet, writes and closes the packData body
 * before reading the response code, and reports failures as strings starting with "Error".
 * onPostExecute dismisses the dialog and either shows a toast or calls back. parseData keeps
 * status and msg for every reply and fills link only when status is "1".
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

import com.evneto.pbbpadang.Callback.cEsppt;
import com.evneto.pbbpadang.Connection.ConnectionGet;
import com.evneto.pbbpadang.Connection.Error;
import com.evneto.pbbpadang.Object.oEsppt;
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
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class dEsppt extends AsyncTask<Void,Void,String> {
    private Context c;
    private String urlAddress;
    /**
     * Form values that packData sends under the keys no_ktp, nama, tgl_lahir and nop.
     */
    private String noKtp,nama,tglLahir,nop;
    private cEsppt cEsppt;
    private Activity activity;
    private AlertDialog alertDialog;

    public dEsppt(Context c, String urlAddress, String noKtp, String nama, String tglLahir, String nop, cEsppt cEsppt, Activity activity) {
        this.c = c;
        this.urlAddress = urlAddress;
        this.noKtp = noKtp;
        this.nama = nama;
        this.tglLahir = tglLahir;
        this.nop = nop;
        this.cEsppt = cEsppt;
        this.activity = activity;
    }
    /**
     * The blocking wait dialog is built on the activity; every branch of onPostExecute dismisses
     * it.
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
     * Runs on the UI thread. Text starting with "Error" is shown in a toast, and anything else is
     * parsed.
     */
    @Override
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
            // Null only when the JSON is unreadable or lacks status or msg. A status other than
            // "1" still yields an oEsppt with an empty link, which reaches the callback.
            oEsppt oEsppt = parseData(s);
            if(oEsppt == null){
                Toast.makeText(this.c, "data tidak di temukan", Toast.LENGTH_SHORT).show();
            }else {
                cEsppt.onResponse(oEsppt);
            }
        }
    }
    /**
     * Error text from ConnectionGet is returned unchanged; otherwise the connection is
     * disconnected in finally once the try is entered.
     */
    @Override
    protected String doInBackground(Void... params) {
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
                // Writing, flushing and closing must come before getResponseCode, since that call
                // sends the request.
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
                    // Rejoins the reply lines with "\n", because readLine strips the terminators.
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
     * Uses the same encoding as dCekTagihan.packData, but without tahun. Each key and value is
     * UTF-8 URL-encoded and pairs are joined by "&", so a nop of "12 34" is sent as nop=12+34.
     */
    public String packData(){
        JSONObject jo = new JSONObject();
        StringBuffer packdata = new StringBuffer();
        try {
            jo.put("no_ktp", this.noKtp);
            jo.put("nama", this.nama);
            jo.put("tgl_lahir", this.tglLahir);
            jo.put("nop", this.nop);


            // The flag keeps "&" off the first pair only.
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
     * link starts empty, so a reply without a data object still gives the oEsppt a non-null link.
     */
    private oEsppt parseData(String jsonData){
        String msg = "";
        String  link = "";
        try {
            JSONObject jsonResult = new JSONObject(jsonData);
            String status = jsonResult.getString("status");
            msg = jsonResult.getString("msg");
            // Only status "1" requires data.link. If data or link is missing under that status,
            // the JSONException turns the result into null.
            if(status.equalsIgnoreCase("1")){
                JSONObject jdata = jsonResult.getJSONObject("data");
                link = jdata.getString("link");
            }
            return new oEsppt(status,msg,link);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
