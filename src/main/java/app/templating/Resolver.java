/*
 * Looks up a named value on a target object.
 */
package app.templating;

import java.lang.reflect.InvocationTargetException;

public interface Resolver {
   Object lookup(Object target, String name) throws IllegalAccessException, InvocationTargetException;
}
