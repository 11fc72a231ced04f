/*
 * Menu tree node built on HierarchicalMenuAbstract. It keeps a back link to its parent and two
 * child lists, menues and actions, and JAXB can marshal it to XML as hierarchicalMenuItem. The
 * parent link and the derived list of action parameters are kept out of the XML.
 */
package ru.selnedor.cashadmin.domain.advanced;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import ru.selnedor.cashadmin.domain.Actionparameter;
import ru.selnedor.cashadmin.domain.Cmaction;

/**
 * Узел дерева меню с родителем, подменю (menues) и операциями (actions).
 */
@XmlRootElement(name = "hierarchicalMenuItem")
public class HierarchicalMenuItem extends HierarchicalMenuAbstract {

	private static final long serialVersionUID = 1L;

	private HierarchicalMenuItem parent;

	/**
	 * Both lists start empty, so children can be added without a null check. The setters can still
	 * replace them, null included.
	 */
	private List<HierarchicalMenuItem> menues = new ArrayList<HierarchicalMenuItem>();

	private List<HierarchicalMenuItem> actions = new ArrayList<HierarchicalMenuItem>();

	/**
	 * Excluded from XML so that marshalling a child does not walk back up to its parent and loop
	 * through the parent's child lists.
	 */
	@XmlTransient
	public HierarchicalMenuItem getParent() {
		return parent;
	}

	public void setParent(HierarchicalMenuItem parent) {
		this.parent = parent;
	}

	public List<HierarchicalMenuItem> getMenues() {
		return menues;
	}

	public void setMenues(List<HierarchicalMenuItem> menues) {
		this.menues = menues;
	}

	public List<HierarchicalMenuItem> getActions() {
		return actions;
	}

	public void setActions(List<HierarchicalMenuItem> actions) {
		this.actions = actions;
	}

	/** Копия списка параметров действия узла (пустой список, если их нет). */
	@XmlTransient
	public List<Actionparameter> getActionParameters() {
		Cmaction action = getCmaction();
		return action == null || action.getActionparameterCollection() == null ? new ArrayList<Actionparameter>()
				: new ArrayList<Actionparameter>(action.getActionparameterCollection());
	}
}
