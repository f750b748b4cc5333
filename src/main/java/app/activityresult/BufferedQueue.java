/*
 * Each constructor lays out the four shared fields differently, and each method casts data and
 * buffer to the types of one layout, so calling a method meant for another layout fails with
 * ClassCastException. In the timed layout, data holds timestamps and buffer holds values of a ring
 * that starts at head and holds size entries; addTimed, grow, poll, pollUntil and clear work on
 * it. In the chunked layout, appended values fill fixed-size chunks linked through their last
 * slot, and containsElement and anyMatch walk them. The codeword-matrix layout is used by
 * setNeighbours, the packet-seeking layout by readSeekPosition and reset, and the context layout
 * by fitItems.
 */
package app.activityresult;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.media3.extractor.BinarySearchSeeker;

import app.branding.ComposeStateFactory;
import app.branding.MapMerger;

import app.ui.annotation.MenuItem2;

import com.jnj.prirero.events.R;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.r5_2;
import com.pspdfkit.internal.ye_2;
import com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ts.TsUtil;

import extractor.TimestampSearcher;

import io.reactivex.internal.util.NotificationLite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import lists.ListProvider;

import pool.PoolSlot;

import org.reactivestreams.Subscriber;

import text.StringTable;

// Shared holder whose fields are used differently by each constructor:
// timed ring buffer, linked chunk list, bit matrix, packet seeker, toolbar grouping and vertex data.
public class BufferedQueue implements TimestampSearcher, ListProvider {
	public Object data;
	public Object buffer;
	public int head;
	public int size;

	/**
	 * Keeps the context in data for fitItems and takes head and size from the style object;
	 * fitItems passes these two ints unchanged when it builds the more item.
	 */
	public BufferedQueue(Context context) {
		ik_2.a(context, StringTable.get(600));
		this.data = context;
		r5_2 style = new r5_2(context);
		buffer = style;
		head = style.b();
		size = style.c();
	}

	// Expands groups or folds trailing items into a "more" group until the list fits the capacity
	@Override
	public List fitItems(int capacity, List items) {
		// result stays the caller's list when the count already equals capacity, so the
		// single-item replacement at the end then writes into that list.
		List result = items;
		if (items.size() != capacity) {
			if (items.size() < capacity) {
				int freeSlots = capacity - items.size();
				ArrayList expanded = new ArrayList<>(items.size());
				// Collapsible sub-items move out ahead of their group while free slots last.
				// Example: capacity 5 and items [A, G{x, y, z}], all collapsible, give 3 free
				// slots; x, y and z move up, G is left empty and dropped, and the result is [A, x,
				// y, z].
				for (MenuItem2 item : (List<MenuItem2>) items) {
					List<MenuItem2> subMenuItems = item.getSubMenuItems();
					if (subMenuItems != null && freeSlots > 0) {
						ArrayList remaining = new ArrayList<>(subMenuItems.size());
						for (MenuItem2 subItem : subMenuItems) {
							if (subItem.collapsible && freeSlots > 0) {
								expanded.add(subItem);
								freeSlots--;
								continue;
							}
							remaining.add(subItem);
						}
						if (!remaining.isEmpty()) {
							MenuItem2 defaultSelectedMenuItem = item.getDefaultSelectedMenuItem();
							// If the default selection moved out of the group it is cleared;
							// otherwise it is set again on the smaller group.
							if (defaultSelectedMenuItem != null && !remaining.contains(defaultSelectedMenuItem)) {
								item.subMenuItems = remaining;
								item.setDefaultSelectedMenuItem(null);
							} else {
								item.subMenuItems = remaining;
								item.setDefaultSelectedMenuItem(defaultSelectedMenuItem);
							}
							expanded.add(item);
						}
						continue;
					}
					expanded.add(item);
				}
				result = expanded;
			} else {
				// Example: 7 items and capacity 5 give overflow 2; the loop takes the last three
				// items, newest first, so four kept items plus the more group make five.
				int overflow = items.size() - capacity;
				if (!items.isEmpty() && overflow > 0) {
					ArrayList collapsed = new ArrayList<>();
					result = collapsed;
					ArrayList moreItems = new ArrayList<>(overflow);
					// one extra slot is taken by the "more" item itself
					for (int i = 0; i < overflow + 1; i++) {
						moreItems.add((MenuItem2) items.get(items.size() - i - 1));
					}
					if (!moreItems.isEmpty()) {
						Drawable drawable = MapMerger.getDrawable((Context) this.data, R.drawable.pspdf__ic_more_horizontal);
						if (drawable != null) {
							ContextualToolbarMenuItem.Position position = ContextualToolbarMenuItem.Position.END;
							Context ctx = (Context) this.data;
							MenuItem2 moreItem = MenuItem2.createGroupItem(R.id.pspdf__toolbar_more_items, position, false, moreItems,
									MenuItem2.createSingleItem(ctx, R.id.pspdf__document_editing_toolbar_group_more, drawable,
									ye_2.a(ctx, R.string.pspdf__more_options, null), head, size, position, false));
							// Membership uses equals, so any item equal to one moved into the
							// group is left out here too.
							for (MenuItem2 item : (List<MenuItem2>) items) {
								if (!moreItems.contains(item)) {
									collapsed.add(item);
								}
							}
							collapsed.add(moreItem);
						}
					} else {
						collapsed.addAll(items);
					}
				}
			}
		}
		// a group holding a single item is replaced by that item
		for (MenuItem2 item : (List<MenuItem2>) result) {
			List<MenuItem2> subMenuItems = item.getSubMenuItems();
			if (subMenuItems != null && subMenuItems.size() == 1) {
				MenuItem2 onlyItem = subMenuItems.get(0);
				onlyItem.setSelectable(onlyItem.selectable);
				result.set(result.indexOf(item), onlyItem);
			}
		}
		return result;
	}

