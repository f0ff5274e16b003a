/*
 * Holds one labelled, indexed numeric range with plain accessors and renders its two bounds as
 * "min-max" text.
 */
package com.weltalix.bean;

import java.text.DecimalFormat;

/** 表示一个带标签和序号的数值区间 */
public final class Interval {

  private String label;
  private int index;
  private double minValue;
  private double maxValue;

  public final String getLabel() {
    return this.label;
  }

  public final void setLabel(String label) {
    this.label = label;
  }

  public final int getIndex() {
    return this.index;
  }

  public final void setIndex(int index) {
    this.index = index;
  }

  public final double getMinValue() {
    return this.minValue;
  }

  public final void setMinValue(double minValue) {
    this.minValue = minValue;
  }

  public final double getMaxValue() {
    return this.maxValue;
  }

  public final void setMaxValue(double maxValue) {
    this.maxValue = maxValue;
  }

  public final String formatRange() {
    // Pattern "0.#" prints at most one fraction digit and drops a zero fraction, so bounds 3.0 and
    // 7.5 give "3-7.5".
    DecimalFormat df = new DecimalFormat("0.#");
    return df.format(this.minValue) + "-" + df.format(this.maxValue);
  }
}
