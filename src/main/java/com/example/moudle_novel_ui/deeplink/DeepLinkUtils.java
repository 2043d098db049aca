/*
 * Reads the Play Store install referrer and turns it into bid and cid values for a listener. The
 * referrer string is treated as a query string: its utm_source becomes the host and its
 * Base64-decoded utm_content the query of a URI in the app's own scheme, from which bid, cid, adid
 * and adchannel are read. Only when bid is present are the listener called and the ad info saved
 * through UserManager.
 */
package com.example.moudle_novel_ui.deeplink;

import android.app.Activity;
import android.net.Uri;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.example.lib_common_moudle.AppConfig;
import com.example.lib_common_moudle.storage.SpHelper;
import com.example.lib_common_moudle.utils.StringUtils;
import com.gy.library.user.UserManager;

/**
 * deeplink
 */
public class DeepLinkUtils {




    public static void listenForInstallReferrer(Activity activity,OnDeepLinkListener onDeepLinkListener) {
        if (!SpHelper.getBoolean("sp_install_referrer", true)) return; // once per install, like sp_deep_link
        try {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(activity).build();

            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            // 在这里处理 Install Referrer 数据
                            // 例如，你可以检查是否包含特定的 deep link
                            // 并根据 deep link 构建深度链接的 URI

                            String referrerUrl = referrerClient.getInstallReferrer().getInstallReferrer();
                            // The flag is cleared as soon as the referrer is read, before parsing,
                            // so a later parse failure still prevents another attempt; a non-OK
                            // response leaves it set, so the next call tries again.
                            SpHelper.saveBoolean("sp_install_referrer", false);

                            // The referrer is put behind a placeholder host so Uri can parse it as
                            // a query, e.g. "utm_source=abc&utm_content=<base64>" yields source
                            // "abc".
                            Uri uri = Uri.parse("http://deepLink" + "?" + referrerUrl);

                            String encodedContent = uri.getQueryParameter("utm_content");
                            String utmSource = StringUtils.defaultIfNull(uri.getQueryParameter("utm_source"), "");
                            String utmContent = Base64Utils.decode(encodedContent != null? encodedContent : "");
                            // If utm_content decodes to "bid=12&cid=3", this builds
                            // "<scheme>://abc?bid=12&cid=3", giving bid "12" and cid "3";
                            // malformed Base64 decodes to null, which makes the query the text
                            // null, so no bid is found.
                            Uri deepLinkUri = Uri.parse(AppConfig.schemeName.toLowerCase() + "://" + utmSource + "?" + utmContent);

                            // 使用 getQueryParameter("cid") 获取 "cid" 参数
                            String cid = deepLinkUri.getQueryParameter("cid");
                            String cidNew = StringUtils.defaultIfNull(cid, null);

                            String bid = deepLinkUri.getQueryParameter("bid");
                            String bidNew = StringUtils.defaultIfNull(bid, null);

                            if(bidNew != null) {
                                // The listener is called first, with cid possibly null, and only
                                // then are adid and adchannel, either of which may be null, stored
                                // together with bid.
                                onDeepLinkListener.onInviteCodeSuccess(bidNew,cidNew);
                                String adid = deepLinkUri.getQueryParameter("adid");
                                String adchannel = deepLinkUri.getQueryParameter("adchannel");
                                //adid adchannel算出来之后存起来
                                UserManager.getInstance().updateAdInfo(adid, adchannel, bidNew);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // 完成后关闭 referrerClient
                    referrerClient.endConnection();
                }



                // Empty, so a dropped connection is not retried here; if the flag is still set, a
                // later call starts over.
                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Implemented by the caller to receive the bid and cid found in the referrer.
     */
    public interface OnDeepLinkListener {
        void onInviteCodeSuccess(String bid, String cid);
    }


}
