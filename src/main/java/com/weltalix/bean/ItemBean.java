/*
 * Mutable holder for an item's name, count and amount; the name can be set from outside but is
 * read only inside the class.
 */
package com.weltalix.bean;

public final class ItemBean {

  private String name;
  private int count;
  private double amount;

  private String getName() {
    return name;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final int getCount() {
    return count;
  }

  public final void setCount(int count) {
    this.count = count;
  }

  public final double getAmount() {
    return amount;
  }

  public final void setAmount(double amount) {
    this.amount = amount;
  }
}
