// Stand-in for the Google Mobile Ads SDK's rewarded video ad: no network and no video; it loads any
// nonempty ad unit id and plays at once on the calling thread, held while paused.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;

    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean playing;
    private boolean paused;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * This calls the listener before returning; the SDK's loadAd returns first and reports the
     * result later.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = !adUnitId.isEmpty();
        if (loaded) {
            listener.onRewardedVideoAdLoaded();
        } else {
            listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
        }
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        playing = true;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        finishIfPlaying();
    }

    public void pause(Context context) {
        paused = true;
    }

    public void resume(Context context) {
        paused = false;
        finishIfPlaying();
    }

    private void finishIfPlaying() {
        if (!playing || paused) {
            return;
        }
        playing = false;
        listener.onRewarded(new RewardItem() {
            public int getAmount() {
                return 1;
            }

            public String getType() {
                return "reward";
            }
        });
        listener.onRewardedVideoAdClosed();
    }
}
