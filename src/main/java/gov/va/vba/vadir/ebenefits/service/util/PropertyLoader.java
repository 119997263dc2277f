package gov.va.vba.vadir.ebenefits.service.util;

import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PropertyLoader {

	private static final Logger logger = LoggerFactory.getLogger("vadir.ws.logger");

	private static final String CONFIG_FILE = "VADIRFrameworkConfig.properties";
	
	/** CLIENT_AUTHENTICATION. */
	public static final String CLIENT_AUTHENTICATION = "client.auth.key";

	/**
	 * Loaded lazily on the first lookup and then kept for the life of the class.
	 */
	private static Properties props;


	/**
	 * Function to get value of property from properties file. 
	 * @param property -- Property that needs to be read
	 * @return property value
	 */
	public static String getPropertyValue(String property) {
		// If props is not initialized then load properties from file.
		if(props==null)
			loadProperties();
		// Returns null for a key the file does not contain.
		return props.getProperty(property);
	}


	/**
	 * Loads the properties file values.
	 */
	private static void loadProperties(){
		InputStream is = null;
		try {
			is = PropertyLoader.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
			// Created before reading, so a missing file leaves an empty set that is kept; the file
			// is then not read again.
			props = new Properties();
			if (is != null) {
				props.load(is);
			}
		}
		catch (Exception e) {
			logger.error("****Exception in Load Property() : " +  e.getMessage());
		}finally{
			try{
				if(is!=null){
					is.close();
				}
			}catch(Exception e){
				
			}
		}
	}
}
