/*
 * Robolectric tests of logging in and the screens reached from it, run against the test server
 * whose tokens, issued codes and app version they read and change. Each test fills the login form
 * with typeIn or logs in through the base class, clicks buttons directly, and checks the started
 * activity, the last toast, the values stored through SPUtil and LoginManager's state. Tests begin
 * logged out unless they call loggedIn().
 */
package cn.telvalix.saasdriver.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.telvalix.saasdriver.AppTestBase;
import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.login.presenter.LoginManager;
import cn.telvalix.saasdriver.login.ui.activity.LoginActivity;
import cn.telvalix.saasdriver.login.ui.activity.SelfInfoActivity;
import cn.telvalix.saasdriver.main.MainActivity;
import cn.telvalix.saasdriver.utils.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    private LoginActivity typeIn(String mobile, String password) {
        // setup() runs the activity through create, start and resume, so the fields exist before
        // text is typed; nothing is clicked.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        return activity;
    }

    private static String nextStarted(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Takes the intent off the queue, so a second call looks at the next started activity;
        // null means nothing started.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void logInWithPasswordStoresTheSessionAndOpensMain() {
        LoginActivity activity = typeIn("13800000001", "123456");
        activity.findViewById(R.id.btn_login).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        assertTrue(activity.isFinishing());
        assertEquals("1", SPUtil.get(context(), "user_id", ""));
        assertEquals("13800000001", SPUtil.get(context(), "mobile", ""));
        // The stored token must map to driver 1 in the server's token table, not merely be
        // non-empty.
        assertEquals(Integer.valueOf(1), server.state().tokens.get((String) SPUtil.get(context(), "token", "")));
        assertTrue(LoginManager.getInstance().isLogin(context()));
        assertEquals(1, LoginManager.getInstance().getUserId(context()));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = typeIn("13800000001", "000000");
        activity.findViewById(R.id.btn_login).performClick();

        assertEquals("账号或密码错误", lastToast());
        // A failed login starts nothing and leaves the driver logged out.
        assertNull(nextStarted(activity));
        assertFalse(LoginManager.getInstance().isLogin(context()));
    }

    @Test
    public void theIssuedLoginCodeLogsIn() {
        LoginActivity activity = typeIn("13800000001", "");
        activity.findViewById(R.id.btn_get_code).performClick();
        assertEquals("验证码已发送", lastToast());

        ((EditText) activity.findViewById(R.id.et_password)).setText(server.state().codes.get("13800000001"));
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void emptyFieldsAskForThemBeforeAnyCall() {
        LoginActivity activity = typeIn("", "");
        activity.findViewById(R.id.btn_get_code).performClick();
        assertEquals("请输入手机号", lastToast());
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13800000001");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码或验证码", lastToast());
        // Both checks fail before any request, so no code was ever issued.
        assertTrue(server.state().codes.isEmpty());
    }

    @Test
    public void aLoggedInDriverGoesStraightToMain() {
        loggedIn();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An existing session sends the login screen straight on to the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void mainShowsTheUpdateNoticeOfANewerVersion() {
        loggedIn();
        openMain();
        android.app.Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest != null && latest.isShowing());
        TextView message = latest.findViewById(android.R.id.message);
        // The notice's text is the server's version notes.
        assertEquals("修复已知问题", message.getText().toString());
    }

    @Test
    public void mainShowsNoNoticeWhenTheAppIsCurrent() {
        loggedIn();
        // Setting the server's version to 1 is expected to match the installed app, so no notice
        // opens.
        server.state().appVersion.put("version", 1);
        openMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void profileShowsTheDriverAndLogOutReturnsToLogin() {
        loggedIn();
        MainActivity main = openMain();
        main.findViewById(R.id.tv_self_info).performClick();
        assertEquals(SelfInfoActivity.class.getName(), nextStarted(main));

        SelfInfoActivity activity = Robolectric.buildActivity(SelfInfoActivity.class).setup().get();
        assertEquals("星途汽车服务有限公司", ((TextView) activity.findViewById(R.id.tv_company_name)).getText().toString());
        assertEquals("张建国", ((TextView) activity.findViewById(R.id.tv_self_name)).getText().toString());
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.tv_self_mobile)).getText().toString());
        // The profile shows the app's version name next to the server's driver data.
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tv_self_version)).getText().toString());

        activity.findViewById(R.id.tv_exit_app).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity));
        assertFalse(LoginManager.getInstance().isLogin(context()));
        // Logging out removes the token on the server as well as the local session.
        assertFalse(server.state().tokens.containsKey("test-token"));
    }
}
