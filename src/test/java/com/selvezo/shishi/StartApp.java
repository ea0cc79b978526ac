/*
 * Opens MainActivity from the package's launcher intent with StubServer running and saves each
 * screen it reaches as a PNG. It selects every bottom tab after the first, then opens the tips,
 * login-demo and my screens, and gives the navigation editor a three-card CardGroup as its
 * navigationEntity extra. Before drawing, shoot idles the main looper for about a second so server
 * answers and layout settle, then renders the decor view into a bitmap. Native graphics mode and
 * the fixed w360dp-h640dp-xhdpi qualifiers give the views real sizes to draw at.
 */
package com.selvezo.shishi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.selvezo.cardlistmodule.activity.NavEditorActivity;
import com.selvezo.cardlistmodule.local.BottomNavigation;
import com.selvezo.entity_module.cms.cardlist.Card;
import com.selvezo.entity_module.cms.cardlist.CardGroup;
import com.selvezo.mymodule.activity.MyActivity;
import com.selvezo.shishi.activity.MainActivity;
import com.selvezo.shishi.activity.MyTestActivity;
import com.selvezo.shishi.activity.TipsActivity;
import com.selvezo.stubserver.StubServer;
import com.selvezo.testsupport.Activities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the app from its launcher with the
 * stand-in server running and writes a screenshot of each screen it opens to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule
    public final Activities activities = new Activities();

    @BeforeClass
    public static void server() {
        // Prints the address that StubServer.start returns, so it appears in the test output.
        System.out.println("stand-in server: " + StubServer.start());
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = activities.build(MainActivity.class, launch).setup().get();
        TabLayout tabs = ((BottomNavigation) main.findViewById(R.id.bottom_navigation)).getBottomTab();
        shoot(main, "main_0");
        // Starts at 1 because tab 0 is already selected when the activity opens and was saved as
        // main_0.
        for (int i = 1; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            shoot(main, "main_" + i);
        }
        shoot(activities.build(TipsActivity.class).setup().get(), "tips");
        shoot(activities.build(MyTestActivity.class).setup().get(), "login_demo");
        shoot(activities.build(MyActivity.class).setup().get(), "my");
        CardGroup group = new CardGroup();
        List<Card> cards = new ArrayList<>();
        for (String title : new String[]{"要闻", "本地", "视频"}) {
            Card card = new Card();
            card.setTitle(title);
            cards.add(card);
        }
        group.setCards(cards);
        // The three titled cards ride in the intent as the navigationEntity extra the editor
        // reads.
        Intent nav = new Intent(RuntimeEnvironment.getApplication(), NavEditorActivity.class).putExtra("navigationEntity", group);
        shoot(activities.build(NavEditorActivity.class, nav).setup().get(), "nav_editor");
    }

    private static void shoot(Activity activity, String name) throws Exception {
        // Twenty rounds of idling with 50 ms sleeps, about one second in all, let work done off
        // the main thread post its results before the screen is drawn.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; createBitmap rejects a width or height of 0, so the
        // activity must already be set up and measured.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // Quality 100 is given, but PNG is lossless and ignores it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screens/" + name + ".png");
    }
}
