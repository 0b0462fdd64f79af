/*
 * Walks one rewarded video through initialize, load and show, printing the state after each step,
 * then prints the reward flag before and after clearing it.
 */
package jp.co.belvatia.bwglib;

import jp.co.belvatia.funghisden.en.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's part, as the game's native code drives the bridge: start, load, show, take the reward. */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoExample {
    @Test
    public void run() {
        // Setting up the activity first runs its onCreate, which hands the activity to
        // Cocos2dxHelper before the bridge is used.
        Robolectric.buildActivity(AppActivity.class, RewardedVideoTest.launchIntent()).setup();
        RewardedVideo video = new RewardedVideo();
        video.Initialize();
        print(video);
        video.LoadAd("example-ad-unit");
        print(video);
        video.ShowAd();
        print(video);
        System.out.println("reward valid: " + video.isRewardItemValid());
        video.clearRewardItem();
        System.out.println("reward valid after clear: " + video.isRewardItemValid());
    }

    private static void print(RewardedVideo video) {
        // The int state is an index into State.values(), so a value outside the enum's range
        // throws ArrayIndexOutOfBoundsException.
        System.out.println("state: " + RewardedVideo.State.values()[video.GetStateAsInt()]);
    }
}
