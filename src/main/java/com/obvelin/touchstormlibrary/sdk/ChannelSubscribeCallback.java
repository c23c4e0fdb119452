/*
 * Logs the result of subscribing to a Parse push channel under the com.parse.push tag, naming the
 * channel. Success writes a debug line, and failure logs the exception together with its message.
 */
package com.obvelin.touchstormlibrary.sdk;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.obvelin.touchstormlibrary.util.LogUtil;

class ChannelSubscribeCallback implements SaveCallback {

    final SdkApplication owner;
    final String channel;

    ChannelSubscribeCallback(SdkApplication owner, String channel) {
        this.owner = owner;
        this.channel = channel;
    }

    @Override
    public void done(ParseException e) {
        this.onSubscribed(e);
    }

    public void onSubscribed(ParseException e) {
        if (e == null) {
            LogUtil.logDebug("com.parse.push", String.format("Successfully subscribed to the %s channel.", this.channel));
        } else {
            LogUtil.logException("com.parse.push", String.format("Failed to subscribed to the %s channel:%s", this.channel, e.getMessage()), e);
        }
    }
}
