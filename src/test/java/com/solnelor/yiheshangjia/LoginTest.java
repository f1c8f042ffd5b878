/*
 * Drives the login form, the main screen with its four tabs and delivery badge, and the logout
 * dialog through Robolectric, against the fake server held in server. Results are judged by
 * toasts, started intents, values read back through UserInfoUtils and the JPush alias. loginForm
 * submits credentials on a fresh LoginActivity. startMain goes through login() and waits until
 * MainActivity's startup results are visible. shownFragment returns the single visible tab
 * fragment. setShipping edits order statuses in server.db, so that a paused and resumed screen
 * reads new counts.
 */
package com.solnelor.yiheshangjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.solnelor.yiheshangjia.activity.CollectionHistoryActivity;
import com.solnelor.yiheshangjia.activity.LoginActivity;
import com.solnelor.yiheshangjia.activity.MainActivity;
import com.solnelor.yiheshangjia.activity.PayeeCodeActivity;
import com.solnelor.yiheshangjia.activity.admin.CommodityClassifyActivity;
import com.solnelor.yiheshangjia.activity.admin.CommodityListActivity;
import com.solnelor.yiheshangjia.activity.admin.CommoditySpecActivity;
import com.solnelor.yiheshangjia.fragment.AdminFragment;
import com.solnelor.yiheshangjia.fragment.CigaretteFragment;
import com.solnelor.yiheshangjia.fragment.OrderFromFragment;
import com.solnelor.yiheshangjia.fragment.ShopPayFragment;
import com.solnelor.yiheshangjia.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

public class LoginTest extends AppTestBase {

