/*
 * Runs a grid menu of seven image tiles, each an ImageSwitcher tagged with a FlipButtonDTO whose
 * id encodes its grid cell. The first tap on a tile highlights it by swapping in its "_on"
 * drawable and restores the previously highlighted tile. A second tap on the highlighted tile
 * opens that tile's screen. Several of those screens open only when NetworkState reports a
 * network, and a long toast is shown otherwise. The field activeButtonId is the shared state
 * between KylieMenuButtonListener and setMenuItemVisibility. Five plain ImageViews in the grid
 * instead replay a fade-in on all seven tiles.
 */
package it.talravik.mobile.android.dg.kylie.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import it.talravik.mobile.android.dg.kylie.R;
import it.talravik.mobile.android.dg.kylie.dto.FlipButtonDTO;
import it.talravik.mobile.android.dg.kylie.util.NetworkState;

public class MainMenuFlip extends Activity implements ViewSwitcher.ViewFactory {
	
	private boolean flipme = false;
	private boolean clickedButton = false;
	/**
	 * Holds the id of the currently highlighted tile, using the same ids as the FlipButtonDTO
	 * tags. It starts at 0, which matches no case in setMenuItemVisibility, so on the first tap
	 * the call to un-highlight the previous tile does nothing.
	 */
	private int activeButtonId = 0;
	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenuflip);
		
		Display display = getWindowManager().getDefaultDisplay();
		display.getWidth();
		display.getHeight();
		
		// The title view can be absent, so each step is null-checked before the title bar's parent
		// is painted black; without a title view the block is skipped.
		View title = getWindow().findViewById(android.R.id.title);
		if (title != null) {
			ViewParent parent = title.getParent();
			if (parent != null && (parent instanceof View)) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(0, 0, 0));
			}
		}
		
		setTitle("");
		
		ImageSwitcher menuTourSwitcher = (ImageSwitcher) findViewById(R.id.m_r1_c1_is);
		// setFactory has to come before setImageResource, because ViewSwitcher.setFactory creates
		// the switcher's two child views through makeView, and setImageResource loads the image
		// into the next of those views.
		menuTourSwitcher.setFactory(this);
		menuTourSwitcher.setImageResource(R.drawable.m_r1_c1);
		menuTourSwitcher.setOnClickListener(KylieMenuButtonListener);
		// Tile ids follow the grid cell as (row - 1) * 3 + column. For example, row 1, column 1
		// gives 1; row 2, column 2 gives 5; row 4, column 1 gives 10. The listener and
		// setMenuItemVisibility both switch on these same numbers.
		menuTourSwitcher.setTag(new FlipButtonDTO(1, false));
		
		ImageSwitcher menuNewsSwitcher = (ImageSwitcher) findViewById(R.id.m_r1_c3_is);
		menuNewsSwitcher.setFactory(this);
		menuNewsSwitcher.setImageResource(R.drawable.m_r1_c3);
		menuNewsSwitcher.setOnClickListener(KylieMenuButtonListener);
		menuNewsSwitcher.setImageResource(R.drawable.m_r1_c3);
		menuNewsSwitcher.setTag(new FlipButtonDTO(3,false));
		
		ImageSwitcher menuSketchesGallerySwitcher = (ImageSwitcher) findViewById(R.id.m_r2_c1_is);
		menuSketchesGallerySwitcher.setFactory(this);
		menuSketchesGallerySwitcher.setImageResource(R.drawable.m_r2_c1);
		menuSketchesGallerySwitcher.setOnClickListener(KylieMenuButtonListener);
		menuSketchesGallerySwitcher.setTag(new FlipButtonDTO(4, false));
		
		ImageSwitcher menuPressSwitcher = (ImageSwitcher) findViewById(R.id.m_r2_c2_is);
		menuPressSwitcher.setFactory(this);
		menuPressSwitcher.setImageResource(R.drawable.m_r2_c2);
		menuPressSwitcher.setOnClickListener(KylieMenuButtonListener);
		menuPressSwitcher.setTag(new FlipButtonDTO(5, false));
		
		ImageSwitcher menuOfficialGallerySwitcher = (ImageSwitcher) findViewById(R.id.m_r3_c1_is);
		menuOfficialGallerySwitcher.setFactory(this);
		menuOfficialGallerySwitcher.setImageResource(R.drawable.m_r3_c1);
		menuOfficialGallerySwitcher.setOnClickListener(KylieMenuButtonListener);
		menuOfficialGallerySwitcher.setTag(new FlipButtonDTO(7, false));
		
		ImageSwitcher menuVideoSwitcher = (ImageSwitcher) findViewById(R.id.m_r3_c3_is);
		menuVideoSwitcher.setFactory(this);
		menuVideoSwitcher.setImageResource(R.drawable.m_r3_c3);
		menuVideoSwitcher.setOnClickListener(KylieMenuButtonListener);
		menuVideoSwitcher.setTag(new FlipButtonDTO(9, false));
		
		
		ImageSwitcher menuFittingGallerySwitcher = (ImageSwitcher) findViewById(R.id.m_r4_c1_is);
		menuFittingGallerySwitcher.setFactory(this);
		menuFittingGallerySwitcher.setImageResource(R.drawable.m_r4_c1);
		menuFittingGallerySwitcher.setOnClickListener(KylieMenuButtonListener);
		menuFittingGallerySwitcher.setTag(new FlipButtonDTO(10, false));
		
		// Only an in-animation is set, so every later setImageResource from setMenuItemVisibility
		// slides the new drawable in from the left while the old view is simply replaced.
		menuTourSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
		menuNewsSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
		menuSketchesGallerySwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
		menuPressSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
		menuOfficialGallerySwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
		menuVideoSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
		menuFittingGallerySwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left));
		
		((ImageView) findViewById(R.id.m_r1_c2)).setOnClickListener(imageButtonListener);
		((ImageView) findViewById(R.id.m_r2_c3)).setOnClickListener(imageButtonListener);
		((ImageView) findViewById(R.id.m_r3_c2)).setOnClickListener(imageButtonListener);
		((ImageView) findViewById(R.id.m_r4_c2_off)).setOnClickListener(imageButtonListener);
		((ImageView) findViewById(R.id.m_r4_c3)).setOnClickListener(imageButtonListener);
		
	}


	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	
	/**
	 * This is the ViewSwitcher.ViewFactory callback that supplies each switcher's children. The
	 * children fill the parent, scale the image with FIT_CENTER, and sit on black so that
	 * letterboxed areas match the menu background.
	 */
	public View makeView()	{
		
		ImageView iView = new ImageView(this);
		iView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		iView.setBackgroundColor(Color.BLACK);
		return iView;
	}
	
	
	////////////////// CLICK LISTENERS /////
	///////////////////////////////////////
	
	private View.OnClickListener menuItemListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			// The tag is cast directly, so a view whose tag is not a FlipButtonDTO would throw,
			// and a view with a null tag fails at isClicked. TourDates starts only when the tag's
			// clicked flag is true.
			FlipButtonDTO buttonDTO = (FlipButtonDTO) v.getTag();
			if(buttonDTO.isClicked())	{
				
				Intent intent = new Intent(getApplicationContext(), TourDates.class);
				startActivity(intent);
				
			}
			
		}
	};
	
	
	private View.OnClickListener imageButtonListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			 

			// A single AlphaAnimation instance, running from 0.2 to full opacity over 2500 ms, is
			// started on all seven switchers, so they fade in together whichever ImageView was
			// tapped.
			AlphaAnimation animout = new AlphaAnimation(0.2f, 1f);
			animout.setDuration(2500);
			
			((ImageSwitcher)findViewById(R.id.m_r1_c1_is)).startAnimation(animout);
			((ImageSwitcher)findViewById(R.id.m_r1_c3_is)).startAnimation(animout);
			((ImageSwitcher)findViewById(R.id.m_r2_c1_is)).startAnimation(animout);
			((ImageSwitcher)findViewById(R.id.m_r2_c2_is)).startAnimation(animout);
			((ImageSwitcher)findViewById(R.id.m_r3_c1_is)).startAnimation(animout);
			((ImageSwitcher)findViewById(R.id.m_r3_c3_is)).startAnimation(animout);
			((ImageSwitcher)findViewById(R.id.m_r4_c1_is)).startAnimation(animout);
			
		}
	};
	

	private View.OnClickListener KylieMenuButtonListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			
			
			ConnectivityManager conmgr;
			// Each tile's behaviour is chosen only by the id stored in its tag in onCreate, not by
			// which view fired the click.
			FlipButtonDTO buttonDTO = (FlipButtonDTO) v.getTag();
			
			// Ids 2, 6 and 8 fall through into the branches for 3, 7 and 9. No tile created in
			// onCreate carries those ids.
			switch (buttonDTO.getButtonId()) {
			
			// TOUR
			case 1:
				// Worked example: activeButtonId is 0 and Tour is tapped. setMenuItemVisibility(0,
				// false) does nothing, tile 1 switches to its "_on" image, and activeButtonId
				// becomes 1. A second tap then starts TourDates. activeButtonId is not reset
				// afterwards, so returning to the menu and tapping Tour again starts TourDates
				// immediately.
				if(activeButtonId == 1 )	{
					Intent intent = new Intent(getApplicationContext(), TourDates.class);
					startActivity(intent);
				}else{
					setMenuItemVisibility(activeButtonId, false);
					setMenuItemVisibility(1, true);
					activeButtonId = 1;
				}
			
				break;

			// NEWS			
			case 2:
			case 3:
				if(activeButtonId == 3 )	{
					 // The ConnectivityManager is fetched only on the second tap. If NetworkState
					 // reports no network, the toast is shown, tile 3 stays highlighted, and the
					 // next tap retries the check.
					 conmgr = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
					
					if(NetworkState.isNetworkAvailable(conmgr))	{
						
						Intent intent = new Intent(getApplicationContext(), SocialFeeds.class);
						startActivity(intent);
					}else	{
						
						// The toast uses MainMenuFlip.this rather than v, because inside the
						// anonymous listener a bare this would refer to the listener, not the
						// activity.
						Toast.makeText(MainMenuFlip.this, "Sorry but news access is available only with a working internet connection. Switch off airplane mode or check your connection status", Toast.LENGTH_LONG).show();
					}

				}else {
					setMenuItemVisibility(activeButtonId, false);
					setMenuItemVisibility(3, true);
					activeButtonId = 3;
				}
				break;

			// Photos			
			case 4:
				// This branch follows the same two-tap rule with a network check as tile 3, but
				// opens SketchesGallery.
				if(activeButtonId == 4 )	{
					 conmgr = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
					
					if(NetworkState.isNetworkAvailable(conmgr))	{
						Intent intent = new Intent(getApplicationContext(), SketchesGallery.class);
						startActivity(intent);
					}else	{
						
						Toast.makeText(MainMenuFlip.this, "Sorry but Sketches gallery access is available only with a working internet connection. Switch off airplane mode or check your connection status", Toast.LENGTH_LONG).show();
					}
					
				} else {
					setMenuItemVisibility(activeButtonId, false);
					setMenuItemVisibility(4, true);
					activeButtonId = 4;
				}
				break;

			// Press
			case 5:
				// The Press tile opens its screen on the second tap without any network check,
				// like Tour.
				if(activeButtonId == 5 )	{
					Intent intent = new Intent(getApplicationContext(), Press.class);
					startActivity(intent);
				}else {
				setMenuItemVisibility(activeButtonId, false);
				setMenuItemVisibility(5, true);
				activeButtonId = 5;
				}
				break;

			// Official Gallery
			case 6:
			case 7:
				// Only tile 7 reaches this branch, since tile ids are set only in onCreate. The
				// network-gated launch of OfficialGallery matches the News pattern.
				if(activeButtonId == 7 )	{
					 conmgr = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
					
					if(NetworkState.isNetworkAvailable(conmgr))	{
						Intent intent = new Intent(getApplicationContext(), OfficialGallery.class);
						startActivity(intent);
					}else	{
						
						Toast.makeText(MainMenuFlip.this, "Sorry but Official gallery access is available only with a working internet connection. Switch off airplane mode or check your connection status", Toast.LENGTH_LONG).show();
					}
					
				} else	{
					setMenuItemVisibility(activeButtonId, false);
					setMenuItemVisibility(7, true);
					activeButtonId = 7;
				}
				break;

			// Videos
			case 8:
			case 9:		
				if(activeButtonId == 9)	{
					// The second tap on the video tile fires an ACTION_VIEW intent for a web URL.
					// Whichever installed app handles that URL opens it, and no network check runs
					// beforehand.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=Hw2z6ksGxqA")));
					
				} else	{
					setMenuItemVisibility(activeButtonId, false);
					setMenuItemVisibility(9, true);
					activeButtonId = 9;
				}
				break;

			// Fitting Gallery
			case 10:		
					// Fitting gallery is the last tile and uses the same network-gated launch as
					// the other gallery tiles.
					if(activeButtonId == 10)	{
						
						conmgr = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
						
						if(NetworkState.isNetworkAvailable(conmgr))	{
							Intent intent = new Intent(getApplicationContext(), FittingGallery.class);
							startActivity(intent);
						}else	{
							
							Toast.makeText(MainMenuFlip.this, "Sorry but Fitting gallery access is available only with a working internet connection. Switch off airplane mode or check your connection status", Toast.LENGTH_LONG).show();
						}
						
					} else	{
						setMenuItemVisibility(activeButtonId, false);
						setMenuItemVisibility(10, true);
						activeButtonId = 10;
					}
					break;
				}
			}
		};
		
	
	/////////////////// UTILITY METHODS ///////////////////////
	/////////////////////////////////////////////////////////
	
	private void setHelpAlpha()	{
		
		
		
	}
	
	
	/**
	 * Maps a tile id to its switcher and to either its normal or its "_on" drawable. Ids with no
	 * case, such as 0 and 2, 6 and 8, leave every tile unchanged. The listener relies on this when
	 * nothing has been highlighted yet.
	 */
	private void setMenuItemVisibility(final int menuItemId, boolean isVisible)	{
		
		switch (menuItemId) {
		
		// TOUR
		case 1:
			if(isVisible)	((ImageSwitcher)findViewById(R.id.m_r1_c1_is)).setImageResource(R.drawable.m_r1_c1_on);
			else	((ImageSwitcher)findViewById(R.id.m_r1_c1_is)).setImageResource(R.drawable.m_r1_c1);
			break;

		// NEWS			
		case 3:
			if(isVisible)	((ImageSwitcher)findViewById(R.id.m_r1_c3_is)).setImageResource(R.drawable.m_r1_c3_on);
			else	((ImageSwitcher)findViewById(R.id.m_r1_c3_is)).setImageResource(R.drawable.m_r1_c3);
			break;

		// SKETCHES PHOTOS			
		case 4:
			if(isVisible)	((ImageSwitcher)findViewById(R.id.m_r2_c1_is)).setImageResource(R.drawable.m_r2_c1_on);
			else	((ImageSwitcher)findViewById(R.id.m_r2_c1_is)).setImageResource(R.drawable.m_r2_c1);
			break;

		// PRESS			
		case 5:
			if(isVisible)	((ImageSwitcher)findViewById(R.id.m_r2_c2_is)).setImageResource(R.drawable.m_r2_c2_on);
			else	((ImageSwitcher)findViewById(R.id.m_r2_c2_is)).setImageResource(R.drawable.m_r2_c2);
			break;

		// OFFICIAL PHOTOGALLERY			
		case 7:
			if(isVisible)	((ImageSwitcher)findViewById(R.id.m_r3_c1_is)).setImageResource(R.drawable.m_r3_c1_on);
			else	((ImageSwitcher)findViewById(R.id.m_r3_c1_is)).setImageResource(R.drawable.m_r3_c1);
			break;

		// VIDEOS
		case 9:
			if(isVisible)	((ImageSwitcher)findViewById(R.id.m_r3_c3_is)).setImageResource(R.drawable.m_r3_c3_on);
			else	((ImageSwitcher)findViewById(R.id.m_r3_c3_is)).setImageResource(R.drawable.m_r3_c3);
			break;

		// FITTING PHOTOS GALLERY
		case 10:
			if(isVisible)	((ImageSwitcher)findViewById(R.id.m_r4_c1_is)).setImageResource(R.drawable.m_r4_c1_on);
			else	((ImageSwitcher)findViewById(R.id.m_r4_c1_is)).setImageResource(R.drawable.m_r4_c1);
			break;
			
		}
		
	}
	
	
	/**
	 * doInBackground builds a fade from full opacity down to 0.2 over 5000 ms and starts it on the
	 * row 4, column 1 tile. The pre- and post-execute hooks do no work, and the task returns null
	 * as its Void result.
	 */
	public class BackgroundMenuItemHighLighterAsyncTask extends AsyncTask<Void, Integer, Void>	{

		protected void onPreExecute()	{
			
		}

		
		protected void onPostExecute(Void result)	{
			
		}

		
		@Override
		protected Void doInBackground(Void... params) {
			
			AlphaAnimation anim = new AlphaAnimation(1, 0.2f);
			anim.setDuration(5000);
			findViewById(R.id.m_r4_c1_is).startAnimation(anim);
			
			
			return null;
		}
		
	}
	

}
