package ru.selnedor.cashadmin.domain;

/**
 * Запись иерархического справочника: свой код и код родителя (для дерева с ленивой загрузкой).
 */
public interface WithParent {

	String getCode();

	void setParentCode(String parentCode);
}
