/*
 * Stand-in for AndEngine's duration modifiers: runs for a fixed number of seconds and sets its
 * values from the eased share of that time (linear unless an ease is given).
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier extends EntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	protected DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float secondsUsed = Math.max(0, Math.min(this.mDuration - this.mSecondsElapsed, pSecondsElapsed));
		this.mSecondsElapsed += secondsUsed;
		final float percentage = this.isManagedFinished() ? 1 : this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
		this.onSetValues(pItem, percentage);
		return secondsUsed;
	}

	@Override
	protected boolean isManagedFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	/** Sets the item's values for the given share (0 at the start, 1 at the end) of the change. */
	protected abstract void onSetValues(IEntity pItem, float pPercentage);

	protected static float getValue(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}
}
