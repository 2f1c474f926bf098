/*
 * Plays one remote video in a VideoView with standard MediaController playback controls. The video
 * Uri is set in onCreate, playback starts in onResume, and MainMenuFlip opens when playback
 * completes.
 */
package it.talravik.mobile.android.dg.kylie.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import it.talravik.mobile.android.dg.kylie.R;

public class PlayerActivity extends Activity {

	VideoView kylieVideo;
	Button b;
	SurfaceHolder holder;
	VideoView preview;
	MediaPlayer mp;
	
	private String path= "http://video.example/shows/fw12/iphone/wmn_fw12.mp4";

	/**
	 * Goes back to the main menu each time the video finishes playing.
	 */
	private MediaPlayer.OnCompletionListener videoCompletionListener = new MediaPlayer.OnCompletionListener() {

		public void onCompletion(MediaPlayer mediaPlayer) {

			// Only a new menu activity is started; this player is not finished here.
			Intent menuIntent = new Intent(getApplicationContext(),
					MainMenuFlip.class);
			
			
			startActivity(menuIntent);
			
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.video);

		kylieVideo = (VideoView) findViewById(R.id.video);

		MediaController mc = new MediaController(this);
		// Anchoring the controller to the video view places its playback controls over the video.
		mc.setAnchorView(kylieVideo);

		Uri video = Uri.parse(path);
		kylieVideo.setOnCompletionListener(videoCompletionListener);
		kylieVideo.setMediaController(mc);
		kylieVideo.setVideoURI(video);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every return to the foreground, so playback is started each time, not only after
		// onCreate.
		kylieVideo.start();

	}
}
