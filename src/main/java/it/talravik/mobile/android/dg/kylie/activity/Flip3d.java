/*
 * Runs the main menu screen as an Android activity, with seven two-image flip buttons and five
 * decorative icons. onCreate pairs each button's two image views in a Flip3dButtonDTO, tags the
 * cover view with a FlipButtonDTO holding a numeric id, and starts BackgroundImageFlipper. That
 * task waits, attaches KylieMenuButtonListener to all seven covers, and starts a chain of seven
 * AsyncTasks. Each task in the chain shows one cover, waits, then hides that button through
 * setMenuItemVisibility. Clicks use a two-tap scheme tracked in activeButtonId: the first tap
 * selects and reveals a button, and a second tap on it opens its screen, after a network check for
 * four of the seven.
 */
package it.talravik.mobile.android.dg.kylie.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import it.talravik.mobile.android.dg.kylie.R;
import it.talravik.mobile.android.dg.kylie.dto.Flip3dButtonDTO;
import it.talravik.mobile.android.dg.kylie.dto.FlipButtonDTO;
import it.talravik.mobile.android.dg.kylie.util.NetworkState;

public class Flip3d extends Activity 
{
	/**
	 * Each DTO pairs an off-image (the cover, which carries the FlipButtonDTO tag and later
	 * receives clicks) with an on-image; the id-to-field mapping lives in setMenuItemVisibility.
	 */
	private Flip3dButtonDTO tourFlip3dButton;
	private Flip3dButtonDTO newsFlip3dButton;
	private Flip3dButtonDTO officialGalleryFlip3dButton;
	private Flip3dButtonDTO fittingGalleryFlip3dButton;
	private Flip3dButtonDTO videoFlip3dButton;
	private Flip3dButtonDTO sketchesGalleryFlip3dButton;
	private Flip3dButtonDTO pressFlip3dButton;
	
