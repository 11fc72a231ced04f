/*
 * Scans chosen packages of two OSGi bundles for concrete UI classes (editors, directory and bonus
 * views, selection dialogs) and turns each class and its qualifying widget and action fields into
 * SecurityObject records, which are saved through the repository. persistAddSecurityObjects scans
 * twice: first the classes marked ParentSecurityKey, then all others. This order means first-pass
 * records are already saved when second-pass classes look up their declared parent by class name.
 * One AtomicInteger counts every saved record across both passes and the perspective group, and
 * the running total is reported to the monitor.
 */
package ru.selnedor.artixadmin;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.reflect.FieldUtils;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionGroup;
import org.osgi.framework.Bundle;
import org.osgi.framework.wiring.BundleWiring;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

import ru.selnedor.artixadmin.view.DisplayElementDBVersion;
import ru.selnedor.artixadmin.view.PerspectiveExplorerCategories;

import su.obvaza.cashserver.core.cashregistry.domain.SecurityObject;
import su.obvaza.cashserver.core.cashregistry.repository.SecurityObjectRepository;
import su.obvaza.cashserver.security.ParentSecurityKey;
import su.obvaza.cashserver.security.SecurityKey;
import su.obvaza.discountmanager.views.BonusView;
import su.obvaza.yuki.action.DirectoryExportActionGroup;
import su.obvaza.yuki.editors.DirectorySelectDialog;
import su.obvaza.yuki.editors.EditorComposite;
import su.obvaza.yuki.view.DirectoryView;

public class SecurityObjectManagerImpl implements SecurityObjectManager{
	private final static Logger log = LoggerFactory.getLogger(SecurityObjectManagerImpl.class);
	
	@Autowired
	private SecurityObjectRepository securityObjectRepository;
	
	/**
	 * Group records keyed by base-type class name. The map is filled by
	 * createParentClassSecurityObject and never cleared, so each group record is built and saved
	 * at most once per instance.
	 */
	private Map<String, SecurityObject> securityObjectParentClasses = new HashMap<>();
	
	@Override
	public void persistAddSecurityObjects(Caller monitor) {
		AtomicInteger current = new AtomicInteger();
		persist(true,current,monitor);
		persist(false,current,monitor);
		
		writeSecurityObjectsPerspective(current, monitor);	
	}
	
	/**
	 * Each package is scanned in two forms: as a plain path with index 0, and under
	 * "target/classes/" with index 15, the length of that prefix. This covers bundles whose class
	 * files sit under that directory; the form that finds no resources adds nothing.
	 */
	private void persist(boolean parent, AtomicInteger current, Caller monitor){
		writeSecurityObjects(Platform.getBundle("su.obvaza.discountmanager"),"su.obvaza.discountmanager.dialogs",0,parent,current,monitor);
		writeSecurityObjects(Platform.getBundle("su.obvaza.discountmanager"),"target/classes/su.obvaza.discountmanager.dialogs",15,parent,current,monitor);
		
		writeSecurityObjects(Platform.getBundle("su.obvaza.cashadmin"),"ru.selnedor.artixadmin.editors",0,parent,current,monitor);
		writeSecurityObjects(Platform.getBundle("su.obvaza.cashadmin"),"target/classes/ru.selnedor.artixadmin.editors",15,parent,current,monitor);
		
		writeSecurityObjects(Platform.getBundle("su.obvaza.cashadmin"),"ru.selnedor.artixadmin.view",0,parent,current,monitor);
		writeSecurityObjects(Platform.getBundle("su.obvaza.cashadmin"),"target/classes/ru.selnedor.artixadmin.view",15,parent,current,monitor);
		
		writeSecurityObjects(Platform.getBundle("su.obvaza.discountmanager"),"su.obvaza.discountmanager.views",0,parent,current,monitor);
		writeSecurityObjects(Platform.getBundle("su.obvaza.discountmanager"),"target/classes/su.obvaza.discountmanager.views",15,parent,current,monitor);
	}
	
