// Stand-in for the browser's Java plug-in: hands the applet its <param> values and starts it in a window.
package stubs;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import com.talrarex.applets.PrintBarcodeP0004;

public class AppletHost implements AppletStub {

	private final Map<String, String> params = new HashMap<String, String>();

	//name=value pairs, split at the first '='
	public AppletHost(String... pairs) {
		for (String pair : pairs) {
			int i = pair.indexOf('=');
			params.put(pair.substring(0, i), pair.substring(i + 1));
		}
	}

	public String getParameter(String name) { return params.get(name); }

	/**
	 * Always true, whereas a browser's applet is active only between its start and stop calls.
	 */
	public boolean isActive() { return true; }

	public URL getDocumentBase() { return null; }

	public URL getCodeBase() { return null; }

	public AppletContext getAppletContext() { return null; }

	public void appletResize(int width, int height) { }

	public static void main(String[] args) {
		PrintBarcodeP0004 applet = new PrintBarcodeP0004();
		applet.setStub(new AppletHost(args));
		applet.init();
		JFrame frame = new JFrame("PrintBarcodeP0004");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(applet);
		frame.setSize(300, 80);
		frame.setVisible(true);
		applet.start();
	}
}
