/*
 * Holds a full 960x480 black rectangle attached to the shared entity, created or disposed
 * according to showTint.
 */
package com.selrivan.endlessuniverse;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class Tint extends CosmicBody {

	Rectangle tint;
	SequenceEntityModifier tintMod;
	
	boolean showTint = true;
	
	boolean isGraphicsLoaded = false;
	
	public Tint() {
		
		intakePreferenceChange();
		
	}
	
	@Override
	public void reactToCosmicChange() {
	
		return;
	
	}
	
	@Override
	public void intakePreferenceChange() {
		
		// showTint starts true, so the call from the constructor creates the rectangle.
		changeVisibility(showTint);
		
		readyToChange = true;
		
	}
	
	
	public void changeVisibility(boolean visibility) {
		
		if (visibility) {
			onLoadGraphics();
		} else {
			onUnloadGraphics();
		}
		
	}
	
	
	public void startTintSequence() {
		
		
	}
	
	
	public void onLoadGraphics() {
		
		if (!isGraphicsLoaded) {
			
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			tint = new Rectangle(0f, 0f, 960.0f, 480.0f, SolarSystem.vbo);
			tint.setColor(new Color(0.0f, 0.0f, 0.0f));
			
			entity.attachChild(tint);
			
			
			isGraphicsLoaded = true;
			
		}
		
	}
	
	/**
	 * Teardown is guarded by the flag and by entity having children, so an unloaded or empty
	 * entity is left untouched; the flag resets either way.
	 */
	public void onUnloadGraphics() {

	
		if (isGraphicsLoaded) {
			
			if (entity.getChildCount() > 0) {
				
				tint.clearEntityModifiers();
				tint.clearUpdateHandlers();	
				tint.dispose();			
				tint.detachSelf();				
				
			}
			
			
			isGraphicsLoaded = false;
		}
		
	}
	

	/**
	 * readyToChange is cleared while the tint is shown and set at once when it is hidden, as in
	 * the other bodies.
	 */
	@Override
	public void reactToCameraChange() {
		
		if (showTint) {
			startTintSequence();
			readyToChange = false;
		} else {
			readyToChange = true;
		}

	}
	
	/**
	 * A finished modifier passed here marks the tint ready; nothing happens on start.
	 */
	public void addModifierListener(IEntityModifier modifier) {
		modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {			
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
				readyToChange = true;
			}
		});
	}

	

}