	private ImageView cover_image_tour;
	private ImageView cover_image_news;
	private ImageView button_image_tour;
	private ImageView button_image_news;
	private boolean isFirstImage_tour = true;
	private boolean isFirstImage_news = true;
	/**
	 * Id of the currently selected flip button, or 0 while none is selected; 0 matches no case in
	 * setMenuItemVisibility, so hiding the "previous" button on the first selection is a no-op.
	 */
	private int activeButtonId = 0;
	
	
	public void onCreate(Bundle savedInstanceState) {
        
	    super.onCreate(savedInstanceState);
	    
	    //set content view
	    setContentView(R.layout.mainmenuflip3d);
	    
	    // The window title view is looked up by the platform id and its parent painted black, so
	    // the title bar blends with the menu; both null checks let this quietly skip when the
	    // window has no such title view.
	    View titleView = getWindow().findViewById(android.R.id.title);
	    if (titleView != null) {
	      ViewParent parent = titleView.getParent();
	      if (parent != null && (parent instanceof View)) {
	        View parentView = (View)parent;
	        parentView.setBackgroundColor(Color.rgb(0, 0, 0));
	      }
	    }
	    
	    // The title text is cleared so only the black bar remains.
	    setTitle("");
        
        
        //Button images
        tourFlip3dButton = new Flip3dButtonDTO((ImageView) findViewById(R.id.m_r1_c1_off), (ImageView) findViewById(R.id.m_r1_c1_on));
        // These tag ids (1, 3, 4, 5, 7, 9, 10) are the case labels KylieMenuButtonListener
        // switches on and the ids setMenuItemVisibility maps back to these same fields, so adding
        // a button needs a matching case in both switches.
        tourFlip3dButton.getCoverImage().setTag(new FlipButtonDTO(1, false));
        
        newsFlip3dButton = new Flip3dButtonDTO((ImageView) findViewById(R.id.m_r1_c3_off), (ImageView) findViewById(R.id.m_r1_c3_on));
        newsFlip3dButton.getCoverImage().setTag(new FlipButtonDTO(3, false));
        
        sketchesGalleryFlip3dButton = new Flip3dButtonDTO((ImageView) findViewById(R.id.m_r2_c1_off), (ImageView) findViewById(R.id.m_r2_c1_on));
        sketchesGalleryFlip3dButton.getCoverImage().setTag(new FlipButtonDTO(4, false));
        
        pressFlip3dButton = new Flip3dButtonDTO((ImageView) findViewById(R.id.m_r2_c2_off), (ImageView) findViewById(R.id.m_r2_c2_on));
        pressFlip3dButton.getCoverImage().setTag(new FlipButtonDTO(5, false));
        
        officialGalleryFlip3dButton = new Flip3dButtonDTO((ImageView) findViewById(R.id.m_r4_c2_off), (ImageView) findViewById(R.id.m_r4_c2_on));
        officialGalleryFlip3dButton.getCoverImage().setTag(new FlipButtonDTO(7, false));
        
        videoFlip3dButton = new Flip3dButtonDTO((ImageView) findViewById(R.id.m_r3_c3_off), (ImageView) findViewById(R.id.m_r3_c3_on));
        videoFlip3dButton.getCoverImage().setTag(new FlipButtonDTO(9, false));
        
        fittingGalleryFlip3dButton = new Flip3dButtonDTO((ImageView) findViewById(R.id.m_r4_c1_off), (ImageView) findViewById(R.id.m_r4_c1_on));
        fittingGalleryFlip3dButton.getCoverImage().setTag(new FlipButtonDTO(10, false));
               
        //Icons
        ((ImageView)findViewById(R.id.m_r1_c2)).setOnClickListener(imageButtonListener);
        ((ImageView)findViewById(R.id.m_r2_c3)).setOnClickListener(imageButtonListener);
        ((ImageView)findViewById(R.id.m_r3_c2)).setOnClickListener(imageButtonListener);
        ((ImageView)findViewById(R.id.m_r3_c1)).setOnClickListener(imageButtonListener);
        ((ImageView)findViewById(R.id.m_r4_c3)).setOnClickListener(imageButtonListener);
        
        
        // Cover views get no click listener here; they become clickable only when this task's
        // onPostExecute runs, about 1.5 s later.
        BackgroundImageFlipper bif = new BackgroundImageFlipper();
	    bif.execute();
	    
	}
	
	
	/**
	 * Shared by the five icon views: a click on any one of them restarts the same fade on all
	 * five, not just on the one tapped.
	 */
	private View.OnClickListener imageButtonListener = new View.OnClickListener(){
		
		public void onClick(View view){
			
			//manage alpha
            AlphaAnimation animout = new AlphaAnimation(0.2f, 1.0f);
            // One AlphaAnimation instance is started on all five views, so they fade from 20% to
            // full opacity together over 2500 ms.
            animout.setDuration(2500);
	        ((ImageView)findViewById(R.id.m_r1_c2)).startAnimation(animout);
	        ((ImageView)findViewById(R.id.m_r2_c3)).startAnimation(animout);
	        ((ImageView)findViewById(R.id.m_r3_c2)).startAnimation(animout);
	        ((ImageView)findViewById(R.id.m_r3_c1)).startAnimation(animout);
	        ((ImageView)findViewById(R.id.m_r4_c3)).startAnimation(animout);
	    }};
	    
	    
	    
	    private View.OnClickListener menuButtonListener = new View.OnClickListener() {
	    	public void onClick(View view) {
	    		//nothing to do
	    	}
		};
	    
