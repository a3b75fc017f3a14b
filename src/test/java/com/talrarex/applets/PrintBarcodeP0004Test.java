package com.talrarex.applets;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import stubs.AppletHost;

public class PrintBarcodeP0004Test {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private File zebraOut;

	@Before
	public void setUp() {
		System.setProperty("task.id_dokumentu", "KP/2026/17");
		System.setProperty("task.data_wplywu_dokumentu", "11.12.2026");
		System.setProperty("task.zal", "ZAL-42");
		zebraOut = new File(folder.getRoot(), "zebra.zpl");
		System.setProperty("zebra.out", zebraOut.getPath());
	}

	@After
	public void tearDown() {
		// Clearing zebra.out makes the ZebraPrinter lookup offer no printer to code that runs
		// after these tests.
		System.clearProperty("zebra.out");
	}

	private static PrintBarcodeP0004 start(String... params) {
		PrintBarcodeP0004 applet = new PrintBarcodeP0004();
		// Applet.getParameter forwards to the stub, so the host must be set before init, which
		// reads buttonName.
		applet.setStub(new AppletHost(params));
		applet.init();
		return applet;
	}

	private static JButton button(PrintBarcodeP0004 applet) {
		// Relies on the button being the first component in the content pane.
		return (JButton) applet.getContentPane().getComponent(0);
	}

	@Test
	public void buttonShowsItsName() {
		assertEquals("Drukuj", button(start("buttonName=Drukuj")).getText());
		assertEquals("Drukuj kod", button(start()).getText());
	}

	@Test
	public void readValueAsksThePage() {
		PrintBarcodeP0004 applet = start();
		assertEquals("KP/2026/17", applet.readValue("readValueFromTask('id_dokumentu')"));
		assertEquals("", applet.readValue("readValueFromTask('brak')"));
		assertTrue(applet.readValue("other()").contains("other() is not defined"));
	}

	@Test
	public void clickPrintsTheDocumentLabel() throws Exception {
		button(start()).doClick();
		String label = new String(Files.readAllBytes(zebraOut.toPath()));
		assertTrue(label, label.startsWith("^XA^FO60,20^CF0,20^BY2^BCN,100,N^FDKP/2026/17^FS"));
		assertTrue(label, label.contains("DATA WPLYWU : 11.12.2026"));
	}

	@Test
	public void clickAfterSetParamZalPrintsTheAttachmentLabel() throws Exception {
		PrintBarcodeP0004 applet = start();
		applet.setParam("rodzaj", "zal");
		button(applet).doClick();
		String label = new String(Files.readAllBytes(zebraOut.toPath()));
		// With rodzaj set to zal, the barcode carries task.zal (ZAL-42), and the document id still
		// appears later in the label.
		assertTrue(label, label.startsWith("^XA^FO140,20^BY2^BCN,100^FDZAL-42^FS"));
		assertTrue(label, label.contains("^FDKP/2026/17^FS"));
	}

	@Test
	public void clickWithoutZebraSendsNothing() {
		// Without zebra.out no printer is offered, so the applet only logs to System.out, which is
		// captured here.
		System.clearProperty("zebra.out");
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		try {
			button(start()).doClick();
		} finally {
			System.setOut(out);
		}
		assertTrue(log.toString().contains("Zebra printer is not found."));
		assertFalse(zebraOut.exists());
	}
}
