/*
 * Runtime retention lets reflection read each marked method's name, description, expected length
 * and ignoreLength flag while the plug-in runs.
 */
package com.telviro.simpleshop.utilities.command;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a sub-command method; length counts the sub-command word itself.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SubCommand {
  String name();
  
  String description();
  
  int length() default 1;
  
  boolean ignoreLength() default false;
}
