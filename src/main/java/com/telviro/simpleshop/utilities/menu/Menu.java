/*
 * Marks a menu class with the inventory title that MenuExecutor.open reads through reflection when
 * it creates the inventory.
 */
package com.telviro.simpleshop.utilities.menu;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Menu {
  String name();
}
