/*
 * Collects an ID number, name, birth date, tax object number and tax year, prefilled where
 * possible from UserLocalStore, and sends them to the bill query when the download view is tapped.
 * When the reply's status is not "0", it opens ResultCekTagihan with the five values as extras and
 * saves the ID, name and birth date for the next visit; otherwise the reply's tahun text is shown
 * as a toast. The result screen then repeats the query itself from those extras.
 */
package com.evneto.pbbpadang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.evneto.pbbpadang.Callback.cCekTagihan;
import com.evneto.pbbpadang.Downloader.dCekTagihan;
import com.evneto.pbbpadang.Object.oCekTagihanAll;

public class cekTagihan extends AppCompatActivity {

    public MaskedEditText metNop, metTglLahir, metTahunPajak;
    public EditText etNoKtp, etNama;
    private TextView tvDownload;
    private UserLocalStore userLocalStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cek_tagihan);

        userLocalStore = new UserLocalStore(this);

        metNop = findViewById(R.id.metNop);
        metTglLahir = findViewById(R.id.metTglLahir);
        metTahunPajak = findViewById(R.id.metTahunPajak);
        etNoKtp = findViewById(R.id.etNoKtp);
        etNama = findViewById(R.id.etNama);
        tvDownload = findViewById(R.id.tvDownload);

        setAutoFill();
        setListener();
    }

    private void setListener() {
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setContent();
            }
        });
    }

    /**
     * Each stored value fills its field only when it is non-empty, so on a first run the form
     * keeps its layout defaults; the object number and tax year are never prefilled.
     */
    private void setAutoFill() {
        //noKtp
        if (userLocalStore.getNoKtp()!=null && !userLocalStore.getNoKtp().equalsIgnoreCase("")) {
            etNoKtp.setText(userLocalStore.getNoKtp());
        }
        //nama
        if (userLocalStore.getNama()!=null && !userLocalStore.getNama().equalsIgnoreCase("")) {
            etNama.setText(userLocalStore.getNama());
        }
        //tglLahir
        if (userLocalStore.getTglLahir()!=null && !userLocalStore.getTglLahir().equalsIgnoreCase("")) {
            metTglLahir.setText(userLocalStore.getTglLahir());
        }
    }

    private void setContent(){
        final String noktp = etNoKtp.getText().toString();
        final String nama = etNama.getText().toString();
        final String tglLahir = metTglLahir.getText().toString();
        final String nop = metNop.getText().toString();
        final String tahun = metTahunPajak.getText().toString();
        String urlAddress = "https://sismiop.bapenda.padang.go.id/sismiop/pdgApi/PbbApi/cekTagihan";
        dCekTagihan downloaderTagihan = new dCekTagihan(this, urlAddress, noktp, nama, tglLahir, nop, tahun, new cCekTagihan() {
            @Override
            public void onResponse(oCekTagihanAll response) {
                if (response.getoCekTagihan().getStatus().equalsIgnoreCase("0")) {
                    Toast.makeText(cekTagihan.this, response.getoCekTagihan().getTahun(), Toast.LENGTH_SHORT).show();
                } else {
                    // The fields are read again at response time, so the result screen gets what
                    // the form holds when the reply arrives, which differs from what was sent if
                    // the user edited the fields meanwhile.
                    final String nop = metNop.getText().toString();
                    final String tglLahir = metTglLahir.getText().toString();
                    final String tahunPajak = metTahunPajak.getText().toString();
                    final String noKtp = etNoKtp.getText().toString();
                    final String nama = etNama.getText().toString();
                    Intent intent = new Intent(cekTagihan.this, ResultCekTagihan.class);
                    intent.putExtra("nop", nop);
                    intent.putExtra("tglLahir", tglLahir);
                    intent.putExtra("tahunPajak", tahunPajak);
                    intent.putExtra("noKtp", noKtp);
                    intent.putExtra("nama", nama);
                    // The saves below run after the result screen has been started and only on a
                    // status other than "0", so a failed query never overwrites stored values.
                    startActivity(intent);

                    userLocalStore.setNoKtp(noKtp);
                    userLocalStore.setNama(nama);
                    // The birth date is saved with its dashes removed, so 12-05-1980 becomes
                    // 12051980, and setAutoFill later writes that plain text back into the masked
                    // field.
                    userLocalStore.setTglLahir(tglLahir.replace("-",""));
                }
            }
        }, this);

        downloaderTagihan.execute();
    }
}
