package com.evneto.pbbpadang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTest {

    /** Types the form into a new DownloadEsppt, taps it and waits for the answer. */
    static DownloadEsppt download(String ktp, String name, String birthDate, String nop) throws Exception {
        DownloadEsppt form = Robolectric.buildActivity(DownloadEsppt.class).setup().get();
        ((EditText) form.findViewById(R.id.etNoKtp)).setText(ktp);
        ((EditText) form.findViewById(R.id.etNama)).setText(name);
        ((EditText) form.findViewById(R.id.metTglLahir)).setText(birthDate);
        ((EditText) form.findViewById(R.id.metNop)).setText(nop);
        int shown = ShadowToast.shownToastCount();
        form.findViewById(R.id.tvDownload).performClick();
        await(() -> ShadowToast.shownToastCount() > shown);
        return form;
    }

    static ShadowDownloadManager downloads(Context context) {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void theLinkGoesToTheDownloadManagerAndTheIdentityIsSaved() throws Exception {
        DownloadEsppt form = download(BillTest.KTP, BillTest.NAME, "01021990", "137101000100100010");
        assertEquals(1, downloads(form).getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads(form).getRequest(0));
        String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/esppt/137101000100100010/2024.pdf";
        assertEquals(link, request.getUri().toString());
        assertEquals("eSppt.pdf", request.getTitle().toString());
        try (InputStream document = new URL(link).openStream()) {
            assertEquals("%PDF", new String(document.readNBytes(4), "ISO-8859-1"));
        }
        UserLocalStore store = new UserLocalStore(form);
        assertEquals(BillTest.KTP, store.getNoKtp());
        assertEquals(BillTest.NAME, store.getNama());
        assertEquals("01021990", store.getTglLahir());
    }

    @Test
    public void aWrongIdNumberShowsTheServiceMessageAndDownloadsNothing() throws Exception {
        DownloadEsppt form = download("1371010102900009", BillTest.NAME, "01-02-1990", BillTest.NOP);
        assertEquals("Data e-SPPT tidak ditemukan, periksa kembali data yang dimasukkan", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads(form).getRequestCount());
        assertEquals("", new UserLocalStore(form).getNoKtp());
    }

    @Test
    public void eachOfficeCardStartsNavigationToItsOffice() {
        ListMap activity = Robolectric.buildActivity(ListMap.class).setup().get();
        int[] cards = {R.id.cvBpd, R.id.cvUptb1, R.id.cvUptb2, R.id.cvUptb3, R.id.cvUptb4, R.id.cvUptb5};
        String[] places = {"-0.9511693406620197,100.36112466439695", "-0.949299002900812, 100.36159567262764",
                "-0.975195272620212, 100.37838808465592", "-0.9581967266461077, 100.3882370846559",
                "-0.9241910902396394, 100.39754725396772", "-0.8563190894497514, 100.37020854232796"};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("google.navigation:q=" + places[i] + "&mode=d", intent.getData().toString());
        }
    }
}
