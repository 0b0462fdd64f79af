/*
 * Wraps the Google Mobile Ads rewarded video API in a polled state machine for a Cocos2d-x game.
 * Initialize, LoadAd, ShowAd, pause and resume post their ad calls to the activity's UI thread and
 * return at once. Results arrive later through the listener callbacks, which move the shared state
 * and record the reward or load error under this object's lock. Initialize must have run before
 * any other ad call, since it creates the ad instance.
 */
package jp.co.belvatia.bwglib;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.lib.Cocos2dxHelper;

public class RewardedVideo implements RewardedVideoAdListener{
    /**
     * GetStateAsInt returns each constant's ordinal, so reordering or inserting constants changes
     * the integers callers see.
     */
    public enum State {
        kNotInitialized,
        kAdNotLoaded,
        kLoadingAd,
        kAdLoaded,
        kPlayingAd,
        kAdFinished,
        kAdLoadError
    }

    public class RewardItemTemporary {
        int amount;
        String type;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.d("RewardedVideo", "onRewardedVideoAdLeftApplication");

    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d("RewardedVideo", "onRewardedVideoAdClosed");
        // A close counts as finished whether or not onRewarded fired; isRewardItemValid tells a
        // completed view from an early close.
        this.SetState(State.kAdFinished);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.d("RewardedVideo", "onRewardedVideoAdFailedToLoad: " + String.valueOf(errorCode));
        // The code is stored under the same lock as the state change, so a caller that sees
        // kAdLoadError also sees its code.
        synchronized (this) {
            this.lastLoadAdErrorCode = errorCode;
            this.SetState(State.kAdLoadError);
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d("RewardedVideo", "onRewardedVideoAdLoaded");
        this.SetState(State.kAdLoaded);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d("RewardedVideo", "onRewardedVideoAdOpened");
        this.SetState(State.kPlayingAd);
    }

    @Override
    public void onRewarded(RewardItem reward) {
        Log.d("RewardedVideo", "onRewarded");
        // Amount and type are written together under the lock so isRewardItemValid never sees one
        // updated without the other.
        synchronized (this) {
            rewardAmount = reward.getAmount();
            rewardType = reward.getType();
        }
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.d("RewardedVideo", "onRewardedVideoStarted");
    }

    private RewardedVideoAd rewardedVideoAd;
    /**
     * Stays kNotInitialized until the Initialize runnable has run on the UI thread.
     */
    private State state = State.kNotInitialized;
    private String rewardType = "";
    private int rewardAmount;
    private int lastLoadAdErrorCode = 0;

    public boolean Initialize() {
        Log.d("RewardedVideo", "Initializing!");
        Activity activity = Cocos2dxHelper.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
                rewardedVideoAd.setRewardedVideoAdListener(RewardedVideo.this);
                Log.d("RewardedVideo", "Initialized!");
                SetState(State.kAdNotLoaded);
            }
        });
        // Returns true as soon as the work is queued; success shows up only as the state moving to
        // kAdNotLoaded.
        return true;
    }

    public void SetStateOnUiThread(final State new_state) {
        Activity activity = Cocos2dxHelper.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SetState(new_state);
            }
        });
    }

    /**
     * Synchronized so writes from UI-thread callbacks are visible to threads polling
     * GetStateAsInt.
     */
    public synchronized void SetState(final State new_state) {
        Log.d("RewardedVideo", "SetState thread: " + String.valueOf(Thread.currentThread().getId()));
        this.state = new_state;
    }

    public synchronized int GetStateAsInt() {
        Log.d("RewardedVideo", "GetState thread: " + String.valueOf(Thread.currentThread().getId()));
        return this.state.ordinal();
    }

    /**
     * When called off the UI thread, the reset is posted rather than applied directly, so it lands
     * after listener callbacks already queued there.
     */
    void SetStateToWait() {
        SetStateOnUiThread(State.kAdNotLoaded);
    }

    boolean LoadAd(final String ad_unit_id) {
        Activity activity = Cocos2dxHelper.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest req = new AdRequest.Builder().build();
                // The outcome comes back through onRewardedVideoAdLoaded or
                // onRewardedVideoAdFailedToLoad, not through this method's return value.
                rewardedVideoAd.loadAd(ad_unit_id, req);
                Log.d("RewardedVideo", "req load");
                Log.d("RewardedVideo", ad_unit_id);
            }
        });
        return true;
    }

    boolean ShowAd() {
        Activity activity = Cocos2dxHelper.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAd.show();
                Log.d("RewardedVideo", "ShowAd");
            }
        });
        return true;
    }

    void pause() {
        final Activity activity = Cocos2dxHelper.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAd.pause(activity);
            }
        });
    }

    void resume() {
        final Activity activity = Cocos2dxHelper.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardedVideoAd.resume(activity);
            }
        });
    }

    public native static void pauseRewardedVideo();

    public native static void resumeRewardedVideo();

    public synchronized int getLastLoadAdErrorCode() {
        return this.lastLoadAdErrorCode;
    }

    synchronized void clearRewardItem() {
        this.rewardAmount = 0;
        this.rewardType = "";
    }

    synchronized boolean isRewardItemValid() {
        // Both checks are needed: an empty type or a zero amount, as left by clearRewardItem,
        // counts as no reward.
        return (!rewardType.isEmpty() && (this.rewardAmount > 0));
    }
}
