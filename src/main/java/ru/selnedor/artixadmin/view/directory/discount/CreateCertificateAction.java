/*
 * Creates a run of cards from the number range of a certificate chosen in the workbench. run()
 * takes the first element of the current structured selection and opens AddCardCertificateDialog
 * for it. On OK it starts a background thread that walks the range, builds a Card for each number,
 * looks it up through the Card directory model and saves it only when nothing is found. Each
 * outcome is added as a line to a multi-line message dialog, whose abort callback sets a shared
 * flag that the thread checks before each number. checkAccountingResult turns an accounting server
 * result into error text for the user.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Card;
import ru.selnedor.cashadmin.domain.Certificate;

import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;
import su.obvaza.discountmanager.Activator;
import su.obvaza.discountmanager.utils.InfoMessageFactory;
import su.obvaza.discountmanager.utils.MultiLineDialogOperations;
import su.obvaza.discountmanager.utils.MultiLineMessages;
import su.obvaza.discountmanagercore.model.accounting.AccountingResult;
import su.obvaza.yuki.action.SecurityActionImpl;
import su.obvaza.yuki.images.ObvazaAdminImages;
import su.obvaza.yuki.model.directory.DirectoryEditModel;
import su.obvaza.yuki.model.directory.DirectoryModelFactory;

public class CreateCertificateAction extends SecurityActionImpl<Certificate> {

    public CreateCertificateAction() {
        super(Certificate.class, false);
        final ISharedImages images = ObvazaAdminImages.getDefault();
        setImageDescriptor(images.getImageDescriptor("plane/16x16/action"));
    }

    private final static Logger log = LoggerFactory.getLogger(CreateCertificateAction.class);

    @Override
    public String getToolTipText() {
        return "Создать сертификаты";
    }

    @Override
    public String getText() {
        return "Создать сертификаты";
    }

    @Override
    public void run() {
        // Only a structured selection from the active window starts the action; any other kind of
        // selection does nothing.
        final ISelection selection = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService()
                .getSelection();
        if (selection instanceof StructuredSelection) {
            // The first element is cast to Certificate, so the selection must hold certificates.
            // The worker thread reads its range after the dialog closes.
            Certificate certificate = (Certificate) (((StructuredSelection) selection).getFirstElement());
            final AddCardCertificateDialog dlg = new AddCardCertificateDialog(Display.getCurrent().getActiveShell(),
                    certificate);
            // Cancelling the dialog creates nothing.
            if (dlg.open() == Window.OK) {
                Activator.getDefault().setLoadCursor(true);
                // The flag is written by the dialog's abort callback and read by the worker
                // thread, so it must be safe to share across threads.
                final AtomicBoolean abortCommand = new AtomicBoolean(false);
                MultiLineDialogOperations cardMessageOperations = new MultiLineDialogOperations() {
                    @Override
                    public void abortOperation() {
                        abortCommand.set(true);
                    }
                };
                final MultiLineMessages messages = InfoMessageFactory.multiLineInfoMessage(cardMessageOperations);

                ObvazaAdminContextHolder.getConnectionId();
                // The connection id is read here, on the thread that ran the action, and handed to
                // the worker below.
                final String connectionId = ObvazaAdminContextHolder.getConnectionId();
                Thread changeCardsThread = new Thread("CardChangedThread") {
                    @Override
                    public void run() {
                        // The worker takes the caller's connection id before any directory call,
                        // so its lookups and saves run against the same connection.
                        ObvazaAdminContextHolder.setConnectionId(connectionId);
                        // Set by any existing number or any exception, and it chooses the final
                        // summary line.
                        boolean errorExist = false;
                        DirectoryEditModel<Card> directoryModel = DirectoryModelFactory.getModel(Card.class);
                        Card c;

                        // card numbers are zero-padded to the width of the range end
                        int countDigts = certificate.getRangeto().length();

                        // Both ends are included, and each end is parsed as a long. For example,
                        // rangefrom "7" and rangeto "0010" give a width of 4 and the numbers 0007,
                        // 0008, 0009 and 0010. If rangefrom is greater than rangeto the loop does
                        // not run, and only the refresh and the "no errors" line follow.
                        for (long i = Long.valueOf(certificate.getRangefrom()); i <= Long
                                .valueOf(certificate.getRangeto()); i++) {
                            // A fresh Card is made for each number. It is first passed as the
                            // lookup and is then the object that gets saved.
                            c = LibActivator.getDefault().getActualClassResolver().getInstance(Card.class);
                            String number = StringUtils.leftPad(String.valueOf(i), countDigts, "0");
                            c.setNumber(number);
                            try {
                                // An abort stops before this number is looked up. The break still
                                // reaches the refresh and the final message.
                                if (abortCommand.get()) {
                                    break;
                                }
                                List<Card> cards = directoryModel.getList(c);
                                // An empty lookup result is taken to mean the number is free. A
                                // match is reported as an error and the card is skipped.
                                if (cards.isEmpty()) {
                                    directoryModel.save(c);
                                    messages.addMessage("Карта №: " + c.getNumber() + " успешно создана");
                                } else {
                                    errorExist = true;
                                    messages.addMessage("Карта №: " + c.getNumber() + " уже существует");
                                }
                            } catch (Exception e) {
                                log.error(e.getMessage(), e);
                                errorExist = true;
                                messages.addMessage("Карта с номером " + c.getNumber() + " не создана: " + e.getMessage());
                            }
                        }
                        // Refreshes the card directory once, after the whole range is handled.
                        directoryModel.doRefresh();
                        messages.lastMessage(errorExist ? "Операция завершена с ошибками" : "Операция завершена без ошибок");
                    }
                };
                // run() returns as soon as the thread starts; the thread reports its progress only
                // through the message dialog.
                changeCardsThread.start();
                Activator.getDefault().setLoadCursor(false);

            }
        }
    }

    /**
     * Returns an empty string when the result is non-null and successful. A null result gives a
     * fixed access-error text plus a log warning. On failure the server description is used alone
     * when there is no session id; otherwise it is combined with the transaction id and the
     * balance. The balance is scaled down by two decimal places, so 12345 is shown as 123.45.
     */
    private String checkAccountingResult(AccountingResult accountingResult) {
        String mess = "";
        if (accountingResult == null) {
            mess = "Ошибка доступаСервер некорректно ответил на запрос. Попробуйте повторить запрос.";
            log.warn("Operation didn't execute " +
                    "on accounting server, may be operation didn't " +
                    "support on your version of accounting server");
        } else if (!accountingResult.isSuccess()) {
            log.debug("{}", accountingResult);
            String errorMessage = null;
            if (accountingResult.getSessionId() == null) {
                errorMessage = accountingResult.getDescription();
            } else {
                BigDecimal balance = new BigDecimal(accountingResult.getBalance());
                balance = balance.movePointLeft(2);
                errorMessage = new StringBuilder()
                        .append("ID транзакции: ").append(accountingResult.getSessionId())
                        .append("; Баланс: ").append(balance)
                        .append("; Описание: ").append(accountingResult.getDescription()).toString();
            }
            mess = new StringBuilder()
                    .append("Ошибка на бонусном сервере").append("Операция не удалась.")
                    .append(errorMessage).toString();
        }
        return mess;
    }
}
