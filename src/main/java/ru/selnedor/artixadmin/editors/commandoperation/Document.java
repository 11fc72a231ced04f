package ru.selnedor.artixadmin.editors.commandoperation;

/**
 * Значения для отображения заголовка документа.
 * 
 * none - отсутствует значение, current - подставить код текущего (открытого)
 * документа, selected - выбранный документ, last - последний документ (в т.ч.
 * и не текущий)*
 * 
 */
public enum Document {
  selected, current, last, none
}
