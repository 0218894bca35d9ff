/*
 * Drives the post editor InputCommunicaActivity end to end, opened from a circle page or from the
 * home host. Each test checks that the editor refuses an empty post or a post without a circle. It
 * then sends a post and reads it back from the server's topic list for that circle and from the
 * screen behind. picture() copies an image from the test server into the app cache, so the gallery
 * result can point at a real file. The second test picks the circle through ChoseSubjectActivity.
 */
package com.velvelor.aihealthapp.commu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.CommunicationActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.chose.ChoseSubjectActivity;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.input.InputCommunicaActivity;
import com.velvelor.aihealthapp.app.ui.main.ShowFragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

/** Post to a circle with pictures, and choose the post's circle. */
public class PostTest extends CommuTest {

    /**
     * Downloads img/<name> from the test server into the cache dir and wraps its absolute path in
     * a LocalMedia with a PNG mime type, the shape the gallery returns. Any I/O failure propagates
     * and fails the test.
     */
    static LocalMedia picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (InputStream in = new URL(server.baseUrl() + "img/" + name).openStream()) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        media.setMimeType("image/png");
        return media;
    }

    @Test
    public void postToACircleWithPictures() throws Exception {
        String token = logIn("13910000301");
        int sort = circle("Circle301");
        // Opening the editor from this circle's page fills the title with the circle name between
        // hashes.
        CommunicationActivity circle = CircleTest.openCircle("Circle301");
        tap(circle.findViewById(R.id.iv_join));
        InputCommunicaActivity input = open(InputCommunicaActivity.class);
        assertEquals("#Circle301#", text(input, R.id.tv_showTitle));
        tap(input.findViewById(R.id.tv_input));
        // Tapping send with no content shows the enter-content toast and posts nothing.
        assertEquals("请输入内容", lastToast());

        RecyclerView grid = input.findViewById(R.id.recyclerView);
        // RecyclerView children exist only after a layout pass, so the grid is laid out before
        // each read by child index.
        layOut(grid, 1000);
        // Before any picture is chosen, child 0 is the tile that starts the gallery. The started
        // intent is captured so the test can answer it.
        tap(grid.getChildAt(0));
        Intent gallery = shadowOf(input).getNextStartedActivity();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(picture("p301a.png"));
        picked.add(picture("p301b.png"));
        picked.add(picture("p301c.png"));
        shadowOf(input).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        layOut(grid, 1000);
        // Three pictures plus the add tile give four children.
        assertEquals(4, grid.getChildCount());
        // one is deleted at once, before the pictures are compressed
        tap(grid.getChildAt(2).findViewById(R.id.ll_del));
        layOut(grid, 1000);
        // Deleting one picture leaves two pictures and the add tile, so three children.
        assertEquals(3, grid.getChildCount());

        // Sent before the pictures are compressed: nothing goes out and the loading dialog closes.
        ((EditText) input.findViewById(R.id.edit_contant)).setText("a post with pictures 301");
        tap(input.findViewById(R.id.tv_input));
        assertNull(inDialogs("正在发布"));
        // Idling for a second lets compression finish, so the second send goes through and closes
        // the editor.
        idle(1000);
        tap(input.findViewById(R.id.tv_input));
        await(input::isFinishing);

        JsonObject posted = topics(token, "sort/topic/list?sortId=" + sort).get(0).getAsJsonObject();
        assertEquals("a post with pictures 301", posted.get("content").getAsString());
        // Three picked minus one deleted leaves 3 - 1 = 2 comma-separated image entries.
        assertEquals(2, posted.get("img").getAsString().split(",").length);
        RecyclerView list = circle.findViewById(R.id.recyclerView);
        await(() -> row(list, "a post with pictures 301") != null);
        // The feed row's nine-grid view shows the same two pictures.
        assertEquals(2, ((ViewGroup) row(list, "a post with pictures 301").findViewById(R.id.nine_grid_view)).getChildCount());
    }

    @Test
    public void chooseTheCircleOfAPost() {
        String token = logIn("13910000302");
        int sort = circle("Circle302");
        ShowFragmentActivity host = start(ShowFragmentActivity.class);
        tap(host.findViewById(R.id.iv_join));
        InputCommunicaActivity input = open(InputCommunicaActivity.class);
        // Opened from the home host, no circle is set, so the title shows the placeholder and
        // sending is refused with a choose-topic toast.
        assertEquals("添加话题", text(input, R.id.tv_showTitle));
        ((EditText) input.findViewById(R.id.edit_contant)).setText("which circle 302");
        tap(input.findViewById(R.id.tv_input));
        assertEquals("请选择话题", lastToast());

        tap(input.findViewById(R.id.rl_chose_subject));
        ChoseSubjectActivity chose = open(ChoseSubjectActivity.class);
        RecyclerView circles = chose.findViewById(R.id.recyclerView);
        await(() -> row(circles, "Circle302") != null);
        // Tapping the row's first child sets the circle and finishes the chooser at once, without
        // waiting.
        tap(((ViewGroup) row(circles, "Circle302")).getChildAt(0));
        assertTrue(chose.isFinishing());
        assertEquals("#Circle302#", text(input, R.id.tv_showTitle));

        tap(input.findViewById(R.id.tv_input));
        await(input::isFinishing);
        // The circle was just created, so its first topic is this post.
        assertEquals("which circle 302", topics(token, "sort/topic/list?sortId=" + sort).get(0).getAsJsonObject().get("content").getAsString());
        RecyclerView feed = host.findViewById(R.id.recyclerView);
        // The new post also appears in the home host's feed.
        await(() -> row(feed, "which circle 302") != null);
    }
}
