package app.templating;

import java.util.Map;

public final class MapKeyLookup implements Resolver {
   public final int kind;

   public MapKeyLookup(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object lookup(Object object, String name) {
      switch(this.kind) {
      case 0:
         Map map = (Map)object;
         Object value;
         // containsKey separates a key mapped to null from a missing key. A missing key yields
         // Template.NO_FETCHER_FOUND instead of null.
         if(map.containsKey(name)) {
            value = map.get(name);
         } else {
            value = com.samskivert.mustache.Template.NO_FETCHER_FOUND;
         }

         object = value;
         return object;
      // Other kinds return the object unchanged.
      default:
         return object;
      }
   }
}
