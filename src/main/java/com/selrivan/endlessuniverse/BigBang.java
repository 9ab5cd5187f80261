/*
 * Animates a big-bang effect from two overlapping sprite layers, a full-screen white flash and 150
 * tiny white star rectangles drifting outward. Preference and camera changes decide visibility:
 * showing loads the graphics and texture, and hiding disposes them and unloads the texture.
 * reactToCosmicChange(int) only stores the event. The next reactToCameraChange then computes start
 * and end positions, scales and rotations for the stored event and registers one modifier per
 * layer. readyToChange stays false until a layer modifier finishes; then the listener sets it back
 * to true and hides the stars.
 */
package com.selrivan.endlessuniverse;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseCircularIn;
import org.andengine.util.modifier.ease.EaseCubicInOut;
import org.andengine.util.modifier.ease.EaseCubicOut;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseExponentialInOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.EaseQuadIn;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseQuadOut;
import org.andengine.util.modifier.ease.EaseQuartIn;
import org.andengine.util.modifier.ease.EaseQuartInOut;
import org.andengine.util.modifier.ease.EaseQuintIn;
import org.andengine.util.modifier.ease.EaseQuintInOut;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseSineOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.EaseStrongInOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class BigBang extends CosmicBody {
  ITextureRegion bigBangLayerRegion;
  BitmapTextureAtlas bigBangLayerTexture;

  IEaseFunction easeLinear;
  IEaseFunction easeCubicInOut;
  IEaseFunction easeExponentialInOut;
  IEaseFunction easeExponentialOut;
  IEaseFunction easeQuadOut;
  IEaseFunction easeCubicOut;
  IEaseFunction easeSineOut;
  IEaseFunction easeFunction;
  IEaseFunction easeRandom;
  /**
   * Per-layer ease, where index 0 (quad-out) drives layer 0 and index 1 (linear) drives layer 1;
   * it is used for scaling in NOTHING_TO_BIGBANG and for fading in BIGBANG_TO_NORMSUN.
   */
  IEaseFunction[] easeBigBangStart = new IEaseFunction[2];

  ParallelEntityModifier bigBangModifier;
  ParallelEntityModifier whiteFlashModifier;
  SequenceEntityModifier whiteCirclesModifier;

  /**
   * Two sprites sharing one texture region; every per-layer array below (scales, opacity,
   * rotation) is indexed the same way.
   */
  Sprite[] bigBangLayer = new Sprite[2];

  Rectangle whiteFlash;

  boolean showingBigBang = true;

  /**
   * Filled by setAllVariablesForModifier for the current event before setModifier reads them.
   */
  float[] bigBangLayerScaleStart = new float[2];
  float[] bigBangLayerScaleEnd = new float[2];

  /**
   * Starting alpha per layer, set in onLoadGraphics to 0.8 and 0.4; BIGBANG_TO_NORMSUN fades each
   * from this value to 0.
   */
  float[] bigBangLayerOpacity = new float[2];

  /**
   * Guards onLoadGraphics and onUnloadGraphics so repeated visibility calls neither create sprites
   * twice nor dispose them twice.
   */
  boolean isGraphicsLoaded = false;

  Rectangle[] whiteStars = new Rectangle[150];
  /**
   * Exclusive bound for nextInt, so each velocity component falls in -39..39.
   */
  static final int maxWhiteStarVelocity = 40;
  PhysicsHandler[] whiteStarsPhysicsHandler = new PhysicsHandler[whiteStars.length];

  /**
   * The preference read can load graphics right away if the stored event is already in the
   * big-bang range.
   */
  public BigBang() {
    initializeEases();
    intakePreferenceChange();
  }

  public void initializeEases() {
    easeLinear = EaseLinear.getInstance();
    easeCubicInOut = EaseCubicInOut.getInstance();
    easeExponentialInOut = EaseExponentialInOut.getInstance();
    easeExponentialOut = EaseExponentialOut.getInstance();
    easeQuadOut = EaseQuadOut.getInstance();
    easeCubicOut = EaseCubicOut.getInstance();
    easeSineOut = EaseSineOut.getInstance();

    easeBigBangStart[0] = easeQuadOut;
    easeBigBangStart[1] = easeLinear;
  }

  @Override
  public void intakePreferenceChange() {
    setIfShowingBigBang();
  }

  /**
   * Graphics are only loaded or unloaded here while the event is in the big-bang range; outside
   * it, only the flag is updated.
   */
  public void setIfShowingBigBang() {
    showingBigBang = SolarSystem.solarSystemPreferences.isShowBigBang();
    if (cosmicEvent >= NOTHING_TO_BIGBANG && cosmicEvent <= BIGBANG_TO_NORMSUN) {
      setVisibility(showingBigBang);
    }
  }

  public float getWhiteStarsVelocity() {
    // Picks a sign at random, then a magnitude of 0 to 39; zero is reachable from both branches.
    return random.nextBoolean() ? - random.nextInt(maxWhiteStarVelocity) : random.nextInt(maxWhiteStarVelocity);
  }

  /**
   * Resets all stars to a point offset 256 from the layer start position, with a random alpha in
   * 0..1, a random rotation of 0 to 99 degrees and a fresh random velocity.
   */
  public void startWhiteCirclesAnimation() {
    for (int whiteStarEntry = 0; whiteStarEntry < whiteStars.length; whiteStarEntry++) {
      whiteStars[whiteStarEntry].setPosition(fromX + 256f, fromY + 256f);
      whiteStars[whiteStarEntry].setVisible(true);
      whiteStars[whiteStarEntry].setAlpha(random.nextFloat());
      applyPhysicsToWhiteStar(whiteStarEntry);
      whiteStars[whiteStarEntry].setRotation(random.nextInt(100));
    }
  }

  public void endWhiteCirclesAnimation() {
    for (int i=0; i < whiteStars.length; i++) {
      whiteStars[i].setVisible(false);
    }
  }

  /**
   * Clearing update handlers before registering drops the handler from a previous run, so old and
   * new velocities do not both move the star.
   */
  public void applyPhysicsToWhiteStar(int whiteStarEntry) {
    whiteStarsPhysicsHandler[whiteStarEntry] = new PhysicsHandler(whiteStars[whiteStarEntry]);
    whiteStars[whiteStarEntry].clearUpdateHandlers();
    whiteStars[whiteStarEntry].registerUpdateHandler(whiteStarsPhysicsHandler[whiteStarEntry]);
    whiteStarsPhysicsHandler[whiteStarEntry].setVelocity(getWhiteStarsVelocity(), getWhiteStarsVelocity());
  }

  @Override
  public void reactToCosmicChange() {
  }

  /**
   * Called after the event is stored; readyToChange false blocks further changes until the
   * listener added in setModifier sees a layer modifier finish. When the big bang is hidden or the
   * event is out of range, nothing animates, so readyToChange is set at once.
   */
  @Override
  public void reactToCameraChange() {
    if (cosmicEvent >= NOTHING_TO_BIGBANG && cosmicEvent <= BIGBANG_TO_NORMSUN) {
      if (showingBigBang) {
        setVisibility(true);
        findVariablesForModifier();
        setModifier();
        readyToChange = false;
      } else {
        readyToChange = true;
      }
    } else {
      setVisibility(false);
      readyToChange = true;
    }
  }

  /**
   * Arguments are layer 0 start and end scale, layer 1 start and end scale, then the rotation
   * added to each layer. For BIGBANG, layer 0 grows from 2 to 4 while layer 1 grows from 1 to 3.5,
   * turning 30 and 50 degrees.
   */
  public void findVariablesForModifier() {
    switch (cosmicEvent) {
    case NOTHING_TO_BIGBANG:
      setAllVariablesForModifier(0f, 6f, 0f, 5f, 30f, 50f);
      break;

    case BIGBANG:
      setAllVariablesForModifier(2f, 4f, 1f, 3.5f, 30f, 50f);
      break;

    case BIGBANG_TO_NORMSUN:
      setAllVariablesForModifier(3f, 6f, 2f, 5f, 30f, 50f);
      break;
    }
  }

  /**
   * Also refreshes fromX/fromY from the centre of gravity and toX/toY through the inherited
   * getters, so the move modifiers use current positions.
   */
  public void setAllVariablesForModifier(float scaleStartFirst, float scaleEndFirst,
      float scaleStartSecond, float scaleEndSecond,
      float rotationAdditionFirst, float rotationAdditionSecond) {
    bigBangLayerScaleStart[0] = scaleStartFirst;
    bigBangLayerScaleStart[1] = scaleStartSecond;
    bigBangLayerScaleEnd[0] = scaleEndFirst;
    bigBangLayerScaleEnd[1] = scaleEndSecond;
    rotationAddition[0] = rotationAdditionFirst;
    rotationAddition[1] = rotationAdditionSecond;
    getBigBangFromXPosition();
    getToX();
    getBigBangFromYPosition();
    getToY();
  }

  @Override
  public void getBigBangFromXPosition() {
    fromX = getCenterOfGravity();
  }

  @Override
  public void getBigBangFromYPosition() {
    fromY = getCenterOfGravityY();
  }

  /**
   * Each layer gets its own random start angle in 0..359, so the two copies of the texture do not
   * line up.
   */
  @Override
  public void getRotationDegree() {
    rotationDegree[0] = random.nextInt(360);
    rotationDegree[1] = random.nextInt(360);
  }

  /**
   * Clears both layers first so a new phase does not run alongside the previous one. Each modifier
   * spans duration and rotates from rotationDegree to rotationDegree plus rotationAddition; for
   * example, a start angle of 100 with an addition of 50 turns layer 1 from 100 to 150.
   */
  public void setModifier() {
    getRotationDegree();
    for (int i=0; i<bigBangLayer.length; i++) {
      bigBangLayer[i].clearEntityModifiers();
      bigBangLayer[i].clearUpdateHandlers();

      // Only the first phase triggers the flash and the stars; the calls sit inside the layer
      // loop.
      if (cosmicEvent == NOTHING_TO_BIGBANG) {
        createWhiteFlashModifier();

        // create small white circles
        startWhiteCirclesAnimation();

        bigBangModifier = new ParallelEntityModifier(new MoveModifier(duration, fromX, toX, fromY, toY, easeLinear), new ScaleModifier(duration, bigBangLayerScaleStart[i], bigBangLayerScaleEnd[i], easeBigBangStart[i]),
            new RotationModifier(duration, rotationDegree[i], rotationDegree[i] + rotationAddition[i]));
      } else if (cosmicEvent == BIGBANG) {
        bigBangModifier = new ParallelEntityModifier(new MoveModifier(duration, fromX, toX, fromY, toY, easeLinear), new ScaleModifier(duration, bigBangLayerScaleStart[i], bigBangLayerScaleEnd[i], easeLinear),
            new RotationModifier(duration, rotationDegree[i], rotationDegree[i] + rotationAddition[i]));
      } else if (cosmicEvent == BIGBANG_TO_NORMSUN) {
        // Last phase additionally fades each layer from its starting opacity to 0 while it keeps
        // moving, scaling and turning.
        bigBangModifier = new ParallelEntityModifier(new AlphaModifier(duration, bigBangLayerOpacity[i], 0.0f, easeBigBangStart[i]), new MoveModifier(duration, fromX, toX, fromY, toY, easeLinear), new ScaleModifier(duration, bigBangLayerScaleStart[i], bigBangLayerScaleEnd[i], easeLinear),
            new RotationModifier(duration, rotationDegree[i], rotationDegree[i] + rotationAddition[i]));
      }
      // Both layers get a listener; with equal durations they finish together and both set
      // readyToChange.
      addModifierListener(bigBangModifier);
      bigBangLayer[i].registerEntityModifier(bigBangModifier);
    }

  }

  /**
   * nextInt(24) gives 0 to 23, and linear is in 8 of those cases (0, 2, 4, 7, 10, 13, 16, 22), so
   * it comes up a third of the time.
   */
  public void setRandomEase() {
    switch (random.nextInt(24)) {
    case 0:
      easeRandom = EaseLinear.getInstance();
      break;

    case 1:
      easeRandom = EaseCircularIn.getInstance();
      break;

    case 2:
      easeRandom = EaseLinear.getInstance();
      break;

    case 3:
      easeRandom = EaseCubicInOut.getInstance();
      break;

    case 4:
      easeRandom = EaseLinear.getInstance();
      break;

    case 5:
      easeRandom = EaseCubicInOut.getInstance();
      break;

    case 6:
      easeRandom = EaseExponentialIn.getInstance();
      break;

    case 7:
      easeRandom = EaseLinear.getInstance();
      break;

    case 8:
      easeRandom = EaseExponentialInOut.getInstance();
      break;

    case 9:
      easeRandom = EaseQuadIn.getInstance();
      break;

    case 10:
      easeRandom = EaseLinear.getInstance();
      break;

    case 11:
      easeRandom = EaseQuadInOut.getInstance();
      break;

    case 12:
      easeRandom = EaseQuartIn.getInstance();
      break;

    case 13:
      easeRandom = EaseLinear.getInstance();
      break;

    case 14:
      easeRandom = EaseQuartInOut.getInstance();
      break;

    case 15:
      easeRandom = EaseQuintIn.getInstance();
      break;

    case 16:
      easeRandom = EaseLinear.getInstance();
      break;

    case 17:
      easeRandom = EaseQuintInOut.getInstance();
      break;

    case 18:
      easeRandom = EaseSineIn.getInstance();
      break;

    case 19:
      easeRandom = EaseSineOut.getInstance();
      break;

    case 20:
      easeRandom = EaseSineInOut.getInstance();
      break;

    case 21:
      easeRandom = EaseStrongIn.getInstance();
      break;

    case 22:
      easeRandom = EaseLinear.getInstance();
      break;

    case 23:
      easeRandom = EaseStrongInOut.getInstance();
      break;
    }

  }

  public void createWhiteFlashModifier() {
    clearEntityAssignments(whiteFlash);
    setRandomEase();
    // Alpha goes 0 to 1 in 0.1 s, then restarts at 0.5 and fades to 0 over 5 s with the randomly
    // picked ease.
    whiteFlashModifier = new ParallelEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.1f, 0f, 1f), new AlphaModifier(5f, 0.5f, 0f, easeRandom)));
    whiteFlash.registerEntityModifier(whiteFlashModifier);
  }

  /**
   * Finishing a layer modifier re-enables cosmic changes and hides the stars, whose physics
   * handlers keep running until the next start resets them.
   */
  public void addModifierListener(IEntityModifier modifier) {
    modifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {

      @Override
      public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
      }

      @Override
      public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
        readyToChange = true;
        endWhiteCirclesAnimation();
      }
    });
  }

  public void clearEntityAssignments(Entity entity) {
    entity.clearEntityModifiers();
    entity.clearUpdateHandlers();
  }

  /**
   * Stores the event only; positions and modifiers are computed on the next reactToCameraChange.
   */
  @Override
  public void reactToCosmicChange(int cosmicEvent) {
    this.cosmicEvent = cosmicEvent;
  }

  public void onLoadGraphics() {
    if (isGraphicsLoaded) {
      return;
    }
    // Both layer sprites share the region created from this single 512 by 512 atlas.
    bigBangLayerTexture = new BitmapTextureAtlas(SolarSystem.textureManager, 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    bigBangLayerRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigBangLayerTexture, SolarSystem.context, "bigBang1.png", 0, 0);

    bigBangLayerOpacity[0] = 0.8f;
    bigBangLayerOpacity[1] = 0.4f;

    // Children are attached in order layers, flash, stars, so the stars draw above the flash and
    // the flash draws above the layers.
    for (int i=0; i<bigBangLayer.length; i++) {
      bigBangLayer[i] = new Sprite(0f, 0f, bigBangLayerRegion, SolarSystem.vbo);
      setBlendFunction(bigBangLayer[i]);
      entity.attachChild(bigBangLayer[i]);
      bigBangLayer[i].setAlpha(bigBangLayerOpacity[i]);
    }

    // Reaching from -200 to 1260 wide and -200 to 1300 tall, it extends past the edges of the area
    // it covers.
    whiteFlash = new Rectangle(-200f, -200f, 1460f, 1500f, SolarSystem.vbo);
    whiteFlash.setColor(1f, 1f, 1f);
    whiteFlash.setAlpha(0.0f);
    entity.attachChild(whiteFlash);

    for (int i=0; i<whiteStars.length; i++) {
      // Stars start off-screen at -200,-200 and stay there until startWhiteCirclesAnimation moves
      // them.
      whiteStars[i] = new Rectangle(-200f, -200f, 2f, 2f, SolarSystem.vbo);
      whiteStars[i].setColor(1f, 1f, 1f);
      entity.attachChild(whiteStars[i]);
    }
    entity.setCullingEnabled(true);

    // The texture is loaded only after every sprite that uses it exists; the flag is set last.
    loadBigBangTexture();

    isGraphicsLoaded = true;
  }

  public void onUnloadGraphics() {
    if (isGraphicsLoaded) {
      // Teardown is skipped when the entity has no children, but readyToChange and the loaded flag
      // are still reset, so the next load rebuilds everything.
      if (entity.getChildCount() > 0) {
        for (int i=0; i<bigBangLayer.length; i++) {
          bigBangLayer[i].clearEntityModifiers();
          bigBangLayer[i].dispose();
          bigBangLayer[i].detachSelf();
        }

        whiteFlash.clearUpdateHandlers();
        whiteFlash.clearEntityModifiers();
        whiteFlash.dispose();
        whiteFlash.detachSelf();

        unloadBigBangTexture();

        // unload white circles
        for (int i=0; i<whiteStars.length; i++) {
          whiteStars[i].clearUpdateHandlers();
          whiteStars[i].clearEntityModifiers();
          whiteStars[i].dispose();
          whiteStars[i].detachSelf();
        }
      }
      readyToChange = true;

      isGraphicsLoaded = false;
    }
  }

  public void loadBigBangTexture() {
    // Checking hardware state keeps a repeated call from loading the atlas twice.
    if (!bigBangLayerTexture.isLoadedToHardware()) {
      bigBangLayerTexture.load();
    }
  }

  public void unloadBigBangTexture() {
    // Unloading only when loaded makes repeated unload calls harmless.
    if (bigBangLayerTexture.isLoadedToHardware()) {
      bigBangLayerTexture.unload();
    }
  }

  /**
   * Visibility here means creating or disposing the graphics, not toggling isVisible on existing
   * sprites.
   */
  public void setVisibility(boolean visibility) {
    if (visibility) {
      onLoadGraphics();
    } else {
      onUnloadGraphics();
    }
  }

}
