/*
 * Flies a single meteor sprite across the screen as one CosmicBody. When meteors are enabled,
 * reactToCameraChange flips a coin; on heads it loads graphics if needed, picks a spin direction,
 * an edge-to-edge path and one of three meteor images, then runs a parallel scale, rotation and
 * move modifier. When that modifier finishes, its listener hides the sprite and sets
 * readyToChange. isGraphicsLoaded guards loading and unloading so repeated calls neither attach a
 * second sprite nor unload twice. During black hole events the meteor shrinks to nothing while
 * moving to a point offset from the center of gravity.
 */
package com.selrivan.endlessuniverse;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseCubicInOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class Meteors extends CosmicBody
{

    /**
     * Cached from the preferences; it decides whether the graphics stay loaded.
     */
    boolean showMeteors = true;

    Sprite meteors;

    BitmapTextureAtlas meteorTexture;
    ITextureRegion meteorRegion;

    boolean isGraphicsLoaded = false;

    /**
     * Asset name under the "gfx/" base path; the first load uses meteor0.png.
     */
    String meteorAssetPath = "meteor0.png";

    ParallelEntityModifier meteorMod;

    IEaseFunction easeCubicInOut = EaseCubicInOut.getInstance();

    public Meteors()
    {
        // The base path is a static setting of the factory, so it applies to every later
        // createFromAsset call; intakePreferenceChange reads SolarSystem.solarSystemPreferences,
        // so that must already be set.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        intakePreferenceChange();
    }

    @Override
    public void reactToCameraChange()
    {
        // When meteors are off the body reports ready at once instead of waiting on a flight that
        // never starts.
        if(showMeteors)
        {
           setVisibility(true);
           // readyToChange stays false from launch until the modifier listener sees the flight
           // finish.
           if(random.nextBoolean())
           {
               meteors.setVisible(true);
               readyToChange = false;
               setRandomRotationDegree();
               setRandomPositionSet();

               changeMeteorGraphic();

               setMeteorModifier();
           }
        } else {
            readyToChange = true;
        }
    }


    public void changeMeteorGraphic()
    {
        // nextInt(3) gives 0 to 2, so the name is meteor0.png to meteor2.png; the path is updated
        // even when graphics are unloaded, so the next onLoadGraphics uses it.
        meteorAssetPath = "meteor" + Integer.toString(random.nextInt(3)) + ".png";
        if(showMeteors) {
            if(isGraphicsLoaded)
            {
                // Clearing the atlas sources first leaves the new image as the only source at the
                // atlas origin.
                meteorTexture.clearTextureAtlasSources();
                meteorRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(meteorTexture, SolarSystem.context, meteorAssetPath, 0, 0);
           }
        }
    }

    public void setMeteorModifier()
    {
        // Clearing first keeps an unfinished flight from running alongside the new one.
        meteors.clearEntityModifiers();
        meteors.clearUpdateHandlers();

        // In the black hole range the meteor shrinks from 0.8 to 0 and moves to 256, 128 past the
        // center of gravity in a third of the duration, while the spin takes the whole duration;
        // with a duration of 6 it vanishes after 2 seconds and the group ends at 6.
        if(cosmicEvent >= BLACKHOLE && cosmicEvent <= BLACKHOLE_TO_NOTHING)
        {
            toX = getCenterOfGravity() + 256;
            toY = getCenterOfGravityY() + 128;
            meteorMod = new ParallelEntityModifier(new SequenceEntityModifier(new ScaleModifier(duration / 3.0f, 0.8f, 0.0f, easeCubicInOut )) , new RotationModifier(duration, 0, rotationDegree[0]), new MoveModifier(duration / 3.0f, fromX, toX, fromY, toY, easeCubicInOut));
        } else {
            // Otherwise it pulses from 0.4 to 0.7 and back in two halves while moving linearly
            // along the chosen path for the full duration.
            meteorMod = new ParallelEntityModifier(new SequenceEntityModifier(new ScaleModifier(duration / 2.0f, 0.4f, 0.7f, easeCubicInOut), new ScaleModifier(duration / 2.0f, 0.7f, 0.4f, easeCubicInOut )) , new RotationModifier(duration, 0, rotationDegree[0]), new MoveModifier(duration, fromX, toX, fromY, toY));
        }

        // The listener is added before registration so the finish of this flight is always seen.
        addModifierListener(meteorMod);
        meteors.registerEntityModifier(meteorMod);
    }

    public void setRandomRotationDegree()
    {
        // One full turn, clockwise or counterclockwise at random.
        if(random.nextBoolean())
        {
            rotationDegree[0] = 360.0f;} else {
            rotationDegree[0] = -360.0f;
        }
    }

    public void setRandomPositionSet()
    {
        // Each case starts on one screen edge and ends on the opposite edge, with the coordinate
        // along the edge picked at random for both ends.
        switch (random.nextInt(3))
                {
                    case 0:
                        fromX = 0;
                        toX = SCREEN_WIDTH;
                        fromY = random.nextInt(SCREEN_HEIGHT);
                        toY = random.nextInt(SCREEN_HEIGHT);
                        break;
                    case 1:
                        fromX = random.nextInt(SCREEN_WIDTH);
                        toX = random.nextInt(SCREEN_WIDTH);
                        fromY = 0;
                        toY = SCREEN_HEIGHT;
                        break;
                    case 2:
                        fromX = SCREEN_WIDTH;
                        toX = 0;
                        fromY = random.nextInt(SCREEN_HEIGHT);
                        toY = random.nextInt(SCREEN_HEIGHT);
                        break;
                    case 3:
                        fromX = random.nextInt(SCREEN_WIDTH);
                        toX = random.nextInt(SCREEN_WIDTH);
                        fromY = SCREEN_HEIGHT;
                        toY = 0;
                    break;
                }
    }
    @Override
    public void reactToCosmicChange()
    {

    }

    public void onLoadGraphics()
    {
        if(!isGraphicsLoaded) {

            // The sprite starts off-screen at (-200, -200) and stays hidden there until a flight
            // moves it.
            meteorTexture = new BitmapTextureAtlas(SolarSystem.textureManager, 128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            meteorRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(meteorTexture, SolarSystem.context, meteorAssetPath, 0, 0);
            meteors = new Sprite(-200, -200, meteorRegion, SolarSystem.vbo);
            entity.attachChild(meteors);
            meteors.setAlpha(1.0f);

            meteorTexture.load();

            isGraphicsLoaded = true;
        }
    }

    public void onUnloadGraphics()
    {
        if(isGraphicsLoaded) {
            // The sprite is torn down only while the entity still has children; the flags below
            // reset either way.
            if(entity.getChildCount() > 0 )
            {
                meteors.clearEntityModifiers();
                meteors.clearUpdateHandlers();

                meteors.dispose();
                meteors.detachSelf();

                meteorTexture.unload();
            }
            // Reporting ready keeps anything from waiting on a meteor whose graphics are gone.
            readyToChange = true;
            isGraphicsLoaded = false;
        }
    }

    public void addModifierListener(final IEntityModifier modifier)
    {
        modifier.addModifierListener(new IEntityModifier.IEntityModifierListener()	{
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }
            @Override
            public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
                // The sprite is hidden after every flight, so reactToCameraChange must show it
                // again before the next one.
                readyToChange = true;
                meteors.setVisible(false);
            }
        });
    }

    public void setVisibility(boolean visibility)
    {
        // Visibility here means loading or unloading the texture and sprite, not just hiding them.
        if(visibility)
        {
            onLoadGraphics();
        } else {

            onUnloadGraphics();
        }
    }
    @Override
    public void intakePreferenceChange()
    {
        // Applies the current setting at once by loading or unloading the graphics.
        showMeteors = SolarSystem.solarSystemPreferences.isShowMeteors();
        setVisibility(showMeteors);
    }

}
