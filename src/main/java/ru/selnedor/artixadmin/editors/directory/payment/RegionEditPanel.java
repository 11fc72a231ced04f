/*
 * Builds the two-column form that edits a Region: code and name text fields, plus an agent
 * chooser. The chooser row is created only when the host part is not an AgentTableView. The public
 * two-argument constructor builds the widgets at once with no host part. The four-argument one
 * only stores the host, and initialize must be called afterwards. Binding is left to the base
 * class default.
 */
package ru.selnedor.artixadmin.editors.directory.payment;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;

import ru.selnedor.artixadmin.view.directory.payment.AgentTableView;
import ru.selnedor.cashadmin.domain.payment.Agent;
import ru.selnedor.cashadmin.domain.payment.Region;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.widgets.TextWithClearButton;
import su.obvaza.yuki.binding.BindingKey;
import su.obvaza.yuki.editors.DirectoryChoiceSelectionAdapter;
import su.obvaza.yuki.editors.EditorComposite;

@SecurityKey(
		title="Регионы"
	)
public class RegionEditPanel  extends EditorComposite<Region>{

	 /**
	  * Host part checked in initialize. It is null on the two-argument path, so the agent row is
	  * built there.
	  */
	 private IWorkbenchPart parentPart;
	 @SecurityKey(
		    title="Код",
		    id="regioncode"
		)
	  private Label labelCode;
	  @SecurityKey(
		    id="regioncode"
		)
	  private Text textCode;
	  
	  @SecurityKey(
			  title="Наименование",
			  id="name"
		)
	  private Label labelName;
	  @SecurityKey(
			  id="name"
		)
	  private Text textName;
	  
	   @SecurityKey(
			    title="Агент",
			    id="agent"
		)
	   private Label labelAgent;
	   /**
	    * Stays null when initialize skips the agent row because the host is an AgentTableView. Its
	    * BindingKey subField is name.
	    */
	   @SecurityKey(
			    id="agent"
		)
	   @BindingKey(
	           subField="name"
	   )     
	   private TextWithClearButton agent;  
	  
	  
	  /**
	   * Calls initialize while parentPart is still null, so the agent chooser is always included
	   * here.
	   */
	  public RegionEditPanel(Composite parent, int style) {
	      super(parent, style);
	      initialize();
	  	}
	  
	  /**
	   * Stores the host but builds nothing. RegionEditDialog calls setParentDialog and then
	   * initialize on the new panel.
	   */
	  public RegionEditPanel(IWorkbenchPart parentPart,Composite parent,int style, Region model){
	      super(parent,style,Region.class,model);
	      this.parentPart=parentPart;
	  }
	  
	@Override
	public void initialize() {
		// Two columns put each label and its field on one row, so the creation order below is the
		// row order.
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(this);	
		labelCode = new Label(this, SWT.NONE);
		labelCode.setText("Код:");
		textCode = new Text(this, SWT.BORDER);
		// fillDefaults with grab(true, false) lets the field stretch across extra width but not
		// extra height.
		GridDataFactory.fillDefaults().grab(true, false).applyTo(textCode);
		labelName = new Label(this, SWT.NONE);
		labelName.setText("Наименование:");
		textName = new Text(this, SWT.BORDER);
		GridDataFactory.fillDefaults().grab(true, false).applyTo(textName);
		if (!(parentPart instanceof AgentTableView)){
			labelAgent = new Label(this, SWT.NONE);
			labelAgent.setText("Агент:");
			agent = new TextWithClearButton(this,SWT.NONE); 
			GridDataFactory.fillDefaults().grab(true, false).applyTo(agent);
			// Ties the chooser button to the model's agent property, typed as Agent, using the
			// model returned by getModel() at this point.
			agent.addSelectionListener(new DirectoryChoiceSelectionAdapter(
	                getShell(),
	                agent.getSelectButtonControl(),
	                getModel(), "agent",Agent.class));
		}
	}

	@Override
	public void bindValues() {
		// All binding is delegated to the base class default. Nothing here accounts for a skipped
		// agent row.
		initDefaulBinding();
	}

}
