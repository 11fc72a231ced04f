package ru.selnedor.artixadmin.editors.commandoperation;

/**
 * Схема построения команды.
 * 
 * frdoc - печать документов ККМ. shell - выполнение внешних приложений.
 * report - генерация документов на основании данных о продажах.
 * 
 */
public enum CommandSheme {
  /**
   * Ordinals index the scheme combo. summary has no combo item.
   */
  frdoc, shell,report,summary
}
