package su.obvaza.yuki.action;

/**
 * Действие, работающее с заданной ему записью (образцом новой записи, записью-хозяином).
 */
public interface IModel<T> {

    T getModel();

    void setModel(T model);
}
