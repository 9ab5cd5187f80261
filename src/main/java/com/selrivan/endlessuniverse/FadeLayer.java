/*
 * Full-screen black rectangle that runs one alpha sequence lasting duration seconds on each camera
 * change: it clears from black, holds, and darkens again, keeping readyToChange false until the
 * sequence ends. Preferences decide whether the layer exists. intakePreferenceChange reads the
 * show flag and the fade length, then loads or unloads the rectangle through setVisibility.
 * reactToCameraChange loads it again before setFade touches it. SolarSystem.solarSystemPreferences
 * must be set before construction, and SolarSystem.vbo too when fades are on.
 */
package com.selrivan.endlessuniverse;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class FadeLayer extends CosmicBody{
	

	Rectangle fade;
	
	SequenceEntityModifier fadeMod;
	
	boolean showFade = true;
	
	boolean isGraphicsLoaded = false;
	
	float fadeDuration = 2.0f;
	
	IEaseFunction easeExponentialOut = EaseExponentialOut.getInstance();
	IEaseFunction easeExponentialIn = EaseExponentialIn.getInstance();
	
	public FadeLayer() {
		intakePreferenceChange();

	}
	
	public void reactToCosmicChange() {
	}
	
	public void reactToCameraChange() {
		if (showFade) {
			setVisibility(true);
			readyToChange = false;
			// setVisibility(true) runs first because fade is only created by onLoadGraphics.
			setFade();
		}
	}
	
	public void setFade() {
		fade.clearEntityModifiers();
		fade.clearUpdateHandlers();
		
		// fade in from black, hold, then fade back to black
		fadeMod = new SequenceEntityModifier(new AlphaModifier(fadeDuration,1.0f,0.0f),new DelayModifier(duration-(fadeDuration*2)),new AlphaModifier(fadeDuration,0.0f, 1.0f,easeExponentialIn));
		addModifierListener(fadeMod);
		fade.registerEntityModifier(fadeMod);
		
	}
	
	public void onLoadGraphics() {
		if (isGraphicsLoaded == false) {
			// 961 by 801 covers the whole 960 by 800 screen. Alpha starts at 0, so nothing darkens
			// until setFade runs.
			fade = new Rectangle(0,0,961,801,SolarSystem.vbo);
			fade.setColor(0.0f, 0.0f, 0.0f);
			fade.setAlpha(0.0f);
			entity.attachChild(fade);
			isGraphicsLoaded = true;
		}
	}
	
	public void onUnloadGraphics() {
		if (isGraphicsLoaded == true) {
			if (entity.getChildCount()>0) {
				fade.clearEntityModifiers();
				fade.clearUpdateHandlers();
	
				fade.dispose();
				fade.detachSelf();
			}
			readyToChange = true;
			isGraphicsLoaded = false;
		}
	}
	
	public void addModifierListener(IEntityModifier mod) {
		mod.addModifierListener( new IModifier.IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}
			@Override
			public void onModifierFinished(
					IModifier<IEntity> pEntityModifier, IEntity pItem) {
				
				readyToChange = true;
			}
		});
	}

	public void setVisibility(boolean visibility) {
		if (visibility == true) {
			onLoadGraphics();
		}
		else {
			onUnloadGraphics();
		}
	}

	@Override
	public void intakePreferenceChange() {
		showFade = SolarSystem.solarSystemPreferences.isShowFade();
		// Integer.parseInt limits the fade to whole seconds and throws NumberFormatException on
		// non-numeric text.
		fadeDuration = Integer.parseInt(SolarSystem.solarSystemPreferences.getFadeDuration());
		setVisibility(showFade);
		
	}

	
}
