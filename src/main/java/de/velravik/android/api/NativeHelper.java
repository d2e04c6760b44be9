/*
 * Static bridge between native code and Java. It loads two native libraries, declares the native
 * entry points, and offers static methods for XML parsing, display metrics, HTTP clients addressed
 * by integer id, image decoding, license ids and AES helpers, timers and thread hand-off. XML is
 * parsed with SAX into an ApiXMLHandler, with the encoding read from the declaration or guessed by
 * a shared UniversalDetector. HTTP methods look clients up in the HttpClientPool singleton.
 * threadSync runs a native callback on the API thread and can block until it finishes.
 */
package de.velravik.android.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Keep;

import de.velravik.config.BuildConfigAPI;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;

import javax.net.ssl.SSLSocketFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.mozilla.universalchardet.UniversalDetector;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@Keep
public class NativeHelper {
	
	/**
	 * Shared between calls; getXMLEncoding resets it after each detection so the next payload
	 * starts fresh.
	 */
	private static UniversalDetector detector = new UniversalDetector(null);
	/**
	 * Registered exception listeners; addExceptionListener ignores duplicates.
	 */
	private static List<ApiNativeExceptionListener> apiListener = new ArrayList<ApiNativeExceptionListener>();
	
	static {
		// foundLibary starts true and becomes false if either library fails to load. Both loads
		// are attempted either way.
		foundLibary = true;
		try {
			System.loadLibrary("maptripApi");
		} catch (UnsatisfiedLinkError noLibFound) { 
			foundLibary = false;
		}

		try {
			System.loadLibrary("msm");
		} catch (UnsatisfiedLinkError noLibFound) { 
			foundLibary = false;
		}
	}
	
	public static native void xmlCharHandle(String name);
	public static native void xmlStartElement(String uri, String[] attributes);
	public static native void xmlEndElement(String uri);
	
	public static native void crash();

	public static native void startProfiler();
	public static native void cleanupProfiler();
	
	public static native void gpsUpdate(double longitude, double latitude, double altitude, double gpsAccuracy, double speed, double direction, long time);
	public static native void compassUpdate(double magneticHeading, double trueHeading); 

	public static native void setSystemPaths(String soundsPath, String colorIconPath, String bwIconPath);
	public static native void setTrafficAttributeFunction();
	
	public static native void apiTimerTimeout(int timeouts, ApiTimer apiTimer);
	
	/**
	 * The field is declared without an initializer, so the value set in the static block above is
	 * not overwritten.
	 */
	private static boolean foundLibary;
	
	public static boolean isLibraryFound() {
		return foundLibary;
	}
	
	/**
	 * Builds a 13-character id: the first 12 characters of the lowercase Base32 encoding, then one
	 * hex check digit. After each byte is added, the sum is cut to its low 4 bits. Example: bytes
	 * 'a' (97) then 'b' (98) give 97&15=1, then 99&15=3, so the digit is "3". substring needs at
	 * least 12 encoded characters.
	 */
	private static String getMaptripDeviceIdString(String devId) {
		byte[] idData = IWBase32.encode(devId.getBytes()).toLowerCase().substring(0, 12).getBytes();
		byte crc = 0;
		for (byte b:idData) {
			crc += b;
			crc = (byte) (crc & 0x0f);
		}
		String crcString = Integer.toString(crc, 16);
		return new String(idData) + crcString;
	}
	
