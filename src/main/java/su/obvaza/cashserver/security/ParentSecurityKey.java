package su.obvaza.cashserver.security;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Окно, на которое ссылаются вложенные панели (@SecurityKey(parent = ...)): его объект
 * безопасности записывается первым.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParentSecurityKey {
}
