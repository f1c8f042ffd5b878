/*
 * Returns the layout id from the AhView annotation on the handler's runtime class, throwing an
 * Exception with the same message when the annotation is missing or reading its value fails.
 */
package com.solnelor.yiheshangjia.activity.baseactivity;

public class InjectHelper {

    public static int injectObject(Object handler) throws Exception {
        int layoutId;
        Class<?> handlerType = handler.getClass();
        AhView contentView = handlerType.getAnnotation(AhView.class);
        if (contentView == null) {
            throw new Exception("No injection layout");
        }
        try {
            layoutId = contentView.value();
        } catch (Throwable e) {
            throw new Exception("No injection layout");
        }
        return layoutId;
    }
}