	/**
	 * Parses the whole payload with a namespace-aware SAX parser that sends events to a new
	 * ApiXMLHandler. Parser, SAX and IO errors are printed and not rethrown.
	 */
	public static void parseXMLFile(byte[] payLoad) {
	    SAXParserFactory factory;
	    try {
	    	Log.i("NativeHelper", "Saxparser len "+payLoad.length);
			SAXParser parser;
	    	factory = SAXParserFactory.newInstance();
	    	factory.setNamespaceAware(true);
	    	// do not resolve external entities where the parser supports switching them off
	    	try {
	    		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    	} catch (Exception ignored) {
	    	}
	    	
			parser = factory.newSAXParser();
			ByteArrayInputStream inStream = new ByteArrayInputStream(payLoad);
			
			// A non-null encoding overrides the parser's own detection; null leaves the choice to
			// the parser.
			String encoding = getXMLEncoding(payLoad);
			
			InputSource inSrc = new InputSource(inStream);
			if (encoding != null) {
				inSrc.setEncoding(encoding);
			}
			parser.parse(inSrc, new ApiXMLHandler());
		} catch (ParserConfigurationException e) {
            e.printStackTrace();
		} catch (SAXException e) {
            e.printStackTrace();
		} catch (FactoryConfigurationError e) {
            e.printStackTrace();
		} catch (IOException e) {
            e.printStackTrace();
		}
	    
	}
	/**
	 * Decodes with the platform default charset only to find the declaration. After the word
	 * "encoding" it uses whichever quote kind comes first and returns the text up to the next
	 * quote of that kind. Example: <?xml version="1.0" encoding='ISO-8859-1'?> has no double quote
	 * after "encoding", so the single quote is chosen and ISO-8859-1 is returned.
	 */
	public static String getXMLEncoding(byte[] payLoad) {
		// Try to read the encoding from the xml declaration
		String xml_string = new String(payLoad);
		String encoding = null;
		// Reads a single- or double-quoted encoding value from the declaration.
		if (xml_string.startsWith("<?xml")) {
			int end_pos = xml_string.indexOf(">");
			if (end_pos >0) {
				String decl = xml_string.substring(0, end_pos);
				int enc_pos = decl.indexOf("encoding");
                if (enc_pos >0) {
                	int dq_pos = decl.indexOf("\"", enc_pos);
                	int sq_pos = decl.indexOf("'", enc_pos);
                	String quote = (dq_pos < 0 || (sq_pos >= 0 && sq_pos < dq_pos)) ? "'" : "\"";
                	int start_enc = decl.indexOf(quote, enc_pos)+1;
                	int end_enc = decl.indexOf(quote, start_enc);
                	// Without a closing quote of the same kind, encoding stays null and charset
                	// detection runs below.
                	if (start_enc > 0 && end_enc >= start_enc) {
                		encoding = decl.substring(start_enc, end_enc);
                	}
                    Log.d("NativeHelper", "xml enc "+encoding);
                }
			}
		}
		if (encoding == null) {
			//could not find xml header try detecting encoding type
	        byte[] buf = new byte[4096];
	        InputStream inputStream = new ByteArrayInputStream(payLoad);
	
	        int nread;
	        try {
				// Feeds 4096-byte chunks until the data runs out or the detector has decided.
				while ((nread = inputStream.read(buf)) > 0 && !detector.isDone()) {
				  detector.handleData(buf, 0, nread);
				}
			} catch (IOException ignored) {
				return null;
			}
	        detector.dataEnd();
	
	        // Null when the detector could not decide; parseXMLFile then leaves the encoding to
	        // the parser.
	        encoding = detector.getDetectedCharset();
	
	        detector.reset();
		}
		return encoding;
	}
	
	/**
	 * The display metrics come from ApiHelper's display info and are 0 while none is set.
	 */
	public static double screenWidth() {
		if (ApiHelper.Instance().getDisplayInfo() == null) {
			return 0;
		}
		return ApiHelper.Instance().getDisplayInfo().getScreenWidth();
	}
	
	public static double screenHeight() {
		if (ApiHelper.Instance().getDisplayInfo() == null) {
			return 0;
		}
		return ApiHelper.Instance().getDisplayInfo().getScreenHeight();
	}
	
	public static int displayDPI() {
		if (ApiHelper.Instance().getDisplayInfo() == null) {
			return 0;
		}
		return ApiHelper.Instance().getDisplayInfo().getDisplayDPI();
		
	}
	public static double displayDensity() {
		if (ApiHelper.Instance().getDisplayInfo() == null) {
			return 0;
		}
		return ApiHelper.Instance().getDisplayInfo().getScreenDensityFactor();
	}
	
	public static double displaySize() {
		if (ApiHelper.Instance().getDisplayInfo() == null) {
			return 0;
		}
		return ApiHelper.Instance().getDisplayInfo().getDisplaySize();
	}

	/**
	 * Each httpClient method resolves clientId through the pool. For an unknown id it returns -1,
	 * null or false, or does nothing, so the native caller must check for those values.
	 */
	public static int httpClientGetHeaderLen(int clientId) {
		// Get header len from client
		HttpClientInterface client = getClient(clientId);
		if (client == null) {
			return -1;
		}
		return client.getHeaderLen();
	}
	
	public static String httpClientGetHeaderKey(int clientId, int headerId) {
		// Get key of header headerId from client
		HttpClientInterface client = getClient(clientId);
		if (client == null) {
			return null;
		}
		return client.getHeaderKey(headerId);
	}
	
	public static String httpClientGetHeaderValue(int clientId, int headerId) {
		// Get value of header headerId from client
		HttpClientInterface client = getClient(clientId);
		if (client == null) {
			return null;
		}
		return client.getHeaderValue(headerId);
	}
	
