/*
 * Resolves a value through one stored reflective member. Kind 0 calls it as a no-argument method;
 * any other kind reads it as a field. The name argument is not used.
 */
package app.templating;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveResolver implements Resolver {
   public final int kind;
   public final AccessibleObject member;

   public ReflectiveResolver(AccessibleObject member, int kind) {
      this.kind = kind;
      this.member = member;
   }

   @Override
   public final Object lookup(Object target, String name) throws IllegalAccessException, InvocationTargetException {
      switch(this.kind) {
      case 0:
         Method method = (Method)this.member;
         Object[] arguments = new Object[0];
         // Access and invocation errors from the reflective call propagate to the caller as
         // declared.
         return method.invoke(target, arguments);
      default:
         Field field = (Field)this.member;
         return field.get(target);
      }
   }
}
