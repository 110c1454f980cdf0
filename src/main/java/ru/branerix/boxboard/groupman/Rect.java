/*
 * Mutable rectangle of four public doubles, set once by the constructor.
 */
package ru.branerix.boxboard.groupman;

/**
 * Прямоугольник в единицах SVG
 */
public class Rect {
	public double x, y, width, height;

	public Rect(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
