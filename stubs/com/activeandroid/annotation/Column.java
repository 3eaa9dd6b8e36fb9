// Stand-in for ActiveAndroid's @Column: not served by Maven Central; a small working replacement
// written from this project's callers. Marks a Model field stored in a column (index: also make
// an SQLite index on it).
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name() default "";

    boolean index() default false;
}
