package it.talravik.mobile.android.dg.kylie.activity;

/**
 * Sketches photo gallery.
 */
public class SketchesGallery extends PhotoGallery {

	public SketchesGallery() {
		super("http://photos.example/sketches/gallery.xml");
	}
}
