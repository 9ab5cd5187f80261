package com.selrivan.endlessuniverse;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

//sets the random flip, rotation and scale of the two layered space backgrounds
public class Space extends CosmicBody 
{
	/**
	 * Both sprites draw the same region of one 960x800 atlas, so a single texture serves both
	 * layers.
	 */
	BitmapTextureAtlas spaceTexture;
	Sprite spaceBackground[] = new Sprite[2];
	ITextureRegion spaceBackgroundRegion;
	float rotationDirection[] = new float[2];
	int randomOrientation[] = new int[2];
	ParallelEntityModifier spaceMod;  
	boolean showStars = true;

	/**
	 * Per-layer targets. Index 0 is the opaque base layer, and index 1 is a 0.7-alpha overlay that
	 * grows more.
	 */
	float[] alphaEnd = new float[2];
	float[] scaleEnd = new float[2];

	public Space()
	{
  		 // These must be filled before intakePreferenceChange, because loading the graphics reads
  		 // alphaEnd for each sprite's starting alpha.
  		 alphaEnd[0] = 1.00f;
  		 alphaEnd[1]= 0.7f;
  		 
 		 scaleEnd[0] = 1.25f;
  		 scaleEnd[1] = 1.6f;
  		 
  		intakePreferenceChange();
	}

	@Override
	public void intakePreferenceChange()
	{
		changeVisibility(showStars);
		// Graphics are ready at once, so the body can accept the next change.
		readyToChange = true;

	}
	public void changeVisibility(boolean showStars)
	{
		if(showStars)
			onLoadGraphics();
		else
			onUnloadGraphics();
	}

	//make these booleans so it wont load twice
	boolean isGraphicsLoaded = false;
	public void onLoadGraphics()
	{

		// See if the graphics have been loaded
		if(!isGraphicsLoaded)
		{

			// Use the gfx folder path
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			
			// Create the textures
		    spaceTexture = new BitmapTextureAtlas(SolarSystem.textureManager, 960, 800, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The asset is read from gfx/ because the base path set just above is static on the
			// factory, and it stays in force for other atlases too.
			spaceBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(spaceTexture, SolarSystem.context, "spaceBackground0.jpg",0,0);
				

			// Check to see if the textures have been loaded
	        if(!spaceTexture.isLoadedToHardware()) 
	        	spaceTexture.load();

			// Initialize the sprites with textures and add them to the primary rotated object
			for(int i=0; i< 2; i++)
			{
				// Initialize the sprite
				spaceBackground[i] = new Sprite(0, 0, spaceBackgroundRegion, SolarSystem.vbo);

				// Set the blend function for alpha blending
				setBlendFunction(spaceBackground[i]);

				// Set the initial alpha value
				spaceBackground[i].setAlpha(alphaEnd[i]);

				// Add to the entity
				entity.attachChild(spaceBackground[i]);
				
			} 
			
			// Guards against creating and attaching a second pair of sprites when loading is
			// repeated.
			isGraphicsLoaded = true;

		}

	}
	
	public void onUnloadGraphics()
	{
		
		if(isGraphicsLoaded)
		{
			// With no children, neither the sprites nor the texture are touched, yet the flag
			// below is still cleared.
			if(entity.getChildCount() > 0) 
			{
				// Unload the sprites
				for(int i=0; i<2; i++)
				{
					// Modifiers are cleared first so a running scale or rotation cannot finish
					// later and set readyToChange for a detached sprite.
					spaceBackground[i].clearEntityModifiers();
					spaceBackground[i].clearUpdateHandlers();	
					spaceBackground[i].dispose();
					spaceBackground[i].detachSelf();
				}
	
				// Unload the texture
				
				if(spaceTexture.isLoadedToHardware()) 
					spaceTexture.unload();
								
			}
			
			isGraphicsLoaded = false;
		}
	}


	  public void reactToCameraChange()
	  {
		  // setSpaceSequence needs the sprites, which exist only while the graphics are loaded.
		  if(showStars)
			{
			  setSpaceSequence();
			  // Stays false until a modifier listener reports that the animation finished.
			  readyToChange = false;
			}
			else
				readyToChange = true;
	 }
	  
	  public void reactToCosmicChange()
	  {
		  
	  }
	    
	    public void setSpaceSequence()
	    {
	    	setRandomFlip();
	    	setRotationDirectionAndAngle();
	    	setSpaceModifier();
	    }
	    
		public void setRandomFlip()
		{
		
			// Randomly change the orientation
			randomOrientation[0] = random.nextInt(3);
			// Randomly change the orientation
			randomOrientation[1] = random.nextInt(3);

			// Layer 1 is redrawn until it differs from layer 0, so the two layers never share a
			// flip. Each redraw succeeds two times in three.
			while(randomOrientation[1] == randomOrientation[0])
			{
				randomOrientation[1] = random.nextInt(3);
			}

			// Change the orientation based on the random int
			for(int i = 0; i < 2; i++)
			{
				switch(randomOrientation[i])
				{
				case 0:
					spaceBackground[i].setFlippedHorizontal(false);
					spaceBackground[i].setFlippedVertical(false);
					break;
				case 1:
					spaceBackground[i].setFlippedHorizontal(true);
					spaceBackground[i].setFlippedVertical(false);
					break;
				case 2:
					spaceBackground[i].setFlippedHorizontal(true);
					spaceBackground[i].setFlippedVertical(true);
					break;
				case 3:
					spaceBackground[i].setFlippedHorizontal(false);
					spaceBackground[i].setFlippedVertical(true);
					break;
				
				}
			}
		}
    
		public void setRotationDirectionAndAngle()
		{
	
			if (random.nextBoolean() == true)
			{
				// Both layers turn the same way but by different angles over the same duration, 35
				// against 25 degrees, so they drift relative to each other.
				rotationDirection[0] = 35;
				rotationDirection[1] = 25;
			}
			else
			{
				rotationDirection[0] = -35;
				rotationDirection[1] = -25;
			}
		}
		
		public void setSpaceModifier()
		{
			// We are going to do a parallel modifier to each
			//  background sprite

		    //CONTROLS SCALE, ROTATION DIRECTION AND ANGLE
			for(int i = 0; i < 2; i++)
			{
				// Clearing first keeps a new sequence from stacking on an unfinished one.
				spaceBackground[i].clearEntityModifiers();
				spaceBackground[i].clearUpdateHandlers();
				
				// spaceMod is overwritten on each pass and ends up holding only layer 1's
				// modifier. Layer 0 scales from 1.0 to 1.25 and layer 1 from 1.0 to 1.6.
				spaceMod = new ParallelEntityModifier
				(
						//current scale, final scale
						new ScaleModifier(duration, 1.0f, scaleEnd[i]),
						
						//from angle, to angle
						new RotationModifier(duration, 0, rotationDirection[i])	
				);
			
				addModifierListener(spaceMod);
				spaceBackground[i].registerEntityModifier(spaceMod);
			}
		}
		
		public void addModifierListener(IEntityModifier modifier)
		{
			modifier.addModifierListener(new IModifier.IModifierListener<IEntity>()
			{
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
				{
				}
		
				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) 
				{ 
					// Each layer's modifier sets this when it ends. Both run for the same
					// duration, so they finish together.
					readyToChange = true;  
				}
			});
		}	
		
}
