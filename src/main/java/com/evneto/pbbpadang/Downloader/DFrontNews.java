/*
 * Fetches a JSON news list over HTTP on a background thread and hands the parsed items to a
 * CallFrontNews callback on the UI thread. onPreExecute shows a wait dialog that cannot be
 * cancelled. doInBackground opens the connection through ConnectionGet and returns either the body
 * text or a string starting with "Error". onPostExecute dismisses the dialog, then either shows
 * the error in a toast or runs parseData and passes the list on. Failures travel as ordinary
 * strings, so the "Error" prefix is the only thing separating a failure from a body.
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

import com.evneto.pbbpadang.Callback.CallFrontNews;
import com.evneto.pbbpadang.Connection.ConnectionGet;
import com.evneto.pbbpadang.Connection.Error;
import com.evneto.pbbpadang.Object.ObFrontNews;
import com.evneto.pbbpadang.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DFrontNews extends AsyncTask<Void,Void,String> {
    private Context c;
    private String urlAddress;
    private CallFrontNews callFrontNews;
    private Activity activity;
    private AlertDialog alertDialog;
    public DFrontNews(Context c, String urlAddress, CallFrontNews callFrontNews, Activity activity) {
        this.c = c;
        this.urlAddress = urlAddress;
        this.callFrontNews = callFrontNews;
        this.activity = activity;

    }

    /**
     * Runs on the UI thread before doInBackground. The dialog is built on the activity so it can
     * use the activity's layout inflater, and it stays up until onPostExecute dismisses it.
     */
    protected void onPreExecute() {
        super.onPreExecute();

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this.activity);
        View mView = activity.getLayoutInflater().inflate(R.layout.model_dialog,null);
        mBuilder.setCancelable(false);
        TextView tvJudulDialog = mView.findViewById(R.id.tvJudulDialog);
        tvJudulDialog.setText("please wait..");
        mBuilder.setView(mView);
        alertDialog = mBuilder.create();
        // A transparent window background leaves only the inflated model_dialog layout visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Each of the three branches dismisses the dialog before it shows a toast or calls back.
        if (s == null){
            alertDialog.dismiss();
            Toast.makeText(this.c, "Data Kosong", Toast.LENGTH_SHORT).show();
        }else if (s.startsWith("Error")){
            alertDialog.dismiss();
            Toast.makeText(this.c, s, Toast.LENGTH_SHORT).show();
        }else {
            alertDialog.dismiss();
            // parseData returns null for unreadable JSON or when success is not "true", and that
            // becomes a toast. An empty data array still yields an empty list, which reaches the
            // callback.
            ArrayList<ObFrontNews> obFrontNewsArrayList = parseData(s);
            if (obFrontNewsArrayList == null){
                Toast.makeText(this.c, "data tidak di temukan", Toast.LENGTH_SHORT).show();
            }else {
                callFrontNews.onResponse(obFrontNewsArrayList);
            }
        }
    }

    /**
     * The connection result is treated as an error message when its text starts with "Error";
     * otherwise it is cast to HttpURLConnection and disconnected in finally once the try is
     * entered.
     */
    @Override
    protected String doInBackground(Void... params) {
        Object connection = ConnectionGet.connect(urlAddress);
        if (connection.toString().startsWith("Error")){
            return connection.toString();
        }

        try {
            HttpURLConnection con = (HttpURLConnection) connection;
            int responseCode = con.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK){
                return Error.RESPONSE_ERROR + responseCode;
            }else {
                InputStream is = new BufferedInputStream(con.getInputStream());
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                // readLine strips line terminators, so each line gets "\n" back; the lines "a" and
                // "b" become "a\nb\n".
                StringBuffer response = new StringBuffer();
                String line = null;
                while ((line = br.readLine()) != null){
                    response.append(line+"\n");
                }
                br.close();
                is.close();
                return response.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return Error.IO_ERROR+"eror tes";
        } finally {
            ((HttpURLConnection) connection).disconnect();
        }
    }
    /**
     * Expects an object with a success field, compared case-insensitively to "true", and a data
     * array whose items each carry post_image, post_title and post_content. A missing field throws
     * JSONException, and the whole list is discarded as null.
     */
    private ArrayList<ObFrontNews> parseData(String jsonData){
        ArrayList<ObFrontNews> returnedData = new ArrayList<ObFrontNews>();
        try {
            JSONObject jsonResult = new JSONObject(jsonData);
            if (jsonResult.getString("success").equalsIgnoreCase("true")){
                JSONArray arrayResult = jsonResult.getJSONArray("data");
                for (int i = 0; i < arrayResult.length(); i++){
                    JSONObject newsData = arrayResult.getJSONObject(i);
                    returnedData.add(new ObFrontNews(
                            newsData.getString("post_image"),
                            newsData.getString("post_title"),
                            newsData.getString("post_content")
                    ));

                }
            }else {
                return null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return returnedData;
    }
}
