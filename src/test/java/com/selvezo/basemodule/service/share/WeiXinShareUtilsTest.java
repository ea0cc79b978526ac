/*
 * Pins down how WeiXinShareUtils maps an in-app link to a shareable web page URL, and how addModel
 * appends the model parameter only once.
 */
package com.selvezo.basemodule.service.share;

import static com.selvezo.basemodule.service.share.WeiXinShareUtils.URL_PREFIX;
import static com.selvezo.basemodule.service.share.WeiXinShareUtils.addModel;
import static com.selvezo.basemodule.service.share.WeiXinShareUtils.getWebpageUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeiXinShareUtilsTest {

    @Test
    public void webpageUrlFollowsLinkPrefix() {
        assertEquals(URL_PREFIX + "article/article_ys10.html?id=7&model=15", getWebpageUrl("app://ARTI7", "7", "15"));
        assertEquals(URL_PREFIX + "video/video.html?id=7&model=15", getWebpageUrl("app://VIDE7", "7", "15"));
        assertEquals(URL_PREFIX + "music/music.html?id=7&model=15", getWebpageUrl("app://AUDA7", "7", "15"));
        assertEquals(URL_PREFIX + "live/live.html?live_id=7&model=15", getWebpageUrl("videolive://LIVE7", "7", "15"));
        assertEquals(URL_PREFIX + "special/index.html?id=7&model=15&title=T", getWebpageUrl("app://Page7", "7", "T", "15"));
        assertEquals(URL_PREFIX + "te/index.html#/?id=7&model=15&title=T", getWebpageUrl("PAGE_TAGapp://Page7", "7", "T", "15"));
        assertEquals("https://a.example/x", getWebpageUrl("https://a.example/x", "7", "15"));
        assertEquals("", getWebpageUrl("other://7", "7", "15"));
    }

    @Test
    public void addModelAppendsSourceOnce() {
        // The query is separated by "?" when absent and by "&" when parameters exist; a bare
        // trailing "?" gets no extra "&". A URL that already has model=15 is left as it is, and
        // null stays null.
        assertEquals("http://a.example/x?model=15", addModel("http://a.example/x"));
        assertEquals("http://a.example/x?model=15", addModel("http://a.example/x?"));
        assertEquals("http://a.example/x?a=1&model=15", addModel("http://a.example/x?a=1"));
        assertEquals("http://a.example/x?a=1&b=2&model=15", addModel("http://a.example/x?a=1&b=2"));
        assertEquals("http://a.example/x?model=15", addModel("http://a.example/x?model=15"));
        assertNull(addModel(null));
    }
}
