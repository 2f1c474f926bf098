/*
 * Builds the main menu as a grid of seven ImageSwitcher tiles. Each tile carries a FlipButtonDTO
 * whose id drives a two-tap flow in KylieMenuButtonListener. The shared activeButtonId remembers
 * which tile is highlighted. A tap on another tile calls setMenuItemVisibility to restore the old
 * tile's normal image and show the new tile's highlighted image, while a tap on the highlighted
 * tile opens its screen, after a NetworkState connectivity check for the news and gallery tiles.
 * Five plain image tiles only replay a fade-in on every switcher, and the activity itself is the
 * view factory that builds the switchers' image views.
 */
package it.talravik.mobile.android.dg.kylie.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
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

public class MainMenuFlip3D extends Activity implements
		ViewSwitcher.ViewFactory {

    private boolean flipme = false;
    
    private boolean clickedButton = false;
    // The first tap on a menu item highlights it, a second tap on the highlighted item opens it.
    private int activeButtonId = 0;

	/**
	 * Opens TourDates only when the tapped view's FlipButtonDTO reports isClicked. The tag must be
	 * a FlipButtonDTO, or the cast throws ClassCastException.
	 */
	private View.OnClickListener menuItemListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			FlipButtonDTO flipButtonDto = (FlipButtonDTO) v.getTag();

			if (flipButtonDto.isClicked()) {
				Intent toTourDatesIntent = new Intent(
						getApplicationContext(), TourDates.class);
				startActivity(toTourDatesIntent);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.mainmenuflip);

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		// Blackens the container of the platform title view so the title area matches the black
		// tiles. The null checks cover windows that have no title view.
		final View titleView = getWindow().findViewById(
				android.R.id.title);
		if (titleView != null) {
			final ViewParent parent = titleView.getParent();
			if (parent != null && parent instanceof View) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(0, 0, 0));
			}
		}

		setTitle("");

		// For each tile, setFactory must run before setImageResource, because the switcher has no
		// child ImageViews until the factory has made them. The tag's id is what the click
		// listener switches on and what setMenuItemVisibility maps back to this switcher.
		ImageSwitcher menuTourSwitcher = (ImageSwitcher) findViewById(R.id.m_r1_c1_is);
		menuTourSwitcher.setFactory(this);
		menuTourSwitcher.setImageResource(R.drawable.m_r1_c1);
		menuTourSwitcher.setOnClickListener(KylieMenuButtonListener);
		menuTourSwitcher.setTag(new FlipButtonDTO(1,false));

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
		menuSketchesGallerySwitcher.setTag(new FlipButtonDTO(4,false));

		ImageSwitcher menuPressSwitcher = (ImageSwitcher) findViewById(R.id.m_r2_c2_is);
		menuPressSwitcher.setFactory(this);
		menuPressSwitcher.setImageResource(R.drawable.m_r2_c2);
		menuPressSwitcher.setOnClickListener(KylieMenuButtonListener);
		menuPressSwitcher.setTag(new FlipButtonDTO(5,false));		

		ImageSwitcher menuOfficialGallerySwitcher = (ImageSwitcher) findViewById(R.id.m_r3_c1_is);
		menuOfficialGallerySwitcher.setFactory(this);
		menuOfficialGallerySwitcher.setImageResource(R.drawable.m_r3_c1);
		menuOfficialGallerySwitcher.setOnClickListener(KylieMenuButtonListener);
		menuOfficialGallerySwitcher.setTag(new FlipButtonDTO(7,false));		

		ImageSwitcher menuVideoSwitcher = (ImageSwitcher) findViewById(R.id.m_r3_c3_is);
		menuVideoSwitcher.setFactory(this);
		menuVideoSwitcher.setImageResource(R.drawable.m_r3_c3);
		menuVideoSwitcher.setOnClickListener(KylieMenuButtonListener);
		menuVideoSwitcher.setTag(new FlipButtonDTO(9,false));		

		ImageSwitcher menuFittingGallerySwitcher = (ImageSwitcher) findViewById(R.id.m_r4_c1_is);
		menuFittingGallerySwitcher.setFactory(this);
		menuFittingGallerySwitcher.setImageResource(R.drawable.m_r4_c1);
		menuFittingGallerySwitcher.setOnClickListener(KylieMenuButtonListener);
		menuFittingGallerySwitcher.setTag(new FlipButtonDTO(10,false));		

		// In-animations are attached only after the first images are set. The initial images
		// therefore appear at once, and only later highlight swaps slide in from the left.
		menuTourSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.slide_in_left));
		menuNewsSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.slide_in_left));
		menuSketchesGallerySwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.slide_in_left));
		menuPressSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.slide_in_left));
		menuOfficialGallerySwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.slide_in_left));
		menuVideoSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.slide_in_left));
		menuFittingGallerySwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
				android.R.anim.slide_in_left));
		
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
	 * ViewFactory callback the switchers use to build the image views they alternate between.
	 * FIT_CENTER with fill-parent params keeps each drawable whole inside its tile, on a black
	 * background.
	 */
	@Override
	public View makeView() {
		ImageView iView = new ImageView(this);
		iView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		iView.setBackgroundColor(Color.BLACK);
		return iView;
	}

	private View.OnClickListener imageButtonListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// One AlphaAnimation object, from 20% to full opacity over 2500 ms, is started on all
			// seven switchers, so they fade in together.
			AlphaAnimation animout = new AlphaAnimation(0.2F, 1F);
			animout.setDuration(2500);

			((ImageSwitcher) findViewById(R.id.m_r1_c1_is)).startAnimation(animout);
			((ImageSwitcher) findViewById(R.id.m_r1_c3_is)).startAnimation(animout);
			((ImageSwitcher) findViewById(R.id.m_r2_c1_is)).startAnimation(animout);
			((ImageSwitcher) findViewById(R.id.m_r2_c2_is)).startAnimation(animout);
			((ImageSwitcher) findViewById(R.id.m_r3_c1_is)).startAnimation(animout);
			((ImageSwitcher) findViewById(R.id.m_r3_c3_is)).startAnimation(animout);
			((ImageSwitcher) findViewById(R.id.m_r4_c1_is)).startAnimation(animout);				
			
		}
	};

	/**
	 * Two-tap handler for the switcher tiles. Example: with activeButtonId at its initial 0,
	 * tapping the news tile (id 3) calls setMenuItemVisibility(0, false), which matches no case
	 * and does nothing. It then highlights tile 3 and stores 3. A second tap finds activeButtonId
	 * == 3 and opens SocialFeeds if the network is up.
	 */
	private View.OnClickListener KylieMenuButtonListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			FlipButtonDTO flipButtonDto = (FlipButtonDTO) v.getTag();
			
			// Ids 2, 6 and 8 fall through to the cases for 3, 7 and 9. They behave exactly like
			// those tiles, including storing the higher id as active.
			switch (flipButtonDto.getButtonId()) {

			case 1:
				
				
				if(activeButtonId == 1) {
					Intent toTourDatesIntent = new Intent(
							getApplicationContext(), TourDates.class);
					startActivity(toTourDatesIntent);					
					
				} else {
				
					// In this branch activeButtonId is never 1, so the previous tile is restored
					// and tile 1 is highlighted.
					if(activeButtonId != 1) {
						setMenuItemVisibility(activeButtonId, false);
					}
					
					if(activeButtonId != 1) {
						setMenuItemVisibility(1, true);
					}
	
							
					activeButtonId = 1;
					 
				}
				
				break;

			case 2:
			case 3:
				
				// The id is compared with 3 rather than 2, so an id-2 tag would also need a second
				// tap to open.
				if(activeButtonId == 3) {
					ConnectivityManager connManager = (ConnectivityManager) MainMenuFlip3D.this
					.getSystemService(Context.CONNECTIVITY_SERVICE);

					// When offline, only the toast is shown and activeButtonId stays 3. The tile
					// remains highlighted, so another tap repeats the check.
					if (!NetworkState.isNetworkAvailable(connManager)) {
						Toast.makeText(
								MainMenuFlip3D.this,
								"Sorry but news access is available only with a working internet connection. Switch off airplane mode or check your connection status",
								Toast.LENGTH_LONG).show();
					} else {
					Intent intent = new Intent(getApplicationContext(),
							SocialFeeds.class);
					startActivity(intent);
					}
				} else {
					// The old id must be read here, before activeButtonId is overwritten below, or
					// the previous tile would keep its highlighted image.
					setMenuItemVisibility(activeButtonId, false);
					setMenuItemVisibility(3, true);
					activeButtonId = 3;
				}
				break;

			case 4:
				if(activeButtonId == 4) {
				ConnectivityManager connManager = (ConnectivityManager) MainMenuFlip3D.this
						.getSystemService(Context.CONNECTIVITY_SERVICE);

				if (!NetworkState.isNetworkAvailable(connManager)) {
					Toast.makeText(
							MainMenuFlip3D.this,
							"Sorry but Sketches gallery access is available only with a working internet connection. Switch off airplane mode or check your connection status",
							Toast.LENGTH_LONG).show();
				} else {
					Intent intent = new Intent(getApplicationContext(),
							SketchesGallery.class);
					startActivity(intent);
				}
				} else {
					setMenuItemVisibility(activeButtonId, false);
					setMenuItemVisibility(4, true);
					activeButtonId = 4;
				}
				break;

			case 5:
				// The press tile opens with no connectivity check, as does the tour tile.
				if(activeButtonId == 5) {
					
					Intent toPressIntent = new Intent(getApplicationContext(),
							Press.class);
					startActivity(toPressIntent);
					
				} else {
					setMenuItemVisibility(activeButtonId, false);
					setMenuItemVisibility(5, true);
					activeButtonId = 5;
				}
				break;
				
			case 6:
			case 7:
				
				if(activeButtonId == 7) {
					ConnectivityManager connManager = (ConnectivityManager) MainMenuFlip3D.this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
	
					if (!NetworkState.isNetworkAvailable(connManager)) {
						Toast.makeText(
								MainMenuFlip3D.this,
								"Sorry but Official gallery access is available only with a working internet connection. Switch off airplane mode or check your connection status",
								Toast.LENGTH_LONG).show();
					} else {
	
					Intent toOfficialGallery = new Intent(
							getApplicationContext(), OfficialGallery.class);
					startActivity(toOfficialGallery);
					}
				
				} else {
					setMenuItemVisibility(activeButtonId, false);
					setMenuItemVisibility(7, true);
					activeButtonId = 7;
				}
				break;

			case 8:
			case 9:

				if(activeButtonId == 9) {
					// Hands a fixed web video address to whichever app handles ACTION_VIEW, with
					// no connectivity check first. If no app can handle the Uri, startActivity
					// throws ActivityNotFoundException.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://www.youtube.com/watch?v=Hw2z6ksGxqA")));
				} else {
					setMenuItemVisibility(activeButtonId, false);
					setMenuItemVisibility(9, true);
					activeButtonId = 9;
				}
				
				break;

			case 10:
				if(activeButtonId == 10) {
				ConnectivityManager connManager = (ConnectivityManager) MainMenuFlip3D.this
						.getSystemService(Context.CONNECTIVITY_SERVICE);

				if (!NetworkState.isNetworkAvailable(connManager)) {
					Toast.makeText(
							MainMenuFlip3D.this,
							"Sorry but Fitting gallery access is available only with a working internet connection. Switch off airplane mode or check your connection status",
							Toast.LENGTH_LONG).show();
				} else {

					Intent toFitting = new Intent(getApplicationContext(),
							FittingGallery.class);
					startActivity(toFitting);
				}
				} else {
					setMenuItemVisibility(activeButtonId, false);
					setMenuItemVisibility(10, true);
					activeButtonId = 10;
				}
				break;
				
			default: 
			    break;
			}
		}
	};
	
	/**
	 * Swaps one tile between its normal and highlighted drawable, picked by id. Each swap plays
	 * the slide-in animation set in onCreate. Ids with no case, such as 0 before any selection,
	 * leave every tile untouched.
	 */
	private void setMenuItemVisibility(int menuItemId, boolean isVisible) {
		
		switch(menuItemId) {
		case 1:
			
			
			if(isVisible) {
				((ImageSwitcher) findViewById(R.id.m_r1_c1_is)).setImageResource(R.drawable.m_r1_c1_t_0404);
			} else {
				((ImageSwitcher) findViewById(R.id.m_r1_c1_is)).setImageResource(R.drawable.m_r1_c1);
			}
			
			break;
			
		case 3:
			if(isVisible) {
				((ImageSwitcher) findViewById(R.id.m_r1_c3_is)).setImageResource(R.drawable.m_r1_c3_on);
			} else {
				((ImageSwitcher) findViewById(R.id.m_r1_c3_is)).setImageResource(R.drawable.m_r1_c3);
			}
			break;
			
		case 4:
			
			if(isVisible) {
				((ImageSwitcher) findViewById(R.id.m_r2_c1_is)).setImageResource(R.drawable.m_r2_c1_on);
			} else {
				((ImageSwitcher) findViewById(R.id.m_r2_c1_is)).setImageResource(R.drawable.m_r2_c1);
			}
			break;
			
		case 5:
			
			if(isVisible) {
				((ImageSwitcher) findViewById(R.id.m_r2_c2_is)).setImageResource(R.drawable.m_r2_c2_on);
			} else {
				((ImageSwitcher) findViewById(R.id.m_r2_c2_is)).setImageResource(R.drawable.m_r2_c2);
			}
			break;
			
		case 7:
			
			if(isVisible) {
				((ImageSwitcher) findViewById(R.id.m_r3_c1_is)).setImageResource(R.drawable.m_r3_c1_on);
			} else {
				((ImageSwitcher) findViewById(R.id.m_r3_c1_is)).setImageResource(R.drawable.m_r3_c1);
			}
			break;
			
		case 9:
			
			if(isVisible) {
				((ImageSwitcher) findViewById(R.id.m_r3_c3_is)).setImageResource(R.drawable.m_r3_c3_on);
			} else {
				((ImageSwitcher) findViewById(R.id.m_r3_c3_is)).setImageResource(R.drawable.m_r3_c3);
			}
			break;
			
		case 10:
			if(isVisible) {
				((ImageSwitcher) findViewById(R.id.m_r4_c1_is)).setImageResource(R.drawable.m_r4_c1_on);
			} else {
				((ImageSwitcher) findViewById(R.id.m_r4_c1_is)).setImageResource(R.drawable.m_r4_c1);
			}
			break;

		default: 
		    break;
		}
		
		
		
	}

}
