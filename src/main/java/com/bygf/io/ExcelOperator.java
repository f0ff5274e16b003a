/*
 * Writes tabular data to a new Excel workbook at the path given at construction and reports the
 * outcome as a message string instead of throwing. The same path both picks the workbook format
 * and names the output file, so each export overwrites that file. Every sheet is filled in memory
 * before the file is opened.
 */
package com.bygf.io;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Excel导出
 */
public class ExcelOperator {

    private String path;

    public ExcelOperator(String path) {
        this.path = path;
    }

    /**
     * Writes one sheet per name, in sheetNames order, holding dataMap.get(name) row by row, and
     * returns the message to show. A path ending in ".xlsx" gets that format, any other .xls.
     */
    public String exportOut(Map<String, List<List<Object>>> dataMap, List<String> sheetNames) {
        // The workbook and, inside it, the output stream are both closed by try-with-resources,
        // also when an exception leaves early.
        try (Workbook workbook = path.endsWith(".xlsx") ? new XSSFWorkbook() : new HSSFWorkbook()) {
            for (String name : sheetNames) {
                Sheet sheet = workbook.createSheet(name);
                List<List<Object>> rows = dataMap.get(name);
                // A sheet name with no entry in dataMap leaves rows null, and the exception that
                // follows is caught below and returned as the failure message.
                for (int i = 0; i < rows.size(); i++) {
                    Row row = sheet.createRow(i);
                    for (int j = 0; j < rows.get(i).size(); j++) {
                        Object value = rows.get(i).get(j);
                        Cell cell = row.createCell(j);
                        // Any Number becomes a numeric cell holding a double, so the integer 120
                        // reads back as 120.0; anything else, null included, is stored as its
                        // String.valueOf text.
                        if (value instanceof Number) {
                            cell.setCellValue(((Number) value).doubleValue());
                        } else {
                            cell.setCellValue(String.valueOf(value));
                        }
                    }
                }
            }
            // Opened only after the workbook is complete, so a failure while filling sheets writes
            // no file; a missing parent folder makes this constructor throw.
            try (FileOutputStream out = new FileOutputStream(path)) {
                workbook.write(out);
            }
            return "导出成功：" + path;
        } catch (Exception ex) {
            return "导出失败：" + ex.getMessage();
        }
    }
}
