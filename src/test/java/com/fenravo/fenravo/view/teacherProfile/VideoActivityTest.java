/*
 * Starts VideoActivity through its start helper with a served half-second WAV and a title. It then
 * checks the title, waits for the ExoPlayer in the PlayerView to learn the media duration, and
 * checks that destroying the activity leaves the player idle.
 */
package com.fenravo.fenravo.view.teacherProfile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenravo.backend.Backend;
import com.fenravo.fenravo.AppTest;
import com.fenravo.fenravo.R;
import com.fenravo.fenravo.view.Main2Activity;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;

public class VideoActivityTest extends AppTest {

    /** Half a second of silence: 8 kHz, mono, 16 bit. */
    private static byte[] wav() {
        // 8000 data bytes at 16000 bytes per second (8000 Hz × 2 bytes) last 0.5 s, which gives
        // the 500 ms duration asserted below.
        int data = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // A 44-byte RIFF header: the RIFF size (36 + data), a 16-byte fmt chunk with PCM format 1,
        // one channel, the rate, the byte rate, block align 2 and 16 bits, then the data chunk
        // length.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        return b.array();
    }

    @Test
    public void playsTheUrlUnderItsTitleAndReleasesOnDestroy() throws Exception {
        Backend.files.put("clip.wav", wav());
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        VideoActivity.start(main, Backend.URL + "files/clip.wav", "Lesson one");
        Intent started = shadowOf(main).getNextStartedActivity();
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, started).setup();
        VideoActivity activity = controller.get();

        assertEquals("Lesson one", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        Player player = ((PlayerView) activity.findViewById(R.id.ep_video_view)).getPlayer();
        // Loading runs off the main thread, so each step sleeps in real time and then idles the
        // main looper. The wait gives up after about 10 seconds.
        for (int i = 0; i < 1000 && player.getDuration() == C.TIME_UNSET; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(500, player.getDuration());

        controller.destroy();
        // After the activity is destroyed, the player must be back in STATE_IDLE.
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }
}