	/**
	 * The group record is added to the list first, so it is saved before its children. Each
	 * category becomes a child titled with the label of the registered perspective that has the
	 * same id.
	 */
	private void writeSecurityObjectsPerspective(AtomicInteger current, Caller monitor){
		List<SecurityObject> securityObjects = new ArrayList<>();
		
		SecurityObject securityObjectPerspectiveParent = new SecurityObject(PerspectiveExplorerCategories.class.getName());
		securityObjectPerspectiveParent.setTitle("Кнопки меню");
		securityObjects.add(securityObjectPerspectiveParent);
		
		for ( DisplayElementDBVersion element : PerspectiveExplorerCategories.allCategories){
			SecurityObject securityObjectPerspective = new SecurityObject(element.getId());
			securityObjectPerspective.setTitle(PlatformUI.getWorkbench().getPerspectiveRegistry().findPerspectiveWithId(element.getId()).getLabel());
			securityObjectPerspective.setParent(securityObjectPerspectiveParent);
			securityObjects.add(securityObjectPerspective);
		}
		
		saveSecurityObject(securityObjects, current, monitor);
	}

	/**
	 * Saves in list order. monitor.worked receives the cumulative count, not a step of one.
	 */
	private void saveSecurityObject(List<SecurityObject> securityObjects, AtomicInteger current, Caller monitor){
		for ( SecurityObject object : securityObjects){
			securityObjectRepository.save(object);
			monitor.worked(current.incrementAndGet());
		}
	}

	/**
	 * LISTRESOURCES_LOCAL restricts the listing to the bundle's own content, and RECURSE includes
	 * subpackages. Collected objects are saved only after every resource has been tried.
	 */
	private void writeSecurityObjects( Bundle bundle, String packageName, int index, boolean haveParent, AtomicInteger current, Caller monitor) {
		
		List<SecurityObject> securityObjects = new ArrayList<>();
		
		BundleWiring wiring = bundle.adapt(BundleWiring.class);
		Collection<String> resources = wiring.listResources(packageName.replace('.', '/'), "*.class", BundleWiring.LISTRESOURCES_LOCAL | BundleWiring.LISTRESOURCES_RECURSE);	
		SecurityObject securityObjectClass = null;
		for (String resource : resources) {
			// index skips a leading path prefix such as "target/classes/"; the trailing ".class" is cut off
			resource = resource.replace('/', '.').substring(index,resource.length() - 6);
			Class<?> clazz = null;
			try {
				clazz = bundle.loadClass(resource);
				Class<?> parentClazz = getParentClass(clazz);
				// Keeps only non-abstract subclasses of one of the base types whose
				// ParentSecurityKey marking matches the current pass.
				if(parentClazz != null && !Modifier.isAbstract(clazz.getModifiers()) && haveParent(clazz, haveParent)){
					log.trace("class={}",clazz);
					securityObjectClass = createClassSecurityObject(clazz, createParentClassSecurityObject(clazz, parentClazz));
					securityObjects.add(securityObjectClass);
					visitField("",securityObjects,clazz,securityObjectClass);
					
					// DirectoryView subclasses also get the fields of DirectoryExportActionGroup,
					// prefixed with the view's class name so each view gets its own ids.
					if(DirectoryView.class.isAssignableFrom(clazz)){
						visitField(clazz.getName(),securityObjects,DirectoryExportActionGroup.class,securityObjectClass);
					}
				}	
			} catch (Exception e) {
				// A class that fails to load or inspect is logged and skipped, and the loop goes
				// on with the next resource.
				log.error(e.getMessage());
			}
		}	
		saveSecurityObject(securityObjects, current, monitor);	
	}
	
	/**
	 * With paranted true it selects classes carrying ParentSecurityKey, with false the rest.
	 * Across the two passes, each class is therefore handled in exactly one.
	 */
	private boolean haveParent(Class<?> clazz, boolean paranted){
		if(paranted){
			return clazz.isAnnotationPresent(ParentSecurityKey.class);
		}
		return !clazz.isAnnotationPresent(ParentSecurityKey.class);
	}
	