	/**
	 * Replays the stored notifications in insertion order through NotificationLite.accept, which
	 * returns true for a completion or error, so the result is true as soon as a terminal
	 * notification has been delivered. A null slot ends the data in a chunk, and a null link ends
	 * the walk with false.
	 */
	public final boolean containsElement(Subscriber subscriber) {
		Object[] cur = (Object[]) this.data;
		int capacity = this.head;
		while (true) {
			int i = 0;
			if (cur == null) {
				return false;
			}
			for (; i < capacity; i++) {
				Object o = cur[i];
				if (o == null) {
					break;
				}
				if (NotificationLite.accept(o, subscriber)) {
					return true;
				}
			}
			// the slot after the last element links to the next chunk
			cur = (Object[]) cur[capacity];
		}
	}

	/**
	 * Writes at slot (head + size) mod length, growing first if the ring is full. A timestamp not
	 * greater than the newest one empties the queue before the append, so stored timestamps always
	 * strictly increase from head onward.
	 */
	public final synchronized void addTimed(long timestamp, Object value) {
		int size = this.size;
		if (size > 0) {
			// Example: length 10, head 8 and size 4 give last = (8 + 4 - 1) % 10 = 1.
			int last = (this.head + size - 1) % ((Object[]) this.buffer).length;
			// timestamps must increase, otherwise the queue starts over
			if (timestamp <= ((long[]) data)[last]) {
				clear();
			}
		}
		grow();
		int head = this.head;
		int count = this.size;
		Object[] values = (Object[]) this.buffer;
		int index = (head + count) % values.length;
		((long[]) data)[index] = timestamp;
		values[index] = value;
		this.size = count + 1;
	}

	public final void append(Object value) {
		// head is the chunk capacity and size is the write offset in the tail chunk held in
		// buffer; a full tail gets a new chunk of capacity + 1 slots linked into its last slot,
		// and the new chunk becomes the tail.
		int capacity = this.head;
		int offset = this.size;
		if (offset == capacity) {
			Object[] next = new Object[capacity + 1];
			((Object[]) buffer)[capacity] = next;
			buffer = next;
			offset = 0;
		}
		((Object[]) buffer)[offset] = value;
		offset++;
		this.size = offset;
	}

	/**
	 * Only the values are nulled; old timestamps stay behind but cannot be reached while size is
	 * 0.
	 */
	public final synchronized void clear() {
		head = 0;
		size = 0;
		Arrays.fill((Object[]) buffer, null);
	}

	public final void grow() {
		int length = ((Object[]) buffer).length;
		if (size < length) {
			return;
		}
		// Example: length 4, head 3 and a full ring give tail 1; slot 3 moves to 0, then slots 0
		// to 2 move to 1 to 3, so the ring is unwrapped into 8 slots and head becomes 0.
		int newLength = length * 2;
		long[] timestamps = new long[newLength];
		Object[] values = new Object[newLength];
		int head = this.head;
		int tail = length - head;
		System.arraycopy((long[]) data, head, timestamps, 0, tail);
		System.arraycopy((Object[]) buffer, this.head, values, 0, tail);
		int wrapped = this.head;
		if (wrapped > 0) {
			System.arraycopy((long[]) data, 0, timestamps, tail, wrapped);
			System.arraycopy((Object[]) buffer, 0, values, tail, this.head);
		}
		data = timestamps;
		buffer = values;
		this.head = 0;
	}

