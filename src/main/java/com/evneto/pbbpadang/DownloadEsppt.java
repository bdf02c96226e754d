/*
 * Lets a user request an e-SPPT document by filling in four fields, then downloads the returned
 * PDF through the system DownloadManager. A click on the download text first runs the storage
 * permission check, then getEsppt sends the field values through dEsppt. A response with status
 * "1" hands its link to Downloader and saves the etNoKtp, etNama and metTglLahir values in
 * UserLocalStore. setAutoFill reads those same saved values when the screen opens, so after one
 * successful request the form comes up pre-filled.
 */
package com.evneto.pbbpadang;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.evneto.pbbpadang.Callback.cEsppt;
import com.evneto.pbbpadang.Downloader.dEsppt;
import com.evneto.pbbpadang.Object.oEsppt;

public class DownloadEsppt extends AppCompatActivity {

    private MaskedEditText metNop,metTglLahir;
    private EditText etNama,etNoKtp;
    private TextView tvDownload;
    private UserLocalStore userLocalStore;

    /**
     * Request code passed to requestPermissions and compared in onRequestPermissionsResult to
     * recognise the storage request.
     */
    private int STORAGE_PERMISSION_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_esppt);
        userLocalStore = new UserLocalStore(this);
        metNop = findViewById(R.id.metNop);
        metTglLahir = findViewById(R.id.metTglLahir);
        etNoKtp = findViewById(R.id.etNoKtp);
        etNama = findViewById(R.id.etNama);
        tvDownload = findViewById(R.id.tvDownload);
        setListener();
        // Asks for storage access as soon as the screen opens; the click handler checks again
        // before each download.
        reqPermission();
        setAutoFill();
    }

    private void setListener() {
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes ahead only when reqPermission reports that access is available.
                if(reqPermission()){
                    getEsppt();
                }else{
                    // reqPermission has already started the request when it returns false.
                    Toast.makeText(DownloadEsppt.this,"Izinkan Apliikasi Untuk Akses",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Copies each saved value into its field only when it is neither null nor empty, so empty
     * storage leaves the layout's own contents untouched.
     */
    private void setAutoFill() {
        String ktp = userLocalStore.getNoKtp();
        if(!(ktp==null||ktp.equalsIgnoreCase(""))){
            etNoKtp.setText(userLocalStore.getNoKtp());
        }
        String nama = userLocalStore.getNama();
        if(!(nama==null||nama.equalsIgnoreCase(""))){
            etNama.setText(userLocalStore.getNama());
        }
        String tgl = userLocalStore.getTglLahir();
        if(!(tgl==null||tgl.equalsIgnoreCase(""))){
            metTglLahir.setText(userLocalStore.getTglLahir());
        }
    }

    /**
     * Reads the four fields as the views return them and sends them with the fixed endpoint to
     * dEsppt; the callback then chooses between a download and an error message.
     */
    public void getEsppt(){
        String noKtp = etNoKtp.getText().toString();
        String nama = etNama.getText().toString();
        String tglLahir = metTglLahir.getText().toString();
        String nop = metNop.getText().toString();

        new dEsppt(this,"https://sismiop.bapenda.padang.go.id/sismiop/pdgApi/PbbApi/esppt",noKtp,nama,tglLahir,nop,new cEsppt() {

            @Override
            public void onResponse(oEsppt download) {
                // Status "1", compared case-insensitively, is the only success case; any other
                // status shows the response's message and saves nothing.
                if(download.getStatus().equalsIgnoreCase("1")){
                    Downloader(download.getLink());
                    userLocalStore.setNoKtp(noKtp);
                    userLocalStore.setNama(nama);
                    // The birth date is saved with every hyphen removed, e.g. "01-02-1990" becomes
                    // "01021990"; setAutoFill later writes that stored form back into metTglLahir.
                    userLocalStore.setTglLahir(tglLahir.replace("-",""));
                }else{
                    Toast.makeText(DownloadEsppt.this,download.getMsg(),Toast.LENGTH_SHORT).show();
                }

            }
        },this).execute();
    }

    /**
     * Returns true when the download may go ahead. Above API 32 (S_V2) no check is made, and
     * otherwise a granted WRITE_EXTERNAL_STORAGE returns true. When it is not granted on API 23 or
     * newer, a request is started and false is returned; for example, API 30 without the
     * permission gives false. The last true covers releases before API 23.
     */
    public boolean reqPermission(){
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2||getApplication().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED){
            return true;
        }else{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&getApplication().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED){
                reqStoragePermission();
                return false;
            }
            return true;
        }
    }

    /**
     * When the system says a rationale is due, an explanation dialog comes first: its ok button
     * repeats the request and cancel just closes it. Otherwise the system prompt is raised
     * directly.
     */
    private void reqStoragePermission(){
        if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            new AlertDialog.Builder(this)
                    .setTitle("permission")
                    .setMessage("izinkan aplikasi")
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(DownloadEsppt.this,new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},STORAGE_PERMISSION_CODE);
                        }
                    }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }else{
            ActivityCompat.requestPermissions(this,new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},STORAGE_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A cancelled request delivers empty arrays, so index 0 is read only after the length
        // check.
        if(requestCode== STORAGE_PERMISSION_CODE && grantResults.length > 0){
            if(grantResults[0]==PackageManager.PERMISSION_GRANTED){
            }
        }
    }

    /**
     * Queues the file at url with DownloadManager. It is saved as eSppt.pdf in the public
     * Downloads folder, with a notification that stays after completion, and a one-off receiver is
     * registered for its finish.
     */
    public void Downloader(String url){
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        String title = "eSppt.pdf";
        request.setTitle(title);
        request.setDescription("mohon tunggu");
        // Copies any WebView cookies held for this URL into the request, because DownloadManager
        // fetches the file on its own.
        String cookie = CookieManager.getInstance().getCookie(url);
        request.addRequestHeader("cookie",cookie);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,title);
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The receiver below captures the id returned here to recognise this download's completion
        // broadcast.
        final long downloadId = manager.enqueue(request);
        Toast.makeText(this,"Downloading..",Toast.LENGTH_SHORT).show();

        BroadcastReceiver onComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctxt, Intent intent) {
                // Completion broadcasts arrive for downloads other than this one; -1 is the
                // fallback when the intent carries no id.
                if(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1)==downloadId){
                    unregisterReceiver(this);
                    Toast.makeText(DownloadEsppt.this,"Download berhasil",Toast.LENGTH_SHORT).show();
                }
            }
        };
        // Each download's receiver answers only its own download and unregisters once it is done.
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