	    /**
	     * Handles taps on the seven cover images; the id comes from the view's FlipButtonDTO tag,
	     * not from the view id.
	     */
	    private View.OnClickListener KylieMenuButtonListener = new View.OnClickListener() {
	    	public void onClick(View view) {
	    		//Manage icons click
	    		FlipButtonDTO menuButton = (FlipButtonDTO)view.getTag(); 
	    		// Assumes every view wired to this listener carries a FlipButtonDTO tag; a view
	    		// without one would fail at the cast or the getButtonId call.
	    		switch (menuButton.getButtonId()) {
		    		// Ids 2 and 3 share one branch and both act on button 3; the same pairing
		    		// holds for 6 with 7 and 8 with 9.
		    		case 2:
		    		case 3: {
			    		// A second tap on the already selected button performs the action, while a
			    		// tap on any other button only moves the selection.
			    		if (activeButtonId == 3) {
			    			
				    		  //check Airplane and wifi status
				    		  ConnectivityManager conmgr = (ConnectivityManager)Flip3d.this.getSystemService(Context.CONNECTIVITY_SERVICE);
							  // NetworkState.isNetworkAvailable decides from the
							  // ConnectivityManager whether the news screen may open; the empty
							  // branch just falls through to the launch.
							  if(NetworkState.isNetworkAvailable(conmgr)){
									//network is available, go on
							  }else{
									//show alert and do nothing
									Toast.makeText(Flip3d.this, "Sorry but news access is available only with a working internet connection. Switch off airplane mode or check your connection status", Toast.LENGTH_LONG).show();
									// This break leaves the whole switch, so startActivity is
									// skipped and activeButtonId stays 3, and the next tap on the
									// same button repeats the check.
									break;
								}
							  
			    			/* This is the active button
			    			*  then do your action 
			    			*/
				    		
			    			Intent intent = new Intent(getApplicationContext(), SocialFeeds.class);
					    	// The intent uses the application context and adds no flags.
					    	startActivity(intent);
					      
					    } else {
					    	/* This isn't the active button
					    	*  then set as active button and animate
					    	*/
					    	setMenuItemVisibility(activeButtonId, false);
					    	// The old selection is hidden before the new one is shown. Example:
					    	// with tour (1) selected, tapping news hides button 1, shows button 3
					    	// and stores 3.
					    	setMenuItemVisibility(3, true);
					    	activeButtonId = 3; 
					    }
			    		// Reached after either a launch or a selection change; ids with no case
			    		// fall out of the switch with no effect.
			    		break;
		    		}
		    		case 6:
		    		case 7: {
			    		// Same two-tap pattern as the news branch, for the official gallery with
			    		// id 7.
			    		if (activeButtonId == 7) {
			    			
			    			//check Airplane and wifi status
				    		  ConnectivityManager conmgr = (ConnectivityManager)Flip3d.this.getSystemService(Context.CONNECTIVITY_SERVICE);
							  if(NetworkState.isNetworkAvailable(conmgr)){
									//network is available, go on
							  }else{
									//show alert and do nothing
									Toast.makeText(Flip3d.this, "Sorry but Official gallery access is available only with a working internet connection. Switch off airplane mode or check your connection status", Toast.LENGTH_LONG).show();
									// Exits the switch without launching, leaving the selection on
									// 7.
									break;
								}
							  
			    			/* This is the active button
			    			*  then do your action 
			    			*/
				    		
			    			Intent intent = new Intent(getApplicationContext(), OfficialGallery.class);
					    	startActivity(intent);
					      
					    } else {
					    	/* This isn't the active button
					    	*  then set as active button and animate
					    	*/
					    	setMenuItemVisibility(activeButtonId, false);
					    	setMenuItemVisibility(7, true);
					    	activeButtonId = 7; 
					    	}
			    		break;
		    		}
		    		case 1: {
			    		// The tour branch opens its screen with no connectivity check, unlike the
			    		// gallery and news branches.
			    		if (activeButtonId == 1) {
			    			/* This is the active button
			    			* then do your action 
			    			*/
			    			Intent intent = new Intent(getApplicationContext(), TourDates.class);
					    	startActivity(intent);
			    		} else {
			    			/* This isn't the active button
			    			* then set as active button and animate
			    			*/
			    			setMenuItemVisibility(activeButtonId, false);
					    	setMenuItemVisibility(1, true);
					    	activeButtonId = 1; 
			    		}
			    		break;
		    		}
		    		case 5: {
			    		// The press branch, like tour, also skips the network check before
			    		// launching.
			    		if (activeButtonId == 5) {
			    			/* This is the active button
			    			* then do your action 
			    			*/
			    			Intent intent = new Intent(getApplicationContext(), Press.class);
					    	startActivity(intent);
			    		} else {
			    			/* This isn't the active button
			    			* then set as active button and animate
			    			*/
			    			setMenuItemVisibility(activeButtonId, false);
					    	setMenuItemVisibility(5, true);
					    	activeButtonId = 5; 
			    		}
			    		break;
		    		}
		    		case 4: {
			    		// Sketches gallery branch, id 4, gated by the same connectivity check.
			    		if (activeButtonId == 4) {
			    			
			    			//check Airplane and wifi status
				    		  ConnectivityManager conmgr = (ConnectivityManager)Flip3d.this.getSystemService(Context.CONNECTIVITY_SERVICE);
							  if(NetworkState.isNetworkAvailable(conmgr)){
									//network is available, go on
							  }else{
									//show alert and do nothing
									Toast.makeText(Flip3d.this, "Sorry but Sketches gallery access is available only with a working internet connection. Switch off airplane mode or check your connection status", Toast.LENGTH_LONG).show();
									// On failure the toast is the only effect; activeButtonId
									// keeps the value 4.
									break;
								}
							  
			    			/* This is the active button
			    			* then do your action 
			    			*/
			    			Intent intent = new Intent(getApplicationContext(), SketchesGallery.class);
					    	startActivity(intent);
			    		} else {
			    			/* This isn't the active button
			    			* then set as active button and animate
			    			*/
			    			setMenuItemVisibility(activeButtonId, false);
					    	setMenuItemVisibility(4, true);
					    	activeButtonId = 4; 
			    		}
			    		break;
		    		}
		    		case 8:
		    		case 9: {
			    		// The video action hands a fixed web address to the system with
			    		// ACTION_VIEW, so whichever installed app resolves it opens; no
			    		// connectivity check is made first.
			    		if (activeButtonId == 9) {
			    			
			    			/* This is the active button
			    			* then do your action 
			    			*/
			    			startActivity(new Intent(Intent.ACTION_VIEW, 
					    			Uri.parse("http://www.youtube.com/watch?v=Hw2z6ksGxqA")));
			    		} else {
			    			/* This isn't the active button
			    			* then set as active button and animate
			    			*/
			    			setMenuItemVisibility(activeButtonId, false);
					    	setMenuItemVisibility(9, true);
					    	activeButtonId = 9; 
			    		}
			    		break;
		    		}
		    		case 10: {
			    		// Fitting gallery branch, id 10, with the same check-then-launch order.
			    		if (activeButtonId == 10) {
			    		
			    			//check Airplane and wifi status
				    		  ConnectivityManager conmgr = (ConnectivityManager)Flip3d.this.getSystemService(Context.CONNECTIVITY_SERVICE);
							  if(NetworkState.isNetworkAvailable(conmgr)){
									//network is available, go on
							  }else{
									//show alert and do nothing
									Toast.makeText(Flip3d.this, "Sorry but Fitting gallery access is available only with a working internet connection. Switch off airplane mode or check your connection status", Toast.LENGTH_LONG).show();
									// Exits the switch, skipping the FittingGallery launch.
									break;
								}
							  
			    			/* This is the active button
			    			* then do your action 
			    			*/
			    			Intent intent = new Intent(getApplicationContext(), FittingGallery.class);
					    	startActivity(intent);
			    		} else {
			    			/* This isn't the active button
			    			* then set as active button and animate
			    			*/
			    			setMenuItemVisibility(activeButtonId, false);
					    	setMenuItemVisibility(10, true);
					    	activeButtonId = 10; 
			    		}
			    		break;
		    		}
		    		
	    		}
	    	}
	    };
	    
	    
	    /**
	     * Maps a button id to its Flip3dButtonDTO and calls show() or hide() on it; used both for
	     * moving the selection and by the startup chain to reset each button.
	     */
	    private void setMenuItemVisibility (int menuItemId, boolean isVisible) {
			switch (menuItemId) {
		    		case 3: {
		    			if (isVisible) {
		    				newsFlip3dButton.show();
		    			} else {
		    				newsFlip3dButton.hide();
		    			}
		    			break;
		    		}
		    		case 7: {
		    			if (isVisible) {
		    				officialGalleryFlip3dButton.show();
		    			} else {
		    				officialGalleryFlip3dButton.hide();
		    			}
		    			break;
		    		}
		    		case 1: {
		    			if (isVisible) {
		    				tourFlip3dButton.show();
		    			} else {
		    				tourFlip3dButton.hide();
		    			}
		    			break;
		    		}
		    		case 5: {
		    			if (isVisible) {
		    				pressFlip3dButton.show();
		    			} else {
		    				pressFlip3dButton.hide();
		    			}
		    			break;
		    		}
		    		case 4: {
		    			if (isVisible) {
		    				sketchesGalleryFlip3dButton.show();
		    			} else {
		    				sketchesGalleryFlip3dButton.hide();
		    			}
		    			break;
		    		}
		    		case 9: {
		    			if (isVisible) {
		    				videoFlip3dButton.show();
		    			} else {
		    				videoFlip3dButton.hide();
		    			}
		    			break;
		    		} 
		    		case 10: {
		    			if (isVisible) {
		    				fittingGalleryFlip3dButton.show();
		    			} else {
		    				fittingGalleryFlip3dButton.hide();
		    			}
		    			break;
		    		} default: {
		    			break;
		    		}
		    		
		    	}
	    }
	    
	    
	    /**
	     * First step of the startup sequence; being an inner class, it and the chained tasks read
	     * the outer activity's button fields directly.
	     */
	    public class BackgroundImageFlipper extends AsyncTask<Void, Integer, Void> {
	    	
