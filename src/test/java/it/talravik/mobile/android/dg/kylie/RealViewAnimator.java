package it.talravik.mobile.android.dg.kylie;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test host fix: Robolectric's own ViewAnimator shadow keeps the shown child apart from the real
 * one, so an ImageSwitcher loads each new image into a child that it then doesn't show. This
 * shadow, set in robolectric.properties, lets Android's own ViewAnimator code run.
 */
@Implements(ViewAnimator.class)
public class RealViewAnimator extends ShadowViewGroup {
}
