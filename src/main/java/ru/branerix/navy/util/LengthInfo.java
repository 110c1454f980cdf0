/*
 * Collects the individual path lengths recorded for one stroke color; totalLength sums them on
 * each call and returns 0.0 when none were added.
 */
package ru.branerix.navy.util;

import java.util.Vector;

class LengthInfo {
        
        Vector<Double> lengths = new Vector<Double>();
		public String color = "";
		
		public LengthInfo(String color) {
			this.color = color;
		}

		public void add(double length) {
				lengths.add(length);
		}
		
		public double totalLength() {
				double res = 0.0;
        for (int i = 0; i < lengths.size(); i++) {
					res += lengths.elementAt(i);
				}
				
				return res;
		}

}
