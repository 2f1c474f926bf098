/*
 * Holds two ImageView references, set by the constructor or the setters; hide and show pass the
 * whole object to Utils, which decides what happens to each view.
 */
package it.talravik.mobile.android.dg.kylie.dto;

import android.widget.ImageView;

import it.talravik.mobile.android.dg.kylie.image3d.Utils;

/**
 * 
 * Pairs a cover ImageView with a button ImageView; hiding and showing are delegated to Utils.
 * 
 */
public class Flip3dButtonDTO {
	ImageView coverImage;
	ImageView buttonImage;

	/**
	 * Stores the given views as they are, without checks, and the getters return them unchanged.
	 */
	public Flip3dButtonDTO(ImageView coverImage, ImageView buttonImage) {
		this.coverImage = coverImage;
		this.buttonImage = buttonImage;
	}

	public ImageView getCoverImage() {
		return coverImage;
	}

	public void setCoverImage(ImageView coverImage) {
		this.coverImage = coverImage;
	}

	public ImageView getButtonImage() {
		return buttonImage;
	}

	public void setButtonImage(ImageView buttonImage) {
		this.buttonImage = buttonImage;
	}

	public void hide() {
		Utils.hide3dButton(this);
	}

	public void show() {
		Utils.show3dButton(this);
	}

}
