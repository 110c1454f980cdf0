/*
 * Writes a properties.xml whose only item has a value but no name and runs main. It then expects
 * the error frame with a label and no main frame. The original settings file is put back in
 * finally, even on failure.
 */
package ru.branerix.boxboard;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * Start failure: main shows ErrorFrame instead of the frame.
 */
public class ErrorFrameTest {

	@Test
	public void aSettingWithoutNameShowsTheErrorFrame() throws Exception {
		byte[] kept = Gui.keepProperties();
		try {
			Files.write(new File("properties.xml").toPath(),
				"<items><item value=\"1\"/></items>".getBytes("UTF-8"));
			BoxBoardClient.main(new String[0]);
			JFrame ef = (JFrame) Gui.shown("Коробочки: программа не запущена");
			assertNotNull(ef);
			assertNotNull(Gui.find(ef.getContentPane(), JLabel.class, null));
			assertNull(Gui.shown("Коробочки"));
			ef.dispose();
		} finally {
			Gui.restoreProperties(kept);
		}
	}
}
