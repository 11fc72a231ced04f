/*
 * Moves directory rows between the database and an XML file through JAXB. export reads every row
 * of the given directories through their DAOs, wraps each in a JAXBElement named by elementName
 * and marshals them all inside one DomainCollections root. read builds a context over the
 * persistent classes of the known directories and unwraps what the root holds, matching bare DOM
 * elements by that same name. save writes rows with saveOrUpdate, then refreshes each directory
 * model whose class covers a saved row. Both directions use elementName, so the names export
 * writes are the ones read looks for.
 */
package su.obvaza.yuki.editors;

import java.beans.Introspector;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

import ru.selnedor.cashadmin.dao.DaoFactory;
import ru.selnedor.cashadmin.domain.DomainCollections;
import ru.selnedor.cashadmin.excep.ExecuteQueryException;
import su.obvaza.yuki.directory.GuiActivator;
import su.obvaza.yuki.model.ModelActivator;

/**
 * Export and import of directories: a domainCollections XML file whose elements are the rows,
 * each named after its class (decapitalized simple name, as JAXB names root elements).
 */
final class DirectoryXml {

    private DirectoryXml() {
    }

    /** The directories that can be exported: the domain classes with an edit dialog. */
    static List<Class<?>> getDirectories() {
        return new ArrayList<Class<?>>(GuiActivator.getDefault().getCombinationService().getDomainClasses());
    }

    static String elementName(Class<?> clazz) {
        Class<?> c = clazz;
        // Climbs while the superclass is a JPA mapped superclass: if B extends A and A carries
        // @MappedSuperclass, c becomes A, whose superclass Object is not annotated, so B is
        // written as element a.
        while (c.getSuperclass() != null && c.getSuperclass().isAnnotationPresent(javax.persistence.MappedSuperclass.class)) {
            c = c.getSuperclass();
        }
        return Introspector.decapitalize(c.getSimpleName());
    }

    private static JAXBContext context(Collection<Class<?>> classes) throws JAXBException {
        // DomainCollections comes first and the set drops classes listed twice, so the context
        // gets each class once.
        Set<Class<?>> all = new LinkedHashSet<Class<?>>();
        all.add(DomainCollections.class);
        all.addAll(classes);
        Thread thread = Thread.currentThread();
        ClassLoader old = thread.getContextClassLoader();
        // JAXB finds its implementation through the context class loader, so this class's loader
        // is set for the call and the old one is put back in finally, even when creation fails.
        thread.setContextClassLoader(DirectoryXml.class.getClassLoader());
        try {
            return JAXBContext.newInstance(all.toArray(new Class<?>[all.size()]));
        } finally {
            thread.setContextClassLoader(old);
        }
    }

    /** Writes all rows of the directories into the file; returns the number of rows. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    static int export(String fileName, Collection<Class<?>> directories) throws JAXBException {
        List<Object> rows = new ArrayList<Object>();
        Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
        for (Class<?> directory : directories) {
            // Each row is named after its own runtime class, not the directory class, so rows of
            // subclasses keep their own element names and their classes join the context.
            for (Object row : DaoFactory.getDAO(directory).getAll()) {
                classes.add(row.getClass());
                rows.add(new JAXBElement(new QName(elementName(row.getClass())), row.getClass(), row));
            }
        }
        Marshaller marshaller = context(classes).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        marshaller.marshal(new DomainCollections(rows), new File(fileName));
        // The count of rows written; it is zero when the directories hold no rows.
        return rows.size();
    }

    /** Reads the rows of the file (rows of unknown directories are left out). */
    static List<Object> read(String fileName) throws JAXBException {
        List<Class<?>> directories = getDirectories();
        Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
        for (Class<?> d : directories) {
            // The unmarshaller must know the DAOs' persistent classes, not the directory classes.
            classes.add(DaoFactory.getDAO(d).getPersistentClass());
        }
        JAXBContext context = context(classes);
        DomainCollections collections = (DomainCollections) context.createUnmarshaller().unmarshal(new File(fileName));
        List<Object> rows = new ArrayList<Object>();
        for (Object o : collections.getDomainCollection()) {
            if (o instanceof JAXBElement) {
                rows.add(((JAXBElement<?>) o).getValue());
            } else if (o instanceof Element) {
                for (Class<?> c : classes) {
                    if (elementName(c).equals(((Element) o).getLocalName())) {
                        rows.add(context.createUnmarshaller().unmarshal((Element) o, c).getValue());
                        break;
                    }
                }
            } else if (o != null) {
                // Anything else already unmarshalled, other than null, is kept as it is.
                rows.add(o);
            }
        }
        return rows;
    }

    /** Saves the rows (new ones added, existing ones overwritten); returns the number saved. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    static int save(List<Object> rows) throws ExecuteQueryException {
        Set<Class<?>> changed = new LinkedHashSet<Class<?>>();
        for (Object row : rows) {
            // Each row is saved by the DAO of its own class; an ExecuteQueryException stops the
            // loop, leaving the earlier rows saved and no model refreshed.
            DaoFactory.getDAO((Class) row.getClass()).saveOrUpdate(row);
            changed.add(row.getClass());
        }
        // Models are refreshed only after all saves, for every directory that is the saved class
        // or a supertype of it.
        for (Class<?> c : changed) {
            for (Class<?> d : getDirectories()) {
                if (d.isAssignableFrom(c)) {
                    ModelActivator.getDefault().getModelProvider().getDirectoryModel(d).doRefresh();
                }
            }
        }
        return rows.size();
    }
}
