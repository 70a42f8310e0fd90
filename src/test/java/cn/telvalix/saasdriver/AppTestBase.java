package cn.telvalix.saasdriver;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.StubServer;
import cn.telvalix.saasdriver.client.RetrofitClient;
import cn.telvalix.saasdriver.main.MainActivity;
import cn.telvalix.saasdriver.utils.SPUtil;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh stand-in backend for each test and points the app's base addresses at it.
 * Requests run at once on the calling thread, so a click has its answer when it returns.
 */
public abstract class AppTestBase {
    protected StubServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void startServer() {
        server = StubServer.start();
        System.setProperty(RetrofitClient.SERVER_SETTING, server.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void stopServer() {
        shadowOf(Looper.getMainLooper()).idle();
        if (main != null) {
            main.pause().stop().destroy();
        }
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        System.clearProperty(RetrofitClient.SERVER_SETTING);
        server.stop();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a session of the seeded driver 1 as the login screen does. */
    protected void loggedIn() {
        server.state().tokens.put("test-token", 1);
        SPUtil.put(context(), "user_id", "1");
        SPUtil.put(context(), "token", "test-token");
    }

    /** Opens the main screen; it is closed after the test, so that its pages leave the event bus. */
    protected MainActivity openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    /** The titles of the main screen's pages, in order. */
    protected static List<String> titles(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.vp_main);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    /** Turns the main pager to the first page that which accepts. */
    protected static Fragment page(MainActivity main, Predicate<Fragment> which) {
        ViewPager pager = main.findViewById(R.id.vp_main);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            if (which.test(page)) {
                pager.setCurrentItem(i, false);
                shadowOf(Looper.getMainLooper()).idle();
                return page;
            }
        }
        throw new AssertionError("no such page");
    }

    /** Clicks and lets the main looper run, which also re-enables ButterKnife's debounced clicks. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
