// Stand-in for the discount manager's su.obvaza.discountmanager.utils.MultiLineMessages (not rebuilt here):
// the lines of a long operation's message window; may be called from any thread.
package su.obvaza.discountmanager.utils;

public interface MultiLineMessages {

	void addMessage(String message);

	/** The closing line: the operation is over (the abort button becomes "Закрыть"). */
	void lastMessage(String message);
}
