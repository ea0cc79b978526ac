/*
 * Drives each CMS HTTP service through execute(params, callback) against StubServer, checking both
 * the parsed entity and the order of callbacks that Recorder logs. Recorder appends start,
 * success, error and complete as they arrive and keeps the last data and error code, and await
 * holds until complete is logged, so checks on data run after the sequence ends. The server is
 * started once per class. The cache test points the selvezo.server property at an unreachable port
 * and calls SelvezoServiceConfig.init again, then puts both back in a finally block so later tests
 * reach the server.
 */
package com.selvezo.service_cms_module;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvezo.entity_module.cms.appupdate.AppUpdateEntity;
import com.selvezo.entity_module.cms.appupdate.params.AppUpdateParams;
import com.selvezo.entity_module.cms.cardlist.CardGroupEntity;
import com.selvezo.entity_module.cms.cardlist.params.CardListParams;
import com.selvezo.entity_module.cms.history.HistoryEntity;
import com.selvezo.entity_module.cms.history.params.HistoryParams;
import com.selvezo.entity_module.cms.live.ActivityBestLiveEntity;
import com.selvezo.entity_module.cms.live.ActivityForeLiveEntity;
import com.selvezo.entity_module.cms.live.TvLiveListEntity;
import com.selvezo.entity_module.cms.live.params.BestParams;
import com.selvezo.entity_module.cms.live.params.TvLiveListParams;
import com.selvezo.entity_module.cms.search.HotWordEntity;
import com.selvezo.entity_module.cms.search.params.HotWordParams;
import com.selvezo.service_cms_module.callback.SelvezoSimpleCallback;
import com.selvezo.service_cms_module.http.appupdate.service.SelvezoAppUpdateService;
import com.selvezo.service_cms_module.http.cardlist.service.SelvezoCardListService;
import com.selvezo.service_cms_module.http.history.service.SelvezoHistoryService;
import com.selvezo.service_cms_module.http.live.service.SelvezoBestService;
import com.selvezo.service_cms_module.http.live.service.SelvezoForeService;
import com.selvezo.service_cms_module.http.live.service.SelvezoTvLiveListService;
import com.selvezo.service_cms_module.http.search.service.SelvezoHotWordService;
import com.selvezo.shishi.config.SelvezoServiceConfig;
import com.selvezo.stubserver.StubServer;
import com.selvezo.testsupport.Wait;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

// each service against the stand-in server, callback order, cache modes, HTTP_1000
@RunWith(RobolectricTestRunner.class)
public class SelvezoServicesTest {
    /**
     * Callback sequence of a successful request: onStart, then onSuccess, then onComplete, each
     * once.
     */
    private static final List<String> OK = asList("start", "success", "complete");

    /**
     * Records every callback in arrival order; data holds the last success payload and code the
     * last error code, which stays 0 if no error arrives.
     */
    static class Recorder<T> extends SelvezoSimpleCallback<T> {
        final List<String> calls = new ArrayList<>();
        T data;
        int code;

        @Override public void onStart() { calls.add("start"); }
        @Override public void onSuccess(T t) { data = t; calls.add("success"); }
        @Override public void onError(int code, String msg) { this.code = code; calls.add("error"); }
        @Override public void onComplete() { calls.add("complete"); }

        /**
         * Waits until complete has been recorded and returns this, so a check can chain on it, as
         * in history.await().calls.
         */
        Recorder<T> await() {
            Wait.until(() -> calls.contains("complete"));
            return this;
        }
    }

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * Card-list params for one card group id; passing null as cacheMode is the default case, which
     * the cache test treats as FIRST_CACHE.
     */
    private static CardListParams page(String id, String cacheMode) {
        CardListParams params = new CardListParams();
        params.cardgroups = id;
        params.setCacheMode(cacheMode);
        return params;
    }

