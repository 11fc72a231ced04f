package ru.selnedor.artixadmin.editors.commandoperation;

/**
 * Значения для отображения типа документа.
 * 
 * frxreport - Суточный отчет без гашения, frzreport - Суточный отчет с гашением,
 * frdeptreport - Отчет по отделам, eklzshiftjournal - Контрольная лента для последней
 * закрытой смены
 * 
 */
public enum DocumentType {
  frxreport, frzreport, frdeptreport, eklzshiftjournal
}
