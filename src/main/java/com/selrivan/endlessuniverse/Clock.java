/*
 * Declares an empty class with no fields or methods.
 */
package com.selrivan.endlessuniverse;

public class Clock {
}
