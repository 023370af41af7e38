package com.telviro.simpleshop.utilities.general;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the set of objects a manager loads, adds and removes.
 */
public abstract class Manager<T> {
  
  private Set<T> set = new HashSet<>();
  
  /**
   * This is the live set, not a copy, so changes to it change the manager.
   */
  public Set<T> asSet() {
    return this.set;
  }
  
  public void toSet(Set<T> set) {
    this.set = set;
  }
  
  public void add(T t) {
    this.set.add(t);
  }
  
  public void remove(T t) {
    this.set.remove(t);
  }
}
