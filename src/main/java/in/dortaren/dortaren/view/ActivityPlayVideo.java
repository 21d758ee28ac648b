/*
 * Plays the video whose address arrives as the intent's "url" extra, with the platform's playback
 * controls, and closes when the back arrow is tapped. onCreate reads the address, looks up the
 * views, then starts playback.
 */
package in.dortaren.dortaren.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import in.dortaren.dortaren.R;

public class ActivityPlayVideo extends AppCompatActivity implements View.OnClickListener {

    ImageView ic_back_arrow;
    TextView tvTitle;
    VideoView videoView;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // The starting intent must carry extras, or getExtras() returns null and this line throws.
        url = getIntent().getExtras().getString("url");
        // init must run before playVideo, which uses the videoView found here.
        init();
        playVideo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back_arrow:
                finish();
                break;
        }
    }

    private void init() {
        ic_back_arrow = (ImageView) findViewById(R.id.ic_back_arrow);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        videoView = (VideoView) findViewById(R.id.videoView);
        ic_back_arrow.setOnClickListener(this);
    }

    private void playVideo() {
        MediaController mediaController = new MediaController(this);
        // Anchoring to the video view places the controls over it.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(url));
        // VideoView starts playing once the stream is prepared.
        videoView.start();
    }
}
