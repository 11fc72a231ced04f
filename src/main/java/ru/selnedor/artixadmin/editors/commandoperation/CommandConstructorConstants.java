package ru.selnedor.artixadmin.editors.commandoperation;

/**
 * Константы для синтаксического разбора команд
 * 
 */
public final class CommandConstructorConstants {

  public static final String urlDelimeter = "?";

  public static final String attributeDelimeter = "&";

  public static final String parameterDelimeter = "#";
}