			@Override
	 
			protected void onPreExecute() {
	 
				// Runs on the UI thread before the wait, setting every cover GONE so the chain can
				// bring them back one at a time.
				super.onPreExecute();
				
				//manage views on preExecute
				//reset all
				
				tourFlip3dButton.getCoverImage().setVisibility(View.GONE);
				newsFlip3dButton.getCoverImage().setVisibility(View.GONE);
				sketchesGalleryFlip3dButton.getCoverImage().setVisibility(View.GONE);
				pressFlip3dButton.getCoverImage().setVisibility(View.GONE);
				officialGalleryFlip3dButton.getCoverImage().setVisibility(View.GONE);
				videoFlip3dButton.getCoverImage().setVisibility(View.GONE);
				fittingGalleryFlip3dButton.getCoverImage().setVisibility(View.GONE);
			}
			
	 
			protected void onPostExecute(Void result) {
	 
				// Runs on the UI thread after the 1500 ms wait; only from here on do taps on the
				// covers reach KylieMenuButtonListener.
				super.onPostExecute(result);
				
				//manage views on postExecute
				//restart all with on click listener
				
				tourFlip3dButton.getCoverImage().setOnClickListener(KylieMenuButtonListener);
				newsFlip3dButton.getCoverImage().setOnClickListener(KylieMenuButtonListener);
				sketchesGalleryFlip3dButton.getCoverImage().setOnClickListener(KylieMenuButtonListener);
				pressFlip3dButton.getCoverImage().setOnClickListener(KylieMenuButtonListener);
				officialGalleryFlip3dButton.getCoverImage().setOnClickListener(KylieMenuButtonListener);
				videoFlip3dButton.getCoverImage().setOnClickListener(KylieMenuButtonListener);
				fittingGalleryFlip3dButton.getCoverImage().setOnClickListener(KylieMenuButtonListener);
				
				
				
				// Each step starts the next one from its own onPostExecute, so the steps never
				// overlap; the full run takes about 1500 + 7 × 500 = 5000 ms.
				new TourBackgroundImageFlipper().execute();
			}
	 
