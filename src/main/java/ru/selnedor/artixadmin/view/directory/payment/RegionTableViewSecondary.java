/*
 * Region table that follows selections in other views. A single selected agent or provider is
 * turned into a template Region, which becomes both the panel input and the model of the add
 * action. Refresh and add are enabled while the selection holds such an object and disabled when
 * it does not.
 */
package ru.selnedor.artixadmin.view.directory.payment;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.payment.Agent;
import ru.selnedor.cashadmin.domain.payment.Defcode;
import ru.selnedor.cashadmin.domain.payment.Provider;
import ru.selnedor.cashadmin.domain.payment.Region;

import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.yuki.model.ModelActivator;

@SecurityKey(title = "Платежи. Агенты. Регионы")
public class RegionTableViewSecondary extends RegionTableViewBase {

    public static final String ID = "ru.selnedor.artixadmin.view.directory.payment.RegionTableViewSecondary";
    private static final Logger log = LoggerFactory.getLogger(RegionTableViewSecondary.class);

    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selectionIn) {
        log.trace("selectionChanged part {} selection {}", part, selectionIn);
        IStructuredSelection selection = (IStructuredSelection) selectionIn;
        // A fresh template instance is built on every call, even when the selection ends up being
        // ignored.
        Region region = (Region) LibActivator.getDefault().getActualClassResolver().getInstance(Region.class);
        // Only the agent view and the main provider view are followed; selections from any other
        // part change nothing.
        if (part instanceof AgentTableView) {

            if (selection.size() == 1 && selection.getFirstElement() instanceof Agent) {
                Agent agent = (Agent) selection.getFirstElement();
                // An agent selection narrows the template to that agent's code.
                region.setAgentcode(agent.getCode());

                getViewPanel().setInput(region);
                // The add action receives the same template object that drives the table input.
                commonActionGroup.getAddAction().setModel(region);
                commonActionGroup.setEnabledRefreshAction(true);
                commonActionGroup.setEnabledAddAction(true);


            } else {
                // With zero or several rows selected, only refresh and add are disabled; the panel
                // keeps the last template as its input.
                commonActionGroup.setEnabledRefreshAction(false);
                commonActionGroup.setEnabledAddAction(false);
            }


        } else if (part instanceof ProviderTableViewMain) {

            if (selection.size() == 1 && selection.getFirstElement() instanceof Provider) {

                Provider provider = (Provider) selection.getFirstElement();
                List<Defcode> defcodes = new ArrayList<>();
                Defcode defcode = (Defcode) LibActivator.getDefault().getActualClassResolver().getInstance(Defcode.class);
                defcode.setProviderid(provider.getProviderid());
                // The provider's defcodes are fetched through the directory model using a Defcode
                // template that carries only the provider id, then copied into a new list.
                defcodes.addAll(ModelActivator.getDefault().getModelProvider().getDirectoryModel(Defcode.class).getList(defcode));

                // The region template is filtered by that defcode list rather than by an agent
                // code.
                region.setDefcodes(defcodes);

                getViewPanel().setInput(region);
                commonActionGroup.getAddAction().setModel(region);
                commonActionGroup.setEnabledRefreshAction(true);
                commonActionGroup.setEnabledAddAction(true);


            } else {
                commonActionGroup.setEnabledRefreshAction(false);
                commonActionGroup.setEnabledAddAction(false);
            }

        }


    }

    @Override
    protected String getID() {
        return ID;
    }


}
