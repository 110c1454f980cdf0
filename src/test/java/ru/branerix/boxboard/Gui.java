package ru.branerix.boxboard;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.apache.batik.bridge.UpdateManagerAdapter;
import org.apache.batik.bridge.UpdateManagerEvent;
import org.apache.batik.swing.JSVGCanvas;

/**
 * Test helpers: run on the EDT, wait for Batik's reloads, find components.
 */
public class Gui {

	/**
	 * Runs c on the EDT and returns its result. Any Exception thrown inside is rethrown in the
	 * calling thread.
	 */
	public static <T> T edt(final Callable<T> c) throws Exception {
		// One-element arrays carry the result and the error out of the inner Runnable, whose
		// captured locals must be final.
		final Object[] res = new Object[1];
		final Exception[] err = new Exception[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					res[0] = c.call();
				} catch (Exception e) {
					err[0] = e;
				}
			}
		});
		if (err[0] != null) throw err[0];
		return (T) res[0];
	}

	/**
	 * A lambda without a value resolves to this overload; one that returns a value resolves to the
	 * Callable one.
	 */
	public static void edt(final Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Polls on the EDT every 50 ms for at most 30 s, then fails the test with the given name.
	 */
	public static void waitFor(String what, Callable<Boolean> c) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			if (edt(c)) return;
			Thread.sleep(50);
		}
		fail("timed out waiting for " + what);
	}

	/** counts the update managers started and stopped on a canvas */
	static class Watch extends UpdateManagerAdapter {
		int started, stopped;
		/**
		 * Starts at creation, so a canvas that never reports counts as quiet 400 ms after being
		 * watched.
		 */
		long last = System.currentTimeMillis();

		public void managerStarted(UpdateManagerEvent e) {
			started++;
			last = System.currentTimeMillis();
		}

		public void managerStopped(UpdateManagerEvent e) {
			stopped++;
			last = System.currentTimeMillis();
		}
	}

	/**
	 * Runs the action on the EDT and waits until the target canvas has reloaded its document,
	 * every canvas of the frame that stopped has started again, and all have been quiet a while.
	 */
	public static void reloads(final BoxBoardClient bb, JSVGCanvas target, Runnable action) throws Exception {
		// Listeners are attached before the action runs, so no start or stop event is missed.
		final JSVGCanvas[] all = { bb.canvas, bb.modelPlacer.canvas, bb.modelPlacer.placeCanvas };
		final Watch[] w = new Watch[3];
		for (int i = 0; i < 3; i++) {
			w[i] = new Watch();
			all[i].addUpdateManagerListener(w[i]);
		}
		// The target must be one of these three canvases; otherwise indexOf gives -1 and the
		// lookup throws.
		final Watch t = w[java.util.Arrays.asList(all).indexOf(target)];
		edt(action);
		waitFor("canvas reload", () -> {
			// Settled means the target has started at least once, every canvas that stopped has
			// also started, and none has had an event for 400 ms.
			boolean settled = t.started > 0;
			for (Watch x : w) {
				settled &= x.stopped == 0 || x.started > 0;
				settled &= System.currentTimeMillis() - x.last > 400;
			}
			return settled;
		});
		for (int i = 0; i < 3; i++) {
			all[i].removeUpdateManagerListener(w[i]);
		}
	}

	/** runs the action in the canvas's update thread, where its DOM may be changed */
	public static void inCanvas(JSVGCanvas c, Runnable r) throws Exception {
		// The canvas must already have an update manager, that is, a loaded document.
		c.getUpdateManager().getUpdateRunnableQueue().invokeAndWait(r);
	}

	public static <T extends Component> T find(Container root, Class<T> cls, String text) {
		for (Component c : root.getComponents()) {
			// A non-null text only matches buttons. With null, the first component of the class
			// found depth first is returned.
			if (cls.isInstance(c) && (text == null
					|| (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())))) {
				return (T) c;
			}
			if (c instanceof Container) {
				T res = find((Container) c, cls, text);
				if (res != null) return res;
			}
		}
		return null;
	}

	public static void press(Container root, String text) throws Exception {
		final AbstractButton b = find(root, AbstractButton.class, text);
		edt(() -> b.doClick());
	}

	/** the frame as main builds it, shown */
	public static BoxBoardClient start() throws Exception {
		return edt(() -> {
			BoxBoardClient b = new BoxBoardClient();
			b.setVisible(true);
			return b;
		});
	}

	/** a click on a row of the template list, as the user does; waits until it is drawn */
	public static void choose(final BoxBoardClient bb, final int row) throws Exception {
		reloads(bb, bb.canvas, () -> {
			Rectangle r = bb.dataList.getCellBounds(row, row);
			// Pressed, released and clicked in that order, like a real click. The button mask is
			// set only on the press, while the button is held. The point is 5 px in from the left,
			// at the middle of the row.
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
				bb.dataList.dispatchEvent(new MouseEvent(bb.dataList, id, System.currentTimeMillis(),
					id == MouseEvent.MOUSE_PRESSED ? MouseEvent.BUTTON1_DOWN_MASK : 0,
					r.x + 5, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	/** shows a tab; tabs 2 and 3 wait for their canvas to load, the first time or on a change */
	public static void tab(final BoxBoardClient bb, final int index) throws Exception {
		Runnable select = () -> bb.tp.setSelectedIndex(index);
		// Tab 3 always waits. Tab 2 waits only before its first load, since an already loaded
		// canvas does not reload and reloads would time out.
		if (index == 2) reloads(bb, bb.modelPlacer.placeCanvas, select);
		else if (index == 1 && bb.modelPlacer.canvas.getUpdateManager() == null) reloads(bb, bb.modelPlacer.canvas, select);
		else edt(select);
	}

	public static ru.branerix.boxboard.groupman.GroupManager groupManager(BoxBoardClient bb) {
		return bb.modelPlacer.groupManager;
	}

	/** the status line as the user reads it */
	public static String status(BoxBoardClient bb) {
		// Tags and &nbsp; are stripped and whitespace collapsed: "<b>a</b>&nbsp; b" becomes "a b".
		return bb.infoLabel.getText().replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replaceAll("\\s+", " ").trim();
	}

	public static Window shown(String title) {
		for (Window w : Window.getWindows()) {
			// Only showing frames and dialogs with exactly this title match; the first one found
			// is returned.
			if (w.isShowing() && w instanceof java.awt.Frame && title.equals(((java.awt.Frame) w).getTitle())) return w;
			if (w.isShowing() && w instanceof java.awt.Dialog && title.equals(((java.awt.Dialog) w).getTitle())) return w;
		}
		return null;
	}

	/** properties.xml of the working directory, kept to be put back after a test that changes it */
	public static byte[] keepProperties() throws Exception {
		// The file must exist, otherwise reading it throws and the test stops before changing
		// anything.
		return Files.readAllBytes(new File("properties.xml").toPath());
	}

	public static void restoreProperties(byte[] kept) throws Exception {
		Files.write(new File("properties.xml").toPath(), kept);
	}
}
