package pl.com.veltazo;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * 
 * Used to create label components.
 * 
 */
public class LabelFactory {

	private LabelFactory() {
	}

	/**
	 * Creates a new label control.
	 * 
	 * @param title
	 *            The string to display.
	 * @param b
	 *            The label border type.
	 */
	public static JLabel createLabel(final String title, final Border b) {
		return createLabel(title, null, b);
	}

	/**
	 * Creates a new label control.
	 * 
	 * @param title
	 *            The string to display.
	 * @param icon
	 *            The image to display.
	 */
	public static JLabel createLabel(final String title, final Icon icon) {
		return createLabel(title, icon, JLabel.LEADING, null);
	}

	/**
	 * Creates a new label control.
	 * 
	 * @param title
	 *            The string to display.
	 * @param icon
	 *            The image to display.
	 * @param b
	 *            The label border type.
	 */
	public static JLabel createLabel(final String title, final Icon icon,
			final Border b) {
		return createLabel(title, icon, JLabel.LEADING, b);
	}

	/**
	 * Creates a new label control.
	 * 
	 * @param title
	 *            The string to display.
	 * @param horizontalAlignment
	 *            The label alignment.
	 * @param b
	 *            The label border type.
	 */
	public static JLabel createLabel(final String title,
			final int horizontalAlignment, final Border b) {
		return createLabel(title, null, horizontalAlignment, b);
	}

	/**
	 * Creates a new label control.
	 * 
	 * @param title
	 *            The string to display.
	 * @param icon
	 *            The image to display.
	 * @param align
	 *            The label alignment.
	 * @param b
	 *            The border type.
	 */
	public static JLabel createLabel(final String title, final Icon icon,
			final int align, final Border b) {
		JLabel label = new JLabel(title, icon, align);
		label.setBorder(b);
		return label;
	}

	/**
	 * Creates a new label control.
	 * 
	 * @param title
	 *            The string to display.
	 * @param style
	 *            The label font style.
	 */
	public static JLabel createLabel(final String title, final int style) {
		return createLabel(title, null, null, style);
	}

	/**
	 * Creates a new label control.
	 * 
	 * @param title
	 *            The string to display.
	 * @param b
	 *            The border type.
	 * @param style
	 *            The label font style.
	 */
	public static JLabel createLabel(final String title, final Border b,
			final int style) {
		return createLabel(title, null, b, style);
	}

	/**
	 * Creates a new label control.
	 * 
	 * @param title
	 *            The string to display.
	 * @param icon
	 *            The image to display.
	 * @param style
	 *            The label font style.
	 */
	public static JLabel createLabel(final String title, final Icon icon,
			final int style) {
		return createLabel(title, icon, null, style);
	}

	/**
	 * Creates a new label control.
	 * 
	 * @param title
	 *            The string to display.
	 * @param icon
	 *            The image to display.
	 * @param b
	 *            The label border type.
	 * @param style
	 *            The label font style.
	 */
	public static JLabel createLabel(final String title, final Icon icon,
			final Border b, final int style) {
		return createLabel(title, icon, JLabel.LEADING, b, style);
	}

	/**
	 * Creates a new label control.
	 * 
	 * @param title
	 *            The string to display.
	 * @param icon
	 *            The image to display.
	 * @param align
	 *            The label alignment.
	 * @param b
	 *            The label border.
	 * @param style
	 *            The label font style.
	 */
	public static JLabel createLabel(final String title, final Icon icon,
			final int align, final Border b, final int style) {
		JLabel label = new JLabel(title, icon, align);
		label.setBorder(b);
		label.setFont(label.getFont().deriveFont(style));
		return label;
	}

	/**
	 * Creates a new label control.
	 * 
	 * @param title
	 *            The string to display.
	 * @param font
	 *            The label font.
	 */
	public static JLabel createLabel(final String title, final Font font) {
		return createLabel(title, null, null, font);
	}

	/**
	 * Creates a new label control.
	 * 
	 * @param title
	 *            The string to display.
	 * @param b
	 *            The border type.
	 * @param font
	 *            The label font.
	 */
	public static JLabel createLabel(final String title, final Border b,
			final Font font) {
		return createLabel(title, null, b, font);
	}

	/**
	 * Creates a new label control.
	 * 
	 * @param title
	 *            The string to display.
	 * @param icon
	 *            The image to display.
	 * @param fnt
	 *            The label font.
	 */
	public static JLabel createLabel(final String title, final Icon icon,
			final Font fnt) {
		return createLabel(title, icon, null, fnt);
	}

	/**
	 * Creates a new label control.
	 * 
	 * @param title
	 *            The string to display.
	 * @param icon
	 *            The image to display.
	 * @param b
	 *            The label border type.
	 * @param font
	 *            The label font.
	 */
	public static JLabel createLabel(final String title, final Icon icon,
			final Border b, final Font font) {
		return createLabel(title, icon, JLabel.LEADING, b, font);
	}

	/**
	 * Creates a new label control.
	 * 
	 * @param title
	 *            The string to display.
	 * @param icon
	 *            The image to display.
	 * @param align
	 *            The label alignment.
	 * @param b
	 *            The label border type.
	 * @param font
	 *            The label font.
	 */
	public static JLabel createLabel(final String title, final Icon icon,
			final int align, final Border b, final Font font) {
		JLabel label = new JLabel(title, icon, align);
		label.setBorder(b);
		label.setFont(font);
		return label;
	}

}
