/*
 * Full-screen video player that streams the address passed in the launch intent with ExoPlayer and
 * shows the passed title in a toolbar with a back arrow. start builds that intent. onCreate sets
 * up the toolbar and then the player. onDestroy stops and releases the player.
 */
package com.fenravo.fenravo.view.teacherProfile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.fenravo.common.base.BaseActivity;
import com.fenravo.fenravo.R;

public class VideoActivity extends BaseActivity {

    ExoPlayer exoPlayer;

    /**
     * Extra keys shared by start and the readers in setupToolbar and setupPlayer.
     */
    public static String TITLE = "title";
    public static String URL = "url";

    public static void start(Context context, String url, String title) {
        Intent starter = new Intent(context, VideoActivity.class);
        starter.putExtra(TITLE, title);
        starter.putExtra(URL, url);

        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        setupToolbar();
        setupPlayer();

    }

    private void setupPlayer() {
        PlayerView video = findViewById(R.id.ep_video_view);

        //Setup the player
        TrackSelector trackSelector = new DefaultTrackSelector();
        LoadControl loadControl = new DefaultLoadControl();

        // Default renderers, track selection and buffering; the instance is kept in a field so
        // onDestroy can release it.
        exoPlayer = ExoPlayerFactory.newSimpleInstance(this, new DefaultRenderersFactory(this), trackSelector, loadControl);

        String userAgent = Util.getUserAgent(this, getString(R.string.app_name));
        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(this, userAgent);
        // The address comes from the URL extra and falls back to an empty string when that key is
        // absent.
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(factory)
                .setExtractorsFactory(new DefaultExtractorsFactory()).createMediaSource(Uri.parse(getIntent().getExtras().getString(URL, "")));

        // Playback starts on its own as soon as enough has buffered; the view is attached
        // afterwards and shows the same player.
        exoPlayer.prepare(mediaSource);
        exoPlayer.setPlayWhenReady(true);
        video.setPlayer(exoPlayer);
    }

    @Override
    protected void onDestroy() {

        // Stopping and releasing frees the decoders and network loading before the activity is
        // torn down.
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
        }

        super.onDestroy();
    }


    private void setupToolbar() {
        // Without extras the title, the back arrow and the status bar styling are all skipped.
        if(getIntent().getExtras() == null)
            return;

        String title = getIntent().getExtras().getString(TITLE, "");
        ((TextView)findViewById(R.id.tv_title)).setText(title);

        //To setup the Home as Back Button
        setSupportActionBar(findViewById(R.id.toolbar));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        /*
         * For Android M or higher, Change the Icon status bar color from white to gray
         */

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // The light status bar flag draws dark icons, which stay readable on the white bar set
            // below; the flag needs API 23, hence the version check.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }
    }


}
