/*
 * Exercises the generic DAO from DaoFactory against fresh dictionaries and documents databases,
 * both registered under the connection id "test". It covers listing, sorting by an own or a joined
 * property, paging, counting, update and delete, query by example, chains of OR and AND
 * restrictions, each AdditionalCriteria type and a projection. Before each test the Invent rows
 * are cleared and three are saved: two in group G1 and one with no group. Every assertion
 * therefore starts from the same known set.
 */
package ru.selnedor.cashadmin.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ru.selnedor.cashadmin.TestDatabases;
import ru.selnedor.cashadmin.LibActivator;
import ru.selnedor.cashadmin.domain.Invent;
import ru.selnedor.cashadmin.domain.InventGroup;
import ru.selnedor.cashadmin.domain.docs.Carditem;
import ru.selnedor.cashadmin.utils.AdditionalCriteria;
import ru.selnedor.cashadmin.utils.FilterRestriction;
import ru.selnedor.cashadmin.utils.FilterRestriction.Condition;
import ru.selnedor.cashadmin.utils.FilterRestriction.LinkCondition;
import ru.selnedor.cashadmin.utils.ObvazaFilter;
import su.obvaza.artixadmin.connection.ObvazaAdminContextHolder;

/** DaoFactory against the local MariaDB (127.0.0.1:3306, yuki/yuki) with the shipped schema. */
class DaoFactoryTest {

	/**
	 * Every helper below reads and writes Invent through this DAO.
	 */
	private final DaoInterface<Invent> dao = DaoFactory.getDAO(Invent.class);

	@BeforeAll
	static void createDatabases() throws Exception {
		// Set first, so later DAO calls resolve to the data sources registered under "test".
		ObvazaAdminContextHolder.setConnectionId("test");
		LibActivator.getDefault().initialize(LibActivator.Db.DICTIONARY, TestDatabases.load("testdictionaries", "dictionaries", "test"), "test", 210);
		// Both databases use the id "test", one for each LibActivator.Db kind.
		LibActivator.getDefault().initialize(LibActivator.Db.DOCUMENT, TestDatabases.load("testdocuments", "documents", "test"), "test", 210);
		DaoFactory.clearModels();
	}

	@BeforeEach
	void fill() throws Exception {
		// Only Invent rows are removed here. The G1 group stays between tests, which is why it is
		// stored with saveOrUpdate below.
		for (Invent i : dao.getAll()) {
			dao.delete(i);
		}
		InventGroup group = new InventGroup();
		group.setGroupcode("G1");
		group.setGroupname("Молоко");
		DaoFactory.getDAO(InventGroup.class).saveOrUpdate(group);
		// Fixture: Кефир (code 1, bcode 1) and Сметана (code 3, bcode 3) have code equal to bcode,
		// while Молоко (code 2, bcode 20) does not. Сметана has no group.
		save("1", "1", "Кефир", group);
		save("2", "20", "Молоко", group);
		save("3", "3", "Сметана", null);
	}

	/**
	 * Builds the Invent through the class resolver and saves it with the given code, bcode, name
	 * and group.
	 */
	private void save(String code, String bcode, String name, InventGroup group) throws Exception {
		Invent i = LibActivator.getDefault().getActualClassResolver().getInstance(Invent.class);
		i.setCode(code);
		i.setBcode(bcode);
		i.setName(name);
		i.setGroup(group);
		dao.save(i);
	}

	private List<String> names(Object input) {
		// Sorts by name descending (false). The 0, 0 paging arguments return every match here.
		// input may be null, an example entity or a filter.
		return dao.getList(input, "name", false, 0, 0).stream().map(Invent::getName).collect(Collectors.toList());
	}

	private ObvazaFilter<Invent> filter(AdditionalCriteria.Type type, Object... params) {
		// The filter carries nothing but one AdditionalCriteria built from type and params.
		ObvazaFilter<Invent> f = new ObvazaFilter<Invent>(Invent.class);
		f.setAdditionalCriteria(new AdditionalCriteria(type, params));
		return f;
	}

