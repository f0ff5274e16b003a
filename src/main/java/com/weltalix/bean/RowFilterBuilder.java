/*
 * Collects one or two filter conditions for a single table column through setters, then
 * buildFilter turns them into a Swing RowFilter. The column type picks the path: text columns get
 * regex filters for contains or not-contains, and numeric columns get number comparisons parsed
 * from the value strings. The setters that the chosen path reads must be called before
 * buildFilter. The conditions are joined with AND or OR according to logic.
 */
package com.weltalix.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.RowFilter;

/** 行过滤器构建器, 根据列类型和过滤条件,
 将条件转换为 {@link RowFilter} */
public final class RowFilterBuilder {

  private String firstOperator;
  private String firstValue;
  private String secondOperator;
  private String secondValue;
  /**
   * Only the exact string "and" selects AND joining; any other non-null value gives OR.
   */
  private String logic = "and";
  /**
   * While false, the second operator and value are never read, so they may stay null.
   */
  private boolean useSecond = false;
  /**
   * Recognised values are "String", "Integer" and "Double"; it must be non-null before buildFilter
   * runs.
   */
  private String columnType;
  /**
   * Model column index passed to every filter that gets created.
   */
  private int columnIndex;

  private String getFirstOperator() {
    return this.firstOperator;
  }

  public void setFirstOperator(String firstOperator) {
    this.firstOperator = firstOperator;
  }

  private String getFirstValue() {
    return this.firstValue;
  }

  public void setFirstValue(String firstValue) {
    this.firstValue = firstValue;
  }

  private String getSecondOperator() {
    return this.secondOperator;
  }

  public void setSecondOperator(String secondOperator) {
    this.secondOperator = secondOperator;
  }

  private String getSecondValue() {
    return this.secondValue;
  }

  public void setSecondValue(String secondValue) {
    this.secondValue = secondValue;
  }

  private String getLogic() {
    return this.logic;
  }

  public void setLogic(String logic) {
    this.logic = logic;
  }

  private boolean isUseSecond() {
    return this.useSecond;
  }

  public void setUseSecond(boolean useSecond) {
    this.useSecond = useSecond;
  }

  private String getColumnType() {
    return this.columnType;
  }

  public void setColumnType(String columnType) {
    this.columnType = columnType;
  }

  private int getColumnIndex() {
    return this.columnIndex;
  }

  public void setColumnIndex(int columnIndex) {
    this.columnIndex = columnIndex;
  }

  /**
   * Returns null when columnType matches none of the three recognised names; each call builds
   * fresh filters from the current field values.
   */
  public RowFilter buildFilter() {
    RowFilter filter = null;
    if (this.columnType.equals("String")) {
      filter = buildStringFilter();
    } else if (this.columnType.equals("Integer") || this.columnType.equals("Double")) {
      filter = buildNumberFilter();
    }
    return filter;
  }

  @SuppressWarnings("rawtypes")
  private RowFilter buildStringFilter() {
    List filters = new ArrayList();
    // Any operator other than "包含" is treated as not-contains.
    if (firstOperator.equals("包含")) {
      // Pattern.quote makes firstValue match literally, e.g. "a.b" matches the text a.b but not
      // "axb".
      filters.add(RowFilter.regexFilter(".*" + Pattern.quote(firstValue) + ".*", columnIndex));
    } else {
      // Negative lookahead rejects any cell containing firstValue anywhere; the value is quoted,
      // so characters like "(" or "*" match as plain text.
      filters.add(RowFilter.regexFilter("^(?!.*(" + Pattern.quote(firstValue) + ")).*$", columnIndex));
    }
    if (useSecond) {
      if (secondOperator.equals("包含")) {
        // Unlike the first condition, secondValue is used as the bare quoted pattern; with find()
        // it still matches as a substring.
        filters.add(RowFilter.regexFilter(Pattern.quote(secondValue), columnIndex));
      } else {
        filters.add(RowFilter.regexFilter("^(?!.*(" + Pattern.quote(secondValue) + ")).*$", columnIndex));
      }
    }
    // For the conditions "包含 a" and "包含 b", "and" keeps cells containing both, and any other logic
    // keeps cells containing either.
    if (logic.equals("and")) {
      return RowFilter.andFilter(filters);
    } else {
      return RowFilter.orFilter(filters);
    }
  }