	public static int httpClientGetNewClient() {
		// Create new http client and return its Id, or return -1 if failed
		HttpClientPool clientPool = HttpClientPool.getInstance();
		HttpClientInterface newClient = clientPool.getNewClient();
		if (newClient == null) {
			return -1;
		}
		return newClient.getId();
	}
	
	/**
	 * The factory arrives as Object. Anything that is not an SSLSocketFactory, null included, is
	 * ignored and no factory is set.
	 */
	public static int httpClientGetNewClient(Object sslSocketFactory) {
		// Create new http client and return its Id, or return -1 if failed
		HttpClientPool clientPool = HttpClientPool.getInstance();
		HttpClientInterface newClient = clientPool.getNewClient();
		if (newClient == null) {
			return -1;
		}
		if (sslSocketFactory instanceof SSLSocketFactory) {
			newClient.setSSLSocketFactory((SSLSocketFactory) sslSocketFactory);
		}
		return newClient.getId();
	}

	public static int httpClientGetStatusCode(int clientId) {
		// Get status code from client
		HttpClientInterface client = getClient(clientId);
		if (client == null) {
			return -1;
		}
		return client.getStatusCode();
	}
	public static boolean httpClientOpenConnection(int clientId, String hostname, int port, int msTimeout) {
		// Open connection to hostname:port with timeout msTimeout, return false if the client does not exist
		HttpClientInterface client = getClient(clientId);
		if (client == null) {
			return false;
		}
		return client.openConnection(hostname, port, msTimeout);
	}

	private static HttpClientInterface getClient(int clientId) {
		HttpClientPool clientPool = HttpClientPool.getInstance();
		return clientPool.getClient(clientId);
	}

	public static int httpClientRead(int clientId, byte[] buf, int len, int msTimeout) {
		// Read data into buf from the client
		// return -1 if the client does not exist
		HttpClientInterface client = getClient(clientId);
		if (client == null) {
			return -1;
		}
		return client.read(buf, len, msTimeout);
	}

	public static int httpClientSetPostData(int clientId, byte[] postdata) {
		// Set postdata to send with the next HTTP request
		HttpClientInterface client = getClient(clientId);
		if (client == null) {
			return -1;
		}
		client.setPostData(postdata);
		// 0 means the post data was handed to the client.
		return 0;
	}

	public static int httpClientSetHeader(int clientId, String key, String value) {
		// Add http header with key and value
		HttpClientInterface client = getClient(clientId);
		if (client == null) {
			return -1;
		}
		client.addHeader(key, value);
		return 0;
	}

	public static void httpClientRemoveClient(int clientId) {
		// Remove client from client pool
		HttpClientPool clientPool = HttpClientPool.getInstance();
		clientPool.removeClient(clientId);
	}

	public static void httpClientCloseConnection(int clientId) {
		// Close connection for the given client
		HttpClientInterface client = getClient(clientId);
		if (client == null) {
			return;
		}
		client.closeConnection();
	}

	/**
	 * Returns the default locale's lowercase language code, such as "de".
	 */
	public static String GetUserDefaultLanguageId() {
		Log.i("LANGUAGE CODE", "java.util.Locale.getDefault().getLanguage()");
		return Locale.getDefault().getLanguage();
	}


	/**
	 * Has no effect.
	 */
	public static void compassStartUpdatingHeading() {
	}

	public static void compassStopUpdatingHeading() {
	}

	/**
	 * Decodes the first len bytes with BitmapFactory and returns RGBA pixels from FontHelper;
	 * width, height and imgLen are one-element output arrays. imgLen[0] is zeroed first, so it
	 * stays 0 on every null return. The bitmap is recycled once its pixels have been read.
	 */
	public static byte[] decodeImage(byte[] imageData, int len, int[] width, int[] height, int[] imgLen) {
		imgLen[0] = 0;
		Bitmap bit = BitmapFactory.decodeByteArray(imageData, 0, len);
		if (bit == null) {
			// No valid bmp
			return null;
		}
		width[0] = bit.getWidth();
		height[0] = bit.getHeight(); 
		byte[] rgbaPixels = FontHelper.getRgbaPixels(bit);
		bit.recycle();
		if (rgbaPixels == null) {
			return null;
		}
		imgLen[0] = rgbaPixels.length;
		return rgbaPixels;
	}
	

	public static ApiTimer registerTimer(int iD, int timeout, int timeoutCount, String userObj) {
		return new ApiTimer(iD, timeout, timeoutCount, userObj);
	}	

	public static String licenseGetHardwareID() {
		return ApiHelper.Instance().getDeviceId();
	}
	
