/*
 * Draws a classic box so its document exists, then checks that drawText fills the text with the
 * given colour.
 */
package ru.branerix.boxboard.models;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The drawing helpers of the models.
 */
public class DrawBoxTest {

	@Test
	public void textIsFilledWithTheGivenColour() {
		DrawBox box = new BoxClassic();
		box.draw();
		assertEquals(DrawBox.clRed, box.drawText(box.doc, 10, 10, "x", 10, DrawBox.clRed).getAttribute("fill"));
	}
}
