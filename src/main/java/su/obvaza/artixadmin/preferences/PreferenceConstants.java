/*
 * Preference keys shared by the pages that write these settings and by code that reads the same
 * store.
 */
package su.obvaza.artixadmin.preferences;

/**
 * Constant definitions for plug-in preferences
 */
public class PreferenceConstants {
	
	// DictionaryPreferencePage
	public static final String VISIBLE_DICTIONARY_PICKLIST_PERSPECTIVE = "VISIBLE_DICTIONARY_PICKLIST_PERSPECTIVE";
	
	// GS1PreferencePage
	public static final String ENABLE_GTIN_BUTTON = "ENABLE_GTIN_BUTTON";
	/**
	 * Each key's string equals its constant's name; changing a string would hide values already
	 * stored under the old key.
	 */
	public static final String GTIN_URL = "GTIN_URL";
	public static final String ENABLE_PACKAGE_CODE_BUTTON = "ENABLE_PACKAGE_CODE_BUTTON";
	public static final String PACKAGE_CODE_URL = "PACKAGE_CODE_URL";

	// DictionaryPreferencePage - CashServer
	public static final String CLIENT_ADDITIONAL_INFO_INSTEAD_TEXT = "CLIENT_ADDITIONAL_INFO_INSTEAD_TEXT";
	/**
	 * This key and the client-info key are only offered on the dictionary page when the admin
	 * activator reports a cash server.
	 */
	public static final String IMAGES_URL_PREFIX = "IMAGES_URL_PREFIX";
}
