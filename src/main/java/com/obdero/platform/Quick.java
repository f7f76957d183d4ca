/*
 * Connects the game's platform layer to QuickSDK for login, logout, account switching, payment,
 * role reporting and exit. init sets the orientation and registers the notifiers; onCreate then
 * initializes the SDK with the product code and key, and the lifecycle methods pass each Activity
 * event on to the SDK. Login state lives in mUid. The notifier callbacks set and clear it, and
 * onLogin, onLogout and the token check read it. Every path that clears a non-null mUid also calls
 * PlatformMgr.callLogoutResult, so one session yields one logout report. RoleLv and VipLv cache
 * the last reported role data for later reports and purchases.
 */
package com.obdero.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obdero.platform.api.PlatformMgr;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class Quick extends com.obdero.platform.api.Module implements com.obdero.platform.api.User,
        com.obdero.platform.api.Pay {
    private String TAG = "ModuleQuickSDK--";

    private boolean isLandscape = true; // 游戏是否支持横屏显示
    /**
     * Sent both to Sdk.init in onCreate and as product_code in the token check, so the two uses
     * always carry the same value.
     */
    private String ProductCode = "YOUR_PRODUCT_CODE"; // QuickSDK
    // 后台的产品码

    private String ProductKey = "YOUR_PRODUCT_KEY"; // QuickSDK 后台的产品key
    /**
     * Holds the channel type followed by the SDK UID; null means no user is logged in, and each
     * logout path tests it before notifying so logout is reported only once.
     */
    private String mUid; // 用户uid
    /**
     * Changed only by onCallReportLogin; setUserInfo reports this cached value rather than a VipLv
     * from its own request.
     */
    private String VipLv = "0"; // VIP等级
    /**
     * Overwritten by every setUserInfo call and read by onBuy, so a purchase carries the level
     * from the latest role report, or 1 before any report.
     */
    private String RoleLv = "1"; // 角色等级

    /**
     * Sets orientation and registers all notifiers; the InitNotifier failure handler calls this
     * method again, which repeats both steps but does not call Sdk.init.
     */
    @Override
    public void init(Activity activity) {
        super.init(activity);
        Log.d(TAG, "init");
        QuickSDK.getInstance().setIsLandScape(isLandscape);
        initQuickNotifiers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // 初始化Sdk。
        Sdk.getInstance().init(mActivity, ProductCode, ProductKey);
        Sdk.getInstance().onCreate(mActivity);
    }

    /**
     * With a cached mUid the game gets the login result at once and no SDK UI appears; otherwise
     * the SDK login dialog opens on the UI thread and the result arrives through LoginNotifier.
     */
    @Override
    public void onLogin() {
        Log.d(TAG, "onLogin");
        if (mUid != null) { // 已登录
            PlatformMgr.callLoginResult(mUid);
        } else { // 未登录
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.quicksdk.User.getInstance().login(mActivity);
                }
            });
        }
    }

    @Override
    public void onBuy(final com.obdero.platform.api.Request req) {
        Log.d(TAG, "onBuy");
        // All request parsing happens inside this UI-thread Runnable, so a parsing exception is
        // thrown on the UI thread and never reaches the caller of onBuy.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Role level comes from the RoleLv field, while VIP level is read from this
                // request and not from the VipLv field.
                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID(req.get("ServerId")); // 区服ID
                gameRoleInfo.setServerName(req.get("ServerName")); // 区服名称
                gameRoleInfo.setGameRoleName(req.get("UserName")); // 角色名称
                gameRoleInfo.setGameRoleID(req.get("RoleId")); // 角色id
                gameRoleInfo.setGameUserLevel(RoleLv); // 角色等级
                gameRoleInfo.setVipLevel(req.get("VipLv")); // vip等级
                gameRoleInfo.setGameBalance(""); // 角色拥有的游戏币
                gameRoleInfo.setPartyName(""); // 工会名称

                // 创建订单对象以及设置参数
                OrderInfo order = new OrderInfo();
                order.setCpOrderID(req.get("PayDescription") + "-" + System.currentTimeMillis()); // 设置CP订单号,附加时间戳保证唯一性
                String goodsName = req.get("GoodsName");
                // 在数字与非数字的交界处拆分出商品名和数量
                String[] goodsNameAndCount = goodsName.split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");

                // Examples: "钻石" gives one piece, so count 1; "充值金币500" gives ["充值金币","500"], so
                // count 500; "13元充值金币1" gives ["13","元充值金币","1"], so count 13 and name "元充值金币".
                if (goodsNameAndCount.length == 1) {
                    order.setGoodsName(goodsNameAndCount[0]);
                    order.setCount(1);
                } else {
                    // Only the first two pieces are used, and the first one decides which piece is
                    // the count; a digit run outside int range makes parseInt throw
                    // NumberFormatException.
                    if (isNumeric(goodsNameAndCount[0])) { // 13元充值金币1
                        // 中，13在前
                        order.setCount(Integer.parseInt(goodsNameAndCount[0]));
                        order.setGoodsName(goodsNameAndCount[1]);
                    } else { // 充值金币如何获取500，500在后
                        order.setCount(Integer.parseInt(goodsNameAndCount[1]));
                        order.setGoodsName(goodsNameAndCount[0]);
                    }
                }
                // A missing or non-numeric FloatPrice throws here, before pay is called.
                order.setAmount(Double.parseDouble(req.get("FloatPrice"))); // 设置支付金额

                order.setGoodsID(req.get("GoodsId"));// 商品id
                // Passes PayDescription without the timestamp, so the plain value comes back in
                // the pay callback's extrasParams.
                order.setExtrasParams(req.get("PayDescription"));
                // cp透传字段

                // 开始支付
                Payment.getInstance().pay(mActivity, order, gameRoleInfo);

            }
        });

    }

    /**
     * Returns true only when every character is a digit; an empty string also gives true because
     * the loop never runs. Each character is printed to standard output as it is checked.
     */
    public boolean isNumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onLogout() {
        Log.d(TAG, "onLogout");
        // mUid is cleared before the SDK logout starts, so when LogoutNotifier.onSuccess fires its
        // mUid check fails and no callLogoutResult is sent for this logout.
        mUid = null;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.quicksdk.User.getInstance().logout(mActivity);
            }
        });
    }

    /**
     * Opens no login itself; mUid is null afterwards, so the next onLogin opens the SDK login
     * dialog.
     */
    @Override
    public void onSwitchAccount() {
        Log.d(TAG, "onSwitchAccount");
        // 重新登录
        onLogout();
    }

    @Override
    public void onUserCenter() {
    }

    /**
     * Returns 1 when the channel shows its own exit dialog, and confirming it reaches
     * PlatformMgr.callExitResult through ExitNotifier; returns 0 otherwise, with nothing shown or
     * reported here.
     */
    @Override
    public int onExit() {
        Log.d(TAG, "onExit");
        // 退出时的业务逻辑
        if (QuickSDK.getInstance().isShowExitDialog()) {

            // 如果渠道提供了退出接口
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Sdk.getInstance().exit(mActivity);
                }
            });

            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Each lifecycle method runs the Module handler first, then passes the same event to the SDK
     * together with the Activity.
     */
    @Override
    public void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(mActivity);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(mActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(mActivity);
    }

    @Override
    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(mActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(mActivity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    /**
     * QuickSDK提供的方法的回调通知方法都在这里
     */
    private void initQuickNotifiers() {
        // 初始化回调函数
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(String message, String trace) {
                // Calls init again, which sets orientation and re-registers these notifiers;
                // Sdk.init itself is not repeated here.
                init(mActivity);
            }
        })
                // 登录回调函数
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo info) {
                        // A null info is ignored: mUid stays as it was and the game is not told
                        // anything.
                        if (info != null) {
                            // The game is told of the login before the token is checked, and a
                            // failed check logs the user out again. The reported uid is the
                            // channel type followed by the UID, e.g. "8" and "123" give "8123",
                            // while the check is sent the plain UID.
                            mUid = Extend.getInstance().getChannelType() + info.getUID();

                            // 登录成功回调
                            PlatformMgr.callLoginResult(mUid);
                            // token校验
                            new LoginCheckTask().execute(info.getToken(), info.getUID());
                        }
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                    }

                    @Override
                    public void onCancel() {
                        // Closing the login dialog counts as a logout only if a user was logged
                        // in.
                        if (mUid != null) {
                            mUid = null;
                            PlatformMgr.callLogoutResult();
                        }
                    }
                })
                // 注销回调
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        if (mUid != null) {
                            mUid = null;
                            PlatformMgr.callLogoutResult();
                        }
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                    }
                })
                // 切换账号回调
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSuccess(UserInfo info) {
                        // The old account is always reported logged out before the new one logs
                        // in, so the game never sees two logins in a row.
                        if (mUid != null) {
                            mUid = null;
                            PlatformMgr.callLogoutResult();
                        }
                        // token校验
                        if (info != null) {
                            mUid = Extend.getInstance().getChannelType() + info.getUID();

                            // 切换成功
                            PlatformMgr.callLoginResult(mUid);

                            new LoginCheckTask().execute(info.getToken(), info.getUID());
                        }
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                        // A failed switch leaves the user logged out instead of keeping the old
                        // account.
                        if (mUid != null) {
                            mUid = null;
                            PlatformMgr.callLogoutResult();
                        }
                    }
                })

                // 支付回调
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                        // 参数说明
                        // 1、sdkOrderID :SDK 的订单号。
                        // 2、cpOrderID :CP 订单号。
                        // 3、extrasParams :CP 透传字段。
                    }

                    @Override
                    public void onFailed(String cpOrderID, String message, String trace) {
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                    }
                })
                // 退出回调
                .setExitNotifier(new ExitNotifier() {

                    @Override
                    public void onSuccess() {
                        // The only path to callExitResult, reached after onExit has returned 1.
                        PlatformMgr.callExitResult();
                    }

                    @Override
                    public void onFailed(String message, String trace) {
                    }
                });
    }

    public String onCallReportLogin(com.obdero.platform.api.Request req) {
        String name = req.get("UserName");
        String rid = req.get("RoleId");

        // A request whose UserName equals its RoleId reports nothing and keeps the old VipLv.
        // Otherwise VipLv is cached before setUserInfo reads it, so these two steps must stay in
        // this order.
        if (!name.equals(rid)) {
            VipLv = req.get("VipLv");
            this.setUserInfo(req, false);
        }
        return "";
    }

    public String onCallReportCreateRole(com.obdero.platform.api.Request req) {
        // Reports the role twice with the same data: first flagged as a creation, then as a normal
        // update.
        this.setUserInfo(req, true);
        this.setUserInfo(req, false);
        return "";
    }

    public String onCallReportLevelUp(com.obdero.platform.api.Request req) {
        // Also refreshes RoleLv, so later purchases use the new level.
        this.setUserInfo(req, false);
        return "";
    }

    private void setUserInfo(com.obdero.platform.api.Request req, boolean createRole) {
        // Builds the role record from the request, except VIP level, which comes from the VipLv
        // cache. The flag tells the SDK whether this is a creation report. Party, gender, power
        // and profession values are fixed.
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(req.get("ServerId")); // 区服ID
        roleInfo.setServerName(req.get("ServerName")); // 区服名称
        roleInfo.setGameRoleName(req.get("UserName")); // 角色名称
        roleInfo.setGameRoleID(req.get("RoleId")); // 角色id

        RoleLv = req.get("RoleLv");
        roleInfo.setGameUserLevel(RoleLv); // 角色等级
        roleInfo.setVipLevel(VipLv); // vip等级
        roleInfo.setGameBalance(""); // 角色拥有的游戏币
        roleInfo.setPartyName(""); // 工会名称
        roleInfo.setRoleCreateTime(req.get("CreateTime")); // 角色创建时间
        roleInfo.setPartyId("1"); // 工会id
        roleInfo.setGameRoleGender("无"); // 性别
        roleInfo.setGameRolePower("0"); // 角色战力
        roleInfo.setProfessionId("0"); // ProfessionId
        roleInfo.setProfession(""); // Profession
        roleInfo.setFriendlist(""); // Friend_list

        com.quicksdk.User.getInstance().setGameRoleInfo(mActivity, roleInfo, createRole);
    }

    /**
     * Checks the login token with the QuickSDK check service: doInBackground runs the blocking GET
     * off the main thread, and onPostExecute acts on the JSON reply on the main thread.
     */
    private class LoginCheckTask extends android.os.AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... objects) {
            try {
                String url = "http://checkuser.sdk.quicksdk.net/v2/checkUserInfo";
                // objects[0] is the token and objects[1] the plain SDK UID, in the order execute
                // receives them.
                String getUrl = url + "?token=" + objects[0] + "&uid=" + objects[1] + "&product_code="
                        + ProductCode;
                return Util.get(getUrl);
            } catch (Exception e) {
            }
            // Null covers both a request error and a non-200 response; onPostExecute then does
            // nothing and the user stays logged in.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s == null) {
                return;
            }
            JSONObject json;
            try {
                json = new JSONObject(s);
                int code = json.getInt("code");
                // Any code other than 1 logs the user out, reported once through the mUid check.
                // Because mUid is now null, onLogin opens the SDK login dialog again.
                if (code != 1) {
                    if (mUid != null) {
                        mUid = null;
                        PlatformMgr.callLogoutResult();
                    }
                    onLogin();// 重新拉起登录框
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON, or has no integer code, is only logged and the
                // login stands.
                e.printStackTrace();
            }
        }
    }

}