	/**
	 * Tests the stored values in insertion order across chunks and stops at the first one the
	 * predicate accepts; the outcome is not returned.
	 */
	public final void anyMatch(Predicate predicate) {
		Object[] cur = (Object[]) this.data;
		int capacity = this.head;
		for (; cur != null; cur = (Object[]) cur[capacity]) {
			for (int i = 0; i < capacity; i++) {
				Object o = cur[i];
				if (o == null) {
					break;
				}
				if (predicate.test(o)) {
					return;
				}
			}
		}
	}

	// Places one bit of a codeword, wrapping coordinates that fall outside the matrix
	public final void setNibble(int row, int col, int charPos, int bit) {
		// Example: with 12 rows, row -1 becomes 11 and col grows by 4 - 16 % 8 = 4; a negative
		// column is handled the same way using the column count.
		if (row < 0) {
			int rows = this.head;
			row += rows;
			col += 4 - (rows + 4) % 8;
		}
		if (col < 0) {
			int cols = this.size;
			col += cols;
			row += 4 - (cols + 4) % 8;
		}
		// Bit 1 tests the highest bit (mask 1 << 7 = 128) and bit 8 the lowest (mask 1); the cell
		// gets 0 or 1 in place of its initial -1.
		int value = (((CharSequence) data).charAt(charPos) & 1 << 8 - bit) == 0 ? 0 : 1;
		((byte[]) buffer)[row * this.size + col] = (byte) value;
	}

	/**
	 * Polls entries at or before the target; unless onlyOlder is set, it also takes a newer entry
	 * that lies closer than the previous one. Example: timestamps 10, 20 and 30 with target 24
	 * return 20, because 30 is 6 away and 20 only 4; with target 26, 30 is 4 away, below 6, so 30
	 * is returned.
	 */
	public final Object pollUntil(long timestamp, boolean onlyOlder) {
		Object value = null;
		long previousDiff = Long.MAX_VALUE;
		while (size > 0) {
			long diff = timestamp - ((long[]) data)[head];
			if (diff < 0L && (onlyOlder || -diff >= previousDiff)) {
				break;
			}
			value = poll();
			previousDiff = diff;
		}
		return value;
	}

	public final Object poll() {
		// The removed slot is nulled so the ring drops its reference, and head advances modulo the
		// array length.
		ComposeStateFactory.checkState(size > 0);
		Object[] values = (Object[]) this.buffer;
		int head = this.head;
		Object value = values[head];
		values[head] = null;
		this.head = (head + 1) % values.length;
		size--;
		return value;
	}

	// Places the eight bits of a codeword in the standard L-shaped pattern
	public final void setNeighbours(int row, int col, int charPos) {
		// The eight cells span rows row-2 to row and columns col-2 to col: bits 1 and 2 on the top
		// row, 3 to 5 in the middle row, 6 to 8 on the bottom row; setNibble wraps any negative
		// coordinate.
		int r = row - 2;
		int c = col - 2;
		setNibble(r, c, charPos, 1);
		int c1 = col - 1;
		setNibble(r, c1, charPos, 2);
		int r1 = row - 1;
		setNibble(r1, c, charPos, 3);
		setNibble(r1, c1, charPos, 4);
		setNibble(r1, col, charPos, 5);
		setNibble(row, c, charPos, 6);
		setNibble(row, c1, charPos, 7);
		setNibble(row, col, charPos, 8);
	}

	@Override
	public final BinarySearchSeeker.TimestampSearchResult readSeekPosition(ExtractorInput input, long targetTime) throws IOException {
		long position = input.getPosition();
		// Peeks at most size bytes without consuming them; results add position back so they are
		// absolute offsets.
		int bytesToSearch = (int) Math.min(this.size, input.getLength() - position);
		((ParsableByteArray) this.buffer).reset(bytesToSearch);
		input.peekFully(((ParsableByteArray) this.buffer).getData(), 0, bytesToSearch);
		ParsableByteArray packets = (ParsableByteArray) this.buffer;
		int limit = packets.limit();
		long lastPacketEnd = -1L;
		long lastPacketStart = -1L;
		long lastTimeInRange = -9223372036854775807L;
		while (true) {
			int available = packets.limit();
			int start = packets.getPosition();
			if (available - start >= 188) {
				byte[] bytes = packets.getData();
				// skip to the next sync byte
				for (; start < limit && bytes[start] != 71; start++) {}
				int end = start + 188;
				if (end <= limit) {
					// head is the PID whose PCR is read; a packet whose PCR reads as the unset
					// sentinel changes nothing but the scan position.
					long timestamp = TsUtil.readPcrFromPacket(packets, start, head);
					if (timestamp != -9223372036854775807L) {
						long time = ((TimestampAdjuster) this.data).adjustTsTimestamp(timestamp);
						// A time past the target ends the search: with no earlier PCR, the whole
						// window lies after the target; otherwise the last packet at or before the
						// target is the answer.
						if (time > targetTime) {
							return lastTimeInRange == -9223372036854775807L ? BinarySearchSeeker.TimestampSearchResult.overestimatedResult(time, position) : BinarySearchSeeker.TimestampSearchResult.targetFoundResult(position + lastPacketStart);
						}
						// Adjusted times are in microseconds, so a PCR less than 100000 below the
						// target counts as found. Example: with target 1000000 and times 700000
						// then 950000, the first is remembered, and the second gives 1050000 >
						// 1000000, so its start is returned.
						if (100000L + time > targetTime) {
							return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(position + start);
						}
						lastTimeInRange = time;
						lastPacketStart = start;
					}
					packets.setPosition(end);
					lastPacketEnd = end;
					continue;
				}
			}
			// Out of bytes: reports the last in-range time and where the scan ended, or NO_TIMESTAMP_IN_RANGE_RESULT
			// when no time was found.
			return lastTimeInRange != -9223372036854775807L ? BinarySearchSeeker.TimestampSearchResult.underestimatedResult(lastTimeInRange, position + lastPacketEnd) : BinarySearchSeeker.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
		}
	}

