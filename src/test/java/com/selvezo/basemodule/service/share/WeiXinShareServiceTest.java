/*
 * Checks one WeChat share end to end: the real WeChat API is wrapped so every sendReq request is
 * recorded and then passed on. A share with the web page URL from WeiXinShareUtils must reach
 * WeChat with its scene, title and URL, then add a bonus and report an interact event. A second
 * share using the card's own picture must go out without a thumbnail and with no bonus or event. A
 * third share using a local 150 x 150 picture must carry a thumbnail. The three shares reuse one
 * param and one activity in order, and the later checks count requests from the earlier ones.
 */
package com.selvezo.basemodule.service.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.selvezo.basemodule.usercenter.SelvezoUserInfo;
import com.selvezo.basemodule.utils.DataCollectionUtils;
import com.selvezo.entity_module.hd.HDConstants;
import com.selvezo.entity_module.hd.login.UserInfoGetEntity;
import com.selvezo.shishi.config.SelvezoConfig;
import com.selvezo.stubserver.StubServer;
import com.selvezo.testsupport.Activities;
import com.selvezo.testsupport.Wait;
import com.selvezo.userpreferencemodule.weixin.SelvezoWeiXin;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class WeiXinShareServiceTest {
    @Rule
    public final Activities activities = new Activities();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareHandsWebpageToWeChatAndAddsBonusAndEvent() throws Exception {
        // initWeiXin has to run first so that getWeChatApi returns the API it registered. The
        // proxy below forwards every call to that API, so the share still goes through the
        // registered client.
        SelvezoConfig.initWeiXin();
        IWXAPI registered = SelvezoWeiXin.getWeChatApi();
        // 记录到达 sendReq 的请求，再交给 initWeiXin 注册的 api
        List<SendMessageToWX.Req> sent = new CopyOnWriteArrayList<>();
        // The private static field api is replaced by reflection with a dynamic proxy. The proxy
        // records only sendReq arguments and invokes each method, sendReq included, on the saved
        // API, so behaviour apart from the recording is unchanged. The recording list is
        // copy-on-write so that the Wait polls can read it while the share adds to it from another
        // thread.
        Field api = SelvezoWeiXin.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, m, args) -> {
            if (m.getName().equals("sendReq")) sent.add((SendMessageToWX.Req) args[0]);
            return m.invoke(registered, args);
        }));
        UserInfoGetEntity.DataDTO user = new UserInfoGetEntity.DataDTO();
        user.setUid("U1002");
        SelvezoUserInfo.setUserInfo(user);
        Activity activity = activities.build(Activity.class).setup().get();
        WeiXinShareParam param = new WeiXinShareParam();
        param.setLink("app://PHOA123");
        param.setCardId("PHOA123");
        param.setTitle("分享测试图集");
        param.setWebpageUrl(WeiXinShareUtils.getWebpageUrl(param.getLink(), param.getCardId(), HDConstants.SOURCE));
        param.setType(SendMessageToWX.Req.WXSceneTimeline);

        new WeiXinShareService().share(activity, param);

        // The condition reads the latest dialog without a null check, so it assumes the share has
        // shown one. It waits for both the request and the closing of that dialog.
        Wait.until(() -> !sent.isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        SendMessageToWX.Req req = sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("分享测试图集", req.message.title);
        assertEquals(WeiXinShareUtils.URL_PREFIX + "photo/photo.html?id=PHOA123&model=15",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        // 图集按文章分享加积分（type 1），并上报分享互动事件
        Wait.until(() -> StubServer.received("/xinjiang/Integral/checkIntegral").contains("uid=U1002&type=1&source=15"));
        Wait.until(() -> StubServer.received("/mobileinf/rest/cctv/receive/app").stream()
                .anyMatch(body -> body.contains(DataCollectionUtils.INTERACT_OPERATION) && body.contains("分享测试图集")));

        // with the card's own picture (not fetchable here): sent without thumbnail, no bonus and no event
        int bonuses = StubServer.received("/xinjiang/Integral/checkIntegral").size();
        param.setTitle("自带图片分享");
        // StubServer.start() returns the server's base address, and this path has no picture, so
        // fetching the thumbnail fails.
        param.setUrlImg(StubServer.start() + "/no-such-image.png");
        new WeiXinShareService().share(activity, param, true);
        Wait.until(() -> sent.size() == 2);
        assertNull(sent.get(1).message.thumbData);
        // The pause gives any late bonus or event request time to reach the server, so the count
        // and the event check below see a true absence and not a request still in flight.
        Thread.sleep(300);
        Wait.until(() -> true);
        assertEquals(bonuses, StubServer.received("/xinjiang/Integral/checkIntegral").size());
        assertTrue(StubServer.received("/mobileinf/rest/cctv/receive/app").stream().noneMatch(body -> body.contains("自带图片分享")));

        // a picture already 150 x 150 becomes the thumbnail as it is
        File png = File.createTempFile("thumb", ".png");
        png.deleteOnExit();
        // An all-black RGB image of exactly 150 x 150 is written, so it is handed over as the
        // thumbnail, and its file URI becomes the card picture.
        ImageIO.write(new BufferedImage(150, 150, BufferedImage.TYPE_INT_RGB), "png", png);
        param.setUrlImg(png.toURI().toString());
        new WeiXinShareService().share(activity, param, true);
        Wait.until(() -> sent.size() == 3);
        assertNotNull(sent.get(2).message.thumbData);
    }
}
