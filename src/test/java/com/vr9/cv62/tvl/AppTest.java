/*
 * Each test drives the app's screens in Robolectric through three helpers. open builds and resumes
 * an activity and records its controller, and next opens whatever the previous screen started
 * after checking its class. click taps a view and then drains the main looper, so posted work such
 * as fragment switches has run before the asserts. closeAll destroys every recorded activity after
 * each test. Tests set BaseFragment.lastClickTime to 0 before any tap that must get past the
 * fast-click guard.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.raldator.meetingrecorder.ui.MeetingRecorderActivity;
import com.raldator.settings.ui.SettingsView;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;
import com.vr9.cv62.tvl.fragment.AnniversariesFragment;
import com.vr9.cv62.tvl.fragment.RecommendedDailyFragment;
import com.vr9.cv62.tvl.fragment.RecorderFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import g.b.a.a.q;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * JUnit makes a new instance for each test, so this list holds only the current test's
     * controllers.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    
    private <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }
    
    /** Opens what the activity started last, checking that it is the expected screen. */
    private <T extends Activity> T next(Activity from, Class<T> expected) {
        // Robolectric removes the intent as it returns it and returns null when nothing was
        // started, which makes the next line throw NullPointerException and fail the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open(expected, intent);
    }
    
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
    
    @After
    public void closeAll() {
        for (ActivityController<?> controller : controllers) {
            // Runs each activity's remaining lifecycle, so its onDestroy happens before the next
            // test.
            controller.pause().stop().destroy();
        }
    }
    
    @Test
    public void startShowsRecommendedTabAndSwitchesTabs() {
        SplashActivity splash = open(SplashActivity.class, null);
        
        // The fragments array holds the recommended, anniversaries and recorder tabs at 0, 1 and
        // 2.
        assertTrue(splash.fragments[0] instanceof RecommendedDailyFragment);
        assertTrue(splash.fragments[0].isVisible());
        assertFalse(splash.fragments[2].isVisible());
        assertTrue(splash.findViewById(R.id.tv_tab_recommended).isSelected());
        // No notch here, so the spacer takes q.a(10.0f).
        assertEquals(q.a(10.0f), ((RecommendedDailyFragment) splash.fragments[0]).iv_screen.getLayoutParams().height);
        
        click(splash, R.id.tv_tab_recorder);
        assertTrue(splash.fragments[2] instanceof RecorderFragment);
        assertTrue(splash.fragments[2].isVisible());
        assertFalse(splash.fragments[0].isVisible());
    }
    
    @Test
    public void eachTopicSetsItsLookAndOpensItsScreen() {
        SplashActivity splash = open(SplashActivity.class, null);
        RecommendedDailyFragment daily = (RecommendedDailyFragment) splash.fragments[0];
        int[] topics = {R.id.tv_health, R.id.tv_four_seasons, R.id.tv_wonders, R.id.tv_drinking_water};
        String[] tips = {"全民心理", "时光四季", "天下奇观", "饮水学问"};
        List<Class<?>> screens = Arrays.asList(HealthPsychologyActivity.class, FourSeasonsTimeActivity.class,
                EightWondersActivity.class, OptimalDrinkingTimeActivity.class);
        for (int i = topics.length - 1; i >= 0; i--) {
            // The previous tap stored its time in lastClickTime, so without this reset a tap
            // within 500 ms would be dropped and nothing would change.
            BaseFragment.lastClickTime = 0;
            click(splash, topics[i]);
            assertEquals(tips[i], daily.tv_tip1.getText().toString());
            for (int topic : topics) {
                // Only the topic just tapped has a background; every other topic's is null.
                assertEquals(topic == topics[i], splash.findViewById(topic).getBackground() != null);
            }
            BaseFragment.lastClickTime = 0;
            click(splash, R.id.tv_click_view);
            // getNextStartedActivity consumes the intent, so each round checks only the screen its
            // own tap started.
            assertEquals(screens.get(i).getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }
    
    @Test
    public void tapsWithin500MsAreDropped() {
        BaseFragment.lastClickTime = 0;
        assertFalse(BaseFragment.isFastClick());
        // The call above saw an old timestamp, passed and stored the current time; moving that
        // back 300 ms makes the next call land 300 ms after it, inside the 500 ms window.
        BaseFragment.lastClickTime -= 300;
        assertTrue(BaseFragment.isFastClick());
        // The dropped tap did not move the window on: 600 ms after the first tap passes.
        BaseFragment.lastClickTime -= 300;
        assertFalse(BaseFragment.isFastClick());
        
        SplashActivity splash = open(SplashActivity.class, null);
        BaseFragment.lastClickTime = 0;
        click(splash, R.id.tv_wonders);
        // The tv_wonders tap passes after the reset and stores its time, so this tap follows
        // within 500 ms, is dropped, and no activity is started.
        click(splash, R.id.tv_click_view);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
    
    @Test
    public void topicScreensOpenTheirResultAndClose() {
        // Topic screens and their result screens are paired by index.
        List<Class<? extends BaseActivity>> topics = Arrays.asList(HealthPsychologyActivity.class, FourSeasonsTimeActivity.class, EightWondersActivity.class);
        List<Class<? extends BaseActivity>> results = Arrays.asList(HealthPsychologyResultActivity.class, FourSeasonsTimeResultActivity.class, EightWondersResultActivity.class);
        for (int i = 0; i < topics.size(); i++) {
            BaseActivity topic = open(topics.get(i), null);
            click(topic, R.id.btn_start);
            BaseActivity result = next(topic, results.get(i));
            click(result, R.id.iv_back);
            // The back tap has finished the screen; closeAll still takes it through destroy.
            assertTrue(result.isFinishing());
            click(topic, R.id.iv_cancel);
            assertTrue(topic.isFinishing());
        }
        // The drinking screen has no result step, only its back button.
        OptimalDrinkingTimeActivity drinking = open(OptimalDrinkingTimeActivity.class, null);
        click(drinking, R.id.iv_back);
        assertTrue(drinking.isFinishing());
    }
    
    private MeetingRecorderActivity openRecorder() {
        SplashActivity splash = open(SplashActivity.class, null);
        click(splash, R.id.tv_tab_recorder);
        // The recorder asks for its permissions as soon as it opens, so a request is already
        // waiting when this returns.
        click(splash, R.id.tv_start_recorder);
        return next(splash, MeetingRecorderActivity.class);
    }
    
    private static void answer(MeetingRecorderActivity recorder, int grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(recorder).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant);
        // Only a granting answer also grants in the shadow application, so later permission checks
        // agree with the callback; a denial leaves them denied.
        if (grant == PackageManager.PERMISSION_GRANTED) {
            shadowOf(recorder.getApplication()).grantPermissions(request.requestedPermissions);
        }
        recorder.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Runs what the callback posted, such as a toast.
        shadowOf(Looper.getMainLooper()).idle();
    }
    
    @Test
    public void recorderGoesOnOnceItsPermissionsAreGranted() {
        MeetingRecorderActivity recorder = openRecorder();
        // Write storage, read storage and record audio, and nothing has started recording yet.
        assertEquals(3, shadowOf(recorder).getLastRequestedPermission().requestedPermissions.length);
        assertFalse(recorder.recording);
        
        answer(recorder, PackageManager.PERMISSION_GRANTED);
        assertTrue(recorder.recording);
    }
    
    @Test
    public void recorderDenialNamesTheMissingGroups() {
        // Both groups are denied, so the toast names storage and recording together.
        answer(openRecorder(), PackageManager.PERMISSION_DENIED);
        assertEquals("请到设置-应用-权限管理中开启存储录音权限", ShadowToast.getTextOfLatestToast());
        
        // With storage already granted app-wide, the recorder opened next asks only for
        // RECORD_AUDIO, and its denial names only the recording group.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MeetingRecorderActivity recorder = openRecorder();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO),
                Arrays.asList(shadowOf(recorder).getLastRequestedPermission().requestedPermissions));
        answer(recorder, PackageManager.PERMISSION_DENIED);
        assertEquals("请到设置-应用-权限管理中开启录音权限", ShadowToast.getTextOfLatestToast());
        // onSuccess never ran, so recording stays false.
        assertFalse(recorder.recording);
    }
    
    @Test
    public void anniversariesTabSetsUpItsView() {
        SplashActivity splash = open(SplashActivity.class, null);
        click(splash, R.id.tv_tab_anniversaries);
        AnniversariesFragment anniversaries = (AnniversariesFragment) splash.fragments[1];
        assertTrue(anniversaries.isVisible());
        // The view holds the very activity that hosts the fragment.
        assertSame(splash, anniversaries.myRemembranceDayView.activity);
        assertTrue(anniversaries.myRemembranceDayView.isShown());
    }
    
    @Test
    public void settingsOpenTheContactScreenAndBack() {
        SplashActivity splash = open(SplashActivity.class, null);
        click(splash, R.id.tv_tab_setting);
        SettingsView settings = splash.findViewById(R.id.settingView);
        // SettingsView adds the icon, the app name and the contact entry in that order, so child 1
        // is the name.
        assertEquals("掌上录音机", ((TextView) settings.getChildAt(1)).getText().toString());
        
        // Clicked directly because the entry has no id for click; next checks the started intent.
        settings.getChildAt(2).performClick();
        ContactUsActivity contact = next(splash, ContactUsActivity.class);
        assertTrue(contact.tv_copyright.getText().toString().startsWith("Copyright"));
        click(contact, R.id.iv_back);
        assertTrue(contact.isFinishing());
    }
    
    @Test
    public void eventOneClosesEveryScreenButTheStart() {
        SplashActivity splash = open(SplashActivity.class, null);
        HealthPsychologyActivity topic = open(HealthPsychologyActivity.class, null);
        List<Integer> heard = new ArrayList<>();
        topic.createEventBus(event -> heard.add(event.getId()));
        
        // Event 2 reaches the listener but leaves the screen open.
        topic.postEventBus(2, null);
        assertFalse(topic.isFinishing());
        // Posted from the fragment side, event 1 still reaches the activity's listener and closes
        // the topic screen, while the start screen stays open.
        BaseFragment.postEventBus(1, null);
        assertTrue(topic.isFinishing());
        assertFalse(splash.isFinishing());
        assertEquals(Arrays.asList(2, 1), heard);
    }
}