	public static String licenseGetUniqueID() {
		return getMaptripDeviceIdString(ApiHelper.Instance().getDeviceId());
	}
	
	public static String licenseGetAppID() {
		return ApiHelper.Instance().getPackageName();
	}
	
	public static String licenseGetIMEI() {
		return ApiHelper.Instance().getIMEI();
	}
	
	/**
	 * IV and key are set on the AESCrypt.Instance() object before each use. The Base32 ciphertext
	 * is copied into ret and its length is returned, or -1. ret must hold at least that many
	 * bytes, otherwise the copy throws ArrayIndexOutOfBoundsException.
	 */
	public static int licenseEncrypt(byte[] key, byte[] iv, byte[] plain, byte[] ret) {
		AESCrypt aesCrypt = AESCrypt.Instance();
		aesCrypt.setIV(iv);
		aesCrypt.setKey(key);
		
		byte[] encData;
		encData = aesCrypt.encryptBase32(plain);
		if (encData == null) {
			return -1;
		}
		int outDataCounter = 0;
		for (byte b:encData) {
			ret[outDataCounter] = b;
			outDataCounter++;
		}
		return encData.length;
	}
	
	/**
	 * The ciphertext bytes become a String in the platform default charset before Base32 decoding.
	 * Any exception or a null result gives -1, and ret has the same size rule as in
	 * licenseEncrypt.
	 */
	public static int licenseDecrypt(byte[] key, byte[] iv, byte[] encrypted, byte[] ret) {
		AESCrypt aesCrypt = AESCrypt.Instance();
		aesCrypt.setIV(iv);
		aesCrypt.setKey(key);
		byte[] encData;
		try {
			encData = aesCrypt.decryptBase32(new String(encrypted));
			if (encData == null) {
				return -1;
			}
		} catch (Exception e) {
			return -1;
		}
		int outDataCounter = 0;
		for (byte b:encData) {
			ret[outDataCounter] = b;
			outDataCounter++;
		}
		return encData.length;
	}
	
	/**
	 * SHA-256 of the UTF-8 hardware id, written as the decimal value of each signed byte with no
	 * separator, so bytes 0x01, 0xFF give "1-1". The output length varies, and an empty string is
	 * returned when SHA-256 is unavailable.
	 */
	public static String licenseGetHardwareIDHash() {
		String mpHardwareId = licenseGetHardwareID();
		MessageDigest md;
		String idHashStr = "";
		try {
			md = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			if (BuildConfigAPI.isDebug()) {
				e.printStackTrace();
			}
			return "";
		}
		try {
			md.update(mpHardwareId.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			if (BuildConfigAPI.isDebug()) {
				e.printStackTrace();
			}
		}
		byte[] mpHashData = md.digest();
		for (byte b:mpHashData) {
			idHashStr+=(int)b;
		}
		return idHashStr;
	}
	

	public static void setupSoundPathsAndFormat(String soundsDir, String extension)
	{
		ApiHelper.Instance().setSoundPath(soundsDir);
	}
	
	public static native void threadSyncCallback(int typeid, int functionID, int param);
	/**
	 * A blocking value of 1 makes the caller wait on a zero-permit semaphore that the runnable
	 * releases after the callback. Any other value returns at once.
	 */
	public static void threadSync(final int id, final int functionID, final int param, int blocking) {
		final Semaphore done = new Semaphore(0);
		
		final boolean isBlocking = blocking == 1 ? true:false;
		final Runnable runnable = new Runnable() {
			
			@Override
			public void run() {
				threadSyncCallback(id, functionID, param);
				if (isBlocking) {
					done.release();
				}
			}
		};
		// Running inline on the API thread keeps a blocking call from waiting for work queued to
		// itself, and a dead API thread could not run queued work.
		if (ApiHelper.Instance().isCurrentThreadApiThread() || !ApiHelper.Instance().isApiThreadAlive()) {
			runnable.run();
		} else {
			ApiHelper.Instance().queueApiCall(runnable);
		}
		if (isBlocking) {
			try {
				done.acquire();
			} catch (InterruptedException e) {
				e.printStackTrace();
				// Restores the interrupt flag; the method then returns even if the callback has
				// not finished.
				Thread.currentThread().interrupt();
			}
		}
	}

    /**
     * Uses contains, so adding the same listener twice keeps one entry.
     */
    public static void addExceptionListener(ApiNativeExceptionListener listener) {
    	if (!apiListener.contains(listener)) {
    		apiListener.add(listener);
    	}
    }
    
    public static void removeExceptionListener(ApiNativeExceptionListener listener) {
    	apiListener.remove(listener);
    }
}