	@Test
	void listSortPageCountUpdateDelete() throws Exception {
		// Descending by name: С, then М, then К.
		assertEquals(List.of("Сметана", "Молоко", "Кефир"), names(null));
		// Ascending by group.groupname puts Сметана, which has no group, first.
		assertEquals("Сметана", dao.getList(null, "group.groupname", true, 0, 1).get(0).getName());
		// Offset 1 with size 1 over the ascending order Кефир, Молоко, Сметана yields Молоко.
		assertEquals("Молоко", dao.getList(null, "name", true, 1, 1).get(0).getName());
		assertEquals(3, dao.getCount(null));
		// get finds the row by "20", which is Молоко's bcode, not its code "2".
		Invent i = dao.get("20");
		i.setName("Молоко 3%");
		dao.update(i);
		assertEquals("Молоко 3%", dao.get("20").getName());
		dao.delete(i);
		assertNull(dao.get("20"));
		assertEquals(2, dao.getCount(null));
	}

	@Test
	void queryByExample() {
		Invent example = new Invent();
		// Only the group is set on the example, so it matches both G1 items; the unset fields do
		// not narrow the match.
		example.setGroup(DaoFactory.getDAO(InventGroup.class).get("G1"));
		assertEquals(List.of("Молоко", "Кефир"), names(example));
	}

	@Test
	void restrictionsWithOrLinks() {
		ObvazaFilter<Invent> f = new ObvazaFilter<Invent>(Invent.class);
		// code = 1 OR code = 3 gives Кефир and Сметана, listed by name descending.
		f.add(new FilterRestriction("code", "1", LinkCondition.unique, Condition.eq, true));
		f.add(new FilterRestriction("code", "3", LinkCondition.or, Condition.eq, true));
		assertEquals(List.of("Сметана", "Кефир"), names(f));
		// Adding AND name like "мет" narrows the result to Сметана, since the pattern matches
		// inside the name.
		f.add(new FilterRestriction("name", "мет", LinkCondition.and, Condition.like, true));
		assertEquals(List.of("Сметана"), names(f));
	}

	@Test
	void additionalCriteria() {
		assertEquals(List.of("Молоко"), names(filter(AdditionalCriteria.Type.EQ, "code", "2")));
		// EQ_PROPERTY compares two columns. code equals bcode for items 1 and 3 but not for item
		// 2, whose bcode is 20.
		assertEquals(List.of("Сметана", "Кефир"), names(filter(AdditionalCriteria.Type.EQ_PROPERTY, "code", "bcode")));
		assertEquals(List.of("Молоко", "Кефир"), names(filter(AdditionalCriteria.Type.IN, "bcode", new Object[] { "1", "20" })));
		// An empty IN list matches nothing, rather than failing or matching everything.
		assertEquals(List.of(), names(filter(AdditionalCriteria.Type.IN, "bcode", new Object[0])));
		// LIKE_START, LIKE_END and LIKE_ANYWHERE anchor the value at the start, at the end or
		// anywhere: Сме, фир, лок.
		assertEquals(List.of("Сметана"), names(filter(AdditionalCriteria.Type.LIKE_START, "name", "Сме")));
		assertEquals(List.of("Кефир"), names(filter(AdditionalCriteria.Type.LIKE_END, "name", "фир")));
		assertEquals(List.of("Молоко"), names(filter(AdditionalCriteria.Type.LIKE_ANYWHERE, "name", "лок")));
	}

	@Test
	void projectionOfDocumentsDatabase() throws Exception {
		// A documentid of -1 matches no card item in the freshly created documents database, so
		// the clientitemid projection is empty.
		Carditem example = LibActivator.getDefault().getActualClassResolver().getInstance(Carditem.class);
		example.setDocumentid(-1);
		assertEquals(List.of(), DaoFactory.getDAO(Carditem.class).getProjectionList("clientitemid", example));
	}
}