			@Override
	 
			protected Void doInBackground(Void... params) {
				
				try{
				
				// The pause runs on the AsyncTask worker thread, so the UI stays responsive during
				// it.
				Thread.sleep(1500);
	 
				}catch(InterruptedException e){
	 
					// An interrupt only cuts the wait short; null is still returned and
					// onPostExecute still moves the sequence on.
					e.printStackTrace();
	 
				}
					
				return null;
			}
			
		}
		
		
		/**
		 * Step for the tour button: its cover appears, and after 500 ms both images go away and
		 * the news step begins.
		 */
		public class TourBackgroundImageFlipper extends AsyncTask<Void, Integer, Void> {
	    	
			@Override
	 
			protected void onPreExecute() {
	 
				super.onPreExecute();
				
				//manage views on preExecute
				//reset this
				
				tourFlip3dButton.getCoverImage().setVisibility(View.VISIBLE);
				
			}
			
	 
			protected void onPostExecute(Void result) {
	 
				// Both of the tour button's images are set GONE and its DTO is hidden through id 1
				// before the next step starts.
				super.onPostExecute(result);
				
				//manage views on postExecute
				//reset next
				tourFlip3dButton.getButtonImage().setVisibility(View.GONE);
				tourFlip3dButton.getCoverImage().setVisibility(View.GONE);
				setMenuItemVisibility(1, false);
				
				// Chain order: tour, news, sketches, press, video, fitting, official.
				new NewsBackgroundImageFlipper().execute();
			}
	 
