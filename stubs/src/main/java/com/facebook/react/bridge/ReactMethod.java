// Stand-in for com.facebook.react.bridge.ReactMethod of React Native (the JS host cannot run here). Marks the module
// methods a host may call; kept at run time so a host can find them by reflection.
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
}
