/*
 * Stand-in for AndEngine's IModifier: a change to an item over time, with listeners told once
 * when it starts and once when it finishes.
 */
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances by at most pSecondsElapsed and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void addModifierListener(IModifierListener<T> pModifierListener);

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
