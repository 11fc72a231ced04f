package su.obvaza.cashserver.security;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Помечает окно или его поле как защищаемый элемент (объект безопасности).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.FIELD })
public @interface SecurityKey {

	/** Название элемента в дереве прав. */
	String title() default "";

	/** Id элемента вместо имени поля (класса). */
	String id() default "";

	/** Не включать поле в дерево прав. */
	boolean ignore() default false;

	/** Окно-родитель в дереве прав; Integer - не задан. */
	Class<?> parent() default Integer.class;
}
