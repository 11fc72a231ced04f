// Stand-in for the discount manager core's su.obvaza.discountmanagercore.holders.ConnectionHolder (not rebuilt
// here): the shop and kind (cash or cash server) of the current connection, set by the program on connecting.
package su.obvaza.discountmanagercore.holders;

public final class ConnectionHolder {

	private static volatile String storeId;
	private static volatile boolean cash;

	private ConnectionHolder() {
	}

	public static String getStoreId() {
		return storeId;
	}

	public static void setStoreId(String storeId) {
		ConnectionHolder.storeId = storeId;
	}

	public static boolean isCash() {
		return cash;
	}

	public static void setCash(boolean cash) {
		ConnectionHolder.cash = cash;
	}
}
