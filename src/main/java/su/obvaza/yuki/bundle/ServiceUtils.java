package su.obvaza.yuki.bundle;

import org.osgi.framework.BundleContext;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.io.ClassPathResource;

/**
 * The program's beans: one Spring context read once from META-INF/spring/beans.xml
 * of the program's class path.
 */
public final class ServiceUtils {

    public static final String BEANS_XML = "META-INF/spring/beans.xml";

    private static GenericApplicationContext applicationContext;

    private ServiceUtils() {
    }

    private static synchronized GenericApplicationContext getContext() {
        if (applicationContext == null) {
            ClassLoader loader = ServiceUtils.class.getClassLoader();
            GenericApplicationContext context = new GenericApplicationContext();
            context.setClassLoader(loader);
            XmlBeanDefinitionReader reader = new XmlBeanDefinitionReader(context);
            reader.setBeanClassLoader(loader);
            reader.loadBeanDefinitions(new ClassPathResource(BEANS_XML, loader));
            Thread thread = Thread.currentThread();
            ClassLoader old = thread.getContextClassLoader();
            thread.setContextClassLoader(loader);
            try {
                context.refresh();
            } finally {
                thread.setContextClassLoader(old);
            }
            applicationContext = context;
        }
        return applicationContext;
    }

    /** The bean of this class; the bundle context is not needed and may be null. */
    public static <T> T getBeanByClass(BundleContext ctx, Class<T> c) {
        return getContext().getBean(c);
    }

    /** The bean of this name and class. */
    public static <T> T getBeanByClass(BundleContext ctx, Class<T> c, String name) {
        return getContext().getBean(name, c);
    }
}
