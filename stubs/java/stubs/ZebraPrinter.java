// Stand-in for the Zebra TLP2844 and its spooler: while zebra.out names a file, serves the printer "Zebra  TLP2844",
// whose jobs append each document's bytes to that file.
package stubs;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.print.*;
import javax.print.attribute.*;
import javax.print.attribute.standard.PrinterName;
import javax.print.event.*;

public class ZebraPrinter extends PrintServiceLookup implements PrintService {

	/**
	 * Ignores the flavor and attributes, whereas a real lookup returns only services that support
	 * them.
	 */
	public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) { return getPrintServices(); }

	public PrintService[] getPrintServices() {
		return System.getProperty("zebra.out") == null ? new PrintService[0] : new PrintService[] { this };
	}

	public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) { return null; }

	public PrintService getDefaultPrintService() { return null; }

	//the printer
	public String getName() { return "Zebra  TLP2844"; }

	public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) { }

	public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) { }

	public PrintServiceAttributeSet getAttributes() { return null; }

	@SuppressWarnings("unchecked")
	public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
		return category == PrinterName.class ? (T) new PrinterName(getName(), null) : null;
	}

	public DocFlavor[] getSupportedDocFlavors() { return null; }

	/**
	 * Reports no flavor as supported, yet print accepts any document whose print data is a byte
	 * array, whereas a real job rejects unsupported documents with a PrintException.
	 */
	public boolean isDocFlavorSupported(DocFlavor flavor) { return false; }

	public Class<?>[] getSupportedAttributeCategories() { return null; }

	public boolean isAttributeCategorySupported(Class<? extends Attribute> category) { return false; }

	public Object getDefaultAttributeValue(Class<? extends Attribute> category) { return null; }

	public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes) { return null; }

	public boolean isAttributeValueSupported(Attribute attrval, DocFlavor flavor, AttributeSet attributes) { return false; }

	public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) { return null; }

	public ServiceUIFactory getServiceUIFactory() { return null; }

	//its print job
	public DocPrintJob createPrintJob() {
		return new DocPrintJob() {
			public PrintService getPrintService() { return ZebraPrinter.this; }

			public PrintJobAttributeSet getAttributes() { return null; }

			public void addPrintJobListener(PrintJobListener listener) { }

			public void removePrintJobListener(PrintJobListener listener) { }

			public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes) { }

			public void removePrintJobAttributeListener(PrintJobAttributeListener listener) { }

			public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException {
				try (FileOutputStream out = new FileOutputStream(System.getProperty("zebra.out"), true)) {
					out.write((byte[]) doc.getPrintData());
				} catch (IOException e) {
					throw new PrintException(e);
				}
			}
		};
	}
}