    @Test
    public void servicesAnswerFromStore() throws IOException {
        Recorder<HistoryEntity> history = new Recorder<>();
        HistoryParams historyParams = new HistoryParams();
        historyParams.userid = "U1001";
        new SelvezoHistoryService().execute(historyParams, history);
        assertEquals(OK, history.await().calls);
        assertEquals("N1001", history.data.history.get(0).id);

        Recorder<ActivityBestLiveEntity> best = new Recorder<>();
        new SelvezoBestService().execute(new BestParams(), best);
        assertEquals("LIVE101", best.await().data.getData().get(0).getLive_id());
        // entries included, it can be passed on as a serializable extra
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(best.data);

        Recorder<ActivityForeLiveEntity> fore = new Recorder<>();
        // The fore service takes a plain String rather than a params object; an empty string still
        // gets the first entry FORE01.
        new SelvezoForeService().execute("", fore);
        assertEquals("FORE01", fore.await().data.result.get(0).uuid);

        Recorder<TvLiveListEntity> tv = new Recorder<>();
        TvLiveListParams tvParams = new TvLiveListParams();
        tvParams.type = "1";
        new SelvezoTvLiveListService().execute(tvParams, tv);
        assertEquals("FM01", tv.await().data.videolivelist.get(0).uuid);

        Recorder<HotWordEntity> hot = new Recorder<>();
        new SelvezoHotWordService().execute(new HotWordParams(), hot);
        // Index 1 is checked, so the hot-word list must hold at least two entries.
        assertEquals("天山天池", hot.await().data.hotword.get(1).hotword);

        Recorder<AppUpdateEntity> update = new Recorder<>();
        AppUpdateParams updateParams = new AppUpdateParams();
        updateParams.json = "Android_1.0.0_shishi";
        new SelvezoAppUpdateService().execute(updateParams, update);
        assertEquals("1.2.0", update.await().data.result.versionNo);
    }

    @Test
    public void cardListCacheBeginErrorAndHttp1000() throws InterruptedException {
        // FIRST_CACHE (default): network first time, then the kept copy at BEGIN; equal network data is not delivered again
        Recorder<CardGroupEntity> first = new Recorder<>();
        new SelvezoCardListService().execute(page("PAGE_INDEX", null), first);
        assertEquals(OK, first.await().calls);
        assertEquals(221, first.data.getCardgroups().get(0).getStyle());
        // Request count so far, so the next step can wait for exactly one more and show that the
        // second call still goes to the network.
        int requests = StubServer.received("/mobileinf/rest/cctv/cardgroups").size();
        Recorder<CardGroupEntity> second = new Recorder<>();
        new SelvezoCardListService().execute(page("PAGE_INDEX", null), second);
        // Checked without await: the kept copy already ran the full start, success, complete
        // sequence inside execute.
        assertEquals(OK, second.calls);
        Wait.until(() -> StubServer.received("/mobileinf/rest/cctv/cardgroups").size() > requests);
        // Sleeping and idling the main looper let a late network answer reach the recorder; the
        // unchanged calls show that equal data was not delivered a second time.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OK, second.calls);

        // FIRST_REMOTE keeps the answer; with the server gone the ERROR step serves it
        Recorder<CardGroupEntity> stored = new Recorder<>();
        new SelvezoCardListService().execute(page("PAGE_SERVICE", "FIRST_REMOTE"), stored);
        stored.await();
        String live = System.getProperty("selvezo.server");
        // Nothing answers on port 1 of loopback, so every request now fails; init is called again
        // so the changed property is used.
        System.setProperty("selvezo.server", "http://127.0.0.1:1");
        SelvezoServiceConfig.init();
        try {
            Recorder<CardGroupEntity> cached = new Recorder<>();
            new SelvezoCardListService().execute(page("PAGE_SERVICE", "FIRST_REMOTE"), cached);
            // The request fails, yet the sequence ends in success because the answer kept for
            // PAGE_SERVICE is served, with style 229 as in the earlier response.
            assertEquals(OK, cached.await().calls);
            assertEquals(229, cached.data.getCardgroups().get(0).getStyle());

            Recorder<CardGroupEntity> none = new Recorder<>();
            new SelvezoCardListService().execute(page("PAGE_VIDEO", "FIRST_REMOTE"), none);
            // PAGE_VIDEO was never fetched, so nothing is kept for it, and the error step reports
            // code 1000.
            assertEquals(asList("start", "error", "complete"), none.await().calls);
            assertEquals(1000, none.code);

            Recorder<ActivityBestLiveEntity> best = new Recorder<>();
            new SelvezoBestService().execute(new BestParams(), best);
            // The best-live service also goes through onError while the server is unreachable.
            assertEquals(asList("start", "error", "complete"), best.await().calls);
        } finally {
            System.setProperty("selvezo.server", live);
            SelvezoServiceConfig.init();
        }
    }
}
