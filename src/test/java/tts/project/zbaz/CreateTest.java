/*
 * Covers the start-live menu and the flows it opens. These are the update prompt when the backend
 * reports a newer version, going live or starting a pre-broadcast, sharing the user's live code,
 * and publishing a short video. The video may be picked from storage, recorded by the camera app
 * or recorded in the app's own screen. Helpers sign in, open the menu, click an entry and register
 * clip lengths with ShadowMediaPlayer so the app can read a clip's duration. The tests then follow
 * the started intents from screen to screen.
 */
package tts.project.zbaz;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import tts.project.zbaz.ui.activity.FragmentContainerActivity;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.activity.StartLiveStepActivity;
import tts.project.zbaz.ui.activity.push.PreviewActivity;
import tts.project.zbaz.ui.activity.push.PushActivity;
import tts.project.zbaz.ui.activity.push.RecordVideoActivity;
import tts.project.zbaz.ui.fragment.near.DynamicFragment;
import tts.project.zbaz.utils.CommomDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CreateTest extends AppTest {

    @Test
    public void aNewerServerVersionAsksToUpdateAndAnEqualOneDoesNot() {
        MainActivity main = start(MainActivity.class, null);
        // The version check answers asynchronously, so the test waits for a CommomDialog to become
        // the latest dialog instead of checking right after start.
        await(() -> ShadowDialog.getLatestDialog() instanceof CommomDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(texts(update.getWindow().getDecorView()).contains("版本更新"));
        click(update.findViewById(R.id.submit));
        Intent view = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The submit button opens the backend's download link for viewing, built on the server's
        // base url.
        assertEquals(server.url() + "/files/zbaz-2.apk", view.getDataString());

        // Clears the remembered dialogs; otherwise the first screen's update dialog would still be
        // the latest and fail the check below.
        ShadowDialog.reset();
        // Lowers the version the backend reports, so the second start sees no newer one.
        server.state().getAsJsonObject("version").addProperty("version", "1");
        MainActivity again = start(MainActivity.class, null);
        await(() -> !texts(again.getWindow().getDecorView()).isEmpty());
        // Proving an absence takes time. After the screen shows text, one more second of
        // main-thread time lets the version reply arrive before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommomDialog);
    }

    /**
     * Signs in, opens the start menu and clicks the entry with the given id. The menu is the
     * DialogFragment added with MainActivity's class name as its tag. Returns the main screen so
     * callers can read the intents it started.
     */
    private MainActivity choose(int choice) {
        signIn();
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.startlive));
        DialogFragment menu = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.class.getName());
        click(menu.getView().findViewById(choice));
        return main;
    }

    @Test
    public void theStartMenuOpensLiveAndPreBroadcast() {
        next(choose(R.id.tv_live), StartLiveStepActivity.class);
        MainActivity main = choose(R.id.tv_prelive);
        Intent picker = started(main, FragmentContainerActivity.class);
        // The pre-broadcast entry opens the fragment container in its goods-choosing mode, which
        // the CODE extra selects.
        assertEquals(FragmentContainerActivity.CHOOSE_GOODS, picker.getIntExtra(FragmentContainerActivity.CODE, 0));
    }

    @Test
    public void myLiveCodeIsSharedFromAPopupWithItsTitleAndLink() {
        MainActivity main = choose(R.id.tv_ercode);
        await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The share link carries the signed-in user's id, 1 from signIn, as uid.
        assertTrue(texts(share.getContentView()).containsAll(Arrays.asList("我的直播间", server.url() + "/share/live?uid=1")));
        click(share.getContentView().findViewById(R.id.share_wx));
        assertEquals("分享成功", lastToast());
    }

    private Uri clip(String name, int millis) throws Exception {
        // Writes a small file under the cache dir and registers a length for it with
        // ShadowMediaPlayer, so a player opened on that path reports the given duration. The
        // file's bytes do not matter.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
        return Uri.fromFile(file);
    }

    /**
     * A clip picked through the documents screen, which hands back a documents address.
     */
    private Uri document(int millis) {
        // The content resolver serves four bytes for this address. The duration is registered on
        // cacheDir/video_72, so the length is found only if the app copies the document to that
        // file before measuring it.
        Uri doc = Uri.parse("content://com.android.providers.media.documents/document/video%3A72");
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(doc, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        File copy = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video_72");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
        return doc;
    }

    private MainActivity pickVideo(Uri clip) {
        // Camera, audio and storage are granted up front so that no permission request becomes the
        // next started intent, which the picker lookup below relies on.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = choose(R.id.tv_video);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本地视频"));
        // The next started intent is taken as the picker, and the result comes back as if this
        // clip had been chosen.
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        Shadows.shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(clip));
        return main;
    }

    @Test
    public void aShortLocalClipIsPreviewedPublishedAndListedInTheVideoTab() throws Exception {
        // 14999 ms is one millisecond under the length that the next test refuses, so this clip is
        // accepted.
        MainActivity main = pickVideo(document(14999));
        PreviewActivity preview = next(main, PreviewActivity.class);
        click(preview.findViewById(R.id.tv_next));
        final PushActivity push = next(preview, PushActivity.class);
        ((EditText) push.findViewById(R.id.et_title)).setText("我的第一个视频");
        click(push.findViewById(R.id.tv_push));
        await(push::isFinishing);
        assertEquals("发布成功", lastToast());
        MainActivity home = next(push, MainActivity.class);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(3);
        await(() -> FeedsTest.page(home, DynamicFragment.class).getView() != null);
        final RecyclerView list = ((EasyRecyclerView) FeedsTest.page(home, DynamicFragment.class)
                .getView().findViewById(R.id.easy_recycler_view)).getRecyclerView();
        // The published title has to appear in the video tab's list, which is loaded from the
        // backend.
        await(() -> texts(list).contains("我的第一个视频"));
    }

    @Test
    public void aClipOfFifteenSecondsIsRefused() throws Exception {
        // Exactly 15000 ms is refused, so a clip must be strictly shorter than 15 seconds; no
        // preview opens for it.
        MainActivity main = pickVideo(clip("long.mp4", 15000));
        assertEquals("请选择15秒以内的短视频", lastToast());
        assertEquals(null, started(main, PreviewActivity.class));
    }

    @Test
    public void aCameraRecordingIsPreviewedAlsoWhenTheScreenWasRebuiltMeanwhile() {
        signIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Built through a controller rather than start, because recreate is needed below.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        click(screen.get().findViewById(R.id.startlive));
        DialogFragment menu = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag(MainActivity.class.getName());
        click(menu.getView().findViewById(R.id.tv_video));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍摄视频"));
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, Shadows.shadowOf(screen.get()).getNextStartedActivity().getAction());
        // Rebuilds the activity before the camera result arrives. The preview must still get the
        // recording path, so that path has to survive the rebuild.
        screen.recreate();
        // The result intent is empty, so the path checked below has to come from the app's own
        // state rather than from the result.
        Shadows.shadowOf(screen.get()).callOnActivityResult(MainActivity.REQUEST_CODE, Activity.RESULT_OK, new Intent());
        Intent preview = started(screen.get(), PreviewActivity.class);
        assertTrue(preview.getStringExtra(PreviewActivity.PATH).endsWith("/test.mp4"));
    }

    @Test
    public void recordedSectionsAreJoinedAndPreviewed() {
        RecordVideoActivity record = start(RecordVideoActivity.class, null);
        View button = record.findViewById(R.id.record);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Holding the record button for two seconds of main-thread time records one section before
        // the release.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper();
        // Releasing ends the recording. The sections are joined into one non-empty file, the
        // preview is started with it and the recorder finishes.
        Intent preview = started(record, PreviewActivity.class);
        assertTrue(new File(preview.getStringExtra(PreviewActivity.PATH)).length() > 0);
        assertTrue(record.isFinishing());
        PreviewActivity shown = start(PreviewActivity.class, preview);
        // tap sends a real touch at the view's centre through the window, so the close icon must
        // be the view on top at that point, not merely clickable.
        tap(shown.findViewById(R.id.iv_close));
        assertTrue(shown.isFinishing());
        // Closing the preview must not go on to publishing.
        assertEquals(null, started(shown, PushActivity.class));
        RecordVideoActivity again = start(RecordVideoActivity.class, null);
        // A recorder closed with nothing recorded also just finishes.
        tap(again.findViewById(R.id.iv_close));
        assertTrue(again.isFinishing());
    }
}
