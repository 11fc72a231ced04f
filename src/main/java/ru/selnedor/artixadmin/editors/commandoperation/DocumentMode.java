package ru.selnedor.artixadmin.editors.commandoperation;

/**
 * Значения для отображения режима документа.
 * 
 * single - выполнить однократно repeat - повторять до тех пор, пока команда не
 * выполнится без ошибки ask - при возникновении ошибки, спросить у пользователя
 * что делать с кассой (повторить, отменить)*
 * 
 */
public enum DocumentMode {
  /**
   * Names are written as the mode value, and ordinals index modeCombo.
   */
  single, repeat, ask
}
