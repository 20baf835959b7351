/*
 * Shows a dialog with a message above an indeterminate progress bar while long work runs. The
 * constructor builds the components and layout, positions the window, and only then sets the
 * message, because the label does not exist until buildLayout has run.
 */
package pl.com.veltazo;

import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * 
 * Represents the window that can be displayed during the time consuming
 * computations.
 * 
 */
public class ProgressDialog extends BaseDialog {

	private static final long serialVersionUID = 4347133963615482168L;

	private javax.swing.JProgressBar progressBar;
	private javax.swing.JLabel messageLabel;

	/**
	 * Default constructor.
	 * 
	 * @param parent
	 *            The parent window.
	 * @param modal
	 *            Whether the window is modal.
	 * @param title
	 *            The window title.
	 * @param message
	 *            The message to be displayed.
	 */
	public ProgressDialog(final JDialog parent, final boolean modal,
			final String title, final String message) {
		super(parent, modal, title);
		buildLayout();
		centerOn(parent);
		messageLabel.setText(message);
	}

	private void buildLayout() {
		progressBar = new JProgressBar();
		messageLabel = new JLabel();

		// The close button does nothing, so the dialog stays up until code hides or disposes of
		// it.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setResizable(false);
		progressBar.setIndeterminate(true);
		messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		messageLabel.setText(text);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Both components share one column with container gaps on each side, preferring 380 pixels
		// of width and stretching without limit.
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(
								layout
										.createSequentialGroup()
										.addContainerGap()
										.add(
												layout
														.createParallelGroup(
																GroupLayout.LEADING)
														.add(
																GroupLayout.TRAILING,
																messageLabel,
																GroupLayout.DEFAULT_SIZE,
																380,
																Short.MAX_VALUE)
														.add(
																GroupLayout.TRAILING,
																progressBar,
																GroupLayout.DEFAULT_SIZE,
																380,
																Short.MAX_VALUE))
										.addContainerGap()));

		// Vertically the label prefers 104 pixels and takes any extra height, while the bar keeps
		// its preferred height below a related gap.
		layout
				.setVerticalGroup(layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(
								GroupLayout.TRAILING,
								layout
										.createSequentialGroup()
										.addContainerGap()
										.add(
												messageLabel,
												GroupLayout.DEFAULT_SIZE, 104,
												Short.MAX_VALUE)
										.addPreferredGap(
												LayoutStyle.RELATED)
										.add(progressBar,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap()));

		// Center the window on the screen using its preferred size.

		Dimension size = this.getPreferredSize();

		double height = getToolkit().getScreenSize().getHeight();
		double width = getToolkit().getScreenSize().getWidth();

		// Places the top-left corner so that the preferred size is centred on the screen; a
		// 1920x1080 screen and a 400x150 preferred size give (760, 465).
		this.setLocation((int) ((width / 2.0) - (size.getSize().getWidth() / 2.0)),
				(int) ((height / 2.0) - (size.getSize().getHeight() / 2.0)));

		// pack resizes the window to its preferred size but keeps the location just set.
		pack();
	}

	/**
	 * Initial label text applied in buildLayout; the constructor then replaces it with the
	 * caller's message.
	 */
	private final static String text = "".intern();

}
