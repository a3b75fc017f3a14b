/*
 * An applet showing one button that prints a barcode label. init reads the applet parameters
 * through GetParameters, builds the button and registers the applet as its listener, so parameters
 * are read before any click. A click runs actionPerformed, which uses readValue to evaluate
 * JavaScript in the page for the document values. It builds a ZPL label string and sends it as raw
 * bytes to the first print service whose name contains a fixed substring. sParam is shared state:
 * it comes from the "param" parameter, setParam can replace it later, and actionPerformed reads it
 * to choose the label layout.
 */
package com.talrarex.applets;

import java.awt.print.PrinterJob;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.standard.PrinterName;

public class PrintBarcodeP0004 extends javax.swing.JApplet implements
	java.awt.event.ActionListener {

	//Applet parameters
	private String sUserName;
	private String sButtonName;
	private String sParam;
	//Components declaration
	private javax.swing.JButton button = null;
	
	/**
	 * Default constructor.
	 * @throws java.awt.HeadlessException
	 */
	public PrintBarcodeP0004() throws java.awt.HeadlessException { 
		super();
	}

	public void destroy(){ }

	/**
	 * Returns information about this applet.
	 */
	public java.lang.String getAppletInfo() { 
		return "This is my default applet created by Eclipse"; 
	}
	
	//Method retrieving applet parameters 
	void GetParameters() {
		
		System.out.println("getParam");
		
		String sPrinterName="";
		String param;

		// A missing buttonName falls back to a fixed caption; logging before and after shows the
		// raw value, then the one used.
		param = getParameter("buttonName");
		sButtonName=param;
		System.out.println("sButtonName:" + sButtonName);
		if (param == null)
		{
			sButtonName="Drukuj kod";	
		}
		System.out.println("sButtonName:" + sButtonName);
		
		// Each remaining parameter falls back to a fixed default when absent, so sUserName and
		// sParam are never null after this.
		param = getParameter("userName");
		if (param != null)
			sUserName = param;
		else
			sUserName = "j.testowy";

		param = getParameter("param");
		if (param != null)
			sParam = param;
		else
			sParam= "TEST";
		
		param = getParameter("printerName");
		if (param != null)
			sPrinterName = param;
		else
			sPrinterName= "TEST";
					
	}
	
	
	/**
	 * Only sValue is kept, and sName is just logged; a later click uses it, so setting "zal"
	 * switches to the attachment layout.
	 */
	public void setParam(String sName,String sValue) {
		System.out.println("setParam");
		System.out.println("setParam:" + sName);
		System.out.println("setParam:" + sValue);
		sParam=sValue;
	}
	
	/**
	 * Reads the applet parameters and creates the print button.
	 *
	 * @see java.applet.Applet#init()
	 */
	public void init() {
		
		String sUser=System.getProperty("user.name");
		System.out.println("sUser:" + sUser);
		GetParameters();		
		
		java.awt.Container contentPane = getContentPane();
		contentPane.setLayout(new java.awt.FlowLayout());
		
			
			// The caption comes from GetParameters, which is why init calls it before creating the
			// button.
			button = new javax.swing.JButton(sButtonName);
			System.out.println("Set size2");
			button.setSize(100,20);
			
			contentPane.add(button);
			
			
			button.addActionListener(this);
		
	}
	
	//evaluates a JavaScript expression in the browser window and returns the result as a string
		public String readValue(String sFunctionName) {
						
						String jsresult = "";
						try {
							Object jsWindow;
							Method getWindowMethod = null, evalMethod = null;
							// The JavaScript bridge is reached by reflection; if the class or
							// either method is missing, the exception text becomes the returned
							// string rather than being thrown.
							Class jsObjectClass = Class
									.forName("netscape.javascript.JSObject");
							Method[] methods = jsObjectClass.getMethods();

							// Methods are matched by name alone, and a later match overwrites an
							// earlier one.
							for (int i = 0; i < methods.length; i++)
								if (methods[i].getName().compareTo("getWindow") == 0)
									getWindowMethod = methods[i];
								else if (methods[i].getName().compareTo("eval") == 0)
									evalMethod = methods[i];

							Object[] args = new Object[1];
							args[0] = this;

							// getWindow is static, so the class passed as receiver is ignored; the
							// applet passed as argument identifies the page window.
							jsWindow = getWindowMethod.invoke(jsObjectClass, args);

							args[0] = sFunctionName;
							Object result = evalMethod.invoke(jsWindow, args);
							
							// A null result leaves the empty string, and non-string results are
							// converted with toString.
							if (result instanceof String)
								jsresult = (String) result;
							else if (result != null)
								jsresult = result.toString();

						} catch (java.lang.reflect.InvocationTargetException ite) {
							jsresult = "" + ite.getTargetException();
						} catch (Exception e) {
							jsresult = "" + e;
						}
						
						System.out.println("jsresult:" + jsresult);
						return jsresult;

					}
		
	
	
	public void actionPerformed(java.awt.event.ActionEvent evt) {
		// Each argument is a JavaScript expression evaluated in the page, calling the page
		// function readValueFromTask with a field key.
		String barcodeValue= readValue("readValueFromTask('id_dokumentu')");
		System.out.println("sText:" + barcodeValue);
		
		String dataWplywu= readValue("readValueFromTask('data_wplywu_dokumentu')");
		System.out.println("sText:" + dataWplywu);
				
		String sPropPrinterName="Zebra  TLP2844";
		try {
			
			String sPrinterName="";
			
			try {

				PrintService psZebra=null;
				
				// No flavor or attribute filter is given, so every installed service is returned;
				// services2 is only used for its logged count.
				PrintService[] services = PrintServiceLookup.lookupPrintServices(null,
						null);
				
				
				PrintService[] services2=PrinterJob.lookupPrintServices();
				System.out.println("services2.length:" + services2.length);
				System.out.println("services.length:" + services.length);

				for (int i = 0; i < services.length; i++) {
	
					PrintServiceAttribute attr = services[i]
							.getAttribute(PrinterName.class);
	
					sPrinterName=((PrinterName) attr).getValue();
					
					System.out.println("sPrinterName:" + sPrinterName + "<->" + "sPropPrinterName:" + sPropPrinterName);
					// The match is a substring test, and the first matching service wins; with no
					// match the method returns without printing.
					if (sPrinterName.indexOf(sPropPrinterName)>=0)
					{
						psZebra = services[i];
						break;
					}					
				}

				if (psZebra == null) {
					System.out.println("Zebra printer is not found.");
					return;
				} else {

					System.out.println("Zebra printer is found.: " + sPrinterName);
					
					DocPrintJob job = psZebra.createPrintJob();

					if (job==null)
					{
						System.out.println("Job null");
					}
					
					Date dt = new Date();
					SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
					sdf.format(dt);
					String s="";
					
					// ZPL label: attachment barcode or document barcode with receipt date
					if ((sParam!=null) && (sParam.compareToIgnoreCase("zal")==0))
					{
						String barcodeZalValue= readValue("readValueFromTask('zal')");
						s = "^XA^FO140,20^BY2^BCN,100^FD" + barcodeZalValue + "^FS" + "^CF0,30^FO90,160^FD" + barcodeValue + "^FS" + "+^XZ";
					}
					else
					{
						s = "^XA^FO60,20^CF0,20^BY2^BCN,100,N^FD" + barcodeValue + "^FS^CF0,25^FO140,130^FD" + barcodeValue + "^FS^CF0,30^FO40,160^FD DATA WPLYWU : " + dataWplywu + "^FS" + "+^XZ";
						
					}
						

					// getBytes uses the platform default charset.
					byte[] bytes = s.getBytes();


					System.out.println("WYDRYK:"+ s);
					
					// With AUTOSENSE the service determines the data format, so the ZPL bytes
					// reach the printer unchanged.
					DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
					
					
					
					Doc doc = new SimpleDoc(bytes, flavor, null);
					
					if (job==null)
					{
						System.out.println("doc null");
					}
					
					
					// A print failure is only logged, and "WYDRYK OK" is still printed afterwards.
					try {
						job.print(doc,null);
					} catch (Exception e) {						
						
						System.out.println(e.getLocalizedMessage());
					}
					
					System.out.println("WYDRYK OK:");

					return;
				}

			} catch (Exception ex) {
				// Any failure during lookup or job creation is only logged, and the click does
				// nothing more.
				ex.printStackTrace();
			}
        	
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 

		return;
	}

	public void start() { }

	public void stop() { }

}
