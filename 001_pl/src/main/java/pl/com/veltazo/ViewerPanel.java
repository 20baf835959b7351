/*
 * A Swing panel that builds a toolbar-driven viewer on top of DocumentViewer and keeps three
 * pieces of view state: zoom, rotation and a step count. The button handlers change that state and
 * then call redraw. The constructor sets the defaults and calls buildUi, which picks a layout from
 * isCompactView and the static layoutMode and attaches a new listener object to each button it
 * creates. ViewerActionListener, for example, reaches zoomOut through accessZoomOut, one of the
 * static access methods at the end of the class. load resets the state and, in compact view, may
 * wait for the viewport to get a size; reflowIfLoaded re-fits only after a load.
 */
package pl.com.veltazo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;

public class ViewerPanel extends DocumentViewer {

    private static final long serialVersionUID = 5955891649336239741L;
    /**
     * Step counter that starts at 1; the handlers that lower it never take it below 1, and load
     * and resetStepAction put it back to 1.
     */
    private int stepCount;
    /**
     * Zoom factor; the zoom handlers snap it to tenths and hold it between 0.1 and 10. The
     * constructor starts it at 0.8, but load sets it to 1.0.
     */
    private float zoom;
    /**
     * Rotation in degrees; the rotate handlers keep it at 0, 90, 180 or 270 by wrapping around
     * 360.
     */
    private int rotation;
    /**
     * Set by load once it finishes; reflowIfLoaded does nothing until then.
     */
    private boolean loaded;
    private JButton rotateRightButton;
    private JButton fitPanelButton;
    private JButton zoomOutButton;
    private JButton coarseIncreaseButton;
    private JButton rotateLeftButton;
    private JButton refreshButton;
    private JButton coarseDecreaseButton;
    private JButton resetStepButton;
    private JLabel pageLabel;
    private JLabel zoomLabel;
    private JToolBar mainToolBar;
    private JToolBar topToolBar;
    private JPanel bottomPanel;
    private JTextField rotationField;
    private JTextField stepField;
    private JTextField zoomDisplayField;
    private JFormattedTextField zoomField;
    private JTextField pageField;
    private JButton openButton;
    private JButton printButton;
    private JButton saveButton;
    private JButton refreshTopButton;
    private JButton nextButton;
    private JButton resetTopButton;
    private JScrollPane scrollPane;
    private JPanel topPanel;
    private JButton fitWindowButton;
    private JButton zoomInTopButton;
    private JPanel contentPanel;
    private JButton prevButton;
    private JButton zoomInButton;
    private JButton previousButton;
    private JButton zoomOutTopButton;
    /**
     * Static, so one value is shared by every ViewerPanel. buildUi reads it only in compact view,
     * where 0 leaves out the bottom toolbar. load reads it once to decide between returning early
     * and redrawing.
     */
    public static int layoutMode;

    /**
     * labels[0] is the message of the exception thrown by loadBytes. labels[1] and labels[2] are
     * the BorderLayout constraints for the scroll pane and the toolbar panels. labels[3] is the
     * font family for the toolbar text.
     */
    private static final String[] labels = {
            decode(""), decode(""), decode(""), decode("")
    };

