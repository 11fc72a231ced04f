// Stand-in for the discount manager's su.obvaza.discountmanager.utils.MultiLineDialogOperations (not rebuilt
// here): what the message window of a long operation does when the user presses "Прервать".
package su.obvaza.discountmanager.utils;

public abstract class MultiLineDialogOperations {

	public abstract void abortOperation();
}
