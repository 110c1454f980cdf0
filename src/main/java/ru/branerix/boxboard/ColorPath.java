package ru.branerix.boxboard;

/**
 * class for one color class of pathes
 * 
 */
class ColorPath {
	
	/** path color */
	String color = "";
	/** total length */
	double length = 0;

	/**
	 * One stroke colour with the summed length of all paths drawn in it.
	 */
	public ColorPath(String color, double length) {
		this.color = color;
		this.length = length;
	}
}
