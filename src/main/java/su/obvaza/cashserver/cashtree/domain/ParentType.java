package su.obvaza.cashserver.cashtree.domain;

/**
 * Вид родителя магазина в дереве: группа магазинов или МКС.
 */
public enum ParentType {
	GROUP, MIDDLE_SERVER
}
