/*
 * Runs the bridge's state machine under Robolectric, checking states as ints: each test launches
 * AppActivity from the package's launch intent, then drives a fresh RewardedVideo and asserts the
 * state number and reward flag after each call. The states seen are 0 when new, 1 after Initialize
 * or SetStateToWait, 3 after a load, 4 while a show is paused, 5 after a show and 6 after a failed
 * load.
 */
package jp.co.belvatia.bwglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PermissionInfo;

import jp.co.belvatia.funghisden.en.AppActivity;
import jp.co.belvatia.funghisden.en.Manifest;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {
    private Intent launchIntent;
    private Activity activity;
    private RewardedVideo video;

    /**
     * Returns null if the package declares no launch activity, and the first test then fails with
     * a NullPointerException.
     */
    static Intent launchIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("jp.co.belvatia.funghisden.en");
    }

    @Before
    public void startApp() {
        launchIntent = launchIntent();
        // Setup runs onCreate, which hands the activity to Cocos2dxHelper; the identity check
        // below depends on this.
        activity = Robolectric.buildActivity(AppActivity.class, launchIntent).setup().get();
        video = new RewardedVideo();
    }

    @Test
    public void startsAppActivityAndDeclaresPermission() throws Exception {
        assertEquals(AppActivity.class.getName(), launchIntent.getComponent().getClassName());
        assertSame(activity, Cocos2dxHelper.getActivity());
        // getPermissionInfo throws NameNotFoundException if the permission is not declared;
        // signature protection lets only apps signed with the same certificate hold it.
        PermissionInfo info = activity.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
    }

    @Test
    public void initializeLeavesAdNotLoaded() {
        assertEquals(0, video.GetStateAsInt());
        assertTrue(video.Initialize());
        assertEquals(1, video.GetStateAsInt());
    }

    @Test
    public void loadFailsOnEmptyIdThenLoads() {
        video.Initialize();
        // LoadAd returns true even when the load fails; the failure shows only as state 6 and
        // error code 1.
        assertTrue(video.LoadAd(""));
        assertEquals(6, video.GetStateAsInt());
        assertEquals(1, video.getLastLoadAdErrorCode());
        video.LoadAd("unit");
        assertEquals(3, video.GetStateAsInt());
    }

    @Test
    public void showRewardsUntilCleared() {
        assertFalse(video.isRewardItemValid());
        video.Initialize();
        video.LoadAd("unit");
        assertTrue(video.ShowAd());
        assertEquals(5, video.GetStateAsInt());
        assertTrue(video.isRewardItemValid());
        video.clearRewardItem();
        assertFalse(video.isRewardItemValid());
    }

    @Test
    public void pausedAdFinishesOnResume() {
        video.Initialize();
        video.LoadAd("unit");
        // Pausing before ShowAd must hold back the reward until resume, which moves the state from
        // 4 to 5.
        video.pause();
        video.ShowAd();
        assertEquals(4, video.GetStateAsInt());
        assertFalse(video.isRewardItemValid());
        video.resume();
        assertEquals(5, video.GetStateAsInt());
        assertTrue(video.isRewardItemValid());
    }

    @Test
    public void setStateToWaitReturnsToAdNotLoaded() {
        video.Initialize();
        video.LoadAd("unit");
        // From the loaded state 3, SetStateToWait drops back to 1, the same state Initialize
        // leaves.
        video.SetStateToWait();
        assertEquals(1, video.GetStateAsInt());
    }
}
