/*
 * Shows a startup failure message in a padded label, centred on the screen; closing the window
 * ends the whole program.
 */
package ru.branerix.boxboard.badnews;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Окно с сообщением об ошибке запуска; закрытие окна завершает программу.
 */
public class ErrorFrame extends JFrame {

	public ErrorFrame(String message) {
		super("Коробочки: программа не запущена");
		JLabel label = new JLabel("Ошибка при запуске: " + message);
		label.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		getContentPane().add(label, BorderLayout.CENTER);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// pack sizes the frame to the label first, so the centring below uses the real size.
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}
}