	/**
	 * The checks run in order, so a class matching several base types takes the first. BonusView
	 * subclasses are grouped under DirectoryView. A class with no superclass (Object, interfaces,
	 * primitives) gives null.
	 */
	private Class<?> getParentClass(Class<?> clazz){
		if(clazz != null && clazz.getSuperclass() != null){
			if(EditorComposite.class.isAssignableFrom(clazz)){
				return EditorComposite.class;
			}else if(DirectoryView.class.isAssignableFrom(clazz)){
				return DirectoryView.class;
			}else if(BonusView.class.isAssignableFrom(clazz)){
				return DirectoryView.class;
			}else if(DirectorySelectDialog.class.isAssignableFrom(clazz)){
				return DirectorySelectDialog.class;
			}
		}
		return null;
	}
	
	/**
	 * Three sweeps: bean properties (inherited getters included) backed by a field of the same
	 * name, then fields declared in clazz, then fields declared in its direct superclass.
	 * FieldUtils.getField with true also finds non-public fields up the hierarchy. List.contains
	 * drops repeats between sweeps using SecurityObject equality. The shell and parent names are
	 * filtered only in the property sweep.
	 */
	public void visitField(String prefix,List<SecurityObject> securityObjects, Class<?> clazz, SecurityObject securityObjectClass){
		log.info("CLASS_NAME = " + clazz.getName());
		
		for ( PropertyDescriptor f : PropertyUtils.getPropertyDescriptors(clazz)){	
			log.trace("work with field:{},type:{}",f.getName(),f.getPropertyType());
			if(isValidField(f.getPropertyType()) && isValidName(f.getName())){
				Field field = FieldUtils.getField(clazz,f.getName(),true);
				
				if(field != null && !isIgnore(field)){
					SecurityObject securityObjectField = createFieldSecurityObject(prefix, clazz, field);
					securityObjectField.setParent(securityObjectClass);
					if(!securityObjects.contains(securityObjectField)){
						securityObjects.add(securityObjectField);
					}
				}
			}
		}
		visitFieldOfClass(prefix,securityObjects,clazz, securityObjectClass);
		if(clazz.getSuperclass() != null){
			visitFieldOfParentClass(prefix,securityObjects,clazz, securityObjectClass);
		}
	}
	
	/**
	 * A field is ignored only when it carries SecurityKey with ignore set.
	 */
	private boolean isIgnore(Field field){
		if(field.isAnnotationPresent(SecurityKey.class)){
			SecurityKey ann = field.getAnnotation(SecurityKey.class);
			return ann.ignore();
		}
		return false;
	}
	
	private boolean isValidName(String name) {
		if("shell".equals(name) || "parent".equals(name)){
			return false;
		}
		return true;
	}

	private void visitFieldOfClass(String prefix,List<SecurityObject> securityObjects, Class<?> clazz, SecurityObject securityObjectClass){
		for ( Field f : clazz.getDeclaredFields()){	
			log.trace("work with field:{},type:{}",f.getName(),f.getType());
			if(isValidField(f.getType())){
				Field field = FieldUtils.getField(clazz,f.getName(),true);	
				if(field != null && !isIgnore(field)){
					SecurityObject securityObjectField = createFieldSecurityObject(prefix, clazz, field);
					securityObjectField.setParent(securityObjectClass);
					if(!securityObjects.contains(securityObjectField)){
						securityObjects.add(securityObjectField);
					}
				}
			}
		}

	}
	
	/**
	 * Only the direct superclass is read, not further ancestors. Ids still use clazz's name, so
	 * inherited widgets get ids per subclass.
	 */
	private void visitFieldOfParentClass(String prefix, List<SecurityObject> securityObjects, Class<?> clazz, SecurityObject securityObjectClass){
		for ( Field f : clazz.getSuperclass().getDeclaredFields()){	
			log.trace("work with field:{},type:{}",f.getName(),f.getType());
			if(isValidField(f.getType())){
				Field field = FieldUtils.getField(clazz,f.getName(),true);	
				if(field != null && !isIgnore(field)){
					SecurityObject securityObjectField = createFieldSecurityObject(prefix, clazz, field);
					securityObjectField.setParent(securityObjectClass);
					if(!securityObjects.contains(securityObjectField)){
						securityObjects.add(securityObjectField);
					}
				}
			}
		}

	}
	
