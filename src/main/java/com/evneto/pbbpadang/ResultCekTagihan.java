/*
 * Shows the tax bill summary and payment history for the query passed in by the previous screen's
 * intent extras. On create it reads the five query values, binds the summary text views and asks a
 * downloader for the bill, and the same request runs again whenever the user pulls the swipe
 * container. The response callback fills the summary fields and, when history rows exist, sets a
 * list backed by aListHistory.
 */
package com.evneto.pbbpadang;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evneto.pbbpadang.Adapter.aListHistory;
import com.evneto.pbbpadang.Callback.cCekTagihan;
import com.evneto.pbbpadang.Downloader.dCekTagihan;
import com.evneto.pbbpadang.Object.oCekTagihanAll;

public class ResultCekTagihan extends AppCompatActivity {

    private ListView lvList;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Query values are read once from the intent, so every refresh resends the same ones.
     */
    private String nop, tglLahir, tahunPajak, noKtp, nama;

    private TextView tvNop, tvTahun, tvPokok, tvDendaBerjalan, tvDendaTerbayar,tvTotalTerbayar, tvTotalBelumBayar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_cek_tagihan);

        Intent intent = getIntent();
        nop = intent.getStringExtra("nop");
        tglLahir = intent.getStringExtra("tglLahir");
        tahunPajak = intent.getStringExtra("tahunPajak");
        noKtp = intent.getStringExtra("noKtp");
        nama = intent.getStringExtra("nama");

        lvList = findViewById(R.id.lvList);
        swipeRefreshLayout = findViewById(R.id.swipeContainer);

        tvNop = findViewById(R.id.tvNop);
        tvTahun = findViewById(R.id.tvTahun);
        tvPokok = findViewById(R.id.tvPokok);
        tvDendaBerjalan = findViewById(R.id.tvDendaBerjalan);
        tvDendaTerbayar = findViewById(R.id.tvDendaTerbayar);
        tvTotalTerbayar = findViewById(R.id.tvTotalTerbayar);
        tvTotalBelumBayar = findViewById(R.id.tvTotalBelumBayar);

        // A pull starts the spinner, and only the response handler in setContent turns it off
        // again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setContent();
            }
        });
        setContent();
    }
    private void setContent(){
        String urlAddress = "https://sismiop.bapenda.padang.go.id/sismiop/pdgApi/PbbApi/cekTagihan";
        dCekTagihan downloaderTagihan = new dCekTagihan(this, urlAddress, noKtp, nama, tglLahir, nop, tahunPajak, new cCekTagihan() {
            @Override
            public void onResponse(oCekTagihanAll response) {
                // The spinner is stopped on any response, success or not, so a refresh does not
                // leave it spinning once the reply is in.
                swipeRefreshLayout.setRefreshing(false);
                // A status of "0", in any letter case, takes the failure branch, which shows the
                // tahun field's text as a toast and leaves the summary views with their previous
                // text.
                if (response.getoCekTagihan().getStatus().equalsIgnoreCase("0")) {
                    Toast.makeText(ResultCekTagihan.this, response.getoCekTagihan().getTahun(), Toast.LENGTH_SHORT).show();
                } else {
                    tvNop.setText(response.getoCekTagihan().getNop());
                    tvTahun.setText(response.getoCekTagihan().getTahun());
                    tvPokok.setText(response.getoCekTagihan().getPokok());
                    tvDendaBerjalan.setText(response.getoCekTagihan().getDenda_berjalan());
                    tvDendaTerbayar.setText(response.getoCekTagihan().getDenda_terbayar());
                    tvTotalTerbayar.setText(response.getoCekTagihan().getTotal_terbayar());
                    tvTotalBelumBayar.setText(response.getoCekTagihan().getTotal_belum_bayar());

                    // A null or empty history list only raises a toast, and the list view keeps
                    // whatever adapter it had before.
                    if (response.getoListHistories() == null || response.getoListHistories().isEmpty()) {
                        Toast.makeText(ResultCekTagihan.this, "histori pembayaran tidak di temukan", Toast.LENGTH_SHORT).show();
                    } else {
                        //menampilkan list view
                        lvList.setAdapter(new aListHistory(ResultCekTagihan.this, response.getoListHistories(), ResultCekTagihan.this));
                    }
                }
            }
        }, this);

        // Nothing is shown until the response arrives; a pull on the swipe container runs this again.
        downloaderTagihan.execute();
    }
}