			@Override
	 
			protected Void doInBackground(Void... params) {
				
				try{
				
				Thread.sleep(500);
	 
				}catch(InterruptedException e){
	 
					e.printStackTrace();
	 
				}
					
				return null;
			}
			
		}
		
		/**
		 * Step for the news button, id 3, with the same show, wait 500 ms, hide pattern.
		 */
		public class NewsBackgroundImageFlipper extends AsyncTask<Void, Integer, Void> {
	    	
			@Override
	 
			protected void onPreExecute() {
	 
				super.onPreExecute();
				
				//manage views on preExecute
				//reset now
				
				newsFlip3dButton.getCoverImage().setVisibility(View.VISIBLE);
			}
			
	 
			protected void onPostExecute(Void result) {
	 
				super.onPostExecute(result);
				
				//manage views on postExecute
				newsFlip3dButton.getButtonImage().setVisibility(View.GONE);
				newsFlip3dButton.getCoverImage().setVisibility(View.GONE);
				setMenuItemVisibility(3, false);
				
				// Started only here, after the news reset, so sketches follows news.
				new SketchesBackgroundImageFlipper().execute();
				
			}
	 
			@Override
	 
			protected Void doInBackground(Void... params) {
				
				try{
				
				Thread.sleep(500);
	 
				}catch(InterruptedException e){
	 
					e.printStackTrace();
	 
				}
					
				return null;
			}
			
		}
		
		/**
		 * Step for the sketches gallery button, id 4.
		 */
		public class SketchesBackgroundImageFlipper extends AsyncTask<Void, Integer, Void> {
	    	
			@Override
	 
			protected void onPreExecute() {
	 
				super.onPreExecute();
				
				//manage views on preExecute
				//reset now
				
				sketchesGalleryFlip3dButton.getCoverImage().setVisibility(View.VISIBLE);
			}
			
	 
			protected void onPostExecute(Void result) {
	 
				super.onPostExecute(result);
				
				//manage views on postExecute
				//reset now
				
				sketchesGalleryFlip3dButton.getButtonImage().setVisibility(View.GONE);
				sketchesGalleryFlip3dButton.getCoverImage().setVisibility(View.GONE);
				setMenuItemVisibility(4, false);
				
				// Press is fourth in the chain.
				new PressBackgroundImageFlipper().execute();
				
			}
	 
			@Override
	 
			protected Void doInBackground(Void... params) {
				
				try{
				
				Thread.sleep(500);
	 
				}catch(InterruptedException e){
	 
					e.printStackTrace();
	 
				}
					
				return null;
			}
			
		}
		
		/**
		 * Step for the press button, id 5.
		 */
		public class PressBackgroundImageFlipper extends AsyncTask<Void, Integer, Void> {
	    	
			@Override
	 
			protected void onPreExecute() {
	 
				super.onPreExecute();
				
				//manage views on preExecute
				//reset now
				
				pressFlip3dButton.getCoverImage().setVisibility(View.VISIBLE);
				
			}
			
	 
			protected void onPostExecute(Void result) {
	 
				super.onPostExecute(result);
				
				//manage views on postExecute
				//reset now
				pressFlip3dButton.getButtonImage().setVisibility(View.GONE);
				pressFlip3dButton.getCoverImage().setVisibility(View.GONE);
				setMenuItemVisibility(5, false);
				// Video follows press.
				new VideoBackgroundImageFlipper().execute();
				
			}
	 
