/*
 * The two screen orientations; DeviceUtils reports any configuration other than landscape as
 * PORTRAIT.
 */
package nz.co.elteria.model;

public enum Orientation
{
	PORTRAIT,
	LANDSCAPE
}
