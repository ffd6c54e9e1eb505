/*
 * Animator listener that, when an animation ends on a ModernSeriesSection, resets its detail panel
 * to an empty loading look. It clears and hides the title and description, hides the info layout,
 * and shows five placeholder image views, each loaded with the same placeholder drawable through
 * Glide. It finishes with 10 ms fade-ins on the emptied views. Every step reads or writes views
 * owned by the section.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

// Clears the text views and shows the placeholder images once the animation ends.
public final class SectionFadeListener extends AnimatorListenerAdapter
{
	/**
	 * The section serves both as the holder of the views and as the context passed to
	 * Glide.getRetriever.
	 */
	public SectionFadeListener(ModernSeriesSection section)
	{
		disposingParty = section;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		try {
			disposingParty.titleText.setText("");
			disposingParty.descriptionText.setText("");
			disposingParty.infoLayout.setVisibility(View.GONE);
			disposingParty.titleText.setVisibility(View.GONE);
			disposingParty.descriptionText.setVisibility(View.GONE);
			disposingParty.placeholder1.setVisibility(View.VISIBLE);
			disposingParty.placeholder2.setVisibility(View.VISIBLE);
			disposingParty.placeholder3.setVisibility(View.VISIBLE);
			disposingParty.placeholder4.setVisibility(View.VISIBLE);
			disposingParty.placeholder5.setVisibility(View.VISIBLE);
			// The retriever is looked up from the section for each of the five loads; Glide's into
			// replaces any earlier request on the same target view.
			Glide.getRetriever(disposingParty).get(disposingParty).load(R.drawable.text_placeholder).into(disposingParty.placeholder1);
			Glide.getRetriever(disposingParty).get(disposingParty).load(R.drawable.text_placeholder).into(disposingParty.placeholder2);
			Glide.getRetriever(disposingParty).get(disposingParty).load(R.drawable.text_placeholder).into(disposingParty.placeholder3);
			Glide.getRetriever(disposingParty).get(disposingParty).load(R.drawable.text_placeholder).into(disposingParty.placeholder4);
			Glide.getRetriever(disposingParty).get(disposingParty).load(R.drawable.text_placeholder).into(disposingParty.placeholder5);
			// These fade-ins play on views just set to GONE, so the views stay hidden until other
			// code makes them visible.
			YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(disposingParty.descriptionText);
			YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(disposingParty.titleText);
			YoYo.with(Techniques.FadeIn).duration(10L).repeat(0).playOn(disposingParty.infoLayout);
		} catch (Exception exception) {
			// A failure stops the remaining steps, leaving the panel partly reset, and is only
			// printed.
			exception.printStackTrace();
		}
	}

	public final ModernSeriesSection disposingParty;
}
