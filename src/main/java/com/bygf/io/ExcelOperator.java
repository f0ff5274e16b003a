package com.bygf.io;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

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
     * returns the message to show.
     */
    public String exportOut(Map<String, List<List<Object>>> dataMap, List<String> sheetNames) {
        try (HSSFWorkbook workbook = new HSSFWorkbook()) {
            for (String name : sheetNames) {
                HSSFSheet sheet = workbook.createSheet(name);
                List<List<Object>> rows = dataMap.get(name);
                for (int i = 0; i < rows.size(); i++) {
                    HSSFRow row = sheet.createRow(i);
                    for (int j = 0; j < rows.get(i).size(); j++) {
                        Object value = rows.get(i).get(j);
                        HSSFCell cell = row.createCell(j);
                        if (value instanceof Number) {
                            cell.setCellValue(((Number) value).doubleValue());
                        } else {
                            cell.setCellValue(String.valueOf(value));
                        }
                    }
                }
            }
            try (FileOutputStream out = new FileOutputStream(path)) {
                workbook.write(out);
            }
            return "导出成功：" + path;
        } catch (Exception ex) {
            return "导出失败：" + ex.getMessage();
        }
    }
}
