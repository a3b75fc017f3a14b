// Stand-in for the page's window: answers the page's readValueFromTask('<field>') from the system property task.<field>.
package netscape.javascript;

import java.applet.Applet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JSObject {

	private static final Pattern READ = Pattern.compile("readValueFromTask\\('(.*)'\\)");

	public static JSObject getWindow(Applet applet) { return new JSObject(); }

	public Object eval(String s) {
		Matcher m = READ.matcher(s);
		// Unlike a browser, only readValueFromTask calls resolve.
		if (!m.matches())
			throw new RuntimeException(s + " is not defined");
		return System.getProperty("task." + m.group(1));
	}
}
