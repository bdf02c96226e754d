package com.evneto.pbbpadang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BillTest extends AppTest {

    static final String KTP = "1371010102900001", NAME = "Budi Santoso", NOP = "13.71.010.001.001-0001.0";

    /** Types a bill check into a new cekTagihan, taps it and waits for the answer. */
    static cekTagihan check(String ktp, String name, String birthDate, String nop, String year) throws Exception {
        cekTagihan form = Robolectric.buildActivity(cekTagihan.class).setup().get();
        form.etNoKtp.setText(ktp);
        form.etNama.setText(name);
        form.metTglLahir.setText(birthDate);
        form.metNop.setText(nop);
        form.metTahunPajak.setText(year);
        int shown = ShadowToast.shownToastCount();
        form.findViewById(R.id.tvDownload).performClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > shown);
        return form;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void checkOpensTheResultAndSavesTheIdentity() throws Exception {
        cekTagihan form = check(KTP, "budi santoso", "01021990", "137101000100100010", "2024");
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(ResultCekTagihan.class.getName(), intent.getComponent().getClassName());
        assertEquals(NOP, intent.getStringExtra("nop"));
        assertEquals("01-02-1990", intent.getStringExtra("tglLahir"));
        assertEquals("2024", intent.getStringExtra("tahunPajak"));
        assertEquals(KTP, intent.getStringExtra("noKtp"));
        assertEquals("budi santoso", intent.getStringExtra("nama"));
        UserLocalStore store = new UserLocalStore(form);
        assertEquals(KTP, store.getNoKtp());
        assertEquals("budi santoso", store.getNama());
        assertEquals("01021990", store.getTglLahir());
    }

    @Test
    public void bothFormsOpenPrefilledAfterACheck() throws Exception {
        check(KTP, NAME, "01-02-1990", NOP, "2024");
        cekTagihan form = Robolectric.buildActivity(cekTagihan.class).setup().get();
        DownloadEsppt download = Robolectric.buildActivity(DownloadEsppt.class).setup().get();
        for (Activity activity : new Activity[] {form, download}) {
            assertEquals(KTP, text(activity, R.id.etNoKtp));
            assertEquals(NAME, text(activity, R.id.etNama));
            assertEquals("01-02-1990", text(activity, R.id.metTglLahir));
            assertEquals("", text(activity, R.id.metNop));
        }
    }

    static ResultCekTagihan result(String ktp, String name, String birthDate, String nop, String year) throws Exception {
        Intent intent = new Intent().putExtra("noKtp", ktp).putExtra("nama", name).putExtra("tglLahir", birthDate)
                .putExtra("nop", nop).putExtra("tahunPajak", year);
        ResultCekTagihan result = Robolectric.buildActivity(ResultCekTagihan.class, intent).setup().get();
        await(() -> !text(result, R.id.tvTotalBelumBayar).isEmpty());
        return result;
    }

    @Test
    public void resultShowsTheFiguresAndHistoryAndAPullRefreshesThem() throws Exception {
        ResultCekTagihan result = result(KTP, NAME, "01-02-1990", NOP, "2024");
        int[] figures = {R.id.tvNop, R.id.tvTahun, R.id.tvPokok, R.id.tvDendaBerjalan, R.id.tvDendaTerbayar,
                R.id.tvTotalTerbayar, R.id.tvTotalBelumBayar};
        String[] expected = {NOP, "2024", "350000", "7000", "0", "250000", "107000"};
        for (int i = 0; i < figures.length; i++) {
            assertEquals(expected[i], text(result, figures[i]));
        }
        ListView list = result.findViewById(R.id.lvList);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("2024-07-20", ((TextView) row.findViewById(R.id.tvTglPembayaran)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.tvCicilan)).getText().toString());
        assertEquals("100000", ((TextView) row.findViewById(R.id.tvTotalBayar)).getText().toString());

        // A pull down the list asks again; the figures come back and the spinner stops.
        for (int id : figures) {
            ((TextView) result.findViewById(id)).setText("");
        }
        SwipeRefreshLayout swipe = result.findViewById(R.id.swipeContainer);
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 50; y <= 500; y += 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
        // Robolectric runs the spinner's move into place but never tells the spinner's view that it
        // ended, which is where SwipeRefreshLayout calls its listener: that call is made here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(swipe.isRefreshing());
        Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        ended.setAccessible(true);
        ended.invoke(swipe.getChildAt(1));
        await(() -> !text(result, R.id.tvTotalBelumBayar).isEmpty());
        assertEquals("350000", text(result, R.id.tvPokok));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aWrongBirthDateShowsTheServiceMessageAndOpensNothing() throws Exception {
        cekTagihan form = check(KTP, NAME, "02-02-1990", NOP, "2024");
        assertEquals("Data tagihan tidak ditemukan, periksa kembali data yang dimasukkan", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("", new UserLocalStore(form).getNoKtp());
    }

    @Test
    public void anObjectWithNoPaymentsShowsItsFiguresAndTheHistoryToast() throws Exception {
        ResultCekTagihan result = result("1371025508850002", "Siti Aminah", "15-08-1985", "13.71.020.002.002-0002.0", "2024");
        assertEquals("280500", text(result, R.id.tvTotalBelumBayar));
        assertEquals("histori pembayaran tidak di temukan", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) result.findViewById(R.id.lvList)).getAdapter());
    }
}
