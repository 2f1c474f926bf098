/*
 * Points PhotoGallery at the fixed XML list of the fitting gallery.
 */
package it.talravik.mobile.android.dg.kylie.activity;

/**
 * Fitting photo gallery.
 */
public class FittingGallery extends PhotoGallery {

	public FittingGallery() {
		super("http://photos.example/fitting/gallery.xml");
	}
}
