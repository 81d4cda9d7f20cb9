package com.belrevel.common.pictureselector.rxbus2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a registered object that RxBus calls for events with this code. The method
 * takes no argument or the event's object.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    /**
     * -1 is also the code of a plain send, so unmarked methods and code-less events meet there.
     */
    int code() default -1;
}
