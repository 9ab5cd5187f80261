/*
 * Shows two flare sprites in two different random corners on each camera change, each fading in
 * and out through a six-step alpha sequence, and picks two different colours out of six asset
 * files. The preference decides whether the sprites and their texture are loaded.
 * reactToCameraChange clears readyToChange while the fade runs, and a modifier listener sets it
 * again when a pass ends. setCornerModifier needs the sprites that onLoadGraphics creates, and
 * reactToCameraChange loads them first.
 */
package com.selrivan.endlessuniverse;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

public class CornerFlare extends CosmicBody {

	int[] randomCorner = new int[2];
	SequenceEntityModifier cornerMod;
	BitmapTextureAtlas cornerFlareTexture;
	ITextureRegion[] cornerFlareRegion = new ITextureRegion[2];
	Sprite[] cornerFlares = new Sprite[2];
	boolean showCornerFlares = true;
	boolean isGraphicsLoaded = false;
	int textureRegionXPosition = 0;

	int[] randomColor = new int[2];

	public CornerFlare() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		intakePreferenceChange();
		// The constructor builds one pass up front; setCornerModifier replaces it for each sprite.
		initializeCornerMod();
	}

	public void reactToCosmicChange() {}

	public void reactToCameraChange() {
		if (showCornerFlares == true) {
			setVisibility(true);
			// Colours are swapped before the modifiers are set, and readyToChange is cleared only
			// after registration.
			changeCornerColors();
			setCornerModifier();
			readyToChange = false;
		}
		else {
			setVisibility(false);
			readyToChange = true;
		}
	}

	public void initializeCornerMod() {
		// Six steps of duration/6 each, so one pass lasts the duration, as the fade layer's does.
		// For example, duration 6 gives 6.
		cornerMod = new SequenceEntityModifier(
				new AlphaModifier(duration/6,0f,0.6f),
				new AlphaModifier(duration/6,0.6f,0.35f),
				new AlphaModifier(duration/6,0.35f,0.6f),
				new AlphaModifier(duration/6,0.6f,0.2f),
				new AlphaModifier(duration/6,0.2f,0.6f),
				new AlphaModifier(duration/6,0.6f,0.0f)
				);
		// Each call attaches a new listener to the new sequence.
		addModifierListener(cornerMod);
	}


	public void addModifierListener(IEntityModifier modifier) {
		modifier.addModifierListener(new IModifier.IModifierListener<IEntity> () {
			public void onModifierStarted(
					IModifier<IEntity> modifier,
					IEntity entity) {
			}
			public void onModifierFinished(
					IModifier<IEntity> modifier,
					IEntity entity) {
				// With two sprites, whichever pass finishes first sets readyToChange.
				readyToChange = true;
			}
		});
	}
	public void changeCornerColors() {
		if (showCornerFlares) {
			// pick two different colours out of six
			randomColor[0] = random.nextInt(6);
			randomColor[1] = randomColor[0];
			// Starting the second colour equal to the first forces at least one draw, and the loop
			// redraws until the two differ.
			while (randomColor[1] == randomColor[0]) {
				randomColor[1] = random.nextInt(6);
			}
			textureRegionXPosition = 0;
			// The atlas exists only after onLoadGraphics, so regions are rebuilt only while
			// graphics are loaded. For colours 3 and 5, the loop loads cornerFlare3.png at x 0 and
			// cornerFlare5.png at x 256.
			if (isGraphicsLoaded) {
				textureRegionXPosition = 0;
				cornerFlareTexture.clearTextureAtlasSources();
				for (int i=0; i<2; i++){
					if (i>0) {textureRegionXPosition += 256;}
					cornerFlareRegion[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(cornerFlareTexture, SolarSystem.context, "cornerFlare"+Integer.toString(randomColor[i])+".png",textureRegionXPosition,0);
				}
			}
		}
	}

	public void setCornerModifier() {
		randomCorner[0] = random.nextInt(4);
		randomCorner[1] = random.nextInt(4);
		// Redrawing on a match puts the two sprites in different corners.
		while (randomCorner[1] == randomCorner[0]) {
			randomCorner[1] = random.nextInt(4);
		}
		for (int i=0;i<2;i++) {
			cornerFlares[i].clearEntityModifiers();
			cornerFlares[i].clearUpdateHandlers();
			// For corners 0 and 2, sprite 0 sits at (330, 330) unflipped and sprite 1 at (380,
			// 300) flipped both ways.
			switch (randomCorner[i]) {
			case 0:
				//top left
				cornerFlares[i].setPosition(330,330);
				cornerFlares[i].setFlippedHorizontal(false);
				cornerFlares[i].setFlippedVertical(false);
				break;
			case 1:
				//top right
				cornerFlares[i].setPosition(380,330);
				cornerFlares[i].setFlippedHorizontal(true);
				cornerFlares[i].setFlippedVertical(false);
				break;
			case 2:
				//bottom right
				cornerFlares[i].setPosition(380,300);
				cornerFlares[i].setFlippedHorizontal(true);
				cornerFlares[i].setFlippedVertical(true);
				break;
			case 3:
				//bottom left
				cornerFlares[i].setPosition(330,300);
				cornerFlares[i].setFlippedHorizontal(false);
				cornerFlares[i].setFlippedVertical(true);
				break;
			}
			// Each sprite gets its own pass, since a shared one would advance once per sprite.
			initializeCornerMod();
			cornerFlares[i].registerEntityModifier(cornerMod);
		}
	}

	public void onLoadGraphics() {
		if (!isGraphicsLoaded) {
			// The 512 by 256 atlas holds two 256-wide slots, matching the x offsets used in
			// changeCornerColors.
			cornerFlareTexture = new BitmapTextureAtlas(SolarSystem.textureManager,512,256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			cornerFlareRegion[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(cornerFlareTexture, SolarSystem.context, "cornerFlare1.png",0,0);
			cornerFlareRegion[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(cornerFlareTexture, SolarSystem.context, "cornerFlare2.png",256,0);
			for(int i=0;i<2;i++) {
				// Sprites start at (-300, -300) and are scaled by 4 before any corner is chosen.
				cornerFlares[i] = new Sprite(-300,-300,cornerFlareRegion[i],SolarSystem.vbo);
				setBlendFunction(cornerFlares[i]);
				entity.attachChild(cornerFlares[i]);
				cornerFlares[i].setScale(4.0f);
			}
			loadCornerFlareTexture();
			isGraphicsLoaded = true;
		}
	}

	public void onUnloadGraphics() {
		if (isGraphicsLoaded) {
			// Sprites are freed only when something is attached, but the flags are reset either
			// way.
			if (entity.getChildCount() > 0) {
				for (int i=0;i<2;i++) {
					cornerFlares[i].clearEntityModifiers();
					cornerFlares[i].clearUpdateHandlers();
					cornerFlares[i].dispose();
					cornerFlares[i].detachSelf();
				}
				unloadCornerFlareTexture();
			}
			readyToChange = true;
			isGraphicsLoaded = false;
		}
	}

	public void loadCornerFlareTexture() {
		if (!cornerFlareTexture.isLoadedToHardware()){
			cornerFlareTexture.load();
		}
	}


	public void unloadCornerFlareTexture() {
		if (cornerFlareTexture.isLoadedToHardware()) {
			cornerFlareTexture.unload();
		}
	}
	
	public void setVisibility(boolean visibility) {
		if (visibility) {
			onLoadGraphics();
		}
		else {
			onUnloadGraphics();
		}
	}
	
	public void intakePreferenceChange() {
		showCornerFlares = SolarSystem.solarSystemPreferences.isShowCornerFlares();
		// Unlike BlackHole, the preference is applied at once, with no check of the cosmic event.
		setVisibility(showCornerFlares);
	}
}