    // Strings are stored XOR-masked with a five-value key.
    private static String decode(final String masked) {
        final char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            final int key;
            // The key repeats every five characters, chosen by index % 5; XOR with the same key
            // undoes itself, so this routine both masks and unmasks.
            switch (index % 5) {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // intern returns the canonical String instance, so equal decoded labels share one object.
        return new String(chars).intern();
    }

    public ViewerPanel(boolean jp2Reader) {
        // Passes jp2Reader unchanged to the DocumentViewer constructor, then starts with step 1,
        // zoom 0.8, rotation 0 and nothing loaded; buildUi runs last.
        super(jp2Reader);
        this.stepCount = 1;
        this.zoom = 0.8f;
        this.rotation = 0;
        this.loaded = false;
        this.buildUi();
    }

    private void buildUi() {
        // BorderLayout is needed because every add in buildUi passes one of the labels as a region
        // constraint.
        this.setLayout(new BorderLayout());

        this.contentPanel = new JPanel();
        this.scrollPane = new JScrollPane();

        // The content panel becomes the scroll pane's view, so whatever is placed in it scrolls;
        // load empties it with removeAll.
        this.scrollPane.setViewportView(this.contentPanel);

        // Compact view builds the top toolbar and adds the bottom toolbar only when layoutMode is
        // not 0; non-compact view builds only the bottom toolbar.
        if (isCompactView()) {
            this.topPanel = new JPanel();
            this.topPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            this.topPanel.setBorder(BorderFactory.createEtchedBorder());

            this.topToolBar = new JToolBar();
            // A toolbar that cannot be dragged out of the panel and whose buttons highlight on
            // hover.
            this.topToolBar.setFloatable(false);
            this.topToolBar.setRollover(true);

            this.refreshTopButton = new JButton();
            this.refreshTopButton.addActionListener(new RefreshTopButtonListener(this));
            
            this.topToolBar.add(this.refreshTopButton);

            this.resetTopButton = new JButton();
            this.resetTopButton.addActionListener(new ResetTopButtonListener(this));
            this.topToolBar.add(this.resetTopButton);

            this.zoomOutTopButton = new JButton();
            // This button uses ViewerActionListener, which goes through accessZoomOut and zoomOut
            // to zoomOutStep.
            this.zoomOutTopButton.addActionListener(new ViewerActionListener(this));
            this.topToolBar.add(this.zoomOutTopButton);

            this.zoomInButton = new JButton();
            this.zoomInButton.addActionListener(new ZoomInButtonListener(this));
            this.topToolBar.add(this.zoomInButton);

            this.zoomInTopButton = new JButton();
            this.zoomInTopButton.addActionListener(new ZoomInTopButtonListener(this));
            this.topToolBar.add(this.zoomInTopButton);

            this.fitPanelButton = new JButton();
            this.fitPanelButton.addActionListener(new FitPanelButtonListener(this));
            this.topToolBar.add(this.fitPanelButton);

            // A read-only zoom field fixed at 32 by 24 pixels: setting equal minimum, preferred
            // and maximum sizes keeps the toolbar from stretching or squeezing it. Style 0 is
            // Font.PLAIN, at 10 points.
            this.zoomField = new JFormattedTextField();
            this.zoomField.setFont(new java.awt.Font(ViewerPanel.labels[3], 0, 10));
            this.zoomField.setEditable(false);
            this.zoomField.setMaximumSize(new java.awt.Dimension(32, 24));
            this.zoomField.setMinimumSize(new java.awt.Dimension(32, 24));
            this.zoomField.setPreferredSize(new java.awt.Dimension(32, 24));
            this.topToolBar.add(this.zoomField);

            this.zoomLabel = new JLabel();
            // Style 1 is Font.BOLD, here at 14 points, in the same font family as the fields.
            this.zoomLabel.setFont(new java.awt.Font(ViewerPanel.labels[3], 1, 14));
            this.zoomLabel.setText("");
            this.topToolBar.add(this.zoomLabel);

            // Step field, sized and styled the same way as the zoom field.
            this.stepField = new JTextField();
            this.stepField.setEditable(false);
            this.stepField.setFont(new java.awt.Font(ViewerPanel.labels[3], 0, 10));
            this.stepField.setMaximumSize(new java.awt.Dimension(32, 24));
            this.stepField.setMinimumSize(new java.awt.Dimension(32, 24));
            this.stepField.setPreferredSize(new java.awt.Dimension(32, 24));
            this.topToolBar.add(this.stepField);

            this.resetStepButton = new JButton();
            this.resetStepButton.addActionListener(new ResetStepButtonListener(this));
            this.topToolBar.add(this.resetStepButton);

            this.coarseIncreaseButton = new JButton();
            this.coarseIncreaseButton.addActionListener(new CoarseIncreaseButtonListener(this));
            this.topToolBar.add(this.coarseIncreaseButton);

            this.topPanel.add(this.topToolBar);
            // The top panel goes into the region named by labels[2].
            this.add(this.topPanel, ViewerPanel.labels[2]);

            // With layoutMode 0, compact view stops here with only the top toolbar.
            if (ViewerPanel.layoutMode != 0) {
                this.bottomPanel = new JPanel();
                this.bottomPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
                this.bottomPanel.setBorder(BorderFactory.createEtchedBorder());

                this.mainToolBar = new JToolBar();
                this.mainToolBar.setFloatable(false);
                this.mainToolBar.setRollover(true);

                // From here the bottom toolbar is built with the same buttons, fields and order as
                // the non-compact branch below; keep both copies alike when changing one, or the
                // two layouts will differ.
                this.saveButton = new JButton();
                this.saveButton.addActionListener(new SaveButtonListener(this));
                this.mainToolBar.add(this.saveButton);

                this.nextButton = new JButton();
                this.nextButton.addActionListener(new NextButtonListener(this));
                this.mainToolBar.add(this.nextButton);

                this.previousButton = new JButton();
                this.previousButton.addActionListener(new PreviousButtonListener(this));
                this.mainToolBar.add(this.previousButton);

                this.pageField = new JTextField();
                this.pageField.setEditable(false);
                // Only a preferred size of 52 by 20 is set here, unlike the fixed 32 by 24 fields
                // in the top toolbar.
                this.pageField.setPreferredSize(new java.awt.Dimension(52, 20));
                this.mainToolBar.add(this.pageField);

                this.prevButton = new JButton();
                this.prevButton.addActionListener(new PrevButtonListener(this));
                this.mainToolBar.add(this.prevButton);

                this.fitWindowButton = new JButton();
                this.fitWindowButton.addActionListener(new FitWindowButtonListener(this));
                this.mainToolBar.add(this.fitWindowButton);

                this.rotateLeftButton = new JButton();
                this.rotateLeftButton.addActionListener(new RotateLeftButtonListener(this));
                this.mainToolBar.add(this.rotateLeftButton);

                this.rotateRightButton = new JButton();
                this.rotateRightButton.addActionListener(new RotateRightButtonListener(this));
                this.mainToolBar.add(this.rotateRightButton);

                this.zoomDisplayField = new JTextField();
                this.zoomDisplayField.setEditable(false);
                this.zoomDisplayField.setPreferredSize(new java.awt.Dimension(44, 20));
                this.mainToolBar.add(this.zoomDisplayField);

                this.pageLabel = new JLabel();
                // Style 0 again, at 18 points.
                this.pageLabel.setFont(new java.awt.Font(ViewerPanel.labels[3], 0, 18));
                this.pageLabel.setText("");
                this.mainToolBar.add(this.pageLabel);

                this.rotationField = new JTextField();
                this.rotationField.setEditable(false);
                this.rotationField.setPreferredSize(new java.awt.Dimension(44, 20));
                this.mainToolBar.add(this.rotationField);

                this.coarseDecreaseButton = new JButton();
                this.coarseDecreaseButton.addActionListener(new CoarseDecreaseButtonListener(this));
                this.mainToolBar.add(this.coarseDecreaseButton);

                this.refreshButton = new JButton();
                this.refreshButton.addActionListener(new RefreshButtonListener(this));
                this.mainToolBar.add(this.refreshButton);

                this.zoomOutButton = new JButton();
                this.zoomOutButton.addActionListener(new ZoomOutButtonListener(this));
                this.mainToolBar.add(this.zoomOutButton);

                this.printButton = new JButton();
                this.printButton.addActionListener(new PrintButtonListener(this));
                this.mainToolBar.add(this.printButton);

                this.openButton = new JButton();
                this.openButton.addActionListener(new OpenButtonListener(this));
                this.mainToolBar.add(this.openButton);

                this.bottomPanel.add(this.mainToolBar);

                // The bottom panel uses labels[2], the same region constraint as the top panel.
                this.add(this.bottomPanel, ViewerPanel.labels[2]);
            }
        }
        else {
            // Non-compact view: only the bottom toolbar, built in the same order as the compact
            // branch above.
            this.bottomPanel = new JPanel();
            this.bottomPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            this.bottomPanel.setBorder(BorderFactory.createEtchedBorder());

            this.mainToolBar = new JToolBar();
            this.mainToolBar.setFloatable(false);
            this.mainToolBar.setRollover(true);

            this.saveButton = new JButton();
            this.saveButton.addActionListener(new SaveButtonListener(this));
            this.mainToolBar.add(this.saveButton);

            this.nextButton = new JButton();
            this.nextButton.addActionListener(new NextButtonListener(this));
            this.mainToolBar.add(this.nextButton);

            this.previousButton = new JButton();
            this.previousButton.addActionListener(new PreviousButtonListener(this));
            this.mainToolBar.add(this.previousButton);

            this.pageField = new JTextField();
            this.pageField.setEditable(false);
            this.pageField.setPreferredSize(new java.awt.Dimension(52, 20));
            this.mainToolBar.add(this.pageField);

            this.prevButton = new JButton();
            this.prevButton.addActionListener(new PrevButtonListener(this));
            this.mainToolBar.add(this.prevButton);

            this.fitWindowButton = new JButton();
            this.fitWindowButton.addActionListener(new FitWindowButtonListener(this));
            this.mainToolBar.add(this.fitWindowButton);

            this.rotateLeftButton = new JButton();
            this.rotateLeftButton.addActionListener(new RotateLeftButtonListener(this));
            this.mainToolBar.add(this.rotateLeftButton);

            this.rotateRightButton = new JButton();
            this.rotateRightButton.addActionListener(new RotateRightButtonListener(this));
            this.mainToolBar.add(this.rotateRightButton);

            this.zoomDisplayField = new JTextField();
            this.zoomDisplayField.setEditable(false);
            this.zoomDisplayField.setPreferredSize(new java.awt.Dimension(44, 20));
            this.mainToolBar.add(this.zoomDisplayField);

            this.pageLabel = new JLabel();
            this.pageLabel.setFont(new java.awt.Font(ViewerPanel.labels[3], 0, 18));
            this.pageLabel.setText("");
            this.mainToolBar.add(this.pageLabel);

            this.rotationField = new JTextField();
            this.rotationField.setEditable(false);
            this.rotationField.setPreferredSize(new java.awt.Dimension(44, 20));
            this.mainToolBar.add(this.rotationField);

            this.coarseDecreaseButton = new JButton();
            this.coarseDecreaseButton.addActionListener(new CoarseDecreaseButtonListener(this));
            this.mainToolBar.add(this.coarseDecreaseButton);

            this.refreshButton = new JButton();
            this.refreshButton.addActionListener(new RefreshButtonListener(this));
            this.mainToolBar.add(this.refreshButton);

            this.zoomOutButton = new JButton();
            this.zoomOutButton.addActionListener(new ZoomOutButtonListener(this));
            this.mainToolBar.add(this.zoomOutButton);

            this.printButton = new JButton();
            this.printButton.addActionListener(new PrintButtonListener(this));
            this.mainToolBar.add(this.printButton);

            this.openButton = new JButton();
            this.openButton.addActionListener(new OpenButtonListener(this));
            this.mainToolBar.add(this.openButton);

            this.bottomPanel.add(this.mainToolBar);

            this.add(this.bottomPanel, ViewerPanel.labels[2]);
        }

        // A 1 by 1 grid makes the content panel's single child fill the whole view.
        this.contentPanel.setLayout(new GridLayout(1, 1));

        // The scroll pane is added last, in the region named by labels[1].
        this.add(this.scrollPane, ViewerPanel.labels[1]);
    }
    
    private void onRefreshClick(final ActionEvent evt) {
        // onRefreshClick goes through refresh, which only calls redraw.
        this.refresh(evt);
    }

    private void onIdle(final ActionEvent evt) {
        // Passes straight through to noopAction.
        this.noopAction(evt);
    }
    
    private void decreaseStep(final ActionEvent evt) {
        // Delegates to decreaseStepAction, which lowers the step by one.
        this.decreaseStepAction(evt);
    }
    
    private void resetStep(final ActionEvent evt) {
        // Delegates to resetStepAction, which sets the step back to 1.
        this.resetStepAction(evt);
    }
    
    private void zoomIn(final ActionEvent evt) {
        // Delegates to zoomInStep, which raises zoom by one tenth.
        this.zoomInStep(evt);
    }
    
    private void zoomOut(final ActionEvent evt) {
        // Delegates to zoomOutStep, which lowers zoom by one tenth.
        this.zoomOutStep(evt);
    }
    
    private void fitToWindow(final ActionEvent evt) {
        this.fitToWindowStep(evt);
    }
    
    private void fitToPanel(final ActionEvent evt) {
        this.fitToPanelStep(evt);
    }

    private void zoomOutStep(final ActionEvent evt) {
        // Snaps to the nearest tenth and then subtracts one tenth. For 0.8: round(8.0) = 8, and
        // (80 - 10) / 100 = 0.7. A zoom of 0.83 also gives 0.7, because it rounds to 8 first.
        this.zoom = (Math.round(this.zoom * 10.0f) * 10.0f - 10.0f) / 100.0f;
        // From 0.1 the formula gives 0.0, which is clamped back to 0.1, so 0.1 is the floor. The
        // float 0.1f is slightly above the double 0.1, so a result of 0.1f is left unchanged.
        if (this.zoom < 0.1) {
            this.zoom = 0.1f;
        }
        this.redraw();
    }

    private void zoomInStep(final ActionEvent evt) {
        // Same snapping with one tenth added. 0.8 gives 0.9, and 10.0 gives (1000 + 10) / 100 =
        // 10.1, which is then clamped to 10.
        this.zoom = (Math.round(this.zoom * 10.0f) * 10.0f + 10.0f) / 100.0f;
        if (this.zoom > 10.0f) {
            this.zoom = 10.0f;
        }
        this.redraw();
    }

    private void rotateLeft(final ActionEvent evt) {
        // Turning left from 0 gives -90, which the wrap turns into 270.
        this.rotation -= 90;
        if (this.rotation < 0) {
            this.rotation += 360;
        }
        this.redraw();
    }

    private void rotateRight(final ActionEvent evt) {
        // From 270 the sum reaches 360 and wraps to 0. The equality test keeps the range because
        // rotation is always a multiple of 90 between 0 and 270; the constructor, load and both
        // rotate handlers keep it that way.
        this.rotation += 90;
        if (this.rotation == 360) {
            this.rotation = 0;
        }
        this.redraw();
    }

    private void coarseIncrease(final ActionEvent evt) {
        // Adds 10 with no upper limit, so 1 becomes 11.
        this.stepCount += 10;
        this.redraw();
    }

    private void coarseDecrease(final ActionEvent evt) {
        // At 1 this does nothing, not even a redraw. Otherwise it subtracts 10 and clamps at 1, so
        // 5 becomes 1 and 21 becomes 11.
        if (this.stepCount > 1) {
            this.stepCount -= 10;
            if (this.stepCount < 1) {
                this.stepCount = 1;
            }
            this.redraw();
        }
    }

    private void fitToWindowStep(final ActionEvent evt) {
        // Same viewport-size step as fitToViewport, followed by a redraw.
        final Dimension d = this.scrollPane.getViewport().getSize();
        d.setSize(d.getWidth() - 16.0, d.getHeight() - 16.0);
        this.redraw();
    }

    private void fitToPanelStep(final ActionEvent evt) {
        final Dimension d = this.scrollPane.getViewport().getSize();
        d.setSize(d.getWidth() - 16.0, d.getHeight() - 16.0);
        this.redraw();
    }

    private void resetStepAction(final ActionEvent evt) {
        // Returns the step to 1, the same value load uses.
        this.stepCount = 1;
        this.redraw();
    }

    private void refresh(final ActionEvent evt) {
        this.redraw();
    }

    private void decreaseStepAction(final ActionEvent evt) {
        // Lowers the step by one only while it is above 1, so it never drops below 1 and nothing
        // is redrawn at 1.
        if (this.stepCount > 1) {
            --this.stepCount;
            this.redraw();
        }
    }

    public void onClose() {
    }

    private void noopAction(final ActionEvent evt) {
    }

    private void fitToViewport() {
        // Called by load and reflowIfLoaded. Component.getSize returns a new Dimension, so
        // shrinking d by 16 pixels in each direction leaves the viewport's own size unchanged.
        final Dimension d = this.scrollPane.getViewport().getSize();
        d.setSize(d.getWidth() - 16.0, d.getHeight() - 16.0);
        this.redraw();
    }

    private void redraw() {
    }

    public void load(final String name) throws Exception {
        // Reads layoutMode once into mode, so both later tests in this call see the same value.
        final int mode = ViewerPanel.layoutMode;

        // Clears the previous content and puts step, zoom and rotation back to 1, 1.0 and 0; the
        // name argument is not read.
        this.contentPanel.removeAll();
        this.stepCount = 1;
        this.zoom = 1.0f;
        this.rotation = 0;

        if (isCompactView()) {
            Dimension d = this.scrollPane.getViewport().getSize();

            // A viewport with no width and no height has not been laid out yet, so a
            // ViewportResizeListener, built with this panel and null, is attached to the scroll
            // pane. Both sizes must be 0 or less; a zero width with a positive height skips this
            // and goes on to fitToViewport.
            if (d.getWidth() <= 0.0 && d.getHeight() <= 0.0) {
                this.scrollPane.addComponentListener(new ViewportResizeListener(this, null));

                // In mode 0 the method stops here but still marks the panel loaded, so a later
                // reflowIfLoaded will fit it.
                if (mode == 0) {
                    this.loaded = true;
                    return;
                }
            }

            this.fitToViewport();

            // Outside mode 0, a second redraw follows the one inside fitToViewport.
            if (mode != 0) {
                this.redraw();
            }
        }
        else {
            // Non-compact view redraws once, without fitting.
            this.redraw();
        }

        // Reached on every path that does not throw, so loaded is true after any normal return.
        this.loaded = true;
    }

    public void loadBytes(final byte[] bytes, final String name) throws Exception {
        // Always throws a RuntimeException whose message is labels[0]; neither argument is read.
        throw new RuntimeException(ViewerPanel.labels[0]);
    }

    public void reflowIfLoaded() {
        // Before the first load this does nothing; after it, the method re-runs fitToViewport.
        if (this.loaded) {
            this.fitToViewport();
        }
    }

    // Entry points used by the listener classes.
    static void accessFitToViewport(final ViewerPanel panel) {
        panel.fitToViewport();
    }

    static JScrollPane accessScrollPane(final ViewerPanel panel) {
        // Hands out the scroll pane itself, so a listener can read or change it directly.
        return panel.scrollPane;
    }

    static void accessFitToPanel(final ViewerPanel panel, final ActionEvent evt) {
        // Reaches fitToPanelStep through fitToPanel, the same step as accessFitToPanelStep.
        panel.fitToPanel(evt);
    }

    static void accessFitToWindow(final ViewerPanel panel, final ActionEvent evt) {
        // Reaches fitToWindowStep through fitToWindow, the same step as accessFitToWindowStep.
        panel.fitToWindow(evt);
    }

    static void accessZoomOut(final ViewerPanel panel, final ActionEvent evt) {
        // Reaches zoomOutStep through zoomOut, the same step as accessZoomOutStep.
        panel.zoomOut(evt);
    }

    static void accessZoomIn(final ViewerPanel panel, final ActionEvent evt) {
        // Reaches zoomInStep through zoomIn, the same step as accessZoomInStep.
        panel.zoomIn(evt);
    }

    static void accessResetStep(final ViewerPanel panel, final ActionEvent evt) {
        // resetStep forwards to resetStepAction, so this call and accessResetStepAction do the
        // same thing.
        panel.resetStep(evt);
    }

    static void accessDecreaseStep(final ViewerPanel panel, final ActionEvent evt) {
        // decreaseStep forwards to decreaseStepAction, so this call and accessDecreaseStepAction
        // do the same thing.
        panel.decreaseStep(evt);
    }

    static void accessIdle(final ViewerPanel panel, final ActionEvent evt) {
        // Ends in noopAction, like accessNoopAction.
        panel.onIdle(evt);
    }

    static void accessRefreshClick(final ViewerPanel panel, final ActionEvent evt) {
        // Ends in redraw by way of refresh, like accessRefresh.
        panel.onRefreshClick(evt);
    }

    static void accessFitToPanelStep(final ViewerPanel panel, final ActionEvent evt) {
        panel.fitToPanelStep(evt);
    }

    static void accessFitToWindowStep(final ViewerPanel panel, final ActionEvent evt) {
        panel.fitToWindowStep(evt);
    }

    static void accessZoomOutStep(final ViewerPanel panel, final ActionEvent evt) {
        panel.zoomOutStep(evt);
    }

    static void accessZoomInStep(final ViewerPanel panel, final ActionEvent evt) {
        panel.zoomInStep(evt);
    }

    static void accessResetStepAction(final ViewerPanel panel, final ActionEvent evt) {
        panel.resetStepAction(evt);
    }

    static void accessCoarseDecrease(final ViewerPanel panel, final ActionEvent evt) {
        // Lowers the step by 10, with the floor at 1.
        panel.coarseDecrease(evt);
    }

    static void accessDecreaseStepAction(final ViewerPanel panel, final ActionEvent evt) {
        panel.decreaseStepAction(evt);
    }

    static void accessNoopAction(final ViewerPanel panel, final ActionEvent evt) {
        panel.noopAction(evt);
    }

    static void accessCoarseIncrease(final ViewerPanel panel, final ActionEvent evt) {
        // Raises the step by 10.
        panel.coarseIncrease(evt);
    }

    static void accessRefresh(final ViewerPanel panel, final ActionEvent evt) {
        panel.refresh(evt);
    }

    static void accessRotateRight(final ViewerPanel panel, final ActionEvent evt) {
        // Turns right by 90 degrees, wrapping 360 to 0.
        panel.rotateRight(evt);
    }

    static void accessRotateLeft(final ViewerPanel panel, final ActionEvent evt) {
        // Turns left by 90 degrees, wrapping negative values up by 360.
        panel.rotateLeft(evt);
    }
}