    /**
     * Builds LoginActivity through its whole lifecycle, fills both fields and clicks the button.
     * Whatever the click triggers is left for the caller to check or wait on.
     */
    private Activity loginForm(String name, String pass) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.m_edt_name)).setText(name);
        ((EditText) login.findViewById(R.id.m_edt_pass)).setText(pass);
        login.findViewById(R.id.m_login_btn).performClick();
        return login;
    }

    /**
     * Waits on both the visible badge and a non-empty image URL, so no test asserts before either
     * has arrived. It returns the controller rather than the activity so that callers can pause
     * and resume it.
     */
    private ActivityController<MainActivity> startMain() {
        login();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = main.get().findViewById(R.id.mine_peisong_num);
        waitFor("the badge and image URL", () -> badge.getVisibility() == View.VISIBLE
                && !UserInfoUtils.getImgUrl(context).isEmpty());
        return main;
    }

    /**
     * Walks every fragment in the support manager and keeps the visible one. assertNull fails the
     * test if a second one is visible, and the final check ties the result to the m_fragment
     * container.
     */
    private Fragment shownFragment(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull("only one tab shown", shown);
                shown = f;
            }
        }
        assertEquals(R.id.m_fragment, ((View) shown.getView().getParent()).getId());
        return shown;
    }

    /**
     * Sets status on every order in server.db whose id string is among ids; ids not in the data
     * are ignored. Callers follow it with a pause and resume so the screen reloads.
     */
    private void setShipping(int status, String... ids) {
        for (JsonElement o : server.db.getAsJsonArray("orders")) {
            if (Arrays.asList(ids).contains(o.getAsJsonObject().get("id").getAsString())) {
                o.getAsJsonObject().addProperty("status", status);
            }
        }
    }

    // Job 1 (empty fields): each empty field toasts its hint and nothing is sent.
    @Test
    public void emptyFieldsToastAndSendNothing() {
        // The name is checked before the password, so an empty name with a valid password toasts
        // the name hint.
        Activity login = loginForm("", "123456");
        assertEquals("请输入账号 啊", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.m_edt_name)).setText("yihe");
        ((EditText) login.findViewById(R.id.m_edt_pass)).setText("  ");
        // A password of two spaces counts as empty, so this click toasts the password hint rather
        // than sending anything.
        login.findViewById(R.id.m_login_btn).performClick();
        assertEquals("请输入密码 啊", ShadowToast.getTextOfLatestToast());
        // No dialog has ever been shown, and the id stays at -1, the value read when no shop is
        // stored.
        assertNull("no loading dialog: nothing sent", ShadowDialog.getLatestDialog());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("-1", UserInfoUtils.getId(context));
    }

    // Job 1 (wrong password): the server's message is toasted and the form stays.
    @Test
    public void wrongPasswordToastsServerMessageAndStays() {
        Activity login = loginForm("yihe", "654321");
        // waitForToast is needed because this message arrives with the server's reply, unlike the
        // local validation toasts.
        assertEquals("账号或密码错误", waitForToast());
        assertFalse(login.isFinishing());
        // A loading dialog was shown for the request and must be dismissed once the error comes
        // back.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("-1", UserInfoUtils.getId(context));
    }

    // Job 1: right credentials store the shop and open the main screen.
    @Test
    public void rightLoginStoresShopAndOpensMain() {
        Activity login = loginForm("yihe", "123456");
        // The reply is asynchronous, so the start is awaited. The id 8, the shop name and the QR
        // URL asserted next are what the fake server returns for yihe/123456.
        Intent next = waitForStart(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("8", UserInfoUtils.getId(context));
        assertEquals("和合便利店", UserInfoUtils.getShopName(context));
        assertEquals("http://shop.example/qrcode/8", UserInfoUtils.getErweima(context));
        assertTrue(login.isFinishing());
    }

    // Job 1: a stored id skips the form.
    @Test
    public void storedIdSkipsForm() {
        // After login() a stored id exists, so building LoginActivity forwards straight to
        // MainActivity and finishes without the form being used.
        login();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    // Job 2: tabs, first fragment, delivery badge, image URL, push alias, first back press.
    @Test
    public void mainScreenLoadsBadgeImageUrlAndAlias() {
        // Clears any alias first, so the shop_id_8 check below proves that MainActivity set the
        // alias during startup.
        JPushInterface.deleteAlias(context, 0);
        MainActivity main = startMain().get();
        RadioGroup group = main.findViewById(R.id.m_Group);
        assertEquals(4, group.getChildCount());
        assertEquals(Arrays.asList("验券", "配送", "收款", "管理"), visibleTexts(group));
        assertTrue(shownFragment(main) instanceof CigaretteFragment);
        // The initial count is 2; badgeRefreshedOnResumeAndHiddenAtZero shows this drops to 0 when
        // orders 102 and 103 leave status 2.
        assertEquals("2", ((TextView) main.findViewById(R.id.mine_peisong_num)).getText().toString());
        assertEquals("http://shop.example/img/", UserInfoUtils.getImgUrl(context));
        assertEquals("shop_id_8", JPushInterface.getAlias());
        // The reset makes the back press's toast the only one. dispatchKeyEvent returning true
        // means the key was consumed, and a single press leaves the activity running.
        ShadowToast.reset();
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    // Job 2 (image config refused): the refusal is asked again, nothing is stored and the screen stays.
    @Test
    public void imageConfigRefusedIsAskedAgain() {
        // The image config endpoint answers success false. pause() lets pending work run, because
        // no condition would turn true to wait on, and the image URL must stay empty.
        server.replies.put("/api/index/qiniu", "{\"status\":\"error\",\"success\":false,\"msg\":\"未配置\",\"data\":[]}");
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pause();
        assertEquals("", UserInfoUtils.getImgUrl(context));
        assertFalse(main.isFinishing());
    }

    // Job 2 (tab switch): checking each tab shows its fragment alone in m_fragment.
    @Test
    public void checkingTabShowsItsFragment() {
        MainActivity main = startMain().get();
        RadioGroup group = main.findViewById(R.id.m_Group);
        // tabs is indexed like the group's children. The click order 1, 2, 3, 0, 2 returns to tabs
        // already created, so showing one tab must hide every other one.
        Class<?>[] tabs = {CigaretteFragment.class, OrderFromFragment.class, ShopPayFragment.class, AdminFragment.class};
        for (int i : new int[]{1, 2, 3, 0, 2}) {
            group.getChildAt(i).performClick();
            assertTrue(((RadioButton) group.getChildAt(i)).isChecked());
            assertEquals(tabs[i], shownFragment(main).getClass());
        }
    }

    // Job 2 (badge): refreshed on resume, hidden at 0, shown again above 0.
    @Test
    public void badgeRefreshedOnResumeAndHiddenAtZero() {
        ActivityController<MainActivity> main = startMain();
        TextView badge = main.get().findViewById(R.id.mine_peisong_num);
        // Moving 102 and 103 to status 3 leaves none counted, so after the resume the badge goes
        // GONE instead of showing 0.
        setShipping(3, "102", "103");
        main.pause().resume();
        waitFor("the badge hidden", () -> badge.getVisibility() == View.GONE);
        // Putting only 103 back to status 2 gives a count of 1, and the badge becomes visible
        // again with that number.
        setShipping(2, "103");
        main.pause().resume();
        waitFor("the badge shown", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
    }

    /**
     * Clicks m_title_quxiao and returns the confirmation dialog after checking that it is showing
     * the logout question. Both logout tests then click one of its two sides.
     */
    private Dialog openLogoutDialog(MainActivity main) {
        main.findViewById(R.id.m_title_quxiao).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定退出登录吗？", ((TextView) dialog.findViewById(R.id.tv_alert_message)).getText().toString());
        return dialog;
    }

    // Job 3 (cancel): 取消 closes the dialog and keeps the login.
    @Test
    public void logoutCancelKeepsLogin() {
        MainActivity main = startMain().get();
        Dialog dialog = openLogoutDialog(main);
        // tv_alert_left is the cancelling side: the id, the alias and the activity are all left as
        // they were.
        dialog.findViewById(R.id.tv_alert_left).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertEquals("8", UserInfoUtils.getId(context));
        assertEquals("shop_id_8", JPushInterface.getAlias());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // Job 3: 确定 deletes the alias, clears the login and opens the login screen.
    @Test
    public void logoutConfirmClearsLoginAndOpensLoginScreen() {
        MainActivity main = startMain().get();
        Dialog dialog = openLogoutDialog(main);
        // tv_alert_right confirms. The alias becomes null and the id, shop name and image URL go
        // back to the values read when nothing is stored.
        dialog.findViewById(R.id.tv_alert_right).performClick();
        assertFalse(dialog.isShowing());
        assertNull(JPushInterface.getAlias());
        assertEquals("-1", UserInfoUtils.getId(context));
        assertEquals("", UserInfoUtils.getShopName(context));
        assertEquals("", UserInfoUtils.getImgUrl(context));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // New entries: the 收款 and 管理 tabs' rows open their screens.
    @Test
    public void payAndAdminRowsOpenTheirScreens() {
        MainActivity main = startMain().get();
        // Each tab's fragment must be shown before its rows are clicked; its visible texts list
        // the rows in layout order.
        main.findViewById(R.id.m_tab_pay).performClick();
        assertEquals(Arrays.asList("线下收款", "我的收款码", "收款记录"), visibleTexts(shownFragment(main).getView()));
        main.findViewById(R.id.m_tab_admin).performClick();
        assertEquals(Arrays.asList("商品管理", "商品分类", "商品规格", "商品列表", "商品回收站"),
                visibleTexts(shownFragment(main).getView()));
        int[] rows = {R.id.tv_payee_code, R.id.tv_pay_history, R.id.tv_classify, R.id.tv_spec, R.id.tv_goods_list, R.id.tv_recycle_bin};
        Class<?>[] screens = {PayeeCodeActivity.class, CollectionHistoryActivity.class, CommodityClassifyActivity.class,
                CommoditySpecActivity.class, CommodityListActivity.class, CommodityListActivity.class};
        // getIntExtra falls back to -1, so -1 means no type extra was set. The two rows that open
        // CommodityListActivity are told apart only by types 3 and 1.
        int[] types = {-1, -1, -1, -1, 3, 1};
        // getNextStartedActivity removes each intent it returns, so every pass reads only the
        // start caused by its own click.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getIntExtra("type", -1));
        }
    }
}
