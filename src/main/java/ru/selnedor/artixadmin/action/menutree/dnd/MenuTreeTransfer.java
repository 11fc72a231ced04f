/*
 * Carries a HierarchicalMenuItem through SWT drag and drop or the clipboard by Java-serializing it
 * into a byte array under a single registered type name. javaToNative writes the item with
 * ObjectOutputStream and passes the bytes to ByteArrayTransfer, and nativeToJava reads them back.
 * On reading, every class named in the stream must pass isAllowedClass before it is loaded through
 * this class's own loader. The single shared instance comes from getInstance.
 */
package ru.selnedor.artixadmin.action.menutree.dnd;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.eclipse.swt.dnd.ByteArrayTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.selnedor.cashadmin.domain.advanced.HierarchicalMenuItem;

/**
 * Перенос (drag and drop, буфер обмена) пункта гиперменю вместе с его подменю и действиями:
 * пункт сериализуется в массив байтов.
 */
public class MenuTreeTransfer extends ByteArrayTransfer {

	private static final Logger log = LoggerFactory.getLogger(MenuTreeTransfer.class);
	private static final String TYPE_NAME = "yuki-hierarchical-menu-item";
	/**
	 * registerType runs once, at class initialization; getTypeIds and getTypeNames return this id
	 * and TYPE_NAME at the same index, so the two arrays must stay in step.
	 */
	private static final int TYPE_ID = registerType(TYPE_NAME);
	private static final MenuTreeTransfer INSTANCE = new MenuTreeTransfer();

	private MenuTreeTransfer() {
	}

	public static MenuTreeTransfer getInstance() {
		return INSTANCE;
	}

	@Override
	protected int[] getTypeIds() {
		return new int[] { TYPE_ID };
	}

	@Override
	protected String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}

	@Override
	protected void javaToNative(Object object, TransferData transferData) {
		// Anything that is not a menu item, or data of a type this transfer does not support, is
		// ignored and transferData is left unfilled.
		if (!(object instanceof HierarchicalMenuItem) || !isSupportedType(transferData)) {
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
		} catch (IOException e) {
			log.error(e.getMessage(), e);
			// When serialization fails, no bytes are handed to the native side.
			return;
		}
		super.javaToNative(bytes.toByteArray(), transferData);
	}

	@Override
	protected Object nativeToJava(TransferData transferData) {
		// The superclass gives null when the native data is not of this transfer's type.
		byte[] bytes = (byte[]) super.nativeToJava(transferData);
		if (bytes == null) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes)) {
			@Override
			protected Class<?> resolveClass(java.io.ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				// классы домена видны загрузчику этого бандла
				if (!isAllowedClass(desc.getName())) {
					// The name is checked before Class.forName, so a class outside the allowed
					// prefixes is never loaded.
					throw new InvalidClassException(desc.getName(), "class is not allowed");
				}
				// The false argument loads the class without running its static initializers.
				return Class.forName(desc.getName(), false, MenuTreeTransfer.class.getClassLoader());
			}
		}) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			log.error(e.getMessage(), e);
			// A failed read is logged, and the drop or paste receives null.
			return null;
		}
	}

	/**
	 * Array names are stripped of their brackets first. "[I" becomes "I", a one-letter primitive
	 * code, and is accepted. "[Ljava.lang.String;" becomes "java.lang.String" and is then matched
	 * against the package prefixes.
	 */
	private static boolean isAllowedClass(String name) {
		String n = name;
		while (n.startsWith("[")) {
			n = n.substring(1);
		}
		if (n.length() == 1) {
			return true;
		}
		if (n.startsWith("L") && n.endsWith(";")) {
			n = n.substring(1, n.length() - 1);
		}
		return n.startsWith("ru.selnedor.") || n.startsWith("java.lang.") || n.startsWith("java.util.")
				|| n.startsWith("java.math.") || n.startsWith("java.time.") || n.startsWith("java.sql.")
				|| n.startsWith("org.hibernate.collection.");
	}

	@Override
	protected boolean validate(Object object) {
		// This is the same type check that javaToNative makes.
		return object instanceof HierarchicalMenuItem;
	}
}
