package su.obvaza.widgets;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import ru.selnedor.cashadmin.utils.FilterRestriction;
import ru.selnedor.cashadmin.utils.FilterRestriction.Condition;
import ru.selnedor.cashadmin.utils.FilterRestriction.LinkCondition;
import ru.selnedor.cashadmin.utils.ObvazaFilter;

/**
 * Поиск текста в любом месте значения любого из свойств (условия like связаны через "или";
 * для нестроковых свойств dao сравнивает на равенство с приведённым значением).
 */
public class SimpleFilterElement extends FilterElement {

	private final String[] property;

	public SimpleFilterElement(String... property) {
		this.property = property;
	}

	@Override
	public String[] getProperty() {
		return property;
	}

	@Override
	public void applyTo(ObvazaFilter<?> filter) {
		String text = StringUtils.trimToNull(getValue());
		if (text == null) {
			return;
		}
		List<FilterRestriction> own = new ArrayList<FilterRestriction>();
		for (String prop : property) {
			own.add(new FilterRestriction(prop, text, own.isEmpty() ? LinkCondition.unique : LinkCondition.or,
					Condition.like, true));
		}
		// условия связываются слева направо: (t1 or t2 ...) and <прежние условия>
		List<FilterRestriction> restrictions = filter.getRestrictions();
		if (!restrictions.isEmpty()) {
			FilterRestriction first = restrictions.get(0);
			restrictions.set(0, new FilterRestriction(first.getProperty(), first.getValue(), LinkCondition.and,
					first.getCondition(), first.isActive()));
		}
		restrictions.addAll(0, own);
	}
}
