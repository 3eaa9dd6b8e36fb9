// Stand-in for ActiveAndroid's @Table: not served by Maven Central; a small working replacement
// written from this project's callers. Names the SQLite table of a Model subclass.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();
}
