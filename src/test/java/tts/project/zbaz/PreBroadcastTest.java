/*
 * Robolectric tests of the pre-broadcast form in PreLiveStepActivity. The first builds a complete
 * entry from picked goods, a date and time, a cover, a video and a tag, then finds it in the
 * pre-live list. The second checks the order in which submit names missing fields and that failed
 * uploads leave a field empty. Pickers, the file chooser and the camera are faked by taking the
 * next started intent from the form's shadow and handing the form a result with receiveResult.
 * Both tests judge success by the size and last row of the server's activities table.
 */
package tts.project.zbaz;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import tts.moudle.api.Host;
import tts.project.zbaz.ui.activity.FragmentContainerActivity;
import tts.project.zbaz.ui.activity.PreLiveStepActivity;
import tts.project.zbaz.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PreBroadcastTest extends AppTest {

    /**
     * The goods list is the RecyclerView wrapped inside the EasyRecyclerView rv_recommend.
     */
    private static RecyclerView goods(Activity picker) {
        return ((EasyRecyclerView) picker.findViewById(R.id.rv_recommend)).getRecyclerView();
    }

    private static void choose(final RecyclerView list, int position) {
        // Waits until the row at that position has been laid out, because clicking a null holder's
        // view would throw.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.choose));
    }

    /**
     * Writes a three-byte file into the app cache; only its existence matters, and using the same
     * name again overwrites it.
     */
    private File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{7, 7, 7});
        return file;
    }

    /**
     * Taken as a before-count: a newly added pre-broadcast is expected at index before.
     */
    private int activities() {
        return server.state().getAsJsonArray("activities").size();
    }

    /**
     * The clip is registered with ShadowMediaPlayer (a 9000 ms duration) before it is picked, so
     * the form can read media info for it. The local-video option then starts a chooser whose
     * intent is handed back with the clip's file URI.
     */
    private void uploadVideo(PreLiveStepActivity form) throws Exception {
        File clip = file("pre.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(9000, 0));
        click(form.findViewById(R.id.tv_select_tv));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本地视频"));
        // getNextStartedActivity returns the chooser intent, and receiveResult needs that exact
        // intent to route the result back to the form.
        Intent chooser = Shadows.shadowOf(form).getNextStartedActivity();
        Shadows.shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
    }

    private void pickCover(PreLiveStepActivity form) throws Exception {
        click(form.findViewById(R.id.livestep1_activity_fm));
        Intent pickerIntent = Shadows.shadowOf(form).getNextStartedActivity();
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new ImageMedia(file("cover.jpg").getAbsolutePath()));
        // A picker result is a list of BaseMedia under Boxing.EXTRA_RESULT; here it holds one
        // ImageMedia for the cover file.
        Shadows.shadowOf(form).receiveResult(pickerIntent, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, picked));
        // Waits until the latest dialog has closed, which ends the cover step.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Returns the form that the goods chooser starts on commit. After the steps below, two goods
     * have been picked: one through a search and one from the full list.
     */
    private PreLiveStepActivity pickGoods() {
        signIn();
        final FragmentContainerActivity picker = start(FragmentContainerActivity.class, new Intent().putExtra(FragmentContainerActivity.CODE, FragmentContainerActivity.CHOOSE_GOODS));
        final TabLayout tabs = (TabLayout) picker.findViewById(R.id.tabLayout);
        await(() -> tabs.getTabCount() == 2 && texts(goods(picker)).contains("手工牛肉干"));
        assertEquals(2, goods(picker).getAdapter().getItemCount());
        // edit_search2 opens the search box, and the search narrows the list to one item.
        click(picker.findViewById(R.id.edit_search2));
        ((EditText) picker.findViewById(R.id.edit_search)).setText("围巾");
        click(picker.findViewById(R.id.btn_search));
        await(() -> goods(picker).getAdapter().getItemCount() == 1 && texts(goods(picker)).contains("羊毛围巾"));
        choose(goods(picker), 0);
        // ivLeft2 leaves the search, bringing back the full list, and the test checks that the
        // normal header returns.
        click(picker.findViewById(R.id.ivLeft2));
        await(() -> texts(goods(picker)).contains("手工牛肉干"));
        assertTrue(picker.findViewById(R.id.ivLeft).isShown());
        // The first click on showbottom hides the chosen-goods panel and shows the search entry;
        // the second click shows the panel again.
        click(picker.findViewById(R.id.showbottom));
        assertFalse(picker.findViewById(R.id.bottom_left).isShown());
        assertTrue(picker.findViewById(R.id.edit_search2).isShown());
        click(picker.findViewById(R.id.showbottom));
        choose(goods(picker), 0);
        assertEquals(2, ((RecyclerView) picker.findViewById(R.id.bottom_left)).getAdapter().getItemCount());
        click(picker.findViewById(R.id.commit));
        // Picks are stored under GOODLIST in the order they were made: the searched item "3"
        // first, then the first item of the full list, "1".
        assertEquals("[\"3\",\"1\"]", SPUtils.getString(picker, "GOODLIST"));
        assertTrue(picker.isFinishing());
        return next(picker, PreLiveStepActivity.class);
    }

    @Test
    public void aPreBroadcastIsMadeFromPickedGoodsAFilledFormAndIsThenListed() throws Exception {
        final PreLiveStepActivity form = pickGoods();
        // 添加商品's picker starts the form again: the open one comes back with the goods.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, form.getPackageManager().getActivityInfo(form.getComponentName(), 0).launchMode);
        // The add-goods button shows how many goods came back from the picker, here 2.
        assertEquals("添加商品（2）", ((TextView) form.findViewById(R.id.tv_addgoods)).getText().toString());
        ((EditText) form.findViewById(R.id.livestep1_activity_title)).setText("新品发布会");

        click(form.findViewById(R.id.tv_open_time));
        // The date and time dialogs are accepted with their defaults. The field then shows
        // yyyy-MM-dd, three spaces and HH:mm, which the regex checks.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        final TextView time = (TextView) form.findViewById(R.id.tv_open_time);
        await(() -> time.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d   \\d\\d:\\d\\d"));

        pickCover(form);
        uploadVideo(form);

        click(form.findViewById(R.id.tv_addlable));
        // The tag picker is a fragment tagged with the activity's class name, so the fragment, its
        // view and its loaded recommended tags are awaited in turn.
        await(() -> form.getFragmentManager().findFragmentByTag(PreLiveStepActivity.class.getName()) != null
                && form.getFragmentManager().findFragmentByTag(PreLiveStepActivity.class.getName()).getView() != null
                && texts(form.getFragmentManager().findFragmentByTag(PreLiveStepActivity.class.getName()).getView()).contains("美食"));
        View tags = form.getFragmentManager().findFragmentByTag(PreLiveStepActivity.class.getName()).getView();
        click(find(tags.findViewById(R.id.flex_recommended), "美食"));
        click(tags.findViewById(R.id.tv_ok));
        assertTrue(texts(form.findViewById(R.id.flexbox_layout)).contains("美食"));

        final int before = activities();
        // The submit click is repeated inside the awaited condition until the form finishes or a
        // row is added, so a press made while the earlier steps are still settling does not fail
        // the test.
        await(() -> {
            click(form.findViewById(R.id.livestep1_activity_start));
            return form.isFinishing() || activities() > before;
        });
        await(form::isFinishing);
        assertEquals("添加成功", lastToast());
        JsonObject made = server.state().getAsJsonArray("activities").get(before).getAsJsonObject();
        assertEquals("新品发布会", made.get("title").getAsString());
        assertEquals("1", made.get("type").getAsString());
        // The goods ids are joined in GOODLIST order, each followed by a comma: "3" and "1" give
        // "3,1,".
        assertEquals("3,1,", made.get("goods_id").getAsString());
        assertEquals("美食", made.get("tag").getAsString());
        // Both the cover and the video point at server file URLs, which shows that both were
        // uploaded and not sent as local paths.
        assertTrue(made.get("img").getAsString().startsWith(server.url() + "/files/"));
        assertTrue(made.get("url").getAsString().startsWith(server.url() + "/files/"));

        final FragmentContainerActivity all = start(FragmentContainerActivity.class, new Intent().putExtra(FragmentContainerActivity.CODE, FragmentContainerActivity.ALL_PRE_LIVE));
        await(() -> texts(all.findViewById(R.id.recycleview1)).contains("新品发布会"));
    }

    @Test
    public void theFormSendsNothingUntilTitleTimeVideoAndCoverAreThere() throws Exception {
        signIn();
        final PreLiveStepActivity form = start(PreLiveStepActivity.class, null);
        int before = activities();
        // Each press reports the first missing field, in this order. After each toast the loop
        // fills exactly that field, so the next press reports the following one.
        String[] expected = {"请输入标题", "请选择预播时间", "请上传视频", "请上传封面"};
        for (int i = 0; i < expected.length; i++) {
            click(form.findViewById(R.id.livestep1_activity_start));
            assertEquals(expected[i], lastToast());
            // The time is written straight into tv_open_time in the same format the pickers
            // produce, which shows that the form reads the time from that text.
            if (i == 0) {
                ((EditText) form.findViewById(R.id.livestep1_activity_title)).setText("标题");
            } else if (i == 1) {
                ((TextView) form.findViewById(R.id.tv_open_time)).setText("2027-02-01   20:00");
            } else if (i == 2) {
                // A refused upload, or no upload token, leaves no video.
                System.setProperty("zbaz.upload", server.url() + "/refused");
                uploadVideo(form);
                await(() -> !ShadowDialog.getLatestDialog().isShowing());
                // The property is cleared so that later uploads use the default upload address
                // again.
                System.clearProperty("zbaz.upload");
                click(form.findViewById(R.id.livestep1_activity_start));
                assertEquals("请上传视频", lastToast());
                // Pointing Host.hostUrl at an unknown path makes the upload-token request fail; it
                // is restored right after.
                Host.hostUrl = server.url() + "/down";
                uploadVideo(form);
                await(() -> !ShadowDialog.getLatestDialog().isShowing());
                Host.hostUrl = server.url();
                click(form.findViewById(R.id.livestep1_activity_start));
                assertEquals("请上传视频", lastToast());
                // The camera writes the fixed file and returns no data.
                Files.write(new File(Environment.getExternalStorageDirectory(), "test.mp4").toPath(), new byte[]{7});
                click(form.findViewById(R.id.tv_select_tv));
                click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍摄视频"));
                // The camera result carries no data intent, so the form has to find the video in
                // the fixed file written above; after this, submit moves on to the cover.
                Shadows.shadowOf(form).receiveResult(Shadows.shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, null);
                await(() -> !ShadowDialog.getLatestDialog().isShowing());
            }
        }
        // A refused cover upload shows the failure toast and leaves no cover, so submit still asks
        // for one and the activities table keeps its starting size.
        System.setProperty("zbaz.upload", server.url() + "/refused");
        pickCover(form);
        await(() -> "上传失败".equals(lastToast()));
        System.clearProperty("zbaz.upload");
        click(form.findViewById(R.id.livestep1_activity_start));
        assertEquals("请上传封面", lastToast());
        assertEquals(before, activities());
    }
}
