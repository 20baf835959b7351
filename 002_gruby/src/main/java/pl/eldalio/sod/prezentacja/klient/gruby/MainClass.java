/*
 * Runs the applet as a desktop program: a JFrame hosts an AppletGrubegoKlienta subclass that
 * stands in for the browser. The subclass reports a fixed 800x600 size and answers only the
 * wersjaLoadera parameter. It points its code base at the folder from the katalogGlowny system
 * property, with a default. The applet is initialised and started before being added to the frame,
 * and closing the window exits the JVM.
 */
package pl.eldalio.sod.prezentacja.klient.gruby;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class MainClass extends JFrame
{
	private static final long serialVersionUID = -5546188023288656234L;
	
	/**
	 * Read once when the class loads, so the property must be set on the command line before
	 * startup.
	 */
	public static final String CODE_BASE = System.getProperty("katalogGlowny", "C:/sodir/");
	
	public AppletGrubegoKlienta apl = null;

	public MainClass(String frameTitle)
	{
		// Initialize the dialog to have the specified title.
		super(frameTitle);
		
		// Size the frame.
		setSize(800+8, 600+34);
		
		apl = new AppletGrubegoKlienta()
		{
			private static final long serialVersionUID = -927833318632602041L;

			public int getHeight()
			{
				return 600;
			}
			public int getWidth()
			{
				return 800;
			}
			
			public String getParameter(String name) 
			{
				// Any other parameter name returns null, just as a browser does for a parameter
				// the page does not define.
				if ("wersjaLoadera".equals(name))		
				{
					return "4.42";
				}
					
				return null;
			};
			
			@Override
			public URL getCodeBase()
			{
				try
				{
					// Converts the folder to a file URL; DaneGlobalne.dajKatalogGlowny later
					// decodes this URL's path to find local files.
					return new java.io.File(CODE_BASE).toURI().toURL();
				} catch (Exception e)
				{
					e.printStackTrace();
					return null;
				}
			}
		};
		
		// Calls init before start, the same order a browser uses for an applet.
		apl.init();
		apl.start();
		getContentPane().add(apl, BorderLayout.CENTER);

		// Handle window closing correctly.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				dispose();
				System.exit(0);
			}
		});
	}

	public static void main(String[] args)
	{
		MainClass main = new MainClass("Applet grubego klienta");
		main.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

		main.setVisible(true);
	}
}
