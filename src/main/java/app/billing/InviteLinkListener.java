/*
 * Receives the outcome of an AppsFlyer invite-link request. A generated link is logged and passed
 * to native code through CommonSDK.nativeCallbackGetAFOneLinkInviteUrl with 0; an error is only
 * logged, so native code gets no notice of it.
 */
package app.billing;

import android.util.Log;

import com.appsflyer.share.LinkGenerator;
import com.game.common.CommonSDK;

public final class InviteLinkListener implements LinkGenerator.ResponseListener {
    @Override // com.appsflyer.share.LinkGenerator.ResponseListener
    public final void onResponse(String link) {
        Log.d("onResponse Invite Link", link);
        CommonSDK.nativeCallbackGetAFOneLinkInviteUrl(link, 0);
    }

    @Override // com.appsflyer.share.LinkGenerator.ResponseListener
    public final void onResponseError(String error) {
        Log.d("onResponseError  ", error);
    }
}
