/*
 * Dialog for adding or editing an Agerestrict, which supplies an AgerestrictEditPanel as its
 * editor. It gives the base class a title and message in two wordings, one for editing and one for
 * adding.
 */
package ru.selnedor.artixadmin.editors.directory.goods;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

import ru.selnedor.cashadmin.domain.Agerestrict;

import su.obvaza.yuki.editors.DialogMode;
import su.obvaza.yuki.editors.DirectoryEditDialog;
import su.obvaza.yuki.editors.EditorComposite;

public class AgerestrictEditDialog extends DirectoryEditDialog<Agerestrict>
{
    public AgerestrictEditDialog(Shell parentShell,Agerestrict model,DialogMode dialogMode)
    {
        super(parentShell,model,dialogMode);
    }

	@Override
	protected Control createContents(Composite parent)
	{
        Control contents = super.createContents(parent);
        // The first string of each pair is the edit wording and the second is the add wording.
        // They are set only after super.createContents has built the dialog.
        super.setTitle("Редактирование ограничения продажи","Добавление ограничения продажи");
        super.setMessage("Редактировать ограничение продажи","Добавить ограничение продажи",IMessageProvider.INFORMATION);
        return contents;
	}

	@Override
	protected EditorComposite<Agerestrict> getEditPanel(Composite parent,Agerestrict model)
	{
		EditorComposite<Agerestrict> composite = new AgerestrictEditPanel(parent,SWT.NONE,model);
		// The parent dialog is set, and the panel is initialized, before it is returned, so the
		// base class receives a panel whose widgets already exist.
		composite.setParentDialog(this);
        composite.initialize();
		return composite;
	}
}