	/**
	 * Accepts SWT Control subclasses, exactly ComboViewer (not its subclasses), and IAction or
	 * ActionGroup implementations. A null type gives false.
	 */
	private boolean isValidField(Class<?> f){
		if ((f != null && (Control.class.isAssignableFrom(f) 
						|| f.equals(ComboViewer.class)
						|| IAction.class.isAssignableFrom(f)
						|| ActionGroup.class.isAssignableFrom(f))
				)
		){
			return true;
		}
		return false;
	}
	
	/**
	 * Id is [prefix.]class.field, with a non-empty SecurityKey id replacing the field name.
	 * Example: prefix "v.MyView", class "a.B", field "ok" gives "v.MyView.a.B.ok". Title is the
	 * annotation title, or null without it.
	 */
	private SecurityObject createFieldSecurityObject( String prefix,Class<?> clazz, Field f){
		prefix = prefix.isEmpty() ? "" : (prefix + ".");
		String id = prefix + clazz.getName() +"."+f.getName();
		String title = null;
		if(f.isAnnotationPresent(SecurityKey.class)){
			SecurityKey ann = f.getAnnotation(SecurityKey.class);
			String annId = ann.id();
			if(annId != null && !annId.isEmpty()){
				id = prefix + clazz.getName() +"."+annId;
			}
			title = ann.title();
		}
		// For the export action group, the first occurrence of its name becomes the declaring
		// class's name, so a field inherited from p.Base gets "….p.Base.field". replaceFirst
		// treats the name as a regex, where each dot matches any character.
		if(clazz.equals(DirectoryExportActionGroup.class)){
			id = id.replaceFirst(clazz.getName(), f.getDeclaringClass().getName());
		}
		SecurityObject securityObjectClass = new SecurityObject(id);
		securityObjectClass.setTitle(title);
		return securityObjectClass;
	}
	
	/**
	 * Id is the class name unless SecurityKey gives a non-empty id. Title comes from the
	 * annotation, or is null without it.
	 */
	private SecurityObject createClassSecurityObject(Class<?> clazz, SecurityObject parent){
		String id = clazz.getName();
		String title = null;
		if(clazz.isAnnotationPresent(SecurityKey.class)){
			SecurityKey ann = clazz.getAnnotation(SecurityKey.class);
			String annId = ann.id();
			if(annId != null && !annId.isEmpty()){
				id = annId;
			}
			title = ann.title();
		}
		SecurityObject securityObjectClass = new SecurityObject(id);
		securityObjectClass.setTitle(title);
		securityObjectClass.setParent(parent);
		return securityObjectClass;
	}
	
	/**
	 * A SecurityKey parent other than Integer.class is looked up by its class name. If that record
	 * used a custom id, or none is found, the group record for the base type is used instead. The
	 * group record is created, saved and cached on first need.
	 */
	private SecurityObject createParentClassSecurityObject(Class<?> clazz, Class<?> parent){
		SecurityObject securityObjectParentClass = null;
		if(clazz.isAnnotationPresent(SecurityKey.class)){
			SecurityKey key = clazz.getAnnotation(SecurityKey.class);
			Class<?> keyParent = key.parent();
			if(!keyParent.equals(Integer.class)){
				securityObjectParentClass = securityObjectRepository.findById(keyParent.getName());
			}
		}
		
		if(securityObjectParentClass == null){
			if(securityObjectParentClasses.containsKey(parent.getName())){
				securityObjectParentClass = securityObjectParentClasses.get(parent.getName());
			}else{
				securityObjectParentClass = filSecurityObjectParentClass(parent);
				securityObjectRepository.save(securityObjectParentClass);
			}
			securityObjectParentClasses.put(parent.getName(), securityObjectParentClass);
		}
		
		return securityObjectParentClass;
	}
	
	/**
	 * Given getParentClass, only the three base types reach here. Any other class would get a null
	 * title.
	 */
	private SecurityObject filSecurityObjectParentClass(Class<?> clazz) {
		SecurityObject securityObject = new SecurityObject(clazz.getName());
		String title = null;
		if(EditorComposite.class.isAssignableFrom(clazz)){
			title = "Окна редактирования";
		}else if(DirectoryView.class.isAssignableFrom(clazz)){
			title = "Окна просмотра";
		}else if(DirectorySelectDialog.class.isAssignableFrom(clazz)){
			title = "Окна выбора";
		}
		securityObject.setTitle(title);
		return securityObject;
	}
}
