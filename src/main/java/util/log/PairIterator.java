/*
 * Iterates over an AttributeList's parallel key and value arrays. For kinds other than 0, next
 * wraps the pair at the current index in an AttributeEntry tied to the list, substituting a
 * string-table entry for a null value. remove deletes the last returned pair by shifting the later
 * pairs one slot left.
 */
package util.log;

import markup.AttributeEntry;
import markup.AttributeList;

import text.StringTable;

import java.util.Iterator;

public final class PairIterator implements Iterator {
   public final int kind;
   public final Iterable source;
   public int index;

   public PairIterator(Iterable from, int kind) {
      this.kind = kind;
      this.source = from;
      this.index = 0;
   }

   @Override
   public final boolean hasNext() {
      switch(this.kind) {
      case 0:
         // kind 0 does not support iteration
         throw null;
      default:
         AttributeList attributes = (AttributeList)this.source;
         // size is read on every call, so removals made through this iterator shorten the
         // iteration.
         return this.index < attributes.size;
      }
   }

   @Override
   public final Object next() {
      switch(this.kind) {
      case 0:
         throw null;
      default:
         AttributeList attributes = (AttributeList)this.source;
         String[] values = attributes.values;
         int position = this.index;
         String value = values[position];
         String shownValue;
         if(value == null) {
            shownValue = StringTable.get(7225);
         } else {
            shownValue = value;
         }

         AttributeEntry entry = new AttributeEntry(attributes.keys[position], shownValue, attributes);
         ++this.index;
         return entry;
      }
   }

   @Override
   public final void remove() {
      switch(this.kind) {
      case 0:
         throw new UnsupportedOperationException();
      default:
         AttributeList attributes = (AttributeList)this.source;
         // The index steps back, so the pair that slides into the freed slot is the one returned
         // next.
         int position = this.index - 1;
         this.index = position;
         int size = attributes.size;
         // Throws IllegalArgumentException when the stepped-back index is not below the current
         // size.
         if(position >= size) {
            throw new IllegalArgumentException("Must be false");
         }

         // Example: with size 5, removing position 1 copies the 3 pairs at indices 2 to 4 down to
         // 1 to 3. Size then becomes 4, and slot 4 of both arrays is set to null.
         int moved = size - position - 1;
         if(moved > 0) {
            String[] keys = attributes.keys;
            int next = position + 1;
            System.arraycopy(keys, next, keys, position, moved);
            String[] values = attributes.values;
            System.arraycopy(values, next, values, position, moved);
         }

         int last = attributes.size - 1;
         attributes.size = last;
         attributes.keys[last] = null;
         attributes.values[last] = null;
         break;
      }

   }
}
