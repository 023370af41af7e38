/*
 * Marks a command executor class with its command name, which CommandExecutor reads through
 * reflection in its constructor.
 */
package com.telviro.simpleshop.utilities.command;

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
public @interface Command {
  String name();
}
