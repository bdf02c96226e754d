package com.evneto.pbbpadang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

/** The error paths the jobs share: a service that can't be reached, and answers the app can't use. */
@RunWith(RobolectricTestRunner.class)
public class ServiceErrorTest {

    private HttpServer broken;

    @After
    public void stop() {
        if (broken != null) {
            broken.stop(0);
        }
        System.setProperty("pbb.server", "http://127.0.0.1:9");
    }

    private static String newsToast() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String toast = AppTest.await(() -> ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.image_slider)).getChildCount());
        return toast;
    }

    @Test
    public void anUnreachableServiceShowsAnErrorToast() throws Exception {
        System.setProperty("pbb.server", "http://127.0.0.1:9");
        assertTrue(newsToast().startsWith("Error"));
        cekTagihan form = BillTest.check(BillTest.KTP, BillTest.NAME, "01-02-1990", BillTest.NOP, "2024");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
        assertNull(shadowOf(form).getNextStartedActivity());
        DownloadEsppt download = DownloadTest.download(BillTest.KTP, BillTest.NAME, "01-02-1990", BillTest.NOP);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
        assertEquals(0, DownloadTest.downloads(download).getRequestCount());
    }

    @Test
    public void answersThatAreNotOkOrNotUnderstoodShowTheirToasts() throws Exception {
        broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.endsWith("/posts-latest") ? "{\"success\":\"false\"}" : "<html>maintenance</html>").getBytes();
            exchange.sendResponseHeaders(path.endsWith("/cekTagihan") ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        broken.start();
        System.setProperty("pbb.server", "http://127.0.0.1:" + broken.getAddress().getPort());

        assertEquals("data tidak di temukan", newsToast());
        cekTagihan form = BillTest.check(BillTest.KTP, BillTest.NAME, "01-02-1990", BillTest.NOP, "2024");
        assertEquals("Error : Response code : 500", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        DownloadEsppt download = DownloadTest.download(BillTest.KTP, BillTest.NAME, "01-02-1990", BillTest.NOP);
        assertEquals("data tidak di temukan", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DownloadTest.downloads(download).getRequestCount());
    }
}
