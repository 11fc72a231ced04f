package su.obvaza.yuki.provider;

/**
 * Поставщик строк таблицы, упорядочивающий их по свойству (щелчок по заголовку колонки).
 */
public interface IOrderedContentProvider {

    String getSortProperty();

    void setSortProperty(String sortProperty);

    boolean isAscending();

    void setAscending(boolean ascending);
}
