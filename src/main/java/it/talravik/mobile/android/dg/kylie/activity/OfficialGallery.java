/*
 * Points PhotoGallery at the fixed XML list of the official gallery.
 */
package it.talravik.mobile.android.dg.kylie.activity;

/**
 * Official photo gallery.
 */
public class OfficialGallery extends PhotoGallery {

	public OfficialGallery() {
		super("http://photos.example/official/gallery.xml");
	}
}
