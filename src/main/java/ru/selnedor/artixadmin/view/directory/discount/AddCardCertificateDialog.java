/*
 * A titled dialog that hosts AddCardCertificateCardPanel for the certificate it is given.
 * createDialogArea sets the title and message, places the panel in the standard dialog container
 * and builds the panel's controls.
 */
package ru.selnedor.artixadmin.view.directory.discount;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Certificate;

public class AddCardCertificateDialog extends TitleAreaDialog {
	private AddCardCertificateCardPanel massActionsForCardPanel;
    private Certificate model;

	
	public AddCardCertificateDialog(Shell parentShell, Certificate model) {
		super(parentShell);
		this.model = model;
	}
	
	 @Override
	  protected Control createDialogArea(Composite parent) {
	    setTitle("Создание сертификатов");
	    setMessage("Создание сертификатов");

	    Composite container = (Composite) super.createDialogArea(parent);
	    
	    // The model constructor builds no controls, so initialize is called explicitly after the
	    // layout data is set.
	    massActionsForCardPanel = new AddCardCertificateCardPanel(container, SWT.NONE,model);
        massActionsForCardPanel.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
        massActionsForCardPanel.initialize();
	    
	    return container;
	  }

	
	
}