	@Override
	public final void reset() {
		// Drops the peeked bytes by pointing the scratch array at the shared empty array.
		ParsableByteArray packets = (ParsableByteArray) this.buffer;
		byte[] empty = Util.EMPTY_BYTE_ARRAY;
		packets.reset(empty, empty.length);
	}

	/**
	 * Mode 2 is neither 5 nor 9, so this gives a timed ring buffer of 10 slots.
	 */
	public BufferedQueue() {
		this(10, 2);
	}

	// mode 5: slot pool, mode 9: linked chunk list, otherwise: timed ring buffer
	public BufferedQueue(int capacity, int mode) {
		if (mode != 5) {
			if (mode != 9) {
				data = new long[capacity];
				buffer = new Object[capacity];
				return;
			}
			// head is the per-chunk capacity, and the extra slot holds the link. data keeps the
			// first chunk for scanning, while buffer is the tail that append writes into from
			// offset 0.
			this.head = capacity;
			buffer = data = new Object[capacity + 1];
			return;
		}
		// In this layout buffer is left null.
		data = new PoolSlot[capacity];
		size = 0;
	}

	/**
	 * size is the column count and head the row count; cells start at -1, so unplaced cells stay
	 * distinct from the 0 and 1 that setNibble writes.
	 */
	public BufferedQueue(String codewords, int cols, int rows, int marker) {
		this.data = codewords;
		this.size = cols;
		this.head = rows;
		byte[] bits = new byte[cols * rows];
		buffer = bits;
		Arrays.fill(bits, (byte) -1);
	}

	/**
	 * head holds the PID passed to readPcrFromPacket, size caps the bytes each search peeks, and
	 * the byte buffer is reused across searches.
	 */
	public BufferedQueue(int pid, TimestampAdjuster adjuster, int bytesToSearch) {
		this.head = pid;
		this.data = adjuster;
		this.size = bytesToSearch;
		buffer = new ParsableByteArray();
	}

	public BufferedQueue(int vertexCount, int drawMode, float[] vertices, float[] texCoords) {
		this.head = vertexCount;
		// Needs three position floats for every two texture floats: 4 vertices need 12 and 8, and
		// 12 * 2 = 8 * 3; the long products cannot overflow.
		ComposeStateFactory.checkArgument(vertices.length * 2L == texCoords.length * 3L);
		this.data = vertices;
		this.buffer = texCoords;
		this.size = drawMode;
	}

	public BufferedQueue(BufferedQueue source) {
		Object vertices;
		Object copy = vertices = source.data;
		// The vertex count is recomputed at three floats per vertex, and both arrays are cloned so
		// the copy shares no arrays with the source.
		head = ((float[]) vertices).length / 3;
		this.data = ((float[]) copy).clone();
		buffer = ((float[]) source.buffer).clone();
		int mode = source.size;
		// The source mode maps 1 to 5, 2 to 6 and anything else to 4.
		if (mode != 1) {
			if (mode != 2) {
				this.size = 4;
			} else {
				this.size = 6;
			}
		} else {
			this.size = 5;
		}
	}

	/**
	 * Stores the name and the two ints in data, head and size, and puts a zero-filled 16-float
	 * array in buffer.
	 */
	public BufferedQueue(String name, int first, int second) {
		this.data = name;
		this.head = first;
		this.size = second;
		buffer = new float[16];
	}
}