			@Override
	 
			protected Void doInBackground(Void... params) {
				
				try{
				
				Thread.sleep(500);
	 
				}catch(InterruptedException e){
	 
					e.printStackTrace();
	 
				}
					
				return null;
			}
			
		}
		
		/**
		 * Step for the video button, id 9.
		 */
		public class VideoBackgroundImageFlipper extends AsyncTask<Void, Integer, Void> {
	    	
			@Override
	 
			protected void onPreExecute() {
	 
				super.onPreExecute();
				
				//manage views on preExecute
				//reset now
				
				videoFlip3dButton.getCoverImage().setVisibility(View.VISIBLE);
			}
			
	 
			protected void onPostExecute(Void result) {
	 
				super.onPostExecute(result);
				
				//manage views on postExecute
				//reset now
				
				videoFlip3dButton.getButtonImage().setVisibility(View.GONE);
				videoFlip3dButton.getCoverImage().setVisibility(View.GONE);
				setMenuItemVisibility(9, false);
				// Fitting gallery follows video.
				new FittingBackgroundImageFlipper().execute();
			}
	 
			@Override
	 
			protected Void doInBackground(Void... params) {
				
				try{
				
				Thread.sleep(500);
	 
				}catch(InterruptedException e){
	 
					e.printStackTrace();
	 
				}
					
				return null;
			}
			
		}
		
		/**
		 * Step for the fitting gallery button, id 10.
		 */
		public class FittingBackgroundImageFlipper extends AsyncTask<Void, Integer, Void> {
	    	
			@Override
	 
			protected void onPreExecute() {
	 
				super.onPreExecute();
				
				//manage views on preExecute
				//reset now
				
				fittingGalleryFlip3dButton.getCoverImage().setVisibility(View.VISIBLE);
			}
			
	 
			protected void onPostExecute(Void result) {
	 
				super.onPostExecute(result);
				
				//manage views on postExecute
				//reset now
				
				fittingGalleryFlip3dButton.getButtonImage().setVisibility(View.GONE);
				fittingGalleryFlip3dButton.getCoverImage().setVisibility(View.GONE);
				setMenuItemVisibility(10, false);
				// Official gallery is the last step.
				new OfficialBackgroundImageFlipper().execute();
			}
	 
			@Override
	 
			protected Void doInBackground(Void... params) {
				
				try{
				
				Thread.sleep(500);
	 
				}catch(InterruptedException e){
	 
					e.printStackTrace();
	 
				}
					
				return null;
			}
			
		}
		
		/**
		 * Final step, for the official gallery button with id 7.
		 */
		public class OfficialBackgroundImageFlipper extends AsyncTask<Void, Integer, Void> {
	    	
			@Override
	 
			protected void onPreExecute() {
	 
				super.onPreExecute();
				
				//manage views on preExecute
				//reset now
				
				officialGalleryFlip3dButton.getCoverImage().setVisibility(View.VISIBLE);
			}
			
	 
			protected void onPostExecute(Void result) {
	 
				super.onPostExecute(result);
				
				//manage views on postExecute
				//reset now
				
				officialGalleryFlip3dButton.getButtonImage().setVisibility(View.GONE);
				officialGalleryFlip3dButton.getCoverImage().setVisibility(View.GONE);
				// Nothing is started after this reset, so the sequence ends here; no button is
				// left selected and activeButtonId is still 0.
				setMenuItemVisibility(7, false);
				
			}
	 
			@Override
	 
			protected Void doInBackground(Void... params) {
				
				try{
				
				// Same 500 ms pause as the other chained steps; this is the last wait before the
				// menu settles.
				Thread.sleep(500);
	 
				}catch(InterruptedException e){
	 
					e.printStackTrace();
	 
				}
					
				return null;
			}
			
		}
}