  @SuppressWarnings("rawtypes")
  private RowFilter buildNumberFilter() {
    List filters = new ArrayList();
    // The value is parsed before the operator is checked, so a non-numeric firstValue throws
    // NumberFormatException whatever the operator.
    double value = Double.parseDouble(firstValue);
    // An operator outside these six cases adds no filter for this condition.
    switch (firstOperator) {
      case "大于":
        filters.add(RowFilter.numberFilter(RowFilter.ComparisonType.AFTER, value, columnIndex));
        break;
      // ComparisonType has no greater-or-equal, so it is built as AFTER or EQUAL: with value 5, a
      // cell of 5 passes through EQUAL and a cell of 6 through AFTER.
      case "大于等于":
        List orFilters = new ArrayList();
        orFilters.add(RowFilter.numberFilter(RowFilter.ComparisonType.AFTER, value, columnIndex));
        orFilters.add(RowFilter.numberFilter(RowFilter.ComparisonType.EQUAL, value, columnIndex));
        filters.add(RowFilter.orFilter(orFilters));
        break;
      case "小于":
        filters.add(RowFilter.numberFilter(RowFilter.ComparisonType.BEFORE, value, columnIndex));
        break;
      // Same construction, mirrored with BEFORE, for less-or-equal.
      case "小于等于":
        List orFilters2 = new ArrayList();
        orFilters2.add(RowFilter.numberFilter(RowFilter.ComparisonType.BEFORE, value, columnIndex));
        orFilters2.add(RowFilter.numberFilter(RowFilter.ComparisonType.EQUAL, value, columnIndex));
        filters.add(RowFilter.orFilter(orFilters2));
        break;
      case "等于":
        filters.add(RowFilter.numberFilter(RowFilter.ComparisonType.EQUAL, value, columnIndex));
        break;
      case "不等于":
        filters.add(RowFilter.numberFilter(RowFilter.ComparisonType.NOT_EQUAL, value, columnIndex));
        break;
    }

    if (useSecond) {
      // 添加第二个条件
      double value2 = Double.parseDouble(secondValue);
      // Mirrors the first switch using value2; an unrecognised operator again adds nothing.
      switch (secondOperator) {
        case "大于":
          filters.add(RowFilter.numberFilter(RowFilter.ComparisonType.AFTER, value2, columnIndex));
          break;
        case "大于等于":
          List orFilters = new ArrayList();
          orFilters.add(RowFilter.numberFilter(RowFilter.ComparisonType.AFTER, value2, columnIndex));
          orFilters.add(RowFilter.numberFilter(RowFilter.ComparisonType.EQUAL, value2, columnIndex));
          filters.add(RowFilter.orFilter(orFilters));
          break;
        case "小于":
          filters.add(RowFilter.numberFilter(RowFilter.ComparisonType.BEFORE, value2, columnIndex));
          break;
        case "小于等于":
          List orFilters2 = new ArrayList();
          orFilters2.add(RowFilter.numberFilter(RowFilter.ComparisonType.BEFORE, value2, columnIndex));
          orFilters2.add(RowFilter.numberFilter(RowFilter.ComparisonType.EQUAL, value2, columnIndex));
          filters.add(RowFilter.orFilter(orFilters2));
          break;
        case "等于":
          filters.add(RowFilter.numberFilter(RowFilter.ComparisonType.EQUAL, value2, columnIndex));
          break;
        case "不等于":
          filters.add(RowFilter.numberFilter(RowFilter.ComparisonType.NOT_EQUAL, value2, columnIndex));
          break;
      }
    }
    // Same joining rule as the string path: "大于 10" and "小于 20" joined with "and" keep values
    // strictly between 10 and 20.
    if (logic.equals("and")) {
      return RowFilter.andFilter(filters);
    } else {
      return RowFilter.orFilter(filters);
    }
  }
}
