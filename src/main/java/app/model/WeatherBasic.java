/*
 * Empty class serving as the type of Weather.basic; with no equals override it compares by
 * identity.
 */
package app.model;

public final class WeatherBasic {}
